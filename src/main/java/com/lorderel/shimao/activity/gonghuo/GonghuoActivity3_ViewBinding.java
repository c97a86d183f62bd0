/*
 * Binds the views of a GonghuoActivity3 layout to the activity's fields and forwards clicks on
 * four views to its onViewClick method, in the ButterKnife Unbinder style. Construction looks up
 * every view by id under a root view and assigns it, then registers debouncing click listeners on
 * the clickable ones. unbind undoes both steps and may be called once per binding; after that,
 * target is null and a further call throws.
 */
package com.lorderel.shimao.activity.gonghuo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.NoScrollExpandableListView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.NoScrollGridView;
import com.lorderel.shimao.widget.view.VerticalBarChart;
import com.lorderel.shimao.widget.view.gonghuo.HorizontalBarChartGh1_2;
import com.lorderel.shimao.widget.view.gonghuo.MultiChartGh;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;

public class GonghuoActivity3_ViewBinding implements Unbinder {
  /**
   * The bound activity, held until unbind. Its null value is the only record that the bindings
   * were cleared.
   */
  private  GonghuoActivity3 target;

  /**
   * These hold the clickable views solely so unbind can detach their listeners; the activity has
   * no fields for them.
   */
  private View ivExpandGhYeTaiView;
  private View ivMjdView;
  private View ivGhQnView;
  private View ivGhQyydView;

