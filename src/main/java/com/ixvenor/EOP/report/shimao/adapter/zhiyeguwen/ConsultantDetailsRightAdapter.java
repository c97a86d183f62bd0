/*
 * Fills the nine detail columns of the consultant detail table from ConsultantDetail rows, with an
 * alternating tab-colour and white background by position. The bean values are written as given,
 * except the agreement amount, which goes through CommonUtils.dealMoney.
 */
package com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.ConsultantDetail;

import java.util.List;

public class ConsultantDetailsRightAdapter extends BaseListAdapter<ConsultantDetail>{

    public ConsultantDetailsRightAdapter(Context mContext, List<ConsultantDetail> list) {
        super(mContext, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_table_9;
    }

    @Override
    public void getView(int position, ToolViewHolder holder, ConsultantDetail bean) {
        // Both colours are set explicitly because a reused row view would otherwise keep the
        // colour from its previous position.
        if (position%2==0){
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.tabChangeColor));
        }else   {
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(com.briroza.platform.im.R.color.white));
        }
        // Columns 1 to 7 and 9 show the bean strings as they are: building, unit, source,
        // customer, subscription date, sign date, aging and reason.
        holder.tvSetText(R.id.tv_table1,bean.getBuildingName());
        holder.tvSetText(R.id.tv_table2,bean.getUnitName());
        holder.tvSetText(R.id.tv_table3,bean.getSourceName());
        holder.tvSetText(R.id.tv_table4,bean.getCusName());
        holder.tvSetText(R.id.tv_table5,bean.getSubsDate());
        holder.tvSetText(R.id.tv_table6,bean.getSignDate());
        holder.tvSetText(R.id.tv_table7,bean.getAging());
        // The agreement amount is the only column formatted, through CommonUtils.dealMoney.
        holder.tvSetText(R.id.tv_table8, CommonUtils.dealMoney(bean.getAgreementAmt()));
        holder.tvSetText(R.id.tv_table9,bean.getReason());

    }
}
