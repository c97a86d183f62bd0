/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting). */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data sets of a chart and their common range. */
public abstract class ChartData<T extends IDataSet> {
    protected List<T> mDataSets;
    protected float mXMin;
    protected float mXMax;
    private float leftMin;
    private float leftMax;
    private float rightMin;
    private float rightMax;

    public ChartData() {
        mDataSets = new ArrayList<>();
        calcMinMax();
    }

    public ChartData(List<? extends T> dataSets) {
        mDataSets = new ArrayList<>();
        if (dataSets != null) {
            mDataSets.addAll(dataSets);
        }
        calcMinMax();
    }

    public void addDataSet(T dataSet) {
        if (dataSet != null) {
            mDataSets.add(dataSet);
            calcMinMax();
        }
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return getDataSets().size();
    }

    public T getDataSetByIndex(int index) {
        return getDataSets().get(index);
    }

    public void calcMinMax() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        leftMin = Float.MAX_VALUE;
        leftMax = -Float.MAX_VALUE;
        rightMin = Float.MAX_VALUE;
        rightMax = -Float.MAX_VALUE;
        for (T set : getDataSets()) {
            set.calcMinMax();
            if (set.getEntryCount() == 0) {
                continue;
            }
            mXMin = Math.min(mXMin, set.getXMin());
            mXMax = Math.max(mXMax, set.getXMax());
            if (set.getAxisDependency() == YAxis.AxisDependency.RIGHT) {
                rightMin = Math.min(rightMin, set.getYMin());
                rightMax = Math.max(rightMax, set.getYMax());
            } else {
                leftMin = Math.min(leftMin, set.getYMin());
                leftMax = Math.max(leftMax, set.getYMax());
            }
        }
        // With no entries this stub resets the x range to 0..0; the library leaves it at
        // Float.MAX_VALUE and -Float.MAX_VALUE.
        if (mXMin > mXMax) {
            mXMin = 0f;
            mXMax = 0f;
        }
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    /** Smallest y of the sets on this axis (of the other axis when it has none; 0 without data). */
    public float getYMin(YAxis.AxisDependency axis) {
        float min = axis == YAxis.AxisDependency.RIGHT ? rightMin : leftMin;
        float other = axis == YAxis.AxisDependency.RIGHT ? leftMin : rightMin;
        if (min == Float.MAX_VALUE) {
            min = other;
        }
        // The 0 fallback exists only in the stub. The library returns the other axis's minimum
        // even when that too is Float.MAX_VALUE.
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        float max = axis == YAxis.AxisDependency.RIGHT ? rightMax : leftMax;
        float other = axis == YAxis.AxisDependency.RIGHT ? leftMax : rightMax;
        if (max == -Float.MAX_VALUE) {
            max = other;
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : getDataSets()) {
            count += set.getEntryCount();
        }
        return count;
    }

    public void setDrawValues(boolean enabled) {
        for (T set : getDataSets()) {
            set.setDrawValues(enabled);
        }
    }

    /** Value text size in dp for all sets. */
    public void setValueTextSize(float size) {
        for (T set : getDataSets()) {
            set.setValueTextSize(size);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : getDataSets()) {
            set.setValueTextColor(color);
        }
    }
}
