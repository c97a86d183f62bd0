/* Stand-in for the Kotlin Android Extensions synthetic view properties (kotlinx.android.synthetic),
 * of layout activity_the_call_rate: each view found by its id. */
package kotlinx.android.synthetic.main.activity_the_call_rate

import android.app.Activity
import com.lorderel.shimao.R

/**
 * Every read here calls findViewById again, with no cache, while the plugin's synthetic properties
 * on an Activity keep each view they have found and reuse it.
 */
val Activity.tv_chart_name: android.widget.TextView
    get() = findViewById(R.id.tv_chart_name)

val Activity.tvSuccess: android.widget.TextView
    get() = findViewById(R.id.tvSuccess)

val Activity.tvSuccessValue: android.widget.TextView
    get() = findViewById(R.id.tvSuccessValue)

val Activity.tvFail: android.widget.TextView
    get() = findViewById(R.id.tvFail)

val Activity.tvFailValue: android.widget.TextView
    get() = findViewById(R.id.tvFailValue)

val Activity.tvRate: android.widget.TextView
    get() = findViewById(R.id.tvRate)

val Activity.tvRateValue: android.widget.TextView
    get() = findViewById(R.id.tvRateValue)

val Activity.ivTheCallRate: android.widget.ImageView
    get() = findViewById(R.id.ivTheCallRate)

val Activity.theCallRateChart: com.github.mikephil.charting.charts.HorizontalBarChart
    get() = findViewById(R.id.theCallRateChart)

val Activity.theCallRateTable: com.bin.david.form.core.SmartTable<Any>
    get() = findViewById(R.id.theCallRateTable)

val Activity.theCallDetailPieChart: com.github.mikephil.charting.charts.PieChart
    get() = findViewById(R.id.theCallDetailPieChart)

val Activity.ll_project_detail: android.widget.LinearLayout
    get() = findViewById(R.id.ll_project_detail)
