/* Stand-in for the SmartTable library (com.bin.david.form). */
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.bin.david.form.data.format.bg.IBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;

/** How a SmartTable looks: sequences, title, paddings (px), text styles and backgrounds. */
public class TableConfig {
    private final int dp10;
    private boolean showXSequence = true;
    private boolean showYSequence = true;
    private boolean fixedTitle = false;
    private boolean showTableTitle = true;
    private int columnTitleVerticalPadding;
    private int columnTitleHorizontalPadding;
    private int verticalPadding;
    private int horizontalPadding;
    private IBackgroundFormat columnTitleBackground;
    private IBackgroundFormat columnCellBackgroundFormat;
    private FontStyle contentStyle;
    private FontStyle columnTitleStyle;
    private int minTableWidth = -1;

    public TableConfig(Context context) {
        dp10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        columnTitleVerticalPadding = dp10;
        columnTitleHorizontalPadding = dp10;
        verticalPadding = dp10;
        horizontalPadding = dp10;
        contentStyle = new FontStyle(context, 13, Color.rgb(51, 51, 51));
        columnTitleStyle = new FontStyle(context, 13, Color.rgb(51, 51, 51));
    }

    /** Ten dp in pixels. */
    public int getDp10() {
        return dp10;
    }

    public boolean isShowXSequence() {
        return showXSequence;
    }

    public boolean getShowXSequence() {
        return showXSequence;
    }

    public void setShowXSequence(boolean show) {
        showXSequence = show;
    }

    public boolean isShowYSequence() {
        return showYSequence;
    }

    public boolean getShowYSequence() {
        return showYSequence;
    }

    public void setShowYSequence(boolean show) {
        showYSequence = show;
    }

    public boolean isFixedTitle() {
        return fixedTitle;
    }

    public void setFixedTitle(boolean fixed) {
        fixedTitle = fixed;
    }

    public boolean isShowTableTitle() {
        return showTableTitle;
    }

    public void setShowTableTitle(boolean show) {
        showTableTitle = show;
    }

    public int getColumnTitleVerticalPadding() {
        return columnTitleVerticalPadding;
    }

    public void setColumnTitleVerticalPadding(int padding) {
        columnTitleVerticalPadding = padding;
    }

    public int getColumnTitleHorizontalPadding() {
        return columnTitleHorizontalPadding;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public IBackgroundFormat getColumnTitleBackground() {
        return columnTitleBackground;
    }

    public void setColumnTitleBackground(IBackgroundFormat background) {
        columnTitleBackground = background;
    }

    public IBackgroundFormat getColumnCellBackgroundFormat() {
        return columnCellBackgroundFormat;
    }

    public FontStyle getContentStyle() {
        return contentStyle;
    }

    public void setContentStyle(FontStyle style) {
        contentStyle = style;
    }

    public FontStyle getColumnTitleStyle() {
        return columnTitleStyle;
    }

    public void setColumnTitleStyle(FontStyle style) {
        columnTitleStyle = style;
    }

    /** Least width of the table in pixels; narrower tables widen their columns to it. */
    public int getMinTableWidth() {
        return minTableWidth;
    }

    public void setMinTableWidth(int width) {
        minTableWidth = width;
    }
}
