/*
 * Draws a legend entry: a filled circle in defaultColorPcc followed by the text textTabPcc to its
 * right. Radius, paddings, color and label come from the PieChartCustom styleable attributes or
 * from the setters. onMeasure derives the height and the circle's center, and onDraw reads the
 * current field values each time it paints. The view never consumes touches.
 */
package com.lorderel.shimao.widget.view.qianyue;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorderel.shimao.R;

/**
 * 图例：圆点加文字
 */
public class LegendCustom extends View {
    //当前进度
    private float angle=0f;

    /**
     * Circle radius in pixels; it stays 0 unless set by an attribute or by setRadius, and it
     * drives both the wrap-content height and the text position.
     */
    private int radius;

    //四个方向的填图
    private int paddingPccRight=20;
    private int paddingPccLeft=20;
    private int paddingPccTop=20;
    private int paddingPccBottom=20;

    /**
     * Field initializers run after the View super constructor, so getResources() is already usable
     * here.
     */
    private int defaultColorPcc=getResources().getColor(R.color.yellow_line);

    //文字颜色
    private int textColorPcc= Color.parseColor("#F29702");

    //文本大小
    private int textSizePcc=20;

    //描述
    private String textTabPcc="";

    private int[] colors={getResources().getColor(R.color.yellow_line), getResources().getColor(R.color.c_2aa291),
            getResources().getColor(R.color.blue_er_line), getResources().getColor(R.color.yellow_line),
            getResources().getColor(R.color.menu_text_unselected), getResources().getColor(R.color.orange_line)};

    public LegendCustom(Context context)  {
        this(context, null);
    }

    public LegendCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads PieChartCustom's attribute set, but not its text color or text size entries, so those
     * keep their defaults unless changed through the setters. Each dimension is truncated to whole
     * pixels.
     */
    public LegendCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,R.styleable.PieChartCustom,defStyle,0);
        for(int i=0;i<a.getIndexCount();i++){
            int attr=a.getIndex(i);
            if(attr== R.styleable.PieChartCustom_defaultColorPcc){
                defaultColorPcc=a.getColor(attr,defaultColorPcc);
            }else if(attr== R.styleable.PieChartCustom_paddingPccLeft){
                paddingPccLeft=(int)a.getDimension(attr,paddingPccLeft);
            }else if(attr== R.styleable.PieChartCustom_paddingPccRight){
                paddingPccRight=(int)a.getDimension(attr,paddingPccRight);
            }else if(attr== R.styleable.PieChartCustom_radius){
                radius=(int)a.getDimension(attr,radius);
            }else if(attr== R.styleable.PieChartCustom_paddingPccTop){
                paddingPccTop=(int)a.getDimension(attr,paddingPccTop);
            }else if(attr== R.styleable.PieChartCustom_paddingPccBottom){
                paddingPccBottom=(int)a.getDimension(attr,paddingPccBottom);
            }else if(attr== R.styleable.PieChartCustom_textTabPcc){
                textTabPcc=a.getString(attr);
            }
        }
        a.recycle();
        init(context);
    }

    private Paint mCirclePaint;
    private Paint mTextPaint;
    //中心店x,y
    private int cx,cy;

    /**
     * Width is always the offered size. Height is the offered size when EXACTLY, otherwise the
     * diameter plus top and bottom padding; for example, radius 10 with paddings of 20 gives
     * height 60, cx 30 and cy 30.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize=MeasureSpec.getSize(widthMeasureSpec);

        int heightMode=MeasureSpec.getMode(heightMeasureSpec);
        int heightSize=MeasureSpec.getSize(heightMeasureSpec);
        int height;
        if(heightMode==MeasureSpec.EXACTLY){//精确模式，从ViewGroup所测的参数获得高
            height=heightSize;
        }else {//非精确模式
            height=radius*2+paddingPccBottom+paddingPccTop;
        }
        // The center is stored here for onDraw, so a change to radius or to the paddings moves the
        // circle only after a new measure pass.
        cx=paddingPccLeft+radius;
        cy=height/2;
        setMeasuredDimension(widthSize,height);
    }

    private void init(Context context) {
        mCirclePaint=new Paint();
        mCirclePaint.setColor(defaultColorPcc);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mTextPaint=new Paint();
        mTextPaint.setColor(textColorPcc);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(textSizePcc);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches fall through to the parent.
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //先画圆点，再画右侧文字
        mCirclePaint.setColor(defaultColorPcc);
        canvas.drawCircle(cx,cy,radius,mCirclePaint);

        //文字
        mTextPaint.setColor(textColorPcc);
        mTextPaint.setTextSize(textSizePcc);

        // The text starts paddingPccRight past the circle's right edge, and adding a third of the
        // text size to cy lowers the baseline to roughly center the glyphs. With the example
        // above: x = 30 + 10 + 20 = 60, and the baseline is 30 + 20 / 3 = 36 by integer division.
        canvas.drawText(textTabPcc,cx+radius+paddingPccRight,cy+textSizePcc/3,mTextPaint);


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
     * These setters only store the value; it shows after the next measure or draw, which the
     * caller must trigger, such as requestLayout for sizes or invalidate for colors.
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
