/*
 * Draws a horizontal stacked bar chart for a list of MktQuota rows. Each row's bar is three
 * segments from getHgScale, getQbScale and getOffLineScale laid end to end from the vertical axis
 * in three colours, followed by the rounded getMktQuotaRate as a percentage. initData copies the
 * list, derives the axis maximum maxData and resizes the view; onDraw then paints the top x axis
 * with five percentage ticks, the row labels left of the axis, and finally the bars. The geometry
 * (dotX, dotY, xScaleWidth, clickStartH) is fixed once in init from the screen width and the
 * styled sizes, and both drawing and tap hit-testing reuse it. A short tap on a row's bar reports
 * its index to the listener, unless isYear is set.
 */
package com.lorderel.shimao.widget.view.qianyue;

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
import com.lorderel.shimao.model.qianyue.MktQuota;
import com.lorderel.shimao.model.qianyue.QuotaComparator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 横向柱状图 -签约teamtop
 */

public class HorizontalBarChartQy1 extends View {

    private int axisColor = Color.parseColor("#444444");

    /**
     * Built in a field initializer, which runs after the View super constructor, so getResources()
     * is usable; indexes 0, 1 and 2 colour the first, second and third segment of every bar.
     */
    private int[] barChartColor = {getResources().getColor(R.color.lightblue2),getResources().getColor(R.color.color_4),getResources().getColor(R.color.color_1)};

    private Paint xYAxisPaint;
    private Paint barChartPaint;

    private float axisSize = 25f;//文字大小
    private float padding = 20;//图表外边距

    private int chartViewWidth;//view宽度
    private int chartViewHigth;//view 高度

    private float dotX;//原点x
    private float dotY;//原点y

    private int marginXy = 10;//xy轴文字和坐标轴之间的距离

    private int xCount = 5;//X轴数量
    private int xScaleWidth;//横向刻度宽

    private int YscaleHeight = 30;//纵向刻度高
    private int barChartWidth = 20;//横向柱状图的 宽度

    private List<MktQuota> listData = new ArrayList<>();//ui数据

    /**
     * Full-scale value of the x axis; bar lengths are fractions of it. It is 0 only while the list
     * is empty, and then no bar is drawn.
     */
    private float maxData = 0;//数据最大值

    /**
     * When true, row labels show the month number followed by 月份, and taps are not reported.
     */
    private boolean isYear = false;

    public boolean isYear() {
        return isYear;
    }

    public void setIsYear(boolean isYear) {
        this.isYear = isYear;
    }

    public interface OnChartItemClickListener{
        void onItemClick(int position ,View v);
    }

    private OnChartItemClickListener onChartItemClickListener;

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public HorizontalBarChartQy1(Context context) {
        this(context, null);
    }

