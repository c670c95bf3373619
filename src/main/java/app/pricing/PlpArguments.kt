/*
 * Bundles optional ordering, category, origin flags and a PlpDestination into one value, with
 * every field defaulted.
 */
package app.pricing

import com.norvilio.reg.spid35app.domain.catalog.model.Category

data class PlpArguments(
    val orderBy: String? = null,
    val category: Category? = null,
    val fromShortcut: Boolean = false,
    val isFromOffers: Boolean = false,
    val destination: PlpDestination? = null
)
