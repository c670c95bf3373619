/*
 * Converts Firebase RemoteMessage data into NotificationPayload objects and derives an integer
 * notification id from a string. Missing data keys become empty strings, and silent defaults to
 * false.
 */
package app.push

import logging.Logger as Logger2
import notification.payload.NotificationPayload
import com.google.firebase.messaging.RemoteMessage

object NotificationMapper {

    /**
     * Builds the notification id from the digits of [value] only;
     * 0 when there are none or they can't be parsed.
     */
    fun parseNotificationId(value: String): Int = digitsToInt(value)

    fun RemoteMessage.toPushNotification(): NotificationPayload = buildPushNotification(this)

    private fun digitsToInt(value: String): Int {
        var notificationId = 0
        try {
            // For example "ab12c3" keeps "123" and gives id 123; a digit run past the Int range
            // makes toInt throw, which is caught and leaves 0.
            val digits = value.filter { it.isDigit() }
            if (digits.isNotEmpty()) {
                notificationId = digits.toInt()
            }
        } catch (e: Exception) {
            Logger2.e("Could not generate notification ID")
        }

        return notificationId
    }

    private fun buildPushNotification(remoteMessage: RemoteMessage): NotificationPayload {
        // silent is true only when the value is "true" in any letter case, as String.toBoolean
        // parses it.
        return NotificationPayload(
            type = remoteMessage.data["type"] ?: "",
            value = remoteMessage.data["value"] ?: "",
            title = remoteMessage.data["title"] ?: "",
            body = remoteMessage.data["body"] ?: "",
            urlTarget = remoteMessage.data["url_target"] ?: "",
            url = remoteMessage.data["url"] ?: "",
            urlTitle = remoteMessage.data["url_title"] ?: "",
            silent = remoteMessage.data["silent"]?.toBoolean() ?: false
        )
    }
}
