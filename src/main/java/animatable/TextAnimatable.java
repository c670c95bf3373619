package animatable;

import animation.TextData;
import app.animation.Keyframe;
import animation2.BaseKeyframeAnimation;
import animation2.TextKeyframeAnimation;

import java.util.List;

public class TextAnimatable extends BaseAnimatable<TextData, TextData> {
  public TextAnimatable(List<Keyframe<TextData>> keyframes) {
    super(keyframes);
  }

  @Override
  public BaseKeyframeAnimation<TextData, TextData> createAnimation() {
    // Each call builds a new text animation over the same keyframe list.
    return new TextKeyframeAnimation(keyframes);
  }
}
