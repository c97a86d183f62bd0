/*
 * Draws a diverging bar chart. Each AdmissionInfo row gets a bar starting at the screen's
 * horizontal center: non-negative getSjrzjllAmt values run right and negative ones run left. Rows
 * stack upward from an x axis near the bottom. initData reverses the copied list, derives a
 * symmetric scale maxData capped at 100, and sizes the view through initHeight, which also fixes
 * the axis position dotY; onMeasure recomputes both. onDraw paints bars and labels first, then the
 * x axis and tick labels on top, and taps become a row index passed to an
 * OnChartItemClickListener.
 */
package com.lorderel.shimao.widget.view.ruzhang;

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
import com.lorderel.shimao.model.ruzhang.AdmissionInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 水平的条形图
 */
public class TwoWayBarChartRZ extends View {
    /**
     * 坐标轴的颜色
     */
    private int axisColor = Color .parseColor("#444444");
    /**
     * 条形图颜色
     */
    private int[] barChartColor = new int[] {getResources().getColor( R.color.color_1), getResources().getColor( R.color.color_3)};
    /**
     * 坐标轴的文字的大小
     */
    private float axisSize = 25;
    /**
     * 坐标轴距离容器的间距
     */
    private float padding = 20;

    /**
     * 坐标轴文字距离坐标轴的距离
     */
    private int marginXy = 10;
    /**
     * x轴刻度个数
     */
    private int xCount = 5;
    /**
     * 每个刻度线的长度
     */
    private int YscaleHeight = 30;
    /**
     * 条形图的宽读
     */
    private int barChartWidth = 20;
    /**
     * init replaces this with the drawn width of "00", which then serves as the height reserved
     * for tick labels below the axis.
     */
    private int xTabHeight = 20;
    /**
     * dotX is the screen center where the two bar directions meet. dotY is the x axis y, set only
     * by initHeight or onMeasure, so it is 0 until one of them has run.
     */
    private float dotX;
    private float dotY;
    private int chartViewWidth;
    private int chartViewHigth;
    /**
     * Distance between ticks; xCount / 2 of them (2 with the default) span each side of the
     * center.
     */
    private int xScaleWidth;

    private List<AdmissionInfo> listData = new ArrayList<>();// 数据
    private float mDownX;
    private float mDownY;
    private int touchSlop;

    /**
     * Absolute amount that reaches a full half-width bar; larger magnitudes are clamped to that
     * length.
     */
    private float maxData = 0;
    /**
     * Y coordinate from which tap rows are counted: padding + marginXy + xTabHeight.
     */
    private int clickStartH = 0;

    private Paint xYAxisPaint;
    private Paint barChartPaint;
    /**
     * Line width for the center line and the x axis, taken from the barChartStrokeWidth attribute.
     */
    private int barChartStrokeWidth = 1;
    private OnChartItemClickListener onChartItemClickListener;

    public OnChartItemClickListener getOnChartItemClickListener() {
        return onChartItemClickListener;
    }

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    /**
     * Returns the internal list itself, in the reversed order initData leaves it in.
     */
    public List<AdmissionInfo> getListData() {
        return listData;
    }

    public TwoWayBarChartRZ(Context context) {
        this(context, null);
    }

