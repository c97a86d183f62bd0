/*
 * Draws a grouped bar chart of sales-team summaries. Each entry gets three adjacent bars on a left
 * scale and two dots on a right scale, and the dots are joined across entries into lines. Each
 * team name is drawn rotated below the axis. initData copies the list, derives both scale maxima
 * and requests layout; onMeasure then sizes the view from the entry count, bar width and label
 * length, and onDraw paints the grid before the groups. getBarHeight maps every value to a y
 * coordinate on the same grid, so the paints, dotY and scale fields set in init must be current
 * before drawing.
 */
package com.ixvenor.EOP.report.shimao.widget.view.dianzikaipan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.SaleTeamSummary;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.SaleTeamSummaryName;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.SaleTeamSummaryQty;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.SaleTeamSummaryRate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * 类描述：电子开盘销售情况分组柱形图
 */
public class MultiChartDzkpTeam extends View{
	private int axisColor = Color.parseColor("#444444");

	private Paint xYAxisPaint;
	private Paint barChartPaint;
    // 柱状图的颜色
	private int[] barChartColor = new int[]{getResources().getColor(R.color.dzkp_color1),getResources().getColor(R.color.dzkp_color2),getResources().getColor(R.color.dzkp_color5),
                                            getResources().getColor(R.color.dzkp_color3),getResources().getColor(R.color.dzkp_color4)};
	private float axisSize = 25;// 坐标轴字体大小
	private float padding = 20;// 整个view的padding值
	private int marginXy = 10;// 距离 左下轴的外边距
	/**
	 * Set to 0 in init; every x position used in drawing is an offset from it.
	 */
	private float dotX;// 原点X坐标
	/**
	 * Set in init to padding + marginXy + (yCount - 1) * YscaleHeight, which is 230 with the
	 * defaults and is also the y that getBarHeight returns for a value of 0.
	 */
	private float dotY;// 原点Y坐标:用于画横轴
	private int yCount = 6;// 设置y轴上的点数
	private int YscaleHeight = 40;// 默认y轴上格子高度
	/**
	 * Gap before each group; it stays 0 unless an attribute or setAttribute sets it.
	 */
	private int xScaleWidth;// x轴上格子宽度
	private int barChartWidth = 20;// 柱形图的中间默认宽
	private int xTabHeight = 10;// 横坐标小标签的最大长度,做动态设置
	private int barChartStrokeWidth = 1;// 设置画笔的默认值
	/**
	 * Computed in onMeasure and used by drawOrdinate as the right end of every grid line.
	 */
	private int chartViewWidth;
	private int chartViewHigth;
	private List<SaleTeamSummary> listData = new ArrayList<>();
	
	
	private float maxDataLeft = 0;// y轴方向上的最大值，可根据传入值来设定
	private float maxDataRight = 0;// y轴方向上的最大值，可根据传入值来设定
	/**
	 * Only decides whether a "%" suffix is appended to the two rate labels; scaling is unaffected.
	 */
	private boolean isHasPercent = true;//是否是百分数
	
	
	/**
	 * 
	 * @return boolean
	 */
	public boolean isHasPercent() {
		return isHasPercent;
	}

