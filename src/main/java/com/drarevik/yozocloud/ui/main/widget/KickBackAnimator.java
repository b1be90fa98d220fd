package com.drarevik.yozocloud.ui.main.widget;

import android.animation.TypeEvaluator;

/**
 * Evaluator that overshoots the end value a little and settles back on it ("ease out back"),
 * computed over the given duration.
 */
public class KickBackAnimator implements TypeEvaluator<Float> {
    /** Amount of overshoot; 1.70158 gives about 10 percent. */
    private final float s = 1.70158f;
    private float mDuration = 0f;

    public void setDuration(float duration) {
        mDuration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        float t = mDuration * fraction;
        float b = startValue;
        float c = endValue - startValue;
        float d = mDuration;
        return calculate(t, b, c, d);
    }

    private float calculate(float t, float b, float c, float d) {
        t = t / d - 1;
        return c * (t * t * ((s + 1) * t + s) + 1) + b;
    }
}
