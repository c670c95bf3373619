package com.norvilio.reg.spid35app.home.ui

import loading.LoadingDialogHelper
import loadingdialog.hide

/**
 * On the home screen it shows the loading dialog; on the product list it is posted as a plain
 * function whose only effect is hiding the shared loading dialog.
 */
class ShowDialogAction private constructor(
    private val homeFragment: HomeFragment?,
    private val fragment: PlpHomeFragment?
) : () -> Unit {

    constructor(fragment: HomeFragment) : this(fragment, null)

    internal constructor(fragment: PlpHomeFragment) : this(null, fragment)

    fun runAction() {
        fragment?.getLoadingDialog()?.hide()
    }

                override fun invoke() {
                    if (homeFragment == null) {
                        runAction()
                        return
                    }
                    // Shown via childFragmentManager, so the loading dialog belongs to this
                    // fragment.
                    LoadingDialogHelper.show(homeFragment.getLoadingDialogFragment(), homeFragment.childFragmentManager)
                }
            }
