/*
 * Draws one legend entry: a filled dot in defaultColorPcc followed by the textTabPcc label in
 * textColorPcc. The constructor reads style values from the PieChartCustom styleable, init builds
 * the two paints, and onMeasure fixes the dot centre cx and cy that onDraw uses. onDraw reapplies
 * colour and text size to the paints on every pass, so setter values show on the next redraw;
 * setAngle is the only setter that requests one itself.
 */
package com.ixvenor.EOP.report.shimao.widget.view.qianyue;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvenor.EOP.Test.R;

public class LegendCustom extends View {

    private int cx; // 圆心的x坐标值
    private int cy; // 圆心的y坐标值

    /**
     * Stays 0 unless styleable index 8 or setRadius supplies a value, and a zero radius draws no
     * visible dot.
     */
    private int radius; // 图例圆点的半径

    private Paint mCirclePaint;
    private Paint mTextPaint;

    private float angle = 0;

    private int paddingPccRight = 20;
    private int paddingPccLeft = 20;
    private int paddingPccTop = 20;
    private int paddingPccBottom = 20;
    private int defaultColorPcc = getResources().getColor(R.color.yellow_line);
    private int textColorPcc = Color.parseColor("#F29702");
    private int textSizePcc = 20;
    private String textTabPcc = "";

    private int[] colors = new int[]{
            getResources().getColor(R.color.yellow_line),
            getResources().getColor(R.color.c_2aa291),
            getResources().getColor(R.color.blue_er_line),
            getResources().getColor(R.color.yellow_line),
            getResources().getColor(R.color.menu_text_unselected),
            getResources().getColor(R.color.orange_line),
    };


    public LegendCustom(Context context) {
        this(context, null);
    }

    public LegendCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LegendCustom(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reuses the PieChartCustom styleable and depends on its index order, with index 7 giving
        // the label text and index 8 the dot radius.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.PieChartCustom, defStyleAttr, 0);

        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // 按styleable中属性的下标读取
            switch (attr) {
                case 0:
                    defaultColorPcc = a.getColor(attr, defaultColorPcc);
                    break;
                case 1:
                    paddingPccLeft = (int) a.getDimension(attr, paddingPccLeft);
                    break;
                case 2:
                    paddingPccRight = (int) a.getDimension(attr, paddingPccRight);
                    break;
                case 3:
                    paddingPccBottom = (int) a.getDimension(attr, paddingPccBottom);
                    break;
                case 4:
                    paddingPccTop = (int) a.getDimension(attr, paddingPccTop);
                    break;
                case 5:
                    textColorPcc = a.getColor(attr, textColorPcc);
                    break;
                case 6:
                    textSizePcc = (int) a.getDimension(attr, textSizePcc);
                    break;
                case 7:
                    textTabPcc = a.getString(attr);
                    break;
                case 8:
                    radius = (int) a.getDimension(attr, radius);
                    break;
            }
        }
        a.recycle();
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always taken from the spec size, even for wrap_content, where that size is the
        // parent's upper limit rather than the content width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int mHeight;

        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            // With radius 10 and the default 20 px paddings, wrap_content gives 10 * 2 + 20 + 20 =
            // 60 px.
            mHeight = radius * 2 + paddingPccBottom + paddingPccTop;
        }

        // The dot hugs the left padding and is centred vertically; the example above gives cx =
        // 30, cy = 30.
        cx = paddingPccLeft + radius;
        cy = mHeight / 2;
        setMeasuredDimension(widthSize, mHeight);

    }

    private void init(Context context) {
        mCirclePaint = new Paint();
        mCirclePaint.setColor(defaultColorPcc);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setColor(textColorPcc);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(textSizePcc);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets every touch fall through to the parent.
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Colour and size are reapplied on each draw so values changed through the setters take
        // effect.
        mCirclePaint.setColor(defaultColorPcc);
        canvas.drawCircle(cx, cy, radius, mCirclePaint);

        mTextPaint.setColor(textColorPcc);
        mTextPaint.setTextSize(textSizePcc);
        // Text starts paddingPccRight pixels past the dot's right edge; the baseline is lowered by
        // a third of the text size (20 / 3 = 6 with integer division) to centre the label on the
        // dot roughly.
        canvas.drawText(textTabPcc, cx + radius + paddingPccRight, cy + textSizePcc / 3, mTextPaint);

    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }

    public int getRadius() {
        return radius;
    }

    /**
     * This does not remeasure, so cx and the wrap_content height keep the old radius until the
     * next measure pass, while onDraw already uses the new one.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getPaddingPccBottom() {
        return paddingPccBottom;
    }

    public void setPaddingPccBottom(int paddingPccBottom) {
        this.paddingPccBottom = paddingPccBottom;
    }

    public int getPaddingPccTop() {
        return paddingPccTop;
    }

    public void setPaddingPccTop(int paddingPccTop) {
        this.paddingPccTop = paddingPccTop;
    }

    public int getPaddingPccRight() {
        return paddingPccRight;
    }

    public void setPaddingPccRight(int paddingPccRight) {
        this.paddingPccRight = paddingPccRight;
    }

    public int getPaddingPccLeft() {
        return paddingPccLeft;
    }

    public void setPaddingPccLeft(int paddingPccLeft) {
        this.paddingPccLeft = paddingPccLeft;
    }

    public int getDefaultColorPcc() {
        return defaultColorPcc;
    }

    /**
     * Takes effect on the next onDraw; no redraw is requested here.
     */
    public void setDefaultColorPcc(int defaultColorPcc) {
        this.defaultColorPcc = defaultColorPcc;
    }

    public int getTextColorPcc() {
        return textColorPcc;
    }

    public void setTextColorPcc(int textColorPcc) {
        this.textColorPcc = textColorPcc;
    }

    public int getTextSizePcc() {
        return textSizePcc;
    }

    public void setTextSizePcc(int textSizePcc) {
        this.textSizePcc = textSizePcc;
    }

    public String getTextTabPcc() {
        return textTabPcc;
    }

    public void setTextTabPcc(String textTabPcc) {
        this.textTabPcc = textTabPcc;
    }

}
