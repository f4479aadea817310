package com.example.shendu.infos;

import lombok.Data;

/**
 * The margin freeze state of a bill being taken: orderStatus 1 means the margin is frozen.
 */
@Data
public class BaoZhengJinDongJie_Info {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private int orderStatus;
    }
}
