/*
 * Draws a horizontal bar chart with one row per SupplyPlan. A value scale runs along the top and
 * row names sit left of a vertical axis. Each row gets a stacked bar of normal and delayed amounts
 * with their total printed after it, and a thinner bar beneath it for the modified plan amount.
 * init fixes the geometry from the screen width and text size; initData copies the list, takes the
 * scale maximum from it and resizes the view to the row count; onDraw then paints the axis, the
 * names and the bars in that order. Taps resolve to a row index from the touch-down position and
 * go to an OnChartItemClickListener.
 */
package com.ixvenor.EOP.report.shimao.widget.view.gonghuo;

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
import com.ixvenor.EOP.report.shimao.model.gonghuo.SupplyPlan;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 横向柱状图
 * */
public class HorizontalBarChartGh1_2 extends View {
    private int chartViewWidth;
    private int chartViewHigth;
    private int axisColor = Color.parseColor("#444444");
    /**
     * Colors for the normal, delayed and modified-plan bars, read in drawBarChart by index 0, 1
     * and 2. getResources works here because field initializers run after the View superclass
     * constructor.
     */
    private int[] barChartColor = new int[]{getResources().getColor(R.color.color_4), getResources().getColor(R.color.color_1), getResources().getColor(R.color.color_2)};
    private Paint xYAxisPaint;
    private Paint barChartPaint;
    private float axisSize = 25;
    private float padding = 20;
    private int marginXy = 10;
    private int xCount = 5;
    /**
     * Rows are YscaleHeight + barChartWidth / 2 apart, using the integer half; with defaults that
     * is 30 + 10 = 40 pixels.
     */
    private int YscaleHeight = 30;
    private int barChartWidth = 20;

    private List<SupplyPlan> listData = new ArrayList<>();
    private float dotX;
    private float dotY;
    /**
     * Scale maximum set by initData: 0 when the list is empty, otherwise positive, which
     * getBarHeight relies on as a divisor.
     */
    private float maxData = 0;
    private int xScaleWidth;
    //点击事件相关
    private OnChartItemClickListener onChartItemClickListener;
    /**
     * Top of the first row band; init sets it to dotY.
     */
    private int clickStartH = 0;
    private int touchSlop;
    private float mDownX;
    private float mDownY;

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public HorizontalBarChartGh1_2(Context context) {
        this(context, null);
    }

