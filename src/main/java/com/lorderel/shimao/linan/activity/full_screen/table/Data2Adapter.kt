/*
 * Builds the value cells of the same expandable table rows, using the same bean types and item
 * layout as Data1Adapter. Every cell from index 3 onward becomes a fixed-width TextView followed
 * by a one-pixel divider, so the column count follows the list length, while cells 0 to 2 are left
 * out. Backgrounds follow the same scheme as Data1Adapter: striped or highlighted groups and a
 * fixed tint for children.
 */
package com.lorderel.shimao.linan.activity.full_screen.table

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorderel.shimao.R

class Data2Adapter(data: List<MultiItemEntity>, tableActivity: TableActivity) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    private val activity: TableActivity = tableActivity

    companion object {
        const val TYPE_LV0 = 0
        const val TYPE_LV1 = 1
    }

    init {
        addItemType(TYPE_LV0, R.layout.item_data_lv0)
        addItemType(TYPE_LV1, R.layout.item_data_lv0)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {

        when (helper.itemViewType) {
            TYPE_LV0 -> {
                val data = item as DataBeanLv0
                val linear = helper.getView<LinearLayout>(R.id.ll_content)
                // Cleared before rebuilding because a recycled holder still holds the previous
                // row's cells.
                linear.removeAllViews()
                // the first three columns are not shown here
                data.lv0Data.forEachIndexed { index, s ->
                    if (index == 0 || index == 1 || index == 2) {
                    } else {
                        addTextView(linear, s)
                    }
                }
                // Collapsed groups alternate white and grey by even or odd adapter position; an
                // expanded group turns blue.
                if (!data.isExpanded) {
                    if (helper.adapterPosition % 2 == 0) {
                        linear.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    } else {
                        linear.setBackgroundColor(Color.parseColor("#F7F7F7"))
                    }
                } else {
                    linear.setBackgroundColor(Color.parseColor("#CBDCF6"))
                }
            }
            TYPE_LV1 -> {
                val data = item as DataBeanLv1
                val linear = helper.getView<LinearLayout>(R.id.ll_content)
                linear.removeAllViews()
                // A child row with three or fewer cells gets no value columns, leaving ll_content
                // empty apart from its background.
                data.lv1Data.forEachIndexed { index, s ->
                    if (index == 0 || index == 1 || index == 2) {
                    } else {
                        addTextView(linear, s)
                    }
                }
                linear.setBackgroundColor(Color.parseColor("#E4EDFE"))
            }
        }
    }

    /**
     * Appends one cell of valueWidth by valueHeight and then its divider, so n calls add 2n views.
     */
    private fun addTextView(linear: LinearLayout, text: String) {
        val textView = TextView(mContext)
        textView.text = text

        textView.gravity = Gravity.CENTER
        linear.addView(textView, ViewGroup.LayoutParams(activity.valueWidth, activity.valueHeight))

        val view = View(mContext)
        view.setBackgroundColor(Color.parseColor(activity.lineColor))
        linear.addView(view, ViewGroup.LayoutParams(1, activity.valueHeight))
    }
}
