/*
 * Installs a hook that adds the same headers to every request built through RxHttp; call init
 * before making requests.
 */
package com.example.shendu;

import android.app.Application;

import com.example.shendu.base.BaseUrl;
import com.example.shendu.utils.Preferences;

import java.util.Random;
import java.util.UUID;

import rxhttp.wrapper.param.RxHttp;

// 定义一个RxHttp管理类
public class RxHttpManager {
    public static void init(Application app) {
        RxHttp.setOnParamAssembly(p -> {
            p.getMethod();
            // serialId is a new random UUID with a random number from 0 to 9998 appended, and the
            // token is read again from preferences on every request, with an empty default.
            return p.addHeader("origin", BaseUrl.baseUrl)
                    .addHeader("content-type", "application/json")
                    .addHeader("channel",  "9")
                    .addHeader("serialId",  UUID.randomUUID().toString() +(new Random()).nextInt(9999))
                    .addHeader("appVersion", BuildConfig.VERSION_NAME)
                    .addHeader("token", Preferences.getValue("token", "") );
        });

    }
}
