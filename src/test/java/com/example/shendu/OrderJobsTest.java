/*
 * Robolectric tests that drive the order screens end to end against the fake backend inherited
 * from WithBackend, checking both what the screens show and what the backend's draft records hold
 * afterwards. A typical test logs in, opens a list through orders(), waits for the rows to load,
 * finds a row with row() and taps its buttons or the dialogs they open. It then waits for a toast
 * and reads the changed draft through draft(). Some tests edit a draft before the screens load, or
 * call serverDown on an endpoint, to reach states and failures a normal run would not produce. The
 * backend records are shared state: a value a test writes is what the screens later read.
 */
package com.example.shendu;

import static com.example.shendu.AppHost.next;
import static com.example.shendu.AppHost.waitFor;
import static com.example.shendu.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chaychan.library.BottomBarLayout;
import com.example.shendu.activity.My_OrderActivity;
import com.example.shendu.activity.My_Order_XiangXiActivity;
import com.example.shendu.activity.PdfUrlShowActivity;
import com.example.shendu.adapter.My_OrderListAdapter;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.My_OrderList_Info;
import com.example.shendu.widget.MyOrder_PhotoDialog;
import com.example.shendu.widget.TargetView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** J30-J38: the order lists, their actions, the detail screen, confirming, paying, cancelling, signing, contract, PDFs. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends WithBackend {

    /**
     * Login mobiles of the two test users; orders() and the code checks look them up by these
     * exact strings.
     */
    private static final String SELLER = "13800000001";
    private static final String BUYER = "13800000002";

    /** Logs in, opens the tabs, goes to "mine" and taps the order button with the given id. */
    private My_OrderActivity orders(String mobile, int button) {
        // Logging in first matters, because the tabs screen decides what "mine" offers from the
        // session it finds at setup.
        AppHost.loginAs(backend, mobile);
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are clicked.
        Activity tabs = Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup().get();
        ((ViewGroup) tabs.findViewById(R.id.bbl)).getChildAt(4).performClick();
        // Running the main looper lets the tab switch finish before the order button inside that
        // tab is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // next() returns the activity of the given class that this click started, so the button
        // must start My_OrderActivity.
        tabs.findViewById(button).performClick();
        return next(tabs, My_OrderActivity.class);
    }

    /**
     * The list id names the refresh container, not the RecyclerView, so its children are searched
     * for the first RecyclerView.
     */
    private static RecyclerView recycler(Activity list) {
        ViewGroup refresh = list.findViewById(R.id.dingdan_recyclerView);
        for (int i = 0; ; i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) return (RecyclerView) refresh.getChildAt(i);
        }
    }

    /**
     * The cast holds only while the list's adapter is a My_OrderListAdapter; every row helper
     * below reads its data through it.
     */
    private static My_OrderListAdapter adapter(Activity list) {
        return (My_OrderListAdapter) recycler(list).getAdapter();
    }

    /**
     * Order ids in the adapter's order, which the tests compare with List.of(...) to check both
     * filtering and sorting.
     */
    private static List<String> ids(Activity list) {
        List<String> ids = new ArrayList<>();
        for (My_OrderList_Info.DataBean.ListBean row : adapter(list).getAllData()) ids.add(row.getId());
        return ids;
    }

    /**
     * Polls for an exact count, so a page that brings too many rows also keeps the wait going
     * until it gives up.
     */
    private static void waitForRows(Activity list, int n) {
        waitFor(n + " rows", () -> adapter(list).getCount() == n);
    }

    /** Lays the view out at phone size and lets the main looper run. */
    private static void layOut(View view) {
        // Exact 1080 x 1920 specs give a fixed phone-sized area, so the RecyclerView knows how
        // many rows fit and which positions get views.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        // Idling runs whatever layout or adapter work was posted during the pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the order with this id, laid out on screen. */
    private static View row(Activity list, String id) {
        // The position comes from the adapter data, so it is right even for rows that have not
        // been bound to a view yet.
        int position = ids(list).indexOf(id);
        RecyclerView rv = recycler(list);
        // A scroll request only takes effect at the next layout, which is why layOut runs after
        // it.
        rv.scrollToPosition(position);
        // Up to five passes are allowed, because a row that has just arrived from a later page or
        // from a reload may need more than one layout before its view exists.
        for (int i = 0; i < 5; i++) {
            layOut(rv);
            View row = rv.getLayoutManager().findViewByPosition(position);
            if (row != null) return row;
        }
        // Raised if no view shows up at the position after the five passes, for example when the
        // id is not in the list.
        throw new AssertionError("row " + id + " not laid out");
    }

    /** The system web view inside the app's X5WebView. */
    private static android.webkit.WebView web(Activity screen) {
        // getView() of the wrapper is cast to the platform WebView, so the test expects the
        // wrapper to run on the system engine here; the Robolectric shadow then records what was
        // loaded.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) screen.findViewById(R.id.xml_webView)).getView();
    }

    /**
     * Reads any TextView under the parent as a plain String, so the assertions compare exact text,
     * units and suffixes included.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Taps the status label at this index in the list's label row; the index depends on which tab
     * is selected, since the second tab shows only three labels.
     */
    private static void tapLabel(Activity list, int position) {
        ((ViewGroup) list.findViewById(R.id.mlablesView)).getChildAt(position).performClick();
    }

    /**
     * The backend's live draft record, not a copy, as the tests rely on: writing to it before a
     * screen loads changes what the screen gets.
     */
    private JsonObject draft(String id) {
        return backend.find("drafts", "id", id);
    }

    /** Types the mobile into the push sheet over the list and taps its push button. */
    private static void push(View sheet, String mobile) {
        ((TextView) sheet.findViewById(R.id.editTextTextPersonName)).setText(mobile);
        // The push button sends whatever number is in the field; the sheet's outcome is read from
        // the toast and from the draft.
        sheet.findViewById(R.id.button2).performClick();
    }

    @Test
    public void j30SellerListsByLabelTabAndSearchAndPages() {
        // The seller's "all orders" list; its first page holds 15 rows.
        My_OrderActivity list = orders(SELLER, R.id.piao_allOrder);
        waitForRows(list, 15);
        assertEquals("待确认", text(row(list, "od20"), R.id.tv_status));
        assertEquals("确认订单", text(row(list, "od20"), R.id.order_status_btn));
        // the next page comes when the list's end shows
        row(list, ids(list).get(14));
        // Bringing row 14, the last one, into view makes the list ask for the next page, which
        // brings the count to 16.
        waitForRows(list, 16);

        tapLabel(list, 3); // 待确认
        waitForRows(list, 2);
        assertEquals(List.of("od20", "od20f"), ids(list));

        // Label 11 lists only taken-down orders, and the batch button at the bottom of the screen
        // changes its text for this label.
        tapLabel(list, 11); // 订单下架
        waitForRows(list, 1);
        assertEquals("删除", text(row(list, "od52"), R.id.xiajia_btn));
        assertEquals("批量重新发布", text(list.getWindow().getDecorView(), R.id.all_xiajia));

        com.google.android.material.tabs.TabLayout tabs = list.findViewById(R.id.tablayout);
        // The second tab changes both the rows and the labels; only three labels stay, which the
        // label count checks.
        tabs.getTabAt(1).select();
        waitForRows(list, 3);
        assertEquals(List.of("od52", "od40", "od50"), ids(list));
        assertEquals(3, ((ViewGroup) list.findViewById(R.id.mlablesView)).getChildCount());

        tabs.getTabAt(0).select();
        // Back on the first tab the list shows its first 15 rows again before the search dialog is
        // opened.
        waitForRows(list, 15);
        list.findViewById(R.id.sousuo).performClick();
        Dialog byPickers = ShadowDialog.getLatestDialog();
        byPickers.findViewById(R.id.dialog_faburiqi_start_btn).performClick();
        // pick() turns the year, month and day wheels; the start date is read back afterwards as
        // "2026-12-10".
        pick(2026, 12, 10);
        byPickers.findViewById(R.id.dialog_faburiqi_end_btn).performClick();
        pick(2026, 12, 12);
        byPickers.findViewById(R.id.dialog_zhidufangshi).performClick();
        // A single value turns only the first wheel, here to index 1.
        pick(1); // 智付合利宝
        assertEquals("2026-12-10", ((TextView) byPickers.findViewById(R.id.dialog_faburiqi_start_btn)).getText().toString());
        byPickers.findViewById(R.id.dialog_sousuo).performClick();
        waitForRows(list, 1);
        // Only d10 falls in the date range with that pay channel.
        assertEquals(List.of("d10"), ids(list));

        list.findViewById(R.id.sousuo).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((TextView) search.findViewById(R.id.dialog_chengduiren_guanjianzi)).setText("招商");
        search.findViewById(R.id.dialog_sousuo).performClick();
        waitForRows(list, 1);
        assertEquals(List.of("od32x"), ids(list));
    }

    @Test
    public void j30RowsStopTheirClockWhenTheListCloses() {
        // Opens the list straight from an intent, without the tab screen, so the test can take the
        // activity through destroy.
        AppHost.loginAs(backend, SELLER);
        // the seller's orders to endorse (status code 203)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), My_OrderActivity.class)
                .putExtra("orderPeople", "seller").putExtra("selectLable", 203);
        // The controller is kept so the same activity can later be paused, stopped and destroyed.
        org.robolectric.android.controller.ActivityController<My_OrderActivity> screen = Robolectric.buildActivity(My_OrderActivity.class, intent).setup();
        My_OrderActivity list = screen.get();
        waitForRows(list, 1);
        My_OrderList_Info.DataBean.ListBean od31 = adapter(list).getAllData().get(0);
        // waitTime is read from the row object itself, so its changes show up without rebinding
        // the row.
        long started = od31.getWaitTime();
        waitFor("the row's clock runs", () -> od31.getWaitTime() > started);
        // After destroy no tick may change the row.
        screen.pause().stop().destroy();
        // Real sleeps, not looper time, give a timer that runs off the main looper the chance to
        // tick; idling after each sleep delivers any tick it posted to the main thread.
        sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // The value is read again after the first idle, so a tick that was already queued before
        // destroy does not count against the list.
        long stopped = od31.getWaitTime();
        // 2500 ms is longer than two of any one-second clock's ticks, so a clock that kept running
        // would have moved.
        sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no tick after the list is gone", stopped, od31.getWaitTime());
    }

    /**
     * Turns the checked InterruptedException into an unchecked one, so the test fails instead of
     * going on early.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The wheels of the open picker. */
    private static ViewGroup wheels() {
        // The picker dialog's layout is fixed here: child 0 of the content view is its root, whose
        // child 0 holds the buttons and whose child 1 holds the wheels.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) root.getChildAt(1);
    }

    /** Turns the wheels of the open picker to these values and confirms. */
    private static void pick(int... values) {
        // values[i] goes to wheel i, so fewer values than wheels leave the later wheels untouched.
        ViewGroup wheels = wheels();
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(i);
            // NumberPicker.setValue does not call the change listener, so the listener is called
            // directly with the wheel's current value as the old one; the wheel's own value stays
            // as it was.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), values[i]);
        }
        ((ViewGroup) ((ViewGroup) wheels.getParent()).getChildAt(0)).getChildAt(2).performClick();
    }

    /** Taps a row's button, then the confirm button of the dialog it opens. */
    private static void tapAndConfirm(Activity list, String id, int button) {
        // The row is laid out first, so its button exists and is on screen.
        row(list, id).findViewById(button).performClick();
        // The latest dialog is the one the row button just opened, and dialog_enter is its confirm
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter).performClick();
    }

    @Test
    public void j31TakeOffSaleRepublishAsBatchAndDelete() {
        // The seller's full list; taking d3 off sale moves it from label 2 to label 11.
        My_OrderActivity list = orders(SELLER, R.id.piao_allOrder);
        waitForRows(list, 15);
        tapLabel(list, 2); // 待接单
        waitForRows(list, 3);
        tapAndConfirm(list, "d3", R.id.xiajia_btn);
        waitForToast("下架成功");
        // Taking off sale stores status 52, and d3 drops from the waiting list, which goes from 3
        // rows to 2.
        assertEquals(52, draft("d3").get("draftStatus").getAsInt());
        waitForRows(list, 2);

        tapLabel(list, 11); // 订单下架: both rows checked, then 批量重新发布
        waitForRows(list, 2);
        // Both rows are checked through their checkboxes, and the batch button acts on what is
        // checked.
        for (String id : List.of("od52", "d3")) ((android.widget.CheckBox) row(list, id).findViewById(R.id.mCheckBox)).setChecked(true);
        list.findViewById(R.id.all_xiajia).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter).performClick();
        waitForToast("重新发布成功");
        // Republishing stores status 10 for every checked row.
        assertEquals(10, draft("od52").get("draftStatus").getAsInt());
        assertEquals(10, draft("d3").get("draftStatus").getAsInt());

        ((com.google.android.material.tabs.TabLayout) list.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitForRows(list, 2);
        ((android.widget.CheckBox) row(list, "od50").findViewById(R.id.mCheckBox)).setChecked(true);
        list.findViewById(R.id.all_xiajia).performClick(); // 批量删除
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter).performClick();
        waitForToast("删除完成");
        waitForRows(list, 1);
        // Deleting marks the draft for the seller; the record itself stays in the backend.
        assertTrue(draft("od50").has("removedByseller"));
    }

    @Test
    public void j31SellerPushesRepricesListsNowAndReminds() {
        // Status 9 is written before the list loads, so d7's row offers to list it now.
        draft("d7").addProperty("draftStatus", 9); // a listing that waits for its time
        My_OrderActivity list = orders(SELLER, R.id.piao_allOrder);
        waitForRows(list, 15);
        tapLabel(list, 2); // 待接单
        waitForRows(list, 3);

        TextView target = row(list, "d3").findViewById(R.id.gaijia_btn);
        assertEquals("定向推送", target.getText().toString());
        target.performClick();
        ViewGroup content = list.findViewById(android.R.id.content);
        // The push sheet is not a dialog; it is added as the last child of the content view, which
        // is where it is looked up.
        View sheet = content.getChildAt(content.getChildCount() - 1);
        assertTrue(sheet instanceof TargetView);
        push(sheet, "13900000009");
        // An unknown number is rejected: nothing is written to the draft, and the sheet stays for
        // another try.
        waitForToast("该用户不存在");
        assertFalse(draft("d3").has("buyerMobile"));
        assertTrue("the sheet stays for another number", sheet.getParent() == content);
        push(sheet, "13800000002");
        waitForToast("推送成功");
        assertEquals("13800000002", draft("d3").get("buyerMobile").getAsString());
        assertEquals(1, draft("d3").get("firmly").getAsInt());
        // A successful push sets the buyer and marks the draft firm, then takes the sheet off the
        // screen.
        assertEquals(null, sheet.getParent());

        waitForRows(list, 3);
        TextView reprice = row(list, "d10").findViewById(R.id.order_status_btn);
        assertEquals("改价", reprice.getText().toString());
        reprice.performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        ((TextView) price.findViewById(R.id.et_re3_meishiwankoukuan)).setText("500");
        // Lets anything posted while typing run before the confirm button reads the field.
        shadowOf(Looper.getMainLooper()).idle();
        price.findViewById(R.id.bt_enter).performClick();
        waitForToast("修改成功");
        // The entered 500 is stored as lakhFee 50000, 100 times the figure typed.
        assertEquals(50000, draft("d10").get("lakhFee").getAsInt());

        // The list reloads after each action, so each row is looked up again after the reload
        // instead of reusing an old view.
        waitForRows(list, 3);
        TextView listNow = row(list, "d7").findViewById(R.id.gaijia_btn);
        assertEquals("立即上架", listNow.getText().toString());
        listNow.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter).performClick();
        waitForToast("上架成功");
        // Listing now moves d7 from status 9 to 10.
        assertEquals(10, draft("d7").get("draftStatus").getAsInt());
        // Waits for the reload, after which d7's button shows the targeted push text again.
        waitFor("d7 listed", () -> ids(list).contains("d7") && "定向推送".equals(text(row(list, "d7"), R.id.gaijia_btn)));

        tapLabel(list, 4); // 待支付
        waitForRows(list, 1);
        TextView remind = row(list, "od30").findViewById(R.id.order_status_btn);
        assertEquals("催单", remind.getText().toString());
        remind.performClick();
        waitForToast("已提醒对方尽快处理");
        // Each reminder increments the draft's counter, so one tap gives 1.
        assertEquals(1, draft("od30").get("reminders").getAsInt());
    }

    @Test
    public void j32DetailShowsTheEndorseeBankAndAccountInTheirPlaces() {
        // The seller's "to endorse" list, where od31 is the only row.
        My_OrderActivity list = orders(SELLER, R.id.piao_daibeishu);
        waitForRows(list, 1);
        row(list, "od31").performClick();
        Activity detail = next(list, My_Order_XiangXiActivity.class);
        // next() already took the detail start, so finding no other started activity shows the row
        // tap opened the detail screen once.
        assertEquals("the detail screen starts once", null, shadowOf(list).getNextStartedActivity());
        // The endorsee comes from a later request, so this waits for it before reading the other
        // fields.
        waitFor("endorsee shown", () -> "杭州远景实业有限公司".equals(text(detail.getWindow().getDecorView(), R.id.beishu_beibeishuqiyi)));
        View screen = detail.getWindow().getDecorView();
        assertEquals("中国银行杭州西湖支行", text(screen, R.id.beishu_beibeishuyinhang));
        assertEquals("6222021900000002", text(screen, R.id.beishu_beibeishuyinhangzhanghu));
        assertEquals("98.75万", text(screen, R.id.beishu_daozhangjine));
        // The picture loads after the text, so it is waited for separately; showsABill tells it
        // apart from the placeholder.
        waitFor("the bill's front picture", () -> showsABill(detail.findViewById(R.id.piao_zhengmian)));
    }

    @Test
    public void j32SellerDetailWithoutFeeRecordOrProgressStillShowsTheRest() {
        // With orderFee removed and the progress request failing, the screen still has to fill in
        // its other fields.
        draft("od31").remove("orderFee");
        serverDown(BaseUrl.DingDanJinDuUrl, true);
        My_OrderActivity list = orders(SELLER, R.id.piao_daibeishu);
        waitForRows(list, 1);
        row(list, "od31").performClick();
        Activity detail = next(list, My_Order_XiangXiActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitForToast("网络连接失败");
        // A missing fee record is shown as 0 yuan, and the paid amount still shows.
        waitFor("no fee shown as 0", () -> "0元".equals(text(screen, R.id.pingtaifuwufei)));
        assertEquals("98.749万", text(screen, R.id.shifujine));
        waitFor("the bill's front picture", () -> showsABill(detail.findViewById(R.id.piao_zhengmian)));
        // Also checks that no general error toast came up.
        assertFalse(ShadowToast.showedToast("程序发生错误"));
    }

    /** Whether the view shows a picture of a bill's proportions (2:1), not the placeholder (240 x 150). */
    private static boolean showsABill(ImageView picture) {
        // The cast holds only while the view holds a BitmapDrawable.
        android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap();
        // The placeholder is 240 x 150, and 240 is not 2 x 150 = 300, so only a picture of the
        // bill's proportions passes.
        return shown.getWidth() == 2 * shown.getHeight();
    }

    @Test
    public void j32BuyerDetailShowsProgressFeePictureAndPayingBank() {
        My_OrderActivity list = orders(SELLER, R.id.zi_daizhifu); // c1 bought od30c, a commercial bill of channel 9
        waitForRows(list, 1);
        row(list, "od30c").performClick();
        My_Order_XiangXiActivity detail = next(list, My_Order_XiangXiActivity.class);
        View screen = detail.getWindow().getDecorView();
        // Fee and progress come from separate requests, so each is waited for.
        waitFor("fee", () -> "25元".equals(text(screen, R.id.pingtaifuwufei)));
        waitFor("progress", () -> "4/7".equals(text(screen, R.id.jindushu)));
        RecyclerView progress = detail.findViewById(R.id.draft_jindutiao);
        // Laying out the whole screen makes the progress RecyclerView create its item views, so
        // findViewByPosition can return them.
        layOut(screen);
        View first = progress.getLayoutManager().findViewByPosition(0);
        assertEquals("发布订单", text(first, R.id.accept_station_tv));
        assertEquals("2026-12-13 09:00:00", text(first, R.id.accept_time_tv));
        // Position 2 is the third step of the seven shown in "4/7".
        assertEquals("确认订单", text(progress.getLayoutManager().findViewByPosition(2), R.id.accept_station_tv));
        assertEquals("493.75万", text(screen, R.id.shifujine));
        assertEquals("中国农业银行上海浦东支行", text(screen, R.id.qianpiaoohang));
        // The paying bank's row is shown for this order.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_qianpiaohang).getVisibility());
        assertFalse("the pay channels are there, so the screen stays", detail.isFinishing());

        ImageView picture = detail.findViewById(R.id.piao_zhengmian);
        waitFor("the bill picture", () -> showsABill(picture));
        picture.performClick();
        // Tapping the picture opens it in MyOrder_PhotoDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyOrder_PhotoDialog);
    }

    @Test
    public void j32BuyerDetailSaysSoWhenTheFeeRequestFails() {
        // Only the fee request for commercial bills fails; the rest of the detail loads, and the
        // failure shows as a toast.
        serverDown(BaseUrl.ShangPiaoFuWuFeiUrl, true);
        My_OrderActivity list = orders(SELLER, R.id.zi_daizhifu);
        waitForRows(list, 1);
        row(list, "od30c").performClick();
        next(list, My_Order_XiangXiActivity.class);
        waitForToast("网络连接失败");
    }

    @Test
    public void j33SellerConfirmsAndBuyerPaysOnlyWhenTheBankSaysSo() {
        // The seller's "to confirm" list; od20 moves to status 30 once confirmed.
        My_OrderActivity list = orders(SELLER, R.id.piao_daiqueren);
        waitForRows(list, 2);
        tapAndConfirm(list, "od20", R.id.order_status_btn);
        waitForToast("确认订单成功");
        assertEquals(30, draft("od20").get("draftStatus").getAsInt());

        My_OrderActivity buyerList = orders(BUYER, R.id.zi_daizhifu);
        waitForRows(buyerList, 2);
        // As buyer, the pay button on od30 leads to a payment web page rather than paying.
        row(buyerList, "od30").findViewById(R.id.order_status_btn).performClick();
        waitFor("payment page", () -> shadowOf(buyerList).peekNextStartedActivity() != null);
        com.example.shendu.activity.XmlShowActivity pay = next(buyerList, com.example.shendu.activity.XmlShowActivity.class);
        android.webkit.WebView web = web(pay);
        // The cashier URL ends with the order id.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/pay/m/cashier/od30"));
        assertEquals("the payment page does not pay", 30, draft("od30").get("draftStatus").getAsInt());

        // The paid status is written straight into the draft, as no run can get it from the bank.
        draft("od30").addProperty("draftStatus", 31); // the bank, which a run can't have, reports it paid
        // The bank's closing page is fed to the page's WebViewClient, which closes the payment
        // screen and makes the list reload; after the reload od30 is gone and only od20 stays.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://payment.example/BankClosePage?ok=1");
        assertTrue(pay.isFinishing());
        waitFor("list reloaded", () -> adapter(buyerList).getCount() == 1 && ids(buyerList).equals(List.of("od20")));
    }

    /** The buyer opens the targeted order od20m from its list (待确认, button 确认订单) and picks the channel 智付亿联. */
    private My_Order_XiangXiActivity acceptPanel() {
        // The buyer's "to confirm" list; od20m was pushed to this buyer, so the buyer is the one
        // who accepts it.
        My_OrderActivity list = orders(BUYER, R.id.zi_daiqueren);
        waitFor("od20m listed", () -> ids(list).contains("od20m"));
        assertEquals("确认订单", ((TextView) row(list, "od20m").findViewById(R.id.order_status_btn)).getText().toString());
        row(list, "od20m").findViewById(R.id.order_status_btn).performClick();
        My_Order_XiangXiActivity detail = next(list, My_Order_XiangXiActivity.class);
        View screen = detail.getWindow().getDecorView();
        ViewGroup labels = detail.findViewById(R.id.mlablesView);
        // The accept panel is ready once it is visible and shows three channels.
        waitFor("accept panel", () -> detail.findViewById(R.id.ll_jiedan).getVisibility() == View.VISIBLE && labels.getChildCount() == 3);
        assertEquals("确认接单并去支付", text(screen, R.id.btn_querendingdan));
        labels.getChildAt(2).performClick(); // 智票合利宝 is never offered
        labels.getChildAt(0).performClick(); // 智付亿联, the order's channel
        // Only index 0 ends up selected; the tap on index 2 before it leaves no selection.
        assertEquals(List.of(0), ((com.donkingliang.labels.LabelsView) labels).getSelectLabels());
        // Choosing a channel loads the default paying account for it.
        waitFor("default account", () -> "中国银行杭州西湖支行".equals(text(screen, R.id.zhifufangshi)));
        return detail;
    }

    @Test
    public void j33BuyerAcceptsTargetedOrderWithMarginThenGoesToPay() {
        // Opens the panel through acceptPanel with the first channel chosen.
        My_Order_XiangXiActivity detail = acceptPanel();
        View screen = detail.getWindow().getDecorView();
        // Only the start of the balance text is checked.
        waitFor("margin balance", () -> text(screen, R.id.jiedan_baozhengjinzong).startsWith("10000"));
        assertEquals("保证金余额", text(screen, R.id.jiedan_baozhengjinzong_tv));

        // the account picker: the buyer takes the other account
        detail.findViewById(R.id.zhifufangshi).performClick();
        // The account wheel lists both of the buyer's accounts, the other one first.
        assertEquals(List.of("招商银行杭州分行营业部", "中国银行杭州西湖支行"), List.of(((NumberPicker) wheels().getChildAt(0)).getDisplayedValues()));
        // Picking index 0 changes the account shown and the account the accept request sends.
        pick(0);
        assertEquals("招商银行杭州分行营业部", text(screen, R.id.zhifufangshi));

        // accept: the margin is frozen, polled, then the order is taken and the payment page opens
        detail.findViewById(R.id.btn_querendingdan).performClick();
        // Accepting runs several requests, the margin freeze, a poll and the take, so the test
        // waits until the payment page has been started.
        waitFor("payment page", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("接单成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        JsonObject od = draft("od20m");
        assertEquals(1, od.get("marginFrozen").getAsInt());
        // After accepting, the draft holds the frozen margin, status 30, pay type 4, the chosen
        // account with its bank, and the endorsee account.
        assertEquals(30, od.get("draftStatus").getAsInt());
        assertEquals(4, od.get("payType").getAsInt());
        assertEquals("c2-zf1", od.get("buyerDraftAccountId").getAsString());
        assertEquals("招商银行杭州分行营业部", od.get("buyerAccountBank").getAsString());
        assertEquals("6222021900000001", od.getAsJsonObject("endorsee").get("account").getAsString());
        com.example.shendu.activity.XmlShowActivity pay = next(detail, com.example.shendu.activity.XmlShowActivity.class);
        android.webkit.WebView web = web(pay);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/pay/m/cashier/od20m"));
        // Opening the payment page leaves the status at 30.
        assertEquals("the payment page does not pay", 30, draft("od20m").get("draftStatus").getAsInt());
    }

    /** Opens another company's bill d12 from the hall, as seller c1 would take it. */
    private Activity hallDetail() {
        // Logs in as the seller, who in this case takes another company's bill.
        AppHost.loginAs(backend, SELLER);
        // the intent a tap on another company's bill in the hall builds
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), My_Order_XiangXiActivity.class)
                .putExtra("draftId", "d12").putExtra("isHistory", 0).putExtra("orderPeople", "seller").putExtra("type", 101)
                .putExtra("lakhFee", 70000.0).putExtra("openMargin", 0);
        // The extras match what a tap in the hall sends: draft d12, type 101, lakhFee 70000.0 and
        // no margin.
        return Robolectric.buildActivity(My_Order_XiangXiActivity.class, intent).setup().get();
    }

    @Test
    public void hallTakePanelSaysSoWhenTheChannelsFail() {
        // With the channel request down, the detail screen shows a network toast.
        serverDown(BaseUrl.ZhiFuqudaoUrl, true);
        hallDetail();
        waitForToast("网络连接失败");
    }

    @Test
    public void hallTakePanelSaysSoWhenTheDefaultAccountsFail() {
        serverDown(BaseUrl.GET_BANK_SET, true);
        Activity detail = hallDetail();
        // The channels load before the default account request fails, so the panel shows them.
        waitFor("the channels", () -> ((ViewGroup) detail.findViewById(R.id.mlablesView)).getChildCount() == 3);
        waitForToast("网络连接失败");
    }

    @Test
    public void hallTakePanelSaysSoWhenTheQuotaFails() {
        // Writing a quota margin into d12 makes the panel ask for the quota, and that request is
        // the one that fails.
        draft("d12").addProperty("openMargin", 1);
        draft("d12").addProperty("marginType", 1); // a quota margin
        // GET_MARGIN is reduced to its path with URI before it is passed to serverDown.
        serverDown(java.net.URI.create(BaseUrl.GET_MARGIN).getPath(), true);
        hallDetail();
        waitForToast("网络连接失败");
    }

    @Test
    public void takingFromTheHallThatFailsTakesTheLoadingDown() {
        serverDown(BaseUrl.JieDanUrl, true);
        Activity detail = hallDetail();
        ViewGroup labels = detail.findViewById(R.id.mlablesView);
        waitFor("the channels", () -> labels.getChildCount() == 3);
        // A channel has to be chosen and the default account loaded before the take button is
        // tapped.
        labels.getChildAt(0).performClick();
        waitFor("the default account", () -> text(detail.getWindow().getDecorView(), R.id.zhifufangshi).length() > 0);
        ((android.widget.CheckBox) detail.findViewById(R.id.checkBox)).setChecked(true);
        detail.findViewById(R.id.kaishijiedan).performClick();
        waitForToast("网络连接失败");
        // After the failure the loading dialog is gone, and d12 is still at status 10, so nothing
        // was taken.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(10, draft("d12").get("draftStatus").getAsInt());
    }

    @Test
    public void priceChangedBeforeTheMarginFreezeShowsTheNoticeAndTakesNothing() {
        My_Order_XiangXiActivity detail = acceptPanel();
        View screen = detail.getWindow().getDecorView();
        // The fee per 100,000 shown at first.
        assertTrue(text(screen, R.id.meiriwankoukuan).startsWith("每十万扣息1100元"));
        // Written after the panel loaded, so the screen still shows the old price when accept is
        // tapped; lakhFee is stored at 100 times the displayed figure, so 120000 shows as 1200.
        draft("od20m").addProperty("lakhFee", 120000); // the seller changed the price meanwhile
        detail.findViewById(R.id.btn_querendingdan).performClick();
        // The notice is read from the latest dialog, which may not exist yet while the accept
        // request is running, hence the null and visibility checks.
        waitFor("notice", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.dialog_tishixinxi) != null
                    && "当前订单价格有更新，请确认金额无误后再接单！".equals(((TextView) d.findViewById(R.id.dialog_tishixinxi)).getText().toString());
        });
        JsonObject od = draft("od20m");
        // The price check comes before the freeze, so the margin is not frozen and the status
        // stays at 20.
        assertFalse(od.has("marginFrozen"));
        assertEquals(20, od.get("draftStatus").getAsInt());
        // Closing the notice starts no payment page.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(detail).peekNextStartedActivity());
        // the screen shows the new price, and accepting at it goes through
        waitFor("new price", () -> text(screen, R.id.meiriwankoukuan).startsWith("每十万扣息1200元"));
        com.donkingliang.labels.LabelsView labels = detail.findViewById(R.id.mlablesView);
        // After the reload the channel choice is cleared, so a channel must be chosen again before
        // accepting at the new price.
        waitFor("channels offered anew", () -> labels.getSelectLabels().isEmpty());
        labels.getChildAt(0).performClick();
        detail.findViewById(R.id.btn_querendingdan).performClick();
        waitFor("taken", () -> draft("od20m").get("draftStatus").getAsInt() == 30);
    }

    @Test
    public void marginCheckThatFailsTakesTheProgressDown() {
        My_Order_XiangXiActivity detail = acceptPanel();
        // The margin check is made to fail only after the panel has loaded.
        serverDown(BaseUrl.BaoZhenJinUrl, true);
        detail.findViewById(R.id.btn_querendingdan).performClick();
        // This failure has its own toast text, which differs from the network toast the other
        // requests show.
        waitForToast("网络请求失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The loading dialog is gone, and no margin was frozen.
        assertFalse(draft("od20m").has("marginFrozen"));
    }

    @Test
    public void j34CancelWithTheChosenReasonAndNotWithoutOne() {
        My_OrderActivity list = orders(SELLER, R.id.piao_daizhifu);
        waitForRows(list, 1);
        row(list, "od30").findViewById(R.id.order_quxiaodingdan).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        android.widget.RadioGroup seller = cancel.findViewById(R.id.rg_seller);
        // The seller's cancel reasons load into the radio group; there are two.
        waitFor("reasons", () -> seller.getChildCount() == 2);
        assertEquals("票据信息有误", ((TextView) seller.getChildAt(0)).getText().toString());
        ((android.widget.RadioButton) seller.getChildAt(1)).performClick();
        cancel.findViewById(R.id.btn_confirm).performClick();
        waitForToast("订单已取消");
        // Cancelling stores status 50.
        assertEquals(50, draft("od30").get("draftStatus").getAsInt());
        assertEquals("我方不想交易了(责任方承担违约)", draft("od30").get("orderCancelReason").getAsString());

        My_OrderActivity buyerList = orders(BUYER, R.id.zi_daibeishu);
        waitForRows(buyerList, 1);
        row(buyerList, "od31").findViewById(R.id.order_quxiaodingdan).performClick();
        Dialog none = ShadowDialog.getLatestDialog();
        // The buyer's dialog for od31 has no reasons to choose from.
        waitFor("no reasons to pick", () -> none.findViewById(R.id.view_seller).getVisibility() == View.GONE);
        none.findViewById(R.id.btn_confirm).performClick();
        // Confirming without a reason is refused with a toast, and the draft stays at 31.
        waitForToast("请选择取消原因");
        assertEquals(31, draft("od31").get("draftStatus").getAsInt());
    }

    @Test
    public void j35SignForReceiptWithTheCode() {
        // The buyer's "to sign" list holds od32 and od32x.
        My_OrderActivity list = orders(BUYER, R.id.zi_daiqianshou);
        waitForRows(list, 2);
        row(list, "od32").findViewById(R.id.order_status_btn).performClick();
        Activity sign = next(list, com.example.shendu.activity.QianShouJieFuActivity.class);
        // The sign screen shows the endorsing company, and the same name is typed into the company
        // field.
        assertEquals("上海申度贸易有限公司", text(sign.getWindow().getDecorView(), R.id.qiyemingcheng));
        sign.findViewById(R.id.huoquyanzhengma).performClick();
        waitFor("code sent", () -> backend.codes.containsKey(BUYER));
        ((TextView) sign.findViewById(R.id.beishuqiyemincheng)).setText("上海申度贸易有限公司");
        ((TextView) sign.findViewById(R.id.yanzhengma)).setText("000000".equals(backend.codes.get(BUYER)) ? "111111" : "000000");
        sign.findViewById(R.id.qianshoujiefu_btn).performClick();
        waitForToast("验证码错误");
        ((TextView) sign.findViewById(R.id.yanzhengma)).setText(backend.codes.get(BUYER));
        sign.findViewById(R.id.qianshoujiefu_btn).performClick();
        waitForToast("签收成功");
        assertTrue(sign.isFinishing());
        // Signing finishes the screen with RESULT_OK and stores status 40.
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        assertEquals(40, draft("od32").get("draftStatus").getAsInt());
    }

    @Test
    public void j35SignScreenSaysSoWhenItsRequestsFail() {
        // Both the code request and the sign request fail.
        serverDown(BaseUrl.QianshoujiefuCodUrl, true);
        serverDown(BaseUrl.qianshoujiefu, true);
        My_OrderActivity list = orders(BUYER, R.id.zi_daiqianshou);
        waitForRows(list, 2);
        row(list, "od32").findViewById(R.id.order_status_btn).performClick();
        Activity sign = next(list, com.example.shendu.activity.QianShouJieFuActivity.class);
        sign.findViewById(R.id.huoquyanzhengma).performClick();
        waitForToast("网络连接失败");
        ((TextView) sign.findViewById(R.id.beishuqiyemincheng)).setText("上海申度贸易有限公司");
        ((TextView) sign.findViewById(R.id.yanzhengma)).setText("123456");
        // Clears the toasts so the next wait sees the sign request's own toast, not the one from
        // the code request.
        ShadowToast.reset();
        sign.findViewById(R.id.qianshoujiefu_btn).performClick();
        waitForToast("网络连接失败");
        assertFalse(sign.isFinishing());
        // The screen stays open, and the status stays at 32.
        assertEquals(32, draft("od32").get("draftStatus").getAsInt());
        assertFalse(ShadowToast.showedToast("程序发生错误"));
    }

    @Test
    public void j36ReleaseFundsOfAnAbnormalOrderWithTheCode() {
        My_OrderActivity list = orders(BUYER, R.id.zi_daiqianshou);
        waitForRows(list, 2);
        // Row od32x offers to release the funds instead of signing.
        assertEquals("确定放款", text(row(list, "od32x"), R.id.order_status_btn));
        row(list, "od32x").findViewById(R.id.order_status_btn).performClick();
        Dialog release = ShadowDialog.getLatestDialog();
        release.findViewById(R.id.get_yanzhengma).performClick();
        waitFor("code sent", () -> backend.codes.containsKey(BUYER));
        ((TextView) release.findViewById(R.id.et_yanzhengma)).setText(backend.codes.get(BUYER));
        // Releasing needs two confirms: bt_enter in the code dialog, then dialog_enter in the
        // dialog it opens.
        release.findViewById(R.id.bt_enter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter).performClick();
        waitForToast("放款成功");
        // Releasing stores status 40, as signing does.
        assertEquals(40, draft("od32x").get("draftStatus").getAsInt());
    }

    @Test
    public void j37ContractIsHtmlAndEndorsementDoneGoesBackToTheOrders() {
        My_OrderActivity list = orders(SELLER, R.id.piao_daibeishu);
        waitForRows(list, 1);
        row(list, "od31").performClick();
        Activity detail = next(list, My_Order_XiangXiActivity.class);
        // The endorse buttons show only once the detail has loaded.
        waitFor("detail", () -> detail.findViewById(R.id.ll_beishu_btn).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.beishu_yulanhetong_btn).performClick();
        waitFor("contract", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Activity contract = next(detail, com.example.shendu.activity.XmlShowActivity.class);
        assertEquals("合同详情", text(contract.getWindow().getDecorView(), R.id.xmlTitle));
        // The contract is loaded as HTML data with loadDataWithBaseURL, not as a URL, so the
        // shadow's last data holds the text.
        String html = shadowOf(web(contract)).getLastLoadDataWithBaseURL().data;
        // The HTML is passed as the failure message, so a failing run shows what was loaded.
        assertTrue(html, html.contains("票据收益权转让合同") && html.contains("130158100000120261211000031"));

        detail.findViewById(R.id.beishu_wangchengbeishu_btn).performClick();
        Activity endorse = next(detail, com.example.shendu.activity.BeiShuActivity.class);
        // The endorse screen shows the endorsee's bank and account, as the detail does.
        assertEquals("中国银行杭州西湖支行", text(endorse.getWindow().getDecorView(), R.id.kaihuhang));
        assertEquals("6222021900000002", text(endorse.getWindow().getDecorView(), R.id.zhanghu));
        endorse.findViewById(R.id.woyibeishuwancheng_btn).performClick();
        waitForToast("已通知对方签收");
        assertEquals(32, draft("od31").get("draftStatus").getAsInt());
        assertTrue(endorse.isFinishing());
        // Once endorsement is done the screen finishes, starts the order list, and leaves od31 at
        // status 32.
        assertEquals(My_OrderActivity.class.getName(), shadowOf(endorse).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j37EndorsementScreenOpenedWithAListRow() {
        My_OrderActivity list = orders(SELLER, R.id.piao_daibeishu);
        waitForRows(list, 1);
        // CopyOnWriteArrayList lets the handler add from whatever thread serves the request while
        // the test reads the list.
        List<String> sent = new CopyOnWriteArrayList<>();
        // The route records the draftId it was sent and then fails, so the test can check the id
        // even though the request fails.
        backend.route(BaseUrl.BeiShuTiShiUrl, true, r -> {
            sent.add(r.str("draftId"));
            throw new IllegalStateException("endorse down");
        });
        // the row itself, not the order detail
        Intent intent = new Intent(list, com.example.shendu.activity.BeiShuActivity.class).putExtra("beishu", adapter(list).getAllData().get(0));
        Activity endorse = Robolectric.buildActivity(com.example.shendu.activity.BeiShuActivity.class, intent).setup().get();
        View screen = endorse.getWindow().getDecorView();
        assertEquals("130158100000120261211000031", text(screen, R.id.draftNo));
        assertEquals("杭州远景实业有限公司", text(screen, R.id.huming));
        endorse.findViewById(R.id.fuzhibeishuzhanghu_btn).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) endorse.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied text ends with the bill number.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("票号：130158100000120261211000031"));
        endorse.findViewById(R.id.woyibeishuwancheng_btn).performClick();
        waitForToast("网络连接失败");
        // The request sent the order's id, od31, and after the failure the screen stays open.
        assertEquals(List.of("od31"), sent);
        assertFalse(endorse.isFinishing());
    }

    /**
     * Clicks, then runs the main looper so the activity the click starts is recorded before next()
     * looks for it.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the pager to a page and counts the pages it holds, each an image of an A4 page as wide as the pager. */
    private static int shownPages(ViewPager pager, int item) {
        // Turns the page without animation, so the current item changes at once.
        pager.setCurrentItem(item, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(item, pager.getCurrentItem());
        // The pager holds the current page and the pages next to it (one on each side by default),
        // so the count depends on where it is.
        for (int i = 0; i < pager.getChildCount(); i++) {
            Bitmap page = ((BitmapDrawable) ((ImageView) pager.getChildAt(i)).getDrawable()).getBitmap();
            assertEquals(pager.getWidth(), page.getWidth());
            // 842/595 is the height-to-width ratio of an A4 page in PDF points, within 0.01.
            assertEquals(842f / 595, (float) page.getHeight() / page.getWidth(), 0.01);
        }
        return pager.getChildCount();
    }

    @Test
    @Config(shadows = ShadowPdfProcessor.class)
    public void j38RegistrationAgreementPdfIsDownloadedAndPaged() {
        // No login here: the "mine" tab leads to the login screen, and from there to registration.
        Tab_BottomNavigationActivity tabs = Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup().get();
        ((ViewGroup) tabs.findViewById(R.id.bbl)).getChildAt(4).performClick();
        LoginActivity login = next(tabs, LoginActivity.class);
        tap(login, R.id.register);
        Activity register = next(login, RegisterActivity.class);
        tap(register, R.id.zhucexieyi);
        Activity pdf = next(register, PdfUrlShowActivity.class);
        ViewPager pager = pdf.findViewById(R.id.pdfViewPager);
        // The pager gets its adapter only after the PDF is downloaded.
        waitFor("downloaded", () -> pager.getAdapter() != null);
        assertEquals("《深度票据网注册协议》", ((TextView) pdf.findViewById(R.id.pdfTitle)).getText().toString());
        File[] saved = pdf.getCacheDir().listFiles((dir, name) -> name.endsWith(".pdf"));
        // Exactly one non-empty .pdf file is saved in the cache.
        assertTrue(saved.length == 1 && saved[0].length() > 0);
        assertEquals(3, pager.getAdapter().getCount());
        // Of the three pages, the first and last have one neighbour and the middle has two, giving
        // 2, 3 and 2 pages held.
        assertEquals(2, shownPages(pager, 0));
        assertEquals(3, shownPages(pager, 1));
        assertEquals(2, shownPages(pager, 2));
    }

    @Test
    public void j34BuyerConfirmsTheSellersCancelWithTheCodeFromTheCancellingLabel() {
        // Status 53 with the seller as initiator makes the buyer's row offer to confirm the
        // cancel.
        draft("od31").addProperty("draftStatus", 53);
        draft("od31").addProperty("orderCancelInitiator", "seller");
        My_OrderActivity list = orders(BUYER, R.id.zi_allOrder);
        // The full list loads before the label is tapped, as it does for a user.
        waitFor("all the buyer's orders", () -> ids(list).contains("od31")); // before the label, as a user sees the list
        tapLabel(list, 6); // 取消中
        waitFor("the cancelling list", () -> ids(list).equals(List.of("od31")));
        assertEquals(List.of("od31"), ids(list));
        assertEquals("确认取消", text(row(list, "od31"), R.id.order_status_btn));

        // the buyer agrees to the seller's cancel with the code sent to the phone
        row(list, "od31").findViewById(R.id.order_status_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_code).performClick();
        // The code is sent before it can be entered, and the backend keeps it by the buyer's
        // mobile.
        waitForToast("验证码发送成功");
        ((TextView) confirm.findViewById(R.id.et_code)).setText(backend.codes.get(BUYER));
        confirm.findViewById(R.id.btn_confirm).performClick();
        waitForToast("订单已取消");
        // With the code, the buyer's confirmation stores status 50.
        assertEquals(50, draft("od31").get("draftStatus").getAsInt());
    }

    @Test
    public void j34CancelConfirmationSaysSoWhenTheOrderCannotBeRead() {
        draft("od31").addProperty("draftStatus", 53);
        draft("od31").addProperty("orderCancelInitiator", "seller");
        // With the order read down, the confirm button shows a network toast instead of opening
        // the code dialog.
        serverDown(BaseUrl.orderXiangQing, true);
        My_OrderActivity list = orders(BUYER, R.id.zi_allOrder);
        waitFor("all the buyer's orders", () -> ids(list).contains("od31"));
        tapLabel(list, 6); // 取消中
        waitFor("the cancelling list", () -> ids(list).equals(List.of("od31")));
        row(list, "od31").findViewById(R.id.order_status_btn).performClick();
        waitForToast("网络连接失败");
    }

    @Test
    public void targetedOrderShowsItsCancelButtonWhenEightMinutesAreUp() {
        AppHost.loginAs(backend, SELLER);
        // 8 * 60 * 1000 - 2000 is 478000 ms, two seconds short of eight minutes.
        backend.find("drafts", "id", "od20f").addProperty("waitTime", 8 * 60 * 1000 - 2000);
        // the intent a row tap in the seller's list builds
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), My_Order_XiangXiActivity.class)
                .putExtra("draftId", "od20f").putExtra("isHistory", 0).putExtra("orderPeople", "seller").putExtra("DraftType", 1);
        // Same extras as a row tap in the seller's list, with DraftType 1 for a targeted order.
        Activity detail = Robolectric.buildActivity(My_Order_XiangXiActivity.class, intent).setup().get();
        TextView cancel = detail.findViewById(R.id.kaishijiedan);
        // The button already carries the cancel text before it becomes visible.
        waitFor("detail", () -> "取消订单".equals(cancel.getText().toString()));
        // idleFor moves the main looper's clock forward: after one second the wait is still short,
        // so the button is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, cancel.getVisibility());
        // After the second second the eight minutes are up, and the button shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, cancel.getVisibility());
    }
}
