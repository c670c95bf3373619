package ui.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * An implementation of Transition<Drawable> that loads new resources onto views using a cross fade
 * animation.
 */
public class DrawableCrossFadeTransition implements Transition<Drawable> {

    private final int duration;
    private final boolean crossFade;


    /**
     * Constructor for a DrawableCrossFadeTransition.
     *
     * @param duration  The duration for the cross fade.
     * @param crossFade If {@code true} then the current drawable will be faded out while the new one fades in.
     */
    public DrawableCrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public boolean transition(Drawable current, ViewAdapter adapter) {
        // Null when nothing has been loaded into the view yet.
        final Drawable previous = adapter.getCurrentDrawable();

        // A transparent layer stands in for a missing drawable, so TransitionDrawable always has
        // two layers and the result fades in from empty.
        final Drawable first = previous != null ? previous : new ColorDrawable(Color.TRANSPARENT);
        final Drawable second = current;
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{first, second});
        // When false, the first layer stays fully drawn while the second fades in over it.
        transitionDrawable.setCrossFadeEnabled(crossFade);
        transitionDrawable.startTransition(duration);

        adapter.setDrawable(transitionDrawable);
        // Always reports that the view's drawable was replaced.
        return true;
    }

}
