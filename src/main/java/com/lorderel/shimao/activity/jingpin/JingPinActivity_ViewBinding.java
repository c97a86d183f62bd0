/*
 * Binds the indicator image, radio group and pager of a JingPinActivity from its layout by id and
 * type, and clears those three fields on unbind.
 */
package com.lorderel.shimao.activity.jingpin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;

public class JingPinActivity_ViewBinding implements Unbinder {
    private JingPinActivity target;

    public JingPinActivity_ViewBinding(JingPinActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public JingPinActivity_ViewBinding(JingPinActivity target, View source) {
        this.target = target;

        target.iv_jinpin_lable = Utils.findRequiredViewAsType(source, R.id.iv_jinpin_lable, "field 'iv_jinpin_lable'", ImageView.class);
        target.rg_jingpin = Utils.findRequiredViewAsType(source, R.id.rg_jingpin, "field 'rg_jingpin'", RadioGroup.class);
        target.vp_jingpin = Utils.findRequiredViewAsType(source, R.id.vp_jingpin, "field 'vp_jingpin'", ViewPager.class);
    }

    @Override
    public void unbind() {
        JingPinActivity target = this.target;
        // Nulling target before clearing the fields makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_jinpin_lable = null;
        target.rg_jingpin = null;
        target.vp_jingpin = null;
    }
}
