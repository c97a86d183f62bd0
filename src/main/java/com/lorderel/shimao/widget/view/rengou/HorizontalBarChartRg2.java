/*
 * Draws a horizontal bar chart with one bar per SubscribeSum row. Each bar has its name above it
 * and its formatted amount after it, and a tap anywhere in a row's band is reported. Geometry
 * comes from size attributes and init. initData copies the rows, sets the scale maximum from the
 * largest actual amount and resizes the view. Each row takes YscaleHeight for its label plus
 * barChartWidth for its bar, and onTouchEvent divides by the same pitch to find the row; onDraw
 * draws only the bars and their text.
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
 *			签约认购,坐标重复区域不响应点击
 */
public class HorizontalBarChartRg2 extends View {

	private int chartViewWidth;
	private int chartViewHigth;

	// x轴、y轴的颜色
	private int axisColor = Color.parseColor("#444444");

	private int[] barChartColor = {getResources().getColor(R.color.color_4),
			getResources().getColor(R.color.color_3),
		    getResources().getColor(R.color.color_1)};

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
	private List<SubscribeSum> listData = new ArrayList<SubscribeSum>();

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

	public HorizontalBarChartRg2(Context context) {
		this(context, null);
	}

	public HorizontalBarChartRg2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HorizontalBarChartRg2(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.HorizontalBarChart, defStyle, 0); // 初始化TypedArray
		final int n = a.getIndexCount(); // 获取属性数量
		for (int i = 0; i < n; i++) { // 遍历所有declare-styleable：HorizontalBarChart的属性
			int attr = a.getIndex(i); // 获取属性名称
			// 判断属性名称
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

		init(context);
	}

	/**
	 * Returning true keeps the view receiving the gesture through ACTION_UP, where a movement
	 * under touchSlop is resolved as a tap.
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
			if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
				// 第几项被点击了
				int hAcount = (int) ((mDownY - clickStartH) / (YscaleHeight + barChartWidth));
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
	 * Accepts the whole band of the row, from dotY + pitch * hAcount to the next row's start,
	 * label area included; with the numbers above, row 1 spans 60 to 110. Indices outside the list
	 * are ignored.
	 */
	private void measureClickCell(int hAcount, float startY) {
		if (hAcount < 0 || hAcount > listData.size() - 1) {
			return;
		}
		int top = (int) (dotY + (YscaleHeight+barChartWidth) * hAcount);
		int bottom = (int) (dotY + (YscaleHeight+barChartWidth) * (hAcount  + 1));
		if (startY >= top && startY <= bottom){
			if (onChartItemClickListener != null) {
				onChartItemClickListener.onItemClick(hAcount, this);
			}
		}
	}

