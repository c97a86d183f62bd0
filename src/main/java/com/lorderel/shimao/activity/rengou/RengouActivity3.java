/*
 * Shows one project's subscription statistics for a chosen month or year. getIntentData reads the
 * project and period, and initData posts a single request whose response fills four sections: area
 * subscription, subscription-to-signing, unsigned, and aging. Each section has a chart and a table
 * over shared lists, and a click toggles between them. The adapters are bound once to those lists,
 * so every response must clear and refill the lists in place. Date changes (changeData) and
 * refreshes (onRefresh) rerun initData, and onDestroy cancels requests made under the same
 * constant.
 */
package com.lorderel.shimao.activity.rengou;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorderel.shimao.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.TitleBarActivity;
import com.lorderel.shimao.adapter.LegengGriditemAdapter;
import com.lorderel.shimao.adapter.rengou.QuyuRengouAdapter;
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
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.MagicScrollView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.NoScrollGridView;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;
import com.lorderel.shimao.widget.view.rengou.HorizontalBarChartRg2_5;
import com.lorderel.shimao.widget.view.rengou.HorizontalBarChartRg3;
import com.lorderel.shimao.widget.view.rengou.VerticalBarChartRenGou;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目认购统计
 */
public class RengouActivity3 extends TitleBarActivity {

    @BindView(R.id.horizontalBarChartRg3)
    HorizontalBarChartRg3 horizontalBarChartRg3;                          //区域认购统计图
    @BindView(R.id.piechart_rentouzhunqian)
    PieChartCustom piechart_rentouzhunqian;                                   //认筹转签统计图
    @BindView(R.id.gv_rentouzhunqian)
    NoScrollGridView gv_rentouzhunqian;                                    //认筹转签的图例
    @BindView(R.id.piechart_weiqianyue)
    PieChartCustom piechart_weiqianyue;                                   //未签约统计图
    @BindView(R.id.gv_weiqianyue)
    NoScrollGridView gv_weiqianyue;                                    //未签约的图例
    @BindView(R.id.hbc_agingInfo)
    HorizontalBarChartRg2_5 hbc_agingInfo;                          //账龄统计图

    @BindView(R.id.tv_rgAreaName)
    TextView tv_rgAreaName;               //项目名称
    @BindView(R.id.tv_cancelpurchase_data)
    TextView tv_total_data;               //总金额
    @BindView(R.id.tv_leijimianji)
    TextView tv_leijimianji;              //累计面积

    @BindView(R.id.tv_rengouzhuanqian_total)
    TextView tv_rengouzhuanqian_total;            //认筹转签-总金额

    @BindView(R.id.tv_leijiweiqian_total)
    TextView tv_leijiweiqian_total;            //累计未签约的金额总计

