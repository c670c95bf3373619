package app.remote.model

import app.login.UserCredentials
import com.norvilio.reg.spid35app.data.remote.model.ChangePasswordBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserPrivacyPolicyBody
import com.norvilio.reg.spid35app.data.remote.model.response.UserResponse
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel

/**
 * currentPassword comes from password; the token comes from the caller.
 */
fun UserCredentials.toChangePasswordBody(authToken: String) =
    ChangePasswordBody(
        accessKey = code,
        email = email,
        currentPassword = password,
        authenticationToken = authToken
    )

/**
 * A missing phone, documentType, birthDate or erpId becomes empty, and a missing isPrimeUser
 * becomes false.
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
    isTermsOfConditionsAccepted = termsAccepted,
    privacyPolicyAccepted = policyAccepted,
    consentDate = dateConsentLGPD,
    isNewsletterOptIn = isNewsletterOptIn,
    rejectedContactability = rejectedContactability,
    isPrimeUser = isPrimeUser ?: false,
    birthDate = birthDate.orEmpty(),
    cencoPayInfo = cencoPay,
    erpId = erpId ?: ""
)

/**
 * Null text fields are sent as empty strings; flags, birthDate and keys pass through.
 */
fun FullUserModel.toUpdateUserBody() = UpdateUserBody(
    firstName = firstName ?: "",
    lastName = lastName ?: "",
    email = email ?: "",
    phone = phone ?: "",
    documentType = documentType ?: "",
    document = document ?: "",
    newsletterOptIn = isNewsletterOptIn,
    contactRejection = rejectedContactability,
    birthDate = birthDate,
    accessKey = code,
    authenticationToken = authenticationToken
)

/**
 * Always sends acceptance, whatever the model holds.
 */
fun FullUserModel.toUpdateUserPrivacyPolicyBody() = UpdateUserPrivacyPolicyBody(
    policyAccepted = true
)
