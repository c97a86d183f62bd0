/*
 * Binds a PushSettingActivity's title text and module ListView, and puts a debounced click handler
 * on the top-left view that calls onViewClicked. Either constructor may be used: the one-argument
 * form searches the activity's window decor view, so the layout must be set first. unbind must
 * follow at most once; it nulls both fields, detaches the listener and throws on a second call.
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

public class PushSettingActivity_ViewBinding implements Unbinder {
    private PushSettingActivity target;

    private View viewCommonTopLeft;

    @UiThread
    public PushSettingActivity_ViewBinding(PushSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushSettingActivity_ViewBinding(final PushSettingActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.common_top_title, "field 'title'", TextView.class);
        // Throws if the layout lacks this id or the view there is not a ListView; the quoted text
        // names the field in the error.
        target.listView = Utils.findRequiredViewAsType(source, R.id.moudle_list, "field 'listView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.common_top_left, "method 'onViewClicked'");
        // Stored so unbind can remove the listener from this exact view.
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
        PushSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A null target is how the check above detects a repeated unbind.
        this.target = null;

        target.title = null;
        target.listView = null;

        // Without this the view would keep calling into the activity after unbind.
        viewCommonTopLeft.setOnClickListener(null);
        viewCommonTopLeft = null;
    }
}
