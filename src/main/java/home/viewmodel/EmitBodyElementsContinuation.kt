/*
 * Routes one home body section by its layout string. A showcase section asks the processor for its
 * collection, recommended and frequent sections ask for a page of products, and any other layout
 * is emitted with no data. Successful results are written to bodyResult from a coroutine launched
 * on the Main dispatcher. An empty result sets the UI state to Started, and any other result is
 * only logged. Every branch ends by calling isLastBodyElementFetched.
 */
package home.viewmodel

import app.home2.HomeAction
import app.result3.AppResult
import app.ui.state2.UiState
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

suspend fun emitBodyElements(
    viewModel: HomeViewModel,
    scope: CoroutineScope,
    pair: Pair<HomeBodyResponse, String>,
) {
    when (pair.first.layout) {
        "showcase" -> {
            when (val result =
                viewModel.homeProcessor.dispatchAction(HomeAction.GetCollection(pair))) {
                is AppResult.CollectionsResult.Success -> {
                    // launch returns at once, so bodyResult may be set after
                    // isLastBodyElementFetched below has already run.
                    scope.launch(Dispatchers.Main) {
                        emitBodyElementsSuccess(viewModel, pair, result)
                    }
                }

                is AppResult.EmptyResult -> viewModel.setUiState(UiState.Started)
                else -> {
                    Logger.log("Home Elements - Nothing to do here (a) ${result::class.java.simpleName}")
                }
            }
            viewModel.isLastBodyElementFetched()
        }

        "recommended_for_you",
        "frequent_products",
            -> {
            // Only the layout name is sent here, not the whole pair as in the showcase request.
            when (
                val result =
                viewModel.homeProcessor.dispatchAction(
                    HomeAction.GetPersonalizeOrFrequentProductsAction(
                        pair.first.layout,
                    ),
                )
            ) {
                is AppResult.CollectionsPageResult.Success -> {
                    scope.launch(Dispatchers.Main) {
                        emitBodyElementsTypeB(viewModel, pair, result)
                    }
                }

                is AppResult.EmptyResult -> viewModel.setUiState(UiState.Started)

                else -> {
                    Logger.log("Home Elements - Nothing to do here (b) ${result::class.java.simpleName}")
                }
            }
            viewModel.isLastBodyElementFetched()
        }

        else -> {
            scope.launch(Dispatchers.Main) {
                emitBodyElementsEmpty(viewModel, pair)
            }
            viewModel.isLastBodyElementFetched()
        }
    }
}
