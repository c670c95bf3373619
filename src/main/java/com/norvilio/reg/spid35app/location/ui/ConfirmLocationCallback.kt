/*
 * Handles a screen notification action by making the error notification held in the confirm
 * location binding visible again.
 */
package com.norvilio.reg.spid35app.location.ui

import extensions.show
import notification.ScreenNotificationCallback
import app.location.binding.ConfirmLocationBinding

/**
 * ScreenNotificationCallback implementation for confirm location
 */
internal class ConfirmLocationCallback(private val binding: ConfirmLocationBinding) : ScreenNotificationCallback {
    override fun onAction() {
        binding.errorNotification.show()
    }
}
