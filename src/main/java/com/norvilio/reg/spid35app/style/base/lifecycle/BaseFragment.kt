package com.norvilio.reg.spid35app.style.base.lifecycle

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.domain.GetLocaleLocalUseCase
import com.norvilio.reg.spid35app.domain.remoteconfig.LocaleFlagChecker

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
}
