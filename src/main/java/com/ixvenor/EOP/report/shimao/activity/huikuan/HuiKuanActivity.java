/*
 * Loads one report response for a chosen month or year and spreads it over several sections of one
 * screen: summary figures, a chart/table pair of RecPaymentTotal rows with a subtotal row, a
 * RecPaymentType chart and list, a chart/table pair of Receivable rows with aging subtotals, a
 * cash two-way bar chart with list, and a mortgage pie chart with legend and list. onCreate
 * injects views, binds adapters to the activity's own lists through initAdapter and then requests
 * data, while changeData and onRefresh request it again. The response callback clears and refills
 * those shared lists in place, so adapters and charts bound once keep reading current rows. Clicks
 * switch sections between chart and table, and two sections between per-item and yearly rows. Two
 * floating table headers stay scrolled in step with their tables.
 */
package com.ixvenor.EOP.report.shimao.activity.huikuan;

import android.os.Bundle;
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
import com.ixvenor.EOP.report.shimao.widget.view.huikuan.VerticalBarChartHk;
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.PieChartCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * rl_title and msv_qy1 are not declared here, so they come from TitleBarActivity; changeData,
 * onRefresh and getDateType override its hooks.
 */
public class HuiKuanActivity extends TitleBarActivity {

    // 汇款 实际业绩
    @ViewInject(R.id.tv_hk_count)
    private TextView tv_hk_count;
    // 汇款 定额
    @ViewInject(R.id.tv_hk_quota)
    private TextView tv_hk_quota;
    // 汇款 垫佣款
    @ViewInject(R.id.tv_gdfAmt)
    private TextView tv_gdfAmt;
    // 汇款 现金销售
    @ViewInject(R.id.tv_hk_cash)
    private TextView tv_hk_cash;
    // 汇款 按揭销售
    @ViewInject(R.id.tv_hk_mortgage)
    private TextView tv_hk_mortgage;
    // 汇款 回款率
    @ViewInject(R.id.tv_rate)
    private TextView tv_rate;
    // 汇款 应收
    @ViewInject(R.id.tv_hk_receivable)
    private TextView tv_hk_receivable;
    /**
     * Subtotal cells of the receivable table, written only by setSumyingshou: cells 1 to 4 get the
     * column sums of getAging70, getAging180, getAging365 and getAgingMore, and cell 5 gets the
     * sum of all four.
     */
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
    // 23、回款类型分析title
    @ViewInject(R.id.ll_hkType_chart)
    private LinearLayout ll_hkType_chart;
    @ViewInject(R.id.ll_hkType_table)
    private LinearLayout ll_hkType_table;
    @ViewInject(R.id.vbc_hk)
    private VerticalBarChartHk vbc_hk;
    @ViewInject(R.id.lv_hkType)
    private NoScrollListView lvHkType;
    @ViewInject(R.id.ll_qyhk_chart)
    private LinearLayout ll_qyhk_chart;
    @ViewInject(R.id.ll_qyhk_table)
    private LinearLayout ll_qyhk_table;
    /**
     * Switches the RecPaymentTotal chart and table between listRecPaymentTotal and
     * listRecPaymentTotalYear; changeData shows it only when a year is selected.
     */
    @ViewInject(R.id.iv_YearRecPaymentTotal)
    private ImageView iv_YearRecPaymentTotal;
    /**
     * Header text of the in-page table; every place that sets it also sets tv_table_title_name1 to
     * the same "区域" or "月份" text, so both headers match.
     */
    @ViewInject(R.id.tv_table_name)
    TextView tv_table_name;
    // 汇款现金销售表格
    @ViewInject(R.id.ll_hkCash_table)
    private LinearLayout ll_hkCash_table;
    // 汇款按揭销售表格
    @ViewInject(R.id.ll_hkMortgage_table)
    private LinearLayout ll_hkMortgage_table;
    @ViewInject(R.id.twbc_hk)
    private TwoWayBarChart twbc_hk;
    @ViewInject(R.id.gv_hk_mortgage)
    private NoScrollGridView gvMortgage;
    @ViewInject(R.id.piechart_hk_mortgage)
    private PieChartCustom pieMortgage;
    @ViewInject(R.id.lv_hkCash)
    private NoScrollListView lv_hkCash;
    @ViewInject(R.id.lv_hkMortgage)
    private NoScrollListView lv_hkMortgage;
    @ViewInject(R.id.ll_hkMortgage_chart)
    private LinearLayout ll_hkMortgage_chart;
    @ViewInject(R.id.iv_YearReceivable)
    private ImageView iv_YearReceivable;
    @ViewInject(R.id.tv_table_name1)
    TextView tv_table_name1;
    @ViewInject(R.id.ll_qyhk_ys_chart)
    private LinearLayout ll_qyhk_ys_chart;
    @ViewInject(R.id.ll_qyhk_ys_table)
    private LinearLayout ll_qyhk_ys_table;
    /**
     * Not injected: both live in the floating header layouts inflated by initTableTitle, so they
     * stay null until initAdapter has called it.
     */
    private TextView tv_table_title_name1;
    private TextView tv_table_title_name2;
    /**
     * Subtotal row of the RecPaymentTotal table, filled by setSum from rightAdapter.getData().
     */
    @ViewInject(R.id.tv_5)
    private TextView tv_5;
    @ViewInject(R.id.tv_4)
    private TextView tv_4;
    @ViewInject(R.id.tv_3)
    private TextView tv_3;
    @ViewInject(R.id.tv_2)
    private TextView tv_2;
    @ViewInject(R.id.tv_1)
    private TextView tv_1;
    /**
     * Scrolled in step with hsvTableTitle1 through the listeners set in initTableTitle;
     * hsv_quyuhuikuan_ys_Table pairs with hsvTableTitle2 in the same way.
     */
    @ViewInject(R.id.hsv_quyuhuikuanTable)
    private CustomHorizontalScrollView hsv_quyuhuikuanTable;

