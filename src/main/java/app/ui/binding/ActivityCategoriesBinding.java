/*
 * Wraps the root ConstraintLayout of the activity_categories layout, which binds no child views.
 * inflate builds the tree from CategoryLayoutIds.activity_categories and passes it to bind. bind
 * rejects a null root and casts the root, so a root of any other type throws ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.categories2.CategoryLayoutIds;

/**
 * View binding for the activity_categories layout.
 */
public final class ActivityCategoriesBinding {
  private final ConstraintLayout rootView;

  private ActivityCategoriesBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCategoriesBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityCategoriesBinding((ConstraintLayout) rootView);
  }

  /**
   * Passes a null parent and false, so the new view is never added anywhere.
   */
  public static ActivityCategoriesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCategoriesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. A null
    // parent with attachToParent true throws from addView.
    View root = inflater.inflate(CategoryLayoutIds.activity_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
