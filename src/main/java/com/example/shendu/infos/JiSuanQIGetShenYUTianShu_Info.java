package com.example.shendu.infos;

/**
 * The calculator's adjustment days: JisuanqiUrl is the same findAdjustDay endpoint, so the same
 * answer as JustTimeBean.
 */
public class JiSuanQIGetShenYUTianShu_Info extends JustTimeBean {
}
