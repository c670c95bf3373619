/*
 * Contract for a keyframed value: its keyframes, whether it is static, and a builder for its
 * runtime animation.
 */
package animatable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

public interface Animatable2<K, A> {
  BaseKeyframeAnimation<K, A> createAnimation();

  List<Keyframe<K>> getKeyframes();

  boolean isStatic();
}
