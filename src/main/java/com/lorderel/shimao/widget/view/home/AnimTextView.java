package com.lorderel.shimao.widget.view.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A number on the home dashboard that counts up from 0 to its value when it is set. */
public class AnimTextView extends TextView {

    private ValueAnimator animator;

    public AnimTextView(Context context) {
        super(context);
    }

    public AnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows a whole number, counting up to it; any other text is shown as it is. */
    public void setTextScore(final String score) {
        if (animator != null) {
            animator.cancel();
        }
        final int target;
        try {
            target = Integer.parseInt(score);
        } catch (NumberFormatException e) {
            setText(score);
            return;
        }
        animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
