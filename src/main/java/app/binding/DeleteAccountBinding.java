/*
 * Binds the delete-account layout. It has a RadioGroup with five radio buttons, a
 * TextInputEditText inside a TextInputLayout, two text views, a delete button, a NestedScrollView,
 * a screen notification view and an included back toolbar. inflate creates the layout from its
 * resource and passes the root to bind. bind looks up the fourteen child views by id in a fixed
 * order before calling the private constructor. A null lookup ends the search, and bind throws a
 * NullPointerException carrying that id's resource name, so callers get either a complete binding
 * or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.databinding2.BackToolbarBinding;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DeleteAccountBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDeleteAccount;

  @NonNull
  public final TextInputEditText etAdditionalInfo;

  /**
   * Nested binding for the included header, created in bind from the view with the headerMyData
   * id.
   */
  @NonNull
  public final BackToolbarBinding headerMyData;

  /**
   * Each radio button is looked up on its own by id, separately from rgReasons, so every button is
   * reachable directly through its field.
   */
  @NonNull
  public final AppCompatRadioButton rbAnotherAccount;

  @NonNull
  public final AppCompatRadioButton rbBadExperience;

  @NonNull
  public final AppCompatRadioButton rbNotInterested;

  @NonNull
  public final AppCompatRadioButton rbOther;

  @NonNull
  public final AppCompatRadioButton rbPrivacyConcerns;

  @NonNull
  public final RadioGroup rgReasons;

  @NonNull
  public final ScreenNotificationViewImpl screenNotification;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Stored alongside etAdditionalInfo; each of the two is resolved from the root by its own id,
   * not one through the other.
   */
  @NonNull
  public final TextInputLayout tilAdditionalInfo;

  @NonNull
  public final AppCompatTextView tvCharacters;

  @NonNull
  public final AppCompatTextView tvDescription;

  /**
   * Only bind calls this, once every view has been found; the arguments are stored as given.
   */
  private DeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDeleteAccount, @NonNull TextInputEditText etAdditionalInfo,
      @NonNull BackToolbarBinding headerMyData,
      @NonNull AppCompatRadioButton rbAnotherAccount,
      @NonNull AppCompatRadioButton rbBadExperience,
      @NonNull AppCompatRadioButton rbNotInterested, @NonNull AppCompatRadioButton rbOther,
      @NonNull AppCompatRadioButton rbPrivacyConcerns, @NonNull RadioGroup rgReasons,
      @NonNull ScreenNotificationViewImpl screenNotification,
      @NonNull NestedScrollView scrollView, @NonNull TextInputLayout tilAdditionalInfo,
      @NonNull AppCompatTextView tvCharacters, @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.etAdditionalInfo = etAdditionalInfo;
    this.headerMyData = headerMyData;
    this.rbAnotherAccount = rbAnotherAccount;
    this.rbBadExperience = rbBadExperience;
    this.rbNotInterested = rbNotInterested;
    this.rbOther = rbOther;
    this.rbPrivacyConcerns = rbPrivacyConcerns;
    this.rgReasons = rgReasons;
    this.screenNotification = screenNotification;
    this.scrollView = scrollView;
    this.tilAdditionalInfo = tilAdditionalInfo;
    this.tvCharacters = tvCharacters;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so this method alone decides whether the root is added. parent is
   * still used for the root's layout params, and it must be non-null when attachToParent is true.
   */
  @NonNull
  public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow the field order, btnDeleteAccount first and tvDescription last. Example: if
    // the first nine are found but screenNotification is absent, id holds
    // ViewIds.screenNotification at the break, and the exception names that resource.
    missingId: {
      id = ViewIds.btnDeleteAccount;
      AppCompatButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = ViewIds.etAdditionalInfo;
      TextInputEditText etAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (etAdditionalInfo == null) {
        break missingId;
      }

      id = ViewIds.headerMyData;
      View headerMyData = ViewBindings.findChildViewById(rootView, id);
      if (headerMyData == null) {
        break missingId;
      }
      // The header's null check comes before it is wrapped, so the nested bind receives a view
      // that was found.
      BackToolbarBinding binding_headerMyData = BackToolbarBinding.bind(headerMyData);

      id = ViewIds.rbAnotherAccount;
      AppCompatRadioButton rbAnotherAccount = ViewBindings.findChildViewById(rootView, id);
      if (rbAnotherAccount == null) {
        break missingId;
      }

      id = ViewIds.rbBadExperience;
      AppCompatRadioButton rbBadExperience = ViewBindings.findChildViewById(rootView, id);
      if (rbBadExperience == null) {
        break missingId;
      }

      id = ViewIds.rbNotInterested;
      AppCompatRadioButton rbNotInterested = ViewBindings.findChildViewById(rootView, id);
      if (rbNotInterested == null) {
        break missingId;
      }

      id = ViewIds.rbOther;
      AppCompatRadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = ViewIds.rbPrivacyConcerns;
      AppCompatRadioButton rbPrivacyConcerns = ViewBindings.findChildViewById(rootView, id);
      if (rbPrivacyConcerns == null) {
        break missingId;
      }

      id = ViewIds.rgReasons;
      RadioGroup rgReasons = ViewBindings.findChildViewById(rootView, id);
      if (rgReasons == null) {
        break missingId;
      }

      id = ViewIds.screenNotification;
      ScreenNotificationViewImpl screenNotification = ViewBindings.findChildViewById(rootView, id);
      if (screenNotification == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tilAdditionalInfo;
      TextInputLayout tilAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tilAdditionalInfo == null) {
        break missingId;
      }

      id = ViewIds.tvCharacters;
      AppCompatTextView tvCharacters = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacters == null) {
        break missingId;
      }

      id = ViewIds.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DeleteAccountBinding((ConstraintLayout) rootView, btnDeleteAccount, etAdditionalInfo,
          binding_headerMyData, rbAnotherAccount, rbBadExperience, rbNotInterested, rbOther,
          rbPrivacyConcerns, rgReasons, screenNotification, scrollView, tilAdditionalInfo,
          tvCharacters, tvDescription);
    }
    // Reachable only through a break, with id set to the first missing view; the resource name
    // makes the message readable instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
