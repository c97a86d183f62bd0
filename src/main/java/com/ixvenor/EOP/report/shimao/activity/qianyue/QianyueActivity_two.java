/*
 * Loads one area's contract-signing figures with a single POST request and spreads them over
 * charts, tables and summary labels. onCreate injects the views, reads the area and the period (a
 * year or a month) from the intent, binds adapters and listeners, then calls getData; changeData
 * and onRefresh call getData again. The response callback refills the field lists in place,
 * because the adapters and charts were bound to those same list objects in initView, and then
 * setSum totals whatever rows rightAdapter now holds. Each section has a chart and a table that an
 * icon switches between, and the year icon swaps the per-area list for the per-month list without
 * a new request. A floating copy of the table header is added to rl_title and shown while the
 * table scrolls beneath it, with horizontal scrolling mirrored between the two.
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
import com.ixvenor.EOP.report.shimao.adapter.qianyue.QuyuqianyuetableLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.qianyue.QuyuqianyuetableRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.qianyue.QyQudaoAdapter;
import com.ixvenor.EOP.report.shimao.adapter.qianyue.QyXiaoshouAdapter;
import com.ixvenor.EOP.report.shimao.adapter.qianyue.QyYeJiAdapter;
import com.ixvenor.EOP.report.shimao.adapter.qianyue.QyYeiTaiAdapter;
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
import com.ixvenor.EOP.report.shimao.model.qianyue.MktQuota;
import com.ixvenor.EOP.report.shimao.model.qianyue.ProductTypeInfo;
import com.ixvenor.EOP.report.shimao.model.qianyue.SaleChannelInfo;
import com.ixvenor.EOP.report.shimao.model.qianyue.SaleTypeInfo;
import com.ixvenor.EOP.report.shimao.model.qianyue.SignInfo;
import com.ixvenor.EOP.report.shimao.model.qianyue.UnRptPerformance;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.CustomHorizontalScrollView;
import com.ixvenor.EOP.report.shimao.widget.MagicScrollView;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;
import com.ixvenor.EOP.report.shimao.widget.view.NoScrollGridView;
import com.ixvenor.EOP.report.shimao.widget.view.TwoWayBarChart;
import com.ixvenor.EOP.report.shimao.widget.view.VerticalBarChart;
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.HorizontalBarChartQy1;
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.HorizontalBarChartQy2;
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.PieChartCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签约指标看板 第二个页面
 *
 */
public class QianyueActivity_two extends TitleBarActivity {
    @ViewInject(R.id.twb_qy)
    private TwoWayBarChart twb_qy;
    @ViewInject(R.id.vbc_qy)
    private VerticalBarChart vbc_qy;
    @ViewInject(R.id.hbc_qy2)
    private HorizontalBarChartQy2 hBarChart;
    @ViewInject(R.id.hbc_qy2Year)
    private HorizontalBarChartQy1 hbc_qy2Year;
    @ViewInject(R.id.iv_YearQianyue2)
    private ImageView iv_YearQianyue2;
    @ViewInject(R.id.ll_qyYeTai_table)
    private LinearLayout ll_qyYeTai_table;
    @ViewInject(R.id.lv_qyYeTai)
    private NoScrollListView lv_qyYeTai;
    @ViewInject(R.id.piechart_yetai)
    private PieChartCustom piechart_yetai;
    @ViewInject(R.id.gv_yetaileixing)
    private NoScrollGridView gv_yetaileixing;
    @ViewInject(R.id.piechart_xiaoshou)
    private PieChartCustom piechart_xiaoshou;
    @ViewInject(R.id.gv_xiaoshouleixing)
    private NoScrollGridView gv_xiaoshouleixing;
    @ViewInject(R.id.ll_qyXiaoshou_chart)
    private LinearLayout ll_qyXiaoshou_chart;
    @ViewInject(R.id.ll_qyXiaoshou_table)
    private LinearLayout ll_qyXiaoshou_table;
    @ViewInject(R.id.lv_qyXiaoshou)
    private NoScrollListView lv_qyXiaoshou;
    @ViewInject(R.id.ll_qyQudao_table)
    private LinearLayout ll_qyQudao_table;
    @ViewInject(R.id.lv_qyQudao)
    private NoScrollListView lv_qyQudao;
    @ViewInject(R.id.ll_qyYeJi_table)
    private LinearLayout ll_qyYeJi_table;
    @ViewInject(R.id.lv_qyYeJi)
    private NoScrollListView lv_qyYeJi;


