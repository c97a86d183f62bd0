/*
 * Draws a bar chart of SubscribeSum items, one horizontal row per item, and reports a tap on a row
 * to a listener. initData copies the list, takes the scale maxData from it, and calls initHeight
 * to resize the view to the row count. onDraw paints each row as a bar that starts at dotX, with
 * its length set by the item's amount against maxData. onTouchEvent turns a short tap into a row
 * index, and measureClickCell checks that index before calling the listener. init fixes the
 * geometry fields dotX, dotY and xScaleWidth from the attribute values, so the attributes must be
 * read before init runs.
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

public class HorizontalBarChartRg3 extends View {

	private Paint xYAxisPaint;
	private Paint barChartPaint;
	//按下 x坐标
	private float mDownX ;
	//按下 y坐标
	private float mDownY ;
	private float dotX, dotY;
	//图表宽高
	private int chartViewWidth,chartViewHigth;
	//轴的颜色
	private int axisColor = Color.parseColor("#444444");
	
	/**
	 * The drawing code uses only the first of these colours.
	 */
	private int[] barChartColor = new int[]{getResources().getColor(R.color.color_4),getResources().getColor(R.color.color_3),getResources().getColor(R.color.color_1)};
	//轴的文字大小，轴的内边距(上，左，下距离)，轴文字距离轴的边距
	private float axisSize = 25, padding = 20;
	private int marginXy = 10;
	//X轴的间隔的个数
	private int xCount = 5;
	/**
	 * Each row is YscaleHeight + barChartWidth pixels tall: a gap of YscaleHeight for the name
	 * text, then a bar barChartWidth thick.
	 */
	private int xScaleWidth, YscaleHeight = 30,barChartWidth=20;//Y轴、柱状图条宽度
	
	private List<SubscribeSum> listData = new ArrayList<>();
	private float maxData= 0f;
	private int touchSlop;//点的移动误差值
	/**
	 * The y where the first row band starts. init sets it to dotY, and a tap's y has this
	 * subtracted before it is divided into rows.
	 */
	private int clickStartH=0;
	public HorizontalBarChartRg3(Context context) {
		this(context, null);
	}

	public HorizontalBarChartRg3(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HorizontalBarChartRg3(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Attributes are matched by their index in the HorizontalBarChart styleable: 0 is text
		// size, 1 is row gap, 2 is bar thickness and 3 is padding. Other indices are ignored, and
		// values are cut to whole pixels.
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
		// Must run after the attributes are read, because it sets the text size and the dotX and
		// xScaleWidth geometry from them.
		init(context);
	}
	



	public interface  OnChartItemClickListener{
		void onItemClick(int position, View view);
	}
	private OnChartItemClickListener onChartItemClickListener;
	public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
		this.onChartItemClickListener = onChartItemClickListener;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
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
				// Only a release within touchSlop of the press on both axes counts as a tap. With
				// a 30 px gap and 20 px bars, a tap at y 130 gives (130 − 10) / 50 = 2.4, which is
				// row 2.
				if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
					//点击事件
					int hAcount = (int)((mDownY-clickStartH)/(YscaleHeight+barChartWidth));
					
					// Taps at or left of dotX land in the label margin and select nothing.
					if(mDownX > dotX)
					measureClickCell(hAcount,mDownY);
					
				}
				break;
		}
		// Returning true on every event keeps the rest of the gesture coming to this view, so
		// ACTION_UP arrives after ACTION_DOWN.
		return true;
	}
	/**
	 * 计算点击区域
	 * @param columnCount 所在行数
	 * @param mDownY
	 */
	private void measureClickCell(int columnCount, float mDownY) {
		// Rejects row indices outside the list, such as a tap below the last row.
		if(0>columnCount || columnCount>listData.size()-1){
			return;
		}
		int startY=(int)((YscaleHeight+barChartWidth)*columnCount+dotY);
		int endY=(int)((YscaleHeight+barChartWidth)*(columnCount+1)+dotY);
		
		if(null != onChartItemClickListener){
			// The int cast in onTouchEvent truncates toward zero. A tap at y 5 gives (5 − 10) / 50
			// = −0.1, which is row 0, but row 0's band of 10..60 then excludes it.
			if(mDownY>=startY && mDownY<=endY)
			onChartItemClickListener.onItemClick(columnCount, this);
		}
	}

	private void init(Context context) {
		//坐标轴
		xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		xYAxisPaint.setColor(axisColor);
		xYAxisPaint.setAntiAlias(true);
		xYAxisPaint.setTextSize(axisSize);
		//柱状图
		barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		barChartPaint.setColor(barChartColor[0]);
		barChartPaint.setAntiAlias(true);
		barChartPaint.setStyle(Paint.Style.FILL);

		// The width comes from the screen rather than the view's own measured width, so all x
		// geometry assumes a chart as wide as the screen.
		chartViewWidth = CommonUtils.getScreenWidth(context);

		dotX = padding + marginXy;
		dotY = marginXy;
		// Worked in two steps. The first gives half an interval (the span over 8 for five ticks);
		// the second removes that half from the span and splits the rest into four. For a 1080 px
		// screen with dotX 30: 1030 / 8 = 128, then (1030 − 128) / 4 = 225.
		xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1) * 2));//计算x轴分割间隔宽度
		xScaleWidth = (int) ((chartViewWidth - dotX - padding - xScaleWidth) / (xCount - 1));
		
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		clickStartH=(int)dotY;
	}

	/**
	 * Replaces the current items with the given ones; addAll throws if the list is null.
	 */
	public void initData(List<SubscribeSum> list) {
		listData.clear();
		listData.addAll(list);
		if (QMUtil.isNotEmpty(listData)) {// 先检测数据是否为空
			SubscribeSum rpt = Collections.max(listData, new SubscribeSumAmtCpt());
			// The scale is the amount of the item the comparator ranks highest, fraction kept.
			// If that comes to 0 or less, the scale is 100.
			maxData=rpt.getAmt().floatValue();
			maxData=maxData>0? maxData:100;
		} else {// Y轴默认的数据
			maxData  = 100;
			
		}
		initHeight();
	}
	

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthsize = MeasureSpec.getSize(widthMeasureSpec);
		int widthmode = MeasureSpec.getMode(widthMeasureSpec);
		int heightmode = MeasureSpec.getMode(heightMeasureSpec);
		int heightsize = MeasureSpec.getSize(heightMeasureSpec);
		int width, height;
		if (widthmode == MeasureSpec.EXACTLY) {
			width = widthsize;
		} else {
			// Without an exact width, the view asks for the full screen width.
			width = (int) chartViewWidth;
		}
		// 确定柱状图控件的高
		chartViewHigth=(int) (listData.size()*(YscaleHeight+barChartWidth) + padding+dotY);
		// When the height is not exact, the measured height counts YscaleHeight plus barChartWidth per row.
		if (heightmode == MeasureSpec.EXACTLY) {
			height = heightsize;
		} else {
			height = (int) chartViewHigth;
		}
		//设置控件宽高
		setMeasuredDimension(width, height);
	}


	private void initHeight() {
		//控件的高度通过 条数,条的宽度，条之间的间距共同决定
		chartViewHigth=(int) (listData.size()*(YscaleHeight+barChartWidth) + padding+dotY);
		// Forces the layout params to screen width by the row-derived height, which triggers a new
		// layout; invalidate then repaints with the new data.
		setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
		invalidate();
	}

	/**
	 * 绘制x轴（刻度）
	 * @param canvas
	 */
	private void drawAbscissa(Canvas canvas) {
		// 画x轴
		xYAxisPaint.setStrokeWidth(1f);
		xYAxisPaint.setColor(axisColor);
		canvas.drawLine(dotX, dotY, chartViewWidth -padding, dotY, xYAxisPaint);
	    xYAxisPaint.setTextAlign(Paint.Align.LEFT);
		for (int i = 0; i < xCount; i++) {
			// Tick label i is maxData split into xCount − 1 steps, rounded to two decimals, times
			// i, then rounded to an integer. A maxData of 200 gives 0, 50, 100, 150 and 200.
			int xNum =new BigDecimal(maxData).divide(new BigDecimal(xCount-1),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
			// 在该位置画出文字
			canvas.drawText(xNum+"%", xScaleWidth * i + dotX, dotY-marginXy, xYAxisPaint);
			// X轴每个点画竖线
			if(i>0) {
				xYAxisPaint.setStrokeWidth(2f);
				canvas.drawLine(dotX + xScaleWidth * i,dotY,dotX + xScaleWidth * i, dotY-6, xYAxisPaint);
			}
		}
		
	}
	/**
	 * 依次绘制y轴、
	 * @param canvas
	 */
	private void drawOrdinate(Canvas canvas) {
		
		xYAxisPaint.setColor(axisColor);
		xYAxisPaint.setStrokeWidth(1f);
		canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);
		xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i <listData.size(); i++) {
			SubscribeSum info = listData.get(i);
			String name = info.getItemName();
			canvas.drawText(name,dotX- marginXy,  dotY+YscaleHeight*(i+1),xYAxisPaint );
		}
	}

	/**
	 * 绘制柱形图
	 * @param canvas
	 */
	private void drawBarChart(Canvas canvas) {
		Rect rect = new Rect();
		xYAxisPaint.setTextAlign(Paint.Align.LEFT);
		for (int i = 0; i <listData.size(); i++) {
			SubscribeSum info = listData.get(i);
			
			
			// Row i spans from dotY + (YscaleHeight + barChartWidth)·i to ·(i+1), and the bar
			// fills its bottom barChartWidth pixels. With the defaults, row 0 spans 10..60 and its
			// bar 40..60, leaving 30 px above for the name.
			rect.top=(int)(dotY+(YscaleHeight+barChartWidth)*(i+1)-barChartWidth);
			rect.bottom=(int)(dotY+(YscaleHeight+barChartWidth)*(i+1));
			rect.left=(int)dotX;
			rect.right=getBarHeight(info.getAmt().floatValue());
			barChartPaint.setColor(barChartColor[0]); 
			canvas.drawRect(rect, barChartPaint);
			
			xYAxisPaint.setColor(Color.parseColor("#666666"));
			// The name sits marginXy above the bar, in the gap. The amount goes marginXy past the
			// bar's end, with its baseline on the bar's bottom edge.
			canvas.drawText(info.getItemName(), dotX, rect.top-marginXy, xYAxisPaint);

			xYAxisPaint.setColor(Color.parseColor("#888888"));
			canvas.drawText(CommonUtils.dealMoney(info.getAmt()), rect.right+marginXy, rect.bottom, xYAxisPaint);
		}
	}
	
	/**
	 * 计算柱状长度
	 * @param amt
	 * @return
	 */
	private int getBarHeight(double amt) {
		// The bar end x is the amount over maxData, rounded to two decimals, scaled to the axis
		// length and offset by dotX. With xLenth 900, an amount of 50 and maxData 200: 0.25 × 900
		// = 225, so the end is at 255. A result of zero or less gives an empty bar at dotX.
		int xLenth = (xCount-1)*xScaleWidth;
		int result = new BigDecimal(amt).divide(new BigDecimal(maxData),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(xLenth)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		return (int)(result>0?(result+dotX):(0f+dotX)) ;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBarChart(canvas);//绘制柱状图
	}
}
