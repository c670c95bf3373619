/*
 * Holds the animated parts of a layer transform: anchor point, position, scale, rotation, skew,
 * skew axis and three opacity values. It folds their current values into an android Matrix. Parts
 * come from a ContentModel, and a part the model lacks stays null until applyValueCallback puts a
 * callback-driven animation in its place. A caller hands the parts to a BaseLayer and a listener,
 * pushes frame progress through setProgress, then reads getMatrix or getMatrixAtProgress. Both
 * matrix methods reset and return the same transformMatrix instance, so a returned Matrix changes
 * on the next call and has to be copied to be kept.
 */
package animation2;

import android.graphics.Matrix;
import android.graphics.PointF;

import animatable.ContentModel;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

import com.airbnb.lottie.LottieProperty;

import java.util.Collections;

import com.airbnb.lottie.model.layer.BaseLayer;

public class AnimatableTransform {
    private BaseKeyframeAnimation<PointF, PointF> anchorPoint;
    private BaseKeyframeAnimation<?, PointF> position;
    private BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
    private BaseKeyframeAnimation<Float, Float> rotation;
    private FloatKeyframeAnimation skew;
    private FloatKeyframeAnimation skewAxis;
    private BaseKeyframeAnimation<Integer, Integer> opacity;
    private BaseKeyframeAnimation<?, Float> startOpacity;
    private BaseKeyframeAnimation<?, Float> endOpacity;
    private final Matrix transformMatrix = new Matrix();
    /**
     * The three skew matrices hold the rotate, shear and rotate-back steps of getMatrix, and
     * skewValues is their 3x3 scratch array in Matrix.setValues order; all are reused on every
     * call, so getMatrix allocates nothing.
     */
    private final Matrix skewMatrix1;
    private final Matrix skewMatrix2;
    private final Matrix skewMatrix3;
    private final float[] skewValues;

    /**
     * Each part is created only when the matching model getter returns non-null. Later methods
     * skip a null part, except addAnimations, which passes it to the layer as it is. The casts to
     * FloatKeyframeAnimation throw ClassCastException if createAnimation returns another type.
     */
    public  AnimatableTransform(ContentModel contentModel) {
        this.anchorPoint = contentModel.getPosition() == null ? null : contentModel.getPosition().createAnimation();
        this.position = contentModel.getAnchor() == null ? null : contentModel.getAnchor().createAnimation();
        this.scale = contentModel.getText() == null ? null : contentModel.getText().createAnimation();
        this.rotation = contentModel.getRotation() == null ? null : contentModel.getRotation().createAnimation();
        this.skew = contentModel.getSkewAngle() == null ? null : (FloatKeyframeAnimation) contentModel.getSkewAngle().createAnimation();

        // The skew matrices and scratch array are always allocated, because a value callback can
        // add a skew after construction.
        if (this.skew != null) {
            this.skewMatrix1 = new Matrix();
            this.skewMatrix2 = new Matrix();
            this.skewMatrix3 = new Matrix();
            this.skewValues = new float[9];
        } else {
            this.skewMatrix1 = new Matrix();
            this.skewMatrix2 = new Matrix();
            this.skewMatrix3 = new Matrix();
            this.skewValues = new float[9];
        }

        this.skewAxis = contentModel.getTracking() == null ? null : (FloatKeyframeAnimation) contentModel.getTracking().createAnimation();

        if (contentModel.getOpacity() != null) {
            this.opacity = contentModel.getOpacity().createAnimation();
        }

        if (contentModel.getScale() != null) {
            this.startOpacity = contentModel.getScale().createAnimation();
        } else {
            this.startOpacity = null;
        }

        if (contentModel.getSkew() != null) {
            this.endOpacity = contentModel.getSkew().createAnimation();
        } else {
            this.endOpacity = null;
        }

    }

    /**
     * Zeroes all nine entries so each skew matrix starts clean. skewMatrix2 never writes index 1,
     * so without this it would inherit mSin from skewMatrix1 and pick up a second shear.
     */
    private void clearValues() {
        for (int i = 0; i < 9; ++i) {
            this.skewValues[i] = 0.0F;
        }

    }

