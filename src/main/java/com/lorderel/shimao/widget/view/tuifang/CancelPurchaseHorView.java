/*
 * Draws a horizontal bar chart of one rate per item, yearly or monthly as chosen in initData. Item
 * names sit left of a vertical axis, and percentage ticks run along a horizontal axis at the top.
 * The constructor reads size attributes, then init fixes the origin, tick spacing and first hit
 * row from them, so later positions depend on that order. initData copies the items, sets the axis
 * maximum and the view size, and requests a redraw. onDraw then paints the axes, bars with value
 * labels and a dashed line at 3%, and a short tap right of the axis is reported with that row's
 * item name.
 */
package com.lorderel.shimao.widget.view.tuifang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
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
 * 退房 横向柱状图表
 */

public class CancelPurchaseHorView extends View {
    /**
     * Receives taps that land on a bar; while it is null, taps are ignored.
     */
    private OnChartItemClickListener onChartItemClickListener;
    private Paint xYAxisPaint, barChartPaint;
    private int axisColor = Color.parseColor("#444444");
    private int barChartColor = getResources().getColor(R.color.color_4);
    /**
     * Defaults in pixels; the constructor may replace axisSize, padding, YscaleHeight and
     * barChartWidth from XML attributes, cast to whole pixels.
     */
    private float axisSize = 25, padding = 20, dotX, dotY,//坐标轴基本参数设置dotX--原点x dotY--原点Y
            mDownX, mDownY;
    /**
     * xCount is the number of tick labels, so the axis has xCount - 1 steps of xScaleWidth; each
     * row takes YscaleHeight px, of which the bar takes barChartWidth.
     */
    private int marginXy = 10, xScaleWidth, chartViewWidth, chartViewHigth,
            xCount = 4, YscaleHeight = 30, barChartWidth = 20;
    private int touchSlop;
    private List<UntreadDetail> listData = new ArrayList<>();
    /**
     * Right end of the axis in percent: 0 only while the list is empty, otherwise at least 1,
     * which keeps the division in getBarHeight nonzero.
     */
    private float maxData = 0;
    /**
     * Y of the top of row 0's bar; onTouchEvent counts rows from here.
     */
    private int clickStartH = 0;
    private boolean isYear = false;

