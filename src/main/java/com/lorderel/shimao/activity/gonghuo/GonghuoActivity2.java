/*
 * Shows one area's supply figures for a chosen year or month, built from a single POST to
 * GETPROJECTSUPPLY. getIntentData fills in areaCode, year and month. initView then connects
 * adapters to field lists and adds floating table headers. initData sends the request, and its
 * callback refills those same lists, redraws the charts, computes the footer totals and shows or
 * hides each section. Changing the period through changeData or by clicking a month bar rewrites
 * year and month and calls initData again. The call order in onCreate matters: the response
 * handler uses adapters and header views that exist only after initView.
 */
package com.lorderel.shimao.activity.gonghuo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvenor.EOP.Test.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.TitleBarActivity;
import com.lorderel.shimao.adapter.LegengGriditemAdapter;
import com.lorderel.shimao.adapter.gonghuo.GhDetailsAdapter;
import com.lorderel.shimao.adapter.gonghuo.GhMonthOrAeartableLeftAdapter;
import com.lorderel.shimao.adapter.gonghuo.GhMonthOrAeartableRightAdapter;
import com.lorderel.shimao.adapter.gonghuo.GhYeartableLeftAdapter;
import com.lorderel.shimao.adapter.gonghuo.GhYeartableRightAdapter;
import com.lorderel.shimao.adapter.gonghuo.GhYeiTaiAdapter;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.Legend;
import com.lorderel.shimao.model.VerticalBarChartVo;
import com.lorderel.shimao.model.gonghuo.Supply;
import com.lorderel.shimao.model.gonghuo.SupplyArea;
import com.lorderel.shimao.model.gonghuo.SupplyPlan;
import com.lorderel.shimao.model.gonghuo.SupplyType;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.MagicScrollView;
import com.lorderel.shimao.widget.NoScrollExpandableListView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.NoScrollGridView;
import com.lorderel.shimao.widget.view.VerticalBarChart;
import com.lorderel.shimao.widget.view.gonghuo.HorizontalBarChartGh2;
import com.lorderel.shimao.widget.view.gonghuo.MultiChartGh;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plugs into TitleBarActivity by overriding getDateType, changeData and onRefresh. The base class
 * also supplies rl_title, msv_qy1, getTv_date_time and refreshComplete, which are used below.
 */
public class GonghuoActivity2 extends TitleBarActivity {


    /**
     * Header copies of the yearly and area tables, inflated in initTableTitle. They stay null
     * until initView runs, and both the response handler and onViewClick set their visibility.
     */
    private LinearLayout ll_tableTitle1, ll_tableTitle2;

    @BindView(R.id.tv_gonghuo_data)
    TextView tv_gonghuo_data;
    @BindView(R.id.tv_gonghuoPlan)
    TextView tv_gonghuoPlan;

    @BindView(R.id.tv_ghAreaName)
    TextView tv_ghAreaName;
    /**
     * areaCode is optional; when it is empty, initData leaves it out of the request.
     */
    private String areaCode;
    private String areaName;
    /**
     * year is a four-digit string and month is "yyyy-MM". After changeData or a month click, at
     * most one of them is non-empty, and that one is the request filter.
     */
    private String year;
    private String month;

    @BindView(R.id.mulChar_gh)
    MultiChartGh mulChar_gh;
    @BindView(R.id.hbc_gonghuo_project)
    HorizontalBarChartGh2 hbc_gonghuo_project;
    @BindView(R.id.vbc_mjd)
    VerticalBarChart vbc_mjd;
    @BindView(R.id.gv_gonghuoyetai)
    NoScrollGridView gv_gonghuoyetai;
    @BindView(R.id.piechart_gonghuoyetai)
    PieChartCustom piechart_gonghuoyetai;


    @BindView(R.id.ll_gh_quannian_chart)
    LinearLayout ll_gh_quannian_chart;
    @BindView(R.id.ll_gh_quannian_table)
    LinearLayout ll_gh_quannian_table;
    @BindView(R.id.ll_gh_yuedu_chart)
    LinearLayout ll_gh_yuedu_chart;
    @BindView(R.id.ll_gh_yuedu_table)
    LinearLayout ll_gh_yuedu_table;
    @BindView(R.id.ll_ghYt_chart)
    LinearLayout ll_ghYt_chart;
    @BindView(R.id.ll_ghYt_table)
    LinearLayout ll_ghYt_table;

