/* Stand-in for the SmartTable library (com.bin.david.form). */
package com.bin.david.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** One line of text, centred in the cell. */
public class TextDrawFormat<T> implements IDrawFormat<T> {
    @Override
    public int measureWidth(String text, Paint paint) {
        // Measures one line only; the library splits the text at newlines and takes the widest.
        return (int) Math.ceil(paint.measureText(text == null ? "" : text));
    }

    @Override
    public int measureHeight(String text, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    public void draw(Canvas canvas, String text, Rect rect, Paint paint) {
        if (text == null || text.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, rect.exactCenterX(), rect.exactCenterY() - (fm.ascent + fm.descent) / 2f, paint);
    }
}
