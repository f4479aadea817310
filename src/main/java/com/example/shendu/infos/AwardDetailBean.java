package com.example.shendu.infos;

import java.util.List;

import lombok.Data;

/**
 * The reward account (zf_gain/info): available and total amounts in cents, and a page of the
 * daily reward records.
 */
@Data
public class AwardDetailBean {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private double totalAmt;
        private double available;
        private PageListBean pageList;

        @Data
        public static class PageListBean {
            private List<RecordsBean> records;

            /**
             * One day's reward: status 0 withdrawable, 1 applied, 2 withdrawn, 3/4 failed; rate in
             * percent; balance and gain in cents.
             */
            @Data
            public static class RecordsBean {
                private int status;
                private String earningsDate;
                private String rate;
                private double balance;
                private double gain;
            }
        }
    }
}
