/*
 * Drives the hall tab of the bottom-navigation screen under Robolectric against the backend
 * inherited from WithBackend, covering sorting, paging, filters, saved preferences, price changes
 * and taking another company's bill. Each test starts with openHall, which stores a seeded user's
 * login through AppHost, builds the activity, switches to the second tab and waits until the
 * adapter holds ten rows. The helpers then read the hall's RecyclerView adapter data and tap
 * views, idling the main looper so that click handlers and posted callbacks run. Assertions check
 * both the screen and the backend's records through find, so a change must reach the stored data,
 * not only the UI. The fields screen, tabs and hall are set by openHall and read by every helper,
 * so openHall must run first in each test.
 */
package com.example.shendu;

import static com.example.shendu.AppHost.next;
import static com.example.shendu.AppHost.waitFor;
import static com.example.shendu.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.library.BottomBarLayout;
import com.donkingliang.labels.LabelsView;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.HallListEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.Backend;

/** J20-J23: the hall list, its sorting and filters, saved preferences, changing a price, taking a bill. */
@RunWith(RobolectricTestRunner.class)
public class HallJobsTest extends WithBackend {

    /**
     * Kept so that a test can drive the lifecycle itself, as the leaving-while-loading test does
     * with pause, stop and destroy.
     */
    private ActivityController<Tab_BottomNavigationActivity> screen;
    private Activity tabs;
    /**
     * Root view of the hall fragment, captured once in openHall; every lookup by id goes through
     * it.
     */
    private View hall;

    /** Logs the seeded user in, opens the hall tab and waits for its first page. */
    private void openHall(String mobile) {
        // The login values are stored before the activity is built, so they are in place from its
        // first lifecycle call.
        AppHost.loginAs(backend, mobile);
        screen = Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup();
        tabs = screen.get();
        ((ViewGroup) tabs.<BottomBarLayout>findViewById(R.id.bbl)).getChildAt(1).performClick();
        // Idling lets the tab switch run its posted work so the fragment has a view before getView
        // is called.
        shadowOf(Looper.getMainLooper()).idle();
        hall = hallFragment().getView();
        // Ten rows mark the first page; the paging test later brings the count to twelve with a
        // second page.
        waitFor("the hall's first page", () -> ids().size() == 10);
    }

    /**
     * Finds the fragment by type rather than by tag or position, and fails with an AssertionError
     * if it is not attached.
     */
    private Fragment hallFragment() {
        for (Fragment f : ((Tab_BottomNavigationActivity) tabs).getSupportFragmentManager().getFragments()) {
            if (f instanceof HallFragment2) return f;
        }
        throw new AssertionError("no hall");
    }

    private RecyclerView recycler() {
        return hall.findViewById(R.id.recycler);
    }

    @SuppressWarnings("unchecked")
    private List<String> ids() {
        // Ids come in adapter order, so index 0 is the top row; each call builds a fresh list from
        // the data at that moment.
        List<String> ids = new ArrayList<>();
        for (HallListEntity e : ((BaseQuickAdapter<HallListEntity, ?>) recycler().getAdapter()).getData()) ids.add(e.getId());
        return ids;
    }

    @SuppressWarnings("unchecked")
    private List<HallListEntity> entities() {
        return ((BaseQuickAdapter<HallListEntity, ?>) recycler().getAdapter()).getData();
    }

