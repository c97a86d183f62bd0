/*
 * Copies views from a layout into the fields of JieDuanBaoActivity, and hooks one click handler,
 * so the activity can use them after inflation. The two-argument constructor looks up each
 * required view by id and casts it to the field's type, while the one-argument form searches from
 * the activity window's decor view. unbind reverses the work: it drops the target, nulls every
 * bound field and detaches the click listener. A second unbind call on the same instance throws
 * rather than silently doing nothing.
 */
package com.lorderel.shimao.activity.jieduanbao;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;
import com.lorderel.shimao.widget.NoScrollExpandableListView;
import com.lorderel.shimao.widget.view.home.MagicProgressCircle;

public class JieDuanBaoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private JieDuanBaoActivity target;

  /**
   * Kept separately from the target's field so unbind can detach the click listener after the
   * target's own reference has been nulled.
   */
  private View quanpingView;

  public JieDuanBaoActivity_ViewBinding(JieDuanBaoActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public JieDuanBaoActivity_ViewBinding(final JieDuanBaoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the click method so that a missing id produces an
    // error saying which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_quanping, "field 'iv_quanping' and method 'onViewClick'");
    target.iv_quanping = Utils.castView(view, R.id.iv_quanping, "field 'iv_quanping'", ImageView.class);
    quanpingView = view;
    // Butter Knife's debouncing listener drops extra clicks that arrive in quick succession before
    // forwarding one to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_huikuan = Utils.findRequiredViewAsType(source, R.id.ll_huikuan, "field 'll_huikuan'", LinearLayout.class);
    target.exLv_huikuan = Utils.findRequiredViewAsType(source, R.id.exLv_huikuan, "field 'exLv_huikuan'", NoScrollExpandableListView.class);
    target.tv_jdbhk_t2 = Utils.findRequiredViewAsType(source, R.id.tv_jdbhk_t2, "field 'tv_jdbhk_t2'", TextView.class);
    target.tv_jdbhk_t3 = Utils.findRequiredViewAsType(source, R.id.tv_jdbhk_t3, "field 'tv_jdbhk_t3'", TextView.class);
    target.tv_jdbhk_t4 = Utils.findRequiredViewAsType(source, R.id.tv_jdbhk_t4, "field 'tv_jdbhk_t4'", TextView.class);
    target.tv_jdbhk_t5 = Utils.findRequiredViewAsType(source, R.id.tv_jdbhk_t5, "field 'tv_jdbhk_t5'", TextView.class);
    target.tv_jdbhk_total1 = Utils.findRequiredViewAsType(source, R.id.tv_jdbhk_total1, "field 'tv_jdbhk_total1'", TextView.class);
    target.tv_jdbhk_total2 = Utils.findRequiredViewAsType(source, R.id.tv_jdbhk_total2, "field 'tv_jdbhk_total2'", TextView.class);
    target.tv_jdbhk_total3 = Utils.findRequiredViewAsType(source, R.id.tv_jdbhk_total3, "field 'tv_jdbhk_total3'", TextView.class);
    target.tv_jdbhk_total4 = Utils.findRequiredViewAsType(source, R.id.tv_jdbhk_total4, "field 'tv_jdbhk_total4'", TextView.class);
    target.tv_qianyue_rate = Utils.findRequiredViewAsType(source, R.id.tv_qianyue_rate, "field 'tv_qianyue_rate'", TextView.class);
    target.tv_huikuan_amt = Utils.findRequiredViewAsType(source, R.id.tv_huikuan_amt, "field 'tv_huikuan_amt'", TextView.class);
    target.tv_qianyue_amt = Utils.findRequiredViewAsType(source, R.id.tv_qianyue_amt, "field 'tv_qianyue_amt'", TextView.class);
    target.tv_huikuan_rate = Utils.findRequiredViewAsType(source, R.id.tv_huikuan_rate, "field 'tv_huikuan_rate'", TextView.class);
    target.ll_jdbQianyue = Utils.findRequiredViewAsType(source, R.id.ll_jdbQianyue, "field 'll_jdbQianyue'", LinearLayout.class);
    // The field name differs from the layout id here: elvQianyue is filled from exLv_qianyue.
    target.elvQianyue = Utils.findRequiredViewAsType(source, R.id.exLv_qianyue, "field 'elvQianyue'", NoScrollExpandableListView.class);
    target.tv_jdbqy_t2 = Utils.findRequiredViewAsType(source, R.id.tv_jdbqy_t2, "field 'tv_jdbqy_t2'", TextView.class);
    target.tv_jdbqy_t3 = Utils.findRequiredViewAsType(source, R.id.tv_jdbqy_t3, "field 'tv_jdbqy_t3'", TextView.class);
    target.tv_jdbqy_t4 = Utils.findRequiredViewAsType(source, R.id.tv_jdbqy_t4, "field 'tv_jdbqy_t4'", TextView.class);
    target.tv_jdbqy_t5 = Utils.findRequiredViewAsType(source, R.id.tv_jdbqy_t5, "field 'tv_jdbqy_t5'", TextView.class);
    target.tv_jdbqy_total1 = Utils.findRequiredViewAsType(source, R.id.tv_jdbqy_total1, "field 'tv_jdbqy_total1'", TextView.class);
    target.tv_jdbqy_total2 = Utils.findRequiredViewAsType(source, R.id.tv_jdbqy_total2, "field 'tv_jdbqy_total2'", TextView.class);
    target.tv_jdbqy_total3 = Utils.findRequiredViewAsType(source, R.id.tv_jdbqy_total3, "field 'tv_jdbqy_total3'", TextView.class);
    target.tv_jdbqy_total4 = Utils.findRequiredViewAsType(source, R.id.tv_jdbqy_total4, "field 'tv_jdbqy_total4'", TextView.class);
    // pCircleDay is bound to the prefixed id jieduan_pCircleDay, unlike the week and month
    // circles.
    target.pCircleDay = Utils.findRequiredViewAsType(source, R.id.jieduan_pCircleDay, "field 'pCircleDay'", MagicProgressCircle.class);
    target.pCircleWeek = Utils.findRequiredViewAsType(source, R.id.pCircleWeek, "field 'pCircleWeek'", MagicProgressCircle.class);
    target.pCircleMonth = Utils.findRequiredViewAsType(source, R.id.pCircleMonth, "field 'pCircleMonth'", MagicProgressCircle.class);
  }

  @Override
  public void unbind() {
    JieDuanBaoActivity target = this.target;
    // Calling unbind twice reaches this check with a null target and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call, even one that follows
    // a partial unbind.
    this.target = null;

    target.iv_quanping = null;
    target.ll_huikuan = null;
    target.exLv_huikuan = null;
    target.tv_jdbhk_t2 = null;
    target.tv_jdbhk_t3 = null;
    target.tv_jdbhk_t4 = null;
    target.tv_jdbhk_t5 = null;
    target.tv_jdbhk_total1 = null;
    target.tv_jdbhk_total2 = null;
    target.tv_jdbhk_total3 = null;
    target.tv_jdbhk_total4 = null;
    target.tv_qianyue_rate = null;
    target.tv_huikuan_amt = null;
    target.tv_qianyue_amt = null;
    target.tv_huikuan_rate = null;
    target.ll_jdbQianyue = null;
    target.elvQianyue = null;
    target.tv_jdbqy_t2 = null;
    target.tv_jdbqy_t3 = null;
    target.tv_jdbqy_t4 = null;
    target.tv_jdbqy_t5 = null;
    target.tv_jdbqy_total1 = null;
    target.tv_jdbqy_total2 = null;
    target.tv_jdbqy_total3 = null;
    target.tv_jdbqy_total4 = null;
    target.pCircleDay = null;
    target.pCircleWeek = null;
    target.pCircleMonth = null;

    // Removing the listener breaks the link from the view back to the anonymous class that holds
    // the activity.
    quanpingView.setOnClickListener(null);
    quanpingView = null;
  }
}
