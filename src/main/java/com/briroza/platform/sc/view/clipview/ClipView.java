/*
 * Darkens everything outside a centred square scan window and outlines that square in white. The
 * square's side is the view width minus BORDERDISTANCE on each side, and it is centred vertically.
 * onDraw builds the frame from four translucent black shadow rectangles and then draws four
 * 2-pixel white lines along the square's edges.
 */
package com.briroza.platform.sc.view.clipview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫一扫取景框
 *
 *
 */
public class ClipView extends View {
    /**
     * Horizontal gap in pixels between each side edge of the view and the scan square.
     */
    public static final int BORDERDISTANCE = 50;

    private Paint mPaint = new Paint();

    public ClipView(Context c) {
        this(c, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // For example, width 720 and height 1280 give borderlength 620. The square's top is (1280
        // - 620) / 2 = 330, its bottom is (1280 + 620) / 2 = 950, and it spans x = 50 to 670.
        int borderlength = width - (BORDERDISTANCE * 2);

        // The alpha byte 0xaa lets the camera image show through the shadow.
        mPaint.setColor(0xaa000000);

        // 画出扫描框外面的阴影部分，共四个部分
        canvas.drawRect(0, 0, width, (height - borderlength) / 2, mPaint); // 上
        // The bottom band starts at the square's lower edge. The left and right strips only fill
        // the square's height, so none of the four rectangles overlap.
        canvas.drawRect(0, (height + borderlength) / 2, width, height, mPaint);// 下
        // The left strip is exactly BORDERDISTANCE wide.
        canvas.drawRect(0, (height - borderlength) / 2, BORDERDISTANCE, (height + borderlength) / 2, mPaint);// 左
        // borderlength + BORDERDISTANCE equals width - BORDERDISTANCE, so the right strip mirrors
        // the left one.
        canvas.drawRect(borderlength + BORDERDISTANCE, (height - borderlength) / 2, width,
                (height + borderlength) / 2, mPaint);// 右

        // 画扫描框的四条边
        mPaint.setColor(Color.WHITE);
        // The stroke width is set here for the border lines; it does not affect the filled shadow
        // rectangles drawn above.
        mPaint.setStrokeWidth(2);
        canvas.drawLine(BORDERDISTANCE, (height - borderlength) / 2, width - BORDERDISTANCE, (height - borderlength) / 2, mPaint); // 上
        canvas.drawLine(BORDERDISTANCE, (height + borderlength) / 2, width - BORDERDISTANCE, (height + borderlength) / 2, mPaint); // 下
        canvas.drawLine(BORDERDISTANCE, (height - borderlength) / 2, BORDERDISTANCE, (height + borderlength) / 2, mPaint); // 左
        canvas.drawLine(width - BORDERDISTANCE, (height - borderlength) / 2, width - BORDERDISTANCE, (height + borderlength)
                / 2, mPaint); // 右

    }

}
