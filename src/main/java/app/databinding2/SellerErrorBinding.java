/*
 * Binds an inflated FrameLayout-rooted error layout holding an action button, an animation view,
 * an image and a message text. bind resolves the four children in order. It returns a binding that
 * exposes them, plus the root through getRootView, or throws naming the first id it could not
 * find.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SellerErrorBinding {
  private final FrameLayout rootView;

  public final AppCompatButton btnActionFirst;

  public final LottieAnimationView lottieAnimation;

  public final ImageView sellerErrorIv;

  public final TextView sellerErrorTv;

  private SellerErrorBinding(FrameLayout rootView, AppCompatButton btnActionFirst,
      LottieAnimationView lottieAnimation, ImageView sellerErrorIv, TextView sellerErrorTv) {
    this.rootView = rootView;
    this.btnActionFirst = btnActionFirst;
    this.lottieAnimation = lottieAnimation;
    this.sellerErrorIv = sellerErrorIv;
    this.sellerErrorTv = sellerErrorTv;
  }

  /**
   * Returns the view passed to bind, typed as the FrameLayout it was cast to.
   */
  public FrameLayout getRootView() {
    return rootView;
  }

  /**
   * The root must be a FrameLayout, or the final cast throws ClassCastException. That cast runs
   * only after all four children are found, so a wrong root that also lacks a child still reports
   * the missing id.
   */
  public static SellerErrorBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.btnActionFirst;
      AppCompatButton btnActionFirst = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnActionFirst == null) {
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

      return new SellerErrorBinding((FrameLayout) rootView, btnActionFirst, lottieAnimation,
          sellerErrorIv, sellerErrorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
