/*
 * Draws a stacked horizontal bar for each MktQuota row: three segments from getHgScale, getQbScale
 * and getOffLineScale laid end to end, a caption above the bar with the item name and summed
 * amounts, and the rounded getMktQuotaRate as a percentage after it. initData copies the list,
 * sets the scale maximum maxData and resizes the view to the row count, after which onDraw paints
 * only the bars. Each row takes YscaleHeight + barChartWidth of height. Layout, drawing and tap
 * detection all derive row positions from that pitch and from the origin fixed in init. A short
 * tap anywhere in a row's band reports its index to the listener.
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
 * 横向柱状图 -签约详情
 */

public class HorizontalBarChartQy2 extends View {

    private int axisColor = Color.parseColor("#444444");

    /**
     * Field initializers run after the View super constructor, so getResources() works here; the
     * three colours fill the first, second and third segment of every bar.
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
     * Full-scale value for bar lengths; it is 0 only while the list is empty, when no bar is
     * drawn.
     */
    private float maxData = 0;//数据最大值


    public interface OnChartItemClickListener{
        void onItemClick(int position ,View v);
    }

    private OnChartItemClickListener onChartItemClickListener;

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public HorizontalBarChartQy2(Context context) {
        this(context, null);
    }

    public HorizontalBarChartQy2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Styled sizes are truncated to whole pixels and must be read before init, because init
     * derives paints, origin and tick width from them; attributes that are not given keep the
     * field defaults.
     */
    public HorizontalBarChartQy2(Context context, AttributeSet attrs, int defStyleAttr) {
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

        // Uses the screen width, so bar scale does not depend on the width onMeasure is given.
        chartViewWidth = CommonUtils.getScreenWidth(context);

        // There is no label column, so the origin sits only padding + marginXy from the left and
        // marginXy from the top.
        dotX = padding  + marginXy;
        dotY = marginXy;
        // Two-pass split: with 1000 px between dotX and the right padding, the first pass gives
        // 1000 / 8 = 125, the second (1000 - 125) / 4 truncates to 218, and the rightmost 128 px
        // stay free.
        xScaleWidth = (int)((chartViewWidth - dotX - padding) / ((xCount - 1) * 2));//*2 为了给右侧留空
        xScaleWidth = (int)((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));  //减xScaleWidth 最右边保留空隙


        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Row bands begin at the origin, so tap rows are counted from dotY.
        clickStartH = (int)(dotY );

    }

    private int touchSlop;
    private float mDownX;
    private float mDownY;
    private int clickStartH = 0;

    /**
     * Consumes every event so the UP arrives; a tap is a DOWN and UP less than touchSlop apart on
     * both axes, located by the DOWN point.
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

                    // Row index is the distance below dotY divided by the row pitch: with dotY 10,
                    // pitch 50 and a tap at y 137, (137 - 10) / 50 truncates to row 2.
                    int hAcount = (int)((mDownY - clickStartH)/(YscaleHeight + barChartWidth));
                    if(mDownX > dotX ){
                        measureClickCell(hAcount,mDownY);

                    }

                }

                break;
        }
        return true;
    }

    /**
     * Row i's band runs from i × pitch + dotY to (i + 1) × pitch + dotY and covers both caption
     * and bar; the check rejects taps above dotY that truncation mapped to row 0.
     */
    private void  measureClickCell(int hAcount ,float mDownY ){
        if(hAcount < 0 || hAcount > listData.size() -1 ) return;
        int top2 = (int)(hAcount * (YscaleHeight + barChartWidth) + dotY);
        int bottom2 = (int)((hAcount + 1) * (YscaleHeight + barChartWidth) + dotY);

        if(mDownY >= top2  && mDownY <= bottom2 ){

            if(onChartItemClickListener != null){
                onChartItemClickListener.onItemClick(hAcount ,HorizontalBarChartQy2.this);
            }
        }
    }


