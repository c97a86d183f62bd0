/*
 * Binds ElecOpenCere records to item_dianzikaipan_two rows and shows a month header only where the
 * month changes from the row above. getView fills in the project name, a month label, a
 * day-and-weekday label, the quantity, and a sale amount whose unit switches between 元 and 万
 * depending on its size. dealMonth and dealDate build their labels once and store them back on the
 * bean through setShowMonth and setShowDate, so later binds reuse the stored text. Headers come
 * from comparing the raw month strings of neighbouring rows, so the list must be sorted by month
 * for each month to get a single header.
 */
package com.ixvenor.EOP.report.shimao.adapter.dianzikaipan;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDate;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.ElecOpenCere;

import java.math.BigDecimal;
import java.util.List;

public class DianzikaipanListAdapter extends BaseListAdapter<ElecOpenCere> {

    public DianzikaipanListAdapter(Context context, List<ElecOpenCere> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dianzikaipan_two;
    }

    @Override
    public void getView(int position, ToolViewHolder viewHolder, ElecOpenCere bean) {
        // Position 0 has no row above it, so its header is always shown.
        if(position == 0){
            viewHolder.getChildView(R.id.ll_itemDzkpTitle).setVisibility(View.VISIBLE);
        } else {

            // This calls equals on the current row's month, so a null month throws here. Two rows
            // with the same month string share the header of the first one.
            if(mList.get(position).getMonth().equals(mList.get(position - 1).getMonth())) {
                viewHolder.getChildView(R.id.ll_itemDzkpTitle).setVisibility(View.GONE);
            } else {
                viewHolder.getChildView(R.id.ll_itemDzkpTitle).setVisibility(View.VISIBLE);
            }
        }
        viewHolder.tvSetText(R.id.tv_name, bean.getProjectName());
        viewHolder.tvSetText(R.id.tv_time_month, dealMonth(bean));
        viewHolder.tvSetText(R.id.tv_open_time, dealDate(bean));
        viewHolder.tvSetText(R.id.tv_num, CommonUtils.dealMoney(bean.getSaleQty()));
        // Only the integer part's digit count is checked. For example, 123456.78 gives "123456",
        // which is 6 characters, so it is divided by 10000 and rounded half up to 12 with the unit
        // 万. A value of 9999.5 gives "9999" and stays in 元.
        String st = bean.getSaleAmt().intValue() + "";
        if(st.length() > 4) {
            viewHolder.tvSetText(R.id.tv_unit, "万");
            viewHolder.tvSetText(R.id.tv_money,
                    CommonUtils.dealMoney(bean.getSaleAmt().divide(new BigDecimal(10000), 0, BigDecimal.ROUND_HALF_UP), 0, "#,##0"));
        } else {
            viewHolder.tvSetText(R.id.tv_money, CommonUtils.dealMoney(bean.getSaleAmt(), 0, "#,##0"));
            viewHolder.tvSetText(R.id.tv_unit, "元");
        }
    }

    /**
     * Expects the month as yyyyMM. For "202403", year is 2024 and month is 3, and the label
     * becomes 当月 when that is the current month, otherwise "2024." followed by getTwoTime(3).
     * Strings shorter than 6 characters return "" without caching, so they are re-checked on every
     * bind.
     */
    private String dealMonth(ElecOpenCere bean){
        String str = bean.getShowMonth();
        if(TextUtils.isEmpty(str)){
            if(bean.getMonth().length() < 6){
                str = "";
            } else {
                // Non-digit characters make parseInt throw a NumberFormatException.
                int year = Integer.parseInt(bean.getMonth().substring(0, 4));
                int month = Integer.parseInt(bean.getMonth().substring(4, 6));
                if(CustomDateUtil.isCurrentMonth(new CustomDate(year, month, 1))) {
                    str = "当月";
                } else {
                    str = year + "." + CustomDateUtil.getTwoTime(month);
                }
                bean.setShowMonth(str);
            }
        }
        return str;
    }

    /**
     * Needs at least 8 characters. Year comes from characters 0 to 3, month from 4 to 5, and day
     * from 6 to the end, so 20240315 gives 2024, 3 and 15. The label is getTwoTime(day), then 号,
     * then two spaces, then the weekday from CustomDateUtil.getWeek.
     */
    private String dealDate(ElecOpenCere bean){
        String str = bean.getShowDate();
        if(TextUtils.isEmpty(str)){
            if(bean.getOpenCeremonyDate().length() < 8){
                str = "";
            } else {
                int year = Integer.parseInt(bean.getOpenCeremonyDateg().substring(0, 4));
                int month = Integer.parseInt(bean.getOpenCeremonyDateg().substring(4, 6));
                int day = Integer.parseInt(bean.getOpenCeremonyDateg().substring(6, bean.getOpenCeremonyDateg().length()));
                String weekDay = CustomDateUtil.getWeek(year, month, day);
                str = CustomDateUtil.getTwoTime(day) + "号" + "  " + weekDay;
                // Caching here means getWeek runs only once per bean.
                bean.setShowDate(str);
            }
        }
        return str;
    }
}
