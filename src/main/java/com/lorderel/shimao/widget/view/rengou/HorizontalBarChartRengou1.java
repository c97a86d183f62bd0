/*
 * Draws a one-sided horizontal bar chart of item amounts: item names sit left of a vertical axis,
 * bars grow right from it, and a scale of formatted values runs along the top. init fixes the axis
 * origin from text widths and the tick spacing from the screen width. initData then sets the scale
 * maximum and resizes the view, after which onDraw draws the scale, the names and the bars in that
 * order. Each tap is mapped to a row index and checked against that row's bar band before the
 * listener receives the index and the item name.
 */
package com.lorderel.shimao.widget.view.rengou;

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
import com.lorderel.shimao.model.rengou.SubscribeSum;
import com.lorderel.shimao.model.rengou.SubscribeSumAmtCpt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * 认购图标
 * 
 */
public class HorizontalBarChartRengou1 extends View {

	/** 画笔 */
	private Paint xYAxisPaint, barChartPaint;
	/** X轴Y轴颜色 */
	private int axisColor;
	/** 所有图标的颜色 */
	private int barChartColor;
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

	/** 图表数据 */
	private List<SubscribeSum> listData = new ArrayList<SubscribeSum>();

	public HorizontalBarChartRengou1(Context context) {
		this(context, null);
	}

