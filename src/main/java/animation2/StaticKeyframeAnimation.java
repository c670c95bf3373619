/*
 * An animation with an empty keyframe list whose value is fixed at construction and always read
 * through the value callback. The callback gets that value as both start and end, and the stored
 * progress for each progress argument. setProgress only records progress, and notifyChanged
 * reaches the base only while a callback is set.
 */
package animation2;

import app.animation.Keyframe;
import app.animation.ValueCallback;

import java.util.Collections;

public class StaticKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    private final A value;

    public StaticKeyframeAnimation(ValueCallback<A> valueCallback) {
        this(valueCallback, (A)null);
    }

    @Override
    float getEndProgress() {
        return 1.0F;
    }

    @Override
    public A getValue() {
        return this.valueCallback.getInterpolatedValue(0.0F, 0.0F, this.value, this.value, this.getProgress(), this.getProgress(), this.getProgress());
    }

    @Override
    A getValueAtProgress(Keyframe<K> keyframe, float keyframeProgress) {
        return this.getValue();
    }

    @Override
    public void notifyChanged() {
        if (this.valueCallback != null) {
            super.notifyChanged();
        }

    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public StaticKeyframeAnimation(ValueCallback<A> valueCallback, A value) {
        super(Collections.<Keyframe<K>>emptyList());
        this.setValueCallback(valueCallback);
        this.value = value;
    }
}
