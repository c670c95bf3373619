/*
 * Closed set of three user states, so when-expressions over it can be exhaustive.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep

@Keep
sealed class UserState {
    object Pending : UserState()
    object Authenticated : UserState()
    object Anonymous : UserState()
}
