/*
 * Holds the fields of a registration request, and Gson maps each one to the JSON key named in its
 * SerializedName.
 */
package app.register

import com.google.gson.annotations.SerializedName

/**
 * birthDate is the only nullable field. Every other field must be given a non-null value when the
 * body is built in Kotlin.
 */
data class RegisterUserBody(
    @SerializedName("email") val email: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("document") val document: String,
    @SerializedName("documentType") val documentType: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("isNewsletterOptIn") val isNewsletterOptIn: Boolean,
    @SerializedName("terms") val terms: Boolean,
    @SerializedName("accessKey") val accessKey: String,
    @SerializedName("authenticationToken") val authenticationToken: String,
    @SerializedName("password") val password: String,
    @SerializedName("birthDate") val birthDate: String?
) {
}