    /**
     * Idling after the click runs what the click posted; answers from the backend can arrive
     * later, which is why callers still use waitFor.
     */
    private void tap(int id) {
        hall.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps label i of a labels view. */
    private static void label(View root, int id, int i) {
        ((ViewGroup) root.findViewById(id)).getChildAt(i).performClick();
    }

    /** Scrolls the hall to the row of the bill and taps it. */
    private void tapRow(String draftId) {
        // The position comes from the current adapter order, so the bill must already be loaded.
        int position = ids().indexOf(draftId);
        ((androidx.recyclerview.widget.LinearLayoutManager) recycler().getLayoutManager()).scrollToPositionWithOffset(position, 0);
        RecyclerView r = recycler();
        // A scroll request only takes effect on the next layout, so the recycler is measured and
        // laid out at its own size to bind the row before its holder is looked up.
        r.measure(View.MeasureSpec.makeMeasureSpec(r.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(r.getHeight(), View.MeasureSpec.EXACTLY));
        r.layout(r.getLeft(), r.getTop(), r.getRight(), r.getBottom());
        RecyclerView.ViewHolder row = recycler().findViewHolderForAdapterPosition(position);
        org.junit.Assert.assertNotNull("row " + position + " laid out", row);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run what the app's requests have posted for a while. */
    private static void settle() throws InterruptedException {
        // Twenty-five rounds of 20 ms give about half a second with no condition, for checks that
        // something did not happen, such as an error toast.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void layOut() {
        RecyclerView r = recycler();
        // A fixed 1080 by 1920 size gives the recycler room for rows regardless of its current
        // size; the paging test runs this twice after scrolling to the last row before waiting for
        // the second page.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the hall sorted by amount, smallest first: d7 (5万, c1), d3 (8万, c1), d12 (9万, c2), ... */
    private void openHallByAmount() {
        openHall("13800000001");
        tap(R.id.bar_amount);
        // A tap alone returns before the re-sorted page arrives, so the test waits until d7, the
        // smallest amount, is on top.
        waitFor("ascending amounts", () -> "d7".equals(ids().get(0)));
    }

    private JsonObject draft(String id) {
        // Reads the backend's current record, so each call reflects writes the app has made since.
        return backend.find("drafts", "id", id);
    }

    @Test
    public void j20SortBarsToggleOrderPagesLoadAndTheNoticeCloses() {
        openHall("13800000001");
        // Without a chosen sort the first row is d12.
        assertEquals("newest first", "d12", ids().get(0));
        TextView notice = hall.findViewById(R.id.hall_notice);
        waitFor("the notice on the first visit", () -> notice.getText().toString().startsWith("通知："));
        tap(R.id.hall_notice);
        // Tapping the notice must start XmlShowActivity; next asserts both that something started
        // and its class.
        next(tabs, com.example.shendu.activity.XmlShowActivity.class);

        // The first tap on the amount bar sorts ascending (d7 on top), the second reverses it (d4
        // on top).
        tap(R.id.bar_amount);
        waitFor("ascending amounts", () -> "d7".equals(ids().get(0)));
        tap(R.id.bar_amount);
        waitFor("descending amounts", () -> "d4".equals(ids().get(0)));

        // Scrolling to index 9 reaches the end of the first page; the second page adds two rows
        // and, in descending order, d7 as the smallest ends up last at index 11.
        recycler().scrollToPosition(9);
        layOut();
        layOut();
        waitFor("the second page", () -> ids().size() == 12);
        assertEquals("d7", ids().get(11));

        // Closing the notice hides it and shows the title view in its place.
        tap(R.id.hall_notice_close);
        assertEquals(View.GONE, hall.findViewById(R.id.hall_notice).getVisibility());
        assertEquals(View.VISIBLE, hall.findViewById(R.id.tv_title).getVisibility());
    }

    @Test
    public void j20NoNoticeAndLeavingWhileTheListLoadsShowNoError() throws Exception {
        // The backend handlers run on another thread (one of them blocks on a latch), so the flags
        // are AtomicBoolean and read by waitFor on the test thread.
        AtomicBoolean noticeAnswered = new AtomicBoolean();
        // The notice request answers with an empty list, and the hall must neither show the error
        // toast nor a text starting with the notice prefix.
        backend.route(BaseUrl.GongGaoUrl, false, r -> {
            JsonObject page = new JsonObject();
            page.add("list", new JsonArray());
            noticeAnswered.set(true);
            return Backend.ok(page);
        });
        openHall("13800000001");
        waitFor("the empty notice list", noticeAnswered::get);
        settle();
        assertNotEquals("程序发生错误", ShadowToast.getTextOfLatestToast());
        assertFalse(((TextView) hall.findViewById(R.id.hall_notice)).getText().toString().startsWith("通知："));

        // the user leaves the hall while a new page is on its way
        CountDownLatch left = new CountDownLatch(1);
        AtomicBoolean listAnswered = new AtomicBoolean();
        backend.route(BaseUrl.hall_base_list, true, r -> {
            left.await();
            listAnswered.set(true);
            return Backend.envelope(0, "success");
        });
        // The click is not followed by an idle, so the request is still open when the lifecycle
        // ends.
        hall.findViewById(R.id.bar_amount).performClick();
        screen.pause().stop().destroy();
        left.countDown();
        // waitFor idles the looper, so whatever the late answer posts runs against the destroyed
        // screen before the toast check.
        waitFor("the late page", listAnswered::get);
        settle();
        assertNotEquals("程序发生错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j20LikePanelAppliesFiltersShownAsLabelsAndResets() {
        openHall("13800000001");
        // The sort bar opens the filter panel (like_container).
        tap(R.id.bar_sort);
        assertEquals(View.VISIBLE, hall.findViewById(R.id.like_container).getVisibility());
        // Label 3 of the amount labels is the 50万~100万 range, as the summary label checked below
        // confirms.
        label(hall, R.id.draft_amount, 3);
        tap(R.id.btn_sort);
        // Three bills fall in the range; containsAll checks membership, not order.
        waitFor("bills of 50万 to 100万", () -> ids().size() == 3);
        assertTrue(ids().containsAll(java.util.Arrays.asList("d1", "d2", "d10")));
        assertEquals(View.GONE, hall.findViewById(R.id.like_container).getVisibility());
        assertEquals(View.VISIBLE, hall.findViewById(R.id.show_like_container).getVisibility());
        List<String> shown = ((LabelsView) hall.findViewById(R.id.selected_like)).getLabels();
        assertEquals("50万~100万", shown.get(0));

        // Opening the panel, resetting and applying again clears the filter, so all ten bills
        // return and the summary row hides.
        tap(R.id.bar_sort);
        tap(R.id.btn_reset);
        tap(R.id.btn_sort);
        waitFor("every bill again", () -> ids().size() == 10);
        assertEquals(View.GONE, hall.findViewById(R.id.show_like_container).getVisibility());
    }

    @SuppressWarnings("unchecked")
    private List<com.example.shendu.bean.LikeBean> likes() {
        // The like_list adapter holds the user's saved preferences in list order.
        RecyclerView list = hall.findViewById(R.id.like_list);
        return ((BaseQuickAdapter<com.example.shendu.bean.LikeBean, ?>) list.getAdapter()).getData();
    }

    /** The saved preference at position, laid out as the panel shows it. */
    private View likeRow(int position) {
        RecyclerView list = hall.findViewById(R.id.like_list);
        // Laid out at a fixed size so holders exist; if no holder is bound at position, reading
        // itemView throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the first preference's editor and deletes it there, confirming the question. */
    private Activity deleteFirstLike() {
        // The edit icon opens EditLikeActivity from the tabs activity; the title bar's right text
        // asks to delete and dialog_enter confirms. The editor is returned so a caller can check
        // whether it finished.
        likeRow(0).findViewById(R.id.iv_popup_hall_like_edit).performClick();
        Activity delete = next(tabs, com.example.shendu.activity.EditLikeActivity.class);
        delete.findViewById(R.id.title_bar_right_tv).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter).performClick();
        return delete;
    }

    @Test
    public void j21PreferencesListAddEditDeleteAndResort() {
        openHall("13800000001");
        // The seeded user has two saved preferences.
        waitFor("the saved preferences", () -> likes().size() == 2);
        // choosing the second preference ("商票") filters the hall by it
        likeRow(1).performClick();
        waitFor("commercial bills only", () -> ids().size() == 2 && ids().containsAll(java.util.Arrays.asList("d2", "d6")));
        // The hall's tv_like shows the name of the chosen preference.
        assertEquals("偏好2", ((TextView) hall.findViewById(R.id.tv_like)).getText().toString());

        // add: amounts of 100万 and more
        tap(R.id.btn_add_like);
        // The intent is peeked before next consumes it, because receiveResult needs the same
        // intent to hand the result back.
        android.content.Intent addIntent = shadowOf(tabs).peekNextStartedActivityForResult().intent;
        Activity add = next(tabs, com.example.shendu.activity.EditLikeActivity.class);
        ((TextView) add.findViewById(R.id.et_name)).setText("大额");
        // Label 4 of the amount labels is saved as draftAmt "100".
        label(add.findViewById(R.id.like_view), R.id.draft_amount, 4);
        add.findViewById(R.id.btn_save).performClick();
        waitFor("added", add::isFinishing);
        // The editor was built on its own, so its result is delivered to the tabs activity by
        // hand, after which the list grows to three.
        shadowOf(tabs).receiveResult(addIntent, Activity.RESULT_OK, null);
        waitFor("three preferences", () -> likes().size() == 3);
        JsonObject added = backend.find("hallLikes", "name", "大额");
        // The new preference is numbered after the two existing ones.
        assertEquals("3", added.get("sort").getAsString());
        assertEquals("100", added.get("draftAmt").getAsString());

        // edit the first: the panel shows what was saved; rename it
        likeRow(0).findViewById(R.id.iv_popup_hall_like_edit).performClick();
        android.content.Intent editIntent = shadowOf(tabs).peekNextStartedActivityForResult().intent;
        Activity edit = next(tabs, com.example.shendu.activity.EditLikeActivity.class);
        // The editor for the first preference opens with amount label 4 already selected.
        assertEquals(java.util.Collections.singletonList(4),
                ((LabelsView) edit.findViewById(R.id.like_view).findViewById(R.id.draft_amount)).getSelectLabels());
        ((TextView) edit.findViewById(R.id.et_name)).setText("国股百万");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor("edited", edit::isFinishing);
        shadowOf(tabs).receiveResult(editIntent, Activity.RESULT_OK, null);
        assertEquals("国股百万", backend.find("hallLikes", "id", "like1").get("name").getAsString());

        // delete the first: asked, removed, the rest renumbered from 1
        deleteFirstLike();
        waitForToast("删除成功!");
        // Sort values are strings; after deleting like1 the rest must read "1" and "2" in order.
        waitFor("renumbered", () -> likes().size() == 2 && "1".equals(likes().get(0).getSort()) && "2".equals(likes().get(1).getSort()));
        assertEquals(null, backend.find("hallLikes", "id", "like1"));
        assertEquals("1", backend.find("hallLikes", "id", "like2").get("sort").getAsString());
        // added was fetched before the delete, so this check expects the backend to renumber that
        // same record in place.
        assertEquals("2", added.get("sort").getAsString());
    }

    @Test
    public void j21AddingBeforeThePreferencesLoadedOpensNothing() {
        // With the preference list failing, the hall shows the error toast and the add button must
        // start no activity.
        serverDown(BaseUrl.hall_like_list, true);
        openHall("13800000001");
        waitForToast("数据异常,请联系管理员!");
        tap(R.id.btn_add_like);
        // getNextStartedActivity returns null when nothing was started.
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }

    @Test
    public void j21DeleteRefusedByTheServerSaysSoAndKeepsTheScreen() {
        // The delete answers with code 1 and a message, which the app must show as its toast.
        backend.route(BaseUrl.delete_hall_like_item, true, r -> Backend.envelope(1, "偏好删除失败"));
        openHall("13800000001");
        waitFor("the saved preferences", () -> likes().size() == 2);
        Activity delete = deleteFirstLike();
        waitForToast("偏好删除失败");
        // The latest dialog is the one shown while the delete runs; it must be dismissed even
        // though the delete failed.
        assertFalse("progress gone", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertFalse(delete.isFinishing());
        assertTrue(backend.find("hallLikes", "id", "like1") != null);
    }

    @Test
    public void j21ADayRangePreferenceFiltersAfterTheMonthModeWasChosen() {
        openHall("13800000001");
        // soonest is the smallest discount-day count on the first page, used as the preference's
        // upper bound so at least one bill matches.
        int soonest = Integer.MAX_VALUE;
        for (HallListEntity e : entities()) soonest = Math.min(soonest, e.getDiscountDays());
        JsonObject like = new JsonObject();
        like.addProperty("id", "like3");
        like.addProperty("corpId", "c1");
        like.addProperty("name", "近期");
        like.addProperty("sort", "3");
        like.addProperty("isPush", "0");
        like.addProperty("dDisDayEnd", String.valueOf(soonest));
        like.addProperty("endorseCount", -1);
        // Added straight to the backend's list, so the hall sees it only after it reloads the
        // preferences.
        backend.list("hallLikes").add(like);
        // the panel switched to months, then the hall shown again reloads the preferences
        tap(R.id.bar_sort);
        tap(R.id.textView19);
        tap(R.id.bar_sort);
        ((ViewGroup) tabs.<BottomBarLayout>findViewById(R.id.bbl)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) tabs.<BottomBarLayout>findViewById(R.id.bbl)).getChildAt(1).performClick();
        waitFor("three preferences", () -> likes().size() == 3);
        // Position 2 is the newly added third preference.
        likeRow(2).performClick();
        // A local copy, because the lambda below needs an effectively final value.
        int end = soonest;
        waitFor("bills due within " + end + " days", () -> !ids().isEmpty() && ids().size() < 10
                && entities().stream().allMatch(e -> e.getDiscountDays() <= end));
    }

    /** Types a fee per 100,000 into the open price dialog and confirms. */
    private void confirmFee(android.app.Dialog dialog, String fee) {
        ((TextView) dialog.findViewById(R.id.et_re3_meishiwankoukuan)).setText(fee);
        // Idling between typing and confirming lets anything the text change posted run first.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.bt_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j22OwnBillPriceRefusesRateOutsideZeroToThirtySixAndSavesAValidOne() {
        // d7 belongs to the logged-in company c1, so tapping its row opens the price dialog rather
        // than a detail screen.
        openHallByAmount();
        tapRow("d7");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.example.shendu.widget.CalculationRateDialog);
        // A fee of 9000 is refused with the 36% toast, and the stored lakhFee stays at 30000.
        confirmFee(dialog, "9000");
        waitForToast("商票年化率超过36%，无法发布");
        assertEquals(30000, draft("d7").get("lakhFee").getAsInt());

        // The same dialog stays usable; the entered 500 is stored as 50000 and annualInterest
        // becomes positive.
        confirmFee(dialog, "500");
        waitForToast("修改成功");
        assertEquals(50000, draft("d7").get("lakhFee").getAsInt());
        assertTrue(draft("d7").get("annualInterest").getAsInt() > 0);
    }

    @Test
    public void j23TakingAnotherCompanysBillNeedsChannelAccountAndAgreementThenOpensBuyerOrders() {
        openHallByAmount();
        // d12 belongs to c2, another company, so its row opens the order detail.
        tapRow("d12");
        Activity detail = next(tabs, com.example.shendu.activity.My_Order_XiangXiActivity.class);
        waitFor("the detail", () -> ((TextView) detail.findViewById(R.id.piaohao)).getText().length() > 0);
        detail.findViewById(R.id.kaishijiedan).performClick();
        // The first attempt without a chosen channel is refused.
        waitForToast("请选择支付渠道");

        // Choosing the first of the three channels fills in the default account.
        waitFor("the channels", () -> ((ViewGroup) detail.findViewById(R.id.mlablesView)).getChildCount() == 3);
        label(detail.getWindow().getDecorView(), R.id.mlablesView, 0);
        waitFor("the default account", () -> "中国农业银行上海浦东支行".equals(((TextView) detail.findViewById(R.id.zhifufangshi)).getText().toString()));
        detail.findViewById(R.id.kaishijiedan).performClick();
        waitForToast("请勾选已阅读《资产受让申请书》《资产转让合同》");
        // Both refused attempts leave the bill's draftStatus at 10.
        assertEquals(10, draft("d12").get("draftStatus").getAsInt());

        ((android.widget.CheckBox) detail.findViewById(R.id.checkBox)).setChecked(true);
        detail.findViewById(R.id.kaishijiedan).performClick();
        // showedToast checks every toast shown, not just the latest, so a later toast cannot hide
        // this one.
        waitFor("taken", () -> org.robolectric.shadows.ShadowToast.showedToast("接单成功"));
        // The buyer's orders open from the detail, and the bill now carries status 20, buyer c1
        // and payType 4.
        Activity orders = next(detail, com.example.shendu.activity.My_OrderActivity.class);
        assertEquals("buyer", orders.getIntent().getStringExtra("orderPeople"));
        assertEquals(20, draft("d12").get("draftStatus").getAsInt());
        assertEquals("c1", draft("d12").get("buyerId").getAsString());
        assertEquals(4, draft("d12").get("payType").getAsInt());
        // The hall behind the detail must drop d12 once it reloads.
        waitFor("the bill leaves the hall", () -> !ids().contains("d12"));
    }

    @Test
    public void filterRulesStatusPayTypeAndInvertedRangeStopsTheSpinner() {
        openHall("13800000001");
        tap(R.id.bar_sort);
        // Label 2 of labelsView3 leaves only d4.
        label(hall, R.id.labelsView3, 2);
        tap(R.id.btn_sort);
        waitFor("bills not yet on sale", () -> ids().equals(java.util.Collections.singletonList("d4")));

        tap(R.id.bar_sort);
        tap(R.id.btn_reset);
        // Label 2 of labelsView4 leaves eight bills, with d4 in and d2 out.
        label(hall, R.id.labelsView4, 2);
        tap(R.id.btn_sort);
        waitFor("bills paid through channel 5", () -> ids().size() == 8 && ids().contains("d4") && !ids().contains("d2"));

        tap(R.id.bar_sort);
        tap(R.id.btn_reset);
        ((TextView) hall.findViewById(R.id.unitEditText4)).setText("100");
        ((TextView) hall.findViewById(R.id.unitEditText5)).setText("50");
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = hall.findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        ((HallFragment2) hallFragment()).onRefresh();
        waitForToast("最小天数不能大于最大天数");
        // The refresh spinner must stop even though no request was sent.
        assertTrue(!refresh.isRefreshing());
    }
}
