/*
 * Wraps the ConstraintLayout root of the activity_edit_my_data layout and exposes only getRoot.
 * inflate produces the view and delegates to bind, which checks it for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ids.LayoutIds;

public final class ActivityEditMyDataBinding {
  private final ConstraintLayout root;

  private ActivityEditMyDataBinding(final ConstraintLayout root) {
    this.root = root;
  }

  @NonNull
  public static ActivityEditMyDataBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any type other than ConstraintLayout fails here with ClassCastException.
    return new ActivityEditMyDataBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static ActivityEditMyDataBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMyDataBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root even when a parent is given.
    // A true attachToParent then requires a non-null parent for the addView call.
    final View view = inflater.inflate(LayoutIds.activity_edit_my_data, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
