/*
 * Binds the five views that ConsultantDetailsActivity marks with @BindView (three filter labels
 * and two table lists) to its fields, using Butter Knife required lookups. These throw
 * IllegalStateException when an id is missing or the view has the wrong type. No click listeners
 * are attached. unbind nulls those fields once, and a second call throws because target has
 * already been cleared.
 */
package com.lorderel.shimao.activity.zhiyeguwen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;
import com.lorderel.shimao.widget.NoScrollListView;

public class ConsultantDetailsActivity_ViewBinding implements Unbinder {
    private ConsultantDetailsActivity target;

    public ConsultantDetailsActivity_ViewBinding(ConsultantDetailsActivity target) {
        // Searches the window's decor view, so the content view must already be set; onCreate
        // binds right after setContentViewWithMainContent.
        this(target, target.getWindow().getDecorView());
    }

    public ConsultantDetailsActivity_ViewBinding(ConsultantDetailsActivity target, View source) {
        this.target = target;

        target.tv_consultantName = Utils.findRequiredViewAsType(source, R.id.tv_consultantName, "field 'tv_consultantName'", TextView.class);
        target.tv_consultantAge = Utils.findRequiredViewAsType(source, R.id.tv_consultantAge, "field 'tv_consultantAge'", TextView.class);
        target.tv_consultantWhy = Utils.findRequiredViewAsType(source, R.id.tv_consultantWhy, "field 'tv_consultantWhy'", TextView.class);
        target.lv_cdTableName = Utils.findRequiredViewAsType(source, R.id.lv_cdTableName, "field 'lv_cdTableName'", NoScrollListView.class);
        target.lv_cdTableItem = Utils.findRequiredViewAsType(source, R.id.lv_cdTableItem, "field 'lv_cdTableItem'", NoScrollListView.class);
    }

    @Override
    public void unbind() {
        ConsultantDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind fail at the check above rather than
        // running again.
        this.target = null;

        target.tv_consultantName = null;
        target.tv_consultantAge = null;
        target.tv_consultantWhy = null;
        target.lv_cdTableName = null;
        target.lv_cdTableItem = null;
    }
}
