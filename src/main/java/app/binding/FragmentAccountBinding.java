/*
 * Gives typed, final references to the views of the fragment_account layout, so callers read
 * fields instead of repeating id lookups. inflate builds the layout unattached and passes it to
 * bind. bind resolves each id in a fixed order and stops at the first one that is absent. Only a
 * complete set of twenty-six lookups reaches the private constructor. The included header is
 * stored as its own ToolbarBackTitleBinding rather than as a plain view. A missing view surfaces
 * as a NullPointerException that carries the resource name of that view's id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import com.norvilio.reg.spid35app.style.uicomponent.screennotification.view.ScreenNotificationViewImpl;

import app.databinding2.ToolbarBackTitleBinding;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout root;

  /**
   * Every public field is assigned once in the constructor and is non-null once bind returns,
   * because bind throws before construction if any lookup comes back null.
   */
  public final ConstraintLayout clUserName;

  public final LinearLayoutCompat containerSettings;

  public final CardView cvUserCard;

  /**
   * Holds a nested binding for the included header rather than the header view itself, so the
   * header's own children are reached through this object.
   */
  public final ToolbarBackTitleBinding headerAccount;

  public final AppCompatImageView ivAvatar;

  public final AppCompatImageView ivPrimeUser;

  /**
   * Typed as the concrete ScreenNotificationViewImpl class, so the view with this id must be that
   * class or a subclass, or the cast in bind throws ClassCastException.
   */
  public final ScreenNotificationViewImpl screenNotification;

  /**
   * The three Space fields are still required lookups, so removing any of them from the layout
   * makes bind throw even though they display nothing.
   */
  public final Space space1;

  public final Space spaceLogoBottomOffset;

  public final Space spaceLogoTopOffset;

  /**
   * The sixteen AppCompatTextView fields below are each found by id and cast to AppCompatTextView.
   * A plain TextView in the layout under one of these ids would fail the cast.
   */
  public final AppCompatTextView tvAppRating;

  public final AppCompatTextView tvBankAccount;

  public final AppCompatTextView tvChangePassword;

  public final AppCompatTextView tvComplaintsBook;

  public final AppCompatTextView tvEmail;

  public final AppCompatTextView tvHello;

  public final AppCompatTextView tvHelp;

  public final AppCompatTextView tvLegal;

  public final AppCompatTextView tvLogOut;

  public final AppCompatTextView tvMyAddresses;

  public final AppCompatTextView tvMyData;

  public final AppCompatTextView tvMyOrders;

  public final AppCompatTextView tvPaymentMethods;

  public final AppCompatTextView tvPrimeUser;

  public final AppCompatTextView tvSettings;

  public final AppCompatTextView tvVersion;

  /**
   * Private, so instances come only from bind or inflate, which guarantee every argument is
   * non-null. The parameter order must match the argument list built in bind, since many arguments
   * share the same type and a swap would still compile.
   */
  private FragmentAccountBinding(final ConstraintLayout root,
      final ConstraintLayout clUserName, final LinearLayoutCompat containerSettings,
      final CardView cvUserCard, final ToolbarBackTitleBinding headerAccount,
      final AppCompatImageView ivAvatar, final AppCompatImageView ivPrimeUser,
      final ScreenNotificationViewImpl screenNotification, final Space space1,
      final Space spaceLogoBottomOffset, final Space spaceLogoTopOffset,
      final AppCompatTextView tvAppRating, final AppCompatTextView tvBankAccount,
      final AppCompatTextView tvChangePassword, final AppCompatTextView tvComplaintsBook,
      final AppCompatTextView tvEmail, final AppCompatTextView tvHello,
      final AppCompatTextView tvHelp, final AppCompatTextView tvLegal,
      final AppCompatTextView tvLogOut, final AppCompatTextView tvMyAddresses,
      final AppCompatTextView tvMyData, final AppCompatTextView tvMyOrders,
      final AppCompatTextView tvPaymentMethods, final AppCompatTextView tvPrimeUser,
      final AppCompatTextView tvSettings, final AppCompatTextView tvVersion) {
    this.root = root;
    this.clUserName = clUserName;
    this.containerSettings = containerSettings;
    this.cvUserCard = cvUserCard;
    this.headerAccount = headerAccount;
    this.ivAvatar = ivAvatar;
    this.ivPrimeUser = ivPrimeUser;
    this.screenNotification = screenNotification;
    this.space1 = space1;
    this.spaceLogoBottomOffset = spaceLogoBottomOffset;
    this.spaceLogoTopOffset = spaceLogoTopOffset;
    this.tvAppRating = tvAppRating;
    this.tvBankAccount = tvBankAccount;
    this.tvChangePassword = tvChangePassword;
    this.tvComplaintsBook = tvComplaintsBook;
    this.tvEmail = tvEmail;
    this.tvHello = tvHello;
    this.tvHelp = tvHelp;
    this.tvLegal = tvLegal;
    this.tvLogOut = tvLogOut;
    this.tvMyAddresses = tvMyAddresses;
    this.tvMyData = tvMyData;
    this.tvMyOrders = tvMyOrders;
    this.tvPaymentMethods = tvPaymentMethods;
    this.tvPrimeUser = tvPrimeUser;
    this.tvSettings = tvSettings;
    this.tvVersion = tvVersion;
  }

  /**
   * Resolves each required view by id through nested null checks in field order. The innermost
   * branch builds the binding, and any failed check falls out of the nesting to the error at the
   * end. The root itself is not looked up by id; it is only cast when the binding is built.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull final View rootView) {
    // Holds the untyped view found for the included header until it is wrapped in its binding
    // class.
    View nullView;
    // Reassigned before every lookup, so that when a check fails it still holds the id that was
    // missing. For example, if clUserName and containerSettings are found but cvUserCard is not,
    // id is left at ViewIds.cvUserCard and the error names that resource.
    @IdRes
    int id;
    id = ViewIds.clUserName;
    // findChildViewById searches below rootView for the id and returns null when nothing matches.
    // A match of another type fails the cast with ClassCastException instead of reaching the
    // missing-view error.
    final ConstraintLayout clUserName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
    if (clUserName != null) {
      id = ViewIds.containerSettings;
      final LinearLayoutCompat containerSettings = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (containerSettings != null) {
        id = ViewIds.cvUserCard;
        final CardView cvUserCard = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cvUserCard != null) {
          id = ViewIds.headerAccount;
          // The include is fetched without a cast and is bound only after its null check, so a
          // missing header reports the headerAccount id.
          nullView = ViewBindings.findChildViewById(rootView, id);
          if (nullView != null) {
            // Delegates to the header's binding class to resolve that include's own children. Any
            // exception thrown there propagates out of this bind unchanged.
            final ToolbarBackTitleBinding headerAccount = ToolbarBackTitleBinding.bind((View) nullView);
            id = ViewIds.ivAvatar;
            final AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar != null) {
              id = ViewIds.ivPrimeUser;
              final AppCompatImageView ivPrimeUser = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
              if (ivPrimeUser != null) {
                id = ViewIds.screenNotification;
                final ScreenNotificationViewImpl screenNotification = (ScreenNotificationViewImpl) ViewBindings.findChildViewById(rootView, id);
                if (screenNotification != null) {
                  id = ViewIds.space1;
                  final Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
                  if (space1 != null) {
                    id = ViewIds.spaceLogoBottomOffset;
                    final Space spaceLogoBottomOffset = (Space) ViewBindings.findChildViewById(rootView, id);
                    if (spaceLogoBottomOffset != null) {
                      id = ViewIds.spaceLogoTopOffset;
                      final Space spaceLogoTopOffset = (Space) ViewBindings.findChildViewById(rootView, id);
                      if (spaceLogoTopOffset != null) {
                        id = ViewIds.tvAppRating;
                        final AppCompatTextView tvAppRating = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvAppRating != null) {
                          id = ViewIds.tvBankAccount;
                          final AppCompatTextView tvBankAccount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                          if (tvBankAccount != null) {
                            id = ViewIds.tvChangePassword;
                            final AppCompatTextView tvChangePassword = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvChangePassword != null) {
                              id = ViewIds.tvComplaintsBook;
                              final AppCompatTextView tvComplaintsBook = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                              if (tvComplaintsBook != null) {
                                id = ViewIds.tvEmail;
                                final AppCompatTextView tvEmail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvEmail != null) {
                                  id = ViewIds.tvHello;
                                  final AppCompatTextView tvHello = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                  if (tvHello != null) {
                                    id = ViewIds.tvHelp;
                                    final AppCompatTextView tvHelp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvHelp != null) {
                                      id = ViewIds.tvLegal;
                                      final AppCompatTextView tvLegal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                      if (tvLegal != null) {
                                        id = ViewIds.tvLogOut;
                                        final AppCompatTextView tvLogOut = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvLogOut != null) {
                                          id = ViewIds.tvMyAddresses;
                                          final AppCompatTextView tvMyAddresses = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                          if (tvMyAddresses != null) {
                                            id = ViewIds.tvMyData;
                                            final AppCompatTextView tvMyData = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvMyData != null) {
                                              id = ViewIds.tvMyOrders;
                                              final AppCompatTextView tvMyOrders = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                              if (tvMyOrders != null) {
                                                id = ViewIds.tvPaymentMethods;
                                                final AppCompatTextView tvPaymentMethods = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvPaymentMethods != null) {
                                                  id = ViewIds.tvPrimeUser;
                                                  final AppCompatTextView tvPrimeUser = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                  if (tvPrimeUser != null) {
                                                    id = ViewIds.tvSettings;
                                                    final AppCompatTextView tvSettings = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvSettings != null) {
                                                      id = ViewIds.tvVersion;
                                                      final AppCompatTextView tvVersion = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                      if (tvVersion != null) {
                                                        // Reached only when all twenty-six lookups
                                                        // succeeded. rootView itself is cast here, so a
                                                        // layout whose top-level element is not a
                                                        // ConstraintLayout fails at this point.
                                                        return new FragmentAccountBinding((ConstraintLayout) rootView, clUserName, containerSettings, cvUserCard, headerAccount, ivAvatar, ivPrimeUser, screenNotification, space1, spaceLogoBottomOffset, spaceLogoTopOffset, tvAppRating, tvBankAccount, tvChangePassword, tvComplaintsBook, tvEmail, tvHello, tvHelp, tvLegal, tvLogOut, tvMyAddresses, tvMyData, tvMyOrders, tvPaymentMethods, tvPrimeUser, tvSettings, tvVersion);
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the last attempted id into its full package:type/entry name, so the
    // message shows which entry is absent. It throws Resources.NotFoundException if the id is not
    // a known resource.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects, with
    // parent still supplying layout params. attachToParent true requires a non-null parent for
    // addView.
    final View view = inflater.inflate(LayoutIds.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
