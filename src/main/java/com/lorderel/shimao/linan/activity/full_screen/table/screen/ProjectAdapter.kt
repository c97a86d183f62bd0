/*
 * Binds each ScreenData.ChildsBean to the same item_screen row layout as AreaAdapter. Unlike
 * AreaAdapter, it does not register the checkbox as a child-click target and instead passes false
 * to enableClick.
 */
package com.lorderel.shimao.linan.activity.full_screen.table.screen

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorderel.shimao.R
import com.lorderel.shimao.linan.enableClick

class ProjectAdapter : BaseQuickAdapter<ScreenData.ChildsBean, BaseViewHolder>(R.layout.item_screen) {
    override fun convert(helper: BaseViewHolder, item: ScreenData.ChildsBean) {
        helper.setChecked(R.id.checkbox, item.isCheck)
        helper.setText(R.id.text, item.name)
        val checkBox=helper.getView<CheckBox>(R.id.checkbox)
        // The checkbox only mirrors item.isCheck, so a changed selection appears after the item is
        // updated and rebound.
        checkBox.enableClick(false)
    }
}
