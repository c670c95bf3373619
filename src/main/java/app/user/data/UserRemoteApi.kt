package app.user.data

import app.cart.Limits
import app.catalog.CatalogSegmentResponse
import app.deletecard.DeleteCardState
import app.delivery.UrlResponseBody
import app.dto.AuthenticatorTokenEntity
import app.dto.LoginCredentials
import app.dto.UserEntity
import app.dto.UserExistBody
import app.dto.UserSessionEntity
import app.pricing.CategoriesResponse as CategoriesResponse2
import app.result4.ResultStatus
import app.result4.SpidResult
import com.norvilio.reg.spid35app.data.remote.model.ChangePasswordBody
import com.norvilio.reg.spid35app.data.remote.model.DeleteAccountBody
import com.norvilio.reg.spid35app.data.remote.model.DeleteAccountResponse
import com.norvilio.reg.spid35app.data.remote.model.LoginCredentialsDataPackage
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserIsAdultBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserPrivacyPolicyBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserResponse
import com.norvilio.reg.spid35app.data.remote.model.validationcode.RequestValidationCodeBody
import com.norvilio.reg.spid35app.domain.catalog.model.Headers
import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import com.norvilio.reg.spid35app.domain.model.bankaccount.Bank
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import com.norvilio.reg.spid35app.domain.model.checkout.AuthorizePaymentBody
import com.norvilio.reg.spid35app.domain.model.checkout.AuthorizePaymentResponse
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.checkout.CuponBody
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
import com.norvilio.reg.spid35app.domain.model.restrictions.Restriction
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerRequestBody
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.ChangeSellerResponse
import com.norvilio.reg.spid35app.domain.model.seller.getseller.SellerRequestBody
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventRequestBody
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventResponse
import device.link.LinkDevice
import faq.FaqPolicyTermsResponse
import seller.Seller
import java.util.Locale

/**
 * Most calls take accessToken and sessionToken as plain Strings, usually followed by a cookie
 * String. Swapped arguments of the same type still compile, so named arguments are the only guard
 * against a wrong order. Most payload types are nullable, so a null value inside SpidResult has to
 * be handled apart from the result itself.
 */
interface UserRemoteApi {
    //LOGIN FUNCTIONS
    suspend fun login(credentials: LoginCredentialsDataPackage): SpidResult<LoginCredentials>

    /**
     * Returns nothing, unlike most calls here, so there is no SpidResult to inspect.
     */
    suspend fun logout(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        flag: String,
    )

    suspend fun getUserSession(
        accessToken: String,
        sessionToken: String,
        cookie: String,
    ): SpidResult<UserSessionEntity?>

    suspend fun updateUser(
        accessToken: String,
        sessionToken: String,
        body: UpdateUserBody,
        cookie: String,
    ): SpidResult<UpdateUserResponse?>

    /**
     * Two adjacent Boolean flags; pass them by name, since swapping them still compiles.
     */
    suspend fun updateUserWithFlags(
        accessToken: String,
        sessionToken: String,
        body: UpdateUserBody,
        cookie: String,
        firstFlag: Boolean,
        secondFlag: Boolean,
    ): SpidResult<UpdateUserResponse?>

    suspend fun updateIsAdult(
        accessToken: String,
        sessionToken: String,
        body: UpdateUserIsAdultBody,
        cookie: String,
    ): SpidResult<UpdateUserResponse?>

    /**
     * The body comes first and no cookie is sent; the token order is still accessToken, then
     * sessionToken.
     */
    suspend fun checkUserExists(
        body: UserExistBody,
        accessToken: String,
        sessionToken: String,
    ): SpidResult<Boolean>

    suspend fun getFullUser(
        accessToken: String,
        sessionToken: String,
        cookie: String,
    ): SpidResult<FullUserModel?>

    /**
     * The payload is non-null, unlike most calls here. country is a fourth String after the tokens
     * and cookie.
     */
    suspend fun getLimits(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        country: String,
    ): SpidResult<Limits>

    suspend fun getRestrictions(
        accessToken: String,
        sessionToken: String,
    ): SpidResult<List<Restriction>?>

    //CATEGORIES
    suspend fun getCategories(
        headers: Headers,
    ): SpidResult<CategoriesResponse2?>

    suspend fun getCatalogSegment(
        accessToken: String,
        sessionToken: String
    ): SpidResult<CatalogSegmentResponse?>

    /**
     * Here cookie is a Boolean, not the cookie String other calls send, and there is no
     * sessionToken. getCollectionV2 and getCollectionV3 share this exact signature.
     */
    suspend fun getCollection(
        accessToken: String,
        path: PathCategory,
        cookie: Boolean,
    ): SpidResult<CollectionResponse?>

    suspend fun getCollectionV2(
        accessToken: String,
        path: PathCategory,
        cookie: Boolean,
    ): SpidResult<CollectionResponse?>

    suspend fun getCollectionV3(
        accessToken: String,
        path: PathCategory,
        cookie: Boolean,
    ): SpidResult<CollectionResponse?>

    /**
     * Five String parameters in a row; orderFormId and cuit come after cookie, so positional calls
     * must follow this order.
     */
    suspend fun checkout(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        orderFormId: String,
        cuit: String,
    ): SpidResult<Checkout?>

    suspend fun getFaqPolicyTerms(
        accessToken: String,
        sessionToken: String,
        flag: String,
    ): SpidResult<FaqPolicyTermsResponse?>

    suspend fun getProducts(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        productId: String,
    ): SpidResult<ProductsResponse?>

    /**
     * from and to are Strings after cookie, while limit and cursor are nullable, so callers may
     * pass null for either.
     */
    suspend fun getProductsPaged(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        from: String,
        to: String,
        limit: Int?,
        cursor: Int?,
    ): SpidResult<ProductsResponse?>

