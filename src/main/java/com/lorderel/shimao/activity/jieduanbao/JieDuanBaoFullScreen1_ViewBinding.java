/*
 * Binds a JieDuanBaoFullScreen1 to its layout. The constructor finds each required view under a
 * root view, stores it in the matching field of the target, and routes clicks on the close image
 * to the target's onViewClick. unbind reverses both steps. The target and the close view are the
 * only state kept between the two calls, and unbind may succeed only once.
 */
package com.lorderel.shimao.activity.jieduanbao;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.CustomVerticalScrollView;
import com.lorderel.shimao.widget.NoScrollExpandableListView;

public class JieDuanBaoFullScreen1_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * cleared.
   */
  private JieDuanBaoFullScreen1 target;

  /**
   * Kept only so unbind can take back the click listener attached to the close view.
   */
  private View view7f0b0104;

  /**
   * Searches the window's decor view, so it works only once the activity has set its content view;
   * before that, the required lookups fail.
   */
  public JieDuanBaoFullScreen1_ViewBinding(JieDuanBaoFullScreen1 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every id below. Each lookup is required, so a missing view, or one that
   * cannot be cast to the field's type, throws with the quoted description in its message, and
   * fields assigned before it stay set.
   */
  public JieDuanBaoFullScreen1_ViewBinding(final JieDuanBaoFullScreen1 target, View source) {
    this.target = target;

    View view;
    target.sv_jdbFs_left = Utils.findRequiredViewAsType(source, R.id.sv_jdbFs_left, "field 'sv_jdbFs_left'", CustomVerticalScrollView.class);
    target.exlv_jdbFs_Left = Utils.findRequiredViewAsType(source, R.id.exlv_jdbFs_Left, "field 'exlv_jdbFs_Left'", NoScrollExpandableListView.class);
    target.tv_jdbFs_details = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details, "field 'tv_jdbFs_details'", TextView.class);
    target.sv_jdbFsTitle = Utils.findRequiredViewAsType(source, R.id.sv_jdbFsTitle, "field 'sv_jdbFsTitle'", CustomHorizontalScrollView.class);
    target.sv_jdbFsRightVertical = Utils.findRequiredViewAsType(source, R.id.sv_jdbFsRightVertical, "field 'sv_jdbFsRightVertical'", CustomVerticalScrollView.class);
    target.sv_jdbFsRightHori = Utils.findRequiredViewAsType(source, R.id.sv_jdbFsRightHori, "field 'sv_jdbFsRightHori'", CustomHorizontalScrollView.class);
    target.exlv_jdbFs_Right = Utils.findRequiredViewAsType(source, R.id.exlv_jdbFs_Right, "field 'exlv_jdbFs_Right'", NoScrollExpandableListView.class);
    // The eighteen numbered text views follow; the number in each id matches the number in its
    // field name.
    target.tv_jdbFs_details1 = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details1, "field 'tv_jdbFs_details1'", TextView.class);
    target.tv_jdbFs_details2 = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details2, "field 'tv_jdbFs_details2'", TextView.class);
    target.tv_jdbFs_details3 = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details3, "field 'tv_jdbFs_details3'", TextView.class);
    target.tv_jdbFs_details4 = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details4, "field 'tv_jdbFs_details4'", TextView.class);
    target.tv_jdbFs_details5 = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details5, "field 'tv_jdbFs_details5'", TextView.class);
    target.tv_jdbFs_details6 = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details6, "field 'tv_jdbFs_details6'", TextView.class);
    target.tv_jdbFs_details7 = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details7, "field 'tv_jdbFs_details7'", TextView.class);
    target.tv_jdbFs_details8 = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details8, "field 'tv_jdbFs_details8'", TextView.class);
    target.tv_jdbFs_details9 = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details9, "field 'tv_jdbFs_details9'", TextView.class);
    target.tv_jdbFs_details10 = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details10, "field 'tv_jdbFs_details10'", TextView.class);
    target.tv_jdbFs_details11 = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details11, "field 'tv_jdbFs_details11'", TextView.class);
    target.tv_jdbFs_details12 = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details12, "field 'tv_jdbFs_details12'", TextView.class);
    target.tv_jdbFs_details13 = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details13, "field 'tv_jdbFs_details13'", TextView.class);
    target.tv_jdbFs_details14 = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details14, "field 'tv_jdbFs_details14'", TextView.class);
    target.tv_jdbFs_details15 = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details15, "field 'tv_jdbFs_details15'", TextView.class);
    target.tv_jdbFs_details16 = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details16, "field 'tv_jdbFs_details16'", TextView.class);
    target.tv_jdbFs_details17 = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details17, "field 'tv_jdbFs_details17'", TextView.class);
    target.tv_jdbFs_details18 = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details18, "field 'tv_jdbFs_details18'", TextView.class);
    // The close view gets no field, because only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_jdbFsClose, "method 'onViewClick'");
    view7f0b0104 = view;
    // The debouncing listener drops a repeat tap that arrives while an earlier click is still
    // pending, so a fast double tap does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field first makes any later call see null and
    // throw, instead of clearing again.
    JieDuanBaoFullScreen1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference written by the constructor, so the target no longer holds the
    // view tree after unbind.
    target.sv_jdbFs_left = null;
    target.exlv_jdbFs_Left = null;
    target.tv_jdbFs_details = null;
    target.sv_jdbFsTitle = null;
    target.sv_jdbFsRightVertical = null;
    target.sv_jdbFsRightHori = null;
    target.exlv_jdbFs_Right = null;
    target.tv_jdbFs_details1 = null;
    target.tv_jdbFs_details2 = null;
    target.tv_jdbFs_details3 = null;
    target.tv_jdbFs_details4 = null;
    target.tv_jdbFs_details5 = null;
    target.tv_jdbFs_details6 = null;
    target.tv_jdbFs_details7 = null;
    target.tv_jdbFs_details8 = null;
    target.tv_jdbFs_details9 = null;
    target.tv_jdbFs_details10 = null;
    target.tv_jdbFs_details11 = null;
    target.tv_jdbFs_details12 = null;
    target.tv_jdbFs_details13 = null;
    target.tv_jdbFs_details14 = null;
    target.tv_jdbFs_details15 = null;
    target.tv_jdbFs_details16 = null;
    target.tv_jdbFs_details17 = null;
    target.tv_jdbFs_details18 = null;

    // Removing the listener breaks the anonymous class's reference back to target through the
    // close view.
    view7f0b0104.setOnClickListener(null);
    view7f0b0104 = null;
  }
}
