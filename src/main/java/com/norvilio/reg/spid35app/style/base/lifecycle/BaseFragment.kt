package com.norvilio.reg.spid35app.style.base.lifecycle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Called when the screen shows one of its dialogs; subclasses react to it.
     */
    open fun onDialogShown(dialog: DialogFragment) {
    }
}