    @ViewInject(R.id.hsv_qianyueTable)
    private CustomHorizontalScrollView hsv_qianyueTable;
    /**
     * Not injected, because this view lives in the header layout that initTableTitle inflates and
     * is looked up there; it stays null until initView has run initTableTitle.
     */
    private CustomHorizontalScrollView hsvTableTitle;
    @ViewInject(R.id.lv_quyuqianyue_area_item)
    private NoScrollListView lv_quyuqianyue_area_item;
    @ViewInject(R.id.lv_quyuqianyue_areaname)
    private NoScrollListView lv_quyuqianyue_areaname;
    @ViewInject(R.id.ll_quyuqianyue_table)
    private LinearLayout ll_quyuqianyue_table;


    @ViewInject(R.id.tv_daibaoleixing)
    private TextView tv_daibaoleixing;
    @ViewInject(R.id.tv_qianyue_count)
    private TextView tv_qianyue_count;
    @ViewInject(R.id.tv_yunyingzhibiao)
    private TextView tv_yunyingzhibiao;
    @ViewInject(R.id.tv_qianyuemianji)
    private TextView tv_qianyuemianji;
    @ViewInject(R.id.tv_progress)
    private TextView tv_progress;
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
    @ViewInject(R.id.tv_6)
    private TextView tv_6;
    @ViewInject(R.id.tv_7)
    private TextView tv_7;
    @ViewInject(R.id.tv_8)
    private TextView tv_8;
    @ViewInject(R.id.tv_9)
    private TextView tv_9;
    @ViewInject(R.id.tv_10)
    private TextView tv_10;
    @ViewInject(R.id.tv_11)
    private TextView tv_11;
    @ViewInject(R.id.tv_12)
    private TextView tv_12;
    @ViewInject(R.id.tv_13)
    private TextView tv_13;
    @ViewInject(R.id.tv_14)
    private TextView tv_14;
    @ViewInject(R.id.tv_qyProjectName)
    private TextView tv_qyProjectName;
    @ViewInject(R.id.tv_qyTitle)
    private TextView tv_qyTitle;


    @ViewInject(R.id.ll_qyYeTai_chart)
    private LinearLayout ll_qyYeTai_chart;
    @ViewInject(R.id.ll_quyuqianyue_chart)
    private LinearLayout ll_quyuqianyue_chart;

    /**
     * Comes from the inflated floating header, like hsvTableTitle, so it is assigned in
     * initTableTitle rather than by injection.
     */
    TextView tv_table_title_name;
    @ViewInject(R.id.tv_table_name)
    TextView tv_table_name;


    /**
     * Both table halves start on listqyqyBytable and are later pointed at listSign or listSignYear
     * through setListAll; setSum reads its rows from rightAdapter, so the totals follow the list
     * last given to it.
     */
    private QuyuqianyuetableRightAdapter rightAdapter;
    private QuyuqianyuetableLeftAdapter leftAdapter;

    /**
     * Each legend adapter wraps glistYt or glistXs, which the response callback clears and refills
     * in place before calling notifyDataSetChanged.
     */
    private LegengGriditemAdapter legengAdapterYt;
    private LegengGriditemAdapter legengAdapterXs;
    private LinearLayout ll_tableTitle;
    /**
     * Reused on every scroll event as the out-array for getLocationOnScreen; index 1 receives the
     * table's top y on screen.
     */
    private int[] locTableTitle = new int[2];
    /**
     * Zero means the title bar's bottom has not been read yet; it is taken on the first scroll
     * callback, once the layout has been measured.
     */
    private int baseTitleBottom = 0;

