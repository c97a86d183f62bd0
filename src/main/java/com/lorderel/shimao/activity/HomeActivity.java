/*
 * Home dashboard screen that loads summary totals and a three-period detail table from the server,
 * lets the user step through days, weeks or months with three dials, and checks for a newer app
 * version. onCreate binds the views and runs initView, then initRefresh, then checkNewVersions.
 * initView fetches the totals with initData and today's detail rows with initList. Every dial
 * action ends in initList, which saves its time type and date in type and querydate so that a
 * pull-to-refresh repeats the last query. Tapping a summary block opens one of three activity
 * variants, chosen by the logged-in user's type.
 */
package com.lorderel.shimao.activity;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorderel.shimao.BaseActivity;
import com.lorderel.shimao.R;
import com.lorderel.shimao.R2;
import com.lorderel.shimao.Service.DownloadService;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.activity.huikuan.HuiKuanActivity;
import com.lorderel.shimao.activity.huikuan.HuiKuanActivity2;
import com.lorderel.shimao.activity.huikuan.HuiKuanActivity3;
import com.lorderel.shimao.activity.qianyue.QianyueActivity;
import com.lorderel.shimao.activity.qianyue.QianyueActivity_three;
import com.lorderel.shimao.activity.qianyue.QianyueActivity_two;
import com.lorderel.shimao.activity.rengou.RengouActivity;
import com.lorderel.shimao.activity.rengou.RengouActivity2;
import com.lorderel.shimao.activity.rengou.RengouActivity3;
import com.lorderel.shimao.activity.ruzhang.RuZhangActivity;
import com.lorderel.shimao.activity.ruzhang.RuZhangActivity2;
import com.lorderel.shimao.activity.ruzhang.RuZhangActivity3;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.HomeDetail;
import com.lorderel.shimao.model.HomeTotal;
import com.lorderel.shimao.model.ReachTrend;
import com.lorderel.shimao.model.UpgradeInfo;
import com.lorderel.shimao.net.XaResult;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.util.Utils;
import com.lorderel.shimao.widget.view.home.AnimTextView;
import com.lorderel.shimao.widget.view.home.HomeBrokenLine;
import com.lorderel.shimao.widget.view.home.MagicProgressCircle;
import com.squareup.okhttp.Request;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * @des 首页
 */

public class HomeActivity extends BaseActivity {
    @BindView(R2.id.iv_left_menu)
    ImageView leftMenu;
    @BindView(R2.id.iv_right_menu)
    ImageView rightMenu;
    @BindView(R2.id.tv_huikuan_num)
    AnimTextView tv_huikuan_num;
    @BindView(R2.id.tv_ruzhang_num)
    AnimTextView tv_ruzhang_num;
   
    @BindView(R2.id.tv_ruzhang_count)
    TextView tv_ruzhang_count;
    @BindView(R2.id.tv_ruzhang_baifenbi)
    TextView tv_ruzhang_baifenbi;

    @BindView(R2.id.pCircleMonth)
    MagicProgressCircle pCircleMonth;
    @BindView(R2.id.pCircleWeek)
    MagicProgressCircle pCircleWeek;
    @BindView(R2.id.home_pCircleDay)
    MagicProgressCircle pCircleDay;

    @BindView(R2.id.homeLine1)
    HomeBrokenLine homeLine1;
    @BindView(R2.id.homeLine2)
    HomeBrokenLine homeLine2;

    @BindView(R2.id.sv_home)
    ScrollView sv_home;
    @BindView(R2.id.tv_date_1)
    TextView tv_date_1;
    @BindView(R2.id.tv_date_2)
    TextView tv_date_2;
    @BindView(R2.id.tv_date_3)
    TextView tv_date_3;

    @BindView(R2.id.tv_rengou_1)
    TextView tv_rengou_1;
    @BindView(R2.id.tv_rengou_2)
    TextView tv_rengou_2;
    @BindView(R2.id.tv_rengou_3)
    TextView tv_rengou_3;

