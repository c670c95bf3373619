/*
 * Binds a layout rooted at LinearLayoutCompat that holds an arrow image, a LottieAnimationView, a
 * nested LinearLayoutCompat and five text views. bind looks up the eight children in declaration
 * order and builds the immutable binding only when all of them are present. The first absent one
 * raises a NullPointerException naming its resource id. getRoot returns the root bind was given.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class OrderItemBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LottieAnimationView lottieIcon;

  /**
   * A child found by id, separate from the root even though both are LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat lytItem;

  @NonNull
  public final AppCompatTextView tvEstimatedTime;

  @NonNull
  public final AppCompatTextView tvOrderDate;

  @NonNull
  public final AppCompatTextView tvOrderNumber;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument has been null-checked.
   */
  private OrderItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull LottieAnimationView lottieIcon,
      @NonNull LinearLayoutCompat lytItem, @NonNull AppCompatTextView tvEstimatedTime,
      @NonNull AppCompatTextView tvOrderDate, @NonNull AppCompatTextView tvOrderNumber,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.lottieIcon = lottieIcon;
    this.lytItem = lytItem;
    this.tvEstimatedTime = tvEstimatedTime;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderNumber = tvOrderNumber;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup. For example, if tvOrderDate is missing, the first four
    // lookups succeed, id is set to ViewIds.tvOrderDate, the lookup returns null, and the break
    // carries that id to the throw.
    int id;
    missingId: {
      id = ViewIds.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ViewIds.lottieIcon;
      LottieAnimationView lottieIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieIcon == null) {
        break missingId;
      }

      id = ViewIds.lytItem;
      LinearLayoutCompat lytItem = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (lytItem == null) {
        break missingId;
      }

      id = ViewIds.tvEstimatedTime;
      AppCompatTextView tvEstimatedTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedTime == null) {
        break missingId;
      }

      id = ViewIds.tvOrderDate;
      AppCompatTextView tvOrderDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = ViewIds.tvOrderNumber;
      AppCompatTextView tvOrderNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = ViewIds.tvSubTitle;
      AppCompatTextView tvSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast waits until all children are found, so a missing child is reported before a
      // wrong root type.
      return new OrderItemBinding((LinearLayoutCompat) rootView, ivArrow, lottieIcon, lytItem,
          tvEstimatedTime, tvOrderDate, tvOrderNumber, tvSubTitle, tvTitle);
    }
    // getResourceName maps the failed id to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
