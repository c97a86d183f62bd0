/*
 * Draws a line chart of a list of doubles on a custom view, then marks the current month with two
 * concentric filled circles. The constructor reads styled attributes and then calls init, which
 * builds the paints and works out a default size from half the screen width and a dimension
 * resource. initData copies the values, records their max and min, and animates listSize from 0 to
 * the list size. Each animation frame calls setListSize, which invalidates, and onDraw draws only
 * the first listSize points, so the line grows over one second. Values should arrive through
 * initData, because that is where the bounds used for y positions get updated.
 */
package com.lorderel.shimao.widget.view.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.QMUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 绘制折线报表
 */
public class HomeBrokenLine extends View {

    private Paint mLinePaint;
    private Paint mCirclePaint;
    //已经过去的时间颜色
    private int beforeColor = Color.parseColor("#F29702");
    //将要经过的时间颜色
    private int afterColor = Color.parseColor("#1A314C");
    //视图的左右和上下边距
    private int pandingLeftAndRight = 30, pandingTopAndBottom = 20;
    /**
     * Each index is one point; index i is drawn at x = pandingLeftAndRight + i * xScaleWidth.
     */
    private List<Double> dListData = new ArrayList<>();
    /**
     * One-based: the highlight circle sits on index currentMonth - 1, so currentMonth must lie
     * between 1 and the list size or get() throws.
     */
    private int currentMonth = 1;
    private int chartViewWidth;
    private int chartViewHigth;
    private int xScaleWidth;
    private int YscaleHeight;

    /**
     * Starts at 0.01 and initData raises any non-positive max to 0.01.
     */
    private double maxData = 0.01;
    private double minData = 0;

    private float strokeWidthLine;
    /**
     * Number of points currently drawn; driven by the animator in initData.
     */
    private int listSize = 0;

    public HomeBrokenLine(Context context) {
        this(context, null);
    }

    public HomeBrokenLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBrokenLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.HomeBrokenLine, defStyleAttr, 0);

        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.HomeBrokenLine_beforeColor) {
                this.beforeColor = a.getColor(attr, beforeColor);

            } else if (attr == R.styleable.HomeBrokenLine_afterColor)
                this.afterColor = a.getColor(attr, afterColor);

            else if (attr == R.styleable.HomeBrokenLine_pandingTopAndBottom)
                this.pandingTopAndBottom = (int) a.getDimension(attr, pandingTopAndBottom);

            else if (attr == R.styleable.HomeBrokenLine_pandingLeftAndRight) {
                this.pandingLeftAndRight = (int) a.getDimension(attr, pandingLeftAndRight);
            } else if (attr == R.styleable.HomeBrokenLine_strokeWidthLine) {
                this.strokeWidthLine = a.getDimension(attr, strokeWidthLine);
            }
        }
        a.recycle();

        // Must run after the attribute loop, because the paints and sizes read the padding and
        // stroke width it may set.
        init(context);
    }

    private void init(Context context) {
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(strokeWidthLine);
        mLinePaint.setColor(beforeColor);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setColor(beforeColor);

        chartViewWidth = CommonUtils.getScreenWidth(context) / 2;
        // Default height is the dimension plus padding on both sides, e.g. 100 + 2 * 20 = 140.
        chartViewHigth = (int) (context.getResources().getDimension(R.dimen.homeBrokeLineHeight)) + this.pandingTopAndBottom * 2;

        // Eleven gaps fit twelve points; e.g. width 540 and padding 30 give (540 - 60) / 11 = 43
        // after integer division.
        xScaleWidth = (chartViewWidth - pandingLeftAndRight * 2) / 11;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an EXACTLY spec is honoured; AT_MOST and UNSPECIFIED both fall back to the defaults
        // from init, even when they exceed an AT_MOST bound.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = chartViewWidth;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = chartViewHigth;
        }

        setMeasuredDimension(width, height);
    }

    public void initData(List<Double> list, int currentMonth) {
        // If QMUtil.isEmpty reports the list as empty, the previous data, month and bounds are all
        // kept and nothing is redrawn.
        boolean isEmpty = QMUtil.isEmpty(list);
        if (isEmpty) {
            return;
        }
        dListData.clear();
        dListData.addAll(list);
        this.currentMonth = currentMonth;
        maxData = Collections.max(list);
        // 防止0除
        maxData = maxData > 0 ? maxData : 0.01;
        minData = Collections.min(list);

        // The property name "listSize" resolves to setListSize, so every frame updates the count
        // and triggers a redraw.
        ObjectAnimator mProgressAnimator = ObjectAnimator.ofInt(this, "listSize", 0, list.size());
        mProgressAnimator.setDuration(1000);
        mProgressAnimator.setInterpolator(new LinearInterpolator());
        mProgressAnimator.start();
    }


    private void drawBreakLine(Canvas canvas) {
        // Segment i joins point i - 1 to point i; with currentMonth 3, segments ending at i = 1
        // and 2 use beforeColor and later ones use afterColor.
        for (int i = 0; i < listSize; i++) {
            if (i != 0) {
                if (i + 1 <= currentMonth) {
                    mLinePaint.setColor(beforeColor);
                } else {
                    mLinePaint.setColor(afterColor);

                }
                canvas.drawLine(pandingLeftAndRight + (i - 1) * xScaleWidth, new BigDecimal(getDataHeight(i - 1)).floatValue(), pandingLeftAndRight + i * xScaleWidth, new BigDecimal(getDataHeight(i)).floatValue(), mLinePaint);
            }
        }
        if (dListData == null || dListData.size() == 0) {
            return;
        }
        // The marker is drawn on every frame, including before the growing line reaches it.
        float cy = new BigDecimal(getDataHeight(currentMonth - 1)).floatValue();
        float cx = pandingLeftAndRight + (currentMonth - 1) * xScaleWidth;
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(beforeColor);
        //画出当前的位置
        canvas.drawCircle(cx, cy, xScaleWidth / 3, mCirclePaint);

        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(afterColor);
        //画空心位置
        canvas.drawCircle(cx, cy, xScaleWidth / 5, mCirclePaint);
    }

    /**
     * Maps a value to a y coordinate: the max lands on the top padding and the min on the bottom.
     * With max 10, min 0, height 140 and padding 20, the value 5 gives 0.5 * 100 + 20 = 70. The
     * computed default height is used, not the measured one.
     */
    private double getDataHeight(int i) {

        double range = maxData - minData;
        // 所有数据相等时避免 0/0 得到 NaN
        double height = range == 0 ? 0 : (double) (maxData - dListData.get(i)) / range;
        return height * (chartViewHigth - pandingTopAndBottom * 2) + pandingTopAndBottom;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBreakLine(canvas);
    }

    public int getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(int currentMonth) {
        this.currentMonth = currentMonth;
    }


    public List<Double> getdListData() {
        return dListData;
    }

    public void setdListData(List<Double> dListData) {
        this.dListData = dListData;
    }

    public int getListSize() {
        return listSize;
    }

    /**
     * Setter called reflectively by the animator; the invalidate is what makes each frame visible.
     */
    public void setListSize(int listSize) {
        this.listSize = listSize;
        invalidate();
    }
}
