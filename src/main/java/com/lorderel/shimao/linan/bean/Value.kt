/*
 * A single named integer entry, used as an element of TheCallResp2's value list.
 */
package com.lorderel.shimao.linan.bean

data class Value(
    val key: String,
    val value: Int
)
