/*
 * Collects the welcome carousel screen's nine child views under one ConstraintLayout root into
 * typed public fields. Among them are a ViewPager2 with its dots indicator, a ComposeView inside
 * its container, a continue button and three images. inflate builds the screen from its layout
 * resource and hands the root to bind. bind checks each ID in turn and either builds the binding
 * or throws a NullPointerException naming the first ID it could not find. The binding only holds
 * these references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources5.IdResources;
import app.resources5.LayoutResources;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Configuration class for welcome carousel.
 */
public final class WelcomeCarouselBinding {
    /**
     * Root view returned by getRoot; bind casts the view it receives to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    /** The welcome design background.*/
    @NonNull
    public final ImageView background;
    /** Welcome button continue. */
    @NonNull
    public final AppCompatButton btnContinue;
    /** Embeds the composed content of a Compose hierarchy as a child of a standard View. */
    @NonNull
    public final ComposeView composeView;
    /** Compose container. */
    @NonNull
    public final ConstraintLayout composeContainer;
    /** Dot image. */
    @NonNull
    public final ImageView dot;
    /** Reference dot indicator view. */
    @NonNull
    public final DotsIndicator dotsIndicator;
    /** The welcome design serpent.*/
    @NonNull
    public final ImageView serpentImg;
    /**
     * Welcome view pager.
     */
    @NonNull
    public final ViewPager2 vpWelcome;
    /**
     * Welcome container.
     */
    @NonNull
    public final ConstraintLayout welcomeContainer;

    /**
     * Parameter order differs from field declaration order, with composeContainer before
     * composeView here, and bind passes its arguments in this constructor order. Three ImageView
     * and two ConstraintLayout parameters share types, so a swapped argument compiles yet wires a
     * field to the wrong view.
     */
    private WelcomeCarouselBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ImageView background,
            @NonNull final AppCompatButton btnContinue,
            @NonNull final ConstraintLayout composeContainer,
            @NonNull final ComposeView composeView,
            @NonNull final ImageView dot,
            @NonNull final DotsIndicator dotsIndicator,
            @NonNull final ImageView serpentImg,
            @NonNull final ViewPager2 vpWelcome,
            @NonNull final ConstraintLayout welcomeContainer
            ) {
        this.rootView = rootView;
        this.background = background;
        this.btnContinue = btnContinue;
        this.composeContainer = composeContainer;
        this.composeView = composeView;
        this.dot = dot;
        this.dotsIndicator = dotsIndicator;
        this.serpentImg = serpentImg;
        this.vpWelcome = vpWelcome;
        this.welcomeContainer = welcomeContainer;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Get the content of the layout with identifier.
     *
     * @param rootView is a Content of views.
     */
    @NonNull
    public static WelcomeCarouselBinding bind(@NonNull final View rootView) {
        // After a break this holds the ID whose lookup returned null, which the exception then
        // names.
        int id;
        // Each null result jumps out of the block to the exception. The sequence here decides
        // which ID is reported when several are absent: with both dot and vpWelcome missing, only
        // dot is named.
        missingId: {
            id = app.resources5.IdResources.background;
            // findChildViewById searches below rootView only. If rootView is not a ViewGroup it
            // returns null, and this first lookup already fails.
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = IdResources.btnContinue;
            AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = IdResources.composeContainer;
            ConstraintLayout composeContainer = ViewBindings.findChildViewById(rootView, id);
            if (composeContainer == null) {
                break missingId;
            }

            id = IdResources.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = IdResources.dot;
            ImageView dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) {
                break missingId;
            }

            id = IdResources.dotsIndicator;
            DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator == null) {
                break missingId;
            }

            id = IdResources.serpentImg;
            ImageView serpentImg = ViewBindings.findChildViewById(rootView, id);
            if (serpentImg == null) {
                break missingId;
            }

            id = IdResources.vpWelcome;
            ViewPager2 vpWelcome = ViewBindings.findChildViewById(rootView, id);
            if (vpWelcome == null) {
                break missingId;
            }

            id = IdResources.welcomeContainer;
            ConstraintLayout welcomeContainer = ViewBindings.findChildViewById(rootView,id);
            if (welcomeContainer == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root and throws ClassCastException otherwise,
            // after every lookup has passed.
            return new WelcomeCarouselBinding((ConstraintLayout) rootView, background,
                    btnContinue, composeContainer, composeView, dot, dotsIndicator, serpentImg,
                    vpWelcome, welcomeContainer);
        }
        // getResourceName renders the numeric ID as "package:type/entry" for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means a caller gets either a binding with all nine
        // fields set or none at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Get the inflated view.
     *
     * @param inflater Inflater.
     */
    @NonNull
    public static WelcomeCarouselBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup parent,
                                                 final boolean attachToParent) {
        // Passing false keeps inflate returning the new root instead of parent, so bind searches
        // the carousel's own tree; parent only lends layout parameters.
        View root = inflater.inflate(LayoutResources.fragment_welcome_carousel, parent, false);
        // With attachToParent true, parent must be non-null. The root is appended to it before
        // bind runs, so a bind failure still leaves the root attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