    /**
     * 认筹转签汇总数据
     */
    @BindView(R.id.tv_21)
    TextView tv_21;
    /**
     * tv_21 to tv_28 receive setSumZhuanqian's eight totals, alternating money and count for the
     * sign, unsign, stock and unstock columns.
     */
    @BindView(R.id.tv_22)
    TextView tv_22;
    @BindView(R.id.tv_23)
    TextView tv_23;
    @BindView(R.id.tv_24)
    TextView tv_24;
    @BindView(R.id.tv_25)
    TextView tv_25;
    @BindView(R.id.tv_26)
    TextView tv_26;
    @BindView(R.id.tv_27)
    TextView tv_27;
    @BindView(R.id.tv_28)
    TextView tv_28;
    /**
     * 账龄汇总数据
     */
    @BindView(R.id.tv_1)
    TextView tv_1;
    /**
     * tv_1 to tv_5 receive setAgingInfoSum's column totals in the order aging7, aging15, aging30,
     * aging180, agingMore.
     */
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_5)
    TextView tv_5;
    /**
     * Receives the two-row list built in the response handler: new and existing subscriptions,
     * each with its signed amount and its unsigned amount.
     */
    @BindView(R.id.vbc_hk)
    VerticalBarChartRenGou vbc_hk;
    /**
     * 退订金额
     */
    @BindView(R.id.tv_tuiding_total)
    TextView tv_tuiding_total;


    @BindView(R.id.tv_table_name)
    TextView tv_table_name;        //区域认购, 认筹转签, 未签约  的名字
    @BindView(R.id.tv_age_table_name)
    TextView tv_age_table_name;    //账龄, 认筹转签 的名字
    @BindView(R.id.lv_rengouzhuanqian_areaname)
    NoScrollListView lv_rengouzhuanqian_areaname;                    //认筹转签的左边表格
    @BindView(R.id.lv_rengouzhuanqian_area_item)
    NoScrollListView lv_rengouzhuanqian_area_item;                   //认筹转签的右边表格
    @BindView(R.id.lv_zhanglingLeft)
    NoScrollListView lv_zhanglingLeft;                   //账龄的表格

    @BindView(R.id.lv_zhanglingRight)
    NoScrollListView lv_zhanglingRight;                  //账龄的右表格
    @BindView(R.id.hsv_zhuanqianTable)
    CustomHorizontalScrollView hsv_zhuanqianTable;              //认筹转签的表格

    /**
     * Not bound by ButterKnife; initTableTitle takes it from the inflated header and keeps its
     * horizontal scroll in step with hsv_zhuanqianTable.
     */
    CustomHorizontalScrollView hsvTableTitle2;                   //表格标题的认筹转签的表格
    @BindView(R.id.lv_quyurengou)
    NoScrollListView lv_quyurengou;                                  //区域认购的 listview
    @BindView(R.id.lv_renzhengzhuanqian)
    NoScrollListView lv_renzhengzhuanqian;                           //认正转签的 listview
    @BindView(R.id.lv_weiqianyue)
    NoScrollListView lv_weiqianyue;                                  //未签约的 listview

    private QuyuRengouAdapter quyuRengouAdapter;                     //区域认购统计表格的适配器
    private RengouzhuanqianAdapter rengouzhuanqianAdapter;           //认购转签统计表格的适配器
    private RengouWeiqianyueAdapter rengouWeiqianyueAdapter;         //未签约统计表格的适配器
    private RengouZhuanqianLeftAdapter leftZhuanqianAdapter;         //认筹转签的左边表格的适配器
    private RengouZhuanqianRightAdapter rightZhuanqianAdapter;       //认筹转签的右边表格的适配器
    private RgAgingInfoLeftAdapter rgAgingInfoLeftAdapter;           //账龄的左边表格的适配器
    private RgAgingInfoRightAdapter rgAgingInfoRightAdapter;         //账龄的右边表格的适配器

    @BindView(R.id.ll_quyurengou_table)
    LinearLayout ll_quyurengou_table;    //区域认购统计的 表格布局文件
    @BindView(R.id.ll_renzhengzhuanqian_table)
    LinearLayout ll_renzhengzhuanqian_table;    //认筹转签统计的 表格布局文件
    @BindView(R.id.ll_weiqianyue_table)
    LinearLayout ll_weiqianyue_table;    //未签约统计的 表格布局文件

    @BindView(R.id.ll_renzhengzhuanqian_chart)
    LinearLayout ll_renzhengzhuanqian_chart;  //认筹转签的图例布局文件
    @BindView(R.id.ll_weiqianyue_chart)
    LinearLayout ll_weiqianyue_chart;  //未签约的图例布局文件
    @BindView(R.id.ll_zhangling_table)
    LinearLayout ll_zhangling_table;    //账龄统计的 表格布局文件
    @BindView(R.id.ll_agingInfo)
    LinearLayout ll_agingInfo;    //账龄的图例布局文件

    @BindView(R.id.tv_rengouzhangling_total)
    TextView tv_rengouzhangling_total;                       //账龄的总金额


    /**
     * These header views are inflated in initTableTitle rather than bound, so they are null until
     * that method has run.
     */
    LinearLayout ll_tableTitle;                    //表格标题(区域认购统计)
    LinearLayout ll_tableTitle2;                   //表格标题(认购转签统计 )
    TextView tv_table_title_name;                  //表格标题名字

    TextView tv_table_title_name2;                  //表格标题名字

    private LegengGriditemAdapter legengGriditemAdapter;                 //图例的适配器
    private LegengGriditemAdapter legengGriditemAdapter1;                 //认筹转签图例的适配器
    private LegengGriditemAdapter legengGriditemAdapter2;                 //未签约图例的适配器
    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the table's top y on screen, and both
     * scroll checks overwrite it.
     */
    private int locTableTitle[] = new int[2];              //统计的总控件的在界面的位置
    /**
     * Zero means not yet measured; the first scroll event stores the title bar's bottom here and
     * later events reuse it.
     */
    private int baseTitleBottom = 0;                       //标准的的基准线
    /**
     * Built in the same order as the pie slice values, so legend entry i describes slice i and
     * takes colour i.
     */
    private ArrayList<Legend> glist = new ArrayList<Legend>();            //认筹转签的图例集合
    private ArrayList<Legend> glistweiqian = new ArrayList<Legend>();       //未签约的图例集合
    /**
     * The adapters hold these list instances, so the code clears and refills them instead of
     * assigning new lists.
     */
    private List<SubscribeByType> listSubscribeByType = new ArrayList<SubscribeByType>();   //认筹转签的集合
    private List<SubscribeByType> listWeiqianyue = new ArrayList<SubscribeByType>();   //未签约的集合
    private List<AgingInfo> listAgingInfo = new ArrayList<AgingInfo>();   //账龄统计的集合
    private List<SubscribeSum> listData = new ArrayList<SubscribeSum>();           //区域认购的集合
    private List<SubscribeTypeSum> zhuanqianData = new ArrayList<SubscribeTypeSum>();           //认筹转签的集合
    private int[] legendColors;                     //图例的颜色

    private int[] legendColors_rengouzhuanqian;       //认购转签的饼状图图例颜色
    private int[] legendColors_rengouweiqianyue;       //未签约的饼状图图例颜色

    private String projectCode;                 //项目的Code
    private String projectName;                 //项目的名字

    /**
     * After changeData only one of year and month is non-empty; initData omits empty values from
     * the request.
     */
    private String year;  //年
    private String month;  //月

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_rengou3);
        ButterKnife.bind(this);
        setTitleName(getResources().getString(R.string.rengou));

        // Must run before initData because it sets projectCode, year and month, which initData
        // sends.
        getIntentData();

        tv_age_table_name.setText("置业顾问");

        // Each adapter wraps a field list that starts empty; the response handler fills the lists
        // later and then calls notifyDataSetChanged.
        quyuRengouAdapter = new QuyuRengouAdapter(this, listData);
        lv_quyurengou.setAdapter(quyuRengouAdapter);
        lv_quyurengou.setFocusable(false);

        rengouzhuanqianAdapter = new RengouzhuanqianAdapter(this, listSubscribeByType);
        lv_renzhengzhuanqian.setAdapter(rengouzhuanqianAdapter);
        lv_renzhengzhuanqian.setFocusable(false);

        rengouWeiqianyueAdapter = new RengouWeiqianyueAdapter(this, listWeiqianyue);
        lv_weiqianyue.setAdapter(rengouWeiqianyueAdapter);
        lv_weiqianyue.setFocusable(false);


        leftZhuanqianAdapter = new RengouZhuanqianLeftAdapter(this, zhuanqianData, false);
        lv_rengouzhuanqian_areaname.setAdapter(leftZhuanqianAdapter);
        lv_rengouzhuanqian_areaname.setFocusable(false);

        rightZhuanqianAdapter = new RengouZhuanqianRightAdapter(this, zhuanqianData);
        lv_rengouzhuanqian_area_item.setAdapter(rightZhuanqianAdapter);
        lv_rengouzhuanqian_area_item.setFocusable(false);

        rgAgingInfoLeftAdapter = new RgAgingInfoLeftAdapter(this, listAgingInfo);
        lv_zhanglingLeft.setAdapter(rgAgingInfoLeftAdapter);
        lv_zhanglingLeft.setFocusable(false);

        rgAgingInfoRightAdapter = new RgAgingInfoRightAdapter(this, listAgingInfo);
        lv_zhanglingRight.setAdapter(rgAgingInfoRightAdapter);
        lv_zhanglingRight.setFocusable(false);

        // Must precede initData because it creates the legend adapters that the response handler
        // notifies.
        initcolors();   //初始化颜色
        /**
         * 横向柱形图的点击事件监听
         */
        horizontalBarChartRg3.setOnChartItemClickListener(new HorizontalBarChartRg3.OnChartItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {

            }
        });

        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

                // Measured lazily on the first scroll, when rl_title has been laid out and its
                // bottom is non-zero.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }

                //区域认购
                if (ll_quyurengou_table.getVisibility() == View.VISIBLE) {

                    ll_quyurengou_table.getLocationOnScreen(locTableTitle);
                    // The sticky header shows while the table top is at or above the base line and
                    // the table bottom stays at least twice the base value. Example with base 200:
                    // top 150 and height 400 gives 150+400-200=350 ≥ 200, so it shows; top -100
                    // gives 100 < 200, so it hides.
                    if (locTableTitle[1] <= baseTitleBottom && locTableTitle[1] + ll_quyurengou_table.getHeight() - baseTitleBottom >= baseTitleBottom) {

                        ll_tableTitle.setVisibility(View.VISIBLE);
                    } else {

                        ll_tableTitle.setVisibility(View.GONE);
                    }

                }
                //认筹转签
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
        //初始化表格标题
        initTableTitle();

        //初始化数据
        initData();


    }

    //初始化表格标题
    private void initTableTitle() {
        //区域认购表格
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_rengou1, null);
        // Inflates two floating table headers into rl_title, starts them hidden, and links the
        // transfer header's horizontal scroller to the table body's scroller.
        tv_table_title_name = (TextView) ll_tableTitle.findViewById(R.id.tv_table_title_name);
        tv_table_title_name.setText("置业顾问");
        ll_tableTitle.setVisibility(View.GONE);
        // Added hidden; the scroll listener in onCreate shows it only while the area table sits
        // under the title bar.
        rl_title.addView(ll_tableTitle);

        //认筹转签表格
        ll_tableTitle2 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_rengou_zhuanqian, null);
        // Has to be found before the listeners below are attached, because they dereference it.
        hsvTableTitle2 = (CustomHorizontalScrollView) ll_tableTitle2.findViewById(R.id.hsv_quyuzhuanqianTable);
        tv_table_title_name2 = (TextView) ll_tableTitle2.findViewById(R.id.tv_table_title_name);
        ll_tableTitle2.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle2);

        // The two listeners mirror each other's horizontal offset, so the header columns stay
        // aligned with the table columns whichever one the user drags.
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

    /**
     * Returns 0 to the base class, which calls changeData with the picked date.
     */
    @Override
    public int getDateType() {
        return 0;
    }

    /**
     * m is taken as zero-based because it prints as m+1, and any value of 12 or more means a
     * whole-year query. Example: m=2 gives month y-03 with year cleared, and m=12 gives year y
     * with month cleared. d is ignored.
     */
    @Override
    public void changeData(int y, int m, int d) {
        //m 小于 12 时按月统计, 否则按年统计
        if (m < 12) {
            this.year = "";
            String mStr = "";
            // Pads a one-digit month so that m=8 becomes "09" while m=10 becomes "11".
            if (m + 1 < 10) {
                mStr = "0" + (m + 1);
            } else {
                mStr += (m + 1);
            }
            this.month = y + "-" + mStr;
        } else {
            this.month = "";
            this.year = y + "";
        }

        // Reloads every section with the new period.
        initData();
    }

    /**
     * Pull-to-refresh reruns the same request; onUpDataTime in the callback reports completion
     * back through refreshComplete.
     */
    @Override
    public void onRefresh() {

        initData();

    }

    //定义颜色
    private void initcolors() {

        // Two colours per pie, matching the two-entry layout the response handler assumes when it
        // builds the bar chart.
        legendColors_rengouzhuanqian = new int[]{
                getResources().getColor(R.color.color_2),
                getResources().getColor(R.color.color_1),
        };

        legendColors_rengouweiqianyue = new int[]{
                getResources().getColor(R.color.color_4),
                getResources().getColor(R.color.color_5),
        };

        //认筹转签
        piechart_rentouzhunqian.setColors(legendColors_rengouzhuanqian);
        //适配器
        legengGriditemAdapter1 = new LegengGriditemAdapter(this, glist);
        // The pie and its legend share one colour array, so slice i and legend row i get the same
        // colour.
        legengGriditemAdapter1.setColors(legendColors_rengouzhuanqian);
        gv_rentouzhunqian.setAdapter(legengGriditemAdapter1);


        //未签约
        piechart_weiqianyue.setColors(legendColors_rengouweiqianyue);
        //适配器
        legengGriditemAdapter2 = new LegengGriditemAdapter(this, glistweiqian);
        // This adapter is attached to gv_weiqianyue in the response handler, after its list is
        // filled, rather than here.
        legengGriditemAdapter2.setColors(legendColors_rengouweiqianyue);
    }

    //初始化数据
    private void initData() {
        tv_table_name.setText("置业顾问");
        // The account token is always sent; project code, month and year are each added only when
        // non-empty.
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", SmApplication.userinfo.getToken());
        if (!TextUtils.isEmpty(projectCode))
            params.put("projectCode", projectCode);

        if (QMUtil.isNotEmpty(this.month))
            params.put("month", this.month);
        if (QMUtil.isNotEmpty(this.year))
            params.put("year", this.year);

        OkHttpRequest.Builder build = new OkHttpRequest.Builder().params(params)
                .url(Constants.GETPROJECTSUBSCRIPT);
        // The callback receives the same constant that onDestroy passes to cancelTag, which lets a
        // pending request be cancelled.
        build.post(new ResultCallback<Subscribe>(this, Constants.GETPROJECTSUBSCRIPT) {
            @Override
            public void onResponse(Subscribe response) {
                // Header figures go through CommonUtils.dealMoney for display, and area gets an m²
                // suffix.
                tv_total_data.setText(CommonUtils.dealMoney(response.getTotalAmt()));

                tv_tuiding_total.setText("退订金额：  " + CommonUtils.dealMoney(response.getTdjday()));

                tv_leijimianji.setText(response.getTotalArea() + "m²");

                //区域认购
                listData.clear();
                // Replaces the contents in place so the adapter and the chart see the new rows.
                listData.addAll(response.getSubscribeSumList());
                horizontalBarChartRg3.initData(listData);   //填充数据


                quyuRengouAdapter.notifyDataSetChanged();


                //配置表格的显示
                if (!listData.isEmpty()) {
                    // If both chart and table are hidden, the chart is shown as the default; if
                    // one is already visible, the user's last choice is kept.
                    if (horizontalBarChartRg3.getVisibility() == View.GONE && ll_quyurengou_table.getVisibility() == View.GONE) {
                        //第一次进入显示数据图表
                        horizontalBarChartRg3.setVisibility(View.VISIBLE);

                    }
                } else {
                    // With no rows, the chart, the table and the sticky header are all hidden, so
                    // no empty section stays on screen.
                    horizontalBarChartRg3.setVisibility(View.GONE);
                    ll_quyurengou_table.setVisibility(View.GONE);
                    ll_tableTitle.setVisibility(View.GONE);
                }

                // Runs after notifyDataSetChanged because setSum reads the rows through the
                // adapter's getData.
                setSum();

                //认正转签

                //清空数据
                listSubscribeByType.clear();
                //添加数据
                listSubscribeByType.addAll(response.getSubscribeByTypeList());
                rengouzhuanqianAdapter.notifyDataSetChanged();

                // The total is the sum of each entry's amount, and the same amounts become the pie
                // slice values in lbd.
                BigDecimal rengouzhuanqian_total = new BigDecimal(0);    //认筹转签的总金额
                List<BigDecimal> lbd = new ArrayList<BigDecimal>();
                glist.clear();

                //对集合中的每个数据进行操作
                for (int i = 0, j = listSubscribeByType.size(); i < j; i++) {
                    //计算认筹转签的总金额
                    BigDecimal bd = listSubscribeByType.get(i).getAmt();
                    rengouzhuanqian_total = rengouzhuanqian_total.add(bd);
                    lbd.add(bd);
                    String str = "";
                    // Legend text is type:amount, plus "  [n%]" only when the rate is above zero,
                    // with the rate cut to an int. Example: 37.8 shows as [37%], and a zero rate
                    // adds nothing.
                    Legend l = new Legend(listSubscribeByType.get(i).getSubscribeType() + ":" + CommonUtils.dealMoney(listSubscribeByType.get(i).getAmt()) + (listSubscribeByType.get(i).getRate().compareTo(BigDecimal.ZERO) == 1 ? "  [" + listSubscribeByType.get(i).getRate().intValue() + "%]" : str));
                    glist.add(l);

                }
                //饼状图
                piechart_rentouzhunqian.setList(lbd);
                // The adapter already holds glist, so a notify is enough to redraw the legend.
                legengGriditemAdapter1.notifyDataSetChanged();
                //总金额
                tv_rengouzhuanqian_total.setText("总金额：  " + CommonUtils.dealMoney(rengouzhuanqian_total));

                //第一次进来的时候
                if (!listSubscribeByType.isEmpty()) {
                    // Same first-display rule as the area section: the chart is shown only when
                    // both chart and table are hidden.
                    if (ll_renzhengzhuanqian_table.getVisibility() == View.GONE && ll_renzhengzhuanqian_chart.getVisibility() == View.GONE) {
                        //第一次进入显示数据图表
                        ll_renzhengzhuanqian_chart.setVisibility(View.VISIBLE);

                    }
                } else {
                    ll_renzhengzhuanqian_chart.setVisibility(View.GONE);
                    ll_renzhengzhuanqian_table.setVisibility(View.GONE);
                    ll_tableTitle2.setVisibility(View.GONE);
                }

                //计算未签约的集合
                //清空数据
                listWeiqianyue.clear();
                //添加数据
                listWeiqianyue.addAll(response.getSubscribeUnsign());
                rengouWeiqianyueAdapter.notifyDataSetChanged();

                BigDecimal leijiweiqian_total = new BigDecimal(0);    //未签约的总金额
                List<BigDecimal> lbd1 = new ArrayList<BigDecimal>();
                glistweiqian.clear();

                //对集合中的每个数据进行操作
                for (int i = 0, j = listWeiqianyue.size(); i < j; i++) {
                    //计算未签约的总金额
                    BigDecimal bd0 = listWeiqianyue.get(i).getAmt();
                    leijiweiqian_total = leijiweiqian_total.add(bd0);
                    lbd1.add(bd0);
                    Legend l = new Legend(listWeiqianyue.get(i).getSubscribeType() + ":" + CommonUtils.dealMoney(listWeiqianyue.get(i).getAmt()) +
                            (listWeiqianyue.get(i).getRate().compareTo(BigDecimal.ZERO) == 1 ? "  [" + listWeiqianyue.get(i).getRate().intValue() + "%]" : ""));
                    glistweiqian.add(l);

                }


                tv_leijiweiqian_total.setText("总金额：  " + CommonUtils.dealMoney(leijiweiqian_total));

                //认购与未签约的柱状图
                try {
                    // Always two rows starting at zero, so the bar chart gets both categories even
                    // when the server sends fewer.
                    List<SubscribeByType> tempList = new ArrayList<SubscribeByType>();

                    SubscribeByType st1 = new SubscribeByType();
                    st1.setSubscribeType("新增认购");
                    st1.setAmt(new BigDecimal(0));
                    st1.setAmtWeiZhuan(new BigDecimal(0));
                    tempList.add(st1);

                    SubscribeByType st2 = new SubscribeByType();
                    st2.setSubscribeType("存量认购");
                    st2.setAmt(new BigDecimal(0));
                    st2.setAmtWeiZhuan(new BigDecimal(0));
                    tempList.add(st2);

                    if (listSubscribeByType != null && listSubscribeByType.size() > 0) {
                        for (int i = 0, j = listSubscribeByType.size(); i < j; i++) {
                            // Only indexes 0 and 1 are copied; any further entries are left out of
                            // the bar chart.
                            if (i == 0)
                                tempList.get(i).setAmt(listSubscribeByType.get(i).getAmt());
                            else if (i == 1)
                                tempList.get(i).setAmt(listSubscribeByType.get(i).getAmt());
                        }
                    }

                    // Unsigned amounts go into the same two rows by position: entry 0 to new
                    // subscriptions, entry 1 to existing.
                    if (listWeiqianyue != null && listWeiqianyue.size() > 0) {
                        for (int i = 0, j = listWeiqianyue.size(); i < j; i++) {
                            if (i == 0)
                                tempList.get(i).setAmtWeiZhuan(listWeiqianyue.get(i).getAmt());
                            else if (i == 1)
                                tempList.get(i).setAmtWeiZhuan(listWeiqianyue.get(i).getAmt());
                        }
                    }


                    vbc_hk.initData(tempList);

                    //认筹转签表格列表
                    zhuanqianData.clear();
                    zhuanqianData.addAll(response.getSubscriptionSummaryList());
                    leftZhuanqianAdapter.notifyDataSetChanged();
                    rightZhuanqianAdapter.notifyDataSetChanged();
                    setSumZhuanqian();

                } catch (Exception e) {
                    // Any exception while building the bar chart or loading the summary list
                    // leaves the transfer table empty, and its total row is recomputed to zeros.
                    Log.e("RengouActivity3", "subscription summary", e);
                    zhuanqianData.clear();
                    leftZhuanqianAdapter.notifyDataSetChanged();
                    rightZhuanqianAdapter.notifyDataSetChanged();
                    setSumZhuanqian();
                }


                //未签约饼状图字段
                piechart_weiqianyue.setList(lbd1);
                // lbd1 was collected in the unsigned loop above, so slice order matches
                // glistweiqian.
                legengGriditemAdapter2.notifyDataSetChanged();
                //适配器
                gv_weiqianyue.setAdapter(legengGriditemAdapter2);


                //第一次进来的时候
                if (!listWeiqianyue.isEmpty()) {
                    // Same rule as the other sections: the chart is shown only when both chart and
                    // table are hidden.
                    if (ll_weiqianyue_table.getVisibility() == View.GONE && ll_weiqianyue_chart.getVisibility() == View.GONE) {
                        //第一次进入显示数据图表
                        ll_weiqianyue_chart.setVisibility(View.VISIBLE);

                    }
                } else {
                    ll_weiqianyue_table.setVisibility(View.GONE);
                    ll_weiqianyue_chart.setVisibility(View.GONE);
                }


                //账龄统计表格
                //清空数据
                listAgingInfo.clear();
                //添加数据
                listAgingInfo.addAll(response.getAgingList());
                // Both aging adapters share listAgingInfo, so the left and right columns stay
                // row-aligned.
                rgAgingInfoLeftAdapter.notifyDataSetChanged();
                rgAgingInfoRightAdapter.notifyDataSetChanged();

                //账龄统计
                hbc_agingInfo.initData(listAgingInfo);

                //求和
                setAgingInfoSum();

                //第一次进来的时候
                if (!listAgingInfo.isEmpty()) {
                    if (ll_agingInfo.getVisibility() == View.GONE && ll_zhangling_table.getVisibility() == View.GONE) {
                        //第一次进入显示数据图表
                        ll_agingInfo.setVisibility(View.VISIBLE);

                    }
                } else {
                    ll_agingInfo.setVisibility(View.GONE);
                    ll_zhangling_table.setVisibility(View.GONE);
                }

                // Adds all five aging buckets of every row. Example: one row with 1, 2, 3, 4, 5
                // gives a total of 15.
                BigDecimal rengouzhangling_total = new BigDecimal(0);    //账龄的总金额
                if (listAgingInfo != null && listAgingInfo.size() > 0) {
                    for (int i = 0, j = listAgingInfo.size(); i < j; i++) {
                        rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAging15());
                        rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAging180());
                        rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAging30());
                        rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAging7());
                        rengouzhangling_total = rengouzhangling_total.add(listAgingInfo.get(i).getAgingMore());
                    }
                }
                //总金额
                tv_rengouzhangling_total.setText("总金额：  " + CommonUtils.dealMoney(rengouzhangling_total));

            }

            // Passes the response time to refreshComplete, which ends the pull-to-refresh.
            @Override
            public void onUpDataTime(long lastTime) {
                super.onUpDataTime(lastTime);
                refreshComplete(lastTime);
            }
        });

    }


    @OnClick({R.id.iv_quyurengou, R.id.iv_renzhengzhuanqian, R.id.iv_weiqianyue, R.id.iv_zhangling})
    public void onClick(View v) {
        // Each case flips its section between table and chart.
        switch (v.getId()) {
            //区域认购的切换
            case R.id.iv_quyurengou:
                // Returns early on an empty list, so a section without data cannot be switched to
                // an empty table.
                if (listData.isEmpty()) {
                    return;
                }
                //区域认购
                if (ll_quyurengou_table.getVisibility() == View.VISIBLE) {
                    //切换到图表
                    ll_quyurengou_table.setVisibility(View.GONE);
                    horizontalBarChartRg3.setVisibility(View.VISIBLE);
                } else {
                    //切换到表格
                    ll_quyurengou_table.setVisibility(View.VISIBLE);
                    horizontalBarChartRg3.setVisibility(View.GONE);
                }
                // Recomputes the area total row whenever the view is switched.
                setSum();

                break;
            //认筹转签的切换
            case R.id.iv_renzhengzhuanqian:
                if (listSubscribeByType.isEmpty()) {
                    return;
                }
                //认筹转签
                if (ll_renzhengzhuanqian_table.getVisibility() == View.VISIBLE) {
                    //切换到图表
                    ll_renzhengzhuanqian_table.setVisibility(View.GONE);
                    ll_renzhengzhuanqian_chart.setVisibility(View.VISIBLE);

                } else {
                    //切换到表格
                    ll_renzhengzhuanqian_table.setVisibility(View.VISIBLE);
                    ll_renzhengzhuanqian_chart.setVisibility(View.GONE);

                }
                break;
            //未签约的切换
            case R.id.iv_weiqianyue:
                if (listWeiqianyue.isEmpty()) {
                    return;
                }
                //未签约
                if (ll_weiqianyue_table.getVisibility() == View.VISIBLE) {
                    //切换到图表
                    ll_weiqianyue_table.setVisibility(View.GONE);
                    ll_weiqianyue_chart.setVisibility(View.VISIBLE);
                } else {
                    //切换到表格
                    ll_weiqianyue_table.setVisibility(View.VISIBLE);
                    ll_weiqianyue_chart.setVisibility(View.GONE);
                }
                break;
            //帐龄的切换
            case R.id.iv_zhangling:
                if (listAgingInfo.isEmpty()) {
                    return;
                }
                //账龄统计
                if (ll_zhangling_table.getVisibility() == View.VISIBLE) {
                    //切换到图表
                    ll_zhangling_table.setVisibility(View.GONE);
                    ll_agingInfo.setVisibility(View.VISIBLE);
                } else {
                    //切换到表格
                    ll_zhangling_table.setVisibility(View.VISIBLE);
                    ll_agingInfo.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * 区域认购的合计行
     */
    @BindView(R.id.tv_heji_1)
    TextView tv_heji_1;
    /**
     * Total row of the area table, filled by setSum: amount, area, count and amount per area.
     */
    @BindView(R.id.tv_heji_2)
    TextView tv_heji_2;
    @BindView(R.id.tv_heji_3)
    TextView tv_heji_3;
    @BindView(R.id.tv_heji_4)
    TextView tv_heji_4;

    //区域认购求和
    private void setSum() {
        // Sums amount, area and count over the adapter's rows. The fourth cell is derived from the
        // totals, not summed, because the summed average price is overwritten.
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        for (int i = 0; i < quyuRengouAdapter.getData().size(); i++) {
            h1 = h1.add(quyuRengouAdapter.getData().get(i).getAmt());
            // Area and count are wrapped in BigDecimal before adding, which keeps them exact
            // through the division below.
            h2 = h2.add(new BigDecimal(quyuRengouAdapter.getData().get(i).getArea()));
            h3 = h3.add(new BigDecimal(quyuRengouAdapter.getData().get(i).getNum()));
            h4 = h4.add(quyuRengouAdapter.getData().get(i).getAvgPrice());
        }
        tv_heji_1.setText(CommonUtils.dealMoney(h1));
        tv_heji_2.setText(CommonUtils.dealMoney(h2));
        tv_heji_3.setText(CommonUtils.dealMoney(h3));

        //金额 ÷ 面积
        if ((h2).compareTo(BigDecimal.ZERO) == 0) {
            // A zero total area would make the division throw an ArithmeticException, so "0" is
            // shown instead.
            tv_heji_4.setText("0");
        } else {
            // Amount times 10000, divided by area, rounded to 0 decimals with mode 4 (HALF_UP).
            // Example: amount 120 and area 100 give 120×10000/100 = 12000.
            h4 = h1.multiply(new BigDecimal(10000)).divide(h2, 0, 4);
            tv_heji_4.setText((CommonUtils.dealMoney(h4)));
        }

    }


    //认购转签求和
    private void setSumZhuanqian() {
        // Sums eight columns of the transfer table from the right adapter's rows: money and count
        // for each of the sign, unsign, stock and unstock groups.
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        BigDecimal h6 = new BigDecimal(0);
        BigDecimal h7 = new BigDecimal(0);
        BigDecimal h8 = new BigDecimal(0);
        // Reads through rightZhuanqianAdapter, so the sums follow whatever rows that adapter was
        // last notified with.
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
        // Counts are also formatted with dealMoney, so all eight cells share one number style.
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
     * 获取从上个界面传入的项目code
     */
    private void getIntentData() {
        // Reads the project and period passed by the calling screen and sets the project name and
        // date label in the title.
        projectCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);   //项目模式下的projectCode
        projectName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);   //项目模式下的projectName

        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");

        // The label prefers year, then month, then the current month when neither was passed.
        String dateSTr = "";
        if (!TextUtils.isEmpty(year)) {
            // Needs a year of at least four characters; a four-digit year is shown by its last two
            // digits plus 年.
            dateSTr = year.substring(2, 4) + "年";
        } else {
            if (!TextUtils.isEmpty(month)) {
                // Expects month as year-month text and shows the part after the first "-"; input
                // without a "-" would throw.
                dateSTr = month.split("-")[1] + "月";
            } else {
                // With no period passed, month defaults to the current year and month, so the
                // first request is a monthly query.
                this.month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
                // The label pads a one-digit month with 0, so 3 becomes 03月.
                dateSTr = (CustomDateUtil.getMonth() > 9 ? "" : "0") + CustomDateUtil.getMonth() + "月";
            }
        }
        //项目模式
        tv_rgAreaName.setText(projectName);
        getTv_date_time().setText(dateSTr);
    }


    /**
     * 账龄列表，汇总一下
     */
    private void setAgingInfoSum() {
        // Sums each aging bucket down all rows, giving one total per column for tv_1 to tv_5.
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);

        for (int i = 0; i < listAgingInfo.size(); i++) {
            AgingInfo data = listAgingInfo.get(i);
            h1 = h1.add(data.getAging7());
            h2 = h2.add(data.getAging15());
            h3 = h3.add(data.getAging30());
            h4 = h4.add(data.getAging180());
            h5 = h5.add(data.getAgingMore());
        }
        tv_1.setText(CommonUtils.dealMoney(h1));
        tv_2.setText(CommonUtils.dealMoney(h2));
        tv_3.setText(CommonUtils.dealMoney(h3));
        tv_4.setText(CommonUtils.dealMoney(h4));
        tv_5.setText(CommonUtils.dealMoney(h5));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels any request still pending under the constant used in initData, so its callback
        // does not write to views of a destroyed activity.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTSUBSCRIPT);
    }

}
