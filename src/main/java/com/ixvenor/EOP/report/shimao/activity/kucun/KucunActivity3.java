/*
 * Shows a stock report for one project. It posts a single request with the account token and
 * optional project code, month and current date. The response fills the headline totals, a
 * regional stock bar chart and two-part table, and a pie chart, legend and table broken down by an
 * analysis type. The adapters wrap list fields that are created once and refilled in place, so
 * every refresh clears and refills those lists and then notifies the adapters. Two popup menus
 * choose the analysis type and the measure (amount or area), and each choice rebuilds the pie from
 * the last response without a new request.
 */
package com.ixvenor.EOP.report.shimao.activity.kucun;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixvenor.EOP.report.shimao.widget.view.kucun.HorizontalBarChartKc2;
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.PieChartCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 库存报表页
 */
public class KucunActivity3 extends TitleBarActivity {

    /**
     * Legend grid under the pie chart, backed by glist.
     */
    @ViewInject(R.id.gv_kucunfenxi)
    NoScrollGridView gv_kucunfenxi;
    @ViewInject(R.id.lv_quyukucun_areaname)
    NoScrollListView lv_quyukucun_areaname;
    @ViewInject(R.id.lv_quyukucun_area_item)
    NoScrollListView lv_quyukucun_area_item;
    @ViewInject(R.id.piechart_kucunfenxi)
    PieChartCustom piechart_kucunfenxi;

    @ViewInject(R.id.lv_kcfx)
    NoScrollListView lv_kcfx;
    @ViewInject(R.id.tv_typeName)
    TextView tv_typeName;
    @ViewInject(R.id.tv_kucun_data)
    private TextView tv_kucun_data;
    @ViewInject(R.id.tv_leijijunjia)
    private TextView tv_leijijunjia;
    @ViewInject(R.id.tv_leijimianji)
    private TextView tv_leijimianji;
    @ViewInject(R.id.tv_city_grade)
    private TextView tv_city_grade;
    @ViewInject(R.id.tv_money)
    private TextView tv_money;
    @ViewInject(R.id.hbc_kucun2)
    private HorizontalBarChartKc2 horizontalBarChartKc2;
    private LayoutInflater inflater;
    @ViewInject(R.id.tv_kcAreaName)
    TextView tv_kcAreaName; // 项目名

    @ViewInject(R.id.ll_piechart_kucunfenxi)
    LinearLayout ll_piechart_kucunfenxi;// 饼状图和图例
    @ViewInject(R.id.ll_quyukucun_chart)
    LinearLayout ll_quyukucun_chart; // 区域库存图形
    @ViewInject(R.id.ll_quyukucun_table)
    LinearLayout ll_quyukucun_table;
    @ViewInject(R.id.ll_kcfx_table)
    LinearLayout ll_kcfx_table;
    // 表格合计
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

    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the table's top edge in screen pixels.
     */
    private int[] locTableTitle = new int[2];// 区域库存的title
    /**
     * Bottom edge of rl_title, measured on the first scroll; 0 means not measured yet.
     */
    private int baseTitleBottom = 0;

    @ViewInject(R.id.hsv_qianyueTable)
    private CustomHorizontalScrollView hsv_qianyueTable;
    /**
     * Horizontal scroller inside the sticky header; it is kept in step with hsv_qianyueTable so
     * the header columns line up with the body columns.
     */
    private CustomHorizontalScrollView hsvTableTitle;
    private QuyuKuncuntableLeftAdapter leftAdapter;// table-左边的adapter
    private QuyuKucuntableRightAdapter rightAdapter;// table-右边的adapter
    // data
    private String projectCode;// 项目code
    private String currentDate;// 当前日期 yyyy-MM-dd
    private String projectName;// 项目名
    private String month;// 月份 yyyy-MM

    private LinearLayout ll_tableTitle;
    /**
     * Both table adapters wrap this same instance, and the bar chart is fed from it. It must be
     * refilled in place, never reassigned, or the adapters would keep showing the old rows.
     */
    private List<StockDetail> listStockDetail = new ArrayList<>();//不为空，显示区域库存---表格和图形

