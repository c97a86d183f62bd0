/* Stand-in for the Kotlin Android Extensions synthetic view properties (kotlinx.android.synthetic),
 * of layout activity_the_call_situation_detail: each view found by its id. */
package kotlinx.android.synthetic.main.activity_the_call_situation_detail

import android.app.Activity
import com.lorderel.shimao.R

val Activity.ivTheCallSituationDetail: android.widget.ImageView
    get() = findViewById(R.id.ivTheCallSituationDetail)

val Activity.theCallSituationDetailChart: com.github.mikephil.charting.charts.CombinedChart
    get() = findViewById(R.id.theCallSituationDetailChart)

val Activity.theCallSituationDetailTable: com.bin.david.form.core.SmartTable<Any>
    get() = findViewById(R.id.theCallSituationDetailTable)
