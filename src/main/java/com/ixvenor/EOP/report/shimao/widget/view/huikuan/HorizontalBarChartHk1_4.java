/*
 * Draws a horizontal stacked bar chart of Receivable rows, each split into four aging buckets
 * drawn left to right in their own colors, with a money-formatted scale across the top and the
 * row's bucket total after the bar. initData stores the rows, takes the scale maximum from the
 * bucket total of the greatest row and resizes the view. onDraw lays out axes, labels and segments
 * from the origin (dotX, dotY), and each row's band is placed at (i + 0.8) * YscaleHeight + dotY.
 * onTouchEvent converts a short tap into a row index with the same band arithmetic and passes it
 * to the listener unless year mode is on.
 */
package com.ixvenor.EOP.report.shimao.widget.view.huikuan;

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
import com.ixvenor.EOP.report.shimao.model.huikuan.Receivable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorizontalBarChartHk1_4 extends View {
    private Paint xYAxisPaint;
    private Paint barChartPaint;

    // 显示区域宽度和高度
    private int chartViewWidth;
    /**
     * Height is rows * YscaleHeight + padding + dotY, refreshed by initHeight and onMeasure.
     */
    private int chartViewHigth;

    // 坐标轴颜色，x轴和y轴的颜色默认一样,
    private int axisColor = Color.parseColor("#444444");
    // 柱状条颜色
    private int barChartColor[] = new int[]{getResources().getColor(R.color.color_2), getResources().getColor(R.color.color_4), getResources().getColor(R.color.color_1), getResources().getColor(R.color.color_3)};

    //图表的原点X，Y坐标
    private float dotX;
    private float dotY;

    // 坐标轴字体大小
    private float axisSize = 25;

    //内边距
    private float padding = 20;

    // x轴、Y周与图标间距，单位像素
    private int marginXy = 10;

    //X坐标的单位大小
    private int xScaleWidth;

    // X坐标条数
    private int xCount = 5;

    //Y坐标刻度高度
    private int YscaleHeight = 30;

    //柱状图的宽度
    private int barChartWidth = 20;

    /**
     * initData refills this list from the caller's list, so later additions to or removals from
     * the caller's list do not reach the chart.
     */
    private List<Receivable> listData = new ArrayList<>();

    // X轴最大值
    private float maxData = 0;

    /**
     * Year mode appends a month suffix to row labels and disables tap callbacks.
     */
    private boolean isYear = false;

    //计算单击事件的数据
    private int touchSlop;
    private float mDownX, mDownY;
    private OnChartItemClickListener onChartItemClickListener;
    /**
     * Top edge of the first row's bar; taps are divided into rows starting here.
     */
    private int clickStartH = 0;

    /**
     * Receives the index into listData of the row whose bar was tapped.
     */
    public interface OnChartItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public boolean isYear() {
        return isYear;
    }

    public void setIsYear(boolean isYear) {
        this.isYear = isYear;
    }

    public HorizontalBarChartHk1_4(Context context) {
        this(context, null);
    }

    public HorizontalBarChartHk1_4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float disX = event.getX() - mDownX;
                float disY = event.getY() - mDownY;
                // Both axes of movement must stay under the touch slop, otherwise the gesture
                // counts as a drag and nothing fires.
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
                    // With dotY 55, YscaleHeight 30 and barChartWidth 20, clickStartH is 59; y 130
                    // gives (130 - 59) / 30 = 2. Taps up to one row above clickStartH truncate to
                    // 0, so the band check that follows is what filters them.
                    int hAcount = (int) ((mDownY - clickStartH) / YscaleHeight);
                    // Only taps right of the Y axis count; the label column is excluded.
                    if (!isYear() && mDownX > dotX) {
                        measureClickCell(hAcount, mDownY);
                    }
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what brings the later ACTION_UP to this
        // view.
        return true;
    }

    private void measureClickCell(int hAcount, float mDownY) {

        // An index past the last row, or any index when there are no rows, is dropped.
        if (hAcount >= 0 && hAcount <= listData.size() - 1) {
            int top = (int) ((hAcount + 0.8) * YscaleHeight + dotY - barChartWidth);
            int bottom = (int) ((hAcount + 0.8) * YscaleHeight + dotY);
            // Tolerance is 7 px above and 5 px below the bar: row 2 spans 119 to 139, so y 130
            // falls inside and reports position 2.
            if ((mDownY >= (top - 7)) && (mDownY <= (bottom + 5))) {
                if (onChartItemClickListener != null) {
                    onChartItemClickListener.onItemClick(hAcount, this);
                }
            }
        }

    }

    public HorizontalBarChartHk1_4(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.HorizontalBarChart, defStyle, 0);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            // Cases 0 to 3 are the first four positions of the HorizontalBarChart styleable,
            // feeding axisSize, YscaleHeight, barChartWidth and padding, truncated to whole
            // pixels.
            switch (index) {
                case 0:
                    axisSize = (int) typedArray.getDimension(index, axisSize);
                    break;
                case 1:
                    YscaleHeight = (int) typedArray.getDimension(index, YscaleHeight);
                    break;
                case 2:
                    barChartWidth = (int) typedArray.getDimension(index, barChartWidth);
                    break;
                case 3:
                    padding = (int) typedArray.getDimension(index, padding);
                    break;
            }
        }
        typedArray.recycle();
        // Runs last, because the origin, tick spacing and clickStartH depend on the sizes just
        // read.
        init(context);
    }

    private void init(Context context) {
        // 获取屏幕宽度
        this.chartViewWidth = CommonUtils.getScreenWidth(context);

        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);

        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStyle(Paint.Style.FILL);

        // 获取原点X、Y坐标
        dotX = padding + xYAxisPaint.measureText("重庆区") + marginXy;
        // dotX keeps room for row names sized to a three-character sample; dotY keeps a band of
        // one character's width above the axis for tick text.
        dotY = padding + xYAxisPaint.measureText("区") + marginXy;

        // (xCount - 1) * 3 / 2 is integer arithmetic, 6 for five ticks, so the reserved right
        // margin is about three quarters of a tick. Example: screen 1080, dotX 105, padding 20
        // gives 955 / 6 = 159, then (955 - 159) / 4 = 199, ticks at 105, 304, 503, 702, 901.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 3 / 2));
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Must follow the dotY assignment, since it is offset from the origin.
        clickStartH = (int) (dotY + 0.8 * YscaleHeight - barChartWidth);
    }

    public void initData(List<Receivable> listData, Boolean isYear) {
        // isYear is a boxed Boolean, so passing null fails when it is unboxed into this field.
        this.isYear = isYear;
        this.listData.clear();
        this.listData.addAll(listData);

        if (QMUtil.isNotEmpty(this.listData)) {
            // 获取最大值
            Receivable r = Collections.max(this.listData);

            // Scale maximum is the four-bucket total of the greatest row by its natural ordering,
            // rounded half-up to two places; a non-positive total falls back to 10000.
            maxData = r.getAging70().add(r.getAging180().add(r.getAging365().add(r.getAgingMore()))).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            maxData = maxData > 0 ? maxData : 10000;
        } else {
            // No rows means no bars, so getBarHeight is never asked to divide by this zero.
            maxData = 0;
        }

        this.initHeight();
    }

    private void initHeight() {
        this.chartViewHigth = (int) (listData.size() * YscaleHeight + padding + dotY);
        // The view takes LinearLayout params of screen width and the row-based height, then
        // redraws.
        this.setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
        this.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取系统模式和系统大小
        int chartViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // 宽度
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            // An exact spec width wins; otherwise the local shadowing the field gives way to the
            // screen width stored in init.
            width = chartViewWidth;
        } else {
            width = this.chartViewWidth;
        }

        // E.g. 3 rows of 30 with padding 20 and dotY 55 give 165.
        this.chartViewHigth = (int) (listData.size() * YscaleHeight + padding + dotY);

        // 高度
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            height = this.chartViewHigth;
        }

        setMeasuredDimension(width, height);
    }

    private void drawAbscissa(Canvas canvas) {
        xYAxisPaint.setStrokeWidth(1);
        xYAxisPaint.setColor(axisColor);
        // The line stops 2 * padding before the screen edge, independent of where the ticks fall.
        canvas.drawLine(dotX, dotY, chartViewWidth - 2 * padding, dotY, xYAxisPaint);

        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < xCount; i++) {
            // Each step is maxData / (xCount - 1) kept at two decimals, then multiplied by i and
            // formatted by CommonUtils.dealMoney; maxData 10000 gives steps of 2500.00.
            String xNum = CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal(xCount - 1), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)));
            canvas.drawText(xNum, (xScaleWidth * i + dotX), dotY - marginXy, xYAxisPaint);

            // 为起点后边的刻度绘制短竖线
            if (i > 0) {
                xYAxisPaint.setStrokeWidth(2);
                // Ticks after the origin get a 6 px upright mark, drawn at stroke width 2.
                canvas.drawLine((xScaleWidth * i + dotX), dotY, (xScaleWidth * i + dotX), dotY - 6, xYAxisPaint);
            }
        }
    }

    private void drawOrdinate(Canvas canvas) {
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setStrokeWidth(1);
        // Spans from the X axis down to padding above the content bottom.
        canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);

        xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < listData.size(); i++) {
            Receivable rs = listData.get(i);
            String name = rs.getItemName();
            if (isYear) {
                name += "月份";
            }
            // The baseline is the bar's bottom edge, so each name sits level with its bar.
            canvas.drawText(name, dotX - marginXy, (float) ((i + 0.8) * YscaleHeight + dotY), xYAxisPaint);
        }
    }

    private void drawBarChart(Canvas canvas) {
        Rect rect = new Rect();
        // The other draw methods restore the axis color and alignment, so this gray state only
        // applies to the totals.
        xYAxisPaint.setColor(Color.parseColor("#888888"));
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < listData.size(); i++) {
            Receivable rs = listData.get(i);
            rect.top = (int) ((i + 0.8) * YscaleHeight + dotY - barChartWidth);
            rect.bottom = (int) ((i + 0.8) * YscaleHeight + dotY);
            rect.left = (int) dotX;
            // getBarHeight gives an absolute x of dotX plus the scaled length, so it can be used
            // directly as the right edge of the first bucket.
            rect.right = getBarHeight(rs.getAging70());
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rect, barChartPaint);

            rect.left = rect.right;
            // Each following bucket converts its coordinate back into a length by subtracting dotX
            // and adds it to the previous right edge.
            rect.right = (int) (rect.right + (getBarHeight(rs.getAging180()) - dotX));
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(rect, barChartPaint);

            rect.left = rect.right;
            // The bucket stacks third, in color slot 2.
            rect.right = (int) (rect.right + (getBarHeight(rs.getAging365()) - dotX));
            barChartPaint.setColor(barChartColor[2]);
            canvas.drawRect(rect, barChartPaint);

            rect.left = rect.right;
            // The bucket closes the stack, so rect.right ends at the bar's full extent.
            rect.right = (int) (rect.right + (getBarHeight(rs.getAgingMore()) - dotX));
            barChartPaint.setColor(barChartColor[3]);
            canvas.drawRect(rect, barChartPaint);

            // The total is summed again from the four buckets, so it matches what set maxData, and
            // is placed marginXy past the stack.
            canvas.drawText(CommonUtils.dealMoney((rs.getAging70().add(rs.getAging180().add(rs.getAging365().add(rs.getAgingMore()))))), (rect.right + marginXy), (float) ((i + 0.8) * YscaleHeight + dotY), xYAxisPaint);
        }
    }

    /**
     * @功能：获取该比例相对应的坐标系的高度
     */
    private int getBarHeight(BigDecimal signScale) {
        // Length of the full scale, origin to last tick: 4 * 199 = 796 in the example.
        int xLenth = (xCount - 1) * xScaleWidth;
        // The bucket/max ratio is rounded to two places before scaling: 2500 of 10000 gives 0.25,
        // times 796 is 199, returned as 199 + dotX.
        int result = signScale.divide(new BigDecimal(this.maxData), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

        // Non-positive lengths clamp to dotX, so that bucket adds no width.
        return (int) (result > 0 ? (result + dotX) : (0 + dotX));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bars come after both axes and overdraw the start of the Y axis line.
        super.onDraw(canvas);
        // 绘制X轴
        drawAbscissa(canvas);
        // 绘制Y轴
        drawOrdinate(canvas);
        // 绘制柱状图
        drawBarChart(canvas);
    }
}
