/*
 * Callback that receives a list of T items in a single onSubscribe call.
 */
package com.example.shendu.utils;

import java.util.List;

public interface OnFlexboxSubscribeListener<T> {

    void onSubscribe(List<T> list);

}
