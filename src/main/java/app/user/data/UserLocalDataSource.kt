/*
 * Declares the on-device store for user state: session and tokens, locale and language, cart,
 * addresses, seller, checkout choices, order numbers, ratings, onboarding and flags. Some getters
 * return a SpidResult and others a plain String, Boolean or List, so callers handle two styles.
 * Methods marked suspend must be called from a coroutine; the rest may be called from ordinary
 * code.
 */
package app.user.data

import app.checkout.cookies.Cookie
import app.delivery.PaymentMethod
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.rate.AppRatingInfo
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.domain.user.model.UserLocalBasicModel
import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel
import order.PendingOrderEntity
import alretec.CancelOrderEntity
import seller.Seller
import java.util.Locale
import app.user.data.UserLocalDataSource

interface UserLocalDataSource {
    fun isLoggedIn(): Boolean
    fun clearUserData()
    fun clearSession()
    suspend fun getEnvironmentTag(): String
    /**
     * Both this getter and setCartFirstTime are suspend, so reading and writing the flag needs a
     * coroutine.
     */
    suspend fun isCartFirstTime(): SpidResult<Boolean>
    fun getLocale(): SpidResult<Locale>
    fun setLanguage(consumer: String)
    fun saveUserModel(userLocalModel: UserLocalModel)
    fun getUserModel(): SpidResult<UserLocalModel>
    fun getCart(): String
    fun getDefaultAddress(): SpidResult<Address>
    fun setPrivacyAccepted(privacyAccepted: Boolean)
    fun getPaymentCards(): SpidResult<List<Cookie>>
    fun setSelectedSeller(seller: Seller)
    suspend fun setCartFirstTime(isCartFirstTime: Boolean)
    fun setOnboardingDone(onboardingDone: Boolean)
    fun isRatingShown(): Boolean
    suspend fun setCheckoutAlreadyOpened(isAlreadyOpened: Boolean)
    fun saveFullUser(user: FullUserModel)
    fun getFullUser(): SpidResult<FullUserModel>
    suspend fun getCredentials(): SpidResult<String>
    suspend fun getFirebaseNotificationsToken(): String
    /**
     * Accepts null, yet getChoeckoutDomainCookies returns a non-null String, so the signature
     * alone does not say what a read after a null write yields.
     */
    suspend fun setCheckoutDomainCookies(cookies: String?)
    /**
     * Takes Cookie items, the same element type getPaymentCards returns.
     */
    fun setAddresses(cookies: List<Cookie>)
    fun setAccessToken(birthdate: String)
    fun setRecentSearches(list: List<CancelOrderEntity>)
    fun setSplashShown(splashShown: Boolean)
    fun setRatingInfo(appRatingInfo: AppRatingInfo)
    fun getRatingInfo(): SpidResult<AppRatingInfo>
    fun isBiometricAllowed(): Boolean
    fun setBiometricEnabled(isEnabled: Boolean)
    suspend fun getPendingDetailOrderNumbers(): SpidResult<List<PendingOrderEntity>>
    suspend fun getCheckoutSelectedPaymentMethod(): SpidResult<PaymentMethod>
    suspend fun setCheckoutSelectedPaymentMethod(paymentMethod: PaymentMethod?)
    fun getRecentSearches(): List<CancelOrderEntity>
    suspend fun getChoeckoutDomainCookies(): String
    /**
     * The detail and analytics order-number writers accept null; getPendingDetailOrderNumbers
     * yields PendingOrderEntity items, while getPendingAnalyticsOrderNumbers yields plain Strings.
     */
    suspend fun saveDetailOrderNumber(orderNumber: String?)
    suspend fun removeDetailOrderNumber(orderNumber: String?)
    suspend fun addPendingAnalyticsOrderNumber(orderNumber: String?)
    suspend fun removePendingAnalyticsOrderNumber(orderNumber: String?)
    fun setCartId(token: String)
    fun resetCart()
    /**
     * The only set method here that returns a Boolean.
     */
    suspend fun setEnvironmentTag(environmentTag: String?): Boolean
    fun getSessionToken(): String
    fun clearFavorites()
    fun getAccessToken(): String
    fun getLanguage(): String
    fun getUserBasicInfo(): SpidResult<UserLocalBasicModel>
    fun setPhoneNumber(encrypted: String)
    fun getUserId(): String
    suspend fun getDeeplinkUrl(): SpidResult<String>
    fun getUserType(): String

    /**
     * Returns the Address wrapped in SpidResult rather than Unit.
     */
    fun selectAddress(addressToCreate: Address): SpidResult<Address>

    suspend fun setDeeplinkUrl(deeplinkUrl: String?)
    suspend fun getShouldShowCountriesBottomSheet(): SpidResult<Boolean>
    fun clearRatingInfo()

    fun setRefreshToken(sessionKey: String)

    suspend fun isCheckoutAlreadyOpened(): Boolean
    fun setPhone(phone: String?)
    fun isGuest(): Boolean
    suspend fun setShouldShowCountriesBottomSheet(OpenBottomSheet: Boolean)
    suspend fun getShouldShowOffersFtuOnboarding(): SpidResult<Boolean>
    suspend fun getPendingAnalyticsOrderNumbers(): SpidResult<List<String>>
    suspend fun setShouldShowOffersFtuOnboarding(showOffersFtuOnboarding: Boolean)
    fun isSessionActive(): Boolean
    /**
     * Of the clear and reset methods, only this one is suspend, so only it must run inside a
     * coroutine.
     */
    suspend fun resetAllVariablesLocal(isUpdateLocation: Boolean)
    /**
     * Unlike setLanguage, which returns nothing, this setter reports back a SpidResult<Locale>.
     */
    fun setLocale(locale: Locale): SpidResult<Locale>
    fun getSelectedSellerState(): SpidResult<Seller>
}
