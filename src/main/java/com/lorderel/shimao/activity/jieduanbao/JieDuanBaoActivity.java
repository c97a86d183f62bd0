/*
 * Shows the group daily, weekly and monthly sales reports. Three dial widgets pick the mode, the
 * type field records it, and each mode posts a request carrying the user token and the stored day,
 * week or month string. Responses refill the shared lists in place and push them into the two
 * expandable-list adapters. They also toggle table visibility and recompute the totals rows and
 * headline figures. A scroll listener shows a floating copy of each table header in the title bar
 * while that table passes beneath it. The date picker callback changeData and pull-to-refresh both
 * route back into the same two request methods.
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

import com.lorderel.shimao.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.TitleBarActivity;
import com.lorderel.shimao.adapter.jieduanbao.JdbHuikuanAdapter;
import com.lorderel.shimao.adapter.jieduanbao.JdbQianyueAdapter;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.jieduanbao.DailyRportForGroup;
import com.lorderel.shimao.model.jieduanbao.MonthRportForGroup;
import com.lorderel.shimao.model.jieduanbao.RecvInfoArea;
import com.lorderel.shimao.model.jieduanbao.SignInfoArea;
import com.lorderel.shimao.model.jieduanbao.SignInfoAreaForMonth;
import com.lorderel.shimao.model.jieduanbao.SignInfoProjectForMonth;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.MagicScrollView;
import com.lorderel.shimao.widget.NoScrollExpandableListView;
import com.lorderel.shimao.widget.view.home.MagicProgressCircle;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 集团报表界面（日报、周报、月报）
 */
public class JieDuanBaoActivity extends TitleBarActivity {


    /**
     * Every request in this screen is posted under this one tag, so the single cancelTag call in
     * onDestroy drops all of them together.
     */
    private static String canUrlTag = "jeduanbao1";

    @BindView(R.id.nslv_qianyue)
    NoScrollExpandableListView elvQianyue;

    @BindView(R.id.nslv_huikuan)
    NoScrollExpandableListView exLv_huikuan;

    @BindView(R.id.iv_quanping)
    ImageView iv_quanping;

    @BindView(R.id.ll_huikuan)
    LinearLayout ll_huikuan;
    //回款合计，现金，按揭，退款
    @BindView(R.id.tv_jdbhk_total1)
    TextView tv_jdbhk_total1;
    @BindView(R.id.tv_jdbhk_total2)
    TextView tv_jdbhk_total2;
    @BindView(R.id.tv_jdbhk_total3)
    TextView tv_jdbhk_total3;
    @BindView(R.id.tv_jdbhk_total4)
    TextView tv_jdbhk_total4;
    @BindView(R.id.tv_jdbhk_t2)
    TextView tv_jdbhk_t2;
    @BindView(R.id.tv_jdbhk_t3)
    TextView tv_jdbhk_t3;
    @BindView(R.id.tv_jdbhk_t4)
    TextView tv_jdbhk_t4;
    @BindView(R.id.tv_jdbhk_t5)
    TextView tv_jdbhk_t5;

    /**
     * Floating header copies, inflated in initTableTitle and added to the title bar; their text
     * views are rewritten together with the in-table headers so both show the same column names.
     */
    LinearLayout ll_tableTitleQy,ll_tableTitleHk;
    TextView qyTitle2, qyTitle3, qyTitle4,qyTitle5,hkTitle2,hkTitle3,hkTitle4,hkTitle5;

    //签约合计，认购，退房,供货
    @BindView(R.id.tv_jdbqy_t2)
    TextView tv_jdbqy_t2;

    @BindView(R.id.tv_jdbqy_t3)
    TextView tv_jdbqy_t3;

    @BindView(R.id.tv_jdbqy_t4)
    TextView tv_jdbqy_t4;

    @BindView(R.id.tv_jdbqy_t5)
    TextView tv_jdbqy_t5;

    @BindView(R.id.tv_jdbqy_total1)
    TextView tv_jdbqy_total1;

