/*
 * Draws a stacked column per RecPaymentType: its four aging amounts (getAging70, getAging180,
 * getAging365, getAgingMore) are stacked bottom-up in barChartColor order. A total is printed
 * above each column, its payment-type label is rotated 45° below it, and six horizontal gridlines
 * labelled from 0 to maxData run at the left. initData copies the list, takes maxData from the
 * element a comparator ranks highest and calls initHeight, which sizes the label area, the left
 * margin dotX and the gap xScaleWidth before setting layout params. onDraw draws the gridlines
 * first and the columns over them. getBarHeight maps a cumulative amount to a y between the top
 * gridline and dotY, the zero line.
 */
package com.lorderel.shimao.widget.view.huikuan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.model.huikuan.RecPaymentType;
import com.lorderel.shimao.model.huikuan.RecPaymentTypeAgingCpt;
import com.lorderel.shimao.model.huikuan.RecPaymentTypeNameCpt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 直方图
 * （数据可变）
 */
public class VerticalBarChartHk extends View {
    //x,y轴上要显示的文字颜色
    private int axisColor = Color.parseColor("#444444");
    //条形图颜色
    private int[] barChartColor = {
            getResources().getColor(R.color.color_2),//70天
            getResources().getColor(R.color.color_4),//180天
            getResources().getColor(R.color.color_1),//365天
            getResources().getColor(R.color.color_3)//365天 以上
    };
    // 坐标轴上的文字尺寸
    private float axisSize = 25;
    /**
     * Outer margin in pixels on all four sides of the chart area.
     */
    private float padding = 20;
    //y轴文字距离y轴之间的距离
    private int marginXy = 10;
    /**
     * Number of horizontal gridlines; 6 lines give 5 equal value steps.
     */
    private int yCount = 6;
    //y轴每个刻度的高度
    private int YscaleHeight = 30;
    /**
     * Column width in pixels.
     */
    private int barChartWidth = 20;
    //X轴每个刻度的宽度
    private int xScaleWidth;
    //控件实际高度，宽度
    private int chartViewHigth, chartViewWidth;
    /**
     * Owned copy refilled by initData.
     */
    private List<RecPaymentType> listData = new ArrayList<>();
    //画x轴y轴的画笔
    private Paint xYAxisPaint;
    //画条形图的画笔
    private Paint barChartPaint;
    //xy轴踞原点的距离
    private float dotX, dotY;
    //x轴文字高度
    private int xTabHeight = 20;

    /**
     * Full-scale y value; falls back to 10000 when the data is empty or its maximum total is not
     * positive.
     */
    private float maxData = 0;
    /**
     * Gridline thickness, applied to xYAxisPaint in init.
     */
    private int barChartStrokeWidth = 1;


    public VerticalBarChartHk(Context context) {
        this(context, null);
    }

