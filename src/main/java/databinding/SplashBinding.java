/*
 * Binds the splash layout to its single Lottie animation view. inflate creates the layout and
 * hands it to bind, which looks up the animation by id and fails at once if it is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.splash.LayoutIds;
import app.splash.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding for the fragment_splash layout: the start screen's animation.
 */
public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  private SplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the parent's layout params still apply; when
    // attaching is asked for, addView does it.
    View root = inflater.inflate(LayoutIds.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id = ViewIds.splashAnimation;
    LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
    // A missing child is reported by its resource name here rather than as a null access later.
    if (animationView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout; any other root fails this cast.
    return new SplashBinding((ConstraintLayout) rootView, animationView);
  }
}
