/*
 * Holds the injected OffersRemoteApi as a public read-only property.
 */
package di3

import app.offers.remote.OffersRemoteApi
import javax.inject.Inject

class RemoteProvider @Inject constructor(
    val remote: OffersRemoteApi
)
