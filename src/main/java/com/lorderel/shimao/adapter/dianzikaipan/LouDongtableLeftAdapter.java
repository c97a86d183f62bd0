/*
 * Fills the single-cell first column of a striped table with each TypeInfoSale's item name.
 */
package com.lorderel.shimao.adapter.dianzikaipan;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.dianzikaipan.TypeInfoSale;

import java.util.List;

public class LouDongtableLeftAdapter extends BaseListAdapter<TypeInfoSale>{
	
    public LouDongtableLeftAdapter(Context context, List<TypeInfoSale> list) {
        super(context, list);
    }

	@Override
	public int getLayoutId() {
		return R.layout.item_table_1;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, TypeInfoSale bean) {
		// Even rows take tabChangeColor and odd rows white, the same rule as
		// LouDongtableRightAdapter, so rows at the same position match across both lists. Each
		// branch sets a color so reused views lose their old stripe.
		if(position%2==0){
    		holder.getConvertView().setBackgroundColor(
                mContext.getResources().getColor(R.color.tabChangeColor));
        }else{
        	holder.getConvertView().setBackgroundColor(
                    mContext.getResources().getColor(R.color.white));
        }
    	holder.tvSetText(R.id.tv_table1, bean.getItemName());
	}

}
