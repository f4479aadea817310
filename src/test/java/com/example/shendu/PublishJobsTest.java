/*
 * Robolectric tests that drive the bill-publishing flow against the in-process backend held in
 * `backend`. The flow runs from the publish tab through Release2 to RepublishActivity, and
 * separate tests cover republishing a stored order, the older Release3 screen, the price dialog,
 * the discount enquiry and the calculator. The helpers build on each other: tabs logs in and opens
 * a tab, stepOne uploads the photo and moves to step 2, stepTwo fills step 2 and moves to step 3,
 * and quote types a fee once step 3 has its days. Each test gets a fresh temp image in `photo` and
 * two reset static click flags. Assertions read screen text, started intents, toasts and the
 * backend's "drafts" list.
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
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chaychan.library.BottomBarLayout;
import com.example.shendu.activity.JiSuanQiActivity;
import com.example.shendu.activity.My_OrderActivity;
import com.example.shendu.activity.Release2;
import com.example.shendu.activity.Release3;
import com.example.shendu.activity.RepublishActivity;
import com.example.shendu.activity.ShenDuMiaoTie2Activity;
import com.example.shendu.activity.ShenDuMiaoTieActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.CalculationResultBean;
import com.example.shendu.infos.PublishedData;
import com.example.shendu.infos.UpPicResultInfo;
import com.example.shendu.widget.CalculationRateDialog;
import com.example.shendu.widget.FlawView;
import com.example.shendu.widget.MyOrder_PhotoDialog;
import com.example.shendu.widget.PhotoDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import backend.Backend;

/** J24-J29: publishing a bill in three steps, republishing, the discount enquiry and the calculator. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest extends WithBackend {

    /**
     * SELLER is the mobile every helper logs in with. BUYER is typed as the target of a targeted
     * release. FIRST_BILL is the draft number that j24 shows the upload prefills, and draft()
     * looks the stored bill up by it.
     */
    private static final String SELLER = "13800000001";
    private static final String BUYER = "13800000002";
    private static final String FIRST_BILL = "130158100004920211201123456789";

    /**
     * This file is created anew in setUp and deleted in tearDown. pickPhoto hands its path to the
     * screens, and one j24 test overwrites its bytes with text before uploading.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        // the gallery ignores a second open within 0.8 s of the last, and the clock starts afresh in each test
        Field lastOpen = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpen.setAccessible(true);
        // The receiver is null because the field is static. Zero puts the last open far in the
        // past, so the first open in each test is never swallowed.
        lastOpen.set(null, 0L);
        // ButterKnife drops clicks until a posted runnable runs; a test that ended before it ran leaves them dropped
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // This flag is static too, so without this reset a click dropped at the end of one test
        // would stay dropped in the next.
        clicks.set(null, true);
        // The image only has to be a valid PNG; j24 later checks that the bytes the backend serves
        // back equal this file's bytes exactly.
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        image.setRGB(2, 3, 0xff3366);
        photo = File.createTempFile("bill", ".png");
        ImageIO.write(image, "png", photo);
        // The permission is granted on the shadow application, so any check the screens make for
        // it passes before the gallery opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    @After
    public void tearDown() {
        // The return value is ignored; a file that cannot be deleted does not fail the test.
        photo.delete();
    }

    /**
     * Logs in as the seller, builds the tab screen and clicks the bar child at index tab, which
     * relies on the bar's children being in tab order. Tab 2 holds the publish form used by
     * stepOne, and tab 0 holds the enquiry and calculator buttons.
     */
    private Activity tabs(int tab) {
        AppHost.loginAs(backend, SELLER);
        Activity tabs = Robolectric.buildActivity(Tab_BottomNavigationActivity.class).setup().get();
        ((ViewGroup) tabs.findViewById(R.id.bbl)).getChildAt(tab).performClick();
        // Idling the main looper runs whatever the click posted, so the current-item check sees
        // the switched tab.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tab, ((BottomBarLayout) tabs.findViewById(R.id.bbl)).getCurrentItem());
        return tabs;
    }

    /** Hands the gallery's pick back as PictureSelector does: its result intent to the screen that asked. */
    private void pickPhoto(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery must have been started for a result; the assertion fails the test when the
        // screen never opened it.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("the gallery was opened", asked);
        // Besides checking, this consumes the same intent from the started-activities queue. Later
        // scans of that queue, such as the loop in the non-image test or the assertNull in the
        // amount test, therefore never see the gallery.
        assertEquals(asked.intent, shadowOf(from).getNextStartedActivity());
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Both the path and the compressed path name the photo, so whichever one the screen reads
        // gives the same file.
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        // The result intent goes back to the screen that asked, with RESULT_OK and a one-item
        // list, as the library's own result would arrive.
        shadowOf(from).receiveResult(asked.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** Turns the open date picker's wheels to the date and confirms. */
    private static void pickDate(LocalDate date) {
        // The picker is taken to be the most recent dialog, so a test must open it just before
        // calling this.
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Inside the content view, child 0 holds the wheels container: its child 1 is the row of
        // year, month and day wheels, and its child 0 is the bar whose child 2 confirms.
        ViewGroup row = (ViewGroup) ((ViewGroup) wheels).getChildAt(1);
        int[] values = {date.getYear(), date.getMonthValue(), date.getDayOfMonth()};
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = (NumberPicker) row.getChildAt(i);
            // The change listener is called directly because NumberPicker.setValue does not notify
            // it. The wheel's current value goes in as the old value and the wanted part of the
            // date as the new one.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), values[i]);
        }
        ViewGroup bar = (ViewGroup) wheels.getChildAt(0);
        // Child 2 of the bar is taken to be the confirm button; a change in the bar's layout would
        // make this click something else.
        bar.getChildAt(2).performClick();
        // ButterKnife takes the next click only once the main thread has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the field's TextWatchers, and the screens under test recompute their figures
     * from those.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads the whole body of a URL into memory in 4096-byte chunks and stops when read signals
     * end of stream.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    /** Step 1 from the publish tab: the bill's front uploaded and prefilled, on to step 2. */
    private Release2 stepOne() {
        Activity tabs = tabs(2);
        tabs.findViewById(R.id.release_update_zheng2).performClick();
        pickPhoto(tabs);
        // The upload and recognition run asynchronously, so the amount turning to "100" marks the
        // moment the prefill has arrived.
        waitFor("prefilled amount", () -> "100".equals(text(tabs, R.id.release_et_piaomianjine)));
        tabs.findViewById(R.id.release_next_btn).performClick();
        // next returns the Release2 screen that the tab screen started; the intent it carries
        // holds the prefilled bill.
        return next(tabs, Release2.class);
    }

    /** Step 2 with the pay channels offered, one flaw and 3 endorsements, on to step 3. */
    private RepublishActivity stepTwo() {
        Release2 release2 = stepOne();
        // The checkbox turning checked shows that the pay channels offered for the bill have been
        // loaded.
        waitFor("pay channels", () -> ((CheckBox) release2.findViewById(R.id.cb_zfyl)).isChecked());
        ViewGroup flaws = release2.findViewById(R.id.mlablesView2);
        // This clicks the first flaw label; stepTwo asserts nothing about what that label records.
        flaws.getChildAt(0).performClick();
        type(release2, R.id.et_beishushoushu, "3");
        release2.findViewById(R.id.release2_nextBtn).performClick();
        return next(release2, RepublishActivity.class);
    }

    /**
     * Waits until QuoteView's private `data` field is set, which the comment below ties to the
     * bill's discount days, and then types the fee per 100,000 into the view's inner edit field.
     */
    private static void quote(RepublishActivity step3, String lakhFee) {
        // the quote is typed once the screen knows the bill's discount days, as a user sees the bill first
        waitFor("the bill's discount days", () -> {
            try {
                java.lang.reflect.Field data = com.example.shendu.widget.QuoteView.class.getDeclaredField("data");
                data.setAccessible(true);
                // The field is read reflectively from the view found by quote_view; a null value
                // means the days are not known yet.
                return data.get(step3.findViewById(R.id.quote_view)) != null;
            } catch (ReflectiveOperationException e) {
                // A missing field fails the test with its cause attached instead of leaving a
                // checked exception inside the lambda.
                throw new AssertionError(e);
            }
        });
        ((EditText) step3.findViewById(R.id.quote_view).findViewById(R.id.unitEditText)).setText(lakhFee);
    }

    /**
     * Scans the backend's "drafts" list and returns the first entry whose draftNo matches. Null
     * means no bill of that number was published, which the tests use to prove a refused release
     * stored nothing.
     */
    private JsonObject draft(String draftNo) {
        for (JsonElement e : backend.list("drafts")) {
            JsonObject d = e.getAsJsonObject();
            if (draftNo.equals(d.get("draftNo").getAsString())) return d;
        }
        return null;
    }

    /**
     * Counts days from today to the due date, plus one for each weekend day the due date falls on,
     * until Monday. A Saturday adds 2, a Sunday adds 1 and a weekday adds 0; 2027-06-19, the
     * Saturday in j27, adds 2.
     */
    private static int daysTo(LocalDate due) {
        int adjust = 0;
        for (LocalDate d = due; d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY; d = d.plusDays(1)) {
            adjust++;
        }
        // The result depends on today's date, which is why the tests compute expected rates and
        // interest with this method and never hard-code them.
        return (int) ChronoUnit.DAYS.between(LocalDate.now(), due) + adjust;
    }

    @Test
    public void j24PhotoIsUploadedPrefillsTheBillAndGoesOnToStepTwo() throws Exception {
        // Uploads the front from the publish tab, then checks the prefilled acceptor, due date and
        // amount, and that the uploaded image's view is visible.
        Activity tabs = tabs(2);
        tabs.findViewById(R.id.release_update_zheng2).performClick();
        pickPhoto(tabs);
        waitFor("prefilled acceptor", () -> "中国工商银行股份有限公司上海分行".equals(text(tabs, R.id.release_et_chengduiren)));
        assertEquals("2027-06-18", text(tabs, R.id.release_et_daoqiriqi));
        assertEquals("100", text(tabs, R.id.release_et_piaomianjine));
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.imageView2).getVisibility());

        tabs.findViewById(R.id.release_et_daoqiriqi).performClick();
        // Changing the prefilled due date through the picker must replace the field's text, and
        // step 2 must receive the new date.
        pickDate(LocalDate.of(2027, 7, 16));
        assertEquals("2027-07-16", text(tabs, R.id.release_et_daoqiriqi));

        // Once a front is uploaded, the same button shows it in a dialog instead of reopening the
        // gallery.
        tabs.findViewById(R.id.release_update_zheng2).performClick();
        assertTrue("the uploaded front is shown", ShadowDialog.getLatestDialog() instanceof MyOrder_PhotoDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // The dismissed dialog is cleared and the looper idled so that the next getLatestDialog
        // finds the dialog opened by the sample button.
        shadowOf(Looper.getMainLooper()).idle();
        tabs.findViewById(R.id.see_release_update_zheng).performClick();
        assertTrue("the sample front is shown", ShadowDialog.getLatestDialog() instanceof PhotoDialog);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        type(tabs, R.id.release_et_piaomianjine, "80");
        tabs.findViewById(R.id.release_next_btn).performClick();
        // The "info" extra carries the edited date and the retyped amount of 80, not the prefilled
        // values, together with the recognised bill number.
        UpPicResultInfo.DataBean info = next(tabs, Release2.class).getIntent().getParcelableExtra("info");
        assertEquals("2027-07-16", info.getExpiryDate());
        assertEquals("80", info.getDraftAmt());
        assertEquals(FIRST_BILL, info.getDraftNo());
        // The image URL in the result must serve back exactly the bytes that were uploaded.
        assertArrayEquals("the backend serves the uploaded image", Files.readAllBytes(photo.toPath()), fetch(info.getImgUrl()));
    }

    @Test
    public void j24UploadThatIsNoImageIsRefusedAndNextAsksForTheFront() throws Exception {
        // With text bytes in place of a PNG, the upload is refused with a toast, and pressing next
        // then asks for the front.
        Files.write(photo.toPath(), "not an image".getBytes("UTF-8"));
        Activity tabs = tabs(2);
        tabs.findViewById(R.id.release_update_zheng2).performClick();
        pickPhoto(tabs);
        waitForToast("图片格式错误，请上传票据图片");
        tabs.findViewById(R.id.release_next_btn).performClick();
        waitForToast("请上传正面图片");
        // Drains every intent the tab screen started and checks that none of them opened step 2;
        // pickPhoto has already taken the gallery intent off the queue.
        for (Intent started; (started = shadowOf(tabs).getNextStartedActivity()) != null; ) {
            assertFalse(started.getComponent().getClassName().equals(Release2.class.getName()));
        }
    }

    @Test
    public void j24FullAmountCanBeRetypedAndOneThatIsNoNumberIsRefused() {
        Activity tabs = tabs(2);
        tabs.findViewById(R.id.release_update_zheng2).performClick();
        pickPhoto(tabs);
        waitFor("prefilled amount", () -> "100".equals(text(tabs, R.id.release_et_piaomianjine)));
        EditText amount = tabs.findViewById(R.id.release_et_piaomianjine);
        // Editing the Editable in place mimics a digit typed over a full selection; the field must
        // accept it and be left holding just "8".
        type(tabs, R.id.release_et_piaomianjine, "123456");
        amount.getText().replace(0, 6, "8"); // all of it selected, a digit typed over it
        assertEquals("8", text(tabs, R.id.release_et_piaomianjine));
        type(tabs, R.id.release_et_piaomianjine, "1.123456");
        // A digit inserted before the point must be kept even though six digits already follow the
        // point.
        amount.getText().insert(0, "2"); // a digit typed before the point
        assertEquals("21.123456", text(tabs, R.id.release_et_piaomianjine));

        // A lone point passes the field but is refused when next is pressed, and no screen is
        // started.
        type(tabs, R.id.release_et_piaomianjine, ".");
        tabs.findViewById(R.id.release_next_btn).performClick();
        waitForToast("请输入正确的票面金额");
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }

    @Test
    public void j25PayChannelsFlawsAndEndorsementsGoToStepThree() {
        Release2 release2 = stepOne();
        waitFor("pay channels", () -> ((CheckBox) release2.findViewById(R.id.cb_zfyl)).isChecked());
        // Of the two channels checked here, one stays enabled and the other is disabled for this
        // bill.
        assertTrue(((CheckBox) release2.findViewById(R.id.cb_zfhlb)).isEnabled());
        assertFalse(((CheckBox) release2.findViewById(R.id.cb_zphlb)).isEnabled());

        // Pressing next with no flaw chosen is refused by toast.
        release2.findViewById(R.id.release2_nextBtn).performClick();
        waitForToast("请选择瑕疵情况");

        ViewGroup flaws = release2.findViewById(R.id.mlablesView2);
        // Flaw label 1 opens a count dialog; imageView14 is clicked once and textView36 then
        // closes the dialog, and the damage list asserted below records that flaw with "(2)".
        flaws.getChildAt(1).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        count.findViewById(R.id.imageView14).performClick();
        count.findViewById(R.id.textView36).performClick();
        assertFalse(count.isShowing());
        type(release2, R.id.et_beishushoushu, "3");
        release2.findViewById(R.id.release2_nextBtn).performClick();

        RepublishActivity step3 = next(release2, RepublishActivity.class);
        // Step 3 receives step 2's choices in "data" and the bill from step 1 in "identity".
        PublishedData data = step3.getIntent().getParcelableExtra("data");
        assertEquals(Collections.singletonList("背书回头(2)"), data.getDamage());
        assertEquals("3", data.getNumber());
        assertTrue(data.isZfyl() && data.isZfhlb());
        assertEquals(FIRST_BILL, ((UpPicResultInfo.DataBean) step3.getIntent().getParcelableExtra("identity")).getDraftNo());
    }

    @Test
    public void j26QuoteIsComputedLiveAndThePublishedBillIsTheSellers() {
        RepublishActivity step3 = stepTwo();
        // 2027-06-18 is a Friday, so the days are the plain count from today.
        int days = daysTo(LocalDate.of(2027, 6, 18));
        quote(step3, "1000");
        // The expected annual figure is fee × 360 / days / 1000, compared with a tolerance of
        // 0.0001. With the fee at 1000 and, say, 500 days, that gives 1000 × 360 / 500 / 1000 =
        // 0.72.
        waitFor("the quote", () -> !text(step3, R.id.tv_rate_year_value).isEmpty()
                && Math.abs(Double.parseDouble(text(step3, R.id.tv_rate_year_value)) - 1000.0 * 360 / days / 1000) < 0.0001);
        assertEquals("1000", text(step3, R.id.tv_koukuan_value));
        // The prefilled face of 100 is 1,000,000, so a fee of 1000 per 100,000 costs 10 × 1000 =
        // 10,000 and leaves 990,000.00.
        assertEquals("990000.00", text(step3, R.id.tv_income_amount_value));

        step3.findViewById(R.id.rel3_release_btn).performClick();
        // Releasing before the protocol box is checked is refused, and the backend holds no bill
        // afterwards.
        waitForToast("请同意相关协议");
        assertNull(draft(FIRST_BILL));

        ((CheckBox) step3.findViewById(R.id.cb_protocol)).setChecked(true);
        step3.findViewById(R.id.rel3_release_btn).performClick();
        waitForToast("发布成功");
        // A successful release opens the orders screen in the seller's view and finishes step 3.
        Intent orders = shadowOf(step3).getNextStartedActivity();
        assertEquals(My_OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("seller", orders.getStringExtra("orderPeople"));
        assertTrue(step3.isFinishing());

        JsonObject bill = draft(FIRST_BILL);
        assertEquals("c1", bill.get("sellerId").getAsString());
        assertEquals(10, bill.get("draftStatus").getAsInt());
        // Stored amounts are larger than the typed ones: the face of 100 is kept as 100 × 10,000 ×
        // 100 = 100000000, and the fee of 1000 as 100000.
        assertEquals("100000000", bill.get("draftAmt").getAsString());
        assertEquals(days, bill.get("discountDays").getAsInt());
        assertEquals(100000, bill.get("lakhFee").getAsDouble(), 0);
        assertEquals(45, bill.get("payType").getAsInt());
        // The imgs string is built from the front and back images; only a front was uploaded, so
        // no "null" may be joined into it.
        assertFalse("no back image sent as null", bill.get("imgs").getAsString().contains("null"));
    }

    @Test
    public void j26QuoteTypedBeforeTheBillsDaysOrFromAPointIsPricedAndPublished() throws Exception {
        CountDownLatch typed = new CountDownLatch(1);
        // The day-adjust request is held on the latch until the quote has been typed, so the fee
        // arrives before the screen knows its days; the answer then gives an adjustment of 0.
        backend.route(BaseUrl.findAdjustDay, false, r -> {
            typed.await(5, TimeUnit.SECONDS);
            JsonObject answer = Backend.envelope(0, "success");
            answer.addProperty("day", 0);
            return answer;
        });
        RepublishActivity step3 = stepTwo();
        ((EditText) step3.findViewById(R.id.quote_view).findViewById(R.id.unitEditText)).setText("1000");
        typed.countDown();
        // The deduction becomes 1000 once the days arrive, which shows that the fee typed earlier
        // is priced then rather than lost.
        waitFor("the quote once the days are known", () -> "1000".equals(text(step3, R.id.tv_koukuan_value)));
        assertFalse(text(step3, R.id.tv_rate_year_value).isEmpty());

        // A lone point as the fee is read as zero.
        quote(step3, ".");
        assertEquals("0", text(step3, R.id.tv_koukuan_value));

        // In floating mode, a lone point as the annual rate also gives a deduction of 0. A rate of
        // 3 with a lone-point fee still yields a figure and publishes, and is stored as "30000|0"
        // with quote type 2.
        step3.findViewById(R.id.rb_floating).performClick();
        type(step3, R.id.rate_year, ".");
        assertEquals("0", text(step3, R.id.tv_koukuan_value));
        type(step3, R.id.rate_year, "3");
        type(step3, R.id.rate_fee, ".");
        assertFalse(text(step3, R.id.tv_rate_year_value).isEmpty());
        ((CheckBox) step3.findViewById(R.id.cb_protocol)).setChecked(true);
        step3.findViewById(R.id.rel3_release_btn).performClick();
        waitForToast("发布成功");
        assertEquals("30000|0", draft(FIRST_BILL).get("annualInterestInput").getAsString());
        assertEquals(2, draft(FIRST_BILL).get("quoteType").getAsInt());
    }

    @Test
    public void j26TargetedBuyerIsCheckedAgainstTheBlacklistBeforePublishing() {
        RepublishActivity step3 = stepTwo();
        quote(step3, "1000");
        ((CheckBox) step3.findViewById(R.id.cb_protocol)).setChecked(true);
        // The blacklist entry links corp c2 with corp c1; the backend refuses the targeted release
        // to BUYER while it is listed.
        JsonObject black = new JsonObject();
        black.addProperty("corpId", "c2");
        black.addProperty("blackCorpId", "c1");
        backend.list("publishBlackList").add(black);

        step3.findViewById(R.id.rel3_target_btn).performClick();
        type(step3, R.id.editTextTextPersonName, "13900000000");
        step3.findViewById(R.id.button2).performClick();
        // A mobile the backend does not know is refused by toast before any blacklist check is
        // shown.
        waitForToast("该用户不存在");
        type(step3, R.id.editTextTextPersonName, BUYER);
        step3.findViewById(R.id.button2).performClick();
        waitForToast("由于您曾存在违约记录，交易对手已暂停与您继续合作");
        assertNull(draft(FIRST_BILL));

        // Removing the entry and pressing the same button again publishes the bill as targeted:
        // firmly is 1 and buyerMobile is BUYER.
        backend.list("publishBlackList").remove(black);
        step3.findViewById(R.id.button2).performClick();
        waitForToast("发布成功");
        JsonObject bill = draft(FIRST_BILL);
        assertEquals(1, bill.get("firmly").getAsInt());
        assertEquals(BUYER, bill.get("buyerMobile").getAsString());
    }

    @Test
    public void j26PlainReleaseAfterAFailedTargetedOneIsPublic() {
        RepublishActivity step3 = stepTwo();
        ((CheckBox) step3.findViewById(R.id.cb_protocol)).setChecked(true);
        step3.findViewById(R.id.rel3_target_btn).performClick();
        type(step3, R.id.editTextTextPersonName, BUYER);
        // The targeted release without a quote is refused for its price and stores nothing.
        step3.findViewById(R.id.button2).performClick();
        waitForToast("请输入正确的价格");
        assertNull(draft(FIRST_BILL));

        // The plain release that follows must be public, with firmly 0 and no buyerMobile, so the
        // failed targeted attempt leaves no target behind.
        quote(step3, "1000");
        step3.findViewById(R.id.rel3_release_btn).performClick();
        waitForToast("发布成功");
        assertEquals(0, draft(FIRST_BILL).get("firmly").getAsInt());
        assertFalse(draft(FIRST_BILL).has("buyerMobile"));
    }

    @Test
    public void j26DraftWithNoFlawLabelsIsPublishedThoughTheSellerSettingsFail() {
        serverDown(BaseUrl.GET_DEFAULT_SET, true);
        // GET_MARGIN is taken down by the path of its URL, while GET_DEFAULT_SET is passed as it
        // stands.
        serverDown(java.net.URI.create(BaseUrl.GET_MARGIN).getPath(), true);
        // Step 3 is built straight from an intent, with an empty damage list, one pay channel and
        // the bill from a real step one. This checks that the empty list is published as an empty
        // flaw string even though both settings requests fail.
        PublishedData none = new PublishedData();
        none.setDamage(new ArrayList<>());
        none.setZfyl(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepublishActivity.class)
                .putExtra("data", none).putExtra("identity", (UpPicResultInfo.DataBean) stepOne().getIntent().getParcelableExtra("info"));
        RepublishActivity step3 = Robolectric.buildActivity(RepublishActivity.class, intent).setup().get();
        waitForToast("网络异常");
        quote(step3, "1000");
        ((CheckBox) step3.findViewById(R.id.cb_protocol)).setChecked(true);
        step3.findViewById(R.id.rel3_release_btn).performClick();
        waitForToast("发布成功");
        assertEquals("", draft(FIRST_BILL).get("flaw").getAsString());
    }

    /** The older step 3 screen, given what step 2 hands on: no flaws, one pay channel. */
    @Test
    public void oldStepThreePublishesADraftWithNoFlawsThoughItsDefaultSettingFails() {
        serverDown(BaseUrl.GET_DEFAULT_SET, true);
        PublishedData none = new PublishedData();
        none.setDamage(new ArrayList<>());
        none.setZfyl(true);
        // The older screen reads its extras under other keys, "publishedData" and
        // "UpPicResultInfo", than RepublishActivity does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Release3.class)
                .putExtra("publishedData", none).putExtra("UpPicResultInfo", (UpPicResultInfo.DataBean) stepOne().getIntent().getParcelableExtra("info"));
        Release3 step3 = Robolectric.buildActivity(Release3.class, intent).setup().get();
        waitForToast("网络异常");
        // The due date appearing shows that the bill has been bound to the screen before any price
        // is typed.
        waitFor("the due date", () -> "2027-06-18".equals(text(step3, R.id.tv_due_date)));
        type(step3, R.id.et_re3_meishiwankoukuan, ".");
        // Idling runs whatever the text change posted before the deduction is read; on this screen
        // a lone point gives "0".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(step3, R.id.tv_koukuan));
        step3.findViewById(R.id.rb_floating).performClick();
        type(step3, R.id.et_re3_nianlilv, "3");
        type(step3, R.id.et_re3_meishiwanfei, ".");
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) step3.findViewById(R.id.cb_release)).setChecked(true);
        step3.findViewById(R.id.rel3_release_btn).performClick();
        waitForToast("发布成功");
        assertEquals("", draft(FIRST_BILL).get("flaw").getAsString());
        assertEquals("30000|0", draft(FIRST_BILL).get("annualInterestInput").getAsString());
    }

    /** The price dialog as the hall opens it on the seller's own bill. */
    @Test
    public void priceDialogTakesAPointTypedFirst() {
        Activity tabs = tabs(1);
        // The dialog is built directly over the hall tab, and a one-element array captures the
        // listener's result, because the lambda can only assign into an effectively final local.
        CalculationRateDialog dialog = new CalculationRateDialog(tabs);
        CalculationResultBean[] result = new CalculationResultBean[1];
        dialog.setOnChangeClickListener(bean -> result[0] = bean);
        dialog.show();
        // The amount is given in the stored form, "100000000".
        dialog.initDialogData("100000000", 100);
        ((TextView) dialog.findViewById(R.id.et_re3_meishiwankoukuan)).setText(".");
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike step 3, which shows "0", the dialog leaves the deduction empty for a lone point,
        // and likewise the rate.
        assertEquals("", ((TextView) dialog.findViewById(R.id.tv_koukuan)).getText().toString());

        dialog.findViewById(R.id.rb_floating).performClick();
        ((TextView) dialog.findViewById(R.id.et_re3_nianlilv)).setText(".");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) dialog.findViewById(R.id.tv_rate)).getText().toString());
        ((TextView) dialog.findViewById(R.id.et_re3_nianlilv)).setText("3");
        ((TextView) dialog.findViewById(R.id.et_re3_meishiwanfei)).setText(".");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.bt_enter).performClick();
        // Confirming after a rate of 3 and a lone-point fee hands back "30000|0", the same form
        // the step 3 screens store.
        assertEquals("30000|0", result[0].getAnnualInterest());
    }

    @Test
    public void j27AnOrderIsLoadedAndRepublished() {
        // A stored order that is already in status 50; RepublishActivity loads it by the "id"
        // extra instead of receiving the bill from step 2.
        JsonObject old = new JsonObject();
        old.addProperty("id", "d77");
        old.addProperty("draftNo", FIRST_BILL);
        old.addProperty("draftAmt", "1000000");
        old.addProperty("acceptance", "中国工商银行股份有限公司上海分行");
        old.addProperty("expiryDate", "2027-06-19"); // a Saturday: the days run on to Monday
        old.addProperty("discountDays", 100);
        old.addProperty("flaw", "无瑕疵");
        old.addProperty("payType", 4);
        old.addProperty("quoteType", 1);
        old.addProperty("lakhFee", 50000);
        old.addProperty("annualInterest", 18000);
        old.addProperty("endorseCount", "2");
        old.addProperty("sellerId", "c1");
        old.addProperty("draftStatus", 50);
        old.addProperty("openMargin", 0);
        old.addProperty("channel", 1);
        // The backend keeps this very object, so the assertions after republishing read the
        // changes from `old` itself.
        backend.list("drafts").add(old);

        AppHost.loginAs(backend, SELLER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepublishActivity.class).putExtra("id", "d77");
        RepublishActivity step3 = Robolectric.buildActivity(RepublishActivity.class, intent).setup().get();
        waitFor("the order", () -> "中国工商银行股份有限公司上海分行".equals(text(step3, R.id.tv_accept)));
        // The release button reads as a republish when the screen was opened with an order id.
        assertEquals("重新发布", text(step3, R.id.rel3_release_btn));
        waitFor("its pay type", () -> ((CheckBox) step3.findViewById(R.id.pay_channel_view).findViewById(R.id.cb_zfyl)).isChecked());

        quote(step3, "800");
        // The expiry date is a Saturday, so the days include the 2 weekend days and the rate is
        // checked against that count.
        int days = daysTo(LocalDate.of(2027, 6, 19));
        waitFor("priced on the days it is stored with", () -> !text(step3, R.id.tv_rate_year_value).isEmpty()
                && Math.abs(Double.parseDouble(text(step3, R.id.tv_rate_year_value)) - 800.0 * 360 / days / 1000) < 0.0001);
        ((CheckBox) step3.findViewById(R.id.cb_protocol)).setChecked(true);
        step3.findViewById(R.id.rel3_release_btn).performClick();
        waitForToast("发布成功");
        assertTrue(step3.isFinishing());
        // Republishing resets the status to 10 and stores the fee 800 as 80000 and the recomputed
        // days.
        assertEquals(10, old.get("draftStatus").getAsInt());
        assertEquals(80000, old.get("lakhFee").getAsDouble(), 0);
        assertEquals(days, old.get("discountDays").getAsInt());
    }

    @Test
    public void j27OrderArrivingAfterTheMarginSwitchIsShownWithItsListedFlaws() {
        JsonObject old = new JsonObject();
        old.addProperty("id", "d78");
        old.addProperty("draftNo", FIRST_BILL);
        old.addProperty("draftAmt", "1000000");
        old.addProperty("acceptance", "中国工商银行股份有限公司上海分行");
        old.addProperty("expiryDate", "2027-06-18");
        old.addProperty("discountDays", 100);
        old.addProperty("flaw", "背书回头(2),票面污损(1)"); // the second is none of the listed flaws
        old.addProperty("payType", 4);
        old.addProperty("quoteType", 1);
        old.addProperty("lakhFee", 50000);
        old.addProperty("annualInterest", 18000);
        old.addProperty("openMargin", 1);
        old.addProperty("marginType", 1);
        old.addProperty("channel", 1);
        CountDownLatch switched = new CountDownLatch(1);
        // The detail request is held until the test has switched the margin toggle on, so the
        // order reaches a screen whose switch is already on.
        backend.route(BaseUrl.orderXiangQing, true, r -> {
            switched.await(5, TimeUnit.SECONDS);
            return Backend.ok(old);
        });

        AppHost.loginAs(backend, SELLER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepublishActivity.class).putExtra("id", "d78");
        RepublishActivity step3 = Robolectric.buildActivity(RepublishActivity.class, intent).setup().get();
        ((CompoundButton) step3.findViewById(R.id.open_margin)).setChecked(true);
        switched.countDown();
        waitFor("the order", () -> "中国工商银行股份有限公司上海分行".equals(text(step3, R.id.tv_accept)));
        // The screen must stay open, show a margin text and keep only the listed flaw from
        // "背书回头(2),票面污损(1)".
        assertFalse(step3.isFinishing());
        assertFalse(text(step3, R.id.tv_margin).isEmpty());
        assertEquals("背书回头(2)", ((FlawView) step3.findViewById(R.id.re_flaw)).getData());
    }

    @Test
    public void j28EnquiryListsTheBanksQuotesAndAsksAgain() {
        Activity tabs = tabs(0);
        tabs.findViewById(R.id.home_miaotiexunjia).performClick();
        ShenDuMiaoTieActivity enquiry = next(tabs, ShenDuMiaoTieActivity.class);
        // Enquiring before anything is filled is refused with a toast asking for the acceptor.
        enquiry.findViewById(R.id.miaotiexunjia_btn).performClick();
        waitForToast("请输入承兑人名称");

        enquiry.findViewById(R.id.miaotie_pic).performClick();
        pickPhoto(enquiry);
        // Picking a photo prefills the bill number from the upload.
        waitFor("prefilled bill", () -> FIRST_BILL.equals(text(enquiry, R.id.miaotie_et_piaohao)));
        type(enquiry, R.id.miaotie_et_piaomianjine, "400");
        enquiry.findViewById(R.id.miaotie_daoqiriqi).performClick();
        LocalDate due = LocalDate.of(2027, 8, 20);
        pickDate(due);
        enquiry.findViewById(R.id.miaotiexunjia_btn).performClick();
        ShenDuMiaoTie2Activity results = next(enquiry, ShenDuMiaoTie2Activity.class);
        assertEquals("400万", text(results, R.id.miaotie_piaomianjine));

        // The list view sits inside the refresh layout, so its children are scanned and the last
        // RecyclerView among them is kept.
        ViewGroup refresh = results.findViewById(R.id.shendumiaotie_recyclerView);
        RecyclerView list = null;
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) list = (RecyclerView) refresh.getChildAt(i);
        }
        RecyclerView rows = list;
        waitFor("three quotes", () -> rows.getAdapter().getItemCount() == 3);
        // Robolectric does not lay out on its own, so measure and layout are called for the layout
        // manager to create the first rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        shadowOf(Looper.getMainLooper()).idle();
        View first = rows.getLayoutManager().findViewByPosition(0);
        // The expected interest is face × 0.0185 × days / 360, rounded to cents: 4,000,000 ×
        // 0.0185 = 74,000 a year, so 90 days would give 74,000 × 90 / 360 = 18,500.0.
        double interest = Math.round(4000000 * 0.0185 * daysTo(due) / 360 * 100) / 100.0;
        assertEquals("微众银行", ((TextView) first.findViewById(R.id.miaotie_dizhi)).getText().toString());
        assertEquals(interest + "元", ((TextView) first.findViewById(R.id.miaotie_kouxi)).getText().toString());
        // The second and third rows must show their status descriptions in place of a quote.
        assertEquals("超出限额", ((TextView) rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_stsDesc)).getText().toString());
        assertEquals("待审核，信息待审核", ((TextView) rows.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_stsDesc)).getText().toString());

        results.findViewById(R.id.shendumiaotie_again_xunjia_btn).performClick();
        waitFor("quotes again", () -> rows.getAdapter().getItemCount() == 3);
    }

    @Test
    public void j28EnquiryThatFailsSaysSo() {
        // The results screen is built directly with its four extras, so the failed quote request
        // alone is what is checked.
        serverDown(BaseUrl.MiaoTieUrl, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShenDuMiaoTie2Activity.class)
                .putExtra("chengduiren", "中国工商银行股份有限公司上海分行").putExtra("daoqiriqi", "2027-08-20")
                .putExtra("piaomianjine", "400").putExtra("piaohao", FIRST_BILL);
        Robolectric.buildActivity(ShenDuMiaoTie2Activity.class, intent).setup();
        waitForToast("网络异常");
    }

    /** The calculator, as the home tab's button opens it. */
    private JiSuanQiActivity calculator() {
        // Opens the calculator from the home tab's button and returns the screen that was started.
        Activity tabs = tabs(0);
        tabs.findViewById(R.id.home_jisuanqi).performClick();
        return next(tabs, JiSuanQiActivity.class);
    }

    @Test
    public void j29CalculatorComputesInterestAndNetAmountAndResets() {
        JiSuanQiActivity calc = calculator();
        type(calc, R.id.jisuanqi_nianlilv, "3");
        calc.findViewById(R.id.jisuanqi_jisuan_btn).performClick();
        // Calculating with only the rate filled is refused by toast, which asks for the amount.
        waitForToast("输入票面金额");

        type(calc, R.id.jisuanqi_piaomianjine, "50");
        type(calc, R.id.jisuanqi_meishiwankou, "10");
        calc.findViewById(R.id.jisuanqi_tiexianriqi).performClick();
        pickDate(LocalDate.of(2027, 3, 1));
        calc.findViewById(R.id.jisuanqi_daoqiriqi).performClick();
        pickDate(LocalDate.of(2027, 5, 29)); // a Saturday: the bill is paid on Monday, 2 days later
        calc.findViewById(R.id.jisuanqi_jisuan_btn).performClick();
        // From 2027-03-01 to the Saturday 2027-05-29 is 89 days, and running on to Monday adds 2,
        // which gives 91.
        waitFor("the days", () -> "91".equals(text(calc, R.id.jisuanqi_jixitianshu)));
        // 3% for 91 days on 100,000 is 758.33, plus 10 per 100,000; 500,000 face
        assertEquals("768.33", text(calc, R.id.any_tiexi));
        // The per-100,000 cost of 768.33 times 5 for the 500,000 face gives 3841.67, and 500,000 −
        // 3841.67 = 496158.33.
        assertEquals("3841.67", text(calc, R.id.tiexi_jine));
        assertEquals("496158.33", text(calc, R.id.tiexian_jine));

        // Reset empties the inputs and results and puts the discount date back to today.
        calc.findViewById(R.id.jisuanqi_chongzhi_btn).performClick();
        assertEquals("", text(calc, R.id.jisuanqi_piaomianjine));
        assertEquals("", text(calc, R.id.jisuanqi_daoqiriqi));
        assertEquals("", text(calc, R.id.tiexi_jine));
        assertEquals(LocalDate.now().toString(), text(calc, R.id.jisuanqi_tiexianriqi));
    }

    @Test
    public void calculatorRefusesADueDateBeforeTheDiscountDate() {
        JiSuanQiActivity calc = calculator();
        type(calc, R.id.jisuanqi_piaomianjine, "50");
        calc.findViewById(R.id.jisuanqi_daoqiriqi).performClick();
        // The discount date is left at today, so a due date 3 days back is refused and no interest
        // is shown.
        pickDate(LocalDate.now().minusDays(3));
        calc.findViewById(R.id.jisuanqi_jisuan_btn).performClick();
        waitForToast("已过期");
        assertEquals("", text(calc, R.id.tiexi_jine));
    }

    @Test
    public void calculatorSaysWhenTheAmountIsNoNumberOrTheRequestFails() {
        JiSuanQiActivity calc = calculator();
        // A lone point as the amount is refused by toast before any request is made.
        type(calc, R.id.jisuanqi_piaomianjine, ".");
        calc.findViewById(R.id.jisuanqi_daoqiriqi).performClick();
        pickDate(LocalDate.of(2027, 5, 29));
        calc.findViewById(R.id.jisuanqi_jisuan_btn).performClick();
        waitForToast("请输入正确的数字");

        // Once the calculation endpoint is down, a valid amount reaches the request, and its
        // failure is shown by toast while the results stay empty.
        serverDown(BaseUrl.JisuanqiUrl, false);
        type(calc, R.id.jisuanqi_piaomianjine, "50");
        calc.findViewById(R.id.jisuanqi_jisuan_btn).performClick();
        waitForToast("网络连接失败");
        assertEquals("", text(calc, R.id.tiexi_jine));
    }
}
