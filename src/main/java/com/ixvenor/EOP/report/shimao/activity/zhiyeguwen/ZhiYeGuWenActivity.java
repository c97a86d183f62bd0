/*
 * Android screen that fetches one ranking report and shows it as a project ranking and a
 * consultant ranking, each as either a chart list or a two-part table with a totals row. onCreate
 * injects the views and sets the default month, initView and initTable attach adapters and
 * listeners, and getData posts the current filters. Changes to sort type, area, month or a
 * pull-to-refresh all call getData again, so each request reads whatever filter fields were set
 * last. The response refills two lists, and each list is shared by all adapters of its section;
 * the totals are then recomputed. A floating copy of the project table header is kept in step with
 * the table's horizontal scroll and shown only while the table sits under the title bar.
 */
package com.ixvenor.EOP.report.shimao.activity.zhiyeguwen;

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

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.TitleBarTwoActivity;
import com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen.ConsultantRankingAdapter;
import com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen.ConsultantRankingLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen.ConsultantRankingRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen.ProRankingAdapter;
import com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen.ProRankingLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen.ProRankingRightAdapter;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.OnClick;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.Area;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.ConsultantRanking;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.ProRanking;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.RankingInfo;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.CustomHorizontalScrollView;
import com.ixvenor.EOP.report.shimao.widget.MagicScrollView;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;
import com.ixvenor.EOP.report.shimao.widget.popupwindow.AreaListWindow;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views such as rl_title, ll_titleContent, msv_qy1 and mPtrFrameLayout are not declared here, so
 * they come from TitleBarTwoActivity.
 */
public class ZhiYeGuWenActivity extends TitleBarTwoActivity {

    /**
     * Sort selector for the consultant section; rg_jtw below is the one for the project section.
     */
    @ViewInject(R.id.rg_jt)
    private RadioGroup rg_jt;
    @ViewInject(R.id.rg_jtw)
    private RadioGroup rg_jtw;

    /**
     * Icons that switch the project section (iv_zygw_qy) or the consultant section (iv_zygw_qy_1)
     * between chart and table.
     */
    @ViewInject(R.id.iv_zygw_qy)
    private ImageView iv_zygw_qy;
    @ViewInject(R.id.iv_zygw_qy_1)
    private ImageView iv_zygw_qy_1;

    /**
     * Horizontal scroller of the project table body; its scrollX is mirrored into hsvTableTitle in
     * both directions.
     */
    @ViewInject(R.id.hsv_xmpm)
    private CustomHorizontalScrollView hsv_xmpm;
    @ViewInject(R.id.lv_proranking)
    private NoScrollListView lv_proranking;

    private ProRankingAdapter proRankingAdapter;

    /**
     * Left fixed name column of the project table; lv_xiangmupaiming_item holds the scrolling
     * value columns. Both read projectRanking, so their rows line up.
     */
    @ViewInject(R.id.lv_xiangmupaiming_name)
    private NoScrollListView lv_xiangmupaiming_name;
    private ProRankingLeftAdapter leftAdapter;

    @ViewInject(R.id.lv_xiangmupaiming_item)
    private NoScrollListView lv_xiangmupaiming_item;
    private ProRankingRightAdapter rightAdapter;

    /**
     * Scroller inside the floating header copy that initTableTitle adds to the title area.
     */
    private CustomHorizontalScrollView hsvTableTitle;
    private LinearLayout ll_tableTitle;
    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the table's on-screen top y.
     */
    private int[] locTableTitle = new int[2];
    /**
     * 0 means "not measured yet"; the title bar bottom is read lazily on the first scroll event,
     * once layout has happened.
     */
    private int baseTitleBottom = 0;

    @ViewInject(R.id.ll_qyqsProjectTable)
    private LinearLayout ll_qyqsProjectTable;
    @ViewInject(R.id.ll_qyqsProjectChar)
    private LinearLayout ll_qyqsProjectChar;

    /**
     * One list instance shared by proRankingAdapter, leftAdapter and rightAdapter; getData refills
     * it in place, so assigning a new list here would leave the adapters showing stale data.
     */
    private List<ProRanking> projectRanking = new ArrayList<>();

    @ViewInject(R.id.cb_area)
    private CheckBox cb_area;
    /**
     * Shared with AreaListWindow and filled only once, from the first response that carries areas.
     */
    private List<Area> listArea = new ArrayList<>();
    private AreaListWindow areaListWindow;

