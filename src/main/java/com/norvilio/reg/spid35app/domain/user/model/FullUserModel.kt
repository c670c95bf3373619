/*
 * Carries a user's full profile as Gson maps it from JSON, plus two mutable credential fields. It
 * is Serializable, so the nested CencoPayInfo is too; accessKey and authenticationToken have no
 * @SerializedName and are var, so they can be filled in after parsing.
 */
package com.norvilio.reg.spid35app.domain.user.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Kotlin defaults here apply when the class is built in code; id, firstName and several others
 * have none, so there is no no-argument constructor. isPrimeUser reads the JSON key
 * CencoPrime_2020.
 */
@Keep
data class FullUserModel(
    @SerializedName("id")
    val id: String?,

    @SerializedName("userId")
    val userId: String? = null,

    @SerializedName("firstName")
    val firstName: String?,

    @SerializedName("lastName")
    val lastName: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("phone")
    val phone: String?,

    @SerializedName("documentType")
    val documentType: String?,

    @SerializedName("document")
    val document: String?,

    @SerializedName("isAdult")
    val isAdult: Boolean?,

    @SerializedName("termsAccepted")
    val termsAccepted: Boolean? = null,

    @SerializedName("policyAccepted")
    val policyAccepted: Boolean? = null,

    @SerializedName("dateConsentLGPD")
    val dateConsentLGPD: String? = null,

    @SerializedName("isNewsletterOptIn")
    val isNewsletterOptIn: Boolean? = null,

    @SerializedName("rejectedContactability")
    val rejectedContactability: Boolean? = null,

    @SerializedName("birthDate")
    val birthDate: String? = null,

    @SerializedName("CencoPrime_2020")
    val isPrimeUser: Boolean? = false,

    @SerializedName("cencoPay")
    val cencoPay: CencoPayInfo? = null,

    @SerializedName("erpId")
    val erpId: String? = null,

    var accessKey: String = "",
    var authenticationToken: String = "",
) : Serializable
