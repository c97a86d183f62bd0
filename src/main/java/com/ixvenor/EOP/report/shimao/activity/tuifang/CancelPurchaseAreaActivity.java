/*
 * Shows one area's report of cancelled, unsigned purchases. It has a summary amount and rate, and
 * a per-item breakdown that can switch between a horizontal bar chart and a two-part table with a
 * totals row. A reasons section can switch between a vertical bar chart and a list. getIntentData
 * reads the area and period from the launching intent, then initData posts them with the user
 * token to the GETPROJECTCHECKOUT endpoint, and its callback refills the lists that the adapters,
 * charts and click handlers read. changeData and onRefresh both re-run initData, and whichever of
 * year or month is non-empty picks year or month mode. A pinned copy of the table header sits in
 * the title bar, shows while the table scrolls under it, and mirrors the table's horizontal
 * scroll.
 */
package com.ixvenor.EOP.report.shimao.activity.tuifang;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.TitleBarActivity;
import com.ixvenor.EOP.report.shimao.adapter.tuifang.QuyuTuifanglvtableLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.tuifang.QuyuTuifanglvtableRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.tuifang.TuifangyuanyinAdapter;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.OnClick;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.VerticalBarChartVo;
import com.ixvenor.EOP.report.shimao.model.tuifang.ReasonAnalysis;
import com.ixvenor.EOP.report.shimao.model.tuifang.UntreadDetail;
import com.ixvenor.EOP.report.shimao.model.tuifang.UntreadInfo;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.CustomHorizontalScrollView;
import com.ixvenor.EOP.report.shimao.widget.MagicScrollView;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;
import com.ixvenor.EOP.report.shimao.widget.view.VerticalBarChart;
import com.ixvenor.EOP.report.shimao.widget.view.tuifang.HorizontalBarChartTf2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退房率（未签约项目列表）
 */
public class CancelPurchaseAreaActivity extends TitleBarActivity {
    /**
     * Receives the table's on-screen x and y from getLocationOnScreen; only index 1, the top edge,
     * is used for the pinned-header test.
     */
    private int[] locTableTitle = new int[2];
    /**
     * Bottom edge of the title bar, read on the first scroll event rather than in onCreate, when
     * layout has not yet run; 0 means not yet captured.
     */
    private int baseTitleBottom = 0;


    @ViewInject(R.id.tv_cancelpurchase_data)
    TextView tvCancelpurchaseData;
    @ViewInject(R.id.tv_cancelpurchase_progress)
    TextView tvCancelpurchaseProgress;

    @ViewInject(R.id.hbc_tf2)
    HorizontalBarChartTf2 hbc_tf2;//未签约分析条形图

    @ViewInject(R.id.lv_quyutuifanglv_areaname)
    NoScrollListView lv_quyutuifanglv_areaname;

    @ViewInject(R.id.lv_quyutuifanglv_area_item)
    NoScrollListView lv_quyutuifanglv_area_item;

    /**
     * 退房原因
     */
    @ViewInject(R.id.vbc_tf)
    VerticalBarChart vbc_tf;

    @ViewInject(R.id.lv_tfyy)
    NoScrollListView lv_tfyy;

    private QuyuTuifanglvtableLeftAdapter leftAdapter;
    private QuyuTuifanglvtableRightAdapter rightAdapter;

    /**
     * Cleared and refilled in place by the response callback, never reassigned, because the
     * adapters, the charts and the item click listener were all handed these list instances.
     */
    private List<ReasonAnalysis> listReasonAnalysis = new ArrayList<>();
    private List<UntreadDetail> listUntreadDetail = new ArrayList<>();
    private TuifangyuanyinAdapter tuifangyuanyinAdapter;

