package com.example.shendu.infos;

import com.example.shendu.bean.BaseBean;

/**
 * The plain {code, msg, data} answer of actions whose callers read only code and msg; the same
 * envelope as BaseBean.
 */
public class Rx_Error_Info extends BaseBean<Object> {
}
