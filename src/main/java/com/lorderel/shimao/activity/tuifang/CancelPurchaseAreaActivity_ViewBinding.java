/*
 * Connects a CancelPurchaseAreaActivity to its layout. The constructor finds each required view by
 * id inside a root view and stores it in the activity's fields. It also attaches debounced click
 * listeners to two image views, and both listeners forward to the activity's onClick. unbind
 * reverses this by clearing the fields and detaching the listeners, and it may run only once per
 * binding.
 */
package com.lorderel.shimao.activity.tuifang;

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
import com.lorderel.shimao.widget.view.VerticalBarChart;
import com.lorderel.shimao.widget.view.tuifang.HorizontalBarChartTf2;

public class CancelPurchaseAreaActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private CancelPurchaseAreaActivity target;

  /**
   * The bound views are kept here so that unbind can detach their listeners without reaching
   * through the activity.
   */
  private View viewIvQuyuleijituifanglv;

  private View viewIvTfyy;

  public CancelPurchaseAreaActivity_ViewBinding(CancelPurchaseAreaActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CancelPurchaseAreaActivity_ViewBinding(final CancelPurchaseAreaActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text only names the field in that error.
    target.hsv_qianyueTable = Utils.findRequiredViewAsType(source, R.id.hsv_qianyueTable, "field 'hsv_qianyueTable'", CustomHorizontalScrollView.class);
    target.lv_tfyy = Utils.findRequiredViewAsType(source, R.id.lv_tfyy, "field 'lv_tfyy'", NoScrollListView.class);
    target.ll_tfyy_table = Utils.findRequiredViewAsType(source, R.id.ll_tfyy_table, "field 'll_tfyy_table'", LinearLayout.class);
    // The view is looked up once and then cast separately, because the same instance serves both
    // as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_tfyy, "field 'iv_tfyy' and method 'onClick'");
    target.iv_tfyy = Utils.castView(view, R.id.iv_tfyy, "field 'iv_tfyy'", ImageView.class);
    viewIvTfyy = view;
    // A debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, so the activity's onClick must tell the two
        // sources apart, for example by view id.
        target.onClick(p0);
      }
    });
    target.tvCancelpurchaseData = Utils.findRequiredViewAsType(source, R.id.tv_cancelpurchase_data, "field 'tvCancelpurchaseData'", TextView.class);
    target.tvCancelpurchaseProgress = Utils.findRequiredViewAsType(source, R.id.tv_cancelpurchase_progress, "field 'tvCancelpurchaseProgress'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.vbc_tf = Utils.findRequiredViewAsType(source, R.id.vbc_tf, "field 'vbc_tf'", VerticalBarChart.class);
    target.hbc_tf2 = Utils.findRequiredViewAsType(source, R.id.hbc_tf2, "field 'hbc_tf2'", HorizontalBarChartTf2.class);
    target.lv_quyutuifanglv_areaname = Utils.findRequiredViewAsType(source, R.id.lv_quyutuifanglv_areaname, "field 'lv_quyutuifanglv_areaname'", NoScrollListView.class);
    target.lv_quyutuifanglv_area_item = Utils.findRequiredViewAsType(source, R.id.lv_quyutuifanglv_area_item, "field 'lv_quyutuifanglv_area_item'", NoScrollListView.class);
    target.tv_table_1 = Utils.findRequiredViewAsType(source, R.id.tv_table_1, "field 'tv_table_1'", TextView.class);
    target.tv_table_2 = Utils.findRequiredViewAsType(source, R.id.tv_table_2, "field 'tv_table_2'", TextView.class);
    target.tv_table_3 = Utils.findRequiredViewAsType(source, R.id.tv_table_3, "field 'tv_table_3'", TextView.class);
    target.tv_table_4 = Utils.findRequiredViewAsType(source, R.id.tv_table_4, "field 'tv_table_4'", TextView.class);
    target.tv_table_5 = Utils.findRequiredViewAsType(source, R.id.tv_table_5, "field 'tv_table_5'", TextView.class);
    target.tv_table_6 = Utils.findRequiredViewAsType(source, R.id.tv_table_6, "field 'tv_table_6'", TextView.class);
    target.tv_table_7 = Utils.findRequiredViewAsType(source, R.id.tv_table_7, "field 'tv_table_7'", TextView.class);
    target.tv_table_8 = Utils.findRequiredViewAsType(source, R.id.tv_table_8, "field 'tv_table_8'", TextView.class);
    target.ll_quyutuifanglv_table = Utils.findRequiredViewAsType(source, R.id.ll_quyutuifanglv_table, "field 'll_quyutuifanglv_table'", LinearLayout.class);
    target.ll_month = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'll_month'", LinearLayout.class);
    target.ll_heji_month = Utils.findRequiredViewAsType(source, R.id.ll_heji_month, "field 'll_heji_month'", LinearLayout.class);
    target.tv_tfAreaName = Utils.findRequiredViewAsType(source, R.id.tv_tfAreaName, "field 'tv_tfAreaName'", TextView.class);
    target.tv_table_name = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tv_table_name'", TextView.class);
    // This view is required only for its click handler and is not stored on the activity, so its
    // only reference lives in this binding.
    view = Utils.findRequiredView(source, R.id.iv_quyuleijituifanglv, "method 'onClick'");
    viewIvQuyuleijituifanglv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelPurchaseAreaActivity target = this.target;
    // A second unbind, or an unbind after a failed clear, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before any field is touched.
    this.target = null;

    // After this the activity's view fields read as null, so any code that runs after unbind must
    // not assume they are set.
    target.hsv_qianyueTable = null;
    target.lv_tfyy = null;
    target.ll_tfyy_table = null;
    target.iv_tfyy = null;
    target.tvCancelpurchaseData = null;
    target.tvCancelpurchaseProgress = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.vbc_tf = null;
    target.hbc_tf2 = null;
    target.lv_quyutuifanglv_areaname = null;
    target.lv_quyutuifanglv_area_item = null;
    target.tv_table_1 = null;
    target.tv_table_2 = null;
    target.tv_table_3 = null;
    target.tv_table_4 = null;
    target.tv_table_5 = null;
    target.tv_table_6 = null;
    target.tv_table_7 = null;
    target.tv_table_8 = null;
    target.ll_quyutuifanglv_table = null;
    target.ll_month = null;
    target.ll_heji_month = null;
    target.tv_tfAreaName = null;
    target.tv_table_name = null;

    // Removing the listeners breaks their captured reference to the activity, so the views no
    // longer keep it reachable.
    viewIvTfyy.setOnClickListener(null);
    viewIvTfyy = null;
    viewIvQuyuleijituifanglv.setOnClickListener(null);
    viewIvQuyuleijituifanglv = null;
  }
}
