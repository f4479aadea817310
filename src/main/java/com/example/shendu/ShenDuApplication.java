/*
 * Bootstraps the app process as a Tinker application-like delegate. Before creation it installs
 * multidex and Tinker. In onCreate it stores static handles to itself and the wrapped Application,
 * starts the web view, HTTP and crash tooling, sets the login flag from a stored token, and starts
 * push only when the stored "yinsitiaokuan" value is above zero. Static getters expose the
 * application, context and login/logout flags; they return null or defaults until onCreate has
 * run. SplashActivity calls initApp again after its tongyi button stores 1, so push can also start
 * later in the same process.
 */
package com.example.shendu;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.example.shendu.activity.My_Order_XiangXiActivity;
import com.example.shendu.infos.PushData;
import com.example.shendu.utils.ObjectUtils;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.ToastUtil;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.wanjian.cockroach.Cockroach;
import com.wanjian.cockroach.ExceptionHandler;
import com.ycbjie.webviewlib.utils.X5WebUtils;

import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.utils.GsonUtil;

public class ShenDuApplication extends DefaultApplicationLike   {
    private static Application instance;
    /**
     * Set once in onCreate from the stored token; after that only setIsLogin changes it.
     */
    private static boolean isLogin;
    /**
     * Starts at 1, and getLogout returns whatever setIsLogout last stored.
     */
    private static int isLogout = 1;
    private static Context mContext;
    private String TAG="MobPushLogger";
    public static Application getInstance(){
        return instance;
    }

    /**
     * Assigned in onCreate, so getThis returns null before the delegate has been created.
     */
    private static ShenDuApplication shenduApplication;

