/*
 * Gson model of a user with session, names, email and account name; toUserLocalModel keeps only
 * the names and email.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class UserEntity(
    @SerializedName("session") val session: String?,
    @SerializedName("firstname") val firstname: String?,
    @SerializedName("lastname") val lastname: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("accountname") val accountname: String?,
)
