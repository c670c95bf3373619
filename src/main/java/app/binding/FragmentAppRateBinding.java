/*
 * Binds the fragment_app_rate layout into typed fields under a ConstraintLayout root. The fields
 * are a Barrier, an included header wrapped as a BackToolbarBinding, an image, three buttons and a
 * text view. inflate creates the layout unattached and hands it to bind. bind checks each id in
 * turn and builds the binding only when all seven lookups succeed; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding2.BackToolbarBinding;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentAppRateBinding {
  private final ConstraintLayout root;

  /**
   * A Barrier is a ConstraintLayout helper, yet here it is a required lookup, so its id must be
   * present in the layout.
   */
  public final Barrier barrier;

  /**
   * A nested binding for the included header, not the header view itself.
   */
  public final BackToolbarBinding headerRate;

  public final ImageView imageView2;

  public final AppCompatButton informErrorBtnPrimary;

  public final AppCompatButton informErrorBtnSecondary;

  public final AppCompatButton likeSpidBtn;

  public final TextView spidEvalText;

  private FragmentAppRateBinding(final ConstraintLayout root, final Barrier barrier,
      final BackToolbarBinding headerRate, final ImageView imageView2,
      final AppCompatButton informErrorBtnPrimary, final AppCompatButton informErrorBtnSecondary,
      final AppCompatButton likeSpidBtn, final TextView spidEvalText) {
    this.root = root;
    this.barrier = barrier;
    this.headerRate = headerRate;
    this.imageView2 = imageView2;
    this.informErrorBtnPrimary = informErrorBtnPrimary;
    this.informErrorBtnSecondary = informErrorBtnSecondary;
    this.likeSpidBtn = likeSpidBtn;
    this.spidEvalText = spidEvalText;
  }

  @NonNull
  public static FragmentAppRateBinding bind(@NonNull final View rootView) {
    View nullView;
    @IdRes
    int id;
    // id is reassigned before each lookup and left at the failing one. For example, if barrier and
    // the header are found but imageView2 is not, the error names the imageView2 resource and the
    // later ids are never searched.
    id = ViewIds.barrier;
    final Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
    if (barrier != null) {
      id = ViewIds.headerRate;
      // The header comes from an include, so it is found untyped and is wrapped by
      // BackToolbarBinding.bind only after the null check.
      nullView = ViewBindings.findChildViewById(rootView, id);
      if (nullView != null) {
        final BackToolbarBinding headerRate = BackToolbarBinding.bind((View) nullView);
        id = ViewIds.imageView2;
        final ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView2 != null) {
          // These ids use underscore names while the fields use camel case, so the ViewIds
          // constants, not the field names, must match the layout.
          id = ViewIds.inform_error_btn_primary;
          final AppCompatButton informErrorBtnPrimary = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
          if (informErrorBtnPrimary != null) {
            id = ViewIds.inform_error_btn_secondary;
            final AppCompatButton informErrorBtnSecondary = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (informErrorBtnSecondary != null) {
              id = ViewIds.like_spid_btn;
              final AppCompatButton likeSpidBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
              if (likeSpidBtn != null) {
                id = ViewIds.spid_eval_text;
                final TextView spidEvalText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (spidEvalText != null) {
                  // The root is cast only here, so the layout's top-level element must be a
                  // ConstraintLayout.
                  return new FragmentAppRateBinding((ConstraintLayout) rootView, barrier, headerRate, imageView2, informErrorBtnPrimary, informErrorBtnSecondary, likeSpidBtn, spidEvalText);
                }
              }
            }
          }
        }
      }
    }
    // Builds the message from the last id tried. getResourceName throws
    // Resources.NotFoundException if that id is not a known resource.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentAppRateBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach set to false returns the layout root for bind, while parent still
    // supplies layout params. addView then requires a non-null parent whenever attachToParent is
    // true.
    final View view = inflater.inflate(LayoutIds.fragment_app_rate, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
