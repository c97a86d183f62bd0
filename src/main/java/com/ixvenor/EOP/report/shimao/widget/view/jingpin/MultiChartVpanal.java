/*
 * Draws one bar per item for its amount against a left scale, and one dot per item for its average
 * price against a right scale, with the dots joined by line segments. initData copies the items,
 * rounds both maxima and recomputes the width. onMeasure sizes the view from the item count and
 * the label heights. onDraw paints the grid, then the rotated names, bars and price dots for each
 * item. A tap that moves less than touchSlop is mapped back to a column and reported to the
 * listener. The drawing code and the hit test share the same geometry fields (dotX, dotY,
 * xScaleWidth, barChartWidth), so a change to the bar position formula must be made in both.
 */
package com.ixvenor.EOP.report.shimao.widget.view.jingpin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.model.jingpin.TypeDetail;
import com.ixvenor.EOP.report.shimao.model.jingpin.TypeDetailCptByAmount;
import com.ixvenor.EOP.report.shimao.model.jingpin.TypeDetailCptByAvgPrice;
import com.ixvenor.EOP.report.shimao.model.jingpin.TypeDetailCptByName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述： 柱状图（金额）与折线图（均价）
 */

public class MultiChartVpanal extends View {
    /**
     * X轴字颜色
     */
    private int axisColor = Color.parseColor("#444444");
    /**
     * 柱状图的颜色
     */
    private int[] barChartColor = {getResources().getColor(R.color.dzkp_color2),
            getResources().getColor(R.color.color_6),
            getResources().getColor(R.color.dzkp_color3)};

    /**
     * X轴字体大小,Y轴刻度字体大小
     */
    private float axisSize = 25;
    /**
     * padding
     */
    private float padding = 20;
    /**
     * margin
     */
    private int marginXy = 10;
    /**
     * Y轴刻度数量
     */
    private int yCount = 6;
    /**
     * X轴两个间隔的宽度
     */
    private int xScaleWidth = 40;
    /**
     * X轴两个间隔的宽度（默认,不变）
     */
    private int xScaleWidthDefault = 40;
    /**
     * Y轴两个间隔的高度
     */
    private int YscaleHeight = 40;
    /**
     * 柱状图宽度
     */
    private int barChartWidth = 20;
    /**
     * X轴字占用的高度
     */
    private int xTabHeight = 10;
    /**
     * 坐标线宽度
     */
    private int barChartStrokeWidth = 1;

    /**
     * 坐标原点
     */
    private float dotX;
    /**
     * dotY is the baseline y where every bar ends. With the default sizes it is 20 + 10 + 5 × 40 =
     * 230.
     */
    private float dotY;
    /**
     * One paint is shared by the grid, the names and all value texts, and each drawing step sets
     * the color, size and alignment it needs.
     */
    private Paint xYAxisPaint;
    private Paint barChartPaint;

    /**
     * The chart owns this list: initData clears it and copies the caller's items in.
     */
    private List<TypeDetail> listData = new ArrayList<TypeDetail>();
    private int chartViewWidth;// 图表的总宽度
    private int chartViewHigth;// 图表的总高度
    private int clickStartW = 0;// 点击位置计算的起始偏移

    private float mDownX;
    private float mDownY;
    private int touchSlop;

    private OnChartItemClickListener onChartItemClickListener;

    /**
     * Both maxima are overwritten by every initData call, so values given through the setters last
     * only until the next data load.
     */
    private float maxDataLeft = 0;
    private float maxDataRight = 0;
    private boolean isHasPercent = true;

    public interface OnChartItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public boolean isHasPercent() {
        return isHasPercent;
    }

    public void setIsHasPercent(boolean isHasPercent) {
        this.isHasPercent = isHasPercent;
    }

    /**
     * This also resets the default gap, so later width recalculations fall back to the new value.
     * init runs again to rebuild the paints and dotY with the new sizes. Call this before
     * initData, because width measuring uses the paint's text size.
     */
    public void setAttribute(float axisSize, int barChartWidth, int YscaleHeight, int xScaleWidth, float padding) {
        this.axisSize = axisSize;
        this.barChartWidth = barChartWidth;
        this.YscaleHeight = YscaleHeight;
        this.xScaleWidth = xScaleWidth;
        this.xScaleWidthDefault = xScaleWidth;
        this.padding = padding;
        init();
    }

    public float getMaxDataLeft() {
        return maxDataLeft;
    }

    public void setMaxDataLeft(float maxDataLeft) {
        this.maxDataLeft = maxDataLeft;
    }

    public float getMaxDataRight() {
        return maxDataRight;
    }

