/*
 * Typed view binding for a data form with name, email, phone and document inputs plus a document
 * type selector. inflateWithParent inflates the layout and passes its root to bind, which resolves
 * twenty children by id in a fixed order and stores them in public final fields; the toolbar
 * include is wrapped in BackToolbarBinding. The first child not found aborts with a
 * NullPointerException carrying that id's resource name, so no partly bound instance is returned.
 */
package app.location.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding2.BackToolbarBinding;
import app.resourceids.LayoutIds;
import app.resourceids.ViewIds;

/**
 * A view binding class for the layout file R.layout.fragment_complete_my_data.
 */
public final class FragmentCompleteMyDataBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to ConstraintLayout, so another root
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from ViewIds.btnSaveData.
   */
  @NonNull
  public final AppCompatButton saveDataButton;

  /**
   * Bound from ViewIds.etDocument; its constructor parameter is named documentInput.
   */
  @NonNull
  public final TextInputEditText etDocument;

  /**
   * Bound from ViewIds.etEmailAddress; unlike the other text inputs it is an auto-complete view,
   * not a TextInputEditText.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView emailInput;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  /**
   * Typed wrapper over the include found at ViewIds.headerCompleteMyData, not the raw view.
   */
  @NonNull
  public final BackToolbarBinding header;

  /**
   * Bound from ViewIds.pbDocument.
   */
  @NonNull
  public final ProgressBar pbDocument;

  /**
   * Bound from ViewIds.rlDocumentType.
   */
  @NonNull
  public final RelativeLayout documentTypeLayout;

  /**
   * Bound from ViewIds.screenNotification.
   */
  @NonNull
  public final ScreenNotificationViewImpl notification;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Bound from ViewIds.spnDocumentArrow; it is an ImageView, separate from the spinner field
   * below.
   */
  @NonNull
  public final ImageView spnDocumentArrow;

  @NonNull
  public final AppCompatSpinner spnDocumentType;

  /**
   * This and the next four TextInputLayout fields are each bound from the ViewIds entry of the
   * same name.
   */
  @NonNull
  public final TextInputLayout tilDocument;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLasttName;

  @NonNull
  public final TextInputLayout tilPhoneNumber;

  /**
   * Bound from ViewIds.tvUpdateYourData.
   */
  @NonNull
  public final AppCompatTextView updateDataText;

  /**
   * Bound from ViewIds.txtDocumentType.
   */
  @NonNull
  public final AppCompatTextView txtDocumentType;

  /**
   * Parameter names differ from field names, for example documentInput goes to etDocument and
   * documentProgress to pbDocument; the order matches the order bind looks views up, and several
   * parameters share a type, so a swapped argument would still compile.
   */
  private FragmentCompleteMyDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton saveDataButton, @NonNull TextInputEditText documentInput,
      @NonNull AppCompatAutoCompleteTextView emailInput,
      @NonNull TextInputEditText firstNameInput, @NonNull TextInputEditText lastNameInput,
      @NonNull TextInputEditText phoneInput, @NonNull BackToolbarBinding header,
      @NonNull ProgressBar documentProgress, @NonNull RelativeLayout documentTypeLayout,
      @NonNull ScreenNotificationViewImpl notification, @NonNull NestedScrollView scrollView,
      @NonNull ImageView documentArrow, @NonNull AppCompatSpinner documentTypeSpinner,
      @NonNull TextInputLayout documentLayout, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputLayout firstNameLayout, @NonNull TextInputLayout lastNameLayout,
      @NonNull TextInputLayout phoneLayout, @NonNull AppCompatTextView updateDataText,
      @NonNull AppCompatTextView documentTypeText) {
    this.rootView = rootView;
    this.saveDataButton = saveDataButton;
    this.etDocument = documentInput;
    this.emailInput = emailInput;
    this.etFirstName = firstNameInput;
    this.etLastName = lastNameInput;
    this.etPhoneNumber = phoneInput;
    this.header = header;
    this.pbDocument = documentProgress;
    this.documentTypeLayout = documentTypeLayout;
    this.notification = notification;
    this.scrollView = scrollView;
    this.spnDocumentArrow = documentArrow;
    this.spnDocumentType = documentTypeSpinner;
    this.tilDocument = documentLayout;
    this.tilEmail = emailLayout;
    this.tilFirstName = firstNameLayout;
    this.tilLasttName = lastNameLayout;
    this.tilPhoneNumber = phoneLayout;
    this.updateDataText = updateDataText;
    this.txtDocumentType = documentTypeText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind a new instance of this layout.
   */
  @NonNull
  public static FragmentCompleteMyDataBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the addView below attaches
    // by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_complete_my_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Bind a View to an instance of this class.
   */
  @NonNull
  public static FragmentCompleteMyDataBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Every failed lookup breaks out of this labelled block with id still set to the one just
    // searched; falling past the block always means failure.
    missingId: {
      id = ViewIds.btnSaveData;
      // Generic lookup: a view with this id but a different class throws ClassCastException at the
      // assignment instead of yielding null.
      AppCompatButton saveDataButton = ViewBindings.findChildViewById(rootView, id);
      if (saveDataButton == null) {
        break missingId;
      }
      id = ViewIds.etDocument;
      TextInputEditText documentInput = ViewBindings.findChildViewById(rootView, id);
      if (documentInput == null) {
        break missingId;
      }
      id = ViewIds.etEmailAddress;
      AppCompatAutoCompleteTextView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = ViewIds.etFirstName;
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }
      id = ViewIds.etLastName;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }
      id = ViewIds.etPhoneNumber;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }
      // Looked up as a plain View because it is an include; its binding wrapper is what gets
      // stored.
      id = ViewIds.headerCompleteMyData;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Wrapped at once so only the typed binding is kept; later lookups still search rootView,
      // not this include.
      BackToolbarBinding binding_header = BackToolbarBinding.bind(header);
      id = ViewIds.pbDocument;
      ProgressBar documentProgress = ViewBindings.findChildViewById(rootView, id);
      if (documentProgress == null) {
        break missingId;
      }
      id = ViewIds.rlDocumentType;
      RelativeLayout documentTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeLayout == null) {
        break missingId;
      }
      id = ViewIds.screenNotification;
      ScreenNotificationViewImpl notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }
      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = ViewIds.spnDocumentArrow;
      ImageView documentArrow = ViewBindings.findChildViewById(rootView, id);
      if (documentArrow == null) {
        break missingId;
      }
      id = ViewIds.spnDocumentType;
      AppCompatSpinner documentTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeSpinner == null) {
        break missingId;
      }
      id = ViewIds.tilDocument;
      TextInputLayout documentLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentLayout == null) {
        break missingId;
      }
      id = ViewIds.tilEmail;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }
      id = ViewIds.tilFirstName;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }
      id = ViewIds.tilLasttName;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }
      id = ViewIds.tilPhoneNumber;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }
      id = ViewIds.tvUpdateYourData;
      AppCompatTextView updateDataText = ViewBindings.findChildViewById(rootView, id);
      if (updateDataText == null) {
        break missingId;
      }
      id = ViewIds.txtDocumentType;
      AppCompatTextView documentTypeText = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeText == null) {
        break missingId;
      }
      // Reached only after all twenty lookups return non-null views.
      return new FragmentCompleteMyDataBinding((ConstraintLayout) rootView, saveDataButton,
          documentInput, emailInput, firstNameInput, lastNameInput, phoneInput, binding_header,
          documentProgress, documentTypeLayout, notification, scrollView, documentArrow,
          documentTypeSpinner, documentLayout, emailLayout, firstNameLayout, lastNameLayout,
          phoneLayout, updateDataText, documentTypeText);
    }
    // Converts the numeric id to its resource name for the message; getResourceName throws
    // NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
