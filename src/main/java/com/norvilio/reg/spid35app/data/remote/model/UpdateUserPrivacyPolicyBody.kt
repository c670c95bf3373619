/*
 * Request payload for accepting privacy policies; both flags default to true.
 */
package com.norvilio.reg.spid35app.data.remote.model

import androidx.annotation.Keep

@Keep
data class UpdateUserPrivacyPolicyBody(
    val acceptPrivacyPolicies:Boolean = true,
    val terms:Boolean = true
)
