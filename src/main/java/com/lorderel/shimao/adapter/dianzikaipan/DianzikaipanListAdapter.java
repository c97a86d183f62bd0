/*
 * Lists ElecOpenCere items under month headers. A row shows its header only when its month differs
 * from the row above, so items must arrive sorted with equal months next to each other. Month and
 * weekday labels are built once per bean and cached on it. The sale amount is shown in 元, or in
 * units of 万 once it reaches five digits.
 */
package com.lorderel.shimao.adapter.dianzikaipan;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.date.CustomDate;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.dianzikaipan.ElecOpenCere;

import java.math.BigDecimal;
import java.util.List;

public class DianzikaipanListAdapter extends BaseListAdapter<ElecOpenCere>{

    public DianzikaipanListAdapter(Context context, List<ElecOpenCere> list) {
        super(context, list);
    }

	@Override
	public int getLayoutId() {
		return R.layout.item_dianzikaipan_two;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, ElecOpenCere bean) {
		if(position == 0){//第一项显示标题
		    holder.getChildView(R.id.ll_itemDzkpTitle).setVisibility(View.VISIBLE);
		}else{
		    //与上一项同月时不显示标题
            if(mList.get(position).getMonth().equals(mList.get(position - 1).getMonth())){
                holder.getChildView(R.id.ll_itemDzkpTitle).setVisibility(View.GONE);
            }else{
                holder.getChildView(R.id.ll_itemDzkpTitle).setVisibility(View.VISIBLE);
            }
		}
		holder.tvSetText(R.id.tv_name, bean.getProjectName());
		holder.tvSetText(R.id.tv_time_month, dealMonth(bean));
		holder.tvSetText(R.id.tv_open_time, dealDate(bean));
        holder.tvSetText(R.id.tv_num, CommonUtils.dealMoney(bean.getSaleQty()));
        // The unit is picked from the digit count of the integer part. For example, 123456.7 gives
        // "123456", which has six digits, so the amount is divided by 10000 and rounded half up to
        // 0 places, showing 12 with 万. 9999.5 gives "9999" and stays in 元.
        String money = "" + bean.getSaleAmt().intValue();
		if(money.length() > 4){
		    holder.tvSetText(R.id.tv_unit, "万");
		    holder.tvSetText(R.id.tv_money, CommonUtils.dealMoney(bean.getSaleAmt().divide(new BigDecimal(10000), 0, BigDecimal.ROUND_HALF_UP),0,"#,##0"));
		}else{
		    holder.tvSetText(R.id.tv_money, CommonUtils.dealMoney(bean.getSaleAmt(),0,"#,##0"));
		    holder.tvSetText(R.id.tv_unit, "元");
		}
	}
	
	/**
	 * 处理是否是当前月
     * @param bean
     * @return
     */
    private String dealMonth(ElecOpenCere bean){
        // A non-empty cached getShowMonth is returned as is. Otherwise getMonth is read as four
        // year digits followed by two month digits. The current month is labelled 当月, and any
        // other month becomes year, a dot, then getTwoTime of the month. The label is stored on
        // the bean. Values shorter than six characters return "" without caching.
        String showMonth = bean.getShowMonth();
        if(TextUtils.isEmpty(showMonth)){
            if(bean.getMonth().length() < 6){
                return "";
            }
            int year = Integer.parseInt(bean.getMonth().substring(0, 4));
            int month = Integer.parseInt(bean.getMonth().substring(4,6));
            if(CustomDateUtil.isCurrentMonth(new CustomDate(year, month, 1))){
                showMonth = "当月";
            }else{
                showMonth = year + "." + CustomDateUtil.getTwoTime(month);
            }
            bean.setShowMonth(showMonth);
        }
        return showMonth;
    }
	
	/**
	 * 处理星期
     * @param bean
     * @return
     */
    private String dealDate(ElecOpenCere bean){
        // This works like dealMonth. A non-empty getShowDate is returned as is. Otherwise year,
        // month and day are parsed from positions 0–4, 4–6 and 6 to the end of
        // getOpenCeremonyDateg. The cached label is getTwoTime of the day, then 号, two spaces, and
        // CustomDateUtil.getWeek's result.
        String dataStr = bean.getShowDate();
        if(TextUtils.isEmpty(dataStr)){
            if(bean.getOpenCeremonyDate().length() < 8){
                return "";
            }
            int year = Integer.parseInt(bean.getOpenCeremonyDateg().substring(0, 4));
            int month = Integer.parseInt(bean.getOpenCeremonyDateg().substring(4,6));
            int day = Integer.parseInt(bean.getOpenCeremonyDateg().substring(6,bean.getOpenCeremonyDateg().length()));
            String week = CustomDateUtil.getWeek(year, month, day);
            dataStr = CustomDateUtil.getTwoTime(day) + "号  " + week;
            bean.setShowDate(dataStr);
        }
        return dataStr;
    }

}
