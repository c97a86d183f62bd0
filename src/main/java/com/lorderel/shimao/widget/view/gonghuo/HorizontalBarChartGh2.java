/*
 * Draws a horizontal bar chart of SupplyPlan rows and reports taps on a row. initData copies the
 * rows, takes the scale maximum from the largest row and resizes the view through initHeight.
 * onMeasure derives the same height from the row count, and onDraw paints each row's stacked bars,
 * total and name. Drawing and tap handling (onTouchEvent, then measureClickCell) share one
 * geometry: row i spans YscaleHeight + barChartWidth pixels starting below dotY. Bar lengths are
 * scaled against maxData over the tick span that init computes once from the screen width.
 */
package com.lorderel.shimao.widget.view.gonghuo;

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
import com.lorderel.shimao.model.gonghuo.SupplyPlan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorizontalBarChartGh2 extends View {
    private int axisColor = Color.parseColor("#444444");//柱状图的转轴颜色

    private int[] barChartColor = {getResources().getColor(R.color.color_4),
            getResources().getColor(R.color.color_1),
            getResources().getColor(R.color.color_2)};//三个柱状图颜色

    private Paint xYAxisPaint, barChartPaint;


    private float axisSize = 25;//文字尺寸
    private float padding = 20;//留白区域
    /**
     * Set in init to padding + marginXy (30 px with defaults); dotY becomes marginXy (10 px).
     * Every drawn shape and hit test is offset from these two.
     */
    private float dotX;//x轴坐标开始位置
    private float dotY;//y轴坐标开始位置
    private int marginXy = 10;//x与SCaleX的的margin
    private int xCount = 5;//X轴刻度的个数
    /**
     * Computed once in init; the xCount - 1 gaps together form the full bar length used by
     * getBarHeight.
     */
    private int xScaleWidth; //每两个x轴刻度的距离
    private int YscaleHeight = 30;//y轴刻度的距离
    private int barChartWidth = 20;//柱状图的宽度
    private int chartViewWidth; //自定义view的宽度
    private int chartViewHigth; //自定义的view高度

    private List<SupplyPlan> listData = new ArrayList<>();//封装的实体类对象
    /**
     * Stays 0 only for an empty list. getBarHeight divides by it, but it is reached only from the
     * per-row loop, so an empty list never hits that division.
     */
    private float maxData = 0; //最大值
    private int clickStartH = 0;//点击的开始点击事件

    private float mDownX;
    private float mDownY;
    private int touchSlop;  //点击时的最小距离
    private OnChartItemClickListener onChartItemClickListener; //条目点击事件


    /**
     * 设置一个点击的监听
     */
    public interface OnChartItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * 点击时的处理
     *
     * @param onChartItemClickListener
     */
    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }


    public HorizontalBarChartGh2(Context context) {
        this(context, null);
    }

    public HorizontalBarChartGh2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalBarChartGh2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before init so that the paint text size and dotX pick up a custom
        // text size and padding; each dimension is truncated to whole pixels.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);
        int num = typedArray.getIndexCount();
        for (int i = 0; i < num; i++) {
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


    /**
     * 在view的测量中 根据数据长度计算高度
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec); //参照控件MeasureSpec.EXACTLY精确 MeasureSpec.AT_MOST最大支持 MeasureSpec.UNSPECIFIED未指定

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMpde = MeasureSpec.getMode(heightMeasureSpec);

        int width;
        // Any mode other than EXACTLY takes the screen width stored by init.
        if (widthMode == MeasureSpec.EXACTLY) { //精确
            width = widthSize;
        } else {
            width = chartViewWidth;
        }


        // Height grows with the row count. With defaults and 5 rows: 5 * (30 + 20) + 20 + 10 =
        // 280 px.
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);//view的高度根据传进来的数据长度来变化
        int height;
        if (heightMpde == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = chartViewHigth;
        }
        setMeasuredDimension(width, height);
    }


    /**
     * 点击事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the gesture coming to this view, so ACTION_UP
        // arrives after ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                float disX = upX - mDownX;
                float disY = upY - mDownY;
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {//防止滑动时触发点击事件
                    // The int cast truncates toward zero: a press at y = 5 gives (5 - 10) / 50 =
                    // -0.1, which becomes row 0. measureClickCell rejects it because row 0 starts
                    // at y = 10.
                    int hAcount = (int) ((mDownY - clickStartH) / (YscaleHeight + barChartWidth));// 判断点在条目上的哪一行
                    if (mDownX > dotX) { //防止点击左边面板区域
                        // The press-down point, not the release point, decides the row.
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
     * 处理点击事件的触发
     */
    private void measureClickCell(int hAcount, float mDownY) {
        // Indexes past the last row come from taps in the bottom padding.
        if (hAcount < 0 || hAcount > listData.size() - 1) {
            return;
        }
        // Row 1 with defaults spans 50 * 1 + 10 = 60 to 50 * 2 + 10 = 110.
        int top = (int) ((YscaleHeight + barChartWidth) * hAcount + dotY);
        int bottom = (int) ((hAcount + 1) * (YscaleHeight + barChartWidth) + dotY);
        if (mDownY >= top && mDownY <= bottom) {//判断点击位置在view的范围内
            if (onChartItemClickListener != null) {
                onChartItemClickListener.onItemClick(hAcount, this);//触发监听事件
            }
        }
    }


    /**
     * 初始化相关数据
     */
    private void init(Context context) {
        chartViewWidth = CommonUtils.getScreenWidth(context);
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);

        dotX = padding + marginXy;
        dotY = marginXy;

        // 先按可用宽度估算一个刻度宽度，再扣除一个刻度的空白后平分给各刻度
        xScaleWidth = (int) (((chartViewWidth - dotX - padding) / ((xCount - 1) * 3 / 2)));
        xScaleWidth = (int) (((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1)));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();  //获得最小距离
        // Row hit testing starts at the axis line.
        clickStartH = (int) dotY;

    }


    /**
     * 数据填充
     *
     * @param list
     */
    public void initData(List<SupplyPlan> list) {
        // The view keeps its own list, so later changes to the caller's list do not change the
        // chart until initData is called again.
        listData.clear();
        this.listData.addAll(list);
        if (QMUtil.isNotEmpty(listData)) {
            // Picks the row that is largest by SupplyPlan's natural ordering and uses that row's
            // getMaxAmt as the right end of the scale.
            SupplyPlan supplyPlan = Collections.max(listData);
            maxData = supplyPlan.getMaxAmt().floatValue();
            maxData = maxData > 0 ? maxData : 10000;// 最大值不大于0时默认为10000
        } else {
            maxData = 0f;
        }
        initHeight();
    }


    /**
     * 根据list的长度设置view的高度
     */
    private void initHeight() {
        chartViewHigth = (int) (listData.size() * (YscaleHeight + barChartWidth) + padding + dotY);
        // Replaces any layout params with LinearLayout ones of screen width and row-based height,
        // which also requests a new layout; invalidate then repaints.
        this.setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }


    /**
     * x轴
     *
     * @param canvas
     */
    private void drawAbscissa(Canvas canvas) {
        this.xYAxisPaint.setStrokeWidth(1);
        this.xYAxisPaint.setColor(axisColor);
        canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < xCount; i++) {
            // Tick i shows maxData / 4 rounded to 2 decimals, times i; with maxData 10000 the
            // labels are 0, 2500, 5000, 7500 and 10000, formatted by dealMoney.
            String xNum = CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal((xCount - 1)), 2, RoundingMode.HALF_UP).multiply(new BigDecimal(i)));
            canvas.drawText(xNum, (i) * xScaleWidth + dotX, dotY - marginXy, xYAxisPaint);
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                // Ticks 1 to 4 get a 6 px mark rising from the axis; tick 0 sits where the
                // vertical axis starts.
                canvas.drawLine((i) * xScaleWidth + dotX, dotY, (i) * xScaleWidth + dotX, dotY - 6, xYAxisPaint);
            }
        }
    }


    /**
     * y轴
     */
    private void drawOrdinate(Canvas canvas) {
        this.xYAxisPaint.setColor(axisColor);
        this.xYAxisPaint.setStrokeWidth(1);
        // Right alignment makes each name end marginXy pixels left of the vertical axis.
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < listData.size(); i++) {
            SupplyPlan supplyPlan = listData.get(i);
            canvas.drawText(supplyPlan.getItemName(), dotX - marginXy, (float) ((i + 0.8) * (YscaleHeight + barChartWidth / 2) + dotY), xYAxisPaint);
        }

    }


    /**
     * 绘制柱状图
     *
     * @param canvas
     */
    private void drawBarChart(Canvas canvas) {
        // One Rect is reused for all three bars of every row, so each field is reset before each
        // draw.
        Rect normalRect = new Rect();

        xYAxisPaint.setColor(Color.parseColor("#888888"));
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);


        for (int i = 0; i < listData.size(); i++) {
            SupplyPlan supplyPlan = listData.get(i);
            // The main bar fills the bottom barChartWidth pixels of the row; for row 0 with
            // defaults it spans y 40 to 60.
            normalRect.top = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY - barChartWidth);
            normalRect.bottom = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY);
            normalRect.left = (int) dotX;
            normalRect.right = getBarHeight(supplyPlan.getNormalAmt());
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(normalRect, barChartPaint);

            normalRect.left = normalRect.right;
            // getBarHeight returns an absolute x, so subtracting dotX leaves only the delay
            // length, which is stacked onto the normal bar; a delay of zero or less adds nothing.
            normalRect.right += getBarHeight(supplyPlan.getDelayAmt()) - dotX;
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(normalRect, barChartPaint);
            // The normal + delay total is drawn marginXy to the right of the stacked bar, with its
            // baseline 2 px above the bar bottom.
            canvas.drawText(CommonUtils.dealMoney(supplyPlan.getNormalAmt().add(supplyPlan.getDelayAmt())), normalRect.right + marginXy, normalRect.bottom - 2, xYAxisPaint);

            normalRect.left = (int) dotX;
            normalRect.right = getBarHeight(supplyPlan.getModifyPlanAmt());
            normalRect.top = normalRect.bottom + 2;
            // The plan bar sits just under the main bar: for row 0 it spans y 62 to 70, inside the
            // gap that tops row 1.
            normalRect.bottom += barChartWidth / 2;
            barChartPaint.setColor(barChartColor[2]);
            canvas.drawRect(normalRect, barChartPaint);

            xYAxisPaint.setColor(Color.parseColor("#666666"));
            // The name is left-aligned at the axis with its baseline 5 px above the main bar top
            // (y 35 for row 0).
            canvas.drawText(supplyPlan.getItemName(), dotX, (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY - barChartWidth) - marginXy / 2, xYAxisPaint);

        }
    }

    /**
     * 获取柱状图的长度  参照x轴刻度的总长度
     *
     * @param iNum
     * @return
     */
    private int getBarHeight(BigDecimal iNum) {
        int xLength = (xCount - 1) * xScaleWidth;
        // The ratio is rounded to 2 decimals before scaling, so lengths move in 1% steps: 2500 of
        // 10000 gives 0.25 * 856 = 214 px.
        int barHigth = iNum.divide(new BigDecimal(maxData), 2, RoundingMode.HALF_UP).multiply(new BigDecimal(xLength)).setScale(0, RoundingMode.HALF_UP).intValue();
        // The result is the bar's right edge in view coordinates, not its length: 214 becomes 244.
        // A zero or negative amount collapses to the axis at dotX.
        barHigth = barHigth > 0 ? (int) (barHigth + dotX) : (int) dotX;
        return barHigth;

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBarChart(canvas);

    }
}
