/*
 * Maps raw event-type strings to AppEventType values, defaulting to OTHER.
 */
package app.analytics

enum class AppEventType {
    MOBILE_APP_INSTALL,
    CUSTOM,
    OTHER,
    ;

    companion object {
        fun fromRawValue(rawValue: String): AppEventType {
            // Matching is exact and case-sensitive, and the raw string CUSTOM_APP_EVENTS, not
            // CUSTOM, yields CUSTOM.
            return when (rawValue) {
                "MOBILE_APP_INSTALL" -> MOBILE_APP_INSTALL
                "CUSTOM_APP_EVENTS" -> CUSTOM
                else -> OTHER
            }
        }
    }
}
