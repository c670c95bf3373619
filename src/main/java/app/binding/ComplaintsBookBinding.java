/*
 * Binds the complaints book layout. inflate builds it from its layout resource and passes the root
 * to bind, which resolves the included header, the screen notification view and a WebView by id.
 * bind returns a binding only when all three are found; otherwise it throws a NullPointerException
 * with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.databinding2.BackToolbarBinding;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

public final class ComplaintsBookBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackToolbarBinding headerComplaints;

  @NonNull
  public final ScreenNotificationViewImpl screenNotification;

  @NonNull
  public final WebView webView;

  private ComplaintsBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackToolbarBinding headerComplaints,
      @NonNull ScreenNotificationViewImpl screenNotification, @NonNull WebView webView) {
    this.rootView = rootView;
    this.headerComplaints = headerComplaints;
    this.screenNotification = screenNotification;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintsBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given here only for layout params; attaching happens in the next step, and it
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_complaints_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintsBookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order header, screenNotification, webView, and the first null result
    // decides which id is reported.
    missingId: {
      id = ViewIds.headerComplaints;
      View headerComplaints = ViewBindings.findChildViewById(rootView, id);
      if (headerComplaints == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested binding is always built from a view that
      // was found.
      BackToolbarBinding binding_headerComplaints = BackToolbarBinding.bind(headerComplaints);

      id = ViewIds.screenNotification;
      ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
      if (screenNotification == null) {
        break missingId;
      }

      id = ViewIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ComplaintsBookBinding((ConstraintLayout) rootView, binding_headerComplaints,
          screenNotification, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
