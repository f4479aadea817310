package com.example.shendu.infos;

import java.util.List;

import lombok.Data;

/**
 * The reward withdrawal history.
 */
@Data
public class WithdrawBean {

    private int code;
    private String msg;
    private WithdrawsBean withdraws;

    @Data
    public static class WithdrawsBean {
        private List<RecordsBean> records;

        /**
         * One withdrawal: amount in cents; withdrawStatus 2 means paid out, any other value
         * rejected for reason.
         */
        @Data
        public static class RecordsBean {
            private double amount;
            private String createTime;
            private String handleTime;
            private String acctNo;
            private String bankChildName;
            private int withdrawStatus;
            private String reason;
        }
    }
}
