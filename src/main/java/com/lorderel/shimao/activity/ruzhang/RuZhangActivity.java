/*
 * Shows an admission analysis screen for one month or one whole year. The data comes from a single
 * server call whose response fills two shared lists, one per region and one per month. getData
 * posts the request. Its callback feeds the same lists to a horizontal bar chart, a two-way bar
 * chart and two split tables, each with a names column and a values column, then sums the visible
 * rows into footer totals. changeData, driven by the date picker, rewrites month and year and
 * fetches again. Floating copies of both table headers sit in the title bar, are shown while their
 * table scrolls under it, and keep horizontal scroll in step with the table body in both
 * directions.
 */
package com.lorderel.shimao.activity.ruzhang;

import android.os.Bundle;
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
import com.lorderel.shimao.model.ruzhang.Admission;
import com.lorderel.shimao.model.ruzhang.AdmissionInfo;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.MagicScrollView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.ruzhang.HorizontalBarChartRZ;
import com.lorderel.shimao.widget.view.ruzhang.TwoWayBarChartRZ;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 入账情况分析
 */
public class RuZhangActivity extends TitleBarActivity {

    @BindView(R.id.hbc_ruzhang)
    HorizontalBarChartRZ hbc_ruzhang;

    @BindView(R.id.twbc_rz)
    TwoWayBarChartRZ twbc_rz;

    @BindView(R.id.tv_title_1)
    TextView tv_title_1;
    @BindView(R.id.tv_title_2)
    TextView tv_title_2;
    @BindView(R.id.tv_title_3)
    TextView tv_title_3;

    @BindView(R.id.tv_rz_count)
    TextView tv_rz_count;
    @BindView(R.id.tv_rz_quota)
    TextView tv_rz_quota;
    @BindView(R.id.tv_rate)
    TextView tv_rate;

    @BindView(R.id.tv_rzll_1)
    TextView tv_rzll_1;
    @BindView(R.id.tv_rzll_2)
    TextView tv_rzll_2;
    @BindView(R.id.tv_rzll_3)
    TextView tv_rzll_3;
    @BindView(R.id.ll_qyrz_chart)
    LinearLayout ll_qyrz_chart;

    @BindView(R.id.ll_qyrz_ll_chart)
    LinearLayout ll_qyrz_ll_chart;
    @BindView(R.id.ll_qyrz_table)
    LinearLayout ll_qyrz_table;

    @BindView(R.id.ll_qyrz_ll_table)
    LinearLayout ll_qyrz_ll_table;
    @BindView(R.id.hsv_quyuruzhang_ll_Table)
    CustomHorizontalScrollView hsv_quyuruzhang_ll_Table;
    @BindView(R.id.hsv_quyuruzhangTable)
    CustomHorizontalScrollView hsv_quyuruzhangTable;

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


    @BindView(R.id.tv_table_name)
    TextView tv_table_name;


    @BindView(R.id.lv_quyuruzhangname)
    NoScrollListView lv_quyuhuikuan_areaname;

    @BindView(R.id.lv_quyuhuikuan_area_item)
    NoScrollListView lv_quyuhuikuan_area_item;

    @BindView(R.id.lv_ruzhangjinglilv_areaname)
    NoScrollListView lv_ruzhangjinglilv_areaname;

    @BindView(R.id.lv_ruzhangjinglilv_area_item)
    NoScrollListView lv_ruzhangjinglilv_area_item;


    @BindView(R.id.iv_YearAdmissioinTotal)
    ImageView iv_YearAdmissioinTotal;

    /**
     * Adapters for the region table: the left one shows names and the right one shows values.
     * setSum sums whatever list the right adapter currently holds.
     */
    private QuyuruzhangtableLeftAdapter leftAdapter;
    private QuyuruzhangtableRightAdapter rightAdapter;
    /**
     * 悬浮的TableTitle1
     */
    private int[] locTableTitle1 = new int[2];//区域入账表各个TableTitle相对Y轴的位置
    private int baseTitleBottom = 0;//标题栏底部的Y轴位置
    LinearLayout ll_tableTitle1;
    TextView tv_table_title_name1;
    CustomHorizontalScrollView hsvTableTitle1;
    /**
     * 悬浮的TableTitle2
     */
    private int[] locTableTitle2 = new int[2];//入账净利率表各个TableTitle相对Y轴的位置
    LinearLayout ll_tableTitle2;
    CustomHorizontalScrollView hsvTableTitle2;


