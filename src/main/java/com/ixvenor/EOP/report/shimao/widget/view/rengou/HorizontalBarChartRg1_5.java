/*
 * Draws a horizontal stacked bar chart with one row per AgingInfo item: each row has five coloured
 * segments, one for each aging amount, followed by the row total. The constructor reads four
 * dimensions from styled attributes before init derives the origin, the tick spacing and the tap
 * band from them. initData sets the scale maximum from the sum of the top-ranked item's five
 * amounts, then initHeight resizes the view and requests a redraw. onDraw then paints the scale,
 * the names and the stacked bars. Taps within touch slop are mapped to a row and reported through
 * OnChartItemClickListener.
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
import com.ixvenor.EOP.report.shimao.model.rengou.AgingInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/***
 * 五颜色横向柱状图
 */
public class HorizontalBarChartRg1_5 extends View {

    /**
     * Shared by the scale, name and total-label drawing; each step sets the colour and alignment
     * it needs before drawing.
     */
    private Paint xYAxisPaint;
    private Paint barChartPaint;
    // 坐标轴颜色
    private int axisColor = Color.parseColor("#444444");
    // 柱状图的颜色
    private int[] barChartColor ={getResources().getColor(R.color.color_2),getResources().getColor(R.color.color_4),getResources().getColor(R.color.color_1),getResources().getColor(R.color.color_3),getResources().getColor(R.color.color_6)};
    /**
     * Origin of the axes: x is where every row's first segment starts, and y is the top axis line.
     */
    private float dotX, dotY;  //坐标原点X Y 到控件的距离
    private float axisSize = 25;    //轴字体大小
    private float padding = 20;  //间距

    /**
     * Taken from the screen, so the horizontal layout assumes a full-width chart.
     */
    private int chartViewWidth; //亲窗口的宽度  取屏幕宽度   不用传进来
    private int marginXy = 10; //柱子x y轴之间的间距  如x轴写着文字 上下间的距离  y轴写的文字  左右的距离
    /**
     * Five labels split the axis into four segments, marking 0, 1/4, 1/2, 3/4 and all of maxData.
     */
    private int xCount = 5;   //x轴间的等分数
    private int xScaleWidth; //x轴等分宽度
    /**
     * Row pitch: row i's bar bottom and name baseline sit at dotY + (i + 0.8) * YscaleHeight.
     */
    private int YscaleHeight = 30;  //Y轴间等分高度
    private int chartViewHigth; //亲窗口的高度  自动生成
    private int barChartWidth = 20;   //柱子的宽度

    private List<AgingInfo> listData = new ArrayList<>();
    /**
     * After initData it is always above zero, with a default of 10000, so the divisions in
     * getBarHeight are defined.
     */
    private float maxData = 0;
    private int clickStartH = 0; //柱子有效点击区域的起始高度

