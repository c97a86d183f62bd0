/*
 * Shows the detail report for one electronic opening: it reads an ElecOpenCere from the launching
 * intent, posts its project code and date to the detail endpoint, and fills the summary figures
 * from the response. Four sections follow: product type, building, house type and sales team. Each
 * has a left and a right list adapter built on one shared list, a chart group and a totals row.
 * onCreate wires the adapters first, then getIntentData, then getData, because getData reads the
 * object that getIntentData loads. Each section's icon swaps its chart for its table, and
 * onDestroy cancels the request by its tag.
 */
package com.ixvenor.EOP.report.shimao.activity.dianzikaipan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.TitleBarActivity;
import com.ixvenor.EOP.report.shimao.adapter.dianzikaipan.HuxingtableLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.dianzikaipan.HuxingtableRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.dianzikaipan.LouDongtableLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.dianzikaipan.LouDongtableRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.dianzikaipan.ProductTypeQHQKtableLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.dianzikaipan.ProductTypeQHQKtableRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.dianzikaipan.TeamCJtableLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.dianzikaipan.TeamCJtableRightAdapter;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.OnClick;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.ElecOpenCere;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.ElecOpenCereDetail;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.SaleTeamSummary;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.TypeInfoSale;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;
import com.ixvenor.EOP.report.shimao.widget.view.dianzikaipan.MultiChartViewGroupDzkp;
import com.ixvenor.EOP.report.shimao.widget.view.dianzikaipan.MultiChartViewGroupDzkpTeam;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电子开盘详情
 */
public class DianzikaipanDetailActivity extends TitleBarActivity {
	/**
	 * Receives the response date as yyyy-MM-dd with the first two year digits cut off, so eight
	 * characters "12345678" show as "34-56-78".
	 */
	@ViewInject(R.id.tv_time)
	TextView tv_time;

	@ViewInject(R.id.tv_amt)
	TextView tv_amt;
	@ViewInject(R.id.tv_num)
	TextView tv_num;
	@ViewInject(R.id.tv_percent)
	TextView tv_percent;
	@ViewInject(R.id.tv_kaipan_amt)
	TextView tv_kaipan_amt;
	@ViewInject(R.id.tv_kaipan_num)
	TextView tv_kaipan_num;
	@ViewInject(R.id.tv_xukezushu)
	TextView tv_xukezushu;
	@ViewInject(R.id.tv_xukezhuanhualv)
	TextView tv_xukezhuanhualv;
	
	@ViewInject(R.id.tv_qiandaozushu)
	TextView tv_qiandaozushu;
	@ViewInject(R.id.tv_qiandaozhuanhualv)
	TextView tv_qiandaozhuanhualv;
	
	@ViewInject(R.id.tv_product_type)
	TextView tv_product_type;
	
	@ViewInject(R.id.mulChartGroup_canpin)
	private MultiChartViewGroupDzkp mulChartGroup_canpin;// 多图
	@ViewInject(R.id.mulChartGroup_loudong)
	private MultiChartViewGroupDzkp mulChartGroup_loudong;// 多图
	@ViewInject(R.id.mulChartGroup_huxing)
	private MultiChartViewGroupDzkp mulChartGroup_huxing;// 多图
	@ViewInject(R.id.mulChartGroup_team)
	private MultiChartViewGroupDzkpTeam mulChartGroup_team;// 多图
	
	/**
	 * Totals row for the product-type table, filled by setSum: opening quantity, sold quantity,
	 * opening amount and sold amount in units of 10000, then the sales rate as a whole percent.
	 */
	@ViewInject(R.id.tv_1)
	TextView tv_table_1;
	@ViewInject(R.id.tv_2)
	TextView tv_table_2;
	@ViewInject(R.id.tv_3)
	TextView tv_table_3;
	@ViewInject(R.id.tv_4)
	TextView tv_table_4;
	@ViewInject(R.id.tv_5)
	TextView tv_table_5;
	
