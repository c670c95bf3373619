/*
 * Base for screens that react to the app's broadcasts: one store-schedule event and three order
 * events. Subclasses call the register and unregister pairs, and setAlarmEnabled, at their own
 * lifecycle points. Each receiver tracks whether it is registered, so repeated calls neither
 * register twice nor unregister a receiver that is absent. Events are routed to open hooks that
 * subclasses override, and schedule events also make the injected cart manager dismiss its dialog.
 * All receivers are registered on the host activity, so these calls need the fragment attached.
 */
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

	private var receiverRegistered: Boolean = false

	private val notifyEventReceiver = NotifyEventReceiver()

	@Suppress("PrivatePropertyName")
	private val scheduleFilter = IntentFilter("com.norvilio.reg.spid35app.action.STORE_SCHEDULE_EVENT")

	private var scheduleState: String = "None"

	/** THE cart manager of the screen (the injected [commonCart]). */
	protected fun cartManager(): CartManager = commonCart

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
		// A missing extra gives -1, which matches no branch, so only the dismissal below runs. For
		// example, state 3 marks home as deprecated and state 4 calls onScheduleDismissed.
		val state = intent.getIntExtra("com.norvilio.reg.spid35app.extra.STORE_SCHEDULE", -1)
		when (state) {
			3 -> setIsHomeDeprecatedUseCase.setHomeDeprecated(true)
			4 -> onScheduleDismissed()
		}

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
		// The cart dialog is dismissed on every call, even when the receiver was already
		// registered.
		commonCart.dismissDialog()
	}

	/**
	 * The three receivers are separate instances, so each action has its own registered flag and
	 * can be toggled on its own.
	 */
	private val orderUpdateReceiver = OrderEventReceiver()

	private val orderStatusReceiver = OrderEventReceiver()

	private val orderExpiredReceiver = OrderEventReceiver()

	/**
	 * The push service's order broadcasts: an order changed (ORDER_UPDATE), its driver is near
	 * (ORDER_WITHIN_RADIUS), or a pending order was dropped (ORDER_CANCELLED_VTEX, with its id).
	 */
	inner class OrderEventReceiver : BroadcastReceiver() {
		var registered = false

		override fun onReceive(context: Context, intent: Intent) {
			when (intent.action) {
				ACTION_ORDER_UPDATE -> onOrderUpdateReceived(context, intent)
				ACTION_ORDER_WITHIN_RADIUS -> onOrderStatusReceived(context, intent)
				// A cancellation that has no order id extra is ignored.
				ACTION_ORDER_CANCELLED_VTEX ->
					intent.getStringExtra("com.norvilio.reg.spid35app.extra.orderId")?.let { onOrderExpired(it) }
			}
		}
	}

	/**
	 * Registration changes only when the state changes. Calling listen(true) twice registers once,
	 * and listen(false) on an unregistered receiver does nothing. The flag then matches the
	 * requested state.
	 */
	private fun OrderEventReceiver.listen(enabled: Boolean, action: String) {
		if (enabled && !registered) {
			registerReceiverCompat(requireActivity(), this, IntentFilter(action))
		} else if (!enabled && registered) {
			requireActivity().unregisterReceiver(this)
		}
		registered = enabled
	}

	protected fun registerOrderUpdateReceiver() = orderUpdateReceiver.listen(true, ACTION_ORDER_UPDATE)

	protected fun unregisterOrderUpdateReceiver() = orderUpdateReceiver.listen(false, ACTION_ORDER_UPDATE)

	protected fun registerOrderStatusReceiver() = orderStatusReceiver.listen(true, ACTION_ORDER_WITHIN_RADIUS)

	protected fun unregisterOrderStatusReceiver() = orderStatusReceiver.listen(false, ACTION_ORDER_WITHIN_RADIUS)

	/** While enabled, a pending order the store dropped reaches [onOrderExpired]. */
	protected fun setAlarmEnabled(enabled: Boolean) = orderExpiredReceiver.listen(enabled, ACTION_ORDER_CANCELLED_VTEX)

	/**
	 * Empty by default. The context passed in is the one the receiver got with the broadcast.
	 */
	protected open fun onOrderUpdateReceived(context: Context, intent: Intent) {
	}

	protected open fun onOrderStatusReceived(context: Context, intent: Intent) {
	}

	protected open fun onOrderExpired(orderId: String) {
	}

	companion object {
		const val ACTION_ORDER_UPDATE = "com.norvilio.reg.spid35app.action.ORDER_UPDATE"
		const val ACTION_ORDER_WITHIN_RADIUS = "com.norvilio.reg.spid35app.action.ORDER_WITHIN_RADIUS"
		const val ACTION_ORDER_CANCELLED_VTEX = "com.norvilio.reg.spid35app.action.ORDER_CANCELLED_VTEX"
	}
}
