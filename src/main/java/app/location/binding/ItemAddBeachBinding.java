/*
 * View binding whose only field is a ConstraintLayout root, so it exposes no child views. inflate
 * always inflates the layout detached, adds the root itself when attachToParent is true, and then
 * passes the root to bind, which checks it and casts it.
 */
package app.location.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.resourceids.LayoutIds;

/**
 * View binding of the item_beach_spot_header layout: its root and the views below it, looked up by id.
 */
public final class ItemAddBeachBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemAddBeachBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddBeachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddBeachBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach false so that the layout's own root is returned rather
    // than the parent.
    View root = inflater.inflate(LayoutIds.item_beach_spot_header, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddBeachBinding bind(@NonNull View rootView) {
    // Java callers can pass null despite @NonNull, so the check makes that case fail with a named
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ItemAddBeachBinding((ConstraintLayout) rootView);
  }
}
