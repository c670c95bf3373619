/*
 * Address categories; Address parcels one by name, so renaming a constant breaks restoring.
 */
package com.norvilio.reg.spid35app.domain.model.location

import androidx.annotation.Keep
import java.io.Serializable

@Keep
enum class AddressType: Serializable {
    HOME, WORK, OTHER
}
