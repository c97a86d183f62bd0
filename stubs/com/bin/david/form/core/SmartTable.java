/* Stand-in for the SmartTable library (com.bin.david.form). */
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.IBackgroundFormat;
import com.bin.david.form.data.format.draw.IDrawFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A table view: draws the title row(s) of its columns (a parent title spans its child columns)
 * and one row per data row, as a plain grid. Each column is as wide as its widest text (the table
 * at least as wide as the config's minimum). A table wider than the view scrolls sideways, its
 * fixed leading columns staying in place.
 */
public class SmartTable<T> extends View {
    private TableConfig config;
    private TableData<? extends T> tableData;
    private boolean zoom = true;
    private Paint textPaint;
    private Paint linePaint;
    private Paint fillPaint;

    private List<Column> leaves = new ArrayList<>();
    private final Map<Column, Column> parents = new HashMap<>();
    private int[] widths = new int[0];
    private int[] rowHeights = new int[0];
    private int titleRowHeight;
    private int levels;
    private int seqWidth;
    private int xSeqHeight;
    private int tableTitleHeight;
    private int contentWidth;
    private int contentHeight;
    private int fixedCount;

    private int scrollOffset;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SmartTable(Context context) {
        super(context);
        init(context);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        config = new TableConfig(context);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.rgb(221, 221, 221));
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        setWillNotDraw(false);
    }

    public TableConfig getConfig() {
        return config;
    }

    public TableData<? extends T> getTableData() {
        return tableData;
    }

    public void setTableData(TableData<? extends T> tableData) {
        this.tableData = tableData;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Here the flag is only stored and nothing in this view reads it, so the table never zooms,
     * unlike the SmartTable library, where setZoom(true) turns on pinch-to-zoom.
     */
    public void setZoom(boolean zoom) {
        this.zoom = zoom;
    }

    public boolean isZoom() {
        return zoom;
    }

    private static int textHeight(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    private static String sequenceName(int index) {
        StringBuilder sb = new StringBuilder();
        int i = index;
        do {
            sb.insert(0, (char) ('A' + i % 26));
            i = i / 26 - 1;
        } while (i >= 0);
        return sb.toString();
    }

    private void measureTable() {
        leaves = new ArrayList<>();
        parents.clear();
        if (tableData == null) {
            widths = new int[0];
            rowHeights = new int[0];
            contentWidth = 0;
            contentHeight = 0;
            return;
        }
        for (Column c : tableData.getColumns()) {
            if (c.isParent()) {
                for (Object child : c.getChildren()) {
                    leaves.add((Column) child);
                    parents.put((Column) child, c);
                }
            } else {
                leaves.add(c);
            }
        }
        levels = tableData.getTitleLevels();
        List<? extends T> rows = tableData.getT();
        int hPad = config.getHorizontalPadding();
        int vPad = config.getVerticalPadding();

        config.getColumnTitleStyle().fillPaint(textPaint);
        titleRowHeight = textHeight(textPaint) + 2 * config.getColumnTitleVerticalPadding();
        widths = new int[leaves.size()];
        for (int i = 0; i < leaves.size(); i++) {
            widths[i] = (int) Math.ceil(textPaint.measureText(name(leaves.get(i)))) + 2 * config.getColumnTitleHorizontalPadding();
        }
        int[] parentTitleWidths = new int[leaves.size()];
        for (int i = 0; i < leaves.size(); i++) {
            Column parent = parents.get(leaves.get(i));
            parentTitleWidths[i] = parent == null ? 0
                    : (int) Math.ceil(textPaint.measureText(name(parent))) + 2 * config.getColumnTitleHorizontalPadding();
        }

        config.getContentStyle().fillPaint(textPaint);
        rowHeights = new int[rows.size()];
        for (int r = 0; r < rows.size(); r++) {
            int h = textHeight(textPaint);
            for (int i = 0; i < leaves.size(); i++) {
                Column column = leaves.get(i);
                String text = column.format(rows.get(r));
                IDrawFormat format = column.getDrawFormat();
                widths[i] = Math.max(widths[i], format.measureWidth(text, textPaint) + 2 * hPad);
                h = Math.max(h, format.measureHeight(text, textPaint));
            }
            rowHeights[r] = h + 2 * vPad;
        }
        for (Column c : tableData.getColumns()) {
            if (!c.isParent()) {
                continue;
            }
            int first = leaves.indexOf(c.getChildren().get(0));
            int n = c.getChildren().size();
            int sum = 0;
            for (int i = first; i < first + n; i++) {
                sum += widths[i];
            }
            int need = parentTitleWidths[first];
            if (need > sum) {
                for (int i = first; i < first + n; i++) {
                    widths[i] += (need - sum + n - 1) / n;
                }
            }
        }
        seqWidth = config.isShowYSequence() ? (int) Math.ceil(textPaint.measureText(String.valueOf(rows.size()))) + 2 * hPad : 0;
        xSeqHeight = config.isShowXSequence() ? textHeight(textPaint) + 2 * vPad : 0;
        tableTitleHeight = config.isShowTableTitle() && !tableData.getTableName().isEmpty() ? textHeight(textPaint) + 2 * vPad : 0;

        contentWidth = seqWidth;
        for (int w : widths) {
            contentWidth += w;
        }
        int min = config.getMinTableWidth();
        if (min > contentWidth && widths.length > 0) {
            int extra = min - contentWidth;
            for (int i = 0; i < widths.length; i++) {
                widths[i] += extra / widths.length + (i == widths.length - 1 ? extra % widths.length : 0);
            }
            contentWidth = min;
        }
        fixedCount = 0;
        while (fixedCount < leaves.size() && isFixed(leaves.get(fixedCount))) {
            fixedCount++;
        }
        contentHeight = tableTitleHeight + xSeqHeight + levels * titleRowHeight;
        for (int h : rowHeights) {
            contentHeight += h;
        }
    }

    private boolean isFixed(Column c) {
        Column parent = parents.get(c);
        return c.isFixed() || (parent != null && parent.isFixed());
    }

    private static String name(Column c) {
        return c.getColumnName() == null ? "" : c.getColumnName();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureTable();
        setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec), resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) {
            return;
        }
        measureTable();
        int maxScroll = Math.max(0, contentWidth - getWidth());
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));
        int top = 0;
        if (tableTitleHeight > 0) {
            config.getColumnTitleStyle().fillPaint(textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(tableData.getTableName(), Math.min(getWidth(), contentWidth) / 2f,
                    tableTitleHeight / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
            top += tableTitleHeight;
        }
        int fixedEnd = seqWidth;
        for (int i = 0; i < fixedCount; i++) {
            fixedEnd += widths[i];
        }
        int save = canvas.save();
        canvas.clipRect(fixedEnd, 0, getWidth(), getHeight());
        drawColumns(canvas, fixedCount, leaves.size(), scrollOffset, top);
        canvas.restoreToCount(save);
        drawColumns(canvas, 0, fixedCount, 0, top);
        drawSequenceColumn(canvas, top);
    }

    private int columnX(int index, int offset) {
        int x = seqWidth;
        for (int i = 0; i < index; i++) {
            x += widths[i];
        }
        return x - (index < fixedCount ? 0 : offset);
    }

    private void drawCell(Canvas canvas, Rect rect, String text, IBackgroundFormat background, IDrawFormat format, FontStyle style) {
        if (background != null) {
            background.drawBackground(canvas, rect, fillPaint);
        }
        style.fillPaint(textPaint);
        format.draw(canvas, text, rect, textPaint);
        canvas.drawRect(rect, linePaint);
    }

    private void drawColumns(Canvas canvas, int from, int to, int offset, int top) {
        List<? extends T> rows = tableData.getT();
        IDrawFormat plain = new com.bin.david.form.data.format.draw.TextDrawFormat();
        for (int i = from; i < to; i++) {
            Column column = leaves.get(i);
            int x = columnX(i, offset);
            int y = top;
            if (xSeqHeight > 0) {
                drawCell(canvas, new Rect(x, y, x + widths[i], y + xSeqHeight), sequenceName(i), null, plain, config.getContentStyle());
                y += xSeqHeight;
            }
            Column parent = parents.get(column);
            if (parent != null) {
                int first = leaves.indexOf(parent.getChildren().get(0));
                if (first == i || i == from) {
                    int px = columnX(first, offset);
                    int pw = 0;
                    for (int k = first; k < first + parent.getChildren().size(); k++) {
                        pw += widths[k];
                    }
                    drawCell(canvas, new Rect(px, y, px + pw, y + titleRowHeight), name(parent),
                            config.getColumnTitleBackground(), plain, config.getColumnTitleStyle());
                }
                drawCell(canvas, new Rect(x, y + titleRowHeight, x + widths[i], y + levels * titleRowHeight), name(column),
                        config.getColumnTitleBackground(), plain, config.getColumnTitleStyle());
            } else {
                drawCell(canvas, new Rect(x, y, x + widths[i], y + levels * titleRowHeight), name(column),
                        config.getColumnTitleBackground(), plain, config.getColumnTitleStyle());
            }
            y += levels * titleRowHeight;
            for (int r = 0; r < rows.size(); r++) {
                Rect cell = new Rect(x, y, x + widths[i], y + rowHeights[r]);
                drawCell(canvas, cell, column.format(rows.get(r)), config.getColumnCellBackgroundFormat(),
                        column.getDrawFormat(), config.getContentStyle());
                y += rowHeights[r];
            }
        }
    }

    private void drawSequenceColumn(Canvas canvas, int top) {
        if (seqWidth <= 0) {
            return;
        }
        IDrawFormat plain = new com.bin.david.form.data.format.draw.TextDrawFormat();
        int y = top + xSeqHeight + levels * titleRowHeight;
        for (int r = 0; r < rowHeights.length; r++) {
            drawCell(canvas, new Rect(0, y, seqWidth, y + rowHeights[r]), String.valueOf(r + 1), null, plain, config.getContentStyle());
            y += rowHeights[r];
        }
    }

    /**
     * Only a sideways drag moves this stub's table; a vertical drag is left to the parent view,
     * unlike the library's table, which also scrolls its rows up and down.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean scrollable = contentWidth > getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                dragging = false;
                return scrollable || super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (!scrollable) {
                    break;
                }
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && Math.abs(event.getX() - downX) > slop
                        && Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    scrollOffset = Math.max(0, Math.min(contentWidth - getWidth(), scrollOffset - (int) (event.getX() - lastX)));
                    invalidate();
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (scrollable) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
