/*
 * Shows a collection report for one area and period: it posts the user's token, area code and
 * month or year to one endpoint, then spreads the single response over summary figures, bar
 * charts, a pie chart, legends and paired two-column tables. The list fields are filled in place
 * on each response, and the adapters and charts built once in initAdapter read from them. Each
 * section has a chart and a table that onViewClick swaps, and two sections can also switch between
 * per-item and per-month rows. Picking a new date or pulling to refresh refetches everything, and
 * tapping a bar opens HuiKuanActivity3 for that item and period. The views must be injected before
 * the intent is read, and initAdapter must run before initData.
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
import com.ixvenor.EOP.report.shimao.widget.view.huikuan.HorizontalBarChartHk2_2;
import com.ixvenor.EOP.report.shimao.widget.view.huikuan.HorizontalBarChartHk2_4;
import com.ixvenor.EOP.report.shimao.widget.view.huikuan.VerticalBarChartHk;
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.PieChartCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuiKuanActivity2 extends TitleBarActivity {
    /**
     * Area code read from the intent under BUNDLE_INFO_1; it is sent to the server only when
     * non-empty.
     */
    private String areaCode;
    private String areaName;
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
    @ViewInject(R.id.hsv_quyuhuikuanTable)
    private CustomHorizontalScrollView hsv_quyuhuikuanTable;
    /**
     * Header row inflated into the title bar. It stays hidden until the region table scrolls
     * beneath the title bar, and it scrolls horizontally in step with hsv_quyuhuikuanTable.
     */
    private CustomHorizontalScrollView hsvTableTitle1;
    /**
     * Same role as hsvTableTitle1, but paired with the receivable table hsv_quyuhuikuan_ys_Table.
     */
    private CustomHorizontalScrollView hsvTableTitle2;
    @ViewInject(R.id.ll_qyhk_chart)
    private LinearLayout ll_qyhk_chart;
    @ViewInject(R.id.ll_qyhk_table)
    private LinearLayout ll_qyhk_table;
    /**
     * Root of the floating header for the region table. It is added to rl_title, and the scroll
     * listener in initAdapter shows or hides it.
     */
    private LinearLayout ll_tableTitle1;
    private LinearLayout ll_tableTitle2;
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
    @ViewInject(R.id.hbc_huikuan)
    private HorizontalBarChartHk2_2 hbc_huikuanChart;
    @ViewInject(R.id.hbc_huikuanYear)
    private HorizontalBarChartHk1_2 hbc_huikuanChartYear;
    @ViewInject(R.id.ll_hkType_chart)
    private LinearLayout ll_hkType_chart;
    @ViewInject(R.id.ll_hkType_table)
    private LinearLayout ll_hkType_table;
    @ViewInject(R.id.lv_hkType)
    private NoScrollListView lvHkType;
    @ViewInject(R.id.vbc_hk)
    private VerticalBarChartHk vbc_hk;
    @ViewInject(R.id.ll_qyhk_ys_chart)
    private LinearLayout ll_qyhk_ys_chart;
    @ViewInject(R.id.ll_qyhk_ys_table)
    private LinearLayout ll_qyhk_ys_table;
    @ViewInject(R.id.hsv_quyuhuikuan_ys_Table)
    private CustomHorizontalScrollView hsv_quyuhuikuan_ys_Table;
    @ViewInject(R.id.hbc_hk_receivable)
    private HorizontalBarChartHk2_4 hbc_hk_receivable;
    @ViewInject(R.id.hbc_hk_receivable_year)
    private HorizontalBarChartHk1_4 hbc_hk_receivable_year;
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
    @ViewInject(R.id.tv_table_name)
    TextView tv_table_name;
    @ViewInject(R.id.tv_table_name1)
    TextView tv_table_name1;
    @ViewInject(R.id.lv_hkCash)
    private NoScrollListView lv_hkCash;
    @ViewInject(R.id.ll_hkCash_table)
    private LinearLayout ll_hkCash_table;
    @ViewInject(R.id.twbc_hk)
    private TwoWayBarChart twbc_hk;
    @ViewInject(R.id.tv_hk_cash)
    private TextView tv_hk_cash;
    @ViewInject(R.id.tv_hk_mortgage)
    private TextView tv_hk_mortgage;
    @ViewInject(R.id.piechart_hk_mortgage)
    private PieChartCustom pieMortgage;
    @ViewInject(R.id.gv_hk_mortgage)
    private NoScrollGridView gvMortgage;
    @ViewInject(R.id.lv_hkMortgage)
    private NoScrollListView lv_hkMortgage;
    @ViewInject(R.id.ll_hkMortgage_table)
    private LinearLayout ll_hkMortgage_table;
    @ViewInject(R.id.ll_hkMortgage_chart)
    private LinearLayout ll_hkMortgage_chart;

    /**
     * Adapters for the mortgage legend grid, the cash table, the mortgage table and the
     * payment-type table. Each wraps one of the list fields below, and getData refills those lists
     * before calling notifyDataSetChanged.
     */
    private LegengGriditemAdapter legengAdapter;
    private HkCashAdapter hkCashAdapter;
    private HkMortgageAdapter hkMortgageAdapter;
    private HkRecTypeAdapter hkRecTypeAdapter;

    /**
     * Payment-type rows. This list is shared by hkRecTypeAdapter and the vertical chart vbc_hk.
     */
    private List<RecPaymentType> listRecPaymentType = new ArrayList<>();
    /**
     * Cash rows reduced to name/amount pairs, built only to feed the two-way bar chart twbc_hk.
     */
    private List<TwoWayBarVo> listRecPaymentCash = new ArrayList<>();
    /**
     * Raw cash rows for the cash table. onViewClick also checks whether it is empty to decide
     * whether the cash chart or table may be shown.
     */
    private List<RecPaymentCash> recPaymentCashList = new ArrayList<>();
    /**
     * Per-month rows for the region section. The table adapters switch to this list when the year
     * icon is tapped while the per-item chart is showing.
     */
    private List<RecPaymentTotal>listRecPaymentTotalYear=new ArrayList<>();
    /**
     * Per-item rows for the region section. The bar-chart click handler indexes this list by
     * position, so it must match the order the chart was built with.
     */
    private List<RecPaymentTotal>listRecPaymentTotal=new ArrayList<>();
    /**
     * Legend entries for the mortgage pie, built in the same order as the amounts passed to
     * pieMortgage.
     */
    private ArrayList<Legend> listMortgageL = new ArrayList<>();
    private List<RecPaymentMortgage> recPaymentMortgageList = new ArrayList<>();
    /**
     * Per-month receivable rows, shown instead of listReceivable when the receivable year icon is
     * used.
     */
    private List<Receivable> listReceivableYear = new ArrayList<>();

    @ViewInject(R.id.lv_quyuhuikuan_areaname)
    NoScrollListView lv_quyuhuikuan_areaname;
    @ViewInject(R.id.lv_quyuhuikuan_area_item)
    NoScrollListView lv_quyuhuikuan_area_item;
    @ViewInject(R.id.lv_huikuanyingshou_areaname)
    NoScrollListView lv_huikuanyingshou_areaname;
    @ViewInject(R.id.lv_huikuanyingshou_area_item)
    NoScrollListView lv_huikuanyingshou_area_item;
    @ViewInject(R.id.iv_YearRecPaymentTotal)
    private ImageView iv_YearRecPaymentTotal;
    @ViewInject(R.id.iv_YearReceivable)
    private ImageView iv_YearReceivable;
    /**
     * Paired adapters for the two split tables: one list of names on the left, one list of values
     * on the right. Both are built over the same initial list and are later re-pointed together
     * through setListAll.
     */
    private QuyuhuikuantableLeftAdapter leftAdapter;
    private QuyuhuikuantableRightAdapter rightAdapter;
    private HuikuanYingshoutableLeftAdapter hleftAdapter;
    private HuikuanYingshoutableRightAdapter hrightAdapter;

    /**
     * Per-item receivable rows. The receivable chart click handler indexes this list by position.
     */
    private  List<Receivable> listReceivable = new ArrayList<>();

    /**
     * Reused buffer for getLocationOnScreen. Index 1 holds the table's top edge in screen pixels.
     */
    private int[] locTableTitle1 = new int[2];
    /**
     * Bottom edge of the title bar in screen pixels. Zero means it has not been captured yet, so
     * it is read on the first scroll event, once layout is done.
     */
    private int baseTitleBottom = 0;
    private int[] locTableTitle2 = new int[2];
    private boolean isYear = false;
    /**
     * Selected year and month as strings. getData sends whichever of them is non-empty, and
     * changeData clears one whenever it sets the other.
     */
    private String year;
    private String month;
    private List<RecPaymentTotal> listQuyuhuikuan = new ArrayList<>();
    private List<Receivable> listhuikuanyingshou = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The injection call must come before getIntentData, because getIntentData sets visibility
        // and text on injected views.
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_huikuan2);
        ViewInjectUtils.inject(this);
        getIntentData();
        setTitleName(R.string.huikuan);
        // initAdapter calls initTableTitle, which creates tv_table_title_name1 and
        // tv_table_title_name2. initData writes to both, so swapping these two calls would leave
        // those fields null.
        initAdapter();
        initData();
    }

    /**
     * Reads the area and period passed by the caller, chooses the date label for the title bar,
     * and shows the year-toggle icons only when a year was passed. With neither year nor month, it
     * falls back to the current month.
     */
    private void getIntentData() {
        areaCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        areaName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        String s;
        if (!TextUtils.isEmpty(year)) {
            // Takes the third and fourth characters of the year, so "2019" gives "19年". The year
            // needs at least four characters.
            s = year.substring(2, 4) + "年";
            iv_YearRecPaymentTotal.setVisibility(View.VISIBLE);
            iv_YearReceivable.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(month)) {
            // Takes the part after the first dash, so "2019-07" gives "07月". The month string must
            // contain a dash.
            s = month.split("-")[1] + "月";
            iv_YearRecPaymentTotal.setVisibility(View.GONE);
            iv_YearReceivable.setVisibility(View.GONE);
        } else {
            iv_YearRecPaymentTotal.setVisibility(View.GONE);
            iv_YearReceivable.setVisibility(View.GONE);
            // The current month becomes the request value, so getData will send it.
            month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
            // Pads the label to two digits: month 7 gives "07月", and month 10 gives "10月".
            if (CustomDateUtil.getMonth()>9 ) {
                s =  CustomDateUtil.getMonth() + "月";
            } else {
                s = "0"+CustomDateUtil.getMonth() + "月";
            }
        }
        tv_hkProjectName.setText(areaName);
        getTv_date_time().setText(s);
    }

    @Override
    public int getDateType() {
        return 0;
    }

    @Override
    public void changeData(int year, int month, int day) {//获得日期
        if (month < 12) {
            this.year = "";
            this.month = year + "-" + ((month+1) < 10 ? ("0" + (month+1)) : ((month+1) + ""));
            isYear = false;
            iv_YearRecPaymentTotal.setVisibility(View.GONE);
            iv_YearReceivable.setVisibility(View.GONE);
        } else {
            this.month = "";
            this.year = year + "";
            iv_YearRecPaymentTotal.setVisibility(View.VISIBLE);
            iv_YearReceivable.setVisibility(View.VISIBLE);
        }
        initData();
    }

    private TextView tv_table_title_name1;
    private TextView tv_table_title_name2;
    /**
     * Builds two floating header rows in the title bar and links each header to its table body in
     * both directions. A horizontal scroll on either side then moves the other to the same offset;
     * setting an equal offset causes no further scroll change, so the two listeners do not loop.
     */
    private void initTableTitle() {
        ll_tableTitle1 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_hk_quyu1, null);
        hsvTableTitle1 = (CustomHorizontalScrollView) ll_tableTitle1.findViewById(R.id.hsv_quyuhuikuanTitle);
        tv_table_title_name1 = (TextView) ll_tableTitle1.findViewById(R.id.tv_table_title_name);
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

        ll_tableTitle2 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_hk_yngshou1, null);
        hsvTableTitle2 = (CustomHorizontalScrollView) ll_tableTitle2.findViewById(R.id.hsv_quyuhuikuan_ys_Title);
        tv_table_title_name2 = (TextView) ll_tableTitle2.findViewById(R.id.tv_table_title_name);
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
    }

    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Binds every table and grid to its list field and turns off focus on these inner lists. It
     * also wires chart clicks to the detail screen and installs the scroll listener that drives
     * the floating headers.
     */
    private void initAdapter() {
        leftAdapter = new QuyuhuikuantableLeftAdapter(this, listQuyuhuikuan);
        rightAdapter = new QuyuhuikuantableRightAdapter(this, listQuyuhuikuan);
        lv_quyuhuikuan_areaname.setAdapter(leftAdapter);
        lv_quyuhuikuan_areaname.setFocusable(false);
        lv_quyuhuikuan_area_item.setAdapter(rightAdapter);
        lv_quyuhuikuan_area_item.setFocusable(false);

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
        // Opens the detail screen for the tapped bar. It passes that row's code and name under the
        // same keys this screen reads in getIntentData, plus the current year and month.
        hbc_huikuanChart.setOnChartItemClickListener(new HorizontalBarChartHk2_2.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, listRecPaymentTotal.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2,listRecPaymentTotal.get(position).getItemName());
                mBundle.putString("year",year);
                mBundle.putString("month",month);
                openActivity(HuiKuanActivity3.class, mBundle);
            }
        });
        // Same as the region chart, but the position indexes listReceivable, which the receivable
        // chart is built from.
        hbc_hk_receivable.setOnChartItemClickListener(new HorizontalBarChartHk2_4.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, listReceivable.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2,listReceivable.get(position).getItemName());
                mBundle.putString("year",year);
                mBundle.putString("month",month);
                openActivity(HuiKuanActivity3.class, mBundle);
            }
        });

        initTableTitle();
        // On each vertical scroll, shows a table's floating header only while that table is
        // visible and its top has passed under the title bar. Hidden tables are skipped, because
        // the toggles in onViewClick already hide their headers.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                if (ll_qyhk_table.getVisibility() == View.VISIBLE) {
                    ll_qyhk_table.getLocationOnScreen(locTableTitle1);
                    // Example with baseTitleBottom 200 and table height 600: a top of -100 gives
                    // -100+600-200 = 300, which is at least 200, so the header shows. A top of
                    // -300 gives 100, so it hides, leaving the header off near the table's end.
                    if (locTableTitle1[1] <= baseTitleBottom && (locTableTitle1[1] + ll_qyhk_table.getHeight() - baseTitleBottom >= baseTitleBottom)) {
                        ll_tableTitle1.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                }

                if (ll_qyhk_ys_table.getVisibility() == View.VISIBLE) {
                    ll_qyhk_ys_table.getLocationOnScreen(locTableTitle2);
                    if (locTableTitle2[1] <= baseTitleBottom && (locTableTitle2[1] + ll_qyhk_ys_table.getHeight() - baseTitleBottom >= baseTitleBottom)) {
                        ll_tableTitle2.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Resets every column header to the per-item label before fetching, because getData puts the
     * per-item lists back into both tables.
     */
    private void initData() {
        tv_table_name.setText("项目");
        tv_table_name1.setText("项目");
        tv_table_title_name1.setText("项目");
        tv_table_title_name2.setText("项目");
        getData();
    }

    /**
     * Handles the section icons. Each case swaps chart and table, or per-item and per-month data,
     * based on the current visibility of the views, so repeated taps alternate between the two
     * states.
     */
    @OnClick({R.id.iv_expandHkShiShou, R.id.iv_YearRecPaymentTotal, R.id.iv_quyuhuikuan, R.id.iv_huikuan_yingshou, R.id.iv_YearReceivable, R.id.iv_expandHkRecType})
    public void onViewClick(View v) {
        switch (v.getId()) {
            // The visibility of the per-item chart marks the current mode. If it is hidden, the
            // section goes back to per-item rows; otherwise it switches both tables and headers to
            // per-month rows. setSum then recomputes the totals from whichever list rightAdapter
            // now holds.
            case R.id.iv_YearRecPaymentTotal:
                if (hbc_huikuanChart.getVisibility() == View.GONE) {
                    leftAdapter.setListAll(listRecPaymentTotal,false);
                    rightAdapter.setListAll(listRecPaymentTotal);
                    hbc_huikuanChart.setVisibility(View.VISIBLE);
                    hbc_huikuanChartYear.setVisibility(View.GONE);
                    tv_table_name.setText("项目");
                    tv_table_title_name1.setText("项目");
                } else {
                    rightAdapter.setListAll(listRecPaymentTotalYear);
                    leftAdapter.setListAll(listRecPaymentTotalYear,true);
                    hbc_huikuanChartYear.setVisibility(View.VISIBLE);
                    hbc_huikuanChart.setVisibility(View.GONE);
                    tv_table_name.setText("月份");
                    tv_table_title_name1.setText("月份");
                }
                setSum();
                break;
            case R.id.iv_quyuhuikuan:
                // Nothing toggles when there are no per-item rows, so an empty section stays
                // hidden.
                if (QMUtil.isNotEmpty(listRecPaymentTotal)) {
                    if (ll_qyhk_chart.getVisibility() == View.VISIBLE) {
                        ll_qyhk_chart.setVisibility(View.GONE);
                        ll_qyhk_table.setVisibility(View.VISIBLE);
                    } else {
                        ll_qyhk_chart.setVisibility(View.VISIBLE);
                        ll_qyhk_table.setVisibility(View.GONE);
                        // Leaving table mode also hides the floating header, which would otherwise
                        // stay in the title bar.
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                    setSum();
                }
                break;

            case R.id.iv_expandHkShiShou:
                // Cash and mortgage toggle together. If either chart is showing, both switch to
                // tables. Each side is shown only when its own list has rows, so an empty side
                // stays hidden in both modes.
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
            case R.id.iv_YearReceivable:
                // Same mode switch as the region section, using the receivable chart's visibility
                // and the receivable lists.
                if (hbc_hk_receivable.getVisibility() == View.GONE) {
                    hleftAdapter.setListAll(listReceivable,false);
                    hrightAdapter.setListAll(listReceivable);
                    hbc_hk_receivable.setVisibility(View.VISIBLE);
                    hbc_hk_receivable_year.setVisibility(View.GONE);
                    tv_table_title_name2.setText("项目");
                    tv_table_name1.setText("项目");
                } else {
                    hleftAdapter.setListAll(listReceivableYear,true);
                    hrightAdapter.setListAll(listReceivableYear);
                    hbc_hk_receivable_year.setVisibility(View.VISIBLE);
                    hbc_hk_receivable.setVisibility(View.GONE);
                    tv_table_title_name2.setText("月份");
                    tv_table_name1.setText("月份");
                }
                setSumyingshou();
                break;
            case R.id.iv_huikuan_yingshou:
                // Unlike the region case, the totals are recomputed even when the list is empty.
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
                setSumyingshou();
                break;

            case R.id.iv_expandHkRecType:
                // Toggles the payment-type chart and table, but only when type rows exist.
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
            default:
                break;
        }
    }

    /**
     * 获取区域回款
     */
    private void getData() {
        // Request parameters: the login token, plus area, month and year, each sent only when
        // present.
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", EOPApplication.userinfo.getToken());
        if (!TextUtils.isEmpty(areaCode)) {
            params.put("areaCode", areaCode);
        }
        if (QMUtil.isNotEmpty(month)) {
            params.put("month", month);
        }
        if (QMUtil.isNotEmpty(year)) {
            params.put("year", year);
        }
        // The tag passed to the callback matches the one onDestroy cancels.
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTBACKMONEY)
                .post(new ResultCallback<RecPayment>(this, Constants.GETPROJECTBACKMONEY) {
                    @Override
                    public void onResponse(RecPayment response) {
                        // Fills the headline figures. The rate is shown as received, with a
                        // percent sign added.
                        tv_hk_count.setText(CommonUtils.dealMoney(response.getPaymentAmt()));
                        tv_hk_quota.setText(CommonUtils.dealMoney(response.getQuotaAmt()));
                        tv_gdfAmt.setText(CommonUtils.dealMoney(response.getGdfAmt()));
                        tv_hk_receivable.setText(CommonUtils.dealMoney(response.getReceivableAmt()));
                        tv_rate.setText(response.getRate()+"%");

                        // 区域回款月份
                        listRecPaymentTotal.clear();
                        // Refills the shared list in place, so the adapters and chart that hold it
                        // see the new rows. dealScale runs on each row before it is charted.
                        listRecPaymentTotal.addAll(response.getRecPaymentTotal());//月 所有数据加进listRecPaymentTotal
                        for (RecPaymentTotal rpt:listRecPaymentTotal){
                            rpt.dealScale();
                        }

                        listRecPaymentTotalYear.clear();
                        listRecPaymentTotalYear.addAll(response.getRecPaymentYear());//年 所有数据加进listRecPaymentTotalYear
                        for (RecPaymentTotal rpt:listRecPaymentTotalYear){
                            rpt.dealScale();
                        }


                        // Every load returns the region section to per-item mode: the item chart
                        // is shown, the month chart hidden, and both tables set to per-item rows.
                        hbc_huikuanChart.initData(listRecPaymentTotal);
                        hbc_huikuanChart.setVisibility( View.VISIBLE);
                        hbc_huikuanChartYear.setVisibility(View.GONE);
                        hbc_huikuanChartYear.initData(listRecPaymentTotalYear ,true);
                        rightAdapter.setListAll(listRecPaymentTotal);
                        leftAdapter.setListAll(listRecPaymentTotal,false);
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();

                        // With data, the chart is shown only if neither chart nor table is
                        // visible, for example on first load or after an empty result, so the
                        // user's chart/table choice survives a refresh. Without data, both are
                        // hidden along with the floating header.
                        if (QMUtil.isNotEmpty(response.getRecPaymentTotal())) {
                            if (ll_qyhk_chart.getVisibility() == View.GONE && ll_qyhk_table.getVisibility() == View.GONE) {
                                ll_qyhk_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_qyhk_chart.setVisibility(View.GONE);
                            ll_qyhk_table.setVisibility(View.GONE);
                            ll_tableTitle1.setVisibility(View.GONE);
                        }
                        // Runs after the adapters are refilled, because setSum reads
                        // rightAdapter's current data.
                        setSum();

                        // Visibility is decided from the response before the list is refilled,
                        // using the same rule as the region section.
                        if (QMUtil.isNotEmpty(response.getRecPaymentType())) {
                            if (ll_hkType_chart.getVisibility() == View.GONE && ll_hkType_table.getVisibility() == View.GONE) {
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


                        // Receivable rows are refilled, and the receivable section is reset to
                        // per-item mode, in the same way as the region section.
                        listReceivable.clear();
                        listReceivable.addAll(response.getReceivable());
                        listReceivableYear.clear();
                        listReceivableYear.addAll(response.getReceivableYear());
                        hleftAdapter.setListAll(listReceivable,false);
                        hrightAdapter.setListAll(listReceivable);
                        hbc_hk_receivable_year.initData(listReceivableYear,true);
                        hbc_hk_receivable_year.setVisibility( View.GONE);

                        hleftAdapter.notifyDataSetChanged();
                        hrightAdapter.notifyDataSetChanged();
                        hbc_hk_receivable.initData(listReceivable);
                        hbc_hk_receivable.setVisibility( View.VISIBLE);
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


                        // Keeps the current cash chart/table choice if there is data, and hides
                        // both if there is none.
                        if (QMUtil.isNotEmpty(response.getRecPaymentCash())) {
                            if (twbc_hk.getVisibility() == View.GONE && ll_hkCash_table.getVisibility() == View.GONE) {
                                twbc_hk.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_hkCash_table.setVisibility(View.GONE);
                            twbc_hk.setVisibility(View.GONE);
                        }

                        listRecPaymentCash.clear();
                        // Reduces each cash row to its type name and amount for the two-way bar
                        // chart. The raw rows go to the table.
                        for (RecPaymentCash rpCash : response.getRecPaymentCash()) {
                            listRecPaymentCash.add(new TwoWayBarVo(rpCash.getTypeName(),rpCash.getRecAmt()));
                        }
                        recPaymentCashList.clear();
                        recPaymentCashList.addAll(response.getRecPaymentCash());
                        hkCashAdapter.notifyDataSetChanged();
                        twbc_hk.initData(listRecPaymentCash);
                        tv_hk_cash.setText(CommonUtils.dealMoney( response.getCashAmt()));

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
                        List<BigDecimal> lbd = new ArrayList<BigDecimal>();
                        // Collects amounts for the pie and builds one legend label per row in the
                        // same order, as type, full-width colon, then amount. The "  [rate%]"
                        // suffix is added only when the amount is greater than zero, so a zero
                        // amount shows no rate.
                        for (RecPaymentMortgage rMortgage : response.getRecPaymentMortgage()) {
                            lbd.add(rMortgage.getRecAmt());
                            listMortgageL.add(new Legend(rMortgage.getMortgageType() + "：" + CommonUtils.dealMoney(rMortgage.getRecAmt())+((rMortgage.getRecAmt().compareTo(BigDecimal.ZERO)==1)?("  [" + rMortgage.getRate() + "%]"):"")));
                        }
                        recPaymentMortgageList.clear();
                        recPaymentMortgageList.addAll(response.getRecPaymentMortgage());
                        hkMortgageAdapter.notifyDataSetChanged();
                        pieMortgage.setList(lbd);
                        legengAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onUpDataTime(long lastTime) {
                        super.onUpDataTime(lastTime);
                        refreshComplete(lastTime);
                    }
                });
    }

    /**
     * Totals the region table columns over whatever rows rightAdapter currently holds, per-item or
     * per-month. It writes quota, received, rate, cash and mortgage totals into the footer.
     */
    private void setSum() {
        BigDecimal h1 = new BigDecimal(0), h2 = new BigDecimal(0), h4 = new BigDecimal(0), h5 = new BigDecimal(0);
        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            h1 = h1.add(rightAdapter.getData().get(i).getQuotaAmt());
            h2 = h2.add(rightAdapter.getData().get(i).getRecAmt());
            h4 = h4.add(rightAdapter.getData().get(i).getRecCashAmt());
            h5 = h5.add(rightAdapter.getData().get(i).getRecMortgage());
        }
        tv_1.setText(CommonUtils.dealMoney(h1));
        tv_2.setText(CommonUtils.dealMoney(h2));
        // With a zero quota, the rate is shown as plain "0" and no division happens. Otherwise the
        // ratio is rounded half-up to two places and scaled: 2 received against 3 quota gives
        // 0.67, which shows as "67%".
        if (h1.compareTo(BigDecimal.ZERO) == 0) {
            tv_3.setText("0");
        } else {
            tv_3.setText(h2.divide(h1, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue() + "%");
        }
        tv_4.setText(CommonUtils.dealMoney(h4));
        tv_5.setText(CommonUtils.dealMoney(h5));
    }

    /**
     * Totals the four aging buckets of the receivable table over its current rows. The fifth
     * footer figure is each row's sum of all four buckets, so it equals the first four totals
     * added together.
     */
    private void setSumyingshou() {
        BigDecimal h1 = new BigDecimal(0), h2 = new BigDecimal(0), h3 = new BigDecimal(0), h4 = new BigDecimal(0), h5 = new BigDecimal(0);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTBACKMONEY);
    }
}
