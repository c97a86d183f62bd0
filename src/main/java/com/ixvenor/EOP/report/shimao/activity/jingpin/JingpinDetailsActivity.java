/*
 * Loads one competitor project's details for the code passed under Constants.BUNDLE_INFO_1 and
 * shows its basic figures plus an expanded list of unit types grouped by house type. onCreate
 * binds the views and the adapter first, then getData posts the request. onResponse fills the text
 * fields and hands the unit list to dealData, which rebuilds groupList in place so the adapter
 * made earlier sees the new groups. onRefresh repeats the same request, and onDestroy cancels
 * requests tagged with the same URL constant.
 */
package com.ixvenor.EOP.report.shimao.activity.jingpin;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.TitleBarActivity;
import com.ixvenor.EOP.report.shimao.adapter.jingpin.JingPinDetailsAdapter;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.jingpin.ProjectDetailInfo;
import com.ixvenor.EOP.report.shimao.model.jingpin.ProjectTypeDetail;
import com.ixvenor.EOP.report.shimao.model.jingpin.ProjectTypeDetailGroup;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.NoScrollExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JingpinDetailsActivity extends TitleBarActivity {
	@ViewInject(R.id.tv_jpDProjectName)
	private TextView tv_jpDProjectName; // 项目名称
	@ViewInject(R.id.tv_jpDCityName)
	private TextView tv_jpDCityName; // 所属城市
	@ViewInject(R.id.tv_jpDCar)
	private TextView tv_jpDCar; // 车位配比
	@ViewInject(R.id.tv_jpDRongjilv)
	private TextView tv_jpDRongjilv; // 容积率
	@ViewInject(R.id.tv_jpDOpenTime)
	private TextView tv_jpDOpenTime; // 开盘时间
	@ViewInject(R.id.tv_jpDBuildPrice)
	private TextView tv_jpDBuildPrice; // 装修价格
	@ViewInject(R.id.tv_jpDAllArea)
	private TextView tv_jpDAllArea; // 建筑面积
	@ViewInject(R.id.tv_jpDHousePrice)
	private TextView tv_jpDHousePrice; // 基准价格
	@ViewInject(R.id.nexlv_jipingDetails)
	private NoScrollExpandableListView nexlv_jipingDetails;

	/**
	 * Project code from the Intent, sent as the competProductCode request parameter.
	 */
	private String competProductCode;

	private JingPinDetailsAdapter mAdapter;

	/**
	 * Shared with mAdapter; dealData clears and refills this same instance, so reassigning the
	 * field would leave the adapter on the old list.
	 */
	private List<ProjectTypeDetailGroup> groupList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithMainContent(R.layout.activity_jingpin_details);
		ViewInjectUtils.inject(this);
		setTitleName(R.string.project_info);
		// This screen has no date choice, so the title bar's date selector is hidden.
		ll_date_time.setVisibility(View.GONE);
		competProductCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
		// The adapter is bound before the request starts so dealData can notify it when the
		// response arrives.
		initView();
		getData();
	}

	private void initView() {
		mAdapter = new JingPinDetailsAdapter(groupList, this);
		nexlv_jipingDetails.setAdapter(mAdapter);
		nexlv_jipingDetails
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					// Returning true consumes group clicks, so groups cannot be collapsed after
					// dealData expands them.
					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {

						//屏蔽点击事件
						return true;
					}
				});
	}

	private void getData() {
		Map<String, String> params = new HashMap<>();
		// The account parameter carries the signed-in user's token from the application-wide user
		// info.
		params.put("account", EOPApplication.userinfo.getToken());
		params.put("competProductCode", competProductCode);

		new OkHttpRequest.Builder().params(params)
				.url(Constants.GETCOMPETPRODETAIL)
				.post(new ResultCallback<ProjectDetailInfo>(this,
						Constants.GETCOMPETPRODETAIL) {
					@Override
					public void onResponse(ProjectDetailInfo response) {
						tv_jpDProjectName.setText(response.getProjectName());
						tv_jpDCityName.setText(response.getCityName());
						tv_jpDCar.setText(response.getCarportRate());
						tv_jpDRongjilv.setText(response.getPlotRatio());
						tv_jpDOpenTime.setText(response.getFirstOpenDate());
						tv_jpDBuildPrice.setText(CommonUtils.dealMoney(response.getDecoratePrice())+" 元/m²");
						tv_jpDAllArea.setText(CommonUtils.dealMoney(response.getBuidingArea())+" m²");
						tv_jpDHousePrice.setText(CommonUtils.dealMoney(response.getBasePrice())+" 元/m²");
						dealData(response);
					}

					@Override
					public void onUpDataTime(long lastTime) {
						super.onUpDataTime(lastTime);
						refreshComplete(lastTime);
					}
				});

	}

	/**
	 * 将相邻的同户型数据归为一组
	 */
	private void dealData(ProjectDetailInfo response) {

		// Walks the unit list once, starting a new group whenever the house type differs from the
		// previous item and adding the open group on the last item. Example: types A, A, B, A give
		// three groups, A with two items, B with one and A with one; repeats that are not adjacent
		// are not merged, and an empty list gives no groups.
		groupList.clear();
		ProjectTypeDetailGroup group = new ProjectTypeDetailGroup();
		List<ProjectTypeDetail> chartList = new ArrayList<>();
		for (int i = 0; i < response.getProTypeList().size(); i++) {
			ProjectTypeDetail typeDetail = response.getProTypeList().get(i);
			if (i == 0) {
				group.setHouseType(typeDetail.getHouseType());
				chartList.add(typeDetail);
				group.setProTypeList(chartList);
				// A one-item list is added here, because the loop ends at its first index.
				if (response.getProTypeList().size() - 1 == i) {
					groupList.add(group);
				}
			} else {
				if (typeDetail.getHouseType().equals(response.getProTypeList().get(i-1).getHouseType())) {
					group.getProTypeList().add(typeDetail);
					if (response.getProTypeList().size() - 1 == i) {
						groupList.add(group);
					}
				}else{
					// House type changed: the finished group is added, and a new group with its
					// own list takes the current item.
					groupList.add(group);
					group = new ProjectTypeDetailGroup();
					chartList = new ArrayList<>();
					group.setHouseType(typeDetail.getHouseType());
					chartList.add(typeDetail);
					group.setProTypeList(chartList);
					if (response.getProTypeList().size() - 1 == i) {
						groupList.add(group);
					}
				}
			}
		}

		// Groups are expanded only after the adapter is notified so every new index exists; with
		// group clicks blocked they then stay open.
		mAdapter.notifyDataSetChanged();
		int count = groupList.size();
		for (int i = 0; i < count; i++) {
			nexlv_jipingDetails.expandGroup(i);
		}
	}

	@Override
	public int getDateType() {
		return 0;
	}

	@Override
	public void changeData(int year, int month, int day) {
	}

	@Override
	public void onRefresh() {
		getData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OkHttpClientManager.getInstance().cancelTag(Constants.GETCOMPETPRODETAIL);
	}
}
