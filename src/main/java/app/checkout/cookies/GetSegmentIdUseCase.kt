/*
 * Fetches the segment id for the current consumer and local seller from the repository, and
 * returns a failed result when no id comes back.
 */
package app.checkout.cookies

import app.data.repository.AddressRepository
import app.domain.GetConsumerUseCase
import app.inject.session.GetSellerLocalUseCase
import app.result4.SpidResult

class GetSegmentIdUseCase(
    private val repository: AddressRepository,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getSellerLocalUseCase: GetSellerLocalUseCase
) {
    suspend fun getSegmentId(): SpidResult<String> {
        val consumer = getConsumerUseCase.execute()
        val seller = getSellerLocalUseCase.getSellerLocal()
        // A null seller name is sent as empty.
        val sellerName = seller.sellerName.orEmpty()

        val segmentResult = repository.getSegmentId(consumer, sellerName)
        // A null entity or id yields only this fixed exception; the repository's own error is
        // dropped.
        return segmentResult.entity?.segmentId
            ?.let { SpidResult(it) }
            ?: SpidResult(exception = Exception("The Segment Id received from the service is empty"))
    }
}
