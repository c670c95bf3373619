/*
 * Holds the BooleanGateway injected through the constructor and exposes it as cache.
 */
package search.cache

import app.flags2.BooleanGateway
import javax.inject.Inject

class SearchCacheHolder  @Inject constructor(
       val cache: BooleanGateway
)
