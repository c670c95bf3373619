/*
 * Declares one contract that mixes network calls, which take identifiers such as userId,
 * sessionId, token, region or cartId, with reads, writes and clears of locally cached values. Most
 * members are suspend functions and must run inside a coroutine; a few plain functions, such as
 * the toggle getters and setters, getCachedLocale and clearCachedSession, can be called from
 * ordinary code. Results usually arrive wrapped in SpidResult, while some cached reads return bare
 * String or Boolean values. UpdateAddressUseCase depends on this interface but calls only
 * updateAddress, reading the returned exception to decide whether to refresh its local address
 * copy.
 */
package app.data.repository

import app.checkout.cookies.Cookie
import app.cart.Limits
import app.deletecard.DeleteCardState
import app.dto.AuthenticatorTokenEntity
import app.dto.LoginCredentials
import app.dto.UserEntity
import app.dto.UserExistBody
import app.dto.UserSessionEntity
import app.delivery.PaymentMethod
import app.delivery.UrlResponseBody
import app.catalog.CatalogSegmentResponse
import app.login.UserCredentials
import app.login3.LoginModel
import app.pricing.CategoriesResponse as CategoriesResponse2
import app.result4.ResultStatus
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.catalog.model.Headers
import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import com.norvilio.reg.spid35app.domain.model.bankaccount.Bank
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import com.norvilio.reg.spid35app.domain.model.checkout.AuthorizePaymentBody
import com.norvilio.reg.spid35app.domain.model.checkout.AuthorizePaymentResponse
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.checkout.CuponValidationsResponse
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentRequestBody
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentResponseBody
import com.norvilio.reg.spid35app.domain.model.checkout.RefreshCookiesResponse
import com.norvilio.reg.spid35app.domain.model.checkout.UrlRequestBody
import com.norvilio.reg.spid35app.domain.model.contests.ContestsResponse
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.GenericResponse
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.domain.model.orders.OrderList
import com.norvilio.reg.spid35app.domain.model.prime.Prime
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
import com.norvilio.reg.spid35app.domain.model.products.ProductsResponse
import com.norvilio.reg.spid35app.domain.model.products.UpsellingResponse
import com.norvilio.reg.spid35app.domain.model.rate.AppRatingInfo
import com.norvilio.reg.spid35app.domain.model.restrictions.Restriction
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerRequestBody
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerResponse
import com.norvilio.reg.spid35app.domain.model.seller.getseller.SellerRequestBody
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.domain.user.model.UserLocalBasicModel
import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventRequestBody
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventResponse
import device.link.LinkDevice
import faq.FaqPolicyTermsResponse
import order.PendingOrderEntity
import alretec.CancelOrderEntity
import seller.Seller
import java.util.Locale

// Contrato de acceso a datos remotos y locales usado por los casos de uso.
interface AddressRepository {
    /**
     * Returns a bare String rather than SpidResult, so a caller gets no error channel from the
     * type and any failure handling is left to the implementation.
     */
    suspend fun getCachedSessionId(): String

    /**
     * Works with getCachedOrderId and clearCachedOrderId as a save, read and clear set; only the
     * read side wraps its value in SpidResult.
     */
    suspend fun saveCachedOrderId(orderId: String)

    suspend fun getCachedOrderId(): SpidResult<String>

    suspend fun clearCachedOrderId()

    /**
     * getCollectionItems and getCollectionProducts have exactly this signature, so a call that
     * picks the wrong one of the three still compiles.
     */
    suspend fun getCollection(
        userId: String,
        category: PathCategory,
        isAdult: Boolean
    ): SpidResult<CollectionResponse>

    suspend fun getUpselling(
        userId: String,
        cartId: String
    ): SpidResult<UpsellingResponse>

    /**
     * sessionId and vtexSessionId are both String and sit next to each other, so swapping them
     * compiles silently; named arguments, as UpdateAddressUseCase uses for updateAddress, avoid
     * that.
     */
    suspend fun sendVtexEvent(
        userId: String,
        sessionId: String,
        vtexSessionId: String,
        requestBody: VtexEventRequestBody
    ): SpidResult<VtexEventResponse>

    suspend fun setCachedUserState()

    suspend fun clearCachedUserState()

    suspend fun isCachedUserLoggedIn(): SpidResult<Boolean>

    suspend fun clearCachedUser()

    suspend fun requestValidationCode(
        email: String,
        phoneNumber: String,
        userId: String,
        sessionId: String
    ): SpidResult<ResultStatus>

    /**
     * isAdult and isPrivacyPolicyAccepted are adjacent Booleans, so a positional call that swaps
     * them still compiles.
     */
    suspend fun updateUserDetails(
        userId: String,
        sessionId: String,
        user: FullUserModel,
        deviceId: String,
        isAdult: Boolean,
        isPrivacyPolicyAccepted: Boolean
    ): SpidResult<FullUserModel>

