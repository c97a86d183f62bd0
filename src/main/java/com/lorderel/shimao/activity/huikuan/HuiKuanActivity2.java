/*
 * Shows payment-collection figures for one area and period: it reads the area code, area name and
 * a year or month from the launching intent, posts one request, and fills summary texts, charts,
 * tables and totals from the single response. The data lists are handed to adapters and charts
 * once, in initAdapter, and are later cleared and refilled in place, so each refresh only needs a
 * notify or an initData call. Icon clicks switch each section between chart and table, and in year
 * mode between per-item and per-month rows. Two floating table headers sit in the title bar and
 * scroll in step with their tables. onCreate binds views before reading the intent, because
 * getIntentData writes to bound views.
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
import com.lorderel.shimao.widget.view.huikuan.HorizontalBarChartHk2_2;
import com.lorderel.shimao.widget.view.huikuan.HorizontalBarChartHk2_4;
import com.lorderel.shimao.widget.view.huikuan.VerticalBarChartHk;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * rl_title, msv_qy1, getTv_date_time, openActivity, setContentViewWithMainContent and
 * refreshComplete come from TitleBarActivity; getDateType, changeData and onRefresh override its
 * hooks.
 */
public class HuiKuanActivity2 extends TitleBarActivity {

    /**
     * Year toggle for the payment section; it is visible only when a whole year is selected, since
     * only then is there per-month data to switch to.
     */
    @BindView(R.id.iv_YearRecPaymentTotal)
    ImageView iv_YearRecPaymentTotal;
    @BindView(R.id.lv_quyuhuikuan_areaname)
    NoScrollListView lv_quyuhuikuan_areaname;
    @BindView(R.id.hsv_quyuhuikuanTable)
    CustomHorizontalScrollView hsv_quyuhuikuanTable;
    @BindView(R.id.lv_quyuhuikuan_area_item)
    NoScrollListView lv_quyuhuikuan_area_item;
    @BindView(R.id.iv_YearReceivable)
    ImageView iv_YearReceivable;
    /**
     * Scroll views inside the floating headers; they are inflated in initTableTitle rather than
     * bound, so they stay null until that runs.
     */
    CustomHorizontalScrollView hsvTableTitle1, hsvTableTitle2;
    @BindView(R.id.lv_huikuanyingshou_areaname)
    NoScrollListView lv_huikuanyingshou_areaname;
    @BindView(R.id.hsv_quyuhuikuan_ys_Table)
    CustomHorizontalScrollView hsv_quyuhuikuan_ys_Table;
    @BindView(R.id.lv_huikuanyingshou_area_item)
    NoScrollListView lv_huikuanyingshou_area_item;
    @BindView(R.id.tv_hkProjectName)
    TextView tv_hkProjectName;
    /**
     * Per-item payment chart; its bars are indexed like listRecPaymentTotal, which the click
     * listener relies on.
     */
    @BindView(R.id.hbc_huikuan)
    HorizontalBarChartHk2_2 hbc_huikuanChart;
    /**
     * Year payment chart, filled from listRecPaymentTotalYear; its table header reads "月份" instead
     * of "项目".
     */
    @BindView(R.id.hbc_huikuanYear)
    HorizontalBarChartHk1_2 hbc_huikuanChartYear;
    @BindView(R.id.hbc_hk_receivable)
    HorizontalBarChartHk2_4 hbc_hk_receivable;
    @BindView(R.id.hbc_hk_receivable_year)
    HorizontalBarChartHk1_4 hbc_hk_receivable_year;
    @BindView(R.id.piechart_hk_mortgage)
    PieChartCustom pieMortgage;
    @BindView(R.id.gv_hk_mortgage)
    NoScrollGridView gvMortgage;
    @BindView(R.id.lv_hkCash)
    NoScrollListView lv_hkCash;
    @BindView(R.id.lv_hkMortgage)
    NoScrollListView lv_hkMortgage;
    @BindView(R.id.ll_hkType_chart)
    LinearLayout ll_hkType_chart;
    @BindView(R.id.ll_hkMortgage_chart)
    LinearLayout ll_hkMortgage_chart;
    @BindView(R.id.twbc_hk)
    TwoWayBarChart twbc_hk;
    @BindView(R.id.vbc_hk)
    VerticalBarChartHk vbc_hk;
    @BindView(R.id.lv_hkType)
    NoScrollListView lvHkType;
    @BindView(R.id.ll_hkCash_table)
    LinearLayout ll_hkCash_table;
    @BindView(R.id.ll_hkMortgage_table)
    LinearLayout ll_hkMortgage_table;
    @BindView(R.id.ll_hkType_table)
    LinearLayout ll_hkType_table;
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
    @BindView(R.id.tv_hk_receivable)
    TextView tv_hk_receivable;
    @BindView(R.id.tv_hk_count)
    TextView tv_hk_count;
    @BindView(R.id.tv_gdfAmt)
    TextView tv_gdfAmt;
    @BindView(R.id.tv_hk_quota)
    TextView tv_hk_quota;
    @BindView(R.id.tv_hk_cash)
    TextView tv_hk_cash;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_hk_mortgage)
    TextView tv_hk_mortgage;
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
    @BindView(R.id.ll_qyhk_chart)
    LinearLayout ll_qyhk_chart;
    @BindView(R.id.ll_qyhk_ys_chart)
    LinearLayout ll_qyhk_ys_chart;
    @BindView(R.id.tv_table_name)
    TextView tv_table_name;
    @BindView(R.id.tv_table_name1)
    TextView tv_table_name1;
    @BindView(R.id.ll_qyhk_table)
    LinearLayout ll_qyhk_table;
    @BindView(R.id.ll_qyhk_ys_table)
    LinearLayout ll_qyhk_ys_table;
    /**
     * Floating header copies added to rl_title; they are shown only while their table is scrolled
     * up under the title bar.
     */
    LinearLayout ll_tableTitle1, ll_tableTitle2;
    TextView tv_table_title_name1, tv_table_title_name2;
    /**
     * Reusable buffer for getLocationOnScreen; index 1 holds the table's y position on screen.
     */
    private int[] locTableTitle1 = new int[2];
    /**
     * Bottom of the title bar, captured on the first scroll event once layout is done; 0 means not
     * yet measured.
     */
    private int baseTitleBottom = 0;
    private int[] locTableTitle2 = new int[2];
    private QuyuhuikuantableLeftAdapter leftAdapter;
    private QuyuhuikuantableRightAdapter rightAdapter;
    private HuikuanYingshoutableLeftAdapter hleftAdapter;
    private HuikuanYingshoutableRightAdapter hrightAdapter;
    private LegengGriditemAdapter legengAdapter;
    private HkCashAdapter hkCashAdapter;
    private HkMortgageAdapter hkMortgageAdapter;
    private HkRecTypeAdapter hkRecTypeAdapter;

    /**
     * Each list below is owned by this activity and shared by reference with an adapter or chart,
     * so it must be cleared and refilled rather than replaced.
     */
    private List<RecPaymentType> listRecPaymentType = new ArrayList<>();
    /**
     * Chart form of the cash rows, rebuilt from the response in getData as name/amount pairs for
     * twbc_hk.
     */
    private List<TwoWayBarVo> listRecPaymentCash = new ArrayList<>();
    private List<RecPaymentCash> recPaymentCashList = new ArrayList<>();
    private List<RecPaymentTotal> listRecPaymentTotalYear = new ArrayList<>();
    private List<RecPaymentTotal> listRecPaymentTotal = new ArrayList<>();
    /**
     * Legend lines for the mortgage pie, built in the same loop and order as the pie's values so
     * colours and labels line up.
     */
    private ArrayList<Legend> listMortgageL = new ArrayList<>();
    private List<RecPaymentMortgage> recPaymentMortgageList = new ArrayList<>();
    private List<Receivable> listReceivableYear = new ArrayList<>();
    private List<Receivable> listReceivable = new ArrayList<>();
    private boolean isYear = false;
    private List<RecPaymentTotal> listQuyuhuikuan = new ArrayList<>();
    private List<Receivable> listhuikuanyingshou = new ArrayList<>();

    /**
     * Intent extras and changeData keep year and month so that, after a date change, only one is
     * non-empty; whichever is set goes into the request and is passed on to the detail screen.
     */
    private String areaName;
    private String areaCode;
    private String year;
    private String month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before ButterKnife.bind, and bind must come before getIntentData and
        // initAdapter, which use the bound views.
        setContentViewWithMainContent(R.layout.activity_huikuan2);
        ButterKnife.bind(this);
        getIntentData();
        setTitleName(R.string.huikuan);
        // initAdapter also creates the floating headers whose title texts initData sets, so it has
        // to run first.
        initAdapter();
        initData();
    }

    /**
     * Sets the period label and year-toggle visibility from the extras; year takes priority over
     * month when both are present.
     */
    private void getIntentData() {
        areaCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        areaName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        String time = "";
        if (!TextUtils.isEmpty(year)) {
            // Takes the third and fourth characters of the year, so a four-digit year shows as its
            // last two digits followed by "年"; a shorter string throws.
            time = year.substring(2, 4) + "年";
            iv_YearRecPaymentTotal.setVisibility(View.VISIBLE);
            iv_YearReceivable.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(month)) {
            // Expects "year-month" text and shows the part after the first dash; text without a
            // dash throws ArrayIndexOutOfBoundsException.
            time = month.split("-")[1] + "月";
            iv_YearRecPaymentTotal.setVisibility(View.GONE);
            iv_YearReceivable.setVisibility(View.GONE);
        } else {
            iv_YearRecPaymentTotal.setVisibility(View.GONE);
            iv_YearReceivable.setVisibility(View.GONE);
            // With no period given, the current month is used: the request value takes getMonth()
            // as returned, while the label pads it to two digits.
            month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
            time = (CustomDateUtil.getMonth() > 9 ? CustomDateUtil.getMonth() + "" : "0" + CustomDateUtil.getMonth()) + "月";
        }
        tv_hkProjectName.setText(areaName);
        getTv_date_time().setText(time);
    }

    @Override
    public int getDateType() {
        return 0;
    }

    /**
     * The month argument is zero-based, and 12 is the value for a whole-year choice; for example
     * month 2 becomes "-03" appended to the year, month 11 becomes "-12", and 12 switches to year
     * mode and clears month.
     */
    @Override
    public void changeData(int year, int month, int day) {
        if (month < 12) {
            this.year = "";
            this.month = year + "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1 + ""));
            isYear = false;
            iv_YearRecPaymentTotal.setVisibility(View.GONE);
            iv_YearReceivable.setVisibility(View.GONE);
        } else {
            this.month = "";
            this.year = year + "";
            iv_YearRecPaymentTotal.setVisibility(View.VISIBLE);
            iv_YearReceivable.setVisibility(View.VISIBLE);
        }
        // Reloads everything for the new period; the charts and tables are reset to their per-item
        // view by getData's response handler.
        getData();
    }

    /**
     * Creates the two floating headers, adds them hidden to the title bar and links each header's
     * horizontal scroll with its table body in both directions.
     */
    private void initTableTitle() {
        ll_tableTitle1 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_hk_quyu1, null);//区域回款表头
        hsvTableTitle1 = (CustomHorizontalScrollView) ll_tableTitle1.findViewById(R.id.hsv_quyuhuikuanTitle);
        tv_table_title_name1 = (TextView) ll_tableTitle1.findViewById(R.id.tv_table_title_name);
        ll_tableTitle1.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle1);
        hsvTableTitle1.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // The echo back from the table stops because setting the same scrollX again
                // produces no further scroll change.
                hsv_quyuhuikuanTable.setScrollX(x);
            }
        });
        hsv_quyuhuikuanTable.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                hsvTableTitle1.setScrollX(x);
            }
        });
        ll_tableTitle2 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_hk_yngshou1, null);//区域应收表头
        hsvTableTitle2 = (CustomHorizontalScrollView) ll_tableTitle2.findViewById(R.id.hsv_quyuhuikuan_ys_Title);
        tv_table_title_name2 = (TextView) ll_tableTitle2.findViewById(R.id.tv_table_title_name);
        ll_tableTitle2.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle2);
        hsvTableTitle2.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                hsv_quyuhuikuan_ys_Table.setScrollX(x);
            }
        });
        hsv_quyuhuikuan_ys_Table.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                hsvTableTitle2.setScrollX(x);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets the table header labels and repeats the request for the current
        // area and period.
        initData();
    }

    /**
     * Wires every adapter to its field list and the chart click listeners; later data loads only
     * refill those lists.
     */
    private void initAdapter() {
        //区域回款
        leftAdapter = new QuyuhuikuantableLeftAdapter(this, listQuyuhuikuan);
        rightAdapter = new QuyuhuikuantableRightAdapter(this, listQuyuhuikuan);
        lv_quyuhuikuan_areaname.setAdapter(leftAdapter);
        lv_quyuhuikuan_areaname.setFocusable(false);
        lv_quyuhuikuan_area_item.setAdapter(rightAdapter);
        lv_quyuhuikuan_area_item.setFocusable(false);
        //回款应收
        hleftAdapter = new HuikuanYingshoutableLeftAdapter(this, listhuikuanyingshou);
        hrightAdapter = new HuikuanYingshoutableRightAdapter(this, listhuikuanyingshou);
        lv_huikuanyingshou_areaname.setAdapter(hleftAdapter);
        lv_huikuanyingshou_areaname.setFocusable(false);
        lv_huikuanyingshou_area_item.setAdapter(hrightAdapter);
        lv_huikuanyingshou_area_item.setFocusable(false);
        //回款实收比例
        legengAdapter = new LegengGriditemAdapter(this, listMortgageL);
        gvMortgage.setAdapter(legengAdapter);
        gvMortgage.setFocusable(false);
        // 列表形式
        hkCashAdapter = new HkCashAdapter(this, recPaymentCashList);
        lv_hkCash.setAdapter(hkCashAdapter);
        lv_hkCash.setFocusable(false);

        hkMortgageAdapter = new HkMortgageAdapter(this, recPaymentMortgageList);
        lv_hkMortgage.setAdapter(hkMortgageAdapter);
        lv_hkMortgage.setFocusable(false);

        hkRecTypeAdapter = new HkRecTypeAdapter(this, listRecPaymentType);
        lvHkType.setAdapter(hkRecTypeAdapter);
        lvHkType.setFocusable(false);

        hbc_huikuanChart.setOnChartItemClickListener(new HorizontalBarChartHk2_2.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Bundle mBundle = new Bundle();
                // position indexes listRecPaymentTotal, which is the list the chart was
                // initialised from in getData, so the clicked bar and the row match.
                mBundle.putString(Constants.BUNDLE_INFO_1, listRecPaymentTotal.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listRecPaymentTotal.get(position).getItemName());
                // Passes the current period on so the detail screen shows the same year or month.
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(HuiKuanActivity3.class, mBundle);//项目详情
            }
        });

        hbc_hk_receivable.setOnChartItemClickListener(new HorizontalBarChartHk2_4.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Bundle mBundle = new Bundle();
                // Same pattern for the receivables chart, indexed into listReceivable.
                mBundle.putString(Constants.BUNDLE_INFO_1, listReceivable.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listReceivable.get(position).getItemName());
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(HuiKuanActivity3.class, mBundle);
            }
        });

        // Must run before initData, which writes to tv_table_title_name1 and tv_table_title_name2.
        initTableTitle();
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int progress) {

            }

            @Override
            public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
                // rl_title's bottom is read lazily because it is 0 until layout has finished.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                if (ll_qyhk_table.getVisibility() == View.VISIBLE) {
                    ll_qyhk_table.getLocationOnScreen(locTableTitle1);
                    // A header shows when its table's top has passed above the title bar bottom B
                    // and top + height ≥ 2B; with B = 200 and height 800, a top of -300 gives 300
                    // ≥ 200 (shown) while a top of -500 gives 100 < 200 (hidden).
                    if (locTableTitle1[1] <= baseTitleBottom && locTableTitle1[1] + ll_qyhk_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitle1.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                }
                if (ll_qyhk_ys_table.getVisibility() == View.VISIBLE) {
                    ll_qyhk_ys_table.getLocationOnScreen(locTableTitle2);
                    if (locTableTitle2[1] <= baseTitleBottom && locTableTitle2[1] + ll_qyhk_ys_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitle2.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Resets every table header to "项目", matching the per-item view that getData restores, then
     * reloads.
     */
    private void initData() {
        tv_table_name.setText("项目");
        tv_table_name1.setText("项目");
        tv_table_title_name1.setText("项目");
        tv_table_title_name2.setText("项目");
        getData();
    }

    @OnClick({R.id.iv_expandHkShiShou, R.id.iv_expandHkRecType, R.id.iv_quyuhuikuan, R.id.iv_huikuan_yingshou, R.id.iv_YearRecPaymentTotal, R.id.iv_YearReceivable})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Swaps both the chart and the table between per-item and per-month data, using the
            // per-item chart's visibility as the current state.
            case R.id.iv_YearRecPaymentTotal:
                if (hbc_huikuanChart.getVisibility() == View.GONE) {
                    leftAdapter.setListAll(listRecPaymentTotal, false);
                    rightAdapter.setListAll(listRecPaymentTotal);
                    hbc_huikuanChart.setVisibility(View.VISIBLE);
                    hbc_huikuanChartYear.setVisibility(View.GONE);
                    tv_table_name.setText("项目");
                    tv_table_title_name1.setText("项目");
                } else {
                    rightAdapter.setListAll(listRecPaymentTotalYear);
                    leftAdapter.setListAll(listRecPaymentTotalYear, true);
                    hbc_huikuanChartYear.setVisibility(View.VISIBLE);
                    hbc_huikuanChart.setVisibility(View.GONE);
                    tv_table_name.setText("月份");
                    tv_table_title_name1.setText("月份");
                }
                // setSum reads rightAdapter's current list, so it must follow setListAll to total
                // the rows now shown.
                setSum();
                break;
            // Same swap for receivables; hleftAdapter's boolean is true for the per-month list.
            case R.id.iv_YearReceivable:
                if (hbc_hk_receivable.getVisibility() == View.GONE) {
                    hleftAdapter.setListAll(listReceivable, false);
                    hrightAdapter.setListAll(listReceivable);
                    hbc_hk_receivable.setVisibility(View.VISIBLE);
                    hbc_hk_receivable_year.setVisibility(View.GONE);
                    tv_table_title_name2.setText("项目");
                    tv_table_name1.setText("项目");
                } else {
                    hleftAdapter.setListAll(listReceivableYear, true);
                    hrightAdapter.setListAll(listReceivableYear);
                    hbc_hk_receivable_year.setVisibility(View.VISIBLE);
                    hbc_hk_receivable.setVisibility(View.GONE);
                    tv_table_title_name2.setText("月份");
                    tv_table_name1.setText("月份");
                }
                setSumyingshou();
                break;
            // Toggles chart and table only when there are rows; hiding the table also hides its
            // floating header, which the scroll listener only updates while the table is visible.
            case R.id.iv_quyuhuikuan:
                if (QMUtil.isNotEmpty(listRecPaymentTotal)) {
                    if (ll_qyhk_chart.getVisibility() == View.VISIBLE) {
                        ll_qyhk_chart.setVisibility(View.GONE);
                        ll_qyhk_table.setVisibility(View.VISIBLE);
                    } else {
                        ll_qyhk_chart.setVisibility(View.VISIBLE);
                        ll_qyhk_table.setVisibility(View.GONE);
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                    setSum();
                }
                break;
            case R.id.iv_huikuan_yingshou:
                if (QMUtil.isNotEmpty(listReceivable)) {
                    if (ll_qyhk_ys_chart.getVisibility() == View.VISIBLE) {
                        ll_qyhk_ys_chart.setVisibility(View.GONE);
                        ll_qyhk_ys_table.setVisibility(View.VISIBLE);
                    } else {
                        ll_qyhk_ys_chart.setVisibility(View.VISIBLE);
                        ll_qyhk_ys_table.setVisibility(View.GONE);
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }
                // Runs whether or not the toggle happened; totals come from hrightAdapter's
                // current data and are zero for an empty list.
                setSumyingshou();
                break;
            case R.id.iv_expandHkShiShou:
                // Cash and mortgage views switch together, and the charts' visibility serves
                // as the shared state.
                if (QMUtil.isNotEmpty(listMortgageL) || QMUtil.isNotEmpty(recPaymentCashList)) {
                    if (twbc_hk.getVisibility() == View.VISIBLE || ll_hkMortgage_chart.getVisibility() == View.VISIBLE) {
                        twbc_hk.setVisibility(View.GONE);
                        ll_hkMortgage_chart.setVisibility(View.GONE);
                        // Each table is shown only when its own data exists, so one section can
                        // show even when the other is empty.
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
            case R.id.iv_expandHkRecType:
                // Type section switches only when there are rows, so an empty section stays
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
        }
    }

    /**
     * Builds the request from the user token and whichever of area code, month and year are
     * non-empty, and fills every section from the one response.
     */
    private void getData() {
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
        // The URL constant is also the callback tag that onDestroy cancels.
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTBACKMONEY).post(new ResultCallback<RecPayment>(this, Constants.GETPROJECTBACKMONEY) {
            @Override
            public void onResponse(RecPayment response) {
                tv_hk_count.setText(CommonUtils.dealMoney(response.getPaymentAmt()));
                tv_hk_quota.setText(CommonUtils.dealMoney(response.getQuotaAmt()));
                tv_gdfAmt.setText(CommonUtils.dealMoney(response.getGdfAmt()));

                tv_hk_receivable.setText(CommonUtils.dealMoney(response.getReceivableAmt()));

                tv_rate.setText(response.getRate() + "%");
                //区域回款
                listRecPaymentTotal.clear();
                listRecPaymentTotal.addAll(response.getRecPaymentTotal());
                for (RecPaymentTotal rpt : listRecPaymentTotal) {
                    // Every row in both lists is processed before either list reaches a chart or
                    // adapter.
                    rpt.dealScale();
                }
                //区域回款:年
                listRecPaymentTotalYear.clear();
                listRecPaymentTotalYear.addAll(response.getRecPaymentYear());
                for (RecPaymentTotal rpt : listRecPaymentTotalYear) {
                    rpt.dealScale();
                }
                //区域回款：初始为非年数据
                hbc_huikuanChart.initData(listRecPaymentTotal);
                hbc_huikuanChart.setVisibility(View.VISIBLE);
                hbc_huikuanChartYear.setVisibility(View.GONE);
                // The year chart is filled now but stays hidden until the year toggle is used.
                hbc_huikuanChartYear.initData(listRecPaymentTotalYear, true);
                rightAdapter.setListAll(listRecPaymentTotal);
                leftAdapter.setListAll(listRecPaymentTotal, false);
                tv_table_name.setText("项目");
                tv_table_title_name1.setText("项目");
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                if (QMUtil.isNotEmpty(response.getRecPaymentTotal())) {
                    // With data present, the chart is shown only if both views are hidden, for
                    // example after an earlier empty load; otherwise the user's chart or table
                    // choice is kept.
                    if (ll_qyhk_chart.getVisibility() == View.GONE && ll_qyhk_table.getVisibility() == View.GONE) {
                        ll_qyhk_chart.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no rows, both views and the floating header are hidden, so the toggle
                    // has nothing to switch.
                    ll_qyhk_chart.setVisibility(View.GONE);
                    ll_qyhk_table.setVisibility(View.GONE);
                    ll_tableTitle1.setVisibility(View.GONE);
                }
                // Totals are computed after rightAdapter has been given the new per-item list.
                setSum();
                if (QMUtil.isNotEmpty(response.getRecPaymentType())) {
                    if (ll_hkType_chart.getVisibility() == View.GONE && ll_hkType_table.getVisibility() == View.GONE) {
                        ll_hkType_chart.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_hkType_chart.setVisibility(View.GONE);
                    ll_hkType_table.setVisibility(View.GONE);
                }

                // Refilled after the visibility check; the table adapter and bar chart both read
                // this list.
                listRecPaymentType.clear();
                listRecPaymentType.addAll(response.getRecPaymentType());
                hkRecTypeAdapter.notifyDataSetChanged();
                vbc_hk.initData(listRecPaymentType);
                //回款应收
                listReceivable.clear();
                listReceivable.addAll(response.getReceivable());
                //回款应收：年数据
                listReceivableYear.clear();
                listReceivableYear.addAll(response.getReceivableYear());
                // The receivables section is reset to per-item rows and header "项目", with the year
                // chart filled but hidden, as in the area section.
                hleftAdapter.setListAll(listReceivable, false);
                hrightAdapter.setListAll(listReceivable);
                tv_table_name1.setText("项目");
                tv_table_title_name2.setText("项目");
                hbc_hk_receivable_year.initData(listReceivableYear, true);
                hbc_hk_receivable_year.setVisibility(View.GONE);
                hleftAdapter.notifyDataSetChanged();
                hrightAdapter.notifyDataSetChanged();
                hbc_hk_receivable.initData(listReceivable);
                hbc_hk_receivable.setVisibility(View.VISIBLE);
                // Same show-if-both-hidden and hide-all-if-empty rule as the area section.
                if (QMUtil.isNotEmpty(response.getReceivable())) {
                    if (ll_qyhk_ys_chart.getVisibility() == View.GONE && ll_qyhk_ys_table.getVisibility() == View.GONE) {
                        ll_qyhk_ys_chart.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_qyhk_ys_table.setVisibility(View.GONE);
                    ll_qyhk_ys_chart.setVisibility(View.GONE);
                    ll_tableTitle2.setVisibility(View.GONE);
                }
                setSumyingshou();

                // The cash chart is shown by default only when both the chart and the cash table
                // are hidden.
                if (QMUtil.isNotEmpty(response.getRecPaymentCash())) {
                    if (twbc_hk.getVisibility() == View.GONE && ll_hkCash_table.getVisibility() == View.GONE) {
                        twbc_hk.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_hkCash_table.setVisibility(View.GONE);
                    twbc_hk.setVisibility(View.GONE);
                }
                listRecPaymentCash.clear();
                // Turns each cash row into a name/amount bar for twbc_hk; the raw rows go to the
                // table adapter separately.
                for (RecPaymentCash rpCash : response.getRecPaymentCash()) {
                    listRecPaymentCash.add(new TwoWayBarVo(rpCash.getTypeName(), rpCash.getRecAmt()));
                }
                recPaymentCashList.clear();
                recPaymentCashList.addAll(response.getRecPaymentCash());
                hkCashAdapter.notifyDataSetChanged();
                twbc_hk.initData(listRecPaymentCash);
                tv_hk_cash.setText(CommonUtils.dealMoney(response.getCashAmt()));
                // Same default-visibility rule for the mortgage section.
                if (QMUtil.isNotEmpty(response.getRecPaymentMortgage())) {
                    if (ll_hkMortgage_table.getVisibility() == View.GONE && ll_hkMortgage_chart.getVisibility() == View.GONE) {
                        ll_hkMortgage_chart.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_hkMortgage_table.setVisibility(View.GONE);
                    ll_hkMortgage_chart.setVisibility(View.GONE);
                }
                tv_hk_mortgage.setText(CommonUtils.dealMoney(response.getMortgageAmt()));
                listMortgageL.clear();
                List<BigDecimal> lbd = new ArrayList<>();
                // Pie values and legend lines come from one loop, so index i refers to the same
                // mortgage type in both.
                for (RecPaymentMortgage rMortgage : response.getRecPaymentMortgage()) {
                    lbd.add(rMortgage.getRecAmt());

                    // Legend text is type and amount, with the rate in brackets only when the
                    // amount is above zero; a zero amount shows no rate.
                    listMortgageL.add(new Legend(rMortgage.getMortgageType() + "：" + CommonUtils.dealMoney(rMortgage.getRecAmt())
                            + (rMortgage.getRecAmt().compareTo(BigDecimal.ZERO) == 1 ? "  [" + rMortgage.getRate() + "%]" : "")));
                }
                recPaymentMortgageList.clear();
                recPaymentMortgageList.addAll(response.getRecPaymentMortgage());
                hkMortgageAdapter.notifyDataSetChanged();
                pieMortgage.setList(lbd);
                legengAdapter.notifyDataSetChanged();
            }

            @Override
            public void onUpDataTime(long requestTime) {
                super.onUpDataTime(requestTime);
                refreshComplete(requestTime);
            }
        });
    }

    /**
     * Totals the area table over the rows rightAdapter currently holds: quota (h1), received (h2),
     * cash (h4) and mortgage (h5); tv_3 gets the received/quota ratio instead of a sum.
     */
    private void setSum() {
        //区域回款
        BigDecimal h1 = new BigDecimal(0), h2 = new BigDecimal(0), h4 = new BigDecimal(0), h5 = new BigDecimal(0);
        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            h1 = h1.add(rightAdapter.getData().get(i).getQuotaAmt());
            h2 = h2.add(rightAdapter.getData().get(i).getRecAmt());
            h4 = h4.add(rightAdapter.getData().get(i).getRecCashAmt());
            h5 = h5.add(rightAdapter.getData().get(i).getRecMortgage());
        }
        tv_1.setText(CommonUtils.dealMoney(h1));
        tv_2.setText(CommonUtils.dealMoney(h2));
        if (h1.compareTo(BigDecimal.ZERO) == 0) {
            tv_3.setText("0");
        } else {
            // The ratio is rounded half-up to two decimals, then scaled: received 75 over quota
            // 120 is 0.625, rounded to 0.63, shown as "63%". A zero quota shows "0" without the
            // sign, which avoids division by zero.
            tv_3.setText(h2.divide(h1, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue() + "%");
        }
        tv_4.setText(CommonUtils.dealMoney(h4));
        tv_5.setText(CommonUtils.dealMoney(h5));
    }

    /**
     * Totals the receivables table over the rows hrightAdapter currently holds, one sum per aging
     * column plus a grand total.
     */
    private void setSumyingshou() {
        //回款应收
        BigDecimal h1 = new BigDecimal(0), h2 = new BigDecimal(0), h3 = new BigDecimal(0), h4 = new BigDecimal(0), h5 = new BigDecimal(0);
        for (int i = 0; i < hrightAdapter.getData().size(); i++) {
            h1 = h1.add(hrightAdapter.getData().get(i).getAging70());
            h2 = h2.add(hrightAdapter.getData().get(i).getAging180());
            h3 = h3.add(hrightAdapter.getData().get(i).getAging365());
            h4 = h4.add(hrightAdapter.getData().get(i).getAgingMore());
            // h5 adds all four columns per row, so it equals h1 + h2 + h3 + h4; rows of 10, 20, 30
            // and 40 give 100.
            h5 = h5.add(hrightAdapter.getData().get(i).getAging70()
                    .add(hrightAdapter.getData().get(i).getAging180())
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
        // Cancels requests tagged with the URL constant given to getData's callback, so a late
        // response does not update views of a destroyed activity.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTBACKMONEY);
    }
}
