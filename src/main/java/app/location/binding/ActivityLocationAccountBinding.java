package app.location.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resourceids.LayoutIds;

/**
 * A view binding class for the layout file R.layout.activity_location_account.
 */
public final class ActivityLocationAccountBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityLocationAccountBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Bind a View to an instance of this class.
   */
  @NonNull
  public static ActivityLocationAccountBinding bind(@NonNull View view) {
    // A null view fails here, with the message "rootView", before the cast.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new ActivityLocationAccountBinding((ConstraintLayout) view);
  }

  /**
   * Inflate and bind a new instance of this layout.
   */
  @NonNull
  public static ActivityLocationAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Inflate an instance of this layout in R.layout.activity_location_account and optionally add it
   * to a parent view.
   */
  @NonNull
  public static ActivityLocationAccountBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params only. Attaching happens separately, so the
    // view is never added twice.
    View root = inflater.inflate(LayoutIds.activity_location_account, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