    /**
     * These lists are never reassigned, only cleared and refilled, because adapters, charts and
     * the bar-chart click listener keep references to them.
     */
    private List<MktQuota> listSign = new ArrayList<>();
    private List<MktQuota> listSignYear = new ArrayList<>();
    private List<VerticalBarChartVo> listSaleChannel = new ArrayList<>();
    private List<SaleChannelInfo> saleChannelInfoList = new ArrayList<>();
    private List<TwoWayBarVo> listUnRptPfm = new ArrayList<>();
    private List<UnRptPerformance> unRptPerformanceList = new ArrayList<>();
    private ArrayList<Legend> glistYt = new ArrayList<>();
    private List<ProductTypeInfo> productTypeInfoList = new ArrayList<>();
    private ArrayList<Legend> glistXs = new ArrayList<>();
    private List<SaleTypeInfo> saleTypeInfoList = new ArrayList<>();
    private QyYeiTaiAdapter qyYeiTaiAdapter;
    private QyXiaoshouAdapter qyXiaoshouAdapter;
    private QyQudaoAdapter qyQudaoAdapter;
    private QyYeJiAdapter qyYeJiAdapter;


    private String year;
    private String month;
    /**
     * Chooses which list the response callback shows: listSignYear when true, listSign otherwise.
     */
    private boolean isYear = false;
    private String areaCode;   //区域Code
    private String areaName;   //区域Name

