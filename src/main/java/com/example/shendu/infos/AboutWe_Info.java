package com.example.shendu.infos;

import com.example.shendu.bean.BaseBean;

/**
 * One CMS article (cms/article/info/<id>), read the same way NewsPaperActivity reads it: BaseBean
 * around GongGao_Info's article bean, whose content is the page's HTML.
 */
public class AboutWe_Info extends BaseBean<GongGao_Info.DataBean.ListBean> {
}
