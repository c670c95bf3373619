/*
 * An entry with id, slug, title and date strings whose BannerKepper content supplies the cart
 * delivery message.
 */
package com.norvilio.reg.spid35app.domain.model.prime

import androidx.annotation.Keep

@Keep
data class Prime(val id: String,
                 val slug: String,
                 val title: String,
                 val content: BannerKepper,
                 val modified: String,
                 val date: String
){
    /**
     * Returns an empty string whenever content.active is false; otherwise returns the prime or the
     * plain cart message, chosen by isCmrPrime.
     */
    fun getMessageAboutDeliveryPrice(isCmrPrime: Boolean): String {
        return if (content.active){
            if (isCmrPrime) content.cartMessagePrime
            else content.cartMessage
        } else {
            ""
        }
    }
}
