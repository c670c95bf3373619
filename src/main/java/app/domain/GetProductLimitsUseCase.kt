/*
 * Fetches limits for a list of content ids. An empty list returns an empty Limits at once.
 * Otherwise the ids are joined into one comma-separated string and sent with the country, consumer
 * and seller name. Any exception, including a missing seller name, is logged and returned as a
 * failed SpidResult.
 */
package app.domain

import app.cart.Limits
import app.data.repository.AddressRepository
import app.inject.session.GetSellerLocalUseCase
import app.result4.SpidResult
import javax.inject.Inject
import logging.Logger

class GetProductLimitsUseCase @Inject constructor(

    private val repositoryCommon: AddressRepository,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getSellerLocalUseCase: GetSellerLocalUseCase
    ) {
    /**
     * Joins with commas and no spaces, so ["a","b","c"] gives "a,b,c", and an empty list gives an
     * empty string.
     */
    private fun String.Companion.joinWithCommas(list: ArrayList<String>): String {
        var result = ""
        list.forEachIndexed { index, string ->
            if (index == 0) {
                result += string
            } else {
                result += ",$string"
            }
        }
        return result
    }
    suspend fun getLimits(liContentId: ArrayList<String>): SpidResult<Limits> {
        return try {
            if(liContentId.isEmpty())
                SpidResult(Limits(mutableListOf()))
            else {
                val countryHeader = getCountryHeaderUseCase.getCountryCode()
                val consumerCategory = getConsumerUseCase.execute()
                val contentId = String.joinWithCommas(liContentId)
                // The !! throws on a null seller name, and the catch below turns that into a
                // failed result.
                val sellerName=getSellerLocalUseCase.getSellerLocal().sellerName!!
                repositoryCommon.getLimits(
                    countryHeader,
                    consumerCategory,
                    region = contentId,
                    sellerName
                )
            }
        } catch (e: Exception) {
            Logger.d(e)
            SpidResult(exception = e)
        }
    }

}
