/*
 * Domain banner pairing an image and target string with an untyped redirect_type.
 */
package com.norvilio.reg.spid35app.home.domain.model.home

import androidx.annotation.Keep

@Keep
data class BannerModel(
    val image:ImageModel,
    val redirect_type: Any,
    val target: String
)
