/*
 * Loads one collections report from the server and fills a dashboard with headline amounts and
 * five sections: regional collections, budget by type, receivables by aging, cash receipts and
 * mortgage receipts. Each section can be shown as a chart or as a table. getData posts the account
 * token plus a month or year filter. Its callback clears and refills list fields that the adapters
 * and charts built in initAdapter already hold, so the views stay bound while their data changes.
 * changeData and onRefresh both lead back to getData. Two table headers are inflated into the
 * title bar so they can stick while the page scrolls, and paired scroll listeners keep each one
 * aligned with its table.
 */
package com.lorderel.shimao.activity.huikuan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorderel.shimao.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.TitleBarActivity;
import com.lorderel.shimao.adapter.LegengGriditemAdapter;
import com.lorderel.shimao.adapter.huikuan.HkCashAdapter;
import com.lorderel.shimao.adapter.huikuan.HkMortgageAdapter;
import com.lorderel.shimao.adapter.huikuan.HkRecTypeAdapter;
import com.lorderel.shimao.adapter.huikuan.HuikuanYingshoutableLeftAdapter;
import com.lorderel.shimao.adapter.huikuan.HuikuanYingshoutableRightAdapter;
import com.lorderel.shimao.adapter.huikuan.QuyuhuikuantableLeftAdapter;
import com.lorderel.shimao.adapter.huikuan.QuyuhuikuantableRightAdapter;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.Legend;
import com.lorderel.shimao.model.TwoWayBarVo;
import com.lorderel.shimao.model.huikuan.RecPayment;
import com.lorderel.shimao.model.huikuan.RecPaymentCash;
import com.lorderel.shimao.model.huikuan.RecPaymentMortgage;
import com.lorderel.shimao.model.huikuan.RecPaymentTotal;
import com.lorderel.shimao.model.huikuan.RecPaymentType;
import com.lorderel.shimao.model.huikuan.Receivable;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.MagicScrollView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.NoScrollGridView;
import com.lorderel.shimao.widget.view.TwoWayBarChart;
import com.lorderel.shimao.widget.view.huikuan.HorizontalBarChartHk1_2;
import com.lorderel.shimao.widget.view.huikuan.HorizontalBarChartHk1_4;
import com.lorderel.shimao.widget.view.huikuan.VerticalBarChartHk;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for the collections report; the layout, title and refresh behaviour come from
 * TitleBarActivity hooks such as setContentViewWithMainContent, changeData and onRefresh.
 */
public class HuiKuanActivity extends TitleBarActivity {

	@BindView(R.id.tv_hk_count)
	TextView tv_hk_count;
	@BindView(R.id.tv_hk_quota)
	TextView tv_hk_quota;
	@BindView(R.id.tv_hk_receivable)
	TextView tv_hk_receivable;
	@BindView(R.id.tv_rate)
	TextView tv_rate;
	
	@BindView(R.id.tv_gdfAmt)
	TextView tv_gdfAmt;

	// 区域回款 start
	@BindView(R.id.lv_quyuhuikuan_areaname)
	NoScrollListView lv_quyuhuikuan_areaname;
	@BindView(R.id.lv_quyuhuikuan_area_item)
	NoScrollListView lv_quyuhuikuan_area_item;
	@BindView(R.id.iv_YearRecPaymentTotal)
	ImageView iv_YearRecPaymentTotal;
	@BindView(R.id.hsv_quyuhuikuanTable)
	CustomHorizontalScrollView hsv_quyuhuikuanTable;
	/**
	 * Reused buffer for getLocationOnScreen on the regional table; index 1 is the table's top y on
	 * screen.
	 */
	private int[] locTableTitle1 = new int[2];
	/**
	 * Screen y of the title bar's bottom edge, cached on the first page scroll; 0 means it has not
	 * been measured yet.
	 */
	private int baseTitleBottom = 0;
	@BindView(R.id.ll_qyhk_chart)
	LinearLayout ll_qyhk_chart;
	@BindView(R.id.hbc_huikuan)
	HorizontalBarChartHk1_2 hbc_huikuan;
	@BindView(R.id.tv_1)
	TextView tv_1;
	@BindView(R.id.tv_2)
	TextView tv_2;
	@BindView(R.id.tv_3)
	TextView tv_3;
	@BindView(R.id.tv_4)
	TextView tv_4;
	@BindView(R.id.tv_5)
	TextView tv_5;

