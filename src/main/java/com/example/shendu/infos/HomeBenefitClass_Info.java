package com.example.shendu.infos;

/**
 * The benefit-class article list (cms/article/list/4): the same article-list answer as
 * GongGao_Info, so DataBean.ListBean is GongGao_Info's.
 */
public class HomeBenefitClass_Info extends GongGao_Info {
}
