/*
 * Loads one signed-contract summary with a single POST request and spreads it over several
 * dashboard sections: overall signing by area or by month, net profit rate by item, sales channel,
 * pending performance, product type and sale type. getData builds the request from the current
 * month or year string. Its callback refills the shared lists, passes them to the list adapters
 * and charts, and then recomputes the footer totals through setSum and setSumlilv. Each section
 * has a chart view and a table view that the icons in onViewClick swap. Two header rows placed in
 * the title bar follow the tables' horizontal scroll.
 */
package com.lorderel.shimao.activity.qianyue;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorderel.shimao.R;
import com.lorderel.shimao.R2;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.TitleBarActivity;
import com.lorderel.shimao.adapter.LegengGriditemAdapter;
import com.lorderel.shimao.adapter.qianyue.JingLiLvtableLeftAdapter;
import com.lorderel.shimao.adapter.qianyue.JingLiLvtableRightAdapter;
import com.lorderel.shimao.adapter.qianyue.QuyuqianyuetableLeftAdapter;
import com.lorderel.shimao.adapter.qianyue.QuyuqianyuetableRightAdapter;
import com.lorderel.shimao.adapter.qianyue.QyQudaoAdapter;
import com.lorderel.shimao.adapter.qianyue.QyXiaoshouAdapter;
import com.lorderel.shimao.adapter.qianyue.QyYeJiAdapter;
import com.lorderel.shimao.adapter.qianyue.QyYeiTaiAdapter;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.Legend;
import com.lorderel.shimao.model.TwoWayBarVo;
import com.lorderel.shimao.model.VerticalBarChartVo;
import com.lorderel.shimao.model.qianyue.MktQuota;
import com.lorderel.shimao.model.qianyue.ProductTypeInfo;
import com.lorderel.shimao.model.qianyue.SaleChannelInfo;
import com.lorderel.shimao.model.qianyue.SaleInfo;
import com.lorderel.shimao.model.qianyue.SaleTypeInfo;
import com.lorderel.shimao.model.qianyue.SignInfo;
import com.lorderel.shimao.model.qianyue.UnRptPerformance;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.MagicScrollView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.NoScrollGridView;
import com.lorderel.shimao.widget.view.TwoWayBarChart;
import com.lorderel.shimao.widget.view.VerticalBarChart;
import com.lorderel.shimao.widget.view.qianyue.HorizontalBarChartQy1;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;
import com.lorderel.shimao.widget.view.qianyue.TwoWayBarChartQY;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签约金额
 */

public class QianyueActivity extends TitleBarActivity {

    @BindView(R2.id.tv_progress)
    TextView tv_progress;
    @BindView(R2.id.tv_qianyue_count)
    TextView tv_qianyue_count;
    @BindView(R2.id.tv_yunyingzhibiao)
    TextView tv_yunyingzhibiao;
    @BindView(R2.id.tv_qianyuemianji)
    TextView tv_qianyuemianji;
    @BindView(R2.id.tv_daibaoleixing)
    TextView tv_daibaoleixing;
    @BindView(R2.id.lv_qianyuejinglilv_area_item)
    NoScrollListView lv_qianyuejinglilv_area_item;
    @BindView(R2.id.lv_qianyuejinglilv_areaname)
    NoScrollListView lv_qianyuejinglilv_areaname;
    @BindView(R2.id.lv_quyuqianyue_area_item)
    NoScrollListView lv_quyuqianyue_area_item;
    @BindView(R2.id.lv_quyuqianyue_areaname)
    NoScrollListView lv_quyuqianyue_areaname;
    @BindView(R2.id.ll_qyYeJi_table)
    LinearLayout ll_qyYeJi_table;
    @BindView(R2.id.ll_qyXiaoshou_table)
    LinearLayout ll_qyXiaoshou_table;
    @BindView(R2.id.ll_qyYeTai_table)
    LinearLayout ll_qyYeTai_table;
    @BindView(R2.id.ll_qyQudao_table)
    LinearLayout ll_qyQudao_table;
    @BindView(R2.id.ll_quyuqianyue_table)
    LinearLayout ll_quyuqianyue_table;
    @BindView(R2.id.ll_qyrz_ll_table)
    LinearLayout ll_qyrz_ll_table;
    @BindView(R2.id.tv_table_name)
    TextView tv_table_name;
    /**
     * Not bound by ButterKnife. initTableTitle assigns it from the inflated sticky header, so it
     * stays null until that method has run.
     */
    TextView tv_table_title_name;
    /**
     * Both scroll views come from header rows that initTableTitle inflates separately and adds to
     * rl_title, so they are looked up with findViewById there instead of being bound.
     */
    CustomHorizontalScrollView hsvTableTitle;
    CustomHorizontalScrollView hsvTableTitle2;
    @BindView(R2.id.ll_qyrz_ll_chart)
    LinearLayout ll_qyrz_ll_chart;