    public TwoWayBarChartRZ(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Dimensions, including the stroke width, are truncated to whole pixels and must be read
     * before init copies them into the paints and geometry.
     */
    public TwoWayBarChartRZ(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.HorizontalBarChart_barChartTextSize) {

                axisSize = (int) typedArray.getDimension(attr, axisSize);
            } else if (attr == R.styleable.HorizontalBarChart_barChartYscaleHeight) {
                YscaleHeight = (int) typedArray.getDimension(attr, YscaleHeight);
            } else if (attr == R.styleable.HorizontalBarChart_barChartWidth) {
                barChartWidth = (int) typedArray.getDimension(attr, barChartWidth);
            } else if (attr == R.styleable.HorizontalBarChart_barChartPandding) {
                padding = (int) typedArray.getDimension(attr, padding);
            } else if (attr == R.styleable.HorizontalBarChart_barChartStrokeWidth) {
                barChartStrokeWidth = (int) typedArray.getDimension(attr, barChartStrokeWidth);
            }
        }
        typedArray.recycle();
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
                float disX = event.getX() - mDownX;
                float disY = event.getY() - mDownY;
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
                    // 按下位置所在的行(每行为刻度高度+条形宽度)
                    int hAcount = (int) ((mDownY - clickStartH) / (YscaleHeight+ barChartWidth));
                    // Any x greater than 0 qualifies, so taps on either side of the center select
                    // the row.
                    if (mDownX > 0) {
                        measureClickCell(hAcount, mDownY);
                    }
                }
                break;
        }

        // Consuming every event keeps ACTION_UP coming to this view after ACTION_DOWN.
        return true;
    }

    /**
     * 点击事件
     *
     * @param hAcount
     * @param mDownY
     */
    private void measureClickCell(int hAcount, float mDownY) {
        // Only the index range is checked, so a tap anywhere in a row's band, including the gap
        // above its bar, counts as a click.
        if (hAcount < 0 || hAcount > listData.size() - 1) {
            return;
        }
        if (onChartItemClickListener != null) {
            onChartItemClickListener.onItemClick(hAcount, this);
        }
    }

    /**
     * 做表格要用到的一些Kit初始化
     */
    private void init(Context context) {
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);
        xYAxisPaint.setStrokeWidth(barChartStrokeWidth);
        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);

        chartViewWidth = CommonUtils.getScreenWidth(context);
        // Measured after setTextSize, because measureText depends on the current text size.
        xTabHeight = (int) xYAxisPaint.measureText("00");
        // Integer division, so an odd screen width puts the center half a pixel left.
        dotX = chartViewWidth / 2;
        // For W = 1080 and padding 20: (1080 - 40) / 4 = 260 px between ticks.
        xScaleWidth = (int) ((chartViewWidth - (padding * 2))
                / (xCount - 1));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clickStartH = (int) (padding + marginXy + xTabHeight);
    }

    /**
     * 用于存放显示的数据和相对数据
     *
     * @param list
     */
    public void initData(List<AdmissionInfo> list) {
        listData.clear();
        listData.addAll(list);
        if (QMUtil.isNotEmpty(listData)) {
            // Rows are drawn bottom-up by index, so reversing puts the caller's first item at the
            // top. Tap positions count from the top and so follow the caller's order.
            Collections.reverse(listData);
            // Collections.min and max use AdmissionInfo's natural ordering. maxData starts as the
            // amount of the least element and is replaced by the absolute amount of the greatest
            // element when that is larger.
            maxData = Collections.min(listData).getSjrzjllAmt().floatValue();
            float maxValue = Collections.max(listData).getSjrzjllAmt().floatValue();
            if (Math.abs(maxValue) > maxData) {
                maxData = Math.abs(maxValue);
            }
            // The scale never exceeds 100; larger magnitudes get a full-length bar in
            // getBarHeight.
            maxData = maxData > 100 ? 100 : maxData;
        } else {
            // With no rows, the scale is 10000, so the ticks read 5000.00 and 10000.00 on each
            // side.
            maxData = 10000;
        }
        initHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0;
        int height = 0;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = chartViewWidth;
        }
        // 动态计算高度
        chartViewHigth = (int) (padding + (listData.size()+1) * YscaleHeight + listData.size() * barChartWidth + marginXy + xTabHeight + padding);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = chartViewHigth;
        }
        // dotY comes from the content height even when the EXACTLY height differs; here it is 208
        // - 20 - 10 - 28 = 150.
        dotY  = chartViewHigth - padding - marginXy - xTabHeight;
        setMeasuredDimension(width, height);
    }

    private void initHeight() {
        // Same formulas as onMeasure, so dotY is correct before the next layout pass, and the new
        // height is applied through LinearLayout.LayoutParams.
        chartViewHigth = (int) (padding + (listData.size()+1) * YscaleHeight + listData.size() * barChartWidth + marginXy + xTabHeight + padding);
        dotY  = chartViewHigth - padding - marginXy - xTabHeight;
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }

    /**
     * 根据数据百分比计算每个柱状的宽度
     *
     * @param data
     * @return
     */
    private int getBarHeight(BigDecimal data, boolean isPositive) {
        // Integer division: 5 / 2 = 2 ticks, so 2 * 260 = 520 and a full bar reaches the padding
        // edge on either side.
        int xLength = xCount / 2 * xScaleWidth;
        BigDecimal barLength;
        // Guards the division below; maxData can be 0 when every amount is zero.
        if (maxData == 0) {
            barLength = BigDecimal.ZERO;
        } else if (maxData < data.abs().floatValue()) {
            barLength = new BigDecimal(xLength);
        } else {
            // |data| / maxData is rounded half-up to two decimals. For example, -12.5 against 50
            // gives 0.25 * 520 = 130.
            barLength = data.abs().divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP)
                    .multiply(new BigDecimal(xLength));
        }
        // Positive bars return the right edge dotX + length, and negative bars return the left
        // edge dotX - length, for example 540 - 130 = 410. intValue truncates the two-decimal
        // result.
        if (isPositive) {
            return barLength.add(new BigDecimal(dotX))
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .intValue();
        } else {
            return new BigDecimal(dotX).subtract(barLength)
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .intValue();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bars go first so the axis and tick labels drawn afterwards stay visible over them.
        drawOrdinateAndBarChart(canvas);
        drawAbscissa(canvas);
    }

    /**
     * 绘制Y轴和条形图
     *
     * @param canvas
     */
    private void drawOrdinateAndBarChart(Canvas canvas) {
        xYAxisPaint.setColor(Color.parseColor("#666666"));
        xYAxisPaint.setStrokeWidth(barChartStrokeWidth);
        // Center line from the axis up to padding below the top edge.
        canvas.drawLine(dotX, dotY, dotX, padding, xYAxisPaint);
        Rect rectF = new Rect();
        for (int i = 0; i < listData.size(); i++) {
            AdmissionInfo entity = listData.get(i);
            // Row i, counted from the bottom: bottom = dotY - YscaleHeight * (i + 1) -
            // barChartWidth * i and top = bottom - barChartWidth. With the defaults, row 0 is
            // dotY-50..dotY-30 and row 1 is dotY-100..dotY-80.
            rectF.bottom = (int) dotY - (YscaleHeight) * (i + 1) - barChartWidth * i;
            rectF.top= (int) dotY - (YscaleHeight) * (i + 1) - barChartWidth * i - barChartWidth;
            // Zero counts as non-negative and gets a zero-width bar on the right. The label always
            // sits on the opposite side of the center from the bar, with the baseline at the bar
            // bottom.
            if (entity.getSjrzjllAmt().compareTo(BigDecimal.ZERO) >= 0) {// 非负值，向右延伸
                rectF.left = (int) (dotX);
                rectF.right = getBarHeight(entity.getSjrzjllAmt(), true);
                barChartPaint.setColor(barChartColor[1]);
                xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(entity.getItemName() + " " + entity.getSjrzjllAmt() + "%", dotX - marginXy, rectF.bottom, xYAxisPaint);
            } else {
                rectF.left = getBarHeight(entity.getSjrzjllAmt(), false);
                rectF.right = (int) (dotX);
                barChartPaint.setColor(barChartColor[0]);
                xYAxisPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(entity.getItemName() + " " + entity.getSjrzjllAmt() + "%", dotX + marginXy, rectF.bottom, xYAxisPaint);
            }
            canvas.drawRect(rectF, barChartPaint);
        }
    }

    /**
     * 显示X轴
     *
     * @param canvas
     */
    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(barChartStrokeWidth);
        // The axis spans padding to screen width minus padding at dotY.
        canvas.drawLine(padding, dotY, chartViewWidth - padding, dotY, xYAxisPaint);
        xYAxisPaint.setStrokeWidth(2);
        // (xCount + 1) / 2 = 3 iterations: the centered "0" and then one mirrored tick pair per
        // step outward.
        for (int i = 0; i < (xCount+1)/2; i++) {
            if (i == 0) {
                xYAxisPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("0", dotX, dotY + marginXy + xTabHeight, xYAxisPaint);
                continue;
            }
            // Tick value maxData / (xCount / 2) * i, with two decimals; maxData 50 gives 25.00 and
            // 50.00. The negative label starts at its tick and the positive label ends at its
            // tick, so both read toward the center.
            String xNum = new BigDecimal(maxData).divide(new BigDecimal(xCount / 2), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)).toString();
            xYAxisPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("-" + xNum + "%", dotX - xScaleWidth * i, dotY + marginXy + xTabHeight, xYAxisPaint);
            // Tick marks rise 6 px above the axis at stroke width 2.
            canvas.drawLine(dotX - i * xScaleWidth, dotY, dotX - i * xScaleWidth, dotY - 6, xYAxisPaint);

            xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(xNum + "%", dotX + xScaleWidth * i, dotY + marginXy + xTabHeight, xYAxisPaint);
            canvas.drawLine(dotX  + i * xScaleWidth, dotY, dotX + i * xScaleWidth, dotY - 6, xYAxisPaint);
        }
    }

    /**
     * position counts rows from the top, which matches the order of the list passed to initData.
     */
    public interface OnChartItemClickListener {
        void onItemClick(int position, View view);
    }
}
