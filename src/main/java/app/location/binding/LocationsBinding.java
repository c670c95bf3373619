/*
 * Binds the fragment_locations screen: a LinearLayout root with a toolbar header, a RecyclerView
 * and an error notification. inflate builds the views and calls bind. bind turns the header into a
 * BackToolbarBinding and requires the other two children before constructing the immutable holder.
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

public final class LocationsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested toolbar binding created in bind, not the header view itself.
   */
  @NonNull
  public final BackToolbarBinding header;

  @NonNull
  public final RecyclerView locationsList;

  @NonNull
  public final ScreenNotificationViewImpl errorNotification;

  private LocationsBinding(@NonNull LinearLayout rootView, @NonNull BackToolbarBinding header,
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
  public static LocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false so parent only shapes layout parameters. A true attachToParent
    // then requires a non-null parent for the addView below.
    View root = inflater.inflate(LayoutIds.fragment_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the ID that was not found.
    int id;
    missingId: {
      // headerLocations is the only lookup ID not shared with LocationsAccountBinding, which uses
      // headerLocationsAccount instead.
      id = ViewIds.headerLocations;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      BackToolbarBinding binding_header = BackToolbarBinding.bind(header);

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

      // The root is cast to LinearLayout only after all three children were resolved.
      return new LocationsBinding((LinearLayout) rootView, binding_header, locationsList,
          errorNotification);
    }
    // Puts the resource name of the first missing ID into the exception. If rvLocations is absent,
    // the message names it even when the notification is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