    @BindView(R2.id.ll_quyuqianyue_chart)
    LinearLayout ll_quyuqianyue_chart;
    /**
     * Its isYear() state decides which list the year icon in onViewClick switches to next, and
     * isYear is copied from it after each switch.
     */
    @BindView(R2.id.hbc_qy1)
    HorizontalBarChartQy1 hBarChart;
    @BindView(R2.id.twb_qy)
    TwoWayBarChart twb_qy; //业绩数据达成
    @BindView(R2.id.lv_qyXiaoshou)
    NoScrollListView lv_qyXiaoshou; //销售类型
    @BindView(R2.id.lv_qyYeTai)
    NoScrollListView lv_qyYeTai; //业态类型
    @BindView(R2.id.hsv_qianyueTable)
    CustomHorizontalScrollView hsv_qianyueTable;
    @BindView(R2.id.ll_qyXiaoshou_chart)
    LinearLayout ll_qyXiaoshou_chart;
    @BindView(R2.id.ll_qyYeTai_chart)
    LinearLayout ll_qyYeTai_chart;
    @BindView(R2.id.piechart_yetai)
    PieChartCustom piechart_yetai;
    @BindView(R2.id.gv_yetaileixing)
    NoScrollGridView gv_yetaileixing;
    @BindView(R2.id.piechart_xiaoshou)
    PieChartCustom piechart_xiaoshou;
    @BindView(R2.id.gv_xiaoshouleixing)
    NoScrollGridView gv_xiaoshouleixing;
    @BindView(R2.id.hsv_quyuqianyue_ll_Table)
    CustomHorizontalScrollView hsv_quyuqianyue_ll_Table;
    @BindView(R2.id.twbc_qy)
    TwoWayBarChartQY twbc_qy;
    @BindView(R2.id.tv_qyll_1)
    TextView tv_qyll_1;
    @BindView(R2.id.tv_qyll_2)
    TextView tv_qyll_2;
    @BindView(R2.id.tv_qyll_3)
    TextView tv_qyll_3;
    @BindView(R2.id.vbc_qy)
    VerticalBarChart vbc_qy;   //渠道分布
    @BindView(R2.id.lv_qyQudao)
    NoScrollListView lv_qyQudao;
    @BindView(R2.id.lv_qyYeJi)
    NoScrollListView lv_qyYeJi;
    @BindView(R2.id.tv_qyTitle)
    TextView tv_qyTitle;
    @BindView(R2.id.iv_YearQianyue)
    ImageView iv_YearQianyue;
    //滑动tableTitle
    LinearLayout ll_tableTitle, ll_tableTitle2;
    /**
     * getLocationOnScreen writes x into index 0 and y into index 1. Only index 1, the table's top
     * on screen, is read by the scroll listener.
     */
    private int[] locTableTitle = new int[2];
    /**
     * Bottom edge of rl_title, captured on the first scroll event, after layout has run. Zero
     * means it has not been measured yet, which is why the listener re-reads it while it is zero.
     */
    private int baseTitleBottom = 0;
    /**
     * Rows for the selected month. Each row passes through dealScale on arrival. hBarChart clicks
     * index into this list by position.
     */
    private List<MktQuota> listSign = new ArrayList<>();
    /**
     * Rows shown when the overall section is in whole-year mode, also passed through dealScale
     * before display.
     */
    private List<MktQuota> listSignYear = new ArrayList<>();
    /**
     * Chart entries for vbc_qy, one per channel, in the same order as saleChannelInfoList, which
     * backs the channel table.
     */
    private List<VerticalBarChartVo> listSaleChannel = new ArrayList<>();
    /**
     * Like the other adapter-backed lists here, getData refills it with clear and addAll instead
     * of reassigning it. This keeps the list object that the adapter was constructed with.
     */
    private List<SaleChannelInfo> saleChannelInfoList = new ArrayList<>();
    /**
     * Bar entries for twb_qy, built from the pending performance name and amount of each reply
     * row.
     */
    private List<TwoWayBarVo> listUnRptPfm = new ArrayList<>();
    private List<UnRptPerformance> unRptPerformanceList = new ArrayList<>();

