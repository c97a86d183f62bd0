/*
 * Shows a project's supply report, with totals, a full-year plan chart or table, a month chart or
 * table, a type pie chart with legend, an area-segment bar chart and a grouped detail list.
 * onCreate reads the project and period from the intent, binds every adapter to a list field, then
 * calls initData to post one request. The response callback refills those same lists in place,
 * notifies the adapters, feeds the charts, recomputes footer totals and decides which chart or
 * table is visible. The period lives in the year and month fields, and changeData, chart clicks
 * and refresh rewrite them and call initData again. Each of the two wide tables gets a floating
 * header copy in the title bar that scrolls horizontally with it.
 */
package com.ixvenor.EOP.report.shimao.activity.gonghuo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.TitleBarActivity;
import com.ixvenor.EOP.report.shimao.adapter.LegengGriditemAdapter;
import com.ixvenor.EOP.report.shimao.adapter.gonghuo.GhDetailsAdapter;
import com.ixvenor.EOP.report.shimao.adapter.gonghuo.GhMonthOrAeartableLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.gonghuo.GhMonthOrAeartableRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.gonghuo.GhYeartableLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.gonghuo.GhYeartableRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.gonghuo.GhYeiTaiAdapter;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.OnClick;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.Legend;
import com.ixvenor.EOP.report.shimao.model.VerticalBarChartVo;
import com.ixvenor.EOP.report.shimao.model.gonghuo.Supply;
import com.ixvenor.EOP.report.shimao.model.gonghuo.SupplyArea;
import com.ixvenor.EOP.report.shimao.model.gonghuo.SupplyPlan;
import com.ixvenor.EOP.report.shimao.model.gonghuo.SupplyType;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.CustomHorizontalScrollView;
import com.ixvenor.EOP.report.shimao.widget.MagicScrollView;
import com.ixvenor.EOP.report.shimao.widget.NoScrollExpandableListView;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;
import com.ixvenor.EOP.report.shimao.widget.view.NoScrollGridView;
import com.ixvenor.EOP.report.shimao.widget.view.VerticalBarChart;
import com.ixvenor.EOP.report.shimao.widget.view.gonghuo.HorizontalBarChartGh1_2;
import com.ixvenor.EOP.report.shimao.widget.view.gonghuo.MultiChartGh;
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.PieChartCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供货
 */
public class GonghuoActivity3 extends TitleBarActivity {
    /**
     * Horizontal scroller of the full-year table body; initTableTitle ties its scroll x to
     * hsvTableTitle1, the scroller inside the floating header shown over ll_gh_quannian_table.
     */
    @ViewInject(R.id.hsv_qianyueTable1)
    private CustomHorizontalScrollView hsv_qianyueTable1;
    /**
     * Horizontal scroller of the month table body, tied in the same way to hsvTableTitle2 in the
     * header floating over ll_gh_yuedu_table.
     */
    @ViewInject(R.id.hsv_qianyueTable2)
    private CustomHorizontalScrollView hsv_qianyueTable2;
    /**
     * Not injected: these are found inside the header layouts that initTableTitle inflates and
     * appends to the title bar, so they are null until initView has run.
     */
    private CustomHorizontalScrollView hsvTableTitle1, hsvTableTitle2;
    private LinearLayout ll_tableTitle1, ll_tableTitle2;
    /**
     * Reused buffers for getLocationOnScreen, where index 1 is the y position; locTableTitle1
     * serves the full-year table and locTableTitle the month table.
     */
    private int[] locTableTitle1 = new int[2], locTableTitle = new int[2];// 表格Title在全屏幕中位于x、y轴位置
    /**
     * baseTitleBottom1 holds 0 until the first scroll event reads the title bar's bottom, and both
     * tables are then compared against that value.
     */
    private int baseTitleBottom1 = 0, baseTitleBottom = 0;// 全屏幕中基本Title（title+tab）的bottom位置

