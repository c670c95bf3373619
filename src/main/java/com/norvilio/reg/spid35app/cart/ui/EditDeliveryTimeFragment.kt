/*
 * Shows the delivery days the user can switch to. The list is built from the dates in the
 * activity-scoped DeliveryWindowState and, when the store is not closed, starts with an
 * immediate-delivery entry. A tap writes the choice into that shared state and sends a
 * CheckoutIntent to the fragment-scoped ScheduleViewModel. That model's ActionState stream drives
 * navigation: Idle goes to the cart, Done goes to the delivery window picker. Dependencies are
 * injected in onCreate, before the view is built.
 */
package com.norvilio.reg.spid35app.cart.ui

import analytics.SpidAnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.cart.binding.EditDeliveryTimeBinding
import app.checkout.state2.ActionState
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryDateWindowModel
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import app.di7.CartComponent2 as DaggerCartComponent
import app.extensions.extractDatePart
import app.extensions.getHtmlStringWithArgs
import extensions.show
import app.cart5.CartViewIds
import cart.intent.CheckoutIntent
import app.cart.delivery.EditDeliveryTimeModel
import app.resources2.ArrayResources
import app.resources2.DrawableIds
import app.resources2.StringResources
import cart.viewmodel.DeliveryWindowState
import cart.viewmodel.ScheduleViewModel
import java.util.Calendar
import javax.inject.Inject

class EditDeliveryTimeFragment : NotifyAlarmBaseFragment() {

    @Inject
    lateinit var editDeliveryTimeAdapter: DeliveryTimeAdapter
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    private lateinit var binding: EditDeliveryTimeBinding

    /**
     * The factory lambda is only read when editViewModel is first used, which happens after
     * injectDependencies in onCreate has filled viewModelFactory.
     */
    private val editViewModel: ScheduleViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the host activity, so the delivery dates, selected indexes and flags here are
     * shared with any fragment of that activity that asks for the same model.
     */
    private val windowViewModel: DeliveryWindowState by activityViewModels()

