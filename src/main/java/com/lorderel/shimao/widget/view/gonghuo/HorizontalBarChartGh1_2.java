/*
 * Draws a horizontal bar chart of SupplyPlan rows across the screen width, with an x-axis scale
 * along the top. Each row has a name on the left, a bar of the normal amount with the delayed
 * amount stacked after it and their total as text, and a thinner bar below it for the modified
 * plan amount. initData copies the rows, picks the scale maximum and resizes the view through new
 * layout params, and onDraw then paints the axis, names and bars. A tap that barely moves is
 * mapped back to a row index and passed to the listener. Geometry such as dotX, dotY and the tick
 * width is fixed once in init, and all draw and hit-test math derives from it.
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

/**
 * 横向柱状统计图，支持点击事件，用于计划供货分析滚动条显示
 *
 *
 */
public class HorizontalBarChartGh1_2 extends View {

    /**
     * 坐标轴的颜色
     */
    private int axisColor = Color.parseColor("#444444");
    /** 下方柱状图的颜色（3组颜色-若还需要添加再修改该源码） */
    private int[] barChartColor = new int[]{getResources().getColor(R.color.color_4),getResources().getColor(R.color.color_1),getResources().getColor(R.color.color_2)};
    /**
     * 坐标轴文字部分的大小
     */
    private float axisSize = 25;
    /**
     * 距离左侧、右侧的padding值
     */
    private float padding = 20;
    /**
     * 边框本身预留的marginxy值
     */
    private int marginXy = 10;
    /**
     * x轴上的刻度数目
     */
    private int xCount = 5;
    /**
     * y轴的高度
     */
    private int YscaleHeight = 30;
    /**
     * 单个柱状图的高度+柱状图之间的间隔
     */
    private int barChartWidth = 20;

    /**
     * xYAxisPaint is shared by the three draw methods. Each one first sets the colour, alignment
     * or stroke it needs, because state left by the previous method carries over.
     */
    private Paint xYAxisPaint, barChartPaint;

    /**
     * Width is pinned to the screen width in init, while height follows the row count.
     */
    private int chartViewHigth,chartViewWidth;
    /**
     * 数据
     */
    private List<SupplyPlan> listData = new ArrayList<SupplyPlan>();

    /*---------------------- 以下是未暴露出接口，或则暂时暂时使用不到以后可能当做属性暴露出接口的部分  ---------------- */
    private int xScaleWidth;// x轴上一个刻度的长度
    /**
     * dotX is the left edge of the plot, just right of the name column. dotY is the y of the
     * x-axis line and the top of row 0.
     */
    private float dotX = 0, dotY = 0;
    /**
     * The value mapped to the full axis length. initData keeps it above zero whenever rows exist,
     * so the divisions in getBarHeight succeed.
     */
    private float maxData = 0;
    private float mDownX, mDownY;
    private int touchSlop;
    /**
     * The y where row 0 starts for hit testing. It equals dotY truncated to int.
     */
    private int clickStartH =0;// 开始点击起始高度

    public HorizontalBarChartGh1_2(Context context) {
        this(context, null);
    }

    public HorizontalBarChartGh1_2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalBarChartGh1_2(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);

