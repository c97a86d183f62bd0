/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting). */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

/** Common settings of the parts of a chart (axes, legend, description). */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mXOffset = 5f;
    protected float mYOffset = 5f;
    protected float mTextSize = 10f;
    protected int mTextColor = Color.BLACK;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    /** Text size in dp. */
    public float getTextSize() {
        return mTextSize;
    }

    public void setTextSize(float size) {
        // This stub keeps the size in dp, unclamped. The library clamps it to 6..24 dp and stores
        // it in pixels, which its getTextSize returns.
        mTextSize = size;
    }

    public float getTextSizePx() {
        return Utils.convertDpToPixel(mTextSize);
    }

    public float getXOffsetPx() {
        return Utils.convertDpToPixel(mXOffset);
    }

    public float getYOffsetPx() {
        return Utils.convertDpToPixel(mYOffset);
    }
}
