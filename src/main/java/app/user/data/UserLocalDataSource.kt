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

/**
 * Some reads are wrapped in SpidResult, others return raw values or nullable Strings, and several
 * reads suspend while their setters do not; callers must handle each form.
 */
interface UserLocalDataSource {
    fun isLoggedIn(): Boolean
    fun clearUserData()
    fun clearSession()
    suspend fun saveUserName(name: String)
    suspend fun getPhone(): SpidResult<String>
    fun getLocale(): SpidResult<Locale>
    fun setLanguage(language: String)
    fun saveUserModel(model: UserLocalModel)
    fun getUserModel(): SpidResult<UserLocalModel>
    fun getUserCountry(): String
    fun getDefaultAddress(): SpidResult<Address>
    fun setPrivacyAccepted(accepted: Boolean)
    fun getPaymentCards(): SpidResult<List<Cookie>>
    fun setSelectedSeller(seller: Seller)
    suspend fun isFirstLaunch(): SpidResult<Boolean>
    fun setOnboardingDone(value: Boolean)
    fun isRatingShown(): Boolean
    suspend fun hasRatingInfo(): SpidResult<Boolean>
    fun saveFullUser(user: FullUserModel)
    fun getFullUser(): SpidResult<FullUserModel>
    suspend fun updateAdultStatus(isAdult: Boolean)
    suspend fun updateNotifications(enabled: Boolean)
    /**
     * Calling without an argument passes true.
     */
    suspend fun setFlagCheckoutAlreadyOpened(value: Boolean = true)
    fun setAddresses(address: List<Cookie>)
    fun setAccessToken(token: String)
    fun setRecentSearches(searches: List<CancelOrderEntity>)
    fun setSplashShown(isShown: Boolean)
    fun setRatingInfo(ratingActions: AppRatingInfo)
    fun getRatingInfo(): SpidResult<AppRatingInfo>
    fun isBiometricAllowed(): Boolean
    fun setBiometricEnabled(enabled: Boolean)
    suspend fun getPendingOrders(): SpidResult<List<PendingOrderEntity>>
    suspend fun getPaymentMethod(): SpidResult<PaymentMethod>
    suspend fun savePaymentMethod(paymentMethod: PaymentMethod)
    fun getRecentSearches(): List<CancelOrderEntity>
    suspend fun getSessionValue(): SpidResult<String>
    suspend fun saveDeviceId(deviceId: String)
    /**
     * Returns a plain String, not a SpidResult, unlike most suspend reads here.
     */
    suspend fun getDeviceId(): String
    suspend fun getStoredString(): String
    suspend fun getCartId(): String
    fun setCartId(selectedSeller: String)
    fun resetCart()
    suspend fun isAddressSaved(addressId: String): Boolean
    /**
     * Nullable, as is getAccessToken, so callers must handle a missing token.
     */
    fun getSessionToken(): String?
    fun clearFavorites()
    fun getAccessToken(): String?
    fun getLanguage(): String
    fun getUserBasicInfo(): SpidResult<UserLocalBasicModel>
    fun setPhoneNumber(phoneNumber: String)
    fun getUserId(): String
    suspend fun saveUserEmail(email: String)
    fun getUserType(): String

    /**
     * Returns a SpidResult rather than Unit, so the caller receives a result for the selected
     * address.
     */
    fun selectAddress(address: Address): SpidResult<Address>

    suspend fun setAdultConfirmed(isAdult: Boolean)
    suspend fun saveFlag(value: Boolean)
    fun clearRatingInfo()

    fun setRefreshToken(refreshToken: String)

    suspend fun checkSession(): Boolean
    /**
     * Non-suspend and nullable, unlike saveSessionToken, which suspends and takes a non-null
     * token.
     */
    fun setSessionToken(token: String?)
    fun isGuest(): Boolean
    suspend fun saveSessionToken(token: String)
    suspend fun saveAuthToken(token: String)
    suspend fun favoriteIds(): SpidResult<List<String>>
    suspend fun isPrivacyAccepted(): SpidResult<Boolean>
    fun isSessionActive(): Boolean
    suspend fun saveUserId(id: String)
    fun getLocaleState(currentUser: Locale): SpidResult<Locale>
    fun getSelectedSeller(): SpidResult<Seller>
}
