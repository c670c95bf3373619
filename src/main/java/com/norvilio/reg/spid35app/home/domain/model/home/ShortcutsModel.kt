/*
 * Titled shortcut group whose pills field is typed Any, so it accepts any non-null value.
 */
package com.norvilio.reg.spid35app.home.domain.model.home

import androidx.annotation.Keep

@Keep
data class ShortcutsModel(
    val pills: Any,
    val title: String
)
