/*
 * Binds only the ConstraintLayout root of the activity_help layout. inflate builds the view tree
 * and passes its root to bind, which checks and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ids.LayoutIds;

public final class ActivityHelpBinding {
  private final ConstraintLayout root;

  private ActivityHelpBinding(final ConstraintLayout root) {
    this.root = root;
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's top-level element must be a ConstraintLayout, or this cast throws
    // ClassCastException.
    return new ActivityHelpBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than parent, while parent
    // still sets layout params. addView then attaches the root only when asked, and it needs
    // parent to be non-null.
    final View view = inflater.inflate(LayoutIds.activity_help, parent, false);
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
