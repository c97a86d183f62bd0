package com.lorderel.shimao.linan.activity.full_screen.table

/**
 * An hour of the hour filter (8 to 23) and whether the user chose it.
 */
data class ChooseTimeBean(
    var time: Int = 0,
    var isChoose: Boolean = false
)
