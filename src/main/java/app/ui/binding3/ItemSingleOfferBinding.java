/*
 * Binds a one-banner list item from LayoutIds.item_single_offer, requiring only the
 * AppCompatImageView with ViewIds.imgBanner under a ConstraintLayout root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.offers.LayoutIds;
import app.offers.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ItemSingleOfferBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView imgBanner;

  private ItemSingleOfferBinding(ConstraintLayout rootView, AppCompatImageView imgBanner) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSingleOfferBinding bind(View view) {
    int id;
    missingId: {
      id = ViewIds.imgBanner;
      AppCompatImageView imgBanner = ViewBindings.findChildViewById(view, id);
      // A missing image breaks out of the labeled block with id still set, so the message below
      // names the imgBanner resource.
      if (imgBanner == null) {
        break missingId;
      }

      return new ItemSingleOfferBinding((ConstraintLayout) view, imgBanner);
  }

  String missingId = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

  public static ItemSingleOfferBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind() always sees the item root. Attaching afterwards requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_single_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
