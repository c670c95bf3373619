/*
 * Holds typed references to the views of the edit-my-data screen layout, so callers can reach each
 * field without repeated lookups. Callers get an instance from inflate, which builds the layout
 * and then delegates to bind, or from bind on a view that is already inflated. bind looks up
 * twenty-four child views by ID in a fixed order and wraps the header view in its own
 * BackToolbarBinding. It calls the private constructor only after that, so every view it looks up
 * is non-null in a returned instance. If any lookup fails, no instance is created and a
 * NullPointerException naming the missing ID is thrown.
 */
package app.binding;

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

import app.databinding2.BackToolbarBinding;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

import animation.LoadingAnimationView;
import com.norvilio.reg.spid35app.R;

/**
 * All fields are final and set once by the private constructor, so instances come only from bind.
 */
public final class EditMyDataBinding {
    /**
     * The layout's top-level view is kept private and exposed through getRoot. It must be a
     * ConstraintLayout, because bind casts the root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnSaveData;

    @NonNull
    public final TextInputEditText etBirthDate;

    @NonNull
    public final TextInputEditText etDocument;

    @NonNull
    public final AppCompatAutoCompleteTextView etEmailAddress;

    @NonNull
    public final TextInputEditText etFirstName;

    @NonNull
    public final TextInputEditText etLastName;

    @NonNull
    public final TextInputEditText etPhoneNumber;

    /**
     * This is a nested binding over the toolbar view rather than a raw view, so the toolbar's
     * children are reached through that binding's fields.
     */
    @NonNull
    public final BackToolbarBinding header;

    @NonNull
    public final ProgressBar pbDocument;

    /**
     * Unlike the other views, its ID comes from R.id rather than ViewIds. It is the last
     * constructor parameter even though it is declared earlier among the fields.
     */
    @NonNull
    public final LoadingAnimationView loadingAnimation;

    @NonNull
    public final RelativeLayout documentTypeLayout;

    @NonNull
    public final ScreenNotificationViewImpl screenNotification;

    @NonNull
    public final NestedScrollView scrollView;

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

    @NonNull
    public final TextInputLayout tilLasttName;

    @NonNull
    public final TextInputLayout tilPhoneNumber;

    @NonNull
    public final AppCompatTextView closeAccountText;

    @NonNull
    public final AppCompatTextView updateYourDataText;

    @NonNull
    public final AppCompatTextView txtDocumentType;

