/*
 * Connects the fields of DianzikaipanDetailActivity to views in its layout through ButterKnife and
 * routes taps on four image views to the activity's single onClick. The constructor fills every
 * field at once from a source view, by default the window's decor view. The activity's content
 * must therefore already be set when binding happens. unbind reverses this: it nulls each field,
 * detaches the four click listeners and forgets the target, after which the activity must not read
 * those fields.
 */
package com.lorderel.shimao.activity.dianzikaipan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.dianzikaipan.MultiChartViewGroupDzkp;
import com.lorderel.shimao.widget.view.dianzikaipan.MultiChartViewGroupDzkpTeam;

public class DianzikaipanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private DianzikaipanDetailActivity target;

  /**
   * These four views are kept only so unbind can remove the click listeners set on them; the
   * target has no fields for them.
   */
  private View chanpinQuhuaView;
  private View loudongQuhuaView;
  private View huxingQuhuaView;
  private View teamChengjiaoView;

  /**
   * Searches the whole window, so every id below must exist somewhere in the activity's content.
   */
  public DianzikaipanDetailActivity_ViewBinding(DianzikaipanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DianzikaipanDetailActivity_ViewBinding(final DianzikaipanDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing from
    // the layout or the view is not of the given class. A layout change that drops or retypes one
    // of these views therefore breaks the screen when binding runs, not later.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_amt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tv_amt'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.tv_kaipan_amt = Utils.findRequiredViewAsType(source, R.id.tv_kaipan_amt, "field 'tv_kaipan_amt'", TextView.class);
    target.tv_kaipan_num = Utils.findRequiredViewAsType(source, R.id.tv_kaipan_num, "field 'tv_kaipan_num'", TextView.class);
    target.tv_xukezushu = Utils.findRequiredViewAsType(source, R.id.tv_xukezushu, "field 'tv_xukezushu'", TextView.class);
    target.tv_xukezhuanhualv = Utils.findRequiredViewAsType(source, R.id.tv_xukezhuanhualv, "field 'tv_xukezhuanhualv'", TextView.class);
    target.tv_qiandaozushu = Utils.findRequiredViewAsType(source, R.id.tv_qiandaozushu, "field 'tv_qiandaozushu'", TextView.class);
    target.tv_qiandaozhuanhualv = Utils.findRequiredViewAsType(source, R.id.tv_qiandaozhuanhualv, "field 'tv_qiandaozhuanhualv'", TextView.class);
    target.tv_product_type = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tv_product_type'", TextView.class);
    // Three sections use MultiChartViewGroupDzkp; only the team section uses
    // MultiChartViewGroupDzkpTeam, so its field type cannot be swapped with the others.
    target.mulChartGroup_canpin = Utils.findRequiredViewAsType(source, R.id.mulChartGroup_canpin, "field 'mulChartGroup_canpin'", MultiChartViewGroupDzkp.class);
    target.mulChartGroup_loudong = Utils.findRequiredViewAsType(source, R.id.mulChartGroup_loudong, "field 'mulChartGroup_loudong'", MultiChartViewGroupDzkp.class);
    target.mulChartGroup_huxing = Utils.findRequiredViewAsType(source, R.id.mulChartGroup_huxing, "field 'mulChartGroup_huxing'", MultiChartViewGroupDzkp.class);
    target.mulChartGroup_team = Utils.findRequiredViewAsType(source, R.id.mulChartGroup_team, "field 'mulChartGroup_team'", MultiChartViewGroupDzkpTeam.class);
    // Each of the four sections (cpqhqk, loudong, huxing, team) binds the same shape: a chart
    // container, a table container, five header text views, and two NoScrollListViews, one for row
    // names and one for row items.
    target.ll_cpqhqk_chart = Utils.findRequiredViewAsType(source, R.id.ll_cpqhqk_chart, "field 'll_cpqhqk_chart'", LinearLayout.class);
    target.ll_cpqhqk_table = Utils.findRequiredViewAsType(source, R.id.ll_cpqhqk_table, "field 'll_cpqhqk_table'", LinearLayout.class);
    // Unlike the other sections, these field names differ from their ids: tv_table_1 to tv_table_5
    // bind R.id.tv_1 to R.id.tv_5, so check both when renaming.
    target.tv_table_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_table_1'", TextView.class);
    target.tv_table_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_table_2'", TextView.class);
    target.tv_table_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_table_3'", TextView.class);
    target.tv_table_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_table_4'", TextView.class);
    target.tv_table_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_table_5'", TextView.class);
    target.lv_cplxqhqk_typename = Utils.findRequiredViewAsType(source, R.id.lv_cplxqhqk_typename, "field 'lv_cplxqhqk_typename'", NoScrollListView.class);
    target.lv_cplxqhqk_list_item = Utils.findRequiredViewAsType(source, R.id.lv_cplxqhqk_list_item, "field 'lv_cplxqhqk_list_item'", NoScrollListView.class);
    target.ll_loudong_chart = Utils.findRequiredViewAsType(source, R.id.ll_loudong_chart, "field 'll_loudong_chart'", LinearLayout.class);
    target.ll_loudong_table = Utils.findRequiredViewAsType(source, R.id.ll_loudong_table, "field 'll_loudong_table'", LinearLayout.class);
    target.tv_ld1 = Utils.findRequiredViewAsType(source, R.id.tv_ld1, "field 'tv_ld1'", TextView.class);
    target.tv_ld2 = Utils.findRequiredViewAsType(source, R.id.tv_ld2, "field 'tv_ld2'", TextView.class);
    target.tv_ld3 = Utils.findRequiredViewAsType(source, R.id.tv_ld3, "field 'tv_ld3'", TextView.class);
    target.tv_ld4 = Utils.findRequiredViewAsType(source, R.id.tv_ld4, "field 'tv_ld4'", TextView.class);
    target.tv_ld5 = Utils.findRequiredViewAsType(source, R.id.tv_ld5, "field 'tv_ld5'", TextView.class);
    target.lv_loudong_name = Utils.findRequiredViewAsType(source, R.id.lv_loudong_name, "field 'lv_loudong_name'", NoScrollListView.class);
    target.lv_loudong_list_item = Utils.findRequiredViewAsType(source, R.id.lv_loudong_list_item, "field 'lv_loudong_list_item'", NoScrollListView.class);
    target.ll_huxing_chart = Utils.findRequiredViewAsType(source, R.id.ll_huxing_chart, "field 'll_huxing_chart'", LinearLayout.class);
    target.ll_huxing_table = Utils.findRequiredViewAsType(source, R.id.ll_huxing_table, "field 'll_huxing_table'", LinearLayout.class);
    target.tv_hx1 = Utils.findRequiredViewAsType(source, R.id.tv_hx1, "field 'tv_hx1'", TextView.class);
    target.tv_hx2 = Utils.findRequiredViewAsType(source, R.id.tv_hx2, "field 'tv_hx2'", TextView.class);
    target.tv_hx3 = Utils.findRequiredViewAsType(source, R.id.tv_hx3, "field 'tv_hx3'", TextView.class);
    target.tv_hx4 = Utils.findRequiredViewAsType(source, R.id.tv_hx4, "field 'tv_hx4'", TextView.class);
    target.tv_hx5 = Utils.findRequiredViewAsType(source, R.id.tv_hx5, "field 'tv_hx5'", TextView.class);
    target.lv_huxing_name = Utils.findRequiredViewAsType(source, R.id.lv_huxing_name, "field 'lv_huxing_name'", NoScrollListView.class);
    target.lv_huxing_list_item = Utils.findRequiredViewAsType(source, R.id.lv_huxing_list_item, "field 'lv_huxing_list_item'", NoScrollListView.class);
    // The team section follows the same shape, ending with its name list and item list.
    target.ll_team_chart = Utils.findRequiredViewAsType(source, R.id.ll_team_chart, "field 'll_team_chart'", LinearLayout.class);
    target.ll_team_table = Utils.findRequiredViewAsType(source, R.id.ll_team_table, "field 'll_team_table'", LinearLayout.class);
    target.tv_team1 = Utils.findRequiredViewAsType(source, R.id.tv_team1, "field 'tv_team1'", TextView.class);
    target.tv_team2 = Utils.findRequiredViewAsType(source, R.id.tv_team2, "field 'tv_team2'", TextView.class);
    target.tv_team3 = Utils.findRequiredViewAsType(source, R.id.tv_team3, "field 'tv_team3'", TextView.class);
    target.tv_team4 = Utils.findRequiredViewAsType(source, R.id.tv_team4, "field 'tv_team4'", TextView.class);
    target.tv_team5 = Utils.findRequiredViewAsType(source, R.id.tv_team5, "field 'tv_team5'", TextView.class);
    target.lv_team_name = Utils.findRequiredViewAsType(source, R.id.lv_team_name, "field 'lv_team_name'", NoScrollListView.class);
    target.lv_team_list_item = Utils.findRequiredViewAsType(source, R.id.lv_team_list_item, "field 'lv_team_list_item'", NoScrollListView.class);
    // One local variable is reused for the four clickable views; each is saved to its own field
    // before the next lookup replaces it.
    View view;
    // findRequiredView checks only that the view exists; the quoted text names the target method
    // in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_chanpinleixing_quhua_qingkuang, "method 'onClick'");
    chanpinQuhuaView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All four listeners forward to the same onClick, which has to tell the sources apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.iv_loudong_quhua_qingkuang, "method 'onClick'");
    loudongQuhuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_huxing_quhua_qingkuang, "method 'onClick'");
    huxingQuhuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_team_chengjiao_qingkuang, "method 'onClick'");
    teamChengjiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DianzikaipanDetailActivity target = this.target;
    // A repeated unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references into the layout; any later code
    // reading these fields gets null.
    target.tv_time = null;
    target.tv_amt = null;
    target.tv_num = null;
    target.tv_percent = null;
    target.tv_kaipan_amt = null;
    target.tv_kaipan_num = null;
    target.tv_xukezushu = null;
    target.tv_xukezhuanhualv = null;
    target.tv_qiandaozushu = null;
    target.tv_qiandaozhuanhualv = null;
    target.tv_product_type = null;
    target.mulChartGroup_canpin = null;
    target.mulChartGroup_loudong = null;
    target.mulChartGroup_huxing = null;
    target.mulChartGroup_team = null;
    target.ll_cpqhqk_chart = null;
    target.ll_cpqhqk_table = null;
    target.tv_table_1 = null;
    target.tv_table_2 = null;
    target.tv_table_3 = null;
    target.tv_table_4 = null;
    target.tv_table_5 = null;
    target.lv_cplxqhqk_typename = null;
    target.lv_cplxqhqk_list_item = null;
    target.ll_loudong_chart = null;
    target.ll_loudong_table = null;
    target.tv_ld1 = null;
    target.tv_ld2 = null;
    target.tv_ld3 = null;
    target.tv_ld4 = null;
    target.tv_ld5 = null;
    target.lv_loudong_name = null;
    target.lv_loudong_list_item = null;
    target.ll_huxing_chart = null;
    target.ll_huxing_table = null;
    target.tv_hx1 = null;
    target.tv_hx2 = null;
    target.tv_hx3 = null;
    target.tv_hx4 = null;
    target.tv_hx5 = null;
    target.lv_huxing_name = null;
    target.lv_huxing_list_item = null;
    target.ll_team_chart = null;
    target.ll_team_table = null;
    target.tv_team1 = null;
    target.tv_team2 = null;
    target.tv_team3 = null;
    target.tv_team4 = null;
    target.tv_team5 = null;
    target.lv_team_name = null;
    target.lv_team_list_item = null;

    // Removes the listeners, which hold target, so a late tap after unbind cannot call into the
    // released activity.
    chanpinQuhuaView.setOnClickListener(null);
    chanpinQuhuaView = null;
    loudongQuhuaView.setOnClickListener(null);
    loudongQuhuaView = null;
    huxingQuhuaView.setOnClickListener(null);
    huxingQuhuaView = null;
    teamChengjiaoView.setOnClickListener(null);
    teamChengjiaoView = null;
  }
}
