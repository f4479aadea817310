// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: asks Android for the
// permissions through the Activity behind the given context and reports the answer to an OnPermission.
package com.hjq.permissions;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runtime permissions go through the Activity's permission request. MANAGE_EXTERNAL_STORAGE, which is not
 * a runtime permission, opens the system's all-files-access screen on Android 11 and later and is read back
 * from the app-op that screen sets; before Android 11 it stands for READ and WRITE_EXTERNAL_STORAGE.
 */
public final class XXPermissions {
    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Context context;
    private final Set<String> permissions = new LinkedHashSet<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        for (String name : names) {
            if (name != null) permissions.add(name);
        }
        return this;
    }

    public void request(OnPermission callback) {
        ComponentActivity activity = findActivity(context);
        if (activity == null || isGranted(permissions)) {
            report(activity, callback);
            return;
        }
        if (permissions.contains(MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && !isStorageManager(activity)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            }
            launch(activity, new ActivityResultContracts.StartActivityForResult(), intent,
                    result -> requestRuntime(activity, callback));
        } else {
            requestRuntime(activity, callback);
        }
    }

    /** Asks for the runtime permissions not yet granted, then reports. */
    private void requestRuntime(ComponentActivity activity, OnPermission callback) {
        List<String> missing = new ArrayList<>();
        for (String name : runtimeNames(permissions)) {
            if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            report(activity, callback);
            return;
        }
        launch(activity, new ActivityResultContracts.RequestMultiplePermissions(), missing.toArray(new String[0]),
                (Map<String, Boolean> result) -> report(activity, callback));
    }

    /**
     * Each call registers its own launcher directly on the Activity's ActivityResultRegistry under
     * a fresh key and unregisters it once the result arrives. The XXPermissions library instead
     * makes its requests through a hidden Fragment that it adds to the Activity. Registering
     * without a lifecycle owner is allowed at any time, so request may be called after the
     * Activity has started.
     */
    private static <I, O> void launch(ComponentActivity activity,
                                      ActivityResultContract<I, O> contract,
                                      I input, ActivityResultCallback<O> callback) {
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<I>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "XXPermissions#" + NEXT_KEY.getAndIncrement(), contract, output -> {
                    launcher[0].unregister();
                    callback.onActivityResult(output);
                });
        launcher[0].launch(input);
    }

    /** Splits the requested permissions into granted and denied and tells the callback. */
    private void report(Activity activity, OnPermission callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String name : permissions) {
            if (isGranted(Collections.singleton(name))) granted.add(name);
            else denied.add(name);
        }
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            // Refused for good: Android would no longer show its dialog for it.
            boolean never = false;
            if (activity != null) {
                for (String name : denied) {
                    for (String runtime : runtimeNames(Collections.singleton(name))) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, runtime)) never = true;
                    }
                }
            }
            callback.noPermission(denied, never);
        }
    }

    private boolean isGranted(Set<String> names) {
        for (String name : names) {
            if (MANAGE_EXTERNAL_STORAGE.equals(name) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!isStorageManager(context)) return false;
                continue;
            }
            for (String runtime : runtimeNames(Collections.singleton(name))) {
                if (ContextCompat.checkSelfPermission(context, runtime) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Whether the app may manage all files (Android 11+): the all-files-access app-op is allowed, or left at
     * its default while the permission is granted.
     */
    private static boolean isStorageManager(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.getPackageName());
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return ContextCompat.checkSelfPermission(context, MANAGE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** The runtime permissions that stand for the given names. */
    private static List<String> runtimeNames(Set<String> names) {
        List<String> list = new ArrayList<>();
        for (String name : names) {
            if (MANAGE_EXTERNAL_STORAGE.equals(name)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    list.add("android.permission.READ_EXTERNAL_STORAGE");
                    list.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
            } else {
                list.add(name);
            }
        }
        return list;
    }

    private static ComponentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) return (ComponentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
