/*
 * Publishes the section response with the collections from a CollectionsPageResult success, and
 * the pair's String part goes unused.
 */
package home.viewmodel

import app.result3.AppResult
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse

fun emitBodyElementsTypeB(
    viewModel: HomeViewModel,
    pair: Pair<HomeBodyResponse, String>,
    result: AppResult.CollectionsPageResult.Success,
) {
    viewModel.bodyResult.value = Pair(pair.first, result.collections)
}
