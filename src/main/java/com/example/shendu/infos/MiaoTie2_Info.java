/*
 * Holds a response with a code, a message and a list of DataBean rows. Each row mixes doubles for
 * rates and amounts, Strings for ids, dates and status, an int directType, and three Object fields
 * whose samples are null. Neither class is Serializable or overrides toString. Nothing is checked
 * or computed here; callers read the values as stored.
 */
package com.example.shendu.infos;

import java.util.List;

public class MiaoTie2_Info {


    /**
     * code : 200
     * msg : 成功
     */

    private int code;
    /**
     * The sample pairs code 200 with msg 成功. The int code defaults to 0 when unset, so a missing
     * code reads as 0, not 200.
     */
    private String msg;
    /**
     * Null until setData runs, so callers should check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so rows can be created without an outer MiaoTie2_Info instance.
     */
    public static class DataBean {
        /**
         * discountRate : 10.5
         * jdFeeAmount : 450.0
         * isDraft : 0
         * rejectDesc : null
         * stsDesc : 新建
         * bankRate : null
         * sts : X
         * directType : 0
         * createUser : null
         * discountAmount : 100000.0
         * interest : 333.33
         */

        private String bankCode;
        /**
         * Primitive doubles here default to 0.0, so an absent rate or amount cannot be told from a
         * real zero. The sample gives 10.5 for discountRate.
         */
        private double discountRate;
        private String bankDesc;
        private double jdFeeAmount;
        /**
         * A String, although the sample shows 0, so compare it with "0" rather than with a number.
         */
        private String isDraft;
        /**
         * An Object, as are bankRate and createUser, with null in the sample. A later non-null
         * value of any type is kept as given.
         */
        private Object rejectDesc;
        private String bankName;
        private String creditStatus;
        /**
         * tenAmount is text, while discountAmount, jdFeeAmount and interest are doubles; the
         * samples give 100000.0, 450.0 and 333.33 for those three.
         */
        private String tenAmount;
        private String stsDesc;
        private Object bankRate;
        /**
         * sts holds a short code (sample X) and stsDesc holds its text (sample 新建). The two are
         * set separately and are not kept in step here.
         */
        private String sts;
        /**
         * An int, unlike the String isDraft, although both samples show 0.
         */
        private int directType;
        private Object createUser;
        private String id;
        private String createDate;
        private double discountAmount;
        private double interest;

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public double getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(double discountRate) {
            this.discountRate = discountRate;
        }

        public String getBankDesc() {
            return bankDesc;
        }

        public void setBankDesc(String bankDesc) {
            this.bankDesc = bankDesc;
        }

        public double getJdFeeAmount() {
            return jdFeeAmount;
        }

        public void setJdFeeAmount(double jdFeeAmount) {
            this.jdFeeAmount = jdFeeAmount;
        }

        public String getIsDraft() {
            return isDraft;
        }

        public void setIsDraft(String isDraft) {
            this.isDraft = isDraft;
        }

        public Object getRejectDesc() {
            return rejectDesc;
        }

        public void setRejectDesc(Object rejectDesc) {
            this.rejectDesc = rejectDesc;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCreditStatus() {
            return creditStatus;
        }

        public void setCreditStatus(String creditStatus) {
            this.creditStatus = creditStatus;
        }

        public String getTenAmount() {
            return tenAmount;
        }

        public void setTenAmount(String tenAmount) {
            this.tenAmount = tenAmount;
        }

        public String getStsDesc() {
            return stsDesc;
        }

        public void setStsDesc(String stsDesc) {
            this.stsDesc = stsDesc;
        }

        public Object getBankRate() {
            return bankRate;
        }

        public void setBankRate(Object bankRate) {
            this.bankRate = bankRate;
        }

        public String getSts() {
            return sts;
        }

        public void setSts(String sts) {
            this.sts = sts;
        }

        public int getDirectType() {
            return directType;
        }

        public void setDirectType(int directType) {
            this.directType = directType;
        }

        public Object getCreateUser() {
            return createUser;
        }

        public void setCreateUser(Object createUser) {
            this.createUser = createUser;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public double getInterest() {
            return interest;
        }

        public void setInterest(double interest) {
            this.interest = interest;
        }
    }
}
