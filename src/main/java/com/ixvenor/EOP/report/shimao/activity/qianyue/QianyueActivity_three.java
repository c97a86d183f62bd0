/*
 * Shows one project's contract-signing report for a chosen year or month: summary figures, a
 * per-adviser or yearly-quota bar chart, a sales-channel chart, an unreported-performance chart
 * and two pie charts, each with a matching table. onCreate reads the filter from the intent, binds
 * every adapter to a field list, then getData posts one request, and its callback clears and
 * refills those lists and redraws all charts. changeData and onRefresh rebuild the filter or
 * simply call getData again. Click handlers switch each section between chart and table. A scroll
 * listener floats a copy of the regional table header under the title bar.
 */
package com.ixvenor.EOP.report.shimao.activity.qianyue;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.TitleBarActivity;
import com.ixvenor.EOP.report.shimao.adapter.LegengGriditemAdapter;
import com.ixvenor.EOP.report.shimao.adapter.qianyue.QyQudaoAdapter;
import com.ixvenor.EOP.report.shimao.adapter.qianyue.QyXiaoshouAdapter;
import com.ixvenor.EOP.report.shimao.adapter.qianyue.QyYeJiAdapter;
import com.ixvenor.EOP.report.shimao.adapter.qianyue.QyYeiTaiAdapter;
import com.ixvenor.EOP.report.shimao.adapter.qianyue.QyZhiYeGwAdapter;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.OnClick;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.Legend;
import com.ixvenor.EOP.report.shimao.model.TwoWayBarVo;
import com.ixvenor.EOP.report.shimao.model.VerticalBarChartVo;
import com.ixvenor.EOP.report.shimao.model.qianyue.AdviserInfo;
import com.ixvenor.EOP.report.shimao.model.qianyue.MktQuota;
import com.ixvenor.EOP.report.shimao.model.qianyue.ProductTypeInfo;
import com.ixvenor.EOP.report.shimao.model.qianyue.SaleChannelInfo;
import com.ixvenor.EOP.report.shimao.model.qianyue.SaleTypeInfo;
import com.ixvenor.EOP.report.shimao.model.qianyue.SignInfo;
import com.ixvenor.EOP.report.shimao.model.qianyue.UnRptPerformance;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.MagicScrollView;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;
import com.ixvenor.EOP.report.shimao.widget.view.NoScrollGridView;
import com.ixvenor.EOP.report.shimao.widget.view.TwoWayBarChart;
import com.ixvenor.EOP.report.shimao.widget.view.VerticalBarChart;
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.HorizontalBarChartQy1;
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.HorizontalBarChartQy3;
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.PieChartCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签约信息3
 *
 */
public class QianyueActivity_three extends TitleBarActivity {
    @ViewInject(R.id.tv_progress)
    private TextView tv_progress;
    @ViewInject(R.id.tv_qianyue_count) //合同金额
    private TextView tv_qianyue_count;
    @ViewInject(R.id.tv_yunyingzhibiao) //对应运营指标
    private TextView tv_yunyingzhibiao;
    @ViewInject(R.id.tv_qianyuemianji) //签约面积
    private TextView tv_qianyuemianji;
    @ViewInject(R.id.tv_daibaoleixing) //待报类型
    private TextView tv_daibaoleixing;

    @ViewInject(R.id.iv_YearQianyue3)
    private ImageView iv_YearQianyue3;
    @ViewInject(R.id.tv_qyProjectName)
    private TextView tv_qyProjectName;

    @ViewInject(R.id.tv_qyTitle)
    private TextView tv_qyTitle;

    @ViewInject(R.id.hbc_qy2Year)
    private HorizontalBarChartQy1 hbc_qy2Year;
    @ViewInject(R.id.hbc_qy2)
    private HorizontalBarChartQy3 hBarChart;

