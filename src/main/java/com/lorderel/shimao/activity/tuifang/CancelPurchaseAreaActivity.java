/*
 * Shows cancelled-purchase ("tuifang") figures for one area over a month or a whole year. The
 * figures come from one POST to Constants.GETPROJECTCHECKOUT, and the activity has no other data
 * source. The response fills two shared lists: listUntreadDetail backs the hbc_tf2 bar chart and a
 * two-part table (left names, right figures), and listReasonAnalysis backs the reason list and the
 * vbc_tf chart. onCreate binds the views, reads the period from the intent, builds a floating
 * table header and then requests data. changeData and onRefresh request again, the icon clicks
 * switch each section between chart and table, and setSum rebuilds the totals row.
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

import com.lorderel.shimao.R;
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
import com.lorderel.shimao.widget.view.tuifang.HorizontalBarChartTf2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类的介绍：区域退房数据（退房率明细表、退房原因分析）
 */

public class CancelPurchaseAreaActivity extends TitleBarActivity {
    /**
     * Floating copy of the table header. It is inflated in initTableTitle and added to rl_title
     * rather than bound by ButterKnife, so it stays null until initTableTitle runs.
     */
    LinearLayout ll_tableTitle;
    CustomHorizontalScrollView hsvTableTitle;
    @BindView(R.id.ll_quyutuifanglv_table)
    LinearLayout ll_quyutuifanglv_table;
    @BindView(R.id.lv_quyutuifanglv_areaname)
    NoScrollListView lv_quyutuifanglv_areaname;
    @BindView(R.id.hsv_qianyueTable)
    CustomHorizontalScrollView hsv_qianyueTable;
    @BindView(R.id.lv_quyutuifanglv_area_item)
    NoScrollListView lv_quyutuifanglv_area_item;
    TextView tv_tabletitle_name;
    @BindView(R.id.iv_tfyy)
    ImageView iv_tfyy;
    @BindView(R.id.ll_tfyy_table)
    LinearLayout ll_tfyy_table;
    @BindView(R.id.lv_tfyy)
    NoScrollListView lv_tfyy;
    @BindView(R.id.hbc_tf2)
    HorizontalBarChartTf2 hbc_tf2;               //  区域退房图
    @BindView(R.id.vbc_tf)
    VerticalBarChart vbc_tf;               //  退房原因分析
    @BindView(R.id.tv_cancelpurchase_data)
    TextView tvCancelpurchaseData;
    @BindView(R.id.tv_cancelpurchase_progress)
    TextView tvCancelpurchaseProgress;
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
    @BindView(R.id.tv_table_name)
    TextView tv_table_name;
    @BindView(R.id.tv_tfAreaName)
    TextView tv_tfAreaName;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.ll_heji_month)
    LinearLayout ll_heji_month;
    @BindView(R.id.ll_month)
    LinearLayout ll_month;


    /**
     * Reused buffer that getLocationOnScreen fills on every scroll event, so no array is allocated
     * per event.
     */
    private int[] locTableTitle = new int[2];
    /**
     * Bottom edge of the title bar on screen, read once on the first scroll event and then reused.
     */
    private int baseTitleBottom = 0;
    private String areaCode;
    private String areaName;
    /**
     * After setup, year and month hold the selected period as request strings. changeData always
     * clears one of them, but the intent can supply both, and then initData sends both.
     */
    private String year;
    private String month;
    private TuifangyuanyinAdapter tuifangyuanyinAdapter;
    private QuyuTuifanglvtableRightAdapter rightAdapter;
    private QuyuTuifanglvtableLeftAdapter leftAdapter;
    private List<ReasonAnalysis> listReasonAnalysis = new ArrayList<>();
    private List<UntreadDetail> listUntreadDetail = new ArrayList<>();
    LinearLayout ll_titile_month;
    /**
     * Chooses between month and year mode: the column labels, the header text and whether the
     * month columns are shown.
     */
    private boolean isYear = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_cancelpurchase_area);
        ButterKnife.bind(this);

        setTitleName(getResources().getString(R.string.tuifang));

        initView();
        initData();
    }

    private void initView() {
        // Both table adapters get the same list instance, so onResponse must refill that list in
        // place and notify both adapters.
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
        // Runs before initTableTitle so that isYear already holds the intent's period when the
        // floating header picks its label.
        getIntentData();
        hbc_tf2.setOnChartItemClickListener(new HorizontalBarChartTf2.OnChartItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                Bundle mBundle = new Bundle();
                // pos is used as an index into listUntreadDetail, which is also the list the chart
                // is drawn from in onResponse, so each bar maps to its own row.
                mBundle.putString(Constants.BUNDLE_INFO_1, listUntreadDetail.get(pos).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, listUntreadDetail.get(pos).getItemName());
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(CancelPurchaseProjectActivity.class, mBundle);
            }
        });
        initTableTitle();

        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int slideY) {
            }

            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                // Show the floating table header while the table is scrolled under the title bar
                if (ll_quyutuifanglv_table.getVisibility() == View.VISIBLE) {
                    ll_quyutuifanglv_table.getLocationOnScreen(locTableTitle);
                    // The header shows only while the table's top has passed the title bar and its
                    // bottom is at least one more title height below. For example, with
                    // baseTitleBottom 200 and height 800, a top of -300 gives -300+800-200=300,
                    // which is 200 or more, so the header shows. A top of -500 gives 100, so it
                    // hides.
                    if (locTableTitle[1] <= baseTitleBottom) {
                        if (locTableTitle[1] + ll_quyutuifanglv_table.getHeight() - baseTitleBottom
                                >= baseTitleBottom) {
                            ll_tableTitle.setVisibility(View.VISIBLE);
                        } else {
                            ll_tableTitle.setVisibility(View.GONE);
                        }
                    } else {
                        ll_tableTitle.setVisibility(View.GONE);
                    }
                }
            }

        });
    }

    private void initTableTitle() {
        // The header is inflated without a parent, starts hidden and is later placed over the
        // content inside rl_title.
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
        // Keep the floating header and the table scrolled horizontally in sync
        hsvTableTitle.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                hsv_qianyueTable.setScrollX(x);

            }
        });
        hsv_qianyueTable.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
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
        // month arrives zero-based; any value of 12 or more means a whole year. For example, month
        // 2 becomes suffix "03" and month 10 becomes "11". Each branch clears the other field so
        // the next request carries only one period.
        if (month < 12) {
            this.year = "";
            this.month = year + "-" + ((month + 1 < 10) ? "0" + (month + 1) : month + 1 + "");
            tv_1.setText("当月金额");
            tv_2.setText("当月占比");
            tv_table_name.setText("区域/项目");
            ll_month.setVisibility(View.VISIBLE);
            ll_heji_month.setVisibility(View.VISIBLE);
            isYear = false;
        } else {
            this.month = "";
            this.year = year + "";
            tv_1.setText("当年金额");
            tv_2.setText("当年占比");
            tv_table_name.setText("置业顾问");
            ll_month.setVisibility(View.GONE);
            ll_heji_month.setVisibility(View.GONE);
            isYear = true;
        }
        // Reloads at once with the newly chosen period.
        initData();
    }

    @Override
    public void onRefresh() {
        initData();
    }


    private void initData() {
        // The header label follows isYear as it stands before this call; isYear is then updated
        // below from whichever period field is non-empty.
        if (isYear) {
            ll_titile_month.setVisibility(View.GONE);
            tv_tabletitle_name.setText("置业顾问");
        } else {
            ll_titile_month.setVisibility(View.VISIBLE);
            tv_tabletitle_name.setText("区域/项目");
        }
        Map<String, String> params = new HashMap<>();
        // The user's token is sent under the "account" key; areaCode is added only when the intent
        // supplied one.
        params.put("account", SmApplication.userinfo.getToken());
        if (!TextUtils.isEmpty(areaCode)) {
            params.put("areaCode", areaCode);
        }
        if (QMUtil.isNotEmpty(month)) {
            params.put("month", month);
            isYear = false;
        }
        // This check comes after the month check, so when both fields are set, year mode wins.
        if (QMUtil.isNotEmpty(year)) {
            params.put("year", year);
            isYear = true;
        }
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTCHECKOUT)
                .post(new ResultCallback<UntreadInfo>(this, Constants.GETPROJECTCHECKOUT) {
                    @Override
                    public void onResponse(UntreadInfo response) {
                        tvCancelpurchaseData.setText(CommonUtils.dealMoney(response.getUntreadUnsignAmt()));
                        tvCancelpurchaseProgress.setText(response.getUntreadRate() + "%");
                        // The list is cleared and refilled rather than replaced, because both
                        // adapters and the chart click listener keep this same reference.
                        listUntreadDetail.clear();
                        listUntreadDetail.addAll(response.getUntreadDetails());

                        hbc_tf2.initData(listUntreadDetail, true);
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();
                        // The chart is shown again only when both the chart and the table are
                        // hidden, as after an earlier empty result. This keeps whichever view the
                        // user last picked.
                        if (QMUtil.isNotEmpty(listUntreadDetail)) {
                            if (hbc_tf2.getVisibility() == View.GONE && ll_quyutuifanglv_table.getVisibility() == View.GONE) {
                                hbc_tf2.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // With no rows, the chart, the table and the floating header are all
                            // hidden, so an empty section shows nothing.
                            hbc_tf2.setVisibility(View.GONE);
                            ll_quyutuifanglv_table.setVisibility(View.GONE);
                            ll_tableTitle.setVisibility(View.GONE);
                        }
                        // Totals are recomputed only after the list has been refilled.
                        setSum();
                        listReasonAnalysis.clear();
                        listReasonAnalysis.addAll(response.getReasonAnalysis());
                        tuifangyuanyinAdapter.notifyDataSetChanged();
                        // Each reason becomes one bar, with the reason as its label and the rate
                        // as its value.
                        List<VerticalBarChartVo> listSaleChannel = new ArrayList<>();
                        for (int i = 0, j = listReasonAnalysis.size(); i < j; i++) {
                            listSaleChannel.add(new VerticalBarChartVo(listReasonAnalysis.get(i).getReason(), listReasonAnalysis.get(i).getRate()));
                        }
                        vbc_tf.initData(listSaleChannel ,true);
                        // Same rule as the detail section: if both views are hidden the chart
                        // comes back, and with no reasons both are hidden.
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
                    public void onUpDataTime(long lastTime) {
                        super.onUpDataTime(lastTime);
                        refreshComplete(lastTime);
                    }
                });

    }

    /**
     * Each icon switches its section between chart and table. With no data the click does nothing,
     * so an empty table or chart never appears.
     */
    @OnClick({R.id.iv_quyuleijituifanglv, R.id.iv_tfyy})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_quyuleijituifanglv) {
            if (listUntreadDetail.isEmpty()) {
                return;
            }
            if (ll_quyutuifanglv_table.getVisibility() == View.VISIBLE) {
                ll_quyutuifanglv_table.setVisibility(View.GONE);
                hbc_tf2.setVisibility(View.VISIBLE);
                // The floating header belongs to the table, so it is hidden along with it.
                ll_tableTitle.setVisibility(View.GONE);
            } else {
                ll_quyutuifanglv_table.setVisibility(View.VISIBLE);
                hbc_tf2.setVisibility(View.GONE);
            }
            setSum();
        } else if (id == R.id.iv_tfyy) {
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
     * Builds the totals row from the rows returned by rightAdapter.getData(). Amount columns are
     * summed with BigDecimal and formatted by CommonUtils.dealMoney. Rates equal to "-" are
     * skipped in the sums.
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
        // An empty list shows "0%" and skips the division, so the divisor is never zero.
        if (QMUtil.isEmpty(rightAdapter.getData())) {
            tv_table_1.setText("0%");
            tv_table_5.setText("0%");
        } else {
            // The yearly total copies the overall rate already shown at the top of the screen.
            tv_table_1.setText(tvCancelpurchaseProgress.getText());
            // The monthly total is the mean of the monthly rates over every row, counting "-" rows
            // in the divisor, rounded half-up to one decimal. For example, rates "10", "-" and "5"
            // give 15/3 = 5.0%, and "12.5" and "3" give 15.5/2 = 7.75, shown as 7.8%.
            tv_table_5.setText(h5.divide(new BigDecimal(rightAdapter.getData().size()), 1, BigDecimal.ROUND_HALF_UP) + "%");
        }
        // Columns 2 to 4 hold the yearly sums and columns 6 to 8 the monthly ones, in the order h2
        // to h4 and h6 to h8.
        tv_table_2.setText(CommonUtils.dealMoney(h2));
        tv_table_3.setText(CommonUtils.dealMoney(h3));
        tv_table_4.setText(CommonUtils.dealMoney(h4));

        tv_table_6.setText(CommonUtils.dealMoney(h6));
        tv_table_7.setText(CommonUtils.dealMoney(h7));
        tv_table_8.setText(CommonUtils.dealMoney(h8));
    }

    /**
     * Reads the area and period passed in by the caller, sets up the column layout for year or
     * month mode, and builds the short period label for the date area.
     */
    private void getIntentData() {
        areaCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        areaName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        String time = "";
        if (!TextUtils.isEmpty(year)) {
            // Takes the third and fourth characters of the year string, so a four-digit year is
            // shown by its last two digits.
            time = year.substring(2, 4) + "年";
            tv_table_name.setText("置业顾问");
            ll_month.setVisibility(View.GONE);
            ll_heji_month.setVisibility(View.GONE);
            isYear = true;
        } else if (!TextUtils.isEmpty(month)) {
            // Expects month as "year-month" and shows the part after the dash.
            time = month.split("-")[1] + "月";
            tv_table_name.setText("区域/项目");
            ll_month.setVisibility(View.VISIBLE);
            ll_heji_month.setVisibility(View.VISIBLE);
            isYear = false;
        } else {
            tv_table_name.setText("区域/项目");
            ll_month.setVisibility(View.VISIBLE);
            ll_heji_month.setVisibility(View.VISIBLE);
            isYear = false;
            // With no period in the intent, the current year and month are used. The request
            // string carries the month number unpadded, while the label pads it to two digits, so
            // 3 is shown as "03".
            month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
            if (CustomDateUtil.getMonth() > 9) {
                time = CustomDateUtil.getMonth() + "月";
            } else {
                time = "0" + CustomDateUtil.getMonth() + "月";
            }
        }
        tv_tfAreaName.setText(areaName);
        getTv_date_time().setText(time);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with the same constant given to the callback in initData.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTCHECKOUT);
    }
}