    suspend fun getCachedDeviceId(): SpidResult<String>

    suspend fun clearCachedCoupon()

    suspend fun getCachedEmail(): String

    suspend fun getRedirectUrl(
        userId: String,
        sessionId: String,
        cartId: String,
        requestBody: UrlRequestBody
    ): SpidResult<UrlResponseBody>

    suspend fun getPrime(userId: String, cartId: String): SpidResult<Prime>

    suspend fun getContests(userId: String, cartId: String): SpidResult<ContestsResponse>

    suspend fun getPaymentCards(
        userId: String,
        sessionId: String,
        region: String
    ): SpidResult<List<PaymentCard>>

    suspend fun getCachedRegion(): String

    suspend fun getCachedCountryCode(): String

    suspend fun getCachedUserName(): String

    suspend fun getProductByFilter(model: LoginModel): SpidResult<LoginCredentials>

    /**
     * Takes five String identifiers in a row before the body, and requestBody is nullable, so an
     * implementation has to handle a call that sends no body.
     */
    suspend fun authorizePayment(
        userId: String,
        sessionId: String,
        cartId: String,
        bankId: String,
        orderId: String,
        requestBody: AuthorizePaymentBody?
    ): SpidResult<AuthorizePaymentResponse>

    suspend fun getCoupon(couponCode: String): SpidResult<AuthenticatorTokenEntity>

    suspend fun getRestrictions(
        userId: String,
        sessionId: String
    ): SpidResult<List<Restriction>>

    suspend fun isCachedFirstLaunch(): SpidResult<Boolean>

    suspend fun getCachedUser(): SpidResult<FullUserModel>

    suspend fun getCollectionItems(
        userId: String,
        category: PathCategory,
        isAdult: Boolean
    ): SpidResult<CollectionResponse>

    /**
     * sessionId is the only nullable parameter here; token and segment must always be supplied.
     */
    suspend fun getVtexCartId(sessionId: String?, token: String, segment: String): SpidResult<FaqPolicyTermsResponse>

    suspend fun saveCartItems(cartItems: List<Cookie>)

    suspend fun getCachedCartEntries(): SpidResult<List<Cookie>>

    suspend fun updateUserWithTermsAndConditions(
        token: String,
        userId: String,
        model: FullUserModel,
        genericToken: String
    ): SpidResult<FullUserModel>

    /**
     * address1 and shippingAddress are separate Strings passed alongside countryCode, so their
     * order matters at each call.
     */
    suspend fun getCheckout(
        userId: String,
        token: String,
        address1: String,
        shippingAddress: String,
        countryCode: String
    ): SpidResult<Checkout>

    suspend fun changeSeller(
        userId: String,
        token: String,
        storeId: String,
        requestBody: ChangeSellerRequestBody
    ): SpidResult<ChangeSellerResponse>

    suspend fun getCachedRecentSearches(): SpidResult<List<String>>

    suspend fun getCachedToken(): String

    suspend fun addBankAccount(
        userId: String,
        sessionId: String,
        postalCodeOrZoneId: String,
        body: AddBankAccountData
    ): SpidResult<UserBankAccountsResponse>

    suspend fun getCachedAppRating(): SpidResult<AppRatingInfo>

    /**
     * Non-suspend setter paired with isPushEnabled; setNotificationsEnabled, setAnalyticsEnabled
     * and setShowTutorial pair likewise with isNotificationsEnabled, isAnalyticsEnabled and
     * shouldShowTutorial.
     */
    fun setPushEnabled(enabled: Boolean)

    fun setNotificationsEnabled(enabled: Boolean)

    fun setAnalyticsEnabled(enabled: Boolean)

    fun setShowTutorial(show: Boolean)

    suspend fun setSelectedSeller(seller: String)

    suspend fun setCachedFlagB(flag: Boolean)

    suspend fun getOrders(userId: String, sessionId: String, region: String, locale: Locale): SpidResult<OrderList>

    suspend fun getBankAccounts(userId: String, sessionId: String, postalCodeOrZoneId: String): SpidResult<UserBankAccountsResponse>

    /**
     * Non-suspend and returns List<CancelOrderEntity>, unlike the suspend getCachedRecentSearches,
     * which returns SpidResult<List<String>>; saveRecentSearches writes this same element type.
     */
    fun getRecentSearches(): List<CancelOrderEntity>

    suspend fun getBanks(userId: String, sessionId: String, postalCodeOrZoneId: String): SpidResult<List<Bank>>

    suspend fun removePendingDetailOrderNumber(orderNumber: String)

    fun saveRecentSearches(list: List<CancelOrderEntity>)

    suspend fun saveCachedToken(sessionToken: String)

