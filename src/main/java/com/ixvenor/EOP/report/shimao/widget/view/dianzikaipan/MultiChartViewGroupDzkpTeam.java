/*
 * Places a horizontally scrolling MultiChartDzkpTeam between a plain-number axis on the left and a
 * percent axis on the right. The constructor reads shared dimensions, and init hands the same text
 * size, row height and padding to all three views so the axis ticks align with the chart's grid.
 * setListData runs the chart's initData first and then gives each axis the maximum the chart
 * derived.
 */
package com.ixvenor.EOP.report.shimao.widget.view.dianzikaipan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.SaleTeamSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类描述：包含多个竖线的柱状图控件，修改颜色在 multiChart 画笔颜色处，其他无需修改，固定了宽直，根据view的高度来自动适配
 */
public class MultiChartViewGroupDzkpTeam extends LinearLayout{
	
	
	private HorizontalScrollView hsv;// 横向滚动
	private MultiChartDzkpTeam multiChart;// 多重柱状图
	private OrdinateChart ordinateChartLeft;// y轴左
	private OrdinateChart ordinateChartRight;// y轴右
	// 相同y轴的样式------------------------begin-------------------
	private float axisSize = 25;// 坐标轴字体大小
	private float padding = 20;// 整个view的padding值
	private int xScaleWidth = 60;// 默认x轴上格子宽度，因为考虑到了scrollview的适配，故在代码中已经设置默认值为60
	private int YscaleHeight = 40;// 默认y轴上格子高度
	private int barChartWidth = 20;// 柱形图的中间默认宽
	// 相同y轴的样式------------------------end-------------------
	private List<SaleTeamSummary> listData = new ArrayList<>();
	public void setListData(List<SaleTeamSummary> listData) {
		// The caller's list is stored by reference, while the chart keeps its own copy.
		this.listData = listData;
		//让柱状图和y轴数据同步
		multiChart.initData(this.listData);
		// These maxima must be read after initData, which recomputes them. The int cast truncates:
		// a largest rate of 5 becomes 6.5 on the right scale, and the axis receives 6.
		ordinateChartLeft.setMaxData((int)multiChart.getMaxDataLeft());
		ordinateChartRight.setMaxData((int)multiChart.getMaxDataRight());
	}

	public MultiChartViewGroupDzkpTeam(Context context) {
		this(context,null);
	}

	public MultiChartViewGroupDzkpTeam(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public MultiChartViewGroupDzkpTeam(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Dimension attributes replace the defaults below and are truncated to int before init
		// forwards them.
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
		// Zero width with weight 1 lets the scroll view take whatever width the two axes leave, so
		// a wide chart scrolls instead of squeezing.
		hsv.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,1));
		multiChart =new MultiChartDzkpTeam(getContext());
		// setAttribute re-runs the chart's init, so its paints and baseline use these sizes rather
		// than its own defaults.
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
		// The left axis, scroll view and right axis are added in that order, which sets their
		// places in the row.
		addView(ordinateChartLeft);
		addView(hsv);
		addView(ordinateChartRight);
	}

}
