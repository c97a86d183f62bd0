/*
 * Shows an inventory screen in three parts: a summary of amount, average price and area; a
 * per-item breakdown that switches between a horizontal bar chart and a two-part table with
 * totals; and an analysis section that switches between a pie chart with legend and a table.
 * getData posts the chosen year, month or date to the stock endpoint. Its callback refills the
 * shared lists that the adapters, charts and totals read, then rebuilds the pie for the first
 * analysis type. Two drop-downs re-run setPie locally with another analysis type or with amount
 * versus area, without a new request. A floating copy of the table header is added under the title
 * bar and shown while the table scrolls past it, and its horizontal scroll is kept in step with
 * the table body.
 */
package com.lorderel.shimao.activity.kucun;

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
import com.lorderel.shimao.widget.view.kucun.HorizontalBarChartKc1_2;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KucunActivity extends TitleBarActivity {

    @BindView(R.id.ll_quyukucun_table)
    LinearLayout ll_quyukucun_table;
    @BindView(R.id.ll_quyukucun_chart)
    LinearLayout ll_quyukucun_chart;
    @BindView(R.id.hbc_kucun)
    HorizontalBarChartKc1_2 hbc_kucun;
    @BindView(R.id.tv_kucun_data)
    TextView tv_kucun_data;
    @BindView(R.id.tv_leijijunjia)
    TextView tv_leijijunjia;
    @BindView(R.id.tv_leijimianji)
    TextView tv_leijimianji;
    @BindView(R.id.lv_quyukucun_areaname)
    NoScrollListView lv_quyukucun_areaname;
    @BindView(R.id.lv_quyukucun_area_item)
    NoScrollListView lv_quyukucun_area_item;

    /**
     * Header copy created in initTableTitle rather than bound, so it is null until onCreate has
     * called that method.
     */
    CustomHorizontalScrollView hsvTableTitle;
    @BindView(R.id.hsv_qianyueTable)
    CustomHorizontalScrollView hsv_qianyueTable;

    /**
     * Root of the floating table header, inflated in initTableTitle, added to rl_title and
     * starting as GONE.
     */
    LinearLayout ll_tableTitle;

    @BindView(R.id.gv_kucunfenxi)
    NoScrollGridView gv_kucunfenxi;

    @BindView(R.id.piechart_kucunfenxi)
    PieChartCustom piechart_kucunfenxi;

    @BindView(R.id.tv_city_grade)
    TextView tv_city_grade;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_typeName)
    TextView tv_typeName;

    // 分析类型下拉框与金额/面积下拉框
    private PopupWindow popupWindow;
    /**
     * Each popup is rebuilt on every open, so these fields hold only the latest instance, which
     * onClick checks before opening the other one.
     */
    private PopupWindow popupWindow2;
    private LayoutInflater inflater;

    @BindView(R.id.ll_piechart_kucunfenxi)
    LinearLayout ll_piechart_kucunfenxi;
    //类型table
    @BindView(R.id.ll_kcfx_table)
    LinearLayout ll_kcfx_table;//kucunfenxi_table
    @BindView(R.id.lv_kcfx)
    NoScrollListView lv_kcfx;//kucunfenxi_lv

    private KucunfenxiAdapter kucunfenxiAdapter;

    private QuyuKuncuntableLeftAdapter leftAdapter;
    private QuyuKucuntableRightAdapter rightAdapter;
    private LegengGriditemAdapter legengGriditemAdapter;
    private MenuPopListAdapter menuPopListAdapter;
    private MenuPopListAdapter menuPopListAdapter2;

    private  String year;
    private String month;
    private String currentDate;

    /**
     * 实现方法1：固定table原titlebar，在titlebar下增加一个view替代
     *
     */
    private int[] locTableTitle = new int[2];
    /**
     * Bottom of rl_title in pixels; 0 means not measured yet, so the scroll listener reads it on
     * its first call and keeps it afterwards. locTableTitle above receives the table's on-screen x
     * and y.
     */
    private int baseTitleBottom = 0;
    /**
     * Rows for the bar chart and both table halves; the same list object is given to both table
     * adapters, so it is cleared and refilled in place rather than replaced.
     */
    private List<StockDetail> listStockDetail = new ArrayList<>();
    private ArrayList<Legend> glist = new ArrayList<>();
    /**
     * Subset of stockAnalysisList whose analysis type matches the selected one, shown by
     * kucunfenxiAdapter and rebuilt in setPie.
     */
    private List<StockAnalysis> typeList = new ArrayList<>();
    /**
     * Analysis types from the last response for the first drop-down; stringList2 holds the two
     * fixed options added in onCreate.
     */
    private ArrayList<String> stringList = new ArrayList<>();
    private ArrayList<String> stringList2 = new ArrayList<>();
    private List<StockAnalysis> stockAnalysisList = new ArrayList<>();
    /**
     * Values fed to the pie, one per entry of typeList, holding either amounts or areas.
     */
    private ArrayList<BigDecimal> lbd1 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_kucun1);
        ButterKnife.bind(this);
        setTitleName(getResources().getString(R.string.kucun));
        // Today's date; with year and month unset, it is the only date parameter of the first
        // getData request.
        currentDate = CustomDateUtil.getYear() + "-" + CustomDateUtil.getTwoTime(CustomDateUtil.getMonth()) + "-" + CustomDateUtil.getTwoTime(CustomDateUtil.getDay());

        //region init tables
        leftAdapter = new QuyuKuncuntableLeftAdapter(this, listStockDetail);
        rightAdapter = new QuyuKucuntableRightAdapter(this, listStockDetail);
        lv_quyukucun_areaname.setAdapter(leftAdapter);
        // Focus is turned off on each nested list so it cannot take focus inside the outer scroll
        // view.
        lv_quyukucun_areaname.setFocusable(false);
        lv_quyukucun_area_item.setAdapter(rightAdapter);
        lv_quyukucun_area_item.setFocusable(false);

        //endregion

        //region 图
        legengGriditemAdapter = new LegengGriditemAdapter(this, glist);
        gv_kucunfenxi.setAdapter(legengGriditemAdapter);
        gv_kucunfenxi.setFocusable(false);

        //endregion图

        menuPopListAdapter = new MenuPopListAdapter(this, stringList);
        menuPopListAdapter2 = new MenuPopListAdapter(this, stringList2);

        kucunfenxiAdapter = new KucunfenxiAdapter(this, typeList);
        lv_kcfx.setAdapter(kucunfenxiAdapter);
        lv_kcfx.setFocusable(false);

        // The option text itself is passed to setPie, which picks amounts only when it equals the
        // first of these two strings.
        stringList2.add("金额");
        stringList2.add("面积");

        // 条目点击，打开该条目的库存明细
        hbc_kucun.setOnChartItemClickListener(new HorizontalBarChartKc1_2.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v, String name) {
                Bundle mBundle = new Bundle();
                // position indexes listStockDetail, the list the chart was given in initData.
                // Before any changeData call month is still unset; after a year query both month
                // and currentDate are empty strings.
                mBundle.putString(Constants.BUNDLE_INFO_1, listStockDetail.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listStockDetail.get(position).getItemName());
                mBundle.putString("currentDate", currentDate);
                mBundle.putString("month", month);
                openActivity(KucunActivity2.class, mBundle);
            }
        });


        //region 滑动
        initTableTitle();

        // initTableTitle has run just above, which this listener and the first response both rely
        // on, since they change ll_tableTitle's visibility.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int which) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                //求baseTitleBottom
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                // While the table is hidden the floating header is left alone here; the toggle and
                // empty-data paths hide it themselves.
                if (ll_quyukucun_table.getVisibility() == View.VISIBLE) {
                    ll_quyukucun_table.getLocationOnScreen(locTableTitle);
                    // The floating header shows once the table's top reaches the title bar bottom
                    // and stays while the table's bottom is at least twice that far down. With
                    // baseTitleBottom 200: top 150 and height 400 give 150 <= 200 and 550 - 200 =
                    // 350 >= 200, so it shows; top 150 and height 200 give 350 - 200 = 150 < 200,
                    // so it hides.
                    if (locTableTitle[1] <= baseTitleBottom && locTableTitle[1] + ll_quyukucun_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
        //endregion


        getData();
    }

    /**
     * 自定义一个tableTitle层，保持一直在baseTitle下方
     */
    private void initTableTitle() {
        //region 表头
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_kc, null);
        hsvTableTitle = (CustomHorizontalScrollView) ll_tableTitle.findViewById(R.id.hsv_qyTableTitle);
        ll_tableTitle.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle);
        // Each scroll view copies its x offset to the other, so dragging either the floating
        // header or the table body moves both.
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
        //endregion
    }

    @Override
    public int getDateType() {
        return 1;
    }

    // month 在 0~11 时按月查询，否则按年查询
    @Override
    public void changeData(int year, int month, int day) {
        // A month of 0 to 11 is zero-based and selects a month query. A month of 2 becomes
        // "<year>-03". Any other value selects a year query: month and currentDate are cleared.
        if (month <= 11) {
            this.year = "";
            currentDate = "";
            String m;
            if ((month + 1) < 10) {
                m = "0" + (month + 1);
            } else {
                m = "" + (month + 1);
            }
            this.month = year + "-" + m;
        } else {
            this.month = "";
            currentDate = "";
            this.year = year + "";
        }
        getData();
    }

    /**
     * Pull-to-refresh repeats the request with the current year, month and date values.
     */
    @Override
    public void onRefresh() {
        getData();
    }

    //region 获取数据
    private void getData() {
        Map<String, String> params = new HashMap<>();
        // The user token is always sent as account.
        params.put("account", SmApplication.userinfo.getToken());
        // An empty year, month or currentDate is left out of the request rather than sent blank.
        if (QMUtil.isNotEmpty(year)) {
            params.put("year", year);
        }
        if (QMUtil.isNotEmpty(month)) {
            params.put("month", month);
        }

        if (QMUtil.isNotEmpty(currentDate)) {
            params.put("currentDate", currentDate);
        }
        OkHttpRequest.Builder builder = new OkHttpRequest.Builder();
        builder.params(params).url(Constants.GETPROJECTSTOCK)
                .post(new ResultCallback<StockInfo>(this, Constants.GETPROJECTSTOCK) {
                    @Override
                    public void onResponse(StockInfo response) {
                        //region 上部数据处理
                        tv_kucun_data.setText(CommonUtils.dealMoney(response.getAmt()));
                        tv_leijijunjia.setText(CommonUtils.dealMoney(response.getAvgPrice()));
                        tv_leijimianji.setText(response.getArea() + "m²");
                        listStockDetail.clear();
                        listStockDetail.addAll(response.getStockDetails());
                        // The chart gets the list after it is refilled, so chart positions match
                        // the listStockDetail indexes used by the item click handler.
                        hbc_kucun.initData(listStockDetail);
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();
                        if (QMUtil.isNotEmpty(listStockDetail)) {
                            // With data present, the chart is shown only if neither view is
                            // visible, so a table the user switched to stays selected across
                            // refreshes.
                            if (ll_quyukucun_chart.getVisibility() == View.GONE && ll_quyukucun_table.getVisibility() == View.GONE) {
                                ll_quyukucun_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_quyukucun_chart.setVisibility(View.GONE);
                            ll_quyukucun_table.setVisibility(View.GONE);
                            ll_tableTitle.setVisibility(View.GONE);
                        }
                        // Totals are recomputed after the adapters are notified; an empty list
                        // yields zeros.
                        setSum();
                        //endregion

                        //region pie
                        stockAnalysisList.clear();
                        stockAnalysisList.addAll(response.getStockAnalysisList());

                        stringList.clear();
                        stringList.addAll(response.getAnalysisType());
                        // An empty analysis type list selects no type, so the pie and its table are hidden.
                        String firstType = stringList.isEmpty() ? "" : stringList.get(0);
                        tv_city_grade.setText(firstType);

                        menuPopListAdapter.notifyDataSetChanged();
                        // The pie keeps the current amount/area choice read from tv_money, but the
                        // type resets to the first one on every response, matching the label just
                        // set.
                        setPie(tv_money.getText().toString().trim(), firstType);

                        //endregion
                    }

                    @Override
                    public void onUpDataTime(long time) {
                        super.onUpDataTime(time);
                        // Passes the response time on to refreshComplete.
                        refreshComplete(time);
                    }
                });

    }
    //endregion

    //region 设置图
    private void setPie(String string, String string1) {
        // Rebuilds the analysis section from stockAnalysisList: the first argument is the
        // amount/area mode text, the second the analysis type. The three output lists are cleared
        // first so repeated calls do not accumulate entries.
        lbd1.clear();
        glist.clear();
        typeList.clear();
        for(StockAnalysis stockAnalysis:stockAnalysisList){
            if(stockAnalysis.getAnalysisType().equals(string1)){
                typeList.add(stockAnalysis);
            }
        }

        int j = typeList.size();
        for (int i = 0; i < j; i++) {

            // Only the exact text 金额 selects amounts; any other text in tv_money selects areas.
            if (string.equals("金额")) {
                lbd1.add(typeList.get(i).getAmt());
            } else {
                lbd1.add(new BigDecimal(typeList.get(i).getArea()));
            }
            // Legend text is the detail, a full-width colon and the formatted amount, plus the
            // rate only when the amount is above zero: amount 100 with rate 25 gives the formatted
            // 100 followed by "  [25%]", while amount 0 gets no bracket. The legend shows the
            // amount even in area mode.
            Legend legend = new Legend(typeList.get(i).getAnalysisTypeDetail() + "：" + CommonUtils.dealMoney(typeList.get(i).getAmt())
                    + (
                    (typeList.get(i).getAmt().compareTo(new BigDecimal(0)) == 1)
                            ? "  [" + typeList.get(i).getRate() + "%]"
                            : "")
            );
            glist.add(legend);//name
        }
        piechart_kucunfenxi.setList(lbd1);//设置百分比
        legengGriditemAdapter.notifyDataSetChanged();

        kucunfenxiAdapter.notifyDataSetChanged();
        tv_typeName.setText(string1);

        // As with the bar chart, a non-empty result shows the pie only when both views are hidden,
        // keeping a previously chosen table visible.
        if (!typeList.isEmpty()) {
            if (ll_piechart_kucunfenxi.getVisibility() == View.GONE && ll_kcfx_table.getVisibility() == View.GONE) {
                ll_piechart_kucunfenxi.setVisibility(View.VISIBLE);
            }
        } else {
            ll_piechart_kucunfenxi.setVisibility(View.GONE);
            ll_kcfx_table.setVisibility(View.GONE);
        }


    }

    //endregion

    //region 点击事件
    @OnClick({R.id.ll_city_grade, R.id.ll_money,
            R.id.iv_kucunfenxi, R.id.iv_quyukucun
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_city_grade:
                // Only one drop-down is open at a time: opening this one dismisses the other. A
                // new PopupWindow is built on every click.
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                }
                initPopWindow(view);
                break;
            case R.id.ll_money:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                initPopWindowtwo(view);
                break;
            case R.id.iv_kucunfenxi:
                // Toggling is ignored when the selected type has no entries, since both views are
                // hidden then.
                if (typeList.isEmpty()) {
                    return;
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
                    return;
                }
                // Hiding the table also hides the floating header, because the scroll listener
                // only updates the header while the table is visible.
                if (ll_quyukucun_table.getVisibility() == View.VISIBLE) {
                    ll_quyukucun_table.setVisibility(View.GONE);
                    ll_tableTitle.setVisibility(View.GONE);
                    ll_quyukucun_chart.setVisibility(View.VISIBLE);
                } else {
                    ll_quyukucun_table.setVisibility(View.VISIBLE);
                    ll_quyukucun_chart.setVisibility(View.GONE);
                }
                // Totals are refreshed on each toggle from the rows the right-hand adapter holds.
                setSum();
                break;
        }
    }
    //endregion

    private void initPopWindow(View v) {
        inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.menu_pop, null);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // ColorDrawable(0) gives the popup a fully transparent background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        ListView lv = (ListView) view.findViewById(R.id.listView);
        lv.setAdapter(menuPopListAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {//设置选项内容的点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // setPie gets the chosen type directly and reads the amount/area mode from
                // tv_money; the label is updated afterwards.
                setPie(tv_money.getText().toString().trim(),stringList.get(position));
                tv_city_grade.setText(stringList.get(position));

                popupWindow.dismiss();
            }
        });
        showPop(v, popupWindow);
    }

    public void showPop(View v, PopupWindow popupWindow) {
        // The window is shown first, then made focusable and outside-touchable; update() applies
        // those flags to the window already on screen.
        popupWindow.showAsDropDown(v);

        // 使其聚集
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
        popupWindow.isShowing();
    }

    private void initPopWindowtwo(View v) {
        inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.menu_pop2, null);
        popupWindow2 = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow2.setBackgroundDrawable(new ColorDrawable(0));

        ListView lv = (ListView) view.findViewById(R.id.listView);
        lv.setAdapter(menuPopListAdapter2);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {//设置选项内容的点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Switches between amount and area for the type currently shown in tv_city_grade;
                // no request is made.
                setPie(stringList2.get(position),tv_city_grade.getText().toString().trim());
                tv_money.setText(stringList2.get(position));

                popupWindow2.dismiss();
            }
        });
        showPop(v, popupWindow2);
    }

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


    //设置合计
    private void setSum(){
        // Five running totals, in the order of tv_table_1 to tv_table_5: total amount, new amount,
        // new area, old amount and old area.
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        for(int i =0;i < rightAdapter.getData().size();i++){
            h1 = h1.add(rightAdapter.getData().get(i).getTotalAmt());
            h2 = h2.add(rightAdapter.getData().get(i).getNewAmt());
            // Area values are wrapped in BigDecimal to be summed, and the area totals are also
            // formatted with dealMoney.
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

    //region 生命周期
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with GETPROJECTSTOCK, the tag given to the callback in
        // getData.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTSTOCK);
    }
    //endregion
}
