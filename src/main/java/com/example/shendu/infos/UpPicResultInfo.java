/*
 * Holds a reply of a message, an integer code and a DataBean of nine String fields that can be
 * passed between Android components as a Parcelable. writeToParcel writes the nine fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two lists must always change together.
 */
package com.example.shendu.infos;

import android.os.Parcel;
import android.os.Parcelable;

public class UpPicResultInfo {

    private String msg;
    private int code;
    /**
     * Only the nested DataBean is Parcelable; the outer object itself cannot be written to a
     * Parcel.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {

        private String expiryDate;
        private String draftAmt;
        private String amountDesc;
        private String bankBranch;
        private String draftNo;
        private String draftType;
        private String cnapsCode;
        private String imgUrl;
        private String backGroundImgUrl;

        /**
         * Reads fields in exactly the order writeToParcel writes them; moving or adding a field on
         * only one side shifts every later value into the wrong field. This is the only declared
         * constructor, so there is no no-argument one.
         */
        protected DataBean(Parcel in) {
            expiryDate = in.readString();
            draftAmt = in.readString();
            amountDesc = in.readString();
            bankBranch = in.readString();
            draftNo = in.readString();
            draftType = in.readString();
            cnapsCode = in.readString();
            imgUrl = in.readString();
            backGroundImgUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel.writeString accepts null and readString gives it back as null, so unset
            // fields survive a round trip unchanged.
            dest.writeString(expiryDate);
            dest.writeString(draftAmt);
            dest.writeString(amountDesc);
            dest.writeString(bankBranch);
            dest.writeString(draftNo);
            dest.writeString(draftType);
            dest.writeString(cnapsCode);
            dest.writeString(imgUrl);
            dest.writeString(backGroundImgUrl);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the bean holds only Strings and no file descriptors.
            return 0;
        }

        /**
         * Android reads this public static CREATOR field to rebuild DataBean objects from a
         * Parcel; newArray only allocates an array of the requested size with every slot null.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getDraftAmt() {
            return draftAmt;
        }

        public void setDraftAmt(String draftAmt) {
            this.draftAmt = draftAmt;
        }

        public String getAmountDesc() {
            return amountDesc;
        }

        public void setAmountDesc(String amountDesc) {
            this.amountDesc = amountDesc;
        }

        public String getBankBranch() {
            return bankBranch;
        }

        public void setBankBranch(String bankBranch) {
            this.bankBranch = bankBranch;
        }

        public String getDraftNo() {
            return draftNo;
        }

        public void setDraftNo(String draftNo) {
            this.draftNo = draftNo;
        }

        public String getDraftType() {
            return draftType;
        }

        public void setDraftType(String draftType) {
            this.draftType = draftType;
        }

        public String getCnapsCode() {
            return cnapsCode;
        }

        public void setCnapsCode(String cnapsCode) {
            this.cnapsCode = cnapsCode;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getBackGroundImgUrl() {
            return backGroundImgUrl;
        }

        public void setBackGroundImgUrl(String backGroundImgUrl) {
            this.backGroundImgUrl = backGroundImgUrl;
        }
    }
}
