/*
 * Draws StockDetail rows as a horizontal stacked bar chart. Each row gets a bar made of a
 * new-amount segment followed by an old-amount segment, with the total printed after it. Item
 * names are right-aligned left of a vertical axis, and a top axis carries evenly spaced value
 * labels. The constructor reads XML dimensions, then init derives the fixed origin (dotX, dotY),
 * tick spacing and tap origin from them. initData replaces the rows, sets the scale and resizes
 * the view, and onDraw paints from that shared state. A tap on a bar reports its row index and
 * item name to the listener.
 */
package com.ixvenor.EOP.report.shimao.widget.view.kucun;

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
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.model.kucun.StockDetail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorizontalBarChartKc1_2 extends View {

    private Paint xYAxisPaint, barChartPaint;

    /**
     * chartViewWidth comes from the screen width in init; chartViewHigth is recomputed from the
     * row count in initHeight and onMeasure and sets where the vertical axis ends.
     */
    private int chartViewWidth, chartViewHigth;

    private int axisColor = Color.parseColor("#444444");

    //两种颜色 底色
    private int[] barChartColor = new int[]{getResources().getColor(R.color.color_4), getResources().getColor(R.color.color_1)};

    //XY轴字体大小
    private float axisSize = 25;
    //边距
    private float padding = 20;
    //XY轴距离
    private int marginXy = 10;
    //X及坐标个数
    private int xCount = 5;
    //Y轴刻度 高度
    private int YscaleHeight = 30;
    //条形图宽度
    private int barChartWidth = 20;

    /**
     * Row order is display order, and an index here is what the click listener receives.
     */
    private List<StockDetail> listData = new ArrayList<>();

    //最大值
    private float maxData = 0;

    //X轴开始的坐标
    private float dotX, dotY;
    //X轴刻度宽度
    private int xScaleWidth;
    private OnChartItemClickListener onChartItemClickListener;

    //判断点击位置
    private int clickStartH = 0;

    public HorizontalBarChartKc1_2(Context context) {
        this(context, null);
    }

    public HorizontalBarChartKc1_2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before init, because the paint text size, the origin and the tick
     * width all derive from axisSize, padding, YscaleHeight and barChartWidth.
     */
    public HorizontalBarChartKc1_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // The case values are indices within the HorizontalBarChart styleable array as
            // returned by getIndex; each overrides only the field it assigns, and unset attributes
            // keep their defaults.
            switch (attr) {
                case 2:
                    barChartWidth = (int) a.getDimension(attr, barChartWidth);
                    break;
                case 0:
                    axisSize = (int) a.getDimension(attr, axisSize);
                    break;
                case 3:
                    padding = (int) a.getDimension(attr, padding);
                    break;
                case 1:
                    YscaleHeight = (int) a.getDimension(attr, YscaleHeight);
                    break;
            }
        }
        a.recycle();

        init(context);
    }

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    //判断按下到抬起时的按下坐标
    private float mDownX;
    private float mDownY;
    private int touchSlop;

    /**
     * Returning true for every event keeps the rest of the gesture after ACTION_DOWN coming to
     * this view; only ACTION_UP can report a click, and it tests the press position, not the
     * release.
     */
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
                // A tap is movement under the platform touch slop on both axes. The row index
                // counts whole YscaleHeight steps down from row 0's bar top with 7 px of slack.
                // With YscaleHeight 30, barChartWidth 20 and dotY 55, clickStartH is 59, so a
                // press at y 95 gives (95 - 59 + 7) / 30 = 1. A press at y 40 gives -0.4, which
                // the int cast truncates to row 0, so measureClickCell's own bounds check is what
                // rejects it.
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
                    //判断是否在条形图内区域
                    //点击位置Y值 在第几条
                    int hAcount = (int) ((mDownY - clickStartH + 7) / YscaleHeight);
                    //点击在条形图X区域内
                    if (mDownX > dotX) {
                        measureClickCell(hAcount, mDownY);
                    }
                }
                break;
        }
        return true;
    }


    /**
     * Confirms the press lies on the bar of row hAcount, using drawBarChart's top and bottom
     * formulas widened by 7 px above and 5 px below. Continuing the example, row 1's bar spans y
     * 89 to 109, so presses from 82 to 114 report row 1.
     */
    private void measureClickCell(int hAcount, float mDownY) {
        if (hAcount >= 0 && hAcount <= listData.size() - 1) {
            int top = (int) ((YscaleHeight * (hAcount + 0.8) + dotY - barChartWidth));
            int bottom = (int) (YscaleHeight * (hAcount + 0.8) + dotY);
            //超出范围误差
            int devia = 7;
            if (mDownY >= top - devia && mDownY <= bottom + (devia - 2)) {
                if (onChartItemClickListener != null)
                    onChartItemClickListener.onItemClick(hAcount, this,
                            listData.get(hAcount).getItemName());
            }
        }
    }

    private void init(Context context) {
        chartViewWidth = CommonUtils.getScreenWidth(context);

        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);

        // Names are right-aligned against dotX - marginXy, so dotX reserves the width of the fixed
        // sample label plus padding and margin on the left.
        dotX = padding + xYAxisPaint.measureText("重庆区") + marginXy;
        // dotY reserves a band above the horizontal axis, about one character tall, where
        // drawAbscissa puts the value labels at dotY - marginXy.
        dotY = padding + xYAxisPaint.measureText("区") + marginXy;

        // Tick spacing takes two passes: (xCount - 1) * 3 / 2 is 6 in integer math, and the
        // remainder after one such share is spread over four intervals. For a 1080 px screen and
        // dotX 105: 955 / 6 = 159, then (955 - 159) / 4 = 199. The last tick therefore sits 159 px
        // short of the right padding, and a full-scale bar's total is drawn in that space.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 3 / 2));
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));


        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Top edge of row 0's bar, i.e. drawBarChart's top formula with i = 0.
        clickStartH = (int) (dotY + YscaleHeight * 0.8 - barChartWidth);
    }

    /**
     * Copies the caller's elements, so later edits to that list do not reach the chart. maxData is
     * newAmt plus oldAmt of the element Collections.max picks under StockDetail's own ordering,
     * rounded to two places. A total of zero or below becomes 10000 so getBarHeight never divides
     * by zero, and an empty list leaves 0 with no bars drawn.
     */
    public void initData(List<StockDetail> list) {
        listData.clear();
        listData.addAll(list);
        if (QMUtil.isNotEmpty(listData)) {
            StockDetail stockDetail = Collections.max(listData);
            maxData = stockDetail.getNewAmt().add(stockDetail.getOldAmt()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            maxData = maxData > 0 ? maxData : 10000;
        } else {
            maxData = 0;
        }
        initHeight();
    }

    /**
     * One YscaleHeight per row plus dotY and the bottom padding; 10 rows with dotY 55 give 300 +
     * 20 + 55 = 375 px. New layout params make the parent lay the view out again, and invalidate
     * repaints it.
     */
    private void initHeight() {
        chartViewHigth = (int) (listData.size() * YscaleHeight + padding + dotY);
        ViewGroup.LayoutParams param = new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth);
        setLayoutParams(param);
        invalidate();
    }

    /**
     * An exact size from the parent wins; otherwise the screen width and the row-based height are
     * used.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);


        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : chartViewWidth;

        chartViewHigth = (int) (listData.size() * YscaleHeight + padding + dotY);
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize : chartViewHigth;

        setMeasuredDimension(width, height);
    }

    /**
     * X轴
     */
    private void drawAbscissa(Canvas canvas) {
        // X轴线
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX, dotY, chartViewWidth - padding * 2, dotY, xYAxisPaint);

        xYAxisPaint.setTextAlign(Paint.Align.LEFT);

        // Labels step by maxData / 4, rounded to two places, so maxData 1000 yields 0, 250, 500,
        // 750 and 1000, spaced 199 px apart in the example. Each label except the first gets a 6
        // px tick above the axis.
        for (int i = 0; i < xCount; i++) {
            String xNum = CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal(xCount - 1), 2, BigDecimal.ROUND_HALF_UP)
                    .multiply(new BigDecimal(i)));

            canvas.drawText(xNum, dotX + xScaleWidth * i, dotY - marginXy, xYAxisPaint);
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                canvas.drawLine(dotX + xScaleWidth * i, dotY, dotX + xScaleWidth * i, dotY - 6, xYAxisPaint);
            }
        }
    }

    /**
     * Y轴
     */
    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);

        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);

        //Y轴
        for (int i = 0; i < listData.size(); i++) {
            StockDetail rs = listData.get(i);
            // Each name's baseline sits at 0.8 of its row below dotY, the same y as that bar's
            // bottom edge.
            canvas.drawText(rs.getItemName(),
                    dotX - marginXy, (float) (YscaleHeight * (i + 0.8) + dotY),
                    xYAxisPaint);
        }
    }

    /**
     * 画条形图
     */
    private void drawBarChart(Canvas canvas) {
        Rect rect = new Rect();

        xYAxisPaint.setColor(Color.parseColor("#888888"));
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        //Y轴
        for (int i = 0; i < listData.size(); i++) {
            StockDetail rs = listData.get(i);

            rect.top = (int) (YscaleHeight * (i + 0.8) + dotY - barChartWidth);
            rect.bottom = (int) (YscaleHeight * (i + 0.8) + dotY);
            rect.left = (int) dotX;
            // getBarHeight returns an absolute x, so the new segment runs from dotX to that x.
            rect.right = getBarHeight(rs.getNewAmt());
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rect, barChartPaint);

            rect.left = rect.right;
            // The old segment starts where the first ends; subtracting dotX turns the returned x
            // back into a length. With an axis length of 796, maxData 1000, newAmt 300 and oldAmt
            // 200, the segments end at dotX + 239 and dotX + 398.
            rect.right = (int) (rect.right + (getBarHeight(rs.getOldAmt()) - dotX));
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(rect, barChartPaint);

            canvas.drawText(CommonUtils.dealMoney(rs.getNewAmt().add(rs.getOldAmt())), rect.right + marginXy, rect.bottom, xYAxisPaint);
        }
    }

    /**
     * 计算条形图长度
     */
    private int getBarHeight(BigDecimal signScale) {
        // The ratio to maxData is rounded to two places before being multiplied by the
        // four-interval axis length, so lengths move in steps of about 1% of the axis. Zero or
        // negative amounts return dotX, giving an empty segment.
        int xLenth = (xCount - 1) * xScaleWidth;
        int result = signScale.divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(xLenth)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        return (int) (result > 0 ? result + dotX : dotX);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each drawing method sets xYAxisPaint's color and alignment itself, because they share
        // the paint.
        drawAbscissa(canvas);
        drawOrdinate(canvas);
        drawBarChart(canvas);
    }

    public interface OnChartItemClickListener {
        /**
         * position indexes listData, and itemName is that row's name.
         */
        void onItemClick(int position, View view, String itemName);
    }

}
