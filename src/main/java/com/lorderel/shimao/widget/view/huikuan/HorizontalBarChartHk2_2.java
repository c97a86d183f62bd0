/*
 * Draws a horizontal stacked bar chart with one row per RecPaymentTotal. Each row has a cash
 * segment and a mortgage segment laid end to end from the left origin, a title above the bar and a
 * percentage figure to its right. initData copies the list, derives the full-scale value maxData
 * and sizes the view with fixed LayoutParams; onDraw then turns each value into pixels through
 * getBarHeight. The origin, the scale step and the screen-derived width are fixed once in init,
 * after the styled attributes are read. onTouchEvent maps a short tap back to a row index with the
 * same row pitch the drawing uses, then notifies the registered listener.
 */
package com.lorderel.shimao.widget.view.huikuan;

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
import com.lorderel.shimao.model.huikuan.RecPaymentTotal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @ClassName: HorizontalBarChartHk2_2
 * @Description: 自定义HorizontalBarChart，绘制横向柱状图
 */
public class HorizontalBarChartHk2_2 extends View {
    // X轴坐标系坐标轴颜色
    private int axisColor = Color.parseColor("#444444");
    // 柱状图颜色
    private int[] barChartColor = new int[]{getResources().getColor(R.color.color_4),
            getResources().getColor(R.color.color_1) };
    // 设置坐标字体大小，现在是统一字体的，左，上和右
    private float axisSize = 25;
    // 留白控制
    private float padding = 20;
    // 边上距离控制
    private int marginXy = 10;
    // X轴刻度数量
    private int xCount = 5;
    // 每个柱形图的宽度,写死...
    private int barChartWidth = 20;
    // 每行柱形图之间的间距
    private int YscaleHeight = 30;
    // 笔触
    private Paint xYAxisPaint, barChartPaint;
    // 坐标系原点坐标
    private float dotX, dotY;
    /**
     * Receives the row index of a tap; while it is null, taps are still consumed but nobody is
     * told.
     */
    private OnChartItemClickListener onChartItemClickListener;
    // 触碰位置
    private float mDownX, mDownY;
    // 绘制X轴刻度的宽度,就是两个点之间的距离
    private int xScaleWidth;
    // 自定义View 的宽度和高度
    private int chartViewWidth, chartViewHigth;
    // 判定为点击的最大移动距离
    private int touchSlop;
    /**
     * Owned copy of the rows: initData replaces its contents, so adding to or removing from the
     * caller's list later does not change the chart.
     */
    private List<RecPaymentTotal>  listData = new ArrayList<RecPaymentTotal>();
    /**
     * Value that maps to the full scale length in getBarHeight; positive whenever the list is
     * non-empty, 0 when it is empty, where no bar is drawn and so nothing divides by it.
     */
    private float maxData = 0;
    /**
     * Y of the top of the first row band, set to dotY in init; tapped rows are counted from here.
     */
    private int clickStartH = 0;

    /**
     * 构造方法 提供xml调用
     *
     * @param context
     * @param attrs
     */
    public HorizontalBarChartHk2_2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法
     *
     * @param context
     */
    public HorizontalBarChartHk2_2(Context context) {
        this(context, null);
    }

