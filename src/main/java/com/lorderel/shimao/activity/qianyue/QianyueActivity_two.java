/*
 * Shows one area's contract figures for a chosen month or year: headline totals, a per-item bar
 * chart with a matching two-part table, a rate chart and table, a channel bar chart, an
 * unreported-performance two-way chart, and two pie charts with legends. onCreate reads the area
 * and period from the intent, wires adapters and floating headers in initView, then getData posts
 * one request whose SignInfo response fills every list, adapter and chart in turn. changeData and
 * onRefresh repeat that request; the icon handlers only switch each section between chart and
 * table from lists already loaded. The isYear flag decides whether the year lists or the month
 * lists drive the first two tables, and setSum and setSumlilv read those totals back out of the
 * right-hand adapters.
 */
package com.lorderel.shimao.activity.qianyue;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.lorderel.shimao.widget.view.qianyue.HorizontalBarChartQy2;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;
import com.lorderel.shimao.widget.view.qianyue.TwoWayBarChartQY;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything runs on the UI thread; the lists below are adapter backing stores that getData clears
 * and refills in place, so each adapter keeps its reference and only needs notifyDataSetChanged.
 */
public class QianyueActivity_two extends TitleBarActivity {


    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the table's on-screen top y, compared
     * against baseTitleBottom while scrolling.
     */
    private int[] locTableTitle = new int[2];
    /**
     * Bottom edge of rl_title, read once on the first scroll event; 0 means it has not been
     * measured yet.
     */
    private int baseTitleBottom = 0;
    /*区域年月签约*/
    @BindView(R.id.lv_quyuqianyue_areaname)
    NoScrollListView lv_quyuqianyue_areaname;
    @BindView(R.id.lv_quyuqianyue_area_item)
    NoScrollListView lv_quyuqianyue_area_item;

    @BindView(R.id.hbc_qy2)
    HorizontalBarChartQy2 hBarChart;
    @BindView(R.id.hbc_qy2Year)
    HorizontalBarChartQy1 hbc_qy2Year;
    @BindView(R.id.iv_YearQianyue2)
    ImageView iv_YearQianyue2;
    @BindView(R.id.tv_qianyue_count)
    TextView tv_qianyue_count;
    @BindView(R.id.tv_yunyingzhibiao)
    TextView tv_yunyingzhibiao;
    @BindView(R.id.tv_qianyuemianji)
    TextView tv_qianyuemianji;
    @BindView(R.id.tv_daibaoleixing)
    TextView tv_daibaoleixing;
    /**
     * The left adapter shows the name column and the right adapter the figure columns of the same
     * rows, so both must always receive the same list.
     */
    private QuyuqianyuetableLeftAdapter leftAdapter;
    private QuyuqianyuetableRightAdapter rightAdapter;


    @BindView(R.id.hsv_quyuqianyue_ll_Table)
    CustomHorizontalScrollView hsv_quyuqianyue_ll_Table;

    @BindView(R.id.tv_qyProjectName)
    TextView tv_qyProjectName;

    @BindView(R.id.tv_qyTitle)
    TextView tv_qyTitle;

    @BindView(R.id.ll_quyuqianyue_chart)
    LinearLayout ll_quyuqianyue_chart;
    @BindView(R.id.ll_quyuqianyue_table)
    LinearLayout ll_quyuqianyue_table;

    /**
     * Floating headers built in initTableTitle and added to rl_title; they stay hidden until a
     * table scrolls under the title bar.
     */
    CustomHorizontalScrollView hsvTableTitle,hsvTableTitle2;
    LinearLayout ll_tableTitle,ll_tableTitle2;
    TextView tv_table_title_name;


    /*区域年月签约-表头-计算和*/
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
    @BindView(R.id.tv_6)
    TextView tv_6;
    @BindView(R.id.tv_7)
    TextView tv_7;
    @BindView(R.id.tv_8)
    TextView tv_8;
    @BindView(R.id.tv_9)
    TextView tv_9;
    @BindView(R.id.tv_10)
    TextView tv_10;
    @BindView(R.id.tv_11)
    TextView tv_11;
    @BindView(R.id.tv_12)
    TextView tv_12;
    @BindView(R.id.tv_13)
    TextView tv_13;
    @BindView(R.id.tv_14)
    TextView tv_14;

