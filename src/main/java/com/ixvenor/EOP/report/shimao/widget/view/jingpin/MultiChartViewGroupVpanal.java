/*
 * Builds a scrolling bar-and-line chart with a fixed value axis on each side. init lays out one
 * horizontal row: the left OrdinateChart, then a HorizontalScrollView holding the
 * MultiChartVpanal, then the right OrdinateChart. Sizes read from the style attributes in the
 * constructor are handed to all three children, so init must run after they are parsed.
 * setListData passes the items to the inner chart and then copies the chart's rounded left and
 * right maxima onto the two axes, so the axis scales match the plotted bars and price dots.
 */
package com.ixvenor.EOP.report.shimao.widget.view.jingpin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.model.jingpin.TypeDetail;
import com.ixvenor.EOP.report.shimao.widget.view.dianzikaipan.OrdinateChart;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 柱状图（左右两侧带纵坐标）
 */

public class MultiChartViewGroupVpanal extends LinearLayout {

    /**
     * X轴字体大小,Y轴刻度字体大小
     */
    private float axisSize = 25;
    /**
     * padding
     */
    private float padding = 20;

    /**
     * X轴两个间隔的宽度
     */
    private int xScaleWidth = 60;
    /**
     * Y轴两个间隔的高度
     */
    private int YscaleHeight = 40;
    /**
     * 柱状图宽度
     */
    private int barChartWidth = 20;

    private HorizontalScrollView hsv;
    private MultiChartVpanal multiChart;
    private OrdinateChart ordinateChartRight, ordinateChartLeft;
    private List<TypeDetail> listData = new ArrayList<TypeDetail>();

    /**
     * initData must run first, because it computes the maxima read on the next two lines. The int
     * cast drops any fraction, so a right maximum of 5213.3 reaches its axis as 5213.
     */
    public void setListData(List<TypeDetail> listData) {
        this.listData = listData;
        multiChart.initData(this.listData);
        ordinateChartLeft.setMaxData((int) multiChart.getMaxDataLeft());
        ordinateChartRight.setMaxData((int) multiChart.getMaxDataRight());
    }

    public MultiChartViewGroupVpanal(Context context) {
        this(context, null);
    }

    public MultiChartViewGroupVpanal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The listener receives the item's index in the list last passed to setListData.
     */
    public void setOnChartItemClickListener(MultiChartVpanal.OnChartItemClickListener onChartItemClickListener) {
        this.multiChart.setOnChartItemClickListener(onChartItemClickListener);
    }

    /**
     * 如果只有两个参数，Android系统会走这里
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public MultiChartViewGroupVpanal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 通过风格获取自定得属性值。
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.MultiChartDzkp, defStyleAttr, 0);
        // getIndex returns the attribute's position in the MultiChartDzkp array, which is what the
        // cases 0 to 4 match. Any other position is ignored here, so the inner chart, built
        // without attributes, keeps its own default line width.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // 属性在 MultiChartDzkp 中的索引
            switch (attr) {
                case 0:
                    axisSize = (int) a.getDimension(attr, axisSize);
                    break;
                case 1:
                    YscaleHeight = (int) a.getDimension(attr, YscaleHeight);
                    break;
                case 2:
                    xScaleWidth = (int) a.getDimension(attr, xScaleWidth);
                    break;
                case 3:
                    barChartWidth = (int) a.getDimension(attr, barChartWidth);
                    break;
                case 4:
                    padding = (int) a.getDimension(attr, padding);
                    break;
            }
        }
        // The values have already been copied into fields, so the TypedArray can be released
        // before init uses them.
        a.recycle();
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        hsv = new HorizontalScrollView(getContext());
        hsv.setHorizontalScrollBarEnabled(false);
        hsv.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        // A zero width with weight 1 gives the scroll view whatever width the two axis views leave
        // in the row.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        hsv.setLayoutParams(lp);
        multiChart = new MultiChartVpanal(getContext());
        multiChart.setAttribute(axisSize, barChartWidth, YscaleHeight, xScaleWidth, padding);
        ordinateChartLeft = new OrdinateChart(getContext());
        ordinateChartLeft.setAttribute(axisSize, YscaleHeight, padding);
        ordinateChartLeft.setTextAlign(Paint.Align.LEFT);
        ordinateChartLeft.setIsHasPercent(false);
        ordinateChartRight = new OrdinateChart(getContext());
        ordinateChartRight.setAttribute(axisSize, YscaleHeight, padding);
        ordinateChartRight.setTextAlign(Paint.Align.RIGHT);
        ordinateChartRight.setIsHasPercent(false);
        // Children are added left to right, so this order places the left axis, the scrolling
        // chart and the right axis.
        hsv.addView(multiChart);
        addView(ordinateChartLeft);
        addView(hsv);
        addView(ordinateChartRight);
    }
}
