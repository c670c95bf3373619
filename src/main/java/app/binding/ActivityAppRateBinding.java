/*
 * Wraps the ConstraintLayout root of the activity_app_rate layout and binds no child views.
 * inflate builds the layout and passes it to bind, which only checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ids.LayoutIds;

public final class ActivityAppRateBinding {
  private final ConstraintLayout root;

  private ActivityAppRateBinding(final ConstraintLayout root) {
    this.root = root;
  }

  @NonNull
  public static ActivityAppRateBinding bind(@NonNull final View rootView) {
    // The explicit check gives a NullPointerException naming rootView. A non-null root that is not
    // a ConstraintLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityAppRateBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static ActivityAppRateBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppRateBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, while parent
    // still supplies layout params. attachToParent true then needs a non-null parent for addView.
    final View view = inflater.inflate(LayoutIds.activity_app_rate, parent, false);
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
