/*
 * Connects a JieDuanBaoFullScreen2 to its views. The constructor looks up every BindView target
 * under a root view, writes it into the activity's fields, and sends close-image clicks to
 * onViewClick, which finishes the activity. unbind undoes both steps and cannot be repeated. The
 * lookups read the layout the activity has already inflated, so binding must come after
 * setContentView, as onCreate does.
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
import com.lorderel.shimao.widget.NoScrollListView;

public class JieDuanBaoFullScreen2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private JieDuanBaoFullScreen2 target;

  /**
   * Remembered so unbind can detach the listener set on the close view.
   */
  private View view7f0b0104;

  public JieDuanBaoFullScreen2_ViewBinding(JieDuanBaoFullScreen2 target) {
    // Uses the decor view as the search root; ButterKnife.bind(this) in onCreate runs right after
    // setContentView, so the layout is present.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A view missing from source, or one not castable to the field's type,
   * throws with the quoted description in the message and leaves the later fields unset.
   */
  public JieDuanBaoFullScreen2_ViewBinding(final JieDuanBaoFullScreen2 target, View source) {
    this.target = target;

    View view;
    target.sv_jdbFs_left = Utils.findRequiredViewAsType(source, R.id.sv_jdbFs_left, "field 'sv_jdbFs_left'", CustomVerticalScrollView.class);
    // Here both lists are NoScrollListView, matching the lv_ fields the activity hands its two
    // adapters.
    target.lv_jdbFs_Left = Utils.findRequiredViewAsType(source, R.id.lv_jdbFs_Left, "field 'lv_jdbFs_Left'", NoScrollListView.class);
    target.tv_jdbFs_details = Utils.findRequiredViewAsType(source, R.id.tv_jdbFs_details, "field 'tv_jdbFs_details'", TextView.class);
    target.sv_jdbFsTitle = Utils.findRequiredViewAsType(source, R.id.sv_jdbFsTitle, "field 'sv_jdbFsTitle'", CustomHorizontalScrollView.class);
    target.sv_jdbFsRightVertical = Utils.findRequiredViewAsType(source, R.id.sv_jdbFsRightVertical, "field 'sv_jdbFsRightVertical'", CustomVerticalScrollView.class);
    target.sv_jdbFsRightHori = Utils.findRequiredViewAsType(source, R.id.sv_jdbFsRightHori, "field 'sv_jdbFsRightHori'", CustomHorizontalScrollView.class);
    target.lv_jdbFs_Right = Utils.findRequiredViewAsType(source, R.id.lv_jdbFs_Right, "field 'lv_jdbFs_Right'", NoScrollListView.class);
    // initData later writes its eighteen totals and averages into these numbered views, so the
    // layout must declare every id.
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
    // Only the click is bound for the close view, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_jdbFsClose, "method 'onViewClick'");
    view7f0b0104 = view;
    // The debouncing listener ignores a tap that arrives while an earlier click is still pending,
    // so one double tap does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before releasing the fields makes a repeated unbind throw rather than run
    // again.
    JieDuanBaoFullScreen2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every field set in the constructor, in the same order.
    target.sv_jdbFs_left = null;
    target.lv_jdbFs_Left = null;
    target.tv_jdbFs_details = null;
    target.sv_jdbFsTitle = null;
    target.sv_jdbFsRightVertical = null;
    target.sv_jdbFsRightHori = null;
    target.lv_jdbFs_Right = null;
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

    // Detaching the listener removes the path from the close view back to the activity through the
    // anonymous listener.
    view7f0b0104.setOnClickListener(null);
    view7f0b0104 = null;
  }
}
