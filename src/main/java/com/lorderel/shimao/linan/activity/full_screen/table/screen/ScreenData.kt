package com.lorderel.shimao.linan.activity.full_screen.table.screen

/**
 * An area of the filter list with its projects (childs); isCheck is the user's choice and is not
 * sent by the server.
 */
data class ScreenData(
    var id: String = "",
    var name: String = "",
    var isCheck: Boolean = false,
    var childs: MutableList<ChildsBean> = ArrayList()
) {
    /** A project of an area. */
    data class ChildsBean(
        var id: String = "",
        var name: String = "",
        var isCheck: Boolean = false
    )
}
