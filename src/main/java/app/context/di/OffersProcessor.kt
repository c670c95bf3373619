/*
 * Turns order effects into offer results. With no connectivity, every effect returns Idle.
 * Otherwise, Dismiss loads offers and Close reads the locally stored seller. Retry hands the
 * reset-cached-info use case to the inherited resetUnauthorizedUserCachedInfo, with Initial as its
 * value. fetchOffers maps the offers use case's result by checking content first and the error key
 * second.
 */
package app.context.di

import android.content.Context
import connectivity.ConnectivityChecker
import app.di.viewmodel.GetOffersUseCase
import app.domain.ResetCachedInfoUseCase
import app.effects.OrderEffect
import app.inject.session.GetSellerLocalUseCase
import app.offers.OfferResult
import app.unauthorized.user.UnauthorizedUserProcessor
import javax.inject.Inject

class OffersProcessor @Inject constructor(
    private val context: Context,
    private val getOffersUseCase: GetOffersUseCase,
    private val getSellerLocalUseCase: GetSellerLocalUseCase,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase,

    ) : UnauthorizedUserProcessor<OfferResult> {

    suspend fun handleAction(action: OrderEffect): OfferResult {
        // Without connectivity no action is handled
        if (!ConnectivityChecker.isConnected(context)) {
            return OfferResult.Idle
        }

        return when (action) {
            is OrderEffect.Dismiss -> fetchOffers()
            is OrderEffect.Retry -> resetUnauthorizedUserCachedInfo(
                resetCachedInfoUseCase = resetAllCachedInfoUseCase,
                value = OfferResult.Initial
            )
            is OrderEffect.Close -> fetchSeller()
        }
    }

    /**
     * Content decides success even when an error key is also set. A missing refreshAfter becomes
     * -1, so content with no refreshAfter gives Success(content, -1). With no content, an error
     * key of "401" yields Loading rather than Error.
     */
    private suspend fun fetchOffers(): OfferResult.OfferOutcome {
        val result = getOffersUseCase.execute()
        val entity = result.entity
        val content = entity?.content

        return if (content != null) {
            val refreshAfter = entity?.refreshAfter ?: -1L

            OfferResult.OfferOutcome.Success(content, refreshAfter)
        } else if (result.errKey == "401") {
            OfferResult.OfferOutcome.Loading
        } else {
            OfferResult.OfferOutcome.Error(result.errKey ?: "")
        }
    }

    private suspend fun fetchSeller(): OfferResult.GetSellerResult {
        val seller = getSellerLocalUseCase.getSellerLocal()
        return OfferResult.GetSellerResult(seller)
    }
}
