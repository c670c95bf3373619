package app.offers

import com.norvilio.reg.spid35app.offers.data.remote.model.OfferResponse

/**
 * What the offers screen shows: the offers request's outcome or the seller's state.
 */
sealed class OffersState {

    object Initial : OffersState()

    object Loading : OffersState()

    object Empty : OffersState()

    sealed class Offers : OffersState() {

        object Loading : Offers()

        data class Success(val offers: List<OfferResponse>) : Offers()

        data class Error(val errorKey: String) : Offers()
    }

    sealed class Seller : OffersState() {

        object Unavailable : Seller()

        object NoName : Seller()

        object Named : Seller()
    }
}
