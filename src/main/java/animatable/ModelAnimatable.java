package animatable;

import app.animation.Keyframe;
import animation2.ModelKeyframeAnimation;

import java.util.List;

import com.airbnb.lottie.model.DocumentData;

public class ModelAnimatable extends BaseAnimatable<DocumentData, DocumentData> {
  public ModelAnimatable(List<Keyframe<DocumentData>> keyframes) {
    super(keyframes);
  }

  @Override
  public ModelKeyframeAnimation createAnimation() {
    // Each call returns a new ModelKeyframeAnimation built over the same keyframe list.
    return new ModelKeyframeAnimation(keyframes);
  }
}
