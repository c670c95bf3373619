package animatable;

import android.graphics.PointF;

import app.animation.Keyframe;
import animation2.BaseKeyframeAnimation;
import animation2.PointFStaticKeyframeAnimation;

import java.util.List;

public class PointFKeyframeAnimatable extends BaseAnimatable<PointF, PointF> {
  public PointFKeyframeAnimatable(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override
  public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    // Always builds the static animation, whatever interpolators the keyframes carry.
    return new PointFStaticKeyframeAnimation(keyframes);
  }
}
