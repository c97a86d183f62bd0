/*
 * Shows a subscription report screen where one POST returns a response whose lists feed four
 * sections: regional subscription, conversion to signing, unsigned amounts and aging. Each section
 * has a chart and a table that the user toggles between. onCreate binds views, builds adapters
 * over field lists in initView, adds floating table headers in initTableTitle, then calls
 * initData; changeData and onRefresh call initData again for the chosen period. Each response
 * refills the shared lists in place, notifies the adapters, feeds the charts and recomputes the
 * totals rows, while scroll listeners show a floating copy of a table header under the title bar
 * and keep its horizontal scroll in step with the table.
 */
package com.ixvenor.EOP.report.shimao.activity.rengou;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.TitleBarActivity;
import com.ixvenor.EOP.report.shimao.adapter.LegengGriditemAdapter;
import com.ixvenor.EOP.report.shimao.adapter.rengou.QuyuRengouAdapter;
import com.ixvenor.EOP.report.shimao.adapter.rengou.QuyurengoutableLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.rengou.QuyurengoutableRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.rengou.RengouWeiqianyueAdapter;
import com.ixvenor.EOP.report.shimao.adapter.rengou.RengouZhuanqianLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.rengou.RengouZhuanqianRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.rengou.RengouzhuanqianAdapter;
import com.ixvenor.EOP.report.shimao.adapter.rengou.RgAgingInfoLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.rengou.RgAgingInfoRightAdapter;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.OnClick;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.Legend;
import com.ixvenor.EOP.report.shimao.model.rengou.AgingInfo;
import com.ixvenor.EOP.report.shimao.model.rengou.Subscribe;
import com.ixvenor.EOP.report.shimao.model.rengou.SubscribeByType;
import com.ixvenor.EOP.report.shimao.model.rengou.SubscribeSum;
import com.ixvenor.EOP.report.shimao.model.rengou.SubscribeTypeSum;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.util.JsonUtils;
import com.ixvenor.EOP.report.shimao.widget.CustomHorizontalScrollView;
import com.ixvenor.EOP.report.shimao.widget.MagicScrollView;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;
import com.ixvenor.EOP.report.shimao.widget.view.NoScrollGridView;
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.PieChartCustom;
import com.ixvenor.EOP.report.shimao.widget.view.rengou.HorizontalBarChartRengou1;
import com.ixvenor.EOP.report.shimao.widget.view.rengou.HorizontalBarChartRg1_5;
import com.ixvenor.EOP.report.shimao.widget.view.rengou.VerticalBarChartRenGou;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 认购
 */
public class RengouActivity extends TitleBarActivity {

	/**
	 * Receives the response's total amount, formatted by dealMoney.
	 */
	@ViewInject(R.id.tv_cancelpurchase_data)
	TextView tv_total_data;
	/**
	 * Receives the response's total area with an "m²" suffix appended.
	 */
	@ViewInject(R.id.tv_leijimianji)
	TextView tv_leijimianji;

	@ViewInject(R.id.horizontalBarChartRengou1)
	HorizontalBarChartRengou1 horizontalBarChartRengou1;

	/**
	 * tv_11 to tv_18 form the totals row of the regional table, filled by setSum from the right
	 * adapter's rows.
	 */
	@ViewInject(R.id.tv_11)
	private TextView tv_11;
	@ViewInject(R.id.tv_12)
	private TextView tv_12;
	@ViewInject(R.id.tv_13)
	private TextView tv_13;
	@ViewInject(R.id.tv_14)
	private TextView tv_14;
	@ViewInject(R.id.tv_15)
	private TextView tv_15;
	@ViewInject(R.id.tv_16)
	private TextView tv_16;
	@ViewInject(R.id.tv_17)
	private TextView tv_17;
	@ViewInject(R.id.tv_18)
	private TextView tv_18;

	/**
	 * tv_21 to tv_28 form the totals row of the conversion table, filled by setSumZhuanqian as
	 * money and count pairs.
	 */
	@ViewInject(R.id.tv_21)
	private TextView tv_21;
	@ViewInject(R.id.tv_22)
	private TextView tv_22;
	@ViewInject(R.id.tv_23)
	private TextView tv_23;
	@ViewInject(R.id.tv_24)
	private TextView tv_24;
	@ViewInject(R.id.tv_25)
	private TextView tv_25;
	@ViewInject(R.id.tv_26)
	private TextView tv_26;
	@ViewInject(R.id.tv_27)
	private TextView tv_27;
	@ViewInject(R.id.tv_28)
	private TextView tv_28;

	/**
	 * tv_1 to tv_5 hold the aging bucket totals in the order 7, 15, 30, 180 and more, filled by
	 * setAgingInfoSum.
	 */
	@ViewInject(R.id.tv_1)
	private TextView tv_1;
	@ViewInject(R.id.tv_2)
	private TextView tv_2;
	@ViewInject(R.id.tv_3)
	private TextView tv_3;
	@ViewInject(R.id.tv_4)
	private TextView tv_4;
	@ViewInject(R.id.tv_5)
	private TextView tv_5;

