/*
 * Connects RengouActivity to 56 views of its layout and four tappable icons. The constructor fills
 * the activity's fields by id: list views, grid views, text cells, layouts, horizontal scroll
 * containers and the custom bar and pie charts. It then gives each icon a debounced listener that
 * forwards to the activity. The activity is the only shared state: its fields are written during
 * construction and set back to null in unbind(), in the same order.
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
import com.lorderel.shimao.widget.view.rengou.HorizontalBarChartRengou1;
import com.lorderel.shimao.widget.view.rengou.HorizontalBarChartRg1_5;
import com.lorderel.shimao.widget.view.rengou.VerticalBarChartRenGou;

/**
 * Binds the views of RengouActivity's layout into its fields and routes taps on its four section
 * icons to its onClick. unbind() clears the fields and detaches the listeners; an instance binds
 * once and can be unbound once.
 */
public class RengouActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: unbind() checks it for null and then clears it.
   */
  private RengouActivity target;

  /**
   * The icon views are kept only so unbind() can detach their click listeners.
   */
  private View quyurengouIconView;
  private View renzhengzhuanqianIconView;
  private View weiqianyueIconView;
  private View zhanglingIconView;

  /**
   * Looks the views up under the window's decor view, so the activity must have set its content
   * view first.
   */
  public RengouActivity_ViewBinding(RengouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, naming the field, when the id is missing under
   * source or the view is not of the given class. A layout change that drops or retypes one of
   * these views therefore fails here, at bind time, rather than later as a null field. The quoted
   * string is used only in that message.
   */
  public RengouActivity_ViewBinding(final RengouActivity target, View source) {
    this.target = target;

    // The custom chart and list classes must match the class used in the layout, or a subclass of
    // it, or the cast inside the lookup fails.
    target.hbAgeing = Utils.findRequiredViewAsType(source, R.id.hbAgeing, "field 'hbAgeing'", HorizontalBarChartRg1_5.class);
    target.lv_quyurengou = Utils.findRequiredViewAsType(source, R.id.lv_quyurengou, "field 'lv_quyurengou'", NoScrollListView.class);
    target.lv_renzhengzhuanqian = Utils.findRequiredViewAsType(source, R.id.lv_renzhengzhuanqian, "field 'lv_renzhengzhuanqian'", NoScrollListView.class);
    target.lv_weiqianyue = Utils.findRequiredViewAsType(source, R.id.lv_weiqianyue, "field 'lv_weiqianyue'", NoScrollListView.class);
    target.lv_zhanglingLeft = Utils.findRequiredViewAsType(source, R.id.lv_zhanglingLeft, "field 'lv_zhanglingLeft'", NoScrollListView.class);
    target.lv_zhanglingRight = Utils.findRequiredViewAsType(source, R.id.lv_zhanglingRight, "field 'lv_zhanglingRight'", NoScrollListView.class);
    target.tv_age_table_name = Utils.findRequiredViewAsType(source, R.id.tv_age_table_name, "field 'tv_age_table_name'", TextView.class);
    target.tv_total_data = Utils.findRequiredViewAsType(source, R.id.tv_total_data, "field 'tv_total_data'", TextView.class);
    target.tv_leijimianji = Utils.findRequiredViewAsType(source, R.id.tv_leijimianji, "field 'tv_leijimianji'", TextView.class);
    // tv_1 to tv_5 are separate fields, not an array. Adding a sixth cell takes a field in the
    // activity, a line here and a matching null line in unbind().
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.ll_agingInfo = Utils.findRequiredViewAsType(source, R.id.ll_agingInfo, "field 'll_agingInfo'", LinearLayout.class);
    // Bound as CustomHorizontalScrollView, so the layout must use that class, or a subclass, for
    // this id and for hsv_zhuanqianTable.
    target.hsv_quyurengouTable = Utils.findRequiredViewAsType(source, R.id.hsv_quyurengouTable, "field 'hsv_quyurengouTable'", CustomHorizontalScrollView.class);
    target.ll_quyurengou_table = Utils.findRequiredViewAsType(source, R.id.ll_quyurengou_table, "field 'll_quyurengou_table'", LinearLayout.class);
    target.ll_renzhengzhuanqian_table = Utils.findRequiredViewAsType(source, R.id.ll_renzhengzhuanqian_table, "field 'll_renzhengzhuanqian_table'", LinearLayout.class);
    target.ll_renzhengzhuanqian_chart = Utils.findRequiredViewAsType(source, R.id.ll_renzhengzhuanqian_chart, "field 'll_renzhengzhuanqian_chart'", LinearLayout.class);
    target.ll_weiqianyue_table = Utils.findRequiredViewAsType(source, R.id.ll_weiqianyue_table, "field 'll_weiqianyue_table'", LinearLayout.class);
    target.ll_weiqianyue_chart = Utils.findRequiredViewAsType(source, R.id.ll_weiqianyue_chart, "field 'll_weiqianyue_chart'", LinearLayout.class);
    target.ll_zhangling_table = Utils.findRequiredViewAsType(source, R.id.ll_zhangling_table, "field 'll_zhangling_table'", LinearLayout.class);
    target.lv_quyurengou_area_item = Utils.findRequiredViewAsType(source, R.id.lv_quyurengou_area_item, "field 'lv_quyurengou_area_item'", NoScrollListView.class);
    target.lv_quyurengou_areaname = Utils.findRequiredViewAsType(source, R.id.lv_quyurengou_areaname, "field 'lv_quyurengou_areaname'", NoScrollListView.class);
    // tv_11 to tv_18 and tv_21 to tv_28 follow the same one-field-per-cell pattern, so renumbering
    // these ids in the layout means editing every matching line here and in unbind().
    target.tv_11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv_11'", TextView.class);
    target.tv_12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv_12'", TextView.class);
    target.tv_13 = Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'tv_13'", TextView.class);
    target.tv_14 = Utils.findRequiredViewAsType(source, R.id.tv_14, "field 'tv_14'", TextView.class);
    target.tv_15 = Utils.findRequiredViewAsType(source, R.id.tv_15, "field 'tv_15'", TextView.class);
    target.tv_16 = Utils.findRequiredViewAsType(source, R.id.tv_16, "field 'tv_16'", TextView.class);
    target.tv_17 = Utils.findRequiredViewAsType(source, R.id.tv_17, "field 'tv_17'", TextView.class);
    target.tv_18 = Utils.findRequiredViewAsType(source, R.id.tv_18, "field 'tv_18'", TextView.class);
    target.lv_rengouzhuanqian_area_item = Utils.findRequiredViewAsType(source, R.id.lv_rengouzhuanqian_area_item, "field 'lv_rengouzhuanqian_area_item'", NoScrollListView.class);
    target.lv_rengouzhuanqian_areaname = Utils.findRequiredViewAsType(source, R.id.lv_rengouzhuanqian_areaname, "field 'lv_rengouzhuanqian_areaname'", NoScrollListView.class);
    target.tv_21 = Utils.findRequiredViewAsType(source, R.id.tv_21, "field 'tv_21'", TextView.class);
    target.tv_22 = Utils.findRequiredViewAsType(source, R.id.tv_22, "field 'tv_22'", TextView.class);
    target.tv_23 = Utils.findRequiredViewAsType(source, R.id.tv_23, "field 'tv_23'", TextView.class);
    target.tv_24 = Utils.findRequiredViewAsType(source, R.id.tv_24, "field 'tv_24'", TextView.class);
    target.tv_25 = Utils.findRequiredViewAsType(source, R.id.tv_25, "field 'tv_25'", TextView.class);
    target.tv_26 = Utils.findRequiredViewAsType(source, R.id.tv_26, "field 'tv_26'", TextView.class);
    target.tv_27 = Utils.findRequiredViewAsType(source, R.id.tv_27, "field 'tv_27'", TextView.class);
    target.tv_28 = Utils.findRequiredViewAsType(source, R.id.tv_28, "field 'tv_28'", TextView.class);
    target.horizontalBarChartRengou1 = Utils.findRequiredViewAsType(source, R.id.horizontalBarChartRengou1, "field 'horizontalBarChartRengou1'", HorizontalBarChartRengou1.class);
    target.vbc_hk = Utils.findRequiredViewAsType(source, R.id.vbc_hk, "field 'vbc_hk'", VerticalBarChartRenGou.class);
    target.hsv_zhuanqianTable = Utils.findRequiredViewAsType(source, R.id.hsv_zhuanqianTable, "field 'hsv_zhuanqianTable'", CustomHorizontalScrollView.class);
    // The grid and the pie chart are looked up independently; nothing here ties them together, so
    // any pairing between them is done in the activity.
    target.gv_rentouzhunqian = Utils.findRequiredViewAsType(source, R.id.gv_rentouzhunqian, "field 'gv_rentouzhunqian'", NoScrollGridView.class);
    target.piechart_rentouzhunqian = Utils.findRequiredViewAsType(source, R.id.piechart_rentouzhunqian, "field 'piechart_rentouzhunqian'", PieChartCustom.class);
    target.tv_rengouzhuanqian_total = Utils.findRequiredViewAsType(source, R.id.tv_rengouzhuanqian_total, "field 'tv_rengouzhuanqian_total'", TextView.class);
    target.gv_weiqianyue = Utils.findRequiredViewAsType(source, R.id.gv_weiqianyue, "field 'gv_weiqianyue'", NoScrollGridView.class);
    target.tv_leijiweiqian_total = Utils.findRequiredViewAsType(source, R.id.tv_leijiweiqian_total, "field 'tv_leijiweiqian_total'", TextView.class);
    target.piechart_weiqianyue = Utils.findRequiredViewAsType(source, R.id.piechart_weiqianyue, "field 'piechart_weiqianyue'", PieChartCustom.class);
    target.tv_rengouzhangling_total = Utils.findRequiredViewAsType(source, R.id.tv_rengouzhangling_total, "field 'tv_rengouzhangling_total'", TextView.class);
    // The tv_heji cells are the last fields bound, and unbind() clears them last as well. Keeping
    // the two lists in the same order makes a missing entry easy to spot.
    target.tv_heji_1 = Utils.findRequiredViewAsType(source, R.id.tv_heji_1, "field 'tv_heji_1'", TextView.class);
    target.tv_heji_2 = Utils.findRequiredViewAsType(source, R.id.tv_heji_2, "field 'tv_heji_2'", TextView.class);
    target.tv_heji_3 = Utils.findRequiredViewAsType(source, R.id.tv_heji_3, "field 'tv_heji_3'", TextView.class);
    target.tv_heji_4 = Utils.findRequiredViewAsType(source, R.id.tv_heji_4, "field 'tv_heji_4'", TextView.class);

    // The icons are looked up without a type check because only View.setOnClickListener is needed
    // on them.
    View view;
    // All four icons forward to the same onClick, so the activity has to branch on the id of the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.iv_quyurengou, "method 'onClick'");
    quyurengouIconView = view;
    // DebouncingOnClickListener passes a tap to doClick and then ignores further taps until a
    // runnable it posts to the view has run. Its enabled flag is shared by every such listener, so
    // a fast tap on another icon in that window is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the captured final target parameter, not the field, so this keeps reaching the
        // activity until unbind() removes the listener.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_renzhengzhuanqian, "method 'onClick'");
    renzhengzhuanqianIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
  }

  @Override
  public void unbind() {
    // Copied to a local because the field is cleared on the next line but is still needed to null
    // the activity's fields.
    RengouActivity target = this.target;
    // Calling unbind() twice throws here, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that touches these 56 fields sees null and has to check
    // for it.
    target.hbAgeing = null;
    target.lv_quyurengou = null;
    target.lv_renzhengzhuanqian = null;
    target.lv_weiqianyue = null;
    target.lv_zhanglingLeft = null;
    target.lv_zhanglingRight = null;
    target.tv_age_table_name = null;
    target.tv_total_data = null;
    target.tv_leijimianji = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_5 = null;
    target.ll_agingInfo = null;
    target.hsv_quyurengouTable = null;
    target.ll_quyurengou_table = null;
    target.ll_renzhengzhuanqian_table = null;
    target.ll_renzhengzhuanqian_chart = null;
    target.ll_weiqianyue_table = null;
    target.ll_weiqianyue_chart = null;
    target.ll_zhangling_table = null;
    target.lv_quyurengou_area_item = null;
    target.lv_quyurengou_areaname = null;
    target.tv_11 = null;
    target.tv_12 = null;
    target.tv_13 = null;
    target.tv_14 = null;
    target.tv_15 = null;
    target.tv_16 = null;
    target.tv_17 = null;
    target.tv_18 = null;
    target.lv_rengouzhuanqian_area_item = null;
    target.lv_rengouzhuanqian_areaname = null;
    target.tv_21 = null;
    target.tv_22 = null;
    target.tv_23 = null;
    target.tv_24 = null;
    target.tv_25 = null;
    target.tv_26 = null;
    target.tv_27 = null;
    target.tv_28 = null;
    target.horizontalBarChartRengou1 = null;
    target.vbc_hk = null;
    target.hsv_zhuanqianTable = null;
    target.gv_rentouzhunqian = null;
    target.piechart_rentouzhunqian = null;
    target.tv_rengouzhuanqian_total = null;
    target.gv_weiqianyue = null;
    target.tv_leijiweiqian_total = null;
    target.piechart_weiqianyue = null;
    target.tv_rengouzhangling_total = null;
    target.tv_heji_1 = null;
    target.tv_heji_2 = null;
    target.tv_heji_3 = null;
    target.tv_heji_4 = null;

    // Removing each listener breaks the link from the view to the activity through the target
    // captured by the anonymous listener. The view fields are then nulled so this binder holds no
    // views either.
    quyurengouIconView.setOnClickListener(null);
    quyurengouIconView = null;
    renzhengzhuanqianIconView.setOnClickListener(null);
    renzhengzhuanqianIconView = null;
    weiqianyueIconView.setOnClickListener(null);
    weiqianyueIconView = null;
    zhanglingIconView.setOnClickListener(null);
    zhanglingIconView = null;
  }
}
