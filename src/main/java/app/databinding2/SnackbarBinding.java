/*
 * Inflates or binds a LinearLayout-rooted snackbar layout with a close image, a colour image and a
 * text view. inflate creates the view tree without attaching it, optionally adds it to the parent,
 * then passes it to bind. bind resolves the three children in order and throws naming the first
 * missing id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SnackbarBinding {
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, the same object as rootView and the value returned by getRootView.
   */
  public final LinearLayout layout;

  public final ImageView imgClose;

  public final ImageView imgColorSnackbar;

  public final TextView txtSnackbar;

  private SnackbarBinding(LinearLayout rootView, LinearLayout layout, ImageView imgClose,
      ImageView imgColorSnackbar, TextView txtSnackbar) {
    this.rootView = rootView;
    this.layout = layout;
    this.imgClose = imgClose;
    this.imgColorSnackbar = imgColorSnackbar;
    this.txtSnackbar = txtSnackbar;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static SnackbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With parent null and attachToParent false this still inflates, but no layout params from a
    // parent are applied to the root.
    View root = inflater.inflate(LayoutIds.view_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SnackbarBinding bind(View rootView) {
    int id;
    missingId: {
      // Cast before any id is set, so a non-LinearLayout root throws ClassCastException here,
      // ahead of every child lookup.
      LinearLayout layout = (LinearLayout) rootView;
      id = ViewIds.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = ViewIds.imgColorSnackbar;
      ImageView imgColorSnackbar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgColorSnackbar == null) {
        break missingId;
      }

      id = ViewIds.txtSnackbar;
      TextView txtSnackbar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSnackbar == null) {
        break missingId;
      }

      return new SnackbarBinding((LinearLayout) rootView, layout, imgClose, imgColorSnackbar,
          txtSnackbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
