/*
 * Holds one record as a serializable bean: private fields, each with a getter and setter, plus a
 * toString for logging. Most fields are Strings even when they carry amounts, days or rates, so
 * callers parse them themselves. Four fields are typed Object and accept any value. HallLikeW
 * carries lists of these, and HallLikeRuleEntity repeats a subset of the same fields with the same
 * types.
 */
package com.example.shendu.infos;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field therefore makes earlier serialized copies unreadable.
 */
public class HallLike implements Serializable {

	/**
	 * 收藏
	 */
	private String id;
	private String corpId;
	/**
	 * A primitive boolean, false until setSuccess is called. toString leaves it out.
	 */
	private boolean success;
	private String name;
	private String dStatus;
	private String payType;
	private String openMargin;
	/**
	 * Typed Object, as are dLakhFeeStart, dLakhFeeEnd and tradeMode. Whatever is stored comes back
	 * as is, so readers must check the runtime type before casting.
	 */
	private Object unkeyWords;
	private String dType;
	private String discountDays;
	/**
	 * The amount is kept as text, so compare or sum it only after parsing: in string order "9"
	 * sorts after "10000".
	 */
	private String draftAmt;
	private String dDisDayStart;
	private String dDisDayEnd;
	private String startDate;
	private String endDate;
	private String dFlaw;
	private String dAmtStart;
	private String dAmtEnd;
	private String dAnnIntRate;
	private String dSerAddFee;
	private Object dLakhFeeStart;
	private Object dLakhFeeEnd;
	private Object tradeMode;
	private String keyWords;
	private String sort;
	/**
	 * An int, so an absent value reads as 0 and cannot be told apart from a real zero.
	 */
	private int endorseCount;

	/**
	 * Prints every field except success, in declaration order. A field added later shows up here
	 * only if it is appended by hand.
	 */
	@Override
	public String toString() {
		return "HallLike{" +
				"id='" + id + '\'' +
				", corpId='" + corpId + '\'' +
				", name='" + name + '\'' +
				", dStatus='" + dStatus + '\'' +
				", payType='" + payType + '\'' +
				", openMargin='" + openMargin + '\'' +
				", unkeyWords=" + unkeyWords +
				", dType='" + dType + '\'' +
				", discountDays='" + discountDays + '\'' +
				", draftAmt='" + draftAmt + '\'' +
				", dDisDayStart=" + dDisDayStart +
				", dDisDayEnd=" + dDisDayEnd +
				", startDate=" + startDate +
				", endDate=" + endDate +
				", dFlaw='" + dFlaw + '\'' +
				", dAmtStart=" + dAmtStart +
				", dAmtEnd=" + dAmtEnd +
				", dAnnIntRate='" + dAnnIntRate + '\'' +
				", dSerAddFee='" + dSerAddFee + '\'' +
				", dLakhFeeStart=" + dLakhFeeStart +
				", dLakhFeeEnd=" + dLakhFeeEnd +
				", tradeMode=" + tradeMode +
				", keyWords=" + keyWords +
				", sort='" + sort + '\'' +
				", endorseCount=" + endorseCount +
				'}';
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The accessors capitalize the d prefix, so JavaBeans introspection names this property
	 * DStatus rather than dStatus. The same holds for every d-prefixed field here.
	 */
	public String getDStatus() {
		return dStatus;
	}

	public void setDStatus(String dStatus) {
		this.dStatus = dStatus;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getOpenMargin() {
		return openMargin;
	}

	public void setOpenMargin(String openMargin) {
		this.openMargin = openMargin;
	}

	public Object getUnkeyWords() {
		return unkeyWords;
	}

	public void setUnkeyWords(Object unkeyWords) {
		this.unkeyWords = unkeyWords;
	}

	public String getDType() {
		return dType;
	}

	public void setDType(String dType) {
		this.dType = dType;
	}

	public String getDiscountDays() {
		return discountDays;
	}

	public void setDiscountDays(String discountDays) {
		this.discountDays = discountDays;
	}

	public String getDraftAmt() {
		return draftAmt;
	}

	public void setDraftAmt(String draftAmt) {
		this.draftAmt = draftAmt;
	}

	public String getDDisDayStart() {
		return dDisDayStart;
	}

	public void setDDisDayStart(String dDisDayStart) {
		this.dDisDayStart = dDisDayStart;
	}

	public String getDDisDayEnd() {
		return dDisDayEnd;
	}

	public void setDDisDayEnd(String dDisDayEnd) {
		this.dDisDayEnd = dDisDayEnd;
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

	public String getDFlaw() {
		return dFlaw;
	}

	public void setDFlaw(String dFlaw) {
		this.dFlaw = dFlaw;
	}

	public String getDAmtStart() {
		return dAmtStart;
	}

	public void setDAmtStart(String dAmtStart) {
		this.dAmtStart = dAmtStart;
	}

	public String getDAmtEnd() {
		return dAmtEnd;
	}

	public void setDAmtEnd(String dAmtEnd) {
		this.dAmtEnd = dAmtEnd;
	}

	public String getDAnnIntRate() {
		return dAnnIntRate;
	}

	public void setDAnnIntRate(String dAnnIntRate) {
		this.dAnnIntRate = dAnnIntRate;
	}

	public String getDSerAddFee() {
		return dSerAddFee;
	}

	public void setDSerAddFee(String dSerAddFee) {
		this.dSerAddFee = dSerAddFee;
	}

	public Object getDLakhFeeStart() {
		return dLakhFeeStart;
	}

	public void setDLakhFeeStart(Object dLakhFeeStart) {
		this.dLakhFeeStart = dLakhFeeStart;
	}

	public Object getDLakhFeeEnd() {
		return dLakhFeeEnd;
	}

	public void setDLakhFeeEnd(Object dLakhFeeEnd) {
		this.dLakhFeeEnd = dLakhFeeEnd;
	}

	public Object getTradeMode() {
		return tradeMode;
	}

	public void setTradeMode(Object tradeMode) {
		this.tradeMode = tradeMode;
	}

	public String getKeyWords() {
		return keyWords;
	}

	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public int getEndorseCount() {
		return endorseCount;
	}

	public void setEndorseCount(int endorseCount) {
		this.endorseCount = endorseCount;
	}

}
