/*
 * Response shape for a payment-options query. Unlike the PResponse-based types, it declares its
 * own code and msg, and next to them it carries a payType string, a data object of integer flags
 * and a list of bank-account entries. Callers read code and msg for status, then read data's flags
 * and walk bankList. Nothing is derived or checked here, so values never set stay 0 for ints and
 * null for everything else.
 */
package com.example.shendu.infos;

import java.util.List;

public class AmountExtraEntityW {

    private int code;
    private DataBean data;
    private String msg;
    private String payType;
    /**
     * Sits at the top level beside data rather than inside it. An empty list and a null list are
     * different states, and callers must handle both.
     */
    private List<BankListBean> bankList;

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

    public List<BankListBean> getBankList() {
        return bankList;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show through getBankList.
     */
    public void setBankList(List<BankListBean> bankList) {
        this.bankList = bankList;
    }

    /**
     * Each flag is an int, so an unset flag reads as 0, the same as an explicit 0. Code that must
     * tell "absent" from "0" cannot do it with this type.
     */
    public static class DataBean {

        private int zfFlag;
        private int zfhlbFlag;
        private int zfhlbPayOpen;
        private int zfhtFlag;
        private int zfhtPayOpen;
        private int jdPayOpen;
        private int xyPayOpen;
        /**
         * delFlag also exists on each BankListBean; this one belongs to the data object, not to
         * any bank entry.
         */
        private int delFlag;
        private int zfecdsFlag;
        private int bankFlag;
        private int zfPayOpen;//智付打开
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
     * Has the same fields as BankInfoEntity.BankDateBean except balance, which is a double here
     * and an int there. The two classes are separate, so a change to one does not carry over to
     * the other.
     */
    public static class BankListBean {

        private String id;
        private String corpId;
        private String corpName;
        private String cnapsCode;
        private String acctNo;
        /**
         * Fields typed Object accept whatever value type is supplied (string, number, map or
         * null), so readers must check instanceof before casting.
         */
        private Object xyvAcctNo;
        /**
         * A double keeps fractional amounts but uses binary floating point: 0.1 + 0.2 gives
         * 0.30000000000000004, so computed sums need rounding before display.
         */
        private double balance;
        /**
         * The status fields are raw ints with no named constants in this class, so callers compare
         * raw numbers.
         */
        private int xyStatus;
        private int bfStatus;
        private int jdStatus;
        /**
         * isBasic is an int rather than a boolean, so any value is possible, not just 0 and 1.
         */
        private int isBasic;
        /**
         * Dates are plain strings; nothing here parses them or checks their format.
         */
        private String createDate;
        private String updateDate;
        private String bankBranch;
        private int delFlag;
        private Object authCount;
        private Object isMatchBankAccount;
        private Object jdError;
        private Object jdSendTime;
        private Object xySendTime;
        private Object jdSuccessTime;
        private Object xyAcctName;
        private Object xySuccessTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        /**
         * Returns Object, so a caller that wants text must check the runtime type; calling
         * toString on a null value throws NullPointerException.
         */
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

        public String getBankBranch() {
            return bankBranch;
        }

        public void setBankBranch(String bankBranch) {
            this.bankBranch = bankBranch;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        /**
         * authCount is Object, not int, so a numeric value may arrive as any Number subclass
         * depending on the mapper; convert it through Number rather than casting to Integer.
         */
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

        /**
         * Like the other Object-typed setters, it accepts any value, including null.
         */
        public void setXySuccessTime(Object xySuccessTime) {
            this.xySuccessTime = xySuccessTime;
        }
    }
}
