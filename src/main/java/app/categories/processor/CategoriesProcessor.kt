/*
 * Turns each catalog action into a CatalogState by calling a domain use case and wrapping its
 * result. reduce first checks connectivity, then sends each CategoryAction to one helper. The
 * category, subcategory and products-map helpers catch any Throwable, log it and return an Error
 * state rather than rethrowing. The class keeps no state of its own between calls, only its
 * injected dependencies.
 */
package app.categories.processor

import android.content.Context
import app.catalog.state.CatalogState
import connectivity.ConnectivityChecker
import app.domain.ResetCachedInfoUseCase
import app.inject.session.GetSellerLocalUseCase
import logging.Logger
import app.store.actions.CategoryAction
import app.unauthorized.user.UnauthorizedUserProcessor
import categories.domain.GetCategoriesMapUseCase
import categories.domain.GetCategoriesUseCase
import categories.domain.GetSubcategoriesUseCase
import com.norvilio.reg.spid35app.categories.data.remote.model.CategoriesResponse
import com.norvilio.reg.spid35app.categories.data.remote.model.SubcategoriesResponse
import com.norvilio.reg.spid35app.categories.domain.model.DataSend
import com.norvilio.reg.spid35app.domain.catalog.model.Category
import javax.inject.Inject

class CategoriesProcessor @Inject constructor(
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val getProductsMapUseCase: GetCategoriesMapUseCase,
    private val getSubcategoriesUseCase: GetSubcategoriesUseCase,
    private val getSellerLocalUseCase: GetSellerLocalUseCase,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase,
    private val context: Context
) : UnauthorizedUserProcessor<CatalogState> {
    suspend fun reduce(action: CategoryAction): CatalogState {

        // Without a connection no action is processed
        if (!ConnectivityChecker.isConnected(context)) {
            // Every action, including refresh and the local seller load, yields Initial while
            // offline, so no use case runs.
            return CatalogState.Initial
        }

        return when (action) {
            is CategoryAction.LoadCategories -> {
                fetchSeller()
            }
            is CategoryAction.RefreshCategories -> { resetUnauthorizedUserCachedInfo(resetAllCachedInfoUseCase, CatalogState.Loading)}
            is CategoryAction.GetCategories -> fetchCategories(action.dataSend)
            is CategoryAction.GetSubcategories -> fetchSubcategories(action.category)
            is CategoryAction.ResetCategories -> fetchProductsMap()
        }
    }

    private suspend fun fetchCategories(send: DataSend): CatalogState {
        try {
            val result = getCategoriesUseCase.getCategories(send)
            // Success needs both exception and errKey to be null; a result with an exception but
            // no errKey fails the !! on the error branch and ends in the catch as Error.
            return if (result.exception == null && result.errKey == null) {
                CatalogState.CategoriesResult.Success(result.entity!! as CategoriesResponse)
            } else {
                CatalogState.CategoriesResult.ErrorGeneral(result.errKey!!)
            }
        }
        catch (thr: Throwable) {
            Logger.d(thr)
            // Only the message is kept, so the original exception type and stack trace do not
            // reach the state.
            return CatalogState.CategoriesResult.Error(Throwable(thr.message))
        }
    }

    private suspend fun fetchProductsMap(): CatalogState {
        try {
            val result = getProductsMapUseCase.getCategoriesMap()
            // A null entity without an exception makes the let yield null, the !! throws, and the
            // catch returns Error instead of Success.
            return if (result.exception == null) {
                (result.entity as HashMap<String, Int>?)?.let { CatalogState.ProductMapResult.Success(it) }!!
            } else {
                // A reported exception gives Idle here, not Error, unlike the other helpers.
                CatalogState.ProductMapResult.Idle
            }
        }
        catch (thr: Throwable) {
            Logger.d(thr)
            return CatalogState.ProductMapResult.Error(Throwable(thr.message))
        }
    }

    private suspend fun fetchSeller(): CatalogState {
        // This has no try, so any exception from the seller use case propagates out of reduce.
        return CatalogState.SellerResult(getSellerLocalUseCase.getSellerLocal())
    }

    private suspend fun fetchSubcategories(category: Category): CatalogState {
        try {
            val result = getSubcategoriesUseCase.getSubcategories(category)
            return if (result.exception == null && result.errKey == null) {
                CatalogState.SubcategoriesResult.Success(result.entity!! as SubcategoriesResponse)
            } else {
                CatalogState.SubcategoriesResult.ErrorGeneral(result.errKey!!)
            }
        }
        catch (thr: Throwable) {
            Logger.d(thr)
            return CatalogState.SubcategoriesResult.Error(Throwable(thr.message))
        }
    }
}