    @ViewInject(R.id.hsv_quyuhuikuan_ys_Table)
    private CustomHorizontalScrollView hsv_quyuhuikuan_ys_Table;
    @ViewInject(R.id.lv_quyuhuikuan_areaname)
    NoScrollListView lv_quyuhuikuan_areaname;
    @ViewInject(R.id.lv_quyuhuikuan_area_item)
    NoScrollListView lv_quyuhuikuan_area_item;
    @ViewInject(R.id.lv_huikuanyingshou_areaname)
    NoScrollListView lv_huikuanyingshou_areaname;
    @ViewInject(R.id.lv_huikuanyingshou_area_item)
    NoScrollListView lv_huikuanyingshou_area_item;


    @ViewInject(R.id.hbc_hk_receivable)
    private HorizontalBarChartHk1_4 hbc_hk_receivable;
    @ViewInject(R.id.hbc_huikuan)
    private HorizontalBarChartHk1_2 hbc_huikuan;
    /**
     * Both are built over listQuyuhuikuan and later receive listRecPaymentTotal or
     * listRecPaymentTotalYear through setListAll. The left one also gets a flag that is true for
     * the yearly list.
     */
    private QuyuhuikuantableLeftAdapter leftAdapter;
    private QuyuhuikuantableRightAdapter rightAdapter;
    /**
     * Receivable counterparts of leftAdapter and rightAdapter; setSumyingshou reads its rows from
     * hrightAdapter.getData().
     */
    private HuikuanYingshoutableLeftAdapter hleftAdapter;
    private HuikuanYingshoutableRightAdapter hrightAdapter;
    private CustomHorizontalScrollView hsvTableTitle1;
    private CustomHorizontalScrollView hsvTableTitle2;
    /**
     * Reused as the output array of getLocationOnScreen on each scroll event; index 1 holds the
     * table's top on screen.
     */
    private int[] locTableTitle1 = new int[2];
    /**
     * Bottom of the title bar on screen, measured on the first scroll callback rather than in
     * onCreate, because layout may not have run yet. A value of 0 means it has not been measured.
     */
    private int baseTitleBottom = 0;
    private int[] locTableTitle2 = new int[2];
    private LinearLayout ll_tableTitle1;
    private LinearLayout ll_tableTitle2;
    // 回款类型统计
    private List<RecPaymentType> listRecPaymentType = new ArrayList<RecPaymentType>();

    /**
     * Chart form of the cash rows: one TwoWayBarVo per RecPaymentCash, holding its type name and
     * amount, drawn by twbc_hk. recPaymentCashList keeps the raw rows for hkCashAdapter.
     */
    private List<TwoWayBarVo> listRecPaymentCash = new ArrayList<TwoWayBarVo>();

