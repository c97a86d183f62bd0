/*
 * Shows a home dashboard with two parts. The first is a summary of subscribe, sign and received
 * totals, with two trend charts. The second is a three-column detail table for a chosen day, week
 * or month. Three progress circles hold the chosen period as zero-based values, and their tap and
 * step listeners keep day and month consistent. Each change calls initList with a time type ("1"
 * day, "2" week, "3" month) and a date string, which posts the query and fills the table. initList
 * stores that type and date, so a pull-to-refresh reruns initData and the last detail query
 * together. Taps on the three areas open a detail screen chosen by user type, and the screen also
 * handles the status bar, the back key, action logs, logout, an update check and a download
 * service.
 */
package com.ixvenor.EOP.report.shimao.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.briroza.platform.common.task.AddActionLogTask;
import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.AppManager;
import com.ixvenor.EOP.report.shimao.BaseActivity;
import com.ixvenor.EOP.report.shimao.Service.DownloadService;
import com.ixvenor.EOP.report.shimao.activity.huikuan.HuiKuanActivity;
import com.ixvenor.EOP.report.shimao.activity.huikuan.HuiKuanActivity2;
import com.ixvenor.EOP.report.shimao.activity.huikuan.HuiKuanActivity3;
import com.ixvenor.EOP.report.shimao.activity.qianyue.QianyueActivity;
import com.ixvenor.EOP.report.shimao.activity.qianyue.QianyueActivity_three;
import com.ixvenor.EOP.report.shimao.activity.qianyue.QianyueActivity_two;
import com.ixvenor.EOP.report.shimao.activity.rengou.RengouActivity;
import com.ixvenor.EOP.report.shimao.activity.rengou.RengouActivity2;
import com.ixvenor.EOP.report.shimao.activity.rengou.RengouActivity3;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.NLogUtil;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.OnClick;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.HomeDetail;
import com.ixvenor.EOP.report.shimao.model.HomeTotal;
import com.ixvenor.EOP.report.shimao.model.ReachTrend;
import com.ixvenor.EOP.report.shimao.model.UpgradeInfo;
import com.ixvenor.EOP.report.shimao.net.XaResult;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.util.DisplayUtils;
import com.ixvenor.EOP.report.shimao.util.Utils;
import com.ixvenor.EOP.report.shimao.widget.view.home.AnimTextView;
import com.ixvenor.EOP.report.shimao.widget.view.home.HomeBrokenLine;
import com.ixvenor.EOP.report.shimao.widget.view.home.MagicProgressCircle;
import com.ixvenor.EOP.report.shimao.widget.view.home.MagicTextView;
import com.squareup.okhttp.Request;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity {
    @ViewInject(R.id.left_menu)
    private ImageView leftMenu;
    @ViewInject(R.id.iv_right_menu)
    private ImageView rightMenu;
    @ViewInject(R.id.pCircleDay)
    private MagicProgressCircle pCircleDay;//日进度条
    @ViewInject(R.id.pCircleWeek)
    private MagicProgressCircle pCircleWeek;//周进度条
    @ViewInject(R.id.pCircleMonth)
    private MagicProgressCircle pCircleMonth;//月进度条
    @ViewInject(R.id.homeLine1)
    private HomeBrokenLine homeLine1;//本年签约折线图
    @ViewInject(R.id.homeLine2)
    private HomeBrokenLine homeLine2;//本年回款折线图
    @ViewInject(R.id.rengou_label)
    private MagicTextView rengou_label;
    /**
     * Its measured width decides the width of rengou_layout after each summary response.
     */
    @ViewInject(R.id.rengou_num)
    private TextView rengou_num;

    /**
     * Width set to rengou_num's laid-out width plus 120dp inside the initData callback.
     */
    @ViewInject(R.id.rengou_layout)
    private RelativeLayout rengou_layout;

    @ViewInject(R.id.tv_rengou_num)
    private AnimTextView tv_rengou_num;/*认购总金额*/
    @ViewInject(R.id.tv_qianyue_num)
    private AnimTextView tv_qianyue_num;
    @ViewInject(R.id.tv_huikuan_num)
    private AnimTextView tv_huikuan_num;
    @ViewInject(R.id.tv_huikuan_baifenbi)
    TextView tv_huikuan_baifenbi;   /*回款金额百分比*/
    @ViewInject(R.id.tv_qianyue_baifenbi)
    TextView tv_qianyue_baifenbi;   /*签约金额百分比*/
    @ViewInject(R.id.tv_qianyue_count)
    private MagicTextView tv_qianyue_count; /*签约额度金额*/
    @ViewInject(R.id.tv_huikuan_count)
    private MagicTextView tv_huikuan_count; /*回款额度金额*/
    @ViewInject(R.id.tv_date_1)
    private TextView tv_date_1;
    @ViewInject(R.id.tv_date_2)
    private TextView tv_date_2;
    @ViewInject(R.id.tv_date_3)
    private TextView tv_date_3;
    @ViewInject(R.id.tv_rengou_1)
    private TextView tv_rengou_1;
    @ViewInject(R.id.tv_rengou_2)
    private TextView tv_rengou_2;
    @ViewInject(R.id.tv_rengou_3)
    private TextView tv_rengou_3;
    @ViewInject(R.id.tv_qianyue_1)
    private TextView tv_qianyue_1;
    @ViewInject(R.id.tv_qianyue_2)
    private TextView tv_qianyue_2;
    @ViewInject(R.id.tv_qianyue_3)
    private TextView tv_qianyue_3;
    @ViewInject(R.id.tv_huikuan_1)
    private TextView tv_huikuan_1;
    @ViewInject(R.id.tv_huikuan_2)
    private TextView tv_huikuan_2;
    @ViewInject(R.id.tv_huikuan_3)
    private TextView tv_huikuan_3;

    @ViewInject(R.id.sv_home)
    private ScrollView sv_home;


    /**
     * Created by initPopWindow; showPop needs it to exist first.
     */
    private PopupWindow popupWindow;
    private LayoutInflater inflater;
    private long exitTime = 0;
    /**
     * Set in onServiceConnected and used there to start the service's work.
     */
    private DownloadService.DownloadBinder binder;
    private boolean binded;//服务是否被绑定
    /**
     * Module id from the launching intent, sent with action log code 1 in onCreate and code 2 in
     * onDestroy.
     */
    private String moduleId;

    /**
     * 当前点击动作
     * 1.点击日  2.点击周  3.点击月
     */
    private String type = "1";
    /**
     * 记录请求数据的日期
     */
    private String querydate;
    /**
     * Assigned in initRefresh; the onAfter callbacks of both requests call refreshComplete on it,
     * so it must be set before any response arrives.
     */
    private PtrFrameLayout mPtrFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMenu(R.layout.activity_home);
        // Injection runs after the layout is set, since the annotated ids refer to views inside
        // it.
        ViewInjectUtils.inject(this);
        // On KitKat and later the status bar is made translucent, so the placeholder view is given
        // the bar's height and shown to keep the content below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            setTranslucentStatus(true);
            statueBar = findViewById(R.id.v_homeStatue);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statueBar.getLayoutParams();
            layoutParams.height = getStatuBarHeight(this);
            statueBar.setVisibility(View.VISIBLE);
            statueBar.setLayoutParams(layoutParams);
        }

        // initView already sends the first summary and detail requests; initRefresh must still run
        // before their onAfter callbacks, which use mPtrFrameLayout.
        initView();
        initRefresh();

        // Read after the requests start; it only feeds the action log.
        moduleId = getIntent().getStringExtra("moduleId");
        AddActionLogTask.addUserActionLog(moduleId, 1);
    }

    private View statueBar;

    @OnClick({2131689801, 2131689812, 2131689809, 2131689804})
    public void onClick(View v) {
        // Each case picks among three screens by user type "1", "2" or any other value, opens it,
        // then closes the side menu if isShow says it is open.
        switch (v.getId()) {
            case R.id.rengou_layout:
                    Class<?> class1;
                    if ("1".equals(EOPApplication.userinfo.getUserType())) {
                        class1 = RengouActivity.class;
                    } else if ("2".equals(EOPApplication.userinfo.getUserType())) {
                        class1 = RengouActivity2.class;
                    } else {
                        class1 = RengouActivity3.class;
                    }
                    openActivity(class1);
                if (isShow)
                    closeMenu();
                break;
            case R.id.ll_qianyue:
                Class<?> class2;
                if ("1".equals(EOPApplication.userinfo.getUserType())) {
                    class2 = QianyueActivity.class;
                } else if ("2".equals(EOPApplication.userinfo.getUserType())) {
                    class2 = QianyueActivity_two.class;
                } else {
                    class2 = QianyueActivity_three.class;
                }
                openActivity(class2);
                if (isShow)
                    closeMenu();
                break;
            case R.id.ll_huikuan:
                Class<?> class3;
                if ("1".equals(EOPApplication.userinfo.getUserType())) {
                    class3 = HuiKuanActivity.class;
                } else if ("2".equals(EOPApplication.userinfo.getUserType())) {
                    class3 = HuiKuanActivity2.class;
                } else {
                    class3 = HuiKuanActivity3.class;
                }
                openActivity(class3);
                if (isShow)
                    closeMenu();
                break;
            default:
                break;
        }
    }

    private void initView() {
        // Sends the summary request first; the detail request for today follows once the listeners
        // are in place.
        initData();

        // The left menu finishes only this activity, while the back key finishes every report
        // activity.
        leftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //初始化列表数据
        initList("1", CustomDateUtil.getStrTime(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd"));

        // The day circle starts selected to match the day-type query sent just above.
        pCircleDay.setIsSelect(true);
        // Circle values are zero-based: on the 15th of a 30-day month the day circle gets 14 with
        // a maximum of 29.
        pCircleDay.setData(CustomDateUtil.getCurrentMonthDay()-1, CustomDateUtil.getMonthDays(CustomDateUtil.getYear(),CustomDateUtil.getMonth())-1);
        // The week maximum is the year's week count minus one, as for day and month.
        pCircleWeek.setData(CustomDateUtil.getWeekOfYear()-1, CustomDateUtil.getMaxWeekNumOfYear(CustomDateUtil.getYear())-1);
        // The month circle gets the zero-based month out of 11, e.g. March gives 2.
        pCircleMonth.setData(CustomDateUtil.getMonth()-1, 11);
        // The callback passes whether the tapped circle was already selected. Only a tap on an
        // unselected circle switches mode: that circle is selected, the other two are cleared, and
        // day data is requested from the month and day circles. For example, month 2 and day 14
        // give "year-3-15", unpadded.
        pCircleDay.setOnClickLinstener(new MagicProgressCircle.onClickLinstener() {
            @Override
            public void onClick(View v, boolean isSelect) {
                boolean select = isSelect;
                if (!select) {
                	pCircleDay.setIsSelect(!select);
                	pCircleWeek.setIsSelect(select);
                	pCircleMonth.setIsSelect(select);
                	//请求数据
                    initList("1", CustomDateUtil.getYear() + "-" + (pCircleMonth.getCurrentData()+1) + "-" + (pCircleDay.getCurrentData() + 1));
                }
            }
        });

        // Week mode sends the one-based week, e.g. index 9 gives "year-10".
        pCircleWeek.setOnClickLinstener(new MagicProgressCircle.onClickLinstener() {
            @Override
            public void onClick(View v, boolean isSelect) {
                boolean select = isSelect;
                if (!select) {
                	pCircleDay.setIsSelect(select);
                    pCircleWeek.setIsSelect(!select);
                    pCircleMonth.setIsSelect(select);
                    //请求周数据
                    initList("2", CustomDateUtil.getYear() + "-" + (pCircleWeek.getCurrentData() + 1));
                }
            }
        });

        // Month mode pads the month to two digits, e.g. index 2 gives "year-03", unlike the
        // unpadded day query.
        pCircleMonth.setOnClickLinstener(new MagicProgressCircle.onClickLinstener() {
            @Override
            public void onClick(View v, boolean isSelect) {
                boolean select = isSelect;
                if (!select) {
                    pCircleDay.setIsSelect(select);
                    pCircleWeek.setIsSelect(select);
                    pCircleMonth.setIsSelect(!select);
                    //请求月数据
                    String month = (pCircleMonth.getCurrentData() + 1 > 9) ? (pCircleMonth.getCurrentData() + 1)
                            + "" : "0" + (pCircleMonth.getCurrentData() + 1);
                    initList("3", CustomDateUtil.getYear() + "-" + month);
                }
            }
        });

        // Stepping the day forward depends on the month circle. In the current month it cannot
        // pass today. In an earlier month it rolls into the next month at month end. With the
        // month circle past the current month nothing happens.
        pCircleDay.setmOnCircleProgressClickListener(new MagicProgressCircle.OnCircleProgressClickListener() {
            @Override
            public void onAdd(int oldData) {
                int daynum = oldData + 1;
                //需要判断处于几月
                if ((CustomDateUtil.getMonth() - 1) == pCircleMonth.getCurrentData()) {
                    // Once daynum passes today's zero-based index, 32 is handed to the circle and
                    // no request is sent.
                    if ((daynum) > CustomDateUtil.getCurrentMonthDay()-1) {//判断是否超出当月当前天数
                        pCircleDay.setData(32);
                    } else {
                        pCircleDay.setData(daynum);
                        //请求数据
                        initList("1", CustomDateUtil.getYear() + "-" + (pCircleMonth.getCurrentData() + 1) + "-" + (pCircleDay.getCurrentData() + 1));
                    }
                }else if(pCircleMonth.getCurrentData() < CustomDateUtil.getMonth()-1){
                    // Rollover: mm+2 is the one-based number of the following month. On the last
                    // day of January (month 0, day 30), daynum 31 exceeds the maximum 30. The day
                    // resets to 0 with February's length minus one as its maximum, the month moves
                    // to 1, and the request asks for "year-2-1".
                    if ((daynum) > pCircleDay.getMaxData()) {
                        int mm = pCircleMonth.getCurrentData();
                        final int actualDay = CustomDateUtil.getMonthDays(CustomDateUtil.getYear(),mm+2);
                        pCircleDay.setData(0, actualDay-1);
                        pCircleMonth.setData(pCircleMonth.getCurrentData()+1);

                    } else {
                        pCircleDay.setData(daynum);
                    }
                    //请求数据
                    initList("1", CustomDateUtil.getYear() + "-" + (pCircleMonth.getCurrentData() + 1) + "-" + (pCircleDay.getCurrentData() + 1));
                }
            }

            @Override
            public void onSub(int oldData) {
                int daynum = oldData - 1;
                // Stepping back from day 0 moves to the last day of the previous month when one
                // exists. mm, the zero-based current month, is also the one-based number of the
                // previous month. From March (2) this uses February's length, e.g. 28 days give
                // day index 27 and "year-2-28".
                if (daynum < 0 && pCircleMonth.getCurrentData() > 0) {
                    int mm = pCircleMonth.getCurrentData();
                    final int actualDay = CustomDateUtil.getMonthDays(CustomDateUtil.getYear(),mm);
                    pCircleDay.setData(actualDay-1, actualDay-1);
                    pCircleMonth.setData(pCircleMonth.getCurrentData()-1);
                    initList("1", CustomDateUtil.getYear() + "-" + (pCircleMonth.getCurrentData() + 1) + "-" + (pCircleDay.getCurrentData() + 1));
                } else {
                    // In January at day 0, daynum is -1; it is still handed to the circle, but no
                    // request is sent.
                    pCircleDay.setData(daynum);
                    if (daynum >= 0) {
                        //请求数据
                        initList("1", CustomDateUtil.getYear() + "-" + (pCircleMonth.getCurrentData() + 1) + "-" + (pCircleDay.getCurrentData() + 1));
                    }
                }
            }
        });

        pCircleMonth.setmOnCircleProgressClickListener(new MagicProgressCircle.OnCircleProgressClickListener() {
            @Override
            public void onAdd(int oldData) {
                // Forward moves stop at the current month: oldData+1 is the new zero-based index
                // and must stay below the one-based current month number. The day circle's maximum
                // becomes the new month's length minus one. Its value is clamped to that, or to
                // today's index when the new month is the current one.
                if (oldData+1 < CustomDateUtil.getMonth()) {
                    int day = CustomDateUtil.getMonthDays(CustomDateUtil.getYear(),oldData+2);
                    // E.g. in June with the circle on May (4), the new index 5 is June's own
                    // index, so a day beyond today is pulled back to today's index with a maximum
                    // of 29.
                    if ((CustomDateUtil.getMonth()-1) == oldData+1) {
                        pCircleDay.setData(pCircleDay.getCurrentData() > CustomDateUtil.getCurrentMonthDay()-1 ? CustomDateUtil.getCurrentMonthDay()-1:pCircleDay.getCurrentData(),day-1);
                    }else {
                        pCircleDay.setData(pCircleDay.getCurrentData() > day-1 ? day-1:pCircleDay.getCurrentData(),day-1);
                    }
                    pCircleMonth.setData(oldData+1);
                    //请求月数据
                    String month = (pCircleMonth.getCurrentData() + 1 > 9) ? (pCircleMonth.getCurrentData() + 1)
                            + "" : "0" + (pCircleMonth.getCurrentData() + 1);
                    initList("3", CustomDateUtil.getYear() + "-" + month);
                }else {
                    // At the current month, 12 is handed to the circle and no request is sent.
                    pCircleMonth.setData(12);
                }
            }

            @Override
            public void onSub(int oldData) {
            	if(oldData>0){
            		// oldData, read as a one-based number, is the month being moved to, so its
            		// length bounds the day circle; leaving April (3) uses March's 31 days.
            		int day = CustomDateUtil.getMonthDays(CustomDateUtil.getYear(), oldData);
            		pCircleDay.setData(pCircleDay.getCurrentData() > day-1 ? day-1:pCircleDay.getCurrentData(),day-1);
            	}
                
                // From January the value -1 is still handed on; only the request is skipped.
                pCircleMonth.setData(oldData-1);
                if (oldData-1 >= 0) {
                    //请求月数据
                    String month = (pCircleMonth.getCurrentData() + 1 > 9) ? (pCircleMonth.getCurrentData() + 1)
                            + "" : "0" + (pCircleMonth.getCurrentData() + 1);
                    initList("3", CustomDateUtil.getYear() + "-" + month);
                }
            }
        });

        pCircleWeek.setmOnCircleProgressClickListener(new MagicProgressCircle.OnCircleProgressClickListener() {
            @Override
            public void onAdd(int oldData) {
                // Week steps stop at the current week: the new index must stay below
                // getWeekOfYear(), otherwise 60 is handed to the circle and nothing is requested.
                pCircleWeek.setData(oldData + 1 < CustomDateUtil.getWeekOfYear() ? (oldData + 1) : 60);
                if(oldData+1 < CustomDateUtil.getWeekOfYear()) {
                    initList("2", CustomDateUtil.getYear() + "-" + (pCircleWeek.getCurrentData() + 1));
                }
            }

            @Override
            public void onSub(int oldData) {
                // From week 0 the value -1 is still handed on; only the request is skipped.
                pCircleWeek.setData(oldData-1);
                if (oldData-1 >= 0) {
                    //请求周数据
                    initList("2", CustomDateUtil.getYear() + "-" + (pCircleWeek.getCurrentData() + 1));
                }
            }
        });
    }

    /**
     * 加载首页汇总数据
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        // The user's token goes under the key "account", as in initList.
        params.put("account", EOPApplication.userinfo.getToken());
        new OkHttpRequest.Builder().params(params).url(Constants.GETHOMETOTAL)
                .post(new ResultCallback<HomeTotal>(this,Constants.GETHOMETOTAL) {
                    @Override
                    public void onResponse(HomeTotal response) {
                        // Any exception here, for example from a null amount or list, stops the
                        // update at that point and is logged. Views already set keep the new
                        // values; the rest keep their old ones.
                        try {
                            //认购
                            if (response.getSubscribeAmt().compareTo(BigDecimal.ZERO)==0) {
                                // A zero subscribe total is formatted as money on both views.
                                // Otherwise its integer part goes to rengou_num as text and to
                                // tv_rengou_num through setTextScore, so the fraction is dropped.
                                rengou_num.setText(CommonUtils.dealMoney(response.getSubscribeAmt(), 2, "#,#00.00"));
                                tv_rengou_num.setText(CommonUtils.dealMoney(response.getSubscribeAmt(), 2, "#,#00.00"));
                            }else{
                                rengou_num.setText(response.getSubscribeAmt().intValue() + "");
                                tv_rengou_num.setTextScore(response.getSubscribeAmt().intValue() + "");
                            }
                            // rengou_num's width is known only after layout, so a one-shot
                            // listener widens rengou_layout to that width plus 120dp. It removes
                            // itself on its first call, and each response adds a fresh one.
                            rengou_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    rengou_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    int w = rengou_num.getWidth();

                                    ViewGroup.LayoutParams lp= rengou_layout.getLayoutParams();
                                    lp.width= DisplayUtils.convertDIP2PX(HomeActivity.this, 120.0F)+w;
                                    rengou_layout.setLayoutParams(lp);
                                }
                            });
                            //签约
                            if (response.getSignQuotaAmt().compareTo(BigDecimal.ZERO)==0) {
                                // The branch tests the sign quota: a zero quota shows the sign
                                // amount formatted as money, otherwise its integer part through
                                // setTextScore.
                                tv_qianyue_num.setText(CommonUtils.dealMoney(response.getSignAmt(), 2, "#,#00.00"));
                            }else {
                                tv_qianyue_num.setTextScore(response.getSignAmt().intValue()+"");
                            }
                            // Dividing by 10000 always gives a terminating decimal, so divide
                            // without a MathContext cannot throw. setScale(1, 4) rounds half up to
                            // one place, e.g. a quota of 123456 becomes 12.3 and shows as "签约 12.3
                            // 亿".
                            tv_qianyue_count.setText("签约"+" "+response.getSignQuotaAmt().divide(new BigDecimal("10000")).setScale(1,4).floatValue()+" "+"亿");
                            // The rate is shown as the server returns it, with "%" appended.
                            tv_qianyue_baifenbi.setText(response.getSignRate()+"%");
                            //签约
                            List<ReachTrend> signList = response.getSignList();
                            // Each trend amount becomes a double. The list and the current
                            // one-based month then go to the chart.
                            List<Double> data1 = new ArrayList<>();
                            for (ReachTrend r :signList) {
                                data1.add(Double.valueOf(r.getAmount().doubleValue()));
                            }
                            homeLine1.initData(data1, CustomDateUtil.getMonth());

                            //回款
                            if (response.getReceivedQuotaAmt().compareTo(BigDecimal.ZERO)==0) {
                                // Same pattern as signing: a zero received quota shows the
                                // received amount formatted as money, otherwise its integer part.
                                tv_huikuan_num.setText(CommonUtils.dealMoney(response.getReceivedAmt(), 2, "#,#00.00") + "");
                            }else {
                                tv_huikuan_num.setTextScore(response.getReceivedAmt().intValue()+"");
                            }
                            // Rounded the same way as the sign quota, e.g. 98765 shows as "回款 9.9
                            // 亿".
                            tv_huikuan_count.setText("回款"+" "+response.getReceivedQuotaAmt().divide(new BigDecimal("10000")).setScale(1,4).floatValue()+" "+"亿");
                            tv_huikuan_baifenbi.setText(response.getReceivedRate()+"%");
                            //回款
                            List<ReachTrend> receList = response.getReceList();
                            // The received trend feeds homeLine2 just as the sign list feeds
                            // homeLine1.
                            List<Double> data2 = new ArrayList<>();
                            for (ReachTrend r :receList) {
                                data2.add(Double.valueOf(r.getAmount().doubleValue()));
                            }
                            homeLine2.initData(data2, CustomDateUtil.getMonth());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Ends the pull-to-refresh animation. A refresh sends this request and
                        // initList together, so the first of them to reach onAfter ends it.
                        mPtrFrameLayout.refreshComplete();
                    }
                });
    }

    /**
     * 初始化列表数值
     */
    private void initList(String timeType, String querydate1) {
        // Stored so a pull-to-refresh repeats the latest detail query with the same type and date.
        type = timeType;
        querydate = querydate1;
        Map<String, String> params = new HashMap<>();
        params.put("account", EOPApplication.userinfo.getToken());
        params.put("timeType", timeType);
        params.put("querydate", querydate1);
        new OkHttpRequest.Builder().params(params).url(Constants.GETHOMEDETAIL)
                .post(new ResultCallback<List<HomeDetail>>(this, Constants.GETHOMEDETAIL) {
                    @Override
                    public void onResponse(List<HomeDetail> list) {
                        try {
                            // Each of the first three entries labels one column. A date longer
                            // than five characters loses its first five, so "yyyy-MM-dd" shows as
                            // "MM-dd" for days and "yyyy-MM" as "MM月" for months, while shorter
                            // values get "周". Fewer than three entries throw into the catch below,
                            // leaving the later labels and amounts as they were.
                            if (list.get(0).getDate().length() > 5) {
                                String data = list.get(0).getDate().substring(5, list.get(0).getDate().length());
                                // The labels follow the type of this query. For a week query
                                // with a long date, the label is left unchanged.
                                if (timeType.equals("1")) {
                                    tv_date_1.setText(data);
                                } else if (timeType.equals("3")) {
                                    tv_date_1.setText(data + "月");
                                }
                            } else {
                                tv_date_1.setText(list.get(0).getDate() + "周");
                            }
                            if (list.get(1).getDate().length() > 5) {
                                String data = list.get(1).getDate().substring(5, list.get(1).getDate().length());
                                if (timeType.equals("1")) {
                                    tv_date_2.setText(data);
                                } else if (timeType.equals("3")) {
                                    tv_date_2.setText(data + "月");
                                }
                            } else {
                                tv_date_2.setText(list.get(1).getDate() + "周");
                            }
                            if (list.get(2).getDate().length() > 5) {
                                String data = list.get(2).getDate().substring(5, list.get(2).getDate().length());
                                if (timeType.equals("1")) {
                                    tv_date_3.setText(data);
                                } else if (timeType.equals("3")) {
                                    tv_date_3.setText(data + "月");
                                }
                            } else {
                                tv_date_3.setText(list.get(2).getDate() + "周");
                            }
                            // Columns hold the subscribe, sign and received amounts of entries 0
                            // to 2, each formatted by CommonUtils.dealMoney.
                            tv_rengou_1.setText(CommonUtils.dealMoney(list.get(0).getSubscribeAmt()));
                            tv_rengou_2.setText(CommonUtils.dealMoney(list.get(1).getSubscribeAmt()));
                            tv_rengou_3.setText(CommonUtils.dealMoney(list.get(2).getSubscribeAmt()));
                            tv_qianyue_1.setText(CommonUtils.dealMoney(list.get(0).getSignAmt()));
                            tv_qianyue_2.setText(CommonUtils.dealMoney(list.get(1).getSignAmt()));
                            tv_qianyue_3.setText(CommonUtils.dealMoney(list.get(2).getSignAmt()));
                            tv_huikuan_1.setText(CommonUtils.dealMoney(list.get(0).getReceivedAmt()));
                            tv_huikuan_2.setText(CommonUtils.dealMoney(list.get(1).getReceivedAmt()));
                            tv_huikuan_3.setText(CommonUtils.dealMoney(list.get(2).getReceivedAmt()));
                        }catch (Exception e) {

                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Same as in initData; either request may be the one that ends the refresh
                        // animation.
                        mPtrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onError(XaResult<List<HomeDetail>> result, Request request, Exception e) {
                        // Leaves error handling to ResultCallback.
                        super.onError(result, request, e);
                    }
                });
    }

    /**
     * Builds the logout popup from login_out_pop.
     */
    private void initPopWindow() {
        inflater = LayoutInflater.from(this);
        View popView = (View) inflater.inflate(R.layout.login_out_pop, null);
        if (popupWindow == null) {
            // The window is created on the first call only.
            popupWindow = new PopupWindow(popView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A transparent background is set on the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        TextView tv_login_out = (TextView) popView.findViewById(R.id.tv_login_out);
        tv_login_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //执行登出操作,且销毁用户的数据
                Intent intent = new Intent();
                // Logout clears the stored user data, opens LoginActivity, dismisses the popup and
                // finishes this screen.
                intent.setClass(HomeActivity.this, LoginActivity.class);

                Utils.destroyUserInfo();
                startActivity(intent);
                popupWindow.dismiss();
                finish();
            }
        });
    }


    /**
     * Needs initPopWindow to have run, since popupWindow is otherwise null. Focus and outside
     * touch are set after showing, so update() applies them to the open window.
     */
    public void showPop(View parent) {
        popupWindow.showAsDropDown(parent);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        boolean isShow = popupWindow.isShowing();
        if (isShow) {
        }
    }

    @TargetApi(19)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        // The flag is changed on a copy of the window attributes, which takes effect only when
        // written back by setAttributes.
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        win.setAttributes(winParams);
    }

    /**
     * Reads the status bar height by reflection on the platform's internal dimen class. The
     * field's value is a resource id, which is resolved to pixels; any failure returns the 38
     * fallback.
     */
    protected int getStatuBarHeight(Activity activity) {
        int sbar = 38;// 默认为38
        Class<?> c = null;
        Object obj = null;
        java.lang.reflect.Field field = null;
        int x = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // A back key press finishes every report activity through AppManager and consumes the
        // event; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            AppManager.getInstance().finishAllReportActivity();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void initRefresh() {
        mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.material_style_ptr_frame);

        // The Material header uses the google_colors array with 15dp top and 10dp bottom padding,
        // and is attached both as the header view and as a UI handler.
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setPadding(0, PtrLocalDisplay.dp2px(15.0F), 0, PtrLocalDisplay.dp2px(10.0F));
        header.setPtrFrameLayout(mPtrFrameLayout);

        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // A pull starts only when sv_home is scrolled to its top; the check uses sv_home
                // instead of the view the library passes in.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, sv_home, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Reloads the totals and repeats the last detail query stored by initList.
                initData();
                initList(type, querydate);
            }
        });
    }

    private void upDataVersions(final String url){
        // The dialog cannot be dismissed by an outside touch or by cancelling. Its button opens
        // the url with ACTION_VIEW.
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle("检测到更新");
        dialog.setMessage("有新的版本是否更新?");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCanceled(false);
        dialog.setPositiveButton("立即更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // binded is set when the bind is requested, so a connection still pending is unbound too.
        if (binded)
            unbindService(conn);
        // Closing action log entry with code 2, pairing with code 1 from onCreate.
        AddActionLogTask.addUserActionLog(moduleId, 2);
    }

    private void startService() {
        Intent intent = new Intent(HomeActivity.this, DownloadService.class);
        // Starting the service before binding keeps it running after onDestroy unbinds. binded
        // records whether the bind request was accepted.
        startService(intent);
        binded = bindService(intent, conn, BIND_AUTO_CREATE);
    }
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // On connection the binder is kept and its start() begins the service's work.
            binder = (DownloadService.DownloadBinder) iBinder;
            binded = true;
            binder.start();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }

    };
    private void checkNewVersions(){

        HashMap<String ,String> params = new HashMap<>();
        params.put("app_type","android");
        // Posts app_type "android" to the upgrade endpoint. appVersion must be an integer string,
        // compared with this app's version code, e.g. "12" against 11 opens the update dialog. An
        // empty version shows nothing.
        new OkHttpRequest.Builder().params(params).url(Constants.APPUPGRADE)
                .post(new ResultCallback<UpgradeInfo>(this,Constants.APPUPGRADE) {
                    @Override
                    public void onResponse(UpgradeInfo infoObj) {
                        NLogUtil.sysOut(infoObj.getAppVersion()+":"+infoObj.getDownloadUrl()+": "+CommonUtils.getVersionCode(HomeActivity.this));
                        if (!TextUtils.isEmpty(infoObj.getAppVersion()) && Integer.parseInt(infoObj.getAppVersion()) > CommonUtils.getVersionCode(HomeActivity.this)) {
                            upDataVersions(infoObj.getDownloadUrl());
                        }
                    }
                });
    }
}
