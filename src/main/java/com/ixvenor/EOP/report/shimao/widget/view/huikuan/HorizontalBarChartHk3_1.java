/*
 * Draws one horizontal bar per RecPaymentAdviser, labelled with its advisor name and formatted
 * amount, with each bar's length proportional to its recAmt against the largest amount in the
 * list. The constructors read size attributes, then init(Context) builds the paints and derives
 * the origin and the tick spacing from the screen width. initData copies the list, sets maxData
 * and resizes the view through initHeight, and onDraw then paints every row through drawBarChart
 * and getBarHeight. The paints, the origin and maxData are shared by all the drawing helpers.
 */
package com.ixvenor.EOP.report.shimao.widget.view.huikuan;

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
import com.ixvenor.EOP.report.shimao.model.huikuan.RecPaymentAdviser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * desc   : 水平柱状图
 */

public class HorizontalBarChartHk3_1 extends View {


    private int axisColor = Color.parseColor("#444444");
    /**
     * Only index 0 is read, for every bar.
     */
    private int[] barChartColor = {getResources().getColor(R.color.color_4)
    };
    private float axisSize = 25;
    private float padding = 20;
    private int marginXy = 10;//刻度与文字间距离

    private int xCount = 5;//刻度线标记份数
    private int xScaleWidth;//x轴刻度线间距
    private int YscaleHeight = 30;//y轴刻度线间距
    private int barChartWidth = 20;

    private float dotX, dotY;//x轴坐标点、y轴坐标点
    private Paint xYAxisPaint, barChartPaint;
    private float mDownX, mDownY;//点击的x y轴坐标
    private int touchSlop;
    private int chartViewWidth, chartViewHigth;

    private List<RecPaymentAdviser> listData = new ArrayList<>();

    /**
     * Full-scale amount: bars are sized as a fraction of it. It is 0 only while the list is empty,
     * and 100 when the largest amount is not positive.
     */
    private float maxData = 0;

    private OnChartItemClickListener onChartItemClickListener;


    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public interface OnChartItemClickListener {
        void onItemClick(int position, View view);
    }

    public HorizontalBarChartHk3_1(Context context) {
        this(context, null);
    }

