package com.example.shendu.infos;

import com.example.shendu.bean.BaseBean;

/**
 * Answer whose data is a page URL (payment, contract), shown in XmlShowActivity. The same
 * envelope as BaseBean, with String data.
 */
public class JDFuKuan_info extends BaseBean<String> {
}
