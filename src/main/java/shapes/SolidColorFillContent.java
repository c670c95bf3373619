/*
 * Draws a shape filled with an animated solid color and leaves stroke setup and the actual drawing
 * to its base class. The color animation, and an optional color-filter animation, are registered
 * with the layer and report their updates back to this object. setValueCallback lets callers
 * replace the color source or install, swap or remove the filter. drawContent reads both current
 * values into the paint just before delegating.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;

import app.animation.ValueCallback;

import animation2.BaseKeyframeAnimation;
import animation2.ColorKeyframeAnimation;
import animation2.StaticKeyframeAnimation;

import model.ShapeFill;

import layers.BaseLayer;

public class SolidColorFillContent extends BaseFillContent {
	private final BaseLayer layer;
	private final String name;
	private final boolean hidden;
	private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
	/**
	 * Null until a color-filter callback is set, and set back to null when that callback is
	 * removed.
	 */
	@Nullable
	private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

	public SolidColorFillContent(
		LottieDrawable lottieDrawable, BaseLayer layer, ShapeFill fill) {
		// Forwards cap, join, miter limit, opacity, width and dash settings from the fill model to
		// the base class.
		super(
			lottieDrawable,
			layer,
			fill.getCapType().toPaintCap(),
			fill.getJoinType().toPaintJoin(),
			fill.getMiterLimit(),
			fill.getOpacity(),
			fill.getWidth(),
			fill.getLineDashPattern(),
			fill.getDashOffset());
		this.layer = layer;
		name = fill.getName();
		hidden = fill.isHidden();
		colorAnimation = fill.getColor().createAnimation();
		colorAnimation.addUpdateListener(this);
		layer.addAnimation(colorAnimation);
	}

	@Override
	public String getName() {
		return name;
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public <T> void setValueCallback(T property, @Nullable ValueCallback<T> callback) {
		super.setValueCallback(property, callback);
		// For LottieProperty.b the callback is cast to an Integer callback and given to the color
		// animation; LottieProperty.K rebuilds the filter animation; any other property is handled
		// only by the call above.
		if (property == LottieProperty.b) {
			colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
		} else if (property == LottieProperty.K) {
			// The old filter animation is taken off the layer first so it does not stay registered
			// next to its replacement.
			if (colorFilterAnimation != null) {
				layer.removeAnimation(colorFilterAnimation);
			}

			if (callback == null) {
				colorFilterAnimation = null;
			} else {
				colorFilterAnimation =
					new StaticKeyframeAnimation<ColorFilter, ColorFilter>((ValueCallback<ColorFilter>) callback);
				colorFilterAnimation.addUpdateListener(this);
				layer.addAnimation(colorFilterAnimation);
			}
		}
	}

	@Override
	public void drawContent(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
		// A hidden fill draws nothing, not even through the base class.
		if (hidden) {
			return;
		}

		// The cast requires the animation created from the fill's color to be a
		// ColorKeyframeAnimation, or it throws ClassCastException.
		paint.setColor(((ColorKeyframeAnimation) colorAnimation).getIntValue());
		if (colorFilterAnimation != null) {
			paint.setColorFilter(colorFilterAnimation.getValue());
		}
		super.drawContent(canvas, parentMatrix, parentAlpha);
	}
}
