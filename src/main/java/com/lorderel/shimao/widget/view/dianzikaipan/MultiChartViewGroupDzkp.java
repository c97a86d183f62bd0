/*
 * Builds a horizontal row with a fixed value axis on each side and a MultiChartDzkp in a
 * HorizontalScrollView between them, so only the chart scrolls. Sizes read from the MultiChartDzkp
 * styleable are passed to the chart and to both axes. setListData hands the data to the chart
 * first and then copies the chart's left and right maxima into the two axes.
 */
package com.lorderel.shimao.widget.view.dianzikaipan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lorderel.shimao.R;
import com.lorderel.shimao.model.dianzikaipan.TypeInfoSale;

import java.util.ArrayList;
import java.util.List;

public class MultiChartViewGroupDzkp extends LinearLayout {
	private MultiChartDzkp multiChart;
	private HorizontalScrollView hsv;
	private OrdinateChart ordinateChartLeft,ordinateChartRight;

	// 字体大小
	private float axisSize = 25;
	// 内边框距
	private float padding = 20;
	// X轴上的每格长度
	private int xScaleWidth = 60;
	// Y轴上的每格高度
	private int YscaleHeight = 40;
	// 柱状图的宽度
	private int barChartWidth = 20;
	
	private List<TypeInfoSale> listData = new ArrayList<>();

	/**
	 * The maxima are read only after initData, so the order matters. The int cast truncates any
	 * fraction.
	 */
	public void setListData(List<TypeInfoSale> listData) {
		this.listData = listData;
		multiChart.initData(this.listData);
		ordinateChartLeft.setMaxData((int)multiChart.getMaxDataLeft());
		ordinateChartRight.setMaxData((int)multiChart.getMaxDataRight());
	}

	public MultiChartViewGroupDzkp(Context context) {
		this(context, null);
	}

	public MultiChartViewGroupDzkp(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MultiChartViewGroupDzkp(Context context, AttributeSet attrs,
									 int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// 获取自定义属性
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.MultiChartDzkp, defStyleAttr, 0);
		int n = a.getIndexCount();
		for (int i = 0; i < n; i++) {
			int attr = a.getIndex(i);
			if (attr == R.styleable.MultiChartDzkp_MultiChartTextSize) {
				axisSize = (int) a.getDimension(attr, axisSize);
			} else if (attr == R.styleable.MultiChartDzkp_MultiChartYscaleHeight) {
				YscaleHeight = (int) a.getDimension(attr, YscaleHeight);
			} else if (attr == R.styleable.MultiChartDzkp_MultiChartXScaleWidth) {
				xScaleWidth = (int) a.getDimension(attr, xScaleWidth);
			} else if (attr == R.styleable.MultiChartDzkp_MultiChartWidth) {
				barChartWidth = (int) a.getDimension(attr, barChartWidth);
			} else if (attr == R.styleable.MultiChartDzkp_MultiChartPandding) {
				padding = (int) a.getDimension(attr, padding);
			}
		}
		a.recycle();
		// init must run after the attributes are read, because it passes them to the child views.
		init();
	}

	private void init() {
		// 设置线性布局 水平布局
		this.setOrientation(LinearLayout.HORIZONTAL);
		hsv = new HorizontalScrollView(getContext());
		hsv.setHorizontalScrollBarEnabled(false);
		hsv.setOverScrollMode(OVER_SCROLL_NEVER);
		// Width 0 with weight 1 and height WRAP_CONTENT: the scroller takes whatever width the two
		// axes leave.
		hsv.setLayoutParams(new LayoutParams(0, -2, 1));

		multiChart = new MultiChartDzkp(getContext());
		multiChart.setAttribute(axisSize, barChartWidth, YscaleHeight, xScaleWidth, padding);

		ordinateChartLeft = new OrdinateChart(getContext());
		ordinateChartLeft.setAttribute(axisSize, YscaleHeight, padding);
		// The left axis shows plain numbers; the right axis, configured below, shows percentages.
		ordinateChartLeft.setTextAlign(Paint.Align.LEFT);
		ordinateChartLeft.setIsHasPercent(false);
		
		ordinateChartRight = new OrdinateChart(getContext());
		ordinateChartRight.setAttribute(axisSize, YscaleHeight, padding);
		ordinateChartRight.setTextAlign(Paint.Align.RIGHT);
		ordinateChartRight.setIsHasPercent(true);
		
		hsv.addView(multiChart);
		// Child order is left axis, scroller, right axis.
		addView(this.ordinateChartLeft);
		addView(this.hsv);
		addView(this.ordinateChartRight);
	}

}
