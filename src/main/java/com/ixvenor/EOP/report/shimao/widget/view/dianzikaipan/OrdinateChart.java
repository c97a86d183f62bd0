/*
 * Draws a column of six value labels for a vertical axis, spaced evenly from zero at the bottom to
 * maxData at the top, and sizes itself to fit them. Text size, label spacing and padding come from
 * XML attributes or from setAttribute, and both paths end in init, which rebuilds the paint and
 * the bottom baseline dotY. setMaxData stores the value and asks for a new measure and a redraw.
 * onMeasure takes the width from the text width of maxData's label, and onDraw places each label
 * relative to dotY.
 */
package com.ixvenor.EOP.report.shimao.widget.view.dianzikaipan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;

import java.math.BigDecimal;

/**
 * 纵坐标刻度视图
 * */
public class OrdinateChart extends View {
    /**
     * Content width computed in onMeasure; right-aligned labels are positioned against it even
     * when the parent imposes an exact width.
     */
    private int chartViewWidth;
    private int chartViewHigth;
    private int axisColor = Color.parseColor("#444444");
    private Paint xYAxisPaint;

    private float axisSize = 25;
    private float padding = 20;
    private int marginXy = 10;

    /**
     * Number of labels, so there are yCount - 1 gaps; it must stay above 1 because drawOrdinate
     * divides maxData by yCount - 1.
     */
    private int yCount = 6;
    private int YscaleHeight = 40;

    /**
     * Baseline of the zero label, the lowest one; only init sets it.
     */
    private float dotY = 0;
    private int maxData = 0;

    private boolean isHasPercent = false;

    public boolean isHasPercent() {
        return isHasPercent;
    }

    public void setIsHasPercent(boolean isHasPercent) {
        this.isHasPercent = isHasPercent;
    }

    /**
     * Rebuilds the paint through init, so a text alignment set earlier with setTextAlign falls
     * back to LEFT; call setTextAlign afterwards. No new layout is requested here.
     */
    public void setAttribute(float axisSize,int YscaleHeight,float padding){
        this.axisSize=axisSize;
        this.YscaleHeight=YscaleHeight;
        this.padding=padding;
        init();
    }

    public OrdinateChart(Context context) {
        this(context, null);
    }

    public OrdinateChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrdinateChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化自定义属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.MultiChartDzkp, defStyleAttr, 0);
        // Only attributes present in the set are visited. Indexes 0, 1 and 4 of the MultiChartDzkp
        // styleable are read, each truncated to whole pixels, and every other index keeps its
        // default.
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 0:
                    axisSize = (int) typedArray.getDimension(attr, axisSize);
                    break;
                case 1:
                    YscaleHeight = (int) typedArray.getDimension(attr, YscaleHeight);
                    break;
                case 4:
                    padding = (int) typedArray.getDimension(attr, padding);
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();

        init();
    }

    private void init() {
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        xYAxisPaint.setTextSize(axisSize);
        // With defaults this is 20 + 10 + 5 * 40 = 230, so labels sit at baselines 230, 190 and on
        // up to 30, the top one padding + marginXy below the top edge.
        dotY = padding + marginXy + (yCount - 1 ) * YscaleHeight;
    }

    /**
     * The width depends on the length of maxData's label, so a layout pass is requested as well as
     * a redraw.
     */
    public void setMaxData(int maxData) {
        this.maxData = maxData;
        //自动测量
        this.requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthModal = MeasureSpec.getMode(widthMeasureSpec);
        int heightModal = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Wraps the maxData label text with padding on the left and marginXy on the right; the
        // result stays in chartViewWidth even when an EXACTLY spec overrides the measured width.
        chartViewWidth = (int)(padding + calculateMaxDataLenth() + marginXy);
        int width = widthModal == MeasureSpec.EXACTLY ? specSizeWidth : chartViewWidth;

        // With defaults this is 20 + 5 * 40 + 10 + 20 = 250 pixels.
        chartViewHigth = (int)(padding + (yCount - 1) * YscaleHeight + marginXy + padding );
        int height = heightModal == MeasureSpec.EXACTLY ? specSizeHeight
                : chartViewHigth;
        setMeasuredDimension(width, height);
    }

    //计算maxData最大长度
    private float calculateMaxDataLenth() {
        // Uses the same formatting as drawOrdinate, so the width matches the top label when
        // maxData divides evenly by yCount - 1.
        if(isHasPercent) return xYAxisPaint.measureText(maxData + "%");
        return xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData)));
    }

    public void setTextAlign(Paint.Align align) {
        this.xYAxisPaint.setTextAlign(align);
    }

    private void drawOrdinate(Canvas canvas) {
        for (int i = 0; i < yCount; i++) {
            // The step is maxData / (yCount - 1) rounded half-up to a whole number before it is
            // multiplied. For example, maxData 1000 gives 0, 200 and so on up to 1000, while
            // maxData 7 gives a step of 1 and a top label of 5.
            String xNum = CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal(yCount - 1), 0, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)));
            if(isHasPercent) xNum += "%";
            float drawTextX = padding;
            // CENTER alignment keeps x at padding, the same as LEFT.
            if(xYAxisPaint.getTextAlign() == Paint.Align.LEFT) {
                drawTextX = padding;
            }else if(xYAxisPaint.getTextAlign() == Paint.Align.RIGHT) {
                drawTextX = chartViewWidth - padding;
            }
            // i = 0 is drawn at dotY, the bottom, and each later label one YscaleHeight higher.
            canvas.drawText(xNum, drawTextX, dotY - YscaleHeight * i, xYAxisPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawOrdinate(canvas);
    }

}
