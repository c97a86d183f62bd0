/*
 * Shows a day, week or month sales report with a signing table and a receipt table. Three progress
 * circles pick the period: each pick sets `type`, relabels the table headers and posts a request.
 * The response refills the lists behind two expandable-list adapters, and BigDecimal sums of those
 * lists fill the footer totals. The day, week and month request strings are built in initView, and
 * changeData updates them from a picked date. Floating copies of both table headers live in
 * rl_title and appear while a table scrolls under it. Every request uses one tag, which onDestroy
 * cancels.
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
import com.ixvenor.EOP.report.shimao.adapter.jieduanbao.JdbHuikuanAdapter;
import com.ixvenor.EOP.report.shimao.adapter.jieduanbao.JdbQianyueAdapter;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.OnClick;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.DailyRportForGroup;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.MonthRportForGroup;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.RecvInfoArea;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.SignInfoArea;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.SignInfoAreaForMonth;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.SignInfoProjectForMonth;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.MagicScrollView;
import com.ixvenor.EOP.report.shimao.widget.NoScrollExpandableListView;
import com.ixvenor.EOP.report.shimao.widget.view.home.MagicProgressCircle;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 阶段报
 */
public class JieDuanBaoActivity extends TitleBarActivity {
    @ViewInject(R.id.exLv_huikuan)
    NoScrollExpandableListView exLv_huikuan;
    @ViewInject(R.id.exLv_qianyue)
    private NoScrollExpandableListView elvQianyue;
    @ViewInject(R.id.tv_qianyue_amt)
    TextView tv_qianyue_amt;
    @ViewInject(R.id.tv_qianyue_rate)
    TextView tv_qianyue_rate;
    @ViewInject(R.id.tv_huikuan_amt)
    TextView tv_huikuan_amt;
    @ViewInject(R.id.tv_huikuan_rate)
    TextView tv_huikuan_rate;
    /**
     * Header cells inside the signing table; setDayOrWeekTitle and setMonthTitle rewrite them
     * together with the floating qyTitle copies so both always show the same labels.
     */
    @ViewInject(R.id.tv_jdbqy_t2)
    TextView tv_jdbqy_t2;
    @ViewInject(R.id.tv_jdbqy_t3)
    TextView tv_jdbqy_t3;
    @ViewInject(R.id.tv_jdbqy_t4)
    TextView tv_jdbqy_t4;
    @ViewInject(R.id.tv_jdbqy_t5)
    TextView tv_jdbqy_t5;

    /**
     * Header cells inside the receipt table, kept in step with the floating hkTitle copies.
     */
    @ViewInject(R.id.tv_jdbhk_t2)
    TextView tv_jdbhk_t2;
    @ViewInject(R.id.tv_jdbhk_t3)
    TextView tv_jdbhk_t3;
    @ViewInject(R.id.tv_jdbhk_t4)
    TextView tv_jdbhk_t4;
    @ViewInject(R.id.tv_jdbhk_t5)
    TextView tv_jdbhk_t5;

    /**
     * Footer total cells, filled in header order by setDayOrWeekDetoal or setMonthDetoal.
     */
    @ViewInject(R.id.tv_jdbqy_total1)
    private TextView tv_jdbqy_total1;
    @ViewInject(R.id.tv_jdbqy_total2)
    private TextView tv_jdbqy_total2;
    @ViewInject(R.id.tv_jdbqy_total3)
    private TextView tv_jdbqy_total3;
    @ViewInject(R.id.tv_jdbqy_total4)
    private TextView tv_jdbqy_total4;

    @ViewInject(R.id.tv_jdbhk_total1)
    private TextView tv_jdbhk_total1;
    @ViewInject(R.id.tv_jdbhk_total2)
    private TextView tv_jdbhk_total2;
    @ViewInject(R.id.tv_jdbhk_total3)
    private TextView tv_jdbhk_total3;
    @ViewInject(R.id.tv_jdbhk_total4)
    private TextView tv_jdbhk_total4;

    /**
     * Not injected: initTableTitle looks these up in the inflated floating headers. The title
     * setters use them, so initTableTitle must run before the first request.
     */
    private TextView qyTitle2,qyTitle3,qyTitle4,qyTitle5;
    private TextView hkTitle2,hkTitle3,hkTitle4,hkTitle5;
    private LinearLayout ll_tableTitleQy,ll_tableTitleHk;

