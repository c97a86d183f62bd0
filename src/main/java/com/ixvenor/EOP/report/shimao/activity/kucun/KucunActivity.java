/*
 * Shows stock figures fetched from the server: three totals, a per-region breakdown as a
 * horizontal bar chart or a two-part table with a summed footer, and a pie chart, legend and table
 * for one selectable analysis type. Every result is written into lists created once and shared
 * with the adapters and charts, so each load clears and refills them in place. Loading the screen,
 * changing the date picker and pulling to refresh all go through getData. Its response refreshes
 * the region views, then setSum and setPie rebuild the derived figures. Two popup menus choose the
 * analysis type and the amount/area metric, and each passes its choice to setPie together with the
 * other choice read back from its TextView.
 */
package com.ixvenor.EOP.report.shimao.activity.kucun;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.TitleBarActivity;
import com.ixvenor.EOP.report.shimao.adapter.KucunfenxiAdapter;
import com.ixvenor.EOP.report.shimao.adapter.LegengGriditemAdapter;
import com.ixvenor.EOP.report.shimao.adapter.MenuPopListAdapter;
import com.ixvenor.EOP.report.shimao.adapter.kucun.QuyuKucuntableRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.kucun.QuyuKuncuntableLeftAdapter;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.OnClick;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.Legend;
import com.ixvenor.EOP.report.shimao.model.kucun.StockAnalysis;
import com.ixvenor.EOP.report.shimao.model.kucun.StockDetail;
import com.ixvenor.EOP.report.shimao.model.kucun.StockInfo;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.CustomHorizontalScrollView;
import com.ixvenor.EOP.report.shimao.widget.MagicScrollView;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;
import com.ixvenor.EOP.report.shimao.widget.view.NoScrollGridView;
import com.ixvenor.EOP.report.shimao.widget.view.kucun.HorizontalBarChartKc1_2;
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.PieChartCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KucunActivity extends TitleBarActivity {
    @ViewInject(R.id.tv_kucun_data)
    private TextView tv_kucun_data;
    @ViewInject(R.id.tv_leijijunjia)
    private TextView tv_leijijunjia;
    @ViewInject(R.id.tv_leijimianji)
    private TextView tv_leijimianji;
    @ViewInject(R.id.hbc_kucun)
    private HorizontalBarChartKc1_2 hbc_kucun;

    @ViewInject(R.id.hsv_qianyueTable)
    private CustomHorizontalScrollView hsv_qianyueTable;
    @ViewInject(R.id.ll_quyukucun_chart)
    LinearLayout ll_quyukucun_chart;
    @ViewInject(R.id.ll_quyukucun_table)
    LinearLayout ll_quyukucun_table;
    @ViewInject(R.id.lv_quyukucun_area_item)
    NoScrollListView lv_quyukucun_area_item;
    @ViewInject(R.id.lv_quyukucun_areaname)
    NoScrollListView lv_quyukucun_areaname;

    private QuyuKuncuntableLeftAdapter leftAdapter;
    private QuyuKucuntableRightAdapter rightAdapter;
    /**
     * The same list object is handed to both region-table adapters and to the bar chart's
     * initData, so it must be refilled in place rather than replaced.
     */
    private List<StockDetail> listStockDetail = new ArrayList<>();
    private CustomHorizontalScrollView hsvTableTitle;//表格的标题
    private LinearLayout ll_tableTitle;

    @ViewInject(R.id.gv_kucunfenxi)
    NoScrollGridView gv_kucunfenxi;
    private LegengGriditemAdapter legengGriditemAdapter;
    /**
     * Legend rows for the pie chart, rebuilt by setPie and shown through legengGriditemAdapter.
     */
    private ArrayList<Legend> glist = new ArrayList<Legend>();

    @ViewInject(R.id.piechart_kucunfenxi)
    PieChartCustom piechart_kucunfenxi;
    @ViewInject(R.id.ll_piechart_kucunfenxi)
    LinearLayout ll_piechart_kucunfenxi;
    @ViewInject(R.id.tv_typeName)
    TextView tv_typeName;

    @ViewInject(R.id.tv_1)
    TextView tv_table_1;

    @ViewInject(R.id.tv_2)
    TextView tv_table_2;

    @ViewInject(R.id.tv_3)
    TextView tv_table_3;

    @ViewInject(R.id.tv_4)
    TextView tv_table_4;

    @ViewInject(R.id.tv_5)
    TextView tv_table_5;

    @ViewInject(R.id.ll_kcfx_table)
    LinearLayout ll_kcfx_table;
    private KucunfenxiAdapter kucunfenxiAdapter;
    @ViewInject(R.id.lv_kcfx)
    NoScrollListView lv_kcfx;
    /**
     * Date sent with each request, built in onCreate as year, month and day joined by hyphens;
     * changeData blanks it when a month is picked.
     */
    private String currentDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_kucun1);
        ViewInjectUtils.inject(this);
        setTitleName(getResources().getString(R.string.kucun));
        // Computed before getData so the first request and any chart click already carry a date.
        currentDate = CustomDateUtil.getYear() + "-" + CustomDateUtil.getTwoTime(CustomDateUtil.getMonth()) + "-" + CustomDateUtil.getTwoTime(CustomDateUtil.getDay());

        leftAdapter = new QuyuKuncuntableLeftAdapter(this, listStockDetail);
        rightAdapter = new QuyuKucuntableRightAdapter(this, listStockDetail);
        lv_quyukucun_areaname.setAdapter(leftAdapter);
        lv_quyukucun_areaname.setFocusable(false);
        lv_quyukucun_area_item.setAdapter(rightAdapter);
        lv_quyukucun_area_item.setFocusable(false);

        legengGriditemAdapter = new LegengGriditemAdapter(this, glist);
        gv_kucunfenxi.setAdapter(legengGriditemAdapter);
        gv_kucunfenxi.setFocusable(false);
        // These adapters wrap stringList and stringList2 themselves, so filling those lists later
        // only needs notifyDataSetChanged.
        menuPopListAdapter = new MenuPopListAdapter(this, stringList);
        menuPopListAdapter2 = new MenuPopListAdapter(this, stringList2);
        kucunfenxiAdapter = new KucunfenxiAdapter(KucunActivity.this, typeList);
        lv_kcfx.setAdapter(kucunfenxiAdapter);
        lv_kcfx.setFocusable(false);
        // These labels must match the "金额" comparison in setPie, which treats any other text as
        // the area metric.
        stringList2.add("金额");
        stringList2.add("面积");

        hbc_kucun.setOnChartItemClickListener(new HorizontalBarChartKc1_2.OnChartItemClickListener() {
            Bundle mBundle = null;

            @Override
            public void onItemClick(int position, View v, String date) {
                mBundle = new Bundle();
                // position indexes listStockDetail, the same list given to hbc_kucun.initData, so
                // the clicked bar maps to that region's code and name.
                mBundle.putString(Constants.BUNDLE_INFO_1, listStockDetail.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listStockDetail.get(position).getItemName());
                mBundle.putString("currentDate", currentDate);
                mBundle.putString("month", month);
                openActivity(KucunActivity2.class, mBundle);
            }
        });
        initTableTitle();
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int slideTrans) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Measured lazily because the title bar has no layout position yet during
                // onCreate; 0 means not read yet.
                if (baseTitleBottom == 0)
                    baseTitleBottom = rl_title.getBottom();

                if (ll_quyukucun_table.getVisibility() == View.VISIBLE) {
                    ll_quyukucun_table.getLocationOnScreen(locTableTitle);//相对于屏幕
                    // For example, with baseTitleBottom 200 and a 600-pixel table whose top is at
                    // 100: 100 <= 200 and 100 + 600 - 200 = 500 >= 200, so the floating header
                    // shows. With the top at -500 the sum is -100, so it hides once the table's
                    // bottom edge is less than twice baseTitleBottom down the screen.
                    if (locTableTitle[1] <= baseTitleBottom && (locTableTitle[1] + ll_quyukucun_table.getHeight() - baseTitleBottom >= baseTitleBottom)) {
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    } else
                        ll_tableTitle.setVisibility(View.GONE);
                }

            }
        });
        getData();

    }

    /**
     * 初始化表格标题
     */
    private void initTableTitle() {
        // A separate copy of the table header, added to the title bar and kept hidden until the
        // table scrolls beneath it.
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_kc, null);
        hsvTableTitle = (CustomHorizontalScrollView) ll_tableTitle.findViewById(R.id.hsv_qyTableTitle);
        ll_tableTitle.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle);
        hsvTableTitle.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The two listeners mirror horizontal scrolling in both directions so the floating
                // header's columns stay aligned with the table's.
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
     * 日期选择方式
     */
    @Override
    public int getDateType() {
        return 1;
    }

    private String month;
    private String year;

    /**
     * 年月日Picker滚轮停止时回调刷新
     */
    @Override
    public void changeData(int year, int month, int day) {
        // Month indexes 0 to 11 mean a month was picked: index 8 gives the year followed by "-09".
        // Any larger value clears month, so getData then sends no month.
        if (month <= 11) {
            this.year = "";
            // Clearing currentDate makes getData send only the month for this query.
            this.currentDate = "";
            this.month = year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : "" + (month + 1));

        } else {
            this.month = "";
            this.year = year + "";
        }
        getData();
    }

    /**
     * 列表下拉刷新
     */
    @Override
    public void onRefresh() {
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // The token is always sent; month and currentDate are added only when QMUtil.isNotEmpty
        // accepts them.
        params.put("account", EOPApplication.userinfo.getToken());
        if (QMUtil.isNotEmpty(month))
            params.put("month", month);
        if (QMUtil.isNotEmpty(currentDate))
            params.put("currentDate", currentDate);

        // The tag passed to the callback matches the one onDestroy cancels.
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTSTOCK).post(new ResultCallback<StockInfo>(this, Constants.GETPROJECTSTOCK) {
            @Override
            public void onResponse(StockInfo response) {
                tv_kucun_data.setText(CommonUtils.dealMoney(response.getAmt()));
                tv_leijijunjia.setText(CommonUtils.dealMoney(response.getAvgPrice()));
                tv_leijimianji.setText(response.getArea() + "m²");

                listStockDetail.clear();
                // Cleared and refilled rather than reassigned, so the adapters and the chart keep
                // seeing the current rows.
                listStockDetail.addAll(response.getStockDetails());
                hbc_kucun.initData(listStockDetail);
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                if (QMUtil.isNotEmpty(listStockDetail)) {
                    // The chart is forced visible only when both views are hidden, so a table the
                    // user chose stays open across refreshes.
                    if (ll_quyukucun_chart.getVisibility() == View.GONE && ll_quyukucun_table.getVisibility() == View.GONE) {
                        ll_quyukucun_chart.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_quyukucun_chart.setVisibility(View.GONE);
                    ll_quyukucun_table.setVisibility(View.GONE);
                    // With no rows the floating header is hidden too, since there is no table for
                    // it to stand in for.
                    ll_tableTitle.setVisibility(View.GONE);
                }

                setSum();

                stockAnalysisList.clear();
                stockAnalysisList.addAll(response.getStockAnalysisList());
                stringList.clear();
                // The response replaces the analysis-type menu entries; the first entry becomes
                // the default selection.
                stringList.addAll(response.getAnalysisType());

                // Guards against an empty type list; "" then matches only analyses whose type is
                // empty.
                String firstType = stringList.isEmpty() ? "" : stringList.get(0);
                tv_city_grade.setText(firstType);
                menuPopListAdapter.notifyDataSetChanged();
                // The metric is read from tv_money, so an amount/area choice made earlier survives
                // the reload.
                setPie(tv_money.getText().toString().trim(), firstType);


            }

            @Override
            public void onUpDataTime(long time) {
                super.onUpDataTime(time);
                // Passes the update time to the base class's refreshComplete after the callback's
                // own handling.
                refreshComplete(time);
            }
        });
    }

    /**
     * Slice values for the pie chart, in the same order as typeList and glist.
     */
    private ArrayList<BigDecimal> lbd1 = new ArrayList<>();
    /**
     * The analyses of the selected type; kucunfenxiAdapter renders this same list as the breakdown
     * table.
     */
    private List<StockAnalysis> typeList = new ArrayList<>();
    /**
     * Every analysis from the last response; setPie filters it by type.
     */
    private List<StockAnalysis> stockAnalysisList = new ArrayList<>();

    /**
     * 设置饼状图
     */
    private void setPie(String type, String stringType) {
        lbd1.clear();
        glist.clear();
        typeList.clear();
        // Keeps only analyses of the chosen type, so the pie, legend and table describe one type.
        for (StockAnalysis stockAnalysis : stockAnalysisList) {
            if (stockAnalysis.getAnalysisType().equals(stringType)) {
                typeList.add(stockAnalysis);
            }
        }
        int j = typeList.size();
        for (int i = 0; i < j; i++) {
            // "金额" plots amounts; any other label plots area, converted to BigDecimal from the
            // getter's value.
            if (type.equals("金额"))
                lbd1.add(typeList.get(i).getAmt());
            else
                lbd1.add(new BigDecimal(typeList.get(i).getArea()));

            Legend legend = new Legend(typeList.get(i).getAnalysisTypeDetail() +
                    "：" + CommonUtils.dealMoney(typeList.get(i).getAmt()) +
                    (typeList.get(i).getAmt().compareTo(new BigDecimal(0)) == 1 ? ("  [" + typeList.get(i).getRate() + "%]") : ""));
            glist.add(legend);
        }
        piechart_kucunfenxi.setList(lbd1);
        legengGriditemAdapter.notifyDataSetChanged();
        kucunfenxiAdapter.notifyDataSetChanged();
        tv_typeName.setText(stringType);
        if (typeList.isEmpty()) {
            ll_piechart_kucunfenxi.setVisibility(View.GONE);
            ll_kcfx_table.setVisibility(View.GONE);
        } else {
            // As with the region chart, the pie is made visible only when both views are hidden,
            // so the user's pie/table choice is kept.
            if (ll_piechart_kucunfenxi.getVisibility() == View.GONE && ll_kcfx_table.getVisibility() == View.GONE)
                ll_piechart_kucunfenxi.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_city_grade, R.id.ll_money, R.id.iv_kucunfenxi, R.id.iv_quyukucun})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_quyukucun:
                // Toggling is ignored with no rows, so both views stay hidden.
                if (!listStockDetail.isEmpty()) {
                    if (ll_quyukucun_table.getVisibility() == View.VISIBLE) {
                        ll_quyukucun_table.setVisibility(View.GONE);
                        ll_quyukucun_chart.setVisibility(View.VISIBLE);
                        // The floating header belongs to the table, so it is hidden when the table
                        // is.
                        ll_tableTitle.setVisibility(View.GONE);

                    } else {
                        ll_quyukucun_table.setVisibility(View.VISIBLE);
                        ll_quyukucun_chart.setVisibility(View.GONE);
                    }
                    // Recomputes the footer totals from the current rows after each toggle.
                    setSum();
                }
                break;
            case R.id.ll_city_grade:
                // Closes the other menu first so that only one popup is open.
                if (popupWindow2 != null && popupWindow2.isShowing())
                    popupWindow2.dismiss();
                initPopWindow(view);

                break;
            case R.id.ll_money:
                if (popupWindow != null && popupWindow.isShowing())
                    popupWindow.dismiss();
                initPopWindowtwo(view);

                break;
            case R.id.iv_kucunfenxi:
                // Nothing to toggle when the selected type has no analyses.
                if (!typeList.isEmpty()) {
                    if (ll_kcfx_table.getVisibility() == View.VISIBLE) {

                        ll_piechart_kucunfenxi.setVisibility(View.VISIBLE);
                        ll_kcfx_table.setVisibility(View.GONE);
                    } else {
                        ll_piechart_kucunfenxi.setVisibility(View.GONE);
                        ll_kcfx_table.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @ViewInject(R.id.tv_city_grade)
    private TextView tv_city_grade;
    @ViewInject(R.id.tv_money)
    private TextView tv_money;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;

    private void initPopWindow(View view) {
        inflater = LayoutInflater.from(KucunActivity.this);
        View popView = inflater.inflate(R.layout.menu_pop, null);
        // A new popup is built on each click; the previous one is only referenced through
        // popupWindow.
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent background is set so the outside-touch setting applied in showPop can
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        ListView listView = (ListView) popView.findViewById(R.id.listView);
        listView.setAdapter(menuPopListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Redraws the breakdown for the picked type while keeping the metric shown in
                // tv_money.
                setPie(tv_money.getText().toString().trim(), stringList.get(position));
                tv_city_grade.setText(stringList.get(position));
                popupWindow.dismiss();
            }
        });
        showPop(view, popupWindow);
    }

    private MenuPopListAdapter menuPopListAdapter;
    /**
     * Analysis types from the latest response, listed in the first popup.
     */
    private ArrayList<String> stringList = new ArrayList<>();
    /**
     * The two metric labels, filled once in onCreate and listed in the second popup.
     */
    private ArrayList<String> stringList2 = new ArrayList<>();
    private MenuPopListAdapter menuPopListAdapter2;
    private PopupWindow popupWindow2;

    /**
     * Focus and outside-touch flags are set after showing, so update() is called to apply them to
     * the open window.
     */
    public void showPop(View view, PopupWindow popupWindow) {
        popupWindow.showAsDropDown(view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        if (popupWindow.isShowing()) {
        }
    }

    private void initPopWindowtwo(View view) {
        inflater = LayoutInflater.from(KucunActivity.this);
        View popView = inflater.inflate(R.layout.menu_pop2, null);
        popupWindow2 = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow2.setBackgroundDrawable(new ColorDrawable(0));
        ListView listView = (ListView) popView.findViewById(R.id.listView);
        listView.setAdapter(menuPopListAdapter2);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Redraws with the picked metric while keeping the type shown in tv_city_grade.
                setPie(stringList2.get(position), tv_city_grade.getText().toString().trim());
                tv_money.setText(stringList2.get(position));
                popupWindow2.dismiss();
            }
        });
        showPop(view, popupWindow2);
    }

    /**
     * Reused buffer for getLocationOnScreen, so scrolling does not allocate.
     */
    private int[] locTableTitle = new int[2];
    private int baseTitleBottom = 0;

    /**
     * Sums the five columns over the rows held by rightAdapter and writes them to the footer
     * cells; with no rows every total stays 0.
     */
    private void setSum() {
        BigDecimal h1 = new BigDecimal(0);//总额
        BigDecimal h2 = new BigDecimal(0);//新区总额
        BigDecimal h3 = new BigDecimal(0);//新区面积
        BigDecimal h4 = new BigDecimal(0);//老区/未计价总额
        BigDecimal h5 = new BigDecimal(0);//老区/未计价面积
        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            h1 = h1.add(rightAdapter.getData().get(i).getTotalAmt());
            h2 = h2.add(rightAdapter.getData().get(i).getNewAmt());
            // Area columns are wrapped with new BigDecimal before adding, while amounts are added
            // as they are returned.
            h3 = h3.add(new BigDecimal(rightAdapter.getData().get(i).getNewArea()));
            h4 = h4.add(rightAdapter.getData().get(i).getOldAmt());
            h5 = h5.add(new BigDecimal(rightAdapter.getData().get(i).getOldArea()));
        }
        tv_table_1.setText(CommonUtils.dealMoney(h1));
        tv_table_2.setText(CommonUtils.dealMoney(h2));
        tv_table_3.setText(CommonUtils.dealMoney(h3));
        tv_table_4.setText(CommonUtils.dealMoney(h4));
        tv_table_5.setText(CommonUtils.dealMoney(h5));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending under the tag given to getData's callback, so no response
        // updates this screen after it is destroyed.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTSTOCK);
    }
}
