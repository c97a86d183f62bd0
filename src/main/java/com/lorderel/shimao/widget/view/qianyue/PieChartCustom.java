/*
 * Draws a pie chart in which each slice's radius grows by a fixed step, so later slices stand out
 * beyond earlier ones. setList turns a list of amounts into sweep angles in proportion to their
 * total, then requests a layout and a redraw. onMeasure sizes the view so the widest slice fits,
 * and onDraw paints the wedges clockwise from angle 0 using a cycling color table. The view never
 * consumes touches.
 */
package com.lorderel.shimao.widget.view.qianyue;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorderel.shimao.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义饼图
 */
public class PieChartCustom extends View {
    //当前进度
    private float angle=0f;

    /**
     * Slice colors, chosen by slice index modulo the array length, so the array must hold at least
     * one color whenever slices exist; init fills it and setColors replaces it.
     */
    private int[] colors;

    //四个方向的填图
    private int paddingPccRight=20;
    private int paddingPccLeft=20;
    private int paddingPccTop=20;
    private int paddingPccBottom=20;

    private int defaultColorPcc=getResources().getColor(R.color.yellow_line);

    //文字颜色
    private int textColorPcc= Color.parseColor("#F29702");

    //文本大小
    private int textSizePcc=20;

    //描述
    private String textTabPcc="";

    /**
     * The list last passed to setList, kept as the caller's own reference.
     */
    private List<BigDecimal> list=new ArrayList<>();

    /**
     * Sweep in degrees for each slice, in list order; setList rebuilds it, and onMeasure and
     * onDraw read it.
     */
    private List<Float> angleList=new ArrayList<>();

    private float startAngle=0f;
    /**
     * Holds the sweep of the slice being drawn rather than an end angle; drawArc takes it as the
     * sweep.
     */
    private float endAngle=angle;


    public PieChartCustom(Context context)  {
        this(context, null);
    }

    public PieChartCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are applied before init, so the paints pick up the styled color and text size.
     */
    public PieChartCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,R.styleable.PieChartCustom,defStyle,0);
        for(int i=0;i<a.getIndexCount();i++){
            int attr=a.getIndex(i);
            if(attr== R.styleable.PieChartCustom_defaultColorPcc){

                defaultColorPcc=a.getColor(attr,defaultColorPcc);
            }else if(attr==R.styleable.PieChartCustom_textColor){
                textColorPcc=a.getColor(attr,textColorPcc);
            }else if(attr==R.styleable.PieChartCustom_textSize){
                textSizePcc=(int)a.getDimension(attr,textSizePcc);
            } else if(attr== R.styleable.PieChartCustom_paddingPccLeft){
                paddingPccLeft=(int)a.getDimension(attr,paddingPccLeft);
            }else if(attr== R.styleable.PieChartCustom_paddingPccRight){
                paddingPccRight=(int)a.getDimension(attr,paddingPccRight);
            }else if(attr== R.styleable.PieChartCustom_paddingPccTop){
                paddingPccTop=(int)a.getDimension(attr,paddingPccTop);
            }else if(attr== R.styleable.PieChartCustom_paddingPccBottom){
                paddingPccBottom=(int)a.getDimension(attr,paddingPccBottom);
            }
        }
        a.recycle();
        init(context);
    }

    private Paint mCirclePaint;
    private Paint mTextPaint;
    //圆弧
    private RectF rectF;
    //半径
    private int radius ;
    //中心店x,y
    private int cx,cy;
    //每块扇形比前一块大出的半径
    private final int according=10;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The radius is half the measured width minus both horizontal paddings. A width of 400
        // with paddings of 20 gives 160, and with three slices the wrap-content height is then
        // (160 + 20) * 2 + 40 = 400.
        radius=getMeasuredWidth()/2-paddingPccLeft-paddingPccRight;


        int widthSize=MeasureSpec.getSize(widthMeasureSpec);

        int heightMode=MeasureSpec.getMode(heightMeasureSpec);
        int heightSize=MeasureSpec.getSize(heightMeasureSpec);
        int height;
        if(heightMode==MeasureSpec.EXACTLY){//精确模式，从ViewGroup所测的参数获得高
            height=heightSize;
        }else {//非精确模式
            // Each slice after the first is drawn larger by according, so with n slices the
            // outermost reaches radius + according * (n - 1).
            height=(radius+according*Math.max(angleList.size()-1,0))*2+paddingPccTop+paddingPccBottom;
        }
        // cx comes from the width set by super.onMeasure and cy from the final height, so the
        // slices are centered both ways.
        cx=getMeasuredWidth()/2;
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
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(textSizePcc);


        colors=new int[]{
                getResources().getColor(R.color.color_1),
                getResources().getColor(R.color.color_2),
                getResources().getColor(R.color.color_3),
                getResources().getColor(R.color.color_4),
                getResources().getColor(R.color.color_5),
                getResources().getColor(R.color.color_6),
                getResources().getColor(R.color.color_7),
                getResources().getColor(R.color.color_8)
        };
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw because the loop below widens radius once per slice.
        radius=getMeasuredWidth()/2-paddingPccLeft-paddingPccRight;

        //画出饼图，每块扇形半径依次增大
        startAngle=0f;

        int s=0;
        for (int i=0;i<angleList.size();i++){
            canvas.save();
            // Each slice gets square bounds around the center sized by the current radius, and
            // useCenter = true closes the arc into a wedge.
            rectF = new RectF(cx-radius,cy-radius,cx+radius,cy+radius);
            mCirclePaint.setColor(colors[i%colors.length]);
            endAngle=angleList.get(i);
            canvas.drawArc(rectF, startAngle, endAngle, true, mCirclePaint);
            canvas.restore();

            // Slices are laid end to end: sweeps of 90, 90 and 180 start at 0, 90 and 180 degrees,
            // with radii 160, 170 and 180.
            startAngle+=endAngle;
            radius+=according;
            s++;
        }


    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }

    /**
     * Stores the array itself without copying it, and takes effect on the next draw.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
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

    public List<BigDecimal> getList() {
        return list;
    }

    /**
     * Each sweep is the amount times 360 divided by the total, rounded to two decimals; [1, 1, 2]
     * gives 90, 90 and 180. Results above 360 become 359 and negative results become 1, which
     * happens with mixed signs: [3, -1] has a total of 2 and yields 540 → 359 and -180 → 1. The
     * list and its elements must not be null.
     */
    public void setList(List<BigDecimal> list) {
        this.list = list;

        if(!angleList.isEmpty()){
            angleList.clear();
        }

        int num=0;


        BigDecimal amount = new BigDecimal(0);
        for(int i=0;i<list.size();i++){
            amount=amount.add(list.get(i));
            if(list.get(i).compareTo(BigDecimal.ZERO)==-1){
                num++;
            }
        }

        // num counts the negative values, so angles are built only when at least one value is
        // non-negative and the signed total is not zero; otherwise angleList stays empty and
        // nothing is drawn.
        if(num<list.size()&&(amount.compareTo(new BigDecimal(0))!=0)){
            for(int i=0;i<list.size();i++){
                Float amt=list.get(i).multiply(new BigDecimal(360)).divide(amount,2,BigDecimal.ROUND_HALF_UP).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
                if(amt>360) {
                    amt = 359f;
                }else if(amt<0){
                    amt = 1f;
                }
                angleList.add(amt);
            }
        }

        // Layout is requested because the wrap-content height depends on the slice count.
        requestLayout();
        invalidate();
    }

}
