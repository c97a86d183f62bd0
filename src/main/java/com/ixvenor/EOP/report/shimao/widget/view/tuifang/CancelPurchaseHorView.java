/*
 * Draws a horizontal bar chart of UntreadDetail items, one row per item, with each bar scaled to
 * the yearly or monthly rate chosen in initData. initData copies the list, derives maxData and the
 * view height, then sets layout params and redraws. onDraw paints the x axis with percent ticks
 * from 0 to maxData, item names left of a vertical axis, a bar with a value label per row, and a
 * red dashed line at value 3. The origin, tick spacing and first bar top are fixed once in init
 * from the styled dimensions. A tap that stays within the touch slop is mapped back to a row and
 * reported with that row's index and name.
 */
package com.ixvenor.EOP.report.shimao.widget.view.tuifang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.model.tuifang.UntreadDetaiMonthCpt;
import com.ixvenor.EOP.report.shimao.model.tuifang.UntreadDetaiYearCpt;
import com.ixvenor.EOP.report.shimao.model.tuifang.UntreadDetail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*** 退房与认购--水平
 */
public class CancelPurchaseHorView extends View {

    /**
     * 坐标系轴线颜色
     */
    private int axisColor = Color.parseColor("#444444");
    /**
     * 柱状图的颜色
     */
    private int barChartColor = getResources().getColor(R.color.color_4);

    /**
     * 轴线的大小
     */
    private float axisSize = 25;

    /**
     * 画布边缘的留白
     */
    private float padding = 20;
    /**
     * Gap in pixels between labels and the axis lines, and between a bar's end and its value text.
     */
    private int marginXy=10;

    /**
     * Number of labeled x ticks, counting the 0 tick, so the axis spans xCount - 1 tick spacings.
     */
    private  int  xCount=4;

    /**
     * Row pitch in pixels: row i's bar bottom and name baseline both sit at dotY + (i + 0.8) *
     * YscaleHeight.
     */
    private int YscaleHeight=30;//每个Y值数据之间间距
    /**
     * Bar thickness in pixels, measured vertically: each bar fills the barChartWidth pixels just
     * above its row's baseline.
     */
    private int barChartWidth=20;

    /**
     * 坐标画笔
     */
    private Paint xYAxisPaint;

    private Paint barChartPaint;

    /**
     * 原点坐标
     */
    private float dotX ;
    private float dotY ;
    /**
     * x轴刻度长度
     */
    private int xScaleWidth ;

    /**
     * 坐标轴view的宽度
     */
    private int chartViewWidth;

    /**
     * 坐标轴view的高度
     */
    private int chartViewHigth;


    /**
     * Platform touch slop: a DOWN-to-UP movement under this on both axes counts as a tap.
     */
    private int touchSlop;

    /**
     * Recorded on ACTION_DOWN and compared on ACTION_UP; the row lookup uses the down Y, not the
     * up Y.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Items in the caller's order, drawn from top to bottom.
     */
    private List<UntreadDetail> listData = new ArrayList<>();
    /**
     * Value mapped to the right end of the axis: 0 while there is no data, otherwise a whole
     * number of at least 1.
     */
    private float maxData=0;
    /**
     * Y of bar 0's top edge, set in init; tapped rows are counted from here.
     */
    private int clickStartH=0;
    private boolean isYear=false;
    public interface OnChartItemClickListener {
        void onItemClick(int position, View v,String name);
    }

    private OnChartItemClickListener onChartItemClickListener;

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public CancelPurchaseHorView(Context context) {
        this(context, null);
    }

