#!/usr/bin/env bash
# Makes the unpacked AARs usable: their classes go to the class path, their res and the app's res are compiled
# by Debian's aapt into one resources file with R.java for the app and each library, and Robolectric is told where.
# Usage: resources.sh <aars dir> <generated sources dir> <classes dir>
set -eu
aars=$1 gen=$2 classes=$3
base=$(cd "$(dirname "$0")/.." && pwd)
out=$(dirname "$gen")/..
mkdir -p "$gen" "$classes/com/android/tools"
res=() pkgs=()
for a in "$aars"/*.aar; do
  d=${a%.aar}
  [ "$d" -nt "$a" ] || { rm -rf "$d"; unzip -qo "$a" -d "$d"; }
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 does not know <id name="x"/> in values files
    grep -rlE '<id name=' "$d/res" --include='*.xml' | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
out=$(cd "$out" && pwd)
apk=$out/resources.ap_
# the merged manifest: placeholders filled as the Android build would fill them
manifest=$out/AndroidManifest.xml
sed 's/${applicationId}/com.example.shendu/g' "$base/src/main/AndroidManifest.xml" > "$manifest"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$apk"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=com.example.shendu
PROPS