	/**
	 * Building totals row, laid out like the product-type row and filled by setSumLouDong.
	 */
	@ViewInject(R.id.tv_ld1)
	TextView tv_ld1;
	@ViewInject(R.id.tv_ld2)
	TextView tv_ld2;
	@ViewInject(R.id.tv_ld3)
	TextView tv_ld3;
	@ViewInject(R.id.tv_ld4)
	TextView tv_ld4;
	@ViewInject(R.id.tv_ld5)
	TextView tv_ld5;
	
	/**
	 * House-type totals row, laid out like the product-type row and filled by setSumHuxing.
	 */
	@ViewInject(R.id.tv_hx1)
	TextView tv_hx1;
	@ViewInject(R.id.tv_hx2)
	TextView tv_hx2;
	@ViewInject(R.id.tv_hx3)
	TextView tv_hx3;
	@ViewInject(R.id.tv_hx4)
	TextView tv_hx4;
	@ViewInject(R.id.tv_hx5)
	TextView tv_hx5;
	
	/**
	 * Team totals row filled by setSumTeam: license count, sign-in count, sold quantity, then the
	 * two conversion rates as whole percents.
	 */
	@ViewInject(R.id.tv_team1)
	TextView tv_team1;
	@ViewInject(R.id.tv_team2)
	TextView tv_team2;
	@ViewInject(R.id.tv_team3)
	TextView tv_team3;
	@ViewInject(R.id.tv_team4)
	TextView tv_team4;
	@ViewInject(R.id.tv_team5)
	TextView tv_team5;
	
	@ViewInject(R.id.lv_cplxqhqk_typename)
	NoScrollListView lv_cplxqhqk_typename;//左边竖向listview
	@ViewInject(R.id.lv_cplxqhqk_list_item)
	NoScrollListView lv_cplxqhqk_list_item;//中间横向listview
	@ViewInject(R.id.lv_loudong_name)
	NoScrollListView lv_loudong_name;
	@ViewInject(R.id.lv_loudong_list_item)
	NoScrollListView lv_loudong_list_item;
	@ViewInject(R.id.lv_huxing_name)
	NoScrollListView lv_huxing_name;
	@ViewInject(R.id.lv_huxing_list_item)
	NoScrollListView lv_huxing_list_item;
	@ViewInject(R.id.lv_team_name)
	NoScrollListView lv_team_name;//左边竖向listview
	@ViewInject(R.id.lv_team_list_item)
	NoScrollListView lv_team_list_item;
	/**
	 * Each section has a chart and table container pair; the code here never makes both of a pair
	 * visible, and it hides both when the section's list is empty.
	 */
	@ViewInject(R.id.ll_cpqhqk_chart)
	LinearLayout ll_cpqhqk_chart;
	@ViewInject(R.id.ll_cpqhqk_table)
	LinearLayout ll_cpqhqk_table;
	@ViewInject(R.id.ll_loudong_chart)
	LinearLayout ll_loudong_chart;
	@ViewInject(R.id.ll_loudong_table)
	LinearLayout ll_loudong_table;
	@ViewInject(R.id.ll_huxing_chart)
	LinearLayout ll_huxing_chart;
	@ViewInject(R.id.ll_huxing_table)
	LinearLayout ll_huxing_table;
	@ViewInject(R.id.ll_team_chart)
	LinearLayout ll_team_chart;
	@ViewInject(R.id.ll_team_table)
	LinearLayout ll_team_table;
	
	/**
	 * 区划情况
	 */
	private ProductTypeQHQKtableLeftAdapter leftAdapter;
	private ProductTypeQHQKtableRightAdapter rightAdapter;
	/**
	 * Both product-type adapters are built from this same list instance, so onResponse refills it
	 * in place with clear and addAll and then notifies both adapters, instead of assigning a new
	 * list.
	 */
	private List<TypeInfoSale> typeList = new ArrayList<>();
	/**
	 * 楼栋
	 */
	private LouDongtableLeftAdapter ldleftAdapter;
	private LouDongtableRightAdapter ldrightAdapter;
	/**
	 * Building rows, kept in place the same way as typeList for the two building adapters.
	 */
	private List<TypeInfoSale> buildingList = new ArrayList<>();
	/**
	 * 户型
	 */
	private HuxingtableLeftAdapter hxleftAdapter;
	private HuxingtableRightAdapter hxrightAdapter;
	/**
	 * House-type rows, kept in place the same way as typeList for the two house-type adapters.
	 */
	private List<TypeInfoSale> houseList = new ArrayList<>();
	/**
	 * 团队成交
	 */
	private TeamCJtableLeftAdapter tleftAdapter;
	private TeamCJtableRightAdapter trightAdapter;
	/**
	 * Team rows, kept in place the same way for the two team adapters and the team chart.
	 */
	private List<SaleTeamSummary> saleTeamList = new ArrayList<>();
	
