/*
 * Point keyframe value that picks its animation kind from the first keyframe, and stores the list
 * itself instead of extending the shared base.
 */
package animatable;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;

import java.util.List;

public class PointFAnimatable implements Animatable2<PointF, PointF> {

  private final List<Keyframe<PointF>> keyframes;

  public PointFAnimatable(List<Keyframe<PointF>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override
  public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    // Only the first keyframe decides: static gives PointKeyframeAnimation, otherwise
    // PathKeyframeAnimation; an empty list makes get(0) throw.
    if (keyframes.get(0).isStatic()) {
      return new PointKeyframeAnimation(keyframes);
    } else {
      return new PathKeyframeAnimation(keyframes);
    }
  }

  @Override
  public List<Keyframe<PointF>> getKeyframes() {
    return keyframes;
  }

  @Override public boolean isStatic() {
    // Unlike the shared base, an empty list returns false here.
    return keyframes.size() == 1 && keyframes.get(0).isStatic();
  }
}
