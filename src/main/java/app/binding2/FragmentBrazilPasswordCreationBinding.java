/*
 * Binds the password creation fragment layout. inflate builds the view tree and passes its root to
 * bind, which finds each required child by id in a fixed order. bind stops at the first absent
 * child and reports it; otherwise it builds the binding with every view held in a public final
 * field. The included header becomes a nested BackToolbarBinding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvilio.reg.spid35app.style.uicomponent.passwordValidatorComponent.PasswordValidatorComponentViewImp;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding2.BackToolbarBinding;

import resources.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentBrazilPasswordCreationBinding {
  /**
   * Returned by getRoot; only the root is private, and every child view is public final.
   */
  private final ConstraintLayout rootView;

  public final AppCompatButton btnNext;

  /**
   * Found by id below the root, so it is a child container, not the root itself.
   */
  public final ConstraintLayout containerScrollView;

  public final TextInputEditText etPassword;

  public final TextInputEditText etRepeatPassword;

  /**
   * Nested binding for the included toolbar, built from the header view once it is found.
   */
  public final BackToolbarBinding headerMigrationPasswordCreation;

  public final PasswordValidatorComponentViewImp pvMayus;

  public final PasswordValidatorComponentViewImp pvMinMax;

  public final PasswordValidatorComponentViewImp pvMinus;

  public final PasswordValidatorComponentViewImp pvNumber;

  public final TextInputLayout tilPassword;

  public final TextInputLayout tilRepeatPassword;

  public final AppCompatTextView tvMessage;

  private FragmentBrazilPasswordCreationBinding(ConstraintLayout rootView, AppCompatButton btnNext,
      ConstraintLayout containerScrollView, TextInputEditText etPassword,
      TextInputEditText etRepeatPassword, BackToolbarBinding headerMigrationPasswordCreation,
      PasswordValidatorComponentViewImp pvMayus, PasswordValidatorComponentViewImp pvMinMax,
      PasswordValidatorComponentViewImp pvMinus, PasswordValidatorComponentViewImp pvNumber,
      TextInputLayout tilPassword, TextInputLayout tilRepeatPassword, AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.containerScrollView = containerScrollView;
    this.etPassword = etPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.headerMigrationPasswordCreation = headerMigrationPasswordCreation;
    this.pvMayus = pvMayus;
    this.pvMinMax = pvMinMax;
    this.pvMinus = pvMinus;
    this.pvNumber = pvNumber;
    this.tilPassword = tilPassword;
    this.tilRepeatPassword = tilRepeatPassword;
    this.tvMessage = tvMessage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. With true, the inflated root is added to
   * parent by hand, since inflating runs with attach off.
   */
  public static FragmentBrazilPasswordCreationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_brazil_nigr_password_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs only after all earlier ones succeeded, so the error names the first absent id
   * in field order. With pvMinus and tvMessage both absent, only pvMinus is reported.
   */
  public static FragmentBrazilPasswordCreationBinding bind(View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Setting id before the lookup keeps it pointing at the view that failed once the block is
      // left by break.
      id = R.id.btnNext;
      AppCompatButton btnNext = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.containerScrollView;
      ConstraintLayout containerScrollView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerScrollView == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etRepeatPassword;
      TextInputEditText etRepeatPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etRepeatPassword == null) {
        break missingId;
      }

      id = R.id.headerMigrationPasswordCreation;
      // Found as a plain View and passed to BackToolbarBinding.bind only after the null check, so
      // bind never receives null here.
      View headerMigrationPasswordCreation = ViewBindings.findChildViewById(rootView, id);
      if (headerMigrationPasswordCreation == null) {
        break missingId;
      }
      BackToolbarBinding binding_headerMigrationPasswordCreation = BackToolbarBinding.bind(headerMigrationPasswordCreation);

      id = R.id.pvMayus;
      PasswordValidatorComponentViewImp pvMayus = (PasswordValidatorComponentViewImp) ViewBindings.findChildViewById(rootView, id);
      if (pvMayus == null) {
        break missingId;
      }

      id = R.id.pvMinMax;
      PasswordValidatorComponentViewImp pvMinMax = (PasswordValidatorComponentViewImp) ViewBindings.findChildViewById(rootView, id);
      if (pvMinMax == null) {
        break missingId;
      }

      id = R.id.pvMinus;
      PasswordValidatorComponentViewImp pvMinus = (PasswordValidatorComponentViewImp) ViewBindings.findChildViewById(rootView, id);
      if (pvMinus == null) {
        break missingId;
      }

      id = R.id.pvNumber;
      PasswordValidatorComponentViewImp pvNumber = (PasswordValidatorComponentViewImp) ViewBindings.findChildViewById(rootView, id);
      if (pvNumber == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilRepeatPassword;
      TextInputLayout tilRepeatPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilRepeatPassword == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a ConstraintLayout.
      // This cast runs only after all children were found.
      return new FragmentBrazilPasswordCreationBinding((ConstraintLayout) rootView, btnNext,
          containerScrollView, etPassword, etRepeatPassword, binding_headerMigrationPasswordCreation,
          pvMayus, pvMinMax, pvMinus, pvNumber, tilPassword, tilRepeatPassword, tvMessage);
    }
    // id holds the last value assigned before the break, and getResourceName turns it into
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
