/*
 * Draws a horizontal bar chart of UntreadDetail items, one row per item, sized to the screen
 * width. initData copies the list, derives the scale maximum maxData and fixes the view height
 * through LayoutParams, then requests a redraw. onDraw calls drawBarChart, which turns each item's
 * year rate into a bar length through getBarHeight. Both xYAxisPaint and barChartPaint are shared
 * by every draw method, so each method sets the colour and alignment it needs before it draws. The
 * row geometry in drawBarChart is repeated in measureClickCell, initHeight and clickStartH, so
 * those places must change together.
 */
package com.lorderel.shimao.widget.view.tuifang;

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
import com.lorderel.shimao.model.tuifang.UntreadDetaiMonthCpt;
import com.lorderel.shimao.model.tuifang.UntreadDetaiYearCpt;
import com.lorderel.shimao.model.tuifang.UntreadDetail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorizontalBarChartTf3 extends View {

    private Paint xYAxisPaint, barChartPaint;
    private int axisColor = Color.parseColor("#444444");
    /**
     * Bars are always filled with the first colour. This initializer runs after the View super
     * constructor has finished, so getResources() is available here.
     */
    private int[] barChartColor = {getResources().getColor(R.color.color_4),
            getResources().getColor(R.color.color_3),
            getResources().getColor(R.color.color_1)};
    private float dotX, dotY;// 原点的横坐标x,Y轴坐标y
    private int chartViewWidth, chartViewHigth;// 图表区域的宽高
    private float axisSize = 25;// 坐标轴文字大小
    private float padding = 20;// 内间距

    private int marginXy = 10;//坐标轴刻度线与坐标轴的间距
    private int xCount = 5;// x轴刻度个数
    private int xScaleWidth;// x轴刻度之间的宽度
    private int YscaleHeight = 30;// Y轴刻度之间的高度
    private int barChartWidth = 20;// 柱状图的宽度

    private List<UntreadDetail> listData = new ArrayList<>();// 图形数据
    private float maxData = 0;// 图形最大值
    private int touchSlop;//判断滑动距离
    private float mDownX, mDownY;//手指按下时的X and Y轴坐标
    private int clickStartH = 0;
    private OnChartItemClickListener onChartItemClickListener;

    public HorizontalBarChartTf3(Context context) {
        this(context, null);
    }

    public HorizontalBarChartTf3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Dimensions read from XML are truncated to int. init runs after this, so padding and text
     * size from attributes reach the paints and dotX.
     */
    public HorizontalBarChartTf3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.HorizontalBarChart_barChartTextSize) {
                axisSize = (int) a.getDimension(attr, axisSize);
            } else if (attr == R.styleable.HorizontalBarChart_barChartYscaleHeight) {
                YscaleHeight = (int) a.getDimension(attr, YscaleHeight);
            } else if (attr == R.styleable.HorizontalBarChart_barChartWidth) {
                barChartWidth = (int) a.getDimension(attr, barChartWidth);
            } else if (attr == R.styleable.HorizontalBarChart_barChartPandding) {
                padding = (int) a.getDimension(attr, padding);
            }
        }
        a.recycle();
        init(context);
    }

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action, including ACTION_DOWN, keeps this view receiving the
        // rest of the gesture up to ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float mUpX = event.getX();
                float mUpY = event.getY();
                float deltaX = mUpX - mDownX;
                float deltaY = mUpY - mDownY;
                break;
        }
        return true;
    }

    /**
     * Hit-tests a tap height against row hAcount and notifies the listener. Indexes outside the
     * list are ignored. The band runs from the bar's bottom up past the bar by the width of a
     * two-glyph string, so it covers the name label above the bar as well as the bar.
     */
    private void measureClickCell(int hAcount, float mDownY) {
        if (hAcount < 0 || hAcount > listData.size() - 1) {
            return;
        }
        // This uses the same row pitch and bar edges as drawBarChart. With the defaults and row 1,
        // bottom = 50 + 40 + 10 = 100, and the bar top is 80.
        int top = (int) ((hAcount * (YscaleHeight + barChartWidth) + (0.8 * (YscaleHeight + barChartWidth))) + dotY - barChartWidth - xYAxisPaint.measureText("区区"));
        int buttom = (int) ((hAcount * (YscaleHeight + barChartWidth)) + (0.8 * (YscaleHeight + barChartWidth)) + dotY);
        if (mDownY >= top && mDownY <= buttom) {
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

        chartViewWidth = CommonUtils.getScreenWidth(context);
        // The origin sits padding + marginXy in from the left. With the defaults that is 30, and
        // it is 10 down from the top.
        dotX = padding + marginXy;
        dotY = marginXy;
        // 先取半个刻度宽度作为右侧留白，再均分剩余宽度
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 2));
        // Worked example for a 1080-wide screen: the first pass gives 1030 / 8 = 128, the second
        // gives (1030 - 128) / 4 = 225. The full axis is then 4 × 225 = 900 px wide, ending at x =
        // 930.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Gives the top of the click band for row 0, as computed in measureClickCell.
        clickStartH = (int) (dotY + 0.8 * (YscaleHeight + barChartWidth) - barChartWidth - xYAxisPaint.measureText("区区"));
    }

    /**
     * 初始化数据
     *
     * @param data   图形数据
     * @param isYear true 统计图年  false 统计图月
     */
    public void initData(List<UntreadDetail> data, boolean isYear) {
        // The view keeps its own copy, so later changes to the caller's list do not alter what is
        // drawn.
        listData.clear();
        listData.addAll(data);
        if (QMUtil.isNotEmpty(listData)) {
            UntreadDetail rs;
            if (isYear) {
                rs = Collections.max(listData, new UntreadDetaiYearCpt());
                // Rounded up, so 37.9 becomes 38. Anything below 1 is clamped to 1, so
                // getBarHeight never divides by zero.
                int maxData = new BigDecimal(rs.getRateByYear()).setScale(0, BigDecimal.ROUND_CEILING).intValue();
                this.maxData = maxData > 0 ? maxData : 1;
            } else {
                rs = Collections.max(listData, new UntreadDetaiMonthCpt());
                int maxData = new BigDecimal(rs.getRateByMonth()).setScale(0, BigDecimal.ROUND_CEILING).intValue();
                this.maxData = maxData > 0 ? maxData : 1;
            }
        } else {
            // On an empty list maxData stays 0. drawBarChart then loops over nothing, so
            // getBarHeight never divides by it.
            maxData = 0;
        }
        // The height has to be recomputed on every data change, because it grows with the number
        // of rows.
        initHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 宽高
        int width, height;
        if (specWidthMode == MeasureSpec.EXACTLY)// match_parent , accurate
            width = specWidthSize;
        else
            width = chartViewWidth;
        // When the height is not EXACTLY constrained, rows are counted at YscaleHeight each. This
        // also overwrites the chartViewHigth that initHeight set.
        chartViewHigth = (int) (listData.size() * YscaleHeight + padding + dotY);
        if (specHeightMode == MeasureSpec.EXACTLY)// match_parent , accurate
            height = specHeightSize;
        else
            height = chartViewHigth;
        setMeasuredDimension(width, height);
    }

    private void initHeight() {
        // 初始化图表高度
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth)
                + padding + dotY);
        // Each row takes YscaleHeight + barChartWidth, which is 50 px by default, plus the top and
        // bottom margins. Replacing the LayoutParams triggers a new layout pass.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (chartViewWidth, chartViewHigth);
        setLayoutParams(params);
        invalidate();
    }

    /**
     * 画X轴
     */
    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);

        for (int i = 0; i < xCount; i++) {
            int intervalCount = xCount - 1;
            BigDecimal maxDataBig = new BigDecimal(maxData);
            // Each tick label is maxData/4, rounded to two decimals, times i, rounded half-up. For
            // maxData 38 the labels are 0, 10, 19, 29 and 38, since 28.5 rounds up.
            int num = maxDataBig.divide(new BigDecimal(intervalCount), 2, BigDecimal.ROUND_HALF_UP)
                    .multiply(new BigDecimal(i)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            // Labels are left-aligned at each tick's x position with the baseline marginXy above
            // the axis. Tick marks for i > 0 rise 6 px from the axis.
            canvas.drawText(num + "%", i * xScaleWidth + dotX, (dotY - marginXy), xYAxisPaint);
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                canvas.drawLine(i * xScaleWidth + dotX, dotY, i * xScaleWidth + dotX, dotY
                        - 6, xYAxisPaint);
            }
        }
    }

    /**
     * 画Y轴
     */
    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        // 绘制Y轴刻度
        for (int i = 0; i < listData.size(); i++) {
            UntreadDetail rs = listData.get(i);
            String txt = rs.getItemName();
            // Names are right-aligned just left of the axis. Rows here step by YscaleHeight, with
            // the baseline 0.8 of a row down.
            canvas.drawText(txt, dotX - marginXy, (float) (dotY + (0.8 * YscaleHeight) + (i * YscaleHeight)), xYAxisPaint);
        }
    }

    /**
     * 画柱状图
     */
    private void drawBarChart(Canvas canvas) {
        Rect rect = new Rect();
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            UntreadDetail rs = listData.get(i);

            // The bar's bottom sits 0.8 of the row pitch into row i, and the bar is barChartWidth
            // tall. For row 0 with the defaults, bottom = 40 + 10 = 50 and top = 30. The top
            // padding of each row leaves room for the name drawn above the bar.
            rect.top = (int) ((i * (YscaleHeight + barChartWidth) + (0.8 * (YscaleHeight + barChartWidth))) + dotY - barChartWidth);
            rect.bottom = (int) ((i * (YscaleHeight + barChartWidth)) + (0.8 * (YscaleHeight + barChartWidth)) + dotY);
            rect.left = (int) (dotX);
            // The bar length always comes from the year rate, whichever mode initData was called
            // with.
            rect.right = getBarHeight(new BigDecimal(rs.getRateByYear()).floatValue());
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rect, barChartPaint);
            xYAxisPaint.setColor(Color.parseColor("#666666"));
            canvas.drawText(rs.getItemName(), dotX, rect.top - marginXy, xYAxisPaint);
            xYAxisPaint.setColor(Color.parseColor("#888888"));
            // The value is rounded to two decimals and then printed through float concatenation.
            // So 37.456 shows as "37.46", but 37.5 shows as "37.5".
            float rateByYear = new BigDecimal(rs.getRateByYear()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            canvas.drawText(rateByYear + "%", rect.right + marginXy, rect.bottom, xYAxisPaint);
        }
    }

    /**
     * 计算x轴对应的坐标
     *
     * @param signScale 数值
     * @return 柱状图右端的x坐标
     */
    private int getBarHeight(double signScale) {
        // Returns an x coordinate, not a height: dotX plus the bar's length along the axis, whose
        // full span is intervalCount × xScaleWidth.
        int intervalCount = xCount - 1;
        int xLenth = intervalCount * xScaleWidth;
        BigDecimal signScaleBig = new BigDecimal(signScale);
        BigDecimal maxDataBig = new BigDecimal(maxData);
        // The ratio is rounded to 1% before scaling, so lengths move in steps of xLenth/100.
        // Example: 30/40 = 0.75, times 900 = 675, so right edge = 705. No value exceeds the
        // rounded-up maxData. A zero or negative value collapses the bar to dotX.
        int signNum = signScaleBig.divide(maxDataBig, 2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(xLenth)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        return (int) (signNum > 0 ? signNum + dotX : dotX);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the bars are drawn. The name labels and value texts come from drawBarChart itself.
        drawBarChart(canvas);
    }

    /**
     * Callback fired from measureClickCell with the zero-based row index and this chart view.
     */
    public interface OnChartItemClickListener {
        void onItemClick(int hCount, View view);
    }

}
