/*
 * Draws a horizontal bar chart of SubscribeSum items, one row per item, with each bar's length
 * scaled against the largest actual amount and the item's formatted amount printed at the bar's
 * tip. init fixes the layout values (origin dotX/dotY, tick spacing xScaleWidth, screen width)
 * once, using the styled attributes, so the constructor must finish before initData is called.
 * initData copies the list, derives maxData, then resizes the view through initHeight. onDraw then
 * reads the same fields through drawBarChart and getBarHeight. A tap that stays within the touch
 * slop is mapped back to a row index using the row pitch the bars use, and reported to the click
 * listener.
 */
package com.ixvenor.EOP.report.shimao.widget.view.rengou;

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
import com.ixvenor.EOP.report.shimao.model.rengou.SubscribeSum;
import com.ixvenor.EOP.report.shimao.model.rengou.SubscribeSumAmtCpt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 横向柱状图，显示各项实际金额 ---自定义表格
 */
public class HorizontalBarChartRg2 extends View {

    /**
     * 轴的颜色
     */
    private int axisColor = Color.parseColor("#444444");

    /**
     * 画笔
     */
    private Paint barChartPaint;
    private Paint xYAxisPaint;

    /**
     * Resolved from resources in the field initializer, which runs after View's constructor, so
     * getResources() is already available; only the first entry is used to fill bars.
     */
    private int barChartColor[] = {
            getResources().getColor(R.color.color_4),
            getResources().getColor(R.color.color_3),
            getResources().getColor(R.color.color_1),
    };


    /**
     * 字体大小
     */
    private float axisSize = 25;

    /**
     * 左右侧内边距
     */
    private float padding = 20f;

    /**
     * Gap in pixels between the axes and their labels; it is also added to padding to place the
     * origin.
     */
    private int marginXy = 10;

    /**
     * x轴刻度的个数
     */
    private int xCount = 5;

    /**
     * Pixel distance between neighbouring x ticks, computed in init; (xCount - 1) * xScaleWidth is
     * the full length that a bar equal to maxData reaches.
     */
    private int xScaleWidth;

    /**
     * Y轴刻度高度
     */
    private int YscaleHeight = 30;

    /**
     * 柱的宽度
     */
    private int barChartWidth = 20;

    /**
     * Chart origin in view pixels: dotX is the left edge every bar starts at, and dotY is the top
     * offset below which rows are stacked.
     */
    private float dotX;
    private float dotY;

    private List<SubscribeSum> listData = new ArrayList<>();
    /**
     * Denominator for bar lengths and x labels; initData never leaves it at or below zero and
     * falls back to 100.
     */
    private float maxData = 0;


    private int chartViewWidth;
    private int chartViewHigth;

    public HorizontalBarChartRg2(Context context) {
        this(context, null);
    }