    /**
     * Feeds the immediate item's subtitle; it stays 0 unless the shared model holds an index other
     * than -3.
     */
    private var selectedWindow: Int = 0
    private var deliveryDates: List<DeliveryDateWindowModel> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any lateinit field is read, or Kotlin throws
        // UninitializedPropertyAccessException.
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditDeliveryTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logScreenView("Editar día entrega",this::class.java.simpleName)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerEditTime.tvTitleStatusBar.text = getString(StringResources.cart_edit_delivery_title)
        // The order matters. The adapter and observer are attached first, then loadDeliveryWindows
        // fills deliveryDates and selectedWindow, which loadItems and createImmediateItem read.
        setupList()
        observeUiState()
        bindClickListeners()
        loadDeliveryWindows()
        loadItems(deliveryDates)
        showError()
    }

    override fun onBackPressed() {
        // Back does not pop the stack directly; it sends an intent and lets renderUiStates
        // navigate on the resulting state.
        sendIntent(CheckoutIntent.CheckoutStartIntent)
    }

    private fun showError() {
        // The banner is shown only when cartEnabled is true; otherwise the view keeps whatever
        // visibility the layout gives it.
        if (windowViewModel.cartEnabled) {
            val message = resources.getString(StringResources.cart_edit_windows_error)
            with(binding.scnNotifWindowsError) {
                ivStoreClosedImage.setImageResource(DrawableIds.ic_warning)
                tvStoreClosedMessage.text = message
                rootView.show()
            }
        }
    }

    private fun loadDeliveryWindows() {
        deliveryDates = windowViewModel.deliveryDates
        // When the shared index is -3, selectedWindow keeps its current value (0 on a fresh
        // fragment).
        if (windowViewModel.selectedWindowIndex != -3)
            selectedWindow = windowViewModel.selectedWindowIndex
    }

    fun renderUiStates(uiState: ActionState) {
        // Any state other than Idle or Done is ignored, so this screen stays put.
        when (uiState) {
            is ActionState.Idle -> {
                navigateToCart()
            }
            is ActionState.Done -> {
                navigateToPickWindow()
            }

            else -> {

            }
        }
    }

    private fun injectDependencies() {
        // The cast throws ClassCastException if the application object does not implement
        // CoreComponentProvider.
        val coreComponent = (requireContext().applicationContext as CoreComponentProvider).getComponent()
        DaggerCartComponent.factory()
            .create(coreComponent)
            .injectEditDeliveryTimeFragment(this)
    }

    private fun bindClickListeners() {
        binding.headerEditTime.ivBackButton.setOnClickListener {
            sendIntent(CheckoutIntent.CheckoutStartIntent)
        }
    }

    private fun navigateToCart() {
        findNavController().navigate(CartViewIds.action_editDeliveryTimeFragment_to_cartFragment)
    }

    private fun navigateToPickWindow() {
        findNavController().navigate(CartViewIds.action_editDeliveryTimeFragment_to_pickDeliveryWindowFragment)
    }

    private fun sendIntent(intent: CheckoutIntent) {
        editViewModel.handleIntent(intent)
    }

    private fun setupList() {
        editDeliveryTimeAdapter.listener = object : DeliveryTimeAdapter.DeliveryTimeListener {
            override fun onAddClicked() {
                val msg = getString(StringResources.cart_immediate_delivery)
                analyticsLogger.logDeliveryDateSelected(msg, !windowViewModel.storeClosed)
                // Clears the shared storeSchedule before reloading, then leaves the screen through
                // the same intent as the back button.
                windowViewModel.storeSchedule = ""
                commonCart.retryLoad()
                onBackPressed()
            }

            override fun onItemSelected(editDeliveryTimeModel: EditDeliveryTimeModel) {
                with(windowViewModel) {
                    // A model without deliveryDateWindowModel gives an empty window list rather
                    // than null.
                    deliveryWindows = editDeliveryTimeModel.deliveryDateWindowModel?.deliveryWindows ?: emptyList()
                    storeAddress = editDeliveryTimeModel.deliveryDate
                    selectedDateIndex = editDeliveryTimeModel.imgResource

                }
                analyticsLogger.logDeliveryDateSelected(editDeliveryTimeModel.deliveryDate, !windowViewModel.storeClosed)
                // The shared state is written first so it is already set when the intent is
                // handled.
                sendIntent(CheckoutIntent.CheckoutEndIntent)
            }
        }
        // Mirrors the storeClosed check in loadItems, which is what adds or omits the immediate
        // item at position 0.
        editDeliveryTimeAdapter.hasAddItem = !windowViewModel.storeClosed
        binding.rvDeliveryTypes.run {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = editDeliveryTimeAdapter
        }
    }

    private fun observeUiState() {
        // Tied to viewLifecycleOwner, so no navigation is attempted after this fragment's view is
        // destroyed.
        editViewModel.observeState().observe(viewLifecycleOwner, ::renderUiStates)
    }

    private fun loadItems(item: List<DeliveryDateWindowModel>) = this.runOnUi {

        // Dates whose text does not split into three parts are dropped, because createDateItem
        // returns null for them.
        val items = item.mapNotNullTo(ArrayList<EditDeliveryTimeModel>(), ::createDateItem)
        if (!windowViewModel.storeClosed) {
            items.add(0, createImmediateItem())
        }

        editDeliveryTimeAdapter.submitList(items)
    }

    private fun createDateItem(dateWindowModel: DeliveryDateWindowModel): EditDeliveryTimeModel? {

        // The date part is split on '-' and read as year, month, day at indexes 0, 1 and 2; toInt
        // throws NumberFormatException if a part is not numeric.
        val itemDate = dateWindowModel.date?.extractDatePart()?.split('-')
        if (itemDate?.size == 3) {
            val defaultValues = Calendar.getInstance()
            val deliveryDate = getString(StringResources.cart_pick_delivery_time)
            val titleValue: String
            val drawable: Int
            //for items which are today
            if (itemDate[2].toInt() == defaultValues[Calendar.DAY_OF_MONTH] && itemDate[1].toInt() == defaultValues[Calendar.MONTH] + 1) {
                titleValue = getString(StringResources.cart_today_delivery)
                drawable = DrawableIds.ic_today_delivery
            } else {
                //for items on any other day, titled with the weekday and day of month
                defaultValues.set(Calendar.YEAR, itemDate[0].toInt())
                defaultValues.set(Calendar.MONTH, itemDate[1].toInt() - 1)
                defaultValues.set(Calendar.DAY_OF_MONTH, itemDate[2].toInt())
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the index runs 0–6 and the
                // weekday array is read starting from Sunday.
                val index = defaultValues[Calendar.DAY_OF_WEEK] - 1
                val weekdays: Array<String> = resources.getStringArray(ArrayResources.cart_another_day_delivery)
                // The day is inserted as written in the string, so a day part of "07" keeps its
                // leading zero in the title.
                titleValue = "${weekdays[index]} ${itemDate[2]}"
                drawable = DrawableIds.ic_another_day_delivery
            }
            return EditDeliveryTimeModel(
                deliveryDate = titleValue,
                subtitle = deliveryDate,
                imgResource = drawable,
                deliveryDateWindowModel = dateWindowModel,
            )
        }

        return null
    }

    private fun createImmediateItem(): EditDeliveryTimeModel {

        // The promised-text resource is formatted with selectedWindow as its argument; this item
        // has no deliveryDateWindowModel.
        return EditDeliveryTimeModel(
            subtitle = resources.getHtmlStringWithArgs(StringResources.cart_promised_text, selectedWindow).toString(),
            deliveryDate = getString(StringResources.cart_immediate_delivery),
            imgResource = DrawableIds.ic_immediate_delivery
        )
    }

}
