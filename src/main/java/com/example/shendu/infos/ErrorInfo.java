/*
 * Turns a Throwable from a network call into an error code and a user-facing message, then passes
 * that message to Tip.show. The constructor picks the message once, by testing the exception type
 * in a fixed order where the first match wins. The show variants reuse that message and fall back
 * to the throwable's own message, a given default or a string resource when it is empty.
 */
package com.example.shendu.infos;

import android.text.TextUtils;

import com.example.shendu.R;
import com.example.shendu.ShenDuApplication;
import com.example.shendu.response.ExceptionHelper;
import com.example.shendu.response.Tip;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

public class ErrorInfo {

    private Throwable throwable;
    private int errorCode;
    private String errorMsg;


    /**
     * throwable must be non-null: with null, every instanceof test fails and the final branch
     * calls getMessage on it. errorCode is set only in the ParseException branch and stays 0
     * otherwise.
     */
    public ErrorInfo(Throwable throwable) {
        this.throwable = throwable;
        String err;
        if (this.throwable instanceof UnknownHostException) {
            //网络连接异常
            if (!ExceptionHelper.isNetworkConnected(ShenDuApplication.getInstance())) {
                //没有网络
                err = getString(R.string.network_error);
            } else {
                //不能连接到服务器
                err = getString(R.string.notify_no_network);
            }
        } else if (this.throwable instanceof SocketTimeoutException || this.throwable instanceof TimeoutException) {
            //连接超时
            err = getString(R.string.time_out_please_try_again_later);
        } else if (this.throwable instanceof ConnectException) {
            //服务器异常
            err = getString(R.string.esky_service_exception);
        } else if (this.throwable instanceof HttpStatusCodeException) { //Http状态码异常
            if ("416".equals(this.throwable.getLocalizedMessage())) {
                err = "请求范围不符合要求";
            } else {
                err = this.throwable.getMessage();
            }
        } else if (this.throwable instanceof JsonSyntaxException) {
            err = "数据解析失败,请稍后再试";
        } else if (this.throwable instanceof ParseException) {
            // The localized message is taken as the numeric code, so it must be a decimal integer
            // string, or parseInt throws NumberFormatException out of the constructor. For
            // example, a localized message "401" with an empty message gives errorCode 401 and
            // errorMsg "401".
            String errCode = this.throwable.getLocalizedMessage();
            this.errorCode = Integer.parseInt(errCode);
            err = this.throwable.getMessage();
            if (TextUtils.isEmpty(err)) {
                err = errCode;
            }
        } else {
            err = this.throwable.getMessage();
        }

        this.errorMsg = err;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Always returns true. errorMsg can be empty here when the chosen branch produced an empty or
     * null message.
     */
    public boolean show() {
        String err = errorMsg;
        if (TextUtils.isEmpty(err)) {
            err = throwable.getMessage();
        }
            Tip.show(err);
        return true;
    }
    public boolean show(String defaultMsg) {
        String err = errorMsg;
        if (TextUtils.isEmpty(err)) {
            err = defaultMsg;
        }

            Tip.show(err);
        return true;
    }

    public boolean show(int resId) {
        String err = errorMsg;
        if (TextUtils.isEmpty(err)) {
            err = ShenDuApplication.getInstance().getString(resId);
        }
            Tip.show(err);
        return true;
    }

    public String getString(int resId) {
        return ShenDuApplication.getInstance().getString(resId);
    }
}
