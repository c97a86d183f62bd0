/*
 * Collects shared helpers for the chart and table screens: fixed colour palettes for bar, line,
 * pie and stacked charts, SmartTable styling, screen width lookup, request parameters, and small
 * conversions for months, percent strings and views. Each helper exists as a plain function and as
 * an extension that just delegates to it. The extension forms carry a @JvmName because both forms
 * would otherwise compile to the same static JVM signature. Palette lists are read by index, so
 * their order decides which series gets which colour.
 */
package com.lorderel.shimao.linan

import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bin.david.form.core.SmartTable
import com.bin.david.form.data.format.bg.BaseBackgroundFormat
import com.bin.david.form.data.style.FontStyle
import com.lorderel.shimao.R
import com.lorderel.shimao.SmApplication
import com.lorderel.shimao.linan.table.TableEntity
import java.lang.reflect.Method

/**
 * Callers pick colours by position, for example index 0 for the first bar series and index 1 for
 * the second, so reordering these adds recolours those charts.
 */
fun getBarColors(context: Context): List<Int> {
    val colors = mutableListOf<Int>()
    colors.add(ContextCompat.getColor(context, R.color.bar_chart_color1))
    colors.add(ContextCompat.getColor(context, R.color.bar_chart_color2))
    colors.add(ContextCompat.getColor(context, R.color.color_3))
    colors.add(ContextCompat.getColor(context, R.color.lightblue))
    colors.add(ContextCompat.getColor(context, R.color.color_7))
    colors.add(ContextCompat.getColor(context, R.color.menu_text_unselected))
    return colors
}
/**
 * Without the distinct JVM name this extension and getBarColors(Context) would clash as the same
 * static method.
 */
@JvmName("getBarColorsOf") fun Context.getBarColors(): List<Int> = getBarColors(this)

fun getLineColors(context: Context): List<Int> {
    val colors = mutableListOf<Int>()
    colors.add(ContextCompat.getColor(context, R.color.line_chart_color1))
    colors.add(ContextCompat.getColor(context, R.color.line_chart_color2))
    colors.add(ContextCompat.getColor(context, R.color.menu_text_unselected))
    colors.add(ContextCompat.getColor(context, R.color.color_1))
    colors.add(ContextCompat.getColor(context, R.color.yellow_1))
    colors.add(ContextCompat.getColor(context, R.color.color_7))

    return colors
}
@JvmName("getLineColorsOf") fun Context.getLineColors(): List<Int> = getLineColors(this)

fun getPieColors(context: Context): List<Int> {
    val colors = mutableListOf<Int>()
    colors.add(ContextCompat.getColor(context, R.color.color_8))
    colors.add(ContextCompat.getColor(context, R.color.color_4))
    colors.add(ContextCompat.getColor(context, R.color.color_1))
    colors.add(ContextCompat.getColor(context, R.color.color_6))
    colors.add(ContextCompat.getColor(context, R.color.color_7))
    colors.add(ContextCompat.getColor(context, R.color.menu_text_unselected))

    return colors
}
@JvmName("getPieColorsOf") fun Context.getPieColors(): List<Int> = getPieColors(this)


fun getStackColors(context: Context): List<Int> {
    val colors = mutableListOf<Int>()
    colors.add(ContextCompat.getColor(context, R.color.stack_color1))
    colors.add(ContextCompat.getColor(context, R.color.stack_color2))
    colors.add(ContextCompat.getColor(context, R.color.stack_color3))
    colors.add(ContextCompat.getColor(context, R.color.stack_color4))
    colors.add(ContextCompat.getColor(context, R.color.stack_color5))

    return colors
}
@JvmName("getStackColorsOf") fun Context.getStackColors(): List<Int> = getStackColors(this)

/**
 * 表格样式
 */
fun tableConfig(table: SmartTable<*>) {
    val context = table.context
    val width = getWindowSize(context)
    table.isVerticalScrollBarEnabled = false
    // Sequence columns, the table title and the fixed title row are switched off. Column titles
    // get white 14 text on a dark grey background, and cells get grey 14 text.
    table.config.apply {
        isShowXSequence = false
        isShowYSequence = false
        isFixedTitle = false
        columnTitleVerticalPadding = 30
        isShowTableTitle = false
        columnCellBackgroundFormat
        columnTitleBackground = BaseBackgroundFormat(Color.parseColor("#505664"))
        contentStyle = FontStyle(table.context, 14, Color.parseColor("#636363"))
        columnTitleStyle = FontStyle(table.context, 14, Color.WHITE)
        // The minimum table width is the screen width in pixels, so a table with few columns still
        // spans the whole screen.
        minTableWidth = width
    }

}
@JvmName("tableConfigOf") fun SmartTable<*>.tableConfig() = tableConfig(this)

