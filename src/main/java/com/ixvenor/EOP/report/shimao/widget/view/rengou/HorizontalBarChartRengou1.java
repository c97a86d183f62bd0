/*
 * Draws a horizontal bar chart with one row per SubscribeSum item: names sit left of a vertical
 * axis, scale labels sit above a horizontal axis at the top, and each row gets a bar plus its
 * formatted amount. The constructor reads four dimensions from styled attributes, then init
 * derives the origin, the tick spacing and the tap band from them, so those attributes fix the
 * whole geometry. initData loads the rows, derives the scale maximum and the view height, and
 * requests a redraw, after which onDraw paints the scale, the names and the bars. Taps that stay
 * within touch slop are mapped back to a row index and reported through OnChartItemClickListener
 * with that row's name.
 */
package com.ixvenor.EOP.report.shimao.widget.view.rengou;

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
import com.ixvenor.EOP.report.shimao.model.rengou.SubscribeSum;
import com.ixvenor.EOP.report.shimao.model.rengou.SubscribeSumAmtCpt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/***
 * 横向柱状图
 */
public class HorizontalBarChartRengou1 extends View {

    /**
     * Shared by the scale, name and value-label drawing; each draw step sets the colour and text
     * alignment it needs before drawing, so state left by one step does not carry into the next.
     */
    private Paint xYAxisPaint;
    private Paint barChartPaint;
    // 坐标轴颜色
    private int axisColor = Color.parseColor("#444444");
    // 柱状图的颜色
    private int barChartColor =getResources().getColor(R.color.color_4);
    /**
     * Origin of the axes in view pixels: x is the left edge of every bar, and y is the line of the
     * top axis, with the rows laid out below it.
     */
    private float dotX, dotY;  //坐标原点X Y 到控件的距离
    private float axisSize = 25;    //轴字体大小
    private float padding = 20;  //间距

    private int chartViewWidth; //亲窗口的宽度  取屏幕宽度   不用传进来
    private int marginXy = 10; //柱子x y轴之间的间距  如x轴写着文字 上下间的距离  y轴写的文字  左右的距离
    /**
     * The axis is split into xCount - 1 equal segments, so 4 gives labels at 0, 1/3, 2/3 and all
     * of maxData.
     */
    private int xCount = 4;   //x轴间的等分数
    private int xScaleWidth; //x轴等分宽度
    /**
     * Row pitch in pixels: row i's bar bottom and name baseline both sit at dotY + (i + 0.8) *
     * YscaleHeight.
     */
    private int YscaleHeight = 30;  //Y轴间等分高度
    private int chartViewHigth; //亲窗口的高度  自动生成
    private int barChartWidth = 20;   //柱子的宽度

    private List<SubscribeSum> listData = new ArrayList<>();
    /**
     * Value that maps to the full bar width (xCount - 1) * xScaleWidth; after initData it is
     * always above zero, which keeps the divisions in getBarHeight defined.
     */
    private float maxData = 0;
    /**
     * Y where row 0's bar starts; with the default sizes it is dotY + 0.8 * 30 - 20 = dotY + 4.
     */
    private int clickStartH = 0; //柱子有效点击区域的起始高度

    private float mDownX;
    private float mDownY;
    /**
     * A down and up whose distance is below this in both directions counts as a tap.
     */
    private int touchSlop;

    // 柱子点击回调
    private OnChartItemClickListener onChartItemClickListener;

    //柱子点击回调
    public void setOnChartItemClickListener(OnChartItemClickListener click) {
        this.onChartItemClickListener = click;
    }

    //外部用使方法
    public interface OnChartItemClickListener {
        /**
         * position is the zero-based row index in the list passed to initData, and sumName is that
         * row's item name.
         */
        void onItemClick(int position, View v, String sumName);
    }

    public HorizontalBarChartRengou1(Context context) {
        this(context, null);
    }

