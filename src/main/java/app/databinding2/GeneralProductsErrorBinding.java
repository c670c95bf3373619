/*
 * Binds a ConstraintLayout that holds a retry button and two text views. bind finds the button,
 * uses the root itself as layout, then finds the subtitle and title. It builds the binding only
 * when all three lookups succeed and otherwise throws with the first missing id. The root is kept
 * private and exposed publicly through layout, since no getRoot is declared.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class GeneralProductsErrorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnErrorGeneralProductsRetryButton;

  /**
   * The root view, not a child. bind fills it by casting rootView, so it and rootView are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView tvErrorGeneralProductsSubtitle;

  @NonNull
  public final AppCompatTextView tvErrorGeneralProductsTitle;

  private GeneralProductsErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnErrorGeneralProductsRetryButton,
      @NonNull ConstraintLayout layout,
      @NonNull AppCompatTextView tvErrorGeneralProductsSubtitle,
      @NonNull AppCompatTextView tvErrorGeneralProductsTitle) {
    this.rootView = rootView;
    this.btnErrorGeneralProductsRetryButton = btnErrorGeneralProductsRetryButton;
    this.layout = layout;
    this.tvErrorGeneralProductsSubtitle = tvErrorGeneralProductsSubtitle;
    this.tvErrorGeneralProductsTitle = tvErrorGeneralProductsTitle;
  }

  @NonNull
  public static GeneralProductsErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id holding the failed id; a missing
    // subtitle, for example, leaves id equal to ViewIds.tv_error_general_products_subtitle.
    missingId: {
      id = ViewIds.btn_error_general_products_retry_button;
      AppCompatButton btnErrorGeneralProductsRetryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnErrorGeneralProductsRetryButton == null) {
        break missingId;
      }

      // Casting here, before the text view lookups, means a non-ConstraintLayout root raises
      // ClassCastException even if those children are also missing. Only a missing retry button is
      // reported ahead of it.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.tv_error_general_products_subtitle;
      AppCompatTextView tvErrorGeneralProductsSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorGeneralProductsSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_error_general_products_title;
      AppCompatTextView tvErrorGeneralProductsTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorGeneralProductsTitle == null) {
        break missingId;
      }

      return new GeneralProductsErrorBinding((ConstraintLayout) rootView,
          btnErrorGeneralProductsRetryButton, layout, tvErrorGeneralProductsSubtitle,
          tvErrorGeneralProductsTitle);
    }
    // Reached only through a break; turns the id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
