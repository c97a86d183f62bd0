/*
 * Draws horizontal stacked bars, one row per SubsUnSign item, each row made of five colored
 * segments from getAgingA through getAgingE, with a ">>name amount" caption in the gap above it.
 * initData stores the list, takes a scale maximum from the item ranked highest by its own ordering
 * (100 when empty or not positive), and initHeight sizes the view to the row count and
 * invalidates. onDraw paints only the bars and captions. A tap that moves less than the touch slop
 * is mapped from its y position to a row index and passed to the registered listener.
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
import com.lorderel.shimao.model.zhiyeguwen.SubsUnSign;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description: 横向堆叠柱状图
 **/

public class HorizontalBarChartConsultant_SubsUnSign extends View {
    private Paint xYAxisPaint;
    private Paint barChartPaint;
    /**
     * One color per stacked segment, in order A to E.
     */
    private int barChartColor[] = {getResources().getColor(R.color.color_2), getResources().getColor(R.color.color_4),
            getResources().getColor(R.color.color_1), getResources().getColor(R.color.color_3), getResources().getColor(R.color.color_6)};//柱状图颜色
    private int axisColor = Color.parseColor("#444444");//坐标颜色
    private float axisSize = 25;//坐标文字大小px
    private float padding = 20;//四周的padding,单位都是px
    private int marginXy = 10;//xy轴的互相的边距，这样看起来不会很近,单位px
    /**
     * Five tick positions give four intervals along x.
     */
    private int xCount = 5;//x轴缩放单位个数
    /**
     * Used as the gap above each bar, so the row pitch is YscaleHeight + barChartWidth, which is
     * 50 px with the defaults.
     */
    private int YscaleHeight = 30;//y纵向缩放单位高度30px
    private int barChartWidth = 20;//柱状图宽度

    /**
     * Set once in init: dotX = padding + marginXy and dotY = marginXy.
     */
    private float dotX, dotY;//原点坐标
    private int xScaleWidth;//刻度宽度

    private int chartViewWidth;//包裹此图表的view的宽度
    private int chartViewHigth;//包裹此图表的view的高度

    private List<SubsUnSign> listData = new ArrayList<>();
    private float maxData = 0f;

    /**
     * 用于触发点击事件
     */
    private float mDownX;
    private float mDownY;
    private int touchSlop;
    /**
     * Equal to dotY after init; this is the y where row 0 starts for tap mapping.
     */
    private int clickStartH = 0;//点击事件的原点高度

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    private OnChartItemClickListener onChartItemClickListener;

    /**
     * 以下都系套路
     *
     * @param context
     */
    public HorizontalBarChartConsultant_SubsUnSign(Context context) {
        this(context, null);
    }

