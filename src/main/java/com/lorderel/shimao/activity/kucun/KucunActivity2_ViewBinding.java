/*
 * Connects views in KucunActivity2's layout to the activity's fields and sends clicks on four of
 * those views to its onClick method. The constructor finds each view by resource id, casts it to
 * the field's type and stores it on the activity. It also keeps the four clickable views in its
 * own fields. unbind later clears both sets of references. unbind is meant to run once per
 * binding; a second call throws.
 */
package com.lorderel.shimao.activity.kucun;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.NoScrollGridView;
import com.lorderel.shimao.widget.view.kucun.HorizontalBarChartKc2;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;

public class KucunActivity2_ViewBinding implements Unbinder {
    private KucunActivity2 target;
    /**
     * These four fields exist only so that unbind can remove the click listeners it attached. They
     * are null after unbind.
     */
    private View llCityGradeView;
    private View llMoneyView;
    private View ivKucunfenxiView;
    private View ivQuyukucunView;

    public KucunActivity2_ViewBinding(KucunActivity2 target) {
        // The window's decor view is the root for every lookup, so this constructor only works
        // after the activity has set its content view; otherwise each required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public KucunActivity2_ViewBinding(final KucunActivity2 target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is missing from the layout. The quoted
        // text names the field in that error message. The class argument is the type the view is
        // cast to.
        target.hsv_qianyueTable = Utils.findRequiredViewAsType(source, R.id.hsv_qianyueTable, "field 'hsv_qianyueTable'", CustomHorizontalScrollView.class);
        target.ll_piechart_kucunfenxi = Utils.findRequiredViewAsType(source, R.id.ll_piechart_kucunfenxi, "field 'll_piechart_kucunfenxi'", LinearLayout.class);
        target.ll_kcfx_table = Utils.findRequiredViewAsType(source, R.id.ll_kcfx_table, "field 'll_kcfx_table'", LinearLayout.class);
        target.tv_typeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tv_typeName'", TextView.class);
        target.lv_kcfx = Utils.findRequiredViewAsType(source, R.id.lv_kcfx, "field 'lv_kcfx'", NoScrollListView.class);
        target.tv_kucun_data = Utils.findRequiredViewAsType(source, R.id.tv_kucun_data, "field 'tv_kucun_data'", TextView.class);
        target.tv_leijijunjia = Utils.findRequiredViewAsType(source, R.id.tv_leijijunjia, "field 'tv_leijijunjia'", TextView.class);
        target.tv_leijimianji = Utils.findRequiredViewAsType(source, R.id.tv_leijimianji, "field 'tv_leijimianji'", TextView.class);
        target.tv_city_grade = Utils.findRequiredViewAsType(source, R.id.tv_city_grade, "field 'tv_city_grade'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);

        // The resource id, not the field name, decides which view a field receives:
        // horizontalBarChartKc2 comes from hbc_kucun2.
        target.horizontalBarChartKc2 = Utils.findRequiredViewAsType(source, R.id.hbc_kucun2, "field 'horizontalBarChartKc2'", HorizontalBarChartKc2.class);
        target.piechart_kucunfenxi = Utils.findRequiredViewAsType(source, R.id.piechart_kucunfenxi, "field 'piechart_kucunfenxi'", PieChartCustom.class);
        target.gv_kucunfenxi = Utils.findRequiredViewAsType(source, R.id.gv_kucunfenxi, "field 'gv_kucunfenxi'", NoScrollGridView.class);

        target.ll_quyukucun_chart = Utils.findRequiredViewAsType(source, R.id.ll_quyukucun_chart, "field 'll_quyukucun_chart'", LinearLayout.class);
        target.ll_quyukucun_table = Utils.findRequiredViewAsType(source, R.id.ll_quyukucun_table, "field 'll_quyukucun_table'", LinearLayout.class);
        target.lv_quyukucun_area_item = Utils.findRequiredViewAsType(source, R.id.lv_quyukucun_area_item, "field 'lv_quyukucun_area_item'", NoScrollListView.class);
        target.lv_quyukucun_areaname = Utils.findRequiredViewAsType(source, R.id.lv_quyukucun_areaname, "field 'lv_quyukucun_areaname'", NoScrollListView.class);

        // The five table header fields take the generic ids tv_1 through tv_5. Renaming one of
        // those ids in the layout breaks this binding, even though the field names stay the same.
        target.tv_table_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_table_1'", TextView.class);
        target.tv_table_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_table_2'", TextView.class);
        target.tv_table_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_table_3'", TextView.class);
        target.tv_table_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_table_4'", TextView.class);
        target.tv_table_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_table_5'", TextView.class);

        target.tv_kcAreaName = Utils.findRequiredViewAsType(source, R.id.tv_kcAreaName, "field 'tv_kcAreaName'", TextView.class);

        View view;
        // One local variable is reused for all four clickable views. Each view is saved to its own
        // field before the variable is reassigned, so unbind can still reach it.
        view = Utils.findRequiredView(source, R.id.ll_city_grade, "method 'onClick'");
        llCityGradeView = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four views call the same onClick with the clicked view. The activity must
                // therefore tell them apart by the view's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_money, "method 'onClick'");
        llMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_kucunfenxi, "method 'onClick'");
        ivKucunfenxiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_quyukucun, "method 'onClick'");
        ivQuyukucunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied into a local and checked before it is nulled. A repeat unbind then
        // finds null and throws instead of clearing views twice.
        KucunActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that touches these fields gets a NullPointerException.
        // View access must not outlive unbind.
        target.hsv_qianyueTable = null;
        target.ll_piechart_kucunfenxi = null;
        target.ll_kcfx_table = null;
        target.tv_typeName = null;
        target.lv_kcfx = null;
        target.tv_kucun_data = null;
        target.tv_leijijunjia = null;
        target.tv_leijimianji = null;
        target.tv_city_grade = null;
        target.tv_money = null;
        target.horizontalBarChartKc2 = null;
        target.piechart_kucunfenxi = null;
        target.gv_kucunfenxi = null;
        target.ll_quyukucun_chart = null;
        target.ll_quyukucun_table = null;
        target.lv_quyukucun_area_item = null;
        target.lv_quyukucun_areaname = null;

        target.tv_table_1 = null;
        target.tv_table_2 = null;
        target.tv_table_3 = null;
        target.tv_table_4 = null;
        target.tv_table_5 = null;

        target.tv_kcAreaName = null;

        // Each listener is removed before its view reference is dropped. The anonymous listener
        // holds the activity, so a view left with it would keep the activity reachable.
        llCityGradeView.setOnClickListener(null);
        llCityGradeView = null;
        llMoneyView.setOnClickListener(null);
        llMoneyView = null;
        ivKucunfenxiView.setOnClickListener(null);
        ivKucunfenxiView = null;
        ivQuyukucunView.setOnClickListener(null);
        ivQuyukucunView = null;
    }
}
