/*
 * A stand-in for the pull-to-refresh library's load-more fork
 * (in.srain.cube.views.ptr.header.MaterialHeader); not the library.
 */
package in.srain.cube.views.ptr.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

/**
 * A header with a ring that closes as the user pulls, drawn in the first colour of its scheme
 * (the next colour once letting go would refresh), and the words 下拉刷新, 释放刷新, 正在刷新.
 */
public class MaterialHeader extends LinearLayout implements PtrUIHandler {

    private final Ring mRing;
    private final TextView mText;
    private int[] mColors = {Color.DKGRAY};
    private PtrFrameLayout mFrame;

    public MaterialHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = PtrLocalDisplay.dp2px(30);
        mRing = new Ring(context);
        addView(mRing, new LayoutParams(size, size));
        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mText.setTextColor(Color.DKGRAY);
        mText.setText("下拉刷新");
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setColorSchemeColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors.clone();
            mRing.invalidate();
        }
    }

    /** The frame this header belongs to; calls from any other frame are ignored. */
    public void setPtrFrameLayout(PtrFrameLayout frame) {
        mFrame = frame;
    }

    private boolean mine(PtrFrameLayout frame) {
        return mFrame == null || mFrame == frame;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        if (mine(frame)) {
            mText.setText("下拉刷新");
            mRing.set(0f, 0);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean pullingDown, int offset, boolean overReleasePoint) {
        if (!mine(frame) || !pullingDown) {
            return;
        }
        mText.setText(overReleasePoint ? "释放刷新" : "下拉刷新");
        int height = getHeight() > 0 ? getHeight() : 1;
        mRing.set(Math.min(1f, offset / (float) height), overReleasePoint ? 1 : 0);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame, boolean pullingDown) {
        if (mine(frame) && pullingDown) {
            mText.setText("正在刷新");
            mRing.set(0.75f, 1);
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, long lastUpdateTime) {
    }

    /** The ring: an arc of {@code share} of a circle in scheme colour {@code colorIndex}. */
    private class Ring extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mOval = new RectF();
        private float mShare;
        private int mColorIndex;

        Ring(Context context) {
            super(context);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(PtrLocalDisplay.dp2px(3));
        }

        void set(float share, int colorIndex) {
            mShare = share;
            mColorIndex = colorIndex;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float inset = mPaint.getStrokeWidth();
            mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            mPaint.setColor(mColors[mColorIndex % mColors.length]);
            canvas.drawArc(mOval, -90, 360 * mShare, false, mPaint);
        }
    }
}
