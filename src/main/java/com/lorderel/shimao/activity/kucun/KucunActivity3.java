/*
 * Loads one project's stock figures from the server and shows them as summary totals, a per-area
 * bar chart that can be switched to a table with a pinned header, and an analysis pie chart with
 * legend and table. getIntentData sets projectCode, month and currentDate, and getData posts them.
 * Its response refills shared lists in place, which the adapters, bar chart and setSum read.
 * setPie filters stockAnalysisList by the selected analysis type into typeList and builds the pie
 * values and legend from it. The two popups change the selected type or the amount/area measure,
 * and both call setPie again.
 */
package com.lorderel.shimao.activity.kucun;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorderel.shimao.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.TitleBarActivity;
import com.lorderel.shimao.adapter.KucunfenxiAdapter;
import com.lorderel.shimao.adapter.LegengGriditemAdapter;
import com.lorderel.shimao.adapter.MenuPopListAdapter;
import com.lorderel.shimao.adapter.kucun.QuyuKucuntableRightAdapter;
import com.lorderel.shimao.adapter.kucun.QuyuKuncuntableLeftAdapter;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.Legend;
import com.lorderel.shimao.model.kucun.StockAnalysis;
import com.lorderel.shimao.model.kucun.StockDetail;
import com.lorderel.shimao.model.kucun.StockInfo;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.MagicScrollView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.NoScrollGridView;
import com.lorderel.shimao.widget.view.kucun.HorizontalBarChartKc2;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *@description: 库存
 */
public class KucunActivity3 extends TitleBarActivity {

