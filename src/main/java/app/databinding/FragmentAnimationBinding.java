/*
 * Binds the fragment_animation layout, whose root is a MotionLayout, to one typed reference per
 * required child view so callers need no findViewById calls. An instance comes either from
 * inflate, which builds the view tree and then delegates, or from bind on a tree that already
 * exists. bind looks each id up in a fixed order inside a labeled block and leaves the block at
 * the first null, keeping that id in a shared local so the thrown exception can name it. Two
 * included layouts are wrapped in their own nested binding classes, and every reference is final
 * and captured once at construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.databinding2.ToolbarBackFakeBinding;
import app.resources5.IdResources;
import app.resources5.LayoutResources;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds one final reference per required view and alters none of them; no field is nullable,
 * because bind refuses to build an instance when any listed view is absent.
 */
public final class FragmentAnimationBinding {
  /**
   * Kept private and exposed through getRoot; bind stores this same MotionLayout object in
   * motionLayout as well.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Barrier barrierLastNameBirthDate;

  @NonNull
  public final AppCompatButton btnContinueInRegister;

  @NonNull
  public final AppCompatButton btnInvitedAccessWelcome;

  @NonNull
  public final AppCompatButton btnLoginInLogin;

  @NonNull
  public final AppCompatButton btnLoginInWelcome;

  @NonNull
  public final AppCompatButton btnRegisterInWelcome;

  @NonNull
  public final CoordinatorLayout clSnackContainer;

  @NonNull
  public final TextInputEditText etBirthDate;

  @NonNull
  public final TextInputEditText etDocument;

  /**
   * Typed as AppCompatAutoCompleteTextView rather than TextInputEditText like the other et fields,
   * so the view with id etEmailAddress must be that class or a subclass for the cast in bind to
   * succeed.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView etEmailAddress;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etTextPhoneNumber;

  /**
   * Not looked up by id: bind casts the root view itself, so this is the same instance as rootView
   * and as the value getRoot returns.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  /**
   * A nested binding, not a View: bind finds the root of the included layout by
   * include_login_input_file and hands it to LoginFormBinding.bind, so views inside that include
   * are reached through this object.
   */
  @NonNull
  public final LoginFormBinding includeLoginInputFile;

  /**
   * Unlike the login include, this one is held as a bare ConstraintLayout found by the id
   * include_register_create_account_fields1, so the views inside it are not exposed through a
   * nested binding.
   */
  @NonNull
  public final ConstraintLayout includeRegisterCreateAccountFields;

  @NonNull
  public final AppCompatImageView ivBackInFocusLogin;

  @NonNull
  public final AppCompatImageView ivBackInLogin;

  @NonNull
  public final AppCompatImageView ivBackInRegister;

  /**
   * Typed as plain ImageView, unlike the AppCompatImageView back icons above, so the cast in bind
   * accepts any ImageView subclass here.
   */
  @NonNull
  public final ImageView ivBackgroundCircleTransition;

  @NonNull
  public final ImageView ivDocumentExists;

  @NonNull
  public final ImageView ivGifAnimation;

  @NonNull
  public final ImageView ivLogoTransition;

  @NonNull
  public final LinearLayoutCompat llBackgroundGeneralWhite;

  /**
   * Nested binding built from the view with id ll_status_bar_purple; despite the ll prefix the
   * field type is ToolbarBackFakeBinding, not a LinearLayout.
   */
  @NonNull
  public final ToolbarBackFakeBinding llStatusBarPurple;

  @NonNull
  public final AppCompatTextView middleTitleLogin;

  @NonNull
  public final ProgressBar pbDocument;

  @NonNull
  public final ProgressBar prgCountries;

  @NonNull
  public final RelativeLayout rlCountrySelector;

  @NonNull
  public final RelativeLayout rlRegisterType;

  @NonNull
  public final ScreenNotificationViewImpl screenNotificationFulllogin;

  @NonNull
  public final ImageView spnCountryArrow;

  @NonNull
  public final AppCompatSpinner spnCountrySelector;

  @NonNull
  public final ImageView spnDocumentArrow;

  @NonNull
  public final AppCompatSpinner spnDocumentType;

  @NonNull
  public final TextInputLayout tilBirthDate;

