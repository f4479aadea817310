package com.example.shendu;

import static com.example.shendu.AppHost.next;
import static com.example.shendu.AppHost.waitFor;
import static com.example.shendu.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chaychan.library.BottomBarLayout;
import com.example.shendu.activity.My_OrderActivity;
import com.example.shendu.adapter.My_OrderListAdapter;
import com.example.shendu.infos.My_OrderList_Info;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** J30-J38: the order lists, their actions, the detail screen, confirming, paying, cancelling, signing, contract, PDFs. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private static final String SELLER = "13800000001";
    private static final String BUYER = "13800000002";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Logs in, opens the tabs, goes to "mine" and taps the order button with the given id. */
    private My_OrderActivity orders(String mobile, int button) {
        AppHost.loginAs(backend, mobile);
        Activity tabs = Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup().get();
        ((ViewGroup) tabs.findViewById(R.id.bbl)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tabs.findViewById(button).performClick();
        return next(tabs, My_OrderActivity.class);
    }

    private static RecyclerView recycler(Activity list) {
        ViewGroup refresh = list.findViewById(R.id.dingdan_recyclerView);
        for (int i = 0; ; i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) return (RecyclerView) refresh.getChildAt(i);
        }
    }

    private static My_OrderListAdapter adapter(Activity list) {
        return (My_OrderListAdapter) recycler(list).getAdapter();
    }

    private static List<String> ids(Activity list) {
        List<String> ids = new ArrayList<>();
        for (My_OrderList_Info.DataBean.ListBean row : adapter(list).getAllData()) ids.add(row.getId());
        return ids;
    }

    private static void waitForRows(Activity list, int n) {
        waitFor(n + " rows", () -> adapter(list).getCount() == n);
    }

    /** The row of the order with this id, laid out on screen. */
    private static View row(Activity list, String id) {
        int position = ids(list).indexOf(id);
        RecyclerView rv = recycler(list);
        rv.scrollToPosition(position);
        for (int i = 0; i < 5; i++) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idle();
            View row = rv.getLayoutManager().findViewByPosition(position);
            if (row != null) return row;
        }
        throw new AssertionError("row " + id + " not laid out");
    }

    /** The system web view inside the app's X5WebView. */
    private static android.webkit.WebView web(Activity screen) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) screen.findViewById(R.id.xml_webView)).getView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void tapLabel(Activity list, int position) {
        ((ViewGroup) list.findViewById(R.id.mlablesView)).getChildAt(position).performClick();
    }

    private JsonObject draft(String id) {
        return backend.find("drafts", "id", id);
    }

    @Test
    public void j30SellerListsByLabelTabAndSearchAndPages() {
        My_OrderActivity list = orders(SELLER, R.id.piao_allOrder);
        waitForRows(list, 15);
        assertEquals("待确认", text(row(list, "od20"), R.id.tv_status));
        assertEquals("确认订单", text(row(list, "od20"), R.id.order_status_btn));
        // the next page comes when the list's end shows
        row(list, ids(list).get(14));
        waitForRows(list, 16);

        tapLabel(list, 3); // 待确认
        waitForRows(list, 2);
        assertEquals(List.of("od20", "od20f"), ids(list));

        tapLabel(list, 11); // 订单下架
        waitForRows(list, 1);
        assertEquals("删除", text(row(list, "od52"), R.id.xiajia_btn));
        assertEquals("批量重新发布", text(list.getWindow().getDecorView(), R.id.all_xiajia));

        com.google.android.material.tabs.TabLayout tabs = list.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        waitForRows(list, 3);
        assertEquals(List.of("od52", "od40", "od50"), ids(list));
        assertEquals(3, ((ViewGroup) list.findViewById(R.id.mlablesView)).getChildCount());

        tabs.getTabAt(0).select();
        waitForRows(list, 15);
        list.findViewById(R.id.sousuo).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((TextView) search.findViewById(R.id.dialog_chengduiren_guanjianzi)).setText("招商");
        search.findViewById(R.id.dialog_sousuo).performClick();
        waitForRows(list, 1);
        assertEquals(List.of("od32x"), ids(list));
    }
    /** Taps a row's button, then the confirm button of the dialog it opens. */
    private static void tapAndConfirm(Activity list, String id, int button) {
        row(list, id).findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter).performClick();
    }

    @Test
    public void j31TakeOffSaleRepublishAsBatchAndDelete() {
        My_OrderActivity list = orders(SELLER, R.id.piao_allOrder);
        waitForRows(list, 15);
        tapLabel(list, 2); // 待接单
        waitForRows(list, 3);
        tapAndConfirm(list, "d3", R.id.xiajia_btn);
        waitForToast("下架成功");
        assertEquals(52, draft("d3").get("draftStatus").getAsInt());
        waitForRows(list, 2);

        tapLabel(list, 11); // 订单下架: both rows checked, then 批量重新发布
        waitForRows(list, 2);
        for (String id : List.of("od52", "d3")) ((android.widget.CheckBox) row(list, id).findViewById(R.id.mCheckBox)).setChecked(true);
        list.findViewById(R.id.all_xiajia).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter).performClick();
        waitForToast("重新发布成功");
        assertEquals(10, draft("od52").get("draftStatus").getAsInt());
        assertEquals(10, draft("d3").get("draftStatus").getAsInt());

        ((com.google.android.material.tabs.TabLayout) list.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitForRows(list, 2);
        ((android.widget.CheckBox) row(list, "od50").findViewById(R.id.mCheckBox)).setChecked(true);
        list.findViewById(R.id.all_xiajia).performClick(); // 批量删除
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter).performClick();
        waitForToast("删除完成");
        waitForRows(list, 1);
        assertTrue(draft("od50").has("removedByseller"));
    }

    @Test
    public void j32DetailShowsTheEndorseeBankAndAccountInTheirPlaces() {
        My_OrderActivity list = orders(SELLER, R.id.piao_daibeishu);
        waitForRows(list, 1);
        row(list, "od31").performClick();
        Activity detail = next(list, com.example.shendu.activity.My_Order_XiangXiActivity.class);
        assertEquals("the detail screen starts once", null, shadowOf(list).getNextStartedActivity());
        waitFor("endorsee shown", () -> "杭州远景实业有限公司".equals(text(detail.getWindow().getDecorView(), R.id.beishu_beibeishuqiyi)));
        View screen = detail.getWindow().getDecorView();
        assertEquals("中国银行杭州西湖支行", text(screen, R.id.beishu_beibeishuyinhang));
        assertEquals("6222021900000002", text(screen, R.id.beishu_beibeishuyinhangzhanghu));
        assertEquals("98.75万", text(screen, R.id.beishu_daozhangjine));
    }

    @Test
    public void j33SellerConfirmsAndBuyerPaysOnlyWhenTheBankSaysSo() {
        My_OrderActivity list = orders(SELLER, R.id.piao_daiqueren);
        waitForRows(list, 2);
        tapAndConfirm(list, "od20", R.id.order_status_btn);
        waitForToast("确认订单成功");
        assertEquals(30, draft("od20").get("draftStatus").getAsInt());

        My_OrderActivity buyerList = orders(BUYER, R.id.zi_daizhifu);
        waitForRows(buyerList, 2);
        row(buyerList, "od30").findViewById(R.id.order_status_btn).performClick();
        waitFor("payment page", () -> shadowOf(buyerList).peekNextStartedActivity() != null);
        com.example.shendu.activity.XmlShowActivity pay = next(buyerList, com.example.shendu.activity.XmlShowActivity.class);
        android.webkit.WebView web = web(pay);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/pay/m/cashier/od30"));
        assertEquals("the payment page does not pay", 30, draft("od30").get("draftStatus").getAsInt());

        draft("od30").addProperty("draftStatus", 31); // the bank, which a run can't have, reports it paid
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://payment.example/BankClosePage?ok=1");
        assertTrue(pay.isFinishing());
        waitFor("list reloaded", () -> adapter(buyerList).getCount() == 1 && ids(buyerList).equals(List.of("od20")));
    }

    @Test
    public void j34CancelWithTheChosenReasonAndNotWithoutOne() {
        My_OrderActivity list = orders(SELLER, R.id.piao_daizhifu);
        waitForRows(list, 1);
        row(list, "od30").findViewById(R.id.order_quxiaodingdan).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        android.widget.RadioGroup seller = cancel.findViewById(R.id.rg_seller);
        waitFor("reasons", () -> seller.getChildCount() == 2);
        assertEquals("票据信息有误", ((TextView) seller.getChildAt(0)).getText().toString());
        ((android.widget.RadioButton) seller.getChildAt(1)).performClick();
        cancel.findViewById(R.id.btn_confirm).performClick();
        waitForToast("订单已取消");
        assertEquals(50, draft("od30").get("draftStatus").getAsInt());
        assertEquals("我方不想交易了(责任方承担违约)", draft("od30").get("orderCancelReason").getAsString());

        My_OrderActivity buyerList = orders(BUYER, R.id.zi_daibeishu);
        waitForRows(buyerList, 1);
        row(buyerList, "od31").findViewById(R.id.order_quxiaodingdan).performClick();
        Dialog none = ShadowDialog.getLatestDialog();
        waitFor("no reasons to pick", () -> none.findViewById(R.id.view_seller).getVisibility() == View.GONE);
        none.findViewById(R.id.btn_confirm).performClick();
        waitForToast("请选择取消原因");
        assertEquals(31, draft("od31").get("draftStatus").getAsInt());
    }

    @Test
    public void j35SignForReceiptWithTheCode() {
        My_OrderActivity list = orders(BUYER, R.id.zi_daiqianshou);
        waitForRows(list, 2);
        row(list, "od32").findViewById(R.id.order_status_btn).performClick();
        Activity sign = next(list, com.example.shendu.activity.QianShouJieFuActivity.class);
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
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        assertEquals(40, draft("od32").get("draftStatus").getAsInt());
    }

    @Test
    public void j36ReleaseFundsOfAnAbnormalOrderWithTheCode() {
        My_OrderActivity list = orders(BUYER, R.id.zi_daiqianshou);
        waitForRows(list, 2);
        assertEquals("确定放款", text(row(list, "od32x"), R.id.order_status_btn));
        row(list, "od32x").findViewById(R.id.order_status_btn).performClick();
        Dialog release = ShadowDialog.getLatestDialog();
        release.findViewById(R.id.get_yanzhengma).performClick();
        waitFor("code sent", () -> backend.codes.containsKey(BUYER));
        ((TextView) release.findViewById(R.id.et_yanzhengma)).setText(backend.codes.get(BUYER));
        release.findViewById(R.id.bt_enter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter).performClick();
        waitForToast("放款成功");
        assertEquals(40, draft("od32x").get("draftStatus").getAsInt());
    }

    @Test
    public void j37ContractIsHtmlAndEndorsementDoneGoesBackToTheOrders() {
        My_OrderActivity list = orders(SELLER, R.id.piao_daibeishu);
        waitForRows(list, 1);
        row(list, "od31").performClick();
        Activity detail = next(list, com.example.shendu.activity.My_Order_XiangXiActivity.class);
        waitFor("detail", () -> detail.findViewById(R.id.ll_beishu_btn).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.beishu_yulanhetong_btn).performClick();
        waitFor("contract", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Activity contract = next(detail, com.example.shendu.activity.XmlShowActivity.class);
        assertEquals("合同详情", text(contract.getWindow().getDecorView(), R.id.xmlTitle));
        String html = shadowOf(web(contract)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("票据收益权转让合同") && html.contains("130158100000120261211000031"));

        detail.findViewById(R.id.beishu_wangchengbeishu_btn).performClick();
        Activity endorse = next(detail, com.example.shendu.activity.BeiShuActivity.class);
        assertEquals("中国银行杭州西湖支行", text(endorse.getWindow().getDecorView(), R.id.kaihuhang));
        assertEquals("6222021900000002", text(endorse.getWindow().getDecorView(), R.id.zhanghu));
        endorse.findViewById(R.id.woyibeishuwancheng_btn).performClick();
        waitForToast("已通知对方签收");
        assertEquals(32, draft("od31").get("draftStatus").getAsInt());
        assertTrue(endorse.isFinishing());
        assertEquals(My_OrderActivity.class.getName(), shadowOf(endorse).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j38AgreementPdfIsDownloadedAndPaged() {
        com.example.shendu.base.BaseUrl.ZhuCeXieYi = backend.url() + "/files/agreement/register.pdf";
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.example.shendu.activity.PdfUrlShowActivity.class).putExtra("type", "注册协议");
        Activity pdf = Robolectric.buildActivity(com.example.shendu.activity.PdfUrlShowActivity.class, intent).setup().get();
        androidx.viewpager.widget.ViewPager pager = pdf.findViewById(R.id.pdfViewPager);
        waitFor("downloaded", () -> pager.getAdapter() != null);
        assertEquals("《深度票据网注册协议》", text(pdf.getWindow().getDecorView(), R.id.pdfTitle));
        java.io.File file = new java.io.File(pdf.getCacheDir(), "register.pdf");
        assertTrue(file.length() > 0);
        try {
            String content = new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
            assertTrue(content.startsWith("%PDF") && content.contains("/Count 3"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void buyerCancellingListOpensOnItsLabel() {
        AppHost.loginAs(backend, BUYER);
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), My_OrderActivity.class)
                .putExtra("orderPeople", "buyer").putExtra("selectLable", 209);
        draft("od31").addProperty("draftStatus", 53);
        draft("od31").addProperty("orderCancelInitiator", "seller");
        Activity list = Robolectric.buildActivity(My_OrderActivity.class, intent).setup().get();
        waitForRows(list, 1);
        assertEquals(List.of("od31"), ids(list));
        assertEquals("确认取消", text(row(list, "od31"), R.id.order_status_btn));
    }
}
