/*
 * Binds each ScreenData entry to an item_screen row, showing its name and mirroring its isCheck
 * flag on the checkbox.
 */
package com.lorderel.shimao.linan.activity.full_screen.table.screen

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorderel.shimao.R

class AreaAdapter : BaseQuickAdapter<ScreenData, BaseViewHolder>(R.layout.item_screen) {
    override fun convert(helper: BaseViewHolder, item: ScreenData) {
        helper.setChecked(R.id.checkbox, item.isCheck)
        helper.setText(R.id.text, item.name)
        // Registering the checkbox as a child-click target sends its taps to the adapter's
        // item-child-click listener.
        helper.addOnClickListener(R.id.checkbox)
    }
}
