/*
 * Inflates or binds a ConstraintLayout banner layout holding one image view. inflate builds the
 * layout and hands it to bind, which finds the image or throws naming its id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SmallBannerBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivBanner;

  private SmallBannerBinding(ConstraintLayout rootView, AppCompatImageView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static SmallBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root that bind needs,
    // while the parent still supplies layout params. When attachToParent is true the view is added
    // by hand, so parent must then be non-null.
    View root = inflater.inflate(LayoutIds.layout_small_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SmallBannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.ivBanner;
      AppCompatImageView ivBanner = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      return new SmallBannerBinding((ConstraintLayout) rootView, ivBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
