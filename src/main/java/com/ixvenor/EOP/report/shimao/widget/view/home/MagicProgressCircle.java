/*
 * Draws a circular progress ring with a number in its centre and a label under it, and reports
 * taps. setData turns a value into a fraction of maxData and animates the percent property from
 * the previous fraction to the new one, and setPercent redraws the arc on each frame. onMeasure
 * works out the centre, radius and arc bounds that onDraw and onTouchEvent both use, so drawing
 * and hit testing need a measure pass first. When the view is selected, a tap on the upper half of
 * the circle reports onAdd and a tap on the lower half reports onSub, and every tap also reports
 * onClick.
 */
package com.ixvenor.EOP.report.shimao.widget.view.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.ixvenor.EOP.Test.R;

import java.math.BigDecimal;

public class MagicProgressCircle extends View {


    private Paint mCirclePaint;
    private int strokeWidthPc = 10;//宽度
    /**
     * Fraction of a full turn, from 0 to 1, that the arc sweeps.
     */
    private float percent;//百分率
    /**
     * Last value accepted by setData; it is the start point of the next animation and is the value
     * passed to onAdd and onSub.
     */
    private int oldData = 0;
    /**
     * Denominator for percent; setData(data, 0) keeps this value.
     */
    private int maxData = 10;
    /**
     * The centre shows this value plus one.
     */
    private int currentData = 0;
    private int paddingPc = 20;
    private int defaultColor = Color.parseColor("#1A314C");
    private int progressColor = Color.parseColor("#F29702");

    /**
     * onDraw colours the arc and the centre text with selectColor or notSelectColor, depending on
     * isSelect.
     */
    private int selectColor = getResources().getColor(R.color.yellow_line);
    private int notSelectColor = getResources().getColor(R.color.orange_line);


    private int textColor = Color.parseColor("#F29702");
    private int textSize = 20;
    private Paint mTextPaint;
    private int radius;
    private int cx;
    private int cy;
    private RectF rectF;
    private String textTab = "";

    private boolean isSelect = false;


    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Redraws only when the state really changes.
     */
    public void setIsSelect(boolean isSelect) {
        if (isSelect != this.isSelect) {
            this.isSelect = isSelect;
            invalidate();
        }
    }

