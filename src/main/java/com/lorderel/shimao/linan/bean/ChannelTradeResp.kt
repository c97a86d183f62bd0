package com.lorderel.shimao.linan.bean

/**
 * One series of the channel trend: type "1" for reports and "2" for visits, with one key/value
 * pair per period.
 */
data class ChannelTradeResp(
    val type: String = "",
    val value: List<ValueBean> = emptyList()
) {
    /** A period (key) and its count. */
    data class ValueBean(
        val key: String = "",
        val value: Int = 0
    )
}
