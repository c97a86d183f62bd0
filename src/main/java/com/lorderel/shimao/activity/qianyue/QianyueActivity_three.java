/*
 * Shows one project's contract-signing dashboard for a chosen month or whole year. The period and
 * project come from the intent, and a single POST request fills the summary figures plus several
 * sections, each having a chart view and a table view. The response handler clears and refills the
 * backing lists that were handed to the adapters and charts in initView, then notifies them.
 * Clicks toggle each section between chart and table. Period changes arrive through changeData and
 * pull-to-refresh through onRefresh, and both re-run getData. Pinned table headers are inflated
 * into the title bar and shown or synced by scroll listeners.
 */
package com.lorderel.shimao.activity.qianyue;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroza.platform.im.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.TitleBarActivity;
import com.lorderel.shimao.adapter.LegengGriditemAdapter;
import com.lorderel.shimao.adapter.qianyue.JingLiLvtableLeftAdapter;
import com.lorderel.shimao.adapter.qianyue.JingLiLvtableRightAdapter;
import com.lorderel.shimao.adapter.qianyue.QyQudaoAdapter;
import com.lorderel.shimao.adapter.qianyue.QyXiaoshouAdapter;
import com.lorderel.shimao.adapter.qianyue.QyYeJiAdapter;
import com.lorderel.shimao.adapter.qianyue.QyYeiTaiAdapter;
import com.lorderel.shimao.adapter.qianyue.QyZhiYeGwAdapter;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.Legend;
import com.lorderel.shimao.model.TwoWayBarVo;
import com.lorderel.shimao.model.VerticalBarChartVo;
import com.lorderel.shimao.model.qianyue.AdviserInfo;
import com.lorderel.shimao.model.qianyue.MktQuota;
import com.lorderel.shimao.model.qianyue.ProductTypeInfo;
import com.lorderel.shimao.model.qianyue.SaleChannelInfo;
import com.lorderel.shimao.model.qianyue.SaleInfo;
import com.lorderel.shimao.model.qianyue.SaleTypeInfo;
import com.lorderel.shimao.model.qianyue.SignInfo;
import com.lorderel.shimao.model.qianyue.UnRptPerformance;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.MagicScrollView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.NoScrollGridView;
import com.lorderel.shimao.widget.view.TwoWayBarChart;
import com.lorderel.shimao.widget.view.VerticalBarChart;
import com.lorderel.shimao.widget.view.qianyue.HorizontalBarChartQy1;
import com.lorderel.shimao.widget.view.qianyue.HorizontalBarChartQy3;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;
import com.lorderel.shimao.widget.view.qianyue.TwoWayBarChartQY;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QianyueActivity_three extends TitleBarActivity {
    @BindView(R.layout.cameraview_texture_view)
    NoScrollGridView gv_xiaoshouleixing;
    @BindView(R.layout.child_jingpin_vp)
    NoScrollGridView gv_yetaileixing;
    @BindView(com.briroza.platform.sc.R.layout.comm_fragment_group_all_member_list)
    HorizontalBarChartQy3 hBarChart;
    @BindView(R.layout.comm_fragment_organization)
    HorizontalBarChartQy1 hbc_qy2Year;
    CustomHorizontalScrollView hsvTableTitle2;
    @BindView(R.layout.cube_ptr_classic_default_header)
    CustomHorizontalScrollView hsv_quyuqianyue_ll_Table;
    @BindView(com.ixvenor.EOP.Test.R.layout.fragment_shimao_webview)
    ImageView iv_YearQianyue3;
    @BindView(com.ixvenor.EOP.Test.R.layout.note_options_item)
    LinearLayout ll_quyuqianyue_chart;
    @BindView(com.ixvenor.EOP.Test.R.layout.note_upload_item)
    LinearLayout ll_quyuqianyue_table;
    @BindView(androidx.legacy.v4.R.layout.notification_media_action)
    LinearLayout ll_qyQudao_table;
    @BindView(androidx.media.R.layout.notification_media_cancel_action)
    LinearLayout ll_qyXiaoshou_chart;
    @BindView(androidx.legacy.v4.R.layout.notification_template_big_media)
    LinearLayout ll_qyXiaoshou_table;
    @BindView(androidx.legacy.v4.R.layout.notification_template_big_media_custom)
    LinearLayout ll_qyYeJi_table;
    @BindView(androidx.legacy.v4.R.layout.notification_template_big_media_narrow)
    LinearLayout ll_qyYeTai_chart;
    @BindView(androidx.legacy.v4.R.layout.notification_template_big_media_narrow_custom)
    LinearLayout ll_qyYeTai_table;
    @BindView(com.lorderel.shimao.R.layout.notification_template_custom_big)
    LinearLayout ll_qyZhiyeGuwen;
    @BindView(com.ixvenor.EOP.Test.R.layout.pop_email_guid)
    LinearLayout ll_qyrz_ll_chart;
    @BindView(com.ixvenor.EOP.Test.R.layout.pop_home_guid)
    LinearLayout ll_qyrz_ll_table;
    LinearLayout ll_tableTitle;
    LinearLayout ll_tableTitle2;
    @BindView(com.lorderel.shimao.R.layout.table_title_rz_jinglilv)
    NoScrollListView lv_qianyuejinglilv_area_item;
    @BindView(R.layout.table_title_tf1)
    NoScrollListView lv_qianyuejinglilv_areaname;
    @BindView(com.lorderel.shimao.R.layout.unsign_table)
    NoScrollListView lv_qyQudao;
    @BindView(R.layout.upsdk_app_dl_progress_dialog)
    NoScrollListView lv_qyXiaoshou;
    @BindView(R.layout.upsdk_ota_update_view)
    NoScrollListView lv_qyYeJi;
    @BindView(com.lorderel.shimao.R.layout.v_line)
    NoScrollListView lv_qyYeTai;
    @BindView(com.ixvenor.EOP.Test.R.layout.video_loading_progress)
    NoScrollListView lv_qyZhiyeGw;
    @BindView(2131427862)
    PieChartCustom piechart_xiaoshou;
    @BindView(2131427863)
    PieChartCustom piechart_yetai;
    @BindView(2131428063)
    TextView tv_daibaoleixing;
    @BindView(2131428230)
    TextView tv_progress;
    @BindView(2131428240)
    TextView tv_qianyue_count;
    @BindView(2131428243)
    TextView tv_qianyuemianji;
    @BindView(2131428244)
    TextView tv_qy3_area;
    @BindView(2131428245)
    TextView tv_qy3_dachenglv;
    @BindView(2131428246)
    TextView tv_qy3_money;
    @BindView(2131428247)
    TextView tv_qy3_yingxiao;
    @BindView(2131428248)
    TextView tv_qyProjectName;
    @BindView(2131428249)
    TextView tv_qyTitle;
    @BindView(2131428250)
    TextView tv_qyll_1;
    @BindView(2131428251)
    TextView tv_qyll_2;
    @BindView(2131428252)
    TextView tv_qyll_3;
    @BindView(2131428333)
    TextView tv_yunyingzhibiao;
    @BindView(2131428334)
    TwoWayBarChart twb_qy;
    @BindView(2131428336)
    TwoWayBarChartQY twbc_qy;
    @BindView(2131428349)
    VerticalBarChart vbc_qy;
    /**
     * Reused buffer for getLocationOnScreen in the scroll listener; index 1 holds the table's
     * on-screen y position.
     */
    private int[] locTableTitle = new int[2];
    private String month;
    private String projectCode;
    private String projectName;
    private QyXiaoshouAdapter qyXiaoshouAdapter;
    private QyYeJiAdapter qyYeJiAdapter;
    private QyYeiTaiAdapter qyYeiTaiAdapter;
    private QyZhiYeGwAdapter zhiyeguwnAdapter;
    /**
     * Bottom edge of the title bar, measured lazily on the first scroll; 0 means not yet measured,
     * so a zero reading is retried on the next scroll.
     */
    private int baseTitleBottom = 0;
    /**
     * Monthly adviser rows, shared by zhiyeguwnAdapter, the hBarChart chart and the totals in
     * setNum.
     */
    private List<AdviserInfo> listSign = new ArrayList<>();
    /**
     * Yearly quota rows, drawn by hbc_qy2Year after each entry's dealScale has been applied.
     */
    private List<MktQuota> listSignYear = new ArrayList<>();
    /**
     * Bar-chart points built from the sale channel list; saleChannelInfoList below holds the same
     * channels as table rows.
     */
    private List<VerticalBarChartVo> listSaleChannel = new ArrayList<>();
    private List<SaleChannelInfo> saleChannelInfoList = new ArrayList<>();
    private List<TwoWayBarVo> listUnRptPfm = new ArrayList<>();
    private List<UnRptPerformance> unRptPerformanceList = new ArrayList<>();
    private String year;
    private ArrayList<Legend> glistYt = new ArrayList<>();
    private List<ProductTypeInfo> productTypeInfoList = new ArrayList<>();
    private ArrayList<Legend> glistXs = new ArrayList<>();
    private List<SaleTypeInfo> saleTypeInfoList = new ArrayList<>();
    private LegengGriditemAdapter legengAdapterYt;
    private LegengGriditemAdapter legengAdapterXs;
    private QyQudaoAdapter qyQudaoAdapter;
    /**
     * Set by changeData. Selects whether getData's response feeds the yearly or the monthly chart
     * and rate-table data.
     */
    private boolean isYear = false;
    private List<SaleInfo> listsalInfoYear = new ArrayList<>();
    private List<SaleInfo> listsalInfo = new ArrayList<>();
    /**
     * Two-way bar points built from the monthly sale info list, one per item with its ljsjjll
     * amount.
     */
    private List<TwoWayBarVo> listJingLiLv = new ArrayList<>();
    private JingLiLvtableLeftAdapter hleftAdapter;
    private JingLiLvtableRightAdapter hrightAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before getIntentData writes to them, and initView
        // must attach adapters before getData's response notifies them.
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(com.lorderel.shimao.R.layout.activity_qianyue_three);
        ButterKnife.bind(this);
        getIntentData();
        setTitleName(getResources().getString(com.lorderel.shimao.R.string.qianyue));
        initView();
        getData();
    }

    /**
     * Reads project and period from the intent and sets the date label and section title. Year
     * takes precedence over month, and the current month is the fallback when neither is given.
     */
    private void getIntentData() {
        projectCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        projectName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        String time;
        if (!TextUtils.isEmpty(year)) {
            // Takes characters 2–3 of the year string, so the string must have at least four
            // characters or substring throws. For a four-digit year this gives the last two digits
            // followed by 年.
            time = year.substring(2, 4) + "年";
            iv_YearQianyue3.setVisibility(View.VISIBLE);
            tv_qyTitle.setText(com.lorderel.shimao.R.string.operationIndex);
        } else {
            if (!TextUtils.isEmpty(month)) {
                // Expects a "year-month" string and keeps the part after the first dash, so
                // "xxxx-07" is labelled 07月. A value without a dash makes index 1 throw.
                time = month.split("-")[1] + "月";
                iv_YearQianyue3.setVisibility(View.GONE);
                tv_qyTitle.setText(com.lorderel.shimao.R.string.marketIndex);
            } else {
                iv_YearQianyue3.setVisibility(View.GONE);
                // Only the label is zero-padded: month 7 gives the label "07月", while month 11
                // stays "11月".
                month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
                time = (CustomDateUtil.getMonth() > 9 ? CustomDateUtil.getMonth() + "" : "0" + CustomDateUtil.getMonth()) + "月";
            }
        }
        tv_qyProjectName.setText(projectName);
        getTv_date_time().setText(time);
    }


    /**
     * Attaches each adapter to the list that getData later clears and refills, so the adapters are
     * created once and never replaced.
     */
    private void initView() {

        zhiyeguwnAdapter = new QyZhiYeGwAdapter(this, listSign);
        lv_qyZhiyeGw.setAdapter(zhiyeguwnAdapter);
        lv_qyZhiyeGw.setFocusable(false);

        legengAdapterYt = new LegengGriditemAdapter(this, glistYt);
        gv_yetaileixing.setAdapter(legengAdapterYt);
        gv_yetaileixing.setFocusable(false);

        legengAdapterXs = new LegengGriditemAdapter(this, glistXs);
        gv_xiaoshouleixing.setAdapter(legengAdapterXs);
        gv_xiaoshouleixing.setFocusable(false);

        qyYeiTaiAdapter = new QyYeiTaiAdapter(this, productTypeInfoList);
        lv_qyYeTai.setAdapter(qyYeiTaiAdapter);
        lv_qyYeTai.setFocusable(false);

        qyXiaoshouAdapter = new QyXiaoshouAdapter(this, saleTypeInfoList);
        lv_qyXiaoshou.setAdapter(qyXiaoshouAdapter);
        lv_qyXiaoshou.setFocusable(false);

        qyQudaoAdapter = new QyQudaoAdapter(this, saleChannelInfoList);
        lv_qyQudao.setAdapter(qyQudaoAdapter);
        lv_qyQudao.setFocusable(false);

        qyYeJiAdapter = new QyYeJiAdapter(this, unRptPerformanceList);
        lv_qyYeJi.setAdapter(qyYeJiAdapter);
        lv_qyYeJi.setFocusable(false);

        // Shows the pinned table header while the table is scrolled under the title bar
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Measured here rather than in initView, because a view's bottom is 0 until layout
                // has run.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                // The pinned header is only re-evaluated while the region table is visible;
                // otherwise it keeps its last visibility.
                if (ll_quyuqianyue_table.getVisibility() == View.VISIBLE) {
                    ll_quyuqianyue_table.getLocationOnScreen(locTableTitle);
                    // Shows the header when the table top has scrolled to or above the title
                    // bottom and the table still extends at least twice the title bottom. For
                    // example, with a title bottom of 200, a table at y=150 with height 400 gives
                    // 350 ≥ 200, so the header is shown. The same table at y=−300 gives −100, so
                    // the header is hidden.
                    if (locTableTitle[1] <= baseTitleBottom && locTableTitle[1] + ll_quyuqianyue_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
            }
        });

        hleftAdapter = new JingLiLvtableLeftAdapter(this);
        hrightAdapter = new JingLiLvtableRightAdapter(this);
        lv_qianyuejinglilv_areaname.setAdapter(hleftAdapter);
        lv_qianyuejinglilv_areaname.setFocusable(false);
        lv_qianyuejinglilv_area_item.setAdapter(hrightAdapter);
        lv_qianyuejinglilv_area_item.setFocusable(false);
        // Runs after the adapters are set, so that the pinned headers exist before any scroll
        // event can reference ll_tableTitle.
        initTableTitle();
    }

    @Override
    public int getDateType() {
        return 0;
    }

    /**
     * The month argument is zero-based, and the value 12 is used to mean the whole year. In that
     * case month is cleared, year is set and the yearly views are chosen. Otherwise year is
     * cleared and the month is padded to two digits: 2 becomes "03" and 9 becomes "10".
     */
    @Override
    public void changeData(int year, int month, int day) {
        if (month < 12) {
            this.year = "";
            String m;
            if (month + 1 < 10) {
                m = "0" + (month + 1);
            } else {
                m = "" + (month + 1);
            }
            // Clearing the unused period field matters, because getData sends month and year
            // whenever they are non-empty.
            this.month = year + "-" + m;
            isYear = false;
            iv_YearQianyue3.setVisibility(View.GONE);
            tv_qyTitle.setText(com.lorderel.shimao.R.string.marketIndex);
        } else {
            this.month = "";
            this.year = year + "";
            isYear = true;
            iv_YearQianyue3.setVisibility(View.VISIBLE);
            tv_qyTitle.setText(com.lorderel.shimao.R.string.operationIndex);
        }
        getData();
    }

    /**
     * 初始化 排名表格头部
     */
    private void initTableTitle() {
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(com.lorderel.shimao.R.layout.table_title_qy3, null);
        ll_tableTitle.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle);
        ll_tableTitle2 = (LinearLayout) getLayoutInflater().inflate(com.lorderel.shimao.R.layout.table_title_qianyue_jinglilv, null);
        hsvTableTitle2 = (CustomHorizontalScrollView) ll_tableTitle2.findViewById(com.lorderel.shimao.R.id.hsv_qianyuejinglilv_ys_Title);
        ll_tableTitle2.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle2);
        // The two horizontal scrollers mirror each other's X offset, so the pinned header's
        // columns stay aligned with the table body whichever one the user drags.
        hsvTableTitle2.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_quyuqianyue_ll_Table.setScrollX(l);
            }
        });
        hsv_quyuqianyue_ll_Table.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsvTableTitle2.setScrollX(l);
            }
        });
    }

    @Override
    public void onRefresh() {

        // Pull-to-refresh reloads with the current period; onUpDataTime in getData's callback ends
        // the refresh.
        getData();
    }

    @OnClick({2131427596, 2131427557, 2131427604, 2131427580, 2131427574,
            2131427571, 2131427577})
    public void onViewClick(View v) {
        // Handlers are matched by comparing the id against named R.id constants, not against the
        // raw ids in the annotation.
        int id = v.getId();
        // Swaps between the monthly adviser chart and the yearly quota chart, re-initialising the
        // one being shown from its list. The adviser list section is shown only alongside the
        // yearly chart.
        if (id == com.lorderel.shimao.R.id.iv_YearQianyue3) {
            if (hBarChart.getVisibility() == View.VISIBLE) {
                hbc_qy2Year.initData(listSignYear, true);
                hBarChart.setVisibility(View.GONE);
                hbc_qy2Year.setVisibility(View.VISIBLE);
                ll_qyZhiyeGuwen.setVisibility(View.VISIBLE);
            } else {
                hBarChart.initData(listSign);
                hBarChart.setVisibility(View.VISIBLE);
                hbc_qy2Year.setVisibility(View.GONE);
                ll_qyZhiyeGuwen.setVisibility(View.GONE);
            }
        } else if (id == com.lorderel.shimao.R.id.iv_quyuqianyue3) {
            // The braceless nested if means a click does nothing while both region lists are
            // empty, so an empty section cannot be flipped into a blank table.
            if (QMUtil.isNotEmpty(listSign) || QMUtil.isNotEmpty(listSignYear))
                if (ll_quyuqianyue_chart.getVisibility() == View.VISIBLE) {
                    ll_quyuqianyue_chart.setVisibility(View.GONE);
                    ll_quyuqianyue_table.setVisibility(View.VISIBLE);
                } else {
                    ll_quyuqianyue_chart.setVisibility(View.VISIBLE);
                    ll_quyuqianyue_table.setVisibility(View.GONE);
                }
        } else if (id == com.lorderel.shimao.R.id.iv_expandQyYetai3) {
            if (QMUtil.isNotEmpty(glistYt))
                if (ll_qyYeTai_chart.getVisibility() == View.VISIBLE) {
                    ll_qyYeTai_chart.setVisibility(View.GONE);
                    ll_qyYeTai_table.setVisibility(View.VISIBLE);
                } else {
                    ll_qyYeTai_chart.setVisibility(View.VISIBLE);
                    ll_qyYeTai_table.setVisibility(View.GONE);
                }
        } else if (id == com.lorderel.shimao.R.id.iv_expandQyXiaoshou3) {
            if (QMUtil.isNotEmpty(glistXs))
                if (ll_qyXiaoshou_chart.getVisibility() == View.VISIBLE) {
                    ll_qyXiaoshou_chart.setVisibility(View.GONE);
                    ll_qyXiaoshou_table.setVisibility(View.VISIBLE);
                } else {
                    ll_qyXiaoshou_chart.setVisibility(View.VISIBLE);
                    ll_qyXiaoshou_table.setVisibility(View.GONE);
                }
        } else if (id == com.lorderel.shimao.R.id.iv_expandQyQudao3) {
            // Emptiness is checked on the chart's own data, which vbc_qy.initData received in the
            // last response.
            if (QMUtil.isNotEmpty(vbc_qy.getListData()))
                if (vbc_qy.getVisibility() == View.VISIBLE) {
                    vbc_qy.setVisibility(View.GONE);
                    ll_qyQudao_table.setVisibility(View.VISIBLE);
                } else {
                    vbc_qy.setVisibility(View.VISIBLE);
                    ll_qyQudao_table.setVisibility(View.GONE);
                }
        } else if (id == com.lorderel.shimao.R.id.iv_expandQyYeJi3) {
            if (QMUtil.isNotEmpty(twb_qy.getListData()))
                if (twb_qy.getVisibility() == View.VISIBLE) {
                    twb_qy.setVisibility(View.GONE);
                    ll_qyYeJi_table.setVisibility(View.VISIBLE);
                } else {
                    twb_qy.setVisibility(View.VISIBLE);
                    ll_qyYeJi_table.setVisibility(View.GONE);
                }
        } else if (id == com.lorderel.shimao.R.id.iv_qianyue_jinglilv) {
            if (QMUtil.isNotEmpty(listsalInfo))
                if (ll_qyrz_ll_chart.getVisibility() == View.VISIBLE) {
                    ll_qyrz_ll_chart.setVisibility(View.GONE);
                    ll_qyrz_ll_table.setVisibility(View.VISIBLE);
                } else {
                    ll_qyrz_ll_chart.setVisibility(View.VISIBLE);
                    ll_qyrz_ll_table.setVisibility(View.GONE);
                }
            // Runs even when the list is empty or no toggle happened, so the totals row is
            // refreshed from whatever rows the right adapter currently holds.
            setSumlilv();
        }
    }

    /**
     * Sums the rate columns of the table into the totals row.
     */
    private void setSumlilv() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);

        for (int i = 0; i < hrightAdapter.getData().size(); i++) {
            h1 = h1.add(((SaleInfo) hrightAdapter.getData().get(i)).getLjsjjllAmt());
            h2 = h2.add(((SaleInfo) hrightAdapter.getData().get(i)).getJhxsjllAmt());
            h3 = h3.add(((SaleInfo) hrightAdapter.getData().get(i)).getXsjllzfAmt());
        }
        tv_qyll_1.setText(h1.setScale(2, BigDecimal.ROUND_UP) + "%");
        tv_qyll_2.setText(h2.setScale(2, BigDecimal.ROUND_UP) + "%");
        tv_qyll_3.setText(h3.setScale(2, BigDecimal.ROUND_UP) + "%");
    }

    /**
     * Builds the request and, in the callback, refreshes every section from the single SignInfo
     * response.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        // projectCode is left out when empty; month and year are each added only when
        // QMUtil.isNotEmpty accepts them.
        if (!TextUtils.isEmpty(projectCode)) {
            params.put("projectCode", projectCode);
        }
        if (QMUtil.isNotEmpty(month))
            params.put("month", month);
        if (QMUtil.isNotEmpty(year))
            params.put("year", year);
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTCONTRACT)
                .post(new ResultCallback<SignInfo>(this, Constants.GETPROJECTCONTRACT) {
                    @Override
                    public void onResponse(SignInfo response) {

                        // A percentage is shown only for a positive quota, which also avoids
                        // dividing by zero. The signed/quota ratio is rounded half-up to 2
                        // decimals, multiplied by 100 and truncated: 3 / 7 = 0.428… becomes 0.43,
                        // then 43.
                        if (response.getQuotaAmt().compareTo(BigDecimal.ZERO) == 1) {
                            tv_progress.setText(response.getSignAmt().divide(response.getQuotaAmt(), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).intValue() + "%");
                        } else {
                            tv_progress.setText("--%");
                        }

                        tv_qianyue_count.setText(CommonUtils.dealMoney(response.getSignAmt()));
                        tv_yunyingzhibiao.setText(CommonUtils.dealMoney(response.getQuotaAmt()));
                        tv_qianyuemianji.setText(response.getQuotaArea() + "m²");
                        tv_daibaoleixing.setText(CommonUtils.dealMoney(response.getUnRptPerfTotalAmt()));

                        // listSign is refilled before setNum, because setNum totals whatever
                        // listSign currently holds.
                        listSign.clear();
                        listSign.addAll(response.getAdviserList());
                        setNum();

                        listSignYear.clear();
                        listSignYear.addAll(response.getYearQuotaList());
                        for (MktQuota rpt : listSignYear) {
                            rpt.dealScale();
                        }
                        // Only the chart matching the current period mode is initialised; the
                        // other one is re-initialised when the year toggle is clicked.
                        if (isYear) {
                            hbc_qy2Year.initData(listSignYear, true);
                        } else {
                            hBarChart.initData(listSign);
                        }
                        zhiyeguwnAdapter.notifyDataSetChanged();
                        if (QMUtil.isNotEmpty(response.getAdviserList())) {
                            // The chart is made visible only when both views are hidden, so a
                            // table the user has chosen stays shown across refreshes. The same
                            // pattern is used in every section below.
                            if (ll_quyuqianyue_table.getVisibility() == View.GONE && ll_quyuqianyue_chart.getVisibility() == View.GONE)
                                ll_quyuqianyue_chart.setVisibility(View.VISIBLE);
                        } else {
                            ll_quyuqianyue_chart.setVisibility(View.GONE);
                            ll_quyuqianyue_table.setVisibility(View.GONE);
                            // The pinned header is hidden as well, since there is no table under
                            // it any more.
                            ll_tableTitle.setVisibility(View.GONE);
                        }


                        listsalInfo.clear();
                        // Both sale lists are null-guarded, so a missing list simply leaves the
                        // rate table empty.
                        if (response.getSaleInfoList() != null)
                            listsalInfo.addAll(response.getSaleInfoList());
                        listsalInfoYear.clear();
                        if (response.getSaleYearList() != null)
                            listsalInfoYear.addAll(response.getSaleYearList());
                        // Left and right adapters must receive the same list so that their rows
                        // line up; the boolean tells the left adapter which mode it is showing.
                        if (isYear) {
                            hleftAdapter.setListAll(listsalInfoYear, true);
                            hrightAdapter.setListAll(listsalInfoYear);
                        } else {
                            hleftAdapter.setListAll(listsalInfo, false);
                            hrightAdapter.setListAll(listsalInfo);
                        }

                        hleftAdapter.notifyDataSetChanged();
                        hrightAdapter.notifyDataSetChanged();
                        if (QMUtil.isNotEmpty(response.getSaleInfoList())) {
                            if (ll_qyrz_ll_chart.getVisibility() == View.GONE && ll_qyrz_ll_table.getVisibility() == View.GONE) {
                                ll_qyrz_ll_chart.setVisibility(View.VISIBLE);
                            }
                        } else {

                            ll_qyrz_ll_table.setVisibility(View.GONE);
                            ll_qyrz_ll_chart.setVisibility(View.GONE);
                            ll_tableTitle2.setVisibility(View.GONE);

                        }

                        // This chart is always built from the monthly list, whatever isYear says.
                        listJingLiLv.clear();
                        for (SaleInfo saleInfo : listsalInfo) {
                            listJingLiLv.add(new TwoWayBarVo(saleInfo.getItemName(), saleInfo.getLjsjjllAmt()));
                        }
                        twbc_qy.initData(listJingLiLv);
                        // Called after the adapters are refilled, so the totals row matches the
                        // rows that are now shown.
                        setSumlilv();


                        //***************************签约渠道

                        if (QMUtil.isNotEmpty(response.getSaleChannelList())) {
                            if (ll_qyQudao_table.getVisibility() == View.GONE && vbc_qy.getVisibility() == View.GONE)
                                vbc_qy.setVisibility(View.VISIBLE);
                        } else {
                            vbc_qy.setVisibility(View.GONE);
                            ll_qyQudao_table.setVisibility(View.GONE);
                        }


                        listSaleChannel.clear();
                        // Running total of channel amounts, handed to the channel adapter. For
                        // example, channels with 100 and 300 give 400.
                        BigDecimal allArea = new BigDecimal(0);
                        // Iterated without a null check, so the response must carry a channel list
                        // (possibly empty). The same holds for the unreported-performance,
                        // product-type and sale-type lists below.
                        for (SaleChannelInfo saleChannelInfo : response.getSaleChannelList()) {
                            allArea = allArea.add(saleChannelInfo.getAmt());
                            listSaleChannel.add(new VerticalBarChartVo(saleChannelInfo.getSaleChannelName(), saleChannelInfo.getAmt()));
                        }
                        saleChannelInfoList.clear();
                        saleChannelInfoList.addAll(response.getSaleChannelList());
                        qyQudaoAdapter.setAllArea(allArea);
                        qyQudaoAdapter.notifyDataSetChanged();
                        vbc_qy.initData(listSaleChannel);


                        //***************************未报业绩
                        listUnRptPfm.clear();
                        if (QMUtil.isNotEmpty(response.getUnRptPerformance())) {
                            if (ll_qyYeJi_table.getVisibility() == View.GONE && twb_qy.getVisibility() == View.GONE)
                                twb_qy.setVisibility(View.VISIBLE);
                        } else {
                            twb_qy.setVisibility(View.GONE);
                            ll_qyYeJi_table.setVisibility(View.GONE);
                        }

                        // Each unreported-performance type becomes one two-way bar, labelled with
                        // its type name and amount.
                        for (UnRptPerformance unRptPerformance : response.getUnRptPerformance()) {
                            listUnRptPfm.add(new TwoWayBarVo(unRptPerformance.getPerfTypeName(), unRptPerformance.getAmt()));
                        }
                        unRptPerformanceList.clear();
                        unRptPerformanceList.addAll(response.getUnRptPerformance());
                        qyYeJiAdapter.notifyDataSetChanged();
                        twb_qy.initData(listUnRptPfm);
                        //*****************************业态类型
                        if (QMUtil.isNotEmpty(response.getProductTypeList())) {
                            if (ll_qyYeTai_chart.getVisibility() == View.GONE && ll_qyYeTai_table.getVisibility() == View.GONE)
                                ll_qyYeTai_chart.setVisibility(View.VISIBLE);
                        } else {
                            ll_qyYeTai_chart.setVisibility(View.GONE);
                            ll_qyYeTai_table.setVisibility(View.GONE);
                        }

                        // Pie values and legend entries are added in the same loop, so index i of
                        // the pie matches legend item i.
                        List<BigDecimal> lbd = new ArrayList<>();
                        glistYt.clear();


                        for (ProductTypeInfo info : response.getProductTypeList()) {

                            lbd.add(info.getAmt());
                            // The legend reads "type：money", with "  [rate%]" appended only when
                            // the amount is above zero. A zero amount shows just the money text.
                            glistYt.add(new Legend(info.getProductType() + "：" + CommonUtils.dealMoney
                                    (info.getAmt()) +
                                    (info.getAmt().compareTo(BigDecimal.ZERO) == 1 ? "  [" + info.getRate() + "%]" : "")));
                        }
                        productTypeInfoList.clear();
                        productTypeInfoList.addAll(response.getProductTypeList());
                        qyYeiTaiAdapter.notifyDataSetChanged();
                        piechart_yetai.setList(lbd);
                        legengAdapterYt.notifyDataSetChanged();


                        //*****************************销售类型
                        List<BigDecimal> lbdXs = new ArrayList<>();
                        if (QMUtil.isNotEmpty(response.getSaleTypeList())) {
                            if (ll_qyXiaoshou_chart.getVisibility() == View.GONE && ll_qyXiaoshou_table.getVisibility() == View.GONE)
                                ll_qyXiaoshou_chart.setVisibility(View.VISIBLE);
                        } else {
                            ll_qyXiaoshou_chart.setVisibility(View.GONE);
                            ll_qyXiaoshou_table.setVisibility(View.GONE);
                        }

                        glistXs.clear();

                        // Mirrors the product-type block for sale types, taking the label from the
                        // SaleTypeInfo's product type.
                        for (SaleTypeInfo info : response.getSaleTypeList()) {

                            lbdXs.add(info.getAmt());
                            glistXs.add(new Legend(
                                    info.getProductType() +
                                            "：" + CommonUtils.dealMoney(info.getAmt()) +
                                            (info.getAmt().compareTo(BigDecimal.ZERO) == 1 ? "  [" + info.getRate() + "%]" : "")));
                        }
                        saleTypeInfoList.clear();
                        saleTypeInfoList.addAll(response.getSaleTypeList());
                        qyXiaoshouAdapter.notifyDataSetChanged();
                        // The pie receives only amounts; any share computation is left to
                        // PieChartCustom.
                        piechart_xiaoshou.setList(lbdXs);
                        legengAdapterXs.notifyDataSetChanged();
                    }


                    @Override
                    public void onUpDataTime(long lastTime) {
                        super.onUpDataTime(lastTime);
                        // Ends the pull-to-refresh indicator with the time reported by the
                        // callback.
                        refreshComplete(lastTime);
                    }
                });
    }

    /**
     * Totals actual amount and area over the monthly adviser rows. The area is truncated by
     * intValue, so 12.7 + 3.6 = 16.3 is shown as "16". Marketing and achievement-rate fields are
     * fixed at "-".
     */
    private void setNum() {
        BigDecimal d2 = new BigDecimal(0);
        BigDecimal d4 = new BigDecimal(0);
        for (AdviserInfo info : listSign) {
            d2 = d2.add(info.getActualAmt());
            d4 = d4.add(info.getArea());
        }

        tv_qy3_yingxiao.setText("-");
        tv_qy3_money.setText(CommonUtils.dealMoney(d2));
        tv_qy3_dachenglv.setText("-");
        tv_qy3_area.setText(d4.intValue() + "");

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests carrying the contract URL tag, the same tag passed to
        // getData's callback.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTCONTRACT);
    }


}