    @BindView(R.id.ll_ghMianJiDuan_table)
    LinearLayout ll_ghMianJiDuan_table;

    @BindView(R.id.ll_ghdetail)
    LinearLayout ll_ghdetail;

    // 年度
    @BindView(R.id.lv_ghqn_areaname)
    NoScrollListView lv_ghqn_areaname;
    @BindView(R.id.lv_ghqn_area_item)
    NoScrollListView lv_ghqn_area_item;
    @BindView(R.id.hsv_qianyueTable1)
    CustomHorizontalScrollView hsv_qianyueTable1;
    /**
     * Horizontal scroller inside the floating yearly header. It is looked up in initTableTitle
     * rather than bound, because its layout is inflated by hand.
     */
    CustomHorizontalScrollView hsvTableTitle1;
    @BindView(R.id.tv_table_1)
    TextView tv_table_1;
    @BindView(R.id.tv_table_2)
    TextView tv_table_2;
    @BindView(R.id.tv_table_3)
    TextView tv_table_3;
    @BindView(R.id.tv_table_4)
    TextView tv_table_4;
    @BindView(R.id.tv_table_5)
    TextView tv_table_5;
    @BindView(R.id.tv_table_6)
    TextView tv_table_6;
    private GhYeartableLeftAdapter yearLeftAdapter;
    private GhYeartableRightAdapter yearRightAdapter;
    // 月度
    @BindView(R.id.lv_ghyuedu_areaname)
    NoScrollListView lv_ghyuedu_areaname;
    @BindView(R.id.lv_ghyuedu_area_item)
    NoScrollListView lv_ghyuedu_area_item;
    @BindView(R.id.hsv_qianyueTable2)
    CustomHorizontalScrollView hsv_qianyueTable2;
    CustomHorizontalScrollView hsvTableTitle2;
    @BindView(R.id.tv_table_title_name)
    TextView tv_table_title_name;
    @BindView(R.id.tv_table_name)
    TextView tv_table_name;
    @BindView(R.id.tv_m1)
    TextView tv_m1;
    @BindView(R.id.tv_m2)
    TextView tv_m2;
    @BindView(R.id.tv_m3)
    TextView tv_m3;
    @BindView(R.id.tv_m4)
    TextView tv_m4;
    @BindView(R.id.tv_m5)
    TextView tv_m5;
    /**
     * The left adapter of each table pair shows the name column and the right adapter shows the
     * scrolling amount columns; both read the same list.
     */
    private GhMonthOrAeartableLeftAdapter maLeftAdapter;
    private GhMonthOrAeartableRightAdapter maRightAdapter;


    // 业态
    @BindView(R.id.lv_ghYeTai)
    NoScrollListView lv_ghYeTai;
    private GhYeiTaiAdapter yeiTaiAdapter;

    // 面积段
    @BindView(R.id.lv_ghMianJiDuan)
    NoScrollListView lv_ghMianJiDuan;
    private GhYeiTaiAdapter mianJiDuanAdapter;


    @BindView(R.id.exLv_ghDetails)
    NoScrollExpandableListView exLv_ghDetails;
    private GhDetailsAdapter ghDetailsAdapter;

    private LegengGriditemAdapter legengGriditemAdapter;

    /**
     * Reused buffer for getLocationOnScreen on the yearly table; index 1 holds its screen Y.
     */
    private int[] locTableTitle1 = new int[2];
    /**
     * Bottom edge of the title bar in pixels. It stays 0 until the first scroll event and is
     * cached after that.
     */
    private int baseTitleBottom1 = 0;
    /**
     * Reused location buffer for the area table.
     */
    private int[] locTableTitle = new int[2];
    private int baseTitleBottom = 0;

