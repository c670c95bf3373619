package ui.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * A factory class that produces transitions that will cross fade between two {@link
 * android.graphics.drawable.Drawable}s.
 */
public class CrossFadeFactory implements TransitionFactory<Drawable> {
    /**
     * Passed to TransitionDrawable.startTransition, so the value is in milliseconds.
     */
    private final int duration;
    private final boolean crossFade;


    /**
     * Created on the first build from a non-memory-cache source, then shared by every later build
     * from this factory.
     */
    private DrawableCrossFadeTransition cachedTransition;

    /**
     * Constructor for a CrossFadeFactory.
     *
     * @param duration  The duration for the cross fade transition.
     * @param crossFade If {@code true} then the current drawable will be faded out while the new one fades in.
     */
    protected CrossFadeFactory(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    private Transition<Drawable> getTransition() {
        if (cachedTransition == null) {
            cachedTransition = new DrawableCrossFadeTransition(duration, crossFade);
        }
        return cachedTransition;
    }

    /**
     * Results from the memory cache get no animation and show at once. Every other source gets the
     * one shared cross fade.
     */
    @Override
    public Transition<Drawable> build(com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        return dataSource == com.bumptech.glide.load.DataSource.MEMORY_CACHE
                ? NoTransition.getNoTransition()
                : getTransition();
    }

    /**
     * Builds {@link CrossFadeFactory} instances.
     */
    public static class CrossFadeBuilder {
        private final int duration;
        private boolean crossFade;

        public CrossFadeBuilder() {
            // default duration in milliseconds
            this(300);
        }

        /**
         * Constructor for a CrossFadeBuilder.
         *
         * @param duration The duration for the cross fade transition.
         */
        public CrossFadeBuilder(int duration) {
            this.duration = duration;
        }


        /**
         * Each call returns a new factory with its own cached transition.
         */
        public CrossFadeFactory build() {
            return new CrossFadeFactory(duration, crossFade);
        }
    }
}
