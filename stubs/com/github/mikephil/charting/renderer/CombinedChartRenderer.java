/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting). */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the bars and lines of a combined chart in the chart's draw order. */
public class CombinedChartRenderer extends DataRenderer {
    private final CombinedChart mChart;
    private final BarChartRenderer mBarRenderer;
    private final LineChartRenderer mLineRenderer;

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mBarRenderer = new BarChartRenderer(chart, animator, viewPortHandler);
        mLineRenderer = new LineChartRenderer(chart, animator, viewPortHandler);
    }

    private DataRenderer rendererFor(CombinedChart.DrawOrder order) {
        switch (order) {
            case BAR:
                return mBarRenderer;
            case LINE:
                return mLineRenderer;
            // Bubble, candle and scatter orders draw nothing here, while the library's renderer
            // has sub-renderers for them.
            default:
                return null;
        }
    }

    @Override
    public void drawData(Canvas c) {
        for (CombinedChart.DrawOrder order : mChart.getDrawOrder()) {
            DataRenderer r = rendererFor(order);
            if (r != null) {
                r.drawData(c);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        for (CombinedChart.DrawOrder order : mChart.getDrawOrder()) {
            DataRenderer r = rendererFor(order);
            if (r != null) {
                r.drawValues(c);
            }
        }
    }
}
