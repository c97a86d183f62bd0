/*
 * Shows one competing project's details: a product code from the launching intent is posted, with
 * the user's token, to a detail endpoint. The response fills the header text views, and its
 * house-type rows are grouped into an expandable list that stays fully expanded. A refresh repeats
 * the same request, and requests under the endpoint constant are cancelled when the screen is
 * destroyed.
 */
package com.lorderel.shimao.activity.jingpin;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorderel.shimao.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.TitleBarActivity;
import com.lorderel.shimao.adapter.jingpin.JingPinDetailsAdapter;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.model.jingpin.ProjectDetailInfo;
import com.lorderel.shimao.model.jingpin.ProjectTypeDetail;
import com.lorderel.shimao.model.jingpin.ProjectTypeDetailGroup;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.NoScrollExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 竞品详情
 */
public class JingpinDetailsActivity extends TitleBarActivity {

	@BindView(R.id.tv_jpDProjectName)
	TextView tv_jpDProjectName;
	@BindView(R.id.tv_jpDHousePrice)
	TextView tv_jpDHousePrice;
	@BindView(R.id.tv_jpDCityName)
	TextView tv_jpDCityName;
	@BindView(R.id.tv_jpDCar)
	TextView tv_jpDCar;
	@BindView(R.id.tv_jpDRongjilv)
	TextView tv_jpDRongjilv;
	@BindView(R.id.tv_jpDOpenTime)
	TextView tv_jpDOpenTime;
	@BindView(R.id.tv_jpDAllArea)
	TextView tv_jpDAllArea;
	@BindView(R.id.tv_jpDBuildPrice)
	TextView tv_jpDBuildPrice;
	@BindView(R.id.nexlv_jipingDetails)
	NoScrollExpandableListView nexlv_jipingDetails;
	/**
	 * Read from the intent extra BUNDLE_INFO_1 and sent as the competProductCode parameter; null
	 * if the extra is absent.
	 */
	private String competProductCode;
    private JingPinDetailsAdapter mAdapter;
    /**
     * The adapter is built over this list; dealData refills it in place and then notifies the
     * adapter.
     */
    private List<ProjectTypeDetailGroup> groupList = new ArrayList<>();
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithMainContent(R.layout.activity_jingpin_details);
		ButterKnife.bind(this);
		setTitleName(R.string.project_info);
		// The date row is hidden because this screen has no date to pick; changeData is empty to
		// match.
		ll_date_time.setVisibility(View.GONE);
		competProductCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
		// initView runs before getData so the adapter exists when the response arrives.
		initView();
		getData();
	}

	private void initView() {
		mAdapter = new JingPinDetailsAdapter(groupList,this);
		nexlv_jipingDetails.setAdapter(mAdapter);
		// groups stay expanded; clicking a header does nothing
		nexlv_jipingDetails.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Returning true marks the click handled, so the list's default toggle never runs.
				return true;
			}
		});
	}
	
	private void getData() {
		Map<String, String> params = new HashMap<>();
		params.put("account", SmApplication.userinfo.getToken());
		params.put("competProductCode", competProductCode);
		new OkHttpRequest.Builder().params(params).url(Constants.GETCOMPETPRODETAIL).post(new ResultCallback<ProjectDetailInfo>(this,Constants.GETCOMPETPRODETAIL) {

			@Override
			public void onResponse(ProjectDetailInfo response) {
				tv_jpDProjectName.setText(response.getProjectName());
				tv_jpDCityName.setText(response.getCityName());
				tv_jpDCar.setText(response.getCarportRate());
				tv_jpDRongjilv.setText(response.getPlotRatio());
				tv_jpDOpenTime.setText(response.getFirstOpenDate());
				// Money-like values go through CommonUtils.dealMoney and get a unit suffix; the
				// other fields are shown as received.
				tv_jpDBuildPrice.setText(CommonUtils.dealMoney(response.getDecoratePrice())+" 元/m²");
				tv_jpDAllArea.setText(CommonUtils.dealMoney(response.getBuidingArea())+" m²");
				tv_jpDHousePrice.setText(CommonUtils.dealMoney(response.getBasePrice())+" 元/m²");
				dealData(response);
			}
			
			@Override
			public void onUpDataTime(long time) {
				// Passes the update time on to refreshComplete after the base handling.
				super.onUpDataTime(time);
				refreshComplete(time);
			}
		});
	}
	
	// groups consecutive entries with the same house type
	private void dealData(ProjectDetailInfo response) {
		// Clearing first makes a refresh replace the groups instead of appending to them.
		groupList.clear();
		ProjectTypeDetailGroup group = new ProjectTypeDetailGroup();
    	List<ProjectTypeDetail> chartList = new ArrayList<ProjectTypeDetail>();
		// Each entry is compared with the entry before it, not with the group's type, so only runs
		// of the same house type merge; e.g. types A, A, B give groups A (2 rows) and B (1 row),
		// while A, B, A give three groups, and an empty list gives none.
		for (int i = 0; i < response.getProTypeList().size(); i++) {
			ProjectTypeDetail oldLableProject = response.getProTypeList().get(i);
			if (i == 0) {
				group.setHouseType(oldLableProject.getHouseType());
				chartList.add(oldLableProject);
				group.setProTypeList(chartList);
				// A single-entry list is finished here, since the loop never reaches the else
				// branch.
				if (response.getProTypeList().size()-1 == i) {
					groupList.add(group);
				}
			}else{
				ProjectTypeDetail projectDetail = response.getProTypeList().get(i-1);
				if (oldLableProject.getHouseType().equals(projectDetail.getHouseType())) {
					group.getProTypeList().add(oldLableProject);
					if (response.getProTypeList().size()-1 == i) {
						groupList.add(group);
					}
				}else{
					// A new type closes the current group before starting the next one with this
					// entry.
					groupList.add(group);
					group = new ProjectTypeDetailGroup();
					chartList = new ArrayList<ProjectTypeDetail>();
					group.setHouseType(oldLableProject.getHouseType());
					chartList.add(oldLableProject);
					group.setProTypeList(chartList);
					// The last group is added only when the final index is reached, in whichever
					// branch handles it.
					if (response.getProTypeList().size()-1 == i) {
						groupList.add(group);
					}
				}
			}
		}
		mAdapter.notifyDataSetChanged();
		// Groups are expanded in code because header clicks are consumed and cannot open them.
		for (int i = 0; i < groupList.size(); i++) {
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
		// Cancels pending requests under the same constant passed to the callback, so a late
		// response does not update views of a destroyed screen.
		OkHttpClientManager.getInstance().cancelTag(Constants.GETCOMPETPRODETAIL);
	}
}
