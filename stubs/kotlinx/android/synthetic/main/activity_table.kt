/* Stand-in for the Kotlin Android Extensions synthetic view properties (kotlinx.android.synthetic),
 * of layout activity_table: each view found by its id. */
package kotlinx.android.synthetic.main.activity_table

import android.app.Activity
import com.lorderel.shimao.R

/**
 * As in the other layouts' properties, each read here is a fresh findViewById lookup; the plugin's
 * Activity properties cache each found view instead.
 */
val Activity.iv_back: android.widget.ImageView
    get() = findViewById(R.id.iv_back)

val Activity.imageView2: android.widget.ImageView
    get() = findViewById(R.id.imageView2)

val Activity.tv_empty: android.widget.TextView
    get() = findViewById(R.id.tv_empty)

val Activity.linearLayout: android.widget.LinearLayout
    get() = findViewById(R.id.linearLayout)

val Activity.ll_time: android.widget.LinearLayout
    get() = findViewById(R.id.ll_time)

val Activity.rv_time: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rv_time)

val Activity.ll_title1: android.widget.LinearLayout
    get() = findViewById(R.id.ll_title1)

val Activity.rv_content1: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rv_content1)

val Activity.refreshLayout: com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal
    get() = findViewById(R.id.refreshLayout)

val Activity.horizontal_scroll: com.lorderel.shimao.widget.CustomHorizontalScrollView
    get() = findViewById(R.id.horizontal_scroll)

val Activity.ll_title2: android.widget.LinearLayout
    get() = findViewById(R.id.ll_title2)

val Activity.rv_content2: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rv_content2)
