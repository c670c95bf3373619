/*
 * Integer keyframe value; each createAnimation call builds a new IntegerKeyframeAnimation over the
 * same stored list, with static checks inherited from the base.
 */
package animatable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;

import java.util.List;

public class IntegerAnimatable extends BaseAnimatable<Integer, Integer> {
  public IntegerAnimatable(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override
  public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
    return new IntegerKeyframeAnimation(keyframes);
  }
}
