/*
 * Binds the fragment_code_validation layout, rooted at a ConstraintLayout, to typed references for
 * its child views, among them custom code-entry, alert-card and notification components. inflate
 * builds the tree and delegates to bind, which resolves each id in a fixed order and stops at the
 * first absent view, reporting that id by name. The header is an included layout exposed as a
 * nested BackToolbarBinding rather than as a raw view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding2.BackToolbarBinding;
import app.resources5.IdResources;
import app.resources5.LayoutResources;
import com.norvilio.reg.spid35app.style.uicomponent.codevalidator.view.CodeValidatorViewImpl;
import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.AnimatedDarkAlertCard;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

/**
 * Every field is final and non-null; an instance exists only when bind found all eleven child
 * views.
 */
public final class FragmentCodeValidationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnResend;

  @NonNull
  public final CodeValidatorViewImpl codeValidator;

  @NonNull
  public final AnimatedDarkAlertCard dacError;

  /**
   * A nested binding, so views of the included toolbar are reached through this object rather than
   * through fields here.
   */
  @NonNull
  public final BackToolbarBinding headerCodeValidation;

  @NonNull
  public final AppCompatImageView ivBomb;

  @NonNull
  public final AppCompatImageView ivCountdownBackground;

  @NonNull
  public final ScreenNotificationViewImpl screenNotification;

  @NonNull
  public final AppCompatTextView tvCodeHasBeenSent;

  @NonNull
  public final AppCompatTextView tvCodeReceived;

  @NonNull
  public final AppCompatTextView tvEnterCode;

  @NonNull
  public final AppCompatTextView tvValidationCodeCountdown;

  /**
   * Private, so only bind creates instances, after all lookups succeeded; it stores its arguments
   * unchecked.
   */
  private FragmentCodeValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnResend, @NonNull CodeValidatorViewImpl codeValidator,
      @NonNull AnimatedDarkAlertCard dacError, @NonNull BackToolbarBinding headerCodeValidation,
      @NonNull AppCompatImageView ivBomb, @NonNull AppCompatImageView ivCountdownBackground,
      @NonNull ScreenNotificationViewImpl screenNotification,
      @NonNull AppCompatTextView tvCodeHasBeenSent, @NonNull AppCompatTextView tvCodeReceived,
      @NonNull AppCompatTextView tvEnterCode, @NonNull AppCompatTextView tvValidationCodeCountdown) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.codeValidator = codeValidator;
    this.dacError = dacError;
    this.headerCodeValidation = headerCodeValidation;
    this.ivBomb = ivBomb;
    this.ivCountdownBackground = ivCountdownBackground;
    this.screenNotification = screenNotification;
    this.tvCodeHasBeenSent = tvCodeHasBeenSent;
    this.tvCodeReceived = tvCodeReceived;
    this.tvEnterCode = tvEnterCode;
    this.tvValidationCodeCountdown = tvValidationCodeCountdown;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since parent.addView is called
   * otherwise.
   */
  @NonNull
  public static FragmentCodeValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new view itself; attaching happens separately,
    // before bind, so a missing id throws after the view is already in parent.
    View root = inflater.inflate(LayoutResources.fragment_code_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeValidationBinding bind(@NonNull View rootView) {
    int id;
    // Any break lands after the block with id holding the lookup that failed; success returns from
    // inside.
    missingId: {
      id = IdResources.btnResend;
      AppCompatButton btnResend = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = IdResources.codeValidator;
      CodeValidatorViewImpl codeValidator = (CodeValidatorViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (codeValidator == null) {
        break missingId;
      }

      id = IdResources.dacError;
      AnimatedDarkAlertCard dacError = (AnimatedDarkAlertCard) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dacError == null) {
        break missingId;
      }

      id = IdResources.headerCodeValidation;
      // Fetched as a plain View and passed to BackToolbarBinding.bind, which resolves the header's
      // own children.
      View headerCodeValidation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerCodeValidation == null) {
        break missingId;
      }
      BackToolbarBinding binding_headerCodeValidation = BackToolbarBinding.bind(headerCodeValidation);

      id = IdResources.ivBomb;
      AppCompatImageView ivBomb = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBomb == null) {
        break missingId;
      }

      id = IdResources.ivCountdownBackground;
      AppCompatImageView ivCountdownBackground = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCountdownBackground == null) {
        break missingId;
      }

      id = IdResources.screenNotification;
      ScreenNotificationViewImpl screenNotification = (ScreenNotificationViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (screenNotification == null) {
        break missingId;
      }

      id = IdResources.tvCodeHasBeenSent;
      AppCompatTextView tvCodeHasBeenSent = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCodeHasBeenSent == null) {
        break missingId;
      }

      id = IdResources.tvCodeReceived;
      AppCompatTextView tvCodeReceived = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCodeReceived == null) {
        break missingId;
      }

      id = IdResources.tvEnterCode;
      AppCompatTextView tvEnterCode = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCode == null) {
        break missingId;
      }

      id = IdResources.tvValidationCodeCountdown;
      AppCompatTextView tvValidationCodeCountdown = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvValidationCodeCountdown == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly; most arguments are AppCompatTextView,
      // so a swap would compile but bind the wrong view.
      return new FragmentCodeValidationBinding((ConstraintLayout) rootView, btnResend, codeValidator,
          dacError, binding_headerCodeValidation, ivBomb, ivCountdownBackground, screenNotification,
          tvCodeHasBeenSent, tvCodeReceived, tvEnterCode, tvValidationCodeCountdown);
    }
    // Only reached through a break; the resource name of the failed id makes up the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
