/*
 * Generic response wrapper whose isSuccess is true only for code zero; a null code throws.
 */
package com.example.shendu.bean;

import lombok.Data;

@Data
public class BaseBean<T> {
    private Integer code;
    private T data;
    private String msg;

    public boolean isSuccess(){
        return code.equals(0);
    }
}
