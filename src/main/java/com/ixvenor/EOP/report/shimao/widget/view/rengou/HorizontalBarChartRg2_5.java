/*
 * Draws a horizontal stacked bar chart of AgingInfo items, one row per item, with five coloured
 * segments for aging7, aging15, aging30, aging180 and agingMore laid end to end and the row total
 * printed after the last one. init fixes the origin, tick spacing and screen width once, using the
 * styled attributes. initData copies the list, takes the scale maxData from the five-value sum of
 * the greatest item, and resizes the view through initHeight. onDraw reads these shared fields in
 * drawBarChart, which turns each value into a pixel edge through getBarHeight. A tap within the
 * touch slop is mapped to a row index with the same row pitch the bars use and passed to the click
 * listener.
 */
package com.ixvenor.EOP.report.shimao.widget.view.rengou;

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
import com.ixvenor.EOP.report.shimao.model.rengou.AgingInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 横向堆叠柱状图，按账龄分段显示 ---自定义表格
 */
public class HorizontalBarChartRg2_5 extends View {

    /**
     * 轴的颜色
     */
    private int axisColor = Color.parseColor("#444444");

    /**
     * 画笔
     */
    private Paint barChartPaint;
    private Paint xYAxisPaint;

    /**
     * One colour per aging segment, in the order drawBarChart paints them; field initializers run
     * after View's constructor, so getResources() already works here.
     */
    private int barChartColor[] = {
            getResources().getColor(R.color.color_2),
            getResources().getColor(R.color.color_4),
            getResources().getColor(R.color.color_1),
            getResources().getColor(R.color.color_3),
            getResources().getColor(R.color.color_6),
    };


    /**
     * 字体大小
     */
    private float axisSize = 25;

    /**
     * 左右侧内边距
     */
    private float padding = 20f;

    /**
     * Gap in pixels between the axes and their labels; it is also added to padding to place the
     * origin.
     */
    private int marginXy = 10;

    /**
     * x轴刻度的个数
     */
    private int xCount = 5;

    /**
     * Pixel distance between x ticks; (xCount - 1) * xScaleWidth is the length that a row total
     * equal to maxData fills.
     */
    private int xScaleWidth;

    /**
     * Y轴刻度高度
     */
    private int YscaleHeight = 30;

    /**
     * 柱的宽度
     */
    private int barChartWidth = 20;

    /**
     * Chart origin in view pixels: every row's first segment starts at dotX, and rows are stacked
     * below dotY.
     */
    private float dotX;
    private float dotY;

    private List<AgingInfo> listData = new ArrayList<>();
    /**
     * Shared denominator for every segment; initData always leaves it positive and defaults to
     * 10000.
     */
    private float maxData = 0;


    private int chartViewWidth;
    private int chartViewHigth;

    public HorizontalBarChartRg2_5(Context context) {
        this(context, null);
    }

