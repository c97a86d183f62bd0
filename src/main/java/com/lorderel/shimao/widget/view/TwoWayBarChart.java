/*
 * Draws a two-way horizontal bar chart: each entry becomes one bar growing from a central vertical
 * axis, with non-negative amounts drawn to the right and negative ones to the left. initData
 * copies and sorts the entries and sets the scale maxData to the largest absolute amount. It then
 * calls initHeight, which sizes the view to the number of rows and requests a redraw. onDraw first
 * draws the vertical axis, the bars and their labels, and then the horizontal axis with its
 * symmetric tick labels. All horizontal geometry comes from the screen width read in init, not
 * from the measured width.
 */
package com.lorderel.shimao.widget.view;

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
import com.lorderel.shimao.model.TwoWayBarVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Desc: 柱状图
 */
public class TwoWayBarChart extends View {

    /**
     * Both paints are shared across draw calls, so each drawing step sets the paint's color,
     * alignment or stroke before using it.
     */
    private Paint xYAxisPaint, barChartPaint;
    //数据最大值
    private float maxData;
    //x,y轴 线颜色
    private int axisColor = Color.parseColor("#444444");
    //柱形图颜色：负值、正值
    private int[] barChartColor = new int[]{getResources().getColor(R.color.color_1),
            getResources().getColor(R.color.color_3)};
    //横纵坐标轴数值的大小
    private float axisSize = 25;
    //画笔宽度
    private int barChartStrokeWidth = 1;
    private int chartViewWidth, chartViewHigth;//自定义组件宽  高
    private float dotX, dotY;//坐标轴中间点（0，0）坐标点
    /**
     * Pixel distance between adjacent x ticks: (screen width - 2 * padding) / (xCount - 1).
     */
    private int xScaleWidth;
    private float padding = 20;//组件的内边距
    private int marginXy = 10;//坐标轴数值离坐标轴像素间距
    private int xCount = 5;//X轴分割个数。左右对称 5创建个刻度  最中间那一个是0  两边各两个
    private int YscaleHeight = 30;//y轴分割一格高度
    private int barChartWidth = 20;//柱形图宽度
    private int xTabHeight = 20;//x轴刻度数值的字体高度所占空间

    private List<TwoWayBarVo> listData = new ArrayList<>();//存放数据list

