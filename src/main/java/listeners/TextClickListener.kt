package listeners

import notification.ScreenNotificationCallback

/**
 * A screen notification callback told as a tap on the notification's text.
 */
interface TextClickListener : ScreenNotificationCallback {
    fun onTextClick()

    override fun onAction() = onTextClick()
}
