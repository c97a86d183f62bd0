/*
 * Binds the views of a QianyueActivity_three layout to the activity's fields and routes taps on
 * seven image views to the activity's onViewClick. The constructor looks up every required view by
 * id, casting where a field expects a specific widget type. It also keeps its own references to
 * the clickable views so their listeners can be removed later. The binding must be built after the
 * activity's layout is in place, and unbind may run only once. After unbind, the activity's bound
 * fields are null and the clickable views no longer call back into it.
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
import com.lorderel.shimao.widget.view.qianyue.HorizontalBarChartQy3;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;
import com.lorderel.shimao.widget.view.qianyue.TwoWayBarChartQY;

public class QianyueActivity_three_ViewBinding implements Unbinder {
  /**
   * Holds the activity while the binding is live. It is set to null in unbind, so it doubles as
   * the flag that stops a second unbind.
   */
  private QianyueActivity_three target;

  /**
   * Each of these seven views has a listener that calls target.onViewClick. The references are
   * kept here because the activity has a field only for iv_YearQianyue3, and unbind still has to
   * reach every one of these views to detach its listener.
   */
  private View viewYearQianyue3;
  private View viewJinglilv;
  private View viewQuyuqianyue3;
  private View viewExpandQyYetai3;
  private View viewExpandQyXiaoshou3;
  private View viewExpandQyQudao3;
  private View viewExpandQyYeJi3;

  public QianyueActivity_three_ViewBinding(QianyueActivity_three target) {
    // Searches the window's decor view, so the content view must already be set. Otherwise
    // findRequiredView finds no match for the first id and throws IllegalStateException, and
    // nothing after it is bound.
    this(target, target.getWindow().getDecorView());
  }

  public QianyueActivity_three_ViewBinding(final QianyueActivity_three target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message, which names both the field and the
    // handler method if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_YearQianyue3, "field 'iv_YearQianyue3' and method 'onViewClick'");
    // castView throws if the view found under this id is not an ImageView. A layout change that
    // swaps the widget type therefore fails here at bind time rather than later with a
    // ClassCastException.
    target.iv_YearQianyue3 = Utils.castView(view, R.id.iv_YearQianyue3, "field 'iv_YearQianyue3'", ImageView.class);
    viewYearQianyue3 = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so doClick runs once for a quick
    // double tap. The anonymous class captures the final target parameter, not this.target, which
    // is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the typed cast. Every id bound from here on
    // must exist in the layout with a compatible widget type, or construction stops with an
    // exception.
    target.tv_qianyue_count = Utils.findRequiredViewAsType(source, R.id.tv_qianyue_count, "field 'tv_qianyue_count'", TextView.class);
    target.tv_yunyingzhibiao = Utils.findRequiredViewAsType(source, R.id.tv_yunyingzhibiao, "field 'tv_yunyingzhibiao'", TextView.class);
    target.tv_qianyuemianji = Utils.findRequiredViewAsType(source, R.id.tv_qianyuemianji, "field 'tv_qianyuemianji'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_daibaoleixing = Utils.findRequiredViewAsType(source, R.id.tv_daibaoleixing, "field 'tv_daibaoleixing'", TextView.class);
    target.ll_qyQudao_table = Utils.findRequiredViewAsType(source, R.id.ll_qyQudao_table, "field 'll_qyQudao_table'", LinearLayout.class);
    target.lv_qyQudao = Utils.findRequiredViewAsType(source, R.id.lv_qyQudao, "field 'lv_qyQudao'", NoScrollListView.class);
    target.ll_qyYeJi_table = Utils.findRequiredViewAsType(source, R.id.ll_qyYeJi_table, "field 'll_qyYeJi_table'", LinearLayout.class);
    target.lv_qyYeJi = Utils.findRequiredViewAsType(source, R.id.lv_qyYeJi, "field 'lv_qyYeJi'", NoScrollListView.class);
    // The field name hBarChart differs from its layout id hbc_qy2, so searching the layout for the
    // field name will not find it. The message uses the field name, so any error names the field.
    target.hBarChart = Utils.findRequiredViewAsType(source, R.id.hbc_qy2, "field 'hBarChart'", HorizontalBarChartQy3.class);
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
    target.lv_qyZhiyeGw = Utils.findRequiredViewAsType(source, R.id.lv_qyZhiyeGw, "field 'lv_qyZhiyeGw'", NoScrollListView.class);
    target.tv_qy3_yingxiao = Utils.findRequiredViewAsType(source, R.id.tv_qy3_yingxiao, "field 'tv_qy3_yingxiao'", TextView.class);
    target.tv_qy3_money = Utils.findRequiredViewAsType(source, R.id.tv_qy3_money, "field 'tv_qy3_money'", TextView.class);
    target.tv_qy3_dachenglv = Utils.findRequiredViewAsType(source, R.id.tv_qy3_dachenglv, "field 'tv_qy3_dachenglv'", TextView.class);
    target.tv_qy3_area = Utils.findRequiredViewAsType(source, R.id.tv_qy3_area, "field 'tv_qy3_area'", TextView.class);
    target.tv_qyProjectName = Utils.findRequiredViewAsType(source, R.id.tv_qyProjectName, "field 'tv_qyProjectName'", TextView.class);
    target.ll_qyZhiyeGuwen = Utils.findRequiredViewAsType(source, R.id.ll_qyZhiyeGuwen, "field 'll_qyZhiyeGuwen'", LinearLayout.class);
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
    // Only a click handler is wanted for this id, so the view is looked up without a cast and no
    // activity field receives it. The shared onViewClick must tell sources apart by the view it
    // receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.iv_qianyue_jinglilv, "method 'onViewClick'");
    viewJinglilv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This view, and the four expand views that follow, are bound in the same pattern as
    // iv_qianyue_jinglilv. Each sends its taps to the same target.onViewClick.
    view = Utils.findRequiredView(source, R.id.iv_quyuqianyue3, "method 'onViewClick'");
    viewQuyuqianyue3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expandQyYetai3, "method 'onViewClick'");
    viewExpandQyYetai3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expandQyXiaoshou3, "method 'onViewClick'");
    viewExpandQyXiaoshou3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expandQyQudao3, "method 'onViewClick'");
    viewExpandQyQudao3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expandQyYeJi3, "method 'onViewClick'");
    viewExpandQyYeJi3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is copied to a local and the field is cleared before any other work. A repeated
    // unbind therefore hits the null check and throws instead of clearing views a second time.
    QianyueActivity_three target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset here, 43 in total. A field added to the
    // constructor without a matching line here would keep its view reachable from the activity
    // after unbind.
    target.iv_YearQianyue3 = null;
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
    target.lv_qyZhiyeGw = null;
    target.tv_qy3_yingxiao = null;
    target.tv_qy3_money = null;
    target.tv_qy3_dachenglv = null;
    target.tv_qy3_area = null;
    target.tv_qyProjectName = null;
    target.ll_qyZhiyeGuwen = null;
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

    // Removing each listener drops the only path from these views back to the activity, since each
    // anonymous listener holds the captured target. The local reference is then cleared, so this
    // binding no longer holds the view either.
    viewYearQianyue3.setOnClickListener(null);
    viewYearQianyue3 = null;
    viewJinglilv.setOnClickListener(null);
    viewJinglilv = null;
    viewQuyuqianyue3.setOnClickListener(null);
    viewQuyuqianyue3 = null;
    viewExpandQyYetai3.setOnClickListener(null);
    viewExpandQyYetai3 = null;
    viewExpandQyXiaoshou3.setOnClickListener(null);
    viewExpandQyXiaoshou3 = null;
    viewExpandQyQudao3.setOnClickListener(null);
    viewExpandQyQudao3 = null;
    viewExpandQyYeJi3.setOnClickListener(null);
    // After this line the binding holds no views and no activity. Calling unbind again throws
    // IllegalStateException from the check above.
    viewExpandQyYeJi3 = null;
  }
}
