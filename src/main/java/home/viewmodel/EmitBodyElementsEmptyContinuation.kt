/*
 * Publishes the section response paired with null, so it carries no collection data.
 */
package home.viewmodel

import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse

fun emitBodyElementsEmpty(
    viewModel: HomeViewModel,
    pair: Pair<HomeBodyResponse, String>,
) {
    viewModel.bodyResult.value = Pair(pair.first, null)
}
