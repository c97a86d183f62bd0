/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting). */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out and draws a legend: a row of entries (wrapped onto more rows when too wide) or a
 * column of entries, each a small form and its label. Entries without a label are left out.
 */
public class LegendRenderer extends Renderer {
    protected Legend mLegend;
    protected Paint mLegendLabelPaint;
    protected Paint mLegendFormPaint;

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler);
        mLegend = legend;
        mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /** Makes one entry per labelled data set, unless the legend has custom entries. */
    public void computeLegend(ChartData<?> data) {
        if (data == null || mLegend.isLegendCustom()) {
            return;
        }
        List<LegendEntry> entries = new ArrayList<>();
        // This makes one entry per labelled data set, in its first colour, while the library's
        // renderer also adds an entry per colour for multi-colour sets and one per slice for a
        // pie, and keeps entries without labels as bare forms.
        for (Object o : data.getDataSets()) {
            IDataSet<?> set = (IDataSet<?>) o;
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                entries.add(new LegendEntry(set.getLabel(), Legend.LegendForm.DEFAULT, set.getColor()));
            }
        }
        mLegend.setComputedEntries(entries);
    }

    private List<LegendEntry> shown() {
        List<LegendEntry> list = new ArrayList<>();
        for (LegendEntry e : mLegend.getEntries()) {
            // Entries without a label are dropped here, whereas the library draws their form with
            // no text.
            if (e.label != null && !e.label.isEmpty()) {
                list.add(e);
            }
        }
        return list;
    }

    private float entryWidth(LegendEntry e) {
        float form = e.form == Legend.LegendForm.NONE ? 0f
                : Utils.convertDpToPixel(mLegend.getFormSize()) * (e.form == Legend.LegendForm.LINE ? 2f : 1f)
                + Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        return form + mLegendLabelPaint.measureText(e.label);
    }

    private float lineHeight() {
        return Math.max(Utils.lineHeight(mLegendLabelPaint), Utils.convertDpToPixel(mLegend.getFormSize()))
                + Utils.convertDpToPixel(mLegend.getYEntrySpace());
    }

    /** Rows of entries that fit into maxWidth (one entry per row for a vertical legend). */
    private List<List<LegendEntry>> rows(float maxWidth) {
        List<List<LegendEntry>> rows = new ArrayList<>();
        float space = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        List<LegendEntry> row = new ArrayList<>();
        float width = 0f;
        for (LegendEntry e : shown()) {
            float w = entryWidth(e);
            boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
            if (!row.isEmpty() && (vertical || width + space + w > maxWidth)) {
                rows.add(row);
                row = new ArrayList<>();
                width = 0f;
            }
            width += (row.isEmpty() ? 0f : space) + w;
            row.add(e);
        }
        if (!row.isEmpty()) {
            rows.add(row);
        }
        return rows;
    }

    private float rowWidth(List<LegendEntry> row) {
        float space = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        float w = 0f;
        for (int i = 0; i < row.size(); i++) {
            w += (i == 0 ? 0f : space) + entryWidth(row.get(i));
        }
        return w;
    }

    /** {width, height} that the legend takes when the chart is maxWidth wide. */
    public float[] measure(float maxWidth) {
        mLegendLabelPaint.setTextSize(mLegend.getTextSizePx());
        if (!mLegend.isEnabled()) {
            return new float[]{0f, 0f};
        }
        List<List<LegendEntry>> rows = rows(maxWidth - 2 * mLegend.getXOffsetPx());
        float w = 0f;
        for (List<LegendEntry> r : rows) {
            w = Math.max(w, rowWidth(r));
        }
        return new float[]{w, rows.size() * lineHeight()};
    }

    public void renderLegend(Canvas c) {
        if (!mLegend.isEnabled()) {
            return;
        }
        mLegendLabelPaint.setTextSize(mLegend.getTextSizePx());
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        mLegendLabelPaint.setTextAlign(Paint.Align.LEFT);
        float chartW = mViewPortHandler.getChartWidth();
        float chartH = mViewPortHandler.getChartHeight();
        List<List<LegendEntry>> rows = rows(chartW - 2 * mLegend.getXOffsetPx());
        float lineH = lineHeight();
        float total = rows.size() * lineH;
        float widest = 0f;
        for (List<LegendEntry> r : rows) {
            widest = Math.max(widest, rowWidth(r));
        }
        float y;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                y = mLegend.getYOffsetPx();
                break;
            case CENTER:
                y = (chartH - total) / 2f;
                break;
            default:
                y = chartH - mLegend.getYOffsetPx() - total;
                break;
        }
        float space = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        float formSize = Utils.convertDpToPixel(mLegend.getFormSize());
        Paint.FontMetrics fm = mLegendLabelPaint.getFontMetrics();
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        for (List<LegendEntry> row : rows) {
            float w = vertical ? widest : rowWidth(row);
            float x;
            switch (mLegend.getHorizontalAlignment()) {
                case CENTER:
                    x = (chartW - w) / 2f;
                    break;
                case RIGHT:
                    x = chartW - mLegend.getXOffsetPx() - w;
                    break;
                default:
                    x = mLegend.getXOffsetPx();
                    break;
            }
            float centerY = y + lineH / 2f;
            for (LegendEntry e : row) {
                mLegendFormPaint.setColor(e.formColor);
                float formW = 0f;
                if (e.form == Legend.LegendForm.LINE) {
                    formW = formSize * 2f;
                    mLegendFormPaint.setStyle(Paint.Style.STROKE);
                    mLegendFormPaint.setStrokeWidth(Utils.convertDpToPixel(2f));
                    c.drawLine(x, centerY, x + formW, centerY, mLegendFormPaint);
                } else if (e.form == Legend.LegendForm.CIRCLE) {
                    formW = formSize;
                    mLegendFormPaint.setStyle(Paint.Style.FILL);
                    c.drawCircle(x + formSize / 2f, centerY, formSize / 2f, mLegendFormPaint);
                } else if (e.form != Legend.LegendForm.NONE && e.form != Legend.LegendForm.EMPTY) {
                    formW = formSize;
                    mLegendFormPaint.setStyle(Paint.Style.FILL);
                    c.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, mLegendFormPaint);
                } else if (e.form == Legend.LegendForm.EMPTY) {
                    formW = formSize;
                }
                if (e.form != Legend.LegendForm.NONE) {
                    formW += Utils.convertDpToPixel(mLegend.getFormToTextSpace());
                }
                c.drawText(e.label, x + formW, centerY - (fm.ascent + fm.descent) / 2f, mLegendLabelPaint);
                x += formW + mLegendLabelPaint.measureText(e.label) + space;
            }
            y += lineH;
        }
    }
}
