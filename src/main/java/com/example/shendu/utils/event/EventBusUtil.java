/*
 * Static shortcuts onto the process-wide default EventBus: objects registered through
 * registerEventBus receive posts until unRegisterEventBus is called, and postString delivers each
 * string wrapped in an EventCenter.
 */
package com.example.shendu.utils.event;

import com.example.shendu.bean.EventCenter;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    /**
     * 注册
     * @param object
     */
    public static void registerEventBus(Object object) {
        EventBus.getDefault().register(object);
    }

    /**
     * 取消注册
     * @param object
     */
    public static void unRegisterEventBus(Object object) {
        EventBus.getDefault().unregister(object);
    }

    /**
     * 发送通知
     * @param msg
     */
    public static void postString(String msg) {
        EventBus.getDefault().post(new EventCenter<>(msg));
    }
}