	/**
	 * Loaded by getIntentData from the "elecOpenCere" extra; supplies the title, the project code
	 * and the yyyyMMdd date for the request.
	 */
	private ElecOpenCere elecOpenCere;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithMainContent(R.layout.activity_dianzikaipan_detail);
		
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_amt = (TextView) findViewById(R.id.tv_amt);
		// Turns off pull-to-refresh on the inherited PtrFrameLayout, so the page loads its data
		// only once, from onCreate.
		mPtrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
		setTitleName(R.string.dianzikaipan);
		// 隐藏时间
		ll_date_time.setVisibility(View.GONE);
		
		//产品类型区划情况
		leftAdapter = new ProductTypeQHQKtableLeftAdapter(this, typeList);
		lv_cplxqhqk_typename.setAdapter(leftAdapter);
		
		rightAdapter = new ProductTypeQHQKtableRightAdapter(this, typeList);
		lv_cplxqhqk_list_item.setAdapter(rightAdapter);
		
		// Keeps the paired list views from taking focus.
		lv_cplxqhqk_typename.setFocusable(false);
		lv_cplxqhqk_list_item.setFocusable(false);
		
		//楼栋
		ldleftAdapter = new LouDongtableLeftAdapter(this, buildingList);
		lv_loudong_name.setAdapter(ldleftAdapter);
		
		ldrightAdapter = new LouDongtableRightAdapter(this, buildingList);
		lv_loudong_list_item.setAdapter(ldrightAdapter);
		lv_loudong_name.setFocusable(false);
		lv_loudong_list_item.setFocusable(false);
		
		//户型
		hxleftAdapter = new HuxingtableLeftAdapter(this, houseList);
		lv_huxing_name.setAdapter(hxleftAdapter);
		
		hxrightAdapter = new HuxingtableRightAdapter(this, houseList);
		lv_huxing_list_item.setAdapter(hxrightAdapter);
		lv_huxing_name.setFocusable(false);
		lv_huxing_list_item.setFocusable(false);
		
		//团队
		tleftAdapter = new TeamCJtableLeftAdapter(this, saleTeamList);
		lv_team_name.setAdapter(tleftAdapter);
		
		trightAdapter = new TeamCJtableRightAdapter(this, saleTeamList);
		lv_team_list_item.setAdapter(trightAdapter);
		lv_team_name.setFocusable(false);
		lv_team_list_item.setFocusable(false);
		
