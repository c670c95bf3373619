/*
 * Holds nullable CencoPay link state; it is Serializable so FullUserModel can carry it.
 */
package com.norvilio.reg.spid35app.domain.user.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CencoPayInfo(
    val isLinked: Boolean?,
    val source: String?,
    val linkToken: String?
) : Serializable
