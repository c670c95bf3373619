/*
 * Binds the fragment_search layout by looking up eleven children of its root in a fixed order and
 * storing them in typed public fields. Three of them are included layouts that are wrapped in
 * their own bindings, whose bind methods run as part of this one. Each lookup sits inside the
 * previous null check, so the first missing view stops the chain, and the shared id variable then
 * names it in a NullPointerException.
 */
package app.search.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.CartOrderStateToolbarBinding;
import app.databinding2.SellerErrorBinding;
import app.search.res.SearchIdResources;
import app.search.res.SearchLayoutResources;

import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.AnimatedDarkAlertCard;
import com.norvilio.reg.spid35app.style.uicomponent.inScreenErrorMessage.InScreenErrorMessage;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

public final class FragmentSearchBinding {
    private final ConstraintLayout rootView;

    /**
     * Comes from the view with ID dacFullCart; field, parameter and ID names differ here, so the
     * constructor matches them by position.
     */
    public final AnimatedDarkAlertCard progressCart;

    /**
     * A nested binding over the included header view, not a view itself; reach the included
     * children through it.
     */
    public final CartOrderStateToolbarBinding headerSearch;

    /**
     * Built by ErrorPagingProductsBinding.bind on the include_error_paging_products_search view,
     * so its retry button and title must be present too.
     */
    public final ErrorPagingProductsBinding lytPagingError;

    public final InScreenErrorMessage lytInScreenErrorMessage;

    /**
     * rvProducts is found by rv_product_list and rvSearchHistory by rv_seacrh_list; both are
     * RecyclerView, so swapping the two IDs would not fail any cast.
     */
    public final RecyclerView rvProducts;

    public final RecyclerView rvSearchHistory;

    public final ScreenNotificationViewImpl screenNotification;

    public final SearchView searchView;

    public final SellerErrorBinding lytSellerError;

    /**
     * Found by the ID space1.
     */
    public final Space spacer;

    public final AppCompatTextView tvQuantity;

    private FragmentSearchBinding(ConstraintLayout rootView, AnimatedDarkAlertCard fullCartAlert,
            CartOrderStateToolbarBinding headerSearch, ErrorPagingProductsBinding includeErrorPaging,
            InScreenErrorMessage inScreenError, RecyclerView productList, RecyclerView searchList,
            ScreenNotificationViewImpl screenNotification, SearchView searchView,
            SellerErrorBinding sellerErrorLayout, Space spacer, AppCompatTextView quantityText) {
        this.rootView = rootView;
        this.progressCart = fullCartAlert;
        this.headerSearch = headerSearch;
        this.lytPagingError = includeErrorPaging;
        this.lytInScreenErrorMessage = inScreenError;
        this.rvProducts = productList;
        this.rvSearchHistory = searchList;
        this.screenNotification = screenNotification;
        this.searchView = searchView;
        this.lytSellerError = sellerErrorLayout;
        this.spacer = spacer;
        this.tvQuantity = quantityText;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSearchBinding bind(View rootView) {
        // id is reassigned just before each lookup, so when a check fails it still holds the ID
        // that was searched for and not found.
        int id;
        id = SearchIdResources.dacFullCart;
        AnimatedDarkAlertCard fullCartAlert = (AnimatedDarkAlertCard) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (fullCartAlert != null) {
            id = SearchIdResources.headerSearch;
            View headerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerView != null) {
                // The header binding is built as soon as its view is found, so any failure inside
                // CartOrderStateToolbarBinding.bind surfaces before the later views here are
                // checked.
                CartOrderStateToolbarBinding headerSearch = CartOrderStateToolbarBinding.bind(headerView);

                id = SearchIdResources.include_error_paging_products_search;
                View includeErrorPagingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (includeErrorPagingView != null) {
                    // If the included view lacks its retry button or title,
                    // ErrorPagingProductsBinding.bind throws its own NullPointerException, naming
                    // the inner ID rather than one of this layout, and the lookups from
                    // lytInScreenErrorMessage onward never run.
                    ErrorPagingProductsBinding includeErrorPaging = ErrorPagingProductsBinding.bind(includeErrorPagingView);

                    id = SearchIdResources.lytInScreenErrorMessage;
                    InScreenErrorMessage inScreenError = (InScreenErrorMessage) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (inScreenError != null) {
                        id = SearchIdResources.rv_product_list;
                        RecyclerView productList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (productList != null) {
                            id = SearchIdResources.rv_seacrh_list;
                            RecyclerView searchList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (searchList != null) {
                                id = SearchIdResources.screenNotification;
                                ScreenNotificationViewImpl screenNotification = (ScreenNotificationViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (screenNotification != null) {
                                    id = SearchIdResources.searchView;
                                    SearchView searchView = (SearchView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (searchView != null) {
                                        id = SearchIdResources.seller_error_ly;
                                        View sellerErrorLayoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (sellerErrorLayoutView != null) {
                                            SellerErrorBinding sellerErrorLayout = SellerErrorBinding.bind(sellerErrorLayoutView);

                                            id = SearchIdResources.space1;
                                            Space spacer = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (spacer != null) {
                                                id = SearchIdResources.tvQuantity;
                                                AppCompatTextView quantityText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (quantityText != null) {
                                                    // The root cast is unchecked and comes last, so a
                                                    // root that is not a ConstraintLayout throws
                                                    // ClassCastException only after all eleven lookups
                                                    // pass.
                                                    return new FragmentSearchBinding((ConstraintLayout) rootView, fullCartAlert, headerSearch, includeErrorPaging,
                                                            inScreenError, productList, searchList, screenNotification, searchView, sellerErrorLayout, spacer,
                                                            quantityText);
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

        // Example: if the first three lookups succeed but lytInScreenErrorMessage is not found, id
        // still equals SearchIdResources.lytInScreenErrorMessage and the message ends with that
        // ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates detached, adds the root to parent when asked, then binds; so if a child is missing,
     * the root has already been added to parent when bind throws, and attachToParent true with a
     * null parent throws NullPointerException at addView.
     */
    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(SearchLayoutResources.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentSearchBinding.bind(root);
    }
}
