/*
 * Binds the collection activity layout, whose ConstraintLayout root must contain one
 * FragmentContainerView; the binding exposes that container and the root. Both inflate paths end
 * in bind, which throws a NullPointerException naming the container's resource when it is absent.
 */
package app.ui.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.home.res.IdResources;
import app.home.res.LayoutResources;
import androidx.viewbinding.ViewBindings;

public final class CollectionActivityBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView collectionsNavHost;

  private CollectionActivityBinding(ConstraintLayout rootView,
      FragmentContainerView collectionsNavHost) {
    this.rootView = rootView;
    this.collectionsNavHost = collectionsNavHost;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CollectionActivityBinding inflate(LayoutInflater inflater) {
    // Passes no parent and no attach, so the view is built without parent layout parameters and is
    // not added anywhere; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  public static CollectionActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.activity_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CollectionActivityBinding bind(View rootView) {
    // id always holds the view being looked up, so a failure reports the missing one.
    int id = IdResources.collections_nav_host;
    missingId: {
      FragmentContainerView collectionsNavHost = ViewBindings.findChildViewById(rootView, id);
      if (collectionsNavHost == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CollectionActivityBinding((ConstraintLayout) rootView, collectionsNavHost);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
