/*
 * Binds the cancel-order form layout, a NestedScrollView root, to typed fields for its buttons,
 * text inputs, spinner, labels and a nested toolbar binding. inflate creates the view tree,
 * optionally attaches it to the parent, and then hands it to bind. bind looks up each child by id
 * in a fixed order and stops at the first one that is missing. The missing id becomes a
 * NullPointerException naming that resource, so a layout that lacks any listed view cannot produce
 * a binding.
 */
package app.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding2.BackToolbarBinding;
import orders.OrderLayouts;
import orders.OrderViewIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentCancelOrderFormBinding {
  private final NestedScrollView rootView;

  public final ImageView bottomContainer;

  public final AppCompatButton btnSend;

  public final AppCompatButton btnSkip;

  public final TextInputEditText etEmail;

  public final TextInputEditText etFullName;

  public final TextInputEditText etId;

  public final TextInputEditText etObservations;

  public final TextInputEditText etPhone;

  public final TextInputEditText etPurchaseOrder;

  /**
   * This field is a nested binding rather than a view; bind builds it by wrapping the header view
   * it finds by id.
   */
  public final BackToolbarBinding headerCancelOrder;

  public final ImageView spnIvOrderReceived;

  public final AppCompatSpinner spnOrderReceived;

  public final AppCompatTextView textOrderReceived;

  public final TextInputLayout tilEmail;

  public final TextInputLayout tilFullName;

  public final TextInputLayout tilId;

  public final TextInputLayout tilObservations;

  /**
   * Unlike the other til fields, this is a RelativeLayout, matching the type that bind requests
   * for this id.
   */
  public final RelativeLayout tilOrderReceived;

  public final TextInputLayout tilPhone;

  public final TextInputLayout tilPurchaseOrder;

  public final AppCompatTextView tvCancelOrderText;

  public final AppCompatTextView tvRequiredFieldsText;

  public final AppCompatTextView tvWordsLeft;

  /**
   * Private, so instances come only from bind, and only after every view passed in has been
   * checked for null.
   */
  private FragmentCancelOrderFormBinding(NestedScrollView rootView,
      ImageView bottomContainer, AppCompatButton btnSend,
      AppCompatButton btnSkip, TextInputEditText etEmail,
      TextInputEditText etFullName, TextInputEditText etId,
      TextInputEditText etObservations, TextInputEditText etPhone,
      TextInputEditText etPurchaseOrder, BackToolbarBinding headerCancelOrder,
      ImageView spnIvOrderReceived, AppCompatSpinner spnOrderReceived,
      AppCompatTextView textOrderReceived, TextInputLayout tilEmail,
      TextInputLayout tilFullName, TextInputLayout tilId,
      TextInputLayout tilObservations, RelativeLayout tilOrderReceived,
      TextInputLayout tilPhone, TextInputLayout tilPurchaseOrder,
      AppCompatTextView tvCancelOrderText,
      AppCompatTextView tvRequiredFieldsText, AppCompatTextView tvWordsLeft) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnSend = btnSend;
    this.btnSkip = btnSkip;
    this.etEmail = etEmail;
    this.etFullName = etFullName;
    this.etId = etId;
    this.etObservations = etObservations;
    this.etPhone = etPhone;
    this.etPurchaseOrder = etPurchaseOrder;
    this.headerCancelOrder = headerCancelOrder;
    this.spnIvOrderReceived = spnIvOrderReceived;
    this.spnOrderReceived = spnOrderReceived;
    this.textOrderReceived = textOrderReceived;
    this.tilEmail = tilEmail;
    this.tilFullName = tilFullName;
    this.tilId = tilId;
    this.tilObservations = tilObservations;
    this.tilOrderReceived = tilOrderReceived;
    this.tilPhone = tilPhone;
    this.tilPurchaseOrder = tilPurchaseOrder;
    this.tvCancelOrderText = tvCancelOrderText;
    this.tvRequiredFieldsText = tvRequiredFieldsText;
    this.tvWordsLeft = tvWordsLeft;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here. The inflater never attaches the view itself, and
   * passing attachToParent as true with a null parent throws at addView.
   */
  public static FragmentCancelOrderFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the root take layout params from the
    // parent without being added to it yet.
    View root = inflater.inflate(OrderLayouts.fragment_cancel_order_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCancelOrderFormBinding bind(View rootView) {
    // The first view that cannot be found leaves the block with its id kept for the error.
    int id;
    // Each step writes id before it searches, so the order of the lookups decides which view is
    // reported when several are absent. The lookups run in field order, from bottom_container to
    // tv_words_left.
    missingId: {
      id = OrderViewIds.bottom_container;
      // findChildViewById is generic, so the result is cast to the type on the left. A view of
      // another class under this id throws ClassCastException instead of reaching the break.
      ImageView bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = OrderViewIds.btn_send;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = OrderViewIds.btn_skip;
      AppCompatButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = OrderViewIds.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = OrderViewIds.et_full_name;
      TextInputEditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = OrderViewIds.et_id;
      TextInputEditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = OrderViewIds.et_observations;
      TextInputEditText etObservations = ViewBindings.findChildViewById(rootView, id);
      if (etObservations == null) {
        break missingId;
      }

      id = OrderViewIds.et_phone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = OrderViewIds.et_purchase_order;
      TextInputEditText etPurchaseOrder = ViewBindings.findChildViewById(rootView, id);
      if (etPurchaseOrder == null) {
        break missingId;
      }

      id = OrderViewIds.headerCancelOrder;
      // The header is fetched as a plain View and checked for null before it is wrapped.
      View headerCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (headerCancelOrder == null) {
        break missingId;
      }
      // BackToolbarBinding.bind runs only once the header exists, so any lookups of its own happen
      // inside the header's subtree.
      BackToolbarBinding binding_headerCancelOrder = BackToolbarBinding.bind(headerCancelOrder);

      id = OrderViewIds.spnIv_order_received;
      ImageView spnIvOrderReceived = ViewBindings.findChildViewById(rootView, id);
      if (spnIvOrderReceived == null) {
        break missingId;
      }

      id = OrderViewIds.spn_order_received;
      AppCompatSpinner spnOrderReceived = ViewBindings.findChildViewById(rootView, id);
      if (spnOrderReceived == null) {
        break missingId;
      }

      id = OrderViewIds.text_order_received;
      AppCompatTextView textOrderReceived = ViewBindings.findChildViewById(rootView, id);
      if (textOrderReceived == null) {
        break missingId;
      }

      id = OrderViewIds.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = OrderViewIds.til_full_name;
      TextInputLayout tilFullName = ViewBindings.findChildViewById(rootView, id);
      if (tilFullName == null) {
        break missingId;
      }

      id = OrderViewIds.til_id;
      TextInputLayout tilId = ViewBindings.findChildViewById(rootView, id);
      if (tilId == null) {
        break missingId;
      }

      id = OrderViewIds.til_observations;
      TextInputLayout tilObservations = ViewBindings.findChildViewById(rootView, id);
      if (tilObservations == null) {
        break missingId;
      }

      id = OrderViewIds.til_order_received;
      // This id must resolve to a RelativeLayout or a subclass of it, not a TextInputLayout like
      // the neighbouring til ids.
      RelativeLayout tilOrderReceived = ViewBindings.findChildViewById(rootView, id);
      if (tilOrderReceived == null) {
        break missingId;
      }

      id = OrderViewIds.til_phone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = OrderViewIds.til_purchase_order;
      TextInputLayout tilPurchaseOrder = ViewBindings.findChildViewById(rootView, id);
      if (tilPurchaseOrder == null) {
        break missingId;
      }

      id = OrderViewIds.tv_cancel_order_text;
      AppCompatTextView tvCancelOrderText = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrderText == null) {
        break missingId;
      }

      id = OrderViewIds.tv_required_fields_text;
      AppCompatTextView tvRequiredFieldsText = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredFieldsText == null) {
        break missingId;
      }

      id = OrderViewIds.tv_words_left;
      AppCompatTextView tvWordsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsLeft == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The root must be a NestedScrollView,
      // otherwise this cast throws ClassCastException.
      return new FragmentCancelOrderFormBinding((NestedScrollView) rootView, bottomContainer,
          btnSend, btnSkip, etEmail, etFullName, etId, etObservations, etPhone, etPurchaseOrder,
          binding_headerCancelOrder, spnIvOrderReceived, spnOrderReceived, textOrderReceived,
          tilEmail, tilFullName, tilId, tilObservations, tilOrderReceived, tilPhone,
          tilPurchaseOrder, tvCancelOrderText, tvRequiredFieldsText, tvWordsLeft);
    }
    // Reached only through a break. The local missingId does not clash with the label of the same
    // name, because Java keeps labels and variables in separate namespaces. For example, if
    // et_phone is absent, every earlier lookup succeeded, id still equals OrderViewIds.et_phone,
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as NullPointerException, the same type bind uses for a null root in the
    // other bindings, so callers see one exception type for an incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
