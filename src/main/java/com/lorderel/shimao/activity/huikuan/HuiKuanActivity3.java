/*
 * Shows a dashboard of payment amounts for one project and one month or year, split into sections
 * for adviser and yearly totals, receivables by age, cash and mortgage receipts, and receipt
 * types. Each section can switch between a chart and a table. onCreate binds the views and reads
 * the period from the intent, then builds the adapters and floating table headers before initData
 * starts the first fetch. getData posts to GETPROJECTBACKMONEY, and its callback refills the
 * shared lists that the adapters and charts read, recomputes the totals rows and sets section
 * visibility. Clicks, the date picker (changeData) and pull-to-refresh (onRefresh) then flip views
 * or fetch again.
 */
package com.lorderel.shimao.activity.huikuan;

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
import com.lorderel.shimao.adapter.huikuan.HkCashAdapter;
import com.lorderel.shimao.adapter.huikuan.HkMortgageAdapter;
import com.lorderel.shimao.adapter.huikuan.HkRecTypeAdapter;
import com.lorderel.shimao.adapter.huikuan.HkZhiyeAdapter;
import com.lorderel.shimao.adapter.huikuan.HuikuanYingshoutableLeftAdapter;
import com.lorderel.shimao.adapter.huikuan.HuikuanYingshoutableRightAdapter;
import com.lorderel.shimao.adapter.huikuan.QuyuhuikuantableLeftAdapter;
import com.lorderel.shimao.adapter.huikuan.QuyuhuikuantableRightAdapter;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.Legend;
import com.lorderel.shimao.model.TwoWayBarVo;
import com.lorderel.shimao.model.huikuan.RecPayment;
import com.lorderel.shimao.model.huikuan.RecPaymentAdviser;
import com.lorderel.shimao.model.huikuan.RecPaymentCash;
import com.lorderel.shimao.model.huikuan.RecPaymentMortgage;
import com.lorderel.shimao.model.huikuan.RecPaymentTotal;
import com.lorderel.shimao.model.huikuan.RecPaymentType;
import com.lorderel.shimao.model.huikuan.Receivable;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.MagicScrollView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.NoScrollGridView;
import com.lorderel.shimao.widget.view.TwoWayBarChart;
import com.lorderel.shimao.widget.view.huikuan.HorizontalBarChartHk1_2;
import com.lorderel.shimao.widget.view.huikuan.HorizontalBarChartHk1_4;
import com.lorderel.shimao.widget.view.huikuan.HorizontalBarChartHk2_4;
import com.lorderel.shimao.widget.view.huikuan.HorizontalBarChartHk3_1;
import com.lorderel.shimao.widget.view.huikuan.VerticalBarChartHk;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回款界面
 */
public class HuiKuanActivity3 extends TitleBarActivity {
    /**
     * Label for the name header; getIntentData fills it from areaName, not from projectCode.
     */
    @BindView(R.id.tv_hkProjectName)
    TextView tv_hkProjectName;

