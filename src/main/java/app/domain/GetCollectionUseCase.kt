/*
 * Builds collection requests for the repository: each call gathers the cached seller name, the
 * country code and the consumer string, then asks for either a collection or a further page of its
 * products. Both methods pass the negation of isChile() as the third repository argument.
 */
package app.domain

import app.data.repository.AddressRepository
import app.inject.session.GetSellerLocalUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
import logging.Logger as Logger2
import javax.inject.Inject

class GetCollectionUseCase @Inject constructor(
    private val repository: AddressRepository,
    private val getSellerLocalUseCase: GetSellerLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val shouldShowWithoutStockProducts: IsChileCountryUseCase,
) {
    suspend fun getCollection(collectionId: String?, path: String): SpidResult<CollectionResponse> {
        // A null or empty id returns a failed result at once, after logging the Throwable, before
        // any use case or repository is called.
        if (collectionId.isNullOrEmpty()) {
            val error = Throwable("Fail")
            Logger2.d(error)
            return SpidResult(exception = error)
        }
        val sellerLocal = getSellerLocalUseCase.getSellerLocal()
        // A missing seller name becomes an empty string, so the request still goes ahead.
        val sellerName = sellerLocal.sellerName ?: ""
        val countryCode = getCountryHeaderUseCase.getCountryCode()

        val consumer = getConsumerUseCase.execute()
        val pathCategory = PathCategory(consumer = consumer,
            orderBy = path,
            collectionId = collectionId,
            xCountry = countryCode
        )
        // The flag passed is the inverse of isChile().
        return repository.getCollection(sellerName, pathCategory, !shouldShowWithoutStockProducts.isChile())
    }

    suspend fun getCollectionPaging(pathCategory: PathCategory): SpidResult<CollectionResponse> {
        val consumer = getConsumerUseCase.execute()
        // The caller's PathCategory is changed in place, so its consumer and xCountry are
        // overwritten on every page request.
        pathCategory.consumer = consumer
        pathCategory.xCountry = getCountryHeaderUseCase.getCountryCode()
        val sellerLocal = getSellerLocalUseCase.getSellerLocal()
        val sellerName = sellerLocal.sellerName ?: ""
        return repository.getCollectionProducts(sellerName, pathCategory, !shouldShowWithoutStockProducts.isChile())
    }
}
