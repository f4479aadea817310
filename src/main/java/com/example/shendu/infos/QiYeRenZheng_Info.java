/*
 * Holds a reply made of a message, an integer code and one nested CorpInfoBean record, each
 * reached through a plain getter and setter pair. No method does more than store or return a
 * field, so nothing here validates, converts or copies a value, and any caller may change any
 * field at any time. Whatever fills the object must call setCorpInfo before getCorpInfo returns
 * anything but null, and readers should expect any String or Object field to be null when it was
 * never set.
 */
package com.example.shendu.infos;

public class QiYeRenZheng_Info {

    /**
     * Stays null until setMsg is called; no default text is supplied.
     */
    private String msg;
    /**
     * A primitive int, so an object whose code was never set reads 0, which cannot be told apart
     * from a code that really was 0.
     */
    private int code;
    /**
     * Null until setCorpInfo runs, so callers of getCorpInfo must check for null before reading
     * nested fields.
     */
    private CorpInfoBean corpInfo;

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

    /**
     * Returns the same nested instance that was stored, not a copy, so changes made through the
     * returned object show up in this one too.
     */
    public CorpInfoBean getCorpInfo() {
        return corpInfo;
    }

    /**
     * Stores the reference passed in as is; later changes made through that reference also appear
     * here, and passing null clears the record.
     */
    public void setCorpInfo(CorpInfoBean corpInfo) {
        this.corpInfo = corpInfo;
    }

    /**
     * Static nested class, so it can be created without an instance of the outer class. Its 49
     * fields are all private, and each has exactly one getter and one setter that store or return
     * the field unchanged. Dates, validity periods and file references are all kept as String or
     * Object, with no parsing or checking.
     */
    public static class CorpInfoBean {

        /**
         * No constructor is declared, so the implicit no-argument one leaves every String and
         * Object field null and every int field 0 until setters run.
         */
        private String id;
        private String corpNo;
        private String corpName;
        /**
         * Declared as Object, like legalAttribut, occType, occFile, trcFile, corpPapertype,
         * brokerRemarks and industry, so it takes a value of any type; code reading it must check
         * the runtime type before casting, and a wrong cast fails only at that point with
         * ClassCastException.
         */
        private Object corpArea;
        private String corpAddress;
        private Object legalAttribut;
        private String legalName;
        private String legalIdCard;
        private String legalFilef;
        private String legalFileb;
        private String blNumber;
        /**
         * Kept as a raw String with no format enforced, so comparing or sorting these dates needs
         * parsing by the caller.
         */
        private String blFoundedDate;
        private String blFile;
        private String blType;
        private String occNumber;
        private Object occType;
        private Object occFile;
        private String trcNumber;
        private Object trcFile;
        private String groupComp;
        private String groupCompId;
        private String blicProvince;
        private String blicCity;
        private String blicScope;
        /**
         * Only an end is stored for this validity span, unlike the lep and shareholder card
         * fields, which keep both a begin and an end.
         */
        private String blicValidityEnd;
        /**
         * Begin and end are separate strings; nothing checks that the begin comes before the end
         * or that both are present.
         */
        private String lepValidityBegin;
        private String lepValidityEnd;
        private Object corpPapertype;
        private String idCardType;
        /**
         * No format check is made; any string, including an empty one, is stored as given.
         */
        private String email;
        /**
         * auditBy and auditor are two independent fields; setting one leaves the other unchanged.
         */
        private String auditBy;
        private String auditor;
        /**
         * updateBy, updateDate, createBy and createDate are never filled in automatically; they
         * hold only what their setters were given.
         */
        private String updateBy;
        private String updateDate;
        private String createBy;
        private String createDate;
        private String remarks;
        private Object brokerRemarks;
        /**
         * Primitive int defaulting to 0 when never set, as do status, version and tjsProtocol, so
         * a 0 here may mean either an explicit value or no value at all.
         */
        private int delFlag;
        private String authenDate;
        private int status;
        private int version;
        /**
         * The five shareholder fields are independent strings; the class does not check that a
         * card number comes with a card type or that the validity begin precedes the end.
         */
        private String shareholderName;
        private String shareholderCardType;
        private String shareholderCardNo;
        private String shareholderCardValidityBegin;
        private String shareholderCardValidityEnd;
        private int tjsProtocol;
        private Object industry;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCorpNo() {
            return corpNo;
        }

        public void setCorpNo(String corpNo) {
            this.corpNo = corpNo;
        }

        public String getCorpName() {
            return corpName;
        }

        public void setCorpName(String corpName) {
            this.corpName = corpName;
        }

        /**
         * Returns the stored reference as is; since the type is Object, the caller decides how to
         * interpret it.
         */
        public Object getCorpArea() {
            return corpArea;
        }

        public void setCorpArea(Object corpArea) {
            this.corpArea = corpArea;
        }

        public String getCorpAddress() {
            return corpAddress;
        }

        public void setCorpAddress(String corpAddress) {
            this.corpAddress = corpAddress;
        }

        public Object getLegalAttribut() {
            return legalAttribut;
        }

        public void setLegalAttribut(Object legalAttribut) {
            this.legalAttribut = legalAttribut;
        }

        public String getLegalName() {
            return legalName;
        }

        public void setLegalName(String legalName) {
            this.legalName = legalName;
        }

        public String getLegalIdCard() {
            return legalIdCard;
        }

        public void setLegalIdCard(String legalIdCard) {
            this.legalIdCard = legalIdCard;
        }

        public String getLegalFilef() {
            return legalFilef;
        }

        public void setLegalFilef(String legalFilef) {
            this.legalFilef = legalFilef;
        }

