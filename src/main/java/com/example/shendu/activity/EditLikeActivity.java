/*
 * Creates or edits one saved filter preference and can delete an existing one. getBundle reads the
 * rule being edited, which is absent when creating, along with the sort values already in use and
 * the existing rule names. onCreate switches to edit mode with a delete action only when a rule
 * was passed. Saving takes the filter values from LikeView, rescales amounts, rates and fees,
 * joins lists with commas and posts the bean as JSON to the save or edit endpoint. Success sets
 * RESULT_OK and finishes. A confirmed delete calls the delete endpoint and, on success, posts a
 * "delete_like" EventBus event carrying the rule.
 */
package com.example.shendu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shendu.R;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.bean.EventCenter;
import com.example.shendu.bean.LikeBean;
import com.example.shendu.infos.HallLikeW;
import com.example.shendu.infos.HallRequestSort;
import com.example.shendu.utils.CViewUtil;
import com.example.shendu.utils.CalculateUtil;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.views.DialogUtils;
import com.example.shendu.widget.LikeView;
import com.example.shendu.widget.MyTitleBar;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class EditLikeActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.name_container)
    FrameLayout nameContainer;
    @BindView(R.id.title_bar)
    MyTitleBar titleBar;
    @BindView(R.id.like_view)
    LikeView likeView;

    /**
     * The rule being edited; null means a new rule. Its id, sort and push flag are copied into
     * edit requests.
     */
    private LikeBean likeBean;
    /**
     * Sort values already taken, used to give a new rule the smallest free value.
     */
    private List<String> sortList;
    /**
     * Existing rule names, used to refuse a duplicate name.
     */
    private ArrayList<String> likeNames;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_like;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        likeBean = (LikeBean) bundle.getSerializable("data");
        sortList = bundle.getStringArrayList("sort");
        likeNames = bundle.getStringArrayList("likeName");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a passed rule the screen keeps its create-mode title and offers no delete.
        if (likeBean != null) {
            likeView.setData(likeBean);
            etName.setText(likeBean.getName());
            titleBar.setTitle("编辑偏好");
            titleBar.setRightText("删除");
            titleBar.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils mDialogUtils = new DialogUtils();
                    // Centered dialog sized 320 by 132 dp, converted to pixels for the current
                    // screen.
                    mDialogUtils.customDialog(mContext, R.layout.dialog_delete_like, R.style.showDialog, Gravity.CENTER, CViewUtil.dp2px(mContext, 320), CViewUtil.dp2px(mContext, 132), R.style.AnimCenter);
                    Button btn_cancel = mDialogUtils.getView().findViewById(R.id.dialog_cancel);
                    Button btn_enter = mDialogUtils.getView().findViewById(R.id.dialog_enter);
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialogUtils.closeDialog();
                        }
                    });
                    btn_enter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialogUtils.closeDialog();
                            showProgress();
                            // Deletes by the rule's id with a GET request. doFinally hides the
                            // progress after success, a server refusal or an error alike. The
                            // EventBus post, toast and finish happen only when the server reports
                            // success.
                            RxHttp.get(BaseUrl.delete_hall_like_item)
                                    .add("id",likeBean.getId())
                                    .asClass(HallLikeW.class)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doFinally(EditLikeActivity.this::dismissProgress)
                                    .subscribe(w -> {
                                        if (w.isSuccess()) {
                                            EventCenter center = new EventCenter("delete_like", likeBean);
                                            EventBus.getDefault().post(center);
                                            ToastUtil.showToast("删除成功!");
                                            finish();
                                        } else {
                                            ToastUtil.showToast(w.getMsg());
                                        }
                                    }, e -> {
                                        ToastUtil.showToast("数据异常,请联系管理员!");
                                    });
                        }
                    });
                }
            });
        }
    }


    @OnClick({R.id.btn_reset, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                // Clears the filter selections in LikeView; the name field is left unchanged.
                likeView.reset();
                break;
            case R.id.btn_save:
                String name = etName.getText().toString();
                // No trim, so a name of only spaces passes this check.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("偏好规则名称不能为空");
                    return;
                }
                // The edit branch fills this bean, while the create branch replaces it with a
                // fresh one.
                LikeBean req_likeBean = new LikeBean();
                // A name already in the list is refused unless it is the unchanged name of the
                // rule being edited. For example, renaming rule "A" to an existing "B" is refused,
                // but saving "A" as "A" passes.
                if (likeNames != null && likeNames.size() > 0 && likeNames.contains(name)) {
                    if (likeBean == null || !likeBean.getName().equals(name)) {
                        ToastUtil.showToast("该规则偏好名称已经存在,请重新输入!");
                        return;
                    }
                }
                HallRequestSort sortData = likeView.getSortData();
                // A null result from LikeView ends the save without sending a request.
                if (sortData == null) {
                    return;
                }
                String url;
                if (likeBean == null) {
                    url = BaseUrl.save_hall_like_item;
                    req_likeBean = new LikeBean();
                    // Picks the lowest value from 1 to 99 that is not in sortList; for example,
                    // taken values "1","2","4" give "3". If sortList is null or all 99 values are
                    // taken, no sort is set.
                    for (int i = 1; i < 100; i++) {
                        if (sortList != null && !sortList.contains(String.valueOf(i))) {
                            req_likeBean.setSort(String.valueOf(i));
                            break;
                        }
                    }
                    // New rules start with push set to "0".
                    req_likeBean.setIsPush("0");
                } else {
                    url = BaseUrl.edit_hall_list;
                    req_likeBean.setId(likeBean.getId());
                    req_likeBean.setSort(likeBean.getSort());
                    req_likeBean.setIsPush(likeBean.getIsPush());
                }
                req_likeBean.setName(name);
                if (sortData.getdType() != null) {
                    // Joins the types with commas and then drops the trailing comma, so a and b
                    // become "a,b".
                    StringBuilder builder = new StringBuilder();
                    for (String type : sortData.getdType()) {
                        builder.append(type).append(",");
                    }
                    req_likeBean.setdType(builder.replace(builder.length() - 1, builder.length(), "").toString());
                }
                req_likeBean.setKeyWords(sortData.getKeyWords());
                req_likeBean.setUnkeyWords(sortData.getUnkeyWords());
                // A single draft amount takes precedence over the range. Otherwise each non-empty
                // bound is passed through CalculateUtil.div with 1000000.
                if (!TextUtils.isEmpty(sortData.getDraftAmt())) {
                    req_likeBean.setDraftAmt(sortData.getDraftAmt());
                } else {
                    if (!TextUtils.isEmpty(sortData.getdAmtStart())) {
                        req_likeBean.setdAmtStart(CalculateUtil.div(sortData.getdAmtStart(), "1000000"));
                    }
                    if (!TextUtils.isEmpty(sortData.getdAmtEnd())) {
                        req_likeBean.setdAmtEnd(CalculateUtil.div(sortData.getdAmtEnd(), "1000000"));
                    }
                }
                // Single discount days take precedence; otherwise both range bounds are copied as
                // they are, even when empty.
                if (!TextUtils.isEmpty(sortData.getDiscountDays())) {
                    req_likeBean.setDiscountDays(sortData.getDiscountDays());
                } else {
                    req_likeBean.setdDisDayStart(sortData.getdDisDayStart());
                    req_likeBean.setdDisDayEnd(sortData.getdDisDayEnd());
                }
                // Joined the same way as the types, and only when the list is non-empty.
                if (sortData.getdDisMonthArr() != null && sortData.getdDisMonthArr().size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (String type : sortData.getdDisMonthArr()) {
                        builder.append(type).append(",");
                    }
                    req_likeBean.setdDisMonthArr(builder.replace(builder.length() - 1, builder.length(), "").toString());
                }

                req_likeBean.setStartDate(sortData.getStartDate());
                req_likeBean.setEndDate(sortData.getEndDate());

                if (!TextUtils.isEmpty(sortData.getdAnnIntRate())) {
                    // Rate goes through CalculateUtil.div with 10000, and service fee with 100.
                    req_likeBean.setdAnnIntRate(CalculateUtil.div(sortData.getdAnnIntRate(), "10000"));
                }
                if (!TextUtils.isEmpty(sortData.getdSerAddFee())) {
                    req_likeBean.setdSerAddFee(CalculateUtil.div(sortData.getdSerAddFee(), "100"));
                }

                //费率
                if (!TextUtils.isEmpty(sortData.getdLakhFeeStart())) {
                    String feeStart = CalculateUtil.div(sortData.getdLakhFeeStart(), "100");
                    // Cuts the scaled fee at the decimal point to keep only the integer part, so
                    // "12.5" is sent as "12".
                    req_likeBean.setdLakhFeeStart(feeStart.contains(".") ? feeStart.substring(0, feeStart.indexOf(".")) : feeStart);
                }

                if (sortData.getdLakhFeeEnd() != null) {
                    // End fee is scaled and cut in the same way, applied whenever the value is
                    // non-null.
                    String feeEnd = CalculateUtil.div(sortData.getdLakhFeeEnd(), "100");
                    req_likeBean.setdLakhFeeEnd(feeEnd.contains(".") ? feeEnd.substring(0, feeEnd.indexOf(".")) : feeEnd);
                }

                req_likeBean.setdFlaws(sortData.getdFlaws());
                // The same flaw value is sent under both field names.
                req_likeBean.setdFlaw(sortData.getdFlaws());

                req_likeBean.setEndorseCount(sortData.getEndorseCount());
                // A missing endorse count is sent as -1.
                if(req_likeBean.getEndorseCount() == null){
                    req_likeBean.setEndorseCount(-1);
                }

                req_likeBean.setdStatus(sortData.getdStatus());
                req_likeBean.setPayType(sortData.getPayType());
                req_likeBean.setOpenMargin(sortData.getOpenMargin());

                // Progress shown here is hidden by the request's doFinally.
                showProgress();
                requestHallLikeListInfo(req_likeBean, url);
                break;
        }
    }


    /**
     * Gson serializes the bean and its fields become the JSON body; Gson leaves out null fields by
     * default, so values that were never set are not sent. On success the screen reports RESULT_OK
     * and finishes; otherwise it shows the server message and stays open for another try.
     */
    private void requestHallLikeListInfo(LikeBean bean, String url) {

        RxHttp.postJson(url)
                .addAll(new Gson().toJson(bean))
                .asClass(HallLikeW.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Throwable {
                        dismissProgress();
                    }
                })
                .subscribe(w -> {
                    if (w.isSuccess()) {
                        ToastUtil.showToast("保存成功");
                        // RESULT_OK tells the launching screen that the save succeeded.
                        setResult(RESULT_OK);
                        dismissProgress();
                        finish();
                    } else {
                        ToastUtil.showToast(w.getMsg());
                    }
                }, e -> {
                    ToastUtil.showToast("数据异常,请联系管理员!");
                });
    }

}
