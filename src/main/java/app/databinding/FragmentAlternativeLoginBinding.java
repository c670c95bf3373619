/*
 * Binds the fragment_alternative_login layout, whose root is a MotionLayout, to typed fields for
 * its buttons, guidelines, images, containers, texts and a ScreenNotificationViewImpl. Two of the
 * children are included layouts, so bind finds their root views and hands them to
 * LoginInputBinding.bind and ToolbarBackFakeBinding.bind. It stores those nested bindings instead
 * of raw views. inflate always routes through bind, which runs every lookup in a fixed order and
 * throws a NullPointerException naming the first absent ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import app.databinding2.ToolbarBackFakeBinding;
import app.resources5.IdResources;
import app.resources5.LayoutResources;

public final class FragmentAlternativeLoginBinding {
  /**
   * Same object as constraintLayoutWelcome; getRoot returns it.
   */
  private final MotionLayout rootView;

  public final AppCompatButton btnInvitedAccessWelcome;

  public final AppCompatButton btnLoginInLogin;

  /**
   * Refers to the root MotionLayout itself, not a child, because bind assigns rootView to it
   * without a lookup.
   */
  public final MotionLayout constraintLayoutWelcome;

  public final Guideline guideline4;

  public final Guideline guideline5;

  /**
   * Nested binding for the included login input layout; its own views are reached through this
   * object's fields.
   */
  public final LoginInputBinding includeLoginInputFile;

  public final ImageView ivBackgroundCircleTransition;

  public final ImageView ivLogoTransition;

  public final LinearLayoutCompat llBackgroundGeneralWhite;

  public final LinearLayoutCompat llFingerprint;

  /**
   * Nested binding built from the included view with the ll_status_bar_purple ID, held as a
   * binding rather than as a raw view.
   */
  public final ToolbarBackFakeBinding llStatusBarPurple;

  public final AppCompatTextView middleTitleLogin;

  public final ScreenNotificationViewImpl screenNotificationFulllogin;

  public final TextView tvScenesTitleName;

  private FragmentAlternativeLoginBinding(MotionLayout rootView,
      AppCompatButton btnInvitedAccessWelcome,
      AppCompatButton btnLoginInLogin, MotionLayout constraintLayoutWelcome,
      Guideline guideline4, Guideline guideline5,
      LoginInputBinding includeLoginInputFile,
      ImageView ivBackgroundCircleTransition, ImageView ivLogoTransition,
      LinearLayoutCompat llBackgroundGeneralWhite,
      LinearLayoutCompat llFingerprint, ToolbarBackFakeBinding llStatusBarPurple,
      AppCompatTextView middleTitleLogin,
      ScreenNotificationViewImpl screenNotificationFulllogin,
      TextView tvScenesTitleName) {
    this.rootView = rootView;
    this.btnInvitedAccessWelcome = btnInvitedAccessWelcome;
    this.btnLoginInLogin = btnLoginInLogin;
    this.constraintLayoutWelcome = constraintLayoutWelcome;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.includeLoginInputFile = includeLoginInputFile;
    this.ivBackgroundCircleTransition = ivBackgroundCircleTransition;
    this.ivLogoTransition = ivLogoTransition;
    this.llBackgroundGeneralWhite = llBackgroundGeneralWhite;
    this.llFingerprint = llFingerprint;
    this.llStatusBarPurple = llStatusBarPurple;
    this.middleTitleLogin = middleTitleLogin;
    this.screenNotificationFulllogin = screenNotificationFulllogin;
    this.tvScenesTitleName = tvScenesTitleName;
  }

  public MotionLayout getRoot() {
    return rootView;
  }

  public static FragmentAlternativeLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int root = LayoutResources.fragment_alternative_login;
    // Inflating with attachToRoot false returns the MotionLayout itself. Attaching afterwards by
    // hand requires parent to be non-null when attachToParent is true.
    View view = inflater.inflate(root, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static FragmentAlternativeLoginBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in this order. The first one that returns null breaks out with id set to that
      // ID, so later views are not looked at.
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

      // No lookup here: the root is itself the view this field names. This step can never report a
      // missing view, and a root that is not a MotionLayout throws ClassCastException.
      MotionLayout constraintLayoutWelcome = (MotionLayout) rootView;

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
      // Fetched as a plain View because only its ID is needed here; its children are resolved by
      // LoginInputBinding.bind next.
      View includeLoginInputFile = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeLoginInputFile == null) {
        break missingId;
      }
      // If the included layout lacks one of its own required views, LoginInputBinding.bind throws
      // with that inner ID, not include_login_input_file.
      LoginInputBinding binding_includeLoginInputFile = LoginInputBinding.bind(includeLoginInputFile);

      id = IdResources.iv_background_circle_transition;
      ImageView ivBackgroundCircleTransition = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundCircleTransition == null) {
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

      id = IdResources.ll_fingerprint;
      LinearLayoutCompat llFingerprint = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llFingerprint == null) {
        break missingId;
      }

      id = IdResources.ll_status_bar_purple;
      View llStatusBarPurple = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llStatusBarPurple == null) {
        break missingId;
      }
      // The included view is wrapped by ToolbarBackFakeBinding.bind before the remaining lookups
      // run.
      ToolbarBackFakeBinding binding_llStatusBarPurple = ToolbarBackFakeBinding.bind(llStatusBarPurple);

      id = IdResources.middle_title_login;
      AppCompatTextView middleTitleLogin = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (middleTitleLogin == null) {
        break missingId;
      }

      id = IdResources.screenNotificationFulllogin;
      // Cast to the project view class; a view of another type under this ID fails with
      // ClassCastException.
      ScreenNotificationViewImpl screenNotificationFulllogin = (ScreenNotificationViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (screenNotificationFulllogin == null) {
        break missingId;
      }

      id = IdResources.tv_scenes_title_name;
      TextView tvScenesTitleName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvScenesTitleName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as constraintLayoutWelcome, and the
      // two nested bindings take the places of the included views.
      return new FragmentAlternativeLoginBinding((MotionLayout) rootView, btnInvitedAccessWelcome,
          btnLoginInLogin, constraintLayoutWelcome, guideline4, guideline5,
          binding_includeLoginInputFile, ivBackgroundCircleTransition, ivLogoTransition,
          llBackgroundGeneralWhite, llFingerprint, binding_llStatusBarPurple, middleTitleLogin,
          screenNotificationFulllogin, tvScenesTitleName);
    }
    // getResourceName gives the package:type/name form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
