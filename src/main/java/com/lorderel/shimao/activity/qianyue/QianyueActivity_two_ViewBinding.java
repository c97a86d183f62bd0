/*
 * Connects a QianyueActivity_two instance to the views of its inflated layout. The constructor
 * looks up each required view by resource id, casts it to the widget type of the matching activity
 * field and stores it there. It also attaches debounced click listeners to seven views, all of
 * which forward to the activity's onViewClick. The binder keeps the activity and each clickable
 * view so that unbind can later null every bound field and detach every listener. Construction
 * must happen once the layout is in the view hierarchy, and unbind may be called only once per
 * binder.
 */
package com.lorderel.shimao.activity.qianyue;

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
import com.lorderel.shimao.widget.view.NoScrollGridView;
import com.lorderel.shimao.widget.view.TwoWayBarChart;
import com.lorderel.shimao.widget.view.VerticalBarChart;
import com.lorderel.shimao.widget.view.qianyue.HorizontalBarChartQy1;
import com.lorderel.shimao.widget.view.qianyue.HorizontalBarChartQy2;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;
import com.lorderel.shimao.widget.view.qianyue.TwoWayBarChartQY;

/**
 * Implements Unbinder so the owner can release every view reference and listener this binder set
 * up through a single unbind call.
 */
public class QianyueActivity_two_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get populated; it doubles as the bound-state flag, since unbind sets
   * it to null and rejects any later call that finds it already null.
   */
  private QianyueActivity_two target;

  /**
   * Each of these seven fields holds a view that received a click listener, kept only so unbind
   * can remove that listener; six of those views are stored nowhere on the activity, so these
   * fields are the binder's only handle on them.
   */
  private View ivYearQianyue2View;
  private View ivQianyueJinglilvView;
  private View ivQuyuqianyue2View;
  private View ivExpandQyYetai2View;
  private View ivExpandQyXiaoshou2View;
  private View ivExpandQyQudao2View;
  private View ivExpandQyYeJi2View;

  public QianyueActivity_two_ViewBinding(QianyueActivity_two target) {
    // Searches the activity's whole window decor view, so the content view must already be set;
    // otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it. Each required lookup throws
   * an IllegalStateException naming the field or method from its description string when the id is
   * absent from source, so a layout missing any of these ids fails here instead of later with a
   * NullPointerException.
   */
  public QianyueActivity_two_ViewBinding(final QianyueActivity_two target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the required lookup with a cast to the given class, so an id
    // that points at a different widget type also fails at bind time.
    target.hsv_qianyueTable = Utils.findRequiredViewAsType(source, R.id.hsv_qianyueTable, "field 'hsv_qianyueTable'", CustomHorizontalScrollView.class);
    // This view is both stored in a field and made clickable, so it is found untyped first, cast
    // separately for the field, then reused for the listener; the description names both uses so
    // an error reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_YearQianyue2, "field 'iv_YearQianyue2' and method 'onViewClick'");
    target.iv_YearQianyue2 = Utils.castView(view, R.id.iv_YearQianyue2, "field 'iv_YearQianyue2'", ImageView.class);
    ivYearQianyue2View = view;
    // The debouncing listener collapses rapid repeated clicks before they reach onViewClick; the
    // clicked view is passed through so the activity can tell the seven click sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The plain field bindings that follow are independent of one another, so their order does not
    // matter, but every one must succeed before the constructor returns.
    target.tv_qianyue_count = Utils.findRequiredViewAsType(source, R.id.tv_qianyue_count, "field 'tv_qianyue_count'", TextView.class);
    target.tv_yunyingzhibiao = Utils.findRequiredViewAsType(source, R.id.tv_yunyingzhibiao, "field 'tv_yunyingzhibiao'", TextView.class);
    target.tv_qianyuemianji = Utils.findRequiredViewAsType(source, R.id.tv_qianyuemianji, "field 'tv_qianyuemianji'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_daibaoleixing = Utils.findRequiredViewAsType(source, R.id.tv_daibaoleixing, "field 'tv_daibaoleixing'", TextView.class);
    target.ll_qyQudao_table = Utils.findRequiredViewAsType(source, R.id.ll_qyQudao_table, "field 'll_qyQudao_table'", LinearLayout.class);
    target.lv_qyQudao = Utils.findRequiredViewAsType(source, R.id.lv_qyQudao, "field 'lv_qyQudao'", NoScrollListView.class);
    target.ll_qyYeJi_table = Utils.findRequiredViewAsType(source, R.id.ll_qyYeJi_table, "field 'll_qyYeJi_table'", LinearLayout.class);
    target.lv_qyYeJi = Utils.findRequiredViewAsType(source, R.id.lv_qyYeJi, "field 'lv_qyYeJi'", NoScrollListView.class);
    // Field name and resource id differ here (hBarChart versus hbc_qy2); the description string
    // uses the field name, so a missing id is reported under hBarChart.
    target.hBarChart = Utils.findRequiredViewAsType(source, R.id.hbc_qy2, "field 'hBarChart'", HorizontalBarChartQy2.class);
    target.hbc_qy2Year = Utils.findRequiredViewAsType(source, R.id.hbc_qy2Year, "field 'hbc_qy2Year'", HorizontalBarChartQy1.class);
    target.gv_yetaileixing = Utils.findRequiredViewAsType(source, R.id.gv_yetaileixing, "field 'gv_yetaileixing'", NoScrollGridView.class);
    target.piechart_yetai = Utils.findRequiredViewAsType(source, R.id.piechart_yetai, "field 'piechart_yetai'", PieChartCustom.class);
    target.ll_qyYeTai_chart = Utils.findRequiredViewAsType(source, R.id.ll_qyYeTai_chart, "field 'll_qyYeTai_chart'", LinearLayout.class);
    target.ll_qyYeTai_table = Utils.findRequiredViewAsType(source, R.id.ll_qyYeTai_table, "field 'll_qyYeTai_table'", LinearLayout.class);
    target.ll_quyuqianyue_chart = Utils.findRequiredViewAsType(source, R.id.ll_quyuqianyue_chart, "field 'll_quyuqianyue_chart'", LinearLayout.class);
    target.ll_quyuqianyue_table = Utils.findRequiredViewAsType(source, R.id.ll_quyuqianyue_table, "field 'll_quyuqianyue_table'", LinearLayout.class);
    target.lv_qyYeTai = Utils.findRequiredViewAsType(source, R.id.lv_qyYeTai, "field 'lv_qyYeTai'", NoScrollListView.class);
    target.gv_xiaoshouleixing = Utils.findRequiredViewAsType(source, R.id.gv_xiaoshouleixing, "field 'gv_xiaoshouleixing'", NoScrollGridView.class);
    target.piechart_xiaoshou = Utils.findRequiredViewAsType(source, R.id.piechart_xiaoshou, "field 'piechart_xiaoshou'", PieChartCustom.class);
    target.ll_qyXiaoshou_chart = Utils.findRequiredViewAsType(source, R.id.ll_qyXiaoshou_chart, "field 'll_qyXiaoshou_chart'", LinearLayout.class);
    target.ll_qyXiaoshou_table = Utils.findRequiredViewAsType(source, R.id.ll_qyXiaoshou_table, "field 'll_qyXiaoshou_table'", LinearLayout.class);
    target.lv_qyXiaoshou = Utils.findRequiredViewAsType(source, R.id.lv_qyXiaoshou, "field 'lv_qyXiaoshou'", NoScrollListView.class);
    target.twb_qy = Utils.findRequiredViewAsType(source, R.id.twb_qy, "field 'twb_qy'", TwoWayBarChart.class);
    target.vbc_qy = Utils.findRequiredViewAsType(source, R.id.vbc_qy, "field 'vbc_qy'", VerticalBarChart.class);
    target.lv_quyuqianyue_areaname = Utils.findRequiredViewAsType(source, R.id.lv_quyuqianyue_areaname, "field 'lv_quyuqianyue_areaname'", NoScrollListView.class);
    target.lv_quyuqianyue_area_item = Utils.findRequiredViewAsType(source, R.id.lv_quyuqianyue_area_item, "field 'lv_quyuqianyue_area_item'", NoScrollListView.class);
    target.tv_qyProjectName = Utils.findRequiredViewAsType(source, R.id.tv_qyProjectName, "field 'tv_qyProjectName'", TextView.class);
    // tv_1 through tv_14 are fourteen distinct ids bound one-to-one to fields; adding another
    // needs a field on the activity, a binding here and a matching null in unbind.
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
    target.tv_13 = Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'tv_13'", TextView.class);
    target.tv_14 = Utils.findRequiredViewAsType(source, R.id.tv_14, "field 'tv_14'", TextView.class);
    target.tv_table_name = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tv_table_name'", TextView.class);
    target.tv_qyTitle = Utils.findRequiredViewAsType(source, R.id.tv_qyTitle, "field 'tv_qyTitle'", TextView.class);
    target.ll_qyrz_ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_qyrz_ll_chart, "field 'll_qyrz_ll_chart'", LinearLayout.class);
    target.ll_qyrz_ll_table = Utils.findRequiredViewAsType(source, R.id.ll_qyrz_ll_table, "field 'll_qyrz_ll_table'", LinearLayout.class);
    target.hsv_quyuqianyue_ll_Table = Utils.findRequiredViewAsType(source, R.id.hsv_quyuqianyue_ll_Table, "field 'hsv_quyuqianyue_ll_Table'", CustomHorizontalScrollView.class);
    target.lv_qianyuejinglilv_areaname = Utils.findRequiredViewAsType(source, R.id.lv_qianyuejinglilv_areaname, "field 'lv_qianyuejinglilv_areaname'", NoScrollListView.class);
    target.lv_qianyuejinglilv_area_item = Utils.findRequiredViewAsType(source, R.id.lv_qianyuejinglilv_area_item, "field 'lv_qianyuejinglilv_area_item'", NoScrollListView.class);
    target.tv_qyll_1 = Utils.findRequiredViewAsType(source, R.id.tv_qyll_1, "field 'tv_qyll_1'", TextView.class);
    target.tv_qyll_2 = Utils.findRequiredViewAsType(source, R.id.tv_qyll_2, "field 'tv_qyll_2'", TextView.class);
    target.tv_qyll_3 = Utils.findRequiredViewAsType(source, R.id.tv_qyll_3, "field 'tv_qyll_3'", TextView.class);
    target.twbc_qy = Utils.findRequiredViewAsType(source, R.id.twbc_qy, "field 'twbc_qy'", TwoWayBarChartQY.class);
    // Listener-only binding: no activity field receives this view, so the description names just
    // the method and the reference survives only in ivQianyueJinglilvView.
    view = Utils.findRequiredView(source, R.id.iv_qianyue_jinglilv, "method 'onViewClick'");
    ivQianyueJinglilvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quyuqianyue2, "method 'onViewClick'");
    ivQuyuqianyue2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expandQyYetai2, "method 'onViewClick'");
    ivExpandQyYetai2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expandQyXiaoshou2, "method 'onViewClick'");
    ivExpandQyXiaoshou2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expandQyQudao2, "method 'onViewClick'");
    ivExpandQyQudao2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Last of the seven click sources; adding another needs a new View field, a binding like this
    // one and a matching pair of lines in unbind, or its listener stays attached.
    view = Utils.findRequiredView(source, R.id.iv_expandQyYeJi2, "method 'onViewClick'");
    ivExpandQyYeJi2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Releases everything bound in the constructor; a second call throws IllegalStateException, so
   * the owner must unbind exactly once.
   */
  @Override
  public void unbind() {
    QianyueActivity_two target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference to the activity first; the local copy serves for the rest
    // of the method.
    this.target = null;

    // Nulling every field set in the constructor lets the activity stop referencing its view tree;
    // a field bound above but left out here would keep its view reachable for as long as the
    // activity lives.
    target.hsv_qianyueTable = null;
    target.iv_YearQianyue2 = null;
    target.tv_qianyue_count = null;
    target.tv_yunyingzhibiao = null;
    target.tv_qianyuemianji = null;
    target.tv_progress = null;
    target.tv_daibaoleixing = null;
    target.ll_qyQudao_table = null;
    target.lv_qyQudao = null;
    target.ll_qyYeJi_table = null;
    target.lv_qyYeJi = null;
    target.hBarChart = null;
    target.hbc_qy2Year = null;
    target.gv_yetaileixing = null;
    target.piechart_yetai = null;
    target.ll_qyYeTai_chart = null;
    target.ll_qyYeTai_table = null;
    target.ll_quyuqianyue_chart = null;
    target.ll_quyuqianyue_table = null;
    target.lv_qyYeTai = null;
    target.gv_xiaoshouleixing = null;
    target.piechart_xiaoshou = null;
    target.ll_qyXiaoshou_chart = null;
    target.ll_qyXiaoshou_table = null;
    target.lv_qyXiaoshou = null;
    target.twb_qy = null;
    target.vbc_qy = null;
    target.lv_quyuqianyue_areaname = null;
    target.lv_quyuqianyue_area_item = null;
    target.tv_qyProjectName = null;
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
    target.tv_13 = null;
    target.tv_14 = null;
    target.tv_table_name = null;
    target.tv_qyTitle = null;
    target.ll_qyrz_ll_chart = null;
    target.ll_qyrz_ll_table = null;
    target.hsv_quyuqianyue_ll_Table = null;
    target.lv_qianyuejinglilv_areaname = null;
    target.lv_qianyuejinglilv_area_item = null;
    target.tv_qyll_1 = null;
    target.tv_qyll_2 = null;
    target.tv_qyll_3 = null;
    target.twbc_qy = null;

    // Each listener is an anonymous class capturing the activity, so a view outliving the activity
    // would keep it reachable unless the listener is removed; the view reference is then dropped
    // so the binder holds nothing either.
    ivYearQianyue2View.setOnClickListener(null);
    ivYearQianyue2View = null;
    ivQianyueJinglilvView.setOnClickListener(null);
    ivQianyueJinglilvView = null;
    ivQuyuqianyue2View.setOnClickListener(null);
    ivQuyuqianyue2View = null;
    ivExpandQyYetai2View.setOnClickListener(null);
    ivExpandQyYetai2View = null;
    ivExpandQyXiaoshou2View.setOnClickListener(null);
    ivExpandQyXiaoshou2View = null;
    ivExpandQyQudao2View.setOnClickListener(null);
    ivExpandQyQudao2View = null;
    ivExpandQyYeJi2View.setOnClickListener(null);
    ivExpandQyYeJi2View = null;
  }
}