	/**
	 * These header views are not bound by ButterKnife because they live in a separately inflated
	 * layout that initTableTitle adds to rl_title.
	 */
	LinearLayout ll_tableTitle1;
	TextView tv_table_title_name1;
	CustomHorizontalScrollView hsvTableTitle1;

	@BindView(R.id.ll_qyhk_table)
	LinearLayout ll_qyhk_table;
	/**
	 * Left and right adapters split one table into a fixed name column and a horizontally
	 * scrolling value area; both are always given the same list.
	 */
	private QuyuhuikuantableLeftAdapter leftAdapter;
	private QuyuhuikuantableRightAdapter rightAdapter;

	@BindView(R.id.tv_table_name)
	TextView tv_table_name;
	// 区域回款 end

	// 回款预算情况变量 start
	@BindView(R.id.lv_hkType)
	NoScrollListView lvHkType;
	private HkRecTypeAdapter hkRecTypeAdapter;
	@BindView(R.id.vbc_hk)
	VerticalBarChartHk vbc_hk;
	@BindView(R.id.ll_hkType_chart)
	LinearLayout ll_hkType_chart;
	@BindView(R.id.ll_hkType_table)
	LinearLayout ll_hkType_table;
	// 回款预算情况变量 end

	// 回款实收情况 start
	@BindView(R.id.twbc_hk)
	TwoWayBarChart twbc_hk;
	@BindView(R.id.tv_hk_cash)
	TextView tv_hk_cash;
	@BindView(R.id.ll_hkCash_table)
	LinearLayout ll_hkCash_table;
	@BindView(R.id.lv_hkCash)
	NoScrollListView lv_hkCash;
	private HkCashAdapter hkCashAdapter;
	@BindView(R.id.tv_hk_mortgage)
	TextView tv_hk_mortgage;
	@BindView(R.id.piechart_hk_mortgage)
	PieChartCustom pieMortgage;
	@BindView(R.id.gv_hk_mortgage)
	NoScrollGridView gvMortgage;
	private LegengGriditemAdapter legengAdapter;
	@BindView(R.id.ll_hkMortgage_table)
	LinearLayout ll_hkMortgage_table;
	@BindView(R.id.lv_hkMortgage)
	NoScrollListView lv_hkMortgage;
	private HkMortgageAdapter hkMortgageAdapter;
	@BindView(R.id.ll_hkMortgage_chart)
	LinearLayout ll_hkMortgage_chart;
	// 回款实收情况 end

	private String month;
	/**
	 * After changeData exactly one of month ("yyyy-MM") and year is non-empty, and getData sends
	 * only the non-empty one.
	 */
	private String year;

	/**
	 * Budget-by-type rows, shared by hkRecTypeAdapter and the vbc_hk chart.
	 */
	private List<RecPaymentType> listRecPaymentType = new ArrayList<RecPaymentType>();

	/**
	 * Chart form of the cash rows (type name and amount), rebuilt from the response each time;
	 * recPaymentCashList below keeps the raw rows for the table.
	 */
	private List<TwoWayBarVo> listRecPaymentCash = new ArrayList<TwoWayBarVo>();
	private List<RecPaymentCash> recPaymentCashList = new ArrayList<RecPaymentCash>();

	/**
	 * Collections per month (Year list) and per region (plain list); the regional chart and table
	 * switch between them.
	 */
	private List<RecPaymentTotal> listRecPaymentTotalYear = new ArrayList<RecPaymentTotal>();
	private List<RecPaymentTotal> listRecPaymentTotal = new ArrayList<RecPaymentTotal>();

	/**
	 * Legend labels for the mortgage pie, in the same order as the amounts passed to pieMortgage.
	 */
	private ArrayList<Legend> listMortgageL = new ArrayList<Legend>();
	private List<RecPaymentMortgage> recPaymentMortgageList = new ArrayList<RecPaymentMortgage>();

	// 回款应收情况 start
	@BindView(R.id.lv_huikuanyingshou_areaname)
	NoScrollListView lv_huikuanyingshou_areaname;
	@BindView(R.id.lv_huikuanyingshou_area_item)
	NoScrollListView lv_huikuanyingshou_area_item;
	CustomHorizontalScrollView hsvTableTitle2;
	@BindView(R.id.hsv_quyuhuikuan_ys_Table)
	CustomHorizontalScrollView hsv_quyuhuikuan_ys_Table;
	LinearLayout ll_tableTitle2;
	TextView tv_table_title_name2;// 应收的标题栏，根据年月栏变化
	@BindView(R.id.ll_qyhk_ys_chart)
	LinearLayout ll_qyhk_ys_chart;
	@BindView(R.id.ll_qyhk_ys_table)
	LinearLayout ll_qyhk_ys_table;
	@BindView(R.id.iv_YearReceivable)
	ImageView iv_YearReceivable;
	private int[] locTableTitle2 = new int[2];