    /*营业态*/
    @BindView(R.id.ll_qyYeTai_chart)
    LinearLayout ll_qyYeTai_chart;
    @BindView(R.id.ll_qyYeTai_table)
    LinearLayout ll_qyYeTai_table;
    @BindView(R.id.piechart_yetai)
    PieChartCustom piechart_yetai;
    @BindView(R.id.gv_yetaileixing)
    NoScrollGridView gv_yetaileixing;
    @BindView(R.id.lv_qyYeTai)
    NoScrollListView lv_qyYeTai;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    private LegengGriditemAdapter legengAdapterYt;
    /**
     * Legend text for the first pie chart, rebuilt from getProductTypeList on each response in the
     * same order as the pie slices.
     */
    private ArrayList<Legend> glistYt = new ArrayList<Legend>();
    private QyYeiTaiAdapter qyYeiTaiAdapter;
    private List<ProductTypeInfo> productTypeInfoList = new ArrayList<ProductTypeInfo>();
    /*销售类型*/
    @BindView(R.id.ll_qyXiaoshou_chart)
    LinearLayout ll_qyXiaoshou_chart;
    @BindView(R.id.ll_qyXiaoshou_table)
    LinearLayout ll_qyXiaoshou_table;
    @BindView(R.id.piechart_xiaoshou)
    PieChartCustom piechart_xiaoshou;
    @BindView(R.id.gv_xiaoshouleixing)
    NoScrollGridView gv_xiaoshouleixing;
    @BindView(R.id.lv_qyXiaoshou)
    NoScrollListView lv_qyXiaoshou;
    private LegengGriditemAdapter legengAdapterXs;
    private ArrayList<Legend> glistXs = new ArrayList<Legend>();
    private QyXiaoshouAdapter qyXiaoshouAdapter;
    private List<SaleTypeInfo> saleTypeInfoList = new ArrayList<SaleTypeInfo>();
    /*渠道分析*/
    @BindView(R.id.ll_qyQudao_table)
    LinearLayout ll_qyQudao_table;
    @BindView(R.id.vbc_qy)
    VerticalBarChart vbc_qy;
    @BindView(R.id.lv_qyQudao)
    NoScrollListView lv_qyQudao;
    private QyQudaoAdapter qyQudaoAdapter;
    /*业绩外报*/
    @BindView(R.id.ll_qyYeJi_table)
    LinearLayout ll_qyYeJi_table;
    @BindView(R.id.twb_qy)
    TwoWayBarChart twb_qy;
    @BindView(R.id.lv_qyYeJi)
    NoScrollListView lv_qyYeJi;
    private QyYeJiAdapter qyYeJiAdapter;


    /*区域签约集合*/
    private List<MktQuota> listSign = new ArrayList<>();
    private List<MktQuota> listSignYear = new ArrayList<>();
    /*销售渠道集合*/
    private List<VerticalBarChartVo> listSaleChannel = new ArrayList<>();
    private List<SaleChannelInfo> saleChannelInfoList = new ArrayList<>();
    /*业绩外报:外报类型集合*/
    private List<TwoWayBarVo> listUnRptPfm = new ArrayList<>();
    private List<UnRptPerformance> unRptPerformanceList = new ArrayList<>();


    /**
     * Period and area sent with each request; changeData blanks whichever of year or month is not
     * in use.
     */
    private String areaCode, areaName;
    private String year, month;
    /**
     * True when a year rather than a month is selected; it picks listSignYear and listsalInfoYear
     * over the month lists when a response arrives.
     */
    private boolean isYear = false;


    @BindView(R.id.lv_qianyuejinglilv_areaname)
    NoScrollListView lv_qianyuejinglilv_areaname;
    @BindView(R.id.lv_qianyuejinglilv_area_item)
    NoScrollListView lv_qianyuejinglilv_area_item;

