/*
 * Binds a ConstraintLayout with a retry button and a title text view. bind finds both by id and
 * returns the binding, or throws naming the first id it could not find. getRoot returns the bound
 * root.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class PagingProductsErrorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from ViewIds.btn_error_paging_products_retry_button. The field and id names differ, so
   * search by the id when tracing the layout.
   */
  @NonNull
  public final AppCompatButton btnErrorPaginadoProductsRetryButton;

  @NonNull
  public final AppCompatTextView tvErrorPaginadoProductsTitle;

  private PagingProductsErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnErrorPaginadoProductsRetryButton,
      @NonNull AppCompatTextView tvErrorPaginadoProductsTitle) {
    this.rootView = rootView;
    this.btnErrorPaginadoProductsRetryButton = btnErrorPaginadoProductsRetryButton;
    this.tvErrorPaginadoProductsTitle = tvErrorPaginadoProductsTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagingProductsErrorBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, control breaks out of this block with id still set, skipping the
    // constructor call.
    missingId: {
      id = ViewIds.btn_error_paging_products_retry_button;
      AppCompatButton btnErrorPaginadoProductsRetryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnErrorPaginadoProductsRetryButton == null) {
        break missingId;
      }

      id = ViewIds.tv_error_paging_products_title;
      AppCompatTextView tvErrorPaginadoProductsTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPaginadoProductsTitle == null) {
        break missingId;
      }

      return new PagingProductsErrorBinding((ConstraintLayout) rootView,
          btnErrorPaginadoProductsRetryButton, tvErrorPaginadoProductsTitle);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
