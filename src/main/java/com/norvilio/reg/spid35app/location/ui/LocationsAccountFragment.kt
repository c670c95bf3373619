/*
 * Shows the account's saved addresses and turns list actions into intents for LocationsViewModel,
 * whose EditAddressState values come back through renderState. Loading starts in onViewCreated and
 * again in onConnectionRestored, and only when ConnectivityChecker reports a connection; otherwise
 * a no-internet dialog appears. The row menu asks the view model to edit or to confirm a deletion,
 * and an edit state navigates to the confirm screen. After the delete dialog or that navigation,
 * ResetState is posted so the same state is not acted on twice.
 */
package com.norvilio.reg.spid35app.location.ui

import address.intents.AddressEditUiIntent
import analytics.SpidAnalyticsLogger
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.domain.IsCountryMismatchUseCase
import app.fullscreen.FullScreenDialogController
import app.fullscreen.NoInternetDialogFragment
import app.location.binding.LocationsAccountBinding
import app.state.location.EditAddressState
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.location.ui.adapters.AddressListAdapter
import com.norvilio.reg.spid35app.location.ui.di.DaggerLocationFragmentComponent
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import connectivity.ConnectivityChecker
import javax.inject.Inject
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment
import loading.hideLoading
import location.viewmodel.LocationsViewModel

/**
 * The saved addresses of the account (LocationAccountActivity): lists them, edits one on the
 * confirm screen, deletes one after confirmation, and opens the address picker to add one.
 */
class LocationsAccountFragment : BaseFragment(), AddressListAdapter.AddressActionListener {

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    @Inject
    lateinit var isCountryMismatchUseCase: IsCountryMismatchUseCase

    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: LocationsAccountBinding

    /**
     * Null until showNoInternetDialog first runs; each call replaces it with the newest dialog,
     * which noInternetDialog() hands out.
     */
    private var noInternetDialog: NoInternetDialogFragment? = null

    /**
     * Created on first access with the injected factory and kept by the fragment's ViewModelStore,
     * so it outlives a recreated view.
     */
    private val viewModel: LocationsViewModel by viewModels { viewModelFactory }

    private val addressAdapter = AddressListAdapter(this)

    fun loadingDialog(): LoadingDialogFragment = loadingDialogFragment

    fun noInternetDialog(): NoInternetDialogFragment? = noInternetDialog