    @ViewInject(R.id.piechart_gonghuoyetai)
    PieChartCustom piechart_gonghuoyetai;
    @ViewInject(R.id.vbc_mjd)
    VerticalBarChart vbc_mjd;
    //列表的数据
    private List<SupplyType> listMianJiDuan = new ArrayList<>();
    @ViewInject(R.id.lv_ghYeTai)
    private NoScrollListView lv_ghYeTai;
    @ViewInject(R.id.lv_ghMianJiDuan)
    private NoScrollListView lv_ghMianJiDuan;
    /**
     * Same adapter class as yeiTaiAdapter, but over listMianJiDuan, so the area-segment table
     * shares the row layout of the type table.
     */
    private GhYeiTaiAdapter mianJiDuanAdapter;//面积段的适配器
    /**
     * Adapters keep a reference to this list, so the callback clears and refills it rather than
     * assigning a new list, then notifies.
     */
    private List<SupplyType> listYeTai = new ArrayList<>();
    private GhYeiTaiAdapter yeiTaiAdapter;
    @ViewInject(R.id.gv_gonghuoyetai)
    NoScrollGridView gv_gonghuoyetai;
    @ViewInject(R.id.tv_gonghuoPlan)
    private TextView tv_gonghuoPlan;
    @ViewInject(R.id.tv_gonghuo_data)
    private TextView tv_gonghuo_data;
    @ViewInject(R.id.tv_ghAreaName)
    TextView tv_ghAreaName;
    @ViewInject(R.id.lv_ghqn_areaname)
    NoScrollListView lv_ghqn_areaname;
    @ViewInject(R.id.lv_ghqn_area_item)
    NoScrollListView lv_ghqn_area_item;
    /**
     * Both halves of the split full-year table are built over the same supplyPlanYear list, so one
     * refill and two notifies update the whole table.
     */
    private GhYeartableLeftAdapter yearLeftAdapter;
    private GhYeartableRightAdapter yearRightAdapter;
    @ViewInject(R.id.lv_ghyuedu_areaname)
    NoScrollListView lv_ghyuedu_areaname;
    @ViewInject(R.id.lv_ghyuedu_area_item)
    NoScrollListView lv_ghyuedu_area_item;
    /**
     * Left and right halves of the month table, both over supplyPlanArea.
     */
    private GhMonthOrAeartableLeftAdapter maLeftAdapter;
    private GhMonthOrAeartableRightAdapter maRightAdapter;
    /**
     * Built over glistGhyt in initView but attached to gv_gonghuoyetai only in the response
     * callback, after the legend list has been rebuilt.
     */
    private LegengGriditemAdapter legengGriditemAdapter;
    @ViewInject(R.id.exLv_ghDetails)
    private NoScrollExpandableListView exLv_ghDetails;
    private GhDetailsAdapter ghDetailsAdapter;
    @ViewInject(R.id.ll_ghdetail)
    private LinearLayout ll_ghdetail;
    @ViewInject(R.id.ll_ghYt_chart)
    private LinearLayout ll_ghYt_chart;

    /**
     * The chart and table of each section are alternatives: the callback shows the chart at first,
     * and onViewClick swaps one for the other.
     */
    @ViewInject(R.id.ll_gh_quannian_chart)
    LinearLayout ll_gh_quannian_chart;
    @ViewInject(R.id.ll_gh_quannian_table)
    LinearLayout ll_gh_quannian_table;
    @ViewInject(R.id.ll_gh_yuedu_chart)
    LinearLayout ll_gh_yuedu_chart;
    @ViewInject(R.id.ll_gh_yuedu_table)
    LinearLayout ll_gh_yuedu_table;
    @ViewInject(R.id.ll_ghYt_table)
    private LinearLayout ll_ghYt_table;
    @ViewInject(R.id.ll_ghMianJiDuan_table)
    private LinearLayout ll_ghMianJiDuan_table;

