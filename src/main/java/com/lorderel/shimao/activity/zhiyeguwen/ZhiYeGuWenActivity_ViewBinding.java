/*
 * Binds the ranking and area dashboard layout onto fields of a ZhiYeGuWenActivity and routes
 * clicks on two image views to its onclick method, in ButterKnife's generated-binding form. The
 * constructor looks up views from a root view, assigning some only as fields and others as both
 * field and click source. unbind() nulls the fields and then detaches the listeners through
 * separate references that the binding keeps. The constructor runs once, and unbind() may run only
 * once afterwards.
 */
package com.lorderel.shimao.activity.zhiyeguwen;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.NoScrollListView;

public class ZhiYeGuWenActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), and a second call detects that null.
     */
    private ZhiYeGuWenActivity target;

    /**
     * The lookup root is the window's decor view, so this form only works after the activity has
     * set its content view.
     */
    public ZhiYeGuWenActivity_ViewBinding(ZhiYeGuWenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. A missing id or a view of the wrong class throws at once, which
     * aborts binding with the earlier fields already assigned.
     */
    public ZhiYeGuWenActivity_ViewBinding(ZhiYeGuWenActivity target, View source) {
        this.target = target;

        target.hsv_xmpm = Utils.findRequiredViewAsType(source, R.id.hsv_xmpm, "field 'hsv_xmpm'", CustomHorizontalScrollView.class);
        // A single lookup serves both the field and the click wiring. That is why the description
        // names both, and it appears only in the failure message.
        View view = Utils.findRequiredView(source, R.id.iv_zygw_qy, "field 'iv_zygw_qy' and method 'onclick'");
        // castView checks the already-found view against ImageView rather than searching again,
        // and throws on a type mismatch.
        target.iv_zygw_qy = Utils.castView(view, R.id.iv_zygw_qy, "field 'iv_zygw_qy'", ImageView.class);
        // The untyped reference is kept on the binding because unbind() nulls target.iv_zygw_qy
        // before it removes the listener.
        qyView = view;
        // The debouncing listener swallows quick repeat taps. It also captures target, so it holds
        // the activity until it is removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both images call the same onclick and pass the clicked view, so that method must
                // tell them apart from its argument.
                target.onclick(p0);
            }
        });
        target.cb_area = Utils.findRequiredViewAsType(source, R.id.cb_area, "field 'cb_area'", CheckBox.class);
        target.rg_jtw = Utils.findRequiredViewAsType(source, R.id.rg_jtw, "field 'rg_jtw'", RadioGroup.class);
        // Same pattern as iv_zygw_qy: one lookup, a typed field, a kept reference and a listener.
        view = Utils.findRequiredView(source, R.id.iv_zygw_qy_1, "field 'iv_zygw_qy_1' and method 'onclick'");
        target.iv_zygw_qy_1 = Utils.castView(view, R.id.iv_zygw_qy_1, "field 'iv_zygw_qy_1'", ImageView.class);
        qyView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.rg_jt = Utils.findRequiredViewAsType(source, R.id.rg_jt, "field 'rg_jt'", RadioGroup.class);
        target.lv_proranking = Utils.findRequiredViewAsType(source, R.id.lv_proranking, "field 'lv_proranking'", NoScrollListView.class);
        target.lv_consultantRanking = Utils.findRequiredViewAsType(source, R.id.lv_consultantRanking, "field 'lv_consultantRanking'", NoScrollListView.class);
        target.ll_qyqsProjectChar = Utils.findRequiredViewAsType(source, R.id.ll_qyqsProjectChar, "field 'll_qyqsProjectChar'", LinearLayout.class);
        target.ll_qyqsProjectTable = Utils.findRequiredViewAsType(source, R.id.ll_qyqsProjectTable, "field 'll_qyqsProjectTable'", LinearLayout.class);
        target.lv_xiangmupaiming_name = Utils.findRequiredViewAsType(source, R.id.lv_xiangmupaiming_name, "field 'lv_xiangmupaiming_name'", NoScrollListView.class);
        target.lv_xiangmupaiming_item = Utils.findRequiredViewAsType(source, R.id.lv_xiangmupaiming_item, "field 'lv_xiangmupaiming_item'", NoScrollListView.class);
        // The twelve tv_ fields and the eight tv_hj_ fields map one-to-one to ids of the same
        // names, so a missing id in the layout fails the whole bind.
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
        target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
        target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
        target.tv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_6'", TextView.class);
        target.tv_7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv_7'", TextView.class);
        target.tv_8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv_8'", TextView.class);
        target.tv_9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv_9'", TextView.class);
        target.tv_10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv_10'", TextView.class);
        target.tv_11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv_11'", TextView.class);
        target.tv_12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv_12'", TextView.class);
        target.ll_zhiyeguwenpaiming_chart = Utils.findRequiredViewAsType(source, R.id.ll_zhiyeguwenpaiming_chart, "field 'll_zhiyeguwenpaiming_chart'", LinearLayout.class);
        target.ll_zhiyeguwenpaiming_table = Utils.findRequiredViewAsType(source, R.id.ll_zhiyeguwenpaiming_table, "field 'll_zhiyeguwenpaiming_table'", LinearLayout.class);
        target.lv_zhiyeguwenpaiming_name = Utils.findRequiredViewAsType(source, R.id.lv_zhiyeguwenpaiming_name, "field 'lv_zhiyeguwenpaiming_name'", NoScrollListView.class);
        target.lv_zhiyeguwenpaiming_item = Utils.findRequiredViewAsType(source, R.id.lv_zhiyeguwenpaiming_item, "field 'lv_zhiyeguwenpaiming_item'", NoScrollListView.class);
        target.tv_hj_1 = Utils.findRequiredViewAsType(source, R.id.tv_hj_1, "field 'tv_hj_1'", TextView.class);
        target.tv_hj_2 = Utils.findRequiredViewAsType(source, R.id.tv_hj_2, "field 'tv_hj_2'", TextView.class);
        target.tv_hj_3 = Utils.findRequiredViewAsType(source, R.id.tv_hj_3, "field 'tv_hj_3'", TextView.class);
        target.tv_hj_4 = Utils.findRequiredViewAsType(source, R.id.tv_hj_4, "field 'tv_hj_4'", TextView.class);
        target.tv_hj_5 = Utils.findRequiredViewAsType(source, R.id.tv_hj_5, "field 'tv_hj_5'", TextView.class);
        target.tv_hj_6 = Utils.findRequiredViewAsType(source, R.id.tv_hj_6, "field 'tv_hj_6'", TextView.class);
        target.tv_hj_7 = Utils.findRequiredViewAsType(source, R.id.tv_hj_7, "field 'tv_hj_7'", TextView.class);
        target.tv_hj_8 = Utils.findRequiredViewAsType(source, R.id.tv_hj_8, "field 'tv_hj_8'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying into a local and clearing the field first makes a repeated unbind() throw
        // instead of running again.
        ZhiYeGuWenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field releases the view tree from the activity.
        target.hsv_xmpm = null;
        target.iv_zygw_qy = null;
        target.cb_area = null;
        target.rg_jtw = null;
        target.iv_zygw_qy_1 = null;
        target.rg_jt = null;
        target.lv_proranking = null;
        target.lv_consultantRanking = null;
        target.ll_qyqsProjectChar = null;
        target.ll_qyqsProjectTable = null;
        target.lv_xiangmupaiming_name = null;
        target.lv_xiangmupaiming_item = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_3 = null;
        target.tv_4 = null;
        target.tv_5 = null;
        target.tv_6 = null;
        target.tv_7 = null;
        target.tv_8 = null;
        target.tv_9 = null;
        target.tv_10 = null;
        target.tv_11 = null;
        target.tv_12 = null;
        target.ll_zhiyeguwenpaiming_chart = null;
        target.ll_zhiyeguwenpaiming_table = null;
        target.lv_zhiyeguwenpaiming_name = null;
        target.lv_zhiyeguwenpaiming_item = null;
        target.tv_hj_1 = null;
        target.tv_hj_2 = null;
        target.tv_hj_3 = null;
        target.tv_hj_4 = null;
        target.tv_hj_5 = null;
        target.tv_hj_6 = null;
        target.tv_hj_7 = null;
        target.tv_hj_8 = null;

        // Goes through qyView rather than target.iv_zygw_qy, which is already null at this point.
        // Removing the listener drops its captured reference to the activity.
        qyView.setOnClickListener(null);
        qyView = null;
        qyView1.setOnClickListener(null);
        qyView1 = null;
    }

    /**
     * Click-source views kept by the binding itself. They are set in the constructor and cleared
     * only in unbind().
     */
    private View qyView;
    private View qyView1;
}
