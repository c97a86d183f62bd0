/*
 * Draws a horizontal stacked bar chart. Each entry of the list given to initData becomes one row,
 * with its getAgingA to getAgingD values laid end to end from the left origin and its name and
 * formatted amount written above the bar. initData copies the list, takes the amount of the
 * highest-ranked element as full scale, fixes the view's height through layout params and redraws.
 * onDraw paints the bars, sizing every segment through getBarHeight. Drawing and touch handling
 * share the same row geometry: rows of YscaleHeight + barChartWidth start at dotY, so a tap that
 * stays within the touch slop is mapped back to a row and reported to the click listener.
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
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.ReceivableInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorizontalBarChartConsultant_re extends View {

    private Paint xYAxisPaint;//刻度画笔
    private Paint barChartPaint;//柱子画笔

    //====================设置属性
    private int axisColor = Color.parseColor("#444444");
    /**
     * Segment colours by position: index 0 fills the getAgingA part of each bar, 1 getAgingB, 2
     * getAgingC and 3 getAgingD.
     */
    private int[] barChartColor = {getResources().getColor(R.color.color_2),
            getResources().getColor(R.color.color_4),
            getResources().getColor(R.color.color_1),
            getResources().getColor(R.color.color_3)};
    private float axisSize = 25;
    private float padding = 20;
    //
    private int marginXy = 10;
    /**
     * Number of scale marks on the value axis, giving xCount - 1 equal intervals; init and
     * getBarHeight divide by xCount - 1, so it must stay above 1.
     */
    private int xCount = 5;
    /**
     * Each row is YscaleHeight of room for its label text plus barChartWidth of bar thickness;
     * onMeasure, initHeight, drawing and hit testing all use this same sum as the row pitch.
     */
    private int YscaleHeight = 30, barChartWidth = 20; //Y轴刻度高度，每一个柱子
    private int chartViewWidth;//X轴刻度长度，也是控件长度
    private int chartViewHigth;//Y轴刻度高度，也是控件高度
    /**
     * Set in init so that xCount - 1 steps of this width span the value axis; getBarHeight uses
     * that span as the length of a bar at maxData.
     */
    private int xScaleWidth;//每个刻度的长度

    private float dotX, dotY; //坐标原点(如果画柱状图的话是每个柱子的起始点)
    private List<ReceivableInfo> listData = new ArrayList<>();
    /**
     * Full-scale value; initData always leaves it positive, so getBarHeight does not divide by
     * zero once data has been set.
     */
    private float maxData = 0f;

    /**
     * Top of the first row for hit testing; init copies dotY into it.
     */
    private int clickStartH = 0;   //click操作Y轴的起点
    private float mDownX, mDownY;//滑动手按住的点
    private int touchSlop;

    //子项点击回调
    public interface OnChartItemClickListener {
        void onItemClick(int position, View clickView);
    }

    private OnChartItemClickListener onChartItemClickListener;

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }


    public HorizontalBarChartConsultant_re(Context context) {
        this(context, null);
    }

    public HorizontalBarChartConsultant_re(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("deprecation")
    public HorizontalBarChartConsultant_re(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getIndex returns positions in the R.styleable.HorizontalBarChart array, so cases 0 to 3
        // follow that array's declared order; each dimension is truncated to whole pixels.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart,
                defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    axisSize = (int) a.getDimension(attr, axisSize);
                    break;
                case 1:
                    YscaleHeight = (int) a.getDimension(attr, YscaleHeight);
                    break;
                case 2:
                    barChartWidth = (int) a.getDimension(attr, barChartWidth);
                    break;
                case 3:
                    padding = (int) a.getDimension(attr, padding);
                    break;
            }
        }
        a.recycle();
        // Must run after the attributes are read, because the text size, the origin and the scale
        // width are derived from axisSize and padding.
        init(context);
    }

    //get坐标是控件的坐标
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release within touchSlop of the press counts as a tap, and the row comes from the
        // press position: with a pitch of 30 + 20 = 50 and dotY 10, a press at y 137 gives (137 -
        // 10) / 50 = 2.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float disX = event.getX() - mDownX;
                float disY = event.getY() - mDownY;
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {//非滑动情况
                    int hAcount = (int) ((mDownY - clickStartH) / (YscaleHeight + barChartWidth));
                    // Presses left of the origin fall on the name column and are ignored.
                    if (mDownX > dotX) { //过滤数值区域
                        measureClickCell(hAcount, mDownY);
                    }
                }
                break;
        }
        // Returning true for every event keeps the gesture coming to this view, which is what lets
        // ACTION_UP arrive at all.
        return true;
    }

    //hCount：Y轴ItemPosition，mDownY：点击Y轴的长度
    private void measureClickCell(int hAcount, float mDownY) {
        // The int cast truncates toward zero, so a press slightly above clickStartH still yields
        // row 0; the top and bottom check below rejects it because such a press lies above top.
        if (hAcount < 0 || hAcount > listData.size() - 1) { //非Y轴数据区域
            return;
        }

        // Bounds of the whole row, label band included: for row 2 with pitch 50 and dotY 10 this
        // is 110 to 160.
        int top = (int) ((YscaleHeight + barChartWidth) * hAcount + dotY);
        int bottom = (int) ((hAcount + 1) * (YscaleHeight + barChartWidth) + dotY);

        if (mDownY >= top && mDownY <= bottom) {
            if (onChartItemClickListener != null) {
                onChartItemClickListener.onItemClick(hAcount, this);
            }
        }
    }

    private void init(final Context context) {
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);

        // The chart is laid out for the full screen width; both the axis scale and the width
        // requested when the width is not exact come from this value.
        chartViewWidth = CommonUtils.getScreenWidth(context);

        //=======================坐标值
        dotX = padding + marginXy;   //绕开Y轴的Y值文字
        dotY = marginXy;    //绕开X轴的X值文字
        // Two passes: the first step width reserves about half a step at the far end, the second
        // spreads the remaining width over xCount - 1 steps. With a 1080 px screen and dotX 30:
        // 1030 / 8 = 128, then (1080 - 30 - 20 - 128) / 4 = 225, so the axis ends at 930.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 2));//起点留出一点间距
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));//终点留出一点间距

        //默认手指移动距离
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        //保存Y轴的起点，此时是dotY
        clickStartH = (int) dotY;
    }

    /**
     * 初始化数据
     */
    public void initData(List<ReceivableInfo> list) {
        // list must not be null; its items are copied, so later additions or removals in the
        // caller's list need another call.
        this.listData.clear();
        this.listData.addAll(list);
        if (QMUtil.isNotEmpty(listData)) {
            // Uses ReceivableInfo's natural ordering; the amount of the element it ranks highest
            // becomes full scale, and a non-positive maximum or an empty list falls back to 100.
            ReceivableInfo report = Collections.<ReceivableInfo>max(listData);
            maxData = report.getAmount().floatValue(); //最大值
            maxData = maxData > 0 ? maxData : 100f;
        } else {
            maxData = 100f;
        }
        initHeight();
    }
    //采用默认刻度，高度较短
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0;
        int hight = 0;

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // Without an exact width the view asks for the screen width captured in init.
            width = chartViewWidth;
        }

        // This fallback counts YscaleHeight + barChartWidth per row, as the layout params from
        // initHeight do.
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);
        if (heightMode == MeasureSpec.EXACTLY) {
            hight = heightSize;
        } else {
            hight = chartViewHigth;
        }
        setMeasuredDimension(width, hight);
    }

    private void initHeight() {
        // Example: three rows of pitch 50 with padding 20 and dotY 10 give 3 * 50 + 20 + 10 = 180.
        // Setting new layout params requests a layout with this fixed size, and invalidate
        // repaints the new data.
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }

    /**
     * 绘制横坐标
     *
     * @param canvas
     */
    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1.0f);
        xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < xCount; i++) {
            //消除之前的百分比被整
            int xNum = new BigDecimal(maxData).divide(new BigDecimal(xCount-1),2,4).multiply(new BigDecimal(i)).setScale(0,4).intValue();
            canvas.drawText(xNum+"%", xScaleWidth * i  + dotX, dotY - marginXy, xYAxisPaint);
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2.0f);
                // Short ticks rising 6 px from the axis, skipped at i = 0 where the vertical axis
                // line stands.
                canvas.drawLine(xScaleWidth * i  + dotX, dotY, xScaleWidth * i  +
                        dotX, dotY - 6, xYAxisPaint);
            }
        }
    }

    /**
     * 绘制纵坐标
     *
     * @param canvas
     */
    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1f);
        canvas.drawLine(dotX, dotY, dotX,
                chartViewHigth - padding, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < listData.size(); i++) {
            ReceivableInfo info = listData.get(i);
            String name = info.getConstName();
            // Names are right-aligned against the axis, one per YscaleHeight step.
            canvas.drawText(name, dotX - marginXy,
                    (i + 1) * YscaleHeight + dotY, xYAxisPaint);
        }
    }

    /**
     * 绘制柱状图
     *
     * @param canvas
     */
    private void drawBarChart(Canvas canvas) {
        Rect rect = new Rect();
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            ReceivableInfo info = listData.get(i);
            // The bar takes the bottom barChartWidth of its row and the label band sits above it:
            // row 0 with pitch 30 + 20 and dotY 10 spans 40 to 60, with its text baseline at 30.
            rect.top = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY - barChartWidth);
            rect.bottom = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY);
            rect.left = (int) dotX;
            //第一阶
            rect.right = getBarHeight(info.getAgingA());
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rect, barChartPaint);
            //第二阶
            rect.left = rect.right;
            // Later segments start where the previous one ended and add only a length, the end x
            // minus dotX; values that scale to dotX or less add nothing.
            rect.right = (int) (rect.right + (getBarHeight(info.getAgingB()) - dotX));
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(rect, barChartPaint);
            //第三阶
            rect.left = rect.right;
            rect.right = (int) (rect.right + (getBarHeight(info.getAgingC())- dotX));
            barChartPaint.setColor(barChartColor[2]);
            canvas.drawRect(rect, barChartPaint);
            //第四阶
            rect.left = rect.right;
            rect.right = (int) (rect.right + (getBarHeight(info.getAgingD())- dotX));
            barChartPaint.setColor(barChartColor[3]);
            canvas.drawRect(rect, barChartPaint);

            xYAxisPaint.setColor(Color.parseColor("#666666"));
            // Name and formatted amount sit marginXy above the bar, left-aligned at the origin.
            canvas.drawText(info.getConstName() + "  " + CommonUtils.dealMoney(info.getAmount()), dotX, rect.top - marginXy, xYAxisPaint);

        }

    }

    //此处注意返回值为End的x值 dotx是原点X的值,因为柱状图和偏移量的左右都是这里取的
    private int getBarHeight(BigDecimal signScale) {
        // Full bar length is the span of all xCount - 1 scale steps.
        int xLenth = (xCount - 1) * xScaleWidth;
        // 计算公式:     //长度占比 = signScale / maxData
        //长度 = 占比 * xLenth
        int result = signScale.divide(new BigDecimal(maxData),2,4).multiply(new BigDecimal(xLenth)).add((new BigDecimal(dotX))).setScale(0,4).intValue();
        // Zero or negative values clamp to the origin so no segment runs backwards.
        if (result > dotX) {
            return result;
        }
        return (int) dotX;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBarChart(canvas);
    }

}