    /**
     * Empty means getData sends no areaCode parameter at all.
     */
    private String areaCode = "";

    /**
     * Sent as projectSortType; "1", "2" and "3" match rb_jine, rb_taoshu and rb_wanchenglv.
     */
    public String projectSortType = "1";//项目排名排序类型
    private String constSortType = "1";//置业顾问排名排序类型

    @ViewInject(R.id.lv_consultantRanking)
    private NoScrollListView lv_consultantRanking;
    private ConsultantRankingAdapter consultantRankingAdapter;
    private ConsultantRankingLeftAdapter cleftAdapter;
    private ConsultantRankingRightAdapter crightAdapter;

    @ViewInject(R.id.ll_zhiyeguwenpaiming_chart)
    private LinearLayout ll_zhiyeguwenpaiming_chart;
    @ViewInject(R.id.ll_zhiyeguwenpaiming_table)
    private LinearLayout ll_zhiyeguwenpaiming_table;
    @ViewInject(R.id.lv_zhiyeguwenpaiming_name)
    private NoScrollListView lv_zhiyeguwenpaiming_name;
    @ViewInject(R.id.lv_zhiyeguwenpaiming_item)
    private NoScrollListView lv_zhiyeguwenpaiming_item;

    /**
     * Same shared, refilled-in-place pattern as projectRanking, for the three consultant adapters.
     */
    private List<ConsultantRanking> consultantRanking = new ArrayList<>();
    /**
     * "year-month" string sent with each request and passed on to ConsultantProjectActivity;
     * changeData can also set it to the year alone.
     */
    private String month;//排名月份

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_zhiyeguwen);
        // Must run before initView and initTable, which use the injected fields.
        ViewInjectUtils.inject(this);
        // Pull-down refresh only, which is why onLoadMore is empty.
        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        setTitleName(R.string.zhiyeguwen);
        rl_title.setBackgroundColor(getResources().getColor(R.color.dzkp_tb));
        month = CustomDateUtil.getYear()+"-"+CustomDateUtil.getTwoTime(CustomDateUtil.getMonth());
        initView();
        initTable();
        // Last, because the response handler uses the adapters, the floating header and
        // areaListWindow created just above.
        getData();
    }

    /**
     * Gives each table's left and right lists the same backing list and keeps the lists from
     * taking focus.
     */
    private void initTable() {
        leftAdapter = new ProRankingLeftAdapter(this, projectRanking);
        lv_xiangmupaiming_name.setAdapter(leftAdapter);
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
     * Inflates the floating header copy without a parent, adds it hidden to the title content, and
     * links its scroller with hsv_xmpm. Each listener sets the other view's scrollX; because a
     * view reports a scroll change only when the value differs, the mirroring settles instead of
     * looping.
     */
    private void initTableTitle() {
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_xiangmupaiming, null);// 获取表格标题headtab
        hsvTableTitle = (CustomHorizontalScrollView) ll_tableTitle.findViewById(R.id.hsv_xiangmupaiming);// 获取headtab对应的水平滑动布局
        ll_tableTitle.setVisibility(View.GONE);
        ll_titleContent.addView(ll_tableTitle);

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
        // Users of type "1" get a different label on the area selector; getData also gives them a
        // leading catch-all area entry.
        if ("1".equals(EOPApplication.userinfo.getUserType())) {
            cb_area.setText("管辖区域");
        }
        proRankingAdapter = new ProRankingAdapter(this, projectRanking);
        lv_proranking.setAdapter(proRankingAdapter);
        lv_proranking.setFocusable(false);

        consultantRankingAdapter = new ConsultantRankingAdapter(this, consultantRanking);
        lv_consultantRanking.setAdapter(consultantRankingAdapter);
        lv_consultantRanking.setFocusable(false);

        // Each case updates the background, the chart adapter's display type and projectSortType
        // before getData, because getData reads the field when building its parameters.
        rg_jtw.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_jine:
                        group.setBackgroundResource(R.drawable.icon_san_jiner);
                        proRankingAdapter.setType(1);
                        projectSortType = "1";
                        getData();
                        break;
                    case R.id.rb_taoshu:
                        group.setBackgroundResource(R.drawable.icon_san_taoshu);
                        proRankingAdapter.setType(2);
                        projectSortType = "2";
                        getData();
                        break;
                    case R.id.rb_wanchenglv:
                        group.setBackgroundResource(R.drawable.icon_san_wanchenglv);
                        proRankingAdapter.setType(3);
                        projectSortType = "3";
                        getData();
                        break;
                }
            }
        });

        // Consultant sort has only two options; constSortType is set before getData, as in the
        // project selector.
        rg_jt.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_jine_1:
                        group.setBackgroundResource(R.drawable.icon_er_jiner);
                        constSortType = "1";
                        consultantRankingAdapter.setType(1);
                        getData();
                        break;
                    case R.id.rb_taoshu_1:
                        group.setBackgroundResource(R.drawable.iocn_er_taoshu);
                        constSortType = "2";
                        consultantRankingAdapter.setType(2);
                        getData();
                        break;
                }
            }
        });

        // Choosing an area stores its code and refetches; an entry with an empty code removes the
        // area filter.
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
                // The popup opens only when the box becomes checked; unchecking does nothing here.
                if (isChecked) {
                    areaListWindow.showPopupWindow(buttonView);
                }
            }
        });

        // Opens the project's consultant detail using the tapped row's name, code and the
        // currently selected month.
        lv_proranking.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1,((ProRanking) proRankingAdapter.getItem(position)).getProjectName());
                mBundle.putString(Constants.BUNDLE_INFO_2,((ProRanking) proRankingAdapter.getItem(position)).getProjectCode());
                mBundle.putString("month",month);
                openActivity(ConsultantProjectActivity.class,mBundle);
            }
        });

        // Must come before the scroll listener below, which changes ll_tableTitle's visibility.
        initTableTitle();
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Header shows when the table top y is at or above the title bottom B and y +
                // height − B ≥ B. Example with B=150 and height 600: y=100 gives 550 ≥ 150
                // (shown); y=−350 gives 100 < 150 (hidden).
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                // Only checked while the table is visible; onclick hides the header itself when
                // switching to the chart.
                if (ll_qyqsProjectTable.getVisibility() == View.VISIBLE) {
                    ll_qyqsProjectTable.getLocationOnScreen(locTableTitle);
                    if (locTableTitle[1] <= baseTitleBottom && locTableTitle[1] + ll_qyqsProjectTable.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Toggles only when the section has rows, so an empty section stays fully hidden. Switching
     * the project section to the chart also hides the floating header, which the scroll listener
     * no longer updates.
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

    @Override
    public void changeData(int year, int month, int day) {
        if (month < 12) {
            this.month = year+"-"+(month+1 < 10?"0"+(month+1):(month+1)+"");
        } else {
            this.month = (year)+"";
        }
        getData();
    }

    /**
     * Builds the POST from the current filter fields and the user token. The tag GETRANKINGLIST is
     * the one onDestroy cancels.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("account", EOPApplication.userinfo.getToken());
        params.put("projectSortType", projectSortType);
        params.put("constSortType", constSortType);
        if (!TextUtils.isEmpty(areaCode)) {
            params.put("areaCode", areaCode);
        }
        params.put("month",month);
        new OkHttpRequest.Builder().params(params).url(Constants.GETRANKINGLIST).post(new ResultCallback<RankingInfo>(ZhiYeGuWenActivity.this, Constants.GETRANKINGLIST) {
            @Override
            public void onResponse(RankingInfo response) {
                // Cleared and refilled in place so every adapter sharing the list sees the new
                // rows.
                projectRanking.clear();
                projectRanking.addAll(response.getProjectRanking());
                proRankingAdapter.notifyDataSetChanged();
                proRankingAdapter.getMaxData();
                // With rows, the chart is shown only if neither view is visible, which keeps the
                // user's chart/table choice across refreshes. With no rows, both views and the
                // floating header are hidden.
                if (QMUtil.isNotEmpty(projectRanking)) {
                    if (ll_qyqsProjectChar.getVisibility() == View.GONE && ll_qyqsProjectTable.getVisibility() == View.GONE) {
                        ll_qyqsProjectChar.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_qyqsProjectChar.setVisibility(View.GONE);
                    ll_qyqsProjectTable.setVisibility(View.GONE);
                    ll_tableTitle.setVisibility(View.GONE);
                }
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                // Totals are computed from rightAdapter's data after the refill.
                setSum();

                consultantRanking.clear();
                consultantRanking.addAll(response.getConsultantRanking());
                consultantRankingAdapter.notifyDataSetChanged();
                consultantRankingAdapter.getMaxData();

                if (QMUtil.isNotEmpty(consultantRanking)) {
                    if (ll_zhiyeguwenpaiming_chart.getVisibility() == View.GONE && ll_zhiyeguwenpaiming_table.getVisibility() == View.GONE) {
                        ll_zhiyeguwenpaiming_chart.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_zhiyeguwenpaiming_chart.setVisibility(View.GONE);
                    ll_zhiyeguwenpaiming_table.setVisibility(View.GONE);
                }
                cleftAdapter.notifyDataSetChanged();
                crightAdapter.notifyDataSetChanged();
                setSum1();

                // Runs only while listArea is still empty, so areas load once. Type "1" users get
                // a first entry with an empty code. The first entry becomes the selected label and
                // code, and the next request uses it.
                if (QMUtil.isEmpty(listArea) && QMUtil.isNotEmpty(response.getAreaList())) {
                    listArea.clear();
                    if ("1".equals(EOPApplication.userinfo.getUserType())) {
                        listArea.add(new Area("", "管辖区域"));
                    }
                    listArea.addAll(response.getAreaList());
                    if (listArea.size() > 0) {
                        cb_area.setText(listArea.get(0).getAreaName());
                        areaCode = listArea.get(0).getAreaCode();
                    }
                    areaListWindow.notifyData();
                }
            }


            @Override
            public void onUpDataTime(long lastTime) {
                super.onUpDataTime(lastTime);
                refreshComplete(lastTime);
            }

        });
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * tv_1 to tv_12 form the project table's totals row; tv_4 holds a ratio rather than a sum.
     */
    @ViewInject(R.id.tv_1)
    private TextView tv_1;

    @ViewInject(R.id.tv_2)
    private TextView tv_2;

    @ViewInject(R.id.tv_3)
    private TextView tv_3;

    @ViewInject(R.id.tv_4)
    private TextView tv_4;

    @ViewInject(R.id.tv_5)
    private TextView tv_5;

    @ViewInject(R.id.tv_6)
    private TextView tv_6;

    @ViewInject(R.id.tv_7)
    private TextView tv_7;

    @ViewInject(R.id.tv_8)
    private TextView tv_8;

    @ViewInject(R.id.tv_9)
    private TextView tv_9;

    @ViewInject(R.id.tv_10)
    private TextView tv_10;

    @ViewInject(R.id.tv_11)
    private TextView tv_11;

    @ViewInject(R.id.tv_12)
    private TextView tv_12;

    /**
     * Adds each column over all rows with BigDecimal. An empty list leaves every total at zero,
     * and tv_4 then shows "--".
     */
    private void setSum() {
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
        // compareTo returns 1 only when h3 > 0, so zero or negative totals show "--" and division
        // by zero is avoided. Otherwise the ratio is rounded half-up to 2 places, ×100 and
        // truncated: 850/1000 → 0.85 → "85%", 1234/1000 → 1.23 → "123%".
        if (h3.compareTo(BigDecimal.ZERO) != 1) {
            tv_4.setText("--");
        } else {
            tv_4.setText(h1.divide(h3, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue() + "%");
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
     * Totals row of the consultant table, in the column order listed on the loop in setSum1.
     */
    @ViewInject(R.id.tv_hj_1)
    TextView tv_hj_1;
    @ViewInject(R.id.tv_hj_2)
    TextView tv_hj_2;
    @ViewInject(R.id.tv_hj_3)
    TextView tv_hj_3;
    @ViewInject(R.id.tv_hj_4)
    TextView tv_hj_4;
    @ViewInject(R.id.tv_hj_5)
    TextView tv_hj_5;
    @ViewInject(R.id.tv_hj_6)
    TextView tv_hj_6;
    @ViewInject(R.id.tv_hj_7)
    TextView tv_hj_7;
    @ViewInject(R.id.tv_hj_8)
    TextView tv_hj_8;

    /**
     * Plain column sums over the consultant rows; with no rows every total is zero.
     */
    private void setSum1() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        BigDecimal h6 = new BigDecimal(0);
        BigDecimal h7 = new BigDecimal(0);
        BigDecimal h8 = new BigDecimal(0);

        for (int i = 0; i < crightAdapter.getData().size(); i++) {//销售金额,销售套数,签约金额,签约套数,签备金额,签备套数,低转定金额,低转定套数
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
        // Cancels by the same tag that getData used to create its request.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETRANKINGLIST);
    }
}
