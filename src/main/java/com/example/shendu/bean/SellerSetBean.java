/*
 * Lombok data holder pairing a boolean switch with an integer mode value.
 */
package com.example.shendu.bean;

import lombok.Data;

@Data
public class SellerSetBean {
    /**
     * 卖方保证金开关
     */
    private boolean bondSwitch;
    /**
     * 卖方保证金模式
     */
    private int marginType;

}
