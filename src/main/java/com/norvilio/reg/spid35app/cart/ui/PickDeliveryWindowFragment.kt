/*
 * Shows the delivery windows held in an activity-scoped state object as a list and turns the
 * user's choice into a cart update. Windows lacking a start or end date are dropped, and the rest
 * are wrapped as edit models for the injected adapter. Picking a row stores it, logs analytics and
 * sends a forward intent to the fragment's own view model, while the back arrow sends a back
 * intent. renderUiStates reacts to the observed navigation state. It either moves to the edit-time
 * screen, or it writes the chosen window into the shared state, asks the cart to select it and
 * returns to the cart.
 */
package com.norvilio.reg.spid35app.cart.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.SpidAnalyticsLogger as AnalyticsLogger
import cart.R
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import app.cart.binding.EditDeliveryTimeBinding
import app.cart.delivery.EditDeliveryTimeModel
import app.di7.CartComponent2 as DaggerCartComponent
import cart.intent.CartRouteIntent
import app.checkout.state2.NavigationState
import cart.viewmodel.DeliveryViewModel
import cart.viewmodel.DeliveryWindowState
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import javax.inject.Inject

class PickDeliveryWindowFragment : NotifyAlarmBaseFragment() {

    @Inject
    lateinit var editDeliveryTimeAdapter: DeliveryTimeAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    private lateinit var binding: EditDeliveryTimeBinding

    /**
     * Created lazily with the injected factory, so it must not be read before injectDependencies
     * runs in onCreate.
     */
    private val windowViewModel by viewModels<DeliveryViewModel> { viewModelFactory }

    /**
     * Scoped to the activity, so the windows, store data and selected window are shared with the
     * other screens of this flow. It uses the activity's default factory rather than the injected
     * one.
     */
    private val editViewModel by activityViewModels<DeliveryWindowState>(
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    private var deliveryWindows: List<DeliveryWindowModel> = emptyList()
    /**
     * Set only by onItemSelected, and read by applyEditedWindow. Reaching the Forward state before
     * any row was picked throws UninitializedPropertyAccessException.
     */
    private lateinit var editDeliveryTimeModelSelected: EditDeliveryTimeModel

    private fun loadWindowsFromViewModel() {
        deliveryWindows = editViewModel.deliveryWindows
    }

    /**
     * The prefix gets a trailing space, so prefix plus date, as concatenated for analytics, reads
     * as two separate words.
     */
    private fun buildEditModel(model: DeliveryWindowModel) = EditDeliveryTimeModel(
        deliveryDate = model.formattedTimeWindow,
        subtitle = "",
        imgResource = editViewModel.selectedDateIndex,
        deliveryWindowModel = model,
        deliveryDatePrefix = getString(common.R.string.cart_arrive_label) + " "
    )

    private fun navigateToEditTime() {
        findNavController().navigate(R.id.action_pickDeliveryWindowFragment_to_editDeliveryTimeFragment)
    }

    /**
     * Copies the picked window and its formatted date into the shared state. It then calls
     * selectDeliveryWindow with values read back from that state, turns the loader on and
     * navigates to the cart.
     */
    private fun applyEditedWindow() {
        editViewModel.also { deliveryWindowState ->
            deliveryWindowState.selectedWindow =
                editDeliveryTimeModelSelected.deliveryWindowModel
            deliveryWindowState.storeSchedule =
                editDeliveryTimeModelSelected.deliveryDate
            deliveryWindowState.storeName = editViewModel.storeAddress
        }.run {
            // selectedWindow was assigned just above from the picked model, so the !! fails only
            // if that model carries no window.
            commonCart.selectDeliveryWindow(
                dcId = deliveryDateText,
                name = deliveryTimeText,
                deliveryDateLabel = storeName,
                deliveryWindow = storeSchedule,
                windowModel = selectedWindow!!
            ).also {
                commonCart.setShowLoader(true)
            }

            findNavController().navigate(R.id.action_pickDeliveryWindowFragment_to_cartFragment)
        }
    }

    private fun injectDependencies() {
        // Requires the Application to implement CoreComponentProvider; otherwise the cast throws
        // ClassCastException.
        val coreComponent = (requireContext().applicationContext as CoreComponentProvider).provideCoreComponent()
        DaggerCartComponent.factory().create(coreComponent).injectPickDeliveryWindowFragment(this)
    }

    private fun dispatchAction(action: CartRouteIntent) = windowViewModel.handleIntent(userIntent = action)

    private fun bindClickListeners() {
        binding.headerEditTime.ivBackButton.setOnClickListener {
            dispatchAction(action = CartRouteIntent.RouteBackIntent)
        }
    }

    private fun setupAdapter() {
        editDeliveryTimeAdapter.apply {
            listener = (
                object : DeliveryTimeAdapter.DeliveryTimeListener {
                    override fun onItemSelected(editDeliveryTimeModel: EditDeliveryTimeModel) {
                        // The selection is kept before dispatching forward, because the Forward
                        // handler reads it.
                        editDeliveryTimeModelSelected = editDeliveryTimeModel

                        // sameDay is true when the store is not closed.
                        analyticsLogger.logDeliveryWindowSelected(
                            windowRange = "${editDeliveryTimeModel.deliveryDatePrefix}" +
                                    "${editDeliveryTimeModel.deliveryDate}",
                            sameDay = !editViewModel.storeClosed
                        )

                        dispatchAction(action = CartRouteIntent.RouteForwardIntent)
                    }

                    override fun onAddClicked() {
                        // Handled the same way as the back arrow, by sending RouteBackIntent.
                        onBackPressed()
                    }
                }
            )
        }.also {
            binding.rvDeliveryTypes.apply {
                layoutManager = LinearLayoutManager(requireActivity())
                adapter = editDeliveryTimeAdapter
            }
        }
    }

    private fun observeUiState() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and start again
        // with a new view.
        windowViewModel.observeState().observe(viewLifecycleOwner) { navState ->
            renderUiStates(uiState = navState)
        }
    }