    @BindView(R.id.tv_kcAreaName)
    TextView tv_kcAreaName;
    @BindView(R.id.tv_kucun_data)
    TextView tv_kucun_data;
    @BindView(R.id.tv_leijijunjia)
    TextView tv_leijijunjia;
    @BindView(R.id.tv_leijimianji)
    TextView tv_leijimianji;
    @BindView(R.id.hbc_kucun2)
    HorizontalBarChartKc2 horizontalBarChartKc2;
    /**
     * Inflated in initTableTitle rather than bound, because it lives in the floating header added
     * to the title bar, not in the content layout.
     */
    CustomHorizontalScrollView hsvTableTitle;
    @BindView(R.id.hsv_qianyueTable)
    CustomHorizontalScrollView hsv_qianyueTable;
    /**
     * Root of the floating table header; onCreate, getData and onClick change its visibility, so
     * initTableTitle must run before any of them.
     */
    LinearLayout ll_tableTitle;
    @BindView(R.id.ll_quyukucun_table)
    LinearLayout ll_quyukucun_table;
    @BindView(R.id.ll_quyukucun_chart)
    LinearLayout ll_quyukucun_chart;
    @BindView(R.id.lv_quyukucun_area_item)
    NoScrollListView lv_quyukucun_area_item;
    @BindView(R.id.lv_quyukucun_areaname)
    NoScrollListView lv_quyukucun_areaname;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_city_grade)
    TextView tv_city_grade;
    @BindView(R.id.gv_kucunfenxi)
    NoScrollGridView gv_kucunfenxi;
    @BindView(R.id.lv_kcfx)
    NoScrollListView lv_kcfx;
    @BindView(R.id.ll_kcfx_table)
    LinearLayout ll_kcfx_table;
    @BindView(R.id.tv_typeName)
    TextView tv_typeName;
    @BindView(R.id.piechart_kucunfenxi)
    PieChartCustom piechart_kucunfenxi;
    @BindView(R.id.tv_table_1)
    TextView tv_table_1;
    @BindView(R.id.tv_table_2)
    TextView tv_table_2;
    @BindView(R.id.tv_table_3)
    TextView tv_table_3;
    @BindView(R.id.tv_table_4)
    TextView tv_table_4;
    @BindView(R.id.tv_table_5)
    TextView tv_table_5;
    @BindView(R.id.ll_piechart_kucunfenxi)
    LinearLayout ll_piechart_kucunfenxi;
    /**
     * Legend rows for the pie; setPie rebuilds this list in the same order as lbd1.
     */
    private ArrayList<Legend> glist = new ArrayList<>();
    /**
     * Pie slice values, taken from either amounts or areas depending on the selected measure.
     */
    private ArrayList<BigDecimal> lbd1 = new ArrayList<>();
    private LegengGriditemAdapter legengGriditemAdapter;

    private String projectCode;

    private String projectName;

    /**
     * Request filters that getData sends only when non-empty; changeData clears currentDate so
     * that only month is sent.
     */
    private String currentDate;
    private String month;

    private QuyuKucuntableRightAdapter rightAdapter;
    private QuyuKuncuntableLeftAdapter leftAdapter;
    private KucunfenxiAdapter kucunfenxiAdapter;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    private PopupWindow popupWindow2;
    private MenuPopListAdapter menuPopListAdapter;
    private MenuPopListAdapter menuPopListAdapter2;

    /**
     * Per-area rows shared by both table adapters and the bar chart; getData clears and refills
     * this same instance so they see the new rows.
     */
    private List<StockDetail> listStockDetail = new ArrayList<>();
    /**
     * Analysis types from the last response, listed in the type popup; a row's index in the popup
     * is its index here.
     */
    private ArrayList<String> stringList = new ArrayList<>();
    /**
     * Fixed measure labels for the second popup; setPie treats exactly "金额" as amount and anything
     * else as area.
     */
    private ArrayList<String> stringList2 = new ArrayList<>();
    private List<StockAnalysis> stockAnalysisList = new ArrayList<>();
    /**
     * Rows of stockAnalysisList matching the selected analysis type; both the pie and the analysis
     * table adapter read it.
     */
    private List<StockAnalysis> typeList = new ArrayList<>();


    private int[] locTableTitle = new int[2];
    /**
     * Bottom edge of the title bar, read on the first scroll event because it is still 0 before
     * layout has run.
     */
    private int baseTitleBottom = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife must bind before getIntentData, since that method writes to tv_kcAreaName.
        setContentViewWithMainContent(R.layout.activity_kucun3);
        ButterKnife.bind(this);
        setTitleName(getResources().getString(R.string.kucun));
        getIntentData();

        // Adapters are built around the empty lists; getData later fills those lists and calls
        // notifyDataSetChanged.
        leftAdapter = new QuyuKuncuntableLeftAdapter(KucunActivity3.this, listStockDetail);
        rightAdapter = new QuyuKucuntableRightAdapter(KucunActivity3.this, listStockDetail);
        lv_quyukucun_areaname.setAdapter(leftAdapter);
        lv_quyukucun_area_item.setAdapter(rightAdapter);
        lv_quyukucun_areaname.setFocusable(false);
        lv_quyukucun_area_item.setFocusable(false);
        legengGriditemAdapter = new LegengGriditemAdapter(KucunActivity3.this, glist);
        gv_kucunfenxi.setAdapter(legengGriditemAdapter);
        gv_kucunfenxi.setFocusable(false);
        menuPopListAdapter = new MenuPopListAdapter(KucunActivity3.this, stringList);
        menuPopListAdapter2 = new MenuPopListAdapter(KucunActivity3.this, stringList2);
        kucunfenxiAdapter = new KucunfenxiAdapter(KucunActivity3.this, typeList);
        lv_kcfx.setAdapter(kucunfenxiAdapter);
        lv_kcfx.setFocusable(false);
        // Order matters: index 0 selects amount and index 1 selects area in initPopWindowtwo.
        stringList2.add("金额");
        stringList2.add("面积");

        horizontalBarChartKc2.setOnChartItemClickListener(new HorizontalBarChartKc2.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

            }
        });
        // Must precede the scroll listener, which reads ll_tableTitle on every scroll.
        initTableTitle();
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                // pin the table header under the title bar while the table scrolls beneath it
                if (ll_quyukucun_table.getVisibility() == View.VISIBLE) {
                    ll_quyukucun_table.getLocationOnScreen(locTableTitle);
                    // Example with baseTitleBottom 200 and height 400: a table top at 150 gives
                    // 150 + 400 - 200 = 350 ≥ 200, so the header is shown; a top at -100 gives 100
                    // < 200, so it is hidden. The header therefore shows once the table's top
                    // passes the title bar and while its bottom is still at least twice
                    // baseTitleBottom down the screen.
                    if (locTableTitle[1] <= baseTitleBottom &&
                            (locTableTitle[1] + ll_quyukucun_table.getHeight() - baseTitleBottom) >= baseTitleBottom) {
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
            }
        });

        getData();

    }

    private void initTableTitle() {
        // Inflated without a parent, then attached to rl_title and hidden until the scroll check
        // shows it.
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_kc, null);
        hsvTableTitle = (CustomHorizontalScrollView) ll_tableTitle.findViewById(R.id.hsv_qyTableTitle);
        ll_tableTitle.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle);
        // Mirrors horizontal scrolling between the floating header and the table in both
        // directions, so the column titles stay aligned with the cells.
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

    @Override
    public void changeData(int year, int month, int day) {
        // month arrives zero-based: 8 becomes "-09" and 10 becomes "-11", each after the year. A
        // value above 11 clears the month filter, so getData then sends neither month nor
        // currentDate.
        if (month <= 11) {
            currentDate = "";
            String m = "";
            if (month + 1 < 10) {
                m = "0" + (month + 1);
            } else {
                m = "" + (month + 1);
            }
            this.month = year + "-" + m;
        } else {
            this.month = "";
        }
        getData();
    }

    @Override
    public void onRefresh() {
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // The user token is always sent; projectCode, month and currentDate are added only when
        // non-empty.
        params.put("account", SmApplication.userinfo.getToken());
        if (!TextUtils.isEmpty(projectCode)) {
            params.put("projectCode", projectCode);
        }
        if (QMUtil.isNotEmpty(month)) {
            params.put("month", month);
        }
        if (QMUtil.isNotEmpty(currentDate)) {
            params.put("currentDate", currentDate);
        }
        new OkHttpRequest.Builder()
                .params(params)
                .url(Constants.GETPROJECTSTOCK)
                .post(new ResultCallback<StockInfo>(KucunActivity3.this, Constants.GETPROJECTSTOCK) {
                    @Override
                    public void onResponse(StockInfo response) {
                        tv_kucun_data.setText(CommonUtils.dealMoney(response.getAmt()));
                        tv_leijijunjia.setText(CommonUtils.dealMoney(response.getAvgPrice()));
                        tv_leijimianji.setText(response.getArea() + "m²");
                        // Clear-then-add keeps the list instance the adapters were built with.
                        listStockDetail.clear();
                        listStockDetail.addAll(response.getStockDetails());
                        horizontalBarChartKc2.initData(listStockDetail);
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();
                        // The chart is shown only when both chart and table are hidden. This keeps
                        // the user's chart/table choice across reloads, while an empty result
                        // hides both along with the floating header.
                        if (QMUtil.isNotEmpty(listStockDetail)) {
                            if (ll_quyukucun_chart.getVisibility() == View.GONE && ll_quyukucun_table.getVisibility() == View.GONE) {
                                ll_quyukucun_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_quyukucun_chart.setVisibility(View.GONE);
                            ll_quyukucun_table.setVisibility(View.GONE);
                            ll_tableTitle.setVisibility(View.GONE);
                        }
                        // Recomputes the table totals after the adapters have been notified of the
                        // new rows.
                        setSum();
                        stockAnalysisList.clear();
                        stockAnalysisList.addAll(response.getStockAnalysisList());
                        stringList.clear();
                        stringList.addAll(response.getAnalysisType());
                        // An empty analysis type list selects no type, so the pie and its table are hidden.
                        String firstType = stringList.isEmpty() ? "" : stringList.get(0);
                        tv_city_grade.setText(firstType);
                        menuPopListAdapter.notifyDataSetChanged();
                        // Rebuilds the pie with the measure label currently shown in tv_money, so
                        // a reload keeps the chosen measure but resets the type to the first one.
                        setPie(tv_money.getText().toString().trim(), firstType);
                    }

                    @Override
                    public void onUpDataTime(long data) {
                        super.onUpDataTime(data);
                        // Passes the server update time to refreshComplete to end the
                        // pull-to-refresh state.
                        refreshComplete(data);
                    }
                });
    }

    /**
     * type is the measure label and stringType the analysis type; lbd1, glist and typeList are
     * cleared first so repeated calls never add up.
     */
    private void setPie(String type, String stringType) {
        lbd1.clear();
        glist.clear();
        typeList.clear();
        for (StockAnalysis s : stockAnalysisList) {
            if (s.getAnalysisType().equals(stringType)) {
                typeList.add(s);
            }
        }
        int j = typeList.size();
        for (int i = 0; i < j; i++) {
            // Area values are wrapped with new BigDecimal so both measures reach the pie as
            // BigDecimal.
            if (type.equals("金额")) {
                lbd1.add(typeList.get(i).getAmt());
            } else {
                lbd1.add(new BigDecimal(typeList.get(i).getArea()));
            }
            // The legend always shows the amount, even when the measure is area. The rate suffix
            // is added only for a strictly positive amount, since compareTo returns 1 only then;
            // an amount of 0 shows no bracket.
            Legend legend = new Legend(typeList.get(i).getAnalysisTypeDetail() + "：" + CommonUtils.dealMoney(typeList.get(i).getAmt()) + (typeList.get(i).getAmt().compareTo(BigDecimal.ZERO) == 1 ? "  [" + typeList.get(i).getRate() + "%]" : ""));
            glist.add(legend);
        }
        piechart_kucunfenxi.setList(lbd1);
        legengGriditemAdapter.notifyDataSetChanged();
        kucunfenxiAdapter.notifyDataSetChanged();
        tv_typeName.setText(stringType);
        // Same rule as for the area chart: an empty type hides both views, and otherwise the pie
        // reappears only if neither view was showing.
        if (typeList.isEmpty()) {
            ll_piechart_kucunfenxi.setVisibility(View.GONE);
            ll_kcfx_table.setVisibility(View.GONE);
        } else {
            if (ll_piechart_kucunfenxi.getVisibility() == View.GONE && ll_kcfx_table.getVisibility() == View.GONE) {
                ll_piechart_kucunfenxi.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.ll_city_grade, R.id.ll_money, R.id.iv_kucunfenxi, R.id.iv_quyukucun})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_city_grade:
                // Opening one popup first dismisses the other, so at most one menu is open at a
                // time.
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
            case R.id.iv_kucunfenxi:
                // Both toggles do nothing while their data is empty, which keeps hidden views from
                // being shown with nothing in them.
                if (typeList.isEmpty()) {
                    break;
                }
                if (ll_kcfx_table.getVisibility() == View.VISIBLE) {
                    ll_piechart_kucunfenxi.setVisibility(View.VISIBLE);
                    ll_kcfx_table.setVisibility(View.GONE);
                } else {
                    ll_piechart_kucunfenxi.setVisibility(View.GONE);
                    ll_kcfx_table.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_quyukucun:
                if (listStockDetail.isEmpty()) {
                    break;
                }
                if (ll_quyukucun_table.getVisibility() == View.VISIBLE) {
                    ll_quyukucun_table.setVisibility(View.GONE);
                    ll_quyukucun_chart.setVisibility(View.VISIBLE);
                    ll_tableTitle.setVisibility(View.GONE);
                } else {
                    ll_quyukucun_table.setVisibility(View.VISIBLE);
                    ll_quyukucun_chart.setVisibility(View.GONE);
                }
                // Totals are recomputed each time the area view is toggled.
                setSum();
                break;
        }
    }

    private void initPopWindow(View view) {
        // A new PopupWindow is built on every click; the item listener indexes stringList with the
        // clicked row to select the analysis type.
        inflater = LayoutInflater.from(KucunActivity3.this);
        View popView = inflater.inflate(R.layout.menu_pop, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView listView = (ListView) popView.findViewById(R.id.listView);
        listView.setAdapter(menuPopListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                setPie(tv_money.getText().toString().trim(), stringList.get(i));
                tv_city_grade.setText(stringList.get(i));
                popupWindow.dismiss();
            }
        });
        showPop(view, popupWindow);
    }

    public void showPop(View view, PopupWindow popupWindow) {
        // Focus and outside touch are set after the window is shown, so update() is needed to
        // apply them to the open window.
        popupWindow.showAsDropDown(view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.isShowing();
    }

    private void initPopWindowtwo(View view) {
        inflater = LayoutInflater.from(KucunActivity3.this);
        View popView = inflater.inflate(R.layout.menu_pop2, null);
        popupWindow2 = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView listView = (ListView) popView.findViewById(R.id.listView);
        listView.setAdapter(menuPopListAdapter2);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The measure changes while the analysis type is kept, read back from
                // tv_city_grade.
                setPie(stringList2.get(i), tv_city_grade.getText().toString().trim());
                tv_money.setText(stringList2.get(i));
                popupWindow2.dismiss();
            }
        });
        showPop(view, popupWindow2);
    }

    /**
     * Sums five columns over the rows returned by rightAdapter.getData(): total amount, new
     * amount, new area, old amount and old area. Areas are wrapped with new BigDecimal before
     * adding, and with no rows every total stays 0.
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

    private void getIntentData() {
        // Reads the project and optional date filters passed by the caller; tv_kcAreaName and the
        // title date are set from them.
        projectCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        projectName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        currentDate = getIntent().getStringExtra("currentDate");
        month = getIntent().getStringExtra("month");
        String date = "";
        if (!TextUtils.isEmpty(month)) {
            // Expects month as dash-separated parts and shows the second one, so a value whose
            // second part is "07" displays "07月".
            date = month.split("-")[1] + "月";
        } else {
            // Without month, the current month is zero-padded to two digits (9 becomes "09月"), and
            // currentDate defaults to today as year-MM-dd only if the caller gave none.
            date = (CustomDateUtil.getMonth() > 9 ? CustomDateUtil.getMonth() + "" : "0" + CustomDateUtil.getMonth()) + "月";
            if (TextUtils.isEmpty(currentDate)) {
                currentDate = CustomDateUtil.getYear() + "-" + CustomDateUtil.getTwoTime(CustomDateUtil.getMonth()) + "-" + CustomDateUtil.getTwoTime(CustomDateUtil.getDay());
            }
        }
        tv_kcAreaName.setText(projectName);
        getTv_date_time().setText(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with the stock endpoint constant, the same constant
        // given to the ResultCallback in getData.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTSTOCK);
    }
}
