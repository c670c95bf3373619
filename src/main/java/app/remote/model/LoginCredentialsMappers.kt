/*
 * Extension functions that move login and password-change data between layers: a package becomes a
 * request body, a LoginModel becomes a package, and replies become domain models.
 */
package app.remote.model

import app.dto.LoginCredentials
import app.dto.UserEntity
import app.login3.LoginModel
import com.norvilio.reg.spid35app.data.remote.model.LoginCredentialsDataPackage

fun LoginCredentialsDataPackage.toLoginCredentialsData() = LoginCredentialsData(
    email = email,
    password = password,
    authenticationToken = authenticationToken
)

/**
 * Also copies xCountry and xConsumer, which toLoginCredentialsData later leaves out of the request
 * body.
 */
fun LoginModel.toLoginCredentialsDataPackage() = LoginCredentialsDataPackage(
    email = email,
    password = password,
    authenticationToken = authenticationToken,
    xCountry = xCountry,
    xConsumer = xConsumer
)

/**
 * Turns null text fields into empty strings and a null intent into 0. Status and cookies pass
 * through as received.
 */
fun LoginCredentialsResponse.toLoginCredentialsModel() = LoginCredentials(
    status = status,
    message = message.orEmpty(),
    intent = intent ?: 0,
    session = session.orEmpty(),
    firstname = firstname.orEmpty(),
    lastname = lastname.orEmpty(),
    email = email.orEmpty(),
    accountname = accountname.orEmpty(),
    cookies = cookies
)

/**
 * Passes five values by position, so their order must match UserEntity's constructor. Status,
 * message and errKey are dropped.
 */
fun ChangePasswordResponse.toChangePasswordModel(): UserEntity {
    return UserEntity(sessionKey, firstName, lastName, email, accountName)
}
