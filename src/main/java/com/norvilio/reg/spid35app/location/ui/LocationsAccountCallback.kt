/*
 * Handles a screen notification action by making the error notification held in the locations
 * account binding visible again.
 */
package com.norvilio.reg.spid35app.location.ui

import extensions.show
import notification.ScreenNotificationCallback
import app.location.binding.LocationsAccountBinding

/**
 * ScreenNotificationCallback implementation for locations account
 */
internal class LocationsAccountCallback(private val binding: LocationsAccountBinding) : ScreenNotificationCallback {
    override fun onAction() {
        binding.errorNotification.show()
    }
}
