/*
 * Requests competitor information grouped by area for the previous month's value from
 * CustomDateUtil and shows it in an expandable list. The view is inflated, the adapter is bound to
 * areaInfoList, and then the request is sent, so the response can refill that shared list and
 * notify the adapter.
 */
package com.ixvenor.EOP.report.shimao.activity.jingpin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.adapter.jingpin.VolumePriceAdapter;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.model.jingpin.AreaInfo;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 量价分析控制界面
 */
public class VolumePriceAnalysisFragment extends Fragment {
	/**
	 * Built in findView over areaInfoList and kept so getData's callback can refresh it.
	 */
	private VolumePriceAdapter mAdapter;
	private View view;
	private ExpandableListView exlv_volumePrice;
	/**
	 * areaInfoList 存放各区域竞品信息
	 */
	private List<AreaInfo> areaInfoList = new ArrayList<>();
	private String month;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		String [] time = CustomDateUtil.getBeforTime();
		month = time[0]+"-"+time[1];
		view = inflater.inflate(R.layout.fragment_volume_price_analysis,
				container, false);
		findView();
		// Must follow findView, since the response callback uses mAdapter.
		getData();
		return view;
	}

	private void findView() {
		exlv_volumePrice = (ExpandableListView) view.findViewById(R.id.exlv_volumePrice);

		// The adapter holds the areaInfoList reference, so the list is refilled in place rather
		// than replaced.
		mAdapter = new VolumePriceAdapter(areaInfoList, getContext());
		exlv_volumePrice.setAdapter(mAdapter);
	}

	/**
	 * 获取各区域竞品信息
	 */
	private void getData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", EOPApplication.userinfo.getToken());
		params.put("month", month);
		new OkHttpRequest.Builder().params(params)
				.url(Constants.GETCOMPETPROLIST).post(new ResultCallback<List<AreaInfo>>(getContext(),Constants.GETCOMPETPROLIST) {

					// Only a successful response is handled; on error the list keeps its previous
					// contents.
					@Override
					public void onResponse(List<AreaInfo> response) {
						areaInfoList.clear();
						areaInfoList.addAll(response);
						mAdapter.notifyDataSetChanged();
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels using the constant the request's callback was built with, so the request does
		// not stay pending after destruction.
		OkHttpClientManager.getInstance().cancelTag(Constants.GETCOMPETPROLIST);
	}
}
