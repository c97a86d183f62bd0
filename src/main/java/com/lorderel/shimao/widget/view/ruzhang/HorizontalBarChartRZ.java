/*
 * Draws a horizontal bar chart with one row per admission item. Names run down the left, a value
 * axis along the top shows five ticks from 0 to the largest getSbndtrzAmt, and each bar grows
 * right from the left axis with its amount printed after it. initData stores the rows and the mode
 * flag, sets maxData and resizes the view through initHeight. onDraw then paints the top axis, the
 * left axis with names, and the bars, all sharing one text paint. In non-year mode a tap on a bar
 * reports its row index to the OnChartItemClickListener, using the row geometry fixed in init.
 */
package com.lorderel.shimao.widget.view.ruzhang;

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
import com.lorderel.shimao.model.ruzhang.AdmissionInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description  柱状图
 */
public class HorizontalBarChartRZ extends View {

    private Paint xYAxisPaint;
    private Paint barChartPaint;
    private int axisColor=Color.parseColor("#444444");//默认坐标颜色
    /**
     * Only entry 0 is read, for every bar.
     */
    private int[]  barChartColor={
            getResources().getColor(R.color.color_4)
            ,getResources().getColor(R.color.color_1)

    };
    private float axisSize=25;//坐标的文字大小
    private float  padding=20;//内边距
    private int marginXy=10;//坐标轴间距

    private float dotX;//原点X
    /**
     * y of the value axis at the top; rows start below it.
     */
    private float dotY;//原点y

    /**
     * Tick count on the value axis, giving xCount-1 = 4 intervals.
     */
    private int xCount=5;//x坐标轴个数
    private int YscaleHeight=30;//y坐标轴刻度高度
    private int xScaleWidth;//x坐标轴刻度长度

    private int barChartWidth=20;//柱子的宽度

    private int chartViewWidth;//获取控件的宽度
    private int chartViewHigth;//获取控件的高度

    private List<AdmissionInfo> listData=new ArrayList<>();
    /**
     * Value at the last tick; it stays positive whenever rows exist, which the division in
     * getBarHeight relies on.
     */
    private float maxData=0;

    /**
     * In year mode row names get a month suffix and taps are ignored.
     */
    private boolean isYear=false;
    /**
     * 创建一个OnChartItemClickListener 的引用
     */
    private OnChartItemClickListener onChartItemClickListener;
    //触摸的临界值
    private int touchSlop;
    private float mDownX;
    private float mDownY;


