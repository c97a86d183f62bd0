/*
 * Draws a vertical combination chart for the list given to initData. Each item gets an
 * open-quantity bar, a sale-quantity bar painted over the same slot, a label slanted 45 degrees
 * beneath the baseline, and a sale-rate point joined to the previous item's point by a line.
 * Quantities are scaled against maxDataLeft and rates against maxDataRight, both chosen in
 * initData, and getBarHeight turns either into a y coordinate, running from the baseline dotY for
 * zero to the top grid line for the maximum. initData ends with requestLayout, so onMeasure
 * recomputes the width and the bar gap for the new items before onDraw paints the grid and then
 * the items over it.
 */
package com.ixvenor.EOP.report.shimao.widget.view.dianzikaipan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.TypeInfoSale;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.TypeInfoSaleCptByName;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.TypeInfoSaleCptByQty;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.TypeInfoSaleCptByRate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiChartDzkp extends View {

    private Paint xYAxisPaint;//刻度画笔
    //柱状图画笔
    private Paint barChartPaint;

    //====================设置属性
    private int axisColor = Color.parseColor("#444444");

    /**
     * Colour roles: index 0 is the open-quantity bar, 1 the sale-quantity bar drawn over it, 2 the
     * sale-rate points, line and text.
     */
    private int[] barChartColor = {getResources().getColor(R.color.dzkp_color2),
            getResources().getColor(R.color.dzkp_color1),
            getResources().getColor(R.color.dzkp_color3)
    };

    private float axisSize = 25;
    private float padding = 20;
    //
    private int marginXy = 10;
    /**
     * Number of horizontal grid lines, so yCount - 1 intervals of YscaleHeight make up the plot
     * height; initData rounds both maxima up to multiples of yCount - 1.
     */
    private int yCount = 6;//Y轴显示个数--柱状
    private int YscaleHeight = 40, barChartWidth = 20; //Y轴刻度高度，每一个柱子
    private int chartViewWidth;//X轴刻度长度，也是控件长度
    private int chartViewHigth;//Y轴刻度高度，也是控件高度
    /**
     * Vertical room below the axis for the slanted labels; init seeds it with the width of one
     * character and onMeasure replaces it once items exist.
     */
    private int xTabHeight = 10;//X轴标签长度
    /**
     * Stroke width given to xYAxisPaint, which draws the grid lines.
     */
    private int barChartStrokeWidth = 1;
    private float dotX, dotY; //坐标原点(如果画柱状图的话是每个柱子的原点)
    private List<TypeInfoSale> listData = new ArrayList<>();
    private float maxDataLeft = 0f;
    private float maxDataRight = 0f;

    private boolean isHasPercent = true;
    /**
     * Gap before each bar; onMeasure may widen it to fill the screen, so drawing uses the value
     * from the latest measure.
     */
    private int xScaleWidth;//柱子之间的间距
    /**
     * The configured gap, restored at the start of each measure so widening done for an earlier
     * list does not carry over.
     */
    private int xScaleWidthBase;


    /**
     * Description:是否有百分比
     */
    public boolean isHasPercent() {
        return isHasPercent;
    }

    /**
     * Description:是否有百分比
     */
    public void setIsHasPercent(boolean isHasPercent) {
        this.isHasPercent = isHasPercent;
    }

    /**
     * Replaces the sizes and rebuilds the paints and baseline through init, which neither
     * re-measures nor redraws; the values show after the next layout and draw, such as those
     * initData triggers.
     */
    public void setAttribute(float axisSize, int barChartWidth, int YscaleHeight, int xScaleWidth, float padding) {

        this.axisSize = axisSize;
        this.barChartWidth = barChartWidth;
        this.YscaleHeight = YscaleHeight;
        this.xScaleWidth = xScaleWidth;
        this.padding = padding;
        init();
    }

    public float getMaxDataLeft() {
        return maxDataLeft;
    }

    /**
     * Quantity scale; initData overwrites it, so a value set afterwards applies from the next
     * draw.
     */
    public void setMaxDataLeft(float maxDataLeft) {
        this.maxDataLeft = maxDataLeft;
    }

    public float getMaxDataRight() {
        return maxDataRight;
    }

    /**
     * Rate scale; initData overwrites it, so a value set afterwards applies from the next draw.
     */
    public void setMaxDataRight(float maxDataRight) {
        this.maxDataRight = maxDataRight;
    }



    public MultiChartDzkp(Context context) {
        this(context, null);
    }

    public MultiChartDzkp(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("deprecation")
    public MultiChartDzkp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Cases 0 to 5 are positions in the R.styleable.MultiChartDzkp array as returned by
        // getIndex; each dimension is truncated to whole pixels.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MultiChartDzkp,
                defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    axisSize = (int) a.getDimension(attr, axisSize);
                    break;
                case 1:
                    YscaleHeight = (int) a.getDimension(attr, YscaleHeight);
                    break;
                case 2:
                    xScaleWidth = (int) a.getDimension(attr, xScaleWidth);
                    break;
                case 3:
                    barChartWidth = (int) a.getDimension(attr, barChartWidth);
                    break;
                case 4:
                    padding = (int) a.getDimension(attr, padding);
                    break;
                case 5:
                    barChartStrokeWidth = (int) a.getDimension(attr, barChartStrokeWidth);
                    break;

            }
        }
        a.recycle();
        // Runs after the attributes so the text size, stroke width, baseline and remembered gap
        // use them.
        init();
    }

    private void init() {
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);
        xYAxisPaint.setStrokeWidth(barChartStrokeWidth);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStrokeWidth(3);
        barChartPaint.setStyle(Paint.Style.FILL);

        //=======================坐标值  修改为原点：左下角
        dotY = padding + marginXy + (yCount - 1) * YscaleHeight;    //绕开X轴的X值文字
        dotX = 0f;
        xTabHeight = (int) xYAxisPaint.measureText("高"); //高度是汉字宽度
        xScaleWidthBase = xScaleWidth;
    }

    /**
     * 初始化数据
     */
    public void initData(List<TypeInfoSale> list) {
        this.listData.clear();
        this.listData.addAll(list);
        if (QMUtil.isNotEmpty(listData)) {
            // The element the TypeInfoSaleCptByQty comparator ranks highest supplies the open
            // quantity used as full scale for both bars.
            TypeInfoSale report = Collections.<TypeInfoSale>max(listData, new TypeInfoSaleCptByQty());
            maxDataLeft = report.getOpenCereQty().floatValue(); //最大值
            // Rounds the maximum up to a multiple of yCount - 1 so grid steps are whole: 37
            // becomes 8 * 5 = 40. A maximum of 0 stays 0 and then falls back to 100.
            maxDataLeft = new BigDecimal(maxDataLeft).divide(new BigDecimal(yCount - 1), 0, BigDecimal.ROUND_CEILING).multiply(new BigDecimal(yCount - 1)).floatValue();//调整比例，整比例显示
            maxDataLeft = maxDataLeft > 0 ? maxDataLeft : 100f;

            TypeInfoSale reportA = Collections.<TypeInfoSale>max(listData, new TypeInfoSaleCptByRate());
            maxDataRight = reportA.getSaleRate().floatValue(); //最大值
            // Same rounding for the rate scale, then 30% headroom so points and their text stay
            // below the top: a largest rate of 62 becomes 65 and then 84.5.
            maxDataRight = new BigDecimal(maxDataRight).divide(new BigDecimal(yCount - 1), 0, BigDecimal.ROUND_CEILING).multiply(new BigDecimal(yCount - 1)).floatValue();//调整比例，整比例显示
            //预留一段，放置数值延伸
            maxDataRight = maxDataRight > 0 ? (float) (maxDataRight * 1.3) : 100f;
        } else {
            // With no items both scales fall back to 100, so getBarHeight never divides by zero.
            maxDataLeft = 100f;
            maxDataRight = 100f;
        }

        initHeight();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //先限定宽度
        if (QMUtil.isNotEmpty(listData)) {
            //平分，如果宽度充裕，则拉长
            xScaleWidth = xScaleWidthBase;
            // Natural width is every bar plus a gap before the first, between each pair and after
            // the last. The target is the screen width minus padding, two margins and room for two
            // "100%" texts. If the natural width is smaller, the gap is widened to fill the
            // target: 4 bars of 20 px with a 920 px target give (920 - 80) / 5 = 168.
            chartViewWidth = listData.size() * barChartWidth + (listData.size() + 1) * xScaleWidth;//留出一点间距
            float tempWidth = CommonUtils.getScreenWidth(getContext()) - padding - marginXy * 2 - xYAxisPaint.measureText("100%") * 2;
            if (chartViewWidth < tempWidth) { //宽度充裕，则拉长,柱子均分
                xScaleWidth = (int) ((tempWidth - listData.size() * barChartWidth) / (listData.size() + 1));//起点留出一点间距
            }
            // The chart is never narrower than the target; with many items it grows past it.
            chartViewWidth = (int) Math.max(chartViewWidth, tempWidth);
        } else {
            // With no items the grid spans the width offered by the parent.
            chartViewWidth = widthSize;
        }

        int width = 0;
        int hight = 0;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = chartViewWidth;
        }

        if (QMUtil.isNotEmpty(listData)) {
            //X轴标签倾斜45度，所占高度为最长标签宽度乘根号2的一半
            float xTabLenth = xYAxisPaint.measureText(Collections.max(listData, new TypeInfoSaleCptByName()).getItemName());//X轴最长标签的宽度
            // A label turned 45 degrees drops by its length times sqrt(2) / 2; the product is
            // rounded to two places and then truncated, so 100 px of text needs 70 px.
            xTabHeight = new BigDecimal(xTabLenth).
                    multiply(new BigDecimal(Math.sqrt(2))).
                    divide(new BigDecimal("2"), 2, 4).intValue();
        }

        // Example with the defaults and 70 px of labels: 20 + 5 * 40 + 3 * 10 + 70 + 20 = 340. The
        // first padding, one margin and the grid end at the baseline 230, two more margins reach
        // the label anchor at 250, the labels end at 320, and the last padding closes the view.
        chartViewHigth = (int) (padding + (yCount - 1) * YscaleHeight + marginXy * 3 + xTabHeight + padding);//padding值是上下各绕开一点
        if (heightMode == MeasureSpec.EXACTLY) {
            hight = heightSize;
        } else {
            hight = chartViewHigth;
        }
        setMeasuredDimension(width, hight);
    }


    private void initHeight() {
        // requestLayout is needed because onMeasure recomputes the width, gap and label room from
        // the new list.
        requestLayout();
        invalidate();
    }

    /**
     * 绘制刻度线
     *
     * @param canvas
     */
    private void drawOrdinate(Canvas canvas) {

        for (int i = 0; i < yCount; i++) {

            xYAxisPaint.setColor(Color.parseColor("#AAAAAA"));
            canvas.drawLine(dotX, dotY - YscaleHeight * i, chartViewWidth, dotY - YscaleHeight * i, xYAxisPaint);
        }


    }

    /**
     * 绘制两种柱状图
     *
     * @param canvas
     */
    private void drawAbscissaAndChart(Canvas canvas) {
        Rect rect = new Rect();
        for (int i = 0; i < listData.size(); i++) {
            TypeInfoSale info = listData.get(i);
            xYAxisPaint.setColor(axisColor);
            xYAxisPaint.setTextSize(axisSize);

            //X轴标签旋转-45度，右对齐于柱子右侧
            xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.save();
            // The anchor is the right edge of bar i, 2 * marginXy below the baseline.
            // Right-aligned text ends at the anchor, and turning the canvas 45 degrees
            // counterclockwise around it makes the label slope down to the left; save and restore
            // keep the rotation from reaching later drawing.
            canvas.rotate(-45, dotX + (i + 1) * xScaleWidth + (i + 1) * barChartWidth,
                    dotY + marginXy * 2);
            canvas.drawText(info.getItemName(), dotX + (i + 1) * xScaleWidth + (i + 1) * barChartWidth,
                    dotY + marginXy * 2, xYAxisPaint);
            canvas.restore();

            //======================画双柱
            xYAxisPaint.setTextAlign(Paint.Align.CENTER);
            // Leaves rect holding bar i, which the rate text below uses for its x.
            drawBarChart(canvas, info, rect, i);

            //=======================画折线
            float lineX = dotX + (i + 1) * xScaleWidth + barChartWidth * i + barChartWidth / 2; //当前折点
            float lineXBefore = lineX - xScaleWidth - barChartWidth;//上一个折点


            barChartPaint.setColor(barChartColor[2]); //点
            int dotH = getBarHeight(info.getSaleRate(), false);
            // The radius is barChartWidth / 8 in integer division, 2 px for a 20 px bar.
            canvas.drawCircle(lineX, dotH, barChartWidth / 8, barChartPaint);

            xYAxisPaint.setColor(barChartColor[2]);
            xYAxisPaint.setTextSize(axisSize - 2);
            xYAxisPaint.setTextAlign(Paint.Align.LEFT);

            // rect.left + barChartWidth is the bar's right edge, so the text starts beside the
            // point rather than over it.
            canvas.drawText(isHasPercent ? CommonUtils.dealMoney(info.getSaleRate()) + "%" : CommonUtils.dealMoney(info.getSaleRate()), rect.left + barChartWidth, dotH - marginXy / 3, xYAxisPaint);//如果不让barchartwidth ，就要设置非常大的刻度宽了
            //画折线
            if (i > 0) {
                canvas.drawLine(lineXBefore,

                        getBarHeight(listData.get(i - 1).getSaleRate(), false),

                        lineX, getBarHeight(info.getSaleRate(), false), barChartPaint);
            }

        }
    }


    /**
     * 画一个柱子
     *
     * @param canvas
     * @param info
     * @param rect
     * @param i
     */
    private void drawBarChart(Canvas canvas, TypeInfoSale info, Rect rect, int i) {
        canvas.save();


        // Bar i starts after i + 1 gaps and i bars: with gap 168, width 20 and dotX 0, bar 1
        // covers 356 to 376.
        rect.left = (int) dotX + (i + 1) * xScaleWidth + barChartWidth * i;
        rect.right = (int) (dotX + (i + 1) * xScaleWidth + barChartWidth + barChartWidth * i);
        rect.top = getBarHeight(info.getOpenCereQty(), true);
        rect.bottom = (int) dotY;
        barChartPaint.setColor(barChartColor[0]);
        canvas.drawRect(rect, barChartPaint); //画柱子

        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setTextSize(axisSize - 2);
        //数字画在柱子顶部上方marginXy/2处
        int textY1 = rect.top - marginXy / 2;

        // The sale-quantity bar reuses the same slot and is painted over the open-quantity bar, so
        // it hides that bar wherever the sale quantity is the larger.
        rect.bottom = (int) dotY;
        rect.top = getBarHeight(info.getSaleQty(), true);
        barChartPaint.setColor(barChartColor[1]);
        canvas.drawRect(rect, barChartPaint);//画柱子
        //数字画在柱子底部上方marginXy/2处
        int textY2 = rect.bottom - marginXy / 2;

        //如果两个挨的近，那么就显示上下，如果不近就显示在各自的位置
        int minY = (int) xYAxisPaint.measureText("00");//两根柱子文字之间的距离最小为两个字符
        // If the open-quantity number would sit less than two digits' width above the other, it is
        // lifted by that width: textY1 220 and textY2 225 differ by 5, so textY1 moves up to 220 -
        // minY.
        if ((textY2 - textY1) < minY) {
            textY1 -= minY;
        }

        canvas.drawText(CommonUtils.dealMoney(info.getOpenCereQty()), rect.left + barChartWidth / 2, textY1, xYAxisPaint);//数字显示在柱子的水平中间，bar起点是rectleft,因此是rectleft + width/2
        canvas.drawText(CommonUtils.dealMoney(info.getSaleQty()), rect.left + barChartWidth / 2, textY2, xYAxisPaint);
        canvas.restore();
    }

    /**
     * 返回点在坐标的位置  此处给出的是空间坐标原点是从上到下
     *
     * @param amt    ：当前值
     * @param isLeft ：true，数量  false：百比
     * @return
     */
    private int getBarHeight(BigDecimal amt, boolean isLeft) {
        // Negative amounts are drawn as zero.
        if (amt.compareTo(BigDecimal.ZERO) == -1) {
            amt = new BigDecimal(0);
        }
        // The value's share of its maximum, rounded half up to two places, is measured down from
        // the top grid line: 20 of 40 gives (1 - 0.5) * 200 + 30 = 130, zero gives the baseline
        // 230, the maximum gives 30, and intValue truncates.
        return isLeft ? new BigDecimal("1").subtract(amt.divide(new BigDecimal(maxDataLeft), 2, 4))
                .multiply(new BigDecimal((yCount - 1) * YscaleHeight)).add(new BigDecimal(padding + marginXy)).intValue() :
                new BigDecimal("1").subtract(amt.divide(new BigDecimal(maxDataRight), 2, 4))
                        .multiply(new BigDecimal((yCount - 1) * YscaleHeight)).add(new BigDecimal(padding + marginXy)).intValue();


    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid is drawn first so bars, points and text are painted over it.
        drawOrdinate(canvas);
        drawAbscissaAndChart(canvas);
    }

}
