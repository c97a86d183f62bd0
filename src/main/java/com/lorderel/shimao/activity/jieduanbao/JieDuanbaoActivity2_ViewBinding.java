/*
 * Binds the views of a screen's layout to the fields of a JieDuanbaoActivity2 and wires one click
 * handler, then undoes all of it on unbind. The two-argument constructor looks up each view by id
 * under a given root view, checks its type and assigns it to the matching activity field. The
 * full-screen image view also gets a debouncing click listener that forwards to the activity's
 * onViewClick, and that view is kept here so the listener can be removed later. unbind clears
 * every field it set and may run only once per binding.
 */
package com.lorderel.shimao.activity.jieduanbao;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.home.MagicProgressCircle;

public class JieDuanbaoActivity2_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
     */
    private JieDuanbaoActivity2 target;

    /**
     * Kept apart from the activity field because unbind sets that field to null before it removes
     * the click listener from this view.
     */
    private View ivQuanpingView;

    public JieDuanbaoActivity2_ViewBinding(JieDuanbaoActivity2 target) {
        // Searches from the window's decor view, so the activity's content view has to be set
        // before this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    public JieDuanbaoActivity2_ViewBinding(final JieDuanbaoActivity2 target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time if the id is absent from the layout; the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_quanping, "field 'iv_quanping' and method 'onViewClick'");
        // The same view is then cast to ImageView, which fails with the field name if the layout
        // declares another type.
        target.iv_quanping = Utils.castView(view, R.id.iv_quanping, "field 'iv_quanping'", ImageView.class);
        ivQuanpingView = view;
        // ButterKnife's debouncing listener drops clicks that arrive while an earlier click is
        // still being handled, so fast repeated taps reach onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Each remaining field uses find-and-cast in one call, so a missing id or a wrong widget
        // type fails here instead of on first use in the activity.
        target.ll_huikuan = Utils.findRequiredViewAsType(source, R.id.ll_huikuan, "field 'll_huikuan'", LinearLayout.class);
        target.lv_huikuan = Utils.findRequiredViewAsType(source, R.id.lv_huikuan, "field 'lv_huikuan'", NoScrollListView.class);
        target.tv_jdbhk_t2 = Utils.findRequiredViewAsType(source, R.id.tv_jdbhk_t2, "field 'tv_jdbhk_t2'", TextView.class);
        target.tv_jdbhk_t3 = Utils.findRequiredViewAsType(source, R.id.tv_jdbhk_t3, "field 'tv_jdbhk_t3'", TextView.class);
        target.tv_jdbhk_t4 = Utils.findRequiredViewAsType(source, R.id.tv_jdbhk_t4, "field 'tv_jdbhk_t4'", TextView.class);
        target.tv_jdbhk_t5 = Utils.findRequiredViewAsType(source, R.id.tv_jdbhk_t5, "field 'tv_jdbhk_t5'", TextView.class);
        target.tv_jdbhk_total1 = Utils.findRequiredViewAsType(source, R.id.tv_jdbhk_total1, "field 'tv_jdbhk_total1'", TextView.class);
        target.tv_jdbhk_total2 = Utils.findRequiredViewAsType(source, R.id.tv_jdbhk_total2, "field 'tv_jdbhk_total2'", TextView.class);
        target.tv_jdbhk_total3 = Utils.findRequiredViewAsType(source, R.id.tv_jdbhk_total3, "field 'tv_jdbhk_total3'", TextView.class);
        target.tv_jdbhk_total4 = Utils.findRequiredViewAsType(source, R.id.tv_jdbhk_total4, "field 'tv_jdbhk_total4'", TextView.class);
        target.tv_qianyue_rate = Utils.findRequiredViewAsType(source, R.id.tv_qianyue_rate, "field 'tv_qianyue_rate'", TextView.class);
        target.tv_huikuan_amt = Utils.findRequiredViewAsType(source, R.id.tv_huikuan_amt, "field 'tv_huikuan_amt'", TextView.class);
        target.tv_qianyue_amt = Utils.findRequiredViewAsType(source, R.id.tv_qianyue_amt, "field 'tv_qianyue_amt'", TextView.class);
        target.tv_huikuan_rate = Utils.findRequiredViewAsType(source, R.id.tv_huikuan_rate, "field 'tv_huikuan_rate'", TextView.class);
        target.ll_jdbQianyue = Utils.findRequiredViewAsType(source, R.id.ll_jdbQianyue, "field 'll_jdbQianyue'", LinearLayout.class);
        target.lvQianyue = Utils.findRequiredViewAsType(source, R.id.lv_qianyue, "field 'lvQianyue'", NoScrollListView.class);
        target.tv_jdbqy_t2 = Utils.findRequiredViewAsType(source, R.id.tv_jdbqy_t2, "field 'tv_jdbqy_t2'", TextView.class);
        target.tv_jdbqy_t3 = Utils.findRequiredViewAsType(source, R.id.tv_jdbqy_t3, "field 'tv_jdbqy_t3'", TextView.class);
        target.tv_jdbqy_t4 = Utils.findRequiredViewAsType(source, R.id.tv_jdbqy_t4, "field 'tv_jdbqy_t4'", TextView.class);
        target.tv_jdbqy_t5 = Utils.findRequiredViewAsType(source, R.id.tv_jdbqy_t5, "field 'tv_jdbqy_t5'", TextView.class);
        target.tv_jdbqy_total1 = Utils.findRequiredViewAsType(source, R.id.tv_jdbqy_total1, "field 'tv_jdbqy_total1'", TextView.class);
        target.tv_jdbqy_total2 = Utils.findRequiredViewAsType(source, R.id.tv_jdbqy_total2, "field 'tv_jdbqy_total2'", TextView.class);
        target.tv_jdbqy_total3 = Utils.findRequiredViewAsType(source, R.id.tv_jdbqy_total3, "field 'tv_jdbqy_total3'", TextView.class);
        target.tv_jdbqy_total4 = Utils.findRequiredViewAsType(source, R.id.tv_jdbqy_total4, "field 'tv_jdbqy_total4'", TextView.class);
        // The field is named pCircleDay but is bound to the id jieduan2_pCircleDay.
        target.pCircleDay = Utils.findRequiredViewAsType(source, R.id.jieduan2_pCircleDay, "field 'pCircleDay'", MagicProgressCircle.class);
        target.pCircleWeek = Utils.findRequiredViewAsType(source, R.id.pCircleWeek, "field 'pCircleWeek'", MagicProgressCircle.class);
        target.pCircleMonth = Utils.findRequiredViewAsType(source, R.id.pCircleMonth, "field 'pCircleMonth'", MagicProgressCircle.class);
    }

    @Override
    public void unbind() {
        JieDuanbaoActivity2 target = this.target;
        // Reading target into a local and then nulling the field makes a second unbind throw
        // instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to views of a layout that is being
        // torn down.
        target.iv_quanping = null;
        target.ll_huikuan = null;
        target.lv_huikuan = null;
        target.tv_jdbhk_t2 = null;
        target.tv_jdbhk_t3 = null;
        target.tv_jdbhk_t4 = null;
        target.tv_jdbhk_t5 = null;
        target.tv_jdbhk_total1 = null;
        target.tv_jdbhk_total2 = null;
        target.tv_jdbhk_total3 = null;
        target.tv_jdbhk_total4 = null;
        target.tv_qianyue_rate = null;
        target.tv_huikuan_amt = null;
        target.tv_qianyue_amt = null;
        target.tv_huikuan_rate = null;
        target.ll_jdbQianyue = null;
        target.lvQianyue = null;
        target.tv_jdbqy_t2 = null;
        target.tv_jdbqy_t3 = null;
        target.tv_jdbqy_t4 = null;
        target.tv_jdbqy_t5 = null;
        target.tv_jdbqy_total1 = null;
        target.tv_jdbqy_total2 = null;
        target.tv_jdbqy_total3 = null;
        target.tv_jdbqy_total4 = null;
        target.pCircleDay = null;
        target.pCircleWeek = null;
        target.pCircleMonth = null;

        // The listener is removed through the stored view, since the activity's own field for it
        // is already null.
        ivQuanpingView.setOnClickListener(null);
        ivQuanpingView = null;
    }
}