    /**
     * Sizes are read before init, because init bakes axisSize and barChartWidth into the paint,
     * the origin and the click geometry.
     */
    public HorizontalBarChartRZ(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
            }
        }
        typedArray.recycle();
        init(context);
    }

    //点击回调
    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public boolean isYear() {
        return isYear;
    }

    public void setIsYear(boolean isYear) {
        this.isYear = isYear;
    }

    public HorizontalBarChartRZ(Context context){
        this(context,null);
    }

    public HorizontalBarChartRZ(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float disX = event.getX() - mDownX;
                float disY = event.getY() - mDownY;
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
                    // The row index comes from how far the down position lies below the first bar
                    // top, one row per YscaleHeight, truncated by the int cast.
                    int hAcount = (int)((mDownY - clickStartH) / YscaleHeight);
                    // Taps on the name column left of dotX, and any tap in year mode, are ignored.
                    if(!isYear&&mDownX>dotX)
                    measureClickCell(hAcount, mDownY);
                }
                break;
        }
        // Returning true consumes every event, so ACTION_UP follows the ACTION_DOWN that recorded
        // the start point.
        return true;
    }
    /**
     * y of the first bar's top edge, the reference for turning a tap's y into a row index.
     */
    private int clickStartH=0;
    /**
     * 计算点击到了哪个点上面
     */
    private void measureClickCell(int hAcount,float mDownY) {
        // Indices outside the list are dropped.
        if (hAcount < 0  || hAcount > listData.size()-1) {
            return;
        }
        // The hit area matches drawBarChart's rect for that row, widened by 7 px above and 5 px
        // below. Example with dotY 55 and defaults: clickStartH = 55+24-20 = 59; a tap at y 100
        // gives row (100-59)/30 = 1, whose bar spans 89 to 109, so the 82 to 114 range accepts it.
        int top=(int) ((hAcount + 0.8) * YscaleHeight+ dotY-barChartWidth)  ,
                        bottom =(int) ((hAcount + 0.8) * YscaleHeight + dotY)
               ;

            if (mDownY >= top-7 && mDownY <= bottom+5) {
                        if (onChartItemClickListener != null) {
                            onChartItemClickListener.onItemClick(hAcount, HorizontalBarChartRZ.this);
                        }
                    }


    }

    /**
     * 回调过程
     * 实现一个接口
     */
    public interface OnChartItemClickListener{
        /**
         * Receives the tapped row index and this chart view.
         */
        void onItemClick(int position, View chartView);
    }


    private void init(Context context){
        this.chartViewWidth=CommonUtils.getScreenWidth(context);

        xYAxisPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);

        barChartPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);

       // The left margin fits a fixed three-character sample label plus padding and margin; since
       // names are right-aligned at dotX-marginXy, longer names start left of the padding.
       dotX= padding+ xYAxisPaint.measureText("重庆区")+marginXy;
       // The width of one character stands in for the text height of the tick labels drawn above
       // the axis.
       dotY= padding+ xYAxisPaint.measureText("区")+marginXy;

        // The first pass takes an eighth of the free width; the second splits what remains over
        // four intervals, leaving that slice for the value text after the longest bar. With 800 px
        // free: 800/8 = 100, then (800-100)/4 = 175, so the axis spans 700 px.
        xScaleWidth=(int) ((chartViewWidth-dotX-padding)/((xCount-1)*2));
        xScaleWidth=(int) ((chartViewWidth-dotX-padding-xScaleWidth)/(xCount-1));
      // Movement below the system slop on both axes counts as a click.
      touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clickStartH=(int) (dotY+YscaleHeight*0.8-barChartWidth);

    }




    public void initData(List<AdmissionInfo> list,boolean isYear){
        this.isYear=isYear;
        listData.clear();
        listData.addAll(list);
        if(QMUtil.isNotEmpty(listData)) {
            // Both branches rank rows by getSbndtrzAmt, so the mode does not change the scale.
            if (isYear) {
                AdmissionInfo max = Collections.max(listData, new Comparator<AdmissionInfo>() {

                    @Override
                    public int compare(AdmissionInfo rs1, AdmissionInfo t1) {
                        return rs1.getSbndtrzAmt().compareTo(t1.getSbndtrzAmt());
                    }
                });
                maxData=max.getSbndtrzAmt().setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();

            }else {
                AdmissionInfo max = Collections.max(listData, new Comparator<AdmissionInfo>() {

                    @Override
                    public int compare(AdmissionInfo rs1, AdmissionInfo t1) {
                        return rs1.getSbndtrzAmt().compareTo(t1.getSbndtrzAmt());
                    }
                });
                maxData=max.getSbndtrzAmt().setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
            }
            // The maximum is rounded to two decimals; a non-positive maximum falls back to 100,
            // while an empty list leaves 0 and no bars are drawn.
            maxData=maxData>0?maxData:100;
        }
        else {
            maxData=0;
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

        // One row height per item below the axis, plus bottom padding; initHeight uses the same
        // formula.
        chartViewHigth=(int) (listData.size()*(YscaleHeight)+padding+dotY);

        if (heightMode  == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = chartViewHigth;
        }

        setMeasuredDimension(mWidth, mHeight);
    }

    private void initHeight(){
        chartViewHigth=(int) (listData.size()*(YscaleHeight)+padding+dotY);

              setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();

    }


    /**
     * 画坐标轴 (X)
     * @param canvas
     */
    private void drawAbscissa(Canvas canvas){
        xYAxisPaint.setStrokeWidth(1.0f);
        xYAxisPaint.setColor(axisColor);
        // The axis line ends 2*padding from the right edge, past the last tick.
        canvas.drawLine( dotX,dotY,chartViewWidth-padding*2, dotY,xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for(int i=0;i<xCount;i++){
            // Tick i shows maxData/4, rounded to 2 decimals, times i, then rounded to a whole
            // number; a maxData of 1000 gives 0, 250, 500, 750 and 1000.
            BigDecimal xNum =   new  BigDecimal(maxData).divide(new BigDecimal(xCount-1),2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)).setScale(0, BigDecimal.ROUND_HALF_UP);
            canvas.drawText(String.valueOf(CommonUtils.dealMoney(xNum)), i * xScaleWidth+dotX, dotY-marginXy, xYAxisPaint);
            if(i>0) {
                // Tick marks point 6 px up from the axis; the stroke left at 2 is reset by
                // drawOrdinate.
                xYAxisPaint.setStrokeWidth(2.0f);
                canvas.drawLine( i * xScaleWidth+dotX ,dotY, i  * xScaleWidth+dotX, dotY - 6.0f, xYAxisPaint);
            }
        }
    }

    /**
     * 画坐标轴 (Y)
     * @param canvas
     */
    private void drawOrdinate(Canvas canvas){
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1.0f);
        // The vertical axis runs from the top axis down to the last row, at chartViewHigth minus
        // padding.
        canvas.drawLine( dotX,dotY,dotX, chartViewHigth-padding, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);

        for (int i = 0; i < listData.size(); i++) {
            AdmissionInfo rs = listData.get(i);
            String subStr =rs.getItemName();
            if(isYear){
                subStr+="月份";
            }

            // The baseline sits 0.8 of a row below the row start, the same line as the bar's
            // bottom edge, so name, bar and value align.
            canvas.drawText(subStr, dotX-marginXy, (float) ((i + 0.8) * YscaleHeight + dotY), xYAxisPaint);
        }

    }

    /**
     * 画柱状图
     * @param canvas
     */
    private void drawBarChart(Canvas canvas){
        Rect rect=new Rect();
        // Grey for the value labels; drawAbscissa restores axisColor on the next draw.
        xYAxisPaint.setColor(Color.parseColor("#888888"));
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);

        for (int i = 0; i < listData.size(); i++) {
            AdmissionInfo rs = listData.get(i);
            rect.top=(int) ((i + 0.8) * (YscaleHeight) + dotY-barChartWidth);
            rect.bottom=(int) ((i + 0.8) * (YscaleHeight) + dotY);
            rect.left=(int)dotX;

            if(isYear){
                // Both modes use the same amount for the bar length and the label.
                rect.right=  getBarHeight( rs.getSbndtrzAmt() );
            }
            else {
               rect.right=  getBarHeight( rs.getSbndtrzAmt());

            }
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rect, barChartPaint);

            if(isYear){
                canvas.drawText(CommonUtils.dealMoney(rs.getSbndtrzAmt()), rect.right+marginXy, (float) ((i + 0.8) * YscaleHeight+ dotY), xYAxisPaint);

            }
            else {
                canvas.drawText(CommonUtils.dealMoney(rs.getSbndtrzAmt()), rect.right+marginXy, (float) ((i + 0.8) * YscaleHeight+ dotY), xYAxisPaint);
            }
        }

    }

    private int getBarHeight(BigDecimal signScale ){
        int xLenth=(xCount-1)*xScaleWidth;//length 之间
        // Amount over maxData, rounded to 2 decimals, times the axis length gives the bar length;
        // 250 of 1000 on a 700 px axis gives 0.25*700 = 175.
        int result=signScale .divide(new BigDecimal( maxData),2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // Returns an x coordinate rather than a length: dotX plus the length, or dotX alone for
        // zero or negative amounts.
        return (int) (result>0?(result+dotX):0+dotX);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The three passes share xYAxisPaint, so each sets its own colour, alignment and stroke
        // before drawing.
        drawAbscissa(canvas);

        drawOrdinate(canvas);


        drawBarChart(canvas);
    }
}
