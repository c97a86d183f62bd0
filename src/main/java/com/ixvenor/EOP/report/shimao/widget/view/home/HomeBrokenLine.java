/*
 * Draws a line chart of a list of values, scaled so the largest value sits at the top padding and
 * the smallest at the bottom padding, with points spaced evenly from the left padding. initData
 * stores the values and starts an animator that raises listSize from 0 to the list size, and each
 * setListSize call redraws so the line grows segment by segment. Segments up to currentMonth use
 * beforeColor and later ones use afterColor. A two-colour dot marks the point at index
 * currentMonth - 1.
 */
package com.ixvenor.EOP.report.shimao.widget.view.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自定义图表
 */
public class HomeBrokenLine extends View {


    /**
     * Shared by every segment; drawBreakLine sets its colour again before each segment.
     */
    private Paint mLinePaint;
    private Paint mCirclePaint;
    //第一段颜色 & 第二段颜色
    private int beforeColor = Color.parseColor("#F29702");
    private int afterColor = Color.parseColor("#1A314C");
    //线的宽度
    private float strokeWidthLine;
    //左右边距
    private int pandingLeftAndRight = 30;
    //上下边距
    private int pandingTopAndBottom = 20;
    private int chartViewWidth;
    private int chartViewHigth;
    /**
     * The chart's own copy of the values, refilled by initData.
     */
    private List<Double> dListData = new ArrayList<>();
    /**
     * Horizontal distance in pixels between neighbouring points; set once in init from the default
     * width, not from the measured width.
     */
    private int xScaleWidth;
    private int YscaleHeight;
    /**
     * 1-based position of the highlighted point; the dot is drawn at list index currentMonth - 1.
     */
    private int currentMonth = 1;
    private double maxData = 0.01;//保证最小值在最下面
    private double minData = 0;

    /**
     * How many points drawBreakLine walks through; raised step by step by the animator in
     * initData.
     */
    private int listSize = 0;


    public HomeBrokenLine(Context context) {
        this(context, null);
    }

