package com.example.shendu.infos;

import java.math.BigDecimal;

import lombok.Data;

/**
 * The margin account's balance. Code 400 means the account is not opened.
 */
@Data
public class BaoZhengJin_Info {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        /**
         * Available balance in cents (分).
         */
        private BigDecimal availableCent;
        /**
         * Available and frozen balances as shown, in yuan.
         */
        private String availableBalance;
        private String unavailableBalance;
        /**
         * Set by the app, never by the server: a placeholder row for an account not opened yet.
         */
        private boolean fake;
    }
}
