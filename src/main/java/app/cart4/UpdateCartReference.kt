/*
 * Wraps a CartImpl as a plain function value, so anything taking (UpdateCartDataInput) -> Unit
 * forwards each input to its updateCart.
 */
package app.cart4

import com.norvilio.reg.spid35app.cartlib.domain.model.UpdateCartDataInput

internal class UpdateCartReference(
    private val receiver: CartImpl
) : (UpdateCartDataInput) -> Unit {

    override fun invoke(input: UpdateCartDataInput) {
        receiver.updateCart(input)
    }
}
