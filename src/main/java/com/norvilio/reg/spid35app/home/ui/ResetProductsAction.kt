/*
 * Callable action that only resets the fragment's order-by selection; it is posted when a refresh
 * starts loading.
 */
package com.norvilio.reg.spid35app.home.ui

internal class ResetProductsAction(
    private val fragment: PlpHomeFragment
) : () -> Unit {

    fun runAction() {
        fragment.resetOrderBySelection()
    }

    override fun invoke() {
        runAction()
    }
}
