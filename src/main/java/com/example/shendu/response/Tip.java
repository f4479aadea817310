package com.example.shendu.response;

import com.example.shendu.utils.ToastUtil;

/**
 * Shows an error text to the user; the same toast as {@link ToastUtil}.
 */
public class Tip {

    public static void show(String msg) {
        ToastUtil.showToast(msg);
    }
}
