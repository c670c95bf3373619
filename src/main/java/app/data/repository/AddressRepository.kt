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
     * addBankAccount, updateBankAccount and addBankAccountData take identical parameter lists, so
     * calling the wrong one still compiles.
     */
    suspend fun addBankAccount(
        userId: String,
        sessionKey: String,
        token: String,
        accountBody: AddBankAccountData
    ): SpidResult<UserBankAccountsResponse>

    suspend fun getToken(): String

    /**
     * setDeviceLinked and isDeviceLinked are not suspend, so they can be called outside a
     * coroutine. The same holds for setCheckoutEnabled, isCheckoutEnabled, setNotificationsEnabled
     * and isNotificationsEnabled.
     */
    fun setDeviceLinked(b: Boolean)

    suspend fun saveStoreId(storeId: String)

    suspend fun saveCountryCode(code: String)

    suspend fun saveEmail(email: String)

    suspend fun getContests(
        userId: String,
        sessionKey: String
    ): SpidResult<ContestsResponse>

    suspend fun authenticate(email: String): SpidResult<AuthenticatorTokenEntity>

    suspend fun getPrime(
        userId: String,
        storeId: String
    ): SpidResult<Prime>

    suspend fun saveAuthToken(token: String)

    fun clearUser()

    suspend fun saveSessionId(sessionId: String)

    suspend fun getPendingOrders(): SpidResult<List<PendingOrderEntity>>

    suspend fun setPreference(
        userId: String,
        channel: String,
        enabled: Boolean,
        topic: String
    ): SpidResult<Boolean>

    fun isGuest(): Boolean

    suspend fun getRefreshToken(): String

    suspend fun savePaymentMethod(paymentMethod: PaymentMethod)

    suspend fun clearCart()

    suspend fun isEligible(): SpidResult<Boolean>

    suspend fun clearStoredAddress()

    /**
     * The store id comes back wrapped in a SpidResult, while saveStoreId takes a plain String, so
     * reads must handle the failure case.
     */
    suspend fun getStoreId(): SpidResult<String>

    suspend fun saveCookies(cookies: List<Cookie>)

    fun isDeviceLinked(): Boolean

    suspend fun saveUser(user: FullUserModel)

    fun isCheckoutEnabled(): Boolean

    suspend fun clearAll()

    suspend fun getSessionToken(): String

    /**
     * es and isGuest are adjacent Booleans, and swapping them compiles, so pass them by name.
     */
    suspend fun updateUser(
        userId: String,
        sessionKey: String,
        user: FullUserModel,
        token: String,
        es: Boolean,
        isGuest: Boolean
    ): SpidResult<FullUserModel>

    suspend fun getCollectionByPath(
        token: String,
        segment: PathCategory,
        includeBranding: Boolean
    ): SpidResult<CollectionResponse>

    /**
     * getStoreName is not suspend and returns a plain String, unlike the suspend saveStoreName.
     */
    fun getStoreName(): String

    suspend fun getLimits(
        userId: String,
        sessionKey: String,
        token: String
    ): SpidResult<Limits>

    suspend fun getPaymentCards(
        userId: String,
        sessionKey: String,
        storeId: String
    ): SpidResult<List<PaymentCard>>

    suspend fun getFaqPolicyTerms(
        locale: String,
        consumerId: String
    ): SpidResult<FaqPolicyTermsResponse>

    suspend fun deleteCard(
        userId: String,
        sessionKey: String,
        locationConfigId: String,
        idTokenProvider: String
    ): SpidResult<DeleteCardState>

    suspend fun getAvailableCountries(): SpidResult<List<String>>

    /**
     * idSeller is a SellerRequestBody rather than a plain id, so a String id cannot be passed
     * here.
     */
    suspend fun getSeller(
        userId: String,
        idSeller: SellerRequestBody,
        sessionKey: String,
        action: String
    ): SpidResult<Seller>

    suspend fun authorizePayment(
        userId: String,
        sessionKey: String,
        token: String,
        storeId: String,
        orderId: String,
        urlRequest: AuthorizePaymentBody
    ): SpidResult<AuthorizePaymentResponse>

    suspend fun getResultStatus(
        userId: String,
        sessionKey: String,
        token: String,
        orderId: String
    ): SpidResult<ResultStatus>

    fun setCheckoutEnabled(b: Boolean)

    suspend fun getRestrictions(
        userId: String,
        token: String
    ): SpidResult<List<Restriction>>

    suspend fun loginUser(
        userId: String,
        sessionKey: String,
        email: String
    ): SpidResult<FullUserModel>

    suspend fun clearPendingOrder()

    suspend fun updateBankAccount(
        userId: String,
        sessionKey: String,
        token: String,
        accountBody: AddBankAccountData
    ): SpidResult<UserBankAccountsResponse>

    /**
     * This is the only save method here that returns a SpidResult, carrying the saved Address. The
     * other save methods return nothing.
     */
    suspend fun saveAddress(address: Address): SpidResult<Address>

    fun getCancelOrders(): List<CancelOrderEntity>

    suspend fun clearPaymentMethods()

    suspend fun checkEmail(
        userId: String,
        sessionKey: String,
        token: String,
        email: String
    ): SpidResult<Boolean>

    suspend fun getDeviceId(): String

    suspend fun getPaymentUrl(
        userId: String,
        sessionKey: String,
        token: String,
        urlRequest: UrlRequestBody
    ): SpidResult<UrlResponseBody>

    suspend fun refreshCookies(
        userId: String,
        sessionKey: String,
        token: String,
        storeId: String,
        orderId: String,
        clientId: String
    ): SpidResult<RefreshCookiesResponse>

    fun saveLoginState(loggedIn: Boolean)

    suspend fun getUser(): SpidResult<FullUserModel>

    /**
     * getSessionKey returns a plain String with no SpidResult failure path, as do getSessionToken,
     * getToken and getRefreshToken.
     */
    suspend fun getSessionKey(): String

    suspend fun getOrderList(
        userId: String,
        sessionKey: String,
        token: String,
        locale: Locale
    ): SpidResult<OrderList>

    suspend fun getCookies(): SpidResult<List<Cookie>>

    /**
     * getLocale is not suspend, yet it returns a SpidResult, so it can be read outside a
     * coroutine. setLocale is suspend and hands the locale back in a SpidResult.
     */
    fun getLocale(): SpidResult<Locale>

    suspend fun getCountry(): SpidResult<String>

    suspend fun removeToken(sessionKey: String)

    /**
     * Unlike updateAddress, the token is its own argument and userId follows the body. sessionKey,
     * userId and token are all Strings, so a positional mix-up still compiles.
     */
    suspend fun createAddress(
        sessionKey: String,
        addressRequestBody: Address,
        userId: String,
        token: String
    ): SpidResult<Address>

    suspend fun saveStoreName(storeName: String)

    suspend fun getAppVersion(): String

    suspend fun getCartApi(
        userId: String,
        sessionKey: String,
        token: String
    ): SpidResult<UserSessionEntity>

    suspend fun getUpselling(
        userId: String,
        token: String
    ): SpidResult<UpsellingResponse>

    suspend fun signIn(credentials: UserCredentials): SpidResult<UserEntity>

    /**
     * linkDevice returns nothing, so a caller cannot check the outcome from a return value.
     */
    suspend fun linkDevice(
        userId: String,
        sessionKey: String,
        token: String,
        device: LinkDevice
    )

    fun setNotificationsEnabled(b: Boolean)

    fun getLocalUser(): SpidResult<UserLocalModel>

    fun isLoggedIn(): Boolean

    /**
     * There is no token parameter. UpdateAddressUseCase puts it in
     * addressRequestBody.authenticationToken first. The order differs from createAddress, so named
     * arguments keep the String parameters from being swapped.
     */
    suspend fun updateAddress(
        sessionKey: String,
        userId: String,
        addressRequestBody: Address,
        countryCode: String,
        consumerId: String
    ): SpidResult<GenericResponse>

    suspend fun saveSeller(seller: Seller)

    suspend fun getProducts(
        userId: String,
        sessionKey: String,
        token: String,
        query: String
    ): SpidResult<ProductsResponse>

    suspend fun userExists(
        body: UserExistBody,
        userId: String,
        sessionKey: String
    ): SpidResult<Boolean>

    suspend fun getBasicUser(): SpidResult<UserLocalBasicModel>

    suspend fun setEligible(b: Boolean)

    suspend fun searchProducts(
        userId: String,
        sessionKey: String,
        token: String,
        storeId: String,
        query: String
    ): SpidResult<ProductsResponse>

    suspend fun clearCookies()

    /**
     * isGuest and test are adjacent Booleans. Swapping them compiles, so name them at the call
     * site.
     */
    suspend fun getOrderDetail(
        userId: String,
        sessionKey: String,
        orderId: String,
        token: String,
        locale: Locale,
        isGuest: Boolean,
        test: Boolean
    ): SpidResult<OrderDetail>

    suspend fun saveRecentSearch(search: String)

    suspend fun validateStore(
        userId: String,
        sessionKey: String,
        token: String,
        storeId: String,
        storeName: String
    ): SpidResult<Boolean>

    suspend fun startCheckout(
        userId: String,
        sessionKey: String,
        token: String,
        storeId: String,
        orderId: String
    ): SpidResult<Checkout>

    suspend fun getCategories(headers: Headers): SpidResult<CategoriesResponse2>

    /**
     * refreshUser takes a countryCode but no token, unlike updateUser and updateProfile.
     */
    suspend fun refreshUser(
        userId: String,
        sessionKey: String,
        user: FullUserModel,
        countryCode: String
    ): SpidResult<FullUserModel>

    /**
     * locationId is a ChangeSellerRequestBody, not a String.
     */
    suspend fun changeSeller(
        userId: String,
        sessionKey: String,
        storeId: String,
        locationId: ChangeSellerRequestBody
    ): SpidResult<ChangeSellerResponse>

    suspend fun addBankAccountData(
        userId: String,
        sessionKey: String,
        token: String,
        accountBody: AddBankAccountData
    ): SpidResult<UserBankAccountsResponse>

    suspend fun validateCoupon(
        userId: String,
        sessionKey: String,
        token: String,
        storeName: String,
        couponName: String
    ): SpidResult<CuponValidationsResponse>

    suspend fun sendVtexEvent(
        userId: String,
        sessionKey: String,
        token: String,
        vtexEvent: VtexEventRequestBody
    ): SpidResult<VtexEventResponse>

    /**
     * from and size are nullable, so a call may leave either one as null.
     */
    suspend fun getPagedProducts(
        userId: String,
        sessionKey: String,
        token: String,
        storeId: String,
        query: String,
        from: Int?,
        size: Int?
    ): SpidResult<ProductsResponse>

    suspend fun clearLocalUser()

    suspend fun getCollectionPage(
        token: String,
        segment: PathCategory,
        includeBranding: Boolean
    ): SpidResult<CollectionResponse>

    suspend fun hasEmail(email: String): Boolean

    suspend fun saveLocalUser(user: UserLocalModel)

    fun isNotificationsEnabled(): Boolean

    fun saveCancelOrders(cancelOrders: List<CancelOrderEntity>)

    suspend fun getCountryCode(): String

    suspend fun getCatalogSegment(
        userId: String,
        sessionKey: String,
        token: String,
        storeId: String
    ): SpidResult<CatalogSegmentResponse>

    suspend fun isAppRated(): SpidResult<Boolean>

    suspend fun getEmail(): String

    suspend fun isFirstLaunch(): Boolean

    suspend fun getDefaultPaymentMethod(): SpidResult<PaymentMethod>

    suspend fun updateProfile(
        userId: String,
        sessionKey: String,
        user: FullUserModel,
        token: String
    ): SpidResult<FullUserModel>

    suspend fun hasAccount(): SpidResult<Boolean>

    suspend fun setRatingShown(b: Boolean)

    suspend fun saveSessionKey(sessionKey: String)

    suspend fun getAddress(): SpidResult<Address>

    suspend fun getBankAccount(
        userId: String,
        sessionKey: String,
        token: String
    ): SpidResult<UserBankAccountsResponse>

    suspend fun getCurrentSeller(): SpidResult<Seller>

    /**
     * fetchAddress needs user, session, store and token, while getAddress takes no arguments. Both
     * return an Address in a SpidResult.
     */
    suspend fun fetchAddress(
        userId: String,
        sessionKey: String,
        storeId: String,
        token: String
    ): SpidResult<Address>

    suspend fun login(
        model: LoginModel,
        userId: String,
        sessionKey: String,
        token: String
    ): SpidResult<LoginCredentials>

    /**
     * clearSessionKey and removeToken both take only a sessionKey, so the one passed decides which
     * session is affected.
     */
    suspend fun clearSessionKey(sessionKey: String)

    suspend fun saveRefreshToken(token: String)

    /**
     * Like linkDevice, logout returns no SpidResult to inspect.
     */
    suspend fun logout(
        userId: String,
        sessionKey: String,
        token: String,
        storeId: String
    )

    suspend fun setLocale(locale: Locale): SpidResult<Locale>

    suspend fun saveDeviceId(deviceId: String)

    suspend fun getAppRating(): SpidResult<AppRatingInfo>

    suspend fun getBanks(
        userId: String,
        sessionKey: String,
        token: String
    ): SpidResult<List<Bank>>

    suspend fun updateNotifications(
        userId: String,
        sessionKey: String,
        action: Boolean,
        topic: String
    ): SpidResult<Boolean>

    /**
     * This call has the same shape as getCollectionByPath and getCollectionPage, but its Boolean
     * is named isBranding, not includeBranding. A named argument must use this method's own name.
     */
    suspend fun getCollection(
        token: String,
        path: PathCategory,
        isBranding: Boolean
    ): SpidResult<CollectionResponse>

    suspend fun saveAppRating(rating: AppRatingInfo)

    suspend fun makePayment(
        userId: String,
        sessionKey: String,
        token: String,
        urlRequest: PaymentRequestBody
    ): SpidResult<PaymentResponseBody>

    suspend fun setRegistered(b: Boolean)
}