    suspend fun saveCachedCookie(cookieValue: String)

    suspend fun saveCachedCartId(productCode: String)

    suspend fun saveCheckoutState(model: PaymentMethod)

    suspend fun getCachedCheckoutState(): SpidResult<PaymentMethod>

    /**
     * findProducts and searchProducts take offset as a String, while getProductsPage takes it as a
     * nullable Int, so callers convert differently for each.
     */
    suspend fun findProducts(queryValue: String, accessToken: String, storeId: String, offset: String): SpidResult<ProductsResponse>

    suspend fun searchProducts(
        queryValue: String,
        accessToken: String,
        storeId: String,
        sortBy: String,
        offset: String
    ): SpidResult<ProductsResponse>

    /**
     * filter, maxItems and offset are nullable, so the implementation decides what an omitted
     * value means.
     */
    suspend fun getProductsPage(
        queryValue: String,
        accessToken: String,
        storeId: String,
        sortBy: String,
        filter: String?,
        maxItems: Int?,
        offset: Int?
    ): SpidResult<ProductsResponse>

    suspend fun getUserProfile(userId: String, sessionToken: String, deviceId: String): SpidResult<FullUserModel>

    /**
     * Returns the created Address, whereas updateAddress returns only a GenericResponse.
     */
    suspend fun createAddress(
        sessionId: String,
        requestBody: Address,
        accessToken: String,
        zoneId: String
    ): SpidResult<Address>

    suspend fun getAddress(userId: String, storeId: String, sessionId: String, cartId: String): SpidResult<Address>

    /**
     * UpdateAddressUseCase passes every argument by name: sessionKey from
     * GetCommonDataLocalUseCase.getCommonData, an address whose authenticationToken it has already
     * overwritten, countryCode from GetCountryHeaderUseCase, and consumerId from
     * GetConsumerUseCase.execute. It treats a null result.exception as success and only then may
     * save the address locally, so a failed call must set exception or the local copy is updated
     * anyway.
     */
    suspend fun updateAddress(
        sessionKey: String,
        userId: String,
        addressRequestBody: Address,
        countryCode: String,
        consumerId: String
    ): SpidResult<GenericResponse>

    /**
     * Plain function while saveCachedLocale suspends; the save echoes the stored Locale back in a
     * SpidResult.
     */
    fun getCachedLocale(): SpidResult<Locale>

    suspend fun saveCachedLocale(locale: Locale): SpidResult<Locale>

    /**
     * UpdateAddressUseCase calls neither this nor getCachedAddress; its local address copy goes
     * through GetAddressLocalUseCase and SaveAddressLocalUseCase.
     */
    suspend fun saveCachedAddress(address: Address): SpidResult<Address>

    suspend fun getCachedAddress(): SpidResult<Address>

    suspend fun updateUserWithPrivacyPolicies(
        token: String,
        userId: String,
        user: FullUserModel,
        genericToken: String
    ): SpidResult<FullUserModel>

    /**
     * Non-suspend, unlike getCachedBasicUser and getCachedUser, which read the other two user
     * models.
     */
    fun getCachedLocalUser(): SpidResult<UserLocalModel>

    suspend fun getCachedBasicUser(): SpidResult<UserLocalBasicModel>

    suspend fun saveLocalUser(user: UserLocalModel)

    suspend fun saveCachedUser(user: FullUserModel)

    suspend fun getCachedZone(): String

    suspend fun getSeller(userId: String, requestBody: SellerRequestBody, sessionId: String, region: String): SpidResult<Seller>

    suspend fun saveCachedCookieValue(sessionToken: String)

    suspend fun getCatalog(headers: Headers): SpidResult<CategoriesResponse2>

    suspend fun getCachedCountry(): String

    suspend fun setCachedOnboarding(done: Boolean)

    suspend fun saveCachedAuthToken(customerCode: String)

    /**
     * email and password are adjacent plain Strings, so their order matters at each call.
     */
    suspend fun deleteAccount(
        userId: String,
        sessionId: String,
        countryCode: String,
        email: String,
        password: String
    ): SpidResult<Boolean>

    /**
     * Returns a plain Boolean, so a failed lookup cannot be told apart from an absent key through
     * the type.
     */
    suspend fun hasCachedKey(key: String): Boolean

    suspend fun clearCache()

    suspend fun hasAcceptedTerms(): SpidResult<Boolean>

    suspend fun clearCachedRatingInfo()

    suspend fun saveCachedSessionKey(sessionKey: String)

    /**
     * Returns Unit, so a caller gets no result to check after sending the event.
     */
    suspend fun submitEvent(
        userId: String,
        deviceId: String,
        sessionToken: String,
        eventRequest: String
    )

    fun isLoggedIn(): Boolean

