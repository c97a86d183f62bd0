/*
 * Android screen showing stock for one area, loaded from a single POST request whose `StockInfo`
 * reply fills three parts: the headline totals, a bar chart with a matching two-part table of
 * stock details, and an analysis section (pie, legend grid and table) grouped by analysis type.
 * Area, month and day filters come from the launching intent, and `changeData` or a
 * pull-to-refresh re-runs `getData`. Response lists are cleared and refilled in place because the
 * adapters and chart hold those same list objects. Two popups pick the analysis type and the
 * amount/area measure, and both feed `setPie`. A floating copy of the table header in the title
 * bar appears once the table scrolls under it, and its horizontal scroll stays in sync with the
 * table.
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

import com.briroza.platform.im.R;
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
 * Each chart/table pair keeps a display mode through visibility alone: refreshes only switch a
 * section on when both of its views are hidden, so the mode the user picked survives new data.
 */
public class KucunActivity2 extends TitleBarActivity {
    @BindView(R.layout.comm_dialog_for_version)
    HorizontalBarChartKc2 horizontalBarChartKc2;
    @BindView(2131428197)
    TextView tv_kcAreaName;
    @BindView(2131428198)
    TextView tv_kucun_data;
    @BindView(2131428057)
    TextView tv_city_grade;
    @BindView(2131428215)
    TextView tv_money;
    @BindView(2131427997)
    TextView tv_table_1;
    @BindView(2131428007)
    TextView tv_table_2;
    @BindView(2131428016)
    TextView tv_table_3;
    @BindView(2131428017)
    TextView tv_table_4;
    @BindView(2131428018)
    TextView tv_table_5;
    @BindView(com.lorderel.shimao.R.id.ll_quyukucun_chart)
    LinearLayout ll_quyukucun_chart;
    @BindView(com.lorderel.shimao.R.id.ll_quyukucun_table)
    LinearLayout ll_quyukucun_table;
    @BindView(R.layout.table_title_xiangmupaiming)
    NoScrollListView lv_quyukucun_area_item;
    @BindView(com.lorderel.shimao.R.id.lv_quyukucun_areaname)
    NoScrollListView lv_quyukucun_areaname;
    /**
     * Both halves of the area table wrap the same `listStockDetail` instance, so one clear/addAll
     * plus two notifications updates them together.
     */
    private QuyuKuncuntableLeftAdapter leftAdapter;
    private QuyuKucuntableRightAdapter rightAdapter;
    @BindView(R.layout.menu_pop_item)
    LinearLayout ll_piechart_kucunfenxi;
    @BindView(2131427859)
    PieChartCustom piechart_kucunfenxi;
    @BindView(R.layout.cameraview_gl_view)
    NoScrollGridView gv_kucunfenxi;
    @BindView(com.lorderel.shimao.R.id.ll_kcfx_table)
    LinearLayout ll_kcfx_table;
    @BindView(R.layout.table_title_rengou1)
    NoScrollListView lv_kcfx;

    @BindView(2131428205)
    TextView tv_leijijunjia;
    @BindView(2131428206)
    TextView tv_leijimianji;
    @BindView(2131428327)
    TextView tv_typeName;

    /**
     * Either a "yyyy-MM" string built in `changeData`, a value from the intent, or empty; it is
     * sent only when not empty.
     */
    private String month;  //传入月份
    private String areaCode;
    private String areaName;
    /**
     * Defaulted to today as yyyy-MM-dd when no month was passed, and cleared when a month is
     * picked, so the request then filters by month instead of by day.
     */
    private String currentDate;  //传入天
    private LegengGriditemAdapter legengGriditemAdapter;
    private KucunfenxiAdapter kucunfenxiAdapter;
    private PopupWindow popupWindow;
    private PopupWindow popupWindow2;
    private MenuPopListAdapter menuPopListAdapter;
    private MenuPopListAdapter menuPopListAdapter2;
    /**
     * Floating header row built in `initTableTitle` and attached to `rl_title`; it stays hidden
     * until the scroll listener decides the table is under the title bar.
     */
    LinearLayout ll_tableTitle;
    CustomHorizontalScrollView hsvTableTitle;
    @BindView(R.layout.comm_xlistview_header)
    CustomHorizontalScrollView hsv_qianyueTable;

