/*
 * Binds each ChooseTimeBean to an item_time row: chosen entries get a darker grey background than
 * the rest, and the label shows the hour value followed by ":00".
 */
package com.lorderel.shimao.linan.activity.full_screen.table

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorderel.shimao.R

class TimeAdapter : BaseQuickAdapter<ChooseTimeBean, BaseViewHolder>(R.layout.item_time) {
    override fun convert(helper: BaseViewHolder, item: ChooseTimeBean) {
        if (item.isChoose) {
            helper.setBackgroundColor(R.id.tv_time, Color.parseColor("#cccccc"))
        } else {
            helper.setBackgroundColor(R.id.tv_time, Color.parseColor("#fafafa"))
        }
        // A time of 9 shows as "9:00"; the value is inserted as it stands, with no zero padding.
        helper.setText(R.id.tv_time, "${item.time}:00")
    }
}
