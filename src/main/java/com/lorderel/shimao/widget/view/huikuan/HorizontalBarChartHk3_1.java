/*
 * Draws one horizontal bar per RecPaymentAdviser, stacked top to bottom. Each bar's length is
 * proportional to its getRecAmt value against the largest amount in the list, and the adviser name
 * and formatted amount are printed just above it. initData copies the list and derives maxData,
 * then initHeight resizes the view through new layout params and requests a redraw; onDraw then
 * runs drawBarChart. The geometry shares dotX, dotY and xScaleWidth, which init computes once from
 * the screen width, so the constructor must finish reading attributes before init runs. Each row
 * takes YscaleHeight + barChartWidth pixels: label space above, then the bar.
 */
package com.lorderel.shimao.widget.view.huikuan;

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
import com.lorderel.shimao.model.huikuan.RecPaymentAdviser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 直方图
 */
public class HorizontalBarChartHk3_1 extends View {
    //x,y轴上要显示的文字颜色
    private int axisColor = Color.parseColor("#444444");
    //条形图颜色
    private int[] barChartColor = {getResources().getColor(R.color.color_4)};
    // 坐标轴上的文字尺寸
    private float axisSize = 25;
    /**
     * Outer margin in pixels, used left of the y labels, right of the axis and below the last row.
     */
    private float padding = 20;
    //y轴文字距离y轴之间的距离
    private int marginXy = 10;
    /**
     * Number of x-axis tick labels; 5 labels give 4 equal intervals across the axis.
     */
    private int xCount = 5;
    /**
     * Pixel height reserved above each bar for its text; added to barChartWidth it gives the row
     * pitch.
     */
    private int YscaleHeight = 30;
    /**
     * Bar thickness in pixels, measured vertically since the bars run horizontally.
     */
    private int barChartWidth = 20;
    //X轴每个刻度的宽度
    private int xScaleWidth;
    //控件实际高度，宽度
    private int chartViewHigth, chartViewWidth;
    /**
     * Owned copy refilled by initData; the caller's list itself is not kept.
     */
    private List<RecPaymentAdviser> listData = new ArrayList<RecPaymentAdviser>();
    //画x轴y轴的画笔
    private Paint xYAxisPaint;
    //画条形图的画笔
    private Paint barChartPaint;
    //xy轴踞原点的距离
    private float dotX, dotY;
    //记录touchSlop, 是系统所能识别出的被认为是滑动的最小距离
    private int touchSlop;
    /**
     * Touch-down position recorded in onTouchEvent.
     */
    private float mDownX;
    private float mDownY;

    private OnChartItemClickListener onChartItemClickListener;
    /**
     * Full-scale amount that maps to the whole axis length; it is 0 only while the list is empty.
     */
    private float maxData = 0;
    private int clickStartH = 0;//点击开始高度


    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public HorizontalBarChartHk3_1(Context context) {
        this(context, null);
    }

