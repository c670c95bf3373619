package com.norvilio.reg.spid35app.fulllogin.domain.model.user

/**
 * The account being registered, as the registration screens collect it.
 */
data class UserModel(
    val firstName: String,
    val lastName: String,
    val email: String,
    val document: String,
    val documentType: String,
    val phone: String,
    val password: String,
    val accessKey: String,
    val birthDate: String?,
    val isNewsletterEnabled: Boolean
)
