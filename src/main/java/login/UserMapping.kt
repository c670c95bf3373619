/*
 * Builds a registration request body from a UserModel.
 */
package login

import app.register.RegisterUserBody
import com.norvilio.reg.spid35app.fulllogin.domain.model.user.UserModel

/**
 * The token comes from the caller, not from the model. isNewsletterEnabled maps to
 * isNewsletterOptIn, and terms is always sent as true.
 */
fun UserModel.toUserProfile(
    authToken: String
): RegisterUserBody {
    return RegisterUserBody(
        email = email,
        firstName = firstName,
        lastName = lastName,
        document = document,
        documentType = documentType,
        phone = phone,
        isNewsletterOptIn = isNewsletterEnabled,
        terms = true,
        accessKey = accessKey,
        authenticationToken = authToken,
        password = password,
        birthDate = birthDate,
    )
}
