/*
 * One domain home body section in which banner, shortcuts and showcase are each nullable, and
 * dates, title and type are plain strings.
 */
package com.norvilio.reg.spid35app.home.domain.model.home

import androidx.annotation.Keep

@Keep
data class HomeBodyModel(
    val active: Boolean,
    val banner: BannerModel?,
    val end_date: String,
    val shortcuts: ShortcutsModel?,
    val showcase: ShowcaseModel?,
    val start_date: String,
    val title: String,
    val type: String
)
