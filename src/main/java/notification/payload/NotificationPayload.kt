/*
 * Immutable notification data: type, value, texts, URL fields and a silent flag.
 */
package notification.payload

data class NotificationPayload(
    val type: String,
    val value: String,
    val title: String,
    val body: String,
    val urlTarget: String,
    val url: String,
    val urlTitle: String,
    val silent: Boolean
)
