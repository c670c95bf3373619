/*
 * Wraps the inflated migration activity layout and exposes only its root, which must be a
 * ConstraintLayout. inflate builds the view tree and passes it to bind, which checks it and casts
 * it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import resources.R;

public final class ActivityBrazilMigrationBinding {
  private final ConstraintLayout rootView;

  private ActivityBrazilMigrationBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no parent layout params.
   */
  public static ActivityBrazilMigrationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added to it by hand
   * after inflating with attach off.
   */
  public static ActivityBrazilMigrationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_brazil_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBrazilMigrationBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityBrazilMigrationBinding((ConstraintLayout) rootView);
  }
}
