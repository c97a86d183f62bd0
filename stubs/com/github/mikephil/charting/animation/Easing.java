/* Stand-in for the MPAndroidChart library (com.github.mikephil.charting). */
package com.github.mikephil.charting.animation;

/** Easing curves for chart animations. */
public class Easing {
    /** Maps the elapsed fraction of an animation to the drawn fraction. */
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    };

    public static final EasingFunction EaseInCirc = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return (float) -(Math.sqrt(1 - input * input) - 1);
        }
    };
}