    public HorizontalBarChartHk3_1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be applied before init(Context), because the paint text size, dotX and
     * xScaleWidth are built from axisSize and padding.
     */
    public HorizontalBarChartHk3_1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        //TypedArray:xml文件中设置的自定义属性值
        //Theme.TypedArray:主题中设置的自定义属性值
        //styleable可以拿到 TypedArray，Theme.TypedArray，meta中设置的自定义属性值
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);
        // getIndex returns the attribute's position within R.styleable.HorizontalBarChart, so
        // cases 0 to 3 are that styleable's first four attributes in declaration order; each
        // dimension is truncated to int.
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
            }
        }
        array.recycle();
        init(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP: {
                float moveX = event.getX() - mDownX;
                float moveY = event.getY() - mDownY;
                break;
            }
        }
        return true;
    }

    private int clickStartH = 0;

    /**
     * Fires the listener for row hAcount only if the tap's y lies in that row's band, which is the
     * YscaleHeight gap plus the bar below it. Indexes outside the list return early.
     */
    private void measureClickCell(int hAcount, float mDownY) {
        if (hAcount < 0 || hAcount > listData.size() - 1) {
            return;
        }
        // Example with defaults (30 + 20, dotY 10): row 1 spans y 60 to 110.
        int startY = (int) ((YscaleHeight + barChartWidth) * hAcount + dotY);
        int endY = (int) ((hAcount + 1) * (YscaleHeight + barChartWidth) + dotY);
        if (mDownY >= startY && mDownY <= endY) {
            if (onChartItemClickListener != null) {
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
        barChartPaint.setColor(barChartColor[0]);//定义画笔颜色
        barChartPaint.setAntiAlias(true);//抗锯齿
        barChartPaint.setStyle(Paint.Style.FILL);//实心

        chartViewWidth = CommonUtils.getScreenWidth(context);
        // The origin sits padding + marginXy from the left edge and marginXy from the top.
        dotX = padding + marginXy;
        dotY = marginXy;
        // Two passes keep roughly one eighth of the free width right of the last tick. With a 1080
        // px screen: 1030 / 8 = 128, then (1030 - 128) / 4 = 225, so the axis is 4 * 225 = 900 px
        // long.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 2));
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        clickStartH = (int) dotY;
    }

    /**
     * Replaces the rows with a copy of list; the largest element by the type's natural ordering
     * sets maxData, rounded to 2 decimals. initHeight then resizes and invalidates.
     */
    public void initData(List<RecPaymentAdviser> list) {
        listData.clear();
        listData.addAll(list);
        if (QMUtil.isNotEmpty(listData)) {
            RecPaymentAdviser bean = Collections.max(listData);
            maxData = bean.getRecAmt().setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            maxData = maxData > 0 ? maxData : 100;
        } else {
            maxData = 0;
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
        //高
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = chartViewHigth;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Fixes the view's size through LinearLayout params at screen width by the row-derived height,
     * then requests a redraw.
     */
    private void initHeight() {
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }

    /**
     * 绘制X轴
     *
     * @param canvas
     */
    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);//x轴
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);//文字左对齐
        for (int i = 0; i < xCount; i++) {
            // Tick i shows i / 4 of maxData, rounded to a whole number: maxData 200 gives 0, 50,
            // 100, 150, 200.
            int xNum = new BigDecimal(maxData).divide(new BigDecimal((xCount - 1)), 2, BigDecimal.ROUND_HALF_UP)
                    .multiply(new BigDecimal(i)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText(xNum + "%", xScaleWidth * i + dotX, dotY - marginXy, xYAxisPaint);
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                // Ticks after the first rise 6 px above the axis line.
                canvas.drawLine(dotX + xScaleWidth * i, dotY, dotX + xScaleWidth * i, dotY - 6, xYAxisPaint);
            }
        }
    }


    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);//y轴
        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);//文字右对齐
        for (int i = 0; i < listData.size(); i++) {
            RecPaymentAdviser rs = listData.get(i);
            String name = rs.getAdvisorName();
            // Names are right-aligned to end marginXy left of the axis, one YscaleHeight step
            // apart.
            canvas.drawText(name, dotX - marginXy, dotY + (i + 1) * YscaleHeight, xYAxisPaint);
        }
    }


    private void drawBarChart(Canvas canvas) {
        Rect rect = new Rect();
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            RecPaymentAdviser rs = listData.get(i);
            // Row i's bar fills the bottom barChartWidth of its band: with defaults, row 0 runs
            // from y 40 to 60, and its caption baseline sits at 30.
            rect.top = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY - barChartWidth);
            rect.bottom = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY);
            rect.left = (int) dotX;
            rect.right = getBarHeight(rs.getRecAmt());//动态计算
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rect, barChartPaint);
            xYAxisPaint.setColor(Color.parseColor("#666666"));
            // The caption restates the advisor name before the amount formatted by
            // CommonUtils.dealMoney.
            canvas.drawText(rs.getAdvisorName() + "  " + CommonUtils.dealMoney(rs.getRecAmt()), dotX, rect.top - marginXy, xYAxisPaint);
        }

    }

    //计算柱状长度
    private int getBarHeight(BigDecimal signScale) {
        // The ratio is rounded to 2 decimals before scaling, so lengths move in 1% steps of the
        // axis. Example: 150 of maxData 200 gives 0.75 * 900 + 30 = 705 as the right edge.
        int xLenth = (xCount - 1) * xScaleWidth;
        return signScale.divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(xLenth)).add(new BigDecimal(dotX)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the bars and their captions are painted here.
        drawBarChart(canvas);
    }


}