    /**
     * Reused buffer for `getLocationOnScreen`, where index 1 is the table's top edge in screen
     * pixels.
     */
    private int[] locTableTitle = new int[2];
    /**
     * Screen bottom of the title bar, taken once on the first scroll event; zero means it has not
     * been read yet.
     */
    private int baseTitleBottom = 0;
    private List<StockDetail> listStockDetail = new ArrayList<>();
    /**
     * Legend rows for the pie, rebuilt on each `setPie` call.
     */
    private ArrayList<Legend> glist = new ArrayList<>();
    /**
     * Subset of `stockAnalysisList` whose type equals the chosen type; it backs both the analysis
     * table and the pie values.
     */
    private List<StockAnalysis> typeList = new ArrayList<>();
    /**
     * Analysis type names from the last response, shown in the first popup.
     */
    private ArrayList<String> stringList = new ArrayList<>();
    /**
     * Fixed measure choices filled in `onCreate`, shown in the second popup.
     */
    private ArrayList<String> stringList2 = new ArrayList<>();
    private List<StockAnalysis> stockAnalysisList = new ArrayList<>();
    /**
     * Pie slice values in `typeList` order, holding either amounts or areas.
     */
    private ArrayList<BigDecimal> lbd1 = new ArrayList<>();
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(com.lorderel.shimao.R.layout.activity_kucun2);
        ButterKnife.bind(this);
        setTitleName(getResources().getString(com.lorderel.shimao.R.string.kucun));

        getIntentData();

        // 区域库存表格初始化
        leftAdapter = new QuyuKuncuntableLeftAdapter(this, listStockDetail);
        rightAdapter = new QuyuKucuntableRightAdapter(this, listStockDetail);
        lv_quyukucun_areaname.setAdapter(leftAdapter);
        lv_quyukucun_area_item.setAdapter(rightAdapter);
        lv_quyukucun_areaname.setFocusable(false);
        lv_quyukucun_area_item.setFocusable(false);

        //库存分析
        legengGriditemAdapter = new LegengGriditemAdapter(this, glist);
        gv_kucunfenxi.setAdapter(legengGriditemAdapter);
        gv_kucunfenxi.setFocusable(false);
        menuPopListAdapter = new MenuPopListAdapter(this, stringList);
        menuPopListAdapter2 = new MenuPopListAdapter(this, stringList2);
        kucunfenxiAdapter = new KucunfenxiAdapter(this, typeList);
        lv_kcfx.setAdapter(kucunfenxiAdapter);
        lv_kcfx.setFocusable(false);
        // `setPie` tests the measure by exact equality with "金额"; any other text, including "面积",
        // selects area values.
        stringList2.add("金额");
        stringList2.add("面积");

