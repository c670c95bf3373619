/*
 * Binds a two-banner list item from LayoutIds.item_double_offer. bind() requires two image views
 * and two ConstraintLayout containers, imgLeftBanner, imgRightBanner, lytLeftBanner and
 * lytRightBanner, and throws a NullPointerException naming the first one missing in that order.
 * inflate() creates the tree unattached and optionally adds it to parent.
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

public final class ItemDoubleOfferBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView imgLeftBanner;

  public final AppCompatImageView imgRightBanner;

  /**
   * Uses the same ViewIds.lytLeftBanner constant as FragmentOffersListBinding. Each binding
   * searches only under the view passed to its own bind().
   */
  public final ConstraintLayout lytLeftBanner;

  public final ConstraintLayout lytRightBanner;

  private ItemDoubleOfferBinding(ConstraintLayout rootView, AppCompatImageView imgLeftBanner,
      AppCompatImageView imgRightBanner, ConstraintLayout lytLeftBanner,
      ConstraintLayout lytRightBanner) {
    this.rootView = rootView;
    this.imgLeftBanner = imgLeftBanner;
    this.imgRightBanner = imgRightBanner;
    this.lytLeftBanner = lytLeftBanner;
    this.lytRightBanner = lytRightBanner;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemDoubleOfferBinding bind(View view) {
    int id;
    missingId: {
      // Example: if both images exist but lytLeftBanner is absent, id is ViewIds.lytLeftBanner
      // when the check fails, and the thrown message ends with that id's resource name.
      id = ViewIds.imgLeftBanner;
      AppCompatImageView imgLeftBanner = ViewBindings.findChildViewById(view, id);
      if (imgLeftBanner != null) {
        id = ViewIds.imgRightBanner;
        AppCompatImageView imgRightBanner = ViewBindings.findChildViewById(view, id);
        if (imgRightBanner != null) {
          id = ViewIds.lytLeftBanner;
          ConstraintLayout lytLeftBanner = ViewBindings.findChildViewById(view, id);
          if (lytLeftBanner != null) {
            id = ViewIds.lytRightBanner;
            ConstraintLayout lytRightBanner = ViewBindings.findChildViewById(view, id);
            if (lytRightBanner != null) {
              // The root cast requires the item layout's top view to be a ConstraintLayout.
              return new ItemDoubleOfferBinding((ConstraintLayout) view, imgLeftBanner, imgRightBanner, lytLeftBanner, lytRightBanner);
            }
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemDoubleOfferBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind() receives the item root rather than the parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_double_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