    public HorizontalBarChartRg2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalBarChartRg2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // getIndexCount and getIndex report only the attributes actually set, and the case numbers
        // match positions within R.styleable.HorizontalBarChart, so the order of that array
        // decides which field each case fills; dimensions are truncated to whole pixels.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyle, 0);

        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    axisSize = (int) a.getDimension(attr, axisSize);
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
        // The TypedArray is recycled once read; init then builds paints and geometry from the
        // fields it set.
        a.recycle();
        init(context);
    }

    private float mDownX, mDownY;
    private int touchSlop;

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    private OnChartItemClickListener onChartItemClickListener;
    /**
     * 点击监听
     */
    public interface OnChartItemClickListener {
        /**
         * 条目点击事件
         *
         * @param position
         * @param view
         */
        void onItemClick(int position, View view);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true below also consumes ACTION_DOWN, which is what lets this view receive the
        // matching ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float disX = event.getX() - mDownX;
                float disY = event.getY() - mDownY;
                // Only a release within touchSlop of the press counts as a click; hit testing uses
                // the press coordinates, not the release ones.
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
                    // Row index comes from integer division by the row pitch; with YscaleHeight
                    // 30, barChartWidth 20 and clickStartH 10, a press at y 85 gives (85-10)/50 =
                    // 1.
                    int hAcount = (int) ((mDownY - clickStartH) / (YscaleHeight + barChartWidth));
                    if (mDownX > dotX) {
                        measureClickCell(hAcount, mDownY);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Top of the first row, set to dotY in init.
     */
    private int clickStartH = 0;

    /**
     * 测量点击事件
     *
     * @param hAcount
     * @param dowY
     */
    private void measureClickCell(int hAcount, float dowY) {
        // The cast rounds toward zero, so a press slightly above the first row also yields index 0
        // (y 5 gives -0.1, cast to 0); the top check below, with top = dotY, rejects it, while
        // indexes past the last item are dropped here.
        if (hAcount < 0 || hAcount > listData.size() - 1) {
            return;
        }
        int top = (int) ((YscaleHeight + barChartWidth) * hAcount + dotY);
        int bottom = (int) ((hAcount + 1) * (YscaleHeight + barChartWidth) + dotY);
        if (dowY >= top && dowY <= bottom) {
            if (null != onChartItemClickListener) {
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
        // Width comes from the screen rather than from measurement, so every horizontal position
        // assumes the view spans the full screen width.
        chartViewWidth = CommonUtils.getScreenWidth(context);
        dotX = padding + marginXy;
        dotY = marginXy;
        // The two-step tick width leaves half a tick free at the right for the amount text: with
        // width 1080, padding 20 and dotX 30, the first pass gives 1030/8 = 128, the second
        // (1030-128)/4 = 225, so a full bar spans 900 px.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 2));
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clickStartH = (int) dotY;
    }

    /**
     * list must not be null; its items are copied into listData, so later changes to the caller's
     * list show only after initData is called again.
     */
    public void initData(List<SubscribeSum> list) {
        listData.clear();
        listData.addAll(list);
        if (QMUtil.isNotEmpty(listData)) {
            SubscribeSum maxInfo = Collections.max(listData, new SubscribeSumAmtCpt());
            // The amount is truncated to an int, so a largest amount of 0.6 becomes 0 and falls
            // back to 100.
            maxData = maxInfo.getActualAmt().intValue();
            maxData = maxData > 0 ? maxData : 100;
        } else {
            maxData = 100;
        }

        initHeight();
    }

    /**
     * 测量
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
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

        // Each row counts only YscaleHeight here, unlike in initHeight; three rows with the
        // defaults give 3*30+20+10 = 120, and this value is used only when the parent does not fix
        // the height.
        chartViewHigth = (int) (listData.size() * YscaleHeight + padding + dotY);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = chartViewHigth;
        }
        setMeasuredDimension(width, height);
    }

    private void initHeight() {
        // Height that fits every row: three rows with the defaults give 3*(30+20)+20+10 = 180; the
        // params assume a LinearLayout parent.
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth);
        this.setLayoutParams(layoutParams);
        invalidate();
    }

    /**
     * 绘制横向坐标轴
     *
     * @param canvas
     */
    private void drawAbscissa(Canvas canvas) {
        // X轴 横线
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);

        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < xCount; i++) {
            // 坐标刻度
            int xNum = new BigDecimal(maxData).divide(new BigDecimal(xCount - 1), 2, BigDecimal.ROUND_HALF_UP)
                    .multiply(new BigDecimal(i)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText(xNum + "%", xScaleWidth * i + dotX, dotY - marginXy, xYAxisPaint);
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                canvas.drawLine(dotX + xScaleWidth * i, dotY, dotX + xScaleWidth * i, dotY - 6, xYAxisPaint);
            }

        }

    }

    private void drawOrdinate(Canvas canvas) {
        // Y轴
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < listData.size(); i++) {
            SubscribeSum rs = listData.get(i);
            String name = rs.getItemName();
            canvas.drawText(name, dotX - marginXy, YscaleHeight * (i + 1) + dotY, xYAxisPaint);
        }

    }

    /**
     * 绘制柱状图
     *
     * @param canvas
     */
    private void drawBarChart(Canvas canvas) {
        Rect rect = new Rect();
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            SubscribeSum item = listData.get(i);
            // Row i spans one pitch; the bar fills the lower barChartWidth pixels and the item
            // name is drawn in the YscaleHeight gap above it, so row 0 has bar top 40, bottom 60
            // and the name baseline at 30.
            rect.top = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY - barChartWidth);
            rect.bottom = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY);
            rect.left = (int) dotX;
            rect.right = getBarHeight(item.getActualAmt().floatValue());
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rect, barChartPaint);

            xYAxisPaint.setColor(Color.parseColor("#666666"));
            canvas.drawText(item.getItemName(), dotX, rect.top - marginXy, xYAxisPaint);
            xYAxisPaint.setColor(Color.parseColor("#888888"));
            // The amount is drawn marginXy to the right of the bar end, with its baseline on the
            // bar's bottom edge.
            canvas.drawText(CommonUtils.dealMoney(item.getActualAmt()), rect.right + marginXy, rect.bottom, xYAxisPaint);


        }


    }


    /**
     * Returns the bar's right edge, not its length: the value over maxData rounded to two places,
     * times the full axis length, plus dotX. Value 50 against maxData 200 gives 0.25*900 = 225, so
     * 255; zero or negative values give dotX, an empty bar. Because of the two-decimal rounding,
     * lengths move in steps of one hundredth of the axis.
     */
    private int getBarHeight(double signScale) {
        int xLenth = (xCount - 1) * xScaleWidth;
        int result = new BigDecimal(signScale).divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(xLenth))
                .setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        result = result > 0 ? (int) (result + dotX) : (int) (0 + dotX);
        return result;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBarChart(canvas);
    }
}
