/*
 * Binds the activity_welcome layout: its root ConstraintLayout, a ComposeView and a nested
 * ConstraintLayout container. Both inflate overloads end in bind, which looks up the two children
 * by ID in a fixed order. It throws on the first one that is absent, so a returned binding always
 * holds both.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources5.IdResources;
import app.resources5.LayoutResources;

public final class ActivityWelcomeBinding {
  private final ConstraintLayout rootView;

  /**
   * ComposeView found by the composeContent ID, the host for Compose UI inside this view
   * hierarchy.
   */
  public final ComposeView composeContent;

  public final ConstraintLayout navContainer;

  private ActivityWelcomeBinding(ConstraintLayout rootView,
      ComposeView composeContent, ConstraintLayout navContainer) {
    this.rootView = rootView;
    this.composeContent = composeContent;
    this.navContainer = navContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int root = LayoutResources.activity_welcome;
    View view = inflater.inflate(root, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ActivityWelcomeBinding bind(View rootView) {
    int id;
    missingId: {
      // Checked before navContainer, so when both are missing the error names composeContent.
      id = IdResources.composeContent;
      ComposeView composeContent = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeContent == null) {
        break missingId;
      }

      id = IdResources.navContainer;
      ConstraintLayout navContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navContainer == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((ConstraintLayout) rootView, composeContent, navContainer);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null. For example,
    // a missing navContainer puts its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
