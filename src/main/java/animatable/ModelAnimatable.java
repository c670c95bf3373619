package animatable;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;

import java.util.List;

import com.airbnb.lottie.model.DocumentData;

public class ModelAnimatable extends BaseAnimatable<DocumentData, DocumentData> {
  public ModelAnimatable(List<Keyframe<DocumentData>> keyframes) {
    super(keyframes);
  }

  @Override
  public TextKeyframeAnimation createAnimation() {
    // Each call returns a new TextKeyframeAnimation built over the same keyframe list.
    return new TextKeyframeAnimation(keyframes);
  }
}
