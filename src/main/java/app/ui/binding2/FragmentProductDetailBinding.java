/*
 * Holds typed references to the required views of the product detail fragment layout. inflate()
 * inflates the layout unattached, adds it to the parent when asked, and passes it to bind().
 * bind() looks up each child id in a fixed sequence, casts each view to its expected class, and
 * stops at the first absent id by throwing a NullPointerException that names it. Only when every
 * lookup succeeds does bind() call the private constructor, which copies the results into final
 * fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.WidgetOfferImpl;

import app.databinding2.CartToolbarBinding;
import app.databinding2.DeeplinkErrorBinding;
import app.productdetail.ProductDetailIds;
import app.productdetail.ProductDetailLayouts;

public final class FragmentProductDetailBinding {
    /**
     * Private and reached through getRoot(); it is the view passed to bind() cast to
     * ConstraintLayout, not a child found by id.
     */
    private final ConstraintLayout root;
    /**
     * Public view fields are set once by the private constructor, whose only caller is bind()
     * after each of these lookups passed its null check, so callers can use them without null
     * checks.
     */
    public final Barrier barrier;
    public final AppCompatButton btnAdd;
    public final ConstraintLayout clPriceContainer;
    public final LinearLayoutCompat clPriceDirection;
    public final ConstraintLayout containerAddAndRemove;
    public final ScrollView containerProduct;
    public final CardView cvWithoutStock;
    /**
     * Holds a CartToolbarBinding built from the included header view rather than a view, so the
     * header's children are reached through that binding's own members.
     */
    public final CartToolbarBinding headerDetail;
    /**
     * Also a nested binding, produced by DeeplinkErrorBinding.bind from the view found under the
     * include id.
     */
    public final DeeplinkErrorBinding includeErrorEmptyProductsDeeplink;
    public final CardView ivCardPdp;
    public final AppCompatImageButton ivDelete;
    public final AppCompatImageView ivDetailCard1;
    public final AppCompatImageView ivDetailCard2;
    public final AppCompatImageView ivMinus;
    public final AppCompatImageView ivPlus;
    public final AppCompatImageView ivProduct;
    public final ConstraintLayout llContainerDetail;
    public final LinearLayoutCompat llErrorAvailableQuantity;
    public final LinearLayoutCompat llSecondaryWidget;
    public final LinearLayoutCompat llcards;
    public final ConstraintLayout lytBtnAdd;
    public final ConstraintLayout lytBtnDelete;
    public final AppCompatTextView offerText;
    /**
     * Custom view classes from the style library; bind() casts the found views to them, so the
     * layout must declare these classes or subclasses of them.
     */
    public final ScreenNotificationViewImpl screenNotification;
    public final WidgetOfferImpl secondaryWidgetOffer;
    public final ImageView secondaryWidgetOfferCard;
    public final AppCompatTextView tvAddAndRemove;
    public final AppCompatTextView tvClarifications;
    public final AppCompatTextView tvDescription;
    public final AppCompatTextView tvDescriptionTitle;
    public final AppCompatTextView tvErrorAvailableQuantity;
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvNewPrice;
    public final AppCompatTextView tvOldPrice;
    public final AppCompatTextView tvPpumDetailView;
    public final AppCompatTextView tvPrice;
    public final AppCompatTextView tvSaleUnitDetailView;
    public final AppCompatTextView tvWithoutStockMessage;
    public final WidgetOfferImpl widgetOffer;
    public final ImageView widgetOfferCard;
    public final LinearLayoutCompat widgetOfferContainer;

    /**
     * Purely positional; bind() must pass arguments in exactly this order. Many neighbouring
     * parameters share a type, such as the run of AppCompatTextView values, so swapping two would
     * still compile but wire the wrong view into a field.
     */
    private FragmentProductDetailBinding(ConstraintLayout root, Barrier barrier, AppCompatButton btnAdd, ConstraintLayout clPriceContainer, LinearLayoutCompat clPriceDirection, ConstraintLayout containerAddAndRemove, ScrollView containerProduct, CardView cvWithoutStock, CartToolbarBinding headerDetail, DeeplinkErrorBinding includeErrorEmptyProductsDeeplink, CardView ivCardPdp, AppCompatImageButton ivDelete, AppCompatImageView ivDetailCard1, AppCompatImageView ivDetailCard2, AppCompatImageView ivMinus, AppCompatImageView ivPlus, AppCompatImageView ivProduct, ConstraintLayout llContainerDetail, LinearLayoutCompat llErrorAvailableQuantity, LinearLayoutCompat llSecondaryWidget, LinearLayoutCompat llcards, ConstraintLayout lytBtnAdd, ConstraintLayout lytBtnDelete, AppCompatTextView offerText, ScreenNotificationViewImpl screenNotification, WidgetOfferImpl secondaryWidgetOffer, ImageView secondaryWidgetOfferCard, AppCompatTextView tvAddAndRemove, AppCompatTextView tvClarifications, AppCompatTextView tvDescription, AppCompatTextView tvDescriptionTitle, AppCompatTextView tvErrorAvailableQuantity, AppCompatTextView tvName, AppCompatTextView tvNewPrice, AppCompatTextView tvOldPrice, AppCompatTextView tvPpumDetailView, AppCompatTextView tvPrice, AppCompatTextView tvSaleUnitDetailView, AppCompatTextView tvWithoutStockMessage, WidgetOfferImpl widgetOffer, ImageView widgetOfferCard, LinearLayoutCompat widgetOfferContainer) {
        this.root = root;
        this.barrier = barrier;
        this.btnAdd = btnAdd;
        this.clPriceContainer = clPriceContainer;
        this.clPriceDirection = clPriceDirection;
        this.containerAddAndRemove = containerAddAndRemove;
        this.containerProduct = containerProduct;
        this.cvWithoutStock = cvWithoutStock;
        this.headerDetail = headerDetail;
        this.includeErrorEmptyProductsDeeplink = includeErrorEmptyProductsDeeplink;
        this.ivCardPdp = ivCardPdp;
        this.ivDelete = ivDelete;
        this.ivDetailCard1 = ivDetailCard1;
        this.ivDetailCard2 = ivDetailCard2;
        this.ivMinus = ivMinus;
        this.ivPlus = ivPlus;
        this.ivProduct = ivProduct;
        this.llContainerDetail = llContainerDetail;
        this.llErrorAvailableQuantity = llErrorAvailableQuantity;
        this.llSecondaryWidget = llSecondaryWidget;
        this.llcards = llcards;
        this.lytBtnAdd = lytBtnAdd;
        this.lytBtnDelete = lytBtnDelete;
        this.offerText = offerText;
        this.screenNotification = screenNotification;
        this.secondaryWidgetOffer = secondaryWidgetOffer;
        this.secondaryWidgetOfferCard = secondaryWidgetOfferCard;
        this.tvAddAndRemove = tvAddAndRemove;
        this.tvClarifications = tvClarifications;
        this.tvDescription = tvDescription;
        this.tvDescriptionTitle = tvDescriptionTitle;
        this.tvErrorAvailableQuantity = tvErrorAvailableQuantity;
        this.tvName = tvName;
        this.tvNewPrice = tvNewPrice;
        this.tvOldPrice = tvOldPrice;
        this.tvPpumDetailView = tvPpumDetailView;
        this.tvPrice = tvPrice;
        this.tvSaleUnitDetailView = tvSaleUnitDetailView;
        this.tvWithoutStockMessage = tvWithoutStockMessage;
        this.widgetOffer = widgetOffer;
        this.widgetOfferCard = widgetOfferCard;
        this.widgetOfferContainer = widgetOfferContainer;
    }

    /**
     * Checks the required ids as nested null checks, ordered by field name with uppercase before
     * lowercase, so llSecondaryWidget comes before llcards. The order only decides which id is
     * reported when several are missing: the first one in this sequence wins.
     */
    public static FragmentProductDetailBinding bind(View view) {
        // viewId is reassigned before each lookup and never after. When a lookup returns null,
        // control falls out of every enclosing block to the error at the end with the failing id
        // still in viewId. For example, if barrier is absent, no later lookup runs and the message
        // names ProductDetailIds.barrier.
        int viewId = ProductDetailIds.barrier;
        // A found view of another class fails this cast with ClassCastException instead of
        // producing the missing-view message; a null result passes the cast unchanged.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, viewId);
        if (barrier != null) {
            // Runs only after barrier was found; if btnAdd is absent, viewId now holds
            // ProductDetailIds.btnAdd, and that resource name ends the exception message.
            viewId = ProductDetailIds.btnAdd;
            AppCompatButton btnAdd = (AppCompatButton) ViewBindings.findChildViewById(view, viewId);
            if (btnAdd != null) {
                viewId = ProductDetailIds.clPriceContainer;
                // The layout must declare this id as a ConstraintLayout or a subclass; any other
                // class fails the cast before the null check.
                ConstraintLayout clPriceContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                if (clPriceContainer != null) {
                    viewId = ProductDetailIds.clPriceDirection;
                    // Although the name starts with the same prefix as clPriceContainer, this id
                    // is cast to LinearLayoutCompat, so changing its class in the layout means
                    // changing the cast and field type too.
                    LinearLayoutCompat clPriceDirection = (LinearLayoutCompat) ViewBindings.findChildViewById(view, viewId);
                    if (clPriceDirection != null) {
                        viewId = ProductDetailIds.containerAddAndRemove;
                        ConstraintLayout containerAddAndRemove = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                        if (containerAddAndRemove != null) {
                            viewId = ProductDetailIds.containerProduct;
                            // Cast to ScrollView; the cast and the field type must change together
                            // if the layout's container class changes.
                            ScrollView containerProduct = (ScrollView) ViewBindings.findChildViewById(view, viewId);
                            if (containerProduct != null) {
                                viewId = ProductDetailIds.cvWithoutStock;
                                CardView cvWithoutStock = (CardView) ViewBindings.findChildViewById(view, viewId);
                                if (cvWithoutStock != null) {
                                    viewId = ProductDetailIds.headerDetail;
                                    // Kept as a plain View because it is not stored itself; it is
                                    // only the input to CartToolbarBinding.bind below.
                                    View headerDetailView = ViewBindings.findChildViewById(view, viewId);
                                    if (headerDetailView != null) {
                                        // If the nested bind throws, the exception leaves this
                                        // method at once, before the remaining ids are checked and
                                        // without the missing-view message built at the end.
                                        CartToolbarBinding headerDetail = CartToolbarBinding.bind(headerDetailView);
                                        // This id constant is written in snake case instead of
                                        // matching the field name, so a search for
                                        // includeErrorEmptyProductsDeeplink among the ids will not
                                        // find it.
                                        viewId = ProductDetailIds.include_error_empty_products_deeplink;
                                        View includeView = ViewBindings.findChildViewById(view, viewId);
                                        if (includeView != null) {
                                            // Same pattern as the header: the include's root view
                                            // goes to DeeplinkErrorBinding.bind, and that binding
                                            // object is what the field stores.
                                            DeeplinkErrorBinding includeErrorEmptyProductsDeeplink = DeeplinkErrorBinding.bind(includeView);
                                            viewId = ProductDetailIds.ivCardPdp;
                                            // Looked up as a CardView although it sorts among the
                                            // image views; the layout must declare it as a
                                            // CardView.
                                            CardView ivCardPdp = (CardView) ViewBindings.findChildViewById(view, viewId);
                                            if (ivCardPdp != null) {
                                                viewId = ProductDetailIds.ivDelete;
                                                // The only AppCompatImageButton in this binding; a
                                                // plain image view under this id fails the cast.
                                                AppCompatImageButton ivDelete = (AppCompatImageButton) ViewBindings.findChildViewById(view, viewId);
                                                if (ivDelete != null) {
                                                    viewId = ProductDetailIds.ivDetailCard1;
                                                    // The first of two detail card image views; with
                                                    // both missing, the message names only
                                                    // ivDetailCard1, because the sequence stops at the
                                                    // first gap.
                                                    AppCompatImageView ivDetailCard1 = (AppCompatImageView) ViewBindings.findChildViewById(view, viewId);
                                                    if (ivDetailCard1 != null) {
                                                        viewId = ProductDetailIds.ivDetailCard2;
                                                        // Checked only after ivDetailCard1 succeeded, so a
                                                        // missing ivDetailCard2 is reported only when the
                                                        // first card view exists.
                                                        AppCompatImageView ivDetailCard2 = (AppCompatImageView) ViewBindings.findChildViewById(view, viewId);
                                                        if (ivDetailCard2 != null) {
                                                            viewId = ProductDetailIds.ivMinus;
                                                            // ivMinus sorts before ivPlus, so when both are
                                                            // absent the exception names ivMinus.
                                                            AppCompatImageView ivMinus = (AppCompatImageView) ViewBindings.findChildViewById(view, viewId);
                                                            if (ivMinus != null) {
                                                                viewId = ProductDetailIds.ivPlus;
                                                                // Reached only after ivMinus was found; a missing
                                                                // ivPlus is reported under its own id.
                                                                AppCompatImageView ivPlus = (AppCompatImageView) ViewBindings.findChildViewById(view, viewId);
                                                                if (ivPlus != null) {
                                                                    viewId = ProductDetailIds.ivProduct;
                                                                    // The last of the iv-prefixed lookups; from here the
                                                                    // sequence moves to the ll-prefixed ids.
                                                                    AppCompatImageView ivProduct = (AppCompatImageView) ViewBindings.findChildViewById(view, viewId);
                                                                    if (ivProduct != null) {
                                                                        viewId = ProductDetailIds.llContainerDetail;
                                                                        // Despite its ll prefix, this id is cast to
                                                                        // ConstraintLayout, not to LinearLayoutCompat like
                                                                        // the next three lookups.
                                                                        ConstraintLayout llContainerDetail = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                                                        if (llContainerDetail != null) {
                                                                            viewId = ProductDetailIds.llErrorAvailableQuantity;
                                                                            // First of three consecutive LinearLayoutCompat
                                                                            // lookups; each needs that class or a subclass in
                                                                            // the layout.
                                                                            LinearLayoutCompat llErrorAvailableQuantity = (LinearLayoutCompat) ViewBindings.findChildViewById(view, viewId);
                                                                            if (llErrorAvailableQuantity != null) {
                                                                                viewId = ProductDetailIds.llSecondaryWidget;
                                                                                // Sorted before llcards because uppercase S orders
                                                                                // before lowercase c; with both missing, the message
                                                                                // names llSecondaryWidget.
                                                                                LinearLayoutCompat llSecondaryWidget = (LinearLayoutCompat) ViewBindings.findChildViewById(view, viewId);
                                                                                if (llSecondaryWidget != null) {
                                                                                    viewId = ProductDetailIds.llcards;
                                                                                    // Checked only after llSecondaryWidget succeeded, so
                                                                                    // this id is reported only when the secondary widget
                                                                                    // container exists.
                                                                                    LinearLayoutCompat llcards = (LinearLayoutCompat) ViewBindings.findChildViewById(view, viewId);
                                                                                    if (llcards != null) {
                                                                                        viewId = ProductDetailIds.lytBtnAdd;
                                                                                        // lytBtnAdd and lytBtnDelete are both cast to
                                                                                        // ConstraintLayout; a missing lytBtnAdd hides
                                                                                        // whether lytBtnDelete exists, since the sequence
                                                                                        // stops first.
                                                                                        ConstraintLayout lytBtnAdd = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                        if (lytBtnAdd != null) {
                                                                                            viewId = ProductDetailIds.lytBtnDelete;
                                                                                            ConstraintLayout lytBtnDelete = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                            if (lytBtnDelete != null) {
                                                                                                viewId = ProductDetailIds.offerText;
                                                                                                // A missing offerText is reported only when every
                                                                                                // earlier id in the sequence has been found.
                                                                                                AppCompatTextView offerText = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (offerText != null) {
                                                                                                    viewId = ProductDetailIds.screenNotification;
                                                                                                    // Cast to the custom ScreenNotificationViewImpl
                                                                                                    // class, so the layout must use that class or a
                                                                                                    // subclass for this id.
                                                                                                    ScreenNotificationViewImpl screenNotification = (ScreenNotificationViewImpl) ViewBindings.findChildViewById(view, viewId);
                                                                                                    if (screenNotification != null) {
                                                                                                        viewId = ProductDetailIds.secondaryWidgetOffer;
                                                                                                        // Same WidgetOfferImpl class as widgetOffer further
                                                                                                        // down; with both missing, this secondary one is
                                                                                                        // named first, because it sorts earlier.
                                                                                                        WidgetOfferImpl secondaryWidgetOffer = (WidgetOfferImpl) ViewBindings.findChildViewById(view, viewId);
                                                                                                        if (secondaryWidgetOffer != null) {
                                                                                                            viewId = ProductDetailIds.secondaryWidgetOfferCard;
                                                                                                            // Cast to plain ImageView, so any ImageView subclass
                                                                                                            // in the layout satisfies it.
                                                                                                            ImageView secondaryWidgetOfferCard = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                                                                            if (secondaryWidgetOfferCard != null) {
                                                                                                                viewId = ProductDetailIds.tvAddAndRemove;
                                                                                                                // Start of a long run of AppCompatTextView lookups;
                                                                                                                // each is checked in order, and the first missing
                                                                                                                // one is the id reported.
                                                                                                                AppCompatTextView tvAddAndRemove = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                if (tvAddAndRemove != null) {
                                                                                                                    viewId = ProductDetailIds.tvClarifications;
                                                                                                                    // Reached only after tvAddAndRemove was found.
                                                                                                                    AppCompatTextView tvClarifications = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                    if (tvClarifications != null) {
                                                                                                                        viewId = ProductDetailIds.tvDescription;
                                                                                                                        // tvDescription sorts before tvDescriptionTitle, so
                                                                                                                        // when both are missing the message names
                                                                                                                        // tvDescription.
                                                                                                                        AppCompatTextView tvDescription = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                        if (tvDescription != null) {
                                                                                                                            viewId = ProductDetailIds.tvDescriptionTitle;
                                                                                                                            // Checked only after tvDescription succeeded.
                                                                                                                            AppCompatTextView tvDescriptionTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                            if (tvDescriptionTitle != null) {
                                                                                                                                viewId = ProductDetailIds.tvErrorAvailableQuantity;
                                                                                                                                // Shares the ErrorAvailableQuantity part of its name
                                                                                                                                // with llErrorAvailableQuantity, but it is a
                                                                                                                                // separate id with its own lookup and its own
                                                                                                                                // failure message.
                                                                                                                                AppCompatTextView tvErrorAvailableQuantity = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                if (tvErrorAvailableQuantity != null) {
                                                                                                                                    viewId = ProductDetailIds.tvName;
                                                                                                                                    // A missing tvName is reported only when every
                                                                                                                                    // earlier id in the sequence is present.
                                                                                                                                    AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                    if (tvName != null) {
                                                                                                                                        // Another snake-case id constant, tv_new_price, that
                                                                                                                                        // does not match the camel-case field tvNewPrice it
                                                                                                                                        // fills.
                                                                                                                                        viewId = ProductDetailIds.tv_new_price;
                                                                                                                                        AppCompatTextView tvNewPrice = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                        if (tvNewPrice != null) {
                                                                                                                                            viewId = ProductDetailIds.tvOldPrice;
                                                                                                                                            // tvOldPrice follows tvNewPrice in the sorted order,
                                                                                                                                            // so of the two price views a missing new price is
                                                                                                                                            // reported first.
                                                                                                                                            AppCompatTextView tvOldPrice = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                            if (tvOldPrice != null) {
                                                                                                                                                viewId = ProductDetailIds.tvPpumDetailView;
                                                                                                                                                // tvPpumDetailView sorts before tvPrice because
                                                                                                                                                // uppercase P orders before lowercase r.
                                                                                                                                                AppCompatTextView tvPpumDetailView = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                                if (tvPpumDetailView != null) {
                                                                                                                                                    viewId = ProductDetailIds.tvPrice;
                                                                                                                                                    // Checked only after tvPpumDetailView succeeded.
                                                                                                                                                    AppCompatTextView tvPrice = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                                    if (tvPrice != null) {
                                                                                                                                                        viewId = ProductDetailIds.tvSaleUnitDetailView;
                                                                                                                                                        // Reached only after tvPrice was found.
                                                                                                                                                        AppCompatTextView tvSaleUnitDetailView = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                                        if (tvSaleUnitDetailView != null) {
                                                                                                                                                            viewId = ProductDetailIds.tvWithoutStockMessage;
                                                                                                                                                            // The last AppCompatTextView lookup in the sequence.
                                                                                                                                                            AppCompatTextView tvWithoutStockMessage = (AppCompatTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                                            if (tvWithoutStockMessage != null) {
                                                                                                                                                                viewId = ProductDetailIds.widgetOffer;
                                                                                                                                                                // The primary WidgetOfferImpl; it is reached only
                                                                                                                                                                // after the secondary offer views earlier in the
                                                                                                                                                                // sequence were all found.
                                                                                                                                                                WidgetOfferImpl widgetOffer = (WidgetOfferImpl) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                                                if (widgetOffer != null) {
                                                                                                                                                                    viewId = ProductDetailIds.widgetOfferCard;
                                                                                                                                                                    // Cast to plain ImageView, like
                                                                                                                                                                    // secondaryWidgetOfferCard.
                                                                                                                                                                    ImageView widgetOfferCard = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                                                    if (widgetOfferCard != null) {
                                                                                                                                                                        viewId = ProductDetailIds.widgetOfferContainer;
                                                                                                                                                                        // The final lookup; only when it succeeds does
                                                                                                                                                                        // bind() build the binding.
                                                                                                                                                                        LinearLayoutCompat widgetOfferContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(view, viewId);
                                                                                                                                                                        if (widgetOfferContainer != null) {
                                                                                                                                                                            // Reached only after every lookup succeeded. The
                                                                                                                                                                            // root is the passed view cast to ConstraintLayout,
                                                                                                                                                                            // so a root of another class fails here with
                                                                                                                                                                            // ClassCastException even though all children were
                                                                                                                                                                            // found.
                                                                                                                                                                            return new FragmentProductDetailBinding((ConstraintLayout) view, barrier, btnAdd, clPriceContainer, clPriceDirection, containerAddAndRemove, containerProduct, cvWithoutStock, headerDetail, includeErrorEmptyProductsDeeplink, ivCardPdp, ivDelete, ivDetailCard1, ivDetailCard2, ivMinus, ivPlus, ivProduct, llContainerDetail, llErrorAvailableQuantity, llSecondaryWidget, llcards, lytBtnAdd, lytBtnDelete, offerText, screenNotification, secondaryWidgetOffer, secondaryWidgetOfferCard, tvAddAndRemove, tvClarifications, tvDescription, tvDescriptionTitle, tvErrorAvailableQuantity, tvName, tvNewPrice, tvOldPrice, tvPpumDetailView, tvPrice, tvSaleUnitDetailView, tvWithoutStockMessage, widgetOffer, widgetOfferCard, widgetOfferContainer);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup, with viewId holding the first missing id. For example,
        // with btnAdd absent, getResourceName(ProductDetailIds.btnAdd) supplies the name appended
        // to the message.
        String missingId = view.getResources().getResourceName(viewId);
        // NullPointerException is unchecked, so it reaches callers of bind() and inflate() without
        // any throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentProductDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own root instead of the
        // parent. With a non-null parent, LayoutInflater still uses it to build the root's layout
        // parameters.
        View view = inflater.inflate(ProductDetailLayouts.fragment_product_detail, parent, false);
        // Attaching is done here by hand; with attachToParent true, a null parent makes addView
        // throw.
        if (attachToParent) {
            parent.addView(view);
        }
        // The view is already added to the parent when bind() runs, so a missing-id exception
        // leaves it attached.
        return bind(view);
    }

    /**
     * Returns the same view object that was passed to bind().
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
