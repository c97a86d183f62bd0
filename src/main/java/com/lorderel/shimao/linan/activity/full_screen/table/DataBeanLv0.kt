/*
 * Group row of the expandable table: level 0, expandable into DataBeanLv1 children, holding its
 * cells as strings indexed by column.
 */
package com.lorderel.shimao.linan.activity.full_screen.table

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

class DataBeanLv0 : AbstractExpandableItem<DataBeanLv1>(), MultiItemEntity {
    override fun getLevel(): Int = 0

    override fun getItemType(): Int = Data1Adapter.TYPE_LV0

    var lv0Data: ArrayList<String> = ArrayList()
}