        // Only attributes present in XML are read, and the casts drop fractional pixels. init runs
        // after recycle, so the geometry it derives uses these values.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.HorizontalBarChart, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.HorizontalBarChart_barChartTextSize) {
                // textSize是所有的文字大小的设置
                axisSize = (int) a.getDimension(attr, axisSize);
            } else if (attr == R.styleable.HorizontalBarChart_barChartYscaleHeight) {
                // 项目y轴的刻度高度值
                YscaleHeight = (int) a.getDimension(attr, YscaleHeight);
            } else if (attr == R.styleable.HorizontalBarChart_barChartWidth) {
                // 单个柱状图的宽度
                barChartWidth = (int) a.getDimension(attr, barChartWidth);
            } else if (attr == R.styleable.HorizontalBarChart_barChartPandding) {
                // 坐标的横纵轴左右偏移量
                padding = (int) a.getDimension(attr, padding);
            }
        }
        a.recycle();
        init(context);
    }

    private OnChartItemClickListener onChartItemClickListener;

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    /**
     * 柱状图条目的点击回调事件处理接口
     *
     *
     */
    public interface OnChartItemClickListener {
        /**
         * 条目正常点击事件回调
         *
         * @param realItemPosition 被点击条目的索引下标（从0开始）
         * @param itemView         事件对象，即当前图表view
         */
        void onItemClick(int realItemPosition, View itemView);
    }

    /**
     * Always returns true, so the view keeps the gesture after ACTION_DOWN and receives ACTION_UP.
     * A tap counts only when the finger moved less than touchSlop on both axes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                float disX = event.getX() - mDownX;
                float disY = event.getY() - mDownY;
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {// 未移动
                    // Rows are YscaleHeight + barChartWidth/2 tall, which is 40 px with defaults,
                    // so a tap 95 px below clickStartH gives row 2. The cast truncates toward
                    // zero, so a tap just above the axis also gives 0, and measureClickCell's y
                    // range then rejects it.
                    int hAcount = (int) ((mDownY - clickStartH) / (YscaleHeight + barChartWidth / 2));
                    // 点击了区域（非侧边栏名称）
                    if (mDownX > dotX) {
                        // Taps left of dotX land in the name column and are ignored.
                        this.measureClickCell(hAcount, mDownY);
                    }
                }
                break;

            default:
                break;
        }

        return true;
    }

    /**
     * 计算区域内点击
     *
     * @param hAcount 第几个区域
     * @param y       点击的y坐标
     */
    private void measureClickCell(int hAcount, float y) {
        // Rejects indexes past the last row, which includes taps in the bottom padding.
        if (hAcount < 0 || hAcount > listData.size() - 1) {
            return;
        }

        // Recomputes the row band from dotY. A tap above dotY that was truncated to row 0 fails
        // this check.
        int top = (int) ((YscaleHeight + barChartWidth / 2) * hAcount + dotY);
        int bottom = (int) ((YscaleHeight + barChartWidth / 2) * (hAcount + 1) + dotY);
        if (y >= top && y <= bottom) {
            if (this.onChartItemClickListener != null) {
                this.onChartItemClickListener.onItemClick(hAcount, HorizontalBarChartGh1_2.this);
            }
        }
    }

    private void init(Context context) {
        chartViewWidth = CommonUtils.getScreenWidth(context);// 一直与屏幕宽相同
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);

        // The name column width is a fixed three-character sample measured at the attribute text
        // size, plus padding and margin. Longer names are right-aligned at dotX, so they extend
        // further left.
        dotX = padding + xYAxisPaint.measureText("重庆区") + marginXy;// 示例用，一般都不太长的名字宽度
        // One character's measured width serves as the height reserved above the axis for the x
        // tick labels.
        dotY = padding + xYAxisPaint.measureText("区") + marginXy;

        // The width is split in two steps. First the available width divided by (4 × 3)/2 = 6
        // (with xCount 5) is reserved on the right, then the rest is split into xCount-1 ticks.
        // For a 1080 px screen, dotX 100 and padding 20: 960/6 = 160 is reserved, (960 - 160)/4 =
        // 200 per tick, so the axis spans 800 px.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / (((xCount - 1) * 3) / 2));
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clickStartH = (int) dotY;
    }

    /**
     * 填充柱状图数据
     *
     * @param datas 数据列表
     *
     */
    public void initData(List<SupplyPlan> datas) {
        // The rows are copied into the view's own list, so later adds or removes on the caller's
        // list do not change what is drawn.
        listData.clear();
        listData.addAll(datas);
        // 计算x轴上的刻度最大值
        if (QMUtil.isNotEmpty(listData)) {
            // Collections.max uses SupplyPlan's natural ordering, and the scale takes getMaxAmt of
            // that element. A non-positive result falls back to 10000.
            SupplyPlan disMax = Collections.max(listData);//最大供货加延误计划，算作最大支出
            maxData = disMax.getMaxAmt().floatValue();

            this.maxData = maxData > 0 ? maxData : 10000;
        } else {
            // With no rows, every axis label reads zero and no bars are drawn.
            maxData = 0;
        }
        /*---执行刷新界面操作---*/
        initHeight();
    }

    /**
     * 重新初始化高度
     */
    private void initHeight() {
        // Height is rows × row height + padding + dotY. setLayoutParams requests a new layout, so
        // the view resizes to the row count, and these LinearLayout params replace any earlier
        // ones.
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth / 2) + padding + dotY);
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // A non-exact width falls back to the screen width.
        int wResult = widthModel == MeasureSpec.EXACTLY ? width : chartViewWidth;
        // 柱状图数据数本身长度，包含柱状图的高度和间隔
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth / 2) + padding + dotY);
        int hResult = heightModel == MeasureSpec.EXACTLY ? heightSize : chartViewHigth;

        setMeasuredDimension(wResult, hResult);
    }

    /**
     * 绘制x轴（横轴）线
     *
     * @param canvas       画布
     */
    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        // The axis line ends at the width minus 2 × padding.
        canvas.drawLine(dotX, dotY, chartViewWidth - padding * 2, dotY, xYAxisPaint);

        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < xCount; i++) {// 绘制x轴的刻度数值
            // The tick step is maxData/(xCount-1) kept to 2 decimals, so maxData 10000 gives 0,
            // 2500 … 10000. Each label is left-aligned at its tick, marginXy above the axis.
            String xNum = CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal(xCount - 1), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)));
            canvas.drawText(xNum, xScaleWidth * i + dotX, dotY - marginXy, xYAxisPaint);
            // Tick marks rise 6 px. The origin is skipped because the y-axis line starts there.
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                canvas.drawLine(xScaleWidth * i + dotX, dotY, xScaleWidth * i + dotX, dotY - 6, xYAxisPaint);
            }
        }
    }

    /**
     * 绘制y轴（纵轴）线
     *
     * @param canvas       画布
     */
    private void drawOrdinate(Canvas canvas) {
        // 绘制y轴的刻度
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);
        // -------文字------
        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < listData.size(); i++) {
            SupplyPlan supplyPlan = listData.get(i);
            // The baseline sits at 0.8 of the row height, which is 32 px into a 40 px row with
            // defaults. That is level with the bottom of the row's upper bar.
            canvas.drawText(supplyPlan.getItemName(), dotX - marginXy, (float)(dotY + ((i+0.8) * (YscaleHeight+barChartWidth/2))), xYAxisPaint);//偏下，纵坐标适当向上移一点
        }
    }

    /**
     * 画柱状图
     *
     * @param canvas       画布
     */
    private void drawBarChart(Canvas canvas) {
        Rect rect = new Rect();
        xYAxisPaint.setColor(Color.parseColor("#888888"));
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            SupplyPlan supplyPlan = listData.get(i);
            // The upper bar is barChartWidth tall and ends at 0.8 of the row. With defaults, row 0
            // runs from dotY + 12 to dotY + 32.
            rect.top = (int) ((i + 0.8) * (YscaleHeight+barChartWidth / 2) + dotY - barChartWidth);
            rect.bottom = (int) ((i + 0.8) * (YscaleHeight+barChartWidth / 2) + dotY);
            rect.left = (int) (dotX);
            rect.right = getBarHeight(supplyPlan.getNormalAmt());
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rect, barChartPaint);

            rect.left = rect.right;
            // The delayed amount is stacked after the normal one. getBarHeight includes dotX, so
            // subtracting dotX leaves only the delay's length in pixels.
            rect.right = (int) (rect.right + (getBarHeight(supplyPlan.getDelayAmt()) - dotX));
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(rect, barChartPaint);
            // 画出统计金额
            canvas.drawText(CommonUtils.dealMoney(supplyPlan.getNormalAmt().add(supplyPlan.getDelayAmt())), rect.right + marginXy, rect.bottom - 2, xYAxisPaint);

            // The lower, thinner bar for the modified plan amount starts again at dotX.
            rect.left = (int) (dotX);
            rect.right = getBarHeight(supplyPlan.getModifyPlanAmt());
            // top must be taken from the old bottom before bottom changes. This leaves a 2 px gap
            // and ends barChartWidth/2 lower, so row 0 runs from dotY + 34 to dotY + 42.
            rect.top = rect.bottom + 2;
            rect.bottom = rect.bottom + barChartWidth / 2;
            barChartPaint.setColor(barChartColor[2]);
            canvas.drawRect(rect, barChartPaint);
        }
    }

    /**
     * 根据值在画布中获取柱状图的结束横坐标
     *
     * @param val 数值
     * @return 柱状图右端在画布中的x坐标
     */
    private int getBarHeight(BigDecimal val) {
        // The full axis length in pixels, which is 800 in the worked example in init.
        int xLenth = (xCount - 1) * (xScaleWidth);
        // The ratio to maxData is rounded to 2 decimals first, so the resolution is 1 % of the
        // axis. A value of 2500 of 10000 gives 0.25 × 800 = 200 px, and 333 gives 0.03 × 800 = 24
        // px. A maxData of zero would throw here, and initData avoids that whenever rows exist.
        int rHeight = val.divide(new BigDecimal(maxData),2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // Zero or negative values end the bar at dotX, giving it no width.
        return (int) (rHeight > 0 ? (rHeight + dotX) : dotX);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制坐标轴
        drawAbscissa(canvas);
        // Bars are drawn last, so they paint over the axis lines.
        drawOrdinate(canvas);
        // 绘制数据柱状图
        drawBarChart(canvas);
    }
}
