/*
 * Shows subscription figures for one area, taken from the launching intent, for either one month
 * or a whole year. All of it comes from a single POST made in initData. The response fills six
 * sections: a per-item bar chart and table with a summed footer, two pie charts with legend grids
 * and lists, a vertical bar chart built from the first two rows of those two lists, a summary
 * table with footer sums, and an aging bar chart and table with column totals. changeData and
 * onRefresh call initData again, and each section's list is cleared and refilled in place before
 * its adapters are notified. Icon clicks swap a section between chart and table, while scroll
 * callbacks show pinned copies of two table headers inside the title bar, kept in horizontal step
 * with the tables.
 */
package com.lorderel.shimao.activity.rengou;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorderel.shimao.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.TitleBarActivity;
import com.lorderel.shimao.adapter.LegengGriditemAdapter;
import com.lorderel.shimao.adapter.rengou.QuyuRengouAdapter;
import com.lorderel.shimao.adapter.rengou.QuyurengoutableLeftAdapter;
import com.lorderel.shimao.adapter.rengou.QuyurengoutableRightAdapter;
import com.lorderel.shimao.adapter.rengou.RengouWeiqianyueAdapter;
import com.lorderel.shimao.adapter.rengou.RengouZhuanqianLeftAdapter;
import com.lorderel.shimao.adapter.rengou.RengouZhuanqianRightAdapter;
import com.lorderel.shimao.adapter.rengou.RengouzhuanqianAdapter;
import com.lorderel.shimao.adapter.rengou.RgAgingInfoLeftAdapter;
import com.lorderel.shimao.adapter.rengou.RgAgingInfoRightAdapter;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.Legend;
import com.lorderel.shimao.model.rengou.AgingInfo;
import com.lorderel.shimao.model.rengou.Subscribe;
import com.lorderel.shimao.model.rengou.SubscribeByType;
import com.lorderel.shimao.model.rengou.SubscribeSum;
import com.lorderel.shimao.model.rengou.SubscribeTypeSum;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.MagicScrollView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.NoScrollGridView;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;
import com.lorderel.shimao.widget.view.rengou.HorizontalBarChartRg2;
import com.lorderel.shimao.widget.view.rengou.HorizontalBarChartRg2_5;
import com.lorderel.shimao.widget.view.rengou.VerticalBarChartRenGou;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on rl_title, msv_qy1, getTv_date_time, openActivity and refreshComplete, which come from
 * TitleBarActivity.
 */
public class RengouActivity2 extends TitleBarActivity {

    @BindView(R.id.lv_quyurengou)
    NoScrollListView lv_quyurengou;

    @BindView(R.id.ll_quyurengou_table)
    LinearLayout ll_quyurengou_table;

    /**
     * Horizontal scroller inside the pinned header copy of the per-item table. It is not bound by
     * ButterKnife but found in initTableTitle, and it is kept at the same scroll offset as
     * hsv_quyurengouTable.
     */
    CustomHorizontalScrollView hsvTableTitle;
    @BindView(R.id.hsv_quyurengouTable)
    CustomHorizontalScrollView hsv_quyurengouTable;

    @BindView(R.id.lv_quyurengou_areaname)
    NoScrollListView lv_quyurengou_areaname;
    @BindView(R.id.lv_quyurengou_area_item)
    NoScrollListView lv_quyurengou_area_item;

    @BindView(R.id.horizontalBarChartRg2)
    HorizontalBarChartRg2 horizontalBarChartRg2;

    @BindView(R.id.lv_rengouzhuanqian_areaname)
    NoScrollListView lv_rengouzhuanqian_areaname;
    @BindView(R.id.lv_rengouzhuanqian_area_item)
    NoScrollListView lv_rengouzhuanqian_area_item;

    @BindView(R.id.lv_renzhengzhuanqian)
    NoScrollListView lv_renzhengzhuanqian;

    @BindView(R.id.piechart_rentouzhunqian)
    PieChartCustom piechart_rentouzhunqian;

