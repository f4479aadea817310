/*
 * Builds and shows a Dialog from a layout resource and keeps the Dialog and its inflated View in
 * fields for later calls. Width, height, gravity and window animation are set in customDialog.
 * defaultDialog, defaultHeight and wrapHeight only choose those values and pass them down to it.
 * One of these show methods must run first, because getDialog, getView, closeDialog, the two
 * cancel setters and getDialog_infos read fields that are null until then. Each new show replaces
 * the stored references, and the earlier dialog is not closed.
 */
package com.example.shendu.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.example.shendu.R;
import com.example.shendu.infos.My_Order_Dialog_Info;

/**
 *
 * class : DialogUtils.java<br>
 * describe : 管理 Dialog 里面的 控件
 */
public class DialogUtils {

    /**
     * The dialog built by the most recent customDialog call, or the one passed to setDialog.
     */
    private Dialog dialog; // 对话框
    /**
     * Content view inflated by the most recent customDialog call; getDialog_infos looks up its
     * widgets here.
     */
    private View view; // 布局
    /**
     * Kept so the options picker opened from getDialog_infos has a context after customDialog has
     * returned.
     */
    private Context context;

    /**
     *
     * 方法 : customDialog<br>
     * 描述 :自定义一个Dialog<br>
     * @param context
     * @param layoutId
     * @param style
     * @param gravity
     * @param width
     * @param height
     * @param animStyle
     */
    public void customDialog(Context context, int layoutId, int style, int gravity, int width, int height, int animStyle){
        this.context = context;
        // Inflated with no parent, so the dialog window's LayoutParams, not the layout's root
        // params, decide the final size.
        view = View.inflate(context, layoutId, null);
        dialog = new Dialog(context, style);
        dialog.setContentView(view);
        // 设置宽高
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Either a pixel size or a LayoutParams constant such as WRAP_CONTENT, as wrapHeight
        // passes.
        params.width = width;
        params.height = height;
        // The changed attributes are written back to the window so the new size takes effect.
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(gravity);
        dialog.getWindow().setWindowAnimations(animStyle);
        // Shown at once, so callers that change cancel behaviour afterwards apply it to a dialog
        // that is already visible.
        dialog.show();
    }

    /**
     *
     * 方法 : DefaultWidth<br>
     * 描述 : 默认宽度, 自定义高度 <br>
     * @param height
     */
    public void defaultDialog(Context context, int layoutId, int height){
        // Centred, with the width read from the dialog_width dimension resource in pixels; only
        // the height varies between callers.
        customDialog(context, layoutId, R.style.showDialog,
                Gravity.CENTER,
                context.getResources().getDimensionPixelOffset(R.dimen.dialog_width), height, R.style.AnimCenter);
    }

    /**
     *
     * 方法 : DefaultHeight<br>
     * 描述 : 默认高度... <br>
     */
    public void defaultHeight(Context context, int layoutId){
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity mActivity = (Activity) context;
        // Three fifths of the display height, truncated to an int, e.g. 1920 * 0.6 = 1152 px.
        int height = (int) (mActivity.getWindowManager().getDefaultDisplay().getHeight() * 0.6);  // 高度：屏幕的3/5
        defaultDialog(context, layoutId, height);
    }

    /**
     *
     * 方法 : wrapHeight<br>
     * 描述 : 根据内容的高度设置Dialog的高度 <br>
     */
    public void wrapHeight(Context context, int layoutId){
        // Lets the window shrink to the height of its content.
        defaultDialog(context, layoutId, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     *
     * 方法 : getDialog<br>
     * 描述 : 获取对话框<br>
     * @return
     */
    public Dialog getDialog() {
        // Null until a dialog has been shown or set.
        return dialog;
    }

    /**
     * Replaces only the dialog; the view and context from the last customDialog call stay as they
     * were.
     */
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     *
     * 方法 : getView<br>
     * 描述 : 获取 View<br>
     * @return
     */
    public View getView() {
        return view;
    }

    /**
     *
     * 方法 : closeDialog<br>
     * 描述 : 关闭Dialog<br>
     */
    public void closeDialog(){
        // Throws NullPointerException if no dialog has been created or set yet.
        dialog.cancel();
    }

    /**
     *
     * 方法 : setIsCheckOtherCancel<br>
     * 描述 : 是否点击Dialog以外的地方会被取消 <br>
     * @param bool
     */
    public void setIsCheckOtherCancel(boolean bool){
        dialog.setCanceledOnTouchOutside(bool);
    }

    /**
     *
     * 方法 : cancelable<br>
     * 描述 : 是否可以关闭Dialog(true为可取消弹窗) <br>
     * @param bool
     */
    public void cancelable(boolean bool){
        dialog.setCancelable(bool);
    }

    /**
     * 获取对话框布局里面的控件信息, 并对控件设置监听
     * @return
     */
    public My_Order_Dialog_Info getDialog_infos(){

        // The inflated layout must contain all five IDs; a missing one gives null and a
        // NullPointerException on the reads below.
        TextView timeStartBtn = view.findViewById(R.id.dialog_faburiqi_start_btn);
        TextView timeEndBtn = view.findViewById(R.id.dialog_faburiqi_end_btn);
        EditText keyword = view.findViewById(R.id.dialog_chengduiren_guanjianzi);
        EditText piaoHao = view.findViewById(R.id.dialog_piaohao6wei);
        TextView manners = view.findViewById(R.id.dialog_zhidufangshi);

        // Filled from the widget text as it is at this call; later edits in the dialog do not
        // reach this object.
        My_Order_Dialog_Info infos = new My_Order_Dialog_Info();
        infos.setRiqi_start(timeStartBtn.getText().toString());
        infos.setRiqi_end(timeEndBtn.getText().toString());
        infos.setChengduiren(keyword.getText().toString());
        infos.setPiaohao(piaoHao.getText().toString());
        // Zhifufangshi is set to 1 only when the manners text is empty; otherwise this method
        // leaves it unset.
        if("".equals(manners.getText().toString())){
            infos.setZhifufangshi(1);
        }

        // Listeners are attached only after the values are read, so they have no effect on the
        // returned object.
        timeStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        timeEndBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Each click builds and shows a new options picker, using the context stored by
        // customDialog.
        manners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择制度方式
                OptionsPickerBuilder builder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                    }
                });
                builder.build().show();
            }
        });

        // The same listeners are attached again each time this method is called on the same view.
        return infos;
    }
}
