/*
 * Shows the contract-signing report. getData posts the user's token, plus a month or a year, to
 * Constants.GETPROJECTCONTRACT. Its callback fills the headline figures, a horizontal bar chart
 * with a two-list table and a totals row, the channel and unreported-performance bar charts, and
 * the product-type and sale-type pie charts with their legends. Each section's list is handed to
 * its adapter once in initView, then cleared and refilled in place before notifyDataSetChanged.
 * changeData and onRefresh re-run getData for the chosen period, and onViewClick swaps each
 * section between chart and table. initView must run before getData, because the callback uses the
 * adapters it creates and the floating header built by initTableTitle.
 */
package com.ixvenor.EOP.report.shimao.activity.qianyue;

import android.os.Bundle;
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
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.PieChartCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 区域签约
 */
public class QianyueActivity extends TitleBarActivity {

    //滚动时表头悬浮的基准线
    private int[] locTableTitle = new int[2];
    /**
     * Screen y of the title bar's bottom edge, used as the line the table header floats under. A
     * value of 0 means it has not been read yet. It is filled on the first scroll, because a
     * view's getBottom is 0 until layout has run.
     */
    private int baseTitleBottom = 0;

    /**
     * Label over the table's name column. onViewClick sets it to "区域/项目" or "月份" at the same time
     * as tv_table_title_name, so the floating copy always matches.
     */
    @ViewInject(R.id.tv_table_name)
    TextView tv_table_name;

    /**
     * The same label inside the floating header. It is looked up in initTableTitle rather than
     * injected, because that header is inflated in code.
     */
    TextView tv_table_title_name;
    /**
     * Horizontal scroller of the floating header. initTableTitle links it to hsv_qianyueTable so
     * that each follows the other's scrollX.
     */
    private CustomHorizontalScrollView hsvTableTitle;
    /**
     *一、区域签约情况
     */
    @ViewInject(R.id.tv_progress)
    private TextView tv_progress;//进度
    @ViewInject(R.id.tv_qianyue_count)
    private TextView tv_qianyue_count;//总签约金额
    @ViewInject(R.id.tv_yunyingzhibiao)
    private TextView tv_yunyingzhibiao;//运营指标
    @ViewInject(R.id.tv_qianyuemianji)
    private TextView tv_qianyuemianji;//签约面积
    @ViewInject(R.id.tv_daibaoleixing)
    private TextView tv_daibaoleixing;//未报业绩合计

    @ViewInject(R.id.hbc_qy1)
    private HorizontalBarChartQy1 hBarChart;//横向柱状图

    /**
     * Made visible only by the year branch of changeData. Tapping it flips the chart and table
     * between listSign and listSignYear.
     */
    @ViewInject(R.id.iv_YearQianyue)
    private ImageView iv_YearQianyue;//大小指标切换
    @ViewInject(R.id.hsv_qianyueTable)
    private CustomHorizontalScrollView hsv_qianyueTable;
    /**
     * Floating copy of the table header. initTableTitle inflates it and adds it to rl_title,
     * starting hidden. The scroll listener in initView shows or hides it, and getData hides it
     * when there are no region rows.
     */
    private LinearLayout ll_tableTitle;
    @ViewInject(R.id.lv_quyuqianyue_areaname)
    private NoScrollListView lv_quyuqianyue_areaname;// ListView2控件
    @ViewInject(R.id.lv_quyuqianyue_area_item)
    private NoScrollListView lv_quyuqianyue_area_item;// ListView1控件
    /**
     * Both table adapters receive the same list through setListAll. The left one also takes the
     * year-mode flag.
     */
    private QuyuqianyuetableLeftAdapter leftAdapter;
    private QuyuqianyuetableRightAdapter rightAdapter;

    @ViewInject(R.id.tv_1)
    private TextView tv_1;//年计划金额（万）
    @ViewInject(R.id.tv_2)
    private TextView tv_2;//签约金额(万）
    @ViewInject(R.id.tv_3)
    private TextView tv_3;//签约完成比 例
    @ViewInject(R.id.tv_4)
    private TextView tv_4;//运营指标金额
    @ViewInject(R.id.tv_5)
    private TextView tv_5;//签约金额
    @ViewInject(R.id.tv_6)
    private TextView tv_6;//签约完成比例
    @ViewInject(R.id.tv_7)
    private TextView tv_7;//含购金额
    @ViewInject(R.id.tv_8)
    private TextView tv_8;//含购面积
    @ViewInject(R.id.tv_9)
    private TextView tv_9;//含购单价
    @ViewInject(R.id.tv_10)
    private TextView tv_10;//全款金额
    @ViewInject(R.id.tv_11)
    private TextView tv_11;//全款面积
    @ViewInject(R.id.tv_12)
    private TextView tv_12;//全款单价
    @ViewInject(R.id.tv_13)
    private TextView tv_13;//线下引客成交金额
    @ViewInject(R.id.tv_14)
    private TextView tv_14;//线下引客成交面积


