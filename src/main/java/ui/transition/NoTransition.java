package ui.transition;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/** A transition that does nothing and returns {@code false}. */
public class NoTransition<R> implements Transition<R> {
    /**
     * One raw instance serves every resource type. The casts below hold because transition never
     * touches its R argument.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static final NoTransition<?> noTransition = new NoTransition();

    /**
     * The same applies to the shared factory, whose build ignores its arguments.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final TransitionFactory<?> noTransitionFactory =
            new NoTransitionFactory();

    /** Returns the singleton NoTransition for a particular resource type. */
    @SuppressWarnings("unchecked")
    public static <R> Transition<R> getNoTransition() {
        return (Transition<R>) noTransition;
    }

    /** Returns the singleton NoTransitionFactory for a particular resource type. */
    @SuppressWarnings("unchecked")
    public static <R> TransitionFactory<R> getNoTransitionFactory() {
        return (TransitionFactory<R>) noTransitionFactory;
    }

    /** Fails to transition and returns {@code false}. */
    @Override
    public boolean transition(R current, ViewAdapter adapter) {
        // False tells the caller that the view contents were left unchanged.
        return false;
    }

    /**
     * A factory for {@link NoTransition}. Returns {@link NoTransition#getNoTransition()} for all cases.
     *
     * @param <R> The type of resource returned by the response.
     */
    @SuppressWarnings("WeakerAccess")
    public static class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public Transition<R> build(com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            // The data source and first-resource flag do not change the result.
            return getNoTransition();
        }
    }
}
