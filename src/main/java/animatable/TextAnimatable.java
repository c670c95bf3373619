/*
 * Keyframe value over ScaleXY pairs; createAnimation wraps the stored list in a new
 * ScaleKeyframeAnimation each call, and ContentModel holds one as its text property.
 */
package animatable;

import com.airbnb.lottie.value.ScaleXY;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;

import java.util.List;

public class TextAnimatable extends BaseAnimatable<ScaleXY, ScaleXY> {
  public TextAnimatable(List<Keyframe<ScaleXY>> keyframes) {
    super(keyframes);
  }

  @Override
  public BaseKeyframeAnimation<ScaleXY, ScaleXY> createAnimation() {
    return new ScaleKeyframeAnimation(keyframes);
  }
}