  @NonNull
  public final TextInputLayout tilDocument;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  /**
   * The field and the IdResources constant it is read from share the spelling tilLasttName;
   * renaming the field does not rename the constant.
   */
  @NonNull
  public final TextInputLayout tilLasttName;

  @NonNull
  public final TextInputLayout tilPhoneNumber;

  @NonNull
  public final AppCompatTextView tvCompleteFormDescription;

  /**
   * Typed as AppCompatButton despite the tv prefix, so the view with id tv_invited_access must be
   * an AppCompatButton or subclass, or the cast in bind throws.
   */
  @NonNull
  public final AppCompatButton tvInvitedAccess;

  @NonNull
  public final AppCompatTextView tvMandatoryData;

  /**
   * Read from the id tv_scenes_title_name, whose spelling differs from this field name; trace it
   * in the layout by the id, not by the field.
   */
  @NonNull
  public final TextView tvSceneTitleName;

  @NonNull
  public final AppCompatTextView txtDocumentType;

  /**
   * Private, so only bind creates instances, and only after every lookup returned non-null; the
   * constructor stores its arguments and performs no checks of its own.
   */
  private FragmentAnimationBinding(@NonNull MotionLayout rootView,
      @NonNull Barrier barrierLastNameBirthDate, @NonNull AppCompatButton btnContinueInRegister,
      @NonNull AppCompatButton btnInvitedAccessWelcome, @NonNull AppCompatButton btnLoginInLogin,
      @NonNull AppCompatButton btnLoginInWelcome, @NonNull AppCompatButton btnRegisterInWelcome,
      @NonNull CoordinatorLayout clSnackContainer, @NonNull TextInputEditText etBirthDate,
      @NonNull TextInputEditText etDocument,
      @NonNull AppCompatAutoCompleteTextView etEmailAddress,
      @NonNull TextInputEditText etFirstName, @NonNull TextInputEditText etLastName,
      @NonNull TextInputEditText etTextPhoneNumber, @NonNull MotionLayout motionLayout,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull LoginFormBinding includeLoginInputFile,
      @NonNull ConstraintLayout includeRegisterCreateAccountFields,
      @NonNull AppCompatImageView ivBackInFocusLogin, @NonNull AppCompatImageView ivBackInLogin,
      @NonNull AppCompatImageView ivBackInRegister,
      @NonNull ImageView ivBackgroundCircleTransition, @NonNull ImageView ivDocumentExists,
      @NonNull ImageView ivGifAnimation, @NonNull ImageView ivLogoTransition,
      @NonNull LinearLayoutCompat llBackgroundGeneralWhite,
      @NonNull ToolbarBackFakeBinding llStatusBarPurple, @NonNull AppCompatTextView middleTitleLogin,
      @NonNull ProgressBar pbDocument, @NonNull ProgressBar prgCountries,
      @NonNull RelativeLayout rlCountrySelector, @NonNull RelativeLayout rlRegisterType,
      @NonNull ScreenNotificationViewImpl screenNotificationFulllogin,
      @NonNull ImageView spnCountryArrow, @NonNull AppCompatSpinner spnCountrySelector,
      @NonNull ImageView spnDocumentArrow, @NonNull AppCompatSpinner spnDocumentType,
      @NonNull TextInputLayout tilBirthDate, @NonNull TextInputLayout tilDocument,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilFirstName,
      @NonNull TextInputLayout tilLasttName, @NonNull TextInputLayout tilPhoneNumber,
      @NonNull AppCompatTextView tvCompleteFormDescription,
      @NonNull AppCompatButton tvInvitedAccess, @NonNull AppCompatTextView tvMandatoryData,
      @NonNull TextView tvSceneTitleName, @NonNull AppCompatTextView txtDocumentType) {
    this.rootView = rootView;
    this.barrierLastNameBirthDate = barrierLastNameBirthDate;
    this.btnContinueInRegister = btnContinueInRegister;
    this.btnInvitedAccessWelcome = btnInvitedAccessWelcome;
    this.btnLoginInLogin = btnLoginInLogin;
    this.btnLoginInWelcome = btnLoginInWelcome;
    this.btnRegisterInWelcome = btnRegisterInWelcome;
    this.clSnackContainer = clSnackContainer;
    this.etBirthDate = etBirthDate;
    this.etDocument = etDocument;
    this.etEmailAddress = etEmailAddress;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etTextPhoneNumber = etTextPhoneNumber;
    this.motionLayout = motionLayout;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.includeLoginInputFile = includeLoginInputFile;
    this.includeRegisterCreateAccountFields = includeRegisterCreateAccountFields;
    this.ivBackInFocusLogin = ivBackInFocusLogin;
    this.ivBackInLogin = ivBackInLogin;
    this.ivBackInRegister = ivBackInRegister;
    this.ivBackgroundCircleTransition = ivBackgroundCircleTransition;
    this.ivDocumentExists = ivDocumentExists;
    this.ivGifAnimation = ivGifAnimation;
    this.ivLogoTransition = ivLogoTransition;
    this.llBackgroundGeneralWhite = llBackgroundGeneralWhite;
    this.llStatusBarPurple = llStatusBarPurple;
    this.middleTitleLogin = middleTitleLogin;
    this.pbDocument = pbDocument;
    this.prgCountries = prgCountries;
    this.rlCountrySelector = rlCountrySelector;
    this.rlRegisterType = rlRegisterType;
    this.screenNotificationFulllogin = screenNotificationFulllogin;
    this.spnCountryArrow = spnCountryArrow;
    this.spnCountrySelector = spnCountrySelector;
    this.spnDocumentArrow = spnDocumentArrow;
    this.spnDocumentType = spnDocumentType;
    this.tilBirthDate = tilBirthDate;
    this.tilDocument = tilDocument;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLasttName = tilLasttName;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tvCompleteFormDescription = tvCompleteFormDescription;
    this.tvInvitedAccess = tvInvitedAccess;
    this.tvMandatoryData = tvMandatoryData;
    this.tvSceneTitleName = tvSceneTitleName;
    this.txtDocumentType = txtDocumentType;
  }