    private List<RecPaymentCash> recPaymentCashList = new ArrayList<RecPaymentCash>();
    /**
     * Yearly and per-item RecPaymentTotal rows. Both are refilled on each response so the year
     * toggle can switch without a new request.
     */
    private List<RecPaymentTotal> listRecPaymentTotalYear = new ArrayList<RecPaymentTotal>();
    private List<RecPaymentTotal> listRecPaymentTotal = new ArrayList<RecPaymentTotal>();
    private LegengGriditemAdapter legengAdapter;
    /**
     * One legend label per RecPaymentMortgage row, in the same order as the amounts handed to
     * pieMortgage, so label and slice line up by index.
     */
    private ArrayList<Legend> listMortgageL = new ArrayList<Legend>();
    private HkMortgageAdapter hkMortgageAdapter;
    private HkRecTypeAdapter hkRecTypeAdapter;
    private HkCashAdapter hkCashAdapter;

    private List<RecPaymentMortgage> recPaymentMortgageList = new ArrayList<RecPaymentMortgage>();
    /**
     * Yearly and per-item Receivable rows, kept side by side for the same reason as
     * listRecPaymentTotalYear.
     */
    private List<Receivable> listReceivableYear = new ArrayList<Receivable>();
    private List<Receivable> listReceivable = new ArrayList<Receivable>();
    /**
     * Chooses whether the response callback binds the yearly lists or the per-item lists;
     * changeData sets it to false when a month is chosen.
     */
    private boolean isYear = false;
    /**
     * Empty lists that the adapters are constructed over before any response arrives.
     */
    private List<RecPaymentTotal> listQuyuhuikuan = new ArrayList<RecPaymentTotal>();
    private List<Receivable> listhuikuanyingshou = new ArrayList<Receivable>();

    /**
     * Query values for getData. After changeData exactly one of them is non-empty. At start year
     * is null and only month is set.
     */
    private String month ;
    private String year ;

