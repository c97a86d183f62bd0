/*
 * Draws a combined chart of SupplyPlan items on a fixed grid: one two-part stacked bar per item
 * plus three polylines joining per-item plan amounts. initData must be called first: it copies the
 * list, picks the scale maximum and calls initHeight, which computes the origin and column
 * spacing, sets the layout size and redraws. onMeasure recomputes the origin and the tap origin
 * from the same data. onDraw draws the grid and y labels first, then the item names, bars and
 * lines on top. A tap that moves less than the touch slop above the x axis is mapped to a column
 * index and reported to the listener.
 */
package com.lorderel.shimao.widget.view.gonghuo;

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
import android.widget.LinearLayout;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.model.gonghuo.SupplyPlan;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiChartGh extends View {
    private Paint xYAxisPaint;
    private Paint barChartPaint;
    private int axisColor = Color.parseColor("#444444");
    /**
     * Field initializers run after super(...) returns, so getResources() is usable here; index 0
     * colours the normal bar, 1 the stacked delay bar, and 2 to 4 the three polylines.
     */
    private int[] barChartColor = new int[]{
            getResources().getColor(R.color.color_3),
            getResources().getColor(R.color.color_1),
            getResources().getColor(R.color.color_8),
            getResources().getColor(R.color.color_7),
            getResources().getColor(R.color.color_2)
    };
    private float axisSize = 25;
    private float padding = 20;
    private int marginXy = 10;

    /**
     * Number of horizontal grid lines, so the value span is divided into yCount - 1 = 5 steps.
     */
    private int yCount = 6;
    private int xScaleWidth;
    private int YscaleHeight = 30;
    private int barChartWidth = 20;
    private int xTabHeight = 20;
    private int barChartStrokeWidth = 1;

    private List<SupplyPlan> listData = new ArrayList<>();
    /**
     * dotY is the pixel row of the x axis, where a value of zero lands; dotX is the pixel column
     * where the y axis starts.
     */
    private float dotY;
    private float dotX;
    /**
     * Scale maximum; every bar and point height is its value divided by this, so it must be
     * nonzero before getBarHeight runs.
     */
    private float maxData = 0;

    private int chartViewWidth;
    private int chartViewHigth;

    private float mDownX;
    private float mDownY;
    private int touchSlop;
    private int clickStartW = 0; //点击起始点

    public MultiChartGh(Context context) {
        this(context, null);
    }

    public MultiChartGh(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiChartGh(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes come from the HorizontalBarChart styleable; dimensions are truncated to whole
        // pixels, and only the five listed attributes override the defaults.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.HorizontalBarChart_barChartTextSize) {
                axisSize = (int) typedArray.getDimension(attr, axisSize);
            } else if (attr == R.styleable.HorizontalBarChart_barChartYscaleHeight) {
                YscaleHeight = (int) typedArray.getDimension(attr, YscaleHeight);
            } else if (attr == R.styleable.HorizontalBarChart_barChartWidth) {
                barChartWidth = (int) typedArray.getDimension(attr, barChartWidth);
            } else if (attr == R.styleable.HorizontalBarChart_barChartPandding) {
                padding = (int) typedArray.getDimension(attr, padding);
            } else if (attr == R.styleable.HorizontalBarChart_barChartStrokeWidth) {
                barChartStrokeWidth = (int) typedArray.getDimension(attr, barChartStrokeWidth);
            }
        }
        typedArray.recycle();
        // init must run after the attributes are read, because dotY and the view height are
        // derived from padding and YscaleHeight.
        init(context);
    }

    private void init(Context context) {
        //坐标轴
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);
        xYAxisPaint.setStrokeWidth(barChartStrokeWidth);

        //柱状图
        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStrokeWidth(3);
        barChartPaint.setStyle(Paint.Style.FILL);

        //图表宽高
        chartViewWidth = CommonUtils.getScreenWidth(context);
        // With the defaults, 20 + 10 + 5 * 30 gives an x axis at y = 180 and a top grid line at y
        // = 30.
        dotY = padding + marginXy + (yCount - 1) * YscaleHeight; //原点y轴坐标
        // The width of "11" at the axis text size serves as the height of the label row under the
        // x axis.
        xTabHeight = (int) xYAxisPaint.measureText("11");
        chartViewHigth = (int) (padding + (yCount - 1) * YscaleHeight + marginXy * 2 + xTabHeight + padding);
        //滚动最小距离———手按下的时候来获得当前的值，再跟手抬起时的值比较，如果两个值之间的差不小于这个最小距离，就认为是滚动
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 初始化设置数据以及自定义view
     *
     * @param list
     */
    public void initData(List<SupplyPlan> list) {
        listData.clear();
        listData.addAll(list);
        if (QMUtil.isNotEmpty(listData)) {
            // Collections.max uses SupplyPlan's own ordering, and the scale comes from getMaxAmt
            // of that single winning element.
            SupplyPlan rpt = Collections.max(listData);
            maxData = rpt.getMaxAmt().floatValue();
            // A non-positive maximum, or an empty list, falls back to 10000, which keeps the
            // divisions in getBarHeight and drawOrdinate off zero.
            maxData = maxData>0 ? maxData : 10000;
        } else{
            maxData = 10000;
        }
        initHeight();
    }

    /**
     * Maps an amount to a y pixel: (1 - value/maxData, rounded to 2 decimals) * 150 + 30 with the
     * defaults. Half of maxData gives 0.50 * 150 + 30 = 105, zero gives 180 (the axis), and
     * maxData gives 30 (the top line). The 2-decimal ratio limits vertical steps to 1.5 px, and
     * intValue truncates.
     */
    private int getBarHeight(BigDecimal bigDecimal) {
        return new BigDecimal("1").subtract(bigDecimal.divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP))
                .multiply(new BigDecimal((yCount - 1) * YscaleHeight))
                .add(new BigDecimal(padding + marginXy))
                .intValue();
    }

    /**
     * 设置自定义view图表
     */
    private void initHeight() {
        // The y axis starts after the formatted maxData label, the widest label on the axis, plus
        // marginXy.
        dotX = padding + xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData))) + marginXy;  //原点x轴坐标
        clickStartW = (int) dotX;
        // Splits the width left of the right padding, after the bars, into n + 1 equal gaps.
        // Example: width 1080, dotX 100, 12 bars of 20: (1080 - 100 - 20 - 240) / 13 = 55.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - listData.size() * barChartWidth) / (listData.size() + 1)); //宽度待加强
        // Forces the view to screen width by the height computed in init.
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }

    /**
     * Y轴上面文字描述，刻度线以及X轴下字体
     *
     * @param canvas
     */
    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setTextSize(axisSize);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        //绘制纵轴title和刻度
        for (int i = 0; i < yCount; i++) {
            //绘制刻度线
            xYAxisPaint.setColor(Color.parseColor("#999999"));
            canvas.save();
            canvas.drawLine(dotX, dotY - YscaleHeight * i, chartViewWidth - padding, dotY - YscaleHeight * i, xYAxisPaint);
            canvas.restore();
            //绘制字体
            xYAxisPaint.setColor(axisColor);
            // The label for line i is maxData / 5 * i, so maxData 10000 gives 0, 2000, …, 10000
            // from the bottom up, each drawn with its baseline on its grid line.
            String xNum = CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal(yCount - 1), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)));
            canvas.save();
            canvas.drawText(xNum, padding, dotY - YscaleHeight * i, xYAxisPaint);
            canvas.restore();
        }
    }

    /**
     * 绘制X轴下面字体和绘制柱状图
     *
     * @param canvas
     */
    private void drawAbscissaAndChart(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        Rect rect = new Rect();
        xYAxisPaint.setTextSize(axisSize - 3);
        for (int i = 0; i < listData.size(); i++) {
            SupplyPlan info = listData.get(i);
            xYAxisPaint.setTextAlign(Paint.Align.LEFT);
            //X轴下面字体
            canvas.save();
            // Column i starts at dotX + xScaleWidth * (i + 1) + barChartWidth * i, so each column
            // advances by one gap plus one bar width; the same formula is used in drawBarChart and
            // measureClickCell.
            canvas.drawText(info.getItemName(), dotX + xScaleWidth * (i + 1) + barChartWidth * i, dotY + marginXy + xTabHeight, xYAxisPaint);
            canvas.restore();

            if(i == listData.size()-1){
                // The smaller size set here carries over into later drawing; drawOrdinate resets
                // the text size at the start of the next frame.
                xYAxisPaint.setTextSize(axisSize - 6);
                canvas.drawText("(月)", dotX + xScaleWidth * (i + 1) + barChartWidth * i + xYAxisPaint.measureText(info.getItemName()) +5, dotY + marginXy + xTabHeight, xYAxisPaint);
            }

            //柱状图
            drawBarChart(canvas, info, rect, i);

            //折线 坐标初始x
            float lineX = dotX + xScaleWidth * (i + 1) + barChartWidth * i + barChartWidth / 2; //初始线坐标点必须是首个柱状图的中心点
            // Stepping back one gap and one bar reaches the previous column's centre, so each
            // segment joins point i - 1 to point i.
            float lineXBefore = lineX - xScaleWidth - barChartWidth;
            //线段一
            barChartPaint.setColor(barChartColor[2]);
            canvas.drawCircle(lineX, getBarHeight(info.getOptPlanAmt()), barChartWidth / 6, barChartPaint);
            if (i > 0) {
                canvas.drawLine(lineXBefore, getBarHeight(listData.get(i - 1).getOptPlanAmt()), lineX, getBarHeight(info.getOptPlanAmt()), barChartPaint);
            }
            //线段二
            barChartPaint.setColor(barChartColor[3]);
            canvas.drawCircle(lineX, getBarHeight(info.getModifyPlanAmt()), barChartWidth / 6, barChartPaint);
            if (i > 0) {
                canvas.drawLine(lineXBefore, getBarHeight(listData.get(i - 1).getModifyPlanAmt()), lineX, getBarHeight(info.getModifyPlanAmt()), barChartPaint);
            }
            //线段三
            barChartPaint.setColor(barChartColor[4]);
            canvas.drawCircle(lineX, getBarHeight(info.getModifyPlanMidYearAmt()), barChartWidth / 6, barChartPaint);
            if (i > 0) {
                canvas.drawLine(lineXBefore, getBarHeight(listData.get(i - 1).getModifyPlanMidYearAmt()), lineX, getBarHeight(info.getModifyPlanMidYearAmt()), barChartPaint);
            }
        }
    }

    /**
     * 绘制柱状图
     *
     * @param canvas
     * @param info
     * @param rect
     */
    private void drawBarChart(Canvas canvas, SupplyPlan info, Rect rect, int i) {
        canvas.save();
        // The Rect is shared by the caller's loop and fully overwritten here for each item.
        rect.left = (int) dotX + xScaleWidth * (i + 1) + barChartWidth * i;
        rect.right = (int) (dotX + xScaleWidth * (i + 1) + barChartWidth + barChartWidth * i);
        rect.top = getBarHeight(info.getNormalAmt());
        rect.bottom = (int) dotY;
        barChartPaint.setColor(barChartColor[0]);
        canvas.drawRect(rect, barChartPaint);
        //绘制第二个bar 开放
        rect.bottom = rect.top;
        rect.top = getBarHeight(info.getNormalAmt().add(info.getDelayAmt()));
        barChartPaint.setColor(barChartColor[1]);
        canvas.drawRect(rect, barChartPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the view receiving the UP event after DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float disX = event.getX() - mDownX;
                float disY = event.getY() - mDownY;
                /**1.如果滑动差不小于touchSlop，则本次点击无效，直接return*/
                if (Math.abs(disX) >= touchSlop || Math.abs(disY) >= touchSlop) {
                    return true;
                }

                // Column guess from the tap's distance past the axis origin, truncated toward
                // zero. Example: origin 100, gap 55, bar 20: a tap at x = 260 gives 160 / 75 = 2.
                int hAcount = (int) ((mDownX - clickStartW) / (xScaleWidth + barChartWidth));
                // Only taps above the x axis count, so taps on the name row are ignored.
                if (mDownY < dotY) { //在值的区域内
                    measureClickCell(hAcount, mDownX);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 用户点击需要计算点击的是那个区域
     *
     * @param hAcount
     * @param mDownX
     */
    private void measureClickCell(int hAcount, float mDownX) {
        if (hAcount < 0 || hAcount > listData.size() - 1) {
            return;
        }
        int left = (int) (dotX + xScaleWidth * (hAcount + 1) + barChartWidth * hAcount);
        int right = (int) (dotX + xScaleWidth * (hAcount + 1) + barChartWidth + barChartWidth * hAcount);
        // Accepts the bar widened by its gap minus 10 px on each side. Example: column 2 spans 305
        // to 325, so x from 260 to 370 fires; x = 260 from the earlier example is accepted.
        if (mDownX >= (left - xScaleWidth + 10) && mDownX <= (right + xScaleWidth - 10)) {
            if (onChartItemClickListener != null) {
                onChartItemClickListener.onItemClick(hAcount, MultiChartGh.this);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specModeHigth = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHigth = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;
        // Without an exact size the view takes the screen width and the height from init.
        width = specModeWidth == MeasureSpec.EXACTLY ? specSizeWidth : chartViewWidth;
        if (QMUtil.isNotEmpty(listData)) {
            // Kept in step with initHeight so taps are measured from the same origin; with no data
            // the axis moves left to padding.
            dotX = padding + xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData))) + marginXy;  //原点x轴坐标
        } else {
            dotX = padding;
        }
        clickStartW = (int) dotX;
        height = specModeHigth == MeasureSpec.EXACTLY ? specSizeHigth : chartViewHigth;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid is drawn first so bars and lines paint over the grid lines.
        drawOrdinate(canvas);

        drawAbscissaAndChart(canvas);
    }

    private OnChartItemClickListener onChartItemClickListener;

    /**
     * The listener receives the index into the list given to initData and this view.
     */
    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public interface OnChartItemClickListener {
        void onItemClick(int position, View v);
    }
}