	private HuikuanYingshoutableLeftAdapter hleftAdapter;
	private HuikuanYingshoutableRightAdapter hrightAdapter;

	/**
	 * Receivables per month and per region; they are swapped in the same way as the collection
	 * totals.
	 */
	private List<Receivable> listReceivableYear = new ArrayList<Receivable>();
	private List<Receivable> listReceivable = new ArrayList<Receivable>();

	@BindView(R.id.hbc_hk_receivable)
	HorizontalBarChartHk1_4 hbc_hk_receivable;
	@BindView(R.id.tv_table_name1)
	TextView tv_table_name1;
	@BindView(R.id.tv_hkys_1)
	TextView tv_hkys_1;
	@BindView(R.id.tv_hkys_2)
	TextView tv_hkys_2;
	@BindView(R.id.tv_hkys_3)
	TextView tv_hkys_3;
	@BindView(R.id.tv_hkys_4)
	TextView tv_hkys_4;
	@BindView(R.id.tv_hkys_5)
	TextView tv_hkys_5;
	/**
	 * Chooses in onResponse whether the month series or the region series is shown after a reload.
	 */
	private boolean isYear = false;
	// 回款应收情况 end

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithMainContent(R.layout.activity_huikuan1);
		ButterKnife.bind(this);
		setTitleName(R.string.huikuan);
		// Default filter is the current month, so the first request runs before the user picks any
		// date.
		month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
		// Adapters must exist before initData starts the request, because onResponse fills them
		// through setListAll and notifyDataSetChanged.
		initAdapter();
		initData();
	}

	@Override
	public int getDateType() {
		return 0;
	}

	@Override
	public void changeData(int year, int month, int day) {
		// month is zero-based, and 12 or more stands for a whole year. For example, month 2 gives
		// "-03" after the year and month 10 gives "-11", both with year cleared. A value of 12
		// clears month, sets year, and shows the two year-toggle icons.
		if (month < 12) {
			this.year = "";
			String m = "";
			if (month + 1 < 10) {
				m = "0" + (month + 1);
			} else {
				m = "" + (month + 1);
			}
			this.month = year + "-" + m;
			isYear = false;
			iv_YearRecPaymentTotal.setVisibility(View.GONE);
			iv_YearReceivable.setVisibility(View.GONE);
		} else {
			this.month = "";
			this.year = year + "";
			iv_YearRecPaymentTotal.setVisibility(View.VISIBLE);
			iv_YearReceivable.setVisibility(View.VISIBLE);
		}
		// Refetches straight away with the new filter, and onResponse redraws every section.
		getData();
	}

	/**
	 * The header copies sit in rl_title, outside the page scroll view, so they stay put while the
	 * real tables scroll under them. They start hidden, and the scroll listener in initAdapter
	 * shows them.
	 */
	private void initTableTitle() {
		// 初始化回款区域的表头，表头在scrollView上面需要单独生成
		ll_tableTitle1 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_hk_quyu1, null);
		hsvTableTitle1 = (CustomHorizontalScrollView) ll_tableTitle1.findViewById(R.id.hsv_quyuhuikuanTitle);
		tv_table_title_name1 = (TextView) ll_tableTitle1.findViewById(R.id.tv_table_title_name);
		ll_tableTitle1.setVisibility(View.GONE);
		rl_title.addView(ll_tableTitle1);

		// Mirrors horizontal scrolling both ways between the floating header and the table body,
		// so the column titles stay over their columns whichever one the user drags.
		hsvTableTitle1.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				hsv_quyuhuikuanTable.setScrollX(l);
			}
		});

		hsv_quyuhuikuanTable.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				hsvTableTitle1.setScrollX(l);
			}
		});

		// 初始化回款应收情况的表头，表头在scrollView上面需要单独生成
		ll_tableTitle2 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_hk_yngshou1, null);
		hsvTableTitle2 = (CustomHorizontalScrollView) ll_tableTitle2.findViewById(R.id.hsv_quyuhuikuan_ys_Title);
		tv_table_title_name2 = (TextView) ll_tableTitle2.findViewById(R.id.tv_table_title_name);
		ll_tableTitle2.setVisibility(View.GONE);
		rl_title.addView(ll_tableTitle2);

		hsvTableTitle2.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				hsv_quyuhuikuan_ys_Table.setScrollX(l);
			}
		});

		hsv_quyuhuikuan_ys_Table.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				hsvTableTitle2.setScrollX(l);
			}
		});
	}

	@Override
	public void onRefresh() {
		initData();
	}

	private void initAdapter() {
		// 初始化区域回款的table
		leftAdapter = new QuyuhuikuantableLeftAdapter(this, listQuyuhuikuan);
		rightAdapter = new QuyuhuikuantableRightAdapter(this, listQuyuhuikuan);
		lv_quyuhuikuan_areaname.setAdapter(leftAdapter);
		// Each list view is made non-focusable so that it does not take focus inside the page
		// scroll view.
		lv_quyuhuikuan_areaname.setFocusable(false);
		lv_quyuhuikuan_area_item.setAdapter(rightAdapter);
		lv_quyuhuikuan_area_item.setFocusable(false);

		hleftAdapter = new HuikuanYingshoutableLeftAdapter(this, listhuikuanyingshou);
		hrightAdapter = new HuikuanYingshoutableRightAdapter(this, listhuikuanyingshou);
		lv_huikuanyingshou_areaname.setAdapter(hleftAdapter);
		lv_huikuanyingshou_areaname.setFocusable(false);
		lv_huikuanyingshou_area_item.setAdapter(hrightAdapter);
		lv_huikuanyingshou_area_item.setFocusable(false);

		// 抵押、实收、预算的table
		legengAdapter = new LegengGriditemAdapter(this, listMortgageL);
		gvMortgage.setAdapter(legengAdapter);
		gvMortgage.setFocusable(false);

		hkCashAdapter = new HkCashAdapter(this, recPaymentCashList);
		lv_hkCash.setAdapter(hkCashAdapter);
		lv_hkCash.setFocusable(false);

		hkMortgageAdapter = new HkMortgageAdapter(this, recPaymentMortgageList);
		lv_hkMortgage.setAdapter(hkMortgageAdapter);
		lv_hkMortgage.setFocusable(false);

		hkRecTypeAdapter = new HkRecTypeAdapter(this, listRecPaymentType);
		lvHkType.setAdapter(hkRecTypeAdapter);
		lvHkType.setFocusable(false);

		// A bar tap opens the detail screen with the code and name of the entry at that position
		// in listRecPaymentTotal, plus the current year and month filters, one of which is empty.
		hbc_huikuan.setOnChartItemClickListener(new HorizontalBarChartHk1_2.OnChartItemClickListener() {
			@Override
			public void onItemClick(int position, View v) {
				Bundle mBundle = new Bundle();
				mBundle.putString(Constants.BUNDLE_INFO_1, listRecPaymentTotal.get(position).getItemCode());
				mBundle.putString(Constants.BUNDLE_INFO_2, listRecPaymentTotal.get(position).getItemName());
				mBundle.putString("year", year);
				mBundle.putString("month", month);
				openActivity(HuiKuanActivity2.class, mBundle);
			}
		});

		hbc_hk_receivable.setOnChartItemClickListener(new HorizontalBarChartHk1_4.OnChartItemClickListener() {
			@Override
			public void onItemClick(int position, View v) {
				Bundle mBundle = new Bundle();
				mBundle.putString(Constants.BUNDLE_INFO_1, listReceivable.get(position).getItemCode());
				mBundle.putString(Constants.BUNDLE_INFO_2, listReceivable.get(position).getItemName());
				mBundle.putString("year", year);
				mBundle.putString("month", month);
				openActivity(HuiKuanActivity2.class, mBundle);
			}
		});

		initTableTitle();
		// On each page scroll, a header copy is shown only while its table's top has passed under
		// the title bar and enough of the table is still below it. Example: with baseTitleBottom
		// 150, top 100 and height 300, we get 100 ≤ 150 and 100+300−150 = 250 ≥ 150, so the header
		// shows. With top −200 the result is −50, so it hides.
		msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {

			@Override
			public void onSlide(int alpha) {

			}

			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				// rl_title has no real bottom until layout has run, so the value is read on the
				// first scroll and then cached.
				if (baseTitleBottom == 0) {
					baseTitleBottom = rl_title.getBottom();
				}

				// Hidden tables are skipped, so a header left visible here must be hidden by
				// whichever code hides its table.
				if (ll_qyhk_table.getVisibility() == View.VISIBLE) {
					ll_qyhk_table.getLocationOnScreen(locTableTitle1);
					if (locTableTitle1[1] <= baseTitleBottom
							&& locTableTitle1[1] + ll_qyhk_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
						ll_tableTitle1.setVisibility(View.VISIBLE);
					} else {
						ll_tableTitle1.setVisibility(View.GONE);
					}
				}
				if (ll_qyhk_ys_table.getVisibility() == View.VISIBLE) {
					ll_qyhk_ys_table.getLocationOnScreen(locTableTitle2);
					if (locTableTitle2[1] <= baseTitleBottom
							&& locTableTitle2[1] + ll_qyhk_ys_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
						ll_tableTitle2.setVisibility(View.VISIBLE);
					} else {
						ll_tableTitle2.setVisibility(View.GONE);
					}
				}
			}
		});

	}

	private void initData() {
		getData();
	}

	@OnClick({ R.id.iv_YearRecPaymentTotal, R.id.iv_expandHkShiShou, R.id.iv_expandHkRecType, R.id.iv_quyuhuikuan,
			R.id.iv_huikuan_yingshou,R.id.iv_YearReceivable })
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.iv_YearRecPaymentTotal:
			// Switches the regional section to whichever series the chart is not showing now. It
			// also changes the column title between the region and month labels.
			if (hbc_huikuan.isYear()) {
				leftAdapter.setListAll(listRecPaymentTotal, false);
				rightAdapter.setListAll(listRecPaymentTotal);
				hbc_huikuan.initData(listRecPaymentTotal, false);
				tv_table_name.setText("区域");
				tv_table_title_name1.setText("区域");
			} else {
				hbc_huikuan.initData(listRecPaymentTotalYear, true);
				rightAdapter.setListAll(listRecPaymentTotalYear);
				leftAdapter.setListAll(listRecPaymentTotalYear, true);
				tv_table_name.setText("月份");
				tv_table_title_name1.setText("月份");
			}
			// Runs after setListAll, so the footer totals are computed from the list now in
			// rightAdapter.
			setSum();
			break;
		case R.id.iv_quyuhuikuan:
			// Switches between chart and table only when there is regional data. Hiding the table
			// also hides the floating header, because the scroll listener ignores hidden tables.
			if (QMUtil.isNotEmpty(listRecPaymentTotal)) {
				if (ll_qyhk_chart.getVisibility() == View.VISIBLE) {
					ll_qyhk_chart.setVisibility(View.GONE);
					ll_qyhk_table.setVisibility(View.VISIBLE);
				} else {
					ll_qyhk_chart.setVisibility(View.VISIBLE);
					ll_qyhk_table.setVisibility(View.GONE);
					ll_tableTitle1.setVisibility(View.GONE);
				}
				setSum();
			}
			break;
		case R.id.iv_expandHkShiShou:
			// Cash and mortgage toggle as one group: if either chart is visible, both switch to
			// tables, and each part is shown only if its own data is non-empty.
			if (QMUtil.isNotEmpty(listMortgageL) || QMUtil.isNotEmpty(recPaymentCashList)) {
				if (twbc_hk.getVisibility() == View.VISIBLE || ll_hkMortgage_chart.getVisibility() == View.VISIBLE) {
					twbc_hk.setVisibility(View.GONE);
					ll_hkMortgage_chart.setVisibility(View.GONE);
					ll_hkCash_table.setVisibility(QMUtil.isNotEmpty(recPaymentCashList) ? View.VISIBLE : View.GONE);
					ll_hkMortgage_table.setVisibility(QMUtil.isNotEmpty(listMortgageL) ? View.VISIBLE : View.GONE);
				} else {
					twbc_hk.setVisibility(QMUtil.isNotEmpty(recPaymentCashList) ? View.VISIBLE : View.GONE);
					ll_hkMortgage_chart.setVisibility(QMUtil.isNotEmpty(listMortgageL) ? View.VISIBLE : View.GONE);
					ll_hkCash_table.setVisibility(View.GONE);
					ll_hkMortgage_table.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.iv_expandHkRecType:
			if (QMUtil.isNotEmpty(listRecPaymentType)) {
				if (ll_hkType_chart.getVisibility() == View.VISIBLE) {
					ll_hkType_chart.setVisibility(View.GONE);
					ll_hkType_table.setVisibility(View.VISIBLE);
				} else {
					ll_hkType_chart.setVisibility(View.VISIBLE);
					ll_hkType_table.setVisibility(View.GONE);
				}
			}
			break;

		// 回款应收情况

		case R.id.iv_huikuan_yingshou:
			// Switches between chart and table only when data exists; the footer totals below are
			// recomputed either way, and come to zero for an empty list.
			if (QMUtil.isNotEmpty(listReceivable)) {
				if (ll_qyhk_ys_chart.getVisibility() == View.VISIBLE) {
					ll_qyhk_ys_chart.setVisibility(View.GONE);
					ll_qyhk_ys_table.setVisibility(View.VISIBLE);
				} else {
					ll_qyhk_ys_chart.setVisibility(View.VISIBLE);
					ll_qyhk_ys_table.setVisibility(View.GONE);
					ll_tableTitle2.setVisibility(View.GONE);
				}
			}
			setSumyingshou();
			break;

		case R.id.iv_YearReceivable:
			// Same series switch as the regional section, applied to the receivables adapters,
			// chart and header labels.
			if (hbc_hk_receivable.isYear()) {
				hleftAdapter.setListAll(listReceivable, false);
				hrightAdapter.setListAll(listReceivable);
				hbc_hk_receivable.initData(listReceivable, false);
				tv_table_title_name2.setText("区域");
				tv_table_name1.setText("区域");
			} else {
				hleftAdapter.setListAll(listReceivableYear, true);
				hrightAdapter.setListAll(listReceivableYear);
				hbc_hk_receivable.initData(listReceivableYear, true);
				tv_table_title_name2.setText("月份");
				tv_table_name1.setText("月份");
			}
			setSumyingshou();
			break;
		}
	}

	private List<RecPaymentTotal> listQuyuhuikuan = new ArrayList<RecPaymentTotal>();

	private List<Receivable> listhuikuanyingshou = new ArrayList<Receivable>();

	private void getData() {
		// The token from SmApplication.userinfo goes in as "account"; month and year are added
		// only when non-empty, so a request carries one filter at most.
		Map<String, String> params = new HashMap<>();
		params.put("account", SmApplication.userinfo.getToken());
		if (QMUtil.isNotEmpty(month)) {
			params.put("month", month);
		}
		if (QMUtil.isNotEmpty(year)) {
			params.put("year", year);
		}
		// The URL constant is also handed to the callback, and onDestroy cancels by that same
		// constant.
		new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTBACKMONEY).post(new ResultCallback<RecPayment>(this, Constants.GETPROJECTBACKMONEY) {

			@Override
			public void onResponse(RecPayment response) {
				tv_hk_count.setText(CommonUtils.dealMoney(response.getPaymentAmt()));
				tv_hk_quota.setText(CommonUtils.dealMoney(response.getQuotaAmt()));
				tv_gdfAmt.setText(CommonUtils.dealMoney(response.getGdfAmt()));
				tv_hk_receivable.setText(CommonUtils.dealMoney(response.getReceivableAmt()));
				tv_rate.setText(response.getRate() + "%");

				// 初始化回款区域的相关信息
				listRecPaymentTotal.clear();
				listRecPaymentTotal.addAll(response.getRecPaymentTotal());
				for (RecPaymentTotal rpt : listRecPaymentTotal) {
					rpt.dealScale();
				}

				listRecPaymentTotalYear.clear();
				listRecPaymentTotalYear.addAll(response.getRecPaymentYear());
				for (RecPaymentTotal rpt : listRecPaymentTotalYear) {
					rpt.dealScale();
				}

				if (isYear) {
					leftAdapter.setListAll(listRecPaymentTotalYear, true);
					rightAdapter.setListAll(listRecPaymentTotalYear);
					hbc_huikuan.initData(listRecPaymentTotalYear, true);
				} else {
					hbc_huikuan.initData(listRecPaymentTotal, false);
					tv_table_name.setText("区域");
					tv_table_title_name1.setText("区域");
					rightAdapter.setListAll(listRecPaymentTotal);

					leftAdapter.setListAll(listRecPaymentTotal, false);
				}
				leftAdapter.notifyDataSetChanged();
				rightAdapter.notifyDataSetChanged();

				// Visibility rule used by every section below: with data and both views hidden,
				// the chart is shown; otherwise the user's current chart or table choice is kept.
				// With no data, both views and any floating header are hidden.
				if (QMUtil.isNotEmpty(response.getRecPaymentTotal())) {
					if (ll_qyhk_chart.getVisibility() == View.GONE && ll_qyhk_table.getVisibility() == View.GONE) {
						ll_qyhk_chart.setVisibility(View.VISIBLE);
					}
				} else {
					ll_qyhk_chart.setVisibility(View.GONE);
					ll_qyhk_table.setVisibility(View.GONE);
					ll_tableTitle1.setVisibility(View.GONE);
				}
				// Runs after the adapters are refilled, so the footer reflects the new response.
				setSum();

				// 初始化回款额和预算情况相关信息
				if (QMUtil.isNotEmpty(response.getRecPaymentType())) {
					if (ll_hkType_chart.getVisibility() == View.GONE && ll_hkType_table.getVisibility() == View.GONE) {
						ll_hkType_chart.setVisibility(View.VISIBLE);
					}
				} else {
					ll_hkType_chart.setVisibility(View.GONE);
					ll_hkType_table.setVisibility(View.GONE);
				}
				listRecPaymentType.clear();
				listRecPaymentType.addAll(response.getRecPaymentType());
				hkRecTypeAdapter.notifyDataSetChanged();
				vbc_hk.initData(listRecPaymentType);


				//应收
				listReceivable.clear();
				listReceivable.addAll(response.getReceivable());
				
				listReceivableYear.clear();
				listReceivableYear.addAll(response.getReceivableYear());
				if (isYear) {
					hleftAdapter.setListAll(listReceivableYear, true);
					hrightAdapter.setListAll(listReceivableYear);
					hbc_hk_receivable.initData(listReceivableYear, true);
				} else {
					hleftAdapter.setListAll(listReceivable, false);
					hbc_hk_receivable.initData(listReceivable, false);					
					tv_table_name1.setText("区域");
					tv_table_title_name2.setText("区域");

					hrightAdapter.setListAll(listReceivable);
				}
				hleftAdapter.notifyDataSetChanged();
				hrightAdapter.notifyDataSetChanged();
				if (QMUtil.isNotEmpty(response.getReceivable())) {
					if (ll_qyhk_ys_chart.getVisibility() == View.GONE && ll_qyhk_ys_table.getVisibility() == View.GONE) {
						ll_qyhk_ys_chart.setVisibility(View.VISIBLE);
					}
				} else {
					ll_qyhk_ys_table.setVisibility(View.GONE);
					ll_qyhk_ys_chart.setVisibility(View.GONE);
					ll_tableTitle2.setVisibility(View.GONE);
				}
				setSumyingshou();

				// 初始化回款实收情况信息
				if (QMUtil.isNotEmpty(response.getRecPaymentCash())) {
					if (twbc_hk.getVisibility() == View.GONE && ll_hkCash_table.getVisibility() == View.GONE) {
						twbc_hk.setVisibility(View.VISIBLE);
					}
				} else {
					ll_hkCash_table.setVisibility(View.GONE);
					twbc_hk.setVisibility(View.GONE);
				}
				listRecPaymentCash.clear();
				// Cash rows feed two views: TwoWayBarVo pairs of type name and amount for the
				// chart, and the raw rows for the table adapter.
				for (RecPaymentCash rpCash : response.getRecPaymentCash()) {
					listRecPaymentCash.add(new TwoWayBarVo(rpCash.getTypeName(), rpCash.getRecAmt()));
				}
				recPaymentCashList.clear();
				recPaymentCashList.addAll(response.getRecPaymentCash());
				hkCashAdapter.notifyDataSetChanged();
				twbc_hk.initData(listRecPaymentCash);
				tv_hk_cash.setText(CommonUtils.dealMoney(response.getCashAmt()));

				if (QMUtil.isNotEmpty(response.getRecPaymentMortgage())) {
					if (ll_hkMortgage_table.getVisibility() == View.GONE && ll_hkMortgage_chart.getVisibility() == View.GONE) {
						ll_hkMortgage_chart.setVisibility(View.VISIBLE);
					}
				} else {
					ll_hkMortgage_table.setVisibility(View.GONE);
					ll_hkMortgage_chart.setVisibility(View.GONE);
				}
				tv_hk_mortgage.setText(CommonUtils.dealMoney(response.getMortgageAmt()));
				listMortgageL.clear();
				// The pie amounts are collected in the same loop as the legend labels, so slice i
				// and legend item i describe the same mortgage type.
				List<BigDecimal> lbd = new ArrayList<BigDecimal>();
				for (RecPaymentMortgage rMortgage : response.getRecPaymentMortgage()) {
					lbd.add(rMortgage.getRecAmt());
					// The label is the type, a full-width colon and the formatted amount; the "
					// [rate%]" suffix is added only when the amount is strictly above zero
					// (compareTo returns 1), so a zero row shows no rate.
					listMortgageL.add(new Legend(rMortgage.getMortgageType() + "：" + CommonUtils.dealMoney(rMortgage.getRecAmt()) + (rMortgage.getRecAmt().compareTo(BigDecimal.ZERO) == 1 ? ("  [" + rMortgage.getRate() + "%]") : "")));
				}
				recPaymentMortgageList.clear();
				recPaymentMortgageList.addAll(response.getRecPaymentMortgage());
				hkMortgageAdapter.notifyDataSetChanged();
				pieMortgage.setList(lbd);
				legengAdapter.notifyDataSetChanged();
			}

			@Override
			public void onUpDataTime(long lastTime) {
				super.onUpDataTime(lastTime);
				// Ends the pull-to-refresh state, passing the last update time from the callback.
				refreshComplete(lastTime);
			}
		});
	}

	/**
	 * Sums the rows that rightAdapter currently shows, either region or month rows, into the
	 * footer columns: quota, collected, rate, cash and mortgage.
	 */
	private void setSum() {
		BigDecimal h1 = new BigDecimal(0);
		BigDecimal h2 = new BigDecimal(0);
		BigDecimal h4 = new BigDecimal(0);
		BigDecimal h5 = new BigDecimal(0);
		for (int i = 0; i < rightAdapter.getData().size(); i++) {
			h1 = h1.add(rightAdapter.getData().get(i).getQuotaAmt());
			h2 = h2.add(rightAdapter.getData().get(i).getRecAmt());
			h4 = h4.add(rightAdapter.getData().get(i).getRecCashAmt());
			h5 = h5.add(rightAdapter.getData().get(i).getRecMortgage());
		}
		tv_1.setText(CommonUtils.dealMoney(h1));
		tv_2.setText(CommonUtils.dealMoney(h2));
		// A zero quota shows a plain "0" with no percent sign, which avoids dividing by zero.
		if (h1.compareTo(BigDecimal.ZERO) == 0) {
			tv_3.setText("0");
		} else {
			// Rounds the ratio to two decimals before scaling it. Example: collected 200 against
			// quota 300 gives 0.6667, then 0.67, then 67, shown as "67%".
			tv_3.setText(h2.divide(h1, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue() + "%");
		}
		tv_4.setText(CommonUtils.dealMoney(h4));
		tv_5.setText(CommonUtils.dealMoney(h5));
	}

	/**
	 * Sums the four aging buckets over the rows in hrightAdapter. h5 adds all four buckets of each
	 * row, so a row with 10, 20, 30 and 40 adds 100 to the grand total.
	 */
	private void setSumyingshou() {
		BigDecimal h1 = new BigDecimal(0);
		BigDecimal h2 = new BigDecimal(0);
		BigDecimal h3 = new BigDecimal(0);
		BigDecimal h4 = new BigDecimal(0);
		BigDecimal h5 = new BigDecimal(0);
		for (int i = 0; i < hrightAdapter.getData().size(); i++) {
			h1 = h1.add(hrightAdapter.getData().get(i).getAging70());
			h2 = h2.add(hrightAdapter.getData().get(i).getAging180());
			h3 = h3.add(hrightAdapter.getData().get(i).getAging365());
			h4 = h4.add(hrightAdapter.getData().get(i).getAgingMore());
			h5 = h5.add(hrightAdapter.getData().get(i).getAging70()
					.add(hrightAdapter.getData().get(i).getAging180())
					.add(hrightAdapter.getData().get(i).getAging365())
					.add(hrightAdapter.getData().get(i).getAgingMore()));
		}
		tv_hkys_1.setText(CommonUtils.dealMoney(h1));
		tv_hkys_2.setText(CommonUtils.dealMoney(h2));
		tv_hkys_3.setText(CommonUtils.dealMoney(h3));
		tv_hkys_4.setText(CommonUtils.dealMoney(h4));
		tv_hkys_5.setText(CommonUtils.dealMoney(h5));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels requests tagged with GETPROJECTBACKMONEY, so that a late response does not try
		// to update this screen's views after it is destroyed.
		OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTBACKMONEY);
	}
}
