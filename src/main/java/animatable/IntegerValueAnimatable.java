/*
 * Integer keyframe value that ContentModel uses for opacity; it builds a fresh
 * IntegerKeyframeAnimation per createAnimation call over the stored list.
 */
package animatable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;

import java.util.List;

public class IntegerValueAnimatable extends BaseAnimatable<Integer, Integer> {

  public IntegerValueAnimatable(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
    return new IntegerKeyframeAnimation(keyframes);
  }
}