    @BindView(R.id.tv_rengouzhuanqian_total)
    TextView tv_rengouzhuanqian_total;

    @BindView(R.id.ll_renzhengzhuanqian_table)
    LinearLayout ll_renzhengzhuanqian_table;

    @BindView(R.id.ll_renzhengzhuanqian_chart)
    LinearLayout ll_renzhengzhuanqian_chart;

    @BindView(R.id.ll_agingInfo)
    LinearLayout ll_agingInfo;

    @BindView(R.id.ll_zhangling_table)
    LinearLayout ll_zhangling_table;

    @BindView(R.id.hbc_agingInfo)
    HorizontalBarChartRg2_5 hbc_agingInfo;

    @BindView(R.id.lv_zhanglingLeft)
    NoScrollListView lv_zhanglingLeft;

    @BindView(R.id.lv_zhanglingRight)
    NoScrollListView lv_zhanglingRight;

    @BindView(R.id.tv_rengouzhangling_total)
    TextView tv_rengouzhangling_total;

    private RgAgingInfoLeftAdapter rgAgingInfoLeftAdapter;
    private RgAgingInfoRightAdapter rgAgingInfoRightAdapter;

    @BindView(R.id.hsv_zhuanqianTable)
    CustomHorizontalScrollView hsv_zhuanqianTable;

    @BindView(R.id.gv_weiqianyue)
    NoScrollGridView gv_weiqianyue;

    @BindView(R.id.lv_weiqianyue)
    NoScrollListView lv_weiqianyue;

    @BindView(R.id.ll_weiqianyue_table)
    LinearLayout ll_weiqianyue_table;

    @BindView(R.id.piechart_weiqianyue)
    PieChartCustom piechart_weiqianyue;

    @BindView(R.id.tv_leijiweiqian_total)
    TextView tv_leijiweiqian_total;

    @BindView(R.id.ll_weiqianyue_chart)
    LinearLayout ll_weiqianyue_chart;

    /**
     * Pinned header copy for the per-item table. It is inflated in initTableTitle, added to
     * rl_title and stays GONE until the scroll check finds the table passing under the title bar.
     */
    LinearLayout ll_tableTitle;
    TextView tv_table_title_name;

    /**
     * Same pinned header arrangement for the summary table, paired with hsv_zhuanqianTable.
     */
    LinearLayout ll_tableTitle2;
    CustomHorizontalScrollView hsvTableTitle2;
    TextView tv_table_title_name2;
    @BindView(R.id.tv_total_data)
    TextView tv_total_data;

    @BindView(R.id.tv_leijimianji)
    TextView tv_leijimianji;

    @BindView(R.id.tv_heji_1)
    TextView tv_heji_1;

    @BindView(R.id.tv_heji_2)
    TextView tv_heji_2;

    @BindView(R.id.tv_heji_3)
    TextView tv_heji_3;

    @BindView(R.id.tv_heji_4)
    TextView tv_heji_4;

    @BindView(R.id.vbc_hk)
    VerticalBarChartRenGou vbc_hk;

    @BindView(R.id.gv_rentouzhunqian)
    NoScrollGridView gv_rentouzhunqian;

    @BindView(R.id.tv_rgAreaName)
    TextView tv_rgAreaName;

    /**
     * Optional area filter and display name from the intent; areaCode is only sent with the
     * request when it is non-empty.
     */
    private String areaCode;
    private String areaName;

    private QuyurengoutableLeftAdapter leftAdapter;
    private QuyurengoutableRightAdapter rightAdapter;

    private RengouZhuanqianLeftAdapter leftZhuanqianAdapter;
    private RengouZhuanqianRightAdapter rightZhuanqianAdapter;

