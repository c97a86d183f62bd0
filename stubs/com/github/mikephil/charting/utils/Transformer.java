/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting). */
package com.github.mikephil.charting.utils;

/**
 * Turns values into pixels of the content area. In a vertical chart x runs to the right (zoomed
 * and scrolled by the view port) and y upwards; in a horizontal one x runs upwards and y to the
 * right.
 */
public class Transformer {
    protected ViewPortHandler mViewPortHandler;
    private float xMin = 0f;
    private float xRange = 1f;
    private float yMin = 0f;
    private float yRange = 1f;
    private boolean horizontal;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public void prepare(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xRange = xMax - xMin == 0f ? 1f : xMax - xMin;
        this.yMin = yMin;
        this.yRange = yMax - yMin == 0f ? 1f : yMax - yMin;
    }

    /** Pixel position of the value pair (x, y): {px, py}. */
    public float[] valueToPixel(float x, float y) {
        ViewPortHandler h = mViewPortHandler;
        if (horizontal) {
            float py = h.contentBottom() - (x - xMin) / xRange * h.contentHeight();
            float px = h.contentLeft() + (y - yMin) / yRange * h.contentWidth();
            return new float[]{px, py};
        }
        float px = h.contentLeft() + h.getTransX() + (x - xMin) / xRange * h.contentWidth() * h.getScaleX();
        float py = h.contentBottom() - (y - yMin) / yRange * h.contentHeight();
        return new float[]{px, py};
    }

    /** The x value at a pixel position along the x direction. */
    public float pixelToX(float pixel) {
        ViewPortHandler h = mViewPortHandler;
        if (horizontal) {
            return xMin + (h.contentBottom() - pixel) / h.contentHeight() * xRange;
        }
        return xMin + (pixel - h.contentLeft() - h.getTransX()) / (h.contentWidth() * h.getScaleX()) * xRange;
    }
}
