/*
 * Connects a RengouActivity2 to the views in its layout: it looks up each view by resource id and
 * stores it in a field of the activity. It also wires four icon views so that clicks reach the
 * activity's single onClick method. The constructors do all the wiring at once. unbind later
 * undoes it by nulling every field and detaching the click listeners. Calls must run in that
 * order: build the binding once after the layout is set, then call unbind once when the activity
 * is torn down.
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
import com.lorderel.shimao.widget.view.rengou.HorizontalBarChartRg2;
import com.lorderel.shimao.widget.view.rengou.HorizontalBarChartRg2_5;
import com.lorderel.shimao.widget.view.rengou.VerticalBarChartRenGou;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and release all bindings
 * with one unbind call.
 */
public class RengouActivity2_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. Once it is null, a second unbind call throws
   * instead of clearing the views twice.
   */
  private RengouActivity2 target;

  /**
   * These four fields keep the clickable icons so unbind can remove their listeners later. The
   * activity has no fields for these icons, so the binding must hold the references itself.
   */
  private View renzhengzhuanqianIconView;
  private View weiqianyueIconView;
  private View zhanglingIconView;
  private View quyurengouIconView;

  /**
   * Convenience entry for an activity: it binds against the window's decor view. It therefore
   * needs setContentView to have run first, or the required lookups below fail.
   */
  public RengouActivity2_ViewBinding(RengouActivity2 target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main constructor. It fills the activity's fields from views found under source and then
   * installs the click handlers. The first id that is missing or has the wrong type stops the
   * constructor with an exception, and no partly built binding is returned.
   */
  public RengouActivity2_ViewBinding(final RengouActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. If the view is
    // missing, it throws an IllegalStateException whose message includes the quoted field
    // description. That text exists only for the error message.
    target.hsv_quyurengouTable = Utils.findRequiredViewAsType(source, R.id.hsv_quyurengouTable, "field 'hsv_quyurengouTable'", CustomHorizontalScrollView.class);
    target.hsv_zhuanqianTable = Utils.findRequiredViewAsType(source, R.id.hsv_zhuanqianTable, "field 'hsv_zhuanqianTable'", CustomHorizontalScrollView.class);
    target.ll_renzhengzhuanqian_chart = Utils.findRequiredViewAsType(source, R.id.ll_renzhengzhuanqian_chart, "field 'll_renzhengzhuanqian_chart'", LinearLayout.class);
    target.ll_renzhengzhuanqian_table = Utils.findRequiredViewAsType(source, R.id.ll_renzhengzhuanqian_table, "field 'll_renzhengzhuanqian_table'", LinearLayout.class);
    target.lv_renzhengzhuanqian = Utils.findRequiredViewAsType(source, R.id.lv_renzhengzhuanqian, "field 'lv_renzhengzhuanqian'", NoScrollListView.class);
    target.ll_weiqianyue_chart = Utils.findRequiredViewAsType(source, R.id.ll_weiqianyue_chart, "field 'll_weiqianyue_chart'", LinearLayout.class);
    target.ll_weiqianyue_table = Utils.findRequiredViewAsType(source, R.id.ll_weiqianyue_table, "field 'll_weiqianyue_table'", LinearLayout.class);
    target.lv_weiqianyue = Utils.findRequiredViewAsType(source, R.id.lv_weiqianyue, "field 'lv_weiqianyue'", NoScrollListView.class);
    target.ll_zhangling_table = Utils.findRequiredViewAsType(source, R.id.ll_zhangling_table, "field 'll_zhangling_table'", LinearLayout.class);
    // The field names and the layout ids differ here. lv_zhanglingLeft is bound to
    // lv_rgAgingInfoName, and lv_zhanglingRight is bound to lv_rgAgingInfoTableItem. Renaming
    // either id in the layout means changing these lines, not the field names.
    target.lv_zhanglingLeft = Utils.findRequiredViewAsType(source, R.id.lv_rgAgingInfoName, "field 'lv_zhanglingLeft'", NoScrollListView.class);
    target.lv_zhanglingRight = Utils.findRequiredViewAsType(source, R.id.lv_rgAgingInfoTableItem, "field 'lv_zhanglingRight'", NoScrollListView.class);
    target.tv_age_table_name = Utils.findRequiredViewAsType(source, R.id.tv_age_table_name, "field 'tv_age_table_name'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.horizontalBarChartRg2 = Utils.findRequiredViewAsType(source, R.id.horizontalBarChartRg2, "field 'horizontalBarChartRg2'", HorizontalBarChartRg2.class);
    // tv_total_data reads its view from the id tv_cancelpurchase_data, so the field name does not
    // show which layout id it uses.
    target.tv_total_data = Utils.findRequiredViewAsType(source, R.id.tv_cancelpurchase_data, "field 'tv_total_data'", TextView.class);
    target.tv_leijimianji = Utils.findRequiredViewAsType(source, R.id.tv_leijimianji, "field 'tv_leijimianji'", TextView.class);
    target.tv_rengouzhuanqian_total = Utils.findRequiredViewAsType(source, R.id.tv_rengouzhuanqian_total, "field 'tv_rengouzhuanqian_total'", TextView.class);
    target.tv_leijiweiqian_total = Utils.findRequiredViewAsType(source, R.id.tv_leijiweiqian_total, "field 'tv_leijiweiqian_total'", TextView.class);
    target.piechart_rentouzhunqian = Utils.findRequiredViewAsType(source, R.id.piechart_rentouzhunqian, "field 'piechart_rentouzhunqian'", PieChartCustom.class);
    target.gv_rentouzhunqian = Utils.findRequiredViewAsType(source, R.id.gv_rentouzhunqian, "field 'gv_rentouzhunqian'", NoScrollGridView.class);
    target.piechart_weiqianyue = Utils.findRequiredViewAsType(source, R.id.piechart_weiqianyue, "field 'piechart_weiqianyue'", PieChartCustom.class);
    target.gv_weiqianyue = Utils.findRequiredViewAsType(source, R.id.gv_weiqianyue, "field 'gv_weiqianyue'", NoScrollGridView.class);
    target.ll_agingInfo = Utils.findRequiredViewAsType(source, R.id.ll_agingInfo, "field 'll_agingInfo'", LinearLayout.class);
    target.hbc_agingInfo = Utils.findRequiredViewAsType(source, R.id.hbc_agingInfo, "field 'hbc_agingInfo'", HorizontalBarChartRg2_5.class);
    target.ll_quyurengou_table = Utils.findRequiredViewAsType(source, R.id.ll_quyurengou_table, "field 'll_quyurengou_table'", LinearLayout.class);
    target.lv_quyurengou = Utils.findRequiredViewAsType(source, R.id.lv_quyurengou, "field 'lv_quyurengou'", NoScrollListView.class);
    target.tv_heji_1 = Utils.findRequiredViewAsType(source, R.id.tv_heji_1, "field 'tv_heji_1'", TextView.class);
    target.tv_heji_2 = Utils.findRequiredViewAsType(source, R.id.tv_heji_2, "field 'tv_heji_2'", TextView.class);
    target.tv_heji_3 = Utils.findRequiredViewAsType(source, R.id.tv_heji_3, "field 'tv_heji_3'", TextView.class);
    target.tv_heji_4 = Utils.findRequiredViewAsType(source, R.id.tv_heji_4, "field 'tv_heji_4'", TextView.class);
    target.tv_rgAreaName = Utils.findRequiredViewAsType(source, R.id.tv_rgAreaName, "field 'tv_rgAreaName'", TextView.class);
    target.lv_quyurengou_areaname = Utils.findRequiredViewAsType(source, R.id.lv_quyurengou_areaname, "field 'lv_quyurengou_areaname'", NoScrollListView.class);
    target.lv_quyurengou_area_item = Utils.findRequiredViewAsType(source, R.id.lv_quyurengou_area_item, "field 'lv_quyurengou_area_item'", NoScrollListView.class);
    target.tv_11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv_11'", TextView.class);
    target.tv_12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv_12'", TextView.class);
    target.tv_13 = Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'tv_13'", TextView.class);
    target.tv_14 = Utils.findRequiredViewAsType(source, R.id.tv_14, "field 'tv_14'", TextView.class);
    target.tv_15 = Utils.findRequiredViewAsType(source, R.id.tv_15, "field 'tv_15'", TextView.class);
    target.tv_16 = Utils.findRequiredViewAsType(source, R.id.tv_16, "field 'tv_16'", TextView.class);
    target.tv_17 = Utils.findRequiredViewAsType(source, R.id.tv_17, "field 'tv_17'", TextView.class);
    target.tv_18 = Utils.findRequiredViewAsType(source, R.id.tv_18, "field 'tv_18'", TextView.class);
    target.vbc_hk = Utils.findRequiredViewAsType(source, R.id.vbc_hk, "field 'vbc_hk'", VerticalBarChartRenGou.class);
    target.lv_rengouzhuanqian_areaname = Utils.findRequiredViewAsType(source, R.id.lv_rengouzhuanqian_areaname, "field 'lv_rengouzhuanqian_areaname'", NoScrollListView.class);
    target.lv_rengouzhuanqian_area_item = Utils.findRequiredViewAsType(source, R.id.lv_rengouzhuanqian_area_item, "field 'lv_rengouzhuanqian_area_item'", NoScrollListView.class);
    target.tv_21 = Utils.findRequiredViewAsType(source, R.id.tv_21, "field 'tv_21'", TextView.class);
    target.tv_22 = Utils.findRequiredViewAsType(source, R.id.tv_22, "field 'tv_22'", TextView.class);
    target.tv_23 = Utils.findRequiredViewAsType(source, R.id.tv_23, "field 'tv_23'", TextView.class);
    target.tv_24 = Utils.findRequiredViewAsType(source, R.id.tv_24, "field 'tv_24'", TextView.class);
    target.tv_25 = Utils.findRequiredViewAsType(source, R.id.tv_25, "field 'tv_25'", TextView.class);
    target.tv_26 = Utils.findRequiredViewAsType(source, R.id.tv_26, "field 'tv_26'", TextView.class);
    target.tv_27 = Utils.findRequiredViewAsType(source, R.id.tv_27, "field 'tv_27'", TextView.class);
    target.tv_28 = Utils.findRequiredViewAsType(source, R.id.tv_28, "field 'tv_28'", TextView.class);
    target.tv_rengouzhangling_total = Utils.findRequiredViewAsType(source, R.id.tv_rengouzhangling_total, "field 'tv_rengouzhangling_total'", TextView.class);
    // The click targets use findRequiredView without a cast, because only setOnClickListener is
    // needed. A missing icon id still throws. In that case the message names the onClick method.
    View view = Utils.findRequiredView(source, R.id.iv_renzhengzhuanqian, "method 'onClick'");
    renzhengzhuanqianIconView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick. Only clicks
    // that pass the filter reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four icons forward to the same target.onClick. That method must tell the icons apart
        // by the id of the view it is passed.
        target.onClick(p0);
      }
    });
    // The local view variable is reused for each icon. Each value is first copied into its own
    // field, so unbind can still reach every icon.
    view = Utils.findRequiredView(source, R.id.iv_weiqianyue, "method 'onClick'");
    weiqianyueIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhangling, "method 'onClick'");
    zhanglingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quyurengou, "method 'onClick'");
    quyurengouIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the activity's view references and listeners. It must be called at most once per
   * binding.
   */
  @Override
  public void unbind() {
    RengouActivity2 target = this.target;
    // A null target means unbind has already run. The guard makes a repeated call fail loudly
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any views are released. Even if a later step throws, the binding
    // already counts as cleared and cannot be unbound again.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds the view
    // tree after unbinding. A field added to the constructor needs a matching line in this list.
    target.hsv_quyurengouTable = null;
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
    target.horizontalBarChartRg2 = null;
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
    target.lv_quyurengou_areaname = null;
    target.lv_quyurengou_area_item = null;
    target.tv_11 = null;
    target.tv_12 = null;
    target.tv_13 = null;
    target.tv_14 = null;
    target.tv_15 = null;
    target.tv_16 = null;
    target.tv_17 = null;
    target.tv_18 = null;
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

    // Removing each listener matters because each anonymous listener holds the activity as target.
    // The view would otherwise keep the activity reachable after unbind.
    renzhengzhuanqianIconView.setOnClickListener(null);
    renzhengzhuanqianIconView = null;
    weiqianyueIconView.setOnClickListener(null);
    weiqianyueIconView = null;
    zhanglingIconView.setOnClickListener(null);
    zhanglingIconView = null;
    // This is the last of the four icons. After this line, the binding holds no views and no
    // activity.
    quyurengouIconView.setOnClickListener(null);
    quyurengouIconView = null;
  }
}
