package com.lorderel.shimao.widget.wheelview.adapter;

import android.content.Context;

/**
 * Wheel items for the whole numbers from minValue to maxValue, both included: index 0 is minValue.
 * Each is written with the given format (String.format, e.g. "%02d") or plainly, followed by the
 * label if one is set (e.g. "2024年").
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /** Sets the text written after each number. */
    public void setLabel(String label) {
        this.label = label;
        notifyDataChangedEvent();
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        String text = format != null ? String.format(format, value) : Integer.toString(value);
        return label != null ? text + label : text;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }
}
