/*
 * Lays out a chart row: a left axis view, a horizontally scrolling bar chart that takes the
 * remaining width, and a right axis view. Size and spacing values come from the MultiChartDzkp
 * styled attributes and are pushed into all three children once they are built. setListData hands
 * the data to the chart first, which derives the two scale maxima, and then passes those maxima to
 * the matching axis views so their labels line up with the bars.
 */
package com.lorderel.shimao.widget.view.jingpin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lorderel.shimao.R;
import com.lorderel.shimao.model.jingpin.TypeDetail;
import com.lorderel.shimao.widget.view.dianzikaipan.OrdinateChart;

import java.util.ArrayList;
import java.util.List;

/**
 * 多表展示统一处理类
 */
public class MultiChartViewGroupVpanal extends LinearLayout {
    /**
     * 一个多柱状图
     */
    private MultiChartVpanal multiChart;
    private HorizontalScrollView hsv;
    /**
     * 左边的Y轴
     */
    private OrdinateChart ordinateChartLeft;
    /**
     * 右边的Y轴
     */
    private OrdinateChart ordinateChartRight;

    /**
     * X轴、Y轴文字大小
     */
    private float axisSize = 25;

    /**
     * 内容和水平的间距
     */
    private float padding = 20;

    /**
     * X方向每个值的间隔
     */
    private int xScaleWidth = 60;

    /**
     * Y方向每个值的间隔
     */
    private int YscaleHeight = 40;

    /**
     * 柱状图每个柱的宽度
     */
    private int barChartWidth = 20;

    /**
     * Keeps the caller's list reference; the chart copies its elements in initData, so later edits
     * to this list only show after another setListData call.
     */
    private List<TypeDetail> listData = new ArrayList<>();

    public void setListData(List<TypeDetail> listData) {
        this.listData = listData;
        // Must run before the two getters below, because initData is what rounds and stores the
        // left and right maxima.
        multiChart.initData(listData);
        ordinateChartLeft.setMaxData((int) multiChart.getMaxDataLeft());
        // The int cast drops any fraction; the right maximum carries a ×1.3 headroom factor, e.g.
        // 1005 becomes 1306.5 and this axis gets 1306.
        ordinateChartRight.setMaxData((int) multiChart.getMaxDataRight());
    }

    public MultiChartViewGroupVpanal(Context context) {
        this(context,null);
    }

    public MultiChartViewGroupVpanal(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MultiChartViewGroupVpanal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.MultiChartDzkp, defStyleAttr, 0);
        // Only attributes actually set in XML or the style are visited, so each field keeps its
        // initializer unless overridden; getDimension returns pixels, truncated to int here.
        for (int i = 0; i < ta.getIndexCount(); i++) {
            int attr = ta.getIndex(i);
            if(attr == R.styleable.MultiChartDzkp_MultiChartTextSize){//字体大小
                axisSize = (int) ta.getDimension(attr, axisSize);
            }else if(attr == R.styleable.MultiChartDzkp_MultiChartYscaleHeight){//y轴刻度高度
                YscaleHeight = (int) ta.getDimension(attr, YscaleHeight);
            }else if(attr == R.styleable.MultiChartDzkp_MultiChartXScaleWidth){//x轴刻度宽度
                xScaleWidth = (int) ta.getDimension(attr, xScaleWidth);
            }else if(attr == R.styleable.MultiChartDzkp_MultiChartWidth){//柱宽
                barChartWidth = (int) ta.getDimension(attr, barChartWidth);
            }else if(attr == R.styleable.MultiChartDzkp_MultiChartPandding){//padding
                padding = (int) ta.getDimension(attr, padding);
            }
        }
        ta.recycle();
        // Runs after the attribute loop so the children receive the styled sizes rather than the
        // defaults.
        init();
    }

    /**
     * 设置点击每个bar时的回调函数
     * @param onChartItemClickListener
     */
    public void setOnChartItemClickListener(MultiChartVpanal.OnChartItemClickListener onChartItemClickListener) {
        multiChart.setOnChartItemClickListener(onChartItemClickListener);
    }

    /**
     * 初始化
     */
    private void init() {
        setOrientation(HORIZONTAL);
        //多柱状图--做滑动支持
        hsv = new HorizontalScrollView(getContext());
        hsv.setHorizontalScrollBarEnabled(false);//水平滚动条设置成不可见!
        hsv.setOverScrollMode(OVER_SCROLL_NEVER);
        // Zero width with weight 1 lets the scroll view fill whatever width the two axis views
        // leave.
        hsv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        //一个多柱状图
        multiChart = new MultiChartVpanal(getContext());
        //x轴的准备工作
        multiChart.setAttribute(axisSize,barChartWidth,YscaleHeight,xScaleWidth,padding);

        //左边的y轴
        ordinateChartLeft = new OrdinateChart(getContext());
        ordinateChartLeft.setAttribute(axisSize,YscaleHeight,padding);
        ordinateChartLeft.setTextAlign(Paint.Align.LEFT);
        ordinateChartLeft.setIsHasPercent(false);
        //右边的y轴
        ordinateChartRight = new OrdinateChart(getContext());
        ordinateChartRight.setAttribute(axisSize,YscaleHeight,padding);
        ordinateChartRight.setTextAlign(Paint.Align.RIGHT);
        ordinateChartRight.setIsHasPercent(false);

        // The chart sits inside the scroll view so a chart wider than the row can be swiped, while
        // the two axes added around it stay fixed; the add order gives left axis, chart, right
        // axis.
        hsv.addView(multiChart);
        addView(ordinateChartLeft);//加入左边的y轴
        addView(hsv);//加入多表支持
        addView(ordinateChartRight);//加入右边的y轴
    }
}
