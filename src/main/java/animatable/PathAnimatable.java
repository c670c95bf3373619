package animatable;

import android.graphics.Path;

import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

/**
 * Keyframes hold ShapeData while the built animation yields Path values.
 */
public class PathAnimatable extends BaseAnimatable<ShapeData, Path> {
  public PathAnimatable(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override
  public ShapeKeyframeAnimation createAnimation() {
    // Returns the narrower ShapeKeyframeAnimation type, and builds a new one on each call.
    return new ShapeKeyframeAnimation(keyframes);
  }
}
