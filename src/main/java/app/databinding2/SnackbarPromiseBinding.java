/*
 * Inflates or binds a ConstraintLayout-rooted message layout made of an icon and a text view.
 * inflate creates the tree, adds it to the parent only when asked, and delegates to bind. bind
 * checks the icon first, then the text, and throws naming whichever is missing first.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SnackbarPromiseBinding {
  private final ConstraintLayout rootView;

  /**
   * Alias of the root view, filled by casting rootView in bind.
   */
  public final ConstraintLayout layout;

  public final AppCompatImageView ivMessageIcon;

  public final AppCompatTextView tvMessageText;

  private SnackbarPromiseBinding(ConstraintLayout rootView, ConstraintLayout layout,
      AppCompatImageView ivMessageIcon, AppCompatTextView tvMessageText) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivMessageIcon = ivMessageIcon;
    this.tvMessageText = tvMessageText;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static SnackbarPromiseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only to derive layout params. Attaching is done by addView below, so
    // the view returned here is the layout itself rather than the parent.
    View root = inflater.inflate(LayoutIds.layout_snackbar_promise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SnackbarPromiseBinding bind(View rootView) {
    int id;
    missingId: {
      ConstraintLayout layout = (ConstraintLayout) rootView;
      id = ViewIds.ivMessageIcon;
      AppCompatImageView ivMessageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMessageIcon == null) {
        break missingId;
      }

      id = ViewIds.tvMessageText;
      AppCompatTextView tvMessageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageText == null) {
        break missingId;
      }

      return new SnackbarPromiseBinding((ConstraintLayout) rootView, layout, ivMessageIcon,
          tvMessageText);
    }
    // If neither child exists, only the icon's id is named, since its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
