package com.norvilio.reg.spid35app.style.base.lifecycle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import analytics.SpidAnalyticsLogger
import app.domain.GetLocaleLocalUseCase
import com.norvilio.reg.spid35app.domain.remoteconfig.LocaleFlagChecker
import extensions.registerReceiverCompat
import logging.Logger

/**
 * Base of the app's fragments.
 */
abstract class BaseFragment : Fragment() {

    /** Per-country feature flags, set by the screens' components that provide them. */
    @JvmField
    var localeFlagChecker: LocaleFlagChecker? = null

    /** The stored locale, set by the screens' components that provide it. */
    @JvmField
    var store: GetLocaleLocalUseCase? = null

    /** The analytics logger, set by the screens' components that provide it. */
    @JvmField
    var analyticsHelper: SpidAnalyticsLogger? = null

    private var broadcastReceiver: BroadcastReceiver? = null

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBackPressed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Back pressed while this screen shows; by default it goes on to the activity's handling.
     */
    open fun onBackPressed() {
        backPressedCallback.isEnabled = false
        requireActivity().onBackPressedDispatcher.onBackPressed()
        backPressedCallback.isEnabled = true
    }

    /** Colours the status bar while this screen shows. */
    fun setStatusBarColor(@ColorRes color: Int) {
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), color)
    }

    /**
     * Called when the screen shows one of its dialogs; subclasses react to it.
     */
    open fun onDialogShown(dialog: DialogFragment) {
    }

    /**
     * Posts the action to the main thread; it runs there if this screen is still attached then,
     * and whatever it throws is logged, not passed on.
     */
    fun runOnUi(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post {
            if (!isAdded) return@post
            try {
                action()
            } catch (e: Exception) {
                Logger.e(e, "${javaClass.simpleName} runOnUi")
            }
        }
    }

    /**
     * Asks the tab host to show the tab at [destination] (0 home, 1 categories, 2 search, 3 offers,
     * 4 account), handing it the extras of [bundle].
     */
    fun navigateTo(destination: Int, bundle: Bundle? = null) {
        val intent = Intent(ACTION_NAVIGATION).apply {
            setPackage(requireContext().packageName)
            bundle?.let { putExtras(it) }
            putExtra(EXTRA_NAVIGATION_DESTINATION, destination)
        }
        requireContext().sendBroadcast(intent)
    }

    /** Goes back one screen: pops this screen's navigation back stack, else closes the activity. */
    open fun navigateBack() {
        val navController = runCatching { NavHostFragment.findNavController(this) }.getOrNull()
        if (navController == null || !navController.popBackStack()) {
            requireActivity().finish()
        }
    }

    /** Closes the activity that holds this screen. */
    open fun finishHost() {
        requireActivity().finish()
    }

    /**
     * Listens to the app's navigation broadcasts until [unregisterBroadcastReceiver]; each one goes
     * to [onBroadcastReceived]. A second call while registered does nothing.
     */
    fun registerBroadcastReceiver() {
        if (broadcastReceiver != null) return
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                onBroadcastReceived(context, intent)
            }
        }
        requireContext().registerReceiverCompat(receiver, IntentFilter(ACTION_NAVIGATION))
        broadcastReceiver = receiver
    }

    fun unregisterBroadcastReceiver() {
        val receiver = broadcastReceiver ?: return
        broadcastReceiver = null
        requireContext().unregisterReceiver(receiver)
    }

    /** A broadcast arrived while the receiver of [registerBroadcastReceiver] is registered. */
    open fun onBroadcastReceived(context: Context, intent: Intent) {
    }

    companion object {
        const val ACTION_NAVIGATION = "com.norvilio.reg.spid35app.action.NAVIGATION_ACTION"
        const val EXTRA_NAVIGATION_DESTINATION = "navigationDestination"
    }
}
