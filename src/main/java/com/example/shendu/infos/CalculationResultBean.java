/*
 * Carries one calculation result: an int fee, three rates or amounts as strings and an int type.
 * All five are set together by the constructor and can be read or replaced one by one afterwards.
 */
package com.example.shendu.infos;

public class CalculationResultBean {

    private int fees;
    private String yearRate;
    private String amountToAccount;
    private String annualInterest;//年化利率
    private int type;

    /**
     * This is the only constructor, so all five values must be supplied at creation; the arguments
     * are stored without checks.
     */
    public CalculationResultBean(int fees, String yearRate, String amountToAccount, String annualInterest, int type) {
        this.fees = fees;
        this.yearRate = yearRate;
        this.amountToAccount = amountToAccount;
        this.annualInterest = annualInterest;
        this.type = type;
    }

    public int getFees() {
        return fees;
    }

    public void setFees(int fees) {
        this.fees = fees;
    }

    public String getYearRate() {
        return yearRate;
    }

    public void setYearRate(String yearRate) {
        this.yearRate = yearRate;
    }

    public String getAmountToAccount() {
        return amountToAccount;
    }

    public void setAmountToAccount(String amountToAccount) {
        this.amountToAccount = amountToAccount;
    }

    public String getAnnualInterest() {
        return annualInterest;
    }

    public void setAnnualInterest(String annualInterest) {
        this.annualInterest = annualInterest;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // For example, fees 5, yearRate "3.6", amountToAccount "9995", annualInterest "3.65" and
        // type 1 print as CalculationResultBean{fees=5, yearRate='3.6', amountToAccount='9995',
        // annualInterest='3.65', type=1}; a null string prints as 'null'.
        return "CalculationResultBean{" +
                "fees=" + fees +
                ", yearRate='" + yearRate + '\'' +
                ", amountToAccount='" + amountToAccount + '\'' +
                ", annualInterest='" + annualInterest + '\'' +
                ", type=" + type +
                '}';
    }
}
