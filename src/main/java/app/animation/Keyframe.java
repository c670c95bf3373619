/*
 * Describes one animation segment: its start and end values, its interpolators, and a start frame
 * and optional end frame on a composition's timeline. The progress getters and the numeric-value
 * getters compute their result on the first call and cache it in private fields, whose initial
 * values mean "not computed". getEndProgress builds on getStartProgress, and isInRange uses both.
 * Without a composition, as with the single-value constructor, the segment spans progress 0 to 1.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    @Nullable
    public final T startValue;
    /**
     * Not final, so it can change after construction, but getEndValueFloat and getEndValueInt keep
     * the first value they read.
     */
    @Nullable
    public T endValue;
    /**
     * The first public constructor sets only this field and the second sets only the x/y pair,
     * leaving the others null.
     */
    public final Interpolator interpolator;
    @Nullable
    public final Interpolator xInterpolator;
    @Nullable
    public final Interpolator yInterpolator;
    public final float startFrame;
    /**
     * Null means the segment runs to progress 1; set it before the first getEndProgress call,
     * since that result is cached.
     */
    @Nullable
    public Float endFrame;
    /**
     * Each getter replaces its marker with the cast value on the first call; if the real value
     * equals the marker, the cast is simply repeated on every call.
     */
    private float startValueFloat = -3987645.8f;
    private float endValueFloat = -3987645.8f;
    private int startValueInt = 784923401;
    private int endValueInt = 784923401;
    /**
     * Float.MIN_VALUE is positive, so a real progress of 0 is not mistaken for unset.
     */
    private float startProgress = Float.MIN_VALUE;
    private float endProgress = Float.MIN_VALUE;
    /**
     * No constructor sets these; they stay null until assigned.
     */
    public PointF pathCp1 = null;
    public PointF pathCp2 = null;
    private final LottieComposition composition;

    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue, Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue, @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    protected Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * With composition null the extreme frame bounds are never read: progress is fixed at 0 to 1,
     * and isStatic returns true because no interpolator is set.
     */
    public Keyframe(@Nullable T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Whether no interpolator is set.
     */
    public boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    /**
     * Whether the progress is >= startProgress and < endProgress.
     */
    public boolean isInRange(float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getStartProgress() {
        if (this.composition == null) {
            return 0f;
        }
        // Float division, so a composition duration of zero yields Infinity or NaN rather than an
        // exception.
        if (startProgress == Float.MIN_VALUE) {
            // Example: startFrame 30, start frame 10 and duration 40 give (30 - 10) / 40 = 0.5.
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getEndProgress() {
        // isInRange excludes this upper bound, so a progress of exactly 1 is out of range.
        if (this.composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Example: startFrame 30, endFrame 50, duration 40 and start progress 0.5 give
                // 0.5 + 20 / 40 = 1.0.
                float durationFrames = endFrame - startFrame;
                float durationProgress = durationFrames / composition.getDurationFrames();
                endProgress = getStartProgress() + durationProgress;
            }
        }
        return endProgress;
    }

    public float getStartValueFloat() {
        if (startValueFloat == -3987645.8f) {
            // Throws ClassCastException if startValue is not a Float, and NullPointerException on
            // unboxing if it is null.
            startValueFloat = (Float) startValue;
        }

        return startValueFloat;
    }

    public float getEndValueFloat() {
        if (endValueFloat == -3987645.8f) {
            endValueFloat = (Float) endValue;
        }
        return endValueFloat;
    }

    public int getStartValueInt() {
        if (startValueInt == 784923401) {
            // Same rule for Integer; getEndValueFloat and getEndValueInt apply the matching rule
            // to endValue.
            startValueInt = (Integer) startValue;
        }
        return startValueInt;
    }

    public int getEndValueInt() {
        if (endValueInt == 784923401) {
            endValueInt = (Integer) endValue;
        }
        return endValueInt;
    }

    @Override
    public String toString() {
        return "Keyframe{" + "startValue=" + startValue
                + ", endValue=" + endValue
                + ", startFrame=" + startFrame
                + ", endFrame=" + endFrame
                + ", interpolator=" + interpolator
                + '}';
    }
}
