/*
 * Shows a payment-collection report for one project, for the period and area name passed in by the
 * previous screen. onCreate binds views, reads the intent, builds the list adapters and floating
 * table headers, then getData posts one request. Its RecPayment response fills the summary figures
 * and five sections: adviser and area collection, collection types, receivables by aging, cash
 * collection and mortgage collection. Each section switches between a chart and a table through
 * onViewClick, and the refresh code keeps the mode the user picked while data exists. The period
 * is held in the year and month fields, and changeData or pull-to-refresh runs getData again.
 */
package com.ixvenor.EOP.report.shimao.activity.huikuan;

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
import com.ixvenor.EOP.report.shimao.adapter.huikuan.HkCashAdapter;
import com.ixvenor.EOP.report.shimao.adapter.huikuan.HkMortgageAdapter;
import com.ixvenor.EOP.report.shimao.adapter.huikuan.HkRecTypeAdapter;
import com.ixvenor.EOP.report.shimao.adapter.huikuan.HkZhiyeAdapter;
import com.ixvenor.EOP.report.shimao.adapter.huikuan.HuikuanYingshoutableLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.huikuan.HuikuanYingshoutableRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.huikuan.QuyuhuikuantableLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.huikuan.QuyuhuikuantableRightAdapter;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.OnClick;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.Legend;
import com.ixvenor.EOP.report.shimao.model.TwoWayBarVo;
import com.ixvenor.EOP.report.shimao.model.huikuan.RecPayment;
import com.ixvenor.EOP.report.shimao.model.huikuan.RecPaymentAdviser;
import com.ixvenor.EOP.report.shimao.model.huikuan.RecPaymentCash;
import com.ixvenor.EOP.report.shimao.model.huikuan.RecPaymentMortgage;
import com.ixvenor.EOP.report.shimao.model.huikuan.RecPaymentTotal;
import com.ixvenor.EOP.report.shimao.model.huikuan.RecPaymentType;
import com.ixvenor.EOP.report.shimao.model.huikuan.Receivable;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.CustomHorizontalScrollView;
import com.ixvenor.EOP.report.shimao.widget.MagicScrollView;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;
import com.ixvenor.EOP.report.shimao.widget.view.NoScrollGridView;
import com.ixvenor.EOP.report.shimao.widget.view.TwoWayBarChart;
import com.ixvenor.EOP.report.shimao.widget.view.huikuan.HorizontalBarChartHk1_2;
import com.ixvenor.EOP.report.shimao.widget.view.huikuan.HorizontalBarChartHk1_4;
import com.ixvenor.EOP.report.shimao.widget.view.huikuan.HorizontalBarChartHk2_4;
import com.ixvenor.EOP.report.shimao.widget.view.huikuan.HorizontalBarChartHk3_1;
import com.ixvenor.EOP.report.shimao.widget.view.huikuan.VerticalBarChartHk;
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.PieChartCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses members it does not declare itself (rl_title, msv_qy1, getTv_date_time, refreshComplete,
 * setContentViewWithMainContent) and overrides the changeData, getDateType and onRefresh hooks of
 * TitleBarActivity.
 */
public class HuiKuanActivity3 extends TitleBarActivity {
    @ViewInject(R.id.tv_hkProjectName)
    private TextView tv_hkProjectName;
    @ViewInject(R.id.tv_hk_count)
    private TextView tv_hk_count;
    @ViewInject(R.id.tv_hk_quota)
    private TextView tv_hk_quota;
    @ViewInject(R.id.tv_gdfAmt)
    private TextView tv_gdfAmt;
    @ViewInject(R.id.tv_hk_receivable)
    private TextView tv_hk_receivable;
    @ViewInject(R.id.tv_rate)
    private TextView tv_rate;

    @ViewInject(R.id.lv_quyuhuikuan_areaname)
    NoScrollListView lv_quyuhuikuan_areaname;
    @ViewInject(R.id.hsv_quyuhuikuanTable)
    private CustomHorizontalScrollView hsv_quyuhuikuanTable;
    @ViewInject(R.id.lv_quyuhuikuan_area_item)
    NoScrollListView lv_quyuhuikuan_area_item;

    /**
     * In chart mode this adviser chart and hbc_huikuanChartYear are shown one at a time;
     * iv_YearRecPaymentTotal3 switches between them.
     */
    @ViewInject(R.id.hbc_huikuan)
    private HorizontalBarChartHk3_1 hbc_huikuanChart; // 左右
    /**
     * Draws the area rows from listRecPaymentTotalYear and is hidden again after every response.
     */
    @ViewInject(R.id.hbc_huikuanYear)
    private HorizontalBarChartHk1_2 hbc_huikuanChartYear; // 右边
    @ViewInject(R.id.ll_qyhk_chart)
    private LinearLayout ll_qyhk_chart;
    @ViewInject(R.id.ll_qyhk_table)
    private LinearLayout ll_qyhk_table;
    @ViewInject(R.id.iv_YearRecPaymentTotal3)
    private ImageView iv_YearRecPaymentTotal3;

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
    @ViewInject(R.id.tv_huikuan3_legendAj)
    private TextView tv_huikuan3_legendAj;
    @ViewInject(R.id.lv_hkZygwTable)
    private NoScrollListView lv_hkZhiyeGuwen;
    @ViewInject(R.id.ll_hkZhiyeGuwen)
    private LinearLayout ll_hkZhiyeGuwen;
    @ViewInject(R.id.tv_hkZhiyeGuwenNum)
    private TextView tv_hkZhiyeGuwenNum;


