/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting). */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/** The slices of a pie. */
public interface IPieDataSet extends IDataSet<PieEntry> {
    PieDataSet.ValuePosition getYValuePosition();

    float getValueLinePart1Length();

    float getValueLinePart2Length();

    boolean isUsingSliceColorAsValueLineColor();
}
