/*
 * Holds just the ConstraintLayout root of the activity_inform_error_suggestion layout. Both
 * inflate overloads finish in bind, which rejects a null root and casts the view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ids.LayoutIds;

public final class ActivityInformErrorSuggestionBinding {
  private final ConstraintLayout root;

  private ActivityInformErrorSuggestionBinding(final ConstraintLayout root) {
    this.root = root;
  }

  @NonNull
  public static ActivityInformErrorSuggestionBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root that is not a ConstraintLayout makes this cast throw ClassCastException.
    return new ActivityInformErrorSuggestionBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static ActivityInformErrorSuggestionBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformErrorSuggestionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated unattached so that bind receives the layout root itself. The addView
    // step then attaches it on request, which requires a non-null parent whenever attachToParent
    // is true.
    final View view = inflater.inflate(LayoutIds.activity_inform_error_suggestion, parent, false);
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
