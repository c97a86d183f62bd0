/*
 * Shows a full-screen, two-pane table of monthly signing rows passed in through the launching
 * Intent, with fixed left columns, scrollable right columns and one row of totals. onCreate
 * prepares the window, injects the views, reads the list and then builds the panes. Both adapters
 * and the totals loop use the same list instance, so the rows and the totals describe the same
 * data. Four scroll listeners pair the panes so the left column follows the right body vertically
 * and the header follows it horizontally. The totals are computed once, during creation.
 */
package com.ixvenor.EOP.report.shimao.activity.jieduanbao;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.jieduanbao.JdbQianyueFsLeftAdapter2;
import com.ixvenor.EOP.report.shimao.adapter.jieduanbao.JdbQianyueFsRightAdapter2;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.OnClick;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.SignInfoProjectForMonth;
import com.ixvenor.EOP.report.shimao.widget.CustomHorizontalScrollView;
import com.ixvenor.EOP.report.shimao.widget.CustomVerticalScrollView;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 全屏显示签约明细--第二屏
 *
 */
public class JieDuanBaoFullScreen2 extends AppCompatActivity {

    /**
     * Vertical scroller of the right-hand body; it is paired with sv_jdbFs_left so both share one
     * Y offset.
     */
    @ViewInject(R.id.sv_jdbFsRightVertical)
    private CustomVerticalScrollView sv_jdbFsRightVertical;
    @ViewInject(R.id.sv_jdbFs_left)
    private CustomVerticalScrollView sv_jdbFs_left;

    @ViewInject(R.id.lv_jdbFs_Left)
    private NoScrollListView lv_jdbFs_Left;

    /**
     * Header row scroller; its X offset is mirrored with sv_jdbFsRightHori so the column titles
     * stay above their columns.
     */
    @ViewInject(R.id.sv_jdbFsTitle)
    private CustomHorizontalScrollView sv_jdbFsTitle;
    @ViewInject(R.id.sv_jdbFsRightHori)
    private CustomHorizontalScrollView sv_jdbFsRightHori;
    @ViewInject(R.id.lv_jdbFs_Right)
    private NoScrollListView lv_jdbFs_Right;


    @ViewInject(R.id.tv_jdbFs_details)
    private TextView tv_jdbFs_details;
    /**
     * Totals row cells: details1 to details18 each show one column total, in the order initData
     * fills them; details6 and details17 show averaged percentages instead of money sums.
     */
    @ViewInject(R.id.tv_jdbFs_details1)
    private TextView tv_jdbFs_details1;
    @ViewInject(R.id.tv_jdbFs_details2)
    private TextView tv_jdbFs_details2;
    @ViewInject(R.id.tv_jdbFs_details3)
    private TextView tv_jdbFs_details3;
    @ViewInject(R.id.tv_jdbFs_details4)
    private TextView tv_jdbFs_details4;
    @ViewInject(R.id.tv_jdbFs_details5)
    private TextView tv_jdbFs_details5;
    @ViewInject(R.id.tv_jdbFs_details6)
    private TextView tv_jdbFs_details6;
    @ViewInject(R.id.tv_jdbFs_details7)
    private TextView tv_jdbFs_details7;
    @ViewInject(R.id.tv_jdbFs_details8)
    private TextView tv_jdbFs_details8;
    @ViewInject(R.id.tv_jdbFs_details9)
    private TextView tv_jdbFs_details9;
    @ViewInject(R.id.tv_jdbFs_details10)
    private TextView tv_jdbFs_details10;
    @ViewInject(R.id.tv_jdbFs_details11)
    private TextView tv_jdbFs_details11;
    @ViewInject(R.id.tv_jdbFs_details12)
    private TextView tv_jdbFs_details12;
    @ViewInject(R.id.tv_jdbFs_details13)
    private TextView tv_jdbFs_details13;
    @ViewInject(R.id.tv_jdbFs_details14)
    private TextView tv_jdbFs_details14;
    @ViewInject(R.id.tv_jdbFs_details15)
    private TextView tv_jdbFs_details15;
    @ViewInject(R.id.tv_jdbFs_details16)
    private TextView tv_jdbFs_details16;
    @ViewInject(R.id.tv_jdbFs_details17)
    private TextView tv_jdbFs_details17;
    @ViewInject(R.id.tv_jdbFs_details18)
    private TextView tv_jdbFs_details18;


