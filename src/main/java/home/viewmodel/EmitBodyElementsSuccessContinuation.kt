/*
 * Publishes the section response with the collections from a CollectionsResult success to
 * bodyResult, and the pair's String part goes unused.
 */
package home.viewmodel

import app.result3.AppResult
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse

fun emitBodyElementsSuccess(
    viewModel: HomeViewModel,
    pair: Pair<HomeBodyResponse, String>,
    result: AppResult.CollectionsResult.Success,
) {
    viewModel.bodyResult.value = Pair(pair.first, result.collections)
}
