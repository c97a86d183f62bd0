/*
 * Draws one horizontal bar per item, using the yearly or monthly rate chosen in initData, with the
 * item name printed above its bar and the rate at the bar's end; onDraw paints only this bar
 * layer. The constructor reads size attributes, and init then fixes the origin, tick width and hit
 * start from them. initData copies the items, sets the scale maximum and calls initHeight to size
 * the view and redraw. Each row is YscaleHeight + barChartWidth px tall, and a short tap right of
 * dotX is mapped to that row and reported by index.
 */
package com.lorderel.shimao.widget.view.tuifang;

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

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.model.tuifang.UntreadDetaiMonthCpt;
import com.lorderel.shimao.model.tuifang.UntreadDetaiYearCpt;
import com.lorderel.shimao.model.tuifang.UntreadDetail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 退房 横向柱状图，横坐标是百分比，项目名称显示在柱状图上方
 */

public class HorizontalBarChartTf2 extends View {
    private OnChartItemClickListener onChartItemClickListener;
    private Paint xYAxisPaint, barChartPaint;
    private int axisColor = Color.parseColor("#444444");
    private int[] barChartColor = {getResources().getColor(R.color.color_4), getResources().getColor(R.color.color_3), getResources().getColor(R.color.color_1)};
    private float axisSize = 25, padding = 20, dotX, dotY,//坐标轴基本参数设置dotX--原点x dotY--原点Y
            mDownX, mDownY;
    /**
     * xCount 5 gives four equal steps on the percentage scale.
     */
    private int marginXy = 10, xScaleWidth, chartViewWidth, chartViewHigth, xCount = 5, YscaleHeight = 30,
            barChartWidth = 20;
    private int touchSlop;
    private List<UntreadDetail> listData = new ArrayList<>();
    private float maxData = 0;
    /**
     * Set to dotY in init; onTouchEvent counts rows from here.
     */
    private int clickStartH = 0;
    private boolean isYear = false;

