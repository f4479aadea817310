/*
 * Holds a reduced copy of the HallLike record. Every field here exists in HallLike with the same
 * name and type, while HallLike adds the dates, fee bounds, margin, amount and Object fields.
 * Unlike HallLike it is not Serializable and has no toString, so it prints in the default
 * class-and-hash form.
 */
package com.example.shendu.infos;

/**
 * Only the implicit no-argument constructor exists, so all sixteen fields start null until their
 * setters run, except endorseCount, which starts at 0.
 */
public class HallLikeRuleEntity {

	/**
	 * dAmtEnd : 0
	 * dAmtStart : 0
	 * dAnnIntRate : 0
	 * dDisDayEnd : 0
	 * dDisDayStart : 0
	 * dFlaw : 1
	 * dSerAddFee : 0
	 * dStatus : 0
	 * dType : 0
	 * endorseCount : 0
	 * keyWords :
	 * name :
	 * payType : 0
	 * sort : 0
	 */

	private String corpId;
	/**
	 * The start and end pairs are independent Strings, and the samples above show "0" for each.
	 * Nothing here parses or orders them.
	 */
	private String dAmtEnd;
	private String dAmtStart;
	private String dAnnIntRate;
	private String dDisDayEnd;
	private String dDisDayStart;
	private String dFlaw;
	private String dSerAddFee;
	private String dStatus;
	private String dType;
	/**
	 * The only numeric-typed field; when unset it reads as 0, matching the sample value above.
	 */
	private int endorseCount;
	private String id;
	private String keyWords;
	private String name;
	private String payType;
	private String sort;

	public String getCorpId() {
		return corpId;
	}

	public void setCorpId(String corpId) {
		this.corpId = corpId;
	}

	public String getDAmtEnd() {
		return dAmtEnd;
	}

	public void setDAmtEnd(String dAmtEnd) {
		this.dAmtEnd = dAmtEnd;
	}

	public String getDAmtStart() {
		return dAmtStart;
	}

	public void setDAmtStart(String dAmtStart) {
		this.dAmtStart = dAmtStart;
	}

	public String getDAnnIntRate() {
		return dAnnIntRate;
	}

	public void setDAnnIntRate(String dAnnIntRate) {
		this.dAnnIntRate = dAnnIntRate;
	}

	public String getDDisDayEnd() {
		return dDisDayEnd;
	}

	public void setDDisDayEnd(String dDisDayEnd) {
		this.dDisDayEnd = dDisDayEnd;
	}

	public String getDDisDayStart() {
		return dDisDayStart;
	}

	public void setDDisDayStart(String dDisDayStart) {
		this.dDisDayStart = dDisDayStart;
	}

	public String getDFlaw() {
		return dFlaw;
	}

	public void setDFlaw(String dFlaw) {
		this.dFlaw = dFlaw;
	}

	public String getDSerAddFee() {
		return dSerAddFee;
	}

	public void setDSerAddFee(String dSerAddFee) {
		this.dSerAddFee = dSerAddFee;
	}

	public String getDStatus() {
		return dStatus;
	}

	public void setDStatus(String dStatus) {
		this.dStatus = dStatus;
	}

	public String getDType() {
		return dType;
	}

	public void setDType(String dType) {
		this.dType = dType;
	}

	public int getEndorseCount() {
		return endorseCount;
	}

	public void setEndorseCount(int endorseCount) {
		this.endorseCount = endorseCount;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKeyWords() {
		return keyWords;
	}

	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}
}
