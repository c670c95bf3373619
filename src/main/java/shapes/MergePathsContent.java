/*
 * Produces one merged path from an animated shape and caches it until an animation reports a
 * change. The constructor registers the path animation with the layer and subscribes to it.
 * setContents then hands the preceding shape contents to that animation and collects simultaneous
 * trim paths, which also notify this object. Any notification clears the cache and asks the
 * drawable to redraw. The next getPath rebuilds the path, sets even-odd filling and applies the
 * collected trims.
 */
package shapes;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;

import animation2.BaseKeyframeAnimation;
import animation2.PathKeyframeAnimation;

import model.ShapeMerge;
import model.ShapeTrimPath;

import layers.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class MergePathsContent implements PathContent, BaseKeyframeAnimation.AnimationListener {
	private final Path mergedPath = new Path();
	private final PathAccumulator pathAccumulator = new PathAccumulator();
	private final String name;
	private final boolean hidden;
	private final LottieDrawable lottieDrawable;
	private final PathKeyframeAnimation pathProvider;
	/**
	 * True while mergedPath matches the current animation values; invalidate clears it and getPath
	 * sets it.
	 */
	private boolean pathValid;

	public MergePathsContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeMerge merge) {
		this.name = merge.getName();
		this.lottieDrawable = lottieDrawable;
		this.hidden = merge.isHidden();
		pathProvider = merge.getShape().createAnimation();
		layer.addAnimation(pathProvider);
		pathProvider.addUpdateListener(this);
	}

	private void invalidate() {
		pathValid = false;
		lottieDrawable.invalidateSelf();
	}

	@Override
	public void onValueChanged() {
		invalidate();
	}

	@Override
	public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
		List<ShapeContent> pathContentsAfterMerge = null;
		for (int i = 0; i < contentsBefore.size(); i++) {
			Content content = contentsBefore.get(i);
			if (content instanceof TrimPathContent) {
				TrimPathContent trimPath = (TrimPathContent) content;
				// Only simultaneous trims are collected and skipped here; trims in other modes
				// fall through to the ShapeContent check below.
				if (trimPath.getMode() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
					pathAccumulator.add(trimPath);
					trimPath.addListener(this);
					continue;
				}
			}

			if (content instanceof ShapeContent) {
				if (pathContentsAfterMerge == null) {
					pathContentsAfterMerge = new ArrayList<>();
				}
				pathContentsAfterMerge.add((ShapeContent) content);
			}
		}

		// Receives null, not an empty list, when no ShapeContent comes before this content.
		pathProvider.setShapeContents(pathContentsAfterMerge);
	}

	@Override
	public Path getPath() {
		if (pathValid) {
			return mergedPath;
		}
		mergedPath.reset();
		// A hidden merge yields an empty path and is marked valid, so it is not rebuilt on every
		// call.
		if (hidden) {
			pathValid = true;
			return mergedPath;
		}
		Path path = pathProvider.getValue();
		// A null animation value leaves an empty path but keeps pathValid false, so the next call
		// tries again.
		if (path == null) {
			return mergedPath;
		}
		mergedPath.set(path);
		// With even-odd filling, areas where an even number of the merged shapes overlap are left
		// unfilled.
		mergedPath.setFillType(Path.FillType.EVEN_ODD);
		pathAccumulator.apply(mergedPath);
		pathValid = true;
		return mergedPath;
	}
}
