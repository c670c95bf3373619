/*
 * Wraps a layout whose root is a single AppCompatTextView. inflate builds it from
 * item_header_subtitle, and bind exposes that root both through getRoot and through the text
 * field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources2.LayoutIds;

public final class ItemHeaderSubtitleBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text;

  private ItemHeaderSubtitleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached so that inflate returns the text view itself, then attaches it to parent
   * only when attachToParent is true.
   */
  @NonNull
  public static ItemHeaderSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_header_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderSubtitleBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this is the only check. A null root fails here with the
    // message "rootView" rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text and rootView are the same view.
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new ItemHeaderSubtitleBinding((AppCompatTextView) rootView, text);
  }
}
