/*
 * Draws a ring whose arc sweeps 360 * percent degrees from the top, with a number in the centre
 * and a label beneath it, and reports taps to listeners. The constructor reads styled attributes,
 * then init builds the paints and reads the touch slop. onMeasure works out the radius, centre and
 * arc bounds that onDraw and onTouchEvent rely on. setData turns a value into a two-decimal
 * fraction of maxData and animates percent from the previous fraction, using setPercent, which
 * redraws. The last accepted value is kept in oldData; it is both the start point of the next
 * animation and the number passed to the add and subtract callbacks.
 */
package com.lorderel.shimao.widget.view.home;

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

import com.lorderel.shimao.R;

import java.math.BigDecimal;

/**
 * @Description 极简圆形百分比。
 */
public class MagicProgressCircle extends View {

    private Paint mCirclePaint;
    private Paint mTextPaint;
    private int radius;
    private RectF rectF;
    //画笔宽度
    private int strokeWidthPc = 10;
    //百分比
    private float percent = 0;

    /**
     * Last value accepted by setData; only in-range values update it.
     */
    private int oldData = 0;

    /**
     * Denominator for setData; it must be non-zero or the BigDecimal division throws
     * ArithmeticException.
     */
    private int maxData = 10;

    /**
     * Shown in the centre as currentData + 1.
     */
    private int currentData = 0;
    //距离上下的距离
    private int paddingPc = 20;
    //默认颜色
    private int defaultColor = Color.parseColor("#1A314C");
    //进库颜色
    private int progressColor = Color.parseColor("#F29702");
    /**
     * onDraw colours both the arc and the centre number with one of these two, depending on
     * isSelect.
     */
    private int selectColor = getResources().getColor(R.color.yellow_line);
    private int notSelectColor = getResources().getColor(R.color.orange_line);
    //进度里面数字颜色
    private int textColor = Color.parseColor("#F29702");
    //进度数字大小
    private int textSize = 20;
    //圆心
    private int cx, cy;
    private String textTab = "";
    private int touchSlop;

    private boolean isSelect = false;

    private onClickLinstener mOnClickLinstener;
    private OnCircleProgressClickListener mOnCircleProgressClickListener;

