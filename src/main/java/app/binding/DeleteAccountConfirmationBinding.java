/*
 * Binds the delete-account confirmation layout, which has two buttons, three image views, four
 * text views, a NestedScrollView, a screen notification view and an included back toolbar. inflate
 * builds the layout from its resource and passes the root to bind. bind resolves the twelve
 * children by id one at a time, wraps the header view in a BackToolbarBinding, and returns a
 * binding only when nothing is missing. The first absent id stops the lookups and is reported
 * through a NullPointerException with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.databinding2.BackToolbarBinding;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

public final class DeleteAccountConfirmationBinding {
  /**
   * Private and returned only by getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDeleteAccount;

  @NonNull
  public final AppCompatButton btnKeepAccount;

  /**
   * Nested binding built in bind from the view under the headerMyData id, not the raw header view.
   */
  @NonNull
  public final BackToolbarBinding headerMyData;

  @NonNull
  public final AppCompatImageView ivLostAccount;

  @NonNull
  public final AppCompatImageView ivLostPayment;

  @NonNull
  public final AppCompatImageView ivLostPerks;

  @NonNull
  public final ScreenNotificationViewImpl screenNotification;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvAccess;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvPayment;

  @NonNull
  public final AppCompatTextView tvPerks;

  /**
   * Private so that only bind creates instances, after all twelve lookups have succeeded; the
   * arguments are stored without checks.
   */
  private DeleteAccountConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDeleteAccount, @NonNull AppCompatButton btnKeepAccount,
      @NonNull BackToolbarBinding headerMyData, @NonNull AppCompatImageView ivLostAccount,
      @NonNull AppCompatImageView ivLostPayment, @NonNull AppCompatImageView ivLostPerks,
      @NonNull ScreenNotificationViewImpl screenNotification,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvAccess,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvPayment,
      @NonNull AppCompatTextView tvPerks) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnKeepAccount = btnKeepAccount;
    this.headerMyData = headerMyData;
    this.ivLostAccount = ivLostAccount;
    this.ivLostPayment = ivLostPayment;
    this.ivLostPerks = ivLostPerks;
    this.screenNotification = screenNotification;
    this.scrollView = scrollView;
    this.tvAccess = tvAccess;
    this.tvDescription = tvDescription;
    this.tvPayment = tvPayment;
    this.tvPerks = tvPerks;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and adds the root itself when asked. With attachToParent
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static DeleteAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_delete_account_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if btnDeleteAccount and btnKeepAccount are found but the header is not, id is
    // ViewIds.headerMyData at the break, and no BackToolbarBinding is created.
    missingId: {
      id = ViewIds.btnDeleteAccount;
      AppCompatButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = ViewIds.btnKeepAccount;
      AppCompatButton btnKeepAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnKeepAccount == null) {
        break missingId;
      }

      id = ViewIds.headerMyData;
      View headerMyData = ViewBindings.findChildViewById(rootView, id);
      if (headerMyData == null) {
        break missingId;
      }
      // Wrapping happens only after the header view passed its null check.
      BackToolbarBinding binding_headerMyData = BackToolbarBinding.bind(headerMyData);

      id = ViewIds.ivLostAccount;
      AppCompatImageView ivLostAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivLostAccount == null) {
        break missingId;
      }

      id = ViewIds.ivLostPayment;
      AppCompatImageView ivLostPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivLostPayment == null) {
        break missingId;
      }

      id = ViewIds.ivLostPerks;
      AppCompatImageView ivLostPerks = ViewBindings.findChildViewById(rootView, id);
      if (ivLostPerks == null) {
        break missingId;
      }

      id = ViewIds.screenNotification;
      ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
      if (screenNotification == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tvAccess;
      AppCompatTextView tvAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvAccess == null) {
        break missingId;
      }

      id = ViewIds.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tvPayment;
      AppCompatTextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = ViewIds.tvPerks;
      AppCompatTextView tvPerks = ViewBindings.findChildViewById(rootView, id);
      if (tvPerks == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DeleteAccountConfirmationBinding((ConstraintLayout) rootView, btnDeleteAccount,
          btnKeepAccount, binding_headerMyData, ivLostAccount, ivLostPayment, ivLostPerks,
          screenNotification, scrollView, tvAccess, tvDescription, tvPayment, tvPerks);
    }
    // Only a break reaches this line, so id always holds the first missing view; getResourceName
    // gives its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
