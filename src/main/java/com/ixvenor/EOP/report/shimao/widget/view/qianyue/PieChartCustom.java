/*
 * Draws a pie-like chart whose slices come from setList, which turns each BigDecimal into a sweep
 * angle proportional to its share of the total and then requests a redraw. onMeasure sets the
 * centre and a base radius from the measured width and the left and right padding. onDraw starts
 * from that base radius each time and draws the slices in list order from angle 0, each one 10 px
 * larger in radius than the slice before. Slice colours cycle through colors, which init fills
 * with eight resource colours and setColors can replace. A list that setList cannot use leaves
 * angleList empty, so nothing is drawn.
 */
package com.ixvenor.EOP.report.shimao.widget.view.qianyue;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvenor.EOP.Test.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PieChartCustom extends View {

    private Paint mCirclePaint;
    private Paint mTextPaint;

    private int cx; // 圆心的x坐标值
    private int cy; // 圆心的y坐标值

    private int radius; // 饼图的半径

    private float angle = 0;

    private int paddingPccRight = 20;
    private int paddingPccLeft = 20;
    private int paddingPccTop = 20;
    private int paddingPccBottom = 20;
    private int defaultColorPcc = getResources().getColor(R.color.yellow_line);
    private int textColorPcc = Color.parseColor("#F29702");
    private int textSizePcc = 20;
    private String textTabPcc = "";

    /**
     * Must be non-empty, because onDraw picks colours with i % colors.length, which throws
     * ArithmeticException for a zero length.
     */
    private int[] colors;

    /**
     * Holds the list last passed to setList by reference; getList returns that same object.
     */
    private List<BigDecimal> list = new ArrayList<>();
    /**
     * Sweep in degrees for each slice, rebuilt by setList and read by onDraw.
     */
    private List<Float> angleList = new ArrayList<>();

    private RectF rectF;

    /**
     * Running start angle, reset to 0 on each draw; on a Canvas, 0° points along the positive x
     * axis and sweeps go clockwise.
     */
    private float startAngle = 0;
    private float endAngle = angle;

    public PieChartCustom(Context context) {
        this(context, null);
    }

    public PieChartCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartCustom(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only styleable indices 0 to 6 are read here; the label and radius entries that
        // LegendCustom reads are ignored.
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
            }
        }
        a.recycle();
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a measured width of 400 px and default paddings, the base radius is 200 - 20 - 20 =
        // 160.
        radius = getMeasuredWidth() / 2 - paddingPccLeft - paddingPccRight;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int mHeight;

        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            // For the same example, wrap_content gives 160 * 2 + 20 + 20 = 360 px.
            mHeight = radius * 2 + paddingPccTop + paddingPccBottom;
        }

        // The centre is the middle of the measured width and of the chosen height, here (200,
        // 180).
        cx = getMeasuredWidth() / 2;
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
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(textSizePcc);

        colors = new int[]{
                getResources().getColor(R.color.color_1),
                getResources().getColor(R.color.color_2),
                getResources().getColor(R.color.color_3),
                getResources().getColor(R.color.color_4),
                getResources().getColor(R.color.color_5),
                getResources().getColor(R.color.color_6),
                getResources().getColor(R.color.color_7),
                getResources().getColor(R.color.color_8),
        };
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets every touch fall through to the parent.
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw because the loop below grows radius; without this, each redraw
        // would start from the previous draw's largest radius.
        radius = getMeasuredWidth() / 2 - paddingPccLeft - paddingPccRight;
        startAngle = 0;

        // 每画一块扇形，半径增加j
        for (int i = 0, j = 10; i < angleList.size(); i++) {
            canvas.save();

            // Bounds are rebuilt for each slice because the radius changes; from a base of 160,
            // the third slice uses 180.
            rectF = new RectF((cx - radius), (cy - radius), (cx + (radius)),
                    (cy + (radius)));
            // Colours repeat after colors.length slices, so with the eight defaults slice 8 reuses
            // the first colour.
            mCirclePaint.setColor(colors[i % colors.length]);
            endAngle = angleList.get(i);
            // useCenter true closes each arc through the centre, so every slice is a filled wedge.
            canvas.drawArc(rectF, startAngle, endAngle, true, mCirclePaint);

            canvas.restore();
            // The next slice starts where this sweep ends, so the wedges follow one another
            // clockwise without gaps.
            startAngle += endAngle;
            radius = radius + j;
        }
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }

    public void setColors(int[] colors) {
        // No redraw is requested, so new colours appear the next time the view draws.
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

    public void setList(List<BigDecimal> list) {
        this.list = list;
        // Old angles are dropped so slices from the previous list are not drawn.
        if(!angleList.isEmpty()){
            angleList.clear();
        }

        BigDecimal total = new BigDecimal(0);
        // Counts negative values; when every value is negative, no angles are built.
        int deficiency = 0;
        for (int i = 0; i < list.size(); i++) {
            total = total.add(list.get(i));
            if(list.get(i).compareTo(BigDecimal.ZERO) == -1){
                deficiency++;
            }
        }
        // If the total is zero, or every value is negative, angleList stays empty and the chart
        // draws nothing.
        if( deficiency < list.size() && total.compareTo(BigDecimal.ZERO) != 0) { //总和为0时不处理，防止除零异常
            for (int i = 0; i < list.size(); i++) {
                //360/总  *  值 --->角度
                Float floatValue = list.get(i).multiply(new BigDecimal(360)).divide(total, 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                // A share can exceed 360° when some values are negative; for 100 and -20 the total
                // is 80, so 100 maps to 450° and is drawn as 359°.
                if (floatValue > 360) {
                    floatValue = 359.0f;//角度超过360度时修正
                }
                // In the same example, -20 maps to -90° and is drawn as a 1° sliver.
                if (floatValue < 0) {
                    floatValue = 1.0f;//负角度修正为1度
                }
                angleList.add(floatValue);
            }
        }
        invalidate();

    }
}
