/*
 * Response model that pairs a type string with its list of key and value entries.
 */
package com.lorderel.shimao.linan.bean

data class TheCallResp2(
    val type: String,
    val value: List<Value>
)
