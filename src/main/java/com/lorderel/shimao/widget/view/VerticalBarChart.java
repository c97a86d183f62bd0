/*
 * Draws a vertical bar chart: horizontal grid lines with value labels on the left, one filled bar
 * per list entry with its amount above it, and its name rotated -45 degrees below the axis.
 * initData copies the list, takes the largest amount as the top of the scale and calls initHeight,
 * which measures label sizes, spaces the bars, sets layout params and invalidates. onMeasure and
 * initHeight both derive dotX and the height from maxData and xTabHeight, while dotY is fixed once
 * in init. onDraw paints the grid first and then the bars, which alternate between two colors.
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
import com.lorderel.shimao.model.VerticalBarChartAmtCpt;
import com.lorderel.shimao.model.VerticalBarChartNameCpt;
import com.lorderel.shimao.model.VerticalBarChartVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description: 纵向柱状图
 **/

public class VerticalBarChart extends View {
    private Paint xYAxisPaint;
    private Paint barChartPaint;
    /**
     * Index 0 colors even-positioned bars and index 1 odd ones (see drawBarChart).
     */
    private int barChartColor[] = {getResources().getColor(R.color.color_1), getResources().getColor(R.color.color_3)};//柱状图颜色
    private int axisColor = Color.parseColor("#444444");//坐标颜色
    private float axisSize = 25;//坐标文字大小px
    private float padding = 20;//四周的padding,单位都是px
    private int marginXy = 10;//xy轴的互相的边距，这样看起来不会很近,单位px
    /**
     * Six grid lines mean five equal intervals from the origin, so line i is labelled i/5 of
     * maxData.
     */
    private int yCount = 6;//y轴缩放单位个数
    private int YscaleHeight = 30;//y纵向缩放单位高度30px
    private int barChartWidth = 20;//柱状图宽度
    private int xTabHeight = 20;//X轴文字标签高度

    /**
     * With default values, dotY = 20 + 10 + 5*30 = 180 px; dotX depends on how wide the top y
     * label is.
     */
    private float dotX, dotY;//原点坐标
    private int barChartStrokeWidth = 1;
    /**
     * Horizontal gap before each bar, set in initHeight from the bar count.
     */
    private int xScaleWidth;//刻度宽度

    /**
     * Taken from the screen width, not from the measured width, and used as the right edge of the
     * grid and bars.
     */
    private int chartViewWidth;//包裹此图表的view的宽度
    private int chartViewHigth;//包裹此图表的view的高度

    private List<VerticalBarChartVo> listData = new ArrayList<>();
    /**
     * Top of the y scale; never left at zero or below once initData has run.
     */
    private float maxData = 0f;
    /**
     * When true, drawOrdinate appends "%" to each y label.
     */
    private boolean flag = false; //当前柱状图数据是否要转化为百分比

    public List<VerticalBarChartVo> getListData() {
        return listData;
    }

    /**
     * 以下都系套路
     *
     * @param context
     */
    public VerticalBarChart(Context context) {
        this(context, null);
    }

    /**
     * 初始化，读取我们自定义的属性,剩下的交给父类进行处理
     *
     * @param context
     * @param attrs
     */
    public VerticalBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 进行属性读取，然后初始化画笔
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public VerticalBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only attributes actually set in attrs are visited by getIndexCount; these must be read
        // before init, because dotY and the paints use them.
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

