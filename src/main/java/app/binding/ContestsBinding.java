/*
 * Binds the contests layout, which holds an included back toolbar and a RecyclerView. inflate
 * creates the layout and delegates to bind. bind looks up the header first and the list second,
 * wraps the header in a BackToolbarBinding, and throws a NullPointerException naming the first
 * absent id rather than returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.databinding2.BackToolbarBinding;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

public final class ContestsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackToolbarBinding headerContests;

  @NonNull
  public final RecyclerView rvContests;

  private ContestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackToolbarBinding headerContests, @NonNull RecyclerView rvContests) {
    this.rootView = rootView;
    this.headerContests = headerContests;
    this.rvContests = rvContests;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since the root is added to it by hand
    // below.
    View root = inflater.inflate(LayoutIds.fragment_contests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.headerContests;
      View headerContests = ViewBindings.findChildViewById(rootView, id);
      if (headerContests == null) {
        break missingId;
      }
      // The header is wrapped before rvContests is looked up, so a missing list is reported only
      // after the header has been found and bound.
      BackToolbarBinding binding_headerContests = BackToolbarBinding.bind(headerContests);

      id = ViewIds.rvContests;
      RecyclerView rvContests = ViewBindings.findChildViewById(rootView, id);
      if (rvContests == null) {
        break missingId;
      }

      // rootView is cast here with no earlier type check, so binding a view of another type throws
      // ClassCastException.
      return new ContestsBinding((ConstraintLayout) rootView, binding_headerContests, rvContests);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
