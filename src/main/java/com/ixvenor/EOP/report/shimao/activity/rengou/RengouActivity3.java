/*
 * Loads one project's subscription report for a chosen month or year and shows it as four
 * sections: an area list with a bar chart, a by-type pie chart with a list, an unsigned-amount pie
 * chart with a list, and an aging table with a bar chart. A two-column table fed by the same
 * response also sits in the layout. Each section keeps its rows in a list field that initData's
 * single POST callback clears and refills. The adapters, charts, legends and total rows are then
 * refreshed from those lists. A chart-or-table icon toggles each section, and header copies pinned
 * in the title bar follow the vertical scroll.
 */
package com.ixvenor.EOP.report.shimao.activity.rengou;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.TitleBarActivity;
import com.ixvenor.EOP.report.shimao.adapter.LegengGriditemAdapter;
import com.ixvenor.EOP.report.shimao.adapter.rengou.QuyuRengouAdapter;
import com.ixvenor.EOP.report.shimao.adapter.rengou.RengouWeiqianyueAdapter;
import com.ixvenor.EOP.report.shimao.adapter.rengou.RengouZhuanqianLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.rengou.RengouZhuanqianRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.rengou.RengouzhuanqianAdapter;
import com.ixvenor.EOP.report.shimao.adapter.rengou.RgAgingInfoLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.rengou.RgAgingInfoRightAdapter;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.OnClick;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.Legend;
import com.ixvenor.EOP.report.shimao.model.rengou.AgingInfo;
import com.ixvenor.EOP.report.shimao.model.rengou.Subscribe;
import com.ixvenor.EOP.report.shimao.model.rengou.SubscribeByType;
import com.ixvenor.EOP.report.shimao.model.rengou.SubscribeSum;
import com.ixvenor.EOP.report.shimao.model.rengou.SubscribeTypeSum;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.CustomHorizontalScrollView;
import com.ixvenor.EOP.report.shimao.widget.MagicScrollView;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;
import com.ixvenor.EOP.report.shimao.widget.view.NoScrollGridView;
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.PieChartCustom;
import com.ixvenor.EOP.report.shimao.widget.view.rengou.HorizontalBarChartRg2_5;
import com.ixvenor.EOP.report.shimao.widget.view.rengou.HorizontalBarChartRg3;
import com.ixvenor.EOP.report.shimao.widget.view.rengou.VerticalBarChartRenGou;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The date picker (changeData) and pull-to-refresh (onRefresh) both rerun initData with the
 * current projectCode, year and month, so every section is rebuilt from one response each time.
 */
public class RengouActivity3 extends TitleBarActivity {

    @ViewInject(R.id.lv_quyurengou)
    NoScrollListView lv_quyurengou;
    @ViewInject(R.id.lv_renzhengzhuanqian)
    NoScrollListView lv_renzhengzhuanqian;
    @ViewInject(R.id.lv_weiqianyue)
    NoScrollListView lv_weiqianyue;
    /**
     * Left half of the aging table; it shares listAgingInfo with lv_zhanglingRight so both halves
     * always show the same rows.
     */
    @ViewInject(R.id.lv_rgAgingInfoName)
    NoScrollListView lv_zhanglingLeft;
    @ViewInject(R.id.lv_rgAgingInfoTableItem)
    NoScrollListView lv_zhanglingRight;
    /**
     * Chart form of the aging section; onClick swaps it with ll_zhangling_table through their
     * containers.
     */
    @ViewInject(R.id.hbc_agingInfo)
    private HorizontalBarChartRg2_5 hbc_agingInfo;
    @ViewInject(R.id.tv_cancelpurchase_data)
    TextView tv_total_data;
    @ViewInject(R.id.tv_tuiding_total)
    private TextView tv_tuiding_total;
    @ViewInject(R.id.vbc_hk)
    private VerticalBarChartRenGou vbc_hk;

