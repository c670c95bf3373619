/*
 * Maps user data between domain and remote models: credentials into a change-password body, a
 * UserResponse into FullUserModel, and FullUserModel into update and privacy-policy bodies. Along
 * the way, several nullable fields are given empty-string or false defaults.
 */
package app.remote.model

import app.login.UserCredentials
import com.norvilio.reg.spid35app.data.remote.model.ChangePasswordBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserPrivacyPolicyBody
import com.norvilio.reg.spid35app.data.remote.model.response.UserResponse
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel

/**
 * The new password comes from password; the token comes from the caller.
 */
fun UserCredentials.toChangePasswordBody(authToken: String) =
    ChangePasswordBody(
        accessKey = accessKey,
        email = email,
        password = password,
        authenticationToken = authToken
    )

/**
 * Defaults phone, documentType, birthDate and erpId to empty strings, and isPrimeUser to false.
 * Every other field, document included, passes through unchanged.
 */
fun UserResponse.toFullUserModel() = FullUserModel(
    id = id,
    userId = userId,
    firstName = firstName,
    lastName = lastName,
    email = email,
    phone = phone.orEmpty(),
    documentType = documentType.orEmpty(),
    document = document,
    isAdult = isAdult,
    termsAccepted = termsAccepted,
    policyAccepted = policyAccepted,
    dateConsentLGPD = dateConsentLGPD,
    isNewsletterOptIn = isNewsletterOptIn,
    rejectedContactability = rejectedContactability,
    isPrimeUser = isPrimeUser ?: false,
    birthDate = birthDate.orEmpty(),
    cencoPay = cencoPay,
    erpId = erpId ?: ""
)

/**
 * Sends empty strings instead of nulls for the six text fields. BirthDate, the two contact flags,
 * the access key and the token pass through as they are.
 */
fun FullUserModel.toUpdateUserBody() = UpdateUserBody(
    firstName = firstName ?: "",
    lastName = lastName ?: "",
    email = email ?: "",
    phone = phone ?: "",
    documentType = documentType ?: "",
    document = document ?: "",
    isNewsletterOptIn = isNewsletterOptIn,
    rejectedContactability = rejectedContactability,
    birthDate = birthDate,
    accessKey = accessKey,
    authenticationToken = authenticationToken
)

/**
 * Ignores the receiver's contents: the body always sets acceptPrivacyPolicies to true.
 */
fun FullUserModel.toUpdateUserPrivacyPolicyBody() = UpdateUserPrivacyPolicyBody(
    acceptPrivacyPolicies = true
)
