/*
 * Gives typed access to the help-center screen: a toolbar header, a screen notification view and a
 * WebView. inflate builds the layout and passes it to bind. bind finds the three views in order
 * and wraps the header in a BackToolbarBinding. If a view is missing, it throws a
 * NullPointerException naming the first missing ID rather than returning an incomplete binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding2.BackToolbarBinding;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import androidx.viewbinding.ViewBindings;

public final class HelpCenterBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BackToolbarBinding header;

    @NonNull
    public final ScreenNotificationViewImpl screenNotification;

    @NonNull
    public final WebView webView;

    private HelpCenterBinding(@NonNull ConstraintLayout rootView,
            @NonNull BackToolbarBinding header,
            @NonNull ScreenNotificationViewImpl screenNotification, @NonNull WebView webView) {
        this.rootView = rootView;
        this.header = header;
        this.screenNotification = screenNotification;
        this.webView = webView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach off, so the parent gives only layout parameters. The
        // addView call below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_help_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpCenterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.headerHelpCenter;
            // The header is checked first and handed to BackToolbarBinding.bind without a cast. A
            // missing header therefore hides any other missing IDs from the error.
            View headerHelpCenter = ViewBindings.findChildViewById(rootView, id);
            if (headerHelpCenter == null) {
                break missingId;
            }
            BackToolbarBinding header = BackToolbarBinding.bind(headerHelpCenter);

            id = ViewIds.screenNotification;
            ScreenNotificationViewImpl screenNotification = (ScreenNotificationViewImpl) ViewBindings.findChildViewById(rootView, id);
            if (screenNotification == null) {
                break missingId;
            }

            id = ViewIds.webView;
            // A view under this ID that is not a WebView fails the cast with ClassCastException
            // rather than the missing-view error.
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new HelpCenterBinding((ConstraintLayout) rootView, header, screenNotification,
                    webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