    /**
     * Header summary labels; onResponse fills each one with the matching response amount after
     * formatting it through CommonUtils.dealMoney.
     */
    @BindView(R.id.tv_hk_count)
    TextView tv_hk_count;
    @BindView(R.id.tv_hk_quota)
    TextView tv_hk_quota;
    @BindView(R.id.tv_hk_receivable)
    TextView tv_hk_receivable;
    /**
     * Holds the overall rate with a "%" suffix; setSum copies this text into the totals row, so it
     * must be set first.
     */
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_gdfAmt)
    TextView tv_gdfAmt;

    /**
     * Year toggle for the first section; it is visible only while a year period is selected.
     */
    @BindView(R.id.iv_YearRecPaymentTotal3)
    ImageView iv_YearRecPaymentTotal3;
    /**
     * Chart of per-adviser amounts; every load makes it visible again and hides
     * hbc_huikuanChartYear.
     */
    @BindView(R.id.hbc_huikuan)
    HorizontalBarChartHk3_1 hbc_huikuanChart;
    /**
     * Chart of the yearly rows; every load hides it, and only the year toggle shows it, and only
     * when listRecPaymentTotalYear is non-empty.
     */
    @BindView(R.id.hbc_huikuanYear)
    HorizontalBarChartHk1_2 hbc_huikuanChartYear;
    /**
     * Chart container of the first section; iv_quyuhuikuan3 shows either this or
     * ll_hkZygwTableAll, never both.
     */
    @BindView(R.id.ll_qyhk_chart)
    LinearLayout ll_qyhk_chart;
    /**
     * Table of the yearly rows inside the table mode; the scroll listener checks its screen
     * position to decide whether ll_tableTitle1 floats.
     */
    @BindView(R.id.ll_qyhk_table)
    LinearLayout ll_qyhk_table;
    @BindView(R.id.tv_hkZhiyeGuwenNum)
    TextView tv_hkZhiyeGuwenNum;

    /**
     * Table-mode wrapper of the first section; the floating headers of the first section are
     * checked only while it is visible.
     */
    @BindView(R.id.ll_hkZygwTableAll)
    LinearLayout ll_hkZygwTableAll;

    /**
     * Adviser table inside the table mode; it is the counterpart of ll_qyhk_table, and
     * iv_quyuhuikuan3 matches it to whichever chart was showing.
     */
    @BindView(R.id.ll_hkZhiyeGuwen)
    LinearLayout ll_hkZhiyeGuwen;
    @BindView(R.id.lv_hkZygwTable)
    NoScrollListView lv_hkZhiyeGuwen;


    /**
     * Year toggle for the receivable section; like iv_YearRecPaymentTotal3, it is visible only in
     * a year period.
     */
    @BindView(R.id.iv_YearReceivable3)
    ImageView iv_YearReceivable;
    /**
     * Receivable chart fed from listReceivable, the per-adviser aging rows.
     */
    @BindView(R.id.hbc_hk_receivable)
    HorizontalBarChartHk2_4 hbc_hk_receivable;
    /**
     * Receivable chart fed from listReceivableYear, the yearly aging rows.
     */
    @BindView(R.id.hbc_hk_receivable_year)
    HorizontalBarChartHk1_4 hbc_hk_receivable_year;
    @BindView(R.id.ll_qyhk_ys_chart)
    LinearLayout ll_qyhk_ys_chart;
    @BindView(R.id.ll_qyhk_ys_table)
    LinearLayout ll_qyhk_ys_table;
    /**
     * Legend shown only while the yearly chart of the first section is visible.
     */
    @BindView(R.id.tv_huikuan3_legendAj)
    TextView tv_huikuan3_legendAj;
    /**
     * Receivable legend; it is hidden whenever neither receivable chart has data to show.
     */
    @BindView(R.id.ll_yingshouLegend)
    LinearLayout ll_yingshouLegend;

    /**
     * Pie chart of mortgage amounts; its values come in the same order as the legend entries in
     * listMortgageL, so slice i matches legend item i.
     */
    @BindView(R.id.piechart_hk_mortgage)
    PieChartCustom pieMortgage;
    @BindView(R.id.gv_hk_mortgage)
    NoScrollGridView gvMortgage;
    @BindView(R.id.ll_hkCash_table)
    LinearLayout ll_hkCash_table;
    @BindView(R.id.lv_hkCash)
    NoScrollListView lv_hkCash;
    @BindView(R.id.ll_hkMortgage_chart)
    LinearLayout ll_hkMortgage_chart;
    @BindView(R.id.ll_hkMortgage_table)
    LinearLayout ll_hkMortgage_table;
    @BindView(R.id.lv_hkMortgage)
    NoScrollListView lv_hkMortgage;
    /**
     * Chart of cash receipts, built from listRecPaymentCash pairs of type name and amount.
     */
    @BindView(R.id.twbc_hk)
    TwoWayBarChart twbc_hk;

    /**
     * Chart of receipt types, fed from listRecPaymentType.
     */
    @BindView(R.id.vbc_hk)
    VerticalBarChartHk vbc_hk;
    @BindView(R.id.ll_hkType_chart)
    LinearLayout ll_hkType_chart;
    @BindView(R.id.ll_hkType_table)
    LinearLayout ll_hkType_table;
    @BindView(R.id.lv_hkType)
    NoScrollListView lvHkType;

    @BindView(R.id.tv_hk_cash)
    TextView tv_hk_cash;
    @BindView(R.id.tv_hk_mortgage)
    TextView tv_hk_mortgage;

    /**
     * Totals row under the yearly table; setSum fills it from the rows held by rightAdapter.
     */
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
    /**
     * Totals row under the receivable table; setSumyingshou fills it with the four aging buckets
     * and their grand total.
     */
    @BindView(R.id.tv_hkys_1)
    TextView tv_hkys_1;
    @BindView(R.id.tv_hkys_2)
    TextView tv_hkys_2;
    @BindView(R.id.tv_hkys_3)
    TextView tv_hkys_3;
    @BindView(R.id.tv_hkys_4)
    TextView tv_hkys_4;
    @BindView(R.id.tv_hkys_5)
    TextView tv_hkys_5;

    /**
     * Each table is a pair of lists sharing one data list: the left list holds the fixed name
     * column and the right list sits in a horizontal scroll view.
     */
    @BindView(R.id.lv_quyuhuikuan_areaname)
    NoScrollListView lv_quyuhuikuan_areaname;
    @BindView(R.id.lv_quyuhuikuan_area_item)
    NoScrollListView lv_quyuhuikuan_area_item;
    @BindView(R.id.lv_huikuanyingshou_areaname)
    NoScrollListView lv_huikuanyingshou_areaname;
    @BindView(R.id.lv_huikuanyingshou_area_item)
    NoScrollListView lv_huikuanyingshou_area_item;
    /**
     * Name-column header of the yearly table; initData resets it to the month label before each
     * manual load.
     */
    @BindView(R.id.tv_table_name)
    TextView tv_table_name;
    /**
     * Name-column header of the receivable table; it switches between the month label and the
     * adviser label along with the data shown.
     */
    @BindView(R.id.tv_table_name1)
    TextView tv_table_name1;


    /**
     * Horizontal scroller of the yearly table body; initTableTitle links it both ways to
     * hsvTableTitle1 so the floating header columns line up.
     */
    @BindView(R.id.hsv_quyuhuikuanTable)
    CustomHorizontalScrollView hsv_quyuhuikuanTable;
    /**
     * The floating-header scrollers are not bound by ButterKnife; they come from the layouts that
     * initTableTitle inflates.
     */
    CustomHorizontalScrollView hsvTableTitle1;
    CustomHorizontalScrollView hsvTableTitle2;


    /**
     * Horizontal scroller of the receivable table body; it is linked the same way to
     * hsvTableTitle2.
     */
    @BindView(R.id.hsv_quyuhuikuan_ys_Table)
    CustomHorizontalScrollView hsv_quyuhuikuan_ys_Table;

    /**
     * Floating headers added to rl_title; they start GONE, and the scroll listener in initAdapter
     * shows them only while their table sits under the title bar.
     */
    LinearLayout ll_tableTitle1;
    LinearLayout ll_tableTitle1_2;
    LinearLayout ll_tableTitle2;

    /**
     * Name cells of the two floating headers; the receivable one is relabelled together with
     * tv_table_name1.
     */
    TextView tv_table_title_name1;
    TextView tv_table_title_name2;

    /**
     * The left and right adapters of each table are built over the same list object, so a refill
     * through setListAll or clear/addAll must keep both in step.
     */
    private QuyuhuikuantableLeftAdapter leftAdapter;
    private QuyuhuikuantableRightAdapter rightAdapter;
    private HkZhiyeAdapter zhiyeAdapter;
    private HuikuanYingshoutableLeftAdapter hleftAdapter;
    private HuikuanYingshoutableRightAdapter hrightAdapter;

    private LegengGriditemAdapter legengAdapter;
    private HkCashAdapter hkCashAdapter;
    private HkMortgageAdapter hkMortgageAdapter;
    private HkRecTypeAdapter hkRecTypeAdapter;

    /**
     * Optional project filter; getData sends it only when it is non-empty.
     */
    private String projectCode;
    private String areaName;

    /**
     * Reused output buffer for getLocationOnScreen; index 1 holds the on-screen top of
     * ll_qyhk_table.
     */
    private int[] locTableTitle1 = new int[2];
    /**
     * Bottom edge of rl_title in pixels; it is measured lazily on the first scroll callback, and 0
     * means it has not been measured yet.
     */
    private int baseTitleBottom = 0;

    private int[] locTableTitle2 = new int[2];
    private int[] locTableTitle3 = new int[2];

    /**
     * Each list below is cleared and refilled in onResponse; the adapters and charts were handed
     * these same instances, so the lists must not be replaced with new objects.
     */
    private List<RecPaymentType> listRecPaymentType = new ArrayList<>();

    /**
     * Derived from the cash entries as name and amount pairs for twbc_hk; recPaymentCashList keeps
     * the raw entries for the table.
     */
    private List<TwoWayBarVo> listRecPaymentCash = new ArrayList<>();
    private List<RecPaymentCash> recPaymentCashList = new ArrayList<>();
    private List<RecPaymentTotal> listRecPaymentTotalYear = new ArrayList<>();
    private List<RecPaymentAdviser> listrecPaymentAdviser = new ArrayList<>();

    /**
     * One formatted legend string per mortgage entry, rebuilt in the same loop that fills the pie
     * values.
     */
    private ArrayList<Legend> listMortgageL = new ArrayList<>();
    private List<RecPaymentMortgage> recPaymentMortgageList = new ArrayList<>();

    private List<Receivable> listReceivableYear = new ArrayList<>();
    private List<Receivable> listReceivable = new ArrayList<>();

    /**
     * True while a year period is selected; after each load it decides whether the receivable
     * table shows the yearly rows or the adviser rows.
     */
    private boolean isYear = false;
    //区域回款配置
    private List<RecPaymentTotal> listQuyuhuikuan = new ArrayList<>();
    //回款应收累计配置
    private List<Receivable> listhuikuanyingshou = new ArrayList<>();

    /**
     * Period sent to the server; changeData leaves exactly one of year and month non-empty.
     */
    private String year;
    private String month;
    /**
     * Flipped on every click of iv_YearReceivable3 in either mode; false means the next click
     * switches to the yearly receivable data. Loads do not reset it.
     */
    private boolean isYearShow = false;

    /**
     * The order matters: views must be bound before getIntentData touches them, and initAdapter
     * must run before initData because the response callback writes through the adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_huikuan3);
        ButterKnife.bind(this);
        getIntentData();
        setTitleName(R.string.huikuan);
        initAdapter();
        initData();
    }

    /**
     * Reads the project, area and period extras, then sets the date label and the visibility of
     * both year toggles. A year takes precedence over a month; with neither, the current month is
     * used.
     */
    private void getIntentData() {
        projectCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        areaName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        String time;
        if (!TextUtils.isEmpty(year)) {
            isYear = true;
            // A four-character year keeps only its last two digits, so characters 2 and 3 come
            // before the year suffix.
            time = year.substring(2, 4) + "年";
            iv_YearRecPaymentTotal3.setVisibility(View.VISIBLE);
            iv_YearReceivable.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(month)) {
            // Takes the part after the first dash, so a value ending in "-07" gives the label
            // "07月".
            time = month.split("-")[1] + "月";
            iv_YearRecPaymentTotal3.setVisibility(View.GONE);
            iv_YearReceivable.setVisibility(View.GONE);
        } else {
            iv_YearRecPaymentTotal3.setVisibility(View.GONE);
            iv_YearReceivable.setVisibility(View.GONE);
            // The request value is built from the plain month number without padding, while the
            // label below is padded separately.
            month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
            // Pads one-digit months: 7 gives "07月", and 11 stays "11月".
            if (CustomDateUtil.getMonth() > 9) {
                time = CustomDateUtil.getMonth() + "月";
            } else {
                time = "0" + CustomDateUtil.getMonth() + "月";
            }
        }
        tv_hkProjectName.setText(areaName);
        // The date label lives in TitleBarActivity; getTv_date_time exposes it here.
        getTv_date_time().setText(time);
    }

    @Override
    public int getDateType() {
        return 0;
    }

    /**
     * Called with the picker selection. A month below 12 is treated as zero-based, so 2 becomes
     * "-03" and 9 becomes "-10". A value of 12 or more selects the whole year. After that the
     * method clears the other period field and fetches again.
     */
    @Override
    public void changeData(int year, int month, int day) {
        if (month < 12) {
            this.year = "";
            this.month = year + "-" + (month + 1 < 10 ? "0" + (month + 1) : ("" + (month + 1)));
            isYear = false;
            iv_YearRecPaymentTotal3.setVisibility(View.GONE);
            iv_YearReceivable.setVisibility(View.GONE);
        } else {
            this.isYear = true;
            this.month = "";
            this.year = "" + year;
            iv_YearRecPaymentTotal3.setVisibility(View.VISIBLE);
            iv_YearReceivable.setVisibility(View.VISIBLE);
        }
        getData();
    }

    /**
     * Inflates the three floating headers into rl_title, all hidden. It links the two scrollable
     * headers both ways to their table bodies, so scrolling either one moves the other to the same
     * x offset.
     */
    private void initTableTitle() {
        //区域回款table的标题
        ll_tableTitle1 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_hk_quyu1, null);
        hsvTableTitle1 = (CustomHorizontalScrollView) ll_tableTitle1.findViewById(R.id.hsv_quyuhuikuanTitle);
        tv_table_title_name1 = ll_tableTitle1.findViewById(R.id.tv_table_title_name);
        tv_table_title_name1.setText("月份");
        ll_tableTitle1.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle1);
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

        //回款应收累计的table的标题
        ll_tableTitle2 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_hk_yngshou1, null);
        hsvTableTitle2 = (CustomHorizontalScrollView) ll_tableTitle2.findViewById(R.id.hsv_quyuhuikuan_ys_Title);
        tv_table_title_name2 = ll_tableTitle2.findViewById(R.id.tv_table_title_name);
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


        // The adviser floating header gets no scroll link or name text here; only its visibility
        // is driven by the scroll listener.
        ll_tableTitle1_2 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_hk3_zygw, null);
        ll_tableTitle1_2.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle1_2);
    }

    /**
     * Pull-to-refresh reloads with the current period; onUpDataTime ends the refresh once the
     * request reports back.
     */
    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Builds every adapter over its shared list, then the floating headers and the scroll
     * listener. Focus is turned off on the nested lists.
     */
    private void initAdapter() {
        leftAdapter = new QuyuhuikuantableLeftAdapter(this, listQuyuhuikuan);
        rightAdapter = new QuyuhuikuantableRightAdapter(this, listQuyuhuikuan);
        lv_quyuhuikuan_areaname.setAdapter(leftAdapter);
        lv_quyuhuikuan_areaname.setFocusable(false);
        lv_quyuhuikuan_area_item.setAdapter(rightAdapter);
        lv_quyuhuikuan_area_item.setFocusable(false);

        zhiyeAdapter = new HkZhiyeAdapter(this, listrecPaymentAdviser);
        lv_hkZhiyeGuwen.setAdapter(zhiyeAdapter);
        lv_hkZhiyeGuwen.setFocusable(false);
        tv_table_name1.setText("置业顾问");

        hleftAdapter = new HuikuanYingshoutableLeftAdapter(this, listhuikuanyingshou);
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

        // This must follow the binding, because it sets listeners on the bound table scrollers and
        // adds views to rl_title.
        initTableTitle();

        // 表格滚到标题栏下方时显示悬浮的表头
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // It is measured here rather than in onCreate because the title bar has been laid
                // out once scrolling starts; a 0 result is measured again on the next callback.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }

                // A header shows when the table top is at or above the title bottom and top +
                // height - titleBottom >= titleBottom. With a title bottom of 200 and a table top
                // of -100, a height of 600 gives 300 and shows the header, while a height of 400
                // gives 100 and hides it.
                if (ll_qyhk_table.getVisibility() == View.VISIBLE
                        && ll_hkZygwTableAll.getVisibility() == View.VISIBLE
                        ) {
                    ll_qyhk_table.getLocationOnScreen(locTableTitle1);
                    //区域回款
                    if (locTableTitle1[1] <= baseTitleBottom
                            && (locTableTitle1[1] + ll_qyhk_table.getHeight() - baseTitleBottom >= baseTitleBottom)
                            ) {
                        ll_tableTitle1.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                }

                if (ll_qyhk_ys_table.getVisibility() == View.VISIBLE) {
                    ll_qyhk_ys_table.getLocationOnScreen(locTableTitle2);
                    //区域回款应收累计
                    if (locTableTitle2[1] <= baseTitleBottom
                            && (locTableTitle2[1] + ll_qyhk_ys_table.getHeight() - baseTitleBottom >= baseTitleBottom)) {
                        ll_tableTitle2.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }


                // The same test for the adviser table, which drives the adviser floating header
                // ll_tableTitle1_2.
                if (ll_hkZhiyeGuwen.getVisibility() == View.VISIBLE
                        && ll_hkZygwTableAll.getVisibility() == View.VISIBLE
                        ) {
                    ll_hkZhiyeGuwen.getLocationOnScreen(locTableTitle3);
                    //回款置业顾问区域回款
                    if (locTableTitle3[1] <= baseTitleBottom
                            && (locTableTitle3[1] + ll_hkZhiyeGuwen.getHeight() - baseTitleBottom >= baseTitleBottom)
                            ) {
                        ll_tableTitle1_2.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle1_2.setVisibility(View.GONE);
                    }
                }

            }
        });

    }

    /**
     * Resets the yearly table header to the month label, then fetches.
     */
    private void initData() {
        tv_table_name.setText("月份");
        getData();
    }

    /**
     * Each icon flips one section between two views; most branches show a view only when the list
     * behind it has data.
     */
    @OnClick({R.id.iv_YearRecPaymentTotal3, R.id.iv_YearReceivable3, R.id.iv_expandHkShiShou3, R.id.iv_huikuan_yingshou3, R.id.iv_quyuhuikuan3, R.id.iv_expandHkRecType})
    public void onViewClick(View v) {
        switch (v.getId()) {
            // In chart mode it swaps between the adviser chart and the yearly chart. If the yearly
            // list is empty, both charts end up hidden until the next click brings the adviser
            // chart back. In table mode it swaps the yearly table and the adviser table the same
            // way.
            case R.id.iv_YearRecPaymentTotal3:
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

                } else if (ll_qyhk_table.getVisibility() == View.VISIBLE) {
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
                break;
            // Only acts when there is adviser data. After switching chart and table, it shows the
            // table that matches the chart that was visible: the adviser chart pairs with the
            // adviser table, and the yearly chart with the yearly table. If neither chart is
            // visible, both tables stay hidden.
            case R.id.iv_quyuhuikuan3:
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
            // Swaps receivable chart and table; going back to the chart also hides its floating
            // header, because the scroll listener only updates it while the table is visible.
            case R.id.iv_huikuan_yingshou3:
                if (ll_qyhk_ys_chart.getVisibility() == View.VISIBLE) {
                    ll_qyhk_ys_chart.setVisibility(View.GONE);
                    ll_qyhk_ys_table.setVisibility(View.VISIBLE);
                } else {
                    ll_qyhk_ys_chart.setVisibility(View.VISIBLE);
                    ll_qyhk_ys_table.setVisibility(View.GONE);
                    ll_tableTitle2.setVisibility(View.GONE);
                }
                break;
            // In chart mode it swaps the two receivable charts and hides the chart and legend when
            // the target list is empty. In table mode it reloads both adapters with the other
            // list, changes the header labels, and recomputes the totals.
            case R.id.iv_YearReceivable3:
                if (ll_qyhk_ys_chart.getVisibility() == View.VISIBLE) {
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
                    if (!isYearShow) {
                        tv_table_name1.setText("月份");
                        tv_table_title_name2.setText("月份");
                        hleftAdapter.setListAll(listReceivableYear, true);
                        hrightAdapter.setListAll(listReceivableYear);
                    } else {
                        tv_table_name1.setText("置业顾问");
                        tv_table_title_name2.setText("置业顾问");
                        hleftAdapter.setListAll(listReceivable, false);
                        hrightAdapter.setListAll(listReceivable);
                    }
                    setSumyingshou();
                }
                isYearShow = !isYearShow;
                break;
            // Switches cash and mortgage together: if either chart is showing, both go to tables,
            // otherwise both go to charts. Each view is shown only when its own list is non-empty.
            case R.id.iv_expandHkShiShou3:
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
            // Swaps the receipt-type chart and table, but only when there are type rows.
            case R.id.iv_expandHkRecType:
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
        }
    }

    /**
     * Always sends the user token as account; it adds projectCode, month and year only when each
     * is non-empty. The request tag is the URL constant, which onDestroy uses to cancel it.
     */
    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", SmApplication.userinfo.getToken());
        if (!TextUtils.isEmpty(projectCode))
            params.put("projectCode", projectCode);
        if (QMUtil.isNotEmpty(this.month))
            params.put("month", this.month);
        if (QMUtil.isNotEmpty(this.year))
            params.put("year", this.year);
        new OkHttpRequest.Builder()
                .params(params)
                .url(Constants.GETPROJECTBACKMONEY)
                .post(new ResultCallback<RecPayment>(HuiKuanActivity3.this, Constants.GETPROJECTBACKMONEY) {
                    @Override
                    public void onResponse(RecPayment response) {

                        tv_hk_count.setText(CommonUtils.dealMoney(response.getPaymentAmt()));
                        tv_hk_quota.setText(CommonUtils.dealMoney(response.getQuotaAmt()));
                        tv_gdfAmt.setText(CommonUtils.dealMoney(response.getGdfAmt()));
                        tv_hk_receivable.setText(CommonUtils.dealMoney(response.getReceivableAmt()));
                        tv_rate.setText(response.getRate() + "%");

                        //置业顾问回款
                        listrecPaymentAdviser.clear();
                        listrecPaymentAdviser.addAll(response.getRecPaymentAdviser());
                        zhiyeAdapter.notifyDataSetChanged();
                        BigDecimal allZygw = new BigDecimal(0);
                        for (RecPaymentAdviser rec : listrecPaymentAdviser) {
                            allZygw = allZygw.add(rec.getRecAmt());
                        }
                        tv_hkZhiyeGuwenNum.setText(CommonUtils.dealMoney(allZygw));

                        //区域回款table的配置
                        listRecPaymentTotalYear.clear();
                        listRecPaymentTotalYear.addAll(response.getRecPaymentYear());
                        for (RecPaymentTotal rpt : listRecPaymentTotalYear) {
                            rpt.dealScale();
                        }
                        leftAdapter.setListAll(listRecPaymentTotalYear, true);
                        rightAdapter.setListAll(listRecPaymentTotalYear);
                        // Each load resets the first section to the adviser chart: the yearly
                        // chart is built but hidden, and the adviser chart is shown.
                        hbc_huikuanChartYear.initData(listRecPaymentTotalYear, true);
                        hbc_huikuanChartYear.setVisibility(View.GONE);
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();


                        //置业顾问回款图表
                        hbc_huikuanChart.initData(listrecPaymentAdviser);
                        hbc_huikuanChart.setVisibility(View.VISIBLE);

                        // Restores the chart only when both the chart and the table are hidden, so
                        // a table the user chose survives a reload. With no adviser rows the whole
                        // section and its floating header are hidden.
                        if (QMUtil.isNotEmpty(response.getRecPaymentAdviser())) {
                            if (ll_qyhk_chart.getVisibility() == View.GONE
                                    && ll_hkZygwTableAll.getVisibility() == View.GONE
                                    ) {
                                ll_qyhk_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_qyhk_chart.setVisibility(View.GONE);
                            ll_hkZygwTableAll.setVisibility(View.GONE);
                            ll_tableTitle1.setVisibility(View.GONE);
                        }

                        // Must follow rightAdapter.setListAll and the tv_rate update, because
                        // setSum reads both.
                        setSum();


                        //回款类型
                        if (QMUtil.isNotEmpty(response.getRecPaymentType())) {
                            if (
                                    ll_hkType_chart.getVisibility() == View.GONE
                                            && ll_hkType_table.getVisibility() == View.GONE
                                    ) {
                                ll_hkType_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_hkType_chart.setVisibility(View.GONE);
                            ll_hkType_table.setVisibility(View.GONE);
                        }
                        listRecPaymentType.clear();
                        listRecPaymentType.addAll(response.getRecPaymentType());
                        hkRecTypeAdapter.notifyDataSetChanged();
                        vbc_hk.initData(listRecPaymentType);


                        //回款应收累计
                        //区域回款应收累计table的配置
                        listReceivable.clear();
                        listReceivable.addAll(response.getReceivable());
                        listReceivableYear.clear();
                        listReceivableYear.addAll(response.getReceivableYear());
                        hbc_hk_receivable.initData(listReceivable);
                        hbc_hk_receivable_year.initData(listReceivableYear, true);
                        if (isYear) {
                            tv_table_name1.setText("月份");
                            tv_table_title_name2.setText("月份");
                            hleftAdapter.setListAll(listReceivableYear, true);
                            hrightAdapter.setListAll(listReceivableYear);
                        } else {
                            hbc_hk_receivable.setVisibility(View.VISIBLE);
                            hbc_hk_receivable_year.setVisibility(View.GONE);
                            ll_yingshouLegend.setVisibility(View.VISIBLE);
                            tv_table_name1.setText("置业顾问");
                            tv_table_title_name2.setText("置业顾问");
                            hleftAdapter.setListAll(listReceivable, false);
                            hrightAdapter.setListAll(listReceivable);
                        }
                        hleftAdapter.notifyDataSetChanged();
                        hrightAdapter.notifyDataSetChanged();
                        // Runs after hrightAdapter has its new list, because it sums whatever that
                        // adapter holds.
                        setSumyingshou();

                        // If both views are hidden, the section defaults to its chart.
                        if (ll_qyhk_ys_chart.getVisibility() == View.GONE
                                && ll_qyhk_ys_table.getVisibility() == View.GONE
                                ) {
                            ll_qyhk_ys_chart.setVisibility(View.VISIBLE);
                        }

                        // In chart mode it hides the floating header, any chart whose list is
                        // empty, and the legend when neither chart is left. In table mode the
                        // table is hidden only when both lists are empty.
                        if (ll_qyhk_ys_chart.getVisibility() == View.VISIBLE) {
                            ll_tableTitle2.setVisibility(View.GONE);
                            if (QMUtil.isEmpty(listReceivable)) {
                                hbc_hk_receivable.setVisibility(View.GONE);
                            }
                            if (QMUtil.isEmpty(listReceivableYear)) {
                                hbc_hk_receivable_year.setVisibility(View.GONE);
                            }

                            if (hbc_hk_receivable.getVisibility() == View.GONE
                                    && hbc_hk_receivable_year.getVisibility() == View.GONE
                                    ) {
                                ll_yingshouLegend.setVisibility(View.GONE);
                            }

                        } else {
                            if (QMUtil.isEmpty(listReceivable) && QMUtil.isEmpty(listReceivableYear)) {
                                ll_qyhk_ys_table.setVisibility(View.GONE);
                            }
                        }


                        //实收
                        if (QMUtil.isNotEmpty(response.getRecPaymentCash())) {
                            if (
                                    twbc_hk.getVisibility() == View.GONE
                                            && ll_hkCash_table.getVisibility() == View.GONE
                                    ) {
                                twbc_hk.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_hkCash_table.setVisibility(View.GONE);
                            twbc_hk.setVisibility(View.GONE);
                        }
                        // Builds one name and amount bar entry per cash row, in response order,
                        // for the two-way chart.
                        listRecPaymentCash.clear();
                        for (RecPaymentCash rpCash : response.getRecPaymentCash()) {
                            listRecPaymentCash.add(new TwoWayBarVo(rpCash.getTypeName(), rpCash.getRecAmt()));
                        }
                        recPaymentCashList.clear();
                        recPaymentCashList.addAll(response.getRecPaymentCash());
                        hkCashAdapter.notifyDataSetChanged();
                        twbc_hk.initData(listRecPaymentCash);
                        tv_hk_cash.setText(CommonUtils.dealMoney(response.getCashAmt()));


                        //按揭
                        if (QMUtil.isNotEmpty(response.getRecPaymentMortgage())) {
                            if (

                                    ll_hkMortgage_table.getVisibility() == View.GONE
                                            && ll_hkMortgage_chart.getVisibility() == View.GONE
                                    ) {
                                ll_hkMortgage_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_hkMortgage_table.setVisibility(View.GONE);
                            ll_hkMortgage_chart.setVisibility(View.GONE);
                        }
                        tv_hk_mortgage.setText(CommonUtils.dealMoney(response.getMortgageAmt()));
                        listMortgageL.clear();
                        // Holds the pie values in loop order, matching listMortgageL entry for
                        // entry.
                        List<BigDecimal> lbd = new ArrayList<>();
                        for (RecPaymentMortgage rMortgage : response.getRecPaymentMortgage()) {
                            lbd.add(rMortgage.getRecAmt());
                            // Each legend entry reads type, full-width colon, then the formatted
                            // amount. The "[rate%]" suffix is added only when the amount is
                            // strictly above zero (compareTo returns 1), so a zero amount shows no
                            // rate.
                            listMortgageL.add(new Legend(rMortgage.getMortgageType() + "：" + CommonUtils.dealMoney(rMortgage.getRecAmt()) + (rMortgage.getRecAmt().compareTo(BigDecimal.ZERO) == 1 ? "  [" + rMortgage.getRate() + "%]" : "")));
                        }
                        recPaymentMortgageList.clear();
                        recPaymentMortgageList.addAll(response.getRecPaymentMortgage());
                        hkMortgageAdapter.notifyDataSetChanged();
                        pieMortgage.setList(lbd);
                        legengAdapter.notifyDataSetChanged();

                    }

                    // Passes the response time to refreshComplete, which ends the pull-to-refresh
                    // started by onRefresh.
                    @Override
                    public void onUpDataTime(long lastTime) {
                        super.onUpDataTime(lastTime);
                        refreshComplete(lastTime);
                    }
                });
    }

    /**
     * Adds quota, received, cash and mortgage amounts over every row of rightAdapter, starting
     * from zero, so an empty list shows zeros. The rate cell copies the header rate text instead
     * of adding up percentages.
     */
    private void setSum() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            h1 = h1.add(rightAdapter.getData().get(i).getQuotaAmt());
            h2 = h2.add(rightAdapter.getData().get(i).getRecAmt());
            h4 = h4.add(rightAdapter.getData().get(i).getRecCashAmt());
            h5 = h5.add(rightAdapter.getData().get(i).getRecMortgage());
        }
        tv_1.setText(CommonUtils.dealMoney(h1));
        tv_2.setText(CommonUtils.dealMoney(h2));

        tv_3.setText(tv_rate.getText());
        tv_4.setText(CommonUtils.dealMoney(h4));
        tv_5.setText(CommonUtils.dealMoney(h5));
    }

    /**
     * Adds the four aging buckets over every receivable row. The last cell adds each row's four
     * buckets, so it equals the sum of the other four cells: a row of 10, 20, 30 and 40 adds 100.
     */
    private void setSumyingshou() {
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
            h5 = h5.add(hrightAdapter.getData().get(i).getAging70().add(hrightAdapter.getData().get(i).getAging180()).add(hrightAdapter.getData().get(i).getAging365()).add(hrightAdapter.getData().get(i).getAgingMore()));
        }
        tv_hkys_1.setText(CommonUtils.dealMoney(h1));
        tv_hkys_2.setText(CommonUtils.dealMoney(h2));
        tv_hkys_3.setText(CommonUtils.dealMoney(h3));
        tv_hkys_4.setText(CommonUtils.dealMoney(h4));
        tv_hkys_5.setText(CommonUtils.dealMoney(h5));
    }

    /**
     * Cancels any pending request under the GETPROJECTBACKMONEY tag, the same tag given to the
     * ResultCallback in getData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTBACKMONEY);
    }

}
