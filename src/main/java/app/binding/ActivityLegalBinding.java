/*
 * Wraps the ConstraintLayout root of the activity_legal layout and binds no children. inflate
 * creates the view and hands it to bind, which null-checks it and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ids.LayoutIds;

public final class ActivityLegalBinding {
  private final ConstraintLayout root;

  private ActivityLegalBinding(final ConstraintLayout root) {
    this.root = root;
  }

  @NonNull
  public static ActivityLegalBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another view type fails this cast with ClassCastException.
    return new ActivityLegalBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach is false so the returned view is the layout root while parent still provides layout
    // params. When attachToParent is true, addView is called on parent, so parent must be
    // non-null.
    final View view = inflater.inflate(LayoutIds.activity_legal, parent, false);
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
