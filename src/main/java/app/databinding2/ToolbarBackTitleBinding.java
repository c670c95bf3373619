/*
 * Binds a Toolbar root with a back image and a title text view, exposing the root as the public
 * toolbar field since no getRoot is declared. bind finds the image by ibBackButton, casts the
 * root, then finds tvTitleStatusBar. If either lookup fails, it throws with the missing id's name.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBackTitleBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ibBackButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitleStatusBar;

  private ToolbarBackTitleBinding(@NonNull Toolbar rootView, @NonNull ImageView ibBackButton,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitleStatusBar) {
    this.rootView = rootView;
    this.ibBackButton = ibBackButton;
    this.toolbar = toolbar;
    this.tvTitleStatusBar = tvTitleStatusBar;
  }

  @NonNull
  public static ToolbarBackTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike ToolbarBackFakeBinding, this binding looks up the image by the ibBackButton id
      // itself.
      id = ViewIds.ibBackButton;
      ImageView ibBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ibBackButton == null) {
        break missingId;
      }

      // toolbar and rootView both receive this one object. The cast throws ClassCastException for
      // a non-Toolbar root before the title is checked.
      Toolbar toolbar = (Toolbar) rootView;

      id = ViewIds.tvTitleStatusBar;
      TextView tvTitleStatusBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStatusBar == null) {
        break missingId;
      }

      return new ToolbarBackTitleBinding((Toolbar) rootView, ibBackButton, toolbar,
          tvTitleStatusBar);
    }
    // Reached only through break missingId, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