	/**
	 * Kept in horizontal step with a floating header's scroll view by the paired listeners set in
	 * initTableTitle.
	 */
	@ViewInject(R.id.hsv_quyurengouTable)
	private com.ixvenor.EOP.report.shimao.widget.CustomHorizontalScrollView hsv_quyurengouTable;//区域认购hsv
	@ViewInject(R.id.hsv_zhuanqianTable)
	private com.ixvenor.EOP.report.shimao.widget.CustomHorizontalScrollView hsv_zhuanqianTable;//转签约hsv

	@ViewInject(R.id.lv_quyurengou)
	NoScrollListView lv_quyurengou; //区域认购ListView
	@ViewInject(R.id.lv_quyurengou_areaname)
	private NoScrollListView lv_quyurengou_areaname;
	@ViewInject(R.id.lv_quyurengou_area_item)
	private NoScrollListView lv_quyurengou_area_item;


	/**
	 * Left and right halves of the aging table, both backed by listAgingInfo.
	 */
	@ViewInject(R.id.lv_rgAgingInfoName)
	NoScrollListView lv_zhanglingLeft;
	@ViewInject(R.id.lv_rgAgingInfoTableItem)
	NoScrollListView lv_zhanglingRight;
	@ViewInject(R.id.lv_rengouzhuanqian_areaname)
	private NoScrollListView lv_rengouzhuanqian_areaname;
	@ViewInject(R.id.lv_rengouzhuanqian_area_item)
	private NoScrollListView lv_rengouzhuanqian_area_item;

	@ViewInject(R.id.piechart_rentouzhunqian)
	PieChartCustom piechart_rentouzhunqian;//认购转签约饼形图
	@ViewInject(R.id.piechart_weiqianyue)
	PieChartCustom piechart_weiqianyue;//未签约饼形图
	@ViewInject(R.id.vbc_hk)
	private VerticalBarChartRenGou vbc_hk;//认购转签约/未签约柱形图
	@ViewInject(R.id.hbc_agingInfo)
	private HorizontalBarChartRg1_5 hbAgeing;//账龄柱形图

	@ViewInject(R.id.ll_agingInfo)
	private LinearLayout ll_agingInfo;

	@ViewInject(R.id.tv_rengouzhuanqian_total)
	TextView tv_rengouzhuanqian_total;//认购转签约总额
	@ViewInject(R.id.tv_leijiweiqian_total)
	TextView tv_leijiweiqian_total;//累计未签约

	@ViewInject(R.id.tv_heji_1)
	TextView tv_heji_1;
	@ViewInject(R.id.tv_heji_2)
	TextView tv_heji_2;
	@ViewInject(R.id.tv_heji_3)
	TextView tv_heji_3;
	@ViewInject(R.id.tv_heji_4)
	TextView tv_heji_4;

	@ViewInject(R.id.tv_age_table_name)
	private TextView tv_age_table_name;

	@ViewInject(R.id.tv_rengouzhangling_total)//认购账龄总额
	private TextView tv_rengouzhangling_total;


	private QuyuRengouAdapter quyuRengouAdapter;//区域认购适配器


	/**
	 * Left (names) and right (figures) halves of the regional table; both share listData, and
	 * setSum sums rightAdapter's data.
	 */
	private QuyurengoutableLeftAdapter leftAdapter;
	private QuyurengoutableRightAdapter rightAdapter;
	/**
	 * Left and right halves of the conversion table, both built over zhuanqianData.
	 */
	private RengouZhuanqianLeftAdapter leftZhuanqianAdapter;
	private RengouZhuanqianRightAdapter rightZhuanqianAdapter;

	private LegengGriditemAdapter legengGriditemAdapter;
	private LegengGriditemAdapter legengGriditemAdapter1;
	private LegengGriditemAdapter legengGriditemAdapter2;
	private RengouzhuanqianAdapter rengouzhuanqianAdapter;

	private RengouWeiqianyueAdapter rengouWeiqianyueAdapter;
	private RgAgingInfoLeftAdapter rgAgingInfoLeftAdapter;
	private RgAgingInfoRightAdapter rgAgingInfoRightAdapter;

	private int[] legendColors;//图例颜色
	private int[] legendColors_rengouzhuanqian;//认购转签约图例颜色
	private int[] legendColors_rengouweiqianyue;//未签约图例颜色

	@ViewInject(R.id.ll_quyurengou_table)
	LinearLayout ll_quyurengou_table;

	@ViewInject(R.id.ll_renzhengzhuanqian_chart)//认购转签约图
			LinearLayout ll_renzhengzhuanqian_chart;

	@ViewInject(R.id.ll_renzhengzhuanqian_table)
			LinearLayout ll_renzhengzhuanqian_table;

	@ViewInject(R.id.gv_rentouzhunqian)
			NoScrollGridView gv_rentouzhunqian;

	@ViewInject(R.id.lv_renzhengzhuanqian)//认购转签约
			NoScrollListView lv_renzhengzhuanqian;
	@ViewInject(R.id.ll_weiqianyue_chart)
			LinearLayout ll_weiqianyue_chart;

	@ViewInject(R.id.gv_weiqianyue)
			NoScrollGridView gv_weiqianyue;
	@ViewInject(R.id.lv_weiqianyue)
			NoScrollListView lv_weiqianyue;
	@ViewInject(R.id.ll_weiqianyue_table)
			LinearLayout ll_weiqianyue_table;

