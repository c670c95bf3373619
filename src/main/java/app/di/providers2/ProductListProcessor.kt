/*
 * Loads one page of products from a source chosen by a type string and maps the response to a
 * ProductsResult outcome. The similar, frequent and recommended responses are wrapped into
 * CollectionResponse, so every branch yields SpidResult<CollectionResponse>. Any other type reads
 * collection paging for the path category. Connectivity is checked first, and any exception is
 * logged and mapped to a general error.
 */
package app.di.providers2

import android.content.Context
import app.domain.GetCollectionUseCase
import app.domain.GetPersonalizeOrFrequentProductsUseCase
import app.domain.GetSimilarProductsUseCase
import app.domain.ResetCachedInfoUseCase
import app.result3.ProductsResult
import app.result4.SpidResult
import app.unauthorized.user.UnauthorizedUserProcessor
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
import javax.inject.Inject
import connectivity.ConnectivityChecker
import logging.Logger

class ProductListProcessor @Inject constructor(
    private val getCollectionUseCase: GetCollectionUseCase,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase,
    private val getPersonalizeOrFrequentProductsUseCase: GetPersonalizeOrFrequentProductsUseCase,
    private val getSimilarProductsUseCase: GetSimilarProductsUseCase,
    private val context: Context
) : UnauthorizedUserProcessor<ProductsResult> {

    /**
     * Returns Empty without calling any use case when offline; pid, count and start reach only the
     * similar-products branch.
     */
    suspend fun getProductPaging(
        pathCategory: PathCategory,
        typeProduct: String,
        pid: String,
        count: Int?,
        start: Int?
    ): ProductsResult.Outcome {
        try {
            if (!ConnectivityChecker.isConnected(context)) {
                return ProductsResult.Outcome.Empty
            }

            val result: SpidResult<CollectionResponse> = when(typeProduct) {
                "similar_products" -> {
                    val responseSimilar = getSimilarProductsUseCase.execute(pid, count, start)
                    SpidResult(responseSimilar.entity?.let { CollectionResponse(it) }, responseSimilar.errKey, responseSimilar.exception)
                }
                "frequent_products", "recommended_for_you" -> {
                    val responseFrequent = getPersonalizeOrFrequentProductsUseCase.execute(typeProduct)
                    SpidResult(responseFrequent.entity?.let { CollectionResponse(it) }, responseFrequent.errKey, responseFrequent.exception)
                }
                else -> {
                    getCollectionUseCase.getCollectionPaging(pathCategory)
                }
            }

            // A null exception counts as success whatever errKey holds; a null entity here throws
            // and ends in the catch as GeneralError("Error").
            if (result.exception == null) {
                return ProductsResult.Outcome.Success(result.entity!!)
            }

            // A failure on an inner page gives Loading: with pages = 5, pages 2 to 4 give Loading,
            // while page 1 or 5 falls through to the error checks.
            if (pathCategory.page!! > 1 && pathCategory.page!! < pathCategory.pages!!) {
                return ProductsResult.Outcome.Loading
            }
            // A missing entity or product list counts as size 0, which maps to the
            // error_empty_list key.
            val size = result.entity?.products?.size ?: 0
            return if(size < 1) {
                ProductsResult.Outcome.GeneralError("error_empty_list")
            } else {
                ProductsResult.Outcome.GeneralError("Error")
            }
        } catch (e: Exception) {
            Logger.d(e)
            return ProductsResult.Outcome.GeneralError("Error")
        }
    }

    suspend fun load(): ProductsResult = resetUnauthorizedUserCachedInfo(
        resetAllCachedInfoUseCase,
        ProductsResult.Idle
    )
}
