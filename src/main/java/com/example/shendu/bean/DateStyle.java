package com.example.shendu.bean;

/**
 * Date text formats, each with its SimpleDateFormat pattern.
 */
public enum DateStyle {
    YYYY_MM_DD("yyyy-MM-dd"),
    YYYYMMDD("yyyyMMdd"),
    /**
     * 服务器时间，如 2021-07-01T12:00:00
     */
    T("yyyy-MM-dd'T'HH:mm:ss");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
