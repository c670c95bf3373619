/*
 * Card list and error for deletion; both default to non-null empty values.
 */
package app.deletecard

import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard

data class DeleteCardState(
    val cards: List<PaymentCard>? = emptyList(),
    val error: DeleteCardError? = DeleteCardError()
)
