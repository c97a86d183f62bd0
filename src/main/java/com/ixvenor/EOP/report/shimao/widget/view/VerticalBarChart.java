/*
 * Draws a vertical bar chart sized to the screen width. initData copies the items, takes the
 * largest amount as full scale and calls initHeight. initHeight derives the label band height, the
 * origin x and the gap between bars, replaces the layout params and invalidates. onDraw then
 * paints yCount horizontal grid lines with evenly stepped value labels, and for each item a bar, a
 * name label tilted 45 degrees below it and its amount above it. dotY is fixed in init, while dotX
 * depends on maxData and is recomputed in initHeight and onMeasure.
 */
package com.ixvenor.EOP.report.shimao.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.model.VerticalBarChartAmtCpt;
import com.ixvenor.EOP.report.shimao.model.VerticalBarChartNameCpt;
import com.ixvenor.EOP.report.shimao.model.VerticalBarChartVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VerticalBarChart extends View {


    //坐标轴的颜色
    private int axisColor = Color.parseColor("#444444");

    /**
     * Bar fill colors; drawBarChart picks entry 0 for even indices and entry 1 for odd ones.
     */
    private int[] barChartColor = new int[]{getResources().getColor(R.color.color_1),getResources().getColor(R.color.color_3)};

    //坐标轴字体大小
    private float axisSize = 25;

    //画布边沿间距
    private float padding = 20;

    //坐标轴距离数值的间距
    private int marginXy = 10;

    //y坐标轴总数（默认6）
    private int yCount = 6;

    //y坐标轴刻度间的间距
    private int YscaleHeight = 30;

    //柱状图宽度
    private int barChartWidth = 20;

    //X轴标签所占高度
    private int xTabHeight = 20;

    //柱状图边框宽度
    private int barChartStrokeWidth = 1;

    private Paint xYAxisPaint,barChartPaint; //坐标轴画笔、柱状图画笔

    private int chartViewWidth;

    private int chartViewHigth;

    private float dotX; //原点坐标x

    private float dotY; //原点坐标y

    /**
     * Gap in pixels between neighbouring bars and before the first bar, set by initHeight.
     */
    private int xScaleWidth;

    private List<VerticalBarChartVo> listData = new ArrayList<>();

    /**
     * Full-scale value of the y axis; initData never leaves it at zero or below, so the divisions
     * in drawOrdinate and getBarHeight always have a positive divisor.
     */
    private float maxData = 0;

    /**
     * When true, drawOrdinate appends a percent sign to each y-axis label.
     */
    private boolean flag = false;

    public List<VerticalBarChartVo> getListData() {
        return listData;
    }

    public VerticalBarChart(Context context){
        this(context, null);
    }

    public VerticalBarChart(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public VerticalBarChart(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // The switch matches index positions 0 to 4 within the HorizontalBarChart styleable, and
        // each dimension read is truncated to int.
        TypedArray typedArrays = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);
        int n = typedArrays.getIndexCount();
        for(int i = 0; i < n; i++)
        {
            int attr = typedArrays.getIndex(i);
            switch (attr){
                case 0:
                    axisSize = (int)typedArrays.getDimension(attr, axisSize);
                    break;
                case 1:
                    YscaleHeight = (int)typedArrays.getDimension(attr, YscaleHeight);
                    break;
                case 2:
                    barChartWidth = (int)typedArrays.getDimension(attr, barChartWidth);
                    break;
                case 3:
                    padding = (int)typedArrays.getDimension(attr, padding);
                    break;
                case 4:
                    barChartStrokeWidth = (int)typedArrays.getDimension(attr, barChartStrokeWidth);
                    break;
                default:
                    break;
            }
        }
        typedArrays.recycle();
        // init must run after the attributes are read, because the paint text size, stroke width
        // and dotY use them.
        init(context);
    }

    private void init(Context context){
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);
        xYAxisPaint.setStrokeWidth(barChartStrokeWidth);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);


        // The chart width is the screen width, not the parent's width; it bounds the grid lines
        // and the bar spacing.
        chartViewWidth = CommonUtils.getScreenWidth(context);

        // Origin y sits below the top padding plus yCount-1 grid steps; with defaults 20+10+5*30 =
        // 180.
        dotY = padding+marginXy + (yCount-1)*YscaleHeight;

    }


    /**
     * The list is copied, so later changes to the caller's list reach the chart only through
     * another initData call.
     */
    public void initData(List<VerticalBarChartVo> list,boolean flag){
        this.flag = flag;
        listData.clear();
        listData.addAll(list);
        if(QMUtil.isNotEmpty(listData)){
            // Full scale comes from the item ranked highest by VerticalBarChartAmtCpt; a
            // non-positive maximum or an empty list falls back to 10000.
            maxData = Collections.max(listData,new VerticalBarChartAmtCpt()).getAmt().floatValue();
            maxData =  maxData>0?maxData:10000;
        }else{
            maxData = 10000;
        }
        initHeight();
    }

    /**
     * Keeps the current percent flag.
     */
    public void initData(List<VerticalBarChartVo> list){
        initData(list,flag);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //父Layout 传进来的宽度值
        int widthSize=MeasureSpec.getSize(widthMeasureSpec);
        //父Layout 传进来的宽度模式
        int widthMode=MeasureSpec.getMode(widthMeasureSpec);
        //父Layout 传进来的高度模式
        int heightMode=MeasureSpec.getMode(heightMeasureSpec);
        //父Layout 传进来的高度值
        int heightSize=MeasureSpec.getSize(heightMeasureSpec);
        //最终测量的宽度
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {//精确值模式
            width = widthSize;//直接使用精确值
        } else {
            width = chartViewWidth;//使用 内容 控件的宽度
        }

        if(QMUtil.isNotEmpty(listData)){
            // The origin x leaves room for the formatted maxData, the label on the top grid line.
            dotX = padding + xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData))) + marginXy;
        }else{
            dotX = padding + xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData))) + marginXy;
        }
        // Same height formula as initHeight; used only when the parent does not fix the height.
        chartViewHigth = (int) (padding+ (yCount-1)*YscaleHeight + marginXy*2 + (xTabHeight) + padding);

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {//精确值模式
            height = heightSize;//直接使用精确值
        } else {
            height =  chartViewHigth;//使用 内容 控件的高度
        }
        setMeasuredDimension(width, height);
    }

    private void initHeight(){
        if(QMUtil.isNotEmpty(listData)){
            // A label drawn at 45 degrees takes a vertical extent of its width times sqrt(2)/2;
            // e.g. a 100 px name gives 70.71, stored as 70. Width is measured on the item ranked
            // highest by VerticalBarChartNameCpt; with an empty list the previous xTabHeight
            // stays.
            float xTabLenth = xYAxisPaint.measureText(Collections.max(listData,new VerticalBarChartNameCpt()).getTypeName());
            xTabHeight = new BigDecimal(xTabLenth).multiply(new BigDecimal(Math.sqrt(2))).divide(new BigDecimal("2"),2, BigDecimal.ROUND_HALF_UP).intValue();
        }
        // With defaults and xTabHeight 70: 20 + 150 + 20 + 70 + 20 = 280.
        chartViewHigth = (int) (padding+ (yCount-1)*YscaleHeight + marginXy*2 + (xTabHeight) + padding);
        dotX = padding + xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData))) + marginXy;//算出左侧Y轴的数值内容最大的画布宽度后，确定 原点 x坐标
        // Splits the free width into size+1 equal gaps around size bars; e.g. width 1080, dotX
        // 100, padding 20, four 20 px bars: (1080-100-20-80)/5 = 176. An empty list gives a single
        // gap.
        xScaleWidth = (int) ((chartViewWidth-dotX-padding-(listData.size()*barChartWidth))/(listData.size()+1));
        // Replaces any layout params from XML with the screen width and the computed height.
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth,chartViewHigth));
        invalidate();
    }


    /**
     * 画Y轴坐标
     * @param canvas
     */
    private void drawOrdinate(Canvas canvas){
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for(int i = 0;i < yCount;i++){
            xYAxisPaint.setColor(Color.parseColor("#999999"));
            //画横向刻度线
            canvas.save();
            // Grid line i is i steps above the origin, running from dotX to the right padding.
            canvas.drawLine(dotX, dotY - YscaleHeight*i,  chartViewWidth - padding, dotY - YscaleHeight*i, xYAxisPaint);
            canvas.restore();
            xYAxisPaint.setColor(axisColor);
            // Label i is maxData/(yCount-1)*i with the step rounded to two decimals; e.g. maxData
            // 10000 gives 0, 2000, ... 10000 before dealMoney formatting.
            String xNum = CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal(yCount-1),2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)));
            canvas.save();
            if(flag){
                xNum = xNum + "%";
            }
            // Text starts at the left padding with its baseline on the grid line.
            canvas.drawText(xNum, padding, dotY - YscaleHeight*i, xYAxisPaint);
            canvas.restore();
        }
    }

    /**
     * 画X轴坐标和 柱状图
     * @param canvas
     */
    private void drawAbscissaAndChart(Canvas canvas){
        xYAxisPaint.setColor(axisColor);
        Rect rect = new Rect();
        for(int i = 0;i < listData.size();i++){
            VerticalBarChartVo info = listData.get(i);
            xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
            // The name is right-aligned at a pivot under the bar's right edge, 2*marginXy below
            // the axis, and the canvas is turned 45 degrees counterclockwise so the text slants
            // down and left from that pivot.
            canvas.save();
            //左转45°
            canvas.rotate(-45,dotX + (i+1)*xScaleWidth + barChartWidth*i + barChartWidth,dotY+marginXy*2);
            //画X轴坐标 方向向右
            canvas.drawText(info.getTypeName(), dotX + (i+1)*xScaleWidth + barChartWidth*i + barChartWidth, dotY+marginXy*2, xYAxisPaint);
            // Restore undoes the rotation before the bar is drawn in normal coordinates.
            canvas.restore();
            //画柱状图
            drawBarChart(canvas,info,rect,i);

            // drawBarChart must run first: it fills the shared rect, and the amount label is
            // centered over the bar using rect.top.
            xYAxisPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(CommonUtils.dealMoney(info.getAmt()), dotX + (i+1)*xScaleWidth + barChartWidth*i + barChartWidth/2, rect.top-marginXy, xYAxisPaint);
        }
    }

    private void drawBarChart(Canvas canvas,VerticalBarChartVo info,Rect rect,int i){
        rect.top = getBarHeight(info.getAmt());
        rect.bottom = (int) dotY;
        // Bar i starts after i+1 gaps and i earlier bars; e.g. dotX 100, gap 176, bar width 20:
        // bar 1 spans x 472 to 492.
        rect.left = (int) dotX + (i+1)*xScaleWidth + barChartWidth*i;
        rect.right =  (int) (dotX + (i+1)*xScaleWidth + barChartWidth + barChartWidth*i);
        if(i%2==0){
            barChartPaint.setColor(barChartColor[0]);
        }else{
            barChartPaint.setColor(barChartColor[1]);
        }
        canvas.drawRect(rect,barChartPaint);
    }


    /**
     * 获取柱状图顶部的 y 坐标，不低于原点
     */
    private int getBarHeight(BigDecimal amt){
        // top = padding + marginXy + (1 - amt/maxData) * plot height, with the ratio rounded to
        // two decimals; e.g. amt 5000 of 10000 with defaults gives 30 + 0.5*150 = 105, a 75 px bar
        // above dotY 180.
        int barHeight = new BigDecimal("1").subtract(amt.divide(new BigDecimal(maxData),2, BigDecimal.ROUND_HALF_UP)).multiply(new BigDecimal((yCount-1)*YscaleHeight)).add(new BigDecimal(padding + marginXy)).intValue();
        // A negative amount would put the top below the axis; clamping to dotY draws a zero-height
        // bar instead.
        int top = (int) (barHeight<dotY?barHeight:dotY);
        return top;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid is drawn first so the bars cover its lines.
        drawOrdinate(canvas);
        drawAbscissaAndChart(canvas);
    }
}
