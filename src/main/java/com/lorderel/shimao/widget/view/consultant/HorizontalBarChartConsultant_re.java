/*
 * Draws a horizontal stacked bar chart with one row per ReceivableInfo. Each row has four colored
 * segments, from the values getAgingA through getAgingD, scaled against a maximum taken from the
 * list's amounts. initData copies the list, fixes that maximum and resizes the view through layout
 * params, which triggers a redraw. A tap that moves less than the touch slop is mapped to a row
 * index, and that index is reported to the registered listener.
 */
package com.lorderel.shimao.widget.view.consultant;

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
import com.lorderel.shimao.model.zhiyeguwen.ReceivableInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorizontalBarChartConsultant_re extends View {

    private int axisColor = Color.parseColor("#444444");// 坐标线颜色
    /**
     * Segment colors by index: A uses color_2, B uses color_4, C uses color_1 and D uses color_3.
     */
    private int[] barChartColor = new int[]{getResources().getColor(R.color.color_2), getResources().getColor(R.color.color_4)
            , getResources().getColor(R.color.color_1), getResources().getColor(R.color.color_3)}; // 柱状条的颜色
    private float axisSize = 25;// 坐标文字大小 单位：像素
    private float padding = 20;// 控件边距 单位：像素

    private int marginXy = 10;// 坐标线与坐标刻度的间距 单位：像素
    private int xCount = 5;// X坐标的刻度数
    /**
     * Gap above each bar in pixels; one row's pitch is YscaleHeight + barChartWidth, and both
     * touch mapping and drawing use that pitch.
     */
    private int YscaleHeight = 30;
    private int barChartWidth = 20;//柱状条的宽度

    private Paint barChartPaint; //柱状条画笔;
    private Paint xYAxisPaint;//坐标画笔;

    private List<ReceivableInfo> listData = new ArrayList<>();

    private float dotX;  //原点x轴坐标
    private float dotY;	 //原点y轴坐标

    private int xScaleWidth;//x坐标刻度间隔，像素

    private float maxData = 0;//存放data中的最大数据

    private int chartViewHigth;//控件高度
    private int chartViewWidth;//控件宽度

    private float mDownX;

    private float mDownY;

    private int touchSlop;

    private OnChartItemClickListener onChartItemClickListener;

    /**
     * Y coordinate where row 0 starts for hit testing; init sets it to dotY.
     */
    private int clickStartH = 0;

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public HorizontalBarChartConsultant_re(Context context) {
        this(context, null);
    }

    public HorizontalBarChartConsultant_re(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalBarChartConsultant_re(Context context, AttributeSet attrs,
                                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获得我们所定义的自定义样式属性
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.HorizontalBarChart, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.HorizontalBarChart_barChartTextSize) {
                // Styled values replace the defaults; the int cast drops fractional pixels.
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

        init(context);
    }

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
                float upX = event.getX();
                float upY = event.getY();
                float disX = upX - mDownX;
                float disY = upY - mDownY;

                // Treated as a tap only if both the horizontal and vertical movement stay under
                // the slop; drags fall through without effect.
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
                    // 点击位置所在的行
                    float hAcount = ((float) (mDownY - clickStartH)) / ((float) (YscaleHeight + barChartWidth));

                    // Taps at or left of the plot origin are ignored.
                    if (mDownX > dotX) {
                        measureClickCell((int) hAcount, mDownY);
                    }
                }
                break;
        }
        // Returning true for every action keeps the gesture stream, so ACTION_UP arrives after
        // ACTION_DOWN.
        return true;
    }

    private void measureClickCell(int hAcount, float clickY) {
        // Rejects rows past the end of the data, so an empty list never fires the listener.
        if (hAcount < 0 || hAcount > listData.size() - 1) {
            return;
        }

        // Recomputes the row's vertical span with the same pitch and origin used to derive the
        // index.
        int top = (int) (hAcount * (YscaleHeight + barChartWidth) + dotY);
        int bottom = (int) (top + (YscaleHeight + barChartWidth));

        if (clickY >= top && clickY <= bottom) {
            if (onChartItemClickListener != null) {
                onChartItemClickListener.onItemClick(hAcount, this);
            }
        }
    }

    /**
     * 初始化画笔
     */
    private void init(Context context) {

        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);

        // Horizontal layout is fixed to the screen width here, not to the measured width, so all x
        // positions assume a full-width view.
        chartViewWidth = CommonUtils.getScreenWidth(context);//直接设定成屏幕宽度
        dotX = padding + marginXy;
        dotY = marginXy;

        //x轴刻度的间隔
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 2));
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        clickStartH = (int) dotY;
    }

    /**
     * 传入数据，添加到listData中
     */
    public void initData(List<ReceivableInfo> listData) {
        // Copies into the view's own list, so later edits to the caller's list do not change the
        // chart; the argument must not be null.
        this.listData.clear();
        this.listData.addAll(listData);

        if (QMUtil.isNotEmpty(this.listData)) {
            //找出data中的最大数据并保存，以确定x轴刻度的大小
            ReceivableInfo maxRs = Collections.max(this.listData);
            maxData = maxRs.getAmount().floatValue();
            // The fallback of 100 keeps maxData positive, because getBarHeight divides by it.
            maxData = maxData > 0 ? maxData : 100;
        } else {
            maxData = 100;
        }
        initHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);

        int selfMeasuredWidth = widthMode == MeasureSpec.EXACTLY ? selfWidth
                : chartViewWidth;

        // Content height is rows × pitch + padding + dotY; for example, 3 rows give 3 × 50 + 20 +
        // 10 = 180.
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);

        int selfMeasureHeight = heightMode == MeasureSpec.EXACTLY ? selfHeight
                : chartViewHigth;

        setMeasuredDimension(selfMeasuredWidth, selfMeasureHeight);
    }

    /**
     * 重新计算view和view内部的控件的大小
     */
    private void initHeight() {

        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);

        // Forces the computed size through LinearLayout params, so a new data set changes the
        // view's height without waiting on onMeasure defaults.
        android.widget.LinearLayout.LayoutParams p = new android.widget.LinearLayout.LayoutParams(chartViewWidth, chartViewHigth);
        setLayoutParams(p);
        invalidate();
    }

    /**
     * @WORD 绘制X轴方向刻度
     */
    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);// 绘制x轴坐标线
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < xCount; i++) {
            // Label i is maxData / 4, rounded to 2 decimals, times i, rounded to an integer. With
            // maxData 200 the labels read 0, 50, 100, 150 and 200, each with % appended.
            int xNum = new BigDecimal(maxData).divide(new BigDecimal(xCount - 1), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText(xNum + "%", xScaleWidth * i + dotX, dotY - marginXy, xYAxisPaint);
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                // Draws 6 px ticks above the axis for every label except the origin.
                canvas.drawLine(xScaleWidth * i + dotX, dotY, xScaleWidth * i + dotX, dotY - 6, xYAxisPaint);
            }
        }
    }

    /**
     * @WORD 绘制Y轴方向刻度
     */
    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);

        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < listData.size(); i++) {// 此处值输出Y刻度
            ReceivableInfo rs = listData.get(i);
            String yScale = rs.getConstName();
            // Row labels are right-aligned just left of the axis, with their baseline at each
            // multiple of YscaleHeight below dotY.
            canvas.drawText(yScale, dotX - marginXy, (i + 1) * YscaleHeight + dotY, xYAxisPaint);
        }
    }

    /**
     * 绘制柱状图
     */
    private void drawBarChart(Canvas canvas) {

        Rect rect = new Rect();
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);

        for (int i = 0; i < listData.size(); i++) {
            ReceivableInfo rs = listData.get(i);

            // The bar occupies the bottom barChartWidth pixels of its row. For row 0 with pitch
            // 50, dotY 10 and width 20, the bar runs from y 40 to y 60.
            int top = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY - barChartWidth);
            int bottom = (int) (top + barChartWidth);
            rect.top = top;
            rect.bottom = bottom;

            rect.left = (int) dotX;
            // getBarHeight returns an absolute x coordinate, so the first segment's right edge is
            // used as is.
            rect.right = getBarHeight(rs.getAgingA());
            barChartPaint.setColor(barChartColor[0]);

            canvas.drawRect(rect, barChartPaint);

            rect.left = rect.right;
            // Later segments subtract dotX to turn getBarHeight's absolute x back into a length,
            // then stack it after the previous segment; a value at or below zero adds nothing.
            rect.right = (int) (rect.right + (getBarHeight(rs.getAgingB()) - dotX));
            barChartPaint.setColor(barChartColor[1]);

            canvas.drawRect(rect, barChartPaint);

            rect.left = rect.right;
            rect.right = (int) (rect.right + (getBarHeight(rs.getAgingC()) - dotX));
            barChartPaint.setColor(barChartColor[2]);

            canvas.drawRect(rect, barChartPaint);

            rect.left = rect.right;
            rect.right = (int) (rect.right + (getBarHeight(rs.getAgingD()) - dotX));
            barChartPaint.setColor(barChartColor[3]);

            canvas.drawRect(rect, barChartPaint);

            xYAxisPaint.setColor(Color.parseColor("#666666"));
            // The name and formatted amount are drawn above the bar, marginXy pixels over its top
            // edge.
            canvas.drawText(rs.getConstName() + "  " + CommonUtils.dealMoney(rs.getAmount()), dotX, rect.top - marginXy, xYAxisPaint);
        }
    }

    /**
     * 转化data，计算每个柱状条的长度
     */
    private int getBarHeight(BigDecimal data) {
        // Ratio to maxData, rounded to 2 decimals, times the full axis span (4 × xScaleWidth),
        // offset by dotX. For example, 50 out of 200 with a span of 900 gives 0.25 × 900 + 30 =
        // 255. Because of the rounding, lengths move in steps of one hundredth of the span. The
        // value passed in must not be null.
        int height = data.divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal((xCount - 1) * xScaleWidth)).add(new BigDecimal(dotX)).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();
        // Clamps at the origin, so zero or negative values give a zero-width segment instead of
        // extending left.
        if (height > dotX) {
            return height;
        } else {
            return (int) dotX;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the bars and their labels are painted; the axis routines are not called here.
        drawBarChart(canvas);    //绘制柱状图
    }

    /**
     * Receives the tapped row's index into the data passed to initData, together with this chart
     * view.
     */
    public interface OnChartItemClickListener {
        void onItemClick(int position, View parenView);
    }
}
