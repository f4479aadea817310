/*
 * Tests the mine tab and the screens it opens, logged in through AppHost.loginAs against the
 * WithBackend fixture. mineTab opens the tabs and switches to mine, mine finds the MyFragment's
 * view, and row lays out a RecyclerView very tall so the holder for any position exists. Expected
 * values come from the fixture itself: through find and list, or by asking the backend over HTTP
 * with the stored token, as counts does. Many steps check the intent that a tap started, via
 * shadowOf(activity).getNextStartedActivity, instead of running that screen. webOf unwraps X5 web
 * views to the platform WebView so Robolectric's shadow can report what was loaded.
 */
package com.example.shendu;

import static com.example.shendu.AppHost.next;
import static com.example.shendu.AppHost.waitFor;
import static com.example.shendu.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.shendu.activity.AboutWeActivity;
import com.example.shendu.activity.AboutWeNextActivity;
import com.example.shendu.activity.AmountBankInfoActivity;
import com.example.shendu.activity.BankInfoActivity;
import com.example.shendu.activity.JiangLiMingXiActivity;
import com.example.shendu.activity.MessageActivity;
import com.example.shendu.activity.My_OrderActivity;
import com.example.shendu.activity.PdfUrlShowActivity;
import com.example.shendu.activity.TiXianJiLuActivity;
import com.example.shendu.activity.WithDrawActivity;
import com.example.shendu.activity.XmlShowActivity;
import com.example.shendu.activity.YaoQingActivity;
import com.example.shendu.activity.setting.SettingActivity;
import com.example.shendu.utils.Preferences;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/** J39-J47: the mine tab and the screens it opens, as a certified company's user (13800000001, company c1). */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends WithBackend {

    /**
     * Used both to log in and as the key into backend.codes for the SMS code sent to this user.
     */
    private static final String MOBILE = "13800000001";

    /** Logs in, opens the tabs and taps "mine"; waits for the reward amounts. */
    private Activity mineTab(String mobile) {
        // Logs in before the activity is built, so the tab's first requests carry this user's
        // token.
        AppHost.loginAs(backend, mobile);
        Activity tabs = Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup().get();
        ((ViewGroup) tabs.findViewById(R.id.bbl)).getChildAt(4).performClick();
        // idle runs the posts queued by the tab switch, so the mine fragment and its view exist
        // before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    private static View mine(Activity tabs) {
        // The view of the first MyFragment among the activity's fragments is the mine tab. It
        // fails if that fragment was never added.
        for (Fragment f : ((Tab_BottomNavigationActivity) tabs).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return f.getView();
        }
        throw new AssertionError("no mine tab");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Running the looper after each tap lets posted work, such as started activities and
        // redrawn text, finish before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // At 20000 px high, every row of these short lists gets laid out.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // the assert catches that.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The order counts the backend holds for the logged-in user's side. */
    private JsonObject counts(String side) {
        try {
            // Posts "{}" to the order-count endpoint with "seller" or "buyer" appended, using the
            // token the app stored. The answer's "data" object holds the counts the badges should
            // show.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) URI.create(backend.url()
                    + com.example.shendu.base.BaseUrl.MyOrderCountUrl + side).toURL().openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("token", Preferences.getValue("token", ""));
            c.setDoOutput(true);
            c.getOutputStream().write("{}".getBytes("UTF-8"));
            String body = new String(c.getInputStream().readAllBytes(), "UTF-8");
            return com.google.gson.JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        } catch (java.io.IOException e) {
            // An I/O failure becomes an AssertionError, so the test fails at this step.
            throw new AssertionError(e);
        }
    }

    private static String clip(Activity activity) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item of the primary clip, which is what the copy buttons
        // place there.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static android.webkit.WebView webOf(View x5) {
        // The X5 view is cast to its SDK WebView, whose getView gives the platform WebView used by
        // the shadow.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) x5).getView();
    }

    @Test
    public void accountSummaryShowsCountsAmountsBannerAndOpensEachScreen() {
        // c1 bought od30c; at 20 it waits for the buyer's confirmation, which the buyer's 待确认 list (category 2) holds
        backend.find("drafts", "id", "od30c").addProperty("draftStatus", 20);
        Activity tabs = mineTab(MOBILE);
        View mine = mine(tabs);
        // waitFor polls until the reward amount has arrived from the backend.
        waitFor("rewards", () -> text(mine, R.id.my_tixianjine).equals("3.45"));
        assertEquals(MOBILE, text(mine, R.id.phoneNumber));
        assertEquals("上海申度贸易有限公司", text(mine, R.id.user_Nicknames));
        assertEquals("5.56", text(mine, R.id.leijishouyi));
        // the badges show the seller's and buyer's order counts, hidden at 0
        int toTake = counts("seller").get("daiJieDan").getAsInt();
        // The buyer badge reads "1" because od30c was set to status 20 above.
        waitFor("counts", () -> text(mine, R.id.piao_daijiedan_unread).equals("" + toTake)
                && text(mine, R.id.zi_daiqueren_unread).equals("1"));
        assertEquals("0", text(mine, R.id.zi_daizhifu_unread));
        // The seller badge is visible exactly when its count is above zero.
        assertEquals(toTake > 0, mine.findViewById(R.id.piao_daijiedan_unread).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.zi_daiqueren_unread).getVisibility());

        // masked amounts; the withdraw screen still gets the amount
        click(mine, R.id.my_minganwen);
        // After the first tap the amount is shown masked.
        assertEquals("* * * *", text(mine, R.id.my_tixianjine));
        click(mine, R.id.tixian);
        // Even while the amount is masked, the withdraw screen's intent carries the real value in
        // the "amount" extra.
        assertEquals("3.45", shadowOf(tabs).getNextStartedActivity().getStringExtra("amount"));
        // A second tap restores the plain amount.
        click(mine, R.id.my_minganwen);
        assertEquals("3.45", text(mine, R.id.my_tixianjine));

        // the banner shows the ad's picture and opens its page under its title
        waitFor("banner", () -> mine.findViewById(R.id.center_xuanchuantu).getVisibility() == View.VISIBLE);
        click(mine, R.id.center_xuanchuantu);
        Intent ad = shadowOf(tabs).getNextStartedActivity();
        assertEquals(XmlShowActivity.class.getName(), ad.getComponent().getClassName());
        // The ad's intent carries its page address in "weburl" and its title in "type".
        assertEquals(backend.url() + "/mine/ad/ad1.html", ad.getStringExtra("weburl"));
        assertEquals("深度益课堂", ad.getStringExtra("type"));

        // Parallel arrays: each shortcut id is paired with the simple class name at the same
        // index, for seven screens.
        int[][] screens = {{R.id.img_yinhangzhanghu}, {R.id.img_baozhengjin}, {R.id.img_shendumi}, {R.id.my_jianglimingxi},
                {R.id.my_msg}, {R.id.my_shezhi}, {R.id.img_dianzizhanghu}};
        String[] classes = {"BankInfoActivity", "ProtectAccountActivity", "MarginActivity", "JiangLiMingXiActivity",
                "MessageActivity", "SettingActivity", "AmountBankInfoActivity"};
        for (int i = 0; i < screens.length; i++) {
            click(mine, screens[i][0]);
            // Matching on "." plus the simple name checks the started class whatever its package.
            assertTrue(classes[i], shadowOf(tabs).getNextStartedActivity().getComponent().getClassName().endsWith("." + classes[i]));
        }

        // order buttons: side, filter and tab
        click(mine, R.id.piao_daiqueren);
        Intent seller = shadowOf(tabs).getNextStartedActivity();
        assertEquals(My_OrderActivity.class.getName(), seller.getComponent().getClassName());
        assertEquals("seller", seller.getStringExtra("orderPeople"));
        // The seller's 待确认 button sends orderType 3 with tab 3; the buyer's sends orderType 2 with
        // tab 1. An extra that is missing reads as the default 0.
        assertEquals(3, seller.getIntExtra("orderType", 0));
        assertEquals(3, seller.getIntExtra("selectLable", 0));
        click(mine, R.id.zi_daiqueren);
        Intent buyer = shadowOf(tabs).getNextStartedActivity();
        assertEquals("buyer", buyer.getStringExtra("orderPeople"));
        assertEquals(2, buyer.getIntExtra("orderType", 0));
        assertEquals(1, buyer.getIntExtra("selectLable", 0));
    }

    @Test
    public void uncertifiedCompanyIsToldToCertifyButReadsMessagesAndSettings() {
        Activity tabs = mineTab("13800000003");
        View mine = mine(tabs);
        // Sets the stored "qiyerenzheng" preference to 0 before the gated tap.
        Preferences.setValue("qiyerenzheng", 0);
        click(mine, R.id.img_yinhangzhanghu);
        waitForToast("您未进行企业认证，请去电脑端认证再进行操作");
        // The refused shortcut starts nothing, but messages still open.
        assertNull(shadowOf(tabs).getNextStartedActivity());
        click(mine, R.id.my_msg);
        assertEquals(MessageActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messagesLoadPerTabAndPageToTheLastPage() {
        Activity tabs = mineTab(MOBILE);
        click(mine(tabs), R.id.my_msg);
        MessageActivity messages = next(tabs, MessageActivity.class);
        ViewPager pager = messages.findViewById(R.id.vp_message_root_container);
        RecyclerView todo = pager.getChildAt(0).findViewById(R.id.recyclerView_fragment_message);
        // The first page fills at least 10 rows; its first row reads "待接单订单 12".
        waitFor("first page", () -> todo.getAdapter().getItemCount() >= 10);
        assertEquals("待接单订单 12", text(row(todo, 0), R.id.tv_name_item_message_fragment));
        // the footer in view asks for page 2, which is the last; when it fails, a tap on the footer asks again
        Map<String, String> tokens = new HashMap<>(backend.tokens);
        // With its token table cleared, the backend rejects the app's token, so the page-2 request
        // fails. The saved copy restores the table afterwards.
        backend.tokens.clear();
        // Laying the list out binds the footer at the end, and the footer asks for page 2.
        row(todo, 0);
        waitForToast("数据异常,请联系管理员!");
        backend.tokens.putAll(tokens);
        // Position 10 is the footer after the first 10 items, shown as a plain TextView with the
        // retry text.
        TextView failed = (TextView) row(todo, 10);
        assertEquals("加载失败，点击重试", failed.getText().toString());
        failed.performClick();
        // Each poll lays the list out again so newly arrived rows bind.
        waitFor("second page", () -> {
            row(todo, 0);
            // 13 positions means 12 items plus the footer: the second page added 2 and is the
            // last.
            return todo.getAdapter().getItemCount() == 13;
        });
        assertEquals("待确认订单 1", text(row(todo, 11), R.id.tv_name_item_message_fragment));
        View footer = row(todo, 12);
        row(todo, 0);
        // One more second of looper time must not change the count, showing that no third page was
        // requested.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("no page 3 asked", 13, todo.getAdapter().getItemCount());
        assertNotNull(footer);

        // Page 2 of the pager is the history tab; idle lets its fragment create its view.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The history list is looked up under the pager's last child.
        RecyclerView history = ((ViewGroup) pager.getChildAt(pager.getChildCount() - 1)).findViewById(R.id.recyclerView_fragment_message);
        waitFor("history", () -> history.getAdapter().getItemCount() >= 2);
        assertEquals("违约处理完毕", text(row(history, 0), R.id.tv_name_item_message_fragment));
    }

    @Test
    public void rewardsWithdrawWithCodeAndTheHistoryShowsIt() {
        Activity tabs = mineTab(MOBILE);
        click(mine(tabs), R.id.my_jianglimingxi);
        JiangLiMingXiActivity rewards = next(tabs, JiangLiMingXiActivity.class);
        RecyclerView list = rewards.findViewById(R.id.jiangli_recycleView);
        waitFor("rewards", () -> list.getAdapter() != null);
        // startsWith allows for text the screen may show after the amount.
        assertTrue(text(rewards.getWindow().getDecorView(), R.id.ketixianjine).startsWith("3.45"));
        // The fixture's four rewards are shown newest first.
        assertEquals(4, list.getAdapter().getItemCount());
        View newest = row(list, 0);
        assertEquals("2021-06-04", text(newest, R.id.tv_time));
        assertEquals("1.97元", text(newest, R.id.tv_award_amount));
        assertEquals("可提现", text(newest, R.id.tv_state));
        assertEquals("被驳回", text(row(list, 2), R.id.tv_state));

        click(rewards.getWindow().getDecorView(), R.id.tixian_btn);
        // peekNextStartedActivityForResult keeps the intent, with its request code, so the result
        // can be delivered back below. next then takes the same start.
        Intent asked = shadowOf(rewards).peekNextStartedActivityForResult().intent;
        WithDrawActivity withdraw = next(rewards, WithDrawActivity.class);
        View w = withdraw.getWindow().getDecorView();
        assertTrue(text(w, R.id.tv_amount).startsWith("3.45"));
        // The code prompt shows the user's mobile with its middle digits masked.
        assertEquals("此验证码将发送至138****0001手机号中", text(w, R.id.tv_mobile_code));
        click(w, R.id.tv_contact);
        Intent agreement = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(PdfUrlShowActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("提现申请", agreement.getStringExtra("type"));

        // The button text is saved so the countdown can be seen to replace it.
        String before = text(w, R.id.tv_code);
        click(w, R.id.tv_code);
        waitForToast("验证码发送成功");
        // The backend records the sent code under the mobile number.
        assertNotNull(backend.codes.get(MOBILE));
        assertFalse("counting down", before.equals(text(w, R.id.tv_code)));

        ((TextView) w.findViewById(R.id.tixian_name)).setText("张三");
        ((TextView) w.findViewById(R.id.tixian_cardID)).setText("310101199001011234");
        ((TextView) w.findViewById(R.id.tixian_yinghankahao)).setText("6222020000005555");
        // The checks run in a fixed order: a missing code is reported first, then an unchecked
        // agreement. Only after both are fixed does the withdrawal go through.
        click(w, R.id.tv_enter);
        waitForToast("请输入验证码");
        ((TextView) w.findViewById(R.id.tixian_yanzhengma)).setText(backend.codes.get(MOBILE));
        click(w, R.id.tv_enter);
        waitForToast("请同意协议");
        ((CheckBox) w.findViewById(R.id.cb_contact)).setChecked(true);
        click(w, R.id.tv_enter);
        waitForToast("提现成功");
        assertTrue(withdraw.isFinishing());
        // Robolectric does not return results on its own. receiveResult passes the finished
        // screen's code and data to the rewards screen's onActivityResult.
        shadowOf(rewards).receiveResult(asked, shadowOf(withdraw).getResultCode(), shadowOf(withdraw).getResultIntent());

        // After the reload the newest reward reads 已提现, and nothing is left to withdraw.
        waitFor("reloaded", () -> list.getAdapter().getItemCount() == 4 && "已提现".equals(text(row(list, 0), R.id.tv_state)));
        // With nothing left, the withdraw button is disabled and the amount starts with 0.
        assertFalse(rewards.findViewById(R.id.tixian_btn).isEnabled());
        assertTrue(text(rewards.getWindow().getDecorView(), R.id.ketixianjine).startsWith("0"));

        click(rewards.getWindow().getDecorView(), R.id.tixianjilu);
        TiXianJiLuActivity history = next(rewards, TiXianJiLuActivity.class);
        RecyclerView records = history.findViewById(R.id.tixian_recycleView);
        waitFor("history", () -> records.getAdapter() != null);
        // The three records are the new withdrawal plus the two in the fixture.
        assertEquals(3, records.getAdapter().getItemCount());
        View mine = row(records, 0);
        assertEquals("3.45", text(mine, R.id.tv_amount));
        assertEquals("提现成功", text(mine, R.id.tv_state));
        assertEquals("提现账户：6222020000005555", text(mine, R.id.tv_withdraw_account_name));
        assertEquals("驳回原因：户名与卡号不符", text(row(records, 1), R.id.tv_refuse_reason));
    }

    @Test
    public void withdrawRefusesAWrongCodeAndNothingLeft() {
        AppHost.loginAs(backend, MOBILE);
        // The withdraw screen is built directly, with the amount supplied in the extra a caller
        // would set.
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class,
                new Intent().putExtra("amount", "3.45")).setup().get();
        View w = withdraw.getWindow().getDecorView();
        click(w, R.id.tv_code);
        waitForToast("验证码发送成功");
        ((TextView) w.findViewById(R.id.tixian_name)).setText("张三");
        ((TextView) w.findViewById(R.id.tixian_cardID)).setText("310101199001011234");
        ((TextView) w.findViewById(R.id.tixian_yinghankahao)).setText("6222020000005555");
        ((TextView) w.findViewById(R.id.tixian_yanzhengma)).setText("000000".equals(backend.codes.get(MOBILE)) ? "111111" : "000000");
        ((CheckBox) w.findViewById(R.id.cb_contact)).setChecked(true);
        click(w, R.id.tv_enter);
        // The wrong code is whichever of the two fixed strings differs from the code sent, so it
        // cannot match by chance.
        waitForToast("验证码错误或已失效");
        assertFalse(withdraw.isFinishing());
        // A refused code records no withdrawal; the fixture still holds its 2.
        assertEquals(2, backend.list("mineWithdrawals").size());

        // nothing left to withdraw: the code sent is still good, the amount is not
        for (com.google.gson.JsonElement r : backend.list("mineRewards")) r.getAsJsonObject().addProperty("status", 2);
        ((TextView) w.findViewById(R.id.tixian_yanzhengma)).setText(backend.codes.get(MOBILE));
        click(w, R.id.tv_enter);
        // Three seconds of looper time run before the toast is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        waitForToast("暂无可提现金额");
        // The refusal for an empty balance also records nothing.
        assertEquals(2, backend.list("mineWithdrawals").size());
    }

    @Test
    public void channelBalancesAndTheUserCentrePage() throws Exception {
        Activity tabs = mineTab(MOBILE);
        View mine = mine(tabs);
        waitFor("rewards", () -> text(mine, R.id.my_tixianjine).equals("3.45"));
        click(mine, R.id.img_dianzizhanghu);
        AmountBankInfoActivity amounts = next(tabs, AmountBankInfoActivity.class);
        LinearLayout cards = amounts.findViewById(R.id.ll_activity_amount_bank);
        // One card is made per channel; the fixture has three.
        waitFor("cards", () -> cards.getChildCount() == 3);
        View yillion = cards.getChildAt(0);
        assertEquals("智付亿联", text(yillion, R.id.tv_item_amount_bank_name));
        // startsWith allows for formatting after each balance.
        assertTrue(text(yillion, R.id.tv_item_amount_available_amount).startsWith("123456"));
        assertTrue(text(yillion, R.id.tv_item_amount_frozen_money).startsWith("5000"));
        assertTrue(text(yillion, R.id.tv_item_amount_reality_money).startsWith("3.45"));
        assertEquals(View.VISIBLE, yillion.findViewById(R.id.ll_item_amount_login_bank).getVisibility());
        assertEquals("智票", text(cards.getChildAt(2), R.id.tv_item_amount_bank_name));
        assertEquals("智票 not opened", View.GONE, cards.getChildAt(2).findViewById(R.id.ll_item_amount_login_bank).getVisibility());

        click(yillion, R.id.tv_item_amount_login_bank);
        // The user-centre address is fetched before the screen starts, so the test waits for the
        // start.
        waitFor("user centre", () -> shadowOf(amounts).peekNextStartedActivity() != null);
        AboutWeNextActivity centre = next(amounts, AboutWeNextActivity.class);
        String url = centre.getIntent().getStringExtra("amountWebUrl");
        // The address carries the company id and the channel of the tapped card.
        assertEquals(backend.url() + "/pay/m/userCenter?corpId=c1&channel=YILLION", url);
        assertEquals("系统账户", text(centre.getWindow().getDecorView(), R.id.aboutwe_next_Title));
        assertEquals(url, shadowOf(webOf(centre.findViewById(R.id.aboutwe_next_webView))).getLastLoadedUrl());
        // The shadow WebView draws nothing, so the test fetches the page itself to check what it
        // shows.
        String page = new String(URI.create(url).toURL().openStream().readAllBytes(), "UTF-8");
        assertTrue(page, page.contains("12345600"));
    }

    @Test
    public void bankAccountsListAndCopy() {
        Activity tabs = mineTab(MOBILE);
        click(mine(tabs), R.id.img_yinhangzhanghu);
        BankInfoActivity banks = next(tabs, BankInfoActivity.class);
        RecyclerView list = banks.findViewById(R.id.recyclerView_activity_bank_account);
        // The fixture's two accounts are shown, one approved and one under review.
        waitFor("accounts", () -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("已通过", text(first, R.id.tv_item_bank_statue));
        assertEquals("审核中", text(row(list, 1), R.id.tv_item_bank_statue));
        first.findViewById(R.id.tv_item_bank_copy).performClick();
        waitForToast("复制成功");
        // Copying joins four labelled fields with newlines.
        assertEquals("户名:上海申度贸易有限公司\n开户行:中国工商银行上海浦东支行\n行号:102290000123\n账号:1001234509876543210", clip(banks));
    }

    @Test
    public void marginAccountAndMarginSummary() {
        Activity tabs = mineTab(MOBILE);
        View mine = mine(tabs);
        // The expected figures are read from the company's fixture account, so the checks follow
        // its data.
        JsonObject margin = backend.find("hallAccounts", "corpId", "c1").getAsJsonObject("margin");
        JsonObject quota = backend.find("hallAccounts", "corpId", "c1").getAsJsonObject("quota");
        click(mine, R.id.img_baozhengjin);
        com.example.shendu.activity.ProtectAccountActivity protect = next(tabs, com.example.shendu.activity.ProtectAccountActivity.class);
        RecyclerView list = protect.findViewById(R.id.recycler);
        // The wait also needs the bound card view, not just an adapter count.
        waitFor("margin card", () -> list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.tv_item_amount_bank_name) != null);
        View card = row(list, 0);
        assertEquals("保证金", text(card, R.id.tv_item_amount_bank_name));
        assertEquals(margin.get("availableBalance").getAsString(), text(card, R.id.tv_item_amount_available_amount));
        assertEquals(margin.get("unavailableBalance").getAsString(), text(card, R.id.tv_item_amount_frozen_money));

        click(mine, R.id.img_shendumi);
        com.example.shendu.activity.MarginActivity summary = next(tabs, com.example.shendu.activity.MarginActivity.class);
        waitFor("margin summary", () -> quota.get("balanceAmt").getAsString().equals(text(summary.getWindow().getDecorView(), R.id.tv_balance)));
        assertEquals(quota.get("frozenAmt").getAsString(), text(summary.getWindow().getDecorView(), R.id.tv_freeze));
        assertEquals(quota.get("activeAmt").getAsString(), text(summary.getWindow().getDecorView(), R.id.tv_active));
    }

    @Test
    public void failedMarginSummaryShowsANetworkMessage() {
        // GET_MARGIN is a full address, so only its path is given to serverDown.
        serverDown(URI.create(com.example.shendu.base.BaseUrl.GET_MARGIN).getPath(), true);
        AppHost.loginAs(backend, MOBILE);
        Robolectric.buildActivity(com.example.shendu.activity.MarginActivity.class).setup();
        waitForToast("网络连接失败");
    }

    @Test
    public void expiredTokenSendsTheUserToLogin() {
        AppHost.loginAs(backend, MOBILE);
        // The stored token is replaced with one the backend does not know, so the first request
        // gets the timeout answer.
        Preferences.setValue("token", "expired");
        BankInfoActivity banks = Robolectric.buildActivity(BankInfoActivity.class).setup().get();
        waitForToast("token超时失效");
        // After the timeout toast, the screen starts the login activity.
        assertEquals(LoginActivity.class.getName(), shadowOf(banks).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutUsArticlesAndProtocols() {
        AppHost.loginAs(backend, MOBILE);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.getWindow().getDecorView(), R.id.st_about);
        AboutWeActivity about = next(settings, AboutWeActivity.class);
        ListView rows = about.findViewById(R.id.help_mListView);
        // The about list has four rows.
        assertEquals(4, rows.getAdapter().getCount());
        // Clicking position 2 with id 2, and no view passed, opens the "联系我们" article.
        rows.performItemClick(null, 2, 2);
        AboutWeNextActivity article = next(about, AboutWeNextActivity.class);
        assertEquals("联系我们", text(article.getWindow().getDecorView(), R.id.aboutwe_next_Title));
        android.webkit.WebView web = webOf(article.findViewById(R.id.aboutwe_next_webView));
        waitFor("article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("客服电话"));

        click(about.getWindow().getDecorView(), R.id.protocol2);
        // The second protocol link opens a dialog that loads the privacy address.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(com.example.shendu.base.BaseUrl.YinSixieyiUrl,
                shadowOf(webOf(dialog.findViewById(R.id.X5yinsitiaokuan))).getLastLoadedUrl());
        // Tapping 同意 dismisses the dialog.
        dialog.findViewById(R.id.tongyi).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedArticleShowsANetworkMessage() {
        serverDown(com.example.shendu.base.BaseUrl.LianXiWoMenUrl, false);
        AboutWeNextActivity article = Robolectric.buildActivity(AboutWeNextActivity.class,
                new Intent().putExtra("aboutType", 2)).setup().get();
        waitForToast("网络连接失败");
        // On failure the screen shows a toast and stays open.
        assertFalse(article.isFinishing());
    }

    @Test
    public void inviteShowsCodeLinkAndQrCodeAndCopiesBoth() {
        AppHost.loginAs(backend, MOBILE);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.getWindow().getDecorView(), R.id.st_invite);
        YaoQingActivity invite = next(settings, YaoQingActivity.class);
        View v = invite.getWindow().getDecorView();
        assertEquals("SD0001", text(v, R.id.yaoqingma));
        // The link is the fixed prefix followed by the invite code.
        String link = com.example.shendu.base.BaseUrl.YaoQingLianJieTou + "SD0001";
        assertEquals(link, text(v, R.id.yaoqinglianjie));
        // The QR code bitmap is 300 px wide.
        assertEquals(300, ((BitmapDrawable) ((ImageView) v.findViewById(R.id.yaoqingerweima)).getDrawable()).getBitmap().getWidth());
        // Each copy button places its own value, first the code, then the link.
        click(v, R.id.fuzhi);
        assertEquals("SD0001", clip(invite));
        click(v, R.id.fuzhi2);
        assertEquals(link, clip(invite));
    }
}
