/*
 * Draws a horizontal stacked bar chart with one row per RecPaymentTotal: a cash segment, then a
 * mortgage segment, both scaled against a full-scale value, with a name-and-amount caption above
 * the bar and a percent label after it. The constructor reads size attributes, and init then
 * derives the origin (dotX, dotY), the tick spacing and the paints from them. initData copies the
 * rows, sets maxData and resizes the view, and onDraw paints the bars. The row pitch YscaleHeight
 * + barChartWidth is shared by measuring, drawing and tap hit-testing, and a tap reports its row
 * index to the registered listener.
 */
package com.ixvenor.EOP.report.shimao.widget.view.huikuan;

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
import com.ixvenor.EOP.report.shimao.model.huikuan.RecPaymentTotal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorizontalBarChartHk2_2 extends View {

    private int axisColor = Color.parseColor("#444444");
    /**
     * Index 0 fills cash segments and index 1 fills mortgage segments; getResources() can be
     * called here because field initializers run after the View super constructor.
     */
    private int[] barChartColor = {getResources().getColor(R.color.color_4), getResources().getColor(R.color.color_1)};//颜色数组

    private float axisSize =25;//轴线文字大小
    private float padding =20;//右侧内边距

    private int marginXy=10;//边距

    private int xCount=5;//X轴的条目个数

    /**
     * Every row is YscaleHeight + barChartWidth tall; with the defaults that is 30 + 20 = 50 px,
     * the upper 30 holding the caption and the lower 20 the bar.
     */
    private int  YscaleHeight=30;//y轴条目宽度
    private int  barChartWidth=20; //柱形图宽度

    private List<RecPaymentTotal> listData=new ArrayList<>();//数据源
    /**
     * Value that maps to the full axis length; set by initData and used as the divisor for bar
     * widths and tick labels.
     */
    private float maxData=0;//最大数据

    private int chartViewWidth,chartViewHigth,xScaleWidth;//控件的宽高  y轴条目实际的宽高

    /**
     * Chart origin: dotX is padding + marginXy in from the left and dotY is marginXy down from the
     * top; bars start at dotX and row 0 starts at dotY.
     */
    private float dotX,dotY;//定位点的位置

    private Paint xYAxisPaint,barChartPaint;//轴线画笔 柱形图画笔


    private float mDownX;
    private float mDownY;
    private int touchSlop;//系统最小移动
    /**
     * Y where row 0 begins for hit-testing; init sets it equal to dotY.
     */
    private int clickStartH=0;//点击的开始高度
    /**
     * Receives the zero-based index of the tapped row within the list passed to initData, plus
     * this view.
     */
    public interface OnChartItemClickListener {
        public void onItemClick(int position, View clickView);
    }

    private OnChartItemClickListener onChartItemClickListener;
    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }


    public HorizontalBarChartHk2_2(Context context) {
        this(context,null);
    }

    public HorizontalBarChartHk2_2(Context context, AttributeSet attrs){
        this(context, attrs,0);

    }

    public HorizontalBarChartHk2_2(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // Attributes must be read before init(), which copies axisSize and padding into the paint,
        // the origin and the tick spacing. Each case is the attribute's index in the
        // HorizontalBarChart styleable, and the (int) casts drop fractional pixels.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0://轴线文字的大小
                    axisSize = (int) a.getDimension(attr, axisSize);
                    break;
                case 1://y轴条目宽度
                    YscaleHeight = (int) a.getDimension(attr, YscaleHeight);
                    break;
                case 2://柱形图宽度
                    barChartWidth = (int) a.getDimension(attr, barChartWidth);
                    break;

                case 3://内边距
                    padding = (int) a.getDimension(attr, padding);

                    break;
            }
        }
        a.recycle();
        init(context);
    }


    /**
     * A DOWN/UP pair counts as a tap only when the finger moved less than touchSlop on both axes;
     * returning true for every event keeps this view receiving the UP that follows its DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                mDownX=event.getX();
                mDownY=event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float moveX=event.getX()-mDownX;
                float moveY=event.getY()-mDownY;
                if(Math.abs(moveX)<touchSlop&&Math.abs(moveY)<touchSlop){
                    // Integer division of the distance below clickStartH by the row pitch gives
                    // the row; with pitch 50 and clickStartH 10, a tap at y=135 gives 125/50 → 2.
                    int hAcount= (int) ((mDownY-clickStartH)/(YscaleHeight+barChartWidth));//计算用户点击的y+X轴所占的个数
                    // Taps left of the vertical axis, in the name area, are ignored.
                    if (mDownX>dotX){
                        measureClickCell(hAcount, mDownY);
                    }
                }
                break;

            default:
                break;
        }
        return true;
    }


    /**
     * Drops indexes outside the list and rechecks y against the row's band. The recheck matters
     * because the cast truncates toward zero: a tap at y=5 gives (5-10)/50 = -0.1 → 0, yet it lies
     * above row 0's top at 10, so no callback fires.
     */
    private void measureClickCell(int hAcount,float mDownY){
        if (hAcount>=0&&hAcount<=(listData.size()-1)){
            int top= (int) ((YscaleHeight+barChartWidth)*hAcount+dotY);
            int buttom=(int) ((hAcount+1)*(YscaleHeight+barChartWidth)+dotY);
            if (mDownY>=top&&mDownY<=buttom){//确定在范围内

                if (onChartItemClickListener!=null){
                    onChartItemClickListener.onItemClick(hAcount,HorizontalBarChartHk2_2.this);
                }
            }
        }
    }


    /**
     * Derives the layout constants from the attribute values, so it runs once, at the end of the
     * constructor; the width used is the screen width, not the measured width.
     */
    private void init(Context context){

        /*初始化轴线画笔*/
        xYAxisPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);
        /*柱形图的画笔*/
        barChartPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);
        chartViewWidth=CommonUtils.getScreenWidth(context);
        dotX=padding+marginXy;
        dotY=marginXy;


        // Two passes leave spare room on the right of about half the first spacing estimate. With
        // a screen width of 1080, dotX 30 and padding 20, pass one gives 1030/8 = 128 and pass two
        // (1030-128)/4 = 225, so the axis spans 4 × 225 = 900 px, from x=30 to x=930.
        xScaleWidth= (int) ((chartViewWidth-dotX-padding)/((xCount-1)*2));//充满屏幕减单侧的marg
        xScaleWidth=(int)((chartViewWidth-dotX-padding-xScaleWidth)/(xCount-1));

        ViewConfiguration configuration=ViewConfiguration.get(context);
        touchSlop= configuration.getScaledTouchSlop();//系统最小移动距离
        clickStartH=(int)dotY;
    }



    /**
     *  加载数据
     * @param list
     */
    public void  initData(List<RecPaymentTotal> list){

        // The rows are copied into the view's own list, so later adds or removes on the caller's
        // list go unseen until the next initData.
        listData.clear();
        listData.addAll(list);
        if(QMUtil.isNotEmpty(listData)) {
            // The largest element follows RecPaymentTotal's own ordering. Its getSum, rounded
            // half-up to 2 decimals, becomes the full scale, and a result of zero or less falls
            // back to 100, so getBarHeight always divides by a positive value.
            RecPaymentTotal max = Collections.max(listData);
            maxData = new BigDecimal(max.getSum()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            maxData=maxData>0?maxData:100;
        }else{
             // With no rows, drawBarChart's loop does not run, so this 0 is never used as a
             // divisor.
             maxData=0f;
        }
        // Resizes and redraws the view for the new row count.
        initHeight();


    }



    /**
     * Width falls back to the screen width, and height to rows × pitch + padding + dotY, unless
     * the parent gives an EXACTLY spec; AT_MOST sizes are not applied. For example, 3 rows at
     * pitch 50 give 150 + 20 + 10 = 180 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpeci= MeasureSpec.getSize(widthMeasureSpec);
        int widthModel= MeasureSpec.getMode(widthMeasureSpec);
        int HightMode=MeasureSpec.getMode(heightMeasureSpec);
        int heightSpeci=MeasureSpec.getSize(heightMeasureSpec);

        int widthMeasure=chartViewWidth;

        if (widthModel== MeasureSpec.EXACTLY){
            widthMeasure=widthSpeci;
        }

        chartViewHigth= (int) (listData.size()*(YscaleHeight+barChartWidth)+padding+dotY);

        int heightMeasure=chartViewHigth;
        if (HightMode==MeasureSpec.EXACTLY){
            heightMeasure=heightSpeci;
        }
        setMeasuredDimension(widthMeasure,heightMeasure);

    }

    private void initHeight(){
        // Uses the same height formula as onMeasure, then sets LinearLayout params of screen width
        // by that height, which requests a new layout.
        chartViewHigth= (int) (listData.size()*(YscaleHeight+barChartWidth)+padding+dotY);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(chartViewWidth,chartViewHigth);
        setLayoutParams(layoutParams);
        invalidate();
    }


    /**
     * 画横轴
     * @param canvas
     */
    private void drawAbscissa(Canvas canvas){

        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX,dotY, (chartViewWidth - padding),dotY, xYAxisPaint);//画x轴
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        int xNum=0;
        for(int i=0;i<xCount;i++){
            // Label i is maxData/(xCount-1), rounded to 2 decimals, times i, rounded to a whole
            // number; with maxData 100 the labels read 0%, 25%, 50%, 75% and 100%.
            xNum=new BigDecimal(maxData).divide(new BigDecimal(xCount-1),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText(xNum+"%", xScaleWidth*i+dotX,dotY-marginXy, xYAxisPaint);
            // Each step after the origin gets a 6 px tick stroked upward from the axis line.
            if(i>0){
                xYAxisPaint.setStrokeWidth(2);
                canvas.drawLine(dotX+xScaleWidth*i,dotY,dotX+xScaleWidth*i,dotY-6,xYAxisPaint);
            }
        }


    }

    /**
     * 画纵轴
     * @param canvas
     */
    private void drawOrdinate(Canvas canvas){


        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        // The vertical axis runs from the origin down to padding above the computed height; the
        // names are right-aligned to end marginXy left of it.
        canvas.drawLine(dotX,dotY,dotX,chartViewHigth-padding, xYAxisPaint);//纵轴

        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for(int i=0;i<listData.size();i++){
           RecPaymentTotal rs=listData.get(i);
            String name=rs.getItemName();

            canvas.drawText(name,dotX-marginXy, (i+1)*YscaleHeight+dotY, xYAxisPaint);
        }

    }

    /**
     * 画柱形图
     * @param canvas
     */
    private void drawBarChart(Canvas canvas){


        Rect rect=new Rect();

        xYAxisPaint.setTextAlign(Paint.Align.LEFT);

        for (int i=0;i<listData.size();i++){
            //画现金
           RecPaymentTotal rs= listData.get(i);
            // Row i's bar fills the bottom barChartWidth of its band; with pitch 50 and dotY 10,
            // row 0's bar spans y 40 to 60.
            rect.top= (int) ((i+1)*(YscaleHeight+barChartWidth)+dotY-barChartWidth);
            rect.bottom= (int) ((i+1)*(YscaleHeight+barChartWidth)+dotY);
            rect.left= (int) dotX;
            rect.right=getBarHeight(rs.getCashAmt());


            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rect,barChartPaint);

            rect.left=rect.right;
            // The mortgage segment starts where the cash segment ended and takes the mortgage's
            // own scaled length, getBarHeight minus the dotX it adds. On a 900 px axis with max
            // 100, cash 25 ends at x=255, and mortgage 10 adds 120-30 = 90 to reach 345.
            rect.right= (int) (rect.right+(getBarHeight(rs.getMortgage())-dotX));

            //画按揭
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(rect,barChartPaint);


            xYAxisPaint.setColor(Color.parseColor("#666666"));

            // The caption amount sums getRecCashAmt and getRecMortgage, not the values that size
            // the bar, and is drawn marginXy above the bar.
            String allNum=CommonUtils.dealMoney(rs.getRecCashAmt().add(rs.getRecMortgage()));
            //画合计
            canvas.drawText(rs.getItemName()+"  "+allNum,dotX,rect.top-marginXy,xYAxisPaint);
            xYAxisPaint.setColor(Color.parseColor("#888888"));
            //画百分比
            int scale=new BigDecimal(rs.getCashAmt()).add(new BigDecimal(rs.getMortgage())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText(scale+"%",rect.right+marginXy,(i+1)*(YscaleHeight+barChartWidth)+dotY,xYAxisPaint);

        }



    }


    /**
     * 根据数据点核算百分比 画矩形
     * @param signScale
     * @return
     */
    private int  getBarHeight(double signScale){

        // Maps a value to an x coordinate: value/maxData rounded half-up to 2 decimals, times the
        // axis length, plus dotX, rounded to an int. Because of the 2-decimal ratio, widths step
        // in hundredths of the axis, 9 px on a 900 px axis. Values of zero or less return dotX, so
        // no segment reaches left of the axis, while values above maxData run past the axis end.
        int xLenth=(xCount-1)*xScaleWidth;//总的X轴长度  正常的X轴长度

        int result=new BigDecimal(signScale).divide(new BigDecimal(maxData),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth)).add(new BigDecimal(dotX)).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();

        if (result>dotX){
            return result;
        }

        return (int) dotX;
    }



    @Override
    protected void onDraw(Canvas canvas) {
        // Paints the bar rows with their captions and percent labels.
        super.onDraw(canvas);
        drawBarChart(canvas);//画柱形图

    }


}
