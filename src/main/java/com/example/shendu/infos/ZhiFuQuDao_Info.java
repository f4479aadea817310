/*
 * A mutable holder for a response with a numeric code, a message, a pay-type string, a nested
 * DataBean of integer flags and two lists of bank-account entries. There is no logic: every setter
 * stores its argument as given and every getter hands back the stored value or reference. Fields
 * that are never set keep Java defaults, so int fields read 0 and object fields read null. The two
 * list element types both extend BankBean, which supplies three shared fields plus equals,
 * hashCode and toString built on those three alone.
 */
package com.example.shendu.infos;

import java.util.List;

import lombok.EqualsAndHashCode;

public class ZhiFuQuDao_Info {

    /**
     * Nothing here checks this value, and an unset code reads 0, the same as an explicit 0.
     */
    private int code;
    /**
     * getData() returns null until setData is called, so code that chains into the DataBean must
     * check for null first.
     */
    private DataBean data;
    private String msg;
    private String payType;
    /**
     * The setters keep the caller's list object rather than a copy. Later changes to that list
     * show through the getter, and the field stays null until a setter runs.
     */
    private List<ZpBankListBean> zpBankList;
    private List<ZfBankListBean> zfBankList;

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


    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This returns the live list, so adding or removing elements through it changes this object's
     * state.
     */
    public List<ZpBankListBean> getZpBankList() {
        return zpBankList;
    }

    public void setZpBankList(List<ZpBankListBean> zpBankList) {
        this.zpBankList = zpBankList;
    }

    public List<ZfBankListBean> getZfBankList() {
        return zfBankList;
    }

    public void setZfBankList(List<ZfBankListBean> zfBankList) {
        this.zfBankList = zfBankList;
    }

    /**
     * All eleven fields are ints that default to 0, and no method here reads or interprets them.
     * Each value only means what the code that sets or reads it decides.
     */
    public static class DataBean {

        private int bankFlag;
        /**
         * This flag is separate from the delFlag fields declared in ZpBankListBean and
         * ZfBankListBean, and setting one does not touch the others.
         */
        private int delFlag;
        private int jdPayOpen;
        private int xyPayOpen;

        private int zfFlag;
        private int zfhlbFlag;
        private int zfhtFlag;
        private int zfecdsFlag;
        private int zfPayOpen;
        private int zfhlbPayOpen;
        private int zfhtPayOpen;

        public int getZfFlag() {
            return zfFlag;
        }

        public void setZfFlag(int zfFlag) {
            this.zfFlag = zfFlag;
        }

        public int getZfhlbFlag() {
            return zfhlbFlag;
        }

        public void setZfhlbFlag(int zfhlbFlag) {
            this.zfhlbFlag = zfhlbFlag;
        }

        public int getZfhtFlag() {
            return zfhtFlag;
        }

        public void setZfhtFlag(int zfhtFlag) {
            this.zfhtFlag = zfhtFlag;
        }

        public int getZfecdsFlag() {
            return zfecdsFlag;
        }

        public void setZfecdsFlag(int zfecdsFlag) {
            this.zfecdsFlag = zfecdsFlag;
        }

        public int getZfPayOpen() {
            return zfPayOpen;
        }

        public void setZfPayOpen(int zfPayOpen) {
            this.zfPayOpen = zfPayOpen;
        }

        public int getZfhlbPayOpen() {
            return zfhlbPayOpen;
        }

        public void setZfhlbPayOpen(int zfhlbPayOpen) {
            this.zfhlbPayOpen = zfhlbPayOpen;
        }

        public int getZfhtPayOpen() {
            return zfhtPayOpen;
        }

        public void setZfhtPayOpen(int zfhtPayOpen) {
            this.zfhtPayOpen = zfhtPayOpen;
        }

        public int getJdPayOpen() {
            return jdPayOpen;
        }

        public void setJdPayOpen(int jdPayOpen) {
            this.jdPayOpen = jdPayOpen;
        }

        public int getXyPayOpen() {
            return xyPayOpen;
        }

        public void setXyPayOpen(int xyPayOpen) {
            this.xyPayOpen = xyPayOpen;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public int getBankFlag() {
            return bankFlag;
        }

        public void setBankFlag(int bankFlag) {
            this.bankFlag = bankFlag;
        }
    }

    /**
     * Lombok generates equals and hashCode from isDefaultBack, bankBranch and id only, and handles
     * null strings. Subclasses inherit these methods, so two ZpBankListBean objects with id "A",
     * branch null and flag 1 are equal even if their acctNo differs, and a HashSet keeps just one.
     * Because the generated canEqual accepts any BankBean, a ZpBankListBean and a ZfBankListBean
     * with the same three values are equal too.
     */
    @EqualsAndHashCode
    public static class BankBean {
        /**
         * An int, so an unset value reads 0 and cannot be told apart from an explicit 0.
         */
        private int isDefaultBack;
        private String bankBranch;
        private String id;

