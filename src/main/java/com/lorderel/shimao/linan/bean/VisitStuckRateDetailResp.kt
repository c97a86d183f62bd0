package com.lorderel.shimao.linan.bean

/**
 * One project's visit-to-deal rate: the project name (key) and the rate text (value, e.g. "25%").
 */
data class VisitStuckRateDetailResp(
    val key: String = "",
    val value: String = ""
)
