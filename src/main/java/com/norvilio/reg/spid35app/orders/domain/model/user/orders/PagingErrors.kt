/*
 * Defines string codes for paging outcomes; NONE marks no error and each other constant names a
 * distinct failure.
 */
package com.norvilio.reg.spid35app.orders.domain.model.user.orders

import androidx.annotation.Keep

@Keep
object PagingErrors {
    const val NONE = "none"
    const val ERROR_PAGING = "error_paging"
    const val ERROR_EMPTY_LIST = "error_empty_list"
    const val ERROR_GENERAL = "error_general"
    const val UNAUTHORIZED_USER = "unauthorized_user"
}
