/*
 * Binds the fragment_locations_account screen: a LinearLayout root with a toolbar header, a
 * RecyclerView for locations and an error notification. inflate creates the tree and calls bind.
 * bind wraps the header in a BackToolbarBinding, then checks the other two children before
 * building the immutable holder.
 */
package app.location.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import app.resourceids.LayoutIds;
import app.resourceids.ViewIds;
import app.databinding2.BackToolbarBinding;
import androidx.viewbinding.ViewBindings;

public final class LocationsAccountBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the header view, giving typed access to the toolbar's children
   * instead of the bare view.
   */
  @NonNull
  public final BackToolbarBinding header;

  @NonNull
  public final RecyclerView locationsList;

  @NonNull
  public final ScreenNotificationViewImpl errorNotification;

  private LocationsAccountBinding(@NonNull LinearLayout rootView, @NonNull BackToolbarBinding header,
      @NonNull RecyclerView locationsList,
      @NonNull ScreenNotificationViewImpl errorNotification) {
    this.rootView = rootView;
    this.header = header;
    this.locationsList = locationsList;
    this.errorNotification = errorNotification;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout parameters. The addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_locations_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationsAccountBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it names the first missing view.
    int id;
    missingId: {
      id = ViewIds.headerLocationsAccount;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      BackToolbarBinding binding_header = BackToolbarBinding.bind(header);

      // rvLocations and screen_notification_error are the same IDs that LocationsBinding uses.
      // Only the header ID and the inflated layout differ between the two classes.
      id = ViewIds.rvLocations;
      RecyclerView locationsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (locationsList == null) {
        break missingId;
      }

      id = ViewIds.screen_notification_error;
      ScreenNotificationViewImpl errorNotification =
          (ScreenNotificationViewImpl) ViewBindings.findChildViewById(rootView, id);
      if (errorNotification == null) {
        break missingId;
      }

      return new LocationsAccountBinding((LinearLayout) rootView, binding_header, locationsList,
          errorNotification);
    }
    // Reports the resource name of the first missing ID. A missing headerLocationsAccount stops
    // the block before the toolbar binding or any later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
