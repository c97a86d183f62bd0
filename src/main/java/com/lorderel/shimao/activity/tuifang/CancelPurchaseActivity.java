/*
 * Shows cancel-purchase figures for one month or one whole year. initData posts the user's token
 * with either a month or a year value and gets back a total amount, a rate, rows per region and
 * rows per reason. The per-region rows fill a horizontal chart and a two-part table through one
 * shared list. The per-reason rows fill a list and a vertical bar chart. changeData and onRefresh
 * both re-run initData. The table header that floats in the title bar is added by initTableTitle.
 * That header is shown or hidden while the page scrolls, and its horizontal scroll is kept in step
 * with the table below it.
 */
package com.lorderel.shimao.activity.tuifang;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvenor.EOP.Test.R;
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
import com.lorderel.shimao.widget.view.tuifang.CancelPurchaseHorView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each of the two sections shows either its chart or its table. The image buttons switch between
 * them, and each response keeps whichever one the user has picked as long as rows exist.
 */
public class CancelPurchaseActivity extends TitleBarActivity {
    @BindView(R.id.hsv_qianyueTable)
    CustomHorizontalScrollView hsv_qianyueTable;
    @BindView(R.id.iv_tfyy)
    ImageView iv_tfyy;
    @BindView(R.id.lv_quyutuifanglv_areaname)
    NoScrollListView lv_quyutuifanglv_areaname;
    @BindView(R.id.lv_quyutuifanglv_area_item)
    NoScrollListView lv_quyutuifanglv_area_item;
    @BindView(R.id.vbc_tf)
    VerticalBarChart vbc_tf;
    @BindView(R.id.cancelPurchaseHorView)
    CancelPurchaseHorView cancelPurchaseHorView;
    @BindView(R.id.tv_cancelpurchase_data)
    TextView tvCancelpurchaseData;
    @BindView(R.id.tv_cancelpurchase_progress)
    TextView tvCancelpurchaseProgress;
    @BindView(R.id.lv_tfyy)
    NoScrollListView lv_tfyy;
    /**
     * The fields from here on that carry no binding belong to the inflated floating header, so
     * initTableTitle must assign them before anything uses them.
     */
    CustomHorizontalScrollView hsvTableTitle;
    TextView tv_tabletitle_name;
    @BindView(R.id.tv_table_name)
    TextView tv_table_name;
    @BindView(R.id.ll_heji_month)
    LinearLayout ll_heji_month;
    @BindView(R.id.ll_month)
    LinearLayout ll_month;
    @BindView(R.id.tv_table_1)
    TextView tv_table_1;
    @BindView(R.id.tv_table_2)
    TextView tv_table_2;
    @BindView(R.id.tv_table_3)
    TextView tv_table_3;
    @BindView(R.id.tv_table_4)
    TextView tv_table_4;
    @BindView(R.id.tv_table_5)
    TextView tv_table_5;
    @BindView(R.id.tv_table_6)
    TextView tv_table_6;
    @BindView(R.id.tv_table_7)
    TextView tv_table_7;
    @BindView(R.id.tv_table_8)
    TextView tv_table_8;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    LinearLayout ll_tableTitle;
    LinearLayout ll_titile_month;
    @BindView(R.id.ll_tfyy_table)
    LinearLayout ll_tfyy_table;
    @BindView(R.id.ll_quyutuifanglv_table)
    LinearLayout ll_quyutuifanglv_table;
    /**
     * This buffer is reused on every scroll event to receive the table's on-screen position, with
     * y at index 1.
     */
    private int[] locTableTitle = new int[2];
    /**
     * A value of 0 means the title bar's bottom edge has not yet been measured. The scroll
     * listener caches it on first use.
     */
    private int baseTitleBottom = 0;
    /**
     * After changeData, exactly one of month and year holds text and the other is empty. Which one
     * is filled decides the request parameter and the mode.
     */
    private String month;
    private String year;
    /**
     * The region list is filled in place, never replaced, so the adapters and the chart click
     * handler all see the same rows.
     */
    private List<ReasonAnalysis> listReasonAnalysis = new ArrayList<>();
    private List<UntreadDetail> listUntreadDetail = new ArrayList<>();
    private TuifangyuanyinAdapter tuifangyuanyinAdapter;
    private QuyuTuifanglvtableLeftAdapter leftAdapter;
    private QuyuTuifanglvtableRightAdapter rightAdapter;
    /**
     * Only true when the selection is a whole year. It picks the header text and whether the
     * monthly columns are shown.
     */
    private boolean isYear = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_cancelpurchase);
        // Binding has to happen before initView, because initView uses the bound list views and
        // text views straight away.
        ButterKnife.bind(this);
        setTitleName(getResources().getString(R.string.tuifang));
        initView();
        initData();
    }

    private void initView() {
        // Both adapters are built on the same list. This keeps the fixed name column and the
        // scrollable value columns on the same row order.
        leftAdapter = new QuyuTuifanglvtableLeftAdapter(this, listUntreadDetail);
        rightAdapter = new QuyuTuifanglvtableRightAdapter(this, listUntreadDetail);

        lv_quyutuifanglv_areaname.setAdapter(leftAdapter);
        lv_quyutuifanglv_areaname.setFocusable(false);
        lv_quyutuifanglv_area_item.setAdapter(rightAdapter);
        lv_quyutuifanglv_area_item.setFocusable(false);
        tv_1.setText("当月金额");
        tv_2.setText("当月占比");
        //退房原因
        tuifangyuanyinAdapter = new TuifangyuanyinAdapter(this, listReasonAnalysis);
        lv_tfyy.setAdapter(tuifangyuanyinAdapter);
        lv_tfyy.setFocusable(false);
        // The page starts in month mode for the current month. year stays unset, so initData sends
        // only the month.
        month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
        cancelPurchaseHorView.setOnChartItemClickListener(new CancelPurchaseHorView.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v, String name) {
                Bundle mBundle = new Bundle();
                // position indexes the shared region list, so it must match the order in which the
                // chart drew the rows. Both month and year are passed along, and in practice one
                // of them is empty.
                mBundle.putString(Constants.BUNDLE_INFO_1, listUntreadDetail.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listUntreadDetail.get(position).getItemName());
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(CancelPurchaseAreaActivity.class, mBundle);
            }
        });
        initTableTitle();
        // Show the floating table header while the table scrolls under the title bar
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {
            }

            // The floating header is shown only while the region table is visible and its top has
            // scrolled to or past the bottom of the title bar.
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (baseTitleBottom == 0)
                    baseTitleBottom = rl_title.getBottom();
                if (ll_quyutuifanglv_table.getVisibility() == View.VISIBLE) {
                    ll_quyutuifanglv_table.getLocationOnScreen(locTableTitle);
                    // The second test requires that the table's top plus its height minus the
                    // title bottom is at least the title bottom. For example, with a title bottom
                    // of 200 and the table top at -100, a height of 600 gives 300, which is at
                    // least 200, so the header shows. A height of 400 gives 100, so it hides.
                    if (locTableTitle[1] <= baseTitleBottom
                            && locTableTitle[1] + ll_quyutuifanglv_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initTableTitle() {
        // The header is inflated with no parent, hidden at first, and added to the title bar.
        // There it stays on top while the content scrolls beneath it.
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(
                R.layout.table_title_tf1, null);
        hsvTableTitle = (CustomHorizontalScrollView) ll_tableTitle
                .findViewById(R.id.hsv_qyTableTitle);
        tv_tabletitle_name = (TextView) ll_tableTitle.findViewById(R.id.tv_tabletitle_name);
        ll_titile_month = (LinearLayout) ll_tableTitle.findViewById(R.id.ll_titile_month);
        if(isYear){
            tv_tabletitle_name.setText("置业顾问");
        }else {
            tv_tabletitle_name.setText("区域/项目");
        }

        ll_tableTitle.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle);
        // Each scroll view copies its x offset to the other. This keeps the header's columns lined
        // up with the table's columns whichever one the user drags.
        hsvTableTitle.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_qianyueTable.setScrollX(l);
            }
        });
        hsv_qianyueTable
                .setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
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
    public void changeData(int year, int month, int day) {

        // A month below 12 is treated as a month of the year counted from 0. A value of 12 or more
        // switches to year mode.
        if (month < 12) {
            this.year = "";
            String m;
            // The month is padded to two digits. For example, month 8 gives "09" and a month value
            // of the year plus "-09". Month 10 gives "11".
            if (month + 1 < 10) {
                m = "0" + (month + 1);
            } else {
                m = "" + (month + 1);
            }
            this.month = year + "-" + m;
            tv_1.setText("当月金额");
            tv_2.setText("当月占比");
            tv_table_name.setText("区域/顾问");
            ll_month.setVisibility(View.VISIBLE);
            ll_heji_month.setVisibility(View.VISIBLE);
            isYear = false;
        } else {
            // Year mode clears month and hides the monthly columns. The header labels are switched
            // to the yearly wording.
            this.month = "";
            this.year = year + "";
            tv_1.setText("当年金额");
            tv_2.setText("当年占比");
            tv_table_name.setText("置业顾问");
            ll_month.setVisibility(View.GONE);
            ll_heji_month.setVisibility(View.GONE);
            isYear = true;
        }
        // isYear is set before initData runs, because initData sets the floating header's label
        // from it before recomputing it from month and year.
        initData();
    }

    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Starts an asynchronous request. The views are only filled in onResponse, so a slow reply may
     * arrive after later calls.
     */
    private void initData() {
        if (isYear) {
            ll_titile_month.setVisibility(View.GONE);
            tv_tabletitle_name.setText("置业顾问");
        } else {
            ll_titile_month.setVisibility(View.VISIBLE);
            tv_tabletitle_name.setText("区域/项目");
        }
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        // The year check runs second. If both fields ever held text, year would win for isYear,
        // though both would still be sent.
        if (QMUtil.isNotEmpty(month)) {
            params.put("month", month);
            isYear = false;
        }
        if (QMUtil.isNotEmpty(year)) {
            params.put("year", year);
            isYear = true;
        }

        new OkHttpRequest.Builder()
                .params(params)
                .url(Constants.GETPROJECTCHECKOUT)
                .post(new ResultCallback<UntreadInfo>(this, Constants.GETPROJECTCHECKOUT) {
                    @Override
                    public void onResponse(UntreadInfo response) {
                        // The total amount and the rate come from the same response object and are
                        // shown as they arrive. setSum later copies the rate text into the table's
                        // first total cell.
                        tvCancelpurchaseData.setText(CommonUtils.dealMoney(response.getUntreadUnsignAmt()));
                        tvCancelpurchaseProgress.setText(response.getUntreadRate() + "%");
                        // The list is cleared and refilled rather than reassigned, so the adapters
                        // built in initView keep pointing at current data.
                        listUntreadDetail.clear();
                        listUntreadDetail.addAll(response.getUntreadDetails());
                        cancelPurchaseHorView.initData(listUntreadDetail, true);
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();
                        if (QMUtil.isNotEmpty(listUntreadDetail)) {
                            // With rows present, the chart is shown only if both the chart and the
                            // table are hidden, as after an earlier empty reply. Otherwise the
                            // user's choice of view stays.
                            if (cancelPurchaseHorView.getVisibility() == View.GONE && ll_quyutuifanglv_table.getVisibility() == View.GONE)
                                cancelPurchaseHorView.setVisibility(View.VISIBLE);
                        } else {
                            // An empty reply hides the chart, the table and the floating header.
                            // The toggle button then does nothing until rows arrive.
                            cancelPurchaseHorView.setVisibility(View.GONE);
                            ll_quyutuifanglv_table.setVisibility(View.GONE);
                            ll_tableTitle.setVisibility(View.GONE);
                        }
                        // The totals are computed after the adapters are notified, so they reflect
                        // the rows just received.
                        setSum();
                        //退房原因分析
                        listReasonAnalysis.clear();
                        listReasonAnalysis.addAll(response.getReasonAnalysis());
                        tuifangyuanyinAdapter.notifyDataSetChanged();
                        // Each reason row becomes one bar, made from its reason text and rate, in
                        // the same order as the reason list.
                        List<VerticalBarChartVo> listSaleChannel = new ArrayList<>();
                        int j = listReasonAnalysis.size();
                        for (int i = 0; i < j; i++) {
                            listSaleChannel.add(new VerticalBarChartVo(listReasonAnalysis.get(i).getReason(),
                                    listReasonAnalysis.get(i).getRate()));
                        }
                        vbc_tf.initData(listSaleChannel, true);
                        // This follows the same rule as the region section: show the chart only if
                        // both views are hidden, and hide both when there are no reasons.
                        if (!listReasonAnalysis.isEmpty()) {
                            if (vbc_tf.getVisibility() == View.GONE && ll_tfyy_table.getVisibility() == View.GONE)
                                vbc_tf.setVisibility(View.VISIBLE);
                        } else {
                            vbc_tf.setVisibility(View.GONE);
                            ll_tfyy_table.setVisibility(View.GONE);
                        }
                    }

                    // Hands the last update time to refreshComplete after the superclass has
                    // handled it.
                    @Override
                    public void onUpDataTime(long lastTime) {
                        super.onUpDataTime(lastTime);
                        refreshComplete(lastTime);
                    }
                });
    }

    @OnClick({R.id.iv_quyuleijituifanglv, R.id.iv_tfyy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_quyuleijituifanglv://地区累计退房率
                // Returns early on an empty list, so a table with no rows can never be switched
                // on.
                if (listUntreadDetail.isEmpty())
                    return;
                // When switching back to the chart, the floating header is also hidden, since it
                // only belongs to the table.
                if (ll_quyutuifanglv_table.getVisibility() == View.VISIBLE) {
                    ll_quyutuifanglv_table.setVisibility(View.GONE);
                    cancelPurchaseHorView.setVisibility(View.VISIBLE);
                    ll_tableTitle.setVisibility(View.GONE);
                } else {
                    ll_quyutuifanglv_table.setVisibility(View.VISIBLE);
                    cancelPurchaseHorView.setVisibility(View.GONE);

                }
                // The totals row is recomputed each time the region view is toggled.
                setSum();
                break;
            case R.id.iv_tfyy://退房原因
                // Switching the reason section touches only its own list and chart. There are no
                // totals and no floating header here.
                if (listReasonAnalysis.isEmpty())
                    return;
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
     * Fills the totals row from the right adapter's rows. The amount columns are plain sums. The
     * monthly rate column is a mean, and the first rate cell reuses the overall rate text.
     */
    private void setSum() {
        BigDecimal h1 = new BigDecimal(0), h2 = new BigDecimal(0), h3 = new BigDecimal(0),
                h4 = new BigDecimal(0), h5 = new BigDecimal(0), h6 = new BigDecimal(0),
                h7 = new BigDecimal(0), h8 = new BigDecimal(0);

        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            // Rates come as strings, and "-" marks a row with no rate. Such rows are skipped in
            // the sum but still counted in the division below.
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

        // Without any rows, both rate cells show "0%". This also avoids dividing by a row count of
        // zero.
        if (QMUtil.isEmpty(rightAdapter.getData())) {
            tv_table_1.setText("0%");
            tv_table_5.setText("0%");
        } else {
            tv_table_1.setText(tvCancelpurchaseProgress.getText());
            // The mean is rounded half up to one decimal place. For example, monthly rates "10",
            // "-" and "5" sum to 15 over 3 rows, giving "5.0%".
            tv_table_5.setText(h5.divide(new BigDecimal(rightAdapter.getData().size()), 1, BigDecimal.ROUND_HALF_UP) + "%");
        }
        tv_table_2.setText(CommonUtils.dealMoney(h2));
        tv_table_3.setText(CommonUtils.dealMoney(h3));
        tv_table_4.setText(CommonUtils.dealMoney(h4));
        tv_table_6.setText(CommonUtils.dealMoney(h6));//取合计
        tv_table_7.setText(CommonUtils.dealMoney(h7));//取合计
        tv_table_8.setText(CommonUtils.dealMoney(h8));//取合计
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under the URL constant, which is also the tag given to
        // the callback, so no response reaches the views after the activity is gone.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTCHECKOUT);
    }
}
