/*
 * Checks the start flow, the login and certification gates on the bottom tabs, the double-back
 * exit and the crash toast, each against a fresh backend from the base class. Screens are built
 * with Robolectric and the paused main looper is idled or advanced by hand so delayed and posted
 * work runs before each assertion. Consent state lives in the preference yinsitiaokuan and
 * certification state in qiyerenzheng, and several tests set or read those to choose a path.
 */
package com.example.shendu;

import static com.example.shendu.AppHost.next;
import static com.example.shendu.AppHost.waitFor;
import static com.example.shendu.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.chaychan.library.BottomBarLayout;
import com.example.shendu.utils.Preferences;
import com.mob.MobSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

/** J1 start and consent, J9 the tabs' gates, J49 the crash guard. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithBackend {

    /**
     * Two seconds of looper time lets the splash's delayed step run, which shows the consent
     * dialog or moves on.
     */
    private Activity splashAfterDelay() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    @Test
    public void consentOnFirstStartThenTabsAndNoDialogOnSecondStart() {
        // Resets the push grant first so the later check proves that agreeing, and not an earlier
        // test, granted it.
        MobSDK.submitPolicyGrantResult(false, null);
        Activity splash = splashAfterDelay();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertFalse(MobSDK.isPolicyGranted());
        consent.findViewById(R.id.tongyi).performClick();
        assertEquals(1, Preferences.getValue("yinsitiaokuan", 0));
        assertTrue("agreeing starts push", MobSDK.isPolicyGranted());
        next(splash, Tab_BottomNavigationActivity.class);
        assertTrue(splash.isFinishing());

        // Without the reset, getLatestDialog would still return the first start's dialog and the
        // null check would fail.
        ShadowDialog.reset();
        Activity second = splashAfterDelay();
        assertNull(ShadowDialog.getLatestDialog());
        next(second, Tab_BottomNavigationActivity.class);
    }

    @Test
    public void disagreeingClosesAndKeepsAsking() {
        Activity splash = splashAfterDelay();
        // The zanbutongyi button finishes the splash, starts no screen and leaves yinsitiaokuan at
        // 0, so the next start asks again.
        ShadowDialog.getLatestDialog().findViewById(R.id.zanbutongyi).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(0, Preferences.getValue("yinsitiaokuan", 0));
    }

    @Test
    public void leavingBeforeTheDelayOpensNothing() {
        // Consent is already stored, so no dialog is involved; the back press comes before the
        // clock moves, so the delayed step must open nothing.
        Preferences.setValue("yinsitiaokuan", 1);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static void tapTab(Activity tabs, int position) {
        BottomBarLayout bar = tabs.findViewById(R.id.bbl);
        ((ViewGroup) bar).getChildAt(position).performClick();
        // Runs the click's posted main-thread work before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsOneToFourNeedLoginOnce() {
        Activity tabs = Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup().get();
        for (int tab = 1; tab <= 4; tab++) {
            tapTab(tabs, tab);
            // getNextStartedActivity consumes the recorded intent, so the following null proves
            // each tap from 1 to 4 opened the login screen exactly once.
            assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
            assertNull("the login screen starts once", shadowOf(tabs).getNextStartedActivity());
        }
    }

    @Test
    public void uncertifiedCompanyIsSentBackFromHallAndPublishing() {
        AppHost.loginAs(backend, "13800000003");
        Tab_BottomNavigationActivity tabs = Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup().get();
        // Waits until the app has stored 0 under qiyerenzheng for this account, so the tab gates
        // see the answer before any tap.
        waitFor("certification asked", () -> Preferences.getValue("qiyerenzheng", -1) == 0);
        BottomBarLayout bar = tabs.findViewById(R.id.bbl);
        for (int tab = 1; tab <= 2; tab++) {
            tapTab(tabs, tab);
            // The gate keeps the bar on tab 0 and shows the certification toast instead of
            // switching.
            assertEquals(0, bar.getCurrentItem());
            waitForToast("您未进行企业认证，请去电脑端认证再进行操作");
        }
        // Tab 4 is not gated for this account: it switches and starts no other screen.
        tapTab(tabs, 4);
        assertEquals(4, bar.getCurrentItem());
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }

    @Test
    public void certifiedCompanyOpensTheHall() {
        AppHost.loginAs(backend, "13800000001");
        Tab_BottomNavigationActivity tabs = Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup().get();
        tapTab(tabs, 1);
        assertEquals(1, ((BottomBarLayout) tabs.findViewById(R.id.bbl)).getCurrentItem());
        // Switching alone is not enough; the hall fragment must be attached and visible.
        assertTrue(tabs.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof HallFragment2 && fragment.isVisible()));
    }

    @Test
    public void doubleBackExits() {
        Activity tabs = Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup().get();
        tabs.onBackPressed();
        waitForToast("再按一次退出");
        // The first back only shows the toast; the second, with no time passing between, finishes
        // the screen.
        assertFalse(tabs.isFinishing());
        tabs.onBackPressed();
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void crashOnTheMainThreadIsReportedAndTheAppGoesOn() {
        Activity tabs = Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup().get();
        // an error that reaches no onError handler: RxJava hands it to the uncaught-exception handler on the main thread
        Observable.error(new IllegalStateException("boom")).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> { });
        waitForToast("程序发生错误");
        assertFalse(tabs.isFinishing());
        // A second toast after the crash shows the main thread still handles input.
        tabs.onBackPressed();
        waitForToast("再按一次退出");
    }
}
