/*
 * Lombok data holder for one cancellation rule; responsible is a primitive int defaulting to zero,
 * while the other numeric fields stay null when absent.
 */
package com.example.shendu.bean;

import lombok.Data;

@Data
public class CancelRuleBean {
    private Integer id;
    private Integer draftStatus;
    private String reason;
    private Integer addReason;
    private Integer frimly;
    private Integer cancelInitiator;
    private int responsible;
    private Integer timeBar;
    private Integer isMargin;
    private Integer sort;
    private String createTime;
}
