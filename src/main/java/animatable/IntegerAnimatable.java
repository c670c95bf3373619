package animatable;

import app.animation.Keyframe;
import animation2.BaseKeyframeAnimation;
import animation2.IntegerKeyframeAnimation;

import java.util.List;

public class IntegerAnimatable extends BaseAnimatable<Integer, Integer> {
  public IntegerAnimatable(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override
  public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
    // Each call builds a new animation over the same keyframe list held by this animatable.
    return new IntegerKeyframeAnimation(keyframes);
  }
}