    /**
     * 放列表数据 数据传过来后 先取最大值
     * @param list 待展示数据
     */
    public void initData(List<MktQuota> list) {

        // The list is copied, so the chart changes only through another initData call.
        listData.clear();
        listData.addAll(list);

        if (QMUtil.isNotEmpty(listData)) {
            //取最大值
            MktQuota max2 =  Collections.max(listData, new QuotaComparator());

            // The maximum is the getSum of the element QuotaComparator ranks highest, rounded half
            // up to two decimals; zero or below becomes 100, keeping the getBarHeight divisor
            // positive.
            maxData = new BigDecimal(max2.getSum()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            maxData = maxData > 0 ? maxData : 100;

        } else {
            // With no rows the bar loop never runs, so this zero is never divided by.
            maxData = 0;
        }

        initHeight();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mode1 = MeasureSpec.getMode(widthMeasureSpec);
        int mode2 = MeasureSpec.getMode(heightMeasureSpec);

        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        int widthSize = mode1 == MeasureSpec.EXACTLY ? measuredWidth : chartViewWidth;

        // With 3 rows, YscaleHeight 30 and barChartWidth 20, the height is 20 + 150 + 10 = 180;
        // the last bar ends at 3 × 50 + 10 = 160, which leaves padding below it.
        chartViewHigth = (int) (padding + listData.size() * (YscaleHeight + barChartWidth) + dotY);//y

        int heightSize = mode2 == MeasureSpec.EXACTLY ? measuredHeight : chartViewHigth;

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * 根据展示的数量  计算控件的高度
     */
    private void initHeight() {
        chartViewHigth = (int) (padding  + listData.size() * (YscaleHeight + barChartWidth) + dotY);//y

        // Replaces the layout params with LinearLayout ones sized to the screen width and the row
        // count, which requests a new layout.
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));

        invalidate();

    }


    /**
     * 绘制x轴
     *
     * @param canvas Canvas
     */
    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);

        //绘制刻度值
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);

        for (int i = 0; i < xCount; i++) {
            // Tick value i is maxData / 4 rounded to two decimals, times i, rounded to an integer.
            int xNum = new BigDecimal(maxData).divide(new BigDecimal(xCount - 1), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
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
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);

        //绘制刻度值
        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < listData.size(); i++) {

            MktQuota bean = listData.get(i);

            String name = bean.getItemName();

            // Label baselines step by YscaleHeight from the origin.
            canvas.drawText(name, dotX - marginXy, (i + 1) * (YscaleHeight  ) + dotY, xYAxisPaint);

        }
    }

    /**
     * 绘制柱状图
     *
     * @param canvas Canvas
     */
    private void drawBarChart(Canvas canvas) {

        Rect rb = new Rect();
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {

            MktQuota bean = listData.get(i);

            // Row i's bar fills the last barChartWidth pixels of its band, ending at (i + 1) ×
            // pitch + dotY; the YscaleHeight above it holds the caption.
            rb.top = (int)((i + 1) * (YscaleHeight  + barChartWidth ) + dotY - barChartWidth);
            rb.bottom = (int)((i + 1) * (YscaleHeight  + barChartWidth) + dotY);

            rb.left = (int) dotX;
            // getBarHeight returns an absolute x, so the first segment ends there.
            rb.right = getBarHeight(bean.getHgScale());

            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rb, barChartPaint);

            // Each later segment starts at the previous end and adds only its own length,
            // getBarHeight minus dotX, stacking three segments into one bar.
            rb.left = (int) (rb.right) ;
            rb.right = (int) (rb.right + (getBarHeight(
                    bean.getQbScale()) - dotX));
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(rb, barChartPaint);

            rb.left = (int) (rb.right) ;
            rb.right = (int) (rb.right + (getBarHeight(bean.getOffLineScale()) - dotX));
            barChartPaint.setColor(barChartColor[2]);
            canvas.drawRect(rb, barChartPaint);

            // The text paint alternates between caption and rate colours within each row, so each
            // colour is set right before its text.
            xYAxisPaint.setColor(Color.parseColor("#666666"));

            // The caption total adds the three amounts with BigDecimal.add and formats the sum
            // through CommonUtils.dealMoney.
            String allNum = CommonUtils.dealMoney(bean.getHgAmount().add(bean.getQbAmount().add(bean.getOffLineAmount())));

            // The caption starts at dotX with its baseline marginXy above the bar's top.
            canvas.drawText(bean.getItemName() + "  "+ allNum, dotX , rb.top - marginXy, xYAxisPaint);

            xYAxisPaint.setColor(Color.parseColor("#888888"));

            // The rate follows the end of the whole stack, with its baseline on the bar's bottom.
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
        // The ratio signScale / maxData is rounded to two decimals, then scaled to the four tick
        // intervals: with maxData 200, value 50 and xLenth 872, the ratio 0.25 gives 218 and the
        // result dotX + 218; a zero or negative length returns dotX.
        int xLenth = (xCount - 1) * xScaleWidth;
        int h = new BigDecimal(signScale).divide((new BigDecimal(maxData))
                , 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth))
                .setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

        return h = h > 0 ? (int)(dotX + h) : (int)dotX;
    }

    /**
     * Only the bars are painted, and drawBarChart sets its own text colours and alignment, so no
     * paint state has to be reset first.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBarChart(canvas);

    }
}
