/*
 * Collects the details for a publishing form and passes them on. The user picks an image for one
 * of two slots, and the image is compressed and posted as a multipart form. A successful type 1
 * upload returns a data object that fills in the three text fields and becomes the object to
 * publish. The shared field type carries the slot choice through the permission request, the
 * gallery and onActivityResult, so it must be set before requestWriteAndRead runs. The next button
 * checks the fields, copies them and backGroundImgUrl into data, and hands data to Release2.
 * Showing the fragment again, or a publish-success event, resets everything.
 */
package com.example.shendu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.shendu.activity.Release2;
import com.example.shendu.base.BaseFragment;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.bean.EventCenter;
import com.example.shendu.constant.EventConstant;
import com.example.shendu.infos.ErrorInfo;
import com.example.shendu.infos.UpPicResultInfo;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.utils.glide.ImageLoaderUtil;
import com.example.shendu.utils.image.GlideEngine;
import com.example.shendu.widget.MyOrder_PhotoDialog;
import com.example.shendu.widget.PhotoDialog;
import com.example.shendu.widget.UnitEditText;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 发布汇票
 */
public class ReleaseFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.release_update_zheng2)
    ImageView releaseUpdateZheng;
    @BindView(R.id.release_update_bei2)
    ImageView releaseUpdateBei;
    @BindView(R.id.release_et_chengduiren)
    EditText releaseEtChengduiren;
    @BindView(R.id.release_et_daoqiriqi)
    TextView releaseEtDaoqiriqi;
    @BindView(R.id.release_et_piaomianjine)
    EditText releaseEtPiaomianjine;
    ImagePicker imagePicker;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView3)
    ImageView imageView3;

    private Unbinder unbind;
    /**
     * Chooses the slot for the next gallery pick: 1 for releaseUpdateZheng, 2 for
     * releaseUpdateBei. The same value is sent as the upload's front form field.
     */
    private int type =1;
    /**
     * Non-null only after a successful type 1 upload. It is the object checked by the next button
     * and passed to Release2, and its expiry date, not the text field, is what gets checked.
     */
    private UpPicResultInfo.DataBean data;
    private TimePickerView pvTime;
    /**
     * Server URL of the type 2 image. Null means nothing has been uploaded, so a tap on
     * releaseUpdateBei starts a new pick instead of a preview.
     */
    private String backGroundImgUrl;

    @Override
    protected boolean bindEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.release, null);

        unbind = ButterKnife.bind(this, inflate);
        // Reset on every view creation, because the fragment instance can outlive its view and
        // would otherwise keep values from the previous view.
        data = null;
        backGroundImgUrl = null;
        InputFilter[] filters = releaseEtPiaomianjine.getFilters();
        // Copies the existing filters into an array one element longer, so the unit filter is
        // added after any filters the layout already set instead of replacing them.
        InputFilter[] newFilters = Arrays.copyOf(filters, filters.length + 1);
        newFilters[newFilters.length - 1] = new UnitEditText.UnitFilter("万");
        releaseEtPiaomianjine.setFilters(newFilters);
        init();
        // Posting defers the clear until the view is attached, so it runs after onCreateView
        // returns and wipes any text put into the fields in between.
        releaseEtChengduiren.post(
                new Runnable() {
                    @Override
                    public void run() {
                        releaseEtChengduiren.setText("");
                        releaseEtDaoqiriqi.setText("");
                        releaseEtPiaomianjine.setText("");
                    }
                }
        );
        return inflate;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment is shown again, the status bar styling is reapplied and the
            // form is reset, so a half-filled form does not survive switching away.
            UltimateBarX.with(ReleaseFragment.this).fitWindow(true).colorRes(R.color.cl_title_bg_color).light(true).applyStatusBar();
            clearData();
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        if (EventConstant.PUBLISH_SUCCESS.equals(eventCenter.getEventMsg())) {
            clearData();
        }
    }

    private void clearData() {
        // Views are null before binding and after onDestroyView unbinds them; a hide change or
        // event that arrives then skips the reset.
        if (releaseUpdateZheng != null) {
            clearFront();
            imageView3.setVisibility(View.GONE);
            releaseUpdateBei.setImageBitmap(null);
            backGroundImgUrl = null;
        }
    }

    private void clearFront() {
        // Dropping data also throws away the server-filled expiry date, so the next button will
        // require a new type 1 upload.
        releaseUpdateZheng.setImageBitmap(null);
        imageView2.setVisibility(View.GONE);
        data = null;
        releaseEtChengduiren.setText("");
        releaseEtDaoqiriqi.setText("");
        releaseEtPiaomianjine.setText("");
    }

    private void init() {
        initPicker();
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date must be strictly later than the current instant; otherwise a
                // toast is shown and the field is left as it was.
                long time = date.getTime();
                long now = System.currentTimeMillis();

                if (now >= time) {
                    ToastUtil.showToast("过期日期小于当前日期");
                } else {
                    //选中的日期
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String format = sdf.format(time);
                    releaseEtDaoqiriqi.setText(format);
                    // With no upload yet, the chosen date only appears in the field. A later type
                    // 1 upload overwrites the field with the server's date.
                    if (data != null) {
                        data.setExpiryDate(format);
                    }
                }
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
    @OnClick({
            R.id.see_release_update_zheng, R.id.see_release_update_bei, R.id.release_next_btn,
            R.id.release_update_zheng2, R.id.release_update_bei2, R.id.release_et_daoqiriqi,
            R.id.imageView2, R.id.imageView3
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView2:
                // Removes the type 1 image and everything derived from it, including the three
                // text fields.
                clearFront();
                break;
            case R.id.imageView3:
                backGroundImgUrl = null;
                imageView3.setVisibility(View.GONE);
                releaseUpdateBei.setImageBitmap(null);
                break;
            case R.id.see_release_update_zheng:
                showExamplePic(1);
                break;
            case R.id.see_release_update_bei:
                showExamplePic(2);
                break;
            case R.id.release_et_daoqiriqi:
                // pvTime is built in init during onCreateView, so it exists whenever this view can
                // be clicked.
                pvTime.show(view);
                break;
            case R.id.release_next_btn:
                // The checks run in order and stop at the first failure: data present, amount not
                // empty, amount a positive number, acceptor text not empty, expiry present and not
                // past.
                String piaomianjine = releaseEtPiaomianjine.getText().toString().trim();
                String chengduiren = releaseEtChengduiren.getText().toString().trim();

                if (data == null) {
                    ToastUtil.showToast("请上传正面图片");
                    return;
                }
                if (TextUtils.isEmpty(piaomianjine)) {
                    ToastUtil.showToast("请输入金额");
                    return;
                }
                try {
                    // For example, "0" and "-5" fail the positive check, while "1e3" parses and
                    // passes. Text that does not parse at all is caught below.
                    if (Double.parseDouble(piaomianjine) <= 0) {
                        ToastUtil.showToast("请输入正确的票面金额");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtil.showToast("请输入正确的票面金额");
                    return;
                }
                if (TextUtils.isEmpty(chengduiren)) {
                    ToastUtil.showToast("请输入承兑人");
                    return;
                }
                if (TextUtils.isEmpty(data.getExpiryDate())) {
                    ToastUtil.showToast("请选择到期时间");
                    return;
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        // parse gives midnight at the start of the expiry day. Choosing today
                        // therefore fails here, because the current time is already past that
                        // midnight.
                        long time = sdf.parse(data.getExpiryDate()).getTime();
                        if (System.currentTimeMillis() > time) {
                            ToastUtil.showToast("到期日期不能小于当前日期");
                            return;
                        }
                    } catch (ParseException e) {
                        ToastUtil.showToast("到期日格式错误");
                        e.printStackTrace();
                    }
                }

                // The typed amount and acceptor text overwrite the values the server filled in, so
                // the user's edits win.
                data.setDraftAmt(piaomianjine);
                data.setBankBranch(chengduiren);

                // Null when no type 2 image was uploaded; it is passed on unchanged.
                data.setBackGroundImgUrl(backGroundImgUrl);
                Intent intent = new Intent(getActivity(), Release2.class);
                intent.putExtra("info", data);
                startActivity(intent);
                break;
            case R.id.release_update_zheng2:
                // Once an image exists, tapping it previews the uploaded URL instead of replacing
                // it. The user must clear it with imageView2 before picking again.
                if (data != null) {
                    MyOrder_PhotoDialog photoDialog = new MyOrder_PhotoDialog(getContext());
                    photoDialog.show();
                    photoDialog.initImageView(data.getImgUrl());
                } else {
                    // Set before the permission request, because onActivityResult later reads this
                    // field to decide where the upload goes.
                    type = 1;
                    requestWriteAndRead();
                }
                break;
            case R.id.release_update_bei2:
                if (backGroundImgUrl != null) {
                    MyOrder_PhotoDialog photoDialog = new MyOrder_PhotoDialog(getContext());
                    photoDialog.show();
                    photoDialog.initImageView(backGroundImgUrl);
                } else {
                    type = 2;
                    requestWriteAndRead();
                }
        }
    }

    /**
     * The parameter hides the field type, so showing an example never changes which slot the next
     * pick targets.
     */
    private void showExamplePic(int type) {
        PhotoDialog photoDialog = new PhotoDialog(getActivity());
        photoDialog.show();
        photoDialog.initImageView(type);
    }


    private void requestWriteAndRead() {
        // The gallery opens only if every requested permission is granted. When quick is true the
        // denial is permanent and has to be undone in system settings.
        XXPermissions.with(getActivity())
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            choosePic();
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予读写权限");
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });

    }

    private void initPicker() {
        imagePicker = new ImagePicker();
    }

    private void choosePic() {
        // Single selection with compression turned on; the result arrives in onActivityResult
        // under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCompress(true)
                .minimumCompressSize(2000)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void requestPutPic(String uri, int type) {
        showProgress();
        // Wraps the path in a one-item Observable, so the flatMap, and with it the file read and
        // the HTTP post, runs on the io scheduler. Results are delivered on the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                emitter.onNext(uri);
                emitter.onComplete();
            }
        }).flatMap(s -> {
            // type here is the method parameter captured by the lambda, so a later change to the
            // field cannot redirect an upload that is already running.
            return RxHttp.postForm(BaseUrl.upPic)
                    .add("front", type)
                    .addFile("file", new File(s))
                    .asClass(UpPicResultInfo.class);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<UpPicResultInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpPicResultInfo info) {
                        // A type 1 success replaces data entirely with the server's object and
                        // fills the fields from it. A type 2 success only keeps the returned URL.
                        if (info.getCode() == 0) {
                            if (type == 1) {
                                imageView2.setVisibility(View.VISIBLE);
                                // The image view shows the local compressed file, not the server
                                // URL.
                                ImageLoaderUtil.loadRoundResource(mContext, uri, releaseUpdateZheng);
                                data = info.getData();
                                releaseEtChengduiren.setText(data.getBankBranch());
                                releaseEtDaoqiriqi.setText(data.getExpiryDate());
                                releaseEtPiaomianjine.setText(data.getDraftAmt());

                            } else {
                                imageView3.setVisibility(View.VISIBLE);
                                backGroundImgUrl = info.getData().getImgUrl();
                                ImageLoaderUtil.loadRoundResource(mContext, uri, releaseUpdateBei);
                            }
                        } else if (info.getCode() == 400) {
                            ToastUtil.showToast(info.getMsg());
                        } else {
                            ToastUtil.showToast("上传失败,请重新上传");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress indicator is dismissed on both terminal events, error and
                        // completion, but not in onNext.
                        new ErrorInfo(e).show("网络异常");
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is used, since the picker runs in single mode. The
                    // compressed path is read because choosePic turned compression on.
                    String s = images.get(0).getCompressPath();
                    requestPutPic(s,type);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results on to imagePicker so it can finish any request it started.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because unbind throws if the bindings were already cleared.
        if (unbind != null) {
            unbind.unbind();
        }

    }
}
