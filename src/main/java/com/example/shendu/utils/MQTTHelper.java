/*
 * Holds one process-wide Paho Android MQTT client, built on the first getInstance call with that
 * call's context, client id and message callback. doConnect starts an asynchronous login with a
 * user name and password. Its success listener sets isConnected, installs an offline buffer and
 * subscribes to the given topic, so the subscription only follows a completed connect. publish and
 * disconnect act only while the isConnected flag is true; that flag is shared with the connect
 * listeners. Incoming messages go to the MqttCallback given at creation.
 */
package com.example.shendu.utils;

import android.content.Context;
import android.util.Log;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 单例实现 MQTT 帮助类
 */
public class MQTTHelper {
    private static MQTTHelper helper;
    private MqttAndroidClient mClient;
    /**
     * Set by the connect listeners and by disconnect; publish and disconnect test this flag rather
     * than the client's own state.
     */
    private boolean isConnected;
    private String mTopic;
    /**
     * Read only when the client is built, so changing it after the first getInstance call does not
     * affect the existing client.
     */
    public static String SERVER_URI = "ssl://mqtt-broker.example:8883";
    /**
     * Double-checked creation: context, clientId and callback count only on the first call, and
     * later calls return the existing helper unchanged.
     */
    public static MQTTHelper getInstance(Context context, String clientId, MqttCallback callback) {
        if (helper == null) {
            synchronized (MQTTHelper.class) {
                if (helper == null) {
                    helper = new MQTTHelper(context, clientId,callback);
                }
            }
        }
        return helper;
    }

    private void initHelp(Context context, String clientId, MqttCallback callback) {
        // Passing the application context keeps the client from holding a shorter-lived context
        // such as an Activity.
        mClient = new MqttAndroidClient(context.getApplicationContext(), SERVER_URI, clientId);

        //设置监听订阅消息的回调
        mClient.setCallback(callback);

    }

    private MQTTHelper(Context context, String clientId, MqttCallback callback) {
        initHelp(context, clientId, callback);
    }


    /**
     * 连接服务器，成功后订阅主题
     */
    public void doConnect(String userName, String password, final String topic) {
        // A repeat call while connected does nothing, so a different topic passed then is not
        // subscribed.
        if (mClient.isConnected()) return;

        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(userName);
        // password must be non-null, or toCharArray throws before any connect attempt.
        options.setPassword(password.toCharArray());
        // With auto-reconnect off and a clean session, a dropped link stays down and the broker
        // forgets subscriptions; calling doConnect again reconnects and resubscribes in onSuccess.
        options.setAutomaticReconnect(false);
        options.setCleanSession(true);
        // Both values are seconds: the connect waits up to 60 s and keep-alive pings every 60 s.
        options.setConnectionTimeout(60);
        options.setKeepAliveInterval(60);

        try {
            //异步连接，连接结果通过回调返回
            mClient.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    isConnected = true;
                    Log.d("subscribe", "onSuccess2: ");
                    // Offline buffer of up to 100 messages, kept in memory only, with the oldest
                    // not dropped when it fills.
                    DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
                    disconnectedBufferOptions.setBufferEnabled(true);
                    disconnectedBufferOptions.setBufferSize(100);
                    disconnectedBufferOptions.setPersistBuffer(false);
                    disconnectedBufferOptions.setDeleteOldestMessages(false);
                    mClient.setBufferOpts(disconnectedBufferOptions);

                    subscribeToTopic(topic);
                }

                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    isConnected = false;
                    Log.d("subscribe", "onFailure2: " + exception.getMessage() + "===exception");
                }
            });
        } catch (MqttException e) {
            // Only a synchronous failure of connect lands here, and isConnected is left unchanged.
            e.printStackTrace();
            Log.d("subscribe", "onFailure3: " + e.getMessage() + "===" + e.toString());
        }
    }

    /**
     * 订阅的监听
     */
    private void subscribeToTopic(String topic) {
        try {
            // QoS 0 means at most once delivery. The result is only logged, so a failed subscribe
            // leaves the client connected without the topic.
            mClient.subscribe(topic, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Log.d("subscribe", "onSuccess: " + asyncActionToken);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.d("subscribe", "onFailure: " + asyncActionToken);
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送消息
     */
    public void publish(String topic, MqttMessage message) {
        // Silently drops the message until a successful connect has been recorded; nothing is
        // queued by this method.
        if (mClient == null || !isConnected)
            return;

        try {
            mClient.publish(topic, message);
        } catch (MqttException e) {
            e.printStackTrace();
        }

    }

    /**
     * 断开连接
     */
    public void disconnect() {
        try {
            // If disconnect throws, the flag stays true; after a normal disconnect, publish
            // ignores calls until doConnect succeeds again.
            if (mClient != null & isConnected) {
                mClient.disconnect();
                isConnected = false;
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }




}
