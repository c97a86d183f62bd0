/*
 * Lists SalePowerProduct entries in item_salesforce and sets only the product name into
 * tv_projectName; unlike the table adapters in this package, it applies no alternating background.
 */
package com.ixvenor.EOP.report.shimao.adapter.jingpin;

import android.content.Context;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.BaseListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.ToolViewHolder;
import com.ixvenor.EOP.report.shimao.model.jingpin.SalePowerProduct;

import java.util.List;

public class SalesForceAdapter extends BaseListAdapter<SalePowerProduct>{

	public SalesForceAdapter(Context context, List<SalePowerProduct> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_salesforce;
	}

	@Override
	public void getView(int i, ToolViewHolder TViewHolder, SalePowerProduct bean) {
		TViewHolder.tvSetText(R.id.tv_projectName, bean.getProductName());
 	}

}
