/*
 * Shows the detail screen for one ElecOpenCere record that arrives as the "elecOpenCere" Intent
 * extra. onCreate binds the views and gives each of four sections (product type, building, house
 * type, team) a left and a right list adapter over one shared list. It then reads the extra and
 * posts a single request. That order matters, because getData reads the project code and date from
 * the record. The response fills the summary text views and refills the four lists in place. Each
 * section then gets its chart data and a totals row, and an icon click toggles that section
 * between chart and table.
 */
package com.lorderel.shimao.activity.dianzikaipan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorderel.shimao.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.TitleBarActivity;
import com.lorderel.shimao.adapter.dianzikaipan.HuxingtableLeftAdapter;
import com.lorderel.shimao.adapter.dianzikaipan.HuxingtableRightAdapter;
import com.lorderel.shimao.adapter.dianzikaipan.LouDongtableLeftAdapter;
import com.lorderel.shimao.adapter.dianzikaipan.LouDongtableRightAdapter;
import com.lorderel.shimao.adapter.dianzikaipan.ProductTypeQHQKtableLeftAdapter;
import com.lorderel.shimao.adapter.dianzikaipan.ProductTypeQHQKtableRightAdapter;
import com.lorderel.shimao.adapter.dianzikaipan.TeamCJtableLeftAdapter;
import com.lorderel.shimao.adapter.dianzikaipan.TeamCJtableRightAdapter;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.model.dianzikaipan.ElecOpenCere;
import com.lorderel.shimao.model.dianzikaipan.ElecOpenCereDetail;
import com.lorderel.shimao.model.dianzikaipan.SaleTeamSummary;
import com.lorderel.shimao.model.dianzikaipan.TypeInfoSale;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.dianzikaipan.MultiChartViewGroupDzkp;
import com.lorderel.shimao.widget.view.dianzikaipan.MultiChartViewGroupDzkpTeam;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base class supplies mPtrFrameLayout, ll_date_time, setContentViewWithMainContent,
 * setTitleName and refreshComplete, which are used below but not declared here.
 */
