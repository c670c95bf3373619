/*
 * Holds only the ConstraintLayout root of the activity_complaiments_book layout, with no child
 * views bound. Both inflate overloads end in bind, which checks the root and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ids.LayoutIds;

public final class ActivityComplaimentsBookBinding {
  private final ConstraintLayout root;

  private ActivityComplaimentsBookBinding(final ConstraintLayout root) {
    this.root = root;
  }

  @NonNull
  public static ActivityComplaimentsBookBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the layout's top-level element to be a ConstraintLayout, or it throws
    // ClassCastException.
    return new ActivityComplaimentsBookBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static ActivityComplaimentsBookBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaimentsBookBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params while the returned
    // view stays the root. Attaching happens afterwards through addView, which needs a non-null
    // parent whenever attachToParent is true.
    final View view = inflater.inflate(LayoutIds.activity_complaiments_book, parent, false);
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
