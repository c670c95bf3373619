/*
 * Binds the item_address_header layout: a ConstraintLayout holding a search view, an image and two
 * parallel sets of location views. Each set has an icon, a selector icon, a layout and a text, and
 * one set carries Beach in its names. inflate creates the views and defers to bind. bind resolves
 * all ten children in a fixed order and builds the holder only when every one is present. Callers
 * read the public final fields directly, and nothing here changes them after construction.
 */
package app.location.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resourceids.LayoutIds;
import app.resourceids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class AddressHeaderBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so this binding fits only
   * roots of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView currentLocationIcon;

  @NonNull
  public final ImageView currentLocationBeachIcon;

  @NonNull
  public final ImageView selectorIcon;

  @NonNull
  public final ImageView selectorBeachIcon;

  @NonNull
  public final ConstraintLayout addAddressLayout;

  @NonNull
  public final ConstraintLayout addAddressBeachLayout;

  @NonNull
  public final TextView currentLocationText;

  @NonNull
  public final TextView currentLocationBeachText;

  private AddressHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull SearchView searchView,
      @NonNull ImageView image, @NonNull ImageView currentLocationIcon,
      @NonNull ImageView currentLocationBeachIcon, @NonNull ImageView selectorIcon,
      @NonNull ImageView selectorBeachIcon, @NonNull ConstraintLayout addAddressLayout,
      @NonNull ConstraintLayout addAddressBeachLayout, @NonNull TextView currentLocationText,
      @NonNull TextView currentLocationBeachText) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.image = image;
    this.currentLocationIcon = currentLocationIcon;
    this.currentLocationBeachIcon = currentLocationBeachIcon;
    this.selectorIcon = selectorIcon;
    this.selectorBeachIcon = selectorBeachIcon;
    this.addAddressLayout = addAddressLayout;
    this.addAddressBeachLayout = addAddressBeachLayout;
    this.currentLocationText = currentLocationText;
    this.currentLocationBeachText = currentLocationBeachText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true. The inflater uses parent
    // only to build layout parameters, and the addView call below does the attaching, which needs
    // parent to be non-null in that case.
    View root = inflater.inflate(LayoutIds.item_address_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressHeaderBinding bind(@NonNull View rootView) {
    // Shared across the labeled block: each step stores the ID it is about to look up, so the
    // value left after a break identifies the missing view.
    int id;
    missingId: {
      // Lookups run in the order of the constructor parameters. The order matters only for which
      // name appears in the error when several views are missing.
      id = ViewIds.etSearch;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.ivCurrentLocation;
      ImageView currentLocationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (currentLocationIcon == null) {
        break missingId;
      }

      // The Beach views are looked up separately from their plain counterparts and are just as
      // required, so a layout that drops either set cannot be bound.
      id = ViewIds.ivCurrentLocationBeach;
      ImageView currentLocationBeachIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (currentLocationBeachIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_selector;
      ImageView selectorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectorIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_selectorBeach;
      ImageView selectorBeachIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectorBeachIcon == null) {
        break missingId;
      }

      id = ViewIds.layoutAddAddress;
      ConstraintLayout addAddressLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (addAddressLayout == null) {
        break missingId;
      }

      id = ViewIds.layoutAddAddressBeachDelivery;
      ConstraintLayout addAddressBeachLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (addAddressBeachLayout == null) {
        break missingId;
      }

      id = ViewIds.tvCurrentLocation;
      TextView currentLocationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentLocationText == null) {
        break missingId;
      }

      id = ViewIds.tvCurrentLocationBeach;
      TextView currentLocationBeachText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentLocationBeachText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, so every field marked NonNull really
      // holds a view.
      return new AddressHeaderBinding((ConstraintLayout) rootView, searchView, image,
          currentLocationIcon, currentLocationBeachIcon, selectorIcon, selectorBeachIcon,
          addAddressLayout, addAddressBeachLayout, currentLocationText, currentLocationBeachText);
    }
    // getResourceName produces the full resource name for the stored ID, and the
    // NullPointerException carries it. For example, a missing etSearch stops the block at the
    // first step, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