    public HorizontalBarChartRg2_5(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalBarChartRg2_5(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only attributes actually set are visited, and each case number is a position within
        // R.styleable.HorizontalBarChart, so that array's order decides which field is filled;
        // dimensions are truncated to whole pixels.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyle, 0);

        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    axisSize = (int) a.getDimension(attr, axisSize);
                    break;
                case 1:
                    YscaleHeight = (int) a.getDimension(attr, YscaleHeight);
                    break;
                case 2:
                    barChartWidth = (int) a.getDimension(attr, barChartWidth);
                    break;
                case 3:
                    padding = (int) a.getDimension(attr, padding);
                    break;

            }
        }
        // Recycled after reading, before init builds paints and geometry from the fields just set.
        a.recycle();
        init(context);
    }

    private float mDownX, mDownY;
    private int touchSlop;

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    private OnChartItemClickListener onChartItemClickListener;
    /**
     * 点击监听
     */
    public interface OnChartItemClickListener {
        /**
         * 条目点击事件
         *
         * @param position
         * @param view
         */
        void onItemClick(int position, View view);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes ACTION_DOWN, which is needed for the later ACTION_UP to reach
        // this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float disX = event.getX() - mDownX;
                float disY = event.getY() - mDownY;
                // A release counts as a click only within touchSlop of the press on both axes; the
                // press position is used for the hit test.
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
                    // With the default pitch of 50 and clickStartH 10, a press at y 135 gives
                    // (135-10)/50 = 2, the third row.
                    int hAcount = (int) ((mDownY - clickStartH) / (YscaleHeight + barChartWidth));
                    if (mDownX > dotX) {
                        measureClickCell(hAcount, mDownY);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Top of the first row, set to dotY in init.
     */
    private int clickStartH = 0;

    /**
     * 测量点击事件
     *
     * @param hAcount
     * @param dowY
     */
    private void measureClickCell(int hAcount, float dowY) {
        // Presses just above the first row also cast to index 0 (y 5 gives -0.1, then 0); the top
        // check below rejects them, while out-of-range indexes are dropped here.
        if (hAcount < 0 || hAcount > listData.size() - 1) {
            return;
        }
        int top = (int) ((YscaleHeight + barChartWidth) * hAcount + dotY);
        int bottom = (int) ((hAcount + 1) * (YscaleHeight + barChartWidth) + dotY);
        if (dowY >= top && dowY <= bottom) {
            if (null != onChartItemClickListener) {
                onChartItemClickListener.onItemClick(hAcount, this);
            }
        }
    }

    private void init(Context context) {
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);
        // Horizontal layout is based on the screen width, not the measured width.
        chartViewWidth = CommonUtils.getScreenWidth(context);
        dotX = padding + marginXy;
        dotY = marginXy;
        // Two passes leave half a tick free at the right for the total text: width 1080, padding
        // 20 and dotX 30 give 1030/8 = 128, then (1030-128)/4 = 225, so the full axis is 900 px.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 2));
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clickStartH = (int) dotY;
    }

    /**
     * list must not be null; its items are copied, so the caller's later changes show only after
     * another initData call.
     */
    public void initData(List<AgingInfo> list) {
        listData.clear();
        listData.addAll(list);
        // 获取最大值
        if (QMUtil.isNotEmpty(listData)) {
            // Collections.max relies on AgingInfo's own ordering; the five values of the item it
            // returns are summed, and each must be non-null for add to succeed.
            AgingInfo maxInfo = Collections.max(listData);
            BigDecimal bigDcer = maxInfo.getAging7().add(maxInfo.getAging15()).add(maxInfo.getAging30())
                    .add(maxInfo.getAging180()).add(maxInfo.getAgingMore());
            // Rounded to two places and stored as a float; getBarHeight turns it back into a
            // BigDecimal.
            maxData = bigDcer.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            maxData = maxData > 0 ? maxData : 10000;
        } else {
            maxData = 10000;
        }

        initHeight();
    }

    /**
     * 测量
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = chartViewWidth;
        }

        // Same per-row formula as initHeight; used only when the parent does not pass an exact
        // height.
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = chartViewHigth;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Three rows with the defaults give 3*(30+20)+20+10 = 180 px; the params assume a LinearLayout
     * parent.
     */
    private void initHeight() {
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth);
        this.setLayoutParams(layoutParams);
        invalidate();
    }

    /**
     * 绘制横向坐标轴
     *
     * @param canvas
     */
    private void drawAbscissa(Canvas canvas) {
        // X轴 横线
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);

        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < xCount; i++) {
            // 坐标刻度
            int xNum = new BigDecimal(maxData).divide(new BigDecimal(xCount - 1), 2, BigDecimal.ROUND_HALF_UP)
                    .multiply(new BigDecimal(i)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText(xNum + "%", xScaleWidth * i + dotX, dotY - marginXy, xYAxisPaint);
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                canvas.drawLine(dotX + xScaleWidth * i, dotY, dotX + xScaleWidth * i, dotY - 6, xYAxisPaint);
            }

        }

    }

    private void drawOrdinate(Canvas canvas) {
        // Y轴
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < listData.size(); i++) {
            AgingInfo rs = listData.get(i);
            String name = rs.getItemName();
            canvas.drawText(name, dotX - marginXy, YscaleHeight * (i + 1) + dotY, xYAxisPaint);
        }

    }

    /**
     * 绘制柱状图
     *
     * @param canvas
     */
    private void drawBarChart(Canvas canvas) {
        Rect rect = new Rect();
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            AgingInfo rs = listData.get(i);
            // Each row takes one pitch, with the bar in its lower barChartWidth pixels and the
            // name in the gap above; row 0 has top 40 and bottom 60 with the defaults.
            rect.top = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY - barChartWidth);
            rect.bottom = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY);
            rect.left = (int) dotX;
            // The first segment runs from dotX to the edge for aging7; with maxData 1000 and
            // aging7 250 that edge is 0.25*900+30 = 255.
            rect.right = getBarHeight(rs.getAging7());
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rect, barChartPaint);

            // Each later segment starts where the previous one ended, and subtracting dotX turns
            // getBarHeight's edge back into a length: aging15 of 100 adds 0.10*900 = 90, ending at
            // 345. A zero or negative value adds nothing.
            rect.left = rect.right;
            rect.right = (int) (rect.right + (getBarHeight(rs.getAging15()) - dotX));
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(rect, barChartPaint);

            rect.left = rect.right;
            rect.right = (int) (rect.right + (getBarHeight(rs.getAging30()) - dotX));
            barChartPaint.setColor(barChartColor[2]);
            canvas.drawRect(rect, barChartPaint);

            rect.left = rect.right;
            rect.right = (int) (rect.right + (getBarHeight(rs.getAging180()) - dotX));
            barChartPaint.setColor(barChartColor[3]);
            canvas.drawRect(rect, barChartPaint);

            rect.left = rect.right;
            rect.right = (int) (rect.right + (getBarHeight(rs.getAgingMore()) - dotX));
            barChartPaint.setColor(barChartColor[4]);
            canvas.drawRect(rect, barChartPaint);


            xYAxisPaint.setColor(Color.parseColor("#666666"));
            // The name baseline sits marginXy above the bar, in the gap left by YscaleHeight.
            canvas.drawText(rs.getItemName(), dotX, rect.top - marginXy, xYAxisPaint);
            xYAxisPaint.setColor(Color.parseColor("#888888"));
            // The label shows the exact sum of the five values, while the drawn length is a sum of
            // separately rounded segments.
            BigDecimal bigDecimal = rs.getAging7().add(rs.getAging15()).add(rs.getAging30()).add(rs.getAging180()).add(rs.getAgingMore());
            canvas.drawText(CommonUtils.dealMoney(bigDecimal), rect.right + marginXy, rect.bottom, xYAxisPaint);


        }


    }


    /**
     * Returns an edge, not a length: the value over maxData rounded to two places, times the axis
     * length, plus dotX, rounded to a pixel; any result at or left of dotX is clamped to dotX.
     * signScale must be non-null.
     */
    private int getBarHeight(BigDecimal signScale) {
        int xLenth = (xCount - 1) * xScaleWidth;
        int result = signScale.divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(xLenth)).add(new BigDecimal(dotX))
                .setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        result = result > dotX ? result : (int) dotX;
        return result;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBarChart(canvas);
    }
}