    public interface OnChartItemClickListener {
        /**
         * position indexes the list given to initData; row is this chart view itself.
         */
        void onItemClick(int position, View row, String itemName);
    }


    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }


    public CancelPurchaseHorView(Context context) {
        this(context, null);
    }

    public CancelPurchaseHorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CancelPurchaseHorView(Context context, AttributeSet attrs, int defStyle) {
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
        // Must follow the attribute loop, because the origin, tick width and clickStartH are
        // computed from the values just read.
        init(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_UP fires a click only if the finger moved less than touchSlop on both axes from
        // ACTION_DOWN, so drags are not taken as taps.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float curMoveX = event.getX() - mDownX;
                float curHpoY = event.getY() - mDownY;
                // Row index is (downY - clickStartH + 7) / YscaleHeight, counted from the top of the
                // hit band in measureClickCell. With YscaleHeight 30, a press
                // 45 px below clickStartH gives row 1. The int cast truncates toward zero, so a
                // press up to one row above clickStartH also gives row 0.
                if (Math.abs(curMoveX) < touchSlop
                        && Math.abs(curHpoY) < touchSlop) {
                    //点击某个柱状图
                    int point = (int) ((mDownY - clickStartH + 7) / YscaleHeight);
                    // Presses over the name column, left of the vertical axis, are ignored.
                    if (mDownX > dotX) {
                        measureClickCell(point, mDownY);
                    }
                }
                break;
        }
        // Returning true consumes ACTION_DOWN, without which the matching ACTION_UP would not
        // arrive here.
        return true;
    }

    /**
     * 点击某个柱状图
     *
     * @param point
     * @param mDownY
     */
    private void measureClickCell(int point, float mDownY) {
        // The row estimate can be negative or past the last item for presses above or below the
        // bars.
        if (point < 0 || point > listData.size() - 1) {
            return;
        }
        // Recomputes bar point as drawBarChart places it and accepts 7 px above and 5 px below it:
        // with dotY 55, YscaleHeight 30, barChartWidth 20 and point 1, condY is 109 and presses
        // from 82 to 114 count.
        double condY = dotY + YscaleHeight * (point + 0.8);
        int barWith = (int) (condY - barChartWidth);
        int upy = (int) (condY);
        //触摸到
        if (mDownY >= barWith - 7 && mDownY <= upy + 5) {
            if (onChartItemClickListener != null) {
                onChartItemClickListener.onItemClick(point, this, listData.get(point).getItemName());
            }
        }
    }

    private void init(Context context) {
        // The chart is laid out for the full screen width, not the width it is measured at.
        chartViewWidth = CommonUtils.getScreenWidth(context);
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);// 抗锯齿
        xYAxisPaint.setTextSize(axisSize);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor);
        barChartPaint.setAntiAlias(true);// 抗锯齿
        barChartPaint.setStyle(Paint.Style.FILL);// 实心填充

        // Origin x leaves room for a three-character label plus padding and margin; origin y
        // leaves room above the axis for the percentage labels.
        dotX = padding + xYAxisPaint.measureText("重庆区") + marginXy;
        dotY = padding + xYAxisPaint.measureText("区") + marginXy;
        // The first pass is half a step; the second divides the width left after that half step by
        // xCount - 1, leaving half a step past the last tick for its label. With dotX 105 on a
        // 1080 px screen: free width 955, half step 159, xScaleWidth 265, axis 795 px.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 2));
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Bar bottom for row 0 is dotY + 0.8 rows; subtracting the bar width gives its top.
        clickStartH = (int) (dotY + YscaleHeight * (0.8) - barChartWidth);
    }

    /**
     * list must be non-null; its entries are copied into listData. The axis maximum is the largest
     * rate rounded up to an int, so 7.85 gives 8. Values below 1 are raised to 1, and an empty list
     * sets 0.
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
        // One YscaleHeight per row plus dotY on top and padding below: 4 rows with dotY 55 give
        // 120 + 20 + 55 = 195 px.
        chartViewHigth = (int) (listData.size() * YscaleHeight + padding + dotY);
        // Fixed pixel layout params of screen width by this height; setting them requests a new
        // layout, and invalidate repaints with the new data.
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthModle = MeasureSpec.getMode(widthMeasureSpec);
        int heightModle = MeasureSpec.getMode(heightMeasureSpec);
        int heigth = MeasureSpec.getSize(heightMeasureSpec);

        //父布局给定精确值时使用该值，否则使用图表自身尺寸
        width = widthModle == MeasureSpec.EXACTLY ? width : chartViewWidth;
        // Recomputed here so an unconstrained height follows the current row count.
        chartViewHigth = (int) (listData.size() * YscaleHeight + padding + dotY);
        heigth = heightModle == MeasureSpec.EXACTLY ? heigth : chartViewHigth;
        setMeasuredDimension(width, heigth);
    }

    // 横坐标
    private void drawAbscissa(Canvas canvas) {
        // xYAxisPaint is shared by all draw methods, so each resets color, stroke and alignment
        // before use.
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX, dotY, chartViewWidth - padding * 2, dotY, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < xCount; i++) {
            // Step is maxData / (xCount - 1) rounded to two places, times i, shown with one
            // decimal: maxData 8 gives 0.0%, 2.7%, 5.3% and 8.0%.
            BigDecimal temp = new BigDecimal(maxData)
                    .divide(new BigDecimal(xCount - 1), 2, BigDecimal.ROUND_HALF_UP)
                    .multiply(new BigDecimal(i));
            float xNum = temp.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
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
            UntreadDetail untList = listData.get(i);
            // Baseline at row i's bar bottom, so each right-aligned name lines up with its bar.
            float condY = (float) (dotY + YscaleHeight * (i + 0.8));
            canvas.drawText(untList.getItemName(), dotX - marginXy, condY, xYAxisPaint);
        }
    }
    // 绘制柱状图
    private void drawBarChart(Canvas canvas) {
        Rect rectB = new Rect();
        xYAxisPaint.setColor(Color.parseColor("#888888"));
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            UntreadDetail rs = listData.get(i);
            double condY = dotY + YscaleHeight * (i + 0.8);
            // Bar spans barChartWidth px ending at dotY + (i + 0.8) rows, the same band
            // measureClickCell tests.
            rectB.top = (int) (condY - barChartWidth);
            rectB.bottom = (int) condY;
            rectB.left = (int) (dotX);
            if (isYear) {
                rectB.right = getBarHeight(new BigDecimal(rs.getRateByYear()).floatValue());
            } else {
                rectB.right = getBarHeight(new BigDecimal(rs.getRateByMonth()).floatValue());
            }
            barChartPaint.setColor(barChartColor);
            canvas.drawRect(rectB, barChartPaint);
            // Rounded to two places, then shown as a float so trailing zeros drop (3.10 shows as
            // 3.1%), marginXy past the bar end.
            BigDecimal temp = null;
            if (isYear) {
                temp = new BigDecimal(rs.getRateByYear())
                        .setScale(2, BigDecimal.ROUND_HALF_UP);
            } else {
                temp = new BigDecimal(rs.getRateByMonth())
                        .setScale(2, BigDecimal.ROUND_HALF_UP);
            }
            canvas.drawText(temp.floatValue() + "%", rectB.right + marginXy, (float) condY, xYAxisPaint);
        }
    }
    // 绘制柱状图长度
    private int getBarHeight(float signScale) {
        // Returns the x of the bar's right end. The ratio to maxData is rounded to two places:
        // rate 4, maxData 8, axis 795 gives 0.50 x 795 = 397.5, truncated to 397, so the end is
        // dotX + 397. A zero or negative result leaves a zero-width bar at dotX.
        int xLenth = (xCount - 1) * xScaleWidth;
        BigDecimal temp = new BigDecimal(signScale)
                .divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(xLenth)).setScale(2, BigDecimal.ROUND_HALF_UP);
        int height = temp.intValue();
        return (int) (height > 0 ? (height + dotX) : 0 + dotX);
    }

    // 在3%处绘制红色虚线
    private void drawVerticalLine(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        Path path = new Path();
        // Same scale as getBarHeight without rounding: maxData 8 on a 795 px axis puts the line at
        // dotX + 298; the dash effect draws 5 px on, 5 px off.
        path.moveTo(dotX + 3f / maxData * xScaleWidth * (xCount - 1), dotY);
        path.lineTo(dotX + 3f / maxData * xScaleWidth * (xCount - 1), chartViewHigth - padding);
        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        paint.setPathEffect(effects);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Call order sets stacking: bars cover the axes, and the dashed line is drawn over
        // everything.
        super.onDraw(canvas);
        drawAbscissa(canvas);//画x轴
        drawOrdinate(canvas);//画y轴
        drawBarChart(canvas);//画柱状图
        drawVerticalLine(canvas);
    }
}
