/*
 * Fetches one report payload by POST and spreads it over several dashboard sections, each with a
 * chart, a table and a total row. onCreate binds the views, sets the default month filter,
 * attaches adapters to shared lists, builds floating table headers, then calls initData.
 * initData's response handler refills those lists in place, notifies the adapters, feeds the
 * charts and recomputes the totals; changeData and onRefresh call initData again with the current
 * filters. The onClick icons swap each section between chart and table. A scroll listener pins a
 * header copy under the title bar while its table scrolls past, and each header copy mirrors the
 * horizontal scroll of its table.
 */
package com.lorderel.shimao.activity.rengou;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.lorderel.shimao.adapter.rengou.QuyuRengouAdapter;
import com.lorderel.shimao.adapter.rengou.QuyurengoutableLeftAdapter;
import com.lorderel.shimao.adapter.rengou.QuyurengoutableRightAdapter;
import com.lorderel.shimao.adapter.rengou.RengouWeiqianyueAdapter;
import com.lorderel.shimao.adapter.rengou.RengouZhuanqianLeftAdapter;
import com.lorderel.shimao.adapter.rengou.RengouZhuanqianRightAdapter;
import com.lorderel.shimao.adapter.rengou.RengouzhuanqianAdapter;
import com.lorderel.shimao.adapter.rengou.RgAgingInfoLeftAdapter;
import com.lorderel.shimao.adapter.rengou.RgAgingInfoRightAdapter;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.Legend;
import com.lorderel.shimao.model.rengou.AgingInfo;
import com.lorderel.shimao.model.rengou.Subscribe;
import com.lorderel.shimao.model.rengou.SubscribeByType;
import com.lorderel.shimao.model.rengou.SubscribeSum;
import com.lorderel.shimao.model.rengou.SubscribeTypeSum;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.util.JsonUtils;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.MagicScrollView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.NoScrollGridView;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;
import com.lorderel.shimao.widget.view.rengou.HorizontalBarChartRengou1;
import com.lorderel.shimao.widget.view.rengou.HorizontalBarChartRg1_5;
import com.lorderel.shimao.widget.view.rengou.VerticalBarChartRenGou;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RengouActivity extends TitleBarActivity {
    /**
     * Aging bar chart. Tapping bar i opens RengouActivity2 with entry i of listAgingInfo, so its
     * bars must stay in the same order as that list.
     */
    @BindView(R2.id.hbAgeing)
    HorizontalBarChartRg1_5 hbAgeing;

    /**
     * Reusable buffer for getLocationOnScreen. Only index 1, the on-screen y of a table's top, is
     * read. Both tables share it because their checks run one after the other.
     */
    private int[] locTableTitle = new int[2];
    /**
     * Bottom edge of rl_title, read on the first scroll callback and cached. A value of 0 means it
     * has not been measured yet, so it is read again.
     */
    private int baseTitleBottom = 0;
    /**
     * Floating header copies inflated in initTableTitle rather than bound by ButterKnife. They
     * start GONE, and only the scroll listener shows them; the response handler and empty checks
     * hide them again.
     */
    LinearLayout ll_tableTitle;
    LinearLayout ll_tableTitle2;
    /**
     * Scroll views inside the header copies. Their x offset is mirrored with hsv_quyurengouTable
     * and hsv_zhuanqianTable so the header columns line up with the body columns.
     */
    CustomHorizontalScrollView hsvTableTitle;
    CustomHorizontalScrollView hsvTableTitle2;
    TextView tv_table_title_name;
    TextView tv_table_title_name2;

    @BindView(R2.id.lv_quyurengou)
    NoScrollListView lv_quyurengou;
    @BindView(R2.id.lv_renzhengzhuanqian)
    NoScrollListView lv_renzhengzhuanqian;
    @BindView(R2.id.lv_weiqianyue)
    NoScrollListView lv_weiqianyue;
    @BindView(R2.id.lv_zhanglingLeft)
    NoScrollListView lv_zhanglingLeft;
    @BindView(R2.id.lv_zhanglingRight)
    NoScrollListView lv_zhanglingRight;
    @BindView(R2.id.tv_age_table_name)
    TextView tv_age_table_name;

    /**
     * Receive the payload's total amount and total area; the area gets a squared-metre suffix.
     */
    @BindView(R2.id.tv_total_data)
    TextView tv_total_data;
    @BindView(R2.id.tv_leijimianji)
    TextView tv_leijimianji;
    /**
     * Total row of the aging table, written by setAgingInfoSum in bucket order 7, 15, 30, 180 and
     * more.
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


    /**
     * Aging chart container. It is shown or hidden opposite ll_zhangling_table by onClick, and
     * both are hidden when listAgingInfo is empty.
     */
    @BindView(R2.id.ll_agingInfo)
    LinearLayout ll_agingInfo;
    @BindView(R2.id.hsv_quyurengouTable)
    CustomHorizontalScrollView hsv_quyurengouTable;

    /**
     * Table containers, each paired with a chart. onClick shows one of a pair at a time. After a
     * non-empty response the chart is shown only if both members of the pair were GONE.
     */
    @BindView(R2.id.ll_quyurengou_table)
    LinearLayout ll_quyurengou_table;
    @BindView(R2.id.ll_renzhengzhuanqian_table)
    LinearLayout ll_renzhengzhuanqian_table;
    @BindView(R2.id.ll_renzhengzhuanqian_chart)
    LinearLayout ll_renzhengzhuanqian_chart;
    @BindView(R2.id.ll_weiqianyue_table)
    LinearLayout ll_weiqianyue_table;
    @BindView(R2.id.ll_weiqianyue_chart)
    LinearLayout ll_weiqianyue_chart;
    @BindView(R2.id.ll_zhangling_table)
    LinearLayout ll_zhangling_table;

    /**
     * Right and left halves of the split region table. Their adapters are built on listData in
     * initView.
     */
    @BindView(R2.id.lv_quyurengou_area_item)
    NoScrollListView lv_quyurengou_area_item;
    @BindView(R2.id.lv_quyurengou_areaname)
    NoScrollListView lv_quyurengou_areaname;
    /**
     * Total row of the region table, filled by setSum.
     */
    @BindView(R2.id.tv_11)
    TextView tv_11;
    @BindView(R2.id.tv_12)
    TextView tv_12;
    @BindView(R2.id.tv_13)
    TextView tv_13;
    @BindView(R2.id.tv_14)
    TextView tv_14;
    @BindView(R2.id.tv_15)
    TextView tv_15;
    @BindView(R2.id.tv_16)
    TextView tv_16;
    @BindView(R2.id.tv_17)
    TextView tv_17;
    @BindView(R2.id.tv_18)
    TextView tv_18;

    @BindView(R2.id.lv_rengouzhuanqian_area_item)
    NoScrollListView lv_rengouzhuanqian_area_item;
    @BindView(R2.id.lv_rengouzhuanqian_areaname)
    NoScrollListView lv_rengouzhuanqian_areaname;
    /**
     * Total row of the summary table, filled by setSumZhuanqian from rightZhuanqianAdapter's data.
     */
    @BindView(R2.id.tv_21)
    TextView tv_21;
    @BindView(R2.id.tv_22)
    TextView tv_22;
    @BindView(R2.id.tv_23)
    TextView tv_23;
    @BindView(R2.id.tv_24)
    TextView tv_24;
    @BindView(R2.id.tv_25)
    TextView tv_25;
    @BindView(R2.id.tv_26)
    TextView tv_26;
    @BindView(R2.id.tv_27)
    TextView tv_27;
    @BindView(R2.id.tv_28)
    TextView tv_28;
    /**
     * Region bar chart fed listData. Its click listener indexes listData, so bar order must match
     * list order.
     */
    @BindView(R2.id.horizontalBarChartRengou1)
    HorizontalBarChartRengou1 horizontalBarChartRengou1;
    /**
     * Two-row vertical bar chart. The response handler always passes it exactly two rows.
     */
    @BindView(R2.id.vbc_hk)
    VerticalBarChartRenGou vbc_hk;
    /**
     * Summary table scroller, mirrored with hsvTableTitle2 in both directions.
     */
    @BindView(R2.id.hsv_zhuanqianTable)
    CustomHorizontalScrollView hsv_zhuanqianTable;

    /**
     * Legend grid and pie chart for listSubscribeByType. Both get the same
     * legendColors_rengouzhuanqian array in initcolors.
     */
    @BindView(R2.id.gv_rentouzhunqian)
    NoScrollGridView gv_rentouzhunqian;
    @BindView(R2.id.piechart_rentouzhunqian)
    PieChartCustom piechart_rentouzhunqian;
    @BindView(R2.id.tv_rengouzhuanqian_total)
    TextView tv_rengouzhuanqian_total;

    /**
     * Legend grid for the second pie. Its adapter is attached in each response rather than in
     * initcolors.
     */
    @BindView(R2.id.gv_weiqianyue)
    NoScrollGridView gv_weiqianyue;
    @BindView(R2.id.tv_leijiweiqian_total)
    TextView tv_leijiweiqian_total;
    @BindView(R2.id.piechart_weiqianyue)
    PieChartCustom piechart_weiqianyue;
    @BindView(R2.id.tv_rengouzhangling_total)
    TextView tv_rengouzhangling_total;

    @BindView(R2.id.tv_heji_1)
    TextView tv_heji_1;
    @BindView(R2.id.tv_heji_2)
    TextView tv_heji_2;
    @BindView(R2.id.tv_heji_3)
    TextView tv_heji_3;
    @BindView(R2.id.tv_heji_4)
    TextView tv_heji_4;

    /**
     * Built on listData together with leftAdapter and rightAdapter, so all three read the same
     * list instance.
     */
    private QuyuRengouAdapter quyuRengouAdapter;

    private LegengGriditemAdapter legengGriditemAdapter;
    /**
     * Legend adapters over glist and glistweiqian. Each is given the same two-color array as its
     * pie chart.
     */
    private LegengGriditemAdapter legengGriditemAdapter1;
    private LegengGriditemAdapter legengGriditemAdapter2;
    /**
     * setSum sums over rightAdapter.getData(), so this adapter must be refreshed before setSum
     * runs.
     */
    private QuyurengoutableLeftAdapter leftAdapter;
    private QuyurengoutableRightAdapter rightAdapter;
    private RengouzhuanqianAdapter rengouzhuanqianAdapter;
    /**
     * setSumZhuanqian sums over rightZhuanqianAdapter.getData().
     */
    private RengouZhuanqianLeftAdapter leftZhuanqianAdapter;
    private RengouZhuanqianRightAdapter rightZhuanqianAdapter;
    private RengouWeiqianyueAdapter rengouWeiqianyueAdapter;
    private RgAgingInfoLeftAdapter rgAgingInfoLeftAdapter;
    private RgAgingInfoRightAdapter rgAgingInfoRightAdapter;

    private int[] legendColors;
    /**
     * Two-color palettes built in initcolors, one per pie chart and its legend.
     */
    private int[] legendColors_rengouzhuanqian;
    private int[] legendColors_rengouweiqianyue;
    /**
     * Legend rows rebuilt on each response, one per entry of listSubscribeByType and
     * listWeiqianyue respectively.
     */
    private ArrayList<Legend> glist = new ArrayList<>();
    private ArrayList<Legend> glistweiqian = new ArrayList<>();

    /**
     * These lists are handed to adapters once and never reassigned. Responses refresh them with
     * clear and addAll, so assigning a new list would leave the adapters showing the old one.
     */
    private List<SubscribeByType> listSubscribeByType = new ArrayList<>();
    private List<SubscribeByType> listWeiqianyue = new ArrayList<>();
    private List<AgingInfo> listAgingInfo = new ArrayList<>();

    /**
     * Date filters sent with the request. onCreate sets only month. After changeData exactly one
     * of the two is non-empty, and initData sends only the non-empty ones.
     */
    private String year = "";
    private String month = "";

    /**
     * Order matters here. ButterKnife.bind must precede initView, which uses bound views.
     * initTableTitle builds headers the listeners touch. initData comes last so its response finds
     * every adapter and header in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_rengou1);
        ButterKnife.bind(this);
        setTitleName(getResources().getString(R.string.rengou));
        // The default filter is the current month; year stays empty, so the first request carries
        // only month.
        month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
        initView();
        initTableTitle();
        initData();
    }

    /**
     * Creates every list adapter on its shared list, sets up the pie palettes and legends, and
     * registers the chart-click and vertical-scroll listeners. The lists are still empty at this
     * point.
     */
    private void initView() {
        tv_age_table_name.setText("区域");
        quyuRengouAdapter = new QuyuRengouAdapter(this, listData);
        lv_quyurengou.setAdapter(quyuRengouAdapter);
        lv_quyurengou.setFocusable(false);
        leftAdapter = new QuyurengoutableLeftAdapter(this, listData);
        rightAdapter = new QuyurengoutableRightAdapter(this, listData);
        lv_quyurengou_areaname.setAdapter(leftAdapter);
        lv_quyurengou_areaname.setFocusable(false);
        lv_quyurengou_area_item.setAdapter(rightAdapter);
        lv_quyurengou_area_item.setFocusable(false);
        // Summary table halves, both built on zhuanqianData.
        leftZhuanqianAdapter = new RengouZhuanqianLeftAdapter(this, zhuanqianData, true);
        lv_rengouzhuanqian_areaname.setAdapter(leftZhuanqianAdapter);
        lv_rengouzhuanqian_areaname.setFocusable(false);
        rightZhuanqianAdapter = new RengouZhuanqianRightAdapter(this, zhuanqianData);
        lv_rengouzhuanqian_area_item.setAdapter(rightZhuanqianAdapter);
        lv_rengouzhuanqian_area_item.setFocusable(false);
        rengouzhuanqianAdapter = new RengouzhuanqianAdapter(this, listSubscribeByType);
        lv_renzhengzhuanqian.setAdapter(rengouzhuanqianAdapter);
        lv_renzhengzhuanqian.setFocusable(false);
        rengouWeiqianyueAdapter = new RengouWeiqianyueAdapter(this, listWeiqianyue);
        lv_weiqianyue.setAdapter(rengouWeiqianyueAdapter);
        lv_weiqianyue.setFocusable(false);

        rgAgingInfoLeftAdapter = new RgAgingInfoLeftAdapter(this, listAgingInfo);
        lv_zhanglingLeft.setAdapter(rgAgingInfoLeftAdapter);
        lv_zhanglingLeft.setFocusable(false);
        rgAgingInfoRightAdapter = new RgAgingInfoRightAdapter(this, listAgingInfo);
        lv_zhanglingRight.setAdapter(rgAgingInfoRightAdapter);
        lv_zhanglingRight.setFocusable(false);

        // Must run before initData, because the response handler notifies the legend adapters
        // created there.
        initcolors();

        // Tapping region bar index passes that entry's code and name, plus the current year and
        // month filters, to RengouActivity2. Index must be valid in listData at click time.
        horizontalBarChartRengou1.setOnChartItemClickListener(new HorizontalBarChartRengou1.OnChartItemClickListener() {
            @Override
            public void onItemClick(int index, View view, String name) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, listData.get(index).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listData.get(index).getItemName());
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(RengouActivity2.class, mBundle);
            }
        });
        // Same hand-off as the region chart, but taken from listAgingInfo.
        hbAgeing.setOnChartItemClickListener(new HorizontalBarChartRg1_5.OnChartItemClickListener() {
            @Override
            public void onItemClick(int index, View view) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, listAgingInfo.get(index).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listAgingInfo.get(index).getItemName());
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(RengouActivity2.class, mBundle);
            }
        });
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int sildeY) {

            }

            // Decides, on each vertical scroll, whether each visible table's pinned header should
            // show.
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // rl_title is measured lazily here because its bottom is only known after layout.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                if (ll_quyurengou_table.getVisibility() == View.VISIBLE) {
                    ll_quyurengou_table.getLocationOnScreen(locTableTitle);
                    // The header shows when the table top is at or above the title bottom B and
                    // the table bottom is at least B below it. Example: B=200, top=150, height=300
                    // gives 150+300-200=250, which is at least 200, so it shows; with height 220
                    // it gives 170, so it hides.
                    if (locTableTitle[1] <= baseTitleBottom && locTableTitle[1] + ll_quyurengou_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
                // Same test for the summary table and its header copy.
                if (ll_renzhengzhuanqian_table.getVisibility() == View.VISIBLE) {
                    ll_renzhengzhuanqian_table.getLocationOnScreen(locTableTitle);
                    if (locTableTitle[1] <= baseTitleBottom && locTableTitle[1] + ll_renzhengzhuanqian_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitle2.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Inflates the two header copies with no parent, hides them and adds them to rl_title. Each
     * header scroller and its table scroller then copy each other's x offset, so dragging either
     * one keeps the columns aligned.
     */
    private void initTableTitle() {
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_rengou_new, null);
        hsvTableTitle = (CustomHorizontalScrollView) ll_tableTitle.findViewById(R.id.hsv_quyurengouTable);
        tv_table_title_name = (TextView) ll_tableTitle.findViewById(R.id.tv_table_title_name);
        ll_tableTitle.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle);
        // Header dragged: move the table body to the same x.
        hsvTableTitle.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_quyurengouTable.setScrollX(l);
            }
        });
        // Table body dragged: move the header copy to the same x.
        hsv_quyurengouTable.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsvTableTitle.setScrollX(l);
            }
        });
        ll_tableTitle2 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_rengou_zhuanqian, null);
        hsvTableTitle2 = (CustomHorizontalScrollView) ll_tableTitle2.findViewById(R.id.hsv_quyuzhuanqianTable);
        tv_table_title_name2 = (TextView) ll_tableTitle2.findViewById(R.id.tv_table_title_name);
        ll_tableTitle2.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle2);
        // Same two-way mirroring for the summary table header.
        hsvTableTitle2.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_zhuanqianTable.setScrollX(l);
            }
        });
        hsv_zhuanqianTable.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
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

    /**
     * A month value below 12 is treated as 0-based: it is cleared of year and zero-padded after
     * adding 1. For example, 2 becomes "03" and 9 becomes "10", each prefixed with the year and a
     * dash. A value of 12 or more clears month and filters by the whole year.
     */
    @Override
    public void changeData(int year, int month, int day) {
        if (month < 12) {
            this.year = "";
            this.month = (month + 1 < 10 ? "0" + (month + 1) : "" + (month + 1));
            this.month = year + "-" + this.month;

        } else {
            this.month = "";
            this.year = year + "";
        }
        // Refetches with the new filter, replacing every section.
        initData();
    }

    /**
     * Pull-to-refresh reruns the request with the current filters; refreshComplete is reached
     * through onUpDataTime.
     */
    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Builds the two-color palettes and gives each to its pie chart and legend adapter. The same
     * array is used for both, so slice and legend colors come from one source.
     */
    private void initcolors() {
        legendColors_rengouzhuanqian = new int[]{
                this.getResources().getColor(R.color.color_2),
                this.getResources().getColor(R.color.color_1)};
        legendColors_rengouweiqianyue = new int[]{
                this.getResources().getColor(R.color.color_4),
                this.getResources().getColor(R.color.color_5)};

        piechart_rentouzhunqian.setColors(legendColors_rengouzhuanqian);
        legengGriditemAdapter1 = new LegengGriditemAdapter(this, glist);
        legengGriditemAdapter1.setColors(legendColors_rengouzhuanqian);
        gv_rentouzhunqian.setAdapter(legengGriditemAdapter1);

        piechart_weiqianyue.setColors(legendColors_rengouweiqianyue);
        legengGriditemAdapter2 = new LegengGriditemAdapter(this, glistweiqian);
        // This adapter is not attached to gv_weiqianyue here; the response handler attaches it.
        legengGriditemAdapter2.setColors(legendColors_rengouweiqianyue);

    }

    /**
     * Builds the request from the user token, a fixed device type and whichever of month or year
     * QMUtil.isNotEmpty accepts. It then posts to Constants.GETPROJECTSUBSCRIPT, and the callback
     * updates every section in turn.
     */
    private void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", SmApplication.userinfo.getToken());
        params.put("deviceType", "android");
        if (QMUtil.isNotEmpty(month)) {
            params.put("month", month);
        }
        if (QMUtil.isNotEmpty(year)) {
            params.put("year", year);
        }

        // The callback is built with the same constant that onDestroy passes to cancelTag.
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTSUBSCRIPT)
                .post(new ResultCallback<Subscribe>(this,Constants.GETPROJECTSUBSCRIPT) {
                    @Override
                    public void onResponse(Subscribe data) {
                        JsonUtils.toJson(data);
                        // Amounts go through CommonUtils.dealMoney for display.
                        tv_total_data.setText(CommonUtils.dealMoney(data.getTotalAmt()));
                        tv_leijimianji.setText(data.getTotalArea() + "m\u00B2");
                        // Clear and addAll keep the list instance the chart, adapters and click
                        // listener hold.
                        listData.clear();
                        listData.addAll(data.getSubscribeSumList());
                        horizontalBarChartRengou1.initData(listData);
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();
                        // An empty result hides the chart, the table and the pinned header.
                        // Otherwise the chart reappears only if an earlier empty result had hidden
                        // both, so a user's chart or table choice survives refreshes.
                        if (listData.isEmpty()) {
                            horizontalBarChartRengou1.setVisibility(View.GONE);
                            ll_quyurengou_table.setVisibility(View.GONE);
                            ll_tableTitle.setVisibility(View.GONE);
                        } else {
                            if (horizontalBarChartRengou1.getVisibility() == View.GONE && ll_quyurengou_table.getVisibility() == View.GONE) {
                                horizontalBarChartRengou1.setVisibility(View.VISIBLE);
                            }
                        }
                        // Runs after rightAdapter is notified because it reads
                        // rightAdapter.getData().
                        setSum();
                        /*任购认证转签图表*/
                        listSubscribeByType.clear();
                        listSubscribeByType.addAll(data.getSubscribeByTypeList());
                        rengouzhuanqianAdapter.notifyDataSetChanged();
                        // One pass sums the amounts, collects pie slice values and builds one
                        // legend label per entry. A rate is appended only when it is above zero,
                        // truncated by intValue. For example, rate 12.7 gives "  [12%]" after the
                        // formatted amount.
                        BigDecimal rengouzhuanqian_total = new BigDecimal(0);
                        List<BigDecimal> lbd = new ArrayList<>();
                        glist.clear();
                        for (int i = 0, j = listSubscribeByType.size(); i < j; i++) {
                            rengouzhuanqian_total = rengouzhuanqian_total.add(listSubscribeByType.get(i).getAmt());
                            lbd.add(listSubscribeByType.get(i).getAmt());
                            String rate = "";
                            if (listSubscribeByType.get(i).getRate().compareTo(BigDecimal.ZERO) == 1) {
                                rate = "  [" + listSubscribeByType.get(i).getRate().intValue() + "%]";
                            }
                            Legend legend = new Legend(listSubscribeByType.get(i).getSubscribeType()
                                    + ":" + CommonUtils.dealMoney(listSubscribeByType.get(i).getAmt()) + rate);
                            glist.add(legend);
                        }
                        // Pie slices follow list order, matching glist row order.
                        piechart_rentouzhunqian.setList(lbd);
                        legengGriditemAdapter1.notifyDataSetChanged();
                        tv_rengouzhuanqian_total.setText("总金额：  " + CommonUtils.dealMoney(rengouzhuanqian_total));

                        // Same empty and visibility rule as the region section, applied to the
                        // chart and table pair.
                        if (listSubscribeByType.isEmpty()) {
                            ll_renzhengzhuanqian_table.setVisibility(View.GONE);
                            ll_renzhengzhuanqian_chart.setVisibility(View.GONE);
                            ll_tableTitle2.setVisibility(View.GONE);
                        } else {
                            if (ll_renzhengzhuanqian_table.getVisibility() == View.GONE && ll_renzhengzhuanqian_chart.getVisibility() == View.GONE) {
                                ll_renzhengzhuanqian_chart.setVisibility(View.VISIBLE);
                            }
                        }

                        /*认购未签约图表*/
                        listWeiqianyue.clear();
                        // Same sum, slice and legend pass as above, over the payload's unsigned
                        // list.
                        listWeiqianyue.addAll(data.getSubscribeUnsign());
                        rengouWeiqianyueAdapter.notifyDataSetChanged();
                        BigDecimal leijiweiqian_total = new BigDecimal(0);
                        List<BigDecimal> lbdWeiqian = new ArrayList<>();
                        glistweiqian.clear();
                        for (int i = 0, j = listWeiqianyue.size(); i < j; i++) {
                            leijiweiqian_total = leijiweiqian_total.add(listWeiqianyue.get(i).getAmt());
                            lbdWeiqian.add(listWeiqianyue.get(i).getAmt());
                            String rate = "";
                            if (listWeiqianyue.get(i).getRate().compareTo(BigDecimal.ZERO) == 1) {
                                rate = "  [" + listWeiqianyue.get(i).getRate().intValue() + "%]";
                            }

                            Legend legend = new Legend(listWeiqianyue.get(i).getSubscribeType()
                                    + ":" + CommonUtils.dealMoney(listWeiqianyue.get(i).getAmt()) + rate);
                            glistweiqian.add(legend);
                        }
                        tv_leijiweiqian_total.setText("总金额：  " + CommonUtils.dealMoney(leijiweiqian_total));
                        piechart_weiqianyue.setList(lbdWeiqian);
                        legengGriditemAdapter2.notifyDataSetChanged();
                        // Attached here after glistweiqian is rebuilt; initcolors only created it.
                        gv_weiqianyue.setAdapter(legengGriditemAdapter2);

                        // Same visibility rule again, for the second chart and table pair.
                        if (listWeiqianyue.isEmpty()) {
                            ll_weiqianyue_table.setVisibility(View.GONE);
                            ll_weiqianyue_chart.setVisibility(View.GONE);
                        } else {
                            if (ll_weiqianyue_table.getVisibility() == View.GONE && ll_weiqianyue_chart.getVisibility() == View.GONE) {
                                ll_weiqianyue_chart.setVisibility(View.VISIBLE);
                            }
                        }
                        //二维柱状图
                        try {
                            // Always builds two rows with fixed labels and zero amounts. Entries 0
                            // and 1 of listSubscribeByType fill amt, and entries 0 and 1 of
                            // listWeiqianyue fill amtWeiZhuan. Extra entries are ignored and
                            // missing ones leave zeros. With one by-type entry, row 1 keeps amt 0.
                            List<SubscribeByType> temp = new ArrayList<>();
                            SubscribeByType temp1 = new SubscribeByType();
                            temp1.setSubscribeType("新增认购");
                            temp1.setAmt(new BigDecimal(0));
                            temp1.setAmtWeiZhuan(new BigDecimal(0));
                            temp.add(temp1);
                            SubscribeByType temp2 = new SubscribeByType();
                            temp2.setSubscribeType("存量认购");
                            temp2.setAmt(new BigDecimal(0));
                            temp2.setAmtWeiZhuan(new BigDecimal(0));
                            temp.add(temp2);
                            if (listSubscribeByType != null && listSubscribeByType.size() > 0) {
                                for (int i = 0, j = listSubscribeByType.size(); i < j; i++) {
                                    if (i == 0) {
                                        temp.get(i).setAmt(listSubscribeByType.get(i).getAmt());
                                    } else if (i == 1) {
                                        temp.get(i).setAmt(listSubscribeByType.get(i).getAmt());
                                    }
                                }
                            }
                            if (listWeiqianyue != null && listWeiqianyue.size() > 0) {
                                for (int i = 0, j = listWeiqianyue.size(); i < j; i++) {
                                    if (i == 0) {
                                        temp.get(i).setAmtWeiZhuan(listWeiqianyue.get(i).getAmt());
                                    } else if (i == 1) {
                                        temp.get(i).setAmtWeiZhuan(listWeiqianyue.get(i).getAmt());
                                    }
                                }
                            }
                            vbc_hk.initData(temp);

                            // Part of the try block, so any exception while building the two-row
                            // chart or loading this list drops to the catch. That path empties
                            // zhuanqianData and recomputes the totals, so the table never keeps
                            // stale rows.
                            zhuanqianData.clear();
                            zhuanqianData.addAll(data.getSubscriptionSummaryList());
                            leftZhuanqianAdapter.notifyDataSetChanged();
                            rightZhuanqianAdapter.notifyDataSetChanged();
                            setSumZhuanqian();
                        } catch (Exception e) {
                            Log.e("RengouActivity", "subscription summary", e);
                            zhuanqianData.clear();
                            leftZhuanqianAdapter.notifyDataSetChanged();
                            rightZhuanqianAdapter.notifyDataSetChanged();
                            setSumZhuanqian();
                        }
                        // Aging section: refill the list, redraw the chart, recompute the bucket
                        // totals, then apply the same empty and visibility rule.
                        listAgingInfo.clear();
                        listAgingInfo.addAll(data.getAgingList());
                        rgAgingInfoLeftAdapter.notifyDataSetChanged();
                        rgAgingInfoRightAdapter.notifyDataSetChanged();
                        hbAgeing.initData(listAgingInfo);
                        setAgingInfoSum();
                        if (listAgingInfo.isEmpty()) {
                            ll_agingInfo.setVisibility(View.GONE);
                            ll_zhangling_table.setVisibility(View.GONE);
                        } else {
                            if (ll_agingInfo.getVisibility() == View.GONE && ll_zhangling_table.getVisibility() == View.GONE) {
                                ll_agingInfo.setVisibility(View.VISIBLE);
                            }
                        }
                        // Adds all five aging buckets of every row, giving the same amount as the
                        // sum of tv_1 through tv_5.
                        BigDecimal rengouzhangling_total = new BigDecimal(0);
                        if (listAgingInfo != null && listAgingInfo.size() > 0) {
                            for (int i = 0, j = listAgingInfo.size(); i < j; i++) {
                                rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAging15());
                                rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAging180());
                                rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAging30());
                                rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAging7());
                                rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAgingMore());
                            }
                        }
                        tv_rengouzhangling_total.setText("总金额：  " + CommonUtils.dealMoney(rengouzhangling_total));
                    }

                    // Hands the update time to refreshComplete after the base callback has handled
                    // it.
                    @Override
                    public void onUpDataTime(long time){
                        super.onUpDataTime(time);
                        refreshComplete(time);
                    }
                });
    }

    /**
     * Each icon swaps its section between table and chart. The tap is ignored while that section's
     * list is empty, so both views stay hidden. Only the region section recomputes its totals on
     * toggle.
     */
    @OnClick({R2.id.iv_quyurengou, R2.id.iv_renzhengzhuanqian, R2.id.iv_weiqianyue, R2.id.iv_zhangling})
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_quyurengou) {
            if (listData.isEmpty()) {
                return;
            }
            if (ll_quyurengou_table.getVisibility() == View.VISIBLE) {
                ll_quyurengou_table.setVisibility(View.GONE);
                horizontalBarChartRengou1.setVisibility(View.VISIBLE);
            } else {
                ll_quyurengou_table.setVisibility(View.VISIBLE);
                horizontalBarChartRengou1.setVisibility(View.GONE);
            }
            setSum();
        } else if (id == R.id.iv_renzhengzhuanqian) {
            if (listSubscribeByType.isEmpty()) {
                return;
            }
            if (ll_renzhengzhuanqian_table.getVisibility() == View.VISIBLE) {
                ll_renzhengzhuanqian_table.setVisibility(View.GONE);
                ll_renzhengzhuanqian_chart.setVisibility(View.VISIBLE);
            } else {
                ll_renzhengzhuanqian_table.setVisibility(View.VISIBLE);
                ll_renzhengzhuanqian_chart.setVisibility(View.GONE);
            }
        } else if (id == R.id.iv_weiqianyue) {
            if (listWeiqianyue.isEmpty()) {
                return;
            }
            if (ll_weiqianyue_table.getVisibility() == View.VISIBLE) {
                ll_weiqianyue_table.setVisibility(View.GONE);
                ll_weiqianyue_chart.setVisibility(View.VISIBLE);
            } else {
                ll_weiqianyue_table.setVisibility(View.VISIBLE);
                ll_weiqianyue_chart.setVisibility(View.GONE);
            }
        } else if (id == R.id.iv_zhangling) {
            if (listAgingInfo.isEmpty()) {
                return;
            }
            if (ll_zhangling_table.getVisibility() == View.VISIBLE) {
                ll_zhangling_table.setVisibility(View.GONE);
                ll_agingInfo.setVisibility(View.VISIBLE);
            } else {
                ll_zhangling_table.setVisibility(View.VISIBLE);
                ll_agingInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sums eight columns over rightAdapter.getData() and writes the total row. The two per-area
     * cells are derived from the amount and area totals rather than summed.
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
        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            h1 = h1.add(rightAdapter.getData().get(i).getActualAmt());
            h2 = h2.add(rightAdapter.getData().get(i).getActualArea());
            h3 = h3.add(rightAdapter.getData().get(i).getActualAvgPrice());
            h4 = h4.add(rightAdapter.getData().get(i).getTdjday());
            h5 = h5.add(rightAdapter.getData().get(i).getAmt());
            // Area and count go through the BigDecimal constructor before being added.
            h6 = h6.add(new BigDecimal(rightAdapter.getData().get(i).getArea()));
            h7 = h7.add(new BigDecimal(rightAdapter.getData().get(i).getNum()));
            h8 = h8.add(rightAdapter.getData().get(i).getAvgPrice());
        }
        tv_11.setText(CommonUtils.dealMoney(h1));
        tv_12.setText(CommonUtils.dealMoney(h2));
        // Divides only when the total area is nonzero; otherwise the cell shows "0". Example:
        // amount 120 and area 1000 give 0.12000 (five decimals, half-even), times 10000 = 1200.
        if (h2.compareTo(BigDecimal.ZERO) != 0) {
            tv_13.setText(CommonUtils.dealMoney(h1.divide(h2, 5, BigDecimal.ROUND_HALF_EVEN).multiply(new BigDecimal(10000))));
        } else {
            tv_13.setText("0");
        }
        tv_14.setText(CommonUtils.dealMoney(h4));
        tv_15.setText(CommonUtils.dealMoney(h5));
        tv_16.setText(CommonUtils.dealMoney(h6));
        tv_17.setText(CommonUtils.dealMoney(h7));
        // Same derivation for the second amount and area pair. For example, amount 3 over area 200
        // gives 0.01500, times 10000 is 150, or "0" when the area total is zero.
        if (h6.compareTo(BigDecimal.ZERO) != 0) {
            tv_18.setText(CommonUtils.dealMoney(h5.divide(h6, 5, BigDecimal.ROUND_HALF_EVEN).multiply(new BigDecimal(10000))));
        } else {
            tv_18.setText("0");
        }

    }

    /**
     * Region rows shared by leftAdapter, rightAdapter, quyuRengouAdapter, the bar chart and its
     * click listener. Field initializers run before onCreate, so declaring it here is fine.
     */
    private List<SubscribeSum> listData = new ArrayList<>();

    /**
     * Summary rows shared by both summary table adapters; refreshed or emptied by the response
     * handler.
     */
    private List<SubscribeTypeSum> zhuanqianData = new ArrayList<>();

    /**
     * Totals money and count for four categories. Each count is converted with the BigDecimal
     * constructor before adding. It must run after the summary adapters are refreshed.
     */
    private void setSumZhuanqian() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        BigDecimal h6 = new BigDecimal(0);
        BigDecimal h7 = new BigDecimal(0);
        BigDecimal h8 = new BigDecimal(0);
        for (int i = 0; i < rightZhuanqianAdapter.getData().size(); i++) {
            h1 = h1.add(rightZhuanqianAdapter.getData().get(i).getMoneyOfSign());
            h2 = h2.add(new BigDecimal(rightZhuanqianAdapter.getData().get(i).getZcountOfSign()));
            h3 = h3.add(rightZhuanqianAdapter.getData().get(i).getMoneyOfUNSign());
            h4 = h4.add(new BigDecimal(rightZhuanqianAdapter.getData().get(i).getZcountOfUNSign()));
            h5 = h5.add(rightZhuanqianAdapter.getData().get(i).getMoneyOfStock());
            h6 = h6.add(new BigDecimal(rightZhuanqianAdapter.getData().get(i).getZcountOfStock()));
            h7 = h7.add(rightZhuanqianAdapter.getData().get(i).getMoneyOfUNStock());
            h8 = h8.add(new BigDecimal(rightZhuanqianAdapter.getData().get(i).getZcountOfUNStock()));
        }
        tv_21.setText(CommonUtils.dealMoney(h1));
        tv_22.setText(CommonUtils.dealMoney(h2));
        tv_23.setText(CommonUtils.dealMoney(h3));
        tv_24.setText(CommonUtils.dealMoney(h4));
        tv_25.setText(CommonUtils.dealMoney(h5));
        tv_26.setText(CommonUtils.dealMoney(h6));
        tv_27.setText(CommonUtils.dealMoney(h7));
        tv_28.setText(CommonUtils.dealMoney(h8));
    }

    /**
     * Sums each aging bucket across listAgingInfo directly, not through an adapter.
     */
    private void setAgingInfoSum() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        for (int i = 0; i < listAgingInfo.size(); i++) {
            AgingInfo info = listAgingInfo.get(i);
            h1 = h1.add(info.getAging7());
            h2 = h2.add(info.getAging15());
            h3 = h3.add(info.getAging30());
            h4 = h4.add(info.getAging180());
            h5 = h5.add(info.getAgingMore());
        }
        tv_1.setText(CommonUtils.dealMoney(h1));
        tv_2.setText(CommonUtils.dealMoney(h2));
        tv_3.setText(CommonUtils.dealMoney(h3));
        tv_4.setText(CommonUtils.dealMoney(h4));
        tv_5.setText(CommonUtils.dealMoney(h5));
    }
    /**
     * Cancels requests under the constant the callback was built with, so a late response does not
     * go on to update this destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTSUBSCRIPT);
    }
}