    public HorizontalBarChartQy1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Styled dimensions are truncated to whole pixels and must be read before init, because init
     * derives the paints and the whole layout from axisSize, padding, YscaleHeight and
     * barChartWidth; attributes that are not given keep the field defaults.
     */
    public HorizontalBarChartQy1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);

        int n = mTypedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = mTypedArray.getIndex(i);

            if (attr == R.styleable.HorizontalBarChart_barChartTextSize) {
                axisSize = (int) mTypedArray.getDimension(attr, axisSize);
            } else if (attr == R.styleable.HorizontalBarChart_barChartYscaleHeight) {
                YscaleHeight = (int) mTypedArray.getDimension(attr, YscaleHeight);
            } else if (attr == R.styleable.HorizontalBarChart_barChartWidth) {
                barChartWidth = (int) mTypedArray.getDimension(attr, barChartWidth);
            } else if (attr == R.styleable.HorizontalBarChart_barChartPandding) {
                padding = (int) mTypedArray.getDimension(attr, padding);
            }
        }

        mTypedArray.recycle();

        init(context);
    }

    private void init(Context context) {

        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);

        // Uses the screen width rather than the laid-out width, so axis length and bar scale do
        // not change when onMeasure receives an exact width.
        chartViewWidth = CommonUtils.getScreenWidth(context);

        // Reserves room for a three-character label plus marginXy; labels are right-aligned
        // against the axis, so wider ones reach further left.
        dotX = padding + xYAxisPaint.measureText("重庆区") + marginXy; //默认依据重庆区来算 吧！
        // Uses the width of one character as the height reserved above the axis for the tick
        // labels.
        dotY = padding + xYAxisPaint.measureText("区") + marginXy;
        // Two-pass split: if chartViewWidth - dotX - padding is 960, the first pass gives 960 / 8
        // = 120 and the second (960 - 120) / 4 = 210, so the four tick intervals span 840 px and
        // 120 px stays empty on the right.
        xScaleWidth = (int)((chartViewWidth - dotX - padding) / ((xCount - 1) * 2));//*2 为了给右侧留空
        xScaleWidth = (int)((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));  //减xScaleWidth 最右边保留空隙


        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Top edge of the first row's bar; tap rows are counted from here in steps of
        // YscaleHeight.
        clickStartH = (int)(dotY  + YscaleHeight*0.8 -barChartWidth );

    }

    private int touchSlop;
    private float mDownX;
    private float mDownY;
    private int clickStartH = 0;

    /**
     * Consumes every event so that the UP of a gesture arrives. A tap is a DOWN and UP less than
     * touchSlop apart on both axes, and the row is taken from the DOWN position.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                float distanceX = event.getX() - mDownX;
                float distanceY = event.getY() - mDownY;
                if (Math.abs(distanceX) < touchSlop && Math.abs(distanceY) < touchSlop) {
                    // The cast truncates toward zero, so a tap up to one row height above the
                    // first bar also yields row 0 and is left to the band check in
                    // measureClickCell.
                    int hAcount = (int)((mDownY - clickStartH)/YscaleHeight);
                    if(mDownX > dotX){
                        //x轴
                        measureClickCell(hAcount,mDownY);
                    }
                }

                break;
        }
        return true;
    }

    /**
     * Rejects indexes outside the list, then accepts the tap only within that row's bar widened by
     * 7 px above and 5 px below; with YscaleHeight 30 and barChartWidth 20, each bar is 20 px tall
     * and 10 px from the next.
     */
    private void  measureClickCell(int hAcount ,float mDownY ){
        if(hAcount < 0 || hAcount > listData.size() -1 ) return;
        int top2 = (int)((hAcount + 0.8) * YscaleHeight + dotY - barChartWidth);
        int bottom2 = (int)((hAcount + 0.8) * YscaleHeight + dotY);

        if(mDownY >= top2 - 7 && mDownY <= bottom2 + 5 ){
            //上下留边 增加点击的命中率

            if(onChartItemClickListener != null  && !isYear ){
                onChartItemClickListener.onItemClick(hAcount ,HorizontalBarChartQy1.this);
            }
        }
    }


    /**
     * 放列表数据 数据传过来后 先取最大值
     * @param list 待展示数据
     * @param isY 是否按月（false:按区）
     */
    public void initData(List<MktQuota> list ,boolean isY) {
        // The caller's list is copied into listData, so later changes to it reach the chart only
        // through another initData call.
        this.isYear = isY;

        listData.clear();
        listData.addAll(list);

        if (QMUtil.isNotEmpty(listData)) {
            //取最大值
            MktQuota max2 =  Collections.max(listData, new QuotaComparator());

            // The axis maximum is the getSum of the element that QuotaComparator ranks highest,
            // rounded half up to two decimals.
            maxData = new BigDecimal(max2.getSum()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            // A maximum of zero or below becomes 100, which keeps the divisor in getBarHeight
            // positive.
            maxData = maxData > 0 ? maxData : 100;

        } else {
            // With no rows, every tick label reads 0% and the bar loop never runs, so getBarHeight
            // is not reached.
            maxData = 0;
        }

        // Resizing here makes the height follow the new row count, not only when onMeasure runs.
        initHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mode1 = MeasureSpec.getMode(widthMeasureSpec);
        int mode2 = MeasureSpec.getMode(heightMeasureSpec);

        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        // An exact width spec is honoured; otherwise the screen width is used.
        int widthSize = mode1 == MeasureSpec.EXACTLY ? measuredWidth : chartViewWidth;

        // Height is padding + rows × YscaleHeight + dotY, so 4 rows at 30 px add 120 px to the
        // margins; drawOrdinate also reads this value to end the y axis.
        chartViewHigth = (int) (padding + listData.size() * YscaleHeight + dotY);//y

        int heightSize = mode2 == MeasureSpec.EXACTLY ? measuredHeight : chartViewHigth;

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * 根据展示的数量  计算控件的高度
     */
    private void initHeight() {
        chartViewHigth = (int) (padding + listData.size() * YscaleHeight + dotY);//y

        // Replaces the layout params with LinearLayout ones of screen width and the computed
        // height, which requests a new layout.
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));

        invalidate();
    }


    /**
     * 绘制x轴
     *
     * @param canvas Canvas
     */
    private void drawAbscissa(Canvas canvas) {
        // xYAxisPaint is shared by all three draw steps, and drawBarChart leaves it grey and
        // left-aligned, so colour and stroke are reset here on every draw.
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        // The axis line ends at chartViewWidth - 2 × padding, while the ticks are placed from
        // xScaleWidth.
        canvas.drawLine(dotX, dotY, chartViewWidth - padding * 2, dotY, xYAxisPaint);

        //绘制刻度值
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);

        for (int i = 0; i < xCount; i++) {
            // Each tick value is maxData / 4 rounded to two decimals, times i, then rounded to an
            // integer: with maxData 150 the labels read 0, 38, 75, 113 and 150.
            int xNum = new BigDecimal(maxData).divide(new BigDecimal(xCount - 1), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            // Labels sit marginXy above the axis and are left-aligned at the tick's x.
            canvas.drawText(xNum + "%", xScaleWidth * i + dotX, dotY - marginXy, xYAxisPaint);
            //绘制刻度线
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                canvas.drawLine(xScaleWidth * i + dotX, dotY, xScaleWidth * i + dotX, dotY - 6, xYAxisPaint);
            }
        }
    }


    /**
     * 绘制y轴
     *
     * @param canvas Canvas
     */
    private void drawOrdinate(Canvas canvas) {

        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        // The y axis runs from the origin down to padding above the height computed for the
        // current rows.
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);

        //绘制刻度值
        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < listData.size(); i++) {

            MktQuota bean = listData.get(i);

            String name = isYear ?bean.getMonthNum() + "月份" :bean.getItemName();

            // Right alignment makes each label end marginXy left of the axis; the baseline is the
            // bottom edge of that row's bar.
            canvas.drawText(name, dotX - marginXy, (float)((i + 0.8) * YscaleHeight + dotY), xYAxisPaint);

        }
    }

    /**
     * 绘制柱状图
     *
     * @param canvas Canvas
     */
    private void drawBarChart(Canvas canvas) {

        Rect rb = new Rect();
        xYAxisPaint.setColor(Color.parseColor("#888888"));
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {

            MktQuota bean = listData.get(i);

            // Row i's bar ends (i + 0.8) × YscaleHeight below dotY and is barChartWidth tall;
            // measureClickCell uses the same formula.
            rb.top = (int)((i + 0.8) * YscaleHeight + dotY - barChartWidth);
            rb.bottom = (int)((i + 0.8) * YscaleHeight + dotY);

            rb.left = (int) dotX;
            // getBarHeight returns an absolute x, so the first segment ends exactly there.
            rb.right = getBarHeight(bean.getHgScale());

            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rb, barChartPaint);

            // Each later segment starts where the previous one ended and adds only its own length,
            // getBarHeight minus dotX, so the three segments stack into one bar.
            rb.left = (int) (rb.right) ;
            rb.right = (int) (rb.right + (getBarHeight(
                    bean.getQbScale()) - dotX));
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(rb, barChartPaint);

            rb.left = (int) (rb.right) ;
            rb.right = (int) (rb.right + (getBarHeight(bean.getOffLineScale()) - dotX));
            barChartPaint.setColor(barChartColor[2]);
            canvas.drawRect(rb, barChartPaint);

            // The rate label follows the end of the whole stack, with its baseline on the bar's
            // bottom.
            canvas.drawText(new BigDecimal(bean.getMktQuotaRate()).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "%", rb.right + marginXy, rb.bottom, xYAxisPaint);//10 是偏移量
        }
    }


    /**
     * 获取当前指数绘制的线的位置
     *
     * @param signScale 当前指数
     * @return 坐标系里面的位置
     */
    private int getBarHeight(double signScale) {
        // Maps a value to an x coordinate. The ratio signScale / maxData is rounded to two
        // decimals, so lengths move in steps of 1% of the axis: with maxData 200, value 50 and
        // xLenth 840, the ratio 0.25 gives 210 px and the result is dotX + 210. A zero or negative
        // length returns dotX.
        int xLenth = (xCount - 1) * xScaleWidth;
        int h = new BigDecimal(signScale).divide((new BigDecimal(maxData))
                , 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth))
                .setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

        return h = h > 0 ? (int)(dotX + h) : (int)dotX;
    }

    /**
     * The bars are drawn last so they paint over the axis lines they overlap.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAbscissa(canvas);
        drawOrdinate(canvas);
        drawBarChart(canvas);

    }
}
