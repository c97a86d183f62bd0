/*
 * Binds the views of CancelPurchaseActivity's layout to its fields with ButterKnife, and routes
 * clicks on two image views to the activity's onClick. The constructor looks up each view by id
 * and casts it to its field type. It also keeps the two clickable views so their listeners can be
 * detached later. unbind nulls every field and listener and may run only once, because the cleared
 * target marks the binding as released.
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
import com.lorderel.shimao.widget.view.tuifang.CancelPurchaseHorView;

public class CancelPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this to refuse a second call.
   */
  private CancelPurchaseActivity target;

  /**
   * Holds the iv_tfyy view so unbind can remove the click listener installed on it.
   */
  private View view1115;

  /**
   * The only reference to the iv_quyuleijituifanglv view, because the activity has no field for
   * it.
   */
  private View view1116;

  public CancelPurchaseActivity_ViewBinding(CancelPurchaseActivity target) {
    // Searches the whole window hierarchy, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public CancelPurchaseActivity_ViewBinding(final CancelPurchaseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not the given
    // class; the quoted text only names the field in that error.
    target.hsv_qianyueTable = Utils.findRequiredViewAsType(source, R.id.hsv_qianyueTable, "field 'hsv_qianyueTable'", CustomHorizontalScrollView.class);
    target.lv_tfyy = Utils.findRequiredViewAsType(source, R.id.lv_tfyy, "field 'lv_tfyy'", NoScrollListView.class);
    target.ll_tfyy_table = Utils.findRequiredViewAsType(source, R.id.ll_tfyy_table, "field 'll_tfyy_table'", LinearLayout.class);
    // One lookup serves both the field and the listener, so the view is checked for presence here
    // and cast to ImageView separately below.
    view = Utils.findRequiredView(source, R.id.iv_tfyy, "field 'iv_tfyy' and method 'onClick'");
    target.iv_tfyy = Utils.castView(view, R.id.iv_tfyy, "field 'iv_tfyy'", ImageView.class);
    view1115 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners forward to the same onClick, so the activity must tell the views apart by
        // the clicked view, for example its id.
        target.onClick(p0);
      }
    });
    target.tvCancelpurchaseData = Utils.findRequiredViewAsType(source, R.id.tv_cancelpurchase_data, "field 'tvCancelpurchaseData'", TextView.class);
    target.tvCancelpurchaseProgress = Utils.findRequiredViewAsType(source, R.id.tv_cancelpurchase_progress, "field 'tvCancelpurchaseProgress'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.vbc_tf = Utils.findRequiredViewAsType(source, R.id.vbc_tf, "field 'vbc_tf'", VerticalBarChart.class);
    target.cancelPurchaseHorView = Utils.findRequiredViewAsType(source, R.id.cancelPurchaseHorView, "field 'cancelPurchaseHorView'", CancelPurchaseHorView.class);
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
    target.tv_table_name = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tv_table_name'", TextView.class);
    // Bound only for its click; the view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_quyuleijituifanglv, "method 'onClick'");
    view1116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelPurchaseActivity target = this.target;
    // A second unbind fails here rather than calling setOnClickListener on the already-nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even though the rest of this
    // method has not run yet.
    this.target = null;

    // Nulling the fields stops the activity from holding views after they are released.
    target.hsv_qianyueTable = null;
    target.lv_tfyy = null;
    target.ll_tfyy_table = null;
    target.iv_tfyy = null;
    target.tvCancelpurchaseData = null;
    target.tvCancelpurchaseProgress = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.vbc_tf = null;
    target.cancelPurchaseHorView = null;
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
    target.tv_table_name = null;

    // Removing the listener drops the anonymous listener, which captured target, from the view.
    view1115.setOnClickListener(null);
    view1115 = null;
    view1116.setOnClickListener(null);
    view1116 = null;
  }
}
