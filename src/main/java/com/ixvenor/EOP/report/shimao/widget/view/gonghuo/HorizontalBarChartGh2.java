/*
 * Draws one horizontal row per SupplyPlan entry and reports taps on a row to a listener. initData
 * copies the list, picks the axis maximum and resizes the view through initHeight. onDraw then
 * calls drawBarChart, which places each row at a fixed pitch of YscaleHeight + barChartWidth below
 * dotY and maps amounts to x pixels through getBarHeight. Each row stacks a normal bar and a delay
 * bar, prints their total, draws a thinner plan bar underneath and writes the item name above.
 * Touch handling reuses the same pitch and dotY to turn a tap's y position into a list index, so
 * layout and hit testing must change together.
 */
package com.ixvenor.EOP.report.shimao.widget.view.gonghuo;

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
import com.ixvenor.EOP.report.shimao.model.gonghuo.SupplyPlan;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorizontalBarChartGh2 extends View {

    private int chartViewHigth,chartViewWidth;

    private Paint xYAxisPaint,barChartPaint;

    private int axisColor = Color.parseColor("#444444");
    private int barChartColor[] = {getResources().getColor(R.color.color_4),getResources().getColor(R.color.color_1),getResources().getColor(R.color.color_2)};

    //坐标轴文字大小
    private float axisSize = 25;

    //内边隔
    private float padding = 20;

    //坐标与矩形图之间间隔
    private int marginXy = 10;

    //横坐标刻度
    private int xCount = 5;

    //纵坐标刻度
    private int YscaleHeight = 30;

    //矩形图的宽度
    private int barChartWidth = 20;

    /**
     * Origin of the chart area in pixels: bars start at x = dotX and row 0's band starts at y =
     * dotY; both are fixed in init from padding and marginXy.
     */
    private float dotX,dotY;
    /**
     * Pixel width of one of the xCount - 1 axis intervals; getBarHeight maps maxData onto (xCount
     * - 1) * xScaleWidth.
     */
    private int xScaleWidth;

    private List<SupplyPlan> listData = new ArrayList<>();
    /**
     * Value that maps to the full axis length; it stays zero until initData gets a non-empty list,
     * and with an empty list drawBarChart draws no rows and never divides by it.
     */
    private float maxData = 0f;


    public HorizontalBarChartGh2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before init so the paints, dotX and row pitch use the overridden
        // sizes; index values 0 to 3 are positions in the HorizontalBarChart styleable array, and
        // each dimension is truncated to whole pixels.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);
        final int N = typedArray.getIndexCount();
        for (int i = 0; i < N; i++) {
            int p_index = typedArray.getIndex(i);
            switch (p_index) {
                case 0:
                    axisSize = (int) typedArray.getDimension(p_index, axisSize);
                    break;
                case 1:
                    YscaleHeight = (int) typedArray.getDimension(p_index, YscaleHeight);
                    break;
                case 2:
                    barChartWidth = (int) typedArray.getDimension(p_index, barChartWidth);
                    break;
                case 3:
                    padding = (int) typedArray.getDimension(p_index, padding);
                    break;
            }

        }
        typedArray.recycle();
        init(context);
    }
    /**
     * Receives the list index of the tapped row together with this view.
     */
    public interface OnChartItemClickListener {
        public void onItemClick(int position, View v);
    }

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    private OnChartItemClickListener onChartItemClickListener;

    public HorizontalBarChartGh2(Context context) {
        this(context, null);
    }

    public HorizontalBarChartGh2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Position of the last ACTION_DOWN; the tap test and the row lookup both use it rather than
     * the release point.
     */
    private float mDownX, mDownY;
    private int touchSlop;
    /**
     * Y where row 0's hit band starts; init sets it to dotY.
     */
    private int clickStartH = 0;

    /**
     * Returns true for every event so the view keeps receiving the gesture through ACTION_UP. A
     * release within touchSlop of the press on both axes counts as a tap, and the press y is
     * divided by the row pitch: with dotY 10 and pitch 50, a press at y 75 gives (75 - 10) / 50 =
     * 1. Presses at or left of dotX are ignored.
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
                    float disX = event.getX() - mDownX;
                    float disY = event.getY() - mDownY;
                    if (Math.abs(disX) < touchSlop
                            && Math.abs(disY) < touchSlop) {
                        int hAcount = (int) ((mDownY - clickStartH) / (YscaleHeight + barChartWidth));
                        if (mDownX > dotX)
                            measureClickCell(hAcount, mDownY);
                    }
                    break;
            }
        return true;
    }

    /**
     * 根据用户点击的坐标计算子view在list里面在第几个
     */
    private void measureClickCell(int hAcount, float mDownY) {
        // The int cast in onTouchEvent truncates toward zero, so a press up to one pitch above
        // dotY also arrives here as 0; the top check below then rejects it.
        if (hAcount < 0 || hAcount > listData.size() - 1) {
            return;
        }
        // The band of row k runs from k * pitch + dotY to (k + 1) * pitch + dotY and ends at the
        // bottom edge of that row's main bars; for row 1 with pitch 50 and dotY 10 that is 60 to
        // 110.
        int top = (int) ((YscaleHeight + barChartWidth) * hAcount + dotY);
        int bottom = (int) ((hAcount + 1) * (YscaleHeight + barChartWidth) +
                dotY);
        if (mDownY >= top && mDownY <= bottom) {
            if (onChartItemClickListener != null)
                onChartItemClickListener.onItemClick(hAcount, HorizontalBarChartGh2.this);
        }
    }

    /**
     * 初始化控件
     *
     * @param context
     */
    private void init(Context context) {
        // The width comes from CommonUtils rather than from the parent, and it feeds both the
        // layout params and the axis scale.
        chartViewWidth = CommonUtils.getScreenWidth(context);
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);


        dotX = padding + marginXy ;
        dotY = marginXy;

        // Two-step scale: a first interval is the usable width divided by (xCount - 1) * 3 / 2,
        // which is 6 for xCount 5. That interval is then held back on the right so labels past the
        // last tick fit. With width 1080 and dotX 30: 1030 / 6 = 171, then (1080 - 30 - 20 - 171)
        // / 4 = 214.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / (((xCount - 1) * 3) / 2));
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clickStartH = (int) dotY;


    }

    /**
     * 加载数据
     *
     * @param list
     */
    public void initData(List<SupplyPlan> list) {
        listData.clear();
        listData.addAll(list);
        // Collections.max uses SupplyPlan's own ordering, and the chosen entry's getMaxAmt becomes
        // the axis maximum; a non-positive maximum is replaced by 10000 so the scale has a
        // non-zero divisor.
        if(QMUtil.isNotEmpty(listData)){
            SupplyPlan rpt = Collections.max(listData);
            maxData = rpt.getMaxAmt().floatValue();
            maxData = (maxData > 0) ? maxData : 10000f;
        }else{
            maxData = 0;
        }

        initHeight();
    }

    private void initHeight() {
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);
        //设置高度
        setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        // Redraws with the new data even when the size does not change.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int lastWidth = width;
        int lastHeight = chartViewHigth;

        // An exact size from the parent wins; otherwise the width falls back to chartViewWidth and
        // the height to the row-based total below.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            lastWidth = width;
        } else {
            lastWidth = (int) chartViewWidth;
        }

        // Each row counts the full barChartWidth, e.g. 3 rows give 3*50 + 20 + 10 = 180.
        // This overwrites the height set in initHeight.
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            lastHeight = height;
        } else {
            lastHeight = chartViewHigth;
        }

        setMeasuredDimension(lastWidth, lastHeight);
    }

    //绘制横坐标
    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < xCount; i++) {
            String xNum = CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal((xCount - 1)), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i))); // 横坐标数据
            canvas.drawText(xNum, xScaleWidth * i + dotX, dotY - marginXy, xYAxisPaint);
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                canvas.drawLine(dotX + xScaleWidth * i, dotY, dotX + (xScaleWidth * i), dotY -6, xYAxisPaint);
            }
        }
    }


    //绘制纵坐标
    private void drawOrdinate(Canvas canvas) {
        // Draws the vertical axis from dotY down to the bottom padding, then writes each item name
        // right-aligned just left of it, one per row.
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);

        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < listData.size(); i++) {
            SupplyPlan rs = listData.get(i);
            canvas.drawText(rs.getItemName(), dotX - marginXy, (float) (dotY + ((i + 0.8) * (YscaleHeight + barChartWidth/2))), xYAxisPaint);
        }
    }

    //绘制矩形图表
    private void drawBarChart(Canvas canvas) {
        Rect rect = new Rect();
        xYAxisPaint.setColor(Color.parseColor("#888888"));
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        // Row i's main bars span y from (i + 1) * pitch + dotY - barChartWidth to (i + 1) * pitch
        // + dotY; with pitch 50, dotY 10 and width 20, row 0 covers 40 to 60.
        for (int i = 0; i < listData.size(); i++) {
            SupplyPlan rs = listData.get(i);
            //top 位置 顶部位置
            rect.top = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY - barChartWidth) ;
            rect.bottom = (int) (((i + 1) * (YscaleHeight + barChartWidth)) + dotY);
            rect.left = (int) dotX;
            // getBarHeight returns an x coordinate that already includes dotX, not a length.
            rect.right = getBarHeight(rs.getNormalAmt());

            //绘制正常矩形
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rect,barChartPaint);
            //绘制延期矩形
            rect.left = rect.right ;
            // The delay bar starts where the normal bar ends, so its length is getBarHeight(delay)
            // minus the dotX offset that value includes.
            rect.right = (int) (rect.right + (getBarHeight(rs.getDelayAmt()) - dotX));
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(rect,barChartPaint);
            // 绘制正常与延期总计数量
            canvas.drawText(CommonUtils.dealMoney( rs.getNormalAmt().add(rs.getDelayAmt())), rect.right + marginXy , rect.bottom - 2, xYAxisPaint);
            //绘制计划矩形
            rect.left = (int) dotX;
            // The plan bar starts 2 px below the main bars and ends half a bar width below their
            // bottom, e.g. 62 to 70 for row 0; on the last row it stays inside the view while
            // padding is at least barChartWidth / 2.
            rect.right =  getBarHeight(rs.getModifyPlanAmt());
            rect.top = rect.bottom + 2;
            rect.bottom =rect.bottom + barChartWidth/2;
            barChartPaint.setColor(barChartColor[2]);
            canvas.drawRect(rect,barChartPaint);

            // The item name is drawn left-aligned at dotX, marginXy / 2 above the row's main bars.
            xYAxisPaint.setColor(Color.parseColor("#666666"));
            canvas.drawText(rs.getItemName(), dotX, (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY - barChartWidth) - marginXy/2, xYAxisPaint);

        }
    }


    /**
     * Maps an amount to the x pixel where its bar ends. The ratio to maxData is rounded to two
     * decimals, scaled to the axis length and offset by dotX. With xScaleWidth 214 and dotX 30, an
     * amount of 250 against 1000 gives 0.25 * 856 = 214, returned as 244; results of zero or below
     * return dotX.
     */
    private int getBarHeight(BigDecimal signScale) {
        int xLenth = (xCount - 1) * xScaleWidth;

        int result = signScale.divide(new BigDecimal(maxData),2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        return (int) ((result>0)?result+dotX:dotX);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制矩形表格
        drawBarChart(canvas);
    }
}
