/*
 * Draws a horizontal stacked bar chart with one row per Receivable, each row split into four aging
 * segments laid end to end from the left origin, with the item name above the bar and a formatted
 * total to its right. initData copies the list, takes the full-scale value from the largest
 * element's summed aging amounts and sizes the view with fixed LayoutParams; onDraw turns each
 * amount into pixels through getBarHeight. Geometry is fixed once in init after the styled
 * attributes are read. onTouchEvent maps a short tap back to a row index with the drawing's row
 * pitch and notifies the registered listener.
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
import com.lorderel.shimao.model.huikuan.Receivable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @ClassName: HorizontalBarChartHk2_4
 * @Description: 自定义HorizontalBarChart，绘制横向柱状图
 */
public class HorizontalBarChartHk2_4 extends View {
    // X轴坐标系坐标轴颜色
    private int axisColor = Color.parseColor("#444444");
    // 柱状图颜色
    private int[] barChartColor = new int[]{getResources().getColor(R.color.color_2),
             getResources().getColor(R.color.color_4),getResources().getColor(R.color.color_1),getResources().getColor(R.color.color_3) };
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
     * Receives the row index of a tap; while it is null, taps are consumed without notice.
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
     * Owned copy of the rows, refilled by each initData call.
     */
    private List<Receivable> listData = new ArrayList<Receivable>();
    /**
     * Full-scale value used as the divisor in getBarHeight; positive after any initData call,
     * since both the empty case and a non-positive total fall back to 100.
     */
    private float maxData = 0;
    /**
     * Top of the first row band in view coordinates, equal to dotY once init has run.
     */
    private int clickStartH = 0;

    /**
     * 构造方法 提供xml调用
     *
     * @param context
     * @param attrs
     */
    public HorizontalBarChartHk2_4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法
     *
     * @param context
     */
    public HorizontalBarChartHk2_4(Context context) {
        this(context, null);
    }