    //PopupWindow的数据源
    private MenuPopListAdapter menuPopListAdapter;// 城市分布
    /**
     * Lists the measures in stringList2, which are filled once in onCreate.
     */
    private MenuPopListAdapter menuPopListAdapter2;// 金额/面积
    private ArrayList<Legend> glist = new ArrayList<>();//图例数据集
    private LegengGriditemAdapter legengGriditemAdapter;//图例adapt

    /**
     * Subset of stockAnalysisList matching the selected analysis type. It is refilled by setPie
     * and shown by kucunfenxiAdapter.
     */
    private List<StockAnalysis> typeList = new ArrayList<>();//将要画饼状图的数据
    private ArrayList<String> stringList = new ArrayList<>();//PopupWindow---城市分布的数据----后台
    private ArrayList<String> stringList2 = new ArrayList<>();//PopupWindow---金额分布的数据----（前台）
    /**
     * Full analysis rows from the last response; setPie filters them locally when a popup choice
     * changes.
     */
    private List<StockAnalysis> stockAnalysisList = new ArrayList<>();//后台返回的所有数据
    private KucunfenxiAdapter kucunfenxiAdapter;//城市分布--table
    /**
     * Pie slice values, one per typeList entry and in the same order, holding either amounts or
     * areas.
     */
    private ArrayList<BigDecimal> lbd1 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before injection, because ViewInjectUtils looks the annotated
        // views up in it.
        setContentViewWithMainContent(R.layout.activity_kucun3);// 只需要添加内容部分的布局
        ViewInjectUtils.inject(this);
        setTitleName(getResources().getString(R.string.kucun));// 设置title
        // Must run before getData, because it fills projectCode, month and currentDate, which
        // become request parameters.
        getIntentData();//获取数据

        // The left adapter shows the area-name column and the right adapter shows the value
        // columns. Both read the same listStockDetail, so one notify pair refreshes both halves of
        // a row.
        leftAdapter = new QuyuKuncuntableLeftAdapter(this, listStockDetail);
        rightAdapter = new QuyuKucuntableRightAdapter(this, listStockDetail);
        lv_quyukucun_areaname.setAdapter(leftAdapter);
        lv_quyukucun_area_item.setAdapter(rightAdapter);
        lv_quyukucun_areaname.setFocusable(false);
        lv_quyukucun_area_item.setFocusable(false);

        legengGriditemAdapter = new LegengGriditemAdapter(this, glist);
        gv_kucunfenxi.setAdapter(legengGriditemAdapter);
        gv_kucunfenxi.setFocusable(false);

        menuPopListAdapter = new MenuPopListAdapter(this, stringList);//PopupWindow的数据源
        menuPopListAdapter2 = new MenuPopListAdapter(this, stringList2);
        kucunfenxiAdapter = new KucunfenxiAdapter(this, typeList);//table
        lv_kcfx.setAdapter(kucunfenxiAdapter);
        lv_kcfx.setFocusable(false);

        // These literals are passed back to setPie, which tests for "金额" exactly; any other entry
        // is treated as area.
        stringList2.add("金额");
        stringList2.add("面积");

