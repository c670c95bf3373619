/*
 * Point keyframe value that always builds a PointKeyframeAnimation, whatever its keyframes hold,
 * and inherits the base's static and toString rules.
 */
package animatable;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;

import java.util.List;

public class PointFKeyframeAnimatable extends BaseAnimatable<PointF, PointF> {
  public PointFKeyframeAnimatable(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override
  public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    return new PointKeyframeAnimation(keyframes);
  }
}
