/*
 * View binding that pairs a ConstraintLayout root with two TextViews, addressText and
 * neighborhoodText. inflate builds the layout detached, attaches it itself when asked, and hands
 * the root to bind. bind looks up each child by id and either returns the binding or throws a
 * NullPointerException naming the first id it could not find.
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
import app.resourceids.LayoutIds;
import com.norvilio.reg.spid35app.R;

/**
 * View binding of the item_beach_spot layout: its root and the views below it, looked up by id.
 */
public final class ItemBeachSpotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView neighborhoodText;

  private ItemBeachSpotBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressText, @NonNull TextView neighborhoodText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.neighborhoodText = neighborhoodText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeachSpotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeachSpotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach false, inflate returns the layout's root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(LayoutIds.item_beach_spot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeachSpotBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the id that failed.
    // For example, when addressText is found but neighborhoodText is not, id is
    // R.id.neighborhoodText when the block ends.
    missingId: {
      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.neighborhoodText;
      TextView neighborhoodText = ViewBindings.findChildViewById(rootView, id);
      if (neighborhoodText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemBeachSpotBinding((ConstraintLayout) rootView, addressText, neighborhoodText);
    }
    // getResourceName turns the failed numeric id into its resource name, so the error message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