        // 区域库存条状图
        horizontalBarChartKc2.setOnChartItemClickListener(new HorizontalBarChartKc2.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }
        });
        // Must run before the scroll listener can fire, since the listener toggles ll_tableTitle,
        // which is created here.
        initTableTitle();
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int scrollState) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Measured lazily because layout has not happened yet in onCreate, so getBottom
                // would return 0 there.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }

                // The sticky header is only updated while the table is shown; switching to the
                // chart hides it in onClick instead.
                if (ll_quyukucun_table.getVisibility() == View.VISIBLE) {
                    ll_quyukucun_table.getLocationOnScreen(locTableTitle);
                    // The header shows while the table's top has scrolled up to or past the title
                    // bar and enough of the table remains below it. For example, with
                    // baseTitleBottom 200 and a table height of 400, a top of 150 gives
                    // 150+400-200=350, which is at least 200, so the header shows; a top of -300
                    // gives -100, so the header hides.
                    if (locTableTitle[1] <= baseTitleBottom
                            && locTableTitle[1] + ll_quyukucun_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }

            }
        });
        getData();// 请求数据
    }

    /**
     * 表格的title
     */
    private void initTableTitle() {
        // 在应用最外层加上，表格表头标题
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_kc, null);
        hsvTableTitle = (CustomHorizontalScrollView) ll_tableTitle.findViewById(R.id.hsv_qyTableTitle);
        ll_tableTitle.setVisibility(View.GONE);
        // Added to the title bar container so it stays fixed on screen while the page content
        // scrolls underneath.
        rl_title.addView(ll_tableTitle);

        // The two scroll listeners copy each other's horizontal offset, so dragging either the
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
    }

    /**
     * 日期选择的type,0:选择日，1:选择月
     */
    @Override
    public int getDateType() {
        // Makes the date picker offer month selection, so changeData receives a month.
        return 1;
    }

    @Override
    public void changeData(int year, int month, int day) {
        // month is zero-based. For example, 5 gives "-06" and 10 gives "-11". Any value above 11
        // clears the month filter. currentDate is cleared so that the request filters by month
        // alone.
        if (month <= 11) {// 注：6月--month为5
            currentDate = "";// 月，当前日期清空
            this.month = year + "-" + ((month + 1 < 10) ? ("0" + (month + 1)) : ("" + (month + 1)));
        } else {
            this.month = "";
        }
        getData();
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * 网络请求
     */
    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        // The account token is always sent; the other three parameters are added only when
        // non-empty, so the server falls back to its own defaults for missing ones.
        params.put("account", EOPApplication.userinfo.getToken());
        if (!TextUtils.isEmpty(projectCode)) {
            params.put("projectCode", projectCode);
        }
        if (QMUtil.isNotEmpty(month)) { // 根据时间发请求月数据
            params.put("month", month);
        }
        if (QMUtil.isNotEmpty(currentDate)) { // 发请求当前日期数据

            params.put("currentDate", currentDate);
        }
        // The URL constant also serves as the callback tag, which onDestroy cancels.
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTSTOCK)
                .post(new ResultCallback<StockInfo>(this, Constants.GETPROJECTSTOCK) {
                    @Override
                    public void onResponse(StockInfo response) {
                        tv_kucun_data.setText(CommonUtils.dealMoney(response.getAmt()));//金额
                        tv_leijijunjia.setText(CommonUtils.dealMoney(response.getAvgPrice()));//均价
                        tv_leijimianji.setText(response.getArea() + "m²");//面积

                        // The list is refilled in place, keeping the instance the adapters hold.
                        listStockDetail.clear();
                        listStockDetail.addAll(response.getStockDetails());//区域库存--表格和图形
                        horizontalBarChartKc2.initData(listStockDetail);//区域库存--图形

                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();
                        if (QMUtil.isNotEmpty(listStockDetail)) {//据此（区域库存）判断是否有数据
                            // When there is data and both views are hidden, the chart is shown by
                            // default. Otherwise the current chart or table choice is kept across
                            // refreshes.
                            if (ll_quyukucun_chart.getVisibility() == View.GONE
                                    && ll_quyukucun_table.getVisibility() == View.GONE) {
                                ll_quyukucun_chart.setVisibility(View.VISIBLE);
                            }
                        }else{
                            ll_quyukucun_chart.setVisibility(View.GONE);
                            ll_quyukucun_table.setVisibility(View.GONE);
                            // The sticky header is hidden too, since the scroll listener only
                            // updates it while the table is visible.
                            ll_tableTitle.setVisibility(View.GONE);
                        }
                        // Totals are recomputed from the newly filled rows, so they match the
                        // table after every response.
                        setSum();

                        stockAnalysisList.clear();
                        stockAnalysisList.addAll(response.getStockAnalysisList());//所有数据list

                        stringList.clear();
                        stringList.addAll(response.getAnalysisType());//  type--城市 数据list
                        // The first type is selected after each response, falling back to "" when
                        // no types come back. With "", setPie finds no matching rows and hides the
                        // pie section.
                        String firstType = stringList.isEmpty() ? "" : stringList.get(0);
                        tv_city_grade.setText(firstType);
                        menuPopListAdapter.notifyDataSetChanged();
                        // Keeps the measure the user picked earlier by reading it from the label
                        // rather than resetting it.
                        setPie(tv_money.getText().toString().trim(), firstType);//画饼状图和表格项目城市分布table
                    }

                    @Override
                    public void onUpDataTime(long updateTime) {
                        super.onUpDataTime(updateTime);
                        // Ends the pull-to-refresh state with the timestamp supplied by the
                        // callback.
                        refreshComplete(updateTime);
                    }
                });
    }

    /**
     * 画饼状图,画表-城市分布和金额分布。两个。
     *
     * @param type：金额/面积
     * @param stringType：城市/区域/产品
     */
    private void setPie(String type, String stringType) {
        // All three lists are cleared first, so a type with no rows leaves an empty pie, legend
        // and table rather than stale data.
        lbd1.clear();
        glist.clear();
        typeList.clear();
        for (StockAnalysis stockAnalysis : stockAnalysisList) {
            if (stockAnalysis.getAnalysisType().equals(stringType)) {
                typeList.add(stockAnalysis);
            }
        }
        int size = typeList.size();
        // lbd1, glist and typeList grow in step, so slice i, legend i and table row i describe the
        // same record.
        for (int i = 0; i < size; i++) {
            if (type.equals("金额")) {
                lbd1.add(typeList.get(i).getAmt());
            } else {
                // Any measure other than "金额" takes this branch, and the area is converted to
                // BigDecimal to share the list with the amounts.
                lbd1.add(new BigDecimal(typeList.get(i).getArea()));
            }
            // The legend text always shows the formatted amount, whichever measure the pie uses.
            // The percentage suffix is added only when the amount is greater than zero; compareTo
            // returns 1 in that case.
            Legend legend = new Legend(typeList.get(i).getAnalysisTypeDetail() + "：" + CommonUtils.dealMoney(typeList.get(i).getAmt()) + (typeList.get(i).getAmt().compareTo(BigDecimal.ZERO) == 1 ? "  [" + typeList.get(i).getRate() + "%]" : ""));
            glist.add(legend);
        }
        piechart_kucunfenxi.setList(lbd1);
        legengGriditemAdapter.notifyDataSetChanged();
        kucunfenxiAdapter.notifyDataSetChanged();
        tv_typeName.setText(stringType);

        // This follows the same rule as the regional section: the pie is shown by default unless
        // the user already chose the table, and both are hidden when the list is empty.
        if (!typeList.isEmpty()) {// 项目库存
            if (ll_piechart_kucunfenxi.getVisibility() == View.GONE
                    && ll_kcfx_table.getVisibility() == View.GONE) {
                ll_piechart_kucunfenxi.setVisibility(View.VISIBLE);
            }
        } else {// 无数据时隐藏
            ll_piechart_kucunfenxi.setVisibility(View.GONE);
            ll_kcfx_table.setVisibility(View.GONE);
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_quyukucun, R.id.ll_money, R.id.ll_city_grade, R.id.iv_kucunfenxi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_quyukucun:// 区域库存----列表和图
                // The toggle is ignored while there are no regional rows, so an empty table can
                // never be shown.
                if (!listStockDetail.isEmpty()) {
                    if (ll_quyukucun_table.getVisibility() == View.VISIBLE) {
                        ll_quyukucun_table.setVisibility(View.GONE);
                        ll_quyukucun_chart.setVisibility(View.VISIBLE);
                        // The sticky header belongs only to the table, so it is hidden together
                        // with it. When the table is shown again, the scroll listener decides
                        // whether the header reappears.
                        ll_tableTitle.setVisibility(View.GONE);
                    } else {
                        ll_quyukucun_table.setVisibility(View.VISIBLE);
                        ll_quyukucun_chart.setVisibility(View.GONE);
                    }
                    // Recomputes the footer totals from the right adapter's rows whenever the view
                    // switches.
                    setSum();
                }
                break;

            case R.id.ll_city_grade:// 城市PopupWindow
                // Closes the other menu first, so at most one of the two popups is open at a time.
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                }
                initPopWindow(view);
                break;
            case R.id.ll_money:// 钱PopupWindow
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                initPopWindowtwo(view);
                break;
            case R.id.iv_kucunfenxi: // 项目库存table
                // As with the regional toggle, switching does nothing when the selected type has
                // no rows.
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
     * Both fields are replaced each time a menu opens; they keep only the most recent window so
     * that onClick can dismiss it.
     */
    private PopupWindow popupWindow;
    private PopupWindow popupWindow2;

    /**
     * 城市/区域/产品布局
     */
    private void initPopWindow(View view) {
        // A fresh view and window are built on every click, bound to the shared
        // menuPopListAdapter.
        inflater = LayoutInflater.from(this);
        View popView = inflater.inflate(R.layout.menu_pop, null);
        popupWindow = new PopupWindow(popView,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // The transparent background drawable lets the outside-touch setting in showPop close the
        // window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        ListView listView = (ListView) popView.findViewById(R.id.listView);
        listView.setAdapter(menuPopListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilds the pie with the current measure label and the chosen type, before
                // updating the type label.
                setPie(tv_money.getText().toString().trim(), stringList.get(position));
                tv_city_grade.setText(stringList.get(position));
                popupWindow.dismiss();
            }
        });
        showPop(view, popupWindow);
    }

    /**
     * 显示PopupWindow
     */
    public void showPop(View parent, PopupWindow popupWindow) {
        // Shows the window anchored below the clicked view. Focus and outside touch are set
        // afterwards, so update() is called to apply them to the window already on screen.
        popupWindow.showAsDropDown(parent);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);//点击外部可关闭
        popupWindow.update();
        if (popupWindow.isShowing()) {

        }
    }


    /**
     * The measure menu mirrors initPopWindow but uses menu_pop2 and the fixed amount/area list.
     */
    private void initPopWindowtwo(View view) {
        inflater = LayoutInflater.from(this);
        View popView = inflater.inflate(R.layout.menu_pop2, null);
        popupWindow2 = new PopupWindow(popView,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow2.setBackgroundDrawable(new ColorDrawable(0x00000000));
        ListView listView = (ListView) popView.findViewById(R.id.listView);
        listView.setAdapter(menuPopListAdapter2);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen measure is passed straight through, so it must match setPie's "金额"
                // test for the amount branch to be taken.
                setPie(stringList2.get(position), tv_city_grade.getText().toString().trim());
                tv_money.setText(stringList2.get(position));
                popupWindow2.dismiss();
            }
        });
        showPop(view, popupWindow2);
    }

    /**
     * 表格计算总额
     */
    private void setSum() {
        // Five running column totals start at zero; with no rows, every footer cell shows the
        // formatted zero.
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        // Sums over the right adapter's data, which is listStockDetail. The two area columns are
        // converted to BigDecimal before adding.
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
     * 获取Intent数据
     */
    private void getIntentData() {
        projectCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        projectName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        // Both date extras may be absent, in which case they are null and the defaults below
        // apply.
        currentDate = getIntent().getStringExtra("currentDate"); // 当前天数（yyyy-MM-dd）
        month = getIntent().getStringExtra("month");// 月份（yyyy-MM）

        String dateText;
        // With a month from the intent, the label uses the part after the dash. For example, a
        // month string ending in "-06" gives "06月".
        if (!TextUtils.isEmpty(month)) {// 在其他日报页面输入的月份--选择日期页面设置时间使用
            // 展现这个月份
            dateText = month.split("-")[1] + "月";
        } else {// 如果为空，日期取当前月数据
            // The current month is zero-padded, so 7 gives "07月" and 12 gives "12月".
            dateText = ((CustomDateUtil.getMonth() > 9) ? ("" + CustomDateUtil.getMonth())
                    : ("0" + CustomDateUtil.getMonth())) + "月";
            if (TextUtils.isEmpty(currentDate)) {
                // currentDate is defaulted to today as yyyy-MM-dd only when no month was passed,
                // so a month from the intent is never combined with a default day.
                currentDate = new StringBuilder().append(CustomDateUtil.getYear()).append("-")
                        .append(CustomDateUtil.getTwoTime(CustomDateUtil.getMonth())).append("-")
                        .append(CustomDateUtil.getTwoTime(CustomDateUtil.getDay())).toString(); // currentDate为空时
            }
        }
        tv_kcAreaName.setText(projectName);
        getTv_date_time().setText(dateText);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 结束该界面所有请求
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTSTOCK);
    }

}