public class DianzikaipanDetailActivity extends TitleBarActivity {
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_amt)
    TextView tv_amt;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_percent)
    TextView tv_percent;
    @BindView(R.id.tv_qiandaozushu)
    TextView tv_qiandaozushu;
    @BindView(R.id.tv_qiandaozhuanhualv)
    TextView tv_qiandaozhuanhualv;
    @BindView(R.id.tv_hx1)
    TextView tv_hx1;
    @BindView(R.id.tv_hx2)
    TextView tv_hx2;
    @BindView(R.id.tv_hx3)
    TextView tv_hx3;
    @BindView(R.id.tv_hx4)
    TextView tv_hx4;
    @BindView(R.id.tv_hx5)
    TextView tv_hx5;
    @BindView(R.id.tv_ld1)
    TextView tv_ld1;
    @BindView(R.id.tv_ld2)
    TextView tv_ld2;
    @BindView(R.id.tv_ld3)
    TextView tv_ld3;
    @BindView(R.id.tv_ld4)
    TextView tv_ld4;
    @BindView(R.id.tv_ld5)
    TextView tv_ld5;

    //开盘情况
    @BindView(R.id.tv_kaipan_amt)
    TextView tv_kaipan_amt;
    @BindView(R.id.tv_kaipan_num)
    TextView tv_kaipan_num;

    //售卖情况
    @BindView(R.id.tv_xukezushu)
    TextView tv_xukezushu;
    @BindView(R.id.tv_xukezhuanhualv)
    TextView tv_xukezhuanhualv;

    /**
     * Totals row under the product-type table, filled only by setSum from the rows of
     * rightAdapter.
     */
    @BindView(R.id.tv_1)
    TextView tv_table_1;
    @BindView(R.id.tv_2)
    TextView tv_table_2;
    @BindView(R.id.tv_3)
    TextView tv_table_3;
    @BindView(R.id.tv_4)
    TextView tv_table_4;
    @BindView(R.id.tv_5)
    TextView tv_table_5;

    @BindView(R.id.ll_cpqhqk_chart)
    LinearLayout ll_cpqhqk_chart;
    @BindView(R.id.ll_cpqhqk_table)
    LinearLayout ll_cpqhqk_table;
    @BindView(R.id.ll_loudong_chart)
    LinearLayout ll_loudong_chart;
    @BindView(R.id.ll_loudong_table)
    LinearLayout ll_loudong_table;
    @BindView(R.id.ll_huxing_chart)
    LinearLayout ll_huxing_chart;
    @BindView(R.id.ll_huxing_table)
    LinearLayout ll_huxing_table;
    @BindView(R.id.ll_team_chart)
    LinearLayout ll_team_chart;
    @BindView(R.id.ll_team_table)
    LinearLayout ll_team_table;

    /**
     * Each left/right pair is built over the same list object, so one notifyDataSetChanged on each
     * keeps both halves of a table row-aligned.
     */
    private ProductTypeQHQKtableLeftAdapter leftAdapter;
    private ProductTypeQHQKtableRightAdapter rightAdapter;

    private LouDongtableLeftAdapter ldleftAdapter;
    private LouDongtableRightAdapter ldrightAdapter;

    private HuxingtableLeftAdapter hxleftAdapter;
    private HuxingtableRightAdapter hxrightAdapter;

    private TeamCJtableLeftAdapter tleftAdapter;
    private TeamCJtableRightAdapter trightAdapter;

    /**
     * These lists are handed to the adapters once in onCreate and are only ever cleared and
     * refilled, never reassigned; assigning a new list here would leave the adapters showing the
     * old one.
     */
    private List<TypeInfoSale> typeList = new ArrayList<>();
    private List<TypeInfoSale> buildingList = new ArrayList<>();
    private List<TypeInfoSale> houseList = new ArrayList<>();
    private List<SaleTeamSummary> saleTeamList = new ArrayList<>();

    /*产品区划情况*/
    @BindView(R.id.lv_cplxqhqk_typename)
    NoScrollListView lv_cplxqhqk_typename;
    @BindView(R.id.lv_cplxqhqk_list_item)
    NoScrollListView lv_cplxqhqk_list_item;

    @BindView(R.id.mulChartGroup_canpin)
    MultiChartViewGroupDzkp mulChartGroup_canpin;
    @BindView(R.id.mulChartGroup_loudong)
    MultiChartViewGroupDzkp mulChartGroup_loudong;
    @BindView(R.id.mulChartGroup_huxing)
    MultiChartViewGroupDzkp mulChartGroup_huxing;
    @BindView(R.id.mulChartGroup_team)
    MultiChartViewGroupDzkpTeam mulChartGroup_team;

    @BindView(R.id.tv_product_type)
    TextView tv_product_type;

    @BindView(R.id.lv_loudong_name)
    NoScrollListView lv_loudong_name;
    @BindView(R.id.lv_loudong_list_item)
    NoScrollListView lv_loudong_list_item;

    @BindView(R.id.lv_huxing_name)
    NoScrollListView lv_huxing_name;
    @BindView(R.id.lv_huxing_list_item)
    NoScrollListView lv_huxing_list_item;

    @BindView(R.id.lv_team_name)
    NoScrollListView lv_team_name;
    @BindView(R.id.lv_team_list_item)
    NoScrollListView lv_team_list_item;

    @BindView(R.id.tv_team1)
    TextView tv_team1;
    @BindView(R.id.tv_team2)
    TextView tv_team2;
    @BindView(R.id.tv_team3)
    TextView tv_team3;
    @BindView(R.id.tv_team4)
    TextView tv_team4;
    @BindView(R.id.tv_team5)
    TextView tv_team5;


    /**
     * Set by getIntentData before getData runs; getData and the title both dereference it without
     * a null check.
     */
    private ElecOpenCere elecOpenCere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_dianzikaipan_detail);
        // Pull-to-refresh is switched off, which is why onRefresh below does nothing.
        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
        // Binding has to come after setContentViewWithMainContent, since ButterKnife looks the ids
        // up in the inflated layout.
        ButterKnife.bind(this);
        setTitleName(R.string.dianzikaipan);
        // The base class date row is hidden, so getDateType and changeData have nothing to drive
        // on this screen.
        ll_date_time.setVisibility(View.GONE);

        //产品区划情况
        leftAdapter = new ProductTypeQHQKtableLeftAdapter(this, typeList);
        lv_cplxqhqk_typename.setAdapter(leftAdapter);
        rightAdapter = new ProductTypeQHQKtableRightAdapter(this,
                typeList);
        lv_cplxqhqk_list_item.setAdapter(rightAdapter);

        lv_cplxqhqk_typename.setFocusable(false);
        lv_cplxqhqk_list_item.setFocusable(false);

        //楼栋区划情况
        ldleftAdapter = new LouDongtableLeftAdapter(this, buildingList);
        lv_loudong_name.setAdapter(ldleftAdapter);
        ldrightAdapter = new LouDongtableRightAdapter(this, buildingList);
        lv_loudong_list_item.setAdapter(ldrightAdapter);
        lv_loudong_name.setFocusable(false);
        lv_loudong_list_item.setFocusable(false);

        //户型分户情况
        hxleftAdapter = new HuxingtableLeftAdapter(this, houseList);
        lv_huxing_name.setAdapter(hxleftAdapter);
        hxrightAdapter = new HuxingtableRightAdapter(this, houseList);
        lv_huxing_list_item.setAdapter(hxrightAdapter);
        lv_huxing_name.setFocusable(false);
        lv_huxing_list_item.setFocusable(false);

        //团队成交情况
        tleftAdapter = new TeamCJtableLeftAdapter(this, saleTeamList);
        lv_team_name.setAdapter(tleftAdapter);
        trightAdapter = new TeamCJtableRightAdapter(this, saleTeamList);
        lv_team_list_item.setAdapter(trightAdapter);
        lv_team_name.setFocusable(false);
        lv_team_list_item.setFocusable(false);

        // getIntentData must precede getData; reversed, getData would hit a null elecOpenCere.
        getIntentData();
        getData();
    }

    @Override
    public int getDateType() {
        return 0;
    }

    @Override
    public void changeData(int y, int m, int d) {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * 获取正常的数据
     */
    private void getData() {
        // Posts token, project code and dashed ceremony date, then does all rendering in
        // onResponse. Each section follows the same pattern: refill the list, notify both
        // adapters, set section visibility, feed the chart, then compute totals.
        Map<String, String> params = new HashMap<>();
        // SmApplication.userinfo must already be set; the token is sent under the key "account".
        params.put("account", SmApplication.userinfo.getToken());
        params.put("projectCode", elecOpenCere.getProjectCode());
        // The stored date is reformatted through getStrDate, so it needs at least six characters
        // or substring throws.
        params.put("openCeremonyDate", getStrDate(elecOpenCere.getOpenCeremonyDate()));
        new OkHttpRequest.Builder().params(params).url(Constants.GETELECDETAIL).post(
                new ResultCallback<ElecOpenCereDetail>(this, Constants.GETELECDETAIL) {
                    @Override
                    public void onResponse(ElecOpenCereDetail response) {
                        String time = response.getOpenCeremonyDate();
                        // The length test needs at least eight characters, which keeps
                        // getStrDate's substring calls in range for a full yyyyMMdd value.
                        if (!TextUtils.isEmpty(time) && time.length() > 7) {
                            String timeTemp = getStrDate(time);
                            // Drops the first two characters of the dashed date, e.g. "20180315"
                            // becomes "2018-03-15" and then "18-03-15".
                            tv_time.setText(timeTemp.substring(2, timeTemp.length()));
                        }

                        // The integer part decides the unit. For 123456.78, intValue gives
                        // "123456" (six characters), so the amount is divided by 10000 with
                        // half-up rounding to 12 and shown as "12万". An amount of 9876 has four
                        // characters and is shown as is.
                        String amtStr = "" + response.getSaleAmt().intValue();
                        if (amtStr.length() > 4) {
                            tv_amt.setText(
                                    CommonUtils.dealMoney(response.getSaleAmt().divide(new BigDecimal(10000), 0,
                                            BigDecimal.ROUND_HALF_UP), 0,
                                            "#,##0") +
                                            "万");
                        } else {
                            tv_amt.setText(CommonUtils.dealMoney(response.getSaleAmt(), 0, "#,##0"));
                        }

                        // Quantity and rate go through the one-argument dealMoney; rates get a
                        // literal "%" appended, so the server value is shown as a percent number,
                        // not a fraction.
                        tv_num.setText(CommonUtils.dealMoney(response.getSaleQty()));
                        tv_percent.setText(CommonUtils.dealMoney(response.getSaleRate()) + "%");

                        //开盘情况
                        String kaipan_amt = response.getOpenCereAmt().intValue() + "";
                        // Same rule as the sale amount above: five or more integer digits switch
                        // to a whole-number "万" figure, e.g. 50000 shows as "5万".
                        if (kaipan_amt.length() > 4) {
                            tv_kaipan_amt.setText(
                                    CommonUtils.dealMoney(
                                            response.getOpenCereAmt()
                                                    .divide(new BigDecimal(10000), 0,
                                                            BigDecimal.ROUND_HALF_UP), 0, "#,##0") +
                                            "万");
                        } else {
                            tv_kaipan_amt.setText(CommonUtils.dealMoney(response.getOpenCereAmt(), 0, "#,##0"));
                        }
                        tv_kaipan_num.setText(CommonUtils.dealMoney(response.getOpenCereQty()));

                        //售卖情况
                        tv_xukezushu.setText(CommonUtils.dealMoney(response.getBuildOffNum()));
                        tv_xukezhuanhualv.setText(CommonUtils.dealMoney(response.getBuildOffConRate()) + "%");
                        tv_qiandaozushu.setText(CommonUtils.dealMoney(response.getSignInNum()));
                        tv_qiandaozhuanhualv.setText(
                                CommonUtils.dealMoney(response.getSignInConRate()) + "%");

                        // getProductType is passed straight to the TextView without formatting.
                        tv_product_type.setText(response.getProductType());
                        //产品类型情况
                        typeList.clear();
                        // addAll throws if getTypeList returns null, so the response is expected
                        // to carry a list, possibly empty.
                        typeList.addAll(response.getTypeList());
                        leftAdapter.notifyDataSetChanged();
                        rightAdapter.notifyDataSetChanged();
                        if (QMUtil.isNotEmpty(typeList)) {
                            // A chart is only forced visible when both views are hidden. After the
                            // first load this keeps whichever of chart or table the user last
                            // picked.
                            if (ll_cpqhqk_chart.getVisibility() == View.GONE && ll_cpqhqk_table.getVisibility() == View.GONE) {
                                ll_cpqhqk_chart.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // With no rows both views are hidden, and onClick refuses to toggle
                            // them, so the section stays collapsed until data arrives.
                            ll_cpqhqk_chart.setVisibility(View.GONE);
                            ll_cpqhqk_table.setVisibility(View.GONE);
                        }
                        // The chart gets the same list instance the adapters show.
                        mulChartGroup_canpin.setListData(typeList);
                        // setSum must run after the list is refilled and notified, because it
                        // reads the rows back through rightAdapter.getData().
                        setSum();

                        //楼栋信息
                        buildingList.clear();
                        buildingList.addAll(response.getBuildingList());
                        ldleftAdapter.notifyDataSetChanged();
                        ldrightAdapter.notifyDataSetChanged();
                        if (QMUtil.isNotEmpty(buildingList)) {
                            if (ll_loudong_chart.getVisibility() == View.GONE && ll_loudong_table.getVisibility() == View.GONE) {
                                ll_loudong_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_loudong_chart.setVisibility(View.GONE);
                            ll_loudong_table.setVisibility(View.GONE);
                        }
                        mulChartGroup_loudong.setListData(buildingList);
                        setSumLouDong();

                        //户型信息
                        houseList.clear();
                        houseList.addAll(response.getHouseList());
                        hxleftAdapter.notifyDataSetChanged();
                        hxrightAdapter.notifyDataSetChanged();
                        if (QMUtil.isNotEmpty(houseList)) {
                            if (ll_huxing_chart.getVisibility() == View.GONE && ll_huxing_table.getVisibility() == View.GONE) {
                                ll_huxing_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_huxing_chart.setVisibility(View.GONE);
                            ll_huxing_table.setVisibility(View.GONE);
                        }
                        mulChartGroup_huxing.setListData(houseList);
                        setSumHuxing();

                        //团队情况
                        saleTeamList.clear();
                        for (SaleTeamSummary info :
                                response.getSaleTeamList()) {
                            // dealRate and dealTeamMaxNum run on every team row before the rows
                            // are stored, so the adapters, chart and setSumTeam all see the
                            // processed values.
                            info.dealRate();
                            info.dealTeamMaxNum();
                        }
                        saleTeamList.addAll(response.getSaleTeamList());
                        tleftAdapter.notifyDataSetChanged();
                        trightAdapter.notifyDataSetChanged();

                        if (QMUtil.isNotEmpty(saleTeamList)) {
                            if (ll_team_chart.getVisibility() == View.GONE && ll_team_table.getVisibility() == View.GONE) {
                                ll_team_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_team_chart.setVisibility(View.GONE);
                            ll_team_table.setVisibility(View.GONE);
                        }
                        mulChartGroup_team.setListData(saleTeamList);
                        setSumTeam();
                    }

                    @Override
                    public void onUpDataTime(long mlls) {
                        super.onUpDataTime(mlls);
                        // Forwards the callback's timestamp to the base class refreshComplete
                        // after the superclass handling.
                        refreshComplete(mlls);
                    }
                });
    }

    private void getIntentData() {
        // A missing extra yields null here and the next line throws; the project name replaces the
        // string-resource title set in onCreate.
        elecOpenCere = (ElecOpenCere) getIntent().getSerializableExtra("elecOpenCere");
        setTitleName(elecOpenCere.getProjectName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with GETELECDETAIL, the constant also given to the callback in
        // getData.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETELECDETAIL);
    }

    /**
     * Splits a compact date by position: four characters of year, two of month, the rest as day,
     * e.g. "20180315" becomes "2018-03-15". Input shorter than six characters throws
     * StringIndexOutOfBoundsException.
     */
    private String getStrDate(String date) {
        String y = date.substring(0, 4);
        String m = date.substring(4, 6);
        String d = date.substring(6, date.length());
        return y + "-" + m + "-" + d;
    }

    /**
     * Totals for the product-type table: sums the two quantities and two amounts over the adapter
     * rows, converts amounts to units of 10000, and derives a whole-number sale-to-opening
     * percentage.
     */
    private void setSum() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            h1 = h1.add(rightAdapter.getData().get(i).getOpenCereQty());
            h2 = h2.add(rightAdapter.getData().get(i).getSaleQty());
            h3 = h3.add(rightAdapter.getData().get(i).getOpenCereAmt());
            h4 = h4.add(rightAdapter.getData().get(i).getSaleAmt());
        }
        // Amounts are scaled to two decimals of 10000s, e.g. 250000 becomes 25.00 and 100000
        // becomes 10.00.
        h3 = h3.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).setScale(2,
                BigDecimal.ROUND_HALF_UP);
        h4 = h4.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).setScale(2
                , BigDecimal.ROUND_HALF_UP);
        // Guards the division, since BigDecimal.divide throws ArithmeticException on a zero
        // divisor. Continuing the example, 10.00 / 25.00 is 0.40, times 100 gives 40, shown as
        // "40%". A zero opening total leaves h5 at 0.
        if (h3.compareTo(BigDecimal.ZERO) != 0) {
            h5 = h4.divide(h3, 2, BigDecimal.ROUND_HALF_UP)
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .multiply(new BigDecimal(100))
                    .setScale(0, BigDecimal.ROUND_HALF_UP);
        }

        tv_table_1.setText(CommonUtils.dealMoney(h1));
        tv_table_2.setText(CommonUtils.dealMoney(h2));
        // floatValue drops trailing zeros, so 25.00 is shown as "25.0".
        tv_table_3.setText(h3.floatValue() + "");
        tv_table_4.setText(h4.floatValue() + "");
        tv_table_5.setText(h5.intValue() + "%");
    }

    private void setSumLouDong() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        for (int i = 0; i < ldrightAdapter.getData().size(); i++) {
            h1 = h1.add(ldrightAdapter.getData().get(i).getOpenCereQty());
            h2 = h2.add(ldrightAdapter.getData().get(i).getSaleQty());
            h3 = h3.add(ldrightAdapter.getData().get(i).getOpenCereAmt());
            h4 = h4.add(ldrightAdapter.getData().get(i).getSaleAmt());
            // Here h5 also accumulates each row's sale rate. When the opening-amount total is zero
            // that sum is what the percent cell shows; otherwise it is replaced by the ratio
            // below.
            h5 = h5.add(ldrightAdapter.getData().get(i).getSaleRate());
        }
        h3 = h3.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
        h4 = h4.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).setScale(2,
                BigDecimal.ROUND_HALF_UP);
        // Same ratio as setSum: sale total over opening total in 10000s, rounded to two decimals,
        // times 100, e.g. 12.00 / 48.00 gives 0.25 and then "25%".
        if (h3.compareTo(BigDecimal.ZERO) != 0) {
            h5 = h4.divide(h3, 2, BigDecimal.ROUND_HALF_UP)
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .multiply(new BigDecimal(100))
                    .setScale(0, BigDecimal.ROUND_HALF_UP);
        }

        tv_ld1.setText(CommonUtils.dealMoney(h1));
        tv_ld2.setText(CommonUtils.dealMoney(h2));
        tv_ld3.setText(h3.floatValue() + "");
        tv_ld4.setText(h4.floatValue() + "");
        tv_ld5.setText(h5.intValue() + "%");
    }

    private void setSumHuxing() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        for (int i = 0; i < hxrightAdapter.getData().size(); i++) {
            h1 = h1.add(hxrightAdapter.getData().get(i).getOpenCereQty());
            h2 = h2.add(hxrightAdapter.getData().get(i).getSaleQty());
            h3 = h3.add(hxrightAdapter.getData().get(i).getOpenCereAmt());
            h4 = h4.add(hxrightAdapter.getData().get(i).getSaleAmt());
            // As in the building totals, summed row rates are shown only when the opening-amount
            // total is zero.
            h5 = h5.add(hxrightAdapter.getData().get(i).getSaleRate());
        }
        h3 = h3.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
        h4 = h4.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).setScale(2,
                BigDecimal.ROUND_HALF_UP);
        if (h3.compareTo(BigDecimal.ZERO) != 0) {
            h5 = h4.divide(h3, 2, BigDecimal.ROUND_HALF_UP)
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .multiply(new BigDecimal(100))
                    .setScale(0, BigDecimal.ROUND_HALF_UP);
        }

        tv_hx1.setText(CommonUtils.dealMoney(h1));
        tv_hx2.setText(CommonUtils.dealMoney(h2));
        tv_hx3.setText(h3.floatValue() + "");
        tv_hx4.setText(h4.floatValue() + "");
        tv_hx5.setText(h5.intValue() + "%");
    }

    /**
     * Team totals use plain int sums of build-off count, sign-in count and sale quantity. Two
     * conversion rates are derived from them as whole percentages.
     */
    private void setSumTeam() {
        int h1 = 0;
        int h2 = 0;
        int h3 = 0;
        for (int i = 0; i < trightAdapter.getData().size(); i++) {
            h1 += trightAdapter.getData().get(i).getBuildOffNum();
            h2 += trightAdapter.getData().get(i).getSignInNum();
            h3 += trightAdapter.getData().get(i).getSaleQty();
        }
        tv_team1.setText(h1 + "");
        tv_team2.setText(h2 + "");
        tv_team3.setText(h3 + "");
        // Both operands are checked so a zero divisor never reaches BigDecimal.divide. For 30
        // sales over 120 build-offs, 30/120 rounds to 0.25 and shows as "25%"; the two-decimal
        // rounding fixes the percent before intValue truncates.
        if (h3 != 0 && h1 != 0) {
            tv_team4.setText(new BigDecimal(h3).divide(new BigDecimal(h1), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue() + "%");
        } else {
            tv_team4.setText("0%");
        }
        // Same computation against sign-ins, e.g. 30 sales over 45 sign-ins gives 0.67 and shows
        // "67%".
        if (h3 != 0 && h2 != 0) {
            tv_team5.setText(new BigDecimal(h3).divide(new BigDecimal(h2), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue() + "%");
        } else {
            tv_team5.setText("0%");
        }
    }

    /**
     * Each section icon flips its section between chart and table; the four branches differ only
     * in which list and layouts they use.
     */
    @OnClick({R.id.iv_chanpinleixing_quhua_qingkuang,
            R.id.iv_loudong_quhua_qingkuang,
            R.id.iv_huxing_quhua_qingkuang,
            R.id.iv_team_chengjiao_qingkuang})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_chanpinleixing_quhua_qingkuang) {
            // An empty section stays hidden, matching the response handler, which hid both views
            // when the list was empty.
            if (typeList.isEmpty()) {
                return;
            }
            // Only the table's state is checked: a visible table switches back to the chart, and
            // any other state shows the table.
            if (ll_cpqhqk_table.getVisibility() == View.VISIBLE) {
                ll_cpqhqk_chart.setVisibility(View.VISIBLE);
                ll_cpqhqk_table.setVisibility(View.GONE);
            } else {
                ll_cpqhqk_chart.setVisibility(View.GONE);
                ll_cpqhqk_table.setVisibility(View.VISIBLE);
            }

        } else if (id == R.id.iv_loudong_quhua_qingkuang) {
            if (buildingList.isEmpty()) {
                return;
            }
            if (ll_loudong_table.getVisibility() == View.VISIBLE) {
                ll_loudong_chart.setVisibility(View.VISIBLE);
                ll_loudong_table.setVisibility(View.GONE);
            } else {
                ll_loudong_chart.setVisibility(View.GONE);
                ll_loudong_table.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.iv_huxing_quhua_qingkuang) {
            if (houseList.isEmpty()) {
                return;
            }
            if (ll_huxing_table.getVisibility() == View.VISIBLE) {
                ll_huxing_chart.setVisibility(View.VISIBLE);
                ll_huxing_table.setVisibility(View.GONE);
            } else {
                ll_huxing_chart.setVisibility(View.GONE);
                ll_huxing_table.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.iv_team_chengjiao_qingkuang) {
            if (saleTeamList.isEmpty()) {
                return;
            }
            if (ll_team_table.getVisibility() == View.VISIBLE) {
                ll_team_chart.setVisibility(View.VISIBLE);
                ll_team_table.setVisibility(View.GONE);
            } else {
                ll_team_chart.setVisibility(View.GONE);
                ll_team_table.setVisibility(View.VISIBLE);
            }
        }
    }

}
