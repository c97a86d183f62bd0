/*
 * Builds the left-hand cells of an expandable table row by row in code, inside the ll_content
 * container of one shared item layout. Widths, row height and divider colour come from the
 * TableActivity passed in. Group rows (DataBeanLv0) show their index 1 cell beside an empty time
 * column. Child rows (DataBeanLv1) show index 1 plus index 2 formatted as a time.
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

class Data1Adapter(data: List<MultiItemEntity>, tableActivity: TableActivity) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Source of areaWidth, timeWidth, valueHeight and lineColor, which are read on every bind
     * rather than cached.
     */
    private val activity: TableActivity = tableActivity

    companion object {
        const val TYPE_LV0 = 0
        const val TYPE_LV1 = 1
    }

    /**
     * Both types inflate item_data_lv0; they differ only in how convert fills ll_content.
     */
    init {
        addItemType(TYPE_LV0, R.layout.item_data_lv0)
        addItemType(TYPE_LV1, R.layout.item_data_lv0)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            TYPE_LV0 -> {
                val data = item as DataBeanLv0
                val linear = helper.getView<LinearLayout>(R.id.ll_content)
                // Holders are recycled, so the old cells are cleared first; without this each
                // rebind would append another set of columns.
                linear.removeAllViews()
                var textView = TextView(mContext)
                textView.text = data.lv0Data[1]
                textView.gravity = Gravity.CENTER
                linear.addView(textView, ViewGroup.LayoutParams(activity.areaWidth, activity.valueHeight))

                var view = View(mContext)
                view.setBackgroundColor(Color.parseColor(activity.lineColor))
                // A one-pixel-wide View in lineColor acts as the vertical grid line between
                // columns.
                linear.addView(view, ViewGroup.LayoutParams(1, activity.valueHeight))

                textView = TextView(mContext)
                textView.text = ""
                textView.gravity = Gravity.CENTER
                linear.addView(textView, ViewGroup.LayoutParams(activity.timeWidth, activity.valueHeight))

                view = View(mContext)
                view.setBackgroundColor(Color.parseColor(activity.lineColor))
                linear.addView(view, ViewGroup.LayoutParams(1, activity.valueHeight))

                // Collapsed groups stripe by adapter position, e.g. position 0 is white and
                // position 1 is grey; an expanded group is blue whatever its position.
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
                var textView = TextView(mContext)
                textView.text = data.lv1Data[1]
                textView.textSize = 14f
                textView.gravity = Gravity.CENTER
                // The width is reduced by 30 and there are margins of 15 on each side, so the cell
                // still spans areaWidth in total, e.g. 200 becomes 170 plus 30 of margin.
                val llp = LinearLayout.LayoutParams(activity.areaWidth - 30, LinearLayout.LayoutParams.MATCH_PARENT)
                llp.setMargins(15, 0, 15, 0)
                linear.addView(textView, llp)

                var view = View(mContext)
                view.setBackgroundColor(Color.parseColor(activity.lineColor))
                linear.addView(view, ViewGroup.LayoutParams(1, activity.valueHeight))

                textView = TextView(mContext)
                // The value "total" leaves the time column blank; any other value gets ":00"
                // appended, e.g. "8" shows as "8:00".
                if (data.lv1Data[2] == "total") textView.text = ""
                else textView.text = data.lv1Data[2] + ":00"
                textView.gravity = Gravity.CENTER
                linear.addView(textView, ViewGroup.LayoutParams(activity.timeWidth, activity.valueHeight))

                view = View(mContext)
                view.setBackgroundColor(Color.parseColor(activity.lineColor))
                linear.addView(view, ViewGroup.LayoutParams(1, activity.valueHeight))

                linear.setBackgroundColor(Color.parseColor("#E4EDFE"))
            }
        }
    }
}
