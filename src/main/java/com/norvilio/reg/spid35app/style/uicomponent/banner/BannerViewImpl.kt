/*
 * A CardView that owns a notification presenter of its own and only forwards a callback to it; it
 * inflates no layout and sets no content.
 */
package com.norvilio.reg.spid35app.style.uicomponent.banner

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import notification.ScreenNotificationCallback
import presenter.ScreenNotificationPresenter
import presenter.ScreenNotificationPresenterImpl

class BannerViewImpl
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
)
    : CardView(context,attrs,defStyle){


    // Each banner instance gets a separate presenter, so callbacks are not shared between banners.
    private val presenter : ScreenNotificationPresenter = ScreenNotificationPresenterImpl()

    fun setCallback(screenNotificationCallback: ScreenNotificationCallback) {
        presenter.setCallback(screenNotificationCallback)
    }
}