    @BindView(R.id.tv_jdbqy_total2)
    TextView tv_jdbqy_total2;

    @BindView(R.id.tv_jdbqy_total3)
    TextView tv_jdbqy_total3;

    @BindView(R.id.tv_jdbqy_total4)
    TextView tv_jdbqy_total4;

    //日，周，月进度条表盘
    @BindView(R.id.pCircle_day)
    MagicProgressCircle pCircleDay;

    @BindView(R.id.pCircle_week)
    MagicProgressCircle pCircleWeek;

    @BindView(R.id.pCircle_month)
    MagicProgressCircle pCircleMonth;

    //签约表格
    @BindView(R.id.ll_jdbQianyue)
    LinearLayout ll_jdbQianyue;

    // 签约，回款
    @BindView(R.id.tv_qianyue_rate)
    TextView tv_qianyue_rate;
    @BindView(R.id.tv_qianyue_amt)
    TextView tv_qianyue_amt;

    @BindView(R.id.tv_huikuan_amt)
    TextView tv_huikuan_amt;
    @BindView(R.id.tv_huikuan_rate)
    TextView tv_huikuan_rate;



    private int[] locTableTitle = new int[2];// 表格在屏幕上的位置
    private int baseTitleBottom = 0;// 基本标题的底部距屏幕的距离

    private JdbQianyueAdapter jdbQianyueAdapter;
    /**
     * Same list instance handed to JdbHuikuanAdapter in initView, which is why responses clear and
     * refill it instead of replacing the reference; the totals methods also read it.
     */
    private List<RecvInfoArea> recvInfoAreaList= new ArrayList<>();
    /**
     * Filled by daily and weekly responses and summed by setDayOrWeekDetoal.
     */
    private List<SignInfoArea> signInfoAreaList= new ArrayList<>();
    /**
     * Filled by monthly responses, summed by setMonthDetoal and passed to the full-screen page as
     * the bundle payload.
     */
    private List<SignInfoAreaForMonth> signInfoAreaForMonth= new ArrayList<>();
    private JdbHuikuanAdapter jdbHuikuanAdapter;


    private String month,week,day;//月报的年月，周报的年周，日报的年月日

