/*
 * Looks up the login form's thirteen child views under a given root in one pass and keeps them as
 * typed public fields. These are two image buttons, two LinearLayoutCompat containers, two
 * ConstraintLayout containers, the email and password inputs with their two input layouts, and
 * three text views. bind is the way to build one: it checks each ID in a fixed order and stops at
 * the first absent view, reporting it by resource name through a NullPointerException. The binding
 * holds the references and does nothing else with them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources5.IdResources;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Configurations for etMail and etPassword for login form.
 */
public final class LoginFormBinding {
    /**
     * Root of the form, which bind casts to LinearLayoutCompat before passing it to the
     * constructor.
     */
    private final LinearLayoutCompat rootView;
    /** Button cancelation error layout. **/
    @NonNull
    public final AppCompatImageButton btniCancelError;
    /** ImageButton to information about error.**/
    @NonNull
    public final AppCompatImageButton btniInformationError;
    /** Linear layout container. */
    @NonNull
    public final LinearLayoutCompat linearLayoutCompat3;
    /** Linear Layout. **/
    @NonNull
    public final LinearLayoutCompat linearLayoutErrorLogin;
    /** Mail Linear Layout text input.*/
    @NonNull
    public final ConstraintLayout llEmailLogin;
    /** Password Linear Layout text input.*/
    @NonNull
    public final ConstraintLayout llPasswordLogin;
    /** Auto Complete Edit text about mail. */
    @NonNull
    public final AppCompatAutoCompleteTextView tietEmailLogin;
    /** Text input  Edit text about password. */
    @NonNull
    public final TextInputEditText tietPasswordLogin;
    /** Text input layout email. */
    @NonNull
    public final TextInputLayout tilEmailLogin;
    /** Text input layout password.*/
    @NonNull
    public final TextInputLayout tilPasswordLogin;
    /** Text of error about email input. */
    @NonNull
    public final AppCompatTextView tvErrorEmailLogin;
    /** Text of error about login. */
    @NonNull
    public final AppCompatTextView tvErrorLogin;
    /** Text of recovery password.*/
    @NonNull
    public final AppCompatTextView tvRecoveryPassword;

    /**
     * Only bind calls this. Several parameters share a type (two image buttons, two
     * LinearLayoutCompat, two ConstraintLayout, two TextInputLayout and three text views).
     * Swapping two of them in the call still compiles but wires a field to the wrong view, so the
     * argument order must match this list.
     */
    private LoginFormBinding(
            @NonNull final LinearLayoutCompat rootView,
            @NonNull final AppCompatImageButton btniCancelError,
            @NonNull final AppCompatImageButton btniInformationError,
            @NonNull final LinearLayoutCompat linearLayoutCompat3,
            @NonNull final LinearLayoutCompat linearLayoutErrorLogin,
            @NonNull final ConstraintLayout llEmailLogin,
            @NonNull final ConstraintLayout llPasswordLogin,
            @NonNull final AppCompatAutoCompleteTextView tietEmailLogin,
            @NonNull final TextInputEditText tietPasswordLogin,
            @NonNull final TextInputLayout tilEmailLogin,
            @NonNull final TextInputLayout tilPasswordLogin,
            @NonNull final AppCompatTextView tvErrorEmailLogin,
            @NonNull final AppCompatTextView tvErrorLogin,
            @NonNull final AppCompatTextView tvRecoveryPassword) {
        this.rootView = rootView;
        this.btniCancelError = btniCancelError;
        this.btniInformationError = btniInformationError;
        this.linearLayoutCompat3 = linearLayoutCompat3;
        this.linearLayoutErrorLogin = linearLayoutErrorLogin;
        this.llEmailLogin = llEmailLogin;
        this.llPasswordLogin = llPasswordLogin;
        this.tietEmailLogin = tietEmailLogin;
        this.tietPasswordLogin = tietPasswordLogin;
        this.tilEmailLogin = tilEmailLogin;
        this.tilPasswordLogin = tilPasswordLogin;
        this.tvErrorEmailLogin = tvErrorEmailLogin;
        this.tvErrorLogin = tvErrorLogin;
        this.tvRecoveryPassword = tvRecoveryPassword;
    }

