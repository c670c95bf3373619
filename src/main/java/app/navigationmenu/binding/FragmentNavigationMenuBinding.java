/*
 * Binds the navigation menu fragment layout, exposing the bottom navigation view, its card
 * container and a ViewPager2 alongside the root. inflate builds the tree and delegates to bind,
 * which looks up each required view and throws with the resource name of the first one missing.
 */
package app.navigationmenu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norvilio.reg.spid35app.navigationmenu.LayoutIds;
import com.norvilio.reg.spid35app.navigationmenu.ViewIds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FragmentNavigationMenuBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final CardView bottomNavContainer;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentNavigationMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull CardView bottomNavContainer,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.bottomNavContainer = bottomNavContainer;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Follows the same inflate-then-add pattern as the activity binding: with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(LayoutIds.fragment_navigation_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationMenuBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in a fixed order and id is overwritten before each lookup. When several
    // are missing, the error names the first in this order: the bottom navigation view, then the
    // container, then the pager.
    missingId: {
      id = ViewIds.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = ViewIds.bottom_nav_container;
      CardView bottomNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavContainer == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentNavigationMenuBinding((ConstraintLayout) rootView, bottomNav,
          bottomNavContainer, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