    private int type = 1;//1:日报， 2：周报，3：月报
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_jieduanbao);
        ButterKnife.bind(this);
        setTitleName(R.string.ribao);
        // initView must run before the first request: it inflates the floating headers whose text
        // views setDayOrWeekTitle writes to, and it builds the day string the daily request sends.
        initView();
        setListener();
        getDailyOrWeekRportForGroup();//初始化日报
    }


    private void initView() {
        jdbHuikuanAdapter = new JdbHuikuanAdapter(recvInfoAreaList,this);
        exLv_huikuan.setAdapter(jdbHuikuanAdapter);
        exLv_huikuan.setFocusable(false);


        // The sign adapter gets no list here; each response hands it one through setDayOrWeekList
        // or setMonthList.
        jdbQianyueAdapter = new JdbQianyueAdapter(this);
        elvQianyue.setAdapter(jdbQianyueAdapter);
        elvQianyue.setFocusable(false);

        // The day string is not zero-padded while the month string below is: month 3 gives "03" in
        // this.month but "3" in day. The week string is the year plus the unpadded week number.
        day = CustomDateUtil.getYear()+"-" +CustomDateUtil.getMonth()+"-"+CustomDateUtil.getDay();
        // A single-digit day gets a leading zero, so 7 shows as "07日".
        getTv_date_time().setText((CustomDateUtil.getDay()>9?"":"0")+CustomDateUtil.getDay()+"日");
        String month = CustomDateUtil.getMonth()>9?CustomDateUtil.getMonth()+"":"0"+CustomDateUtil.getMonth();
        this.month = CustomDateUtil.getYear()+"-" +month;
        week = CustomDateUtil.getYear()+"-" +CustomDateUtil.getWeekOfYear();

        // Daily mode is the starting mode, matching type 1 and the title set in onCreate.
        pCircleDay.setIsSelect(true);
        // Dial values are 0-based. The day dial spans 0 to days-1 and the month dial spans 0 to
        // 11. The week dial spans 0 to weeks-1.
        pCircleDay.setData((CustomDateUtil.getCurrentMonthDay()-1),CustomDateUtil.getMonthDays(CustomDateUtil.getYear(),CustomDateUtil.getMonth())-1);
        pCircleWeek.setData(CustomDateUtil.getWeekOfYear()-1,CustomDateUtil.getMaxWeekNumOfYear(CustomDateUtil.getYear())-1);
        pCircleMonth.setData(CustomDateUtil.getMonth()-1,11);

        // The listener reads rl_title and the floating headers; initTableTitle creates the headers
        // at the end of this method, before any scroll event can run on the UI thread.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // A view reports a bottom of 0 before layout, so the title bottom is read lazily
                // on scroll; it is kept once nonzero and read again on the next scroll while still
                // 0.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();//基本标题的底部距屏幕的距离
                }
                if (ll_jdbQianyue.getVisibility()==View.VISIBLE){
                    // The same two-slot array serves both tables, and each check reads the y value
                    // right after its own getLocationOnScreen call. The header shows while the
                    // table top is at or above the title bottom and the table bottom is at least
                    // twice that value. With a title bottom of 200 and a table at y -300, a height
                    // of 800 ends at 500 and shows the header, while a height of 550 ends at 250
                    // and hides it.
                    ll_jdbQianyue.getLocationOnScreen(locTableTitle);
                    // 表格滚动到基本标题下方时显示悬浮表头，否则隐藏
                    if (locTableTitle[1] <= baseTitleBottom
                            && locTableTitle[1] + ll_jdbQianyue.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_tableTitleQy.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitleQy.setVisibility(View.GONE);
                    }
                }

                // The payment table is tested separately from the sign table, so both floating
                // headers can be visible at once when both ranges match.
                if (ll_huikuan.getVisibility() == View.VISIBLE){
                    ll_huikuan.getLocationOnScreen(locTableTitle);
                    // 表格滚动到基本标题下方时显示悬浮表头，否则隐藏
                    if (locTableTitle[1] <= baseTitleBottom
                            && locTableTitle[1] + ll_huikuan.getHeight() - baseTitleBottom >= baseTitleBottom) {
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
        // Inflated without a parent and then added to the title bar so it overlays the scrolling
        // content; it starts hidden until the scroll listener shows it.
        ll_tableTitleQy = (LinearLayout) getLayoutInflater().inflate(
                R.layout.table_title_jdb_qianyue, null);
        ll_tableTitleQy.setVisibility(View.GONE);
        qyTitle2 = (TextView) ll_tableTitleQy.findViewById(R.id.tv_jdbqy_Titlet2);
        qyTitle3 = (TextView) ll_tableTitleQy.findViewById(R.id.tv_jdbqy_Titlet3);
        qyTitle4 = (TextView) ll_tableTitleQy.findViewById(R.id.tv_jdbqy_Titlet4);
        qyTitle5 = (TextView) ll_tableTitleQy.findViewById(R.id.tv_jdbqy_Titlet5);
        rl_title.addView(ll_tableTitleQy);

        ll_tableTitleHk = (LinearLayout) getLayoutInflater().inflate(
                R.layout.table_title_jdb_huikuan, null);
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
                // Acts only when this dial was not already selected, so tapping the active dial
                // sends no request.
                if (!isSelect) {
                    // The full-screen icon is shown only in monthly mode, because it forwards the
                    // monthly sign list.
                    iv_quanping.setVisibility(View.GONE);
                    // type changes before the request, so a late response from the previous mode
                    // fails the callback's type check and is dropped.
                    type=1;
                    changeDateList(2);
                    setTitleName(R.string.ribao);
                    // The label is the dial's 0-based current value plus one, padded to two
                    // digits: a value of 4 shows "05日". The request still sends the stored day
                    // field, which only initView and changeData set.
                    String day = (pCircleDay.getCurrentData() + 1) > 9 ? (pCircleDay.getCurrentData() + 1) + ""
                            : "0" + (pCircleDay.getCurrentData() + 1);
                    getTv_date_time().setText(day + "日");
                    // isSelect is false inside this branch, so these three calls select this dial
                    // and clear the other two.
                    pCircleDay.setIsSelect(!isSelect);
                    pCircleWeek.setIsSelect(isSelect);
                    pCircleMonth.setIsSelect(isSelect);
                    getDailyOrWeekRportForGroup();
                }
            }
        });
        pCircleWeek.setOnClickLinstener(new MagicProgressCircle.onClickLinstener() {
            @Override
            public void onClick(View v, boolean isSelect) {
                if (!isSelect) {
                    iv_quanping.setVisibility(View.GONE);
                    // Weekly mode shares the daily request method, which picks the weekly URL and
                    // the weekNum parameter because type is 2.
                    type=2;
                    changeDateList(3);
                    setTitleName(R.string.zhoubao);
                    String week = (pCircleWeek.getCurrentData() + 1) > 9 ? (pCircleWeek.getCurrentData() + 1) + ""
                            : "0" + (pCircleWeek.getCurrentData() + 1);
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
                    // Monthly mode calls getMonthRportForGroup, which swaps the table headers to
                    // the target and rate columns.
                    iv_quanping.setVisibility(View.VISIBLE);
                    type=3;
                    changeDateList(1);
                    setTitleName(R.string.yuebao);
                    pCircleDay.setIsSelect(isSelect);
                    pCircleWeek.setIsSelect(isSelect);
                    pCircleMonth.setIsSelect(!isSelect);
                    String month = (pCircleMonth.getCurrentData() + 1) > 9 ? (pCircleMonth.getCurrentData() + 1) + ""
                            : "0" + (pCircleMonth.getCurrentData() + 1);
                    getTv_date_time().setText(month + "月");
                    getMonthRportForGroup();
                }
            }
        });
    }



    /**
     * Sends the monthly sign list, with each area's project list attached, to the full-screen
     * page. The cast holds because the field is an ArrayList, which is Serializable. The list is
     * empty until a monthly response arrives.
     */
    @OnClick({R.id.iv_quanping})
    public void onViewClick(View v) {
        if (v.getId() == R.id.iv_quanping) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable(Constants.BUNDLE_INFO_1, (Serializable) signInfoAreaForMonth);
            openActivity(JieDuanBaoFullScreen1.class,mBundle);
        }
    }

    @Override
    public int getDateType() {
        return 2;
    }

    /**
     * month and day arrive 0-based, as the +1 in each built string shows; the type field decides
     * which dial and which date string the picked value updates.
     */
    @Override
    public void changeData(int year, int month, int day) {
        switch (type) {
            case 1://日报
                // Clamp example: a day index of 30 in a 30-day month is past the last index 29, so
                // the dial is set to 29.
                int monthDays = CustomDateUtil.getMonthDays(year,month+1);
                pCircleDay.setData(day>monthDays-1?monthDays-1:day,monthDays-1);
                JieDuanBaoActivity.this.day = year+"-" +(month+1)+"-"+(day+1);
                getDailyOrWeekRportForGroup();
                break;
            case 2://周报
                // In weekly mode the month argument carries the week index: index 9 makes weekNum
                // the year followed by "-10".
                pCircleWeek.setData(month);
                week = year+"-" +(month+1);
                getDailyOrWeekRportForGroup();
                break;
            case 3://月报
                // The day dial keeps its position unless the new month is shorter: a dial at 30
                // moved into a 30-day month drops to 29, so day ends in "-30".
                int monthDays2 = CustomDateUtil.getMonthDays(year,month+1);
                pCircleDay.setData(pCircleDay.getCurrentData()>monthDays2-1?monthDays2-1:pCircleDay.getCurrentData(),monthDays2-1);
                JieDuanBaoActivity.this.day = year+"-" +(month+1)+"-"+(pCircleDay.getCurrentData()+1);
                pCircleMonth.setData(month);
                // Unlike day, the month string is zero-padded: month index 3 gives "04".
                String month2 = (month+1) > 9 ? (month+1) + ""
                        : "0" + (month+1);
                this.month = year+"-" +month2;
                getMonthRportForGroup();
                break;
        }
    }


    /**
     * 获取日，周报
     */
    private void getDailyOrWeekRportForGroup() {
        // Headers switch before the request is sent, not when the response arrives.
        setDayOrWeekTitle();
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        // The mode is captured at send time and compared in the callback, so a daily or weekly
        // response is dropped if the user has moved to another mode meanwhile.
        final int requestType = type;
        String url;
        // Any type other than 1 takes the weekly URL; every caller reaches this method with type 1
        // or 2, since onRefresh sends type 3 to the monthly request.
        if (type == 1) {
            url = Constants.GETDAILYRPORTFORGROUP;
            params.put("date",day);
        }else{
            url = Constants.GETWEEKRPORTFORGROUP;
            params.put("weekNum",week);
        }
        new OkHttpRequest.Builder().params(params).url(url).post(new ResultCallback<DailyRportForGroup>(JieDuanBaoActivity.this,canUrlTag) {
            @Override
            public void onResponse(DailyRportForGroup response) {
                if (requestType != type) {
                    return;
                }
                tv_qianyue_amt.setText(CommonUtils.dealMoney(response.getSignAmt()));
                tv_huikuan_amt.setText(CommonUtils.dealMoney(response.getRecvAmt()));
                // Fixed labels overwrite the rate text that monthly mode writes into these views.
                tv_qianyue_rate.setText("签约");
                tv_huikuan_rate.setText("回款");

                if (QMUtil.isNotEmpty(response.getRecvInfoAreaList())){
                    ll_huikuan.setVisibility(View.VISIBLE);
                }else{
                    ll_huikuan.setVisibility(View.GONE);
                }
                jdbHuikuanAdapter.setType(1);
                // Cleared and refilled in place because the payment adapter holds this same list
                // instance; notifyDataSetChanged then redraws from it.
                recvInfoAreaList.clear();
                recvInfoAreaList.addAll(response.getRecvInfoAreaList());
                jdbHuikuanAdapter.notifyDataSetChanged();

                signInfoAreaList.clear();
                signInfoAreaList.addAll(response.getSignInfoList());
                jdbQianyueAdapter.setDayOrWeekList(signInfoAreaList);
                if (QMUtil.isNotEmpty(response.getSignInfoList())){
                    ll_jdbQianyue.setVisibility(View.VISIBLE);
                }else{
                    ll_jdbQianyue.setVisibility(View.GONE);
                }

                // Totals run last because they read the refilled fields, not the response object.
                setDayOrWeekDetoal();
            }


            // Forwards the update time to refreshComplete, as the monthly request does as well.
            @Override
            public void onUpDataTime(long lastTime) {
                super.onUpDataTime(lastTime);
                refreshComplete(lastTime);
            }
        });
    }

    /**
     * Writes each column name twice, into the in-table header and its floating copy; setMonthTitle
     * does the same for the monthly columns.
     */
    private void setDayOrWeekTitle() {
        //回款表头
        tv_jdbhk_t2.setText("回款");
        tv_jdbhk_t3.setText("现金");
        tv_jdbhk_t4.setText("按揭");
        tv_jdbhk_t5.setText("退款");
        hkTitle2.setText("回款");
        hkTitle3.setText("现金");
        hkTitle4.setText("按揭");
        hkTitle5.setText("退款");
        //签约表头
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
        //回款表头
        tv_jdbhk_t2.setText("回款指标");
        tv_jdbhk_t3.setText("回款金额");
        tv_jdbhk_t4.setText("达成率");
        tv_jdbhk_t5.setText("退款");
        hkTitle2.setText("回款指标");
        hkTitle3.setText("回款金额");
        hkTitle4.setText("达成率");
        hkTitle5.setText("退款");
        //签约表头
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
     * Sums each column over the current lists with BigDecimal, so an empty list yields zero
     * totals. It reads the fields, so it must run after a response has refilled them.
     */
    private void setDayOrWeekDetoal() {
        //算出回款合计，现金，按揭,退款
        BigDecimal bg1 = new BigDecimal(0);
        BigDecimal bg2 = new BigDecimal(0);
        BigDecimal bg3 = new BigDecimal(0);
        BigDecimal bg4 = new BigDecimal(0);
        for (RecvInfoArea info : recvInfoAreaList) {
            bg1 = bg1.add(info.getRecvAmt());
            bg2 = bg2.add(info.getCashAmt());
            bg3 = bg3.add(info.getMortgageAmt());
            bg4=bg4.add(info.getUntreadAmt());
        }
        tv_jdbhk_total1.setText(CommonUtils.dealMoney(bg1));
        tv_jdbhk_total2.setText(CommonUtils.dealMoney(bg2));
        tv_jdbhk_total3.setText(CommonUtils.dealMoney(bg3));
        tv_jdbhk_total4.setText(CommonUtils.dealMoney(bg4));

        //算出认购、签约、退房、供货合计
        bg1 = new BigDecimal(0);
        bg2 = new BigDecimal(0);
        bg3 = new BigDecimal(0);
        bg4 = new BigDecimal(0);
        for (SignInfoArea info : signInfoAreaList) {
            bg1 = bg1.add(info.getSubscribeAmt());
            bg2 = bg2.add(info.getSignAmt());
            bg3 = bg3.add(info.getUntreadAmt());
            bg4 = bg4.add(info.getSupplyAmt());
        }
        tv_jdbqy_total1.setText(CommonUtils.dealMoney(bg1));
        tv_jdbqy_total2.setText(CommonUtils.dealMoney(bg2));
        tv_jdbqy_total3.setText(CommonUtils.dealMoney(bg3));
        tv_jdbqy_total4.setText(CommonUtils.dealMoney(bg4));
    }

    private void setMonthDetoal() {
        //算出回款指标、回款金额、退款合计
        BigDecimal bg1 = new BigDecimal(0);
        BigDecimal bg2 = new BigDecimal(0);
        BigDecimal bg3 = new BigDecimal(0);
        BigDecimal bg4 = new BigDecimal(0);
        for (RecvInfoArea info : recvInfoAreaList) {
            bg1 = bg1.add(info.getReceivedQuotaAmt());
            bg2 = bg2.add(info.getRecvAmt());
            bg3 = bg3.add(new BigDecimal(info.getReceivedRate()));
            bg4=bg4.add(info.getUntreadAmt());
        }
        tv_jdbhk_total1.setText(CommonUtils.dealMoney(bg1));
        tv_jdbhk_total2.setText(CommonUtils.dealMoney(bg2));
        // The rate shown is recomputed from the totals rather than taken from per-area rates.
        // Collected 1234 against a target of 5000 divides to 0.2468, rounds half-up at two places
        // to 0.25, and times 100 gives "25%". A zero target goes straight to "0%" because
        // BigDecimal.divide throws on a zero divisor.
        if (QMUtil.isNotEmpty(recvInfoAreaList)){

            if (bg1.compareTo(BigDecimal.ZERO) == 0){
                tv_jdbhk_total3.setText("0%");
            }else{
                tv_jdbhk_total3.setText(bg2.divide(bg1,2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue()+"%");
            }

            // The headline copies the table cell, for example "回款 25%"; with no rows the else
            // branch sets fixed text instead.
            tv_huikuan_rate.setText("回款 "+ tv_jdbhk_total3.getText());
        }else{
            tv_huikuan_rate.setText("回款 0.00%");
            tv_jdbhk_total3.setText("0%");
        }


        tv_jdbhk_total4.setText(CommonUtils.dealMoney(bg4));

        //算出营销指标、签约、认购合计
        bg1 = new BigDecimal(0);
        bg2 = new BigDecimal(0);
        bg3 = new BigDecimal(0);
        bg4 = new BigDecimal(0);
        for (SignInfoAreaForMonth info : signInfoAreaForMonth) {
            bg1 = bg1.add(info.getQuotaAmt());
            bg2 = bg2.add(info.getSignTotalAmt());
            bg3 = bg3.add(new BigDecimal(info.getSignRate()));
            bg4 = bg4.add(info.getSubscribeSum());
        }
        tv_jdbqy_total1.setText(CommonUtils.dealMoney(bg1));
        tv_jdbqy_total2.setText(CommonUtils.dealMoney(bg2));

        // Signing uses the same rate rule: signed total over the marketing target as a whole
        // percent, with "0%" for a zero target or an empty list.
        if (QMUtil.isNotEmpty(signInfoAreaForMonth)){

            if (bg1.compareTo(BigDecimal.ZERO) == 0){
                tv_jdbqy_total3.setText("0%");
            }else{
                tv_jdbqy_total3.setText(bg2.divide(bg1,2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue()+"%");
            }

            tv_qianyue_rate.setText("签约 "+ tv_jdbqy_total3.getText());
        }else{
            tv_qianyue_rate.setText("签约 0.00%");
            tv_jdbqy_total3.setText("0%");
        }

        tv_jdbqy_total4.setText(CommonUtils.dealMoney(bg4));
    }
    /**
     * 获取月报
     */
    private void getMonthRportForGroup() {
        // Month headers are set before the request, as in the daily path.
        setMonthTitle();
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        params.put("month",month);
        new OkHttpRequest.Builder().params(params).url(Constants.GETMONTHRPORTFORGROUP).post(new ResultCallback<MonthRportForGroup>(JieDuanBaoActivity.this,canUrlTag) {
            @Override
            public void onResponse(MonthRportForGroup response) {
                // The daily path compares against the mode captured at send time; this one only
                // checks that monthly mode is still active when the response lands.
                if (type != 3) {
                    return;
                }

                tv_qianyue_amt.setText(CommonUtils.dealMoney(response.getSignAmt()));
                tv_huikuan_amt.setText(CommonUtils.dealMoney(response.getRecvAmt()));
                if (QMUtil.isNotEmpty(response.getRecvInfoAreaList())){
                    ll_huikuan.setVisibility(View.VISIBLE);
                }else{
                    ll_huikuan.setVisibility(View.GONE);
                }
                recvInfoAreaList.clear();
                recvInfoAreaList.addAll(response.getRecvInfoAreaList());
                jdbHuikuanAdapter.setType(2);
                jdbHuikuanAdapter.notifyDataSetChanged();

                signInfoAreaForMonth.clear();
                signInfoAreaForMonth.addAll(response.getSignAreaList());

                // Attaches each project to every area whose code matches, so a project with no
                // matching area is left out of the grouped list. The cost is areas times projects
                // comparisons.
                for (SignInfoAreaForMonth info : signInfoAreaForMonth) {
                    for (SignInfoProjectForMonth OInfo : response.getSignProjectList()) {
                        if (OInfo.getAreaCode().equals(info.getAreaCode())){
                            info.getSignProjectList().add(OInfo);
                        }
                    }
                }

                // The adapter receives the grouped list only after the projects are attached.
                jdbQianyueAdapter.setMonthList(signInfoAreaForMonth);
                if (QMUtil.isNotEmpty(response.getSignAreaList())){
                    ll_jdbQianyue.setVisibility(View.VISIBLE);
                }else{
                    ll_jdbQianyue.setVisibility(View.GONE);
                }
                // Totals are computed from the refilled fields after the lists are in place, as in
                // the daily path.
                setMonthDetoal();

            }

            @Override
            public void onUpDataTime(long lastTime) {
                super.onUpDataTime(lastTime);
                refreshComplete(lastTime);
            }
        });
    }

    /**
     * Pull-to-refresh repeats the request for the current mode with the stored date strings.
     */
    @Override
    public void onRefresh() {
        if (type == 3) {
            getMonthRportForGroup();
        }else{
            getDailyOrWeekRportForGroup();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpClientManager.getInstance().cancelTag(canUrlTag);
    }


}
