/*
 * Loads and shows one project's consultant report in four sections: a project achievement table, a
 * workload table, an unsigned subscription section and a receivables section, all filled from a
 * single POST request. onCreate sets the layout, injects the views, reads the intent extras into
 * month and project, wires the adapters and listeners, and only then calls getData, whose response
 * needs both the month and the adapters. The response refills lists that the adapters already hold
 * by reference, so those lists are cleared and refilled in place and then notified, never
 * replaced. Each table also gets a sticky copy of its header row in the title area, which appears
 * while the table scrolls under the title bar and keeps the same horizontal offset as the table.
 */
package com.ixvenor.EOP.report.shimao.activity.zhiyeguwen;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.TitleBarTwoActivity;
import com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen.AchievementLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen.AchievementRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen.ReceivableLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen.ReceivableRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen.UnSignLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen.UnSignRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen.WorkLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen.WorkRightAdapter;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.OnClick;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.Achievement;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.ProjectRankingInfo;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.ReceivableInfo;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.SubsUnSign;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.Workload;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.CustomHorizontalScrollView;
import com.ixvenor.EOP.report.shimao.widget.MagicScrollView;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;
import com.ixvenor.EOP.report.shimao.widget.dialog.ChooseDateDialogFragment;
import com.ixvenor.EOP.report.shimao.widget.view.consultant.HorizontalBarChartConsultant_SubsUnSign;
import com.ixvenor.EOP.report.shimao.widget.view.consultant.HorizontalBarChartConsultant_re;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsultantProjectActivity extends TitleBarTwoActivity {

    /**
     * Workload table: names on the left and figures on the right, both backed by workloadList.
     */
    @ViewInject(R.id.lv_WorkName)
    private NoScrollListView worktLeft;
    @ViewInject(R.id.lv_WorkItem)
    private NoScrollListView workRight;
    @ViewInject(R.id.lv_unsignTableName)
    private NoScrollListView lv_unsignTableName;
    @ViewInject(R.id.lv_unsignTableItem)
    private NoScrollListView lv_unsignTableItem;

    /**
     * Receivable table: names in a list view, figures in a RecyclerView, both backed by
     * listRecAdapter.
     */
    @ViewInject(R.id.lv_ReceivableInfoName)
    private NoScrollListView lv_ReceivableInfoName;
    @ViewInject(R.id.lv_ReceivableInfoItem)
    private RecyclerView lv_ReceivableInfoItem;

    /**
     * Achievement table: names on the left and figures in a RecyclerView on the right, both backed
     * by achievementList.
     */
    @ViewInject(R.id.lv_AchievmentName)
    private NoScrollListView achievementLeft;
    @ViewInject(R.id.lv_AchievmentItem)
    private RecyclerView achievementRight;
    /**
     * ll_Work and ll_Achievement are the two tables that rg_workInfo switches between; its
     * listener shows one and hides the other.
     */
    @ViewInject(R.id.ll_workTable)
    private LinearLayout ll_Work;
    @ViewInject(R.id.ll_AchievementTable)
    private LinearLayout ll_Achievement;

    @ViewInject(R.id.rg_workInfo)
    private RadioGroup rg_workInfo;
    @ViewInject(R.id.rg_receivableInfo)
    private RadioGroup rg_receivableInfo;

    /**
     * Each of the unsigned and receivable sections has a table and a chart container; onViewClick
     * swaps which of the two is shown.
     */
    @ViewInject(R.id.ll_consultant_UnSign_table)
    private LinearLayout ll_consultant_UnSign_table;
    @ViewInject(R.id.ll_consultant_ReceivableInfo_table)
    private LinearLayout ll_consultant_ReceivableInfo_table;
    @ViewInject(R.id.ll_consultant_UnSign_chart)
    private LinearLayout ll_consultant_UnSign_chart;
    @ViewInject(R.id.ll_consultant_ReceivableInfo_chart)
    private LinearLayout ll_consultant_ReceivableInfo_chart;
    @ViewInject(R.id.hbc_SubsUnSign)
    private HorizontalBarChartConsultant_SubsUnSign hbc_SubsUnSign;
    @ViewInject(R.id.hbc_ReceivableInfo)
    private HorizontalBarChartConsultant_re hbc_ReceivableInfo;

    /**
     * Contract type label above the receivable table; recType is its copy inside the sticky
     * header, and the radio listener sets both.
     */
    @ViewInject(R.id.tv_receivableinfoType)
    private TextView tv_receivableinfoType;

    /**
     * Header scroll views found inside the header rows inflated in initTitleHeight, not injected;
     * each mirrors its table's horizontal scroll.
     */
    private CustomHorizontalScrollView hsv_recTitle, hsv_unSignTitle, hsv_workTitle, hsv_AchievmentTitle;
    @ViewInject(R.id.hsv_AchievmentTable)
    private CustomHorizontalScrollView hsv_AchievmentTable;
    @ViewInject(R.id.hsv_workTable)
    private CustomHorizontalScrollView hsv_workTable;
    @ViewInject(R.id.hsv_unsignTable)
    private CustomHorizontalScrollView hsv_unSignTable;
    @ViewInject(R.id.hsv_ReceivableInfoTable)
    private CustomHorizontalScrollView hsv_recTable;

    /**
     * Sticky header rows added to ll_titleContent; they start hidden and the page scroll listener
     * shows or hides them.
     */
    private LinearLayout ll_workTitle, ll_unSignTitle, ll_AchievmentTitle, ll_recTitle;
    private TextView recType;

    /**
     * Created on the first date click and reused afterwards, so its choose listener is attached
     * only once.
     */
    private ChooseDateDialogFragment dialog;

    /**
     * Workload totals, written by WorkSumAsynctask.onPostExecute in the order the six counters are
     * summed.
     */
    @ViewInject(R.id.tv_W1)
    private TextView tv_W1;
    @ViewInject(R.id.tv_W2)
    private TextView tv_W2;
    @ViewInject(R.id.tv_W3)
    private TextView tv_W3;
    @ViewInject(R.id.tv_W4)
    private TextView tv_W4;
    @ViewInject(R.id.tv_W5)
    private TextView tv_W5;
    @ViewInject(R.id.tv_W6)
    private TextView tv_W6;
    /**
     * 未签约明细
     */
    @ViewInject(R.id.tv_1)
    private TextView tv_unSign1;
    /**
     * Together with tv_unSign1, these take setUnSignSum's totals in order: amount first, then
     * aging A to E.
     */
    @ViewInject(R.id.tv_2)
    private TextView tv_unSign2;
    @ViewInject(R.id.tv_3)
    private TextView tv_unSign3;
    @ViewInject(R.id.tv_4)
    private TextView tv_unSign4;
    @ViewInject(R.id.tv_5)
    private TextView tv_unSign5;
    @ViewInject(R.id.tv_6)
    private TextView tv_unSign6;

    /**
     * 应收账款
     */
    @ViewInject(R.id.tv_R1)
    private TextView tv_R1;
    /**
     * Together with tv_R1, these take setReceivableInfoSum's totals in order: amount first, then
     * aging A to D.
     */
    @ViewInject(R.id.tv_R2)
    private TextView tv_R2;
    @ViewInject(R.id.tv_R3)
    private TextView tv_R3;
    @ViewInject(R.id.tv_R4)
    private TextView tv_R4;
    @ViewInject(R.id.tv_R5)
    private TextView tv_R5;


    /**
     * 项目业绩
     */
    @ViewInject(R.id.tv_A1)
    private TextView tv_A1;
    /**
     * Together with tv_A1, these take the 18 achievement totals, in the same order as the sums in
     * doInBackground.
     */
    @ViewInject(R.id.tv_A2)
    private TextView tv_A2;
    @ViewInject(R.id.tv_A3)
    private TextView tv_A3;
    @ViewInject(R.id.tv_A4)
    private TextView tv_A4;
    @ViewInject(R.id.tv_A5)
    private TextView tv_A5;
    @ViewInject(R.id.tv_A6)
    private TextView tv_A6;
    @ViewInject(R.id.tv_A7)
    private TextView tv_A7;
    @ViewInject(R.id.tv_A8)
    private TextView tv_A8;
    @ViewInject(R.id.tv_A9)
    private TextView tv_A9;
    @ViewInject(R.id.tv_A10)
    private TextView tv_A10;
    @ViewInject(R.id.tv_A11)
    private TextView tv_A11;
    @ViewInject(R.id.tv_A12)
    private TextView tv_A12;
    @ViewInject(R.id.tv_A13)
    private TextView tv_A13;
    @ViewInject(R.id.tv_A14)
    private TextView tv_A14;
    @ViewInject(R.id.tv_A15)
    private TextView tv_A15;
    @ViewInject(R.id.tv_A16)
    private TextView tv_A16;
    @ViewInject(R.id.tv_A17)
    private TextView tv_A17;
    @ViewInject(R.id.tv_A18)
    private TextView tv_A18;

    /**
     * Built once in initView over the shared lists; later loads only call notifyDataSetChanged on
     * them.
     */
    private WorkRightAdapter workRightAdapter;
    private WorkLeftAdapter workLeftAdapter;
    private UnSignRightAdapter unSignRightAdapter;
    private UnSignLeftAdapter unSignLeftAdapter;
    private AchievementRightAdapter achievementRightAdapter;
    private AchievementLeftAdapter achievementLeftAdapter;

    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the on-screen top y of the table being
     * checked.
     */
    private int[] locTableTitle = new int[2];
    /**
     * Bottom edge of the title bar. It stays 0 until the first scroll callback reads it, by which
     * time layout has run.
     */
    private int baseTitleBottom = 0;

    /**
     * Period sent as "month". From the intent or the default it has the shape "year-MM"; after the
     * picker it is whatever string the dialog returns.
     */
    private String month = "";
    private String projectName = "";
    private String projectCode = "";

    /**
     * Period type sent with each request; it starts as "1" and the picker's type replaces it.
     */
    private String timeType = "1";
    /**
     * Both contract lists from the last response; whichever isFormal selects is copied into
     * listRecAdapter, the list the receivable adapters and the toggle check read.
     */
    private List<ReceivableInfo> listRecFormal = new ArrayList<>();
    private List<ReceivableInfo> listRecTemp = new ArrayList<>();
    private List<ReceivableInfo> listRecAdapter = new ArrayList<>();
    private ReceivableRightAdapter receivableRightAdapter;
    private ReceivableLeftAdapter receivableLeftAdapter;
    //是否是正式合同
    private boolean isFormal = true;
    //是否是项目业绩
    private boolean isWork = false;

    /**
     * Shared by reference with their adapters, and snapshotted by WorkSumAsynctask when the task
     * is created.
     */
    private List<SubsUnSign> unSignList = new ArrayList<>();
    private List<Achievement> achievementList = new ArrayList<>();
    private List<Workload> workloadList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before inject, because injection looks up the annotated
        // view ids in it.
        setContentViewWithMainContent(R.layout.activity_consultant_project);
        ViewInjectUtils.inject(this);
        //设置包含刷新
        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);

        rl_title.setBackgroundColor(getResources().getColor(R.color.dzkp_tb));
        // Order matters: getData needs the month from getIntentData, and its response notifies
        // adapters that initView creates.
        getIntentData();
        initView();
        getData();
    }

    private void getIntentData() {
        // Project name and code come from the extras; an empty name falls back to the generic
        // title, and an empty code is left out of the request.
        projectName = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        projectCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        month = getIntent().getStringExtra("month");
        setTitleName(TextUtils.isEmpty(projectName) ? getString(R.string.zhiyeguwen) : projectName);
        String time = "";
        if (!TextUtils.isEmpty(month)) {
            // A non-empty month must contain a "-"; for "<year>-07" the label becomes "07月".
            time = month.split("-")[1] + "月";
        } else {
            //默认月
            month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getTwoTime(CustomDateUtil.getMonth());
            time = CustomDateUtil.getTwoTime(CustomDateUtil.getMonth()) + "月";
        }
        getTv_date_time().setText(time);
    }

    //滚动的title
    private void initTitleHeight() {
        ll_workTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_work, null);
        hsv_workTitle = (CustomHorizontalScrollView) ll_workTitle.findViewById(R.id.hsv_workTitle);
        ll_workTitle.setVisibility(View.GONE);
        ll_titleContent.addView(ll_workTitle);
        hsv_workTitle.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_workTable.setScrollX(l);
            }
        });
        hsv_workTable.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_workTitle.setScrollX(l);
            }
        });


        ll_AchievmentTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_achievement, null);
        hsv_AchievmentTitle = (CustomHorizontalScrollView)
                ll_AchievmentTitle.findViewById(R.id.hsv_AchievmentTitle);
        ll_AchievmentTitle.setVisibility(View.GONE);
        ll_titleContent.addView(ll_AchievmentTitle);
        hsv_AchievmentTitle.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_AchievmentTable.setScrollX(l);
            }
        });
        hsv_AchievmentTable.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_AchievmentTitle.setScrollX(l);
            }
        });

        ll_unSignTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_unsign, null);
        hsv_unSignTitle = (CustomHorizontalScrollView) ll_unSignTitle.findViewById(R.id.hsv_unsignTitle);
        ll_unSignTitle.setVisibility(View.GONE);
        ll_titleContent.addView(ll_unSignTitle);
        hsv_unSignTitle.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_unSignTable.setScrollX(l);
            }
        });
        hsv_unSignTable.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_unSignTitle.setScrollX(l);
            }
        });

        ll_recTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_receivableinfo, null);
        hsv_recTitle = (CustomHorizontalScrollView) ll_recTitle.findViewById(R.id.hsv_ReceivableInfoTitle);
        // Kept so the contract radio listener can update the header's label along with
        // tv_receivableinfoType.
        recType = (TextView) ll_recTitle.findViewById(R.id.tv_receivableinfoTypeT);
        ll_recTitle.setVisibility(View.GONE);
        ll_titleContent.addView(ll_recTitle);
        hsv_recTitle.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_recTable.setScrollX(l);
            }
        });
        hsv_recTable.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_recTitle.setScrollX(l);
            }
        });
    }

    /**
     * initTitleHeight has to run first, because the scroll callback below reads the header rows it
     * creates.
     */
    private void setScrollViewListener() {
        initTitleHeight();
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Read lazily because getBottom is 0 before layout; as long as the read gives 0,
                // it is tried again on the next scroll.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }
                if (ll_Work.getVisibility() == View.VISIBLE) {
                    ll_Work.getLocationOnScreen(locTableTitle);
                    // The header shows while the table's top is at or above the title bottom B and
                    // top + height − B ≥ B. With B = 200, top = −300 and height 900: −300 ≤ 200
                    // and 400 ≥ 200, so it shows; with height 600 the second test gives 100, so it
                    // hides. Only tables that are visible are checked.
                    if (locTableTitle[1] <= baseTitleBottom
                            && locTableTitle[1] + ll_Work.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_workTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_workTitle.setVisibility(View.GONE);
                    }
                }
                if (ll_Achievement.getVisibility() == View.VISIBLE) {
                    ll_Achievement.getLocationOnScreen(locTableTitle);
                    if (locTableTitle[1] <= baseTitleBottom
                            && locTableTitle[1] + ll_Achievement.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_AchievmentTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_AchievmentTitle.setVisibility(View.GONE);
                    }
                }
                if (ll_consultant_UnSign_table.getVisibility() == View.VISIBLE) {
                    ll_consultant_UnSign_table.getLocationOnScreen(locTableTitle);
                    if (locTableTitle[1] <= baseTitleBottom
                            && locTableTitle[1] + ll_consultant_UnSign_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_unSignTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_unSignTitle.setVisibility(View.GONE);
                    }
                }
                if (ll_consultant_ReceivableInfo_table.getVisibility() == View.VISIBLE) {
                    ll_consultant_ReceivableInfo_table.getLocationOnScreen(locTableTitle);
                    if (locTableTitle[1] <= baseTitleBottom
                            && locTableTitle[1] + ll_consultant_ReceivableInfo_table.getHeight() - baseTitleBottom >= baseTitleBottom) {
                        ll_recTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_recTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Swaps a section between its table and its chart. With an empty list the click does nothing,
     * so an empty table is never shown this way.
     */
    @OnClick({R.id.iv_expandReceivableInfo, R.id.iv_expandSubsUnSign})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_expandSubsUnSign:
                if (!QMUtil.isEmpty(unSignList)) {
                    if (ll_consultant_UnSign_table.getVisibility() == View.GONE) {
                        ll_consultant_UnSign_table.setVisibility(View.VISIBLE);
                        ll_consultant_UnSign_chart.setVisibility(View.GONE);
                    } else {
                        ll_consultant_UnSign_table.setVisibility(View.GONE);
                        ll_consultant_UnSign_chart.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.iv_expandReceivableInfo:
                // Checks listRecAdapter, the list of the contract type now selected, not both
                // lists.
                if (!QMUtil.isEmpty(listRecAdapter)) {
                    if (ll_consultant_ReceivableInfo_table.getVisibility() == View.GONE) {
                        ll_consultant_ReceivableInfo_table.setVisibility(View.VISIBLE);
                        ll_consultant_ReceivableInfo_chart.setVisibility(View.GONE);
                    } else {
                        ll_consultant_ReceivableInfo_table.setVisibility(View.GONE);
                        ll_consultant_ReceivableInfo_chart.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    private void initView() {
        // Sets up the sticky headers and the page scroll listener before the adapters are created.
        setScrollViewListener();
        //初始化项目业绩
        achievementLeftAdapter = new AchievementLeftAdapter(this, achievementList);
        achievementLeft.setAdapter(achievementLeftAdapter);
        achievementLeft.setFocusable(false);

        // A RecyclerView lays out nothing without a layout manager, so each one gets a vertical
        // LinearLayoutManager before its adapter.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        achievementRight.setLayoutManager(llm);
        achievementRightAdapter = new AchievementRightAdapter(this, achievementList);
        achievementRight.setAdapter(achievementRightAdapter);
        achievementRight.setFocusable(false);

        //初始化合作情况
        workLeftAdapter = new WorkLeftAdapter(this, workloadList);
        worktLeft.setAdapter(workLeftAdapter);
        worktLeft.setFocusable(false);

        workRightAdapter = new WorkRightAdapter(this, workloadList);
        workRight.setAdapter(workRightAdapter);
        workRight.setFocusable(false);

        //初始化未签约明细
        unSignLeftAdapter = new UnSignLeftAdapter(this, unSignList);
        lv_unsignTableName.setAdapter(unSignLeftAdapter);
        lv_unsignTableName.setFocusable(false);

        unSignRightAdapter = new UnSignRightAdapter(this, unSignList);
        lv_unsignTableItem.setAdapter(unSignRightAdapter);
        lv_unsignTableItem.setFocusable(false);

        //初始化应收账款
        receivableLeftAdapter = new ReceivableLeftAdapter(this, listRecAdapter);
        lv_ReceivableInfoName.setAdapter(receivableLeftAdapter);
        lv_ReceivableInfoName.setFocusable(false);

        receivableRightAdapter = new ReceivableRightAdapter(this, listRecAdapter);
        LinearLayoutManager llmRe = new LinearLayoutManager(this);
        llmRe.setOrientation(LinearLayoutManager.VERTICAL);
        lv_ReceivableInfoItem.setLayoutManager(llmRe);
        lv_ReceivableInfoItem.setAdapter(receivableRightAdapter);
        lv_ReceivableInfoItem.setFocusable(false);

        // Stores the chosen contract type, updates both labels and the background, then recomputes
        // the totals, chart and table from the matching cached list without a new request.
        rg_receivableInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_official:
                        isFormal = true;
                        tv_receivableinfoType.setText("正式合同");
                        recType.setText("正式合同");
                        group.setBackgroundResource(R.drawable.icon_er_jiner);
                        break;
                    case R.id.rb_temporary:
                        isFormal = false;
                        tv_receivableinfoType.setText("临时合同");
                        recType.setText("临时合同");
                        group.setBackgroundResource(R.drawable.iocn_er_taoshu);
                        break;
                }
                // Runs for any checked id; an id matching neither case keeps the current isFormal
                // and only recomputes.
                setReceivableInfoSum(isFormal ? listRecFormal : listRecTemp);
            }
        });
        //工作量业绩转换
        rg_workInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_Achievement:
                        isWork = true;
                        group.setBackgroundResource(R.drawable.icon_er_jiner);
                        ll_Achievement.setVisibility(View.VISIBLE);
                        ll_Work.setVisibility(View.GONE);
                        break;
                    case R.id.rb_work:
                        isWork = false;
                        group.setBackgroundResource(R.drawable.iocn_er_taoshu);
                        ll_Work.setVisibility(View.VISIBLE);
                        ll_Achievement.setVisibility(View.GONE);
                        break;
                }
            }
        });

        //选择日期时间
        getLl_date_time().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog == null) {
                    dialog = ChooseDateDialogFragment.newInstance().setChooseDataListener(new ChooseDateDialogFragment.ChooseDataListener() {
                        @Override
                        public void onChoose(int type, String Date) {
                            timeType = type + "";
                            month = Date;

                            String lable = "";
                            // The label comes from the type: type 1 gives 年 for a four-character
                            // date and 月 otherwise, type 2 gives 周, and any other type gives 日.
                            if (type == 1) {
                                if (Date.length() == 4) {
                                    lable = "年";
                                } else {
                                    lable = "月";
                                }
                            } else if (type == 2) {
                                lable = "周";
                            } else {
                                lable = "日";
                            }

                            String time = "";
                            // Shows the last two characters of the date, so "<year>-07" with type
                            // 1 shows "07月". A date of two characters or fewer shows only the
                            // label.
                            if (Date.length() > 2) {
                                time = Date.substring(Date.length() - 2, Date.length());
                            }

                            getTv_date_time().setText(time + lable);
                            getData();
                        }
                    });
                }
                // The same dialog instance is shown each time under the tag "date".
                dialog.show(getSupportFragmentManager(), "date");
            }
        });

        // The chart was given response.getSubsUnSignList() while unSignList was refilled from the
        // same call, so a bar position indexes the matching row. That row's code and name go to
        // the detail screen with the project code.
        hbc_SubsUnSign.setOnChartItemClickListener(new HorizontalBarChartConsultant_SubsUnSign.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, unSignList.get(position).getConstCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, projectCode);
                mBundle.putString("constName", unSignList.get(position).getConstName());
                openActivity(ConsultantDetailsActivity.class, mBundle);
            }
        });

    }

    /**
     * Posts the current account token, timeType, month and, when present, projectCode. The
     * callback is tagged with the URL constant so that onDestroy can cancel it.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("account", EOPApplication.userinfo.getToken());
        params.put("timeType", timeType);
        if (!TextUtils.isEmpty(projectCode)) {
            params.put("projectCode", projectCode);
        }
        params.put("month", month);
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTRANKINGLIST).post(
                new ResultCallback<ProjectRankingInfo>(this, Constants.GETPROJECTRANKINGLIST) {
                    @Override
                    public void onResponse(ProjectRankingInfo response) {

                        //项目指标
                        achievementList.clear();
                        achievementList.addAll(response.getAchievementList());
                        achievementLeftAdapter.notifyDataSetChanged();
                        achievementRightAdapter.notifyDataSetChanged();

                        workloadList.clear();
                        workloadList.addAll(response.getWorkloadList());
                        workRightAdapter.notifyDataSetChanged();
                        workLeftAdapter.notifyDataSetChanged();
                        // The totals are computed after both lists are refilled, because the task
                        // copies achievementList and workloadList when it is created.
                        setWorkSum();

                        // On the first load both tables are hidden, so achievement is shown and
                        // its radio button checked. Later, the table on screen stays, unless its
                        // new list is empty; then it and its header are hidden. The other table is
                        // always forced hidden.
                        if ((ll_Achievement.getVisibility() == View.GONE) && (ll_Work.getVisibility() == View.GONE)) {
                            ll_Achievement.setVisibility(View.VISIBLE);
                            rg_workInfo.check(R.id.rb_Achievement);
                        } else if (ll_Achievement.getVisibility() == View.VISIBLE) {
                            if (QMUtil.isEmpty(response.getAchievementList())) {
                                ll_Achievement.setVisibility(View.GONE);
                                ll_AchievmentTitle.setVisibility(View.GONE);
                            }
                            ll_Work.setVisibility(View.GONE);
                            ll_workTitle.setVisibility(View.GONE);
                        } else {
                            if (QMUtil.isEmpty(response.getWorkloadList())) {
                                ll_Work.setVisibility(View.GONE);
                                ll_workTitle.setVisibility(View.GONE);
                            }
                            ll_Achievement.setVisibility(View.GONE);
                            ll_AchievmentTitle.setVisibility(View.GONE);
                        }

                        //未签约明细
                        unSignList.clear();
                        unSignList.addAll(response.getSubsUnSignList());
                        unSignLeftAdapter.notifyDataSetChanged();
                        unSignRightAdapter.notifyDataSetChanged();

                        // The chart always gets the new list. With data, the chart is shown only
                        // if neither view was showing, so the user's last choice stays; without
                        // data the chart, table and header are all hidden.
                        hbc_SubsUnSign.initData(response.getSubsUnSignList());
                        if ((QMUtil.isNotEmpty(response.getSubsUnSignList()))) {
                            if ((ll_consultant_UnSign_table.getVisibility() == View.GONE) && (ll_consultant_UnSign_chart.getVisibility() == View.GONE)) {
                                ll_consultant_UnSign_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_consultant_UnSign_chart.setVisibility(View.GONE);
                            ll_unSignTitle.setVisibility(View.GONE);
                            ll_consultant_UnSign_table.setVisibility(View.GONE);
                        }
                        // Called after unSignList is refilled. On an empty list it returns without
                        // writing, so the earlier totals stay in the labels.
                        setUnSignSum();

                        //应收账款
                        listRecFormal.clear();
                        listRecFormal.addAll(response.getRecFormal());
                        listRecTemp.clear();
                        listRecTemp.addAll(response.getRecTemp());
                        // Also refills listRecAdapter and the chart for the selected type, so the
                        // visibility check below matches what is displayed.
                        setReceivableInfoSum(isFormal ? listRecFormal : listRecTemp);
                        if ((QMUtil.isNotEmpty(isFormal ? response.getRecFormal() : response.getRecTemp()))) {
                            if ((ll_consultant_ReceivableInfo_table.getVisibility() == View.GONE) && (ll_consultant_ReceivableInfo_chart.getVisibility() == View.GONE)) {
                                ll_consultant_ReceivableInfo_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_consultant_ReceivableInfo_chart.setVisibility(View.GONE);
                            ll_consultant_ReceivableInfo_table.setVisibility(View.GONE);
                            ll_recTitle.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onUpDataTime(long lastTime) {
                        super.onUpDataTime(lastTime);
                        refreshComplete(lastTime);
                    }
                });
    }

    /**
     * A new task each time, because an AsyncTask instance can be executed only once.
     */
    private void setWorkSum() {
        new WorkSumAsynctask().execute();
    }

    /**
     * Sums six BigDecimal columns over unSignList. For example, amounts 100 and 50 give 150,
     * passed to dealMoney for tv_unSign1.
     */
    private void setUnSignSum() {
        if (!QMUtil.isEmpty(unSignList)) {
            BigDecimal bg1 = new BigDecimal(0);
            BigDecimal bg2 = new BigDecimal(0);
            BigDecimal bg3 = new BigDecimal(0);
            BigDecimal bg4 = new BigDecimal(0);
            BigDecimal bg5 = new BigDecimal(0);
            BigDecimal bg6 = new BigDecimal(0);
            for (SubsUnSign unSign : unSignList) {
                bg1 = bg1.add(unSign.getAmount());
                bg2 = bg2.add(unSign.getAgingA());
                bg3 = bg3.add(unSign.getAgingB());
                bg4 = bg4.add(unSign.getAgingC());
                bg5 = bg5.add(unSign.getAgingD());
                bg6 = bg6.add(unSign.getAgingE());
            }
            tv_unSign1.setText(CommonUtils.dealMoney(bg1));
            tv_unSign2.setText(CommonUtils.dealMoney(bg2));
            tv_unSign3.setText(CommonUtils.dealMoney(bg3));
            tv_unSign4.setText(CommonUtils.dealMoney(bg4));
            tv_unSign5.setText(CommonUtils.dealMoney(bg5));
            tv_unSign6.setText(CommonUtils.dealMoney(bg6));
        }
    }

    /**
     * Unlike setUnSignSum this also runs on an empty list, writing formatted zeros and clearing
     * the chart and table. It calls dealAmount on each item before the amount is read, and it runs
     * again on every contract toggle.
     */
    private void setReceivableInfoSum(List<ReceivableInfo> list) {
        BigDecimal bg1 = new BigDecimal(0);
        BigDecimal bg2 = new BigDecimal(0);
        BigDecimal bg3 = new BigDecimal(0);
        BigDecimal bg4 = new BigDecimal(0);
        BigDecimal bg5 = new BigDecimal(0);

        for (ReceivableInfo info : list) {
            info.dealAmount();
            bg1 = bg1.add(info.getAmount());
            bg2 = bg2.add(info.getAgingA());
            bg3 = bg3.add(info.getAgingB());
            bg4 = bg4.add(info.getAgingC());
            bg5 = bg5.add(info.getAgingD());
        }
        tv_R1.setText(CommonUtils.dealMoney(bg1));
        tv_R2.setText(CommonUtils.dealMoney(bg2));
        tv_R3.setText(CommonUtils.dealMoney(bg3));
        tv_R4.setText(CommonUtils.dealMoney(bg4));
        tv_R5.setText(CommonUtils.dealMoney(bg5));

        hbc_ReceivableInfo.initData(list);

        // Copied into the list the receivable adapters hold, then both are notified.
        listRecAdapter.clear();
        listRecAdapter.addAll(list);
        receivableLeftAdapter.notifyDataSetChanged();
        receivableRightAdapter.notifyDataSetChanged();

    }

    @Override
    public int getDateType() {
        return 0;
    }

    @Override
    public void changeData(int year, int month, int day) {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Pull-to-refresh repeats the request with the current timeType and month; onUpDataTime ends
     * the refresh.
     */
    @Override
    public void onRefresh() {
        //项目指标
        getData();
    }

    /**
     * Field initializers run when the task is created on the calling thread, taking copies of both
     * lists. doInBackground sums over those copies only, and onPostExecute writes the labels on
     * the main thread.
     */
    class WorkSumAsynctask extends AsyncTask<String, String, String> {

        private final List<Workload> workloads = new ArrayList<>(workloadList);
        private final List<Achievement> achievements = new ArrayList<>(achievementList);

        /**
         * Workload counters are ints, summed from the int getters; the achievement totals below
         * are BigDecimal.
         */
        int bgW1 = 0;
        int bgW2 = 0;
        int bgW3 = 0;
        int bgW4 = 0;
        int bgW5 = 0;
        int bgW6 = 0;

        BigDecimal bgA1 = new BigDecimal(0);
        BigDecimal bgA2 = new BigDecimal(0);
        BigDecimal bgA3 = new BigDecimal(0);
        BigDecimal bgA4 = new BigDecimal(0);
        BigDecimal bgA5 = new BigDecimal(0);
        BigDecimal bgA6 = new BigDecimal(0);
        BigDecimal bgA7 = new BigDecimal(0);
        BigDecimal bgA8 = new BigDecimal(0);
        BigDecimal bgA9 = new BigDecimal(0);
        BigDecimal bgA10 = new BigDecimal(0);
        BigDecimal bgA11 = new BigDecimal(0);
        BigDecimal bgA12 = new BigDecimal(0);
        BigDecimal bgA13 = new BigDecimal(0);
        BigDecimal bgA14 = new BigDecimal(0);
        BigDecimal bgA15 = new BigDecimal(0);
        BigDecimal bgA16 = new BigDecimal(0);
        BigDecimal bgA17 = new BigDecimal(0);
        BigDecimal bgA18 = new BigDecimal(0);

        @Override
        protected String doInBackground(String... params) {
            for (Workload wl : workloads) {
                bgW1 += wl.getIncomming();
                bgW2 += wl.getFirstVisit();
                bgW3 += wl.getReVisit();
                bgW4 += wl.getReturnVisit();
                bgW5 += wl.getModifyInfo();
                bgW6 += wl.getSummary();
            }

            for (Achievement am : achievements) {
                bgA1 = bgA1.add(am.getSignTotalAmt());
                // Count fields are turned into BigDecimal so that every achievement total goes
                // through the same add and dealMoney formatting.
                bgA2 = bgA2.add(new BigDecimal(am.getSignTotalCount()));
                bgA3 = bgA3.add(am.getSignAmt());
                bgA4 = bgA4.add(new BigDecimal(am.getSignCount()));
                bgA5 = bgA5.add(am.getQbAmt());
                bgA6 = bgA6.add(new BigDecimal(am.getQbCount()));
                bgA7 = bgA7.add(am.getPaymentCash());
                bgA8 = bgA8.add(am.getPaymentMortgage());
                bgA9 = bgA9.add(am.getPaymentTotal());
                bgA10 = bgA10.add(am.getSubsAmt());
                bgA11 = bgA11.add(new BigDecimal(am.getSubsCount()));
                bgA12 = bgA12.add(am.getSubsUnSignAmt());
                bgA13 = bgA13.add(new BigDecimal(am.getSubsUnSignCount()));
                bgA14 = bgA14.add(am.getSignSales());
                bgA15 = bgA15.add(am.getSignAgency());
                bgA16 = bgA16.add(am.getSignGroupBuying());
                bgA17 = bgA17.add(am.getSignGdf());
                bgA18 = bgA18.add(am.getSignOther());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Integer workload totals are wrapped in BigDecimal only so that they share
            // dealMoney's formatting with the amounts.
            tv_W1.setText(CommonUtils.dealMoney(new BigDecimal(bgW1)));
            tv_W2.setText(CommonUtils.dealMoney(new BigDecimal(bgW2)));
            tv_W3.setText(CommonUtils.dealMoney(new BigDecimal(bgW3)));
            tv_W4.setText(CommonUtils.dealMoney(new BigDecimal(bgW4)));
            tv_W5.setText(CommonUtils.dealMoney(new BigDecimal(bgW5)));
            tv_W6.setText(CommonUtils.dealMoney(new BigDecimal(bgW6)));

            tv_A1.setText(CommonUtils.dealMoney(bgA1));
            tv_A2.setText(CommonUtils.dealMoney(bgA2));
            tv_A3.setText(CommonUtils.dealMoney(bgA3));
            tv_A4.setText(CommonUtils.dealMoney(bgA4));
            tv_A5.setText(CommonUtils.dealMoney(bgA5));
            tv_A6.setText(CommonUtils.dealMoney(bgA6));
            tv_A7.setText(CommonUtils.dealMoney(bgA7));
            tv_A8.setText(CommonUtils.dealMoney(bgA8));
            tv_A9.setText(CommonUtils.dealMoney(bgA9));
            tv_A10.setText(CommonUtils.dealMoney(bgA10));
            tv_A11.setText(CommonUtils.dealMoney(bgA11));
            tv_A12.setText(CommonUtils.dealMoney(bgA12));
            tv_A13.setText(CommonUtils.dealMoney(bgA13));
            tv_A14.setText(CommonUtils.dealMoney(bgA14));
            tv_A15.setText(CommonUtils.dealMoney(bgA15));
            tv_A16.setText(CommonUtils.dealMoney(bgA16));
            tv_A17.setText(CommonUtils.dealMoney(bgA17));
            tv_A18.setText(CommonUtils.dealMoney(bgA18));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with the same constant that getData passed to its callback.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTRANKINGLIST);
    }
}
