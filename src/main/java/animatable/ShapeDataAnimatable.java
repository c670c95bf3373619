/*
 * Shape keyframe value on the app.animation Keyframe and animation2 types; createAnimation returns
 * a new ShapeKeyframeAnimation over the stored list each call.
 */
package animatable;

import app.animation.Keyframe;
import animation2.BaseKeyframeAnimation;
import animation2.ShapeKeyframeAnimation;
import model.ShapeData;

import java.util.List;

public class ShapeDataAnimatable extends BaseAnimatable<ShapeData, ShapeData> {
  public ShapeDataAnimatable(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override
  public BaseKeyframeAnimation<ShapeData, ShapeData> createAnimation() {
    return new ShapeKeyframeAnimation(keyframes);
  }
}
