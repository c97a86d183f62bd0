/*
 * Child row of the table, reporting TYPE_LV1 and holding its column cells as strings.
 */
package com.lorderel.shimao.linan.activity.full_screen.table

import com.chad.library.adapter.base.entity.MultiItemEntity

class DataBeanLv1 : MultiItemEntity{
    override fun getItemType() = Data1Adapter.TYPE_LV1

    var lv1Data : ArrayList<String> = ArrayList()
}
