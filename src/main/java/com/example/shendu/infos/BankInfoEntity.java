/*
 * Response shape for a bank-account list: it extends PResponse and adds one list of BankDateBean
 * entries, each describing an account by id, corporation, bank code, account number, balance,
 * statuses and dates. Callers reach the list through getData and read entries field by field. No
 * member here derives or checks a value, so ints default to 0 and other fields to null.
 */
package com.example.shendu.infos;

import java.util.List;

public class BankInfoEntity extends PResponse{

    /**
     * The field is named bankList while its accessors are named getData and setData. A field-based
     * JSON mapper matches the key bankList, so renaming the field changes which key fills it,
     * while renaming the accessors does not.
     */
    private List<BankDateBean> bankList;

    /**
     * Returns the stored reference, which is null if nothing was set and may be empty; check both
     * before indexing.
     */
    public List<BankDateBean> getData() {
        return bankList;
    }

    /**
     * Stores the given list as is, with no copy and no null check.
     */
    public void setData(List<BankDateBean> data) {
        this.bankList = data;
    }

    /**
     * Mirrors AmountExtraEntityW.BankListBean field for field, except that balance is kept here as
     * an int.
     */
    public static class BankDateBean{

        private String id;
        private String corpId;
        private String corpName;
        private String cnapsCode;
        private String acctNo;
        /**
         * Object-typed fields take any value type, so check the runtime type before casting.
         */
        private Object xyvAcctNo;
        /**
         * An int holds whole numbers only, so a value such as 12.5 cannot be stored here, unlike
         * the double in AmountExtraEntityW.BankListBean.
         */
        private int balance;
        private int xyStatus;
        private int bfStatus;
        private int jdStatus;
        private int isBasic;
        /**
         * Dates are kept as unparsed strings.
         */
        private String createDate;
        private String updateDate;
        private String bankBranch;//所属银行
        /**
         * delFlag is an int with no named constants here, so callers compare raw numbers.
         */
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

        public Object getXyvAcctNo() {
            return xyvAcctNo;
        }

        public void setXyvAcctNo(Object xyvAcctNo) {
            this.xyvAcctNo = xyvAcctNo;
        }

        /**
         * Returns the int as stored. Convert it to a decimal type before dividing, or the result
         * truncates; for example, 7 / 2 gives 3.
         */
        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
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
         * Accepts any value, null included, with no check.
         */
        public void setXySuccessTime(Object xySuccessTime) {
            this.xySuccessTime = xySuccessTime;
        }
    }
}