    @ViewInject(R.id.gv_rentouzhunqian)
    NoScrollGridView gv_rentouzhunqian;
    @ViewInject(R.id.gv_weiqianyue)
    NoScrollGridView gv_weiqianyue;
    @ViewInject(R.id.piechart_rentouzhunqian)
    PieChartCustom piechart_rentouzhunqian;
    @ViewInject(R.id.piechart_weiqianyue)
    PieChartCustom piechart_weiqianyue;
    @ViewInject(R.id.horizontalBarChartRg3)
    HorizontalBarChartRg3 horizontalBarChartRg3;
    /**
     * Adapter for lv_quyurengou; setSum reads its getData() to total the area table.
     */
    private QuyuRengouAdapter quyuRengouAdapter;
    private RengouWeiqianyueAdapter rengouWeiqianyueAdapter;
    @ViewInject(R.id.hsv_zhuanqianTable)
    private CustomHorizontalScrollView hsv_zhuanqianTable;
    @ViewInject(R.id.lv_rengouzhuanqian_area_item)
    private NoScrollListView lv_rengouzhuanqian_area_item;
    @ViewInject(R.id.lv_rengouzhuanqian_areaname)
    private NoScrollListView lv_rengouzhuanqian_areaname;
    @ViewInject(R.id.tv_rengouzhangling_total)
    private TextView tv_rengouzhangling_total;
    @ViewInject(R.id.tv_age_table_name)
    private TextView tv_age_table_name;
    @ViewInject(R.id.ll_zhangling_table)
    LinearLayout ll_zhangling_table;
    @ViewInject(R.id.ll_agingInfo)
    private LinearLayout ll_agingInfo;
    @ViewInject(R.id.ll_quyurengou_table)
    LinearLayout ll_quyurengou_table;
    @ViewInject(R.id.ll_renzhengzhuanqian_table)
    LinearLayout ll_renzhengzhuanqian_table;
    @ViewInject(R.id.ll_renzhengzhuanqian_chart)
    LinearLayout ll_renzhengzhuanqian_chart;
    @ViewInject(R.id.ll_weiqianyue_chart)
    LinearLayout ll_weiqianyue_chart;
    @ViewInject(R.id.ll_weiqianyue_table)
    LinearLayout ll_weiqianyue_table;
    @ViewInject(R.id.tv_rgAreaName)
    TextView tv_rgAreaName;
    @ViewInject(R.id.tv_rengouzhuanqian_total)
    TextView tv_rengouzhuanqian_total;
    @ViewInject(R.id.tv_leijiweiqian_total)
    TextView tv_leijiweiqian_total;
    @ViewInject(R.id.tv_leijimianji)
    TextView tv_leijimianji;
    @ViewInject(R.id.tv_table_title_name)
    TextView tv_table_name;

    @ViewInject(R.id.tv_heji_1)
    TextView tv_heji_1;
    @ViewInject(R.id.tv_heji_2)
    TextView tv_heji_2;
    @ViewInject(R.id.tv_heji_3)
    TextView tv_heji_3;
    @ViewInject(R.id.tv_heji_4)
    TextView tv_heji_4;

    // 按账龄统计 表合计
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

    /**
     * Query period. changeData leaves exactly one of year and month non-empty, and initData sends
     * only the non-empty one. getIntentData may leave both set if the caller passed both.
     */
    private String year;
    private String month;
    @ViewInject(R.id.tv_21)
    private TextView tv_21;
    @ViewInject(R.id.tv_22)
    private TextView tv_22;
    @ViewInject(R.id.tv_23)
    private TextView tv_23;
    @ViewInject(R.id.tv_24)
    private TextView tv_24;
    @ViewInject(R.id.tv_25)
    private TextView tv_25;
    @ViewInject(R.id.tv_26)
    private TextView tv_26;
    @ViewInject(R.id.tv_27)
    private TextView tv_27;
    @ViewInject(R.id.tv_28)
    private TextView tv_28;

    /**
     * The left and right aging adapters and the left and right two-column adapters are built over
     * the same list, so one notifyDataSetChanged pass keeps the paired columns aligned.
     */
    private RgAgingInfoLeftAdapter rgAgingInfoLeftAdapter;
    private RgAgingInfoRightAdapter rgAgingInfoRightAdapter;
    private RengouzhuanqianAdapter rengouzhuanqianAdapter;

    private RengouZhuanqianLeftAdapter leftZhuanqianAdapter;
    private RengouZhuanqianRightAdapter rightZhuanqianAdapter;


