package com.norvilio.reg.spid35app.home.ui

import loadingdialog.LoadingDialogHelper

class ShowDialogAction(private val fragment: HomeFragment) : () -> Unit {
                override fun invoke() {
                    // Shown via childFragmentManager, so the loading dialog belongs to this
                    // fragment.
                    LoadingDialogHelper.show(fragment.getLoadingDialogFragment(), fragment.childFragmentManager)
                }
            }
