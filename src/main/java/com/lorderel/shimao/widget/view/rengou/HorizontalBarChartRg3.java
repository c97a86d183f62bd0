/*
 * Draws a horizontal bar chart with one single-colored bar per SubscribeSum, its length set by
 * getAmt relative to the largest amount, with the item name above the bar and the formatted amount
 * to its right. The constructor reads size attributes before init computes the origin and a tick
 * spacing derived from the screen width. initData copies the list, sets maxData and resizes the
 * view; onDraw then paints the bars. Row geometry is one formula shared by drawing, measuring and
 * tapping, so a tap within the touch slop maps to the row index passed to the listener.
 */
package com.lorderel.shimao.widget.view.rengou;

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
import com.lorderel.shimao.model.rengou.SubscribeSum;
import com.lorderel.shimao.model.rengou.SubscribeSumAmtCpt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorizontalBarChartRg3 extends View {

    private int axisColor = Color.parseColor("#444444");
    /**
     * Only index 0 colors the bars below; every row uses the same color.
     */
    private int []barChartColor = {getResources().getColor(R.color.color_4), getResources().getColor(R.color.color_3),  getResources().getColor(R.color.color_1)};
    private int chartViewWidth;//view的宽
    private int chartViewHigth;//view的高
    private float axisSize = 25;
    private float padding = 20;//外围padding
    private int marginXy = 10;
    private int xScaleWidth;
    private Paint xYAxisPaint, barChartPaint;
    private float dotX, dotY;// 表示原点坐标
    private int xCount = 5;
    private List<SubscribeSum> listData = new ArrayList<>();
    /**
     * Scale maximum for getBarHeight, kept above zero by initData with 100 as the fallback.
     */
    private float maxData = 0f;

    private float mDownX;
    private float mDownY;
    private int touchSlop;//跟随手指，并到达或超出边界的最小距离
    private OnChartItemClickListener onChartItemClickListener;
    private int YscaleHeight = 30;
    private int barChartWidth = 20;
    private int clickStartH = 0;//y轴点击最小值

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public interface OnChartItemClickListener {

        /**
         * number is the zero-based row in the list given to initData, and item is this chart view.
         */
        void onItemClick(int number, View item);

    }


    public HorizontalBarChartRg3(Context context) {
        this(context, null);
    }

    public HorizontalBarChartRg3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalBarChartRg3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes missing from the layout are not visited, so their fields keep their defaults;
        // values are cast to int.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyle, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.HorizontalBarChart_barChartTextSize:
                    //获取标注正常字体大小sp。
                    axisSize = (int) typedArray.getDimension(attr, axisSize);
                    break;
                case R.styleable.HorizontalBarChart_barChartYscaleHeight:
                    YscaleHeight = (int) typedArray.getDimension(attr, YscaleHeight);
                    break;
                case R.styleable.HorizontalBarChart_barChartWidth:
                    barChartWidth = (int) typedArray.getDimension(attr, barChartWidth);
                    break;
                case R.styleable.HorizontalBarChart_barChartPandding:
                    padding = (int) typedArray.getDimension(attr, padding);
                    break;
            }
        }
        typedArray.recycle();

        // Runs after the attribute loop so padding and axisSize from XML reach the origin, tick
        // spacing and text size.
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
                float moveX = event.getX() - mDownX;
                float moveY = event.getY() - mDownY;
                if (Math.abs(moveX) < touchSlop && Math.abs(moveY) < touchSlop) {
                    // The row is the distance below dotY divided by the row height, truncated:
                    // rows 50 tall with dotY 10 put y 62 in row 1.
                    int hAcount = (int) ((mDownY - clickStartH) / (YscaleHeight + barChartWidth));
                    if (mDownX > dotX) {
                       measureClickCell(hAcount, mDownY);
                }
            }

        }
        // Claiming every event, including the initial DOWN, is what lets the UP arrive here for
        // the tap test.
        return true;

    }

    private void measureClickCell(final int hAcount, float ypx) {
        // Indexes at or past the row count come from presses below the last bar and report
        // nothing.
        if (hAcount < 0 || hAcount > listData.size() - 1) {
            return;
        }

        //点击每条记录坐标范围
        int topY = (int) ((hAcount * (YscaleHeight + barChartWidth)) + dotY) ;
        int bottomY = (int) (((hAcount + 1) * (YscaleHeight + barChartWidth) + dotY));

        // Rejects presses slightly above dotY, whose negative quotient truncates to row 0 but lies
        // above its top edge.
        if (ypx >= topY && ypx <= bottomY) {
            if (null != onChartItemClickListener) {
                onChartItemClickListener.onItemClick(hAcount, HorizontalBarChartRg3.this);
            }
        }
    }

    private void init(Context context) {
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);// 抗锯齿
        xYAxisPaint.setTextSize(axisSize);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);

        barChartPaint.setStyle(Paint.Style.FILL);

        chartViewWidth = CommonUtils.getScreenWidth(context);

        dotX = padding + marginXy;
        dotY = marginXy;
        // Two passes leave about half a tick to the right of the last tick; a 1080 screen width
        // with the default padding gives ticks 225 apart.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount -1) * 2));
        //横坐标离最右边宽度保持1/2高
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));//X刻度宽/高

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clickStartH = (int) dotY;

    }

    public void initData(List<SubscribeSum> list) {
        listData.clear();
        listData.addAll(list);

        // Skipping Collections.max on an empty list matters, since it throws
        // NoSuchElementException on an empty collection.
        if (QMUtil.isNotEmpty(listData)){
            // The largest amount keeps its fraction. A result of zero or less falls
            // back to 100, so getBarHeight never divides by zero.
            SubscribeSum chartInfo = Collections.max(listData, new SubscribeSumAmtCpt());
            maxData = chartInfo.getAmt().floatValue();
            maxData = maxData > 0f ? maxData : 100f;
        }else{
            maxData = 100f;
        }
        // The view is resized only after maxData is known, so the redraw uses the new scale.
        initHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获得视图大小
        int myMeasuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int myMeasuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        int width;

        // The default width is the screen width, matching the width used for the tick spacing in
        // init.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = myMeasuredWidth;
        } else {
            width = chartViewWidth;
        }
        // Outside EXACTLY mode the height counts YscaleHeight plus barChartWidth per row, the same
        // value set by initHeight.
        chartViewHigth = (int) (dotY + padding + ((YscaleHeight + barChartWidth) * listData.size()));
        int height;

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = myMeasuredHeight;
        } else {
            height = chartViewHigth;
        }

        setMeasuredDimension(width, height);

    }


    private void initHeight() {
        // Height is dotY plus padding plus one row height per entry; an empty list leaves only
        // dotY plus padding.
        chartViewHigth = (int) (dotY + padding + ((YscaleHeight + barChartWidth) * listData.size()));
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }

    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);//x坐标轴直线
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);//设置方向
        for (int i = 0; i < xCount; i++) {
            int xNum = new BigDecimal(maxData).divide(new BigDecimal(xCount - 1), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText(xNum + "%", xScaleWidth * i + dotX, dotY - marginXy, xYAxisPaint);
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                canvas.drawLine(i * xScaleWidth + dotX, dotY, (i * xScaleWidth) + dotX, dotY - 6, xYAxisPaint);
            }

        }
    }


    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);

        xYAxisPaint.setStrokeWidth(1);
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);//y坐标轴，从上到下的坐标轴

        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < listData.size(); i++) {
            SubscribeSum info = listData.get(i);
            String xText = info.getItemName();
            canvas.drawText(xText, dotX - marginXy, (1 + i) * (YscaleHeight) + dotY, xYAxisPaint);
        }
    }

    /**
     * 绘制柱状图
     */
    private void drawBarChart(Canvas canvas) {
        Rect rectF = new Rect();
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            SubscribeSum info = listData.get(i);

            // A row is YscaleHeight of label space above a bar barChartWidth tall; row 1 with rows
            // 50 tall and dotY 10 has a bar from 90 to 110.
            rectF.top = (int) (( 1 + i) * (YscaleHeight + barChartWidth) + dotY - barChartWidth);
            rectF.bottom = (int) (((1 + i) * (YscaleHeight + barChartWidth)) + dotY);
            rectF.left = (int) dotX;
            // The amount passes through float before scaling, and the returned value is an
            // absolute x coordinate.
            rectF.right = getBarHeight(info.getAmt().floatValue());
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rectF, barChartPaint);

            // Colors are reset before each label because xYAxisPaint is shared with other drawing.
            xYAxisPaint.setColor(Color.parseColor("#666666"));
            canvas.drawText(info.getItemName(), dotX, rectF.top - marginXy, xYAxisPaint);
            xYAxisPaint.setColor(Color.parseColor("#888888"));
            // The amount text starts marginXy past the bar end, with its baseline on the bar's
            // bottom edge.
            canvas.drawText(CommonUtils.dealMoney(info.getAmt()), rectF.right + marginXy, rectF.bottom, xYAxisPaint);
        }
    }

    private int getBarHeight(double signScale) {

        int xLenth = (xCount - 1) * xScaleWidth;
        // The ratio is rounded to two decimals before scaling: 75 out of 100 on a 900-wide axis
        // gives 0.75 × 900 = 675, and 2 out of 3 gives 0.67, so 603.
        int result = new BigDecimal(signScale).divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

        // Unlike the scaled length, the origin is added here, and lengths of zero or less collapse
        // to dotX so the bar is empty.
        return (int) (result > 0 ? dotX + result : dotX + 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All rows are redrawn from listData on each pass.
        drawBarChart(canvas);
    }
}
