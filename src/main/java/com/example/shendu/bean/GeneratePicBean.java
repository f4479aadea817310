package com.example.shendu.bean;

import lombok.Data;

/**
 * Answer to the bill-picture generation: code 0 means draftPic holds the picture's URL.
 */
@Data
public class GeneratePicBean {
    private int code;
    private String draftPic;
}