	@ViewInject(R.id.ll_zhangling_table)
			LinearLayout ll_zhangling_table;

	/**
	 * Floating headers added to rl_title in initTableTitle; the first mirrors the regional table,
	 * the second the conversion table, and both start hidden.
	 */
	private LinearLayout ll_tableTitle, ll_tableTitle2;//标题上面悬浮的一条引导
	private CustomHorizontalScrollView hsvTableTitle, hsvTableTitle2;//标题hsv
	private TextView tv_table_title_name, tv_table_title_name2;
	/**
	 * Reused by both tables' checks in the scroll listener; index 1 receives the screen y of the
	 * table's top.
	 */
	private int[] locTableTitle = new int[2];//用于存放控件的位置信息(x,y)数组
	/**
	 * Screen y of the title bar's bottom; 0 means it has not been read yet, and the scroll
	 * listener fills it in.
	 */
	private int baseTitleBottom = 0;//标准线

	/**
	 * Legend rows for the conversion and unsigned pie charts, rebuilt from scratch on each
	 * response.
	 */
	private ArrayList<Legend> glist = new ArrayList<>();
	private ArrayList<Legend> glistweiqian = new ArrayList<>();

	private List<SubscribeByType> listSubscribeByType = new ArrayList<SubscribeByType>();
	private List<SubscribeByType> listWeiqianyue = new ArrayList<>();
	private List<AgingInfo> listAgingInfo = new ArrayList<AgingInfo>();

	/**
	 * After changeData exactly one of year and month is non-empty, and initData sends whichever is
	 * set; before any change only month is set, by onCreate.
	 */
	private String year = "";
	private String month = "";
	/**
	 * Shared with the regional adapters and the chart click handler; initData refills it in place.
	 */
	private List<SubscribeSum> listData = new ArrayList<SubscribeSum>();
	/**
	 * Shared with both conversion table adapters; emptied if building the conversion data throws.
	 */
	private List<SubscribeTypeSum> zhuanqianData = new ArrayList<SubscribeTypeSum>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentViewWithMainContent(R.layout.activity_rengou1);
		ViewInjectUtils.inject(this);
		setTitleName(getResources().getString(R.string.rengou));
		// Starts in monthly mode with the current year and month joined by "-"; year stays empty,
		// so initData sends only month.
		month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();

