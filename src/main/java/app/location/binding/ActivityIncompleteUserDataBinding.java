package app.location.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resourceids.LayoutIds;

/**
 * A view binding class for the layout file R.layout.activity_incomplete_user_data.
 */
public final class ActivityIncompleteUserDataBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityIncompleteUserDataBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Bind a View to an instance of this class.
   */
  @NonNull
  public static ActivityIncompleteUserDataBinding bind(@NonNull View view) {
    // A null view fails at once, with the message "rootView".
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ActivityIncompleteUserDataBinding((ConstraintLayout) view);
  }

  /**
   * Inflate and bind a new instance of this layout.
   */
  @NonNull
  public static ActivityIncompleteUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Inflate an instance of this layout in R.layout.activity_incomplete_user_data and optionally add
   * it to a parent view.
   */
  @NonNull
  public static ActivityIncompleteUserDataBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent supplies its layout params, but false keeps inflate from attaching. Attaching
    // is done at most once, below.
    View root = inflater.inflate(LayoutIds.activity_incomplete_user_data, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
