/*
 * Draws a horizontal stacked bar chart of receivable aging with one row per Receivable: four
 * segments for aging70, aging180, aging365 and agingMore, scaled against the largest row's total.
 * The item name goes above each bar and the formatted total after it. The constructor reads size
 * attributes, then init derives the origin (dotX, dotY), the tick spacing and the paints. initData
 * copies the rows, sets maxData and resizes the view, and onDraw paints the bars. The row pitch
 * YscaleHeight + barChartWidth is shared by measuring, drawing and tap hit-testing, which reports
 * the tapped row to a listener.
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
import com.ixvenor.EOP.report.shimao.model.huikuan.Receivable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 回款账龄分析
 */
public class HorizontalBarChartHk2_4 extends View {

    private int axisColor = Color.parseColor("#444444");
    /**
     * Indexes 0 to 3 fill the aging70, aging180, aging365 and agingMore segments in that order;
     * getResources() works here because field initializers run after the View super constructor.
     */
    private int[] barChartColor = {getResources().getColor(R.color.color_2),  getResources().getColor(R.color.color_4),getResources().getColor(R.color.color_1),  getResources().getColor(R.color.color_3)};//颜色数组

    private float axisSize =25;//轴线文字大小
    private float padding =20;//右侧内边距

    private int marginXy=10;//边距

    private int xCount=5;//X轴的条目个数

    private int  YscaleHeight=30;//y轴条目宽度
    /**
     * Each row is YscaleHeight + barChartWidth tall, 50 px with the defaults; the bar takes the
     * lower 20 px and the name sits in the 30 above it.
     */
    private int  barChartWidth=20; //柱形图宽度

    private List<Receivable> listData=new ArrayList<>();//数据源
    /**
     * Full-scale value that maps to the whole axis length, set by initData; getBarHeight divides
     * by it.
     */
    private float maxData=0;//最大数据

    private int chartViewWidth,chartViewHigth,xScaleWidth;//控件的宽高  y轴条目实际的宽高

    /**
     * Origin of the chart: dotX = padding + marginXy from the left, dotY = marginXy from the top.
     */
    private float dotX,dotY;//定位点的位置

    private Paint xYAxisPaint,barChartPaint;//轴线画笔 柱形图画笔


    private float mDownX;
    private float mDownY;
    private int touchSlop;//系统最小移动
    /**
     * Top of row 0 for hit-testing; init sets it to dotY.
     */
    private int clickStartH=0;//点击的开始高度





    /**
     * Called with the zero-based index of the tapped row in the list given to initData.
     */
    public interface OnChartItemClickListener {
        public void onItemClick(int position, View clickView);
    }

    private OnChartItemClickListener onChartItemClickListener;
    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public HorizontalBarChartHk2_4(Context context) {
        this(context,null);
    }

    public HorizontalBarChartHk2_4(Context context, AttributeSet attrs){
        this(context, attrs,0);

    }

