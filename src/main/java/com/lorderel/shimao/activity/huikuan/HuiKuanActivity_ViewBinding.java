/*
 * Binds views from a HuiKuanActivity layout to the activity's fields and wires up click handling,
 * following ButterKnife's Unbinder contract. The constructor finds each required view by id under
 * a source root, casts it to the declared widget type and assigns it to the target. It also
 * attaches a debouncing listener to six image views, and every listener forwards to
 * target.onViewClick. Those six views are kept here so unbind can detach their listeners later.
 * The object must be constructed first and unbound once; a second unbind throws because target has
 * been cleared.
 */
package com.lorderel.shimao.activity.huikuan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.NoScrollGridView;
import com.lorderel.shimao.widget.view.TwoWayBarChart;
import com.lorderel.shimao.widget.view.huikuan.HorizontalBarChartHk1_2;
import com.lorderel.shimao.widget.view.huikuan.HorizontalBarChartHk1_4;
import com.lorderel.shimao.widget.view.huikuan.VerticalBarChartHk;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;

/**
 * Holds the activity and the clickable views between binding and unbinding. An instance serves a
 * single binding, since unbind leaves it with no target.
 */
public class HuiKuanActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Unbind treats null here as the sign that the
     * bindings were already cleared.
     */
    private HuiKuanActivity target;

    /**
     * Kept only so unbind can remove the listener set on each view. The anonymous listeners
     * capture the activity, so leaving them attached would keep it reachable from the view tree.
     */
    private View ivYearRecPaymentTotalView;
    private View ivYearReceivableView;
    private View ivExpandHkShiShouView;
    private View ivExpandHkRecTypeView;
    private View ivQuyuhuikuanView;
    private View ivHuikuanYingshouView;

    /**
     * Uses the window's decor view as the lookup root, so this must run after the activity's
     * content view is set. Before that, the first required lookup fails with an exception.
     */
    public HuiKuanActivity_ViewBinding(HuiKuanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: a missing id, or a view of another class, throws
     * IllegalStateException with the given field or method description in its message. Fields
     * assigned before such a failure stay set on the activity. source can be any root that
     * contains all these ids.
     */
    public HuiKuanActivity_ViewBinding(final HuiKuanActivity target, View source) {
        this.target = target;

        target.hsv_quyuhuikuanTable = Utils.findRequiredViewAsType(source, R.id.hsv_quyuhuikuanTable, "field 'hsv_quyuhuikuanTable'", CustomHorizontalScrollView.class);
        target.hsv_quyuhuikuan_ys_Table = Utils.findRequiredViewAsType(source, R.id.hsv_quyuhuikuan_ys_Table, "field 'hsv_quyuhuikuan_ys_Table'", CustomHorizontalScrollView.class);
        target.tv_hk_count = Utils.findRequiredViewAsType(source, R.id.tv_hk_count, "field 'tv_hk_count'", TextView.class);
        target.tv_hk_quota = Utils.findRequiredViewAsType(source, R.id.tv_hk_quota, "field 'tv_hk_quota'", TextView.class);
        target.tv_gdfAmt = Utils.findRequiredViewAsType(source, R.id.tv_gdfAmt, "field 'tv_gdfAmt'", TextView.class);
        target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
        target.tv_hk_receivable = Utils.findRequiredViewAsType(source, R.id.tv_hk_receivable, "field 'tv_hk_receivable'", TextView.class);
        // This view backs both a field and a click handler. It is found once as a plain View, then
        // cast separately for the ImageView field, and the uncast reference is kept for unbind.
        View iv_YearRecPaymentTotal = Utils.findRequiredView(source, R.id.iv_YearRecPaymentTotal, "field 'iv_YearRecPaymentTotal' and method 'onViewClick'");
        target.iv_YearRecPaymentTotal = Utils.castView(iv_YearRecPaymentTotal, R.id.iv_YearRecPaymentTotal, "field 'iv_YearRecPaymentTotal'", ImageView.class);
        ivYearRecPaymentTotalView = iv_YearRecPaymentTotal;
        // DebouncingOnClickListener ignores a click that arrives after an earlier accepted click,
        // until the main thread re-enables clicks; doClick runs only for accepted clicks. All six
        // listeners pass the clicked view to the same onViewClick, which can tell the sources
        // apart by the view's id.
        iv_YearRecPaymentTotal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Follows the same pattern as the view above: one lookup feeds the ImageView field, the
        // stored View and the listener.
        View iv_YearReceivable = Utils.findRequiredView(source, R.id.iv_YearReceivable, "field 'iv_YearReceivable' and method 'onViewClick'");
        target.iv_YearReceivable = Utils.castView(iv_YearReceivable, R.id.iv_YearReceivable, "field 'iv_YearReceivable'", ImageView.class);
        ivYearReceivableView = iv_YearReceivable;
        iv_YearReceivable.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // From here down to the two table-name views, lookups assign fields only and attach no
        // listeners, so unbind only needs to null these.
        target.vbc_hk = Utils.findRequiredViewAsType(source, R.id.vbc_hk, "field 'vbc_hk'", VerticalBarChartHk.class);
        target.ll_hkType_chart = Utils.findRequiredViewAsType(source, R.id.ll_hkType_chart, "field 'll_hkType_chart'", LinearLayout.class);
        target.ll_hkType_table = Utils.findRequiredViewAsType(source, R.id.ll_hkType_table, "field 'll_hkType_table'", LinearLayout.class);
        // The field name lvHkType differs from the id lv_hkType, so match fields to the layout by
        // the id argument, not by the field name.
        target.lvHkType = Utils.findRequiredViewAsType(source, R.id.lv_hkType, "field 'lvHkType'", NoScrollListView.class);
        target.twbc_hk = Utils.findRequiredViewAsType(source, R.id.twbc_hk, "field 'twbc_hk'", TwoWayBarChart.class);
        target.tv_hk_cash = Utils.findRequiredViewAsType(source, R.id.tv_hk_cash, "field 'tv_hk_cash'", TextView.class);
        target.ll_hkCash_table = Utils.findRequiredViewAsType(source, R.id.ll_hkCash_table, "field 'll_hkCash_table'", LinearLayout.class);
        target.lv_hkCash = Utils.findRequiredViewAsType(source, R.id.lv_hkCash, "field 'lv_hkCash'", NoScrollListView.class);
        target.hbc_huikuan = Utils.findRequiredViewAsType(source, R.id.hbc_huikuan, "field 'hbc_huikuan'", HorizontalBarChartHk1_2.class);
        target.tv_hk_mortgage = Utils.findRequiredViewAsType(source, R.id.tv_hk_mortgage, "field 'tv_hk_mortgage'", TextView.class);
        // The field is pieMortgage but the id is piechart_hk_mortgage, and the next line has
        // gvMortgage for gv_hk_mortgage; search the layout by id.
        target.pieMortgage = Utils.findRequiredViewAsType(source, R.id.piechart_hk_mortgage, "field 'pieMortgage'", PieChartCustom.class);
        target.gvMortgage = Utils.findRequiredViewAsType(source, R.id.gv_hk_mortgage, "field 'gvMortgage'", NoScrollGridView.class);
        target.ll_hkMortgage_chart = Utils.findRequiredViewAsType(source, R.id.ll_hkMortgage_chart, "field 'll_hkMortgage_chart'", LinearLayout.class);
        target.ll_hkMortgage_table = Utils.findRequiredViewAsType(source, R.id.ll_hkMortgage_table, "field 'll_hkMortgage_table'", LinearLayout.class);
        target.lv_hkMortgage = Utils.findRequiredViewAsType(source, R.id.lv_hkMortgage, "field 'lv_hkMortgage'", NoScrollListView.class);
        target.hbc_hk_receivable = Utils.findRequiredViewAsType(source, R.id.hbc_hk_receivable, "field 'hbc_hk_receivable'", HorizontalBarChartHk1_4.class);
        target.lv_quyuhuikuan_areaname = Utils.findRequiredViewAsType(source, R.id.lv_quyuhuikuan_areaname, "field 'lv_quyuhuikuan_areaname'", NoScrollListView.class);
        target.lv_quyuhuikuan_area_item = Utils.findRequiredViewAsType(source, R.id.lv_quyuhuikuan_area_item, "field 'lv_quyuhuikuan_area_item'", NoScrollListView.class);
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
        target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
        target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
        target.ll_qyhk_chart = Utils.findRequiredViewAsType(source, R.id.ll_qyhk_chart, "field 'll_qyhk_chart'", LinearLayout.class);
        target.ll_qyhk_table = Utils.findRequiredViewAsType(source, R.id.ll_qyhk_table, "field 'll_qyhk_table'", LinearLayout.class);
        target.lv_huikuanyingshou_areaname = Utils.findRequiredViewAsType(source, R.id.lv_huikuanyingshou_areaname, "field 'lv_huikuanyingshou_areaname'", NoScrollListView.class);
        target.lv_huikuanyingshou_area_item = Utils.findRequiredViewAsType(source, R.id.lv_huikuanyingshou_area_item, "field 'lv_huikuanyingshou_area_item'", NoScrollListView.class);
        target.tv_hkys_1 = Utils.findRequiredViewAsType(source, R.id.tv_hkys_1, "field 'tv_hkys_1'", TextView.class);
        target.tv_hkys_2 = Utils.findRequiredViewAsType(source, R.id.tv_hkys_2, "field 'tv_hkys_2'", TextView.class);
        target.tv_hkys_3 = Utils.findRequiredViewAsType(source, R.id.tv_hkys_3, "field 'tv_hkys_3'", TextView.class);
        target.tv_hkys_4 = Utils.findRequiredViewAsType(source, R.id.tv_hkys_4, "field 'tv_hkys_4'", TextView.class);
        target.tv_hkys_5 = Utils.findRequiredViewAsType(source, R.id.tv_hkys_5, "field 'tv_hkys_5'", TextView.class);
        target.ll_qyhk_ys_chart = Utils.findRequiredViewAsType(source, R.id.ll_qyhk_ys_chart, "field 'll_qyhk_ys_chart'", LinearLayout.class);
        target.ll_qyhk_ys_table = Utils.findRequiredViewAsType(source, R.id.ll_qyhk_ys_table, "field 'll_qyhk_ys_table'", LinearLayout.class);
        target.tv_table_name = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tv_table_name'", TextView.class);
        target.tv_table_name1 = Utils.findRequiredViewAsType(source, R.id.tv_table_name1, "field 'tv_table_name1'", TextView.class);
        // These four views have no field on the activity, so the description names only the
        // method. The local reference is stored solely so unbind can clear its listener.
        View iv_expandHkShiShou = Utils.findRequiredView(source, R.id.iv_expandHkShiShou, "method 'onViewClick'");
        ivExpandHkShiShouView = iv_expandHkShiShou;
        iv_expandHkShiShou.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View iv_expandHkRecType = Utils.findRequiredView(source, R.id.iv_expandHkRecType, "method 'onViewClick'");
        ivExpandHkRecTypeView = iv_expandHkRecType;
        iv_expandHkRecType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The same listener wiring is used for the area views; a click still reaches the single
        // onViewClick with this view as its argument.
        View iv_quyuhuikuan = Utils.findRequiredView(source, R.id.iv_quyuhuikuan, "method 'onViewClick'");
        ivQuyuhuikuanView = iv_quyuhuikuan;
        iv_quyuhuikuan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View iv_huikuan_yingshou = Utils.findRequiredView(source, R.id.iv_huikuan_yingshou, "method 'onViewClick'");
        ivHuikuanYingshouView = iv_huikuan_yingshou;
        iv_huikuan_yingshou.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Clears target first, which makes any later call throw. It then nulls every bound field on
     * the activity and detaches the six listeners.
     */
    @Override
    public void unbind() {
        HuiKuanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these lets the views be released even if the activity object outlives its
        // layout. Any activity code that reads these fields after unbind will see null.
        target.hsv_quyuhuikuanTable = null;
        target.hsv_quyuhuikuan_ys_Table = null;
        target.tv_hk_count = null;
        target.tv_hk_quota = null;
        target.tv_gdfAmt = null;
        target.tv_rate = null;
        target.tv_hk_receivable = null;
        target.iv_YearRecPaymentTotal = null;
        target.iv_YearReceivable = null;
        target.vbc_hk = null;
        target.ll_hkType_chart = null;
        target.ll_hkType_table = null;
        target.lvHkType = null;
        target.twbc_hk = null;
        target.tv_hk_cash = null;
        target.ll_hkCash_table = null;
        target.lv_hkCash = null;
        target.hbc_huikuan = null;
        target.tv_hk_mortgage = null;
        target.pieMortgage = null;
        target.gvMortgage = null;
        target.ll_hkMortgage_chart = null;
        target.ll_hkMortgage_table = null;
        target.lv_hkMortgage = null;
        target.hbc_hk_receivable = null;
        target.lv_quyuhuikuan_areaname = null;
        target.lv_quyuhuikuan_area_item = null;
        // The numbered text views are cleared like the rest; nothing here depends on their order.
        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_3 = null;
        target.tv_4 = null;
        target.tv_5 = null;
        target.ll_qyhk_chart = null;
        target.ll_qyhk_table = null;
        target.lv_huikuanyingshou_areaname = null;
        target.lv_huikuanyingshou_area_item = null;
        target.tv_hkys_1 = null;
        target.tv_hkys_2 = null;
        target.tv_hkys_3 = null;
        target.tv_hkys_4 = null;
        target.tv_hkys_5 = null;
        target.ll_qyhk_ys_chart = null;
        target.ll_qyhk_ys_table = null;
        target.tv_table_name = null;
        target.tv_table_name1 = null;

        // Passing null removes the listener that captured the activity. The stored views cannot be
        // null at this point, because a failed lookup throws in the constructor, so no instance
        // exists to unbind.
        ivYearRecPaymentTotalView.setOnClickListener(null);
        ivYearRecPaymentTotalView = null;
        ivYearReceivableView.setOnClickListener(null);
        ivYearReceivableView = null;
        ivExpandHkShiShouView.setOnClickListener(null);
        ivExpandHkShiShouView = null;
        ivExpandHkRecTypeView.setOnClickListener(null);
        ivExpandHkRecTypeView = null;
        ivQuyuhuikuanView.setOnClickListener(null);
        // Both the listener and the stored reference are cleared for each view, so this binding
        // keeps no view alive after unbind.
        ivQuyuhuikuanView = null;
        ivHuikuanYingshouView.setOnClickListener(null);
        ivHuikuanYingshouView = null;
    }
}