    public HomeBrokenLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * getIndex returns positions in the R.styleable.HomeBrokenLine array, so each case number
     * picks the attribute at that position; attributes that are not set keep the field defaults.
     */
    public HomeBrokenLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HomeBrokenLine, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    // 默认颜色设置为黄色
                    beforeColor = a.getColor(attr, beforeColor);
                    break;
                case 1:
                    // 着色颜色设置为蓝色
                    afterColor = a.getColor(attr, afterColor);
                    break;
                case 3:
                    strokeWidthLine = a.getDimension(attr, strokeWidthLine);
                    break;
                case 2:
                    pandingTopAndBottom = (int) a.getDimension(attr, pandingTopAndBottom);
                    break;
                case 4:
                    pandingLeftAndRight = (int) a.getDimension(attr, pandingLeftAndRight);
                    break;
            }
        }
        a.recycle();

        init(context);
    }


    /**
     * Example: on a 1080 px wide screen the default width is 540, so xScaleWidth = (540 - 60) / 11
     * = 43 after integer division.
     */
    private void init(Context context) {

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(strokeWidthLine);
        mLinePaint.setColor(beforeColor);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setColor(beforeColor);
        //默认宽度
        chartViewWidth = CommonUtils.getScreenWidth(context) / 2;
        //默认高度
        chartViewHigth = (int) context.getResources().getDimension(R.dimen.homeBrokeLineHeight) + pandingTopAndBottom * 2;

        //12个点需要11个刻度就可以画出来 间距 = (总长度 - pandingLeftAndRight * 2) / n -1
        xScaleWidth = (chartViewWidth - pandingLeftAndRight * 2 ) / (12 - 1);

    }

    /**
     * With an exact spec the given size is used; otherwise the defaults from init are used.
     * getDataHeight still scales by chartViewHigth, whatever height is measured.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;
        if (wSpecMode == MeasureSpec.EXACTLY) {//match_parent , accurate
            width = wSpecSize;
        } else {
            width = chartViewWidth;
        }

        if (hSpecMode == MeasureSpec.EXACTLY) {
            height = hSpecSize;
        } else {
            height = chartViewHigth;
        }

        setMeasuredDimension(width, height);
    }


    /**
     * Clears and refills the stored list, so the caller's list is not kept. The previous data
     * stays as it is when QMUtil.isEmpty reports the new list empty.
     */
    public void initData(List<Double>dListData, int current) {
        if (QMUtil.isEmpty(dListData)) return;

            this.dListData.clear();
            this.dListData.addAll(dListData);
            this.currentMonth = current;
            // Example: for values {-5, -2}, max becomes 0.01 and min is -5.
            maxData = Collections.max(dListData);
            maxData = maxData > 0 ? maxData : 0.01;//保证最小值在最下面
            minData = Collections.min(dListData);
            //设置从0-1或者0-2由'listSize'控制
            ObjectAnimator animator = ObjectAnimator.ofInt(this, "listSize", 0, dListData.size());
            // The animator sets the "listSize" property by calling setListSize on each frame, and
            // that call invalidates the view.
            animator.setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();

    }

    /**
     * Each pass with i >= 1 draws the segment from point i-1 to point i, so listSize n gives n-1
     * segments. The dot is drawn whatever the animation step is.
     */
    private void drawBreakLine(Canvas canvas) {
        for (int i = 0; i < listSize; i++) {
            if (i != 0) {
                // Example with currentMonth 3: segments ending at i = 1 and 2 use beforeColor, and
                // those ending at i >= 3 use afterColor.
                if (i + 1 <= currentMonth) mLinePaint.setColor(beforeColor);
                else mLinePaint.setColor(afterColor);

                canvas.drawLine(
                        pandingLeftAndRight + (i - 1) * xScaleWidth,
                        new BigDecimal(getDataHeight(i - 1)).floatValue(),
                        pandingLeftAndRight + i * xScaleWidth,
                        new BigDecimal(getDataHeight(i)).floatValue(),
                        mLinePaint);

            }
        }

        // currentMonth must lie between 1 and the list size, because getDataHeight reads index
        // currentMonth - 1.
        if (dListData == null || dListData.size() == 0) return;
        //画圆点
        float circleH = new BigDecimal(getDataHeight(currentMonth - 1)).floatValue();
        float circleW = pandingLeftAndRight + (currentMonth - 1) * xScaleWidth;
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(beforeColor);
        // The outer circle of radius xScaleWidth/3 and the inner circle of radius xScaleWidth/5
        // make a ring; with xScaleWidth 43 the radii are 14 and 8 after integer division.
        canvas.drawCircle(circleW, circleH, xScaleWidth / 3, mCirclePaint);

        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(afterColor);
        canvas.drawCircle(circleW, circleH, xScaleWidth / 5, mCirclePaint);

    }


    /**
     * 获取数据的对应长度
     */
    private double getDataHeight(int i) {
        // When all values are equal no range can be scaled, so every point goes to the bottom
        // padding line.
        if (maxData == minData) return chartViewHigth - pandingTopAndBottom;
        // Example: max 100, min 0, height 200, padding 20, value 50 gives (50/100)*160 + 20 = 100.
        // When every value is 0, max is 0.01, so each point lands at 180, the bottom line.
        return (maxData - dListData.get(i)) / (maxData - minData) * (chartViewHigth - pandingTopAndBottom * 2) + pandingTopAndBottom;

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //开始画折线图
        drawBreakLine(canvas);

    }

    public int getCurrentMonth() {
        return currentMonth;
    }

    /**
     * Does not redraw; the new month shows on the next invalidate.
     */
    public void setCurrentMonth(int currentMonth) {
        this.currentMonth = currentMonth;
    }

    public List<Double> getdListData() {
        return dListData;
    }

    /**
     * Swaps the list reference directly and leaves maxData, minData and listSize unchanged, unlike
     * initData.
     */
    public void setdListData(List<Double> dListData) {
        this.dListData = dListData;
    }

    public int getListSize() {
        return listSize;
    }

    /**
     * Property setter for the animator started in initData; each call triggers a redraw.
     */
    public void setListSize(int listSize) {
        this.listSize = listSize;
        invalidate();
    }
}
