/*
 * Draws a horizontal stacked bar chart with one row per AgingInfo, each row split into five
 * colored segments for the aging buckets, with the item name above the bar and the formatted total
 * to its right. The constructor reads size attributes, then init fixes the origin and tick spacing
 * from the screen width. initData copies the list, derives the scale maximum and resizes the view,
 * after which onDraw paints the rows. Drawing, measuring and tap handling all use the same row
 * height, YscaleHeight plus barChartWidth, starting at dotY; a tap that stays within the touch
 * slop is mapped to a row index and reported to the listener.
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
import com.lorderel.shimao.model.rengou.AgingInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorizontalBarChartRg2_5 extends View {

    private int axisColor = Color.parseColor("#444444");
    /**
     * Segment colors in drawing order: index 0 for getAging7, then getAging15, getAging30,
     * getAging180 and getAgingMore, so the array needs at least five entries.
     */
    private int []barChartColor = {getResources().getColor(R.color.color_2),getResources().getColor(R.color.color_4), getResources().getColor(R.color.color_1),  getResources().getColor(R.color.color_3),  getResources().getColor(R.color.color_6)};
    private int chartViewWidth;//view的宽
    private int chartViewHigth;//view的高
    private float axisSize = 25;
    private float padding = 20;//外围padding
    private int marginXy = 10;
    private int xScaleWidth;
    private Paint xYAxisPaint, barChartPaint;
    private float dotX, dotY;// 表示原点坐标
    private int xCount = 5;
    private List<AgingInfo> listData = new ArrayList<>();
    /**
     * Amount that maps to the full axis length in getBarHeight; initData keeps it above zero,
     * falling back to 10000.
     */
    private float maxData = 0f;

    private float mDownX;
    private float mDownY;
    private int touchSlop;//跟随手指，并到达或超出边界的最小距离
    private OnChartItemClickListener onChartItemClickListener;
    private int YscaleHeight = 30;
    private int barChartWidth = 20;
    /**
     * Set to dotY in init, so tap rows are counted from the same top edge the bars are drawn from.
     */
    private int clickStartH = 0;//y轴点击最小值

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public interface OnChartItemClickListener {

        void onItemClick(int number, View item);

    }


    public HorizontalBarChartRg2_5(Context context) {
        this(context, null);
    }

    public HorizontalBarChartRg2_5(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalBarChartRg2_5(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // getIndexCount visits only attributes actually set in the layout, so absent ones keep the
        // field defaults; each dimension is truncated to an int.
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

        // init has to run after the attributes are read, because the origin, the tick spacing and
        // the text size depend on padding and axisSize.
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
                    // Integer truncation picks the row: with YscaleHeight 30, barChartWidth 20 and
                    // dotY 10, a press at y 135 gives (135 - 10) / 50 = 2.5, so row 2.
                    int hAcount = (int) ((mDownY - clickStartH) / (YscaleHeight + barChartWidth));
                    // Only the press position counts, and presses at or left of the origin x are
                    // ignored.
                    if (mDownX > dotX) {
                       measureClickCell(hAcount, mDownY);
                }
            }

        }
        // Returning true for every action, including ACTION_DOWN, keeps the following MOVE and UP
        // events coming to this view.
        return true;

    }

    private void measureClickCell(final int hAcount, float ypx) {
        // A press below the last row gives an index past the end; with four rows, y 260 gives
        // index 5 and is dropped here.
        if (hAcount < 0 || hAcount > listData.size() - 1) {
            return;
        }

        //点击每条记录坐标范围
        int topY = (int) ((hAcount * (YscaleHeight + barChartWidth)) + dotY) ;
        int bottomY = (int) (((hAcount + 1) * (YscaleHeight + barChartWidth) + dotY));
        // Catches presses just above dotY: y 5 gives (5 - 10) / 50 = -0.1, which truncates to row
        // 0, but 5 is below topY 10, so no click is reported.
        if (ypx >= topY && ypx <= bottomY) {
            if (null != onChartItemClickListener) {
                onChartItemClickListener.onItemClick(hAcount, HorizontalBarChartRg2_5.this);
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
        // The first pass gives half a tick of spare room on the right. With a 1080 screen width,
        // padding 20 and marginXy 10: dotX 30, first pass 1030 / 8 = 128, second pass (1030 - 128)
        // / 4 = 225, for an axis 900 wide.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount -1) * 2));
        //横坐标离最右边宽度保持1/2高
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));//X刻度宽/高

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clickStartH = (int) dotY;

    }

    public void initData(List<AgingInfo> list) {
        listData.clear();
        listData.addAll(list);

        if (QMUtil.isNotEmpty(listData)){
            // Collections.max uses AgingInfo's own ordering, so the scale comes from the element
            // that ordering ranks highest; its five buckets are summed and rounded to two
            // decimals.
            AgingInfo chartInfo = Collections.max(listData);
            maxData = chartInfo.getAging7().add(chartInfo.getAging15()
                            .add(chartInfo.getAging30()
                                    .add(chartInfo.getAging180()
                                            .add(chartInfo.getAgingMore()))))
                                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                                            .floatValue();
            // A zero or negative total would make getBarHeight divide by zero or flip the bars, so
            // it is replaced by 10000.
            maxData = maxData > 0f ? maxData : 10000f;
        }else{
            maxData = 10000f;
        }
        // Resizing and redrawing come after maxData is set, because the bar widths read it.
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

        // Without an exact width the view takes the screen width, which is also the width the tick
        // spacing was computed from.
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
        // Example: three rows with dotY 10, padding 20 and rows 50 tall give 10 + 20 + 150 = 180
        // pixels.
        chartViewHigth = (int) (dotY + padding + ((YscaleHeight + barChartWidth) * listData.size()));
        // This replaces the view's layout params with the screen width and the row-based height.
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
            AgingInfo info = listData.get(i);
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
            AgingInfo info = listData.get(i);

            // Each row has a YscaleHeight band above a barChartWidth-tall bar; row 0 with dotY 10
            // spans 40 to 60 and its name sits on baseline 30.
            rectF.top = (int) (( 1 + i) * (YscaleHeight + barChartWidth) + dotY - barChartWidth);
            rectF.bottom = (int) (((1 + i) * (YscaleHeight + barChartWidth)) + dotY);
            rectF.left = (int) dotX;
            // The first segment's right edge is the absolute x that getBarHeight returns.
            rectF.right = getBarHeight(info.getAging7());
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rectF, barChartPaint);

            rectF.left = rectF.right;
            // getBarHeight includes dotX, so subtracting it leaves just the segment length, which
            // is appended to the previous right edge; aging15 of 20 out of maxData 200 on a
            // 900-wide axis adds 90.
            rectF.right = (int) (rectF.right + (getBarHeight(info.getAging15()) - dotX));
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(rectF, barChartPaint);

            rectF.left = rectF.right;
            rectF.right = (int) (rectF.right + (getBarHeight(info.getAging30()) - dotX));
            barChartPaint.setColor(barChartColor[2]);
            canvas.drawRect(rectF, barChartPaint);

            rectF.left = rectF.right;
            rectF.right = (int) (rectF.right + (getBarHeight(info.getAging180()) - dotX));
            barChartPaint.setColor(barChartColor[3]);
            canvas.drawRect(rectF, barChartPaint);

            rectF.left = rectF.right;
            rectF.right = (int) (rectF.right + (getBarHeight(info.getAgingMore()) - dotX));
            barChartPaint.setColor(barChartColor[4]);
            canvas.drawRect(rectF, barChartPaint);

            // The axis paint is shared, so its color is set again before each label.
            xYAxisPaint.setColor(Color.parseColor("#666666"));
            canvas.drawText(info.getItemName(), dotX, rectF.top - marginXy, xYAxisPaint);
            xYAxisPaint.setColor(Color.parseColor("#888888"));
            // The total label starts marginXy past the end of the last segment, with its baseline
            // on the bar's bottom edge.
            canvas.drawText(CommonUtils.dealMoney
                    (info.getAging7()
                            .add(info.getAging15()
                                    .add(info.getAging30()
                                            .add(info.getAging180()
                                                    .add(info.getAgingMore()))))), rectF.right + marginXy, rectF.bottom, xYAxisPaint);
        }
    }

    private int getBarHeight(BigDecimal signScale) {

        int xLenth = (xCount - 1) * xScaleWidth;
        // The ratio is rounded to two decimals before scaling: aging7 of 50 with maxData 200, a
        // 900-wide axis and dotX 30 gives 0.25 × 900 + 30 = 255, and a third of maxData gives
        // 0.33, so 297 + 30.
        int result = signScale.divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth)).add(new BigDecimal(dotX)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

        // Zero or negative amounts are clamped to the origin, so their segment has no width.
        return result > dotX ? result : (int)dotX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every frame repaints all rows from listData, so data set through initData appears after
        // its invalidate.
        drawBarChart(canvas);
    }
}