    /**
     * Goes through loadAddresses, so connectivity is checked again and a still-missing connection
     * shows another dialog.
     */
    fun onConnectionRestored() {
        loadAddresses()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application object must implement CoreComponentProvider or the cast throws
        // ClassCastException; injection runs here, before onCreateView, so the fields are ready
        // when the view is built.
        val coreComponent = (context.applicationContext as CoreComponentProvider).provideCoreComponent()
        DaggerLocationFragmentComponent.factory().create(coreComponent).injectLocationsAccount(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LocationsAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.tvTitleStatusBar.text = getString(R.string.locations_toolbar_title)
        binding.header.ivBackButton.setOnClickListener { requireActivity().finish() }
        binding.locationsList.layoutManager = LinearLayoutManager(requireContext())
        binding.locationsList.adapter = addressAdapter
        // Tied to viewLifecycleOwner, so delivery stops when the view goes, and each new view's
        // observer receives the latest state at once.
        viewModel.viewState.observe(viewLifecycleOwner, ::renderState)
        // Runs on each new view, so coming back to this screen from the back stack reloads the
        // list.
        loadAddresses()
    }

    private fun loadAddresses() {
        // Without a connection no intent is sent; the list keeps its current items and the
        // no-internet dialog appears instead.
        if (ConnectivityChecker.isConnected(requireContext())) {
            viewModel.handleIntent(AddressEditUiIntent.Load)
        } else {
            showNoInternetDialog()
        }
    }

    private fun renderState(state: EditAddressState) {
        when (state) {
            is EditAddressState.ValidatingAddressState -> LocationsAccountShowDialogAction(this).invoke()
            is EditAddressState.GetAllAddressesSuccessState -> {
                // A null address list counts as empty, giving only the footer; for two saved
                // addresses the adapter receives three items.
                loadingDialogFragment.hideLoading()
                // The adapter draws its footer ("add address") in the slot of the last element.
                addressAdapter.submitList(state.addressList.addressList.orEmpty() + Address())
            }
            is EditAddressState.DeleteConfirmationDialogState -> showDeleteDialog(state.id)
            is EditAddressState.DeleteAddressErrorState -> {
                loadingDialogFragment.hideLoading()
                showMessage(getString(R.string.err_key_location_not_deleted))
            }
            is EditAddressState.CancelledAddressState -> {
                loadingDialogFragment.hideLoading()
                showMessage(getString(R.string.err_key_location_cant_get_addresses))
            }
            // A 401 from the address service: the session is over, so the screen closes.
            is EditAddressState.ConfirmedState, is EditAddressState.DeletingState -> {
                loadingDialogFragment.hideLoading()
                requireActivity().finish()
            }
            is EditAddressState.NavigateToEditLocationsState -> {
                // The argument keys are plain strings and must match exactly what the confirm
                // destination reads; fromEditAddress is always true on this path.
                findNavController().navigate(R.id.action_locationsAccountFragment_to_confirmLocationFragment2, Bundle().apply {
                    putBoolean("com.norvilio.reg.spid35app.extra.fromEditAddress", true)
                    putParcelable("com.norvilio.reg.spid35app.extra.latLng", state.geocordinates)
                    putParcelable("com.norvilio.reg.spid35app.extra.addressToEdit", state.address)
                })
                // LiveData hands its last value to a new observer; reset so coming back does not
                // navigate again.
                viewModel.postState(EditAddressState.ResetState)
            }
            else -> Unit
        }
    }

    /**
     * Edit needs the row's geoCoordinate and delete needs its id; if the needed value is null the
     * tap does nothing. Returning true marks every item click handled.
     */
    override fun onDotsClicked(address: Address, view: View) {
        PopupMenu(requireContext(), view).apply {
            inflate(R.menu.addresses_popup_menu)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.edit -> address.geoCoordinate?.let {
                        viewModel.handleIntent(AddressEditUiIntent.EditLocationUIntent(it, address))
                    }
                    R.id.delete -> address.id?.let {
                        viewModel.handleIntent(AddressEditUiIntent.ShowDeleteConfirmationDialogUIntent(it))
                    }
                }
                true
            }
            show()
        }
    }

    /**
     * The picker is reached through this graph's action; when the user returns, onViewCreated runs
     * again and reloads the list.
     */
    override fun onFooterClicked() {
        findNavController().navigate(R.id.action_locationsAccountFragment_to_locationsFragment)
    }

    private fun showDeleteDialog(id: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.delete_address_dialog_mssg)
            .setPositiveButton(R.string.yes_delete) { _, _ ->
                viewModel.handleIntent(AddressEditUiIntent.DeleteAddressUIntent(id))
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
        // Posted right after the dialog opens, so a replay of DeleteConfirmationDialogState to a
        // later observer opens no second dialog; only Yes sends DeleteAddressUIntent with this id.
        viewModel.postState(EditAddressState.ResetState)
    }

    private fun showNoInternetDialog() {
        // Each call builds and shows a new dialog in childFragmentManager. Its button runs
        // LocationsAccountShowDialogAction and then starts locationsAccountNoInternetCoroutine in
        // the view's lifecycle scope, which cancels that coroutine when the view is destroyed.
        noInternetDialog = NoInternetDialogFragment.newInstance(
            getString(R.string.err_no_internet_conection),
            getString(R.string.btn_no_internet_connection_update_btn),
            object : FullScreenDialogController {
                override fun onDialogButtonPressed() {
                    LocationsAccountShowDialogAction(this@LocationsAccountFragment).invoke()
                    viewLifecycleOwner.lifecycleScope.launch { locationsAccountNoInternetCoroutine() }
                }
            }
        ).also { it.show(childFragmentManager) }
    }

    private fun showMessage(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.understood, null)
            .show()
    }
}