		// Order matters: initView builds the adapters and chart colors that initData's response
		// uses, and initTableTitle creates the floating headers that the response and the scroll
		// listener show or hide, so both run before the request is sent.
		initView();//区域认购图或表
		initTableTitle();//设置标题里悬浮信息
		initData();

	}

	/**
	 * Wires every list to an adapter over the shared field lists, sets pie colors and registers
	 * the chart click and page scroll listeners; it fetches nothing itself.
	 */
	private void initView(){
		tv_age_table_name.setText("区域");
		quyuRengouAdapter=new QuyuRengouAdapter(this,listData);
		lv_quyurengou.setAdapter(quyuRengouAdapter);
		lv_quyurengou.setFocusable(false);//区域认购listView

		leftAdapter=new QuyurengoutableLeftAdapter(this,listData);
		rightAdapter=new QuyurengoutableRightAdapter(this,listData);
		lv_quyurengou_areaname.setAdapter(leftAdapter);
		lv_quyurengou_areaname.setFocusable(false);
		lv_quyurengou_area_item.setAdapter(rightAdapter);
		lv_quyurengou_area_item.setFocusable(false);

		leftZhuanqianAdapter=new RengouZhuanqianLeftAdapter(this,zhuanqianData,true);
		lv_rengouzhuanqian_areaname.setAdapter(leftZhuanqianAdapter);
		lv_rengouzhuanqian_areaname.setFocusable(false);

		rightZhuanqianAdapter=new RengouZhuanqianRightAdapter(this,zhuanqianData);
		lv_rengouzhuanqian_area_item.setAdapter(rightZhuanqianAdapter);
		lv_rengouzhuanqian_area_item.setFocusable(false);

		//认证转签约
		rengouzhuanqianAdapter=new RengouzhuanqianAdapter(this,listSubscribeByType);
		lv_renzhengzhuanqian.setAdapter(rengouzhuanqianAdapter);
		lv_renzhengzhuanqian.setFocusable(false);

		//未签约
		rengouWeiqianyueAdapter = new RengouWeiqianyueAdapter(this,listWeiqianyue);
		lv_weiqianyue.setAdapter(rengouWeiqianyueAdapter);
		lv_weiqianyue.setFocusable(false);

		//账龄
		rgAgingInfoLeftAdapter = new RgAgingInfoLeftAdapter(this, listAgingInfo);
		lv_zhanglingLeft.setAdapter(rgAgingInfoLeftAdapter);
		lv_zhanglingLeft.setFocusable(false);
		rgAgingInfoRightAdapter = new RgAgingInfoRightAdapter(this, listAgingInfo);
		lv_zhanglingRight.setAdapter(rgAgingInfoRightAdapter);
		lv_zhanglingRight.setFocusable(false);

		initcolors();//给饼形图上色
		//区域认购
		horizontalBarChartRengou1.setOnChartItemClickListener(new HorizontalBarChartRengou1.OnChartItemClickListener() {
			@Override
			public void onItemClick(int position, View v,String name) {
				// Opens the second-level screen for the tapped bar, passing its code and name plus
				// the current period, where only one of year and month is non-empty. position
				// indexes listData, so the chart's bar order must match the list handed to its
				// initData.
				Bundle mBundle=new Bundle();
				mBundle.putString(Constants.BUNDLE_INFO_1,listData.get(position).getItemCode());
				mBundle.putString(Constants.BUNDLE_INFO_2,listData.get(position).getItemName());
				mBundle.putString("year",year);
				mBundle.putString("month",month);
				openActivity(RengouActivity2.class,mBundle);
			}
		});
		//账龄
		hbAgeing.setOnChartItemClickListener(new HorizontalBarChartRg1_5.OnChartItemClickListener() {
			@Override
			public void onItemClick(int position, View v) {
					// Same as the regional chart's handler, but position indexes listAgingInfo,
					// the list given to hbAgeing.initData.
					Bundle mBundle=new Bundle();
					mBundle.putString(Constants.BUNDLE_INFO_1,listAgingInfo.get(position).getItemCode());
					mBundle.putString(Constants.BUNDLE_INFO_2,listAgingInfo.get(position).getItemName());
					mBundle.putString("year",year);
					mBundle.putString("month",month);
					openActivity(RengouActivity2.class,mBundle);

			}
		});

		msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {

			@Override
			public void onSlide(int alpha) {
			}

			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				// rl_title's bottom is read once, on the first scroll, and cached, because
				// getBottom returns 0 before layout has run.
				if (baseTitleBottom == 0) {
					baseTitleBottom = rl_title.getBottom();//获取标题栏底部高度
				}

					//表格显示时，根据位置显示或隐藏悬浮条
					if (ll_quyurengou_table.getVisibility()==View.VISIBLE) {
						ll_quyurengou_table.getLocationOnScreen(locTableTitle);
						// The header shows while the table's top is at or above the title bar
						// bottom and top + height − base is still at least base. With base 200,
						// top −100 and height 600: −100 ≤ 200 and 300 ≥ 200, so it shows; with
						// height 400 the second value is 100 and it hides.
						if (locTableTitle[1] <= baseTitleBottom && locTableTitle[1] + ll_quyurengou_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
							ll_tableTitle.setVisibility(View.VISIBLE);
						} else {
							ll_tableTitle.setVisibility(View.GONE);
						}
					}

				// Same rule for the conversion table, which drives ll_tableTitle2 instead; a
				// hidden table's header is left as it is by this listener.
				if(ll_renzhengzhuanqian_table.getVisibility()== View.VISIBLE){
					ll_renzhengzhuanqian_table.getLocationOnScreen(locTableTitle);
					if (locTableTitle[1] <= baseTitleBottom && locTableTitle[1] + ll_renzhengzhuanqian_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
						ll_tableTitle2.setVisibility(View.VISIBLE);
					} else {
						ll_tableTitle2.setVisibility(View.GONE);
					}
				}
			}
		});
	}
	/**
	 * Each header is inflated, hidden and added to rl_title, then its scroll view and the matching
	 * table's scroll view copy each other's horizontal offset through setScrollX, so dragging
	 * either one moves both.
	 */
	private void initTableTitle() {//初始化表格悬浮标题
		ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_rengou_new, null);
		hsvTableTitle = (CustomHorizontalScrollView) ll_tableTitle.findViewById(R.id.hsv_quyurengouTable);
		tv_table_title_name = (TextView) ll_tableTitle.findViewById(R.id.tv_table_title_name);
		ll_tableTitle.setVisibility(View.GONE);
		rl_title.addView(ll_tableTitle);
		hsvTableTitle.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				hsv_quyurengouTable.setScrollX(l);
			}
		});

		hsv_quyurengouTable.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				hsvTableTitle.setScrollX(l);
			}
		});

		ll_tableTitle2=(LinearLayout)getLayoutInflater().inflate(R.layout.table_title_rengou_zhuanqian,null);
		hsvTableTitle2=(CustomHorizontalScrollView)ll_tableTitle2.findViewById(R.id.hsv_quyuzhuanqianTable);
		tv_table_title_name2=(TextView)ll_tableTitle2.findViewById(R.id.tv_table_title_name);
		ll_tableTitle2.setVisibility(View.GONE);
		rl_title.addView(ll_tableTitle2);
		hsvTableTitle2.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				hsv_zhuanqianTable.setScrollX(l);

			}
		});
		hsv_zhuanqianTable.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				hsvTableTitle2.setScrollX(l);
			}
		});
	}

	@Override
	public int getDateType() {
		return 0;
	}

	/**
	 * m values below 12 select monthly mode with m + 1 zero-padded to two digits, so m = 2 gives
	 * "y-03" and m = 10 gives "y-11". Any m of 12 or more clears month and sets year to y. In both
	 * modes the other field is emptied so initData sends only one.
	 */
	@Override
	public void changeData(int y, int m, int d) {
		if (m < 12) {
			year = "";
			month = y + "-" + ((m + 1 < 10) ? ("0" + (m + 1)) : ((m + 1) + ""));
		} else {
			month="";
			year = y + "";
		}
		initData();
	}

	/**
	 * Reloads with the current year or month unchanged; onUpDataTime in the callback reports
	 * completion.
	 */
	@Override
	public void onRefresh() {
		initData();
	}

	/**
	 * The conversion and unsigned pies each get a two-color array, and the same array goes to each
	 * pie's legend adapter. gv_rentouzhunqian gets its adapter here, while gv_weiqianyue gets
	 * legengGriditemAdapter2 later, in initData.
	 */
	private void initcolors() {
		legendColors_rengouzhuanqian = new int[] {
				getResources().getColor(R.color.color_2),
				getResources().getColor(R.color.color_1) };
		legendColors_rengouweiqianyue=new int[] {
				getResources().getColor(R.color.color_4),
				getResources().getColor(R.color.color_5) };


		piechart_rentouzhunqian.setColors(legendColors_rengouzhuanqian);//初始化认购转签约
		legengGriditemAdapter1 = new LegengGriditemAdapter(this, glist);
		legengGriditemAdapter1.setColors(legendColors_rengouzhuanqian);
		gv_rentouzhunqian.setAdapter(legengGriditemAdapter1);//认购转签约图例

		piechart_weiqianyue.setColors(legendColors_rengouweiqianyue);//初始化未签约
		legengGriditemAdapter2 = new LegengGriditemAdapter(this, glistweiqian);
		legengGriditemAdapter2.setColors(legendColors_rengouweiqianyue);//未签约图例
	}

	/**
	 * Sends the token, the device type and whichever of month or year is non-empty. The same URL
	 * constant is passed to the callback and later to cancelTag in onDestroy. The response fills
	 * the sections in order: regional, conversion, unsigned, then the bar chart and conversion
	 * table, then aging.
	 */
	private void initData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", EOPApplication.userinfo.getToken());
		params.put("deviceType", "android");
		if (QMUtil.isNotEmpty(month))
			params.put("month", month);
		if (QMUtil.isNotEmpty(year))
			params.put("year", year);

		new OkHttpRequest.Builder().params(params)
				.url(Constants.GETPROJECTSUBSCRIPT).post(new ResultCallback<Subscribe>(this,Constants.GETPROJECTSUBSCRIPT) {//请求接口
					@Override
					public void onResponse(Subscribe response) {
						JsonUtils.toJson(response);
						tv_total_data.setText(CommonUtils.dealMoney(response.getTotalAmt()));
						tv_leijimianji.setText(response.getTotalArea()+"m²");

						// Refilled in place so the list object given to the adapters and the click
						// handler stays the one being updated.
						listData.clear();
						listData.addAll(response.getSubscribeSumList());
						horizontalBarChartRengou1.initData(listData);
						leftAdapter.notifyDataSetChanged();
						rightAdapter.notifyDataSetChanged();
						// With data, the chart appears only if neither chart nor table is showing,
						// so an earlier switch to the table survives a refresh. With no data both
						// views and the floating header are hidden.
						if(!listData.isEmpty()){

							if(horizontalBarChartRengou1.getVisibility()==View.GONE&&ll_quyurengou_table.getVisibility()==View.GONE){
								horizontalBarChartRengou1.setVisibility(View.VISIBLE);
							}
						}else{
							horizontalBarChartRengou1.setVisibility(View.GONE);
							ll_quyurengou_table.setVisibility(View.GONE);
							ll_tableTitle.setVisibility(View.GONE);
						}
						// setSum reads rightAdapter's data, so it must run after listData is
						// refilled and notified.
						setSum();

						listSubscribeByType.clear();
						listSubscribeByType.addAll(response.getSubscribeByTypeList());
						rengouzhuanqianAdapter.notifyDataSetChanged();
						// Summed in the loop below for the "总金额" label; each amount also becomes
						// one pie value, in list order.
						BigDecimal rengouzhuanqian_total=new BigDecimal(0);

						List<BigDecimal>  lbd1= new ArrayList<>();
						glist.clear();
						int j=listSubscribeByType.size();
						Legend ll=null;
						for (int i = 0; i <j; i++) {
							rengouzhuanqian_total=rengouzhuanqian_total.add(listSubscribeByType.get(i).getAmt());
							lbd1.add(listSubscribeByType.get(i).getAmt());
							// Legend text is type, ":", formatted amount and, only when rate is
							// above zero, the rate truncated by intValue in brackets; e.g. rate
							// 33.7 gives "  [33%]" and rate 0 adds nothing.
							ll=new Legend(listSubscribeByType.get(i).getSubscribeType()+":"+ CommonUtils.dealMoney(listSubscribeByType.get(i).getAmt())+
									(listSubscribeByType.get(i).getRate().compareTo(BigDecimal.ZERO) ==1?"  ["+listSubscribeByType.get(i).getRate().intValue()+"%]":""));
							glist.add(ll);
						}

						piechart_rentouzhunqian.setList(lbd1);
						legengGriditemAdapter1.notifyDataSetChanged();//认购转签约图例

						tv_rengouzhuanqian_total.setText("总金额：  "+CommonUtils.dealMoney(rengouzhuanqian_total));

						// Same show-chart-by-default rule as the regional section; when the list
						// is empty ll_tableTitle2 is hidden as well.
						if(!listSubscribeByType.isEmpty()){
							if(ll_renzhengzhuanqian_table.getVisibility()==View.GONE&&ll_renzhengzhuanqian_chart.getVisibility()==View.GONE){
								ll_renzhengzhuanqian_chart.setVisibility(View.VISIBLE);
							}
						}else{
							ll_renzhengzhuanqian_chart.setVisibility(View.GONE);
							ll_renzhengzhuanqian_table.setVisibility(View.GONE);
							ll_tableTitle2.setVisibility(View.GONE);
						}

						listWeiqianyue.clear();
						listWeiqianyue.addAll(response.getSubscribeUnsign());
						rengouWeiqianyueAdapter.notifyDataSetChanged();
						BigDecimal leijiweiqian_total=new BigDecimal(0);
						List<BigDecimal>  lbd2= new ArrayList<>();
						glistweiqian.clear();
						int j1=listWeiqianyue.size();
						Legend ll1=null;
						// Same total, pie values and legend building as the conversion loop, over
						// the unsigned rows.
						for (int i = 0; i <j1; i++) {
							leijiweiqian_total=leijiweiqian_total.add(listWeiqianyue.get(i).getAmt());
							lbd2.add(listWeiqianyue.get(i).getAmt());
							ll1=new Legend(listWeiqianyue.get(i).getSubscribeType()+":"+ CommonUtils.dealMoney(listWeiqianyue.get(i).getAmt())+
									(listWeiqianyue.get(i).getRate().compareTo(BigDecimal.ZERO) ==1?"  ["+listWeiqianyue.get(i).getRate().intValue()+"%]":""));
							glistweiqian.add(ll1);
						}

						tv_leijiweiqian_total.setText("总金额：  "+CommonUtils.dealMoney(leijiweiqian_total));
						piechart_weiqianyue.setList(lbd2);
						legengGriditemAdapter2.notifyDataSetChanged();//未签约图例
						// The unsigned legend grid gets its adapter here, on every response,
						// rather than in initcolors.
						gv_weiqianyue.setAdapter(legengGriditemAdapter2);
						// Same chart-by-default rule; no floating header is tied to this section,
						// so only chart and table are hidden when empty.
						if(!listWeiqianyue.isEmpty()){
							if(ll_weiqianyue_table.getVisibility()==View.GONE&&ll_weiqianyue_chart.getVisibility()==View.GONE){
								ll_weiqianyue_chart.setVisibility(View.VISIBLE);
							}
						}else{
							ll_weiqianyue_table.setVisibility(View.GONE);
							ll_weiqianyue_chart.setVisibility(View.GONE);
						}
						try {
							// The bar chart always gets exactly two rows, new and stock
							// subscription, starting at zero. Entries 0 and 1 of
							// listSubscribeByType set their amounts, and entries 0 and 1 of
							// listWeiqianyue set their unconverted amounts, by position; later
							// entries are ignored and missing ones leave zeros. E.g. one type row
							// and three unsigned rows give amounts [a0, 0] and unconverted [u0,
							// u1].
							List<SubscribeByType> tempList = new ArrayList<SubscribeByType>();

							SubscribeByType localRgByProdType = new SubscribeByType();
							localRgByProdType.setSubscribeType("新增认购");
							localRgByProdType.setAmt(new BigDecimal(0));
							localRgByProdType.setAmtWeiZhuan(new BigDecimal(0));
							tempList.add(localRgByProdType);

							localRgByProdType = new SubscribeByType();
							localRgByProdType.setSubscribeType("存量认购");
							localRgByProdType.setAmt(new BigDecimal(0));
							localRgByProdType.setAmtWeiZhuan(new BigDecimal(0));
							tempList.add(localRgByProdType);


							if(null != listSubscribeByType && listSubscribeByType.size() > 0){
								for (int i = 0, length = listSubscribeByType.size(); i < length; i++){
									if (i == 0){
										tempList.get(i).setAmt(listSubscribeByType.get(i).getAmt());
									}else if (i == 1) {
										tempList.get(i).setAmt(listSubscribeByType.get(i).getAmt());
									}
								}
							}

							if(null != listWeiqianyue && listWeiqianyue.size() > 0){
								for (int i = 0, length = listWeiqianyue.size(); i < length; i++) {
									if (i == 0) {
										tempList.get(i).setAmtWeiZhuan(listWeiqianyue.get(i).getAmt());
									} else if (i == 1) {
										tempList.get(i).setAmtWeiZhuan(listWeiqianyue.get(i).getAmt());
									}
								}
							}

							vbc_hk.initData(tempList);


							// The conversion table is refilled inside the same try, so an
							// exception anywhere above in the block sends it to the catch instead.
							zhuanqianData.clear();
							zhuanqianData.addAll(response.getSubscriptionSummaryList());
							leftZhuanqianAdapter.notifyDataSetChanged();
							rightZhuanqianAdapter.notifyDataSetChanged();
							setSumZhuanqian();//认购转签约各项合计
						}catch (Exception e){
							// On failure the error is logged and the conversion table is emptied,
							// with its totals reset to zero by setSumZhuanqian, so the aging
							// section below still updates.
							Log.e("RengouActivity", "subscription summary", e);
							zhuanqianData.clear();
							leftZhuanqianAdapter.notifyDataSetChanged();
							rightZhuanqianAdapter.notifyDataSetChanged();
							setSumZhuanqian();
						}
						// Aging rows feed both table halves and the horizontal bar chart;
						// setAgingInfoSum then fills the per-bucket totals row.
						listAgingInfo.clear();
						listAgingInfo.addAll(response.getAgingList());
						rgAgingInfoLeftAdapter.notifyDataSetChanged();
						rgAgingInfoRightAdapter.notifyDataSetChanged();

						hbAgeing.initData(listAgingInfo);
						setAgingInfoSum();

						// Same chart-by-default rule; for this section the chart container is
						// ll_agingInfo.
						if(!listAgingInfo.isEmpty()){
							if(ll_agingInfo.getVisibility()==View.GONE&&ll_zhangling_table.getVisibility()==View.GONE){
								ll_agingInfo.setVisibility(View.VISIBLE);
							}
						}else{
							ll_agingInfo.setVisibility(View.GONE);
							ll_zhangling_table.setVisibility(View.GONE);

						}
						//账龄总额
						BigDecimal rengouzhangling_total=new BigDecimal(0);
						// Grand total of all five buckets over every row, equal to the sum of the
						// values shown in tv_1 to tv_5.
						if(null != listAgingInfo && listAgingInfo.size() > 0) {
							for (int i = 0, length = listAgingInfo.size(); i < length; i++) {
								rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAging15());
								rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAging180());
								rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAging30());
								rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAging7());
								rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAgingMore());
							}
						}
						tv_rengouzhangling_total.setText("总金额：  "+CommonUtils.dealMoney(rengouzhangling_total));
					}

					@Override
					public void onUpDataTime(long time) {
						// Passes the response time on to refreshComplete after the base handling.
						super.onUpDataTime(time);
						refreshComplete(time);
					}
				});
	}

	/**
	 * Each icon toggles its section between chart and table, and does nothing while that section's
	 * list is empty.
	 */
	@OnClick({ R.id.iv_quyurengou,R.id.iv_renzhengzhuanqian,R.id.iv_weiqianyue,R.id.iv_zhangling})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.iv_quyurengou:
				if(!listData.isEmpty()){
					// Leaving the table also hides its floating header; showing the table leaves
					// the header to the scroll listener. setSum then refills the totals row.
					if(ll_quyurengou_table.getVisibility()==View.VISIBLE){
						ll_quyurengou_table.setVisibility(View.GONE);//隐藏表
						ll_tableTitle.setVisibility(View.GONE);
						horizontalBarChartRengou1.setVisibility(View.VISIBLE);//显示图
					}else{
						ll_quyurengou_table.setVisibility(View.VISIBLE);//显示表
						horizontalBarChartRengou1.setVisibility(View.GONE);//隐藏图
					}
					setSum();
				}
				break;
			case R.id.iv_renzhengzhuanqian:
					if(!listSubscribeByType.isEmpty()){
						if(ll_renzhengzhuanqian_table.getVisibility()==View.VISIBLE){
							ll_renzhengzhuanqian_table.setVisibility(View.GONE);
							ll_renzhengzhuanqian_chart.setVisibility(View.VISIBLE);
						}else{
							ll_renzhengzhuanqian_table.setVisibility(View.VISIBLE);
							ll_renzhengzhuanqian_chart.setVisibility(View.GONE);
						}
					}
				break;

			case R.id.iv_weiqianyue:
				if(!listWeiqianyue.isEmpty()){
					if(ll_weiqianyue_table.getVisibility()==View.VISIBLE){
						ll_weiqianyue_table.setVisibility(View.GONE);
						ll_weiqianyue_chart.setVisibility(View.VISIBLE);
					}else {
						ll_weiqianyue_table.setVisibility(View.VISIBLE);
						ll_weiqianyue_chart.setVisibility(View.GONE);
					}
				}
				break;
			case R.id.iv_zhangling:
				if(!listAgingInfo.isEmpty()){
					if(ll_zhangling_table.getVisibility()==View.VISIBLE){
						ll_zhangling_table.setVisibility(View.GONE);
						ll_agingInfo.setVisibility(View.VISIBLE);
					}else{
						ll_zhangling_table.setVisibility(View.VISIBLE);
						ll_agingInfo.setVisibility(View.GONE);
					}
				}
				break;
		}
	}

	/**
	 * Sums the right adapter's rows column by column into the totals row; tv_11, tv_12 and tv_14
	 * to tv_17 show plain sums, while tv_13 and tv_18 show averages rebuilt from the summed
	 * amounts and areas. With no rows every sum is zero and both average cells show "0".
	 */
	private void setSum() {//区域认购合计
		BigDecimal h1 = new BigDecimal(0);
		BigDecimal h2 = new BigDecimal(0);
		BigDecimal h3 = new BigDecimal(0);
		BigDecimal h4 = new BigDecimal(0);
		BigDecimal h5 = new BigDecimal(0);
		BigDecimal h6 = new BigDecimal(0);
		BigDecimal h7 = new BigDecimal(0);
		BigDecimal h8 = new BigDecimal(0);

		for (int i = 0; i < rightAdapter.getData().size(); i++) {
			h1=h1.add(rightAdapter.getData().get(i).getActualAmt());
			h2=h2.add(rightAdapter.getData().get(i).getActualArea());
			h3=h3.add(rightAdapter.getData().get(i).getActualAvgPrice());
			h4=h4.add(rightAdapter.getData().get(i).getTdjday());
			h5=h5.add(rightAdapter.getData().get(i).getAmt());
			// Area and count are wrapped in new BigDecimal before adding, unlike the other
			// columns.
			h6=h6.add(new BigDecimal(rightAdapter.getData().get(i).getArea()));
			h7=h7.add(new BigDecimal(rightAdapter.getData().get(i).getNum()));
			h8=h8.add(rightAdapter.getData().get(i).getAvgPrice());
		}
		tv_11.setText(CommonUtils.dealMoney(h1));

		tv_12.setText(CommonUtils.dealMoney(h2));
		if(h2.compareTo(BigDecimal.ZERO)!=0){
			// The average is amount / area kept to 5 decimals with rounding mode 6 (half-even),
			// then scaled by 10000. For example, h1 = 3 and h2 = 2 give 1.50000 × 10000 =
			// 15000.00000. When the summed area is zero the cell shows "0" without dividing.
			tv_13.setText(CommonUtils.dealMoney(h1.divide(h2,5,6).multiply(new BigDecimal(10000))));

		}else {
			tv_13.setText("0");
		}

		tv_14.setText(CommonUtils.dealMoney(h4));
		tv_15.setText(CommonUtils.dealMoney(h5));
		tv_16.setText(CommonUtils.dealMoney(h6));
		tv_17.setText(CommonUtils.dealMoney(h7));
		if(h6.compareTo(BigDecimal.ZERO)!=0){
			// Same rule as tv_13, applied to amount over area: h5 = 1 and h6 = 4 give 0.25000 ×
			// 10000 = 2500.00000.
			tv_18.setText(CommonUtils.dealMoney(h5.divide(h6,5,6).multiply(new BigDecimal(10000))));

		}else {
			tv_18.setText("0");
		}

	}
	/**
	 * Sums the conversion table's rows into tv_21 to tv_28 as alternating money and count columns
	 * for signed, unsigned, stock and unstock; every cell, counts included, goes through
	 * dealMoney. With no rows all eight sums are zero.
	 */
	private void setSumZhuanqian(){
		BigDecimal h1 = new BigDecimal(0);
		BigDecimal h2 = new BigDecimal(0);
		BigDecimal h3 = new BigDecimal(0);
		BigDecimal h4 = new BigDecimal(0);
		BigDecimal h5 = new BigDecimal(0);
		BigDecimal h6 = new BigDecimal(0);
		BigDecimal h7 = new BigDecimal(0);
		BigDecimal h8 = new BigDecimal(0);
		for (int i = 0; i < rightZhuanqianAdapter.getData().size(); i++) {
			h1=h1.add(rightZhuanqianAdapter.getData().get(i).getMoneyOfSign());
			h2=h2.add(new BigDecimal(rightZhuanqianAdapter.getData().get(i).getZcountOfSign()));
			h3=h3.add(rightZhuanqianAdapter.getData().get(i).getMoneyOfUNSign());
			h4=h4.add(new BigDecimal(rightZhuanqianAdapter.getData().get(i).getZcountOfUNSign()));
			h5=h5.add(rightZhuanqianAdapter.getData().get(i).getMoneyOfStock());
			h6=h6.add(new BigDecimal(rightZhuanqianAdapter.getData().get(i).getZcountOfStock()));
			h7=h7.add(rightZhuanqianAdapter.getData().get(i).getMoneyOfUNStock());
			h8=h8.add(new BigDecimal(rightZhuanqianAdapter.getData().get(i).getZcountOfUNStock()));
		}
		tv_21.setText(CommonUtils.dealMoney(h1));
		tv_22.setText(CommonUtils.dealMoney(h2));
		tv_23.setText(CommonUtils.dealMoney(h3));
		tv_24.setText(CommonUtils.dealMoney(h4));
		tv_25.setText(CommonUtils.dealMoney(h5));
		tv_26.setText(CommonUtils.dealMoney(h6));
		tv_27.setText(CommonUtils.dealMoney(h7));
		tv_28.setText(CommonUtils.dealMoney(h8));

	}

	/**
	 * Adds each bucket across all aging rows; the grand total in initData sums these same five
	 * values.
	 */
	private void setAgingInfoSum() {//账龄合计
		BigDecimal h1 = new BigDecimal(0);
		BigDecimal h2 = new BigDecimal(0);
		BigDecimal h3 = new BigDecimal(0);
		BigDecimal h4 = new BigDecimal(0);
		BigDecimal h5 = new BigDecimal(0);
		for (int i = 0; i < listAgingInfo.size(); i++) {
			AgingInfo information = listAgingInfo.get(i);
			h1 = h1.add(information.getAging7());
			h2 = h2.add(information.getAging15());
			h3 = h3.add(information.getAging30());
			h4 = h4.add(information.getAging180());
			h5 = h5.add(information.getAgingMore());
		}
		tv_1.setText(CommonUtils.dealMoney(h1));
		tv_2.setText(CommonUtils.dealMoney(h2));
		tv_3.setText(CommonUtils.dealMoney(h3));
		tv_4.setText(CommonUtils.dealMoney(h4));
		tv_5.setText(CommonUtils.dealMoney(h5));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any request still pending under the constant used when initData posts.
		OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTSUBSCRIPT);
	}
}//end of class
