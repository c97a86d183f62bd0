/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh). */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** A round indicator: an arc that grows while pulling and a full ring while working. */
public class MaterialHeader extends View implements RefreshHeader {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percent;
    private boolean working;
    private int backgroundColor = Color.WHITE;
    private int indicatorColor = Color.rgb(0, 150, 136);

    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(float percent, boolean working) {
        this.percent = Math.max(0f, Math.min(1f, percent));
        this.working = working;
        invalidate();
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            backgroundColor = colors[0];
        }
        if (colors.length > 1) {
            indicatorColor = colors[1];
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (percent <= 0f && !working) {
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        float r = 16 * d;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawCircle(cx, cy, r + 4 * d, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * d);
        paint.setColor(indicatorColor);
        RectF box = new RectF(cx - r + 4 * d, cy - r + 4 * d, cx + r - 4 * d, cy + r - 4 * d);
        canvas.drawArc(box, -90f, working ? 300f : 300f * percent, false, paint);
    }
}
