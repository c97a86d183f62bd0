/*
 * Shows admissions figures for one area over a month or a whole year: headline amounts, a region
 * chart/table pair with a totals row, and a net-profit-rate chart/table pair with its own totals
 * row. The period comes from intent extras or the current month, and later from the date picker
 * through changeData. Both paths set month, year, isYear and month_int, which decide the request
 * parameters, which list feeds the region views, and whether the column titles read first-half or
 * full-year. getData posts to the admission endpoint, and its callback refills the shared lists,
 * adapters and charts, then recomputes both totals rows from the adapters' data. Floating copies
 * of the two table headers sit in the title bar, shown while their table scrolls under it, with
 * horizontal scrolling mirrored both ways.
 */
package com.lorderel.shimao.activity.ruzhang;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorderel.shimao.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.TitleBarActivity;
import com.lorderel.shimao.adapter.ruzhang.JingLiLvtableLeftAdapter;
import com.lorderel.shimao.adapter.ruzhang.JingLiLvtableRightAdapter;
import com.lorderel.shimao.adapter.ruzhang.QuyuruzhangtableLeftAdapter;
import com.lorderel.shimao.adapter.ruzhang.QuyuruzhangtableRightAdapter;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.TwoWayBarVo;
import com.lorderel.shimao.model.ruzhang.Admission;
import com.lorderel.shimao.model.ruzhang.AdmissionInfo;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.MagicScrollView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.ruzhang.HorizontalBarChartRZ2;
import com.lorderel.shimao.widget.view.ruzhang.TwoWayBarChartRZ;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuZhangActivity2 extends TitleBarActivity {

    @BindView(R.id.lv_quyuhuikuan_areaname)
    NoScrollListView lv_quyuhuikuan_areaname;
    @BindView(R.id.lv_quyuhuikuan_area_item)
    NoScrollListView lv_quyuhuikuan_area_item;
    @BindView(R.id.lv_ruzhangjinglilv_areaname)
    NoScrollListView lv_ruzhangjinglilv_areaname;
    @BindView(R.id.lv_ruzhangjinglilv_area_item)
    NoScrollListView lv_ruzhangjinglilv_area_item;
    @BindView(R.id.tv_rzProjectName)
    TextView tv_rzProjectName;

    @BindView(R.id.tv_rz_count)
    TextView tv_rz_count;
    @BindView(R.id.tv_rz_quota)
    TextView tv_rz_quota;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_table_name)
    TextView tv_table_name;
    @BindView(R.id.hbc_ruzhang)
    HorizontalBarChartRZ2 hbc_ruzhang;
    @BindView(R.id.ll_qyrz_chart)
    LinearLayout ll_qyrz_chart;
    @BindView(R.id.ll_qyrz_table)
    LinearLayout ll_qyrz_table;

    @BindView(R.id.ll_qyrz_ll_chart)
    LinearLayout ll_qyrz_ll_chart;
    @BindView(R.id.ll_qyrz_ll_table)
    LinearLayout ll_qyrz_ll_table;

    /**
     * areaCode is sent with the request only when non-empty; areaName is only displayed.
     */
    private String areaCode, areaName;

    @BindView(R.id.hsv_quyuruzhangTable)
    CustomHorizontalScrollView hsv_quyuruzhangTable;
    @BindView(R.id.hsv_quyuruzhang_ll_Table)
    CustomHorizontalScrollView hsv_quyuruzhang_ll_Table;

    /**
     * month holds "yyyy-MM" and year holds "yyyy"; after changeData exactly one is non-empty, and
     * getData sends each only when it is non-empty.
     */
    private String month, year;
    /**
     * 1 to 12 for a month query and 13 for a whole-year query; setMonthText only compares it
     * against 7.
     */
    private int month_int;

    @BindView(R.id.iv_YearAdmissioinTotal)
    ImageView iv_YearAdmissioinTotal;//年入账总额


    // 区域入账表格头
    CustomHorizontalScrollView hsvTableTitle1;
    LinearLayout ll_tableTitle1;
    // 入账净利率表格头
    CustomHorizontalScrollView hsvTableTitle2;
    LinearLayout ll_tableTitle2;

    TextView tv_table_title_name1;

    @BindView(R.id.twbc_rz)
    TwoWayBarChartRZ twbc_rz;


    //设置头部显示的 表头
    @BindView(R.id.tv_title_1)
    TextView tv_title_1;
    @BindView(R.id.tv_title_2)
    TextView tv_title_2;
    @BindView(R.id.tv_title_3)
    TextView tv_title_3;

    private QuyuruzhangtableLeftAdapter leftAdapter;
    private QuyuruzhangtableRightAdapter rightAdapter;

    @BindView(R.id.tv_rzll_1)
    TextView tv_rzll_1;
    @BindView(R.id.tv_rzll_2)
    TextView tv_rzll_2;
    @BindView(R.id.tv_rzll_3)
    TextView tv_rzll_3;

    /**
     * Totals row of the region table, filled by setSum; each field is bound to the id two numbers
     * higher, so tv_1 is R.id.tv_3.
     */
    @BindView(R.id.tv_3)
    TextView tv_1;
    @BindView(R.id.tv_4)
    TextView tv_2;
    @BindView(R.id.tv_5)
    TextView tv_3;
    @BindView(R.id.tv_6)
    TextView tv_4;
    @BindView(R.id.tv_7)
    TextView tv_5;

    private JingLiLvtableLeftAdapter hleftAdapter;
    private JingLiLvtableRightAdapter hrightAdapter;

    /**
     * Reused buffers for getLocationOnScreen. A baseTitleBottom of 0 means the title bar has not
     * been measured yet.
     */
    private int[] locTableTitle1 = new int[2];
    private int baseTitleBottom = 0;
    private int[] locTableTitle2 = new int[2];
    private List<TwoWayBarVo> listJingLiLv = new ArrayList();//净利率

    // 区域入账表格原始数据
    private List<AdmissionInfo> listadmissionInfolYear = new ArrayList<>();//年份区域入账 的数据

    // 区域入账表格原始数据
    private List<AdmissionInfo> listadmissionInfo = new ArrayList<>();

    /**
     * When true, the region and net-profit tables and the region bar chart use the yearly list
     * from the response instead of the per-area list.
     */
    private boolean isYear = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_ruzhang2);
        ButterKnife.bind(RuZhangActivity2.this);
        setTitleName(R.string.ruzhang);
        getIntentData();
        changeDateList(1);
        // initAdapter must run before initData. It creates the adapters the callback fills and
        // inflates ll_tableTitle1, which setMonthText and the callback touch.
        initAdapter();
        initData();
    }


    private void getIntentData() {
        areaCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        areaName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        String time = "";
        // When a year extra is present it wins for the label, so "2019" shows as "19" followed by
        // the year suffix.
        if (!TextUtils.isEmpty(year)) {
            isYear = true;
            time = year.substring(2, 4) + "年";//有data的优先
        } else if (!TextUtils.isEmpty(month)) {
            // A month extra such as "2019-03" labels the period with its month part, "03".
            time = month.split("-")[1] + "月";//有data的优先
        } else {
            //都没有就取当前时间
            month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
            time = (CustomDateUtil.getMonth() > 9 ? (CustomDateUtil.getMonth() + "") : ("0" + CustomDateUtil.getMonth())) + "月";
        }
        // The month extra, or the current month set above, is "yyyy-MM": "2019-03" gives
        // month_int 3. A year-only period counts as the whole year (13), as in changeData.
        month_int = TextUtils.isEmpty(month) ? 13 : Integer.valueOf(month.split("-")[1]);
        tv_rzProjectName.setText(areaName);
        getTv_date_time().setText(time);
    }

    @Override
    public int getDateType() {
        return 0;
    }

    @Override
    public void changeData(int year, int month, int day) {
        // The picker month is zero-based and 12 stands for the whole year. Picking March gives
        // month 2, month_int 3 and this.month "yyyy-03"; picking 12 gives month_int 13 and a year
        // query.
        month_int = month + 1;
        if (month < 12) {//月份为12及以上表示按年查询,清空month
            this.year = "";
            this.month = year + "-" + (((month + 1) < 10) ? ("0" + (month + 1)) : ((month + 1) + ""));
            isYear = false;
            iv_YearAdmissioinTotal.setVisibility(View.GONE);
        } else {
            this.month = "";
            this.year = year + "";
            isYear = true;
            iv_YearAdmissioinTotal.setVisibility(View.VISIBLE);
        }
        // Titles are switched before the request, so the first-half or full-year headings change
        // even if the request fails.
        setMonthText();
        getData();
    }


    private void initTableTitle() {
        //初始化列表表格头
        ll_tableTitle1 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_ruzhang_quyu, null);

        // Called only after ll_tableTitle1 exists, since setMonthText writes into it.
        setMonthText();

        hsvTableTitle1 = (CustomHorizontalScrollView) ll_tableTitle1.findViewById(R.id.hsv_quyuruzhangTitle);
        tv_table_title_name1 = (TextView) ll_tableTitle1.findViewById(R.id.tv_table_title_name);

        ll_tableTitle1.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle1);


        //区域入账表格头与表格同步横向滚动
        hsvTableTitle1.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_quyuruzhangTable.setScrollX(l);
            }
        });
        hsv_quyuruzhangTable.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsvTableTitle1.setScrollX(l);

            }
        });


        //入账净利率表格头
        ll_tableTitle2 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_ruzhang_jinglilv, null);
        hsvTableTitle2 = (CustomHorizontalScrollView) ll_tableTitle2.findViewById(R.id.hsv_ruzhangjinglilv_ys_Title);

        ll_tableTitle2.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle2);

        hsvTableTitle2.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_quyuruzhang_ll_Table.setScrollX(l);
            }
        });
        hsv_quyuruzhang_ll_Table.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsvTableTitle2.setScrollX(l);

            }
        });
    }


    @Override
    public void onRefresh() {
        initData();
    }


    private void initAdapter() {
        leftAdapter = new QuyuruzhangtableLeftAdapter(this);
        rightAdapter = new QuyuruzhangtableRightAdapter(this);
        lv_quyuhuikuan_areaname.setAdapter(leftAdapter);
        lv_quyuhuikuan_areaname.setFocusable(false);
        lv_quyuhuikuan_area_item.setAdapter(rightAdapter);
        lv_quyuhuikuan_area_item.setFocusable(false);


        hleftAdapter = new JingLiLvtableLeftAdapter(this);
        hrightAdapter = new JingLiLvtableRightAdapter(this);
        lv_ruzhangjinglilv_areaname.setAdapter(hleftAdapter);
        lv_ruzhangjinglilv_areaname.setFocusable(false);
        lv_ruzhangjinglilv_area_item.setAdapter(hrightAdapter);
        lv_ruzhangjinglilv_area_item.setFocusable(false);


        initTableTitle();

        // Decides on each vertical scroll whether each floating table header should show.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {

            @Override
            public void onSlide(int alpha) {
            }


            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The title bar's bottom is measured on the first scroll, once layout has run, and
                // is then kept.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                if (ll_qyrz_table.getVisibility() == View.VISIBLE) //区域入账表格
                {
                    ll_qyrz_table.getLocationOnScreen(locTableTitle1);
                    // The header shows while the table top has passed the title bar and top plus
                    // height minus the bar bottom is still at least the bar bottom. With a bar
                    // bottom of 200 and a top of 150, a height of 600 gives 550 and shows it,
                    // while a height of 200 gives 150 and hides it.
                    if (locTableTitle1[1] <= baseTitleBottom && (locTableTitle1[1] + ll_qyrz_table.getHeight() - baseTitleBottom) >= baseTitleBottom) {
                        ll_tableTitle1.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                }

                if (ll_qyrz_ll_table.getVisibility() == View.VISIBLE) //入账净利率表格
                {
                    ll_qyrz_ll_table.getLocationOnScreen(locTableTitle2);
                    if (locTableTitle2[1] <= baseTitleBottom && (locTableTitle2[1] + ll_qyrz_ll_table.getHeight() - baseTitleBottom) >= baseTitleBottom) {
                        ll_tableTitle2.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initData() {
        getData();

    }

    @OnClick({2131427554, R.id.iv_quyuruzhang, R.id.iv_ruzhang_jinglilv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_quyuruzhang:
                // Toggling is ignored while there is no per-area data. Switching back to the chart
                // also hides the floating header, which would otherwise stay over the content.
                if (QMUtil.isNotEmpty(listadmissionInfo)) {
                    if (ll_qyrz_chart.getVisibility() == View.VISIBLE) {
                        ll_qyrz_chart.setVisibility(View.GONE);
                        ll_qyrz_table.setVisibility(View.VISIBLE);
                    } else {
                        ll_qyrz_chart.setVisibility(View.VISIBLE);
                        ll_qyrz_table.setVisibility(View.GONE);
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                    setSum();
                }
                break;
            case R.id.iv_ruzhang_jinglilv:
                if (QMUtil.isNotEmpty(listadmissionInfo)) {

                    if (ll_qyrz_ll_chart.getVisibility() == View.VISIBLE) {
                        ll_qyrz_ll_chart.setVisibility(View.GONE);
                        ll_qyrz_ll_table.setVisibility(View.VISIBLE);
                    } else {
                        ll_qyrz_ll_chart.setVisibility(View.VISIBLE);
                        ll_qyrz_ll_table.setVisibility(View.GONE);
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }
                // Runs even when the list is empty, and then recomputes the net-profit totals from
                // whatever the adapter holds.
                setSumyingshou();
                break;
        }
    }

    /**
     * 数据封装到实体下
     */
    private void getData() {
        // The account value is the token of the logged-in user, so SmApplication.userinfo must be
        // set before this screen loads data.
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", SmApplication.userinfo.getToken());
        if (!TextUtils.isEmpty(areaCode)) {
            params.put("areaCode", areaCode);
        }

        if (QMUtil.isNotEmpty(month))
            params.put("month", month);
        if (QMUtil.isNotEmpty(year))
            params.put("year", year);
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTADMISSION).post(new ResultCallback<Admission>(this, Constants.GETPROJECTADMISSION) {
            @Override
            public void onResponse(Admission response) {
                tv_rz_count.setText(CommonUtils.dealMoney(response.getSbndtrzAmt()));
                tv_rz_quota.setText(CommonUtils.dealMoney(response.getJhrzehjAmt()));
                // The completion rate is rounded to a whole percent, half up: 87.5 shows as "88%".
                tv_rate.setText(response.getSbnrzwclAmt().setScale(0, RoundingMode.HALF_UP) + "%");


                // The per-area list is replaced in place rather than reassigned; the charts and
                // adapters below receive this same list object.
                listadmissionInfo.clear();
                listadmissionInfo.addAll(response.getAdmissionInfoList());


                listadmissionInfolYear.clear();//年入账的数据源
                // The yearly list may be missing from the response, and then it stays empty.
                if (response.getAdmissionTotalYearList() != null) {
                    listadmissionInfolYear.addAll(response.getAdmissionTotalYearList());
                }


                if (isYear) {
                    leftAdapter.setListAll(listadmissionInfolYear, true);
                    rightAdapter.setListAll(listadmissionInfolYear);
                    hbc_ruzhang.initData(listadmissionInfolYear);
                } else {
                    //通过地总额从大到小排序
                    Collections.sort(listadmissionInfo, new Comparator<AdmissionInfo>() {
                        @Override
                        public int compare(AdmissionInfo o1, AdmissionInfo o2) {
                            // Arguments are compared in reverse, so areas are ordered by
                            // getSbndtrzAmt from largest to smallest.
                            return o2.getSbndtrzAmt().compareTo(o1.getSbndtrzAmt());
                        }
                    });
                    hbc_ruzhang.initData(listadmissionInfo);
                    rightAdapter.setListAll(listadmissionInfo);
                    leftAdapter.setListAll(listadmissionInfo, false);
                }

                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();

                // Emptiness is judged on the per-area list even in year mode. The chart is forced
                // visible only when neither view is shown, so a table the user opened stays open
                // across refreshes.
                if (QMUtil.isNotEmpty(response.getAdmissionInfoList())) {
                    if (ll_qyrz_chart.getVisibility() == View.GONE && ll_qyrz_table.getVisibility() == View.GONE) {
                        ll_qyrz_chart.setVisibility(View.VISIBLE);
                    }
                } else {
                    //如果该区域没有数据 把图标和列表都影藏掉
                    ll_qyrz_chart.setVisibility(View.GONE);
                    ll_qyrz_table.setVisibility(View.GONE);
                    ll_tableTitle1.setVisibility(View.GONE);
                }
                // Must follow the adapter refill, because setSum totals rightAdapter's current
                // data.
                setSum();


                if (isYear) {

                    hleftAdapter.setListAll(listadmissionInfolYear, true);
                    hrightAdapter.setListAll(listadmissionInfolYear);
                } else {
                    // In month mode the per-area list is re-sorted by AdmissionInfo's own
                    // ordering, replacing the descending order set above. This ordering feeds the
                    // net-profit tables and the two-way chart.
                    Collections.sort(listadmissionInfo);
                    hleftAdapter.setListAll(listadmissionInfo, false);
                    hrightAdapter.setListAll(listadmissionInfo);
                }

                hleftAdapter.notifyDataSetChanged();
                hrightAdapter.notifyDataSetChanged();

                if (QMUtil.isNotEmpty(response.getAdmissionInfoList())) {
                    if (ll_qyrz_ll_chart.getVisibility() == View.GONE && ll_qyrz_ll_table.getVisibility() == View.GONE) {
                        ll_qyrz_ll_chart.setVisibility(View.VISIBLE);
                    }
                } else {
                    //如果该区域没有数据 把图标和列表都影藏掉

                    ll_qyrz_ll_table.setVisibility(View.GONE);
                    ll_qyrz_ll_chart.setVisibility(View.GONE);
                    ll_tableTitle2.setVisibility(View.GONE);
                }

                //赋值给图表的数据
                twbc_rz.initData(listadmissionInfo);

                // The two-way chart always gets the per-area list, even in year mode, while
                // setSumyingshou totals hrightAdapter's data.
                setSumyingshou();
            }

            @Override
            public void onUpDataTime(long time) {
                super.onUpDataTime(time);
                // Ends the pull-to-refresh state with the update time the callback reports.
                refreshComplete(time);
            }
        });
    }


    /**
     * Sums four amounts over rightAdapter's data, so in year mode it totals the yearly list and
     * otherwise the per-area list.
     */
    private void setSum() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            h1 = h1.add(((AdmissionInfo) rightAdapter.getData().get(i)).getJdsjdtzrAmt());
            h2 = h2.add(((AdmissionInfo) rightAdapter.getData().get(i)).getSbndtrzAmt());
            h3 = h3.add(((AdmissionInfo) rightAdapter.getData().get(i)).getJhrzehjAmt());

            h5 = h5.add(((AdmissionInfo) rightAdapter.getData().get(i)).getCwsjrzeAmt());

        }
        tv_1.setText(CommonUtils.dealMoney(h1));
        tv_2.setText(CommonUtils.dealMoney(h2));
        tv_3.setText(CommonUtils.dealMoney(h3));
        // A zero plan total shows a plain "0" without a percent sign. Otherwise the rate is
        // divided to two places, half up, then scaled by 100 and truncated: 875 over 1000 gives
        // 0.88 and then "88%".
        if (h3.compareTo(BigDecimal.ZERO) == 0)
            tv_4.setText("0");
        else
            tv_4.setText(h2.divide(h3, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue() + "%");

        tv_5.setText(CommonUtils.dealMoney(h5));

    }


    /**
     * Adds the per-row rate values of hrightAdapter directly, with no weighting by amount, and
     * shows each sum as a percentage.
     */
    private void setSumyingshou() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        for (int i = 0; i < hrightAdapter.getData().size(); i++) {
            h1 = h1.add(((AdmissionInfo) hrightAdapter.getData().get(i)).getSjrzjllAmt());
            h2 = h2.add(((AdmissionInfo) hrightAdapter.getData().get(i)).getJhrzjllAmt());
            h3 = h3.add(((AdmissionInfo) hrightAdapter.getData().get(i)).getRzjllzfAmt());

        }
        // ROUND_UP rounds away from zero at two places, so a sum of 12.341 shows as "12.35%".
        tv_rzll_1.setText(h1.setScale(2, BigDecimal.ROUND_UP) + "%");
        tv_rzll_2.setText(h2.setScale(2, BigDecimal.ROUND_UP) + "%");
        tv_rzll_3.setText(h3.setScale(2, BigDecimal.ROUND_UP) + "%");

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with the endpoint constant, the same tag getData passes to its
        // ResultCallback.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTADMISSION);
    }

    private void setMonthText() {
        // Months 1 to 6 use the first-half titles. Months 7 to 12 and the whole-year value 13 use
        // the full-year titles, both in the table header and in its floating copy.
        if (month_int < 7) {
            tv_title_1.setText("上半年动态入账额");
            tv_title_2.setText("上半年运营计划入账额");
            tv_title_3.setText("上半年入账完成率");

            ((TextView) ll_tableTitle1.findViewById(R.id.tv_title_1)).setText("上半年动态入账额");
            ((TextView) ll_tableTitle1.findViewById(R.id.tv_title_2)).setText("上半年运营计划入账额");
            ((TextView) ll_tableTitle1.findViewById(R.id.tv_title_3)).setText("上半年入账完成率");
        } else {
            tv_title_1.setText("全年动态入账额");
            tv_title_2.setText("全年运营计划入账额");
            tv_title_3.setText("全年入账完成率");

            ((TextView) ll_tableTitle1.findViewById(R.id.tv_title_1)).setText("全年动态入账额");
            ((TextView) ll_tableTitle1.findViewById(R.id.tv_title_2)).setText("全年运营计划入账额");
            ((TextView) ll_tableTitle1.findViewById(R.id.tv_title_3)).setText("全年入账完成率");

        }
    }
}
