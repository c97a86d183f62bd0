/*
 * Draws one stacked three-segment horizontal bar per MktQuota. Each row holds the item name and
 * the formatted sum of its three amounts above the bar, with the rounded rate to its right. There
 * is no label column. initData loads rows, sets maxData and fixes the view's layout size, and
 * onDraw paints the rows. A tap is mapped to a row from its y position and reported to the
 * listener.
 */
package com.ixvenor.EOP.report.shimao.widget.view.qianyue;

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
import com.ixvenor.EOP.report.shimao.model.qianyue.MktQuota;
import com.ixvenor.EOP.report.shimao.model.qianyue.QuotaComparator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HorizontalBarChartQy2 extends View{

	//数据源
	private List<MktQuota> listData=new ArrayList<MktQuota>();
	private float maxData=0;
	
	//坐标轴样式
	private int axisColor=Color.parseColor("#444444");
	//三条颜色
	private int[] barChartColor = {getResources().getColor(R.color.lightblue2),getResources().getColor(R.color.color_4),
			getResources().getColor(R.color.color_1)
	};
	//坐标轴字号
	private float axisSize=25;
	//坐标轴画笔
	private Paint xYAxisPaint;
	//内边距
	private float padding=20;
	//文字距离X轴距离
	private int marginXy=10;
	//X轴竖线数量
	private int xCount=5;
	//标体高度
	private int YscaleHeight=30;

	private int chartViewWidth;
	private int chartViewHigth;
	private float dotX;
	private float dotY;
	private int xScaleWidth;

	private Paint barChartPaint;
	private int barChartWidth=20; //柱状图柱子的宽度

	private float mDownX;
	private float mDownY;
	private int touchSlop;
	/**
	 * Rows start directly at dotY because each row's text sits inside the row above its own bar.
	 */
	private int clickStartH=0;
	/**
	 * 监听Item点击事件
	 * 
	 */
	public interface OnChartItemClickListener {
		public void onItemClick(int position, View view);
	}

	private OnChartItemClickListener onChartItemClickListener;

	public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
		this.onChartItemClickListener = onChartItemClickListener;
	}
	
	public HorizontalBarChartQy2(Context context) {
		this(context,null);
	}

	public HorizontalBarChartQy2(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public HorizontalBarChartQy2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.HorizontalBarChart, defStyleAttr,
				0);
		int n = a.getIndexCount();
		for (int i = 0; i < n; i++)
		{
			int attr = a.getIndex(i);
			switch (attr)
			{
				case 0:
					axisSize = (int) a.getDimension(attr,axisSize);
					break;
				case 1:
					YscaleHeight = (int) a.getDimension(attr,YscaleHeight);
					break;
				case 2:
					barChartWidth = (int) a.getDimension(attr,barChartWidth);
					break;
				case 3:
					padding = (int) a.getDimension(attr, padding);
					break;
			}
		}
		a.recycle();
		//获取坐标轴画笔
		init(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				//当手指按下的时候
				mDownX = event.getX();
				mDownY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				float disX = event.getX() - mDownX;
				float disY = event.getY() - mDownY;
				if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
					// Each row is YscaleHeight + barChartWidth tall. With dotY 10 and rows 50
					// tall, a tap at y = 80 gives 70 / 50 = 1, which is row 1.
					int hAcount=(int)((mDownY-clickStartH)/(YscaleHeight+barChartWidth));

					if(mDownX>dotX){
						measureClickCell(hAcount, mDownY);
					}
				}
				break;
		}
		return true;
	}

	private void measureClickCell(int hAcount,float mDownY) {
		if(hAcount>=0 && hAcount<=listData.size()-1){
			// Whole-row bounds: row 1 spans 60 to 110 in the example. The check rejects taps
			// between 0 and dotY, whose truncated row index is also 0.
			int top=(int)((YscaleHeight+barChartWidth)*hAcount+dotY);
			int bottom=(int)((hAcount+1)*(YscaleHeight+barChartWidth)+dotY);

			if(mDownY>=top && mDownY<=bottom){
				if(onChartItemClickListener != null){
					onChartItemClickListener.onItemClick(hAcount,HorizontalBarChartQy2.this);
				}
			}

		}
	}

	/**
	 * 初始化画笔和尺寸
	 */
	private void init(Context context) {
		xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		xYAxisPaint.setColor(axisColor);
		xYAxisPaint.setAntiAlias(true);
		xYAxisPaint.setTextSize(axisSize);

		barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		barChartPaint.setColor(barChartColor[0]);
		barChartPaint.setAntiAlias(true);
		barChartPaint.setStyle(Paint.Style.FILL);//实心

		//屏幕宽度
		chartViewWidth = CommonUtils.getScreenWidth(context);
		//原点 X坐标
		dotX=padding+marginXy;
		dotY=marginXy;
		//X轴的刻度格长度
		xScaleWidth = (int) ((chartViewWidth - dotX - padding) / ((xCount - 1)*2));
		xScaleWidth = (int) ((chartViewWidth - dotX - padding -xScaleWidth) / (xCount - 1));

		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		clickStartH=(int)(dotY);
	}

	/**
	 * The list's elements are copied into the internal list; maxData uses the comparator's top
	 * element's getSum, rounded to two decimals, with 100 used for non-positive values.
	 */
	public void initData(List<MktQuota> list){
		listData.clear();
		listData.addAll(list);
		if(QMUtil.isNotEmpty(listData)){
			MktQuota maxQuota = Collections.max(listData, new QuotaComparator());
			this.maxData=new BigDecimal(maxQuota.getSum()).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
			this.maxData=this.maxData > 0 ? this.maxData : 100F;
		}else{
			this.maxData=0;
		}
		initHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width;
		int height;

		//宽
		int defaultWidth = chartViewWidth;
		if (widthMode == MeasureSpec.EXACTLY)
		{
			width = widthSize;
		} else{
			width = defaultWidth;
		}
		//高
		chartViewHigth= (int) (listData.size()*(YscaleHeight+barChartWidth) + padding + dotY);
		if (heightMode == MeasureSpec.EXACTLY)
		{
			height = heightSize;
		} else
		{
			height = chartViewHigth;
		}
		setMeasuredDimension(width, height);
	}

	/**
	 * 重新设置嵌套图表自身LinearLayout的大小
	 */
	private void initHeight() {
		// Must use the same height formula as onMeasure so the fixed layout params match the
		// measured content.
		chartViewHigth= (int) (listData.size()*(YscaleHeight+barChartWidth) + padding + dotY);

		setLayoutParams(new LinearLayout.LayoutParams( chartViewWidth,chartViewHigth ));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// drawBarChart draws both the bars and all of each row's text.
		super.onDraw(canvas);
		//画柱状图
		drawBarChart(canvas);
	}

	/**
	 * 画X轴
	 */
	private void drawAbscissa(Canvas canvas) {
		xYAxisPaint.setStrokeWidth(1);
		xYAxisPaint.setColor(axisColor);
		canvas.drawLine(dotX, dotY, chartViewWidth - padding, dotY, xYAxisPaint);

		int xNum ;
		xYAxisPaint.setTextAlign(Paint.Align.LEFT);
		//画刻度
		for(int i = 0; i < xCount; i++)
		{
			xNum = new BigDecimal(maxData).divide(new BigDecimal(xCount-1),2,BigDecimal.ROUND_HALF_UP).multiply(
					new BigDecimal(i)).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();

			canvas.drawText(xNum + "%", dotX + xScaleWidth * i, dotY - marginXy, xYAxisPaint);
			if(i > 0){
				xYAxisPaint.setStrokeWidth(2);
				canvas.drawLine(dotX+ xScaleWidth * i, dotY, dotX + xScaleWidth * i, dotY - 6, xYAxisPaint);
			}
		}
	}

	/**
	 * 画Y轴
	 */
	private void drawOrdinate(Canvas canvas) {
		xYAxisPaint.setColor(axisColor);
		xYAxisPaint.setStrokeWidth(1);
		//画Y轴
		canvas.drawLine(dotX, dotY, dotX, chartViewHigth - padding, xYAxisPaint);
		xYAxisPaint.setTextAlign(Paint.Align.RIGHT);

		MktQuota item;
		String name;
		for(int i = 0; i < listData.size(); i++)
		{
			item = listData.get(i);
			name=item.getItemName();
			canvas.drawText(name , dotX -marginXy, (i + 1)*YscaleHeight+dotY, xYAxisPaint);
		}

	}

	/**
	 * 画柱状图
	 */
	private void drawBarChart(Canvas canvas) {
		Rect rect=new Rect();
		xYAxisPaint.setTextAlign(Paint.Align.LEFT);

		MktQuota item;
		for(int i = 0; i < listData.size(); i++)
		{
			item = listData.get(i);
			// The bar fills the bottom barChartWidth of its row. Row 0 with dotY 10 spans 40 to
			// 60, and its name text sits at baseline 30.
			rect.top=(int)((i + 1)*(YscaleHeight+barChartWidth)+dotY-barChartWidth);
			rect.bottom=(int)((i + 1)*(YscaleHeight+barChartWidth)+dotY);
			rect.left=(int)dotX;
			//第一段
			rect.right=getBarHeight(item.getHgScale());
			barChartPaint.setColor(barChartColor[0]);
			canvas.drawRect(rect, barChartPaint);

			//第二段，接在上一段右侧
			rect.left=rect.right;
			rect.right+=(getBarHeight(item.getQbScale())- dotX);
			barChartPaint.setColor(barChartColor[1]);
			canvas.drawRect(rect, barChartPaint);

			//第三段，接在上一段右侧
			rect.left=rect.right;
			rect.right+=(getBarHeight(item.getOffLineScale())- dotX);
			barChartPaint.setColor(barChartColor[2]);
			canvas.drawRect(rect, barChartPaint);

			//柱子上方显示名称和总金额
			xYAxisPaint.setColor(Color.parseColor("#666666"));

			// The three amounts are added and formatted by CommonUtils.dealMoney for display after
			// the item name.
			String allNum= CommonUtils.dealMoney(item.getHgAmount().add(item.getQbAmount().add(item.getOffLineAmount())));
			canvas.drawText(item.getItemName()+"  "+allNum, dotX, rect.top-marginXy, xYAxisPaint);

			xYAxisPaint.setColor(Color.parseColor("#888888"));
			// The rate is rounded half-up to a whole percent and drawn right of the third segment.
			canvas.drawText(new BigDecimal(item.getMktQuotaRate()).setScale(0,BigDecimal.ROUND_HALF_UP).intValue()+"%", rect.right + marginXy, rect.bottom, xYAxisPaint);
		}

	}

	private int getBarHeight(double signScale)
	{
		// Axis length is four tick widths, 900 in the example above.
		int xLenth = (xCount - 1)*xScaleWidth;

		int result=new BigDecimal(signScale).divide(new BigDecimal(maxData),2,BigDecimal.ROUND_HALF_UP).multiply(
				new BigDecimal(xLenth)).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();
		// The result is an absolute x, so callers subtract dotX to get a segment length;
		// non-positive lengths return dotX.
		result= (int)(result > 0 ? (result+dotX) : dotX );
		return result;
	}


}