    /**
     * Backs the adviser table and reads listrecPaymentAdviser, which onResponse refills in place
     * before calling notifyDataSetChanged.
     */
    private HkZhiyeAdapter zhiyeAdapter;

    /**
     * 年份 格式2017
     */
    private String year;
    /**
     * 月份格式：2017-02
     */
    private String month;

    //项目标识
    private String projectCode;
    /**
     * Only used as the header text in tv_hkProjectName.
     */
    private String areaName;
    //左侧的adapter
    private QuyuhuikuantableLeftAdapter leftAdapter;
    private QuyuhuikuantableRightAdapter rightAdapter;

    @ViewInject(R.id.ll_hkType_chart)
    private LinearLayout ll_hkType_chart;  //回款类型的图表
    @ViewInject(R.id.vbc_hk)
    private VerticalBarChartHk vbc_hk; //回款类型的图表
    @ViewInject(R.id.ll_hkType_table)
    private LinearLayout ll_hkType_table; //回款类型的表格
    @ViewInject(R.id.lv_hkType)
    private NoScrollListView lvHkType;
    private HkRecTypeAdapter hkRecTypeAdapter;
    /**
     * The same list instance is kept for the adapter's lifetime and is only cleared and refilled.
     * Its emptiness decides whether the collection-type toggle does anything.
     */
    private List<RecPaymentType> listRecPaymentType = new ArrayList<>();

    @ViewInject(R.id.tv_table_name1)
    private TextView tv_table_name1;
    @ViewInject(R.id.ll_hkMortgage_chart)
    private LinearLayout ll_hkMortgage_chart;//抵押类接的图表
    @ViewInject(R.id.piechart_hk_mortgage)
    private PieChartCustom pieMortgage;  //抵押类接的图表
    @ViewInject(R.id.ll_hkMortgage_table)
    private LinearLayout ll_hkMortgage_table; //抵押类接的表格
    @ViewInject(R.id.gv_hk_mortgage)
    private NoScrollGridView gvMortgage;
    @ViewInject(R.id.ll_hkCash_table)
    private LinearLayout ll_hkCash_table;
    @ViewInject(R.id.lv_hkCash)
    private NoScrollListView lv_hkCash;
    @ViewInject(R.id.lv_hkMortgage)
    private NoScrollListView lv_hkMortgage;
    @ViewInject(R.id.tv_hk_cash)
    private TextView tv_hk_cash;
    @ViewInject(R.id.tv_hk_mortgage)
    private TextView tv_hk_mortgage;
    @ViewInject(R.id.twbc_hk)
    private TwoWayBarChart twbc_hk;
    private LegengGriditemAdapter legengAdapter;
    private HkCashAdapter hkCashAdapter;
    private HkMortgageAdapter hkMortgageAdapter;
    private TextView tv_table_title_name1;//第一个悬浮标题
    private TextView tv_table_title_name2;//第2个悬浮标题
    private CustomHorizontalScrollView hsvTableTitle1;//第一张悬浮表格
    private CustomHorizontalScrollView hsvTableTitle2;//第2张悬浮表格
    private LinearLayout ll_tableTitle1;//第一张悬浮表格
    private LinearLayout ll_tableTitle2;//第2张悬浮表格
    private LinearLayout ll_tableTitle1_2;//第1张--置业顾问悬浮表格

    /**
     * Chart-ready copy of the cash rows, with one TwoWayBarVo of type name and amount per
     * RecPaymentCash, rebuilt on each response for twbc_hk.
     */
    private List<TwoWayBarVo> listRecPaymentCash = new ArrayList<>();


    /**
     * Backs hkCashAdapter and doubles as the "cash data present" test in the cash/mortgage toggle.
     */
    private List<RecPaymentCash> recPaymentCashList = new ArrayList<>();
    private List<RecPaymentTotal> listRecPaymentTotalYear = new ArrayList<>(); //图标
    /**
     * Besides feeding the adviser chart and table, its emptiness gates the area-section toggles in
     * onViewClick.
     */
    private List<RecPaymentAdviser> listrecPaymentAdviser = new ArrayList<>();
    @ViewInject(R.id.iv_YearReceivable3)
    private ImageView iv_YearReceivable;

    /**
     * Legend strings for the mortgage pie, in the same order as the slice values; also the
     * "mortgage data present" test in the cash/mortgage toggle.
     */
    private ArrayList<Legend> listMortgageL = new ArrayList<>();
    private List<RecPaymentMortgage> recPaymentMortgageList = new ArrayList<>();


    //应收回款
    @ViewInject(R.id.ll_yingshouLegend)
    private LinearLayout ll_yingshouLegend;
    @ViewInject(R.id.hbc_hk_receivable)
    private HorizontalBarChartHk2_4 hbc_hk_receivable;  //月
    @ViewInject(R.id.hbc_hk_receivable_year)
    private HorizontalBarChartHk1_4 hbc_hk_receivable_year; //年

