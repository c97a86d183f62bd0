/*
 * Shows a full-screen table of per-area monthly signing figures that arrive as a list in the
 * launching intent, with a totals row. onCreate makes the window full screen, inflates and binds
 * the layout, reads the list, then builds the views. The sequence is initView then initData, and
 * it must not change. The left column and the right body are two expandable lists fed from the
 * same list, so group positions line up. Their vertical scroll offsets are mirrored, and so are
 * the horizontal offsets of the title strip and the right body. Expanding or collapsing a group in
 * either list does the same in the other. initData then sums every field across the areas into one
 * line of totals.
 */
package com.lorderel.shimao.activity.jieduanbao;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvenor.EOP.Test.R;
import com.lorderel.shimao.adapter.jieduanbao.JdbQianyueFsLeftAdapter;
import com.lorderel.shimao.adapter.jieduanbao.JdbQianyueFsRightAdapter;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.model.jieduanbao.SignInfoAreaForMonth;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.CustomVerticalScrollView;
import com.lorderel.shimao.widget.NoScrollExpandableListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/*
 * 节段宝 签约情况全屏
 * */
public class JieDuanBaoFullScreen1 extends AppCompatActivity {

    /**
     * Replaced by the intent extra in getIntentData; initData iterates it, so it must be non-null
     * by then.
     */
    private List<SignInfoAreaForMonth> signInfoAreaForMonth = new ArrayList<>();
    @BindView(R.layout.attachment_item)
    NoScrollExpandableListView exlv_jdbFs_Left;
    @BindView(R.layout.attendance_gridview_item)
    NoScrollExpandableListView exlv_jdbFs_Right;
    @BindView(2131427965)
    CustomVerticalScrollView sv_jdbFs_left;
    @BindView(2131427964)
    CustomHorizontalScrollView sv_jdbFsTitle;
    @BindView(2131427963)
    CustomVerticalScrollView sv_jdbFsRightVertical;
    @BindView(2131427962)
    CustomHorizontalScrollView sv_jdbFsRightHori;
    private JdbQianyueFsLeftAdapter leftAdapter;
    private JdbQianyueFsRightAdapter rightAdapter;
    @BindView(2131428124)
    TextView tv_jdbFs_details;
    @BindView(2131428125)
    TextView tv_jdbFs_details1;
    @BindView(2131428135)
    TextView tv_jdbFs_details2;
    @BindView(2131428136)
    TextView tv_jdbFs_details3;
    @BindView(2131428137)
    TextView tv_jdbFs_details4;
    @BindView(2131428138)
    TextView tv_jdbFs_details5;
    @BindView(2131428139)
    TextView tv_jdbFs_details6;
    @BindView(2131428140)
    TextView tv_jdbFs_details7;
    @BindView(2131428141)
    TextView tv_jdbFs_details8;
    @BindView(2131428142)
    TextView tv_jdbFs_details9;
    @BindView(2131428126)
    TextView tv_jdbFs_details10;
    @BindView(2131428127)
    TextView tv_jdbFs_details11;
    @BindView(2131428128)
    TextView tv_jdbFs_details12;
    @BindView(2131428129)
    TextView tv_jdbFs_details13;
    @BindView(2131428130)
    TextView tv_jdbFs_details14;
    @BindView(2131428131)
    TextView tv_jdbFs_details15;
    @BindView(2131428132)
    TextView tv_jdbFs_details16;
    @BindView(2131428133)
    TextView tv_jdbFs_details17;
    @BindView(2131428134)
    TextView tv_jdbFs_details18;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this and the fullscreen flag
        // come ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(com.lorderel.shimao.R.layout.activity_jieduanbao_fullscreen1);
        // Must run after setContentView so the annotated ids exist in the inflated hierarchy.
        ButterKnife.bind(this);
        // Reading the extra first matters because initView builds both adapters from this list.
        getIntentData();
        initView();
    }

    @SuppressWarnings("unchecked")
    private void getIntentData() {
        // The extra under Constants.BUNDLE_INFO_1 must have been put as a Serializable list of
        // SignInfoAreaForMonth; the cast is unchecked, so another element type would fail only
        // when items are read.
        signInfoAreaForMonth = (List<SignInfoAreaForMonth>) getIntent().getSerializableExtra(Constants.BUNDLE_INFO_1);
    }

    @OnClick(2131427588)
    public void onViewClick(View v) {
        // Clicking the bound view just closes this screen and returns to the caller.
        finish();
    }

    private void initView() {
        // Only the vertical offset t is copied, so the area column on the left stays aligned with
        // its rows on the right.
        sv_jdbFs_left.setHorizontalScrollListener(new CustomVerticalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                sv_jdbFsRightVertical.setScrollY(t);
            }
        });
        // The mirror runs both ways, so whichever side the user drags, the other follows.
        sv_jdbFsRightVertical.setHorizontalScrollListener(new CustomVerticalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                sv_jdbFs_left.setScrollY(t);
            }
        });
        sv_jdbFsTitle.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // For the horizontal pair only the x offset l is copied, which keeps the column
                // headers over their data.
                sv_jdbFsRightHori.setScrollX(l);
            }
        });
        sv_jdbFsRightHori.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                sv_jdbFsTitle.setScrollX(l);
            }
        });
        // Both adapters receive the same list instance, so group N on the left and group N on the
        // right describe the same area.
        leftAdapter = new JdbQianyueFsLeftAdapter(this, signInfoAreaForMonth);
        exlv_jdbFs_Left.setAdapter(leftAdapter);
        exlv_jdbFs_Left.setFocusable(false);
        exlv_jdbFs_Left.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // The check stops the two listeners from calling each other forever. For example,
                // expanding group 2 on the left calls right.expandGroup(2). The right list's
                // listener then finds left group 2 already expanded and stops.
                if (!exlv_jdbFs_Right.isGroupExpanded(groupPosition)) {
                    exlv_jdbFs_Right.expandGroup(groupPosition);
                }
            }
        });
        exlv_jdbFs_Left.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Same guard for collapsing: the second list's listener sees the group already
                // collapsed and does nothing further.
                if (exlv_jdbFs_Right.isGroupExpanded(groupPosition)) {
                    exlv_jdbFs_Right.collapseGroup(groupPosition);
                }
            }
        });

        rightAdapter = new JdbQianyueFsRightAdapter(this, signInfoAreaForMonth);
        exlv_jdbFs_Right.setAdapter(rightAdapter);
        exlv_jdbFs_Right.setFocusable(false);
        exlv_jdbFs_Right.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if (!exlv_jdbFs_Left.isGroupExpanded(groupPosition)) {
                    exlv_jdbFs_Left.expandGroup(groupPosition);
                }
            }
        });
        exlv_jdbFs_Right.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                if (exlv_jdbFs_Left.isGroupExpanded(groupPosition)) {
                    exlv_jdbFs_Left.collapseGroup(groupPosition);
                }
            }
        });
        // Runs last, after the list and adapters are in place, since it only fills the totals row
        // from the same data.
        initData();
    }

    private void initData() {

        // Eighteen running totals start at zero, one per totals cell: bg1 feeds tv_jdbFs_details1
        // and so on up to bg18. tv_jdbFs_details itself is not filled here.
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
        // Each area adds its value to the matching total; every getter must return a non-null
        // value for add to succeed.
        for (SignInfoAreaForMonth info : signInfoAreaForMonth) {
            bg1 = bg1.add(info.getQuotaAmt());
            bg2 = bg2.add(info.getHgAmt());
            bg3 = bg3.add(info.getQbAmt());
            bg4 = bg4.add(info.getQtAmt());
            bg5 = bg5.add(info.getSignTotalAmt());
            // The sign rate is wrapped in a new BigDecimal before adding, unlike the amount
            // getters.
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
        // Amount totals are formatted by CommonUtils.dealMoney, while the two rate totals below
        // are averaged instead.
        tv_jdbFs_details1.setText(CommonUtils.dealMoney(bg1));
        tv_jdbFs_details2.setText(CommonUtils.dealMoney(bg2));
        tv_jdbFs_details3.setText(CommonUtils.dealMoney(bg3));
        tv_jdbFs_details4.setText(CommonUtils.dealMoney(bg4));
        tv_jdbFs_details5.setText(CommonUtils.dealMoney(bg5));
        // The rate is shown as the mean over areas, rounded half up to two decimals with a percent
        // sign. For example, rates 12.5 and 7.25 sum to 19.75; dividing by 2 gives 9.875, shown as
        // 9.88%. Math.max keeps the divisor at 1 for an empty list, giving 0.00% instead of a
        // division by zero.
        tv_jdbFs_details6.setText(bg6.divide(new BigDecimal(Math.max(1, signInfoAreaForMonth.size())),2, BigDecimal.ROUND_HALF_UP)+"%");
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
        // The untread rate uses the same mean-of-areas rule and the same empty-list guard as the
        // sign rate.
        tv_jdbFs_details17.setText(bg17.divide(new BigDecimal(Math.max(1, signInfoAreaForMonth.size())),2, BigDecimal.ROUND_HALF_UP)+"%");
        // The last total, bg18, is an amount again and goes through dealMoney like the others.
        tv_jdbFs_details18.setText(CommonUtils.dealMoney(bg18));
    }
}