    /**
     * Footer totals of the six full-year columns, written by setSumByYear.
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
    @ViewInject(R.id.tv_6)
    TextView tv_table_6;
    /**
     * Footer totals of the five month columns, written by setSumByMa.
     */
    @ViewInject(R.id.tv_m1)
    TextView tv_m1;
    @ViewInject(R.id.tv_m2)
    TextView tv_m2;
    @ViewInject(R.id.tv_m3)
    TextView tv_m3;
    @ViewInject(R.id.tv_m4)
    TextView tv_m4;
    @ViewInject(R.id.tv_m5)
    TextView tv_m5;
    @ViewInject(R.id.hbc_gonghuoArea)
    private HorizontalBarChartGh1_2 hbc_gonghuoArea;
    /**
     * Legend lines for the type pie chart, rebuilt from scratch on each response.
     */
    private ArrayList<Legend> glistGhyt = new ArrayList<>();
    @ViewInject(R.id.mulChar_gh)
    private MultiChartGh mulChar_gh;
    /**
     * Backing list of the expandable detail list.
     */
    private List<SupplyArea> supplyAreaList = new ArrayList<>();

    /**
     * Sent with the request only when non-empty.
     */
    private String projectCode;
    private String projectName;
    /**
     * Period sent to the server: month as year, dash and a two-digit month when set from
     * changeData or a chart click, year as the bare year.
     */
    private String month;
    private String year;

    /**
     * Order matters: injection must come before any view field is used, getIntentData writes to
     * injected views, and initData needs the adapters that initView creates because its callback
     * notifies them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_gonghuo3);
        ViewInjectUtils.inject(this);
        setTitleName(R.string.gonghuo);
        getIntentData();
        initView();
        initData();
    }

    /**
     * Year of the current period; the chart click handler combines it with the tapped month, so it
     * must be set before any chart click.
     */
    private int intYear = 0;