    /**
     * Scratch buffer for getLocationOnScreen, where index 1 holds the on-screen top of the table
     * being checked; the same array is reused for both tables.
     */
    private int[] locTableTitle = new int[2];
    /**
     * Bottom edge of rl_title in pixels; 0 means not measured yet, so it is read on the first
     * scroll callback, after layout.
     */
    private int baseTitleBottom = 0;
    private LegengGriditemAdapter legengGriditemAdapter;
    private int[] legendColors;
    private int[] legendColors_rengouzhuanqian;
    private int[] legendColors_rengouweiqianyue;
    /**
     * Legend entries for the two pie charts, rebuilt on every response; the legend grid adapters
     * created in initcolors were built on these lists.
     */
    private ArrayList<Legend> glist = new ArrayList<>();
    private ArrayList<Legend> glistweiqian = new ArrayList<>();
    private LegengGriditemAdapter legengGriditemAdapter1;
    private LegengGriditemAdapter legengGriditemAdapter2;
    private QuyuRengouAdapter quyuRengouAdapter;
    private RengouzhuanqianAdapter rengouzhuanqianAdapter;
    private RengouWeiqianyueAdapter rengouWeiqianyueAdapter;
    /**
     * Rows for the type pie section, the second pie section and the aging section. Each list is
     * cleared and refilled rather than replaced, because adapters were constructed on these
     * objects in onCreate.
     */
    private List<SubscribeByType> listSubscribeByType = new ArrayList<>();
    private List<SubscribeByType> listWeiqianyue = new ArrayList<>();
    private List<AgingInfo> listAgingInfo = new ArrayList<>();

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

    @BindView(R.id.tv_11)
    TextView tv_11;
    @BindView(R.id.tv_12)
    TextView tv_12;
    @BindView(R.id.tv_13)
    TextView tv_13;
    @BindView(R.id.tv_14)
    TextView tv_14;
    @BindView(R.id.tv_15)
    TextView tv_15;
    @BindView(R.id.tv_16)
    TextView tv_16;
    @BindView(R.id.tv_17)
    TextView tv_17;
    @BindView(R.id.tv_18)
    TextView tv_18;

    @BindView(R.id.tv_21)
    TextView tv_21;
    @BindView(R.id.tv_22)
    TextView tv_22;
    @BindView(R.id.tv_23)
    TextView tv_23;
    @BindView(R.id.tv_24)
    TextView tv_24;
    @BindView(R.id.tv_25)
    TextView tv_25;
    @BindView(R.id.tv_26)
    TextView tv_26;
    @BindView(R.id.tv_27)
    TextView tv_27;
    @BindView(R.id.tv_28)
    TextView tv_28;

    @BindView(R.id.tv_age_table_name)
    TextView tv_age_table_name;