    @ViewInject(R.id.ll_quyutuifanglv_table)
    LinearLayout ll_quyutuifanglv_table;
    @ViewInject(R.id.hsv_qianyueTable)
    private CustomHorizontalScrollView hsv_qianyueTable;
    /**
     * Views of the pinned header inflated in initTableTitle; they stay null until it runs, so
     * initData must not run before it.
     */
    private CustomHorizontalScrollView hsvTableTitle;
    private LinearLayout ll_tableTitle;
    private LinearLayout ll_titile_month;
    //区域编码和名称
    private String areaCode;
    private String areaName;
    /**
     * At most one of year and month is set by changeData; the non-empty one selects year mode
     * (advisor rows, no month columns) or month mode.
     */
    private String year;
    private String month;
    private boolean isYear = false;
    private TextView tv_tabletitle_name;

    @ViewInject(R.id.tv_tfAreaName)
    TextView tv_tfAreaName;

    /**
     * Cells of the totals row filled by setSum: 1 to 4 hold the yearly rate and amounts, 5 to 8
     * the monthly rate and amounts.
     */
    @ViewInject(R.id.tv_table_1)
    TextView tv_table_1;
    @ViewInject(R.id.tv_table_2)
    TextView tv_table_2;
    @ViewInject(R.id.tv_table_3)
    TextView tv_table_3;
    @ViewInject(R.id.tv_table_4)
    TextView tv_table_4;
    @ViewInject(R.id.tv_table_5)
    TextView tv_table_5;
    @ViewInject(R.id.tv_table_6)
    TextView tv_table_6;
    @ViewInject(R.id.tv_table_7)
    TextView tv_table_7;
    @ViewInject(R.id.tv_table_8)
    TextView tv_table_8;

    @ViewInject(R.id.tv_table_name)
    TextView tv_table_name;

    /**
     * Column headers relabelled by changeData between month and year wording.
     */
    @ViewInject(R.id.tv_1)
    TextView tv_1;
    @ViewInject(R.id.tv_2)
    TextView tv_2;


