/*
 * Holds the draft-level fields shared by order beans: identity, status, amount, acceptance,
 * cancellation and margin settings. It is Serializable, so subclasses such as
 * My_Order_XiangQing_Info.DataBean carry these fields through Java object serialization. Every
 * accessor is a direct field read or write except getDraftNo.
 */
package com.example.shendu.infos;

import java.io.Serializable;

public class OrderBaseBean implements Serializable{

    private String draftNo;
    /**
     * draftNo and draftNO are two distinct fields that differ only in letter case, and each has
     * its own setter.
     */
    private String draftNO;
    private String id;
    private int draftStatus;
    private String draftAmt;
    private String acceptance;
    private int firmly;
    private String cancelOrderCauses;
    private String orderCancelReason;
    //风险保证金类型  0 不缴纳   1 固定  2 百分比
    private int marginType;
    /**
     * Stored as an int here, unlike the String openMargin in PushData.
     */
    private int openMargin;

    public int getMarginType() {
        return marginType;
    }

    public void setMarginType(int marginType) {
        this.marginType = marginType;
    }

    // Falls back to draftNO when draftNo is not set
    public String getDraftNo() {
        // Only null triggers the fallback, so an empty draftNo is returned as is. For example,
        // draftNo null and draftNO "D1" gives "D1", and both null gives null.
        return draftNo == null ? draftNO : draftNo;
    }

    /**
     * Returns the raw field with no fallback, so it can differ from getDraftNo.
     */
    public String getDraftNO() {
        return draftNO;
    }

    public void setDraftNo(String draftNo) {
        this.draftNo = draftNo;
    }

    public void setDraftNO(String draftNO) {
        this.draftNO = draftNO;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDraftStatus() {
        return draftStatus;
    }

    public void setDraftStatus(int draftStatus) {
        this.draftStatus = draftStatus;
    }

    public String getDraftAmt() {
        return draftAmt;
    }

    public void setDraftAmt(String draftAmt) {
        this.draftAmt = draftAmt;
    }

    public String getAcceptance() {
        return acceptance;
    }

    public void setAcceptance(String acceptance) {
        this.acceptance = acceptance;
    }

    public int getFirmly() {
        return firmly;
    }

    public void setFirmly(int firmly) {
        this.firmly = firmly;
    }

    public String getCancelOrderCauses() {
        return cancelOrderCauses;
    }

    public void setCancelOrderCauses(String cancelOrderCauses) {
        this.cancelOrderCauses = cancelOrderCauses;
    }

    public String getOrderCancelReason() {
        return orderCancelReason;
    }

    public void setOrderCancelReason(String orderCancelReason) {
        this.orderCancelReason = orderCancelReason;
    }

    public int getOpenMargin() {
        return openMargin;
    }

    public void setOpenMargin(int openMargin) {
        this.openMargin = openMargin;
    }
}