	/**
	 * 
	 * @param isHasPercent 是否是百分数
	 */
	public void setIsHasPercent(boolean isHasPercent) {
		this.isHasPercent = isHasPercent;
	}
	/**
	 * 
	 * @param axisSize 坐标轴字体大小
	 * @param barChartWidth  柱形图的中间默认宽度
	 * @param YscaleHeight 默认y轴上格子高度
	 * @param xScaleWidth 默认x轴上格子宽度
	 */
	public void setAttribute(float axisSize , int barChartWidth , int YscaleHeight ,int xScaleWidth , float padding ) {
		this.axisSize = axisSize ;
		this.barChartWidth = barChartWidth  ;
		this.YscaleHeight = YscaleHeight ;
		this.xScaleWidth = xScaleWidth ;
		this.padding = padding ;
		// Rebuilds the paints and dotY so the new text size and grid height take effect; the
		// stroke width keeps its previous value.
		init();
	}
	
	
	/**
	 * 
	 * @return float
	 */
	public float getMaxDataLeft() {
		return maxDataLeft;
	}
	/**
	 * 设置y轴最大数值，如果有传该值，需要在initData前设置，每次执行initData都将修改y轴最大值
	 * @param maxDataLeft
	 */
	public void setMaxDataLeft(float maxDataLeft) {
		this.maxDataLeft = maxDataLeft;
	}
	/**
	 * 
	 * @return float
	 */
	public float getMaxDataRight() {
		return maxDataRight;
	}
	/**
	 * 设置y轴最大数值，如果有传该值，需要在initData前设置，每次执行initData都将修改y轴最大值
	 * @param maxDataRight
	 */
	public void setMaxDataRight(float maxDataRight) {
		this.maxDataRight = maxDataRight;
	}
	public MultiChartDzkpTeam(Context context) {
		this(context,null);
	}

