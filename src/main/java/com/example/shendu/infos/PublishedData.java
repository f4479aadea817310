/*
 * Holds five boolean options, a list of damage strings and a number string, and implements
 * Parcelable so an instance can be passed between Android components. writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order: zfyl, zfhlb, xy, zphlb, zffm, then
 * damage and number. A Parcel carries no field names, so adding or reordering a field on one side
 * only would misread every value after it.
 */
package com.example.shendu.infos;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class PublishedData implements Parcelable {



    /**
     * Declared first but parceled fifth; the position in the parcel follows writeToParcel, not
     * declaration order.
     */
    private boolean zffm = false;
    /**
     * 资金托管
     */
    private boolean zfyl = false;
    /**
     * 资金托管2
     */
    private boolean zfhlb = false;
    /**
     * 信用版
     */
    private boolean xy = false;

    private boolean zphlb = false;

    private List<String> damage;
    private String number;

    public boolean isZffm() {
        return zffm;
    }

    public void setZffm(boolean zffm) {
        this.zffm = zffm;
    }


    public PublishedData() {
    }

    public PublishedData(Parcel in) {
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        zfyl = in.readByte() != 0;
        zfhlb = in.readByte() != 0;
        xy = in.readByte() != 0;
        zphlb = in.readByte() != 0;
        zffm = in.readByte() != 0;
        // Returns null when a null list was written, so damage can come back null.
        damage = in.createStringArrayList();
        number = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling. newArray only
     * allocates an array of nulls.
     */
    public static final Creator<PublishedData> CREATOR = new Creator<PublishedData>() {
        @Override
        public PublishedData createFromParcel(Parcel in) {
            return new PublishedData(in);
        }

        @Override
        public PublishedData[] newArray(int size) {
            return new PublishedData[size];
        }
    };

    public boolean isZfyl() {
        return zfyl;
    }

    public void setZfyl(boolean zfyl) {
        this.zfyl = zfyl;
    }

    public boolean isZfhlb() {
        return zfhlb;
    }

    public void setZfhlb(boolean zfhlb) {
        this.zfhlb = zfhlb;
    }

    public boolean isXy() {
        return xy;
    }

    public void setXy(boolean xy) {
        this.xy = xy;
    }

    public boolean isZphlb() {
        return zphlb;
    }

    public void setZphlb(boolean zphlb) {
        this.zphlb = zphlb;
    }

    public List<String> getDamage() {
        return damage;
    }

    public void setDamage(List<String> damage) {
        this.damage = damage;
    }

    public String getNumber() {
        // TextUtils.isEmpty is true for both null and length zero, so either gives "" and callers
        // never receive null. Whitespace such as " " is still returned unchanged.
        return TextUtils.isEmpty(number)? "":number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (zfyl ? 1 : 0));
        dest.writeByte((byte) (zfhlb ? 1 : 0));
        dest.writeByte((byte) (xy ? 1 : 0));
        dest.writeByte((byte) (zphlb ? 1 : 0));
        dest.writeByte((byte) (zffm ? 1 : 0));
        dest.writeStringList(damage);
        dest.writeString(number);
    }
}
