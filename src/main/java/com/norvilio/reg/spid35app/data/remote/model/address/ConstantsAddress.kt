/*
 * String keys naming the home, work and other address kinds.
 */
package com.norvilio.reg.spid35app.data.remote.model.address

import androidx.annotation.Keep

@Keep
object ConstantsAddress {
    const val HOME_KEY = "home"
    const val WORK_KEY = "work"
    const val OTHER_KEY = "other"
}
