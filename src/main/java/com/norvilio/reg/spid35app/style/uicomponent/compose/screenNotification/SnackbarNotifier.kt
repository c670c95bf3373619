/*
 * Shows a message as a top-anchored Snackbar whose visible body is the Compose NotificationContent
 * rather than the snackbar's own text. show builds a Snackbar on the given view, makes its
 * container transparent and moves it to the top. It then inflates a layout holding a ComposeView,
 * sets NotificationContent into it, and adds that layout to the snackbar container before showing
 * it. The content's close action dismisses that same snackbar.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.resources2.LayoutIds
import app.resources2.ViewIds
import com.norvilio.reg.style.extensions.runOnUiThread
import com.google.android.material.snackbar.Snackbar
import messages.MessageType

class SnackbarNotifier {

    companion object {
        /**
         * Does nothing when view is null. The notification runs for LENGTH_LONG unless the close
         * button dismisses it early.
         */
        fun show(
            layoutInflater: LayoutInflater,
            view: View?,
            notificationType: MessageType,
            message: CharSequence,
        ) {
            view?.let {
                // The snackbar text is empty because the visible message comes from the Compose
                // layout added below.
                val snackbar = Snackbar.make(it, "", Snackbar.LENGTH_LONG)
                //modify parent layout of Snackbar
                snackbar.view.setBackgroundColor(Color.TRANSPARENT)
                // Setting Gravity.TOP on the snackbar's own layout params moves it to the top;
                // assigning the params back applies the change.
                val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
                //customize the position
                params.gravity = Gravity.TOP
                snackbar.view.layoutParams = params


                //inflating layout and set message
                val composeNotification =
                    layoutInflater.inflate(
                        LayoutIds.layout_screen_notification_compose,
                        null
                    )
                // If the ComposeView is not found, the inflated layout is still added but shows no
                // notification content.
                val composeView =
                    composeNotification.findViewById<ComposeView>(ViewIds.cvComposedNotification)
                composeView?.let {
                    runOnUiThread {
                        // The composition is disposed when the view tree's lifecycle is destroyed,
                        // not merely when the view detaches.
                        composeView.setViewCompositionStrategy(
                            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                        )
                        composeView.setContent {
                            NotificationContent(
                                notificationType = notificationType,
                                message = message.toString(),
                                modifier = Modifier,
                                onActionClicked = { snackbar.dismiss() }
                            )
                        }
                    }
                }
                val snackbarLayout = snackbar.view as ViewGroup
                // The inflated layout becomes the visible body inside the transparent snackbar
                // container.
                snackbarLayout.addView(composeNotification)
                snackbar.show()
            }
        }
    }
}