    public void setMaxDataRight(float maxDataRight) {
        this.maxDataRight = maxDataRight;
    }

    public MultiChartVpanal(Context context) {
        this(context, null);
    }

    public MultiChartVpanal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 如果只有两个参数，Android系统会走这里
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public MultiChartVpanal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 通过风格获取自定得属性值。
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.MultiChartDzkp, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // 属性在 MultiChartDzkp 中的索引
            switch (attr) {
                case 0:
                    axisSize = (int) a.getDimension(attr, axisSize);
                    break;
                case 1:
                    YscaleHeight = (int) a.getDimension(attr, YscaleHeight);
                    break;
                case 2:
                    // Both fields are set, so that restoring the default gap in onMeasure or
                    // initHeight keeps the styled width.
                    xScaleWidthDefault = xScaleWidth = (int) a.getDimension(attr, xScaleWidthDefault);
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
        init();
    }

    /**
     * The paints are created fresh each time, so a second call through setAttribute drops any
     * color or size changed during drawing.
     */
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

        // The baseline sits below the top padding, one margin and five grid steps.
        dotY = padding + marginXy + (yCount - 1) * YscaleHeight;
        dotX = 0;
        // This single-glyph height is only a starting value; onMeasure replaces it with the height
        // of the rotated names once data exists.
        xTabHeight = (int) xYAxisPaint.measureText("高");

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps this view receiving ACTION_UP after its
        // ACTION_DOWN. A move beyond touchSlop in either direction is not treated as a tap.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float disX = event.getX() - mDownX;
                float disY = event.getY() - mDownY;
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
                    // Column index of the tap, each column being one gap plus one bar wide and
                    // starting half a gap before its bar. With gap 40 and bar 20, x = 150 gives
                    // (150 - 20) / 60 = 2.
                    int hAcount = (int) ((mDownX - clickStartW - xScaleWidth / 2f) / (xScaleWidth + barChartWidth));
                    // Only taps above the baseline count, so taps on the rotated names are
                    // ignored.
                    if (mDownY < dotY) {
                        measureClickCell(hAcount, mDownX);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * An out-of-range column is ignored. Otherwise the tap counts only if it lands within 10 px of
     * the bar's edges. With gap 40 and bar 20, column 2 spans 160 to 180, so x from 150 to 190
     * hits it.
     */
    private void measureClickCell(int hAcount, float mDownX) {
        if (hAcount < 0 || hAcount > listData.size() - 1) {
            return;
        }
        // These are the same edges drawBarChart uses for the bar rectangle.
        int left = (int) (dotX + (hAcount + 1) * xScaleWidth + barChartWidth * hAcount);
        int right = (int) (dotX + (hAcount + 1) * xScaleWidth + barChartWidth + barChartWidth * hAcount);
        if (mDownX >= left - 10 && mDownX <= right + 10) {
            if (onChartItemClickListener != null) {
                onChartItemClickListener.onItemClick(hAcount, this);
            }
        }
    }

    /**
     * An empty list sets both maxima to 100. Either way, initHeight then recomputes the width and
     * requests a new layout and redraw.
     */
    public void initData(List<TypeDetail> list) {
        this.listData.clear();
        this.listData.addAll(list);
        if (QMUtil.isNotEmpty(listData)) {
            // The left maximum is rounded up to a multiple of yCount - 1 so every grid step is a
            // whole number: 123 / 5 = 24.6 rounds to 25, giving 125. A maximum of 0 or less
            // becomes 100.
            TypeDetail rpt = Collections.max(listData, new TypeDetailCptByAmount());
            maxDataLeft = rpt.getAmount().floatValue();
            maxDataLeft = new BigDecimal(maxDataLeft).divide(new BigDecimal(yCount - 1), 0, BigDecimal.ROUND_UP).multiply
                    (new BigDecimal(yCount - 1)).floatValue();
            maxDataLeft = maxDataLeft > 0 ? maxDataLeft : 100;

            // The price maximum is rounded half up to a multiple of 5 and then raised by 30%. For
            // example, 4012 becomes 802 × 5 = 4010, then 5213, so the highest dot sits at about
            // 77% of the grid height.
            TypeDetail rptR = Collections.max(listData, new TypeDetailCptByAvgPrice());
            maxDataRight = rptR.getAvgPrice().floatValue();
            maxDataRight = new BigDecimal(maxDataRight).divide(new BigDecimal(yCount - 1), 0, BigDecimal.ROUND_HALF_UP)
                    .multiply(new
                            BigDecimal(yCount - 1)).floatValue();
            maxDataRight = maxDataRight > 0 ? (float) (maxDataRight * 1.3) : 100;
        } else {
            maxDataLeft = 100;
            maxDataRight = 100;
        }
        initHeight();
    }

    /**
     * Gives the pixel width of the formatted maximum in the paint's current text size. The width
     * calculations subtract it once for each side scale.
     */
    private float calculateMaxDataLenth(float maxData){
        return xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData)));
    }

    /**
     * When the width mode is EXACTLY, the given size wins. In any other mode the computed width is
     * used even if it exceeds the limit, which lets the chart grow wider than its scroll view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (QMUtil.isNotEmpty(listData)) {
            // 总长度以及柱状图的位置
            chartViewWidth = listData.size() * barChartWidth + (listData.size() + 1) * xScaleWidth;
            float tempWidth = CommonUtils.getScreenWidth(getContext()) - padding - marginXy * 2 - calculateMaxDataLenth(maxDataLeft)
                    - calculateMaxDataLenth(maxDataRight);
            if (chartViewWidth < tempWidth) {
                // 如果总宽度小于布局宽度,那么拉伸key之间的白色间距
                xScaleWidth = (int) ((tempWidth - listData.size() * barChartWidth) / (listData.size() + 1));
            } else {
                // 反之,不变
                xScaleWidth = xScaleWidthDefault;
            }
            chartViewWidth = (int) Math.max(chartViewWidth, tempWidth);
        } else {
            // With no items, the chart just takes the width it is offered.
            chartViewWidth = widthSize;
        }
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = chartViewWidth;
        }

        if (QMUtil.isNotEmpty(listData)) {
            // 按最长名称旋转45度后的高度计算X轴下key的高度
            float xTabLenth = xYAxisPaint.measureText(
                    Collections.max(listData, new TypeDetailCptByName()).getCompetProductName());
            // A name rotated 45° reaches down by its text width × √2 / 2. A 200 px name gives 141
            // px of label height.
            xTabHeight = new BigDecimal(xTabLenth).multiply(new BigDecimal(Math.sqrt(2))).divide(
                    new BigDecimal("2"), 2, BigDecimal.ROUND_HALF_UP).intValue();
        }

        // The height adds the top padding, five grid steps, three margins, the label height and
        // the bottom padding. With defaults and 141 px labels, that is 20 + 200 + 30 + 141 + 20 =
        // 411.
        chartViewHigth = (int) (padding + (yCount - 1) * YscaleHeight + marginXy * 3 + xTabHeight
                + padding);

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = chartViewHigth;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * This repeats onMeasure's width rule, but first restores the default gap so an earlier
     * stretch does not carry over. requestLayout then triggers a new measure, and invalidate
     * triggers a redraw.
     */
    private void initHeight() {
        xScaleWidth = xScaleWidthDefault;
        chartViewWidth = listData.size() * barChartWidth + (listData.size() + 1) * xScaleWidth;
        float tempWidth = CommonUtils.getScreenWidth(getContext()) - padding - marginXy * 2 - calculateMaxDataLenth(maxDataLeft)
                - calculateMaxDataLenth(maxDataRight);
        if (chartViewWidth < tempWidth) {
            // 如果总宽度小于布局宽度,那么拉伸key之间的白色间距
            xScaleWidth = (int) ((tempWidth - listData.size() * barChartWidth) / (listData.size() + 1));
        } else {
            // 反之,不变
            xScaleWidth = xScaleWidthDefault;
        }
        chartViewWidth = (int) Math.max(chartViewWidth, tempWidth);
        requestLayout();
        invalidate();
    }

    /**
     * 绘制背景坐标线
     * Y轴坐标线
     *
     * @param canvas
     */
    private void drawOrdinate(Canvas canvas) {
        // Draws yCount lines upward from the baseline, one every YscaleHeight, across the full
        // chart width; i = 0 is the baseline itself.
        for (int i = 0; i < yCount; i++) {
            xYAxisPaint.setColor(Color.parseColor("#AAAAAA"));
            canvas.drawLine(dotX, dotY - YscaleHeight * i, chartViewWidth, dotY - YscaleHeight * i,
                    xYAxisPaint);
        }
    }

    /**
     * X轴key (旋转45度)
     * Y轴柱状图
     * 圆点,折线
     *
     * @param canvas
     */
    private void drawAbscissaAndChart(Canvas canvas) {
        Rect rect = new Rect();
        for (int i = 0; i < listData.size(); i++) {
            TypeDetail info = listData.get(i);
            // 绘制X轴旋转的文字
            xYAxisPaint.setColor(axisColor);
            xYAxisPaint.setTextSize(axisSize);
            xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.save();
            // This x is bar i's right edge. The name is right-aligned there and rotated −45°, so
            // it slants down and left from two margins below the baseline.
            float rotateX = dotX + (i + 1) * xScaleWidth + (i + 1) * barChartWidth;
            float rotateY = dotY + marginXy * 2;
            canvas.rotate(-45, rotateX, rotateY);// 旋转
            canvas.drawText(info.getCompetProductName(),
                    rotateX,
                    rotateY,
                    xYAxisPaint);
            // Restoring the canvas keeps the rotation from affecting the bar and dots drawn next.
            canvas.restore();
            // 绘制柱状图
            xYAxisPaint.setTextAlign(Paint.Align.CENTER);
            drawBarChart(canvas, info, rect, i);
            // 绘制折现图
            // 绘制圆点
            float lineX = dotX + (i + 1) * xScaleWidth + barChartWidth * i + barChartWidth / 2;
            float lineXBefore = lineX - xScaleWidth - barChartWidth;
            barChartPaint.setColor(barChartColor[2]);
            int dotH = getBarHeight(info.getAvgPrice(), false);
            // The radius uses integer division: 20 / 8 gives 2.
            canvas.drawCircle(lineX, dotH, barChartWidth / 8, barChartPaint);

            xYAxisPaint.setColor(barChartColor[2]);
            xYAxisPaint.setTextSize(axisSize - 2);
            xYAxisPaint.setTextAlign(Paint.Align.LEFT);

            // Each segment joins the previous dot to this one. The previous item's price text is
            // drawn here too, so only the last item's price is drawn by the check below.
            if (i > 0) {
                // 绘制线段
                canvas.drawLine(lineXBefore,
                        getBarHeight(listData.get(i - 1).getAvgPrice(), false), lineX,
                        getBarHeight(info.getAvgPrice(), false),
                        barChartPaint);

                // 绘制颜色文字
                canvas.drawText(CommonUtils.dealMoney(listData.get(i - 1).getAvgPrice()),
                        lineXBefore + 5,
                        getBarHeight(listData.get(i - 1).getAvgPrice(), false) - marginXy / 3, xYAxisPaint);
            }
            if (listData.size() - 1 == i) {
                canvas.drawText(CommonUtils.dealMoney(info.getAvgPrice()), lineX + 5, dotH - marginXy / 3, xYAxisPaint);
            }
        }
    }

    /**
     * The bar runs from its scaled top down to the baseline. Its amount is drawn marginXy / 2 px
     * above the top, in the text alignment the caller set.
     */
    private void drawBarChart(Canvas canvas, TypeDetail info, Rect rect, int i) {
        canvas.save();
        rect.left = (int) dotX + (i + 1) * xScaleWidth + barChartWidth * i;
        rect.right = (int) (dotX + (i + 1) * xScaleWidth + barChartWidth + barChartWidth * i);
        rect.top = getBarHeight(info.getAmount(), true);
        rect.bottom = (int) dotY;
        // 第一个使用单独的颜色,其余相同
        if (i == 0) {
            barChartPaint.setColor(barChartColor[1]);
        } else {
            barChartPaint.setColor(barChartColor[0]);
        }
        canvas.drawRect(rect, barChartPaint);

        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setTextSize(axisSize - 2);
        int textY1 = rect.top - marginXy / 2;
        canvas.drawText(CommonUtils.dealMoney(info.getAmount()), rect.left + barChartWidth / 2,
                textY1, xYAxisPaint);
        canvas.restore();
    }

    /**
     * Negative values are clamped to 0. The result is y = (1 − val / max) × grid height + padding
     * + margin, with the ratio rounded to two decimals. For max 125 and val 100: 0.80 gives 0.2 ×
     * 200 + 30 = 70, and val equal to max lands on the top grid line at 30. isLeft picks the
     * amount scale; otherwise the price scale is used.
     */
    private int getBarHeight(BigDecimal val, boolean isLeft) {
        if (val.compareTo(BigDecimal.ZERO) == -1) {
            val = new BigDecimal(0);
        }
        return isLeft ? new BigDecimal("1").subtract((val.divide(
                new BigDecimal(maxDataLeft), 2, BigDecimal.ROUND_HALF_UP)))
                .multiply(new BigDecimal((yCount - 1) * YscaleHeight))
                .add(new
                        BigDecimal
                        (padding + marginXy)).intValue() : new BigDecimal("1").subtract((val.divide(new BigDecimal(maxDataRight),
                2, BigDecimal.ROUND_HALF_UP)))
                .multiply(new BigDecimal((yCount - 1) * YscaleHeight))
                .add(new
                        BigDecimal
                        (padding + marginXy)).intValue();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid is drawn first, so the bars, line and text paint over it.
        drawOrdinate(canvas);
        drawAbscissaAndChart(canvas);
    }
}
