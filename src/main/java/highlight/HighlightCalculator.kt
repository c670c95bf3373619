package highlight

import app.validation.PriceFormatter

/**
 * Builds the free-shipping notice: the message's "%s" is filled with what is still missing for
 * free shipping (the minimum less the total, not below 0), marked between '*' so it can be
 * highlighted when [emphasize] is set.
 */
object HighlightCalculator {

    fun buildMessage(
        minimumForFreeShipping: Float,
        message: String,
        emphasize: Boolean,
        total: Float?,
        country: String
    ): String {
        if (!message.contains("%s")) return message
        val missing = (minimumForFreeShipping - (total ?: 0f)).coerceAtLeast(0f)
        val amount = PriceFormatter().format(missing, country)
        return message.replace("%s", if (emphasize) "*$amount*" else amount)
    }
}
