/*
 * Gives typed access to the views of the item_address_account_footer layout. inflate builds the
 * view tree and passes its root to bind. bind looks up four required children by ID and wraps
 * them, together with the root, in a holder whose fields are set once in the private constructor.
 * Whether a caller inflates fresh views or binds views that already exist, both paths end in bind,
 * so a missing view surfaces the same way.
 */
package app.location.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resourceids.LayoutIds;
import app.resourceids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class AddressAccountFooterBinding {
  /**
   * Held privately and handed out through getRoot. bind casts the passed view to LinearLayout, so
   * a root of any other type fails with a ClassCastException, and it does so only after all four
   * children were found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView currentLocationIcon;

  @NonNull
  public final ImageView selectorIcon;

  @NonNull
  public final ConstraintLayout addAddressLayout;

  @NonNull
  public final TextView currentLocationText;

  private AddressAccountFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView currentLocationIcon, @NonNull ImageView selectorIcon,
      @NonNull ConstraintLayout addAddressLayout, @NonNull TextView currentLocationText) {
    this.rootView = rootView;
    this.currentLocationIcon = currentLocationIcon;
    this.selectorIcon = selectorIcon;
    this.addAddressLayout = addAddressLayout;
    this.currentLocationText = currentLocationText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressAccountFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that parent only supplies layout parameters, and the attaching is
    // done by hand below. Passing attachToParent as true therefore requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_address_account_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressAccountFooterBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a break leaves the labeled block it still holds
    // the ID of the first view that was not found.
    int id;
    missingId: {
      id = ViewIds.ivCurrentLocation;
      ImageView currentLocationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (currentLocationIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_selector;
      ImageView selectorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectorIcon == null) {
        break missingId;
      }

      id = ViewIds.layoutAddAddress;
      ConstraintLayout addAddressLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (addAddressLayout == null) {
        break missingId;
      }

      id = ViewIds.tvCurrentLocation;
      TextView currentLocationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentLocationText == null) {
        break missingId;
      }

      return new AddressAccountFooterBinding((LinearLayout) rootView, currentLocationIcon,
          selectorIcon, addAddressLayout, currentLocationText);
    }
    // Turns the numeric ID into its resource name for the message. For example, if both
    // iv_selector and tvCurrentLocation are absent, the lookups stop at iv_selector and only that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
