/*
 * Shows two monthly rankings: a project ranking and a sales-consultant ranking, both loaded by one
 * POST request. onCreate sets the month, binds adapters to two shared lists and calls getData.
 * Sort buttons, area selection, date changes and pull-to-refresh all call getData again. Its
 * callback refills the lists in place, notifies every adapter, switches each section between chart
 * and table, and recomputes the table footer totals. The project table's header is copied into the
 * title bar, pinned while the table scrolls under it, and kept in step horizontally with the table
 * body.
 */
package com.lorderel.shimao.activity.zhiyeguwen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorderel.shimao.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.TitleBarTwoActivity;
import com.lorderel.shimao.adapter.zhiyeguwen.ConsultantRankingAdapter;
import com.lorderel.shimao.adapter.zhiyeguwen.ConsultantRankingLeftAdapter;
import com.lorderel.shimao.adapter.zhiyeguwen.ConsultantRankingRightAdapter;
import com.lorderel.shimao.adapter.zhiyeguwen.ProRankingAdapter;
import com.lorderel.shimao.adapter.zhiyeguwen.ProRankingLeftAdapter;
import com.lorderel.shimao.adapter.zhiyeguwen.ProRankingRightAdapter;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.zhiyeguwen.Area;
import com.lorderel.shimao.model.zhiyeguwen.ConsultantRanking;
import com.lorderel.shimao.model.zhiyeguwen.ProRanking;
import com.lorderel.shimao.model.zhiyeguwen.RankingInfo;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.MagicScrollView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.popupwindow.AreaListWindow;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  职业顾问排名榜
 */
public class ZhiYeGuWenActivity extends TitleBarTwoActivity {
    /**
     * Project table block; its position on screen decides whether the pinned copy of its header is
     * shown.
     */
    @BindView(R.id.ll_qyqsProjectTable)
    LinearLayout ll_qyqsProjectTable;
    /**
     * Not bound by ButterKnife: initTableTitle inflates it, and it stays null until then. initView
     * calls initTableTitle before any click or response can hide it.
     */
    LinearLayout ll_tableTitle;
    @BindView(R.id.iv_zygw_qy)
    ImageView iv_zygw_qy;
    @BindView(R.id.ll_qyqsProjectChar)
    LinearLayout ll_qyqsProjectChar;
    @BindView(R.id.lv_proranking)
    NoScrollListView lv_proranking;
    @BindView(R.id.lv_consultantRanking)
    NoScrollListView lv_consultantRanking;
    @BindView(R.id.rg_jtw)
    RadioGroup rg_jtw;
    @BindView(R.id.rg_jt)
    RadioGroup rg_jt;

    @BindView(R.id.ll_zhiyeguwenpaiming_table)
    LinearLayout ll_zhiyeguwenpaiming_table;
    @BindView(R.id.iv_zygw_qy_1)
    ImageView iv_zygw_qy_1;
    @BindView(R.id.ll_zhiyeguwenpaiming_chart)
    LinearLayout ll_zhiyeguwenpaiming_chart;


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
    @BindView(R.id.tv_6)
    TextView tv_6;
    @BindView(R.id.tv_7)
    TextView tv_7;
    @BindView(R.id.tv_8)
    TextView tv_8;
    @BindView(R.id.tv_9)
    TextView tv_9;
    @BindView(R.id.tv_10)
    TextView tv_10;
    @BindView(R.id.tv_11)
    TextView tv_11;
    @BindView(R.id.tv_12)
    TextView tv_12;

    @BindView(R.id.hsv_xmpm)
    CustomHorizontalScrollView hsv_xmpm;
    @BindView(R.id.lv_xiangmupaiming_name)
    NoScrollListView lv_xiangmupaiming_name;
    @BindView(R.id.lv_xiangmupaiming_item)
    NoScrollListView lv_xiangmupaiming_item;
    /**
     * Horizontal scroller inside the pinned header; it is mirrored both ways with hsv_xmpm.
     */
    CustomHorizontalScrollView hsvTableTitle;
    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the table's top y.
     */
    private int[] locTableTitle = new int[2];// 表格头位置
    /**
     * 0 means not yet measured. It is read on the first scroll, because the title bar has no
     * bottom position until layout.
     */
    private int baseTitleBottom = 0;// 基准TitleBottom位置