    public HorizontalBarChartHk2_4(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // init() must come after this loop because the origin, tick spacing and text size derive
        // from the values read here. Each case is an index in the HorizontalBarChart styleable,
        // and the (int) casts truncate to whole pixels.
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
     * Treats DOWN then UP as a tap only if the movement stays under touchSlop on both axes;
     * returning true for all events keeps the UP coming to this view.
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
                    // Row number by integer division of y below clickStartH by the pitch; y=135
                    // with clickStartH 10 and pitch 50 gives 125/50 → 2.
                    int hAcount= (int) ((mDownY-clickStartH)/(YscaleHeight+barChartWidth));//计算用户点击的y+X轴所占的个数
                    // Taps on or left of the vertical axis, where names would sit, are ignored.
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
     * Checks that the index names a row and that y falls inside that row's band. Truncation toward
     * zero maps y=5 to (5-10)/50 → 0, but that is above row 0's top of 10, so the band check drops
     * it.
     */
    private void measureClickCell(int hAcount,float mDownY){
        if (hAcount>=0&&hAcount<=(listData.size()-1)){
            int top= (int) ((YscaleHeight+barChartWidth)*hAcount+dotY);
            int buttom=(int) ((hAcount+1)*(YscaleHeight+barChartWidth)+dotY);
            if (mDownY>=top&&mDownY<=buttom){//确定在范围内
                if (onChartItemClickListener!=null){
                    onChartItemClickListener.onItemClick(hAcount,HorizontalBarChartHk2_4.this);
                }
            }
        }
    }



    /**
     * Runs once, after the attributes are parsed, and fixes chartViewWidth at the screen width
     * reported by CommonUtils.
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


        // Reserves spare room on the right: with width 1080, dotX 30 and padding 20, 1030/8 = 128,
        // then (1030-128)/4 = 225 per step, so the axis covers 900 px, from x=30 to x=930.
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
    public void  initData(List<Receivable> list){

        // Keeps its own copy of the rows, so changes to the caller's list are not drawn until
        // initData runs again.
        listData.clear();
        listData.addAll(list);
        if(QMUtil.isNotEmpty(listData)) {
            // The largest element follows Receivable's own ordering; its four buckets are summed
            // and rounded half-up to 2 decimals, so 40 + 30 + 20 + 10 gives a full scale of
            // 100.00.
            Receivable max = Collections.max(listData);

            maxData=max.getAging70().add(max.getAging180().add(max.getAging365().add(max.getAgingMore()))).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
            // A total of zero or less falls back to 100 so getBarHeight divides by a positive
            // value.
            maxData=maxData>0?maxData:100;

        }else{
            // An empty list also gets 100, not 0, so maxData is positive in every branch.
            maxData=100f;
        }
        // Applies the new row count to the size and schedules a redraw.
        initHeight();


    }


    /**
     * Unless the parent gives an EXACTLY spec, width is the screen width and height is rows ×
     * pitch + padding + dotY, e.g. 4 rows: 200 + 20 + 10 = 230 px; AT_MOST bounds are not applied.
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
        // Same height formula as onMeasure; setting the LinearLayout params requests a new layout,
        // and invalidate requests a redraw.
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
            // Tick i reads maxData/(xCount-1) rounded to 2 decimals, times i, rounded to a whole
            // number; for a full scale of 100 that gives 0, 25, 50, 75 and 100, each with a
            // percent sign.
            xNum=new BigDecimal(maxData).divide(new BigDecimal(xCount-1),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText(xNum+"%", xScaleWidth*i+dotX,dotY-marginXy, xYAxisPaint);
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
        // Vertical axis from the origin down to padding above the computed height; names are
        // right-aligned ending marginXy left of it.
        canvas.drawLine(dotX,dotY,dotX,chartViewHigth-padding, xYAxisPaint);//纵轴

        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for(int i=0;i<listData.size();i++){
            Receivable rs=listData.get(i);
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
            //画70天内账龄
            Receivable rs= listData.get(i);
            // Row i's bar occupies the bottom barChartWidth of the band, so row 1 with pitch 50
            // and dotY 10 spans y 90 to 110.
            rect.top= (int) ((i+1)*(YscaleHeight+barChartWidth)+dotY-barChartWidth);
            rect.bottom= (int) ((i+1)*(YscaleHeight+barChartWidth)+dotY);
            rect.left= (int) dotX;
            rect.right=getBarHeight(rs.getAging70());


            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rect,barChartPaint);

            rect.left=rect.right;
            // Each later segment starts at the previous right edge and adds its own scaled length,
            // getBarHeight minus dotX. With max 100 and a 900 px axis, buckets 40, 30, 20 and 10
            // end at x 390, 660, 840 and 930, so the largest row reaches the axis end.
            rect.right= (int) (rect.right+(getBarHeight(rs.getAging180())-dotX));

            //180天内账龄
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(rect,barChartPaint);

            rect.left=rect.right;
            rect.right= (int) (rect.right+(getBarHeight(rs.getAging365())-dotX));
            //365天内账龄
            barChartPaint.setColor(barChartColor[2]);
            canvas.drawRect(rect,barChartPaint);
            //更长账龄
            rect.left=rect.right;
            rect.right= (int) (rect.right+(getBarHeight(rs.getAgingMore())-dotX));
            barChartPaint.setColor(barChartColor[3]);
            canvas.drawRect(rect,barChartPaint);



            xYAxisPaint.setColor(Color.parseColor("#666666"));

            //画名称
            canvas.drawText(rs.getItemName(),dotX,rect.top-marginXy,xYAxisPaint);
            xYAxisPaint.setColor(Color.parseColor("#888888"));
            //画合计
            String allNum=CommonUtils.dealMoney(rs.getAging70().add(rs.getAging180().add(rs.getAging365().add(rs.getAgingMore()))));
            canvas.drawText(allNum,rect.right+marginXy,rect.bottom,xYAxisPaint);

        }



    }


    /**
     * 根据数据点核算百分比 画矩形
     * @param signScale
     * @return
     */
    private int  getBarHeight(BigDecimal signScale){

        // Maps a bucket to an x coordinate: bucket/maxData rounded half-up to 2 decimals, times
        // the axis length, plus dotX, rounded to an int. For example, 25 of 100 on a 900 px axis
        // gives 0.25 × 900 + 30 = 255. Widths move in 9 px steps on that axis, and a bucket of
        // zero or less returns dotX, giving that segment no width.
        int xLenth=(xCount-1)*xScaleWidth;//总的X轴长度  正常的X轴长度

        int result=signScale.divide(new BigDecimal(maxData),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth)).add(new BigDecimal(dotX)).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();

        if (result>dotX){
            return result;
        }

        return (int) dotX;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Paints the stacked rows with their names and totals.
        super.onDraw(canvas);
        drawBarChart(canvas);//画柱形图

    }


}
