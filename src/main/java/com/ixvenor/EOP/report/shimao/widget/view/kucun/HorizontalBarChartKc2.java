/*
 * Draws StockDetail rows as horizontal stacked bars. Each row is a band YscaleHeight +
 * barChartWidth tall, holding the item name above a bar split into a new-amount segment and an
 * old-amount segment. The rounded total is printed after each bar. init fixes the origin (dotX,
 * dotY) and the tick spacing from the screen width and the attributes the constructor reads.
 * initData replaces the rows, sets the scale and resizes the view before onDraw paints. A tap
 * inside a row's band reports that row's index to the listener.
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

public class HorizontalBarChartKc2 extends View {

    private Paint xYAxisPaint, barChartPaint;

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

    public HorizontalBarChartKc2(Context context) {
        this(context, null);
    }

    public HorizontalBarChartKc2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are applied before init because the paint text size, the origin and the tick
     * width read them.
     */
    public HorizontalBarChartKc2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // Case values are indices within the HorizontalBarChart styleable array from getIndex;
            // unset attributes keep their defaults.
            switch (attr) {
                case 2:
                    barChartWidth = (int)a.getDimension(attr, barChartWidth);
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
     * Returning true keeps the whole gesture coming to this view. On ACTION_UP, a press that moved
     * less than the touch slop on both axes is mapped to a row by whole bands below dotY. With
     * YscaleHeight 30, barChartWidth 20 and dotY 10, a press at y 75 gives (75 - 10) / 50 = 1. A
     * press at y 0 gives -0.2, which truncates to row 0 and is then rejected by measureClickCell.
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
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
                    //判断是否在条形图内区域
                    //点击位置Y值 在第几条
                    int hAcount = (int) ((mDownY - clickStartH) / (YscaleHeight + barChartWidth));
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
     * Accepts any y in the whole band of row hAcount, not only the bar. In the example, row 1's
     * band runs from 60 to 110, covering its name baseline at 80 and its bar from 90 to 110.
     * Out-of-range indexes are ignored.
     */
    private void measureClickCell(int hAcount, float mDownY) {
        if (hAcount >= 0 && hAcount <= listData.size() - 1) {
            int top = (int) ((YscaleHeight + barChartWidth) * hAcount + dotY);
            int bottom = (int) ((YscaleHeight + barChartWidth) * (hAcount + 1) + dotY);
            if (mDownY >= top && mDownY <= bottom) {
                if (onChartItemClickListener != null)
                    onChartItemClickListener.onItemClick(hAcount, this);
            }
        }
    }

    /**
     * Runs once per view, so the geometry follows the screen width rather than later layout sizes.
     */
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

        dotX = padding  + marginXy;
        // dotY is only marginXy, so row 0's band starts near the top edge; clickStartH below
        // equals it.
        dotY = marginXy;

        // Two passes: first one eighth of the plot width, then the remainder spread over four
        // intervals. For a 1080 px screen and dotX 30: 1030 / 8 = 128, then (1030 - 128) / 4 =
        // 225. The last tick therefore lands 128 px short of the right padding, where a full-scale
        // bar's total is drawn.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 2));
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        clickStartH = (int) (dotY );
    }

    /**
     * Copies the caller's elements. maxData is newAmt plus oldAmt of the element Collections.max
     * picks under StockDetail's ordering, rounded to two places. Zero or below becomes 10000 so
     * getBarHeight never divides by zero, and an empty list leaves 0.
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
     * Uses the parent's exact size when given; otherwise the screen width and a height of
     * YscaleHeight per row plus padding and dotY.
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

    private void initHeight() {
        // Each row takes a full band, so 10 rows with the defaults give 500 + 20 + 10 = 530 px.
        // The new layout params trigger a fresh layout, and invalidate repaints.
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);
        ViewGroup.LayoutParams param = new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth);
        setLayoutParams(param);
        invalidate();
    }

    /**
     * X轴
     */
    private void drawAbscissa(Canvas canvas) {
        // X轴线
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);

        xYAxisPaint.setTextAlign(Paint.Align.LEFT);

        // Tick values are maxData / 4 steps rounded to whole numbers and suffixed with a percent
        // sign, e.g. maxData 80 gives 0%, 20%, 40%, 60% and 80%.
        for (int i = 0; i < xCount; i++) {
            int xNum = new BigDecimal(maxData).divide(new BigDecimal(xCount - 1), 2, BigDecimal.ROUND_HALF_UP)
                    .multiply(new BigDecimal(i)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

            canvas.drawText(xNum + "%", dotX + xScaleWidth * i, dotY - marginXy, xYAxisPaint);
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
            String name = rs.getItemName();
            // Baselines sit at (i + 1) * YscaleHeight below dotY, right-aligned against dotX -
            // marginXy.
            canvas.drawText(name,
                    dotX - marginXy, (i + 1) * YscaleHeight
                            + dotY,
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

            // The bar fills the bottom barChartWidth px of row i's band, leaving YscaleHeight
            // above it for the name. With dotY 10, row 0 spans y 40 to 60 and row 1 spans y 90 to
            // 110.
            rect.top = (int) ((YscaleHeight + barChartWidth) * (i + 1) + dotY - barChartWidth);
            rect.bottom = (int)((YscaleHeight + barChartWidth) * (i + 1) + dotY);
            rect.left = (int) dotX;
            // getBarHeight returns an absolute x, so this segment runs from dotX to it.
            rect.right =  getBarHeight(rs.getNewAmt());
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rect, barChartPaint);

            rect.left = rect.right;
            // The old segment starts at the first one's end; subtracting dotX turns the returned x
            // back into a length.
            rect.right = (int) (rect.right + (getBarHeight(rs.getOldAmt()) - dotX));
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(rect, barChartPaint);

            // The name uses its own color, and the color is switched back before the total is
            // drawn.
            xYAxisPaint.setColor(Color.parseColor("#666666"));
            canvas.drawText(rs.getItemName(), dotX, rect.top - marginXy, xYAxisPaint);

            xYAxisPaint.setColor(Color.parseColor("#888888"));
            // The total is rounded half-up to a whole number and drawn marginXy past the bar, on
            // the bar's bottom edge.
            int scale = rs.getNewAmt().add(rs.getOldAmt()).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText(scale + "", rect.right + marginXy, rect.bottom, xYAxisPaint);
        }
    }

    /**
     * 计算条形图长度
     */
    private int getBarHeight(BigDecimal signScale) {
        // The ratio to maxData is rounded to two places, then multiplied by the four-interval axis
        // length (900 px in the example) and rounded. An amount of 0.25 × maxData maps to 225 px,
        // and zero or negative amounts return dotX.
        int xLenth = (xCount - 1) * xScaleWidth;
        int result = signScale.divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(xLenth)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        return (int) (result > 0 ? result + dotX : dotX);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every position painted here comes from fields set in init and initData.
        super.onDraw(canvas);
        drawBarChart(canvas);
    }

    public interface OnChartItemClickListener {
        /**
         * position indexes listData.
         */
        void onItemClick(int position, View view);
    }

}
