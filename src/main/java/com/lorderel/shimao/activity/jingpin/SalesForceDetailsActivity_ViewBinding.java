/*
 * Wires the six view fields of SalesForceDetailsActivity by looking up their ids under a root
 * view, and sets them back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup uses findRequiredViewAsType, so a missing id or a
 * view of the wrong class fails at bind time instead of leaving a null field.
 */
package com.lorderel.shimao.activity.jingpin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;
import com.lorderel.shimao.widget.NoScrollListView;

public class SalesForceDetailsActivity_ViewBinding implements Unbinder {
    private SalesForceDetailsActivity target;

    public SalesForceDetailsActivity_ViewBinding(SalesForceDetailsActivity target) {
        // Uses the whole window as the search root, so the layout must already be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public SalesForceDetailsActivity_ViewBinding(SalesForceDetailsActivity target, View source) {
        this.target = target;

        target.cbType = Utils.findRequiredViewAsType(source, R.id.cb_salesForceType, "field 'cbType'", CheckBox.class);
        target.tv_salesForceMonth = Utils.findRequiredViewAsType(source, R.id.tv_salesForceMonth, "field 'tv_salesForceMonth'", TextView.class);
        target.lv_liangjiaInfo = Utils.findRequiredViewAsType(source, R.id.lv_liangjiaInfo, "field 'lv_liangjiaInfo'", NoScrollListView.class);
        target.lv_CompetScoreLeft = Utils.findRequiredViewAsType(source, R.id.lv_CompetScoreLeft, "field 'lv_CompetScoreLeft'", NoScrollListView.class);
        target.lv_CompetScoreRight = Utils.findRequiredViewAsType(source, R.id.lv_CompetScoreRight, "field 'lv_CompetScoreRight'", NoScrollListView.class);
        target.rv_CompetScoreTitle = Utils.findRequiredViewAsType(source, R.id.rv_CompetScoreTitle, "field 'rv_CompetScoreTitle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SalesForceDetailsActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbType = null;
        target.tv_salesForceMonth = null;
        target.lv_liangjiaInfo = null;
        target.lv_CompetScoreLeft = null;
        target.lv_CompetScoreRight = null;
        target.rv_CompetScoreTitle = null;
    }
}
