/*
 * Picks defects from a labels view filled with the flaw_list resource, plus a text box for the
 * "其他" entry. The shared listener keeps label 0 exclusive and, for some positions, opens a
 * FlawDialog whose content rewrites that label through onClick and setLabelByContent. getData
 * writes the selection as a comma-separated "name(detail)" string, and setData parses that format
 * back into labels and selections. After setDisableData, the view is read-only and getData returns
 * the given string unchanged.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.donkingliang.labels.LabelsView;
import com.example.shendu.R;
import com.example.shendu.utils.MyTextWatcher;
import com.example.shendu.widget.update.FlawDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FlawView extends ConstraintLayout implements View.OnClickListener {

    private MyLabelsView labelsView;
    private EditText etFlaw;
    private Context mContext;
    /**
     * The label position the open dialog edits. The listener sets it and setLabelByContent reads
     * it.
     */
    private Integer dialogPosition;
    private FlawDialog flawDialog;
    /**
     * Set only by setDisableData. While it is non-null, getData returns it as is.
     */
    private String flaws;


    public FlawView(Context context) {
        super(context);
    }

    public FlawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        inflate(context, R.layout.view_flaw, this);
        labelsView = findViewById(R.id.mlablesView2);
        etFlaw = findViewById(R.id.et_xicimiaoshu);
        String[] stringArray = context.getResources().getStringArray(R.array.flaw_list);
        labelsView.setLabels(Arrays.asList(stringArray));
        labelsView.setOnLabelSelectChangeListener(listener);
        // Once the box has text, label 0 is dropped from the selection. remove(0) on a
        // List<Integer> removes by index, so it removes the first entry of the selection list.
        etFlaw.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String content = s.toString();
                if (content.length() > 0) {
                    List<Integer> labels = labelsView.getSelectLabels();
                    if (labels.contains(0)) {
                        labels.remove(0);
                    }
                    labelsView.setSelects(labels);
                }
            }
        });
        // Appends the character filter to the filters already on the EditText instead of replacing
        // them.
        InputFilter[] filters = etFlaw.getFilters();
        InputFilter[] newFilters = Arrays.copyOf(filters, filters.length + 1);
        newFilters[filters.length] = filter;
        etFlaw.setFilters(newFilters);
    }

    public void hideTitle() {
        findViewById(R.id.textView14).setVisibility(View.GONE);
    }

    /**
     * Null or empty text leaves the view unchanged. Otherwise each comma-separated part becomes an
     * unselectable label in accent style, and the text box is hidden.
     */
    public void setDisableData(String text) {
        if (TextUtils.isEmpty(text)) return;
        flaws = text;
        String[] flaw = text.split(",");
        labelsView.setLabels(Arrays.asList(flaw));
        labelsView.setSelectType(LabelsView.SelectType.NONE);
        labelsView.setLabelBackgroundResource(R.drawable.lable_bg_accent);
        labelsView.setLabelTextColor(ContextCompat.getColor(getContext(), R.color.text_accent_color));
        etFlaw.setVisibility(GONE);
    }

    /**
     * The listener is detached so that setSelects opens no dialogs and applies no exclusivity
     * rule, then reattached at the end. Example: for "name(detail)" with name at flaw_list index
     * 2, label 2 becomes "name detail" and index 2 is selected. A part with no "(" that is not in
     * flaw_list gives -1 and is skipped.
     */
    public void setData(String text) {
        if (TextUtils.isEmpty(text)) return;
        labelsView.setOnLabelSelectChangeListener(null);
        String[] flaw = text.split(",");
        List<String> flawList = new ArrayList<>();
        List<Integer> fl = new ArrayList<>();
        Collections.addAll(flawList, mContext.getResources().getStringArray(R.array.flaw_list));
        int index;
        for (String s : flaw) {
            if (s.contains("(")) {
                String content = s.substring(0, s.indexOf("("));
                index = flawList.indexOf(content);
                // For "其他(note)" the label keeps its text, "note" goes into the box, and the
                // label's index is still selected below.
                if (content.equals("其他")) {
                    String qita = s.replace("其他(", "").replace(")", "");
                    etFlaw.setEnabled(true);
                    etFlaw.setText(qita);
                } else if (index >= 0) {
                    // Turns "(" into a space, giving the "name detail" form that getData splits
                    // on.
                    content = s.replace("(", " ").replace(")", "");
                    flawList.remove(index);
                    flawList.add(index, content);
                }

            } else {
                index = flawList.indexOf(s);
            }
            if (index >= 0) fl.add(index);
        }
        labelsView.setLabels(flawList);
        labelsView.setSelects(fl);
        labelsView.setOnLabelSelectChangeListener(listener);
    }

    /**
     * Example: with "name detail" selected, plus "其他" and the box holding "abc", this returns
     * "name(detail),其他(abc)". An empty selection returns "".
     */
    public String getData() {
        if (flaws != null) return flaws;

        String s = "";
        StringBuilder stringBuilder = new StringBuilder();
        List<String> selectLabels = labelsView.getSelectLabelDatas();
        if (selectLabels.size() == 0) return s;
        // "其他" is moved to the end of the list in its "其他(text)" form. It stays unchanged if the
        // trimmed box is empty.
        if (selectLabels.contains("其他") && !TextUtils.isEmpty(etFlaw.getText().toString().trim())) {
            selectLabels.remove("其他");
            selectLabels.add("其他(" + etFlaw.getText().toString().trim() + ")");
        }
        for (String label : selectLabels) {
            // Labels with no space are written as they are. Otherwise only the first two
            // space-separated parts are used.
            String[] strings = label.split(" ");
            if (strings.length == 1) {
                stringBuilder.append(label);
            } else {
                stringBuilder.append(strings[0]);
                stringBuilder.append("(");
                stringBuilder.append(strings[1]);
                stringBuilder.append(")");
            }
            stringBuilder.append(",");
        }
        s = stringBuilder.toString();
        // Drops the trailing comma. At least one label was appended, so at least one comma exists.
        return s.substring(0, stringBuilder.length() - 1);
    }

    /**
     * If the inserted text contains any listed punctuation or a space, the whole insertion becomes
     * "". Returning null keeps it. Example: pasting "ab,c" inserts nothing.
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？ ]");
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find()) {
                return "";
            }
            return null;
        }
    };

    @Override
    public void onClick(View v) {
        // textView35 keeps only the text before the first space, i.e. the plain name. textView36
        // takes the dialog content whole. Both replace the label at dialogPosition.
        if (v.getId() == R.id.textView35) {
            setLabelByContent(flawDialog.getContent().split(" ")[0]);
            flawDialog.dismiss();
        } else if (v.getId() == R.id.textView36) {
            setLabelByContent(flawDialog.getContent());
        }
    }

    /**
     * Copies the labels and the current selection, puts content in place of the label at
     * dialogPosition, then sets the labels and reapplies the saved selection. The listener is
     * detached meanwhile so that the reapplied selection does not reopen a dialog.
     */
    private void setLabelByContent(String content) {
        labelsView.setOnLabelSelectChangeListener(null);
        List<String> labels = labelsView.getLabels();
        List<String> temp = new ArrayList<>(labels);
        ArrayList<Integer> integerArrayList = new ArrayList<>(labelsView.getSelectLabels());
        temp.remove(dialogPosition.intValue());
        temp.add(dialogPosition, content);
        labelsView.setLabels(temp);
        labelsView.setSelects(integerArrayList);
        labelsView.setOnLabelSelectChangeListener(listener);
        flawDialog.dismiss();
    }

    private LabelsView.OnLabelSelectChangeListener listener = new LabelsView.OnLabelSelectChangeListener() {
        @Override
        public void onLabelSelectChange(TextView v, Object label, boolean isSelect, int position) {
            // Label 0 is exclusive: selecting it leaves only 0 selected. Positions 1, 3, 4, 5 and
            // 7 open a detail dialog and record the position in dialogPosition. If a dialog is already
            // showing, it returns before the selection update.
            if (isSelect) {
                if (position == 0) {
                    labelsView.setSelects(new int[]{0});
                } else {
                    if (position == 1 || position == 7 || position == 3 || position == 4 || position == 5) {
                        dialogPosition = position;
                        if (flawDialog != null && flawDialog.isShowing()) return;
                        // The dialog starts from the tapped label's text, and both of its buttons
                        // route to this view's onClick.
                        flawDialog = new FlawDialog(mContext, label.toString());
                        flawDialog.getRootView().findViewById(R.id.textView35).setOnClickListener(FlawView.this);
                        flawDialog.getRootView().findViewById(R.id.textView36).setOnClickListener(FlawView.this);
                        flawDialog.show();
                    }
                    // Applies the same label-0 removal as the text watcher, by list index.
                    List<Integer> selectLabels = labelsView.getSelectLabels();
                    if (selectLabels.contains(0)) selectLabels.remove(0);
                    labelsView.setSelects(selectLabels);
                    // Selecting "其他" enables the description box, and deselecting it disables the
                    // box again.
                    if (label.toString().equals("其他")) {
                        etFlaw.setEnabled(true);
                    }
                }
            } else {
                if (label.toString().equals("其他")) {
                    etFlaw.setEnabled(false);
                }
            }
        }
    };

}
