/*
 * Turns product and category actions into ProductsState results by calling domain use cases, and
 * also loads paged product lists. Each helper calls one use case. A result carrying an exception
 * becomes an error state, and a result without one becomes Success or Idle. Anything thrown is
 * logged and wrapped as an error. process dispatches an action only while the device is connected,
 * while getProductPaging is called directly and skips that check.
 */
package app.categories.processor

import android.content.Context
import app.catalog.state.ProductsState
import app.domain.ResetCachedInfoUseCase
import app.store.actions.ProductAction
import app.unauthorized.user.UnauthorizedUserProcessor
import categories.domain.GetCategoriesFromShortcutUseCase
import categories.domain.GetCategoriesMapUseCase
import categories.domain.GetProductsPaginationUseCase
import categories.domain.SaveCategoriesMapUseCase
import com.norvilio.reg.spid35app.categories.domain.model.PathCategory
import com.norvilio.reg.spid35app.categories.domain.model.Products
import com.norvilio.reg.spid35app.domain.catalog.model.Category
import javax.inject.Inject
import connectivity.ConnectivityChecker
import logging.Logger

/**
 * The injected context is used only for the connectivity check in process.
 */
class ProductListProcessor @Inject constructor(
    private val getProductsPaginationUseCase: GetProductsPaginationUseCase,
    private val getProductsMapUseCase: GetCategoriesMapUseCase,
    private val saveProductsMapUseCase: SaveCategoriesMapUseCase,
    private val getCategoriesFromShortcutUseCase: GetCategoriesFromShortcutUseCase,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase,
    private val context: Context
) : UnauthorizedUserProcessor<ProductsState> {

    private suspend fun getCategory(categoryName: String): ProductsState.CategoryResult =
        try {
            val result = getCategoriesFromShortcutUseCase.getCategory( categoryName )
            if (result.exception != null) {
                // The use case's exception is not passed on; a fresh Throwable with no message is
                // returned.
                ProductsState.CategoryResult.Error(Throwable())
            } else {
                // A null entity with no exception throws here, and the catch below turns that into
                // an Error result.
                val category = result.entity!!
                ProductsState.CategoryResult.Success(category)
            }
        } catch (t: Throwable) {
            Logger.d(t)
            ProductsState.CategoryResult.Error(Throwable(t.message))
        }

    private suspend fun getProductsMap(): ProductsState.ProductsMapResult {
        return try {
            val result = getProductsMapUseCase.getCategoriesMap()
            if( result.exception != null ){
                ProductsState.ProductsMapResult.ErrorGeneral("Errir")
            }else {
                val data = result.entity
                // A null entity makes the !! throw, which ends in the Error branch of the catch.
                data?.let { ProductsState.ProductsMapResult.Success( it ) }!!
            }
        }catch (t: Throwable){
            Logger.d(t)
            ProductsState.ProductsMapResult.Error(Throwable(t.message))
        }
    }

    private suspend fun saveProductsMap( data: HashMap<String, Int> ): ProductsState.SimpleResult{
        return try {
            val result = saveProductsMapUseCase.saveCategoriesMap(data)
            if( result.exception != null ){
                ProductsState.SimpleResult.ErrorGeneral( "Error" )
            }else {
                // The entity's value is discarded; only its presence decides between Idle and a
                // thrown error that the catch maps to Error.
                result.entity?.let { ProductsState.SimpleResult.Idle }!!
            }
        }catch (t: Throwable){
            Logger.d(t)
            ProductsState.SimpleResult.Error(Throwable(t.message))
        }
    }


    suspend fun process(action: ProductAction): ProductsState {
        // When offline, no use case runs and Loading is returned instead of an error state.
        if (ConnectivityChecker.isConnected( context )) {
                return when (action) {
                    is ProductAction.GetCategoryAction -> getCategory(action.categoryName)
                    is ProductAction.SaveProductsMap -> saveProductsMap( action.productsMap )
                    is ProductAction.ClearProductsMap -> getProductsMap()
                    is ProductAction.ClearProducts -> resetUnauthorizedUserCachedInfo(resetAllCachedInfoUseCase, ProductsState.Initial)
                }
        }
        else {
            return ProductsState.Loading
        }
    }

    suspend fun getProductPaging( pathCategory: PathCategory ) : ProductsState.ProductsResult{
        try {
            val result = getProductsPaginationUseCase.getProductsPaging(pathCategory)
            if( result.exception != null ){
                // A failed page between the first and the last one is not reported as an error
                return if( pathCategory.page!! > 1 && pathCategory.page!! < pathCategory.pages!! )
                    // For example, with pages 5, a failure on page 3 gives Idle, while page 1 or
                    // page 5 gives ErrorGeneral; a null page or pages throws and ends in the catch
                    // below.
                    ProductsState.ProductsResult.Idle
                 else
                    ProductsState.ProductsResult.ErrorGeneral( "Error" )

            } else {
                val data = result.entity!!
                return ProductsState.ProductsResult.Success( data )
            }
        }catch ( e: Exception ) {
            Logger.d(e)
            return ProductsState.ProductsResult.ErrorGeneral( "Error" )
        }
    }

}
