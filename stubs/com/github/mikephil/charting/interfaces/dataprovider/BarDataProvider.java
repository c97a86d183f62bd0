/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting). */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

/** A chart that holds bars. */
public interface BarDataProvider {
    BarData getBarData();

    boolean isDrawValueAboveBarEnabled();

    Transformer getTransformer(YAxis.AxisDependency axis);

    int getMaxVisibleValueCount();
}
