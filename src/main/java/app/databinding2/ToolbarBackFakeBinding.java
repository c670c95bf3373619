/*
 * Binds a Toolbar root with a back image and a title text. bind finds the image under the id
 * ibBackButtonFake and stores it as ibBackButton, uses the root as toolbar, then finds the title.
 * A missing child throws, naming its id. No getRoot is declared, so the root is reached through
 * toolbar.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBackFakeBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ibBackButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitleStatusBar;

  private ToolbarBackFakeBinding(@NonNull Toolbar rootView, @NonNull ImageView ibBackButton,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitleStatusBar) {
    this.rootView = rootView;
    this.ibBackButton = ibBackButton;
    this.toolbar = toolbar;
    this.tvTitleStatusBar = tvTitleStatusBar;
  }

  @NonNull
  public static ToolbarBackFakeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is ibBackButtonFake while the field is ibBackButton, so a failure message names
      // ibBackButtonFake.
      id = ViewIds.ibBackButtonFake;
      ImageView ibBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ibBackButton == null) {
        break missingId;
      }

      // This cast comes after the back image is found but before the title lookup, so a
      // non-Toolbar root fails here with ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      id = ViewIds.tvTitleStatusBar;
      TextView tvTitleStatusBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStatusBar == null) {
        break missingId;
      }

      return new ToolbarBackFakeBinding((Toolbar) rootView, ibBackButton, toolbar,
          tvTitleStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
