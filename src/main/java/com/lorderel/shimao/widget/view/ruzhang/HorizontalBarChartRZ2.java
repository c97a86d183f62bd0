/*
 * Draws one horizontal bar per AdmissionInfo row and scales each bar's length against the largest
 * getSbndtrzAmt value. A tap on a row is reported to an OnChartItemClickListener. initData copies
 * the list, derives maxData and resizes the view through initHeight; onDraw then paints the bars
 * from that list using geometry fixed once in init from the screen width. Layout height, bar
 * positions and tap hit-testing all use the same row pitch of YscaleHeight plus barChartWidth, so
 * changing either size moves all three together.
 */
package com.lorderel.shimao.widget.view.ruzhang;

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
import com.lorderel.shimao.model.ruzhang.AdmissionInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 水平的条形图
 */
public class HorizontalBarChartRZ2 extends View {
    /**
     * 坐标轴的颜色
     */
    private int axisColor = Color .parseColor("#444444");
    /**
     * 条形图颜色
     */
    private int[] barChartColor = new int[] {getResources().getColor( R.color.color_4), getResources().getColor( R.color.color_1)};
    /**
     * 坐标轴的文字的大小
     */
    private float axisSize = 25;
    /**
     * 坐标轴距离容器的间距
     */
    private float padding = 20;

    /**
     * 坐标轴文字距离坐标轴的距离
     */
    private int marginXy = 10;
    /**
     * x轴刻度个数
     */
    private int xCount = 5;
    /**
     * 每个刻度线的长度
     */
    private int YscaleHeight = 30;
    /**
     * 条形图的宽读
     */
    private int barChartWidth = 20;
    /**
     * Chart origin in view pixels: dotX = padding + marginXy (30 with the defaults) is where every
     * bar starts, and dotY = marginXy (10) is the top of the first row.
     */
    private float dotX;
    private float dotY;
    /**
     * chartViewWidth is the screen width, not the measured width, and all horizontal geometry
     * derives from it, so bars are laid out as if the view spans the full screen.
     */
    private int chartViewWidth;
    private int chartViewHigth;
    /**
     * Pixel distance between x ticks; the longest possible bar is xCount-1 of these (see
     * getBarHeight).
     */
    private int xScaleWidth;

    /**
     * Private copy of the rows, replaced as a whole by initData and read in order by drawing and
     * hit-testing.
     */
    private List<AdmissionInfo> listData = new ArrayList<>();// 数据
    private float mDownX;
    private float mDownY;
    /**
     * An ACTION_UP closer than this to its ACTION_DOWN on both axes counts as a tap rather than a
     * drag.
     */
    private int touchSlop;

    /**
     * Value drawn as a full-length bar; it stays 0 until initData receives a non-empty list.
     */
    private float maxData = 0;
    /**
     * Y coordinate where row 0 starts for hit-testing; init sets it to dotY so taps line up with
     * the drawn rows.
     */
    private int clickStartH = 0;

    private Paint xYAxisPaint;
    private Paint barChartPaint;

    private OnChartItemClickListener onChartItemClickListener;

    /**
     * Receives the zero-based index into the initData list of the tapped row.
     */
    public interface OnChartItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public HorizontalBarChartRZ2(Context context) {
        this(context, null);
    }

