/*
 * Draws one horizontal bar per AdviserInfo row, with each bar's length scaled against the largest
 * amount and a left-aligned label above it showing the advisor's name and formatted amount. init
 * fixes the geometry from the screen width and the styled sizes. initData copies the rows, derives
 * maxData and resizes the view through LinearLayout params, and onDraw paints the bars with their
 * labels. A tap, meaning a down and up closer together than the touch slop, is mapped back to a
 * row through the same row pitch of YscaleHeight plus barChartWidth and reported to the listener.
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
import com.lorderel.shimao.model.qianyue.AdviserInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorizontalBarChartQy3 extends View {
    //x,y轴上面的文字的颜色
    private int axisColor= Color.parseColor("#444444");

    //柱状图的颜色
    private int[] barChartColor = new int[]{getResources().getColor(R.color.lightblue2), getResources().getColor(R.color.color_4), getResources().getColor(R.color.color_1)};

    //x轴 ,y轴上面的文字的大小
    private float axisSize = 25f;

    //边界的大小
    private float padding = 20f;

    //x轴的空隙
    private int marginXy = 10;

    //坐标轴最新点坐标
    private float dotX;

    /**
     * Chart origin: dotX (padding + marginXy, 30 px with defaults) is where every bar starts, and
     * dotY (marginXy) is the top of the first row.
     */
    private float dotY;

    //x轴上数字个数
    private int xCount = 5;

    //x轴间隔
    private int xScaleWidth;

    //y轴上显示数据的间隔
    private int YscaleHeight = 30;

    //画笔
    private Paint xYAxisPaint;

    private Paint barChartPaint;

    //画布的宽度 和高度
    private int chartViewWidth;
    /**
     * Height in pixels: the row count times (YscaleHeight + barChartWidth), plus padding and dotY;
     * both onMeasure and initHeight recompute it.
     */
    private int chartViewHigth;
    //矩形柱子的宽度
    private int barChartWidth = 20;

    //数据
    private List<AdviserInfo> listData=new ArrayList<>();

    //数据最大值
    private float maxData=0f;

    /**
     * Offset subtracted from a tap's y before dividing by the row pitch; init sets it to dotY so
     * the mapping lines up with the drawn rows.
     */
    private int clickStartH=0;

    private int touchSlop;

    //点击事件
    private OnChartItemClickListener onChartItemClickListener;

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    /**
     * Receives the zero-based index into the list last passed to initData.
     */
    public interface OnChartItemClickListener{
        void onItemClick(int position, View v);
    }

    public HorizontalBarChartQy3(Context context) {
        this(context,null);
    }

    public HorizontalBarChartQy3(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    /**
     * Attributes are read before init runs, because init builds the text paint and the x scale
     * from axisSize and padding; each dimension is truncated to whole pixels.
     */
    public HorizontalBarChartQy3(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,R.styleable.HorizontalBarChart,defStyle,0);
        for(int i=0;i<a.getIndexCount();i++){
            int attr=a.getIndex(i);
            if(attr== R.styleable.HorizontalBarChart_barChartTextSize){
                axisSize=(int)a.getDimension(attr,axisSize);
            }else if(attr== R.styleable.HorizontalBarChart_barChartYscaleHeight){
                YscaleHeight=(int)a.getDimension(attr,YscaleHeight);
            }else if(attr== R.styleable.HorizontalBarChart_barChartWidth){
                barChartWidth=(int)a.getDimension(attr,barChartWidth);
            }else if(attr== R.styleable.HorizontalBarChart_barChartPandding){
                padding=(int)a.getDimension(attr,padding);
            }
        }
        a.recycle();
        init(context);
    }

    //event 事件
    private float mDownY;
    private float mDownX;
    /**
     * Always returns true, so the view keeps the whole gesture and receives ACTION_UP; movement of
     * at least touchSlop on either axis cancels the click.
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
                float mUpX = event.getX();
                float mUpY = event.getY();

                float l = mUpX - mDownX;
                float m = mUpY - mDownY;
                if (Math.abs(l) < touchSlop && Math.abs(m) < touchSlop) {
                    // The int cast truncates toward zero, so a tap up to one pitch above
                    // clickStartH also yields row 0, and measureClickCell's band check then
                    // rejects it. With defaults (pitch 50, clickStartH 10), y = 85 gives (85 - 10)
                    // / 50 = 1, the second row.
                    int hAcount = (int) ((mUpY - clickStartH) / (YscaleHeight + barChartWidth));
                    measureClickCell(hAcount, mUpY);
                }
                break;
        }
        return true;
    }

    /**
     * 测量点击位置
     */
    private void measureClickCell(int hAcount, float mUpY) {
        // Indices outside the current data are ignored, such as a tap below the last row or any
        // tap while the list is empty.
        if (hAcount < 0) {
            return;
        } else if (hAcount > listData.size() - 1) {
            return;
        }


        // The band covers the gap above the bar as well as the bar itself, so a tap on the label
        // also counts; for row 1 with defaults the band runs from 60 to 110.
        int top = (int) ((YscaleHeight + barChartWidth) * hAcount + dotY);
        int bottom = (int) ((YscaleHeight + barChartWidth) * (hAcount + 1) + dotY);
        if (mUpY >= top && mUpY <= bottom) {
            if (onChartItemClickListener != null) {
                onChartItemClickListener.onItemClick(hAcount, this);
            }
        }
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

        // Width comes from the screen rather than from measurement, so both the bar scale and
        // onMeasure's fallback width follow the full screen width.
        chartViewWidth = CommonUtils.getScreenWidth(context);
        dotX=padding+marginXy;
        dotY=marginXy;
        // The first pass estimates half a step, and the second divides what remains after
        // reserving that half step. With a 1080 px screen and defaults: (1080 - 30 - 20) / 8 =
        // 128, then (1030 - 128) / 4 = 225, giving a 900 px scale.
        xScaleWidth=(int)((chartViewWidth-dotX-padding)/(2*(xCount-1)));
        xScaleWidth=(int)((chartViewWidth-dotX-padding-xScaleWidth)/(xCount-1));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        clickStartH=(int)dotY;
    }

    /**
     * Copies the rows, so later changes to the caller's list are not drawn; listData must not be
     * null. maxData is the actual amount of the element that AdviserInfo's compareTo ranks
     * highest, rounded to two decimals. A result of zero or below becomes 100, and an empty list
     * sets 0, which getBarHeight never divides by because no rows are then drawn.
     */
    public void initData(List<AdviserInfo> listData){
        this.listData.clear();
        this.listData.addAll(listData);
        if(QMUtil.isNotEmpty(this.listData)){
            AdviserInfo data=Collections.max(this.listData);
            maxData=data.getActualAmt().setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
            maxData=(maxData>0)?maxData: 100;
        }else{
            maxData=0f;
        }

        initHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize=MeasureSpec.getSize(widthMeasureSpec);
        int widthMode=MeasureSpec.getMode(widthMeasureSpec);

        int heightMode=MeasureSpec.getMode(heightMeasureSpec);
        int heightSize=MeasureSpec.getSize(heightMeasureSpec);
        int width,height;

        // An EXACTLY width wins; otherwise the screen width from init is requested, whatever size
        // is offered.
        if(widthMode==MeasureSpec.EXACTLY){
            width=widthSize;
        }else {
            width=chartViewWidth;
        }
        // When not EXACTLY, each row counts YscaleHeight + barChartWidth, as in initHeight.
        chartViewHigth =(int)(listData.size()*(YscaleHeight+barChartWidth)+padding+dotY);
        if(heightMode==MeasureSpec.EXACTLY){//精确模式，从ViewGroup所测的参数获得高
            height=heightSize;
        }else {//非精确模式
            height= chartViewHigth;
        }
        setMeasuredDimension(width,height);
    }

    private void initHeight(){
        // Replaces the layout params with LinearLayout ones sized to the screen width and the
        // row-based height; for example, 3 rows with defaults give 3 * 50 + 20 + 10 = 180 px.
        chartViewHigth =(int)(listData.size()*(YscaleHeight+barChartWidth)+padding+dotY);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth);
        this.setLayoutParams(params);
        invalidate();
    }
    /**
     * 绘制x轴
     */
    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX,dotY,chartViewWidth-padding,dotY,xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for(int i=0;i<xCount;i++){
            // Label i is maxData / (xCount - 1) * i, rounded to a whole number and suffixed with a
            // percent sign; maxData 200 yields 0, 50, 100, 150 and 200, spaced xScaleWidth apart.
            int xNum=new BigDecimal(maxData).divide(new BigDecimal(xCount-1),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText(xNum+"%",dotX+xScaleWidth*i,dotY-marginXy,xYAxisPaint);


            if(i>0){
                xYAxisPaint.setStrokeWidth(2);
                canvas.drawLine(xScaleWidth*i+dotX,dotY,xScaleWidth*i+dotX,dotY-6,xYAxisPaint);
            }
        }
    }

    /**
     * 绘制y轴
     * X方向 值
     * Y 方向顺序
     */
    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        // Names are right-aligned just left of this axis line and placed every YscaleHeight below
        // dotY.
        canvas.drawLine(dotX,dotY,dotX,chartViewHigth-padding,xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for(int i=0;i<listData.size();i++){
            AdviserInfo advisor= listData.get(i);
            String da=advisor.getAdvisorName();
            canvas.drawText(da,dotX-marginXy,dotY+YscaleHeight*(i+1),xYAxisPaint);
        }
    }

    private void drawBarChart(Canvas canvas){
        Rect mSrcRect = new Rect();
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for(int i=0;i<listData.size();i++){
            AdviserInfo data= listData.get(i);
            // Row i's bar ends at dotY + pitch * (i + 1) and is barChartWidth tall, which leaves
            // YscaleHeight above it for the label; with defaults, row 0 spans 40 to 60 and its
            // label baseline sits at 30.
            mSrcRect.top=(int)(dotY+(YscaleHeight+barChartWidth)*(i+1)-barChartWidth);
            mSrcRect.bottom=(int)(dotY+(YscaleHeight+barChartWidth)*(i+1));
            mSrcRect.left=(int)dotX;
            // getBarHeight returns an absolute x coordinate, not a length.
            mSrcRect.right=getBarHeight(data.getActualAmt());
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(mSrcRect,barChartPaint);
            xYAxisPaint.setColor(Color.parseColor("#666666"));

            canvas.drawText(data.getAdvisorName()+"  "+ CommonUtils.dealMoney(data.getActualAmt()),dotX,mSrcRect.top-marginXy,xYAxisPaint);
        }
    }

    /**
     * 求柱子高度
     */
    private int getBarHeight(BigDecimal signIncomeAmt){
        // The bar length is amount / maxData rounded to two decimals (so lengths move in 1%
        // steps), times the scale length (xCount - 1) * xScaleWidth, then shifted by dotX.
        // Example: maxData 200, amount 50 and xScaleWidth 225 give 0.25 * 900 = 225, so the right
        // edge is at 255. A zero or negative result collapses the edge to dotX, producing an empty
        // bar.
        int xLenth=(xCount-1)*xScaleWidth;
        int h=signIncomeAmt.divide(new BigDecimal(maxData),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth)).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();

        h=(h>0)?((int) (h+dotX))
                : ((int) (dotX));
        return h;
    }


    /**
     * 重绘
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBarChart(canvas);
    }
}
