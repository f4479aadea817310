/*
 * Robolectric tests that start the app's activities against the backend fake inherited as
 * `backend`, and check four flows: the update download and install, the red packet dialogs, push
 * notifications opening an order, and the MQTT helper against a local TLS broker. Each test first
 * edits the JSON in `backend.data` or its lists, then builds an activity, then waits for the
 * resulting dialog, toast or started intent. Dialogs are found by scanning Robolectric's
 * shown-dialog list. `idle` advances the main looper's fake clock, while `settle` and `waitFor`
 * wait in real time so that replies arriving off the main thread can land.
 */
package com.example.shendu;

import static com.example.shendu.AppHost.next;
import static com.example.shendu.AppHost.waitFor;
import static com.example.shendu.AppHost.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.shendu.activity.My_Order_XiangXiActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.utils.FileUtil;
import com.example.shendu.utils.MQTTHelper;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.event.EventBusUtil;
import com.example.shendu.widget.HBDialog;
import com.example.shendu.widget.update.UpdateDialog;
import com.example.shendu.widget.update.UpdateProgressView;
import com.google.gson.JsonObject;
import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushNotifyMessage;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import backend.Backend;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthorizatorPolicy;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

/** J10 update and install, J11 red packet, J12 push to the order detail, J48 the MQTT helper. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest extends WithBackend {

    /**
     * Granted on the shadow application before the update flow writes the downloaded package; the
     * red packet test grants the same permission by its literal string.
     */
    private static final String STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    /**
     * The Robolectric application, used for granting permissions, querying the media store and
     * reading the queue of started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Rewrites the version record the backend serves, so it has to run before the activity that
     * checks for updates is built. For example, `offerVersion(210704, 0)` offers an optional
     * update whose download URL points at the backend's own `/files/shendu.apk`, which is served
     * from the `serviceFiles` entry that the first test compares against.
     */
    private void offerVersion(int version, int forced) {
        JsonObject v = backend.data.getAsJsonObject("version");
        v.addProperty("version", version);
        v.addProperty("forcedUpdating", forced);
        v.addProperty("downloadUrl", backend.url() + "/files/shendu.apk");
    }

    /**
     * Polls until some showing dialog contains a view with `id`. The one-element array lets the
     * lambda hand the match back, and if several dialogs match, the last one in the shown list
     * wins.
     */
    private static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        waitFor("a dialog with " + id, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The showing dialog of this class, or null. */
    private static Dialog showing(Class<? extends Dialog> type) {
        // Returns the first match in shown order without waiting, so callers use `settle` first
        // when they check that nothing appeared.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return d;
        }
        return null;
    }

    /**
     * Runs main-looper tasks due within `millis` of fake time; no wall-clock time passes, so
     * network replies from other threads may still be pending.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the app's requests answer for a while (real time), for checking that nothing shows. */
    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor("time", () -> System.currentTimeMillis() >= end);
    }

    /**
     * Reads a private field declared directly on `type` (inherited fields are not found); `owner`
     * is null for static fields, as with the push SDK's `tags`.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void updateDownloadsThePackageAndHandsItToTheInstaller() throws Exception {
        // 210704 with forced 0 is an optional offer, so the dialog keeps its close button.
        offerVersion(210704, 0);
        shadowOf(app).grantPermissions(STORAGE);
        Activity tabs = Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup().get();
        Dialog update = dialogWith(R.id.btn_update);
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());

        update.findViewById(R.id.btn_update).performClick();
        // Lets the click's posted work run so the title switches to the in-progress text.
        idle(300);
        assertEquals("正在更新中...", ((TextView) update.findViewById(R.id.update_title)).getText().toString());
        ViewGroup container = update.findViewById(R.id.update_container);
        // The progress view is taken by position, as the second-to-last child of the container, so
        // changing the layout's child order breaks this lookup.
        UpdateProgressView progress = (UpdateProgressView) container.getChildAt(container.getChildCount() - 2);
        // The download goes to the real backend over the network, so this waits in real time until
        // the install intent is queued.
        waitFor("the installer", () -> shadowOf(tabs).peekNextStartedActivity() != null);

        // The view's private `progress` field must reach 100 before the installer is started.
        assertEquals(100, field(progress, UpdateProgressView.class, "progress"));
        assertFalse(update.isShowing());
        Intent install = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over as a content URI from the app's file provider; without the
        // read-grant flag, the installer could not open it.
        assertEquals("com.example.shendu.fileProvider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The bytes the backend served, decoded from base64, must equal the saved `update.apk`
        // byte for byte.
        byte[] served = Base64.getDecoder().decode(backend.data.getAsJsonObject("serviceFiles").get("shendu.apk").getAsString());
        assertArrayEquals(served, Files.readAllBytes(new File(FileUtil.getExternalFilesDir(app), "update.apk").toPath()));
    }

    @Test
    public void newerVersionIsOfferedOnceADayUnlessForced() {
        offerVersion(210704, 0);
        Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup();
        // Closing the optional offer must keep it from showing again later the same day.
        dialogWith(R.id.btn_update).findViewById(R.id.btn_close).performClick();
        assertNull(showing(UpdateDialog.class));
        Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup();
        // Absence cannot be polled for, so the test waits a full second of real time for the
        // version reply before asserting.
        settle(1000);
        assertNull("second start the same day", showing(UpdateDialog.class));

        // Forced 1 overrides the once-a-day rule for the same version.
        offerVersion(210704, 1);
        Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup();
        Dialog forced = dialogWith(R.id.btn_update);
        assertEquals(android.view.View.GONE, forced.findViewById(R.id.btn_close).getVisibility());
        // Back presses are ignored while the update is forced, and the close button is hidden.
        forced.onBackPressed();
        assertTrue(forced.isShowing());

        // Dismissed so that `showing` cannot find this dialog in the next check.
        forced.dismiss();
        // 210703 counts as not newer, while 210704 above was offered, so even a forced flag shows
        // nothing.
        offerVersion(210703, 1);
        Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup();
        settle(1000);
        assertNull("not newer", showing(UpdateDialog.class));
    }

    private void openRedPacketWindow() {
        // The pattern has no zone, so the times are written in local time; the window runs from
        // one hour before now to one hour after, which puts now inside it.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        JsonObject time = backend.data.getAsJsonObject("hbTime");
        time.addProperty("startTime", format.format(new Date(System.currentTimeMillis() - 3600_000)));
        time.addProperty("endTime", format.format(new Date(System.currentTimeMillis() + 3600_000)));
    }

    @Test
    public void redPacketAfterLoginIsTakenWithItsQrCode() throws Exception {
        openRedPacketWindow();
        Activity tabs = Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup().get();
        ((ViewGroup) tabs.findViewById(R.id.bbl)).getChildAt(4).performClick();
        Activity login = next(tabs, LoginActivity.class);
        ((EditText) login.findViewById(R.id.userName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.Psd)).setText("abc12345");
        SeekBar slider = login.findViewById(R.id.seekBar);
        // Moving the slider to its maximum completes the slide check that the login button needs.
        slider.setProgress(slider.getMax());
        login.findViewById(R.id.login_btn).performClick();

        dialogWith(R.id.hb_start).findViewById(R.id.hb_start).performClick();
        Dialog got = dialogWith(R.id.hb_qr);
        assertEquals("喜提168元现金红包", ((TextView) got.findViewById(R.id.title)).getText().toString());
        assertNotNull(((ImageView) got.findViewById(R.id.hb_qr)).getDrawable());
        // The backend records the take under the logged-in mobile and removes that packet from its
        // pool, leaving one.
        JsonObject taken = backend.list("hbTaken").get(0).getAsJsonObject();
        assertEquals("13800000001", taken.get("mobile").getAsString());
        assertEquals(1, backend.list("hbPackets").size());

        // saving the QR code puts a JPEG of it into the gallery
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        got.findViewById(R.id.hb_save).performClick();
        waitForToast("图片已保存至手机相册");
        // The first image row in the media store must decode as a bitmap, which shows that real
        // image bytes were written.
        try (android.database.Cursor saved = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null)) {
            assertTrue(saved.moveToFirst());
            long id = saved.getLong(saved.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            android.net.Uri uri = android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            assertNotNull(android.graphics.BitmapFactory.decodeStream(app.getContentResolver().openInputStream(uri)));
        }
    }

    /**
     * Dismisses every shown dialog so that only a new red packet dialog can be returned. It then
     * logs in, starts the tab activity, posts the `login_success` event that starts the red packet
     * check, and waits a second of real time. It returns the showing `HBDialog`, or null.
     */
    private Dialog afterLoginOf(String mobile) {
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        AppHost.loginAs(backend, mobile);
        Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup();
        EventBusUtil.postString("login_success");
        settle(1000);
        return showing(HBDialog.class);
    }

    @Test
    public void redPacketRulesOutsideTheWindowTakenTwiceUncertifiedAndNoneLeft() {
        // With the backend's default time window, which has not been opened here, no dialog
        // appears.
        assertNull("outside the window", afterLoginOf("13800000001"));

        openRedPacketWindow();
        // Moves a packet into the taken list under the same mobile, so this user has already taken
        // one and only a toast appears.
        backend.list("hbTaken").add(backend.list("hbPackets").remove(0));
        backend.list("hbTaken").get(0).getAsJsonObject().addProperty("mobile", "13800000001");
        afterLoginOf("13800000001");
        waitForToast("您已领取过红包");

        // This mobile belongs to a company the backend data treats as uncertified, and no dialog
        // shows for it.
        assertNull("an uncertified company takes no part", afterLoginOf("13800000003"));

        // Removing another packet leaves nothing to take, so the dialog shows the sold-out message
        // in `hb_msg`.
        backend.list("hbPackets").remove(0);
        Dialog error = afterLoginOf("13800000002");
        assertEquals("红包已被抢完", ((TextView) error.findViewById(R.id.hb_msg)).getText().toString());
    }

    @Test
    public void redPacketThatCannotBeTakenSaysWhyAndStopsTheSpinner() {
        openRedPacketWindow();
        // The status check now answers with code 500 and a message; the toast must show that
        // message.
        backend.route(BaseUrl.CHECK_HB_STATUS, true, r -> Backend.envelope(500, "红包服务繁忙"));
        afterLoginOf("13800000001").findViewById(R.id.hb_start).performClick();
        waitForToast("红包服务繁忙");
        // The latest dialog must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void pushAfterConsentTagsTheCompanyAndOpensTheOrderForItsSide() throws Exception {
        AppHost.loginAs(backend, "13800000001");
        // The preference value 0 together with a withheld SDK grant makes the splash screen ask
        // for consent.
        Preferences.setValue("yinsitiaokuan", 0);
        MobSDK.submitPolicyGrantResult(false, null);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the splash screen's delay so the consent dialog is shown.
        idle(2000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tongyi).performClick();
        next(splash, Tab_BottomNavigationActivity.class);
        assertTrue(MobSDK.isPolicyGranted());
        // After consent, the push SDK's static tag set holds just the logged-in company's id.
        assertEquals(Collections.singleton("c1"), field(null, MobPush.class, "tags"));

        // Cleared so that the next read sees only activities started by the push.
        shadowOf(app).clearNextStartedActivities();
        // A notification without `pushData` in its extras opens nothing.
        MobPush.notificationOpened(new MobPushNotifyMessage("公告", "系统维护", null));
        idle(100);
        assertNull("no pushData, nothing opens", shadowOf(app).getNextStartedActivity());

        HashMap<String, String> extras = new HashMap<>();
        // `userType` buyer and `draftId` d1 become the `orderPeople` and `draftId` extras of the
        // order detail intent.
        extras.put("pushData", "{\"messageType\":\"1\",\"draftStatus\":\"20\",\"userType\":\"buyer\",\"openMargin\":\"0\",\"draftId\":\"d1\"}");
        MobPush.notificationOpened(new MobPushNotifyMessage("订单", "您有新的订单", extras));
        idle(100);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, My_Order_XiangXiActivity.class), detail.getComponent());
        assertEquals("buyer", detail.getStringExtra("orderPeople"));
        assertEquals("d1", detail.getStringExtra("draftId"));
        Activity order = Robolectric.buildActivity(My_Order_XiangXiActivity.class, detail).setup().get();
        // The buyer's side of the order detail shows the paid-amount label in this field.
        waitFor("the buyer's order detail", () -> "实付金额".equals(((TextView) order.findViewById(R.id.shifuOrdaozhang)).getText().toString()));
    }

    @Test
    public void mqttHelperConnectsSubscribesReceivesPublishesAndDisconnects() throws Exception {
        int port;
        // Binds port 0 to get a free port from the system, then closes the socket so the broker
        // can take that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // the broker takes TLS only, with a certificate for localhost that this run makes and trusts
        File keys = new File(System.getProperty("java.io.tmpdir"), "mqtt-broker-" + port + ".jks");
        // Removes any keystore left from an earlier run, because `keytool` fails if the alias
        // already exists.
        keys.delete();
        // Creates a self-signed RSA key for localhost, valid for two days; exit code 0 means the
        // keystore was written.
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
                "-alias", "broker", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "2",
                "-keystore", keys.getPath(), "-storetype", "JKS", "-storepass", "secret", "-keypass", "secret").inheritIO().start().waitFor());
        // Makes the JVM's default trust store the same keystore, so the client's TLS handshake
        // accepts the self-signed certificate.
        System.setProperty("javax.net.ssl.trustStore", keys.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        Properties config = new Properties();
        config.setProperty("host", "localhost");
        // Disables the plain port so that only TLS connections reach the broker.
        config.setProperty("port", "disabled");
        config.setProperty("ssl_port", String.valueOf(port));
        config.setProperty("jks_path", keys.getAbsolutePath());
        config.setProperty("key_store_type", "jks");
        config.setProperty("key_store_password", "secret");
        config.setProperty("key_manager_password", "secret");
        // With anonymous access off, every connection goes through the authenticator passed at
        // startup, which accepts only user `app` with password `secret`.
        config.setProperty("allow_anonymous", "false");
        config.setProperty("telemetry_enabled", "false");
        config.setProperty("persistence_enabled", "false");
        List<String> atBroker = Collections.synchronizedList(new ArrayList<>());
        // Records each connect as "connect <user>" and each publish as "topic:payload" in
        // `atBroker`, for the waits below.
        AbstractInterceptHandler seen = new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "test";
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }

            @Override
            public void onConnect(InterceptConnectMessage msg) {
                atBroker.add("connect " + msg.getUsername());
            }

            @Override
            public void onPublish(InterceptPublishMessage msg) {
                atBroker.add(msg.getTopicName() + ":" + msg.getPayload().toString(StandardCharsets.UTF_8));
            }
        };
        IAuthorizatorPolicy anyTopic = new IAuthorizatorPolicy() {
            @Override
            public boolean canWrite(io.moquette.broker.subscriptions.Topic topic, String user, String client) {
                return true;
            }

            @Override
            public boolean canRead(io.moquette.broker.subscriptions.Topic topic, String user, String client) {
                return true;
            }
        };
        // Starts the broker with the recorded handlers, the password check and a policy that
        // allows every topic for reading and writing.
        Server broker = new Server();
        broker.startServer(new MemoryConfig(config), Collections.singletonList(seen), null,
                (client, user, password) -> "app".equals(user) && password != null && "secret".equals(new String(password)), anyTopic);
        try {
            // the manifest's MqttService, bound as Android would bind it
            MqttService service = Robolectric.setupService(MqttService.class);
            // Maps `bindService` for `MqttService` to this service's binder, so the helper's
            // client binds the way it would on a device.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), service.onBind(new Intent()));
            assertTrue(MQTTHelper.SERVER_URI.startsWith("ssl://"));
            // Checks that the default URI uses TLS, then points the helper at the local broker.
            MQTTHelper.SERVER_URI = "ssl://localhost:" + port;
            List<String> arrived = Collections.synchronizedList(new ArrayList<>());
            MQTTHelper helper = MQTTHelper.getInstance(app, "shendu-test", new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    arrived.add(topic + ":" + new String(message.getPayload(), StandardCharsets.UTF_8));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });

            // Published before any connection, this message must never reach the broker, as
            // checked after the later publish.
            helper.publish("corp/c1", new MqttMessage("ignored".getBytes(StandardCharsets.UTF_8)));
            helper.doConnect("app", "secret", "corp/c1");
            waitFor("the connection with the user the broker checked", () -> atBroker.contains("connect app"));
            // Publishes again on each poll, because messages at most once are dropped until the
            // subscription exists.
            waitFor("the subscription", () -> {
                broker.internalPublish(MqttMessageBuilders.publish().topicName("corp/c1").qos(MqttQoS.AT_MOST_ONCE)
                        .payload(Unpooled.copiedBuffer("报价更新", StandardCharsets.UTF_8)).build(), "test");
                return !arrived.isEmpty();
            });
            assertEquals("corp/c1:报价更新", arrived.get(0));

            helper.publish("corp/c1", new MqttMessage("已读".getBytes(StandardCharsets.UTF_8)));
            waitFor("the publish", () -> atBroker.contains("corp/c1:已读"));
            assertFalse(atBroker.contains("corp/c1:ignored"));

            helper.disconnect();
            // After the disconnect, the broker lists no connected clients.
            waitFor("the disconnect", () -> broker.listConnectedClients().isEmpty());
        } finally {
            // Only the trust store path is cleared; the password and type properties stay set for
            // the rest of the run.
            System.clearProperty("javax.net.ssl.trustStore");
            broker.stopServer();
        }
    }
}