    public CancelPurchaseHorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CancelPurchaseHorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getIndex returns positions within R.styleable.HorizontalBarChart, so cases 0 to 3 are
        // that styleable's first four attributes in declaration order. Attributes that are not set
        // keep their field defaults, and each value read is truncated to whole pixels.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.HorizontalBarChart,
                defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            //按HorizontalBarChart属性下标读取
            switch (attr) {
                case 0:
                    this.axisSize = (int) a.getDimension(attr, axisSize);
                    break;
                case 1:
                    this.YscaleHeight = (int) a.getDimension(attr, YscaleHeight);
                    break;
                case 2:
                    this.barChartWidth = (int) a.getDimension(attr, barChartWidth);
                    break;
                case 3:
                    this.padding = (int) a.getDimension(attr, padding);
                    break;
            }
        }
        // init must run after the attribute loop, because dotX, dotY, xScaleWidth and clickStartH
        // are derived from the text size, padding, row pitch and bar thickness read above.
        a.recycle();
        init(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float xDistance = event.getX() - mDownX;
                float yDistance = event.getY() - mDownY;
                if (Math.abs(xDistance) < touchSlop && Math.abs(yDistance) < touchSlop) {
                    // Converts the tap into a row index, measured from 7 px above the top of bar 0,
                    // matching the widened band in measureClickCell. With
                    // YscaleHeight 30, a tap 70 px below clickStartH gives row 2. The int cast
                    // truncates toward zero, so taps just above bar 0 also map to 0, and
                    // measureClickCell filters those out.
                    int hAcount= (int) ((mDownY-clickStartH+7)/YscaleHeight);
                    // Taps on the name column, left of the y axis, are ignored.
                    if (mDownX > dotX) {
                       measureClickCell(hAcount,mDownY);
                    }
                }
                break;
        }
        // Returns true for every event so the view keeps receiving the gesture after ACTION_DOWN;
        // otherwise ACTION_UP would not arrive here.
        return true;
    }

    /**
     * Rejects rows outside the list, then rebuilds the row's bar bounds as drawBarChart does and
     * accepts taps from 7 px above to 5 px below the bar. Example: YscaleHeight 30, barChartWidth
     * 20, dotY 40, row 1 gives top 74 and bottom 94, so taps from 67 to 99 count.
     */
    private void measureClickCell(int hAcount,float mDownY){
        if(hAcount<0||hAcount> listData.size()-1)return;
        int top =(int) (((double)(hAcount)+0.8) * (YscaleHeight ) + dotY-barChartWidth);
        int bottom =(int)(((double)(hAcount)+0.8) * (YscaleHeight ) + dotY) ;
        //判断是否点击在柱子范围内
        if(mDownY>=top-7&&mDownY<=bottom+5){
            if (onChartItemClickListener != null) {
                onChartItemClickListener.onItemClick(hAcount, this,listData.get(hAcount).getItemName());
            }
        }
    }

    private void init(Context context) {
        // Width comes from the screen, not the parent, and feeds both the axis length and the
        // layout params set in initData.
        chartViewWidth= CommonUtils.getScreenWidth(context);

        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);

        // dotX leaves room for a three-character name at the axis text size; dotY uses one
        // character's width as the band above the x axis that holds the tick labels.
        dotX = padding + xYAxisPaint.measureText("重庆区") + marginXy;
        dotY = padding + xYAxisPaint.measureText("区") + marginXy;
        // Two steps leave half a spacing free at the right for the last label. Example: width
        // 1080, dotX 100, padding 20: first 960 / 6 = 160, then (960 - 160) / 3 = 266.
        xScaleWidth = (int) ((chartViewWidth - dotX -padding)/((xCount - 1) * 2));
        xScaleWidth = (int) ((chartViewWidth - dotX -padding-xScaleWidth)/(xCount - 1));
        touchSlop =ViewConfiguration.get(context).getScaledTouchSlop();
        // Equals drawBarChart's rect.top for row 0.
        clickStartH= (int) (dotY+(0.8)*YscaleHeight-barChartWidth);
    }

    public void initData(List<UntreadDetail> list,boolean isYear) {
        this.isYear=isYear;
        listData.clear();
        listData.addAll(list);
        // For a non-empty list, maxData is the largest rate rounded up to a whole number, raised to at
        // least 1, so the divisions in getBarHeight have a nonzero divisor.
        if(QMUtil.isNotEmpty(listData)){
            if(isYear) {
                UntreadDetail u = Collections.max(listData, new UntreadDetaiYearCpt());
                maxData = new BigDecimal(u.getRateByYear()).setScale(0,BigDecimal.ROUND_CEILING).intValue();
            }else{
                UntreadDetail u = Collections.max(listData, new UntreadDetaiMonthCpt());
                maxData = new BigDecimal(u.getRateByMonth()).setScale(0,BigDecimal.ROUND_CEILING).intValue();
            }
            maxData = maxData > 0 ? maxData:1;
        }else{
            maxData=0;
        }

        // Example: 5 rows, YscaleHeight 30, padding 20, dotY 40 give a height of 150 + 20 + 40 =
        // 210.
        chartViewHigth = (int) (listData.size() * (YscaleHeight ) + padding+dotY);
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;
        // EXACTLY specs are honored; any other mode uses the screen width and the row-derived
        // height, which is recomputed here so it tracks the current list.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = chartViewWidth;
        }
        chartViewHigth = (int) (listData.size() * (YscaleHeight ) + padding+dotY);

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            //高度另外计算
            height = chartViewHigth;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 绘制x轴
     *
     * @param canvas
     */
    private void drawAbscissa(Canvas canvas) {
        //绘制x轴及刻度
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX, dotY, chartViewWidth - padding*2, dotY, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < xCount; i++) {
            // Each label is maxData / (xCount - 1), rounded to 2 decimals, times i, then rounded
            // to 1 decimal. Example: maxData 7 gives 0.0, 2.3, 4.7 and 7.0.
            float xNum=new BigDecimal(maxData).divide(new BigDecimal(xCount-1),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)).setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
            // Labels start at their tick and sit marginXy above the axis; from i = 1, tick marks
            // rise 6 px above the axis.
            canvas.drawText(xNum+"%", (xScaleWidth) * i + dotX, dotY -marginXy, xYAxisPaint);
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                canvas.drawLine(((xScaleWidth) * i) + dotX, dotY, ((xScaleWidth) * i) + dotX, dotY -6, xYAxisPaint);
            }
        }
    }


    /**
     * y轴
     */
    private void drawOrdinate(Canvas canvas) {
        //绘制Y坐标
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < listData.size(); i++) {
            UntreadDetail u=listData.get(i);
            // Names are right-aligned ending marginXy left of the axis, with their baseline on the
            // bar's bottom edge.
            canvas.drawText(u.getItemName(),
                    dotX -marginXy, (float) (((double)(i)+0.8) * (YscaleHeight) + dotY),xYAxisPaint);
        }
    }

    /**
     * 绘制bar
     *
     * @param canvas
     */
    private void drawBarChart(Canvas canvas) {
        Rect rect = new Rect();
        xYAxisPaint.setColor(Color.parseColor("#888888"));
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            UntreadDetail u=listData.get(i);
            // Same row geometry as measureClickCell; rect.right is an absolute x returned by
            // getBarHeight.
            rect.top = (int) (((double)(i)+0.8) * (YscaleHeight ) + dotY-barChartWidth);
            rect.bottom =(int)(((double)(i)+0.8) * (YscaleHeight) + dotY) ;
            rect.left = (int) dotX;
            float text;
            if(isYear){
                rect.right = getBarHeight(new BigDecimal(u.getRateByYear()).floatValue());
                text = new BigDecimal(u.getRateByYear()).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
            }else{
                rect.right = getBarHeight(new BigDecimal(u.getRateByMonth()).floatValue());
                text = new BigDecimal(u.getRateByMonth()).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
            }
            barChartPaint.setColor(barChartColor);
            canvas.drawRect(rect, barChartPaint);
            // The value, rounded to 2 decimals, is drawn marginXy right of the bar's end on the
            // name's baseline.
            canvas.drawText(text+"%",rect.right+ marginXy, (float) (((double)(i)+0.8) * (YscaleHeight) + dotY),xYAxisPaint);
        }
    }

    /**
     *  根据给出的值换算成bar高度
     *
     * @param signScale
     * @return
     */
    private int getBarHeight(float signScale) {
        int xLenth = (xCount-1) * xScaleWidth;
        int result =new BigDecimal(signScale).divide(new BigDecimal(maxData),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth)).setScale(2,BigDecimal.ROUND_HALF_UP).intValue();
        // Returns an absolute x: zero or negative results collapse the bar onto the axis.
        return (int) (result > 0 ? result+dotX : 0+dotX);
    }


    /**
     * 绘制虚线
     */
    private void drawVerticalLine(Canvas canvas){
        Paint mPaint = new Paint();  //初始化Paint
        mPaint.setStyle(Paint.Style.STROKE);  //设置画笔风格
        mPaint.setColor(Color.RED);  //设置画笔颜色

        Path mPath = new Path(); //初始化Path
        //在3%的位置绘制竖直参考线
        mPath.moveTo(3/maxData*xScaleWidth*(xCount-1)+dotX, dotY);
        mPath.lineTo(3/maxData*xScaleWidth*(xCount-1)+dotX, chartViewHigth-padding);

        //创建一个虚化效果对象
        PathEffect mPathEffect = new DashPathEffect(new float[]{5 , 5 , 5 , 5},1); //第一个参数是虚线的间隔数组,第二个参数是一个偏移量

        mPaint.setPathEffect(mPathEffect);
        canvas.drawPath(mPath, mPaint);  //Canvas的drawPath方法传入Path对象就可以绘制出来了
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Axes come first, then bars over them, and the dashed line last so it stays visible
        // across the bars.
        drawAbscissa(canvas);
        drawOrdinate(canvas);
        drawBarChart(canvas);
        drawVerticalLine(canvas);
    }


}
