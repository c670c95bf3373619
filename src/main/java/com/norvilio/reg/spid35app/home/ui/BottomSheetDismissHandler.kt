/*
 * Runs the supplied callback first, then dismisses whichever dialog fragment it is invoked with.
 */
package com.norvilio.reg.spid35app.home.ui

import androidx.fragment.app.DialogFragment

class BottomSheetDismissHandler(private val onDismiss: () -> Unit) : (DialogFragment) -> Unit {
                override fun invoke(fragment: DialogFragment) {
                    onDismiss.invoke()
                    fragment.dismiss()
                }

            }
