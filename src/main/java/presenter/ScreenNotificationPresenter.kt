/*
 * Keeps a banner callback and forwards each action tap to it.
 */
package presenter

import notification.ScreenNotificationCallback

interface ScreenNotificationPresenter {
    fun setCallback(callback: ScreenNotificationCallback)
    fun onAction()
}
