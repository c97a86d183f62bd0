/*
 * Draws a two-scale team chart: for each team, three adjacent bars for counts measured on the left
 * scale, plus two rate series drawn as dots joined by lines and measured on the right scale. The
 * path is initData, then initHeight, which triggers onMeasure, then onDraw. initData stores the
 * list and computes maxDataLeft and maxDataRight. onMeasure sizes the view from the item count and
 * the longest label. onDraw draws the gridlines and then each group. Every vertical position comes
 * from getBarHeight, and all drawing shares the fixed origin dotX/dotY set in init.
 */
package com.lorderel.shimao.widget.view.dianzikaipan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.model.dianzikaipan.SaleTeamSummary;
import com.lorderel.shimao.model.dianzikaipan.SaleTeamSummaryName;
import com.lorderel.shimao.model.dianzikaipan.SaleTeamSummaryQty;
import com.lorderel.shimao.model.dianzikaipan.SaleTeamSummaryRate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 团队页面：柱状图
 */
public class MultiChartDzkpTeam extends View {
    // 画笔
    private Paint xYAxisPaint,
            barChartPaint;
    // 控件的高度、宽度
    private int chartViewWidth,
            chartViewHigth;
    // 柱状图颜色
    private int[] barChartColor = new int[]{
            getResources().getColor(R.color.dzkp_color1),
            getResources().getColor(R.color.dzkp_color2),
            getResources().getColor(R.color.dzkp_color5),
            getResources().getColor(R.color.dzkp_color3),
            getResources().getColor(R.color.dzkp_color4)
    };
    // 坐标轴画笔颜色
    private int axisColor = Color.parseColor("#444444");
    // 坐标轴字体大小
    private float axisSize = 25;
    // 内边框距
    private float padding = 20;
    // 刻度线、文字和坐标轴之间的位移距离
    private int marginXy = 10;
    // Y轴刻度数量
    private int yCount = 6;
    // Y轴每格刻度高度
    private int YscaleHeight = 40;
    // 柱状图的宽度
    private int barChartWidth = 20;
    // x轴上的每个工程描述值高度
    private int xTabHeight = 10;
    /**
     * dotY is the baseline of the plot and is fixed by init; getBarHeight returns dotY for a value
     * of 0.
     */
    private float dotX,//坐标轴原点
            dotY;
    //x轴上的每段的长度
    private int xScaleWidth;
    //柱状图的线宽
    private int barChartStrokeWidth = 1;
    //数据
    private List<SaleTeamSummary> listData = new ArrayList<>();
    //纵坐标真实的最大值
    private float maxDataLeft = 0,
            maxDataRight = 0;
    //是否有百分号
    private boolean isHasPercent = true;

    public boolean isHasPercent() {
        return isHasPercent;
    }

    public void setIsHasPercent(boolean isHasPercent) {
        this.isHasPercent = isHasPercent;
    }

    /**
     * Runs init again so that the paints and dotY pick up the new sizes, because dotY depends on
     * padding and YscaleHeight.
     */
    public void setAttribute(float axisSize, int barChartWidth, int yscaleHeight, int xScaleWidth, float padding) {
        this.axisSize = axisSize;
        this.barChartWidth = barChartWidth;
        this.YscaleHeight = yscaleHeight;
        this.xScaleWidth = xScaleWidth;
        this.padding = padding;
        init();
    }

    public float getMaxDataLeft() {
        return maxDataLeft;
    }

    /**
     * The next initData call overwrites this value.
     */
    public void setMaxDataLeft(float maxDataLeft) {
        this.maxDataLeft = maxDataLeft;
    }

    public float getMaxDataRight() {
        return maxDataRight;
    }

    public void setMaxDataRight(float maxDataRight) {
        this.maxDataRight = maxDataRight;
    }

    public MultiChartDzkpTeam(Context context) {
        this(context, null);
    }

