/*
 * On confirm, runs the given callback, then dismisses the fragment's section adapter if
 * getSectionAdapter returns one.
 */
package com.norvilio.reg.spid35app.home.ui

import app.ui.fulldialog.ConfirmDialogListener

class FullScreenCallback(private val callback: () -> Unit, private val fragment: HomeFragment) : ConfirmDialogListener {
                        override fun onConfirm() {
                            callback.invoke()
                            fragment.getSectionAdapter()?.dismiss()
                        }
                    }
