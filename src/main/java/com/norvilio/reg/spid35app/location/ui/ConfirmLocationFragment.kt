package com.norvilio.reg.spid35app.location.ui

import address.intents.AddressListUiIntent
import analytics.SpidAnalyticsLogger
import android.content.Context
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.cart4.CartManager
import app.domain.IsCountryMismatchUseCase
import app.domain.IsCountryValidUseCase
import app.fullscreen.FullScreenDialogController
import app.fullscreen.NoInternetDialogFragment
import app.home3.SetHomeVisibilityUseCase
import app.home3.SetIsHomeDeprecatedUseCase
import app.intent.AccountIntent
import app.location.binding.ConfirmLocationBinding
import app.login.state.ProfileState
import app.state.location.UserDataState
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.net.PlacesClient
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.AddressType
import com.norvilio.reg.spid35app.location.LocationAccountActivity
import com.norvilio.reg.spid35app.location.ui.di.DaggerLocationFragmentComponent
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import connectivity.ConnectivityChecker
import fulllogin.viewmodel.CodeValidationViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import loading.LoadingDialogFragment
import loading.hideLoading
import messages.MessageType
import location.viewmodel.ConfirmLocationViewModel

/**
 * Confirms the point chosen on search or the current location (or the address being edited):
 * street, number, city, postal code, instructions and type. Confirming creates it at the backend
 * (or updates the edited one), keeps it as the selected address and checks that a store serves it
 * before going back to the address list; a guest's is only kept on the device, and the guest goes
 * on to the tabs with it.
 */
class ConfirmLocationFragment : BaseFragment() {

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    @Inject
    lateinit var cartManager: CartManager

    @Inject
    lateinit var isCountryValidUseCase: IsCountryValidUseCase

    @Inject
    lateinit var isCountryMismatchUseCase: IsCountryMismatchUseCase

    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    @Inject
    lateinit var placesClient: PlacesClient

    @Inject
    lateinit var setIsHomeDeprecatedUseCase: SetIsHomeDeprecatedUseCase

    @Inject
    lateinit var setHomeVisibilityUseCase: SetHomeVisibilityUseCase

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: ConfirmLocationBinding

    private var noInternetDialog: NoInternetDialogFragment? = null

    private val viewModel: ConfirmLocationViewModel by viewModels { viewModelFactory }

    /** Creates the address at the backend, or updates the edited one. */
    private val addressViewModel: CodeValidationViewModel by viewModels { viewModelFactory }

    private var confirmedAddress: Address? = null

    /** The Geocoder's address for the point, when it knows one. */
    private val pointAddress: android.location.Address? by lazy {
        latLng?.let { point ->
            runCatching { Geocoder(requireContext(), Locale.getDefault()).getFromLocation(point.latitude, point.longitude, 1)?.firstOrNull() }.getOrNull()
        }
    }

    private val isFromAccount: Boolean get() = activity is LocationAccountActivity

    private val addressToEdit: Address?
        get() = arguments?.getParcelable("com.norvilio.reg.spid35app.extra.addressToEdit")

    private val latLng: LatLng?
        get() = arguments?.getParcelable("com.norvilio.reg.spid35app.extra.latLng")

    fun loadingDialog(): LoadingDialogFragment = loadingDialogFragment

    fun noInternetDialog(): NoInternetDialogFragment? = noInternetDialog

