/*
 * Binds the offers list fragment layout. inflate() creates the tree from
 * LayoutIds.fragment_offers_list, and bind() resolves sixteen required children, three of them
 * included layouts wrapped in their own binding classes (CartOrderStatusBarBinding,
 * DeeplinkErrorBinding, SellerErrorBinding). Lookups run in a fixed order, each guarded by a null
 * check. The shared id variable always holds the id being looked up, so when a view is missing the
 * NullPointerException names the first absent one in that order. The root itself must be a
 * ConstraintLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding2.CartOrderStatusBarBinding;
import app.databinding2.DeeplinkErrorBinding;
import app.databinding2.SellerErrorBinding;
import app.offers.LayoutIds;
import app.offers.ViewIds;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentOffersListBinding {
  private final ConstraintLayout rootView;

  /**
   * Wrapper for the included header found under ViewIds.headerOffers. Its own bind() runs during
   * this class's bind().
   */
  public final CartOrderStatusBarBinding headerBinding;

  public final AppCompatImageView ivEmptyList;

  public final ConstraintLayout layoutEmptyLists;

  public final ConstraintLayout lytLeftBanner;

  public final ConstraintLayout lytLeftBanner2;

  /**
   * Wrapper around the included view with ViewIds.lytOffersError.
   */
  public final DeeplinkErrorBinding lytOffersError;

  public final ConstraintLayout lytRightBanner;

  public final ConstraintLayout lytRightBanner2;

  public final ConstraintLayout lytSingleBanner;

  public final ConstraintLayout lytSingleBanner2;

  public final ConstraintLayout lytSmallBanner;

  /**
   * Found under ViewIds.rv_offers_list. Three fields use ids spelled differently from the field
   * name: this one, sellerErrorLayout (seller_error_ly) and swptrOffers (swptr_offers).
   */
  public final RecyclerView rvOffersList;

  public final SellerErrorBinding sellerErrorLayout;

  public final ShimmerFrameLayout shimmerOffers;

  public final SwipeRefreshLayout swptrOffers;

  public final TextView tvEmptyMssg;

  private FragmentOffersListBinding(ConstraintLayout rootView,
      CartOrderStatusBarBinding headerBinding, AppCompatImageView ivEmptyList,
      ConstraintLayout layoutEmptyLists, ConstraintLayout lytLeftBanner,
      ConstraintLayout lytLeftBanner2, DeeplinkErrorBinding lytOffersError,
      ConstraintLayout lytRightBanner, ConstraintLayout lytRightBanner2,
      ConstraintLayout lytSingleBanner, ConstraintLayout lytSingleBanner2,
      ConstraintLayout lytSmallBanner, RecyclerView rvOffersList,
      SellerErrorBinding sellerErrorLayout, ShimmerFrameLayout shimmerOffers,
      SwipeRefreshLayout swptrOffers, TextView tvEmptyMssg) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.ivEmptyList = ivEmptyList;
    this.layoutEmptyLists = layoutEmptyLists;
    this.lytLeftBanner = lytLeftBanner;
    this.lytLeftBanner2 = lytLeftBanner2;
    this.lytOffersError = lytOffersError;
    this.lytRightBanner = lytRightBanner;
    this.lytRightBanner2 = lytRightBanner2;
    this.lytSingleBanner = lytSingleBanner;
    this.lytSingleBanner2 = lytSingleBanner2;
    this.lytSmallBanner = lytSmallBanner;
    this.rvOffersList = rvOffersList;
    this.sellerErrorLayout = sellerErrorLayout;
    this.shimmerOffers = shimmerOffers;
    this.swptrOffers = swptrOffers;
    this.tvEmptyMssg = tvEmptyMssg;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The chain checks ids in this order: headerOffers, ivEmptyList, layoutEmptyLists,
   * lytLeftBanner, lytLeftBanner2, lytOffersError, lytRightBanner, lytRightBanner2,
   * lytSingleBanner, lytSingleBanner2, lytSmallBanner, rv_offers_list, seller_error_ly,
   * shimmerOffers, swptr_offers, tvEmptyMssg. Adding a view means another nested level plus a
   * constructor argument at the matching position.
   */
  public static FragmentOffersListBinding bind(View view) {
    int id;
    missingId: {
      id = ViewIds.headerOffers;
      View headerOffers = ViewBindings.findChildViewById(view, id);
      if (headerOffers != null) {
        // The header is bound as soon as it is found, before the remaining lookups. If
        // CartOrderStatusBarBinding.bind throws, that exception escapes here and no later id is
        // checked.
        CartOrderStatusBarBinding headerBinding = CartOrderStatusBarBinding.bind(headerOffers);
        id = ViewIds.ivEmptyList;
        AppCompatImageView ivEmptyList = ViewBindings.findChildViewById(view, id);
        if (ivEmptyList != null) {
          // Example: with headerOffers and ivEmptyList present but layoutEmptyLists absent, id is
          // ViewIds.layoutEmptyLists when the null check fails. Control falls out of the block,
          // and the message ends with that id's resource name.
          id = ViewIds.layoutEmptyLists;
          ConstraintLayout layoutEmptyLists = ViewBindings.findChildViewById(view, id);
          if (layoutEmptyLists != null) {
            id = ViewIds.lytLeftBanner;
            ConstraintLayout lytLeftBanner = ViewBindings.findChildViewById(view, id);
            if (lytLeftBanner != null) {
              id = ViewIds.lytLeftBanner2;
              ConstraintLayout lytLeftBanner2 = ViewBindings.findChildViewById(view, id);
              if (lytLeftBanner2 != null) {
                id = ViewIds.lytOffersError;
                // Looked up as a plain View because only the DeeplinkErrorBinding built from it is
                // stored, not the raw view.
                View lytOffersError = ViewBindings.findChildViewById(view, id);
                if (lytOffersError != null) {
                  DeeplinkErrorBinding lytOffersError1 = DeeplinkErrorBinding.bind(lytOffersError);
                  id = ViewIds.lytRightBanner;
                  ConstraintLayout lytRightBanner = ViewBindings.findChildViewById(view, id);
                  if (lytRightBanner != null) {
                    id = ViewIds.lytRightBanner2;
                    ConstraintLayout lytRightBanner2 = ViewBindings.findChildViewById(view, id);
                    if (lytRightBanner2 != null) {
                      id = ViewIds.lytSingleBanner;
                      ConstraintLayout lytSingleBanner = ViewBindings.findChildViewById(view, id);
                      if (lytSingleBanner != null) {
                        id = ViewIds.lytSingleBanner2;
                        ConstraintLayout lytSingleBanner2 = ViewBindings.findChildViewById(view, id);
                        if (lytSingleBanner2 != null) {
                          id = ViewIds.lytSmallBanner;
                          ConstraintLayout lytSmallBanner = ViewBindings.findChildViewById(view, id);
                          if (lytSmallBanner != null) {
                            id = ViewIds.rv_offers_list;
                            RecyclerView rvOffersList = ViewBindings.findChildViewById(view, id);
                            if (rvOffersList != null) {
                              id = ViewIds.seller_error_ly;
                              // As with the error view above, this View is wrapped by
                              // SellerErrorBinding.bind at once, so its inner lookups run between
                              // the rv_offers_list and shimmerOffers checks.
                              View sellerErrorLayout = ViewBindings.findChildViewById(view, id);
                              if (sellerErrorLayout != null) {
                                SellerErrorBinding sellerErrorLayout1 = SellerErrorBinding.bind(sellerErrorLayout);
                                id = ViewIds.shimmerOffers;
                                ShimmerFrameLayout shimmerOffers = ViewBindings.findChildViewById(view, id);
                                if (shimmerOffers != null) {
                                  id = ViewIds.swptr_offers;
                                  SwipeRefreshLayout swptrOffers = ViewBindings.findChildViewById(view, id);
                                  if (swptrOffers != null) {
                                    id = ViewIds.tvEmptyMssg;
                                    TextView tvEmptyMssg = ViewBindings.findChildViewById(view, id);
                                    if (tvEmptyMssg != null) {
                                      // Arguments follow the constructor order, which matches the
                                      // lookup order. The root is cast to ConstraintLayout, so a
                                      // root of another type throws ClassCastException even when
                                      // every child exists.
                                      return new FragmentOffersListBinding((ConstraintLayout) view, headerBinding, ivEmptyList, layoutEmptyLists, lytLeftBanner, lytLeftBanner2, lytOffersError1, lytRightBanner, lytRightBanner2, lytSingleBanner, lytSingleBanner2, lytSmallBanner, rvOffersList, sellerErrorLayout1, shimmerOffers, swptrOffers, tvEmptyMssg);
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a null check fails. getResourceName turns the numeric id into its
    // resource name for the message, so id must still be the id that was not found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentOffersListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so bind() gets its own root, then added to parent by hand.
    // There is no single-argument inflate here, so callers always pass a parent and flag, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_offers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