    public VerticalBarChartHk(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the same HorizontalBarChart attributes as the horizontal chart plus
     * barChartStrokeWidth. Dimensions come in pixels and are truncated to int.
     */
    public VerticalBarChartHk(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取我们所定义的自定义样式属性
        TypedArray typedArray =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);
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
            }else if (attr == R.styleable.HorizontalBarChart_barChartStrokeWidth) {
                barChartStrokeWidth = (int) typedArray.getDimension(attr, barChartStrokeWidth);
            }
        }
        typedArray.recycle();
        // init reads the attribute-driven fields, so it must run after the loop.
        init(context);
    }

    /**
     * 初始化一些数据
     *
     * @param context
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
        // Zero line computed once: with defaults, 20 + 10 + 5 × 30 = 180.
        dotY = padding + marginXy + (yCount - 1) * YscaleHeight;
    }

    public void initData(List<RecPaymentType> list) {
        listData.clear();
        listData.addAll(list);
        if (QMUtil.isNotEmpty(listData)) {
            // The full scale is the four-bucket total of whichever element RecPaymentTypeAgingCpt
            // ranks highest.
            RecPaymentType ms = Collections.max(listData, new RecPaymentTypeAgingCpt());
            maxData = ms.getAging70().add(ms.getAging180()).add(ms.getAging365()).add(ms.getAgingMore()).floatValue();
            maxData = maxData > 0 ? maxData : 10000;
        } else {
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

        int width;
        int height;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = chartViewWidth;
        }

        if (QMUtil.isNotEmpty(listData)) {
            // The left margin is widened by the pixel width of the formatted maxData, so y labels
            // drawn from x = padding end before the axis.
            dotX = padding + xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData), 0, "#,##0")) + marginXy;
        } else {
            dotX = padding + marginXy;
        }

        // Example with defaults and xTabHeight 20: 20 + 10 + 150 + 10 + 20 + 20 = 230 px.
        chartViewHigth = (int) (padding + marginXy + (yCount - 1) * YscaleHeight + marginXy + xTabHeight + padding);

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = chartViewHigth;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 直方图根据数据来调整其高度
     */
    private void initHeight() {
        if (QMUtil.isNotEmpty(listData)) {
            // Measures the label that RecPaymentTypeNameCpt ranks highest. Rotated 45°, text of
            // width w drops w·√2/2 vertically; for example, 120 px gives 84.85, then 84 after
            // intValue.
            RecPaymentType ms = Collections.max(listData, new RecPaymentTypeNameCpt());
            float xTabLenth = xYAxisPaint.measureText(ms.getPaymentType());
            xTabHeight = new BigDecimal(xTabLenth).multiply(new BigDecimal(Math.sqrt(2))).divide(new BigDecimal("2"), 2, BigDecimal.ROUND_HALF_UP).intValue();
        }
        chartViewHigth = (int) (padding + marginXy + (yCount - 1) * YscaleHeight + marginXy + xTabHeight + padding);
        dotX = padding + xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData), 0, "#,##0")) + marginXy;
        // Leaves n + 1 equal gaps around n columns. For example, width 1080, dotX 100, padding 20
        // and four 20-px columns give (1080 − 100 − 20 − 80)/5 = 176 px.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - listData.size() * barChartWidth) / (listData.size() + 1));
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }

    /**
     * 画Y轴
     *
     * @param canvas
     */
    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < yCount; i++) {
            xYAxisPaint.setColor(Color.parseColor("#999999"));
            //画刻度
            canvas.save();
            // Gridline i sits i·YscaleHeight above the zero line and spans to the right margin.
            canvas.drawLine(dotX, dotY - i * YscaleHeight, chartViewWidth - padding, dotY - YscaleHeight * i, xYAxisPaint);
            canvas.restore();
            xYAxisPaint.setColor(axisColor);//画文字
            // Label value is maxData/5 to two decimals, times i, passed to dealMoney with pattern
            // #,##0. For example, maxData 10000 gives 0, 2000, 4000 and so on up to 10000.
            String xNum = CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal((yCount - 1)), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)), 0, "#,##0");
            canvas.save();
            // Labels start at x = padding with their baseline on the gridline.
            canvas.drawText(xNum, padding, dotY - YscaleHeight * i, xYAxisPaint);
            canvas.restore();
        }
    }

    /**
     * 画X轴
     *
     * @param canvas
     */
    private void drawAbscissaAndChart(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        Rect rect = new Rect();
        for (int i = 0; i < listData.size(); i++) {
            RecPaymentType info = listData.get(i);
            //画刻度
            xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.save();
            // Rotating −45° about the column's right edge, 2·marginXy below the zero line, makes
            // the right-aligned label run down and to the left from that point. save/restore keeps
            // the rotation off later drawing.
            canvas.rotate(-45, dotX + xScaleWidth * (i + 1) + i * barChartWidth + barChartWidth, dotY + marginXy * 2);
            canvas.drawText(
                    info.getPaymentType(),
                    dotX + xScaleWidth * (i + 1) + i * barChartWidth + barChartWidth,
                    dotY + marginXy * 2, xYAxisPaint);
            canvas.restore();

            //画柱形图
            drawBarChart(canvas, info, rect, i);
            //画数量
            xYAxisPaint.setTextAlign(Paint.Align.CENTER);
            String xNum = CommonUtils.dealMoney(
                    info.getAging70().
                            add(info.getAging180())
                            .add(info.getAging365())
                            .add(info.getAgingMore()), 0, "#,##0");
            // The total is centred over the column, marginXy above its top.
            canvas.drawText(xNum, dotX + xScaleWidth * (i + 1) + i * barChartWidth + barChartWidth / 2, rect.top - marginXy, xYAxisPaint);
        }
    }

    /**
     * 画条形图
     *
     * @param canvas
     */
    private void drawBarChart(Canvas canvas, RecPaymentType info, Rect rect, int i) {
        // Column i sits after i + 1 gaps and i columns. For example, with dotX 100 and gap 176,
        // column 0 spans x 276..296.
        rect.left = (int) dotX + xScaleWidth * (i + 1) + i * barChartWidth;
        rect.right = (int) (dotX + xScaleWidth * (i + 1) + barChartWidth + i * barChartWidth);
        rect.top = getBarHeight(info.getAging70());
        rect.bottom = (int) dotY;
        barChartPaint.setColor(barChartColor[0]);
        canvas.drawRect(rect, barChartPaint);

        // Each segment's bottom is the previous top, so this assignment must precede the new top.
        // The tops come from running sums, so each segment stacks on the one below.
        rect.bottom = rect.top;
        rect.top = getBarHeight(info.getAging180().add(info.getAging70()));
        barChartPaint.setColor(barChartColor[1]);
        canvas.drawRect(rect, barChartPaint);

        rect.bottom = rect.top;
        rect.top = getBarHeight(info.getAging180().add(info.getAging70()).add(info.getAging365()));
        barChartPaint.setColor(barChartColor[2]);
        canvas.drawRect(rect, barChartPaint);

        rect.bottom = rect.top;
        rect.top = getBarHeight(info.getAging180().add(info.getAging70()).add(info.getAging365()).add(info.getAgingMore()));
        barChartPaint.setColor(barChartColor[3]);
        canvas.drawRect(rect, barChartPaint);

    }

    /**
     * 算出柱形图顶部的y坐标
     *
     * @param amt
     * @return
     */
    private int getBarHeight(BigDecimal amt) {
        BigDecimal tempAmt;
        // Negative values are drawn as zero; the clamp applies to the running sum passed in.
        if (amt.compareTo(BigDecimal.ZERO) >= 0) {
            tempAmt = amt;
        } else {
            tempAmt = new BigDecimal("0");
        }
        // y = (1 − amt/maxData to two decimals) × 5·YscaleHeight + padding + marginXy. For
        // example, 2500 of 10000 gives 0.75 × 150 + 30 = 142 after truncation; 0 gives 180 (dotY),
        // and maxData gives 30 (the top gridline).
        return new BigDecimal("1")
                .subtract(tempAmt.divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP))
                .multiply(new BigDecimal((yCount - 1) * YscaleHeight))
                .add(new BigDecimal(padding + marginXy))
                .intValue();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Gridlines are drawn first so the columns paint over them.
        drawOrdinate(canvas);
        drawAbscissaAndChart(canvas);
    }
}
