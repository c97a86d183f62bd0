/*
 * Lists sales-force products by name: each SalePowerProduct fills tv_projectName on
 * item_salesforce, with no other binding and no row striping.
 */
package com.lorderel.shimao.adapter.jingpin;

import android.content.Context;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.BaseListAdapter;
import com.lorderel.shimao.adapter.ToolViewHolder;
import com.lorderel.shimao.model.jingpin.SalePowerProduct;

import java.util.List;

public class SalesForceAdapter extends BaseListAdapter<SalePowerProduct> {
	public SalesForceAdapter(Context context, List<SalePowerProduct> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_salesforce;
	}

	@Override
	public void getView(int position, ToolViewHolder holder, SalePowerProduct bean) {
		holder.tvSetText(R.id.tv_projectName, bean.getProductName());
	}

}
