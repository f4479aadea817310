/*
 * Extends the labels view so that each label is a single line, ellipsized at the end and held
 * between 40 and 100 dp wide. It also fills the layout editor's preview with sample labels from a
 * string array.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.example.shendu.R;
import com.example.shendu.utils.CViewUtil;

import java.util.Arrays;
import java.util.List;

/**
 * @decs: 自定义标签样式
 */
public class MyLabelsView extends LabelsView {
    public MyLabelsView(Context context) {
        super(context);
    }
    public MyLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the two-argument constructor, the one used when inflating from XML, loads preview
        // data; the other two constructors skip it.
        showEditPreview();
    }
    public MyLabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //让ide的预览里面有数据
    private void showEditPreview() {
        if (isInEditMode()) {
            setLabels(Arrays.asList(getContext().getResources().getStringArray(R.array.flaw_list)));
        }
    }

    @Override
    public void setLabels(List<String> labels) {
        super.setLabels(labels);
    }

    @Override
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        // The parent builds the label children first, so the styling must run after it; each
        // TextView child is then capped, e.g. a long label stops at 100 dp and ends in an
        // ellipsis.
        super.setLabels(labels, provider);
        for (int i = 0; i < this.getChildCount(); i++) {
            if(getChildAt(i) instanceof TextView) {
                TextView textView = (TextView)getChildAt(i);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END) ;
                textView.setMaxWidth(CViewUtil.dp2px(getContext(), 100));
                textView.setMinWidth(CViewUtil.dp2px(getContext(), 40));
            }
        }
    }
}
