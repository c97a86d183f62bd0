/*
 * Binds a PostListActivity's title text, post ListView and top-left button, all found by id under
 * a root view, and releases them again. The one-argument constructor uses the activity's window
 * decor view as that root, so the activity's content must already be set. The top-left view gets a
 * debounced listener that calls onViewClicked. unbind clears both fields and the listener, and
 * throws if called twice.
 */
package com.ixvenor.EOP.module.workbench.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvenor.EOP.Test.R;

public class PostListActivity_ViewBinding implements Unbinder {
  private PostListActivity target;

  /**
   * The clickable view is kept only here, since no field on the target holds it.
   */
  private View viewCommonTopLeft;

  @UiThread
  public PostListActivity_ViewBinding(PostListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostListActivity_ViewBinding(final PostListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.common_top_title, "field 'title'", TextView.class);
    target.postList = Utils.findRequiredViewAsType(source, R.id.post_list, "field 'postList'", ListView.class);
    // Fetched only for its click handler; no target field receives it.
    view = Utils.findRequiredView(source, R.id.common_top_left, "method 'onViewClicked'");
    viewCommonTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind hits the exception above.
    this.target = null;

    target.title = null;
    target.postList = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    viewCommonTopLeft.setOnClickListener(null);
    viewCommonTopLeft = null;
  }
}
