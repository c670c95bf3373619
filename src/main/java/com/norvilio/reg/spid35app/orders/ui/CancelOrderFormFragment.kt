/*
 * Dependencies are injected in onAttach, before the view model is first read in onViewCreated. The
 * view is then wired: buttons, the prefilled purchase order, the spinner of choices and an
 * observer that sends each CancelOrderState to renderState. sendForm checks the required inputs,
 * shows the loading dialog and hands a CancelOrderFormBody to the view model. renderState maps
 * each state to the loading dialog, an alert, the autofill of the user's data or the success
 * dialog, which pops back to the previous screen.
 */
package com.norvilio.reg.spid35app.orders.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.intents.AppIntent
import app.orders.databinding.FragmentCancelOrderFormBinding
import app.orders.di.OrdersComponents
import app.orders.state.CancelOrderState
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody
import com.norvilio.reg.spid35app.orders.presentation.viewmodel.CancelOrderFormViewModel
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import javax.inject.Inject
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading

/**
 * Cancel-order request form, opened from the order detail with the order's "purchaseOrder". It
 * fills the user's data in, sends the form (POST api/v1/orders/sieb-cancelation) and goes back to
 * the detail once the request is registered.
 */
class CancelOrderFormFragment : NotifyAlarmBaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var loadingDialogFragment: LoadingDialogFragment

    private lateinit var binding: FragmentCancelOrderFormBinding

    /**
     * The lambda runs on the first read of viewModel, so viewModelFactory must be injected by
     * then; reading it earlier throws because the property is lateinit.
     */
    private val viewModel: CancelOrderFormViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application context must implement CoreComponentProvider; otherwise the cast throws
        // a ClassCastException.
        val appComponent = (context.applicationContext as CoreComponentProvider).provideCoreComponent()
        OrdersComponents.factory().create(appComponent).injectCancelOrderFormFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCancelOrderFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerCancelOrder.tvTitleStatusBar.text = getString(R.string.cancel_order_form_title)
        binding.headerCancelOrder.ivBackButton.setOnClickListener { findNavController().popBackStack() }
        binding.btnSkip.setOnClickListener { findNavController().popBackStack() }
        // A missing argument leaves the field empty, and the required-field check in sendForm then
        // stops the send.
        binding.etPurchaseOrder.setText(arguments?.getString("purchaseOrder").orEmpty())
        binding.spnOrderReceived.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            resources.getStringArray(R.array.cancel_order_form_order_received)
        )
        binding.btnSend.setOnClickListener { sendForm() }
        viewModel.observeState().observe(viewLifecycleOwner, ::renderState)
        // The first request is the connection check, and the states that follow drive the rest of
        // the screen through renderState.
        viewModel.handleIntent(AppIntent.CheckInternetConnection(requireContext()))
    }

    private fun renderState(state: CancelOrderState) {
        when (state) {
            is CancelOrderState.IdleState -> {
                // An idle state is answered with Start immediately followed by Stop.
                viewModel.handleIntent(AppIntent.Start)
                viewModel.handleIntent(AppIntent.Stop)
            }
            is CancelOrderState.InitialState -> {
                loadingDialogFragment.hideLoading()
                // InitialState is shown to the user as the no-internet alert, and any loading
                // dialog is closed first.
                showAlert(getString(R.string.err_no_internet_connection))
            }
            is CancelOrderState.LoadingState -> loadingDialogFragment.showLoading(childFragmentManager)
            is CancelOrderState.PhoneState.GetPhone -> if (state.phone.isNotEmpty()) {
                // An empty phone keeps the layout's text unchanged.
                binding.tvCancelOrderText.text = getString(R.string.cancel_order_form_text, state.phone)
            }
            is CancelOrderState.UserState2.Success -> with(state.fullUserModel) {
                // Null name parts are dropped, so firstName "Ana" with a null lastName gives
                // "Ana", and both null gives an empty string.
                val fullName = listOfNotNull(firstName, lastName).joinToString(" ")
                // Only empty fields are filled, so text the user has typed is kept when this state
                // is delivered again, for example after the view is recreated.
                if (binding.etFullName.text.isNullOrEmpty()) binding.etFullName.setText(fullName)
                if (binding.etEmail.text.isNullOrEmpty()) binding.etEmail.setText(email.orEmpty())
                if (binding.etPhone.text.isNullOrEmpty()) binding.etPhone.setText(phone.orEmpty())
                if (binding.etId.text.isNullOrEmpty()) binding.etId.setText(document.orEmpty())
            }
            is CancelOrderState.UserState2.EmptyUserState -> Unit
            is CancelOrderState.CancelOrderFormState.ResetFormState -> loadingDialogFragment.showLoading(childFragmentManager)
            is CancelOrderState.CancelOrderFormState.Success -> {
                loadingDialogFragment.hideLoading()
                showSuccessDialog()
            }
            is CancelOrderState.CancelOrderFormState.Error,
            is CancelOrderState.CancelOrderFormState.EmptyFormState -> {
                loadingDialogFragment.hideLoading()
                showAlert(getString(R.string.err_key_general))
            }
            is CancelOrderState.SendCancelationRequest -> Unit
            is CancelOrderState.FinishedState -> requireActivity().finish()
        }
    }

    /**
     * Every field but the observations is required; the first empty one gets the error and the
     * form is not sent.
     */
    private fun sendForm() {
        // The order of this list decides which field shows the error when several are empty,
        // starting with the full name.
        val required = listOf(
            binding.tilFullName to binding.etFullName,
            binding.tilPurchaseOrder to binding.etPurchaseOrder,
            binding.tilId to binding.etId,
            binding.tilEmail to binding.etEmail,
            binding.tilPhone to binding.etPhone
        )
        // Errors from an earlier attempt are cleared first, so only the field found now shows one.
        required.forEach { (layout, _) -> layout.error = null }
        // Blank text counts as missing, so a field holding only spaces blocks the send.
        val missing = required.firstOrNull { (_, input) -> input.text.isNullOrBlank() }
        if (missing != null) {
            missing.first.error = getString(R.string.cancel_order_form_required_field)
            return
        }
        loadingDialogFragment.showLoading(childFragmentManager)
        viewModel.onSendCancelation(
            CancelOrderFormBody(
                binding.etFullName.text.toString().trim(),
                binding.etPurchaseOrder.text.toString().trim(),
                binding.etId.text.toString().trim(),
                binding.spnOrderReceived.selectedItem?.toString().orEmpty(),
                binding.etEmail.text.toString().trim(),
                binding.etPhone.text.toString().trim(),
                binding.etObservations.text?.toString()?.trim().orEmpty()
            )
        )
    }

    private fun showSuccessDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.cancel_order_form_success_dialog_msg)
            .setCancelable(false)
            .setPositiveButton(R.string.cancel_order_form_success_dialog_msg_button) { _, _ ->
                findNavController().popBackStack()
            }
            .show()
    }

    private fun showAlert(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.understood, null)
            .show()
    }
}