    /**
     * Empty list that both table adapters start with, before the first response switches them to
     * listSign or listSignYear.
     */
    private List<MktQuota> listqyqyBytable = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_qianyue_two);
        // Injection must run before getIntentData, which already sets visibility and text on
        // injected views.
        ViewInjectUtils.inject(this);
        getIntentData();
        setTitleName(getResources().getString(R.string.qianyue));
        // initView has to come before getData so that the adapters and charts exist when the
        // response callback fills them.
        initView();
        getData();
    }

    /**
     * Reads the area and period from the intent and sets the date label; a non-empty year takes
     * precedence over month.
     */
    private void getIntentData() {
        areaCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        areaName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        String timeStr;
        if (!TextUtils.isEmpty(year)) {
            // A four-digit year keeps its last two digits, so a value ending in "19" shows as
            // "19年".
            timeStr = year.substring(2, 4) + "年";
            isYear = true;
            iv_YearQianyue2.setVisibility(View.VISIBLE);
            tv_qyTitle.setText(R.string.operationIndex);
        } else if (!TextUtils.isEmpty(month)) {
            // Takes the part after the dash, so a month string ending in "-07" shows as "07月".
            timeStr = month.split("-")[1] + "月";
            iv_YearQianyue2.setVisibility(View.GONE);
            tv_qyTitle.setText(R.string.marketIndex);
        } else {
            iv_YearQianyue2.setVisibility(View.GONE);
            // With no period in the intent, the current month becomes the request's month
            // parameter.
            month = CustomDateUtil.getYear()+ "-" +CustomDateUtil.getMonth();
            // The label pads a single-digit month with a zero, so 3 shows as "03月" and 11 as
            // "11月".
            timeStr = (CustomDateUtil.getMonth()>9?""+CustomDateUtil.getMonth():"0"+CustomDateUtil.getMonth())+"月";
        }

        tv_qyProjectName.setText(areaName);
        getTv_date_time().setText(timeStr);
    }


    @Override
    public int getDateType() {
        return 0;
    }

    private void initView() {
        leftAdapter = new QuyuqianyuetableLeftAdapter(this, listqyqyBytable);
        rightAdapter = new QuyuqianyuetableRightAdapter(this, listqyqyBytable);
        lv_quyuqianyue_areaname.setAdapter(leftAdapter);
        // The list and grid views inside the scrolling page are made non-focusable so they do not
        // take focus from it.
        lv_quyuqianyue_areaname.setFocusable(false);
        lv_quyuqianyue_area_item.setAdapter(rightAdapter);
        lv_quyuqianyue_area_item.setFocusable(false);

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

        // The click position is used as an index into listSign, so it relies on hBarChart having
        // been given listSign in the same order.
        hBarChart.setOnChartItemClickListener(new HorizontalBarChartQy2.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Bundle mBundle = new Bundle();
                // Opens the next screen for the tapped row, passing its code and name in the same
                // extras this screen reads in getIntentData, plus the current year and month.
                mBundle.putString(Constants.BUNDLE_INFO_1, listSign.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listSign.get(position).getItemName());
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(QianyueActivity_three.class, mBundle);
            }
        });

        // Drives the floating table header from the page's vertical scroll position.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {

            @Override
            public void onSlide(int alpha) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Reads rl_title's bottom once and keeps it as the reference line for every later
                // check.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                // The floating header is only reconsidered while the table is shown; hiding the
                // table in onViewClick hides the header directly.
                if (ll_quyuqianyue_table.getVisibility() == View.VISIBLE) {
                    ll_quyuqianyue_table.getLocationOnScreen(locTableTitle);

                    // Shows the header when the table top has passed the title bottom and its
                    // remaining height still clears it; with baseTitleBottom 150, a top of 100 and
                    // a height of 300 give 100 ≤ 150 and 250 ≥ 150, so it is visible.
                    if (locTableTitle[1] <= baseTitleBottom
                            && (locTableTitle[1] + ll_quyuqianyue_table.getHeight() - baseTitleBottom) >= baseTitleBottom) {
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Runs last in initView; the scroll callback above uses ll_tableTitle, which exists once
        // this has run.
        initTableTitle();
    }

    @Override
    public void changeData(int yearSelect, int monthSelect, int day) {
        if (monthSelect < 12) {
            year = "";
            // monthSelect is zero-based and padded, so 8 gives the suffix "-09" and 10 gives
            // "-11".
            month = yearSelect + "-" + (monthSelect + 1 < 10 ? "0" + (monthSelect + 1) : (monthSelect + 1) + "");
            isYear = false;
            iv_YearQianyue2.setVisibility(View.GONE);
            tv_qyTitle.setText(R.string.marketIndex);
        } else {  //年度显示
            month = "";
            year = yearSelect + "";
            isYear = true;
            iv_YearQianyue2.setVisibility(View.VISIBLE);
            tv_qyTitle.setText(R.string.operationIndex);
        }
        // Refetches everything for the new period; the response callback then picks the per-area
        // or per-month list from isYear.
        getData();
    }

    private void initTableTitle() {
        // Inflated with no parent because it is attached by hand to rl_title on the next lines.
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_qy1, null);
        hsvTableTitle = (CustomHorizontalScrollView) ll_tableTitle.findViewById(R.id.hsv_qyTableTitle);
        tv_table_title_name = (TextView) ll_tableTitle.findViewById(R.id.tv_table_title_name);
        // Starts hidden; only the scroll callback in initView shows it.
        ll_tableTitle.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle);
        // The two horizontal scroll views copy each other's offset, so the floating header and the
        // table body move together; setting the same offset again does not change anything, which
        // stops the mirroring from bouncing back and forth.
        hsvTableTitle.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_qianyueTable.setScrollX(l);
            }
        });
        hsv_qianyueTable.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsvTableTitle.setScrollX(l);
            }
        });
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Handles the year toggle and the chart/table switches; none of these cases sends a request,
     * they only rearrange data that is already loaded.
     */
    @OnClick({R.id.iv_YearQianyue2, R.id.iv_quyuqianyue2, R.id.iv_expandQyYetai2,
            R.id.iv_expandQyXiaoshou2, R.id.iv_expandQyQudao2, R.id.iv_expandQyYeJi2})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_YearQianyue2:
                // Whether hBarChart is visible tells which mode is on, so the year view is entered
                // from the per-area view and left back to it.
                if (hBarChart.getVisibility() == View.VISIBLE) {
                    leftAdapter.setListAll(listSignYear, true);
                    rightAdapter.setListAll(listSignYear);
                    hbc_qy2Year.initData(listSignYear, true);
                    hBarChart.setVisibility(View.GONE);
                    hbc_qy2Year.setVisibility(View.VISIBLE);
                    // Both the table's own header and the floating copy are renamed so they match
                    // the rows now shown.
                    tv_table_name.setText("月份");
                    tv_table_title_name.setText("月份");
                } else {
                    hBarChart.initData(listSign);
                    hBarChart.setVisibility(View.VISIBLE);
                    hbc_qy2Year.setVisibility(View.GONE);
                    rightAdapter.setListAll(listSign);
                    leftAdapter.setListAll(listSign, false);
                    tv_table_name.setText("区域/项目");
                    tv_table_title_name.setText("区域/项目");
                }
                // Totals are recomputed because rightAdapter was just given the other list.
                setSum();
                break;
            case R.id.iv_quyuqianyue2:
                // Switching only happens when at least one of the two lists has rows, so an empty
                // section cannot be opened onto a blank table.
                if (QMUtil.isNotEmpty(listSign) || QMUtil.isNotEmpty(listSignYear)) {
                    if (ll_quyuqianyue_chart.getVisibility() == View.VISIBLE) {
                        ll_quyuqianyue_chart.setVisibility(View.GONE);
                        ll_quyuqianyue_table.setVisibility(View.VISIBLE);
                    } else {
                        ll_quyuqianyue_chart.setVisibility(View.VISIBLE);
                        ll_quyuqianyue_table.setVisibility(View.GONE);
                        // Going back to the chart also hides the floating header, since the scroll
                        // callback only updates it while the table is visible.
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
                // Runs even when nothing was switched; it just totals the rows rightAdapter holds.
                setSum();
                break;
            case R.id.iv_expandQyYetai2:
                // Checks the legend list, which mirrors productTypeInfoList, so the switch is
                // ignored when the last response had no product types.
                if (QMUtil.isNotEmpty(glistYt)) {
                    if (ll_qyYeTai_chart.getVisibility() == View.VISIBLE) {
                        ll_qyYeTai_chart.setVisibility(View.GONE);
                        ll_qyYeTai_table.setVisibility(View.VISIBLE);
                    } else {
                        ll_qyYeTai_chart.setVisibility(View.VISIBLE);
                        ll_qyYeTai_table.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_expandQyXiaoshou2:
                if (QMUtil.isNotEmpty(glistXs)) {
                    if (ll_qyXiaoshou_chart.getVisibility() == View.VISIBLE) {
                        ll_qyXiaoshou_chart.setVisibility(View.GONE);
                        ll_qyXiaoshou_table.setVisibility(View.VISIBLE);
                    } else {
                        ll_qyXiaoshou_chart.setVisibility(View.VISIBLE);
                        ll_qyXiaoshou_table.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_expandQyQudao2:
                // Uses the chart's own data, which vbc_qy.initData set from the last response, to
                // decide whether a table is worth showing.
                if (QMUtil.isNotEmpty(vbc_qy.getListData())) {
                    if (vbc_qy.getVisibility() == View.VISIBLE) {
                        vbc_qy.setVisibility(View.GONE);
                        ll_qyQudao_table.setVisibility(View.VISIBLE);
                    } else {
                        vbc_qy.setVisibility(View.VISIBLE);
                        ll_qyQudao_table.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_expandQyYeJi2:
                // Same check as for the channel section, using the data last given to twb_qy.
                if (QMUtil.isNotEmpty(twb_qy.getListData())) {
                    if (twb_qy.getVisibility() == View.VISIBLE) {
                        twb_qy.setVisibility(View.GONE);
                        ll_qyYeJi_table.setVisibility(View.VISIBLE);
                    } else {
                        twb_qy.setVisibility(View.VISIBLE);
                        ll_qyYeJi_table.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Sends one POST for the whole screen; every section and setSum are refreshed from that single
     * response.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        // The login token is sent under "account" on every request.
        params.put("account", EOPApplication.userinfo.getToken());
        if (!TextUtils.isEmpty(areaCode)) params.put("areaCode", areaCode);
        // Empty periods are left out, and since changeData clears the other one, a single period
        // is normally sent.
        if (QMUtil.isNotEmpty(month)) params.put("month", month);
        if (QMUtil.isNotEmpty(year)) params.put("year", year);

        new OkHttpRequest.Builder()
                .params(params)
                .url(Constants.GETPROJECTCONTRACT)
                .post(new ResultCallback<SignInfo>(this, Constants.GETPROJECTCONTRACT) {
                    @Override
                    public void onResponse(SignInfo response) {
                        //进度
                        if (response.getQuotaAmt().compareTo(BigDecimal.ZERO) != 1) {
                            tv_progress.setText("--%");
                        } else {
                            // Divides at two decimals before scaling, so 150 of 200 gives 0.75 and
                            // "75%", and 1 of 3 gives 0.33 and "33%".
                            tv_progress.setText(response.getSignAmt().divide(response.getQuotaAmt(), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).intValue()+"%");
                        }
                        tv_qianyue_count.setText(CommonUtils.dealMoney(response.getSignAmt()));   //签约总额
                        tv_yunyingzhibiao.setText(CommonUtils.dealMoney(response.getQuotaAmt()));   //运营指标（万元）
                        tv_qianyuemianji.setText(response.getQuotaArea() + "m\u00B2");     //签约指标（㎡）
                        tv_daibaoleixing.setText(CommonUtils.dealMoney(response.getUnRptPerfTotalAmt()));     //待保类型（万元）  未报合计


                        listSign.clear();
                        // Replaced in place instead of reassigned, because the adapters and the
                        // click listener hold this list.
                        listSign.addAll(response.getMktQuotaList());
                        for (MktQuota rpt : listSign) {
                            // dealScale is applied to every row before the rows reach the charts,
                            // tables and setSum.
                            rpt.dealScale();
                        }

                        listSignYear.clear();
                        listSignYear.addAll(response.getYearQuotaList());
                        for (MktQuota rpt : listSignYear) {
                            rpt.dealScale();
                        }
                        // Uses the period last requested: the year view fills hbc_qy2Year from
                        // listSignYear, the month view fills hBarChart from listSign.
                        if (isYear) {
                            leftAdapter.setListAll(listSignYear, true);
                            rightAdapter.setListAll(listSignYear);
                            hBarChart.setVisibility(View.GONE);
                            hbc_qy2Year.setVisibility(View.VISIBLE);
                            hbc_qy2Year.initData(listSignYear, true);

                        } else {
                            leftAdapter.setListAll(listSign, false);
                            rightAdapter.setListAll(listSign);
                            hBarChart.setVisibility(View.VISIBLE);
                            hbc_qy2Year.setVisibility(View.GONE);
                            hBarChart.initData(listSign);
                        }
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();
                        //数据存在情况判断
                        if (QMUtil.isNotEmpty(response.getMktQuotaList())) {
                            // With data, both views are kept as the user left them unless both are
                            // hidden, as after an earlier empty response; in that case the chart
                            // is shown again.
                            if (!(ll_quyuqianyue_table.getVisibility() == View.GONE && ll_quyuqianyue_chart.getVisibility() == View.GONE)) {
                            } else {
                                ll_quyuqianyue_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Without per-area rows the whole section and its floating header are
                            // hidden.
                            ll_quyuqianyue_chart.setVisibility(View.GONE);
                            ll_quyuqianyue_table.setVisibility(View.GONE);
                            ll_tableTitle.setVisibility(View.GONE);
                        }
                        // Runs after the adapters have been given their new list, so the totals
                        // match the rows now displayed.
                        setSum();
                        // 渠道分布-------------------VerticalBarChart
                        if (QMUtil.isNotEmpty(response.getSaleChannelList())) {
                            // Follows the same keep-or-show rule as the per-area section, using
                            // vbc_qy and the channel table.
                            if (!(ll_qyQudao_table.getVisibility() == View.GONE && vbc_qy.getVisibility() == View.GONE)) {
                            } else {
                                vbc_qy.setVisibility(View.VISIBLE);
                            }
                        } else {
                            vbc_qy.setVisibility(View.GONE);
                            ll_qyQudao_table.setVisibility(View.GONE);
                        }
                        listSaleChannel.clear();
                        // Sums every channel amount for the adapter, so amounts 30 and 70 pass 100
                        // to setAllArea.
                        BigDecimal areaSaleC = new BigDecimal(0);
                        for (SaleChannelInfo saleChannelInfo : response.getSaleChannelList()) {
                            areaSaleC = areaSaleC.add(saleChannelInfo.getAmt());
                            listSaleChannel.add(new VerticalBarChartVo(saleChannelInfo.getSaleChannelName(), saleChannelInfo.getAmt()));
                        }
                        saleChannelInfoList.clear();
                        saleChannelInfoList.addAll(response.getSaleChannelList());
                        qyQudaoAdapter.setAllArea(areaSaleC);
                        qyQudaoAdapter.notifyDataSetChanged();
                        // The chart gets one bar per channel, in response order, built just above
                        // from name and amount.
                        vbc_qy.initData(listSaleChannel);

                        //未报业绩----------------------TwoWayBarChart-------------------
                        listUnRptPfm.clear();
                        // Same visibility rule as above, applied to twb_qy and the
                        // unreported-performance table.
                        if (QMUtil.isNotEmpty(response.getUnRptPerformance())) {
                            if (!(ll_qyYeJi_table.getVisibility() == View.GONE && twb_qy.getVisibility() == View.GONE)) {
                            } else {
                                twb_qy.setVisibility(View.VISIBLE);
                            }
                        } else {
                            twb_qy.setVisibility(View.GONE);
                            ll_qyYeJi_table.setVisibility(View.GONE);
                        }
                        for (UnRptPerformance unRptPerformance : response.getUnRptPerformance()) {
                            // One two-way bar per performance type, taking its name and amount.
                            listUnRptPfm.add(new TwoWayBarVo(unRptPerformance.getPerfTypeName(), unRptPerformance.getAmt()));
                        }
                        unRptPerformanceList.clear();
                        unRptPerformanceList.addAll(response.getUnRptPerformance());
                        qyYeJiAdapter.notifyDataSetChanged();
                        twb_qy.initData(listUnRptPfm);
                        //业态----------------------PieChartCustom------------------
                        if (QMUtil.isNotEmpty(response.getProductTypeList())) {
                            if (!(ll_qyYeTai_chart.getVisibility() == View.GONE && ll_qyYeTai_table.getVisibility() == View.GONE)) {
                            } else {
                                ll_qyYeTai_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_qyYeTai_chart.setVisibility(View.GONE);
                            ll_qyYeTai_table.setVisibility(View.GONE);
                        }
                        // lbd and glistYt are filled in the same loop, so pie slice i and legend
                        // entry i describe the same product type.
                        List<BigDecimal> lbd = new ArrayList<>();
                        glistYt.clear();
                        for (ProductTypeInfo info : response.getProductTypeList()) {
                            lbd.add(info.getAmt());
                            // A legend reads type, "：" and the formatted amount, and adds "
                            // [rate%]" only when the amount is above zero, so a zero amount shows
                            // no rate.
                            glistYt.add(new Legend(info.getProductType() + "：" + CommonUtils.dealMoney(info.getAmt()) + (info.getAmt().compareTo(BigDecimal.ZERO) == 1 ? ("  [" + info.getRate() + "%]") : "")));
                        }
                        productTypeInfoList.clear();
                        productTypeInfoList.addAll(response.getProductTypeList());
                        qyYeiTaiAdapter.notifyDataSetChanged();
                        piechart_yetai.setList(lbd);
                        legengAdapterYt.notifyDataSetChanged();

                        //销售类型----------------------PieChartCustom------------------
                        List<BigDecimal> lbdXs = new ArrayList<>();
                        if (QMUtil.isNotEmpty(response.getSaleTypeList())) {
                            if (!(ll_qyXiaoshou_chart.getVisibility() == View.GONE && ll_qyXiaoshou_table.getVisibility() == View.GONE)) {
                            } else {
                                ll_qyXiaoshou_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_qyXiaoshou_chart.setVisibility(View.GONE);
                            ll_qyXiaoshou_table.setVisibility(View.GONE);
                        }
                        glistXs.clear();
                        for (SaleTypeInfo info : response.getSaleTypeList()) {
                            lbdXs.add(info.getAmt());
                            // Same legend format as the product-type pie, built from the sale-type
                            // rows.
                            glistXs.add(new Legend(info.getProductType() + "：" + CommonUtils.dealMoney(info.getAmt()) + (info.getAmt().compareTo(BigDecimal.ZERO) == 1 ? ("  [" + info.getRate() + "%]") : "")));
                        }
                        saleTypeInfoList.clear();
                        saleTypeInfoList.addAll(response.getSaleTypeList());
                        qyXiaoshouAdapter.notifyDataSetChanged();
                        // The pie is given its amounts after the table adapter has been notified;
                        // the legend grid is refreshed last.
                        piechart_xiaoshou.setList(lbdXs);
                        legengAdapterXs.notifyDataSetChanged();

                    }

                    @Override
                    public void onUpDataTime(long time) {
                        super.onUpDataTime(time);
                        refreshComplete(time);
                    }
                });
    }

    //更新表格合计
    private void setSum() {
        // Totals the rows held by rightAdapter; the Chinese comment above marks this as the
        // table's sum row.
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        BigDecimal h6 = new BigDecimal(0);
        BigDecimal h7 = new BigDecimal(0);
        BigDecimal h8 = new BigDecimal(0);
        BigDecimal h9 = new BigDecimal(0);
        BigDecimal h10 = new BigDecimal(0);
        BigDecimal h11 = new BigDecimal(0);
        BigDecimal h12 = new BigDecimal(0);
        BigDecimal h13 = new BigDecimal(0);
        BigDecimal h14 = new BigDecimal(0);
        // Walks whichever list rightAdapter was last given, so after the year toggle the totals
        // come from the monthly rows.
        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            h1 = h1.add(rightAdapter.getData().get(i).getMktQuotaAmt());
            // h2 and h5 hold the same total, the sum of the three amounts HgAmount, QbAmount and
            // OffLineAmount; h2 is compared with h1 and h5 with h4.
            h2 = h2.add(rightAdapter.getData().get(i).getHgAmount())
                    .add(rightAdapter.getData().get(i).getQbAmount())
                    .add(rightAdapter.getData().get(i).getOffLineAmount());
            h4 = h4.add(rightAdapter.getData().get(i).getOptQuotaAmt());
            h5 = h5.add(rightAdapter.getData().get(i).getHgAmount())
                    .add(rightAdapter.getData().get(i).getQbAmount())
                    .add(rightAdapter.getData().get(i).getOffLineAmount());
            h7 = h7.add(rightAdapter.getData().get(i).getHgAmount());
            // The areas come back as values that are wrapped in BigDecimal before adding, unlike
            // the amount fields.
            h8 = h8.add(new BigDecimal(rightAdapter.getData().get(i).getHgArea()));
            h10 = h10.add(rightAdapter.getData().get(i).getQbAmount());
            h11 = h11.add(new BigDecimal(rightAdapter.getData().get(i).getQbArea()));
            h13 = h13.add(rightAdapter.getData().get(i).getOffLineAmount());
            h14 = h14.add(new BigDecimal(rightAdapter.getData().get(i).getOffLineArea()));
        }
        tv_1.setText(CommonUtils.dealMoney(h1));
        tv_2.setText(CommonUtils.dealMoney(h2));
        // With no rows or a zero total the ratio is shown as "0%"; otherwise, for example, 45
        // against 60 gives 0.75 and "75%".
        if (rightAdapter.getData().size() == 0 || h1.compareTo(BigDecimal.ZERO)==0) {
            tv_3.setText("0%");
        } else {
            tv_3.setText(h2.divide(h1, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue() + "%");
        }
        tv_4.setText(CommonUtils.dealMoney(h4));
        tv_5.setText(CommonUtils.dealMoney(h5));
        // Same ratio rule as tv_3, this time dividing h5 by h4.
        if (rightAdapter.getData().size() == 0 || h4.compareTo(BigDecimal.ZERO)==0) {
            tv_6.setText("0%");
        } else {
            tv_6.setText(h5.divide(h4, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue() + "%");
        }

        tv_7.setText(CommonUtils.dealMoney(h7));
        tv_8.setText(CommonUtils.dealMoney(h8));
        // A zero area shows "0"; otherwise the amount is multiplied by 10000 and divided by the
        // area, rounded to a whole number, so 3 over 200 gives 150.
        if (h8.compareTo(BigDecimal.ZERO) == 0) {
            tv_9.setText("0");
        } else {
            tv_9.setText(CommonUtils.dealMoney(h7.multiply(new BigDecimal("10000")).divide(h8,0,BigDecimal.ROUND_HALF_UP)));
        }
        tv_10.setText(CommonUtils.dealMoney(h10));
        tv_11.setText(CommonUtils.dealMoney(h11));
        // Same calculation as tv_9, using the QbAmount and QbArea totals.
        if (h11.compareTo(BigDecimal.ZERO) == 0) {
            tv_12.setText("0");
        } else {
            tv_12.setText(CommonUtils.dealMoney(h10.multiply(new BigDecimal("10000")).divide(h11,0,BigDecimal.ROUND_HALF_UP)));
        }
        tv_13.setText(CommonUtils.dealMoney(h13));
        // The offline section shows amount and area only, with no per-area value.
        tv_14.setText(CommonUtils.dealMoney(h14));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the same constant that getData passes to its ResultCallback and uses as the
        // request URL.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTCONTRACT);
    }
}
