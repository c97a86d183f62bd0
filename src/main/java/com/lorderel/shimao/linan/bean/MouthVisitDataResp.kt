package com.lorderel.shimao.linan.bean

/**
 * One point of the visit trend: a period and the number of visits in it.
 */
data class MouthVisitDataResp(
    val key: String = "",
    val value: Int = 0
)
