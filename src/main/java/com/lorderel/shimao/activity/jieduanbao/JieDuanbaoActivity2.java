/*
 * Shows a sales report for signed contracts and received payments in day, week or month mode,
 * chosen by tapping one of three progress circles. Each tap sets the shared `type` field and posts
 * a report request. The reply refills the in-place lists behind two list adapters, then the totals
 * rows. The daily and weekly replies share one request method; the monthly reply uses other fields
 * and a rate calculation. A scroll listener shows floating copies of each table header inside the
 * title bar while that table is scrolled under it. `onCreate` must build those floating headers
 * before the first request, because the request writes their titles.
 */
package com.lorderel.shimao.activity.jieduanbao;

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
import com.lorderel.shimao.adapter.jieduanbao.JdbHuikuanAdapter2;
import com.lorderel.shimao.adapter.jieduanbao.JdbQianyueAdapter2;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.jieduanbao.DailyRportForArea;
import com.lorderel.shimao.model.jieduanbao.MonthRportForArea;
import com.lorderel.shimao.model.jieduanbao.RecvInfoProject;
import com.lorderel.shimao.model.jieduanbao.SignInfoProject;
import com.lorderel.shimao.model.jieduanbao.SignInfoProjectForMonth;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.MagicScrollView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.home.MagicProgressCircle;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JieDuanbaoActivity2 extends TitleBarActivity {

    private JdbHuikuanAdapter2 jdbHuikuanAdapter2;
    private JdbQianyueAdapter2 jdbQianyueAdapter2;

    /**
     * One tag marks every request sent from this screen, so `onDestroy` can cancel all pending
     * calls at once.
     */
    private static String canUrlTag = "jeduanbao2";
    @BindView(R.id.iv_quanping)
    ImageView iv_quanping;

    /**
     * 日、周、月的圆形进度
     */
    @BindView(R.id.pCircle_day)
    MagicProgressCircle pCircleDay;
    @BindView(R.id.pCircle_week)
    MagicProgressCircle pCircleWeek;
    @BindView(R.id.pCircle_month)
    MagicProgressCircle pCircleMonth;

    @BindView(R.id.tv_qianyue_amt)
    TextView tv_qianyue_amt;
    @BindView(R.id.tv_huikuan_amt)
    TextView tv_huikuan_amt;

    @BindView(R.id.tv_qianyue_rate)
    TextView tv_qianyue_rate;
    @BindView(R.id.tv_huikuan_rate)
    TextView tv_huikuan_rate;

    /**
     * 签约列表的标题
     */
    @BindView(R.id.tv_jdbqy_t2)
    TextView tv_jdbqy_t2;
    @BindView(R.id.tv_jdbqy_t3)
    TextView tv_jdbqy_t3;
    @BindView(R.id.tv_jdbqy_t4)
    TextView tv_jdbqy_t4;
    @BindView(R.id.tv_jdbqy_t5)
    TextView tv_jdbqy_t5;
    /**
     * 签约列表的标题 悬浮时的显示
     */
    LinearLayout ll_tableTitleQy;
    TextView qyTitle2;
    TextView qyTitle3;
    TextView qyTitle4;
    TextView qyTitle5;

    /**
     * 回款列表的标题
     */
    @BindView(R.id.tv_jdbhk_t2)
    TextView tv_jdbhk_t2;
    @BindView(R.id.tv_jdbhk_t3)
    TextView tv_jdbhk_t3;
    @BindView(R.id.tv_jdbhk_t4)
    TextView tv_jdbhk_t4;
    @BindView(R.id.tv_jdbhk_t5)
    TextView tv_jdbhk_t5;
    /**
     * 回款列表的标题 悬浮时的显示
     */
    LinearLayout ll_tableTitleHk;
    TextView hkTitle2;
    TextView hkTitle3;
    TextView hkTitle4;
    TextView hkTitle5;

    /**
     * 签约列表合计
     */
    @BindView(R.id.tv_jdbqy_total1)
    TextView tv_jdbqy_total1;
    @BindView(R.id.tv_jdbqy_total2)
    TextView tv_jdbqy_total2;
    @BindView(R.id.tv_jdbqy_total3)
    TextView tv_jdbqy_total3;
    @BindView(R.id.tv_jdbqy_total4)
    TextView tv_jdbqy_total4;
    /**
     * 回款列表合计
     */
    @BindView(R.id.tv_jdbhk_total1)
    TextView tv_jdbhk_total1;
    @BindView(R.id.tv_jdbhk_total2)
    TextView tv_jdbhk_total2;
    @BindView(R.id.tv_jdbhk_total3)
    TextView tv_jdbhk_total3;
    @BindView(R.id.tv_jdbhk_total4)
    TextView tv_jdbhk_total4;

    @BindView(R.id.ll_huikuan)
    LinearLayout ll_huikuan;
    @BindView(R.id.ll_jdbQianyue)
    LinearLayout ll_jdbQianyue;

    /**
     * Reused buffer for `getLocationOnScreen`; only index 1, the on-screen y of a table, is read.
     */
    private int[] locTableTitle = new int[2];
    /**
     * 基层标题的底部
     */
    private int baseTitleBottom = 0;
    @BindView(R.id.lv_medium)
    NoScrollListView lvQianyue;
    @BindView(R.id.lv_huikuan_yngshou)
    NoScrollListView lv_huikuan;
    /**
     * Receipt rows for every mode; the adapter was given this exact list, so it is cleared and
     * refilled in place, never reassigned, followed by `notifyDataSetChanged`.
     */
    private List<RecvInfoProject> recvInfoAreaList = new ArrayList<RecvInfoProject>();
    /**
     * Contract rows for day and week mode; the monthly rows go to `signProjectList` instead.
     */
    private List<SignInfoProject> signInfoList = new ArrayList<SignInfoProject>();
    /**
     * Request keys: `month` is year plus a zero-padded month, `day` is year-month-day without
     * padding, and `week` is year plus week number.
     */
    private String month;
    private String week;
    private String day;
    /**
     * Monthly contract rows; also handed to the full-screen activity through the `iv_quanping`
     * button.
     */
    private List<SignInfoProjectForMonth> signProjectList = new ArrayList<SignInfoProjectForMonth>();


    /**
     * 1、日报；2、周报；3、月报
     */
    private int type = 1;

    /**
     * Order matters: `initView` creates the floating headers that `getDailyOrWeekRportForGroup`
     * writes to, so calling the request first would hit null views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_jieduanbao2);
        ButterKnife.bind(this);
        setTitleName(R.string.ribao);
        initView();
        setListener();
        getDailyOrWeekRportForGroup();
    }

    private void initView() {
        jdbHuikuanAdapter2 = new JdbHuikuanAdapter2(this, recvInfoAreaList);
        lv_huikuan.setAdapter(jdbHuikuanAdapter2);
        lv_huikuan.setFocusable(false);

        jdbQianyueAdapter2 = new JdbQianyueAdapter2(this);
        lvQianyue.setAdapter(jdbQianyueAdapter2);
        lvQianyue.setFocusable(false);

        // No zero padding here, so month 3 day 5 gives "year-3-5", while the `month` field below
        // gives "year-03".
        day = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth() + "-" + CustomDateUtil.getDay();
        // The date label pads to two digits: day 7 shows "07日".
        getTv_date_time().setText(CustomDateUtil.getDay() > 9 ? CustomDateUtil.getDay() + "日" : "0" + CustomDateUtil.getDay() + "日");
        String month = CustomDateUtil.getMonth() > 9 ? CustomDateUtil.getMonth() + "" : "0" + CustomDateUtil.getMonth();
        this.month = CustomDateUtil.getYear() + "-" + month;
        week = CustomDateUtil.getYear() + "-" + CustomDateUtil.getWeekOfYear();

        pCircleDay.setIsSelect(true);
        // Both arguments are zero-based, current index and maximum index: day 15 of a 30-day month
        // becomes (14, 29).
        pCircleDay.setData(CustomDateUtil.getCurrentMonthDay() - 1, CustomDateUtil.getMonthDays(CustomDateUtil.getYear(), CustomDateUtil.getMonth()) - 1);
        pCircleWeek.setData(CustomDateUtil.getWeekOfYear() - 1, CustomDateUtil.getMaxWeekNumOfYear(CustomDateUtil.getYear()) - 1);
        // Month indexes run 0..11, so March is set as (2, 11).
        pCircleMonth.setData(CustomDateUtil.getMonth() - 1, 11);

        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Measured lazily on the first scroll; later scrolls reuse the cached value.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                if (ll_jdbQianyue.getVisibility() == View.VISIBLE) {
                    ll_jdbQianyue.getLocationOnScreen(locTableTitle);//获取在整个屏幕内的绝对坐标
                    // The floating header shows once the table's top reaches the title bottom, and
                    // only while table top plus height is at least twice the title bottom. Example
                    // with title bottom 200 and table height 300: top 150 gives 250 ≥ 200, so it
                    // shows; top -100 gives 0, so it hides.
                    if (locTableTitle[1] <= baseTitleBottom && locTableTitle[1] + ll_jdbQianyue.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitleQy.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitleQy.setVisibility(View.GONE);
                    }
                }
                if (ll_huikuan.getVisibility() == View.VISIBLE) {
                    ll_huikuan.getLocationOnScreen(locTableTitle);//获取在整个屏幕内的绝对坐标
                    if (locTableTitle[1] <= baseTitleBottom && locTableTitle[1] + ll_huikuan.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitleHk.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitleHk.setVisibility(View.GONE);
                    }
                }
            }
        });
        initTableTitle();
    }

    private void initTableTitle() {
        // Inflated without a parent and added to the title bar, so it overlays the scroll content
        // rather than scrolling with it; it starts hidden.
        ll_tableTitleQy = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_jdb_qianyue, null);
        ll_tableTitleQy.setVisibility(View.GONE);
        qyTitle2 = (TextView) ll_tableTitleQy.findViewById(R.id.tv_jdbqy_Titlet2);
        qyTitle3 = (TextView) ll_tableTitleQy.findViewById(R.id.tv_jdbqy_Titlet3);
        qyTitle4 = (TextView) ll_tableTitleQy.findViewById(R.id.tv_jdbqy_Titlet4);
        qyTitle5 = (TextView) ll_tableTitleQy.findViewById(R.id.tv_jdbqy_Titlet5);
        rl_title.addView(ll_tableTitleQy);

        ll_tableTitleHk = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_jdb_huikuan, null);
        ll_tableTitleHk.setVisibility(View.GONE);
        hkTitle2 = (TextView) ll_tableTitleHk.findViewById(R.id.tv_jdbhk_titlet2);
        hkTitle3 = (TextView) ll_tableTitleHk.findViewById(R.id.tv_jdbhk_titlet3);
        hkTitle4 = (TextView) ll_tableTitleHk.findViewById(R.id.tv_jdbhk_titlet4);
        hkTitle5 = (TextView) ll_tableTitleHk.findViewById(R.id.tv_jdbhk_titlet5);
        rl_title.addView(ll_tableTitleHk);

    }

    private void setListener() {
        pCircleDay.setOnClickLinstener(new MagicProgressCircle.onClickLinstener() {
            @Override
            public void onClick(View v, boolean isSelect) {
                // `isSelect` is the tapped circle's state before the tap, so tapping the circle
                // already selected changes nothing and sends no request.
                if (!isSelect) {
                    iv_quanping.setVisibility(View.GONE);
                    type = 1;
                    // Each mode passes its own value here: 2 for day, 3 for week and 1 for month.
                    changeDateList(2);
                    setTitleName(R.string.ribao);
                    String day = "";
                    // The circle holds a zero-based index, so index 4 is shown as "05日".
                    if (pCircleDay.getCurrentData() + 1 > 9) {
                        day = (pCircleDay.getCurrentData() + 1) + "";
                    } else {
                        day = "0" + (pCircleDay.getCurrentData() + 1);
                    }
                    getTv_date_time().setText(day + "日");
                    // `isSelect` is false inside this branch, so this selects the day circle and
                    // clears the other two.
                    pCircleDay.setIsSelect(!isSelect);
                    pCircleWeek.setIsSelect(isSelect);
                    pCircleMonth.setIsSelect(isSelect);
                    // Requests use the stored `day` string, not the circle index; `changeData`
                    // keeps the two in step.
                    getDailyOrWeekRportForGroup();
                }
            }
        });
        pCircleWeek.setOnClickLinstener(new MagicProgressCircle.onClickLinstener() {
            @Override
            public void onClick(View v, boolean isSelect) {
                if (!isSelect) {
                    iv_quanping.setVisibility(View.GONE);
                    type = 2;
                    changeDateList(3);
                    setTitleName(R.string.zhoubao);
                    String week = "";
                    if (pCircleWeek.getCurrentData() + 1 > 9) {
                        week = (pCircleWeek.getCurrentData() + 1) + "";
                    } else {
                        week = "0" + (pCircleWeek.getCurrentData() + 1);
                    }
                    getTv_date_time().setText(week + "周");
                    pCircleDay.setIsSelect(isSelect);
                    pCircleWeek.setIsSelect(!isSelect);
                    pCircleMonth.setIsSelect(isSelect);
                    getDailyOrWeekRportForGroup();
                }
            }
        });
        pCircleMonth.setOnClickLinstener(new MagicProgressCircle.onClickLinstener() {
            @Override
            public void onClick(View v, boolean isSelect) {
                if (!isSelect) {
                    // Only month mode shows the full-screen button, because that screen is fed the
                    // monthly `signProjectList`.
                    iv_quanping.setVisibility(View.VISIBLE);
                    type = 3;
                    changeDateList(1);
                    setTitleName(R.string.yuebao);
                    pCircleDay.setIsSelect(isSelect);
                    pCircleWeek.setIsSelect(isSelect);
                    pCircleMonth.setIsSelect(!isSelect);
                    String month = "";
                    if (pCircleMonth.getCurrentData() + 1 > 9) {
                        month = (pCircleMonth.getCurrentData() + 1) + "";
                    } else {
                        month = "0" + (pCircleMonth.getCurrentData() + 1);
                    }
                    getTv_date_time().setText(month + "月");
                    // Month mode has its own request and titles; the shared daily/weekly path is
                    // not used.
                    getMonthRportForGroup();
                }
            }
        });
    }

    @OnClick({R.id.iv_quanping})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_quanping:
                Bundle mBundle = new Bundle();
                // The live monthly list is placed in the bundle; after one monthly reply it holds
                // that reply's rows.
                mBundle.putSerializable(Constants.BUNDLE_INFO_1, (Serializable) signProjectList);
                openActivity(JieDuanBaoFullScreen2.class, mBundle);
                break;
        }
    }

    @Override
    public int getDateType() {
        // Constant date type reported to the base class, whose date picker then calls
        // `changeData`.
        return 2;
    }

    @Override
    public void changeData(int year, int month, int day) {
        switch (type) {
            case 1:
                int monthDays = CustomDateUtil.getMonthDays(year, month+1);
                // The day index is clamped to the target month: index 30 (the 31st) moved to a
                // 30-day month becomes 29.
                pCircleDay.setData(day > monthDays-1 ? monthDays-1 : day, monthDays-1);
                this.day = year + "-" + (month+1) + "-" + (day + 1);
                getDailyOrWeekRportForGroup();
                break;
            case 2:
                // In week mode the `month` parameter carries the zero-based week index, so index 9
                // becomes week "year-10".
                pCircleWeek.setData(month);
                week = year + "-" + (month + 1);
                getDailyOrWeekRportForGroup();
                break;
            case 3:
                // Month mode also re-clamps the day circle and rebuilds `day`, so switching back
                // to daily mode asks for a date inside the newly chosen month.
                int monthDay = CustomDateUtil.getMonthDays(year, month+1);
                pCircleDay.setData(pCircleDay.getCurrentData() > monthDay-1 ? monthDay-1 : pCircleDay.getCurrentData(),monthDay-1);
                this.day = year + "-" + (month+1) + "-" + (pCircleDay.getCurrentData() + 1);
                pCircleMonth.setData(month);
                // Zero-pads the one-based month: index 8 gives "09".
                String monthText = month + 1 > 9 ? (month + 1) + "" : "0" + (month + 1);
                this.month = year + "-" + monthText;
                getMonthRportForGroup();
                break;
        }
    }

    /**
     * 获取项目汇报日报或周报
     */
    private void getDailyOrWeekRportForGroup() {
        setDayOrWeekTitle();
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        // Captures the mode at send time so the reply can be dropped if the user has switched mode
        // before it arrives.
        final int requestType = type;
        String url;
        // Reached only in mode 1 or 2; every mode other than 1 is sent as a weekly request keyed
        // by `week`.
        if (type == 1 ) {
            url = Constants.GETDAILYRPORTFORAREA;
            params.put("date", day);
        } else {
            url = Constants.GETWEEKRPORTFORAREA;
            params.put("weekNum", week);
        }

        new OkHttpRequest.Builder()
                .params(params)
                .url(url)
                .post(new ResultCallback<DailyRportForArea>(this, canUrlTag) {
                    @Override
                    public void onResponse(DailyRportForArea response) {
                        // Only the mode is compared, so an older reply for the same mode is still
                        // applied.
                        if (requestType != type) {
                            return;
                        }
                        tv_qianyue_amt.setText(CommonUtils.dealMoney(response.getSignAmt()));
                        tv_huikuan_amt.setText(CommonUtils.dealMoney(response.getRecvAmt()));
                        // Day and week replies carry no rate, so these labels are reset to plain
                        // text, replacing any percentage left from month mode.
                        tv_qianyue_rate.setText("签约");
                        tv_huikuan_rate.setText("回款");

                        if (QMUtil.isNotEmpty(response.getRecvInfoAreaList())) {
                            ll_huikuan.setVisibility(View.VISIBLE);
                        } else {
                            ll_huikuan.setVisibility(View.GONE);
                        }
                        // Switches the receipt adapter to its day/week layout before the rows
                        // change; month mode sets 2.
                        jdbHuikuanAdapter2.setType(1);
                        recvInfoAreaList.clear();
                        recvInfoAreaList.addAll(response.getRecvInfoAreaList());
                        jdbHuikuanAdapter2.notifyDataSetChanged();

                        signInfoList.clear();
                        signInfoList.addAll(response.getSignInfoList());
                        // Signing rows for this mode are passed by method rather than by
                        // constructor, unlike the receipt adapter.
                        jdbQianyueAdapter2.setDayOrWeekList(signInfoList);
                        if (QMUtil.isNotEmpty(response.getSignInfoList())) {
                            ll_jdbQianyue.setVisibility(View.VISIBLE);
                        } else {
                            ll_jdbQianyue.setVisibility(View.GONE);
                        }
                        // Totals are summed from the lists just refilled above, so this call must
                        // stay after both lists are updated.
                        setDayOrWeekDetoal();
                    }

                    // Runs alongside the response and ends the pull-to-refresh indicator with the
                    // server's time.
                    @Override
                    public void onUpDataTime(long lastTime) {
                        super.onUpDataTime(lastTime);
                        refreshComplete(lastTime);
                    }
                });
    }

    /**
     * Writes every column title twice, to the in-table header and to its floating copy, so the two
     * headers match in each mode.
     */
    private void setDayOrWeekTitle() {
        tv_jdbhk_t2.setText("回款");
        tv_jdbhk_t3.setText("现金");
        tv_jdbhk_t4.setText("按揭");
        tv_jdbhk_t5.setText("退款");
        hkTitle2.setText("回款");
        hkTitle3.setText("现金");
        hkTitle4.setText("按揭");
        hkTitle5.setText("退款");

        tv_jdbqy_t2.setText("认购");
        tv_jdbqy_t3.setText("签约");
        tv_jdbqy_t4.setText("退房");
        tv_jdbqy_t5.setText("供货");
        qyTitle2.setText("认购");
        qyTitle3.setText("签约");
        qyTitle4.setText("退房");
        qyTitle5.setText("供货");
    }

    private void setMonthTitle() {
        tv_jdbhk_t2.setText("回款指标");
        tv_jdbhk_t3.setText("回款金额");
        tv_jdbhk_t4.setText("达成率");
        tv_jdbhk_t5.setText("退款");
        hkTitle2.setText("回款指标");
        hkTitle3.setText("回款金额");
        hkTitle4.setText("达成率");
        hkTitle5.setText("退款");

        tv_jdbqy_t2.setText("营销指标");
        tv_jdbqy_t3.setText("签约");
        tv_jdbqy_t4.setText("完成率");
        tv_jdbqy_t5.setText("认购");
        qyTitle2.setText("营销指标");
        qyTitle3.setText("签约");
        qyTitle4.setText("完成率");
        qyTitle5.setText("认购");
    }

    /**
     * Sums each column with BigDecimal over the current lists; empty lists give zero totals.
     */
    private void setDayOrWeekDetoal() {
        BigDecimal bg1 = new BigDecimal(0);
        BigDecimal bg2 = new BigDecimal(0);
        BigDecimal bg3 = new BigDecimal(0);
        BigDecimal bg4 = new BigDecimal(0);

        for (RecvInfoProject info : recvInfoAreaList) {
            bg1 = bg1.add(info.getRecvAmt());
            bg2 = bg2.add(info.getCashAmt());
            bg3 = bg3.add(info.getMortgageAmt());
            bg4 = bg4.add(info.getUntreadAmt());
        }
        tv_jdbhk_total1.setText(CommonUtils.dealMoney(bg1));
        tv_jdbhk_total2.setText(CommonUtils.dealMoney(bg2));
        tv_jdbhk_total3.setText(CommonUtils.dealMoney(bg3));
        tv_jdbhk_total4.setText(CommonUtils.dealMoney(bg4));

        BigDecimal bg1qy = new BigDecimal(0);
        BigDecimal bg2qy = new BigDecimal(0);
        BigDecimal bg3qy = new BigDecimal(0);
        BigDecimal bg4qy = new BigDecimal(0);

        for (SignInfoProject info : signInfoList) {
            bg1qy = bg1qy.add(info.getSubscribeAmt());
            bg2qy = bg2qy.add(info.getSignAmt());
            bg3qy = bg3qy.add(info.getUntreadAmt());
            bg4qy = bg4qy.add(info.getSupplyAmt());
        }
        tv_jdbqy_total1.setText(CommonUtils.dealMoney(bg1qy));
        tv_jdbqy_total2.setText(CommonUtils.dealMoney(bg2qy));
        tv_jdbqy_total3.setText(CommonUtils.dealMoney(bg3qy));
        tv_jdbqy_total4.setText(CommonUtils.dealMoney(bg4qy));

    }

    /**
     * Amount columns are summed, but the rate column shows total amount over total quota, not the
     * sum of per-row rates.
     */
    private void setMonthDetoal() {
        BigDecimal bg1 = new BigDecimal(0);
        BigDecimal bg2 = new BigDecimal(0);
        BigDecimal bg3 = new BigDecimal(0);
        BigDecimal bg4 = new BigDecimal(0);

        for (RecvInfoProject info : recvInfoAreaList) {
            bg1 = bg1.add(info.getReceivedQuotaAmt());
            bg2 = bg2.add(info.getRecvAmt());
            bg3 = bg3.add(new BigDecimal(info.getReceivedRate()));
            bg4 = bg4.add(info.getUntreadAmt());
        }
        tv_jdbhk_total1.setText(CommonUtils.dealMoney(bg1));
        tv_jdbhk_total2.setText(CommonUtils.dealMoney(bg2));
        // Quota 200 and received 150 give 150/200 = 0.75 at scale 2, times 100, which shows "75%".
        // A 1/3 ratio rounds to 0.33 and shows "33%".
        if (QMUtil.isNotEmpty(recvInfoAreaList)) {
            // A zero total quota shows "0%", which avoids the ArithmeticException that BigDecimal
            // division by zero would throw.
            if (bg1.compareTo(BigDecimal.ZERO) == 0) {
                tv_jdbhk_total3.setText("0%");
            } else {
                tv_jdbhk_total3.setText(bg2.divide(bg1, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue() + "%");
            }
            // The summary label reuses the rate text just shown in the totals row.
            tv_huikuan_rate.setText("回款 " + tv_jdbhk_total3.getText());
        } else {
            // With no rows, the summary label shows "0.00%" while the totals cell shows "0%".
            tv_huikuan_rate.setText("回款 0.00%");
            tv_jdbhk_total3.setText("0%");
        }

        tv_jdbhk_total4.setText(CommonUtils.dealMoney(bg4));

        BigDecimal bg1qy = new BigDecimal(0);
        BigDecimal bg2qy = new BigDecimal(0);
        BigDecimal bg3qy = new BigDecimal(0);
        BigDecimal bg4qy = new BigDecimal(0);

        // Signing totals use the same scheme: quota, signed amount, a recomputed rate, then
        // subscription sum.
        for (SignInfoProjectForMonth info : signProjectList) {
            bg1qy = bg1qy.add(info.getQuotaAmt());
            bg2qy = bg2qy.add(info.getSignTotalAmt());
            bg3qy = bg3qy.add(new BigDecimal(info.getSignRate()));
            bg4qy = bg4qy.add(info.getSubscribeSum());
        }
        tv_jdbqy_total1.setText(CommonUtils.dealMoney(bg1qy));
        tv_jdbqy_total2.setText(CommonUtils.dealMoney(bg2qy));
        if (QMUtil.isNotEmpty(signProjectList)) {
            if (bg1qy.compareTo(BigDecimal.ZERO) == 0) {
                tv_jdbqy_total3.setText("0%");
            } else {
                // Signed 50 against quota 80 gives 0.625, which rounds half up to 0.63 and shows
                // "63%".
                tv_jdbqy_total3.setText(bg2qy.divide(bg1qy, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue() + "%");
            }
            tv_qianyue_rate.setText("签约 " + tv_jdbqy_total3.getText());
        } else {
            tv_qianyue_rate.setText("签约 0.00%");
            tv_jdbqy_total3.setText("0%");
        }

        tv_jdbqy_total4.setText(CommonUtils.dealMoney(bg4qy));

    }

    /**
     * 获取项目汇报月报
     */
    private void getMonthRportForGroup() {
        // Month headers go in before the request, so they show while the reply is still pending.
        setMonthTitle();
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        params.put("month", month);

        new OkHttpRequest.Builder()
                .params(params)
                .url(Constants.GETMONTHRPORTFORAREA)
                .post(new ResultCallback<MonthRportForArea>(this, canUrlTag) {
                    @Override
                    public void onResponse(MonthRportForArea response) {
                        // Drops the reply if the user has left month mode since the request was
                        // sent.
                        if (type != 3) {
                            return;
                        }
                        tv_qianyue_amt.setText(CommonUtils.dealMoney(response.getSignAmt()));
                        tv_huikuan_amt.setText(CommonUtils.dealMoney(response.getRecvAmt()));

                        if (QMUtil.isNotEmpty(response.getRecvInfoAreaList())) {
                            ll_huikuan.setVisibility(View.VISIBLE);
                        } else {
                            ll_huikuan.setVisibility(View.GONE);
                        }
                        recvInfoAreaList.clear();
                        recvInfoAreaList.addAll(response.getRecvInfoAreaList());
                        // Switches the receipt adapter to its monthly layout; the list is already
                        // refilled, and the notify that follows applies both changes.
                        jdbHuikuanAdapter2.setType(2);
                        jdbHuikuanAdapter2.notifyDataSetChanged();

                        signProjectList.clear();
                        // Refilled in place so the list given to the adapter and to the
                        // full-screen activity stays the same object.
                        signProjectList.addAll(response.getSignProjectList());
                        jdbQianyueAdapter2.setMonthList(signProjectList);
                        if (QMUtil.isNotEmpty(response.getSignProjectList())) {
                            ll_jdbQianyue.setVisibility(View.VISIBLE);
                        } else {
                            ll_jdbQianyue.setVisibility(View.GONE);
                        }
                        // Computes the monthly totals and rate labels from the refilled lists; it
                        // must run after both lists are updated.
                        setMonthDetoal();
                    }

                    @Override
                    public void onUpDataTime(long lastTime) {
                        super.onUpDataTime(lastTime);
                        refreshComplete(lastTime);
                    }
                });
    }

    @Override
    public void onRefresh() {
        if (type == 3) {
            getMonthRportForGroup();
        } else {
            getDailyOrWeekRportForGroup();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests carrying this screen's tag, so no callback writes to views
        // after the activity is destroyed.
        OkHttpClientManager.getInstance().cancelTag(canUrlTag);
    }
}