    /**
     * Get the content of the layout with identifier.
     *
     * @param rootView is a Content of views.
     */
    @NonNull
    public static LoginFormBinding bind(@NonNull final View rootView) {
        // Holds the ID currently being looked up. After a break it is the ID of the first missing
        // view, because the later assignments never run.
        int id;
        // A break on any null leaves the block and falls through to the exception below. The order
        // of these checks decides which ID is reported when several are absent: if both the cancel
        // button and the recovery text are missing, only btni_cancel_error is named.
        missingId: {
            id = IdResources.btni_cancel_error;
            // findChildViewById searches the descendants of rootView, not rootView itself. It
            // returns null when rootView is not a ViewGroup, in which case this first lookup
            // already fails.
            AppCompatImageButton btniCancelError = ViewBindings.findChildViewById(rootView, id);
            if (btniCancelError == null) {
                break missingId;
            }

            id = IdResources.btni_information_error;
            AppCompatImageButton btniInformationError = ViewBindings.findChildViewById(rootView, id);
            if (btniInformationError == null) {
                break missingId;
            }

            id = IdResources.linearLayoutCompat3;
            LinearLayoutCompat linearLayoutCompat3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat3 == null) {
                break missingId;
            }

            id = IdResources.linear_layout_error_login;
            LinearLayoutCompat linearLayoutErrorLogin = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutErrorLogin == null) {
                break missingId;
            }

            id = IdResources.llEmailLogin;
            ConstraintLayout llEmailLogin = ViewBindings.findChildViewById(rootView, id);
            if (llEmailLogin == null) {
                break missingId;
            }

            id = IdResources.llPasswordLogin;
            ConstraintLayout llPasswordLogin = ViewBindings.findChildViewById(rootView, id);
            if (llPasswordLogin == null) {
                break missingId;
            }

            id = IdResources.tietEmailLogin;
            // The email input is an AppCompatAutoCompleteTextView, while the password input below
            // is a TextInputEditText. The local's type must match the field's type, or the
            // constructor call will not compile.
            AppCompatAutoCompleteTextView tietEmailLogin = ViewBindings.findChildViewById(rootView, id);
            if (tietEmailLogin == null) {
                break missingId;
            }

            id = IdResources.tietPasswordLogin;
            TextInputEditText tietPasswordLogin = ViewBindings.findChildViewById(rootView, id);
            if (tietPasswordLogin == null) {
                break missingId;
            }

            id = IdResources.tilEmailLogin;
            TextInputLayout tilEmailLogin = ViewBindings.findChildViewById(rootView, id);
            if (tilEmailLogin == null) {
                break missingId;
            }

            id = IdResources.tilPasswordLogin;
            TextInputLayout tilPasswordLogin = ViewBindings.findChildViewById(rootView, id);
            if (tilPasswordLogin == null) {
                break missingId;
            }

            id = IdResources.tvErrorEmailLogin;
            AppCompatTextView tvErrorEmailLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorEmailLogin == null) {
                break missingId;
            }

            id = IdResources.tv_error_login;
            AppCompatTextView tvErrorLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorLogin == null) {
                break missingId;
            }

            id = IdResources.tv_recovery_password;
            AppCompatTextView tvRecoveryPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvRecoveryPassword == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayoutCompat. A different root type throws
            // ClassCastException only after all thirteen lookups have succeeded.
            return new LoginFormBinding((LinearLayoutCompat) rootView, btniCancelError,
                    btniInformationError, linearLayoutCompat3, linearLayoutErrorLogin, llEmailLogin,
                    llPasswordLogin, tietEmailLogin, tietPasswordLogin, tilEmailLogin,
                    tilPasswordLogin, tvErrorEmailLogin, tvErrorLogin, tvRecoveryPassword);
        }
        // getResourceName turns the numeric ID into its "package:type/entry" form, so the message
        // names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers get either a binding with every field
        // set or no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
