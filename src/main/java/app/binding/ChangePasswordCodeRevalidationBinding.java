/*
 * Holds a direct reference to each view of the change-password code revalidation layout, so
 * callers can reach them without repeated lookups. inflate creates the layout from its resource
 * and hands the root to bind. bind looks up each required child by id in a fixed order, wraps the
 * included header in its own BackToolbarBinding, and only then calls the private constructor. If
 * any lookup comes back null, bind throws a NullPointerException naming the resource of that id
 * instead of returning a partial binding. The root ConstraintLayout is exposed twice, through
 * getRoot and as container.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.databinding2.BackToolbarBinding;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import com.norvilio.reg.spid35app.style.uicomponent.codevalidator.view.CodeValidatorViewImpl;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

public final class ChangePasswordCodeRevalidationBinding {
  /**
   * Kept private and handed out only through getRoot; it is the same object as container, because
   * bind passes the root both here and as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierResendCode;

  @NonNull
  public final AppCompatButton btnResend;

  @NonNull
  public final CodeValidatorViewImpl codeValidator;

  /**
   * A nested binding rather than a raw view; bind creates it with BackToolbarBinding.bind from the
   * view found under the headerCodeRevalidation id.
   */
  @NonNull
  public final BackToolbarBinding headerCodeRevalidation;

  @NonNull
  public final AppCompatImageView ivBomb;

  @NonNull
  public final AppCompatImageView ivCountdownBackground;

  /**
   * Refers to the root layout itself, not a child; bind fills it by casting rootView, so it is
   * identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ScreenNotificationViewImpl screenNotification;

  @NonNull
  public final AppCompatTextView tvCodeHasBeenSent;

  @NonNull
  public final AppCompatTextView tvCodeReceived;

  @NonNull
  public final AppCompatTextView tvEnterCode;

  @NonNull
  public final AppCompatTextView tvPasswordRecoveryTries;

  @NonNull
  public final AppCompatTextView tvValidationCodeCountdown;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the arguments
   * are stored without further checks.
   */
  private ChangePasswordCodeRevalidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierResendCode, @NonNull AppCompatButton btnResend,
      @NonNull CodeValidatorViewImpl codeValidator,
      @NonNull BackToolbarBinding headerCodeRevalidation, @NonNull AppCompatImageView ivBomb,
      @NonNull AppCompatImageView ivCountdownBackground, @NonNull ConstraintLayout main,
      @NonNull ScreenNotificationViewImpl screenNotification,
      @NonNull AppCompatTextView tvCodeHasBeenSent, @NonNull AppCompatTextView tvCodeReceived,
      @NonNull AppCompatTextView tvEnterCode,
      @NonNull AppCompatTextView tvPasswordRecoveryTries,
      @NonNull AppCompatTextView tvValidationCodeCountdown) {
    this.rootView = rootView;
    this.barrierResendCode = barrierResendCode;
    this.btnResend = btnResend;
    this.codeValidator = codeValidator;
    this.headerCodeRevalidation = headerCodeRevalidation;
    this.ivBomb = ivBomb;
    this.ivCountdownBackground = ivCountdownBackground;
    this.container = main;
    this.screenNotification = screenNotification;
    this.tvCodeHasBeenSent = tvCodeHasBeenSent;
    this.tvCodeReceived = tvCodeReceived;
    this.tvEnterCode = tvEnterCode;
    this.tvPasswordRecoveryTries = tvPasswordRecoveryTries;
    this.tvValidationCodeCountdown = tvValidationCodeCountdown;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and then adds the root by hand, so parent still supplies
   * the root's layout params while attaching is decided here. parent may be null only when
   * attachToParent is false, because parent.addView is called otherwise.
   */
  @NonNull
  public static ChangePasswordCodeRevalidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_change_password_code_revalidation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordCodeRevalidationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks, id
    // still names the view that was missing. Example: if barrierResendCode is found but btnResend
    // is not, id holds ViewIds.btnResend when control leaves the block.
    missingId: {
      id = ViewIds.barrierResendCode;
      Barrier barrierResendCode = ViewBindings.findChildViewById(rootView, id);
      if (barrierResendCode == null) {
        break missingId;
      }

      id = ViewIds.btnResend;
      AppCompatButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = ViewIds.codeValidator;
      CodeValidatorViewImpl codeValidator = ViewBindings.findChildViewById(rootView, id);
      if (codeValidator == null) {
        break missingId;
      }

      id = ViewIds.headerCodeRevalidation;
      View headerCodeRevalidation = ViewBindings.findChildViewById(rootView, id);
      if (headerCodeRevalidation == null) {
        break missingId;
      }
      // The header is found as a plain View and wrapped only after its null check, so
      // BackToolbarBinding.bind never receives null.
      BackToolbarBinding binding_headerCodeRevalidation = BackToolbarBinding.bind(headerCodeRevalidation);

      id = ViewIds.ivBomb;
      AppCompatImageView ivBomb = ViewBindings.findChildViewById(rootView, id);
      if (ivBomb == null) {
        break missingId;
      }

      id = ViewIds.ivCountdownBackground;
      AppCompatImageView ivCountdownBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdownBackground == null) {
        break missingId;
      }

      // main needs no lookup because it is the root itself. This cast requires rootView to be a
      // ConstraintLayout and throws ClassCastException otherwise, before screenNotification is
      // looked up.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = ViewIds.screenNotification;
      ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
      if (screenNotification == null) {
        break missingId;
      }

      id = ViewIds.tvCodeHasBeenSent;
      AppCompatTextView tvCodeHasBeenSent = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeHasBeenSent == null) {
        break missingId;
      }

      id = ViewIds.tvCodeReceived;
      AppCompatTextView tvCodeReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeReceived == null) {
        break missingId;
      }

      id = ViewIds.tvEnterCode;
      AppCompatTextView tvEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCode == null) {
        break missingId;
      }

      id = ViewIds.tvPasswordRecoveryTries;
      AppCompatTextView tvPasswordRecoveryTries = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordRecoveryTries == null) {
        break missingId;
      }

      id = ViewIds.tvValidationCodeCountdown;
      AppCompatTextView tvValidationCodeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvValidationCodeCountdown == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is passed twice, as
      // rootView and as main.
      return new ChangePasswordCodeRevalidationBinding((ConstraintLayout) rootView,
          barrierResendCode, btnResend, codeValidator, binding_headerCodeRevalidation, ivBomb,
          ivCountdownBackground, main, screenNotification, tvCodeHasBeenSent, tvCodeReceived,
          tvEnterCode, tvPasswordRecoveryTries, tvValidationCodeCountdown);
    }
    // Runs only after a break. getResourceName turns the stored id into its resource name, so the
    // message carries a readable name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
