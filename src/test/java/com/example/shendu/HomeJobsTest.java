/*
 * Robolectric tests that drive the bottom-tab home activity against the backend fixture inherited
 * from WithBackend. Tests edit that fixture before or between steps to change what the app
 * receives: they replace lists, change data fields or reroute endpoints. The app's network answers
 * arrive off the main thread and post back to it, so await and settle alternate short advances of
 * the paused main looper with real sleeps. Clicked screens are fetched with AppHost.next and
 * toasts are checked with waitForToast. Lists have no real window, so they are measured and laid
 * out at a fixed size before rows are read.
 */
package com.example.shendu;

import static com.example.shendu.AppHost.next;
import static com.example.shendu.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chaychan.library.BottomBarLayout;
import com.example.shendu.activity.GongGaoActivity;
import com.example.shendu.activity.JiSuanQiActivity;
import com.example.shendu.activity.NewsPaperActivity;
import com.example.shendu.activity.ShenDuMiaoTieActivity;
import com.example.shendu.activity.XmlShowActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.widget.MyBanner;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ycbjie.webviewlib.view.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** J13-J19: the home tab, its three price and market tabs, announcements, the daily paper and the benefit tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends WithBackend {

    /** Lets the app's requests answer and its views lay out (frames need the clock to move) until cond holds. */
    private static void await(String what, BooleanSupplier cond) {
        // The deadline is 5000 ms of wall-clock time. Each round advances the looper's fake clock
        // by 20 ms, tests cond, then sleeps 10 ms of real time so response threads can deliver. A
        // condition that first holds after about 300 ms of real work returns in that round.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // idleFor runs everything posted to the paused main looper, including delayed frames,
            // up to 20 ms ahead of its clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interruption is rethrown unchecked so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
        // The AssertionError from fail carries the label, so a timeout names what never appeared.
        fail("waited in vain for " + what);
    }

    /** Lets the app run half a second, its requests answering, when there is nothing to wait for on screen. */
    private static void settle() {
        // Twenty-five rounds of 20 ms fake time plus 20 ms sleep give 500 ms on the looper clock
        // and at least 500 ms of real time.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * This throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private Tab_BottomNavigationActivity home() {
        // setup runs the activity through create, start, resume and visible.
        Tab_BottomNavigationActivity tabs = Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup().get();
        // Home counts as loaded only once the notice has text and the waiting-order count reads
        // something other than "0". The first article list and the real-time figures have both
        // answered by then.
        await("home loaded", () -> text(tabs, R.id.home_top_notice_text).length() > 0 && !"0".equals(text(tabs, R.id.tv_wait_count)));
        return tabs;
    }

    private static String webData(X5WebView web) {
        // X5WebView.getView is cast to the platform WebView, whose shadow records the last
        // loadDataWithBaseURL call. The data field is the HTML string that was passed.
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadDataWithBaseURL().data;
    }

    private static String webUrl(X5WebView web) {
        // The shadow's last loadUrl target is the page the screen asked for by address rather than
        // by inline HTML.
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    /**
     * Builds an article in the fixture's JSON shape. The id is "t" plus the title's hash, so the
     * same title always gets the same id.
     */
    private JsonObject article(String title, String category, String isPublish) {
        JsonObject a = new JsonObject();
        a.addProperty("id", "t" + Math.abs(title.hashCode()));
        a.addProperty("category", category);
        a.addProperty("isPublish", isPublish);
        a.addProperty("title", title);
        a.addProperty("brief", title);
        // Every built article shares this updateDate, so the tests depend on titles, not dates.
        a.addProperty("updateDate", "2021-06-16 12:00:00");
        // The content wraps the title in one paragraph, so the title can be searched for in the
        // shown HTML.
        a.addProperty("content", "<p>" + title + "</p>");
        return a;
    }

    private RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // Exact 1080 by 4000 specs give the list a size with no window attached. Without them it
        // stays zero-sized and binds no children; with them it binds every row that fits in 4000
        // px.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** A pull: the layout shows its spinner and calls the listener the screen gave it. */
    private static void pull(SwipeRefreshLayout refresh) {
        // setRefreshing only shows the spinner and does not call the refresh listener. The
        // reflective call below does that part.
        refresh.setRefreshing(true);
        try {
            // mListener is the private field in which SwipeRefreshLayout keeps the listener the
            // screen registered with setOnRefreshListener.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access becomes an AssertionError, so the test fails at
            // this step.
            throw new AssertionError(e);
        }
    }

    // ---- J13 the home dashboard

    @Test
    public void homeShowsNoticeFiguresBannerAndAdAndTheyOpenTheirPages() {
        Tab_BottomNavigationActivity tabs = home();
        // The expected notice and figures are the fixture's initial values.
        assertEquals("关于端午节期间平台服务时间的公告", text(tabs, R.id.home_top_notice_text));
        assertEquals("128", text(tabs, R.id.tv_wait_count));
        assertEquals("35620.5", text(tabs, R.id.tv_wait_amt));
        assertEquals("46", text(tabs, R.id.tv_ing_count));
        assertEquals("12800", text(tabs, R.id.tv_ing_amt));
        MyBanner banner = tabs.findViewById(R.id.home_top_bannerViewPager);
        // The banner's adapter is set only after the banner data answers, so the count is read
        // after this wait.
        await("banner", () -> banner.getAdapter() != null);
        assertEquals(2, banner.getRealCount());

        tabs.findViewById(R.id.home_top_notice_text).performClick();
        // next returns the activity that the click started from tabs.
        XmlShowActivity notice = next(tabs, XmlShowActivity.class);
        assertEquals("公告详情", text(notice, R.id.xmlTitle));
        assertTrue(webData(notice.findViewById(R.id.xml_webView)).contains("端午节期间平台照常受理挂单"));
        // Mixed-content mode is read from the underlying platform WebView's settings, not from the
        // X5 wrapper.
        assertEquals("no insecure parts in a secure page", android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((android.webkit.WebView) ((X5WebView) notice.findViewById(R.id.xml_webView)).getView()).getSettings().getMixedContentMode());

        tabs.findViewById(R.id.home_second_banner).performClick();
        XmlShowActivity ad = next(tabs, XmlShowActivity.class);
        // The ad slot opens an address under the backend's base URL, unlike the notice, which
        // loads inline HTML.
        assertEquals(backend.url() + "/files/home/ad1.html", webUrl(ad.findViewById(R.id.xml_webView)));
        // For the ad, the title view stays empty.
        assertEquals("the ad slot's type is no title", "", text(ad, R.id.xmlTitle));
    }

    @Test
    public void pullToRefreshReloadsNoticeAndFigures() {
        Tab_BottomNavigationActivity tabs = home();
        // Slot 0 of the fixture's article list is swapped for a new published notice (category
        // "1", isPublish "1"). Only a refetch can show it.
        backend.list("homeArticles").set(0, article("七月服务时间调整公告", "1", "1"));
        // The waiting count is edited in place in the live fixture, so the next real-time request
        // answers "130".
        backend.data.getAsJsonObject("homeRealTime").getAsJsonObject("waitTakeOrder").addProperty("waitOrderCount", "130");
        SwipeRefreshLayout refresh = tabs.findViewById(R.id.swipe_refreshLayout);
        pull(refresh);
        // Both the new count and a stopped spinner are required, so the wait ends only after the
        // refresh has finished.
        await("reloaded", () -> "130".equals(text(tabs, R.id.tv_wait_count)) && !refresh.isRefreshing());
        assertEquals("七月服务时间调整公告", text(tabs, R.id.home_top_notice_text));
    }

    @Test
    public void firstRunTipAppearsOnceAndGotItRemovesIt() {
        Tab_BottomNavigationActivity tabs = home();
        // The tip is added after home has loaded, so the test polls until its button can be found.
        await("tip", () -> tabs.findViewById(R.id.got_it) != null);
        tabs.findViewById(R.id.got_it).performClick();
        assertNull(tabs.findViewById(R.id.got_it));

        // The second home runs in the same app state as the first. The tip dismissed above must
        // therefore not come back.
        Tab_BottomNavigationActivity again = home();
        // settle gives the tip time to appear if it were going to, so the null check below is
        // meaningful.
        settle();
        assertNull("the tip shows on the first run only", again.findViewById(R.id.got_it));
    }

    @Test
    public void shortcutsOpenTheirScreensAsGated() {
        Tab_BottomNavigationActivity out = home();
        // Logged out, the service-hall shortcut shows a login toast and starts the login screen.
        out.findViewById(R.id.home_fuwudating).performClick();
        waitForToast("请先进行登录");
        next(out, LoginActivity.class);
        // The calculator, the more-notices link and the daily-paper tip open without any login.
        out.findViewById(R.id.home_jisuanqi).performClick();
        next(out, JiSuanQiActivity.class);
        out.findViewById(R.id.home_top_more_tvBtn).performClick();
        next(out, GongGaoActivity.class);
        out.findViewById(R.id.tv_real_tip).performClick();
        next(out, NewsPaperActivity.class);

        // 13800000003 belongs to the fixture's uncertified company, as the toast below shows.
        AppHost.loginAs(backend, "13800000003");
        Tab_BottomNavigationActivity uncertified = home();
        uncertified.findViewById(R.id.home_fabupiaoju).performClick();
        waitForToast("您未进行企业认证，请去电脑端认证再进行操作");
        // The refused shortcut leaves the bottom bar on item 0.
        assertEquals(0, ((BottomBarLayout) uncertified.findViewById(R.id.bbl)).getCurrentItem());
        settle(); // the uncertified company's certification answer lands before the next login

        AppHost.loginAs(backend, "13800000001");
        Tab_BottomNavigationActivity certified = home();
        certified.findViewById(R.id.home_fuwudating).performClick();
        // For a certified user the service-hall shortcut switches the bottom bar to item 1 instead
        // of starting an activity.
        assertEquals(1, ((BottomBarLayout) certified.findViewById(R.id.bbl)).getCurrentItem());
        certified.findViewById(R.id.home_miaotiexunjia).performClick();
        next(certified, ShenDuMiaoTieActivity.class);
    }

    @Test
    public void adAndFiguresThatFailLeaveHomeWorking() {
        // Both routes are replaced with error envelopes of code 500, so the ad slot and the
        // figures never get data.
        backend.route(BaseUrl.ShouYeGuangGaoWeiUrl, false, r -> Backend.envelope(500, "ad service down"));
        backend.route(BaseUrl.HOME_REAL_TIME, false, r -> Backend.envelope(500, "figures down"));
        // The activity is built directly, because home() waits for figures that will never arrive.
        Tab_BottomNavigationActivity tabs = Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup().get();
        await("notice", () -> text(tabs, R.id.home_top_notice_text).length() > 0);
        settle();
        // A failed call must not end in the generic error toast.
        assertNotEquals("程序发生错误", ShadowToast.getTextOfLatestToast());
        tabs.findViewById(R.id.home_second_banner).performClick();
        // With no ad loaded, tapping the slot starts nothing.
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }

    // ---- J14-J16 the three bottom tabs

    private static View pickFromPopup(int position) {
        // This is the most recent PopupWindow the application showed, which is the filter list
        // opened just before.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView rv = popup.getContentView().findViewById(R.id.rv_hall_container);
        // The popup list is laid out 600 px wide and up to 2000 px high, so the option rows exist
        // and can be found by position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 600, 2000);
        View item = rv.getLayoutManager().findViewByPosition(position);
        item.performClick();
        return item;
    }

    private String rowTypes(View root) {
        RecyclerView rv = list(root, R.id.home_recyclerView);
        StringBuilder s = new StringBuilder();
        // Joins each bound row's type label with spaces and trims the end. Three rows read "国股 城商
        // 三农", for example.
        for (int i = 0; i < rv.getChildCount(); i++) s.append(text(rv.getChildAt(i), R.id.tv_type)).append(' ');
        return s.toString().trim();
    }

    @Test
    public void bankBillPricesReloadWithTheChosenAmountAndTerm() {
        AppHost.loginAs(backend, "13800000001");
        Tab_BottomNavigationActivity tabs = home();
        View prices = tabs.findViewById(R.id.mfl_bottom);
        // The first load shows three rows; each filter change below reloads to a different pair.
        await("prices", () -> "国股 城商 三农".equals(rowTypes(prices)));
        RecyclerView rv = list(prices, R.id.home_recyclerView);
        View first = rv.getChildAt(0);
        // The first row shows a rate and three bp changes; the zero change reads "0bp".
        assertEquals("2.45%", text(first, R.id.tv_home_bottom2_2));
        assertEquals("+3bp", text(first, R.id.tv_home_bottom2_3));
        assertEquals("-2bp", text(first, R.id.tv_home_bottom3_3));
        assertEquals("0bp", text(first, R.id.tv_home_bottom4_3));

        tabs.findViewById(R.id.sort_amt).performClick();
        // Option 3 of the amount list is "500万-1000万". The label changes at once and the rows
        // follow after the reload.
        pickFromPopup(3);
        assertEquals("500万-1000万", text(tabs, R.id.sort_amt));
        await("amount 500-1000万", () -> "国股 大商".equals(rowTypes(prices)));

        tabs.findViewById(R.id.sort_day).performClick();
        // Option 4 of the term list is "9-12个月".
        pickFromPopup(4);
        assertEquals("9-12个月", text(tabs, R.id.sort_day));
        await("term 9-12个月", () -> "国股 民营".equals(rowTypes(prices)));
    }

    @Test
    public void priceFiltersNeedLoginAndCertification() {
        // Logged out, the amount choice is refused with a toast and the label keeps its default
        // "100万-500万".
        Tab_BottomNavigationActivity out = home();
        out.findViewById(R.id.sort_amt).performClick();
        pickFromPopup(3);
        waitForToast("请登录后查看");
        assertEquals("100万-500万", text(out, R.id.sort_amt));

        AppHost.loginAs(backend, "13800000003");
        Tab_BottomNavigationActivity uncertified = home();
        uncertified.findViewById(R.id.sort_day).performClick();
        // The uncertified user's term choice is refused and the label stays "3-6个月".
        pickFromPopup(0);
        waitForToast("认证后才可以查看");
        assertEquals("3-6个月", text(uncertified, R.id.sort_day));
    }

    private static void selectTab(Activity tabs, int position) {
        TabLayout tabLayout = tabs.findViewById(R.id.tablayout);
        // Selecting the tab posts the page change. idle runs those posts without moving the clock.
        tabLayout.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void commercialBillPricesTabListsAcceptorsAndRates() {
        Tab_BottomNavigationActivity tabs = home();
        selectTab(tabs, 1);
        View page = tabs.findViewById(R.id.mfl_bottom);
        // list() measures again on every poll, so rows that arrive later get bound and counted.
        await("commercial prices", () -> list(page, R.id.home_recyclerView).getChildCount() == 3);
        View first = list(page, R.id.home_recyclerView).getChildAt(0);
        assertEquals("万科企业股份有限公司", text(first, R.id.bs_tv_name));
        assertEquals("5.85%", text(first, R.id.bs_tv_rate));
    }

    @Test
    public void marketTabShowsTheDayAndYearFigures() {
        Tab_BottomNavigationActivity tabs = home();
        selectTab(tabs, 2);
        // textView37 does not exist until the market tab has inflated, so it is null-checked
        // before it is read.
        await("market", () -> tabs.findViewById(R.id.textView37) != null && "2021-06-15".equals(text(tabs, R.id.textView37)));
        assertEquals("2936", text(tabs, R.id.tv_ecds));
        assertEquals("1287", text(tabs, R.id.tv_member));
        View day = tabs.findViewById(R.id.hmiv1);
        assertEquals("28567", text(day, R.id.tv_hmiv_num));
        assertEquals("承兑金额/亿元", text(day, R.id.tv_hmiv_amount_label));
        assertEquals("812.36", text(day, R.id.tv_hmiv_amount));
        assertEquals("201345.66", text(tabs.findViewById(R.id.hmiv6), R.id.tv_hmiv_amount));
        // The last figure block (hmiv6) hides its divider line, while hmiv5 keeps it.
        assertEquals(View.GONE, tabs.findViewById(R.id.hmiv6).findViewById(R.id.hmiv_line).getVisibility());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.hmiv5).findViewById(R.id.hmiv_line).getVisibility());
    }

    // ---- J17 announcements

    private GongGaoActivity announcements() {
        Tab_BottomNavigationActivity tabs = home();
        tabs.findViewById(R.id.home_top_more_tvBtn).performClick();
        // Announcements open from the home "more" link. next returns the GongGaoActivity that was
        // started.
        return next(tabs, GongGaoActivity.class);
    }

    private static RecyclerView rows(GongGaoActivity a) {
        // gonggao_mYCRecView is a wrapper ViewGroup. The list is its first child that is a
        // RecyclerView.
        ViewGroup refresh = a.findViewById(R.id.gonggao_mYCRecView);
        for (int i = 0; ; i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) return (RecyclerView) refresh.getChildAt(i);
        }
    }

    private static int count(GongGaoActivity a) {
        // RecyclerArrayAdapter.getCount counts data items only, while getItemCount also includes
        // the footer position. The tests use the last getItemCount position as the footer.
        return ((RecyclerArrayAdapter<?>) rows(a).getAdapter()).getCount();
    }

    /** Scrolls to the end of the list: the footer that comes into view asks for the next page. */
    private static RecyclerView scrollToEnd(GongGaoActivity a) {
        RecyclerView rv = rows(a);
        // Scrolls to the last adapter position, the footer. Its binding triggers the next load,
        // and 50 ms of looper time lets that start.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv;
    }

    private static String footer(RecyclerView rv) {
        // The footer sits at the last adapter position; its first child is the footer layout, and
        // the last child of that layout is the status text. An empty holder reads as "".
        View last = rv.getLayoutManager().findViewByPosition(rv.getAdapter().getItemCount() - 1);
        ViewGroup container = (ViewGroup) last;
        if (container.getChildCount() == 0) return "";
        ViewGroup footer = (ViewGroup) container.getChildAt(0);
        return ((TextView) footer.getChildAt(footer.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void announcementsPageThroughToNoMoreAndOpenAnArticle() {
        GongGaoActivity a = announcements();
        // The first page holds 15 notices and the second adds 2, giving 17.
        await("first page", () -> count(a) == 15);
        RecyclerView rv = scrollToEnd(a);
        await("second page", () -> count(a) == 17);
        scrollToEnd(a);
        // scrollToEnd runs on every poll, because the footer only changes to "no more" when it is
        // bound again.
        await("no more", () -> footer(scrollToEnd(a)).equals(a.getString(R.string.c_no_more)));
        scrollToEnd(a);
        // After "no more", scrolling to the end again must not load anything further.
        assertEquals("no page is asked after no more", 17, count(a));

        // Scrolls back to the top so row 0 is bound before it is read and clicked.
        rv.scrollToPosition(0);
        await("first row", () -> rv.getLayoutManager().findViewByPosition(0) != null);
        View row = rv.getLayoutManager().findViewByPosition(0);
        assertEquals("关于端午节期间平台服务时间的公告", text(row, R.id.tv_gonggaobiaoti));
        assertEquals("2021-06-11 09:30:00", text(row, R.id.tv_gonggaoshijian));
        row.performClick();
        XmlShowActivity article = next(a, XmlShowActivity.class);
        assertEquals("公告详情", text(article, R.id.xmlTitle));
        assertTrue(webData(article.findViewById(R.id.xml_webView)).contains("<h3>关于端午节期间平台服务时间的公告</h3>"));
    }

    @Test
    public void aRefusedPageShowsTheErrorFooterAndATapRetriesIt() {
        GongGaoActivity a = announcements();
        await("first page", () -> count(a) == 15);
        AtomicBoolean refused = new AtomicBoolean();
        // A replacement route: compareAndSet makes only the first call return code 1 with a busy
        // message. Every later call pages the category "1" articles for request r.
        backend.route(BaseUrl.GongGaoUrl, false, r -> {
            if (refused.compareAndSet(false, true)) return Backend.envelope(1, "公告服务繁忙");
            JsonArray notices = new JsonArray();
            for (JsonElement e : backend.list("homeArticles")) {
                if ("1".equals(e.getAsJsonObject().get("category").getAsString())) notices.add(e);
            }
            return Backend.ok(Backend.page(notices, r));
        });
        // This page request is the one that fails, so the busy toast appears and the footer
        // switches to its error text.
        scrollToEnd(a);
        waitForToast("公告服务繁忙");
        RecyclerView rv = scrollToEnd(a);
        // The footer shows the load-error string resource.
        assertEquals(a.getString(R.string.c_load_error), footer(rv));

        ((ViewGroup) rv.getLayoutManager().findViewByPosition(15)).getChildAt(0).performClick();
        // The tap on the error footer at position 15, after 15 items, asks for the same page
        // again, and this time it brings 2 more.
        await("second page after the retry", () -> count(a) == 17);
    }

    // ---- J18 the daily paper

    @Test
    public void dailyPaperShowsTheFirstArticleAndTheOthersAsRows() {
        Tab_BottomNavigationActivity tabs = home();
        tabs.findViewById(R.id.tv_real_tip).performClick();
        NewsPaperActivity paper = next(tabs, NewsPaperActivity.class);
        // Articles other than the one shown are added to this LinearLayout as rows.
        LinearLayout rows = paper.findViewById(R.id.container);
        android.webkit.WebView web = paper.findViewById(R.id.webView);
        // The paper has loaded once the web view holds the newest article and three rows list the
        // others.
        await("paper", () -> rows.getChildCount() == 3 && shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>票据日报 2021-06-16</h3>"));
        assertEquals("票据日报 2021-06-15", text(rows.getChildAt(0), R.id.tv_news_paper_title));
        assertEquals("票据日报 2021-06-10", text(rows.getChildAt(2), R.id.tv_news_paper_title));
        // The last row hides its divider.
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.news_paper_divider).getVisibility());

        // Tapping the middle row opens another paper screen for that day's article.
        rows.getChildAt(1).performClick();
        NewsPaperActivity older = next(paper, NewsPaperActivity.class);
        LinearLayout olderRows = older.findViewById(R.id.container);
        android.webkit.WebView olderWeb = older.findViewById(R.id.webView);
        await("older paper", () -> shadowOf(olderWeb).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(olderWeb).getLastLoadDataWithBaseURL().data.contains("票据日报 2021-06-11"));
        assertEquals("the unpublished draft is not listed", 2, olderRows.getChildCount());
    }

    @Test
    public void paperThatCannotLoadSaysSoAndStopsTheSpinner() {
        // Only the article endpoint is down here. The list still loads, but the article fails.
        serverDown(BaseUrl.ARTICLE_INFO, false);
        Tab_BottomNavigationActivity tabs = home();
        tabs.findViewById(R.id.tv_real_tip).performClick();
        next(tabs, NewsPaperActivity.class);
        waitForToast("网络连接失败");
        // The latest dialog is the loading spinner, which must close after the failure.
        assertFalse("the article failed", ShadowDialog.getLatestDialog().isShowing());

        // Toasts are reset so the next waitForToast cannot be satisfied by the first failure's
        // toast.
        ShadowToast.reset();
        // The list endpoint now fails as well, so the second paper screen fails while loading its
        // list.
        serverDown(BaseUrl.NEWS_PAPER, false);
        tabs.findViewById(R.id.tv_real_tip).performClick();
        next(tabs, NewsPaperActivity.class);
        waitForToast("网络连接失败");
        assertFalse("the list failed", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDayWithoutPaperSaysSoAndCloses() {
        JsonArray articles = backend.list("homeArticles");
        // Loops backwards so each removal leaves the indices still to be checked unchanged. Every
        // category "10" article is removed, leaving no paper.
        for (int i = articles.size() - 1; i >= 0; i--) {
            if ("10".equals(articles.get(i).getAsJsonObject().get("category").getAsString())) articles.remove(i);
        }
        Tab_BottomNavigationActivity tabs = home();
        tabs.findViewById(R.id.tv_real_tip).performClick();
        NewsPaperActivity paper = next(tabs, NewsPaperActivity.class);
        waitForToast("未发布早报");
        // The screen finishes on its own after the "no paper" toast.
        await("closed", paper::isFinishing);
    }

    // ---- J19 the benefit tab

    @Test
    public void benefitTabLoadsItsPageOnTheFirstVisit() {
        AppHost.loginAs(backend, "13800000001");
        Tab_BottomNavigationActivity tabs = home();
        ((ViewGroup) tabs.findViewById(R.id.bbl)).getChildAt(3).performClick();
        // Child 3 of the bottom bar is the benefit tab. Its web page loads on the first visit, and
        // idle runs that load.
        shadowOf(Looper.getMainLooper()).idle();
        X5WebView web = tabs.findViewById(R.id.m_webView);
        assertNotNull(web);
        // The benefit tab loads a fixed portal address rather than one under the backend's base
        // URL.
        assertEquals("https://m.app-portal.example/#/Benefit2", webUrl(web));
    }
}
