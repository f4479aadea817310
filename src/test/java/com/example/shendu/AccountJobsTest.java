/*
 * Robolectric tests that drive the account screens as a user would, through the tabs, typed
 * fields, taps and the slide check, against the backend from WithBackend. They then check toasts,
 * which screen starts next, what Preferences holds and what the backend stored. Helpers type text,
 * tap and drain the main looper, open the login or settings screen, and wait for a sent code,
 * which the backend keeps in codes. The tests rely on seeded data: PHONE with password abc12345 in
 * corp c1, and 13800000002, whose switch settings are stored under corp c2.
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
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.chaychan.library.BottomBarLayout;
import com.example.shendu.activity.AboutWeActivity;
import com.example.shendu.activity.ForgetPswActivity;
import com.example.shendu.activity.GengHuanPhoneNumberActivity;
import com.example.shendu.activity.XiuGaiPswActivity;
import com.example.shendu.activity.YaoQingActivity;
import com.example.shendu.activity.setting.SettingActivity;
import com.example.shendu.activity.setting.SettingMessageActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.utils.Preferences;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;

import backend.Backend;

/** J2 log in, J3 register, J4 reset a forgotten password, J5 change password, J6 change phone, J7 settings, J8 switches. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends WithBackend {

    /**
     * Seeded user: logs in with abc12345, belongs to corp c1 and shows as 138****0001 when masked.
     */
    private static final String PHONE = "13800000001";

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Work posted to the main looper, such as ToastUtil's posts from background threads, runs
        // only when idle() drains it, so each tap is followed by a drain before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void slide(Activity a) {
        SeekBar bar = a.findViewById(R.id.seekBar);
        // Setting the bar to its maximum completes the slide check; without it, login and register
        // stop at 请滑动验证！.
        bar.setProgress(bar.getMax());
    }

    /** The login screen as the tabs open it for a user who is not logged in. */
    private LoginActivity loginFromTabs() {
        // setup() takes the tabs through create, start and resume. Clicking the fifth tab (index
        // 4) while logged out starts LoginActivity, which next then returns.
        Tab_BottomNavigationActivity tabs = Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup().get();
        ((ViewGroup) tabs.findViewById(R.id.bbl)).getChildAt(4).performClick();
        return next(tabs, LoginActivity.class);
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.userName, phone);
        type(login, R.id.Psd, password);
        slide(login);
        tap(login, R.id.login_btn);
    }

    private void assertLogsIn(String phone, String password) {
        LoginActivity login = loginFromTabs();
        logIn(login, phone, password);
        // The login answer arrives asynchronously, so the test waits for the toast before checking
        // what was stored.
        waitForToast("恭喜您，登录成功");
        // A completed login stores the mobile and finishes the login screen.
        assertEquals(phone, Preferences.getValue("mobile", ""));
        assertTrue(login.isFinishing());
    }

    private SettingActivity settings(String phone) {
        // The logged-in state is set up before the tabs are built, so the fifth tab opens the
        // account page, where my_shezhi is tapped, instead of starting LoginActivity.
        AppHost.loginAs(backend, phone);
        Tab_BottomNavigationActivity tabs = Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup().get();
        ((ViewGroup) tabs.findViewById(R.id.bbl)).getChildAt(4).performClick();
        // Drains the tab switch before my_shezhi is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(tabs, R.id.my_shezhi);
        return next(tabs, SettingActivity.class);
    }

    /** The forgot-password screen, from the login screen, after it has sent a code to PHONE. */
    private static Activity forgotPassword(LoginActivity login) {
        tap(login, R.id.fogPsw);
        return next(login, ForgetPswActivity.class);
    }

    /**
     * The tap on the code button followed by sentCode leaves a code for PHONE in backend.codes.
     */
    private Activity forgotPasswordWithCodeSent() {
        Activity forget = forgotPassword(loginFromTabs());
        type(forget, R.id.userName, PHONE);
        tap(forget, R.id.tvVerCodeBtn);
        sentCode(PHONE);
        return forget;
    }

    private Activity phoneChange() {
        SettingActivity settings = settings(PHONE);
        tap(settings, R.id.st_change_phone);
        return next(settings, GengHuanPhoneNumberActivity.class);
    }

    /**
     * Waiting for the success toast first means the backend has handled the request and codes
     * holds the code when it is read.
     */
    private String sentCode(String phone) {
        waitForToast("验证码发送成功");
        return backend.codes.get(phone);
    }

    @Test
    public void j2LogInChecksFieldsRefusesWrongPasswordAndStoresTheUser() {
        LoginActivity login = loginFromTabs();
        // Each tap of login_btn stops at the first failing check: empty phone, a ten-digit phone,
        // empty password, then the slide not done.
        tap(login, R.id.login_btn);
        waitForToast("请输入手机号");
        type(login, R.id.userName, "1380000000");
        tap(login, R.id.login_btn);
        waitForToast("请输入正确的手机号");
        type(login, R.id.userName, PHONE);
        tap(login, R.id.login_btn);
        waitForToast("请输入密码");
        type(login, R.id.Psd, "abc12345");
        tap(login, R.id.login_btn);
        waitForToast("请滑动验证！");

        // A wrong password keeps the screen open and stores no token.
        logIn(login, PHONE, "wrong-password");
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(Preferences.getValue("token", null));

        type(login, R.id.Psd, "abc12345");
        tap(login, R.id.login_btn);
        waitForToast("恭喜您，登录成功");
        assertTrue(login.isFinishing());
        // Success finishes with RESULT_OK and stores the token the backend issued for PHONE, along
        // with corp id, company name, invite code and client manager.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(PHONE, backend.tokens.get(Preferences.getValue("token", "")));
        assertEquals("c1", Preferences.getValue("corpId", ""));
        assertEquals("上海申度贸易有限公司", Preferences.getValue("corpName", ""));
        assertEquals("SD0001", Preferences.getValue("inviteCode", ""));
        assertEquals("王经理", Preferences.getValue("clientManager", ""));
    }

    @Test
    public void j3RegisterWithCodeThenLogIn() {
        String phone = "13900000009";
        LoginActivity login = loginFromTabs();
        tap(login, R.id.register);
        Activity register = next(login, RegisterActivity.class);
        type(register, R.id.userName, PHONE);
        // PHONE is already registered, so the code request is refused and no code is issued.
        tap(register, R.id.tvVerCodeBtn);
        waitForToast("手机号已在其他平台注册，请登录！");
        assertFalse(backend.codes.containsKey(PHONE));

        type(register, R.id.userName, phone);
        tap(register, R.id.tvVerCodeBtn);
        String code = sentCode(phone);
        TextView codeButton = register.findViewById(R.id.tvVerCodeBtn);
        // After a code is sent, the button shows the countdown text and is disabled.
        assertTrue(codeButton.getText().toString().endsWith("s后重新获取"));
        assertFalse(codeButton.isEnabled());

        type(register, R.id.Psd, "new12345");
        type(register, R.id.verificationCode, code);
        type(register, R.id.inCode, "SD0002");
        tap(register, R.id.reg_btn);
        // With the agreement box unchecked and no slide done, register refuses with one toast per
        // missing step, in turn.
        waitForToast("请勾选阅读协议！");
        ((CheckBox) register.findViewById(R.id.checkBox)).setChecked(true);
        tap(register, R.id.reg_btn);
        waitForToast("请滑动验证！");
        slide(register);
        tap(register, R.id.reg_btn);
        waitForToast("注册完成，请登录！");
        next(register, LoginActivity.class);
        assertTrue(register.isFinishing());
        // The code typed in inCode is stored on the new user as invitedBy.
        assertEquals("SD0002", backend.find("users", "mobile", phone).get("invitedBy").getAsString());

        // The new account logs in from a fresh login screen.
        assertLogsIn(phone, "new12345");
    }

    @Test
    public void j4ResetForgottenPasswordThenLogInWithIt() {
        Activity forget = forgotPasswordWithCodeSent();
        String code = backend.codes.get(PHONE);
        type(forget, R.id.verificationCode, code);
        type(forget, R.id.Psd, "reset123");
        // Different passwords first, so the mismatch toast is seen before any reset.
        type(forget, R.id.psw_2, "reset124");
        tap(forget, R.id.retrieve_btn);
        waitForToast("两次密码不一致");
        type(forget, R.id.psw_2, "reset123");
        tap(forget, R.id.retrieve_btn);
        waitForToast("重置密码完成，请登录！");
        next(forget, LoginActivity.class);
        assertTrue(forget.isFinishing());

        // Logging in with the new password shows the reset was stored.
        assertLogsIn(PHONE, "reset123");
    }

    @Test
    public void j5ChangePasswordFromSettingsLogsOutAndTheNewOneWorks() {
        SettingActivity settings = settings(PHONE);
        tap(settings, R.id.st_change_pwd);
        Activity change = next(settings, XiuGaiPswActivity.class);
        // The screen shows the logged-in phone, and the code is sent to it.
        assertEquals(PHONE, ((TextView) change.findViewById(R.id.phoneNumber)).getText().toString());
        tap(change, R.id.getVerCode);
        String code = sentCode(PHONE);
        type(change, R.id.et_VerCode, code);
        type(change, R.id.new_psw, "chg12345");
        type(change, R.id.new_psw2, "chg12345");
        tap(change, R.id.tijiao);
        waitForToast("密码修改成功！");
        next(change, LoginActivity.class);
        // Changing the password clears the token, so the user must log in again.
        assertNull(Preferences.getValue("token", null));

        assertLogsIn(PHONE, "chg12345");
    }

    @Test
    public void j6ChangePhoneFromSettingsThenOnlyTheNewNumberLogsIn() {
        String phone = "13900000010";
        Activity change = phoneChange();
        assertEquals(PHONE, ((TextView) change.findViewById(R.id.old_phone_number)).getText().toString());
        type(change, R.id.new_phoneNumber, phone);
        tap(change, R.id.huoquyanzhengma_btn);
        String code = sentCode(phone);
        type(change, R.id.genghuanPNum_psw, "abc12345");
        type(change, R.id.yanzhengma, code);
        tap(change, R.id.tijiao);
        waitForToast("手机号更换成功，请重新登录");
        // Login is started with extra type 1, and the stored mobile is cleared.
        Intent login = shadowOf(change).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("type", 0));
        assertNull(Preferences.getValue("mobile", null));

        // The old number no longer logs in; the new one does, with the same password.
        LoginActivity old = loginFromTabs();
        logIn(old, PHONE, "abc12345");
        waitForToast("账号或密码错误");
        assertLogsIn(phone, "abc12345");
    }

    @Test
    public void j7SettingsShowTheMaskedPhoneOpenTheirRowsAndLogOut() {
        SettingActivity settings = settings(PHONE);
        // The row's content field is read by reflection; the middle four digits of the phone are
        // masked.
        assertEquals("138****0001", ReflectionHelpers.getField(settings.findViewById(R.id.st_change_phone), "content"));
        Object[][] rows = {{R.id.st_change_phone, GengHuanPhoneNumberActivity.class}, {R.id.st_change_pwd, XiuGaiPswActivity.class},
                {R.id.st_switch, SettingMessageActivity.class}, {R.id.st_invite, YaoQingActivity.class}, {R.id.st_about, AboutWeActivity.class}};
        // getNextStartedActivity consumes each intent, so every row is checked against the one
        // intent its own tap started.
        for (Object[] row : rows) {
            tap(settings, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }

        tap(settings, R.id.tuichu);
        // Confirming the logout dialog clears token and corpId and starts login with type 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter).performClick();
        assertNull(Preferences.getValue("token", null));
        assertNull(Preferences.getValue("corpId", null));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("type", 0));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void j8SwitchesLoadTheSavedStateAndSaveOnLeaving() {
        SettingActivity settings = settings("13800000002");
        tap(settings, R.id.st_switch);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // The started intent is replayed into a controller, so the test can pause the screen
        // later.
        ActivityController<SettingMessageActivity> controller = Robolectric.buildActivity(SettingMessageActivity.class, intent).setup();
        SettingMessageActivity screen = controller.get();
        SwitchCompat total = screen.findViewById(R.id.switch_total);
        SwitchCompat exchange = screen.findViewById(R.id.switch_exchange);
        SwitchCompat notice = screen.findViewById(R.id.switch_notice);
        // The switches reflect the stored c2 record once loaded: exchange on, notice off, total
        // on.
        waitFor("saved switches", exchange::isChecked);
        assertFalse(notice.isChecked());
        assertTrue(total.isChecked());

        // Turning exchange off also turns total off; pausing saves the switches, and both flags
        // become 0.
        exchange.performClick();
        assertFalse(total.isChecked());
        controller.pause();
        JsonObject saved = backend.find("accountNotifySettings", "corpId", "c2");
        // saved is the backend's stored object, so the wait sees the update in place.
        waitFor("switches saved", () -> saved.get("appTransactionOpen").getAsInt() == 0);
        assertEquals(0, saved.get("appNoticeOpen").getAsInt());
    }

    @Test
    public void leavingTheSwitchesBeforeTheyLoadKeepsTheSavedState() throws Exception {
        // The latch holds back the status answer until the screen has paused, so the pause comes
        // before the switches load.
        CountDownLatch answer = new CountDownLatch(1);
        JsonObject saved = backend.find("accountNotifySettings", "corpId", "c2");
        backend.route(BaseUrl.MESSAGE_STATUS, true, r -> {
            answer.await();
            return Backend.ok(saved);
        });
        AppHost.loginAs(backend, "13800000002");
        ActivityController<SettingMessageActivity> controller = Robolectric.buildActivity(SettingMessageActivity.class).setup();
        controller.pause();
        answer.countDown();
        controller.resume();
        SwitchCompat exchange = controller.get().findViewById(R.id.switch_exchange);
        waitFor("saved switches", exchange::isChecked);
        Thread.sleep(300); // a save sent on pausing has been answered by now
        // The flag is still 1: pausing before the load did not save the switches' unloaded state
        // over the stored one.
        assertEquals(1, saved.get("appTransactionOpen").getAsInt());
    }

    @Test
    public void failedSwitchRequestsShowANetworkMessage() {
        // With the save path down, pausing after the load shows the network message.
        serverDown(BaseUrl.MESSAGE_STATUS_SAVE, true);
        AppHost.loginAs(backend, "13800000002");
        ActivityController<SettingMessageActivity> controller = Robolectric.buildActivity(SettingMessageActivity.class).setup();
        waitFor("saved switches", ((SwitchCompat) controller.get().findViewById(R.id.switch_exchange))::isChecked);
        controller.pause();
        waitForToast("网络连接失败");

        ShadowToast.reset();
        // With the status path down, opening the screen alone shows it too.
        serverDown(BaseUrl.MESSAGE_STATUS, true);
        Robolectric.buildActivity(SettingMessageActivity.class).setup();
        waitForToast("网络连接失败");
    }

    @Test
    public void switchesLoadEachSavedFlagAsItIs() {
        JsonObject saved = new JsonObject();
        saved.addProperty("corpId", "c1");
        saved.addProperty("appTransactionOpen", 0);
        saved.addProperty("appNoticeOpen", 1);
        // A record for c1 with exchange 0 and notice 1 is added, so PHONE loads these flags.
        backend.list("accountNotifySettings").add(saved);
        SettingActivity settings = settings(PHONE);
        tap(settings, R.id.st_switch);
        Activity screen = next(settings, SettingMessageActivity.class);
        SwitchCompat notice = screen.findViewById(R.id.switch_notice);
        waitFor("saved switches", notice::isChecked);
        // Exchange is off while total is on, unlike j8, where turning exchange off also turned
        // total off.
        assertFalse(((SwitchCompat) screen.findViewById(R.id.switch_exchange)).isChecked());
        assertTrue(((SwitchCompat) screen.findViewById(R.id.switch_total)).isChecked());
    }

    @Test
    public void refusedCodeRequestsShowTheServerMessageAndStartNoCountdown() {
        Activity forget = forgotPassword(loginFromTabs());
        type(forget, R.id.userName, "13900000011");
        tap(forget, R.id.tvVerCodeBtn);
        // An unknown number is refused with the server's message, and the button stays enabled
        // with no countdown.
        waitForToast("该手机号未注册");
        assertTrue(forget.findViewById(R.id.tvVerCodeBtn).isEnabled());

        Activity change = phoneChange();
        type(change, R.id.new_phoneNumber, "13800000002");
        tap(change, R.id.huoquyanzhengma_btn);
        waitForToast("手机号已在其他平台注册，请登录！");
        // An already registered new number is refused too, and neither request issued a code.
        assertTrue(backend.codes.isEmpty());
    }

    @Test
    public void failedRequestsShowANetworkMessageAndTheScreensGoOn() {
        // Each listed path is made to fail; the registered check carries the phone in its path, so
        // only 13900000013 hits it.
        for (String path : new String[]{BaseUrl.retrPwdCaptcha, BaseUrl.ZhaoHuiorChongZhiUrl, BaseUrl.ChaXunIsZhuCe + "/13900000013",
                BaseUrl.GetCaptcha, BaseUrl.registerUrl, BaseUrl.GengHuanPnumUrl}) {
            serverDown(path, false);
        }
        LoginActivity login = loginFromTabs();
        Activity forget = forgotPassword(login);
        type(forget, R.id.userName, PHONE);
        tap(forget, R.id.tvVerCodeBtn);
        waitForToast("网络连接失败");
        ShadowToast.reset();
        type(forget, R.id.verificationCode, "123456");
        type(forget, R.id.Psd, "reset123");
        type(forget, R.id.psw_2, "reset123");
        tap(forget, R.id.retrieve_btn);
        waitForToast("网络连接失败");
        // A failed reset leaves the screen open.
        assertFalse(forget.isFinishing());

        tap(login, R.id.register);
        Activity register = next(login, RegisterActivity.class);
        for (String phone : new String[]{"13900000013", "13900000014"}) { // the registered-check fails, then the code request
            ShadowToast.reset();
            type(register, R.id.userName, phone);
            tap(register, R.id.tvVerCodeBtn);
            waitForToast("网络连接失败");
        }
        ShadowToast.reset();
        type(register, R.id.Psd, "new12345");
        type(register, R.id.verificationCode, "123456");
        ((CheckBox) register.findViewById(R.id.checkBox)).setChecked(true);
        slide(register);
        tap(register, R.id.reg_btn);
        waitForToast("网络连接失败");
        assertFalse(register.isFinishing());

        Activity change = phoneChange();
        ShadowToast.reset();
        type(change, R.id.new_phoneNumber, "13900000015");
        type(change, R.id.genghuanPNum_psw, "abc12345");
        type(change, R.id.yanzhengma, "123456");
        tap(change, R.id.tijiao);
        waitForToast("网络连接失败");
        assertFalse(change.isFinishing());
        // A failed phone change keeps the stored mobile.
        assertEquals(PHONE, Preferences.getValue("mobile", ""));
    }

    @Test
    public void wrongCodeOrPasswordChangesNothing() {
        Activity forget = forgotPasswordWithCodeSent();
        String code = backend.codes.get(PHONE);
        // Picks a code that cannot equal the one sent.
        type(forget, R.id.verificationCode, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.Psd, "reset123");
        type(forget, R.id.psw_2, "reset123");
        tap(forget, R.id.retrieve_btn);
        waitForToast("验证码错误或已失效");
        // The stored password is unchanged after the wrong code.
        assertEquals("abc12345", backend.find("users", "mobile", PHONE).get("password").getAsString());

        Activity change = phoneChange();
        type(change, R.id.new_phoneNumber, "13900000012");
        tap(change, R.id.huoquyanzhengma_btn);
        type(change, R.id.yanzhengma, sentCode("13900000012"));
        type(change, R.id.genghuanPNum_psw, "wrong-password");
        tap(change, R.id.tijiao);
        // A wrong password refuses the phone change; the stored mobile and the user record for
        // PHONE remain.
        waitForToast("密码错误");
        assertEquals(PHONE, Preferences.getValue("mobile", ""));
        assertTrue(backend.find("users", "mobile", PHONE) != null);
    }
}