    /**
     * Only the parts present now are handed over; a part that applyValueCallback creates later is
     * not added to the layer by this call.
     */
    public void addAnimations(BaseLayer layer) {
        layer.addAnimation(this.opacity);
        layer.addAnimation(this.startOpacity);
        layer.addAnimation(this.endOpacity);
        layer.addAnimation(this.anchorPoint);
        layer.addAnimation(this.position);
        layer.addAnimation(this.scale);
        layer.addAnimation(this.rotation);
        layer.addAnimation(this.skew);
        layer.addAnimation(this.skewAxis);
    }

    /**
     * Like addAnimations, this reaches only the parts that exist at call time, so a part created
     * later by applyValueCallback gets no listener from an earlier call.
     */
    public void addUpdateListener(BaseKeyframeAnimation.AnimationListener listener) {
        if (this.opacity != null) {
            this.opacity.addUpdateListener(listener);
        }

        if (this.startOpacity != null) {
            this.startOpacity.addUpdateListener(listener);
        }

        if (this.endOpacity != null) {
            this.endOpacity.addUpdateListener(listener);
        }

        if (this.anchorPoint != null) {
            this.anchorPoint.addUpdateListener(listener);
        }

        if (this.position != null) {
            this.position.addUpdateListener(listener);
        }

        if (this.scale != null) {
            this.scale.addUpdateListener(listener);
        }

        if (this.rotation != null) {
            this.rotation.addUpdateListener(listener);
        }

        if (this.skew != null) {
            this.skew.addUpdateListener(listener);
        }

        if (this.skewAxis != null) {
            this.skewAxis.addUpdateListener(listener);
        }

    }

