/* Stand-in for the SmartTable library (com.bin.david.form). */
package com.bin.david.form.data.format.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

/** Text wrapped onto as many lines as it needs within a fixed width (given in dp). */
public class MultiLineDrawFormat<T> implements IDrawFormat<T> {
    private final int width;

    public MultiLineDrawFormat(Context context, int dpWidth) {
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpWidth, context.getResources().getDisplayMetrics());
    }

    private List<String> lines(String text, Paint paint) {
        List<String> lines = new ArrayList<>();
        String rest = text == null ? "" : text;
        while (!rest.isEmpty()) {
            // Lines break after as many characters as fit the width, not at spaces or newlines,
            // unlike the library's format, which lays the text out with StaticLayout.
            int n = paint.breakText(rest, true, width, null);
            if (n <= 0) {
                n = 1;
            }
            lines.add(rest.substring(0, n));
            rest = rest.substring(n);
        }
        if (lines.isEmpty()) {
            lines.add("");
        }
        return lines;
    }

    @Override
    public int measureWidth(String text, Paint paint) {
        return width;
    }

    @Override
    public int measureHeight(String text, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil((fm.descent - fm.ascent) * lines(text, paint).size());
    }

    @Override
    public void draw(Canvas canvas, String text, Rect rect, Paint paint) {
        List<String> lines = lines(text, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float y = rect.exactCenterY() - lineHeight * lines.size() / 2f - fm.ascent;
        paint.setTextAlign(Paint.Align.CENTER);
        for (String line : lines) {
            canvas.drawText(line, rect.exactCenterX(), y, paint);
            y += lineHeight;
        }
    }
}