    @ViewInject(R.id.ll_qyZhiyeGuwen)
    private LinearLayout ll_qyZhiyeGuwen;
    @ViewInject(R.id.lv_qyZhiyeGw)
    private NoScrollListView lv_qyZhiyeGw;
    private QyZhiYeGwAdapter zhiyeguwnAdapter;

    @ViewInject(R.id.tv_qy3_yingxiao)
    private TextView tv_qy3_yingxiao;
    @ViewInject(R.id.tv_qy3_money)
    private TextView tv_qy3_money;
    @ViewInject(R.id.tv_qy3_dachenglv)
    private TextView tv_qy3_dachenglv;
    @ViewInject(R.id.tv_qy3_area)
    private TextView tv_qy3_area;
    @ViewInject(R.id.ll_quyuqianyue_chart)
    private LinearLayout ll_quyuqianyue_chart;
    @ViewInject(R.id.ll_quyuqianyue_table)
    private LinearLayout ll_quyuqianyue_table;

    @ViewInject(R.id.ll_qyYeTai_chart)
    private LinearLayout ll_qyYeTai_chart;
    @ViewInject(R.id.ll_qyYeTai_table)
    private LinearLayout ll_qyYeTai_table;
    @ViewInject(R.id.piechart_yetai)
    private PieChartCustom piechart_yetai;
    @ViewInject(R.id.gv_yetaileixing)
    private NoScrollGridView gv_yetaileixing;
    @ViewInject(R.id.lv_qyYeTai)
    private NoScrollListView lv_qyYeTai;
    private QyYeiTaiAdapter qyYeiTaiAdapter;


    @ViewInject(R.id.ll_qyXiaoshou_chart)
    private LinearLayout ll_qyXiaoshou_chart;
    @ViewInject(R.id.ll_qyXiaoshou_table)
    private LinearLayout ll_qyXiaoshou_table;

    @ViewInject(R.id.piechart_xiaoshou)
    private PieChartCustom piechart_xiaoshou;
    @ViewInject(R.id.gv_xiaoshouleixing)
    private NoScrollGridView gv_xiaoshouleixing;
    @ViewInject(R.id.lv_qyXiaoshou)
    private NoScrollListView lv_qyXiaoshou;
    private QyXiaoshouAdapter qyXiaoshouAdapter;


    //渠道成交
    @ViewInject(R.id.vbc_qy)
    private VerticalBarChart vbc_qy;
    @ViewInject(R.id.ll_qyQudao_table)
    private LinearLayout ll_qyQudao_table;
    @ViewInject(R.id.lv_qyQudao)
    private NoScrollListView lv_qyQudao;
    private QyQudaoAdapter qyQudaoAdapter;

    //业绩未结报
    @ViewInject(R.id.twb_qy)
    private TwoWayBarChart twb_qy;
    @ViewInject(R.id.ll_qyYeJi_table)
    private LinearLayout ll_qyYeJi_table;
    @ViewInject(R.id.lv_qyYeJi)
    private NoScrollListView lv_qyYeJi;
    private QyYeJiAdapter qyYeJiAdapter;


    private LinearLayout ll_tableTitle;//表格title
    /**
     * Reused buffer for getLocationOnScreen, so each scroll event does not allocate a new array;
     * index 1 holds the table's screen y.
     */
    private int[] locTableTitle = new int[2];
    /**
     * Screen bottom of the title bar, measured lazily on the first scroll event; 0 means not yet
     * measured.
     */
    private int baseTitleBottom = 0;

    /**
     * Per-adviser rows for the non-year bar chart and the adviser table; summed by setNum.
     */
    private List<AdviserInfo> listSign = new ArrayList<>();
    /**
     * Yearly quota rows for hbc_qy2Year; each is passed through dealScale before drawing.
     */
    private List<MktQuota> listSignYear = new ArrayList<>();
    private List<VerticalBarChartVo> listSaleChannel = new ArrayList<>();
    private List<SaleChannelInfo> saleChannelInfoList = new ArrayList<>();

