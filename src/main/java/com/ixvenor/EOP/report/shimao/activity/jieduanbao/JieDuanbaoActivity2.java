/*
 * Shows a regional sales report in one of three modes (day, week or month), each with a sign
 * table, a receipt table, their column totals and two headline amounts. The three progress circles
 * choose the mode by setting type, and changeData chooses the period within it; both then post a
 * request built from the day, week or month string. Each response refills the row lists, passes
 * them to the two adapters, shows or hides the table containers and recomputes the totals, and is
 * dropped if the mode changed while it was in flight. Floating copies of both table headers sit in
 * the title bar and show while their table is scrolled under it. Every request uses one tag, which
 * onDestroy cancels.
 */
package com.ixvenor.EOP.report.shimao.activity.jieduanbao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.TitleBarActivity;
import com.ixvenor.EOP.report.shimao.adapter.jieduanbao.JdbHuikuanAdapter2;
import com.ixvenor.EOP.report.shimao.adapter.jieduanbao.JdbQianyueAdapter2;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.OnClick;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.DailyRportForArea;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.MonthRportForArea;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.RecvInfoProject;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.SignInfoProject;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.SignInfoProjectForMonth;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.MagicScrollView;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;
import com.ixvenor.EOP.report.shimao.widget.view.home.MagicProgressCircle;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every view bound with ViewInject below must exist in activity_jieduanbao2; the fields stay null
 * until injection in onCreate fills them.
 */
public class JieDuanbaoActivity2 extends TitleBarActivity {

    @ViewInject(R.id.tv_qianyue_amt)
    TextView tv_qianyue_amt;
    @ViewInject(R.id.tv_huikuan_amt)
    TextView tv_huikuan_amt;
    @ViewInject(R.id.tv_qianyue_rate)
    TextView tv_qianyue_rate;
    @ViewInject(R.id.tv_huikuan_rate)
    TextView tv_huikuan_rate;
    @ViewInject(R.id.lv_huikuan)
    NoScrollListView lv_huikuan;
    @ViewInject(R.id.tv_jdbhk_t2)
    TextView tv_jdbhk_t2;
    @ViewInject(R.id.tv_jdbhk_t3)
    TextView tv_jdbhk_t3;
    @ViewInject(R.id.tv_jdbhk_t4)
    TextView tv_jdbhk_t4;
    @ViewInject(R.id.tv_jdbhk_t5)
    TextView tv_jdbhk_t5;
    @ViewInject(R.id.tv_jdbqy_total1)
    private TextView tv_jdbqy_total1;
    @ViewInject(R.id.tv_jdbqy_total2)
    private TextView tv_jdbqy_total2;
    @ViewInject(R.id.tv_jdbqy_total3)
    private TextView tv_jdbqy_total3;
    @ViewInject(R.id.tv_jdbqy_total4)
    private TextView tv_jdbqy_total4;
    @ViewInject(R.id.lv_qianyue)
    private NoScrollListView lvQianyue;
    @ViewInject(R.id.tv_jdbhk_total1)
    private TextView tv_jdbhk_total1;
    @ViewInject(R.id.tv_jdbhk_total2)
    private TextView tv_jdbhk_total2;
    @ViewInject(R.id.tv_jdbhk_total3)
    private TextView tv_jdbhk_total3;
    @ViewInject(R.id.tv_jdbhk_total4)
    private TextView tv_jdbhk_total4;
    @ViewInject(R.id.tv_jdbqy_t2)
    TextView tv_jdbqy_t2;
    @ViewInject(R.id.tv_jdbqy_t3)
    TextView tv_jdbqy_t3;
    @ViewInject(R.id.tv_jdbqy_t4)
    TextView tv_jdbqy_t4;
    @ViewInject(R.id.tv_jdbqy_t5)
    TextView tv_jdbqy_t5;
    @ViewInject(R.id.ll_jdbQianyue)
    private LinearLayout ll_jdbQianyue;
    @ViewInject(R.id.ll_huikuan)
    private LinearLayout ll_huikuan;
    @ViewInject(R.id.pCircleDay)
    MagicProgressCircle pCircleDay;
    @ViewInject(R.id.pCircleWeek)
    MagicProgressCircle pCircleWeek;
    @ViewInject(R.id.pCircleMonth)
    MagicProgressCircle pCircleMonth;
    @ViewInject(R.id.iv_quanping)
    private ImageView iv_quanping;
    /**
     * Built in initView; the receipt adapter is switched between day/week and month layouts with
     * setType before each refresh.
     */
    private JdbHuikuanAdapter2 jdbHuikuanAdapter2;
    private JdbQianyueAdapter2 jdbQianyueAdapter2;
    /**
     * Floating sign-table header from initTableTitle; its four cells are relabelled together with
     * tv_jdbqy_t2 to t5 whenever the mode changes, so both header rows always match.
     */
    private LinearLayout ll_tableTitleQy;
    private TextView qyTitle2, qyTitle3, qyTitle4, qyTitle5;
    private LinearLayout ll_tableTitleHk;
    private TextView hkTitle2, hkTitle3, hkTitle4, hkTitle5;
    /**
     * Reused by getLocationOnScreen for both tables on every scroll event; index 1 holds the
     * screen y of the table's top edge.
     */
    private int[] locTableTitle = new int[2];
    /**
     * Screen y of the title bar's bottom, read on the first scroll event; zero means not read yet,
     * so a title bar that still reports zero is read again next time.
     */
    private int baseTitleBottom = 0;
    /**
     * Receipt rows for the current mode; this same list object is handed to the receipt adapter in
     * initView and afterwards only cleared and refilled, never replaced.
     */
    private List<RecvInfoProject> recvInfoAreaList = new ArrayList<>();
    private List<SignInfoProject> signInfoList = new ArrayList<>();
    /**
     * Month-mode sign rows; also the data the full-screen button passes on.
     */
    private List<SignInfoProjectForMonth> signProjectList = new ArrayList<>();
    /**
     * Request keys: day as year-month-day without zero padding, week as year-weekOfYear, month as
     * year-MM with a two-digit month.
     */
    private String day, week, month;
    //日周月标识（日1,周2,月3）
    private int type = 1;

