/*
 * Exposes an injected CartApi through its public remote property and adds nothing else.
 */
package app.di.wrapper

import app.cart.remote.CartApi
import javax.inject.Inject

class RemoteGateway @Inject constructor(
    val remote: CartApi
) {
}