    private List<TwoWayBarVo> listUnRptPfm = new ArrayList<>();
    private List<UnRptPerformance> unRptPerformanceList = new ArrayList<>();

    /**
     * Legend strings for the product-type pie chart, kept in the same order as the values given to
     * piechart_yetai.
     */
    private ArrayList<Legend> glistYt = new ArrayList<>();
    private List<ProductTypeInfo> productTypeInfoList = new ArrayList<>();

    private ArrayList<Legend> glistXs = new ArrayList<>();
    private List<SaleTypeInfo> saleTypeInfoList = new ArrayList<>();



    /**
     * Exactly one of these drives the request: changeData sets the other to "".
     */
    private String year, month;//筛选条件
    private String projectCode, projectName;

    private LegengGriditemAdapter legengAdapterYt;
    private LegengGriditemAdapter legengAdapterXs;

    /**
     * Picks which summary chart onResponse redraws; only changeData assigns it.
     */
    private boolean isYear = false;
    /**
     * Views must be injected before getIntentData, because it writes to injected views. initView
     * must run before getData so the adapters and table header exist when the response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_qianyue_three);
        ViewInjectUtils.inject(this);

        getIntentData();

        setTitleName(getResources().getString(R.string.qianyue));

        initView();
        getData();
    }

    /**
     * 获取传入的参数
     */
    private void getIntentData() {
        // Either extra may be absent; getData then sends no projectCode.
        projectCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        projectName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");

        String dateText = "";
        // A year value keeps only its third and fourth characters, so a four-digit year shows as
        // its last two digits plus "年". Year mode also shows the chart-switch button and the
        // operation-index title.
        if (!TextUtils.isEmpty(year)) {
            dateText = year.substring(2,4) + "年";
            iv_YearQianyue3.setVisibility(View.VISIBLE);
            tv_qyTitle.setText(R.string.operationIndex);
        } else if (!TextUtils.isEmpty(month)){
            // Month is expected as "year-month"; the part after the dash is shown as-is, e.g. "07"
            // gives "07月".
            dateText = month.split("-")[1] + "月";
            iv_YearQianyue3.setVisibility(View.GONE);
            tv_qyTitle.setText(R.string.marketIndex);
        } else {
            iv_YearQianyue3.setVisibility(View.GONE);
            // With no filter passed in, the current year and month are used. The request value is
            // not zero-padded, but the label is: a month of 7 sends "...-7" and shows "07月".
            month = CustomDateUtil.getYear() + "-" +  CustomDateUtil.getMonth();
            dateText =  (CustomDateUtil.getMonth() > 9 ? CustomDateUtil.getMonth() + "" : "0" + CustomDateUtil.getMonth()) + "月";
        }

        tv_qyProjectName.setText(projectName);

        getTv_date_time().setText(dateText);
    }

