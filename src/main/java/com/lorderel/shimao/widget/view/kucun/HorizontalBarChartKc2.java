/*
 * Draws a stacked horizontal bar chart of StockDetail rows, with each item's name printed above
 * its bar rather than beside an axis. Each row is therefore one name line plus one bar. initData
 * copies the data, takes the scale maximum from the highest-ranked item's new plus old amount, and
 * resizes the view. onDraw paints the names, bars and totals. onTouchEvent maps a tap to a row
 * using the same row pitch, YscaleHeight plus barChartWidth, and gives the listener the row index.
 */
package com.lorderel.shimao.widget.view.kucun;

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
import com.lorderel.shimao.model.kucun.StockDetail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * 横向柱状叠加图，名称显示在柱子上方
 *
 */
public class HorizontalBarChartKc2 extends View {

    private Paint barChartPaint;

    private int chartViewHigth;
    private int chartViewWidth;
    private int touchSlop ;

    private int axisColor = Color.parseColor("#444444");
    /**
     * Index 0 fills the new-amount segment, index 1 the old-amount segment appended after it.
     */
    private int barChartColor[] = new int[] { getResources().getColor(R.color.color_4),
            getResources().getColor(R.color.color_1) };
    private float axisSize = 25;
    private float padding = 20;
    private int marginXy = 10;

    private int xCount = 5;
    /**
     * YscaleHeight here is the gap kept for the name line above each bar; the full row pitch is
     * YscaleHeight + barChartWidth.
     */
    private int xScaleWidth, YscaleHeight = 30;

    /**
     * dotX is the left edge of every bar; dotY is the top of row 0.
     */
    private float dotX, dotY ;
    private int barChartWidth = 20;

    private List<StockDetail> listData = new ArrayList<>();
    private float maxData = 0;
    private float mDownX  ;
    private float mDownY  ;
    /**
     * Set to dotY, the top of row 0's band, from which tap rows are counted.
     */
    private int clickStartH = 0;
    private OnChartItemClickListener onChartItemClickListener ;
    /**
     * Shared by names and totals, so drawBarChart sets its colour before each piece of text.
     */
    private Paint xYAxisPaint;// 坐标轴画笔

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public HorizontalBarChartKc2(Context context) {
        this(context, null);
    }