    /**
     * The order matters: views are injected before initAdapter touches them, and adapters and
     * floating headers exist before the first response is handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_huikuan1);
        ViewInjectUtils.inject(HuiKuanActivity.this);
        setTitleName(R.string.huikuan);

        // Starting month for the query, joined from CustomDateUtil.getYear and getMonth with a
        // hyphen.
        month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();

        initAdapter();
        initData();
    }

    @Override
    public int getDateType() {
        return 0;
    }

    /**
     * month is zero-based here, since it is shifted by one; a value of 12 or more selects a whole
     * year instead.
     */
    @Override
    public void changeData(int year, int month, int day) {
        if(month < 12){
            this.year = "";
            // Pads to two digits: for year Y, month 2 gives "Y-03" and month 10 gives "Y-11".
            this.month = year + "-" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1) + "");
            iv_YearRecPaymentTotal.setVisibility(View.GONE);
            iv_YearReceivable.setVisibility(View.GONE);
            isYear = false;
        } else {
            // Year mode clears month so getData sends only the year parameter, and it reveals both
            // year toggle images.
            this.month = "";
            this.year = year + "";
            iv_YearRecPaymentTotal.setVisibility(View.VISIBLE);
            iv_YearReceivable.setVisibility(View.VISIBLE);
        }
        // Every date change triggers a new request with the updated month or year.
        getData();
    }

    /**
     * Builds the two floating header rows, adds them hidden to the title bar and links each one's
     * horizontal scroll to its table in both directions. The scroll listener set in initAdapter
     * decides when each header is shown.
     */
    private void initTableTitle() {
        // 初始化回款区域title
        ll_tableTitle1 = (LinearLayout) getLayoutInflater().inflate(
                R.layout.table_title_hk_quyu1, null);
        // The header's own scroll view, which is linked to hsv_quyuhuikuanTable below.
        hsvTableTitle1 = (CustomHorizontalScrollView) ll_tableTitle1.findViewById(R.id.hsv_quyuhuikuanTitle);
        // 5、按区域回款统计表格表头名称
        tv_table_title_name1 = (TextView) ll_tableTitle1.findViewById(R.id.tv_table_title_name);
        ll_tableTitle1.setVisibility(View.GONE);
        // The header sits inside the title bar container, so it can cover the table's own header
        // once that scrolls under the bar.
        rl_title.addView(ll_tableTitle1);

        // Each side copies its horizontal offset onto the other, so dragging either the header or
        // the table columns moves both.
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
        // 初始化汇款应收title
        ll_tableTitle2 = (LinearLayout) getLayoutInflater().inflate(
                R.layout.table_title_hk_yngshou1, null);
        hsvTableTitle2 = (CustomHorizontalScrollView) ll_tableTitle2.findViewById(R.id.hsv_quyuhuikuan_ys_Title);
        // 汇款应收表格表头名称
        tv_table_title_name2 = (TextView) ll_tableTitle2.findViewById(R.id.tv_table_title_name);
        ll_tableTitle2.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle2);

        // Same two-way link for the receivable table and its floating header.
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

    /**
     * Re-runs the same request; the refresh ends when onUpDataTime passes the time to
     * refreshComplete.
     */
    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Binds every list and grid to its adapter once, wires chart clicks to the detail screen, and
     * sets up the floating headers and the outer scroll listener.
     */
    private void initAdapter() {
        // 5、按区域回款统计
        leftAdapter = new QuyuhuikuantableLeftAdapter(HuiKuanActivity.this, listQuyuhuikuan);
        // Left and right adapters share one list: the left one fills the name column and the right
        // one fills the horizontally scrolled columns.
        rightAdapter = new QuyuhuikuantableRightAdapter(HuiKuanActivity.this, listQuyuhuikuan);
        lv_quyuhuikuan_areaname.setAdapter(leftAdapter);
        lv_quyuhuikuan_areaname.setFocusable(false);
        lv_quyuhuikuan_area_item.setAdapter(rightAdapter);
        lv_quyuhuikuan_area_item.setFocusable(false);

        hleftAdapter=new HuikuanYingshoutableLeftAdapter(HuiKuanActivity.this,listhuikuanyingshou);
        hrightAdapter=new HuikuanYingshoutableRightAdapter(HuiKuanActivity.this,listhuikuanyingshou);
        lv_huikuanyingshou_areaname.setAdapter(hleftAdapter);
        lv_huikuanyingshou_areaname.setFocusable(false);
        lv_huikuanyingshou_area_item.setAdapter(hrightAdapter);
        lv_huikuanyingshou_area_item.setFocusable(false);


        // 汇款按揭销售饼状图底下文字
        legengAdapter = new LegengGriditemAdapter(HuiKuanActivity.this, listMortgageL);
        // Legend grid below the mortgage pie chart, fed from listMortgageL.
        gvMortgage.setAdapter(legengAdapter);
        gvMortgage.setFocusable(false);
        // 汇款中现金销售业绩
        hkCashAdapter = new HkCashAdapter(HuiKuanActivity.this, recPaymentCashList);
        lv_hkCash.setAdapter(hkCashAdapter);
        lv_hkCash.setFocusable(false);
        // 按揭销售表格
        hkMortgageAdapter = new HkMortgageAdapter(HuiKuanActivity.this, recPaymentMortgageList);
        lv_hkMortgage.setAdapter(hkMortgageAdapter);
        lv_hkMortgage.setFocusable(false);
        //回款类型
        hkRecTypeAdapter = new HkRecTypeAdapter(HuiKuanActivity.this, listRecPaymentType);
        lvHkType.setAdapter(hkRecTypeAdapter);
        lvHkType.setFocusable(false);
        
        // A tap on a bar opens HuiKuanActivity2 with the item code and name of listRecPaymentTotal
        // at that position, plus the current year and month strings.
        hbc_huikuan.setOnChartItemClickListener(new HorizontalBarChartHk1_2.OnChartItemClickListener() {
			
			@Override
			public void onItemClick(int position, View v) {
				Bundle mBundle = new Bundle();
				mBundle.putString(Constants.BUNDLE_INFO_1, listRecPaymentTotal.get(position).getItemCode());
				mBundle.putString(Constants.BUNDLE_INFO_2, listRecPaymentTotal.get(position).getItemName());
				mBundle.putString("year", year);
				mBundle.putString("month", month);
				openActivity(HuiKuanActivity2.class, mBundle);
			}
		});
        
        // Same detail navigation for the receivable chart, indexing listReceivable.
        hbc_hk_receivable.setOnChartItemClickListener(new HorizontalBarChartHk1_4.OnChartItemClickListener() {
			
        	@Override
			public void onItemClick(int position, View v) {
				Bundle mBundle = new Bundle();
				mBundle.putString(Constants.BUNDLE_INFO_1, listReceivable.get(position).getItemCode());
				mBundle.putString(Constants.BUNDLE_INFO_2, listReceivable.get(position).getItemName());
				mBundle.putString("year", year);
				mBundle.putString("month", month);
				openActivity(HuiKuanActivity2.class, mBundle);
			}
		});

        // Called here because it needs the injected hsv_quyuhuikuanTable and
        // hsv_quyuhuikuan_ys_Table.
        initTableTitle();
        // On each scroll of the outer view, shows a floating header only while its table is
        // visible and its top has passed under the title bar.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {

            @Override
            public void onSlide(int alpha) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Measured once and then reused.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                // 表格表头滚到标题栏下方时显示悬浮表头
                if (ll_qyhk_table.getVisibility() == View.VISIBLE) {
                    // Measured only when the table is visible; when the chart is shown, the header
                    // was already hidden by the toggle click.
                    ll_qyhk_table.getLocationOnScreen(locTableTitle1);

                    // Shows the header when the table top is at or above the bar and the table
                    // bottom is still at least twice baseTitleBottom down. Example with
                    // baseTitleBottom 150 and height 400: top 100 gives 100+400-150=350, which is
                    // at least 150, so the header is visible. Top -300 gives -50, so it is hidden.
                    if (locTableTitle1[1] <= baseTitleBottom
                            && locTableTitle1[1] + ll_qyhk_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitle1.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                }

                if (ll_qyhk_ys_table.getVisibility() == View.VISIBLE) {
                    ll_qyhk_ys_table.getLocationOnScreen(locTableTitle2);

                    // Same test for the receivable table and its header.
                    if (locTableTitle2[1] <= baseTitleBottom
                            && locTableTitle2[1] + ll_qyhk_ys_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitle2.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initData() {
        getData();
    }

    /**
     * One click handler for the six toggle images; each case either switches a section between
     * chart and table or between per-item and yearly rows.
     */
    @OnClick(value = {R.id.iv_expandHkShiShou, R.id.iv_YearReceivable, R.id.iv_quyuhuikuan, R.id.iv_huikuan_yingshou, R.id.iv_expandHkRecType, R.id.iv_YearRecPaymentTotal})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_YearRecPaymentTotal:
                // Asks the chart which mode it is in and switches to the other, rebinding both
                // adapters and the chart and relabelling both headers.
                if (hbc_huikuan.isYear()) {
                    leftAdapter.setListAll(listRecPaymentTotal,false);
                    rightAdapter.setListAll(listRecPaymentTotal);
                    hbc_huikuan.initData(listRecPaymentTotal, false);
                    tv_table_name.setText("区域");
                    tv_table_title_name1.setText("区域");
                } else {
                    hbc_huikuan.initData(listRecPaymentTotalYear, true);
                    rightAdapter.setListAll(listRecPaymentTotalYear);
                    leftAdapter.setListAll(listRecPaymentTotalYear,true);
                    tv_table_name.setText("月份");
                    tv_table_title_name1.setText("月份");
                }
                // The subtotals follow whichever list rightAdapter now holds.
                setSum();
                break;
            case R.id.iv_quyuhuikuan:
                // 5、按区域回款统计
                if (QMUtil.isNotEmpty(listRecPaymentTotal)) {
                    // Acts only when there are RecPaymentTotal rows. Going back to the chart also
                    // hides the floating header, since the scroll listener updates it only while
                    // the table is visible.
                    if (ll_qyhk_chart.getVisibility() == View.VISIBLE) {
                    	// 图 换 表格
                        ll_qyhk_chart.setVisibility(View.GONE);
                        ll_qyhk_table.setVisibility(View.VISIBLE);
                    } else {
                    	// 表格 换 图
                        ll_qyhk_chart.setVisibility(View.VISIBLE);
                        ll_qyhk_table.setVisibility(View.GONE);
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                    setSum();
                }
                break;
            // 汇款现金、按揭
            case R.id.iv_expandHkShiShou:
                // Cash and mortgage switch together, but each part is shown only if its own data
                // is present. Example: cash rows but no mortgage legend, with charts showing,
                // gives the cash table while the mortgage table stays hidden.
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
            // Receivable counterpart of the year toggle above, ending with a recomputed aging
            // subtotal.
            case R.id.iv_YearReceivable:
                // 汇款 应收
                if (hbc_hk_receivable.isYear()) {
                	hleftAdapter.setListAll(listReceivable, false);
					hrightAdapter.setListAll(listReceivable);
                    hbc_hk_receivable.initData(listReceivable, false);
                    tv_table_title_name2.setText("区域");
                    tv_table_name1.setText("区域");
                } else {
                	hleftAdapter.setListAll(listReceivableYear, true);
					hrightAdapter.setListAll(listReceivableYear);
                    hbc_hk_receivable.initData(listReceivableYear, true);
                    tv_table_title_name2.setText("月份");
                    tv_table_name1.setText("月份");
                }
                setSumyingshou();
                break;
            case R.id.iv_huikuan_yingshou:
                // 回款应收
                if (QMUtil.isNotEmpty(listReceivable)) {
                    // Switches only when listReceivable has rows; the subtotal below is recomputed
                    // either way.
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
            // Switches the RecPaymentType chart and list when there is data.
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
     * Posts the account token and the non-empty month or year to Constants.GETPROJECTBACKMONEY.
     * The callback is tagged with the same constant so that onDestroy can cancel it.
     */
    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", EOPApplication.userinfo.getToken());
        if(QMUtil.isNotEmpty(month)){
            params.put("month", month);
        }
        if(QMUtil.isNotEmpty(year)){
            params.put("year", year);
        }
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTBACKMONEY)
                .post(new ResultCallback<RecPayment>(HuiKuanActivity.this, Constants.GETPROJECTBACKMONEY) {
                    // Fills the summary texts first, then each section: it refills the shared
                    // lists, rebinds adapters and charts, then sets visibility and subtotals.
                    @Override
                    public void onResponse(RecPayment response) {
                        //  汇款 实际业绩
                        tv_hk_count.setText(CommonUtils.dealMoney(response.getPaymentAmt()));
                        //  汇款 定额
                        tv_hk_quota.setText(CommonUtils.dealMoney(response.getQuotaAmt()));
                        //  汇款 垫佣款
                        tv_gdfAmt.setText(CommonUtils.dealMoney(response.getGdfAmt()));
                        //  汇款 应收
                        tv_hk_receivable.setText(CommonUtils.dealMoney(response.getReceivableAmt()));
                        //  汇款 回款率
                        tv_rate.setText(response.getRate()+"%");
                        // 5、按区域回款统计
                        listRecPaymentTotal.clear();
                        // Refilled in place so the list object passed to the adapters and chart
                        // stays the same; each row then gets dealScale before it is drawn.
                        listRecPaymentTotal.addAll(response.getRecPaymentTotal());
                        for(RecPaymentTotal rpt : listRecPaymentTotal){
                            rpt.dealScale();
                        }
                        listRecPaymentTotalYear.clear();
                        listRecPaymentTotalYear.addAll(response.getRecPaymentYear());
                        for(RecPaymentTotal rpt : listRecPaymentTotalYear){
                            rpt.dealScale();
                        }
                        // Chooses which list the chart and table show after a reload; the per-item
                        // branch also resets the header labels.
                        if(isYear){
                        	leftAdapter.setListAll(listRecPaymentTotalYear,true);
        					rightAdapter.setListAll(listRecPaymentTotalYear);
                            hbc_huikuan.initData(listRecPaymentTotalYear, true);
                        } else {
                        	hbc_huikuan.initData(listRecPaymentTotal, false);
                        	tv_table_name.setText("区域");
                        	tv_table_title_name1.setText("区域");
                        	rightAdapter.setListAll(listRecPaymentTotal);
                        	leftAdapter.setListAll(listRecPaymentTotal,false);
                        }
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();

                        // A section with data keeps the chart or table the user last picked; only
                        // when both are hidden is the chart shown. With no data, both views and
                        // the floating header are hidden.
                        if (QMUtil.isNotEmpty(response.getRecPaymentTotal())){
                            // 汇款 回款
                            if(ll_qyhk_chart.getVisibility() == View.GONE && ll_qyhk_table.getVisibility() == View.GONE){
                                ll_qyhk_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_qyhk_chart.setVisibility(View.GONE);
                            ll_qyhk_table.setVisibility(View.GONE);
                            ll_tableTitle1.setVisibility(View.GONE);
                        }
                        // Runs after the adapters are rebound, because it reads
                        // rightAdapter.getData().
                        setSum();
                        // Visibility is set from the response before the list is refilled, with
                        // the same keep-or-show rule.
                        if (QMUtil.isNotEmpty(response.getRecPaymentType())){
                            if(ll_hkType_chart.getVisibility() == View.GONE && ll_hkType_table.getVisibility() == View.GONE){
                                ll_hkType_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_hkType_chart.setVisibility(View.GONE);
                            ll_hkType_table.setVisibility(View.GONE);
                        }
                        // 回款类型统计
                        listRecPaymentType.clear();
                        // The same list backs both the list adapter and vbc_hk.
                        listRecPaymentType.addAll(response.getRecPaymentType());
                        hkRecTypeAdapter.notifyDataSetChanged();
                        vbc_hk.initData(listRecPaymentType);

                        // 汇款 应收
                        listReceivable.clear();
                        // Both receivable lists are refilled on every response, whichever mode is
                        // shown.
                        listReceivable.addAll(response.getReceivable());
                        listReceivableYear.clear();
                        listReceivableYear.addAll(response.getReceivableYear());
                        if (isYear) {
                        	hleftAdapter.setListAll(listReceivableYear, true);
                        	hrightAdapter.setListAll(listReceivableYear);
                        	hbc_hk_receivable.initData(listReceivableYear, true);
						} else {
							hleftAdapter.setListAll(listReceivable, false);
							hbc_hk_receivable.initData(listReceivable, false);
							tv_table_name1.setText("区域");
							tv_table_title_name2.setText("区域");
							hrightAdapter.setListAll(listReceivable);
						}
                        // Notified after setListAll so both columns redraw with the new rows.
                        hleftAdapter.notifyDataSetChanged();
						hrightAdapter.notifyDataSetChanged();

                        if (QMUtil.isNotEmpty(response.getReceivable())){
                            // 汇款 应收
                            if(ll_qyhk_ys_chart.getVisibility() == View.GONE && ll_qyhk_ys_table.getVisibility() == View.GONE){
                                ll_qyhk_ys_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_qyhk_ys_table.setVisibility(View.GONE);
                            ll_qyhk_ys_chart.setVisibility(View.GONE);
                            ll_tableTitle2.setVisibility(View.GONE);
                        }
                        // Called after rebinding so the aging subtotals match the rows now in
                        // hrightAdapter.
                        setSumyingshou();
                        // 现金销售业绩
                        if (QMUtil.isNotEmpty(response.getRecPaymentCash())){
                            // Cash section: the chart appears only when both chart and table are
                            // hidden and there are rows.
                            if(twbc_hk.getVisibility() == View.GONE && ll_hkCash_table.getVisibility() == View.GONE){
                                twbc_hk.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_hkCash_table.setVisibility(View.GONE);
                            twbc_hk.setVisibility(View.GONE);
                        }
                        listRecPaymentCash.clear();
                        // Each cash row becomes a TwoWayBarVo of type name and amount; the raw
                        // rows go to the list adapter below.
                        for(RecPaymentCash rpCash : response.getRecPaymentCash()){
                            listRecPaymentCash.add(new TwoWayBarVo(rpCash.getTypeName(),rpCash.getRecAmt()));
                        }
                        recPaymentCashList.clear();
                        recPaymentCashList.addAll(response.getRecPaymentCash());
                        hkCashAdapter.notifyDataSetChanged();
                        twbc_hk.initData(listRecPaymentCash);
                        // 现金销售
                        tv_hk_cash.setText(CommonUtils.dealMoney(response.getCashAmt()));
                        // 按揭销售统计
                        if (QMUtil.isNotEmpty(response.getRecPaymentMortgage())){
                            // Mortgage section, with the same keep-or-show rule as the cash
                            // section.
                            if(ll_hkMortgage_table.getVisibility() == View.GONE && ll_hkMortgage_chart.getVisibility()==View.GONE){
                                ll_hkMortgage_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_hkMortgage_table.setVisibility(View.GONE);
                            ll_hkMortgage_chart.setVisibility(View.GONE);
                        }
                        // 按揭销售   合计
                        tv_hk_mortgage.setText(CommonUtils.dealMoney(response.getMortgageAmt()));
                        // Builds pie amounts and legend labels in one pass so they stay
                        // index-aligned. A label is the type, a full-width colon and the formatted
                        // amount. Only an amount greater than zero gets the "  [rate%]" suffix, so
                        // zero and negative amounts show no rate.
                        listMortgageL.clear();
                        List<BigDecimal> lbd = new ArrayList<BigDecimal>();
                        for(RecPaymentMortgage rMortgage : response.getRecPaymentMortgage()){
                            lbd.add(rMortgage.getRecAmt());
                            listMortgageL.add(new Legend(rMortgage.getMortgageType()+"："+ CommonUtils.dealMoney(rMortgage.getRecAmt())
                                    + (rMortgage.getRecAmt().compareTo(BigDecimal.ZERO) == 1 ? ("  ["+rMortgage.getRate()+"%]") : "")));
                        }
                        recPaymentMortgageList.clear();
                        recPaymentMortgageList.addAll(response.getRecPaymentMortgage());
                        hkMortgageAdapter.notifyDataSetChanged();
                        // The pie gets the amounts in response order, the same order as the
                        // legend.
                        pieMortgage.setList(lbd);
                        legengAdapter.notifyDataSetChanged();
                    }
                    // After the superclass handling, passes the time to refreshComplete to end the
                    // refresh.
                    @Override
                    public void onUpDataTime(long lastTime) {
                        super.onUpDataTime(lastTime);
                        refreshComplete(lastTime);
                    }
                });
    }

    // 23、按区域回款统计小计
    private void setSum() {
        // Sums the quota, received, cash and mortgage columns over rightAdapter's rows. Because
        // rightAdapter holds either the per-item or the yearly list, the row matches what the
        // table shows.
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            h1 = h1.add(rightAdapter.getData().get(i).getQuotaAmt());
            h2 = h2.add(rightAdapter.getData().get(i).getRecAmt());
            h4=h4.add(rightAdapter.getData().get(i).getRecCashAmt());
            h5=h5.add(rightAdapter.getData().get(i).getRecMortgage());
        }
        tv_1.setText(CommonUtils.dealMoney(h1)); // 定额
        tv_2.setText(CommonUtils.dealMoney(h2)); // 已回款
        // A zero quota shows "0" instead of dividing by zero.
        if (h1.compareTo(BigDecimal.ZERO) == 0) {
            tv_3.setText("0"); // 回款率
        } else {
            // The rate is rounded half-up to two decimals before scaling, then truncated by
            // intValue. Example: 200 of 300 gives 0.67, then 67.00, shown as "67%".
            tv_3.setText((h2.divide(h1,
                    2,
                    BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100))).intValue() + "%");
        }
        tv_4.setText(CommonUtils.dealMoney(h4)); // 现金销售
        tv_5.setText(CommonUtils.dealMoney(h5)); // 按揭销售
    }

    // 23、汇款应收
    private void setSumyingshou() {
        // Sums each aging column over hrightAdapter's rows and a grand total. A row of 10, 20, 30
        // and 40 adds 100 to h5.
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        for (int i = 0; i < hrightAdapter.getData().size(); i++) {
            h1 = h1.add(hrightAdapter.getData().get(i).getAging70());
            h2=h2.add(hrightAdapter.getData().get(i).getAging180());
            h3=h3.add(hrightAdapter.getData().get(i).getAging365());
            h4=h4.add(hrightAdapter.getData().get(i).getAgingMore());
            h5=h5.add(hrightAdapter.getData().get(i).getAging70().
                    add(hrightAdapter.getData().get(i).getAging180())
                    .add(hrightAdapter.getData().get(i).getAging365())
                    .add(hrightAdapter.getData().get(i).getAgingMore()));
        }
        tv_hkys_1.setText(CommonUtils.dealMoney(h1));
        tv_hkys_2.setText(CommonUtils.dealMoney(h2));
        tv_hkys_3.setText(CommonUtils.dealMoney(h3));
        tv_hkys_4.setText(CommonUtils.dealMoney(h4));
        tv_hkys_5.setText(CommonUtils.dealMoney(h5));
    }

    /**
     * Cancels requests tagged with Constants.GETPROJECTBACKMONEY, the tag given to the callback in
     * getData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpClientManager.getInstance().cancelTag(
                Constants.GETPROJECTBACKMONEY);
    }
}
