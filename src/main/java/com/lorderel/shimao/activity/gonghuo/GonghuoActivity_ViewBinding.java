/*
 * Wires the views of a GonghuoActivity layout into the activity's fields and routes taps on four
 * image views to the activity's onViewClick, using ButterKnife's Unbinder contract. A constructor
 * looks up every required view by resource id, casts it to the field's declared type and assigns
 * it, then attaches one debouncing click listener to each of the four clickable views. The binding
 * keeps the activity and those four views so that unbind can later null every bound field and
 * detach each listener. unbind may run only once per binding.
 */
package com.lorderel.shimao.activity.gonghuo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.NoScrollExpandableListView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.NoScrollGridView;
import com.lorderel.shimao.widget.view.VerticalBarChart;
import com.lorderel.shimao.widget.view.gonghuo.HorizontalBarChartGh1_2;
import com.lorderel.shimao.widget.view.gonghuo.MultiChartGh;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;

/**
 * Holds the link between one activity instance and its views from construction until unbind, after
 * which it owns no references.
 */
public class GonghuoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while bindings are live; unbind uses it as the already-cleared marker.
   */
  private GonghuoActivity target;

  /**
   * The clickable views are kept separately because unbind must remove their listeners, and the
   * activity has no fields for them.
   */
  private View viewExpandGhYeTai;

  private View viewMjd;

  private View viewGhQn;

  private View viewGhQyyd;

  /**
   * Binds against the window's decor view, so the content view must already be set when this runs
   * or the required lookups will fail.
   */
  public GonghuoActivity_ViewBinding(GonghuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the activity's fields in declaration order and then installs the click listeners; a
   * single absent or mistyped view aborts the whole binding with an exception.
   */
  public GonghuoActivity_ViewBinding(final GonghuoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error message when the id is missing from source
    // or the view has a different class.
    target.hsv_qianyueTable1 = Utils.findRequiredViewAsType(source, R.id.hsv_qianyueTable1, "field 'hsv_qianyueTable1'", CustomHorizontalScrollView.class);
    target.hsv_qianyueTable2 = Utils.findRequiredViewAsType(source, R.id.hsv_qianyueTable2, "field 'hsv_qianyueTable2'", CustomHorizontalScrollView.class);
    target.vbc_mjd = Utils.findRequiredViewAsType(source, R.id.vbc_mjd, "field 'vbc_mjd'", VerticalBarChart.class);
    target.ll_ghMianJiDuan_table = Utils.findRequiredViewAsType(source, R.id.ll_ghMianJiDuan_table, "field 'll_ghMianJiDuan_table'", LinearLayout.class);
    target.lv_ghMianJiDuan = Utils.findRequiredViewAsType(source, R.id.lv_ghMianJiDuan, "field 'lv_ghMianJiDuan'", NoScrollListView.class);
    target.piechart_gonghuoyetai = Utils.findRequiredViewAsType(source, R.id.piechart_gonghuoyetai, "field 'piechart_gonghuoyetai'", PieChartCustom.class);
    target.gv_gonghuoyetai = Utils.findRequiredViewAsType(source, R.id.gv_gonghuoyetai, "field 'gv_gonghuoyetai'", NoScrollGridView.class);
    target.ll_ghdetail = Utils.findRequiredViewAsType(source, R.id.ll_ghdetail, "field 'll_ghdetail'", LinearLayout.class);
    target.ll_ghYt_chart = Utils.findRequiredViewAsType(source, R.id.ll_ghYt_chart, "field 'll_ghYt_chart'", LinearLayout.class);
    target.ll_ghYt_table = Utils.findRequiredViewAsType(source, R.id.ll_ghYt_table, "field 'll_ghYt_table'", LinearLayout.class);
    target.lv_ghYeTai = Utils.findRequiredViewAsType(source, R.id.lv_ghYeTai, "field 'lv_ghYeTai'", NoScrollListView.class);
    target.mulChar_gh = Utils.findRequiredViewAsType(source, R.id.mulChar_gh, "field 'mulChar_gh'", MultiChartGh.class);
    target.hbc_gonghuoArea = Utils.findRequiredViewAsType(source, R.id.hbc_gonghuoArea, "field 'hbc_gonghuoArea'", HorizontalBarChartGh1_2.class);
    target.tv_gonghuo_data = Utils.findRequiredViewAsType(source, R.id.tv_gonghuo_data, "field 'tv_gonghuo_data'", TextView.class);
    target.tv_gonghuoPlan = Utils.findRequiredViewAsType(source, R.id.tv_gonghuoPlan, "field 'tv_gonghuoPlan'", TextView.class);
    target.exLv_ghDetails = Utils.findRequiredViewAsType(source, R.id.exLv_ghDetails, "field 'exLv_ghDetails'", NoScrollExpandableListView.class);
    target.ll_gh_quannian_chart = Utils.findRequiredViewAsType(source, R.id.ll_gh_quannian_chart, "field 'll_gh_quannian_chart'", LinearLayout.class);
    target.ll_gh_quannian_table = Utils.findRequiredViewAsType(source, R.id.ll_gh_quannian_table, "field 'll_gh_quannian_table'", LinearLayout.class);
    target.ll_gh_yuedu_chart = Utils.findRequiredViewAsType(source, R.id.ll_gh_yuedu_chart, "field 'll_gh_yuedu_chart'", LinearLayout.class);
    target.ll_gh_yuedu_table = Utils.findRequiredViewAsType(source, R.id.ll_gh_yuedu_table, "field 'll_gh_yuedu_table'", LinearLayout.class);
    target.lv_ghqn_areaname = Utils.findRequiredViewAsType(source, R.id.lv_ghqn_areaname, "field 'lv_ghqn_areaname'", NoScrollListView.class);
    target.lv_ghqn_area_item = Utils.findRequiredViewAsType(source, R.id.lv_ghqn_area_item, "field 'lv_ghqn_area_item'", NoScrollListView.class);
    // Field names and ids differ here: tv_table_1 through tv_table_6 are bound to ids tv_1 through
    // tv_6, so renaming either side must keep this mapping.
    target.tv_table_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_table_1'", TextView.class);
    target.tv_table_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_table_2'", TextView.class);
    target.tv_table_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_table_3'", TextView.class);
    target.tv_table_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_table_4'", TextView.class);
    target.tv_table_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_table_5'", TextView.class);
    target.tv_table_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_table_6'", TextView.class);
    target.lv_ghyuedu_areaname = Utils.findRequiredViewAsType(source, R.id.lv_ghyuedu_areaname, "field 'lv_ghyuedu_areaname'", NoScrollListView.class);
    target.lv_ghyuedu_area_item = Utils.findRequiredViewAsType(source, R.id.lv_ghyuedu_area_item, "field 'lv_ghyuedu_area_item'", NoScrollListView.class);
    // The five month-style labels tv_m1 to tv_m5 are bound one-to-one to ids of the same names.
    target.tv_m1 = Utils.findRequiredViewAsType(source, R.id.tv_m1, "field 'tv_m1'", TextView.class);
    target.tv_m2 = Utils.findRequiredViewAsType(source, R.id.tv_m2, "field 'tv_m2'", TextView.class);
    target.tv_m3 = Utils.findRequiredViewAsType(source, R.id.tv_m3, "field 'tv_m3'", TextView.class);
    target.tv_m4 = Utils.findRequiredViewAsType(source, R.id.tv_m4, "field 'tv_m4'", TextView.class);
    target.tv_m5 = Utils.findRequiredViewAsType(source, R.id.tv_m5, "field 'tv_m5'", TextView.class);
    // Each of the four views is looked up only for its click handling, so only its View type is
    // needed and no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.iv_expandGhYeTai, "method 'onViewClick'");
    viewExpandGhYeTai = view;
    // All four listeners call the same onViewClick with the tapped view, so the activity must tell
    // the views apart by id; the debouncing base class drops a repeat tap that arrives before the
    // previous one has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this anonymous class, which means
        // the listener keeps the activity reachable until it is removed in unbind.
        target.onViewClick(p0);
      }
    });
    // The same pattern repeats for iv_mjd, and viewMjd is kept so its listener can be cleared
    // later.
    view = Utils.findRequiredView(source, R.id.iv_mjd, "method 'onViewClick'");
    viewMjd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The same pattern repeats for iv_gh_qn, with its listener again forwarding to onViewClick.
    view = Utils.findRequiredView(source, R.id.iv_gh_qn, "method 'onViewClick'");
    viewGhQn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The same pattern repeats for iv_gh_qyyd, the last of the four clickable views.
    view = Utils.findRequiredView(source, R.id.iv_gh_qyyd, "method 'onViewClick'");
    viewGhQyyd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up, and must be called at most once per binding.
   */
  @Override
  public void unbind() {
    GonghuoActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, and the local copy is used to null the
    // activity's fields.
    this.target = null;

    // Each view field on the activity is set back to null, so code that runs after unbind will see
    // null rather than a stale view.
    target.hsv_qianyueTable1 = null;
    target.hsv_qianyueTable2 = null;
    target.vbc_mjd = null;
    target.ll_ghMianJiDuan_table = null;
    target.lv_ghMianJiDuan = null;
    target.piechart_gonghuoyetai = null;
    target.gv_gonghuoyetai = null;
    target.ll_ghdetail = null;
    target.ll_ghYt_chart = null;
    target.ll_ghYt_table = null;
    target.lv_ghYeTai = null;
    target.mulChar_gh = null;
    target.hbc_gonghuoArea = null;
    target.tv_gonghuo_data = null;
    target.tv_gonghuoPlan = null;
    target.exLv_ghDetails = null;
    target.ll_gh_quannian_chart = null;
    target.ll_gh_quannian_table = null;
    target.ll_gh_yuedu_chart = null;
    target.ll_gh_yuedu_table = null;
    target.lv_ghqn_areaname = null;
    target.lv_ghqn_area_item = null;
    target.tv_table_1 = null;
    target.tv_table_2 = null;
    target.tv_table_3 = null;
    target.tv_table_4 = null;
    target.tv_table_5 = null;
    target.tv_table_6 = null;
    target.lv_ghyuedu_areaname = null;
    target.lv_ghyuedu_area_item = null;
    target.tv_m1 = null;
    target.tv_m2 = null;
    target.tv_m3 = null;
    target.tv_m4 = null;
    target.tv_m5 = null;

    // Listeners are removed before the saved views are dropped, because each listener holds the
    // activity and the views may outlive it.
    viewExpandGhYeTai.setOnClickListener(null);
    viewExpandGhYeTai = null;
    viewMjd.setOnClickListener(null);
    viewMjd = null;
    viewGhQn.setOnClickListener(null);
    viewGhQn = null;
    viewGhQyyd.setOnClickListener(null);
    viewGhQyyd = null;
  }
}
