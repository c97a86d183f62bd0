/*
 * Shows a full-screen, two-pane table of monthly signing figures passed in through the intent,
 * with a totals row. The left pane holds the first column and the right pane holds the rest.
 * initView ties the panes together so that vertical scrolling, horizontal scrolling with the
 * header, and group expand or collapse stay in step. Both adapters get the same list, so group
 * positions match across the panes. initData then sums each figure over all rows and averages the
 * two rate columns for the totals row.
 */
package com.ixvenor.EOP.report.shimao.activity.jieduanbao;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.jieduanbao.JdbQianyueFsLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.jieduanbao.JdbQianyueFsRightAdapter;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.OnClick;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.jieduanbao.SignInfoAreaForMonth;
import com.ixvenor.EOP.report.shimao.widget.CustomHorizontalScrollView;
import com.ixvenor.EOP.report.shimao.widget.CustomVerticalScrollView;
import com.ixvenor.EOP.report.shimao.widget.NoScrollExpandableListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class JieDuanBaoFullScreen1 extends AppCompatActivity{

    /**
     * Kept at the same Y offset as the right vertical scroll view by initView.
     */
    @ViewInject(R.id.sv_jdbFs_left)
    private CustomVerticalScrollView sv_jdbFs_left;

    @ViewInject(R.id.sv_jdbFsRightVertical)
    private CustomVerticalScrollView sv_jdbFsRightVertical;

    /**
     * Header row, kept at the same X offset as the right horizontal scroll view.
     */
    @ViewInject(R.id.sv_jdbFsTitle)
    private CustomHorizontalScrollView sv_jdbFsTitle;

    @ViewInject(R.id.sv_jdbFsRightHori)
    private CustomHorizontalScrollView sv_jdbFsRightHori;

    /**
     * The left list shows the first column, and the right list shows the other columns for the
     * same groups.
     */
    @ViewInject(R.id.exlv_jdbFs_Left)
    private NoScrollExpandableListView exlv_jdbFs_Left;

    @ViewInject(R.id.exlv_jdbFs_Right)
    private NoScrollExpandableListView exlv_jdbFs_Right;

    private JdbQianyueFsLeftAdapter leftAdapter;

    private JdbQianyueFsRightAdapter rightAdapter;

    /**
     * Rows from the intent. getIntentData replaces this empty list, and both adapters and initData
     * read the result.
     */
    private List<SignInfoAreaForMonth> signInfoAreaForMonth = new ArrayList<>();

    /**
     * Cells of the totals row, one per column, filled by initData in the same order as the running
     * sums.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content is set, so hiding the title bar and
        // going full screen come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jieduanbao_fullscreen1);

        // Injection runs after setContentView so the annotated fields and the @OnClick handler
        // find their views. getIntentData must run before initView because the adapters and the
        // totals use its list.
        ViewInjectUtils.inject(this);

        getIntentData();
        initView();
    }

    private void getIntentData(){
        // The extra is expected to hold the SignInfoAreaForMonth rows; the totals loop needs it to
        // be present.
        signInfoAreaForMonth = (List<SignInfoAreaForMonth>) getIntent().getSerializableExtra(Constants.BUNDLE_INFO_1);
    }

    /**
     * Bound by the injector to the quit icon; it simply closes the screen.
     */
    @OnClick(R.id.iv_full_quit)
    public void onViewClick(View view){
        finish();
    }


    private void initView(){
        // Each scroll listener copies its offset to the partner view. The echo stops because View
        // reports a scroll only when the offset actually changes, and the partner is already at
        // that offset.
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

        // Only the horizontal offset l is copied, which keeps the header columns aligned with the
        // data columns.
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

        //获取左侧列表，第一列
        leftAdapter = new JdbQianyueFsLeftAdapter(this,signInfoAreaForMonth);
        exlv_jdbFs_Left.setAdapter(leftAdapter);
        exlv_jdbFs_Left.setFocusable(false);

        // Expanding or collapsing a group on the left does the same on the right. The
        // isGroupExpanded checks stop the partner's listener from calling back again.
        exlv_jdbFs_Left.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if (!exlv_jdbFs_Right.isGroupExpanded(groupPosition)){
                    exlv_jdbFs_Right.expandGroup(groupPosition);
                }
            }
        });
        exlv_jdbFs_Left.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                if (exlv_jdbFs_Right.isGroupExpanded(groupPosition)){
                    exlv_jdbFs_Right.collapseGroup(groupPosition);
                }
            }
        });


        // Built over the same list as the left adapter so that group positions line up between the
        // panes.
        rightAdapter = new JdbQianyueFsRightAdapter(this,signInfoAreaForMonth);
        exlv_jdbFs_Right.setAdapter(rightAdapter);
        exlv_jdbFs_Right.setFocusable(false);

        exlv_jdbFs_Right.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if (!exlv_jdbFs_Left.isGroupExpanded(groupPosition)){
                    exlv_jdbFs_Left.expandGroup(groupPosition);
                }
            }
        });
        exlv_jdbFs_Right.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                if (exlv_jdbFs_Left.isGroupExpanded(groupPosition)){
                    exlv_jdbFs_Left.collapseGroup(groupPosition);
                }
            }
        });

        // Totals are computed once, after both lists are set up, and are not recomputed later.
        initData();
    }

    /**
     * Builds the totals row: one running BigDecimal per column, summed across every row.
     */
    private void initData(){
        BigDecimal bg1 = new BigDecimal(0);//额度
        BigDecimal bg2 = new BigDecimal(0);//核定
        BigDecimal bg3 = new BigDecimal(0);//签本
        BigDecimal bg4 = new BigDecimal(0);//签套
        BigDecimal bg5 = new BigDecimal(0);//总金额
        BigDecimal bg6 = new BigDecimal(0);//达成率
        BigDecimal bg7 = new BigDecimal(0);//二手房
        BigDecimal bg8 = new BigDecimal(0);//自招徕
        BigDecimal bg9 = new BigDecimal(0);//公销
        BigDecimal bg10 = new BigDecimal(0);//认筹1
        BigDecimal bg11 = new BigDecimal(0);//认筹2
        BigDecimal bg12 = new BigDecimal(0);//认筹总额
        BigDecimal bg13 = new BigDecimal(0);//货量
        BigDecimal bg14 = new BigDecimal(0);//货值
        BigDecimal bg15 = new BigDecimal(0);//在途1
        BigDecimal bg16 = new BigDecimal(0);//在途2
        BigDecimal bg17 = new BigDecimal(0);//在途率
        BigDecimal bg18 = new BigDecimal(0);//认购未转签约

        // Each row's amounts are added as they are. The two rate fields are converted to
        // BigDecimal and summed so they can be averaged below.
        for (SignInfoAreaForMonth info : signInfoAreaForMonth){

            bg1 = bg1.add(info.getQuotaAmt());
            bg2 = bg2.add(info.getHgAmt());
            bg3 = bg3.add(info.getQbAmt());
            bg4 = bg4.add(info.getQtAmt());
            bg5 = bg5.add(info.getSignTotalAmt());
            bg6 = bg6.add(new BigDecimal(info.getSignRate()));
            // Columns 7, 8 and 9 read sign2, sign3 and sign1 in that order, matching the labels
            // above rather than the getter numbers.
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

        // Money totals are formatted by CommonUtils.dealMoney.
        tv_jdbFs_details1.setText(CommonUtils.dealMoney(bg1));
        tv_jdbFs_details2.setText(CommonUtils.dealMoney(bg2));
        tv_jdbFs_details3.setText(CommonUtils.dealMoney(bg3));
        tv_jdbFs_details4.setText(CommonUtils.dealMoney(bg4));
        tv_jdbFs_details5.setText(CommonUtils.dealMoney(bg5));
        // The rate total is the plain mean of the rows' rates, not weighted by amount: rates 10,
        // 20 and 25 give 55 / 3 = 18.333..., shown as "18.33%". Math.max(size, 1) avoids dividing
        // by zero, so an empty list shows "0.00%".
        tv_jdbFs_details6.setText(bg6.divide(new BigDecimal(Math.max(signInfoAreaForMonth.size(), 1)),2,BigDecimal.ROUND_HALF_UP)+ "%");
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
        // Same averaging as column 6, applied to the in-transit rate.
        tv_jdbFs_details17.setText(bg17.divide(new BigDecimal(Math.max(signInfoAreaForMonth.size(), 1)),2,BigDecimal.ROUND_HALF_UP)+ "%");
        tv_jdbFs_details18.setText(CommonUtils.dealMoney(bg18));


    }


}
