/*
 * Keeps only a user's first name and email, both non-null, under the same JSON keys FullUserModel
 * uses.
 */
package com.norvilio.reg.spid35app.domain.user.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserLocalBasicModel(
    @SerializedName("firstName")
    val firstName: String,

    @SerializedName("email")
    val email: String,
)
