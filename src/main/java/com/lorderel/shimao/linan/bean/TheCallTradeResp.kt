package com.lorderel.shimao.linan.bean

/**
 * One series of the call trend: type "1" for incoming and "2" for outgoing calls (or, on the
 * conversion chart, the two rates), with one key/value pair per period.
 */
data class TheCallTradeResp(
    val type: String = "",
    val value: List<ValueBean> = emptyList()
) {
    /** A period (key) and its count or rate text (value, e.g. "12" or "35.5%"). */
    data class ValueBean(
        val key: String = "",
        val value: String = ""
    )
}