    /**
     * Only bind calls this, after every argument has passed its null check. Several parameter
     * names differ from the field names they fill, for example documentProgress goes to pbDocument
     * and documentArrow to spnDocumentArrow. Many parameters share a type (six TextInputLayout,
     * five TextInputEditText), so a change here must be matched by the argument order in bind. A
     * swap would still compile but would bind the wrong view.
     */
    private EditMyDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnSaveData,
            @NonNull TextInputEditText etBirthDate,
            @NonNull TextInputEditText etDocument,
            @NonNull AppCompatAutoCompleteTextView etEmailAddress,
            @NonNull TextInputEditText etFirstName,
            @NonNull TextInputEditText etLastName,
            @NonNull TextInputEditText etPhoneNumber,
            @NonNull BackToolbarBinding header,
            @NonNull ProgressBar documentProgress,
            @NonNull RelativeLayout documentTypeLayout,
            @NonNull ScreenNotificationViewImpl screenNotification,
            @NonNull NestedScrollView scrollView,
            @NonNull ImageView documentArrow,
            @NonNull AppCompatSpinner documentTypeSpinner,
            @NonNull TextInputLayout birthDateLayout,
            @NonNull TextInputLayout documentLayout,
            @NonNull TextInputLayout emailLayout,
            @NonNull TextInputLayout firstNameLayout,
            @NonNull TextInputLayout lastNameLayout,
            @NonNull TextInputLayout phoneNumberLayout,
            @NonNull AppCompatTextView closeAccountText,
            @NonNull AppCompatTextView updateYourDataText,
            @NonNull AppCompatTextView documentTypeText,
            @NonNull LoadingAnimationView loadingAnimation) {
        this.rootView = rootView;
        this.btnSaveData = btnSaveData;
        this.etBirthDate = etBirthDate;
        this.etDocument = etDocument;
        this.etEmailAddress = etEmailAddress;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etPhoneNumber = etPhoneNumber;
        this.header = header;
        this.pbDocument = documentProgress;
        this.loadingAnimation = loadingAnimation;
        this.documentTypeLayout = documentTypeLayout;
        this.screenNotification = screenNotification;
        this.scrollView = scrollView;
        this.spnDocumentArrow = documentArrow;
        this.spnDocumentType = documentTypeSpinner;
        this.tilBirthDate = birthDateLayout;
        this.tilDocument = documentLayout;
        this.tilEmail = emailLayout;
        this.tilFirstName = firstNameLayout;
        this.tilLasttName = lastNameLayout;
        this.tilPhoneNumber = phoneNumberLayout;
        this.closeAccountText = closeAccountText;
        this.updateYourDataText = updateYourDataText;
        this.txtDocumentType = documentTypeText;
    }

    /**
     * Returns the view that bind received, already cast to ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds it in one step, so the result has the same guarantees as bind.
     */
    @NonNull
    public static EditMyDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to the inflater with attach set to false, so the root takes layout
        // parameters from the parent without being added to it yet.
        View root = inflater.inflate(LayoutIds.fragment_edit_my_data, parent, false);
        if (attachToParent) {
            // The view is added by hand only when attachToParent is true. parent may therefore be
            // null only when attachToParent is false, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditMyDataBinding bind(@NonNull View rootView) {
        // id is written before each lookup, so after a break it still names the view that failed.
        // For example, if btnSaveData is found but etBirthDate is not, id holds
        // ViewIds.etBirthDate when the block is left, and that ID is the one reported.
        int id;
        // The labeled block gives one exit for all failures. A successful run returns from inside
        // it, and any break falls through to the exception below.
        missingId: {
            id = ViewIds.btnSaveData;
            // A view found under this ID but of another class fails the cast with
            // ClassCastException, not with the missing-view error.
            AppCompatButton btnSaveData = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSaveData == null) {
                break missingId;
            }

            id = ViewIds.etBirthDate;
            TextInputEditText etBirthDate = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (etBirthDate == null) {
                break missingId;
            }

            id = ViewIds.etDocument;
            TextInputEditText etDocument = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (etDocument == null) {
                break missingId;
            }

            id = ViewIds.etEmailAddress;
            AppCompatAutoCompleteTextView etEmailAddress = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
            if (etEmailAddress == null) {
                break missingId;
            }

            id = ViewIds.etFirstName;
            TextInputEditText etFirstName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (etFirstName == null) {
                break missingId;
            }

            id = ViewIds.etLastName;
            TextInputEditText etLastName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (etLastName == null) {
                break missingId;
            }

            id = ViewIds.etPhoneNumber;
            TextInputEditText etPhoneNumber = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = ViewIds.headerMyData;
            // This view is fetched without a cast, since it is only passed on to
            // BackToolbarBinding.bind, which resolves the toolbar's own views.
            View headerMyData = ViewBindings.findChildViewById(rootView, id);
            if (headerMyData == null) {
                break missingId;
            }
            BackToolbarBinding header = BackToolbarBinding.bind(headerMyData);

            id = ViewIds.pbDocument;
            ProgressBar documentProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (documentProgress == null) {
                break missingId;
            }

            id = ViewIds.rlDocumentType;
            RelativeLayout documentTypeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (documentTypeLayout == null) {
                break missingId;
            }

            id = ViewIds.screenNotification;
            ScreenNotificationViewImpl screenNotification = (ScreenNotificationViewImpl) ViewBindings.findChildViewById(rootView, id);
            if (screenNotification == null) {
                break missingId;
            }

            id = ViewIds.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.spnDocumentArrow;
            ImageView documentArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (documentArrow == null) {
                break missingId;
            }

            id = ViewIds.spnDocumentType;
            AppCompatSpinner documentTypeSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
            if (documentTypeSpinner == null) {
                break missingId;
            }

            id = ViewIds.tilBirthDate;
            TextInputLayout birthDateLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (birthDateLayout == null) {
                break missingId;
            }

            id = ViewIds.tilDocument;
            TextInputLayout documentLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (documentLayout == null) {
                break missingId;
            }

            id = ViewIds.tilEmail;
            TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ViewIds.tilFirstName;
            TextInputLayout firstNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstNameLayout == null) {
                break missingId;
            }

            id = ViewIds.tilLasttName;
            TextInputLayout lastNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (lastNameLayout == null) {
                break missingId;
            }

            id = ViewIds.tilPhoneNumber;
            TextInputLayout phoneNumberLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberLayout == null) {
                break missingId;
            }

            id = ViewIds.tvCloseAccount;
            AppCompatTextView closeAccountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (closeAccountText == null) {
                break missingId;
            }

            id = ViewIds.tvUpdateYourData;
            AppCompatTextView updateYourDataText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (updateYourDataText == null) {
                break missingId;
            }

            id = ViewIds.txtDocumentType;
            AppCompatTextView documentTypeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (documentTypeText == null) {
                break missingId;
            }

            // This ID is taken from R.id instead of ViewIds but is checked the same way. As the
            // last lookup, it is reported only when all earlier views were found.
            id = R.id.loadingAnimation;
            LoadingAnimationView loadingAnimation = (LoadingAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all lookups. A root of another
            // type passes every check and then fails with ClassCastException rather than the
            // missing-view error. The arguments must stay in the constructor's parameter order.
            return new EditMyDataBinding((ConstraintLayout) rootView, btnSaveData, etBirthDate,
                    etDocument, etEmailAddress, etFirstName, etLastName, etPhoneNumber, header,
                    documentProgress, documentTypeLayout, screenNotification, scrollView,
                    documentArrow, documentTypeSpinner, birthDateLayout, documentLayout,
                    emailLayout, firstNameLayout, lastNameLayout, phoneNumberLayout,
                    closeAccountText, updateYourDataText, documentTypeText, loadingAnimation);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // says which view is missing instead of printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is returned on this path, so callers never get a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
