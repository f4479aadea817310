/*
 * First step of a draft price enquiry: collects the acceptor, face amount, expiry date and draft
 * number, either typed in or filled from a photo of the draft. Tapping the picture asks for
 * storage permission, opens a single-image gallery, and on return uploads the compressed file on a
 * background thread. A successful upload stores the response in data, fills the fields and shows a
 * magnifier button. Submitting checks three fields, passes them with the cnapsCode from data (if
 * present) to ShenDuMiaoTie2Activity, and closes this screen.
 */
package com.example.shendu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.shendu.R;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.PublishInfoBean;
import com.example.shendu.infos.UpPicResultInfo;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.utils.glide.ImageLoaderUtil;
import com.example.shendu.utils.image.GlideEngine;
import com.example.shendu.widget.MyOrder_PhotoDialog;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class ShenDuMiaoTieActivity extends BaseActivity implements View.OnClickListener{

    private Button miaotiexunjia_btn;
    private TextView miaotie_back,miaotie_daoqiriqi;
    private ImageView miaotie_pic,iv_fangda_btn;
    private EditText miaotie_et_chengduiren,miaotie_et_piaomianjine,miaotie_et_piaohao;
    /**
     * Receives the expiry time in milliseconds from the date picker; submit reads the date from
     * the label text instead.
     */
    private PublishInfoBean publishInfoBean = new PublishInfoBean();
    /**
     * Sent as the "front" form field on upload; onNext fills the fields only when it is 1, and no
     * code here changes it.
     */
    private int type = 1;
    /**
     * Null until an upload succeeds; submit checks it before reading cnapsCode.
     */
    private UpPicResultInfo.DataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        miaotiexunjia_btn = findViewById(R.id.miaotiexunjia_btn);
        miaotiexunjia_btn.setOnClickListener(this);
        miaotie_back = findViewById(R.id.miaotie_back);
        miaotie_back.setOnClickListener(this);
        miaotie_pic = findViewById(R.id.miaotie_pic);
        miaotie_pic.setOnClickListener(this);
        miaotie_et_chengduiren = findViewById(R.id.miaotie_et_chengduiren);
        // The edit texts get the shared listener, but onClick has no case for their ids, so a tap
        // on them does nothing extra.
        miaotie_et_chengduiren.setOnClickListener(this);
        miaotie_daoqiriqi = findViewById(R.id.miaotie_daoqiriqi);
        miaotie_daoqiriqi.setOnClickListener(this);
        miaotie_et_piaomianjine = findViewById(R.id.miaotie_et_piaomianjine);
        miaotie_et_piaomianjine.setOnClickListener(this);
        miaotie_et_piaohao = findViewById(R.id.miaotie_et_piaohao);
        miaotie_et_piaohao.setOnClickListener(this);
        iv_fangda_btn = findViewById(R.id.iv_fangdachakan);
        iv_fangda_btn.setOnClickListener(this);
        // Hidden until onNext sets data and makes it visible, which keeps data non-null whenever
        // its click case runs.
        iv_fangda_btn.setVisibility(View.GONE);
        initPicker();
        // Built once and reused; each date the user confirms overwrites the label and the bean's
        // expire date.
        pvTime = new  TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //到期日期yyyy-MM-dd HH:mm:ss->yyyy-MM-dd
                long newTime = date.getTime();
                publishInfoBean.setExpireDate(date.getTime());
                // Keeps only the day part for display, in the yyyy-MM-dd pattern that submit
                // forwards as the due date.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String newTimeStr = sdf.format(newTime);
                miaotie_daoqiriqi.setText(newTimeStr);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
    }
    //金额输入限制小数点后最多三位
    private InputFilter lendFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source means a deletion, and returning null accepts the change unchanged.
            if("".equals(source.toString())){
                return null;
            }
            String dvalue = dest.toString();
            // The dot is escaped because split takes a regex; text without a dot gives one element
            // and skips the check.
            String[] splitArray = dvalue.split("\\.");
            if(splitArray.length>1){
                String dotValue = splitArray[1];
                int diff = dotValue.length()+1-4;
                if(diff>0){
                    return source.subSequence(start, end-diff);
                }
            }
            return null;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // 时间选择器
            case R.id.miaotie_daoqiriqi:
                pvTime.show(v);
                break;
            case R.id.miaotie_pic:
                requestWriteAndRead();
                break;
            case R.id.miaotie_back:
                finish();
                break;
            case R.id.miaotiexunjia_btn:
                submit();

                break;
            case R.id.iv_fangdachakan:
                MyOrder_PhotoDialog dialog = new MyOrder_PhotoDialog(this);
                dialog.show();
                // Safe to read here because this button becomes visible only after data is set.
                dialog.initImageView(data.getImgUrl());
                break;
        }
    }

    /**
     * The fields are checked in order (acceptor, amount, date) and the first empty one stops with
     * a toast; the draft number is not checked and may be sent empty.
     */
    private void submit() {
        //承兑人
        String chengduiren = miaotie_et_chengduiren.getText().toString().trim();
        if (TextUtils.isEmpty(chengduiren)){
            Toast.makeText(this, "请输入承兑人名称", Toast.LENGTH_SHORT).show();
            return;
        }
        //票面金额
        String piaomianjine = miaotie_et_piaomianjine.getText().toString().trim();
        if (TextUtils.isEmpty(piaomianjine)){
            Toast.makeText(this, "请输入票面金额", Toast.LENGTH_SHORT).show();
            return;
        }
        //到期日期
        String piaomianriqi = miaotie_daoqiriqi.getText().toString().trim();
        if (TextUtils.isEmpty(piaomianriqi)){
            Toast.makeText(this, "请选择到期日期", Toast.LENGTH_SHORT).show();
            return;
        }

        //下一步
        Intent intent = new Intent(this,ShenDuMiaoTie2Activity.class);
        intent.putExtra("chengduiren",chengduiren);
        intent.putExtra("daoqiriqi",piaomianriqi);
        intent.putExtra("piaomianjine",piaomianjine);
        // Without a successful upload, no cnapsCode extra is added, and the next screen reads null
        // for it.
        if (data!=null){
            intent.putExtra("cnapsCode",data.getCnapsCode());
        }
        String piaohao = miaotie_et_piaohao.getText().toString().trim();
        intent.putExtra("piaohao",piaohao);
        startActivity(intent);
        // This screen closes once the next one starts, so the entered values are not kept here for
        // going back.
        finish();
    }


    //第一步获取读写权限
    private void requestWriteAndRead() {
        // The permission is requested by its string name, and the gallery opens only when every
        // requested permission is granted.
        XXPermissions.with(this)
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
                        // quick is treated as a permanent denial, and the user is told to grant
                        // the permission by hand.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予读写权限");
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });

    }
    // 第二步初始化照片选择器
    ImagePicker imagePicker;
    private TimePickerView pvTime;

    /**
     * 初始化ImagePicker
     */
    private void initPicker() {
        // The instance is used only to forward permission results in onRequestPermissionsResult.
        imagePicker = new ImagePicker();
    }

    // 第三步选择照片
    private void choosePic() {
        // Single-image, compressed selection; the result comes back through onActivityResult with
        // CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }
    //   第四步接收图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Progress is shown here and dismissed only in the upload's onError or onComplete.
            showProgress();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // get(0) takes the one image that single selection mode returns, and the
                    // compressed path is used because isCompress(true) was set.
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = localMedia.get(0);
                    String compressPath = media.getCompressPath();
                    requestPutPic(compressPath);
                }
            }).start();
        }
    }
    private void requestPutPic(final String uri) {
        // Wraps the path in an Observable so that subscribeOn(io) runs the multipart upload off
        // the main thread and the results arrive on the main thread.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            emitter.onNext(uri);
            emitter.onComplete();
        })
                .flatMap(new Function<String, ObservableSource<UpPicResultInfo>>() {
                    @Override
                    public ObservableSource<UpPicResultInfo> apply(String s) throws Throwable {
                        return RxHttp.postForm(BaseUrl.upPic)
                                .add("front", type)
                                .addFile("file", new File(s))
                                .asClass(UpPicResultInfo.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<UpPicResultInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpPicResultInfo info) {
                        if (info.getCode()==0){
                            if (type == 1){
                                // Shows the local file path as the thumbnail, not a server URL.
                                ImageLoaderUtil.loadRoundResource(mContext,uri,miaotie_pic);
                                iv_fangda_btn.setVisibility(View.VISIBLE);
                                data = info.getData();
                                // Overwrites the four inputs with the values read from the
                                // uploaded image; the user can still edit them before submitting.
                                miaotie_et_chengduiren.setText(data.getBankBranch());
                                miaotie_daoqiriqi.setText(data.getExpiryDate());
                                miaotie_et_piaomianjine.setText(data.getDraftAmt());
                                miaotie_et_piaohao.setText(data.getDraftNo());
                            }
                        }else {
                            // A non-zero code shows the server message, and onComplete still
                            // dismisses the progress.
                            ToastUtil.showToast(info.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        ToastUtil.showToast("网络异常");
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    //第二步
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to ImagePicker as well; the XXPermissions request in
        // requestWriteAndRead reports through its own callback.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shendumiaotie;
    }
}
