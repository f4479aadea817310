package com.example.shendu.infos;

import com.example.shendu.bean.BaseBean;

/**
 * Answer to a verification-code request: code 0 means the code was sent, msg says why not.
 * The same envelope as BaseBean.
 */
public class GetYanZhengMa_info extends BaseBean<Object> {
}
