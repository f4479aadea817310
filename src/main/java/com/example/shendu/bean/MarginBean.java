/*
 * Holds three amounts as strings, with Lombok-generated getters, setters, equals and hashCode.
 */
package com.example.shendu.bean;

import lombok.Data;

@Data
public class MarginBean {

    /**
     * 保证金剩余金额
     */
    private String balanceAmt;

    /**
     * 保证金冻结金额
     */
    private String frozenAmt;

    /**
     * 保证金可交易金额
     */
    private String activeAmt;
}
