/*
 * Connects KucunActivity's fields to views in a layout, and attaches click handlers that forward
 * to the activity's onClick; unbind reverses this. The short constructor uses the window's decor
 * view as the search root, and the long constructor takes any root. Required lookups throw when an
 * id is missing or a view has the wrong class, so every field is non-null after construction. Four
 * clickable views are remembered in fields so that unbind can detach their listeners, and a second
 * unbind is rejected.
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
import com.lorderel.shimao.widget.view.kucun.HorizontalBarChartKc1_2;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;

public class KucunActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind and serves as the flag that makes a second unbind throw.
   */
  private KucunActivity target;

  /**
   * These four View fields exist so that unbind can reach the clickable views and clear their
   * listeners.
   */
  private View view2131230786;

  private View view2131230800;

  private View view2131230789;

  private View view2131230802;

  public KucunActivity_ViewBinding(KucunActivity target) {
    // Searching from the decor view covers the whole window, including the content view set by the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public KucunActivity_ViewBinding(final KucunActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception text when the lookup fails.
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
    // The bar chart here is of type HorizontalBarChartKc1_2 and is found by id hbc_kucun, which
    // differs from KucunActivity3's chart.
    target.hbc_kucun = Utils.findRequiredViewAsType(source, R.id.hbc_kucun, "field 'hbc_kucun'", HorizontalBarChartKc1_2.class);
    target.piechart_kucunfenxi = Utils.findRequiredViewAsType(source, R.id.piechart_kucunfenxi, "field 'piechart_kucunfenxi'", PieChartCustom.class);
    target.gv_kucunfenxi = Utils.findRequiredViewAsType(source, R.id.gv_kucunfenxi, "field 'gv_kucunfenxi'", NoScrollGridView.class);
    target.ll_quyukucun_chart = Utils.findRequiredViewAsType(source, R.id.ll_quyukucun_chart, "field 'll_quyukucun_chart'", LinearLayout.class);
    target.ll_quyukucun_table = Utils.findRequiredViewAsType(source, R.id.ll_quyukucun_table, "field 'll_quyukucun_table'", LinearLayout.class);
    target.lv_quyukucun_area_item = Utils.findRequiredViewAsType(source, R.id.lv_quyukucun_area_item, "field 'lv_quyukucun_area_item'", NoScrollListView.class);
    target.lv_quyukucun_areaname = Utils.findRequiredViewAsType(source, R.id.lv_quyukucun_areaname, "field 'lv_quyukucun_areaname'", NoScrollListView.class);
    // The ids tv_1 to tv_5 are stored in tv_table_1 to tv_table_5, matching by number.
    target.tv_table_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_table_1'", TextView.class);
    target.tv_table_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_table_2'", TextView.class);
    target.tv_table_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_table_3'", TextView.class);
    target.tv_table_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_table_4'", TextView.class);
    target.tv_table_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_table_5'", TextView.class);
    // The clickable views need no type check, since setOnClickListener is declared on View itself.
    view = Utils.findRequiredView(source, R.id.ll_city_grade, "method 'onClick'");
    view2131230786 = view;
    // The debouncing listener suppresses further clicks until its posted re-enable runs on the
    // main thread, which limits rapid repeated taps to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One shared onClick receives every click, so the activity tells the sources apart by the
        // view passed in.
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
    // The local copy lets this.target be nulled before the activity's fields are cleared.
    KucunActivity target = this.target;
    // Calling unbind twice throws here, before any view field would be dereferenced as null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the view tree be collected, but the activity must not read them
    // after unbind.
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
    target.hbc_kucun = null;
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

    // Listeners are detached first, because each one captures the activity and would keep it alive
    // through the view.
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
