/*
 * Binds the card_welcome layout, a ConstraintLayout holding one ImageView and two
 * AppCompatTextViews, and hands them out as final fields. Only the three-argument inflate exists,
 * so callers must pass a parent (or null) and say whether to attach. bind checks the three views
 * in order and throws naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources5.IdResources;
import app.resources5.LayoutResources;

public final class CardWelcomeBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivWelcomeCard;

  public final AppCompatTextView tvWelcomeCardLine1;

  public final AppCompatTextView tvWelcomeCardLine2;

  private CardWelcomeBinding(ConstraintLayout rootView, ImageView ivWelcomeCard,
      AppCompatTextView tvWelcomeCardLine1,
      AppCompatTextView tvWelcomeCardLine2) {
    this.rootView = rootView;
    this.ivWelcomeCard = ivWelcomeCard;
    this.tvWelcomeCardLine1 = tvWelcomeCardLine1;
    this.tvWelcomeCardLine2 = tvWelcomeCardLine2;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardWelcomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int root = LayoutResources.card_welcome;
    // Returns the card view itself. When attachToParent is true the view is added to parent by
    // hand, so parent must then not be null.
    View view = inflater.inflate(root, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static CardWelcomeBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdResources.ivWelcomeCard;
      // Each lookup casts straight to the expected type. A view with a matching ID but a different
      // class therefore fails with ClassCastException rather than the missing-view error.
      ImageView ivWelcomeCard = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomeCard == null) {
        break missingId;
      }

      id = IdResources.tvWelcomeCardLine1;
      AppCompatTextView tvWelcomeCardLine1 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeCardLine1 == null) {
        break missingId;
      }

      id = IdResources.tvWelcomeCardLine2;
      AppCompatTextView tvWelcomeCardLine2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeCardLine2 == null) {
        break missingId;
      }

      return new CardWelcomeBinding((ConstraintLayout) rootView, ivWelcomeCard, tvWelcomeCardLine1,
          tvWelcomeCardLine2);
    }
    // Reached only through a break; id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
