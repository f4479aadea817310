// Stand-in for Android-PickerView's picker base (com.bigkoo.pickerview), which no registry here serves:
// the dialog with a cancel/confirm bar above a row of wheels (android.widget.NumberPicker).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final LinearLayout wheels;
    private final Dialog dialog;
    /** The view passed to show(View); handed back to the select listener. */
    private View clickView;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = barButton("取消", Color.parseColor("#666666"));
        TextView confirm = barButton("确定", Color.parseColor("#1E6FFF"));
        View gap = new View(options.context);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheels = new LinearLayout(options.context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A Dialog is built here even when isDialog is false, so getDialog never returns null in
        // this stub. Android-PickerView differs: it shows a non-dialog picker inside the
        // activity's own window, and getDialog returns null there.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            if (!options.isDialog) {
                // Not a dialog: a full-width panel along the bottom edge.
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (options.cancelListener != null) {
                options.cancelListener.onClick(v);
            }
        });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            onConfirm(clickView);
        });
    }

    private TextView barButton(String text, int color) {
        TextView tv = new TextView(options.context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = dp(14);
        tv.setPadding(pad, pad * 2 / 3, pad, pad * 2 / 3);
        return tv;
    }

    protected int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, options.context.getResources().getDisplayMetrics());
    }

    /** A wheel sized by the visible-row count and line spacing, added to the row of wheels. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(options.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setVerticalFadingEdgeEnabled(options.alphaGradient);
        float rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, options.context.getResources().getDisplayMetrics())
                * Math.max(1f, options.lineSpacingMultiplier);
        int height = (int) (Math.max(3, options.itemsVisibleCount) * rowHeight);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, height, 1f));
        return wheel;
    }

    /** Sets a wheel's range and the text of each row (value plus unit). */
    protected static void setRange(NumberPicker wheel, int min, int max, String unit) {
        int value = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        String[] labels = new String[max - min + 1];
        for (int i = min; i <= max; i++) {
            labels[i - min] = (unit.isEmpty() || i >= 10 ? String.valueOf(i) : "0" + i) + unit;
        }
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }

    /** Called after the user confirmed; v is the view passed to show(View), or null. */
    protected abstract void onConfirm(View v);

    public void show() {
        show(null);
    }

    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }
}
