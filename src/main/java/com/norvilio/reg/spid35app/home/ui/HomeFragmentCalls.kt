package com.norvilio.reg.spid35app.home.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.state2.UiState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import extensions.getStringByKey
import analytics.SpidAnalyticsLogger
import app.cart4.CartManager
import app.delivery.DeliveryInfo
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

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

/* The home's analytics events under the logger's names. */
internal fun SpidAnalyticsLogger.trackAdultAccepted() = logAdultAccepted()

internal fun SpidAnalyticsLogger.trackAdultRejected() = logAdultDeclined()

internal fun SpidAnalyticsLogger.trackOrderInCourseClick() = logOrderClick()

internal fun SpidAnalyticsLogger.trackOrigin(origin: String) = logSimilarProducts(origin)

internal fun SpidAnalyticsLogger.trackUpdateClick() = logForceUpdateClick()

/* The cart manager's members under the names the home calls them by. */
internal fun CartManager.getCartSummary(): DeliveryInfo? = deliveryInfo

internal val DeliveryInfo.isShowIcon: Boolean
    get() = showIcon

internal fun CartManager.getCurrency(): String = currency

internal fun CartManager.getCartId(): String = cartId

internal fun CartManager.getSessionToken(): String = sessionToken

internal fun CartManager.getUnitCount(): Int = totalUnits

internal fun CartManager.getCart2(): CartModel? = cart

internal fun CartManager.currentCart(): CartModel? = cart

internal fun CartManager.getSelectedWindow(): DeliveryWindowModel? = selectedWindow

internal fun CartManager.selectedDeliveryWindow(): DeliveryWindowModel? = selectedWindow

internal fun CartManager.hasDeliveryWindow(): Boolean = selectedWindow != null

/** The chosen window has ended (an unreadable end date counts as ended). */
internal fun CartManager.isDeliveryExpired(): Boolean {
    val end = selectedWindow?.endDateUtc ?: return true
    return try {
        OffsetDateTime.parse(end).toInstant().isBefore(Instant.now())
    } catch (e: DateTimeParseException) {
        true
    }
}

internal fun CartManager.isPickup(): Boolean = deliveryMethod.contains("pickup", ignoreCase = true)

internal fun CartManager.itemCount(): Int = totalItems

/** The units, as [itemCount]: the header's badge shows one count whichever cart state sets it. */
internal fun CartManager.productCount(): Int = totalUnits

/** The user's cart is loaded (the check the product list and search read before an add). */
internal fun CartManager.isUserLogged(): Boolean = isInitialized

internal fun CartManager.isSessionActive(): Boolean = !isGuest && sessionToken.isNotEmpty()

internal fun CartManager.isCartSyncPending(): Boolean = hasPendingUpdates

internal fun CartManager.getQuantity(productId: String): Int = getQuantityFor(productId)

/** Set when the cart must be read again the next time home resumes. */
private var cartReloadPending = false

internal fun CartManager.setShouldReload(shouldReload: Boolean) {
    cartReloadPending = shouldReload
}

internal fun CartManager.shouldReload(): Boolean = cartReloadPending

/** The pending-order sheet's content, as HomeFragment's bottom sheet composes it. */
@Composable
internal fun SectionTitleContent(
    sectionTitle: String,
    sectionActionText: String,
    home: HomeFragment,
    modifier: Modifier = Modifier
) {
    modifier.let { SectionTitleContent(sectionTitle, sectionActionText, home).renderContent() }
}

/** A home feature switch, read from Remote Config under its key (off unless set there; no key, off). */
internal class FeatureFlag(private val key: String? = null) {
    fun isEnabled(): Boolean = key != null && FirebaseRemoteConfig.getInstance().getBoolean(key)
}

/** The prefix a personalized showcase's products carry in the cart source. */
internal val com.norvilio.reg.spid35app.domain.catalog.model.ProductModel.personalizePrefix: String
    get() = if (isPersonalize) "Personalize: " else ""

/**
 * Runs the home's stock timer while widgets wait for their stock to come back; the timer's
 * finish drops the expired entries.
 */
internal class CartRetryHelper(
    private val timer: common.TimerController,
    private val running: () -> Boolean
) {
    fun isActive(): Boolean = running()

    fun start() = timer.startTimer(true)
}

/** Keeps the country settings read from the remote config. */
internal fun com.norvilio.reg.spid35app.domain.remoteconfig.SaveConfigListUseCase.execute(configs: alretec.ConfigsByCountry) =
    saveConfigs(configs)
