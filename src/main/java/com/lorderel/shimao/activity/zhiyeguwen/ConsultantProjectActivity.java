/*
 * Shows one project's consultant figures on a single scrolling screen. It fills an achievement
 * table and a workload table (a radio group switches between them), an unsigned-subscription chart
 * and table, and a receivables chart and table for either formal or temporary contracts. One POST
 * request loads all of it from the project code, the period type and the month. The response
 * refills list instances that each left/right adapter pair already holds, so the adapters are
 * never rebuilt. A sticky copy of each table's header row lives in the title area and scrolls
 * sideways with its table; it is shown only while that table's top has scrolled under the title
 * bar.
 */
package com.lorderel.shimao.activity.zhiyeguwen;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvenor.EOP.Test.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.TitleBarTwoActivity;
import com.lorderel.shimao.adapter.zhiyeguwen.AchievementLeftAdapter;
import com.lorderel.shimao.adapter.zhiyeguwen.AchievementRightAdapter;
import com.lorderel.shimao.adapter.zhiyeguwen.ReceivableLeftAdapter;
import com.lorderel.shimao.adapter.zhiyeguwen.ReceivableRightAdapter;
import com.lorderel.shimao.adapter.zhiyeguwen.UnSignLeftAdapter;
import com.lorderel.shimao.adapter.zhiyeguwen.UnSignRightAdapter;
import com.lorderel.shimao.adapter.zhiyeguwen.WorkLeftAdapter;
import com.lorderel.shimao.adapter.zhiyeguwen.WorkRightAdapter;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.zhiyeguwen.Achievement;
import com.lorderel.shimao.model.zhiyeguwen.ProjectRankingInfo;
import com.lorderel.shimao.model.zhiyeguwen.ReceivableInfo;
import com.lorderel.shimao.model.zhiyeguwen.SubsUnSign;
import com.lorderel.shimao.model.zhiyeguwen.Workload;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.MagicScrollView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.dialog.ChooseDateDialogFragment;
import com.lorderel.shimao.widget.view.consultant.HorizontalBarChartConsultant_SubsUnSign;
import com.lorderel.shimao.widget.view.consultant.HorizontalBarChartConsultant_re;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsultantProjectActivity extends TitleBarTwoActivity {

    /**
     * Each table is split into a fixed left column of names and a right part of item rows inside a
     * horizontal scroller; the left and right views of a table are given adapters over the same
     * list.
     */
    @BindView(R.id.lv_AchievmentName)
    NoScrollListView achievementLeft;
    @BindView(R.id.lv_AchievmentItem)
    RecyclerView achievementRight;
    @BindView(R.id.rg_workInfo)
    RadioGroup rg_workInfo;


    /**
     * Receivables and unsigned subscriptions each have a chart view and a table view; at most one
     * of the two is visible at a time, and the expand buttons swap them.
     */
    @BindView(R.id.hbc_ReceivableInfo)
    HorizontalBarChartConsultant_re hbc_ReceivableInfo;
    @BindView(R.id.hbc_SubsUnSign)
    HorizontalBarChartConsultant_SubsUnSign hbc_SubsUnSign;
    @BindView(R.id.ll_consultant_UnSign_chart)
    LinearLayout ll_consultant_UnSign_chart;
    @BindView(R.id.tv_1)
    TextView tv_unSign1;
    @BindView(R.id.tv_2)
    TextView tv_unSign2;
    @BindView(R.id.tv_3)
    TextView tv_unSign3;
    @BindView(R.id.tv_4)
    TextView tv_unSign4;
    @BindView(R.id.tv_5)
    TextView tv_unSign5;
    @BindView(R.id.tv_6)
    TextView tv_unSign6;
    @BindView(R.id.ll_consultant_UnSign_table)
    LinearLayout ll_consultant_UnSign_table;
    @BindView(R.id.lv_unsignTableName)
    NoScrollListView lv_unsignTableName;
    @BindView(R.id.lv_unsignTableItem)
    NoScrollListView lv_unsignTableItem;
    @BindView(R.id.hsv_unsignTable)
    CustomHorizontalScrollView hsv_unSignTable;
    /**
     * Unbound header views below are not in the activity layout; initTitleHeight inflates them
     * into the title area and assigns them before any scroll or data callback reads them.
     */
    CustomHorizontalScrollView hsv_unSignTitle;
    LinearLayout ll_unSignTitle;


    @BindView(R.id.lv_WorkName)
    NoScrollListView worktLeft;
    @BindView(R.id.lv_WorkItem)
    NoScrollListView workRight;
    @BindView(R.id.ll_workTable)
    LinearLayout ll_Work;
    @BindView(R.id.tv_W1)
    TextView tv_W1;
    @BindView(R.id.tv_W2)
    TextView tv_W2;
    @BindView(R.id.tv_W3)
    TextView tv_W3;
    @BindView(R.id.tv_W4)
    TextView tv_W4;
    @BindView(R.id.tv_W5)
    TextView tv_W5;
    @BindView(R.id.tv_W6)
    TextView tv_W6;
    CustomHorizontalScrollView hsv_workTitle;
    @BindView(R.id.hsv_workTable)
    CustomHorizontalScrollView hsv_workTable;
    LinearLayout ll_workTitle;


    @BindView(R.id.tv_A1)
    TextView tv_A1;
    @BindView(R.id.tv_A2)
    TextView tv_A2;
    @BindView(R.id.tv_A3)
    TextView tv_A3;
    @BindView(R.id.tv_A4)
    TextView tv_A4;
    @BindView(R.id.tv_A5)
    TextView tv_A5;
    @BindView(R.id.tv_A6)
    TextView tv_A6;
    @BindView(R.id.tv_A7)
    TextView tv_A7;
    @BindView(R.id.tv_A8)
    TextView tv_A8;
    @BindView(R.id.tv_A9)
    TextView tv_A9;
    @BindView(R.id.tv_A10)
    TextView tv_A10;
    @BindView(R.id.tv_A11)
    TextView tv_A11;
    @BindView(R.id.tv_A12)
    TextView tv_A12;
    @BindView(R.id.tv_A13)
    TextView tv_A13;
    @BindView(R.id.tv_A14)
    TextView tv_A14;
    @BindView(R.id.tv_A15)
    TextView tv_A15;
    @BindView(R.id.tv_A16)
    TextView tv_A16;
    @BindView(R.id.tv_A17)
    TextView tv_A17;
    @BindView(R.id.tv_A18)
    TextView tv_A18;
    @BindView(R.id.ll_AchievementTable)
    LinearLayout ll_Achievement;
    CustomHorizontalScrollView hsv_AchievmentTitle;
    @BindView(R.id.hsv_AchievmentTable)
    CustomHorizontalScrollView hsv_AchievmentTable;
    LinearLayout ll_AchievmentTitle;


    CustomHorizontalScrollView hsv_recTitle;
    TextView recType;
    @BindView(R.id.hsv_ReceivableInfoTable)
    CustomHorizontalScrollView hsv_recTable;
    @BindView(R.id.lv_ReceivableInfoName)
    NoScrollListView lv_ReceivableInfoName;
    @BindView(R.id.lv_ReceivableInfoItem)
    RecyclerView lv_ReceivableInfoItem;
    @BindView(R.id.rg_receivableInfo)
    RadioGroup rg_receivableInfo;
    @BindView(R.id.ll_consultant_ReceivableInfo_chart)
    LinearLayout ll_consultant_ReceivableInfo_chart;
    @BindView(R.id.ll_consultant_ReceivableInfo_table)
    LinearLayout ll_consultant_ReceivableInfo_table;
    @BindView(R.id.tv_R1)
    TextView tv_R1;
    @BindView(R.id.tv_R2)
    TextView tv_R2;
    @BindView(R.id.tv_R3)
    TextView tv_R3;
    @BindView(R.id.tv_R4)
    TextView tv_R4;
    @BindView(R.id.tv_R5)
    TextView tv_R5;
    @BindView(R.id.tv_receivableinfoType)
    TextView tv_receivableinfoType;
    LinearLayout ll_recTitle;

    private AchievementLeftAdapter achievementLeftAdapter;
    private AchievementRightAdapter achievementRightAdapter;

    private WorkLeftAdapter workLeftAdapter;
    private WorkRightAdapter workRightAdapter;

    private UnSignLeftAdapter unSignLeftAdapter;
    private UnSignRightAdapter unSignRightAdapter;

    private ReceivableLeftAdapter receivableLeftAdapter;
    private ReceivableRightAdapter receivableRightAdapter;

    /**
     * Reused buffer for getLocationOnScreen, which writes x into index 0 and y into index 1; only
     * the y value is read.
     */
    private int[] locTableTitle = new int[2];

    /**
     * Bottom edge of the title bar on screen, read on the first scroll event; 0 means it has not
     * been read yet.
     */
    private int baseTitleBottom = 0;
    /**
     * Created on the first tap of the date label and then reused, so its choose listener is
     * attached only once.
     */
    private ChooseDateDialogFragment dialog;
    /**
     * Period sent as the month parameter: a "year-month" string by default, or whatever string the
     * date dialog returns.
     */
    private String month = "";
    private String projectName = "";
    private String projectCode = "";
    /**
     * Period type sent with every request; it starts as "1", and the date dialog replaces it with
     * the type it reports.
     */
    private String timeType = "1";

    //应收账款

    private List<ReceivableInfo> listRecFormal = new ArrayList<>();
    /**
     * Formal and temporary receivable rows are both kept from the last response, so the radio
     * group can switch between them without a new request.
     */
    private List<ReceivableInfo> listRecTemp = new ArrayList<>();
    /**
     * The only receivable list the adapters hold; setReceivableInfoSum replaces its contents with
     * whichever of the two lists is selected.
     */
    private List<ReceivableInfo> listRecAdapter = new ArrayList<>();
    /**
     * Starts true, so the formal list is the one summed and shown until the radio group selects
     * temporary contracts.
     */
    private boolean isFormal = true;

    private boolean isWork = false;

    /**
     * These three lists are handed to their adapters in initView and are only cleared and refilled
     * afterwards, so the adapters always see the latest response.
     */
    private List<SubsUnSign> unSignList = new ArrayList<>();
    private List<Achievement> achievementList = new ArrayList<>();
    private List<Workload> workloadList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the base class's content setter with this screen's layout, then binds the annotated
        // fields, which every later step needs.
        setContentViewWithMainContent(R.layout.activity_consultant_project);
        ButterKnife.bind(this);
        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        rl_title.setBackgroundColor(getResources().getColor(R.color.dzkp_tb));
        // The order matters: getIntentData fills month before the request is built, and initView
        // creates the adapters and sticky headers that the response handler writes to.
        getIntentData();
        initView();
        getData();


    }

    private void getIntentData() {
        projectName = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        projectCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        month = getIntent().getStringExtra("month");

        // Falls back to the string resource as the title when no project name was passed.
        setTitleName(TextUtils.isEmpty(projectName) ? getString(R.string.zhiyeguwen) : projectName);

        String time;
        if (!TextUtils.isEmpty(month)) {
            // "year-month" is labelled with the part after the first '-'; a year alone (全年 on the
            // ranking screen) with its last two digits and 年, as the date dialog labels it.
            time = month.contains("-") ? month.split("-")[1] + "月" : month.substring(month.length() - 2) + "年";
        } else {
            // With no month extra, the current year and the month passed through getTwoTime are
            // joined with '-', the same form the branch above splits, and the label uses that same
            // month part.
            month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getTwoTime(CustomDateUtil.getMonth());
            time = CustomDateUtil.getTwoTime(CustomDateUtil.getMonth()) + "月";
        }
        // The header's date label always matches the month value that getData will send.
        getTv_date_time().setText(time);
    }

    /**
     * Each table gets a header copy that is inflated with no parent, hidden, and added to the
     * title area. Its scroller and the table's scroller each push their horizontal offset to the
     * other, so the header columns stay aligned with the table columns whichever one the user
     * drags.
     */
    private void initTitleHeight() {
        ll_workTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_work, null);
        hsv_workTitle = ll_workTitle.findViewById(R.id.hsv_workTitle);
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
        hsv_AchievmentTitle = ll_AchievmentTitle.findViewById(R.id.hsv_AchievmentTitle);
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
        hsv_unSignTitle = ll_unSignTitle.findViewById(R.id.hsv_unsignTitle);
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
        hsv_recTitle = ll_recTitle.findViewById(R.id.hsv_ReceivableInfoTitle);
        // The receivable header copy also has a type label, which the receivables radio listener
        // updates together with the in-page label, so this must be found before that listener can
        // fire.
        recType = ll_recTitle.findViewById(R.id.tv_receivableinfoTypeT);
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
     * The headers are created first because every branch of the scroll callback below reads them.
     */
    private void setScrollViewListener() {
        initTitleHeight();
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The title bar's position is read lazily because its layout is not done yet
                // during onCreate; after the first non-zero read it is cached.
                if (baseTitleBottom == 0) {
                    baseTitleBottom = rl_title.getBottom();
                }

                // Only visible tables are checked. A hidden table leaves its header in whatever
                // state other code set, and the tab and data code hide those headers themselves.
                if (ll_Work.getVisibility() == View.VISIBLE) {
                    ll_Work.getLocationOnScreen(locTableTitle);
                    // The header shows while the table's top is at or above the title bottom and
                    // top + height − base is still at least base. With base 200 and the table top
                    // at 150, a height of 300 gives 250 ≥ 200, so it is shown; a height of 200
                    // gives 150, so it is hidden.
                    if (locTableTitle[1] <= baseTitleBottom && (locTableTitle[1] + ll_Work.getHeight() - baseTitleBottom) >= baseTitleBottom) {
                        ll_workTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_workTitle.setVisibility(View.GONE);
                    }
                }

                if (ll_Achievement.getVisibility() == View.VISIBLE) {
                    ll_Achievement.getLocationOnScreen(locTableTitle);
                    if (locTableTitle[1] <= baseTitleBottom && (locTableTitle[1] + ll_Achievement.getHeight() - baseTitleBottom) >= baseTitleBottom) {
                        ll_AchievmentTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_AchievmentTitle.setVisibility(View.GONE);
                    }
                }

                if (ll_consultant_UnSign_table.getVisibility() == View.VISIBLE) {
                    ll_consultant_UnSign_table.getLocationOnScreen(locTableTitle);
                    if (locTableTitle[1] <= baseTitleBottom && (locTableTitle[1] + ll_consultant_UnSign_table.getHeight() - baseTitleBottom) >= baseTitleBottom) {
                        ll_unSignTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_unSignTitle.setVisibility(View.GONE);
                    }
                }

                if (ll_consultant_ReceivableInfo_table.getVisibility() == View.VISIBLE) {
                    ll_consultant_ReceivableInfo_table.getLocationOnScreen(locTableTitle);
                    if ((locTableTitle[1] <= baseTitleBottom) && (locTableTitle[1] + ll_consultant_ReceivableInfo_table.getHeight() - baseTitleBottom) >= baseTitleBottom) {
                        ll_recTitle.setVisibility(View.VISIBLE);
                    } else {
                        ll_recTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * Each expand button swaps its section between chart and table. The swap is skipped while the
     * section has no rows, so an empty table can never be opened.
     */
    @OnClick({R.id.iv_expandSubsUnSign, R.id.iv_expandReceivableInfo})
    public void onViewClick(View v) {

        switch (v.getId()) {
            case R.id.iv_expandSubsUnSign:
                if (QMUtil.isEmpty(unSignList))
                    return;

                if (ll_consultant_UnSign_table.getVisibility() == View.GONE) {
                    ll_consultant_UnSign_table.setVisibility(View.VISIBLE);
                    ll_consultant_UnSign_chart.setVisibility(View.GONE);
                } else {
                    ll_consultant_UnSign_table.setVisibility(View.GONE);
                    ll_consultant_UnSign_chart.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.iv_expandReceivableInfo:

                // Checks listRecAdapter, the list currently displayed for the selected contract
                // type, not both stored lists.
                if (QMUtil.isEmpty(listRecAdapter)) {
                    return;
                }
                if (ll_consultant_ReceivableInfo_table.getVisibility() == View.GONE) {
                    ll_consultant_ReceivableInfo_table.setVisibility(View.VISIBLE);
                    ll_consultant_ReceivableInfo_chart.setVisibility(View.GONE);
                } else {
                    ll_consultant_ReceivableInfo_table.setVisibility(View.GONE);
                    ll_consultant_ReceivableInfo_chart.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    private void initView() {

        // Must run before the listeners below, since the receivables listener writes to recType,
        // which initTitleHeight assigns.
        setScrollViewListener();

        // Left and right adapters wrap the same list instance, so one clear-and-addAll in getData
        // followed by both notify calls updates both halves of the table together.
        achievementLeftAdapter = new AchievementLeftAdapter(this, achievementList);
        achievementLeft.setAdapter(achievementLeftAdapter);
        achievementLeft.setFocusable(false);
        // The achievement rows and the receivable rows are RecyclerViews, so they need a vertical
        // layout manager; the other right-hand parts are NoScrollListViews and take the adapter
        // directly.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        achievementRight.setLayoutManager(llm);
        achievementRightAdapter = new AchievementRightAdapter(this, achievementList);
        achievementRight.setAdapter(achievementRightAdapter);
        achievementRight.setFocusable(false);

        workLeftAdapter = new WorkLeftAdapter(this, workloadList);
        worktLeft.setAdapter(workLeftAdapter);
        worktLeft.setFocusable(false);
        workRightAdapter = new WorkRightAdapter(this, workloadList);
        workRight.setAdapter(workRightAdapter);
        workRight.setFocusable(false);

        unSignLeftAdapter = new UnSignLeftAdapter(this, unSignList);
        lv_unsignTableName.setAdapter(unSignLeftAdapter);
        lv_unsignTableName.setFocusable(false);
        unSignRightAdapter = new UnSignRightAdapter(this, unSignList);
        lv_unsignTableItem.setAdapter(unSignRightAdapter);
        lv_unsignTableItem.setFocusable(false);

        receivableLeftAdapter = new ReceivableLeftAdapter(this, listRecAdapter);
        lv_ReceivableInfoName.setAdapter(receivableLeftAdapter);
        lv_ReceivableInfoName.setFocusable(false);
        receivableRightAdapter = new ReceivableRightAdapter(this, listRecAdapter);
        LinearLayoutManager llmRe = new LinearLayoutManager(this);
        llmRe.setOrientation(LinearLayoutManager.VERTICAL);
        lv_ReceivableInfoItem.setLayoutManager(llmRe);
        lv_ReceivableInfoItem.setAdapter(receivableRightAdapter);
        lv_ReceivableInfoItem.setFocusable(false);


        // Switching contract type updates both type labels and the group background, then
        // recomputes totals, the chart and the shown rows from the stored list. No request is
        // made, and the section's chart/table visibility is left unchanged.
        rg_receivableInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_official) {
                    isFormal = true;
                    tv_receivableinfoType.setText("正式合同");
                    recType.setText("正式合同");
                    group.setBackgroundResource(R.mipmap.icon_er_jiner);

                } else if (checkedId == R.id.rb_temporary) {
                    isFormal = false;
                    tv_receivableinfoType.setText("临时合同");
                    recType.setText("临时合同");
                    group.setBackgroundResource(R.mipmap.iocn_er_taoshu);
                }
                setReceivableInfoSum(isFormal ? listRecFormal : listRecTemp);

            }
        });

        // Switching between achievements and workload only swaps which table is visible; both
        // lists and their totals are already filled by the last response.
        rg_workInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_Achievement) {
                    isWork = true;
                    group.setBackgroundResource(R.mipmap.icon_er_jiner);
                    ll_Achievement.setVisibility(View.VISIBLE);
                    ll_Work.setVisibility(View.GONE);

                } else if (checkedId == R.id.rb_work) {
                    isWork = false;
                    group.setBackgroundResource(R.mipmap.iocn_er_taoshu);
                    ll_Work.setVisibility(View.VISIBLE);
                    ll_Achievement.setVisibility(View.GONE);
                }
            }
        });

        getLl_date_time().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog == null)
                    dialog = ChooseDateDialogFragment.newInstance().setChooseDataListener(new ChooseDateDialogFragment.ChooseDataListener() {
                        @Override
                        public void onChoose(int type, String Date) {
                            timeType = type + "";
                            month = Date;
                            String lable;
                            if (type == 1) {
                                // For type 1, a 4-character string is read as a whole year and
                                // labelled 年; any other length under type 1 is labelled 月.
                                if (Date.length() == 4)
                                    lable = "年";

                                else
                                    lable = "月";

                            } else if (type == 2) {
                                lable = "周";
                            } else {
                                lable = "日";
                            }
                            String time = "";
                            // The label takes the last two characters of the string, so a
                            // 4-character year shows its last two digits plus 年. A string of two
                            // characters or fewer leaves time empty, and only the unit character
                            // is shown.
                            if (Date.length() > 2)
                                time = Date.substring(Date.length() - 2, Date.length());
                            getTv_date_time().setText(time + lable);
                            getData();
                        }
                    });
                dialog.show(getSupportFragmentManager(), "date");
            }
        });


        // A bar's position indexes unSignList, because getData feeds the chart and that list from
        // the same response list.
        hbc_SubsUnSign.setOnChartItemClickListener(new HorizontalBarChartConsultant_SubsUnSign.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                Bundle mBundle = new Bundle();
                // The details screen receives the consultant's code and name from the tapped row,
                // plus this screen's project code.
                mBundle.putString(Constants.BUNDLE_INFO_1, unSignList.get(position).getConstCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, projectCode);
                mBundle.putString("constName", unSignList.get(position).getConstName());
                openActivity(ConsultantDetailsActivity.class, mBundle);
            }
        });

    }

    /**
     * Every reload rebuilds the parameters from the current fields, so a new period from the
     * dialog or a pull-to-refresh always asks for the latest selection.
     */
    private void getData() {

        Map<String, String> params = new HashMap<>();
        // The user's token is sent under the parameter name account.
        params.put("account", SmApplication.userinfo.getToken());
        params.put("timeType", timeType);
        // projectCode is sent only when the intent supplied one; month and timeType are always
        // sent.
        if (!TextUtils.isEmpty(projectCode))
            params.put("projectCode", projectCode);
        params.put("month", month);
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTRANKINGLIST)
                .post(new ResultCallback<ProjectRankingInfo>(this, Constants.GETPROJECTRANKINGLIST) {
                    @Override
                    public void onResponse(ProjectRankingInfo response) {

                        achievementList.clear();
                        achievementList.addAll(response.getAchievementList());
                        achievementLeftAdapter.notifyDataSetChanged();
                        achievementRightAdapter.notifyDataSetChanged();

                        workloadList.clear();
                        workloadList.addAll(response.getWorkloadList());
                        workRightAdapter.notifyDataSetChanged();
                        workLeftAdapter.notifyDataSetChanged();
                        // The sums task copies both lists when it is constructed, so it must be
                        // started after both refills above.
                        setWorkSum();

                        // Both tables hidden means this is the first load, or both were hidden by
                        // an earlier empty result. Achievements are then shown, and the radio
                        // group is set to match, which also runs its listener when the checked
                        // button changes.
                        if (ll_Achievement.getVisibility() == View.GONE && ll_Work.getVisibility() == View.GONE) {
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

                        unSignList.clear();
                        unSignList.addAll(response.getSubsUnSignList());
                        unSignLeftAdapter.notifyDataSetChanged();
                        unSignRightAdapter.notifyDataSetChanged();
                        // The chart gets the response list itself, while the table adapters read
                        // unSignList, which holds the same rows.
                        hbc_SubsUnSign.initData(response.getSubsUnSignList());
                        // With rows present, an existing chart-or-table choice is kept, and the
                        // chart is the default when neither is showing. With no rows, the whole
                        // section and its sticky header are hidden.
                        if (QMUtil.isNotEmpty(response.getSubsUnSignList())) {

                            if (ll_consultant_UnSign_table.getVisibility() == View.GONE && ll_consultant_UnSign_chart.getVisibility() == View.GONE)
                                ll_consultant_UnSign_chart.setVisibility(View.VISIBLE);
                        } else {
                            ll_consultant_UnSign_chart.setVisibility(View.GONE);
                            ll_unSignTitle.setVisibility(View.GONE);
                            ll_consultant_UnSign_table.setVisibility(View.GONE);
                        }
                        // On an empty list this returns without touching the totals, which keep
                        // their previous text while the section is hidden.
                        setUnSignSum();


                        // Both contract-type lists are stored so the radio group can switch
                        // between them later without a reload.
                        listRecFormal.clear();
                        listRecFormal.addAll(response.getRecFormal());
                        listRecTemp.clear();
                        listRecTemp.addAll(response.getRecTemp());

                        // Only the selected type is pushed into the totals, chart and adapter
                        // list.
                        setReceivableInfoSum(isFormal ? listRecFormal : listRecTemp);

                        // Visibility follows the same rule as the unsigned section, judged on the
                        // currently selected contract type's list only.
                        if (QMUtil.isNotEmpty(isFormal ? response.getRecFormal() : response.getRecTemp())) {
                            if (ll_consultant_ReceivableInfo_table.getVisibility() == View.GONE && ll_consultant_ReceivableInfo_chart.getVisibility() == View.GONE) {
                                ll_consultant_ReceivableInfo_chart.setVisibility(View.VISIBLE);
                            }
                        } else {

                            ll_consultant_ReceivableInfo_chart.setVisibility(View.GONE);
                            ll_consultant_ReceivableInfo_table.setVisibility(View.GONE);
                            ll_recTitle.setVisibility(View.GONE);
                        }

                    }

                    // Passes the update time on to end the pull-to-refresh state.
                    @Override
                    public void onUpDataTime(long lastTime) {
                        super.onUpDataTime(lastTime);
                        refreshComplete(lastTime);
                    }
                });

    }


    /**
     * Sums the workload and achievement rows off the main thread, then writes one total per column
     * into the two tables' total rows once the sums are done.
     */
    class WorkSumAsynctask extends AsyncTask<String, String, String> {
        // Copies taken on the main thread when the task is created, so later reloads do not
        // change the rows being summed.
        private final List<Workload> workloads = new ArrayList<>(workloadList);
        private final List<Achievement> achievements = new ArrayList<>(achievementList);

        /**
         * Workload columns are summed as ints and achievement columns as BigDecimal; each total
         * starts at zero, so an empty list shows zero totals.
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
            // Each workload column is a plain integer sum over all rows.
            for (Workload wl : workloads) {
                bgW1 += wl.getIncomming();
                bgW2 += wl.getFirstVisit();
                bgW3 += wl.getReVisit();
                bgW4 += wl.getReturnVisit();
                bgW5 += wl.getModifyInfo();
                bgW6 += wl.getSummary();
            }
            // Achievement amounts are added as BigDecimal directly, while the count columns are
            // first wrapped in a BigDecimal so that every total can go through the same formatter.
            for (Achievement am : achievements) {
                bgA1 = bgA1.add(am.getSignTotalAmt());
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
                bgA12 = bgA12.add((am.getSubsUnSignAmt()));
                bgA13 = bgA13.add(new BigDecimal(am.getSubsUnSignCount()));
                bgA14 = bgA14.add(am.getSignSales());
                bgA15 = bgA15.add(am.getSignAgency());
                bgA16 = bgA16.add(am.getSignGroupBuying());
                bgA17 = bgA17.add(am.getSignGdf());
                bgA18 = bgA18.add(am.getSignOther());
            }
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground, so the TextViews are only touched here.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The integer workload totals are wrapped in BigDecimal and passed through the same
            // dealMoney formatter as the money columns.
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

    /**
     * A new task object is needed on every call, because an AsyncTask instance can be executed
     * only once.
     */
    private void setWorkSum() {

        new WorkSumAsynctask().execute();
    }

    /**
     * Totals the unsigned-subscription amount and five aging columns and shows them under the
     * table. It runs synchronously on the caller's thread and keeps the previous totals when there
     * are no rows.
     */
    private void setUnSignSum() {
        if (QMUtil.isEmpty(unSignList))
            return;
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
            bg6 = bg6.add((unSign.getAgingE()));
        }
        tv_unSign1.setText(CommonUtils.dealMoney(bg1));
        tv_unSign2.setText(CommonUtils.dealMoney(bg2));
        tv_unSign3.setText(CommonUtils.dealMoney(bg3));
        tv_unSign4.setText(CommonUtils.dealMoney(bg4));
        tv_unSign5.setText(CommonUtils.dealMoney(bg5));
        tv_unSign6.setText(CommonUtils.dealMoney(bg6));
    }

    /**
     * Totals the amount and four aging columns of the given list, redraws the receivables chart
     * with it, and copies its rows into listRecAdapter, the list both receivable adapters wrap.
     * Passing listRecFormal or listRecTemp is how the selected contract type reaches the screen.
     */
    private void setReceivableInfoSum(List<ReceivableInfo> list) {

        BigDecimal bg1 = new BigDecimal(0);
        BigDecimal bg2 = new BigDecimal(0);
        BigDecimal bg3 = new BigDecimal(0);
        BigDecimal bg4 = new BigDecimal(0);
        BigDecimal bg5 = new BigDecimal(0);
        for (ReceivableInfo info : list) {
            // dealAmount is called on every row before its amounts are read, so the sums, the
            // chart and the table all use the values as that call leaves them; it runs again each
            // time the contract type is switched.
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
        // listRecAdapter is cleared and refilled rather than replaced, because both adapters were
        // built on this exact instance in initView.
        listRecAdapter.clear();
        listRecAdapter.addAll(list);
        receivableLeftAdapter.notifyDataSetChanged();
        receivableRightAdapter.notifyDataSetChanged();
    }


    /**
     * This screen uses its own date dialog rather than the base class's date handling, so the base
     * date callbacks below do nothing.
     */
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
     * Pull-to-refresh reloads every section with the current period.
     */
    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under the URL tag that getData gave its callback, so
        // no response arrives after the activity has been destroyed.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTRANKINGLIST);
    }
}