    /**
     * Left and right adapters are given the same signProjectList, so one list drives both halves
     * of every row.
     */
    private JdbQianyueFsLeftAdapter2 leftAdapter;

    private JdbQianyueFsRightAdapter2 rightAdapter;

    /**
     * Rows received from the Intent; getIntentData replaces the empty list made in onCreate, which
     * only holds the field until then.
     */
    private List<SignInfoProjectForMonth> signProjectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is set, or Android throws; it
        // and the full-screen flag are applied before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jieduanbao_fullscreen2);
        // Injection needs the inflated layout, so it has to follow setContentView; every
        // @ViewInject field is null before this call.
        ViewInjectUtils.inject(this);
        signProjectList = new ArrayList<>();
        // Order matters: the list is read before initView so the adapters and totals are built
        // from the Intent data rather than the empty list.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        // Unchecked cast of the Serializable extra under Constants.BUNDLE_INFO_1; the caller must
        // store a list of SignInfoProjectForMonth there.
        signProjectList = (List<SignInfoProjectForMonth>) getIntent().getSerializableExtra(Constants.BUNDLE_INFO_1);
    }

    @OnClick(R.id.iv_jdbFs_back2)
    public void onViewClick(View v) {
        finish();
    }


    private void initView() {
        // Left and right vertical scrollers copy each other's Y offset (t), so dragging either one
        // keeps the rows of both panes lined up.
        sv_jdbFs_left.setHorizontalScrollListener(new CustomVerticalScrollView.HorizontalScrollListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                sv_jdbFsRightVertical.setScrollY(t);
            }
        });
        sv_jdbFsRightVertical.setHorizontalScrollListener(new CustomVerticalScrollView.HorizontalScrollListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                sv_jdbFs_left.setScrollY(t);
            }
        });


        // Same pairing horizontally: the header and the right body copy each other's X offset,
        // which arrives in l.
        sv_jdbFsTitle.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                sv_jdbFsRightHori.setScrollX(l);
            }
        });
        sv_jdbFsRightHori.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                sv_jdbFsTitle.setScrollX(l);
            }
        });


        leftAdapter = new JdbQianyueFsLeftAdapter2(this, signProjectList);
        lv_jdbFs_Left.setAdapter(leftAdapter);
        lv_jdbFs_Left.setFocusable(false);
        //  与左侧adapter使用同一数据
        rightAdapter = new JdbQianyueFsRightAdapter2(this, signProjectList);
        lv_jdbFs_Right.setAdapter(rightAdapter);
        lv_jdbFs_Right.setFocusable(false);

        // Totals are computed after the adapters are set, from the same list they display.
        initData();
    }


    /**
     * 初始化合计数据
     */
    private void initData() {

        // One running total per column, each starting at zero so an empty list yields zero totals.
        BigDecimal bg1 = new BigDecimal(0);
        BigDecimal bg2 = new BigDecimal(0);
        BigDecimal bg3 = new BigDecimal(0);
        BigDecimal bg4 = new BigDecimal(0);
        BigDecimal bg5 = new BigDecimal(0);
        BigDecimal bg6 = new BigDecimal(0);
        BigDecimal bg7 = new BigDecimal(0);
        BigDecimal bg8 = new BigDecimal(0);
        BigDecimal bg9 = new BigDecimal(0);
        BigDecimal bg10 = new BigDecimal(0);
        BigDecimal bg11 = new BigDecimal(0);
        BigDecimal bg12 = new BigDecimal(0);
        BigDecimal bg13 = new BigDecimal(0);
        BigDecimal bg14 = new BigDecimal(0);
        BigDecimal bg15 = new BigDecimal(0);
        BigDecimal bg16 = new BigDecimal(0);
        BigDecimal bg17 = new BigDecimal(0);
        BigDecimal bg18 = new BigDecimal(0);

        for (SignInfoProjectForMonth info : signProjectList) {
            bg1 = bg1.add(info.getQuotaAmt());
            bg2 = bg2.add(info.getHgAmt());
            bg3 = bg3.add(info.getQbAmt());
            bg4 = bg4.add(info.getQtAmt());
            bg5 = bg5.add(info.getSignTotalAmt());
            // Rates are summed here and averaged only when shown, unlike the money columns, which
            // stay plain sums; the rate value goes through the BigDecimal constructor first.
            bg6 = bg6.add(new BigDecimal(info.getSignRate()));
            bg7 = bg7.add(info.getSign2Amt());
            bg8 = bg8.add(info.getSign3Amt());
            bg9 = bg9.add(info.getSign1Amt());
            bg10 = bg10.add(info.getSubscribe1Amt());
            bg11 = bg11.add(info.getSubscribe2Amt());
            bg12 = bg12.add(info.getSubscribeSum());
            bg13 = bg13.add(info.getStockAmt());
            bg14 = bg14.add(info.getSupplyAmt());
            bg15 = bg15.add(info.getUntread1Amt());
            bg16 = bg16.add(info.getUntread2Amt());
            bg17 = bg17.add(new BigDecimal(info.getUntreadRate()));
            bg18 = bg18.add(info.getRgwzqAmt());
        }

        // Money totals are formatted by CommonUtils.dealMoney before display.
        tv_jdbFs_details1.setText(CommonUtils.dealMoney(bg1));
        tv_jdbFs_details2.setText(CommonUtils.dealMoney(bg2));
        tv_jdbFs_details3.setText(CommonUtils.dealMoney(bg3));
        tv_jdbFs_details4.setText(CommonUtils.dealMoney(bg4));
        tv_jdbFs_details5.setText(CommonUtils.dealMoney(bg5));
        //  比率取各项目平均值
        tv_jdbFs_details6.setText(bg6.divide(new BigDecimal(Math.max(signProjectList.size(), 1)), 2, BigDecimal.ROUND_HALF_UP) + "%");
        tv_jdbFs_details7.setText(CommonUtils.dealMoney(bg7));
        tv_jdbFs_details8.setText(CommonUtils.dealMoney(bg8));
        tv_jdbFs_details9.setText(CommonUtils.dealMoney(bg9));
        tv_jdbFs_details10.setText(CommonUtils.dealMoney(bg10));
        tv_jdbFs_details11.setText(CommonUtils.dealMoney(bg11));
        tv_jdbFs_details12.setText(CommonUtils.dealMoney(bg12));
        tv_jdbFs_details13.setText(CommonUtils.dealMoney(bg13));
        tv_jdbFs_details14.setText(CommonUtils.dealMoney(bg14));
        tv_jdbFs_details15.setText(CommonUtils.dealMoney(bg15));
        tv_jdbFs_details16.setText(CommonUtils.dealMoney(bg16));
        // Percent columns divide their sum by the row count to two decimals, rounding half up;
        // Math.max keeps an empty list from dividing by zero. Example: rates 10.5 and 20 sum to
        // 30.5, divided by 2 gives 15.25, shown as "15.25%"; with no rows 0 divided by 1 shows
        // "0.00%".
        tv_jdbFs_details17.setText(bg17.divide(new BigDecimal(Math.max(signProjectList.size(), 1)), 2, BigDecimal.ROUND_HALF_UP) + "%");
        tv_jdbFs_details18.setText(CommonUtils.dealMoney(bg18));
    }
}
