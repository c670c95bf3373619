/*
 * Binds a layout rooted at LinearLayoutCompat by finding its card, image and text children by id
 * and packing them into one immutable holder. bind is the only way to get an instance; it checks
 * the three lookups in order and either returns a complete binding or throws, naming the first
 * missing id.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class BirthdayMessageBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cvBirthdayMessage;

  @NonNull
  public final AppCompatImageView ivBirthdaySaveImage;

  @NonNull
  public final AppCompatTextView tvBirthdaySaveMessage;

  /**
   * Takes only views that bind has already found and null-checked.
   */
  private BirthdayMessageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView cvBirthdayMessage, @NonNull AppCompatImageView ivBirthdaySaveImage,
      @NonNull AppCompatTextView tvBirthdaySaveMessage) {
    this.rootView = rootView;
    this.cvBirthdayMessage = cvBirthdayMessage;
    this.ivBirthdaySaveImage = ivBirthdaySaveImage;
    this.tvBirthdaySaveMessage = tvBirthdaySaveMessage;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdayMessageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it is the id of the view that was
    // not found.
    int id;
    missingId: {
      id = ViewIds.cvBirthdayMessage;
      CardView cvBirthdayMessage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvBirthdayMessage == null) {
        break missingId;
      }

      id = ViewIds.ivBirthdaySaveImage;
      AppCompatImageView ivBirthdaySaveImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBirthdaySaveImage == null) {
        break missingId;
      }

      id = ViewIds.tvBirthdaySaveMessage;
      AppCompatTextView tvBirthdaySaveMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdaySaveMessage == null) {
        break missingId;
      }

      // Because the root is cast only after all lookups, a wrong root type shows up as
      // ClassCastException only when every child exists.
      return new BirthdayMessageBinding((LinearLayoutCompat) rootView, cvBirthdayMessage,
          ivBirthdaySaveImage, tvBirthdaySaveMessage);
    }
    // Converts the failed id into its resource name, so the exception says which view is missing
    // rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
