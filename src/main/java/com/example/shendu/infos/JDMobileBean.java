/*
 * Lombok @Data generates accessors, equals, hashCode and toString for both the response and its
 * nested payload.
 */
package com.example.shendu.infos;

import java.io.Serializable;

import lombok.Data;

@Data
public class JDMobileBean implements Serializable {


    /**
     * msg : success
     * code : 200
     */

    private String msg;
    private int code;
    private DataBean data;

    @Data
public static class DataBean implements Serializable{

        private String jdMobile;

}

}
