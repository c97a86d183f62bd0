/*
 * Shows one project's cancellation analysis. The project code, area name and year or month come
 * from the launching intent and are posted with the user token to the checkout endpoint. The
 * response fills a headline amount and rate, a bar chart or two-part table of detail rows, and a
 * bar chart or list of cancellation reasons. The charts and the adapters share the same backing
 * lists, which are cleared and refilled in place on every response. A period change through
 * changeData and pull-to-refresh both rerun the same request. A floating copy of the table header
 * sits in the title bar and is shown while the table scrolls under it, with its horizontal scroll
 * mirrored to the table body.
 */
package com.ixvenor.EOP.report.shimao.activity.tuifang;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.TitleBarActivity;
import com.ixvenor.EOP.report.shimao.adapter.tuifang.QuyuTuifanglvtableLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.tuifang.QuyuTuifanglvtableRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.tuifang.TuifangyuanyinAdapter;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.OnClick;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.VerticalBarChartVo;
import com.ixvenor.EOP.report.shimao.model.tuifang.ReasonAnalysis;
import com.ixvenor.EOP.report.shimao.model.tuifang.UntreadDetail;
import com.ixvenor.EOP.report.shimao.model.tuifang.UntreadInfo;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.CustomHorizontalScrollView;
import com.ixvenor.EOP.report.shimao.widget.MagicScrollView;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;
import com.ixvenor.EOP.report.shimao.widget.view.VerticalBarChart;
import com.ixvenor.EOP.report.shimao.widget.view.tuifang.HorizontalBarChartTf3;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ---------------------------------------------------------------
 *
 * 项目退房率分析
 *
 * ---------------------------------------------------------------
 */

public class CancelPurchaseProjectActivity extends TitleBarActivity {

	/**
	 * Chart view of listUntreadDetail; onClick swaps it with ll_quyutuifanglv_table so only one of
	 * the two is shown at a time.
	 */
	@ViewInject(R.id.hbc_tf3)
	HorizontalBarChartTf3 hbc_tf3;
	@ViewInject(R.id.vbc_tf)
	VerticalBarChart vbc_tf;
	
	/**
	 * Left and right halves of the detail table; both adapters wrap the same listUntreadDetail, so
	 * one clear and addAll updates both halves.
	 */
	@ViewInject(R.id.lv_quyutuifanglv_areaname) 	NoScrollListView lv_quyutuifanglv_areaname;
	@ViewInject(R.id.lv_quyutuifanglv_area_item) 	NoScrollListView lv_quyutuifanglv_area_item;
	@ViewInject(R.id.lv_tfyy)						NoScrollListView lv_tfyy;
	
	@ViewInject(R.id.tv_cancelpurchase_data)      	TextView tvCancelpurchaseData;			// 退订金额
	@ViewInject(R.id.tv_cancelpurchase_progress)  	TextView tvCancelpurchaseProgress;		// 退订率
	
	@ViewInject(R.id.tv_tfAreaName) 				TextView tv_tfAreaName;
	/**
	 * Horizontally scrolling body of the detail table; its scroll position is mirrored with
	 * hsvTableTitle in both directions.
	 */
	@ViewInject(R.id.hsv_qianyueTable) 					private CustomHorizontalScrollView hsv_qianyueTable;
	
	@ViewInject(R.id.tv_1)							TextView tv_1;
	@ViewInject(R.id.tv_2)							TextView tv_2;
	
	@ViewInject(R.id.ll_tfyy_table)					LinearLayout ll_tfyy_table;
	@ViewInject(R.id.ll_quyutuifanglv_table)		LinearLayout ll_quyutuifanglv_table;
	
	@ViewInject(R.id.tv_table_1)					TextView tv_table_1;
	@ViewInject(R.id.tv_table_2)					TextView tv_table_2;
	@ViewInject(R.id.tv_table_3)					TextView tv_table_3;
	@ViewInject(R.id.tv_table_4)					TextView tv_table_4;
	@ViewInject(R.id.tv_table_5)					TextView tv_table_5;
	@ViewInject(R.id.tv_table_6)					TextView tv_table_6;
	@ViewInject(R.id.tv_table_7)					TextView tv_table_7;
	@ViewInject(R.id.tv_table_8)					TextView tv_table_8;