    @BindView(R2.id.tv_qianyue_1)
    TextView tv_qianyue_1;
    @BindView(R2.id.tv_qianyue_2)
    TextView tv_qianyue_2;
    @BindView(R2.id.tv_qianyue_3)
    TextView tv_qianyue_3;

    @BindView(R2.id.tv_huikuan_1)
    TextView tv_huikuan_1;
    @BindView(R2.id.tv_huikuan_2)
    TextView tv_huikuan_2;
    @BindView(R2.id.tv_huikuan_3)
    TextView tv_huikuan_3;

    @BindView(R2.id.tv_ruzhang_1)
    TextView tv_ruzhang_1;
    @BindView(R2.id.tv_ruzhang_2)
    TextView tv_ruzhang_2;
    @BindView(R2.id.tv_ruzhang_3)
    TextView tv_ruzhang_3;

    @BindView(R2.id.rengou_num)
    TextView rengou_num;
    @BindView(R2.id.tv_qianyue_num)
    AnimTextView tv_qianyue_num;

    @BindView(R2.id.tv_qianyue_count)
    TextView tv_qianyue_count;
    @BindView(R2.id.tv_qianyue_baifenbi)
    TextView tv_qianyue_baifenbi;
    @BindView(R2.id.tv_huikuan_count)
    TextView tv_huikuan_count;
    @BindView(R2.id.tv_huikuan_baifenbi)
    TextView tv_huikuan_baifenbi;
    @BindView(R2.id.tv_rengou_num)
    AnimTextView tv_rengou_num;
    @BindView(R2.id.ruzhang_lable)
    TextView ruzhang_lable;

    private long exitTime = 0;

    /**
     * Set only in onServiceConnected, once DownloadService hands back its binder.
     */
    private DownloadService.DownloadBinder binder;
    /**
     * Holds what bindService returned; onDestroy unbinds only when it is true.
     */
    private boolean binded;
    /**
     * Last time type sent by initList: "1" day, "2" week, "3" month. The pull-to-refresh handler
     * sends it again.
     */
    private String type = "1";
    /**
     * Last query date sent by initList. initView sets it before initRefresh installs the handler
     * that reads it.
     */
    private String querydate;