    /**
     * 二、经营分析
     */
    @ViewInject(R.id.vbc_qy)
    private VerticalBarChart vbc_qy;//渠道来源
    @ViewInject(R.id.twb_qy)
    private TwoWayBarChart twb_qy;//未报业绩
    /**
     * 三、业态分析
     */
    @ViewInject(R.id.piechart_yetai)
    private PieChartCustom piechart_yetai;//业态分析构成饼状图
    @ViewInject(R.id.gv_yetaileixing)
    private NoScrollGridView gv_yetaileixing;//业态分析gridview
    private LegengGriditemAdapter legengAdapterYt;

    /**
     * 四、销售类型
     */
    @ViewInject(R.id.piechart_xiaoshou)
    private PieChartCustom piechart_xiaoshou;//销售类型构成饼状图
    @ViewInject(R.id.gv_xiaoshouleixing)
    private NoScrollGridView gv_xiaoshouleixing;//销售类型gridview
    private LegengGriditemAdapter legengAdapterXs;


   /*图表切换容器及表格*/
    @ViewInject(R.id.ll_quyuqianyue_chart)
    private LinearLayout ll_quyuqianyue_chart;
    @ViewInject(R.id.ll_quyuqianyue_table)
    private LinearLayout ll_quyuqianyue_table;
    @ViewInject(R.id.ll_qyYeTai_chart)
    private LinearLayout ll_qyYeTai_chart;
    @ViewInject(R.id.ll_qyYeTai_table)
    private LinearLayout ll_qyYeTai_table;
    @ViewInject(R.id.ll_qyXiaoshou_chart)
    private LinearLayout ll_qyXiaoshou_chart;
    @ViewInject(R.id.ll_qyXiaoshou_table)
    private LinearLayout ll_qyXiaoshou_table;
    @ViewInject(R.id.ll_qyQudao_table)
    private LinearLayout ll_qyQudao_table;
    @ViewInject(R.id.ll_qyYeJi_table)
    private LinearLayout ll_qyYeJi_table;
    @ViewInject(R.id.lv_qyYeTai)
    private NoScrollListView lv_qyYeTai;
    private QyYeiTaiAdapter qyYeiTaiAdapter;
    @ViewInject(R.id.lv_qyXiaoshou)
    private NoScrollListView lv_qyXiaoshou;
    private QyXiaoshouAdapter qyXiaoshouAdapter;
    @ViewInject(R.id.lv_qyQudao)
    private NoScrollListView lv_qyQudao;
    private QyQudaoAdapter qyQudaoAdapter;
    @ViewInject(R.id.lv_qyYeJi)
    private NoScrollListView lv_qyYeJi;
    private QyYeJiAdapter qyYeJiAdapter;

    @ViewInject(R.id.tv_qyTitle)
    private TextView tv_qyTitle;//市场指标（运营指标）