        public String getLegalFileb() {
            return legalFileb;
        }

        public void setLegalFileb(String legalFileb) {
            this.legalFileb = legalFileb;
        }

        public String getBlNumber() {
            return blNumber;
        }

        public void setBlNumber(String blNumber) {
            this.blNumber = blNumber;
        }

        public String getBlFoundedDate() {
            return blFoundedDate;
        }

        public void setBlFoundedDate(String blFoundedDate) {
            this.blFoundedDate = blFoundedDate;
        }

        public String getBlFile() {
            return blFile;
        }

        public void setBlFile(String blFile) {
            this.blFile = blFile;
        }

        public String getBlType() {
            return blType;
        }

        public void setBlType(String blType) {
            this.blType = blType;
        }

        public String getOccNumber() {
            return occNumber;
        }

        public void setOccNumber(String occNumber) {
            this.occNumber = occNumber;
        }

        public Object getOccType() {
            return occType;
        }

        public void setOccType(Object occType) {
            this.occType = occType;
        }

        public Object getOccFile() {
            return occFile;
        }

        public void setOccFile(Object occFile) {
            this.occFile = occFile;
        }

        public String getTrcNumber() {
            return trcNumber;
        }

        public void setTrcNumber(String trcNumber) {
            this.trcNumber = trcNumber;
        }

        public Object getTrcFile() {
            return trcFile;
        }

        public void setTrcFile(Object trcFile) {
            this.trcFile = trcFile;
        }

        public String getGroupComp() {
            return groupComp;
        }

        public void setGroupComp(String groupComp) {
            this.groupComp = groupComp;
        }

        public String getGroupCompId() {
            return groupCompId;
        }

        public void setGroupCompId(String groupCompId) {
            this.groupCompId = groupCompId;
        }

        public String getBlicProvince() {
            return blicProvince;
        }

        /**
         * Province and city are stored separately, with no check that they belong together.
         */
        public void setBlicProvince(String blicProvince) {
            this.blicProvince = blicProvince;
        }

        public String getBlicCity() {
            return blicCity;
        }

        public void setBlicCity(String blicCity) {
            this.blicCity = blicCity;
        }

        public String getBlicScope() {
            return blicScope;
        }

        public void setBlicScope(String blicScope) {
            this.blicScope = blicScope;
        }

        public String getBlicValidityEnd() {
            return blicValidityEnd;
        }

        public void setBlicValidityEnd(String blicValidityEnd) {
            this.blicValidityEnd = blicValidityEnd;
        }

        public String getLepValidityBegin() {
            return lepValidityBegin;
        }

        public void setLepValidityBegin(String lepValidityBegin) {
            this.lepValidityBegin = lepValidityBegin;
        }

        public String getLepValidityEnd() {
            return lepValidityEnd;
        }

        public void setLepValidityEnd(String lepValidityEnd) {
            this.lepValidityEnd = lepValidityEnd;
        }

        public Object getCorpPapertype() {
            return corpPapertype;
        }

        public void setCorpPapertype(Object corpPapertype) {
            this.corpPapertype = corpPapertype;
        }

        public String getIdCardType() {
            return idCardType;
        }

        public void setIdCardType(String idCardType) {
            this.idCardType = idCardType;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAuditBy() {
            return auditBy;
        }

        public void setAuditBy(String auditBy) {
            this.auditBy = auditBy;
        }

        public String getAuditor() {
            return auditor;
        }

        public void setAuditor(String auditor) {
            this.auditor = auditor;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public Object getBrokerRemarks() {
            return brokerRemarks;
        }

        public void setBrokerRemarks(Object brokerRemarks) {
            this.brokerRemarks = brokerRemarks;
        }

        public int getDelFlag() {
            return delFlag;
        }

        /**
         * No range check: any int, including negative values, is stored and later returned
         * unchanged by getDelFlag.
         */
        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public String getAuthenDate() {
            return authenDate;
        }

        public void setAuthenDate(String authenDate) {
            this.authenDate = authenDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getVersion() {
            return version;
        }

        /**
         * Nothing in this class changes version on its own; it only changes when this setter is
         * called.
         */
        public void setVersion(int version) {
            this.version = version;
        }

        public String getShareholderName() {
            return shareholderName;
        }

        public void setShareholderName(String shareholderName) {
            this.shareholderName = shareholderName;
        }

        public String getShareholderCardType() {
            return shareholderCardType;
        }

        public void setShareholderCardType(String shareholderCardType) {
            this.shareholderCardType = shareholderCardType;
        }

        public String getShareholderCardNo() {
            return shareholderCardNo;
        }

        public void setShareholderCardNo(String shareholderCardNo) {
            this.shareholderCardNo = shareholderCardNo;
        }

        public String getShareholderCardValidityBegin() {
            return shareholderCardValidityBegin;
        }

        public void setShareholderCardValidityBegin(String shareholderCardValidityBegin) {
            this.shareholderCardValidityBegin = shareholderCardValidityBegin;
        }

        public String getShareholderCardValidityEnd() {
            return shareholderCardValidityEnd;
        }

        public void setShareholderCardValidityEnd(String shareholderCardValidityEnd) {
            this.shareholderCardValidityEnd = shareholderCardValidityEnd;
        }

        public int getTjsProtocol() {
            return tjsProtocol;
        }

        /**
         * Accepts any int; the class attaches no meaning to particular values.
         */
        public void setTjsProtocol(int tjsProtocol) {
            this.tjsProtocol = tjsProtocol;
        }

        public Object getIndustry() {
            return industry;
        }

        public void setIndustry(Object industry) {
            this.industry = industry;
        }
    }
}
