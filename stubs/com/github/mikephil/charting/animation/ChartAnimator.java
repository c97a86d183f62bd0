/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting). */
package com.github.mikephil.charting.animation;

/**
 * Phases of a chart's animation along x and y (1 = all drawn). The charts here are drawn whole at
 * once, so an animation only records its duration and curve.
 */
public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private int durationX;
    private int durationY;
    private Easing.EasingFunction easingX = Easing.Linear;
    private Easing.EasingFunction easingY = Easing.Linear;

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        durationX = durationMillis;
        easingX = easing;
        mPhaseX = 1f;
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        durationY = durationMillis;
        easingY = easing;
        mPhaseY = 1f;
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
