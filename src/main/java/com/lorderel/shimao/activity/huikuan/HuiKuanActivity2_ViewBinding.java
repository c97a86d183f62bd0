/*
 * Finds each view of a HuiKuanActivity2 layout by resource id and stores it in a field of that
 * activity, using ButterKnife's Utils helpers. It also wires six image views to the activity's
 * onViewClick through debouncing listeners. The constructor does every lookup at once, and a
 * missing id or a view of the wrong type makes the Required helpers throw, so binding fails
 * immediately instead of leaving a null field. The clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners. unbind nulls everything the constructor
 * set and may run only once.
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
import com.lorderel.shimao.widget.view.huikuan.HorizontalBarChartHk2_2;
import com.lorderel.shimao.widget.view.huikuan.HorizontalBarChartHk2_4;
import com.lorderel.shimao.widget.view.huikuan.VerticalBarChartHk;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;

public class HuiKuanActivity2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null state is how unbind tells that bindings
   * were already cleared.
   */
  private HuiKuanActivity2 target;

  /**
   * Each of these six fields holds a view that received a click listener; four of them have no
   * matching activity field, so these references are the only way unbind can reach them to remove
   * the listener.
   */
  private View viewYearRecPaymentTotal;

  private View viewYearReceivable;

  private View viewExpandHkShiShou;

  private View viewExpandHkRecType;

  private View viewQuyuhuikuan;

  private View viewHuikuanYingshou;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the activity's content view must already be set, or the Required lookups throw.
   */
  public HuiKuanActivity2_ViewBinding(HuiKuanActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners below can capture it and forward clicks to
   * it.
   */
  public HuiKuanActivity2_ViewBinding(final HuiKuanActivity2 target, View source) {
    this.target = target;

    // Reused as a scratch variable for each view that needs both a lookup and a click listener.
    View view;
    // findRequiredViewAsType finds the view under source and casts it to the given class in one
    // call; the quoted text only names the field in the exception message.
    target.hsv_quyuhuikuanTable = Utils.findRequiredViewAsType(source, R.id.hsv_quyuhuikuanTable, "field 'hsv_quyuhuikuanTable'", CustomHorizontalScrollView.class);
    target.hsv_quyuhuikuan_ys_Table = Utils.findRequiredViewAsType(source, R.id.hsv_quyuhuikuan_ys_Table, "field 'hsv_quyuhuikuan_ys_Table'", CustomHorizontalScrollView.class);
    target.tv_hkProjectName = Utils.findRequiredViewAsType(source, R.id.tv_hkProjectName, "field 'tv_hkProjectName'", TextView.class);
    target.tv_hk_count = Utils.findRequiredViewAsType(source, R.id.tv_hk_count, "field 'tv_hk_count'", TextView.class);
    target.tv_hk_quota = Utils.findRequiredViewAsType(source, R.id.tv_hk_quota, "field 'tv_hk_quota'", TextView.class);
    target.tv_gdfAmt = Utils.findRequiredViewAsType(source, R.id.tv_gdfAmt, "field 'tv_gdfAmt'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_hk_receivable = Utils.findRequiredViewAsType(source, R.id.tv_hk_receivable, "field 'tv_hk_receivable'", TextView.class);
    // Looked up in two steps because this view serves both a field and a click method; the
    // description names both so a failure message points at either use.
    view = Utils.findRequiredView(source, R.id.iv_YearRecPaymentTotal, "field 'iv_YearRecPaymentTotal' and method 'onViewClick'");
    target.iv_YearRecPaymentTotal = Utils.castView(view, R.id.iv_YearRecPaymentTotal, "field 'iv_YearRecPaymentTotal'", ImageView.class);
    // Saved here because unbind must reach this view to clear its listener.
    viewYearRecPaymentTotal = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClick and pass the clicked view, so the activity
        // has to tell them apart by view id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_YearReceivable, "field 'iv_YearReceivable' and method 'onViewClick'");
    target.iv_YearReceivable = Utils.castView(view, R.id.iv_YearReceivable, "field 'iv_YearReceivable'", ImageView.class);
    viewYearReceivable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.vbc_hk = Utils.findRequiredViewAsType(source, R.id.vbc_hk, "field 'vbc_hk'", VerticalBarChartHk.class);
    target.ll_hkType_chart = Utils.findRequiredViewAsType(source, R.id.ll_hkType_chart, "field 'll_hkType_chart'", LinearLayout.class);
    target.ll_hkType_table = Utils.findRequiredViewAsType(source, R.id.ll_hkType_table, "field 'll_hkType_table'", LinearLayout.class);
    // The lookup goes by the id lv_hkType, not by the field name lvHkType; the two can differ
    // freely.
    target.lvHkType = Utils.findRequiredViewAsType(source, R.id.lv_hkType, "field 'lvHkType'", NoScrollListView.class);
    target.twbc_hk = Utils.findRequiredViewAsType(source, R.id.twbc_hk, "field 'twbc_hk'", TwoWayBarChart.class);
    target.tv_hk_cash = Utils.findRequiredViewAsType(source, R.id.tv_hk_cash, "field 'tv_hk_cash'", TextView.class);
    target.ll_hkCash_table = Utils.findRequiredViewAsType(source, R.id.ll_hkCash_table, "field 'll_hkCash_table'", LinearLayout.class);
    target.lv_hkCash = Utils.findRequiredViewAsType(source, R.id.lv_hkCash, "field 'lv_hkCash'", NoScrollListView.class);
    // The id hbc_huikuanYear and the field hbc_huikuanChartYear differ; renaming either side must
    // keep the id and the field type in step with the layout.
    target.hbc_huikuanChartYear = Utils.findRequiredViewAsType(source, R.id.hbc_huikuanYear, "field 'hbc_huikuanChartYear'", HorizontalBarChartHk1_2.class);
    target.hbc_huikuanChart = Utils.findRequiredViewAsType(source, R.id.hbc_huikuan, "field 'hbc_huikuanChart'", HorizontalBarChartHk2_2.class);
    target.tv_hk_mortgage = Utils.findRequiredViewAsType(source, R.id.tv_hk_mortgage, "field 'tv_hk_mortgage'", TextView.class);
    // The id piechart_hk_mortgage fills the field pieMortgage, so searching the layout for the
    // field name will not find this view.
    target.pieMortgage = Utils.findRequiredViewAsType(source, R.id.piechart_hk_mortgage, "field 'pieMortgage'", PieChartCustom.class);
    target.gvMortgage = Utils.findRequiredViewAsType(source, R.id.gv_hk_mortgage, "field 'gvMortgage'", NoScrollGridView.class);
    target.ll_hkMortgage_chart = Utils.findRequiredViewAsType(source, R.id.ll_hkMortgage_chart, "field 'll_hkMortgage_chart'", LinearLayout.class);
    target.ll_hkMortgage_table = Utils.findRequiredViewAsType(source, R.id.ll_hkMortgage_table, "field 'll_hkMortgage_table'", LinearLayout.class);
    target.lv_hkMortgage = Utils.findRequiredViewAsType(source, R.id.lv_hkMortgage, "field 'lv_hkMortgage'", NoScrollListView.class);
    target.hbc_hk_receivable = Utils.findRequiredViewAsType(source, R.id.hbc_hk_receivable, "field 'hbc_hk_receivable'", HorizontalBarChartHk2_4.class);
    target.hbc_hk_receivable_year = Utils.findRequiredViewAsType(source, R.id.hbc_hk_receivable_year, "field 'hbc_hk_receivable_year'", HorizontalBarChartHk1_4.class);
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
    // This view is bound only for its click, with no activity field, so only the method appears in
    // the failure description.
    view = Utils.findRequiredView(source, R.id.iv_expandHkShiShou, "method 'onViewClick'");
    viewExpandHkShiShou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Same click-only binding as above; the activity reaches this view only through onViewClick's
    // argument.
    view = Utils.findRequiredView(source, R.id.iv_expandHkRecType, "method 'onViewClick'");
    viewExpandHkRecType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Click-only binding whose view reference lives just in viewQuyuhuikuan.
    view = Utils.findRequiredView(source, R.id.iv_quyuhuikuan, "method 'onViewClick'");
    viewQuyuhuikuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Click-only binding for the last of the six views wired to onViewClick.
    view = Utils.findRequiredView(source, R.id.iv_huikuan_yingshou, "method 'onViewClick'");
    viewHuikuanYingshou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's own fields are nulled.
    HuiKuanActivity2 target = this.target;
    // A second unbind, or one after a failed constructor left target unset, throws here rather
    // than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails at the check above even if a line below throws.
    this.target = null;

    // After these assignments every bound field of the activity is null, so activity code touching
    // these views after unbind gets a NullPointerException.
    target.hsv_quyuhuikuanTable = null;
    target.hsv_quyuhuikuan_ys_Table = null;
    target.tv_hkProjectName = null;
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
    target.hbc_huikuanChartYear = null;
    target.hbc_huikuanChart = null;
    target.tv_hk_mortgage = null;
    target.pieMortgage = null;
    target.gvMortgage = null;
    target.ll_hkMortgage_chart = null;
    target.ll_hkMortgage_table = null;
    target.lv_hkMortgage = null;
    target.hbc_hk_receivable = null;
    target.hbc_hk_receivable_year = null;
    target.lv_quyuhuikuan_areaname = null;
    target.lv_quyuhuikuan_area_item = null;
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

    // Removing each listener drops the anonymous object that captures the activity, so the views
    // no longer keep the activity reachable; nulling the field afterwards releases the view from
    // this object.
    viewYearRecPaymentTotal.setOnClickListener(null);
    viewYearRecPaymentTotal = null;
    viewYearReceivable.setOnClickListener(null);
    viewYearReceivable = null;
    viewExpandHkShiShou.setOnClickListener(null);
    viewExpandHkShiShou = null;
    viewExpandHkRecType.setOnClickListener(null);
    viewExpandHkRecType = null;
    viewQuyuhuikuan.setOnClickListener(null);
    viewQuyuhuikuan = null;
    viewHuikuanYingshou.setOnClickListener(null);
    viewHuikuanYingshou = null;
  }
}