  /**
   * Returns the view passed to bind, the same object held in motionLayout.
   */
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_animation and binds it; parent may be null only when attachToParent is
   * false, because parent.addView is called otherwise.
   */
  @NonNull
  public static FragmentAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflation use parent only to build layout params and return the inflated
    // view itself; attaching is done separately below so root is always that view rather than
    // parent.
    View root = inflater.inflate(LayoutResources.fragment_animation, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so when an id is missing the exception is thrown after
      // the view is already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a MotionLayout containing every listed id; otherwise it throws instead
   * of returning a partial binding.
   */
  @NonNull
  public static FragmentAnimationBinding bind(@NonNull View rootView) {
    // Shared by all lookups: it always holds the id most recently tried, which is the one reported
    // if the block is left early.
    int id;
    // Labeled block used as a forward jump: any break missingId skips to the error code after the
    // block, while full success returns from inside it, so the throw is reached only when a view
    // is absent.
    missingId: {
      id = IdResources.barrierLastNameBirthDate;
      // findChildViewById returns null when no view below rootView has the id; a view that exists
      // but has another class passes no null check, because this cast throws ClassCastException
      // first.
      Barrier barrierLastNameBirthDate = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrierLastNameBirthDate == null) {
        // Example: if this barrier were absent, id still equals
        // IdResources.barrierLastNameBirthDate, so no later lookup runs and the exception message
        // names that resource.
        break missingId;
      }

      // Lookups run in the listed order, so when several views are missing only the first one in
      // this sequence is reported.
      id = IdResources.btn_continue_in_register;
      AppCompatButton btnContinueInRegister = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnContinueInRegister == null) {
        break missingId;
      }

      id = IdResources.btn_invited_access_welcome;
      AppCompatButton btnInvitedAccessWelcome = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnInvitedAccessWelcome == null) {
        break missingId;
      }

