/*
 * Immutable bundle of nine animatable transform properties that createAnimation passes whole to
 * AnimatableTransform. Each value is fixed in the constructor and exposed through a plain getter,
 * with no copying or validation, so any of them may be null and readers of the getters must allow
 * for that.
 */
package animatable;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.layer.BaseLayer;

import animation2.AnimatableTransform;

public class ContentModel implements com.airbnb.lottie.model.content.ContentModel {

  private final PointFAnimatable position;
  /**
   * Typed as the interface rather than a concrete class, so any Animatable2 of PointF, such as
   * SplitDimensionAnimatable, can serve as the anchor.
   */
  private final Animatable2<PointF, PointF> anchor;
  private final TextAnimatable text;
  private final FloatAnimatable rotation;
  private final IntegerValueAnimatable opacity;
  private final FloatAnimatable scale;
  private final FloatAnimatable skew;
  private final FloatAnimatable skewAngle;
  private final FloatAnimatable tracking;

  /**
   * Leaves all nine properties null.
   */
  public ContentModel() {
    this(null, null, null, null, null, null, null, null, null);
  }

  @Override
  public Content toContent(LottieDrawable lottieDrawable, LottieComposition composition, BaseLayer layer) {
    return null;
  }

  /**
   * Creates a new AnimatableTransform on each call, passing this whole model rather than
   * individual properties.
   */
  public AnimatableTransform createAnimation() {
    return new AnimatableTransform(this);
  }

  public PointFAnimatable getPosition() {
    return position;
  }

  public FloatAnimatable getSkew() {
    return skew;
  }

  public IntegerValueAnimatable getOpacity() {
    return opacity;
  }

  public Animatable2<PointF, PointF> getAnchor() {
    return anchor;
  }

  public FloatAnimatable getRotation() {
    return rotation;
  }

  public TextAnimatable getText() {
    return text;
  }

  public FloatAnimatable getSkewAngle() {
    return skewAngle;
  }
  public FloatAnimatable getTracking() {
    return tracking;
  }

  public FloatAnimatable getScale() {
    return scale;
  }


  /**
   * Stores each argument as given; several parameters share the FloatAnimatable type, so a caller
   * that swaps two of them still compiles and silently mixes up properties.
   */
  public ContentModel(
      PointFAnimatable position,
      Animatable2<PointF, PointF> anchor,
      TextAnimatable text,
      FloatAnimatable rotation,
      IntegerValueAnimatable opacity,
      FloatAnimatable scale,
      FloatAnimatable skew,
      FloatAnimatable skewAngle,
      FloatAnimatable tracking) {
    this.position = position;
    this.anchor = anchor;
    this.text = text;
    this.rotation = rotation;
    this.opacity = opacity;
    this.scale = scale;
    this.skew = skew;
    this.skewAngle = skewAngle;
    this.tracking = tracking;
  }
}