    private float mDownX;
    private float mDownY;
    /**
     * Movement below this in both directions between down and up counts as a tap.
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
         * position is the zero-based row index in the list given to initData.
         */
        void onItemClick(int position, View v);
    }

    public HorizontalBarChartRg1_5(Context context) {
        this(context, null);
    }

    public HorizontalBarChartRg1_5(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalBarChartRg1_5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indexes 0 to 3 are positions in the HorizontalBarChart styleable, and each dimension is
        // cast to int. They must be read before init, which measures text with axisSize.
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
     * Returns true for every event so that ACTION_UP still arrives. Only the down position chooses
     * the row; the up position only confirms the tap.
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
                    // With row height 30 and bar thickness 20, clickStartH is dotY + 4, the top of
                    // row 0's bar. Rows are counted from 7 px above it, matching the hit area, and
                    // each 30 px below maps to the next row. Truncation toward zero also maps
                    // touches up to one row above that to 0.
                    int hAcount = ((int) ((mDownY - clickStartH + 7) / YscaleHeight));
                    // Only touches right of the vertical axis can select a row.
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
     * Fires only for an index inside the list whose bar span, widened by 7 px above and 5 px
     * below, contains the down Y. With the defaults, row 1 spans dotY + 34 to dotY + 54, so dotY +
     * 27 passes the check, and onTouchEvent maps it to (27 - 4 + 7) / 30 = 1.
     */
    private void measureClickCell(int hAcount, float mDownY) {   //根据点击的Y坐标 计算柱子的坐标范围
        if(hAcount>=0&&hAcount<=listData.size()-1){
            int mTop = (int) (((hAcount + 0.8) * YscaleHeight + dotY)- barChartWidth/1);
            int mBottom = (int) ((hAcount + 0.8) * YscaleHeight + dotY);
            if (mDownY >= (mTop-7) && mDownY <= (mBottom+5)) {
                if (onChartItemClickListener != null) {   //吧点击的第几行柱子位置返回出去
                    onChartItemClickListener.onItemClick(hAcount, this);
                }
            }
        }
    }

    private void init(Context context) {
        // Every later width figure assumes the view spans this screen width.
        chartViewWidth = CommonUtils.getScreenWidth(context);

        //实例化x y轴画笔
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);// 抗锯齿
        xYAxisPaint.setTextSize(axisSize);  //设置轴身的文字大小 可自行配置

        //实例化画柱子画笔
        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);// 抗锯齿
        barChartPaint.setStyle(Paint.Style.FILL);

        // Leaves room for a name as wide as the three-character sample left of the axis, and for
        // one character above the axis for the scale labels.
        dotX = padding + xYAxisPaint.measureText("重庆区") + marginXy;
        dotY = padding + xYAxisPaint.measureText("区") + marginXy;
        // The two-step split reserves the right end for the total labels. (xCount - 1) * 3 / 2 is
        // 6 here. Supposing dotX is 105 on a 1080-px screen, 955 / 6 reserves 159, then (955 -
        // 159) / 4 gives segments of 199, 796 px in all.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 3 / 2));
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Matches the top of row 0's bar in drawBarChart; onTouchEvent counts rows from 7 px above it.
        clickStartH = (int) (dotY + 0.8 * YscaleHeight - barChartWidth/1);
    }

    /**
     * 传入要解析的数据
     */
    public void initData(List<AgingInfo> list) {
        // Copies the items into the chart's own list, so later changes to the caller's list are
        // not seen until initData runs again.
        listData.clear();
        listData.addAll(list);
        if(QMUtil.isNotEmpty(listData)){
            // Picks the item AgingInfo's own ordering ranks highest and uses the sum of its five
            // amounts, rounded to 2 places; a sum of zero or less falls back to 10000.
            AgingInfo dataMax = Collections.max(listData);
            maxData = (dataMax.getAging7().add(dataMax.getAging15())
                    .add(dataMax.getAging30()).add(dataMax.getAging180()).add(dataMax.getAgingMore())).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
            maxData = maxData > 0 ? maxData : 10000; //如果比较大小后返回0  则设置x轴最大数值默认为10000
        }else{
            maxData=10000;
        }
      initHeight();
    }

    /**
     * 根据条目大小设置控件高度
     */
    private void initHeight() {
        // For example, 4 rows with the default sizes and dotY 55 give 4 * 30 + 20 + 55 = 195 px.
        // The new LinearLayout parameters pair this height with the screen width.
        chartViewHigth = (int) (listData.size() * YscaleHeight + padding + dotY);//根据条目总和YscaleHeight算出自身控件的高度
        this.setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        invalidate();
    }

    /**
     * Uses the offered size only under EXACTLY; otherwise it returns the screen width and the
     * row-based height. chartViewHigth is refreshed here because drawOrdinate uses it for the
     * length of the vertical axis.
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
            // Labels are not rounded to integers here. With maxData 10000 the step is 2500.00, so
            // the labels are 2500.00 * i, formatted by dealMoney.
            String xNum = CommonUtils.dealMoney((new BigDecimal(maxData).divide(new BigDecimal(xCount - 1), 2,BigDecimal.ROUND_HALF_UP)).multiply(new BigDecimal(i)));
            canvas.drawText(xNum, xScaleWidth * i + dotX, dotY - marginXy, xYAxisPaint);
            // 画x轴的点
            if (i > 0) {
                xYAxisPaint.setStrokeWidth((float) 2);
                // Ticks rise 6 px above the axis; the origin has none.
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
        for (int i = 0; i < listData.size(); i++) {
            AgingInfo info = listData.get(i);
            String name =info.getItemName();
            // Names are right-aligned marginXy left of the axis, with the baseline on the row's
            // bar bottom.
            canvas.drawText(name, dotX - marginXy, (float) ((i + 0.8) * YscaleHeight + dotY), xYAxisPaint);
        }
    }

    /***
     *画柱子
     * @param canvas
     */
    private void drawBarChart(Canvas canvas) {
        Rect mRect = new Rect();
        // Total labels get their own colour, which stays local because the axis steps reset the
        // colour on each draw.
        xYAxisPaint.setColor(Color.parseColor("#888888"));
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            AgingInfo info = listData.get(i);

            // 画第一条 7天内
            mRect.top = (int) (((i + 0.8) * YscaleHeight + dotY)- barChartWidth);
            // Every segment of a row shares this vertical span, the same one the tap check uses.
            mRect.bottom = (int) ((i + 0.8) * YscaleHeight + dotY );
            mRect.left = (int) dotX;
            // The first segment starts at the axis, and its right edge is an absolute x returned
            // by getBarHeight.
            mRect.right = getBarHeight(info.getAging7());
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(mRect, barChartPaint);

            // 画第2条 15天内
            mRect.left = mRect.right;
            // Each later segment starts where the previous one ended and adds getBarHeight(amount)
            // - dotX, so a zero amount adds no width. Segments are rounded one by one, so the
            // stacked end can differ by a few pixels from the width of the total drawn alone.
            mRect.right = (int) (mRect.right+(getBarHeight(info.getAging15())- dotX));
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(mRect, barChartPaint);

            // 画第3条 30天
            mRect.left = mRect.right;
            mRect.right = (int) (mRect.right +(getBarHeight(info.getAging30())- dotX));
            barChartPaint.setColor(barChartColor[2]);
            canvas.drawRect(mRect, barChartPaint);

            // 画第4条 180天内
            mRect.left = mRect.right;
            mRect.right = (int) (mRect.right +(getBarHeight(info.getAging180())- dotX));
            barChartPaint.setColor(barChartColor[3]);
            canvas.drawRect(mRect, barChartPaint);

            // 画第5条
            mRect.left = mRect.right;
            // After agingMore, mRect.right is the end of the whole stack, and the total label is
            // placed from there.
            mRect.right = (int) (mRect.right +(getBarHeight(info.getAgingMore())- dotX));
            barChartPaint.setColor(barChartColor[4]);
            canvas.drawRect(mRect, barChartPaint);
            // 柱子右侧显示合计数值
            BigDecimal sumAmt = (info.getAging7().add(info.getAging15()).add(info.getAging30())
                    .add(info.getAging180()).add(info.getAgingMore()));
            // The total is the unrounded sum of the five amounts, drawn marginXy past the stack's
            // end on the row line.
            canvas.drawText(CommonUtils.dealMoney(sumAmt), mRect.right + marginXy, (float) ((i + 0.8) * YscaleHeight + dotY), xYAxisPaint);

        }
    }


    /**
     * 根据实际的数字大小  计算出应该在x轴上长度
     */

    private int getBarHeight(BigDecimal signScale) {  //返回值为柱子右边的x坐标
        // For example, 1250 of maxData 10000 with segments of 199 gives 0.125, rounded half up to
        // 0.13, times 796 = 103.48, which rounds to 103, so the edge is at dotX + 103. The
        // two-place ratio moves widths in steps of 1% of the full width, and zero or negative
        // amounts return dotX.
        int maxBarWidth = (xCount - 1) * xScaleWidth;
        int barWideth =  (signScale.divide(new BigDecimal(maxData), 2,BigDecimal.ROUND_HALF_UP)).multiply(new BigDecimal(maxBarWidth)).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();
        barWideth = (int) (barWideth > 0 ? barWideth + dotX : 0 + dotX);
        return barWideth;
    }

    /**
     * Before initData runs, the list is empty and maxData is 0, so only the axes and a zero scale
     * appear.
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