	@ViewInject(R.id.iv_tfyy) 						ImageView iv_tfyy;
	/**
	 * Monthly total and monthly column areas; visible only in month mode and hidden when a whole
	 * year is selected.
	 */
	@ViewInject(R.id.ll_heji_month) 				LinearLayout ll_heji_month;
	@ViewInject(R.id.ll_month) 						LinearLayout ll_month;
	
	@ViewInject(R.id.tv_table_name) TextView tv_table_name;
	
	private String projectCode;
	private String areaName;
	
	private TuifangyuanyinAdapter tuifangyuanyinAdapter;
	private QuyuTuifanglvtableLeftAdapter leftAdapter;
	private QuyuTuifanglvtableRightAdapter rightAdapter;
	
	private CustomHorizontalScrollView hsvTableTitle;      // 退房率分析table标题的 横向滚动控件
	
	private LinearLayout ll_tableTitle;                    // 退房率分析table标题的 父控件
	private LinearLayout ll_titile_month;				   // 退房率分析table标题---------月份
	private TextView tv_tabletitle_name;                   // 退房率分析table标题----------名称列

	// 退房率分析标题的屏幕位置[0]x,[1]y
	private int[] locTableTitle = new int[2];
	// 公用标题的Y坐标Bottom位置
	private int baseTitleBottom = 0;

	// 退房原因
	private List<ReasonAnalysis> listReasonAnalysis = new ArrayList<ReasonAnalysis>();
	// 退房率各区域
	private List<UntreadDetail> listUntreadDetail = new ArrayList<UntreadDetail>();
	
	/**
	 * Request period. changeData leaves exactly one of the two non-empty, and initData sends
	 * whichever is set.
	 */
	private String year;
	private String month;
	
	/**
	 * Year mode flag; initData recomputes it from year and month, and year wins if both are set
	 * because it is checked last.
	 */
	private boolean isYear = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithMainContent(R.layout.activity_cancelpurchase_project);
		// Injection must come before initView, which touches the injected views immediately.
		ViewInjectUtils.inject(this);
		
		setTitleName(getResources().getString(R.string.tuifang));
		
