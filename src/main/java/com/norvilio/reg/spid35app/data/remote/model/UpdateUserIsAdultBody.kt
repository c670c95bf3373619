/*
 * Request payload that sets a user's adult status, with terms sent as true unless overridden.
 */
package com.norvilio.reg.spid35app.data.remote.model

import androidx.annotation.Keep

@Keep
data class UpdateUserIsAdultBody(
    private val terms:Boolean = true,
    private val isAdult:Boolean
)
