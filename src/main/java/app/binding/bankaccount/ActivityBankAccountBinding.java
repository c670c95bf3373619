/*
 * Binds the bank-account activity layout. inflate turns the layout resource into views and can
 * attach them to a parent, then bind finds the required compose view under the root and wraps both
 * views in a holder. If that view is absent, bind throws instead of returning, so every holder has
 * both views.
 */
package app.binding.bankaccount;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ids.BankAccountIds;
import ids.ComposeViewIds;
import androidx.viewbinding.ViewBindings;

public final class ActivityBankAccountBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ComposeView composeView;

  private ActivityBankAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootLayout = rootView;
    this.composeView = composeView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout parameters, and attaching happens on the
    // next line. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(BankAccountIds.activity_bank_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ComposeViewIds.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityBankAccountBinding((ConstraintLayout) rootView, composeView);
    }
    // Reached only when the lookup found nothing, so the message names the resource of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
        .concat(missingId));
  }
}
