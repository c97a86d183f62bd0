/*
 * Lays out a horizontally scrolling MultiChartDzkp between two OrdinateChart axes in one
 * horizontal row; the left axis shows plain numbers and the right axis shows percentages. The
 * constructor reads shared dimensions, and init passes the same text size, row height and padding
 * to all three views so their grid rows line up. setListData feeds the chart first, then copies
 * the chart's maxima into the axes.
 */
package com.ixvenor.EOP.report.shimao.widget.view.dianzikaipan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.TypeInfoSale;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类描述：包含多个竖线的柱状图控件，修改颜色在 multiChart 画笔颜色处，其他无需修改，固定了宽直，根据view的高度来自动适配
 */
public class MultiChartViewGroupDzkp extends LinearLayout{
	
	
	private HorizontalScrollView hsv;// 横向滚动
	private MultiChartDzkp multiChart;// 多重柱状图
	private OrdinateChart ordinateChartLeft;// y轴左
	private OrdinateChart ordinateChartRight;// y轴右
	// 相同y轴的样式------------------------begin-------------------
	private float axisSize = 25;// 坐标轴字体大小
	private float padding = 20;// 整个view的padding值
	private int xScaleWidth = 60;// 默认x轴上格子宽度，因为考虑到了scrollview的适配，故在代码中已经设置默认值为60
	private int YscaleHeight = 40;// 默认y轴上格子高度
	private int barChartWidth = 20;// 柱形图的中间默认宽
	// 相同y轴的样式------------------------end-------------------
	private List<TypeInfoSale> listData = new ArrayList<>();
	public void setListData(List<TypeInfoSale> listData) {
		// Keeps the caller's list itself, not a copy.
		this.listData = listData;
		//让柱状图和y轴数据同步
		multiChart.initData(this.listData);
		// The maxima are read only after initData has run on the new list, so the axes label the
		// chart's new scales; the int cast drops any fraction.
		ordinateChartLeft.setMaxData((int)multiChart.getMaxDataLeft());
		ordinateChartRight.setMaxData((int)multiChart.getMaxDataRight());
	}

	public MultiChartViewGroupDzkp(Context context) {
		this(context,null);
	}

	public MultiChartViewGroupDzkp(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public MultiChartViewGroupDzkp(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Dimension attributes override the defaults below and are truncated to int before init
		// passes them on to the child views.
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MultiChartDzkp, defStyleAttr, 0);
		int indexCount=typedArray.getIndexCount();
		for (int i = 0; i < indexCount; i++) {
			int attrNum=typedArray.getIndex(i);
			switch (attrNum) {
			case 0:
				axisSize=(int)typedArray.getDimension(attrNum, axisSize);
				break;
			case 1:
				YscaleHeight=(int)typedArray.getDimension(attrNum, YscaleHeight);
				break;
			case 2:
				xScaleWidth=(int)typedArray.getDimension(attrNum, xScaleWidth);
				break;
			case 3:
				barChartWidth=(int)typedArray.getDimension(attrNum, barChartWidth);
				break;
			case 4:
				padding = (int)typedArray.getDimension(attrNum, padding);
				break;
			default:
				break;
			}
		}
		typedArray.recycle();
		init();
	}

	private void init() {
		setOrientation(HORIZONTAL);
		hsv =new HorizontalScrollView(getContext());
		hsv.setHorizontalScrollBarEnabled(false);
		hsv.setOverScrollMode(OVER_SCROLL_NEVER);
		// Zero width with weight 1 makes the scroll view fill the space the two axes leave, so a
		// chart wider than that space scrolls horizontally.
		hsv.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,1));
		multiChart =new MultiChartDzkp(getContext());
		// Only the chart receives bar width and gap; the axes take just text size, row height and
		// padding.
		multiChart.setAttribute( axisSize ,  barChartWidth  ,  YscaleHeight ,  xScaleWidth , padding );
		// 左侧坐标轴
		ordinateChartLeft =new OrdinateChart(getContext());
		ordinateChartLeft.setAttribute( axisSize , YscaleHeight , padding);
		ordinateChartLeft.setTextAlign(Paint.Align.LEFT);
		ordinateChartLeft.setIsHasPercent(false);
		//右侧坐标轴
		ordinateChartRight =new OrdinateChart(getContext());
		ordinateChartRight.setAttribute( axisSize , YscaleHeight , padding);
		ordinateChartRight.setTextAlign(Paint.Align.RIGHT);
		ordinateChartRight.setIsHasPercent(true);
		hsv.addView(multiChart);
		// Children are added as left axis, scroll view, right axis, which fixes their order in the
		// row.
		addView(ordinateChartLeft);
		addView(hsv);
		addView(ordinateChartRight);
	}

}