    /**
     * Each adapter is given the field list that onResponse later clears and refills in place. So
     * notifyDataSetChanged alone is enough to redraw a table. Lists are made non-focusable, so
     * they do not take focus inside the scroll view.
     */
    private void initView() {
        zhiyeguwnAdapter = new QyZhiYeGwAdapter(this, listSign);
        lv_qyZhiyeGw.setAdapter(zhiyeguwnAdapter);
        lv_qyZhiyeGw.setFocusable(false);

        legengAdapterYt = new LegengGriditemAdapter(this, glistYt);
        gv_yetaileixing.setAdapter(legengAdapterYt);
        gv_yetaileixing.setFocusable(false);
        legengAdapterXs = new LegengGriditemAdapter(this, glistXs);
        gv_xiaoshouleixing.setAdapter(legengAdapterXs);
        gv_xiaoshouleixing.setFocusable(false);

        qyYeiTaiAdapter = new QyYeiTaiAdapter(this, productTypeInfoList);
        lv_qyYeTai.setAdapter(qyYeiTaiAdapter);
        lv_qyYeTai.setFocusable(false);
        qyXiaoshouAdapter = new QyXiaoshouAdapter(this, saleTypeInfoList);
        lv_qyXiaoshou.setAdapter(qyXiaoshouAdapter);
        lv_qyXiaoshou.setFocusable(false);
        qyQudaoAdapter = new QyQudaoAdapter(this, saleChannelInfoList);
        lv_qyQudao.setAdapter(qyQudaoAdapter);
        lv_qyQudao.setFocusable(false);
        qyYeJiAdapter = new QyYeJiAdapter(this, unRptPerformanceList);
        lv_qyYeJi.setAdapter(qyYeJiAdapter);
        lv_qyYeJi.setFocusable(false);

        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // rl_title is measured here, not in onCreate, because layout has not happened yet
                // at that point and the bottom would still be 0.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                // The floating header is only updated while the regional table is showing. When it
                // is hidden, the header keeps its last state.
                if (ll_quyuqianyue_table.getVisibility() == View.VISIBLE) {
                    ll_quyuqianyue_table.getLocationOnScreen(locTableTitle);
                    // Show the header when the table top has scrolled to or above the title bar
                    // bottom B, and the table bottom is still at least 2B down the screen. For
                    // example, with B=150, a table at y=-100 with height 500 ends at 400 ≥ 300, so
                    // the header shows; with height 300 it ends at 200, so it hides.
                    if (locTableTitle[1] <= baseTitleBottom
                            && locTableTitle[1] + ll_quyuqianyue_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
        initTableTitle();
    }

    @Override
    public int getDateType() {
        return 0;
    }

    /**
     * month appears to be zero-based: any value below 12 selects that month, zero-padded after
     * adding one, so 6 becomes "07" and 11 becomes "12". A value of 12 or more switches to
     * whole-year mode using year alone. Both branches blank the other filter field, then reload.
     */
    @Override
    public void changeData(int year, int month, int day) {
        if (month < 12) {
            this.year = "";
            this.month = year + "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1) + "");
            isYear = false;
            iv_YearQianyue3.setVisibility(View.GONE);
            tv_qyTitle.setText(R.string.marketIndex);
        } else {
            this.month = "";
            this.year = (year  + "");
            isYear = true;
            iv_YearQianyue3.setVisibility(View.VISIBLE);
            tv_qyTitle.setText(R.string.operationIndex);
        }
        getData();
    }

    /**
     * The header is inflated without a parent, starts hidden and is added to rl_title, so it
     * overlays the title bar instead of scrolling with the content.
     */
    private void initTableTitle() {
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_qy3, null);
        ll_tableTitle.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle);
    }