    /**
     * The request callbacks' onAfter uses mPtrFrameLayout, and that field is assigned only in
     * initRefresh, which runs right after initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMenu(R.layout.activity_home);
        ButterKnife.bind(this);

        // The translucent status flag exists from API 19. The spacer view is then sized to the
        // status bar height so the header is not drawn under the bar. The cast assumes the
        // spacer's parent is a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            statueBar = findViewById(R.id.v_homeStatue);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statueBar.getLayoutParams();
            layoutParams.height = getStatuBarHeight(this);
            statueBar.setVisibility(View.VISIBLE);
            statueBar.setLayoutParams(layoutParams);
        }

        initView();

        initRefresh();
        checkNewVersions();
    }


    @OnClick({R2.id.iv_left_menu, R2.id.iv_right_menu, R2.id.rengou_layout, R2.id.ll_qianyue, R2.id.ll_ruzhang, R2.id.ll_huikuan})
    public void onClick(View view) {
        int id = view.getId();
        // the right menu opens the log-out pop-up
        if (id == R.id.iv_right_menu) {
            initPopWindow();
            showPop(view);
            return;
        }
        // The left icon leaves the home screen by finishing this activity.
        if (id == R.id.iv_left_menu) {
            finish();
        } else if (id == R.id.ll_huikuan) {
            // Type "1" and type "2" each get their own screen. Any other value, null included,
            // falls through to the third variant, because "1".equals(null) is false. The same
            // three-way choice repeats for every block below.
            Class<?> clas;
            if ("1".equals(SmApplication.userinfo.getUserType())) {
                clas = HuiKuanActivity.class;
                
            } else if ("2".equals(SmApplication.userinfo.getUserType())) {
                clas = HuiKuanActivity2.class;
                
            } else {
                clas = HuiKuanActivity3.class;
                
            }
            // closeMenu runs only while isShow is set, so a screen opened from an open menu leaves
            // that menu closed.
            openActivity(clas);
            if (isShow) {
                closeMenu();
            }
        } else if (id == R.id.ll_ruzhang) {
            Class<?> clas;
            if ("1".equals(SmApplication.userinfo.getUserType())) {
                clas = RuZhangActivity.class;
                
            } else if ("2".equals(SmApplication.userinfo.getUserType())) {
                clas = RuZhangActivity2.class;
                
            } else {
                clas = RuZhangActivity3.class;
                
            }
            openActivity(clas);
            if (isShow) {
                closeMenu();
            }
        } else if (id == R.id.ll_qianyue) {
            Class<?> clas;
            
            if ("1".equals(SmApplication.userinfo.getUserType())) {
                clas = QianyueActivity.class;
                
            } else if ("2".equals(SmApplication.userinfo.getUserType())) {
                clas = QianyueActivity_two.class;
                
            } else {
                clas = QianyueActivity_three.class;
               
            }
            openActivity(clas);
            if (isShow) {
                closeMenu();
            }
        } else if (id == R.id.rengou_layout) {
            Class<?> clas;
            
            if ("1".equals(SmApplication.userinfo.getUserType())) {
                clas = RengouActivity.class;
                
            } else if ("2".equals(SmApplication.userinfo.getUserType())) {
                clas = RengouActivity2.class;
                
            } else {
                clas = RengouActivity3.class;
                
            }
            openActivity(clas);
            if (isShow) {
                closeMenu();
            }
        }
    }

   

    /**
     * Each dial holds a zero-based position plus a maximum. For example, on day 15 of month 3 the
     * day dial gets 14 of (days in month − 1), and the month dial gets 2 of 11. The week dial gets
     * week of year − 1 of the year's last week index.
     */
    private void initView() {
        initData();
        // The first detail query is for today in yyyy-MM-dd form. Later day queries build the date
        // from the dial positions without zero padding.
        initList("1", CustomDateUtil.getStrTime(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd"));
        pCircleDay.setIsSelect(true);
        pCircleDay.setData(CustomDateUtil.getCurrentMonthDay() - 1, CustomDateUtil.getMonthDays(CustomDateUtil.getYear(), CustomDateUtil.getMonth()) - 1);
        pCircleWeek.setData(CustomDateUtil.getWeekOfYear() - 1, CustomDateUtil.getMaxWeekNumOfYear(CustomDateUtil.getYear()) - 1);
        pCircleMonth.setData(CustomDateUtil.getMonth() - 1, 11);
        pCircleDay.setOnClickLinstener(new MagicProgressCircle.onClickLinstener() {
            @Override
            public void onClick(View view, boolean isSelect) {
                // Acts only when this dial was not already selected. It selects this dial, clears
                // the other two, and queries by day. For example, month position 2 and day
                // position 14 give year-3-15.
                if (!isSelect) {
                    pCircleDay.setIsSelect(!isSelect);
                    pCircleWeek.setIsSelect(isSelect);
                    pCircleMonth.setIsSelect(isSelect);
                    initList("1", CustomDateUtil.getYear() + "-" + (pCircleMonth.getCurrentData() + 1) + "-" + (pCircleDay.getCurrentData() + 1));
                }
            }
        });
        pCircleWeek.setOnClickLinstener(new MagicProgressCircle.onClickLinstener() {
            @Override
            public void onClick(View view, boolean isSelect) {
                if (!isSelect) {
                    pCircleDay.setIsSelect(isSelect);
                    pCircleWeek.setIsSelect(!isSelect);
                    pCircleMonth.setIsSelect(isSelect);
                    // The week query is year-N, where N is the week position + 1.
                    initList("2", CustomDateUtil.getYear() + "-" + (pCircleWeek.getCurrentData() + 1));
                }
            }
        });
        pCircleMonth.setOnClickLinstener(new MagicProgressCircle.onClickLinstener() {
            @Override
            public void onClick(View view, boolean isSelect) {
                if (!isSelect) {
                    pCircleDay.setIsSelect(isSelect);
                    pCircleWeek.setIsSelect(isSelect);
                    pCircleMonth.setIsSelect(!isSelect);
                    String month;
                    // The month is zero-padded to two digits. Position 2 becomes "03", and
                    // position 10 becomes "11".
                    if (pCircleMonth.getCurrentData() + 1 > 9) {
                        month = (pCircleMonth.getCurrentData() + 1) + "";
                    } else {
                        month = "0" + (pCircleMonth.getCurrentData() + 1);
                    }
                    initList("3", CustomDateUtil.getYear() + "-" + month);
                }
            }
        });

        pCircleDay.setmOnCircleProgressClickListener(new MagicProgressCircle.OnCircleProgressClickListener() {
            
            @Override
            public void onAdd(int data) {
                // The allowed range depends on where the month dial stands relative to the current
                // month. When no branch matches (a later month), nothing changes and no query is
                // sent.
                int newData = data + 1;
                if (CustomDateUtil.getMonth() - 1 == pCircleMonth.getCurrentData()) {
                    // In the current month the day cannot pass today's index. In that case the
                    // dial gets 32 and no query is sent.
                    if (newData > CustomDateUtil.getCurrentMonthDay() - 1) {
                        pCircleDay.setData(32);
                    } else {
                        pCircleDay.setData(newData);
                        initList("1", CustomDateUtil.getYear() + "-" + (pCircleMonth.getCurrentData() + 1) + "-" + (pCircleDay.getCurrentData() + 1));
                    }
                } else if (pCircleMonth.getCurrentData() < CustomDateUtil.getMonth() - 1) {
                    // In an earlier month, stepping past the last day rolls over to day 0 of the
                    // next month. getMonthDays receives position + 2, which is the next month's
                    // one-based number. Example: January at day 30 of max 30 gives newData 31, so
                    // the dial moves to February day 0 with max (days in February − 1), the month
                    // dial moves to 1, and year-2-1 is queried.
                    if (newData > pCircleDay.getMaxData()) {
                        int days = CustomDateUtil.getMonthDays(CustomDateUtil.getYear(), pCircleMonth.getCurrentData() + 2);
                        pCircleDay.setData(0, days - 1);
                        pCircleMonth.setData(pCircleMonth.getCurrentData() + 1);
                    } else {
                        pCircleDay.setData(newData);
                    }
                    initList("1", CustomDateUtil.getYear() + "-" + (pCircleMonth.getCurrentData() + 1) + "-" + (pCircleDay.getCurrentData() + 1));
                }
            }

           
            @Override
            public void onSub(int data) {
                int newData = data - 1;
                // Stepping below the first day moves to the last day of the previous month. The
                // zero-based month position equals that previous month's one-based number.
                // Example: March (position 2) at day 0 loads February's length, sets the day to
                // its last index, moves the month dial to 1, and queries year-2-<last day>.
                if (newData < 0 && pCircleMonth.getCurrentData() > 0) {
                    int days = CustomDateUtil.getMonthDays(CustomDateUtil.getYear(), pCircleMonth.getCurrentData());
                    pCircleDay.setData(days - 1, days - 1);
                    pCircleMonth.setData(pCircleMonth.getCurrentData() - 1);
                    initList("1", CustomDateUtil.getYear() + "-" + (pCircleMonth.getCurrentData() + 1) + "-" + (pCircleDay.getCurrentData() + 1));
                } else {
                    // In January (position 0), newData −1 goes to the dial and no query is sent.
                    pCircleDay.setData(newData);
                    if (newData >= 0) {
                        initList("1", CustomDateUtil.getYear() + "-" + (pCircleMonth.getCurrentData() + 1) + "-" + (pCircleDay.getCurrentData() + 1));
                    }
                }
            }
        });

        pCircleMonth.setmOnCircleProgressClickListener(new MagicProgressCircle.OnCircleProgressClickListener() {
            @Override
            public void onAdd(int data) {
                // Stepping forward is allowed only while the new zero-based position is below the
                // current one-based month, so the dial cannot pass the current month. data + 2 is
                // the one-based number of the month being entered.
                int newData = data + 1;
                if (newData < CustomDateUtil.getMonth()) {
                    int days = CustomDateUtil.getMonthDays(CustomDateUtil.getYear(), data + 2);
                    // Entering the current month clamps the day to today's index. Any other month
                    // clamps it to that month's last day. Example: the current month is 4, the
                    // dial goes from 2 to 3, and day 29 is clamped to today's index if today is
                    // earlier.
                    if (CustomDateUtil.getMonth() - 1 == data + 1) {
                        pCircleDay.setData(pCircleDay.getCurrentData() > CustomDateUtil.getCurrentMonthDay() - 1 ? CustomDateUtil.getCurrentMonthDay() - 1 : pCircleDay.getCurrentData(), days - 1);
                    } else {
                        pCircleDay.setData(pCircleDay.getCurrentData() > days - 1 ? days - 1 : pCircleDay.getCurrentData(), days - 1);
                    }
                    pCircleMonth.setData(newData);
                    String month;
                    if (pCircleMonth.getCurrentData() + 1 > 9) {
                        month = (pCircleMonth.getCurrentData() + 1) + "";
                    } else {
                        month = "0" + (pCircleMonth.getCurrentData() + 1);
                    }
                    initList("3", CustomDateUtil.getYear() + "-" + month);
                } else {
                    // Past the current month the dial gets 12 and no query is sent.
                    pCircleMonth.setData(12);
                }
            }

            @Override
            public void onSub(int data) {
                // The one-based number of the previous month equals data. The day is clamped to
                // that month's last index before the month dial moves back.
                if (data > 0) {
                    int days = CustomDateUtil.getMonthDays(CustomDateUtil.getYear(), data);
                    pCircleDay.setData(pCircleDay.getCurrentData() > days - 1 ? days - 1 : pCircleDay.getCurrentData(), days - 1);
                }
                // At January this passes −1 to the dial, and the following check suppresses the
                // query.
                pCircleMonth.setData(data - 1);
                if (data - 1 >= 0) {
                    String month;
                    if (pCircleMonth.getCurrentData() + 1 > 9) {
                        month = (pCircleMonth.getCurrentData() + 1) + "";
                    } else {
                        month = "0" + (pCircleMonth.getCurrentData() + 1);
                    }
                    initList("3", CustomDateUtil.getYear() + "-" + month);
                }
            }
        });

        pCircleWeek.setmOnCircleProgressClickListener(new MagicProgressCircle.OnCircleProgressClickListener() {
            @Override
            public void onAdd(int data) {
                // Forward steps stop at the current week's position. Beyond it the dial gets 60
                // and nothing is queried. For example, with weekOfYear 20, data 18 moves to 19,
                // but data 19 stays put.
                pCircleWeek.setData(data + 1 < CustomDateUtil.getWeekOfYear() ? (data + 1) : 60);
                if (data + 1 < CustomDateUtil.getWeekOfYear()) {
                    initList("2", CustomDateUtil.getYear() + "-" + (pCircleWeek.getCurrentData() + 1));
                }
            }

            @Override
            public void onSub(int data) {
                // A step below week 0 passes −1 to the dial and skips the query.
                pCircleWeek.setData(data - 1);
                if (data - 1 >= 0) {
                    initList("2", CustomDateUtil.getYear() + "-" + (pCircleWeek.getCurrentData() + 1));
                }
               
            }
        });
    }

    /**
     * Posts the user's token and fills the summary block. All UI updates share one try, so an
     * exception such as a null field or list stops the remaining updates for that response.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        new OkHttpRequest.Builder().params(params).url(Constants.GETHOMETOTAL).post(new ResultCallback<HomeTotal>(this, Constants.GETHOMETOTAL) {
            @Override
            public void onResponse(HomeTotal response) {
                try {
                    // A zero amount is shown through dealMoney with the "#,#00.00" pattern.
                    // Anything else is cut to its integer part, which the AnimTextView gets
                    // through setTextScore.
                    if (response.getSubscribeAmt().compareTo(BigDecimal.ZERO) == 0) {
                        rengou_num.setText(CommonUtils.dealMoney(response.getSubscribeAmt(), 2,"#,#00.00"));
                        tv_rengou_num.setText(CommonUtils.dealMoney(response.getSubscribeAmt(), 2,"#,#00.00"));
                    } else {
                        rengou_num.setText(response.getSubscribeAmt().intValue() + "");
                        tv_rengou_num.setTextScore(response.getSubscribeAmt().intValue() + "");
                    }
                    // The branch depends on getSignQuotaAmt, while the value shown is getSignAmt.
                    if (response.getSignQuotaAmt().compareTo(BigDecimal.ZERO) == 0) {
                        tv_qianyue_num.setText(CommonUtils.dealMoney(response.getSignAmt(), 2,"#,#00.00"));
                    } else {
                        tv_qianyue_num.setTextScore(response.getSignAmt().intValue() + "");
                    }
                    // The quota is divided by 10000 and rounded half-up to one decimal. For
                    // example, 123456 becomes 12.3456, then 12.3, shown as "签约 12.3 亿". Dividing
                    // by 10000 always gives a terminating decimal, so divide without a MathContext
                    // does not throw here.
                    tv_qianyue_count.setText("签约 " + response.getSignQuotaAmt().divide(new BigDecimal("10000")).setScale(1, RoundingMode.HALF_UP).floatValue() + " 亿");
                    tv_qianyue_baifenbi.setText(response.getSignRate() + "%");
                    List<ReachTrend> signList = response.getSignList();
                    List<Double> data1 = new ArrayList<Double>();
                    // Each trend entry's amount becomes a double for the line chart, which also
                    // gets the current month number.
                    for (ReachTrend r : signList) {
                        data1.add(r.getAmount().doubleValue());
                    }
                    
                    homeLine1.initData(data1, CustomDateUtil.getMonth());
                    if (response.getReceivedQuotaAmt().compareTo(BigDecimal.ZERO) == 0) {
                        tv_huikuan_num.setText(CommonUtils.dealMoney(response.getReceivedAmt(), 2,"#,#00.00") + "");
                    } else {
                        tv_huikuan_num.setTextScore(response.getReceivedAmt().intValue() + "");
                        
                    }
                    tv_huikuan_count.setText("回款 " + response.getReceivedQuotaAmt().divide(new BigDecimal("10000")).setScale(1, RoundingMode.HALF_UP).floatValue() + " 亿");
                    tv_huikuan_baifenbi.setText(response.getReceivedRate() + "%");
                    List<ReachTrend> receList = response.getReceList();
                    List<Double> data2 = new ArrayList<Double>();
                    for (ReachTrend r : receList) {
                        data2.add(r.getAmount().doubleValue());
                    }
                    homeLine2.initData(data2, CustomDateUtil.getMonth());
                    if (response.getSbndtrzAmt().compareTo(BigDecimal.ZERO) == 0) {
                        tv_ruzhang_num.setText(CommonUtils.dealMoney(response.getSbndtrzAmt(), 2,"#,#00.00") + "");
                    } else {
                        // Unlike the other totals, this value is rounded half-up to an integer
                        // before display instead of being truncated.
                        tv_ruzhang_num.setTextScore(response.getSbndtrzAmt().setScale(0, BigDecimal.ROUND_HALF_UP).intValue() + "");
                    }
                    // The divisor is 10000, as above, but the result is rounded to no decimals.
                    // For example, 123456 becomes 12, which floatValue prints as "入账 12.0 万".
                    tv_ruzhang_count.setText("入账 " + response.getJhrzehjAmt().divide(new BigDecimal("10000")).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue() + " 万");
                    // The percentage is rounded half-up to an integer, so 87.5 becomes "88%".
                    tv_ruzhang_baifenbi.setText(response.getSbnrzwclAmt().setScale(0, BigDecimal.ROUND_HALF_UP) + "%");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends the pull-to-refresh indicator, for the first load as well as for a refresh.
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * timeType and querydate are stored before the request, so a refresh replays this query even
     * if the response fails.
     */
    private void initList(String timeType, String querydate) {
        type = timeType;
        this.querydate = querydate;
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        params.put("timeType", timeType);
        params.put("querydate", querydate);
        new OkHttpRequest.Builder().params(params).url(Constants.GETHOMEDETAIL).post(new ResultCallback<List<HomeDetail>>(this, Constants.GETHOMEDETAIL) {
            @Override
            public void onResponse(List<HomeDetail> response) {
                try {
                    List<HomeDetail> list = response;
                   
                    // Expects at least three rows. With fewer, list.get throws, and the empty
                    // catch leaves the labels already set on screen. A date longer than five
                    // characters loses its first five characters, so a ten-character date keeps
                    // the "03-15" part. Day queries show that part as is, and month queries add
                    // "月". A date of five characters or fewer gets "周" whatever the type.
                    if (list.get(0).getDate().length() > 5) {
                        String date = list.get(0).getDate().substring(5, list.get(0).getDate().length());
                        if (timeType.equals("1")) {
                            tv_date_1.setText(date);
                        } else if (timeType.equals("3")) {
                            tv_date_1.setText(date + "月");
                        }
                    } else {
                        tv_date_1.setText(list.get(0).getDate() + "周");
                    }
                    if (list.get(1).getDate().length() > 5) {
                        String date = list.get(1).getDate().substring(5, list.get(1).getDate().length());
                        if (timeType.equals("1")) {
                            tv_date_2.setText(date);
                        } else if (timeType.equals("3")) {
                            tv_date_2.setText(date + "月");
                        }
                    } else {
                        tv_date_2.setText(list.get(1).getDate() + "周");
                    }
                    if (list.get(2).getDate().length() > 5) {
                        String date = list.get(2).getDate().substring(5, list.get(2).getDate().length());
                        if (timeType.equals("1")) {
                            tv_date_3.setText(date);
                        } else if (timeType.equals("3")) {
                            tv_date_3.setText(date + "月");
                        }
                    } else {
                        tv_date_3.setText(list.get(2).getDate() + "周");
                    }
                    tv_rengou_1.setText(CommonUtils.dealMoney(list.get(0).getSubscribeAmt()));
                    tv_rengou_2.setText(CommonUtils.dealMoney(list.get(1).getSubscribeAmt()));
                    tv_rengou_3.setText(CommonUtils.dealMoney(list.get(2).getSubscribeAmt()));
                    tv_qianyue_1.setText(CommonUtils.dealMoney(list.get(0).getSignAmt()));
                    tv_qianyue_2.setText(CommonUtils.dealMoney(list.get(1).getSignAmt()));
                    tv_qianyue_3.setText(CommonUtils.dealMoney(list.get(2).getSignAmt()));
                    tv_huikuan_1.setText(CommonUtils.dealMoney(list.get(0).getReceivedAmt()));
                    tv_huikuan_2.setText(CommonUtils.dealMoney(list.get(1).getReceivedAmt()));
                    tv_huikuan_3.setText(CommonUtils.dealMoney(list.get(2).getReceivedAmt()));
                    // The entry row and its label appear only for month queries and are hidden for
                    // day and week.
                    if (timeType.equals("3")) {
                        ruzhang_lable.setVisibility(View.VISIBLE);
                        tv_ruzhang_1.setVisibility(View.VISIBLE);
                        tv_ruzhang_1.setText(CommonUtils.dealMoney(list.get(0).getAdmissionAmt()));
                        tv_ruzhang_2.setVisibility(View.VISIBLE);
                        tv_ruzhang_2.setText(CommonUtils.dealMoney(list.get(1).getAdmissionAmt()));
                        tv_ruzhang_3.setVisibility(View.VISIBLE);
                        tv_ruzhang_3.setText(CommonUtils.dealMoney(list.get(2).getAdmissionAmt()));
                    } else {
                        ruzhang_lable.setVisibility(View.GONE);
                        tv_ruzhang_1.setVisibility(View.GONE);
                        tv_ruzhang_2.setVisibility(View.GONE);
                        tv_ruzhang_3.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mPtrFrameLayout.refreshComplete();
            }

            @Override
            public void onError(XaResult<List<HomeDetail>> result, Request request, Exception e) {
                super.onError(result, request, e);
            }
        });
    }

    private LayoutInflater inflater;
    private PopupWindow popupWindow;

    /**
     * The PopupWindow is created on the first call only and is kept in the field afterwards. A
     * background drawable is set because older platform versions need one to dismiss the pop-up on
     * outside touches or back.
     */
    private void initPopWindow() { 
        inflater = LayoutInflater.from(this);
        View popView = inflater.inflate(R.layout.login_out_pop, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        TextView tv_login_out = (TextView) popView.findViewById(R.id.tv_login_out);
        tv_login_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User info is cleared before the login screen starts. Finishing this activity
                // keeps back navigation from returning to the dashboard.
                Intent intent = new Intent();
                intent.setClass(HomeActivity.this, LoginActivity.class);
                Utils.destroyUserInfo();
                startActivity(intent);
                popupWindow.dismiss();
                finish();
            }
        });
    }

    /**
     * Shows the pop-up just below the anchor view. Focusable and outside-touchable are set after
     * showing, so update() is needed to apply them to the visible window.
     */
    public void showPop(View showView) {
        popupWindow.showAsDropDown(showView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.isShowing();
    }

    // 设置透明状态栏
    protected void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent-status bit and leaves every other window flag
        // unchanged. The attributes take effect when they are written back with setAttributes.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Reads the id of the platform's internal status_bar_height dimension through reflection and
     * converts it to pixels. If any reflective step fails, the result stays at 38 pixels.
     */
    protected int getStatuBarHeight(Activity activity) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, sbar = 38;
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

    private View statueBar;

    private PtrFrameLayout mPtrFrameLayout;

    /**
     * The refresh header takes its colours from the google_colors array and is padded 15dp above
     * and 10dp below. It is registered both as the header view and as a UI handler so it animates
     * while pulling.
     */
    private void initRefresh() {
        mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.material_style_ptr_frame);
        //header
        final MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setPtrFrameLayout(mPtrFrameLayout);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header1) {
                // A pull starts a refresh only when sv_home is scrolled to its top. Otherwise the
                // gesture scrolls the content.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_home, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads the totals and repeats the last detail query with the saved type and
                // querydate, not today's date.
                initData();
                initList(type, querydate);
            }
        });
    }

    /**
     * The dialog cannot be closed by tapping outside. Its only button opens the given URL with an
     * ACTION_VIEW intent.
     */
    private void upDataVersions(final String url) {

        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle("检测到更新");
        dialog.setMessage("有新的版本是否更新?");
        dialog.setCanceledOnTouchOutside(false);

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

    /**
     * Connects to DownloadService. On connection it keeps the binder and calls start on it.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // binded is set when the bind is requested, so onDestroy also unbinds a connection
            // that is still pending.
            binder = (DownloadService.DownloadBinder) iBinder;
            binded = true;
            binder.start();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binded) {
            unbindService(conn);
        }
    }

    /**
     * The service is both started and bound. A started service keeps running after unbindService
     * in onDestroy until it is stopped. bindService's return value decides whether onDestroy
     * unbinds.
     */
    private void startService() {
        Intent intent = new Intent(this, DownloadService.class);
        startService(intent);
        binded = bindService(intent, conn, BIND_AUTO_CREATE);
    }

    /**
     * Asks the server for the newest version; a higher version code than this app's starts the
     * download service.
     */
    private void checkNewVersions() {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_type", "android");
        new OkHttpRequest.Builder().params(params).url(Constants.APPUPGRADE)
                .post(new ResultCallback<UpgradeInfo>(this, Constants.APPUPGRADE) {
                    @Override
                    public void onResponse(UpgradeInfo infoObj) {
                        // getAppVersion must hold an integer string. An empty or null value skips
                        // the check, and a non-numeric one makes parseInt throw. For example, a
                        // server value of "12" against a local version code of 11 starts the
                        // download service.
                        if (!TextUtils.isEmpty(infoObj.getAppVersion()) && Integer.parseInt(infoObj.getAppVersion()) > CommonUtils.getVersionCode(HomeActivity.this)) {
                            startService();
                        }
                    }
                });
    }
}
