/*
 * Waits two seconds, then checks connectivity with the fragment's context. When connected, it
 * posts a dialog dismissal, closes the no-internet dialog if one exists and broadcasts a connected
 * state. Otherwise it only posts the dismissal, so a retry that fails still clears the loading
 * dialog.
 */
package com.norvilio.reg.spid35app.search.ui

import kotlinx.coroutines.delay
import connectivity.ConnectivityChecker

internal suspend fun SearchFragment.connectionRetryJob() {
                // Give the connection some time before checking it again
                delay(2000)
                val connectivityChecker = ConnectivityChecker

                if (connectivityChecker.isConnected(requireContext())) {
                    postSuspendAction(CancelDialogOnConnectedAction(this))
                    noInternetDialog?.close()

                    broadcastConnectionState(true)
                } else {
                    postSuspendAction(CancelDialogOnOfflineAction(this))
                }
            }
