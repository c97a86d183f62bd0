/*
 * Draws a vertical stacked bar chart of SubscribeByType items over a grid of yCount horizontal
 * value lines. initData copies the list and takes maxData as amt + amtWeiZhuan of the item the
 * comparator ranks highest. initHeight then works out the label height, the left offset dotX and
 * the gap between bars, and resizes the view. onDraw paints the grid with its value labels, then,
 * for each item, a rotated type label, a two-segment bar and its total. dotY, the zero line, is
 * fixed in init from padding and yCount.
 */
package com.ixvenor.EOP.report.shimao.widget.view.rengou;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.model.rengou.RenGouTypeAgingCpt;
import com.ixvenor.EOP.report.shimao.model.rengou.SubscribeByType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VerticalBarChartRenGou extends View {

	private Paint xYAxisPaint;
	private Paint barChartPaint;
	private float dotX, dotY;
	//图表宽高
	private int chartViewWidth,chartViewHigth;
	//轴的颜色
	private int axisColor = Color.parseColor("#444444");
	
	private int[] barChartColor = new int[]{getResources().getColor(R.color.color_4),getResources().getColor(R.color.color_1),getResources().getColor(R.color.color_2),getResources().getColor(R.color.color_3)};
	//轴的文字大小，轴的内边距(上，左，下距离)，轴文字距离轴的边距
	private float axisSize = 25, padding = 20;
	private int marginXy = 10;
	//Y轴间隔的个数
	private int yCount = 6;
	/**
	 * YscaleHeight is the vertical distance between grid lines, so the value axis spans (yCount −
	 * 1) · YscaleHeight pixels.
	 */
	private int YscaleHeight = 30,//Y轴条高度
				barChartWidth=20,//柱状图条宽度
				xTabHeight=20,//x坐标轴文字占的高度
				barChartStrokeWidth = 1;//条形边框宽度
	
	private int xScaleWidth;//柱间距离
	
	private List<SubscribeByType> listData = new ArrayList<>();
	private float maxData= 0f;
	
	
	public VerticalBarChartRenGou(Context context) {
		this(context, null);
	}

	public VerticalBarChartRenGou(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VerticalBarChartRenGou(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Same index mapping as the horizontal chart, plus index 4 for the stroke width. init
		// applies that stroke width to the axis paint that draws the grid lines.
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
			case 4:
				barChartStrokeWidth = (int) a.getDimension(attr, barChartStrokeWidth);
				break;
			default:
				break;
			}
		}
		a.recycle();
		init(context);
	}
	
	private void init(Context context) {
		//坐标轴
		xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		xYAxisPaint.setColor(axisColor);
		xYAxisPaint.setAntiAlias(true);
		xYAxisPaint.setTextSize(axisSize);
		xYAxisPaint.setStrokeWidth(barChartStrokeWidth);
		//柱状图
		barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		barChartPaint.setColor(barChartColor[0]);
		barChartPaint.setAntiAlias(true);
		barChartPaint.setStyle(Paint.Style.FILL);

		chartViewWidth = CommonUtils.getScreenWidth(context);
		//初始高度y轴
		dotY = padding + marginXy+(yCount-1)*YscaleHeight;
	}

	public void initData(List<SubscribeByType> list) {
		listData.clear();
		listData.addAll(list);
		if (QMUtil.isNotEmpty(listData)) {// 先检测数据是否为空
			SubscribeByType rpt = Collections.max(listData, new RenGouTypeAgingCpt());
			// The scale top is the stacked total of the chosen item; a total of zero or less falls
			// back to 10000.
			maxData=rpt.getAmt().add(rpt.getAmtWeiZhuan()).floatValue();
			maxData=maxData>0? maxData:10000;
		} else {// Y轴默认的数据
			maxData  = 10000;
			
		}
		
		initHeight();
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int width, height;
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			width = (int) chartViewWidth;
		}
		//计算y坐标轴刻度总宽度
		if (QMUtil.isNotEmpty(listData)) {
			// dotX leaves room for the widest value label, which is maxData in the same "#,##0"
			// form that drawOrdinate prints.
			String maxDataStr = CommonUtils.dealMoney(new BigDecimal(maxData),0,"#,##0");
			dotX=padding +xYAxisPaint.measureText(maxDataStr)+marginXy;
		}else{
			dotX=padding + marginXy;
		}
		// 确定柱状图控件的高
		chartViewHigth=(int) (padding + (yCount-1)*YscaleHeight + marginXy * 2 + xTabHeight + padding);
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			height = (int) chartViewHigth;
		}
		//设置控件宽高
		setMeasuredDimension(width, height);
		
	}


	private void initHeight() {
		//x坐标轴文字旋转45度后占的高度
		if (QMUtil.isNotEmpty(listData)) {
			float xTabLenth = 0;
			for (SubscribeByType item : listData) {
				xTabLenth = Math.max(xTabLenth, xYAxisPaint.measureText(item.getSubscribeType()));
			}
			// A label of length L turned 45° spans L·√2/2 vertically; a 100 px label gives 70.71,
			// kept as 70. The longest label of all items is measured.
			xTabHeight=new BigDecimal(xTabLenth).multiply(new BigDecimal(Math.sqrt(2))).divide(new BigDecimal("2"), 2, BigDecimal.ROUND_HALF_UP).intValue();
		}
		//计算控件高度
		chartViewHigth=(int) (padding + (yCount-1)*YscaleHeight + marginXy * 2 + xTabHeight + padding);
		dotX=padding +xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData),0,"#,##0"))+marginXy;
		//计算柱间距离
		xScaleWidth = (int) ((chartViewWidth - dotX - padding - listData.size()*barChartWidth) / (listData.size() + 1 ));
		setLayoutParams(new LinearLayout.LayoutParams(chartViewWidth, chartViewHigth));
		invalidate();
	}

	/**
	 * 绘制y轴刻度，横线
	 * @param canvas
	 */
	private void drawOrdinate(Canvas canvas) {
	    xYAxisPaint.setTextAlign(Paint.Align.LEFT);
		for (int i = 0; i < yCount; i++) {
			xYAxisPaint.setColor(Color.parseColor("#999999"));
			canvas.save();
			// Line i sits i·YscaleHeight above dotY. Its label is maxData / (yCount − 1), rounded
			// to two decimals, times i. A maxData of 10000 gives 0, 2000 … 10000 at y 180, 150 …
			// 30.
			canvas.drawLine(dotX, dotY-(i*YscaleHeight), chartViewWidth -padding, dotY -(i*YscaleHeight), xYAxisPaint);
			canvas.restore();
			xYAxisPaint.setColor(axisColor);
			String xNum =CommonUtils.dealMoney(new BigDecimal(maxData).divide(new BigDecimal(yCount-1),2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(i)),0,"#,##0");
			canvas.save();
			canvas.drawText(xNum, padding, dotY -(i*YscaleHeight), xYAxisPaint);
			canvas.restore();
		}
	}

	/**
	 * 绘制x轴，绘制柱状图
	 * @param canvas
	 */
	private void drawAbscissaAndChart(Canvas canvas) {
		xYAxisPaint.setColor(axisColor);
		Rect rect = new Rect();
		for (int i = 0; i <listData.size(); i++) {
			SubscribeByType info = listData.get(i);
			
			//x坐标说明文字
			xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.save();
			// The rotation pivots at the bar's right edge, 2·marginXy below the zero line. Right
			// alignment makes the label end at that pivot, so it hangs slanted beneath its own
			// bar.
			canvas.rotate(-45, dotX + (i + 1) * xScaleWidth+barChartWidth*i+barChartWidth , dotY + marginXy * 2 );
			canvas.drawText(info.getSubscribeType(), dotX + (i + 1) * xScaleWidth+barChartWidth*i+barChartWidth , dotY + marginXy * 2,xYAxisPaint );
			canvas.restore();
			
			//绘制条
			drawBarChart(canvas, info, rect,i);
			
			//绘制条上文字说明
			xYAxisPaint.setTextAlign(Paint.Align.CENTER);
			String xNum =CommonUtils.dealMoney(info.getAmt().add(info.getAmtWeiZhuan()),0,"#,##0");
			// Must come after drawBarChart, which leaves rect.top at the top of the stacked bar;
			// the total is centred on the bar, marginXy above that top.
			canvas.drawText(xNum, dotX + (i + 1) * xScaleWidth+barChartWidth*i+barChartWidth/2, rect.top-marginXy,xYAxisPaint );
		}
	}

	/**
	 * 绘制条
	 * @param canvas
	 * @param info
	 * @param rect
	 * @param i 绘制条的第几个
	 */
	private void drawBarChart(Canvas canvas, SubscribeByType info, Rect rect,int i) {
		//已转
		rect.left=(int)dotX + (i + 1) * xScaleWidth+barChartWidth*i;
		rect.right=(int)(dotX + (i + 1) * xScaleWidth+barChartWidth+barChartWidth*i);
		// The lower segment runs from the top of amt down to the zero line. The upper segment is
		// stacked on it, from that top up to the top of amt + amtWeiZhuan. Each top is rounded on
		// its own.
		rect.top=getBarHeight(info.getAmt());
		rect.bottom=(int)dotY;
		barChartPaint.setColor(barChartColor[0]); 
		canvas.drawRect(rect, barChartPaint);
		//未转
		rect.bottom=rect.top;
		rect.top=getBarHeight(info.getAmtWeiZhuan().add(info.getAmt()));
		barChartPaint.setColor(barChartColor[1]); 
		canvas.drawRect(rect, barChartPaint);
	}
	
	/**
	 * 计算柱顶的y坐标
	 * @param amtWeiZhuan
	 * @return
	 */
	private int getBarHeight(BigDecimal amtWeiZhuan) {
		// A negative value is treated as 0 and so maps to the zero line dotY.
		BigDecimal amt = amtWeiZhuan.compareTo(BigDecimal.ZERO)>=0?amtWeiZhuan:new BigDecimal("0");
		// The top y is (1 − value / maxData, rounded to two decimals) × axis height + top margin,
		// with the fraction dropped. For maxData 10000 and a value of 5000: 0.5 × 150 + 30 = 105.
		BigDecimal result = new BigDecimal("1").subtract(amt.divide(new BigDecimal(maxData),2,BigDecimal.ROUND_HALF_UP));
		return result.multiply(new BigDecimal((yCount-1)*YscaleHeight)).add(new BigDecimal(padding + marginXy)).intValue() ;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawOrdinate(canvas);// y轴
		drawAbscissaAndChart(canvas);//x轴 
	}
}
