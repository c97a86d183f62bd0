/*
 * Draws a horizontal stacked bar chart of StockDetail rows, one row per item, with each name to
 * the left of a vertical axis and a value axis with tick labels along the top. initData copies the
 * list, takes the axis maximum from the highest-ranked item's new plus old amount, and resizes the
 * view. onDraw then paints the axes, the names and the two-segment bars from the same origin
 * (dotX, dotY) and row height. onTouchEvent uses that same row geometry to turn a tap into a row
 * index, then reports the row and its name to the registered listener. The constructor must read
 * the XML attributes before init fixes the geometry.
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
 * 横向柱状图，新、旧金额叠加显示
 *
 */
public class HorizontalBarChartKc1_2 extends View {

    /**
     * Fill paint for the bar segments; its colour is switched for each segment from barChartColor.
     */
    private Paint barChartPaint;

    private int chartViewHigth;
    private int chartViewWidth;
    private int touchSlop ;

    private int axisColor = Color.parseColor("#444444");
    /**
     * Index 0 colours the new-amount segment, index 1 the old-amount segment stacked after it.
     */
    private int barChartColor[] = new int[] { getResources().getColor(R.color.color_4),
            getResources().getColor(R.color.color_1) };
    private float axisSize = 25;
    private float padding = 20;
    private int marginXy = 10;

    private int xCount = 5;
    /**
     * xScaleWidth is the pixel gap between value ticks, set in init; YscaleHeight is the pitch of
     * one row, 30 px unless XML overrides it.
     */
    private int xScaleWidth, YscaleHeight = 30;

    /**
     * Shared origin: dotX is the left edge of every bar, dotY the y of the value axis, and rows
     * are laid out below it.
     */
    private float dotX, dotY ;
    /**
     * Thickness of each bar in pixels, not its length.
     */
    private int barChartWidth = 20;

    private List<StockDetail> listData = new ArrayList<>();
    /**
     * Value that maps to the full axis length; initData sets it, and it stays 0 while the list is
     * empty.
     */
    private float maxData = 0;
    private float mDownX  ;
    private float mDownY  ;
    /**
     * Top edge of the first bar, from which a tap's y is converted into a row index.
     */
    private int clickStartH = 0;
    private OnChartItemClickListener onChartItemClickListener ;
    /**
     * Shared by axis, name and total drawing, so each draw method sets colour, stroke and
     * alignment before use.
     */
    private Paint xYAxisPaint;// 坐标轴画笔

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public HorizontalBarChartKc1_2(Context context) {
        this(context, null);
    }

