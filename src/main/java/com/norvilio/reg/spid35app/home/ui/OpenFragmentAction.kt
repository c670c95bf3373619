/*
 * Shows a new cart selector dialog in the home fragment's child fragment manager.
 */
package com.norvilio.reg.spid35app.home.ui

import cartselector.CartSelectorDialog

class OpenFragmentAction(private val fragment: HomeFragment) : () -> Unit {
                override fun invoke() {
                    CartSelectorDialog.instance().show(fragment.childFragmentManager)
                }

        }