    /**
     * 初始化参数，设置画笔粗细等
     */
    private void init(Context context) {
        //X Y轴画笔初始化
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);
        // This stroke width is used for the grid lines drawn in drawOrdinate.
        xYAxisPaint.setStrokeWidth(barChartStrokeWidth);//画笔初始化
        //柱状图画笔初始化
        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);
        /*
         * 由于我们采用自定义控件，因此有可能会遇到一些wrap_content,或者fill_parent等尺寸标记，
         * 当我们遇到wrap_content时，将其指定为这里计算的值，而fill_parent则发生在父容器定义了明确的值，自定义组件需要去测量自己的大小时，
         * 只需指定尺寸为父容器的值即可，
         * 具体步骤参照后面的onMesure方法。
         */
        chartViewWidth = CommonUtils.getScreenWidth(context);
        // Computed once, so dotY includes any padding or scale height read from attributes in the
        // constructor.
        dotY = padding + marginXy + (yCount - 1) * YscaleHeight;
    }

    /**
     * 初始化数据，并刷新布局，强制进行重绘
     *
     * @param list
     * @param flag 是否要转化为百分比
     */
    public void initData(List<VerticalBarChartVo> list, boolean flag) {
        this.flag = flag;
        // Clearing first makes each call replace the earlier data rather than append to it.
        this.listData.clear();
        this.listData.addAll(list);
        if (QMUtil.isNotEmpty(listData)) {
            // The scale top is the amount of whichever entry the VerticalBarChartAmtCpt comparator
            // ranks highest.
            maxData = Collections.max(listData, new VerticalBarChartAmtCpt()).getAmt().floatValue();
            // A positive fallback keeps the BigDecimal divisions in getBarHeight and drawOrdinate
            // from dividing by zero, which would throw ArithmeticException.
            maxData = maxData > 0 ? maxData : 10000f;
        } else {
            maxData = 10000f;
        }
        initHeight();
    }

    /**
     * Keeps the percent flag from the previous call.
     */
    public void initData(List<VerticalBarChartVo> list) {
        initData(list, flag);
    }

    /**
     * 获取布局控件的宽高,重点坐标计算处理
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
        int width, height;
        if (widthMode == MeasureSpec.EXACTLY) {//具体值或者match_parent
            width = widthSize;
        } else {//如果是wrap_content
            // For wrap_content and unspecified modes the screen width is used.
            width = chartViewWidth;//由于占满布局，则可以用这宽度
        }
        if (QMUtil.isNotEmpty(listData)) {
            // Leaves room on the left for the widest y label, which is the formatted maxData, plus
            // a margin.
            dotX = padding + xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData))) + marginXy;
        } else {
            dotX = padding + xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData))) + marginXy;
        }
        // Top padding, five intervals, two margins, the rotated label height and bottom padding;
        // with the defaults this is 20+150+20+20+20 = 230 px.
        chartViewHigth = (int) (padding + (yCount - 1) * YscaleHeight + marginXy * 2 + xTabHeight + padding);
        if (heightMode == MeasureSpec.EXACTLY) {
            //指定了具体值时，使用指定的值
            height = heightSize;
        } else {
            height = chartViewHigth;
        }
        setMeasuredDimension(width, height);
    }

    private void initHeight() {
        //计算X轴文字标签高度
        if (QMUtil.isNotEmpty(listData)) {
            // Measures the name of the entry that VerticalBarChartNameCpt ranks highest.
            float xTabLenth = xYAxisPaint.measureText(Collections.max(listData, new VerticalBarChartNameCpt()).getTypeName());
            // Text rotated 45 degrees spans length·√2/2 vertically; for example, a 100 px name
            // gives 70.71, stored as 70.
            xTabHeight = new BigDecimal(xTabLenth).multiply(new BigDecimal(Math.sqrt(2))).divide(new BigDecimal("2"), 2, BigDecimal.ROUND_HALF_UP).intValue();
        }
        chartViewHigth = (int) (padding + (yCount - 1) * YscaleHeight + marginXy * 2 + xTabHeight + padding);
        dotX = padding + xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData))) + marginXy;

        // The width left after the bars is split into size+1 equal gaps; for example, (1080 - 100
        // - 20 - 5*20) / 6 = 143. An empty list divides by 1.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - listData.size() * barChartWidth) / (listData.size() + 1));
        // Replaces any layout params with screen width × computed height; this assumes a
        // LinearLayout parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth);
        setLayoutParams(layoutParams);
        invalidate();
    }

    /**
     * 画Y
     *
     * @param canvas
     */
    private void drawOrdinate(Canvas canvas) {
        // Labels start at padding, while grid lines run from dotX to the right edge.
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < yCount; i++) {
            // Lines use grey and labels use axisColor, so the color is switched on each pass.
            xYAxisPaint.setColor(Color.parseColor("#999999"));
            canvas.save();
            canvas.drawLine(dotX, dotY - i * YscaleHeight, chartViewWidth - padding, dotY - i * YscaleHeight, xYAxisPaint);
            canvas.restore();

            xYAxisPaint.setColor(axisColor);
            // Step = maxData/5 rounded to two decimals, times i; for example, maxData 10000 gives
            // 0, 2000, …, 10000.
            String xNum = CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal(yCount - 1), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)));
            canvas.save();
            if (flag) {
                xNum = xNum + "%";
            }
            // The label baseline sits on its grid line.
            canvas.drawText(xNum, padding, dotY - i * YscaleHeight, xYAxisPaint);
            canvas.restore();
        }
    }

    /**
     * 画图表
     *
     * @param canvas
     */
    private void drawAbscissaAndChart(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);

        Rect rect = new Rect();
        for (int i = 0; i < listData.size(); i++) {
            VerticalBarChartVo info = listData.get(i);
            xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.save();
            // Rotates -45° about a point just below the axis at the bar's right edge; the
            // right-aligned name ends there and slants down-left, which is the extent that
            // xTabHeight reserves.
            canvas.rotate(-45, dotX + (i + 1) * xScaleWidth + i * barChartWidth + barChartWidth, dotY + marginXy * 2);
            canvas.drawText(info.getTypeName(), dotX + (i + 1) * xScaleWidth + i * barChartWidth + barChartWidth, dotY + marginXy * 2, xYAxisPaint);
            canvas.restore();
            // Must run before the amount label, because it sets rect.top, which that label uses.
            drawBarChart(canvas, info, rect, i);
            //柱状图上方的数值
            xYAxisPaint.setTextAlign(Paint.Align.CENTER);
            String amtText = CommonUtils.dealMoney(info.getAmt());
            // Centred over the bar, marginXy above its top edge.
            canvas.drawText(amtText, dotX + (i + 1) * xScaleWidth + i * barChartWidth + barChartWidth / 2, rect.top - marginXy, xYAxisPaint);
        }
    }


    /**
     * 画每条柱状图
     *
     * @param canvas
     * @param info
     * @param rect
     * @param i
     */
    private void drawBarChart(Canvas canvas, VerticalBarChartVo info, Rect rect, int i) {
        // A y coordinate from getBarHeight; the bar runs from there down to the axis.
        rect.top = getBarHeight(info.getAmt());
        rect.bottom = (int) dotY;
        // Left edge = dotX + (i+1) gaps + i bars; for example, dotX 100, gap 143, width 20 and i=1
        // give 406, and the right edge is 426.
        rect.left = (int) dotX + (i + 1) * xScaleWidth + i * barChartWidth;
        rect.right = (int) (dotX + (i + 1) * xScaleWidth + barChartWidth + i * barChartWidth);

        if (i % 2 == 0) {
            barChartPaint.setColor(barChartColor[0]);
        } else {
            barChartPaint.setColor(barChartColor[1]);
        }
        canvas.drawRect(rect, barChartPaint);
    }

    /**
     * Returns the y of the bar top: (1 - amount/maxData, rounded to 0.01) × plot height + padding
     * + marginXy. With the defaults, 5000 of 10000 gives 0.5*150 + 30 = 105, a 75 px bar above
     * dotY = 180.
     */
    private int getBarHeight(BigDecimal amount) {
        int barHeight = new BigDecimal("1").subtract(amount.divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP))
                .multiply(new BigDecimal((yCount - 1) * YscaleHeight))
                .add(new BigDecimal(padding + marginXy))
                .intValue();
        // Clamping to dotY makes a negative amount a zero-height bar instead of one drawn below
        // the axis.
        return barHeight < dotY ? barHeight : (int) dotY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid is drawn first so the bars paint over its lines.
        drawOrdinate(canvas);
        drawAbscissaAndChart(canvas);
    }
}
