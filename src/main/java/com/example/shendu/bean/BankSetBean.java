/*
 * Mutable holder for three string settings: payType, defaultBankId and defaultLevel. It offers
 * plain getters and setters with no validation, so each field stays null until it is set.
 */
package com.example.shendu.bean;

public class BankSetBean {
    private String payType;
    private String defaultBankId ;
    private   String defaultLevel;
    public String getDefaultBankId() {
        return defaultBankId;
    }

    public void setDefaultBankId(String defaultBankId) {
        this.defaultBankId = defaultBankId;
    }

    public String getDefaultLevel() {
        return defaultLevel;
    }

    public void setDefaultLevel(String defaultLevel) {
        this.defaultLevel = defaultLevel;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

}
