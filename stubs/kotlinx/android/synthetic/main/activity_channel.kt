/* Stand-in for the Kotlin Android Extensions synthetic view properties (kotlinx.android.synthetic),
 * of layout activity_channel: each view found by its id. */
package kotlinx.android.synthetic.main.activity_channel

import android.app.Activity
import com.lorderel.shimao.R

/**
 * Each property here runs findViewById on every read and keeps nothing, unlike the Kotlin Android
 * Extensions plugin, whose synthetic properties on an Activity look a view up once and then reuse
 * it from a per-activity cache.
 */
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

val Activity.ivExpandChannelTrade: android.widget.ImageView
    get() = findViewById(R.id.ivExpandChannelTrade)

val Activity.channelTradeLineChart: com.github.mikephil.charting.charts.LineChart
    get() = findViewById(R.id.channelTradeLineChart)

val Activity.channelTradeTable: com.bin.david.form.core.SmartTable<Any>
    get() = findViewById(R.id.channelTradeTable)

val Activity.ivExpandAreaAnalysis: android.widget.ImageView
    get() = findViewById(R.id.ivExpandAreaAnalysis)

val Activity.channelAreaAnalysisChart: com.github.mikephil.charting.charts.CombinedChart
    get() = findViewById(R.id.channelAreaAnalysisChart)

val Activity.channelAreaAnalysisTable: com.bin.david.form.core.SmartTable<Any>
    get() = findViewById(R.id.channelAreaAnalysisTable)

val Activity.ivExpandDitchAnalysis: android.widget.ImageView
    get() = findViewById(R.id.ivExpandDitchAnalysis)

val Activity.channelDitchAnalysisChart: com.github.mikephil.charting.charts.CombinedChart
    get() = findViewById(R.id.channelDitchAnalysisChart)

val Activity.channelDitchAnalysisTable: com.bin.david.form.core.SmartTable<Any>
    get() = findViewById(R.id.channelDitchAnalysisTable)

val Activity.ivExpandOrgAnalysis: android.widget.ImageView
    get() = findViewById(R.id.ivExpandOrgAnalysis)

val Activity.orgAnalysisChart: com.github.mikephil.charting.charts.CombinedChart
    get() = findViewById(R.id.orgAnalysisChart)

val Activity.orgAnalysisTable: com.bin.david.form.core.SmartTable<Any>
    get() = findViewById(R.id.orgAnalysisTable)
