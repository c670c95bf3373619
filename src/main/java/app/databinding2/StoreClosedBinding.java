/*
 * Binds an inflated LinearLayoutCompat-rooted layout holding a card, an image and a message text.
 * bind resolves the three children in order and either builds the binding or throws naming the
 * first absent id. Both root getters return the same view that was passed in.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class StoreClosedBinding {
  private final LinearLayoutCompat rootView;

  public final CardView cvStoreClosed;

  public final AppCompatImageView ivStoreClosedImage;

  public final AppCompatTextView tvStoreClosedMessage;

  private StoreClosedBinding(LinearLayoutCompat rootView, CardView cvStoreClosed,
      AppCompatImageView ivStoreClosedImage, AppCompatTextView tvStoreClosedMessage) {
    this.rootView = rootView;
    this.cvStoreClosed = cvStoreClosed;
    this.ivStoreClosedImage = ivStoreClosedImage;
    this.tvStoreClosedMessage = tvStoreClosedMessage;
  }

  /** The included layout's root, as view binding names it. */
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Returns the same instance as getRoot, so either can be used.
   */
  public LinearLayoutCompat getRootView() {
    return rootView;
  }

  /**
   * Takes a root the caller has already inflated, and that root has to be a LinearLayoutCompat or
   * the final cast throws ClassCastException. The card is looked up first, so a layout with none
   * of the three children reports cvStoreClosed.
   */
  public static StoreClosedBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.cvStoreClosed;
      CardView cvStoreClosed = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvStoreClosed == null) {
        break missingId;
      }

      id = ViewIds.ivStoreClosedImage;
      AppCompatImageView ivStoreClosedImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStoreClosedImage == null) {
        break missingId;
      }

      id = ViewIds.tvStoreClosedMessage;
      AppCompatTextView tvStoreClosedMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStoreClosedMessage == null) {
        break missingId;
      }

      return new StoreClosedBinding((LinearLayoutCompat) rootView, cvStoreClosed, ivStoreClosedImage,
          tvStoreClosedMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
