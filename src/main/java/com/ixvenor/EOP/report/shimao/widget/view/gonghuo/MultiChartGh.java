/*
 * Draws a column chart with one stacked column per SupplyPlan entry, three plan lines across the
 * columns and a six-line value grid, and reports taps on a column to a listener. initData sets the
 * axis maximum and calls initHeight, which sizes the label margin dotX and the gap xScaleWidth
 * between columns; onMeasure recomputes dotX and the click origin. onDraw draws the grid and value
 * labels first, then for each entry its name, its column and its three line points. getBarHeight
 * turns amounts into y pixels against the baseline dotY, and touch handling reuses the column
 * pitch xScaleWidth + barChartWidth to find the tapped entry.
 */
package com.ixvenor.EOP.report.shimao.widget.view.gonghuo;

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

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.model.gonghuo.SupplyPlan;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiChartGh extends View {

    private int chartViewHigth,chartViewWidth;
    private Paint xYAxisPaint,barChartPaint;
    private int axisColor = Color.parseColor("#444444");
    private int barChartColor[] = {getResources().getColor(R.color.color_3),getResources().getColor(R.color.color_1),getResources().getColor(R.color.color_8),getResources().getColor(R.color.color_7),getResources().getColor(R.color.color_2)};

    //坐标轴文字大小
    private float axisSize = 25;

    //内边隔
    private float padding = 20;

    //坐标与矩形图之间间隔
    private int marginXy = 10;

    //纵坐标刻度数
    private int yCount = 6;

    //纵坐标刻度
    private int YscaleHeight = 30;

    //矩形图的宽度
    private int barChartWidth = 20;

    //横坐标刻度高度
    private int xTabHeight = 20;

    /**
     * Stroke width for the grid lines, settable through attribute index 4.
     */
    private int barChartStrokeWidth = 1;

    /**
     * dotY is the baseline where zero sits; dotX is the left edge of the plot, to the right of the
     * value labels.
     */
    private float dotX,dotY;
    /**
     * Gap before each column; columns repeat every xScaleWidth + barChartWidth pixels.
     */
    private int xScaleWidth;

    private List<SupplyPlan> listData = new ArrayList<>();
    private float maxData = 0f;


    public MultiChartGh(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute index values 0 to 4 are positions in the HorizontalBarChart styleable array;
        // init runs afterwards so the paints and dotY use the overridden sizes.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);
        final int N = typedArray.getIndexCount();
        for (int i = 0; i < N; i++) {
            int p_index = typedArray.getIndex(i);
            switch (p_index) {
                case 0:
                    axisSize = (int) typedArray.getDimension(p_index, axisSize);
                    break;
                case 1:
                    YscaleHeight = (int) typedArray.getDimension(p_index, YscaleHeight);
                    break;
                case 2:
                    barChartWidth = (int) typedArray.getDimension(p_index, barChartWidth);
                    break;
                case 3:
                    padding = (int) typedArray.getDimension(p_index, padding);
                    break;
                case 4:
                    barChartStrokeWidth = (int) typedArray.getDimension(p_index, barChartStrokeWidth);
                    break;
            }

        }
        typedArray.recycle();
        init(context);
    }
    /**
     * Receives the list index of the tapped column together with this view.
     */
    public interface OnChartItemClickListener {
        public void onItemClick(int position, View v);
    }

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    private OnChartItemClickListener onChartItemClickListener;

    public MultiChartGh(Context context) {
        this(context, null);
    }

    public MultiChartGh(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化控件
     *
     * @param context
     */
    private void init(Context context) {
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);
        xYAxisPaint.setStrokeWidth(barChartStrokeWidth);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        // Lines between plan points use this 3 px stroke; drawLine applies the stroke width even
        // though the style is FILL.
        barChartPaint.setStrokeWidth(3);
        barChartPaint.setStyle(Paint.Style.FILL);

        chartViewWidth = CommonUtils.getScreenWidth(context);

        // The baseline sits yCount - 1 grid steps below the top margin: with defaults 20 + 10 + 5
        // * 30 = 180, which puts the top grid line at 30.
        dotY = padding  + marginXy + (yCount - 1)*YscaleHeight ;
        // The width of the text "11" at axis size serves as the height of the name row below the
        // baseline.
        xTabHeight = (int) xYAxisPaint.measureText("11");


        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    /**
     * 加载数据
     *
     * @param list
     */
    public void initData(List<SupplyPlan> list) {
        listData.clear();
        listData.addAll(list);
        // An empty list still gets a maximum of 10000, so the grid labels draw and getBarHeight
        // never divides by zero.
        if(QMUtil.isNotEmpty(listData)){
            SupplyPlan rpt = Collections.max(listData);
            maxData = rpt.getMaxAmt().floatValue();
            maxData = (maxData > 0) ? maxData : 10000f;
        }else{
            maxData = 10000f;
        }
        initHeight();
    }
    private float mDownX, mDownY;
    private int touchSlop;
    /**
     * X where column 0's hit band starts; initHeight and onMeasure keep it equal to dotX.
     */
    private int clickStartW = 0;
    /**
     * Returns true so the view receives ACTION_UP. A press and release within touchSlop is a tap,
     * and the press x minus dotX divided by the column pitch gives the index: with dotX 90 and
     * pitch 76, x 200 becomes 110 / 76 = 1. Only presses above the baseline count.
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
                    float disX = event.getX() - mDownX;
                    float disY = event.getY() - mDownY;
                    if (Math.abs(disX) < touchSlop
                            && Math.abs(disY) < touchSlop) {
                        int hAcount = (int) ((mDownX - clickStartW) / (xScaleWidth + barChartWidth ));
                        if (mDownY < dotY)
                            measureClickCell(hAcount, mDownX);
                    }
                    break;
            }
        return true;
    }


    /**
     * 根据用户点击的坐标计算子view在list里面在第几个
     */
    private void measureClickCell(int hAcount, float mDownX) {
        if (hAcount < 0 || hAcount > listData.size() - 1) {
            return;
        }
        // A tap is accepted from the column's left edge minus the gap plus 10 up to its right edge
        // plus the gap minus 10. For index 1 with dotX 90, gap 56 and width 20 the column spans
        // 222 to 242, so x from 176 to 288 passes, and the tap at 200 fires item 1.
        int left = (int) (dotX + (hAcount+1) * xScaleWidth + barChartWidth * hAcount);
        int right = (int) (dotX + (hAcount+1) * xScaleWidth + barChartWidth + barChartWidth * hAcount);
        if (mDownX >= left - xScaleWidth + 10 && mDownX <= xScaleWidth + right - 10 ) {
            if (onChartItemClickListener != null)
                onChartItemClickListener.onItemClick(hAcount, MultiChartGh.this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int lastWidth = width;
        int lastHeight = chartViewHigth;

        if (widthSpecMode == MeasureSpec.EXACTLY) {
            lastWidth = width;
        } else {
            lastWidth = (int) chartViewWidth;
        }

        // dotX leaves room for the formatted maximum, the widest value label; with no data it
        // falls back to padding alone. xScaleWidth is not recomputed here and keeps its value from
        // initHeight.
        if(QMUtil.isNotEmpty(listData)){
            dotX = padding + xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData))) + marginXy ;
        }else{
            dotX = padding  ;
        }
        clickStartW = (int)dotX;
        // Height does not depend on the number of entries: top padding, five grid steps, two
        // margins, the name row and bottom padding, e.g. 20 + 150 + 20 + xTabHeight + 20.
        chartViewHigth = (int) (padding  + ((yCount - 1) * YscaleHeight) + marginXy * 2 + xTabHeight + padding);

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            lastHeight = height;
        } else {
            lastHeight = chartViewHigth;
        }

        setMeasuredDimension(lastWidth, lastHeight);
    }


    private void initHeight(){
        dotX = padding + xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData))) + marginXy ;
        clickStartW = (int)dotX;
        // Spreads the leftover width over n + 1 gaps, one before each column and one after the
        // last. With width 1080, dotX 90, padding 20 and 12 columns of 20 px: (1080 - 90 - 20 -
        // 240) / 13 = 56.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - listData.size()*barChartWidth) / (listData.size() + 1));
        //设置高度
        chartViewHigth = (int) (padding  + ((yCount - 1) * YscaleHeight) + marginXy * 2 + xTabHeight + padding);
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }


    //绘制纵坐标刻度及分界线
    private void drawOrdinate(Canvas canvas) {
        // The text size is reset here because the month suffix in drawAbscissaAndChart leaves it
        // smaller, and onDraw calls this method first. Line i sits at dotY - i * YscaleHeight, and
        // its label maxData / (yCount - 1) * i is drawn at x = padding with its baseline on the
        // line.
        xYAxisPaint.setTextSize(axisSize);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < yCount; i++) {
            xYAxisPaint.setColor(Color.parseColor("#999999"));
            canvas.save();
            canvas.drawLine(dotX, dotY -(YscaleHeight)* i , chartViewWidth - padding,dotY -(YscaleHeight)* i, xYAxisPaint);
            canvas.restore();
            xYAxisPaint.setColor(axisColor);
            String xNum = CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal((yCount - 1)), 2,  BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i))); // 纵坐标数据
            canvas.save();
            canvas.drawText(xNum, padding,dotY -(YscaleHeight)* i,xYAxisPaint);
            canvas.restore();
        }
    }

    // 绘制横坐标
    private void drawAbscissaAndChart(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        Rect rect = new Rect();
        xYAxisPaint.setTextSize(axisSize -3);
        // Names use a slightly smaller size; the last name is followed by the month suffix at a
        // smaller size still, 5 px past the name's measured width.
        for(int i = 0;i < listData.size();i++){
            SupplyPlan info = listData.get(i);
            xYAxisPaint.setTextAlign(Paint.Align.LEFT);
            canvas.save();
            canvas.drawText(info.getItemName(), dotX + (i + 1) * xScaleWidth + barChartWidth * i, dotY + marginXy + xTabHeight,xYAxisPaint);
            canvas.restore();
            if(i == listData.size()-1) {
                xYAxisPaint.setTextSize(axisSize-6);
                canvas.drawText("(月)", dotX + (i + 1) * xScaleWidth + barChartWidth * i + xYAxisPaint.measureText(info.getItemName()) + 5, dotY + marginXy + xTabHeight, xYAxisPaint);
            }
            drawBarChart(canvas, info, rect,i);
            // lineX is the centre of column i and lineXBefore the centre of the previous column,
            // one pitch to the left, so each segment joins neighbouring columns.
            float lineX = dotX + (i + 1) * xScaleWidth + barChartWidth * i + barChartWidth / 2;
            float lineXBefore = lineX - xScaleWidth - barChartWidth;
            //绘制原计划累进线
            barChartPaint.setColor(barChartColor[2]);
            // Each series draws a dot of radius barChartWidth / 6 (3 px at width 20, integer
            // division) at the amount's height. From the second column on, it also draws a line
            // back to the previous entry's point.
            canvas.drawCircle(lineX, getBarHeight(info.getOptPlanAmt()), barChartWidth / 6,barChartPaint);
            if(i > 0){
                canvas.drawLine(lineXBefore, getBarHeight(listData.get(i-1).getOptPlanAmt()),lineX, getBarHeight(info.getOptPlanAmt()), barChartPaint);
            }
            //绘制年计划累进线
            barChartPaint.setColor(barChartColor[3]);
            canvas.drawCircle(lineX, getBarHeight(info.getModifyPlanAmt()), barChartWidth / 6,barChartPaint);
            if(i > 0){
                canvas.drawLine(lineXBefore, getBarHeight(listData.get(i-1).getModifyPlanAmt()),lineX, getBarHeight(info.getModifyPlanAmt()), barChartPaint);
            }
            //绘制半年计划累进线
            barChartPaint.setColor(barChartColor[4]);
            canvas.drawCircle(lineX, getBarHeight(info.getModifyPlanMidYearAmt()), barChartWidth / 6,barChartPaint);
            if(i > 0){
                canvas.drawLine(lineXBefore, getBarHeight(listData.get(i-1).getModifyPlanMidYearAmt()),lineX, getBarHeight(info.getModifyPlanMidYearAmt()), barChartPaint);
            }

        }
    }


	/**
     * 绘制工货柱状表格，不带数字
     * @param canvas
     * @param info   图表数据
     * @param rect   矩形容器
     * @param count  当前是第几个
     */
    private void drawBarChart(Canvas canvas, SupplyPlan info, Rect rect, int count) {
        canvas.save();
        //得到每个矩形的左右边距
        rect.left = (int) dotX + (count + 1) * xScaleWidth + barChartWidth * count ;
        rect.right = (int) (dotX + (count + 1) * xScaleWidth + barChartWidth + barChartWidth * count);

        //绘制正常矩形
        rect.top = getBarHeight(info.getNormalAmt());
        // The normal part runs from the normal amount's y down to the baseline.
        rect.bottom = (int) dotY;
        barChartPaint.setColor(barChartColor[0]);
        canvas.drawRect(rect, barChartPaint);

        //绘制延期矩形
        rect.bottom = rect.top;
        // The delay part is stacked on top and ends at the y of normal plus delay, so its height
        // is the difference of the two mapped values.
        rect.top = getBarHeight(info.getNormalAmt().add(info.getDelayAmt()));
        barChartPaint.setColor(barChartColor[1]);
        canvas.drawRect(rect, barChartPaint);

        canvas.restore();
    }

    /**
     * Maps an amount to a y pixel. The ratio to maxData, rounded to two decimals, is subtracted
     * from 1, scaled to the five grid steps, offset by the top margin and truncated. With
     * defaults, 0 gives 180 (the baseline), maxData gives 30 (the top line) and half of maxData
     * gives 0.5 * 150 + 30 = 105.
     */
    private int getBarHeight(BigDecimal amt){
        return   new BigDecimal("1").subtract(amt.divide(new BigDecimal(maxData),2, BigDecimal.ROUND_HALF_UP))
                .multiply(new BigDecimal((yCount - 1) * YscaleHeight)).add(new BigDecimal(padding + marginXy)).intValue();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制纵坐标
        drawOrdinate(canvas);
        //绘制横坐标及图表
        drawAbscissaAndChart(canvas);
    }
}