    /**
     * Legend labels for the product type pie chart. onViewClick also checks it to decide whether
     * that section's chart/table swap may happen.
     */
    private ArrayList<Legend> glistYt = new ArrayList<>();
    private List<ProductTypeInfo> productTypeInfoList = new ArrayList<>();
    /**
     * Legend labels for the sale type pie chart, built the same way as glistYt and also used to
     * gate that section's swap.
     */
    private ArrayList<Legend> glistXs = new ArrayList<>();
    private List<SaleTypeInfo> saleTypeInfoList = new ArrayList<>();
    /**
     * Chooses whether getData hands the yearly or the monthly lists to the overall and net profit
     * adapters. The year icon sets it from hBarChart, and changeData clears it when a month is
     * picked.
     */
    private boolean isYear = false;

    /**
     * month must be set before getData runs, because getData only sends the parameters that are
     * non-empty. Seeding it from the current year and month makes the first request month scoped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_qianyue);
        ButterKnife.bind(this);
        setTitleName(getResources().getString(R.string.qianyue));
        month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
        initView();
        getData();
    }

    /**
     * The left and right adapters are two halves of one table over the same rows. setSum reads its
     * totals back from rightAdapter.getData(), so both must be given the same list each time.
     */
    private QuyuqianyuetableLeftAdapter leftAdapter;
    private QuyuqianyuetableRightAdapter rightAdapter;
    /**
     * Same split-table pair for the net profit section. setSumlilv totals whatever rows
     * hrightAdapter currently holds.
     */
    private JingLiLvtableLeftAdapter hleftAdapter;
    private JingLiLvtableRightAdapter hrightAdapter;
    private LegengGriditemAdapter legengAdapterYt, legengAdapterXs;
    private QyYeiTaiAdapter qyYeiTaiAdapter;
    private QyXiaoshouAdapter qyXiaoshouAdapter;
    private QyQudaoAdapter qyQudaoAdapter;
    private QyYeJiAdapter qyYeJiAdapter;

