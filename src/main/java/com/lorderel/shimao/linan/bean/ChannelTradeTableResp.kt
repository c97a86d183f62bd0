package com.lorderel.shimao.linan.bean

/**
 * One row of the channel trend table: its row title (type) and, per period, the report count
 * (value) and the visit count (value2) as texts.
 */
data class ChannelTradeTableResp(
    val type: String = "",
    val value: List<ValueBean> = emptyList()
) {
    /** A period (key) with its report and visit counts. */
    data class ValueBean(
        val key: String = "",
        val value: String = "",
        val value2: String = ""
    )
}
