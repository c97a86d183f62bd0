/*
 * Shows a report screen for one area and period. It sends a single POST request and spreads the
 * response over five sections: a per-item bar chart and table, a breakdown pie chart with legend,
 * a second pie chart with legend, a two-row vertical bar chart with a summary table, and an aging
 * bar chart with table. onCreate binds every adapter to a list field once, so the response handler
 * only refills those lists in place and calls notifyDataSetChanged. Tapping a section icon in
 * onClick swaps its chart and table, and a section whose data is empty is hidden. changeData and
 * onRefresh both call initData again, and onDestroy cancels any request still pending under the
 * same tag.
 */
package com.ixvenor.EOP.report.shimao.activity.rengou;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixvenor.EOP.report.shimao.widget.CustomHorizontalScrollView;
import com.ixvenor.EOP.report.shimao.widget.MagicScrollView;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;
import com.ixvenor.EOP.report.shimao.widget.view.NoScrollGridView;
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.PieChartCustom;
import com.ixvenor.EOP.report.shimao.widget.view.rengou.HorizontalBarChartRg2;
import com.ixvenor.EOP.report.shimao.widget.view.rengou.HorizontalBarChartRg2_5;
import com.ixvenor.EOP.report.shimao.widget.view.rengou.VerticalBarChartRenGou;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RengouActivity2 extends TitleBarActivity {
    /**
     * Read from the starting intent in getIntentData; initData sends areaCode only when it is
     * non-empty, and areaName fills tv_rgAreaName.
     */
    private String areaCode, areaName;
    /**
     * Request period. After changeData, at most one of year and month is non-empty: a whole-year
     * pick leaves month empty, a month pick leaves year empty. Both are also passed to
     * RengouActivity3 on chart clicks.
     */
    private String year;
    private String month;
    @ViewInject(R.id.tv_cancelpurchase_data)
    TextView tv_total_data;
    @ViewInject(R.id.horizontalBarChartRg2)
    HorizontalBarChartRg2 horizontalBarChartRg2;
    @ViewInject(R.id.hbc_agingInfo)
    private HorizontalBarChartRg2_5 hbc_agingInfo;
    @ViewInject(R.id.tv_leijimianji)
    TextView tv_leijimianji;
    @ViewInject(R.id.ll_quyurengou_table)
    LinearLayout ll_quyurengou_table;
    @ViewInject(R.id.lv_quyurengou)
    NoScrollListView lv_quyurengou;
    @ViewInject(R.id.lv_quyurengou_areaname)
    private NoScrollListView lv_quyurengou_areaname;
    @ViewInject(R.id.hsv_quyurengouTable)
    private CustomHorizontalScrollView hsv_quyurengouTable;
    @ViewInject(R.id.lv_quyurengou_area_item)
    private NoScrollListView lv_quyurengou_area_item;
    @ViewInject(R.id.tv_rengouzhuanqian_total)
    TextView tv_rengouzhuanqian_total;
    @ViewInject(R.id.ll_renzhengzhuanqian_chart)
    LinearLayout ll_renzhengzhuanqian_chart;
    @ViewInject(R.id.ll_renzhengzhuanqian_table)
    LinearLayout ll_renzhengzhuanqian_table;
    @ViewInject(R.id.tv_leijiweiqian_total)
    TextView tv_leijiweiqian_total;
    @ViewInject(R.id.ll_weiqianyue_chart)
    LinearLayout ll_weiqianyue_chart;
    @ViewInject(R.id.ll_weiqianyue_table)
    LinearLayout ll_weiqianyue_table;
    /**
     * Reused output buffer for getLocationOnScreen. Index 1 holds the on-screen top of whichever
     * table is being checked, so the two checks in the scroll listener overwrite each other by
     * design.
     */
    private int[] locTableTitle = new int[2];
    /**
     * Screen-space bottom of rl_title, used as the line tables scroll under. Zero means not yet
     * measured, so the scroll listener fills it on first use, after layout has run.
     */
    private int baseTitleBottom = 0;

    /**
     * Floating copies of the two table headers, inflated in initTableTitle and added to rl_title.
     * They stay GONE until their table scrolls under the title bar.
     */
    private LinearLayout ll_tableTitle, ll_tableTitle2;
    private CustomHorizontalScrollView hsvTableTitle, hsvTableTitle2;
    private TextView tv_table_title_name, tv_table_title_name2;
    @ViewInject(R.id.lv_weiqianyue)
    NoScrollListView lv_weiqianyue;


    private int[] legendColors_rengouzhuanqian;
    private int[] legendColors_rengouweiqianyue;
    private int[] legendColors;
    /**
     * Legend rows for the two pie charts, rebuilt on every response; each is the backing list of
     * one LegengGriditemAdapter.
     */
    private ArrayList<Legend> glist = new ArrayList<>();
    private ArrayList<Legend> glistweiqian = new ArrayList<>();
    private List<SubscribeByType> listSubscribeByType = new ArrayList<>();
    private List<SubscribeByType> listWeiqianyue = new ArrayList<>();
    private List<AgingInfo> listAgingInfo = new ArrayList<>();
    private LegengGriditemAdapter legengGriditemAdapter, legengGriditemAdapter1, legengGriditemAdapter2;
    @ViewInject(R.id.gv_rentouzhunqian)
    NoScrollGridView gv_rentouzhunqian;
    @ViewInject(R.id.gv_weiqianyue)
    NoScrollGridView gv_weiqianyue;
    @ViewInject(R.id.piechart_rentouzhunqian)
    PieChartCustom piechart_rentouzhunqian;
    @ViewInject(R.id.piechart_weiqianyue)
    PieChartCustom piechart_weiqianyue;
    /**
     * Per-item rows from getSubscribeSumList, shared by leftAdapter, rightAdapter and
     * quyuRengouAdapter, and handed to horizontalBarChartRg2. Chart click positions index into it.
     */
    private List<SubscribeSum> listData = new ArrayList<>();
    /**
     * Rows from getSubscriptionSummaryList, shared by the left and right zhuanqian adapters and
     * totalled by setSumZhuanqian.
     */
    private List<SubscribeTypeSum> zhuanqianData = new ArrayList<>();
    private QuyuRengouAdapter quyuRengouAdapter;
    private QuyurengoutableLeftAdapter leftAdapter;
    private QuyurengoutableRightAdapter rightAdapter;
    private RengouzhuanqianAdapter rengouzhuanqianAdapter;
    private RengouWeiqianyueAdapter rengouWeiqianyueAdapter;
    private RengouZhuanqianLeftAdapter leftZhuanqianAdapter;
    private RengouZhuanqianRightAdapter rightZhuanqianAdapter;
    @ViewInject(R.id.lv_renzhengzhuanqian)
    NoScrollListView lv_renzhengzhuanqian;
    @ViewInject(R.id.vbc_hk)
    private VerticalBarChartRenGou vbc_hk;
    @ViewInject(R.id.lv_rengouzhuanqian_areaname)
    private NoScrollListView lv_rengouzhuanqian_areaname;
    @ViewInject(R.id.lv_rengouzhuanqian_area_item)
    private NoScrollListView lv_rengouzhuanqian_area_item;
    @ViewInject(R.id.hsv_zhuanqianTable)
    private CustomHorizontalScrollView hsv_zhuanqianTable;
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
    @ViewInject(R.id.tv_17)
    private TextView tv_17;
    @ViewInject(R.id.tv_18)
    private TextView tv_18;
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
    @ViewInject(R.id.tv_heji_1)
    TextView tv_heji_1;
    @ViewInject(R.id.tv_heji_2)
    TextView tv_heji_2;
    @ViewInject(R.id.tv_heji_3)
    TextView tv_heji_3;
    @ViewInject(R.id.tv_heji_4)
    TextView tv_heji_4;
    @ViewInject(R.id.ll_agingInfo)
    private LinearLayout ll_agingInfo;
    @ViewInject(R.id.lv_rgAgingInfoName)
    NoScrollListView lv_zhanglingLeft;
    @ViewInject(R.id.lv_rgAgingInfoTableItem)
    NoScrollListView lv_zhanglingRight;
    @ViewInject(R.id.tv_rgAreaName)
    TextView tv_rgAreaName;
    private RgAgingInfoLeftAdapter rgAgingInfoLeftAdapter;
    private RgAgingInfoRightAdapter rgAgingInfoRightAdapter;
    @ViewInject(R.id.ll_zhangling_table)
    LinearLayout ll_zhangling_table;
    @ViewInject(R.id.tv_age_table_name)
    private TextView tv_age_table_name;
    @ViewInject(R.id.tv_rengouzhangling_total)
    private TextView tv_rengouzhangling_total;

    /**
     * Order matters here: the layout is set before inject so the annotated fields can be found,
     * adapters are bound before initData so the response only needs notifyDataSetChanged, and
     * initTableTitle runs before initData because the response handler may set ll_tableTitle and
     * ll_tableTitle2 to GONE.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_rengou2);
        ViewInjectUtils.inject(this);
        setTitleName(getResources().getString(R.string.rengou));
        // Sets year, month and the header date label. It runs before the first initData so the
        // first request already carries the chosen period.
        getIntentData();
        tv_age_table_name.setText("项目");
        // Each adapter gets the list field itself, not a copy made here. Later code clears and
        // refills these lists instead of replacing them, which keeps every adapter pointing at
        // current data.
        quyuRengouAdapter = new QuyuRengouAdapter(this, listData);
        lv_quyurengou.setAdapter(quyuRengouAdapter);
        lv_quyurengou.setFocusable(false);
        rengouzhuanqianAdapter = new RengouzhuanqianAdapter(this, listSubscribeByType);
        lv_renzhengzhuanqian.setAdapter(rengouzhuanqianAdapter);
        lv_renzhengzhuanqian.setFocusable(false);
        rengouWeiqianyueAdapter = new RengouWeiqianyueAdapter(this, listWeiqianyue);
        lv_weiqianyue.setAdapter(rengouWeiqianyueAdapter);
        lv_weiqianyue.setFocusable(false);
        leftAdapter = new QuyurengoutableLeftAdapter(this, listData);
        rightAdapter = new QuyurengoutableRightAdapter(this, listData);
        lv_quyurengou_areaname.setAdapter(leftAdapter);
        lv_quyurengou_areaname.setFocusable(false);
        lv_quyurengou_area_item.setAdapter(rightAdapter);
        lv_quyurengou_area_item.setFocusable(false);
        // Both zhuanqian adapters share zhuanqianData, so the name column and the value columns
        // stay row-aligned.
        leftZhuanqianAdapter = new RengouZhuanqianLeftAdapter(this, zhuanqianData, false);
        lv_rengouzhuanqian_areaname.setAdapter(leftZhuanqianAdapter);
        lv_rengouzhuanqian_areaname.setFocusable(false);
        rightZhuanqianAdapter = new RengouZhuanqianRightAdapter(this, zhuanqianData);
        lv_rengouzhuanqian_area_item.setAdapter(rightZhuanqianAdapter);
        lv_rengouzhuanqian_area_item.setFocusable(false);
        rgAgingInfoLeftAdapter = new RgAgingInfoLeftAdapter(this, listAgingInfo);
        lv_zhanglingLeft.setAdapter(rgAgingInfoLeftAdapter);
        lv_zhanglingLeft.setFocusable(false);
        rgAgingInfoRightAdapter = new RgAgingInfoRightAdapter(this, listAgingInfo);
        lv_zhanglingRight.setAdapter(rgAgingInfoRightAdapter);
        lv_zhanglingRight.setFocusable(false);
        // The pie chart colors and legend adapters must exist before the first response arrives,
        // because onResponse calls notifyDataSetChanged on both legend adapters.
        initcolors();


        // A bar tap opens RengouActivity3 with the tapped row's code and name plus the current
        // year and month. position is used directly as an index into listData, the same list the
        // chart was drawn from in initData.
        horizontalBarChartRg2.setOnChartItemClickListener(new HorizontalBarChartRg2.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, listData.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listData.get(position).getItemName());
                mBundle.putString("year",year);
                mBundle.putString("month",month);
                openActivity(RengouActivity3.class, mBundle);
            }
        });

        // Same drill-down as the bar chart above, but the tapped row comes from listAgingInfo, the
        // list passed to hbc_agingInfo.
        hbc_agingInfo.setOnChartItemClickListener(new HorizontalBarChartRg2_5.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, listAgingInfo.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listAgingInfo.get(position).getItemName());
                mBundle.putString("year",year);
                mBundle.putString("month",month);
                openActivity(RengouActivity3.class, mBundle);
            }
        });

        // On every vertical scroll, each visible table decides whether its floating header copy in
        // the title bar is shown. onSlide is left empty.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // rl_title has no final position during onCreate, so its bottom is read lazily on
                // the first scroll event, once layout is done.
                if (RengouActivity2.this.baseTitleBottom == 0) {
                    RengouActivity2.this.baseTitleBottom = RengouActivity2.this.rl_title.getBottom();
                }
                // Checked only while the table form of the section is shown; when the chart form
                // is shown, the header copy keeps its last visibility.
                if (ll_quyurengou_table.getVisibility() == View.VISIBLE) {
                    ll_quyurengou_table.getLocationOnScreen(locTableTitle);
                    // Shown when the table top has reached or passed the title bottom and top +
                    // height - base is still at least base. Example: base 200, top 150, height 300
                    // gives 150 <= 200 and 250 >= 200, so it shows. With top -150 it gives -50,
                    // below 200, so it hides.
                    if (locTableTitle[1] <= baseTitleBottom && locTableTitle[1] + ll_quyurengou_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
                // Same test as above for the second table, written into the same locTableTitle
                // buffer.
                if (ll_renzhengzhuanqian_table.getVisibility() == View.VISIBLE) {
                    ll_renzhengzhuanqian_table.getLocationOnScreen(locTableTitle);
                    if (locTableTitle[1] <= baseTitleBottom && locTableTitle[1] + ll_renzhengzhuanqian_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitle2.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Must run before initData: the response handler sets ll_tableTitle and ll_tableTitle2 to
        // GONE when a list is empty, and they are null until this call.
        initTableTitle();


        // First fetch for the period chosen in getIntentData.
        initData();
    }

    /**
     * Builds the two floating header copies and links each copy's horizontal scroll to its
     * table's, in both directions, so the header columns stay over the data columns whichever one
     * the user drags.
     */
    private void initTableTitle() {
        // Inflated with a null parent and then added to rl_title, so the copy is drawn inside the
        // title bar and not in the scrolling content.
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_rengou_new, null);
        hsvTableTitle = (CustomHorizontalScrollView) ll_tableTitle.findViewById(R.id.hsv_quyurengouTable);
        tv_table_title_name = (TextView) ll_tableTitle.findViewById(R.id.tv_table_title_name);
        ll_tableTitle.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle);
        // Header copy to table: dragging the floating header moves the table body.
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
        // Second header copy, for the zhuanqian table, wired the same way as the first.
        ll_tableTitle2 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_rengou_zhuanqian, null);
        hsvTableTitle2 = (CustomHorizontalScrollView) ll_tableTitle2.findViewById(R.id.hsv_quyuzhuanqianTable);
        tv_table_title_name2 = (TextView) ll_tableTitle2.findViewById(R.id.tv_table_title_name);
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

    /**
     * Returns 0 to TitleBarActivity; how the base class uses this value is decided there.
     */
    @Override
    public int getDateType() {
        return 0;
    }

    /**
     * Called with the picked date. Any month below 12 means a single month: month index 2 gives
     * month "<year>-03" and index 10 gives "<year>-11", both zero-padded to two digits. A value of
     * 12 or more clears month and sends only the year. The other field is set to "" so initData
     * leaves it out of the request.
     */
    @Override
    public void changeData(int year, int month, int day) {
        if (month < 12) {
            this.year = "";
            this.month = year + "-" + ((month + 1 < 10) ? ("0" + (month + 1)) : ("" + (month + 1)));
        } else {
            this.month = "";
            this.year = "" + year;
        }
        initData();
    }

    /**
     * Pull-to-refresh repeats the request with the period already stored; onUpDataTime then passes
     * the response time to refreshComplete.
     */
    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Each two-color array is shared by a pie chart and its legend adapter, so slice i and legend
     * row i get the same color. Only the first legend adapter is attached to its grid here;
     * legengGriditemAdapter2 is attached to gv_weiqianyue in the response handler.
     */
    private void initcolors() {

        legendColors_rengouzhuanqian = new int[]{getResources().getColor(R.color.color_2), getResources().getColor(R.color.color_1),};
        legendColors_rengouweiqianyue = new int[]{getResources().getColor(R.color.color_4), getResources().getColor(R.color.color_5),};

        piechart_rentouzhunqian.setColors(legendColors_rengouzhuanqian);
        legengGriditemAdapter1 = new LegengGriditemAdapter(RengouActivity2.this, glist);
        legengGriditemAdapter1.setColors(legendColors_rengouzhuanqian);
        gv_rentouzhunqian.setAdapter(legengGriditemAdapter1);
        piechart_weiqianyue.setColors(legendColors_rengouweiqianyue);
        legengGriditemAdapter2 = new LegengGriditemAdapter(RengouActivity2.this, glistweiqian);
        legengGriditemAdapter2.setColors(legendColors_rengouweiqianyue);
    }

    /**
     * Builds the request from the token and the optional areaCode, month and year, posts it, and
     * rebuilds every section from the one response. The callback is created with
     * Constants.GETPROJECTSUBSCRIPT as its tag, the same key onDestroy passes to cancelTag.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("account", EOPApplication.userinfo.getToken());
        // Empty or null values are left out of the map, so the server gets only the filters
        // actually set.
        if (!TextUtils.isEmpty(areaCode))
            params.put("areaCode", areaCode);
        if (QMUtil.isNotEmpty(month)) {
            params.put("month", month);
        }
        if (QMUtil.isNotEmpty(year)) {
            params.put("year", year);
        }
        new OkHttpRequest.Builder().params(params)
                                   .url(Constants.GETPROJECTSUBSCRIPT)
                                   .post(new ResultCallback<Subscribe>(this, Constants.GETPROJECTSUBSCRIPT) {
                                       @Override
                                       public void onResponse(Subscribe response) {
                                           // Headline totals come straight from the response; the
                                           // area value has "m²" appended as text.
                                           tv_total_data.setText(CommonUtils.dealMoney(response.getTotalAmt()));
                                           tv_leijimianji.setText(response.getTotalArea() + "m²");
                                           // The list is refilled in place because the adapters
                                           // and chart keep this same object; replacing the field
                                           // would leave them showing old rows.
                                           listData.clear();
                                           listData.addAll(response.getSubscribeSumList());
                                           horizontalBarChartRg2.initData(listData);
                                           leftAdapter.notifyDataSetChanged();
                                           rightAdapter.notifyDataSetChanged();
                                           // A non-empty list shows the chart only when chart and
                                           // table are both GONE, which happens after an earlier
                                           // empty response. Otherwise the user's chart or table
                                           // choice from onClick is kept.
                                           if (!listData.isEmpty()) {
                                               if (horizontalBarChartRg2.getVisibility() == View.GONE && ll_quyurengou_table.getVisibility() == View.GONE) {
                                                   horizontalBarChartRg2.setVisibility(View.VISIBLE);
                                               }
                                           } else {
                                               // An empty list hides chart, table and the floating
                                               // header copy, so no empty header stays stuck in the
                                               // title bar.
                                               horizontalBarChartRg2.setVisibility(View.GONE);
                                               ll_quyurengou_table.setVisibility(View.GONE);
                                               ll_tableTitle.setVisibility(View.GONE);
                                           }
                                           // Totals row for the per-item table, summed from the
                                           // rows just loaded.
                                           setSum();
                                           listSubscribeByType.clear();
                                           listSubscribeByType.addAll(response.getSubscribeByTypeList());
                                           rengouzhuanqianAdapter.notifyDataSetChanged();
                                           // One pass sums the amounts, collects pie slice values
                                           // and builds the legend text. Each legend reads
                                           // "type:amount" and adds "  [n%]" only when the rate is
                                           // strictly above zero, where intValue drops the
                                           // fraction: a rate of 12.7 shows as [12%] and a rate of
                                           // 0 adds nothing.
                                           BigDecimal rengouzhuanqian_total = new BigDecimal(0);
                                           List<BigDecimal> lbd = new ArrayList<>();
                                           glist.clear();
                                           for (int i = 0, j = listSubscribeByType.size(); i < j; i++) {
                                               rengouzhuanqian_total = rengouzhuanqian_total.add(listSubscribeByType.get(i).getAmt());
                                               lbd.add(listSubscribeByType.get(i).getAmt());
                                               Legend legend = new Legend(listSubscribeByType.get(i).getSubscribeType() + ":" + CommonUtils.dealMoney(listSubscribeByType.get(i).getAmt()) +
                                                                                  (listSubscribeByType.get(i).getRate().compareTo(BigDecimal.ZERO) == 1 ? ("  [" + listSubscribeByType.get(i).getRate().intValue() + "%]") : ""));
                                               glist.add(legend);
                                           }
                                           // Slice values are in list order, matching glist order,
                                           // so slice i and legend row i describe the same entry
                                           // and share a color.
                                           piechart_rentouzhunqian.setList(lbd);
                                           legengGriditemAdapter1.notifyDataSetChanged();
                                           tv_rengouzhuanqian_total.setText("总金额：  " + CommonUtils.dealMoney(rengouzhuanqian_total));
                                           // Same chart-or-table rule as the first section: a
                                           // reappearing section starts as the chart, and an empty
                                           // one hides chart, table and header copy.
                                           if (!listSubscribeByType.isEmpty()) {
                                               if (ll_renzhengzhuanqian_table.getVisibility() == View.GONE && ll_renzhengzhuanqian_chart.getVisibility() == View.GONE) {
                                                   ll_renzhengzhuanqian_chart.setVisibility(View.VISIBLE);
                                               }
                                           } else {
                                               ll_renzhengzhuanqian_chart.setVisibility(View.GONE);
                                               ll_renzhengzhuanqian_table.setVisibility(View.GONE);
                                               ll_tableTitle2.setVisibility(View.GONE);
                                           }
                                           // Second breakdown, built exactly like the first:
                                           // running total, slice values and legend rows.
                                           listWeiqianyue.clear();
                                           listWeiqianyue.addAll(response.getSubscribeUnsign());
                                           rengouWeiqianyueAdapter.notifyDataSetChanged();
                                           BigDecimal leijiweiqian_total = new BigDecimal(0);
                                           List<BigDecimal> lbd1 = new ArrayList<>();
                                           glistweiqian.clear();
                                           for (int i = 0, j = listWeiqianyue.size(); i < j; i++) {
                                               leijiweiqian_total = leijiweiqian_total.add(listWeiqianyue.get(i).getAmt());
                                               lbd1.add(listWeiqianyue.get(i).getAmt());
                                               Legend legend = new Legend(listWeiqianyue.get(i).getSubscribeType() + ":" + CommonUtils.dealMoney(listWeiqianyue.get(i).getAmt()) +
                                                                                  (listWeiqianyue.get(i).getRate().compareTo(BigDecimal.ZERO) == 1 ? ("  [" + listWeiqianyue.get(i).getRate().intValue() + "%]") : ""));
                                               glistweiqian.add(legend);
                                           }
                                           tv_leijiweiqian_total.setText("总金额：  " + CommonUtils.dealMoney(leijiweiqian_total));
                                           piechart_weiqianyue.setList(lbd1);
                                           legengGriditemAdapter2.notifyDataSetChanged();
                                           // The adapter is set again on every response, after
                                           // notifyDataSetChanged, so the grid shows the rebuilt
                                           // glistweiqian.
                                           gv_weiqianyue.setAdapter(legengGriditemAdapter2);
                                           // Same chart-or-table rule; this section has no
                                           // floating header copy to hide.
                                           if (!listWeiqianyue.isEmpty()) {
                                               if (ll_weiqianyue_table.getVisibility() == View.GONE && ll_weiqianyue_chart.getVisibility() == View.GONE) {
                                                   ll_weiqianyue_chart.setVisibility(View.VISIBLE);
                                               }
                                           } else {
                                               ll_weiqianyue_table.setVisibility(View.GONE);
                                               ll_weiqianyue_chart.setVisibility(View.GONE);
                                           }
                                           // If anything in this block throws, the catch clears
                                           // zhuanqianData and redraws its totals, so the summary
                                           // table shows no rows and zero totals instead of stale
                                           // data. The sections above were already updated.
                                           try {
                                               // Two fixed rows always go to vbc_hk, each starting
                                               // with zero amounts, so the chart gets a two-row
                                               // list even when the response lists are empty.
                                               List<SubscribeByType> tempList = new ArrayList<>();
                                               SubscribeByType type = new SubscribeByType();
                                               type.setSubscribeType("新增认购");
                                               type.setAmt(new BigDecimal(0));
                                               type.setAmtWeiZhuan(new BigDecimal(0));
                                               tempList.add(type);
                                               SubscribeByType type1 = new SubscribeByType();
                                               type1.setSubscribeType("存量认购");
                                               type1.setAmt(new BigDecimal(0));
                                               type1.setAmtWeiZhuan(new BigDecimal(0));
                                               tempList.add(type1);

                                               // Only indexes 0 and 1 are copied into the fixed
                                               // rows and later entries are ignored. Example:
                                               // amounts 5, 6, 7 give rows 5 and 6. A list of one
                                               // entry leaves the second row at 0.
                                               if (null != listSubscribeByType && listSubscribeByType.size() > 0) {
                                                   for (int i = 0, j = listSubscribeByType.size(); i < j; i++) {
                                                       if (i == 0) {
                                                           tempList.get(i).setAmt(listSubscribeByType.get(i).getAmt());
                                                       } else if (i == 1) {
                                                           tempList.get(i).setAmt(listSubscribeByType.get(i).getAmt());
                                                       }
                                                   }
                                               }
                                               // The second breakdown fills the AmtWeiZhuan field
                                               // of the same two rows, by the same index rule.
                                               if (null != listWeiqianyue && listWeiqianyue.size() > 0) {
                                                   for (int i = 0, j = listWeiqianyue.size(); i < j; i++) {
                                                       if (i == 0) {
                                                           tempList.get(i).setAmtWeiZhuan(listWeiqianyue.get(i).getAmt());
                                                       } else if (i == 1) {
                                                           tempList.get(i).setAmtWeiZhuan(listWeiqianyue.get(i).getAmt());
                                                       }
                                                   }
                                               }
                                               vbc_hk.initData(tempList);
                                               // Refilled in place for the shared left and right
                                               // adapters, then setSumZhuanqian recomputes the
                                               // totals row from the new rows.
                                               zhuanqianData.clear();
                                               zhuanqianData.addAll(response.getSubscriptionSummaryList());
                                               leftZhuanqianAdapter.notifyDataSetChanged();
                                               rightZhuanqianAdapter.notifyDataSetChanged();
                                               setSumZhuanqian();
                                           } catch (Exception e) {
                                               e.printStackTrace();
                                               zhuanqianData.clear();
                                               leftZhuanqianAdapter.notifyDataSetChanged();
                                               rightZhuanqianAdapter.notifyDataSetChanged();
                                               setSumZhuanqian();
                                           }
                                           // Aging rows feed both table adapters and
                                           // hbc_agingInfo, whose click positions index this list.
                                           listAgingInfo.clear();
                                           listAgingInfo.addAll(response.getAgingList());
                                           rgAgingInfoLeftAdapter.notifyDataSetChanged();
                                           rgAgingInfoRightAdapter.notifyDataSetChanged();
                                           hbc_agingInfo.initData(listAgingInfo);
                                           setAgingInfoSum();
                                           // Same chart-or-table rule for the aging section, using
                                           // ll_agingInfo as the chart container.
                                           if (!listAgingInfo.isEmpty()) {
                                               if (ll_agingInfo.getVisibility() == View.GONE && ll_zhangling_table.getVisibility() == View.GONE) {
                                                   ll_agingInfo.setVisibility(View.VISIBLE);
                                               }
                                           } else {
                                               ll_agingInfo.setVisibility(View.GONE);
                                               ll_zhangling_table.setVisibility(View.GONE);
                                           }
                                           // Grand total over every row and all five aging
                                           // buckets. Example: one row with buckets 1, 2, 3, 4, 5
                                           // gives 15, which equals the sum of tv_1 to tv_5 set by
                                           // setAgingInfoSum.
                                           BigDecimal rengouzhangling_total = new BigDecimal(0);
                                           if (null != listAgingInfo && listAgingInfo.size() > 0) {
                                               for (int i = 0, j = listAgingInfo.size(); i < j; i++) {
                                                   rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAging15());
                                                   rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAging180());
                                                   rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAging30());
                                                   rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAging7());
                                                   rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAgingMore());
                                               }
                                           }
                                           tv_rengouzhangling_total.setText("总金额：  " + CommonUtils.dealMoney(rengouzhangling_total));
                                       }

                                       // Passes the response time to refreshComplete after the
                                       // base callback has run.
                                       @Override
                                       public void onUpDataTime(long lastTime) {
                                           super.onUpDataTime(lastTime);
                                           refreshComplete(lastTime);
                                       }
                                   });

    }

    /**
     * Each icon swaps its section between chart and table, and does so only when that section has
     * data. Empty sections were hidden in initData, so no table is shown without rows.
     */
    @OnClick({R.id.iv_quyurengou, R.id.iv_renzhengzhuanqian, R.id.iv_weiqianyue, R.id.iv_zhangling})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_quyurengou:
                if (!listData.isEmpty()) {
                    if (ll_quyurengou_table.getVisibility() == View.VISIBLE) {
                        ll_quyurengou_table.setVisibility(View.GONE);
                        horizontalBarChartRg2.setVisibility(View.VISIBLE);
                    } else {
                        ll_quyurengou_table.setVisibility(View.VISIBLE);
                        horizontalBarChartRg2.setVisibility(View.GONE);
                    }
                    // Recomputes the per-item totals each time the view switches, from the current
                    // rows.
                    setSum();
                }
                break;
            case R.id.iv_renzhengzhuanqian:
                if (!listSubscribeByType.isEmpty()) {
                    if (ll_renzhengzhuanqian_table.getVisibility() == View.VISIBLE) {
                        ll_renzhengzhuanqian_table.setVisibility(View.GONE);
                        ll_renzhengzhuanqian_chart.setVisibility(View.VISIBLE);
                    } else {
                        ll_renzhengzhuanqian_table.setVisibility(View.VISIBLE);
                        ll_renzhengzhuanqian_chart.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_weiqianyue:
                if (!listWeiqianyue.isEmpty()) {
                    if (ll_weiqianyue_table.getVisibility() == View.VISIBLE) {
                        ll_weiqianyue_table.setVisibility(View.GONE);
                        ll_weiqianyue_chart.setVisibility(View.VISIBLE);
                    } else {
                        ll_weiqianyue_table.setVisibility(View.VISIBLE);
                        ll_weiqianyue_chart.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_zhangling:
                if (!listAgingInfo.isEmpty()) {
                    if (ll_zhangling_table.getVisibility() == View.VISIBLE) {
                        ll_zhangling_table.setVisibility(View.GONE);
                        ll_agingInfo.setVisibility(View.VISIBLE);
                    } else {
                        ll_zhangling_table.setVisibility(View.VISIBLE);
                        ll_agingInfo.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Totals row for the per-item table, read through rightAdapter.getData(), the adapter built
     * over listData. tv_13 and tv_18 are not summed: each is derived as total amount divided by
     * total area, times 10000. Each division is guarded, so a zero area shows "0" instead of
     * throwing ArithmeticException.
     */
    private void setSum() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        BigDecimal h6 = new BigDecimal(0);
        BigDecimal h7 = new BigDecimal(0);
        BigDecimal h8 = new BigDecimal(0);
        // Every row field here is added directly to a BigDecimal, so each must be non-null for the
        // loop to finish.
        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            h1 = h1.add(rightAdapter.getData().get(i).getActualAmt());
            h2 = h2.add(rightAdapter.getData().get(i).getActualArea());
            h3 = h3.add(rightAdapter.getData().get(i).getActualAvgPrice());
            h4 = h4.add(rightAdapter.getData().get(i).getTdjday());
            h5 = h5.add(rightAdapter.getData().get(i).getAmt());
            // Area and count are wrapped in new BigDecimal before adding, so they are summed at
            // full precision.
            h6 = h6.add(new BigDecimal(rightAdapter.getData().get(i).getArea()));
            h7 = h7.add(new BigDecimal(rightAdapter.getData().get(i).getNum()));
            h8 = h8.add(rightAdapter.getData().get(i).getAvgPrice());
        }
        tv_11.setText(CommonUtils.dealMoney(h1));
        tv_12.setText(CommonUtils.dealMoney(h2));
        if (h2.compareTo(BigDecimal.ZERO) != 0) {
            // Divided to 5 decimal places with half-even rounding, then scaled. Example: amount
            // 12, area 4 gives 3.00000 × 10000 = 30000 before dealMoney formats it.
            tv_13.setText(CommonUtils.dealMoney(h1.divide(h2, 5, BigDecimal.ROUND_HALF_EVEN).multiply(new BigDecimal(10000))));
        } else {
            tv_13.setText("0");
        }
        tv_14.setText(CommonUtils.dealMoney(h4));
        tv_15.setText(CommonUtils.dealMoney(h5));
        tv_16.setText(CommonUtils.dealMoney(h6));
        tv_17.setText(CommonUtils.dealMoney(h7));
        // Same ratio for the second amount/area pair, with the same zero guard and scaling.
        if (h6.compareTo(BigDecimal.ZERO) != 0) {
            tv_18.setText(CommonUtils.dealMoney(h5.divide(h6, 5, BigDecimal.ROUND_HALF_EVEN).multiply(new BigDecimal(10000))));
        } else {
            tv_18.setText("0");
        }
    }

    /**
     * Totals row for the zhuanqian table. The four money and count pairs from each row are summed
     * column by column into tv_21 to tv_28. With no rows, every total is written as 0, which is
     * what the catch path in initData relies on.
     */
    private void setSumZhuanqian() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        BigDecimal h6 = new BigDecimal(0);
        BigDecimal h7 = new BigDecimal(0);
        BigDecimal h8 = new BigDecimal(0);
        for (int i = 0; i < rightZhuanqianAdapter.getData().size(); i++) {
            h1 = h1.add(rightZhuanqianAdapter.getData().get(i).getMoneyOfSign());
            // Count values are wrapped in new BigDecimal so they can be summed next to the money
            // columns.
            h2 = h2.add(new BigDecimal(rightZhuanqianAdapter.getData().get(i).getZcountOfSign()));
            h3 = h3.add(rightZhuanqianAdapter.getData().get(i).getMoneyOfUNSign());
            h4 = h4.add(new BigDecimal(rightZhuanqianAdapter.getData().get(i).getZcountOfUNSign()));
            h5 = h5.add(rightZhuanqianAdapter.getData().get(i).getMoneyOfStock());
            h6 = h6.add(new BigDecimal(rightZhuanqianAdapter.getData().get(i).getZcountOfStock()));
            h7 = h7.add(rightZhuanqianAdapter.getData().get(i).getMoneyOfUNStock());
            h8 = h8.add(new BigDecimal(rightZhuanqianAdapter.getData().get(i).getZcountOfUNStock()));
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
     * Reads the area and period passed by the opening screen and builds the short date label for
     * the title bar. Year takes priority over month. If neither is given, month defaults to the
     * current year and month, so the first request always has a period.
     */
    private void getIntentData() {
        areaCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        areaName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        String s = "";
        // A year string keeps its third and fourth characters. Example: a four-digit year gives
        // its last two digits followed by 年.
        if (!TextUtils.isEmpty(year)) {
            s = year.substring(2, 4) + "年";
        } else if (!TextUtils.isEmpty(month)) {
            // A month like "<year>-07" keeps the part after the dash, giving 07月. The string must
            // contain a dash, or index 1 is out of range.
            s = month.split("-")[1] + "月";
        } else {
            // Default when the intent has no period: the current month is used both for the
            // request and for the label.
            month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
            // The label pads single-digit months, so month 7 shows as 07月 and month 11 as 11月.
            if (CustomDateUtil.getMonth() > 9)
                s = CustomDateUtil.getMonth() + "月";
            else
                s = "0" + CustomDateUtil.getMonth() + "月";
        }
        // Shows the area name in the aging table header; it is null when the intent carries none.
        tv_rgAreaName.setText(areaName);
        getTv_date_time()
                .setText(s);
    }

    /**
     * Totals row for the aging table: each of the five buckets is summed over all rows into tv_1
     * to tv_5. An empty list shows five zeros.
     */
    private void setAgingInfoSum() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        for (int i = 0; i < listAgingInfo.size(); i++) {
            AgingInfo info = listAgingInfo.get(i);
            h1 = h1.add(info.getAging7());
            h2 = h2.add(info.getAging15());
            h3 = h3.add(info.getAging30());
            h4 = h4.add(info.getAging180());
            h5 = h5.add(info.getAgingMore());
        }
        tv_1.setText(CommonUtils.dealMoney(h1));
        tv_2.setText(CommonUtils.dealMoney(h2));
        tv_3.setText(CommonUtils.dealMoney(h3));
        tv_4.setText(CommonUtils.dealMoney(h4));
        tv_5.setText(CommonUtils.dealMoney(h5));
    }

    /**
     * 销毁界面
     */
    @Override
    protected void onDestroy() {
        // The superclass runs first, then any request still pending under GETPROJECTSUBSCRIPT is
        // cancelled, so onResponse does not update views of a closed screen.
        super.onDestroy();
        OkHttpClientManager.getInstance()
                           .cancelTag(Constants.GETPROJECTSUBSCRIPT);
    }
}
