/*
 * Draws a single column of y-axis tick labels, evenly stepped from zero at the bottom up to a
 * maximum value, with no axis lines. The constructor reads styled dimensions and init builds the
 * paint and the baseline of the lowest label. setMaxData stores the top value and asks for a new
 * layout and a redraw. onMeasure sizes the view to the widest label and the tick span, and onDraw
 * writes each label. A percent flag and the paint's alignment change the label text and its x
 * position.
 */
package com.lorderel.shimao.widget.view.dianzikaipan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;

import java.math.BigDecimal;

public class OrdinateChart extends View {
    /** 坐标轴的颜色 */
    private int axisColor = Color.parseColor("#444444");
    /** 坐标轴文字部分的大小 */
    private float axisSize = 25;
    /** 距离左侧、右侧的padding值 */
    private float padding = 20;
    /** 边框本身预留的marginXy值（XY轴上下左右都要预留出去） */
    private int marginXy = 10;
    /** y轴上的刻度数，即y轴大分类个数 */
    private int yCount = 6;
    /** 每个Y轴的高度 */
    private int YscaleHeight = 40;
    /*---------------------- 以下是未暴露出接口，或则暂时暂时使用不到以后可能当做属性暴露出接口的部分  ---------------- */
    private float dotY = 0;
    /**
     * Top tick value. It stays zero until setMaxData is called, and until then every label step is
     * zero.
     */
    private int maxData = 0;

    private Paint xYAxisPaint;
    /**
     * Set on each onMeasure. chartViewWidth also places right-aligned labels, so it holds the
     * computed content width even when the parent imposes an exact width.
     */
    private int chartViewHigth, chartViewWidth;// 单纯的承载轴线绘制的区域宽度和高度

    private boolean isHasPercent = false;//是否显示坐标轴百分比例


    public boolean isHasPercent() {
        return isHasPercent;
    }

    public void setIsHasPercent(boolean has) {
        isHasPercent = has;
    }
    /**
     * init rebuilds the paint and resets its alignment to LEFT, so setTextAlign must be called
     * after this. No layout is requested here, so the new size applies at the next measure pass.
     */
    public void setAttribute(float textSize, int yscaleHeight, float padding){
        axisSize=textSize;
        YscaleHeight=yscaleHeight;
        this.padding=padding;
        init();
    }

    public OrdinateChart(Context context) {
        this(context, null);
    }

    public OrdinateChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrdinateChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only attributes present in XML are visited, and the int casts drop fractional pixels.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MultiChartDzkp, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.MultiChartDzkp_MultiChartTextSize) {
                //textSize是所有的文字大小的设置
                axisSize = (int) a.getDimension(attr, axisSize);
            } else if (attr == R.styleable.MultiChartDzkp_MultiChartYscaleHeight) {
//                    项目y轴的刻度高度值
                YscaleHeight = (int) a.getDimension(attr, YscaleHeight);
            } else if (attr == R.styleable.MultiChartDzkp_MultiChartPandding) {
//                    坐标的横纵轴左右偏移量
                padding = (int) a.getDimension(attr, padding);
            }
        }
        a.recycle();
        init();
    }

    private void init() {
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        xYAxisPaint.setTextSize(axisSize);

        // Baseline of the lowest (zero) label. With defaults it is 20 + 10 + 5 × 40 = 230, and
        // each higher label sits YscaleHeight above the one below.
        dotY = padding + marginXy + (yCount-1) * (YscaleHeight);

    }

    /**
     * 设置刻度最大值
     *
     * @param maxData y轴（纵轴）上的最大刻度值
     *
     */
    public void setMaxData(
            int maxData) {
        this.maxData = maxData;
        /*---执行刷新界面操作---*/
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);


        // Width fits the text of maxData, taken as the widest label, plus the "%" suffix when the
        // flag is on. An exact spec from the parent overrides it.
        chartViewWidth = (int) (padding + calculateMaxDataLenth() + marginXy);
        int wResult = widthModel == MeasureSpec.EXACTLY ? width : chartViewWidth;

        // Defaults give 20 + 5 × 40 + 10 + 20 = 250, which leaves 20 px below the lowest baseline
        // at 230.
        chartViewHigth = (int) (padding + (yCount-1) * (YscaleHeight) + marginXy
                + padding);
        int hResult = heightModel == MeasureSpec.EXACTLY ? heightSize
                : chartViewHigth;

        setMeasuredDimension(wResult, hResult);

    }

    /**
     * 计算出最大刻度字符串的长度，辅助确定绘制区域范围
     *
     * @return 最大刻度字符串的宽度
     */
    private float calculateMaxDataLenth() {
        if (isHasPercent()) {// 有百分比例
            return xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData)) + "%");
        } else {
            return xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData)));
        }

    }

    /**
     *
     * @Title: setTextAlign
     * @Description: 设置绘制的字符串的对齐方式
     * @param align
     * @returns void
     */
    public void setTextAlign(Paint.Align align) {
        xYAxisPaint.setTextAlign(align);
    }

    /**
     *
     * @Title: drawOrdinate
     * @Description: 绘制y轴（纵轴）刻度值
     * @param canvas 画布
     * @returns void
     */
    private void drawOrdinate(Canvas canvas) {
        // 绘制y轴的刻度值
        for (int i = 0; i < yCount; i++) {
            // The step is maxData/(yCount-1) rounded half-up to a whole number and then multiplied
            // by the index. maxData 1000 gives 0, 200 … 1000. maxData 7 gives a step of 1, so the
            // top label reads 5.
            String xNum = CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal(yCount-1), 0, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)));
            if (isHasPercent()) {
                xNum += "%";
            }
            // LEFT and any other alignment anchor at padding. RIGHT anchors at the content width
            // minus padding.
            float xStart = padding;
            if (xYAxisPaint.getTextAlign() == Paint.Align.LEFT) {
                xStart = padding;
            } else if (xYAxisPaint.getTextAlign() == Paint.Align.RIGHT) {
                xStart = chartViewWidth - padding;
            }
            // i = 0 is drawn lowest, so values grow upward.
            canvas.drawText(xNum, xStart, dotY - i * (YscaleHeight), xYAxisPaint);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制坐标轴
        drawOrdinate(canvas);

    }

}