    @ViewInject(R.id.tv_hkys_1)
    private TextView tv_hkys_1;
    @ViewInject(R.id.tv_hkys_2)
    private TextView tv_hkys_2;
    @ViewInject(R.id.tv_hkys_3)
    private TextView tv_hkys_3;
    @ViewInject(R.id.tv_hkys_4)
    private TextView tv_hkys_4;
    @ViewInject(R.id.tv_hkys_5)
    private TextView tv_hkys_5;

    @ViewInject(R.id.ll_qyhk_ys_chart)
    private LinearLayout ll_qyhk_ys_chart;
    @ViewInject(R.id.ll_qyhk_ys_table)
    private LinearLayout ll_qyhk_ys_table;
    @ViewInject(R.id.hsv_quyuhuikuan_ys_Table)
    private CustomHorizontalScrollView hsv_quyuhuikuan_ys_Table;

    @ViewInject(R.id.tv_table_name)
    TextView tv_table_name;

    @ViewInject(R.id.lv_huikuanyingshou_areaname)
    NoScrollListView lv_huikuanyingshou_areaname;

    @ViewInject(R.id.lv_huikuanyingshou_area_item)
    NoScrollListView lv_huikuanyingshou_area_item;

    @ViewInject(R.id.ll_hkZygwTableAll)
    private LinearLayout ll_hkZygwTableAll;


    private HuikuanYingshoutableLeftAdapter hleftAdapter;
    private HuikuanYingshoutableRightAdapter hrightAdapter;


    /**
     * Year-level receivable rows; the receivable table shows these or listReceivable depending on
     * isYear after a response and isYearShow after a toggle.
     */
    private List<Receivable> listReceivableYear = new ArrayList<>(); //图标
    /**
     * Month-level receivable rows, labelled by adviser in the table header.
     */
    private List<Receivable> listReceivable = new ArrayList<>(); //图标


