/*
 * Holds one chart entry's text; BarMarkerView shows value2, then value.
 */
package com.lorderel.shimao.linan.activity.full_screen.linechart

class DataBean {
    var value: String = ""
    var key: String = ""
    var value2: String = ""
}
