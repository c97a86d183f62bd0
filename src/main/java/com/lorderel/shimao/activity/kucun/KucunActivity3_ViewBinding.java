/*
 * Binds KucunActivity3's view fields to views found under a root view, and sends clicks on four
 * views to the activity's onClick; unbind undoes both. The one-argument constructor searches the
 * activity window's decor view, and the two-argument constructor searches whatever root it is
 * given. Each lookup throws if its id is absent or the view has another type, so construction
 * succeeds only if the layout holds every bound view. The four clickable views are kept in fields
 * so that unbind can detach their listeners. Unbind works once per instance and throws if it is
 * called again.
 */
package com.lorderel.shimao.activity.kucun;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.NoScrollGridView;
import com.lorderel.shimao.widget.view.kucun.HorizontalBarChartKc2;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;

public class KucunActivity3_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, where it is set to null; a null value means the bindings were
   * already cleared.
   */
  private KucunActivity3 target;

  /**
   * This and the next three View fields keep the clickable views only so that unbind can remove
   * their listeners.
   */
  private View view2131230786;

  private View view2131230789;

  private View view2131230800;

  private View view2131230802;

  public KucunActivity3_ViewBinding(KucunActivity3 target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public KucunActivity3_ViewBinding(final KucunActivity3 target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the exception message when the id is missing or the
    // view's class does not match.
    target.hsv_qianyueTable = Utils.findRequiredViewAsType(source, R.id.hsv_qianyueTable, "field 'hsv_qianyueTable'", CustomHorizontalScrollView.class);
    target.ll_piechart_kucunfenxi = Utils.findRequiredViewAsType(source, R.id.ll_piechart_kucunfenxi, "field 'll_piechart_kucunfenxi'", LinearLayout.class);
    target.ll_kcfx_table = Utils.findRequiredViewAsType(source, R.id.ll_kcfx_table, "field 'll_kcfx_table'", LinearLayout.class);
    target.tv_typeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tv_typeName'", TextView.class);
    target.lv_kcfx = Utils.findRequiredViewAsType(source, R.id.lv_kcfx, "field 'lv_kcfx'", NoScrollListView.class);
    target.tv_kucun_data = Utils.findRequiredViewAsType(source, R.id.tv_kucun_data, "field 'tv_kucun_data'", TextView.class);
    target.tv_leijijunjia = Utils.findRequiredViewAsType(source, R.id.tv_leijijunjia, "field 'tv_leijijunjia'", TextView.class);
    target.tv_leijimianji = Utils.findRequiredViewAsType(source, R.id.tv_leijimianji, "field 'tv_leijimianji'", TextView.class);
    target.tv_city_grade = Utils.findRequiredViewAsType(source, R.id.tv_city_grade, "field 'tv_city_grade'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // The field name does not follow its id here: the view with id hbc_kucun2 is stored in
    // horizontalBarChartKc2.
    target.horizontalBarChartKc2 = Utils.findRequiredViewAsType(source, R.id.hbc_kucun2, "field 'horizontalBarChartKc2'", HorizontalBarChartKc2.class);
    target.piechart_kucunfenxi = Utils.findRequiredViewAsType(source, R.id.piechart_kucunfenxi, "field 'piechart_kucunfenxi'", PieChartCustom.class);
    target.gv_kucunfenxi = Utils.findRequiredViewAsType(source, R.id.gv_kucunfenxi, "field 'gv_kucunfenxi'", NoScrollGridView.class);
    target.ll_quyukucun_chart = Utils.findRequiredViewAsType(source, R.id.ll_quyukucun_chart, "field 'll_quyukucun_chart'", LinearLayout.class);
    target.ll_quyukucun_table = Utils.findRequiredViewAsType(source, R.id.ll_quyukucun_table, "field 'll_quyukucun_table'", LinearLayout.class);
    target.lv_quyukucun_area_item = Utils.findRequiredViewAsType(source, R.id.lv_quyukucun_area_item, "field 'lv_quyukucun_area_item'", NoScrollListView.class);
    target.lv_quyukucun_areaname = Utils.findRequiredViewAsType(source, R.id.lv_quyukucun_areaname, "field 'lv_quyukucun_areaname'", NoScrollListView.class);
    // The generic ids tv_1 to tv_5 go to the fields tv_table_1 to tv_table_5, in the same order.
    target.tv_table_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_table_1'", TextView.class);
    target.tv_table_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_table_2'", TextView.class);
    target.tv_table_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_table_3'", TextView.class);
    target.tv_table_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_table_4'", TextView.class);
    target.tv_table_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_table_5'", TextView.class);
    target.tv_kcAreaName = Utils.findRequiredViewAsType(source, R.id.tv_kcAreaName, "field 'tv_kcAreaName'", TextView.class);
    // Click views are found without a type check, because only View.setOnClickListener is needed;
    // the local view is reused for each of the four.
    view = Utils.findRequiredView(source, R.id.ll_city_grade, "method 'onClick'");
    view2131230786 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its re-enable step,
    // which is posted to the main thread, has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share one handler that is passed the clicked view, so the activity must
        // branch on that view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money, "method 'onClick'");
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kucunfenxi, "method 'onClick'");
    view2131230789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quyukucun, "method 'onClick'");
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first so that this.target can be cleared before the
    // activity's fields are.
    KucunActivity3 target = this.target;
    // A second call fails here instead of calling setOnClickListener on the view fields, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of the old layout; after this,
    // code that reads them gets null.
    target.hsv_qianyueTable = null;
    target.ll_piechart_kucunfenxi = null;
    target.ll_kcfx_table = null;
    target.tv_typeName = null;
    target.lv_kcfx = null;
    target.tv_kucun_data = null;
    target.tv_leijijunjia = null;
    target.tv_leijimianji = null;
    target.tv_city_grade = null;
    target.tv_money = null;
    target.horizontalBarChartKc2 = null;
    target.piechart_kucunfenxi = null;
    target.gv_kucunfenxi = null;
    target.ll_quyukucun_chart = null;
    target.ll_quyukucun_table = null;
    target.lv_quyukucun_area_item = null;
    target.lv_quyukucun_areaname = null;
    target.tv_table_1 = null;
    target.tv_table_2 = null;
    target.tv_table_3 = null;
    target.tv_table_4 = null;
    target.tv_table_5 = null;
    target.tv_kcAreaName = null;

    // Each listener is removed because the anonymous class captures the activity, and otherwise
    // the view would keep the activity reachable.
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
  }
}