    /**
     * 构造方法 提供xml调用
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public HorizontalBarChartHk2_4(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads four dimensions from the HorizontalBarChart styleable, each truncated to whole
        // pixels; unset attributes keep the field defaults.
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
        // Must come after attribute parsing, because init bakes axisSize into the paint and
        // padding into dotX and the scale step.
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
                // A tap needs movement below the system touch slop on both axes, so scrolling a
                // parent list is never taken as a click.
                if (Math.abs(upX) < touchSlop && Math.abs(upY) < touchSlop) {
                    // With the default pitch of 50 and clickStartH 10, a tap at y = 60 gives 50 /
                    // 50 = 1, row 1; that y also lies on row 0's lower edge, but the index picks
                    // row 1 and its band 60..110 accepts it.
                    int dotH = (int) ((mDownY - clickStartH)
                            / (YscaleHeight + barChartWidth));
                    // Taps at or left of the origin x fall in the label margin and are ignored.
                    if (mDownX > dotX) {
                        measureClickCell(dotH, mDownY);
                    }
                }
                break;
        }
        // Every action is consumed, ACTION_DOWN included, so the matching ACTION_UP reaches this
        // view.
        return true;
    }

    /**
     * @Description: 测量寻找点击的位置帧
     */
    private void measureClickCell(int dotH, float mDownY) {
        // Guards against taps below the last row, whose index would exceed the list.
        if (dotH >= 0 && dotH <= listData.size() - 1) {
            int topY = (int) ((YscaleHeight + barChartWidth) * dotH + dotY);
            int bottomY = (int) ((YscaleHeight + barChartWidth) * (dotH + 1) + dotY);
            // Catches taps above the first band, whose negative offset the int cast in
            // onTouchEvent rounds to row 0.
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
        // Origin is 30 px from the left and 10 px from the top with defaults.
        dotX = padding + marginXy;
        dotY = marginXy;
        // First pass is half a step, second splits the rest into xCount - 1 steps: with a 720 px
        // width, (720 - 50) / 8 = 83, then (670 - 83) / 4 = 146, a full scale of 584 px.
        xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 2));
        xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));
        // 扫描方式
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        clickStartH = (int) dotY;
    }

    /**
     * @Description: 初始化绘制数据
     */
    public void  initData(List<Receivable> listData) {
        // The caller's list must not be null; its elements are copied into the owned list.
        this.listData.clear();
        this.listData.addAll(listData);
        if(QMUtil.isNotEmpty(this.listData)){
        	// Full scale is the four aging amounts summed for the element Collections.max picks by
        	// Receivable's natural ordering, rounded to two decimals; rows whose total is larger
        	// run past full scale.
        	Receivable  max =Collections.max(this.listData);
        	maxData= max.getAging70().add(max.getAging180().add(max.getAging365().add(max.getAgingMore()))).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        	maxData= maxData > 0 ? maxData : 100;  
		}else{
			// With no rows no bar is drawn, but 100 keeps maxData positive.
			maxData =100; 
		}
        // Resizes the view to the new row count and requests a redraw.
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
            // Falls back to the screen-derived width, the width xScaleWidth was computed for.
            widthResult = chartViewWidth;
        }
        // Same height as initHeight; used only when the height spec is not EXACTLY, which
        // the fixed-pixel LayoutParams from initHeight normally makes it.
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
        // One 50 px pitch per row plus 30 px of padding and top offset with defaults: 4 rows give
        // 230 px.
        chartViewHigth = (int) ((listData.size()) * (YscaleHeight + barChartWidth) + padding + dotY);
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
            Receivable  rs = listData.get(i);
            String upDateString = rs.getItemName();
            canvas.drawText(upDateString, dotX - marginXy, (i+ 1) * YscaleHeight + dotY , xYAxisPaint);
        }
    }

    /**
     * @Description: 绘制柱状图
     * @param canvas
     */
    private void drawBarChart(Canvas canvas) {
        Rect rc = new Rect();
        xYAxisPaint.setTextAlign(Paint.Align.LEFT);
        String orderNum = "";
        for (int i = 0; i < listData.size(); i++) {
        	Receivable rs = listData.get(i);
            // Each row's bar fills the bottom barChartWidth pixels of its band, so row 0 spans y
            // 40..60 and the space above holds the name.
            rc.top = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY  - barChartWidth);
            rc.bottom = (int) ((i + 1) * (YscaleHeight + barChartWidth) + dotY);
            rc.left=(int)dotX;
            // The first segment runs from dotX to the absolute x returned for getAging70.
            rc.right=getBarHeight(rs.getAging70());
            barChartPaint.setColor(barChartColor[0]);
            canvas.drawRect(rc, barChartPaint);
            rc.left=rc.right;
            // Each later segment starts where the previous one ended, and getBarHeight minus dotX
            // is its length; with maxData 80, full scale 900, dotX 30 and aging values 10, 20, 5,
            // 5, the ends fall at 147, 372, 426 and 480.
            rc.right= (int) (rc.right+(getBarHeight(rs.getAging180())-dotX));
            barChartPaint.setColor(barChartColor[1]);
            canvas.drawRect(rc, barChartPaint);
            rc.left=rc.right;
            rc.right= (int) (rc.right+(getBarHeight(rs.getAging365())-dotX));
            barChartPaint.setColor(barChartColor[2]);
            canvas.drawRect(rc, barChartPaint);
            rc.left=rc.right;
            rc.right= (int) (rc.right+(getBarHeight(rs.getAgingMore())-dotX));
            barChartPaint.setColor(barChartColor[3]);
            canvas.drawRect(rc, barChartPaint);
            xYAxisPaint.setColor(Color.parseColor("#666666"));
            // rc.top is untouched by the segment steps, so the name sits marginXy above the whole
            // bar.
            canvas.drawText(rs.getItemName(), dotX,  rc.top - marginXy, xYAxisPaint);
            xYAxisPaint.setColor(Color.parseColor("#888888"));
            // The total of all four aging amounts, formatted by CommonUtils.dealMoney, is drawn
            // marginXy past the final segment's end (x 490 in the example above) on the bar's
            // bottom line.
            orderNum = CommonUtils.dealMoney(rs.getAging70().add(rs.getAging180().add(rs.getAging365().add(rs.getAgingMore()))));
            canvas.drawText(orderNum, rc.right + marginXy, rc.bottom, xYAxisPaint);
        }
    }

    private int getBarHeight(BigDecimal signScale) {
    	int xLenth =(xCount - 1) * xScaleWidth;
    	// Absolute x for an amount: amount / maxData rounded half up to two decimals, times the
    	// full scale length, plus dotX, rounded to an int; 10 of 80 gives 0.125 to 0.13, times 900
    	// is 117, plus 30 is 147.
    	int result = signScale.divide(new BigDecimal(maxData),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth)).add(new BigDecimal(dotX)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // Clamping to dotX keeps zero or negative amounts from drawing backwards, making their
        // segment empty.
        return  result > dotX ? result : (int)dotX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the stacked bars and their labels are painted; the rows come from the last initData
        // call.
        drawBarChart(canvas);
    }
}
