/*
 * Binds each StockAnalysis to a striped three-cell table row: the detail label, then the amount
 * and the area, both passed through CommonUtils.dealMoney so they share one number format.
 */
package com.lorderel.shimao.adapter;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.kucun.StockAnalysis;

import java.math.BigDecimal;
import java.util.List;

public class KucunfenxiAdapter extends BaseListAdapter<StockAnalysis>{
	
    public KucunfenxiAdapter(Context context, List<StockAnalysis> list) {
        super(context, list);
    }

	@Override
	public int getLayoutId() {
		return R.layout.item_table3;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, StockAnalysis bean) {
		// Even positions take tabChangeColor and odd positions white. Both branches set a color,
		// so a reused row view never keeps the stripe of the row it showed before.
		if(position%2==0){
    		holder.getConvertView().setBackgroundColor(
                mContext.getResources().getColor(R.color.tabChangeColor));
        }else{
        	holder.getConvertView().setBackgroundColor(
                    mContext.getResources().getColor(R.color.white));
        }
    	holder.tvSetText(R.id.tv_table1, bean.getAnalysisTypeDetail());
    	holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getAmt()));
    	holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(new BigDecimal(bean.getArea())));
	}

}