    /**
     * Attaches each adapter to a field list that getData later refills in place, so
     * notifyDataSetChanged is enough to redraw them. It also registers the chart click listeners
     * and the sticky-header scroll logic.
     */
    private void initView() {
        leftAdapter = new QuyuqianyuetableLeftAdapter(this, listqyqyBytable);
        rightAdapter = new QuyuqianyuetableRightAdapter(this, listqyqyBytable);
        lv_quyuqianyue_areaname.setAdapter(leftAdapter);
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

        // Opens the detail screen for the bar at that position, taking code and name from
        // listSign. The current year and month are passed along as well, and changeData keeps one
        // of them empty.
        hBarChart.setOnChartItemClickListener(new HorizontalBarChartQy1.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, listSign.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listSign.get(position).getItemName());
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(QianyueActivity_two.class, mBundle);
            }
        });

        // Must run before the scroll listener below, because ll_tableTitle, which that listener
        // shows and hides, is created there.
        initTableTitle();
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Read lazily because rl_title has no measured bottom while initView is still
                // running inside onCreate.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                // The sticky header is only considered while the overall table, not its chart, is
                // showing.
                if (ll_quyuqianyue_table.getVisibility() == View.VISIBLE) {
                    ll_quyuqianyue_table.getLocationOnScreen(locTableTitle);
                    // Shows the header once the table top has passed under the title bar, until
                    // too little of the table remains. For example, with base 200, a top of -300
                    // and a height of 800: -300 ≤ 200 and -300 + 800 - 200 = 300 ≥ 200, so the
                    // header shows. With a top of -500 the second term is 100, so it hides.
                    if (locTableTitle[1] <= baseTitleBottom &&
                            locTableTitle[1] + (ll_quyuqianyue_table.getHeight()) - baseTitleBottom >=
                                    baseTitleBottom) {
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
            }

        });
        // These adapters are built without a list. getData gives them one through setListAll
        // before notifying them.
        hleftAdapter = new JingLiLvtableLeftAdapter(QianyueActivity.this);
        hrightAdapter = new JingLiLvtableRightAdapter(QianyueActivity.this);
        lv_qianyuejinglilv_areaname.setAdapter(hleftAdapter);
        lv_qianyuejinglilv_areaname.setFocusable(false);
        lv_qianyuejinglilv_area_item.setAdapter(hrightAdapter);
        lv_qianyuejinglilv_area_item.setFocusable(false);

        // Reads listsalInfo by position. listJingLiLv, which feeds this chart, is built from
        // listsalInfo in the same sorted order, so the positions line up.
        twbc_qy.setOnChartItemClickListener(new TwoWayBarChartQY.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, listsalInfo.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listsalInfo.get(position).getItemName());
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(QianyueActivity_two.class, mBundle);
            }
        });
    }

    /**
     * Creates the two sticky header rows, hidden, inside rl_title, and ties each one's horizontal
     * scroll to its table's scroll view in both directions.
     */
    private void initTableTitle() {
        // Inflated without a parent and then attached to rl_title. It stays GONE until the scroll
        // listener in initView makes it visible.
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_qy1, null);
        hsvTableTitle = ll_tableTitle.findViewById(R.id.hsv_qyTableTitle);
        tv_table_title_name = ll_tableTitle.findViewById(R.id.tv_table_title_name);
        ll_tableTitle.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle);
        // The header and the table mirror each other's scrollX. The back-and-forth stops because
        // View.scrollTo only reports a scroll change when the position actually differs.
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
        // Header for the net profit table, synced the same way. It starts hidden, and getData
        // hides it again whenever the reply has no sale info.
        ll_tableTitle2 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_qianyue_jinglilv, null);
        hsvTableTitle2 = ll_tableTitle2.findViewById(R.id.hsv_qianyuejinglilv_ys_Title);
        ll_tableTitle2.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle2);
        hsvTableTitle2.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_quyuqianyue_ll_Table.setScrollX(l);
            }
        });
        hsv_quyuqianyue_ll_Table.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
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

    private String year;
    private String month;

    /**
     * The month argument is zero-based while it is below 12. For example, 8 becomes "09" and 10
     * becomes "11", joined to the year as "year-MM". A value of 12 or more switches to whole-year
     * mode. Each branch empties the other string so getData sends only one of them. The year
     * branch leaves isYear unchanged, so the tables keep the mode last set by the chart toggle.
     */
    @Override
    public void changeData(int year, int month, int day) {
        if (month < 12) {
            this.year = "";
            String m = month + 1 < 10 ? "0" + (month + 1) : "" + (month + 1);
            this.month = year + "-" + m;
            isYear = false;
            iv_YearQianyue.setVisibility(View.GONE);
            tv_qyTitle.setText(R.string.marketIndex);
        } else {
            this.month = "";
            this.year = "" + year;
            iv_YearQianyue.setVisibility(View.VISIBLE);
            tv_qyTitle.setText(R.string.operationIndex);
        }
        getData();
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Each icon swaps its own section between chart and table, but only when that section has
     * data. The overall and net profit branches then recompute their footer totals.
     */
    @OnClick({R2.id.iv_quyuqianyue, R2.id.iv_YearQianyue, R2.id.iv_expandQyXiaoshou, R2.id.iv_expandQyYetai, R2.id.iv_expandQyQudao, R2.id.iv_expandQyYeJi, R2.id.iv_qianyue_jinglilv})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_YearQianyue) {//全年切换
            // If the chart is in year mode, this goes back to the monthly rows and labels.
            // Otherwise it moves to the yearly rows. isYear is read back from hBarChart afterwards
            // so it matches the chart's new state, and setSum then totals whichever list
            // rightAdapter now holds.
            if (hBarChart.isYear()) {
                leftAdapter.setListAll(listSign, false);
                rightAdapter.setListAll(listSign);
                hBarChart.initData(listSign, false);
                tv_table_name.setText("区域/项目");
                tv_table_title_name.setText("区域/项目");
            } else {
                hBarChart.initData(listSignYear, true);
                rightAdapter.setListAll(listSignYear);
                leftAdapter.setListAll(listSignYear, true);
                tv_table_name.setText("月份");
                tv_table_title_name.setText("月份");
            }
            isYear = hBarChart.isYear();
            setSum();
        } else if (id == R.id.iv_quyuqianyue) {//整体签约
            // Either list being non-empty allows the swap. setSum runs whether or not the swap
            // happens.
            if (QMUtil.isNotEmpty(listSign) || QMUtil.isNotEmpty(listSignYear)) {

                if (ll_quyuqianyue_chart.getVisibility() == View.VISIBLE) {
                    ll_quyuqianyue_chart.setVisibility(View.GONE);
                    ll_quyuqianyue_table.setVisibility(View.VISIBLE);
                } else {
                    ll_quyuqianyue_chart.setVisibility(View.VISIBLE);
                    ll_quyuqianyue_table.setVisibility(View.GONE);
                }
            }
            setSum();
        } else if (id == R.id.iv_expandQyYetai) {//业态类型
            if (QMUtil.isNotEmpty(glistYt)) {
                if (ll_qyYeTai_chart.getVisibility() == View.VISIBLE) {
                    ll_qyYeTai_chart.setVisibility(View.GONE);
                    ll_qyYeTai_table.setVisibility(View.VISIBLE);
                } else {
                    ll_qyYeTai_chart.setVisibility(View.VISIBLE);
                    ll_qyYeTai_table.setVisibility(View.GONE);
                }
            }
        } else if (id == R.id.iv_expandQyXiaoshou) {//销售类型
            if (QMUtil.isNotEmpty(glistXs)) {
                if (ll_qyXiaoshou_chart.getVisibility() == View.VISIBLE) {
                    ll_qyXiaoshou_chart.setVisibility(View.GONE);
                    ll_qyXiaoshou_table.setVisibility(View.VISIBLE);
                } else {
                    ll_qyXiaoshou_chart.setVisibility(View.VISIBLE);
                    ll_qyXiaoshou_table.setVisibility(View.GONE);
                }
            }
        } else if (id == R.id.iv_expandQyQudao) {//渠道分布
            // Here the chart view vbc_qy is toggled directly, with no wrapping layout, and its own
            // data list is the emptiness check.
            if (QMUtil.isNotEmpty(vbc_qy.getListData())) {
                if (vbc_qy.getVisibility() == View.VISIBLE) {
                    vbc_qy.setVisibility(View.GONE);
                    ll_qyQudao_table.setVisibility(View.VISIBLE);
                } else {
                    vbc_qy.setVisibility(View.VISIBLE);
                    ll_qyQudao_table.setVisibility(View.GONE);
                }
            }
        } else if (id == R.id.iv_expandQyYeJi) {//业绩数据
            if (QMUtil.isNotEmpty(twb_qy.getListData())) {
                if (twb_qy.getVisibility() == View.VISIBLE) {
                    twb_qy.setVisibility(View.GONE);
                    ll_qyYeJi_table.setVisibility(View.VISIBLE);
                } else {
                    twb_qy.setVisibility(View.VISIBLE);
                    ll_qyYeJi_table.setVisibility(View.GONE);
                }
            }
        } else if (id == R.id.iv_qianyue_jinglilv) {//签约净利率
            if (QMUtil.isNotEmpty(listsalInfo)) {
                if (ll_qyrz_ll_chart.getVisibility() == View.VISIBLE) {
                    ll_qyrz_ll_chart.setVisibility(View.GONE);
                    ll_qyrz_ll_table.setVisibility(View.VISIBLE);
                } else {
                    ll_qyrz_ll_chart.setVisibility(View.VISIBLE);
                    ll_qyrz_ll_table.setVisibility(View.GONE);
                }
            }
            setSumlilv();
        }
    }

    /**
     * Sends the user token together with whichever of month and year is non-empty, then
     * repopulates every section from the single SignInfo reply.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        // changeData keeps exactly one of month and year non-empty. onCreate seeds month, so the
        // first request carries month only.
        if (QMUtil.isNotEmpty(month)) {
            params.put("month", month);
        }
        if (QMUtil.isNotEmpty(year)) {
            params.put("year", year);
        }

        // The URL constant also serves as the callback tag. onDestroy cancels requests by that
        // tag.
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTCONTRACT)
                .post(new ResultCallback<SignInfo>(this, Constants.GETPROJECTCONTRACT) {
                    @Override
                    public void onResponse(SignInfo response) {
                        // A zero quota shows "--%" to avoid dividing by zero. Otherwise the ratio
                        // is rounded half up to two places before scaling. For example, 37 / 120 =
                        // 0.308… becomes 0.31, then 31.00, then 31%.
                        if (response.getQuotaAmt().compareTo(BigDecimal.ZERO) == 0) {
                            tv_progress.setText("--%");
                        } else
                            tv_progress.setText(response.getSignAmt().divide(response.getQuotaAmt(), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).intValue() + "%");
                        tv_qianyue_count.setText(CommonUtils.dealMoney(response.getSignAmt()));
                        tv_yunyingzhibiao.setText(CommonUtils.dealMoney(response.getQuotaAmt()));
                        tv_qianyuemianji.setText(response.getQuotaArea() + "m²");
                        tv_daibaoleixing.setText(CommonUtils.dealMoney(response.getUnRptPerfTotalAmt()));
                        // Cleared and refilled instead of reassigned so that the adapters and
                        // charts working with this list object see the new rows.
                        listSign.clear();
                        listSign.addAll(response.getMktQuotaList());
                        for (MktQuota rpt : listSign) {
                            rpt.dealScale();
                        }
                        listSignYear.clear();
                        listSignYear.addAll(response.getYearQuotaList());
                        for (MktQuota rpt : listSignYear) {
                            rpt.dealScale();
                        }
                        // The yearly or monthly rows go to both table halves and the chart,
                        // according to the mode last chosen with the year icon.
                        if (isYear) {
                            leftAdapter.setListAll(listSignYear, true);
                            rightAdapter.setListAll(listSignYear);
                            hBarChart.initData(listSignYear, true);
                        } else {
                            leftAdapter.setListAll(listSign, false);
                            rightAdapter.setListAll(listSign);
                            hBarChart.initData(listSign, false);
                        }
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();

                        // Whether this section has data is judged from the monthly list, even in
                        // year mode. The chart appears by default only when neither view is
                        // showing, so a table the user chose stays open across refreshes.
                        if (QMUtil.isNotEmpty(response.getMktQuotaList())) {
                            if (ll_quyuqianyue_table.getVisibility() == View.GONE && ll_quyuqianyue_chart.getVisibility() == View.GONE) {
                                ll_quyuqianyue_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_quyuqianyue_chart.setVisibility(View.GONE);
                            ll_quyuqianyue_table.setVisibility(View.GONE);
                            ll_tableTitle.setVisibility(View.GONE);
                        }
                        setSum();

                        //签约数据表格listsalInfo
                        listsalInfo.clear();
                        // Missing lists are treated as empty. Collections.sort uses SaleInfo's own
                        // ordering, so the table, the net profit chart and the click lookup all
                        // share that order.
                        if (response.getSaleInfoList() != null) {
                            listsalInfo.addAll(response.getSaleInfoList());
                        }
                        Collections.sort(listsalInfo);
                        listsalInfoYear.clear();
                        if (response.getSaleYearList() != null) {
                            listsalInfoYear.addAll(response.getSaleYearList());
                        }
                        // Same year/month choice as the overall section, applied to the net profit
                        // table.
                        if (isYear) {
                            hleftAdapter.setListAll(listsalInfoYear, true);
                            hrightAdapter.setListAll(listsalInfoYear);
                        } else {
                            hleftAdapter.setListAll(listsalInfo, false);
                            hrightAdapter.setListAll(listsalInfo);

                        }
                        hleftAdapter.notifyDataSetChanged();
                        hrightAdapter.notifyDataSetChanged();

                        // As above, the chart shows only if both views are hidden. When there is
                        // no data, the sticky header row is hidden too.
                        if (QMUtil.isNotEmpty(response.getSaleInfoList())) {
                            if (ll_qyrz_ll_chart.getVisibility() == View.GONE && ll_qyrz_ll_table.getVisibility() == View.GONE) {
                                ll_qyrz_ll_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_qyrz_ll_table.setVisibility(View.GONE);
                            ll_qyrz_ll_chart.setVisibility(View.GONE);
                            ll_tableTitle2.setVisibility(View.GONE);
                        }


                        //净利率
                        listJingLiLv.clear();
                        // Bars are built from the sorted monthly listsalInfo only, using each
                        // item's name and its getLjsjjllAmt value.
                        for (SaleInfo saleInfo : listsalInfo) {
                            listJingLiLv.add(new TwoWayBarVo(saleInfo.getItemName(), saleInfo.getLjsjjllAmt()));
                        }
                        twbc_qy.initData(listJingLiLv);
                        setSumlilv();

                        //渠道分布vbc_qy
                        if (QMUtil.isNotEmpty(response.getSaleChannelList())) {
                            // Same default-to-chart rule for the channel section, where vbc_qy
                            // itself is the chart view.
                            if (ll_qyQudao_table.getVisibility() == View.GONE && vbc_qy.getVisibility() == View.GONE) {
                                vbc_qy.setVisibility(View.VISIBLE);
                            }
                        } else {
                            vbc_qy.setVisibility(View.GONE);
                            ll_qyQudao_table.setVisibility(View.GONE);
                        }
                        listSaleChannel.clear();
                        // allArea accumulates every channel's amount and is handed to
                        // qyQudaoAdapter. The bar entries are added in the reply's order.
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
                        //业绩数据达成twb_qy
                        listUnRptPfm.clear();
                        // Pending performance: chart by default when both views are hidden, both
                        // hidden when the reply has none.
                        if (QMUtil.isNotEmpty(response.getUnRptPerformance())) {
                            if (ll_qyYeJi_table.getVisibility() == View.GONE && twb_qy.getVisibility() == View.GONE) {
                                twb_qy.setVisibility(View.VISIBLE);
                            }
                        } else {
                            twb_qy.setVisibility(View.GONE);
                            ll_qyYeJi_table.setVisibility(View.GONE);
                        }
                        // Each row becomes a named bar, and the table list is refilled from the
                        // same reply list.
                        for (UnRptPerformance unRptPerformance : response.getUnRptPerformance()) {
                            listUnRptPfm.add(new TwoWayBarVo(unRptPerformance.getPerfTypeName(), unRptPerformance.getAmt()));
                        }
                        unRptPerformanceList.clear();
                        unRptPerformanceList.addAll(response.getUnRptPerformance());
                        qyYeJiAdapter.notifyDataSetChanged();
                        twb_qy.initData(listUnRptPfm);
                        //业态类型
                        if (QMUtil.isNotEmpty(response.getProductTypeList())) {
                            if (ll_qyYeTai_chart.getVisibility() == View.GONE && ll_qyYeTai_table.getVisibility() == View.GONE) {
                                ll_qyYeTai_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_qyYeTai_chart.setVisibility(View.GONE);
                            ll_qyYeTai_table.setVisibility(View.GONE);
                        }
                        // Amounts collected in the same order as the legend labels, so pie slices
                        // and legend entries correspond by position.
                        List<BigDecimal> lbd = new ArrayList<>();
                        glistYt.clear();
                        for (ProductTypeInfo info : response.getProductTypeList()) {
                            lbd.add(info.getAmt());
                            // The bracketed rate is only appended when the amount is above zero. A
                            // zero or negative amount shows just the type and the formatted money.
                            glistYt.add(new Legend(info.getProductType() + "：" + CommonUtils.dealMoney(info.getAmt()) +
                                    (info.getAmt().compareTo(BigDecimal.ZERO) == 1 ? "  [" + info.getRate() + "%]" : "")));
                        }
                        productTypeInfoList.clear();
                        productTypeInfoList.addAll(response.getProductTypeList());
                        qyYeiTaiAdapter.notifyDataSetChanged();
                        piechart_yetai.setList(lbd);
                        legengAdapterYt.notifyDataSetChanged();

                        // 销售类型
                        List<BigDecimal> lbdXs = new ArrayList<>();
                        // Sale type follows the same chart default and legend format as product
                        // type.
                        if (QMUtil.isNotEmpty(response.getSaleTypeList())) {
                            if (ll_qyXiaoshou_chart.getVisibility() == View.GONE && ll_qyXiaoshou_table.getVisibility() == View.GONE) {
                                ll_qyXiaoshou_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_qyXiaoshou_chart.setVisibility(View.GONE);
                            ll_qyXiaoshou_table.setVisibility(View.GONE);
                        }
                        glistXs.clear();
                        for (SaleTypeInfo info : response.getSaleTypeList()) {
                            lbdXs.add(info.getAmt());
                            glistXs.add(new Legend(info.getProductType() + "：" + CommonUtils.dealMoney(info.getAmt()) +
                                    (info.getAmt().compareTo(BigDecimal.ZERO) == 1 ? "  [" + info.getRate() + "%]" : "")));
                        }
                        saleTypeInfoList.clear();
                        saleTypeInfoList.addAll(response.getSaleTypeList());
                        qyXiaoshouAdapter.notifyDataSetChanged();
                        piechart_xiaoshou.setList(lbdXs);
                        legengAdapterXs.notifyDataSetChanged();

                    }

                    // After the base class handles the time, it is passed to refreshComplete.
                    @Override
                    public void onUpDataTime(long time) {
                        super.onUpDataTime(time);
                        refreshComplete(time);
                    }
                });
    }

    /**
     * Yearly net profit rows, shown in the table when isYear is set. listJingLiLv holds the net
     * profit chart entries.
     */
    private List<SaleInfo> listsalInfoYear = new ArrayList<>();
    private List<SaleInfo> listsalInfo = new ArrayList<>();
    private List<TwoWayBarVo> listJingLiLv = new ArrayList<>();

    /**
     * Adds the three rate fields across the rows hrightAdapter currently holds. setScale with mode
     * 0 is ROUND_UP, so a sum of 12.341 shows as 12.35%.
     */
    private void setSumlilv() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);

        for (int i = 0; i < hrightAdapter.getData().size(); i++) {
            h1 = h1.add(hrightAdapter.getData().get(i).getLjsjjllAmt());
            h2 = h2.add(hrightAdapter.getData().get(i).getJhxsjllAmt());
            h3 = h3.add(hrightAdapter.getData().get(i).getXsjllzfAmt());
        }
        tv_qyll_1.setText(h1.setScale(2, 0) + "%");
        tv_qyll_2.setText(h2.setScale(2, 0) + "%");
        tv_qyll_3.setText(h3.setScale(2, 0) + "%");
    }

    /**
     * Footer totals for the overall table, taken from rightAdapter's current rows. Any ratio is
     * only computed when its divisor is non-zero and, for the two percentages, when there are
     * rows.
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
        BigDecimal h9 = new BigDecimal(0);
        BigDecimal h10 = new BigDecimal(0);
        BigDecimal h11 = new BigDecimal(0);
        BigDecimal h12 = new BigDecimal(0);
        BigDecimal h13 = new BigDecimal(0);
        BigDecimal h14 = new BigDecimal(0);
        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            // h2 and h5 both accumulate the sum of the Hg, Qb and offline amounts. h1 and h4
            // accumulate the two quota columns they are compared against.
            h1 = h1.add(rightAdapter.getData().get(i).getMktQuotaAmt());
            h2 = h2.add(rightAdapter.getData().get(i).getHgAmount())
                    .add(rightAdapter.getData().get(i).getQbAmount())
                    .add(rightAdapter.getData().get(i).getOffLineAmount());
            h4 = h4.add(rightAdapter.getData().get(i).getOptQuotaAmt());
            h5 = h5.add(rightAdapter.getData().get(i).getHgAmount())
                    .add(rightAdapter.getData().get(i).getQbAmount())
                    .add(rightAdapter.getData().get(i).getOffLineAmount());
            h7 = h7.add(rightAdapter.getData().get(i).getHgAmount());
            // The area getters are wrapped in new BigDecimal before summing, while the amount
            // getters are added as they are.
            h8 = h8.add(new BigDecimal(rightAdapter.getData().get(i).getHgArea()));
            h10 = h10.add(rightAdapter.getData().get(i).getQbAmount());
            h11 = h11.add(new BigDecimal(rightAdapter.getData().get(i).getQbArea()));
            h13 = h13.add(rightAdapter.getData().get(i).getOffLineAmount());
            h14 = h14.add(new BigDecimal(rightAdapter.getData().get(i).getOffLineArea()));
        }
        tv_1.setText(CommonUtils.dealMoney(h1));
        tv_2.setText(CommonUtils.dealMoney(h2));
        // Percentages are rounded half up to two places and then truncated to an int. For example,
        // h2 = 45 and h1 = 60 give 0.75, which shows as 75%.
        if (rightAdapter.getData().size() == 0 || h1.compareTo(BigDecimal.ZERO) == 0) {
            tv_3.setText("0%");
        } else {
            tv_3.setText(h2.divide(h1, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue() + "%");
        }
        tv_4.setText(CommonUtils.dealMoney(h4));
        tv_5.setText(CommonUtils.dealMoney(h5));
        if (rightAdapter.getData().size() == 0 || h4.compareTo(BigDecimal.ZERO) == 0) {
            tv_6.setText("0%");
        } else {
            tv_6.setText(h5.divide(h4, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue() + "%");
        }
        tv_7.setText(CommonUtils.dealMoney(h7));
        tv_8.setText(CommonUtils.dealMoney(h8));
        // Computes h7 × 10000 ÷ h8, rounded half up to a whole number. For example, h7 = 3 and h8
        // = 120 give 30000 / 120 = 250. A zero area shows "0".
        if (h8.compareTo(BigDecimal.ZERO) == 0) {
            tv_9.setText("0");
        } else {
            tv_9.setText(CommonUtils.dealMoney(h7.multiply(new BigDecimal("10000")).divide(h8, 0, BigDecimal.ROUND_HALF_UP)));
        }
        tv_10.setText(CommonUtils.dealMoney(h10));
        tv_11.setText(CommonUtils.dealMoney(h11));
        // Same calculation for the Qb columns, using h10 and h11.
        if (h11.compareTo(BigDecimal.ZERO) == 0) {
            tv_12.setText("0");
        } else {
            tv_12.setText(CommonUtils.dealMoney(h10.multiply(new BigDecimal("10000")).divide(h11, 0, BigDecimal.ROUND_HALF_UP)));
        }
        tv_13.setText(CommonUtils.dealMoney(h13));
        tv_14.setText(CommonUtils.dealMoney(h14));
    }

    /**
     * Footer cells that setSum fills. Their suffixes match the h1 to h14 accumulators it writes
     * into them.
     */
    @BindView(R2.id.tv_1)
    TextView tv_1;
    @BindView(R2.id.tv_2)
    TextView tv_2;
    @BindView(R2.id.tv_3)
    TextView tv_3;
    @BindView(R2.id.tv_4)
    TextView tv_4;
    @BindView(R2.id.tv_5)
    TextView tv_5;
    @BindView(R2.id.tv_6)
    TextView tv_6;
    @BindView(R2.id.tv_7)
    TextView tv_7;
    @BindView(R2.id.tv_8)
    TextView tv_8;
    @BindView(R2.id.tv_9)
    TextView tv_9;
    @BindView(R2.id.tv_10)
    TextView tv_10;
    @BindView(R2.id.tv_11)
    TextView tv_11;
    @BindView(R2.id.tv_12)
    TextView tv_12;
    @BindView(R2.id.tv_13)
    TextView tv_13;
    @BindView(R2.id.tv_14)
    TextView tv_14;

    /**
     * The empty list given to the overall adapters' constructors. Nothing here adds to it; the
     * rows arrive later through setListAll.
     */
    private List<MktQuota> listqyqyBytable = new ArrayList<>();

    /**
     * Cancels any pending request with the tag given to the ResultCallback in getData, once the
     * activity is being destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTCONTRACT);
    }
}