        public void setBankBranch(String bankBranch) {
            this.bankBranch = bankBranch;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDefaultBack(int isDefaultBack) {
            this.isDefaultBack = isDefaultBack;
        }

        /**
         * This toString is written by hand and reads the three fields through the getters. It
         * always prints the literal prefix ZhiFuQuDao_Info.BankBean, even for subclass instances,
         * and never shows subclass fields. For example, id "7", a null branch and a flag of 0 give
         * ZhiFuQuDao_Info.BankBean(isDefaultBack=0, bankBranch=null, id=7), because string
         * concatenation renders null as "null".
         */
        public String toString() {
            return "ZhiFuQuDao_Info.BankBean(isDefaultBack=" + this.getIsDefaultBack() + ", bankBranch=" + this.getBankBranch() + ", id=" + this.getId() + ")";
        }

        public int getIsDefaultBack() {
            return this.isDefaultBack;
        }

        public String getBankBranch() {
            return this.bankBranch;
        }

        public String getId() {
            return this.id;
        }
    }

    /**
     * This type adds twenty-one fields with a getter and setter for each. None of these fields
     * take part in the inherited equals, hashCode or toString.
     */
    public static class ZpBankListBean extends BankBean {

        private String acctNo;
        /**
         * This field is typed Object, so it can hold a null, a number, a string or any other value
         * it is given. Callers must check the runtime type before casting.
         */
        private Object authCount;
        /**
         * The balance is stored as a double, so a decimal amount such as 0.1 is held only
         * approximately, and sums of such values may not match exact decimal totals.
         */
        private double balance;
        private int bfStatus;
        private String cnapsCode;
        private String corpId;
        private String corpName;
        /**
         * The dates are kept as plain strings with no parsing. Comparing two of them compares
         * text, and no order is enforced between createDate and updateDate.
         */
        private String createDate;
        private int delFlag;
        private int isBasic;
        private Object isMatchBankAccount;
        /**
         * The jd and xy time and error fields are all typed Object and start as null. Only their
         * int status fields have a numeric default of 0.
         */
        private Object jdError;
        private Object jdSendTime;
        private int jdStatus;
        private Object jdSuccessTime;
        private String updateDate;
        private Object xyAcctName;
        private Object xySendTime;
        private int xyStatus;
        private Object xySuccessTime;
        /**
         * This field is typed Object even though acctNo above is a String, so the two cannot be
         * compared directly without a cast or toString().
         */
        private Object xyvAcctNo;

        public String getCorpId() {
            return corpId;
        }

        public void setCorpId(String corpId) {
            this.corpId = corpId;
        }

