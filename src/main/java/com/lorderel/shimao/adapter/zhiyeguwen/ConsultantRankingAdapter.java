/*
 * Draws one row per consultant in a ranking list: the 1-based rank, the name with a formatted
 * total, and two horizontal bars whose pixel widths are scaled against the list's top value. The
 * caller picks the measure with setType and then calls getMaxData, so maxData holds that measure's
 * top value before rows are bound. getView then asks getViewWidth for each bar's width, which is
 * amount / maxData × maxWidth.
 */
package com.lorderel.shimao.adapter.zhiyeguwen;

import android.content.Context;
import android.widget.LinearLayout;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.model.zhiyeguwen.ConsultantRanking;
import com.lorderel.shimao.model.zhiyeguwen.ConsultantRankingComparator;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class ConsultantRankingAdapter extends BaseListAdapter<ConsultantRanking>{

    /**
     * Largest sale amount (type 1) or sale count (type 2) in mList, truncated to an int. It is 100
     * when the list is empty or that value is zero or less. It stays 0 until getMaxData first
     * runs, and getViewWidth divides by it, so getMaxData must run before rows are bound.
     */
    private int maxData;
    /**
     * Pixel width a bar gets when its amount equals maxData; fixed at construction.
     */
    private int maxWidth;
    private int type = 1; //1:销售金额   2 认购套数



    public ConsultantRankingAdapter(Context context, List<ConsultantRanking> mList) {
        super(context, mList);
        // Screen width minus three dimension resources. getDimension returns pixels as a float and
        // the cast drops the fraction, so a 1080 px screen with dimensions of 45, 105 and 72 px
        // gives 858.
        maxWidth = (int) (CommonUtils.getScreenWidth(context)-context.getResources().getDimension(R.dimen.dimen_15)
                -context.getResources().getDimension(R.dimen.dimen_35)-context.getResources().getDimension(R.dimen.dimen_24));
    }

    /**
     * Only stores the type; maxData still holds the previous type's top value until getMaxData
     * runs again.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_zhiyeguwen_paiming;
    }


    /**
     * Returns nothing and writes maxData for the current type. On a non-empty list, a type other
     * than 1 or 2 leaves maxData unchanged.
     */
    public void getMaxData() {
        if(QMUtil.isNotEmpty(mList)) {
            switch (type) {
                case 1 :
                    // Collections.max returns the element the comparator built for this type ranks
                    // highest. It is reached only after the non-empty check, since it throws on an
                    // empty list. intValue truncates, so 1234.9 becomes 1234.
                    ConsultantRanking consultantRanking = Collections.max(mList, new ConsultantRankingComparator(1));
                    maxData = new BigDecimal(consultantRanking.getSaleAmt()).intValue();
                    // A top of 0.5 also lands here, because it truncates to 0; 100 keeps the
                    // divisor non-zero.
                    if(maxData <= 0) {
                        maxData = 100;
                    }
                    break;
                case 2 :
                    consultantRanking = Collections.max(mList, new ConsultantRankingComparator(2));
                    maxData = new BigDecimal(consultantRanking.getSaleCount()).intValue();
                    if (maxData <= 0) {
                        maxData = 100;
                    }
                    break;
            }
        } else {
            maxData = 100;
        }

    }

    /**
     * Binds row i. Each bar gets new LayoutParams, and the MATCH_PARENT width given to the
     * constructor is then replaced by the computed pixel width. A type other than 1 or 2 sets only
     * the rank.
     */
    @Override
    public void getView(int i, ToolViewHolder holder, ConsultantRanking bean) {

        // The rank is the 1-based list position, so the order of mList decides the ranking shown.
        holder.tvSetText(R.id.tv_order,""+(i+1));

        switch (type) {
            case 1 :
                holder.tvSetText(R.id.tv_name_num,bean.getConstName()+ "  "+ CommonUtils.dealMoney(new BigDecimal(bean.getSaleAmt())));
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // Bars v_1 (signAmt) and v_2 (qbAmt) are both measured against the top sale
                // amount. With maxData 2000, maxWidth 800 and signAmt 500, v_1 is 0.25 × 800 = 200
                // px.
                params1.width = getViewWidth(bean.getSignAmt(), bean);
                holder.getChildView(R.id.v_1).setLayoutParams(params1);

                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params2.width = getViewWidth(bean.getQbAmt(), bean);
                holder.getChildView(R.id.v_2).setLayoutParams(params2);
                break;
            case 2 :
                holder.tvSetText(R.id.tv_name_num,bean.getConstName()+ "  "+ CommonUtils.dealMoney(new BigDecimal(bean.getSaleCount())));
                params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // Counts are turned into strings because getViewWidth takes its amount as a
                // String.
                params1.width = getViewWidth(bean.getSignCount()+"", bean);
                holder.getChildView(R.id.v_1).setLayoutParams(params1);

                params2= new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params2.width = getViewWidth(bean.getQbCount()+"", bean);
                holder.getChildView(R.id.v_2).setLayoutParams(params2);
                break;
        }

    }

    /**
     * Returns 0 when the row's own total for the type (saleAmt or saleCount) is not above zero,
     * whatever amount is passed. Otherwise it clamps a negative amount to 0 and returns amount /
     * maxData × maxWidth.
     */
    private int getViewWidth(String amount, ConsultantRanking bean) {
        switch (type) {
            case 1 :
                BigDecimal amountB1 = new BigDecimal(bean.getSaleAmt());
                // BigDecimal.compareTo returns -1, 0 or 1, so != 1 catches a zero or negative
                // total.
                if (amountB1.compareTo(BigDecimal.ZERO) != 1) {

                    return 0;
                }
                break;
            case 2 :
                BigDecimal amountB = new BigDecimal(bean.getSaleCount());
                if (amountB.compareTo(BigDecimal.ZERO) != 1) {

                    return 0;
                }
                break;
        }
        BigDecimal bg = new BigDecimal(amount);

        bg = bg.compareTo(BigDecimal.ZERO) == 1 ? bg : new BigDecimal(0);

        // The quotient keeps 10 decimals, rounded half up, and the product is truncated. For
        // example, 1/3 becomes 0.3333333333, and × 900 gives 299.99999997, which intValue cuts to
        // 299.
        return bg.divide(new BigDecimal(maxData),10, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(maxWidth))
                .intValue();
    }
}
