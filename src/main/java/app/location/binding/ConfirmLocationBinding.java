/*
 * Binds the fragment_confirm_location screen, a ConstraintLayout root with 23 required children.
 * They include a label, a confirm button, an alert card, two screen notifications, a frame, a
 * scroll view, three toggles, and six text inputs, each an edit text plus its TextInputLayout. The
 * included header is not kept as a raw view: bind wraps it in a BackToolbarBinding, so the header
 * field is itself a binding. inflate builds the tree and hands the root to bind, which resolves
 * every child in a fixed order and throws on the first one it cannot find.
 */
package app.location.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.AnimatedDarkAlertCard;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImplV2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.resourceids.LayoutIds;
import app.resourceids.ViewIds;
import app.databinding2.BackToolbarBinding;
import androidx.viewbinding.ViewBindings;

public final class ConfirmLocationBinding {
  /**
   * Exposed only through getRoot. bind casts the supplied view to ConstraintLayout at the very
   * end, after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AnimatedDarkAlertCard errorCard;

  /**
   * The six edit texts and the six TextInputLayout fields further down match by name: address,
   * cep, city, instructions, number, other. Each half of a pair is its own required lookup.
   */
  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputEditText cepInput;

  @NonNull
  public final TextInputEditText cityInput;

  @NonNull
  public final TextInputEditText instructionsInput;

  @NonNull
  public final TextInputEditText numberInput;

  @NonNull
  public final TextInputEditText otherInput;

  @NonNull
  public final FrameLayout frame;

  /**
   * A nested binding for the included toolbar rather than a View, so its own child views are
   * reached through this object.
   */
  @NonNull
  public final BackToolbarBinding header;

  @NonNull
  public final ScreenNotificationViewImpl errorNotification;

  @NonNull
  public final ScreenNotificationViewImplV2 labelNotification;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Three independent toggle buttons. Nothing in this class links their checked states, so any
   * grouping must come from the code that uses the binding.
   */
  @NonNull
  public final AppCompatToggleButton homeTypeToggle;

  @NonNull
  public final AppCompatToggleButton otherTypeToggle;

  @NonNull
  public final AppCompatToggleButton workTypeToggle;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputLayout cepLayout;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextInputLayout instructionsLayout;

  @NonNull
  public final TextInputLayout numberLayout;

  @NonNull
  public final TextInputLayout otherLayout;

