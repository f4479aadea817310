package com.example.shendu.infos;

import lombok.Data;

/**
 * The platform fee of a commercial-bill order, as numeric text.
 */
@Data
public class ShangPiaoFuWuFei_Info {

    private int code;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {
        private String fee;
    }
}
