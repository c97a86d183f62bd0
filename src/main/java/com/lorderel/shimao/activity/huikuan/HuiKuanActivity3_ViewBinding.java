/*
 * Looks up the views of HuiKuanActivity3's layout by resource id, stores them in the activity's
 * fields, and sends clicks on six image views to the activity's onViewClick. The constructor does
 * all the lookups in one pass, and any missing id or wrong view type stops binding with an
 * exception. Six of the bound views are also kept in fields of this binder so that unbind can
 * detach their listeners. unbind then nulls every field it set and drops the target. Each instance
 * binds and unbinds exactly once.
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
import com.lorderel.shimao.widget.view.huikuan.HorizontalBarChartHk2_4;
import com.lorderel.shimao.widget.view.huikuan.HorizontalBarChartHk3_1;
import com.lorderel.shimao.widget.view.huikuan.VerticalBarChartHk;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;

/**
 * Holds the single activity it filled in, from construction until unbind; it keeps no other state
 * beyond the six click-source views.
 */
public class HuiKuanActivity3_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses null here to detect a second call.
   */
  private HuiKuanActivity3 target;

  /**
   * The six views that got a click listener are kept here only so unbind can reach them again. Two
   * of them (the year icons) are also stored on the activity, while the four expand icons are
   * referenced nowhere else.
   */
  private View viewYearRecPaymentTotal3;
  private View viewYearReceivable;
  private View viewExpandHkShiShou3;
  private View viewExpandHkRecType;
  private View viewQuyuhuikuan3;
  private View viewHuikuanYingshou3;

  /**
   * Uses the window's decor view as the lookup root, so it only works once the activity has set
   * its content view; before that the required lookups throw.
   */
  public HuiKuanActivity3_ViewBinding(HuiKuanActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills every view field of target from source in one pass and registers the click listeners;
   * nothing is bound lazily.
   */
  public HuiKuanActivity3_ViewBinding(final HuiKuanActivity3 target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener, or a listener
    // only.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text only feeds that error message.
    target.hsv_quyuhuikuanTable = Utils.findRequiredViewAsType(source, R.id.hsv_quyuhuikuanTable, "field 'hsv_quyuhuikuanTable'", CustomHorizontalScrollView.class);
    target.hsv_quyuhuikuan_ys_Table = Utils.findRequiredViewAsType(source, R.id.hsv_quyuhuikuan_ys_Table, "field 'hsv_quyuhuikuan_ys_Table'", CustomHorizontalScrollView.class);
    target.tv_hkProjectName = Utils.findRequiredViewAsType(source, R.id.tv_hkProjectName, "field 'tv_hkProjectName'", TextView.class);
    target.tv_hk_count = Utils.findRequiredViewAsType(source, R.id.tv_hk_count, "field 'tv_hk_count'", TextView.class);
    target.tv_hk_quota = Utils.findRequiredViewAsType(source, R.id.tv_hk_quota, "field 'tv_hk_quota'", TextView.class);
    target.tv_gdfAmt = Utils.findRequiredViewAsType(source, R.id.tv_gdfAmt, "field 'tv_gdfAmt'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_hk_receivable = Utils.findRequiredViewAsType(source, R.id.tv_hk_receivable, "field 'tv_hk_receivable'", TextView.class);
    // Looked up untyped first because the same view is needed both as an ImageView field and as a
    // click source; the message names both uses.
    view = Utils.findRequiredView(source, R.id.iv_YearRecPaymentTotal3, "field 'iv_YearRecPaymentTotal3' and method 'onViewClick'");
    // castView does the type check separately, so a wrong view type fails here rather than in the
    // lookup above.
    target.iv_YearRecPaymentTotal3 = Utils.castView(view, R.id.iv_YearRecPaymentTotal3, "field 'iv_YearRecPaymentTotal3'", ImageView.class);
    // Kept so unbind can later remove the listener registered below.
    viewYearRecPaymentTotal3 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has
    // re-enabled clicks after the previous one. That flag is shared by all such listeners, so two
    // quick taps on different icons here count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view funnels into the same onViewClick, which must tell them apart by
        // the id of p0.
        target.onViewClick(p0);
      }
    });
    // The resource id ends in 3 while the field does not; the error message quotes the field name,
    // so a failure reports iv_YearReceivable even though the id looked up is iv_YearReceivable3.
    view = Utils.findRequiredView(source, R.id.iv_YearReceivable3, "field 'iv_YearReceivable' and method 'onViewClick'");
    target.iv_YearReceivable = Utils.castView(view, R.id.iv_YearReceivable3, "field 'iv_YearReceivable'", ImageView.class);
    viewYearReceivable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_table_name1 = Utils.findRequiredViewAsType(source, R.id.tv_table_name1, "field 'tv_table_name1'", TextView.class);
    target.vbc_hk = Utils.findRequiredViewAsType(source, R.id.vbc_hk, "field 'vbc_hk'", VerticalBarChartHk.class);
    target.ll_hkType_chart = Utils.findRequiredViewAsType(source, R.id.ll_hkType_chart, "field 'll_hkType_chart'", LinearLayout.class);
    target.ll_hkType_table = Utils.findRequiredViewAsType(source, R.id.ll_hkType_table, "field 'll_hkType_table'", LinearLayout.class);
    target.lvHkType = Utils.findRequiredViewAsType(source, R.id.lv_hkType, "field 'lvHkType'", NoScrollListView.class);
    target.twbc_hk = Utils.findRequiredViewAsType(source, R.id.twbc_hk, "field 'twbc_hk'", TwoWayBarChart.class);
    target.tv_hk_cash = Utils.findRequiredViewAsType(source, R.id.tv_hk_cash, "field 'tv_hk_cash'", TextView.class);
    target.ll_hkCash_table = Utils.findRequiredViewAsType(source, R.id.ll_hkCash_table, "field 'll_hkCash_table'", LinearLayout.class);
    target.lv_hkCash = Utils.findRequiredViewAsType(source, R.id.lv_hkCash, "field 'lv_hkCash'", NoScrollListView.class);
    target.tv_huikuan3_legendAj = Utils.findRequiredViewAsType(source, R.id.tv_huikuan3_legendAj, "field 'tv_huikuan3_legendAj'", TextView.class);
    target.ll_hkZygwTableAll = Utils.findRequiredViewAsType(source, R.id.ll_hkZygwTableAll, "field 'll_hkZygwTableAll'", LinearLayout.class);
    // Here too the field name differs from the id: hbc_huikuanYear fills hbc_huikuanChartYear, and
    // the next line binds hbc_huikuan to hbc_huikuanChart.
    target.hbc_huikuanChartYear = Utils.findRequiredViewAsType(source, R.id.hbc_huikuanYear, "field 'hbc_huikuanChartYear'", HorizontalBarChartHk1_2.class);
    target.hbc_huikuanChart = Utils.findRequiredViewAsType(source, R.id.hbc_huikuan, "field 'hbc_huikuanChart'", HorizontalBarChartHk3_1.class);
    target.ll_hkZhiyeGuwen = Utils.findRequiredViewAsType(source, R.id.ll_hkZhiyeGuwen, "field 'll_hkZhiyeGuwen'", LinearLayout.class);
    // The list is found under lv_hkZygwTable but stored as lv_hkZhiyeGuwen, so renaming either
    // side means changing this pairing.
    target.lv_hkZhiyeGuwen = Utils.findRequiredViewAsType(source, R.id.lv_hkZygwTable, "field 'lv_hkZhiyeGuwen'", NoScrollListView.class);
    target.tv_hkZhiyeGuwenNum = Utils.findRequiredViewAsType(source, R.id.tv_hkZhiyeGuwenNum, "field 'tv_hkZhiyeGuwenNum'", TextView.class);
    target.tv_hk_mortgage = Utils.findRequiredViewAsType(source, R.id.tv_hk_mortgage, "field 'tv_hk_mortgage'", TextView.class);
    target.pieMortgage = Utils.findRequiredViewAsType(source, R.id.piechart_hk_mortgage, "field 'pieMortgage'", PieChartCustom.class);
    target.gvMortgage = Utils.findRequiredViewAsType(source, R.id.gv_hk_mortgage, "field 'gvMortgage'", NoScrollGridView.class);
    target.ll_hkMortgage_chart = Utils.findRequiredViewAsType(source, R.id.ll_hkMortgage_chart, "field 'll_hkMortgage_chart'", LinearLayout.class);
    target.ll_hkMortgage_table = Utils.findRequiredViewAsType(source, R.id.ll_hkMortgage_table, "field 'll_hkMortgage_table'", LinearLayout.class);
    target.lv_hkMortgage = Utils.findRequiredViewAsType(source, R.id.lv_hkMortgage, "field 'lv_hkMortgage'", NoScrollListView.class);
    target.ll_yingshouLegend = Utils.findRequiredViewAsType(source, R.id.ll_yingshouLegend, "field 'll_yingshouLegend'", LinearLayout.class);
    target.hbc_hk_receivable = Utils.findRequiredViewAsType(source, R.id.hbc_hk_receivable, "field 'hbc_hk_receivable'", HorizontalBarChartHk2_4.class);
    target.hbc_hk_receivable_year = Utils.findRequiredViewAsType(source, R.id.hbc_hk_receivable_year, "field 'hbc_hk_receivable_year'", HorizontalBarChartHk1_4.class);
    target.lv_quyuhuikuan_areaname = Utils.findRequiredViewAsType(source, R.id.lv_quyuhuikuan_areaname, "field 'lv_quyuhuikuan_areaname'", NoScrollListView.class);
    target.lv_quyuhuikuan_area_item = Utils.findRequiredViewAsType(source, R.id.lv_quyuhuikuan_area_item, "field 'lv_quyuhuikuan_area_item'", NoScrollListView.class);
    // tv_1 to tv_5 and, further down, tv_hkys_1 to tv_hkys_5 are five plain TextViews each; which
    // column or label each one shows is decided by the activity, not here.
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
    // From here on, the views get a listener but no field on the activity; the message mentions
    // only the method, so a missing id reports that onViewClick could not be wired.
    view = Utils.findRequiredView(source, R.id.iv_expandHkShiShou3, "method 'onViewClick'");
    viewExpandHkShiShou3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Same pattern for the receivable-type expand icon: listener only, reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_expandHkRecType, "method 'onViewClick'");
    viewExpandHkRecType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Same pattern for the area payment-collection icon.
    view = Utils.findRequiredView(source, R.id.iv_quyuhuikuan3, "method 'onViewClick'");
    viewQuyuhuikuan3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The last listener-only view; all six click sources share the identical anonymous listener
    // shape.
    view = Utils.findRequiredView(source, R.id.iv_huikuan_yingshou3, "method 'onViewClick'");
    viewHuikuanYingshou3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor: first drops the target, then clears the activity's view fields, then
   * detaches the listeners.
   */
  @Override
  public void unbind() {
    HuiKuanActivity3 target = this.target;
    // A second unbind, or one after a failed construction left target unset, throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes below, using the local copy, so any later call sees the
    // bindings as gone even if something below fails.
    this.target = null;

    // After these writes the activity no longer points at the views, and any use of these fields
    // after unbind gives a NullPointerException rather than touching a detached view.
    target.hsv_quyuhuikuanTable = null;
    target.hsv_quyuhuikuan_ys_Table = null;
    target.tv_hkProjectName = null;
    target.tv_hk_count = null;
    target.tv_hk_quota = null;
    target.tv_gdfAmt = null;
    target.tv_rate = null;
    target.tv_hk_receivable = null;
    target.iv_YearRecPaymentTotal3 = null;
    target.iv_YearReceivable = null;
    target.tv_table_name1 = null;
    target.vbc_hk = null;
    target.ll_hkType_chart = null;
    target.ll_hkType_table = null;
    target.lvHkType = null;
    target.twbc_hk = null;
    target.tv_hk_cash = null;
    target.ll_hkCash_table = null;
    target.lv_hkCash = null;
    target.tv_huikuan3_legendAj = null;
    target.ll_hkZygwTableAll = null;
    target.hbc_huikuanChartYear = null;
    target.hbc_huikuanChart = null;
    target.ll_hkZhiyeGuwen = null;
    target.lv_hkZhiyeGuwen = null;
    target.tv_hkZhiyeGuwenNum = null;
    target.tv_hk_mortgage = null;
    target.pieMortgage = null;
    target.gvMortgage = null;
    target.ll_hkMortgage_chart = null;
    target.ll_hkMortgage_table = null;
    target.lv_hkMortgage = null;
    target.ll_yingshouLegend = null;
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

    // Each listener holds the final target captured in the constructor, so removing it stops the
    // views from keeping the activity reachable. The cached field is nulled right after so this
    // binder lets go of the view too.
    viewYearRecPaymentTotal3.setOnClickListener(null);
    viewYearRecPaymentTotal3 = null;
    viewYearReceivable.setOnClickListener(null);
    viewYearReceivable = null;
    viewExpandHkShiShou3.setOnClickListener(null);
    viewExpandHkShiShou3 = null;
    viewExpandHkRecType.setOnClickListener(null);
    viewExpandHkRecType = null;
    viewQuyuhuikuan3.setOnClickListener(null);
    viewQuyuhuikuan3 = null;
    viewHuikuanYingshou3.setOnClickListener(null);
    viewHuikuanYingshou3 = null;
  }
}
