/*
 * Binds the fragment_categories view tree to typed fields: a header and a seller error area, each
 * wrapped in its own binding class, plus two RecyclerViews and a screen notification view. inflate
 * creates the tree detached, adds it to the parent if asked, and hands it to bind. bind looks up
 * each required child by id in a fixed order. It either returns a binding with every field set, or
 * throws with the name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import app.categories2.CategoryLayoutIds;
import app.categories2.CategoryViewIds;
import app.databinding2.CartOrderStatusBarBinding;
import app.databinding2.SellerErrorBinding;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the fragment_categories layout.
 */
public final class FragmentCategoriesBinding {
  private final ConstraintLayout rootView;

  public final CartOrderStatusBarBinding header;

  public final RecyclerView categoryContainer1;

  public final RecyclerView categoryContainer2;

  public final ScreenNotificationViewImpl screenNotification;

  public final SellerErrorBinding sellerErrorLayout;

  private FragmentCategoriesBinding(ConstraintLayout rootView,
      CartOrderStatusBarBinding header, RecyclerView categoryContainer1,
      RecyclerView categoryContainer2,
      ScreenNotificationViewImpl screenNotification,
      SellerErrorBinding sellerErrorLayout) {
    this.rootView = rootView;
    this.header = header;
    this.categoryContainer1 = categoryContainer1;
    this.categoryContainer2 = categoryContainer2;
    this.screenNotification = screenNotification;
    this.sellerErrorLayout = sellerErrorLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The checks run in field order, so the first missing child is the one reported. For example, if
   * the header is found but rv_category_container2 is absent, id still holds
   * rv_category_container2 when the break runs.
   */
  public static FragmentCategoriesBinding bind(View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = CategoryViewIds.headerCategories;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is an included layout, so it is passed to its own binding class rather than
      // stored as a plain View.
      CartOrderStatusBarBinding headerBinding = CartOrderStatusBarBinding.bind(header);

      id = CategoryViewIds.rv_category_container1;
      RecyclerView categoryContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer1 == null) {
        break missingId;
      }

      id = CategoryViewIds.rv_category_container2;
      RecyclerView categoryContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer2 == null) {
        break missingId;
      }

      id = CategoryViewIds.screenNotification;
      ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
      if (screenNotification == null) {
        break missingId;
      }

      id = CategoryViewIds.seller_error_ly;
      View sellerErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (sellerErrorLayout == null) {
        break missingId;
      }
      SellerErrorBinding sellerErrorLayoutBinding = SellerErrorBinding.bind(sellerErrorLayout);

      // The cast to ConstraintLayout runs only after every child is found, so a root of another
      // type throws ClassCastException here.
      return new FragmentCategoriesBinding((ConstraintLayout) rootView, headerBinding,
          categoryContainer1, categoryContainer2, screenNotification, sellerErrorLayoutBinding);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentCategoriesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching happens only through addView, which
    // fails when parent is null.
    View root = inflater.inflate(CategoryLayoutIds.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
