/*
 * Draws a ranked list of projects in which each row shows its rank, its name with a figure, and up
 * to three horizontal bars scaled against the largest value in the list. The constructor fixes the
 * pixel width a full bar may take. setType picks the measure that drives the text and the bars,
 * and getMaxData must run after it and before rows bind, because maxData starts at 0 and
 * getViewWidth divides by it. getView sizes the bar views v_1, v_2 and v_3 by calling getViewWidth
 * for each.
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
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.ProRanking;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.ProRankingComparator;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class ProRankingAdapter extends BaseListAdapter<ProRanking> {
    /**
     * Selects the measure: 1 uses the Amt fields, 2 the Count fields and 3 yjRate. Any other value
     * leaves maxData unchanged, and getView then sets only the rank.
     */
    private int type = 1;
    /**
     * The largest value of the selected measure, used as the denominator of every bar width.
     */
    private int maxData;
    private int maxWidth;

    public ProRankingAdapter(Context context, List<ProRanking> mList) {
        super(context, mList);
        // Screen width minus three dimension resources, in pixels, with the float result truncated
        // to an int. For example, a 1080 px screen with dimensions summing to 222.5 px gives 857.
        maxWidth = (int) (CommonUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dimen_15) -
                context.getResources().getDimension(R.dimen.dimen_35) -
                context.getResources().getDimension(R.dimen.dimen_24));
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Takes the row that ProRankingComparator, built for the current type, ranks highest, and
     * reads its value as an int. A zero or negative result, or an empty list, falls back to 100.
     */
    public void getMaxData() {
        if (QMUtil.isNotEmpty(mList)) {
            switch (type) {
                case 1:
                    ProRanking max = Collections.max(mList, new ProRankingComparator(1));
                    // intValue drops the fraction, so a top amount of 0.6 becomes 0 and is then
                    // replaced by 100.
                    maxData = new BigDecimal(max.getYjAmt()).intValue();
                    maxData = maxData > 0 ? maxData : 100;
                    break;
                case 2:
                    max = Collections.max(mList, new ProRankingComparator(2));
                    maxData = new BigDecimal(max.getYjCount()).intValue();
                    maxData = maxData > 0 ? maxData : 100;
                    break;
                case 3:
                    max = Collections.max(mList, new ProRankingComparator(3));
                    // Rates are rounded up before conversion, so a top rate of 87.2 gives 88 and
                    // any positive rate yields at least 1.
                    maxData = new BigDecimal(max.getYjRate()).setScale(0, BigDecimal.ROUND_CEILING).intValue();
                    maxData = maxData > 0 ? maxData : 100;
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

    @Override
    public void getView(int position, ToolViewHolder holder, ProRanking bean) {
        // The rank follows list order as given, because this adapter does not sort mList.
        holder.tvSetText(R.id.tv_order, (position + 1) + "");
        switch (type) {
            case 1:
                holder.tvSetText(R.id.tv_name_num, bean.getProjectName() + "  " + CommonUtils.dealMoney(new BigDecimal(bean.getYjAmt())));
                // Each bar gets its own LayoutParams with a computed width and wrap-content
                // height, so no two views share one mutable params object.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = getViewWidth(bean.getHgAmt(), bean);
                holder.getChildView(R.id.v_1).setLayoutParams(layoutParams);
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = getViewWidth(bean.getQbAmt(), bean);
                holder.getChildView(R.id.v_2).setLayoutParams(layoutParams);
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = getViewWidth(bean.getOtherAmt(), bean);
                holder.getChildView(R.id.v_3).setLayoutParams(layoutParams);
                break;
            case 2:
                holder.tvSetText(R.id.tv_name_num, bean.getProjectName() + "  " + CommonUtils.dealMoney(new BigDecimal(bean.getYjCount())));
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = getViewWidth(bean.getHgCount() + "", bean);
                holder.getChildView(R.id.v_1).setLayoutParams(layoutParams);
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = getViewWidth(bean.getQbCount() + "", bean);
                holder.getChildView(R.id.v_2).setLayoutParams(layoutParams);
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = getViewWidth(bean.getOtherCount() + "", bean);
                holder.getChildView(R.id.v_3).setLayoutParams(layoutParams);
                break;
            case 3:
                holder.tvSetText(R.id.tv_name_num, bean.getProjectName() + "  " + CommonUtils.dealMoney(new BigDecimal(bean.getYjRate())) + "%");
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = getViewWidth(bean.getYjRate(), bean);
                holder.getChildView(R.id.v_1).setLayoutParams(layoutParams);
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // In rate mode only v_1 carries a value; passing "0" collapses v_2 and v_3 to zero
                // width.
                layoutParams.width = getViewWidth("0", bean);
                holder.getChildView(R.id.v_2).setLayoutParams(layoutParams);
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = getViewWidth("0", bean);
                holder.getChildView(R.id.v_3).setLayoutParams(layoutParams);
                break;
        }
    }

    /**
     * Returns a bar width in pixels for data relative to maxData. For types 1 and 2, a row whose
     * total (yjAmt or yjCount) is not above zero gets width 0 for all its bars.
     */
    private int getViewWidth(String data, ProRanking bean) {
        switch (type) {
            case 1:
                if (new BigDecimal(bean.getYjAmt()).compareTo(new BigDecimal(0)) != 1) {
                    return 0;
                }
                break;
            case 2:
                if (new BigDecimal(bean.getYjCount()).compareTo(new BigDecimal(0)) != 1) {
                    return 0;
                }
                break;
            case 3:
                break;
        }
        BigDecimal decimal = new BigDecimal(data);
        // compareTo != 1 means "not greater than zero", since BigDecimal.compareTo returns -1, 0
        // or 1; negative data is clamped to 0.
        if (decimal.compareTo(new BigDecimal(0)) != 1) {
            decimal = new BigDecimal(0);
        }
        // bar width is the value's share of maxData applied to the available width
        int i = decimal.divide(new BigDecimal(maxData), 10, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(maxWidth)).intValue();
        // For example, data 250, maxData 1000 and maxWidth 857 give 0.25 × 857 = 214.25, truncated
        // to 214. Data above maxData yields a bar wider than maxWidth.
        return i;
    }

}
