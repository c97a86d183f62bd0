/*
 * Binds the eight header text views and the expandable list of a JingpinDetailsActivity by id and
 * type, and clears them on unbind. The one-argument constructor searches the activity's window,
 * and the two-argument one searches any given root view. Every lookup is required, so a missing id
 * or wrong widget type fails when the binding is created.
 */
package com.lorderel.shimao.activity.jingpin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;
import com.lorderel.shimao.widget.NoScrollExpandableListView;

public class JingpinDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null afterwards marks the bindings as cleared.
     */
    private JingpinDetailsActivity target;

    public JingpinDetailsActivity_ViewBinding(JingpinDetailsActivity target) {
        // The decor view covers the whole window, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public JingpinDetailsActivity_ViewBinding(JingpinDetailsActivity target, View source) {
        this.target = target;

        // Each call finds the view under source and checks it is a TextView, naming the field in
        // the error if either step fails.
        target.tv_jpDProjectName = Utils.findRequiredViewAsType(source, R.id.tv_jpDProjectName, "field 'tv_jpDProjectName'", TextView.class);
        target.tv_jpDHousePrice = Utils.findRequiredViewAsType(source, R.id.tv_jpDHousePrice, "field 'tv_jpDHousePrice'", TextView.class);
        target.tv_jpDCityName = Utils.findRequiredViewAsType(source, R.id.tv_jpDCityName, "field 'tv_jpDCityName'", TextView.class);
        target.tv_jpDCar = Utils.findRequiredViewAsType(source, R.id.tv_jpDCar, "field 'tv_jpDCar'", TextView.class);
        target.tv_jpDRongjilv = Utils.findRequiredViewAsType(source, R.id.tv_jpDRongjilv, "field 'tv_jpDRongjilv'", TextView.class);
        target.tv_jpDOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_jpDOpenTime, "field 'tv_jpDOpenTime'", TextView.class);
        target.tv_jpDAllArea = Utils.findRequiredViewAsType(source, R.id.tv_jpDAllArea, "field 'tv_jpDAllArea'", TextView.class);
        target.tv_jpDBuildPrice = Utils.findRequiredViewAsType(source, R.id.tv_jpDBuildPrice, "field 'tv_jpDBuildPrice'", TextView.class);
        // The list field is typed as the project's NoScrollExpandableListView, so the layout must
        // declare that class at this id.
        target.nexlv_jipingDetails = Utils.findRequiredViewAsType(source, R.id.nexlv_jipingDetails, "field 'nexlv_jipingDetails'", NoScrollExpandableListView.class);
    }

    @Override
    public void unbind() {
        JingpinDetailsActivity target = this.target;
        // A second unbind throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's hold on the views of its torn-down layout.
        target.tv_jpDProjectName = null;
        target.tv_jpDHousePrice = null;
        target.tv_jpDCityName = null;
        target.tv_jpDCar = null;
        target.tv_jpDRongjilv = null;
        target.tv_jpDOpenTime = null;
        target.tv_jpDAllArea = null;
        target.tv_jpDBuildPrice = null;
        target.nexlv_jipingDetails = null;
    }
}
