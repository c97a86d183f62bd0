/* Stand-in for the Kotlin Android Extensions synthetic view properties (kotlinx.android.synthetic),
 * of layout activity_visit: each view found by its id. */
package kotlinx.android.synthetic.main.activity_visit

import android.app.Activity
import com.lorderel.shimao.R

/**
 * These properties repeat findViewById on each access and store nothing. The Kotlin Android
 * Extensions plugin instead caches every view that a synthetic property on an Activity finds, so
 * later reads of the same id skip the lookup.
 */
val Activity.iv_quanping: android.widget.ImageView
    get() = findViewById(R.id.iv_quanping)

val Activity.tv_hk_quota: android.widget.TextView
    get() = findViewById(R.id.tv_hk_quota)

val Activity.tv_hk_quotaValue: android.widget.TextView
    get() = findViewById(R.id.tv_hk_quotaValue)

val Activity.tv_gdfAmt: android.widget.TextView
    get() = findViewById(R.id.tv_gdfAmt)

val Activity.tv_gdfAmtValue: android.widget.TextView
    get() = findViewById(R.id.tv_gdfAmtValue)

val Activity.tv_gdfAmt2: android.widget.TextView
    get() = findViewById(R.id.tv_gdfAmt2)

val Activity.tv_gdfAmt2Value: android.widget.TextView
    get() = findViewById(R.id.tv_gdfAmt2Value)

val Activity.ivExpandVisitTrade: android.widget.ImageView
    get() = findViewById(R.id.ivExpandVisitTrade)

val Activity.visitTradeLineChart: com.github.mikephil.charting.charts.LineChart
    get() = findViewById(R.id.visitTradeLineChart)

val Activity.visitTradeTable: com.bin.david.form.core.SmartTable<Any>
    get() = findViewById(R.id.visitTradeTable)

val Activity.ivExpandVisitSituation: android.widget.ImageView
    get() = findViewById(R.id.ivExpandVisitSituation)

val Activity.visitSituationChart: com.github.mikephil.charting.charts.HorizontalBarChart
    get() = findViewById(R.id.visitSituationChart)

val Activity.visitSituationTable: com.bin.david.form.core.SmartTable<Any>
    get() = findViewById(R.id.visitSituationTable)

val Activity.tvVisitStuckRate: android.widget.TextView
    get() = findViewById(R.id.tvVisitStuckRate)

val Activity.ivExpandVisitStuck: android.widget.ImageView
    get() = findViewById(R.id.ivExpandVisitStuck)

val Activity.visitStuckChart: com.github.mikephil.charting.charts.HorizontalBarChart
    get() = findViewById(R.id.visitStuckChart)

val Activity.visitStuckTable: com.bin.david.form.core.SmartTable<Any>
    get() = findViewById(R.id.visitStuckTable)

val Activity.ivExpandVisitChannel: android.widget.ImageView
    get() = findViewById(R.id.ivExpandVisitChannel)

val Activity.visitChannelPieChart: com.github.mikephil.charting.charts.PieChart
    get() = findViewById(R.id.visitChannelPieChart)

val Activity.visitChannelTable: com.bin.david.form.core.SmartTable<Any>
    get() = findViewById(R.id.visitChannelTable)

val Activity.ivVisitAnalysis: android.widget.ImageView
    get() = findViewById(R.id.ivVisitAnalysis)

val Activity.visitAnalysisChart: com.github.mikephil.charting.charts.CombinedChart
    get() = findViewById(R.id.visitAnalysisChart)

val Activity.visitAnalysisTable: com.bin.david.form.core.SmartTable<Any>
    get() = findViewById(R.id.visitAnalysisTable)
