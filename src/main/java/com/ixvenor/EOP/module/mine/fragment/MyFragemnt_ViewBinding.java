/*
 * Wires a MyFragemnt to views found under a given root view, and later releases them. The
 * constructor looks up each required view by id, casts it to its field's type and stores it on the
 * target. The concurrent-post layout also gets a debounced click listener that calls the target's
 * onViewClicked. unbind may run only once afterwards: it nulls every field it set and detaches
 * that listener.
 */
package com.ixvenor.EOP.module.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroza.platform.im.R;

public class MyFragemnt_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private MyFragemnt target;

  /**
   * Kept separately so unbind can still detach the listener after the target's own field has been
   * nulled.
   */
  private View viewUserConcurrentPostLayout;

  @UiThread
  public MyFragemnt_ViewBinding(final MyFragemnt target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source or the view is not a TextView; the quoted text names
    // the field in that error.
    target.userPost = Utils.findRequiredViewAsType(source, R.id.user_post, "field 'userPost'", TextView.class);
    target.userPostSub = Utils.findRequiredViewAsType(source, R.id.user_post_sub, "field 'userPostSub'", TextView.class);
    target.userConcurrentPost = Utils.findRequiredViewAsType(source, R.id.user_concurrent_post, "field 'userConcurrentPost'", TextView.class);
    target.userConcurrentPostSub = Utils.findRequiredViewAsType(source, R.id.user_concurrent_post_sub, "field 'userConcurrentPostSub'", TextView.class);
    // Fetched once as a plain View so the same instance is both cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.user_concurrent_post_layout, "field 'userConcurrentPostLayout' and method 'onViewClicked'");
    target.userConcurrentPostLayout = Utils.castView(view, R.id.user_concurrent_post_layout, "field 'userConcurrentPostLayout'", LinearLayout.class);
    viewUserConcurrentPostLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // This id comes from the com.ixvenor.EOP.Test R class, not the one imported above, and it
    // must still resolve inside source.
    target.tvVersionName = Utils.findRequiredViewAsType(source, com.ixvenor.EOP.Test.R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragemnt target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call fails the check above.
    this.target = null;

    target.userPost = null;
    target.userPostSub = null;
    target.userConcurrentPost = null;
    target.userConcurrentPostSub = null;
    target.userConcurrentPostLayout = null;
    target.tvVersionName = null;

    // Detaching the listener drops the anonymous class's hold on the target.
    viewUserConcurrentPostLayout.setOnClickListener(null);
    viewUserConcurrentPostLayout = null;
  }
}
