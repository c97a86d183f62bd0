/*
 * Shows a paged, filterable two-column table of one consultant's detail rows. onCreate reads the
 * consultant and project codes from the intent, points both list adapters at the same detailList,
 * builds the filter dialog, then requests the filter options; the first detail page loads only
 * after those options arrive. Filter choices, pull-to-refresh and load-more all go through
 * getData, which uses pageIndex and isLoad to decide whether a response replaces or extends
 * detailList. Pending requests to both endpoints are cancelled by tag when the activity is
 * destroyed.
 */
package com.ixvenor.EOP.report.shimao.activity.zhiyeguwen;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.TitleBarActivity;
import com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen.ConsultantDetailsLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen.ConsultantDetailsRightAdapter;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.Condition;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.ConditionInfo;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.ConsultantDetail;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.XaResult;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;
import com.ixvenor.EOP.report.shimao.widget.dialog.ConditionsDialog;
import com.squareup.okhttp.Request;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsultantDetailsActivity extends TitleBarActivity {

    @ViewInject(R.id.lv_cdTableName)
    private NoScrollListView lv_cdTableName;
    @ViewInject(R.id.lv_cdTableItem)
    private NoScrollListView lv_cdTableItem;
    @ViewInject(R.id.tv_consultantName)
    private TextView tv_consultantName;
    @ViewInject(R.id.tv_consultantWhy)
    private TextView tv_consultantWhy;
    @ViewInject(R.id.tv_consultantAge)
    private TextView tv_consultantAge;

    private ConsultantDetailsLeftAdapter leftAdapter;
    private ConsultantDetailsRightAdapter rightAdapter;
    private String constCode;
    private String projectCode;
    private String reason;
    private String aging;
    private String constName;
    /**
     * 1-based page number: reset to 1 on refresh or a new filter choice, and incremented on
     * load-more.
     */
    private int pageIndex = 1;
    /**
     * Rows requested per page; a reply with fewer rows than this is treated as the last page.
     */
    private static int pageSize = 25;

    /**
     * Both adapters are backed by this one list, so the name column and the item column show the
     * same rows in the same order.
     */
    private List<ConsultantDetail> detailList = new ArrayList<ConsultantDetail>();
    /**
     * These lists are filled in place by getConditions; the dialog is built with these same
     * references, so clear plus addAll followed by notifyData updates it without rebuilding it.
     */
    private List<Condition> conditionConsultant = new ArrayList<>();
    private List<Condition> conditionReson = new ArrayList<>();
    private List<Condition> conditionAging = new ArrayList<>();
    private ConditionsDialog conditionsDialog;
    /**
     * False means the next detail response replaces detailList; true means it is appended as a
     * further page.
     */
    private boolean isLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_consultant_details);
        // Injection must run before getIntentData and initView, because both write to the injected
        // views.
        ViewInjectUtils.inject(this);
        // Starts with pull-to-refresh only; load-more is enabled once a full page has arrived.
        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        setTitleName(R.string.rengou_unsign_details);
        getIntentData();
        initView();
        // Must run after initView, because its response callback calls notifyData on
        // conditionsDialog.
        getConditions();
    }

    private void getIntentData() {
        constCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        projectCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        constName = getIntent().getStringExtra("constName");
        tv_consultantName.setText(constName);
        // Reason and aging start unfiltered, which matches their null fields: getData leaves empty
        // values out of the request.
        tv_consultantWhy.setText("全部");
        tv_consultantAge.setText("全部");
    }

    private void initView() {
        leftAdapter = new ConsultantDetailsLeftAdapter(this, detailList);
        lv_cdTableName.setAdapter(leftAdapter);
        lv_cdTableName.setFocusable(false);
        rightAdapter = new ConsultantDetailsRightAdapter(this, detailList);
        lv_cdTableItem.setAdapter(rightAdapter);
        lv_cdTableItem.setFocusable(false);
        // The title bar's date field becomes a filter button. The icon gets explicit bounds
        // because setCompoundDrawables draws with the drawable's own bounds, and the field's text
        // and background are cleared.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_shaixuan);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getTv_date_time().setCompoundDrawables(null, null, drawable, null);
        getTv_date_time().setText("");
        getTv_date_time().setBackground(null);

        if (conditionsDialog == null) {
            conditionsDialog = new ConditionsDialog(this, conditionConsultant, conditionReson, conditionAging, new ConditionsDialog.ChooseConditionsListener() {
                @Override
                public void onChoose(Condition constCodeBean, Condition reasonBean, Condition agingBean) {
                    if (constCodeBean != null) {
                        constCode = constCodeBean.getKey();
                        tv_consultantName.setText(constCodeBean.getValue());
                    } else {
                        constCode = "";
                        tv_consultantName.setText("全部");
                    }
                    if (reasonBean != null) {
                        reason = reasonBean.getKey();
                        tv_consultantWhy.setText(reasonBean.getValue());
                    } else {
                        reason = "";
                        tv_consultantWhy.setText("全部");
                    }
                    if (agingBean != null) {
                        aging = agingBean.getKey();
                        tv_consultantAge.setText(agingBean.getValue());
                    } else {
                        aging = "";
                        tv_consultantAge.setText("全部");
                    }
                    // Any filter change restarts at page 1 so that the table is replaced rather
                    // than extended.
                    isLoad = false;
                    pageIndex = 1;
                    getData();
                }
            });
        }
        ll_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conditionsDialog.show();
            }
        });
    }

    private void getConditions() {
        Map<String, String> params = new HashMap<>();
        params.put("account", EOPApplication.userinfo.getToken());
        params.put("projectCode", TextUtils.isEmpty(projectCode) ? "" : projectCode);
        new OkHttpRequest.Builder().params(params).url(Constants.GETCONDITIONS).post(
                new ResultCallback<ConditionInfo>(this, Constants.GETCONDITIONS) {
                    @Override
                    public void onResponse(ConditionInfo response) {
                        conditionConsultant.clear();
                        conditionConsultant.addAll(response.getConditionConsultant());
                        conditionReson.clear();
                        conditionReson.addAll(response.getConditionReson());
                        conditionAging.clear();
                        conditionAging.addAll(response.getConditionAging());
                        conditionsDialog.notifyData();
                        // When the intent gave no consultant code, the first option's key is used
                        // for the first detail request; the name label is not changed here.
                        if (QMUtil.isNotEmpty(conditionConsultant) && TextUtils.isEmpty(constCode)) {
                            constCode = "" + conditionConsultant.get(0).getKey();
                        }
                        // The first detail load happens only here, once the filter options are
                        // known.
                        getData();
                    }
                });
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("account", EOPApplication.userinfo.getToken());
        params.put("projectCode", TextUtils.isEmpty(projectCode) ? "" : projectCode);
        params.put("constCode", constCode);
        if (!TextUtils.isEmpty(reason)) {
            params.put("reason", reason);
        }
        if (!TextUtils.isEmpty(aging)) {
            params.put("aging", aging);
        }
        params.put("pageSize", "" + pageSize);
        params.put("pageIndex", "" + pageIndex);
        new OkHttpRequest.Builder().params(params).url(Constants.GETCONSULTANTDETAIL).post(
                new ResultCallback<List<ConsultantDetail>>(this, Constants.GETCONSULTANTDETAIL) {
                    @Override
                    public void onResponse(List<ConsultantDetail> response) {
                        // Refresh and filter changes clear the table first; load-more keeps the
                        // existing rows.
                        if (!isLoad) {
                            detailList.clear();
                        }
                        if (QMUtil.isNotEmpty(response)) {
                            // With pageSize 25, a 25-row page switches to BOTH, which enables
                            // load-more. A 12-row page or an empty reply leaves refresh only.
                            if (response.size() < pageSize) {
                                mPtrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                            } else {
                                mPtrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
                            }
                        } else {
                            mPtrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                        }
                        detailList.addAll(response);
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(XaResult<List<ConsultantDetail>> result, Request request, Exception e) {
                        super.onError(result, request, e);
                        // On failure load-more is turned off; pageIndex keeps any increment that
                        // onLoadMore already made.
                        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                    }

                    @Override
                    public void onUpDataTime(long lastTime) {
                        super.onUpDataTime(lastTime);
                        // Passes the timestamp to the base class's refreshComplete so the
                        // pull-to-refresh state is closed.
                        refreshComplete(lastTime);
                    }
                });
    }

    @Override
    public int getDateType() {
        return 0;
    }

    /**
     * Left empty because the date field opens the conditions dialog instead of a date picker.
     */
    @Override
    public void changeData(int year, int month, int day) {

    }

    @Override
    public void onLoadMore() {
        // Requests the next page, with isLoad set so the response is appended.
        isLoad = true;
        pageIndex++;
        getData();
    }

    @Override
    public void onRefresh() {
        isLoad = false;
        pageIndex = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cancel tags are the same constants passed to the two ResultCallbacks.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETCONDITIONS);
        OkHttpClientManager.getInstance().cancelTag(Constants.GETCONSULTANTDETAIL);
    }
}