    public HorizontalBarChartRengou1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalBarChartRengou1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indexes 0 to 3 are positions within the HorizontalBarChart styleable, and each dimension
        // is cast to int, which drops any fraction. They must be read before init, which measures
        // text with axisSize and builds the layout from padding and the row sizes.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);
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
                default:
                    break;
            }
        }
        a.recycle();
        init(context);
    }

    /**
     * Returns true for every event so the view keeps receiving the gesture through ACTION_UP. Only
     * the down position locates the row; the up position only decides whether the gesture was a
     * tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX() - mDownX;
                float upY = event.getY() - mDownY;

                if (Math.abs(upX) < touchSlop && Math.abs(upY) < touchSlop) {
                    // With clickStartH at dotY + 4 and a pitch of 30, a touch at dotY + 50 gives
                    // (int)(46 / 30) = 1. The cast truncates toward zero, so touches less than one
                    // row above clickStartH also give 0.
                    int hAcount = ((int) ((mDownY - clickStartH) / YscaleHeight));
                    if (mDownX > dotX) {     //点击到柱子范围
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
     * Reports a row only when the index is inside the list and the down Y lies in that bar's span
     * widened by 7 px above and 5 px below. With the defaults, row 1 spans dotY + 34 to dotY + 54,
     * so the check for index 1 accepts dotY + 27 to dotY + 59.
     */
    private void measureClickCell(int hAcount, float mDownY) {   //根据点击的Y坐标 计算柱子的坐标范围
        if(hAcount>=0&&hAcount<=listData.size()-1){
            int mTop = (int) (((hAcount + 0.8) * YscaleHeight + dotY)- barChartWidth/1);
            int mBottom = (int) ((hAcount + 0.8) * YscaleHeight + dotY);
            if (mDownY >= (mTop-7) && mDownY <= (mBottom+5)) {
                if (onChartItemClickListener != null) {   //吧点击的第几行柱子位置返回出去
                    onChartItemClickListener.onItemClick(hAcount, this,listData.get(hAcount).getItemName());
                }
            }
        }
    }

    private void init(Context context) {
        // Width comes from the screen, not the parent, so every horizontal figure below assumes
        // the chart spans the full screen.
        chartViewWidth = CommonUtils.getScreenWidth(context);

        //实例化x y轴画笔
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);// 抗锯齿
        xYAxisPaint.setTextSize(axisSize);  //设置轴身的文字大小 可自行配置

        //实例化画柱子画笔
        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor);
        barChartPaint.setAntiAlias(true);// 抗锯齿
        barChartPaint.setStyle(Paint.Style.FILL);

        // Leaves room for a name as wide as the three-character sample left of the axis, and for
        // one character above the axis for the scale labels. Longer names, being right-aligned,
        // extend further left.
        dotX = padding + xYAxisPaint.measureText("重庆区") + marginXy;
        dotY = padding + xYAxisPaint.measureText("区") + marginXy;
        // The two-step split reserves the right end for the value labels. (xCount - 1) * 3 / 2 is
        // integer math and gives 4 here. Supposing dotX is 105 on a 1080-px screen, 955 / 4
        // reserves 238, then (955 - 238) / 3 gives segments of 239.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 3 / 2));
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clickStartH = (int) (dotY + 0.8 * YscaleHeight - barChartWidth/1);
    }

    /**
     * 传入要解析的数据
     */
    public void initData(List<SubscribeSum> list) {
        // Copies the items into the chart's own list, so later changes to the caller's list are
        // not seen until initData runs again.
        listData.clear();
        listData.addAll(list);
        int size = listData.size();
        if(QMUtil.isNotEmpty(listData)){
            // Takes the element that SubscribeSumAmtCpt ranks highest. Its actual amount is
            // truncated to a whole number, so a top amount below 1 also falls back to 100.
            SubscribeSum dataMax = Collections.max(listData, new SubscribeSumAmtCpt());
            maxData = dataMax.getActualAmt().intValue();
            maxData = maxData > 0 ? maxData : 100; //如果比较大小后返回0  则设置x轴最大数值默认为100
        }else{
            maxData=100;
        }
        // For example, 5 rows with the default sizes and dotY 55 give 5 * 30 + 20 + 55 = 225 px.
        // The new LinearLayout parameters use the screen width and this height.
        chartViewHigth = (int) (size * YscaleHeight + padding + dotY);//根据条目总和YscaleHeight算出自身控件的高度
        this.setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));

        invalidate();
    }

    /**
     * Uses the offered size only under EXACTLY; AT_MOST and UNSPECIFIED both get the screen width
     * and the row-based height, whatever limit is offered. chartViewHigth is recomputed here
     * because drawOrdinate reads it for the length of the vertical axis.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = chartViewWidth;
        }
        chartViewHigth = (int) (listData.size() * YscaleHeight + padding + dotY);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = chartViewHigth;
        }
        setMeasuredDimension(width, height);
    }

    /***
     *画x轴
     * @param canvas
     */
    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);

        // 画轴身
        canvas.drawLine(dotX, dotY, chartViewWidth - 2 * padding, dotY, xYAxisPaint);
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < xCount; i++) {
            // Label i is maxData / (xCount - 1), rounded half up to 2 places, times i, then
            // rounded to an integer. For example, maxData 1000 gives a step of 333.33 and labels
            // 0, 333, 667 and 1000.
            int xNum = (new BigDecimal(maxData).divide(new BigDecimal(xCount - 1), 2,BigDecimal.ROUND_HALF_UP)).multiply(new BigDecimal(i)).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();

            // Each label is left-aligned at its tick and sits marginXy above the axis line.
            canvas.drawText(CommonUtils.dealMoney(new BigDecimal(xNum)), xScaleWidth * i + dotX, dotY - marginXy, xYAxisPaint);
            // 画x轴的点
            if (i > 0) {
                xYAxisPaint.setStrokeWidth((float) 2);

                // Ticks rise 6 px above the axis. The origin gets none because the vertical axis
                // starts there.
                canvas.drawLine(xScaleWidth * i + dotX, dotY, xScaleWidth * i + dotX, dotY - 6, xYAxisPaint);

            }
        }
    }

    /***
     *画Y轴
     * @param canvas
     */
    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);

        xYAxisPaint.setStrokeWidth(1);