    /**
     * Empty starting list for the first table's adapters; setListAll later points them at listSign
     * or listSignYear.
     */
    private List<MktQuota> listqyqyBytable = new ArrayList();
    private List<SaleInfo> listsalInfoYear=new ArrayList<>();
    private List<SaleInfo> listsalInfo=new ArrayList<>();
    private JingLiLvtableLeftAdapter hleftAdapter;
    private JingLiLvtableRightAdapter hrightAdapter;
    @BindView(R.id.hsv_qianyueTable)
    CustomHorizontalScrollView hsv_qianyueTable;

    @BindView(R.id.tv_qyll_1)
    TextView tv_qyll_1;
    @BindView(R.id.tv_qyll_2)
    TextView tv_qyll_2;
    @BindView(R.id.tv_qyll_3)
    TextView tv_qyll_3;


    @BindView(R.id.ll_qyrz_ll_chart)
    LinearLayout ll_qyrz_ll_chart;
    @BindView(R.id.ll_qyrz_ll_table)
    LinearLayout ll_qyrz_ll_table;
    @BindView(R.id.tv_table_name)
    TextView tv_table_name;



    @BindView(R.id.twbc_qy)
    TwoWayBarChartQY twbc_qy;

    /**
     * Bars for twbc_qy, one per SaleInfo row in listsalInfo, holding getLjsjjllAmt.
     */
    private List<TwoWayBarVo> listJingLiLv=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before getIntentData, which sets iv_YearQianyue2 and
        // tv_qyTitle, and initView must come before getData, whose callback uses every adapter.
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_qianyue_two);
        ButterKnife.bind(this);
        getIntentData();
        setTitleName(getResources().getString(R.string.qianyue));
        initView();
        getData();

    }

    /**
     * Year wins over month when both extras are present. Example: year "2019" gives the label
     * "19年"; month "2019-07" gives "07月". A year extra needs at least four characters and a month
     * extra needs a "-" or the label code throws.
     */
    private void getIntentData() {
        areaCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        areaName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);

        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");

        String time;
        if (!TextUtils.isEmpty(year)) {
            time = year.substring(2, 4) + "年";
            isYear = true;
            iv_YearQianyue2.setVisibility(View.VISIBLE);
            tv_qyTitle.setText(R.string.operationIndex);
        } else if (!TextUtils.isEmpty(month)) {
            time = month.split("-")[1] + "月";
            iv_YearQianyue2.setVisibility(View.GONE);
            tv_qyTitle.setText(R.string.marketIndex);
        } else {
            iv_YearQianyue2.setVisibility(View.GONE);
            month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
            time= CustomDateUtil.getMonth()>9? CustomDateUtil.getMonth()+"月" :"0"+CustomDateUtil.getMonth()+"月";
        }
        tv_qyProjectName.setText(areaName);
        getTv_date_time().setText(time);
    }

    private void initView() {

        // Both adapters start on the same empty list so the table renders before the first
        // response.
        leftAdapter = new QuyuqianyuetableLeftAdapter(QianyueActivity_two.this, listqyqyBytable);
        rightAdapter = new QuyuqianyuetableRightAdapter(this, listqyqyBytable);
        lv_quyuqianyue_areaname.setAdapter(leftAdapter);
        // Turning off focus on these lists keeps them from pulling focus inside the scroll view;
        // the same is done for every list and grid below.
        lv_quyuqianyue_areaname.setFocusable(false);
        lv_quyuqianyue_area_item.setAdapter(rightAdapter);
        lv_quyuqianyue_area_item.setFocusable(false);
        /*营业态*/
        legengAdapterYt = new LegengGriditemAdapter(QianyueActivity_two.this, glistYt);
        gv_yetaileixing.setAdapter(legengAdapterYt);
        gv_yetaileixing.setFocusable(false);

        /*销售类型*/
        legengAdapterXs = new LegengGriditemAdapter(QianyueActivity_two.this, glistXs);
        gv_xiaoshouleixing.setAdapter(legengAdapterXs);
        gv_xiaoshouleixing.setFocusable(false);

        /*营业态*/
        qyYeiTaiAdapter = new QyYeiTaiAdapter(QianyueActivity_two.this, productTypeInfoList);
        lv_qyYeTai.setAdapter(qyYeiTaiAdapter);
        lv_qyYeTai.setFocusable(false);

        /*销售类型*/
        qyXiaoshouAdapter = new QyXiaoshouAdapter(QianyueActivity_two.this, saleTypeInfoList);
        lv_qyXiaoshou.setAdapter(qyXiaoshouAdapter);
        lv_qyXiaoshou.setFocusable(false);

        /*销售渠道*/
        qyQudaoAdapter = new QyQudaoAdapter(QianyueActivity_two.this, saleChannelInfoList);
        lv_qyQudao.setAdapter(qyQudaoAdapter);
        lv_qyQudao.setFocusable(false);

        /*业绩外报*/
        qyYeJiAdapter = new QyYeJiAdapter(QianyueActivity_two.this, unRptPerformanceList);
        lv_qyYeJi.setAdapter(qyYeJiAdapter);
        lv_qyYeJi.setFocusable(false);

        // A bar tap opens QianyueActivity_three for that row's item, passing the same year and
        // month so the next screen shows the same period. The index is read from listSign, which
        // is the list this chart is given in getData and in the year toggle.
        hBarChart.setOnChartItemClickListener(new HorizontalBarChartQy2.OnChartItemClickListener() {
            @Override
            public void onItemClick(int index, View view) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, listSign.get(index).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listSign.get(index).getItemName());
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(QianyueActivity_three.class, mBundle);
            }
        });
        // Shows or hides the floating header ll_tableTitle while the page scrolls vertically;
        // onSlide is left empty.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int length) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The title bar is measured lazily because its bottom is still 0 before layout;
                // measuring on scroll runs after layout is done.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                // Only checked while the table is showing, so a hidden table leaves the header as
                // it was last set.
                if (ll_quyuqianyue_table.getVisibility() == View.VISIBLE) {
                    ll_quyuqianyue_table.getLocationOnScreen(locTableTitle);
                    //表格顶部已滚过标题栏，且表格剩余部分仍在标题栏下方时显示悬浮表头
                    if (locTableTitle[1] <= baseTitleBottom
                            && (locTableTitle[1] + ll_quyuqianyue_table.getHeight() - baseTitleBottom) >= baseTitleBottom) {
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }

            }
        });
        // These adapters get no list here; getData later gives them listsalInfo or listsalInfoYear
        // through setListAll.
        hleftAdapter=new JingLiLvtableLeftAdapter(this);
        hrightAdapter=new JingLiLvtableRightAdapter(this);
        lv_qianyuejinglilv_areaname.setAdapter(hleftAdapter);
        lv_qianyuejinglilv_areaname.setFocusable(false);
        lv_qianyuejinglilv_area_item.setAdapter(hrightAdapter);
        lv_qianyuejinglilv_area_item.setFocusable(false);

        initTableTitle();
    }

    /**
     * Returns 0 to the TitleBarActivity date-type hook.
     */
    @Override
    public int getDateType() {
        return 0;
    }

    @Override
    public void changeData(int year, int month, int day) {
        if (month < 12) {
            //年月
            this.year = "";
            this.month = "" + year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : "" + (month + 1));
            isYear = false;
            iv_YearQianyue2.setVisibility(View.GONE);
            tv_qyTitle.setText(R.string.marketIndex);
        } else {
            //年
            this.month = "";
            this.year = "" + year;
            isYear = true;
            iv_YearQianyue2.setVisibility(View.VISIBLE);
            tv_qyTitle.setText(R.string.operationIndex);
        }
        getData();
    }

    private void initTableTitle() {

        // The header is inflated without a parent and added to rl_title, so it overlays the title
        // area rather than scrolling with the page.
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_qy1, null);
        hsvTableTitle = (CustomHorizontalScrollView) ll_tableTitle.findViewById(R.id.hsv_qyTableTitle);
        tv_table_title_name = (TextView) ll_tableTitle.findViewById(R.id.tv_table_title_name);
        ll_tableTitle.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle);

        // Each header and its table mirror each other's horizontal offset. The echo call passes
        // the offset the view already has, and View.scrollTo does nothing for an unchanged offset,
        // so the two listeners do not keep calling each other.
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
        //第二个表格的悬浮标题栏，与表格同步横向滚动
        ll_tableTitle2 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_qianyue_jinglilv, null);
        hsvTableTitle2 = (CustomHorizontalScrollView)ll_tableTitle2.findViewById(R.id.hsv_qianyuejinglilv_ys_Title);
        ll_tableTitle2.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle2);

        // Note the pairing: this header follows hsv_quyuqianyue_ll_Table, while the first header
        // follows hsv_qianyueTable.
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
    public void onRefresh() {
        getData();
    }

    @OnClick({R.id.iv_YearQianyue2, R.id.iv_quyuqianyue2, R.id.iv_expandQyYetai2, R.id.iv_expandQyXiaoshou2, R.id.iv_expandQyQudao2, R.id.iv_expandQyYeJi2, R.id.iv_qianyue_jinglilv})
    public void onViewClick(View view) {

        switch (view.getId()) {

            case R.id.iv_YearQianyue2:
                
                // Switches the first chart and table between the per-item month list and the year
                // list, and relabels both the inline and floating table headers. The icon is
                // visible only in year mode (see getIntentData and changeData).
                if (hBarChart.getVisibility() == View.VISIBLE) {
                    leftAdapter.setListAll(listSignYear, true);
                    rightAdapter.setListAll(listSignYear);
                    hbc_qy2Year.initData(listSignYear, true);
                    hBarChart.setVisibility(View.GONE);
                    hbc_qy2Year.setVisibility(View.VISIBLE);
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
                // Totals must be recomputed because the right adapter now holds a different list.
                setSum();
                break;

            case R.id.iv_quyuqianyue2:
                // Enabled when either list has rows, because year mode fills the table from
                // listSignYear.
                if (QMUtil.isNotEmpty(listSign) || QMUtil.isNotEmpty(listSignYear)) {
                    if (ll_quyuqianyue_chart.getVisibility() == View.VISIBLE) {
                        ll_quyuqianyue_chart.setVisibility(View.GONE);
                        ll_quyuqianyue_table.setVisibility(View.VISIBLE);
                    } else {
                        ll_quyuqianyue_chart.setVisibility(View.VISIBLE);
                        ll_quyuqianyue_table.setVisibility(View.GONE);
                    }
                }
                // Runs even when nothing was toggled, so the header row always matches the right
                // adapter's current rows.
                setSum();
                break;
            case R.id.iv_expandQyYetai2:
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


                // Here the check uses the chart's own data rather than a field of this class;
                // getData fills it through initData.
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

                // Same pattern for the unreported-performance chart, checked against the list held
                // by twb_qy.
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

            case R.id.iv_qianyue_jinglilv:
                // Only listsalInfo is checked, so in year mode the toggle depends on the month
                // rows being present.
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
                break;


        }
    }

    /**
     * Adds the three percentage fields of every row in the rate table's right adapter and shows
     * each sum with two decimals. ROUND_UP rounds away from zero: 12.341 + 3.2 = 15.541 becomes
     * "15.55%". With no rows all three show "0.00%".
     */
    private void setSumlilv() {
        BigDecimal h1=new BigDecimal(0);
        BigDecimal h2=new BigDecimal(0);
        BigDecimal h3=new BigDecimal(0);
        for(int i=0;i<hrightAdapter.getData().size();i++){
            h1=h1.add(hrightAdapter.getData().get(i).getLjsjjllAmt());
            h2=h2.add(hrightAdapter.getData().get(i).getJhxsjllAmt());
            h3=h3.add(hrightAdapter.getData().get(i).getXsjllzfAmt());
        }
        tv_qyll_1.setText(h1.setScale(2, BigDecimal.ROUND_UP)+"%");
        tv_qyll_2.setText(h2.setScale(2, BigDecimal.ROUND_UP)+"%");
        tv_qyll_3.setText(h3.setScale(2, BigDecimal.ROUND_UP)+"%");
    }


    /**
     * Builds the request parameters from the login token and the optional area, month and year.
     * Month and year are sent only when QMUtil.isNotEmpty accepts them, and changeData blanks the
     * one not in use.
     */
    private void getData() {
        Map<String, String> params = new HashMap();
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

        // The callback is tagged with GETPROJECTCONTRACT, the tag onDestroy cancels, and it
        // updates every section in turn from one SignInfo.
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTCONTRACT).post(new ResultCallback<SignInfo>(QianyueActivity_two.this, Constants.GETPROJECTCONTRACT) {
            @Override
            public void onResponse(SignInfo response) {
                //签约完成率
                if (response.getQuotaAmt().compareTo(BigDecimal.ZERO) == 1) {
                    tv_progress.setText(response.getSignAmt().divide(response.getQuotaAmt(), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).intValue() + "%");
                } else {
                    tv_progress.setText("--%");
                }

                tv_qianyue_count.setText(CommonUtils.dealMoney(response.getSignAmt()));
                tv_yunyingzhibiao.setText(CommonUtils.dealMoney(response.getQuotaAmt()));
                tv_qianyuemianji.setText(response.getQuotaArea() + "m²");
                tv_daibaoleixing.setText(CommonUtils.dealMoney(response.getUnRptPerfTotalAmt()));

                // Lists are cleared and refilled in place so adapters holding these references see
                // the new rows; dealScale is applied to every row before any view reads it.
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
                // isYear picks which list feeds both table adapters and which of the two bar
                // charts is visible.
                if (isYear) {
                    leftAdapter.setListAll(listSignYear, true);
                    rightAdapter.setListAll(listSignYear);
                    hBarChart.setVisibility(View.GONE);
                    hbc_qy2Year.setVisibility(View.VISIBLE);
                    hbc_qy2Year.initData(listSignYear, true);
                }else{
                    leftAdapter.setListAll(listSign, false);
                    rightAdapter.setListAll(listSign);
                    hBarChart.setVisibility(View.VISIBLE);
                    hbc_qy2Year.setVisibility(View.GONE);
                    hBarChart.initData(listSign);
                }
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                // With data present the user's chart or table choice is kept and the chart is
                // shown only if both are hidden; without data both parts and the floating header
                // are hidden. The check uses getMktQuotaList even in year mode.
                if (QMUtil.isNotEmpty(response.getMktQuotaList())) {
                    if (ll_quyuqianyue_table.getVisibility() == View.GONE && ll_quyuqianyue_chart.getVisibility() == View.GONE) {
                        ll_quyuqianyue_chart.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_quyuqianyue_chart.setVisibility(View.GONE);
                    ll_quyuqianyue_table.setVisibility(View.GONE);
                    ll_tableTitle.setVisibility(View.GONE);
                }
                // Runs after the adapters are updated because setSum reads rightAdapter.getData().
                setSum();

                listsalInfo.clear();
                // A null list from the response leaves the local list empty instead of failing.
                if(response.getSaleInfoList() !=null){
                    listsalInfo.addAll(response.getSaleInfoList());
                }
                // Sorts by SaleInfo's own natural ordering; listJingLiLv below inherits this
                // order.
                Collections.sort(listsalInfo);
                listsalInfoYear.clear();
                if(response.getSaleYearList() !=null){
                    listsalInfoYear.addAll(response.getSaleYearList());
                }

                // Same pattern as the first table: year mode shows listsalInfoYear, month mode
                // listsalInfo.
                if(isYear){
                    hleftAdapter.setListAll(listsalInfoYear,true);
                    hrightAdapter.setListAll(listsalInfoYear);
                }else{
                    hleftAdapter.setListAll(listsalInfo,false);
                    hrightAdapter.setListAll(listsalInfo);
                }
                hleftAdapter.notifyDataSetChanged();
                hrightAdapter.notifyDataSetChanged();
                if (QMUtil.isNotEmpty(response.getSaleInfoList())) {
                    if (ll_qyrz_ll_chart.getVisibility() == View.GONE && ll_qyrz_ll_table.getVisibility() == View.GONE) {
                        ll_qyrz_ll_chart.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_qyrz_ll_table.setVisibility(View.GONE);
                    ll_qyrz_ll_chart.setVisibility(View.GONE);
                    ll_tableTitle2.setVisibility(View.GONE);
                }


                // The chart is always built from the sorted month list listsalInfo, whatever
                // isYear is.
                listJingLiLv.clear();

                for (SaleInfo salInfo:listsalInfo ) {
                    listJingLiLv.add(new TwoWayBarVo(salInfo.getItemName(),salInfo.getLjsjjllAmt()));
                }
                twbc_qy.initData(listJingLiLv);
                // Computed after hrightAdapter has its new list so the header totals match the
                // table.
                setSumlilv();



                //区域渠道分析-渠道分析
                if (QMUtil.isNotEmpty(response.getSaleChannelList())) {
                    if (ll_qyQudao_table.getVisibility() == View.GONE && vbc_qy.getVisibility() == View.GONE) {
                        vbc_qy.setVisibility(View.VISIBLE);
                    }
                } else {
                    vbc_qy.setVisibility(View.GONE);
                    ll_qyQudao_table.setVisibility(View.GONE);
                }
                listSaleChannel.clear();
                // Running total of all channel amounts, handed to the adapter through setAllArea.
                BigDecimal channelArea = new BigDecimal(0);
                for (SaleChannelInfo saleChannelInfo : response.getSaleChannelList()) {
                    channelArea = channelArea.add(saleChannelInfo.getAmt());
                    listSaleChannel.add(new VerticalBarChartVo(saleChannelInfo.getSaleChannelName(), saleChannelInfo.getAmt()));
                }
                saleChannelInfoList.clear();
                saleChannelInfoList.addAll(response.getSaleChannelList());
                qyQudaoAdapter.setAllArea(channelArea);
                qyQudaoAdapter.notifyDataSetChanged();
                vbc_qy.initData(listSaleChannel);


                //区域渠道分析-外报业绩
                listUnRptPfm.clear();
                if (QMUtil.isNotEmpty(response.getUnRptPerformance())) {
                    if (ll_qyYeJi_table.getVisibility() == View.GONE && twb_qy.getVisibility() == View.GONE) {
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


                //营业态（产品类型）
                if (QMUtil.isNotEmpty(response.getProductTypeList())) {
                    if (ll_qyYeTai_chart.getVisibility() == View.GONE && ll_qyYeTai_table.getVisibility() == View.GONE) {
                        ll_qyYeTai_chart.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_qyYeTai_chart.setVisibility(View.GONE);
                    ll_qyYeTai_table.setVisibility(View.GONE);
                }
                // Amounts for the pie slices, collected in the same order as the legend entries so
                // each slice and label match.
                List<BigDecimal> lbd = new ArrayList();
                glistYt.clear();
                for (ProductTypeInfo info : response.getProductTypeList()) {
                    lbd.add(info.getAmt());
                    // Each label joins the type, "：" and the formatted amount, with the rate in
                    // brackets only for positive amounts. Example: an amount of 0 shows no
                    // bracket.
                    glistYt.add(new Legend(info.getProductType() + "：" + CommonUtils.dealMoney(info.getAmt()) + (info.getAmt().compareTo(BigDecimal.ZERO) == 1 ? "  [" + info.getRate() + "%]" : "")));
                }

                productTypeInfoList.clear();
                productTypeInfoList.addAll(response.getProductTypeList());
                qyYeiTaiAdapter.notifyDataSetChanged();
                piechart_yetai.setList(lbd);
                legengAdapterYt.notifyDataSetChanged();


                //销售类型
                List<BigDecimal> lbdXs = new ArrayList();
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
                    glistXs.add(new Legend(info.getProductType() + "：" + CommonUtils.dealMoney(info.getAmt()) + (info.getAmt().compareTo(BigDecimal.ZERO) == 1 ? "  [" + info.getRate() + "%]" : "")));
                }
                saleTypeInfoList.clear();
                saleTypeInfoList.addAll(response.getSaleTypeList());
                qyXiaoshouAdapter.notifyDataSetChanged();
                piechart_xiaoshou.setList(lbdXs);
                legengAdapterXs.notifyDataSetChanged();


            }

            @Override
            public void onUpDataTime(long sysTime) {
                super.onUpDataTime(sysTime);
                refreshComplete(sysTime);
            }
        });


    }
    /*区域年月签约-表头合计*/
    private void setSum() {

        BigDecimal h1=new BigDecimal(0);
        BigDecimal h2=new BigDecimal(0);
        BigDecimal h4=new BigDecimal(0);
        BigDecimal h5=new BigDecimal(0);
        BigDecimal h7=new BigDecimal(0);
        BigDecimal h8=new BigDecimal(0);
        BigDecimal h10=new BigDecimal(0);
        BigDecimal h11=new BigDecimal(0);
        BigDecimal h13=new BigDecimal(0);
        BigDecimal h14=new BigDecimal(0);
        for(int i=0;i<rightAdapter.getData().size();i++){
            h1=h1.add(rightAdapter.getData().get(i).getMktQuotaAmt());
            // Same three amounts as h5 below; only the quota each is divided by differs.
            h2=h2.add(rightAdapter.getData().get(i).getHgAmount()).add(rightAdapter.getData().get(i).getQbAmount()).add(rightAdapter.getData().get(i).getOffLineAmount());

            h4=h4.add(rightAdapter.getData().get(i).getOptQuotaAmt());
            h5=h5.add(rightAdapter.getData().get(i).getHgAmount()).add(rightAdapter.getData().get(i).getQbAmount()).add(rightAdapter.getData().get(i).getOffLineAmount());


            h7=h7.add(rightAdapter.getData().get(i).getHgAmount());
            // Area fields are turned into BigDecimal here before adding, unlike the amount
            // getters, which are added directly.
            h8=h8.add(new BigDecimal(rightAdapter.getData().get(i).getHgArea()));

            h10=h10.add(rightAdapter.getData().get(i).getQbAmount());
            h11=h11.add(new BigDecimal(rightAdapter.getData().get(i).getQbArea()));

            h13=h13.add(rightAdapter.getData().get(i).getOffLineAmount());
            h14=h14.add(new BigDecimal(rightAdapter.getData().get(i).getOffLineArea()));

        }
        //市场指标
        tv_1.setText(CommonUtils.dealMoney(h1));
        tv_2.setText(CommonUtils.dealMoney(h2));
        // The rate falls back to "0%" when the table has no rows or the quota sum is zero.
        if ( rightAdapter.getData().size() == 0|| h1.compareTo(BigDecimal.ZERO)==0) {
            tv_3.setText("0%");
        } else {
            // Two-decimal division with half-up rounding, then times 100 as an integer. Example:
            // h2 = 765, h1 = 1000 gives 0.77, then "77%".
            tv_3.setText((h2.divide(h1,2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue())+"%");
        }
         //运营指标
        tv_4.setText(CommonUtils.dealMoney(h4));
        tv_5.setText(CommonUtils.dealMoney(h5));
        if ( rightAdapter.getData().size() == 0||h4.compareTo(BigDecimal.ZERO)==0) {
            tv_6.setText("0%");
        } else {
            tv_6.setText((h5.divide(h4, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue())+"%");
        }


        tv_7.setText(CommonUtils.dealMoney(h7));
        tv_8.setText(CommonUtils.dealMoney(h8));
        // Zero area shows "0" instead of dividing. Example: h7 = 1.5 and h8 = 300 give 1.5 × 10000
        // / 300 = 50, rounded half up to a whole number.
        if (h8.compareTo(BigDecimal.ZERO)==0) {
            tv_9.setText("0");
        } else {
            tv_9.setText(CommonUtils.dealMoney(h7.multiply(new BigDecimal("10000")).divide(h8,0, BigDecimal.ROUND_HALF_UP)));
        }
        tv_10.setText(CommonUtils.dealMoney(h10));
        tv_11.setText(CommonUtils.dealMoney(h11));
        // Same ratio for the Qb columns: h10 × 10000 / h11, guarded against a zero area.
        if (h11.compareTo(BigDecimal.ZERO)==0) {
            tv_12.setText("0");
        } else {
            tv_12.setText(CommonUtils.dealMoney(h10.multiply(new BigDecimal("10000")).divide(h11,0, BigDecimal.ROUND_HALF_UP)));
        }
        //线下签约
        tv_13.setText(CommonUtils.dealMoney(h13));
        tv_14.setText(CommonUtils.dealMoney(h14));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running under this tag so its callback does not update views
        // after the activity is gone.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTCONTRACT);
    }

}
