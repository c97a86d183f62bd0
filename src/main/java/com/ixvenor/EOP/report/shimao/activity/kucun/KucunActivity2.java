/*
 * Shows a stock (inventory) report for one area, as a summary, a per-item chart or table, and a
 * pie chart or table broken down by analysis type. onCreate reads the area and date from the
 * intent, binds the adapters to lists owned here, and then calls getData. Each response refills
 * those lists in place and calls notifyDataSetChanged. setSum totals the table rows, and setPie
 * filters the analysis rows by the chosen type and measure. Two drop-down popups rerun setPie, and
 * a pinned copy of the table header is shown while the table scrolls under the title bar. Closing
 * the screen cancels the request tagged GETPROJECTSTOCK.
 */
package com.ixvenor.EOP.report.shimao.activity.kucun;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixvenor.EOP.report.shimao.widget.view.kucun.HorizontalBarChartKc2;
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.PieChartCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KucunActivity2 extends TitleBarActivity {

    /**
     * Taken from the intent and sent as areaCode only when non-empty.
     */
    private String areaCode;

    @ViewInject(R.id.tv_leijimianji)
    private TextView tv_leijimianji;
    @ViewInject(R.id.tv_leijijunjia)
    private TextView tv_leijijunjia;
    @ViewInject(R.id.tv_kucun_data)
    private TextView tv_kucun_data;

    @ViewInject(R.id.lv_quyukucun_areaname)
    NoScrollListView lv_quyukucun_areaname;
    @ViewInject(R.id.lv_quyukucun_area_item)
    NoScrollListView lv_quyukucun_area_item;

    @ViewInject(R.id.hbc_kucun2)
    private HorizontalBarChartKc2 horizontalBarChartKc2;

    //表格
    @ViewInject(R.id.ll_quyukucun_table)
    LinearLayout ll_quyukucun_table;
    //图表
    @ViewInject(R.id.ll_quyukucun_chart)
    LinearLayout ll_quyukucun_chart;

    @ViewInject(R.id.hsv_qianyueTable)
    private CustomHorizontalScrollView hsv_qianyueTable;
    private QuyuKucuntableRightAdapter rightAdapter;
    private QuyuKuncuntableLeftAdapter leftAdapter;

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

    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    private PopupWindow popupWindow2;
    private MenuPopListAdapter menuPopListAdapter;
    private MenuPopListAdapter menuPopListAdapter2;
    @ViewInject(R.id.tv_city_grade)
    private TextView tv_city_grade;
    @ViewInject(R.id.tv_money)
    private TextView tv_money;
    @ViewInject(R.id.tv_typeName)
    TextView tv_typeName;

    @ViewInject(R.id.lv_kcfx)
    NoScrollListView lv_kcfx;
    @ViewInject(R.id.piechart_kucunfenxi)
    PieChartCustom piechart_kucunfenxi;
    @ViewInject(R.id.ll_piechart_kucunfenxi)
    LinearLayout ll_piechart_kucunfenxi;
    @ViewInject(R.id.ll_kcfx_table)
    LinearLayout ll_kcfx_table;
    @ViewInject(R.id.gv_kucunfenxi)
    NoScrollGridView gv_kucunfenxi;
    @ViewInject(R.id.tv_kcAreaName)
    TextView tv_kcAreaName;

    private LegengGriditemAdapter legengGriditemAdapter;
    private KucunfenxiAdapter kucunfenxiAdapter;

    private String areaName;
    private String currentDate;
    private String month;


    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the table's top y in screen pixels.
     */
    private int[] locTableTitle = new int[2];
    /**
     * Bottom of rl_title in pixels, measured once on the first scroll; 0 means not yet measured.
     */
    private int baseTitleBottom = 0;

    /**
     * One list shared by the left adapter, the right adapter and the bar chart, so it is always
     * cleared and refilled rather than replaced.
     */
    private List<StockDetail> listStockDetail = new ArrayList<>();
    /**
     * Legend rows for the pie, rebuilt by setPie in step with lbd1.
     */
    private ArrayList<Legend> glist = new ArrayList<Legend>();

    /**
     * Analysis rows of the selected type only, shared with kucunfenxiAdapter and filled by setPie.
     */
    private List<StockAnalysis> typeList = new ArrayList<>();

    //以下两个都是用来传值去判断重算饼图
    //分析类型
    private ArrayList<String> stringList = new ArrayList<String>();
    //数据
    private ArrayList<String> stringList2 = new ArrayList<String>();


    //库存分析数据集
    private List<StockAnalysis> stockAnalysisList = new ArrayList<>();

    //饼图展示数据
    private ArrayList<BigDecimal> lbd1 = new ArrayList<>();

    /**
     * Builds the screen and wires the adapters to the shared lists. getIntentData must run before
     * getData, because getData reads areaCode, month and currentDate. initTableTitle must run
     * before the scroll listener fires, because that listener uses ll_tableTitle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_kucun2);
        ViewInjectUtils.inject(this);

        setTitleName(getResources().getString(R.string.kucun));
        getIntentData();

        leftAdapter = new QuyuKuncuntableLeftAdapter(this, listStockDetail);
        rightAdapter = new QuyuKucuntableRightAdapter(this, listStockDetail);
        lv_quyukucun_areaname.setAdapter(leftAdapter);
        lv_quyukucun_area_item.setAdapter(rightAdapter);

        lv_quyukucun_areaname.setFocusable(false);
        lv_quyukucun_area_item.setFocusable(false);


        legengGriditemAdapter = new LegengGriditemAdapter(this, glist);
        gv_kucunfenxi.setAdapter(legengGriditemAdapter);

        gv_kucunfenxi.setFocusable(false);

        menuPopListAdapter = new MenuPopListAdapter(this, stringList);
        menuPopListAdapter2 = new MenuPopListAdapter(this, stringList2);
        kucunfenxiAdapter = new KucunfenxiAdapter(this, typeList);
        lv_kcfx.setAdapter(kucunfenxiAdapter);
        lv_kcfx.setFocusable(false);
        // Measure options for the second popup. setPie takes the amount branch only for an exact
        // match with the first string; any other string plots area.
        stringList2.add("金额");
        stringList2.add("面积");

        // Bar index i is used as an index into listStockDetail, so the chart must have been built
        // from that same list. The bar's item code and name are passed on together with the
        // current date filters.
        horizontalBarChartKc2.setOnChartItemClickListener(new HorizontalBarChartKc2.OnChartItemClickListener() {
            @Override
            public void onItemClick(int i, View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, listStockDetail.get(i).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listStockDetail.get(i).getItemName());
                mBundle.putString("currentDate", currentDate);
                mBundle.putString("month", month);
                openActivity(KucunActivity3.class, mBundle);
            }
        });
        initTableTitle();

        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {

            @Override
            public void onSlide(int alpha) {
            }

            // Shows the pinned header only while the table's top has scrolled to or above the
            // title bar's bottom and enough of the table remains below it. For example, with
            // baseTitleBottom 200 and a table 400 high, a top of 150 gives 150+400-200 = 350 >=
            // 200, so the header shows. A top of -300 gives -100, so the header hides.
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                if (ll_quyukucun_table.getVisibility() == View.VISIBLE) {
                    ll_quyukucun_table.getLocationOnScreen(locTableTitle);
                    if (locTableTitle[1] <= baseTitleBottom && locTableTitle[1]+ll_quyukucun_table.getHeight()-baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
        getData();
    }

    private LinearLayout ll_tableTitle;
    private CustomHorizontalScrollView hsvTableTitle;

    /**
     * Inflates a separate header row into the title bar, hidden at first. It links the header's
     * horizontal scroll view with the table's scroll view in both directions, so the columns stay
     * aligned whichever one the user drags.
     */
    private void initTableTitle() {
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_kc, null);
        hsvTableTitle = (CustomHorizontalScrollView) ll_tableTitle.findViewById(R.id.hsv_qyTableTitle);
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

    @Override
    public int getDateType() {
        return 1;
    }

    /**
     * The month value is treated as 0-based, since 1 is added before padding: month 2 of year Y
     * becomes Y-03. A month of 11 or less selects that month and clears currentDate. A larger
     * value clears month and keeps currentDate.
     */
    @Override
    public void changeData(int year, int month, int day) {
        if (month <= 11) {
            currentDate = "";
            this.month = year + "-" + (month + 1 < 10 ? "0" + (month + 1) + "" : (month + 1) + "");
        } else {
            this.month = "";
        }
        this.getData();
    }

    /**
     * Pull-to-refresh reloads with the current filters. refreshComplete is called from the
     * callback's onUpDataTime.
     */
    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Posts the filters to GETPROJECTSTOCK. Optional filters are left out rather than sent empty.
     * The callback is created with the same constant, and onDestroy uses that constant to cancel
     * the request.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("account", EOPApplication.userinfo.getToken());
        if (!TextUtils.isEmpty(areaCode)) {
            params.put("areaCode", areaCode);
        }

        if (QMUtil.isNotEmpty(month)) {
            params.put("month", month);
        }
        if (QMUtil.isNotEmpty(currentDate)) {
            params.put("currentDate", currentDate);
        }

        OkHttpRequest.Builder builder = new OkHttpRequest.Builder()
                .params(params).url(Constants.GETPROJECTSTOCK);
        builder.post(new ResultCallback<StockInfo>(this, Constants.GETPROJECTSTOCK) {
            @Override
            public void onResponse(StockInfo response) {
                tv_kucun_data.setText(CommonUtils.dealMoney(response.getAmt()));
                tv_leijijunjia.setText(CommonUtils.dealMoney(response.getAvgPrice()));
                tv_leijimianji.setText(response.getArea() + "m\u00b2");

                // Refilling in place keeps the adapters and the chart pointed at the same list.
                listStockDetail.clear();
                listStockDetail.addAll(response.getStockDetails());
                horizontalBarChartKc2.initData(listStockDetail);
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                // With data present, the chart is shown only if neither view is visible yet, so a
                // table the user chose stays in place. With no data, both views and the pinned
                // header are hidden.
                if (QMUtil.isNotEmpty(listStockDetail)) {
                    if (ll_quyukucun_chart.getVisibility() == View.GONE && ll_quyukucun_table.getVisibility() == View.GONE) {
                        ll_quyukucun_chart.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_quyukucun_chart.setVisibility(View.GONE);
                    ll_quyukucun_table.setVisibility(View.GONE);
                    ll_tableTitle.setVisibility(View.GONE);
                }
                setSum();

                // Each response resets the analysis type to the first one returned, but keeps the
                // measure currently shown in tv_money. An empty type list gives an empty filter,
                // which empties the pie.
                stockAnalysisList.clear();
                stockAnalysisList.addAll(response.getStockAnalysisList());
                stringList.clear();
                stringList.addAll(response.getAnalysisType());
                String firstType = stringList.isEmpty() ? "" : stringList.get(0);
                tv_city_grade.setText(firstType);
                menuPopListAdapter.notifyDataSetChanged();

                setPie(tv_money.getText().toString().trim(), firstType);

            }

            @Override
            public void onUpDataTime(long dataTime) {
                super.onUpDataTime(dataTime);
                refreshComplete(dataTime);
            }
        });
    }

    /**
     * kemuType picks the measure and kuleixing the analysis type. typeList, lbd1 and glist are
     * cleared and rebuilt together, so pie slice i, legend row i and table row i describe the same
     * record.
     */
    private void setPie(String kemuType, String kuleixing) {
        lbd1.clear();
        glist.clear();
        typeList.clear();
        for (StockAnalysis stockAnalysis : stockAnalysisList) {
            if (stockAnalysis.getAnalysisType().equals(kuleixing)) {
                typeList.add(stockAnalysis);
            }
        }
        int j = typeList.size();
        for (int i = 0; i < j; i++) {
            // Amounts are BigDecimal already, while area goes through new BigDecimal from getArea.
            if (kemuType.equals("金额")) {
                lbd1.add(typeList.get(i).getAmt());
            } else {
                lbd1.add(new BigDecimal(typeList.get(i).getArea()));
            }

            // The legend always shows the formatted amount, even when the pie plots area. The rate
            // in brackets is appended only when the amount is above zero, so a row with amount 0
            // or less shows no percentage.
            Legend legend = new Legend(typeList.get(i).getAnalysisTypeDetail() + "："
                    + CommonUtils.dealMoney(typeList.get(i).getAmt())
                    + (typeList.get(i).getAmt().compareTo(BigDecimal.ZERO) == 1 ? "  [" + typeList.get(i).getRate() + "%]" : ""));

            glist.add(legend);

        }

        piechart_kucunfenxi.setList(lbd1);
        legengGriditemAdapter.notifyDataSetChanged();
        kucunfenxiAdapter.notifyDataSetChanged();


        tv_typeName.setText(kuleixing);

        // Same rule as the per-item section: an existing pie-or-table choice is kept when there is
        // data, and both are hidden when the filter matches nothing.
        if (!typeList.isEmpty()) {
            if (ll_piechart_kucunfenxi.getVisibility() == View.GONE
                    && ll_kcfx_table.getVisibility() == View.GONE) {
                ll_piechart_kucunfenxi.setVisibility(View.VISIBLE);
            }
        } else {
            ll_piechart_kucunfenxi.setVisibility(View.GONE);
            ll_kcfx_table.setVisibility(View.GONE);
        }


    }


    /**
     * Click targets are bound by the injection utility through the annotation.
     */
    @OnClick({R.id.iv_quyukucun, R.id.ll_city_grade, R.id.ll_money, R.id.iv_kucunfenxi})
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles between table and chart only when there are rows to show. Hiding the table
            // also hides the pinned header, which would otherwise stay over the chart. setSum
            // recomputes the footer totals after each toggle.
            case R.id.iv_quyukucun:
                if (!listStockDetail.isEmpty()) {
                    if (ll_quyukucun_table.getVisibility() == View.VISIBLE) {
                        ll_quyukucun_table.setVisibility(View.GONE);
                        ll_quyukucun_chart.setVisibility(View.VISIBLE);
                        ll_tableTitle.setVisibility(View.GONE);
                    } else {
                        ll_quyukucun_table.setVisibility(View.VISIBLE);
                        ll_quyukucun_chart.setVisibility(View.GONE);
                    }
                    setSum();
                }
                break;

            case R.id.ll_city_grade:
                // Closes the other popup first so that only one drop-down is open at a time.
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                }
                initPopWindow(v);

                break;
            case R.id.ll_money:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                initPopWindowtwo(v);
                break;
            // Toggles between the pie and its table, only when the selected type has rows.
            case R.id.iv_kucunfenxi:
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


    /**
     * Builds a new popup on every open; popupWindow keeps only the latest one. Picking a type
     * reruns setPie with the measure shown in tv_money, then shows the chosen type in
     * tv_city_grade.
     */
    private void initPopWindow(View v) {
        inflater = LayoutInflater.from(this);
        View popView = inflater.inflate(R.layout.menu_pop, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView listView = (ListView) popView.findViewById(R.id.listView);
        listView.setAdapter(menuPopListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setPie(tv_money.getText().toString().trim(), stringList.get(position));

                tv_city_grade.setText(stringList.get(position));
                popupWindow.dismiss();
            }
        });
        showPop(v, popupWindow);
    }

    /**
     * Shown first as a drop-down below the anchor. Because focus and outside-touch are changed
     * after showing, update() is needed to apply them to the popup already on screen.
     */
    public void showPop(View v, PopupWindow popupWindow) {
        popupWindow.showAsDropDown(v);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.update();
        if (popupWindow.isShowing()) {
        }
    }

    /**
     * Measure popup over stringList2. Picking a measure reruns setPie with the type shown in
     * tv_city_grade and writes the measure into tv_money. Later calls read the measure back from
     * that label, so the label text must match the option string exactly.
     */
    private void initPopWindowtwo(View v) {
        inflater = LayoutInflater.from(this);
        View popView2 = inflater.inflate(R.layout.menu_pop2, null);
        popupWindow2 = new PopupWindow(popView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView listView = (ListView) popView2.findViewById(R.id.listView);
        listView.setAdapter(menuPopListAdapter2);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setPie(stringList2.get(position), tv_city_grade.getText().toString().trim());
                tv_money.setText(stringList2.get(position));
                popupWindow2.dismiss();

            }
        });
        showPop(v, popupWindow2);
    }

    /**
     * Sums five columns over the table rows: total amount, new amount, new area, old amount and
     * old area. The area values are converted with new BigDecimal. With no rows all five totals
     * stay 0. All five are formatted with dealMoney.
     */
    private void setSum() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            h1 = h1.add(rightAdapter.getData().get(i).getTotalAmt());
            h2 = h2.add(rightAdapter.getData().get(i).getNewAmt());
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


    /**
     * Reads the area and date filters passed in by the caller and sets the date label. A month
     * such as Y-07 is labelled 07月 from the text after its first dash. Without a month, the label
     * is the current month padded to two digits, and currentDate defaults to today as year-MM-dd
     * if it was not supplied.
     */
    private void getIntentData() {
        areaCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        areaName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        currentDate = getIntent().getStringExtra("currentDate");
        month = getIntent().getStringExtra("month");
        String dateText = null;
        if (!TextUtils.isEmpty(month)) {
            dateText = month.split("-")[1] + "月";
        } else {
            dateText = (CustomDateUtil.getMonth() > 9 ? CustomDateUtil.getMonth() + ""
                    : "0" + CustomDateUtil.getMonth()) + "月";
            if (TextUtils.isEmpty(currentDate)) {
                currentDate = CustomDateUtil.getYear() + "-" + CustomDateUtil.getTwoTime(CustomDateUtil.getMonth()) + "-" + CustomDateUtil.getTwoTime(CustomDateUtil.getDay());
            }
        }

        // Shows the area name passed in through the intent.
        tv_kcAreaName.setText(areaName);
        getTv_date_time().setText(dateText);
    }

    /**
     * Cancels any request still tagged GETPROJECTSTOCK, so a late response does not update the
     * views of a closed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTSTOCK);
    }
}
