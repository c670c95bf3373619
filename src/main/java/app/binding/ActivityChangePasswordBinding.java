/*
 * Holds only the ConstraintLayout root of the activity_change_password layout. inflate creates the
 * layout and hands it to bind, which checks the root for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ids.LayoutIds;

public final class ActivityChangePasswordBinding {
  private final ConstraintLayout root;

  private ActivityChangePasswordBinding(final ConstraintLayout root) {
    this.root = root;
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a ConstraintLayout; any other view type makes this cast throw
    // ClassCastException.
    return new ActivityChangePasswordBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated unattached so that the view returned is the layout root and not parent.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    final View view = inflater.inflate(LayoutIds.activity_change_password, parent, false);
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
