/*
 * Wraps the root ConstraintLayout of the activity_alternative_login layout so callers get it
 * typed. The layout has no child views with IDs to bind, so binding only checks for null and
 * casts. Both inflate overloads end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources5.LayoutResources;

public final class ActivityAlternativeLoginBinding {
  private final ConstraintLayout rootView;

  private ActivityAlternativeLoginBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAlternativeLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAlternativeLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int root = LayoutResources.activity_alternative_login;
    // Inflating without attaching makes the call return the new view itself, while a parent, when
    // given, still supplies layout parameters. attachToParent true needs a non-null parent.
    View view = inflater.inflate(root, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ActivityAlternativeLoginBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAlternativeLoginBinding((ConstraintLayout) rootView);
  }
}
