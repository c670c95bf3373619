package app.offers.remote

/**
 * What OffersComponent's remote bindings hand out for the offers screen (DefaultImpl).
 */
interface OffersDataSource