        public String getCorpName() {
            return corpName;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public String getCnapsCode() {
            return cnapsCode;
        }

        public void setCnapsCode(String cnapsCode) {
            this.cnapsCode = cnapsCode;
        }

        public String getAcctNo() {
            return acctNo;
        }

        public void setAcctNo(String acctNo) {
            this.acctNo = acctNo;
        }

        public Object getXyvAcctNo() {
            return xyvAcctNo;
        }

        public void setXyvAcctNo(Object xyvAcctNo) {
            this.xyvAcctNo = xyvAcctNo;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getXyStatus() {
            return xyStatus;
        }

        public void setXyStatus(int xyStatus) {
            this.xyStatus = xyStatus;
        }

        public int getBfStatus() {
            return bfStatus;
        }

        public void setBfStatus(int bfStatus) {
            this.bfStatus = bfStatus;
        }

        public int getJdStatus() {
            return jdStatus;
        }

        public void setJdStatus(int jdStatus) {
            this.jdStatus = jdStatus;
        }

        public int getIsBasic() {
            return isBasic;
        }

        public void setIsBasic(int isBasic) {
            this.isBasic = isBasic;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public Object getAuthCount() {
            return authCount;
        }

        public void setAuthCount(Object authCount) {
            this.authCount = authCount;
        }

        public Object getIsMatchBankAccount() {
            return isMatchBankAccount;
        }

        public void setIsMatchBankAccount(Object isMatchBankAccount) {
            this.isMatchBankAccount = isMatchBankAccount;
        }

        public Object getJdError() {
            return jdError;
        }

        public void setJdError(Object jdError) {
            this.jdError = jdError;
        }

        public Object getJdSendTime() {
            return jdSendTime;
        }

        public void setJdSendTime(Object jdSendTime) {
            this.jdSendTime = jdSendTime;
        }

        public Object getXySendTime() {
            return xySendTime;
        }

        public void setXySendTime(Object xySendTime) {
            this.xySendTime = xySendTime;
        }

        public Object getJdSuccessTime() {
            return jdSuccessTime;
        }

        public void setJdSuccessTime(Object jdSuccessTime) {
            this.jdSuccessTime = jdSuccessTime;
        }

        public Object getXyAcctName() {
            return xyAcctName;
        }

        public void setXyAcctName(Object xyAcctName) {
            this.xyAcctName = xyAcctName;
        }

        public Object getXySuccessTime() {
            return xySuccessTime;
        }

        public void setXySuccessTime(Object xySuccessTime) {
            this.xySuccessTime = xySuccessTime;
        }
    }

    /**
     * This type declares the same twenty-one fields and accessors as ZpBankListBean, separately.
     * Adding or renaming a field in one does not carry over to the other. Code that must handle
     * both types through one reference can reach only the three BankBean fields.
     */
    public static class ZfBankListBean extends BankBean {

        private String acctNo;
        private Object authCount;
        /**
         * This balance is independent of ZpBankListBean's balance even when both entries describe
         * the same id, because nothing here links the two lists.
         */
        private double balance;
        private int bfStatus;
        private String cnapsCode;
        private String corpId;
        private String corpName;
        private String createDate;
        private int delFlag;
        private int isBasic;
        /**
         * As in the sibling type, this field is Object rather than boolean, so a null or
         * non-boolean value can arrive and must be checked before use.
         */
        private Object isMatchBankAccount;
        private Object jdError;
        private Object jdSendTime;
        private int jdStatus;
        private Object jdSuccessTime;
        private String updateDate;
        private Object xyAcctName;
        private Object xySendTime;
        private int xyStatus;
        private Object xySuccessTime;
        private Object xyvAcctNo;

        public String getCorpId() {
            return corpId;
        }

        public void setCorpId(String corpId) {
            this.corpId = corpId;
        }

        public String getCorpName() {
            return corpName;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        public String getCnapsCode() {
            return cnapsCode;
        }

        public void setCnapsCode(String cnapsCode) {
            this.cnapsCode = cnapsCode;
        }

        /**
         * This getter returns the stored string as set, with no trimming or formatting, and
         * returns null when it was never set.
         */
        public String getAcctNo() {
            return acctNo;
        }

        public void setAcctNo(String acctNo) {
            this.acctNo = acctNo;
        }

        public Object getXyvAcctNo() {
            return xyvAcctNo;
        }

        public void setXyvAcctNo(Object xyvAcctNo) {
            this.xyvAcctNo = xyvAcctNo;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getXyStatus() {
            return xyStatus;
        }

        public void setXyStatus(int xyStatus) {
            this.xyStatus = xyStatus;
        }

        public int getBfStatus() {
            return bfStatus;
        }

        public void setBfStatus(int bfStatus) {
            this.bfStatus = bfStatus;
        }

        public int getJdStatus() {
            return jdStatus;
        }

        public void setJdStatus(int jdStatus) {
            this.jdStatus = jdStatus;
        }

        public int getIsBasic() {
            return isBasic;
        }

        public void setIsBasic(int isBasic) {
            this.isBasic = isBasic;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public Object getAuthCount() {
            return authCount;
        }

        public void setAuthCount(Object authCount) {
            this.authCount = authCount;
        }

        public Object getIsMatchBankAccount() {
            return isMatchBankAccount;
        }

        public void setIsMatchBankAccount(Object isMatchBankAccount) {
            this.isMatchBankAccount = isMatchBankAccount;
        }

        public Object getJdError() {
            return jdError;
        }

        public void setJdError(Object jdError) {
            this.jdError = jdError;
        }

        public Object getJdSendTime() {
            return jdSendTime;
        }

        public void setJdSendTime(Object jdSendTime) {
            this.jdSendTime = jdSendTime;
        }

        public Object getXySendTime() {
            return xySendTime;
        }

        public void setXySendTime(Object xySendTime) {
            this.xySendTime = xySendTime;
        }

        public Object getJdSuccessTime() {
            return jdSuccessTime;
        }

        public void setJdSuccessTime(Object jdSuccessTime) {
            this.jdSuccessTime = jdSuccessTime;
        }

        public Object getXyAcctName() {
            return xyAcctName;
        }

        public void setXyAcctName(Object xyAcctName) {
            this.xyAcctName = xyAcctName;
        }

        /**
         * This getter returns the raw stored Object, so callers need a type check before treating
         * it as a date, a number or text.
         */
        public Object getXySuccessTime() {
            return xySuccessTime;
        }

        public void setXySuccessTime(Object xySuccessTime) {
            this.xySuccessTime = xySuccessTime;
        }
    }
}
