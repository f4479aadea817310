package com.example.shendu.bean;

import lombok.Data;

/**
 * One row of the bank-bill deal prices. title is the bank-type code ("11" 国股 ...); the rates are
 * percentages and the diffs their change in bp, all as numeric text.
 */
@Data
public class HomeDealPriceBean {
    private String title;
    private String maxRate;
    private String maxRateDiff;
    private String minRate;
    private String minRateDiff;
    private String avgRate;
    private String avgRateDiff;
}