    public HorizontalBarChartRZ2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Styled dimensions are truncated to whole pixels, and unset attributes keep the field
     * defaults. They must be read before init runs, because init copies axisSize into the paint
     * and builds dotX and xScaleWidth from padding.
     */
    public HorizontalBarChartRZ2(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);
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
                float disX = event.getX() - mDownX;
                float disY = event.getY() - mDownY;
                // Movement of touchSlop or more on either axis is treated as a scroll and produces
                // no click.
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
                    // 按下位置所在的行(每行为刻度高度+条形宽度)
                    int hAcount = (int) ((mDownY - clickStartH) / (YscaleHeight+ barChartWidth));
                    // Taps in the label gutter left of dotX are ignored. Row example with the
                    // defaults (pitch 50, clickStartH 10): mDownY = 75 gives (75 - 10) / 50 = 1.
                    if (mDownX > dotX) {
                        measureClickCell(hAcount, mDownY);
                    }
                }
                break;
        }

        // Returning true for every event keeps this view as the target for the rest of the
        // gesture, so the ACTION_UP that completes a tap arrives here.
        return true;
    }

    /**
     * 点击事件
     *
     * @param hAcount
     * @param mDownY
     */
    private void measureClickCell(int hAcount, float mDownY) {
        if (hAcount < 0 || hAcount > listData.size() - 1) {
            return;
        }
        // The y check repeats the row bounds because the int cast truncates toward zero: a tap at
        // y = 5 gives (5 - 10) / 50 = -0.1, which becomes row 0, and top = 10 then rejects it.
        int top = (int) (hAcount * (YscaleHeight+ barChartWidth) + dotY);
        int buttom = (int) ((hAcount + 1) * (YscaleHeight+ barChartWidth) + dotY);
        if (mDownY >= top && mDownY <= buttom) {
            if (onChartItemClickListener != null) {
                onChartItemClickListener.onItemClick(hAcount, this);
            }
        }
    }

    /**
     * 做表格要用到的一些Kit初始化
     */
    private void init(Context context) {
        // xYAxisPaint is shared by all text and axis drawing, and each draw method sets its own
        // color, stroke width and alignment before using it.
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);

        chartViewWidth = CommonUtils.getScreenWidth(context);
        this.dotX = padding + marginXy;
        this.dotY = marginXy;
        // Two steps: first a provisional half-tick of (W - dotX - padding) / 8, then the tick
        // spacing computed with that much kept free at the right. For W = 1080: (1080 - 30 - 20) /
        // 8 = 128, then (1080 - 30 - 20 - 128) / 4 = 225, so a full bar ends at x = 30 + 900 =
        // 930, leaving space for the value text.
        xScaleWidth = (int) ((chartViewWidth - dotX-padding)
                / ((xCount - 1) * 2));
        xScaleWidth = (int) ((chartViewWidth - dotX-padding-xScaleWidth) / (xCount - 1));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clickStartH = (int) (dotY);
    }

    /**
     * 用于存放显示的数据和相对数据
     *
     * @param list
     */
    public void initData(List<AdmissionInfo> list) {
        // Copying means later changes to the caller's list have no effect on the chart until
        // initData is called again.
        listData.clear();
        listData.addAll(list);

        if (QMUtil.isNotEmpty(listData)) {
            AdmissionInfo entity = Collections.max(listData, new Comparator<AdmissionInfo>() {
                @Override
                public int compare(AdmissionInfo o1, AdmissionInfo o2) {
                    return o1.getSbndtrzAmt().compareTo(o2.getSbndtrzAmt());
                }
            });
            // The maximum is rounded half-up to two decimals. A non-positive result, including a
            // tiny amount that rounds to 0.00, becomes 100, so getBarHeight never divides by zero.
            // An empty list leaves 0, and then no bars are drawn.
            maxData = entity.getSbndtrzAmt().setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            maxData = maxData > 0 ? maxData : 100;
        } else {
            maxData = 0;
        }
        initHeight();
    }

    /**
     * EXACTLY specs are honored. Otherwise the width is the screen width and the height is the
     * content height padding + n * (YscaleHeight + barChartWidth) + dotY; with 3 rows and the
     * defaults that is 20 + 150 + 10 = 180.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0;
        int height = 0;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = chartViewWidth;
        }
        // 动态计算高度
        chartViewHigth = (int) (padding + listData.size() * (YscaleHeight + barChartWidth) + dotY);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = chartViewHigth;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Uses the same height formula as onMeasure and installs LinearLayout.LayoutParams of screen
     * width by content height, so the new row count triggers a relayout and a redraw.
     */
    private void initHeight() {
        chartViewHigth = (int) (padding +
                listData.size() * (YscaleHeight+ barChartWidth)
                + dotY);
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }

    /**
     * 显示X轴
     *
     * @param canvas
     */
    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);

        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < xCount; i++) {
            // Tick i shows maxData / (xCount - 1) * i, rounded to an integer. For example, maxData
            // 91.2 gives a step of 22.80 and labels 0, 23, 46, 68 and 91.
            int xNum = new BigDecimal(maxData).divide(new BigDecimal(xCount - 1), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText(xNum + "%", xScaleWidth * i + dotX, dotY - marginXy, xYAxisPaint);
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                // Tick marks rise 6 px above the axis line; tick 0 coincides with the origin and
                // gets none.
                canvas.drawLine(dotX + i * xScaleWidth, dotY, dotX + i * xScaleWidth, dotY - 6, xYAxisPaint);
            }
        }
    }

    /**
     * 绘制Y轴
     *
     * @param canvas
     */
    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        // The vertical axis runs from the origin down to padding above the bottom. Row names are
        // right-aligned to end marginXy left of it, with the baseline at dotY + (j + 1) *
        // YscaleHeight.
        canvas.drawLine(dotX, dotY, dotX,
                chartViewHigth - padding, xYAxisPaint);

        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int j = 0; j < listData.size(); j++) {
            AdmissionInfo entity = listData.get(j);
            String name = entity.getItemName();
            canvas.drawText(name, dotX - marginXy, ((j + 1) * (YscaleHeight) + dotY), xYAxisPaint);
        }
    }

    /**
     * 绘制条形图
     *
     * @param canvas
     */
    private void drawBarChart(Canvas canvas) {
        // One Rect is reused for every row; all four edges are overwritten each iteration.
        Rect rectF = new Rect();

        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int j = 0; j < listData.size(); j++) {
            AdmissionInfo entity = listData.get(j);
            // Each row spans one pitch, and the bar fills its last barChartWidth pixels: bottom =
            // dotY + (j + 1) * (barChartWidth + YscaleHeight) and top = bottom - barChartWidth.
            // With the defaults, row 0 is 40..60 and row 1 is 90..110, inside the same bands that
            // measureClickCell accepts.
            rectF.top = (int) (dotY + barChartWidth * (j + 1) +
                    (YscaleHeight )
                            * (j + 1) - barChartWidth);
            rectF.bottom = (int) (dotY + barChartWidth * (j + 1) +
                    (YscaleHeight )
                            * (j + 1));
            rectF.left = (int) (dotX);
            // getBarHeight returns an absolute x coordinate for the right edge, not a length.
            rectF.right = getBarHeight(entity.getSbndtrzAmt());
            // 绘制条形
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rectF, barChartPaint);
            // 绘制名称
            xYAxisPaint.setColor(Color.parseColor("#666666"));
            String allNum = entity.getSbndtrzAmt().toString();
            // The name and the exact amount are drawn left-aligned from the origin, with the
            // baseline marginXy above the bar's top.
            canvas.drawText(entity.getItemName()+"  "+allNum, dotX, rectF.top - marginXy, xYAxisPaint);
            // 绘制取整后的数值
            xYAxisPaint.setColor(Color.parseColor("#888888"));
            // The half-up integer amount is drawn marginXy right of the bar's end, with the
            // baseline at the row bottom.
            int num = entity.getSbndtrzAmt().setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText(num + "", rectF.right + marginXy, (j + 1)
                    * (YscaleHeight + barChartWidth) + dotY, xYAxisPaint);
        }
    }

    /**
     * 根据数据百分比计算每个柱状的宽度
     *
     * @param data
     * @return
     */
    private int getBarHeight(BigDecimal data) {
        // Maps an amount to the bar's right x. data / maxData is rounded half-up to two decimals,
        // multiplied by the axis length and offset by dotX. For W = 1080: xLength = 900, and 45.6
        // against 91.2 gives 0.50 * 900 + 30 = 480. The result is clamped to dotX, so zero or
        // negative amounts give a zero-width bar. maxData must be non-zero here, which initData
        // guarantees whenever rows exist.
        int xLength = xScaleWidth * (xCount - 1);
        int barLength = data.divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(xLength))
                .add(new BigDecimal(dotX))
                .setScale(0, BigDecimal.ROUND_HALF_UP)
                .intValue();
        return barLength > dotX ? barLength : (int) dotX;
    }

    /**
     * Only drawBarChart runs here, so each frame paints the bars with their name and value labels.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBarChart(canvas);
    }
}
