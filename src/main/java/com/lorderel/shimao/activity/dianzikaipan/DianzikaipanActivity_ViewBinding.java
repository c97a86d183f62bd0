/*
 * Binds lv_dianzikaipan_list in DianzikaipanActivity to its view through ButterKnife; the
 * one-argument constructor searches the window's decor view, and unbind clears both the field and
 * the stored target.
 */
package com.lorderel.shimao.activity.dianzikaipan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;
import com.lorderel.shimao.widget.NoScrollListView;

public class DianzikaipanActivity_ViewBinding implements Unbinder {
  private DianzikaipanActivity target;

  public DianzikaipanActivity_ViewBinding(DianzikaipanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DianzikaipanActivity_ViewBinding(DianzikaipanActivity target, View source) {
    this.target = target;

    target.lv_dianzikaipan_list = Utils.findRequiredViewAsType(source, R.id.lv_dianzikaipan_list, "field 'lv_dianzikaipan_list'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    DianzikaipanActivity target = this.target;
    // A null target marks bindings already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_dianzikaipan_list = null;
  }
}