    @ViewInject(R.id.iv_quanping)
    private ImageView iv_quanping;
    @ViewInject(R.id.ll_jdbQianyue)
    private LinearLayout ll_jdbQianyue;
    @ViewInject(R.id.ll_huikuan)
    private LinearLayout ll_huikuan;

    /**
     * Exactly one circle is selected at a time; the click listeners keep that rule and keep `type`
     * in step with it.
     */
    @ViewInject(R.id.pCircleDay)
    MagicProgressCircle pCircleDay;
    @ViewInject(R.id.pCircleWeek)
    MagicProgressCircle pCircleWeek;
    @ViewInject(R.id.pCircleMonth)
    MagicProgressCircle pCircleMonth;

    private JdbHuikuanAdapter jdbHuikuanAdapter;
    private JdbQianyueAdapter jdbQianyueAdapter;

    /**
     * Reused output buffer for getLocationOnScreen; index 1 holds the view's top y on screen.
     */
    private int[] locTableTitle = new int[2];
    /**
     * Zero means rl_title's bottom has not been read yet; it is read on the first scroll, after
     * layout has run.
     */
    private int baseTitleBottom = 0;

    /** 用于请求服务器 */
    private static String canUrlTag = "jeduanbao1";

    /**
     * day is "year-month-day" without padding (month 3, day 7 gives "<year>-3-7"); month is zero
     * padded ("<year>-03"); week is "<year>-<weekOfYear>".
     */
    private String day;
    private String week;
    private String month;

    /**
     * This exact list object is handed to JdbHuikuanAdapter, so responses clear and refill it in
     * place; assigning a new list would leave the adapter holding the old one.
     */
    private List<RecvInfoArea> recvInfoAreaList = new ArrayList<>();// 回款集合日与周

    /**
     * Refilled from day and week responses, then passed to the signing adapter through
     * setDayOrWeekList.
     */
    private List<SignInfoArea> signInfoAreaList = new ArrayList<>();// 签约集合日与周

    /**
     * Filled only by month responses, with each area's projects attached; onViewClick also passes
     * it to the full-screen screen.
     */
    private List<SignInfoAreaForMonth> signInfoAreaForMonth = new ArrayList<>(); // 签约集合月

    /**
     * Besides choosing the request, type lets a response be dropped when the user has switched
     * period before it arrives.
     */
    private int type = 1; // 1.日 2.周 3.月

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before injection, injection before initView, and
        // initView (which builds the floating headers) before the first request sets titles.
        setContentViewWithMainContent(R.layout.activity_jieduanbao);
        ViewInjectUtils.inject(this);

