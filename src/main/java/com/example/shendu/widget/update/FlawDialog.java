/*
 * Dialog for editing a count attached to a label, using minus and plus buttons and a text field.
 * The content string is "label count" split on a space; the count seeds the field, and getContent
 * joins the label back onto the edited field.
 */
package com.example.shendu.widget.update;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.example.shendu.R;
import com.example.shendu.utils.MyTextWatcher;

/**
 * Description:缺陷弹窗
 */
public class FlawDialog extends AlertDialog implements View.OnClickListener {
    private String content;
    private EditText editTextNumber;

    private View rootView;

    public FlawDialog(Context context, String content) {
        super(context, R.style.FlawDialog);
        this.content = content;
        rootView = View.inflate(context, R.layout.dialog_flaw, null);
        editTextNumber = rootView.findViewById(R.id.editTextNumber);
        rootView.findViewById(R.id.imageView13).setOnClickListener(this);
        rootView.findViewById(R.id.imageView14).setOnClickListener(this);
        // When there is no count after the space, the field starts at 1.
        String[] split = content.split(" ");
        if (split.length > 1) {
            editTextNumber.setText(split[1]);
        } else {
            editTextNumber.setText("1");
        }
        setView(rootView);

        editTextNumber.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // A count of "0" or "00" is cleared rather than kept.
                if (s.toString().equals("0") || "00".equals(s.toString())) {
                    editTextNumber.setText("");
                }
            }
        });
    }

    /**
     * Returns the label alone when the field is blank; for content "A 3" with the field set to 5,
     * it returns "A 5".
     */
    public String getContent() {
        String[] split = content.split(" ");
        String num = editTextNumber.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            return split[0];
        } else {
            return split[0] + " " + num;
        }
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show(), so the shown dialog cannot be closed by back press or by
        // touching outside it.
        setCancelable(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        String string = editTextNumber.getText().toString();
        // An empty field is reset to 1 without applying the click.
        if (TextUtils.isEmpty(string)) {
            editTextNumber.setText("1");
            return;
        }
        int i = Integer.parseInt(string);
        // Minus stops at 1 and plus stops at 99; pressing plus on 99 gives 100, which is clamped
        // back to 99.
        if (v.getId() == R.id.imageView13) {
            i--;
            if (i < 1)
                i = 1;
        } else if (v.getId() == R.id.imageView14) {
            i++;
            if (i > 99)
                i = 99;
        }
        editTextNumber.setText(String.valueOf(i));
    }
}
