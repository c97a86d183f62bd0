/* Stand-in for the Kotlin Android Extensions synthetic view properties (kotlinx.android.synthetic),
 * of layout activity_line_chart: each view found by its id. */
package kotlinx.android.synthetic.main.activity_line_chart

import android.app.Activity
import com.lorderel.shimao.R

val Activity.iv_back: android.widget.ImageView
    get() = findViewById(R.id.iv_back)

val Activity.imageView: android.widget.ImageView
    get() = findViewById(R.id.imageView)

val Activity.refreshLayout: com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal
    get() = findViewById(R.id.refreshLayout)

val Activity.chart: com.github.mikephil.charting.charts.LineChart
    get() = findViewById(R.id.chart)