    public MagicProgressCircle(Context context) {
        this(context, null);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // Each case number is a position in the R.styleable.ProgressCircleLine array, as returned
        // by getIndex.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressCircleLine, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {

            int attr = a.getIndex(i);
            switch (attr) {

                case 0://圆的颜色
                    defaultColor = a.getColor(attr, defaultColor);
                    break;

                case 1://圆的颜色
                    progressColor = a.getColor(attr, progressColor);
                    break;
                case 2://线宽度
                    strokeWidthPc = (int) a.getDimension(attr, strokeWidthPc);
                    break;
                case 3://内边距
                    paddingPc = (int) a.getDimension(attr, paddingPc);
                    break;
                case 4:
                    percent = a.getDimension(attr, percent);
                    break;
                case 5://字体颜色
                    textColor = a.getColor(attr, textColor);
                    break;
                case 6://字体大小
                    textSize = (int) a.getDimension(attr, textSize);
                    break;
                case 7://底部文字
                    textTab = a.getString(attr);
                    break;
            }
        }
        a.recycle();
        init(context);
    }

    /**
     * Must run before onDraw and onTouchEvent, which use radius, cx, cy and rectF from here.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the stroke inside the padding. Example: width 200, stroke 10, padding 20 gives 100
        // - 5 - 20 = 75.
        radius = getMeasuredWidth() / 2 - strokeWidthPc / 2 - paddingPc;

        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Without an exact height the height equals the width spec size, so the view comes out
        // square.
        int height = (hSpecMode == MeasureSpec.EXACTLY)
                ? hSpecSize
                : wSpecSize;
        //圆心
        cx = getMeasuredWidth() / 2;
        cy = height / 2;
        rectF = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        setMeasuredDimension(wSpecSize, height);

    }

    private void init(Context context) {

        mCirclePaint = new Paint();
        mCirclePaint.setColor(defaultColor);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(strokeWidthPc);

        mTextPaint = new Paint();
        mTextPaint.setColor(textColor);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(textSize);

        // The distance a finger may move and still count as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private float mDownX;
    private float mDownY;
    private int touchSlop;

    /**
     * Only the down point and the up point are compared, so a drag that returns near its start
     * still counts as a tap.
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

                // Both axes must stay within touchSlop for the gesture to be a tap.
                if (Math.abs(disX) < touchSlop
                        && Math.abs(disY) < touchSlop) {//点击事件

                    if (isSelect()) {
                        // Uses the down Y position. A press between the top of the circle and the
                        // centre means add, and a press between the centre and the bottom means
                        // subtract; a press exactly on cy or outside the circle triggers neither.
                        if (mDownY > (cy - radius) && mDownY < cy) {
                            if (mOnCircleProgressClickListener != null)
                                mOnCircleProgressClickListener.onAdd(oldData);
                        } else if (mDownY < (cy + radius) && mDownY > cy) {
                            if (mOnCircleProgressClickListener != null)
                                mOnCircleProgressClickListener.onSub(oldData);
                        }
                    }

                    // Fires on every tap, selected or not, after any add or subtract callback.
                    if (mOnClickLinstener != null) mOnClickLinstener.onClick(this, isSelect());

                }

            default:
                break;
        }


        // Taking every event ensures the view receives the ACTION_UP that follows ACTION_DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float drawPercent = percent;

        //画背景圆
        canvas.save();
        mCirclePaint.setColor(defaultColor);
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        canvas.restore();
        //画弧线
        canvas.save();

        // Colours are chosen on every draw, so toggling selection only needs an invalidate.
        if (isSelect()){
            mCirclePaint.setColor(selectColor);
            mTextPaint.setColor(selectColor);
        }else{
            mCirclePaint.setColor(notSelectColor);
            mTextPaint.setColor(notSelectColor);
        }


        // The arc starts at -90 degrees, which is 12 o'clock, and sweeps clockwise. Example:
        // percent 0.25 gives 90 degrees.
        int endPercent = (int) (360 * drawPercent);
        canvas.drawArc(rectF, -90, endPercent, false, mCirclePaint);
        canvas.restore();

        //绘制文字
        mTextPaint.setTextSize(textSize);
        // The text is moved down by half the width of a "1" glyph at the current size, roughly
        // centring it on cy.
        canvas.drawText(currentData + 1 + "", cx, cy + mTextPaint.measureText("1") / 2, mTextPaint);

        mTextPaint.setTextSize(textSize / 2);
        // The label uses half the text size and sits below the ring, lower by twice the stroke
        // width plus the width of "11".
        canvas.drawText(textTab, cx, cy + radius + strokeWidthPc * 2 + mTextPaint.measureText("11"), mTextPaint);
    }


    public int getStrokeWidthPc() {
        return strokeWidthPc;
    }

    public void setStrokeWidthPc(int strokeWidthPc) {
        this.strokeWidthPc = strokeWidthPc;
    }

    public float getPercent() {
        return percent;
    }

    /**
     * 利用属性动画可以调用，自动回调setPercent方法
     */
    public void setPercent(float percent) {
        // The animator passes fractions between the old and new percent on each frame.
        this.percent = percent;
        invalidate();
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getMaxData() {
        return maxData;
    }

    public void setMaxData(int maxData) {
        this.maxData = maxData;
    }

    public int getCurrentData() {
        return currentData;
    }

    public void setCurrentData(int currentData) {
        this.currentData = currentData;
    }

    public void setData(int data) {
        setData(data, 0);
    }

    /**
     * this.maxData must not be zero, because BigDecimal.divide throws ArithmeticException when
     * dividing by zero.
     */
    public void setData(int data, int maxData) {
        if (maxData != 0) this.maxData = maxData;

        float basePercent;
        // The start fraction comes from the previous accepted value, so each change animates from
        // where the last one ended.
        if (oldData == 0)
            basePercent = 0;
        else
            basePercent = new BigDecimal(oldData).divide(new BigDecimal(this.maxData), 2, BigDecimal.ROUND_HALF_UP).floatValue();

        // Rounded half-up to two decimals. Example: data 3 with max 10 gives 0.30, and 7 with max
        // 9 gives 0.78.
        float p = new BigDecimal(data).divide(new BigDecimal(this.maxData), 2, BigDecimal.ROUND_HALF_UP).floatValue();

        // A value that would go below zero or past a full circle is dropped, with no change to the
        // state or the display.
        if (p < 0 || p > 1) return;

        this.percent = p;
        currentData = data;


        //属性动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "percent", basePercent, percent);
        // 800 ms with a decelerating curve, driven through setPercent.
        animator.setDuration(800);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();

        // Updated only after the range check, so oldData always holds a value that was accepted.
        oldData = data;
    }

    public void setOnClickLinstener(onClickLinstener onClickLinstener) {
        this.mOnClickLinstener = onClickLinstener;
    }

    private onClickLinstener mOnClickLinstener;

    /**
     * Receives this view and its selection state at the time of the tap.
     */
    public interface onClickLinstener {
        void onClick(View v, boolean isSelect);
    }

    public void setmOnCircleProgressClickListener(OnCircleProgressClickListener onCircleProgressClickListener) {
        this.mOnCircleProgressClickListener = onCircleProgressClickListener;
    }

    private OnCircleProgressClickListener mOnCircleProgressClickListener;

    /**
     * Both methods receive oldData, the value most recently accepted by setData.
     */
    public interface OnCircleProgressClickListener {
        void onAdd(int currentData);

        void onSub(int currentData);
    }
}