    public HorizontalBarChartGh1_2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalBarChartGh1_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化自定义属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.HorizontalBarChart, defStyleAttr, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            // Indexes 0 to 3 of the HorizontalBarChart styleable are read and truncated to whole
            // pixels, and other indexes keep their defaults. These values feed init, which runs
            // after this loop.
            switch (attr) {
                case 0:
                    axisSize = (int) typedArray.getDimension(attr, axisSize);
                    break;
                case 1:
                    YscaleHeight = (int) typedArray.getDimension(attr, YscaleHeight);
                    break;
                case 2:
                    barChartWidth = (int) typedArray.getDimension(attr, barChartWidth);
                    break;
                case 3:
                    padding = (int) typedArray.getDimension(attr, padding);
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();

        init(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so the view keeps receiving the gesture through ACTION_UP.
        // A click is a down and an up closer than touchSlop on both axes.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float disX = event.getX() - mDownX;
                float disY = event.getY() - mDownY;
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
                    // Row index from the down position, with rows YscaleHeight + barChartWidth / 2
                    // apart below clickStartH.
                    int hAcount = (int) ((mDownY - clickStartH) / (YscaleHeight + barChartWidth / 2));
                    // Taps on the name column, left of the vertical axis, are ignored.
                    if (mDownX > dotX) {
                        measureClickCell(hAcount, mDownY);//计算点击事件
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void measureClickCell(int hAcount, float mDownY) {
        if (hAcount < 0 || hAcount > listData.size() - 1) {
            return;
        }
        // Casting truncates toward zero, so a tap less than one row pitch above dotY also gives
        // index 0. This band check then rejects it because mDownY is less than top.
        int top = (int) ((YscaleHeight + barChartWidth / 2) * hAcount + dotY);
        int bottom = (int) ((hAcount + 1) * (YscaleHeight + barChartWidth / 2) + dotY);
        if (mDownY >= top && mDownY <= bottom) {
            if (onChartItemClickListener != null)
                onChartItemClickListener.onItemClick(hAcount, this);
        }
    }

    private void init(Context context) {
        // The width is the full screen width, whatever the parent offers.
        chartViewWidth = CommonUtils.getScreenWidth(context);

        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);

        // The axis origin leaves room for a three-character name measured with the axis paint.
        // dotY reuses the width of one character as the height of the scale labels above the axis.
        dotX = padding + xYAxisPaint.measureText("重庆区") + marginXy;
        dotY = padding + xYAxisPaint.measureText("区") + marginXy;

        // (xCount - 1) * 3 / 2 is the integer 6, so a sixth of the span right of dotX is held back
        // for value text and the rest is split into four gaps. For example, screen 1080, dotX 100
        // and padding 20 give a span of 960, a reserve of 160, a spacing of 200 and an axis length
        // of 800.
        xScaleWidth = (int)((chartViewWidth - dotX - padding) / ((xCount - 1) * 3 / 2));//预留出的轴长
        xScaleWidth = (int)((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));//横向轴X刻度间隔

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clickStartH = (int) dotY;
    }

    /**
     * Copies the list, so later additions or removals in the caller's list do not reach the chart
     * until initData is called again.
     */
    public void initData(List<SupplyPlan> list) {
        this.listData.clear();
        this.listData.addAll(list);

        if (QMUtil.isNotEmpty(listData)) {
            // Takes the row that is largest by SupplyPlan's natural ordering; its getMaxAmt
            // becomes the scale maximum.
            SupplyPlan maxData = Collections.max(listData);
            this.maxData = maxData.getMaxAmt().floatValue();
            this.maxData = this.maxData > 0 ? this.maxData : 10000;//最大值不大于0时默认为1万
        } else {
            this.maxData = 0;
        }
        initHeight();
    }

    private void initHeight() {
        // Height is rows times row pitch plus padding plus dotY; for example, 3 rows at pitch 40
        // with dotY 50 and padding 20 give 190.
        chartViewHigth = (int) (listData.size()
                * (YscaleHeight + barChartWidth/2) + padding + dotY);
        // Replaces the layout params with LinearLayout params sized to the screen width and the
        // computed height, so the size change takes effect at the next layout.
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthModal = MeasureSpec.getMode(widthMeasureSpec);
        int heightModal = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthModal == MeasureSpec.EXACTLY ? specSizeWidth
                : chartViewWidth;

        // Recomputed on every measure, so the vertical axis drawn by drawOrdinate follows the
        // current row count.
        chartViewHigth = (int) (listData.size()
                * (YscaleHeight + barChartWidth / 2) + padding + dotY);
        int height = heightModal == MeasureSpec.EXACTLY ? specSizeHeight
                : chartViewHigth;
        setMeasuredDimension(width, height);
    }

    //绘制轴
    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1);
        // Color and stroke are reset on each pass because drawBarChart leaves the shared paint
        // grey.
        xYAxisPaint.setColor(axisColor);
        //绘制轴线和标尺及刻度系数
        canvas.drawLine(dotX, dotY, chartViewWidth - padding * 2, dotY, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < xCount; i++) {
            // The tick step is maxData / 4 rounded to two decimals; for example, 10000 gives 0,
            // 2500 and so on up to 10000. Each label starts at its tick and sits marginXy above
            // the axis.
            String xNum = CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal(xCount - 1), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)));
            canvas.drawText(xNum, xScaleWidth * i + dotX, dotY - marginXy, xYAxisPaint);

            // Ticks point 6 pixels upward from the axis; there is none at the origin, where the
            // vertical axis starts.
            if (i > 0) {//绘制标尺
                xYAxisPaint.setStrokeWidth(2);
                canvas.drawLine(xScaleWidth * i + dotX, dotY, xScaleWidth * i + dotX, dotY - 6, xYAxisPaint);
            }
        }
    }

    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding , xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < listData.size(); i++) {
            SupplyPlan supplyPlan = listData.get(i);
            // Names are right-aligned against the axis with their baseline at 0.8 of the row
            // pitch, the same line as the bottom edge of the row's main bar.
            canvas.drawText(supplyPlan.getItemName(), dotX - marginXy, (float) ((i + 0.8) * (YscaleHeight + barChartWidth/2)+ dotY), xYAxisPaint);
        }
    }

    //绘制图形
    private void drawBarChart(Canvas canvas) {
        Rect rect = new Rect();
        xYAxisPaint.setColor(Color.parseColor("#888888"));//数值字体颜色
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            SupplyPlan supplyPlan = listData.get(i);
            // The main bar spans barChartWidth upward from that baseline; with pitch 40 and
            // barChartWidth 20, row 0 runs from dotY + 12 to dotY + 32.
            rect.top = (int)((i + 0.8) * (YscaleHeight + barChartWidth/2)+ dotY - barChartWidth);
            rect.bottom = (int)((i + 0.8) * (YscaleHeight + barChartWidth/2)+ dotY );
            rect.left = (int)dotX;
            rect.right = getBarHeight(supplyPlan.getNormalAmt());
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rect,barChartPaint);

            rect.left = rect.right ;
            // getBarHeight includes the dotX offset, so subtracting dotX turns the delayed amount
            // into a length appended after the normal segment.
            rect.right += getBarHeight(supplyPlan.getDelayAmt()) - dotX;
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(rect,barChartPaint);
            // The total of the normal and delayed amounts, printed just past the end of the
            // stacked bar in the grey value color.
            canvas.drawText(CommonUtils.dealMoney(supplyPlan.getNormalAmt().add(supplyPlan.getDelayAmt())), rect.right + marginXy, rect.bottom - 2, xYAxisPaint);

            rect.left = (int)dotX;
            rect.right = getBarHeight(supplyPlan.getModifyPlanAmt());
            // The thinner bar starts 2 pixels below the main bar and ends barChartWidth / 2 below
            // its bottom, so it is barChartWidth / 2 - 2 tall, which is 8 pixels with defaults.
            rect.top = rect.bottom + 2;
            rect.bottom += barChartWidth/2;
            barChartPaint.setColor(barChartColor[2]);
            canvas.drawRect(rect,barChartPaint);
        }
    }

    /**
     * 获取柱形图右端的横坐标
     */
    private int getBarHeight(BigDecimal signScale) {
        int xLenth = (xCount - 1) * xScaleWidth;//X轴绘图区长度
        // The ratio to maxData is rounded to two decimals, so lengths move in steps of 1% of the
        // axis. For example, 2500 of 10000 gives 0.25 * 800 = 200, returned as 300 with dotX 100.
        int result = signScale.divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(xLenth)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // Zero or negative lengths collapse onto the axis itself.
        result = (int) (result > 0 ? result + dotX : dotX);//长度加上轴起点坐标
        return result;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAbscissa(canvas);
        drawOrdinate(canvas);
        drawBarChart(canvas);
    }

    /**
     * Receives the zero-based row index within the list passed to initData, together with this
     * view.
     */
    public interface OnChartItemClickListener {
        void onItemClick(int itemPosition, View view);
    }


}
