/*
 * Supplies a value for an animation property through an overridable getValue, which by default
 * returns a fixed value. getInterpolatedValue packs the segment's frames, values and progress into
 * one reused LottieFrameInfo and passes it to getValue.
 */
package app.animation;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

public class ValueCallback<T> {
    /**
     * The same instance is refilled on every getInterpolatedValue call, so a reference kept by
     * getValue sees the later values.
     */
    private final LottieFrameInfo<T> frameInfo = new LottieFrameInfo<>();
    /**
     * Value returned by {@link #getValue} unless it is overridden.
     */
    protected T value;
    private BaseKeyframeAnimation<?, ?> animation;

    public ValueCallback() {
        value = null;
    }

    public ValueCallback(T value) {
        this.value = value;
    }

    /**
     * Override this to return whatever you want.
     */
    public T getValue(LottieFrameInfo<T> frameInfo) {
        return value;
    }

    public final T getInterpolatedValue(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        return getValue(frameInfo.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
    }

    public final void setAnimation(BaseKeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }
}
