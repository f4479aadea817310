/*
 * Lombok data holder with an int status and two string fields, one a URL.
 */
package com.example.shendu.bean;

import lombok.Data;

@Data
public class HBBean {
    private int takeStatus;
    private String hbActAmount;
    private String url;
}
