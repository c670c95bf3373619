package ui.transition;

import android.graphics.drawable.Drawable;

/**
 * An interface for transitions between a view's current contents and a newly loaded resource.
 */
public interface Transition<R> {

    /**
     * An adapter for swapping the drawable of a {@link android.view.View} in order to transition
     * between some resource and the current View contents.
     */
    interface ViewAdapter {
        /**
         * Returns the current drawable for the View or {@code null} if no Drawable has been loaded
         * into the View.
         */
        Drawable getCurrentDrawable();

        /**
         * Sets the current Drawable for the view.
         *
         * @param drawable The new drawable.
         */
        void setDrawable(Drawable drawable);
    }

    /**
     * @param current The newly loaded result.
     * @param adapter An adapter for swapping in the new resource.
     * @return {@code true} If this Transition changed the contents of the View, {@code false} otherwise.
     */
    boolean transition(R current, ViewAdapter adapter);
}
