/*
 * Wraps a LinearLayout that hosts a ComposeView and exposes the root both through getRoot and
 * through the public layout field. inflate builds the view tree from bottom_sheet_compose_layout
 * and hands it to bind, which requires only the composeContent child.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ComposeContentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout layout;

  private ComposeContentBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.layout = layout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the inflater returns the new root rather than the parent, then
   * adds it by hand. parent may be null only when attachToParent is false, since addView is called
   * on it.
   */
  @NonNull
  public static ComposeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.bottom_sheet_compose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.composeContent;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root itself fills the layout field, so layout and getRoot return the same object.
      LinearLayout layout = (LinearLayout) rootView;

      return new ComposeContentBinding((LinearLayout) rootView, composeView, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