    /**
     * Chart-style adapter for projects; it also supplies the clicked project for the detail
     * screen.
     */
    private ProRankingAdapter proRankingAdapter;// 项目排名
    private ConsultantRankingAdapter consultantRankingAdapter;// 职业顾问排名
    private ProRankingLeftAdapter leftAdapter;
    private ProRankingRightAdapter rightAdapter;


    private ConsultantRankingLeftAdapter cleftAdapter;
    private ConsultantRankingRightAdapter crightAdapter;


    @BindView(R.id.lv_zhiyeguwenpaiming_name)
    NoScrollListView lv_zhiyeguwenpaiming_name;
    @BindView(R.id.lv_zhiyeguwenpaiming_item)
    NoScrollListView lv_zhiyeguwenpaiming_item;

    @BindView(R.id.cb_area)
    CheckBox cb_area;
    private AreaListWindow areaListWindow;
    /**
     * One list shared by proRankingAdapter, leftAdapter and rightAdapter. getData must clear and
     * refill it rather than assign a new list, or those adapters would keep the old rows.
     */
    private List<ProRanking> projectRanking = new ArrayList<>();// 项目排名--需要显示的数据
    /**
     * Shared with AreaListWindow and filled at most once, on the first response that carries
     * areas.
     */
    private List<Area> listArea = new ArrayList<>();
    /**
     * When empty, getData sends no areaCode parameter.
     */
    private String areaCode = "";// 区域Code
    public String projectSortType = "1";// 项目排名排序类型：1:金额;2:套数;3:完成率
    private String constSortType = "1";// 职业顾问排名排序类型：1:销售金额;2:销售套数
    /**
     * Shared by consultantRankingAdapter, cleftAdapter and crightAdapter, so it too is only
     * refilled in place.
     */
    private List<ConsultantRanking> consultantRanking = new ArrayList<>();// 职业顾问排名--需要显示的数据
    /**
     * Sent as the month parameter: year and month joined by a hyphen, or only the year after
     * changeData gets a month of 12 or more.
     */
    private String month;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the base class's content area and must be set before
        // ButterKnife.bind, so the bound views exist.
        setContentViewWithMainContent(R.layout.activity_zhiyeguwen);
        ButterKnife.bind(this);
        // Only pull-down refresh is enabled; it reaches onRefresh, which refetches.
        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        setTitleName(R.string.zhiyeguwen);
        rl_title.setBackgroundColor(getResources().getColor(R.color.dzkp_tb));
        // Starting period is the current year and month, built from CustomDateUtil before the
        // first request.
        month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getTwoTime(CustomDateUtil.getMonth()) ;
        initView();
        initTable();
        // Runs last because the response callback needs every adapter created above.
        getData();
    }

    /**
     * Split project table: a fixed name column (left) and scrollable value columns (right), both
     * fed from projectRanking; the consultant table is built the same way.
     */
    private void initTable(){
        leftAdapter = new ProRankingLeftAdapter(this, projectRanking);
        lv_xiangmupaiming_name.setAdapter(leftAdapter);
        // Inner lists don't take focus, so the surrounding scroll page keeps control of scrolling.
        lv_xiangmupaiming_name.setFocusable(false);

        rightAdapter = new ProRankingRightAdapter(this, projectRanking);
        lv_xiangmupaiming_item.setAdapter(rightAdapter);
        lv_xiangmupaiming_item.setFocusable(false);


        cleftAdapter = new ConsultantRankingLeftAdapter(this, consultantRanking);
        lv_zhiyeguwenpaiming_name.setAdapter(cleftAdapter);
        lv_zhiyeguwenpaiming_name.setFocusable(false);

        crightAdapter = new ConsultantRankingRightAdapter(this, consultantRanking);
        lv_zhiyeguwenpaiming_item.setAdapter(crightAdapter);
        lv_zhiyeguwenpaiming_item.setFocusable(false);
    }

    /**
     * Inflates a second copy of the project table header and adds it, hidden, to the base title
     * area. The scroll listener later shows it when the real header has scrolled under the title
     * bar.
     */
    private void initTableTitle() {
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_xiangmupaiming, null);

        hsvTableTitle = (CustomHorizontalScrollView) ll_tableTitle.findViewById(R.id.hsv_xiangmupaiming);
        ll_tableTitle.setVisibility(View.GONE);
        ll_titleContent.addView(ll_tableTitle);
        // Each scroller copies the other's X offset. The echo stops because setScrollX raises no
        // scroll event when the offset is already equal.
        hsvTableTitle.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_xmpm.setScrollX(l);
            }
        });

        hsv_xmpm.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsvTableTitle.setScrollX(l);
            }
        });
    }

    private void initView() {
        // User type "1" gets the generic area label until areas arrive; getData also adds a
        // matching all-areas entry for this type.
        if ("1".equals(SmApplication.userinfo.getUserType())) {
            cb_area.setText("管辖区域");
        }
        proRankingAdapter = new ProRankingAdapter(this, projectRanking);
        lv_proranking.setAdapter(proRankingAdapter);
        lv_proranking.setFocusable(false);

        consultantRankingAdapter = new ConsultantRankingAdapter(this, consultantRanking);
        lv_consultantRanking.setAdapter(consultantRankingAdapter);
        lv_consultantRanking.setFocusable(false);


        // Each project sort choice swaps the group's background image, tells the adapter which
        // measure to draw, stores the server sort key (1 amount, 2 count, 3 completion rate) and
        // refetches.
        rg_jtw.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_jine) {
                    group.setBackgroundResource(R.mipmap.icon_san_jiner);
                    proRankingAdapter.setType(1);
                    projectSortType = "1";
                    getData();
                } else if (checkedId == R.id.rb_taoshu) {
                    group.setBackgroundResource(R.mipmap.icon_san_taoshu);
                    proRankingAdapter.setType(2);
                    projectSortType = "2";
                    getData();
                } else if (checkedId == R.id.rb_wanchenglv) {
                    group.setBackgroundResource(R.mipmap.icon_san_wanchenglv);
                    proRankingAdapter.setType(3);
                    projectSortType = "3";
                    getData();
                }
            }
        });

        // Consultant sort works the same way with two keys: 1 sales amount, 2 sales count.
        rg_jt.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_jine_1) {
                    group.setBackgroundResource(R.mipmap.icon_er_jiner);
                    constSortType = "1";
                    consultantRankingAdapter.setType(1);
                    getData();
                } else if (checkedId == R.id.rb_taoshu_1) {
                    group.setBackgroundResource(R.mipmap.iocn_er_taoshu);
                    constSortType = "2";
                    consultantRankingAdapter.setType(2);
                    getData();
                }
            }
        });


        // Picking an area stores its code and refetches; the all-areas entry has an empty code, so
        // the next request drops the areaCode parameter.
        areaListWindow = new AreaListWindow(this, listArea, cb_area, new AreaListWindow.OnPopupItemClick() {
            @Override
            public void onItemClick(Area info) {
                areaCode = info.getAreaCode();
                getData();
            }
        });
        cb_area.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking the box opens the popup; unchecking does nothing here.
                if (isChecked) areaListWindow.showPopupWindow(buttonView);
            }
        });

        // Opens the per-project consultant screen for the tapped row, passing its name, code and
        // the currently selected month.
        lv_proranking.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, proRankingAdapter.getItem(position).getProjectName());
                mBundle.putString(Constants.BUNDLE_INFO_2, proRankingAdapter.getItem(position).getProjectCode());
                mBundle.putString("month", month);
                openActivity(ConsultantProjectActivity.class, mBundle);
            }
        });

        initTableTitle();
        // Pins or unpins the copied table header as the page scrolls vertically.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                // Skipped while the chart is showing; onclick hides the header itself when
                // switching to the chart.
                if (ll_qyqsProjectTable.getVisibility() == View.VISIBLE) {
                    ll_qyqsProjectTable.getLocationOnScreen(locTableTitle);
                    // Shown when the table top is at or above the title bottom and y + height -
                    // base >= base. Example: base 200, top 150, height 400 gives 350 >= 200, so
                    // shown; top -300 gives -100, so hidden.
                    if (locTableTitle[1] <= baseTitleBottom
                            && (locTableTitle[1] + ll_qyqsProjectTable
                            .getHeight() - baseTitleBottom) >= baseTitleBottom) {
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * Swaps each section between chart and table. Nothing happens while that section's list is
     * empty, since getData hides both views then.
     */
    @OnClick({R.id.iv_zygw_qy, R.id.iv_zygw_qy_1})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_zygw_qy:
                if (QMUtil.isNotEmpty(projectRanking)) {
                    if (ll_qyqsProjectChar.getVisibility() == View.VISIBLE) {
                        ll_qyqsProjectChar.setVisibility(View.GONE);
                        ll_qyqsProjectTable.setVisibility(View.VISIBLE);
                    } else {
                        ll_qyqsProjectChar.setVisibility(View.VISIBLE);
                        ll_qyqsProjectTable.setVisibility(View.GONE);
                        // Hidden explicitly, because the scroll listener stops updating the header
                        // once the table is gone.
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_zygw_qy_1:
                if (QMUtil.isNotEmpty(consultantRanking)) {
                    if (ll_zhiyeguwenpaiming_chart.getVisibility() == View.VISIBLE) {
                        ll_zhiyeguwenpaiming_chart.setVisibility(View.GONE);
                        ll_zhiyeguwenpaiming_table.setVisibility(View.VISIBLE);
                    } else {
                        ll_zhiyeguwenpaiming_chart.setVisibility(View.VISIBLE);
                        ll_zhiyeguwenpaiming_table.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public int getDateType() {
        return 0;
    }

    /**
     * month arrives 0-based: below 12 it is shifted up and padded to two digits, so 4 becomes "05"
     * and 10 becomes "11". Any value of 12 or more leaves just the year. Either way the ranking is
     * fetched again.
     */
    @Override
    public void changeData(int year, int month, int day) {
        if (month < 12) {
            String m = month + 1 < 10 ? "0" + (month + 1) : "" + (month + 1);
            this.month = year + "-" + m;
        }else {
            this.month = year+"";
        }
        getData();
    }

    /**
     * Sends the token, both sort keys, the optional area and the month. The request is tagged with
     * its URL so onDestroy can cancel it.
     */
    private void getData(){
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        params.put("projectSortType", projectSortType);
        params.put("constSortType", constSortType);
        if (!TextUtils.isEmpty(areaCode))
            params.put("areaCode", areaCode);
        params.put("month", month);
        new OkHttpRequest.Builder().params(params).url(Constants.GETRANKINGLIST)
                .post(new ResultCallback<RankingInfo>(this,Constants.GETRANKINGLIST) {
                    @Override
                    public void onResponse(RankingInfo response) {

                        // Refilled in place because three adapters share this list. getMaxData
                        // runs after the notify, on the new rows.
                        projectRanking.clear();
                        projectRanking.addAll(response.getProjectRanking());
                        proRankingAdapter.notifyDataSetChanged();
                        proRankingAdapter.getMaxData();
                        // With data, the chart is shown only if neither view is visible, so a
                        // user's earlier choice of the table survives refreshes. With no data,
                        // both views and the pinned header are hidden.
                        if (QMUtil.isNotEmpty(projectRanking)) {
                            if (ll_qyqsProjectChar.getVisibility() == View.GONE
                                    && ll_qyqsProjectTable.getVisibility() == View.GONE) {
                                ll_qyqsProjectChar.setVisibility(View.VISIBLE);
                            }
                        }else {
                            ll_qyqsProjectChar.setVisibility(View.GONE);
                            ll_qyqsProjectTable.setVisibility(View.GONE);
                            ll_tableTitle.setVisibility(View.GONE);
                        }
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();
                        // Footer totals are recomputed after the table adapters see the new rows.
                        setSum();


                        // Same refill and visibility rules as the project section, minus the
                        // pinned header.
                        consultantRanking.clear();
                        consultantRanking.addAll(response.getConsultantRanking());
                        consultantRankingAdapter.notifyDataSetChanged();
                        consultantRankingAdapter.getMaxData();
                        if (QMUtil.isNotEmpty(consultantRanking)) {
                            if (ll_zhiyeguwenpaiming_chart.getVisibility() == View.GONE
                                    && ll_zhiyeguwenpaiming_table.getVisibility() == View.GONE) {
                                ll_zhiyeguwenpaiming_chart.setVisibility(View.VISIBLE);
                            }

                        } else {
                            ll_zhiyeguwenpaiming_chart.setVisibility(View.GONE);
                            ll_zhiyeguwenpaiming_table.setVisibility(View.GONE);
                        }

                        cleftAdapter.notifyDataSetChanged();
                        crightAdapter.notifyDataSetChanged();
                        setSum1();


                        // Areas load once: only while the local list is empty and the response has
                        // some. The first entry becomes the label and areaCode, but no new fetch
                        // starts here, so that code is first sent on the next request.
                        if (QMUtil.isEmpty(listArea)
                                && QMUtil.isNotEmpty(response.getAreaList())) {
                            listArea.clear();
                            if ("1".equals(SmApplication.userinfo.getUserType()))
                                listArea.add(new Area("", "管辖区域"));
                            listArea.addAll(response.getAreaList());
                            if (listArea.size() > 0) {
                                cb_area.setText(listArea.get(0).getAreaName());
                                areaCode = listArea.get(0).getAreaCode();
                            }
                            areaListWindow.notifyData();
                        }

                    }

                    // Ends the pull-to-refresh animation with the update time from the response.
                    @Override
                    public void onUpDataTime(long time) {
                        super.onUpDataTime(time);
                        refreshComplete(time);
                    }
                });
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // Pull-down refresh simply repeats the current query.
        getData();
    }


    /**
     * Totals each project column over the rows of the right-hand table and writes them to the
     * footer cells tv_1 to tv_12. tv_4 holds a ratio rather than a sum.
     */
    private void setSum(){
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        BigDecimal h6 = new BigDecimal(0);
        BigDecimal h7 = new BigDecimal(0);
        BigDecimal h8 = new BigDecimal(0);
        BigDecimal h9 = new BigDecimal(0);
        BigDecimal h10 = new BigDecimal(0);
        BigDecimal h11 = new BigDecimal(0);
        BigDecimal h12 = new BigDecimal(0);
        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            h1 = h1.add(new BigDecimal(rightAdapter.getData().get(i).getYjAmt()));
            h2 = h2.add(new BigDecimal(rightAdapter.getData().get(i).getYjCount()));
            h3 = h3.add(new BigDecimal(rightAdapter.getData().get(i).getYjQuota()));
            h5 = h5.add(new BigDecimal(rightAdapter.getData().get(i).getHgAmt()));
            h6 = h6.add(new BigDecimal(rightAdapter.getData().get(i).getHgCount()));
            h7 = h7.add(new BigDecimal(rightAdapter.getData().get(i).getQbAmt()));
            h8 = h8.add(new BigDecimal(rightAdapter.getData().get(i).getQbCount()));
            h9 = h9.add(new BigDecimal(rightAdapter.getData().get(i).getOtherAmt()));
            h10 = h10.add(new BigDecimal(rightAdapter.getData().get(i).getOtherCount()));
            h11 = h11.add(new BigDecimal(rightAdapter.getData().get(i).getGdfAmt()));
            h12 = h12.add(new BigDecimal(rightAdapter.getData().get(i).getGdfCount()));
        }
        tv_1.setText(CommonUtils.dealMoney(h1));
        tv_2.setText(CommonUtils.dealMoney(h2));
        tv_3.setText(CommonUtils.dealMoney(h3));
        // compareTo returns 1 only for a positive target, so a zero or negative total shows "--"
        // instead of dividing by zero.
        if (h3.compareTo(BigDecimal.ZERO) !=1) {
            tv_4.setText("--");
        } else {
            // Rounded to 2 places before scaling: 750/1000 = 0.75 gives "75%"; 2/3 = 0.67 gives
            // "67%". intValue drops any fraction.
            BigDecimal a = h1.divide(h3, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));
            tv_4.setText(a.intValue() + "%");
        }
        tv_5.setText(CommonUtils.dealMoney(h5));
        tv_6.setText(CommonUtils.dealMoney(h6));
        tv_7.setText(CommonUtils.dealMoney(h7));
        tv_8.setText(CommonUtils.dealMoney(h8));
        tv_9.setText(CommonUtils.dealMoney(h9));
        tv_10.setText(CommonUtils.dealMoney(h10));
        tv_11.setText(CommonUtils.dealMoney(h11));
        tv_12.setText(CommonUtils.dealMoney(h12));

    }

    /**
     * Footer cells of the consultant table, filled by setSum1 in column order.
     */
    @BindView(R.id.tv_hj_1)
    TextView tv_hj_1;
    @BindView(R.id.tv_hj_2)
    TextView tv_hj_2;
    @BindView(R.id.tv_hj_3)
    TextView tv_hj_3;
    @BindView(R.id.tv_hj_4)
    TextView tv_hj_4;
    @BindView(R.id.tv_hj_5)
    TextView tv_hj_5;
    @BindView(R.id.tv_hj_6)
    TextView tv_hj_6;
    @BindView(R.id.tv_hj_7)
    TextView tv_hj_7;
    @BindView(R.id.tv_hj_8)
    TextView tv_hj_8;
    /**
     * Sums the eight consultant columns over the right-hand table's rows with exact BigDecimal
     * addition. It computes no ratio, and an empty list leaves every cell at the formatted zero.
     */
    private void setSum1(){


        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        BigDecimal h6 = new BigDecimal(0);
        BigDecimal h7 = new BigDecimal(0);
        BigDecimal h8 = new BigDecimal(0);
        for (int i = 0; i < crightAdapter.getData().size(); i++) {
            h1 = h1.add(new BigDecimal(crightAdapter.getData().get(i).getSaleAmt()));
            h2 = h2.add(new BigDecimal(crightAdapter.getData().get(i).getSaleCount()));
            h3 = h3.add(new BigDecimal(crightAdapter.getData().get(i).getSignAmt()));
            h4 = h4.add(new BigDecimal(crightAdapter.getData().get(i).getSignCount()));
            h5 = h5.add(new BigDecimal(crightAdapter.getData().get(i).getQbAmt()));
            h6 = h6.add(new BigDecimal(crightAdapter.getData().get(i).getQbCount()));
            h7 = h7.add(new BigDecimal(crightAdapter.getData().get(i).getGdfAmt()));
            h8 = h8.add(new BigDecimal(crightAdapter.getData().get(i).getGdfCount()));
        }
        tv_hj_1.setText(CommonUtils.dealMoney(h1));
        tv_hj_2.setText(CommonUtils.dealMoney(h2));
        tv_hj_3.setText(CommonUtils.dealMoney(h3));
        tv_hj_4.setText(CommonUtils.dealMoney(h4));
        tv_hj_5.setText(CommonUtils.dealMoney(h5));
        tv_hj_6.setText(CommonUtils.dealMoney(h6));
        tv_hj_7.setText(CommonUtils.dealMoney(h7));
        tv_hj_8.setText(CommonUtils.dealMoney(h8));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any ranking request still in flight, so its callback never reaches the adapters
        // or views of a destroyed screen.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETRANKINGLIST);
    }
}
