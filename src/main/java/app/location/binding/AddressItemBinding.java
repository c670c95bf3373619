/*
 * Holds the views of one item_address row: a LinearLayout root with a guideline, two image views,
 * an inner ConstraintLayout, two text views and a divider. inflate creates the row and calls bind,
 * and bind can also be called directly on a row that already exists. Either way, the same seven
 * lookups decide whether a holder is built or a NullPointerException naming the first missing ID
 * is thrown.
 */
package app.location.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resourceids.LayoutIds;
import app.resourceids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class AddressItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Checked like the visible views, so a layout without guideline5 cannot be bound even though a
   * Guideline draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView dotsIcon;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView aliasText;

  /**
   * Typed as a plain View, so bind stores the lookup result without any cast and accepts whatever
   * view class sits under that ID.
   */
  @NonNull
  public final View divider;

  private AddressItemBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView dotsIcon, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout itemLayout, @NonNull AppCompatTextView addressText,
      @NonNull AppCompatTextView aliasText, @NonNull View divider) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.dotsIcon = dotsIcon;
    this.icon = icon;
    this.itemLayout = itemLayout;
    this.addressText = addressText;
    this.aliasText = aliasText;
    this.divider = divider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand below, so parent lends only layout parameters
    // unless attachToParent is true; in that case parent must not be null.
    View root = inflater.inflate(LayoutIds.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the first missing view rather
    // than the last one tried.
    int id;
    missingId: {
      id = ViewIds.guideline5;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.ivDots;
      // Cast to AppCompatImageView, so a view under ivDots of another class raises a
      // ClassCastException here instead of reaching the null check.
      AppCompatImageView dotsIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dotsIcon == null) {
        break missingId;
      }

      id = ViewIds.ivIcon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.layoutItem;
      ConstraintLayout itemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = ViewIds.tvAddress;
      AppCompatTextView addressText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = ViewIds.tvAlias;
      AppCompatTextView aliasText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (aliasText == null) {
        break missingId;
      }

      id = ViewIds.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children are found, so a wrong root
      // type is reported only for a layout that is otherwise complete.
      return new AddressItemBinding((LinearLayout) rootView, guideline, dotsIcon, icon, itemLayout,
          addressText, aliasText, divider);
    }
    // Builds the message from the resource name of the ID left in id. For instance, if tvAlias and
    // view are both missing, only tvAlias is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
