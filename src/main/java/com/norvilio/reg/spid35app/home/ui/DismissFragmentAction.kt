/*
 * A single shared action that only dismisses the dialog fragment passed to it.
 */
package com.norvilio.reg.spid35app.home.ui

import androidx.fragment.app.DialogFragment

object DismissFragmentAction : (DialogFragment) -> Unit {
                override fun invoke(p1: DialogFragment) {
                    p1.dismiss()
                }

        }
