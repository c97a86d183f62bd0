/*
 * Shows one project's monthly sales-force evaluation in three parts: a property-type picker, a
 * score table and a list of competitor products. The score table is a fixed left column, a
 * horizontal title row and a right grid. onCreate reads the project, month and optional property
 * type from the intent, builds the adapters and popup, then requests the month's property types;
 * the detail request runs only when that type list is not empty. The activity owns the list
 * objects its adapters were given, so each response clears and refills them in place before
 * notifying. Tapping a row in any of the three row lists opens JingpinDetailsActivity with that
 * row's competitor product code.
 */
package com.ixvenor.EOP.report.shimao.activity.jingpin;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.TitleBarTwoActivity;
import com.ixvenor.EOP.report.shimao.adapter.jingpin.CompetScoreLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.jingpin.CompetScoreRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.jingpin.CompetScoreTitleAdapter;
import com.ixvenor.EOP.report.shimao.adapter.jingpin.SalesForceDetailsLjAdapter;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.commen.ToastUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.jingpin.CompetInfo;
import com.ixvenor.EOP.report.shimao.model.jingpin.CompetScore;
import com.ixvenor.EOP.report.shimao.model.jingpin.PropertyType;
import com.ixvenor.EOP.report.shimao.model.jingpin.SalePowerDetail;
import com.ixvenor.EOP.report.shimao.model.jingpin.ScoreInfo;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.XaResult;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;
import com.ixvenor.EOP.report.shimao.widget.popupwindow.JingpinPropertyTypeWindow;
import com.squareup.okhttp.Request;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Descprition 销售力测评详情页
 */

public class SalesForceDetailsActivity extends TitleBarTwoActivity {
    @ViewInject(R.id.tv_salesForceMonth)
    private TextView tv_salesForceMonth;
    @ViewInject(R.id.cb_salesForceType)
    private CheckBox cbType;
    @ViewInject(R.id.rv_CompetScoreTitle)
    private RecyclerView rv_CompetScoreTitle;
    @ViewInject(R.id.lv_CompetScoreLeft)
    private NoScrollListView lv_CompetScoreLeft;
    @ViewInject(R.id.lv_CompetScoreRight)
    private NoScrollListView lv_CompetScoreRight;
    @ViewInject(R.id.lv_liangjiaInfo)
    private NoScrollListView lv_liangjiaInfo;

