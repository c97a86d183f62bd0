/*
 * Shows admission figures for one area and period, and lets the user drill into a sub-area by
 * opening another instance of this screen. onCreate reads the area and period from the intent,
 * sets up the adapters and floating table headers, then calls getData. getData posts a request,
 * and its callback fills two list-table pairs, a horizontal bar chart and a two-way bar chart,
 * then recomputes the footer totals. changeData and pull-to-refresh both rerun getData. The chosen
 * period sits in the year and month fields, with at most one of them non-empty after changeData.
 * The isYear flag decides whether the yearly or the per-period list feeds the first bar chart and
 * the tables.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 入账
 */
public class RuZhangActivity3 extends TitleBarActivity {

    @BindView(R.id.tv_table_name)
    TextView tv_table_name;


    @BindView(R.id.lv_quyuhuikuan_areaname)
    NoScrollListView lv_quyuhuikuan_areaname;
    @BindView(R.id.lv_quyuhuikuan_area_item)
    NoScrollListView lv_quyuhuikuan_area_item;
    /**
     * The left adapter holds the name column and the right adapter holds the amount columns for
     * the admission table; setSum totals the right adapter's data.
     */
    private QuyuruzhangtableLeftAdapter leftAdapter;
    private QuyuruzhangtableRightAdapter rightAdapter;


    @BindView(R.id.lv_ruzhangjinglilv_areaname)
    NoScrollListView lv_ruzhangjinglilv_areaname;
    @BindView(R.id.lv_ruzhangjinglilv_area_item)
    NoScrollListView lv_ruzhangjinglilv_area_item;
    /**
     * The second table pair, whose right adapter's data setSumyingshou totals.
     */
    private JingLiLvtableLeftAdapter hleftAdapter;
    private JingLiLvtableRightAdapter hrightAdapter;

    @BindView(R.id.hbc_ruzhang2)
    HorizontalBarChartRZ2 hbc_ruzhang;
    //hsv_quyuruzhangTable  hsv_quyuruzhang_ll_Table 分别代表 表格下方的水平滚动条的视图id
    @BindView(R.id.hsv_quyuruzhangTable)
    CustomHorizontalScrollView hsv_quyuruzhangTable;
    @BindView(R.id.hsv_quyuruzhang_ll_Table)
    CustomHorizontalScrollView hsv_quyuruzhang_ll_Table;
    @BindView(R.id.ll_qyrz_chart)
    LinearLayout ll_qyrz_chart;
    @BindView(R.id.ll_qyrz_table)
    LinearLayout ll_qyrz_table;
    @BindView(R.id.ll_qyrz_ll_chart)
    LinearLayout ll_qyrz_ll_chart;
    @BindView(R.id.ll_qyrz_ll_table)
    LinearLayout ll_qyrz_ll_table;

    LinearLayout ll_tableTitle1, ll_tableTitle2;
    /**
     * A reused buffer for getLocationOnScreen on ll_qyrz_table, where index 1 is the on-screen top
     * y.
     */
    private int[] locTableTitle1 = new int[2];
    /**
     * Zero means not yet measured; the scroll listener caches rl_title's bottom here on the first
     * scroll event.
     */
    private int baseTitleBottom = 0;
    private int[] locTableTitle2 = new int[2];
    private List<TwoWayBarVo> listJingLiLv = new ArrayList<>();
    private String areaCode;
    private String areaName;

