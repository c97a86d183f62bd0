/*
 * Looks up every view that RengouActivity3 uses from a given root view, stores each one in the
 * activity's own fields, and connects four image views to the activity's single onClick handler.
 * The constructor does all the lookups in one pass, so the fields are usable as soon as it
 * returns. The bound views and this object share the activity reference. The only call order that
 * works is construct once, then call unbind once; unbind clears the same fields and listeners and
 * detaches the activity.
 */
package com.lorderel.shimao.activity.rengou;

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
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;
import com.lorderel.shimao.widget.view.rengou.HorizontalBarChartRg2_5;
import com.lorderel.shimao.widget.view.rengou.HorizontalBarChartRg3;
import com.lorderel.shimao.widget.view.rengou.VerticalBarChartRenGou;

/**
 * Implements ButterKnife's Unbinder so the activity can keep this object and release every binding
 * through one unbind call.
 */
public class RengouActivity3_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it stays non-null from construction until unbind, and
     * unbind uses null to detect a second call.
     */
    private RengouActivity3 target;

    /**
     * Clickable views, kept only so unbind can remove the listeners it attached; the activity has
     * no field for them.
     */
    private View ivRenzhengzhuanqian, ivWeiqianyue, ivZhangling, ivQuyurengou;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs or the required lookups will fail.
     */
    public RengouActivity3_ViewBinding(RengouActivity3 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Root-view variant; every lookup below searches under v, so v must contain each listed id or
     * construction stops with an exception.
     */
    public RengouActivity3_ViewBinding(final RengouActivity3 target, View v) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text only names the field in that error message.
        target.hsv_zhuanqianTable = Utils.findRequiredViewAsType(v, R.id.hsv_zhuanqianTable, "field 'hsv_zhuanqianTable'", CustomHorizontalScrollView.class);

        target.ll_renzhengzhuanqian_chart = Utils.findRequiredViewAsType(v, R.id.ll_renzhengzhuanqian_chart, "field 'll_renzhengzhuanqian_chart'", LinearLayout.class);
        target.ll_renzhengzhuanqian_table = Utils.findRequiredViewAsType(v, R.id.ll_renzhengzhuanqian_table, "field 'll_renzhengzhuanqian_table'", LinearLayout.class);
        target.lv_renzhengzhuanqian = Utils.findRequiredViewAsType(v, R.id.lv_renzhengzhuanqian, "field 'lv_renzhengzhuanqian'", NoScrollListView.class);

        target.ll_weiqianyue_chart = Utils.findRequiredViewAsType(v, R.id.ll_weiqianyue_chart, "field 'll_weiqianyue_chart'", LinearLayout.class);
        target.ll_weiqianyue_table = Utils.findRequiredViewAsType(v, R.id.ll_weiqianyue_table, "field 'll_weiqianyue_table'", LinearLayout.class);
        target.lv_weiqianyue = Utils.findRequiredViewAsType(v, R.id.lv_weiqianyue, "field 'lv_weiqianyue'", NoScrollListView.class);

        target.ll_zhangling_table = Utils.findRequiredViewAsType(v, R.id.ll_zhangling_table, "field 'll_zhangling_table'", LinearLayout.class);
        // The field name and the layout id differ here and on the next line, so this field holds
        // the view with id lv_rgAgingInfoName. Renaming either side must keep this mapping in step
        // with the layout.
        target.lv_zhanglingLeft = Utils.findRequiredViewAsType(v, R.id.lv_rgAgingInfoName, "field 'lv_zhanglingLeft'", NoScrollListView.class);
        target.lv_zhanglingRight = Utils.findRequiredViewAsType(v, R.id.lv_rgAgingInfoTableItem, "field 'lv_zhanglingRight'", NoScrollListView.class);
        target.tv_age_table_name = Utils.findRequiredViewAsType(v, R.id.tv_age_table_name, "field 'tv_age_table_name'", TextView.class);
        target.tv_1 = Utils.findRequiredViewAsType(v, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(v, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(v, R.id.tv_3, "field 'tv_3'", TextView.class);
        target.tv_4 = Utils.findRequiredViewAsType(v, R.id.tv_4, "field 'tv_4'", TextView.class);
        target.tv_5 = Utils.findRequiredViewAsType(v, R.id.tv_5, "field 'tv_5'", TextView.class);

        target.horizontalBarChartRg3 = Utils.findRequiredViewAsType(v, R.id.horizontalBarChartRg3, "field 'horizontalBarChartRg3'", HorizontalBarChartRg3.class);
        // This field is filled from id tv_cancelpurchase_data, not from an id named after the
        // field, so the text the activity writes to it appears in that view.
        target.tv_total_data = Utils.findRequiredViewAsType(v, R.id.tv_cancelpurchase_data, "field 'tv_total_data'", TextView.class);
        target.tv_leijimianji = Utils.findRequiredViewAsType(v, R.id.tv_leijimianji, "field 'tv_leijimianji'", TextView.class);
        target.tv_rengouzhuanqian_total = Utils.findRequiredViewAsType(v, R.id.tv_rengouzhuanqian_total, "field 'tv_rengouzhuanqian_total'", TextView.class);
        target.tv_leijiweiqian_total = Utils.findRequiredViewAsType(v, R.id.tv_leijiweiqian_total, "field 'tv_leijiweiqian_total'", TextView.class);
        target.piechart_rentouzhunqian = Utils.findRequiredViewAsType(v, R.id.piechart_rentouzhunqian, "field 'piechart_rentouzhunqian'", PieChartCustom.class);
        target.gv_rentouzhunqian = Utils.findRequiredViewAsType(v, R.id.gv_rentouzhunqian, "field 'gv_rentouzhunqian'", NoScrollGridView.class);
        target.piechart_weiqianyue = Utils.findRequiredViewAsType(v, R.id.piechart_weiqianyue, "field 'piechart_weiqianyue'", PieChartCustom.class);
        target.gv_weiqianyue = Utils.findRequiredViewAsType(v, R.id.gv_weiqianyue, "field 'gv_weiqianyue'", NoScrollGridView.class);
        target.ll_agingInfo = Utils.findRequiredViewAsType(v, R.id.ll_agingInfo, "field 'll_agingInfo'", LinearLayout.class);
        target.hbc_agingInfo = Utils.findRequiredViewAsType(v, R.id.hbc_agingInfo, "field 'hbc_agingInfo'", HorizontalBarChartRg2_5.class);

        target.ll_quyurengou_table = Utils.findRequiredViewAsType(v, R.id.ll_quyurengou_table, "field 'll_quyurengou_table'", LinearLayout.class);
        target.lv_quyurengou = Utils.findRequiredViewAsType(v, R.id.lv_quyurengou, "field 'lv_quyurengou'", NoScrollListView.class);
        target.tv_heji_1 = Utils.findRequiredViewAsType(v, R.id.tv_heji_1, "field 'tv_heji_1'", TextView.class);
        target.tv_heji_2 = Utils.findRequiredViewAsType(v, R.id.tv_heji_2, "field 'tv_heji_2'", TextView.class);
        target.tv_heji_3 = Utils.findRequiredViewAsType(v, R.id.tv_heji_3, "field 'tv_heji_3'", TextView.class);
        target.tv_heji_4 = Utils.findRequiredViewAsType(v, R.id.tv_heji_4, "field 'tv_heji_4'", TextView.class);
        target.tv_rgAreaName = Utils.findRequiredViewAsType(v, R.id.tv_rgAreaName, "field 'tv_rgAreaName'", TextView.class);
        // Bound from id tv_table_title_name; the field and id names differ, as with tv_total_data
        // above.
        target.tv_table_name = Utils.findRequiredViewAsType(v, R.id.tv_table_title_name, "field 'tv_table_name'", TextView.class);

        // Blank lines aside, lookups run in source order, and the first missing id aborts the
        // constructor before any later field or click listener is set.
        target.vbc_hk = Utils.findRequiredViewAsType(v, R.id.vbc_hk, "field 'vbc_hk'", VerticalBarChartRenGou.class);


        target.lv_rengouzhuanqian_areaname = Utils.findRequiredViewAsType(v, R.id.lv_rengouzhuanqian_areaname, "field 'lv_rengouzhuanqian_areaname'", NoScrollListView.class);
        target.lv_rengouzhuanqian_area_item = Utils.findRequiredViewAsType(v, R.id.lv_rengouzhuanqian_area_item, "field 'lv_rengouzhuanqian_area_item'", NoScrollListView.class);
        target.tv_21 = Utils.findRequiredViewAsType(v, R.id.tv_21, "field 'tv_21'", TextView.class);
        target.tv_22 = Utils.findRequiredViewAsType(v, R.id.tv_22, "field 'tv_22'", TextView.class);
        target.tv_23 = Utils.findRequiredViewAsType(v, R.id.tv_23, "field 'tv_23'", TextView.class);
        target.tv_24 = Utils.findRequiredViewAsType(v, R.id.tv_24, "field 'tv_24'", TextView.class);
        target.tv_25 = Utils.findRequiredViewAsType(v, R.id.tv_25, "field 'tv_25'", TextView.class);
        target.tv_26 = Utils.findRequiredViewAsType(v, R.id.tv_26, "field 'tv_26'", TextView.class);
        target.tv_27 = Utils.findRequiredViewAsType(v, R.id.tv_27, "field 'tv_27'", TextView.class);
        target.tv_28 = Utils.findRequiredViewAsType(v, R.id.tv_28, "field 'tv_28'", TextView.class);

        target.tv_rengouzhangling_total = Utils.findRequiredViewAsType(v, R.id.tv_rengouzhangling_total, "field 'tv_rengouzhangling_total'", TextView.class);
        target.tv_tuiding_total = Utils.findRequiredViewAsType(v, R.id.tv_tuiding_total, "field 'tv_tuiding_total'", TextView.class);

        // findRequiredView returns a plain View because only click handling is needed; the text
        // names onClick for the error raised if the id is missing.
        ivRenzhengzhuanqian = Utils.findRequiredView(v, R.id.iv_renzhengzhuanqian, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has finished being posted, and that guard is shared by all such listeners. A quick tap
        // on a second icon can therefore be ignored.
        ivRenzhengzhuanqian.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each of the four icons calls the same target.onClick with the tapped view, so
                // the activity must tell them apart by the view's id.
                target.onClick(p0);
            }
        });

        ivWeiqianyue = Utils.findRequiredView(v, R.id.iv_weiqianyue, "method 'onClick'");
        ivWeiqianyue.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        ivZhangling = Utils.findRequiredView(v, R.id.iv_zhangling, "method 'onClick'");
        ivZhangling.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Fourth and last click binding; a new clickable view needs its own field, lookup and
        // listener here plus a matching clear in unbind.
        ivQuyurengou = Utils.findRequiredView(v, R.id.iv_quyurengou, "method 'onClick'");
        ivQuyurengou.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Undoes the constructor: it nulls every activity field it set and removes the four click
     * listeners, so views that outlive the activity no longer reach it.
     */
    @Override
    public void unbind() {
        RengouActivity3 target = this.target;
        // A second call finds target already null and throws, so callers must unbind at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled; the local copy above keeps the activity reachable
        // for the rest of this method.
        this.target = null;

        // Fields are nulled in the same groups as the constructor set them; any field added there
        // needs a matching line here or it keeps its view after unbind.
        target.hsv_zhuanqianTable = null;
        target.ll_renzhengzhuanqian_chart = null;
        target.ll_renzhengzhuanqian_table = null;
        target.lv_renzhengzhuanqian = null;

        target.ll_weiqianyue_chart = null;
        target.ll_weiqianyue_table = null;
        target.lv_weiqianyue = null;

        target.ll_zhangling_table = null;
        target.lv_zhanglingLeft = null;
        target.lv_zhanglingRight = null;
        target.tv_age_table_name = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_3 = null;
        target.tv_4 = null;
        target.tv_5 = null;

        target.horizontalBarChartRg3 = null;
        target.tv_total_data = null;
        target.tv_leijimianji = null;
        target.tv_rengouzhuanqian_total = null;
        target.tv_leijiweiqian_total = null;
        target.piechart_rentouzhunqian = null;
        target.gv_rentouzhunqian = null;
        target.piechart_weiqianyue = null;
        target.gv_weiqianyue = null;
        target.ll_agingInfo = null;
        target.hbc_agingInfo = null;

        target.ll_quyurengou_table = null;
        target.lv_quyurengou = null;
        target.tv_heji_1 = null;
        target.tv_heji_2 = null;
        target.tv_heji_3 = null;
        target.tv_heji_4 = null;
        target.tv_rgAreaName = null;
        target.tv_table_name = null;

        target.vbc_hk = null;

        target.lv_rengouzhuanqian_areaname = null;
        target.lv_rengouzhuanqian_area_item = null;
        target.tv_21 = null;
        target.tv_22 = null;
        target.tv_23 = null;
        target.tv_24 = null;
        target.tv_25 = null;
        target.tv_26 = null;
        target.tv_27 = null;
        target.tv_28 = null;

        target.tv_rengouzhangling_total = null;
        target.tv_tuiding_total = null;
        // Removing each listener drops the anonymous class that captured the activity, so the view
        // no longer holds it. Nulling the field afterwards releases the view from this binder too.
        ivRenzhengzhuanqian.setOnClickListener(null);
        ivRenzhengzhuanqian = null;
        ivWeiqianyue.setOnClickListener(null);
        ivWeiqianyue = null;
        ivZhangling.setOnClickListener(null);
        ivZhangling = null;
        ivQuyurengou.setOnClickListener(null);
        ivQuyurengou = null;
    }
}
