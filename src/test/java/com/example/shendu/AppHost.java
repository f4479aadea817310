package com.example.shendu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManagerGlobal;

import com.example.shendu.base.BaseUrl;
import com.example.shendu.utils.Preferences;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** What the tests share: the stand-in backend the app talks to, a logged-in user, and waiting for the app. */
public final class AppHost {

    /** The addresses on outside hosts that the jobs call, as the app names them: the margin gateway and the agreement PDFs. */
    private static final String GET_MARGIN = BaseUrl.GET_MARGIN, ZHU_CE_XIE_YI = BaseUrl.ZhuCeXieYi,
            PDF_FEN_BAO_FU_WU_XIE_YI = BaseUrl.PDFFenBaoFuWuXieYi;

    private AppHost() {
    }

    /** Points the app at the stand-in backend: its base address, and each outside host's address, keeping its path. */
    public static void pointAppAt(Backend backend) {
        BaseUrl.baseUrl = backend.url();
        BaseUrl.GET_MARGIN = backend.url() + URI.create(GET_MARGIN).getRawPath();
        BaseUrl.ZhuCeXieYi = backend.url() + URI.create(ZHU_CE_XIE_YI).getRawPath();
        BaseUrl.PDFFenBaoFuWuXieYi = backend.url() + URI.create(PDF_FEN_BAO_FU_WU_XIE_YI).getRawPath();
    }

    /**
     * Starts a fresh stand-in backend, points the app at it and forgets the previous test's stored preferences and the
     * event subscribers of its screens.
     */
    public static Backend startBackend() throws Exception {
        for (String name : new String[]{"sharedPreferences", "editor"}) {
            Field field = Preferences.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field events = EventBus.class.getDeclaredField("defaultInstance");
        events.setAccessible(true);
        events.set(null, null);
        Backend backend = Backend.start(0);
        pointAppAt(backend);
        return backend;
    }

    /** Stores what a login through the app would store for this seeded user, with a token the backend knows. */
    public static void loginAs(Backend backend, String mobile) {
        JsonObject user = backend.find("users", "mobile", mobile);
        JsonObject corp = backend.find("corps", "id", user.get("corpId").getAsString());
        Preferences.setValue("token", backend.login(user));
        Preferences.setValue("mobile", mobile);
        Preferences.setValue("corpId", corp.get("id").getAsString());
        Preferences.setValue("corpName", corp.get("corpName").getAsString());
        Preferences.setValue("inviteCode", user.get("inviteCode").getAsString());
        Preferences.setValue("qiyerenzheng", corp.get("status").getAsInt() == 0 ? 0 : 1);
        Preferences.setValue("yinsitiaokuan", 1);
    }

    /** Runs the main looper, letting the app's background requests answer, until the condition holds (5 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        RuntimeException notYet = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) return;
            } catch (RuntimeException e) {
                notYet = e; // the screen is not built that far yet
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("waited in vain for " + what, notYet);
    }

    /** Waits for the latest toast to say text. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity that from started next, of the expected class, created and shown as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Closes every window the test left open, as Android does when screens go, so no late layout of theirs runs in the next test. */
    public static void closeScreens() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) windows.removeView(windows.getRootView(name), true);
    }
}