    /**
     * 初始化，读取我们自定义的属性,剩下的交给父类进行处理
     *
     * @param context
     * @param attrs
     */
    public HorizontalBarChartConsultant_SubsUnSign(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 进行属性读取，然后初始化画笔
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public HorizontalBarChartConsultant_SubsUnSign(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the same styleable as the vertical chart, except that stroke width is not read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.HorizontalBarChart_barChartTextSize) {
                axisSize = (int) typedArray.getDimension(attr, axisSize);
            } else if (attr == R.styleable.HorizontalBarChart_barChartYscaleHeight) {
                YscaleHeight = (int) typedArray.getDimension(attr, YscaleHeight);
            } else if (attr == R.styleable.HorizontalBarChart_barChartWidth) {
                barChartWidth = (int) typedArray.getDimension(attr, barChartWidth);
            } else if (attr == R.styleable.HorizontalBarChart_barChartPandding) {
                padding = (int) typedArray.getDimension(attr, padding);
            }
        }
        typedArray.recycle();
        init(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps this view receiving the rest of the gesture, so
        // ACTION_UP arrives after ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upDownX = event.getX() - mDownX;
                float upDownY = event.getY() - mDownY;
                // Counts as a click only if the finger moved less than touchSlop on both axes.
                if (Math.abs(upDownX) < touchSlop && Math.abs(upDownY) < touchSlop) {
                    //单击事件
                    int hAcount = (int) ((mDownY - clickStartH) / (YscaleHeight + barChartWidth));
                    // Taps left of the bar origin are ignored.
                    if (mDownX > dotX) {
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
     * 判断点击的是第几行
     *
     * @param hAcount
     * @param mDownY
     */
    private void measureClickCell(int hAcount, float mDownY) {
        // Indexes outside the list are dropped.
        if (hAcount < 0 || hAcount > listData.size() - 1) return;
        // The row's vertical band, held in variables named fromX/toX; a tap above dotY that
        // truncated to row 0 fails this check, so no click is reported for it.
        int fromX = (int) (dotY + (YscaleHeight + barChartWidth) * hAcount);//cell上边界
        int toX = (int) (dotY + (YscaleHeight + barChartWidth) * (hAcount + 1));//cell下边界
        if (mDownY >= fromX && mDownY <= toX) {
            if (onChartItemClickListener != null) {
                // Reports the row index into the list given to initData.
                onChartItemClickListener.onItemClick(hAcount, this);
            }
        }
    }

    /**
     * 初始化参数，设置画笔粗细等
     */
    private void init(Context context) {
        //X Y轴画笔初始化
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);//画笔初始化
        //柱状图画笔初始化
        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);
        /*
         * 由于我们采用自定义控件，因此有可能会遇到一些wrap_content,或者fill_parent等尺寸标记，
         * 当我们遇到wrap_content时，将其指定为这里计算的值，而fill_parent则发生在父容器定义了明确的值，自定义组件需要去测量自己的大小时，
         * 只需指定尺寸为父容器的值即可，
         * 具体步骤参照后面的onMesure方法。
         */
        chartViewWidth = CommonUtils.getScreenWidth(context);
        dotX = padding + marginXy;
        dotY = marginXy;

        // The first pass computes half an interval, 1030/8 = 128 for a 1080 px screen, which is
        // then reserved at the right for the last label.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 2));//先算出半个刻度宽度，给横坐标留出余量
        // For example, (1030 - 128) / 4 = 225, giving an axis length of 900 px.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Row tap mapping starts at the top axis line.
        clickStartH = (int) dotY;
    }

    /**
     * 初始化数据，并刷新布局，强制进行重绘
     *
     * @param list
     */
    public void initData(List<SubsUnSign> list) {
        // Each call replaces the earlier rows.
        this.listData.clear();
        this.listData.addAll(list);
        if (QMUtil.isNotEmpty(listData)) {
            // Uses SubsUnSign's natural ordering to pick the item, then takes its amount as the
            // scale maximum; a non-positive result falls back to 100 so the divisions cannot hit
            // zero.
            maxData = Collections.max(listData).getAmount().floatValue();
            maxData = maxData > 0 ? maxData : 100f;
        } else {
            maxData = 100f;
        }
        initHeight();
    }

    /**
     * 获取布局控件的宽高,重点坐标计算处理
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width, height;
        if (widthMode == MeasureSpec.EXACTLY) {//具体值或者match_parent
            width = widthSize;
        } else {//如果是wrap_content
            width = chartViewWidth;//由于占满布局，则可以用这宽度
        }
        // Rows × pitch + bottom padding + top offset; for example, 3 rows give 150 + 20 + 10 = 180
        // px. This must match initHeight.
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);

        if (heightMode == MeasureSpec.EXACTLY) {
            //指定了具体值时，使用指定的值
            height = heightSize;
        } else {
            height = chartViewHigth;
        }
        setMeasuredDimension(width, height);
    }

    private void initHeight() {
        // Same formula as onMeasure, so the layout params and the measured height agree.
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);
        // Replaces any layout params with screen width × row height; this assumes a LinearLayout
        // parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth);
        setLayoutParams(layoutParams);
        invalidate();
    }

    /**
     * 画X
     *
     * @param canvas
     */
    private void drawAbscissa(Canvas canvas) {
        //x轴
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        // The x axis is drawn along the top edge at dotY.
        canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);

        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < xCount; i++) {
            // Tick value = maxData/4 × i rounded to a whole number; for example, 100 gives 0, 25,
            // 50, 75, 100.
            int xNum = new BigDecimal(maxData).divide(new BigDecimal(xCount - 1), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            canvas.drawText(xNum + "%", dotX + i * xScaleWidth, dotY - marginXy, xYAxisPaint);
            // No tick mark is drawn at the origin; the others are 6 px marks rising above the
            // axis.
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                canvas.drawLine(dotX + i * xScaleWidth, dotY, dotX + i * xScaleWidth, dotY - 6, xYAxisPaint);
            }
        }
    }

    /**
     * 画Y(自定义样式)
     *
     * @param canvas
     */
    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        //y轴
        xYAxisPaint.setStrokeWidth(1);
        // The y axis runs from the top axis down to padding above the bottom.
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);

        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < listData.size(); i++) {
            SubsUnSign item = listData.get(i);
            String name = item.getConstName();
            // Names are right-aligned, marginXy to the left of the axis.
            canvas.drawText(name, dotX - marginXy, dotY + (i + 1) * YscaleHeight, xYAxisPaint);
        }
    }

    /**
     * 画图表
     *
     * @param canvas
     */
    private void drawBarChart(Canvas canvas) {
        // One Rect is reused for every segment of every row.
        Rect rect = new Rect();

        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            SubsUnSign item = listData.get(i);
            // The bar occupies the bottom barChartWidth of row i; for example, i=0 gives top 40
            // and bottom 60, leaving the YscaleHeight gap above it for the caption.
            rect.top = (int) (dotY + (YscaleHeight + barChartWidth) * (i + 1) - barChartWidth);
            rect.bottom = (int) (dotY + (YscaleHeight + barChartWidth) * (i + 1));

            rect.left = (int) dotX;
            // The first segment runs from the origin to the scaled A value.
            rect.right = getBarHeight(item.getAgingA());
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rect, barChartPaint);

            rect.left = rect.right;
            // Each later segment starts where the previous one ended and adds its own scaled
            // length (getBarHeight minus dotX); for example, A=20 and B=30 of 100 on a 900 px axis
            // end at 210 and then 480.
            rect.right = (int) (rect.right + (getBarHeight(item.getAgingB()) - dotX));
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(rect, barChartPaint);

            rect.left = rect.right;
            rect.right = (int) (rect.right + (getBarHeight(item.getAgingC()) - dotX));
            barChartPaint.setColor(barChartColor[2]);
            canvas.drawRect(rect, barChartPaint);

            rect.left = rect.right;
            rect.right = (int) (rect.right + (getBarHeight(item.getAgingD()) - dotX));
            barChartPaint.setColor(barChartColor[3]);
            canvas.drawRect(rect, barChartPaint);

            rect.left = rect.right;
            rect.right = (int) (rect.right + (getBarHeight(item.getAgingE()) - dotX));
            barChartPaint.setColor(barChartColor[4]);
            canvas.drawRect(rect, barChartPaint);

            //柱状图上方的名称和数值
            xYAxisPaint.setColor(Color.parseColor("#666666"));
            // The caption sits marginXy above the bar, inside the row's gap.
            canvas.drawText(">>" + item.getConstName() + "  " + CommonUtils.dealMoney(item.getAmount()), dotX, rect.top - marginXy, xYAxisPaint);
        }

    }

    /**
     * Returns an x coordinate rather than a height: value/maxData rounded to 0.01, times the axis
     * length, plus dotX; for example, 20/100 gives 0.20*900 + 30 = 210.
     */
    private int getBarHeight(BigDecimal signScale) {
        int xLenth = (xCount - 1) * xScaleWidth;
        int barHeight = signScale.divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(xLenth))
                .add(new BigDecimal(dotX))
                .setScale(0, BigDecimal.ROUND_HALF_UP)
                .intValue();
        // Zero or negative values clamp to dotX, giving a zero-width segment.
        return barHeight > dotX ? barHeight : (int) dotX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the bars and captions are painted; the axis helpers are not called.
        drawBarChart(canvas);
    }

    /**
     * Receives the tapped row's index in the data list and this view.
     */
    public interface OnChartItemClickListener {
        void onItemClick(int position, View v);
    }
}