  private ConfirmLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView label, @NonNull AppCompatButton confirmButton,
      @NonNull AnimatedDarkAlertCard errorCard, @NonNull TextInputEditText addressInput,
      @NonNull TextInputEditText cepInput, @NonNull TextInputEditText cityInput,
      @NonNull TextInputEditText instructionsInput, @NonNull TextInputEditText numberInput,
      @NonNull TextInputEditText otherInput, @NonNull FrameLayout frame,
      @NonNull BackToolbarBinding header, @NonNull ScreenNotificationViewImpl errorNotification,
      @NonNull ScreenNotificationViewImplV2 labelNotification, @NonNull ScrollView scrollView,
      @NonNull AppCompatToggleButton homeTypeToggle,
      @NonNull AppCompatToggleButton otherTypeToggle,
      @NonNull AppCompatToggleButton workTypeToggle, @NonNull TextInputLayout addressLayout,
      @NonNull TextInputLayout cepLayout, @NonNull TextInputLayout cityLayout,
      @NonNull TextInputLayout instructionsLayout, @NonNull TextInputLayout numberLayout,
      @NonNull TextInputLayout otherLayout) {
    this.rootView = rootView;
    this.label = label;
    this.confirmButton = confirmButton;
    this.errorCard = errorCard;
    this.addressInput = addressInput;
    this.cepInput = cepInput;
    this.cityInput = cityInput;
    this.instructionsInput = instructionsInput;
    this.numberInput = numberInput;
    this.otherInput = otherInput;
    this.frame = frame;
    this.header = header;
    this.errorNotification = errorNotification;
    this.labelNotification = labelNotification;
    this.scrollView = scrollView;
    this.homeTypeToggle = homeTypeToggle;
    this.otherTypeToggle = otherTypeToggle;
    this.workTypeToggle = workTypeToggle;
    this.addressLayout = addressLayout;
    this.cepLayout = cepLayout;
    this.cityLayout = cityLayout;
    this.instructionsLayout = instructionsLayout;
    this.numberLayout = numberLayout;
    this.otherLayout = otherLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only shapes the layout parameters. The manual addView below attaches
    // the root, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_confirm_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmLocationBinding bind(@NonNull View rootView) {
    // Each step assigns the ID it is about to check, so after a break this still holds the first
    // missing ID.
    int id;
    missingId: {
      // The label is found under the ID appCompatTextView. The field name and the ID differ, so
      // search the layout by the ID.
      id = ViewIds.appCompatTextView;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.btnConfirm;
      AppCompatButton confirmButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Cast to the custom AnimatedDarkAlertCard class. A layout that puts another view type under
      // dacError fails here with a ClassCastException.
      id = ViewIds.dacError;
      AnimatedDarkAlertCard errorCard = (AnimatedDarkAlertCard) ViewBindings.findChildViewById(rootView, id);
      if (errorCard == null) {
        break missingId;
      }

      id = ViewIds.etAddress;
      TextInputEditText addressInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = ViewIds.etCep;
      TextInputEditText cepInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (cepInput == null) {
        break missingId;
      }

      id = ViewIds.etCity;
      TextInputEditText cityInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = ViewIds.etInstructions;
      TextInputEditText instructionsInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (instructionsInput == null) {
        break missingId;
      }

      id = ViewIds.etNumber;
      TextInputEditText numberInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = ViewIds.etOther;
      TextInputEditText otherInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (otherInput == null) {
        break missingId;
      }

      id = ViewIds.frameLayout;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds.headerConfirmLocation;
      // Fetched as a plain View because it serves only as the root handed to
      // BackToolbarBinding.bind, which resolves the toolbar's own children.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the toolbar is bound even on calls that later stop
      // at a missing view further down. The separate local name keeps the binding apart from the
      // raw header view.
      BackToolbarBinding binding_header = BackToolbarBinding.bind(header);

      // The two notifications use different classes, ScreenNotificationViewImpl and
      // ScreenNotificationViewImplV2. Swapping their IDs in the layout therefore breaks the casts.
      id = ViewIds.screenNotificationError;
      ScreenNotificationViewImpl errorNotification =
          (ScreenNotificationViewImpl) ViewBindings.findChildViewById(rootView, id);
      if (errorNotification == null) {
        break missingId;
      }

      id = ViewIds.screenNotificationLabel;
      ScreenNotificationViewImplV2 labelNotification =
          (ScreenNotificationViewImplV2) ViewBindings.findChildViewById(rootView, id);
      if (labelNotification == null) {
        break missingId;
      }

      id = ViewIds.scrollConfirmLocation;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tbtnLocationTypeHome;
      AppCompatToggleButton homeTypeToggle = (AppCompatToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (homeTypeToggle == null) {
        break missingId;
      }

      id = ViewIds.tbtnLocationTypeOther;
      AppCompatToggleButton otherTypeToggle = (AppCompatToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (otherTypeToggle == null) {
        break missingId;
      }

      id = ViewIds.tbtnLocationTypeWork;
      AppCompatToggleButton workTypeToggle = (AppCompatToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (workTypeToggle == null) {
        break missingId;
      }

      // The TextInputLayout wrappers are resolved after all the edit texts. For a layout lacking
      // both etCep and tilCep, the message names etCep because it is checked first.
      id = ViewIds.tilAddress;
      TextInputLayout addressLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = ViewIds.tilCep;
      TextInputLayout cepLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (cepLayout == null) {
        break missingId;
      }

      id = ViewIds.tilCity;
      TextInputLayout cityLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = ViewIds.tilInstructions;
      TextInputLayout instructionsLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (instructionsLayout == null) {
        break missingId;
      }

      id = ViewIds.tilNumber;
      TextInputLayout numberLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = ViewIds.tilOther;
      TextInputLayout otherLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Many neighbours share
      // a type, so swapping cepInput with cityInput would still compile but put each view in the
      // other's field.
      return new ConfirmLocationBinding((ConstraintLayout) rootView, label, confirmButton,
          errorCard, addressInput, cepInput, cityInput, instructionsInput, numberInput, otherInput,
          frame, binding_header, errorNotification, labelNotification, scrollView, homeTypeToggle,
          otherTypeToggle, workTypeToggle, addressLayout, cepLayout, cityLayout, instructionsLayout,
          numberLayout, otherLayout);
    }
    // Converts the stored ID to its resource name, so the exception text points at the exact view
    // absent from the inflated layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