    public HorizontalBarChartKc2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before init because init and the row geometry use padding, YscaleHeight
     * and barChartWidth; each dimension is truncated to int.
     */
    public HorizontalBarChartKc2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyleAttr,
                0);
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.HorizontalBarChart_barChartTextSize) {
                axisSize = (int) ta.getDimension(attr, axisSize);
            } else if (attr == R.styleable.HorizontalBarChart_barChartYscaleHeight) {
                YscaleHeight = (int) ta.getDimension(attr, YscaleHeight);
            } else if (attr == R.styleable.HorizontalBarChart_barChartWidth) {
                barChartWidth = (int) ta.getDimension(attr, barChartWidth);
            } else if (attr == R.styleable.HorizontalBarChart_barChartPandding) {
                padding = (int) ta.getDimension(attr, padding);
            }
        }
        ta.recycle();

        init(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Always returns true so the view keeps the gesture and receives ACTION_UP; a release
        // within touch slop of the press counts as a tap.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mDownX = event.getX();
            mDownY = event.getY();
            break;

        case MotionEvent.ACTION_UP:
            float disX = event.getX() - mDownX;
            float disY = event.getY() - mDownY;
            if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
                // 移动距离在 touchSlop 内才视为点击
                int hAcount = (int) ((mDownY - clickStartH) / (YscaleHeight+barChartWidth));
                if (mDownX > dotX) {
                    measureClickCell(hAcount, mDownY);
                }
            }
            break;
        }

        return true;
    }

    /**
     * Accepts a tap anywhere in the row's full pitch band, name line and bar together: with dotY
     * 10, row 1 spans 60 to 110, so y 75 fires onItemClick(1). A tap above dotY truncates to index
     * 0 but fails this band test.
     */
    private void measureClickCell(int hAcount, float mDownY) {
        if (hAcount < 0 || hAcount > listData.size() - 1) {
            return;
        }

        int top = (int) ((YscaleHeight+barChartWidth) * hAcount + dotY);
        int bottom = (int) ((YscaleHeight+barChartWidth) * (hAcount + 1) + dotY);
        if (mDownY >= top && mDownY <= bottom) {
            // 在当前区域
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
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);

        // Width comes from the screen, not the parent, and is reused for the scale and for the
        // layout params in initHeight.
        chartViewWidth = CommonUtils.getScreenWidth(context);

        // X轴左下角原点
        dotX = padding + marginXy;
        dotY = marginXy;

        // 先估算一个刻度宽度，再扣除该宽度后按刻度数均分
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount -1 ) * 2));
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));
        
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        
        clickStartH = (int) dotY ;
    }

    /**
     * 加载数据
     */
    public void initData(List<StockDetail> list) {
        // The view keeps its own list, so later adds or removes on the caller's list don't show
        // until initData runs again.
        listData.clear();
        listData.addAll(list);

        if (QMUtil.isNotEmpty(listData)){
            // Collections.max uses StockDetail's natural ordering. A non-positive total falls back
            // to 10000 so getBarHeight never divides by zero while rows exist.
            StockDetail maxItem = Collections.max(listData);
            maxData = maxItem.getNewAmt().add(maxItem.getOldAmt()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            maxData = (maxData>0?maxData:10000);// 设置默认值，以供无数据时展示
        }else{
            maxData = 0;
        }

        // 计算高度
        initHeight();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecSize = 0, widthSpecSize = 0;

        // Falls back to the screen width from init when the parent doesn't fix the width.
        if (widthMode == MeasureSpec.EXACTLY) {
            widthSpecSize = widthSize;
        } else {
            widthSpecSize = chartViewWidth;
        }

        chartViewHigth = (int) (listData.size() * YscaleHeight + padding + dotY);
        if (heightMode == MeasureSpec.EXACTLY) {
            heightSpecSize = heightSize;
        } else {
            heightSpecSize = chartViewHigth;
        }
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    /**
     * 计算高度
     */
    private void initHeight() {
        // Each row takes YscaleHeight + barChartWidth: 3 rows with defaults and dotY 10 give 3 *
        // 50 + 20 + 10 = 180 px.
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY );
        // Replaces the view's layout params with this fixed width and height, then redraws.
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }

    /**
     * 横向掉绘制x轴,有刻度值、刻度、刻度线
     */
    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);

        /*** x轴刻度值、刻度、刻度线 ****/

        for (int i = 0; i < xCount; i++) {
            int xNum = new BigDecimal(maxData).divide(new BigDecimal(xCount -1), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i))
                    .setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText(xNum + "%", xScaleWidth * i + dotX, dotY - marginXy, xYAxisPaint);
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                canvas.drawLine(xScaleWidth * i + dotX, dotY, xScaleWidth * i + dotX, dotY - 6, xYAxisPaint);
            }
        }
    }

    /**
     * 绘制条形Y轴
     */
    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);

        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < listData.size(); i++) {
            StockDetail rs = listData.get(i);
            String name = rs.getItemName();
            canvas.drawText(name, dotX - marginXy, (i + 1) * YscaleHeight + dotY, xYAxisPaint);
        }
    }

    private void drawBarChart(Canvas canvas) {
        Rect r = new Rect();
        xYAxisPaint.setColor(Color.parseColor("#888888"));
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            StockDetail curItem = listData.get(i);
            // 先绘制新单据部分
            r.top = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY - barChartWidth);
            r.bottom = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY);
            r.left = (int) dotX;
            // getBarHeight returns an absolute x, so the new segment runs from the origin to it.
            r.right = getBarHeight(curItem.getNewAmt());

            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(r, barChartPaint);

            // 绘制老客户
            r.left = r.right;
            // The old segment starts where the new one ends and adds only its own length, so the
            // two segments stack to the row's total.
            r.right = (int) (r.right + (getBarHeight(curItem.getOldAmt()) - dotX));

            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(r, barChartPaint);
            
            // The name is left-aligned at the bars' left edge, marginXy above the bar's top.
            xYAxisPaint.setColor(Color.parseColor("#666666"));
            canvas.drawText(curItem.getItemName(), dotX, r.top - marginXy, xYAxisPaint);
            
            // 绘制文字
            xYAxisPaint.setColor(Color.parseColor("#888888"));
            // The total is rounded half-up to a whole number, so 1234.5 shows as 1235, and it is
            // drawn right of the bar on the bar's bottom baseline.
            int value = curItem.getNewAmt().add(curItem.getOldAmt()).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText("" + value, r.right + marginXy, r.bottom, xYAxisPaint);

        }
    }

    /**
     * Converts an amount to an x coordinate: its ratio to maxData is rounded to two decimals,
     * scaled to four tick gaps and rounded to pixels. With a 900 px axis, 450 of 1000 gives 0.45
     * and 405 px, returned as dotX + 405. Zero or negative amounts return dotX.
     */
    private int getBarHeight(BigDecimal signScale) {
        int xLenth = (xCount -1 ) * xScaleWidth;// 获取柱状图可展示宽度
        int result = signScale.divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP)
              .multiply(new BigDecimal(xLenth)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        return (int) ((result>0)?(result+dotX):dotX) ;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each row's name, bar and total all come from drawBarChart.
        drawBarChart(canvas);
    }

    /**
     * Receives the tapped row index and this view.
     */
    public interface OnChartItemClickListener{
        void onItemClick(int position, View view);
    }
}
