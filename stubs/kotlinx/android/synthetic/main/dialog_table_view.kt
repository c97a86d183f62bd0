/* Stand-in for the Kotlin Android Extensions synthetic view properties (kotlinx.android.synthetic),
 * of layout dialog_table: each view found by its id. */
package kotlinx.android.synthetic.main.dialog_table.view

import android.view.View
import com.lorderel.shimao.R

val View.cons_start: android.widget.LinearLayout
    get() = findViewById(R.id.cons_start)

val View.tv_start: android.widget.TextView
    get() = findViewById(R.id.tv_start)

val View.cons_end: android.widget.LinearLayout
    get() = findViewById(R.id.cons_end)

val View.tv_end: android.widget.TextView
    get() = findViewById(R.id.tv_end)

val View.ll_area: android.widget.LinearLayout
    get() = findViewById(R.id.ll_area)

val View.cb_area: android.widget.CheckBox
    get() = findViewById(R.id.cb_area)

val View.rv_area: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rv_area)

val View.ll_project: android.widget.LinearLayout
    get() = findViewById(R.id.ll_project)

val View.cb_project: android.widget.CheckBox
    get() = findViewById(R.id.cb_project)

val View.rv_project: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rv_project)

val View.btn_rst: android.widget.Button
    get() = findViewById(R.id.btn_rst)

val View.btn_true: android.widget.Button
    get() = findViewById(R.id.btn_true)
