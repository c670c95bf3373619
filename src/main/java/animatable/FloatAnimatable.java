/*
 * Float keyframe value whose createAnimation wraps the shared keyframe list in a new
 * FloatKeyframeAnimation on every call.
 */
package animatable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

import java.util.List;

public class FloatAnimatable extends BaseAnimatable<Float, Float> {

  public FloatAnimatable(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  @Override
  public BaseKeyframeAnimation<Float, Float> createAnimation() {
    return new FloatKeyframeAnimation(keyframes);
  }
}
