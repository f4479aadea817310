/*
 * Holds a status code and an existence answer; isExist is a String, so callers compare its text
 * rather than test a boolean.
 */
package com.example.shendu.infos;

public class ChaXunIsZhuCe_Info {
    private int code;
    private String isExist;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getIsExist() {
        return isExist;
    }

    public void setIsExist(String isExist) {
        this.isExist = isExist;
    }
}