    //数据源
    private List<MktQuota> listSign = new ArrayList<>();//横向
    /**
     * Month rows used in year mode, while listSign holds the region/project rows. Both are
     * refilled on every response, so the toggle can switch between them without a new request.
     */
    private List<MktQuota> listSignYear = new ArrayList<>();//横向
    private List<VerticalBarChartVo> listSaleChannel = new ArrayList<>();//渠道来源
    private List<SaleChannelInfo> saleChannelInfoList = new ArrayList<>();
    /**
     * Bars built from unRptPerformanceList, which itself feeds the table adapter. Both are rebuilt
     * together on each response.
     */
    private List<TwoWayBarVo> listUnRptPfm = new ArrayList<>();//未报业绩
    private List<UnRptPerformance> unRptPerformanceList = new ArrayList<>();
    /**
     * Legend lines for the product-type pie, in the same order as the amounts given to
     * piechart_yetai. glistXs does the same for the sale-type pie.
     */
    private ArrayList<Legend> glistYt = new ArrayList<>();//业态分析饼图
    private List<ProductTypeInfo> productTypeInfoList = new ArrayList<>();
    private ArrayList<Legend> glistXs = new ArrayList<>();//销售类型饼图
    private List<SaleTypeInfo> saleTypeInfoList = new ArrayList<>();
    /**
     * After changeData exactly one of these is non-empty: month as year-dash-two-digit-month, or
     * year on its own. Until the date changes, only month is set, by onCreate.
     */
    private String year, month;
    /**
     * Mirrors hBarChart.isYear() after a toggle, so that getData reapplies the same rows on
     * refresh. changeData resets it to false only when a single month is picked.
     */
    private boolean isYear = false;
    /**
     * Empty list given to both table adapters when they are created. The actual rows arrive later
     * through setListAll.
     */
    private List<MktQuota> listqyqyBytable = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ViewInjectUtils.inject, so the annotated views exist when
        // injection runs.
        setContentViewWithMainContent(R.layout.activity_qianyue);

