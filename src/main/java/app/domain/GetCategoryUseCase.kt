/*
 * Fetches a category's collection items. A null or empty category yields a failed SpidResult with
 * no repository call. Otherwise the seller name, consumer, filters and country code are packed
 * into a PathCategory for the repository.
 */
package app.domain

import android.annotation.SuppressLint
import app.data.repository.AddressRepository
import app.inject.session.GetSellerLocalUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
import javax.inject.Inject
import logging.Logger

class GetCategoryUseCase @Inject constructor(
    private val repository: AddressRepository,
    private val getSellerLocalUseCase: GetSellerLocalUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val shouldShowWithoutStockProducts: IsChileCountryUseCase
) {
    @SuppressLint("SuspiciousIndentation")
    suspend fun getCategory(category: String?, currentFilters: String?): SpidResult<CollectionResponse> {
        // The Throwable is logged and returned inside the result, never thrown, so callers must
        // check the result's exception.
        if (category.isNullOrEmpty()) {
            val errorText = Throwable("Fail")
            Logger.d(errorText)
            return SpidResult(exception = errorText)
        }
        // A null seller name becomes an empty string instead of failing here.
        val sellerName = getSellerLocalUseCase.getSellerLocal().sellerName.orEmpty()
        val categoryBody = PathCategory(
            category = category,
            consumer = getConsumerUseCase.execute(),
            orderBy = currentFilters,
            xCountry = getCountryHeaderUseCase.getCountryCode()
        )

        // The last argument is isChile() negated: false for Chile, true for any other country.
        return repository.getCollectionItems(sellerName, categoryBody, shouldShowWithoutStockProducts.isChile().not())

    }
}
