/*
 * Domain home header whose two enable flags are strings, while carrousel_group and shortcuts may
 * be null.
 */
package com.norvilio.reg.spid35app.home.domain.model.home

import androidx.annotation.Keep

@Keep
data class HomeHeaderModel(
    val carrousel_group: List<CarrouselGroupModel>?,
    val enable_carrousel: String,
    val enable_shortcuts: String,
    val shortcuts: ShortcutsModel?
)
