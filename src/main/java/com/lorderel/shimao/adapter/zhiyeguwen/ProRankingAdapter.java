/*
 * Draws one row per project in a ranking list: the 1-based rank, the project name with its figure
 * for the chosen measure, and three horizontal bars scaled against the list's top value. setType
 * chooses whether yjAmt (1), yjCount (2) or yjRate (3) drives the display. getMaxData then stores
 * that measure's top value in maxData. getView calls getViewWidth for bars v_1, v_2 and v_3, each
 * width being amount / maxData × maxWidth. maxData is never recomputed by itself, so the calls
 * must go in the order setType, getMaxData, then binding.
 */
package com.lorderel.shimao.adapter.zhiyeguwen;

import android.content.Context;
import android.widget.LinearLayout;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.model.zhiyeguwen.ProRanking;
import com.lorderel.shimao.model.zhiyeguwen.ProRankingComparator;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * 项目排名
 */

public class ProRankingAdapter extends BaseListAdapter<ProRanking> {

    /**
     * Largest value for the current type as an int, truncated (rates are rounded up). It is 100 for an empty list or a top
     * value of zero or less, and 0 until getMaxData first runs. Call setType and then getMaxData
     * before drawing, since a 0 divisor throws in getViewWidth.
     */
    private int maxData;
    /**
     * Pixel width a bar gets when its amount equals maxData. It is the screen width minus three
     * dimension resources, with the float result cast to int.
     */
    private int maxWidth;
    private int type = 1; //1:业绩金额   2 业绩号铺   3 平销率
    public ProRankingAdapter(Context context, List<ProRanking> mList) {
        super(context, mList);
        maxWidth = (int) (CommonUtils.getScreenWidth(context)-context.getResources().getDimension(R.dimen.dimen_15)
                -context.getResources().getDimension(R.dimen.dimen_35)-context.getResources().getDimension(R.dimen.dimen_24));
    }

