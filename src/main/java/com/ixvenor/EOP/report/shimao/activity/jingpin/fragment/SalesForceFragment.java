/*
 * Shows a list of sales-force products for one month and one property type, filtered by a
 * sales-force tag chosen from a radio group. On creation, and whenever setMonthAndGetData is
 * called, it loads the property types, selects the first one and then requests that type's
 * products. Picking another type from the popup triggers a new product request. The popup and the
 * list adapter hold the same list objects the fragment refills, so those lists are changed in
 * place and never reassigned. Tapping a row opens the details screen with the current month, tag
 * and type.
 */
package com.ixvenor.EOP.report.shimao.activity.jingpin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.activity.jingpin.SalesForceDetailsActivity;
import com.ixvenor.EOP.report.shimao.adapter.jingpin.SalesForceAdapter;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.model.jingpin.PropertyType;
import com.ixvenor.EOP.report.shimao.model.jingpin.SalePowerProduct;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.XaResult;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.popupwindow.JingpinPropertyTypeWindow;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销售力
 */
public class SalesForceFragment extends Fragment {
	private View view;
	private ListView lvSalePowerProduct;
	private TextView tv_salesForceMonth;
	private RadioGroup rgTag;
	private CheckBox cbType;
	private JingpinPropertyTypeWindow mPopup;