    /**
     * The order matters: the layout must be set before injection, injection before getIntentData
     * because it touches views, and initAdapter before initData because the response callback and
     * setSum use the adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_huikuan3);
        ViewInjectUtils.inject(this);
        getIntentData();
        setTitleName(R.string.huikuan);
        initAdapter();
        initData();
    }

    //获取前一页面传入的数据
    private void getIntentData() {
        // Exactly one of three cases sets the period: a year string, a month string, or neither,
        // which falls back to the current month from CustomDateUtil. Each case also sets the date
        // label in the title bar and shows the year/month switch icons only for a year period.
        projectCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        areaName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        String date = "";
        // Year "2017" gives the label "17年"; substring(2, 4) needs at least four characters, or it
        // throws.
        if (!TextUtils.isEmpty(year)) {
            isYear = true;
            date = year.substring(2, 4) + "年";
            iv_YearRecPaymentTotal3.setVisibility(View.VISIBLE);
            iv_YearReceivable.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(month)) {
            // Month "2017-02" splits into ["2017", "02"], giving "02月"; a value without a hyphen
            // would make temp[1] throw.
            String[] temp = month.split("-");
            date = temp[1] + "月";
            iv_YearRecPaymentTotal3.setVisibility(View.GONE);
            iv_YearReceivable.setVisibility(View.GONE);
        } else {
            // Neither period came in, so the icons for switching between year and month views stay
            // hidden.
            iv_YearRecPaymentTotal3.setVisibility(View.GONE);
            iv_YearReceivable.setVisibility(View.GONE);
            // Stores a default month so getData always sends some period.
            month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
            // Pads the label to two digits: month 3 gives "03月", month 11 gives "11月".
            if (CustomDateUtil.getMonth() > 9) {
                date = CustomDateUtil.getMonth() + "月";
            } else {
                date = "0" + CustomDateUtil.getMonth() + "月";
            }
        }
        tv_hkProjectName.setText(areaName);
        // getTv_date_time is the date text in the title bar.
        getTv_date_time().setText(date);
    }

    @Override
    public int getDateType() {
        return 0;
    }

    @Override
    public void changeData(int year, int month, int day) {
        // Month values 0 to 11 mean a single month; 12 or more is read as a whole-year pick. Only
        // one of year and month stays non-empty, because getData sends whichever is non-empty.
        if (month < 12) {
            this.year = "";
            // The month is zero-based here, so year 2017 with month 1 becomes "2017-02", and month
            // 9 becomes "2017-10".
            this.month = year + "-" + ((month + 1 < 10) ? ("0" + (month + 1)) : ("" + (month + 1)));
            isYear = false;
            iv_YearRecPaymentTotal3.setVisibility(View.GONE);
            iv_YearReceivable.setVisibility(View.GONE);
        } else {
            // Setting isYear decides, in the next response, which receivable list the table binds.
            isYear = true;
            this.month = "";
            this.year = year + "";

            iv_YearRecPaymentTotal3.setVisibility(View.VISIBLE);
            iv_YearReceivable.setVisibility(View.VISIBLE);
        }
        // Reloads everything for the new period; the date label is not changed here.
        getData();
    }

    private void initTableTitle() {
        //-----第一张表格
        ll_tableTitle1 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_hk_quyu1, null);
        // The first floating header copies the area table header. It is inflated here, added
        // hidden to rl_title, and shown or hidden by the page scroll listener.
        hsvTableTitle1 = (CustomHorizontalScrollView) ll_tableTitle1.findViewById(R.id.hsv_quyuhuikuanTitle);
        tv_table_title_name1 = (TextView) ll_tableTitle1.findViewById(R.id.tv_table_title_name);
        tv_table_title_name1.setText("月份");
        ll_tableTitle1.setVisibility(View.GONE);
        // Added to the title bar so it stays pinned while the content scrolls beneath it.
        rl_title.addView(ll_tableTitle1);
        // The two listeners mirror horizontal scrolling between header and table. The loop stops
        // because setScrollX on a view already at that offset raises no further scroll change.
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


        //-----第2张表格
        ll_tableTitle2 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_hk_yngshou1, null);
        // The second floating header belongs to the receivable table and keeps its scroll in step
        // the same way.
        hsvTableTitle2 = (CustomHorizontalScrollView) ll_tableTitle2.findViewById(R.id.hsv_quyuhuikuan_ys_Title);
        tv_table_title_name2 = (TextView) ll_tableTitle2.findViewById(R.id.tv_table_title_name);
        // The starting label; the receivable toggle and each response rewrite it to match the list
        // in the table.
        tv_table_title_name2.setText("置业顾问");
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

        //1张---置业顾问的悬浮
        ll_tableTitle1_2 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_hk3_zygw, null);
        // The adviser-table header has no horizontal scroll pairing; it is only shown or hidden.
        ll_tableTitle1_2.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle1_2);


    }

    //下啦刷新
    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the first load with the current period; refreshComplete in
        // onUpDataTime ends the refresh.
        initData();
    }

    private void initAdapter() {
        // listQuyuhuikuan is declared further down but is set up with the object, so it is
        // non-null here. onResponse later passes other lists in through setListAll.
        leftAdapter = new QuyuhuikuantableLeftAdapter(this, listQuyuhuikuan);
        rightAdapter = new QuyuhuikuantableRightAdapter(this, listQuyuhuikuan);

        lv_quyuhuikuan_areaname.setAdapter(leftAdapter);
        // Each nested list is made non-focusable so it does not take focus inside the scrolling
        // page.
        lv_quyuhuikuan_areaname.setFocusable(false);
        lv_quyuhuikuan_area_item.setAdapter(rightAdapter);
        lv_quyuhuikuan_area_item.setFocusable(false);

        //置业顾问
        zhiyeAdapter = new HkZhiyeAdapter(this, listrecPaymentAdviser);
        lv_hkZhiyeGuwen.setAdapter(zhiyeAdapter);
        lv_hkZhiyeGuwen.setFocusable(false);

        // Starting header for the receivable table, matching the month-level list that is bound by
        // default.
        tv_table_name1.setText("置业顾问");
        //应收回款
        hleftAdapter = new HuikuanYingshoutableLeftAdapter(this, listhuikuanyingshou);
        // Both receivable adapters start on listhuikuanyingshou; each response moves them to
        // listReceivable or listReceivableYear.
        hrightAdapter = new HuikuanYingshoutableRightAdapter(this, listhuikuanyingshou);

        lv_huikuanyingshou_areaname.setAdapter(hleftAdapter);
        lv_huikuanyingshou_areaname.setFocusable(false);
        lv_huikuanyingshou_area_item.setAdapter(hrightAdapter);
        lv_huikuanyingshou_area_item.setFocusable(false);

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

        // Must run before the scroll listener below, which toggles the headers inflated there.
        initTableTitle();

        // On each scroll of the page, decides for each visible table whether its pinned header
        // copy should show.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {

            @Override
            public void onSlide(int alpha) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The title bar bottom is measured once, on the first scroll event, when layout
                // has surely happened; 0 means not yet measured.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }

                //第1张
                if (ll_qyhk_table.getVisibility() == View.VISIBLE&&ll_hkZygwTableAll.getVisibility()==View.VISIBLE) {
                    // Runs only while the area table mode is active; in chart mode the header is
                    // hidden by the toggles.
                    ll_qyhk_table.getLocationOnScreen(locTableTitle1);
                    // Shows the header while the table top has passed under the title bar and its
                    // bottom is still below twice the bar bottom. With a bar bottom of 200: top
                    // 150, height 300 gives 150 + 300 - 200 = 250 ≥ 200, so it shows; top -150
                    // gives -50, so it hides.
                    if (locTableTitle1[1] <= baseTitleBottom && (locTableTitle1[1] + ll_qyhk_table.getHeight() - baseTitleBottom) >= baseTitleBottom) {
                        ll_tableTitle1.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                }

                //第2张
                if (ll_qyhk_ys_table.getVisibility() == View.VISIBLE) {
                    // Same rule for the receivable table, whenever its table mode is visible.
                    ll_qyhk_ys_table.getLocationOnScreen(locTableTitle2);
                    if (locTableTitle2[1] <= baseTitleBottom && (locTableTitle2[1] + ll_qyhk_ys_table.getHeight() - baseTitleBottom) >= baseTitleBottom) {
                        ll_tableTitle2.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }

                //1张(2)---置业顾问
                if (ll_hkZhiyeGuwen.getVisibility() == View.VISIBLE&&ll_hkZygwTableAll.getVisibility()==View.VISIBLE) {
                    // Same rule for the adviser table, which shares the table container with the
                    // area table.
                    ll_hkZhiyeGuwen.getLocationOnScreen(locTableTitle3);
                    if (locTableTitle3[1] <= baseTitleBottom && (locTableTitle3[1] + ll_hkZhiyeGuwen.getHeight() - baseTitleBottom) >= baseTitleBottom) {
                        ll_tableTitle1_2.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle1_2.setVisibility(View.GONE);
                    }
                }

            }
        });

    }

    /**
     * Reused buffer for getLocationOnScreen, where index 1 is the screen y of the area table.
     */
    private int[] locTableTitle1 = new int[2];
    /**
     * Zero until the first scroll event measures rl_title.
     */
    private int baseTitleBottom = 0;

