/*
 * Holds the start, end and offset animations of a trim-path model, registers them with the layer
 * and relays their updates to listeners. It draws nothing and ignores the contents around it.
 * Other contents read its mode and animations and subscribe through addListener, as the merge
 * content does for simultaneous trims. Any change in one of the three animations calls
 * onValueChanged, which notifies every listener in the order they were added.
 */
package shapes;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

public class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
	private final String name;
	private final boolean hidden;
	/**
	 * Filled by addListener with no duplicate check, so a listener added twice is notified twice.
	 */
	private final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
	private final ShapeTrimPath.Type mode;
	private final BaseKeyframeAnimation<?, Float> startAnimation;
	private final BaseKeyframeAnimation<?, Float> endAnimation;
	private final BaseKeyframeAnimation<?, Float> offsetAnimation;

	public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
		name = trimPath.getName();
		hidden = trimPath.isHidden();
		mode = trimPath.getType();
		startAnimation = trimPath.getStart().createAnimation();
		endAnimation = trimPath.getEnd().createAnimation();
		offsetAnimation = trimPath.getOffset().createAnimation();

		layer.addAnimation(startAnimation);
		layer.addAnimation(endAnimation);
		layer.addAnimation(offsetAnimation);

		startAnimation.addUpdateListener(this);
		endAnimation.addUpdateListener(this);
		offsetAnimation.addUpdateListener(this);
	}

	@Override
	public void onValueChanged() {
		// The size is re-read on each pass, so a listener added during notification is also called
		// in this round.
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onValueChanged();
		}
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
	}

	/**
	 * Package-private, so only contents in this package can subscribe.
	 */
	void addListener(BaseKeyframeAnimation.AnimationListener listener) {
		listeners.add(listener);
	}

	public BaseKeyframeAnimation<?, Float> getEnd() {
		return endAnimation;
	}

	public BaseKeyframeAnimation<?, Float> getOffset() {
		return offsetAnimation;
	}

	public BaseKeyframeAnimation<?, Float> getStart() {
		return startAnimation;
	}

	/**
	 * Also package-private; callers compare the result with ShapeTrimPath.Type values such as
	 * SIMULTANEOUSLY.
	 */
	ShapeTrimPath.Type getMode() {
		return mode;
	}

	public boolean isHidden() {
		return hidden;
	}
}
