/*
 * Connects a QianyueActivity to the views in its layout and later disconnects them. The
 * constructor looks up each view by id under a root view, casts it to the type its field expects
 * and stores it on the activity. Seven clickable image views get debounced listeners that all
 * forward to the activity's single onViewClick method. Those seven views are also kept in this
 * object's own fields so that unbind, which must follow construction and run at most once, can
 * detach their listeners after nulling every activity field.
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
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;
import com.lorderel.shimao.widget.view.qianyue.TwoWayBarChartQY;

public class QianyueActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private QianyueActivity target;

  /**
   * This field and the six like it below hold the clickable views only so that unbind can remove
   * their listeners. None of them is read anywhere else in this class.
   */
  private View viewIvYearQianyue;

  private View viewIvQuyuqianyue;

  private View viewIvExpandQyYetai;

  private View viewIvExpandQyXiaoshou;

  private View viewIvExpandQyQudao;

  private View viewIvExpandQyYeJi;

  private View viewIvQianyueJinglilv;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity layout.
   * The layout must already be set, or the first required lookup fails with an exception.
   */
  public QianyueActivity_ViewBinding(QianyueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root that every id is searched under. The target parameter is final
   * because the anonymous listeners below capture it.
   */
  public QianyueActivity_ViewBinding(final QianyueActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so that one lookup both feeds the listener
    // and is saved into its matching view field.
    View view;
    target.hsv_qianyueTable = Utils.findRequiredViewAsType(source, R.id.hsv_qianyueTable, "field 'hsv_qianyueTable'", CustomHorizontalScrollView.class);
    // iv_YearQianyue is the only clickable view that is also assigned to an activity field. The
    // description therefore names both the field and the method, and that text appears in the
    // exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_YearQianyue, "field 'iv_YearQianyue' and method 'onViewClick'");
    // castView checks the found view against ImageView and throws, naming the field, if the layout
    // holds a different type under this id.
    target.iv_YearQianyue = Utils.castView(view, R.id.iv_YearQianyue, "field 'iv_YearQianyue'", ImageView.class);
    viewIvYearQianyue = view;
    // Butter Knife's debouncing listener drops clicks that arrive before it re-enables itself
    // after a click. A quick double tap therefore reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view. The activity must tell
        // the buttons apart by the view's id.
        target.onViewClick(p0);
      }
    });
    // Each plain binding throws if its id is absent from the layout or the found view is not the
    // stated class. A view that is used must have a matching id here.
    target.tv_qianyue_count = Utils.findRequiredViewAsType(source, R.id.tv_qianyue_count, "field 'tv_qianyue_count'", TextView.class);
    target.tv_yunyingzhibiao = Utils.findRequiredViewAsType(source, R.id.tv_yunyingzhibiao, "field 'tv_yunyingzhibiao'", TextView.class);
    target.tv_qianyuemianji = Utils.findRequiredViewAsType(source, R.id.tv_qianyuemianji, "field 'tv_qianyuemianji'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_daibaoleixing = Utils.findRequiredViewAsType(source, R.id.tv_daibaoleixing, "field 'tv_daibaoleixing'", TextView.class);
    target.ll_qyQudao_table = Utils.findRequiredViewAsType(source, R.id.ll_qyQudao_table, "field 'll_qyQudao_table'", LinearLayout.class);
    target.lv_qyQudao = Utils.findRequiredViewAsType(source, R.id.lv_qyQudao, "field 'lv_qyQudao'", NoScrollListView.class);
    target.ll_qyYeJi_table = Utils.findRequiredViewAsType(source, R.id.ll_qyYeJi_table, "field 'll_qyYeJi_table'", LinearLayout.class);
    target.lv_qyYeJi = Utils.findRequiredViewAsType(source, R.id.lv_qyYeJi, "field 'lv_qyYeJi'", NoScrollListView.class);
    // The field name and the id differ here: field hBarChart is bound from id hbc_qy1. The message
    // text uses the field name, so a failure reports hBarChart.
    target.hBarChart = Utils.findRequiredViewAsType(source, R.id.hbc_qy1, "field 'hBarChart'", HorizontalBarChartQy1.class);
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
    // twb_qy and twbc_qy, bound further down, are two distinct chart types. Swapping their ids
    // would fail the type check rather than bind the wrong chart silently.
    target.twb_qy = Utils.findRequiredViewAsType(source, R.id.twb_qy, "field 'twb_qy'", TwoWayBarChart.class);
    target.vbc_qy = Utils.findRequiredViewAsType(source, R.id.vbc_qy, "field 'vbc_qy'", VerticalBarChart.class);
    target.lv_quyuqianyue_areaname = Utils.findRequiredViewAsType(source, R.id.lv_quyuqianyue_areaname, "field 'lv_quyuqianyue_areaname'", NoScrollListView.class);
    target.lv_quyuqianyue_area_item = Utils.findRequiredViewAsType(source, R.id.lv_quyuqianyue_area_item, "field 'lv_quyuqianyue_area_item'", NoScrollListView.class);
    target.tv_qyTitle = Utils.findRequiredViewAsType(source, R.id.tv_qyTitle, "field 'tv_qyTitle'", TextView.class);
    // Fourteen numbered text views, tv_1 through tv_14, are each bound to the id of the same name.
    // The activity decides what each one shows.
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
    target.ll_qyrz_ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_qyrz_ll_chart, "field 'll_qyrz_ll_chart'", LinearLayout.class);
    target.ll_qyrz_ll_table = Utils.findRequiredViewAsType(source, R.id.ll_qyrz_ll_table, "field 'll_qyrz_ll_table'", LinearLayout.class);
    // Second custom horizontal scroll view; the first, hsv_qianyueTable, is bound at the top of
    // the constructor. Both must exist in the layout, because each lookup is required.
    target.hsv_quyuqianyue_ll_Table = Utils.findRequiredViewAsType(source, R.id.hsv_quyuqianyue_ll_Table, "field 'hsv_quyuqianyue_ll_Table'", CustomHorizontalScrollView.class);
    target.lv_qianyuejinglilv_areaname = Utils.findRequiredViewAsType(source, R.id.lv_qianyuejinglilv_areaname, "field 'lv_qianyuejinglilv_areaname'", NoScrollListView.class);
    target.lv_qianyuejinglilv_area_item = Utils.findRequiredViewAsType(source, R.id.lv_qianyuejinglilv_area_item, "field 'lv_qianyuejinglilv_area_item'", NoScrollListView.class);
    target.tv_qyll_1 = Utils.findRequiredViewAsType(source, R.id.tv_qyll_1, "field 'tv_qyll_1'", TextView.class);
    target.tv_qyll_2 = Utils.findRequiredViewAsType(source, R.id.tv_qyll_2, "field 'tv_qyll_2'", TextView.class);
    target.tv_qyll_3 = Utils.findRequiredViewAsType(source, R.id.tv_qyll_3, "field 'tv_qyll_3'", TextView.class);
    target.twbc_qy = Utils.findRequiredViewAsType(source, R.id.twbc_qy, "field 'twbc_qy'", TwoWayBarChartQY.class);
    // From here on, the six remaining clickable views are found only to attach listeners. The
    // description mentions just the method because no activity field receives them.
    view = Utils.findRequiredView(source, R.id.iv_quyuqianyue, "method 'onViewClick'");
    viewIvQuyuqianyue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expandQyYetai, "method 'onViewClick'");
    viewIvExpandQyYetai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expandQyXiaoshou, "method 'onViewClick'");
    viewIvExpandQyXiaoshou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expandQyQudao, "method 'onViewClick'");
    viewIvExpandQyQudao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expandQyYeJi, "method 'onViewClick'");
    viewIvExpandQyYeJi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Last clickable view. Adding another means adding a field for it above and a matching detach
    // step in unbind.
    view = Utils.findRequiredView(source, R.id.iv_qianyue_jinglilv, "method 'onViewClick'");
    viewIvQianyueJinglilv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Releases every reference this binding created. Call it once, when the activity's views are no
   * longer needed.
   */
  @Override
  public void unbind() {
    QianyueActivity target = this.target;
    // A second call throws instead of doing nothing, because this.target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the clearing steps below, while the field is
    // cleared at once so that any repeat call hits the guard.
    this.target = null;

    // Nulling each bound field lets the view tree be garbage collected even if the activity object
    // itself stays referenced. The list mirrors the assignments in the constructor.
    target.hsv_qianyueTable = null;
    target.iv_YearQianyue = null;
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
    target.tv_qyTitle = null;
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
    target.ll_qyrz_ll_chart = null;
    target.ll_qyrz_ll_table = null;
    target.hsv_quyuqianyue_ll_Table = null;
    target.lv_qianyuejinglilv_areaname = null;
    target.lv_qianyuejinglilv_area_item = null;
    target.tv_qyll_1 = null;
    target.tv_qyll_2 = null;
    target.tv_qyll_3 = null;
    // This is the last activity field set by the constructor. A field added to the binding and not
    // nulled here keeps its view alive after unbind.
    target.twbc_qy = null;

    // Removing each listener breaks the view-to-activity link through the anonymous listener that
    // captured the target. Detaching also stops late clicks from calling onViewClick on an unbound
    // activity.
    viewIvYearQianyue.setOnClickListener(null);
    viewIvYearQianyue = null;
    viewIvQuyuqianyue.setOnClickListener(null);
    viewIvQuyuqianyue = null;
    viewIvExpandQyYetai.setOnClickListener(null);
    viewIvExpandQyYetai = null;
    viewIvExpandQyXiaoshou.setOnClickListener(null);
    viewIvExpandQyXiaoshou = null;
    viewIvExpandQyQudao.setOnClickListener(null);
    viewIvExpandQyQudao = null;
    viewIvExpandQyYeJi.setOnClickListener(null);
    viewIvExpandQyYeJi = null;
    viewIvQianyueJinglilv.setOnClickListener(null);
    // After this line the binding holds no views and no activity, so it is inert. The constructor
    // runs only once per instance, so rebinding needs a new instance.
    viewIvQianyueJinglilv = null;
  }
}
