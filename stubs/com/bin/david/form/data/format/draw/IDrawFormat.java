/* Stand-in for the SmartTable library (com.bin.david.form). */
package com.bin.david.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** Measures and draws the text of a cell of a column. */
public interface IDrawFormat<T> {
    int measureWidth(String text, Paint paint);

    int measureHeight(String text, Paint paint);

    void draw(Canvas canvas, String text, Rect rect, Paint paint);
}
