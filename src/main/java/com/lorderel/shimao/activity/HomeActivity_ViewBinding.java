/*
 * Connects HomeActivity's view fields and click handling to views found by id, then clears them
 * again. The constructor looks up every required view in source and casts it to the field's type.
 * Six of the views also get a debounced click listener that forwards to target.onClick, and their
 * View references are kept in fields so unbind() can detach those listeners later. unbind() clears
 * the target's fields and the listeners and may run only once per instance.
 */
package com.lorderel.shimao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;
import com.lorderel.shimao.widget.view.home.AnimTextView;
import com.lorderel.shimao.widget.view.home.HomeBrokenLine;
import com.lorderel.shimao.widget.view.home.MagicProgressCircle;

/**
 * Implements ButterKnife's Unbinder, so the owner calls unbind() when its views go away.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which is also how a second unbind() call is detected.
   */
  private HomeActivity target;

  /**
   * Kept only so unbind() can remove the listener from each clickable view; the last four have no
   * matching field in the target.
   */
  private View rightMenuView;
  private View leftMenuView;
  private View llHuikuanView;
  private View llQianyueView;
  private View rengouLayoutView;
  private View llRuzhangView;

  /**
   * Uses the activity window's decor view as the root, so the layout must already be set before
   * binding.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or the view has another type; the quoted
   * text names the field or method in that error.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is first looked up as a plain View so it can be both
    // cast and given a listener.
    View view;
    // The requested class must match the view in the layout, otherwise binding fails at this line.
    target.tv_qianyue_num = Utils.findRequiredViewAsType(source, R.id.tv_qianyue_num, "field 'tv_qianyue_num'", AnimTextView.class);
    target.tv_qianyue_count = Utils.findRequiredViewAsType(source, R.id.tv_qianyue_count, "field 'tv_qianyue_count'", TextView.class);
    target.tv_qianyue_baifenbi = Utils.findRequiredViewAsType(source, R.id.tv_qianyue_baifenbi, "field 'tv_qianyue_baifenbi'", TextView.class);
    target.tv_huikuan_num = Utils.findRequiredViewAsType(source, R.id.tv_huikuan_num, "field 'tv_huikuan_num'", AnimTextView.class);
    target.tv_huikuan_count = Utils.findRequiredViewAsType(source, R.id.tv_huikuan_count, "field 'tv_huikuan_count'", TextView.class);
    target.tv_huikuan_baifenbi = Utils.findRequiredViewAsType(source, R.id.tv_huikuan_baifenbi, "field 'tv_huikuan_baifenbi'", TextView.class);
    target.sv_home = Utils.findRequiredViewAsType(source, R.id.sv_home, "field 'sv_home'", ScrollView.class);
    target.tv_rengou_num = Utils.findRequiredViewAsType(source, R.id.tv_rengou_num, "field 'tv_rengou_num'", AnimTextView.class);
    target.rengou_num = Utils.findRequiredViewAsType(source, R.id.rengou_num, "field 'rengou_num'", TextView.class);
    target.tv_ruzhang_baifenbi = Utils.findRequiredViewAsType(source, R.id.tv_ruzhang_baifenbi, "field 'tv_ruzhang_baifenbi'", TextView.class);
    target.tv_ruzhang_num = Utils.findRequiredViewAsType(source, R.id.tv_ruzhang_num, "field 'tv_ruzhang_num'", AnimTextView.class);
    target.tv_ruzhang_count = Utils.findRequiredViewAsType(source, R.id.tv_ruzhang_count, "field 'tv_ruzhang_count'", TextView.class);
    target.tv_ruzhang_1 = Utils.findRequiredViewAsType(source, R.id.tv_ruzhang_1, "field 'tv_ruzhang_1'", TextView.class);
    target.tv_ruzhang_2 = Utils.findRequiredViewAsType(source, R.id.tv_ruzhang_2, "field 'tv_ruzhang_2'", TextView.class);
    target.tv_ruzhang_3 = Utils.findRequiredViewAsType(source, R.id.tv_ruzhang_3, "field 'tv_ruzhang_3'", TextView.class);
    target.ruzhang_lable = Utils.findRequiredViewAsType(source, R.id.ruzhang_lable, "field 'ruzhang_lable'", TextView.class);
    target.homeLine1 = Utils.findRequiredViewAsType(source, R.id.homeLine1, "field 'homeLine1'", HomeBrokenLine.class);
    target.homeLine2 = Utils.findRequiredViewAsType(source, R.id.homeLine2, "field 'homeLine2'", HomeBrokenLine.class);
    // Looked up once and used twice: cast into the rightMenu field and wired to onClick.
    view = Utils.findRequiredView(source, R.id.iv_right_menu, "field 'rightMenu' and method 'onClick'");
    target.rightMenu = Utils.castView(view, R.id.iv_right_menu, "field 'rightMenu'", ImageView.class);
    rightMenuView = view;
    // The debouncing listener drops repeat clicks that arrive before it resets, then calls doClick
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, so the activity tells them apart by the view's
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_menu, "field 'leftMenu' and method 'onClick'");
    target.leftMenu = Utils.castView(view, R.id.iv_left_menu, "field 'leftMenu'", ImageView.class);
    leftMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_date_1 = Utils.findRequiredViewAsType(source, R.id.tv_date_1, "field 'tv_date_1'", TextView.class);
    target.tv_date_2 = Utils.findRequiredViewAsType(source, R.id.tv_date_2, "field 'tv_date_2'", TextView.class);
    target.tv_date_3 = Utils.findRequiredViewAsType(source, R.id.tv_date_3, "field 'tv_date_3'", TextView.class);
    // The layout id home_pCircleDay differs from the field name pCircleDay; only the id has to
    // exist in the layout.
    target.pCircleDay = Utils.findRequiredViewAsType(source, R.id.home_pCircleDay, "field 'pCircleDay'", MagicProgressCircle.class);
    target.pCircleWeek = Utils.findRequiredViewAsType(source, R.id.pCircleWeek, "field 'pCircleWeek'", MagicProgressCircle.class);
    target.pCircleMonth = Utils.findRequiredViewAsType(source, R.id.pCircleMonth, "field 'pCircleMonth'", MagicProgressCircle.class);
    target.tv_rengou_1 = Utils.findRequiredViewAsType(source, R.id.tv_rengou_1, "field 'tv_rengou_1'", TextView.class);
    target.tv_rengou_2 = Utils.findRequiredViewAsType(source, R.id.tv_rengou_2, "field 'tv_rengou_2'", TextView.class);
    target.tv_rengou_3 = Utils.findRequiredViewAsType(source, R.id.tv_rengou_3, "field 'tv_rengou_3'", TextView.class);
    target.tv_qianyue_1 = Utils.findRequiredViewAsType(source, R.id.tv_qianyue_1, "field 'tv_qianyue_1'", TextView.class);
    target.tv_qianyue_2 = Utils.findRequiredViewAsType(source, R.id.tv_qianyue_2, "field 'tv_qianyue_2'", TextView.class);
    target.tv_qianyue_3 = Utils.findRequiredViewAsType(source, R.id.tv_qianyue_3, "field 'tv_qianyue_3'", TextView.class);
    target.tv_huikuan_1 = Utils.findRequiredViewAsType(source, R.id.tv_huikuan_1, "field 'tv_huikuan_1'", TextView.class);
    target.tv_huikuan_2 = Utils.findRequiredViewAsType(source, R.id.tv_huikuan_2, "field 'tv_huikuan_2'", TextView.class);
    target.tv_huikuan_3 = Utils.findRequiredViewAsType(source, R.id.tv_huikuan_3, "field 'tv_huikuan_3'", TextView.class);
    // Click-only binding: no field is set, and the view is kept just for unbind().
    view = Utils.findRequiredView(source, R.id.ll_huikuan, "method 'onClick'");
    llHuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qianyue, "method 'onClick'");
    llQianyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rengou_layout, "method 'onClick'");
    rengouLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ruzhang, "method 'onClick'");
    llRuzhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must run after the constructor and at most once.
   */
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any repeated call is caught by the check above.
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.tv_qianyue_num = null;
    target.tv_qianyue_count = null;
    target.tv_qianyue_baifenbi = null;
    target.tv_huikuan_num = null;
    target.tv_huikuan_count = null;
    target.tv_huikuan_baifenbi = null;
    target.sv_home = null;
    target.tv_rengou_num = null;
    target.rengou_num = null;
    target.tv_ruzhang_baifenbi = null;
    target.tv_ruzhang_num = null;
    target.tv_ruzhang_count = null;
    target.tv_ruzhang_1 = null;
    target.tv_ruzhang_2 = null;
    target.tv_ruzhang_3 = null;
    target.ruzhang_lable = null;
    target.homeLine1 = null;
    target.homeLine2 = null;
    target.rightMenu = null;
    target.leftMenu = null;
    target.tv_date_1 = null;
    target.tv_date_2 = null;
    target.tv_date_3 = null;
    target.pCircleDay = null;
    target.pCircleWeek = null;
    target.pCircleMonth = null;
    target.tv_rengou_1 = null;
    target.tv_rengou_2 = null;
    target.tv_rengou_3 = null;
    target.tv_qianyue_1 = null;
    target.tv_qianyue_2 = null;
    target.tv_qianyue_3 = null;
    target.tv_huikuan_1 = null;
    target.tv_huikuan_2 = null;
    target.tv_huikuan_3 = null;

    // Removing each listener and then the reference means the views no longer call back into the
    // activity.
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    leftMenuView.setOnClickListener(null);
    leftMenuView = null;
    llHuikuanView.setOnClickListener(null);
    llHuikuanView = null;
    llQianyueView.setOnClickListener(null);
    llQianyueView = null;
    rengouLayoutView.setOnClickListener(null);
    rengouLayoutView = null;
    llRuzhangView.setOnClickListener(null);
    llRuzhangView = null;
  }
}
