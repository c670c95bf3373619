/*
 * Declares the three values a content category can take.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification

enum class ContentCategory {
    NONE,
    CATEGORY,
    ADULT
}