    /**
     * Month columns of the table and of its totals row, hidden in year mode.
     */
    @ViewInject(R.id.ll_month)
    LinearLayout ll_month;
    @ViewInject(R.id.ll_heji_month)
    LinearLayout ll_heji_month;
    @ViewInject(R.id.iv_tfyy)
    ImageView iv_tfyy;
    @ViewInject(R.id.ll_tfyy_table)
    LinearLayout ll_tfyy_table;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_cancelpurchase_area);
        // Injection must come before initView, which uses every annotated view.
        ViewInjectUtils.inject(this);
        setTitleName(getResources().getString(R.string.tuifang));
        // initView runs getIntentData and initTableTitle, so the period and the pinned header
        // views exist before initData reads them.
        initView();
        initData();
    }

    private void initView() {
        leftAdapter = new QuyuTuifanglvtableLeftAdapter(this, listUntreadDetail);
        rightAdapter = new QuyuTuifanglvtableRightAdapter(this, listUntreadDetail);
        lv_quyutuifanglv_areaname.setAdapter(leftAdapter);
        lv_quyutuifanglv_areaname.setFocusable(false);
        lv_quyutuifanglv_area_item.setAdapter(rightAdapter);
        lv_quyutuifanglv_area_item.setFocusable(false);
        tv_1.setText("当月金额");
        tv_2.setText("当月占比");
        tuifangyuanyinAdapter = new TuifangyuanyinAdapter(this, listReasonAnalysis);
        lv_tfyy.setAdapter(tuifangyuanyinAdapter);
        lv_tfyy.setFocusable(false);

        // Must precede initTableTitle, which reads isYear to choose the header text.
        getIntentData();
        hbc_tf2.setOnChartItemClickListener(new HorizontalBarChartTf2.OnChartItemClickListener() {
            @Override
            public void onItemClick(int p, View v) {
                Bundle mBundle = new Bundle();
                // p is the bar's position, which matches listUntreadDetail because the chart is
                // built from that list; the item's code, name and current period go to the
                // project-level screen.
                mBundle.putString(Constants.BUNDLE_INFO_1,listUntreadDetail.get(p).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2,listUntreadDetail.get(p).getItemName());
                mBundle.putString("year",year);
                mBundle.putString("month",month);
                openActivity(CancelPurchaseProjectActivity.class, mBundle);
            }
        });
        initTableTitle();
        // msv_qy1 and rl_title are not declared here and come from the base class.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }

                if (ll_quyutuifanglv_table.getVisibility() == View.VISIBLE) {
                    //区域退房率表
                    ll_quyutuifanglv_table.getLocationOnScreen(locTableTitle);
                    // Shows the header while the table's top has passed the title bottom and the
                    // table's bottom still lies at least twice the title bottom down the screen.
                    // Example: title bottom 200, table top -100, height 600 gives -100 ≤ 200 and
                    // 300 ≥ 200, so it shows; with height 450 the second test gives 150 and it
                    // hides.
                    if (locTableTitle[1] <= baseTitleBottom && locTableTitle[1] + ll_quyutuifanglv_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        //显示
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initTableTitle() {
        // Copy of the table header; it is added to the title bar so it stays on screen while the
        // table body scrolls away.
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_tf1, null);
        hsvTableTitle = (CustomHorizontalScrollView) ll_tableTitle.findViewById(R.id.hsv_qyTableTitle);
        tv_tabletitle_name = (TextView) ll_tableTitle.findViewById(R.id.tv_tabletitle_name);

        ll_titile_month = (LinearLayout) ll_tableTitle.findViewById(R.id.ll_titile_month);

        if (isYear) {
            tv_tabletitle_name.setText("置业顾问");
        } else {
            tv_tabletitle_name.setText("区域/项目");
        }

        // Starts hidden; only the scroll listener in initView reveals it.
        ll_tableTitle.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle);
        // The two listeners copy each other's horizontal offset, so dragging either the pinned
        // header or the table body keeps both columns aligned.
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
        return 0;
    }

    @Override
    public void changeData(int y, int m, int d) {
        // m is zero-based, and a value of 12 or more selects the whole year. Example: m = 2 sets
        // month to the year followed by "-03", while m = 12 sets year to y and clears month.
        if (m < 12) {
            // Clears the other period so initData sends only one period parameter.
            year = "";
            month = y + "-" + (m + 1 < 10 ? "0" + (m + 1) : "" + (m + 1));
            tv_1.setText("当月金额");
            tv_2.setText("当月占比");
            tv_table_name.setText("区域/项目");
            ll_month.setVisibility(View.VISIBLE);
            ll_heji_month.setVisibility(View.VISIBLE);
            isYear = false;
        } else {
            month = "";
            year = "" + y;
            tv_1.setText("当年金额");
            tv_2.setText("当年占比");
            tv_table_name.setText("置业顾问");
            ll_month.setVisibility(View.GONE);
            ll_heji_month.setVisibility(View.GONE);
            isYear = true;
        }
        initData();
    }

    @Override
    public void onRefresh() {
        initData();
    }

    private void initData() {
        if (isYear) {
            ll_titile_month.setVisibility(View.GONE);
            tv_tabletitle_name.setText("置业顾问");
        } else {
            ll_titile_month.setVisibility(View.VISIBLE);
            tv_tabletitle_name.setText("区域/项目");
        }



        //网络请求
        Map<String, String> params = new HashMap<>();
        // The session token goes in as the account parameter, so EOPApplication.userinfo must
        // already be set.
        params.put("account", EOPApplication.userinfo.getToken());

        if (!TextUtils.isEmpty(areaCode)) {
            params.put("areaCode", areaCode);
        }
        // isYear is derived again from the period strings; because year is checked last, it wins
        // if both are non-empty, and both parameters are then sent.
        if (QMUtil.isNotEmpty(month)) {
            params.put("month", month);
            isYear = false;
        }
        if (QMUtil.isNotEmpty(year)) {
            params.put("year", year);
            isYear = true;
        }


        // The callback is tagged with the endpoint constant, which onDestroy uses to cancel it.
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTCHECKOUT).post(new ResultCallback<UntreadInfo>(this, Constants.GETPROJECTCHECKOUT) {
            @Override
            public void onResponse(UntreadInfo response) {


                tvCancelpurchaseData.setText(CommonUtils.dealMoney(response.getUntreadUnsignAmt()));
                tvCancelpurchaseProgress.setText(response.getUntreadRate() + "%");

                // Refilled in place so the adapters and the chart click listener see the new rows.
                listUntreadDetail.clear();
                listUntreadDetail.addAll(response.getUntreadDetails());

                hbc_tf2.initData(listUntreadDetail, true);

                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();

                if (QMUtil.isNotEmpty(listUntreadDetail)) {
                    // Reveals the chart only when neither the chart nor the table is showing, as
                    // after an empty response. Otherwise the user's chart/table choice survives a
                    // refresh.
                    if (hbc_tf2.getVisibility() == View.GONE && ll_quyutuifanglv_table.getVisibility() == View.GONE)
                        hbc_tf2.setVisibility(View.VISIBLE);
                }else{
                    // With no rows, the chart, the table and the pinned header all hide, and
                    // onClick refuses to toggle them back.
                    hbc_tf2.setVisibility(View.GONE);
                    ll_quyutuifanglv_table.setVisibility(View.GONE);
                    ll_tableTitle.setVisibility(View.GONE);
                }
                // Runs after the list refill because setSum reads its rows from rightAdapter.
                setSum();

                listReasonAnalysis.clear();
                listReasonAnalysis.addAll(response.getReasonAnalysis());

                tuifangyuanyinAdapter.notifyDataSetChanged();

                List<VerticalBarChartVo> listSaleChannel = new ArrayList<>();
                // One bar per reason, in response order, labelled with the reason and sized by its
                // rate.
                int j = listReasonAnalysis.size();
                for (int i = 0; i < j; i++) {
                    listSaleChannel.add(new VerticalBarChartVo(listReasonAnalysis.get(i).getReason(),
                            listReasonAnalysis.get(i).getRate()));
                }

                vbc_tf.initData(listSaleChannel, true);

                if (!listReasonAnalysis.isEmpty()) {
                    // Same rule as the breakdown above: show the chart only when neither the chart
                    // nor the list is visible.
                    if (vbc_tf.getVisibility() == View.GONE && ll_tfyy_table.getVisibility() == View.GONE)
                        vbc_tf.setVisibility(View.VISIBLE);
                }else{
                    vbc_tf.setVisibility(View.GONE);
                    ll_tfyy_table.setVisibility(View.GONE);
                }
            }
            @Override
            public void onUpDataTime(long time) {
                super.onUpDataTime(time);
                // Passes the server time to the base class to finish the pull-to-refresh.
                refreshComplete(time);
            }
        });
    }

    @OnClick({R.id.iv_tfyy, R.id.iv_quyuleijituifanglv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_quyuleijituifanglv:
                // Does nothing with no rows, so an empty section stays hidden.
                if (listUntreadDetail.isEmpty()) return;
                if (ll_quyutuifanglv_table.getVisibility() == View.VISIBLE) {
                    ll_quyutuifanglv_table.setVisibility(View.GONE);
                    hbc_tf2.setVisibility(View.VISIBLE);
                    // The pinned header belongs only over the table, so it hides when the chart
                    // takes over.
                    ll_tableTitle.setVisibility(View.GONE);
                } else {
                    ll_quyutuifanglv_table.setVisibility(View.VISIBLE);
                    hbc_tf2.setVisibility(View.GONE);
                }
                setSum();
                break;
            case R.id.iv_tfyy:
                if (listReasonAnalysis.isEmpty()) return;
                if (ll_tfyy_table.getVisibility() == View.VISIBLE) {
                    ll_tfyy_table.setVisibility(View.GONE);
                    vbc_tf.setVisibility(View.VISIBLE);
                } else {
                    ll_tfyy_table.setVisibility(View.VISIBLE);
                    vbc_tf.setVisibility(View.GONE);
                }

                break;
        }

    }

    /**
     * Builds the totals row by adding each BigDecimal amount over all adapter rows. The yearly
     * rate cell repeats the summary rate text. The monthly rate is the sum of the numeric monthly
     * rates divided by the full row count, so rows marked "-" still count in the divisor.
     */
    private void setSum() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        BigDecimal h6 = new BigDecimal(0);
        BigDecimal h7 = new BigDecimal(0);
        BigDecimal h8 = new BigDecimal(0);
        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            // "-" marks a row with no rate; any other text must parse as a number, or the
            // BigDecimal constructor throws.
            if (!rightAdapter.getData().get(i).getRateByYear().equals("-")) {
                h1 = h1.add(new BigDecimal(rightAdapter.getData().get(i).getRateByYear()));
            }
            h2 = h2.add(rightAdapter.getData().get(i).getOptSignAmtByYear());
            h3 = h3.add(rightAdapter.getData().get(i).getUntreadNotTurnAmtByYear());
            h4 = h4.add(rightAdapter.getData().get(i).getUntreadTrunAmtByYear());

            if (!rightAdapter.getData().get(i).getRateByMonth().equals("-")) {
                h5 = h5.add(new BigDecimal(rightAdapter.getData().get(i).getRateByMonth()));
            }
            h6 = h6.add(rightAdapter.getData().get(i).getUntreadNotTurnAmtByMonth());
            h7 = h7.add(rightAdapter.getData().get(i).getUntreadTrunAmtByMonth());
            h8 = h8.add(rightAdapter.getData().get(i).getOptSignAmtByMonth());
        }

        // With no rows, both rates show 0%, and the division below, which would fail on a zero row
        // count, is skipped.
        if (QMUtil.isEmpty(rightAdapter.getData())) {
            tv_table_1.setText("0%");
            tv_table_5.setText("0%");
        } else {
            tv_table_1.setText(tvCancelpurchaseProgress.getText());
            // Rounds half-up to one decimal. Example: monthly rates 10, "-" and 5 over 3 rows give
            // 15 / 3 = 5.0%.
            tv_table_5.setText(h5.divide(new BigDecimal(rightAdapter.getData().size()), 1, BigDecimal.ROUND_HALF_UP) + "%");
        }
        tv_table_2.setText(CommonUtils.dealMoney(h2));
        tv_table_3.setText(CommonUtils.dealMoney(h3));
        tv_table_4.setText(CommonUtils.dealMoney(h4));

        tv_table_6.setText(CommonUtils.dealMoney(h6));
        tv_table_7.setText(CommonUtils.dealMoney(h7));
        tv_table_8.setText(CommonUtils.dealMoney(h8));
    }


    private void getIntentData() {
        /**获取上个界面的值，改变标题**/
        areaCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        areaName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");

        String dayTime = "";
        if(!TextUtils.isEmpty(year)) {
            // Characters 2 and 3 of the year string make the short label, so year must have at
            // least four characters.
            dayTime = year.substring(2, 4) + "年";
            tv_table_name.setText("置业顾问");
            ll_month.setVisibility(View.GONE);
            ll_heji_month.setVisibility(View.GONE);
            isYear = true;
        }else if(!TextUtils.isEmpty(month)) {
            // Expects month as year-hyphen-month and labels with the part after the hyphen; a
            // string without a hyphen throws ArrayIndexOutOfBoundsException.
            dayTime = month.split("-")[1] + "月";
            tv_table_name.setText("区域/项目");
            ll_month.setVisibility(View.VISIBLE);
            ll_heji_month.setVisibility(View.VISIBLE);
            isYear = false;
        } else {
            tv_table_name.setText("区域/项目");
            ll_month.setVisibility(View.VISIBLE);
            ll_heji_month.setVisibility(View.VISIBLE);
            isYear = false;
            // With no period passed in, defaults to the current month from CustomDateUtil; the
            // label pads a single-digit month with a leading zero.
            month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
            dayTime = ((CustomDateUtil.getMonth() > 9) ? "" + CustomDateUtil.getMonth() : "0" + CustomDateUtil.getMonth()) + "月";
        }

        tv_tfAreaName.setText(areaName);
        getTv_date_time().setText(dayTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request by its tag, so its callback does not write to the views of a
        // destroyed screen.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTCHECKOUT);
    }

}