    /**
     * Screen-position buffer for the receivable table.
     */
    private int[] locTableTitle2 = new int[2];

    private int[] locTableTitle3 = new int[2];

    private void initData() {
        // Resets the header of the first receivable column before loading data.
        tv_table_name.setText("月份");
        getData();
    }

    @OnClick({R.id.iv_expandHkRecType, R.id.iv_expandHkShiShou3, R.id.iv_YearRecPaymentTotal3, R.id.iv_quyuhuikuan3, R.id.iv_huikuan_yingshou3, R.id.iv_YearReceivable3})
    public void onViewClick(View view) {

        // Every case flips a section between chart and table, or between its two data levels. Most
        // cases do nothing when the section's data list is empty, so an empty section stays
        // hidden.
        switch (view.getId()) {
            case R.id.iv_expandHkRecType:  //回款类型
                // Without type data both views stay as the last response left them, which is
                // hidden.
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

            case R.id.iv_YearRecPaymentTotal3: //区域回款
                // In chart mode this switches between the adviser chart and the area chart. Each
                // one is shown only if its list has data, so both can end up hidden.
                if (ll_qyhk_chart.getVisibility() == View.VISIBLE) {
                    if (hbc_huikuanChart.getVisibility() == View.VISIBLE) {
                        if (QMUtil.isNotEmpty(listRecPaymentTotalYear)) {
                            hbc_huikuanChartYear.setVisibility(View.VISIBLE);
                            tv_huikuan3_legendAj.setVisibility(View.VISIBLE);
                        }
                        hbc_huikuanChart.setVisibility(View.GONE);
                    } else {
                        hbc_huikuanChartYear.setVisibility(View.GONE);
                        if (QMUtil.isNotEmpty(listrecPaymentAdviser)) {
                            hbc_huikuanChart.setVisibility(View.VISIBLE);
                            tv_huikuan3_legendAj.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // In table mode the same icon switches between the area table and the adviser
                    // table.
                    if (ll_qyhk_table.getVisibility() == View.VISIBLE) {
                        ll_qyhk_table.setVisibility(View.GONE);
                        if (QMUtil.isNotEmpty(listrecPaymentAdviser)) {
                            ll_hkZhiyeGuwen.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (QMUtil.isNotEmpty(listRecPaymentTotalYear)) {
                            ll_qyhk_table.setVisibility(View.VISIBLE);
                        }
                        ll_hkZhiyeGuwen.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_quyuhuikuan3:
                // Switches the area section between chart and table, then makes the inner table
                // match the chart that was showing: adviser chart gives the adviser table, area
                // chart gives the area table. The floating headers are hidden on the way back to
                // charts.
                if (QMUtil.isNotEmpty(listrecPaymentAdviser)) {
                    if (ll_qyhk_chart.getVisibility() == View.VISIBLE) {
                        ll_qyhk_chart.setVisibility(View.GONE);
                        ll_hkZygwTableAll.setVisibility(View.VISIBLE);
                    } else {
                        ll_qyhk_chart.setVisibility(View.VISIBLE);
                        ll_hkZygwTableAll.setVisibility(View.GONE);
                        ll_tableTitle1.setVisibility(View.GONE);
                        ll_tableTitle1_2.setVisibility(View.GONE);
                    }


                    // Runs after the switch in both directions, so the inner table choice is ready
                    // whenever the table container is shown again.
                    if (hbc_huikuanChart.getVisibility() == View.VISIBLE) {
                        ll_hkZhiyeGuwen.setVisibility(View.VISIBLE);
                        ll_qyhk_table.setVisibility(View.GONE);
                    } else if (hbc_huikuanChartYear.getVisibility() == View.VISIBLE) {
                        ll_hkZhiyeGuwen.setVisibility(View.GONE);
                        ll_qyhk_table.setVisibility(View.VISIBLE);
                    } else {
                        ll_hkZhiyeGuwen.setVisibility(View.GONE);
                        ll_qyhk_table.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_expandHkShiShou3:
                // Cash and mortgage share one icon: if either chart is showing, both switch to
                // tables; otherwise both switch to charts. Each part is shown only when its own
                // list has data.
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
            case R.id.iv_YearReceivable3://月和年
                // In chart mode this swaps the month chart and the year chart; the legend is
                // hidden again when the chosen list is empty.
                if (ll_qyhk_ys_chart.getVisibility() == View.VISIBLE) {
                    // isYearShow false means the month level is showing, so this click moves to
                    // the year level, and the other way round.
                    if (!isYearShow) {
                        hbc_hk_receivable.setVisibility(View.GONE);
                        hbc_hk_receivable_year.setVisibility(View.VISIBLE);
                        ll_yingshouLegend.setVisibility(View.VISIBLE);

                        if (QMUtil.isEmpty(listReceivableYear)) {
                            ll_yingshouLegend.setVisibility(View.GONE);
                            hbc_hk_receivable_year.setVisibility(View.GONE);
                        }

                    } else {
                        hbc_hk_receivable_year.setVisibility(View.GONE);
                        hbc_hk_receivable.setVisibility(View.VISIBLE);
                        ll_yingshouLegend.setVisibility(View.VISIBLE);

                        if (QMUtil.isEmpty(listReceivable)) {
                            ll_yingshouLegend.setVisibility(View.GONE);
                            hbc_hk_receivable.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // In table mode the adapters are rebound to the other list, the first column
                    // is relabelled, and the totals row is recomputed from the newly bound data.
                    String date = "";
                    if (!isYearShow) {
                        date = "月份";
                        tv_table_name1.setText(date);
                        tv_table_title_name2.setText(date);
                        hleftAdapter.setListAll(listReceivableYear, true);
                        hrightAdapter.setListAll(listReceivableYear);
                    } else {
                        date = "置业顾问";
                        tv_table_name1.setText(date);
                        tv_table_title_name2.setText(date);
                        hleftAdapter.setListAll(listReceivable, false);
                        hrightAdapter.setListAll(listReceivable);
                    }
                    setSumyingshou();
                }
                // Flipped after both branches, so chart and table mode share one year/month state.
                isYearShow = !isYearShow;
                break;
            case R.id.iv_huikuan_yingshou3: //应收回款
                // Hiding the table also hides its pinned header, which the scroll listener would
                // otherwise leave showing.
                if (ll_qyhk_ys_chart.getVisibility() == View.VISIBLE) {
                    ll_qyhk_ys_chart.setVisibility(View.GONE);
                    ll_qyhk_ys_table.setVisibility(View.VISIBLE);
                } else {
                    ll_qyhk_ys_chart.setVisibility(View.VISIBLE);
                    ll_qyhk_ys_table.setVisibility(View.GONE);
                    ll_tableTitle2.setVisibility(View.GONE);
                }
                break;
        }
    }

    //区域回款类 变量
    private List<RecPaymentTotal> listQuyuhuikuan = new ArrayList<>(); //数据

    /**
     * Set when a year period is active; after a response it picks which receivable list the table
     * binds.
     */
    private boolean isYear = false;

    /**
     * 获取网络数据
     */
    private void getData() {
        // Builds the form parameters from the user token and whichever period field is non-empty;
        // projectCode is sent only when one was passed in.
        Map<String, String> params = new HashMap<>();
        // EOPApplication.userinfo must already be set, or this line throws before any request is
        // made.
        params.put("account", EOPApplication.userinfo.getToken());
        if (!TextUtils.isEmpty(projectCode)) {
            params.put("projectCode", projectCode);
        }
        // changeData blanks one of the two, so only one period parameter is sent.
        if (QMUtil.isNotEmpty(month)) {
            params.put("month", month);
        }
        if (QMUtil.isNotEmpty(year)) {
            params.put("year", year);
        }
        // The request is tagged with the URL constant, which onDestroy uses to cancel it.
        new OkHttpRequest.Builder()
                .params(params)
                .url(Constants.GETPROJECTBACKMONEY)
                .post(new ResultCallback<RecPayment>(this, Constants.GETPROJECTBACKMONEY) {
                    @Override
                    public void onResponse(RecPayment response) {
                        // These summary values come straight from the response and are only
                        // formatted by dealMoney.
                        tv_hk_count.setText(CommonUtils.dealMoney(response.getPaymentAmt())); //回款总额
                        tv_hk_quota.setText(CommonUtils.dealMoney(response.getQuotaAmt())); //额度占用
                        tv_gdfAmt.setText(CommonUtils.dealMoney(response.getGdfAmt())); //代理费
                        tv_hk_receivable.setText(CommonUtils.dealMoney(response.getReceivableAmt()));
                        tv_rate.setText(response.getRate() + "%");

                        //置业顾问
                        listrecPaymentAdviser.clear();
                        // The response list is copied into the adapter's own list and not
                        // assigned, so the adapter keeps the same reference.
                        listrecPaymentAdviser.addAll(response.getRecPaymentAdviser());
                        zhiyeAdapter.notifyDataSetChanged();

                        // Adds up the adviser amounts for the adviser total, e.g. 100.5 and 200
                        // give 300.5. Each amount must be non-null, because BigDecimal.add throws
                        // on null.
                        BigDecimal allZygw = new BigDecimal(0);
                        for (RecPaymentAdviser rec : listrecPaymentAdviser) {
                            allZygw = allZygw.add(rec.getRecAmt());
                        }

                        tv_hkZhiyeGuwenNum.setText(CommonUtils.dealMoney(allZygw));


                        //区域回款
                        listRecPaymentTotalYear.clear();
                        // dealScale runs on each area row before binding, so the tables, chart and
                        // setSum all see the processed values.
                        listRecPaymentTotalYear.addAll(response.getRecPaymentYear());
                        for (RecPaymentTotal rpt : listRecPaymentTotalYear) {
                            rpt.dealScale();
                        }
                        leftAdapter.setListAll(listRecPaymentTotalYear, true);
                        rightAdapter.setListAll(listRecPaymentTotalYear);


                        // After every response the area chart is hidden and the adviser chart
                        // shown, whatever sub-view was showing before.
                        hbc_huikuanChartYear.initData(listRecPaymentTotalYear, true);
                        hbc_huikuanChartYear.setVisibility(View.GONE);
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();

                        hbc_huikuanChart.initData(listrecPaymentAdviser);
                        // The adviser chart is set visible even when the list is empty; the
                        // container check below hides the whole section in that case.
                        hbc_huikuanChart.setVisibility(View.VISIBLE);


                        // With adviser data the chart is forced on only if both chart and table
                        // are hidden, so a user who chose the table keeps it. Without data the
                        // whole section and its header are hidden.
                        if (QMUtil.isNotEmpty(response.getRecPaymentAdviser())) {
                            if (ll_qyhk_chart.getVisibility() == View.GONE&&ll_hkZygwTableAll.getVisibility()==View.GONE) {
                                ll_qyhk_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_qyhk_chart.setVisibility(View.GONE);
                            ll_hkZygwTableAll.setVisibility(View.GONE);
                            ll_tableTitle1.setVisibility(View.GONE);

                        }

                        // Must come after tv_rate is set above, because setSum copies its text
                        // into the totals row.
                        setSum(); //区域回款

                        //回款类型
                        if (QMUtil.isNotEmpty(response.getRecPaymentType())) {
                            // Shows the chart only when neither view is visible, as on first load
                            // or after an empty response hid both; otherwise the user's last
                            // choice stays.
                            if (ll_hkType_chart.getVisibility() == View.GONE) {
                                if (ll_hkType_table.getVisibility() == View.GONE) {
                                    ll_hkType_chart.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            ll_hkType_chart.setVisibility(View.GONE);
                            ll_hkType_table.setVisibility(View.GONE);

                        }

                        // Refilled after the visibility check, so the adapter and chart get the
                        // new rows even when the section is hidden.
                        listRecPaymentType.clear();
                        listRecPaymentType.addAll(response.getRecPaymentType());

                        hkRecTypeAdapter.notifyDataSetChanged();
                        vbc_hk.initData(listRecPaymentType);


                        //应收回款
                        listReceivable.clear();
                        // Both receivable levels are replaced and both charts are redrawn,
                        // whichever level is showing.
                        listReceivable.addAll(response.getReceivable());

                        listReceivableYear.clear();
                        listReceivableYear.addAll(response.getReceivableYear());

                        hbc_hk_receivable.initData(listReceivable);
                        hbc_hk_receivable_year.initData(listReceivableYear, true);

                        // A year period puts the year-level rows in the table; a month period puts
                        // the month rows there, shows the month chart, and resets the legend.
                        if (isYear) {
                            String date = "月份";
                            tv_table_name1.setText(date);
                            tv_table_title_name2.setText(date);
                            hleftAdapter.setListAll(listReceivableYear, true);
                            hrightAdapter.setListAll(listReceivableYear);
                        } else {
                            hbc_hk_receivable.setVisibility(View.VISIBLE);
                            hbc_hk_receivable_year.setVisibility(View.GONE);
                            ll_yingshouLegend.setVisibility(View.VISIBLE);

                            String date = "置业顾问";
                            tv_table_name1.setText(date);
                            tv_table_title_name2.setText(date);
                            hleftAdapter.setListAll(listReceivable, false);
                            hrightAdapter.setListAll(listReceivable);
                        }

                        hleftAdapter.notifyDataSetChanged();
                        hrightAdapter.notifyDataSetChanged();
                        setSumyingshou();
                        // Same rule as the other sections: the chart shows only if neither view
                        // was visible.
                        if (ll_qyhk_ys_chart.getVisibility() == View.GONE) {
                            if (ll_qyhk_ys_table.getVisibility() == View.GONE) {
                                ll_qyhk_ys_chart.setVisibility(View.VISIBLE);
                            }
                        }
                        // In chart mode, each receivable chart with no rows is hidden, and the
                        // legend goes when both are hidden.
                        if (ll_qyhk_ys_chart.getVisibility() == View.VISIBLE) {
                            ll_tableTitle2.setVisibility(View.GONE);

                            if (QMUtil.isEmpty(listReceivable)) {
                                hbc_hk_receivable.setVisibility(View.GONE);
                            }
                            if (QMUtil.isEmpty(listReceivableYear)) {
                                hbc_hk_receivable_year.setVisibility(View.GONE);
                            }

                            if (hbc_hk_receivable.getVisibility() == View.GONE && hbc_hk_receivable_year.getVisibility() == View.GONE) {
                                ll_yingshouLegend.setVisibility(View.GONE);
                            }

                        } else {
                            // In table mode the table is hidden only when both levels are empty.
                            if (QMUtil.isEmpty(listReceivable) && QMUtil.isEmpty(listReceivableYear)) {
                                ll_qyhk_ys_table.setVisibility(View.GONE);
                            }
                        }


                        //双方的
                        if (QMUtil.isNotEmpty(response.getRecPaymentCash())) {
                            // Cash section uses the same rule: the chart is forced on only when
                            // neither the chart nor the table is visible.
                            if (twbc_hk.getVisibility() == View.GONE) {
                                if (ll_hkCash_table.getVisibility() == View.GONE) {
                                    twbc_hk.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            ll_hkCash_table.setVisibility(View.GONE);
                            twbc_hk.setVisibility(View.GONE);
                        }

                        listRecPaymentCash.clear();
                        // Every cash row becomes one bar in the two-way chart, paired by type name
                        // and amount.
                        for (RecPaymentCash rpCash : response.getRecPaymentCash()) {
                            listRecPaymentCash.add(new TwoWayBarVo(rpCash.getTypeName(), rpCash.getRecAmt()));
                        }

                        recPaymentCashList.clear();
                        // The table adapter gets the raw rows, and the chart gets the converted
                        // list.
                        recPaymentCashList.addAll(response.getRecPaymentCash());
                        hkCashAdapter.notifyDataSetChanged();

                        twbc_hk.initData(listRecPaymentCash);
                        tv_hk_cash.setText(CommonUtils.dealMoney(response.getCashAmt()));//售楼款

                        //抵押类
                        if (QMUtil.isNotEmpty(response.getRecPaymentMortgage())) {
                            // Mortgage section uses the same rule, checking the table first and
                            // then the chart.
                            if (ll_hkMortgage_table.getVisibility() == View.GONE) {
                                if (ll_hkMortgage_chart.getVisibility() == View.GONE) {
                                    ll_hkMortgage_chart.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            ll_hkMortgage_table.setVisibility(View.GONE);
                            ll_hkMortgage_chart.setVisibility(View.GONE);
                        }

                        tv_hk_mortgage.setText(CommonUtils.dealMoney(response.getMortgageAmt()));
                        listMortgageL.clear();
                        // Slice values are collected in the same order as the legend entries, so
                        // slice i matches legend line i.
                        List<BigDecimal> lbd = new ArrayList<>();
                        for (RecPaymentMortgage rMortgage : response.getRecPaymentMortgage()) {
                            lbd.add(rMortgage.getRecAmt());
                            // Legend text is "type：amount", plus "  [rate%]" only when the amount
                            // is above zero. compareTo returns 1 just for positive values, so a
                            // zero amount shows no rate.
                            listMortgageL.add(new Legend(rMortgage.getMortgageType() + "：" + CommonUtils.dealMoney(rMortgage.getRecAmt()) + (rMortgage.getRecAmt().compareTo(BigDecimal.ZERO) == 1 ? ("  [" + rMortgage.getRate() + "%]") : "")));
                        }

                        recPaymentMortgageList.clear(); //表格---数据
                        recPaymentMortgageList.addAll(response.getRecPaymentMortgage());
                        hkMortgageAdapter.notifyDataSetChanged();

                        // The pie gets only the amounts; the labels live in the legend grid.
                        pieMortgage.setList(lbd);


                        legengAdapter.notifyDataSetChanged();


                    }

                    @Override
                    public void onUpDataTime(long lastTime) {
                        super.onUpDataTime(lastTime);
                        // Ends the pull-to-refresh state, passing the time from the callback.
                        refreshComplete(lastTime);
                    }
                });

    }

    /**
     * 设置区域回款合计信息
     */
    private void setSum() {
        // Totals the area table columns from rightAdapter.getData(), which is the list last bound
        // through setListAll. Each column field must be non-null for add to succeed.
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);

        // Sums quota, collected, cash and mortgage amounts; e.g. two rows with quota 10 and 5 give
        // 15.
        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            h1 = h1.add(rightAdapter.getData().get(i).getQuotaAmt());
            h2 = h2.add(rightAdapter.getData().get(i).getRecAmt());

            h4 = h4.add(rightAdapter.getData().get(i).getRecCashAmt());
            h5 = h5.add(rightAdapter.getData().get(i).getRecMortgage());
        }

        tv_1.setText(CommonUtils.dealMoney(h1));
        tv_2.setText(CommonUtils.dealMoney(h2));
        // The rate cell is not computed from the rows; it repeats the project rate already shown
        // in tv_rate.
        tv_3.setText(tv_rate.getText());
        tv_4.setText(CommonUtils.dealMoney(h4));
        tv_5.setText(CommonUtils.dealMoney(h5));
    }


    //应收回款变量
    private List<Receivable> listhuikuanyingshou = new ArrayList<>(); //数据
    /**
     * Starts false, meaning the month level; each click on iv_YearReceivable3 flips it.
     */
    private boolean isYearShow = false;

    /**
     * 设置应收回款表格合计信息
     */
    private void setSumyingshou() { //未回金额
        // Totals each aging bucket of the receivable rows currently bound to hrightAdapter, so it
        // must run after each setListAll.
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
            // The last column adds the four buckets of each row, e.g. 10 + 20 + 30 + 40 = 100, so
            // h5 equals h1 + h2 + h3 + h4.
            h5 = h5.add(hrightAdapter.getData().get(i).getAging70().add(hrightAdapter.getData().get(i).getAging180())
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
        // Cancels the request by its tag so the callback does not fill views of a closed screen.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTBACKMONEY);
    }

}
