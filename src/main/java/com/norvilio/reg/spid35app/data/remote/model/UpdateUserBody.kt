/*
 * Request payload for a profile update, carrying identity, document, phone and access credentials;
 * terms defaults to true.
 */
package com.norvilio.reg.spid35app.data.remote.model

import androidx.annotation.Keep

/**
 * birthDate is nullable but has no default, so callers must pass it explicitly.
 */
@Keep
data class UpdateUserBody(
    private val email:String,
    private val firstName:String,
    private val lastName:String,
    private val document:String,
    private val documentType:String,
    private val phone:String,
    private val terms:Boolean = true,
    private val isNewsletterOptIn:Boolean? = null,
    private val rejectedContactability:Boolean? = null,
    private val birthDate:String?,
    private val accessKey:String,
    private val authenticationToken:String
)
