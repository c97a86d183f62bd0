/*
 * Draws a stacked vertical bar per RecPaymentType, splitting each bar into the four aging amounts
 * (aging70, aging180, aging365, agingMore) and writing the total above it. initData copies the
 * list, sets the full-scale maxData from the element chosen by RecPaymentTypeAgingCpt, and calls
 * initHeight. initHeight measures the longest name to size the rotated x labels, reserves left
 * space for the widest y label and spaces the bars evenly. onDraw then draws gridlines with value
 * labels, followed by each bar's rotated name, its segments and its total. All helpers share the
 * paints, the origin (dotX, dotY), maxData and the spacing fields.
 */
package com.ixvenor.EOP.report.shimao.widget.view.huikuan;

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
import com.ixvenor.EOP.report.shimao.model.huikuan.RecPaymentType;
import com.ixvenor.EOP.report.shimao.model.huikuan.RecPaymentTypeAgingCpt;
import com.ixvenor.EOP.report.shimao.model.huikuan.RecPaymentTypeNameCpt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * desc   : 账龄分布垂直堆砌状图
 */

public class VerticalBarChartHk extends View {


    private int axisColor = Color.parseColor("#444444");
    /**
     * Segment colours in stacking order: index 0 is aging70, 1 aging180, 2 aging365, 3 agingMore.
     */
    private int[] barChartColor = {getResources().getColor(R.color.color_2), getResources().getColor(R.color.color_4),
            getResources().getColor(R.color.color_1), getResources().getColor(R.color.color_3)
    };
    private float axisSize = 25;
    private float padding = 20;
    private int marginXy = 10;//刻度与文字间距离

    /**
     * Number of horizontal gridlines, giving yCount - 1 equal value steps from 0 to maxData.
     */
    private int yCount = 6;//刻度线标记份数
    private int YscaleHeight = 30;//y轴刻度线间距
    private int barChartWidth = 20;
    /**
     * Vertical room for the rotated name labels; it stays 20 until initHeight measures the longest
     * name.
     */
    private int xTabHeight = 20;
    private float dotX, dotY;//x轴坐标点、y轴坐标点
    private Paint xYAxisPaint, barChartPaint;
    private int chartViewWidth, chartViewHigth;

    private List<RecPaymentType> listData = new ArrayList<>();

    /**
     * Value of the top gridline; 10000 when the list is empty or the largest total is not
     * positive.
     */
    private float maxData = 0;

    /**
     * Gap between neighbouring bars and at both ends of the row, set in initHeight.
     */
    private int xScaleWidth;
    /**
     * Used as the stroke width of the axis paint, which draws the gridlines.
     */
    private int barChartStrokeWidth = 1;

    public VerticalBarChartHk(Context context) {
        this(context, null);
    }

