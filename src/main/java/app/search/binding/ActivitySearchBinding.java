/*
 * Wraps the root of the activity_search layout, either inflating it or taking an existing view; no
 * children are looked up, so the root is the only reference held. Both inflate forms end in bind.
 */
package app.search.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.search.res.SearchLayoutResources;

public final class ActivitySearchBinding {
    private final ConstraintLayout rootView;

    private ActivitySearchBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The cast is unchecked: a root that is not a ConstraintLayout throws ClassCastException.
     */
    public static ActivitySearchBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivitySearchBinding((ConstraintLayout) rootView);
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        return ActivitySearchBinding.inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must not be null, or addView throws NullPointerException;
     * the single-argument form passes null and false.
     */
    public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(SearchLayoutResources.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivitySearchBinding.bind(root);
    }
}