    private CompetScoreTitleAdapter competScoreTitleAdapter;
    private CompetScoreLeftAdapter csLeftAdapter;
    private CompetScoreRightAdapter csRightAdapter;
    private SalesForceDetailsLjAdapter ljAdapter;
    private String powerTag = "";
    private String projectName;
    private String productCode;
    private String propertyTypeCode;
    private String month;
    /**
     * Type passed in by the caller; whenever it is present it wins over the first loaded type on
     * every property-type load, including refreshes and month changes.
     */
    private PropertyType propertyType;
    private List<PropertyType> propertyTypeList = new ArrayList<>();
    private List<CompetInfo> competInfoList = new ArrayList<>();
    private List<CompetScore> competScoreList = new ArrayList<>();
    /**
     * Column headings for the horizontal title row, rebuilt from the first score row on each
     * detail response.
     */
    private List<ScoreInfo> soreInfoList = new ArrayList<>();
    private JingpinPropertyTypeWindow mPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_salesforce_details);
        // Injection must run before getIntentData and initView, because both of them use the
        // annotated views.
        ViewInjectUtils.inject(this);
        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        rl_title.setBackgroundColor(getResources().getColor(R.color.dzkp_tb));
        getIntentData();
        initView();
        // Runs after initView because its response fills the popup and the adapters created there.
        getPropertyType();
    }

    private void getIntentData() {
        projectName = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        productCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        propertyType = (PropertyType) getIntent().getSerializableExtra("PropertyType");
        month = getIntent().getStringExtra("month");
        powerTag = getIntent().getStringExtra("powerTag");
        setTitleName(projectName);
        tv_salesForceMonth.setText(getResources().getString(R.string.current_month_sales_force, powerTag));
        if (!TextUtils.isEmpty(month)) {
            // Only the part after the first '-' is shown, so a value of the form yyyy-05 displays
            // 05月; a month with no '-' leaves the date label unchanged.
            String[] str = month.split("-");
            if (str.length > 1) {
                getTv_date_time().setText(str[1] + "月");
            }
        }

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
        // Choosing a type only sets propertyTypeCode and reloads the details; the type list itself
        // is not fetched again.
        mPopup = new JingpinPropertyTypeWindow(this, propertyTypeList, cbType, new JingpinPropertyTypeWindow.OnPopupItemClick() {
            @Override
            public void onItemClick(PropertyType info) {
                propertyTypeCode = info.getTypeCode();
                getData();
            }
        });
        cbType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The popup opens only when the box becomes checked; unchecking does nothing here.
                if (isChecked) {
                    mPopup.showPopupWindow(buttonView);
                }
            }
        });
        lv_liangjiaInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, competInfoList.get(position).getCompetProductCode());
                openActivity(JingpinDetailsActivity.class, mBundle);
            }
        });
        // The left and right lists both index competScoreList, so the same position in either
        // column maps to the same competitor row.
        lv_CompetScoreLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, competScoreList.get(position).getCompetProductCode());
                openActivity(JingpinDetailsActivity.class, mBundle);
            }
        });
        lv_CompetScoreRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, competScoreList.get(position).getCompetProductCode());
                openActivity(JingpinDetailsActivity.class, mBundle);
            }
        });
    }

    @Override
    public int getDateType() {
        return 1;
    }

    @Override
    public void changeData(int year, int month, int day) {
        // month arrives zero-based: 4 becomes "05" and 11 becomes "12", giving year-05 or year-12.
        // Any value above 11 is ignored and nothing reloads. A new month can change the available
        // types, so the type list is reloaded and not just the details.
        if (month <= 11) {
            this.month = year + "-" + (month + 1 < 10 ? "0" + (month + 1) : "" + (month + 1));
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
        // Uses the currently selected type code and month; getPropertyType sets the type code
        // before it calls here.
        params.put("account", EOPApplication.userinfo.getToken());
        params.put("projectCode", productCode);
        params.put("month", month);
        params.put("propertyTypeCode", propertyTypeCode);
        new OkHttpRequest.Builder().params(params).url(Constants.GETSALEPOWERDETAIL).post(new ResultCallback<SalePowerDetail>(this, Constants.GETSALEPOWERDETAIL) {
            @Override
            public void onResponse(SalePowerDetail response) {
                competInfoList.clear();
                competInfoList.addAll(response.getCompetInfoList());
                ljAdapter.notifyDataSetChanged();
                competScoreList.clear();
                competScoreList.addAll(response.getCompetScoreList());
                csLeftAdapter.notifyDataSetChanged();
                // The right grid is refreshed through its own notifyData, while the empty path in
                // getPropertyType calls notifyDataSetChanged on it.
                csRightAdapter.notifyData();
                soreInfoList.clear();
                // The title row always starts with a fixed 合计 heading scored 0, followed by the
                // score headings of the first competitor row; with no rows only 合计 remains.
                soreInfoList.add(new ScoreInfo("合计", 0));
                if (QMUtil.isNotEmpty(competScoreList)) {
                    soreInfoList.addAll(competScoreList.get(0).getSoreInfoList());
                }
                competScoreTitleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onUpDataTime(long lastTime) {
                super.onUpDataTime(lastTime);
                // Stops the pull-to-refresh for a successful type load, since the type callback
                // leaves that to this detail request.
                refreshComplete(lastTime);
            }
        });
    }

    private void getPropertyType() {
        Map<String, String> params = new HashMap<>();
        params.put("account", EOPApplication.userinfo.getToken());
        params.put("month", month);
        params.put("productCode", productCode);
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROPERTYTYPE).post(new ResultCallback<List<PropertyType>>(this, Constants.GETPROPERTYTYPE) {
            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onError(XaResult<List<PropertyType>> result, Request request, Exception e) {
                super.onError(result, request, e);
                // A failed type load never reaches getData, so the refresh indicator has to be
                // stopped here.
                refreshComplete(0);
            }

            @Override
            public void onResponse(List<PropertyType> response) {
                propertyTypeList.clear();
                propertyTypeList.addAll(response);
                mPopup.notifyData();
                if (QMUtil.isNotEmpty(propertyTypeList)) {
                    // An intent-supplied type is reapplied even if another was picked in the
                    // popup; without one, the first loaded type is selected.
                    if (propertyType != null) {
                        propertyTypeCode = propertyType.getTypeCode();
                        cbType.setText(propertyType.getTypeName());
                    } else {
                        propertyTypeCode = propertyTypeList.get(0).getTypeCode();
                        cbType.setText(propertyTypeList.get(0).getTypeName());
                    }
                    getData();
                } else {
                    // With no types for the month, every table is emptied and the type label
                    // cleared. The refresh is stopped here because getData will not run.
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
                    refreshComplete(0);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests by the same URL tags that were given to each ResultCallback.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROPERTYTYPE);
        OkHttpClientManager.getInstance().cancelTag(Constants.GETSALEPOWERDETAIL);
    }
}
