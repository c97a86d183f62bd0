/*
 * Shows a full-screen table built from a list of SignInfoProjectForMonth records passed in the
 * launching intent. onCreate hides the title and status bar, binds the views and reads the list.
 * initView then links the paired scroll views and attaches two list adapters, and initData fills
 * the numbered summary text views with column totals and averages. The list field is the shared
 * state: both adapters and the totals loop read the same instance, so it must be set before
 * initView runs.
 */
package com.lorderel.shimao.activity.jieduanbao;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.jieduanbao.JdbQianyueFsLeftAdapter2;
import com.lorderel.shimao.adapter.jieduanbao.JdbQianyueFsRightAdapter2;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.model.jieduanbao.SignInfoProjectForMonth;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.CustomVerticalScrollView;
import com.lorderel.shimao.widget.NoScrollListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class JieDuanBaoFullScreen2 extends AppCompatActivity {
    private JdbQianyueFsLeftAdapter2 leftAdapter;
    private JdbQianyueFsRightAdapter2 rightAdapter;

    @BindView(R.id.sv_jdbFs_left)
    CustomVerticalScrollView sv_jdbFs_left;
    @BindView(R.id.lv_jdbFs_Left)
    NoScrollListView lv_jdbFs_Left;

    @BindView(R.id.tv_jdbFs_details)
    TextView tv_jdbFs_details;
    @BindView(R.id.sv_jdbFsTitle)
    CustomHorizontalScrollView sv_jdbFsTitle;

    @BindView(R.id.sv_jdbFsRightVertical)
    CustomVerticalScrollView sv_jdbFsRightVertical;
    @BindView(R.id.sv_jdbFsRightHori)
    CustomHorizontalScrollView sv_jdbFsRightHori;
    @BindView(R.id.lv_jdbFs_Right)
    NoScrollListView lv_jdbFs_Right;

    @BindView(R.id.tv_jdbFs_details1)
    TextView tv_jdbFs_details1;
    @BindView(R.id.tv_jdbFs_details2)
    TextView tv_jdbFs_details2;
    @BindView(R.id.tv_jdbFs_details3)
    TextView tv_jdbFs_details3;
    @BindView(R.id.tv_jdbFs_details4)
    TextView tv_jdbFs_details4;
    @BindView(R.id.tv_jdbFs_details5)
    TextView tv_jdbFs_details5;
    @BindView(R.id.tv_jdbFs_details6)
    TextView tv_jdbFs_details6;
    @BindView(R.id.tv_jdbFs_details7)
    TextView tv_jdbFs_details7;
    @BindView(R.id.tv_jdbFs_details8)
    TextView tv_jdbFs_details8;
    @BindView(R.id.tv_jdbFs_details9)
    TextView tv_jdbFs_details9;
    @BindView(R.id.tv_jdbFs_details10)
    TextView tv_jdbFs_details10;
    @BindView(R.id.tv_jdbFs_details11)
    TextView tv_jdbFs_details11;
    @BindView(R.id.tv_jdbFs_details12)
    TextView tv_jdbFs_details12;
    @BindView(R.id.tv_jdbFs_details13)
    TextView tv_jdbFs_details13;
    @BindView(R.id.tv_jdbFs_details14)
    TextView tv_jdbFs_details14;
    @BindView(R.id.tv_jdbFs_details15)
    TextView tv_jdbFs_details15;
    @BindView(R.id.tv_jdbFs_details16)
    TextView tv_jdbFs_details16;
    @BindView(R.id.tv_jdbFs_details17)
    TextView tv_jdbFs_details17;
    @BindView(R.id.tv_jdbFs_details18)
    TextView tv_jdbFs_details18;

    /**
     * Replaced in getIntentData before any other method reads it.
     */
    private List<SignInfoProjectForMonth> signProjectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, which is why these two
        // calls come ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jieduanbao_fullscreen2);
        // Must follow setContentView so ButterKnife can find the inflated views; every BindView
        // field is null until this returns.
        ButterKnife.bind(this);

        // 获取传递过来的数据
        getIntentData();

        // Runs after getIntentData because the adapters and initData read signProjectList.
        initView();
    }

    private void getIntentData() {
        // The unchecked cast assumes the sender put a serializable list of SignInfoProjectForMonth
        // under this key.
        signProjectList = (List<SignInfoProjectForMonth>) getIntent().getSerializableExtra(Constants.BUNDLE_INFO_1);
    }

    @OnClick(R.id.iv_jdbFsClose)
    public void onViewClick(View view) {    // 关闭
        // Finishing removes this screen; nothing else is saved or returned.
        finish ();
    }

    private void initView() {
        // The vertical offset of the left column is copied to the right grid's vertical scroll
        // view, and back again in the next listener. This keeps both sides at the same row
        // whichever one the user drags.
        sv_jdbFs_left.setHorizontalScrollListener(new CustomVerticalScrollView.HorizontalScrollListener () {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                sv_jdbFsRightVertical.setScrollY (t);
            }
        });
        sv_jdbFsRightVertical.setHorizontalScrollListener(new CustomVerticalScrollView.HorizontalScrollListener () {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                sv_jdbFs_left.setScrollY (t);
            }
        });
        // The same mirroring on the horizontal axis keeps the title strip and the right grid's
        // columns aligned; only the x offset l is passed on.
        sv_jdbFsTitle.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener () {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                sv_jdbFsRightHori.setScrollX (l);
            }
        });
        sv_jdbFsRightHori.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener () {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                sv_jdbFsTitle.setScrollX (l);
            }
        });

        // 左边
        leftAdapter = new JdbQianyueFsLeftAdapter2(this, signProjectList);
        // The left and right lists get separate adapters over one list instance, so a row index
        // points to the same record on both sides.
        lv_jdbFs_Left.setAdapter (leftAdapter);
        lv_jdbFs_Left.setFocusable (false);

        // 右边
        rightAdapter = new JdbQianyueFsRightAdapter2(this, signProjectList);
        lv_jdbFs_Right.setAdapter (rightAdapter);
        lv_jdbFs_Right.setFocusable (false);

        // 数据
        initData();
    }

    private void initData() {
        // One running total per summary view, each starting at zero; bgN ends up in
        // tv_jdbFs_detailsN.
        BigDecimal bg1 = new BigDecimal (0);
        BigDecimal bg2 = new BigDecimal (0);
        BigDecimal bg3 = new BigDecimal (0);
        BigDecimal bg4 = new BigDecimal (0);
        BigDecimal bg5 = new BigDecimal (0);
        BigDecimal bg6 = new BigDecimal (0);
        BigDecimal bg7 = new BigDecimal (0);
        BigDecimal bg8 = new BigDecimal (0);
        BigDecimal bg9 = new BigDecimal (0);
        BigDecimal bg10 = new BigDecimal (0);
        BigDecimal bg11 = new BigDecimal (0);
        BigDecimal bg12 = new BigDecimal (0);
        BigDecimal bg13 = new BigDecimal (0);
        BigDecimal bg14 = new BigDecimal (0);
        BigDecimal bg15 = new BigDecimal (0);
        BigDecimal bg16 = new BigDecimal (0);
        BigDecimal bg17 = new BigDecimal (0);
        BigDecimal bg18 = new BigDecimal (0);

        // Each record adds to all eighteen totals, so an empty list leaves every total at zero.
        for (SignInfoProjectForMonth info : signProjectList) {
            bg1 = bg1.add (info.getQuotaAmt ());
            bg2 = bg2.add (info.getHgAmt ());
            bg3 = bg3.add (info.getQbAmt ());
            bg4 = bg4.add (info.getQtAmt ());
            bg5 = bg5.add (info.getSignTotalAmt ());
            // The rate is converted to BigDecimal from the getter's value before it is added,
            // while the amount getters are added directly.
            bg6 = bg6.add (new BigDecimal (info.getSignRate ()));
            bg7 = bg7.add (info.getSign2Amt ());
            bg8 = bg8.add (info.getSign3Amt ());
            bg9 = bg9.add (info.getSign1Amt ());
            bg10 = bg10.add (info.getSubscribe1Amt ());
            bg11 = bg11.add (info.getSubscribe2Amt ());
            bg12 = bg12.add (info.getSubscribeSum ());
            bg13 = bg13.add (info.getStockAmt ());
            bg14 = bg14.add (info.getSupplyAmt ());
            bg15 = bg15.add (info.getUntread1Amt ());
            bg16 = bg16.add (info.getUntread2Amt ());
            bg17 = bg17.add (new BigDecimal (info.getUntreadRate ()));
            bg18 = bg18.add (info.getRgwzqAmt ());
        }

        // Amount totals are formatted by CommonUtils.dealMoney; only the two rate columns skip it.
        tv_jdbFs_details1.setText (CommonUtils.dealMoney (bg1));
        tv_jdbFs_details2.setText (CommonUtils.dealMoney (bg2));
        tv_jdbFs_details3.setText (CommonUtils.dealMoney (bg3));
        tv_jdbFs_details4.setText (CommonUtils.dealMoney (bg4));
        tv_jdbFs_details5.setText (CommonUtils.dealMoney (bg5));
        // Shows the plain mean of the per-record rates, with each record counted equally whatever
        // its amounts, rounded half up to two decimals. max(size, 1) keeps an empty list from
        // dividing by zero, which gives 0.00%. Example: rates 12.5 and 7.25 sum to 19.75, which
        // divided by 2 gives 9.875 and is shown as 9.88%.
        tv_jdbFs_details6.setText (bg6.divide (new BigDecimal (Math.max (signProjectList.size (), 1)), 2, BigDecimal.ROUND_HALF_UP) + "%");

        tv_jdbFs_details7.setText (CommonUtils.dealMoney (bg7));
        tv_jdbFs_details8.setText (CommonUtils.dealMoney (bg8));
        tv_jdbFs_details9.setText (CommonUtils.dealMoney (bg9));
        tv_jdbFs_details10.setText (CommonUtils.dealMoney (bg10));
        tv_jdbFs_details11.setText (CommonUtils.dealMoney (bg11));
        tv_jdbFs_details12.setText (CommonUtils.dealMoney (bg12));
        tv_jdbFs_details13.setText (CommonUtils.dealMoney (bg13));
        tv_jdbFs_details14.setText (CommonUtils.dealMoney (bg14));
        tv_jdbFs_details15.setText (CommonUtils.dealMoney (bg15));
        tv_jdbFs_details16.setText (CommonUtils.dealMoney (bg16));
        // Same averaging as the sixth column, applied to the getUntreadRate values.
        tv_jdbFs_details17.setText (bg17.divide (new BigDecimal (Math.max (signProjectList.size (), 1)), 2, BigDecimal.ROUND_HALF_UP) + "%");
        tv_jdbFs_details18.setText (CommonUtils.dealMoney (bg18));
    }

}
