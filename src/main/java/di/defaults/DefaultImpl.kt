/*
 * Injectable OffersDataSource implementation that declares no members of its own.
 */
package di.defaults

import app.offers.remote.OffersDataSource
import javax.inject.Inject

class DefaultImpl @Inject constructor() : OffersDataSource
