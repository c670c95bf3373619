/*
 * Declares no fields, so a Gson-parsed instance carries no data.
 */
package com.norvilio.reg.spid35app.data.remote.model.orders

import androidx.annotation.Keep

@Keep
class ClassName
