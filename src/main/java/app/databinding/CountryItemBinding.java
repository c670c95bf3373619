/*
 * Wraps one inflated country row so callers reach its flag image and name text as typed fields
 * instead of repeated lookups. inflate builds the row from its layout resource and hands the new
 * root to bind. bind finds both children by ID and either returns a binding or throws a
 * NullPointerException naming the first ID it could not find. The binding only holds these
 * references and keeps no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.resources5.IdResources;
import app.resources5.LayoutResources;

/**
 * Configuration class for item country.
 */
public final class CountryItemBinding {
    private final LinearLayout rootView;
    /**
     * The image of a flag.
     */
    @NonNull
    public final ImageView imgCountryFlag;
    /**
     * The text country name.
     */
    @NonNull
    public final TextView txtCountryName;

    private CountryItemBinding(      @NonNull final LinearLayout rootView,
                                     @NonNull final ImageView imgCountryFlag,
                                     @NonNull final TextView txtCountryName) {
        this.rootView = rootView;
        this.imgCountryFlag = imgCountryFlag;
        this.txtCountryName = txtCountryName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Get the content of the layout with identifier.
     *
     * @param rootView is a Content of views.
     */
    @NonNull
    public static CountryItemBinding bind(@NonNull final View rootView) {
        int id;
        // The labelled block lets a failed lookup jump straight to the error path while id still
        // holds the ID just tried. For example, if the flag is found but the name text is not, id
        // equals IdResources.txtCountryName when the message is built.
        missingId: {
            id = IdResources.imgCountryFlag;
            // findChildViewById searches below rootView, not rootView itself. It returns null when
            // rootView is not a ViewGroup, so this first lookup already fails in that case.
            ImageView imgCountryFlag = ViewBindings.findChildViewById(rootView, id);
            if (imgCountryFlag == null) {
                break missingId;
            }

            id = IdResources.txtCountryName;
            TextView txtCountryName = ViewBindings.findChildViewById(rootView, id);
            if (txtCountryName == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException here, after both lookups have passed.
            return new CountryItemBinding((LinearLayout) rootView, imgCountryFlag, txtCountryName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Get the inflated view.
     *
     * @param inflater Inflater.
     */
    @NonNull
    public static CountryItemBinding inflate(@NonNull final LayoutInflater inflater,
                                             @Nullable final ViewGroup parent,
                                             final boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the row itself rather than the
        // parent, so bind searches the row's own tree. Attaching is then done by hand, and a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate( LayoutResources.item_countries_bottom_sheet,
                parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
