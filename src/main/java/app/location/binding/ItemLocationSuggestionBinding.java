/*
 * Builds the item_location_suggestion row and holds its ConstraintLayout root, an inner
 * ConstraintLayout and three TextViews. Both inflate overloads end in bind, which looks up each
 * child by an id from app.resourceids.ViewIds. If any child is missing, bind throws with the
 * resource name of the first id it could not find. The fields are final, so a binding never
 * switches to other views.
 */
package app.location.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resourceids.ViewIds;
import com.norvilio.reg.spid35app.R;

/**
 * View binding of the item_location_suggestion layout: its root and the views below it, looked up by id.
 */
public final class ItemLocationSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDistance;

  /**
   * Private, so an instance is created only from bind, after every view has been found.
   */
  private ItemLocationSuggestionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout, @NonNull TextView tvAddress, @NonNull TextView tvCity, @NonNull TextView tvDistance) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, not the parent, and that
    // root is what bind needs. The root is then added to the parent by hand.
    View root = inflater.inflate(R.layout.item_location_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. The
    // lookups stop at the first missing view.
    missingId: {
      id = ViewIds.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ViewIds.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = ViewIds.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = ViewIds.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a layout with any other root type fails
      // here with a ClassCastException.
      return new ItemLocationSuggestionBinding((ConstraintLayout) rootView, constraintLayout, tvAddress, tvCity, tvDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
