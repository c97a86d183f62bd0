/*
 * Draws a stacked vertical bar chart of subscription amounts by type. Each bar's lower segment is
 * getAmt and its upper segment reaches getAmt plus getAmtWeiZhuan, set against six horizontal grid
 * lines labelled from 0 to the largest total. initData stores the rows and finds the scale
 * maximum, then initHeight sizes the label band, origin, bar gaps and layout params and requests a
 * redraw. onDraw paints the grid and its labels first, then for each row the slanted type label,
 * the two segments and the total above the bar. Both passes share one text paint, so each resets
 * colour and alignment before drawing.
 */
package com.lorderel.shimao.widget.view.rengou;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.model.rengou.RenGouTypeAgingCpt;
import com.lorderel.shimao.model.rengou.SubscribeByType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VerticalBarChartRenGou extends View{


    private Paint xYAxisPaint;
    private Paint barChartPaint;
    private int axisColor=Color.parseColor("#444444");//默认坐标颜色
    /**
     * Only entries 0 and 1 are read: drawBarChart fills the lower segment with 0 and the upper
     * segment with 1.
     */
    private int[]  barChartColor={
              getResources().getColor(R.color.color_4)
            , getResources().getColor(R.color.color_1)
            , getResources().getColor(R.color.color_2)
            , getResources().getColor(R.color.color_3)
    };
    private float axisSize =25;//坐标的文字大小
    private float  padding=20;//内边距
    private int marginXy =10;//坐标轴间距

    private float dotX;//原点X
    private float dotY;//原点y

    /**
     * Number of grid lines including the baseline, so the value axis has yCount-1 = 5 intervals.
     */
    private int yCount=6;//y坐标轴个数
    private int YscaleHeight=30;//y坐标轴刻度高度
    /**
     * Horizontal gap before each bar, computed in initHeight from the free width.
     */
    private int xScaleWidth;//x坐标轴刻度长度

    private int barChartWidth=20;//柱子的宽度

    private int chartViewWidth;//获取控件的宽度
    private int chartViewHigth;//获取控件的高度
    /**
     * Height reserved below the baseline for the slanted type labels; initHeight recomputes it
     * from the longest label.
     */
    private int xTabHeight=20;//x轴文字高度

    private int barChartStrokeWidth=1;//画笔粗细

    private List<SubscribeByType> listData=new ArrayList<>();
    /**
     * Value mapped to the top grid line; it falls back to 10000 when the list is empty or the
     * largest total is not positive.
     */
    private float maxData=0;

    public VerticalBarChartRenGou(Context context,AttributeSet attrs) {
        this(context,attrs,0);
    }

    public VerticalBarChartRenGou(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes come from the HorizontalBarChart attribute set and are read before init, so the
        // paint picks up the configured text size and stroke width.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,R.styleable.HorizontalBarChart,defStyleAttr,0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.HorizontalBarChart_barChartTextSize){
                axisSize = (int) typedArray.getDimension(attr,axisSize);
            } else if (attr == R.styleable.HorizontalBarChart_barChartYscaleHeight) {
                YscaleHeight = (int) typedArray.getDimension(attr,YscaleHeight);
            } else if (attr == R.styleable.HorizontalBarChart_barChartWidth) {
                barChartWidth = (int) typedArray.getDimension(attr,barChartWidth);
            } else if (attr == R.styleable.HorizontalBarChart_barChartPandding) {
                padding = (int) typedArray.getDimension(attr,padding);
            } else if(attr==R.styleable.HorizontalBarChart_barChartStrokeWidth){
                barChartStrokeWidth=(int)typedArray.getDimension(attr,barChartStrokeWidth);
            }
        }
        typedArray.recycle();
        init(context);
    }

    public VerticalBarChartRenGou(Context context){
        this(context,null);
    }

    private void init(Context context){
        xYAxisPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);
        xYAxisPaint.setStrokeWidth(barChartStrokeWidth);

        barChartPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);

        // The screen width, not the measured width, drives the layout params, the grid line length
        // and the bar gaps.
        chartViewWidth= CommonUtils.getScreenWidth(context);

        // Baseline y sits below five grid intervals plus the top margin; with the defaults
        // 20+10+5*30 = 180, which puts the top grid line at y 30.
        dotY=padding+marginXy+(yCount-1)*YscaleHeight;

    }

    public void initData(List<SubscribeByType> list){
        listData.clear();
        listData.addAll(list);
        if(QMUtil.isNotEmpty(listData)) {
            // The row the comparator ranks highest supplies the scale, and its amt plus
            // amtWeiZhuan becomes maxData.
            SubscribeByType max = Collections.max(listData, new RenGouTypeAgingCpt());
            maxData=max.getAmt().add(max.getAmtWeiZhuan()).floatValue();
            maxData=maxData>0?maxData:10000;
        }
        else {
            maxData=10000;
        }

        initHeight();
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int mWidth;
        int mHeight;
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        } else {
            mWidth = chartViewWidth;
        }

        if(QMUtil.isNotEmpty(listData)) {
            // The left margin is wide enough for the formatted maxData label, the widest number on
            // the value axis.
            dotX = padding + xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData),0,"#,##0")) + marginXy;
        }
        else {
            dotX = padding + marginXy;
        }

        // Grid height plus top and bottom padding, two axis margins and the label band; with the
        // defaults and a 20 px band, 150+20+20+20+20 = 230.
        chartViewHigth=(int) ((yCount-1)*YscaleHeight+padding+marginXy*2+xTabHeight+padding);

        if (heightMode  == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = chartViewHigth;
        }

        setMeasuredDimension(mWidth, mHeight);
    }

    private void initHeight(){
        if(QMUtil.isNotEmpty(listData)) {
            // Vertical extent of the longest label once rotated 45 degrees: width*sqrt(2)/2,
            // truncated. A 100 px label gives 70.
            float w=0;
            for (SubscribeByType item : listData) {
                w=Math.max(w, xYAxisPaint.measureText(item.getSubscribeType()));
            }
            xTabHeight=new BigDecimal(w).multiply(new BigDecimal( Math.sqrt(2))).divide(new BigDecimal("2"),2, BigDecimal.ROUND_HALF_UP).intValue();
        }

        // Same height formula as onMeasure, now using the band measured above.
        chartViewHigth=(int) ((yCount-1)*YscaleHeight+padding+marginXy*2+xTabHeight+padding);

        dotX = padding + xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData),0,"#,##0")) + marginXy;

        // n bars share the width right of the axis with n+1 equal gaps; with 600 px free and 5
        // bars of 20 px, each gap is (600-100)/6 = 83. An empty list divides by 1.
        xScaleWidth=(int) ((chartViewWidth-dotX-padding-(listData.size()*barChartWidth))/(listData.size()+1));
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }


    private void drawOrdinate(Canvas canvas){
        xYAxisPaint.setTextAlign( Paint.Align.LEFT);
        for(int i=0;i<yCount;i++){
            xYAxisPaint.setColor(Color.parseColor("#999999"));
            canvas.save();
            // Grid line i lies i intervals above the baseline and runs to the right padding.
            canvas.drawLine(dotX, dotY - i * YscaleHeight, chartViewWidth - padding, dotY - YscaleHeight * i  , xYAxisPaint);
            canvas.restore();

            xYAxisPaint.setColor(axisColor);

            // Label i is maxData/5, rounded to two decimals, times i, formatted without decimals;
            // a maxData of 10000 gives 0, 2000, and so on up to 10000.
            String  xNum =  CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal(yCount-1),2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)),0,"#,##0");
            canvas.save();
            canvas.drawText(xNum, padding, dotY - YscaleHeight * i, xYAxisPaint);
            canvas.restore();
        }
    }

    private void drawAbscissaAndChart(Canvas canvas){
        xYAxisPaint.setColor(axisColor);
        Rect rect=new Rect();

        for (int i = 0; i < listData.size(); i++) {
            SubscribeByType rs = listData.get(i);
            xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.save();
            // Rotating -45 degrees about the bar's right edge, with right-aligned text, makes each
            // label slant down and to the left from just below its bar.
            canvas.rotate( -45,dotX + (i+1) * xScaleWidth+i*barChartWidth +barChartWidth, dotY+marginXy*2);
            canvas.drawText(rs.getSubscribeType(), dotX + (i+1) * xScaleWidth+i*barChartWidth+barChartWidth, dotY+marginXy*2, xYAxisPaint);
            canvas.restore();

            //画柱状图
            drawBarChart(canvas,rs,rect,i);


            xYAxisPaint.setTextAlign(Paint.Align.CENTER);
            String  xNum =   CommonUtils.dealMoney(rs.getAmt().add(rs.getAmtWeiZhuan()),0,"#,##0");
            // rect.top still holds the top of the upper segment set by drawBarChart, so the total
            // sits centred just above the bar; drawBarChart must run first.
            canvas.drawText(xNum, dotX + (i+1) * xScaleWidth+i*barChartWidth+barChartWidth/2, rect.top-marginXy, xYAxisPaint);

        }

    }

    /**
     * 画柱状图
     */
    private void drawBarChart(Canvas canvas,SubscribeByType data,Rect rect,int position){
        // The left edge is the origin plus i+1 gaps plus i earlier bars.
        rect.left=(int)dotX+(position+1)*xScaleWidth+position*barChartWidth;
        rect.right=(int)(dotX+(position+1)*xScaleWidth+barChartWidth+position*barChartWidth);
        rect.top=getBarHeight(data.getAmt());
        rect.bottom=(int) dotY;
        barChartPaint.setColor(barChartColor[0]);

        canvas.drawRect(rect, barChartPaint);
        // The upper segment starts where the lower one ends, reusing the same rect.
        rect.bottom=rect.top;
        rect.top=getBarHeight(data.getAmtWeiZhuan().add(data.getAmt()));
        barChartPaint.setColor(barChartColor[1]);
        canvas.drawRect(rect, barChartPaint);



    }

    private int getBarHeight(BigDecimal tempAmt){
        // Negative amounts are clamped to 0, so they draw at the baseline.
        if(tempAmt.compareTo(BigDecimal.ZERO)>=0){

        }else {
            tempAmt=new BigDecimal("0");
        }

        // Returns y = (1 - amt/maxData rounded to 2 decimals) * 150 + 30; with a maxData of 10000,
        // an amount of 5000 gives 0.5*150+30 = 105, halfway up the grid.
        return  new BigDecimal( "1").subtract( tempAmt.divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP)).multiply(new BigDecimal((yCount-1)*YscaleHeight)).add(new BigDecimal(padding+marginXy)).intValue();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The grid is painted first so the bars cover its lines.
        drawOrdinate(canvas);

        drawAbscissaAndChart(canvas);

        }
    }