	public MultiChartDzkpTeam(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public MultiChartDzkpTeam(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Dimension attributes override the field defaults and are truncated to whole pixels; init
		// runs afterwards so the paints pick them up.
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
			case 5:
				barChartStrokeWidth = (int)typedArray.getDimension(attrNum, barChartStrokeWidth);
				break;
			default:
				break;
			}
		}
		typedArray.recycle();
		init();
	}
	/**
	 * 初始化画笔和原点坐标
	 */
	private void init() {
		xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		xYAxisPaint.setColor(axisColor);
		xYAxisPaint.setAntiAlias(true);
		xYAxisPaint.setTextSize(axisSize);
		xYAxisPaint.setStrokeWidth(barChartStrokeWidth);
		// 画柱状图的画笔
		barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		barChartPaint.setColor(barChartColor[0]);
		barChartPaint.setAntiAlias(true);
		barChartPaint.setStrokeWidth(3);
		barChartPaint.setStyle(Paint.Style.FILL);

		// With padding 20, marginXy 10, yCount 6 and YscaleHeight 40 this is 20 + 10 + 5 * 40 =
		// 230, the bottom grid line and the base of every bar.
		dotY = padding + marginXy + (yCount - 1) * YscaleHeight;// x轴上的点
		dotX = 0;
		// The starting label height is the width of one sample character; onMeasure replaces it
		// once data is present.
		xTabHeight = (int)xYAxisPaint.measureText("\u9ad8");
	}

	/**
	 * 初始化数据,（输入生成柱形图所需的数据集合）
	 * 
	 * @param list
	 */
	public void initData(List<SaleTeamSummary> list) {
		// The list is copied, so later changes to the caller's list reach the chart only when
		// initData runs again.
		listData.clear();
		listData.addAll(list);
		
		if(QMUtil.isNotEmpty(listData)){
			//求出y轴数值范围
			SaleTeamSummary rpt = Collections.max(listData, new SaleTeamSummaryQty());
			maxDataLeft = rpt.getMaxNum();
			// Rounds up to a multiple of yCount - 1, e.g. 23 → 4.6 → 5 → 25. Any value given
			// through setMaxDataLeft is overwritten here.
			maxDataLeft = new BigDecimal(maxDataLeft).divide(new BigDecimal(yCount - 1),0, BigDecimal.ROUND_CEILING).multiply(new BigDecimal(yCount - 1)).floatValue();
			// A result of 0 (a maximum of 0 or less) falls back to 100. This also keeps
			// getBarHeight from dividing by zero.
			maxDataLeft = maxDataLeft > 0 ?  maxDataLeft : 100;
            // Rate scale example: a largest rate of 47 gives 47 / 5 = 9.4, rounded up to 10, which
            // gives 50; this is then multiplied by 1.3 to give 65, leaving headroom so the highest
            // dots and their labels sit below the top grid line.
            SaleTeamSummary rptRight = Collections.max(listData, new SaleTeamSummaryRate());
            maxDataRight = rptRight.getMaxRate();
        	maxDataRight = new BigDecimal(maxDataRight).divide(new BigDecimal(yCount - 1),0, BigDecimal.ROUND_CEILING).multiply(new BigDecimal(yCount - 1)).floatValue();
        	maxDataRight = maxDataRight > 0 ?  (float)( maxDataRight*1.3 ) : 100;
		}else{
			// Without data both scales fall back to 100, so getBarHeight never divides by zero.
			maxDataLeft = 100;
			maxDataRight = 100;
		}
		// 定高
		initHeight();
	}
	/**
	 * 重写onMesure，必须要重写的方法，否则scrollView中，默认不给weight赋值的话，weiht方向上的值为0，故需要重写
	 * 
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width, height;
		// 判断x轴的数据大小
		if(QMUtil.isNotEmpty(listData)){
			// Each group takes three bar widths plus one gap, with one extra trailing gap: 4
			// entries with bar width 20 and gap 60 give 4 * 60 + 5 * 60 = 540.
			chartViewWidth =  listData.size() * 3 * barChartWidth + (listData.size() + 1) * xScaleWidth;
			// The width is never narrower than the screen width minus padding, two margins and
			// twice the width of the text 100%.
			chartViewWidth = (int) Math.max(chartViewWidth , CommonUtils.getScreenWidth(getContext())-padding - marginXy*2 - xYAxisPaint.measureText("100%")*2);
		}else{
			chartViewWidth = widthSize;
		}
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			width = chartViewWidth;
		}
		// 判断x轴底部的数据小标签的高度，标签旋转45度后按最长名称计算
		if(QMUtil.isNotEmpty(listData)){
			SaleTeamSummary rpt = Collections.max(listData, new SaleTeamSummaryName());
			float xTabLenth = xYAxisPaint.measureText(rpt.getSaleTeam());
			// The name is drawn at -45 degrees, so its vertical extent is its length times √2 / 2:
			// a 100 px name gives 70.71, truncated to 70.
			xTabHeight = new BigDecimal(xTabLenth).multiply(new BigDecimal(Math.sqrt(2))).divide(new BigDecimal("2"), 2, BigDecimal.ROUND_HALF_UP).intValue();
		}
		
		// 最终又是得用xhigth给组件赋值
		chartViewHigth = (int) (padding + (yCount - 1) * YscaleHeight + marginXy * 3 + xTabHeight + padding);
		// 这样因为有padding的值，所以呢，y轴方向上的格子间隔就无法赋值上了;height,目前用的这种方式
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {// 如果是AT_MOST
			// The wrapped height is two paddings, five grid rows, three margins and the label
			// height: 20 + 200 + 30 + 70 + 20 = 340 with the defaults.
			height = chartViewHigth;
		}
		setMeasuredDimension(width, height);
	}

	private void initHeight() {
		// requestLayout makes onMeasure recompute the size from the new data, and invalidate
		// repaints with the new scales.
		requestLayout();
		invalidate();
	}
	
	/**
	 * 画横向网格线
	 * @param canvas
	 */
	private void drawOrdinate(Canvas canvas) {
		// Draws yCount lines, starting at dotY and stepping up by YscaleHeight; with the defaults
		// they fall at y = 230, 190, ..., 30. The top line matches what getBarHeight returns for a
		// value equal to the scale maximum.
		for (int i = 0; i < yCount; i++) {
			// The grid colour is set on the shared text paint; drawAbscissaAndChart resets it for
			// each group before drawing names.
			xYAxisPaint.setColor(Color.parseColor("#AAAAAA"));
			// 画点之间的连线
				canvas.drawLine(dotX, dotY - YscaleHeight * i, chartViewWidth, dotY- YscaleHeight * i, xYAxisPaint);
		}
	}
	
	
	/**
	 * 画坐标轴，柱形图
	 * 
	 * @param canvas
	 */
	private void drawAbscissaAndChart(Canvas canvas) {
		Rect rect = new Rect();
		for (int i = 0; i < listData.size(); i++) {
			
			SaleTeamSummary info = listData.get(i); 
			// xYAxisPaint is shared, so its colour, size and alignment are reset at the start of
			// every group after the previous group changed them.
			xYAxisPaint.setColor(axisColor);
			xYAxisPaint.setTextSize(axisSize);
			xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.save();// 旋转画布简单试一下效果 ，刻度线旋转
			// This is the right-aligned end point of the rotated name: for group 0 with gap 60 and
			// bar width 20 it is 60 + 60 - 20 = 100, the right edge of the middle bar.
			float rotateX = dotX + (i + 1) * xScaleWidth + (i + 1) * 3 * barChartWidth - barChartWidth;// 居中，离下一个柱形图是在scaleWidth的位置
			float rotateY = dotY + marginXy * 2;
			// Rotating about the anchor makes the right-aligned text run down and to the left from
			// it; restore undoes the rotation before the bars are drawn.
			canvas.rotate(-45, rotateX, rotateY);
			canvas.drawText(info.getSaleTeam(), rotateX,
					rotateY, xYAxisPaint);
			canvas.restore();
			xYAxisPaint.setTextAlign(Paint.Align.CENTER);
			//画柱形图
			drawBarChart(canvas,info,rect,i);
			
			//画点状图
			
			float dotXAxis = dotX + (i + 1) * xScaleWidth + i * 3 * barChartWidth + barChartWidth +barChartWidth / 2;
			// dotXAxis is the centre of this group's middle bar, 90 for group 0 with gap 60 and
			// bar width 20. Subtracting one group pitch (a gap plus three bars) gives the previous
			// group's centre, which is used only when i > 0.
			float dotXAxisBefore = dotXAxis - xScaleWidth - barChartWidth * 3;
			xYAxisPaint.setColor(barChartColor[3]);
			xYAxisPaint.setTextSize(axisSize - 2);
			xYAxisPaint.setTextAlign(Paint.Align.LEFT);
			barChartPaint.setColor(barChartColor[3]);
			// Rates use the right scale. The label x is rect.left, which drawBarChart leaves at
			// the third bar's left edge, so this step must run after drawBarChart.
			int h = getBarHeight(info.getBuildOffRate(), false);
			canvas.drawCircle(dotXAxis, h, barChartWidth / 8, barChartPaint);
			canvas.drawText((isHasPercent ? (CommonUtils.dealMoney(new BigDecimal(info.getBuildOffRate())) +"%") 
	    			   : CommonUtils.dealMoney(new BigDecimal(info.getBuildOffRate()))), rect.left, h - marginXy / 3, xYAxisPaint);
			// Each segment runs from the previous entry's dot to this one, so the first entry gets
			// only a dot.
			if(i > 0)
				canvas.drawLine(dotXAxisBefore, getBarHeight(listData.get(i - 1).getBuildOffRate(), false), dotXAxis, getBarHeight(info.getBuildOffRate(), false), barChartPaint);
			   
			// The second rate series repeats the same dot, label and segment steps in colour 4.
			barChartPaint.setColor(barChartColor[4]);
			xYAxisPaint.setColor(barChartColor[4]);
			int hs = getBarHeight(info.getSignInRate(), false);
			canvas.drawCircle(dotXAxis, hs, barChartWidth / 8, barChartPaint);
			canvas.drawText((isHasPercent ? (CommonUtils.dealMoney(new BigDecimal(info.getSignInRate())) +"%") 
	    			   : CommonUtils.dealMoney(new BigDecimal(info.getSignInRate()))), rect.left, hs - marginXy / 3, xYAxisPaint);
			if(i > 0)
				canvas.drawLine(dotXAxisBefore, getBarHeight(listData.get(i - 1).getSignInRate(), false), dotXAxis, getBarHeight(info.getSignInRate(), false), barChartPaint);
			   
		}
	}
	
	
	/**
	 * 
	 * @param canvas
	 * @param info
	 * @param rect
	 * @param count 依次画的是第几组柱形图
	 */
	private void drawBarChart(Canvas canvas,SaleTeamSummary info,Rect rect, int count){
		canvas.save();
		// The first bar of group count starts after count + 1 gaps and count earlier groups of
		// three bars; the next two bars each shift right by one bar width.
		rect.left = (int)dotX + (count + 1) * xScaleWidth + count * 3 * barChartWidth;
		rect.right = (int)(dotX + (count + 1) * xScaleWidth + barChartWidth + count * 3 * barChartWidth);
		// Bars use the left scale and run from the computed top down to dotY.
		rect.top = getBarHeight(info.getBuildOffNum(), true);
		rect.bottom = (int) dotY;
		barChartPaint.setColor(barChartColor[0]);
		canvas.drawRect(rect, barChartPaint);
		xYAxisPaint.setColor(axisColor);
		xYAxisPaint.setTextSize(axisSize - 2);
		int y1 = rect.top;
		int x1 = rect.left + barChartWidth /2;
		// rect is moved in place and ends at the third bar; the caller relies on this to place the
		// rate labels.
		rect.left = rect.left + barChartWidth;
		rect.right = rect.right + barChartWidth;
		rect.bottom = (int) dotY;
		rect.top = getBarHeight(info.getSignInNum(), true);
		barChartPaint.setColor(barChartColor[1]);
		canvas.drawRect(rect, barChartPaint);
		int y2 = rect.top;
		int x2 = rect.left + barChartWidth / 2;
		rect.left = rect.left + barChartWidth;
		rect.right = rect.right + barChartWidth;
		rect.bottom = (int) dotY;
		rect.top = getBarHeight(info.getSaleQty(), true);
		barChartPaint.setColor(barChartColor[2]);
		canvas.drawRect(rect, barChartPaint);
		int y3 = rect.top;
		int x3 = rect.left + barChartWidth / 2;
		// Value labels are drawn after all three bars. Each is centred over its bar, half a margin
		// above its top, using the size set above.
		canvas.drawText(CommonUtils.dealMoney(new BigDecimal(info.getBuildOffNum())), x1, y1 - marginXy / 2, xYAxisPaint);
		canvas.drawText(CommonUtils.dealMoney(new BigDecimal(info.getSignInNum())), x2, y2 - marginXy / 2, xYAxisPaint);
		canvas.drawText(CommonUtils.dealMoney(new BigDecimal(info.getSaleQty())), x3, y3 - marginXy / 2, xYAxisPaint);
		canvas.restore();
		
	}
	/**
	 * 辅助函数，相对高度的转换
	 * 
	 * @param amt 数值，负数按0处理
	 * @param isLeft 是否按左侧y轴最大值换算
	 * @return 对应的y坐标
	 */
	private int getBarHeight(int amt, boolean isLeft) {
		// Negative values are clamped to 0, so they sit on the baseline.
		amt = amt < 0 ? 0 : amt;
		// Returns top + (1 - amt / max) * grid height, with the ratio rounded to two decimals.
		// Example: amt 10 on a max of 25 gives 1 - 0.40 = 0.60, times 200 is 120, plus 30 is 150.
		// amt 0 gives dotY, and amt equal to the max gives the top grid line.
		return isLeft ? (new BigDecimal("1").subtract(new BigDecimal(amt).divide(new BigDecimal(maxDataLeft),2, BigDecimal.ROUND_HALF_UP))).multiply(new BigDecimal((yCount - 1)*YscaleHeight)).add(new BigDecimal(padding + marginXy)).intValue()
					 : (new BigDecimal("1").subtract(new BigDecimal(amt).divide(new BigDecimal(maxDataRight),2, BigDecimal.ROUND_HALF_UP))).multiply(new BigDecimal((yCount - 1)*YscaleHeight)).add(new BigDecimal(padding + marginXy)).intValue(); 
	}

	/**
	 * 整个图的绘制思路：先画坐标轴，再画柱状图
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// The grid is drawn first so the bars and dots paint over it.
		super.onDraw(canvas);
		//画坐标轴，赋值好的x,y坐标，附上对应位置的值
		drawOrdinate(canvas);
		//画柱形图和点状图
		drawAbscissaAndChart(canvas);
	}

}
