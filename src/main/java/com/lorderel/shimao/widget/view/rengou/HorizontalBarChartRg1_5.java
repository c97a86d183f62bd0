/*
 * Draws a horizontal stacked bar chart of AgingInfo rows and reports taps on a bar. The
 * constructor reads size attributes. init then derives the origin (dotX, dotY), the tick spacing
 * and the first bar's top from them. initData copies the rows, fixes the x-axis maximum and
 * resizes the view. onDraw draws the x axis, the named y axis, then five coloured segments and a
 * total per row, with all text going through one Paint whose colour and alignment each step sets.
 * onTouchEvent maps a tap to a row using the same geometry the bars use.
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
import com.lorderel.shimao.model.rengou.AgingInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorizontalBarChartRg1_5 extends View {

	private int chartViewWidth;
	private int chartViewHigth;

	// x轴、y轴的颜色
	private int axisColor = Color.parseColor("#444444");

	/**
	 * drawBarChart indexes this array 0 to 4, one colour per aging segment from left to right.
	 */
	private int[] barChartColor = {getResources().getColor(R.color.color_2),
			getResources().getColor(R.color.color_4),
			getResources().getColor(R.color.color_1),
			getResources().getColor(R.color.color_3),
			getResources().getColor(R.color.color_6) };

	// x轴文字的大小
	private float axisSize = 25;

	// 除图表的其他区域 预留图表内边距
	private float padding = 20;

	// x、y轴刻度文字的间隔,
	private int marginXy = 10;

	private int xCount = 5; // x轴刻度个数：四等分5

	// Y轴刻度之间的高度、、柱柱状体的宽度
	private int YscaleHeight = 30, barChartWidth = 20;

	private Paint barChartPaint, xYAxisPaint;

	// 画布上的原点坐标位置
	private float dotX, dotY;

	// 获取数据
	private List<AgingInfo> listData = new ArrayList<AgingInfo>();

	// 最大数据，自动适配X轴厘米数
	private float maxData = 0;

	// X轴每等分的刻度
	private int xScaleWidth;

	// 自定义点击回调
	private OnChartItemClickListener onChartItemClickListener;

	// 无效点击、上下左右的最大移动距离
	private int touchSlop;
	private float mDownX, mDownY;
	private int clickStartH = 0;

	public void setOnChartItemClickListener(
			OnChartItemClickListener onChartItemClickListener) {
		this.onChartItemClickListener = onChartItemClickListener;
	}

	public HorizontalBarChartRg1_5(Context context) {
		this(context, null);
	}

	public HorizontalBarChartRg1_5(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HorizontalBarChartRg1_5(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.HorizontalBarChart, defStyle, 0); // 初始化TypedArray
		final int n = a.getIndexCount(); // 获取属性数量
		for (int i = 0; i < n; i++) { // 遍历所有declare-styleable：HorizontalBarChart的属性
			int attr = a.getIndex(i); // 获取属性名称
			// 判断属性名称
			if (attr == R.styleable.HorizontalBarChart_barChartTextSize) {
				// Only attributes present in XML are visited, so the others keep their defaults;
				// the int cast drops fractional pixels.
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

		// init has to run after the attributes are read, since the origin, the tick spacing and
		// the text size derive from them.
		init(context);
	}

	/**
	 * Returning true for every event keeps this view receiving the gesture up to ACTION_UP, where
	 * a tap is decided.
	 */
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
			// A tap counts only if the finger moved less than touchSlop on both axes. The row is
			// (downY - clickStartH + 7) / YscaleHeight, and int truncation turns slightly negative
			// offsets into row 0, which measureClickCell then filters out.
			if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
				// 第几项被点击了
				int hAcount = (int) ((mDownY - clickStartH + 7) / YscaleHeight);
				// 坐标轴上的点击无效
				if(mDownX > dotX) {
					measureClickCell(hAcount, mDownY);
				}
			}
			break;
		}
		return true;
	}

	/**
	 * Fires the listener only for an index within the data whose bar contains the tap, with the
	 * bar widened 7 px above and 5 px below. Example with dotY 55, YscaleHeight 30 and
	 * barChartWidth 20: clickStartH is 59, and a tap at y 95 gives (95 - 59 + 7) / 30 = 1. Row 1's
	 * bar spans 89 to 109, and 95 lies in [82, 114], so row 1 is reported.
	 */
	private void measureClickCell(int hAcount, float startY) {
		if (hAcount < 0 || hAcount > listData.size() - 1) {
			return;
		}
		int top = (int) (dotY + YscaleHeight * (hAcount + 0.8) - barChartWidth);
		int bottom = (int) (dotY + YscaleHeight * (hAcount + 0.8));
		if (startY >= top - 7 && startY <= bottom + 5){
			if (onChartItemClickListener != null) {
				onChartItemClickListener.onItemClick(hAcount, this);
			}
		}
	}

	/**
	 * Width comes from the screen, not from measurement, so the tick spacing assumes the chart
	 * spans the full screen width.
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

		// Leaves room left of the y axis for a three-character name, and above the x axis for one
		// character, both measured at axisSize.
		dotX = padding + xYAxisPaint.measureText("重庆区") + marginXy; // 坐标原点X，系统方法获取
		dotY = padding + xYAxisPaint.measureText("区") + marginXy;     // 坐标原点Y
		// 4 * 3 / 2 is 6 in int arithmetic, so the first pass takes a sixth of the space right of
		// dotX and the second splits the rest into four ticks. With width 1080, dotX 105 and
		// padding 20: 955 / 6 = 159, then (955 - 159) / 4 = 199, giving an axis of 796 px.
		xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1)*3/2));// x轴刻度长度
		xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));

		// 无效点击、上下左右的最大移动距离
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 点击行所在的起始位置
		clickStartH = (int) (dotY + YscaleHeight*0.8 - barChartWidth);
	}

	/**
	 * 初始化数据
	 */
	public void initData(List<AgingInfo> list) {
		listData.clear();
		listData.addAll(list);
		if (QMUtil.isNotEmpty(listData)) {
			// Reached only for a non-empty list. Collections.max uses AgingInfo's natural
			// ordering, and the maximum is that element's five-segment sum.
			AgingInfo bean =Collections.max(listData);
			maxData = bean.getAging7()
					.add((bean.getAging15())
							.add(bean.getAging30()
									.add(bean.getAging180()
											.add(bean.getAgingMore()))))
					.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			// A non-positive maximum falls back to 10000, which also keeps getBarHeight from
			// dividing by zero.
			maxData = maxData > 0 ? maxData : 10000;
		} else {
			maxData = 10000;
		}
		initHeight();
	}

	/**
	 * 此处 :dotY +[listData.size() * YscaleHeight + padding]
	 */
	private void initHeight() {
		// For example, 4 rows, YscaleHeight 30, padding 20 and dotY 55 give 120 + 20 + 55 = 195
		// px; the LayoutParams fix both width and height.
		chartViewHigth = (int) (listData.size()
				* (YscaleHeight) + padding + dotY);
		// 设置布局参数
		setLayoutParams(
				new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
		// 重新绘制
		invalidate();
	}

	/**
	 * chartViewHigth is refreshed here because drawOrdinate uses it as the end of the y axis.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// 宽度自适应父容器
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize
				: chartViewWidth; 
		chartViewHigth = (int) (listData.size()
				* (YscaleHeight) + padding + dotY);
		int height = heightMode == MeasureSpec.EXACTLY ? heightSize
				: chartViewHigth;
		setMeasuredDimension(width, height);
	}

	/**
	 * 横线，x轴
	 * 
	 * @param canvas
	 */
	private void drawAbscissa(Canvas canvas) {
		xYAxisPaint.setStrokeWidth(1);
		xYAxisPaint.setColor(axisColor);
		// 横线
		canvas.drawLine(dotX, dotY, chartViewWidth - padding * 2, dotY, xYAxisPaint);
		xYAxisPaint.setTextAlign(Paint.Align.LEFT);
		// Each label is maxData / 4 rounded to two decimals, times i, so a maximum of 10000 gives
		// 0, 2500, 5000, 7500 and 10000 before dealMoney formats them. Tick marks skip i 0, where
		// the y axis stands.
		for (int i = 0; i < xCount; i++) {
			// x轴刻度比例单位
			String xNum = CommonUtils.dealMoney(
					new BigDecimal(maxData).divide(new BigDecimal(xCount - 1), 2, BigDecimal.ROUND_HALF_UP)
							.multiply(new BigDecimal(i)));
			canvas.drawText(xNum, dotX + xScaleWidth * i, dotY - marginXy, xYAxisPaint);
			// X轴刻度
			if (i > 0) {
				xYAxisPaint.setStrokeWidth(2);
				canvas.drawLine(dotX + xScaleWidth * i, dotY,
						dotX + xScaleWidth * i, dotY - 6, xYAxisPaint);
			}
		}
	}

	/**
	 * 竖线，y轴
	 * 
	 * @param canvas
	 */
	private void drawOrdinate(Canvas canvas) {
		xYAxisPaint.setColor(axisColor);
		xYAxisPaint.setStrokeWidth(1);
		canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);
		xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i < listData.size(); i++) {
			AgingInfo bean = listData.get(i);
			String cName = bean.getItemName();
			// Names sit right-aligned against the y axis, on their bar's bottom line.
			canvas.drawText(cName, dotX - marginXy,
					(float) (dotY + YscaleHeight * (i + 0.8)), xYAxisPaint);
		}
	}

	/**
	 * 多色条形图
	 * 
	 * @param canvas
	 */
	private void drawBarChart(Canvas canvas) {

		// One Rect is reused for all segments; the grey text colour set here is undone by
		// drawAbscissa on the next frame.
		Rect rect = new Rect();
		
		xYAxisPaint.setColor(Color.parseColor("#888888"));
		xYAxisPaint.setTextAlign(Paint.Align.LEFT);
		
		for (int i = 0; i < listData.size(); i++) {
			AgingInfo bean = listData.get(i);

			rect.top = (int) (dotY + YscaleHeight * (i + 0.8) - barChartWidth);
			rect.bottom = (int) (dotY + YscaleHeight * (i + 0.8));

			// 左边7天
			rect.left = (int) dotX;
			rect.right = getBarHeight(bean.getAging7());
			barChartPaint.setColor(barChartColor[0]);
			canvas.drawRect(rect, barChartPaint);

			// 15天
			rect.left = rect.right;
			// getBarHeight returns dotX plus a length, so dotX is subtracted to append only this
			// segment's length to the previous right edge.
			rect.right += (getBarHeight(bean.getAging15()) - dotX);
			barChartPaint.setColor(barChartColor[1]);
			canvas.drawRect(rect, barChartPaint);

			// 30天
			rect.left = rect.right;
			rect.right += (getBarHeight(bean.getAging30()) - dotX);
			barChartPaint.setColor(barChartColor[2]);
			canvas.drawRect(rect, barChartPaint);

			// 180天
			rect.left = rect.right;
			rect.right += (getBarHeight(bean.getAging180()) - dotX);
			barChartPaint.setColor(barChartColor[3]);
			canvas.drawRect(rect, barChartPaint);

			// 180天以上
			rect.left = rect.right;
			rect.right += (getBarHeight(bean.getAgingMore()) - dotX);
			barChartPaint.setColor(barChartColor[4]);
			canvas.drawRect(rect, barChartPaint);
			
			// 最终数据显示
			canvas.drawText(CommonUtils
					.dealMoney((bean.getAging7())
							.add(bean.getAging15()
									.add(bean.getAging30()
											.add(bean.getAging180()
													.add(bean.getAgingMore()))))),
					rect.right + marginXy,
					(float) (dotY + YscaleHeight * (i + 0.8)), xYAxisPaint);
		}
	}

	/**
	 * 条柱长度（按比例缩放）
	 * 
	 * @param signScale
	 * @return
	 */
	private int getBarHeight(BigDecimal signScale) {
		
		// The ratio to maxData is rounded to two decimals before scaling, so lengths move in 1%
		// steps of the axis. Example: 2500 of 10000 is 0.25, and 0.25 times 796 gives 199,
		// returned as dotX + 199. Any value under 0.5% of the maximum rounds to 0.
		int xLenth = xScaleWidth * (xCount - 1);
		int result = signScale.divide(new BigDecimal(maxData),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth))
				.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		// Non-positive lengths collapse to dotX, giving a zero-width segment.
		result = result > 0 ? (int) (result + dotX) : (int) (dotX + 0);
		
		return (int) result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawAbscissa(canvas);
		drawOrdinate(canvas);
		drawBarChart(canvas);
	}

	/**
	 * 对外公开的条形图事件点击回调
	 *
	 */
	public interface OnChartItemClickListener {
		/**
		 * position is the row index in the list given to initData.
		 */
		void onItemClick(int position, View view);
	}

}
