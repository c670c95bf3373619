/*
 * Typed view binding for the beach delivery screen: inflateWithParent inflates the layout and
 * hands the root to bind, which finds each required child by id and stores it in a public final
 * field. The two included layouts are wrapped in their own binding classes before storage. Any
 * missing child stops binding with a NullPointerException naming that id's resource, so a returned
 * instance has every field set.
 */
package app.location.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import app.databinding2.BackToolbarBinding;
import app.databinding2.GeneralProductsErrorBinding;
import app.resourceids.LayoutIds;
import app.resourceids.ViewIds;

/**
 * A view binding class for the layout file R.layout.fragment_beach_delivery.
 */
public final class FragmentBeachDeliveryBinding {
  /**
   * The inflated root, cast in bind; a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed wrapper over the include found under ViewIds.headerBeachSpots.
   */
  @NonNull
  public final BackToolbarBinding header;

  /**
   * Typed wrapper over the include found under ViewIds.include_error_beach_delivery.
   */
  @NonNull
  public final GeneralProductsErrorBinding errorBeachDelivery;

  @NonNull
  public final AppCompatImageView emptyListImage;

  @NonNull
  public final ConstraintLayout emptySpotsLayout;

  @NonNull
  public final RecyclerView beachSpotsList;

  @NonNull
  public final ScreenNotificationViewImpl errorNotification;

  @NonNull
  public final TextView emptyMessage;

  private FragmentBeachDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackToolbarBinding header, @NonNull GeneralProductsErrorBinding errorBeachDelivery,
      @NonNull AppCompatImageView emptyListImage, @NonNull ConstraintLayout emptySpotsLayout,
      @NonNull RecyclerView beachSpotsList, @NonNull ScreenNotificationViewImpl errorNotification,
      @NonNull TextView emptyMessage) {
    this.rootView = rootView;
    this.header = header;
    this.errorBeachDelivery = errorBeachDelivery;
    this.emptyListImage = emptyListImage;
    this.emptySpotsLayout = emptySpotsLayout;
    this.beachSpotsList = beachSpotsList;
    this.errorNotification = errorNotification;
    this.emptyMessage = emptyMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind a new instance of this layout.
   */
  @NonNull
  public static FragmentBeachDeliveryBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
    // done by hand below, and attachToParent true with a null parent would throw.
    View root = inflater.inflate(LayoutIds.fragment_beach_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws only once the root is already in
    // the parent.
    return bind(root);
  }

  /**
   * Bind a View to an instance of this class.
   */
  @NonNull
  public static FragmentBeachDeliveryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the id just searched,
    // which the code after the block reports.
    missingId: {
      id = ViewIds.headerBeachSpots;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Turns the raw include root into its typed binding at once; only the wrapper is kept.
      BackToolbarBinding binding_header = BackToolbarBinding.bind(header);
      id = ViewIds.include_error_beach_delivery;
      View errorBeachDelivery = ViewBindings.findChildViewById(rootView, id);
      if (errorBeachDelivery == null) {
        break missingId;
      }
      GeneralProductsErrorBinding binding_errorBeachDelivery = GeneralProductsErrorBinding.bind(errorBeachDelivery);
      id = ViewIds.ivEmptyList;
      // findChildViewById is generic, so a view with this id but another class fails with
      // ClassCastException at this assignment rather than returning null.
      AppCompatImageView emptyListImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListImage == null) {
        break missingId;
      }
      id = ViewIds.lytEmptySpots;
      ConstraintLayout emptySpotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptySpotsLayout == null) {
        break missingId;
      }
      id = ViewIds.rvBeachSpots;
      RecyclerView beachSpotsList = ViewBindings.findChildViewById(rootView, id);
      if (beachSpotsList == null) {
        break missingId;
      }
      id = ViewIds.screen_notification_error;
      ScreenNotificationViewImpl errorNotification = ViewBindings.findChildViewById(rootView, id);
      if (errorNotification == null) {
        break missingId;
      }
      id = ViewIds.tvEmptyMssg;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }
      // Reached only when all seven lookups succeeded.
      return new FragmentBeachDeliveryBinding((ConstraintLayout) rootView, binding_header,
          binding_errorBeachDelivery, emptyListImage, emptySpotsLayout, beachSpotsList,
          errorNotification, emptyMessage);
    }
    // getResourceName turns the numeric id into its resource name for the message; it throws
    // NotFoundException itself if the id is not in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