        // The chart is fed `listStockDetail`, so a bar index is a position in that list; the next
        // screen gets the item plus the same date filters.
        horizontalBarChartKc2.setOnChartItemClickListener(new HorizontalBarChartKc2.OnChartItemClickListener() {
            @Override
            public void onItemClick(int index, View view) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, listStockDetail.get(index).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listStockDetail.get(index).getItemName());
                mBundle.putString("currentDate", currentDate);
                mBundle.putString("month", month);
                openActivity(KucunActivity3.class, mBundle);
            }
        });
        //添加滚动表头
        initTableTitle();
        //监听滚动
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Read lazily because the title bar has been laid out by the time a scroll
                // happens.
                if (baseTitleBottom == 0)
                    baseTitleBottom = rl_title.getBottom();

                // Only the table mode needs the floating header; switching to chart mode hides it
                // in `onClick`.
                if (ll_quyukucun_table.getVisibility() == View.VISIBLE) {
                    ll_quyukucun_table.getLocationOnScreen(locTableTitle);
                    // Shows the header when the table top has passed under the title bar and the
                    // table bottom is still at least twice the title-bar bottom. With bottom 200,
                    // top 150 and height 400: 150 ≤ 200 and 150+400−200 = 350 ≥ 200, so it shows;
                    // with top −300: −300+400−200 = −100, so it hides.
                    if (locTableTitle[1] <= baseTitleBottom
                            && locTableTitle[1] + ll_quyukucun_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        //若表格进入父容器可视区并能显示表头，则显示表头
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    } else {
                        //表格不在父容器可视区或者表格进入可视区后底部不能显示表头，则隐藏表头
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
        getData();
    }

    /** 表格表头 **/
    private void initTableTitle() {
        //区域库存表头
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(com.lorderel.shimao.R.layout.table_title_kc, null);
        hsvTableTitle = (CustomHorizontalScrollView)ll_tableTitle.findViewById(com.lorderel.shimao.R.id.hsv_qyTableTitle);
        ll_tableTitle.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle);
        //表格滚动监听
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
     * `month1` is zero-based, hence the +1 and zero padding: 2 gives "03" and 10 gives "11". A
     * value above 11 clears the month filter and leaves `currentDate` unchanged.
     */
    @Override
    public void changeData(int year, int month1, int day) {

        if (month1 <= 11) {
            // Clearing the day makes the month the only date filter sent by `getData`.
            currentDate = "";
            String month2;
            if ((month1 + 1) < 10) {
                month2 = "0" + (month1 + 1);
            } else {
                month2 = "" + (month1 + 1);
            }
            this.month = year + "-" + month2;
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
     * The account token is always sent, while area, month and day are added only when set. The
     * request tag equals the URL constant so `onDestroy` can cancel it.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        if (!TextUtils.isEmpty(areaCode))
            params.put("areaCode", areaCode);
        if (QMUtil.isNotEmpty(month))
            params.put("month", month);
        if (QMUtil.isNotEmpty(currentDate))
            params.put("currentDate", currentDate);
        new OkHttpRequest.Builder()
                .params(params)
                .url(Constants.GETPROJECTSTOCK)
                .post(new ResultCallback<StockInfo>(this, Constants.GETPROJECTSTOCK) {

                    @Override
                    public void onResponse(StockInfo response) {
                        tv_kucun_data.setText(CommonUtils.dealMoney(response.getAmt()));
                        tv_leijijunjia.setText(CommonUtils.dealMoney(response.getAvgPrice()));
                        tv_leijimianji.setText(response.getArea() + "m²");
                        // Refilled in place rather than replaced, because the chart, both table
                        // adapters and `setSum` read this same list.
                        listStockDetail.clear();
                        listStockDetail.addAll(response.getStockDetails());
                        horizontalBarChartKc2.initData(listStockDetail);
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();
                        // With data, the chart is shown only if neither view is visible, which
                        // keeps a table mode the user chose. With no data, both views and the
                        // floating header are hidden, which also makes the toggle in `onClick` do
                        // nothing.
                        if (QMUtil.isNotEmpty(listStockDetail)) {
                            if (ll_quyukucun_chart.getVisibility() == View.GONE && ll_quyukucun_table.getVisibility() == View.GONE) {
                            ll_quyukucun_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_quyukucun_chart.setVisibility(View.GONE);
                            ll_quyukucun_table.setVisibility(View.GONE);
                            ll_tableTitle.setVisibility(View.GONE);
                        }
                        // `setSum` reads `rightAdapter`'s data, which is `listStockDetail`, so it
                        // must run after the refill.
                        setSum();
//库存分析
                        stockAnalysisList.clear();
                        stockAnalysisList.addAll(response.getStockAnalysisList());
                        stringList.clear();
                        stringList.addAll(response.getAnalysisType());
                        // The first type is the default selection; with no types it is "", and
                        // `setPie` then keeps only analyses whose type is "".
                        String firstType = stringList.isEmpty() ? "" : stringList.get(0);
                        tv_city_grade.setText(firstType);
                        menuPopListAdapter.notifyDataSetChanged();
                        // The measure currently shown in `tv_money` is reused, so a refresh keeps
                        // the amount/area choice but resets the type to the first one.
                        setPie(tv_money.getText().toString().trim(), firstType);
                    }

                    @Override
                    public void onUpDataTime(long nowTime) {
                        super.onUpDataTime(nowTime);
                        // Passes the server time on to end the pull-to-refresh.
                        refreshComplete(nowTime);
                    }
                });
    }

    /**
     * `type` is the measure and `stringType` the analysis type. Pie values follow the measure, but
     * legend text always shows the amount, adding the rate only when the amount is above zero:
     * detail "A" with amount 1200 and rate 30 gives "A：" + `dealMoney(1200)` + "  [30%]", and an
     * amount of 0 gives no bracket.
     */
    private void setPie(String type, String stringType) {
        // All three output lists are cleared first so that a switch of type or measure never mixes
        // in the previous selection.
        lbd1.clear();
        glist.clear();
        typeList.clear();
        for (StockAnalysis stockAnalysis : stockAnalysisList) {
            if (stockAnalysis.getAnalysisType().equals(stringType)) {
                typeList.add(stockAnalysis);
            }
        }
        int count = typeList.size();
        for (int i = 0; i < count; i++) {
            if (type.equals("金额")) {
                lbd1.add(typeList.get(i).getAmt());
            } else {
                lbd1.add(new BigDecimal(typeList.get(i).getArea()));
            }
            // `BigDecimal.compareTo` returns -1, 0 or 1, so testing for 1 means strictly positive.
            Legend legend = new Legend(typeList.get(i).getAnalysisTypeDetail() + "：" + CommonUtils.dealMoney(typeList.get(i).getAmt()) + (typeList.get(i).getAmt().compareTo(BigDecimal.ZERO) == 1 ? ("  [" + typeList.get(i).getRate() + "%]") : ""));
            glist.add(legend);
        }
        piechart_kucunfenxi.setList(lbd1);
        legengGriditemAdapter.notifyDataSetChanged();
        kucunfenxiAdapter.notifyDataSetChanged();
        tv_typeName.setText(stringType);
        // Same mode-keeping rule as the area section: an empty selection hides both the pie and
        // the table.
        if (!typeList.isEmpty()) {
            if (ll_piechart_kucunfenxi.getVisibility() == View.GONE && ll_kcfx_table.getVisibility() == View.GONE) {
                ll_piechart_kucunfenxi.setVisibility(View.VISIBLE);
            }
        } else {
            ll_piechart_kucunfenxi.setVisibility(View.GONE);
            ll_kcfx_table.setVisibility(View.GONE);
        }
    }

    @OnClick({2131427640, 2131427679, 2131427591, 2131427600})
    public void onClick(View view) {
        // Four views are handled: the two popup anchors and the two chart/table toggles.
        int temp = view.getId();
        if (temp == com.lorderel.shimao.R.id.ll_city_grade) {
            // Only one menu is open at a time; each click builds a new popup for the tapped
            // anchor.
            if (popupWindow2 != null && popupWindow2.isShowing()) {
                popupWindow2.dismiss();

            }
            initPopWindow(view);
        } else if (temp == com.lorderel.shimao.R.id.ll_money) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();

            }
            initPopWindowtwo(view);
        } else if (temp == com.lorderel.shimao.R.id.iv_kucunfenxi) {
            // With no rows there is nothing to toggle, so both views stay hidden.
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
        } else if (temp == com.lorderel.shimao.R.id.iv_quyukucun) {
            if (listStockDetail.isEmpty()) {
                return;
            }
            // Going back to the chart also hides the floating header, since the scroll listener
            // only updates it while the table is visible.
            if (ll_quyukucun_table.getVisibility() == View.VISIBLE) {
                ll_quyukucun_table.setVisibility(View.GONE);
                ll_quyukucun_chart.setVisibility(View.VISIBLE);
                ll_tableTitle.setVisibility(View.GONE);
            } else {
                ll_quyukucun_table.setVisibility(View.VISIBLE);
                ll_quyukucun_chart.setVisibility(View.GONE);
            }
            // Totals are recomputed on each toggle, so the footer shows sums for the current list.
            setSum();
        }
    }

    //库存分析相关
    private void initPopWindow(View view) {
        inflater = LayoutInflater.from(this);

        View popView1 = inflater.inflate(com.lorderel.shimao.R.layout.menu_pop, null);
        popupWindow = new PopupWindow(popView1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView listView1 = (ListView) popView1.findViewById(com.lorderel.shimao.R.id.listView);
        listView1.setAdapter(menuPopListAdapter);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Changes the type while keeping the measure shown in `tv_money`.
                setPie(tv_money.getText().toString().trim(), stringList.get(i));
                tv_city_grade.setText(stringList.get(i));
                popupWindow.dismiss();
            }
        });
        showPop(view, popupWindow);
    }

    /**
     * Shows the popup under the anchor. Making it focusable and outside-touchable, together with
     * the transparent background set by the callers, lets a tap outside or the back key dismiss
     * it.
     */
    public void showPop(View view, PopupWindow popupWindow) {
        popupWindow.showAsDropDown(view);//弹窗位置设置
        popupWindow.setFocusable(true);//获取焦点
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.isShowing();
    }

    private void initPopWindowtwo(View view) {
        inflater = LayoutInflater.from(this);

        View popView2 = inflater.inflate(com.lorderel.shimao.R.layout.menu_pop2, null);

        popupWindow2 = new PopupWindow(popView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView listView2 = (ListView) popView2.findViewById(com.lorderel.shimao.R.id.listView);
        listView2.setAdapter(menuPopListAdapter2);
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Changes the measure while keeping the type shown in `tv_city_grade`.
                setPie(stringList2.get(i), tv_city_grade.getText().toString().trim());
                tv_money.setText(stringList2.get(i));

                popupWindow2.dismiss();
            }
        });
        showPop(view, popupWindow2);
    }

    //区域库存表格汇总
    private void setSum() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);

        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            h1 = h1.add(rightAdapter.getData().get(i).getTotalAmt());
            h2 = h2.add(rightAdapter.getData().get(i).getNewAmt());
            // Areas are converted to `BigDecimal` so they add exactly alongside the amount
            // columns.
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
     * Reads the area and date filters passed in by the caller and sets the area name and the month
     * label in the title bar.
     */
    private void getIntentData() {
        areaCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        areaName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        currentDate = getIntent().getStringExtra("currentDate");
        month = getIntent().getStringExtra("month");
        String time;
        if (!TextUtils.isEmpty(month)) {
            // Takes the month part of "yyyy-MM", so "yyyy-07" becomes "07月"; `currentDate` keeps
            // whatever the intent held.
            time = month.split("-")[1] + "月";
        } else {
            // Without a month, the label shows the current month padded to two digits (3 gives
            // "03月"), and the day filter defaults to today unless one was passed.
            time = CustomDateUtil.getMonth() > 9 ? CustomDateUtil.getMonth() + "月" : "0" + CustomDateUtil.getMonth() + "月";
            if (TextUtils.isEmpty(currentDate))
                currentDate = CustomDateUtil.getYear()
                        + "-"
                        + CustomDateUtil.getTwoTime(CustomDateUtil.getMonth())
                        + "-"
                        + CustomDateUtil.getTwoTime(CustomDateUtil.getDay());
        }
        tv_kcAreaName.setText(areaName);
        getTv_date_time().setText(time);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending stock request by its tag, so no response callback updates the views
        // of a destroyed screen.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTSTOCK);
    }
}
