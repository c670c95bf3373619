package com.norvilio.reg.spid35app.offers.presentation.uistate

import com.norvilio.reg.spid35app.offers.data.remote.model.OfferResponse

/**
 * What the offers screen shows: the offers request's outcome or the seller's state.
 */
sealed class OffersListUiState {

    /** The cached session was reset after the expired-session dialog. */
    object Attach : OffersListUiState()

    object Loading : OffersListUiState()

    object NoInternet : OffersListUiState()

    sealed class OffersResult : OffersListUiState() {

        /** The session expired (401): the dialog is shown. */
        object Dialog : OffersResult()

        data class Success(val offers: List<OfferResponse>) : OffersResult()

        data class Failure(val errorKey: String) : OffersResult()
    }

    sealed class SellerState : OffersListUiState() {

        /** The stored seller can serve: the offers are requested. */
        object SellerError : SellerState()

        object CoverageError : SellerState()

        object HighDemandError : SellerState()

        object OutOfTimeRangeError : SellerState()
    }
}
