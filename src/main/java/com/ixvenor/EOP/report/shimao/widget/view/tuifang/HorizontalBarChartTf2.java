/*
 * Draws a horizontal bar chart of UntreadDetail yearly or monthly rates in which each row is
 * YscaleHeight + barChartWidth pixels tall, with the item name above its bar and the rounded rate
 * to its right. initData copies the list, derives maxData (the value at full bar length) and sizes
 * the view through initHeight. onDraw then paints the bars and their texts, starting below y =
 * dotY. Geometry is fixed once in init from the styled dimensions. A tap within the touch slop
 * becomes a row index passed to OnChartItemClickListener.
 */
package com.ixvenor.EOP.report.shimao.widget.view.tuifang;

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
import com.ixvenor.EOP.report.shimao.model.tuifang.UntreadDetaiMonthCpt;
import com.ixvenor.EOP.report.shimao.model.tuifang.UntreadDetaiYearCpt;
import com.ixvenor.EOP.report.shimao.model.tuifang.UntreadDetail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorizontalBarChartTf2 extends View {

		private int axisColor = Color.parseColor("#444444");
		private int[] barChartColor = new int[]{getResources().getColor(R.color.color_4),getResources().getColor(R.color.color_3),getResources().getColor(R.color.color_1)};

		private float axisSize = 25;

		private float padding = 20;
		private int marginXy=10;

		/**
		 * Number of scale ticks counting 0: full bar length is xCount - 1 tick spacings.
		 */
		private  int  xCount=5;

		/**
		 * Vertical room for the name text in each row; adding barChartWidth gives the row pitch.
		 */
		private int YscaleHeight=30;//每个Y值数据之间间距
		private int barChartWidth=20;

		//坐标画笔
		private Paint xYAxisPaint;
		private Paint barChartPaint;

		//原点坐标
		private float dotX ;
		private float dotY ;

		//x轴刻度长度
		private int xScaleWidth ;

		private int chartViewWidth;

		private int chartViewHigth;


		private int touchSlop;

		private float mDownX;
		private float mDownY;
		/**
		 * Items in the caller's order, with row 0 at the top.
		 */
		private List<UntreadDetail> listData = new ArrayList<>();
		/**
		 * Value at full bar length: 0 while empty, otherwise a whole number of at least 1.
		 */
		private float maxData=0;
		private int clickStartH=0;
		private boolean isYear=false;
		/**
		 * Receives the tapped row's index and this view.
		 */
		public interface OnChartItemClickListener {
			void onItemClick(int position, View v);
		}

		private OnChartItemClickListener onChartItemClickListener;

		public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
			this.onChartItemClickListener = onChartItemClickListener;
		}

		public HorizontalBarChartTf2(Context context) {
			this(context, null);
		}

		public HorizontalBarChartTf2(Context context, AttributeSet attrs) {
			this(context, attrs, 0);
		}

		public HorizontalBarChartTf2(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
			// getIndex returns positions within R.styleable.HorizontalBarChart, so cases 0 to 3
			// are its first four attributes; each value is truncated to whole pixels.
			TypedArray a = context.getTheme().obtainStyledAttributes(
					attrs,
					R.styleable.HorizontalBarChart,
					defStyleAttr, 0);
			int n = a.getIndexCount();
			for (int i = 0; i < n; i++) {
				int attr = a.getIndex(i);
				//按HorizontalBarChart属性下标读取
				switch (attr) {
					case 0:
						this.axisSize = (int) a.getDimension(attr, axisSize);
						break;
					case 1:
						this.YscaleHeight = (int) a.getDimension(attr, YscaleHeight);
						break;
					case 2:
						this.barChartWidth = (int) a.getDimension(attr, barChartWidth);
						break;
					case 3:
						this.padding = (int) a.getDimension(attr, padding);
						break;
				}
			}
			a.recycle();
			// Runs after the attribute loop because the derived geometry depends on the values
			// read there.
			init(context);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mDownX = event.getX();
					mDownY = event.getY();
					break;
				case MotionEvent.ACTION_UP:
					float xDistance = event.getX() - mDownX;
					float yDistance = event.getY() - mDownY;
					if (Math.abs(xDistance) < touchSlop && Math.abs(yDistance) < touchSlop) {
						// Rows are counted in full pitches from dotY. Example: YscaleHeight 30,
						// barChartWidth 20, dotY 10: a tap at y 120 gives (120 - 10) / 50 = 2.2,
						// so row 2.
						int hAcount= (int) ((mDownY-clickStartH)/(YscaleHeight+barChartWidth));
						if (mDownX > dotX) {
							measureClickCell(hAcount,mDownY);
						}
					}
					break;
			}
			// Returns true for every event so ACTION_UP is delivered after ACTION_DOWN.
			return true;
		}

		private void measureClickCell(int hAcount,float mDownY){
			if(hAcount<0||hAcount> listData.size()-1)return;
			// The accepted band is the whole row, name text included. Only taps above dotY, which
			// truncate to row 0, fail this check.
			int top =(int) ((YscaleHeight+barChartWidth) * hAcount + dotY);
			int bottom =(int)((hAcount+1) * (YscaleHeight+barChartWidth) + dotY) ;
			//判断是否点击在该条目范围内
			if(mDownY>=top&&mDownY<=bottom){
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
			chartViewWidth= CommonUtils.getScreenWidth(context);
			// No name column is reserved at the left, since names are drawn above each bar from
			// dotX.
			dotX = padding  + marginXy;
			dotY = marginXy ;
			// Two steps leave half a spacing free at the right. Example: width 1080, dotX 30,
			// padding 20: first 1030 / 8 = 128, then (1030 - 128) / 4 = 225.
			xScaleWidth = (int) ((chartViewWidth - dotX -padding)/((xCount - 1) * 2));
			xScaleWidth = (int) ((chartViewWidth - dotX -padding-xScaleWidth)/(xCount - 1));
			touchSlop =ViewConfiguration.get(context).getScaledTouchSlop();
			clickStartH= (int) dotY;
		}

		public void initData(List<UntreadDetail> list,boolean isYear) {
			this.isYear=isYear;
			listData.clear();
			listData.addAll(list);
			if(QMUtil.isNotEmpty(listData)){
				if(isYear) {
					UntreadDetail u = Collections.max(listData, new UntreadDetaiYearCpt());
					maxData = new BigDecimal(u.getRateByYear()).setScale(0, BigDecimal.ROUND_CEILING).intValue();
				}else{
					UntreadDetail u = Collections.max(listData, new UntreadDetaiMonthCpt());
					maxData = new BigDecimal(u.getRateByMonth()).setScale(0, BigDecimal.ROUND_CEILING).intValue();
				}
				// Keeps the divisor in getBarHeight nonzero when every rate rounds up to 0 or
				// less.
				maxData = maxData > 0 ? maxData:1;
			}else{
				maxData=0;
			}
			initHeight();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			int heightMode = MeasureSpec.getMode(heightMeasureSpec);
			int heightSize = MeasureSpec.getSize(heightMeasureSpec);

			int width = 0;
			int height = 0;
			if (widthMode == MeasureSpec.EXACTLY) {
				width = widthSize;
			} else {
				width = chartViewWidth;
			}
			chartViewHigth = (int) (listData.size() * (YscaleHeight ) + padding+dotY);

			if (heightMode == MeasureSpec.EXACTLY) {
				height = heightSize;
			} else {
				//高度另外计算
				height = chartViewHigth;
			}
			setMeasuredDimension(width, height);
		}

		private void initHeight(){
			// Example: 4 rows, pitch 50, padding 20, dotY 10 give a height of 200 + 20 + 10 = 230.
			chartViewHigth = (int) (listData.size() * (YscaleHeight+barChartWidth ) + padding+dotY);
			// The width is the screen width from init, not the parent's width.
			setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
			invalidate();
		}

		/**
		 * 绘制x轴
		 *
		 * @param canvas
		 */
		private void drawAbscissa(Canvas canvas) {
			//绘制x轴及刻度
			xYAxisPaint.setStrokeWidth(1);
			xYAxisPaint.setColor(axisColor);
			canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);
			xYAxisPaint.setTextAlign(Paint.Align.LEFT);
			for (int i = 0; i < xCount; i++) {
				int xNum=new BigDecimal(maxData).divide(new BigDecimal(xCount-1),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();
				canvas.drawText(xNum+"%", (xScaleWidth) * i + dotX, dotY -marginXy, xYAxisPaint);
				if (i > 0) {
					xYAxisPaint.setStrokeWidth(2);
					canvas.drawLine(((xScaleWidth) * i) + dotX, dotY, ((xScaleWidth) * i) + dotX, dotY -6, xYAxisPaint);
				}
			}
		}


		/**
		 * y轴
		 */
		private void drawOrdinate(Canvas canvas) {
			//绘制Y坐标
			xYAxisPaint.setColor(axisColor);
			xYAxisPaint.setStrokeWidth(1);
			canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);
			xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
			for (int i = 0; i < listData.size(); i++) {
				UntreadDetail rs=listData.get(i);
				String name=  rs.getItemName();
				canvas.drawText(name,
						dotX -marginXy, ( (i+1) * (YscaleHeight) + dotY),xYAxisPaint);
			}
		}

		/**
		 * 绘制bar
		 *
		 * @param canvas
		 */
		private void drawBarChart(Canvas canvas) {
			Rect rect = new Rect();
			xYAxisPaint.setTextAlign(Paint.Align.LEFT);
			for (int i = 0; i < listData.size(); i++) {
				UntreadDetail u=listData.get(i);
				// The bar fills the bottom barChartWidth of row i's band. Example: pitch 50,
				// barChartWidth 20, dotY 10, row 0 spans y 40 to 60.
				rect.top = (int) ((i+1) * (YscaleHeight+barChartWidth) + dotY-barChartWidth);
				rect.bottom =(int)((i+1) * (YscaleHeight+barChartWidth) + dotY) ;
				rect.left = (int) dotX;
				if(isYear){
					rect.right = getBarHeight(new BigDecimal(u.getRateByYear()).floatValue());
				}else{
					rect.right = getBarHeight(new BigDecimal(u.getRateByMonth()).floatValue());
				}
				barChartPaint.setColor(barChartColor[0]);
				canvas.drawRect(rect, barChartPaint);
				xYAxisPaint.setColor(Color.parseColor("#666666"));
				// The name sits left-aligned at dotX, with its baseline marginXy above the bar,
				// inside the YscaleHeight gap.
				canvas.drawText(u.getItemName(),dotX, rect.top-marginXy, xYAxisPaint);
				xYAxisPaint.setColor(Color.parseColor("#888888"));
				float scale;
				if(isYear){
					scale =new BigDecimal(u.getRateByYear()).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
				}else{
					scale =new BigDecimal(u.getRateByMonth()).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
				}
				// The rate, rounded to 2 decimals, is drawn marginXy right of the bar's end, on
				// the bar's bottom edge.
				canvas.drawText(scale+"%",rect.right+ marginXy, rect.bottom,xYAxisPaint);
			}
		}

		/**
		 * 根据给出的值换算成bar高度
		 *
		 * @param signScale
		 * @return
		 */
		private int getBarHeight(double signScale) {
			int xLenth = (xCount-1) * xScaleWidth;
			// Scales the rate by the 2-decimal ratio to maxData over the full axis length, in
			// whole pixels. Example: rate 2, maxData 8, xScaleWidth 225: 0.25 * 900 = 225.
			int result = new BigDecimal(signScale).divide(new BigDecimal(maxData),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
			// Returns an absolute x: non-positive results collapse the bar to zero width at dotX.
			return (int) (result > 0 ? result+dotX : dotX);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			drawBarChart(canvas);
		}
	}
