/*
 * Binds the fragment_change_password layout into typed fields so callers can read the inputs,
 * validator components, button and message directly. inflate creates the layout unattached and
 * passes it to bind. bind looks up the eleven ids in a fixed order and constructs the binding only
 * when every one is found. The included header is wrapped in its own BackToolbarBinding. A missing
 * view ends in a NullPointerException carrying the resource name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvilio.reg.spid35app.style.uicomponent.passwordValidatorComponent.PasswordValidatorComponentViewImp;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding2.BackToolbarBinding;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentChangePasswordBinding {
  private final ConstraintLayout root;

  /**
   * Each public field is set once by the constructor and is non-null after bind returns, since
   * bind throws before construction on any missing view.
   */
  public final AppCompatButton btnNext;

  /**
   * etPassword and etRepeatPassword are bound separately from their TextInputLayout fields, so
   * both the layouts and the edit texts need their own ids in the layout.
   */
  public final TextInputEditText etPassword;

  public final TextInputEditText etRepeatPassword;

  public final BackToolbarBinding headerChangePassword;

  /**
   * The four pv fields share one component class and differ only by id. Swapping two ids in the
   * layout would still bind, with no error, and the wrong component would sit in each field.
   */
  public final PasswordValidatorComponentViewImp pvMayus;

  public final PasswordValidatorComponentViewImp pvMinMax;

  public final PasswordValidatorComponentViewImp pvMinus;

  public final PasswordValidatorComponentViewImp pvNumber;

  public final TextInputLayout tilPassword;

  public final TextInputLayout tilRepeatPassword;

  public final AppCompatTextView tvMessage;

  /**
   * Private, so instances come only from bind or inflate. The parameter order must follow the
   * argument list in bind, because several neighbouring parameters share a type and a swap would
   * still compile.
   */
  private FragmentChangePasswordBinding(final ConstraintLayout root, final AppCompatButton btnNext,
      final TextInputEditText etPassword, final TextInputEditText etRepeatPassword,
      final BackToolbarBinding headerChangePassword, final PasswordValidatorComponentViewImp pvMayus,
      final PasswordValidatorComponentViewImp pvMinMax, final PasswordValidatorComponentViewImp pvMinus,
      final PasswordValidatorComponentViewImp pvNumber, final TextInputLayout tilPassword,
      final TextInputLayout tilRepeatPassword, final AppCompatTextView tvMessage) {
    this.root = root;
    this.btnNext = btnNext;
    this.etPassword = etPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.headerChangePassword = headerChangePassword;
    this.pvMayus = pvMayus;
    this.pvMinMax = pvMinMax;
    this.pvMinus = pvMinus;
    this.pvNumber = pvNumber;
    this.tilPassword = tilPassword;
    this.tilRepeatPassword = tilRepeatPassword;
    this.tvMessage = tvMessage;
  }

  /**
   * Resolves the required views through nested null checks in field order. The innermost branch
   * builds the binding, and any failed check drops to the error at the end. Types are enforced by
   * casts, so a view of the wrong class under one of these ids throws ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull final View rootView) {
    View nullView;
    @IdRes
    int id;
    // id always holds the id being looked up. For example, if btnNext, both edit texts, the header
    // and pvMayus are found but pvMinMax is not, id stays at ViewIds.pvMinMax and the message
    // names that resource.
    id = ViewIds.btnNext;
    final AppCompatButton btnNext = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
    if (btnNext != null) {
      id = ViewIds.etPassword;
      final TextInputEditText etPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword != null) {
        id = ViewIds.etRepeatPassword;
        final TextInputEditText etRepeatPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
        if (etRepeatPassword != null) {
          id = ViewIds.headerChangePassword;
          // The header is an include, fetched untyped and then passed to BackToolbarBinding.bind.
          // Any exception from that nested bind propagates unchanged.
          nullView = ViewBindings.findChildViewById(rootView, id);
          if (nullView != null) {
            final BackToolbarBinding headerChangePassword = BackToolbarBinding.bind((View) nullView);
            id = ViewIds.pvMayus;
            // Cast to the concrete PasswordValidatorComponentViewImp class, so the layout must use
            // that class or a subclass for each of the four validator ids.
            final PasswordValidatorComponentViewImp pvMayus = (PasswordValidatorComponentViewImp) ViewBindings.findChildViewById(rootView, id);
            if (pvMayus != null) {
              id = ViewIds.pvMinMax;
              final PasswordValidatorComponentViewImp pvMinMax = (PasswordValidatorComponentViewImp) ViewBindings.findChildViewById(rootView, id);
              if (pvMinMax != null) {
                id = ViewIds.pvMinus;
                final PasswordValidatorComponentViewImp pvMinus = (PasswordValidatorComponentViewImp) ViewBindings.findChildViewById(rootView, id);
                if (pvMinus != null) {
                  id = ViewIds.pvNumber;
                  final PasswordValidatorComponentViewImp pvNumber = (PasswordValidatorComponentViewImp) ViewBindings.findChildViewById(rootView, id);
                  if (pvNumber != null) {
                    id = ViewIds.tilPassword;
                    final TextInputLayout tilPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                    if (tilPassword != null) {
                      id = ViewIds.tilRepeatPassword;
                      final TextInputLayout tilRepeatPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                      if (tilRepeatPassword != null) {
                        id = ViewIds.tvMessage;
                        final AppCompatTextView tvMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvMessage != null) {
                          // Reached only when all eleven lookups succeeded. rootView itself is
                          // cast here, so the layout's top-level element must be a
                          // ConstraintLayout.
                          return new FragmentChangePasswordBinding((ConstraintLayout) rootView, btnNext, etPassword, etRepeatPassword, headerChangePassword, pvMayus, pvMinMax, pvMinus, pvNumber, tilPassword, tilRepeatPassword, tvMessage);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the full package:type/entry name of the last id tried. It throws
    // Resources.NotFoundException if that id is not a known resource.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated unattached so bind receives the layout root rather than parent, with
    // parent still supplying layout params. A true attachToParent requires a non-null parent for
    // addView.
    final View view = inflater.inflate(LayoutIds.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root captured at construction, the same ConstraintLayout that was inflated or
    // passed to bind.
    return root;
  }
}
