package com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.cart4.CartManager
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import extensions.registerReceiverCompat
import app.home3.SetIsHomeDeprecatedUseCase
import javax.inject.Inject

abstract class NotifyAlarmBaseFragment : BaseFragment() {
	@Inject
	lateinit var commonCart: CartManager

	@Inject
	lateinit var setIsHomeDeprecatedUseCase: SetIsHomeDeprecatedUseCase

	/**
	 * Guards against a second registration. Unregistering a receiver that is not registered throws
	 * IllegalArgumentException.
	 */
	private var receiverRegistered: Boolean = false

	private val notifyEventReceiver = NotifyEventReceiver()

	@Suppress("PrivatePropertyName")
	private val scheduleFilter = IntentFilter("com.norvilio.reg.spid35app.action.STORE_SCHEDULE_EVENT")

	private var scheduleState: String = "None"

	inner class NotifyEventReceiver : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			handleScheduleEvent(intent)
		}
	}

	protected fun unregisterScheduleReceiver() {
		if (receiverRegistered) {
			requireActivity().unregisterReceiver(notifyEventReceiver)
		}
		receiverRegistered = false
	}

	override fun onDialogShown(dialog: DialogFragment) {
		commonCart.retryLoad()
		super.onDialogShown(dialog)
	}

	protected open fun onScheduleDismissed() {
	}

	/** Shows a short message to the user over this screen. */
	fun showMessage(message: String) {
		Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
	}

	protected fun handleScheduleEvent(intent: Intent) {
		// A missing extra gives -1, which matches no branch, so only the dialog dismissal runs.
		val state = intent.getIntExtra("com.norvilio.reg.spid35app.extra.STORE_SCHEDULE", -1)
		when (state) {
			3 -> setIsHomeDeprecatedUseCase.setHomeDeprecated(true)
			4 -> onScheduleDismissed()
		}

		// Runs for every received event, whatever the state value.
		commonCart.dismissDialog()
	}

	protected fun registerScheduleReceiver() {
		if (!receiverRegistered) {
			registerReceiverCompat(
				requireActivity(),
				notifyEventReceiver,
				scheduleFilter
			)
		}
		receiverRegistered = true
		// Dismisses the dialog on every call, even when the receiver was already registered.
		commonCart.dismissDialog()
	}
}
