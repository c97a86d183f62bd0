/*
 * Draws a horizontal bar chart with one bar per UntreadDetail row. initData copies the rows, sets
 * maxData to the largest year or month rate rounded up, then calls initHeight to size the view to
 * the row count and request a redraw. init fixes the origin (dotX, dotY) and the tick spacing from
 * the screen width. Each row takes YscaleHeight + barChartWidth pixels of height. onDraw paints
 * each bar from the origin, scaled by its year rate against maxData, with the item name above the
 * bar and the rate to its right. The two Paint objects are shared, so each draw method sets the
 * color, stroke and alignment it needs.
 */
package com.ixvenor.EOP.report.shimao.widget.view.tuifang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.model.tuifang.UntreadDetaiMonthCpt;
import com.ixvenor.EOP.report.shimao.model.tuifang.UntreadDetaiYearCpt;
import com.ixvenor.EOP.report.shimao.model.tuifang.UntreadDetail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorizontalBarChartTf3 extends View{
    /**
     * Touch-down position, stored by onTouchEvent to compare with the lift-off position.
     */
    private float mDownX;
    private float mDownY;

    //坐标轴的颜色
    private int axisColor = Color.parseColor("#444444");
    //柱状条的颜色
    private int[] barChartColor = {getResources().getColor(R.color.color_4), getResources().getColor(R.color.color_3), getResources().getColor(R.color.color_1)};

    //刻度文字大小
    private float axisSize = 25.0F;
    //坐标轴左端留出来的空间
    private float padding = 20;

    //刻度文字离坐标轴的距离
    private int marginXy = 10;

    //坐标轴的原点x,y
    private float dotX, dotY;
    //X轴刻度个数
    private int xCount = 5;

    //轴和各个柱之间的刻度高度,宽度
    private int YscaleHeight = 30;
    /**
     * Pixel gap between X-axis ticks, set in init from the screen width; the whole axis spans
     * (xCount - 1) * xScaleWidth.
     */
    private int xScaleWidth;
    //柱状条的宽度
    private int barChartWidth = 20;
    //控件宽高
    private int chartViewWidth, chartViewHigth;
    //y轴的数据
    private List<UntreadDetail> listData = new ArrayList<>();
    /**
     * The rate that maps to the right end of the axis; it is 0 only while the list is empty.
     */
    private float maxData = 0;
    /**
     * Color, stroke and alignment stay set between calls, so each drawing step sets what it uses
     * before drawing.
     */
    private Paint xYAxisPaint, barChartPaint;
    /**
     * Scaled system distance a pointer may move before the gesture counts as a drag rather than a
     * tap.
     */
    private int touchSlop;
    /**
     * Top of the first row's click region, using the same formula as measureClickCell with index
     * 0.
     */
    private int clickStartH = 0;


    public HorizontalBarChartTf3(Context c) {
        this(c, null);
    }

    public HorizontalBarChartTf3(Context c, AttributeSet attr) {
        this(c, attr, 0);
    }

    public HorizontalBarChartTf3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getIndex returns positions within the HorizontalBarChart styleable, which the case
        // labels match; each dimension is truncated to whole pixels.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes( attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);
        for (int i = 0, n = typedArray.getIndexCount(); i < n; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 0: // axisSize
                    axisSize = (int) typedArray.getDimension(attr, axisSize);
                    break;
                case 1: // YscaleHeight
                    YscaleHeight =(int) typedArray.getDimension(attr, YscaleHeight);
                    break;
                case 2: // barChartWidth
                    barChartWidth = (int) typedArray.getDimension(attr, barChartWidth);
                    break;
                case 3: // padding
                    padding = (int)typedArray.getDimension(attr, padding);
                    break;
            }
        }
        // The TypedArray goes back to the shared pool and must not be read after this.
        typedArray.recycle();
        // Runs after the attributes are read because the paint text size and the click offsets use
        // axisSize, padding, YscaleHeight and barChartWidth.
        init(context);
    }


    private OnChartItemClickListener onChartItemClickListener;

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    /**
     * Returning true for every event keeps the rest of the gesture coming to this view after
     * ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float mUpX = event.getX();
                float mUpY = event.getY();
                float moveX = mUpX - mDownX;
                float moveY = mUpY - mDownY;
                break;

        }
        return true;
    }

    //判断点击位置是否落在第hAcount个柱状条及其标题范围内
    private void measureClickCell(int hAcount, float mDownY) {
        // Indices outside 0..size-1 are ignored, so an empty list never fires the listener.
        if (hAcount >= 0 && hAcount <= listData.size() - 1) {
            // The region spans the bar plus, above it, the measured width of two CJK characters,
            // which leaves room for the name label; with defaults, row 1's bar runs from y 80 to
            // 100.
            int top = (int)((hAcount + 0.8) * (YscaleHeight + barChartWidth ) + dotY - barChartWidth - xYAxisPaint.measureText("区区"));
            int bottom = (int)((hAcount + 0.8) * (YscaleHeight + barChartWidth ) + dotY);
            if (mDownY >= top && mDownY <= bottom) {
                if (onChartItemClickListener != null)
                    onChartItemClickListener.onItemClick(hAcount, this);
            }
        }
    }


    //初始化画笔
    private void init(Context context) {
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);//设置刻度文字大小

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);

        //默认控件宽度等于屏幕宽度
        chartViewWidth = CommonUtils.getScreenWidth(context);
        dotX = padding + marginXy;
        dotY = marginXy;
        // Example with a 1080 px screen and defaults: dotX = 30, so (1080 - 30 - 20) / 8 = 128.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 2));
        // Continuing the example: (1030 - 128) / 4 = 225, so the axis is 900 px long and about
        // half a tick's width stays free on the right for labels.
        xScaleWidth =(int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clickStartH = (int)(dotY + 0.8 * (YscaleHeight + barChartWidth ) - barChartWidth - xYAxisPaint.measureText("区区"));
    }


    public void initData(List<UntreadDetail> list, boolean isYear) {
        // The rows are copied into the chart's own list, so later adds or removes on the caller's
        // list do not change the chart until initData runs again.
        listData.clear();
        listData.addAll(list);
        // maxData is rounded up to an int, for example 37.9 becomes 38. It is at least 1 whenever
        // there is data, so the divisions in getBarHeight never divide by zero.
        if (QMUtil.isNotEmpty(listData)) {
            if (isYear) {
                // Collections.max returns the row the comparator ranks highest, so the comparator
                // decides whether year or month rates set the scale.
                UntreadDetail detail = Collections.max(listData, new UntreadDetaiYearCpt());
                maxData = new BigDecimal(detail.getRateByYear()).setScale(0, BigDecimal.ROUND_CEILING).intValue();
            } else {
                UntreadDetail detail = Collections.max(listData, new UntreadDetaiMonthCpt());
                maxData = new BigDecimal(detail.getRateByMonth()).setScale(0, BigDecimal.ROUND_CEILING).intValue();
            }
            maxData = maxData > 0 ? maxData : 1;
        } else {
            maxData = 0;
        }

        initHeight();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // EXACTLY specs are used as given; otherwise the width falls back to the screen width and
        // the height to the row formula below.
        int widcspecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSzie = MeasureSpec.getSize(heightMeasureSpec);

        int widthSize = 0;
        if (widthMode == MeasureSpec.EXACTLY) {
            widthSize = widcspecSize;
        } else {
            widthSize = chartViewWidth;
        }
        // This overwrites the height set by initHeight, which drawOrdinate reads for the Y-axis
        // end; for example, 3 rows give 3*30 + 20 + 10 = 120.
        chartViewHigth = (int) (listData.size() * YscaleHeight + padding + dotY);
        int heightSize = 0;
        if (heightMode == MeasureSpec.EXACTLY) {
            heightSize = heightSzie;
        } else {
            heightSize = chartViewHigth;
        }

        setMeasuredDimension(widthSize, heightSize);
    }


    private void initHeight() {
        // With defaults, 3 rows give 3*(30 + 20) + 20 + 10 = 180 px.
        chartViewHigth = (int)(listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);
        // New fixed-size params make the parent lay the view out again at the new height.
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }

    //绘制X轴
    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        //画第一个x轴线
        canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        // draw x label
        for (int i = 0; i < xCount; i++) {
            // Each label is maxData / 4 to two decimals, times i, rounded half up; with maxData 38
            // the labels read 0%, 10%, 19%, 29% and 38%.
            String xNum = new BigDecimal(maxData).divide(new BigDecimal(xCount -1), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "%";
            canvas.drawText(xNum, dotX + xScaleWidth * i, dotY - marginXy,
                    xYAxisPaint);
            if (i > 0) {//原点不划线
                xYAxisPaint.setStrokeWidth(2);
                //x0 即 X轴原点
                canvas.drawLine(dotX + (xScaleWidth * i), dotY, dotX
                        + (xScaleWidth * i), dotY - 6, xYAxisPaint);
            }
        }

    }


    //绘制纵的y轴
    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        // y轴
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding,
                xYAxisPaint);

        //绘制y轴的刻度
        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);

        for (int i = 0; i < listData.size(); i++) {
            UntreadDetail detail = listData.get(i);
            String name = detail.getItemName();
            // Names are right-aligned just left of the axis, with a baseline step of YscaleHeight
            // per row.
            canvas.drawText(name, dotX  - marginXy,  (float)((i + 0.8) * (YscaleHeight)  + dotY), xYAxisPaint);
        }

    }


    //绘制横向的柱状图
    private void drawBarChart(Canvas canvas) {
        Rect rect = new Rect();
        // The axis methods leave other alignments on this shared paint, so labels are reset to
        // left-aligned here.
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            UntreadDetail untreadDetail = listData.get(i);
            // Row pitch is 50 with defaults; row 0's bar spans y 30 to 50 and row 2's spans y 130
            // to 150.
            rect.top = (int)((i + 0.8) * (YscaleHeight + barChartWidth ) + dotY - barChartWidth);
            rect.bottom = (int)((i + 0.8) * (YscaleHeight + barChartWidth ) + dotY);
            rect.left = (int) dotX;
            // getBarHeight returns an absolute x coordinate, not a length, so it can be used
            // directly as the right edge.
            rect.right = getBarHeight(new BigDecimal(untreadDetail.getRateByYear()).floatValue());//规划坐标系缩放位置
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rect, barChartPaint);
            xYAxisPaint.setColor(Color.parseColor("#666666"));
            canvas.drawText(untreadDetail.getItemName(), dotX, rect.top - marginXy, xYAxisPaint);
            xYAxisPaint.setColor(Color.parseColor("#888888"));
            // The value is rounded to two decimals and printed through float, so 12.345 shows as
            // "12.35%" and 12.5 as "12.5%".
            float scale = new BigDecimal(untreadDetail.getRateByYear()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            canvas.drawText(scale + "%" , rect.right + marginXy, rect.bottom, xYAxisPaint);
        }

    }

    //计算每一个柱状图右端的x坐标:原点x + 刻度总长度*该值 / 最大值
    private int getBarHeight(double signScale) {
        // With the 225 px spacing from init, xLenth is 900.
        int xLenth = (xCount - 1) * xScaleWidth;
        // The ratio is rounded to two decimals before scaling, so bar lengths step in 1% of the
        // axis; for example, 19 / 38 = 0.50 gives 450.
        int items = new BigDecimal(signScale).divide(new BigDecimal(maxData), 2,
                BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // A zero or negative length gives an empty bar at the origin; otherwise the origin is
        // added, so 450 becomes x = 480.
        return (int) (items > 0 ? items + dotX : dotX);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the bars are painted, and every frame redraws them from listData and maxData.
        drawBarChart(canvas);
    }


    /**
     * Receives the index of the tapped row and this view.
     */
    public interface OnChartItemClickListener {
        void onItemClick(int positon, View v);
    }

}
