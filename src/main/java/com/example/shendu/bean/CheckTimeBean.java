/*
 * Lombok data holder for startTime, endTime and now, kept as unparsed strings.
 */
package com.example.shendu.bean;

import lombok.Data;

@Data
public class CheckTimeBean {
    private String startTime;
    private String endTime;
    private String now;
}
