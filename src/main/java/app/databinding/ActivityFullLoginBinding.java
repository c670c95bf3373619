/*
 * Typed wrapper around the root ConstraintLayout of activity_full_login. No inner views are bound,
 * so bind only rejects null and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources5.LayoutResources;

public final class ActivityFullLoginBinding {
  private final ConstraintLayout rootView;

  private ActivityFullLoginBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityFullLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFullLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int root = LayoutResources.activity_full_login;
    // Inflated with attachToRoot false so the inflated view comes back rather than the parent.
    // Attaching is done by hand afterwards and then requires a non-null parent.
    View view = inflater.inflate(root, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ActivityFullLoginBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ActivityFullLoginBinding((ConstraintLayout) rootView);
  }
}
