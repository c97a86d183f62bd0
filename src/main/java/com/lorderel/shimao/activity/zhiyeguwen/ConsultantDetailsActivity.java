/*
 * Shows a paged, two-column table of detail records for one consultant, with filters for
 * consultant, reason and aging chosen in a ConditionsDialog. onCreate reads the intent extras,
 * builds both adapters and the dialog, and then requests the filter options. When those arrive,
 * they refill the lists the dialog shares, a default consultant code is picked if none was passed,
 * and the first page is loaded. getData posts the current filters and page, and isLoad decides
 * whether the response replaces detailList or is appended to it. The size of the response then
 * decides whether pulling up to load more is allowed. onDestroy cancels both requests by their
 * tags.
 */
package com.lorderel.shimao.activity.zhiyeguwen;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorderel.shimao.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.TitleBarActivity;
import com.lorderel.shimao.adapter.zhiyeguwen.ConsultantDetailsLeftAdapter;
import com.lorderel.shimao.adapter.zhiyeguwen.ConsultantDetailsRightAdapter;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.model.zhiyeguwen.Condition;
import com.lorderel.shimao.model.zhiyeguwen.ConditionInfo;
import com.lorderel.shimao.model.zhiyeguwen.ConsultantDetail;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.XaResult;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.dialog.ConditionsDialog;
import com.squareup.okhttp.Request;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 认购未签约详情
 */
public class ConsultantDetailsActivity extends TitleBarActivity {

