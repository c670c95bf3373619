/*
 * Searches addresses with the Places SDK and hands the chosen one to the confirm screen. Each text
 * change cancels the previous job and starts searchQueryDelayCoroutine, while a submit cancels it
 * and calls performSearch at once. The prediction requests and the later place fetch share one
 * session token. Picking a prediction fetches its coordinates, then navigates with them and the
 * prediction's two text parts, using the account graph's action when LocationAccountActivity hosts
 * this fragment.
 */
package com.norvilio.reg.spid35app.location.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.location.binding.SearchLocationBinding
import app.state.location.DeliveryState
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.location.ui.adapters.LocationSuggestionAdapter
import com.norvilio.reg.spid35app.location.ui.di.DaggerLocationFragmentComponent
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import location.viewmodel.SearchLocationViewModel

/**
 * Address search: the typed text (debounced) goes to Places autocomplete, biased to the position
 * the previous screen passed; the chosen prediction's point goes on to the confirm screen.
 */
class SearchLocationFragment : BaseFragment(), LocationSuggestionAdapter.SuggestionClickListener {

    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    @Inject
    lateinit var placesClient: PlacesClient

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: SearchLocationBinding

    private val viewModel: SearchLocationViewModel by viewModels { viewModelFactory }

    private val suggestionAdapter = LocationSuggestionAdapter(this)

    /**
     * Created once per fragment instance and passed to every prediction request and place fetch,
     * so Places groups them into one session.
     */
    private val sessionToken: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

    /**
     * The pending text-change search, launched in the view's lifecycle scope so it ends with the
     * view; it is cancelled before each new one.
     */
    private var searchJob: Job? = null

    /**
     * Evaluated at navigation time rather than stored, so it follows the current host; with no
     * activity attached, activity is null and the check is false.
     */
    private val isFromAccount: Boolean get() = activity is com.norvilio.reg.spid35app.location.LocationAccountActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val coreComponent = (context.applicationContext as CoreComponentProvider).provideCoreComponent()
        DaggerLocationFragmentComponent.factory().create(coreComponent).injectSearchLocation(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.tvTitleStatusBar.text = getString(R.string.locations_add_address)
        binding.header.ivBackButton.setOnClickListener { findNavController().popBackStack() }
        binding.resultsList.layoutManager = LinearLayoutManager(requireContext())
        binding.resultsList.adapter = suggestionAdapter
        binding.resultsCard.visibility = View.GONE
        binding.noAddressText.visibility = View.GONE
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Drops any pending text-change job before searching right away; returning true
                // tells the SearchView the submit is handled, so it takes no default action.
                searchJob?.cancel()
                performSearch(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                searchJob?.cancel()
                // Each keystroke replaces the job: typing "a" then quickly "ab" cancels the job
                // for "a", leaving only the job for "ab".
                searchJob = viewLifecycleOwner.lifecycleScope.launch { searchQueryDelayCoroutine(newText) }
                return true
            }
        })
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is DeliveryState.EndState) requireActivity().finish()
        }
    }

    /**
     * An empty query clears the results; otherwise the predictions replace the list, and an empty
     * answer or a failure shows the "no address" text.
     */
    fun performSearch(query: String) {
        // isBlank also covers whitespace, so a query of two spaces clears the list like an empty
        // one and sends no request.
        if (query.isBlank()) {
            suggestionAdapter.submitList(emptyList())
            binding.resultsCard.visibility = View.GONE
            binding.noAddressText.visibility = View.GONE
            return
        }
        // The origin is the point Places measures prediction distances from; setOrigin(null)
        // leaves it unset.
        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(query)
            .setOrigin(searchOrigin())
            .setSessionToken(sessionToken)
            .build()
        // The answer arrives asynchronously; the isAdded checks drop answers that arrive after the
        // fragment has left its activity.
        placesClient.findAutocompletePredictions(request)
            .addOnSuccessListener { response ->
                if (!isAdded) return@addOnSuccessListener
                val predictions = response.autocompletePredictions
                suggestionAdapter.submitList(predictions)
                // Exactly one of the two areas is visible: three predictions show the results
                // card, zero show the no-address text.
                binding.resultsCard.visibility = if (predictions.isEmpty()) View.GONE else View.VISIBLE
                binding.noAddressText.visibility = if (predictions.isEmpty()) View.VISIBLE else View.GONE
            }
            .addOnFailureListener {
                if (!isAdded) return@addOnFailureListener
                suggestionAdapter.submitList(emptyList())
                binding.resultsCard.visibility = View.GONE
                binding.noAddressText.visibility = View.VISIBLE
            }
    }

    /**
     * Only LAT_LNG and ADDRESS are requested, and the shared session token ties this fetch to the
     * predictions that led to it.
     */
    override fun onPredictionSelected(prediction: AutocompletePrediction) {
        loadingDialogFragment.showLoading(childFragmentManager)
        val request = FetchPlaceRequest.builder(prediction.placeId, listOf(Place.Field.LAT_LNG, Place.Field.ADDRESS))
            .setSessionToken(sessionToken)
            .build()
        placesClient.fetchPlace(request)
            .addOnSuccessListener { response ->
                loadingDialogFragment.hideLoading()
                // The loader is hidden on both outcomes; a place without coordinates, or a
                // fragment already removed, ends here with no navigation and no message.
                val latLng = response.place.latLng ?: return@addOnSuccessListener
                if (!isAdded) return@addOnSuccessListener
                navigateToConfirmLocation(latLng, prediction)
            }
            .addOnFailureListener {
                loadingDialogFragment.hideLoading()
                binding.noAddressText.visibility = View.VISIBLE
            }
    }

    private fun navigateToConfirmLocation(latLng: LatLng, prediction: AutocompletePrediction) {
        val arguments = Bundle().apply {
            putParcelable("com.norvilio.reg.spid35app.extra.latLng", latLng)
            // getPrimaryText(null) and getSecondaryText(null) return the prediction's two text
            // parts with no highlight style applied.
            putString("com.norvilio.reg.spid35app.extra.searchedAddress", prediction.getPrimaryText(null).toString())
            putString("com.norvilio.reg.spid35app.extra.searchedCity", prediction.getSecondaryText(null).toString())
        }
        // The two graphs use different action ids, and navigate fails for an action the current
        // graph lacks, so the id must match the host activity.
        val action = if (isFromAccount) {
            R.id.action_searchLocationFragment2_to_confirmLocationFragment2
        } else {
            R.id.action_searchLocationFragment_to_confirmLocationFragment
        }
        findNavController().navigate(action, arguments)
    }

    /** The position the locations screen passed (current location), when it knew one. */
    private fun searchOrigin(): LatLng? {
        // Only the latitude key is checked; if longitude is missing, getDouble reads it as 0.0, so
        // latitude 4.6 alone gives LatLng(4.6, 0.0).
        val args = arguments ?: return null
        if (!args.containsKey("com.norvilio.reg.spid35app.extra.latitude")) return null
        return LatLng(
            args.getDouble("com.norvilio.reg.spid35app.extra.latitude"),
            args.getDouble("com.norvilio.reg.spid35app.extra.longitude")
        )
    }
}
