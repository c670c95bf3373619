/*
 * Turns saved PaymentCard records into PaymentMethod entries with Spanish display labels, and
 * picks which entry starts selected. toCardList maps each card through toSavedCard, which builds
 * the display name from the short label plus the last digits. selectFavoriteOrFirst returns an
 * entry already marked selected or marks the first one.
 */
package app.delivery

import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard

/**
 * Returns the first entry already flagged as selected; otherwise sets isSelected on the head of
 * the list in place and returns it, or null when the list is empty.
 */
fun selectFavoriteOrFirst(list: MutableList<PaymentMethod>): PaymentMethod? {
    val favoritePaymentId = list.find { it.isSelected }
    favoritePaymentId?.let { return it }

    if (list.isNotEmpty()) {
        list.first().apply { isSelected = true }
        return list.first()
    }

    return null
}

/**
 * Any type other than credit, debit or the norvilio name gets the prepaid label. This includes
 * "prepaid" itself and unknown values.
 */
fun getCardTypeLabel(type: String): String {
    return when (type) {
        CardType.CREDIT.cardName -> "Tarjeta de Crédito"
        CardType.DEBIT.cardName -> "Tarjeta de Débito"
        CardType.NORVILIO.cardName -> "Tarjeta Norvalia Scotiabank"
        else -> "Tarjeta Prepago"
    }
}

/**
 * Shorter variant of getCardTypeLabel, with the same fallback to the prepaid label for any other
 * value.
 */
fun getCardTypeShortLabel(type: String): String {
    return when (type) {
        CardType.CREDIT.cardName -> "Tarjeta de Crédito"
        CardType.DEBIT.cardName -> "Débito"
        CardType.NORVILIO.cardName -> "Tarjeta Norvalia"
        else -> "Tarjeta Prepago"
    }
}

/**
 * Every card in the list gets the same icon resource.
 */
fun toCardList(list: List<PaymentCard>, paymentIconResource: Int = 1): List<PaymentMethod> {
    return list.map { toSavedCard(it, paymentIconResource) }
}

fun toSavedCard(
    card: PaymentCard,
    paymentIconResource: Int
): PaymentMethod {
    // card.token!! throws when the token is null; a missing paymentMethod makes the type credit
    // but the name prepaid, e.g. last digits 1234 give "Tarjeta Prepago **** 1234".
    return PaymentMethod(
        paymentId = card.token!!,
        paymentType = card.paymentMethod ?: "credit",
        paymentName = "${getCardTypeShortLabel(card.paymentMethod ?: "")} **** ${card.lastDigits ?: ""}",
        brand =  card.brand ?: "",
        bin = card.bin ?: "",
        lastDigits = card.lastDigits ?: "",
        isSelected = card.isFavorite ?: false,
        bankname = card.bankname ?: "",
        paymentIconResource = paymentIconResource
    )
}
