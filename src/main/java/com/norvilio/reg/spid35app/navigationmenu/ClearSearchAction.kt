/*
 * Adapts a fragment to a no-argument function that calls its clearSearch.
 */
package com.norvilio.reg.spid35app.navigationmenu

internal class ClearSearchAction(private val fragment: NavigationMenuFragment) : () -> Unit {
    override fun invoke() = fragment.clearSearch()
}
