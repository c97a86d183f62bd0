/*
 * Draws one horizontal bar per SubsUnSign item, each made of five colored segments for agingA to
 * agingE laid end to end from the left edge, with the name and formatted amount written above each
 * bar. initData copies the items, takes as full scale the amount of the element Collections.max
 * ranks highest, and sizes the view. Every row occupies YscaleHeight+barChartWidth pixels below
 * dotY, and getBarHeight maps a value onto the (xCount-1)*xScaleWidth pixel axis. onTouchEvent
 * turns a tap into a row index using the same row pitch and reports it through
 * OnChartItemClickListener.
 */
package com.ixvenor.EOP.report.shimao.widget.view.consultant;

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
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.SubsUnSign;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorizontalBarChartConsultant_SubsUnSign extends View {


    //坐标轴的颜色
    private int axisColor = Color.parseColor("#444444");

    /**
     * Segment colors, indexed 0 to 4 for agingA to agingE.
     */
    private int[] barChartColor = new int[]{getResources().getColor(R.color.color_2),getResources().getColor(R.color.color_4),
    getResources().getColor(R.color.color_1),getResources().getColor(R.color.color_3),getResources().getColor(R.color.color_6)};

    //坐标轴字体大小
    private float axisSize = 25;

    //画布边沿间距
    private float padding = 20;

    //坐标轴距离数值的间距
    private int marginXy = 10;

    //x坐标轴总数（默认5）
    private int xCount = 5;

    //y方向每行的间距
    private int YscaleHeight = 30;

    //柱状图宽度
    private int barChartWidth = 20;

    private Paint xYAxisPaint,barChartPaint; //坐标轴画笔、柱状图画笔

    private int chartViewWidth;

    private int chartViewHigth;

    private float dotX; //原点坐标x

    private float dotY; //原点坐标y

    /**
     * Pixel width of one x step; full scale spans xCount-1 of these.
     */
    private int xScaleWidth;

    private List<SubsUnSign> listData = new ArrayList<>();

    /**
     * Full-scale value; initData keeps it positive, falling back to 100.
     */
    private float maxData = 0;

    /**
     * Touch position captured on ACTION_DOWN; the tap test and the row lookup use these, not the
     * up position.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Top of the first row band, equal to dotY.
     */
    private int clickStartH = 0;

    /**
     * Movement below this on both axes between down and up counts as a tap rather than a drag.
     */
    private int touchSlop;

    public HorizontalBarChartConsultant_SubsUnSign(Context context){
        this(context, null);
    }

    public HorizontalBarChartConsultant_SubsUnSign(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public HorizontalBarChartConsultant_SubsUnSign(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // Reads index positions 0 to 3 of the HorizontalBarChart styleable as font size, row gap,
        // bar thickness and padding, truncating each to int.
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
                default:
                    break;
            }
        }
        typedArrays.recycle();
        init(context);
    }

    private void init(Context context){
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);


        // Widths derive from the screen width, not the measured width.
        chartViewWidth = CommonUtils.getScreenWidth(context);

        // Bars start just inside the left padding, and the first row begins marginXy from the top.
        dotX = padding+marginXy;
        dotY = marginXy;

        // Two passes reserve room at the right: the first divides the usable width by
        // (xCount-1)*2, 8 by default, as a half step; the second spreads the rest over xCount-1
        // steps. With a 1080 px screen: usable 1030, half step 128, step (1030-128)/4 = 225, so
        // full scale spans 900 px.
        xScaleWidth = (int) ((chartViewWidth-dotX-padding)/((xCount-1)*2));
        xScaleWidth = (int) ((chartViewWidth-dotX-padding-xScaleWidth)/(xCount-1));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clickStartH = (int) dotY;
    }

    private OnChartItemClickListener onChartItemClickListener;

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    /**
     * Receives the zero-based row index of a tapped bar and this view.
     */
    public interface OnChartItemClickListener{
        void onItemClick(int position,View view);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event, so the view keeps the whole gesture including ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();//得到X坐标，距离左上角的距离
                mDownY = event.getY();
                break;

            case MotionEvent.ACTION_UP://手指离开屏幕，发生抬起动作
                float upX = event.getX();
                float disX = upX - mDownX;
                float upY = event.getY();
                float disY = upY - mDownY;

                //不被识别为滑动的距离  判断某一个ItemView 是否 被点击
                if(Math.abs(disX) <touchSlop && Math.abs(disY) < touchSlop){
                    // Row index is the down offset from the first row divided by the row pitch,
                    // truncated; with defaults the pitch is 50 and downY 75 gives (75-10)/50 =
                    // 1.3, row 1. Offsets just above the first row also truncate to 0, which
                    // measureClickCell rejects by its band check.
                    int hAcount = (int) ((mDownY - clickStartH)/(YscaleHeight + barChartWidth));
                    // Touches left of where the bars start are ignored.
                    if(mDownX > dotX){  //判断x轴的点击是否大于Item的开始位置
                        measureClickCell(hAcount,mDownY);
                    }
                }
                break;
        }
        return true;
    }

    private void measureClickCell(int hAcount,float mDownY){
        // Drops indexes outside the list, which covers every tap when the list is empty.
        if(hAcount<0||hAcount>listData.size()-1){
            return;
        }
        // The row band runs from dotY + pitch*row to dotY + pitch*(row+1), so both the label gap
        // and the bar count as a hit; the callback fires only when a listener is set.
        int top = (int) ((YscaleHeight + barChartWidth)*hAcount + dotY);
        int bottom = (int) ((hAcount + 1)*(YscaleHeight + barChartWidth) + dotY);

        if(mDownY >= top && mDownY <= bottom && null != onChartItemClickListener){
            onChartItemClickListener.onItemClick(hAcount,this);
        }
    }

    /**
     * The list is copied, so SubsUnSign's own ordering decides which amount becomes full scale; a
     * non-positive maximum or an empty list becomes 100.
     */
    public void initData(List<SubsUnSign> list){
        listData.clear();
        listData.addAll(list);
        if(QMUtil.isNotEmpty(listData)){
            maxData = Collections.max(listData).getAmount().floatValue();
            maxData =  maxData>0?maxData:100;
        }else{
            maxData = 100;
        }
        initHeight();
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


        // Content height is one pitch per row plus the bottom padding and top offset; e.g. four
        // rows with defaults: 4*50 + 20 + 10 = 230.
        chartViewHigth = (int) (listData.size()*(YscaleHeight+barChartWidth) + padding + dotY);

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {//精确值模式
            height = heightSize;//直接使用精确值
        } else {
            height =  chartViewHigth;//使用 内容 控件的高度
        }

        setMeasuredDimension(width, height);
    }


    private void initHeight(){

        chartViewHigth = (int) (listData.size()*(YscaleHeight+barChartWidth) + padding + dotY);
        // Replaces the layout params with the screen width and this height, then redraws.
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth,chartViewHigth));
        invalidate();
    }

    private void drawAbscissa(Canvas canvas){
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        //画x轴
        canvas.drawLine(dotX, this.dotY, chartViewWidth - padding, this.dotY, xYAxisPaint);

        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for(int i = 0;i < xCount;i++){
            int xNum = new BigDecimal(maxData).divide(new BigDecimal(xCount-1),2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

            canvas.drawText(xNum+"%", xScaleWidth*i + dotX, this.dotY- marginXy, xYAxisPaint);
            if(i>0){
                xYAxisPaint.setStrokeWidth(2);
                canvas.drawLine(xScaleWidth*i + dotX, this.dotY, xScaleWidth*i + dotX, this.dotY - 6, xYAxisPaint);
            }
        }
    }

    /**
     * 画左侧数据内容
     * @param canvas
     */
    private void drawOrdinate(Canvas canvas){
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        //画Y轴
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for(int i = 0;i < listData.size();i++){
            SubsUnSign rs = listData.get(i);
            String name = rs.getConstName();
            canvas.drawText(name, dotX-marginXy, (i+1)*YscaleHeight + dotY, xYAxisPaint);
        }
    }



    /**
     * 画柱状图
     * @param canvas
     */
    private void drawBarChart(Canvas canvas){
        // A single rect is reused; each segment's left is set to the previous segment's right.
        Rect rect = new Rect();
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for(int i = 0;i < listData.size();i++){
            SubsUnSign rs = listData.get(i);
            // Bar i fills the bottom barChartWidth of its row band; with defaults row 0 spans y 40
            // to 60, leaving 30 px above it for the label.
            rect.top = (int) ((i+1)*(YscaleHeight + barChartWidth)+dotY-barChartWidth);
            rect.bottom = (int) ((i+1)*(YscaleHeight + barChartWidth)+dotY);
            rect.left = (int) dotX;
            // The first segment's right edge comes straight from getBarHeight, which already
            // includes dotX.
            rect.right = getBarHeight(rs.getAgingA());
            //画矩形柱状图
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rect,barChartPaint);


            rect.left = rect.right;
            // Later segments add only the scaled length, getBarHeight minus dotX, so a value at or
            // below zero adds a zero-width segment.
            rect.right = (int) (rect.right + (getBarHeight(rs.getAgingB()) - dotX));
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(rect,barChartPaint);


            rect.left = rect.right;
            rect.right = (int) (rect.right + (getBarHeight(rs.getAgingC()) - dotX));
            barChartPaint.setColor(barChartColor[2]);
            canvas.drawRect(rect,barChartPaint);


            rect.left = rect.right;
            rect.right = (int) (rect.right + (getBarHeight(rs.getAgingD()) - dotX));
            barChartPaint.setColor(barChartColor[3]);
            canvas.drawRect(rect,barChartPaint);


            rect.left = rect.right;
            rect.right = (int) (rect.right + (getBarHeight(rs.getAgingE()) - dotX));
            barChartPaint.setColor(barChartColor[4]);
            canvas.drawRect(rect,barChartPaint);

            // This color stays on xYAxisPaint after the loop.
            xYAxisPaint.setColor(Color.parseColor("#666666"));
            // The label baseline sits marginXy above the bar top, left-aligned at dotX.
            canvas.drawText(">>"+rs.getConstName()+"  "+ CommonUtils.dealMoney(rs.getAmount()), dotX,rect.top-marginXy, xYAxisPaint);
        }

    }

    /**
     * 获取柱状图右端的 x 坐标，不小于原点
     */
    private int getBarHeight(BigDecimal signScale){
        int xLenth = (xCount-1)*xScaleWidth;
        // right = dotX + (value/maxData rounded to two decimals) * axis length, rounded to whole
        // pixels; e.g. 25 of 100 on a 900 px axis: 30 + 0.25*900 = 255.
        int barHeightWidth = signScale.divide(new BigDecimal(maxData),2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth)).add(new BigDecimal(dotX)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // Clamping keeps negative values from extending left of the origin.
        int right = (int) (barHeightWidth>dotX?barHeightWidth:dotX);
        return right;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画 柱状图
        drawBarChart(canvas);
    }
}
