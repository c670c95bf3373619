package animatable;

import android.graphics.Path;

import app.animation.Keyframe;
import animation2.PathKeyframeAnimation;
import model.ShapePathData;

import java.util.List;

/**
 * Keyframes hold ShapePathData while the built animation yields Path values.
 */
public class PathAnimatable extends BaseAnimatable<ShapePathData, Path> {
  public PathAnimatable(List<Keyframe<ShapePathData>> keyframes) {
    super(keyframes);
  }

  @Override
  public PathKeyframeAnimation createAnimation() {
    // Returns the narrower PathKeyframeAnimation type, and builds a new one on each call.
    return new PathKeyframeAnimation(keyframes);
  }
}
