/*
 * Draws a combined chart in a custom Android view. Each TypeInfoSale item gets two overlapping
 * bars for open and sale quantity against a left scale, plus a dot-and-line series of sale rate
 * against a right scale, with item names rotated below. initData copies the list, rounds both
 * scale maxima up to a multiple of yCount - 1, then asks for layout and redraw. onMeasure
 * stretches the bar gaps to fill the screen width and sizes the height from the grid and the
 * slanted labels. onDraw draws the grid and then each item, with getBarHeight turning values into
 * y pixels; the two Paint objects are shared, so colour, size and alignment are reset before each
 * use.
 */
package com.lorderel.shimao.widget.view.dianzikaipan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.model.dianzikaipan.TypeInfoSale;
import com.lorderel.shimao.model.dianzikaipan.TypeInfoSaleCptByName;
import com.lorderel.shimao.model.dianzikaipan.TypeInfoSaleCptByQty;
import com.lorderel.shimao.model.dianzikaipan.TypeInfoSaleCptByRate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiChartDzkp extends View {

	// 定义坐标轴的颜色
	private int axisColor = Color.parseColor("#444444");
	// 定义坐标轴及文字的画笔
	private Paint xYAxisPaint;
	// 条形统计图的颜色
	private int[] barChartColor = { getResources().getColor(R.color.dzkp_color2), getResources().getColor(R.color.dzkp_color1),
			getResources().getColor(R.color.dzkp_color3) };
	// 条形统计图的画笔颜色
	private Paint barChartPaint;
	// 坐标轴标示字体大小
	private float axisSize = 25f;
	// 左、上边距
	private float padding = 20f;
	// 坐标轴标尺字体向内偏移量
	private int marginXy = 10;
	// 轴线条数
	private int yCount = 6;
	// 轴刻度间隔高度
	private int YscaleHeight = 40;
	// 柱宽度
	private int barChartWidth = 20;
	// X轴刻标宽度
	private int xScaleWidth;
	/**
	 * Holds the gap as configured, so onMeasure can reset xScaleWidth from it before stretching
	 * and each measure starts from the same value.
	 */
	private int xScaleWidthBase;
	// X轴标签高度
	private int xTabHeight = 10;
	// 画柱形统计线条宽度
	private int barChartStrokeWidth = 1;
	// 记录大类集合
	private List<TypeInfoSale> listData = new ArrayList<TypeInfoSale>();

	// 定义画布宽度
	private int chartViewWidth;
	// 定义画布高度
	private int chartViewHigth;
	// x轴数据点
	private float dotX;
	// y轴数据点
	private float dotY;
	// 左边轴线最大数量
	private float maxDataLeft = 0;
	// 右边轴线最大比率
	private float maxDataRight = 0;
	// 百分比是否显示百分号
	private boolean isHasPercent=true;


	public boolean isHasPercent() {
		return isHasPercent;
	}

	public void setIsHasPercent(boolean isHasPercent) {
		this.isHasPercent = isHasPercent;
	}

	/**
	 * 动态设置显示效果
	 * 
	 * @param axisSize
	 *            字体大小
	 * @param barChartWidth
	 *            条形统计图宽度
	 * @param YscaleHeight
	 *            坐标轴标尺间距高度
	 * @param xScaleWidth
	 *            柱形统计图间隙
	 * @param padding
	 *            左、上边距
	 */
	public void setAttribute(float axisSize, int barChartWidth,
			int YscaleHeight, int xScaleWidth, float padding) {
		this.axisSize = axisSize;
		this.barChartWidth = barChartWidth;
		this.YscaleHeight = YscaleHeight;
		this.xScaleWidth = xScaleWidth;
		this.padding = padding;
		// init rebuilds both paints and recomputes dotY and xScaleWidthBase from the new values;
		// it does not request layout, so a new size shows only after the next measure.
		init();
	}

	public float getMaxDataLeft() {
		return maxDataLeft;
	}

	/**
	 * initData replaces any value set here; getBarHeight divides by it, so zero makes
	 * BigDecimal.divide throw.
	 */
	public void setMaxDataLeft(float maxDataLeft) {
		this.maxDataLeft = maxDataLeft;
	}

	public float getMaxDataRight() {
		return maxDataRight;
	}

	public void setMaxDataRight(float maxDataRight) {
		this.maxDataRight = maxDataRight;
	}

	/**
	 * 带有属性的布局
	 * 
	 * @param context
	 * @param attrs
	 */
	public MultiChartDzkp(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 不带属性的布局
	 * 
	 * @param context
	 */
	public MultiChartDzkp(Context context) {
		this(context, null);
	}

	public MultiChartDzkp(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// 获取属性值
		TypedArray tArray = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.MultiChartDzkp, defStyleAttr, 0);
		int indexCount = tArray.getIndexCount();
		for (int i = 0; i < indexCount; i++) {
			int index = tArray.getIndex(i);
			if (index == R.styleable.MultiChartDzkp_MultiChartTextSize) {
				// Dimensions are read in pixels and truncated to int; attributes absent from attrs
				// keep the field defaults.
				this.axisSize = (int) tArray.getDimension(index, axisSize);
			} else if (index == R.styleable.MultiChartDzkp_MultiChartYscaleHeight) {
				this.YscaleHeight = (int) tArray.getDimension(index,
						YscaleHeight);
			} else if (index == R.styleable.MultiChartDzkp_MultiChartXScaleWidth) {
				this.xScaleWidth = (int) tArray.getDimension(index, xScaleWidth);
			} else if (index == R.styleable.MultiChartDzkp_MultiChartWidth) {
				this.barChartWidth = (int) tArray.getDimension(index,
						barChartWidth);
			} else if (index == R.styleable.MultiChartDzkp_MultiChartPandding) {
				this.padding = (int) tArray.getDimension(index, padding);
			} else if (index == R.styleable.MultiChartDzkp_MultiChartStrokeWidth) {
				this.barChartStrokeWidth = (int) tArray.getDimension(index,
						barChartStrokeWidth);
			}
		}
		// The TypedArray must be recycled before init, which reads only the copied fields.
		tArray.recycle();
		// 初始化数据
		init();
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		// 初始化坐标轴画笔
		xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		xYAxisPaint.setColor(axisColor);
		xYAxisPaint.setAntiAlias(true);
		xYAxisPaint.setTextSize(axisSize);
		xYAxisPaint.setStrokeWidth(barChartStrokeWidth);
		// 初始化统计图画笔
		barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		barChartPaint.setColor(barChartColor[0]);
		barChartPaint.setAntiAlias(true);
		barChartPaint.setStrokeWidth(3f);
		barChartPaint.setStyle(Paint.Style.FILL);
		/** X轴坐标轴的数据点的Y值 **/
		dotY = padding + marginXy + (yCount - 1) * YscaleHeight;
		/** Y轴坐标轴数据点的X值 **/
		dotX = 0;
		// 获取最大长度
		xTabHeight = (int) xYAxisPaint.measureText("高");
		// xScaleWidth defaults to 0 unless an attribute or setAttribute gave it a value.
		xScaleWidthBase = xScaleWidth;
	}

	/**
	 * 获取统计的数据信息
	 * 
	 * @param list
	 */
	public void initData(List<TypeInfoSale> list) {
		this.listData.clear();
		// The view keeps its own list of the same items; a null argument throws at addAll.
		this.listData.addAll(list);
		if (QMUtil.isNotEmpty(listData)) {
			// 左轴最大刻度
			TypeInfoSale infoLeft = Collections.max(listData,
					new TypeInfoSaleCptByQty());
			maxDataLeft = infoLeft.getOpenCereQty().floatValue();
			// 对得到数据向上取整保留整数，方便刻度显示
			maxDataLeft = new BigDecimal(maxDataLeft).divide(
					new BigDecimal(yCount - 1), 0, BigDecimal.ROUND_CEILING)
					.multiply(new BigDecimal(yCount - 1)).floatValue();
			// A zero or negative maximum falls back to 100, so getBarHeight never divides by zero.
			maxDataLeft = maxDataLeft > 0 ? maxDataLeft : 100;
			// 右轴最大刻度
			TypeInfoSale infoRight = Collections.max(listData,
					new TypeInfoSaleCptByRate());
			maxDataRight = infoRight.getSaleRate().floatValue();
			// 对得到数据向上取整保留整数，方便刻度显示
			maxDataRight = new BigDecimal(maxDataRight).divide(
					new BigDecimal(yCount - 1), 0, BigDecimal.ROUND_CEILING)
					.multiply(new BigDecimal(yCount - 1)).floatValue();
			// Headroom of 30% is added only after rounding: 42 becomes 45 and then 58.5, keeping
			// the highest dot below the top line.
			maxDataRight = maxDataRight > 0 ? (float)(maxDataRight*1.3) : 100;
		} else {
			// 左右轴最大刻度
			maxDataLeft = 100;
			maxDataRight = 100;
		}
		// Width and height depend on the item count and name lengths, so both layout and redraw
		// are requested.
		initHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 得到View的宽度大小和模式
		int widthSpaec = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// 得到View的高度大小和模式
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpace = MeasureSpec.getSize(heightMeasureSpec);
		// 计算当前view宽度
		if (QMUtil.isNotEmpty(listData)) {
			// 设置条状图间隙
			xScaleWidth = xScaleWidthBase;
			// Natural width is every bar plus one gap on each side of each: 3 bars of 20 with gaps
			// of 30 give 60 + 4 * 30 = 180.
			chartViewWidth = listData.size() * barChartWidth
					+ (listData.size() + 1) * xScaleWidth;
			// Available width leaves room for the left padding, two margins and two
			// percentage-label widths.
			float width = CommonUtils.getScreenWidth(getContext()) - padding
					- marginXy * 2 - xYAxisPaint.measureText("100%") * 2;
			if (chartViewWidth < width) {
				// When the bars would be narrower than the available width, the gaps grow to fill
				// it: an available width of 600 gives (600 - 60) / 4 = 135.
				xScaleWidth = (int) ((width - listData.size() * barChartWidth) / (listData
						.size() + 1));
			}
			// The chart is never narrower than the available width; a long list keeps its natural
			// width, which can exceed it.
			chartViewWidth = (int) Math.max(chartViewWidth, width);
		} else {
			chartViewWidth = widthSpaec;
		}
		int width;
		// Only an exact spec overrides the computed width; under AT_MOST the computed width is
		// used even if larger.
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSpaec;
		} else {
			width = chartViewWidth;
		}

		// 计算当前view高度
		if (QMUtil.isNotEmpty(listData)) {
			// 取得名称最大的一个
			TypeInfoSale tSale = Collections.max(listData,
					new TypeInfoSaleCptByName());
			// The name ranked highest by TypeInfoSaleCptByName is measured as the label length.
			float xTabLenth = xYAxisPaint.measureText(tSale.getItemName());
			BigDecimal bigDecimal = new BigDecimal(xTabLenth);
			// Labels are rotated 45 degrees, so their vertical reach is length * sqrt(2) / 2: a
			// 100 px name needs 70 px.
			xTabHeight = bigDecimal.multiply(new BigDecimal(Math.sqrt(2)))
					.divide(new BigDecimal("2"), 2, BigDecimal.ROUND_HALF_UP)
					.intValue();
		}
		// With the defaults the height is 5 * 40 + 20 + 30 + xTabHeight + 20.
		chartViewHigth = (int) ((yCount - 1) * YscaleHeight + padding
				+ marginXy * 3 + xTabHeight + padding);

		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSpace;
		} else {
			height = chartViewHigth;
		}

		// 设置画布宽度高度
		setMeasuredDimension(width, height);

	}

	private void initHeight() {
		requestLayout();
		invalidate();
	}

	/**
	 * Draws yCount horizontal lines from the baseline upward, spaced YscaleHeight apart, across
	 * chartViewWidth; no vertical axis is drawn.
	 */
	private void drawOrdinate(Canvas canvas) {
		for (int i = 0; i < yCount; i++) {
			xYAxisPaint.setColor(Color.parseColor("#AAAAAA"));
			canvas.drawLine(dotX, (dotY - (i * YscaleHeight)), chartViewWidth,
					(dotY - YscaleHeight * i), xYAxisPaint);
		}

	}

	/**
	 * 绘制图标形切图表
	 * 
	 * @param canvas
	 */
	private void drawAbscissaAndChart(Canvas canvas) {
		Rect rect = new Rect();
		for (int i = 0; i < listData.size(); i++) {
			TypeInfoSale info = listData.get(i);
			// 恢复坐标点轴字体
			xYAxisPaint.setColor(axisColor);
			xYAxisPaint.setTextSize(axisSize);
			xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
			// 绘制名称
			canvas.save();
			// 原点X和Y坐标
			float x = dotX + (i + 1) * xScaleWidth + (i + 1) * barChartWidth;
			float y = dotY + marginXy * 2;
			canvas.rotate(-45, x, y);
			canvas.drawText(info.getItemName(), x, y, xYAxisPaint);
			canvas.restore();
			xYAxisPaint.setTextAlign(Paint.Align.CENTER);
			// 绘制柱形图表
			drawBarChart(canvas, info, rect, i);
			// 绘制线性图表
			//点位置=坐标轴点X+间隙个数*间隙+序号数*统计图宽度
			float dotX1 = dotX + (i + 1) * xScaleWidth + i* barChartWidth + barChartWidth/2;
			float dotX2 = dotX1-xScaleWidth-barChartWidth;
			barChartPaint.setColor(barChartColor[2]);
			//限制线性取数
			int dotY = getBarHeight(info.getSaleRate(), false);
			//点半径
			canvas.drawCircle(dotX1, dotY, barChartWidth/8, barChartPaint);
			//百分比值
			xYAxisPaint.setColor(barChartColor[2]);
			xYAxisPaint.setTextSize(axisSize-2);
			xYAxisPaint.setTextAlign(Paint.Align.LEFT);
			//是否加百分号
			if (isHasPercent) {
				// drawBarChart has just filled rect, so rect.left + barChartWidth is the bar's
				// right edge; the rate is left-aligned there, slightly above the dot.
				canvas.drawText(CommonUtils.dealMoney(info.getSaleRate())+"%", rect.left + barChartWidth, dotY-marginXy/3, xYAxisPaint);
			}else{
				canvas.drawText(CommonUtils.dealMoney(info.getSaleRate()), rect.left + barChartWidth, dotY-marginXy/3, xYAxisPaint);
			}
			
			// A segment needs the previous item's rate, so the first item gets only a dot.
			if (i>0) {
				canvas.drawLine(dotX2, getBarHeight(listData.get(i-1).getSaleRate(), false), dotX1, getBarHeight(info.getSaleRate(), false), barChartPaint);
			}
			
		}

	}

	/**
	 * 绘制图表信息
	 * 
	 * @param canvas
	 * @param info
	 * @param rect
	 * @param i
	 */
	private void drawBarChart(Canvas canvas, TypeInfoSale info, Rect rect,
			int i) {
		canvas.save();
		// One Rect serves both bars: the open-quantity bar is drawn first, then the sale bar with
		// the same left and right is painted over it in the second colour.
		rect.left = (int) dotX + (i + 1) * xScaleWidth + i * barChartWidth;
		rect.right = (int) (dotX + (i + 1) * xScaleWidth + barChartWidth + i
				* barChartWidth);
		rect.top = getBarHeight(info.getOpenCereQty(), true);
		rect.bottom = (int) dotY;
		barChartPaint.setColor(barChartColor[0]);
		canvas.drawRect(rect, barChartPaint);
		xYAxisPaint.setColor(axisColor);
		xYAxisPaint.setTextSize(axisSize - 2);
		// 上面的数字
		int top = rect.top - marginXy / 2;
		rect.bottom = (int) dotY;
		rect.top = getBarHeight(info.getSaleQty(), true);
		barChartPaint.setColor(barChartColor[1]);
		canvas.drawRect(rect, barChartPaint);
		// 下面的数字
		int bottom = rect.bottom - marginXy / 2;
		// 上下面的间隙
		int num = (int) xYAxisPaint.measureText("00");
		// If the two labels are closer than the width of "00", the upper one moves up by that
		// amount: top 200, bottom 225 and num 28 give top 172.
		if ((bottom - top) < num) {
			top = top - num;
		}
		// Both numbers are centred on the bar, because the caller set the alignment to CENTER.
		canvas.drawText(CommonUtils.dealMoney(info.getOpenCereQty()), rect.left
				+ barChartWidth / 2, top, xYAxisPaint);
		canvas.drawText(CommonUtils.dealMoney(info.getSaleQty()), rect.left
				+ barChartWidth / 2, bottom, xYAxisPaint);
		canvas.restore();
	}

	/**
	 * 返回当前绘制高度值
	 * 
	 * @param amt
	 * @param isLeft
	 *            是否左轴
	 * @return
	 */
	private int getBarHeight(BigDecimal amt, boolean isLeft) {
		// Negative amounts are clamped to zero, so they sit on the baseline.
		amt = amt.compareTo(BigDecimal.ZERO) == -1 ? new BigDecimal(0) : amt;
		if (isLeft) {
			// y = (1 - amt / max, rounded to two decimals) * grid height + padding + margin: amt
			// 10 and max 25 give (1 - 0.40) * 200 + 30 = 150. Amounts above max land above the top
			// line.
			int height = new BigDecimal("1")
					.subtract(amt.divide(new BigDecimal(maxDataLeft), 2,
							BigDecimal.ROUND_HALF_UP))
					.multiply(new BigDecimal((yCount - 1) * YscaleHeight))
					.add(new BigDecimal(padding + marginXy)).intValue();
			return height;
		}
		int height = new BigDecimal("1")
				.subtract(amt.divide(new BigDecimal(maxDataRight), 2,
						BigDecimal.ROUND_HALF_UP))
				.multiply(new BigDecimal((yCount - 1) * YscaleHeight))
				.add(new BigDecimal(padding + marginXy)).intValue();
		return height;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The grid is drawn first so the bars and the line paint over it.
		drawOrdinate(canvas);
		drawAbscissaAndChart(canvas);
	}

}
