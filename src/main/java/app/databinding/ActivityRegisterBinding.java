/*
 * Typed wrapper around the root ConstraintLayout of activity_register. With no inner views to look
 * up, bind only checks for null and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources5.LayoutResources;

public final class ActivityRegisterBinding {
  private final ConstraintLayout rootView;

  private ActivityRegisterBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRegisterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int root = LayoutResources.activity_register;
    // Passing false makes inflate return the new view rather than the parent. The optional manual
    // addView then needs parent to be non-null.
    View view = inflater.inflate(root, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ActivityRegisterBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ActivityRegisterBinding((ConstraintLayout) rootView);
  }
}
