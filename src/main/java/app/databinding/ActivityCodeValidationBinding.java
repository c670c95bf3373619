/*
 * Inflates or binds the activity_code_validation layout and exposes its root ConstraintLayout plus
 * the FragmentContainerView required inside it. inflate delegates to bind, which throws a
 * NullPointerException naming the resource if the container is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.resources5.IdResources;
import app.resources5.LayoutResources;

public final class ActivityCodeValidationBinding {
  private final ConstraintLayout rootView;

  /**
   * Fragment container looked up by the collections_nav_host ID; it is never null once bind
   * returns.
   */
  public final FragmentContainerView navHost;

  private ActivityCodeValidationBinding(ConstraintLayout rootView,
      FragmentContainerView navHost) {
    this.rootView = rootView;
    this.navHost = navHost;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCodeValidationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCodeValidationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int root = LayoutResources.activity_code_validation;
    View view = inflater.inflate(root, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ActivityCodeValidationBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path while id still holds
    // the ID that was missing.
    missingId: {
      id = IdResources.collections_nav_host;
      FragmentContainerView navHost = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      return new ActivityCodeValidationBinding((ConstraintLayout) rootView, navHost);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
