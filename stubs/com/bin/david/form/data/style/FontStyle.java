/* Stand-in for the SmartTable library (com.bin.david.form). */
package com.bin.david.form.data.style;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

/** Text size (given in sp) and colour of table texts. */
public class FontStyle {
    private final float textSize;
    private final int textColor;

    public FontStyle(Context context, int sp, int color) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
        textColor = color;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void fillPaint(Paint paint) {
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
    }
}
