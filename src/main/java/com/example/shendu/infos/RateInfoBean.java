/*
 * Holds five double values about rates and amounts, set through one of two constructors and then
 * read or changed through getters and setters; nothing is computed from them here.
 */
package com.example.shendu.infos;

public class RateInfoBean {
    private double yearRate;
    private double rangeRate;
    private double discountAmt;
    private double rangeDiscountAmt;
    /**
     * Only the five-argument constructor sets this; after the four-argument one it stays 0.0 until
     * setLakhFee is called.
     */
    private double lakhFee;

    /**
     * Leaves lakhFee at its default 0.0, so for example new RateInfoBean(3.5, 0.2, 100, 5) reports
     * getLakhFee() as 0.0.
     */
    public RateInfoBean(double yearRate, double rangeRate, double discountAmt, double rangeDiscountAmt) {
        this.yearRate = yearRate;
        this.rangeRate = rangeRate;
        this.discountAmt = discountAmt;
        this.rangeDiscountAmt = rangeDiscountAmt;
    }

    /**
     * Same as the four-argument form plus lakhFee; no argument is checked, so negative values or
     * NaN are stored as given.
     */
    public RateInfoBean(double yearRate, double rangeRate, double discountAmt, double rangeDiscountAmt, double lakhFee) {
        this.yearRate = yearRate;
        this.rangeRate = rangeRate;
        this.discountAmt = discountAmt;
        this.rangeDiscountAmt = rangeDiscountAmt;
        this.lakhFee = lakhFee;
    }

    public double getYearRate() {
        return yearRate;
    }

    public void setYearRate(double yearRate) {
        this.yearRate = yearRate;
    }

    public double getRangeRate() {
        return rangeRate;
    }

    public void setRangeRate(double rangeRate) {
        this.rangeRate = rangeRate;
    }

    public double getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(double discountAmt) {
        this.discountAmt = discountAmt;
    }

    public double getRangeDiscountAmt() {
        return rangeDiscountAmt;
    }

    public void setRangeDiscountAmt(double rangeDiscountAmt) {
        this.rangeDiscountAmt = rangeDiscountAmt;
    }

    public double getLakhFee() {
        return lakhFee;
    }

    public void setLakhFee(double lakhFee) {
        this.lakhFee = lakhFee;
    }
}