    public HorizontalBarChartKc1_2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before init because init derives the origin and click geometry from
     * axisSize, padding, YscaleHeight and barChartWidth. Each dimension is cast to int, so
     * fractional pixels are dropped.
     */
    public HorizontalBarChartKc1_2(Context context, AttributeSet attrs, int defStyleAttr) {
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

        // Always returns true so the view keeps the gesture and receives ACTION_UP. A release
        // within the system touch slop of the press counts as a tap, and taps left of the vertical
        // axis are ignored.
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
                // Rows are counted from 7 px above each bar, the band's top margin.
                int hAcount = (int) ((mDownY - clickStartH + 7) / YscaleHeight);
                // The int cast truncates toward zero, so a tap less than one row above the first
                // bar's margin still gives index 0. measureClickCell's band check then rejects it.
                if (mDownX > dotX) {
                    measureClickCell(hAcount, mDownY);
                }
            }
            break;
        }

        return true;
    }

    /**
     * Rejects indices outside the list, then accepts the tap only inside the row's bar widened 7
     * px above and 5 px below. Example with dotY 50: clickStartH is 54, and a tap at y 100 gives
     * (100 - 54 + 7) / 30 = 1. Row 1's bar spans 84 to 104, so the band 77 to 109 contains the tap
     * and the listener gets index 1.
     */
    private void measureClickCell(int hAcount, float mDownY) {
        if (hAcount < 0 || hAcount > listData.size() - 1) {
            return;
        }

        int top = (int) (YscaleHeight * (hAcount + 0.8) + dotY - barChartWidth);
        int bottom = (int) (YscaleHeight * (hAcount + 0.8) + dotY);
        if (mDownY >= top - 7 && mDownY <= bottom + 5) {
            // 在当前区域
            if (onChartItemClickListener != null) {
                onChartItemClickListener.onItemClick(hAcount, this, listData.get(hAcount).getItemName());
            }
        }
    }

    private void init(Context context) {
        // Width comes from the screen, not the parent, and is reused for the axis length and for
        // the layout params set in initHeight.
        chartViewWidth = CommonUtils.getScreenWidth(context);

        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);

        // X轴左下角原点
        dotX = padding + xYAxisPaint.measureText("重庆区") + marginXy;
        dotY = padding + xYAxisPaint.measureText("区") + marginXy;

        // 先估算一个刻度宽度，再扣除该宽度后按刻度数均分
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 3 / 2));
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));
        
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        
        // Matches row 0's bar top in drawBarChart, so each later row's bar starts YscaleHeight px
        // further down from here.
        clickStartH = (int) (dotY + YscaleHeight * (0.8) - barChartWidth );
    }

    /**
     * 加载数据
     */
    public void initData(List<StockDetail> list) {
        // The view keeps its own list, so later adds or removes on the caller's list don't show
        // until initData is called again.
        listData.clear();
        listData.addAll(list);
        if (QMUtil.isNotEmpty(listData)){
            // Collections.max uses StockDetail's natural ordering, and the axis maximum is that
            // item's new plus old amount rounded to two decimals. A non-positive total falls back
            // to 10000, so getBarHeight never divides by zero while rows exist.
            StockDetail maxItem = Collections.max(listData);
            maxData = maxItem.getNewAmt().add(maxItem.getOldAmt()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            maxData = (maxData>0?maxData:10000);// 设置默认值，以供无数据时展示
        }else{
            maxData = 0;
        }

        initHeight();
    }

    /**
     * 计算高度
     */
    private void initHeight() {
        // One YscaleHeight per row plus the space above the first row and padding below: 4 rows
        // with dotY 50 and padding 20 give 4 * 30 + 20 + 50 = 190 px.
        chartViewHigth = (int) (listData.size() * YscaleHeight + padding + dotY );
        // Replaces the view's layout params with a fixed screen width and the computed height.
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecSize = 0, widthSpecSize = 0;

        if (widthMode == MeasureSpec.EXACTLY) {
            widthSpecSize = widthSize;
        } else {
            widthSpecSize = chartViewWidth;
        }

        // Same formula as initHeight, used when the parent does not impose an exact height.
        chartViewHigth = (int) (listData.size() * YscaleHeight + padding + dotY);
        if (heightMode == MeasureSpec.EXACTLY) {
            heightSpecSize = heightSize;
        } else {
            heightSpecSize = chartViewHigth;
        }
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    /**
     * 横向掉绘制x轴,有刻度值、刻度、刻度线
     */
    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        // The value axis runs along the top at dotY and ends 2 * padding from the right edge.
        canvas.drawLine(dotX, dotY, chartViewWidth - padding * 2, dotY, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);

        /*** x轴刻度值、刻度、刻度线 ****/
        for (int i = 0; i < xCount; i++) {
            // Tick i is labelled maxData / 4, rounded to two decimals, times i, then formatted by
            // dealMoney. With maxData 8000 the labels are 0, 2000, 4000, 6000 and 8000.
            String xNum = CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal(xCount -1), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)));
            canvas.drawText(xNum, xScaleWidth * i + dotX, dotY - marginXy, xYAxisPaint);
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                // Short 6 px marks rise above the axis; tick 0 gets none because the vertical axis
                // starts there.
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
            // The name's baseline equals its bar's bottom, so right-aligned names line up with
            // their bars.
            canvas.drawText(name, dotX - marginXy, (float) (YscaleHeight * (i + 0.8) + dotY), xYAxisPaint);
        }
    }

    private void drawBarChart(Canvas canvas) {
        // One Rect is reused for both segments of every row.
        Rect r = new Rect();
        xYAxisPaint.setColor(Color.parseColor("#888888"));
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            StockDetail curItem = listData.get(i);
            // 先绘制新单据部分
            r.top = (int) (YscaleHeight * (i + 0.8) + dotY - barChartWidth);
            r.bottom = (int) (YscaleHeight * (i + 0.8) + dotY);
            r.left = (int) dotX;
            // getBarHeight returns an absolute x, so the new segment runs from the origin to it.
            r.right = getBarHeight(curItem.getNewAmt());

            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(r, barChartPaint);

            // 绘制老客户
            r.left = r.right;
            // The old segment starts where the new one ends and adds only its own length,
            // getBarHeight minus dotX, so the two segments stack to the row's total.
            r.right = (int) (r.right + (getBarHeight(curItem.getOldAmt()) - dotX));

            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(r, barChartPaint);
            
            // 绘制文字
            String value = CommonUtils.dealMoney(curItem.getNewAmt().add(curItem.getOldAmt()));
            // The total is drawn just right of the stacked bar, on the bar's bottom baseline.
            canvas.drawText(value, r.right + marginXy, r.bottom, xYAxisPaint);
        }
    }

    /**
     * Converts an amount to an x coordinate: its ratio to maxData is rounded to two decimals,
     * scaled to the four-gap axis length and rounded to whole pixels. With a 796 px axis, 3000 of
     * 8000 gives 0.38 and 302 px, so the result is dotX + 302. Zero or negative amounts return
     * dotX, a zero-length segment, and bars grow in steps of one hundredth of the axis.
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
        // Axes are drawn first so the bars cover the axis line where they meet.
        drawAbscissa(canvas);
        drawOrdinate(canvas);
        drawBarChart(canvas);
    }

    /**
     * Receives the tapped row index, this view and that row's item name.
     */
    public interface OnChartItemClickListener{
        void onItemClick(int position, View view, String firstBreed);
    }
}
