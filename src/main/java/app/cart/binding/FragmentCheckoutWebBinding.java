/*
 * Binds the fragment_checkout_web layout: six views under the root, two of which are include roots
 * wrapped in ImageViewBinding and BackToolbarBinding. bind looks them up in order inside a labeled
 * block, breaks at the first missing one and reports its resource name in a NullPointerException.
 * When all are present, the private constructor stores them in public final fields. inflate builds
 * the tree and calls bind.
 */
package app.cart.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import app.cart5.CartLayoutIds;
import app.cart5.CartViewIds;
import app.databinding2.BackToolbarBinding;

public final class FragmentCheckoutWebBinding {

    private final ConstraintLayout rootView;

    /**
     * A nested binding, not a view; its root is the view found under the id checkout_loading_ly.
     */
    public final ImageViewBinding checkoutLoadingLy;

    /**
     * Nested binding built by BackToolbarBinding.bind on the view found under the id
     * headerCheckout.
     */
    public final BackToolbarBinding headerCheckout;

    public final ScreenNotificationViewImpl screenNotification;

    public final ScrollView svCookies;

    public final AppCompatTextView tvCookies;

    public final WebView webView;

    private FragmentCheckoutWebBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageViewBinding checkoutLoadingLy,
            @NonNull BackToolbarBinding headerCheckout,
            @NonNull ScreenNotificationViewImpl screenNotification,
            @NonNull ScrollView svCookies,
            @NonNull AppCompatTextView tvCookies,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.checkoutLoadingLy = checkoutLoadingLy;
        this.headerCheckout = headerCheckout;
        this.screenNotification = screenNotification;
        this.svCookies = svCookies;
        this.tvCookies = tvCookies;
        this.webView = webView;
    }

    @NonNull
    public static FragmentCheckoutWebBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that a break can name the missing view.
        int id;
        missingId:
        {
            id = CartViewIds.checkout_loading_ly;
            View checkoutLoadingLyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (checkoutLoadingLyView == null) {
                break missingId;
            }

            // ImageViewBinding.bind casts this view to ConstraintLayout and requires its own
            // imageView child; it throws its own missing-view exception before the next lookup
            // here.
            ImageViewBinding checkoutLoadingLy = ImageViewBinding.bind(checkoutLoadingLyView);
            id = CartViewIds.headerCheckout;
            View headerCheckoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerCheckoutView == null) {
                break missingId;
            }

            BackToolbarBinding headerCheckout = BackToolbarBinding.bind(headerCheckoutView);
            id = CartViewIds.screenNotification;
            ScreenNotificationViewImpl screenNotification = (ScreenNotificationViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (screenNotification == null) {
                break missingId;
            }

            id = CartViewIds.svCookies;
            ScrollView svCookies = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (svCookies == null) {
                break missingId;
            }

            id = CartViewIds.tvCookies;
            AppCompatTextView tvCookies = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCookies == null) {
                break missingId;
            }

            id = CartViewIds.webView;
            // A class mismatch here throws ClassCastException rather than the missing-view
            // message.
            WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new FragmentCheckoutWebBinding((ConstraintLayout) rootView, checkoutLoadingLy,
                    headerCheckout, screenNotification, svCookies, tvCookies, webView);
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentCheckoutWebBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent gives layout parameters only; the attach below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(CartLayoutIds.fragment_checkout_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