    public static ShenDuApplication getThis(){
        return shenduApplication;
    }
    public static boolean getIsLogin(){
        return isLogin;
    }
    public static void setIsLogin(boolean isLogin) {
        ShenDuApplication.isLogin = isLogin;
    } public static void setIsLogout(int isLogout) {
        ShenDuApplication.isLogout = isLogout;
    }
    public static int getLogout() {
        return isLogout;
    }
    public static Context getContext(){
        return mContext;
    }
    public ShenDuApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // The statics are assigned first so everything started below, and any callback it
        // triggers, can already reach getThis, getInstance and getContext.
        shenduApplication=this;
        instance=getApplication();
        mContext = getApplication();
        X5WebUtils.init(mContext);
        RxHttp.setDebug(true);
        RxHttpManager.init(getApplication());
        // Example: a stored token of "" gives isLogin false; any other stored string gives true.
        isLogin = !Preferences.getValue("token","").equals("");
        //重写所有的Activity异常，避免APP出现闪退
        installCockroach();
        Bugly.init(mContext, "YOUR_BUGLY_APP_ID", true);
        initApp();
    }
   @Override
   public void onBaseContextAttached(Context base) {
       // This runs before onCreate. MultiDex has to be installed here, before classes from
       // secondary dex files are loaded. Tinker is installed next so patches are in place before
       // the application code runs.
       super.onBaseContextAttached(base);
       MultiDex.install(base);
       Beta.installTinker(this);
   }

    /**
     * Forwards to the wrapped Application, because this delegate is not an Application itself.
     */
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks){
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    // 仅在用户同意隐私条款后初始化推送
    public void initApp(){
        // Example: with no stored value the default 0 leaves push off; a stored 1 calls
        // initMobPush.
        if(Preferences.getValue("yinsitiaokuan",0)>0){
            initMobPush();
        }
    }


    private void initMobPush() {
        // All push setup happens inside onComplete, after the grant result has been accepted. On
        // failure only a log line is written, and nothing retries.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void aVoid) {
                Log.d(TAG, "隐私协议授权结果提交：成功");
                String processName = getProcessName(mContext);
                // The receiver is registered only in the main process, whose name equals the
                // package name. A null from getProcessName fails this check. The registration id
                // lookup and the tags below run in every process.
                if (getApplication().getPackageName().equals(processName)) {
                    MobSDK.init(mContext);
                    MobPush.addPushReceiverInMain(mContext, new MobPushReceiver() {
                        @Override
                        public void onCustomMessageReceive(Context context, MobPushCustomMessage mobPushCustomMessage) {
                            Log.d(TAG, "onCustomMessageReceive: "+mobPushCustomMessage.toString());
                            Log.d(TAG, "onCustomMessageReceive: "+Thread.currentThread().getName() );

                        }

                        @Override
                        public void onNotifyMessageReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                            Log.d(TAG, "onNotifyMessageReceive: ");
                        }

                        @Override
                        public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                            Log.d(TAG, "onNotifyMessageOpenedReceive: "+mobPushNotifyMessage.toString());
                            Map<String, String> extrasMap = mobPushNotifyMessage.getExtrasMap();
                            // The "pushData" extra holds JSON that is parsed into PushData. An
                            // empty value, or a parse that yields an empty object, opens nothing.
                            String pushData = extrasMap.get("pushData");
                            if (ObjectUtils.isNotEmpty(pushData)){
                                PushData parsedPushData = GsonUtil.getObject(pushData, PushData.class);
                                if (ObjectUtils.isNotEmpty(parsedPushData)){
                                    Log.d(TAG, "PushData: "+parsedPushData.toString());
                                    Intent intent = new Intent(context, My_Order_XiangXiActivity.class);
                                    intent.putExtra("orderPeople",parsedPushData.getUserType());
                                    intent.putExtra("draftId",parsedPushData.getDraftId());
                                    // NEW_TASK is needed because the activity is started from the
                                    // Application context rather than from an Activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getApplication().startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void onTagsCallback(Context context, String[] strings, int i, int i1) {
                            Log.d(TAG, "onTagsCallback: "+i+"====i1=="+i1);
                        }

                        @Override
                        public void onAliasCallback(Context context, String s, int i, int i1) {
                            Log.d(TAG, "onAliasCallback: ");
                        }
                    });
                }
                // The lookup is asynchronous. Its callback logs the id and submits the grant
                // result again.
                MobPush.getRegistrationId(new MobPushCallback<String>() {
                    @Override
                    public void onCallback(String s) {
                        Log.d(TAG, "RegistrationId: "+s);
                        MobSDK.submitPolicyGrantResult(true, null);
                    }
                });
                // When a corpId is stored, cleanTags runs before addTags so earlier tags are
                // cleared and the current corpId is added as a tag.
                String corpId = Preferences.getValue("corpId", "");
                if (ObjectUtils.isNotEmpty(corpId)){
                    MobSDK.submitPolicyGrantResult(true, null);
                    Log.d(TAG, "initMobPush: "+corpId);
                    MobPush.cleanTags();
                    MobPush.addTags(new String[]{corpId});
                }

            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.d(TAG, "隐私协议授权结果提交：失败");
            }
        });
    }

    /**
     * Matches Process.myPid against the running processes. Returns null when the list is null or
     * when no entry with that pid has a non-null name.
     */
    private String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processInfo.pid == Process.myPid() && processInfo.processName != null) {
                return processInfo.processName;
            }
        }
        return null;
    }


    private void installCockroach() {
        Cockroach.install(mContext, new ExceptionHandler() {
            @Override
            protected void onUncaughtExceptionHappened(Thread thread, Throwable throwable) {
                throwable.printStackTrace();
                CrashReport.postCatchedException(throwable);
                new Handler(Looper.getMainLooper()).post(() ->
                        ToastUtil.showToast("程序发生错误"));
            }

            @Override
            protected void onBandageExceptionHappened(Throwable throwable) {
                //收集信息
                throwable.printStackTrace();
                CrashReport.postCatchedException(throwable);
                new Handler(Looper.getMainLooper()).post(() ->
                        ToastUtil.showToast("程序发生错误"));
            }

            @Override
            protected void onEnterSafeMode() {
            }

            // This field initialiser runs when the handler object is built, which is before
            // Cockroach.install receives it. It therefore keeps the default handler that was in
            // place before installation.
            private Thread.UncaughtExceptionHandler sysExcepHandler = Thread.getDefaultUncaughtExceptionHandler();

            @Override
            protected void onMayBeBlackScreen(Throwable e) {
                Thread thread = Looper.getMainLooper().getThread();
                e.printStackTrace();
                CrashReport.postCatchedException(e);
                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + thread + "<---", e);
                sysExcepHandler.uncaughtException(thread, new RuntimeException("black screen"));
            }

        });
    }
}
