/*
 * Draws a combined chart: one filled bar per item for its amount against a left scale, and one dot
 * per item for its average price against a right scale, with the dots joined by a line and each
 * name rotated below the axis. setAttribute or styled attributes fix the geometry; initData copies
 * the list, derives both scale maxima and the bar gap, then requests layout; onMeasure sizes the
 * view and onDraw paints grid, names, bars and price line. xScaleWidth is shared state: fitting
 * may widen it, and drawing and tap detection read the current value.
 */
package com.lorderel.shimao.widget.view.jingpin;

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

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.model.jingpin.TypeDetail;
import com.lorderel.shimao.model.jingpin.TypeDetailCptByAmount;
import com.lorderel.shimao.model.jingpin.TypeDetailCptByAvgPrice;
import com.lorderel.shimao.model.jingpin.TypeDetailCptByName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiChartVpanal extends View {

    private OnChartItemClickListener onChartItemClickListener;

    /**
     * Receives the zero-based index into the list last passed to initData, and this view.
     */
    public interface OnChartItemClickListener{
        void onItemClick(int barPosition, View v);
    }

    /**
     * X轴、Y轴颜色
     */
    private int axisColor = Color.parseColor("#444444");

    /**
     * 柱形图颜色
     */
    private int[] barChartColor = {getResources().getColor(R.color.dzkp_color2), getResources().getColor(R.color.color_6), getResources().getColor(R.color.dzkp_color3)};

    /**
     * X轴、Y轴文字大小
     */
    private float axisSize = 25;

    /**
     * 内容和水平的间距
     */
    private float padding = 20;

    /**
     * X轴的原点左边--x
     */
    private float dotX = 0;

    /**
     * X轴的原点左边--y
     */
    private float dotY;

    /**
     * X小标签距离X轴的间距
     */
    private int marginXy = 10;

    /**
     * y轴刻度条数
     */
    private int yCount = 6;

    /**
     * X方向每个值的间隔
     */
    private int xScaleWidth = 40;

    /**
     * 默认的x轴间隔
     */
    private int xScaleWidthDefault = 40;

    /**
     * Y方向每个值的间隔
     */
    private int YscaleHeight = 40;

    /**
     * 图表的宽度（包括水平轴）--上一步计算后得出
     */
    private int chartViewWidth;

    /**
     * 图表的高度（包括垂直轴）--上一步计算后得出
     */
    private int chartViewHigth;

    /**
     * 柱状图每个柱的宽度
     */
    private int barChartWidth = 20;

    /**
     * 水平轴文字的高度
     */
    private int xTabHeight = 10;

    /**
     * Shared by the grid, the names and every value label; each drawing step sets its own colour,
     * size and alignment first because the previous step leaves them changed.
     */
    private Paint xYAxisPaint;

    private Paint barChartPaint;

    private int barChartStrokeWidth = 1;

    private List<TypeDetail> listData = new ArrayList<>();

    /**
     * Top values of the left (amount) and right (average price) scales; initData keeps both
     * positive, and getBarHeight divides by them.
     */
    private float maxDataLeft = 0;
    private float maxDataRight = 0;
    private boolean isHasPercent  = true;

    /**点击计算的起始x偏移**/
    private int clickStartW = 0;

    public float getMaxDataLeft() {
        return maxDataLeft;
    }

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
     * 设置点击每个bar时的回调函数
     * @param onChartItemClickListener
     */
    public void setOnChartItemClickListener(OnChartItemClickListener onChartItemClickListener) {
        this.onChartItemClickListener = onChartItemClickListener;
    }

    public MultiChartVpanal(Context context) {
        this(context,null);
    }

    public MultiChartVpanal(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MultiChartVpanal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.MultiChartDzkp, defStyleAttr, 0);
        for (int i = 0; i < ta.getIndexCount(); i++) {
            int attr = ta.getIndex(i);
            if(attr == R.styleable.MultiChartDzkp_MultiChartTextSize){//字体大小
                axisSize = (int) ta.getDimension(attr, axisSize);
            }else if(attr == R.styleable.MultiChartDzkp_MultiChartYscaleHeight){//y轴刻度高度
                YscaleHeight = (int) ta.getDimension(attr, YscaleHeight);
            }else if(attr == R.styleable.MultiChartDzkp_MultiChartXScaleWidth){//x轴刻度宽度
                // The styled gap also becomes the fallback, since fitting resets xScaleWidth to
                // xScaleWidthDefault when the bars don't fit the screen.
                xScaleWidth = xScaleWidthDefault = (int) ta.getDimension(attr, xScaleWidthDefault);
            }else if(attr == R.styleable.MultiChartDzkp_MultiChartWidth){//柱宽
                barChartWidth = (int) ta.getDimension(attr, barChartWidth);
            }else if(attr == R.styleable.MultiChartDzkp_MultiChartPandding){//padding
                padding = (int) ta.getDimension(attr, padding);
            }else if(attr == R.styleable.MultiChartDzkp_MultiChartStrokeWidth){//笔宽
                barChartStrokeWidth = (int) ta.getDimension(attr, barChartStrokeWidth);
            }
        }
        ta.recycle();
        // init runs here with the styled values; setAttribute runs it again when the container
        // supplies its own.
        init();
    }

    public boolean isHasPercent() {
        return isHasPercent;
    }

    public void setIsHasPercent(boolean isHasPercent) {
        this.isHasPercent = isHasPercent;
    }

    /**
     * 进行一些初始化设置
     */
    public void setAttribute(float axisSize, int barChartWidth, int YscaleHeight, int xScaleWidth, float padding){
        this.axisSize = axisSize;
        this.barChartWidth = barChartWidth;
        this.YscaleHeight = YscaleHeight;
        this.xScaleWidth = this.xScaleWidthDefault = xScaleWidth;
        this.padding = padding;

        // init must run again because dotY and the paint text size derive from these values;
        // without it the baseline would stay at the old height.
        init();
    }

    private void init() {
        xYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setAntiAlias(true);
        xYAxisPaint.setTextSize(axisSize);
        xYAxisPaint.setStrokeWidth(barChartStrokeWidth);
        //柱状图
        barChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barChartPaint.setColor(barChartColor[0]);
        barChartPaint.setAntiAlias(true);
        barChartPaint.setStrokeWidth(3.0F);
        barChartPaint.setStyle(Paint.Style.FILL);//填充

        // y of the x-axis baseline: top padding and margin plus five grid intervals; with defaults
        // 20 + 10 + 5 × 40 = 230, and getBarHeight maps a zero value to this same y.
        dotY = padding + marginXy + (yCount - 1)*YscaleHeight;
        dotX = 0;
        // Width of one glyph as a first guess at the label band height, until onMeasure derives it
        // from a name.
        xTabHeight = (int) xYAxisPaint.measureText("高");

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    }

    /**按下点x坐标**/
    private float mDownX;
    /**按下点y坐标**/
    private float mDownY;
    /**判定为移动的最小距离**/
    private int touchSlop;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = true;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float moveX = event.getX() - mDownX;
                float moveY = event.getY() - mDownY;
                // A release counts as a tap only when it moved less than touchSlop on both axes;
                // the hit test then uses the press point, not the release point.
                if(Math.abs(moveX)<touchSlop && Math.abs(moveY)<touchSlop){
                    // Column of the bar whose centre is nearest the press; each column is one gap
                    // plus one bar wide, e.g. 60 + 20 = 80, so x = 150 gives column 1.
                    int hAcount = Math.round((mDownX- clickStartW - xScaleWidth - barChartWidth/2f)/(xScaleWidth + barChartWidth));
                    if(mDownY<dotY){//若在下面的水平坐标轴中的点不需要点击事件
                        //点击bar位置：
                        measureClickCell(hAcount,mDownX);
                    }

                }
                break;
        }

        return flag;
    }

    /**
     * 点击bar的位置，判断并回调
     * @param hAcount
     * @param mDownX
     */
    private void measureClickCell(int hAcount, float mDownX) {
        // An empty list makes the upper bound -1, so every column is rejected.
        if(hAcount<0 || hAcount>listData.size()-1){
            return;
        }
        // The bar spans from (column + 1) gaps plus column bars to one bar further, with 10 px
        // slack each side; e.g. gap 60, bar 20, column 1: 140 to 160, so presses from 130 to 170
        // are accepted.
        int leftStart = (int) (dotX + (hAcount+1)*xScaleWidth + hAcount*barChartWidth);
        int rightEnd = (int) (dotX + (hAcount+1)*xScaleWidth + barChartWidth + hAcount*barChartWidth);
        if(mDownX>=leftStart-10 && mDownX<=rightEnd+10){
            if(onChartItemClickListener!=null){
                onChartItemClickListener.onItemClick(hAcount,this);
            }
        }
    }

    /**
     * 初始化一些数据
     * @param list
     */
    public void initData(List<TypeDetail> list) {
        // Copies the elements so later edits to the caller's list don't change what is drawn.
        listData.clear();
        listData.addAll(list);
        if(QMUtil.isNotEmpty(listData)){
            //左边
            TypeDetail rpt = Collections.max(listData, new TypeDetailCptByAmount());
            maxDataLeft = rpt.getAmount().floatValue();

            BigDecimal amtLeft = new BigDecimal(maxDataLeft);
            BigDecimal divisorLeft = new BigDecimal(yCount-1);
            // Rounds the largest amount up to a whole multiple of yCount−1 (5), so each of the five
            // grid intervals is a whole number. For example, 1234 / 5 = 246.8 → 247 → 1235. A
            // result that is not positive falls back to 100, which also keeps getBarHeight from
            // dividing by zero.
            BigDecimal quotientLeft = amtLeft.divide(divisorLeft,0, BigDecimal.ROUND_UP);
            maxDataLeft = quotientLeft.multiply(divisorLeft).floatValue();
            maxDataLeft = maxDataLeft>0?maxDataLeft:100;
            //右边
            TypeDetail rptRight = Collections.max(listData, new TypeDetailCptByAvgPrice());
            maxDataRight = rptRight.getAvgPrice().floatValue();
            //将其变为y轴刻度倍数
            BigDecimal amtRight = new BigDecimal(maxDataRight);
            BigDecimal divisorRight = new BigDecimal(yCount-1);
            // The right maximum is rounded half up to the nearest multiple of 5, e.g. 1232 / 5 =
            // 246.4 → 246 → 1230, then raised by 30% so the price points sit below the top grid
            // line; a non-positive result falls back to 100.
            BigDecimal quotientRight = amtRight.divide(divisorRight,0, BigDecimal.ROUND_HALF_UP);
            maxDataRight = quotientRight.multiply(divisorRight).floatValue();

            maxDataRight = maxDataRight>0?(float) (maxDataRight*1.3):100;
        }else{
            // With no data both scales default to 100, so getBarHeight never divides by zero.
            maxDataLeft = 100;
            maxDataRight = 100;
        }

        // Recomputes the bar gap for the new item count and label widths, then requests layout and
        // redraw.
        initHeight();
    }

    /**计算x轴宽度*/
    private float calculateMaxDataLenth(float maxData){
        // Pixel width of the formatted value at the current axis text size; used to leave room for
        // the two scales' labels when fitting the chart to the screen.
        return xYAxisPaint.measureText(CommonUtils.dealMoney(new BigDecimal(maxData)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthVal = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightVal = View.MeasureSpec.getSize(heightMeasureSpec);
        //计算宽高
        if(QMUtil.isNotEmpty(listData)){//计算宽度
            // Natural width is n bars and n + 1 gaps, e.g. 3 × 20 + 4 × 60 = 300.
            chartViewWidth = listData.size()*barChartWidth + (listData.size()+1)*xScaleWidth;
            //若小于屏幕宽度一些
            float spaceWidth = CommonUtils.getScreenWidth(getContext()) - padding -marginXy*2 -calculateMaxDataLenth(maxDataLeft) -calculateMaxDataLenth(maxDataRight);
            if(chartViewWidth<spaceWidth){
                // A chart narrower than that space spreads its gaps to fill it, (880 − 60) / 4 =
                // 205 in the example; a wider chart keeps the default gap and scrolls.
                xScaleWidth = (int) ((spaceWidth - listData.size()*barChartWidth)/(listData.size()+1));
            }else{
                xScaleWidth = xScaleWidthDefault;
            }
            // Grid lines are drawn to this width, so they always span at least the available
            // space.
            chartViewWidth = (int) Math.max(chartViewWidth,spaceWidth);
        }else{
            chartViewWidth = widthVal;
        }
        int width;
        if(widthMode == MeasureSpec.EXACTLY){
            width = widthVal;
        }else{
            width = chartViewWidth;
        }
        if(QMUtil.isNotEmpty(listData)) {//计算高度
            //字体的最大长度
            TypeDetail rpt = Collections.max(listData, new TypeDetailCptByName());
            String name = rpt.getCompetProductName();
            float maxLenth = xYAxisPaint.measureText(name);
            //此时的x轴宽度
            BigDecimal dec = new BigDecimal(maxLenth);
            // Names are drawn at −45°, so a label of length L drops L × √2 / 2 below its anchor;
            // e.g. 100 px → 70.71 → 70.
            BigDecimal divisor = dec.multiply(new BigDecimal(Math.sqrt(2)));
            xTabHeight = divisor.divide(new BigDecimal("2"),2, BigDecimal.ROUND_HALF_UP).intValue();
        }
        // Five grid intervals, padding above and below, three margins and the label band; with
        // defaults and a 70 px band: 200 + 20 + 30 + 70 + 20 = 340.
        chartViewHigth = (int) ((yCount - 1)*YscaleHeight + padding + marginXy*3 + xTabHeight + padding);
        int height;
        if(heightMode == MeasureSpec.EXACTLY){
            height = heightVal;
        }else{
            height = chartViewHigth;
        }
        setMeasuredDimension(width, height);

    }

    /**
     * 初始化一些高度
     */
    private void initHeight(){
        // Starts from the default gap, so a gap widened by an earlier fit doesn't inflate the
        // natural width computed next.
        xScaleWidth = xScaleWidthDefault;
        //计算宽度
        chartViewWidth = listData.size()*barChartWidth + (listData.size()+1)*xScaleWidth;
        final float spaceWidth = CommonUtils.getScreenWidth(getContext()) - padding -marginXy*2 -calculateMaxDataLenth(maxDataLeft) -calculateMaxDataLenth(maxDataRight);
        if(chartViewWidth<spaceWidth){
            xScaleWidth = (int) ((spaceWidth - listData.size()*barChartWidth)/(listData.size()+1));
        }else{
            xScaleWidth = xScaleWidthDefault;
        }
        chartViewWidth = (int) Math.max(chartViewWidth,spaceWidth);
        // The width may have changed, so layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    /**绘制Y轴*/
    private void drawOrdinate(Canvas canvas) {
        //Y轴
        for(int i=0;i<yCount;i++){
            //y轴的小线段
            xYAxisPaint.setColor(Color.parseColor("#AAAAAA"));
            // Draws yCount horizontal lines upward from the baseline, one grid interval apart,
            // across the full chart width; the first one is the x axis.
            canvas.drawLine(dotX,dotY-i*YscaleHeight,chartViewWidth,dotY-i*YscaleHeight,xYAxisPaint);
        }
    }

    /**绘制X轴*/
    private void drawAbscissaAndChart(Canvas canvas) {
        Rect barRect = new Rect();

        for(int i=0;i<listData.size();i++){

            TypeDetail info = listData.get(i);
            //X轴文字
            xYAxisPaint.setColor(axisColor);
            xYAxisPaint.setTextSize(axisSize);
            xYAxisPaint.setTextAlign(Paint.Align.RIGHT);
            // save and restore keep the rotation to this one label.
            canvas.save();
            // Right alignment with the pivot at the bar's right edge makes each name end there and
            // run down to the left, two margins below the axis.
            float rotateX = dotX + (i+1)*xScaleWidth + (i+1)*barChartWidth;
            float rotateY = dotY + marginXy*2;
            canvas.rotate(-45,rotateX,rotateY);
            canvas.drawText(info.getCompetProductName(), rotateX, rotateY, xYAxisPaint);
            canvas.restore();
            xYAxisPaint.setTextAlign(Paint.Align.CENTER);
            //绘制柱状图
            drawBarChart(canvas, info, barRect, i);
            //均价
            float barXCenter = dotX + (i+1)*xScaleWidth + i*barChartWidth + barChartWidth/2;
            // Centre of the previous bar, one gap plus one bar to the left; only used when there
            // is a previous item.
            float barXCenterPrevious = barXCenter - xScaleWidth - barChartWidth;
            barChartPaint.setColor(barChartColor[2]);
            int barYCenter = getBarHeight(info.getAvgPrice(),false);
            canvas.drawCircle(barXCenter, barYCenter, barChartWidth/8, barChartPaint);
            xYAxisPaint.setColor(barChartColor[2]);
            xYAxisPaint.setTextSize(axisSize-2);
            xYAxisPaint.setTextAlign(Paint.Align.LEFT);
            // Each segment joins the previous point to this one, and the previous point's price is
            // labelled here; the last point gets its label in the branch below, so every point is
            // labelled once.
            if(i>0){
                canvas.drawLine(barXCenterPrevious, getBarHeight(listData.get(i-1).getAvgPrice(),false), barXCenter, getBarHeight(info.getAvgPrice(),false), barChartPaint);
                canvas.drawText(CommonUtils.dealMoney(listData.get(i-1).getAvgPrice()), barXCenterPrevious+5, getBarHeight(listData.get(i-1).getAvgPrice(),false) - marginXy/3, xYAxisPaint);
            }
            if(listData.size()-1 == i){
                canvas.drawText(CommonUtils.dealMoney(info.getAvgPrice()), barXCenter+5, barYCenter - marginXy/3, xYAxisPaint);
            }
        }
    }

    /**
     * 画bar
     * @param canvas
     * @param info
     * @param barRect
     * @param i
     */
    private void drawBarChart(Canvas canvas, TypeDetail info, Rect barRect, int i){
        canvas.save();
        barRect.left = (int) dotX + (i+1)*xScaleWidth + i*barChartWidth;
        barRect.right = (int) (dotX + (i+1)*xScaleWidth + barChartWidth + i*barChartWidth);
        // Top comes from the left scale and bottom is the baseline, so a zero amount draws no
        // height.
        barRect.top = getBarHeight(info.getAmount(),true);
        barRect.bottom = (int) dotY;
        if(i == 0){//第一个柱亮色
            barChartPaint.setColor(barChartColor[1]);
        }else{
            barChartPaint.setColor(barChartColor[0]);
        }
        canvas.drawRect(barRect, barChartPaint);
        xYAxisPaint.setColor(axisColor);
        xYAxisPaint.setTextSize(axisSize-2);
        // The amount label sits marginXy / 2 (5 px) above the bar top, centred on the bar.
        int textY = barRect.top - marginXy/2;
        canvas.drawText(CommonUtils.dealMoney(info.getAmount()), barRect.left + barChartWidth/2, textY, xYAxisPaint);
        canvas.restore();
    }

    /**
     * 由开始的最大值和当前值计算所占比例然后求出当前的特征值
     * （该特征值唯一）：高度值
     * true:左边
     * @return
     */
    private int getBarHeight(BigDecimal amt,boolean isLeft){
        // Maps a value to a y coordinate: negatives clamp to zero, value / max is rounded to two
        // places, and y = (1 − ratio) × five intervals + padding + marginXy. With defaults and max
        // 1235, 617 gives 0.4996 → 0.50 → 100 + 30 = 130, a bar 100 px above the 230 baseline;
        // heights move in steps of 1% of the plot height.
        BigDecimal tempVal = amt;
        if(tempVal.compareTo(BigDecimal.ZERO) == -1){
            tempVal = new BigDecimal(0);
        }
        if(isLeft){
            return new BigDecimal("1").subtract(tempVal.divide(new BigDecimal(maxDataLeft),2, BigDecimal.ROUND_HALF_UP)).multiply(new BigDecimal((yCount-1)*YscaleHeight)).add(new BigDecimal(padding+marginXy)).intValue();
        }else{
            return new BigDecimal("1").subtract(tempVal.divide(new BigDecimal(maxDataRight),2, BigDecimal.ROUND_HALF_UP)).multiply(new BigDecimal((yCount-1)*YscaleHeight)).add(new BigDecimal(padding+marginXy)).intValue();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawOrdinate(canvas);
        drawAbscissaAndChart(canvas);
    }

}