    public MultiChartDzkpTeam(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the same MultiChartDzkp styleable as the container classes; each dimension is cut to
     * an int before it is stored.
     */
    public MultiChartDzkpTeam(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MultiChartDzkp, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.MultiChartDzkp_MultiChartTextSize) {
                axisSize = (int) a.getDimension(attr, axisSize);
            } else if (attr == R.styleable.MultiChartDzkp_MultiChartYscaleHeight) {
                YscaleHeight = (int) a.getDimension(attr, YscaleHeight);
            } else if (attr == R.styleable.MultiChartDzkp_MultiChartXScaleWidth) {
                xScaleWidth = (int) a.getDimension(attr, xScaleWidth);
            } else if (attr == R.styleable.MultiChartDzkp_MultiChartWidth) {
                barChartWidth = (int) a.getDimension(attr, barChartWidth);
            } else if (attr == R.styleable.MultiChartDzkp_MultiChartPandding) {
                padding = (int) a.getDimension(attr, padding);
            } else if (attr == R.styleable.MultiChartDzkp_MultiChartStrokeWidth) {
                barChartStrokeWidth = (int) a.getDimension(attr, barChartStrokeWidth);
            }
        }
        a.recycle();
        init();
    }

    private void init() {
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);//抗锯齿
        xYAxisPaint.setTextSize(axisSize);
        xYAxisPaint.setStrokeWidth(barChartStrokeWidth);
        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);//抗锯齿
        barChartPaint.setStrokeWidth(3);
        barChartPaint.setStyle(Paint.Style.FILL);
        dotX = 0;
        // Baseline for five gridline steps: with the defaults, 20 + 10 + 5 * 40 = 230, so the top
        // gridline sits at y = 30.
        dotY = padding + marginXy + (yCount - 1) * YscaleHeight;
        // Starting label height, based on one character; onMeasure replaces it with the height of
        // the slanted label once data exists.
        xTabHeight = (int) xYAxisPaint.measureText("高");
    }

    /**
     * Must run before drawing, because getBarHeight divides by the maxima set here.
     */
    public void initData(List<SaleTeamSummary> data) {
        listData.clear();
        listData.addAll(data);
        if (QMUtil.isNotEmpty(listData)) {
            SaleTeamSummary report = Collections.max(listData, new SaleTeamSummaryQty());
            maxDataLeft = report.getMaxNum();
            // Rounds the maximum up to the next multiple of yCount - 1 so each of the five
            // gridline steps is whole: 23 -> 4.6 -> 5 -> 25, and 22 -> 4.4 -> 5 -> 25.
            maxDataLeft = new BigDecimal(maxDataLeft).divide(new BigDecimal(yCount - 1), 0, BigDecimal.ROUND_UP).multiply(new BigDecimal(yCount - 1)).floatValue();
            // A zero or negative maximum falls back to 100, so getBarHeight never divides by zero.
            maxDataLeft = maxDataLeft > 0 ? maxDataLeft : 100;

            SaleTeamSummary reportParse = Collections.max(listData, new SaleTeamSummaryRate());
            maxDataRight = reportParse.getMaxRate();
            maxDataRight = new BigDecimal(maxDataRight).divide(new BigDecimal(yCount - 1), 0, BigDecimal.ROUND_UP).multiply(new BigDecimal(yCount - 1)).floatValue();
            // The rounded rate maximum is raised by 30%, which lifts the scale above the highest
            // dot: 46 -> 50 -> 65.
            maxDataRight = maxDataRight > 0 ? (float) (maxDataRight * 1.3) : 100;
        } else {
            maxDataLeft = 100;
            maxDataRight = 100;
        }
        // A new item count changes the measured width, so both a new layout and a redraw are
        // needed.
        initHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int chartViewWidthRaw = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int chartViewHigthRaw = MeasureSpec.getSize(heightMeasureSpec);

        if (QMUtil.isNotEmpty(listData)) {
            // Each group needs three bar widths plus one gap, with one extra gap at the end: 4
            // items, gap 60, bar 20 give 60 * 5 + 3 * 20 * 4 = 540.
            this.chartViewWidth = (this.xScaleWidth * (listData.size() + 1) + 3 * this.barChartWidth * listData.size());
            // The chart is at least the screen width, minus padding, two margins and two "100%"
            // label widths, so a short list still fills the row.
            this.chartViewWidth = (int) (Math.max(this.chartViewWidth, ((CommonUtils.getScreenWidth(getContext()) - this.padding - this.marginXy * 2) - xYAxisPaint.measureText("100%") * 2)));
        } else {
            this.chartViewWidth = chartViewWidthRaw;
        }
        // Only an EXACTLY spec overrides the computed width; any other mode uses the data-based
        // width.
        int desireWidth = modeWidth == MeasureSpec.EXACTLY ? chartViewWidthRaw : this.chartViewWidth;

        // x坐标工程描述的字体高度以及倾斜后的距离
        if (QMUtil.isNotEmpty(listData)) {
            float xTabLenth = xYAxisPaint.measureText(Collections.max(listData, new SaleTeamSummaryName()).getSaleTeam());
            // The label is drawn at 45°, so its vertical extent is its width times √2/2: a 100 px
            // label gives 70.71, stored as 70.
            xTabHeight = new BigDecimal(xTabLenth).multiply(new BigDecimal(Math.sqrt(2))).divide(new BigDecimal("2"), 2, BigDecimal.ROUND_HALF_UP).intValue();
        }
        // Defaults with a 70 px label: 20 + 30 + 70 + 20 + 200 = 340.
        this.chartViewHigth = (int) (this.padding + this.marginXy * 3 + xTabHeight + this.padding + (yCount - 1) * YscaleHeight);
        int desireHeight = modeHeight == MeasureSpec.EXACTLY ? chartViewHigthRaw : this.chartViewHigth;

        setMeasuredDimension(desireWidth, desireHeight);
    }

    private void initHeight() {
        requestLayout();
        invalidate();
    }


    /**
     * 坐标轴的刻度
     */
    private void drawOrdinate(Canvas canvas) {
        // Draws yCount lines, one per gridline, starting at the baseline and going up by
        // YscaleHeight each time; this gives five steps to match the rounding in initData.
        for (int i = 0; i < yCount; i++) {
            xYAxisPaint.setColor(Color.parseColor("#AAAAAA"));
            canvas.drawLine(dotX, dotY - (i * YscaleHeight), chartViewWidth, dotY - (i * YscaleHeight), xYAxisPaint);
        }
    }

    /**
     * 画x坐标轴和折线图
     */
    private void drawAbscissaAndChart(Canvas canvas) {
        SaleTeamSummary saleData;
        Rect rect = new Rect();
        for (int i = 0; i < listData.size(); i++) {
            saleData = listData.get(i);
            // The paint is shared and changed later in each pass, so colour, size and alignment
            // are reset at the start of each item.
            xYAxisPaint.setColor(axisColor);
            xYAxisPaint.setTextSize(axisSize);
            xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.save();
            // The pivot is the left edge of the group's third bar, 2 * marginXy below the
            // baseline. The label is right-aligned and rotated about this pivot; save and restore
            // keep the bars unrotated.
            canvas.rotate(-45, this.dotX + (i + 1) * this.xScaleWidth + (i + 1) * 3 * this.barChartWidth - barChartWidth, this.dotY + this.marginXy * 2);
            canvas.drawText(saleData.getSaleTeam(), dotX + (i + 1) * xScaleWidth + (i + 1) * 3 * barChartWidth - barChartWidth, dotY + this.marginXy * 2, xYAxisPaint);
            canvas.restore();
            // CENTER alignment places drawBarChart's count labels centred over their bars.
            xYAxisPaint.setTextAlign(Paint.Align.CENTER);
            //画中间柱状图
            drawBarChart(canvas, saleData, rect, i);
            //画后面两条线
            float middleDotX = dotX + (i + 1) * xScaleWidth + i * 3 * barChartWidth + barChartWidth + barChartWidth / 2;
            // Centre of the previous group's middle bar, one gap plus three bars to the left: 210
            // - 120 = 90.
            float beforeMiddleDotX = middleDotX - xScaleWidth - barChartWidth * 3;
            xYAxisPaint.setColor(barChartColor[3]);
            xYAxisPaint.setTextSize(axisSize - 2);
            xYAxisPaint.setTextAlign(Paint.Align.LEFT);
            barChartPaint.setColor(barChartColor[3]);
            int top = getBarHeight(saleData.getBuildOffRate(), false);
            // Integer division sets the dot radius: a bar width of 20 gives 2.
            canvas.drawCircle(middleDotX, top, barChartWidth / 8, barChartPaint);
            // rect.left was moved by drawBarChart to the third bar's left edge, so the rate label
            // starts there. isHasPercent decides whether "%" is appended.
            canvas.drawText(isHasPercent ? CommonUtils.dealMoney(new BigDecimal(saleData.getBuildOffRate())) + "%" : CommonUtils.dealMoney(new BigDecimal(saleData.getBuildOffRate())), rect.left, top - marginXy / 3, xYAxisPaint);
            // The first group has no previous point, so its segment is skipped.
            if (i > 0) {
                canvas.drawLine(beforeMiddleDotX,
                        getBarHeight(listData.get(i - 1).getBuildOffRate(), false),
                        middleDotX,
                        getBarHeight(saleData.getBuildOffRate(), false),
                        barChartPaint);
            }
            barChartPaint.setColor(barChartColor[4]);
            xYAxisPaint.setColor(barChartColor[4]);
            int top1 = getBarHeight(saleData.getSignInRate(), false);
            canvas.drawCircle(middleDotX, top1, barChartWidth / 8, barChartPaint);
            canvas.drawText(isHasPercent ? CommonUtils.dealMoney(new BigDecimal(saleData.getSignInRate())) + "%" : CommonUtils.dealMoney(new BigDecimal(saleData.getSignInRate())), rect.left, top1 - marginXy / 3, xYAxisPaint);
            if (i > 0) {
                canvas.drawLine(beforeMiddleDotX,
                        getBarHeight(listData.get(i - 1).getSignInRate(), false),
                        middleDotX,
                        getBarHeight(saleData.getSignInRate(), false),
                        barChartPaint);
            }
        }
    }

    /**
     * 绘制柱状图
     */
    private void drawBarChart(Canvas canvas, SaleTeamSummary saleData, Rect rect, int m) {
        // Lays out three touching bars, each barChartWidth wide, for the build-off count, sign-in
        // count and sale quantity, all scaled against maxDataLeft.
        canvas.save();//保存一个图层，不影响原图像
        //团队页面
        rect.left = (int) dotX + (m + 1) * xScaleWidth + m * 3 * barChartWidth;
        rect.right = (int) (dotX + (m + 1) * xScaleWidth + barChartWidth + m * 3 * barChartWidth);
        rect.top = getBarHeight(saleData.getBuildOffNum(), true);
        rect.bottom = (int) dotY;
        barChartPaint.setColor(barChartColor[0]);
        canvas.drawRect(rect, barChartPaint);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setTextSize(axisSize - 2);
        int top0 = rect.top;
        int x0 = rect.left + barChartWidth / 2;

        // The same Rect is shifted right one bar width for each next bar. The caller reads
        // rect.left afterwards, so this mutation is part of the contract.
        rect.left += barChartWidth;
        rect.right += barChartWidth;
        rect.bottom = (int) dotY;
        rect.top = getBarHeight(saleData.getSignInNum(), true);

        barChartPaint.setColor(barChartColor[1]);
        canvas.drawRect(rect, barChartPaint);
        int top1 = rect.top;
        int x1 = rect.left + barChartWidth / 2;

        rect.left += barChartWidth;
        rect.right += barChartWidth;
        rect.bottom = (int) dotY;
        rect.top = getBarHeight(saleData.getSaleQty(), true);

        barChartPaint.setColor(barChartColor[2]);
        canvas.drawRect(rect, barChartPaint);
        int top2 = rect.top;
        int x2 = rect.left + barChartWidth / 2;

        // 输入文字
        canvas.drawText(CommonUtils.dealMoney(new BigDecimal(saleData.getBuildOffNum())), x0, top0 - marginXy / 2, xYAxisPaint);
        canvas.drawText(CommonUtils.dealMoney(new BigDecimal(saleData.getSignInNum())), x1, top1 - marginXy / 2, xYAxisPaint);
        canvas.drawText(CommonUtils.dealMoney(new BigDecimal(saleData.getSaleQty())), x2, top2 - marginXy / 2, xYAxisPaint);
        canvas.restore();
    }

    /**
     * Turns a value into a y coordinate. b selects the left (count) maximum; otherwise the right
     * (rate) maximum is used. Negatives are clamped to 0. The ratio is rounded to two decimals, so
     * heights move in 1% steps. Example with defaults: value 10, max 25 gives 0.40, and (1 - 0.40)
     * * 200 + 30 = 150. A value equal to the maximum lands on the top gridline at 30. Values above
     * the maximum land higher still.
     */
    private int getBarHeight(int value, boolean b) {
        value = value < 0 ? 0 : value;
        if (b)
            return (new BigDecimal("1").subtract(new BigDecimal(value).divide(new BigDecimal(maxDataLeft), 2, BigDecimal.ROUND_HALF_UP))).multiply(new BigDecimal((yCount - 1) * YscaleHeight)).add(new BigDecimal(padding + marginXy)).intValue();
        else
            return (new BigDecimal("1").subtract(new BigDecimal(value).divide(new BigDecimal(maxDataRight), 2, BigDecimal.ROUND_HALF_UP))).multiply(new BigDecimal((yCount - 1) * YscaleHeight)).add(new BigDecimal(padding + marginXy)).intValue();
    }

    /**
     * 重写onDraw方法
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Gridlines are drawn first, so the bars and lines paint over them.
        drawOrdinate(canvas);
        drawAbscissaAndChart(canvas);
    }
}
