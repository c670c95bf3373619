/*
 * Holds only the ConstraintLayout root of the activity_settings layout. inflate builds the layout
 * and passes it to bind, which checks the root for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ids.LayoutIds;

public final class ActivitySettingsBinding {
  private final ConstraintLayout root;

  private ActivitySettingsBinding(final ConstraintLayout root) {
    this.root = root;
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root element must be a ConstraintLayout, or this cast throws
    // ClassCastException.
    return new ActivitySettingsBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root, and parent still shapes its
    // layout params. attachToParent true then requires a non-null parent for addView.
    final View view = inflater.inflate(LayoutIds.activity_settings, parent, false);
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
