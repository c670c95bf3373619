package presenter

import notification.ScreenNotificationCallback

/**
 * Holds the banner's callback and hands it each tap; a tap before a callback is set does nothing.
 */
class ScreenNotificationPresenterImpl : ScreenNotificationPresenter {

    private var callback: ScreenNotificationCallback? = null

    override fun setCallback(callback: ScreenNotificationCallback) {
        this.callback = callback
    }

    override fun onAction() {
        callback?.onAction()
    }
}
