package app.animation;

public class ValueCallback<T> {
    /**
     * One finder is reused for every call, and each getInterpolatedValue call passes it through
     * set again before getValue sees it.
     */
    private final KeyframeFinder<T> frameInfo = new KeyframeFinder<>();
    /**
     * Value returned by {@link #getValue} unless it is overridden.
     */
    protected T value;
    private t3.a_2<?, ?> animation;

    public ValueCallback() {
        value = null;
    }

    public ValueCallback(T value) {
        this.value = value;
    }

    /**
     * Override this to return whatever you want.
     */
    public T getValue(KeyframeFinder<T> frameInfo) {
        return value;
    }

    public final T getInterpolatedValue(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        // Final, so subclasses change the result only through getValue.
        return getValue(frameInfo.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
    }

    public final void setAnimation(t3.a_2<?, ?> animation) {
        this.animation = animation;
    }
}