    public VerticalBarChartHk(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalBarChartHk(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        //TypedArray:xml文件中设置的自定义属性值
        //Theme.TypedArray:主题中设置的自定义属性值
        //styleable可以拿到 TypedArray，Theme.TypedArray，meta中设置的自定义属性值
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);
        // Indices follow R.styleable.HorizontalBarChart; case 4, its fifth attribute, sets the
        // gridline stroke width. Dimensions are truncated to int.
        int n = array.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = array.getIndex(i);
            switch (attr) {
                case 0:
                    axisSize = (int) array.getDimension(attr, axisSize);
                    break;
                case 1:
                    YscaleHeight = (int) array.getDimension(attr, YscaleHeight);
                    break;
                case 2:
                    barChartWidth = (int) array.getDimension(attr, barChartWidth);
                    break;
                case 3:
                    padding = (int) array.getDimension(attr, padding);
                    break;
                case 4:
                    barChartStrokeWidth = (int) array.getDimension(attr, barChartStrokeWidth);
                    break;
            }
        }
        array.recycle();
        init(context);
    }

    private void init(Context context) {

        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);
        xYAxisPaint.setStrokeWidth(barChartStrokeWidth);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);//定义画笔颜色
        barChartPaint.setAntiAlias(true);//抗锯齿
        barChartPaint.setStyle(Paint.Style.FILL);//实心

        chartViewWidth = CommonUtils.getScreenWidth(context);

        // dotY is the baseline (value 0): with defaults 20 + 10 + 5 * 30 = 180, so the top
        // gridline sits at 30.
        dotY = padding + marginXy + (yCount - 1) * YscaleHeight;
    }

    /**
     * maxData is the four-bucket total of the element RecPaymentTypeAgingCpt ranks highest.
     * initHeight then needs that value to size the label column.
     */
    public void initData(List<RecPaymentType> list) {
        listData.clear();
        listData.addAll(list);
        if (QMUtil.isNotEmpty(listData)) {
            RecPaymentType bean = Collections.max(listData, new RecPaymentTypeAgingCpt());
            maxData = bean.getAging70().add(bean.getAging180()).add(bean.getAging365()).add(bean.getAgingMore()).floatValue();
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
        int width, height;
        //宽
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = chartViewWidth;
        }
        //dotX 根据数据量大小可获取
        if (QMUtil.isNotEmpty(listData)) {
            dotX = padding + xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData), 0, "#,##0")) + marginXy;
        } else {
            dotX = padding + marginXy;
        }
        //高
        chartViewHigth = (int) (padding + (yCount - 1) * YscaleHeight + marginXy * 2 + xTabHeight + padding);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = chartViewHigth;
        }
        setMeasuredDimension(width, height);
    }

    private void initHeight() {
        if (QMUtil.isNotEmpty(listData)) {
            // The longest name is the element RecPaymentTypeNameCpt ranks highest.
            float xTabLenth = xYAxisPaint.measureText(Collections.max(listData, new RecPaymentTypeNameCpt()).getPaymentType());
            //x轴文字旋转45°后所占高度
            xTabHeight = new BigDecimal(xTabLenth).multiply(new BigDecimal(Math.sqrt(2)))
                    .divide(new BigDecimal("2"), 2, BigDecimal.ROUND_HALF_UP).intValue();
        }
        chartViewHigth = (int) (padding + (yCount - 1) * YscaleHeight + marginXy * 2 + xTabHeight + padding);
        //dotX 根据数据量大小改变
        dotX = padding + xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData), 0, "#,##0")) + marginXy;
        //x轴刻度线间距
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - listData.size() * barChartWidth) / (listData.size() + 1));
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }

    /**
     * 绘制 y轴、横线
     *
     * @param canvas
     */
    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);//文字左对齐
        for (int i = 0; i < yCount; i++) {
            //横线
            xYAxisPaint.setColor(Color.parseColor("#999999"));
            canvas.save();
            // Gridline i lies i steps of YscaleHeight above the baseline.
            canvas.drawLine(dotX, dotY - YscaleHeight * (i), chartViewWidth - padding, dotY - YscaleHeight * (i), xYAxisPaint);
            canvas.restore();
            //y轴
            xYAxisPaint.setColor(axisColor);
            // Label i is i / 5 of maxData, formatted as "#,##0": maxData 10000 gives 0, 2,000 …
            // 10,000, each drawn from padding with its baseline on its gridline.
            String xNum = CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal((yCount - 1)),
                    2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)), 0, "#,##0");
            canvas.save();
            canvas.drawText(xNum, padding, dotY - YscaleHeight * i, xYAxisPaint);
            canvas.restore();
        }
    }


    private void drawAbscissaAndChart(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        Rect rect = new Rect();
        for (int i = 0; i < listData.size(); i++) {
            RecPaymentType info = listData.get(i);
            //绘制x轴
            xYAxisPaint.setTextAlign(Paint.Align.RIGHT);//文字右对齐
            canvas.save();//save之后的操作都在一个画布中
            // The canvas is turned -45 degrees about the bar's right edge, 2 * marginXy below the
            // baseline. The name is right-aligned at that point, so it ends under the bar and
            // slants down to the left.
            canvas.rotate(-45f, dotX + (i + 1) * xScaleWidth + barChartWidth * i + barChartWidth, dotY + marginXy * 2);//旋转画布 以圆点角度
            canvas.drawText(info.getPaymentType(), dotX + (i + 1) * xScaleWidth + barChartWidth * i + barChartWidth, dotY + marginXy * 2, xYAxisPaint);
            canvas.restore(); //restore之后，操作返回到原始的画布
            //绘制柱状
            drawBarChart(canvas, info, rect, i);
            //绘制柱顶合计数值
            xYAxisPaint.setTextAlign(Paint.Align.CENTER);
            // The total is centred on the bar, marginXy above its top.
            String xNum = CommonUtils.dealMoney(info.getAging70().add(info.getAging180()).add(info.getAging365())
                    .add(info.getAgingMore()), 0, "#,##0");
            canvas.drawText(xNum, dotX + (i + 1) * xScaleWidth + barChartWidth * i + (barChartWidth / 2),
                    rect.top - marginXy, xYAxisPaint);
        }
    }

    /**
     * Bar i's left edge is dotX + (i + 1) gaps + i bar widths. Each segment's bottom is the
     * previous top, and tops come from running sums, so the four pieces stack without overlap.
     */
    private void drawBarChart(Canvas canvas, RecPaymentType info, Rect rect, int i) {
        rect.left = (int) dotX + (i + 1) * xScaleWidth + barChartWidth * i;
        rect.right = (int) (dotX + (i + 1) * xScaleWidth + barChartWidth + barChartWidth * i);
        //账龄70天
        rect.top = getBarHeight(info.getAging70());
        rect.bottom = (int) dotY;
        barChartPaint.setColor(barChartColor[0]);
        canvas.drawRect(rect, barChartPaint);
        //账龄180天
        rect.bottom = rect.top;
        rect.top = getBarHeight(info.getAging180().add(info.getAging70()));
        barChartPaint.setColor(barChartColor[1]);
        canvas.drawRect(rect, barChartPaint);
        //账龄365天
        rect.bottom = rect.top;
        rect.top = getBarHeight(info.getAging180().add(info.getAging70()).add(info.getAging365()));
        barChartPaint.setColor(barChartColor[2]);
        canvas.drawRect(rect, barChartPaint);
        //账龄365天以上
        rect.bottom = rect.top;
        rect.top = getBarHeight(info.getAging180().add(info.getAging70()).add(info.getAging365()).add(info.getAgingMore()));
        barChartPaint.setColor(barChartColor[3]);
        canvas.drawRect(rect, barChartPaint);
    }

    //计算柱状顶部纵坐标
    private int getBarHeight(BigDecimal amt) {
        BigDecimal signScale;
        // Negative sums are drawn as zero, at the baseline.
        if (amt.compareTo(BigDecimal.ZERO) < 0) {
            signScale = new BigDecimal("0");
        } else {
            signScale = amt;
        }
        return new BigDecimal("1").subtract(signScale.divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP))
                .multiply(new BigDecimal(((yCount - 1) * YscaleHeight))).add(new BigDecimal((padding + marginXy))).intValue();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Gridlines and labels are drawn first, so the bars paint over them.
        drawOrdinate(canvas);
        drawAbscissaAndChart(canvas);
    }


}