    /**
     * listData backs the per-item bar chart, its three adapters and the chart click handler;
     * zhuanqianData backs the summary table.
     */
    private List<SubscribeSum> listData = new ArrayList<>();
    private List<SubscribeTypeSum> zhuanqianData = new ArrayList<>();
    /**
     * Date filter: after changeData exactly one of the two is non-empty, and getIntentData fills
     * month when the intent carries neither.
     */
    private String year;
    private String month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_rengou2);
        ButterKnife.bind(this);
        setTitleName(getResources().getString(R.string.rengou));

        // Must run before initData so that areaCode, year and month are already set for the first
        // request.
        getIntentData();

        tv_age_table_name.setText("项目");

        // Adapters are built over the shared lists while they are still empty; onResponse later
        // refills those lists and notifies the adapters.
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


        // Must run before any response arrives, since it sets the pie colors and creates the
        // legend adapters that onResponse notifies.
        initcolors();

        // Tapping a bar opens RengouActivity3 for that item with the current year and month. The
        // position indexes listData, the same list the chart received in onResponse.
        horizontalBarChartRg2.setOnChartItemClickListener(new HorizontalBarChartRg2.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, listData.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listData.get(position).getItemName());
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(RengouActivity3.class, mBundle);
            }
        });

        // Same drill-down for the aging chart, indexing listAgingInfo instead.
        hbc_agingInfo.setOnChartItemClickListener(new HorizontalBarChartRg2_5.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, listAgingInfo.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listAgingInfo.get(position).getItemName());
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(RengouActivity3.class, mBundle);
            }
        });

        // Every scroll checks both tables and pins a header copy in the title bar while its table
        // passes under it.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {
                //这个不用
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Measured lazily because rl_title has no size until layout has happened.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                if (ll_quyurengou_table.getVisibility() == View.VISIBLE) {
                    ll_quyurengou_table.getLocationOnScreen(locTableTitle);
                    // Pinned when the table top is at or above the title bottom and the table
                    // bottom is at least twice that value. Example: base 200, top 150, height 300
                    // gives 150 <= 200 and 150 + 300 - 200 = 250 >= 200, so the header is shown;
                    // with height 200 the sum is 150, so it is hidden.
                    if (locTableTitle[1] <= baseTitleBottom && (locTableTitle[1] + ll_quyurengou_table.getHeight() - baseTitleBottom) >= baseTitleBottom) {
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
                // Same test for the summary table; locTableTitle is overwritten, so the per-item
                // result does not carry over.
                if (ll_renzhengzhuanqian_table.getVisibility() == View.VISIBLE) {
                    ll_renzhengzhuanqian_table.getLocationOnScreen(locTableTitle);
                    if (locTableTitle[1] <= baseTitleBottom && (locTableTitle[1] + ll_renzhengzhuanqian_table.getHeight() - baseTitleBottom) >= baseTitleBottom) {
                        ll_tableTitle2.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Header copies are created before the request, because the empty-response branches in
        // onResponse and the scroll callback both set their visibility.
        initTableTitle();
        initData();
    }

    private void initTableTitle() {
        // Inflated without a parent and added to rl_title so it sits above the scrolling content;
        // it starts hidden.
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_rengou_new, null);
        hsvTableTitle = (CustomHorizontalScrollView) ll_tableTitle.findViewById(R.id.hsv_quyurengouTable);
        tv_table_title_name = (TextView) ll_tableTitle.findViewById(R.id.tv_table_title_name);
        ll_tableTitle.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle);
        // Two-way sync: scrolling either the pinned header or the table sets the other's scrollX
        // to the same offset.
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


        // Same pair for the summary table. tv_table_title_name2 uses the same view id as the first
        // header's name, but it is looked up inside its own inflated layout.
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


    @Override
    public int getDateType() {
        return 0;
    }

    @Override
    public void changeData(int year, int monthReal, int day) {
        if (monthReal < 12) {
            this.year = "";
            this.month = year + "-" + ((monthReal + 1 < 10) ? ("0" + (monthReal + 1)) : (monthReal + 1 + ""));
        } else {
            this.month = "";
            this.year = year + "";
        }
        // Reloads with the new filter; initData sends only whichever of year and month is
        // non-empty.
        initData();
    }

    @Override
    public void onRefresh() {
        // Repeats the same request with the current filters; onUpDataTime reports completion
        // afterwards.
        initData();
    }

    /**
     * Each pie chart and its legend adapter share a two-color array. Only the first legend adapter
     * is attached to its grid here; the second is attached in onResponse.
     */
    private void initcolors() {
        legendColors_rengouzhuanqian = new int[]{
                getResources().getColor(R.color.color_2),
                getResources().getColor(R.color.color_1),
        };
        legendColors_rengouweiqianyue = new int[]{
                getResources().getColor(R.color.color_4),
                getResources().getColor(R.color.color_5),
        };

        piechart_rentouzhunqian.setColors(legendColors_rengouzhuanqian);
        legengGriditemAdapter1 = new LegengGriditemAdapter(this, glist);
        legengGriditemAdapter1.setColors(legendColors_rengouzhuanqian);
        gv_rentouzhunqian.setAdapter(legengGriditemAdapter1);

        piechart_weiqianyue.setColors(legendColors_rengouweiqianyue);
        legengGriditemAdapter2 = new LegengGriditemAdapter(this, glistweiqian);
        legengGriditemAdapter2.setColors(legendColors_rengouweiqianyue);
    }

    private void initData() {
        // The token is always sent; areaCode, month and year are added only when they are
        // non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        if(!TextUtils.isEmpty(areaCode)){
            params.put("areaCode", areaCode);
        }
        if(QMUtil.isNotEmpty(month)){
            params.put("month", month);
        }
        if(QMUtil.isNotEmpty(year)){
            params.put("year", year);
        }

        // The callback is tagged with the URL constant, which is the tag onDestroy cancels.
        // onResponse updates the sections one after another in the order below.
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTSUBSCRIPT).post(new ResultCallback<Subscribe>(this, Constants.GETPROJECTSUBSCRIPT) {
            @Override
            public void onResponse(Subscribe response) {
                // Headline totals: the amount is formatted by CommonUtils.dealMoney, and the area
                // has m² appended.
                tv_total_data.setText(CommonUtils.dealMoney(response.getTotalAmt()));
                tv_leijimianji.setText(response.getTotalArea() + "m²");
                listData.clear();
                listData.addAll(response.getSubscribeSumList());
                horizontalBarChartRg2.initData(listData);
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                // With data, the chart is shown only if both chart and table are hidden, so a
                // user's choice of table survives a reload. With no data, both views and the
                // pinned header are hidden.
                if (!listData.isEmpty()) {
                    if (horizontalBarChartRg2.getVisibility() == View.GONE && ll_quyurengou_table.getVisibility() == View.GONE) {
                        horizontalBarChartRg2.setVisibility(View.VISIBLE);
                    }
                } else {
                    horizontalBarChartRg2.setVisibility(View.GONE);
                    ll_quyurengou_table.setVisibility(View.GONE);
                    ll_tableTitle.setVisibility(View.GONE);
                }

                // Footer sums are read through rightAdapter, so this call must come after listData
                // is refilled.
                setSum();

                listSubscribeByType.clear();
                listSubscribeByType.addAll(response.getSubscribeByTypeList());
                rengouzhuanqianAdapter.notifyDataSetChanged();
                // Sums the amounts for the total label while adding one pie value and one legend
                // line per row in list order, so slice i and legend line i come from the same row.
                BigDecimal rengouzhuanqian_total = new BigDecimal(0);
                List<BigDecimal> lbd = new ArrayList<>();
                glist.clear();
                for (int i = 0, j = listSubscribeByType.size(); i < j; i++) {
                    rengouzhuanqian_total = rengouzhuanqian_total.add(listSubscribeByType.get(i).getAmt());
                    lbd.add(listSubscribeByType.get(i).getAmt());
                    // Legend text is the type, a colon and the formatted amount, plus "  [N%]"
                    // only when the rate is above zero. intValue truncates, so a rate of 12.7
                    // shows [12%].
                    Legend l = new Legend(listSubscribeByType.get(i).getSubscribeType() + ":" + CommonUtils.dealMoney(listSubscribeByType.get(i).getAmt()) + (listSubscribeByType.get(i).getRate().compareTo(BigDecimal.ZERO) == 1 ? "  [" + listSubscribeByType.get(i).getRate().intValue() + "%]" : ""));
                    glist.add(l);
                }
                piechart_rentouzhunqian.setList(lbd);
                legengGriditemAdapter1.notifyDataSetChanged();
                tv_rengouzhuanqian_total.setText("总金额：  " + CommonUtils.dealMoney(rengouzhuanqian_total));
                // Same rule as the per-item section: an empty list hides both views and this
                // table's pinned header.
                if (!listSubscribeByType.isEmpty()) {
                    if (ll_renzhengzhuanqian_table.getVisibility() == View.GONE && ll_renzhengzhuanqian_chart.getVisibility() == View.GONE) {
                        ll_renzhengzhuanqian_chart.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_renzhengzhuanqian_chart.setVisibility(View.GONE);
                    ll_renzhengzhuanqian_table.setVisibility(View.GONE);
                    ll_tableTitle2.setVisibility(View.GONE);
                }

                // Second pie section, built the same way from getSubscribeUnsign; it has no pinned
                // header to hide.
                listWeiqianyue.clear();
                listWeiqianyue.addAll(response.getSubscribeUnsign());
                rengouWeiqianyueAdapter.notifyDataSetChanged();
                BigDecimal leijiweiqian_total = new BigDecimal(0);
                List<BigDecimal> lbd1 = new ArrayList<>();
                glistweiqian.clear();
                for (int i = 0, j = listWeiqianyue.size(); i < j; i++) {
                    leijiweiqian_total = leijiweiqian_total.add(listWeiqianyue.get(i).getAmt());
                    lbd1.add(listWeiqianyue.get(i).getAmt());
                    Legend l = new Legend(listWeiqianyue.get(i).getSubscribeType() + ":" + CommonUtils.dealMoney(listWeiqianyue.get(i).getAmt()) + (listWeiqianyue.get(i).getRate().compareTo(BigDecimal.ZERO) == 1 ? "  [" + listWeiqianyue.get(i).getRate().intValue() + "%]" : ""));
                    glistweiqian.add(l);
                }
                tv_leijiweiqian_total.setText("总金额：  " + CommonUtils.dealMoney(leijiweiqian_total));
                piechart_weiqianyue.setList(lbd1);
                legengGriditemAdapter2.notifyDataSetChanged();
                // legengGriditemAdapter2 is attached to gv_weiqianyue here on every response, not
                // in initcolors.
                gv_weiqianyue.setAdapter(legengGriditemAdapter2);
                if (!listWeiqianyue.isEmpty()) {
                    if (ll_weiqianyue_table.getVisibility() == View.GONE && ll_weiqianyue_chart.getVisibility() == View.GONE) {
                        ll_weiqianyue_chart.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_weiqianyue_table.setVisibility(View.GONE);
                    ll_weiqianyue_chart.setVisibility(View.GONE);
                }


                // Builds the two-entry list for vbc_hk. Entries start at zero, then take amt from
                // rows 0 and 1 of listSubscribeByType and amtWeiZhuan from rows 0 and 1 of
                // listWeiqianyue. Further rows are ignored, and a missing row leaves zero.
                // Example: type amounts [5, 3, 1] and a second list [2] give entries (5, 2) and
                // (3, 0).
                try {
                    List<SubscribeByType> tempList = new ArrayList<>();

                    SubscribeByType type = new SubscribeByType();
                    type.setSubscribeType("新增认购");
                    type.setAmt(new BigDecimal(0));
                    type.setAmtWeiZhuan(new BigDecimal(0));
                    tempList.add(type);

                    SubscribeByType type2 = new SubscribeByType();
                    type2.setSubscribeType("存量认购");
                    type2.setAmt(new BigDecimal(0));
                    type2.setAmtWeiZhuan(new BigDecimal(0));
                    tempList.add(type2);

                    if (listSubscribeByType != null && listSubscribeByType.size() > 0) {
                        for (int i = 0, j = listSubscribeByType.size(); i < j; i++) {
                            if (i == 0) {
                                tempList.get(i).setAmt(listSubscribeByType.get(i).getAmt());
                            } else if (i == 1) {
                                tempList.get(i).setAmt(listSubscribeByType.get(i).getAmt());
                            }
                        }
                    }
                    if (listWeiqianyue != null && listWeiqianyue.size() > 0) {
                        for (int i = 0, j = listWeiqianyue.size(); i < j; i++) {
                            if (i == 0) {
                                tempList.get(i).setAmtWeiZhuan(listWeiqianyue.get(i).getAmt());
                            } else if (i == 1) {
                                tempList.get(i).setAmtWeiZhuan(listWeiqianyue.get(i).getAmt());
                            }
                        }
                    }
                    vbc_hk.initData(tempList);

                    // Summary table rows are refilled, then both adapters are notified and the
                    // footer is recomputed.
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
                // Aging rows feed both table adapters and hbc_agingInfo; setAgingInfoSum then
                // fills the five column totals.
                listAgingInfo.clear();
                listAgingInfo.addAll(response.getAgingList());
                rgAgingInfoLeftAdapter.notifyDataSetChanged();
                rgAgingInfoRightAdapter.notifyDataSetChanged();
                hbc_agingInfo.initData(listAgingInfo);
                setAgingInfoSum();
                // Shows the aging chart only when neither of its views is visible, so the user's
                // current choice is kept; an empty list hides both.
                if (!listAgingInfo.isEmpty()) {
                    if (ll_agingInfo.getVisibility() == View.GONE && ll_zhangling_table.getVisibility() == View.GONE) {
                        ll_agingInfo.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_agingInfo.setVisibility(View.GONE);
                    ll_zhangling_table.setVisibility(View.GONE);
                }

                // Adds all five buckets over all rows, so the result equals the sum of the tv_1 to
                // tv_5 column totals.
                BigDecimal rengouzhangling_total = new BigDecimal(0);
                if (listAgingInfo != null && listAgingInfo.size() > 0) {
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

            @Override
            public void onUpDataTime(long time) {
                super.onUpDataTime(time);
                refreshComplete(time);
            }
        });
    }

    @OnClick({R.id.iv_quyurengou, R.id.iv_renzhengzhuanqian, R.id.iv_weiqianyue, R.id.iv_zhangling})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_quyurengou:
                if (listData.isEmpty()) {
                    return;
                }
                if (ll_quyurengou_table.getVisibility() == View.VISIBLE) {
                    ll_quyurengou_table.setVisibility(View.GONE);
                    horizontalBarChartRg2.setVisibility(View.VISIBLE);
                } else {
                    ll_quyurengou_table.setVisibility(View.VISIBLE);
                    horizontalBarChartRg2.setVisibility(View.GONE);
                }
                // Only the per-item section recomputes its footer when toggled.
                setSum();
                break;
            case R.id.iv_renzhengzhuanqian:
                if (listSubscribeByType.isEmpty()) {
                    return;
                }
                if (ll_renzhengzhuanqian_table.getVisibility() == View.VISIBLE) {
                    ll_renzhengzhuanqian_table.setVisibility(View.GONE);
                    ll_renzhengzhuanqian_chart.setVisibility(View.VISIBLE);
                } else {
                    ll_renzhengzhuanqian_table.setVisibility(View.VISIBLE);
                    ll_renzhengzhuanqian_chart.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_weiqianyue:
                if (listWeiqianyue.isEmpty()) {
                    return;
                }
                if (ll_weiqianyue_table.getVisibility() == View.VISIBLE) {
                    ll_weiqianyue_table.setVisibility(View.GONE);
                    ll_weiqianyue_chart.setVisibility(View.VISIBLE);
                } else {
                    ll_weiqianyue_table.setVisibility(View.VISIBLE);
                    ll_weiqianyue_chart.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_zhangling:
                if (listAgingInfo.isEmpty()) {
                    return;
                }
                if (ll_zhangling_table.getVisibility() == View.VISIBLE) {
                    ll_zhangling_table.setVisibility(View.GONE);
                    ll_agingInfo.setVisibility(View.VISIBLE);
                } else {
                    ll_zhangling_table.setVisibility(View.VISIBLE);
                    ll_agingInfo.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Footer for the per-item table, summed over rightAdapter.getData(). tv_11, tv_12 and tv_14
     * show the summed actual amount, actual area and getTdjday; tv_15 to tv_17 show amount, area
     * and count. The two average labels are derived from total amount over total area.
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
        for(int i = 0;i<rightAdapter.getData().size();i++){
            h1 = h1.add(rightAdapter.getData().get(i).getActualAmt());
            h2 = h2.add(rightAdapter.getData().get(i).getActualArea());
            h3 = h3.add(rightAdapter.getData().get(i).getActualAvgPrice());
            h4 = h4.add(rightAdapter.getData().get(i).getTdjday());

            h5 = h5.add(rightAdapter.getData().get(i).getAmt());
            h6 = h6.add(new BigDecimal(rightAdapter.getData().get(i).getArea()));
            h7 = h7.add(new BigDecimal(rightAdapter.getData().get(i).getNum()));
            h8 = h8.add(rightAdapter.getData().get(i).getAvgPrice());
        }

        tv_11.setText(CommonUtils.dealMoney(h1));
        tv_12.setText(CommonUtils.dealMoney(h2));
        // Guarded against a zero total area, which shows "0". divide keeps 5 decimals with
        // rounding mode 6, HALF_EVEN, and the quotient is then multiplied by 10000. Example: h1 =
        // 300 and h2 = 2 give 150.00000, times 10000 is 1500000.00000 before dealMoney.
        if(h2.compareTo(BigDecimal.ZERO) != 0){
            tv_13.setText(CommonUtils.dealMoney(h1.divide(h2,5,6).multiply(new BigDecimal(10000))));
        }else {
            tv_13.setText("0");
        }
        tv_14.setText(CommonUtils.dealMoney(h4));

        tv_15.setText(CommonUtils.dealMoney(h5));
        tv_16.setText(CommonUtils.dealMoney(h6));
        tv_17.setText(CommonUtils.dealMoney(h7));
        // Same derivation for the second group: summed amount over summed area, times 10000, or
        // "0" when the area total is zero.
        if(h6.compareTo(BigDecimal.ZERO) != 0) {
            tv_18.setText(CommonUtils.dealMoney(h5.divide(h6,5,6).multiply(new BigDecimal(10000))));
        }else {
            tv_18.setText("0");
        }
    }

    /**
     * Footer for the summary table: four money columns and four count columns, each summed over
     * rightZhuanqianAdapter.getData(). Counts are wrapped in BigDecimal and are also formatted
     * with dealMoney.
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
        for(int i = 0;i<rightZhuanqianAdapter.getData().size();i++){
            h1 = h1.add(rightZhuanqianAdapter.getData().get(i).getMoneyOfSign());
            h2 = h2.add(new BigDecimal(rightZhuanqianAdapter.getData().get(i).getZcountOfSign()));
            h3 = h3.add(rightZhuanqianAdapter.getData().get(i).getMoneyOfUNSign());
            h4 = h4.add(new BigDecimal(rightZhuanqianAdapter.getData().get(i).getZcountOfUNSign()));

            h5 =h5.add( rightZhuanqianAdapter.getData().get(i).getMoneyOfStock());
            h6 = h6.add(new BigDecimal(rightZhuanqianAdapter.getData().get(i).getZcountOfStock()));
            h7 = h7.add( rightZhuanqianAdapter.getData().get(i).getMoneyOfUNStock());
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
     * Reads area, year and month from the intent, then sets the area label and the date text in
     * the title bar.
     */
    private void getIntentData() {
        areaCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        areaName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        String time = "";
        // Year takes precedence for the label. substring(2, 4) takes the third and fourth
        // characters, so a four-digit year keeps its last two digits; a shorter string throws.
        if (!TextUtils.isEmpty(year)) {
            time = year.substring(2, 4) + "年";
        } else if (!TextUtils.isEmpty(month)) {
            time = month.split("-")[1] + "月";
        } else {
            // With neither extra, the current month becomes the filter. The label pads months 1 to
            // 9 with a leading zero.
            month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
            time = (CustomDateUtil.getMonth() > 9 ? CustomDateUtil.getMonth() : ("0" + CustomDateUtil.getMonth())) + "月";
        }
        tv_rgAreaName.setText(areaName);
        getTv_date_time().setText(time);
    }

    /**
     * Column totals of the aging table, one per bucket, in getter order getAging7, getAging15,
     * getAging30, getAging180 and getAgingMore; an empty list leaves all five at zero.
     */
    private void setAgingInfoSum() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        for(int i = 0;i<listAgingInfo.size();i++){
            AgingInfo data = listAgingInfo.get(i);
            h1 = h1.add(data.getAging7());
            h2 = h2.add(data.getAging15());
            h3 = h3.add(data.getAging30());
            h4 = h4.add(data.getAging180());
            h5 = h5.add(data.getAgingMore());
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
        // Cancels requests tagged with GETPROJECTSUBSCRIPT, the same tag given to the callback in
        // initData.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTSUBSCRIPT);

    }
}