    /**
     * Every list here is handed to an adapter in initView and refilled in place with clear and
     * addAll. Assigning a new list to one of these fields would cut it off from its adapter.
     */
    private List<SupplyType> listMianJiDuan = new ArrayList<>();
    private List<SupplyType> listYeTai = new ArrayList<>();
    private ArrayList<Legend> glistGhyt = new ArrayList<>();
    private List<SupplyArea> supplyAreaList = new ArrayList<>();
    /**
     * Year number used to build "yyyy-MM" when a month bar is clicked. getIntentData and
     * changeData set it.
     */
    private int intYear = 0;
    private List<SupplyPlan> supplyPlanYear = new ArrayList<>();
    private List<SupplyPlan> supplyPlanArea = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_gonghuo2);
        ButterKnife.bind(this);
        setTitleName(R.string.gonghuo);
        // getIntentData must come before initData, because it sets the default month filter when
        // the intent carries neither year nor month.
        getIntentData();
        initView();
        initData();
    }

    private void initView() {
        // Sets the first-column heading of the in-layout area table; the floating copy gets the
        // same text in initTableTitle.
        tv_table_name.setText("项目");
        yearLeftAdapter = new GhYeartableLeftAdapter(this, supplyPlanYear);
        yearRightAdapter = new GhYeartableRightAdapter(this, supplyPlanYear);
        lv_ghqn_areaname.setAdapter(yearLeftAdapter);
        lv_ghqn_areaname.setFocusable(false);
        lv_ghqn_area_item.setAdapter(yearRightAdapter);
        lv_ghqn_area_item.setFocusable(false);

        // The area table reads supplyPlanArea, the same list the horizontal bar chart is built
        // from, so a bar position is also an index into this list.
        maLeftAdapter = new GhMonthOrAeartableLeftAdapter(this, supplyPlanArea);
        maRightAdapter = new GhMonthOrAeartableRightAdapter(this, supplyPlanArea);
        lv_ghyuedu_areaname.setAdapter(maLeftAdapter);
        lv_ghyuedu_area_item.setAdapter(maRightAdapter);
        lv_ghyuedu_areaname.setFocusable(false);
        lv_ghyuedu_area_item.setFocusable(false);

        // The legend adapter is attached to the grid in the response handler, not here.
        legengGriditemAdapter = new LegengGriditemAdapter(this, glistGhyt);

        ghDetailsAdapter = new GhDetailsAdapter(supplyAreaList, this);
        exLv_ghDetails.setAdapter(ghDetailsAdapter);
        exLv_ghDetails.setFocusable(false);

        yeiTaiAdapter = new GhYeiTaiAdapter(this, listYeTai);
        lv_ghYeTai.setAdapter(yeiTaiAdapter);
        lv_ghYeTai.setFocusable(false);

        mianJiDuanAdapter = new GhYeiTaiAdapter(this, listMianJiDuan);
        lv_ghMianJiDuan.setAdapter(mianJiDuanAdapter);
        lv_ghMianJiDuan.setFocusable(false);

        mulChar_gh.setOnChartItemClickListener(new MultiChartGh.OnChartItemClickListener() {
            // i is the zero-based bar index. For example, i = 2 gives monthstr "03" and month
            // intYear + "-03". Clearing year makes the next request filter by month only.
            @Override
            public void onItemClick(int i, View v) {
                String monthstr;
                year = "";
                if (i + 1 < 10) {
                    monthstr = "0" + (i + 1);
                } else {
                    monthstr = (i + 1) + "";
                }
                month = intYear + "-" + monthstr;
                getTv_date_time().setText(monthstr + "月");
                initData();
            }
        });


        // 项目的跳转
        hbc_gonghuo_project.setOnChartItemClickListener(new HorizontalBarChartGh2.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, supplyPlanArea.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, supplyPlanArea.get(position).getItemName());
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(GonghuoActivity3.class, mBundle);

            }
        });

        initTableTitle();

        // The floating header is shown while the table's top is at or above the title bar's bottom
        // (base) and top + height − base >= base. For example, with base 200 and height 300: top
        // 150 gives 250 >= 200, so the header shows; top −150 gives −50, so it hides.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The bottom is read on first scroll, because before layout getBottom returns 0
                // and every comparison would fail.
                if (baseTitleBottom1 == 0) {
                    baseTitleBottom1 = rl_title.getBottom();
                }

                // Checked only while the table is visible; when the chart is chosen, onViewClick
                // hides the header itself.
                if (ll_gh_quannian_table.getVisibility() == View.VISIBLE) {
                    ll_gh_quannian_table.getLocationOnScreen(locTableTitle1);
                    if (locTableTitle1[1] <= baseTitleBottom1 && locTableTitle1[1] + ll_gh_quannian_table.getHeight() - baseTitleBottom1 >= baseTitleBottom1) {
                        ll_tableTitle1.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                }

                if (ll_gh_yuedu_table.getVisibility() == View.VISIBLE) {
                    ll_gh_yuedu_table.getLocationOnScreen(locTableTitle);
                    // Uses the same cached baseTitleBottom1 as the yearly table, since both
                    // headers sit in rl_title.
                    if (locTableTitle[1] <= baseTitleBottom1 && locTableTitle[1] + ll_gh_yuedu_table.getHeight() - baseTitleBottom1 >= baseTitleBottom1) {
                        ll_tableTitle2.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Inflates both floating headers hidden and adds them to rl_title. It then links each header's
     * horizontal scroller to its table's scroller in both directions, so dragging either one moves
     * the other to the same scrollX.
     */
    private void initTableTitle() {
        ll_tableTitle1 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_gonghuo1, null);
        hsvTableTitle1 = (CustomHorizontalScrollView) ll_tableTitle1.findViewById(R.id.hsv_qyTableTitle1);
        ll_tableTitle1.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle1);
        hsvTableTitle1.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_qianyueTable1.setScrollX(l);
            }
        });


        hsv_qianyueTable1.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsvTableTitle1.setScrollX(l);
            }
        });


        ll_tableTitle2 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_gonghuo2, null);
        hsvTableTitle2 = (CustomHorizontalScrollView) ll_tableTitle2.findViewById(R.id.hsv_qyTableTitle);
        // Reassigns the bound field to the view inside the floating header, so from here on this
        // field refers to the header copy, not the layout's view.
        tv_table_title_name = (TextView) ll_tableTitle2.findViewById(R.id.tv_table_title_name);
        tv_table_title_name.setText("项目");
        ll_tableTitle2.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle2);
        hsvTableTitle2.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_qianyueTable2.setScrollX(l);
            }
        });


        hsv_qianyueTable2.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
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
    public void changeData(int y, int m, int d) {
        this.intYear = y;
        if (m < 12) {
            year = "";
            String monthstr;
            if (m + 1 < 10) {
                monthstr = "0" + (m + 1);
            } else {
                monthstr = (m + 1) + "";
            }
            month = y + "-" + monthstr;
        } else {
            month = "";
            year = y + "";
        }
        initData();
    }


    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Sends the login token plus whichever of areaCode, month and year are non-empty. The callback
     * is tagged GETPROJECTSUPPLY, which is the tag onDestroy cancels. The response fills the
     * sections in order: headline amounts, yearly plan, area plan, type breakdown, area segments,
     * details.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        if (!TextUtils.isEmpty(areaCode)) {
            params.put("areaCode", areaCode);
        }
        if (QMUtil.isNotEmpty(month)) {
            params.put("month", month);
        }
        if (QMUtil.isNotEmpty(year)) {
            params.put("year", year);
        }
        new OkHttpRequest
                .Builder()
                .params(params)
                .url(Constants.GETPROJECTSUPPLY)
                .post(new ResultCallback<Supply>(this,Constants.GETPROJECTSUPPLY) {
                    @Override
                    public void onResponse(Supply response) {
                        tv_gonghuo_data.setText(CommonUtils.dealMoney(response.getActualAmt()));
                        tv_gonghuoPlan.setText(CommonUtils.dealMoney(response.getPlanAmt()));

                        // The list is refilled and the adapters are notified before the per-item
                        // adjustment loop, the chart init and setSumByYear run.
                        supplyPlanYear.clear();
                        supplyPlanYear.addAll(response.getSupplyPlanYear());
                        yearLeftAdapter.notifyDataSetChanged();
                        yearRightAdapter.notifyDataSetChanged();
                        for (SupplyPlan supplyPlan : response.getSupplyPlanYear()) {
                            supplyPlan.delAmtByYear();
                        }
                        mulChar_gh.initData(response.getSupplyPlanYear());
                        // The totals are read from yearRightAdapter's data, which is this same
                        // supplyPlanYear list.
                        setSumByYear();
                        // If the section is empty, it hides chart, table and floating header. If
                        // not, the chart is restored only when both views are hidden, so a user's
                        // chart or table choice survives refreshes.
                        if (supplyPlanYear.isEmpty()) {
                            ll_gh_quannian_chart.setVisibility(View.GONE);
                            ll_gh_quannian_table.setVisibility(View.GONE);
                            ll_tableTitle1.setVisibility(View.GONE);
                        } else {
                            if (ll_gh_quannian_chart.getVisibility() == View.GONE && ll_gh_quannian_table.getVisibility() == View.GONE) {
                                ll_gh_quannian_chart.setVisibility(View.VISIBLE);
                            }
                        }

                        supplyPlanArea.clear();
                        supplyPlanArea.addAll(response.getSupplyPlanArea());
                        maLeftAdapter.notifyDataSetChanged();
                        maRightAdapter.notifyDataSetChanged();
                        for (SupplyPlan supplyPlan : response.getSupplyPlanArea()) {
                            supplyPlan.delAmtByArea();
                        }
                        // Bars are built from the response list; clicks on them index
                        // supplyPlanArea, which was just filled from the same response.
                        hbc_gonghuo_project.initData(response.getSupplyPlanArea());
                        setSumByMa();

                        if (supplyPlanArea.isEmpty()) {
                            ll_gh_yuedu_chart.setVisibility(View.GONE);
                            ll_gh_yuedu_table.setVisibility(View.GONE);
                            ll_tableTitle2.setVisibility(View.GONE);
                        } else {
                            if (ll_gh_yuedu_chart.getVisibility() == View.GONE && ll_gh_yuedu_table.getVisibility() == View.GONE) {
                                ll_gh_yuedu_chart.setVisibility(View.VISIBLE);
                            }
                        }
                        List<SupplyType> supplyTypeList = response.getSupplyYtList();
                        // lbd gathers the amounts in list order for the pie chart, matching the
                        // legend entries built in the same loop.
                        List<BigDecimal> lbd = new ArrayList<>();
                        glistGhyt.clear();
                        int size = supplyTypeList.size();
                        for (int i = 0; i < size; i++) {
                            lbd.add(supplyTypeList.get(i).getAmount());
                            // The legend reads type, "：" and the formatted amount, plus "
                            // [rate%]" only when the amount is above zero (compareTo returns 1). A
                            // zero amount shows no rate.
                            Legend legend = new Legend(supplyTypeList.get(i).getType() + "：" + CommonUtils.dealMoney(supplyTypeList.get(i).getAmount()) + (supplyTypeList.get(i).getAmount().compareTo(new BigDecimal(0)) == 1 ? ("  " + "[" + supplyTypeList.get(i).getRate() + "%]") : ""));
                            glistGhyt.add(legend);
                        }
                        listYeTai.clear();
                        listYeTai.addAll(supplyTypeList);
                        yeiTaiAdapter.notifyDataSetChanged();
                        piechart_gonghuoyetai.setList(lbd);
                        legengGriditemAdapter.notifyDataSetChanged();
                        // The grid adapter is set again on every response, after its list has been
                        // rebuilt.
                        gv_gonghuoyetai.setAdapter(legengGriditemAdapter);

                        if (listYeTai.isEmpty()) {
                            ll_ghYt_chart.setVisibility(View.GONE);
                            ll_ghYt_table.setVisibility(View.GONE);
                        } else {
                            if (ll_ghYt_chart.getVisibility() == View.GONE && ll_ghYt_table.getVisibility() == View.GONE) {
                                ll_ghYt_chart.setVisibility(View.VISIBLE);
                            }
                        }

                        List<SupplyType> listSupplyType = response.getAreaSegment();
                        List<VerticalBarChartVo> listSaleChannel = new ArrayList<>();
                        int areaSize = listSupplyType.size();
                        for (int i = 0; i < areaSize; i++) {
                            // Each area segment becomes one vertical bar, labelled by type with
                            // its amount as the height.
                            listSaleChannel.add(new VerticalBarChartVo(listSupplyType.get(i).getType(), listSupplyType.get(i).getAmount()));
                        }
                        listMianJiDuan.clear();
                        listMianJiDuan.addAll(listSupplyType);
                        mianJiDuanAdapter.notifyDataSetChanged();
                        vbc_mjd.initData(listSaleChannel);
                        if (listMianJiDuan.isEmpty()) {
                            vbc_mjd.setVisibility(View.GONE);
                            ll_ghMianJiDuan_table.setVisibility(View.GONE);
                        } else {
                            // Same rule as the other sections: only a fully hidden section is put
                            // back into chart mode.
                            if (vbc_mjd.getVisibility() == View.GONE && ll_ghMianJiDuan_table.getVisibility() == View.GONE) {
                                vbc_mjd.setVisibility(View.VISIBLE);
                            }
                        }

                        supplyAreaList.clear();
                        supplyAreaList.addAll(response.getSupplyAreaDetails());
                        ghDetailsAdapter.notifyDataSetChanged();
                        // The details section has no chart or table toggle, so it is shown or
                        // hidden directly from the list size.
                        if (supplyAreaList.isEmpty()) {
                            exLv_ghDetails.setVisibility(View.GONE);
                            ll_ghdetail.setVisibility(View.GONE);
                        } else {
                            exLv_ghDetails.setVisibility(View.VISIBLE);
                            ll_ghdetail.setVisibility(View.VISIBLE);
                        }
                        // Moves focus to the headline amount once the lists are refilled; initView
                        // marked the lists non-focusable, so this view becomes the focus target.
                        tv_gonghuo_data.setFocusableInTouchMode(true);
                        tv_gonghuo_data.setFocusable(true);
                        tv_gonghuo_data.requestFocus();
                    }


                    @Override
                    public void onUpDataTime(long updataTime) {
                        // Passes the update time to refreshComplete after the base class has
                        // handled it.
                        super.onUpDataTime(updataTime);
                        refreshComplete(updataTime);
                    }
                });

    }

    @OnClick({R.id.iv_gh_qn, R.id.iv_gh_qyyd, R.id.iv_expandGhYeTai, R.id.iv_mjd})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gh_qn:
                if (supplyPlanYear.isEmpty()) {
                    return;
                }
                if (ll_gh_quannian_chart.getVisibility() == View.VISIBLE) {
                    ll_gh_quannian_chart.setVisibility(View.GONE);
                    ll_gh_quannian_table.setVisibility(View.VISIBLE);
                } else {
                    ll_gh_quannian_chart.setVisibility(View.VISIBLE);
                    ll_gh_quannian_table.setVisibility(View.GONE);
                    ll_tableTitle1.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_gh_qyyd:
                if (supplyPlanArea.isEmpty()) {
                    return;
                }
                if (ll_gh_yuedu_chart.getVisibility() == View.VISIBLE) {
                    ll_gh_yuedu_chart.setVisibility(View.GONE);
                    ll_gh_yuedu_table.setVisibility(View.VISIBLE);
                } else {
                    ll_gh_yuedu_chart.setVisibility(View.VISIBLE);
                    ll_gh_yuedu_table.setVisibility(View.GONE);
                    ll_tableTitle2.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_expandGhYeTai:
                if (listYeTai.isEmpty()) {
                    return;
                }
                if (ll_ghYt_chart.getVisibility() == View.VISIBLE) {
                    ll_ghYt_chart.setVisibility(View.GONE);
                    ll_ghYt_table.setVisibility(View.VISIBLE);
                } else {
                    ll_ghYt_chart.setVisibility(View.VISIBLE);
                    ll_ghYt_table.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_mjd:
                if (listMianJiDuan.isEmpty()) {
                    return;
                }
                if (vbc_mjd.getVisibility() == View.VISIBLE) {
                    vbc_mjd.setVisibility(View.GONE);
                    ll_ghMianJiDuan_table.setVisibility(View.VISIBLE);
                } else {
                    vbc_mjd.setVisibility(View.VISIBLE);
                    ll_ghMianJiDuan_table.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Totals six amount columns over every yearly row for the footer line. It starts from zero, so
     * an empty list shows dealMoney(0). For example, two rows with optPlanAmt 10 and 5 put
     * dealMoney(15) in tv_table_1.
     */
    private void setSumByYear() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        BigDecimal h6 = new BigDecimal(0);
        for (int i = 0; i < yearRightAdapter.getData().size(); i++) {
            h1 = h1.add(yearRightAdapter.getData().get(i).getOptPlanAmt());
            h2 = h2.add(yearRightAdapter.getData().get(i).getModifyPlanMidYearAmt());
            h3 = h3.add(yearRightAdapter.getData().get(i).getModifyPlanAmt());
            h4 = h4.add(yearRightAdapter.getData().get(i).getNormalAmt());
            h5 = h5.add(yearRightAdapter.getData().get(i).getDelayAmt());
            h6 = h6.add(yearRightAdapter.getData().get(i).getSummaryAmt());
        }
        tv_table_1.setText(CommonUtils.dealMoney(h1));
        tv_table_2.setText(CommonUtils.dealMoney(h2));
        tv_table_3.setText(CommonUtils.dealMoney(h3));
        tv_table_4.setText(CommonUtils.dealMoney(h4));
        tv_table_5.setText(CommonUtils.dealMoney(h5));
        tv_table_6.setText(CommonUtils.dealMoney(h6));
    }


    /**
     * Same summing as setSumByYear for the five area-table columns, which have no mid-year column.
     */
    private void setSumByMa() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        for (int i = 0; i < maRightAdapter.getData().size(); i++) {
            h1 = h1.add(maRightAdapter.getData().get(i).getOptPlanAmt());
            h2 = h2.add(maRightAdapter.getData().get(i).getModifyPlanAmt());
            h3 = h3.add(maRightAdapter.getData().get(i).getNormalAmt());
            h4 = h4.add(maRightAdapter.getData().get(i).getDelayAmt());
            h5 = h5.add(maRightAdapter.getData().get(i).getSummaryAmt());
        }
        tv_m1.setText(CommonUtils.dealMoney(h1));
        tv_m2.setText(CommonUtils.dealMoney(h2));
        tv_m3.setText(CommonUtils.dealMoney(h3));
        tv_m4.setText(CommonUtils.dealMoney(h4));
        tv_m5.setText(CommonUtils.dealMoney(h5));

    }

    /**
     * Reads area and period from the intent and sets the date label. A year uses characters 2–4,
     * so a four-digit year shows its last two digits before 年; a month shows the text after "-"
     * before 月. With neither, month defaults to the current year and month, and the label pads
     * single-digit months with a leading 0.
     */
    private void getIntentData() {
        areaCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        areaName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        String time;
        if (!TextUtils.isEmpty(year)) {
            time = (year.substring(2, 4)) + "年";
        } else if (!TextUtils.isEmpty(month)) {
            time = (month.split("-")[1]) + "月";
        } else {
            month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
            time = (CustomDateUtil.getMonth() > 9 ? CustomDateUtil.getMonth() : "0" + CustomDateUtil.getMonth()) + "月";
        }
        tv_ghAreaName.setText(areaName);
        getTv_date_time().setText(time);
        // Takes intYear from the first four characters of year, or of month when year is empty.
        // Whichever string is used must be at least four characters long, or substring throws.
        intYear = Integer.parseInt((TextUtils.isEmpty(year) ? month : year).substring(0, 4));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged GETPROJECTSUPPLY, the tag given to the ResultCallback in
        // initData.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTSUPPLY);
    }
}
