/*
 * Writes analytics events to the platform log under the SpidAnalytics tag; no code here sends them
 * anywhere else. Each named method forwards to logEvent with its own name as the event name.
 * logEvent copies the current user properties into a fresh bundle and appends the call's values as
 * strings under p0, p1 and so on. User id, type and country, and any preference mirrored through
 * preferenceListener, live in one shared bundle. Setting them before an event puts them into that
 * event and into every later one.
 */
package analytics

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log

/**
 * Records the app's analytics events. Each event is named after the call and carries the
 * caller's values as its parameters (p0, p1, ...). The user properties set here go with every
 * later event.
 */
class SpidAnalyticsLogger(private val context: Context) {

    /**
     * One mutable bundle shared by every setter and every event. Nothing clears it, so a value
     * stays until it is overwritten. A null value is kept as a key holding null rather than
     * removed.
     */
    private val userProperties = Bundle()

    /** Mirrors preference changes into the user properties. */
    val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
        if (key != null) userProperties.putString("pref_" + key.substringAfterLast('.'), preferences.all[key]?.toString())
    }

    /**
     * Each event starts from a copy of the user properties, so later property changes don't alter
     * an event already logged, and event parameters never leak into the properties. Example: after
     * setCountry("CL"), logEvent("x", 5, null) logs country=CL, p0=5 and p1=null.
     */
    fun logEvent(name: String, vararg params: Any?) {
        val bundle = Bundle(userProperties)
        // Parameters are stored by position only, so the order of the arguments is the event's
        // layout. Every value, Booleans and objects included, becomes its toString; null stays
        // null.
        params.forEachIndexed { index, value -> bundle.putString("p$index", value?.toString()) }
        // The event goes only to the log at info level, as the name followed by the bundle's own
        // text form.
        Log.i(TAG, "$name $bundle")
    }

    /**
     * The id is stored as text. A null id keeps the key with a null value, and that null then
     * shows up in every later event.
     */
    fun setUserId(id: Any?) {
        userProperties.putString("user_id", id?.toString())
    }

    /**
     * Stored like setUserId: the value joins every event logged afterwards.
     */
    fun setUserType(type: String?) {
        userProperties.putString("user_type", type)
    }

    /**
     * Same storage again; the value stays until it is set anew.
     */
    fun setCountry(country: String?) {
        userProperties.putString("country", country)
    }

    /**
     * These five take typed arguments but end the same way: each value is stringified into p0, p1
     * in declared order. For example, logDeliveryWindowSelected logs sameDay as "true" or "false"
     * in p1.
     */
    fun logDeleteAccount(reason: String?, additionalInfo: String?) = logEvent("logDeleteAccount", reason, additionalInfo)
    fun logDeliveryWindowSelected(windowRange: String?, sameDay: Boolean) = logEvent("logDeliveryWindowSelected", windowRange, sameDay)
    fun logFaqClick(faqName: String?) = logEvent("logFaqClick", faqName)
    /**
     * The analytics and promotion objects are logged only through their toString, so what the
     * event shows depends on those classes.
     */
    fun logPromotionSelect(analytics: Any?, promotion: Any?) = logEvent("logPromotionSelect", analytics, promotion)
    fun logViewPromotion(analytics: Any?, promotion: Any?) = logEvent("logViewPromotion", analytics, promotion)

    /**
     * From here on every method takes any number of values and passes them through unchanged. The
     * method name is the event name, so renaming a method renames its event.
     */
    fun logAbandonedCartCampaign(vararg params: Any?) = logEvent("logAbandonedCartCampaign", *params)
    fun logAccountClick(vararg params: Any?) = logEvent("logAccountClick", *params)
    fun logAccountDeleted(vararg params: Any?) = logEvent("logAccountDeleted", *params)
    fun logAddAddressButtonClick(vararg params: Any?) = logEvent("logAddAddressButtonClick", *params)
    /**
     * CartImpl calls this with the product as p0, the requested quantity as p1 (null when one unit
     * was added by default) and the source as p2. It does so only when it ran its own quantity
     * checks.
     */
    fun logAddToCart(vararg params: Any?) = logEvent("logAddToCart", *params)
    fun logAdultAccepted(vararg params: Any?) = logEvent("logAdultAccepted", *params)
    fun logAdultDeclined(vararg params: Any?) = logEvent("logAdultDeclined", *params)
    fun logAgeVerificationAccepted(vararg params: Any?) = logEvent("logAgeVerificationAccepted", *params)
    fun logAgeVerificationRejected(vararg params: Any?) = logEvent("logAgeVerificationRejected", *params)
    fun logAisleMenuOpen(vararg params: Any?) = logEvent("logAisleMenuOpen", *params)
    fun logBeachDeliveryClick(vararg params: Any?) = logEvent("logBeachDeliveryClick", *params)
    fun logBrazilDataUpdateSuccess(vararg params: Any?) = logEvent("logBrazilDataUpdateSuccess", *params)
    fun logBrazilLoginBack(vararg params: Any?) = logEvent("logBrazilLoginBack", *params)
    fun logBrazilLoginSaved(vararg params: Any?) = logEvent("logBrazilLoginSaved", *params)
    fun logBrazilLoginSuccess(vararg params: Any?) = logEvent("logBrazilLoginSuccess", *params)
    fun logCampaignFromUrl(vararg params: Any?) = logEvent("logCampaignFromUrl", *params)
    fun logCampaignUtms(vararg params: Any?) = logEvent("logCampaignUtms", *params)
    fun logCancelLoginToCart(vararg params: Any?) = logEvent("logCancelLoginToCart", *params)
    fun logCancelOrderPopup(vararg params: Any?) = logEvent("logCancelOrderPopup", *params)
    fun logCancelReason(vararg params: Any?) = logEvent("logCancelReason", *params)
    fun logCancelTransaction(vararg params: Any?) = logEvent("logCancelTransaction", *params)
    fun logCartClick(vararg params: Any?) = logEvent("logCartClick", *params)
    fun logCartError(vararg params: Any?) = logEvent("logCartError", *params)
    fun logCartIconClick(vararg params: Any?) = logEvent("logCartIconClick", *params)
    fun logCartItems(vararg params: Any?) = logEvent("logCartItems", *params)
    fun logCartOpened(vararg params: Any?) = logEvent("logCartOpened", *params)
    fun logCartView(vararg params: Any?) = logEvent("logCartView", *params)
    fun logChangePasswordClick(vararg params: Any?) = logEvent("logChangePasswordClick", *params)
    fun logCountrySelected(vararg params: Any?) = logEvent("logCountrySelected", *params)
    fun logCoverageUnavailable(vararg params: Any?) = logEvent("logCoverageUnavailable", *params)
    fun logDeepLinkSearch(vararg params: Any?) = logEvent("logDeepLinkSearch", *params)
    fun logDeeplink(vararg params: Any?) = logEvent("logDeeplink", *params)
    fun logDeeplinkResult(vararg params: Any?) = logEvent("logDeeplinkResult", *params)
    fun logDeleteAccountPendingOrder(vararg params: Any?) = logEvent("logDeleteAccountPendingOrder", *params)
    fun logDeliveryDateSelected(vararg params: Any?) = logEvent("logDeliveryDateSelected", *params)
    fun logEditDelivery(vararg params: Any?) = logEvent("logEditDelivery", *params)
    fun logEmptyCart(vararg params: Any?) = logEvent("logEmptyCart", *params)
    fun logError(vararg params: Any?) = logEvent("logError", *params)
    fun logErrorCart(vararg params: Any?) = logEvent("logErrorCart", *params)
    fun logErrorMessage(vararg params: Any?) = logEvent("logErrorMessage", *params)
    fun logExpiredCode(vararg params: Any?) = logEvent("logExpiredCode", *params)
    fun logForceUpdateClick(vararg params: Any?) = logEvent("logForceUpdateClick", *params)
    fun logForceUpdateView(vararg params: Any?) = logEvent("logForceUpdateView", *params)
    fun logGenericError(vararg params: Any?) = logEvent("logGenericError", *params)
    fun logGoBackClick(vararg params: Any?) = logEvent("logGoBackClick", *params)
    fun logGoToCheckout(vararg params: Any?) = logEvent("logGoToCheckout", *params)
    fun logGuestCancel(vararg params: Any?) = logEvent("logGuestCancel", *params)
    fun logGuestCart(vararg params: Any?) = logEvent("logGuestCart", *params)
    fun logGuestLogin(vararg params: Any?) = logEvent("logGuestLogin", *params)
    fun logHelpClick(vararg params: Any?) = logEvent("logHelpClick", *params)
    fun logInvalidCode(vararg params: Any?) = logEvent("logInvalidCode", *params)
    fun logLegalClick(vararg params: Any?) = logEvent("logLegalClick", *params)
    fun logLogoutClick(vararg params: Any?) = logEvent("logLogoutClick", *params)
    fun logMigrationDialogShown(vararg params: Any?) = logEvent("logMigrationDialogShown", *params)
    fun logMinimumPurchase(vararg params: Any?) = logEvent("logMinimumPurchase", *params)
    fun logOlderAgePopupNo(vararg params: Any?) = logEvent("logOlderAgePopupNo", *params)
    fun logOlderAgeYes(vararg params: Any?) = logEvent("logOlderAgeYes", *params)
    fun logOpenCart(vararg params: Any?) = logEvent("logOpenCart", *params)
    fun logOpinionButtonClick(vararg params: Any?) = logEvent("logOpinionButtonClick", *params)
    fun logOrderClick(vararg params: Any?) = logEvent("logOrderClick", *params)
    fun logOrderPlaced(vararg params: Any?) = logEvent("logOrderPlaced", *params)
    fun logPasswordChangeSuccess(vararg params: Any?) = logEvent("logPasswordChangeSuccess", *params)
    fun logProductClick(vararg params: Any?) = logEvent("logProductClick", *params)
    fun logPurchase(vararg params: Any?) = logEvent("logPurchase", *params)
    fun logReferrer(vararg params: Any?) = logEvent("logReferrer", *params)
    /**
     * CartImpl logs removals in the same layout. p1 is null for a single-unit removal. From
     * removeAll, p1 is the quantity the caller passed rather than the units actually removed.
     */
    fun logRemoveFromCart(vararg params: Any?) = logEvent("logRemoveFromCart", *params)
    fun logResendCodeClick(vararg params: Any?) = logEvent("logResendCodeClick", *params)
    fun logSavedAddressSelected(vararg params: Any?) = logEvent("logSavedAddressSelected", *params)
    fun logScreenLoad(vararg params: Any?) = logEvent("logScreenLoad", *params)
    fun logScreenView(vararg params: Any?) = logEvent("logScreenView", *params)
    fun logSearchResults(vararg params: Any?) = logEvent("logSearchResults", *params)
    fun logSearchWithResults(vararg params: Any?) = logEvent("logSearchWithResults", *params)
    fun logSearchWithoutResults(vararg params: Any?) = logEvent("logSearchWithoutResults", *params)
    fun logSelectItem(vararg params: Any?) = logEvent("logSelectItem", *params)
    fun logSettingToggle(vararg params: Any?) = logEvent("logSettingToggle", *params)
    fun logSimilarProducts(vararg params: Any?) = logEvent("logSimilarProducts", *params)
    fun logSortSelected(vararg params: Any?) = logEvent("logSortSelected", *params)
    fun logSorting(vararg params: Any?) = logEvent("logSorting", *params)
    fun logSubcategorySelected(vararg params: Any?) = logEvent("logSubcategorySelected", *params)
    fun logSuggestionSent(vararg params: Any?) = logEvent("logSuggestionSent", *params)
    fun logUpdateScreen(vararg params: Any?) = logEvent("logUpdateScreen", *params)
    fun logViewItem(vararg params: Any?) = logEvent("logViewItem", *params)
    fun logViewItemList(vararg params: Any?) = logEvent("logViewItemList", *params)
    fun logVitrinaMoreIcon(vararg params: Any?) = logEvent("logVitrinaMoreIcon", *params)
    fun logVitrinaMoreText(vararg params: Any?) = logEvent("logVitrinaMoreText", *params)
    /**
     * sendFocusEvent and the track methods below follow the same pattern; their names are logged
     * exactly as written.
     */
    fun sendFocusEvent(vararg params: Any?) = logEvent("sendFocusEvent", *params)
    fun trackBackToLoginClick(vararg params: Any?) = logEvent("trackBackToLoginClick", *params)
    fun trackDataUpdated(vararg params: Any?) = logEvent("trackDataUpdated", *params)
    fun trackDeleteAccount(vararg params: Any?) = logEvent("trackDeleteAccount", *params)
    fun trackLoginError(vararg params: Any?) = logEvent("trackLoginError", *params)
    fun trackMaxAttemptsExceeded(vararg params: Any?) = logEvent("trackMaxAttemptsExceeded", *params)
    fun trackPendingOrderClick(vararg params: Any?) = logEvent("trackPendingOrderClick", *params)
    fun trackSaveError(vararg params: Any?) = logEvent("trackSaveError", *params)
    fun trackScreen(vararg params: Any?) = logEvent("trackScreen", *params)
    fun trackScreenView(vararg params: Any?) = logEvent("trackScreenView", *params)
    fun trackWrongCountryAccount(vararg params: Any?) = logEvent("trackWrongCountryAccount", *params)
    fun trackWrongCountryClose(vararg params: Any?) = logEvent("trackWrongCountryClose", *params)
    fun trackWrongCountryCreateAccount(vararg params: Any?) = logEvent("trackWrongCountryCreateAccount", *params)

    /**
     * Holds only the log tag, so every event line can be filtered under SpidAnalytics.
     */
    private companion object {
        const val TAG = "SpidAnalytics"
    }
}