      id = IdResources.btn_login_in_login;
      AppCompatButton btnLoginInLogin = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnLoginInLogin == null) {
        break missingId;
      }

      id = IdResources.btn_login_in_welcome;
      AppCompatButton btnLoginInWelcome = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnLoginInWelcome == null) {
        break missingId;
      }

      id = IdResources.btn_register_in_welcome;
      AppCompatButton btnRegisterInWelcome = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterInWelcome == null) {
        break missingId;
      }

      id = IdResources.clSnackContainer;
      CoordinatorLayout clSnackContainer = (CoordinatorLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clSnackContainer == null) {
        break missingId;
      }

      id = IdResources.etBirthDate;
      TextInputEditText etBirthDate = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etBirthDate == null) {
        break missingId;
      }

      id = IdResources.etDocument;
      TextInputEditText etDocument = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etDocument == null) {
        break missingId;
      }

      id = IdResources.etEmailAddress;
      AppCompatAutoCompleteTextView etEmailAddress = (AppCompatAutoCompleteTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etEmailAddress == null) {
        break missingId;
      }

      id = IdResources.etFirstName;
      TextInputEditText etFirstName = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = IdResources.etLastName;
      TextInputEditText etLastName = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = IdResources.etTextPhoneNumber;
      TextInputEditText etTextPhoneNumber = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etTextPhoneNumber == null) {
        break missingId;
      }

      // The root is cast rather than searched for and has no null check; a root that is not a
      // MotionLayout throws ClassCastException here instead of the missing-view exception.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = IdResources.guideline4;
      Guideline guideline4 = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = IdResources.guideline5;
      Guideline guideline5 = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = IdResources.include_login_input_file;
      // Fetched as a plain View because only the nested binding needs it; the binding built from
      // it goes into binding_includeLoginInputFile.
      View includeLoginInputFile = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeLoginInputFile == null) {
        break missingId;
      }
      // Lookups inside the included layout are left to LoginFormBinding.bind, starting from the
      // root view of that include.
      LoginFormBinding binding_includeLoginInputFile = LoginFormBinding.bind(includeLoginInputFile);

      id = IdResources.include_register_create_account_fields1;
      // The id carries a trailing 1 that the field name lacks; the constant must keep that
      // spelling.
      ConstraintLayout includeRegisterCreateAccountFields = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeRegisterCreateAccountFields == null) {
        break missingId;
      }

      id = IdResources.iv_back_in_focus_login;
      AppCompatImageView ivBackInFocusLogin = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBackInFocusLogin == null) {
        break missingId;
      }

      id = IdResources.iv_back_in_login;
      AppCompatImageView ivBackInLogin = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBackInLogin == null) {
        break missingId;
      }

      id = IdResources.iv_back_in_register;
      AppCompatImageView ivBackInRegister = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBackInRegister == null) {
        break missingId;
      }

      id = IdResources.iv_background_circle_transition;
      ImageView ivBackgroundCircleTransition = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundCircleTransition == null) {
        break missingId;
      }

      id = IdResources.iv_document_exists;
      ImageView ivDocumentExists = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentExists == null) {
        break missingId;
      }

      id = IdResources.iv_gif_animation;
      ImageView ivGifAnimation = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivGifAnimation == null) {
        break missingId;
      }

      id = IdResources.iv_logo_transition;
      ImageView ivLogoTransition = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivLogoTransition == null) {
        break missingId;
      }

      id = IdResources.ll_background_general_white;
      LinearLayoutCompat llBackgroundGeneralWhite = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llBackgroundGeneralWhite == null) {
        break missingId;
      }

      id = IdResources.ll_status_bar_purple;
      // Same pattern as the login include: a plain View lookup, a null check, then a nested bind
      // on the found view.
      View llStatusBarPurple = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llStatusBarPurple == null) {
        break missingId;
      }
      ToolbarBackFakeBinding binding_llStatusBarPurple = ToolbarBackFakeBinding.bind(llStatusBarPurple);

      id = IdResources.middle_title_login;
      AppCompatTextView middleTitleLogin = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (middleTitleLogin == null) {
        break missingId;
      }

      id = IdResources.pbDocument;
      ProgressBar pbDocument = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pbDocument == null) {
        break missingId;
      }

      id = IdResources.prgCountries;
      ProgressBar prgCountries = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (prgCountries == null) {
        break missingId;
      }

      id = IdResources.rlCountrySelector;
      RelativeLayout rlCountrySelector = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlCountrySelector == null) {
        break missingId;
      }

      id = IdResources.rlRegisterType;
      RelativeLayout rlRegisterType = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlRegisterType == null) {
        break missingId;
      }

      id = IdResources.screenNotificationFulllogin;
      // The cast ties this binding to the concrete ScreenNotificationViewImpl class; a view of any
      // other class under this id throws ClassCastException.
      ScreenNotificationViewImpl screenNotificationFulllogin = (ScreenNotificationViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (screenNotificationFulllogin == null) {
        break missingId;
      }

      id = IdResources.spnCountryArrow;
      ImageView spnCountryArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spnCountryArrow == null) {
        break missingId;
      }

      id = IdResources.spnCountrySelector;
      AppCompatSpinner spnCountrySelector = (AppCompatSpinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spnCountrySelector == null) {
        break missingId;
      }

      id = IdResources.spnDocumentArrow;
      ImageView spnDocumentArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spnDocumentArrow == null) {
        break missingId;
      }

      // This id uses underscores while its neighbours use camel case; the IdResources constant has
      // to keep that exact spelling.
      id = IdResources.spn_document_type;
      AppCompatSpinner spnDocumentType = (AppCompatSpinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spnDocumentType == null) {
        break missingId;
      }

      id = IdResources.tilBirthDate;
      TextInputLayout tilBirthDate = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tilBirthDate == null) {
        break missingId;
      }

      id = IdResources.tilDocument;
      TextInputLayout tilDocument = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tilDocument == null) {
        break missingId;
      }

      id = IdResources.tilEmail;
      TextInputLayout tilEmail = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = IdResources.tilFirstName;
      TextInputLayout tilFirstName = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = IdResources.tilLasttName;
      TextInputLayout tilLasttName = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tilLasttName == null) {
        break missingId;
      }

      id = IdResources.tilPhoneNumber;
      TextInputLayout tilPhoneNumber = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = IdResources.tvCompleteFormDescription;
      AppCompatTextView tvCompleteFormDescription = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteFormDescription == null) {
        break missingId;
      }

      id = IdResources.tv_invited_access;
      // Cast to AppCompatButton to match the field type, even though the id starts with tv.
      AppCompatButton tvInvitedAccess = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvInvitedAccess == null) {
        break missingId;
      }

      id = IdResources.tvMandatoryData;
      AppCompatTextView tvMandatoryData = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMandatoryData == null) {
        break missingId;
      }

      id = IdResources.tv_scenes_title_name;
      TextView tvSceneTitleName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSceneTitleName == null) {
        break missingId;
      }

      id = IdResources.txtDocumentType;
      AppCompatTextView txtDocumentType = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtDocumentType == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; several share a type (six
      // AppCompatButton and six TextInputLayout), so a swap would still compile but bind a field
      // to the wrong view. The root is cast again and is passed both as rootView and, through
      // motionLayout, as a separate field.
      return new FragmentAnimationBinding((MotionLayout) rootView, barrierLastNameBirthDate,
          btnContinueInRegister, btnInvitedAccessWelcome, btnLoginInLogin, btnLoginInWelcome,
          btnRegisterInWelcome, clSnackContainer, etBirthDate, etDocument, etEmailAddress,
          etFirstName, etLastName, etTextPhoneNumber, motionLayout, guideline4, guideline5,
          binding_includeLoginInputFile, includeRegisterCreateAccountFields, ivBackInFocusLogin,
          ivBackInLogin, ivBackInRegister, ivBackgroundCircleTransition, ivDocumentExists,
          ivGifAnimation, ivLogoTransition, llBackgroundGeneralWhite, binding_llStatusBarPurple,
          middleTitleLogin, pbDocument, prgCountries, rlCountrySelector, rlRegisterType,
          screenNotificationFulllogin, spnCountryArrow, spnCountrySelector, spnDocumentArrow,
          spnDocumentType, tilBirthDate, tilDocument, tilEmail, tilFirstName, tilLasttName,
          tilPhoneNumber, tvCompleteFormDescription, tvInvitedAccess, tvMandatoryData,
          tvSceneTitleName, txtDocumentType);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full name, of the
    // form package:type/entry, for the message, and throws Resources.NotFoundException itself if
    // the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported by throwing, never by returning null, which keeps the @NonNull
    // return contract; the message holds only the first absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
