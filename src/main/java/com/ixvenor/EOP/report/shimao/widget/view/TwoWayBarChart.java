/*
 * Draws a horizontal bar chart around a vertical axis at the screen's centre: non-negative amounts
 * extend right and negative amounts extend left, each labelled on the opposite side of the axis.
 * The constructor reads dimension attributes, and init then builds the paints and the horizontal
 * geometry from the screen width. initData copies and sorts the list, picks a symmetric scale
 * maxData, and resizes the view. onMeasure recomputes the same height. onDraw draws the vertical
 * axis and bars, then the horizontal axis with mirrored tick labels.
 */
package com.ixvenor.EOP.report.shimao.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.model.TwoWayBarVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 支持双向的柱状图
 */
public class TwoWayBarChart extends View {
    /**
     * 坐标轴和字体的颜色
     */
    private int axisColor = Color.parseColor("#444444");

    /**
     * Index 0 colours negative bars and index 1 colours non-negative bars.
     */
    private int[] barChartColor = {getResources().getColor(R.color.color_1), getResources().getColor(R.color.color_3)};
    /**
     * 画笔
     */
    private Paint xYAxisPaint, barChartPaint;
    private int chartViewWidth;
    private int chartViewHigth;
    /**
     * 坐标轴和文字的大小
     */
    private float axisSize = 25;

    private float padding = 20;

    /**
     * Chart origin: dotX is half the screen width, and dotY is the height of the horizontal axis,
     * above the bottom padding, the margin and the tick label row.
     */
    private float dotX, dotY;
    //坐标系之间的大小设置
    private int marginXy = 10;

    /**
     * The axis is split into xCount-1 intervals, giving 5 tick positions: zero plus two on each
     * side.
     */
    private int xCount = 5;
    private int xScaleWidth; //x轴上单位刻度的宽度
    private int YscaleHeight = 30;

    /**
     * 柱形图宽度
     */
    private int barChartWidth = 20;
    /**
     * init replaces this with the width of "00" at axisSize, which then serves as the height of
     * the tick label row.
     */
    private int xTabHeight = 20;
    /**
     * 画笔宽度
     */
    private int barChartStrokeWidth = 1;


    private List<TwoWayBarVo> listData = new ArrayList<>();

    /**
     * The absolute amount that maps to the outer end of each half axis.
     */
    private float maxData = 0f;

    public List<TwoWayBarVo> getListData() {
        return listData;
    }

    public TwoWayBarChart(Context context) {
        this(context, null);
    }

