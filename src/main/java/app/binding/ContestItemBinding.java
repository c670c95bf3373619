/*
 * Wraps one inflated item_contest layout and exposes its six required child views as final fields,
 * so callers reach them without repeated lookups. inflate builds the view tree and passes its root
 * to bind, which finds each child by id in a fixed order and creates the instance only when all of
 * them are present. If any child is absent, bind throws a NullPointerException naming the first
 * missing id, so a layout edit that drops or renames one of these ids fails on the first bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.resources.ids.R;

public final class ContestItemBinding {
    /**
     * Kept private and reached through getRoot; it is the view passed to bind, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout root;

    public final View divider;

    public final ImageView arrowIv;

    public final LinearLayoutCompat arrowLayout;

    public final LinearLayoutCompat titleLayout;

    public final TextView descriptionTv;

    public final AppCompatTextView titleTv;

    private ContestItemBinding(ConstraintLayout root, View divider, ImageView arrowIv,
            LinearLayoutCompat arrowLayout, LinearLayoutCompat titleLayout, TextView descriptionTv,
            AppCompatTextView titleTv) {
        this.root = root;

        this.divider = divider;

        this.arrowIv = arrowIv;

        this.arrowLayout = arrowLayout;

        this.titleLayout = titleLayout;

        this.descriptionTv = descriptionTv;

        this.titleTv = titleTv;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ContestItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which is the view bind needs; a non-null parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.item_contest, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation keeps the returned view as the item root; passing
            // true with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContestItemBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each lookup below assigns id before searching, so a break out of this block leaves id on
        // the view that was not found.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView arrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowIv == null) {
                break missingId;
            }

            id = R.id.lytArrow;
            LinearLayoutCompat arrowLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (arrowLayout == null) {
                break missingId;
            }

            id = R.id.lytTitle;
            LinearLayoutCompat titleLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView descriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionTv == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView titleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new ContestItemBinding((ConstraintLayout) rootView, divider, arrowIv,
                    arrowLayout, titleLayout, descriptionTv, titleTv);
        }
        // Only the first gap is reported: with divider present and ivArrow absent, id is
        // R.id.ivArrow and the message ends in that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