/**
 * 获取屏幕宽度
 */
fun getWindowSize(context: Context): Int {
    // The result is the default display's width in pixels, read through WindowManager and
    // DisplayMetrics in the current orientation.
    val wm = context
        .getSystemService(Context.WINDOW_SERVICE) as WindowManager
    wm.defaultDisplay
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay
        .getMetrics(outMetrics)
    val width = outMetrics.widthPixels
    val height = outMetrics.heightPixels
    val densityDpi = outMetrics.densityDpi
    val xdpi = outMetrics.density
    val ydpi = outMetrics.scaledDensity
    return width
}

/**
 * 通过反射赋值实体类
 */
fun reflectSetValue(bean: TableEntity, filedName: String, value: String) {
    val methodName = filedName
    var method: Method? = null
    try {
        // Only methods declared on the bean's own class are searched, by the exact name given and
        // a single String parameter. A missing method throws NoSuchMethodException to the caller.
        method = bean.javaClass.getDeclaredMethod(methodName, value.javaClass)
        method!!.invoke(bean, value)
    } catch (e: Throwable) {
        throw e
    }

}
@JvmName("reflectSetValueOf") fun TableEntity.reflectSetValue(filedName: String, value: String) = reflectSetValue(this, filedName, value)

fun toggleChartWithTable(v1: View, v2: View){
    // After each call the two views have opposite visibility. v1 is shown whenever it was not
    // VISIBLE before, so an INVISIBLE v1 counts as hidden.
    if (v1.getVisibility() == View.VISIBLE) {
        v1.visibility = View.GONE
        v2.visibility = View.VISIBLE
    } else {
        v1.visibility = View.VISIBLE
        v2.visibility = View.GONE
    }
}
@JvmName("toggleChartWithTableOf") fun View.toggleChartWithTable(v2: View) = toggleChartWithTable(this, v2)


/**
 * 获取公共参数
 *
 */
fun commonParams(month: String, name: String? = ""):MutableMap<String, String>{
    val token = SmApplication.userinfo.token
    // With no token the result is an empty map, so the request goes out without account or month.
    val params = if (!token.isNullOrEmpty()) {
        val params = HashMap<String, String>()
        params["account"] = token
        params["month"] = month
        // A null or empty name leaves "area" out entirely, and the default "" does the same.
        if (name?.isNotEmpty() == true) {
            params["area"] = name
        }
        params

    } else {
        HashMap()
    }
    return params
}

// 月份补零
fun Int.monthAddZero(): String {
    // Pads single-digit values to two characters: 7 gives "07", and 11 stays "11".
    return if (this < 10) {
        "0$this"
    } else {
        "$this"
    }
}
@JvmName("monthAddZeroOf") fun monthAddZero(month: Int): String = month.monthAddZero()

fun String.splitPercentAndToF(): Float? {
    // Empty text counts as 0f.
    return if (this.isEmpty()) {
        0f
    } else {
        // All percent signs are removed before parsing, so "12.5%" gives 12.5f. Text that is still
        // not a number makes toFloat throw NumberFormatException.
        this.replace("%", "").toFloat()
    }
}
@JvmName("splitPercentAndToFOf") fun splitPercentAndToF(string: String): Float? = string.splitPercentAndToF()

fun View.enableClick(isEnable: Boolean){
    // Focusable and clickable are switched together, so a disabled view neither takes focus nor
    // receives clicks.
    this.isFocusable = isEnable
    this.isClickable = isEnable
}
@JvmName("enableClickOf") fun enableClick(view: View, isEnable: Boolean) = view.enableClick(isEnable)

fun TextView.setDetailData(string: String){
    // Text with no dash is shown unchanged. Otherwise only the part after the last dash is shown
    // with 月 appended, so a value ending in "-05" shows "05月".
    if (string.split("-").size < 2) {
        this.text = string
    } else {
        this.text = string.substringAfterLast("-") + "月"
    }
}
@JvmName("setDetailDataOf") fun setDetailData(view: TextView, string: String) = view.setDetailData(string)

fun Float.isInteger(): Boolean {
    // Checks whether the value has a fractional part: 3.0f gives true; 3.5f gives false.
    return this % 1f == 0f
}