    public interface OnChartItemClickListener {
        /**
         * row is this chart view itself; only the index identifies the item.
         */
        void onItemClick(int position, View row);
    }


    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }


    public HorizontalBarChartTf2(Context context) {
        this(context, null);
    }

    public HorizontalBarChartTf2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalBarChartTf2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        /* 获得我们所定义的自定义样式属性 */
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.HorizontalBarChart, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.HorizontalBarChart_barChartTextSize) {
                axisSize = (int) a.getDimension(attr, axisSize);
            } else if (attr == R.styleable.HorizontalBarChart_barChartYscaleHeight) {
                YscaleHeight = (int) a.getDimension(attr, YscaleHeight);
            } else if (attr == R.styleable.HorizontalBarChart_barChartWidth) {
                barChartWidth = (int) a.getDimension(attr, barChartWidth);
            } else if (attr == R.styleable.HorizontalBarChart_barChartPandding) {
                padding = (int) a.getDimension(attr, padding);
            }
        }
        a.recycle();
        // Must follow the attribute loop, because the origin, tick width and row pitch use the
        // values just read.
        init(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float curMoveX = event.getX() - mDownX;
                float curHpoY = event.getY() - mDownY;
                // Counts as a tap only if the finger moved less than touchSlop on both axes since
                // ACTION_DOWN.
                if (Math.abs(curMoveX) < touchSlop
                        && Math.abs(curHpoY) < touchSlop) {
                    //点击某个柱状图
                    int point = (int) ((mDownY - clickStartH) / (YscaleHeight + barChartWidth));
                    if (mDownX > dotX) {
                        measureClickCell(point, mDownY);
                    }
                }
                break;
        }
        // Consuming ACTION_DOWN is what lets the matching ACTION_UP reach this view.
        return true;
    }

    /**
     * 点击某个柱状图
     *
     * @param point
     * @param mDownY
     */
    private void measureClickCell(int point, float mDownY) {
        if (point < 0 || point > listData.size() - 1) {
            return;
        }
        // Row point's band covers the name and the bar below it, one pitch from dotY + pitch x
        // point; point 1 accepts 60 to 110 with the defaults above. It also rejects presses just
        // above dotY that truncation maps to row 0.
        int cirY = (int) (dotY + (YscaleHeight + barChartWidth) * point);
        int upy = (int) (dotY + (YscaleHeight + barChartWidth) * (point + 1));
        //触摸到
        if (mDownY >= cirY && mDownY <= upy) {
            if (onChartItemClickListener != null) {
                onChartItemClickListener.onItemClick(point, this);
            }
        }
    }

    private void init(Context context) {

        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);// 抗锯齿
        xYAxisPaint.setTextSize(axisSize);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);// 抗锯齿
        barChartPaint.setStyle(Paint.Style.FILL);// 实心填充
        chartViewWidth = CommonUtils.getScreenWidth(context);
        // Origin x is only padding plus margin, since names go above the bars rather than beside
        // them; dotY is the margin.
        dotX = padding + marginXy;
        dotY = marginXy;
        // Two passes leave half a step past the last tick for the value label. On a 1080 px screen
        // with dotX 30 and padding 20, the free 1030 px gives a half step of 128 and xScaleWidth
        // (1030 - 128) / 4 = 225, an axis of 900 px.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 2));
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clickStartH = (int) (dotY);
    }


    /**
     * Same maximum rule as initData in CancelPurchaseHorView: largest rate rounded up, at least 1,
     * and 0 for an empty list.
     */
    public void initData(List<UntreadDetail> list, boolean isYear) {
        this.isYear = isYear;
        listData.clear();
        listData.addAll(list);
        if (QMUtil.isNotEmpty(listData)) {
            if (isYear) {
                UntreadDetail maxObj = Collections.max(listData, new UntreadDetaiYearCpt());
                maxData = new BigDecimal(maxObj.getRateByYear()).setScale(0, BigDecimal.ROUND_CEILING).intValue();
            } else {
                UntreadDetail maxObj = Collections.max(listData, new UntreadDetaiMonthCpt());
                maxData = new BigDecimal(maxObj.getRateByMonth()).setScale(0, BigDecimal.ROUND_CEILING).intValue();
            }
            maxData = maxData > 0 ? maxData : 1;
        }else{
            maxData = 0;
        }
        // Must run after maxData and listData are set, since the height and the redraw use both.
        initHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthModle = MeasureSpec.getMode(widthMeasureSpec);
        int heightModle = MeasureSpec.getMode(heightMeasureSpec);
        int heigth = MeasureSpec.getSize(heightMeasureSpec);

        //父布局给定精确值时使用该值，否则使用图表自身尺寸
        width = widthModle == MeasureSpec.EXACTLY ? width : chartViewWidth;
        // Without an exact spec, the height is rows x YscaleHeight + padding + dotY and the width
        // is the screen width.
        chartViewHigth = (int) (listData.size() * YscaleHeight + padding + dotY);
        heigth = heightModle == MeasureSpec.EXACTLY ? heigth : chartViewHigth;
        setMeasuredDimension(width, heigth);
    }


    private void initHeight() {
        // Each row takes YscaleHeight for the name plus barChartWidth for the bar; 3 rows give 3 x
        // 50 + 20 + 10 = 180 px with the defaults. The new layout params request a layout, and
        // invalidate requests a redraw.
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }

    // 横坐标
    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < xCount; i++) {
            BigDecimal temp = new BigDecimal(maxData)
                    .divide(new BigDecimal(xCount - 1), 2, BigDecimal.ROUND_HALF_UP)
                    .multiply(new BigDecimal(i));
            int xNum = temp.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText(xNum + "%", dotX + xScaleWidth * i, dotY - marginXy, xYAxisPaint);
            if (i > 0) {//画刻度
                xYAxisPaint.setStrokeWidth(2);
                canvas.drawLine(dotX + xScaleWidth * i,
                        dotY, dotX + xScaleWidth * i, dotY - 6, xYAxisPaint);
            }
        }
    }

    // 纵坐标
    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < listData.size(); i++) {
            UntreadDetail rs = listData.get(i);
            String yName = rs.getItemName();
            float condY = (float) (dotY + YscaleHeight * (i + 1));
            canvas.drawText(yName, dotX - marginXy, condY, xYAxisPaint);
        }
    }

    // 绘制柱状图
    private void drawBarChart(Canvas canvas) {
        Rect rectB = new Rect();
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            UntreadDetail rs = listData.get(i);
            // Row i's bar bottom is dotY + (i + 1) pitches and its top is barChartWidth higher,
            // leaving the YscaleHeight gap above for the name; row 0's bar spans y 40 to 60.
            float condY = (float) (dotY + (YscaleHeight + barChartWidth)
                    * (i + 1));
            rectB.top = (int) (condY - barChartWidth);
            rectB.bottom = (int) condY;
            rectB.left = (int) (dotX);
            if (isYear) {
                rectB.right = getBarHeight(new BigDecimal(rs.getRateByYear()).floatValue());
            } else {
                rectB.right = getBarHeight(new BigDecimal(rs.getRateByMonth()).floatValue());
            }
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rectB, barChartPaint);

            //名称显示在柱状图上方
            xYAxisPaint.setColor(Color.parseColor("#666666"));
            // Name baseline sits marginXy above the bar's top, left-aligned at dotX.
            canvas.drawText(rs.getItemName(), dotX, rectB.top - marginXy, xYAxisPaint);

            //百分比显示在柱状图末端
            xYAxisPaint.setColor(Color.parseColor("#888888"));
            if (isYear) {
                // Rate rounded to two places and shown as a float, so 3.10 shows as 3.1%; baseline
                // at the bar bottom, marginXy past its end.
                canvas.drawText(new BigDecimal(rs.getRateByYear()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "%", rectB.right + marginXy, rectB.bottom, xYAxisPaint);
            } else {
                canvas.drawText(new BigDecimal(rs.getRateByMonth()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "%", rectB.right + marginXy, rectB.bottom, xYAxisPaint);
            }
        }
    }

    // 绘制柱状图长度
    private int getBarHeight(double signScale) {
        // Returns the x of the bar's end. The ratio to maxData is rounded to two places, scaled to
        // the axis length and rounded half up to whole pixels: rate 4.5, maxData 9 and axis 900
        // give 0.50 x 900 = 450, so the end is dotX + 450. Only the draw loop calls it, which runs
        // only while the list is non-empty and maxData is at least 1.
        int xLenth = (xCount - 1) * xScaleWidth;
        BigDecimal temp = new BigDecimal(signScale)
                .divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(xLenth));
        int height = temp.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // A zero or negative length leaves a zero-width bar at dotX.
        return (int) (height > 0 ? (height + dotX) : dotX);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBarChart(canvas);//画柱状图
    }
}