		initView();
		// Must follow initView, which reads the intent parameters and creates tv_tabletitle_name;
		// initData writes to that view at once.
		initData();
	}
	
	private void initView() {
		leftAdapter = new QuyuTuifanglvtableLeftAdapter(CancelPurchaseProjectActivity.this, listUntreadDetail);
		rightAdapter = new QuyuTuifanglvtableRightAdapter(CancelPurchaseProjectActivity.this, listUntreadDetail);
		lv_quyutuifanglv_areaname.setAdapter(leftAdapter);
		lv_quyutuifanglv_areaname.setFocusable(false);
		lv_quyutuifanglv_area_item.setAdapter(rightAdapter);
		lv_quyutuifanglv_area_item.setFocusable(false);
		
		tv_1.setText("当月金额");
		tv_2.setText("当月占比");
		
		tuifangyuanyinAdapter = new TuifangyuanyinAdapter(CancelPurchaseProjectActivity.this, listReasonAnalysis); 
		lv_tfyy.setAdapter(tuifangyuanyinAdapter);
		lv_tfyy.setFocusable(false);
		
		// Runs before initTableTitle because it sets isYear, which picks the floating header
		// label.
		getIntentData();
		
		//退房率分析
		hbc_tf3.setOnChartItemClickListener(new HorizontalBarChartTf3.OnChartItemClickListener() {
			@Override
			public void onItemClick(int position, View v) {}
		});
	
		initTableTitle();
		
		//滑动事件
		msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {

			@Override
			public void onSlide(int alpha) {
			}

			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {

				// A value of 0 means the title bar bottom has not been read yet; it is cached on
				// the first scroll, when layout is done.
				if (baseTitleBottom == 0)
					baseTitleBottom = rl_title.getBottom();

				// 退房率分析table标题显示
				if (ll_quyutuifanglv_table.getVisibility() == View.VISIBLE) {
					// Shows the floating header when the table top has reached the title bar
					// bottom and the part still below that line is at least baseTitleBottom tall.
					// Example with a bottom of 200 and a table height of 600: a top at 150 gives
					// 550, so the header is shown; a top at -300 gives 100, so it is hidden.
					ll_quyutuifanglv_table.getLocationOnScreen(locTableTitle);
					//上下边界判断
					if (locTableTitle[1] <= baseTitleBottom && (locTableTitle[1] + ll_quyutuifanglv_table.getHeight()) - baseTitleBottom >= baseTitleBottom) {
						// 显示table标题
						ll_tableTitle.setVisibility(View.VISIBLE);
					} else
						// 隐藏table标题
						ll_tableTitle.setVisibility(View.GONE);
				}

			}
		});
	
	}
	
	/**
	 * 退房率分析table标题
	 */
	private void initTableTitle() {

		// Inflated without a parent, then added hidden to rl_title; only the scroll listener and
		// onClick change its visibility afterwards.
		ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_tf1, null);
		hsvTableTitle = (CustomHorizontalScrollView) ll_tableTitle.findViewById(R.id.hsv_qyTableTitle);
		tv_tabletitle_name = (TextView) ll_tableTitle.findViewById(R.id.tv_tabletitle_name);
		ll_titile_month = (LinearLayout) ll_tableTitle.findViewById(R.id.ll_titile_month);
		
		//根据是否选择 年度判断 table 标题
		if(isYear){
			tv_tabletitle_name.setText("置业顾问");
		}else{
			tv_tabletitle_name.setText("区域/项目");
		}
		ll_tableTitle.setVisibility(View.GONE);
		rl_title.addView(ll_tableTitle);

		// The two listeners copy scrollX each way. The echo stops because setting an unchanged
		// scroll position fires no further scroll change.
		hsvTableTitle.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				//同步内容横向滚动位置
				hsv_qianyueTable.setScrollX(l);
			}
		});
		
		hsv_qianyueTable.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				//同步标题横向滚动位置
				hsvTableTitle.setScrollX(l);
			}
		});
	}

	@Override
	public int getDateType() {
		return 0;
	}
	
	@Override
	public void changeData(int year, int moneth, int day) {
		// moneth is zero-based, and 12 or more means a whole year. moneth 8 gives the month part
		// 09, and moneth 10 gives 11.
		if (moneth < 12) {//月份
			
			// Clearing year makes initData send only month and keep isYear false.
			this.year = "";
			this.month = year + "-" + (((moneth + 1) < 10) ? ("0" + (moneth + 1)) : (moneth + 1 + ""));
			
			tv_1.setText("当月金额");
			tv_2.setText("当月占比");
			tv_table_name.setText("置业顾问");
			
			ll_month.setVisibility(View.VISIBLE);
			ll_heji_month.setVisibility(View.VISIBLE);
			
			isYear = false;
			
		} else {//年份
			
			isYear = true;
			
			this.month = "";
			this.year = year+"";
			
			tv_1.setText("当年金额");
			tv_2.setText("当年占比");
			tv_table_name.setText("置业顾问");
			
			ll_month.setVisibility(View.GONE);
			ll_heji_month.setVisibility(View.GONE);
		}
		initData();
	}
	
	@Override
	public void onRefresh() {
		initData();
	}
	
	private void initData() {
		tv_tabletitle_name.setText("置业顾问");
		Map<String, String> params = new HashMap<>();
		// The token from the application's static user info is sent as account.
		params.put("account", EOPApplication.userinfo.getToken());
		
		if(!TextUtils.isEmpty(projectCode))
			params.put("projectCode", projectCode);
		// An empty projectCode is omitted. If both year and month are set, both are sent and
		// isYear ends true.
		if (QMUtil.isNotEmpty(month)) {
			params.put("month", month);	
			isYear = false;
		}
		if (QMUtil.isNotEmpty(year)){
			params.put("year", year);
			isYear = true;
		}
		
		
		new OkHttpRequest.Builder()
				.params(params)
				.url(Constants.GETPROJECTCHECKOUT)
				.post(new ResultCallback<UntreadInfo>(CancelPurchaseProjectActivity.this, Constants.GETPROJECTCHECKOUT) {
				@Override
				public void onResponse(UntreadInfo response) {
					
					//退房率分析
					tvCancelpurchaseData.setText(CommonUtils.dealMoney(response.getUntreadUnsignAmt()));			// 退订金额
					tvCancelpurchaseProgress.setText(response.getUntreadRate()+"%");									// 退订率
				
					// Refilled in place because the adapters and setSum read this same list
					// object; assigning a new list would leave them on the old data.
					listUntreadDetail.clear();
					listUntreadDetail.addAll(response.getUntreadDetailsForAdviser());
					hbc_tf3.initData(listUntreadDetail,true);
					
					leftAdapter.notifyDataSetChanged();
					rightAdapter.notifyDataSetChanged();
					
					// With rows present, the chart is forced visible only when both chart and
					// table are hidden, as on first load; otherwise the user's current choice is
					// kept. With no rows, the chart, the table and the floating header are all
					// hidden.
					if (QMUtil.isNotEmpty(listUntreadDetail)){
						if (hbc_tf3.getVisibility() == View.GONE && ll_quyutuifanglv_table.getVisibility() == View.GONE)
							hbc_tf3.setVisibility(View.VISIBLE);
					}else {
						hbc_tf3.setVisibility(View.GONE);
						ll_quyutuifanglv_table.setVisibility(View.GONE);
						ll_tableTitle.setVisibility(View.GONE);
					}
					
						
					// Must run after the list is refilled and after the headline rate is set,
					// since setSum reads the adapter data and copies tvCancelpurchaseProgress.
					setSum();
					
					//退房原因
					listReasonAnalysis.clear();
					listReasonAnalysis.addAll(response.getReasonAnalysis());
					tuifangyuanyinAdapter.notifyDataSetChanged();
					
					//退房原因分析
					List<VerticalBarChartVo> listSaleChannel = new ArrayList<VerticalBarChartVo>();
	    			// Each reason becomes one bar, labelled with its reason and sized by its rate.
	    			for (int i = 0, j = listReasonAnalysis.size(); i < j; i++) {
	    				listSaleChannel.add(new VerticalBarChartVo(listReasonAnalysis.get(i).getReason(), listReasonAnalysis.get(i).getRate()));
					}
	    			vbc_tf.initData(listSaleChannel,true);
	    			
	    			// Same visibility rule as the detail chart, applied to the reason chart and
	    			// the reason list.
	    			if (!listReasonAnalysis.isEmpty()) {
						if (vbc_tf.getVisibility() == View.GONE && ll_tfyy_table.getVisibility() == View.GONE) 
							vbc_tf.setVisibility(View.VISIBLE);
					} else {
						vbc_tf.setVisibility(View.GONE);
						ll_tfyy_table.setVisibility(View.GONE);
					}
					
				}

				@Override
				public void onUpDataTime(long times) {
					super.onUpDataTime(times);
					// Hands the update time to refreshComplete, which ends the refresh state.
					refreshComplete(times);
				}
			});
	}
	
	/**
	 * Each icon toggles its section between chart and table; the toggle does nothing while that
	 * section's list is empty.
	 */
	@OnClick({R.id.iv_quyuleijituifanglv,R.id.iv_tfyy})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_quyuleijituifanglv:
			if (!listUntreadDetail.isEmpty()) {
				if (ll_quyutuifanglv_table.getVisibility() == View.VISIBLE) {
					ll_quyutuifanglv_table.setVisibility(View.GONE);
					hbc_tf3.setVisibility(View.VISIBLE);
					// The floating header is hidden when leaving table mode because the scroll
					// listener only updates it while the table is visible.
					ll_tableTitle.setVisibility(View.GONE);
				} else {
					ll_quyutuifanglv_table.setVisibility(View.VISIBLE);
					hbc_tf3.setVisibility(View.GONE);
				}
				setSum();
			}
			break;
		case R.id.iv_tfyy:
			if (!listReasonAnalysis.isEmpty()) {
				if (ll_tfyy_table.getVisibility() == View.VISIBLE) {
					ll_tfyy_table.setVisibility(View.GONE);
					vbc_tf.setVisibility(View.VISIBLE);
				} else {
					ll_tfyy_table.setVisibility(View.VISIBLE);
					vbc_tf.setVisibility(View.GONE);
				}
			}
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Adds up the rows in rightAdapter into the footer cells. Yearly amounts are summed for every
	 * row, while monthly amounts are added only when QMUtil.isNotEmpty accepts them.
	 */
	private void setSum() {
		
		BigDecimal h1 = new BigDecimal(0);
		BigDecimal h2 = new BigDecimal(0);
		BigDecimal h3 = new BigDecimal(0);
		BigDecimal h4 = new BigDecimal(0);
		BigDecimal h5= new BigDecimal(0);
		BigDecimal h6 = new BigDecimal(0);
		BigDecimal h7 = new BigDecimal(0);
		BigDecimal h8 = new BigDecimal(0);
		for (int i = 0; i < rightAdapter.getData().size(); i++) {
			
			if(!rightAdapter.getData().get(i).getRateByYear().equals("-"))
				h1 = h1.add(new BigDecimal(rightAdapter.getData().get(i).getRateByYear()));
			h2 = h2.add(rightAdapter.getData().get(i).getOptSignAmtByYear());
			h3 = h3.add(rightAdapter.getData().get(i).getUntreadNotTurnAmtByYear());
			h4 = h4.add(rightAdapter.getData().get(i).getUntreadTrunAmtByYear());

			if(!rightAdapter.getData().get(i).getRateByMonth().equals("-"))
				h5 = h5.add(new BigDecimal(rightAdapter.getData().get(i).getRateByMonth()));
			
			if(QMUtil.isNotEmpty(rightAdapter.getData().get(i).getUntreadNotTurnAmtByMonth()))
				h6 = h6.add(rightAdapter.getData().get(i).getUntreadNotTurnAmtByMonth());
			if(QMUtil.isNotEmpty(rightAdapter.getData().get(i).getUntreadTrunAmtByMonth()))
				h7 = h7.add(rightAdapter.getData().get(i).getUntreadTrunAmtByMonth());
			if(QMUtil.isNotEmpty(rightAdapter.getData().get(i).getOptSignAmtByMonth()))
				h8 = h8.add(rightAdapter.getData().get(i).getOptSignAmtByMonth());
		}
		
		//占比	rateByYear
		if(QMUtil.isEmpty(rightAdapter.getData())){
			// With no rows, both rate cells show 0% and the division is skipped, so it never
			// divides by a size of zero.
			tv_table_1.setText("0%");
			tv_table_5.setText("0%");
		}else{
			tv_table_1.setText(tvCancelpurchaseProgress.getText());
			// Averages the monthly rate over all rows to one decimal place, rounding half up.
			// Rates 10, "-" and 20 give 30 divided by 3, shown as 10.0%.
			tv_table_5.setText(h5.divide((new BigDecimal(rightAdapter.getData().size())),1,BigDecimal.ROUND_HALF_UP)+"%");
		}
		//合同金额	optSignAmtByYear
		tv_table_2.setText(CommonUtils.dealMoney(h2));
		//已退未转	untreadNotTurnAmtByYear
		tv_table_3.setText(CommonUtils.dealMoney(h3));
		//已转退	untreadTrunAmtByYear
		tv_table_4.setText(CommonUtils.dealMoney(h4));
		//已退未转	untreadNotTurnAmtByMonth
		tv_table_6.setText(CommonUtils.dealMoney(h6));
		//已转退	untreadTrunAmtByMonth
		tv_table_7.setText(CommonUtils.dealMoney(h7));
		//当月合同金额	optSignAmtByMonth
		tv_table_8.setText(CommonUtils.dealMoney(h8));
	}
	
	/**
	 * year takes priority over month. Without either, the period defaults to the current month
	 * from CustomDateUtil.
	 */
	private void getIntentData() {
		projectCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
		areaName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
		year = getIntent().getStringExtra("year");
		month = getIntent().getStringExtra("month");
		String title;
		if (!TextUtils.isEmpty(year)) {
			// Uses the third and fourth characters of year, which assumes a year string of at
			// least four characters.
			title = year.substring(2, 4)+"年";
			isYear = true;
			tv_table_name.setText("置业顾问");
			ll_month.setVisibility(View.GONE);
			ll_heji_month.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(month)){
			// Takes the part after the first hyphen of a year-month string, so month must contain
			// a hyphen.
			title = month.split("-")[1]+"月";
			isYear = false;
			tv_table_name.setText("置业顾问");
			ll_month.setVisibility(View.VISIBLE);
			ll_heji_month.setVisibility(View.VISIBLE);
		}else {
			isYear = false;
			tv_table_name.setText("置业顾问");
			ll_month.setVisibility(View.VISIBLE);
			ll_heji_month.setVisibility(View.VISIBLE);
			month = CustomDateUtil.getYear()+"-"+CustomDateUtil.getMonth();
			// Pads the current month to two digits for the title only; a month of 3 shows as 03月.
			title = (CustomDateUtil.getMonth()>9?("" + CustomDateUtil.getMonth()):("0" + CustomDateUtil.getMonth())) + "月";
		}
		tv_tfAreaName.setText(areaName);
		getTv_date_time().setText(title);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels outstanding requests tagged with the endpoint constant when the screen is
		// destroyed.
		OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTCHECKOUT);
	}
	
}
