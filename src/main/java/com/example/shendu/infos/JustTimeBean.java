package com.example.shendu.infos;

import lombok.Data;

/**
 * Answer of findAdjustDay/<expiry date>: day is the number of holiday adjustment days added to
 * the interest days.
 */
@Data
public class JustTimeBean {
    private int code;
    private String msg;
    private int day;
}