    private String month;
    private String year;
    @BindView(R.id.tv_rz_count)
    TextView tv_rz_count;
    @BindView(R.id.tv_rz_quota)
    TextView tv_rz_quota;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.twbc_rz)
    TwoWayBarChartRZ twbc_rz;

    /**
     * Filled from getAdmissionTotalYearList; it is shown instead of listadmissionInfo only while
     * isYear is true.
     */
    private List<AdmissionInfo> listadmissionInfolYear = new ArrayList<>();
    //柱状图和表格的数据
    private List<AdmissionInfo> listadmissionInfo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: ButterKnife.bind must run before getIntentData writes to
        // tv_rzProjectName, and initAdapter must run before getData, whose callback uses the
        // adapters.
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_ruzhang3);
        ButterKnife.bind(this);
        setTitleName(R.string.ruzhang);
        getIntentData();
        changeDateList(1);
        initAdapter();
        initData();
    }

    /**
     * Picks the period from the intent: a year takes precedence over a month, and with neither the
     * current month is used, so getData always sends a period.
     */
    private void getIntentData() {
        areaCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        areaName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        String time = null;
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        if (!TextUtils.isEmpty(year)) {
            // This takes characters 2 and 3 of the year, so "2019" gives the label "19年"; a year
            // shorter than four characters throws here.
            time = year.substring(2, 4) + "年";
        } else if (!TextUtils.isEmpty(month)) {
            // The month is expected as "yyyy-MM"; "2019-05" gives "05月".
            time = month.split("-")[1] + "月";
        } else {
            // The stored month is not zero-padded while the label is, so month 5 of 2019 becomes
            // month "2019-5" with the label "05月".
            month = CustomDateUtil.getYear() + "-" + (CustomDateUtil.getMonth());
            time = (CustomDateUtil.getMonth() > 9 ? CustomDateUtil.getMonth() + "" : "0" + CustomDateUtil.getMonth()) + "月";
        }
        tv_rzProjectName.setText(areaName);
        getTv_date_time().setText(time);
    }

    @Override
    public int getDateType() {
        return 0;
    }

    @Override
    public void changeData(int year, int month, int day) {
        // Values 0–11 are a month index, so month 4 of 2019 becomes "2019-05". Any larger value is
        // treated as choosing the whole year, which switches the screen into year mode and shows
        // the year-total icon.
        if (month < 12) {
            this.year = "";
            this.month = year + "-" + ((month + 1 < 10) ? "0" + (month + 1) : (month +1) + "");
            isYear = false;
            iv_YearAdmissioinTotal.setVisibility(View.GONE);
        } else {
            this.month = "";
            this.year = year + "";
            isYear = true;
            iv_YearAdmissioinTotal.setVisibility(View.VISIBLE);
        }
        getData();
    }

    /**
     * Builds two header copies that float on top, one for each table, and adds them to rl_title
     * hidden; the scroll listener in initAdapter toggles them.
     */
    private void initTableTitle() {

        //将表头悬浮至顶部的布局
        ll_tableTitle1 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_ruzhang_quyu, null);
        hsvTableTitle1 = (CustomHorizontalScrollView) ll_tableTitle1.findViewById(R.id.hsv_quyuruzhangTitle);
        tv_table_title_name1 = (TextView) ll_tableTitle1.findViewById(R.id.tv_table_title_name);
        ll_tableTitle1.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle1);
        //对hsvTableTitle1和hsv_quyuruzhangTable的联动同步处理
        hsvTableTitle1.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_quyuruzhangTable.setScrollX(l);//设置水平滚动位置
            }
        });
        hsv_quyuruzhangTable.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsvTableTitle1.setScrollX(l);
            }
        });

        //将表头悬浮至顶部的布局
        ll_tableTitle2 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_ruzhang_jinglilv, null);
        hsvTableTitle2 = (CustomHorizontalScrollView) ll_tableTitle2.findViewById(R.id.hsv_ruzhangjinglilv_ys_Title);
        ll_tableTitle2.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle2);
        hsvTableTitle2.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

                hsv_quyuruzhang_ll_Table.setScrollX(l);//设置水平滚动位置
            }
        });
        hsv_quyuruzhang_ll_Table.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsvTableTitle2.setScrollX(l);
            }
        });

    }

    CustomHorizontalScrollView hsvTableTitle1, hsvTableTitle2;
    TextView tv_table_title_name1;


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
        // A tap on a bar takes the code and name at that index from listadmissionInfo. It opens
        // this same activity with the current year and month, so the child screen keeps the
        // period.
        hbc_ruzhang.setOnChartItemClickListener(new HorizontalBarChartRZ2.OnChartItemClickListener() {
            @Override
            public void onItemClick(int item, View view) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, listadmissionInfo.get(item).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listadmissionInfo.get(item).getItemName());
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(RuZhangActivity3.class, mBundle);
            }
        });
        initTableTitle();
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The title bar's bottom is measured lazily, because on the first scroll it has
                // been laid out.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                if (ll_qyrz_table.getVisibility() == View.VISIBLE) {
                    ll_qyrz_table.getLocationOnScreen(locTableTitle1);
                    // The floating header shows while the table's top has scrolled under the title
                    // and the table's bottom is still at least twice baseTitleBottom down. For
                    // example, with base 200, height 400 and top 150, the check is
                    // 150+400-200=350≥200, so it shows; with top -100 it is 100<200, so it hides.
                    if (locTableTitle1[1] <= baseTitleBottom && locTableTitle1[1] + ll_qyrz_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitle1.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                }

                if (ll_qyrz_ll_table.getVisibility() == View.VISIBLE) {
                    ll_qyrz_ll_table.getLocationOnScreen(locTableTitle2);
                    if (locTableTitle2[1] <= baseTitleBottom && locTableTitle2[1] + ll_qyrz_ll_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitle2.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onSlide(int dy) {
            }
        });
    }

    private void initData() {
        getData();
    }

    @OnClick({2131427554, 2131427606, 2131427610})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_quyuruzhang:
                // The toggle only works when data exists. Switching back to the chart also hides
                // the floating header, since the table it belongs to is no longer visible.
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
                // Unlike the first case, this recomputes the totals even when the list is empty.
                setSumyingshou();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.iv_YearAdmissioinTotal)
    ImageView iv_YearAdmissioinTotal;
    /**
     * Set only by changeData; it picks the yearly list in getData's callback and controls the
     * year-total icon.
     */
    private boolean isYear = false;

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // A period is sent as month or year, whichever is non-empty; areaCode is optional.
        params.put("account", SmApplication.userinfo.getToken());
        if (!TextUtils.isEmpty(areaCode))
            params.put("areaCode", areaCode);
        if (QMUtil.isNotEmpty(month)) {
            params.put("month", month);
        }
        if (QMUtil.isNotEmpty(year)) {
            params.put("year", year);
        }
        new OkHttpRequest
                .Builder()
                .params(params)
                .url(Constants.GETPROJECTADMISSION)
                .post(new ResultCallback<Admission>(this, Constants.GETPROJECTADMISSION) {
                    @Override
                    public void onResponse(Admission response) {
                        tv_rz_count.setText(CommonUtils.dealMoney(response.getSbndtrzAmt()));
                        tv_rz_quota.setText(CommonUtils.dealMoney(response.getJhrzehjAmt()));
                        tv_rate.setText(response.getSbnrzwclAmt() + "%");
                        //柱状图和表格的数据
                        //====无论何种情况都存这份数据，供本身其他地方使用=======
                        listadmissionInfo.clear();
                        // getAdmissionInfoList must be non-null, because ArrayList.addAll throws
                        // on null; the yearly list below is null-checked instead.
                        listadmissionInfo.addAll(response.getAdmissionInfoList());
                        //===========end=============

                        listadmissionInfolYear.clear();
                        if (response.getAdmissionTotalYearList() != null) {
                            listadmissionInfolYear.addAll(response.getAdmissionTotalYearList());
                        }

                        // In year mode the tables and the horizontal chart show the yearly totals,
                        // while the two-way chart below always uses the per-period list.
                        if (isYear) {
                            leftAdapter.setListAll(listadmissionInfolYear, true);
                            rightAdapter.setListAll(listadmissionInfolYear);
                            hbc_ruzhang.initData(listadmissionInfolYear);
                        } else {
                            hbc_ruzhang.initData(listadmissionInfo);
                            rightAdapter.setListAll(listadmissionInfo);
                            leftAdapter.setListAll(listadmissionInfo, false);
                        }
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();
                        // Emptiness is judged by the per-period list even in year mode. When data
                        // exists and both views are hidden, the chart is shown; otherwise the
                        // chart-or-table choice the user made survives a refresh.
                        if (QMUtil.isNotEmpty(response.getAdmissionInfoList())) {
                            if (ll_qyrz_chart.getVisibility() == View.GONE && ll_qyrz_table.getVisibility() == View.GONE) {
                                ll_qyrz_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_qyrz_chart.setVisibility(View.GONE);
                            ll_qyrz_table.setVisibility(View.GONE);
                            ll_tableTitle1.setVisibility(View.GONE);
                        }
                        // setSum reads rightAdapter's data, so it has to run after setListAll
                        // above.
                        setSum();
                        if (isYear) {
                            hleftAdapter.setListAll(listadmissionInfolYear, true);
                            hrightAdapter.setListAll(listadmissionInfolYear);
                        } else {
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
                            ll_qyrz_ll_table.setVisibility(View.GONE);
                            ll_qyrz_ll_chart.setVisibility(View.GONE);
                            ll_tableTitle2.setVisibility(View.GONE);
                        }
                        //连续双向柱状图
                        twbc_rz.initData( listadmissionInfo);
                        setSumyingshou();

                    }

                    @Override
                    public void onUpDataTime(long timeMillis) {
                        super.onUpDataTime(timeMillis);
                        refreshComplete(timeMillis);
                    }
                });
    }

    @BindView(R.id.tv_rzProjectName)
    TextView tv_rzProjectName;

    /**
     * Sums four amount fields over every row in rightAdapter, and each amount must be non-null for
     * BigDecimal.add. tv_4 is the ratio sum2/sum3 rounded half-up to two decimals, times 100,
     * truncated to an int. For example, 123/400=0.3075 becomes 0.31, then 31%. A zero sum3 shows
     * "0" to avoid a divide-by-zero ArithmeticException.
     */
    private void setSum() {
        BigDecimal sum1 = new BigDecimal(0);
        BigDecimal sum2 = new BigDecimal(0);
        BigDecimal sum3 = new BigDecimal(0);
        BigDecimal sum5 = new BigDecimal(0);
        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            sum1 = sum1.add(rightAdapter.getData().get(i).getJdsjdtzrAmt());
            sum2 = sum2.add(rightAdapter.getData().get(i).getSbndtrzAmt());
            sum3 = sum3.add(rightAdapter.getData().get(i).getJhrzehjAmt());
            sum5 = sum5.add(rightAdapter.getData().get(i).getCwsjrzeAmt());
        }
        tv_1.setText(CommonUtils.dealMoney(sum1));
        tv_2.setText(CommonUtils.dealMoney(sum2));
        tv_3.setText(CommonUtils.dealMoney(sum3));
        if (sum3.compareTo(BigDecimal.ZERO) == 0) {
            tv_4.setText("0");
        } else {
            tv_4.setText(((sum2.divide(sum3, 2, BigDecimal.ROUND_HALF_UP)
                    .multiply(new BigDecimal(100))).intValue()) + "%");
        }
        tv_5.setText(CommonUtils.dealMoney(sum5));

    }

    @BindView(R.id.tv_rzll_1)
    TextView tv_rzll_1;
    @BindView(R.id.tv_rzll_2)
    TextView tv_rzll_2;
    @BindView(R.id.tv_rzll_3)
    TextView tv_rzll_3;

    /**
     * Adds up three percentage fields over hrightAdapter's rows. ROUND_UP rounds away from zero,
     * so 1.231 shows as "1.24%".
     */
    private void setSumyingshou() {
        BigDecimal sum1 = new BigDecimal(0);
        BigDecimal sum2 = new BigDecimal(0);
        BigDecimal sum3 = new BigDecimal(0);
        for (int i = 0; i < hrightAdapter.getData().size(); i++) {
            sum1 = sum1.add(hrightAdapter.getData().get(i).getSjrzjllAmt());
            sum2 = sum2.add(hrightAdapter.getData().get(i).getJhrzjllAmt());
            sum3 = sum3.add(hrightAdapter.getData().get(i).getRzjllzfAmt());
        }
        tv_rzll_1.setText(sum1.setScale(2, BigDecimal.ROUND_UP) + "%");
        tv_rzll_2.setText(sum2.setScale(2, BigDecimal.ROUND_UP) + "%");
        tv_rzll_3.setText(sum3.setScale(2, BigDecimal.ROUND_UP) + "%");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with GETPROJECTADMISSION, the tag that getData's callback was
        // created with.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTADMISSION);
    }

}
