/*
 * Binds a ConstraintLayout that holds a button, two Guideline children and an error text view.
 * bind looks up each one by id in order. It stops at the first missing view and throws with its
 * resource name; otherwise it passes all four, along with the root, to the private constructor.
 * getRoot returns that root unchanged.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DeeplinkErrorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnHome;

  /**
   * Guidelines are required like any other child: bind fails if either one is absent.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatTextView tvDeeplinkErrMsg;

  private DeeplinkErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnHome, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull AppCompatTextView tvDeeplinkErrMsg) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.tvDeeplinkErrMsg = tvDeeplinkErrMsg;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeeplinkErrorBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control breaks out past the return and reaches the throw below, with
    // id still set to the id that failed.
    missingId: {
      id = ViewIds.btnHome;
      AppCompatButton btnHome = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = ViewIds.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = ViewIds.guideline3;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = ViewIds.tv_deeplink_err_msg;
      AppCompatTextView tvDeeplinkErrMsg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeeplinkErrMsg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the lookups, so a root of another type
      // throws ClassCastException here.
      return new DeeplinkErrorBinding((ConstraintLayout) rootView, btnHome, guideline2, guideline3,
          tvDeeplinkErrMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
