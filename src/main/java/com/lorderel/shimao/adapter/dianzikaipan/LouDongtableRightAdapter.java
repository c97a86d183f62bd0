/*
 * Fills six cells of a striped table row from a TypeInfoSale. The cells are the product type, the
 * opening and sale quantities, the opening and sale amounts scaled to ten-thousands, and the sale
 * rate followed by "%".
 */
package com.lorderel.shimao.adapter.dianzikaipan;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.dianzikaipan.TypeInfoSale;

import java.math.BigDecimal;
import java.util.List;

public class LouDongtableRightAdapter extends BaseListAdapter<TypeInfoSale>{
	
    public LouDongtableRightAdapter(Context context, List<TypeInfoSale> list) {
        super(context, list);
    }

	@Override
	public int getLayoutId() {
		return R.layout.item_table_6;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, TypeInfoSale bean) {
		// Uses the same even/odd striping as the left column adapter, so rows at one position
		// share a color.
		if(position%2==0){
    		holder.getConvertView().setBackgroundColor(
                mContext.getResources().getColor(R.color.tabChangeColor));
        }else{
        	holder.getConvertView().setBackgroundColor(
                    mContext.getResources().getColor(R.color.white));
        }
    	holder.tvSetText(R.id.tv_table1, bean.getProductType());
    	holder.tvSetText(R.id.tv_table2, CommonUtils.dealMoney(bean.getOpenCereQty()));
    	holder.tvSetText(R.id.tv_table3, CommonUtils.dealMoney(bean.getSaleQty()));
    	// Each amount is divided by 10000 with two decimals rounded half up, then printed via
    	// float. For example, 98765 gives "9.88", and 50000 gives "5.0" because the float drops
    	// the trailing zero.
    	holder.tvSetText(R.id.tv_table4, "" + bean.getOpenCereAmt().divide(new BigDecimal(10000),2,BigDecimal.ROUND_HALF_UP).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue());
    	holder.tvSetText(R.id.tv_table5, "" + bean.getSaleAmt().divide(new BigDecimal(10000),2,BigDecimal.ROUND_HALF_UP).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue());
    	holder.tvSetText(R.id.tv_table6, CommonUtils.dealMoney(bean.getSaleRate()) + "%");
	}

}
