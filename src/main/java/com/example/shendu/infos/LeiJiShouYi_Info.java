package com.example.shendu.infos;

/**
 * The Mine tab's reward totals: LeiJiShouYi is the same zf_gain/info endpoint, so the same
 * answer as AwardDetailBean.
 */
public class LeiJiShouYi_Info extends AwardDetailBean {
}
