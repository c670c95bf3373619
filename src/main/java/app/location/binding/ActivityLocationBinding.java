package app.location.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resourceids.LayoutIds;

/**
 * A view binding class for the layout file R.layout.activity_location.
 */
public final class ActivityLocationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityLocationBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Bind a View to an instance of this class.
   */
  @NonNull
  public static ActivityLocationBinding bind(@NonNull View view) {
    // A null view is rejected here, with the message "rootView".
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the layout root to be a ConstraintLayout.
    return new ActivityLocationBinding((ConstraintLayout) view);
  }

  /**
   * Inflate and bind a new instance of this layout.
   */
  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Inflate an instance of this layout in R.layout.activity_location and optionally add it to a
   * parent view.
   */
  @NonNull
  public static ActivityLocationBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here. Parent only supplies layout params, and adding happens below
    // when requested.
    View root = inflater.inflate(LayoutIds.activity_location, parent, false);
    if (attachToParent) {
      // Callers that ask to attach must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
