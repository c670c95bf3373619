/*
 * Point value assembled from two independent float animatables, one per axis, instead of from a
 * list of point keyframes.
 */
package animatable;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

import java.util.List;

public class SplitDimensionAnimatable implements Animatable2<PointF, PointF> {

  private final FloatAnimatable xAnimatable;
  private final FloatAnimatable yAnimatable;

  public SplitDimensionAnimatable(
      FloatAnimatable xAnimatable,
      FloatAnimatable yAnimatable) {
    this.xAnimatable = xAnimatable;
    this.yAnimatable = yAnimatable;
  }

  @Override
  public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    // Each call builds fresh x and y float animations and combines them, so separate calls get
    // separate axis animations.
    return new SplitDimensionPathKeyframeAnimation(xAnimatable.createAnimation(), yAnimatable.createAnimation());
  }

  @Override
  public List<Keyframe<PointF>> getKeyframes() {
    // There is no single point keyframe list, so this always throws; callers must not ask this
    // type for keyframes.
    throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override public boolean isStatic() {
    // Static only when both axes are; a static x with an animated y counts as animated.
    return xAnimatable.isStatic() && yAnimatable.isStatic();
  }
}