    /**
     * Returns true when the property is one of the transform properties handled here. A missing
     * part is replaced by a static animation with a neutral value: a zero point, rotation 0, or
     * opacity 100. Position X and Y are handled only when position is a
     * SplitDimensionPathKeyframeAnimation;
     * otherwise they reach the last branch and return false.
     */
    public <T> boolean applyValueCallback(T property, LottieValueCallback<T> callback) {
        // Properties are matched by reference against the LottieProperty constants. For an
        // existing part the callback is attached with setValueCallback. These casts are unchecked,
        // so a callback of the wrong value type shows up as a ClassCastException only when its
        // value is read.
        if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
            if (this.anchorPoint == null) {
                this.anchorPoint = new ValueCallbackKeyframeAnimation(callback, new PointF());
            } else {
                this.anchorPoint.setValueCallback((LottieValueCallback<PointF>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_POSITION) {
            if (this.position == null) {
                this.position = new ValueCallbackKeyframeAnimation(callback, new PointF());
            } else {
                this.position.setValueCallback((LottieValueCallback<PointF>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_POSITION_X && this.position instanceof SplitDimensionPathKeyframeAnimation) {
            ((SplitDimensionPathKeyframeAnimation)this.position).setXValueCallback((LottieValueCallback) callback);
        } else if (property == LottieProperty.TRANSFORM_POSITION_Y && this.position instanceof SplitDimensionPathKeyframeAnimation) {
            ((SplitDimensionPathKeyframeAnimation)this.position).setYValueCallback((LottieValueCallback) callback);
        } else if (property == LottieProperty.TRANSFORM_SCALE) {
            if (this.scale == null) {
                this.scale = new ValueCallbackKeyframeAnimation(callback, new ScaleXY());
            } else {
                this.scale.setValueCallback((LottieValueCallback<ScaleXY>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_ROTATION) {
            if (this.rotation == null) {
                this.rotation = new ValueCallbackKeyframeAnimation(callback, 0.0F);
            } else {
                this.rotation.setValueCallback((LottieValueCallback<Float>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_OPACITY) {
            if (this.opacity == null) {
                this.opacity = new ValueCallbackKeyframeAnimation(callback, 100);
            } else {
                this.opacity.setValueCallback((LottieValueCallback<Integer>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_START_OPACITY) {
            if (this.startOpacity == null) {
                this.startOpacity = new ValueCallbackKeyframeAnimation(callback, 100F);
            } else {
                this.startOpacity.setValueCallback((LottieValueCallback<Float>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_END_OPACITY) {
            if (this.endOpacity == null) {
                this.endOpacity = new ValueCallbackKeyframeAnimation(callback, 100F);
            } else {
                this.endOpacity.setValueCallback((LottieValueCallback<Float>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_SKEW) {
            if (this.skew == null) {
                // The field type requires a FloatKeyframeAnimation, so instead of a
                // ValueCallbackKeyframeAnimation a single keyframe at 0 is built and the callback
                // is attached to it below; the same holds for skewAxis.
                this.skew = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0.0F)));
            }

            this.skew.setValueCallback((LottieValueCallback<Float>) callback);
        } else {
            if (property != LottieProperty.TRANSFORM_SKEW_ANGLE) {
                // An unrecognised property leaves every part unchanged.
                return false;
            }

            if (this.skewAxis == null) {
                this.skewAxis = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0.0F)));
            }

            this.skewAxis.setValueCallback((LottieValueCallback<Float>) callback);
        }

        return true;
    }

    public BaseKeyframeAnimation<?, Float> getEndOpacity() {
        return this.endOpacity;
    }

    /**
     * Starting from identity, each step is pre-multiplied, so a point is transformed in reverse
     * code order: shifted by minus the anchor, scaled, skewed, rotated, then moved by position.
     * Steps with a neutral value (a zero offset, zero rotation or unit scale) are skipped because
     * they would only multiply by identity.
     */
    public Matrix getMatrix() {
        this.transformMatrix.reset();
        if (this.position != null) {
            PointF position = this.position.getValue();
            if (position != null && (position.x != 0.0F || position.y != 0.0F)) {
                this.transformMatrix.preTranslate(position.x, position.y);
            }
        }

        if (this.rotation != null) {
            float rotation;
            // A callback-built rotation is read with getValue. Any other rotation is cast to
            // FloatKeyframeAnimation and read with getFloatValue, so a different animation type
            // here throws ClassCastException.
            if (this.rotation instanceof ValueCallbackKeyframeAnimation) {
                rotation = this.rotation.getValue();
            } else {
                rotation = ((FloatKeyframeAnimation)this.rotation).getFloatValue();
            }

            if (rotation != 0.0F) {
                this.transformMatrix.preRotate(rotation);
            }
        }

        float angle;
        float mCos;
        float mSin;
        if (this.skew != null) {
            // With no skew axis the defaults equal an axis angle of 0: cos(90 degrees) is 0 and
            // sin(90 degrees) is 1, the same numbers the else branches give for angle 0.
            if (this.skewAxis == null) {
                angle = 0.0F;
            } else {
                angle = this.skewAxis.getFloatValue();
            }

            if (this.skewAxis == null) {
                mCos = 0.0F;
            } else {
                mCos = (float)Math.cos(Math.toRadians(-angle + 90f));
            }

            if (this.skewAxis == null) {
                mSin = 1.0F;
            } else {
                mSin = (float)Math.sin(Math.toRadians(-angle + 90f));
            }

            // Rotate onto the skew axis, apply the skew, then rotate back.
            angle = (float)Math.tan(Math.toRadians(this.skew.getFloatValue()));
            // From here angle holds tan(skew), for example 1 for a 45 degree skew; a skew near 90
            // degrees gives a very large factor.
            this.clearValues();
            this.skewValues[0] = mCos;
            this.skewValues[1] = mSin;
            this.skewValues[3] = -mSin;
            this.skewValues[4] = mCos;
            this.skewValues[8] = 1.0F;
            this.skewMatrix1.setValues(this.skewValues);
            this.clearValues();
            // In setValues order index 3 is the Y skew, so skewMatrix2 maps (x, y) to (x, y + tan
            // * x).
            this.skewValues[0] = 1.0F;
            this.skewValues[3] = angle;
            this.skewValues[4] = 1.0F;
            this.skewValues[8] = 1.0F;
            this.skewMatrix2.setValues(this.skewValues);
            this.clearValues();
            // skewMatrix3 is the transpose of skewMatrix1, which for a rotation is its inverse.
            this.skewValues[0] = mCos;
            this.skewValues[1] = -mSin;
            this.skewValues[3] = mSin;
            this.skewValues[4] = mCos;
            this.skewValues[8] = 1.0F;
            this.skewMatrix3.setValues(this.skewValues);
            // The concatenations build skewMatrix3 * skewMatrix2 * skewMatrix1, so a point meets
            // skewMatrix1 first. With no axis and a 45 degree skew, (0, 1) goes to (1, 0), then
            // (1, 1), then (-1, 1): x loses tan times y.
            this.skewMatrix2.preConcat(this.skewMatrix1);
            this.skewMatrix3.preConcat(this.skewMatrix2);
            this.transformMatrix.preConcat(this.skewMatrix3);
        }

        if (this.scale != null) {
            ScaleXY scale = this.scale.getValue();
            if (scale.getScaleX() != 1.0F || scale.getScaleY() != 1.0F) {
                this.transformMatrix.preScale(scale.getScaleX(), scale.getScaleY());
            }
        }

        if (this.anchorPoint != null) {
            PointF anchorPoint = this.anchorPoint.getValue();
            // Translating by the negated anchor moves the anchor to the origin, so scale, skew and
            // rotation pivot about it before position places it.
            if (anchorPoint.x != 0.0F || anchorPoint.y != 0.0F) {
                this.transformMatrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
            }
        }

        return this.transformMatrix;
    }

    /**
     * Builds a partial transform for a fraction of the current values without moving any part.
     * Position is multiplied by progress, scale is raised to the power progress, and rotation is
     * multiplied by progress and pivoted on the anchor. For progress 0.5, position (100, 50),
     * scale 4 and rotation 90, this gives a shift of (50, 25), a scale of 2 and a 45 degree turn.
     * Progress 0 gives identity for each step. Skew is not applied, and the anchor serves only as
     * a pivot here.
     */
    public Matrix getMatrixAtProgress(float progress) {
        PointF position = this.position == null ? null : this.position.getValue();
        ScaleXY scale = this.scale == null ? null : this.scale.getValue();

        this.transformMatrix.reset();
        if (position != null) {
            this.transformMatrix.preTranslate(position.x * progress, position.y * progress);
        }

        if (scale != null) {
            // A negative scale with a fractional progress makes Math.pow return NaN.
            double scaleX = Math.pow(scale.getScaleX(), progress);
            double scaleY = Math.pow(scale.getScaleY(), progress);
            this.transformMatrix.preScale((float)scaleX, (float)scaleY);
        }

        if (this.rotation != null) {
            float rotation = this.rotation.getValue();
            PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.getValue();

            this.transformMatrix.preRotate(rotation * progress, anchorPoint == null ? 0.0F : anchorPoint.x, anchorPoint == null ? 0.0F : anchorPoint.y);
        }

        return this.transformMatrix;
    }

    /**
     * Null when the model had no opacity and no callback was applied; the getters hand out the
     * live part, not a snapshot of its value.
     */
    public BaseKeyframeAnimation<?, Integer> getOpacity() {
        return this.opacity;
    }

    public BaseKeyframeAnimation<?, Float> getStartOpacity() {
        return this.startOpacity;
    }

    /**
     * Sends the same progress to every present part; getMatrix and the opacity getters see the
     * values for whatever progress was last set here.
     */
    public void setProgress(float progress) {
        if (this.opacity != null) {
            this.opacity.setProgress(progress);
        }

        if (this.startOpacity != null) {
            this.startOpacity.setProgress(progress);
        }

        if (this.endOpacity != null) {
            this.endOpacity.setProgress(progress);
        }

        if (this.anchorPoint != null) {
            this.anchorPoint.setProgress(progress);
        }

        if (this.position != null) {
            this.position.setProgress(progress);
        }

        if (this.scale != null) {
            this.scale.setProgress(progress);
        }

        if (this.rotation != null) {
            this.rotation.setProgress(progress);
        }

        if (this.skew != null) {
            this.skew.setProgress(progress);
        }

        if (this.skewAxis != null) {
            this.skewAxis.setProgress(progress);
        }

    }
}