	public HorizontalBarChartRengou1(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HorizontalBarChartRengou1(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		axisColor = Color.parseColor("#444444");
		// A single color is used for every bar.
		barChartColor = getResources().getColor(R.color.color_4);

		/** X轴、Y轴字体大小 */
		axisSize = 25;
		/** 图表控件边距 */
		padding = 20;
		/** 图表文字边距 */
		marginXy = 10;//图表距离X轴的间距
		/** x轴刻度的个数 */
		xCount = 4;
		/** Y抽刻度的长度 */
		YscaleHeight = 30;
		/** 条形图宽 */
		barChartWidth = 20;

		// Theme attributes override the defaults above and must be read before init uses them.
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
			}
		}
		ta.recycle();
		init(context);
	}

	private int touchSlop;

	/**
	 * 初始化基本参数
	 */
	private void init(Context context) {
		this.chartViewWidth = CommonUtils.getScreenWidth(context);

		xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		xYAxisPaint.setColor(axisColor);
		xYAxisPaint.setAntiAlias(true);
		xYAxisPaint.setTextSize(axisSize);

		barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		barChartPaint.setColor(barChartColor);
		barChartPaint.setAntiAlias(true);
		barChartPaint.setStyle(Paint.Style.FILL);

		// 初始化原点X、Y轴位置
		dotX = this.padding + xYAxisPaint.measureText("重庆区") + marginXy;
		dotY = this.padding + xYAxisPaint.measureText("区") + marginXy;

		// The first pass estimates a tick span from (xCount - 1) * 3 / 2 = 4 spans. The second
		// subtracts one such span and divides the rest by 3, which leaves about a span free on the
		// right. With 955 pixels available: 955 / 4 = 238, then (955 - 238) / 3 = 239.
		xScaleWidth = (int) ((chartViewWidth - dotX - padding) / (((xCount - 1) * 3 / 2)));
		xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));

		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Top of row 0's bar (dotY + 24 - 20 with the defaults), used as the origin of the row
		// index in onTouchEvent.
		clickStartH = (int) (dotY + YscaleHeight * 0.8 - barChartWidth);

	}

	public void initData(List<SubscribeSum> list) {
		this.listData.clear();
		this.listData.addAll(list);
		if (QMUtil.isNotEmpty(listData)) {
			// The maximum comes from SubscribeSumAmtCpt and is truncated to an integer. A maximum
			// of zero or less, or an empty list, falls back to 100, so maxData is always at least
			// 1.
			maxData = Collections.max(listData, new SubscribeSumAmtCpt()).getActualAmt().intValue();
			maxData = maxData > 0 ? maxData : 100;
		} else {
			maxData = 100;
		}
		// 初始化总体高度
		chartViewHigth = (int) (listData.size() * YscaleHeight + padding + dotY);
		this.setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
		invalidate();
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

			if (Math.abs(upX - mDownX) < touchSlop && Math.abs(upY - mDownY) < touchSlop) {
				// Integer division truncates toward zero, so a tap up to one row above clickStartH
				// still yields 0; the band check in measureClickCell filters out such taps.
				int hAcount = (int) ((mDownY - clickStartH) / YscaleHeight);//（点击点y值减去起始y值）除以每行的高度等于该条形的y索引值。
				// Taps on the name column left of the axis are ignored.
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

	private void measureClickCell(int hAcount, float downY) {
		if (hAcount < 0 || hAcount > listData.size() - 1) {
			return;
		}
		int top, bottom;
		// These are the same bar bounds as in drawBarChart; a tap counts only if it falls within
		// them, widened by 7 pixels above and 5 below.
		top = (int) (dotY - barChartWidth + (hAcount + 0.8) * YscaleHeight);
		bottom = (int) (dotY + (hAcount + 0.8) * YscaleHeight);

		if (downY >= top - 7/*条形面积向前延伸7点，用户更容易点击*/
			&& downY <= bottom + 5/*条形面积向下延伸5点，用户更容易点击*/) {
			if (onChartItemClickListener != null) {
				onChartItemClickListener.onItemClick(hAcount, this, listData.get(hAcount).getItemName());
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthsize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightsize = MeasureSpec.getSize(heightMeasureSpec);

		int width = widthMode == MeasureSpec.EXACTLY ? widthsize : chartViewWidth;
		chartViewHigth = (int) (listData.size() * YscaleHeight + padding + dotY);
		int height = heightMode == MeasureSpec.EXACTLY ? heightsize : chartViewHigth;
		this.setMeasuredDimension(width, height);
	}

	private void drawAbscissa(Canvas canvas) {
		xYAxisPaint.setStrokeWidth(1);
		xYAxisPaint.setColor(axisColor);
		canvas.drawLine(dotX, dotY, chartViewWidth - padding * 2, dotY, xYAxisPaint);
		xYAxisPaint.setTextAlign(Paint.Align.LEFT);
		for (int i = 0; i < xCount; i++) {
			// Tick i shows maxData / (xCount - 1) * i rounded to a whole number: maxData 900 gives
			// 0, 300, 600 and 900, drawn above the axis and formatted by CommonUtils.dealMoney.
			int xNum = new BigDecimal(maxData).divide(new BigDecimal((xCount - 1)), 2, BigDecimal.ROUND_HALF_UP)
				.multiply(new BigDecimal(i)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
			canvas.drawText(CommonUtils.dealMoney(new BigDecimal(xNum)), xScaleWidth * i + dotX, dotY - marginXy, xYAxisPaint);
			if (i > 0) {
				// 刻度线
				xYAxisPaint.setStrokeWidth(2);
				canvas.drawLine(dotX + xScaleWidth * i, dotY, dotX + xScaleWidth * i, dotY - 6, xYAxisPaint);
			}

		}
	}

	private void drawOrdinate(Canvas canvas) {
		xYAxisPaint.setColor(axisColor);
		xYAxisPaint.setStrokeWidth(1);
		// The axis reaches down to the bottom padding, because chartViewHigth - padding equals
		// dotY plus one row per item.
		canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);
		xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i < listData.size(); i++) {
			SubscribeSum sb = listData.get(i);
			// Names are right-aligned against the axis, with their baseline at 0.8 of the row, the
			// same line as the bar's bottom edge.
			canvas.drawText(sb.getItemName(), dotX - marginXy, (float) (dotY + (i + 0.8) * YscaleHeight), xYAxisPaint);
		}
	}

	private void drawBarChart(Canvas canvas) {
		Rect barRect = new Rect();
		xYAxisPaint.setColor(Color.parseColor("#888888"));
		xYAxisPaint.setTextAlign(Paint.Align.LEFT);
		for (int i = 0; i < listData.size(); i++) {
			SubscribeSum sb = listData.get(i);
			// Each bar is barChartWidth tall and ends 0.8 of a row below the row start; with the
			// defaults, row i spans dotY + 30i + 4 to dotY + 30i + 24.
			barRect.top = (int) (dotY - barChartWidth + (i + 0.8) * YscaleHeight);
			barRect.bottom = (int) (dotY + (i + 0.8) * YscaleHeight);
			barRect.left = (int) dotX;
			barRect.right = getBarHeight(sb.getActualAmt().floatValue());
			barChartPaint.setColor(barChartColor);
			canvas.drawRect(barRect, barChartPaint);
			// The amount is written in gray marginXy past the end of the bar, in the spare span
			// that init kept on the right.
			canvas.drawText(CommonUtils.dealMoney(sb.getActualAmt()), barRect.right + marginXy, (float) (dotY + (i + 0.8) * YscaleHeight),
				xYAxisPaint);
		}
	}

	private float maxData = 0;// 图标中x轴的最大刻度

	/**
	 * 计算条形右端的X坐标
	 * 
	 * @param signScale
	 *            条形对应的数值
	 * @return
	 */
	private int getBarHeight(float signScale) {
		float temp = 0;
		// The full axis length is three tick spans, so the largest item reaches about the last
		// tick.
		int xLenth = (xCount - 1) * xScaleWidth;//图标的X轴实际长度
		// The ratio is rounded to two decimals before scaling: 450 of 900 gives 0.50 * 717 =
		// 358.5, rounded to 359. Negative results are clamped to 0, so no bar extends left of the
		// axis.
		BigDecimal height = new BigDecimal(signScale).divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP)
			.multiply(new BigDecimal(xLenth));
		height = height.setScale(0, BigDecimal.ROUND_HALF_UP);
		temp = height.intValue() > 0 ? height.intValue() : 0;
		return (int) (temp + dotX);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		/** 绘制横坐标 */
		drawAbscissa(canvas);
		/** 绘制纵坐标 */
		drawOrdinate(canvas);
		/** 绘制柱状图 */
		drawBarChart(canvas);
	}

	/**
	 * Callers receive the row index, this view and the item's name.
	 */
	public interface OnChartItemClickListener {
		public void onItemClick(int cellNum, View view, String str);
	}

	private OnChartItemClickListener onChartItemClickListener;

	public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
		this.onChartItemClickListener = onChartItemClickListener;
	}
}
