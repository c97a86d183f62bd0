/*
 * Wires the two view fields of VolumePriceAnalysisDetailsActivity by required id lookups under a
 * root view, and sets them to null on unbind. The one-argument constructor searches the window's
 * decor view, so the layout must already be set. A missing id or a view of the wrong class fails
 * at bind time.
 */
package com.lorderel.shimao.activity.jingpin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;
import com.lorderel.shimao.widget.NoScrollListView;

/** 
 *  量价分析 -- 竟品价走势
 */
public class VolumePriceAnalysisDetailsActivity_ViewBinding implements Unbinder {
    private VolumePriceAnalysisDetailsActivity target;

    public VolumePriceAnalysisDetailsActivity_ViewBinding(VolumePriceAnalysisDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VolumePriceAnalysisDetailsActivity_ViewBinding(VolumePriceAnalysisDetailsActivity target, View source) {
        this.target = target;

        target.nlv_jingpinVpDetails = Utils.findRequiredViewAsType(source, R.id.nlv_jingpinVpDetails, "field 'nlv_jingpinVpDetails'", NoScrollListView.class);
        target.tv_vpAnalysisDetialsTime = Utils.findRequiredViewAsType(source, R.id.tv_vpAnalysisDetialsTime, "field 'tv_vpAnalysisDetialsTime'", TextView.class);
    }

    @Override
    public void unbind() {
        VolumePriceAnalysisDetailsActivity target = this.target;
        // Unbinding twice throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nlv_jingpinVpDetails = null;
        target.tv_vpAnalysisDetialsTime = null;
    }
}
