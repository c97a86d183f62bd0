/*
 * Shows a competitor sales-power breakdown for one project and month in two chained requests.
 * getPropertyType first loads the property types for the month and picks one, and then getData
 * loads the detail for that type's code. The detail fills four views from three lists that the
 * activity owns. Startup, pull-to-refresh and a date change each restart at getPropertyType, while
 * a pick in the popup calls getData directly. The left and right score lists share one list, so
 * their rows stay aligned, and the title row takes its columns from the first competitor's scores.
 */
package com.lorderel.shimao.activity.jingpin;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorderel.shimao.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.TitleBarTwoActivity;
import com.lorderel.shimao.adapter.jingpin.CompetScoreLeftAdapter;
import com.lorderel.shimao.adapter.jingpin.CompetScoreRightAdapter;
import com.lorderel.shimao.adapter.jingpin.CompetScoreTitleAdapter;
import com.lorderel.shimao.adapter.jingpin.SalesForceDetailsLjAdapter;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.commen.ToastUtil;
import com.lorderel.shimao.model.jingpin.CompetInfo;
import com.lorderel.shimao.model.jingpin.CompetScore;
import com.lorderel.shimao.model.jingpin.PropertyType;
import com.lorderel.shimao.model.jingpin.SalePowerDetail;
import com.lorderel.shimao.model.jingpin.ScoreInfo;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.XaResult;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.popupwindow.JingpinPropertyTypeWindow;
import com.squareup.okhttp.Request;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 竞品 -- 销售力
 */
public class SalesForceDetailsActivity extends TitleBarTwoActivity {

    private String projectName;
    private String productCode;
    private String month;
    /**
     * Type passed in by the caller. When present, every non-empty property-type load resets the
     * selection to it, which replaces any type picked in the popup.
     */
    private PropertyType propertyType;
    /**
     * Code sent as propertyTypeCode in getData. It comes from the intent, from a popup pick or
     * from the first returned type, and it is set to "" when the month has no types.
     */
    private String propertyTypeCode;
    /**
     * The "" default is overwritten in getIntentData by the extra, which can be null if the caller
     * did not pass it.
     */
    private String powerTag = "";

    private JingpinPropertyTypeWindow mPopup;
    private CompetScoreTitleAdapter competScoreTitleAdapter;
    private CompetScoreLeftAdapter csLeftAdapter;
    private CompetScoreRightAdapter csRightAdapter;
    private SalesForceDetailsLjAdapter ljAdapter;

    @BindView(R.id.cb_salesForceType)
    CheckBox cbType;
    @BindView(R.id.tv_salesForceMonth)
    TextView tv_salesForceMonth;
    @BindView(R.id.lv_liangjiaInfo)
    NoScrollListView lv_liangjiaInfo;
    @BindView(R.id.lv_CompetScoreLeft)
    NoScrollListView lv_CompetScoreLeft;
    @BindView(R.id.lv_CompetScoreRight)
    NoScrollListView lv_CompetScoreRight;
    @BindView(R.id.rv_CompetScoreTitle)
    RecyclerView rv_CompetScoreTitle;

