package app.deletecard

import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard

/**
 * Answer to a card deletion: the cards left, or the error the service gave.
 */
data class DeleteCardState(
    val cards: List<PaymentCard>? = null,
    val error: DeleteCardError? = null
)
