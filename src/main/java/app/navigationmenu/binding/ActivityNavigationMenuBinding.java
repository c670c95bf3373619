/*
 * Binds the navigation menu activity layout. inflate builds the view tree and bind looks up the
 * nav host fragment container inside it, keeping the root and that container as fields. A missing
 * container makes bind throw with the resource name of the absent id.
 */
package app.navigationmenu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.norvilio.reg.spid35app.navigationmenu.LayoutIds;
import com.norvilio.reg.spid35app.navigationmenu.ViewIds;

public final class ActivityNavigationMenuBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityNavigationMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards; when attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.activity_navigation_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break to the error path, while id keeps the id that
    // was not found.
    missingId: {
      id = ViewIds.menuhome_nav_host;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other view type throws ClassCastException here.
      return new ActivityNavigationMenuBinding((ConstraintLayout) rootView, navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
