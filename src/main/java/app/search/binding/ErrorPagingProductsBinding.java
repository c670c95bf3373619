/*
 * Binds an error panel by finding its retry button and title under the given root, which is itself
 * the panel. The lookups run in a fixed order and stop at the first missing view, whose resource
 * name is put in the thrown NullPointerException.
 */
package app.search.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.search.res.SearchIdResources;

public final class ErrorPagingProductsBinding {
    private final ConstraintLayout rootView;

    public final AppCompatButton retryButton;

    public final ConstraintLayout panel;

    public final AppCompatTextView title;

    private ErrorPagingProductsBinding(ConstraintLayout rootView, AppCompatButton retryButton, ConstraintLayout panel,
            AppCompatTextView title) {
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.panel = panel;
        this.title = title;
    }

    public static ErrorPagingProductsBinding bind(View rootView) {
        int id;
        id = SearchIdResources.btn_error_paging_products_retry_button;
        // A view found under this ID but of another type fails the cast with ClassCastException,
        // not the missing-view error.
        AppCompatButton retryButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (retryButton != null) {
            ConstraintLayout panel = (ConstraintLayout) rootView;

            id = SearchIdResources.tv_error_paging_products_title;
            AppCompatTextView title = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                // panel is the root cast once, so rootView and panel refer to the same view.
                return new ErrorPagingProductsBinding(panel, retryButton, panel, title);
            }
        }

        // id still holds the lookup that failed: with the button present but no title it names
        // tv_error_paging_products_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
