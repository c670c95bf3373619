/*
 * Lets Gson parse a top-level JSON array of upselling items.
 */
package com.norvilio.reg.spid35app.domain.model.products

import androidx.annotation.Keep

@Keep
class UpsellingResponse : ArrayList<UpsellingResponseItem>()