    /**
     * 构造方法 提供xml调用
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public HorizontalBarChartHk2_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads four dimensions from the HorizontalBarChart styleable, each cast to int so
        // fractional pixels are dropped; attributes not set in XML keep the field defaults.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.HorizontalBarChart_barChartTextSize) {
                axisSize = (int) a.getDimension(attr, axisSize);
            } else if (attr == R.styleable.HorizontalBarChart_barChartYscaleHeight) {
                YscaleHeight = (int) a.getDimension(attr, YscaleHeight);
            } else if (attr == R.styleable.HorizontalBarChart_barChartWidth) {
                barChartWidth = (int) a.getDimension(attr, barChartWidth);
            } else if (attr == R.styleable.HorizontalBarChart_barChartPandding) {
                padding = (int) a.getDimension(attr, padding);
            }
        }
        a.recycle();
        // init must run after the attributes are read, because it copies axisSize into the paint
        // and padding into the origin and scale step.
        init(context);
    }

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    /**
     * @Description: 点击条目事件
     */
    public interface OnChartItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * @Description: 触碰扫描,根据点击位置反算被点击的条目
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX() - mDownX;
                float upY = event.getY() - mDownY;
                // Both axes must stay under the system touch slop, so a drag or scroll never
                // counts as a tap.
                if (Math.abs(upX) < touchSlop && Math.abs(upY) < touchSlop) {
                    // Row pitch is YscaleHeight + barChartWidth, 50 with defaults; a tap at y =
                    // 135 gives (135 - 10) / 50 = 2.5, truncated to row 2, while a tap at y = 5
                    // gives -0.1, which the int cast turns into row 0.
                    int dotH = (int) ((mDownY - clickStartH)
                            / (YscaleHeight + barChartWidth));
                    // Taps in the left margin, up to the origin x, are ignored.
                    if (mDownX > dotX) {
                        measureClickCell(dotH, mDownY);
                    }
                }
                break;
        }
        // Returning true for every action, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view so ACTION_UP is seen.
        return true;
    }

    /**
     * @Description: 测量寻找点击的位置帧
     */
    private void measureClickCell(int dotH, float mDownY) {
        // Rejects indexes past the last item, such as a tap in the bottom padding.
        if (dotH >= 0 && dotH <= listData.size() - 1) {
            int topY = (int) ((YscaleHeight + barChartWidth) * dotH + dotY);
            int bottomY = (int) ((YscaleHeight + barChartWidth) * (dotH + 1) + dotY);
            // With defaults row 2's band is 110..160, which accepts y = 135; the y = 5 case above
            // fails here, since row 0's band is 10..60.
            if (mDownY >= topY && mDownY <= bottomY) {
                if (onChartItemClickListener != null) {
                    onChartItemClickListener.onItemClick(dotH, this);
                }
            }
        }
    }

    /**
     * @Description: 初始化方法
     */
    private void init(Context context) {
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);
        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(android.graphics.Paint.Style.FILL);
        // 宽度获取
        chartViewWidth = CommonUtils.getScreenWidth(context);
        // Origin sits padding + marginXy from the left (30 with defaults) and marginXy from the
        // top (10).
        dotX = padding + marginXy;
        dotY = marginXy;
        // Two passes: first half a step, an eighth of the usable width, then the usable width less
        // that half step split into xCount - 1 steps, leaving room at the right for labels; with a
        // 1080 px width and defaults, (1080 - 50) / 8 = 128, then (1030 - 128) / 4 = 225, so full
        // scale is 900 px.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 2));
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));
        // 扫描方式
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clickStartH = (int) dotY;
    }

    /**
     * @Description: 初始化绘制数据
     */
    public void initData(List<RecPaymentTotal> listData) {
        // The list is copied rather than kept, and must not be null because addAll reads it.
        this.listData.clear();
        this.listData.addAll(listData);
        if(QMUtil.isNotEmpty(this.listData)){
            // Full scale is the getSum of the element Collections.max picks by RecPaymentTotal's
            // natural ordering, rounded to two decimals; a non-positive result falls back to 100
            // so getBarHeight never divides by zero.
            RecPaymentTotal  max =Collections.max(this.listData);
            maxData= new BigDecimal(max.getSum()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            maxData= maxData > 0 ? maxData : 100;
        }else{
            maxData =0;
        }
        // Resizes the view for the new row count and asks for a redraw.
        initHeight();
    }

    /**
     * @Description: 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthResult, heightResult;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            widthResult = widthSize;
        } else {
            // Without an exact width the screen-derived width from init is used, the width the
            // scale step was computed for.
            widthResult = chartViewWidth;
        }
        // Same height as initHeight; it applies only when the height spec is
        // not EXACTLY, which the fixed-pixel LayoutParams from initHeight normally makes it.
        chartViewHigth = (int) ((listData.size()) * (YscaleHeight + barChartWidth) + padding + dotY);
        if (heightMode == MeasureSpec.EXACTLY) {
            heightResult = heightSize;
        } else {
            heightResult = chartViewHigth;
        }
        setMeasuredDimension(widthResult, heightResult);
    }

    /**
     * @Description: 初始化高
     */
    private void initHeight() {
        // One row pitch per item plus bottom padding and the top offset: 3 rows with defaults give
        // 3 * 50 + 20 + 10 = 180 px.
        chartViewHigth = (int) ((listData.size()) * (YscaleHeight + barChartWidth) + padding + dotY);
        // These LinearLayout params carry the screen-derived width and this height, and replace
        // any params the view had before.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(chartViewWidth,
                chartViewHigth);
        setLayoutParams(layoutParams);
        invalidate();
    }

    /**
     * 绘制X轴
     *
     * @param canvas
     */
    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < xCount; i++) {
        	int xNum = new BigDecimal(maxData).divide(new BigDecimal(xCount-1),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)).setScale(0,  BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText(xNum+ "%", xScaleWidth * i + dotX, dotY - marginXy, xYAxisPaint);
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                canvas.drawLine(xScaleWidth * i + dotX, dotY, xScaleWidth * i
                        + dotX, dotY - 6, xYAxisPaint);
            }
        }

    }

    /**
     * 绘制垂直方向坐标系
     *
     * @param canvas
     */
    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth
                - padding, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < listData.size(); i++) {
            RecPaymentTotal  rs = listData.get(i);
            String upDateString = rs.getItemName();
            canvas.drawText(upDateString, dotX - marginXy, ( i + 1) * YscaleHeight + dotY, xYAxisPaint);
        }
    }

    /**
     * @Description: 绘制柱状图
     * @param canvas
     */
    private void drawBarChart(Canvas canvas) {
        Rect rc = new Rect();
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            RecPaymentTotal rs = listData.get(i);
            // Row i's bar fills the bottom barChartWidth pixels of its band: with defaults row 0
            // spans y 40..60, leaving the 30 px above for its title.
            rc.top = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY  - barChartWidth);
            rc.bottom = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY);
            rc.left=(int)dotX;
            // getBarHeight returns an absolute x end, not a length, so the cash segment runs from
            // dotX to that x.
            rc.right=getBarHeight(rs.getCashAmt());
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rc, barChartPaint);
            rc.left=rc.right;
            // Subtracting dotX turns the mortgage's end position back into a length that is
            // appended to the cash segment; the clamp in getBarHeight keeps this length at 0 or
            // more.
            rc.right= (int) (rc.right+(getBarHeight(rs.getMortgage())-dotX));
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(rc, barChartPaint);
            xYAxisPaint.setColor(Color.parseColor("#666666"));
            // The title baseline sits marginXy above the bar, and the amount is getRecCashAmt plus
            // getRecMortgage as formatted by CommonUtils.dealMoney.
            String orderNum = CommonUtils.dealMoney(rs.getRecCashAmt().add(rs.getRecMortgage()));
            canvas.drawText(rs.getItemName()+"  " + orderNum, dotX,  rc.top - marginXy, xYAxisPaint);
            xYAxisPaint.setColor(Color.parseColor("#888888"));
            // The right-hand figure is cashAmt + mortgage rounded half up to a whole number, e.g.
            // 12.4 + 30.6 gives 43, drawn as 43% marginXy right of the stacked bar's end on the
            // bar's bottom line.
            int  scale = new BigDecimal(rs.getCashAmt()).add(new BigDecimal(rs.getMortgage())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText( scale + "%",rc.right + marginXy, (i + 1) * (YscaleHeight+barChartWidth)  + dotY , xYAxisPaint);
        }
        
    }

    private int getBarHeight(double signScale) {
    	// Maps a value to an absolute x: value / maxData rounded half up to two decimals, times
    	// the full scale length, plus dotX, rounded to an int; with maxData 80, full scale 900 and
    	// dotX 30, a value of 30 gives 0.375 to 0.38, times 900 is 342, plus 30 is 372, and
    	// lengths move in steps of 1% of full scale.
    	int xLenth =(xCount - 1) * xScaleWidth;
    	int result = new BigDecimal(signScale).divide(new BigDecimal(maxData),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth)).add(new BigDecimal(dotX)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // Zero or negative values end at dotX, an empty segment; values above maxData run past the
        // full scale length.
        return  result > dotX ? result : (int)dotX;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paints only the bars and their labels from the list set by initData, so an empty list
        // leaves the view blank.
        drawBarChart(canvas);
    }
}
