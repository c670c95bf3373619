/*
 * Binds the bottom sheet detail layout, which needs a LinearLayout root holding a ComposeView
 * under the composeContent id. inflate() inflates without attaching, adds the view to the parent
 * when asked, then bind() looks up the ComposeView and either builds the binding or throws.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;

import app.productdetail.ProductDetailIds;
import app.productdetail.ProductDetailLayouts;

public final class BottomSheetDetailLayoutBinding {
    private final LinearLayout root;
    public final ComposeView composeView;

    private BottomSheetDetailLayoutBinding(LinearLayout root, ComposeView composeView) {
        this.root = root;
        this.composeView = composeView;
    }

    public static BottomSheetDetailLayoutBinding bind(View view) {
        int viewId = ProductDetailIds.composeContent;
        // findChildViewById searches beneath the given root view; a null result means the layout
        // has no view with this id.
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, viewId);
        if (composeView != null) {
            return new BottomSheetDetailLayoutBinding((LinearLayout) view, composeView);
        }
        // getResourceName turns the numeric id into its resource name, so the NullPointerException
        // message says which view is missing.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BottomSheetDetailLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ProductDetailLayouts.bottom_sheet_detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