    /**
     * Starts as the intent extra and is replaced by the dialog's choice; it becomes "" when the
     * consultant filter is cleared, and it is sent on every detail request.
     */
    private String constCode;
    /**
     * reason and aging stay null until the dialog is first confirmed; getData leaves them out of
     * the request while they are null or empty.
     */
    private String reason;
    private String aging;
    private String projectCode;
    // 列表数据
    private int pageIndex = 1;
    /**
     * Rows per request, and also the threshold for more pages: a response shorter than this means
     * the last page was reached.
     */
    private static int pageSize = 25;
    /**
     * A single list instance is shared by both adapters, so it is only changed in place with clear
     * and addAll, never reassigned.
     */
    private List<ConsultantDetail> detailList = new ArrayList<>();
    private ConsultantDetailsLeftAdapter leftAdapter;
    private ConsultantDetailsRightAdapter rightAdapter;
    /**
     * True only while a load-more request is pending; when false, the next response replaces the
     * list instead of being appended.
     */
    private boolean isLoad = false;
    //筛选条件
    private ConditionsDialog conditionsDialog;
    /**
     * These three lists are handed to the dialog at construction, so getConditions refills them in
     * place and then calls notifyData.
     */
    private List<Condition> conditionConsultant = new ArrayList<>();
    private List<Condition> conditionReson = new ArrayList<>();
    private List<Condition> conditionAging = new ArrayList<>();
    @BindView(R.id.tv_consultantName)
    TextView tv_consultantName;
    @BindView(R.id.tv_consultantAge)
    TextView tv_consultantAge;
    @BindView(R.id.tv_consultantWhy)
    TextView tv_consultantWhy;
    @BindView(R.id.lv_cdTableName)
    NoScrollListView lv_cdTableName;
    @BindView(R.id.lv_cdTableItem)
    NoScrollListView lv_cdTableItem;
    //页面跳转前需要传递的参数
    private String constName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_consultant_details);
        // Binding must come before getIntentData, which writes to the bound text views.
        ButterKnife.bind(this);
        // Only pull-to-refresh is allowed at first; load-more is turned on once a full page
        // arrives.
        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        setTitleName(R.string.rengou_unsign_details);
        getIntentData();
        initView();
        // Runs after initView, because its response calls notifyData on the dialog that initView
        // creates.
        getConditions();
    }

    private void getIntentData() {
        constCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        projectCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        // Read with a raw key, unlike the two Constants extras above.
        constName = getIntent().getStringExtra("constName");
        tv_consultantName.setText(constName);
        // The reason and aging labels start with the same text the dialog callback shows for a
        // cleared filter.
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
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_shaixuan);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set from
        // its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The title bar's date area is reused as the filter button: the icon goes on the right,
        // and the text and background are cleared.
        getTv_date_time().setCompoundDrawables(null, null, drawable, null);
        getTv_date_time().setText("");
        getTv_date_time().setBackground(null);
        if (conditionsDialog == null) {
            conditionsDialog = new ConditionsDialog(this, conditionConsultant, conditionReson, conditionAging, new ConditionsDialog.ChooseConditionsListener() {
                @Override
                public void onChoose(Condition constCodeBean, Condition reasonBean, Condition agingBean) {
                    // A null choice clears that filter to "" and resets its label, so getData then
                    // leaves reason and aging out of the request.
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
                    // A new filter always restarts at page 1 with isLoad false, so the result
                    // replaces the current rows.
                    isLoad = false;
                    pageIndex = 1;
                    getData();
                }
            });
        }
        ll_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not null here, since initView created the dialog before setting this listener.
                conditionsDialog.show();
            }
        });

    }

    private void getConditions() {
        Map<String, String> params = new HashMap<>();
        // SmApplication.userinfo must already be set when this screen opens; if it is null, this
        // line throws NullPointerException.
        params.put("account", SmApplication.userinfo.getToken());
        params.put("projectCode", TextUtils.isEmpty(projectCode) ? "" : projectCode);
        new OkHttpRequest.Builder().params(params).url(Constants.GETCONDITIONS)
                .post(new ResultCallback<ConditionInfo>(this, Constants.GETCONDITIONS) {
                    @Override
                    public void onResponse(ConditionInfo response) {
                        conditionConsultant.clear();
                        conditionConsultant.addAll(response.getConditionConsultant());
                        conditionReson.clear();
                        conditionReson.addAll(response.getConditionReson());
                        conditionAging.clear();
                        conditionAging.addAll(response.getConditionAging());
                        conditionsDialog.notifyData();
                        // Example: if the screen is opened without BUNDLE_INFO_1, constCode is
                        // null, so it takes the first consultant's key; the + "" turns that key
                        // into a String.
                        if (QMUtil.isNotEmpty(conditionConsultant) && TextUtils.isEmpty(constCode)) {
                            constCode = conditionConsultant.get(0).getKey() + "";
                        }
                        // In the shown code, the first page is loaded only from this success path,
                        // so it waits for the filter options.
                        getData();
                    }
                });
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        params.put("projectCode", TextUtils.isEmpty(projectCode) ? "" : projectCode);
        params.put("constCode", constCode);
        if (!TextUtils.isEmpty(reason))
            params.put("reason", reason);
        if (!TextUtils.isEmpty(aging))
            params.put("aging", aging);
        params.put("pageSize", pageSize + "");
        params.put("pageIndex", pageIndex + "");
        new OkHttpRequest.Builder().params(params).url(Constants.GETCONSULTANTDETAIL)
                .post(new ResultCallback<List<ConsultantDetail>>(this, Constants.GETCONSULTANTDETAIL) {
                    @Override
                    public void onResponse(List<ConsultantDetail> response) {
                        // Refresh or filter change: isLoad is false, so old rows are dropped;
                        // load-more keeps them and appends the new rows.
                        if (!isLoad) detailList.clear();
                        if (QMUtil.isNotEmpty(response)) {
                            // With pageSize 25, a response of 25 rows sets BOTH so the next page
                            // can be pulled; 10 rows or an empty response sets REFRESH only.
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
                        // Both columns must be notified because they render the same detailList.
                        rightAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(XaResult<List<ConsultantDetail>> result, Request request, Exception e) {
                        super.onError(result, request, e);
                        // After an error, only pull-to-refresh remains available.
                        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                    }

                    @Override
                    public void onUpDataTime(long lastUpdataTime) {
                        super.onUpDataTime(lastUpdataTime);
                        // Ends the pull indicator, whether the request succeeded or failed, using
                        // the time passed in by the callback.
                        refreshComplete(lastUpdataTime);
                    }
                });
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
        // Appends the next page and keeps the current filters.
        isLoad = true;
        pageIndex++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Reloads the first page with the current filters and replaces the rows.
        isLoad = false;
        pageIndex = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the same constants that were passed as tags to the two ResultCallbacks, so
        // pending requests for this screen are dropped.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETCONDITIONS);
        OkHttpClientManager.getInstance().cancelTag(Constants.GETCONSULTANTDETAIL);
    }
}