    /**
     * Pull-to-refresh reloads with the current filter; refreshComplete is reached through
     * onUpDataTime.
     */
    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Every chart/table pair toggles the same way: whichever is visible is hidden and the other
     * shown. Sections with no data return early, so an empty table cannot be opened.
     */
    @OnClick({R.id.iv_quyuqianyue3, R.id.iv_expandQyYetai3, R.id.iv_expandQyXiaoshou3, R.id.iv_expandQyQudao3, R.id.iv_expandQyYeJi3, R.id.iv_YearQianyue3})
    public void onViewClick(View v) {
        switch (v.getId()){
            case R.id.iv_YearQianyue3:
                // The year button swaps the per-adviser chart for the yearly-quota chart,
                // redrawing the incoming chart from the current lists. The adviser list block is
                // shown only together with the yearly chart.
                if (hBarChart.getVisibility() == View.VISIBLE) {
                    hbc_qy2Year.initData(listSignYear, true);
                    hBarChart.setVisibility(View.GONE);
                    hbc_qy2Year.setVisibility(View.VISIBLE);
                    ll_qyZhiyeGuwen.setVisibility(View.VISIBLE);
                } else {
                    hBarChart.initData(listSign);
                    hBarChart.setVisibility(View.VISIBLE);
                    hbc_qy2Year.setVisibility(View.GONE);
                    ll_qyZhiyeGuwen.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_quyuqianyue3:
                // The toggle is allowed if either the adviser list or the yearly list has rows.
                if (!QMUtil.isNotEmpty(listSign) && !QMUtil.isNotEmpty(listSignYear)) {
                    return;
                }
                if (ll_quyuqianyue_chart.getVisibility() == View.VISIBLE) {
                    ll_quyuqianyue_chart.setVisibility(View.GONE);
                    ll_quyuqianyue_table.setVisibility(View.VISIBLE);
                } else {
                    ll_quyuqianyue_chart.setVisibility(View.VISIBLE);
                    ll_quyuqianyue_table.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_expandQyYetai3:
                if (!QMUtil.isNotEmpty(glistYt)) {
                    return;
                }
                if (ll_qyYeTai_chart.getVisibility() == View.VISIBLE) {
                    ll_qyYeTai_chart.setVisibility(View.GONE);
                    ll_qyYeTai_table.setVisibility(View.VISIBLE);
                } else {
                    ll_qyYeTai_chart.setVisibility(View.VISIBLE);
                    ll_qyYeTai_table.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_expandQyXiaoshou3:
                if (!QMUtil.isNotEmpty(glistXs)) {
                    return;
                }
                if (ll_qyXiaoshou_chart.getVisibility() == View.VISIBLE) {
                    ll_qyXiaoshou_chart.setVisibility(View.GONE);
                    ll_qyXiaoshou_table.setVisibility(View.VISIBLE);
                } else {
                    ll_qyXiaoshou_chart.setVisibility(View.VISIBLE);
                    ll_qyXiaoshou_table.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_expandQyQudao3:
                // The channel and performance toggles check the data held by the chart views
                // themselves, set by initData in onResponse.
                if (!QMUtil.isNotEmpty(vbc_qy.getListData())) {
                    return;
                }
                if (vbc_qy.getVisibility() == View.VISIBLE) {
                    vbc_qy.setVisibility(View.GONE);
                    ll_qyQudao_table.setVisibility(View.VISIBLE);
                } else {
                    vbc_qy.setVisibility(View.VISIBLE);
                    ll_qyQudao_table.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_expandQyYeJi3:
                if (!QMUtil.isNotEmpty(twb_qy.getListData())) {
                    return;
                }
                if (twb_qy.getVisibility() == View.VISIBLE) {
                    twb_qy.setVisibility(View.GONE);
                    ll_qyYeJi_table.setVisibility(View.VISIBLE);
                } else {
                    twb_qy.setVisibility(View.VISIBLE);
                    ll_qyYeJi_table.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Posts the filter and the user's token to the contract endpoint. The request is tagged with
     * that endpoint constant, which onDestroy uses to cancel it. The account token is always sent;
     * projectCode only when it is non-empty.
     */
    private void getData() {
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
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTCONTRACT)
                .post(new ResultCallback<SignInfo>(this, Constants.GETPROJECTCONTRACT) {
                    @Override
                    public void onResponse(SignInfo response) {
                        // BigDecimal.compareTo returns 1 only for a quota above zero. A zero or
                        // negative quota shows "--%" instead of dividing, which avoids the
                        // ArithmeticException a zero divisor would raise.
                        if (response.getQuotaAmt().compareTo(BigDecimal.ZERO) != 1) {
                            tv_progress.setText("--%");
                        } else {
                            // The ratio is rounded half-up to two places before scaling, so whole
                            // percents come out. For example, 1234 / 5000 = 0.2468, rounded to
                            // 0.25, times 100 gives 25%.
                            tv_progress.setText(response.getSignAmt().divide(response.getQuotaAmt(), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).intValue() + "%");
                        }
                        tv_qianyue_count.setText(CommonUtils.dealMoney(response.getSignAmt()));
                        tv_yunyingzhibiao.setText(CommonUtils.dealMoney(response.getQuotaAmt()));
                        tv_qianyuemianji.setText(response.getQuotaArea() + "m²");
                        tv_daibaoleixing.setText(CommonUtils.dealMoney(response.getUnRptPerfTotalAmt()));

                        /******************************************************/
                        listSign.clear();
                        // setNum reads listSign, so it must follow this refill.
                        listSign.addAll(response.getAdviserList());
                        setNum();
                        listSignYear.clear();
                        listSignYear.addAll(response.getYearQuotaList());
                        for (MktQuota rpt : listSignYear) {
                            rpt.dealScale();
                        }
                        // Only the chart that matches the current mode is redrawn here. The other
                        // one is redrawn when the year button switches to it.
                        if (isYear) {
                            hbc_qy2Year.initData(listSignYear, true);
                        } else {
                            hBarChart.initData(listSign);
                        }

                        zhiyeguwnAdapter.notifyDataSetChanged();
                        // The same visibility rule is used for every section. With data, the chart
                        // is shown only if both chart and table are hidden, so a table the user
                        // opened stays open across reloads. Without data, both are hidden, along
                        // with the floating header for this section.
                        if (QMUtil.isNotEmpty(response.getAdviserList())) {
                            if (ll_quyuqianyue_table.getVisibility() == View.GONE
                                    && ll_quyuqianyue_chart.getVisibility() == View.GONE) {
                                ll_quyuqianyue_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_quyuqianyue_chart.setVisibility(View.GONE);
                            ll_quyuqianyue_table.setVisibility(View.GONE);
                            ll_tableTitle.setVisibility(View.GONE);
                        }

                        /******************************************************/
                        if (QMUtil.isNotEmpty(response.getSaleChannelList())) {
                            if (ll_qyQudao_table.getVisibility() == View.GONE
                                    && vbc_qy.getVisibility() == View.GONE) {
                                vbc_qy.setVisibility(View.VISIBLE);
                            }
                        } else {
                            vbc_qy.setVisibility(View.GONE);
                            ll_qyQudao_table.setVisibility(View.GONE);
                        }

                        listSaleChannel.clear();
                        // Despite its name, this holds the total of channel amounts, e.g. 300 +
                        // 700 = 1000. The channel adapter receives it through setAllArea.
                        BigDecimal allArea = new BigDecimal(0);
                        for (SaleChannelInfo saleChannelInfo : response.getSaleChannelList()) {
                            allArea = allArea.add(saleChannelInfo.getAmt());
                            listSaleChannel.add(new VerticalBarChartVo(saleChannelInfo.getSaleChannelName(), saleChannelInfo.getAmt()));
                        }
                        saleChannelInfoList.clear();
                        saleChannelInfoList.addAll(response.getSaleChannelList());
                        qyQudaoAdapter.setAllArea(allArea);
                        qyQudaoAdapter.notifyDataSetChanged();
                        vbc_qy.initData(listSaleChannel);

                        /******************************************************/
                        listUnRptPfm.clear();
                        if (QMUtil.isNotEmpty(response.getUnRptPerformance())) {
                            if (ll_qyYeJi_table.getVisibility() == View.GONE
                                    && twb_qy.getVisibility() == View.GONE) {
                                twb_qy.setVisibility(View.VISIBLE);
                            }
                        } else {
                            twb_qy.setVisibility(View.GONE);
                            ll_qyYeJi_table.setVisibility(View.GONE);
                        }

                        for (UnRptPerformance unRptPerformance : response.getUnRptPerformance()) {
                            listUnRptPfm.add(new TwoWayBarVo(unRptPerformance.getPerfTypeName(), unRptPerformance.getAmt()));
                        }
                        unRptPerformanceList.clear();
                        unRptPerformanceList.addAll(response.getUnRptPerformance());
                        qyYeJiAdapter.notifyDataSetChanged();
                        twb_qy.initData(listUnRptPfm);

                        /******************************************************/
                        if (QMUtil.isNotEmpty(response.getProductTypeList())) {
                            if (ll_qyYeTai_chart.getVisibility() == View.GONE
                                    && ll_qyYeTai_table.getVisibility() == View.GONE) {
                                ll_qyYeTai_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_qyYeTai_chart.setVisibility(View.GONE);
                            ll_qyYeTai_table.setVisibility(View.GONE);
                        }
                        // Pie values and legend entries are built in one loop, so index i of lbd
                        // matches index i of glistYt.
                        List<BigDecimal> lbd = new ArrayList<BigDecimal>();
                        glistYt.clear();
                        for (ProductTypeInfo info : response.getProductTypeList()) {
                            lbd.add(info.getAmt());
                            // Legend text is "type：amount", with "  [rate%]" added only when the
                            // amount is above zero, so zero-amount types carry no percentage.
                            glistYt.add(new Legend(info.getProductType() + "：" + CommonUtils.dealMoney(info.getAmt()) + (info.getAmt().compareTo(BigDecimal.ZERO) == 1 ? "  [" + info.getRate() + "%]" : "")));
                        }
                        productTypeInfoList.clear();
                        productTypeInfoList.addAll(response.getProductTypeList());
                        qyYeiTaiAdapter.notifyDataSetChanged();
                        piechart_yetai.setList(lbd);
                        legengAdapterYt.notifyDataSetChanged();
                        /******************************************************/
                        List<BigDecimal> lbdXs = new ArrayList<BigDecimal>();
                        if (QMUtil.isNotEmpty(response.getSaleTypeList())) {
                            if (ll_qyXiaoshou_chart.getVisibility() == View.GONE
                                    && ll_qyXiaoshou_table.getVisibility() == View.GONE) {
                                ll_qyXiaoshou_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_qyXiaoshou_chart.setVisibility(View.GONE);
                            ll_qyXiaoshou_table.setVisibility(View.GONE);
                        }
                        glistXs.clear();
                        for (SaleTypeInfo info : response.getSaleTypeList()) {
                            lbdXs.add(info.getAmt());
                            glistXs.add(new Legend(info.getProductType() + "：" + CommonUtils.dealMoney(info.getAmt()) + (info.getAmt().compareTo(BigDecimal.ZERO) == 1 ? "  [" + info.getRate() + "%]" : "")));
                        }
                        saleTypeInfoList.clear();
                        saleTypeInfoList.addAll(response.getSaleTypeList());
                        qyXiaoshouAdapter.notifyDataSetChanged();
                        piechart_xiaoshou.setList(lbdXs);
                        legengAdapterXs.notifyDataSetChanged();
                    }

                    @Override
                    public void onUpDataTime(long lastTime) {
                        super.onUpDataTime(lastTime);
                        refreshComplete(lastTime);
                    }
                });
    }

    /**
     * Sums actual amount and area over all advisers for the totals row; the marketing and
     * achievement-rate cells are fixed at "-".
     */
    private void setNum() {
        BigDecimal d2 = new BigDecimal(0);
        BigDecimal d4 = new BigDecimal(0);
        for (AdviserInfo info : listSign) {
            d2 = d2.add(info.getActualAmt());
            d4 = d4.add(info.getArea());
        }

        tv_qy3_yingxiao.setText("-");
        tv_qy3_money.setText(CommonUtils.dealMoney(d2));
        tv_qy3_dachenglv.setText("-");
        // intValue drops the fraction, so a total area of 120.7 shows as 120.
        tv_qy3_area.setText(d4.intValue() + "");
    }

    @Override
    protected void onDestroy() {
        // Cancels any in-flight contract request by its tag, so its callback does not run after
        // the activity is gone.
        super.onDestroy();
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTCONTRACT);
    }
}