    /**
     * Adapters for the second table. setSumyingshou sums the list held by hrightAdapter.
     */
    private JingLiLvtableLeftAdapter hleftAdapter;
    private JingLiLvtableRightAdapter hrightAdapter;

    /**
     * Per-month rows, filled only from the response's yearly list. The list is left empty when
     * that list is null.
     */
    private List<AdmissionInfo> listadmissionInfolYear = new ArrayList<>();
    /**
     * Per-region rows shared by both charts, both tables and both chart click handlers. Several
     * sorts reorder it in place, so an index into it is only meaningful right after a known sort.
     */
    private List<AdmissionInfo> listadmissionInfo = new ArrayList<>();

    /**
     * After changeData exactly one of month and year is non-empty. getData sends only the
     * non-empty one, and the click handlers forward both to RuZhangActivity2.
     */
    private String month, year;
    private int month_int;

    /**
     * Chooses whether getData fills the adapters and the bar chart from the yearly list or from
     * the region list.
     */
    private boolean isYear = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_ruzhang1);
        // Views must be bound before initAdapter attaches adapters and listeners to them.
        ButterKnife.bind(this);
        setTitleName(R.string.ruzhang);
        changeDateList(1);
        // The start value is built from the current year and month with no zero padding. Only
        // changeData pads, so it can produce "-03".
        month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
        month_int = CustomDateUtil.getMonth();
        // initAdapter also inflates the floating headers through initTableTitle, so it must run
        // before setMonthText or getData touch ll_tableTitle1.
        initAdapter();
        initData();

    }

    @Override
    public int getDateType() {
        return 0;
    }

    @Override
    public void changeData(int Year, int Month, int Day) {
        // Month arrives zero-based, so month_int is one-based. For example, Month 2 gives
        // month_int 3 and a month string ending in "-03".
        month_int = Month + 1;
        // A value of 12 or more selects whole-year mode. month is cleared and year is set, so only
        // "year" is sent, and month_int is 13 or more, which picks the full-year titles.
        if (Month < 12) {
            year = "";
            String m = Month + 1 < 10 ? "0" + (Month + 1) : (Month + 1) + "";
            month = Year + "-" + m;
            isYear = false;
            iv_YearAdmissioinTotal.setVisibility(View.GONE);
        } else {
            month = "";
            year = "" + Year;
            iv_YearAdmissioinTotal.setVisibility(View.VISIBLE);
        }
        setMonthText();

        getData();
    }

    private void setMonthText() {
        // Months 1 to 6 get first-half titles and every later value, including year mode, gets
        // full-year titles. Both the inline header and its floating copy are updated so they read
        // the same.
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

    private void initTableTitle() {
        //加载Table_title1


        ll_tableTitle1 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_ruzhang_quyu, null);
        // Placed right after the inflate because setMonthText writes into ll_tableTitle1 and would
        // fail while it is still null.
        setMonthText();


        hsvTableTitle1 = (CustomHorizontalScrollView) ll_tableTitle1.findViewById(R.id.hsv_quyuruzhangTitle);
        tv_table_title_name1 = (TextView) ll_tableTitle1.findViewById(R.id.tv_table_title_name);
        // Starts hidden. The scroll listener in initAdapter shows it only while the real table
        // header has scrolled under the title bar.
        ll_tableTitle1.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle1);
        // Each listener copies the other view's horizontal offset, so dragging either the floating
        // header or the table body keeps the column headers lined up with the values.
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
        // Same floating header setup for the second table. It has no title text to update, so
        // setMonthText is not involved.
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
        // Pull to refresh repeats the request with the month or year currently selected.
        initData();
    }

    private void initAdapter() {
        leftAdapter = new QuyuruzhangtableLeftAdapter(this);
        rightAdapter = new QuyuruzhangtableRightAdapter(this);
        lv_quyuhuikuan_areaname.setAdapter(leftAdapter);
        // The lists sit inside a scroll view and are kept from taking focus from it.
        lv_quyuhuikuan_areaname.setFocusable(false);
        lv_quyuhuikuan_area_item.setAdapter(rightAdapter);
        lv_quyuhuikuan_area_item.setFocusable(false);

        hleftAdapter = new JingLiLvtableLeftAdapter(this);
        hrightAdapter = new JingLiLvtableRightAdapter(this);
        lv_ruzhangjinglilv_areaname.setAdapter(hleftAdapter);
        lv_ruzhangjinglilv_areaname.setFocusable(false);
        lv_ruzhangjinglilv_area_item.setAdapter(hrightAdapter);
        lv_ruzhangjinglilv_area_item.setFocusable(false);

        hbc_ruzhang.setOnChartItemClickListener(new HorizontalBarChartRZ.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Bundle mBundle = new Bundle();
                // Restores the descending order that getData used before giving the region list to
                // hbc_ruzhang. getData later re-sorts the list into natural order for the second
                // table, so without this sort position would pick the wrong item. For example,
                // amounts 5, 9 and 2 sort to 9, 5, 2, and position 0 opens the item with 9.
                Collections.sort(listadmissionInfo, new Comparator<AdmissionInfo>() {
                    @Override
                    public int compare(AdmissionInfo admissionInfo, AdmissionInfo t1) {
                        return t1.getSbndtrzAmt().compareTo(admissionInfo.getSbndtrzAmt());
                    }
                });
                mBundle.putString(Constants.BUNDLE_INFO_1, listadmissionInfo.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listadmissionInfo.get(position).getItemName());
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(RuZhangActivity2.class, mBundle);
            }
        });
        twbc_rz.setOnChartItemClickListener(new TwoWayBarChartRZ.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Bundle mBundle = new Bundle();
                // The two-way chart was filled after the natural-order sort in getData. Sorting
                // the same way here makes position index the item that bar came from, even after
                // the other click handler has reordered the list.
                Collections.sort(listadmissionInfo);
                mBundle.putString(Constants.BUNDLE_INFO_1, listadmissionInfo.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listadmissionInfo.get(position).getItemName());
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(RuZhangActivity2.class, mBundle);
            }
        });
        initTableTitle();
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int y) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // 0 means the title bar bottom is not yet measured. It is read on the first
                // scroll, once layout has happened, and reused after that.
                if (baseTitleBottom == 0)
                    baseTitleBottom = rl_title.getBottom();
                // Only a visible table can drive its floating header. When a table is switched to
                // its chart, onViewClick hides the header itself.
                if (ll_qyrz_table.getVisibility() == View.VISIBLE) {
                    ll_qyrz_table.getLocationOnScreen(locTableTitle1);
                    // Shows the header once the table top passes the title bar and hides it when
                    // top plus height minus the bar bottom falls below the bar bottom. With a bar
                    // bottom of 200 and a table top of -100, a 600-pixel table gives 300, so the
                    // header shows; a 400-pixel table gives 100, so it hides.
                    if (locTableTitle1[1] <= baseTitleBottom && (locTableTitle1[1] + ll_qyrz_table.getHeight() - baseTitleBottom) >= baseTitleBottom) {
                        ll_tableTitle1.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                }
                if (ll_qyrz_ll_table.getVisibility() == View.VISIBLE) {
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


    @OnClick({R.id.iv_YearAdmissioinTotal, R.id.iv_quyuruzhang, R.id.iv_ruzhang_jinglilv})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_YearAdmissioinTotal:
                // Switches the bar chart and region table between the region list and the yearly
                // list, based on the chart's own mode rather than isYear. Only the return to
                // regions recomputes the footer totals.
                if (hbc_ruzhang.isYear()) {

                    leftAdapter.setListAll(listadmissionInfo, false);
                    rightAdapter.setListAll(listadmissionInfo);
                    hbc_ruzhang.initData(listadmissionInfo, false);
                    tv_table_name.setText("区域");
                    tv_table_title_name1.setText("区域");
                    setSum();
                } else {
                    hbc_ruzhang.initData(listadmissionInfolYear, true);
                    rightAdapter.setListAll(listadmissionInfolYear);
                    leftAdapter.setListAll(listadmissionInfolYear, true);
                    tv_table_name.setText("月份");
                    tv_table_title_name1.setText("月份");
                }

                break;
            case R.id.iv_quyuruzhang:
                // Switches between chart and table only when region data exists. Otherwise both
                // stay hidden, as set by getData.
                if (QMUtil.isNotEmpty(listadmissionInfo)) {
                    if (ll_qyrz_chart.getVisibility() == View.VISIBLE) {
                        ll_qyrz_chart.setVisibility(View.GONE);
                        ll_qyrz_table.setVisibility(View.VISIBLE);
                    } else {
                        ll_qyrz_chart.setVisibility(View.VISIBLE);
                        ll_qyrz_table.setVisibility(View.GONE);
                        // Hidden here because the scroll listener stops updating the floating
                        // header once the table is gone, so it would otherwise stay on screen.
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
                setSumyingshou();
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The request is tagged with GETPROJECTADMISSION, the same tag onDestroy cancels.
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        if (QMUtil.isNotEmpty(month))
            params.put("month", month);
        if (QMUtil.isNotEmpty(year))
            params.put("year", year);
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTADMISSION).
                post(new ResultCallback<Admission>(this, Constants.GETPROJECTADMISSION) {
                    @Override
                    public void onResponse(Admission response) {

                        tv_rz_count.setText(CommonUtils.dealMoney(response.getSbndtrzAmt()));
                        tv_rz_quota.setText(CommonUtils.dealMoney(response.getJhrzehjAmt()));
                        // The completion rate is rounded half-up to a whole number, so 87.5 is
                        // shown as 88%.
                        tv_rate.setText(new BigDecimal(response.getSbnrzwclAmt().setScale(0, BigDecimal.ROUND_HALF_UP).toString()) + "%");
                        // Both lists are cleared and refilled in place, because the adapters and
                        // charts were handed these same list objects.
                        listadmissionInfo.clear();
                        listadmissionInfo.addAll(response.getAdmissionInfoList());
                        listadmissionInfolYear.clear();
                        if (response.getAdmissionTotalYearList() != null) {
                            listadmissionInfolYear.addAll(response.getAdmissionTotalYearList());
                        }
                        if (isYear) {
                            leftAdapter.setListAll(listadmissionInfolYear, true);
                            rightAdapter.setListAll(listadmissionInfolYear);
                            hbc_ruzhang.initData(listadmissionInfolYear, true);
                        } else {
                            // Descending by the amount shown on the bar chart, so the largest
                            // region comes first in the chart and in the region table.
                            Collections.sort(listadmissionInfo, new Comparator<AdmissionInfo>() {
                                @Override
                                public int compare(AdmissionInfo admissionInfo, AdmissionInfo t1) {
                                    return t1.getSbndtrzAmt().compareTo(admissionInfo.getSbndtrzAmt());
                                }
                            });
                            hbc_ruzhang.initData(listadmissionInfo, false);
                            tv_table_name.setText("区域");
                            tv_table_title_name1.setText("区域");
                            rightAdapter.setListAll(listadmissionInfo);
                            leftAdapter.setListAll(listadmissionInfo, false);
                        }

                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();
                        // With data present, the chart is shown only if neither chart nor table is
                        // visible, as on first load or after an empty result. Otherwise the user's
                        // chart or table choice is kept across refreshes.
                        if (QMUtil.isNotEmpty(response.getAdmissionInfoList())) {
                            if (ll_qyrz_chart.getVisibility() == View.GONE && ll_qyrz_table.getVisibility() == View.GONE)
                                ll_qyrz_chart.setVisibility(View.VISIBLE);
                        } else {
                            ll_qyrz_chart.setVisibility(View.GONE);
                            ll_qyrz_table.setVisibility(View.GONE);
                            ll_tableTitle1.setVisibility(View.GONE);
                        }
                        // Runs after rightAdapter has its new list, so the footer sums the rows
                        // just loaded.
                        setSum();
                        if (isYear) {
                            hleftAdapter.setListAll(listadmissionInfolYear, true);
                            hrightAdapter.setListAll(listadmissionInfolYear);

                        } else {
                            // Uses the list's natural ordering for the second table and for
                            // twbc_rz at the end of this callback. It also leaves the shared list
                            // in this order for the bar chart click handler to re-sort.
                            Collections.sort(listadmissionInfo);
                            hleftAdapter.setListAll(listadmissionInfo, false);
                            hrightAdapter.setListAll(listadmissionInfo);
                        }
                        hleftAdapter.notifyDataSetChanged();
                        hrightAdapter.notifyDataSetChanged();
                        if (QMUtil.isNotEmpty(response.getAdmissionInfoList())) {
                            if (ll_qyrz_ll_chart.getVisibility() == View.GONE && ll_qyrz_ll_table.getVisibility() == View.GONE)
                                ll_qyrz_ll_chart.setVisibility(View.VISIBLE);
                        } else {
                            ll_qyrz_ll_table.setVisibility(View.GONE);
                            ll_qyrz_ll_chart.setVisibility(View.GONE);
                            ll_tableTitle2.setVisibility(View.GONE);
                        }
                        twbc_rz.initData(listadmissionInfo);
                        setSumyingshou();
                    }

                    @Override
                    public void onUpDataTime(long dataTime) {
                        super.onUpDataTime(dataTime);
                        // Passes the server's data time to refreshComplete to end the refresh
                        // cycle.
                        refreshComplete(dataTime);
                    }
                });
    }


    private void setSum() {
        // Running totals over every row the right adapter holds, which is either the region list
        // or the yearly list.
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);

        BigDecimal h3 = new BigDecimal(0);

        BigDecimal h5 = new BigDecimal(0);

        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            h1 = h1.add(rightAdapter.getData().get(i).getJdsjdtzrAmt());
            h2 = h2.add(rightAdapter.getData().get(i).getSbndtrzAmt());
            h3 = h3.add(rightAdapter.getData().get(i).getJhrzehjAmt());
            h5 = h5.add(rightAdapter.getData().get(i).getCwsjrzeAmt());

        }
        tv_1.setText(CommonUtils.dealMoney(h1));

        tv_2.setText(CommonUtils.dealMoney(h2));

        tv_3.setText(CommonUtils.dealMoney(h3));

        // A zero plan total shows "0" without a percent sign instead of dividing by zero.
        if (h3.compareTo(BigDecimal.ZERO) == 0)
            tv_4.setText("0");
        else
            tv_4.setText((h2.divide(h3, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue() + "%"));


        tv_5.setText(CommonUtils.dealMoney(h5));
    }

    private void setSumyingshou() {
        BigDecimal h1 = new BigDecimal(0);

        BigDecimal h2 = new BigDecimal(0);

        BigDecimal h3 = new BigDecimal(0);

        // Adds up the per-row percentage values of the second table as they are, without
        // weighting.
        for (int i = 0; i < hrightAdapter.getData().size(); i++) {
            h1 = h1.add(hrightAdapter.getData().get(i).getSjrzjllAmt());
            h2 = h2.add(hrightAdapter.getData().get(i).getJhrzjllAmt());
            h3 = h3.add(hrightAdapter.getData().get(i).getRzjllzfAmt());
        }
        // ROUND_UP rounds away from zero at two places, so 12.341 is shown as 12.35%.
        tv_rzll_1.setText(h1.setScale(2, BigDecimal.ROUND_UP) + "%");
        tv_rzll_2.setText(h2.setScale(2, BigDecimal.ROUND_UP) + "%");
        tv_rzll_3.setText(h3.setScale(2, BigDecimal.ROUND_UP) + "%");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running under this tag once the screen is gone.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTADMISSION);
    }
}
