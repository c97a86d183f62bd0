/*
 * Single-method callback that passes one string to its implementer.
 */
package com.lorderel.shimao.linan.activity.full_screen.table

interface OnTimeChange {
    fun timeChange(string: String)
}
