/*
 * Bill discount calculator. The user enters a face amount in units of ten thousand, an annual
 * rate, an add-on charge per 100000, a discount date, a due date and an optional day adjustment.
 * submit checks the face amount and the due date, and it stops when FormatUtils.getDays returns a
 * negative count for the two dates. getJiSuan then fetches an extra day count from the server for
 * the due date. It computes the total days, the interest per 100000, the discount interest and the
 * net amount, and writes them into the result views. The reset button clears the inputs and
 * results and restores the default discount date.
 */
package com.example.shendu.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.shendu.R;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.JiSuanQIGetShenYUTianShu_Info;
import com.example.shendu.infos.PublishInfoBean;
import com.example.shendu.utils.CalculateUtil;
import com.example.shendu.utils.FormatUtils;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.widget.LoadingDialog;
import com.example.shendu.widget.UnitEditText;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import rxhttp.wrapper.param.RxHttp;

public class JiSuanQiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The two date fields are TextViews that only the pickers and the reset button fill; the other
     * three show computed results.
     */
    private TextView jisuanqi_tiexianriqi,jisuanqi_daoqiriqi,any_tiexi,tiexian_jine,tiexi_jine;
    /**
     * jisuanqi_jixitianshu is written but never read here: it shows the computed day count, or
     * "--" after a reset.
     */
    private EditText jisuanqi_piaomianjine,jisuanqi_nianlilv,jisuanqi_meishiwankou,jisuanqi_jixitianshu,jisuanqi_tiaozhengtianshu;


    /**
     * Both pickers are built once in initView, and onClick shows them anchored to the date view
     * that was tapped.
     */
    private TimePickerView dueDatePicker, discountDatePicker;
    private TextView faceAmountLabel, wanUnitLabel, rateLabel, lakhFeeLabel, discountDateLabel;
    private Button jisuanqi_chongzhi_btn, jisuanqi_jisuan_btn;

    /**
     * Holds the date last chosen in either picker, stored through setExpireDate as epoch
     * milliseconds.
     */
    private PublishInfoBean publishInfoBean = new PublishInfoBean();
    /**
     * Created in onCreate before initView runs, so baseShow and baseHide can rely on it.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.jisuanqi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);

        initView();
    }

    public void baseShow() {
        // The isShowing checks mean that a repeated baseShow does not show the dialog twice and a
        // baseHide does not dismiss a dialog that is already hidden.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void baseHide() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();

        }
    }

    private void initView(){

        any_tiexi = findViewById(R.id.any_tiexi);
        tiexi_jine= findViewById(R.id.tiexi_jine);
        tiexian_jine =findViewById(R.id.tiexian_jine);
        faceAmountLabel = findViewById(R.id.textView2);
        wanUnitLabel = findViewById(R.id.textView3);
        jisuanqi_piaomianjine = findViewById(R.id.jisuanqi_piaomianjine);

        rateLabel = findViewById(R.id.textView4);
        jisuanqi_nianlilv = findViewById(R.id.jisuanqi_nianlilv);

        lakhFeeLabel = findViewById(R.id.textView5);
        jisuanqi_meishiwankou = findViewById(R.id.jisuanqi_meishiwankou);

        discountDateLabel = findViewById(R.id.textView6);
        jisuanqi_tiexianriqi = findViewById(R.id.jisuanqi_tiexianriqi);

        jisuanqi_daoqiriqi = findViewById(R.id.jisuanqi_daoqiriqi);

        jisuanqi_jixitianshu = findViewById(R.id.jisuanqi_jixitianshu);

        jisuanqi_tiaozhengtianshu = findViewById(R.id.jisuanqi_tiaozhengtianshu);

        jisuanqi_chongzhi_btn = findViewById(R.id.jisuanqi_chongzhi_btn);
        jisuanqi_jisuan_btn = findViewById(R.id.jisuanqi_jisuan_btn);



        InputFilter[] filters1 = jisuanqi_meishiwankou.getFilters();
        // Arrays.copyOf grows the array by one slot, so the filters already set stay in force and
        // the unit filter goes last.
        filters1 = Arrays.copyOf(filters1, filters1.length + 1);
        filters1[filters1.length - 1] = new UnitEditText.UnitFilter("万");
        jisuanqi_piaomianjine.setFilters(filters1);

        InputFilter[] filters2 = jisuanqi_meishiwankou.getFilters();
        filters2 = Arrays.copyOf(filters2, filters2.length + 1);
        filters2[filters2.length - 1] = new UnitEditText.UnitFilter("%");
        jisuanqi_meishiwankou.setFilters(filters2);


        InputFilter[] filters3 = jisuanqi_nianlilv.getFilters();
        filters3 = Arrays.copyOf(filters3, filters3.length + 1);
        filters3[filters3.length - 1] = new UnitEditText.UnitFilter("元");
        jisuanqi_nianlilv.setFilters(filters3);





        jisuanqi_tiexianriqi.setOnClickListener(this);
        jisuanqi_daoqiriqi.setOnClickListener(this);
        jisuanqi_chongzhi_btn.setOnClickListener(this);
        jisuanqi_jisuan_btn.setOnClickListener(this);

        // The discount date starts with this default, so it is never empty when submit and
        // getJiSuan read it without a check.
        jisuanqi_tiexianriqi.setText(FormatUtils.getStringDateShort());

        // dueDatePicker fills the due date and discountDatePicker fills the discount date. Both
        // pickers show year, month and day only.
        dueDatePicker = new TimePickerBuilder(JiSuanQiActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                long dateline = date.getTime();

                publishInfoBean.setExpireDate(date.getTime());


                // The yyyy-MM-dd text written here is the date string that submit and getJiSuan
                // later read back from the view.
                SimpleDateFormat ssdf = new SimpleDateFormat("yyyy-MM-dd");

                String stimeStr = ssdf.format(dateline);

                jisuanqi_daoqiriqi.setText(stimeStr);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})

                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();



        discountDatePicker = new TimePickerBuilder(JiSuanQiActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                long dateline = date.getTime();

                publishInfoBean.setExpireDate(date.getTime());

                SimpleDateFormat ssdf = new SimpleDateFormat("yyyy-MM-dd");

                String stimeStr = ssdf.format(dateline);

                // The discount picker writes only the discount date view; the due-date picker
                // above writes only the due date view.
                jisuanqi_tiexianriqi.setText(stimeStr);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})

                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();


    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.jisuanqi_tiexianriqi:

                // The discount date view opens discountDatePicker and the due date view opens
                // dueDatePicker.
                discountDatePicker.show(v);
                break;

            case R.id.jisuanqi_daoqiriqi:

                dueDatePicker.show(v);
                break;
            case R.id.jisuanqi_chongzhi_btn:

                jisuanqi_piaomianjine.setText("");
                jisuanqi_nianlilv.setText("");
                jisuanqi_meishiwankou.setText("");
                jisuanqi_daoqiriqi.setText("");
                // "--" marks the day count as not calculated yet. The discount date is restored to
                // its default instead of being left empty, because submit does not check it.
                jisuanqi_jixitianshu.setText("--");
                jisuanqi_tiaozhengtianshu.setText("");
                tiexian_jine.setText("");
                tiexi_jine.setText("");
                any_tiexi.setText("");



                jisuanqi_tiexianriqi.setText(FormatUtils.getStringDateShort());


                break;


            case R.id.jisuanqi_jisuan_btn:
                submit();
                break;
            default:
                break;

        }


    }


    private void submit(){
        String tips;

        // The checks run in order and stop at the first failure, each with a short toast. Only the
        // face amount and the due date are required; an empty rate, add-on or adjustment counts as
        // 0 later.
        if (TextUtils.isEmpty(jisuanqi_piaomianjine.getText().toString().trim())) {
            tips = "输入票面金额";
            Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();

            return;
        }


        String chengtime = jisuanqi_daoqiriqi.getText().toString().trim();
        if (TextUtils.isEmpty(chengtime)) {
            tips = "输入到期日期";
            Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();

            return;
        }



        // A negative count from FormatUtils.getDays(due, discount) is treated as already expired,
        // and no request is sent.
        if ((FormatUtils.getDays(chengtime,jisuanqi_tiexianriqi.getText().toString()) )

                < 0) {

            tips = "已过期";
            Toast.makeText(this,tips,Toast.LENGTH_SHORT).show();
            return;
        }

        getJiSuan(chengtime);


    }


    private void getJiSuan(String getDaoqiriqi){

        // The due-date string is appended directly to the URL. The dialog is shown on subscribe
        // and hidden in doFinally, which runs after success and after failure. An exception thrown
        // inside the success lambda, such as a NumberFormatException from a bad number, is passed
        // by RxJava to the error handler, which tells it apart from a network failure.
        RxHttp.get(BaseUrl.JisuanqiUrl+getDaoqiriqi)
                .asClass(JiSuanQIGetShenYUTianShu_Info.class)
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> baseShow()).doFinally(() -> baseHide()).subscribe(info -> {


                    // Total days = adjustment (empty means 0) + getDays(due, discount) + the
                    // server's getDay(); for example 2 + 95 + 3 = 100. The face entry is
                    // multiplied by 10000, so an entry of 1 becomes 10000.
                    if (info.getCode() == 0) {

                        //这是偏移天数

                        long Pianyitianshu =!jisuanqi_tiaozhengtianshu.getText().toString().equals("")&&
                                !jisuanqi_tiaozhengtianshu.getText().toString().equals(null)?Long.parseLong(jisuanqi_tiaozhengtianshu.getText().toString()):0;


                        //这是计息天数
                        long tixiantianshu=
                                Pianyitianshu+FormatUtils.getDays(getDaoqiriqi,jisuanqi_tiexianriqi.getText().toString())+
                                info.getDay();


                        //票面金额
                        double piaomianjine = (Double.parseDouble(jisuanqi_piaomianjine.getText().toString()))*10000;





                        // An empty rate becomes "0", so the parse succeeds and gives zero interest
                        // instead of an error.
                        String stringnianli = TextUtils.isEmpty(jisuanqi_nianlilv.getText().toString().trim())?"0":jisuanqi_nianlilv.getText().toString().trim();
                        double nianli = Double.parseDouble(stringnianli);


                        // Interest per 100000 of face value: rate/100 × face × days/360, scaled by
                        // 100000/face, so the face cancels out to rate × days × 1000 / 360. With a
                        // rate of 3.6 and 100 days, 3.6 × 100 × 1000 / 360 = 1000. The value is
                        // formatted by doubleFormat with a second argument of 4 and parsed back on
                        // the next lines.
                        String meishi_string = CalculateUtil.doubleFormat(String.valueOf(nianli/100*piaomianjine*tixiantianshu/360/(piaomianjine/100000)),4);


                        // The add-on is added per 100000, and an empty field counts as 0, so with
                        // no add-on the figure stays at 1000.
                        double meishiwankou= !jisuanqi_meishiwankou.getText().toString().equals("")&&!jisuanqi_meishiwankou.getText().toString().equals(null)?Double.parseDouble(jisuanqi_meishiwankou.getText().toString()):0;

                        double meishi=Double.parseDouble(meishi_string)+meishiwankou;

                        // Converts from per-100000 back to the actual face amount: 1000 × 10000 /
                        // 100000 = 100 of interest, so the net amount shown next is 10000 − 100 =
                        // 9900.
                        double tiexi_jine_double = meishi*piaomianjine/100000;

                        tiexian_jine.setText(CalculateUtil.doubleFormat(piaomianjine-tiexi_jine_double));



                        // The result views are written only after every parse above has succeeded,
                        // so a bad input leaves the earlier results in place.
                        jisuanqi_jixitianshu.setText(""+tixiantianshu);
                        tiexi_jine.setText(CalculateUtil.doubleFormat(tiexi_jine_double));
                        any_tiexi.setText(CalculateUtil.doubleFormat(meishi));





                    } else {

                        // A non-zero code shows the server message and leaves all result views
                        // unchanged.
                        ToastUtil.showToast(info.getMsg());

                    }


                }, throwable -> ToastUtil.showToast(throwable instanceof NumberFormatException ? "请输入正确的数字" : "网络连接失败"));


    }




}