    public MagicProgressCircle(Context context) {
        this(context, null);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ProgressCircleLine, defStyleAttr, 0);

        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.ProgressCircleLine_defaultColor)
                this.defaultColor = a.getColor(attr, defaultColor);
            else if (attr == R.styleable.ProgressCircleLine_progressColor)
                this.progressColor = a.getColor(attr, progressColor);
            else if (attr == R.styleable.ProgressCircleLine_textColor)
                this.textColor = a.getColor(attr, textColor);

            else if (attr == R.styleable.ProgressCircleLine_textSize)
                this.textSize = (int) a.getDimension(attr, textSize);

            else if (attr == R.styleable.ProgressCircleLine_strokeWidthPc)
                this.strokeWidthPc = (int) a.getDimension(attr, strokeWidthPc);

            else if (attr == R.styleable.ProgressCircleLine_percent)
                this.percent = a.getDimension(attr, percent);
            else if (attr == R.styleable.ProgressCircleLine_paddingPc) {
                this.paddingPc = (int) a.getDimension(attr, paddingPc);
            } else if (attr == R.styleable.ProgressCircleLine_textTab) {
                this.textTab = a.getString(attr);
            }
        }
        a.recycle();

        init(context);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        // Skips the redraw when the state does not change.
        if (isSelect == this.isSelect) {
            return;
        }
        this.isSelect = isSelect;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The radius keeps the stroke inside the padding; e.g. width 200, stroke 10 and padding 20
        // give 100 - 5 - 20 = 75.
        radius = getMeasuredWidth() / 2 - strokeWidthPc / 2 - paddingPc;

        // Width is always the spec size; height copies it unless the height is EXACTLY, so the
        // view is square by default.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;

        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        if (hMode == MeasureSpec.EXACTLY) {
            height = hSize;
        } else {
            height = width;
        }

        cx = getMeasuredWidth() / 2;
        cy = height / 2;

        rectF = new RectF(cx - radius, cy - radius,
                cx + radius, cy + radius);
        setMeasuredDimension(width, height);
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

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                float diffX = event.getX() - mDownX;
                float diffY = event.getY() - mDownY;
                if (Math.abs(diffX) < touchSlop && Math.abs(diffY) < touchSlop) {
                    //该view被选中才可以点击加减
                    if (isSelect()) {
                        if (mDownY > cy - radius && mDownY < cy) {
                            if (mOnCircleProgressClickListener != null) {
                                mOnCircleProgressClickListener.onAdd(oldData);
                            }
                        } else if (mDownY < cy + radius && mDownY > cy) {
                            if (mOnCircleProgressClickListener != null) {
                                mOnCircleProgressClickListener.onSub(oldData);
                            }
                        }
                    }
                    if (mOnClickLinstener != null) {
                        mOnClickLinstener.onClick(this, isSelect());
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }


    /**
     * Recorded on ACTION_DOWN; the add/sub decision uses the down position, not the up position.
     */
    private float mDownX, mDownY;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Truncated to whole degrees, e.g. a percent of 0.37 gives 133.
        int per = (int) (360 * percent);

        canvas.save();

        mCirclePaint.setColor(defaultColor);
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        canvas.restore();

        canvas.save();

        if (isSelect()) {
            mCirclePaint.setColor(selectColor);
            mTextPaint.setColor(selectColor);
        } else {
            mCirclePaint.setColor(notSelectColor);
            mTextPaint.setColor(notSelectColor);
        }
        // A start angle of -90 is twelve o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(rectF, -90, per, false, mCirclePaint);
        canvas.restore();

        mTextPaint.setTextSize(textSize);
        // Shifts the baseline down by half the width of "1" as a rough vertical centring of the
        // digits.
        canvas.drawText((currentData + 1) + "", cx, (cy + mTextPaint.measureText((1 + "")) / 2), mTextPaint);

        mTextPaint.setTextSize(textSize / 2);
        // The label is drawn at half size below the ring, offset by two stroke widths plus the
        // width of "11".
        canvas.drawText(textTab, cx, cy + radius + strokeWidthPc * 2 + mTextPaint.measureText("1" + "1"), mTextPaint);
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
     * Setter called reflectively by the animator in setData; the invalidate redraws each frame.
     */
    public void setPercent(float percent) {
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

    public void setData(int currentData) {
        setData(currentData, 0);
    }

    /**
     * A maxData of 0 keeps the previous maximum. Both fractions are rounded to two places, half
     * up, so 3 of 7 gives 0.43. A fraction outside 0 to 1 returns without changing anything. The
     * old fraction is computed against the new maximum, so changing maxData rescales the point
     * where the animation starts.
     */
    public void setData(int currentData, int maxData) {
        if (maxData != 0) {
            this.maxData = maxData;
        }
        float oldPercent = 0;

        if (oldData == 0) {
            oldPercent = 0;
        } else {
            oldPercent = new BigDecimal(oldData).divide(new BigDecimal(this.maxData), 2,
                    BigDecimal.ROUND_HALF_UP).floatValue();
        }

        float percentTemp = new BigDecimal(currentData).divide(new BigDecimal(this.maxData), 2,
                BigDecimal.ROUND_HALF_UP).floatValue();

        if (percentTemp < 0 || percentTemp > 1) {
            return;
        }
        this.percent = percentTemp;
        this.currentData = currentData;
        // percent was already set to the target, but the animator's first frame resets it to
        // oldPercent and then moves it forward.
        ObjectAnimator mProgressAnimator = ObjectAnimator.ofFloat(this, "percent", oldPercent, percent);
        mProgressAnimator.setDuration(800);
        mProgressAnimator.setInterpolator(new DecelerateInterpolator());
        mProgressAnimator.start();
        oldData = currentData;
    }

    public void setOnClickLinstener(onClickLinstener mOnClickLinstener) {
        this.mOnClickLinstener = mOnClickLinstener;
    }

    /**
     * isClick receives the selection state at the moment of the tap.
     */
    public interface onClickLinstener {
        void onClick(View view, boolean isClick);
    }


    public void setmOnCircleProgressClickListener(OnCircleProgressClickListener onCircleProgressClickListener) {
        this.mOnCircleProgressClickListener = onCircleProgressClickListener;
    }

    /**
     * Both callbacks receive oldData, the last value accepted by setData, rather than a value
     * changed through setCurrentData.
     */
    public interface OnCircleProgressClickListener {
        void onAdd(int data);

        void onSub(int data);
    }
}
