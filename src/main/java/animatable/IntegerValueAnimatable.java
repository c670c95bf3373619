package animatable;

import app.animation.Keyframe;
import animation2.BaseKeyframeAnimation;
import animation2.IntegerValueKeyframeAnimation;

import java.util.List;

public class IntegerValueAnimatable extends BaseAnimatable<Integer, Integer> {

  public IntegerValueAnimatable(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
    // Each call builds a new value animation from the same keyframe list.
    return new IntegerValueKeyframeAnimation(keyframes);
  }
}