  /**
   * Uses the window decor view as the lookup root, so the activity's content view has to be set
   * first or the required lookups throw.
   */
  public GonghuoActivity3_ViewBinding(GonghuoActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType searches source for each id and casts the result to the named class. A
   * missing id or a mismatched type makes ButterKnife throw with the quoted field description, so
   * this list must match the layout.
   */
  public GonghuoActivity3_ViewBinding(final GonghuoActivity3 target, View source) {
    this.target = target;

  target.hsv_qianyueTable1=Utils.findRequiredViewAsType(source,R.id.hsv_qianyueTable1,"field 'hsv_qianyueTable1'",CustomHorizontalScrollView.class);
  target.hsv_qianyueTable2=Utils.findRequiredViewAsType(source,R.id.hsv_qianyueTable2,"field 'hsv_qianyueTable2'",CustomHorizontalScrollView.class);
  target.vbc_mjd=Utils.findRequiredViewAsType(source,R.id.vbc_mjd,"field 'vbc_mjd'",VerticalBarChart.class);
  target.ll_ghMianJiDuan_table=Utils.findRequiredViewAsType(source,R.id.ll_ghMianJiDuan_table,"field 'll_ghMianJiDuan_table'",LinearLayout.class);
  target.lv_ghMianJiDuan=Utils.findRequiredViewAsType(source,R.id.lv_ghMianJiDuan,"field 'lv_ghMianJiDuan'",NoScrollListView.class);
  target.piechart_gonghuoyetai=Utils.findRequiredViewAsType(source,R.id.piechart_gonghuoyetai,"field 'piechart_gonghuoyetai'",PieChartCustom.class);
  target.gv_gonghuoyetai=Utils.findRequiredViewAsType(source,R.id.gv_gonghuoyetai,"field 'gv_gonghuoyetai'",NoScrollGridView.class);
  target.ll_ghdetail=Utils.findRequiredViewAsType(source,R.id.ll_ghdetail,"field 'll_ghdetail'",LinearLayout.class);
  target.ll_ghYt_chart=Utils.findRequiredViewAsType(source,R.id.ll_ghYt_chart,"field 'll_ghYt_chart'",LinearLayout.class);
  target.ll_ghYt_table=Utils.findRequiredViewAsType(source,R.id.ll_ghYt_table,"field 'll_ghYt_table'",LinearLayout.class);
  target.lv_ghYeTai=Utils.findRequiredViewAsType(source,R.id.lv_ghYeTai,"field 'lv_ghYeTai'",NoScrollListView.class);
  target.mulChar_gh=Utils.findRequiredViewAsType(source,R.id.mulChar_gh,"field 'mulChar_gh'",MultiChartGh.class);
  // In this binding the horizontal bar chart is a HorizontalBarChartGh1_2 stored in
  // hbc_gonghuoArea, bound from its own id.
  target.hbc_gonghuoArea=Utils.findRequiredViewAsType(source,R.id.hbc_gonghuoArea,"field 'hbc_gonghuoArea'",HorizontalBarChartGh1_2.class);
  target.tv_gonghuo_data=Utils.findRequiredViewAsType(source,R.id.tv_gonghuo_data,"field 'tv_gonghuo_data'",TextView.class);
  target.tv_gonghuoPlan=Utils.findRequiredViewAsType(source,R.id.tv_gonghuoPlan,"field 'tv_gonghuoPlan'",TextView.class);
  target.exLv_ghDetails=Utils.findRequiredViewAsType(source,R.id.exLv_ghDetails,"field 'exLv_ghDetails'",NoScrollExpandableListView.class);
  target.ll_gh_quannian_chart=Utils.findRequiredViewAsType(source,R.id.ll_gh_quannian_chart,"field 'll_gh_quannian_chart'",LinearLayout.class);
  target.ll_gh_quannian_table=Utils.findRequiredViewAsType(source,R.id.ll_gh_quannian_table,"field 'll_gh_quannian_table'",LinearLayout.class);
  target.ll_gh_yuedu_chart=Utils.findRequiredViewAsType(source,R.id.ll_gh_yuedu_chart,"field 'll_gh_yuedu_chart'",LinearLayout.class);
  target.ll_gh_yuedu_table=Utils.findRequiredViewAsType(source,R.id.ll_gh_yuedu_table,"field 'll_gh_yuedu_table'",LinearLayout.class);
  target.lv_ghqn_areaname=Utils.findRequiredViewAsType(source,R.id.lv_ghqn_areaname,"field 'lv_ghqn_areaname'",NoScrollListView.class);
  target.lv_ghqn_area_item=Utils.findRequiredViewAsType(source,R.id.lv_ghqn_area_item,"field 'lv_ghqn_area_item'",NoScrollListView.class);
  // The table text fields take their views from the shorter ids R.id.tv_1 through R.id.tv_6, not
  // from ids matching the field names.
  target.tv_table_1=Utils.findRequiredViewAsType(source,R.id.tv_1,"field 'tv_table_1'",TextView.class);
  target.tv_table_2=Utils.findRequiredViewAsType(source,R.id.tv_2,"field 'tv_table_2'",TextView.class);
  target.tv_table_3=Utils.findRequiredViewAsType(source,R.id.tv_3,"field 'tv_table_3'",TextView.class);
 target.tv_table_4=Utils.findRequiredViewAsType(source,R.id.tv_4,"field 'tv_table_4'",TextView.class);
  target.tv_table_5=Utils.findRequiredViewAsType(source,R.id.tv_5,"field 'tv_table_5'",TextView.class);
  target.tv_table_6=Utils.findRequiredViewAsType(source,R.id.tv_6,"field 'tv_table_6'",TextView.class);

  target.lv_ghyuedu_areaname=Utils.findRequiredViewAsType(source,R.id.lv_ghyuedu_areaname,"field 'lv_ghyuedu_areaname'",NoScrollListView.class);
  target.lv_ghyuedu_area_item=Utils.findRequiredViewAsType(source,R.id.lv_ghyuedu_area_item,"field 'lv_ghyuedu_area_item'",NoScrollListView.class);
  target.tv_m1=Utils.findRequiredViewAsType(source,R.id.tv_m1,"field 'tv_m1'",TextView.class);
  target.tv_m2=Utils.findRequiredViewAsType(source,R.id.tv_m2,"field 'tv_m2'",TextView.class);
  target.tv_m3=Utils.findRequiredViewAsType(source,R.id.tv_m3,"field 'tv_m3'",TextView.class);
  target.tv_m4=Utils.findRequiredViewAsType(source,R.id.tv_m4,"field 'tv_m4'",TextView.class);
  target.tv_m5=Utils.findRequiredViewAsType(source,R.id.tv_m5,"field 'tv_m5'",TextView.class);

  target.tv_ghAreaName=Utils.findRequiredViewAsType(source,R.id.tv_ghAreaName,"field 'tv_ghAreaName'",TextView.class);


    // Only setOnClickListener is needed on this view, so the untyped lookup suffices; its
    // description names the click method to identify a failed binding.
    View view = Utils.findRequiredView(source, R.id.iv_expandGhYeTai, "method 'onViewClick'");
    ivExpandGhYeTaiView = view;
    // The anonymous listener holds a reference to target, so the view keeps the activity alive
    // until unbind clears the listener. The debouncing base class filters rapid repeat clicks
    // before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });



    // The other three clickable views use the same steps with the shared local variable. Each one
    // forwards its view to the single onViewClick.
    view = Utils.findRequiredView(source, R.id.iv_mjd, "method 'onViewClick'");
    ivMjdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_gh_qn, "method 'onViewClick'");
    ivGhQnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_gh_qyyd, "method 'onViewClick'");
    ivGhQyydView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });



  }

  @Override
  public void unbind() {
    GonghuoActivity3 _target = this.target;
    if (_target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Each field assigned in the constructor is nulled here so the views can be released. A field
    // added to the constructor but not here would keep its view referenced.
    _target.hsv_qianyueTable1 = null;
    _target.hsv_qianyueTable2 = null;
    _target.vbc_mjd = null;
    _target.ll_ghMianJiDuan_table = null;
    _target.lv_ghMianJiDuan = null;
    _target.piechart_gonghuoyetai = null;
    _target.gv_gonghuoyetai = null;
    _target.ll_ghdetail = null;
    _target.ll_ghYt_chart = null;
    _target.ll_ghYt_table = null;
    _target.lv_ghYeTai = null;
    _target.mulChar_gh = null;
    _target.hbc_gonghuoArea = null;
    _target.tv_gonghuo_data = null;
    _target.tv_gonghuoPlan = null;
    _target.exLv_ghDetails = null;
    _target.ll_gh_quannian_chart = null;
    _target.ll_gh_quannian_table = null;
    _target.ll_gh_yuedu_chart = null;
    _target.ll_gh_yuedu_table = null;
    _target.lv_ghqn_areaname = null;
    _target.lv_ghqn_area_item = null;
    _target.tv_table_1 = null;
    _target.tv_table_2 = null;
    _target.tv_table_3 = null;
    _target.tv_table_4 = null;
    _target.tv_table_5 = null;
    _target.tv_table_6 = null;
    _target.lv_ghyuedu_areaname = null;
    _target.lv_ghyuedu_area_item = null;
    _target.tv_m1 = null;
    _target.tv_m2 = null;
    _target.tv_m3 = null;
    _target.tv_m4 = null;
    _target.tv_m5 = null;
    _target.tv_ghAreaName = null;

    // Detaching each listener removes the view's reference back to the activity. The four fields
    // cannot be null at this point, since a constructed binding always assigned them.
    ivExpandGhYeTaiView.setOnClickListener(null);
    ivExpandGhYeTaiView = null;


    ivMjdView.setOnClickListener(null);
    ivMjdView = null;
    ivGhQnView.setOnClickListener(null);
    ivGhQnView = null;
    ivGhQyydView.setOnClickListener(null);
    ivGhQyydView = null;
  }
}
