/*
 * Shows the tuifang report screen, with a headline amount and rate, a per-area breakdown that can
 * be shown as a horizontal chart or a two-part table, and a reason analysis shown as a vertical
 * bar chart or a list. initData posts the account token plus either a month or a year to
 * Constants.GETPROJECTCHECKOUT, and the callback refills the shared lists that feed the adapters,
 * the charts and the totals row built by setSum. changeData switches between month and year mode
 * and reloads the data. A copy of the table header is inflated into rl_title and appears only
 * while the area table scrolls under the title bar, and its horizontal scroll is kept in step with
 * the table's.
 */
package com.ixvenor.EOP.report.shimao.activity.tuifang;

import android.os.Bundle;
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
import com.ixvenor.EOP.report.shimao.widget.view.tuifang.CancelPurchaseHorView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class CancelPurchaseActivity extends TitleBarActivity {
    @ViewInject(R.id.ll_month)
    LinearLayout ll_month;
    @ViewInject(R.id.tv_cancelpurchase_data)
    TextView tvCancelpurchaseData;
    @ViewInject(R.id.tv_cancelpurchase_progress)
    TextView tvCancelpurchaseProgress;
    @ViewInject(R.id.iv_tfyy)
    ImageView iv_tfyy;
    /**
     * Horizontal chart of the per-area rows; it swaps visibility with ll_quyutuifanglv_table, and
     * a tap on a bar opens the drill-down screen for that row.
     */
    @ViewInject(R.id.cancelPurchaseHorView)
    CancelPurchaseHorView cancelPurchaseHorView;
    @ViewInject(R.id.vbc_tf)
    VerticalBarChart vbc_tf;
    @ViewInject(R.id.lv_quyutuifanglv_areaname)
    NoScrollListView lv_quyutuifanglv_areaname;
    /**
     * Scrollable right half of the area table; its horizontal offset is mirrored to and from
     * hsvTableTitle in initTableTitle.
     */
    @ViewInject(R.id.hsv_qianyueTable)
    private CustomHorizontalScrollView hsv_qianyueTable;
    @ViewInject(R.id.lv_quyutuifanglv_area_item)
    NoScrollListView lv_quyutuifanglv_area_item;
    @ViewInject(R.id.lv_tfyy)
    NoScrollListView lv_tfyy;
    @ViewInject(R.id.ll_tfyy_table)
    LinearLayout ll_tfyy_table;
    @ViewInject(R.id.ll_quyutuifanglv_table)
    LinearLayout ll_quyutuifanglv_table;
    /**
     * Header copy that is not injected: initTableTitle inflates it and places it in rl_title, and
     * the scroll listener in initView shows or hides it.
     */
    private LinearLayout ll_tableTitle;
    @ViewInject(R.id.tv_1)
    TextView tv_1;
    @ViewInject(R.id.tv_2)
    TextView tv_2;
    private QuyuTuifanglvtableLeftAdapter leftAdapter;
    private QuyuTuifanglvtableRightAdapter rightAdapter;
    private TextView tv_tabletitle_name;
    private LinearLayout ll_titile_month;
    private CustomHorizontalScrollView hsvTableTitle;
    /**
     * After changeData, exactly one of month and year holds text and the other is empty, and
     * initData uses whichever is set as the request parameter.
     */
    private String month;
    private String year;
    @ViewInject(R.id.ll_heji_month)
    LinearLayout ll_heji_month;
    //统计
    @ViewInject(R.id.tv_table_name)
    TextView tv_table_name;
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

    /**
     * Reused buffer for getLocationOnScreen, where index 1 holds the table's on-screen top.
     */
    private int[] locTableTitle = new int[2];

    /**
     * Zero means the title bar bottom has not been read yet; it is read on the first scroll, once
     * layout has given rl_title a real position.
     */
    private int baseTitleBottom = 0;
    private List<ReasonAnalysis> listReasonAnalysis = new ArrayList<>();
    private TuifangyuanyinAdapter tuifangyuanyinAdapter;
    private List<UntreadDetail> listUntreadDetail = new ArrayList<>();
    private boolean isYear = false;//表格是否为年模式

    /**
     * ViewInjectUtils.inject must run before initView and initData, because both use the annotated
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_cancelpurchase);
        ViewInjectUtils.inject(this);
        setTitleName(getResources().getString(R.string.tuifang));
        initView();
        initData();
    }

    /**
     * Binds the three list adapters to the shared lists, wires chart taps and sets up the sticky
     * header and its scroll tracking.
     */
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
        month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
        // The bar position is used directly as an index into listUntreadDetail, so it relies on
        // the chart having been built from that same list in the same order. Both year and month
        // go in the bundle, and one of them is empty.
        cancelPurchaseHorView.setOnChartItemClickListener(new CancelPurchaseHorView.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v, String name) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, listUntreadDetail.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listUntreadDetail.get(position).getItemName());
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(CancelPurchaseAreaActivity.class, mBundle);
            }
        });
        // Must run before the scroll listener below is installed, because that listener changes
        // the visibility of ll_tableTitle.
        initTableTitle();
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                // The header is only updated while the table is shown; onClick hides the header
                // itself when it switches back to the chart.
                if (ll_quyutuifanglv_table.getVisibility() == View.VISIBLE) {
                    ll_quyutuifanglv_table.getLocationOnScreen(locTableTitle);
                    // Shows the header when the table's top has reached the title bar bottom and
                    // the table's bottom is still at least twice that far down. For example, with
                    // a title bottom of 150 and a table height of 400, a top of 100 gives 100 +
                    // 400 - 150 = 350 >= 150, so it is shown. A top of -300 gives -50, so it is
                    // hidden.
                    if (locTableTitle[1] <= baseTitleBottom && locTableTitle[1] + ll_quyutuifanglv_table.getHeight() - baseTitleBottom >= baseTitleBottom)
                        ll_tableTitle.setVisibility(View.VISIBLE);
                    else
                        ll_tableTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the floating header and links its horizontal scrolling to the table body in both
     * directions, so dragging either one moves the other to the same X offset.
     */
    private void initTableTitle() {
        // Inflated with no parent; it is attached to rl_title explicitly a few lines below and
        // starts out hidden.
        ll_tableTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_tf1, null);
        hsvTableTitle = (CustomHorizontalScrollView) ll_tableTitle.findViewById(R.id.hsv_qyTableTitle);
        tv_tabletitle_name = (TextView) ll_tableTitle.findViewById(R.id.tv_tabletitle_name);
        ll_titile_month = (LinearLayout) ll_tableTitle.findViewById(R.id.ll_titile_month);
        if (isYear)
            tv_tabletitle_name.setText("置业顾问");
        else
            tv_tabletitle_name.setText("区域/项目");
        ll_tableTitle.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle);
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

    /**
     * Fixed date type reported to TitleBarActivity for this screen.
     */
    @Override
    public int getDateType() {
        return 0;
    }

    /**
     * A month value below 12 selects a single month, and 12 or above selects the whole year. The
     * month argument is zero-based, so 2 is sent as "-03" and 10 as "-11".
     */
    @Override
    public void changeData(int year, int month, int day) {  //判断表格模式
        if (month < 12) {
            this.year = "";
            // Adds a leading zero for months 1 to 9, so the value always has two digits.
            this.month = year + "-" + (month + 1 < 10 ? "0" + (month + 1) : "" + (month + 1));
            tv_1.setText("当月金额");
            tv_2.setText("当月占比");
            tv_table_name.setText("区域/顾问");
            ll_month.setVisibility(View.VISIBLE);
            ll_heji_month.setVisibility(View.VISIBLE);
            isYear = false;
        } else {
            // Year mode hides the month columns and the monthly totals and relabels the amount and
            // share columns before reloading.
            this.month = "";
            this.year = "" + year;
            tv_1.setText("当年金额");
            tv_2.setText("当年占比");
            tv_table_name.setText("置业顾问");
            ll_month.setVisibility(View.GONE);
            ll_heji_month.setVisibility(View.GONE);
            isYear = true;
        }
        initData();
    }

    /**
     * Pull-to-refresh reloads with the current month or year unchanged; refreshComplete is called
     * from the callback's onUpDataTime.
     */
    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Sets the header label for the current mode, sends the report request and fills every view
     * from the reply.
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
        params.put("account", EOPApplication.userinfo.getToken());
        // If both month and year were set, year would win, because its check runs last. changeData
        // always clears one of them.
        if (QMUtil.isNotEmpty(this.month)) {
            params.put("month", this.month);
            isYear = false;
        }
        if (QMUtil.isNotEmpty(this.year)) {
            params.put("year", this.year);
            isYear = true;
        }
        ResultCallback resultCallback = new ResultCallback<UntreadInfo>(this,
                Constants.GETPROJECTCHECKOUT) {

            @Override
            public void onResponse(UntreadInfo response) {
                tvCancelpurchaseData.setText(CommonUtils.dealMoney(response
                        .getUntreadUnsignAmt()));
                tvCancelpurchaseProgress.setText(response
                        .getUntreadRate() + "%");
                // The lists are refilled in place rather than reassigned, because the adapters and
                // the chart click handler were all given these same list objects.
                listUntreadDetail.clear();
                listUntreadDetail.addAll(response
                        .getUntreadDetails());
                cancelPurchaseHorView.initData(listUntreadDetail, true);
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                // With data present, the chart is only forced visible when both it and the table
                // are hidden, such as after an earlier empty reply. Otherwise the user's choice
                // between chart and table is kept.
                if (QMUtil.isNotEmpty(listUntreadDetail)) {
                    if (cancelPurchaseHorView.getVisibility() == View.GONE
                            && ll_quyutuifanglv_table.getVisibility() == View.GONE)
                        cancelPurchaseHorView.setVisibility(View.VISIBLE);
                } else {
                    cancelPurchaseHorView.setVisibility(View.GONE);
                    ll_quyutuifanglv_table.setVisibility(View.GONE);
                    ll_tableTitle.setVisibility(View.GONE);
                }
                // Runs after the list refill, because setSum reads the rows through
                // rightAdapter.getData().
                setSum();
                listReasonAnalysis.clear();
                listReasonAnalysis.addAll(response
                        .getReasonAnalysis());
                tuifangyuanyinAdapter.notifyDataSetChanged();
                // Turns each reason row into a bar pairing its reason with its rate, in the same
                // order as the list.
                List<VerticalBarChartVo> listSaleChannel = new ArrayList<>();
                for (int i = 0, j = listReasonAnalysis.size(); i < j; i++) {
                    listSaleChannel.add(new VerticalBarChartVo(listReasonAnalysis.get(i).getReason(), listReasonAnalysis.get(i).getRate()));
                }
                vbc_tf.initData(listSaleChannel, true);
                if (!listReasonAnalysis.isEmpty()) {
                    if (vbc_tf.getVisibility() == View.GONE
                            && ll_tfyy_table.getVisibility() == View.GONE)
                        vbc_tf.setVisibility(View.VISIBLE);
                } else {
                    vbc_tf.setVisibility(View.GONE);
                    ll_tfyy_table.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUpDataTime(long lastTime) {
                super.onUpDataTime(lastTime);
                refreshComplete(lastTime);
            }
        };
        // Sent as a POST with the parameters built above; the reply is delivered to
        // resultCallback's onResponse.
        new OkHttpRequest.Builder().params(params)
                .url(Constants.GETPROJECTCHECKOUT).post(resultCallback);
    }

    /**
     * Each icon switches its section between chart view and table view. Nothing happens while that
     * section's list is empty, so an empty section stays hidden.
     */
    @OnClick({R.id.iv_quyuleijituifanglv,
            R.id.iv_tfyy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_quyuleijituifanglv:
                if (!listUntreadDetail.isEmpty()) {
                    if (ll_quyutuifanglv_table.getVisibility() == View.VISIBLE) {
                        ll_quyutuifanglv_table.setVisibility(View.GONE);
                        cancelPurchaseHorView.setVisibility(View.VISIBLE);
                        // The sticky header is hidden here because the scroll listener stops
                        // updating it once the table is hidden.
                        ll_tableTitle.setVisibility(View.GONE);
                    } else {
                        ll_quyutuifanglv_table.setVisibility(View.VISIBLE);
                        cancelPurchaseHorView.setVisibility(View.GONE);
                    }
                    setSum();
                }
                break;
            case R.id.iv_tfyy:
                if (!listReasonAnalysis.isEmpty()) {
                    if (ll_tfyy_table.getVisibility() == View.VISIBLE) {
                        ll_tfyy_table.setVisibility(View.GONE);
                        vbc_tf.setVisibility(View.VISIBLE);
                    } else {
                        ll_tfyy_table.setVisibility(View.VISIBLE);
                        vbc_tf.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Totals the area rows into the summary cells. Amounts are summed directly, and rate strings
     * equal to "-" are left out of the sums. The yearly rate cell copies the headline progress
     * text. The monthly rate cell is the summed monthly rate divided by the number of rows,
     * rounded half-up (mode 4) to one decimal place. For example, rates "10.5" and "20.25" give
     * 30.75 / 2 = 15.375, shown as "15.4%".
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
            if (!rightAdapter.getData().get(i).getRateByYear().equals("-"))
                h1 = h1.add(new BigDecimal(rightAdapter.getData().get(i).getRateByYear()));

            h2 = h2.add(rightAdapter.getData().get(i).getOptSignAmtByYear());
            h3 = h3.add(rightAdapter.getData().get(i).getUntreadNotTurnAmtByYear());
            h4 = h4.add(rightAdapter.getData().get(i).getUntreadTrunAmtByYear());
            if (!rightAdapter.getData().get(i).getRateByMonth().equals("-"))
                h5 = h5.add(new BigDecimal(rightAdapter.getData().get(i).getRateByMonth()));

            h6 = h6.add(rightAdapter.getData().get(i).getUntreadNotTurnAmtByMonth());
            h7 = h7.add(rightAdapter.getData().get(i).getUntreadTrunAmtByMonth());
            h8 = h8.add(rightAdapter.getData().get(i).getOptSignAmtByMonth());
        }
        // With no rows, both rate cells show "0%" and the amount cells show the formatted zero
        // sums, so the division below never runs with a zero divisor.
        if (QMUtil.isEmpty(rightAdapter.getData())) {
            tv_table_1.setText("0%");
            tv_table_5.setText("0%");
        } else {
            tv_table_1.setText(tvCancelpurchaseProgress.getText());
            tv_table_5.setText(h5.divide(new BigDecimal(rightAdapter.getData().size()), 1, 4) + "%");
        }
        tv_table_2.setText(CommonUtils.dealMoney(h2));
        tv_table_3.setText(CommonUtils.dealMoney(h3));
        tv_table_4.setText(CommonUtils.dealMoney(h4));
        tv_table_6.setText(CommonUtils.dealMoney(h6));
        tv_table_7.setText(CommonUtils.dealMoney(h7));
        tv_table_8.setText(CommonUtils.dealMoney(h8));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels work tagged with the same endpoint constant that initData uses for its URL and
        // callback.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTCHECKOUT);
    }
}