    public TwoWayBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoWayBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyle,
                0);

        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // The cases are positions within the HorizontalBarChart styleable array, so they must
            // follow its attribute order; each value is truncated to int.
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
                case 4:
                    barChartStrokeWidth = (int) a.getDimension(attr, barChartStrokeWidth);
                    break;
                default:
                    break;
            }
        }
        a.recycle();
        // init runs after the attributes are read, so the text size, stroke width and padding it
        // uses are the styled values.
        init(context);
    }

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
        xTabHeight = (int) xYAxisPaint.measureText("00");
        dotX = chartViewWidth / 2;
        // Example: on a 1080 px screen with padding 20, xScaleWidth is 1040/4 = 260 and dotX is
        // 540.
        xScaleWidth = (int) ((chartViewWidth - padding * 2) / (xCount - 1));
    }

    public void initData(List<TwoWayBarVo> list) {
        // The list is copied into listData and then sorted there, so drawing order follows the
        // natural ordering of TwoWayBarVo.
        listData.clear();
        listData.addAll(list);
        if (QMUtil.isNotEmpty(listData)) {
            Collections.sort(listData);
            maxData = Collections.max(listData).getAmt().floatValue();
            float minData = Collections.min(listData).getAmt().floatValue();
            // The scale is symmetric: amounts of 300 and -800 give maxData 800. An empty list, or
            // one whose result is not positive, falls back to 10000.
            if (Math.abs(minData) > maxData) {
                maxData = Math.abs(minData);
            }
            maxData = maxData > 0f ? maxData : 100 * 100;
        } else {
            maxData = 100 * 100;
        }
        initHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int modeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidthMode = MeasureSpec.getMode(widthMeasureSpec);

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int modeHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (modeWidthMode == MeasureSpec.EXACTLY) {
            width = modeWidth;
        } else {
            width = chartViewWidth;
        }
        // Height is two paddings, n+1 gaps, n bars, the margin and the label row. With 3 items and
        // default sizes this is 230 + xTabHeight.
        chartViewHigth = (int) (padding + (listData.size() + 1) * YscaleHeight + listData.size() * barChartWidth + marginXy + xTabHeight + padding);

        if (modeHeight == MeasureSpec.EXACTLY) {
            height = modeHeightSize;
        } else {
            height = chartViewHigth;
        }
        // dotY comes from the computed height even when an EXACTLY height is imposed, so the axis
        // does not move with the imposed height.
        dotY = chartViewHigth - padding - marginXy - xTabHeight;
        setMeasuredDimension(width, height);
    }

    private void initHeight() {
        chartViewHigth = (int) (padding + (listData.size() + 1) * YscaleHeight + listData.size() * barChartWidth + marginXy + xTabHeight + padding);
        dotY = chartViewHigth - padding - marginXy - xTabHeight;

        // Fixes the size at screen width by the computed height, then redraws.
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }

    private int getBarHeight(BigDecimal amt, boolean isPositive) {
        // Integer division makes this 2 scale widths (520 px in the example), which is the pixel
        // length that maxData maps to.
        int xLenth = xCount / 2 * xScaleWidth; //坐标轴左边或者右边半边的长度
        // The ratio |amt|/maxData is rounded to 2 decimals, so bar lengths move in steps of 1% of
        // the half axis.
        BigDecimal temp = amt.abs().divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth));
        // The result is an x coordinate, not a length. Example: amount 400 with maxData 800 gives
        // 0.50*520 = 260, so the right edge is 800; for -400 the left edge is 280.
        return isPositive ? temp.add(new BigDecimal(dotX)).setScale(2, BigDecimal.ROUND_HALF_UP).intValue() : new BigDecimal(dotX).subtract(temp).setScale(2, BigDecimal.ROUND_HALF_UP).intValue();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawOrdinateAndBarChart(canvas);
        drawAbscissa(canvas);
    }

    /**
     * 画Y轴和直方图
     */
    private void drawOrdinateAndBarChart(Canvas canvas) {
        //画坐标系 - 竖线
        xYAxisPaint.setColor(Color.parseColor("#666666"));
        xYAxisPaint.setStrokeWidth(barChartStrokeWidth);
        canvas.drawLine(dotX, dotY, dotX, padding, xYAxisPaint);

        Rect rect = new Rect();
        for (int i = 0; i < listData.size(); i++) {
            TwoWayBarVo info = listData.get(i);
            // Bar 0 sits one YscaleHeight above the axis, and each later bar stacks higher. With
            // the defaults, bar 0 spans dotY-50 to dotY-30 and bar 1 ends at dotY-80.
            rect.bottom = (int) dotY - (i + 1) * YscaleHeight - barChartWidth * i;
            rect.top = rect.bottom - barChartWidth;
            // Zero counts as positive, giving a zero-width bar with its label on the left.
            if (info.getAmt().compareTo(BigDecimal.ZERO) >= 0) {
                rect.left = (int) dotX;
                rect.right = getBarHeight(info.getAmt(), true);
                barChartPaint.setColor(barChartColor[1]);
                xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
                // The shared paint's alignment is switched per bar so the label ends just left of
                // the axis, with its baseline at the bar's bottom.
                canvas.drawText(info.getTypeName() + " " + CommonUtils.dealMoney(info.getAmt(), 0, "#,##0"), dotX - marginXy, rect.bottom, xYAxisPaint);
            } else {
                rect.left = getBarHeight(info.getAmt(), false);
                rect.right = (int) dotX;
                barChartPaint.setColor(barChartColor[0]);
                xYAxisPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(info.getTypeName() + " " + CommonUtils.dealMoney(info.getAmt(), 0, "#,##0"), dotX + marginXy, rect.bottom, xYAxisPaint);
            }
            canvas.drawRect(rect, barChartPaint);
        }
    }

    /**
     * 画X轴和刻度
     */
    private void drawAbscissa(Canvas canvas) {
        //画坐标系 - 横线
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(barChartStrokeWidth);
        canvas.drawLine(padding, dotY, chartViewWidth - padding, dotY, xYAxisPaint);
        // The thicker stroke applies only to the tick marks drawn after the axis line.
        xYAxisPaint.setStrokeWidth(2);
        //刻度
        for (int i = 0; i < (xCount + 1) / 2; i++) {
            float yScaleLineLenth = 6;
            if (i == 0) {
                xYAxisPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("0", dotX, dotY + marginXy + xTabHeight, xYAxisPaint);
            } else {
                // Tick values are maxData/2*i, so with maxData 800 they read 400 and 800; the
                // outermost tick matches where a bar of maxData ends.
                String xNum = CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal(xCount / 2), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)), 0, "#,##0");
                xYAxisPaint.setTextAlign(Paint.Align.LEFT);
                // Left labels start at their tick and right labels end at theirs, which keeps the
                // outermost labels inside the padding.
                canvas.drawText("-" + xNum, dotX - xScaleWidth * i, dotY + marginXy + xTabHeight, xYAxisPaint);
                canvas.drawLine(dotX - xScaleWidth * i, dotY, dotX - xScaleWidth * i, dotY - yScaleLineLenth, xYAxisPaint);

                xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(xNum, dotX + xScaleWidth * i, dotY + marginXy + xTabHeight, xYAxisPaint);
                canvas.drawLine(dotX + xScaleWidth * i, dotY, dotX + xScaleWidth * i, dotY - yScaleLineLenth, xYAxisPaint);
            }
        }
    }
}