    /**
     * Stores the type only; maxData keeps the previous type's value until getMaxData runs again.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns nothing and writes maxData. Each case asks Collections.max with the comparator built
     * for its own type, so the top row is whatever ProRankingComparator ranks highest for that
     * type. On a non-empty list, a type outside 1–3 leaves maxData unchanged.
     */
    public void getMaxData() {
        if(QMUtil.isNotEmpty(mList)) {
            switch (type) {
                case 1 :
                    // Collections.max is reached only for a non-empty list, since it throws on an
                    // empty one.
                    ProRanking proRanking = Collections.max(mList, new ProRankingComparator(1));
                    maxData = new BigDecimal(proRanking.getYjAmt()).intValue();
                    // A top amount below 1, for example 0.6, truncates to 0 and so also falls back
                    // to 100.
                    if(maxData <= 0) {
                        maxData = 100;
                    }
                    break;
                case 3 :
                    proRanking = Collections.max(mList, new ProRankingComparator(3));
                    // The rate is rounded up. A top rate of 85.7 gives maxData 86, so that
                    // row's bar comes out 85.7/86 of maxWidth. A top rate of zero or less falls
                    // back to 100.
                    maxData = new BigDecimal(proRanking.getYjRate()).setScale(0, BigDecimal.ROUND_CEILING).intValue();
                    if(maxData <= 0) {
                        maxData = 100;
                    }
                    break;
                case 2 :
                    proRanking = Collections.max(mList, new ProRankingComparator(2));
                    // With a top count of 37, maxData is 37, and a row counting 37 fills maxWidth
                    // exactly.
                    maxData = new BigDecimal(proRanking.getYjCount()).intValue();
                    if (maxData <= 0) {
                        maxData = 100;
                    }
                    break;
            }
        } else {
            maxData = 100;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_xiangmu_paiming;
    }

    /**
     * Binds row i. Each bar gets fresh LayoutParams, and the MATCH_PARENT width passed to the
     * constructor is then replaced by computed pixels, with height WRAP_CONTENT. A type outside
     * 1–3 sets only the rank.
     */
    @Override
    public void getView(int i, ToolViewHolder holder, ProRanking bean) {
        // The rank is the 1-based list position, so the order of mList decides the ranking shown.
        holder.tvSetText(R.id.tv_order,""+(i+1));

        switch (type) {
            case 1 :
                // Type 1 labels the row with yjAmt but splits the bars into hgAmt, qbAmt and
                // otherAmt, each measured against the top yjAmt. With maxData 1000, maxWidth 800
                // and hgAmt 250, v_1 is 200 px.
                holder.tvSetText(R.id.tv_name_num,bean.getProjectName()+ "  "+ CommonUtils.dealMoney(new BigDecimal(bean.getYjAmt())));
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params1.width = getViewWidth(bean.getHgAmt(), bean);
                holder.getChildView(R.id.v_1).setLayoutParams(params1);

                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params2.width = getViewWidth(bean.getQbAmt(), bean);
                holder.getChildView(R.id.v_2).setLayoutParams(params2);

                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params3.width = getViewWidth(bean.getOtherAmt(), bean);
                holder.getChildView(R.id.v_3).setLayoutParams(params3);
                break;
            case 2 :
                holder.tvSetText(R.id.tv_name_num,bean.getProjectName()+ "  "+ CommonUtils.dealMoney(new BigDecimal(bean.getYjCount())));
                params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // Counts are appended to an empty string because getViewWidth takes its amount as
                // a String.
                params1.width = getViewWidth(bean.getHgCount()+"", bean);
                holder.getChildView(R.id.v_1).setLayoutParams(params1);

                params2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params2.width = getViewWidth(bean.getQbCount()+"", bean);
                holder.getChildView(R.id.v_2).setLayoutParams(params2);

                params3 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params3.width = getViewWidth(bean.getOtherCount()+"", bean);
                holder.getChildView(R.id.v_3).setLayoutParams(params3);
                break;
            case 3 :
                // The rate label adds a percent sign after the value formatted by dealMoney.
                holder.tvSetText(R.id.tv_name_num,bean.getProjectName()+ "  "+ CommonUtils.dealMoney(new BigDecimal(bean.getYjRate())) + "%");
                params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // Type 3 puts the whole rate in v_1 and passes "0" for v_2 and v_3, which gives
                // those two bars width 0. A rate of 42.5 with maxData 86 and maxWidth 860 gives
                // 0.4941860465 × 860 = 424.99999999, which truncates to 424 px.
                params1.width = getViewWidth(bean.getYjRate(), bean);
                holder.getChildView(R.id.v_1).setLayoutParams(params1);

                params2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params2.width = getViewWidth("0", bean);
                holder.getChildView(R.id.v_2).setLayoutParams(params2);

                params3 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params3.width = getViewWidth("0", bean);
                holder.getChildView(R.id.v_3).setLayoutParams(params3);
                break;
        }
    }

    /**
     * For types 1 and 2, it returns 0 at once when the row's own yjAmt or yjCount is not above
     * zero. Type 3 has no such check and goes straight to the division. The amount is then clamped
     * at 0 from below, divided by maxData to 10 decimals rounding half up, multiplied by maxWidth
     * and truncated to int.
     */
    private int getViewWidth(String amount, ProRanking bean) {
        switch (type) {
            case 1 :
                BigDecimal amountB1 = new BigDecimal(bean.getYjAmt());
                // compareTo gives -1, 0 or 1, so != 1 catches zero and negative totals.
                if (amountB1.compareTo(BigDecimal.ZERO) != 1) {

                    return 0;
                }
                break;
            case 2 :
                BigDecimal amountB = new BigDecimal(bean.getYjCount());
                if (amountB.compareTo(BigDecimal.ZERO) != 1) {

                    return 0;
                }
                break;
        }
        BigDecimal bg = new BigDecimal(amount);

        // A negative amount such as -5 becomes 0 here, so no bar gets a negative width.
        bg = bg.compareTo(BigDecimal.ZERO) == 1 ? bg : new BigDecimal(0);

        return bg.divide(new BigDecimal(maxData),10, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(maxWidth))
                .intValue();
    }

}
