/*
 * Binds an included layout whose root is a LinearLayoutCompat holding image buttons, nested
 * layouts, a text input and text views. It has no inflate method: bind is its only entry, and
 * FragmentAlternativeLoginBinding calls it with the view it finds under include_login_input_file.
 * bind looks up nine children in a fixed order and throws a NullPointerException naming the first
 * one absent, so every public field is non-null on a returned binding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources5.IdResources;

public final class LoginInputBinding {
  /**
   * Root cast from the view passed to bind; getRoot returns it.
   */
  private final LinearLayoutCompat rootView;

  public final AppCompatImageButton btniCancelError;

  public final AppCompatImageButton btniInformationError;

  public final LinearLayoutCompat linearLayoutCompat3;

  public final LinearLayoutCompat linearLayoutErrorLogin;

  public final ConstraintLayout llPasswordLogin;

  /**
   * Editable field. It and tilPasswordLogin are looked up separately, so each must carry its own
   * ID in the layout.
   */
  public final TextInputEditText tietPasswordLogin;

  public final TextInputLayout tilPasswordLogin;

  public final AppCompatTextView tvErrorLogin;

  public final AppCompatTextView tvRecoveryPassword;

  private LoginInputBinding(LinearLayoutCompat rootView,
      AppCompatImageButton btniCancelError,
      AppCompatImageButton btniInformationError,
      LinearLayoutCompat linearLayoutCompat3,
      LinearLayoutCompat linearLayoutErrorLogin,
      ConstraintLayout llPasswordLogin, TextInputEditText tietPasswordLogin,
      TextInputLayout tilPasswordLogin, AppCompatTextView tvErrorLogin,
      AppCompatTextView tvRecoveryPassword) {
    this.rootView = rootView;
    this.btniCancelError = btniCancelError;
    this.btniInformationError = btniInformationError;
    this.linearLayoutCompat3 = linearLayoutCompat3;
    this.linearLayoutErrorLogin = linearLayoutErrorLogin;
    this.llPasswordLogin = llPasswordLogin;
    this.tietPasswordLogin = tietPasswordLogin;
    this.tilPasswordLogin = tilPasswordLogin;
    this.tvErrorLogin = tvErrorLogin;
    this.tvRecoveryPassword = tvRecoveryPassword;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches below rootView, so the root's own ID is never matched against these
   * lookups.
   */
  public static LoginInputBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdResources.btni_cancel_error;
      // Casts are not checked against the layout. A view with the right ID but another class fails
      // with ClassCastException, not the missing-view message.
      AppCompatImageButton btniCancelError = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btniCancelError == null) {
        break missingId;
      }

      id = IdResources.btni_information_error;
      AppCompatImageButton btniInformationError = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btniInformationError == null) {
        break missingId;
      }

      id = IdResources.linearLayoutCompat3;
      LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat3 == null) {
        break missingId;
      }

      id = IdResources.linear_layout_error_login;
      LinearLayoutCompat linearLayoutErrorLogin = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutErrorLogin == null) {
        break missingId;
      }

      id = IdResources.llPasswordLogin;
      ConstraintLayout llPasswordLogin = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llPasswordLogin == null) {
        break missingId;
      }

      // tietPasswordLogin is looked up before tilPasswordLogin, so if both are absent the message
      // names tietPasswordLogin.
      id = IdResources.tietPasswordLogin;
      TextInputEditText tietPasswordLogin = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tietPasswordLogin == null) {
        break missingId;
      }

      id = IdResources.tilPasswordLogin;
      TextInputLayout tilPasswordLogin = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tilPasswordLogin == null) {
        break missingId;
      }

      id = IdResources.tv_error_login;
      AppCompatTextView tvErrorLogin = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLogin == null) {
        break missingId;
      }

      id = IdResources.tv_recovery_password;
      AppCompatTextView tvRecoveryPassword = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvRecoveryPassword == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all nine lookups succeed. A missing
      // child is therefore reported before a wrong root type would be.
      return new LoginInputBinding((LinearLayoutCompat) rootView, btniCancelError,
          btniInformationError, linearLayoutCompat3, linearLayoutErrorLogin, llPasswordLogin,
          tietPasswordLogin, tilPasswordLogin, tvErrorLogin, tvRecoveryPassword);
    }
    // Only reached by a break; id holds the ID whose lookup returned null, resolved here to its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