    private void initView() {
        // The list fields handed over here are assigned at construction, so they exist even though
        // some are declared further down the class.
        yearLeftAdapter = new GhYeartableLeftAdapter(this, supplyPlanYear);
        yearRightAdapter = new GhYeartableRightAdapter(this, supplyPlanYear);
        lv_ghqn_areaname.setAdapter(yearLeftAdapter);
        lv_ghqn_areaname.setFocusable(false);
        lv_ghqn_area_item.setAdapter(yearRightAdapter);
        lv_ghqn_area_item.setFocusable(false);
        maLeftAdapter = new GhMonthOrAeartableLeftAdapter(this, supplyPlanArea);
        maRightAdapter = new GhMonthOrAeartableRightAdapter(this, supplyPlanArea);
        lv_ghyuedu_areaname.setAdapter(maLeftAdapter);
        lv_ghyuedu_area_item.setAdapter(maRightAdapter);
        lv_ghyuedu_areaname.setFocusable(false);
        lv_ghyuedu_area_item.setFocusable(false);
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
        // Tapping a bar switches to that month of intYear: the 0-based position 2 gives month2
        // "03" and month becomes intYear followed by "-03". Year is cleared so the request carries
        // only month.
        mulChar_gh.setOnChartItemClickListener(new MultiChartGh.OnChartItemClickListener() {
            @Override
            public void onItemClick(final int position, View v) {
                year = "";
                String month2 = (position + 1 < 10) ? "0" + (position + 1) : "" + (position + 1);
                month = intYear + "-" + month2;
                getTv_date_time().setText(month2 + "月");
                initData();
            }
        });
        initTableTitle();
        // On every vertical scroll, each floating header is shown only while its table's top has
        // passed under the title bar and enough of the table still lies below it.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The title bar's bottom is read on the first scroll, when layout has run, and
                // kept from then on.
                if (baseTitleBottom1 == 0) {
                    baseTitleBottom1 = rl_title.getBottom();
                }
                // Checked only while the table is showing; when the user switches back to the
                // chart, onViewClick hides the header instead.
                if (ll_gh_quannian_table.getVisibility() == View.VISIBLE) {
                    ll_gh_quannian_table.getLocationOnScreen(locTableTitle1);
                    // The test is top <= B and top + height - B >= B, where B is the title bottom.
                    // With B = 200 and top = -300, a height of 800 gives 300 >= 200 and shows the
                    // header, while a height of 600 gives 100 and hides it.
                    if (locTableTitle1[1] <= baseTitleBottom1 && locTableTitle1[1] + ll_gh_quannian_table.getHeight() - baseTitleBottom1 >= baseTitleBottom1) {
                        ll_tableTitle1.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                }
                if (ll_gh_yuedu_table.getVisibility() == View.VISIBLE) {
                    ll_gh_yuedu_table.getLocationOnScreen(locTableTitle);
                    // The month table is compared against the same baseTitleBottom1 as the
                    // full-year table.
                    if (locTableTitle[1] <= baseTitleBottom1 && locTableTitle[1] + ll_gh_yuedu_table.getHeight() - baseTitleBottom1 >= baseTitleBottom1) {
                        ll_tableTitle2.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initTableTitle() {
        // The header copy starts hidden and is appended to rl_title so it stays fixed while the
        // content scrolls. Its scroller and the table body each copy the other's scroll x, which
        // keeps the columns aligned whichever one the user drags.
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

        // Same arrangement for the month table, with its own header layout.
        ll_tableTitle2 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_gonghuo2, null);
        hsvTableTitle2 = (CustomHorizontalScrollView) ll_tableTitle2.findViewById(R.id.hsv_qyTableTitle);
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
    public void changeData(int year, int month, int day) {
        intYear = year;
        if (month < 12) {
            this.year = "";
            this.month = year + "-" + (((month + 1) < 10) ? "0" + (month + 1) : ("") + (month + 1));
        } else {
            this.month = "";
            this.year = year + "";
        }
        initData();
    }

    @Override
    public void onRefresh() {
        initData();
    }


    /**
     * Always sends the user token as account, and adds projectCode, month and year only when each
     * is non-empty, so both month and year are sent if both are set. The callback is created with
     * GETPROJECTSUPPLY, the same constant onDestroy cancels by.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("account", EOPApplication.userinfo.getToken());
        if (!TextUtils.isEmpty(projectCode)) {
            params.put("projectCode", projectCode);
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
                .post(new ResultCallback<Supply>(this, Constants.GETPROJECTSUPPLY) {
                    @Override
                    public void onResponse(Supply response) {
                        tv_gonghuo_data.setText(CommonUtils.dealMoney(response.getActualAmt()));
                        tv_gonghuoPlan.setText(CommonUtils.dealMoney(response.getPlanAmt()));
                        // The list is refilled in place because both year adapters hold this same
                        // list.
                        supplyPlanYear.clear();
                        supplyPlanYear.addAll(response.getSupplyPlanYear());
                        yearLeftAdapter.notifyDataSetChanged();
                        yearRightAdapter.notifyDataSetChanged();
                        // delAmtByYear runs on each item after the adapters are notified, and
                        // before the chart and setSumByYear read the items.
                        for (SupplyPlan supplyArea : response.getSupplyPlanYear()) {
                            supplyArea.delAmtByYear();
                        }
                        mulChar_gh.initData(response.getSupplyPlanYear());
                        // Totals are summed over the right adapter's data, so they reflect the
                        // items after delAmtByYear.
                        setSumByYear();
                        // With data, the chart is shown only if neither chart nor table is
                        // visible, which keeps the user's chart or table choice across reloads.
                        // Without data, both views and the floating header are hidden.
                        if (!supplyPlanYear.isEmpty()) {
                            if (ll_gh_quannian_chart.getVisibility() == View.GONE && ll_gh_quannian_table.getVisibility() == View.GONE) {
                                ll_gh_quannian_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_gh_quannian_chart.setVisibility(View.GONE);
                            ll_gh_quannian_table.setVisibility(View.GONE);
                            ll_tableTitle1.setVisibility(View.GONE);
                        }
                        supplyPlanArea.clear();
                        supplyPlanArea.addAll(response.getSupplyPlanArea());
                        maLeftAdapter.notifyDataSetChanged();
                        maRightAdapter.notifyDataSetChanged();
                        for (SupplyPlan supplyArea : response.getSupplyPlanArea()) {
                            // Same step as for the year items, run before the bar chart and
                            // setSumByMa read the month items.
                            supplyArea.delAmtByArea();
                        }
                        hbc_gonghuoArea.initData(response.getSupplyPlanArea());
                        setSumByMa();
                        if (!supplyPlanArea.isEmpty()) {
                            if (ll_gh_yuedu_chart.getVisibility() == View.GONE && ll_gh_yuedu_table.getVisibility() == View.GONE) {
                                ll_gh_yuedu_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_gh_yuedu_chart.setVisibility(View.GONE);
                            ll_gh_yuedu_table.setVisibility(View.GONE);
                            ll_tableTitle2.setVisibility(View.GONE);
                        }
                        // Builds the pie values and the legend lines in the same order, so the
                        // legend entry at index i matches pie slice i.
                        List<SupplyType> supplyTypeList = response.getSupplyYtList();
                        List<BigDecimal> lbd = new ArrayList<>();
                        glistGhyt.clear();
                        for (int i = 0, j = supplyTypeList.size(); i < j; i++) {
                            lbd.add(supplyTypeList.get(i).getAmount());
                            // Each legend line is the type, "：" and the formatted amount; the rate
                            // in brackets is added only when compareTo returns 1, that is for
                            // amounts above zero, so zero amounts show no percentage.
                            Legend legend = new Legend(supplyTypeList.get(i).getType() + "：" + CommonUtils.dealMoney(supplyTypeList.get(i).getAmount()) + (supplyTypeList.get(i).getAmount().compareTo(BigDecimal.ZERO) == 1 ? "  [" + supplyTypeList.get(i).getRate() + "%]" : ""));
                            glistGhyt.add(legend);
                        }
                        listYeTai.clear();
                        listYeTai.addAll(supplyTypeList);
                        yeiTaiAdapter.notifyDataSetChanged();
                        piechart_gonghuoyetai.setList(lbd);
                        legengGriditemAdapter.notifyDataSetChanged();
                        // Setting the adapter again on each response rebinds the grid to the
                        // refreshed legend list.
                        gv_gonghuoyetai.setAdapter(legengGriditemAdapter);
                        if (!listYeTai.isEmpty()) {
                            if (ll_ghYt_chart.getVisibility() == View.GONE && ll_ghYt_table.getVisibility() == View.GONE) {
                                ll_ghYt_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_ghYt_chart.setVisibility(View.GONE);
                            ll_ghYt_table.setVisibility(View.GONE);
                        }
                        // Each area segment becomes one bar, labelled by its type with its amount.
                        List<SupplyType> listSupplyType = response.getAreaSegment();
                        List<VerticalBarChartVo> listSaleChannel = new ArrayList<VerticalBarChartVo>();
                        for (int i = 0, j = listSupplyType.size(); i < j; i++) {
                            listSaleChannel.add(new VerticalBarChartVo(listSupplyType.get(i).getType(), listSupplyType.get(i).getAmount()));
                        }
                        listMianJiDuan.clear();
                        listMianJiDuan.addAll(listSupplyType);
                        mianJiDuanAdapter.notifyDataSetChanged();
                        vbc_mjd.initData(listSaleChannel);
                        if (!listMianJiDuan.isEmpty()) {
                            // Here the bar chart view itself is the chart half of the toggle, not
                            // a wrapping layout.
                            if (vbc_mjd.getVisibility() == View.GONE && ll_ghMianJiDuan_table.getVisibility() == View.GONE) {
                                vbc_mjd.setVisibility(View.VISIBLE);
                            }
                        } else {
                            vbc_mjd.setVisibility(View.GONE);
                            ll_ghMianJiDuan_table.setVisibility(View.GONE);
                        }
                        supplyAreaList.clear();
                        supplyAreaList.addAll(response.getSupplyAreaDetails());
                        ghDetailsAdapter.notifyDataSetChanged();
                        // The detail list has no toggle: it is simply shown when there are rows
                        // and hidden when there are none.
                        if (supplyAreaList.isEmpty()) {
                            exLv_ghDetails.setVisibility(View.GONE);
                            ll_ghdetail.setVisibility(View.GONE);
                        } else {
                            exLv_ghDetails.setVisibility(View.VISIBLE);
                            ll_ghdetail.setVisibility(View.VISIBLE);
                        }
                        tv_gonghuo_data.setFocusableInTouchMode(true);//让焦点停在顶部的供货数据上
                        tv_gonghuo_data.setFocusable(true);
                        tv_gonghuo_data.requestFocus();
                    }

                    @Override
                    public void onUpDataTime(long lastTime) {
                        super.onUpDataTime(lastTime);
                        refreshComplete(lastTime);
                    }
                });
    }

    /**
     * Each icon swaps its section between chart and table, and does nothing while that section's
     * list is empty. Switching the two wide tables back to their charts also hides their floating
     * headers, because the scroll listener only updates headers for visible tables.
     */
    @OnClick({R.id.iv_gh_qn, R.id.iv_gh_qyyd, R.id.iv_expandGhYeTai, R.id.iv_mjd})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gh_qn://切换全年供货图表
                if (!supplyPlanYear.isEmpty()) {
                    if (ll_gh_quannian_chart.getVisibility() == View.VISIBLE) {
                        ll_gh_quannian_chart.setVisibility(View.GONE);
                        ll_gh_quannian_table.setVisibility(View.VISIBLE);
                    } else {
                        ll_gh_quannian_chart.setVisibility(View.VISIBLE);
                        ll_gh_quannian_table.setVisibility(View.GONE);
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_gh_qyyd:
                if (!supplyPlanArea.isEmpty()) {
                    if (ll_gh_yuedu_chart.getVisibility() == View.VISIBLE) {
                        ll_gh_yuedu_chart.setVisibility(View.GONE);
                        ll_gh_yuedu_table.setVisibility(View.VISIBLE);
                    } else {
                        ll_gh_yuedu_chart.setVisibility(View.VISIBLE);
                        ll_gh_yuedu_table.setVisibility(View.GONE);
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_expandGhYeTai:
                if (!listYeTai.isEmpty()) {
                    if (ll_ghYt_chart.getVisibility() == View.VISIBLE) {
                        ll_ghYt_chart.setVisibility(View.GONE);
                        ll_ghYt_table.setVisibility(View.VISIBLE);
                    } else {
                        ll_ghYt_chart.setVisibility(View.VISIBLE);
                        ll_ghYt_table.setVisibility(View.GONE);
                    }
                }

                break;
            case R.id.iv_mjd:
                if (!listMianJiDuan.isEmpty()) {
                    if (vbc_mjd.getVisibility() == View.VISIBLE) {
                        vbc_mjd.setVisibility(View.GONE);
                        ll_ghMianJiDuan_table.setVisibility(View.VISIBLE);
                    } else {
                        vbc_mjd.setVisibility(View.VISIBLE);
                        ll_ghMianJiDuan_table.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    private List<SupplyPlan> supplyPlanYear = new ArrayList<>();

    /**
     * Adds each of the six columns over every row, starting from zero, so an empty table shows
     * zero in every footer cell.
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

    private List<SupplyPlan> supplyPlanArea = new ArrayList<>();

    /**
     * Same summing as setSumByYear, over five columns instead of six; the month table has no
     * mid-year plan column.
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
     * A year extra takes precedence over a month extra. For year, the first four characters are
     * parsed into intYear and characters three and four are shown before 年, so the value needs at
     * least four characters. For month, the parts before and after the dash give intYear and the
     * label.
     */
    private void getIntentData() {
        projectCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        projectName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");

        String dateStr;
        if (!TextUtils.isEmpty(year)) {
            intYear = Integer.parseInt(year.substring(0, 4));
            dateStr = year.substring(2, 4) + "年";
        } else if (!TextUtils.isEmpty(month)) {
            intYear = Integer.parseInt(month.split("-")[0]);
            dateStr = month.split("-")[1] + "月";
        } else {
            // With no period in the intent, the current year and month from CustomDateUtil are
            // used, and the label pads months below 10, for example 3 becomes "03月".
            month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
            intYear = Integer.parseInt(month.split("-")[0]);
            dateStr = (CustomDateUtil.getMonth() > 9 ? "" + CustomDateUtil.getMonth() : ("0" + CustomDateUtil.getMonth())) + "月";
        }
        tv_ghAreaName.setText(projectName);
        getTv_date_time().setText(dateStr);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request by the constant that was passed to its ResultCallback, so
        // the callback does not touch views after the activity is destroyed.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTSUPPLY);
    }
}
