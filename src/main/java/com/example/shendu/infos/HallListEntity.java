/*
 * Holds one draft row as a serializable bean with getters, setters and a toString. Numeric fields
 * mix primitives, which default to 0, with the boxed acceptLakhFeeDiff, which defaults to null,
 * while draftAmt stays a String. getLoadingOrderTime is the only accessor that substitutes a
 * value, turning null into an empty string.
 */
package com.example.shendu.infos;

import java.io.Serializable;

/**
 * 我的汇票实体类
 */
public class HallListEntity implements Serializable {

	/**
	 * acceptance : 姓名
	 * annualInterest : 5
	 * discountDays : 3
	 * draftAmt : 100000
	 * draftStatus : 0或1
	 * draftType : 0或1
	 * expiryDate : 起止日期
	 * flaw : 0或1
	 * id : ID
	 * publishDate : 发布日期
	 */

	private String acceptance;
	/**
	 * A float, so the sample value 5 prints as 5.0 in toString.
	 */
	private float annualInterest;
	private int discountDays;
	/**
	 * Kept as text, so the sample 100000 travels as "100000" and must be parsed before any
	 * arithmetic.
	 */
	private String draftAmt;
	private int draftStatus; //汇票状态
	private String draftType;
	private String expiryDate;  	//到期日期
	private String flaw; //瑕疵
	private String id;
	private String publishDate;  	//发布日期
	private String sellerId;
	/**
	 * An int here, while HallLike keeps openMargin as a String, so moving a value between the two
	 * needs a parse.
	 */
	private int openMargin;  //保证金
	private int firmly;  //是否可转让
	/**
	 * A boxed Double: it is null when never set, and unboxing that null into a double throws
	 * NullPointerException.
	 */
	private Double acceptLakhFeeDiff;   // 金额差
	private  String loadingOrderTime;   // 订单倒计时时间

	public String getLoadingOrderTime() {
		// Null is turned into "" so callers can display or measure the value without a null check;
		// the field itself still holds null.
		if(loadingOrderTime == null){return "";}
		return loadingOrderTime;
	}

	public void setLoadingOrderTime(String loadingOrderTime) {
		this.loadingOrderTime = loadingOrderTime;
	}

	public Double getAcceptLakhFeeDiff() {
		return acceptLakhFeeDiff;
	}

	public void setAcceptLakhFeeDiff(Double acceptLakhFeeDiff) {
		this.acceptLakhFeeDiff = acceptLakhFeeDiff;
	}


	public int getFirmly() {
		return firmly;
	}

	public void setFirmly(int firmly) {
		this.firmly = firmly;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public int getOpenMargin() {
		return openMargin;
	}

	public void setOpenMargin(int openMargin) {
		this.openMargin = openMargin;
	}


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public String getAcceptance() {
		return acceptance;
	}

	public void setAcceptance(String acceptance) {
		this.acceptance = acceptance;
	}

	public float getAnnualInterest() {
		return annualInterest;
	}

	public void setAnnualInterest(float annualInterest) {
		this.annualInterest = annualInterest;
	}

	public int getDiscountDays() {
		return discountDays;
	}

	public void setDiscountDays(int discountDays) {
		this.discountDays = discountDays;
	}

	public String getDraftAmt() {
		return draftAmt;
	}

	public void setDraftAmt(String draftAmt) {
		this.draftAmt = draftAmt;
	}

	public int getDraftStatus() {
		return draftStatus;
	}

	public void setDraftStatus(int draftStatus) {
		this.draftStatus = draftStatus;
	}

	public String getDraftType() {
		return draftType;
	}

	public void setDraftType(String draftType) {
		this.draftType = draftType;
	}

	public String getFlaw() {
		return flaw;
	}

	public void setFlaw(String flaw) {
		this.flaw = flaw;
	}

	public double getLakhFee() {
		return lakhFee;
	}

	public void setLakhFee(double lakhFee) {
		this.lakhFee = lakhFee;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getTradeMode() {
		return tradeMode;
	}

	public void setTradeMode(String tradeMode) {
		this.tradeMode = tradeMode;
	}

	/**
	 * Declared below the accessors that use them; field placement has no effect on behavior in
	 * Java.
	 */
	private double lakhFee;
	private int payType;
	private String tradeMode;

	@Override
	public String toString() {
		// Leaves out acceptLakhFeeDiff and loadingOrderTime. It also quotes the int discountDays,
		// so 3 prints as discountDays='3'.
		return "HallListEntity{" +
				"acceptance='" + acceptance + '\'' +
				", annualInterest=" + annualInterest +
				", discountDays='" + discountDays + '\'' +
				", draftAmt='" + draftAmt + '\'' +
				", draftStatus=" + draftStatus +
				", draftType='" + draftType + '\'' +
				", flaw='" + flaw + '\'' +
				", lakhFee=" + lakhFee +
				", payType=" + payType +
				", sellerId='" + sellerId + '\'' +
				", tradeMode='" + tradeMode + '\'' +
				", id='" + id + '\'' +
				", publishDate='" + publishDate + '\'' +
				", expiryDate='" + expiryDate + '\'' +
				", openMargin=" + openMargin +
				", firmly=" + firmly +
				'}';
	}
}
