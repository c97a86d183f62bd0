/*
 * Draws a consultant ranking list where each row shows its rank, the consultant's name with a
 * total, and two bars whose widths scale with the row's values. setType chooses sale amounts or
 * sale counts, getMaxData finds the largest total under that type to scale by, and getView sizes
 * each bar through getViewWidth against maxWidth. Because getViewWidth divides by maxData,
 * getMaxData must run after the type and list are set and before rows are bound.
 */
package com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.ConsultantRanking;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.ConsultantRankingComparator;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class ConsultantRankingAdapter extends BaseListAdapter<ConsultantRanking>{


    /**类型 1签约额 2签约量*/
    private  int type=1;
    /**
     * Widest a bar may be in pixels: the screen width minus three fixed dimensions.
     */
    private int maxWidth;
    /**
     * The largest total under the current type, used as the denominator for bar widths; it starts
     * at 0 until getMaxData sets it.
     */
    private int maxData;

    public ConsultantRankingAdapter(Context mContext, List<ConsultantRanking> list) {
        super(mContext, list);
        // The difference is cut to an int, so a fractional pixel is dropped.
        maxWidth= (int) (CommonUtils.getScreenWidth(mContext)
                -mContext.getResources().getDimension(R.dimen.dimen_15)
                -mContext.getResources().getDimension(R.dimen.dimen_35)
                -mContext.getResources().getDimension(R.dimen.dimen_24));

    }
    /**参数  1签约额 2签约量*/
    public void setType(int type) {
        // A type other than 1 or 2 leaves both getMaxData and getView doing nothing for that type.
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_zhiyeguwen_paiming;
    }

    /**
     * Sets maxData to the total of the row that ConsultantRankingComparator ranks highest for the
     * current type, or to 100 when the list is empty or that total is not above zero.
     */
    public  void getMaxData()
    {
        if (QMUtil.isNotEmpty(mList))
        {

            switch (type)
            {
                case 1:
                    ConsultantRanking consultantRanking1=Collections.max(mList,new ConsultantRankingComparator(1));
                    // The total string is parsed as BigDecimal and cut to an int, so "99.9" gives
                    // 99 and a value under 1 gives 0, which then falls back to 100.
                    maxData=new BigDecimal(consultantRanking1.getSaleAmt()).intValue();
                    // The 100 fallback keeps the later division away from zero.
                    maxData=maxData>0?maxData:100;
                    break;
                case 2:

                    ConsultantRanking consultantRanking2=Collections.max(mList,new ConsultantRankingComparator(2));
                    maxData=new BigDecimal(consultantRanking2.getSaleCount()).intValue();
                    maxData=maxData>0?maxData:100;
                    break;
            }
        }else {
            maxData=100;
        }
    }

    @Override
    public void getView(int position, ToolViewHolder holder, ConsultantRanking bean) {
        // The rank is the position plus one, so the first row shows "1".
        holder.tvSetText(R.id.tv_order,""+(position+1));
        switch (type)
        {
            case 1:
                holder.tvSetText(R.id.tv_name_num,bean.getConstName()+"  "+CommonUtils.dealMoney(new BigDecimal(bean.getSaleAmt())));
                LinearLayout.LayoutParams viewParams1=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                // For amounts, bar v_1 scales with the signed amount and bar v_2 with the qb
                // amount, both against the same maxData.
                viewParams1.width=getViewWidth(bean.getSignAmt(),bean);
                holder.getChildView(R.id.v_1).setLayoutParams(viewParams1);

                LinearLayout.LayoutParams viewParams2=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
   			    viewParams2.width=getViewWidth(bean.getQbAmt(),bean);
                holder.getChildView(R.id.v_2).setLayoutParams(viewParams2);
                break;
            case 2:
                holder.tvSetText(R.id.tv_name_num,bean.getConstName()+"  "+CommonUtils.dealMoney(new BigDecimal(bean.getSaleCount())));
                LinearLayout.LayoutParams viewParams3=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                // For counts, the numbers are turned into strings so they pass through the same
                // string-based width calculation.
                viewParams3.width=getViewWidth(bean.getSignCount()+"",bean);
                holder.getChildView(R.id.v_1).setLayoutParams(viewParams3);

                LinearLayout.LayoutParams viewParams4=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                viewParams4.width=getViewWidth(bean.getQbCount()+"",bean);
                holder.getChildView(R.id.v_2).setLayoutParams(viewParams4);

                break;
        }



    }

    /**
     * Returns a bar width as value / maxData * maxWidth, or 0 when the row's own total under the
     * current type is not above zero.
     */
    private int getViewWidth(String value,ConsultantRanking bean)
    {
        switch (type)
        {
            case 1:
                // BigDecimal.compareTo returns -1, 0 or 1, so "!= 1" means the total is zero or
                // negative.
                if (new BigDecimal(bean.getSaleAmt()).compareTo(BigDecimal.ZERO)!=1)
                {
                    return 0;
                }
                break;
            case 2:
                if (new BigDecimal(bean.getSaleCount()).compareTo(BigDecimal.ZERO)!=1)
                {
                    return 0;
                }
                break;
        }
        BigDecimal bvalue=new BigDecimal(value);
        // A zero or negative value is drawn as an empty bar rather than a negative width.
        if (bvalue.compareTo(BigDecimal.ZERO)!=1)
        {
            bvalue=new BigDecimal(0);
        }
        // Divides to 10 decimal places before scaling, then truncates: value 50, maxData 200 and
        // maxWidth 900 give 0.25 * 900 = 225 pixels.
        int currentWidth=bvalue.divide(new BigDecimal(maxData),10, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(maxWidth)).intValue();
        return currentWidth;
    }
}
