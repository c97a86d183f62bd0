/*
 * Draws a horizontal bar chart of AdviserInfo rows, one bar per row, with each bar's length scaled
 * against the largest entry. initData copies the list, derives maxData and a new height, and
 * installs LinearLayout params sized to screen width by that height; onMeasure applies the same
 * height rule when layout runs. Geometry comes from fields fixed in the constructor and init: dotX
 * and dotY are the chart origin, and each row takes YscaleHeight plus barChartWidth pixels. onDraw
 * paints the bars with their name-and-amount labels, and onTouchEvent maps a tap's y position to a
 * row index for the click listener.
 */
package com.ixvenor.EOP.report.shimao.widget.view.qianyue;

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
import com.ixvenor.EOP.report.shimao.model.qianyue.AdviserInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 横向柱状图，接受AdviserInfo对象
 * 数据获取：horizontalBarChart.initData(list);
 * 设置点击事件：horizontalBarChart.setOnChartItemClickListener(this);
 */

public class HorizontalBarChartQy3 extends View {
    private int axisColor = Color.parseColor("#444444");// 坐标系颜色
    private int[] barChartColor = {
            getResources().getColor(R.color.lightblue2),
            getResources().getColor(R.color.color_4),
            getResources().getColor(R.color.color_1)};// 柱状图颜色

    private float axisSize = 25;// xy轴文字大小
    private float padding = 20;// 区域左侧及顶部的padding值

    private int marginXy = 10;// 刻度与坐标之间的间隔

    private int xCount = 5;// X轴刻度数量，等分段数量为xCount-1

    private int YscaleHeight = 30;// y轴每个刻度高度

    private int barChartWidth = 20;// 柱状图宽度

    /**
     * Pixel width of one x-axis segment, set in init so that xCount - 1 segments plus half a
     * segment fit between dotX and the right padding.
     */
    private int xScaleWidth;// 横坐标单位刻度

    private float dotX;// 中心点x坐标

    private float dotY;// 中心点y坐标

    private int chartViewWidth;// 显示区域宽度

    private int chartViewHigth;// 显示区域高度

    private List<AdviserInfo> listData = new ArrayList<AdviserInfo>();

    /**
     * Largest value from initData, used as the full-scale point for axis labels and bar lengths;
     * it is 0 only when the list is empty and becomes 100 when the largest amount is not positive.
     */
    private float maxData = 0;

    private Paint barChartPaint;// 画柱状图画笔
    private Paint xYAxisPaint;// 画轴画笔

    private int clickStartH = 0;

    /**
     * System drag threshold in pixels; a down/up pair that moves less than this on both axes
     * counts as a tap.
     */
    private int touchSlop;
    private float mDownX;

    private float mDownY;

