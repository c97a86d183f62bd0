/*
 * Binds the consultant project screen's layout views onto fields of a ConsultantProjectActivity
 * and wires two image views to its click handler, using ButterKnife's generated-binding pattern.
 * The constructor looks up every view from a root view, assigns it to the matching activity field
 * and attaches debounced click listeners. unbind() reverses this: it nulls every field, detaches
 * the listeners and drops the binding's own references. The constructor must run once before
 * unbind(), and unbind() may run only once.
 */
package com.lorderel.shimao.activity.zhiyeguwen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.consultant.HorizontalBarChartConsultant_SubsUnSign;
import com.lorderel.shimao.widget.view.consultant.HorizontalBarChartConsultant_re;

public class ConsultantProjectActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind() sets this back to null, and that null value is
     * how a second unbind() call is detected.
     */
    private ConsultantProjectActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set. Otherwise every required lookup below fails.
     */
    public ConsultantProjectActivity_ViewBinding(ConsultantProjectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup checks that the id exists under source and has the expected class, and throws if
     * it does not. Lookups run top to bottom, so a failure partway leaves earlier fields assigned
     * and later ones untouched. The quoted descriptions are used only in those error messages.
     */
    public ConsultantProjectActivity_ViewBinding(ConsultantProjectActivity target, View source) {
        this.target = target;

        target.hsv_workTable = Utils.findRequiredViewAsType(source, R.id.hsv_workTable, "field 'hsv_workTable'", CustomHorizontalScrollView.class);
        target.hsv_AchievmentTable = Utils.findRequiredViewAsType(source, R.id.hsv_AchievmentTable, "field 'hsv_AchievmentTable'", CustomHorizontalScrollView.class);
        target.hsv_unSignTable = Utils.findRequiredViewAsType(source, R.id.hsv_unsignTable, "field 'hsv_unSignTable'", CustomHorizontalScrollView.class);
        target.hsv_recTable = Utils.findRequiredViewAsType(source, R.id.hsv_ReceivableInfoTable, "field 'hsv_recTable'", CustomHorizontalScrollView.class);
        target.hbc_SubsUnSign = Utils.findRequiredViewAsType(source, R.id.hbc_SubsUnSign, "field 'hbc_SubsUnSign'", HorizontalBarChartConsultant_SubsUnSign.class);
        target.hbc_ReceivableInfo = Utils.findRequiredViewAsType(source, R.id.hbc_ReceivableInfo, "field 'hbc_ReceivableInfo'", HorizontalBarChartConsultant_re.class);
        target.ll_consultant_UnSign_chart = Utils.findRequiredViewAsType(source, R.id.ll_consultant_UnSign_chart, "field 'll_consultant_UnSign_chart'", LinearLayout.class);
        target.ll_consultant_UnSign_table = Utils.findRequiredViewAsType(source, R.id.ll_consultant_UnSign_table, "field 'll_consultant_UnSign_table'", LinearLayout.class);
        target.ll_consultant_ReceivableInfo_chart = Utils.findRequiredViewAsType(source, R.id.ll_consultant_ReceivableInfo_chart, "field 'll_consultant_ReceivableInfo_chart'", LinearLayout.class);
        target.ll_consultant_ReceivableInfo_table = Utils.findRequiredViewAsType(source, R.id.ll_consultant_ReceivableInfo_table, "field 'll_consultant_ReceivableInfo_table'", LinearLayout.class);
        target.rg_receivableInfo = Utils.findRequiredViewAsType(source, R.id.rg_receivableInfo, "field 'rg_receivableInfo'", RadioGroup.class);
        target.rg_workInfo = Utils.findRequiredViewAsType(source, R.id.rg_workInfo, "field 'rg_workInfo'", RadioGroup.class);
        target.lv_unsignTableItem = Utils.findRequiredViewAsType(source, R.id.lv_unsignTableItem, "field 'lv_unsignTableItem'", NoScrollListView.class);
        target.lv_unsignTableName = Utils.findRequiredViewAsType(source, R.id.lv_unsignTableName, "field 'lv_unsignTableName'", NoScrollListView.class);
        // The six tv_unSign fields are bound to the generic ids tv_1 through tv_6, not to ids that
        // match their names. Renaming those layout ids breaks these six bindings, not the field
        // names.
        target.tv_unSign1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_unSign1'", TextView.class);
        target.tv_unSign2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_unSign2'", TextView.class);
        target.tv_unSign3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_unSign3'", TextView.class);
        target.tv_unSign4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_unSign4'", TextView.class);
        target.tv_unSign5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_unSign5'", TextView.class);
        target.tv_unSign6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_unSign6'", TextView.class);
        target.tv_receivableinfoType = Utils.findRequiredViewAsType(source, R.id.tv_receivableinfoType, "field 'tv_receivableinfoType'", TextView.class);
        target.lv_ReceivableInfoName = Utils.findRequiredViewAsType(source, R.id.lv_ReceivableInfoName, "field 'lv_ReceivableInfoName'", NoScrollListView.class);
        // This field is looked up as a RecyclerView although its name and neighbours suggest a
        // list view. The activity's declared field type must accept a RecyclerView, or the
        // assignment will not compile.
        target.lv_ReceivableInfoItem = Utils.findRequiredViewAsType(source, R.id.lv_ReceivableInfoItem, "field 'lv_ReceivableInfoItem'", RecyclerView.class);
        target.tv_R1 = Utils.findRequiredViewAsType(source, R.id.tv_R1, "field 'tv_R1'", TextView.class);
        target.tv_R2 = Utils.findRequiredViewAsType(source, R.id.tv_R2, "field 'tv_R2'", TextView.class);
        target.tv_R3 = Utils.findRequiredViewAsType(source, R.id.tv_R3, "field 'tv_R3'", TextView.class);
        target.tv_R4 = Utils.findRequiredViewAsType(source, R.id.tv_R4, "field 'tv_R4'", TextView.class);
        target.tv_R5 = Utils.findRequiredViewAsType(source, R.id.tv_R5, "field 'tv_R5'", TextView.class);
        target.ll_Achievement = Utils.findRequiredViewAsType(source, R.id.ll_AchievementTable, "field 'll_Achievement'", LinearLayout.class);
        target.ll_Work = Utils.findRequiredViewAsType(source, R.id.ll_workTable, "field 'll_Work'", LinearLayout.class);
        target.achievementLeft = Utils.findRequiredViewAsType(source, R.id.lv_AchievmentName, "field 'achievementLeft'", NoScrollListView.class);
        // Bound as a RecyclerView, while its left-hand partner achievementLeft is a
        // NoScrollListView.
        target.achievementRight = Utils.findRequiredViewAsType(source, R.id.lv_AchievmentItem, "field 'achievementRight'", RecyclerView.class);
        target.worktLeft = Utils.findRequiredViewAsType(source, R.id.lv_WorkName, "field 'worktLeft'", NoScrollListView.class);
        // workRight is a NoScrollListView, unlike achievementRight and lv_ReceivableInfoItem,
        // which are RecyclerViews.
        target.workRight = Utils.findRequiredViewAsType(source, R.id.lv_WorkItem, "field 'workRight'", NoScrollListView.class);
        target.tv_W1 = Utils.findRequiredViewAsType(source, R.id.tv_W1, "field 'tv_W1'", TextView.class);
        target.tv_W2 = Utils.findRequiredViewAsType(source, R.id.tv_W2, "field 'tv_W2'", TextView.class);
        target.tv_W3 = Utils.findRequiredViewAsType(source, R.id.tv_W3, "field 'tv_W3'", TextView.class);
        target.tv_W4 = Utils.findRequiredViewAsType(source, R.id.tv_W4, "field 'tv_W4'", TextView.class);
        target.tv_W5 = Utils.findRequiredViewAsType(source, R.id.tv_W5, "field 'tv_W5'", TextView.class);
        target.tv_W6 = Utils.findRequiredViewAsType(source, R.id.tv_W6, "field 'tv_W6'", TextView.class);
        target.tv_A1 = Utils.findRequiredViewAsType(source, R.id.tv_A1, "field 'tv_A1'", TextView.class);
        target.tv_A2 = Utils.findRequiredViewAsType(source, R.id.tv_A2, "field 'tv_A2'", TextView.class);
        target.tv_A3 = Utils.findRequiredViewAsType(source, R.id.tv_A3, "field 'tv_A3'", TextView.class);
        target.tv_A4 = Utils.findRequiredViewAsType(source, R.id.tv_A4, "field 'tv_A4'", TextView.class);
        target.tv_A5 = Utils.findRequiredViewAsType(source, R.id.tv_A5, "field 'tv_A5'", TextView.class);
        target.tv_A6 = Utils.findRequiredViewAsType(source, R.id.tv_A6, "field 'tv_A6'", TextView.class);
        target.tv_A7 = Utils.findRequiredViewAsType(source, R.id.tv_A7, "field 'tv_A7'", TextView.class);
        target.tv_A8 = Utils.findRequiredViewAsType(source, R.id.tv_A8, "field 'tv_A8'", TextView.class);
        target.tv_A9 = Utils.findRequiredViewAsType(source, R.id.tv_A9, "field 'tv_A9'", TextView.class);
        target.tv_A10 = Utils.findRequiredViewAsType(source, R.id.tv_A10, "field 'tv_A10'", TextView.class);
        target.tv_A11 = Utils.findRequiredViewAsType(source, R.id.tv_A11, "field 'tv_A11'", TextView.class);
        target.tv_A12 = Utils.findRequiredViewAsType(source, R.id.tv_A12, "field 'tv_A12'", TextView.class);
        target.tv_A13 = Utils.findRequiredViewAsType(source, R.id.tv_A13, "field 'tv_A13'", TextView.class);
        target.tv_A14 = Utils.findRequiredViewAsType(source, R.id.tv_A14, "field 'tv_A14'", TextView.class);
        target.tv_A15 = Utils.findRequiredViewAsType(source, R.id.tv_A15, "field 'tv_A15'", TextView.class);
        target.tv_A16 = Utils.findRequiredViewAsType(source, R.id.tv_A16, "field 'tv_A16'", TextView.class);
        target.tv_A17 = Utils.findRequiredViewAsType(source, R.id.tv_A17, "field 'tv_A17'", TextView.class);
        target.tv_A18 = Utils.findRequiredViewAsType(source, R.id.tv_A18, "field 'tv_A18'", TextView.class);
        // The two expand images are bound only for clicks and have no field on the activity. The
        // binding keeps them in its own fields so unbind() can still reach them to remove the
        // listeners.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_expandSubsUnSign, "method 'onViewClick'");
        expandSubsUnSignView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick. The
        // anonymous listener captures target, so it holds the activity for as long as the view
        // keeps it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both expand images call the same onViewClick and pass the clicked view, so that
                // handler has to tell the two apart from its argument.
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_expandReceivableInfo, "method 'onViewClick'");
        expandReceivableInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local and then clears the field. A repeated call then finds null and
        // throws instead of nulling an already cleared activity.
        ConsultantProjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing every view reference lets the view tree be collected even if the activity
        // object outlives it.
        target.hsv_workTable = null;
        target.hsv_AchievmentTable = null;
        target.hsv_unSignTable = null;
        target.hsv_recTable = null;
        target.hbc_SubsUnSign = null;
        target.hbc_ReceivableInfo = null;
        target.ll_consultant_UnSign_chart = null;
        target.ll_consultant_UnSign_table = null;
        target.ll_consultant_ReceivableInfo_chart = null;
        target.ll_consultant_ReceivableInfo_table = null;
        target.rg_receivableInfo = null;
        target.rg_workInfo = null;
        target.lv_unsignTableItem = null;
        target.lv_unsignTableName = null;
        target.tv_unSign1 = null;
        target.tv_unSign2 = null;
        target.tv_unSign3 = null;
        target.tv_unSign4 = null;
        target.tv_unSign5 = null;
        target.tv_unSign6 = null;
        target.tv_receivableinfoType = null;
        target.lv_ReceivableInfoName = null;
        target.lv_ReceivableInfoItem = null;
        target.tv_R1 = null;
        target.tv_R2 = null;
        target.tv_R3 = null;
        target.tv_R4 = null;
        target.tv_R5 = null;
        target.ll_Achievement = null;
        target.ll_Work = null;
        target.achievementLeft = null;
        target.achievementRight = null;
        target.worktLeft = null;
        target.workRight = null;
        target.tv_W1 = null;
        target.tv_W2 = null;
        target.tv_W3 = null;
        target.tv_W4 = null;
        target.tv_W5 = null;
        target.tv_W6 = null;
        target.tv_A1 = null;
        target.tv_A2 = null;
        target.tv_A3 = null;
        target.tv_A4 = null;
        target.tv_A5 = null;
        target.tv_A6 = null;
        target.tv_A7 = null;
        target.tv_A8 = null;
        target.tv_A9 = null;
        target.tv_A10 = null;
        target.tv_A11 = null;
        target.tv_A12 = null;
        target.tv_A13 = null;
        target.tv_A14 = null;
        target.tv_A15 = null;
        target.tv_A16 = null;
        target.tv_A17 = null;
        target.tv_A18 = null;

        // Removing the listeners drops their captured reference to the activity. Without this, the
        // views would keep the activity reachable through the listeners.
        expandSubsUnSignView.setOnClickListener(null);
        expandSubsUnSignView = null;
        expandReceivableInfoView.setOnClickListener(null);
        expandReceivableInfoView = null;
    }

    /**
     * Declared after the methods but assigned in the constructor. They stay non-null from
     * construction until unbind() clears them.
     */
    private View expandSubsUnSignView;
    private View expandReceivableInfoView;
}