    public HorizontalBarChartHk3_1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Dimension attributes arrive in pixels and are truncated to int. Attributes absent from the
     * XML are never visited by the index loop, so their field defaults stay.
     */
    public HorizontalBarChartHk3_1(Context context, AttributeSet attrs, int defStyleAttr) {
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
            }
        }
        typedArray.recycle();

        // init uses axisSize and padding, so it must follow the attribute loop.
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
                float moveDistanceX = event.getX() - mDownX;
                float moveDistanceY = event.getY() - mDownY;
                break;
        }
        // Returning true for every action consumes ACTION_DOWN, which Android requires for the
        // view to receive the rest of the gesture.
        return true;
    }

    /**
     * 点击事件监听
     *
     * @param hAcount
     * @param mDownY
     */
    private void measureClickCell(int hAcount, float mDownY) {
        // Out-of-range rows are ignored, which includes every index when the list is empty.
        if (hAcount < 0 || hAcount > listData.size() - 1) {
            return;
        }
        // With the default pitch of 50 and dotY 10, row 1 spans y 60..110, so a touch at y 75
        // fires onItemClick(1, this). Both ends are inclusive, so a y on a boundary matches two
        // adjacent rows.
        int top = (int) ((YscaleHeight + barChartWidth) * hAcount + dotY);
        int bottom = (int) ((YscaleHeight + barChartWidth) * (hAcount + 1) + dotY);
        if (mDownY >= top && mDownY <= bottom) {
            if (onChartItemClickListener != null) {
                onChartItemClickListener.onItemClick(hAcount, this);
            }
        }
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
        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);
        // Width comes from the screen, not from measurement, so all x geometry assumes a
        // full-width view.
        chartViewWidth = CommonUtils.getScreenWidth(context);
        dotX = padding + marginXy;
        dotY = marginXy;
        //算出x轴每个刻度的宽度
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 2));
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clickStartH = (int) dotY;
    }

    /**
     * Collections.max uses RecPaymentAdviser's natural ordering, and the winner's amount is
     * rounded to two decimals. A non-positive maximum falls back to 100, so a non-empty list
     * always gives getBarHeight a positive divisor.
     */
    public void initData(List<RecPaymentAdviser> list) {
        listData.clear();
        listData.addAll(list);
        if (QMUtil.isNotEmpty(listData)) {
            RecPaymentAdviser ms = Collections.max(listData);
            maxData = ms.getRecAmt().setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            maxData = maxData > 0 ? maxData : 100f;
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

        int width;
        int height;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = chartViewWidth;
        }
        // When the height is not fixed, this counts YscaleHeight + barChartWidth per row, as
        // initHeight does for the layout params' exact height.
        chartViewHigth = (int) (padding + dotY + listData.size() * (YscaleHeight + barChartWidth));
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
        // Example: padding 20 and dotY 10, plus three rows of 30 + 20, give 20 + 10 + 150 = 180
        // px.
        chartViewHigth = (int) (padding + dotY + listData.size() * (YscaleHeight + barChartWidth));
        // setLayoutParams requests a new layout pass with this width and height before the redraw.
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }

    /**
     * 画X轴
     *
     * @param canvas
     */
    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        //画坐标系
        canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);
        int xNum;
        //画刻度
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < xCount; i++) {
            // Tick value is maxData/(xCount-1) to two decimals, times i, rounded to an int. For
            // example, maxData 1000 gives 0, 250, 500, 750 and 1000, each drawn with a % suffix.
            xNum = new BigDecimal(maxData).divide(new BigDecimal((xCount - 1)), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText(xNum + "%", dotX + xScaleWidth * i, dotY - marginXy, xYAxisPaint);
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                //刻度
                canvas.drawLine(dotX + xScaleWidth * i, dotY, dotX + xScaleWidth * i, dotY - 6, xYAxisPaint);
            }
        }
    }

    /**
     * 画Y轴
     *
     * @param canvas
     */
    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);

        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);
        //画刻度
        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < listData.size(); i++) {
            RecPaymentAdviser rs = listData.get(i);
            String name = rs.getAdvisorName();
            // Names are right-aligned to end marginXy left of the axis, with baselines stepping by
            // YscaleHeight rather than by the full row pitch.
            canvas.drawText(name, dotX - marginXy, (i + 1) * YscaleHeight + dotY, xYAxisPaint);
        }
    }

    /**
     * 画条形图
     *
     * @param canvas
     */
    private void drawBarChart(Canvas canvas) {
        Rect rect = new Rect();
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            RecPaymentAdviser rs = listData.get(i);
            // With pitch 50 and dotY 10, row 0's bar spans y 40..60 and its label baseline sits at
            // 30, inside the YscaleHeight band above the bar.
            rect.top = (int) ((YscaleHeight + barChartWidth) * (i + 1) + dotY - barChartWidth);
            rect.bottom = (int) ((YscaleHeight + barChartWidth) * (i + 1) + dotY);
            rect.left = (int) dotX;
            // getBarHeight returns an absolute x, so an amount below zero yields a right edge left
            // of dotX.
            rect.right = getBarHeight(rs.getRecAmt());
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rect, barChartPaint);
            xYAxisPaint.setColor(Color.parseColor("#666666"));
            canvas.drawText(rs.getAdvisorName() + "  " + CommonUtils.dealMoney(rs.getRecAmt()), dotX, rect.top - marginXy, xYAxisPaint);
        }
    }

    /**
     * 算出条形图右端的x坐标
     *
     * @param signScale
     * @return
     */
    private int getBarHeight(BigDecimal signScale) {
        // The ratio amount/maxData is rounded to two decimals first, so bar length moves in steps
        // of 1% of the axis. For example, 500 of 1000 gives 0.50 × 900 + 30 = 480.
        int xLenth = (xCount - 1) * xScaleWidth;
        return signScale.divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth)).add(new BigDecimal(dotX)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBarChart(canvas);
    }

    /**
     * 条形图点击事件
     */
    public interface OnChartItemClickListener {
        /**
         * Receives the row index and the chart view itself.
         */
        void onItemClick(int position, View view);
    }
}
