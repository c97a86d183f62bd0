/*
 * Draws a horizontal stacked bar chart of Receivable rows, one per list item, with four segments
 * taken from aging70, aging180, aging365 and agingMore in that order, then their total formatted
 * by CommonUtils.dealMoney. The top axis shows five money labels from 0 to maxData, and row names
 * sit right-aligned left of the vertical axis. initData copies the list, sets maxData from the
 * largest item and resizes the view; onDraw then draws the axis, names and bars with one shared
 * text Paint. Short taps right of the axis notify OnChartItemClickListener with a row index,
 * except in year mode.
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
import com.lorderel.shimao.model.huikuan.Receivable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorizontalBarChartHk1_4 extends View {

    private int axisColor = Color.parseColor("#444444");
    /**
     * Segment colors by order: index 0 for aging70, 1 for aging180, 2 for aging365 and 3 for
     * agingMore.
     */
    private int[] barChartColor = new int[]{
            getResources().getColor(R.color.color_2),
            getResources().getColor(R.color.color_4),
            getResources().getColor(R.color.color_1),
            getResources().getColor(R.color.color_3),
    };
    private float axisSize = 25;//坐标大小
    private float padding = 20; //上、右边padding
    private int marginXy = 10; //坐标与数据间隙
    /**
     * Must stay above 1, because drawAbscissa divides maxData by xCount - 1 as a BigDecimal.
     */
    private int xCount = 5;//x轴刻度数量，当前居中
    private int YscaleHeight = 30;//y轴每个间隔
    /**
     * Vertical thickness of each bar, measured up from the row baseline.
     */
    private int barChartWidth = 20;//图表宽度

    private Paint xYAxisPaint;//xy轴画笔
    private Paint barChartPaint;

    private int chartViewWidth;//视图宽度
    private int chartViewHigth;//视图高度
    private float dotX;//y轴X的坐标
    private float dotY;//x轴Y的坐标
    private int xScaleWidth;// x轴间隔

    private List<Receivable> listData = new ArrayList<>();
    private float maxData = 0;//显示的最大值
    private boolean isYear = false;

    private float mDownX,mDownY;
    private int touchSlop;
    /**
     * Top edge of row 0's bar; tap rows are counted in YscaleHeight steps from here.
     */
    private int clickStartH = 0;
    private OnChartItemClickListener onChartItemClickListener;

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public boolean isYear() {
        return isYear;
    }

    public void setIsYear(boolean isYear) {
        this.isYear = isYear;
    }

    public HorizontalBarChartHk1_4(Context context) {
        this(context, null);
    }

    public HorizontalBarChartHk1_4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalBarChartHk1_4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);
        int n = a.getIndexCount();

        // Only attributes present in the XML are visited, so absent ones keep their defaults;
        // dimensions are truncated to int.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if(attr == R.styleable.HorizontalBarChart_barChartTextSize) {
                axisSize = (int) a.getDimension(attr, axisSize);
            } else if(attr == R.styleable.HorizontalBarChart_barChartYscaleHeight) {
                YscaleHeight = (int) a.getDimension(attr, YscaleHeight);
            } else if(attr == R.styleable.HorizontalBarChart_barChartWidth) {
                barChartWidth = (int) a.getDimension(attr, barChartWidth);
            } else if(attr == R.styleable.HorizontalBarChart_barChartPandding) {
                padding = (int) a.getDimension(attr, padding);
            }

        }
        a.recycle();

        // Must follow the attribute loop, since paint size and all geometry derive from those
        // values.
        init(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float disX = event.getX() - mDownX;
                float disY = event.getY() - mDownY;

                // With dotY 50, YscaleHeight 40 and barChartWidth 24, clickStartH is 58, so a down
                // at y 140 gives row (140 - 58) / 40 = 2, truncated.
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
                    /**计算点击的坐标*/
                    int hAcount = (int) ((mDownY - clickStartH) / YscaleHeight);
                    //点击"地区" 名称无响应
                    if ( !isYear() && mDownX > dotX){
                        // Row clicks are ignored in year mode and on the names left of dotX.
                        measureClickCell(hAcount, mDownY);
                    }
                }
                break;
        }
        // Consuming ACTION_DOWN is what keeps the ACTION_UP coming to this view.
        return true; //防止走onClick
    }

    private void measureClickCell(int choosePosition,float downY) {

        if (choosePosition < 0 || choosePosition > listData.size() - 1 ) return;

        int top = (int) ((choosePosition + 0.8) * YscaleHeight + dotY - barChartWidth);
        int bottom = (int) ((choosePosition + 0.8) * YscaleHeight + dotY);

        // Row 2 in the example spans 138 to 162, so with the 7 px and 5 px tolerances y 131 to 167
        // fires the listener.
        if (downY >= (top - 7) && downY <= (bottom +5)){
            if (onChartItemClickListener != null) {
                onChartItemClickListener.onItemClick(choosePosition, this);
            }
        }
    }

    private void init(Context context) {

        /**视图宽度*/
        chartViewWidth = CommonUtils.getScreenWidth(context);

        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);

        // Names wider than the three-character sample extend further left into the padding.
        dotX = padding + xYAxisPaint.measureText("重庆区") + marginXy;

        // One character's advance width stands in for the text height of the top axis band.
        dotY = padding + xYAxisPaint.measureText("区") + marginXy;

        //x轴刻度间隔 基于居中
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((((xCount - 1) * 3 / 2))));
        // (xCount - 1) * 3 / 2 is 6 in integer arithmetic, so the first pass reserves one sixth of
        // W = chartViewWidth - dotX - padding; W 720 gives 120, then 600 / 4 = 150 per interval.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Uses the same 0.8 row offset as drawBarChart.
        clickStartH = (int) (dotY + 0.8 * YscaleHeight - barChartWidth);
    }

    /**
     * 加载数据
     */
    public void initData(List<Receivable> list,Boolean isYear) {

        // The Boolean is unboxed here, so passing null throws NullPointerException.
        this.isYear = isYear;
        listData.clear();
        listData.addAll(list);
        if (QMUtil.isNotEmpty(listData)){
            // Collections.max uses Receivable's natural ordering. The chosen item's four aging
            // amounts are summed and rounded to two decimals, and a non-positive total falls back
            // to 10000.
            Receivable m = Collections.max(listData);
            this.maxData = m.getAging70().add(m.getAging180().add(m.getAging365().add(m.getAgingMore()))).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
            maxData = maxData > 0 ? maxData : 10000;
        }else {
            maxData = 0;
        }

        initHeight();

    }

    //初始化 视图高度
    private void initHeight() {
        chartViewHigth = (int) (listData.size() * YscaleHeight + padding + dotY);
        // Width is fixed at the screen width; setLayoutParams requests a new layout before
        // invalidate redraws.
        LinearLayout.LayoutParams barLy = new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth);
        setLayoutParams(barLy);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int desireddHeight;
        int desireddWidth;
        // EXACTLY 时直接使用给定尺寸，否则使用默认宽高
        if (widthModel == MeasureSpec.EXACTLY) {
            desireddWidth = widthSize;
        } else {
            desireddWidth = chartViewWidth;
        }
        // Height is one YscaleHeight per row plus dotY above and padding below.
        chartViewHigth = (int) (listData.size() * YscaleHeight + padding + dotY);
        if (heightModel == MeasureSpec.EXACTLY) {
            desireddHeight = heightSize;
        } else {
            desireddHeight = chartViewHigth;
        }

        setMeasuredDimension(desireddWidth, desireddHeight);
    }

    //绘制X轴
    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        //X轴
        canvas.drawLine(dotX, dotY, chartViewWidth - padding * 2, dotY, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < xCount; i++) {
            // maxData / (xCount - 1) is rounded to two decimals and multiplied by i: maxData 10000
            // gives 0, 2500.00, 5000.00, 7500.00 and 10000.00 before formatting.
            String v = CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal(xCount - 1), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)));
            canvas.drawText(v, dotX + xScaleWidth * i, dotY - marginXy, xYAxisPaint);
            if (i > 0) {
                // The width stays 2 after the loop until drawOrdinate resets it.
                xYAxisPaint.setStrokeWidth(2);
                canvas.drawLine(dotX + xScaleWidth * i, dotY, dotX + xScaleWidth * i, dotY - 6, xYAxisPaint);

            }
        }
    }

    //绘制Y轴
    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        // Runs from dotY down to padding above the computed height.
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);

        Receivable r;
        String name = "";
        for (int i = 0; i < listData.size(); i++) {
            r = listData.get(i);
            name = r.getItemName();
            if (isYear){
                // In year mode each item name gets a month suffix.
                name += "月份";
            }
            canvas.drawText(name, dotX - marginXy, (float) ((i + 0.8) * YscaleHeight + dotY), xYAxisPaint);
        }

    }

    //绘制图表
    private void drawBarChart(Canvas canvas) {
        Receivable r;
        Rect rect = new Rect();
        xYAxisPaint.setColor(Color.parseColor("#888888"));
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            //构造矩形
            r = listData.get(i);
            // Row i's bar bottom sits 0.8 of a row below dotY + i * YscaleHeight, with the top
            // barChartWidth above it.
            rect.top = (int) ((i + 0.8) * YscaleHeight + dotY - barChartWidth);
            rect.bottom = (int) ((i + 0.8) * YscaleHeight + dotY);
            rect.left = (int) dotX;
            // getBarHeight returns an x coordinate, so the first segment starts at dotX.
            rect.right = getBarHeight(r.getAging70());
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rect, barChartPaint);

            rect.left = rect.right;
            // Each later segment adds its own scaled length, end minus dotX, after the previous
            // one; a non-positive amount gives a zero-width segment.
            rect.right = (int)(rect.right + (getBarHeight(r.getAging180()) - dotX));
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(rect, barChartPaint);

            rect.left = rect.right;
            rect.right = (int)(rect.right + (getBarHeight(r.getAging365()) - dotX));
            barChartPaint.setColor(barChartColor[2]);
            canvas.drawRect(rect, barChartPaint);

            rect.left = rect.right;
            rect.right = (int)(rect.right + (getBarHeight(r.getAgingMore()) - dotX));
            barChartPaint.setColor(barChartColor[3]);

            canvas.drawRect(rect, barChartPaint);


            // The total is drawn marginXy right of the last segment's end, in grey left-aligned
            // text.
            canvas.drawText(CommonUtils.dealMoney(r.getAging70().add(r.getAging180().add(r.getAging365().add(r.getAgingMore())))), rect.right + marginXy, (float) ((i + 0.8) * YscaleHeight + dotY), xYAxisPaint);
        }
    }

    /**
     * 计算柱条右端的X坐标
     */
    private int getBarHeight(BigDecimal r) {
        int m = (xCount - 1) * xScaleWidth;
        // The ratio to maxData is rounded to two decimals before scaling to the span m: maxData
        // 10000 and span 600 turn 2500 into dotX + 150, while 30 rounds to 0.00 and gives no
        // visible segment.
        int height = r.divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(m)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        if (height > 0) {
            return (int) (height + dotX);
        } else {
            return (int) (0 + dotX);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each draw method sets the color, stroke and alignment it needs on the shared
        // xYAxisPaint.
        drawAbscissa(canvas);
        drawOrdinate(canvas);
        drawBarChart(canvas);
    }


    public interface OnChartItemClickListener{
        /**
         * choosePosition is the row's index in the list passed to initData.
         */
        void onItemClick(int choosePosition, View v);
    }
}
