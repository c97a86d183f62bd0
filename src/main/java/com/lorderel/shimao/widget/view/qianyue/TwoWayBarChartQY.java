/*
 * Draws a two-way horizontal bar chart: bars for non-negative amounts grow right from a center
 * line and bars for negative amounts grow left, each labelled with its type name and a percentage.
 * initData copies and sorts the items, fixes the scale maximum and resizes the view through
 * initHeight. onMeasure and onDraw then use the chartViewHigth and dotY computed there, with the
 * center line at half the screen width. A tap that stays within the touch slop is turned into a
 * row index and passed to the registered listener.
 */
package com.lorderel.shimao.widget.view.qianyue;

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
import com.lorderel.shimao.model.TwoWayBarVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * 签约图图表
 * 
 */
public class TwoWayBarChartQY extends View {
	/**
	 * Receives the row index computed from a tap, together with this view.
	 */
	public interface OnChartItemClickListener {
		public void onItemClick(int cellNum, View view);
	}

	private OnChartItemClickListener onChartItemClickListener;

	public OnChartItemClickListener getOnChartItemClickListener() {
		return onChartItemClickListener;
	}

	public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
		this.onChartItemClickListener = onChartItemClickListener;
	}

	/**
	 *  画笔
	 */
	private Paint xYAxisPaint, barChartPaint;
	/**  X轴Y轴颜色 */
	private int axisColor;
	/** 所有图标的颜色 */
	private int[] barChartColor;
	/** X轴Y轴字体大小 */
	private float axisSize;
	/** 图表项边距 */
	private float padding;
	/** 图表文字边距 */
	private int marginXy;
	/** X轴刻度个数 */
	private int xCount;
	/** Y轴刻度高度 */
	private int YscaleHeight;
	/** 图表控件宽 */
	private int chartViewWidth;
	/** 图表控件高 */
	private int chartViewHigth;
	/** 圆点的X轴位置 */
	private float dotX;
	/** 圆点的Y轴位置 */
	private float dotY;
	/** 单个条形图宽 */
	private int barChartWidth;
	/** 初始化x轴刻度值 */
	private int xScaleWidth;
	/** X轴字体高度 */
	private int xTabHeight;
	/** 条形图线宽 */
	private int barChartStrokeWidth;
	/** 图表数据 */
	private List<TwoWayBarVo> listData = new ArrayList<TwoWayBarVo>();

	/** 图表数据 */
	public List<TwoWayBarVo> getListData() {
		// Returns the internal list itself, so changes made through it skip the scale and height
		// update that initData performs.
		return listData;
	}

	public TwoWayBarChartQY(Context context) {
		this(context, null);
	}

	public TwoWayBarChartQY(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TwoWayBarChartQY(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		axisColor = Color.parseColor("#444444");
		// Index 0 colors negative bars and index 1 colors non-negative bars in
		// drawOrdinateAndBarChart.
		barChartColor = new int[] { getResources().getColor(R.color.color_1), getResources().getColor(R.color.color_3) };
		/** X轴、Y轴字体大小 */
		axisSize = 25;
		/** 图表控件边距 */
		padding = 20;//图表组件的上下左右留白
		/** 图表文字边距 */
		marginXy = 10;//图表距离X轴的间距
		/** x轴刻度的个数 */
		xCount = 5;
		/** Y抽刻度的长度 */
		YscaleHeight = 30;
		/** 条形图宽 */
		barChartWidth = 20;
		/** X轴字体高度 */
		xTabHeight = 20;
		/** 图标线宽 */
		barChartStrokeWidth = 1;

		// Attribute values override the defaults set above, so they must be read before init
		// builds the paints and the scale from them.
		TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalBarChart, defStyleAttr, 0);
		int n = ta.getIndexCount();
		for (int i = 0; i < n; i++) {
			int attr = ta.getIndex(i);
			if (attr == R.styleable.HorizontalBarChart_barChartTextSize) {
				axisSize = (int) ta.getDimension(attr, axisSize);
			} else if (attr == R.styleable.HorizontalBarChart_barChartYscaleHeight) {
				YscaleHeight = (int) ta.getDimension(attr, YscaleHeight);
			} else if (attr == R.styleable.HorizontalBarChart_barChartWidth) {
				barChartWidth = (int) ta.getDimension(attr, barChartWidth);
			} else if (attr == R.styleable.HorizontalBarChart_barChartPandding) {
				padding = (int) ta.getDimension(attr, padding);
			} else if (attr == R.styleable.HorizontalBarChart_barChartStrokeWidth) {
				barChartStrokeWidth = (int) ta.getDimension(attr, barChartStrokeWidth);
			}
		}
		ta.recycle();
		init(context);
	}

	/**
	 * Largest finger movement, in pixels, that onTouchEvent still treats as a tap.
	 */
	private int touchSlop;

	/**
	 * 初始化基本参数
	 */
	private void init(Context context) {
		xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		xYAxisPaint.setColor(axisColor);
		xYAxisPaint.setAntiAlias(true);
		xYAxisPaint.setTextSize(axisSize);
		xYAxisPaint.setStrokeWidth(barChartStrokeWidth);

		barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		barChartPaint.setColor(barChartColor[0]);
		barChartPaint.setAntiAlias(true);
		barChartPaint.setStyle(Paint.Style.FILL);

		chartViewWidth = CommonUtils.getScreenWidth(context);

		// The width of two digits stands in for the height of the axis labels; it feeds the chart
		// height, dotY and clickStartH.
		xTabHeight = (int) xYAxisPaint.measureText("00");
		// 初始化原点X、Y轴位置
		dotX = (chartViewWidth / 2);
		// Distance between ticks: with a 1080-pixel screen and padding 20, (1080 - 40) / 4 = 260,
		// so each half of the axis spans two ticks, or 520 pixels.
		xScaleWidth = (int) ((chartViewWidth - padding * 2) / (xCount - 1));

		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Start of the tappable area measured from the top of the view, used as the origin of the
		// row index in onTouchEvent.
		clickStartH = (int) (padding + marginXy + xTabHeight);

	}

	/**
	 * The list is copied, so later changes to the caller's list are not seen until initData is
	 * called again.
	 */
	public void initData(List<TwoWayBarVo> list) {
		this.listData.clear();
		this.listData.addAll(list);
		if (QMUtil.isNotEmpty(listData)) {
			// Sorting uses TwoWayBarVo's natural order, and that order sets which row each item
			// occupies; row 0 is drawn nearest the X axis.
			Collections.sort(listData);
			// The scale maximum is the larger magnitude of the two extremes, capped at 100: for
			// amounts 30 and -60 it becomes 60. An empty list falls back to 10000.
			maxData = Collections.max(listData).getAmt().floatValue();
			float min = Collections.min(listData).getAmt().floatValue();
			if (Math.abs(min) > maxData) {
				maxData = Math.abs(min);
			}
			maxData = maxData > 100 ? 100 : maxData;
		} else {
			maxData = 10000;
		}
		initHeight();
	}
	private float mDownX, mDownY;
	private int clickStartH = 0;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mDownX = event.getX();
			mDownY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			float upX = event.getX();
			float upY = event.getY();

			// Only a down/up pair that moved less than touchSlop on both axes counts as a tap;
			// drags are consumed without a callback.
			if (Math.abs(upX - mDownX) < touchSlop && Math.abs(upY - mDownY) < touchSlop) {
				// 单击
				int hAcount = (int) ((mDownY - clickStartH) / (YscaleHeight + barChartWidth));//（点击点y值减去起始y值）除以（条形的高度和间隔）等于该条形的y索引值。
				if (mDownX > 0) {
					measureClickCell(hAcount, mDownY);
				}
			}
			break;
		default:
			break;
		}
		// Returning true for ACTION_DOWN is what keeps the matching ACTION_UP coming to this view.
		return true;
	}

	private void measureClickCell(int hAcount, float downY) {
		// Negative indexes and indexes past the last item are dropped without a callback.
		if (hAcount < 0 || hAcount > listData.size() - 1) {
			return;
		}
		if (onChartItemClickListener != null) {
			onChartItemClickListener.onItemClick(hAcount, this);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthsize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width = widthMode == MeasureSpec.EXACTLY ? widthsize : chartViewWidth;
		// Height is two paddings, one gap per row plus one extra, one bar width per row, and the
		// label band under the axis; with 3 items and the defaults that is 20 + 4*30 + 3*20 + 10 +
		// xTabHeight + 20 = 230 + xTabHeight.
		chartViewHigth = (int) (padding + (listData.size() + 1) * YscaleHeight + listData.size() * barChartWidth + marginXy
			+ xTabHeight + padding);
		int height = heightMode == MeasureSpec.EXACTLY ? heightSize : chartViewHigth;
		// The X axis sits just above the label band at the bottom, and bars are stacked upward
		// from it.
		dotY = chartViewHigth - padding - marginXy - xTabHeight;
		this.setMeasuredDimension(width, height);
	}

	private void initHeight() {
		// 初始化总体高度
		chartViewHigth = (int) (padding + (listData.size() + 1) * YscaleHeight + listData.size() * barChartWidth + marginXy
			+ xTabHeight + padding);
		// 初始化原点X、Y轴位置
		dotY = chartViewHigth - padding - marginXy - xTabHeight;

		// Replaces the layout params with LinearLayout ones sized to the screen width and the
		// computed height, then redraws with the new data.
		this.setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
		invalidate();
	}

	private float maxData = 0;// 图标中x轴的最大刻度

	/**
	 * 计算条形的端点X坐标
	 * 
	 * @param num
	 * @param isPositive
	 *            是否在原点右边
	 * @return
	 */
	private int getBarHeight(BigDecimal num, boolean isPositive) {
		// Only xCount / 2 tick spans (2 by default) lie on each side of the center.
		int xLenth = (xCount / 2) * xScaleWidth;//图标的X轴实际长度（X轴的一半）
		BigDecimal height;
		// Zero gives no bar, and magnitudes beyond maxData are clipped to the full half axis.
		// Other values scale by a ratio rounded to two decimals: 30 with maxData 60 gives 0.50 *
		// 520 = 260, so a positive bar ends at dotX + 260.
		if (num.signum() == 0) {
			height = BigDecimal.ZERO;
		} else if (maxData < num.abs().floatValue()) {
			height = new BigDecimal(xLenth);
		} else {
			height = num.abs().divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth));			
		}
		if (isPositive) {
			return height.add(new BigDecimal(dotX)).setScale(2, BigDecimal.ROUND_HALF_UP).intValue();
		} else {
			return new BigDecimal(dotX).subtract(height).setScale(2, BigDecimal.ROUND_HALF_UP).intValue();
		}
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawOrdinateAndBarChart(canvas);
		drawAbscissa(canvas);
	}

	/** 绘制纵坐标和条形图 */
	private void drawOrdinateAndBarChart(Canvas canvas) {
		// This gray stays on the paint for the bar labels below, and drawAbscissa resets the color
		// afterwards, so the drawing order in onDraw matters.
		xYAxisPaint.setColor(Color.parseColor("#666666"));
		xYAxisPaint.setStrokeWidth(barChartStrokeWidth);
		canvas.drawLine(dotX, dotY, dotX, padding, xYAxisPaint);

		Rect barRect = new Rect();
		for (int i = 0; i < listData.size(); i++) {
			TwoWayBarVo info = listData.get(i);
			//绘制条形图的大小
			barRect.bottom = (int) dotY - (i + 1) * YscaleHeight - i * barChartWidth;
			barRect.top = (int) dotY - (i + 1) * YscaleHeight - i * barChartWidth - barChartWidth;

			// The label goes on the opposite side of the center line from the bar, with its
			// baseline at the bar's bottom edge.
			if (info.getAmt().compareTo(BigDecimal.ZERO) >= 0) {
				barRect.left = (int) dotX;
				barRect.right = getBarHeight(info.getAmt(), true);
				barChartPaint.setColor(barChartColor[1]);
				xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(info.getTypeName() + " " + info.getAmt() + "%", dotX - marginXy, barRect.bottom, xYAxisPaint);
			} else {				
				barRect.left = getBarHeight(info.getAmt(), false);
				barRect.right = (int) dotX;
				barChartPaint.setColor(barChartColor[0]);
				xYAxisPaint.setTextAlign(Paint.Align.LEFT);
				canvas.drawText(info.getTypeName() + " " + info.getAmt() + "%", dotX + marginXy, barRect.bottom, xYAxisPaint);
			}
			canvas.drawRect(barRect, barChartPaint);
		}
	}

	/**
	 * 绘制X轴
	 * 
	 * @param canvas
	 */
	private void drawAbscissa(Canvas canvas) {
		xYAxisPaint.setColor(axisColor);
		xYAxisPaint.setStrokeWidth(barChartStrokeWidth);
		canvas.drawLine(padding, dotY, chartViewWidth - padding, dotY, xYAxisPaint);

		xYAxisPaint.setStrokeWidth(2);
		// (xCount + 1) / 2 gives three passes for the default five ticks: the center 0, then one
		// labelled tick on each side for each further pass.
		for (int i = 0; i < (xCount + 1) / 2; i++) {
			if (i == 0) {
				xYAxisPaint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText("0", dotX, dotY + marginXy + xTabHeight, xYAxisPaint);
			} else {
				// 刻度值及刻度线
				String xNum = new BigDecimal(maxData).divide(new BigDecimal((xCount / 2)), 2, BigDecimal.ROUND_HALF_UP)
					.multiply(new BigDecimal(i)).toString();
				xYAxisPaint.setTextAlign(Paint.Align.LEFT);
				// Left-side labels are left-aligned at their tick and right-side labels
				// right-aligned, so the text of the outermost ticks runs toward the center.
				canvas.drawText("-" + xNum + "%", dotX - xScaleWidth * i, dotY + marginXy + xTabHeight, xYAxisPaint);				
				canvas.drawLine(dotX - xScaleWidth * i, dotY, dotX - xScaleWidth * i, dotY - 6, xYAxisPaint);
				xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(xNum + "%", dotX + xScaleWidth * i, dotY + marginXy + xTabHeight, xYAxisPaint);
				canvas.drawLine(dotX + xScaleWidth * i, dotY, dotX + xScaleWidth * i, dotY - 6, xYAxisPaint);
			}

		}
	}

}
