/*
 * Looks up each of RuZhangActivity3's view fields in a root view by id and type, then gives three
 * image views a click listener that forwards to the activity's onViewClick. The one-argument
 * constructor uses the activity window's decor view as that root, so it must run after the
 * activity's content is in place. The three clickable views are also kept here so that unbind can
 * detach their listeners after the activity's fields are gone. The constructor must run first;
 * unbind may run at most once after it.
 */
package com.lorderel.shimao.activity.ruzhang;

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
import com.lorderel.shimao.widget.view.ruzhang.HorizontalBarChartRZ2;
import com.lorderel.shimao.widget.view.ruzhang.TwoWayBarChartRZ;

/**
 * Connects RuZhangActivity3's view fields to its layout and routes clicks on the year, region and
 * net-rate icons to onViewClick; unbind undoes both. One instance binds once and unbinds once.
 */
public class RuZhangActivity3_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private RuZhangActivity3 target;

  /**
   * This and the next two fields hold the clickable views only so that unbind can remove their
   * listeners; two of them have no field in the activity at all.
   */
  private View viewIvYearAdmissioinTotal;

  private View viewIvQuyuruzhang;

  private View viewIvRuzhangJinglilv;

  public RuZhangActivity3_ViewBinding(RuZhangActivity3 target) {
    // Every required id below must be somewhere under the decor view, or the binding fails during
    // construction.
    this(target, target.getWindow().getDecorView());
  }

  public RuZhangActivity3_ViewBinding(final RuZhangActivity3 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field when the id is missing or the
    // view has another type, so a layout change that drops or retypes a view fails here instead of
    // later.
    target.tv_table_name = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tv_table_name'", TextView.class);
    target.lv_quyuhuikuan_areaname = Utils.findRequiredViewAsType(source, R.id.lv_quyuhuikuan_areaname, "field 'lv_quyuhuikuan_areaname'", NoScrollListView.class);
    target.lv_quyuhuikuan_area_item = Utils.findRequiredViewAsType(source, R.id.lv_quyuhuikuan_area_item, "field 'lv_quyuhuikuan_area_item'", NoScrollListView.class);
    target.lv_ruzhangjinglilv_areaname = Utils.findRequiredViewAsType(source, R.id.lv_ruzhangjinglilv_areaname, "field 'lv_ruzhangjinglilv_areaname'", NoScrollListView.class);
    target.lv_ruzhangjinglilv_area_item = Utils.findRequiredViewAsType(source, R.id.lv_ruzhangjinglilv_area_item, "field 'lv_ruzhangjinglilv_area_item'", NoScrollListView.class);
    // The field hbc_ruzhang is filled from the id hbc_ruzhang2 as a HorizontalBarChartRZ2, whereas
    // RuZhangActivity's binding uses the id hbc_ruzhang and HorizontalBarChartRZ.
    target.hbc_ruzhang = Utils.findRequiredViewAsType(source, R.id.hbc_ruzhang2, "field 'hbc_ruzhang'", HorizontalBarChartRZ2.class);
    target.hsv_quyuruzhangTable = Utils.findRequiredViewAsType(source, R.id.hsv_quyuruzhangTable, "field 'hsv_quyuruzhangTable'", CustomHorizontalScrollView.class);
    target.hsv_quyuruzhang_ll_Table = Utils.findRequiredViewAsType(source, R.id.hsv_quyuruzhang_ll_Table, "field 'hsv_quyuruzhang_ll_Table'", CustomHorizontalScrollView.class);
    target.ll_qyrz_chart = Utils.findRequiredViewAsType(source, R.id.ll_qyrz_chart, "field 'll_qyrz_chart'", LinearLayout.class);
    target.ll_qyrz_table = Utils.findRequiredViewAsType(source, R.id.ll_qyrz_table, "field 'll_qyrz_table'", LinearLayout.class);
    target.ll_qyrz_ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_qyrz_ll_chart, "field 'll_qyrz_ll_chart'", LinearLayout.class);
    target.ll_qyrz_ll_table = Utils.findRequiredViewAsType(source, R.id.ll_qyrz_ll_table, "field 'll_qyrz_ll_table'", LinearLayout.class);
    target.tv_rz_count = Utils.findRequiredViewAsType(source, R.id.tv_rz_count, "field 'tv_rz_count'", TextView.class);
    target.tv_rz_quota = Utils.findRequiredViewAsType(source, R.id.tv_rz_quota, "field 'tv_rz_quota'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.twbc_rz = Utils.findRequiredViewAsType(source, R.id.twbc_rz, "field 'twbc_rz'", TwoWayBarChartRZ.class);
    // One lookup serves both the field and the click method: the view is found as a plain View,
    // cast for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_YearAdmissioinTotal, "field 'iv_YearAdmissioinTotal' and method 'onViewClick'");
    target.iv_YearAdmissioinTotal = Utils.castView(view, R.id.iv_YearAdmissioinTotal, "field 'iv_YearAdmissioinTotal'", ImageView.class);
    viewIvYearAdmissioinTotal = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClick can tell the three icons apart by its id.
        target.onViewClick(p0);
      }
    });
    target.tv_rzProjectName = Utils.findRequiredViewAsType(source, R.id.tv_rzProjectName, "field 'tv_rzProjectName'", TextView.class);
    target.tv_rzll_1 = Utils.findRequiredViewAsType(source, R.id.tv_rzll_1, "field 'tv_rzll_1'", TextView.class);
    target.tv_rzll_2 = Utils.findRequiredViewAsType(source, R.id.tv_rzll_2, "field 'tv_rzll_2'", TextView.class);
    target.tv_rzll_3 = Utils.findRequiredViewAsType(source, R.id.tv_rzll_3, "field 'tv_rzll_3'", TextView.class);
    // The region icon has no activity field; it is looked up only to receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_quyuruzhang, "method 'onViewClick'");
    viewIvQuyuruzhang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The net-rate icon is handled like the region icon: a listener, no field.
    view = Utils.findRequiredView(source, R.id.iv_ruzhang_jinglilv, "method 'onViewClick'");
    viewIvRuzhangJinglilv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RuZhangActivity3 target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity even though the work
    // below uses the local copy.
    this.target = null;

    target.tv_table_name = null;
    target.lv_quyuhuikuan_areaname = null;
    target.lv_quyuhuikuan_area_item = null;
    target.lv_ruzhangjinglilv_areaname = null;
    target.lv_ruzhangjinglilv_area_item = null;
    target.hbc_ruzhang = null;
    target.hsv_quyuruzhangTable = null;
    target.hsv_quyuruzhang_ll_Table = null;
    target.ll_qyrz_chart = null;
    target.ll_qyrz_table = null;
    target.ll_qyrz_ll_chart = null;
    target.ll_qyrz_ll_table = null;
    target.tv_rz_count = null;
    target.tv_rz_quota = null;
    target.tv_rate = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_5 = null;
    target.twbc_rz = null;
    target.iv_YearAdmissioinTotal = null;
    target.tv_rzProjectName = null;
    target.tv_rzll_1 = null;
    target.tv_rzll_2 = null;
    target.tv_rzll_3 = null;

    // Listeners come off the stored views because the activity field for the year icon is already
    // null and the other two icons never had fields.
    viewIvYearAdmissioinTotal.setOnClickListener(null);
    viewIvYearAdmissioinTotal = null;
    viewIvQuyuruzhang.setOnClickListener(null);
    viewIvQuyuruzhang = null;
    viewIvRuzhangJinglilv.setOnClickListener(null);
    viewIvRuzhangJinglilv = null;
  }
}
