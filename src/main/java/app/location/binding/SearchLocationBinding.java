/*
 * Binds the fragment_search_location screen: a ConstraintLayout root with a results card, a search
 * view, a toolbar header, a results RecyclerView and a no-address text. inflate creates the tree
 * and passes it to bind. bind checks the five children in a fixed order, wraps the header in a
 * BackToolbarBinding and builds the immutable holder only when all are present.
 */
package app.location.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resourceids.LayoutIds;
import app.resourceids.ViewIds;
import app.databinding2.BackToolbarBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchLocationBinding {
  /**
   * Returned by getRoot and cast to ConstraintLayout in bind, after every child lookup has
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView resultsCard;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final BackToolbarBinding header;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final AppCompatTextView noAddressText;

  private SearchLocationBinding(@NonNull ConstraintLayout rootView, @NonNull CardView resultsCard,
      @NonNull SearchView searchView, @NonNull BackToolbarBinding header,
      @NonNull RecyclerView resultsList, @NonNull AppCompatTextView noAddressText) {
    this.rootView = rootView;
    this.resultsCard = resultsCard;
    this.searchView = searchView;
    this.header = header;
    this.resultsList = resultsList;
    this.noAddressText = noAddressText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so parent only provides layout parameters. When attachToParent is true,
    // the addView below needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragment_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLocationBinding bind(@NonNull View rootView) {
    // Each step stores the ID it is about to check, so the value left after a break identifies the
    // missing view.
    int id;
    missingId: {
      id = ViewIds.cvLocationResults;
      CardView resultsCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (resultsCard == null) {
        break missingId;
      }

      // AddressHeaderBinding looks up etSearch as well and also casts it to SearchView. The cast
      // requires the androidx SearchView class, so any other view type under that ID fails here.
      id = ViewIds.etSearch;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.headerSearchLocation;
      // Kept as a plain View only long enough to be passed to BackToolbarBinding.bind on the next
      // line.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      BackToolbarBinding binding_header = BackToolbarBinding.bind(header);

      id = ViewIds.rvLocationResults;
      RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = ViewIds.tvNoAddressFound;
      AppCompatTextView noAddressText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noAddressText == null) {
        break missingId;
      }

      return new SearchLocationBinding((ConstraintLayout) rootView, resultsCard, searchView,
          binding_header, resultsList, noAddressText);
    }
    // Names the first missing view. If the card and the search view are both absent, only
    // cvLocationResults appears, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
