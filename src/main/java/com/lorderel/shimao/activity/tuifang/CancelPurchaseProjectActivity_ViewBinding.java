/*
 * Binds the views of a CancelPurchaseProjectActivity layout to that activity's fields, and routes
 * clicks on two image views to its onClick method. The one-argument constructor searches the
 * activity's window, while the two-argument constructor searches any given root view. Each id is
 * looked up under that root, and the result is stored straight into the activity's package-visible
 * fields. The two clickable views are also kept in private fields of this binder, so that unbind
 * can detach their listeners after it nulls the activity's fields. unbind works once per binder; a
 * second call throws.
 */
package com.lorderel.shimao.activity.tuifang;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.VerticalBarChart;
import com.lorderel.shimao.widget.view.tuifang.HorizontalBarChartTf3;

public class CancelPurchaseProjectActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null means the bindings have already been cleared.
     */
    private CancelPurchaseProjectActivity target;

    public CancelPurchaseProjectActivity_ViewBinding(CancelPurchaseProjectActivity target) {
        // Searches the whole window's decor view, so it only finds the views once the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the two anonymous click listeners below capture it and call its
     * onClick.
     */
    public CancelPurchaseProjectActivity_ViewBinding(final CancelPurchaseProjectActivity target, View source) {
        this.target = target;

        // Butter Knife's required lookups throw IllegalStateException, naming the quoted field,
        // when the id is absent under source or the view has a different type.
        target.hsv_qianyueTable = Utils.findRequiredViewAsType(source, R.id.hsv_qianyueTable, "field 'hsv_qianyueTable'", CustomHorizontalScrollView.class);
        target.lv_tfyy = Utils.findRequiredViewAsType(source, R.id.lv_tfyy, "field 'lv_tfyy'", NoScrollListView.class);
        target.ll_tfyy_table = Utils.findRequiredViewAsType(source, R.id.ll_tfyy_table, "field 'll_tfyy_table'", LinearLayout.class);
        // The description names both the field and the click method, so a failure to find this id
        // reports both uses of the view.
        View view = Utils.findRequiredView(source, R.id.iv_tfyy, "field 'iv_tfyy' and method 'onClick'");
        target.iv_tfyy = Utils.castView(view, R.id.iv_tfyy, "field 'iv_tfyy'", ImageView.class);
        // The raw view is kept here as well as in the activity field, because unbind nulls that
        // field and still needs the view to remove its listener.
        ivTfyyView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so the activity's single onClick can tell
                // the two image views apart by their ids.
                target.onClick(p0);
            }
        });
        target.tvCancelpurchaseData = Utils.findRequiredViewAsType(source, R.id.tv_cancelpurchase_data, "field 'tvCancelpurchaseData'", TextView.class);
        target.tvCancelpurchaseProgress = Utils.findRequiredViewAsType(source, R.id.tv_cancelpurchase_progress, "field 'tvCancelpurchaseProgress'", TextView.class);
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.vbc_tf = Utils.findRequiredViewAsType(source, R.id.vbc_tf, "field 'vbc_tf'", VerticalBarChart.class);
        target.hbc_tf3 = Utils.findRequiredViewAsType(source, R.id.hbc_tf3, "field 'hbc_tf3'", HorizontalBarChartTf3.class);
        target.lv_quyutuifanglv_areaname = Utils.findRequiredViewAsType(source, R.id.lv_quyutuifanglv_areaname, "field 'lv_quyutuifanglv_areaname'", NoScrollListView.class);
        target.lv_quyutuifanglv_area_item = Utils.findRequiredViewAsType(source, R.id.lv_quyutuifanglv_area_item, "field 'lv_quyutuifanglv_area_item'", NoScrollListView.class);
        target.tv_table_1 = Utils.findRequiredViewAsType(source, R.id.tv_table_1, "field 'tv_table_1'", TextView.class);
        target.tv_table_2 = Utils.findRequiredViewAsType(source, R.id.tv_table_2, "field 'tv_table_2'", TextView.class);
        target.tv_table_3 = Utils.findRequiredViewAsType(source, R.id.tv_table_3, "field 'tv_table_3'", TextView.class);
        target.tv_table_4 = Utils.findRequiredViewAsType(source, R.id.tv_table_4, "field 'tv_table_4'", TextView.class);
        target.tv_table_5 = Utils.findRequiredViewAsType(source, R.id.tv_table_5, "field 'tv_table_5'", TextView.class);
        target.tv_table_6 = Utils.findRequiredViewAsType(source, R.id.tv_table_6, "field 'tv_table_6'", TextView.class);
        target.tv_table_7 = Utils.findRequiredViewAsType(source, R.id.tv_table_7, "field 'tv_table_7'", TextView.class);
        target.tv_table_8 = Utils.findRequiredViewAsType(source, R.id.tv_table_8, "field 'tv_table_8'", TextView.class);
        target.ll_quyutuifanglv_table = Utils.findRequiredViewAsType(source, R.id.ll_quyutuifanglv_table, "field 'll_quyutuifanglv_table'", LinearLayout.class);
        target.ll_month = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'll_month'", LinearLayout.class);
        target.ll_heji_month = Utils.findRequiredViewAsType(source, R.id.ll_heji_month, "field 'll_heji_month'", LinearLayout.class);
        target.tv_tfAreaName = Utils.findRequiredViewAsType(source, R.id.tv_tfAreaName, "field 'tv_tfAreaName'", TextView.class);
        target.tv_table_name = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tv_table_name'", TextView.class);
        // This image view has no field in the activity; it is looked up only to attach the click
        // handler, and its reference lives only in this binder.
        view = Utils.findRequiredView(source, R.id.iv_quyuleijituifanglv, "method 'onClick'");
        ivQuyuleijituifanglvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CancelPurchaseProjectActivity target = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on views
        // that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field resets makes any later unbind call fail at the check
        // above.
        this.target = null;

        target.hsv_qianyueTable = null;
        target.lv_tfyy = null;
        target.ll_tfyy_table = null;
        target.iv_tfyy = null;
        target.tvCancelpurchaseData = null;
        target.tvCancelpurchaseProgress = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.vbc_tf = null;
        target.hbc_tf3 = null;
        target.lv_quyutuifanglv_areaname = null;
        target.lv_quyutuifanglv_area_item = null;
        target.tv_table_1 = null;
        target.tv_table_2 = null;
        target.tv_table_3 = null;
        target.tv_table_4 = null;
        target.tv_table_5 = null;
        target.tv_table_6 = null;
        target.tv_table_7 = null;
        target.tv_table_8 = null;
        target.ll_quyutuifanglv_table = null;
        target.ll_month = null;
        target.ll_heji_month = null;
        target.tv_tfAreaName = null;
        target.tv_table_name = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the activity.
        ivTfyyView.setOnClickListener(null);
        ivTfyyView = null;
        ivQuyuleijituifanglvView.setOnClickListener(null);
        ivQuyuleijituifanglvView = null;
    }
    /**
     * Declared after use, which Java allows for fields; both are set in the two-argument
     * constructor and reset in unbind.
     */
    private View ivTfyyView;
    private View ivQuyuleijituifanglvView;
}
