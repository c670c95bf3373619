package com.norvilio.reg.spid35app.home.ui

import android.content.Context
import app.ui.state2.UiState
import extensions.getStringByKey

/**
 * Names HomeFragment's second half reads that stand elsewhere under other names.
 */

/** The message a cart error key names, or null for a key without a message. */
internal fun Context.cartErrorMessage(errorKey: String): String? = getStringByKey(errorKey)

internal val UiState.GetUserUpdateInfo.shouldShowPaymentInfo: Boolean
    get() = shouldShowCencoPayInfo

internal val UiState.GetUserUpdateInfo.isPaymentActive: Boolean
    get() = isCencoPayActive

internal val UiState.GetHomeDataSuccessfulState.shouldGoToPickOnPointRc: Boolean
    get() = shouldGoToPickOnPointRC