    fun onConnectionRestored() {
        confirmAddress()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val coreComponent = (context.applicationContext as CoreComponentProvider).provideCoreComponent()
        DaggerLocationFragmentComponent.factory().create(coreComponent).injectConfirmLocation(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConfirmLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.tvTitleStatusBar.text = getString(R.string.go_to_confirm)
        binding.header.ivBackButton.setOnClickListener { findNavController().popBackStack() }
        binding.errorNotification.inflateLayout()
        fillInputs()
        listOf(binding.homeTypeToggle, binding.workTypeToggle, binding.otherTypeToggle).forEach { toggle ->
            toggle.setOnClickListener { selectType(toggle.id) }
        }
        binding.confirmButton.setOnClickListener { confirmAddress() }
        viewModel.state.observe(viewLifecycleOwner, ::renderState)
        addressViewModel.state.observe(viewLifecycleOwner, ::renderAddressState)
        viewModel.handleIntent(AddressListUiIntent.Init)
    }

    private fun fillInputs() {
        val address = addressToEdit
        if (address != null) {
            binding.addressInput.setText(address.street.orEmpty())
            binding.numberInput.setText(address.number.orEmpty())
            binding.cityInput.setText(address.city.orEmpty())
            binding.cepInput.setText(address.postalCode)
            binding.instructionsInput.setText(address.complement)
            binding.otherInput.setText(address.addressName)
            selectType(
                when (address.addressType) {
                    AddressType.HOME -> binding.homeTypeToggle.id
                    AddressType.WORK -> binding.workTypeToggle.id
                    AddressType.OTHER -> binding.otherTypeToggle.id
                }
            )
        } else {
            // The current location comes without search texts: the Geocoder's street, number and city then.
            // A searched line ends with its number, which has a field of its own.
            val point = pointAddress
            val searched = arguments?.getString("com.norvilio.reg.spid35app.extra.searchedAddress")
            val number = searched?.substringAfterLast(' ')?.takeIf { it.any(Char::isDigit) }
            binding.addressInput.setText(searched?.removeSuffix(number.orEmpty())?.trim() ?: point?.thoroughfare.orEmpty())
            binding.numberInput.setText(number ?: point?.subThoroughfare.orEmpty())
            binding.cityInput.setText(arguments?.getString("com.norvilio.reg.spid35app.extra.searchedCity") ?: point?.locality.orEmpty())
            selectType(binding.homeTypeToggle.id)
        }
    }

    private fun selectType(toggleId: Int) {
        binding.homeTypeToggle.isChecked = toggleId == binding.homeTypeToggle.id
        binding.workTypeToggle.isChecked = toggleId == binding.workTypeToggle.id
        binding.otherTypeToggle.isChecked = toggleId == binding.otherTypeToggle.id
        binding.otherLayout.visibility = if (binding.otherTypeToggle.isChecked) View.VISIBLE else View.GONE
    }

    private fun selectedType(): AddressType = when {
        binding.workTypeToggle.isChecked -> AddressType.WORK
        binding.otherTypeToggle.isChecked -> AddressType.OTHER
        else -> AddressType.HOME
    }

    /**
     * Street, number and city are required. An edited address keeps its id and is updated at the
     * backend; a new one is created there. State and neighbourhood come from the edited address or
     * the Geocoder, never left null (a null field reads back from the cache as a sample value).
     */
    private fun confirmAddress() {
        val required = listOf(
            binding.addressLayout to binding.addressInput,
            binding.numberLayout to binding.numberInput,
            binding.cityLayout to binding.cityInput
        )
        required.forEach { (layout, _) -> layout.error = null }
        val missing = required.firstOrNull { (_, input) -> input.text.isNullOrBlank() }
        if (missing != null) {
            missing.first.error = getString(R.string.register_check_data)
            return
        }
        if (!ConnectivityChecker.isConnected(requireContext())) {
            showNoInternetDialog()
            return
        }
        val type = selectedType()
        val otherName = binding.otherInput.text?.toString()?.trim().orEmpty()
        val address = Address(
            id = addressToEdit?.id,
            city = binding.cityInput.text.toString().trim(),
            state = addressToEdit?.state ?: pointAddress?.adminArea.orEmpty(),
            country = viewModel.locale?.isO3Country.orEmpty(),
            street = binding.addressInput.text.toString().trim(),
            number = binding.numberInput.text.toString().trim(),
            neighborhood = addressToEdit?.neighborhood ?: pointAddress?.subLocality.orEmpty(),
            complement = binding.instructionsInput.text?.toString()?.trim().orEmpty(),
            // The name or type label that the home's address bar and the lists read first.
            reference = if (type == AddressType.OTHER) otherName
                else getString(if (type == AddressType.HOME) R.string.home else R.string.work),
            geoCoordinate = latLng ?: addressToEdit?.geoCoordinate,
            addressType = type,
            postalCode = binding.cepInput.text?.toString()?.trim().orEmpty(),
            addressName = if (type == AddressType.OTHER) otherName else type.name
        )
        ConfirmShowDialogAction(this).invoke()
        confirmedAddress = address
        // A guest (no stored session) has no addresses at the backend: the address is kept on the device.
        if (cartManager.isGuest) return viewModel.handleIntent(AddressListUiIntent.SaveAddressLocalUIntent(address))
        val id = addressToEdit?.id
        addressViewModel.processIntent(
            if (id != null) AccountIntent.UpdateLocationUIntent(id, address)
            else AccountIntent.CreateLocationUIntent(address, true)
        )
    }

    private fun renderAddressState(state: ProfileState) {
        when (state) {
            // Created, and kept as the selected address with the backend's id: the store check.
            is ProfileState.Dismissed -> viewModel.handleIntent(AddressListUiIntent.Scroll)
            // Updated: kept as the selected address, then the store check.
            is ProfileState.Completed ->
                confirmedAddress?.let { viewModel.handleIntent(AddressListUiIntent.SaveAddressLocalUIntent(it)) }
            is ProfileState.Loading -> Unit
            else -> showError(R.string.err_key_location_general)
        }
    }

    /** Shows [message] in the screen's notice. */
    private fun showError(message: Int) {
        loadingDialogFragment.hideLoading()
        binding.errorNotification.showNotification(MessageType.ERROR, getString(message))
        binding.errorNotification.makeVisible()
    }

    private fun renderState(state: UserDataState) {
        when (state) {
            // The address was stored locally: now check that a store serves it.
            is UserDataState.FailedState -> viewModel.handleIntent(AddressListUiIntent.Scroll)
            is UserDataState.RefreshingState, is UserDataState.UserDataEditState.SubmittingState ->
                showError(R.string.err_key_location_general)
            // No store covers the address.
            is UserDataState.UserDataEditState.SubmittedState -> showError(R.string.seller_coverage_error_msg)
            is UserDataState.UserDataEditState.ValidatingState -> {
                loadingDialogFragment.hideLoading()
                if (cartManager.isGuest) goOnWithAddress() else navigateToAddresses()
            }
            is UserDataState.LoggedOutState -> requireActivity().finish()
            else -> Unit
        }
    }

    /**
     * A guest's list holds no address of the device, so the guest goes on with the kept one as a
     * picked one does (LocationsFragment.onAddressConfirmed): the cart and the home's flags, then the tabs.
     */
    private fun goOnWithAddress() {
        cartManager.retryLoad()
        setHomeVisibilityUseCase.setHomeVisibility(true)
        setIsHomeDeprecatedUseCase.setHomeDeprecated(true)
        findNavController().navigate(R.id.NavigationMenuActivity)
        requireActivity().finish()
    }

    private fun navigateToAddresses() {
        val action = if (isFromAccount) {
            R.id.action_confirmLocationFragment2_to_locationsAccountFragment
        } else {
            R.id.action_confirmLocationFragment_to_locationFragment
        }
        findNavController().navigate(action)
    }

    private fun showNoInternetDialog() {
        noInternetDialog = NoInternetDialogFragment.newInstance(
            getString(R.string.err_no_internet_conection),
            getString(R.string.btn_no_internet_connection_update_btn),
            object : FullScreenDialogController {
                override fun onDialogButtonPressed() {
                    ConfirmShowDialogAction(this@ConfirmLocationFragment).invoke()
                    viewLifecycleOwner.lifecycleScope.launch { confirmNoInternetCoroutine() }
                }
            }
        ).also { it.show(childFragmentManager) }
    }
}
