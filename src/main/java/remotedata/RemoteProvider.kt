/*
 * Holds an injected OrdersRepository and exposes it as the public remote property.
 */
package remotedata

import javax.inject.Inject
import app.orders2.OrdersRepository

class RemoteProvider @Inject constructor(val remote: OrdersRepository)
