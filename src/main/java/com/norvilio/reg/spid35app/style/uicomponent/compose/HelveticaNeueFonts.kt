/*
 * Groups four Helvetica Neue font resources into one family, so Compose text uses the file that
 * matches the requested weight: Normal, Medium, Bold or Light.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.resources2.FontIds

val helveticaNeueFamily: FontFamily = FontFamily(
    Font(FontIds.helvetica_neue_regular, FontWeight.Normal),
    Font(FontIds.helvetica_neue_medium, FontWeight.Medium),
    Font(FontIds.helvetica_neue_bold, FontWeight.Bold),
    Font(FontIds.helvetica_neue_light, FontWeight.Light)
)
