/*
 * Turns a product action into a processor result. It checks connectivity first, then loads either
 * a product by SKU or the seller's stored promise table.
 */
package app.di.storage

import android.content.Context
import app.inject.session.GetSellerLocalUseCase
import app.injection.bound.GetProductUseCase
import app.product.action.ProductAction
import javax.inject.Inject
import connectivity.ConnectivityChecker
import productresult.EmptyProductDetail
import productresult.ProcessorResult
import productresult.ProductDetailError
import productresult.ProductDetailLoaded

class ProductDetailProcessor @Inject constructor(
    private val context: Context,
    private val getProductUseCase: GetProductUseCase,
    private val getSellerLocalUseCase: GetSellerLocalUseCase
) {

    suspend fun process(action: ProductAction): ProcessorResult {
        // Every action gets NoConnection when offline; when online, only the two handled action
        // types reach a use case, and any other action also gets NoConnection.
        return if (ConnectivityChecker.isConnected(context)) {
            when (action)  {
                is ProductAction.GetProductFromWsAction -> getProductFromWs(action.sku)
                is ProductAction.Empty -> getPromiseTable()
                else -> ProcessorResult.NoConnection
            }
        } else {
            ProcessorResult.NoConnection
        }
    }

    private suspend fun getPromiseTable(): ProcessorResult {
        val result =  getSellerLocalUseCase.getSellerLocal()
        val promiseTable = result.promiseTable
        // A missing promise table is reported as PromiseTableEmpty rather than as an error.
        return if (promiseTable != null) {
            ProcessorResult.PromiseTableOutcome.PromiseTableLoaded(promiseTable)
        } else
            ProcessorResult.PromiseTableOutcome.PromiseTableEmpty
    }

    private suspend fun getProductFromWs(
        sku: String
    ): ProcessorResult {
        val result = getProductUseCase.getProduct(sku)
        val product = result.entity
        return if (product != null)  {
            ProductDetailLoaded(product)
        } else {
            // A null entity is classified by its error key: exactly "empty_product_detail" gives
            // EmptyProductDetail, and any other key, including null, gives ProductDetailError
            // carrying that key.
            if (result.errKey == "empty_product_detail")
                EmptyProductDetail else
                ProductDetailError(result.errKey)
        }
    }
}
