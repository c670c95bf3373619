/*
 * Binds the code-validation fragment layout. inflate builds the view tree from the layout
 * resource, and bind looks up each required child by id, stopping at the first absent one and
 * reporting it. When every child is found, bind stores them all in public final fields. The
 * included header is wrapped in its own BackToolbarBinding rather than kept as a raw view. After
 * that the binding holds fixed references, so callers read views from the fields instead of
 * searching again.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvilio.reg.spid35app.style.uicomponent.codevalidator.view.CodeValidatorViewImpl;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import app.databinding2.BackToolbarBinding;

import resources.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentBrazilMigrCodeValidationBinding {
  /**
   * This is the same object as rootLayout; both come from the view passed to bind.
   */
  private final ConstraintLayout rootView;

  public final Barrier barrierResendCode;

  public final AppCompatButton btnResend;

  public final CodeValidatorViewImpl codeValidator;

  /**
   * Nested binding for the included toolbar layout, built from the header view found by id.
   */
  public final BackToolbarBinding headerMigrationCodeValidation;

  public final AppCompatImageView ivBomb;

  public final AppCompatImageView ivCountdownBackground;

  /**
   * Not a separate child: bind sets it to the root itself, cast to ConstraintLayout.
   */
  public final ConstraintLayout rootLayout;

  public final ScreenNotificationViewImpl screenNotification;

  public final AppCompatTextView tvCodeHasBeenSent;

  public final AppCompatTextView tvCodeReceived;

  public final AppCompatTextView tvEnterCode;

  public final AppCompatTextView tvPasswordRecoveryTries;

  public final AppCompatTextView tvValidationCodeCountdown;

  private FragmentBrazilMigrCodeValidationBinding(ConstraintLayout rootView,
      Barrier barrierResendCode, AppCompatButton btnResend, CodeValidatorViewImpl codeValidator,
      BackToolbarBinding headerMigrationCodeValidation, AppCompatImageView ivBomb,
      AppCompatImageView ivCountdownBackground, ConstraintLayout rootLayout,
      ScreenNotificationViewImpl screenNotification, AppCompatTextView tvCodeHasBeenSent,
      AppCompatTextView tvCodeReceived, AppCompatTextView tvEnterCode,
      AppCompatTextView tvPasswordRecoveryTries, AppCompatTextView tvValidationCodeCountdown) {
    this.rootView = rootView;
    this.barrierResendCode = barrierResendCode;
    this.btnResend = btnResend;
    this.codeValidator = codeValidator;
    this.headerMigrationCodeValidation = headerMigrationCodeValidation;
    this.ivBomb = ivBomb;
    this.ivCountdownBackground = ivCountdownBackground;
    this.rootLayout = rootLayout;
    this.screenNotification = screenNotification;
    this.tvCodeHasBeenSent = tvCodeHasBeenSent;
    this.tvCodeReceived = tvCodeReceived;
    this.tvEnterCode = tvEnterCode;
    this.tvPasswordRecoveryTries = tvPasswordRecoveryTries;
    this.tvValidationCodeCountdown = tvValidationCodeCountdown;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it by hand
   * after inflating with attach off. Inflating against parent still lets its layout params apply
   * to the root.
   */
  public static FragmentBrazilMigrCodeValidationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_brazil_migr_code_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order, and the first one not found decides the
   * error. If both btnResend and tvEnterCode are missing, only the btnResend id is named.
   */
  public static FragmentBrazilMigrCodeValidationBinding bind(View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.barrierResendCode;
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      Barrier barrierResendCode = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierResendCode == null) {
        break missingId;
      }

      id = R.id.btnResend;
      AppCompatButton btnResend = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.codeValidator;
      CodeValidatorViewImpl codeValidator = (CodeValidatorViewImpl) ViewBindings.findChildViewById(rootView, id);
      if (codeValidator == null) {
        break missingId;
      }

      id = R.id.headerMigrationCodeValidation;
      // Kept as a plain View because only BackToolbarBinding.bind needs it, and the header binding
      // is built only after the null check passes.
      View headerMigrationCodeValidation = ViewBindings.findChildViewById(rootView, id);
      if (headerMigrationCodeValidation == null) {
        break missingId;
      }
      BackToolbarBinding binding_headerMigrationCodeValidation = BackToolbarBinding.bind(headerMigrationCodeValidation);

      id = R.id.ivBomb;
      AppCompatImageView ivBomb = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBomb == null) {
        break missingId;
      }

      id = R.id.ivCountdownBackground;
      AppCompatImageView ivCountdownBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCountdownBackground == null) {
        break missingId;
      }

      // Needs no lookup or null check because the root itself serves as rootLayout. The cast
      // throws ClassCastException if the root is another view type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.screenNotification;
      ScreenNotificationViewImpl screenNotification = (ScreenNotificationViewImpl) ViewBindings.findChildViewById(rootView, id);
      if (screenNotification == null) {
        break missingId;
      }

      id = R.id.tvCodeHasBeenSent;
      AppCompatTextView tvCodeHasBeenSent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCodeHasBeenSent == null) {
        break missingId;
      }

      id = R.id.tvCodeReceived;
      AppCompatTextView tvCodeReceived = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCodeReceived == null) {
        break missingId;
      }

      id = R.id.tvEnterCode;
      AppCompatTextView tvEnterCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCode == null) {
        break missingId;
      }

      id = R.id.tvPasswordRecoveryTries;
      AppCompatTextView tvPasswordRecoveryTries = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordRecoveryTries == null) {
        break missingId;
      }

      id = R.id.tvValidationCodeCountdown;
      AppCompatTextView tvValidationCodeCountdown = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValidationCodeCountdown == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; any break skips this return.
      return new FragmentBrazilMigrCodeValidationBinding((ConstraintLayout) rootView,
          barrierResendCode, btnResend, codeValidator, binding_headerMigrationCodeValidation,
          ivBomb, ivCountdownBackground, rootLayout, screenNotification, tvCodeHasBeenSent,
          tvCodeReceived, tvEnterCode, tvPasswordRecoveryTries, tvValidationCodeCountdown);
    }
    // getResourceName yields the full name in package:type/entry form, ending for example in
    // id/btnResend, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