    private fun loadDeliveryWindows(windows: List<DeliveryWindowModel>) {
        // Take windows A (start and end set), B (end empty) and C (start null): only A reaches the
        // adapter. The whole mapping runs inside runOnUi.
        runOnUi {
            // Only windows that have both a start and an end date are shown
            windows.mapNotNull { window ->
                window.startDateUtc
                    .takeIf { !it.isNullOrEmpty() }
                    ?.also { window.endDateUtc.takeIf { utc -> !utc.isNullOrEmpty() } ?: return@mapNotNull null }
                    ?.let { startDate -> buildEditModel(model = window) }
            }.run {
                editDeliveryTimeAdapter.submitList(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before onViewCreated first touches the adapter, the logger or
        // windowViewModel.
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = EditDeliveryTimeBinding.inflate(inflater, container, false).apply {
        // binding is assigned here, before onViewCreated reads it.
        binding = this
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.headerEditTime.tvTitleStatusBar.text = editViewModel.storeAddress
        binding.txtSelectTime.text = getString(common.R.string.cart_edit_select_window)

        // The adapter and its listener are attached before the list is submitted. The state
        // observer is registered before any row click can dispatch an intent.
        setupAdapter()
        observeUiState()
        bindClickListeners()
        loadWindowsFromViewModel()
        loadDeliveryWindows(windows = deliveryWindows)
    }

    override fun onBackPressed() = dispatchAction(action = CartRouteIntent.RouteBackIntent)

    override fun onResume() {
        super.onResume()

        // Logged on every resume, not only the first display.
        analyticsLogger.logScreenView(
            "Editar horario entrega",
            this.javaClass.simpleName
        )
    }

    /**
     * This is an expression-bodied when with no else, so it compiles only while every
     * NavigationState subtype is handled.
     */
    fun renderUiStates(
        uiState: NavigationState
    ) = when (uiState) {
        is NavigationState.Back -> navigateToEditTime()
        is NavigationState.Forward -> applyEditedWindow()
    }
}
