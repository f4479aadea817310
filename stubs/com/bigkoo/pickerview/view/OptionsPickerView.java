// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), which no registry here serves:
// a dialog with one wheel over the items' texts that hands the confirmed index to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel;
    private List<T> items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = addWheel();
        selected = options.selectOption;
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> selected = newVal);
        fillWheel();
    }

    /** The rows to pick from; each row shows its item's toString(). */
    public void setPicker(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        fillWheel();
    }

    /** Moves the wheel to the given row. */
    public void setSelectOptions(int option) {
        selected = option;
        fillWheel();
    }

    private void fillWheel() {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (items.isEmpty()) {
            wheel.setMaxValue(0);
            wheel.setDisplayedValues(new String[]{""});
            wheel.setValue(0);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        selected = Math.max(0, Math.min(selected, labels.length - 1));
        wheel.setValue(selected);
    }

    @Override
    protected void onConfirm(View v) {
        // With no rows there is nothing to pick.
        if (!items.isEmpty() && options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected, 0, 0, v);
        }
    }
}