    /**
     * These lists are refilled in place and never reassigned, because the adapters and the popup
     * were built in initView around these exact instances.
     */
    private List<PropertyType> propertyTypeList = new ArrayList<>();
    private List<CompetInfo> competInfoList = new ArrayList<>();
    private List<CompetScore> competScoreList = new ArrayList<>();
    /**
     * Column headers for the score table: a leading total column followed by the first
     * competitor's score entries.
     */
    private List<ScoreInfo> soreInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_salesforce_details);
        ButterKnife.bind(this);
        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        rl_title.setBackgroundColor(getResources().getColor(R.color.dzkp_tb));

        // initView must run before getPropertyType, because the response handler calls
        // mPopup.notifyData and mPopup is created only in initView.
        getIntentData();
        initView();
        getPropertyType();
    }

    private void getIntentData() {
        projectName = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        productCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        propertyType = (PropertyType) getIntent().getSerializableExtra("PropertyType");
        month = getIntent().getStringExtra("month");
        powerTag = getIntent().getStringExtra("powerTag");
        setTitleName(projectName);
        // The month label is built by inserting powerTag into a string resource as its format
        // argument.
        tv_salesForceMonth.setText(getResources().getString(R.string.current_month_sales_force, powerTag));

        if (!TextUtils.isEmpty(month)) {
            // The month is expected as "year-MM", for example "…-07" shows "07月". A value with no
            // dash leaves the date text unchanged.
            String[] str = month.split("-");
            if (str.length > 1) {
                getTv_date_time().setText(str[1] + "月");
            }
        }
        // Without a passed type, propertyTypeCode stays null until getPropertyType selects the
        // first returned type.
        if (propertyType != null) {
            propertyTypeCode = propertyType.getTypeCode();
            cbType.setText(propertyType.getTypeName());
        }
    }

    private void initView() {

        competScoreTitleAdapter = new CompetScoreTitleAdapter(this, soreInfoList);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_CompetScoreTitle.setLayoutManager(llm);
        rv_CompetScoreTitle.setAdapter(competScoreTitleAdapter);

        csLeftAdapter = new CompetScoreLeftAdapter(this, competScoreList);
        lv_CompetScoreLeft.setAdapter(csLeftAdapter);
        lv_CompetScoreLeft.setFocusable(false);

        csRightAdapter = new CompetScoreRightAdapter(this, competScoreList);
        lv_CompetScoreRight.setAdapter(csRightAdapter);
        lv_CompetScoreRight.setFocusable(false);

        ljAdapter = new SalesForceDetailsLjAdapter(this, competInfoList);
        lv_liangjiaInfo.setAdapter(ljAdapter);
        lv_liangjiaInfo.setFocusable(false);

        // A popup pick changes only the code and re-fetches the detail. It does not reload the
        // property types.
        mPopup = new JingpinPropertyTypeWindow(this, propertyTypeList, cbType, new JingpinPropertyTypeWindow.OnPopupItemClick() {
            @Override
            public void onItemClick(PropertyType info) {
                propertyTypeCode = info.getTypeCode();
                getData();
            }
        });
        // The popup opens only when the box becomes checked. Unchecking it does nothing here.
        cbType.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mPopup.showPopupWindow(buttonView);
            }
        });

        lv_liangjiaInfo.setOnItemClickListener((parent, view, position, id) -> {
            Bundle mBundle = new Bundle();
            // The row position indexes the backing list directly, so the list must match what the
            // adapter shows.
            mBundle.putString(Constants.BUNDLE_INFO_1, competInfoList.get(position).getCompetProductCode());
            openActivity(JingpinDetailsActivity.class, mBundle);
        });
        lv_CompetScoreLeft.setOnItemClickListener((parent, view, position, id) -> {
            Bundle mBundle = new Bundle();
            mBundle.putString(Constants.BUNDLE_INFO_1, competScoreList.get(position).getCompetProductCode());
            openActivity(JingpinDetailsActivity.class, mBundle);
        });
        lv_CompetScoreRight.setOnItemClickListener((parent, view, position, id) -> {
            Bundle mBundle = new Bundle();
            mBundle.putString(Constants.BUNDLE_INFO_1, competScoreList.get(position).getCompetProductCode());
            openActivity(JingpinDetailsActivity.class, mBundle);
        });
    }

    @Override
    public int getDateType() {
        return 1;
    }

    @Override
    public void changeData(int year, int month, int day) {
        // The month is zero-based here, because the code sends month + 1. For example, 6 becomes
        // "07" and 11 becomes "12". Values above 11 are ignored and no request is made.
        if (month <= 11) {
            String m = (month + 1 < 10) ? "0" + (month + 1) : (month + 1) + "";
            this.month = year + "-" + m;
            getPropertyType();
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        getPropertyType();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // This assumes SmApplication.userinfo is already set. Otherwise getToken throws a
        // NullPointerException.
        params.put("account", SmApplication.userinfo.getToken());
        params.put("projectCode", productCode);
        params.put("month", month);
        params.put("propertyTypeCode", propertyTypeCode);

        new OkHttpRequest.Builder()
                .params(params)
                .url(Constants.GETSALEPOWERDETAIL)
                .post(new ResultCallback<SalePowerDetail>(this, Constants.GETSALEPOWERDETAIL) {
                    @Override
                    public void onResponse(SalePowerDetail response) {
                        // Each list is cleared and then filled from the response, so old rows
                        // never mix with new ones.
                        competInfoList.clear();
                        competInfoList.addAll(response.getCompetInfoList());
                        ljAdapter.notifyDataSetChanged();

                        competScoreList.clear();
                        competScoreList.addAll(response.getCompetScoreList());
                        csLeftAdapter.notifyDataSetChanged();
                        csRightAdapter.notifyData();

                        soreInfoList.clear();
                        // The fixed "合计" entry with 0 is always the first column. The remaining
                        // columns are copied from the first competitor only, which assumes every
                        // competitor has the same score layout.
                        soreInfoList.add(new ScoreInfo("合计", 0));
                        if (QMUtil.isNotEmpty(competScoreList)) {
                            soreInfoList.addAll(competScoreList.get(0).getSoreInfoList());
                        }
                        competScoreTitleAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onUpDataTime(long lastTime) {
                        super.onUpDataTime(lastTime);
                        // Ends the pull-to-refresh indicator with the time that the callback
                        // reports.
                        refreshComplete(lastTime);
                    }
                });
    }

    private void getPropertyType() {
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        params.put("month", month);
        params.put("productCode", productCode);

        new OkHttpRequest.Builder()
                .params(params)
                .url(Constants.GETPROPERTYTYPE)
                .post(new ResultCallback<List<PropertyType>>(this, Constants.GETPROPERTYTYPE) {
                    // An empty override, so nothing from the base callback runs before this
                    // request is sent.
                    @Override
                    public void onBefore(Request request) {
                    }

                    @Override
                    public void onResponse(List<PropertyType> response) {
                        propertyTypeList.clear();
                        propertyTypeList.addAll(response);
                        mPopup.notifyData();

                        // With types, a code is chosen and the detail request is chained. Without
                        // types, every view is emptied, a toast is shown and the refresh is ended
                        // here, because no detail request will follow to end it.
                        if (QMUtil.isNotEmpty(propertyTypeList)) {
                            if (propertyType != null) {
                                propertyTypeCode = propertyType.getTypeCode();
                                cbType.setText(propertyType.getTypeName());
                            } else {
                                propertyTypeCode = propertyTypeList.get(0).getTypeCode();
                                cbType.setText(propertyTypeList.get(0).getTypeName());
                            }
                            getData();
                        } else {
                            competInfoList.clear();
                            ljAdapter.notifyDataSetChanged();

                            ToastUtil.showToast(SalesForceDetailsActivity.this, "该月暂无销售力评估结果");
                            propertyTypeCode = "";
                            cbType.setText("");
                            competScoreList.clear();
                            csLeftAdapter.notifyDataSetChanged();
                            csRightAdapter.notifyDataSetChanged();
                            soreInfoList.clear();
                            competScoreTitleAdapter.notifyDataSetChanged();
                            // Ends the refresh with 0, because no server time is available on this
                            // path.
                            refreshComplete(0L);
                        }
                    }

                    @Override
                    public void onError(XaResult<List<PropertyType>> result, Request request, Exception e) {
                        super.onError(result, request, e);
                        // Ends the refresh on failure as well, so the pull indicator does not stay
                        // spinning.
                        refreshComplete(0L);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both in-flight requests by tag. The tags are the same URL constants that were
        // given to each ResultCallback.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROPERTYTYPE);
        OkHttpClientManager.getInstance().cancelTag(Constants.GETSALEPOWERDETAIL);
    }
}
