/*
 * Holds references to the views of an inflated layout whose root is a FrameLayout, one final field
 * per required child view. The static bind method looks up each child by id in a fixed order and
 * calls the private constructor only once all five lookups succeed, so every instance has every
 * field set. A missing child ends binding with a NullPointerException naming that child's resource
 * id.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ActionErrorBinding {
  /**
   * The same object bind was given, kept private and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnActionFirst;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final ImageView sellerErrorIv;

  @NonNull
  public final TextView sellerErrorTv;

  /**
   * Private so that instances come only from bind, which has already null-checked each argument.
   */
  private ActionErrorBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnActionFirst, @NonNull Guideline guideline4,
      @NonNull LottieAnimationView lottieAnimation, @NonNull ImageView sellerErrorIv,
      @NonNull TextView sellerErrorTv) {
    this.rootView = rootView;
    this.btnActionFirst = btnActionFirst;
    this.guideline4 = guideline4;
    this.lottieAnimation = lottieAnimation;
    this.sellerErrorIv = sellerErrorIv;
    this.sellerErrorTv = sellerErrorTv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionErrorBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails, it still holds the id that failed.
    // Breaking out of missingId then reports that view; for example, if seller_error_iv is absent,
    // the message ends with its resource name.
    int id;
    missingId: {
      id = ViewIds.btnActionFirst;
      AppCompatButton btnActionFirst = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnActionFirst == null) {
        break missingId;
      }

      id = ViewIds.guideline4;
      Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = ViewIds.lottie_animation;
      LottieAnimationView lottieAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = ViewIds.seller_error_iv;
      ImageView sellerErrorIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sellerErrorIv == null) {
        break missingId;
      }

      id = ViewIds.seller_error_tv;
      TextView sellerErrorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sellerErrorTv == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // root that is not a FrameLayout, which would raise ClassCastException.
      return new ActionErrorBinding((FrameLayout) rootView, btnActionFirst, guideline4,
          lottieAnimation, sellerErrorIv, sellerErrorTv);
    }
    // Reached only by break missingId. getResourceName turns the int id into its readable
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
