/*
 * A plain data holder with no logic of its own: each accessor reads or writes one field and stores
 * the value exactly as given, with no trimming, parsing or range check, so whatever text the
 * server or a screen supplies lands here unchanged. Gson fills and reads the fields directly, so
 * renaming a field changes its JSON key even when the accessors stay the same. Every field is a
 * String or an Integer, both Serializable, so default Java serialization covers the whole bean; a
 * field of a non-serializable type would break that. No serialVersionUID is declared, so the JVM
 * derives one from the class shape and changing the fields changes it.
 */
package com.example.shendu.bean;

import java.io.Serializable;

/**
 * One saved hall preference (偏好规则), as the hall_like_list answer holds it and as it is sent to
 * save/edit. Gson reads and writes it by field name. Lists of codes are comma-joined text
 * ("11,18"); amounts, days, rates and fees are text.
 */
public class LikeBean implements Serializable {
    /**
     * The class has only the implicit no-argument constructor, so this field and every other one
     * stays null until a setter or Gson fills it.
     */
    private String id;
    private String name;
    private String sort;
    private String isPush;
    /**
     * Comma-joined text here, while HallRequestSort carries a field of the same name as a
     * List<String>, so moving a rule into a request needs the text split on commas.
     */
    private String dType;
    /**
     * Kept as one piece of text; nothing in this class splits it into separate words.
     */
    private String keyWords;
    private String unkeyWords;
    private String draftAmt;
    /**
     * The start and end of a range are independent text values; any ordering between them is left
     * to whoever sets them.
     */
    private String dAmtStart;
    private String dAmtEnd;
    private String discountDays;
    private String dDisDayStart;
    private String dDisDayEnd;
    /**
     * Also comma-joined text, unlike the List<String> of the same name in HallRequestSort.
     */
    private String dDisMonthArr;
    private String startDate;
    private String endDate;
    private String dAnnIntRate;
    private String dSerAddFee;
    private String dLakhFeeStart;
    private String dLakhFeeEnd;
    private String dFlaw;
    private String dFlaws;
    /**
     * Boxed, so an unset count is null; -1 is sent for no limit.
     */
    private Integer endorseCount;
    private String dStatus;
    /**
     * Boxed like endorseCount, so an unset value is null, and unboxing it into an int would throw
     * NullPointerException.
     */
    private Integer payType;
    /**
     * Text, not a boolean, so a caller compares it as a string.
     */
    private String openMargin;

    /**
     * Accessors keep the lowercase letter after get/set for the d-prefixed fields (getdType), as
     * SortBean does.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getIsPush() {
        return isPush;
    }

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }

    public String getdType() {
        return dType;
    }

    public void setdType(String dType) {
        this.dType = dType;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getUnkeyWords() {
        return unkeyWords;
    }

    public void setUnkeyWords(String unkeyWords) {
        this.unkeyWords = unkeyWords;
    }

    public String getDraftAmt() {
        return draftAmt;
    }

    public void setDraftAmt(String draftAmt) {
        this.draftAmt = draftAmt;
    }

    public String getdAmtStart() {
        return dAmtStart;
    }

    public void setdAmtStart(String dAmtStart) {
        this.dAmtStart = dAmtStart;
    }

    public String getdAmtEnd() {
        return dAmtEnd;
    }

    public void setdAmtEnd(String dAmtEnd) {
        this.dAmtEnd = dAmtEnd;
    }

    public String getDiscountDays() {
        return discountDays;
    }

    public void setDiscountDays(String discountDays) {
        this.discountDays = discountDays;
    }

    public String getdDisDayStart() {
        return dDisDayStart;
    }

    public void setdDisDayStart(String dDisDayStart) {
        this.dDisDayStart = dDisDayStart;
    }

    public String getdDisDayEnd() {
        return dDisDayEnd;
    }

    public void setdDisDayEnd(String dDisDayEnd) {
        this.dDisDayEnd = dDisDayEnd;
    }

    public String getdDisMonthArr() {
        return dDisMonthArr;
    }

    public void setdDisMonthArr(String dDisMonthArr) {
        this.dDisMonthArr = dDisMonthArr;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getdAnnIntRate() {
        return dAnnIntRate;
    }

    public void setdAnnIntRate(String dAnnIntRate) {
        this.dAnnIntRate = dAnnIntRate;
    }

    public String getdSerAddFee() {
        return dSerAddFee;
    }

    public void setdSerAddFee(String dSerAddFee) {
        this.dSerAddFee = dSerAddFee;
    }

    public String getdLakhFeeStart() {
        return dLakhFeeStart;
    }

    public void setdLakhFeeStart(String dLakhFeeStart) {
        this.dLakhFeeStart = dLakhFeeStart;
    }

    public String getdLakhFeeEnd() {
        return dLakhFeeEnd;
    }

    public void setdLakhFeeEnd(String dLakhFeeEnd) {
        this.dLakhFeeEnd = dLakhFeeEnd;
    }

    public String getdFlaw() {
        return dFlaw;
    }

    public void setdFlaw(String dFlaw) {
        this.dFlaw = dFlaw;
    }

    public void setdFlaws(String dFlaws) {
        this.dFlaws = dFlaws;
    }

    /**
     * May return null when no count was set; check for null before comparing it with -1.
     */
    public Integer getEndorseCount() {
        return endorseCount;
    }

    public void setEndorseCount(Integer endorseCount) {
        this.endorseCount = endorseCount;
    }

    public String getdStatus() {
        return dStatus;
    }

    public void setdStatus(String dStatus) {
        this.dStatus = dStatus;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getOpenMargin() {
        return openMargin;
    }

    public void setOpenMargin(String openMargin) {
        this.openMargin = openMargin;
    }
}
