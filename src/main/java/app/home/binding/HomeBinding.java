/*
 * View binding for a layout whose root must be a ConstraintLayout holding a ComposeView. inflate
 * builds the view tree and passes it to bind, which looks up the ComposeView and stores both
 * views. getRoot and composeView then expose them.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources2.ComposeViewIds;
import resources2.PaymentsActivityIds;

public final class HomeBinding {
  private final ConstraintLayout rootView;

  public final ComposeView composeView;

  private HomeBinding(ConstraintLayout rootView, ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it.
    // Attaching happens below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(PaymentsActivityIds.payments_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeBinding bind(View rootView) {
    int id;
    missingId: {
      id = ComposeViewIds.composeView;
      ComposeView composeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new HomeBinding((ConstraintLayout) rootView, composeView);
    }
    // Reached only when the lookup returns null. The id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