    /**
     * Returns the internal list itself; editing it directly does not recompute maxData or the
     * height, which only initData does.
     */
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
        // Only attributes actually set are visited, so the field defaults stay for the rest; each
        // value is truncated to int, and this must run before init, which builds the paints from
        // these fields.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyle, 0);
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
        // Returns the TypedArray to the system; it must not be read after this.
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {

        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);//消除锯齿
        xYAxisPaint.setTextSize(axisSize);
        xYAxisPaint.setStrokeWidth(barChartStrokeWidth);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);//消除锯齿
        //画笔的笔触类型 Paint.Style.STROKE为空心
        barChartPaint.setStyle(Paint.Style.FILL);
        chartViewWidth = CommonUtils.getScreenWidth(context);
        // Uses the width of "00" in the axis text size as the vertical space reserved for the x
        // tick labels.
        xTabHeight = (int) xYAxisPaint.measureText("00");//x轴文字高度 周围预留空间
        // Integer division happens before the float assignment, so a 1081 px screen gives dotX =
        // 540.
        dotX = chartViewWidth / 2;
        // With a 1080 px screen and padding 20: (1080 - 40) / 4 = 260 px per tick.
        xScaleWidth = (int) ((chartViewWidth - padding * 2) / (xCount - 1));
    }


    public void initData(List<TwoWayBarVo> listData) {
        this.listData.clear();
        this.listData.addAll(listData);
        if (QMUtil.isNotEmpty(this.listData)) {
            // Sorting uses TwoWayBarVo's natural order, and that order decides which entry sits at
            // the bottom (index 0) of the chart.
            Collections.sort(this.listData);
            maxData = Collections.max(this.listData).getAmt().floatValue();
            float minData = Collections.min(this.listData).getAmt().floatValue();
            // Takes the larger magnitude of the two ends, so a max amount of 3000 and a min of
            // -8000 give a scale of 8000, and the longest bar reaches the outermost tick on either
            // side.
            maxData = Math.abs(minData) > maxData ? Math.abs(minData) : maxData;
            // All-zero data would leave 0 here, and dividing by it in getBarHeight would throw, so
            // 10000 is used instead.
            maxData = maxData > 0 ? maxData : 10000;
        } else {
            maxData = 10000f;
        }
        //按新数据重新计算高度并重绘
        initHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //宽
        int widthModel = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        //高
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightModel = MeasureSpec.getSize(heightMeasureSpec);

        int measureWidth;
        if (widthMode == MeasureSpec.EXACTLY) {
            //match_parent,accurate
            measureWidth = widthModel;
        } else {
            measureWidth = chartViewWidth;
        }
        //数据个数*柱状图宽度+柱状图间隔*（x坐标）柱状图间间隔 + 上下左右padding+坐标轴刻度字体高度 + 坐标轴上数值字体与x轴的间隙   实际默认高度
        chartViewHigth = (int) (padding + (listData.size() + 1) * YscaleHeight + listData.size() * barChartWidth + marginXy + xTabHeight + padding);

        int measureHeight;
        if (heightMode == MeasureSpec.EXACTLY) {
            //match_parent,accurate
            measureHeight = heightModel;

        } else {
            measureHeight = chartViewHigth;
        }
        // dotY is derived from the computed height even when an exact height was imposed, so the
        // axis position depends only on the row count. For the 3-row example it gives 200.
        dotY = chartViewHigth - padding - marginXy - xTabHeight;
        //设置组件的宽高
        setMeasuredDimension(measureWidth, measureHeight);
    }


    /**
     * 初始化chart高度
     */
    private void initHeight() {
        //数据个数*柱状图宽度+柱状图间隔*（x坐标）柱状图间间隔 + 上下左右padding+坐标轴刻度字体高度 + 坐标轴上数值字体与x轴的间隙   实际默认高度
        chartViewHigth = (int) (padding + (listData.size() + 1) * YscaleHeight + listData.size() * barChartWidth + marginXy + xTabHeight + padding);
        dotY = chartViewHigth - padding - marginXy - xTabHeight;
        // Replacing the layout params forces a new layout at screen width by the row-based height;
        // the later invalidate redraws with the new data.
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        //重新绘制View
        invalidate();
    }


    /**
     * 获取柱状图末端的x坐标
     */
    private int getBarHeight(BigDecimal data, boolean isRight) {
        // (5 / 2) * 260 = 520 px, the distance from the centre to the outermost tick.
        int xLenth = (xCount / 2) * xScaleWidth;
        // The ratio is rounded to 2 decimals before scaling: 5000 / 10000 = 0.50, times 520 is 260
        // px.
        BigDecimal temp = data.abs().divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth));
        if (isRight) {
            // With dotX 540, an amount of 5000 ends at 800; a negative -5000 ends at 540 - 260 =
            // 280 instead.
            return temp.add(new BigDecimal(dotX)).setScale(2, BigDecimal.ROUND_HALF_UP).intValue();
        } else {
            return new BigDecimal(dotX).subtract(temp).setScale(2, BigDecimal.ROUND_HALF_UP).intValue();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bars and the vertical axis are drawn before the x axis, so the x axis and its ticks
        // paint over the bar bases.
        drawOrdinateAndBarChart(canvas);
        drawAbscissa(canvas);

    }


    /**
     * 画纵坐标轴  以及柱状图
     * canvas
     */
    private void drawOrdinateAndBarChart(Canvas canvas) {
        xYAxisPaint.setColor(Color.parseColor("#666666"));
        xYAxisPaint.setStrokeWidth(barChartStrokeWidth);
        canvas.drawLine(dotX, dotY, dotX, padding, xYAxisPaint);//画出y轴直线
        //绘制柱形图
        Rect rect = new Rect();
        TwoWayBarVo info;
        for (int i = 0; i < listData.size(); i++) {
            info = listData.get(i);
            //left top right bottom
            rect.bottom = (int) dotY - (i + 1) * YscaleHeight - i * barChartWidth;//bar bottom
            rect.top = (int) dotY - (i + 1) * YscaleHeight - i * barChartWidth - barChartWidth;//每个bar top
            if (info.getAmt().compareTo(BigDecimal.ZERO) >= 0) {
                rect.left = (int) dotX;
                rect.right = getBarHeight(info.getAmt(), true);
                //画实心不带边矩形
                barChartPaint.setColor(barChartColor[1]);
                xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
                // The label of a positive bar sits on the opposite side: right-aligned, ending
                // marginXy left of the axis, with its baseline on the bar's bottom edge.
                canvas.drawText(info.getTypeName() + " " + CommonUtils.dealMoney(info.getAmt(), 0, "#,##0"), dotX - marginXy, rect.bottom, xYAxisPaint);//绘制y轴分割线上的字

            } else {
                rect.left = getBarHeight(info.getAmt(), false);
                rect.right = (int) dotX;
                barChartPaint.setColor(barChartColor[0]);
                xYAxisPaint.setTextAlign(Paint.Align.LEFT);
                // The label of a negative bar goes on the right side, starting marginXy past the
                // axis.
                canvas.drawText(info.getTypeName() + " " + CommonUtils.dealMoney(info.getAmt(), 0, "#,##0"), dotX + marginXy, rect.bottom, xYAxisPaint);//绘制y轴分割线上的字

            }
            canvas.drawRect(rect, barChartPaint);


        }
    }

    /**
     * 画x坐标轴
     * canvas
     */
    private void drawAbscissa(Canvas canvas) {
        // Resets the color changed by drawOrdinateAndBarChart back to the axis color.
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(barChartStrokeWidth);
        canvas.drawLine(padding, dotY, chartViewWidth - padding, dotY, xYAxisPaint);//画出x轴直线
        xYAxisPaint.setStrokeWidth(2);
        // (5 + 1) / 2 = 3 passes: the centre 0 label, then one tick pair on each side for i = 1
        // and 2.
        for (int i = 0; i < (xCount + 1) / 2; i++) {
            //通过每个刻度的标记位置来绘制文本信息
            if (i == 0) {
                xYAxisPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("0", dotX, dotY + marginXy + xTabHeight, xYAxisPaint);

            } else {
                // Each step is maxData / 2; with maxData 8000, i = 1 labels 4000 and i = 2 labels
                // 8000.
                String xNum = CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal(xCount / 2), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)), 0, "#,##0");
                xYAxisPaint.setTextAlign(Paint.Align.LEFT);
                // The left label is left-aligned at its tick and the right label is right-aligned
                // at its tick, so both extend inward toward the centre.
                canvas.drawText("-" + xNum, dotX - xScaleWidth * i, dotY + marginXy + xTabHeight, xYAxisPaint);
                // Each tick is a 6 px line going up from the axis, drawn at stroke width 2.
                canvas.drawLine(dotX - i * xScaleWidth, dotY, dotX - xScaleWidth * i, dotY - 6, xYAxisPaint);//绘制x轴分割刻度：直线分割刻度{左列}
                xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(xNum, dotX + xScaleWidth * i, dotY + marginXy + xTabHeight, xYAxisPaint);
                canvas.drawLine(dotX + i * xScaleWidth, dotY, dotX + xScaleWidth * i, dotY - 6, xYAxisPaint);//绘制x轴分割刻度：直线分割刻度{右列}
            }

        }

    }

}