    // 获取XML文件中设置的数据
    public HorizontalBarChartQy3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before init runs, because init copies axisSize into the text
        // paint and builds dotX from padding.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart,
                defStyleAttr, 0);

        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // 按styleable中属性的下标读取
            switch (attr) {
                // Each dimension is truncated to whole pixels, so a value such as 25.6px becomes
                // 25.
                case 0:
                    axisSize = (int) a
                            .getDimension(attr, axisSize);
                    break;
                case 1:
                    YscaleHeight = (int) a.getDimension(attr, YscaleHeight);
                    break;
                case 2:
                    barChartWidth = (int) a.getDimension(attr, barChartWidth);
                    break;
                case 3:
                    padding = (int) a.getDimension(attr, padding);
                    break;
            }
        }
        // The TypedArray goes back to the system pool here and must not be read afterwards.
        a.recycle();
        init(context);


    }

    public interface OnChartItemClickListener {
        void onItemClick(int position, View view);
    }

    private OnChartItemClickListener onChartItemClickListener;

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public HorizontalBarChartQy3(Context context) {
        this(context, null);
    }

    public HorizontalBarChartQy3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                float moveX = event.getX() - mDownX; //移动的距离
                float moveY = event.getY() - mDownY;
                if (Math.abs(moveX) < touchSlop && Math.abs(moveY) < touchSlop) {
                    // The row index is the offset below dotY divided by the row pitch; with
                    // defaults, y = 135 gives (135 - 10) / 50 = 2.5, truncated to row 2.
                    measureClickCell((int) ((event.getY() - dotY) / (YscaleHeight + barChartWidth)), event.getY());
                }
                break;

            default:
                break;
        }
        // Always consuming the event keeps ACTION_DOWN from being dropped, so the matching
        // ACTION_UP reaches this view.
        return true;

    }

    private void measureClickCell(int startH, float downY) {
        // Indices past the last row are rejected; the range test below also drops taps just above
        // dotY, where truncation toward zero still yields 0 (y = 0 gives -0.2, cast to 0, but 0 <
        // 10).
        if (startH >= 0 && startH <= (listData.size() - 1)) {
            int clickStartH = (int) (startH * (YscaleHeight + barChartWidth) + dotY);
            int clickEndH = (int) ((startH + 1) * (YscaleHeight + barChartWidth) + dotY);
            if (downY >= clickStartH && downY <= clickEndH) {
                if (onChartItemClickListener != null) {
                    onChartItemClickListener.onItemClick(startH, HorizontalBarChartQy3.this);
                }
            }
        }
    }


    private void init(Context context) {
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);

        // 柱状图画笔
        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only the first colour is set here; drawBarChart sets the colour again before every bar.
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);


        // 横坐标(屏幕宽-padding-底部标注宽)/(xCount
        // 横坐标等分刻度-1)*2 单位刻度为等分刻度的一半
        chartViewWidth = CommonUtils.getScreenWidth(context);
        // x轴开始坐标
        dotX = padding + marginXy;
        // y轴开始坐标
        dotY = marginXy;
        // First pass finds half a segment; with a 1080 px screen and defaults, (1080 - 30 - 20) /
        // 8 = 128.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 2));
        // 截取百分比需要减-left/right的宽度
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));

        // getScaledTouchSlop是一个距离，表示滑动的时候，手的移动要大于这个距离才开始移动控件。 如果小于这个距离就不触发移动控件
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clickStartH = (int) dotY;
    }

    // 填充数据
    public void initData(List<AdviserInfo> list) {
        // Entries are copied into listData, so later changes to the caller's list are not seen
        // until initData runs again.
        listData.clear();
        listData.addAll(list);

        if (QMUtil.isNotEmpty(listData)) {
            // Relies on AdviserInfo's natural ordering; whichever element compares largest
            // supplies actualAmt, which is rounded to two decimals.
            AdviserInfo maxInfo = Collections.max(listData);
            maxData = maxInfo.getActualAmt().setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            maxData = maxData > 0 ? maxData : 100.0f;

        } else {
            maxData = 0;
        }

        // Height depends on the row count, so it must be recomputed after every data change.
        initHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 设置wrap_content的默认宽 / 高值
        // 默认宽/高的设定并无固定依据,根据需要灵活设置
        int mWidth;
        int mHeight;
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        } else {
            mWidth = chartViewWidth;
        }
        // Without an exact height the view asks for one YscaleHeight plus barChartWidth per row,
        // plus padding and dotY. For example, 3 rows give 3 * 50 + 20 + 10 = 180 px.
        this.chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = chartViewHigth;
        }
        setMeasuredDimension(mWidth, mHeight);
    }


    private void initHeight() {
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);
        // Replacing the layout params requests a new layout, and invalidate then schedules a
        // redraw with the new rows.
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));

        invalidate();
    }

    private void drawAbscissa(Canvas canvas) {

        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        // The x axis is drawn along the top edge at dotY, so labels and ticks sit above it.
        canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);

        for (int i = 0; i < xCount; i++) {
            // Each label is maxData / (xCount - 1), rounded to two decimals, times i; with maxData
            // 250 the labels are 0, 63, 125, 188 and 250 after rounding half up.
            BigDecimal scaleDecimal = new BigDecimal(maxData).divide(new BigDecimal(xCount - 1), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i));
            int scale = scaleDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText(scale + "%", (xScaleWidth * i) + dotX, dotY - marginXy, xYAxisPaint);

            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                // Ticks are 6 px long and point upward from the axis; i = 0 is skipped because the
                // y axis meets the x axis there.
                canvas.drawLine((xScaleWidth * i) + dotX, dotY, (xScaleWidth * i) + dotX, dotY - 6, xYAxisPaint);
            }
        }
    }

    private void drawOrdinate(Canvas canvas) {

        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        // The y axis runs from the origin down to padding above the bottom of the chart area.
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);

        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);

        for (int i = 0; i < listData.size(); i++) {
            AdviserInfo itemLocalList = listData.get(i);
            String localName = itemLocalList.getAdvisorName();
            // Names are right-aligned so they end marginXy pixels left of the y axis, one
            // YscaleHeight step per row.
            canvas.drawText(localName, dotX - marginXy, (i + 1) * YscaleHeight + dotY, xYAxisPaint);
        }
    }

    private void drawBarChart(Canvas canvas) {
        Rect barRect = new Rect();
        // 画Y轴各itemLabel
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);

        for (int i = 0; i < listData.size(); i++) {
            AdviserInfo itemLocalList = listData.get(i);

            // Each bar sits at the bottom of its row; with defaults row 0 has bottom (1 * 50) + 10
            // = 60 and top 40, leaving YscaleHeight above it for the label.
            barRect.top = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY - barChartWidth);
            barRect.bottom = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY);
            barRect.left = (int) dotX;
            // right is an absolute x coordinate, not a width, because getBarHeight already adds
            // dotX.
            barRect.right = getBarHeight(itemLocalList.getActualAmt());

            // 柱状图的颜色：0-中 1-暖色 2-冷色
            int chartColor = 0;
            barChartPaint.setColor(barChartColor[chartColor]);
            canvas.drawRect(barRect, barChartPaint);

            // 在柱子上方画出顾问名称及金额
            xYAxisPaint.setColor(Color.parseColor("#666666"));
            // The label's baseline sits marginXy pixels above the bar top, starting at the y axis.
            canvas.drawText(itemLocalList.getAdvisorName() + "  " + CommonUtils.dealMoney(itemLocalList.getActualAmt()), dotX, barRect.top - marginXy,
                    xYAxisPaint);
        }
    }

    // 根据传入的BigDecimal类型的数据，计算柱状图的宽度，使用百分比计算
    private int getBarHeight(BigDecimal data) {
        float height = 0f;
        // Full-scale bar length in pixels, 4 * 225 = 900 with the figures from init.
        int dataHeight = (xCount - 1) * xScaleWidth;
        // The ratio is rounded to two decimals before scaling, so bars step in 1 % increments;
        // data 125 against maxData 250 gives 0.50 * 900 = 450. maxData must be non-zero here,
        // which holds whenever listData has rows.
        BigDecimal heightDecimal = data.divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(dataHeight));
        height = heightDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // Adding dotX turns the length into a screen x coordinate, so the example gives 480; zero
        // or negative amounts collapse to dotX, a bar of no width.
        height = (height > 0 ? height + dotX : dotX);
        return (int) height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBarChart(canvas);
    }


}