		// Must run before getData, which dereferences elecOpenCere; if the extra is missing,
		// getIntentData throws a NullPointerException at getProjectName.
		getIntentData();
		getData();
	}

	@Override
	public void changeData(int year, int month, int day) {

	}

	@Override
	public int getDateType() {
		return 0;
	}

	@Override
	public void onRefresh() {

	}

	/**
	 * 得到数据
	 */
	private void getData() {
		Map<String, String> params = new HashMap<>();
		params.put("account", EOPApplication.userinfo.getToken());
		params.put("projectCode", elecOpenCere.getProjectCode());//项目编码
		// getStrDate needs at least six characters here, or substring throws; an eight-character
		// yyyyMMdd value becomes yyyy-MM-dd.
		params.put("openCeremonyDate", getStrDate(elecOpenCere.getOpenCeremonyDate()));//yyyy-MM-dd
		OkHttpRequest.Builder builder = new OkHttpRequest.Builder().params(params).url(Constants.GETELECDETAIL);
		// The same tag is passed to cancelTag in onDestroy, which ties this request to the
		// activity's lifetime.
		builder.post(new ResultCallback<ElecOpenCereDetail>(this, Constants.GETELECDETAIL) {

			@Override
			public void onResponse(ElecOpenCereDetail response) {
				String time = response.getOpenCeremonyDate();//yyyyMMdd
				// The length check guarantees eight characters, so getStrDate gives ten and
				// substring(2) drops the century digits.
				if (!TextUtils.isEmpty(time) && time.length() > 7) {// 有时间才显示
					String timeTemp = getStrDate(time);//yyyy-MM-dd
					tv_time.setText(timeTemp.substring(2, timeTemp.length()));
				}
				//销售金额
				String amtStr = response.getSaleAmt().intValue() + "";
				// A string of five or more characters from the integer part switches the display
				// to units of 10000. For example, 123456 divided by 10000 is 12.3456; at scale 0
				// with rounding mode 4 (ROUND_HALF_UP) that becomes 12, shown with the "万" suffix.
				// Shorter values are formatted as they are.
				if (amtStr.length() > 4) {
					tv_amt.setText(CommonUtils.dealMoney(response.getSaleAmt().divide(new BigDecimal(10000), 0, 4), 0, "#,##0") + "万");
				} else {
					tv_amt.setText(CommonUtils.dealMoney(response.getSaleAmt(), 0, "#,##0"));
				}
				//销售套数
				tv_num.setText(CommonUtils.dealMoney(response.getSaleQty()));
				//销售率
				tv_percent.setText(CommonUtils.dealMoney(response.getSaleRate()) + "%");
				//开盘金额
				String kaipan_amt = response.getOpenCereAmt().intValue() + "";
				// Same units-of-10000 switch as the sales amount, applied to the opening amount.
				if (kaipan_amt.length() > 4) {
					tv_kaipan_amt.setText(CommonUtils.dealMoney(response.getOpenCereAmt().divide(new BigDecimal(10000), 0, 4), 0, "#,##0") + "万");
				} else {
					tv_kaipan_amt.setText(CommonUtils.dealMoney(response.getOpenCereAmt(), 0, "#,##0"));
				}
				//开盘套数
				tv_kaipan_num.setText(CommonUtils.dealMoney(response.getOpenCereQty()));
				//许可证套数
				tv_xukezushu.setText(CommonUtils.dealMoney(response.getBuildOffNum()));
				//许可证转化率
				tv_xukezhuanhualv.setText(CommonUtils.dealMoney(response.getBuildOffConRate()) + "%");
				//签到套数
				tv_qiandaozushu.setText(CommonUtils.dealMoney(response.getSignInNum()));
				//签到转化率
				tv_qiandaozhuanhualv.setText(CommonUtils.dealMoney(response.getSignInConRate()) + "%");
				//开盘产品类型
				tv_product_type.setText(response.getProductType());
				
				//区划情况
				typeList.clear();
				typeList.addAll(response.getTypeList());
				leftAdapter.notifyDataSetChanged();
				rightAdapter.notifyDataSetChanged();
				
				// If the list has rows and both containers are hidden (first load, or after an
				// empty response), the chart is shown by default. Otherwise the user's chart or
				// table choice is kept.
				if (QMUtil.isNotEmpty(typeList)) {
					if (ll_cpqhqk_chart.getVisibility() == View.GONE && ll_cpqhqk_table.getVisibility() == View.GONE) {
						ll_cpqhqk_chart.setVisibility(View.VISIBLE);
					}
				}else {
					ll_cpqhqk_chart.setVisibility(View.GONE);
					ll_cpqhqk_table.setVisibility(View.GONE);
				}
				//图
				mulChartGroup_canpin.setListData(typeList);
				// Runs after the refill and notify, so the totals are summed from the new rows in
				// the right adapter's data.
				setSum();
				//楼栋
				buildingList.clear();
				buildingList.addAll(response.getBuildingList());
				ldleftAdapter.notifyDataSetChanged();
				ldrightAdapter.notifyDataSetChanged();
				
				if (QMUtil.isNotEmpty(buildingList)) {
				    if (ll_loudong_chart.getVisibility() == View.GONE && ll_loudong_table.getVisibility() == View.GONE) {
				    	ll_loudong_chart.setVisibility(View.VISIBLE);
					}	
				}else{
					ll_loudong_chart.setVisibility(View.GONE);
					ll_loudong_table.setVisibility(View.GONE);
				}
				//图
				mulChartGroup_loudong.setListData(buildingList);
				// Building totals are computed only after buildingList has been refilled and its
				// adapters notified.
				setSumLouDong();
				//户型
				houseList.clear();
				houseList.addAll(response.getHouseList());
				hxleftAdapter.notifyDataSetChanged();
				hxrightAdapter.notifyDataSetChanged();
				
				if (QMUtil.isNotEmpty(houseList)) {
				    if (ll_huxing_chart.getVisibility() == View.GONE && ll_huxing_table.getVisibility() == View.GONE) {
				    	ll_huxing_chart.setVisibility(View.VISIBLE);
					}	
				}else{
					ll_huxing_chart.setVisibility(View.GONE);
					ll_huxing_table.setVisibility(View.GONE);
				}
				//图
				mulChartGroup_huxing.setListData(houseList);
				// House-type totals are computed only after houseList has been refilled and its
				// adapters notified.
				setSumHuxing();
				//团队
				saleTeamList.clear();
				// dealRate and dealTeamMaxNum run on each response item before it is copied into
				// saleTeamList, so the adapters, the chart and setSumTeam all see the objects
				// after those calls.
				for (SaleTeamSummary info : response.getSaleTeamList()) {
					info.dealRate();
					info.dealTeamMaxNum();
				}
				saleTeamList.addAll(response.getSaleTeamList());
				tleftAdapter.notifyDataSetChanged();
				trightAdapter.notifyDataSetChanged();
				
				if (QMUtil.isNotEmpty(saleTeamList)) {
				    if (ll_team_chart.getVisibility() == View.GONE && ll_team_table.getVisibility() == View.GONE) {
				    	ll_team_chart.setVisibility(View.VISIBLE);
					}	
				}else{
					ll_team_chart.setVisibility(View.GONE);
					ll_team_table.setVisibility(View.GONE);
				}
				//图
				mulChartGroup_team.setListData(saleTeamList);
				setSumTeam();
			}

			@Override
			public void onUpDataTime(long lastTime) {
				super.onUpDataTime(lastTime);
				// Passes the callback's time through to the inherited refreshComplete.
				refreshComplete(lastTime);
			}
		});
	}


	private void getIntentData(){

	    	// A cast of the serializable extra; the object must be an ElecOpenCere or the cast
	    	// throws.
	    	elecOpenCere = (ElecOpenCere) getIntent().getSerializableExtra("elecOpenCere");
			setTitleName(elecOpenCere.getProjectName());

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		OkHttpClientManager.getInstance().cancelTag(Constants.GETELECDETAIL);
	}
	
	/***
	 * yyyyMMdd-->yyyy-MM-dd
	 */
	private String getStrDate(String date) {
		// Splits by fixed positions: characters 0-3, 4-5, and from 6 to the end, so "12345678"
		// gives "1234-56-78". Input shorter than six characters throws
		// StringIndexOutOfBoundsException.
		String y = date.substring(0, 4);
		String m = date.substring(4, 6);
		String d = date.substring(6, date.length());
		return y + "-" + m + "-" + d;
	}
	//设置合计值
	private void setSum() {
		BigDecimal h1 = new BigDecimal(0);
		BigDecimal h2 = new BigDecimal(0);
		BigDecimal h3 = new BigDecimal(0);
		BigDecimal h4 = new BigDecimal(0);
		BigDecimal h5 = new BigDecimal(0);// 销售率=销售金额/开盘金额
		// Sums quantities and amounts over every row; an empty list leaves all five values at
		// zero.
		for (int i = 0; i < rightAdapter.getData().size(); i++) {
			h1 = h1.add(rightAdapter.getData().get(i).getOpenCereQty());
			h2 = h2.add(rightAdapter.getData().get(i).getSaleQty());
			h3 = h3.add(rightAdapter.getData().get(i).getOpenCereAmt());
			h4 = h4.add(rightAdapter.getData().get(i).getSaleAmt());
		}

		// Amounts are converted to units of 10000 at two decimals before the rate is taken. For
		// example, 1000000 and 456789 become 100.00 and 45.68.
		h3 = h3.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
		h4 = h4.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
		if (h3.compareTo(BigDecimal.ZERO) != 0) {
			// The ratio is rounded to two decimals and only then scaled to a percent. With the
			// values above, 45.68 / 100.00 = 0.4568 rounds to 0.46, then 46.00, then 46. A zero
			// opening amount skips the division and leaves h5 at 0.
			h5 = h4.divide(h3, 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP);
		}

		tv_table_1.setText(CommonUtils.dealMoney(h1));
		tv_table_2.setText(CommonUtils.dealMoney(h2));
		// floatValue drops trailing zeros, so 100.00 shows as "100.0" and 45.68 shows as "45.68".
		tv_table_3.setText(h3.floatValue() + "");
		tv_table_4.setText(h4.floatValue() + "");
		tv_table_5.setText(h5.intValue() + "%");
	}
	//设置楼栋合计值
	private void setSumLouDong() {
		BigDecimal h1 = new BigDecimal(0);
		BigDecimal h2 = new BigDecimal(0);
		BigDecimal h3 = new BigDecimal(0);
		BigDecimal h4 = new BigDecimal(0);
		BigDecimal h5 = new BigDecimal(0);// 销售率=销售金额/开盘金额
		for (int i = 0; i < ldrightAdapter.getData().size(); i++) {
			h1 = h1.add(ldrightAdapter.getData().get(i).getOpenCereQty());
			h2 = h2.add(ldrightAdapter.getData().get(i).getSaleQty());
			h3 = h3.add(ldrightAdapter.getData().get(i).getOpenCereAmt());
			h4 = h4.add(ldrightAdapter.getData().get(i).getSaleAmt());
			// Unlike setSum, this method adds up the row sales rates. That sum is shown only when
			// the opening total is zero; otherwise the amount ratio below replaces it.
			h5 = h5.add(ldrightAdapter.getData().get(i).getSaleRate());
		}

		h3 = h3.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
		h4 = h4.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
		// Same rounding as setSum: amounts in units of 10000 at two decimals, the ratio at two
		// decimals, then a whole percent.
		if (h3.compareTo(BigDecimal.ZERO) != 0) {
			h5 = h4.divide(h3, 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP);
		}

		tv_ld1.setText(CommonUtils.dealMoney(h1));
		tv_ld2.setText(CommonUtils.dealMoney(h2));
		tv_ld3.setText(h3.floatValue() + "");
		tv_ld4.setText(h4.floatValue() + "");
		tv_ld5.setText(h5.intValue() + "%");
	}
	//户型合计值
	private void setSumHuxing() {
		BigDecimal h1 = new BigDecimal(0);
		BigDecimal h2 = new BigDecimal(0);
		BigDecimal h3 = new BigDecimal(0);
		BigDecimal h4 = new BigDecimal(0);
		BigDecimal h5 = new BigDecimal(0);// 销售率=销售金额/开盘金额
		for (int i = 0; i < hxrightAdapter.getData().size(); i++) {
			h1 = h1.add(hxrightAdapter.getData().get(i).getOpenCereQty());
			h2 = h2.add(hxrightAdapter.getData().get(i).getSaleQty());
			h3 = h3.add(hxrightAdapter.getData().get(i).getOpenCereAmt());
			h4 = h4.add(hxrightAdapter.getData().get(i).getSaleAmt());
			// As in setSumLouDong, the summed row rates survive only when the opening total is
			// zero.
			h5 = h5.add(hxrightAdapter.getData().get(i).getSaleRate());
		}
		h3 = h3.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
		h4 = h4.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
		if (h3.compareTo(BigDecimal.ZERO) != 0) {
			h5 = h4.divide(h3, 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP);
		}

		tv_hx1.setText(CommonUtils.dealMoney(h1));
		tv_hx2.setText(CommonUtils.dealMoney(h2));
		tv_hx3.setText(h3.floatValue() + "");
		tv_hx4.setText(h4.floatValue() + "");
		tv_hx5.setText(h5.intValue() + "%");
	}
	//团队合计值
	private void setSumTeam() {
		int h1 = 0;
		int h2 = 0;
		int h3 = 0;
		// The team rows give int counts, so these totals use plain int addition rather than
		// BigDecimal.
		for (int i = 0; i < trightAdapter.getData().size(); i++) {
			h1 = h1 + trightAdapter.getData().get(i).getBuildOffNum();
			h2 = h2 + trightAdapter.getData().get(i).getSignInNum();
			h3 = h3 + trightAdapter.getData().get(i).getSaleQty();
		}

		tv_team1.setText(h1 + "");
		tv_team2.setText(h2 + "");
		tv_team3.setText(h3 + "");
		//成交转化率sale-qty/build-off-num
		if (h3 != 0 && h1 != 0) {
			// The ratio is rounded to two decimals before multiplying by 100. For example, 37 sold
			// against 120 licensed is 0.3083, which rounds to 0.31 and shows "31%". A zero on
			// either side shows "0%" without dividing.
			tv_team4.setText(new BigDecimal(h3).divide(new BigDecimal(h1), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue() + "%");
		}else{
			tv_team4.setText("0%");
		}
		//签到转化率sale-qty/sign_in_num
		if (h3 != 0 && h2 != 0) {
			// Same rounding against the sign-in total: 37 sold against 50 signed in gives 0.74,
			// shown as "74%".
			tv_team5.setText(new BigDecimal(h3).divide(new BigDecimal(h2), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue() + "%");
		}else{
			tv_team5.setText("0%");
		}
	}
	
	@OnClick({R.id.iv_chanpinleixing_quhua_qingkuang, R.id.iv_loudong_quhua_qingkuang, R.id.iv_huxing_quhua_qingkuang, R.id.iv_team_chengjiao_qingkuang })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_chanpinleixing_quhua_qingkuang:// 产品类型区划情况
			if (!typeList.isEmpty()) {
				if (ll_cpqhqk_table.getVisibility() == View.VISIBLE) {
					ll_cpqhqk_chart.setVisibility(View.VISIBLE);
					ll_cpqhqk_table.setVisibility(View.GONE);
				} else {
					ll_cpqhqk_chart.setVisibility(View.GONE);
					ll_cpqhqk_table.setVisibility(View.VISIBLE);
				}
			}
			break;

		case R.id.iv_loudong_quhua_qingkuang:// 楼栋区划情况
			if (!buildingList.isEmpty()) {
				if (ll_loudong_table.getVisibility() == View.VISIBLE) {
					ll_loudong_chart.setVisibility(View.VISIBLE);
					ll_loudong_table.setVisibility(View.GONE);
				} else {
					ll_loudong_chart.setVisibility(View.GONE);
					ll_loudong_table.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.iv_huxing_quhua_qingkuang:// 户型区划情况
			if (!houseList.isEmpty()) {
				if (ll_huxing_table.getVisibility() == View.VISIBLE) {
					ll_huxing_chart.setVisibility(View.VISIBLE);
					ll_huxing_table.setVisibility(View.GONE);
				} else {
					ll_huxing_chart.setVisibility(View.GONE);
					ll_huxing_table.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.iv_team_chengjiao_qingkuang:// 团队成交情况
			if (!saleTeamList.isEmpty()) {
				if (ll_team_table.getVisibility() == View.VISIBLE) {
					ll_team_chart.setVisibility(View.VISIBLE);
					ll_team_table.setVisibility(View.GONE);
				} else {
					ll_team_chart.setVisibility(View.GONE);
					ll_team_table.setVisibility(View.VISIBLE);
				}
			}
			break;

		default:
			break;
		}
	}
}
