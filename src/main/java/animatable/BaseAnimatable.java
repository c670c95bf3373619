/*
 * Shared base that keeps one keyframe list for subclasses, which supply createAnimation;
 * getKeyframes, isStatic and toString are all answered from that list.
 */
package animatable;

import com.airbnb.lottie.value.Keyframe;

import java.util.Arrays;
import java.util.List;

abstract class BaseAnimatable<V, O> implements Animatable2<V, O> {
  final List<Keyframe<V>> keyframes;

  BaseAnimatable(List<Keyframe<V>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override
  public List<Keyframe<V>> getKeyframes() {
    return keyframes;
  }

  /**
   * True for an empty list or for exactly one keyframe that is itself static; two or more
   * keyframes always return false.
   */
  @Override public boolean isStatic() {
    return keyframes.isEmpty() ||
        (keyframes.size() == 1 && keyframes.get(0).isStatic());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // An empty list yields an empty string.
    if (!keyframes.isEmpty()) {
      sb.append("values=");
      sb.append(Arrays.toString(keyframes.toArray()));
    }
    return sb.toString();
  }
}