	/** 业态列表 */
	private List<PropertyType> propertyTypeList = new ArrayList<PropertyType>();
	/**
	 * Selected type object passed to the details screen; it is null when the type list came back
	 * empty.
	 */
	private PropertyType propertyType;
	/** 销售力产品列表 */
	private List<SalePowerProduct> salePowerProductList = new ArrayList<SalePowerProduct>();
	/** Adapter数据源 */
	private List<SalePowerProduct> salePowerProductListAdapter = new ArrayList<SalePowerProduct>();
	/**
	 * Per-tag caches in radio-button order, with list5 also catching any unrecognised tag; each is
	 * filled lazily by setSalePowerProduct and emptied by every getData result.
	 */
	private List<SalePowerProduct> list1 = new ArrayList<SalePowerProduct>();
	private List<SalePowerProduct> list2 = new ArrayList<SalePowerProduct>();
	private List<SalePowerProduct> list3 = new ArrayList<SalePowerProduct>();
	private List<SalePowerProduct> list4 = new ArrayList<SalePowerProduct>();
	private List<SalePowerProduct> list5 = new ArrayList<SalePowerProduct>();
	private SalesForceAdapter mAdapter;
	/** 当前业态 */
	private String propertyTypeCode = "";
	/**
	 * Month as the first two elements from CustomDateUtil.getBeforTime joined by a hyphen, or the
	 * value last given to setMonthAndGetData.
	 */
	private String month;
	/** 当前销售力类型*/
	private String setDataTag = "远超";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The month is set before findView and getPropertyType, because both requests send it.
		String [] time = CustomDateUtil.getBeforTime();
		month = time[0]+"-"+time[1];
		view = inflater.inflate(R.layout.fragment_sales_force, container,
				false);
		findView();
		initView();
		getPropertyType();
		return view;
	}

	/**
	 * 设置月份，并获取数据
	 * @param m
     */
	public void setMonthAndGetData(String m){
		// Reloading the types resets the selection to the first type for the new month, then
		// refetches the products.
		month = m;
		getPropertyType();
	}

	private void findView() {
		tv_salesForceMonth = (TextView) view.findViewById(R.id.tv_salesForceMonth);
		cbType = (CheckBox) view.findViewById(R.id.cb_salesForceType);
		rgTag = (RadioGroup) view.findViewById(R.id.rg_salesForce);
		lvSalePowerProduct = (ListView) view.findViewById(R.id.lv_salesForce);
	}

	private void initView() {
		// The popup keeps the propertyTypeList reference, which is why getPropertyType refills it
		// in place and then calls notifyData.
		mPopup = new JingpinPropertyTypeWindow(getContext(), propertyTypeList, cbType, new JingpinPropertyTypeWindow.OnPopupItemClick() {
			@Override
			public void onItemClick(PropertyType info) {
				propertyType = info;
				propertyTypeCode = info.getTypeCode();
				getData();
			}
		});
		cbType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only the checked state opens the popup; unchecking does nothing here.
				if(isChecked) {
					mPopup.showPopupWindow(buttonView);
				}
			}
		});

		// The adapter shares salePowerProductListAdapter, so setSalePowerProduct must clear and
		// refill that same list.
		mAdapter = new SalesForceAdapter(getContext(), salePowerProductListAdapter);
		lvSalePowerProduct.setAdapter(mAdapter);
		rgTag.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each button passes its tag, which also becomes setDataTag and so decides which
				// tag the details screen receives.
				switch (checkedId) {
					case R.id.rb_salesForce1:
						setSalePowerProduct("远超");
						break;
					case R.id.rb_salesForce2:
						setSalePowerProduct("超");
						break;
					case R.id.rb_salesForce3:
						setSalePowerProduct("平");
						break;
					case R.id.rb_salesForce4:
						setSalePowerProduct("弱");
						break;
					case R.id.rb_salesForce5:
						setSalePowerProduct("差");
						break;
				}
			}
		});

		lvSalePowerProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the filtered adapter list, not the full product list.
				getContext().startActivity(new Intent(getContext(), SalesForceDetailsActivity.class)
						.putExtra(Constants.BUNDLE_INFO_1, salePowerProductListAdapter.get(position).getProductName())
						.putExtra(Constants.BUNDLE_INFO_2, salePowerProductListAdapter.get(position).getProductCode())
						.putExtra("month", month)
						.putExtra("powerTag", setDataTag)
						.putExtra("PropertyType",propertyType));
			}
		});
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", EOPApplication.userinfo.getToken());
		params.put("month", month);
		params.put("propertyTypeCode", propertyTypeCode);
		new OkHttpRequest.Builder().params(params)
				.url(Constants.GETSALEPOWERLIST).post(new ResultCallback<List<SalePowerProduct>>(getContext(), Constants.GETSALEPOWERLIST) {

					@Override
					public void onResponse(List<SalePowerProduct> response) {
						// Clearing the five caches forces setSalePowerProduct to refilter the new
						// data; an empty tag keeps the current radio selection.
						salePowerProductList.clear();
						salePowerProductList.addAll(response);
						list1.clear();
						list2.clear();
						list3.clear();
						list4.clear();
						list5.clear();
						setSalePowerProduct("");
					}
					@Override
					public void onError(XaResult<List<SalePowerProduct>> result, Request request, Exception e) {
						// A response code of "1001" skips the default error handling, but the list
						// is still emptied below either way.
						if(!"1001".equals(result.getRspCode())) {
							super.onError(result, request, e);
						}
						salePowerProductList.clear();
						list1.clear();
						list2.clear();
						list3.clear();
						list4.clear();
						list5.clear();
						setSalePowerProduct("");
					}
				});
	}

	/**
	 * An empty tag keeps the current setDataTag. For example, with tag "平" the third cache is
	 * used; if it is empty, every product whose getTag equals "平" is copied into it. A tag with no
	 * matches leaves the cache empty, so it is scanned again on each call.
	 */
	private void setSalePowerProduct(String tag) {
		if (!TextUtils.isEmpty(tag)) {
			setDataTag = tag;
		}
		List<SalePowerProduct> list;
		if ("远超".equals(setDataTag)) {
			list = list1;
		} else if ("超".equals(setDataTag)) {
			list = list2;
		} else if ("平".equals(setDataTag)) {
			list = list3;
		} else if ("弱".equals(setDataTag)) {
			list = list4;
		} else {
			list = list5;
		}
		if (QMUtil.isEmpty(list)) {
			for (SalePowerProduct spp : salePowerProductList) {
				if (setDataTag.equals(spp.getTag())) {
					list.add(spp);
				}
			}
		}
		// The shared adapter list is replaced with the chosen cache and the list view is then
		// redrawn.
		salePowerProductListAdapter.clear();
		salePowerProductListAdapter.addAll(list);
		mAdapter.notifyDataSetChanged();
	}
	/**
	 * 获取业态信息
	 */
	private void getPropertyType() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", EOPApplication.userinfo.getToken());
		params.put("month", month);
		new OkHttpRequest.Builder().params(params)
				.url(Constants.GETPROPERTYTYPE).post(new ResultCallback<List<PropertyType>>(getContext(),Constants.GETPROPERTYTYPE) {
			// Overriding onBefore with an empty body replaces the callback's default behaviour
			// before the request.
			@Override
			public void onBefore(Request request) {
			}

			@Override
			public void onResponse(List<PropertyType> response) {
				propertyTypeList.clear();
				propertyTypeList.addAll(response);
				mPopup.notifyData();
				// With no types, the code is sent as an empty string and the product request still
				// runs.
				if (QMUtil.isNotEmpty(propertyTypeList)) {
					propertyTypeCode = propertyTypeList.get(0).getTypeCode();
					cbType.setText(propertyTypeList.get(0).getTypeName());
					propertyType = propertyTypeList.get(0);
				} else {
					propertyType = null;
					propertyTypeCode = "";
					cbType.setText("");
				}
				// Products are requested only after the types have arrived, so propertyTypeCode is
				// set by then; no onError override here, so a failed type request never reaches
				// getData.
				getData();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels using the same constants the callbacks were built with, so no request from this
		// fragment stays pending after destruction.
		OkHttpClientManager.getInstance().cancelTag(Constants.GETPROPERTYTYPE);
		OkHttpClientManager.getInstance().cancelTag(Constants.GETSALEPOWERLIST);
	}
}
