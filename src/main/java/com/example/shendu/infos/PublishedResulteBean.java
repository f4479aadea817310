package com.example.shendu.infos;

import com.example.shendu.bean.BaseBean;

/**
 * Answer to publishing, republishing and withdrawing: code 0 (isSuccess) or a msg saying why
 * not. The same envelope as BaseBean.
 */
public class PublishedResulteBean extends BaseBean<Object> {
}