    /**
     * The outcome comes back as SpidResult<Boolean>, so a caller checks both the wrapper and the
     * value.
     */
    suspend fun updateUserPrivacyPolicy(
        userId: String,
        authToken: String,
        accepted: Boolean,
        sessionId: String
    ): SpidResult<Boolean>

    suspend fun updateUserIsAdult(
        userId: String,
        sessionId: String,
        isAdult: Boolean,
        deviceId: String
    ): SpidResult<Boolean>

    /**
     * Plain function, while clearCache and the other clear members suspend.
     */
    fun clearCachedSession()

    suspend fun getCachedLinkedDevices(): SpidResult<List<PendingOrderEntity>>

    fun isPushEnabled(): Boolean

    fun isNotificationsEnabled(): Boolean

    fun isAnalyticsEnabled(): Boolean

    fun getCachedStoreId(): String

    /**
     * addBankAccount and deleteBankAccount share this signature and return type, so passing the
     * wrong one of the three still compiles.
     */
    suspend fun updateBankAccount(
        userId: String,
        sessionId: String,
        postalCodeOrZoneId: String,
        body: AddBankAccountData
    ): SpidResult<UserBankAccountsResponse>

    suspend fun verifyUser(
        userId: String,
        sessionId: String,
        region: String,
        value: String
    ): SpidResult<Boolean>

    suspend fun refreshCookies(
        userId: String,
        sessionId: String,
        region: String,
        cartId: String,
        vtexSessionId: String,
        cookie: String
    ): SpidResult<RefreshCookiesResponse>

    suspend fun deleteCard(
        userId: String,
        sessionId: String,
        region: String,
        cardId: String
    ): SpidResult<DeleteCardState>

    fun shouldShowTutorial(): Boolean

    suspend fun saveCachedSeller(seller: Seller)

    /**
     * The Boolean is nullable, so a successful result can hold true, false or null, and callers
     * need all three branches.
     */
    suspend fun checkUserExists(
        body: UserExistBody,
        userId: String,
        sessionId: String
    ): SpidResult<Boolean?>

    /**
     * isPending and isCancelable are adjacent Booleans, so a positional call that swaps them
     * compiles silently.
     */
    suspend fun getOrderDetail(
        userId: String,
        sessionId: String,
        region: String,
        orderId: String,
        locale: Locale,
        isPending: Boolean,
        isCancelable: Boolean
    ): SpidResult<OrderDetail>

    suspend fun deleteBankAccount(
        userId: String,
        sessionId: String,
        postalCodeOrZoneId: String,
        body: AddBankAccountData
    ): SpidResult<UserBankAccountsResponse>

    /**
     * couponCode is nullable, so a validation request may carry no code.
     */
    suspend fun validateCoupon(
        userId: String,
        sessionId: String,
        region: String,
        cartId: String,
        couponCode: String?
    ): SpidResult<CuponValidationsResponse>

    suspend fun isOnboardingDone(): Boolean

    /**
     * Takes the same userId, sessionId, region and cartId sequence as refreshCookies and
     * validateCoupon, which keeps their call sites alike.
     */
    suspend fun getLimits(
        userId: String,
        sessionId: String,
        region: String,
        cartId: String
    ): SpidResult<Limits>

    suspend fun saveCachedEmail(email: String)

    suspend fun getCachedSeller(): SpidResult<Seller>

    suspend fun changePassword(
        credentials: UserCredentials,
        password: String,
        userId: String,
        sessionId: String
    ): SpidResult<UserEntity>

    suspend fun saveCachedRegion(region: String)

    suspend fun removePendingAnalyticsOrderNumber(orderNumber: String)

    suspend fun getCollectionProducts(
        userId: String,
        category: PathCategory,
        isAdult: Boolean
    ): SpidResult<CollectionResponse>

    suspend fun saveCachedAppRating(info: AppRatingInfo)

    suspend fun requestPayment(
        userId: String,
        sessionId: String,
        cartId: String,
        requestBody: PaymentRequestBody
    ): SpidResult<PaymentResponseBody>

    suspend fun setCachedTermsAccepted(accepted: Boolean)

    /**
     * Takes cookies and input as two untyped Strings, so their order matters at each call.
     */
    suspend fun getSegmentId(cookies: String, input: String): SpidResult<CatalogSegmentResponse>

    /**
     * The parameter order here is cookie, uid, token, unlike the userId-first order of most
     * members.
     */
    suspend fun refreshUserSession(cookie: String, uid: String, token: String): SpidResult<UserSessionEntity>

    /**
     * Returns Unit and takes a LinkDevice with three Strings, so a caller gets no result from
     * registering the token.
     */
    suspend fun saveNotificationsToken(token: String, countryId: String, userVtex: String, linkDevice: LinkDevice)
}