// 画轴身
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);

        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);

        // Each name is right-aligned marginXy left of the axis, with its baseline on the row's bar
        // bottom.
        for (int i = 0; i < listData.size(); i++) {
            SubscribeSum subscribeSum = listData.get(i);
            // 画Y轴的文字
            canvas.drawText(subscribeSum.getItemName(), dotX - marginXy, (float) ((i + 0.8) * YscaleHeight + dotY), xYAxisPaint);
        }
    }


    /***
     *画柱子
     * @param canvas
     */
    private void drawBarChart(Canvas canvas) {
        Rect mRect = new Rect();
        // Value labels use their own colour. Because drawAbscissa and drawOrdinate reset the
        // colour on each draw, this change stays local to this step.
        xYAxisPaint.setColor(Color.parseColor("#888888"));
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);


        for (int i = 0; i < listData.size(); i++) {
            SubscribeSum subscribeSum = listData.get(i);
            // 画柱子
            mRect.top = (int) (((i + 0.8) * YscaleHeight + dotY)- barChartWidth);
            // The bar runs from barChartWidth above the row line down to the line, the same span
            // measureClickCell tests.
            mRect.bottom = (int) ((i + 0.8) * YscaleHeight + dotY );
            mRect.left = (int) dotX;
            // The right edge is an absolute x, so the value label drawn next starts marginXy past
            // the bar's end.
            mRect.right = getBarHeight(subscribeSum.getActualAmt().floatValue());
            barChartPaint.setColor(barChartColor);
            canvas.drawRect(mRect, barChartPaint);
            // 柱子右侧显示数值
            canvas.drawText(CommonUtils.dealMoney(subscribeSum.getActualAmt()), mRect.right + marginXy, (float) ((i + 0.8) * YscaleHeight + dotY), xYAxisPaint);
        }
    }

    /**
     * The right x is the amount over maxData, rounded half up to 2 places, times (xCount - 1) *
     * xScaleWidth, plus dotX. For example, 250 of 1000 with segments of 239 gives 0.25 * 717 =
     * 179, so the edge is at dotX + 179. Zero or negative amounts return dotX, which is a bar with
     * no width.
     */
    private int getBarHeight(float signScale) {  //根据数值大小 计算柱子右边的x坐标
        int maxBarWidth = (xCount - 1) * xScaleWidth;
        int barWideth =  (new BigDecimal(signScale).divide(new BigDecimal(maxData), 2,BigDecimal.ROUND_HALF_UP)).multiply(new BigDecimal(maxBarWidth)).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();
        barWideth = (int) (barWideth > 0 ? barWideth + dotX : 0 + dotX);
        return barWideth;
    }

    /**
     * Before initData runs, the list is empty and maxData is 0, so only the axes and a scale built
     * from zero are drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画x 轴
        drawAbscissa(canvas);
        // 画Y轴
        drawOrdinate(canvas);
        // 画柱状图
        drawBarChart(canvas);
    }
}
