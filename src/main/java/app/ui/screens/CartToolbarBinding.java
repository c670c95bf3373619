/*
 * Binds a toolbar layout to typed fields. bind finds the cart icon and the title container under
 * the given root and casts the root itself to Toolbar. It throws a NullPointerException that names
 * the first required child it could not find.
 */
package app.ui.screens;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.home.res.IdResources;

import com.norvilio.reg.spid35app.style.uicomponent.carticon.view.CartIconViewImpl;

public final class CartToolbarBinding {
    private final Toolbar toolbar;

    public final CartIconViewImpl cartIcon;
    public final ConstraintLayout titleContainer;
    public final Toolbar toolbarView;

    private CartToolbarBinding(Toolbar toolbar, CartIconViewImpl cartIcon, ConstraintLayout titleContainer, Toolbar toolbarView) {
        this.toolbar = toolbar;
        this.cartIcon = cartIcon;
        this.titleContainer = titleContainer;
        this.toolbarView = toolbarView;
    }

    public static CartToolbarBinding bind(View view) {
        // id always holds the ID last looked up, so the error names the view that was missing. If
        // the icon is found but the container is not, id has moved on to containerTitleOrderState
        // and the message names that.
        int id = IdResources.cartIcon;
        CartIconViewImpl cartIconView = (CartIconViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (cartIconView != null) {
            id = IdResources.containerTitleOrderState;
            ConstraintLayout titleContainerView = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (titleContainerView != null) {
                // The root view is passed for both the private toolbar and toolbarView; a root
                // that is not a Toolbar throws ClassCastException here.
                return new CartToolbarBinding((Toolbar) view, cartIconView, titleContainerView, (Toolbar) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
