/*
 * Binds the offers activity layout. inflate() creates the view tree from
 * LayoutIds.activity_offers, and bind() looks up its one required child, the FragmentContainerView
 * with ViewIds.offers_nav_host, wrapping it together with the root ConstraintLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.offers.LayoutIds;
import app.offers.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class ActivityOffersBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView offersNavHost;

  private ActivityOffersBinding(ConstraintLayout rootView, FragmentContainerView offersNavHost) {
    this.rootView = rootView;
    this.offersNavHost = offersNavHost;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityOffersBinding bind(View view) {
    int id;
    // When the child is absent, the code breaks out of this block with id still set, so the
    // exception below carries the resource name of ViewIds.offers_nav_host.
    missingId: {
      id = ViewIds.offers_nav_host;
      FragmentContainerView offersNavHost = ViewBindings.findChildViewById(view, id);
      if (offersNavHost == null) {
        break missingId;
      }

      return new ActivityOffersBinding((ConstraintLayout) view, offersNavHost);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityOffersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOffersBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind() needs.
    // Because attaching is done by hand afterwards, parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