        ViewInjectUtils.inject(this);
        setTitleName(getResources().getString(R.string.qianyue));
        // The first request asks for the current month, since year is still unset here.
        month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
        initView();
        getData();
    }

    /**
     * Wires every list to its adapter, the bar-chart click to the detail screen, and the floating
     * header to the page scroll. Each list passed in here is later refilled in place rather than
     * reassigned.
     */
    private void initView() {
        //table
        leftAdapter = new QuyuqianyuetableLeftAdapter(QianyueActivity.this, listqyqyBytable);
        rightAdapter = new QuyuqianyuetableRightAdapter(QianyueActivity.this, listqyqyBytable);
        lv_quyuqianyue_areaname.setAdapter(leftAdapter);
        lv_quyuqianyue_areaname.setFocusable(false);
        lv_quyuqianyue_area_item.setAdapter(rightAdapter);
        lv_quyuqianyue_area_item.setFocusable(false);

        //业态gv和table
        legengAdapterYt = new LegengGriditemAdapter(QianyueActivity.this, glistYt);
        gv_yetaileixing.setAdapter(legengAdapterYt);
        gv_yetaileixing.setFocusable(false);
        legengAdapterXs = new LegengGriditemAdapter(QianyueActivity.this, glistXs);
        gv_xiaoshouleixing.setAdapter(legengAdapterXs);
        gv_xiaoshouleixing.setFocusable(false);
        qyYeiTaiAdapter = new QyYeiTaiAdapter(QianyueActivity.this, productTypeInfoList);
        lv_qyYeTai.setAdapter(qyYeiTaiAdapter);
        lv_qyYeTai.setFocusable(false);
        qyXiaoshouAdapter = new QyXiaoshouAdapter(QianyueActivity.this, saleTypeInfoList);
        lv_qyXiaoshou.setAdapter(qyXiaoshouAdapter);
        lv_qyXiaoshou.setFocusable(false);
        qyQudaoAdapter = new QyQudaoAdapter(QianyueActivity.this, saleChannelInfoList);
        lv_qyQudao.setAdapter(qyQudaoAdapter);
        lv_qyQudao.setFocusable(false);
        qyYeJiAdapter = new QyYeJiAdapter(QianyueActivity.this, unRptPerformanceList);
        lv_qyYeJi.setAdapter(qyYeJiAdapter);
        lv_qyYeJi.setFocusable(false);

        //区域签约横向柱状图点击事件
        hBarChart.setOnChartItemClickListener(new HorizontalBarChartQy1.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Bundle mBundle = new Bundle();
                // position is used as an index into listSign, the region/project rows. The row's
                // code and name are passed on to QianyueActivity_two together with the current
                // year and month.
                mBundle.putString(Constants.BUNDLE_INFO_1, listSign.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listSign.get(position).getItemName());
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(QianyueActivity_two.class, mBundle);
            }
        });

        initTableTitle();
        // initTableTitle has just created ll_tableTitle, which this listener shows and hides.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                //sv滚动了多少个像素/滚动条滚动的位置
                if (baseTitleBottom == 0) {
                    // Read lazily on the first scroll, once the title bar has been laid out.
                    baseTitleBottom = rl_title.getBottom();
                }
                if (ll_quyuqianyue_table.getVisibility() == View.VISIBLE) {
                    // locTableTitle receives the table's screen x and y. Only the y at index 1 is
                    // compared.
                    ll_quyuqianyue_table.getLocationOnScreen(locTableTitle);
                    // The header is hidden when the table top is still below the baseline, or when
                    // top + height < 2 × baseline. Example with baseline 200 and height 600: a top
                    // of 150 shows it (750 ≥ 400), while a top of -450 hides it (150 < 400).
                    if (locTableTitle[1] > baseTitleBottom
                            || locTableTitle[1] + ll_quyuqianyue_table.getHeight() - baseTitleBottom < baseTitleBottom) {
                        ll_tableTitle.setVisibility(View.GONE);
                    } else {
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Builds the floating header from table_title_qy1, hidden inside rl_title, and pairs its
     * horizontal scroller with the table's. Dragging either one sets the same scrollX on the
     * other.
     */
    private void initTableTitle() {
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_qy1, null);
        hsvTableTitle = (CustomHorizontalScrollView) ll_tableTitle.findViewById(R.id.hsv_qyTableTitle);
        tv_table_title_name = (TextView) ll_tableTitle.findViewById(R.id.tv_table_title_name);
        ll_tableTitle.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle);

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

    /**
     * Hands 0 to the base activity as this screen's date type.
     */
    @Override
    public int getDateType() {
        return 0;
    }

    /**
     * A month below 12 is a single zero-based month. Any value of 12 or more is treated as the
     * whole year.
     */
    @Override
    public void changeData(int year, int month, int day) {
        if (month < 12) {
            this.year = "";
            // Stored 1-based and zero-padded: month 2 becomes Y-03, and month 10 becomes Y-11.
            this.month = year + "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1) + "");
            isYear = false;
            // Month mode always uses region rows, so the mode toggle is hidden and the
            // market-index title is shown.
            iv_YearQianyue.setVisibility(View.GONE);
            tv_qyTitle.setText(R.string.marketIndex);
        } else {
            // Year mode clears month and shows the toggle. isYear is left unchanged, so the
            // previous chart mode carries over.
            this.month = "";
            this.year = year + "";
            iv_YearQianyue.setVisibility(View.VISIBLE);
            tv_qyTitle.setText(R.string.operationIndex);
        }
        getData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the request for the current period. Its callback's onUpDataTime
        // passes the time to refreshComplete.
        getData();
    }

    /**
     * Handles the year/region switch and the chart/table swaps of every section.
     */
    @OnClick({R.id.iv_YearQianyue, R.id.iv_quyuqianyue, R.id.iv_expandQyYetai, R.id.iv_expandQyXiaoshou,
            R.id.iv_expandQyQudao, R.id.iv_expandQyYeJi})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_YearQianyue://区域签约图大小指标切换

                // The chart's current mode decides which set comes next. A year chart goes back to
                // listSign with region labels; otherwise listSignYear is shown with month labels.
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
                // Copies the chart's new mode so a later getData keeps it. setSum comes after
                // setListAll because it reads rightAdapter.getData().
                isYear = hBarChart.isYear();
                setSum();

                break;
            case R.id.iv_quyuqianyue://区域签约图/表切换
                // Swaps only when there are sign rows of either kind, but totals are recomputed
                // either way.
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
                break;
            case R.id.iv_expandQyYetai://业态
                // Sections with no data keep both views hidden (getData sets this), so here the
                // toggle does nothing.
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
            case R.id.iv_expandQyXiaoshou://销售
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
            case R.id.iv_expandQyQudao://渠道
                // The channel and performance sections test the chart's own data list instead of
                // an activity field.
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
            case R.id.iv_expandQyYeJi://业绩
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
     * 获取签约数据
     */
    private void getData() {
        // account always carries the user's token. month and year are added only when non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("account", EOPApplication.userinfo.getToken());
        if (QMUtil.isNotEmpty(month)) {
            params.put("month", month);
        }
        if (QMUtil.isNotEmpty(year)) {
            params.put("year", year);
        }

        // The callback is tagged with the URL constant, the same tag onDestroy cancels.
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTCONTRACT)
                .post(new ResultCallback<SignInfo>(this, Constants.GETPROJECTCONTRACT) {

                    @Override
                    public void onResponse(SignInfo response) {
                        // A zero quota would make divide throw ArithmeticException, so "--%" is
                        // shown instead. Otherwise 1234 / 5000 = 0.2468 rounds half-up to 0.25,
                        // and ×100 gives 25%.
                        if (response.getQuotaAmt().compareTo(BigDecimal.ZERO) == 0) {
                            tv_progress.setText("--%");
                        } else {
                            tv_progress.setText(response.getSignAmt().divide(response.getQuotaAmt(), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).intValue() + "%");
                        }
                        tv_qianyue_count.setText(CommonUtils.dealMoney(response.getSignAmt()));
                        tv_yunyingzhibiao.setText(CommonUtils.dealMoney(response.getQuotaAmt()));
                        tv_qianyuemianji.setText(response.getQuotaArea() + "m²");

                        tv_daibaoleixing.setText(CommonUtils.dealMoney(response.getUnRptPerfTotalAmt()));

                        // The lists are refilled rather than replaced, and dealScale runs on every
                        // row before any view reads it.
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
                        // Reapplies whichever row set the user last chose.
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
                        // Visibility here follows only the region list. With data, the chart
                        // returns if both views were hidden (for example after an empty response);
                        // otherwise the user's choice stays. Without data, both views and the
                        // floating header are hidden.
                        if (QMUtil.isNotEmpty(response.getMktQuotaList())) {
                            if (ll_quyuqianyue_table.getVisibility() == View.GONE
                                    && ll_quyuqianyue_chart.getVisibility() == View.GONE) {
                                ll_quyuqianyue_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_quyuqianyue_chart.setVisibility(View.GONE);
                            ll_quyuqianyue_table.setVisibility(View.GONE);
                            ll_tableTitle.setVisibility(View.GONE);
                        }
                        // Must follow setListAll above, because setSum reads
                        // rightAdapter.getData().
                        setSum();

                        //渠道来源
                        if (QMUtil.isNotEmpty(response.getSaleChannelList())) {
                            if (ll_qyQudao_table.getVisibility() == View.GONE
                                    && vbc_qy.getVisibility() == View.GONE) {
                                vbc_qy.setVisibility(View.VISIBLE);
                            }
                        } else {
                            vbc_qy.setVisibility(View.GONE);
                            ll_qyQudao_table.setVisibility(View.GONE);
                        }
                        // Each channel becomes one bar of its amount. allArea adds up those
                        // amounts (300 and 700 give 1000) and is handed to qyQudaoAdapter before
                        // it redraws.
                        listSaleChannel.clear();
                        BigDecimal allArea = new BigDecimal(0);
                        for (SaleChannelInfo saleChannelInfo : response.getSaleChannelList()) {
                            allArea = allArea.add(saleChannelInfo.getAmt());
                            listSaleChannel.add(new VerticalBarChartVo(saleChannelInfo.getSaleChannelName(),
                                    saleChannelInfo.getAmt()));
                        }
                        saleChannelInfoList.clear();
                        saleChannelInfoList.addAll(response.getSaleChannelList());
                        qyQudaoAdapter.setAllArea(allArea);
                        qyQudaoAdapter.notifyDataSetChanged();
                        vbc_qy.initData(listSaleChannel);

                        //未报业绩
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

                        // One two-way bar per performance type, labelled with the type name and
                        // carrying its amount.
                        for (UnRptPerformance unRptPerformance : response.getUnRptPerformance()) {
                            listUnRptPfm.add(new TwoWayBarVo(unRptPerformance.getPerfTypeName(),
                                    unRptPerformance.getAmt()));
                        }
                        unRptPerformanceList.clear();
                        unRptPerformanceList.addAll(response.getUnRptPerformance());
                        qyYeJiAdapter.notifyDataSetChanged();
                        twb_qy.initData(listUnRptPfm);
                        //业态分析
                        if (QMUtil.isNotEmpty(response.getProductTypeList())) {
                            if (ll_qyYeTai_chart.getVisibility() == View.GONE
                                    && ll_qyYeTai_table.getVisibility() == View.GONE) {
                                ll_qyYeTai_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_qyYeTai_chart.setVisibility(View.GONE);
                            ll_qyYeTai_table.setVisibility(View.GONE);
                        }
                        // lbd and glistYt are filled in the same loop, so the i-th pie slice and
                        // the i-th legend entry describe the same product type.
                        List<BigDecimal> lbd = new ArrayList<>();
                        glistYt.clear();
                        for (ProductTypeInfo info : response.getProductTypeList()) {
                            lbd.add(info.getAmt());
                            // Legend text is the type, a full-width colon, the formatted amount,
                            // then "  [rate%]" only when the amount is above zero. Zero or
                            // negative amounts show no rate.
                            glistYt.add(new Legend(info.getProductType() + "：" + CommonUtils.dealMoney(info.getAmt())
                                    + (info.getAmt().compareTo(BigDecimal.ZERO) == 1 ? "  [" + info.getRate() + "%]" : "")));
                        }
                        productTypeInfoList.clear();
                        productTypeInfoList.addAll(response.getProductTypeList());
                        qyYeiTaiAdapter.notifyDataSetChanged();
                        piechart_yetai.setList(lbd);
                        legengAdapterYt.notifyDataSetChanged();

                        //销售类型
                        List<BigDecimal> lbdXs = new ArrayList<>();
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
                            glistXs.add(new Legend(info.getProductType() + "：" + CommonUtils.dealMoney(info.getAmt())
                                    + (info.getAmt().compareTo(BigDecimal.ZERO) == 1 ? "  [" + info.getRate() + "%]" : "")));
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
     * 区域签约合计
     */
    private void setSum() {
        // Totals the rows currently in rightAdapter.getData() into the totals row. Reading the
        // adapter, rather than listSign, keeps the totals matched to whichever row set the table
        // shows.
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

        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            h1 = h1.add(rightAdapter.getData().get(i).getMktQuotaAmt());
            // The signed amount is hg + qb + offline amounts per row. h5 repeats that same sum, to
            // compare against the operating quota in h4.
            h2 = (h2.add(rightAdapter.getData().get(i).getHgAmount())
                    .add(rightAdapter.getData().get(i).getQbAmount())
                    .add(rightAdapter.getData().get(i).getOffLineAmount()));

            h4 = h4.add(rightAdapter.getData().get(i).getOptQuotaAmt());
            h5 = (h5.add(rightAdapter.getData().get(i).getHgAmount())
                    .add(rightAdapter.getData().get(i).getQbAmount())
                    .add(rightAdapter.getData().get(i).getOffLineAmount()));

            h7 = h7.add(rightAdapter.getData().get(i).getHgAmount());//含购金额（万）
            h8 = h8.add(new BigDecimal(rightAdapter.getData().get(i).getHgArea()));//含购面积（㎡）
            h10 = h10.add(rightAdapter.getData().get(i).getQbAmount());//全款金额（万）
            h11 = h11.add(new BigDecimal(rightAdapter.getData().get(i).getQbArea()));//全款面积（㎡）
            h13 = h13.add(rightAdapter.getData().get(i).getOffLineAmount());//线下引客成交金额（万）
            h14 = h14.add(new BigDecimal(rightAdapter.getData().get(i).getOffLineArea()));//线下引客成交面积（㎡）
        }
        tv_1.setText(CommonUtils.dealMoney(h1));
        tv_2.setText(CommonUtils.dealMoney(h2));
        // An empty table or a zero quota shows 0% instead of dividing. Otherwise, for example, 450
        // / 600 = 0.75 gives 75%.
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
        if (h8.compareTo(BigDecimal.ZERO) == 0) {
            tv_9.setText("0");
        } else {
            // The field comments mark amounts in 万 and areas in ㎡, so unit price = amount × 10000
            // / area, rounded to a whole number. For example, 150 over 1000 ㎡ gives 1500. A zero
            // area shows "0" instead.
            tv_9.setText(CommonUtils.dealMoney(h7.multiply(new BigDecimal("10000")).divide(h8, 0, BigDecimal.ROUND_HALF_UP)));
        }
        tv_10.setText(CommonUtils.dealMoney(h10));
        tv_11.setText(CommonUtils.dealMoney(h11));
        if (h11.compareTo(BigDecimal.ZERO) == 0) {
            tv_12.setText("0");
        } else {
            tv_12.setText(CommonUtils.dealMoney(h10.multiply(new BigDecimal("10000")).divide(h11, 0, BigDecimal.ROUND_HALF_UP)));
        }
        tv_13.setText(CommonUtils.dealMoney(h13));
        tv_14.setText(CommonUtils.dealMoney(h14));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the same constant that getData gives the callback as its tag.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTCONTRACT);
    }
}
