/*
 * Holds search, filter, sort and paging parameters, mostly as strings, and implements
 * Serializable. The fields fall into groups: include and exclude keyword text, a sort column and
 * direction, a page number, Start/End range pairs, flaw, status, fee and pay-type filters, and a
 * date window. Every accessor is written by hand, and those for d-prefixed fields use getd/setd
 * names so that the derived property names match the field names.
 */
package com.example.shendu.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.List;

public class SortBean implements Serializable {
    /**
     * Keyword text is stored exactly as given; nothing here trims or splits it.
     */
    private String keyWords;
    private String unkeyWords;
    /**
     * The sort column and direction are boxed, so null means unset rather than zero.
     */
    private Integer orderColumn;
    private Integer orderOrientation;
    /**
     * Page number, also boxed and null until it is set.
     */
    private Integer current;
    /**
     * Range bounds are kept as strings in Start/End pairs; nothing here parses them or checks that
     * start comes before end.
     */
    private String dAmtStart;
    private String dAmtEnd;
    private String dDisDayStart;
    private String dDisDayEnd;
    private String dFlaw;
    private String dFlaws;
    private String dSerAddFee;
    private String dStatus;
    private Integer payType;
    private Integer endorseCount;
    private String openMargin;
    private String dAnnIntRate;
    private String dLakhFeeStart;
    private String dLakhFeeEnd;
    private String startDate;
    private String endDate;
    @JsonIgnore
    private List<String> items;
    private String draftAmt;// 票面金额
    private String discountDays;// 距离贴现日至到期天数

    /**
     * The lowercase d after get matters: Jackson and JavaBeans both derive the property dAmtStart
     * from getdAmtStart, while getDAmtStart would give damtStart and the JSON key would no longer
     * match.
     */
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

    public String getdAnnIntRate() {
        return dAnnIntRate;
    }

    public void setdAnnIntRate(String dAnnIntRate) {
        this.dAnnIntRate = dAnnIntRate;
    }

    public String getdFlaw() {
        return dFlaw;
    }

    public void setdFlaw(String dFlaw) {
        this.dFlaw = dFlaw;
    }

    public String getdFlaws() {
        return dFlaws;
    }

    public void setdFlaws(String dFlaws) {
        this.dFlaws = dFlaws;
    }

    public String getdSerAddFee() {
        return dSerAddFee;
    }

    public void setdSerAddFee(String dSerAddFee) {
        this.dSerAddFee = dSerAddFee;
    }

    public String getdStatus() {
        return dStatus;
    }

    public void setdStatus(String dStatus) {
        this.dStatus = dStatus;
    }

    /**
     * These accessors use the usual capitalisation because their fields have no lowercase
     * single-letter prefix.
     */
    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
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

    public Integer getOrderColumn() {
        return orderColumn;
    }

    public void setOrderColumn(Integer orderColumn) {
        this.orderColumn = orderColumn;
    }

    public Integer getOrderOrientation() {
        return orderOrientation;
    }

    public void setOrderOrientation(Integer orderOrientation) {
        this.orderOrientation = orderOrientation;
    }

    public Integer getCurrent() {
        return current;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public Integer getEndorseCount() {
        return endorseCount;
    }

    public void setEndorseCount(Integer endorseCount) {
        this.endorseCount = endorseCount;
    }

    public String getOpenMargin() {
        return openMargin;
    }

    public void setOpenMargin(String openMargin) {
        this.openMargin = openMargin;
    }

    /**
     * The dLakhFee accessors use the same getd naming, so the JSON keys stay dLakhFeeStart and
     * dLakhFeeEnd.
     */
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

    /**
     * Returns the stored list reference, so changes a caller makes to it show up in this object.
     */
    public List<String> getItems() {
        return items;
    }

    /**
     * Stores the caller's list without copying it.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    public String getDraftAmt() {
        return draftAmt;
    }

    public void setDraftAmt(String draftAmt) {
        this.draftAmt = draftAmt;
    }

    public String getDiscountDays() {
        return discountDays;
    }

    public void setDiscountDays(String discountDays) {
        this.discountDays = discountDays;
    }
}
