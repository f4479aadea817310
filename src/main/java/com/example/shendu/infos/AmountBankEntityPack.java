/*
 * Plain holder for one titled money summary: accumulated income, frozen and available amounts, all
 * kept as strings, plus an open flag. Nothing here does arithmetic or validation, so callers parse
 * the amounts themselves.
 */
package com.example.shendu.infos;

public class AmountBankEntityPack {

    private String gainAmount;//累计收入
    private String title;
    private boolean open;
    /**
     * Amounts are text, so details such as decimal places come from whoever sets them.
     */
    private String frozenMoney;
    private String availableMoney;

    public String getGainAmount() {
        return gainAmount;
    }

    public void setGainAmount(String gainAmount) {
        this.gainAmount = gainAmount;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getFrozenMoney() {
        return frozenMoney;
    }

    public void setFrozenMoney(String frozenMoney) {
        this.frozenMoney = frozenMoney;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvailableMoney() {
        return availableMoney;
    }

    public void setAvailableMoney(String availableMoney) {
        this.availableMoney = availableMoney;
    }
}