    /**
     * Order matters: the layout must be set before injection, and initView must run before the
     * first request because setDayOrWeekTitle writes to the floating header cells created in
     * initTableTitle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_jieduanbao2);
        ViewInjectUtils.inject(this);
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
        day = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth() + "-" + CustomDateUtil.getDay();
        // Only the label pads the day: day 5 shows as 05, while the request string keeps the bare
        // 5.
        getTv_date_time().setText((CustomDateUtil.getDay() > 9 ? CustomDateUtil.getDay() : "0" + CustomDateUtil.getDay()) + "日");
        String sMonth = CustomDateUtil.getMonth() > 9 ? ("" + CustomDateUtil.getMonth()) : ("0" + CustomDateUtil.getMonth());
        month = CustomDateUtil.getYear() + "-" + sMonth;
        week = CustomDateUtil.getYear() + "-" + CustomDateUtil.getWeekOfYear();

        pCircleDay.setIsSelect(true);
        // Circle values are zero-based: on day 5 of a 30-day month this sets 4 out of a maximum of
        // 29. Day starts selected to match the initial type of 1.
        pCircleDay.setData(CustomDateUtil.getCurrentMonthDay() - 1, CustomDateUtil.getMonthDays(CustomDateUtil.getYear(), CustomDateUtil.getMonth()) - 1);
        // The week maximum is zero-based as well, so the week count gets a -1.
        pCircleWeek.setData(CustomDateUtil.getWeekOfYear() - 1, CustomDateUtil.getMaxWeekNumOfYear(CustomDateUtil.getYear()) - 1);
        // The month circle runs 0 to 11, so month 7 is stored as 6.
        pCircleMonth.setData(CustomDateUtil.getMonth() - 1, 11);

        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Cached once the title bar reports a bottom edge, after which the value is no
                // longer re-read.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                if (ll_jdbQianyue.getVisibility() == View.VISIBLE) {
                    ll_jdbQianyue.getLocationOnScreen(locTableTitle);
                    //第一次表头移出就显示
                    if (locTableTitle[1] <= baseTitleBottom && (locTableTitle[1] + ll_jdbQianyue.getHeight() - baseTitleBottom) >= baseTitleBottom) {
                        ll_tableTitleQy.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitleQy.setVisibility(View.GONE);
                    }
                }
                // Same rule for the receipt table. It shares locTableTitle with the sign check
                // above, which is safe because each check reads the array right after filling it.
                if (ll_huikuan.getVisibility() == View.VISIBLE) {
                    ll_huikuan.getLocationOnScreen(locTableTitle);
                    //第一次表头移出就显示
                    if (locTableTitle[1] <= baseTitleBottom && (locTableTitle[1] + ll_huikuan.getHeight() - baseTitleBottom) >= baseTitleBottom) {
                        ll_tableTitleHk.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitleHk.setVisibility(View.GONE);
                    }
                }
            }
        });
        initTableTitle();
    }

    //顶部固定表头
    private void initTableTitle() {
        // Inflated with no parent so it can be added to rl_title, and hidden until the scroll
        // listener first finds the table under the title bar.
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
        //日
        pCircleDay.setOnClickLinstener(new MagicProgressCircle.onClickLinstener() {
            @Override
            public void onClick(View v, boolean isSelect) {
                // Only a tap on an unselected circle does anything, so tapping the current mode
                // sends no request.
                if (!isSelect) {
                    iv_quanping.setVisibility(View.GONE);
                    type = 1;
                    changeDateList(2);
                    setTitleName(R.string.ribao);
                    // The circle value is zero-based, so a value of 4 is shown as 05.
                    String currentData = (pCircleDay.getCurrentData() + 1) > 9 ? "" + (pCircleDay.getCurrentData() + 1) : "0" + (pCircleDay.getCurrentData() + 1);
                    getTv_date_time().setText(currentData + "日");

                    // Inside this branch isSelect is false, so these lines select the day circle
                    // and clear the other two.
                    pCircleDay.setIsSelect(isSelect ? false : true);
                    pCircleWeek.setIsSelect(isSelect ? false : false);
                    pCircleMonth.setIsSelect(isSelect ? false : false);
                    getDailyOrWeekRportForGroup();
                }
            }
        });
        pCircleWeek.setOnClickLinstener(new MagicProgressCircle.onClickLinstener() {
            @Override
            public void onClick(View v, boolean isSelect) {
                if (!isSelect) {
                    // The full-screen button is hidden outside month mode because it sends only
                    // the month sign rows.
                    iv_quanping.setVisibility(View.GONE);
                    type = 2;
                    changeDateList(3);
                    setTitleName(R.string.zhoubao);
                    String currentData = (pCircleWeek.getCurrentData() + 1) > 9 ? "" + (pCircleWeek.getCurrentData() + 1) : "0" + (pCircleWeek.getCurrentData() + 1);
                    getTv_date_time().setText(currentData + "周");

                    pCircleDay.setIsSelect(isSelect ? false : false);
                    // Selects the week circle and clears the other two, as isSelect is false here.
                    pCircleWeek.setIsSelect(isSelect ? false : true);
                    pCircleMonth.setIsSelect(isSelect ? false : false);
                    getDailyOrWeekRportForGroup();
                }
            }
        });
        pCircleMonth.setOnClickLinstener(new MagicProgressCircle.onClickLinstener() {
            @Override
            public void onClick(View v, boolean isSelect) {
                if (!isSelect) {
                    // Shown only in month mode, where signProjectList holds the rows that
                    // onViewClick passes on.
                    iv_quanping.setVisibility(View.VISIBLE);
                    type = 3;
                    changeDateList(1);
                    setTitleName(R.string.yuebao);

                    pCircleDay.setIsSelect(isSelect ? false : false);
                    pCircleWeek.setIsSelect(isSelect ? false : false);
                    // Selects the month circle and clears the other two; the request below is the
                    // month one, not the day/week one.
                    pCircleMonth.setIsSelect(isSelect ? false : true);
                    String cu = (pCircleMonth.getCurrentData() + 1) > 9 ? "" + (pCircleMonth.getCurrentData() + 1) : "0" + (pCircleMonth.getCurrentData() + 1);
                    getTv_date_time().setText(cu + "月");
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
                // signProjectList is created as an ArrayList and never reassigned, so the cast to
                // Serializable holds.
                mBundle.putSerializable(Constants.BUNDLE_INFO_1, (Serializable) signProjectList);
                openActivity(JieDuanBaoFullScreen2.class, mBundle);
                break;
            default:
                break;
        }
    }

    @Override
    public int getDateType() {
        return 2;
    }

    @Override
    public void changeData(int year, int month, int day) {
        switch (type) {
            case 1:
                int monthDays1 = CustomDateUtil.getMonthDays(year, month + 1);
                // The circle value is capped at the month's last index: picking index 30 in a
                // 30-day month gives 29 of 29.
                pCircleDay.setData(day > (monthDays1 - 1) ? (monthDays1 - 1) : day, monthDays1 - 1);
                this.day = year + "-" + (month + 1) + "-" + (day + 1);
                getDailyOrWeekRportForGroup();
                break;
            case 2:
                // In week mode the month argument carries the zero-based week index, so index 9
                // becomes week 10 in the request key.
                pCircleWeek.setData(month);
                week = year + "-" + (month + 1);
                getDailyOrWeekRportForGroup();
                break;
            case 3:
                int monthDays = CustomDateUtil.getMonthDays(year, month + 1);
                // A month change also re-caps the day circle to the new month's length and
                // rebuilds the day key, so a later switch to day mode asks for a day inside the
                // chosen month.
                pCircleDay.setData(pCircleDay.getCurrentData() > (monthDays - 1) ? (monthDays - 1) : pCircleDay.getCurrentData(), monthDays - 1);
                this.day = year + "-" + (month + 1) + "-" + (pCircleDay.getCurrentData() + 1);
                pCircleMonth.setData(month);
                // Month index 8 becomes 9 and is padded to 09, giving a year-09 key.
                String s = (month + 1) > 9 ? "" + (month + 1) : "0" + (month + 1);
                this.month = year + "-" + s;
                getMonthRportForGroup();
                break;
            default:
                break;
        }
    }

    /**
     * Shared by every request from this screen so onDestroy can cancel them all in one call.
     */
    private static String canUrlTag = "jeduanbao2";

