/*
 * Domain carousel entry with display data plus a callback lambda; the generated equals and
 * hashCode include callback, which lambdas compare by identity.
 */
package com.norvilio.reg.spid35app.home.domain.model.home

import androidx.annotation.Keep

@Keep
data class CarrouselGroupModel(
    val active: Boolean,
    val end_date: String,
    val image:ImageModel,
    val redirectType: String,
    val startDate: String,
    val target: String,
    val title: String,
    val callback: () -> Unit
)
