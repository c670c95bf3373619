/*
 * Results the product detail processor returns: NoConnection, the promise-table outcomes nested
 * under their own sealed class, and three product-detail results declared at top level.
 */
package productresult

import com.norvilio.reg.spid35app.domain.model.seller.getseller.Promise
import com.norvilio.reg.spid35app.productdetail.domain.model.productdetail.ProductDetail

/**
 * What the product detail processor hands back to its view models.
 */
sealed class ProcessorResult {

    object NoConnection : ProcessorResult()

    /**
     * Lets a caller match both promise-table cases in one branch.
     */
    sealed class PromiseTableOutcome : ProcessorResult() {
        data class PromiseTableLoaded(val promises: List<Promise>) : PromiseTableOutcome()
        object PromiseTableEmpty : PromiseTableOutcome()
    }
}

data class ProductDetailLoaded(val product: ProductDetail) : ProcessorResult()

object EmptyProductDetail : ProcessorResult()

data class ProductDetailError(val errKey: String?) : ProcessorResult()