    private void getDailyOrWeekRportForGroup() {
        // Headers are relabelled before the request is sent, so they switch even when the response
        // never arrives.
        setDayOrWeekTitle();
        Map<String, String> params = new HashMap<>();
        params.put("account", EOPApplication.userinfo.getToken());
        // Captures the mode at send time so the callback can tell whether the user has switched
        // modes since.
        final int requestType = type;
        String url = null;
        if (type == 1) {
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
                        // Drops a response from the other mode, e.g. a day request answered after
                        // the user tapped week. Two requests in the same mode both pass, and the
                        // later response wins.
                        if (requestType != type) {
                            return;
                        }
                        tv_qianyue_amt.setText(CommonUtils.dealMoney(response.getSignAmt()));
                        tv_huikuan_amt.setText(CommonUtils.dealMoney(response.getRecvAmt()));
                        // Resets the headline labels to plain text, clearing any percentage left
                        // from month mode.
                        tv_qianyue_rate.setText("签约");
                        tv_huikuan_rate.setText("回款");
                        if (QMUtil.isNotEmpty(response.getRecvInfoAreaList())) {
                            ll_huikuan.setVisibility(View.VISIBLE);
                        } else {
                            ll_huikuan.setVisibility(View.GONE);
                        }
                        // Set before notifyDataSetChanged so the rows are drawn in the day/week
                        // layout.
                        jdbHuikuanAdapter2.setType(1);
                        // Refilled in place rather than replaced, keeping the list object given to
                        // the adapter.
                        recvInfoAreaList.clear();
                        recvInfoAreaList.addAll(response.getRecvInfoAreaList());
                        jdbHuikuanAdapter2.notifyDataSetChanged();
                        signInfoList.clear();
                        signInfoList.addAll(response.getSignInfoList());
                        jdbQianyueAdapter2.setDayOrWeekList(signInfoList);

                        if (QMUtil.isNotEmpty(response.getSignInfoList())) {
                            ll_jdbQianyue.setVisibility(View.VISIBLE);
                        } else {
                            ll_jdbQianyue.setVisibility(View.GONE);
                        }
                        // Must run after both lists are refilled, since the totals are summed from
                        // the fields, not from the response.
                        setDayOrWeekDetoal();
                    }

                    @Override
                    public void onUpDataTime(long useTime) {
                        super.onUpDataTime(useTime);
                        refreshComplete(useTime);
                    }
                });
    }

    /**
     * Day/week headers. Each column's order matches the order of the totals in setDayOrWeekDetoal,
     * so both must change together.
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

    /**
     * Month headers. The third column becomes a percentage, which setMonthDetoal fills with a rate
     * computed from the totals.
     */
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

    private void setDayOrWeekDetoal() {
        // Sums each column across all rows; an empty list leaves every total at zero.
        BigDecimal bg1 = new BigDecimal(0), bg2 = new BigDecimal(0), bg3 = new BigDecimal(0), bg4 = new BigDecimal(0);
        for (RecvInfoProject recvInfoProject : recvInfoAreaList) {
            bg1 = bg1.add(recvInfoProject.getRecvAmt());
            bg2 = bg2.add(recvInfoProject.getCashAmt());
            bg3 = bg3.add(recvInfoProject.getMortgageAmt());
            bg4 = bg4.add(recvInfoProject.getUntreadAmt());
        }
        // total1 to total4 line up with header cells t2 to t5.
        tv_jdbhk_total1.setText(CommonUtils.dealMoney(bg1));
        tv_jdbhk_total2.setText(CommonUtils.dealMoney(bg2));
        tv_jdbhk_total3.setText(CommonUtils.dealMoney(bg3));
        tv_jdbhk_total4.setText(CommonUtils.dealMoney(bg4));

        BigDecimal bg1qy = new BigDecimal(0), bg2qy = new BigDecimal(0), bg3qy = new BigDecimal(0), bg4qy = new BigDecimal(0);
        for (SignInfoProject signInfoProject : signInfoList) {
            bg1qy = bg1qy.add(signInfoProject.getSubscribeAmt());
            bg2qy = bg2qy.add(signInfoProject.getSignAmt());
            bg3qy = bg3qy.add(signInfoProject.getUntreadAmt());
            bg4qy = bg4qy.add(signInfoProject.getSupplyAmt());
        }
        tv_jdbqy_total1.setText(CommonUtils.dealMoney(bg1qy));
        tv_jdbqy_total2.setText(CommonUtils.dealMoney(bg2qy));
        tv_jdbqy_total3.setText(CommonUtils.dealMoney(bg3qy));
        tv_jdbqy_total4.setText(CommonUtils.dealMoney(bg4qy));
    }

    private void setMonthDetoal() {
        BigDecimal bg1 = new BigDecimal(0), bg2 = new BigDecimal(0), bg3 = new BigDecimal(0), bg4 = new BigDecimal(0);
        for (RecvInfoProject recvInfoProject : recvInfoAreaList) {
            bg1 = bg1.add(recvInfoProject.getReceivedQuotaAmt());
            bg2 = bg2.add(recvInfoProject.getRecvAmt());
            bg3 = bg3.add(new BigDecimal(recvInfoProject.getReceivedRate()));
            bg4 = bg4.add(recvInfoProject.getUntreadAmt());
        }
        tv_jdbhk_total1.setText(CommonUtils.dealMoney(bg1));
        tv_jdbhk_total2.setText(CommonUtils.dealMoney(bg2));
        // The rate column is recomputed from the summed amounts rather than taken from the row
        // rates.
        if (QMUtil.isNotEmpty(recvInfoAreaList)) {
            // A zero quota total shows 0% instead of dividing, which would throw
            // ArithmeticException.
            if (bg1.compareTo(BigDecimal.ZERO) == 0) {
                tv_jdbhk_total3.setText("0%");
            } else {
                // Rounded to two places before scaling, giving a whole percent: 120 over 300 gives
                // 0.40, so 40%; 1 over 3 gives 0.33, so 33%.
                int bg3t = bg2.divide(bg1, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue();
                tv_jdbhk_total3.setText(bg3t + "%");
            }
            // The headline copies the column's text, e.g. 40%.
            tv_huikuan_rate.setText("回款 " + tv_jdbhk_total3.getText());
        } else {
            // With no rows the headline and the column both show a zero rate, in different
            // formats.
            tv_huikuan_rate.setText("回款 0.00%");
            tv_jdbhk_total3.setText("0%");
        }
        tv_jdbhk_total4.setText(CommonUtils.dealMoney(bg4));

        BigDecimal bg1qy = new BigDecimal(0), bg2qy = new BigDecimal(0), bg3qy = new BigDecimal(0), bg4qy = new BigDecimal(0);
        for (SignInfoProjectForMonth signInfoProject : signProjectList) {
            bg1qy = bg1qy.add(signInfoProject.getQuotaAmt());
            bg2qy = bg2qy.add(signInfoProject.getSignTotalAmt());
            bg3qy = bg3qy.add(new BigDecimal(signInfoProject.getSignRate()));
            // The fourth sign column in month mode is the subscribe sum, matching the last month
            // header cell.
            bg4qy = bg4qy.add(signInfoProject.getSubscribeSum());
        }
        tv_jdbqy_total1.setText(CommonUtils.dealMoney(bg1qy));
        tv_jdbqy_total2.setText(CommonUtils.dealMoney(bg2qy));
        if (QMUtil.isNotEmpty(signProjectList)) {
            if (bg1qy.compareTo(BigDecimal.ZERO) == 0) {
                tv_jdbqy_total3.setText("0%");
            } else {
                // Same rounding as the receipt rate: a signed total of 50 against a quota of 200
                // gives 0.25, so 25%.
                int bg3qyt = bg2qy.divide(bg1qy, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue();
                tv_jdbqy_total3.setText(bg3qyt + "%");
            }
            tv_qianyue_rate.setText("签约 " + tv_jdbqy_total3.getText());
        } else {
            tv_qianyue_rate.setText("签约 0.00%");
            tv_jdbqy_total3.setText("0%");
        }
        tv_jdbqy_total4.setText(CommonUtils.dealMoney(bg4qy));
    }

    /**
     * The month key is always two-digit padded, unlike the day key.
     */
    private void getMonthRportForGroup() {
        setMonthTitle();
        Map<String, String> params = new HashMap<>();
        params.put("account", EOPApplication.userinfo.getToken());
        params.put("month", month);
        new OkHttpRequest.Builder()
                .params(params)
                .url(Constants.GETMONTHRPORTFORAREA)
                .post(new ResultCallback<MonthRportForArea>(this, canUrlTag) {

                    @Override
                    public void onResponse(MonthRportForArea response) {
                        // Checks the live mode rather than a captured one: the response is dropped
                        // whenever the user has left month mode.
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
                        // Switches the receipt rows to the month layout before the list is
                        // redrawn.
                        jdbHuikuanAdapter2.setType(2);
                        jdbHuikuanAdapter2.notifyDataSetChanged();
                        signProjectList.clear();
                        signProjectList.addAll(response.getSignProjectList());
                        // This list is also what the full-screen button passes on, so it must be
                        // refilled before that button is used.
                        jdbQianyueAdapter2.setMonthList(signProjectList);

                        if (QMUtil.isNotEmpty(response.getSignProjectList())) {
                            ll_jdbQianyue.setVisibility(View.VISIBLE);
                        } else {
                            ll_jdbQianyue.setVisibility(View.GONE);
                        }
                        // Runs last because it reads recvInfoAreaList and signProjectList, which
                        // were just refilled.
                        setMonthDetoal();
                    }

                    @Override
                    public void onUpDataTime(long useTime) {
                        super.onUpDataTime(useTime);
                        refreshComplete(useTime);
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
        // Cancels any request still pending under the shared tag when the screen is destroyed.
        OkHttpClientManager.getInstance().cancelTag(canUrlTag);
    }
}
