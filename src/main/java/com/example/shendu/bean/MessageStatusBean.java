/*
 * Two int switches with Lombok-generated accessors; they are ints, not booleans.
 */
package com.example.shendu.bean;

import lombok.Data;

@Data
public class MessageStatusBean {

    //	app通知是否开启
    private int appNoticeOpen;
    //	app交易成功消息是否开启
    private int appTransactionOpen;
}