        setTitleName(R.string.ribao);
        initView();
        setListener();
        getDailyOrWeekRportForGroup();
    }

    /**
     * Description: 初始化控件
     */
    private void initView() {
        // The adapter keeps a reference to recvInfoAreaList, which is why that list is only
        // changed in place.
        jdbHuikuanAdapter = new JdbHuikuanAdapter(recvInfoAreaList, this);
        exLv_huikuan.setAdapter(jdbHuikuanAdapter);
        exLv_huikuan.setFocusable(false);
        
        // The signing adapter starts empty and gets its list later from setDayOrWeekList or
        // setMonthList.
        jdbQianyueAdapter = new JdbQianyueAdapter(this);
        elvQianyue.setAdapter(jdbQianyueAdapter);
        elvQianyue.setFocusable(false);

        // 设置当前日期
        day = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth()+ "-" + CustomDateUtil.getDay();
        // The day label is padded to two digits, so day 7 shows "07" followed by the day suffix.
        getTv_date_time().setText(CustomDateUtil.getDay()  > 9 ? CustomDateUtil.getDay() + "日" : "0" + CustomDateUtil.getDay() + "日");
        
        // 设置月份的
        String s = CustomDateUtil.getMonth() > 9 ? CustomDateUtil.getMonth() + "" : "0" + CustomDateUtil.getMonth();
        // The month is padded the same way, so month 3 gives "<year>-03".
        month = CustomDateUtil.getYear() + "-" + s;
        week = CustomDateUtil.getYear() + "-" + CustomDateUtil.getWeekOfYear();

        // Day mode is selected first, which matches the initial type of 1.
        pCircleDay.setIsSelect(true);
        // setData takes zero-based current and maximum values: day 15 of a 30-day month gives (14,
        // 29).
        pCircleDay.setData((CustomDateUtil.getCurrentMonthDay() - 1),(CustomDateUtil.getMonthDays(CustomDateUtil.getYear(),CustomDateUtil.getMonth()) - 1));

        pCircleWeek.setData((CustomDateUtil.getWeekOfYear() - 1),(CustomDateUtil.getMaxWeekNumOfYear(CustomDateUtil.getYear()) - 1));

        // Months are 0 to 11, so month 3 gives (2, 11).
        pCircleMonth.setData((CustomDateUtil.getMonth() - 1), 11);

        // On every scroll, each floating header is shown only while its table is under the title
        // bar.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Read once and cached, because the title bar's bottom does not change while
                // scrolling.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }

                if (ll_jdbQianyue.getVisibility() == View.VISIBLE) {
                    ll_jdbQianyue.getLocationOnScreen(locTableTitle);
                    // The header is visible only when the table top is at or above baseTitleBottom
                    // and top + height - base >= base. With base 200, top 150 and height 500: 650
                    // - 200 = 450 >= 200, so it shows. With top -400: 100 - 200 = -100 < 200, so
                    // it hides because the table has almost scrolled past.
                    if (locTableTitle[1] > baseTitleBottom|| locTableTitle[1] + ll_jdbQianyue.getHeight() - baseTitleBottom < baseTitleBottom) {
                        ll_tableTitleQy.setVisibility(View.GONE);
                    } else {
                        ll_tableTitleQy.setVisibility(View.VISIBLE);
                    }
                }

                // Same test for the receipt table, reusing the buffer; the two checks run
                // independently.
                if (ll_huikuan.getVisibility() == View.VISIBLE) {
                    ll_huikuan.getLocationOnScreen(locTableTitle);
                    if (locTableTitle[1] > baseTitleBottom	|| locTableTitle[1] + ll_huikuan.getHeight() - baseTitleBottom	< baseTitleBottom) {
                        ll_tableTitleHk.setVisibility(View.GONE);
                    } else {
                        ll_tableTitleHk.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        initTableTitle();
    }

    /**
     * Description: 初始化表头
     */
    private void initTableTitle() {
        // Inflated with no parent and added to rl_title so it overlays the title bar; it starts
        // GONE until the scroll listener shows it.
        ll_tableTitleQy = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_jdb_qianyue, null);
        ll_tableTitleQy.setVisibility(View.GONE);
        qyTitle2 = (TextView)ll_tableTitleQy.findViewById(R.id.tv_jdbqy_Titlet2);
        qyTitle3 = (TextView)ll_tableTitleQy.findViewById(R.id.tv_jdbqy_Titlet3);
        qyTitle4 = (TextView)ll_tableTitleQy.findViewById(R.id.tv_jdbqy_Titlet4);
        qyTitle5 = (TextView)ll_tableTitleQy.findViewById(R.id.tv_jdbqy_Titlet5);
        rl_title.addView(ll_tableTitleQy);

        ll_tableTitleHk = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_jdb_huikuan, null);
        ll_tableTitleHk.setVisibility(View.GONE);
        hkTitle2 = (TextView)ll_tableTitleHk.findViewById(R.id.tv_jdbhk_titlet2);
        hkTitle3 = (TextView)ll_tableTitleHk.findViewById(R.id.tv_jdbhk_titlet3);
        hkTitle4 = (TextView)ll_tableTitleHk.findViewById(R.id.tv_jdbhk_titlet4);
        hkTitle5 = (TextView)ll_tableTitleHk.findViewById(R.id.tv_jdbhk_titlet5);
        rl_title.addView(ll_tableTitleHk);
    }

    /**
     * Description: 设置监听
     */
    private void setListener() {
        pCircleDay.setOnClickLinstener(new MagicProgressCircle.onClickLinstener() {
            @Override
            public void onClick(View v, boolean isSelect) {
                // Acts only when the clicked circle is not already selected. Inside the branch
                // isSelect is false, so this circle becomes selected and the other two are
                // cleared.
                if (!isSelect) {
                    iv_quanping.setVisibility(View.GONE);
                    type = 1;
                    changeDateList(2);
                    setTitleName(R.string.ribao);
                    // The label comes from the circle's zero-based value plus one, padded: 6 shows
                    // "07".
                    String day = pCircleDay.getCurrentData() + 1 > 9 ? (pCircleDay.getCurrentData() + 1) + "" : "0"+ (pCircleDay.getCurrentData() + 1);
                    getTv_date_time().setText(day + "日");
                    pCircleDay.setIsSelect(isSelect ? false : true);
                    pCircleWeek.setIsSelect(isSelect);
                    pCircleMonth.setIsSelect(isSelect);

                    // Day and week share one request method, which reads type to pick the URL and
                    // parameter.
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
                    String week = pCircleWeek.getCurrentData() + 1 > 9 ? (pCircleWeek.getCurrentData() + 1) + "" : "0"+ (pCircleWeek.getCurrentData() + 1);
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
                    // Only month mode shows the full-screen button, because only month responses
                    // fill signInfoAreaForMonth.
                    iv_quanping.setVisibility(View.VISIBLE);
                    type = 3;
                    changeDateList(1);
                    setTitleName(R.string.yuebao);
                    pCircleDay.setIsSelect(isSelect);
                    pCircleWeek.setIsSelect(isSelect);
                    pCircleMonth.setIsSelect(isSelect ? false: true);

                    String month = pCircleMonth.getCurrentData() + 1 > 9 ? (pCircleMonth.getCurrentData() + 1) + "" : "0"+ (pCircleMonth.getCurrentData() + 1);
                    getTv_date_time().setText(month + "月");

                    // Month uses its own request, response type and totals.
                    getMonthRportForGroup();
                }
            }
        });
    }

    /**
     * Description: 点击事件
     */
    @OnClick({R.id.iv_quanping})
    public void onViewClick(View v) {
        switch (v.getId()) {
	        case R.id.iv_quanping:
	            Bundle mBundle = new Bundle();
	            // The cast works because the field is always the ArrayList it was created with.
	            // The bundle carries the month areas with their attached projects.
	            mBundle.putSerializable(Constants.BUNDLE_INFO_1, (Serializable) signInfoAreaForMonth);
	            openActivity(JieDuanBaoFullScreen1.class, mBundle);
	        	break;
        }
    }

    /**
     * Description: 获取日历的选择类型
     */
    @Override
    public int getDateType() {
        // Returns the same value in every mode, whatever type is.
        return 2;
    }

    /**
     * Description: 改变时间
     */
    @Override
    public void changeData(int year, int month, int day) {
        switch (type) {
            case 1:
                // month and day arrive zero-based, which is why the code adds 1. The day index is
                // clamped to the month's length: index 30 in a 30-day month becomes 29.
                int maxDays1 = CustomDateUtil.getMonthDays(year, month + 1);
                pCircleDay.setData(day > (maxDays1 - 1) ? (maxDays1 - 1) : day,(maxDays1 - 1));
                this.day = year + "-" + (month + 1) + "-" + (day + 1);
                getDailyOrWeekRportForGroup();
                break;
            case 2:
                // Here the month argument is used as the zero-based week index: 9 sets the circle
                // to 9 and weekNum to "<year>-10".
                pCircleWeek.setData(month);
                this.week = year + "-" + (month + 1);
                getDailyOrWeekRportForGroup();
                break;
            case 3:
            	int maxDays = CustomDateUtil.getMonthDays(year, month + 1);
            	// Re-clamps the day circle to the new month's length so day mode stays valid when
            	// reselected: index 30 in a 28-day month becomes 27, and day becomes
            	// "<year>-2-28".
            	pCircleDay.setData(pCircleDay.getCurrentData() > (maxDays - 1) ? (maxDays - 1): pCircleDay.getCurrentData(),(maxDays - 1));
                this.day = year + "-" + (month + 1) + "-" + (pCircleDay.getCurrentData() + 1);
                pCircleMonth.setData(month);
                // Pads the month as initView does, so month index 2 gives "<year>-03".
                this.month = year + "-" + ((month + 1 > 9) ? ((month + 1) + "" ): "0" + (month + 1));
                getMonthRportForGroup();
                break;
        }
    }

    /**
     * Description: 获取服务器请求 日报与周报
     */
    private void getDailyOrWeekRportForGroup() {
    	// Titles are set before the request so the headers match the mode while data loads.
    	setDayOrWeekTitle();
        Map<String, String> params = new HashMap<>();
        params.put("account", EOPApplication.userinfo.getToken());
        // Captures the mode at send time. A response is applied only if the mode is still the
        // same, so a late day reply cannot overwrite week data.
        final int requestType = type;
        String url;
        if (type == 1) {
            url = Constants.GETDAILYRPORTFORGROUP;
            params.put("date", day);
        } else {
            url = Constants.GETWEEKRPORTFORGROUP;
            params.put("weekNum", week);
        }

        new OkHttpRequest.Builder().params(params).url(url).post(new ResultCallback<DailyRportForGroup>(JieDuanBaoActivity.this, canUrlTag) {
            @Override
            public void onResponse(DailyRportForGroup response) {
                if (requestType != type) {
                    return;
                }
                tv_qianyue_amt.setText(CommonUtils.dealMoney(response.getSignAmt()));
                tv_huikuan_amt.setText(CommonUtils.dealMoney(response.getRecvAmt()));

                tv_qianyue_rate.setText("签约");
                tv_huikuan_rate.setText("回款");

                // Each table is hidden when its area list comes back empty.
                if (QMUtil.isNotEmpty(response.getRecvInfoAreaList())) {
                    ll_huikuan.setVisibility(View.VISIBLE);
                } else {
                    ll_huikuan.setVisibility(View.GONE);
                }

                // Type 1 selects the adapter's day and week layout, as opposed to 2 for month.
                jdbHuikuanAdapter.setType(1);
                recvInfoAreaList.clear();
                recvInfoAreaList.addAll(response.getRecvInfoAreaList());
                jdbHuikuanAdapter.notifyDataSetChanged();

                signInfoAreaList.clear();
                signInfoAreaList.addAll(response.getSignInfoList());
                // Passed after the refill so the adapter sees the new contents.
                jdbQianyueAdapter.setDayOrWeekList(signInfoAreaList);
                if (QMUtil.isNotEmpty(response.getSignInfoList())) {
                    ll_jdbQianyue.setVisibility(View.VISIBLE);
                } else {
                    ll_jdbQianyue.setVisibility(View.GONE);
                }
                
                // Runs last because the totals are summed from the refilled fields, not from the
                // response.
                setDayOrWeekDetoal();
            }

            @Override
            public void onUpDataTime(long time) {
                super.onUpDataTime(time);
                // Passes the response time to refreshComplete so the refresh indicator can finish.
                refreshComplete(time);
            }
        });
    }
    
    /**
     * Description: 设置日与周 表头 标题
     */
    private void setDayOrWeekTitle(){
        // Every label is written twice, once to the in-table header and once to its floating copy.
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
     * Description: 设置月 表头 标题
     */
    private void setMonthTitle(){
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
     * Description: 处理日与周的合计值
     */
    private void setDayOrWeekDetoal(){
        // Sums four amounts across all areas in header column order; an empty list leaves every
        // total at zero.
        BigDecimal bg1 = new BigDecimal(0);
        BigDecimal bg2 = new BigDecimal(0);
        BigDecimal bg3 = new BigDecimal(0);
        BigDecimal bg4 = new BigDecimal(0);
        for(RecvInfoArea info:recvInfoAreaList){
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
        for(SignInfoArea info:signInfoAreaList){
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
     * Description: 处理月的合计值
     */
    private void setMonthDetoal(){
    	// The four sums line up with the month headers: quota, received amount, rate and refund.
    	BigDecimal bg1 = new BigDecimal(0);
    	BigDecimal bg2 = new BigDecimal(0);
    	BigDecimal bg3 = new BigDecimal(0);
    	BigDecimal bg4 = new BigDecimal(0);
    	for(RecvInfoArea info:recvInfoAreaList){
    		bg1 = bg1.add(info.getReceivedQuotaAmt());
    		bg2 = bg2.add(info.getRecvAmt());
    		bg3 = bg3.add(new BigDecimal(info.getReceivedRate()));
    		bg4 = bg4.add(info.getUntreadAmt());
    	}
    	tv_jdbhk_total1.setText(CommonUtils.dealMoney(bg1));
    	tv_jdbhk_total2.setText(CommonUtils.dealMoney(bg2));
    	// The rate is received divided by quota at scale 2 with HALF_UP rounding, then multiplied
    	// by 100 and cut to an int. Quota 300 and received 200 give 0.67, then 67%. A zero quota
    	// shows "0%" because divide would throw on zero.
    	if(QMUtil.isNotEmpty(recvInfoAreaList)){
    		if(bg1.compareTo(BigDecimal.ZERO) == 0){
    			tv_jdbhk_total3.setText("0%");
    		}else{
    			tv_jdbhk_total3.setText(bg2.divide(bg1,2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue()+ "%");
    		}
    	    // The summary label reuses the text just put in the total cell, so both always agree.
    	    tv_huikuan_rate.setText("回款 "+tv_jdbhk_total3.getText());
        }else{
        	// With no areas, the summary label uses a two-decimal form while the cell shows "0%".
        	tv_huikuan_rate.setText("回款 0.00%");
        	tv_jdbhk_total3.setText("0%");
        }
    	tv_jdbhk_total4.setText(CommonUtils.dealMoney(bg4));
    	
    	BigDecimal bg1qy = new BigDecimal(0);
    	BigDecimal bg2qy = new BigDecimal(0);
    	BigDecimal bg3qy = new BigDecimal(0);
    	BigDecimal bg4qy = new BigDecimal(0);
    	// Same scheme for signing: quota, signed total, rate and subscription sum.
    	for(SignInfoAreaForMonth info:signInfoAreaForMonth){
    		bg1qy = bg1qy.add(info.getQuotaAmt());
    		bg2qy = bg2qy.add(info.getSignTotalAmt());
    		bg3qy = bg3qy.add(new BigDecimal(info.getSignRate()));
    		bg4qy = bg4qy.add(info.getSubscribeSum());
    	}
    	tv_jdbqy_total1.setText(CommonUtils.dealMoney(bg1qy));
    	tv_jdbqy_total2.setText(CommonUtils.dealMoney(bg2qy));
    	if(QMUtil.isNotEmpty(signInfoAreaForMonth)){
    		if(bg1qy.compareTo(BigDecimal.ZERO) == 0){
    			tv_jdbqy_total3.setText("0%");
    		}else{
    			// Signed total over quota, rounded and scaled as for receipts; for example, 450
    			// over 600 gives 0.75, then 75%.
    			tv_jdbqy_total3.setText(bg2qy.divide(bg1qy,2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue()+ "%");
    		}
    	    tv_qianyue_rate.setText("签约 "+tv_jdbqy_total3.getText());
        }else{
        	tv_qianyue_rate.setText("签约 0.00%");
        	tv_jdbqy_total3.setText("0%");
        }
    	tv_jdbqy_total4.setText(CommonUtils.dealMoney(bg4qy));
    }

    /**
     * Description: 请求服务器月的接口
     */
    private void getMonthRportForGroup() {
    	// Month titles are set before the request, matching the day and week path.
    	setMonthTitle();
        Map<String, String> params = new HashMap<>();
        params.put("account", EOPApplication.userinfo.getToken());
        params.put("month", month);

        new OkHttpRequest.Builder().params(params).url(Constants.GETMONTHRPORTFORGROUP).post(new ResultCallback<MonthRportForGroup>(JieDuanBaoActivity.this, canUrlTag) {
            @Override
            public void onResponse(MonthRportForGroup response) {
                // Dropped unless month mode is still selected when the reply arrives.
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
                // Type 2 switches the receipt adapter to its month layout.
                jdbHuikuanAdapter.setType(2);
                jdbHuikuanAdapter.notifyDataSetChanged();

                // signInfoAreaForMonth
                signInfoAreaForMonth.clear();
                // Signing areas and their projects come back as two flat lists and are joined
                // below.
                signInfoAreaForMonth.addAll(response.getSignAreaList());

                // 按区域编码把项目挂到对应区域下
                for (SignInfoAreaForMonth info : signInfoAreaForMonth) {
                    for (SignInfoProjectForMonth project : response.getSignProjectList()){
                        // Each project is appended to every area whose code equals its own;
                        // projects with no matching area are not shown.
                        if (project.getAreaCode().equals(info.getAreaCode())) {
                            info.getSignProjectList().add(project);
                        }
                    }
                }

                // The adapter is handed the list only after all projects are attached.
                jdbQianyueAdapter.setMonthList(signInfoAreaForMonth);
                if (QMUtil.isNotEmpty(response.getSignAreaList())) {
                    ll_jdbQianyue.setVisibility(View.VISIBLE);
                } else {
                    ll_jdbQianyue.setVisibility(View.GONE);
                }
                
                // Totals are computed last, from the refilled fields.
                setMonthDetoal();
            }

            @Override
            public void onUpDataTime(long time) {
                super.onUpDataTime(time);
                refreshComplete(time);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh repeats the request for the current mode; day and week share one path.
        if (type == 3) {
            getMonthRportForGroup();
        } else {
            getDailyOrWeekRportForGroup();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still outstanding under the shared tag when the screen is destroyed.
        OkHttpClientManager.getInstance().cancelTag(canUrlTag);
    }
}
