/*
 * Wraps an already-inflated layout whose root is a Toolbar, exposing its back-button image, the
 * toolbar itself and a title text view. The static bind method is the only way to build one: it
 * resolves each child under the root and either returns a filled binding or throws naming the
 * first missing id.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class BackToolbarBinding {
  private final Toolbar rootView;

  public final ImageView ivBackButton;

  public final Toolbar toolbar;

  public final TextView tvTitleStatusBar;

  private BackToolbarBinding(Toolbar rootView, ImageView ivBackButton, Toolbar toolbar,
      TextView tvTitleStatusBar) {
    this.rootView = rootView;
    this.ivBackButton = ivBackButton;
    this.toolbar = toolbar;
    this.tvTitleStatusBar = tvTitleStatusBar;
  }

  public static BackToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so a null result breaks out with id naming exactly
      // the view that was not found.
      id = ViewIds.ibBackButton;
      ImageView ivBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      Toolbar toolbar = (Toolbar) rootView;

      id = ViewIds.tvTitleStatusBar;
      TextView tvTitleStatusBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStatusBar == null) {
        break missingId;
      }

      return new BackToolbarBinding((Toolbar) rootView, ivBackButton, toolbar, tvTitleStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
