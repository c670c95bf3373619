/*
 * Binds a ConstraintLayout dialog layout holding two buttons, two radio buttons, a RadioGroup, a
 * RelativeLayout and three text views. inflate builds the tree from layout_contactability_dialog
 * and passes the root to bind, which fetches all nine children by id in declaration order. bind
 * returns a binding only when every child is present. Otherwise it throws a NullPointerException
 * naming the first id that was not found.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ContactabilityDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final AppCompatButton btnDontAsk;

  @NonNull
  public final RadioButton rbAccept;

  @NonNull
  public final RadioButton rbAskLater;

  @NonNull
  public final RadioGroup rgContactabilityOptions;

  /**
   * Typed as RelativeLayout, not RadioGroup; the RadioGroup is rgContactabilityOptions, so the two
   * fields cannot be swapped.
   */
  @NonNull
  public final RelativeLayout rgOptions;

  @NonNull
  public final AppCompatTextView tvAccept;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; every argument that reaches it has passed a null check in bind.
   */
  private ContactabilityDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAccept, @NonNull AppCompatButton btnDontAsk,
      @NonNull RadioButton rbAccept, @NonNull RadioButton rbAskLater,
      @NonNull RadioGroup rgContactabilityOptions, @NonNull RelativeLayout rgOptions,
      @NonNull AppCompatTextView tvAccept, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDontAsk = btnDontAsk;
    this.rbAccept = rbAccept;
    this.rbAskLater = rbAskLater;
    this.rgContactabilityOptions = rgContactabilityOptions;
    this.rgOptions = rgOptions;
    this.tvAccept = tvAccept;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false makes inflate return the new root, which bind needs. parent
   * still supplies the layout parameters, and the root is added to it only when attachToParent is
   * true.
   */
  @NonNull
  public static ContactabilityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_contactability_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactabilityDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after break missingId it names the failed view. For
    // example, if rbAskLater is absent, btnAccept, btnDontAsk and rbAccept were found and id
    // equals ViewIds.rbAskLater.
    int id;
    missingId: {
      id = ViewIds.btnAccept;
      AppCompatButton btnAccept = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = ViewIds.btnDontAsk;
      AppCompatButton btnDontAsk = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDontAsk == null) {
        break missingId;
      }

      id = ViewIds.rbAccept;
      RadioButton rbAccept = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAccept == null) {
        break missingId;
      }

      id = ViewIds.rbAskLater;
      RadioButton rbAskLater = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAskLater == null) {
        break missingId;
      }

      id = ViewIds.rgContactabilityOptions;
      RadioGroup rgContactabilityOptions = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgContactabilityOptions == null) {
        break missingId;
      }

      id = ViewIds.rgOptions;
      RelativeLayout rgOptions = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rgOptions == null) {
        break missingId;
      }

      id = ViewIds.tvAccept;
      AppCompatTextView tvAccept = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      // The last two lookups use snake_case constant names (tv_message, tv_title), unlike the
      // camelCase fields they fill.
      id = ViewIds.tv_message;
      AppCompatTextView tvMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ContactabilityDialogBinding((ConstraintLayout) rootView, btnAccept, btnDontAsk,
          rbAccept, rbAskLater, rgContactabilityOptions, rgOptions, tvAccept, tvMessage, tvTitle);
    }
    // Reached only after a break. getResourceName turns the numeric id into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