    /**
     * Views of the pinned header copies that initTableTitle inflates into rl_title; ll_tableTitle
     * and ll_tableTitle2 must exist before initData's callback, which hides them.
     */
    private TextView tv_table_title_name;
    private TextView tv_table_title_name2;
    private LinearLayout ll_tableTitle;
    private LinearLayout ll_tableTitle2;
    private CustomHorizontalScrollView hsvTableTitle2;
    /**
     * Reused buffer for getLocationOnScreen; both table checks in the scroll listener write into
     * it one after the other.
     */
    private int[] locTableTitle = new int[2];
    /**
     * Cached bottom edge of the title bar. It is 0 until the first scroll event reads it, so the
     * value is taken after layout has run.
     */
    private int baseTitleBottom = 0;
    private int[] legendColors;
    /**
     * Two-entry color arrays; slice and legend item i use entry i, so the pie charts are sized for
     * two types.
     */
    private int[] legendColors_rengouzhuanqian;
    private int[] legendColors_rengouweiqianyue;
    /**
     * Legend texts for the two pie charts, rebuilt from scratch on each response.
     */
    private ArrayList<Legend> glist= new ArrayList<>();
    private ArrayList<Legend> glistweiqian= new ArrayList<>();
    private LegengGriditemAdapter legengGriditemAdapter;
    private LegengGriditemAdapter legengGriditemAdapter1;
    private LegengGriditemAdapter legengGriditemAdapter2;
    /**
     * Backing lists for the adapters. They are cleared and refilled in place and never reassigned,
     * and each refill is followed by notifyDataSetChanged on the adapters built from it.
     */
    private List<SubscribeByType> listSubscribeByType=new ArrayList<>();
    private List<SubscribeByType> listWeiqianyue=new ArrayList<>();
    private List<AgingInfo> listAgingInfo=new ArrayList<>();
    private List<SubscribeSum> listData=new ArrayList<>();
    private List<SubscribeTypeSum> zhuanqianData=new ArrayList<>();
    /**
     * Optional project filter from the intent; initData sends it only when non-empty.
     */
    private String projectCode;
    private String projectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_rengou3);
        // Fills every @ViewInject field from the layout just set; until this runs those fields are
        // null.
        ViewInjectUtils.inject(this);
        setTitleName(getResources().getString(R.string.rengou));
        getIntentData();
        tv_age_table_name.setText("置业顾问");
        quyuRengouAdapter =new QuyuRengouAdapter(this,listData);
        lv_quyurengou.setAdapter(quyuRengouAdapter);
        lv_quyurengou.setFocusable(false);

        rengouzhuanqianAdapter=new RengouzhuanqianAdapter(this,listSubscribeByType);
        lv_renzhengzhuanqian.setAdapter(rengouzhuanqianAdapter);
        lv_renzhengzhuanqian.setFocusable(false);

        rengouWeiqianyueAdapter=new RengouWeiqianyueAdapter(this,listWeiqianyue);
        lv_weiqianyue.setAdapter(rengouWeiqianyueAdapter);
        lv_weiqianyue.setFocusable(false);

        leftZhuanqianAdapter =new RengouZhuanqianLeftAdapter(this, zhuanqianData,false);
        lv_rengouzhuanqian_areaname.setAdapter(leftZhuanqianAdapter);
        lv_rengouzhuanqian_areaname.setFocusable(false);

        rightZhuanqianAdapter =new RengouZhuanqianRightAdapter(this, zhuanqianData);
        lv_rengouzhuanqian_area_item.setAdapter(rightZhuanqianAdapter);
        lv_rengouzhuanqian_area_item.setFocusable(false);

        rgAgingInfoLeftAdapter = new RgAgingInfoLeftAdapter(this, listAgingInfo);
        lv_zhanglingLeft.setAdapter(rgAgingInfoLeftAdapter);
        lv_zhanglingLeft.setFocusable(false);

        rgAgingInfoRightAdapter = new RgAgingInfoRightAdapter(this,  listAgingInfo);
        lv_zhanglingRight.setAdapter(rgAgingInfoRightAdapter);
        lv_zhanglingRight.setFocusable(false);

        // Gives both pie charts and their legend adapters the same color arrays, so slice i and
        // legend row i match.
        initcolors();

        // Bar taps are received and ignored.
        horizontalBarChartRg3.setOnChartItemClickListener(new HorizontalBarChartRg3.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

            }
        });
        // msv_qy1 and rl_title are inherited fields. On each vertical scroll the pinned header for
        // the area table and for the by-type table is shown or hidden, but only while that table,
        // not its chart, is visible.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Read lazily because rl_title has no bottom before layout.
                if(baseTitleBottom ==0){
                    baseTitleBottom = rl_title.getBottom();
                }
                // Shows the pinned header while the table's top is at or above the title bar's
                // bottom and its top plus height is at least twice that bottom. Example with base
                // 200 and height 400: top 150 gives 350 ≥ 200 and shows it; top -100 gives 100 <
                // 200 and hides it.
                if(ll_quyurengou_table.getVisibility() ==View.VISIBLE){
                    ll_quyurengou_table.getLocationOnScreen(locTableTitle);
                    if(locTableTitle[1]<=baseTitleBottom && ((locTableTitle[1]+ll_quyurengou_table.getHeight()-baseTitleBottom)>=baseTitleBottom)){
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    }else{
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
                // Same test as above, applied to the by-type table and its header copy
                // ll_tableTitle2.
                if(ll_renzhengzhuanqian_table.getVisibility() ==View.VISIBLE){
                    ll_renzhengzhuanqian_table.getLocationOnScreen(locTableTitle);
                    if(locTableTitle[1]<=baseTitleBottom && ((locTableTitle[1]+ll_renzhengzhuanqian_table.getHeight()-baseTitleBottom)>=baseTitleBottom)){
                        ll_tableTitle2.setVisibility(View.VISIBLE);
                    }else{
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onSlide(int alpha) {}
        });
        // Must precede initData, whose callback sets the visibility of the header copies created
        // here.
        initTableTitle();
        // Starts the first load. Until the response arrives, every list is empty and every total
        // row is unset.
        initData();
    }

    /**
     * Inflates two header rows without a parent and adds them to the title bar, hidden. The scroll
     * listener in onCreate shows them while the matching table is under the bar.
     */
    private void initTableTitle() {
        //认购签约
        ll_tableTitle = (LinearLayout)getLayoutInflater().inflate(R.layout.table_title_rengou1, null);
        tv_table_title_name  = (TextView)ll_tableTitle.findViewById(R.id.tv_table_title_name);
        tv_table_title_name.setText("置业顾问");
        ll_tableTitle.setVisibility(View.GONE);
        // Added to rl_title so the header stays fixed while the content scrolls beneath it.
        rl_title.addView(ll_tableTitle);

        //认证转签：
        ll_tableTitle2 = (LinearLayout)getLayoutInflater().inflate(R.layout.table_title_rengou_zhuanqian, null);
        hsvTableTitle2   =(CustomHorizontalScrollView)ll_tableTitle2.findViewById(R.id.hsv_quyuzhuanqianTable);
        tv_table_title_name2  = (TextView)ll_tableTitle2.findViewById(R.id.tv_table_title_name);
        ll_tableTitle2.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle2);
        // Mirrors the pinned header's horizontal offset onto the table body.
        hsvTableTitle2.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_zhuanqianTable.setScrollX(l);
            }
        });

        // The reverse link keeps the header in step when the table body itself is scrolled. Each
        // listener copies l to the other view.
        hsv_zhuanqianTable.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsvTableTitle2.setScrollX(l);
            }
        });

    }

    /**
     * Overrides the base class's date-type hook with 0.
     */
    @Override
    public int getDateType() {
        return 0;
    }

    /**
     * month arrives zero-based. Values below 12 select a month, e.g. (2017, 7) gives month
     * "2017-08" with year cleared. Any value of 12 or more selects the whole year, e.g. (2017, 12)
     * gives year "2017" with month cleared.
     */
    @Override
    public void changeData(int year, int month, int day) {
        // month + 1 is zero-padded to two digits, so January becomes "01".
        if (month < 12) {
            this.year = "";
            this.month = year + "-" + (month + 1 < 10 ? "0" + (month + 1) : "" + (month + 1));
        } else {
            this.month = "";
            this.year = year + "";
        }
        initData();
    }

    /**
     * Pull-to-refresh reloads with the unchanged filters; refreshComplete is called from the
     * callback's onUpDataTime.
     */
    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Only legengGriditemAdapter1 is attached here; legengGriditemAdapter2 is attached to
     * gv_weiqianyue inside each response.
     */
    private void initcolors() {
        legendColors_rengouzhuanqian = new int[2];
        legendColors_rengouzhuanqian[0] = getResources().getColor(R.color.color_2);
        legendColors_rengouzhuanqian[1] = getResources().getColor(R.color.color_1);

        legendColors_rengouweiqianyue = new int[2];
        legendColors_rengouweiqianyue[0] = getResources().getColor(R.color.color_4);
        legendColors_rengouweiqianyue[1] = getResources().getColor(R.color.color_5);

        piechart_rentouzhunqian.setColors(legendColors_rengouzhuanqian);
        legengGriditemAdapter1 =new LegengGriditemAdapter(this,glist);
        legengGriditemAdapter1.setColors(legendColors_rengouzhuanqian);
        gv_rentouzhunqian.setAdapter(legengGriditemAdapter1);

        // Index 0 of each array colors the first slice and the first legend row.
        piechart_weiqianyue.setColors(legendColors_rengouweiqianyue);
        legengGriditemAdapter2 =new LegengGriditemAdapter(this,glistweiqian);
        legengGriditemAdapter2.setColors(legendColors_rengouweiqianyue);

    }

    /**
     * Builds the request from the login token plus the optional projectCode, month and year, then
     * posts it. The same constant serves as URL and callback tag, and onDestroy cancels by that
     * tag.
     */
    private void initData() {
        tv_table_name.setText("置业顾问");
        Map<String, String> params = new HashMap<>();
        // EOPApplication.userinfo must already be set; the token is read directly with no null
        // check.
        params.put("account", EOPApplication.userinfo.getToken());
        if (!TextUtils.isEmpty(projectCode))
            params.put("projectCode", projectCode);
        // Empty values are left out, so the server gets either month or year, never an empty key.
        if (QMUtil.isNotEmpty(month)) {
            params.put("month", month);
        }
        if (QMUtil.isNotEmpty(year)) {
            params.put("year", year);
        }

        // All view updates happen inside onResponse. Each block clears its list, refills it from
        // the response, notifies its adapters, recomputes totals and then settles visibility.
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTSUBSCRIPT).post(new ResultCallback<Subscribe>(this,Constants.GETPROJECTSUBSCRIPT) {
            @Override
            public void onResponse(Subscribe response) {

                // Header totals: subscribed amount, cancelled amount and area, with m² added after
                // the area value.
                tv_total_data.setText(CommonUtils.dealMoney(response.getTotalAmt())+"");
                tv_tuiding_total.setText("退订金额：  "+CommonUtils.dealMoney(response.getTdjday())+"");
                tv_leijimianji.setText( response.getTotalArea()+"m\u00B2");

                //认购签约---按区域统计

                listData.clear();
                // Refilled before horizontalBarChartRg3.initData and setSum, because both read
                // this list or the adapter over it.
                listData.addAll(response.getSubscribeSumList());
                horizontalBarChartRg3.initData(listData);
                quyuRengouAdapter.notifyDataSetChanged();

                // Non-empty data shows the chart by default, but only when neither chart nor table
                // is already visible, so a table the user opened stays open after a refresh.
                if (!listData.isEmpty()) {
                    if (horizontalBarChartRg3.getVisibility() == View.GONE && ll_quyurengou_table.getVisibility() == View.GONE)
                        horizontalBarChartRg3.setVisibility(View.VISIBLE);
                } else {
                    // With no rows, the chart, the table and its pinned header are all hidden, and
                    // onClick then ignores the toggle icon.
                    horizontalBarChartRg3.setVisibility(View.GONE);
                    ll_quyurengou_table.setVisibility(View.GONE);
                    ll_tableTitle.setVisibility(View.GONE);
                }

                // Recomputed on every response, so the total row never lags the refreshed list.
                setSum();


                //认证转签：
                listSubscribeByType.clear();
                // Each type row is summed into rengouzhuanqian_total, added as a pie slice value
                // and turned into one legend entry in the same pass, so slice i, legend i and
                // color i line up.
                listSubscribeByType.addAll(response.getSubscribeByTypeList());
                rengouzhuanqianAdapter.notifyDataSetChanged();

                BigDecimal rengouzhuanqian_total=new BigDecimal(0);
                List<BigDecimal> lbd =new ArrayList<>();
                glist.clear();
                for (int i=0;i<listSubscribeByType.size();i++){
                    //总额
                    rengouzhuanqian_total=rengouzhuanqian_total.add(listSubscribeByType.get(i).getAmt());

                    lbd.add(listSubscribeByType.get(i).getAmt());
                    // Legend text is type, colon, formatted amount, plus "  [n%]" only when rate
                    // is above zero. intValue truncates, so a rate of 35.6 shows [35%] and a rate
                    // of 0 adds nothing.
                    Legend legend =new Legend(listSubscribeByType.get(i).getSubscribeType()+":"+CommonUtils.dealMoney(listSubscribeByType.get(i).getAmt())+((listSubscribeByType.get(i).getRate().compareTo(BigDecimal.ZERO) == 1)?("  ["+listSubscribeByType.get(i).getRate().intValue()+"%]"):""));
                    glist.add(legend);
                }

                // The pie chart gets the raw amounts, not percentages.
                piechart_rentouzhunqian.setList(lbd);
                legengGriditemAdapter1.notifyDataSetChanged();
                tv_rengouzhuanqian_total.setText("总金额：  "+CommonUtils.dealMoney(rengouzhuanqian_total));
                // Same default-to-chart and hide-all-when-empty rule as the area section,
                // including the pinned header ll_tableTitle2.
                if (!listSubscribeByType.isEmpty()) {
                    if (ll_renzhengzhuanqian_table.getVisibility() == View.GONE && ll_renzhengzhuanqian_chart.getVisibility() == View.GONE)
                        ll_renzhengzhuanqian_chart.setVisibility(View.VISIBLE);
                } else {
                    ll_renzhengzhuanqian_chart.setVisibility(View.GONE);
                    ll_renzhengzhuanqian_table.setVisibility(View.GONE);
                    ll_tableTitle2.setVisibility(View.GONE);

                }

                //待签约
                listWeiqianyue.clear();
                // Unsigned rows are processed the same way as the type rows, into lbd1 and
                // glistweiqian; the pie and legend update further down.
                listWeiqianyue.addAll(response.getSubscribeUnsign());
                rengouWeiqianyueAdapter.notifyDataSetChanged();


                BigDecimal leijiweiqian_total=new BigDecimal(0);
                List<BigDecimal> lbd1 = new ArrayList<>();
                glistweiqian.clear();
                // Accumulates the unsigned total with BigDecimal.add, which returns a new value,
                // hence the reassignment.
                for (int i=0;i<listWeiqianyue.size();i++){
                    //总额
                    leijiweiqian_total=leijiweiqian_total.add(listWeiqianyue.get(i).getAmt());

                    lbd1.add(listWeiqianyue.get(i).getAmt());
                    Legend legend =new Legend(listWeiqianyue.get(i).getSubscribeType()+":"+CommonUtils.dealMoney(listWeiqianyue.get(i).getAmt())+((listWeiqianyue.get(i).getRate().compareTo(BigDecimal.ZERO) == 1)?("  ["+listWeiqianyue.get(i).getRate().intValue()+"%]"):""));
                    glistweiqian.add(legend);
                }

                // Set before the try block, so this total shows even if the two-column section
                // fails.
                tv_leijiweiqian_total.setText("总金额：  "+CommonUtils.dealMoney(leijiweiqian_total));
                //认购转签
                try {
                    // Builds exactly two fixed bars for vbc_hk. The amount comes from rows 0 and 1
                    // of listSubscribeByType and the second value from rows 0 and 1 of
                    // listWeiqianyue. Any missing row leaves 0, and rows past index 1 are ignored.
                    List<SubscribeByType> tempList=new ArrayList<>();
                    SubscribeByType sub1=new SubscribeByType();
                    sub1.setSubscribeType("新增认购");
                    sub1.setAmt(new BigDecimal(0));
                    sub1.setAmtWeiZhuan(new BigDecimal(0));
                    tempList.add(sub1);

                    SubscribeByType sub2=new SubscribeByType();
                    sub2.setSubscribeType("存量认购");
                    sub2.setAmt(new BigDecimal(0));
                    sub2.setAmtWeiZhuan(new BigDecimal(0));
                    tempList.add(sub2);

                    // Example: with three type rows of 100, 50 and 30, the bars get 100 and 50;
                    // the 30 is dropped.
                    if(listSubscribeByType != null && listSubscribeByType.size()>0){
                        for(int i=0;i<listSubscribeByType.size();i++){
                            if(i==0){
                                tempList.get(i).setAmt(listSubscribeByType.get(i).getAmt());
                            }else if(i==1){
                                tempList.get(i).setAmt(listSubscribeByType.get(i).getAmt());
                            }
                        }
                    }

                    // The unsigned amount goes into the same bar position as the type with the
                    // same index.
                    if(listWeiqianyue != null && listWeiqianyue.size()>0){
                        for(int i=0;i<listWeiqianyue.size();i++){
                            if(i==0){
                                tempList.get(i).setAmtWeiZhuan(listWeiqianyue.get(i).getAmt());
                            }else if(i==1){
                                tempList.get(i).setAmtWeiZhuan(listWeiqianyue.get(i).getAmt());
                            }
                        }
                    }

                    // The bar chart is fed before the two-column table, so a failure in the table
                    // code leaves the chart already drawn.
                    vbc_hk.initData(tempList);

                    // zhuanqianData backs both the left and right column adapters, so both are
                    // notified before setSumZhuanqian sums it.
                    zhuanqianData.clear();
                    zhuanqianData.addAll(response.getSubscriptionSummaryList());
                    leftZhuanqianAdapter.notifyDataSetChanged();
                    rightZhuanqianAdapter.notifyDataSetChanged();
                    setSumZhuanqian();
                }catch (Exception e){
                    Log.e("RengouActivity3", "subscription summary", e);
                    zhuanqianData.clear();
                    leftZhuanqianAdapter.notifyDataSetChanged();
                    rightZhuanqianAdapter.notifyDataSetChanged();
                    setSumZhuanqian();
                }

                // Pie and legend for the unsigned section, built from lbd1 and glistweiqian above.
                piechart_weiqianyue.setList(lbd1);
                legengGriditemAdapter2.notifyDataSetChanged();
                // The adapter is attached again on every response; the setAdapter call also makes
                // the grid pick up the refreshed legend list.
                gv_weiqianyue.setAdapter(legengGriditemAdapter2);
                // Same visibility rule, except this section has no pinned header to hide.
                if (!listWeiqianyue.isEmpty()) {
                    if (ll_weiqianyue_table.getVisibility() == View.GONE && ll_weiqianyue_chart.getVisibility() == View.GONE)
                        ll_weiqianyue_chart.setVisibility(View.VISIBLE);
                } else {
                    ll_weiqianyue_table.setVisibility(View.GONE);
                    ll_weiqianyue_chart.setVisibility(View.GONE);
                }

                //认购账龄
                listAgingInfo.clear();
                // Both aging adapters and hbc_agingInfo read listAgingInfo, so they are refreshed
                // only after it is refilled.
                listAgingInfo.addAll(response.getAgingList());
                rgAgingInfoLeftAdapter.notifyDataSetChanged();
                rgAgingInfoRightAdapter.notifyDataSetChanged();

                 hbc_agingInfo.initData(listAgingInfo);

                // Column totals for the five aging buckets; the grand total further down adds all
                // five across every row.
                setAgingInfoSum();


                // The aging section defaults to the chart, ll_agingInfo, and keeps a table the
                // user opened.
                if (!listAgingInfo.isEmpty()) {
                    if (ll_agingInfo.getVisibility() == View.GONE && ll_zhangling_table.getVisibility() == View.GONE)
                        ll_agingInfo.setVisibility(View.VISIBLE);
                } else {
                    ll_agingInfo.setVisibility(View.GONE);
                    ll_zhangling_table.setVisibility(View.GONE);
                }

                // The grand total equals the sum of tv_1 through tv_5. The bucket order here has
                // no effect on the result.
                BigDecimal rengouzhangling_total=new BigDecimal(0);
                if(listAgingInfo != null && listAgingInfo.size()>0){
                    for(int i=0;i<listAgingInfo.size();i++){
                        rengouzhangling_total=rengouzhangling_total.add(listAgingInfo.get(i).getAging15());
                        rengouzhangling_total=rengouzhangling_total.add(listAgingInfo.get(i).getAging180());
                        rengouzhangling_total=rengouzhangling_total.add(listAgingInfo.get(i).getAging30());
                        rengouzhangling_total=rengouzhangling_total.add(listAgingInfo.get(i).getAging7());
                        rengouzhangling_total=rengouzhangling_total.add(listAgingInfo.get(i).getAgingMore());

                    }
                }

                // Shown even when the list is empty, as the formatted zero.
                tv_rengouzhangling_total.setText("总金额：  "+CommonUtils.dealMoney(rengouzhangling_total));

            }

            // Called by the callback with the data time; it closes the pull-to-refresh indicator.
            @Override
            public void onUpDataTime(long lastTime) {
                super.onUpDataTime(lastTime);
                refreshComplete(lastTime);
            }
        });
    }

    /**
     * Each icon swaps its section between chart and table. The swap runs only when that section
     * has rows, so an empty section stays fully hidden.
     */
    @OnClick({R.id.iv_quyurengou,R.id.iv_renzhengzhuanqian,R.id.iv_weiqianyue,R.id.iv_zhangling})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_zhangling:
                // Table visible switches to the chart; anything else, chart or neither, switches
                // to the table.
                if (!listAgingInfo.isEmpty()) {
                    if (ll_zhangling_table.getVisibility() == View.VISIBLE) {
                        ll_zhangling_table.setVisibility(View.GONE);
                        ll_agingInfo.setVisibility(View.VISIBLE);

                    } else {
                        ll_zhangling_table.setVisibility(View.VISIBLE);
                        ll_agingInfo.setVisibility(View.GONE);
                    }
                }


                break;

            // Only this branch recomputes totals after the swap; setSum reads the same data as on
            // the last response.
            case R.id.iv_quyurengou:
                if (!listData.isEmpty()) {
                    if (ll_quyurengou_table.getVisibility() == View.VISIBLE) {
                        ll_quyurengou_table.setVisibility(View.GONE);
                        horizontalBarChartRg3.setVisibility(View.VISIBLE);

                    } else {
                        ll_quyurengou_table.setVisibility(View.VISIBLE);
                        horizontalBarChartRg3.setVisibility(View.GONE);

                    }
                    // Total row for the area table, rewritten with the same values from the
                    // adapter's data.
                    setSum();
                }
                break;
            case R.id.iv_renzhengzhuanqian:

                if (!listSubscribeByType.isEmpty()) {
                    if (ll_renzhengzhuanqian_table.getVisibility() == View.VISIBLE) {
                        ll_renzhengzhuanqian_table.setVisibility(View.GONE);
                        ll_renzhengzhuanqian_chart.setVisibility(View.VISIBLE);
                    } else {
                        ll_renzhengzhuanqian_table.setVisibility(View.VISIBLE);
                        ll_renzhengzhuanqian_chart.setVisibility(View.GONE);

                    }
                }
                break;

            case R.id.iv_weiqianyue:
                if (!listWeiqianyue.isEmpty()) {
                    if (ll_weiqianyue_table.getVisibility() == View.VISIBLE) {
                        ll_weiqianyue_table.setVisibility(View.GONE);
                        ll_weiqianyue_chart.setVisibility(View.VISIBLE);

                    } else {
                        ll_weiqianyue_table.setVisibility(View.VISIBLE);

                        ll_weiqianyue_chart.setVisibility(View.GONE);
                    }
                }
                break;


        }

    }
    /**
     * Sums amount, area, count and average price over every area row. The fourth total shown is
     * not a sum: it is total amount × 10000 ÷ total area, rounded half up to an integer.
     */
    private void setSum() {
        BigDecimal h1 = new BigDecimal(0), h2 = new BigDecimal(0), h3 = new BigDecimal(0), h4 = new BigDecimal(0);
        for (int i = 0; i < quyuRengouAdapter.getData().size(); i++) {
            SubscribeSum subscribeSum = quyuRengouAdapter.getData().get(i);
            h1 = h1.add(subscribeSum.getAmt());
            h2 = h2.add(new BigDecimal(subscribeSum.getArea()));
            h3 = h3.add(new BigDecimal(subscribeSum.getNum()));
            h4 = h4.add(subscribeSum.getAvgPrice());
        }
        tv_heji_1.setText(CommonUtils.dealMoney( h1));
        tv_heji_2.setText(CommonUtils.dealMoney(h2));
        tv_heji_3.setText(CommonUtils.dealMoney(h3));
        // Zero total area shows "0" instead of dividing by zero, which would throw
        // ArithmeticException.
        if (h2.compareTo(BigDecimal.ZERO) == 0) {
            tv_heji_4.setText("0");
        } else {
            // Example: amount 150 and area 300 give 150 × 10000 ÷ 300 = 5000. 0.5 rounds up, so
            // 4999.5 shows 5000.
            h4 = h1.multiply(new BigDecimal(10000)).divide(h2, 0, BigDecimal.ROUND_HALF_UP);
            tv_heji_4.setText(CommonUtils.dealMoney( h4));
        }
    }

    /**
     * Eight column totals for the two-column table, in pairs of money and count for signed,
     * unsigned, stock and unstock. They go to tv_21 through tv_28 in that order, and an empty list
     * shows zeros.
     */
    private void setSumZhuanqian() {
        BigDecimal h1 = new BigDecimal(0), h2 = new BigDecimal(0), h3 = new BigDecimal(0), h4 = new BigDecimal(0),h5 = new BigDecimal(0), h6 = new BigDecimal(0), h7 = new BigDecimal(0), h8 = new BigDecimal(0);
        // Sums over the right adapter's getData(), which initData refills from zhuanqianData
        // before calling this.
        for (int i = 0; i < rightZhuanqianAdapter.getData().size(); i++) {
            SubscribeTypeSum rightAreaData = rightZhuanqianAdapter.getData().get(i);
            h1 = h1.add(rightAreaData.getMoneyOfSign());
            h2 = h2.add(new BigDecimal(rightAreaData.getZcountOfSign()));
            h3 = h3.add(rightAreaData.getMoneyOfUNSign());
            h4 = h4.add(new BigDecimal(rightAreaData.getZcountOfUNSign()));

            h5 = h5.add(rightAreaData.getMoneyOfStock());
            h6 = h6.add(new BigDecimal(rightAreaData.getZcountOfStock()));
            h7 = h7.add(rightAreaData.getMoneyOfUNStock());
            h8 = h8.add(new BigDecimal(rightAreaData.getZcountOfUNStock()));

        }
        tv_21.setText(CommonUtils.dealMoney( h1));
        tv_22.setText(CommonUtils.dealMoney(h2));
        tv_23.setText(CommonUtils.dealMoney(h3));
        tv_24.setText(CommonUtils.dealMoney(h4));

        tv_25.setText(CommonUtils.dealMoney( h5));
        tv_26.setText(CommonUtils.dealMoney(h6));
        tv_27.setText(CommonUtils.dealMoney(h7));
        tv_28.setText(CommonUtils.dealMoney(h8));

    }

    /**
     * Reads projectCode, projectName and the period from the intent, then sets the area title and
     * the date label. The label is "yy年" for a year, "MM月" for a month, or the current month when
     * neither is given.
     */
    private void getIntentData() {
        projectCode=getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        projectName=getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        // 月份（示例：2017-08）和年份（示例：2017）,默认当月
        String temp = getIntent().getStringExtra("year");
        year = temp;
        temp = getIntent().getStringExtra("month");
        month = temp;
        // A year takes priority over a month. Year "2017" becomes "17年". Month "2017-08" splits on
        // "-" into "08月", which assumes a yyyy-MM value with a dash.
        if (!TextUtils.isEmpty(year)) {
            temp = year.substring(2, 4) + "年";
        } else if (!TextUtils.isEmpty(month)) {
            String[] temps = month.split("-");
            temp = temps[1] + "月";
        } else {
            // With neither given, month defaults to the current year and month, and the label's
            // month number is zero-padded to two digits.
            month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
            temp = (CustomDateUtil.getMonth() > 9 ? (CustomDateUtil.getMonth() + "") : ("0" + CustomDateUtil.getMonth())) + "月";
        }
        // Requires the views to be injected, which is why onCreate calls this only after inject.
        tv_rgAreaName .setText(projectName);
        getTv_date_time().setText(temp);
    }
    /**
     * Column totals for the aging table in bucket order 7, 15, 30, 180 and more, shown in tv_1 to
     * tv_5. These differ from the order used for the grand total, but addition makes that
     * harmless.
     */
    private void setAgingInfoSum() {
        BigDecimal h1 = new BigDecimal(0), h2 = new BigDecimal(0), h3 = new BigDecimal(0), h4 = new BigDecimal(0), h5 = new BigDecimal(0);
        for (int i = 0; i < listAgingInfo.size(); i++) {
            AgingInfo sumInfo = listAgingInfo.get(i);
            h1 = h1.add(sumInfo.getAging7());
            h2 = h2.add(sumInfo.getAging15());
            h3 = h3.add(sumInfo.getAging30());
            h4 = h4.add(sumInfo.getAging180());
            h5 = h5.add(sumInfo.getAgingMore());
        }
        tv_1.setText(CommonUtils.dealMoney(h1));
        tv_2.setText(CommonUtils.dealMoney(h2));
        tv_3.setText(CommonUtils.dealMoney(h3));
        tv_4.setText(CommonUtils.dealMoney( h4));
        tv_5.setText(CommonUtils.dealMoney( h5));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels work registered under the same constant that initData uses as its callback tag,
        // so a late response does not reach the views of a destroyed activity.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTSUBSCRIPT);
    }
}
