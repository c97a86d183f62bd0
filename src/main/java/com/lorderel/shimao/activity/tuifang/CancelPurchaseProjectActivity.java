/*
 * Shows one project's figures from a single POST to Constants.GETPROJECTCHECKOUT: a headline
 * amount and rate, a per-adviser detail list shown either as a horizontal bar chart or as a
 * two-list table with a totals row, and a reason breakdown shown either as a list or as a vertical
 * bar chart. onCreate binds views, reads the project and period from the intent, builds a pinned
 * table header in the title bar, then requests data; changeData and onRefresh request again with
 * the current period. The request uses the month or year fields, and the response refills the
 * shared lists in place before the adapters, charts and totals are refreshed. initTableTitle must
 * run before initData, because initData writes to the pinned header label.
 */
package com.lorderel.shimao.activity.tuifang;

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
import com.lorderel.shimao.adapter.tuifang.QuyuTuifanglvtableLeftAdapter;
import com.lorderel.shimao.adapter.tuifang.QuyuTuifanglvtableRightAdapter;
import com.lorderel.shimao.adapter.tuifang.TuifangyuanyinAdapter;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.VerticalBarChartVo;
import com.lorderel.shimao.model.tuifang.ReasonAnalysis;
import com.lorderel.shimao.model.tuifang.UntreadDetail;
import com.lorderel.shimao.model.tuifang.UntreadInfo;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.MagicScrollView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.VerticalBarChart;
import com.lorderel.shimao.widget.view.tuifang.HorizontalBarChartTf3;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CancelPurchaseProjectActivity extends TitleBarActivity {
    @BindView(R.layout.comm_item_organization)
    HorizontalBarChartTf3 hbc_tf3;

    @BindView(R.layout.comm_xlistview_header)
    CustomHorizontalScrollView hsv_qianyueTable;

    @BindView(com.lorderel.shimao.R.layout.item_dianzikaipan)
    ImageView iv_tfyy;

    @BindView(R.layout.item_zhuanqian_table_14)
    LinearLayout ll_heji_month;

    @BindView(R.layout.menu_pop)
    LinearLayout ll_month;
    @BindView(R.layout.push_notification)
    LinearLayout ll_tfyy_table;

    @BindView(com.lorderel.shimao.R.layout.notification_action_tombstone)
    LinearLayout ll_quyutuifanglv_table;

    @BindView(com.ixvenor.EOP.Test.R.layout.unread_widget_layout)
    NoScrollListView lv_quyutuifanglv_areaname;

    @BindView(com.ixvenor.EOP.Test.R.layout.topbar_style_1)
    NoScrollListView lv_quyutuifanglv_area_item;

    @BindView(2131427810)
    NoScrollListView lv_tfyy;


    @BindView(2131427997)
    TextView tv_1;

    @BindView(2131428007)
    TextView tv_2;

    @BindView(2131428319)
    TextView tv_tfAreaName;

    @BindView(2131428309)
    TextView tv_table_name;
    @BindView(2131428054)
    TextView tvCancelpurchaseData;
    @BindView(2131428055)
    TextView tvCancelpurchaseProgress;

    @BindView(2131428299)
    TextView tv_table_1;
    @BindView(2131428300)
    TextView tv_table_2;
    @BindView(2131428301)
    TextView tv_table_3;
    @BindView(2131428302)
    TextView tv_table_4;
    @BindView(2131428303)
    TextView tv_table_5;
    @BindView(2131428304)
    TextView tv_table_6;
    @BindView(2131428305)
    TextView tv_table_7;
    @BindView(2131428306)
    TextView tv_table_8;


    @BindView(2131428350)
    VerticalBarChart vbc_tf;


    /**
     * Backs both the reason list adapter and the vertical bar chart. It is cleared and refilled in
     * place on each response rather than replaced.
     */
    private TuifangyuanyinAdapter tuifangyuanyinAdapter;
    private List<ReasonAnalysis> listReasonAnalysis = new ArrayList<>();


    private QuyuTuifanglvtableLeftAdapter leftAdapter;
    private QuyuTuifanglvtableRightAdapter rightAdapter;
    /**
     * One list instance is given to both table adapters and to the horizontal chart, so all three
     * show the same rows in the same order.
     */
    private List<UntreadDetail> listUntreadDetail = new ArrayList<>();

    /**
     * month has the form "yyyy-MM" and year is the year digits. changeData leaves one of them
     * empty so the request carries only one period.
     */
    private String month, year;
    private String projectCode;
    private String areaName;
    /**
     * Chooses the pinned header label in initTableTitle and tracks the period kind last sent by
     * initData.
     */
    private boolean isYear = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(com.lorderel.shimao.R.layout.activity_cancelpurchase_project);
        ButterKnife.bind(this);
        setTitleName(getResources().getString(com.lorderel.shimao.R.string.tuifang));
        initView();
        initData();
    }

    private void initView() {
        leftAdapter = new QuyuTuifanglvtableLeftAdapter(this, listUntreadDetail);
        rightAdapter = new QuyuTuifanglvtableRightAdapter(this, listUntreadDetail);
        lv_quyutuifanglv_areaname.setAdapter(leftAdapter);
        // Both lists sit inside a scroll view. Clearing focusability stops a list from taking
        // focus and pulling the outer scroll position to itself.
        lv_quyutuifanglv_areaname.setFocusable(false);
        lv_quyutuifanglv_area_item.setAdapter(rightAdapter);
        lv_quyutuifanglv_area_item.setFocusable(false);
        tv_1.setText("当月金额");
        tv_2.setText("当月占比");
        tuifangyuanyinAdapter = new TuifangyuanyinAdapter(this, listReasonAnalysis);
        lv_tfyy.setAdapter(tuifangyuanyinAdapter);
        lv_tfyy.setFocusable(false);

        // Must run before initTableTitle, which reads the isYear value set here.
        getIntentData();

        hbc_tf3.setOnChartItemClickListener(new HorizontalBarChartTf3.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }

        });
        initTableTitle();
        // msv_qy1 is the outer vertical scroll view. Its scroll callback decides whether the
        // detached table header is pinned under the title bar.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {
            }

            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // The title bar bottom is read on the first scroll, once layout is done. A value
                // of 0 means it has not been measured yet.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                // show the pinned table header while the table scrolls under the title bar
                if (ll_quyutuifanglv_table.getVisibility() == View.VISIBLE) {
                    ll_quyutuifanglv_table.getLocationOnScreen(locTableTitle);
                    // Shown while the table top has passed under the title bar and at least
                    // baseTitleBottom of the table remains below it. With bottom 200, top 150 and
                    // height 400: 150<=200 and 150+400-200=350>=200, so the header shows. With top
                    // -300: -300+400-200=-100, so it hides.
                    if (locTableTitle[1] <= baseTitleBottom && (locTableTitle[1] + ll_quyutuifanglv_table.getHeight() - baseTitleBottom) >= baseTitleBottom) {

                        ll_tableTitle.setVisibility(View.VISIBLE);

                    } else {
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
            }
        });

    }


    /**
     * Views of the pinned copy of the table header, built in initTableTitle and added to the title
     * bar.
     */
    LinearLayout ll_tableTitle;
    LinearLayout ll_titile_month;
    CustomHorizontalScrollView hsvTableTitle;
    TextView tv_tabletitle_name;
    private int[] locTableTitle = new int[2];
    private int baseTitleBottom = 0;


    private void initTableTitle() {
        // Inflated without a parent and then added to rl_title, so it floats above the scrolling
        // content. It starts hidden until the scroll check shows it.
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(com.lorderel.shimao.R.layout.table_title_tf1, null);
        hsvTableTitle = (CustomHorizontalScrollView) ll_tableTitle.findViewById(com.lorderel.shimao.R.id.hsv_qyTableTitle);
        tv_tabletitle_name = (TextView) ll_tableTitle.findViewById(com.lorderel.shimao.R.id.tv_tabletitle_name);
        ll_titile_month = (LinearLayout) ll_tableTitle.findViewById(com.lorderel.shimao.R.id.ll_titile_month);
        if (isYear) {
            tv_tabletitle_name.setText("置业顾问");
        } else {
            tv_tabletitle_name.setText("区域/项目");
        }

        ll_tableTitle.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle);

        // The pinned header and the table body mirror each other's horizontal scroll, so their
        // columns stay aligned whichever one the user drags.
        hsvTableTitle.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                hsv_qianyueTable.setScrollX(x);

            }
        });
        hsv_qianyueTable.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                hsvTableTitle.setScrollX(x);

            }
        });
    }


    @Override
    public int getDateType() {
        return 0;
    }

    @Override
    public void changeData(int year, int month, int day) {
        // month is zero-based here, and a value of 12 or more means a whole year was picked. For
        // example, month 4 gives "Y-05" and month 10 gives "Y-11", each with year cleared.
        if (month < 12) {

            this.year = "";
            String temp;
            if (month + 1 < 10) {
                temp = "0" + (month + 1);
            } else {
                temp = "" + (month + 1);
            }
            this.month = year + "-" + temp;
            tv_1.setText("当月金额");
            tv_2.setText("当月占比");
            tv_table_name.setText("置业顾问");
            ll_month.setVisibility(View.VISIBLE);
            ll_heji_month.setVisibility(View.VISIBLE);
            isYear = false;
        } else {

            isYear = true;
            this.month = "";
            this.year = year + "";
            tv_1.setText("当年金额");
            tv_2.setText("当年占比");
            tv_table_name.setText("置业顾问");
            // A year view has no monthly columns, so the month header and month totals row are
            // hidden.
            ll_month.setVisibility(View.GONE);
            ll_heji_month.setVisibility(View.GONE);
        }
        initData();
    }

    @Override
    public void onRefresh() {
        initData();
    }

    private void initData() {
        // Always sets the adviser label, which replaces the label chosen in initTableTitle.
        // tv_tabletitle_name must already exist, so initTableTitle has to run first.
        tv_tabletitle_name.setText("置业顾问");
        Map<String, String> params = new HashMap<>();
        // The logged-in user's token is sent as the account parameter.
        params.put("account", SmApplication.userinfo.getToken());
        if (!TextUtils.isEmpty(projectCode)) {
            params.put("projectCode", projectCode);
        }
        if (QMUtil.isNotEmpty(month)) {
            params.put("month", month);
            isYear = false;
        }
        // Checked after month, so if the intent supplied both values, both are sent and isYear
        // ends up true.
        if (QMUtil.isNotEmpty(year)) {
            params.put("year", year);
            isYear = true;
        }
        // The request tag matches the one cancelled in onDestroy.
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTCHECKOUT).post(new ResultCallback<UntreadInfo>(this, Constants.GETPROJECTCHECKOUT) {

            @Override
            public void onResponse(UntreadInfo response) {
                tvCancelpurchaseData.setText(CommonUtils.dealMoney(response.getUntreadUnsignAmt()));
                tvCancelpurchaseProgress.setText(response.getUntreadRate() + "%");
                listUntreadDetail.clear();
                // The list is refilled in place, so the adapters and chart keep the same list
                // reference and only need to be notified.
                listUntreadDetail.addAll(response.getUntreadDetailsForAdviser());
                hbc_tf3.initData(listUntreadDetail, true);
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                // With no rows, the chart, table and pinned header are all hidden. Otherwise the
                // chart is brought back only when both the chart and the table are hidden, such as
                // after an earlier empty response, so the view the user chose is kept.
                if (!QMUtil.isNotEmpty(listUntreadDetail)) {
                    hbc_tf3.setVisibility(View.GONE);
                    ll_quyutuifanglv_table.setVisibility(View.GONE);
                    ll_tableTitle.setVisibility(View.GONE);
                } else {
                    if (hbc_tf3.getVisibility() == View.GONE && ll_quyutuifanglv_table.getVisibility() == View.GONE) {
                        hbc_tf3.setVisibility(View.VISIBLE);
                    }
                }

                // Must come after the refill, because setSum reads the rows through rightAdapter.
                setSum();

                //退房原因及占比
                listReasonAnalysis.clear();
                listReasonAnalysis.addAll(response.getReasonAnalysis());
                tuifangyuanyinAdapter.notifyDataSetChanged();
                List<VerticalBarChartVo> listSaleChannel = new ArrayList<>();

                // Each reason becomes one bar, with its reason text as the label and its rate as
                // the value.
                int j = listReasonAnalysis.size();
                for (int i = 0; i < j; ++i) {
                    listSaleChannel.add(new VerticalBarChartVo(listReasonAnalysis.get(i).getReason(), listReasonAnalysis.get(i).getRate()));
                }
                vbc_tf.initData(listSaleChannel, true);
                // Uses the same rule as the detail section: the chart returns only when both views
                // are hidden, and an empty result hides both.
                if (!listReasonAnalysis.isEmpty()) {
                    if (vbc_tf.getVisibility() == View.GONE && ll_tfyy_table.getVisibility() == View.GONE) {
                        vbc_tf.setVisibility(View.VISIBLE);
                    }
                } else {
                    vbc_tf.setVisibility(View.GONE);
                    ll_tfyy_table.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUpDataTime(long time) {
                super.onUpDataTime(time);
                // Ends the pull-to-refresh state once the response time is reported.
                refreshComplete(time);
            }
        });
    }

    @OnClick({2131427613, 2131427601})
    public void onClick(View view) {
        int i = view.getId();
        // A tap on the detail toggle swaps between the table and the chart. The tap is ignored
        // while there are no rows.
        if (i == com.lorderel.shimao.R.id.iv_quyuleijituifanglv) {
            if (listUntreadDetail.isEmpty()) {
                return;
            }
            if (ll_quyutuifanglv_table.getVisibility() == View.VISIBLE) {
                ll_quyutuifanglv_table.setVisibility(View.GONE);
                hbc_tf3.setVisibility(View.VISIBLE);
                // The pinned header is hidden explicitly, because the scroll listener only updates
                // it while the table is visible.
                ll_tableTitle.setVisibility(View.GONE);
            } else {
                ll_quyutuifanglv_table.setVisibility(View.VISIBLE);
                hbc_tf3.setVisibility(View.GONE);
            }
            //刷新求和数据
            setSum();
        } else if (i == com.lorderel.shimao.R.id.iv_tfyy) {
            // A tap on the reason toggle swaps between the reason list and the vertical chart, and
            // is ignored when there are no reasons.
            if (listReasonAnalysis.isEmpty()) {
                return;
            }
            if (ll_tfyy_table.getVisibility() == View.VISIBLE) {
                ll_tfyy_table.setVisibility(View.GONE);
                vbc_tf.setVisibility(View.VISIBLE);
            } else {
                ll_tfyy_table.setVisibility(View.VISIBLE);
                vbc_tf.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the totals row from the rows held by rightAdapter. Amount columns are summed, and
     * rate entries of "-" are skipped.
     */
    private void setSum() {
        BigDecimal h1 = new BigDecimal(0), h2 = new BigDecimal(0), h3 = new BigDecimal(0), h4 = new BigDecimal(0), h5 = new BigDecimal(0), h6 = new BigDecimal(0), h7 = new BigDecimal(0), h8 = new BigDecimal(0);
        for (int i = 0; i < rightAdapter.getData().size(); ++i) {
            if (!rightAdapter.getData().get(i).getRateByYear().equals("-")) {
                h1 = h1.add(new BigDecimal(rightAdapter.getData().get(i).getRateByYear()));
            }
            h2 = h2.add(rightAdapter.getData().get(i).getOptSignAmtByYear());
            h3 = h3.add(rightAdapter.getData().get(i).getUntreadNotTurnAmtByYear());
            h4 = h4.add(rightAdapter.getData().get(i).getUntreadTrunAmtByYear());

            if (!rightAdapter.getData().get(i).getRateByMonth().equals("-")) {
                h5 = h5.add(new BigDecimal(rightAdapter.getData().get(i).getRateByMonth()));
            }
            // Only the monthly amounts are checked with QMUtil.isNotEmpty before they are added.
            if (QMUtil.isNotEmpty(rightAdapter.getData().get(i).getUntreadNotTurnAmtByMonth())) {
                h6 = h6.add(rightAdapter.getData().get(i).getUntreadNotTurnAmtByMonth());
            }
            if (QMUtil.isNotEmpty(rightAdapter.getData().get(i).getUntreadTrunAmtByMonth())) {
                h7 = h7.add(rightAdapter.getData().get(i).getUntreadTrunAmtByMonth());
            }
            if (QMUtil.isNotEmpty(rightAdapter.getData().get(i).getOptSignAmtByMonth())) {
                h8 = h8.add(rightAdapter.getData().get(i).getOptSignAmtByMonth());
            }
        }
        if (QMUtil.isEmpty(rightAdapter.getData())) {
            tv_table_1.setText("0%");
            tv_table_5.setText("0%");
        } else {
            // The year rate total shows the headline rate text, not a sum.
            tv_table_1.setText(tvCancelpurchaseProgress.getText());
            // Shows the mean of the monthly rates to one decimal place, rounding half up (mode 4).
            // Rows with "-" still count in the divisor: "10.5", "-" and "20" give 30.5/3, shown as
            // "10.2%".
            tv_table_5.setText(h5.divide(new BigDecimal(rightAdapter.getData().size()), 1, 4) + "%");
        }
        tv_table_2.setText(CommonUtils.dealMoney(h2));
        tv_table_3.setText(CommonUtils.dealMoney(h3));
        tv_table_4.setText(CommonUtils.dealMoney(h4));
        tv_table_6.setText(CommonUtils.dealMoney(h6));
        tv_table_7.setText(CommonUtils.dealMoney(h7));
        tv_table_8.setText(CommonUtils.dealMoney(h8));
    }

    private void getIntentData() {
        projectCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        areaName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        // The "year" and "month" extras choose the starting period, and year takes precedence when
        // deciding the date label.
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        String dateTime;
        if (!TextUtils.isEmpty(year)) {
            // Takes the third and fourth characters of the year string, so a four-digit year is
            // labelled by its last two digits. A shorter string would throw.
            dateTime = year.substring(2, 4) + "年";
            isYear = true;
            tv_table_name.setText("置业顾问");
            ll_month.setVisibility(View.GONE);
            ll_heji_month.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(month)) {
            // Takes the part after the first "-", so "Y-05" is labelled "05月". A value with no "-"
            // would throw.
            String temp = month.split("-")[1];
            dateTime = temp + "月";
            isYear = false;
            tv_table_name.setText("置业顾问");
            ll_month.setVisibility(View.VISIBLE);
            ll_heji_month.setVisibility(View.VISIBLE);
        } else {
            isYear = false;
            tv_table_name.setText("置业顾问");
            ll_month.setVisibility(View.VISIBLE);
            ll_heji_month.setVisibility(View.VISIBLE);
            // Falls back to the current month. month is built without zero padding, for example
            // "Y-5", while the label is padded to "05月".
            month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
            dateTime = CustomDateUtil.getMonth() > 9 ? CustomDateUtil.getMonth() + "月" : ("0" + CustomDateUtil.getMonth() + "月");
        }
        tv_tfAreaName.setText(areaName);
        // Writes the period label into the title bar's date field.
        getTv_date_time().setText(dateTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight request by its tag, so its callback does not update views after
        // the activity is gone.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTCHECKOUT);
    }
}