    suspend fun getUpselling(
        accessToken: String,
        sessionToken: String,
    ): SpidResult<UpsellingResponse?>

    suspend fun getContests(
        accessToken: String,
        sessionToken: String,
    ): SpidResult<ContestsResponse?>

    suspend fun getPrime(
        accessToken: String,
        sessionToken: String,
    ): SpidResult<Prime?>

    suspend fun sendVtexEvent(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        body: VtexEventRequestBody,
    ): SpidResult<VtexEventResponse?>

    suspend fun searchProducts(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        filter: String,
        filters: String,
    ): SpidResult<ProductsResponse?>

    //SELLER
    suspend fun changeSeller(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        body: ChangeSellerRequestBody,
    ): SpidResult<ChangeSellerResponse?>

    /**
     * The body comes before cookie here, the reverse of changeSeller.
     */
    suspend fun getSeller(
        accessToken: String,
        sessionToken: String,
        body: SellerRequestBody,
        cookie: String,
    ): SpidResult<Seller?>

    //ADDRESSES
    suspend fun getOrderDetail(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        id: String,
        location: Locale,
        isFulfillment: Boolean,
        withVoucher: Boolean
    ): SpidResult<OrderDetail?>

    /**
     * address sits between accessToken and sessionToken, unlike every other call here, so the two
     * token Strings are not adjacent.
     */
    suspend fun saveAddress(
        accessToken: String,
        address: Address,
        sessionToken: String,
        cookie: String,
    ): SpidResult<Address?>

    suspend fun getAddressById(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        id: String,
    ): SpidResult<Address?>

    /**
     * cookie and id are both Strings after address; swapping them still compiles.
     */
    suspend fun updateAddress(
        accessToken: String,
        sessionToken: String,
        address: Address,
        cookie: String,
        id: String,
    ): SpidResult<GenericResponse?>

    //PRIVACY
    suspend fun updatePrivacyPolicy(
        accessToken: String,
        sessionToken: String,
        body: UpdateUserPrivacyPolicyBody,
        cookie: String,
    ): SpidResult<UpdateUserResponse?>

    suspend fun updatePrivacyPolicyV2(
        accessToken: String,
        sessionToken: String,
        body: UpdateUserPrivacyPolicyBody,
        cookie: String,
    ): SpidResult<UpdateUserResponse?>

    //PAYMENT
    suspend fun getBankAccounts(
        accessToken: String,
        sessionToken: String,
        cookie: String,
    ): SpidResult<UserBankAccountsResponse?>

    /**
     * addBankAccount, updateBankAccount and addBankAccountV2 share one signature and the same
     * annotated AddBankAccountData parameter, so a call compiles against any of them.
     */
    suspend fun addBankAccount(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        @retrofit2.http.Body data: AddBankAccountData,
    ): SpidResult<UserBankAccountsResponse?>

    suspend fun getBanks(
        accessToken: String,
        sessionToken: String,
        cookie: String,
    ): SpidResult<List<Bank>?>

    suspend fun updateBankAccount(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        @retrofit2.http.Body data: AddBankAccountData,
    ): SpidResult<UserBankAccountsResponse?>

    suspend fun addBankAccountV2(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        @retrofit2.http.Body data: AddBankAccountData,
    ): SpidResult<UserBankAccountsResponse?>

    suspend fun getPaymentCards(
        accessToken: String,
        sessionToken: String,
        cookie: String,
    ): SpidResult<List<PaymentCard>?>

    suspend fun getPaymentUrl(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        body: UrlRequestBody,
    ): SpidResult<UrlResponseBody?>

    suspend fun makePayment(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        body: PaymentRequestBody,
    ): SpidResult<PaymentResponseBody?>

    suspend fun getAuthenticatorToken(
        accessToken: String,
    ): SpidResult<AuthenticatorTokenEntity?>

    /**
     * accountNumber, bankCode and value are three more Strings after cookie; their order must
     * match at each call.
     */
    suspend fun refreshCookies(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        accountNumber: String,
        bankCode: String,
        value: String,
    ): SpidResult<RefreshCookiesResponse?>

    suspend fun validateCupon(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        orderFormPath: String,
        body: CuponBody,
    ): SpidResult<CuponValidationsResponse?>

    /**
     * orderId and paymentId are adjacent Strings; swapping them still compiles.
     */
    suspend fun authorizePayment(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        orderId: String,
        paymentId: String,
        body: AuthorizePaymentBody,
    ): SpidResult<AuthorizePaymentResponse?>

    /**
     * Like logout, this returns nothing, so there is no SpidResult to check.
     */
    suspend fun linkDevice(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        body: LinkDevice,
    )

    /**
     * The payload is a non-null Boolean.
     */
    suspend fun checkAccount(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        documentID: String,
    ): SpidResult<Boolean>

    suspend fun deleteAccount(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        body: DeleteAccountBody,
    ): SpidResult<DeleteAccountResponse?>

    //Cards
    suspend fun deleteCard(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        cardId: String,
    ): SpidResult<DeleteCardState?>

    //REQ CODE
    suspend fun requestValidationCode(
        body: RequestValidationCodeBody,
        accessToken: String,
        sessionToken: String,
    ): SpidResult<ResultStatus?>

    /**
     * The body comes first, then the tokens, as in requestValidationCode and checkUserExists; no
     * cookie is sent.
     */
    suspend fun changePassword(
        body: ChangePasswordBody,
        accessToken: String,
        sessionToken: String,
    ): SpidResult<UserEntity?>

    /**
     * Takes a Locale after the cookie, as getOrderDetail does.
     */
    suspend fun getOrders(
        accessToken: String,
        sessionToken: String,
        cookie: String,
        currentUser: Locale,
    ): SpidResult<OrderList?>
}