	private void init(Context context) {
		xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		xYAxisPaint.setColor(axisColor);
		xYAxisPaint.setAntiAlias(true);
		xYAxisPaint.setTextSize(axisSize);

		barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		barChartPaint.setColor(barChartColor[0]);
		barChartPaint.setAntiAlias(true);
		barChartPaint.setStyle(Paint.Style.FILL);

		chartViewWidth = CommonUtils.getScreenWidth(context);
		// The origin sits near the top-left corner, since each name is drawn above its bar within
		// the row.
		dotX = padding + marginXy; // 坐标原点X
		dotY = marginXy;     // 坐标原点Y
		// The first pass takes an eighth of the space right of dotX, and the second splits the
		// rest into four ticks. With width 1080, dotX 30 and padding 20: 1030 / 8 = 128, then
		// (1030 - 128) / 4 = 225, giving an axis of 900 px.
		xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1)*2));// x轴刻度长度
		xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));

		// 无效点击、上下左右的最大移动距离
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 点击行所在的起始位置
		clickStartH = (int) dotY;
	}

	/**
	 * 初始化数据
	 */
	public void initData(List<SubscribeSum> list) {
		listData.clear();
		listData.addAll(list);
		if (QMUtil.isNotEmpty(listData)) {
			// Reached only for a non-empty list. The maximum is the element SubscribeSumAmtCpt
			// ranks highest, and intValue drops its fraction.
			SubscribeSum bean =Collections.max(listData, new SubscribeSumAmtCpt());
			maxData = bean.getActualAmt().intValue();
			// A non-positive maximum falls back to 100, which keeps getBarHeight from dividing by
			// zero.
			maxData = maxData > 0 ? maxData : 100;
		} else {
			maxData = 100;
		}
		initHeight();
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// 宽度自适应父容器
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize
				: chartViewWidth; 
		// Unless the parent gives exact sizes, width falls back to the screen width, and height to
		// YscaleHeight per row plus the origin offset and padding.
		chartViewHigth = (int) (listData.size()
				* (YscaleHeight) + padding + dotY);
		int height = heightMode == MeasureSpec.EXACTLY ? heightSize
				: chartViewHigth;
		setMeasuredDimension(width, height);
	}

	/**
	 * 此处 :dotY +[listData.size() * (YscaleHeight + barChartWidth) + padding]
	 *
	 */
	private void initHeight() {
		// For example, 3 rows, YscaleHeight 30, barChartWidth 20, padding 20 and dotY 10 give 150
		// + 20 + 10 = 180 px.
		chartViewHigth = (int) (listData.size()
				* (YscaleHeight + barChartWidth) + padding + dotY);
		// 设置布局参数，仅修改Y即可。LayoutParams为父视图参数，部分特定布局参数。
		setLayoutParams(
				new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
		// 重新绘制
		invalidate();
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
		canvas.drawLine(dotX, dotY, chartViewWidth - padding,
				dotY, xYAxisPaint);
		xYAxisPaint.setTextAlign(Paint.Align.LEFT);
		for (int i = 0; i < xCount; i++) {
			// x轴刻度比例单位
			int xNum = new BigDecimal(maxData).divide(new BigDecimal(xCount - 1), 2, BigDecimal.ROUND_HALF_UP)
					.multiply(new BigDecimal(i)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
			canvas.drawText(xNum + "%", dotX + xScaleWidth * i, dotY - marginXy, xYAxisPaint);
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
			SubscribeSum bean = listData.get(i);
			String cName = bean.getItemName();
			canvas.drawText(cName, dotX - marginXy,
					(float) (dotY + YscaleHeight * (i + 1)), xYAxisPaint);
		}
	}

	/**
	 * 条形图
	 *
	 * @param canvas
	 */
	private void drawBarChart(Canvas canvas) {

		Rect rect = new Rect();

		xYAxisPaint.setTextAlign(Paint.Align.LEFT);

		for (int i = 0; i < listData.size(); i++) {
			SubscribeSum bean = listData.get(i);

			// Row i's bar fills the lower barChartWidth of its band and ends at dotY + pitch * (i
			// + 1); with the example numbers, row 0 spans 40 to 60.
			rect.top = (int) (dotY + (YscaleHeight + barChartWidth) * (i + 1) - barChartWidth);
			rect.bottom = (int) (dotY + (YscaleHeight + barChartWidth) * (i + 1));

			// 实际金额
			rect.left = (int) dotX;
			rect.right = getBarHeight(bean.getActualAmt().floatValue());
			barChartPaint.setColor(barChartColor[0]);
			canvas.drawRect(rect, barChartPaint);

			// bean分类显示
			xYAxisPaint.setColor(Color.parseColor("#666666"));
			// The name sits marginXy above the bar, inside the band's upper YscaleHeight,
			// left-aligned at the origin.
			canvas.drawText(bean.getItemName(), dotX, rect.top - marginXy, xYAxisPaint);

			// The amount is drawn marginXy right of the bar's end, with its baseline on the bar's
			// bottom edge.
			xYAxisPaint.setColor(Color.parseColor("#888888"));
			// 最终数据显示
			canvas.drawText(CommonUtils.dealMoney(bean.getActualAmt()),
					rect.right + marginXy, rect.bottom, xYAxisPaint);
		}
	}

	/**
	 * 条柱长度（按比例缩放）
	 * 
	 * @param signScale
	 * @return
	 */
	private int getBarHeight(double signScale) {

		// The ratio to maxData is rounded to two decimals, so lengths move in 1% steps. For
		// example, 50 of 100 gives 0.5, times 900 is 450, returned as dotX + 450. Non-positive
		// lengths give dotX, a zero-width bar.
		int xLenth = xScaleWidth * (xCount - 1);
		int result = new BigDecimal(signScale).divide(new BigDecimal(maxData), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth))
				.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		result = result > 0 ? (int) (result + dotX) : (int) (dotX + 0);

		return (int) result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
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
